package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the address components and publishes the display address and the value from
 * getCountryShortName as one KeyValueString.
 */
public final class AddressResultConsumer implements ValueConsumer {
    public final CartPresenter presenter;
    public final List results;
    public final GeocodeHolder geocoder;
    public final LiveValue sink;

    public AddressResultConsumer(CartPresenter presenter, ArrayList results, GeocodeHolder geocoder, LiveValue sink) {
        this.presenter = presenter;
        this.results = results;
        this.geocoder = geocoder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object arg) {
        List addressComponents = (List) arg;
        List resultsList = results;
        // Components are appended, so the list also keeps any entries added before this call.
        resultsList.addAll(addressComponents);
        // Nothing collected: fall back to the first geocoder result
        if (resultsList.size() == 0) {
            // When nothing was collected, the geocoder value must hold at least one result.
            resultsList.add((Result) ((GeoCoderAddress) geocoder.value).getResults().get(0));
        }
        StringBuilder streetNameObj = (StringBuilder) AppUtils3.getStreetNameFromResults(resultsList);
        String formattedDisplayAddress = AppUtils3.formatAddress(
            streetNameObj.toString(),
            (Result) resultsList.get(0),
            resultsList
        ).toString();

        // Reads the same combined list used for the display address.
        String cityName = HomeSyncRepository.getCountryShortName(resultsList);

        KeyValueString formattedDisplayAddress2 = new KeyValueString(formattedDisplayAddress, cityName);
        sink.setValue(formattedDisplayAddress2);
    }
}
