/*
 * Backs the cart screen by keeping the cart items and a live data holder for them, and by turning
 * quantity changes and removals into database work on the IO scheduler. Each edit first stamps the
 * cart update time in two preference stores and reports an analytics add or remove event. The
 * write then runs asynchronously, so the method returns before the database changes. Menu switches
 * save the new menu ids and resync the cart, and the menu update time can be recorded as the one
 * the cart was built against.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MediatorLiveData;

public final class CartViewModel extends HomeSyncRepository {
    /**
     * Current cart rows; the constructor starts it as an empty list.
     */
    public List<CartUiDto> cartItems;
    public final ArrayList pendingActions = new ArrayList<>();
    /**
     * The products of every menu category, filled by the cart view model's refreshCategories.
     */
    public final ArrayList categoryProducts = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Live data that observers of the cart list watch; it is created empty, so it holds no value
     * until one is posted.
     */
    public final MediatorLiveData<List<CartUiDto>> cartItemsSubject;
    /**
     * The app component given to the constructor, which is also passed to the superclass; it
     * supplies the user prefs, the menu repository and the pref manager used here.
     */
    public final AppComponent repository;
    /**
     * The last successful cart validation.
     */
    public CartValidationResModel cartValidation;
    public Call<BaseResponse<CartValidationResModel>> validateCartCall;
    public Call<BaseResponse<DiscountItemResponse>> discountCall;

    public CartViewModel(AppComponent appComponent) {
        super(appComponent);
        cartItems = new ArrayList();
        cartItemsSubject = new MediatorLiveData<>();
        repository = appComponent;
    }
    /**
     * Applies a quantity change from the cart UI, where quantityUpdate.getQuantity() is the new
     * total. For example, going from 1 to 0 calls removeCartItem with sendState false, while going
     * to 3 writes quantity 3 through AddToCartTask.
     */
    public final void updateQuantity(float price, int assetType, int discountZoneIndex, Cart cart, Customization customization, ProductDbDto productEntity, QuantityChange quantityUpdate) {
        OrderUtils.processSku(productEntity.getSku());
        int quantity = quantityUpdate.getQuantity();
        // The update time goes to both the user prefs and the global PrefManager, and both are
        // written before the async work starts.
        repository.userPrefs.saveCartUpdatedAt(System.currentTimeMillis());
        PrefManager.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        trackQuantityChange(quantityUpdate, productEntity, customization);
        // Zero or negative counts take the removal path instead of being stored.
        if (quantity <= 0) {
            removeCartItem(cart, false);
        } else {
           CompletableFromAction addToCart = new CompletableFromAction(new AddToCartTask(this, productEntity, cart, assetType, price, discountZoneIndex, quantity, customization));
            // subscribeOn moves the AddToCartTask onto the IO scheduler, so the caller's thread is
            // not blocked by the database write.
            Completable addOnIo = addToCart.subscribeOn(IoScheduler.IO);
            ThrowableConsumer onComplete = new ThrowableConsumer(22);
            // CallbackCompletableObserver takes the error handler first and the completion action
            // second, so ActionDispatcher kind 18 logs a failed add and ThrowableConsumer kind 22
            // runs on success.
            addOnIo.subscribe(new CallbackCompletableObserver(new ActionDispatcher(18),onComplete));
        }
    }


    /**
     * Removes one cart line: it records the update time, reports the removal with the product and
     * its customization, then deletes the line on the IO scheduler through CartRemoveAction.
     * sendState is passed only to the analytics call.
     */
    public final void removeCartItem(Cart cart, boolean sendState) {
        repository.userPrefs.saveCartUpdatedAt(System.currentTimeMillis());
        PrefManager.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        ProductDbDto productEntity = cart.getProductDbDto();
        Customization customization = cart.getCustomization();
        // Calling getClass makes a null menuRepository throw here, since the stored string itself
        // comes from a static lookup.
        repository.menuRepository.getClass();
        AnalyticsTracker.logRemoveFromCart(productEntity, customization, MenuRepository.getStoredString(), "Cart", sendState);
        CompletableFromAction removeFromCart = new CompletableFromAction(new CartRemoveAction(0, this, cart));
        CartViewModelCallback errorFilter = new CartViewModelCallback(this, 4);
        // CompletableOnErrorComplete lets the predicate from CartViewModelCallback kind 4 decide
        // which removal errors become a normal completion. Errors it rejects still reach the error
        // handler.
        Completable removeOnIo = new CompletableOnErrorComplete(removeFromCart, errorFilter).subscribeOn(IoScheduler.IO);
        MultiCallback onError = new MultiCallback(19);
        MenuCallbackDispatcher onComplete = new MenuCallbackDispatcher(16);
        // MultiCallback kind 19 receives errors and MenuCallbackDispatcher kind 16 runs on
        // completion.
        removeOnIo.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Reports the change to analytics only; unlike updateQuantity, it neither stores the quantity
     * nor touches the update timestamps.
     */
    public final void onQuantityChanged(QuantityChange quantity, ProductDbDto productDbDto, Customization customization) {
        trackQuantityChange(quantity, productDbDto, customization);
    }

    /**
     * An increase is reported as add-to-cart, and anything else, including an unchanged count, as
     * remove-from-cart with sendState false. Both events are tagged with the Cart screen.
     */
    public final void trackQuantityChange(QuantityChange quantity,ProductDbDto productDbDto,Customization customization){
        if(quantity.isIncreased()){
            repository.menuRepository.getClass();
            String storedString = MenuRepository.getStoredString();
            quantity.getQuantity();
            AnalyticsTracker.logAddToCart(productDbDto, customization, storedString, "Cart");
        }else{
            repository.menuRepository.getClass();
            AnalyticsTracker.logRemoveFromCart(productDbDto, customization, MenuRepository.getStoredString(), "Cart", false);
        }
    }


    /**
     * Points the cart at the menu the location is served by, then syncs the cart to it.
     */
    public final void updateMenu(int menuId, int menuTempId) {
        saveMenuIds(menuId, menuTempId);
        syncCart();
    }

    /**
     * Records the current menu's update time as the one the cart was built against.
     */
    public final void updateLastMenuTimestamp() {
        repository.prefManager.setMenuUpdatedAt(repository.menuRepository.getMenuUpdatedAt());
    }

    /**
     * Reports the price change popup of the cart: the screen, what the user did and how many items
     * the cart holds.
     */
    public static void trackPriceChangePopup(String screenName, String action, String itemCount) {
        // EventAction and EventLabel are the bundle keys sent with the PriceChangePopup event.
        // itemCount goes as text, for example "3".
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", itemCount);
        AnalyticsTracker.logEvent("PriceChangePopup", screenName, bundle);
    }

}
