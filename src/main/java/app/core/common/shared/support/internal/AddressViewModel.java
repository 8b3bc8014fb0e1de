package app.core.common.shared.support.internal;

/**
 * The view model of a screen working on the saved addresses, over their controller.
 */
public class AddressViewModel extends InstructionsViewModel {
    public final AddressController addressController;
    /** The same controller as addressController, under the name the screens read it by. */
    public final AddressController repository;

    public AddressViewModel(AddressController addressController) {
        super(addressController);
        this.addressController = addressController;
        this.repository = addressController;
    }
}
