package app.core.common.shared.support.internal;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MediatorLiveData;

public final class CartViewModel extends HomeSyncRepository {
    public List<CartUiDto> cartItems;
    public final ArrayList pendingActions = new ArrayList<>();
    public final CompositeDisposables disposables = new CompositeDisposables();
    public final MediatorLiveData<List<CartUiDto>> cartItemsSubject;
    public final AppComponent repository;
    public Cancellable<BaseResponse<CartValidationResModel>> validateCartResult;
    public Cancellable<BaseResponse<DiscountItemResponse>> discountResult;

    public CartViewModel(AppComponent restaurantService) {
        super(restaurantService);
        cartItems = new ArrayList();
        cartItemsSubject = new MediatorLiveData<>();
        repository = restaurantService;
    }
    public final void updateQuantity(float price, int assetType, int discountZoneIndex, Cart id, Customization customization, ProductDbDto productEntity, QuantityChange quantityUpdate) {
        OrderUtils.processSku(productEntity.getSku());
        int quantity = quantityUpdate.getQuantity();
        repository.userPrefs.saveCartTimestamp(repository.menuRepository.getCartTimestamp());
        PrefManager.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        trackQuantityChange(quantityUpdate, productEntity, customization);
        if (quantity <= 0) {
            removeCartItem(id, false);
        } else {
           RxSingleCreate settings = new RxSingleCreate(new AddToCartTask(this, productEntity, id, assetType, price, discountZoneIndex, quantity, customization));
            RxSingleSubscribeOn e = settings.subscribeOn(IoScheduler.IO);
            ThrowableConsumer ThrowableConsumer = new ThrowableConsumer(22);
            e.subscribe(new CallbackCompletableObserver(new ActionDispatcher(18),ThrowableConsumer));
        }
    }


    public final void removeCartItem(Cart Cart, boolean sendState) {
        repository.userPrefs.saveCartTimestamp(repository.menuRepository.getCartTimestamp());
        PrefManager.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        ProductDbDto productEntity = Cart.getProductDbDto();
        Customization customization = Cart.getCustomization();
        repository.menuRepository.getClass();
        AnalyticsTracker.logRemoveFromCart(productEntity, customization, MenuRepository.getStoredString(), "Cart", sendState);
        RxSingleCreate settings = new RxSingleCreate(new CartRemoveAction(0, this, Cart));
        CartViewModelCallback actionReducer = new CartViewModelCallback(this, 4);
        RxSingleSubscribeOn e = new CartRemoveSequence(settings, actionReducer).subscribeOn(IoScheduler.IO);
        MultiCallback multiCallback = new MultiCallback(19);
        MenuCallbackDispatcher saveFinalReceiptTask = new MenuCallbackDispatcher(16);
        e.subscribe(new CallbackCompletableObserver(saveFinalReceiptTask,multiCallback));
    }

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

}
