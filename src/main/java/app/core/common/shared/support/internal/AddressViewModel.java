package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Result;

/**
 * The view model of a screen working on the saved addresses, over their controller.
 */
public class AddressViewModel extends InstructionsViewModel {
    public final AddressController addressController;
    /** The same controller as addressController, under the name the screens read it by. */
    public final AddressController repository;
    /** The id of the address just removed, as a Result. */
    public final MutableLiveData<Result<String>> removedAddressResult = new MutableLiveData<>();

    public AddressViewModel(AddressController addressController) {
        super(addressController);
        this.addressController = addressController;
        this.repository = addressController;
    }
}
