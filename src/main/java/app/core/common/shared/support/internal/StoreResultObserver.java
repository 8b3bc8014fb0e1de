/*
 * LiveData observer on HomeFragment for a store lookup. It ignores updates that arrive without a
 * value or after the view is gone. It then hides the loader and branches on the result and the
 * cart state. The cart-drop dialog takes all its texts from the pickup view model's data source.
 * HomeFragmentCallback receives this observer and the store.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Receives the store a deep link names. With items in the cart the user first confirms that the
 * cart may be dropped (HomeFragmentCallback); otherwise the store is applied at once. A failed
 * lookup shows its failure.
 */
public final class StoreResultObserver implements Observer<Object> {
    public final HomeFragment homeFragment;
    public final HomeFragment fragment;
    public final boolean selectionFlag;
    public final Context context;

    public StoreResultObserver(HomeFragment homeFragment, boolean selectionFlag) {
        this.homeFragment = homeFragment;
        this.fragment = homeFragment;
        this.selectionFlag = selectionFlag;
        // The context is captured once at construction. getContext returns null if the fragment is
        // not attached at that moment.
        this.context = homeFragment.getContext();
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // A null value or a missing view returns here without hiding the loader.
        if (result == null || fragment.getView() == null) {
            return;
        }
        fragment.hideLoader();
        Store store = (Store) result.getData();
        // A successful result that carries no Store is shown as a failure too.
        if (!result.isSuccessful() || store == null) {
            fragment.showFailure(result.getFailureResponse());
            return;
        }
        // The cart counts as non-empty if either source says so. For example, an empty cartItems
        // list with cartItemCount 2 still opens the dialog.
        if ((fragment.cartItems != null && fragment.cartItems.size() > 0) || fragment.cartItemCount > 0) {
            PickUpLocationViewModel dataSource = fragment.pickupViewModel.dataSource;
            DialogUtils.showCartDropDialog(fragment.getActivity(), new HomeFragmentCallback(this, store),
                    dataSource.getCartDropTitle(), dataSource.getCartDropMessage(),
                    dataSource.getCartDropYesButtonText(), dataSource.getCartDropNoButtonText(), false);
        } else {
            // With an empty cart, the store is applied directly with this observer's
            // selectionFlag.
            HomeFragment.handleStoreSelection(fragment, store, selectionFlag, true);
        }
    }
}
