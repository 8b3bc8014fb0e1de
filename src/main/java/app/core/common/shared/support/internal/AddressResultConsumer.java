/*
 * Takes one batch of geocoder address results and appends it to a list shared across calls. From
 * the merged list it builds a display address and a country short name, and publishes them as one
 * KeyValueString through a LiveData sink.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class AddressResultConsumer implements ValueConsumer {
    public final HomeSyncRepository presenter;
    public final List results;
    /**
     * Kotlin Ref wrapper whose element is read only inside accept, so it must hold a
     * GeoCoderAddress by the time a result arrives.
     */
    public final Ref.ObjectRef geocoder;
    public final MutableLiveData sink;

    public AddressResultConsumer(HomeSyncRepository presenter, ArrayList results, Ref.ObjectRef geocoder, MutableLiveData sink) {
        this.presenter = presenter;
        this.results = results;
        this.geocoder = geocoder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object arg) {
        List addressComponents = (List) arg;
        List resultsList = results;
        // The incoming list is appended, not swapped in, so results from earlier calls stay ahead
        // of the new ones.
        resultsList.addAll(addressComponents);
        // Nothing collected: fall back to the first geocoder result
        if (resultsList.size() == 0) {
            // The geocoder response must hold at least one result here, because get(0) on an empty
            // list throws.
            resultsList.add((Result) ((GeoCoderAddress) geocoder.element).getResults().get(0));
        }
        StringBuilder streetNameObj = (StringBuilder) AppUtils3.getStreetNameFromResults(resultsList);
        String formattedDisplayAddress = AppUtils3.formatAddress(
            streetNameObj.toString(),
            (Result) resultsList.get(0),
            resultsList
        ).toString();

        // The second half of the published pair is the country short name taken from the merged
        // list.
        String cityName = HomeSyncRepository.getCountryShortName(resultsList);

        // LiveData.setValue must run on the main thread, so accept has to be called there.
        sink.setValue(new KeyValueString(formattedDisplayAddress, cityName));
    }
}
