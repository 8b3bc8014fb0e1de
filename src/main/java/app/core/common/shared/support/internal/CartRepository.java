package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import android.os.Bundle;

import java.util.List;

/**
 * Cart rows of t_cart: adding a product, updating and removing a row, and the cart list the cart
 * screen shows. The component is held under the names the callers use.
 */
public final class CartRepository {

    public final AppComponent appComponent;
    public final AppComponent dataSource;
    public final AppComponent dataManager;
    public final AppComponent secondaryComponent;

    public List<CartUiDto> cartItems;
    public final MutableLiveData<List<CartUiDto>> cartItemsSubject = new MutableLiveData<>();

    public CartRepository(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.dataSource = appComponent;
        this.dataManager = appComponent;
        this.secondaryComponent = appComponent;
    }

    /**
     * Adds one of the product, with its customization, as a new cart row of the current menu.
     */
    public void addProductToCart(Customization customization, ProductDbDto product) {
        product.setMenuId(appComponent.prefManager.getMenuId());
        product.setMenuTempId(appComponent.prefManager.getMenuTempId());
        product.setLanguage(appComponent.prefManager.getLang());
        product.setCountry(appComponent.prefManager.getCountryTag());
        product.setAllRelationId();
        Cart cart = new Cart();
        cart.setProductId(product.getId());
        cart.setProdId(product.getId());
        cart.setCartTableProductId(product.getId());
        cart.setLangMenuIdProductId(product.getLangMenuIdProductId());
        cart.setLangMenuIdCatIdProductId(product.getLangMenuIdCatIdProductId());
        cart.setProductDbDto(product);
        cart.setCustomization(customization);
        cart.setQuantity(1);
        cart.setSellingPrice(product.getSellingPrice() > 0.0f ? product.getSellingPrice() : product.getFinalPrice());
        cart.setOrignalPrice(product.getFinalPrice());
        cartDao().insertCart(cart);
    }

    /**
     * Writes the row back; the insert replaces the row with the same id.
     */
    public void updateCartItem(Cart cart) {
        cartDao().insertCart(cart);
    }

    /**
     * Deletes the row. sendOrder tells whether the removal is reported as a cart event.
     */
    public void removeItem(Cart cart, boolean sendOrder) {
        cartDao().deleteById(cart.getId());
        if (sendOrder && cart.getProductDbDto() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", buildProductLabel(cart.getProductDbDto()));
            AnalyticsTracker.logEvent("remove_from_cart", "Cart", bundle);
        }
    }

    /**
     * Drops the product's cart line that carries this customization, and the customization row,
     * off the main thread.
     */
    public void removeCustomization(Customization customization, ProductDbDto product) {
        new CompletableFromAction(() -> {
            for (Cart cart : cartDao().getCartItems()) {
                if (cart.getCartTableProductId() == product.getId()
                        && (customization == null ? cart.getCustomization() == null : customization.equals(cart.getCustomization()))) {
                    cartDao().deleteById(cart.getId());
                }
            }
            if (customization != null) {
                appComponent.database.customizationDao().deleteById(customization.getId());
            }
        }).subscribeOn(RxSchedulers.io)
                .subscribe(new CallbackCompletableObserver(new ErrorConsumer(0), new CompletionAction(0)));
    }

    /**
     * The saved addresses of the current country, loaded off the main thread into the returned
     * data.
     */
    public final MutableLiveData<List<Address>> getAddresses() {
        MutableLiveData<List<Address>> addresses = new MutableLiveData<>();
        String country = PrefManager.getCountrySlug().toUpperCase();
        AddressDaoImpl addressDao = (AddressDaoImpl) appComponent.database.addressDao();
        new CompletableFromAction(() -> addresses.postValue(addressDao.getAddressesByCountry(country)))
                .subscribeOn(RxSchedulers.io)
                .subscribe(new CallbackCompletableObserver(new ErrorConsumer(0), new CompletionAction(0)));
        return addresses;
    }

    /**
     * Sets the product's cart quantity and prices off the main thread (CartUpdateTask).
     */
    public final void updateCart(float sellingPrice, float finalPrice, ProductDbDto product, QuantityChange quantityChange,
                                 Customization customization, List<Cart> carts, String cartIdLst) {
        CartUpdateTask task = new CartUpdateTask(this, product, carts, customization, quantityChange, sellingPrice, finalPrice);
        new CompletableFromAction(task).subscribeOn(RxSchedulers.io)
                .subscribe(new CallbackCompletableObserver(new MenuCallbackDispatcher(13), new CompletionAction(0)));
    }

    private static CartItemDao cartDao() {
        return DbHelper.getInstance().categoryDao();
    }

    /**
     * The product as the analytics labels name it: "id_name".
     */
    public static String buildProductLabel(ProductDbDto product) {
        if (product == null) {
            return "";
        }
        return product.getId() + "_" + product.getName();
    }

    /**
     * Reports a customization of the product: the action and a label such as the cart ids.
     */
    public static void saveCustomizationEvent(Customization customization, ProductDbDto product, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        bundle.putString("Product", buildProductLabel(product));
        AnalyticsTracker.logEvent("Customization", "Menu", bundle);
    }
}
