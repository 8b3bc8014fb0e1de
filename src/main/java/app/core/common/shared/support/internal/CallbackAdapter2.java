/*
 * Serves as one adapter for many unrelated callback interfaces. Each interface method casts the
 * single stored target to the type it needs and then forwards to it or acts on it, so an instance
 * only works for the callbacks that match its target's type. Results from location settings, Rx
 * streams, database lookups, feature checks and cart quantity changes pass through here into view
 * models, repositories, fragments and view holders. The kind value matters only in run(), where it
 * picks one of three branches; the other methods ignore it.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import io.reactivex.functions.BiConsumer;
import android.location.Location;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.util.DialogUtils;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter2 implements OnSuccessListener, Predicate3, Listener, DialogUtils.ValidationCallback, LocationFetchListener, Consumer, Action, MenuAdapter.CartQuantityListener, Function, FeatureManager.Callback, BiConsumer, FlagListener {
    /**
     * Selects the run() branch: 6 posts the last cart product, 7 stores a favorite, and any other
     * value posts TRUE to a MutableLiveData target.
     */
    public final int kind;
    /**
     * Its required type depends on which callback is invoked; a target of the wrong type fails
     * with ClassCastException at the cast.
     */
    public final Object target;

    public CallbackAdapter2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationHelper helper = (LocationHelper) this.target;
        LocationSettingsResponse it = (LocationSettingsResponse) obj;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        // The settings response is never read; success alone is enough to start location updates.
        helper.startLocationUpdates();
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        OrderInfo order = (OrderInfo) this.target;
        List it = (List) obj;
        Throwable th = (Throwable) obj2;
        // Items are replaced only when no error arrived; on an error the order keeps its previous
        // items.
        if (th == null) {
            order.setItems(it);
        }
    }

    @Override
    public final void onLocationFetched(Location location) {
        ((LocationFragment) this.target).onLocationFetched(location);
    }

    public final Object convert(Object obj) {
        // Returns a boxed Integer position found by equals, or -1 when the validation is not in
        // the list.
        return ((List) this.target).indexOf((ContrySpecificValidation) obj);
    }

    @Override
    public final void accept(Object obj) {
        StoreLocationViewModel viewModel = (StoreLocationViewModel) this.target;
        List it = (List) obj;
        // postValue lets this run off the main thread, and each list is wrapped in a new Event.
        viewModel.storesEvent.postValue(new Event(it));
    }

    @Override
    public final void onQuantityChanged(QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback) {
        CartMenuItemViewHolder holder = (CartMenuItemViewHolder) this.target;
        int itemType = CartMenuItemViewHolder.ITEM_TYPE;
        // -1 means the holder has no adapter position, as after removal, so the change is dropped
        // rather than forwarded with a bad index.
        if (holder.getAdapterPosition() != -1) {
            holder.listener.onQuantityChanged(holder.getBindingAdapterPosition(), quantityChange, quantityCallback);
        }
    }

    @Override
    public final Object apply(Object obj) {
        MenuRepository repository = (MenuRepository) this.target;
        ProductDbDto it = (ProductDbDto) obj;
        int id = it.getId();
        int menuId = it.getMenuId();
        // Looks up the stored row by both id and menu id. With no row the input is returned
        // unchanged; otherwise only its name is overwritten in place.
        ProductDbDto stored = repository.productDao.findProduct(id, menuId);
        if (stored != null) {
            it.setName(stored.getName());
        }
        return it;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        String eventName = (String) this.target;
        // The target here is an event name, and it is saved only when the feature check reports
        // enabled.
        if (enabled) {
            // The error is stored as a report for the next upload. Any exception while building
            // or storing it is ignored.
            try {
                ErrorReportHandler.save(eventName);
                return;
            } catch (Exception unused) {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public final void onFlagChanged(boolean flag) {
        ((FlagListener) this.target).onFlagChanged(flag);
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation contrySpecificValidation) {
        ((CarhopFragment) this.target).validateCountry(contrySpecificValidation);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                AppComponent appComponent = ((CartRepository) this.target).appComponent;
                // Reads the most recent cart product and posts it, possibly null, to the shared
                // lastCartProduct LiveData.
                ProductDbDto productDbDto = ((CartDao) appComponent.database.categoryDao()).getLastProduct();
                appComponent.menuRepository.lastCartProduct.postValue(productDbDto);
                return;
            case 7:
                ProductUiDto product = (ProductUiDto) this.target;
                CouponDao favoritesDao = AppComponent.getInstance().database.favoritesDao();
                FavoriteProducts favorite = new FavoriteProducts(product.getProductDbDto().getId(), product.getProductDbDto().getId(), product.getProductDbDto());
                FavoritesDaoImpl dao = (FavoritesDaoImpl) favoritesDao;
                RoomDatabase roomDatabase = dao.database;
                // Room requires that this not run inside a suspending transaction. The insert
                // commits only if setTransactionSuccessful is reached, and endTransaction in
                // finally rolls it back if insert throws.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    dao.insertAdapter.insert(favorite);
                    roomDatabase.setTransactionSuccessful();
                    return;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                ((MutableLiveData) this.target).postValue(Boolean.TRUE);
                return;
        }
    }
}
