/*
 * Forwards each address list the observed source emits straight into the view model's
 * addressListLiveData, so screens watching that LiveData see every new list.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

/**
 * Hands the saved addresses to the view model.
 */
public final class AddressListObserver implements Observer<List<Address>> {
    public final ProductDetailViewModel viewModel;
    public final int kind;

    public AddressListObserver(ProductDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<Address> value) {
        // setValue must run on the main thread, which is where LiveData delivers onChanged.
        viewModel.addressListLiveData.setValue(value);
    }
}
