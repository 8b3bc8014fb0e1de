package app.core.common.shared.support.internal;

/**
 * Provides what the saved-address view model is built over: the address controller of the
 * component.
 */
public final class SavedAddressViewModelProvider {
    public final AddressController addressController;

    public SavedAddressViewModelProvider(AppComponent container) {
        this.addressController = new AddressController(container);
    }
}
