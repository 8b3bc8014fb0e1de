package app.core.common.shared.support.internal;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.HashMap;

/**
 * Order-flow events for the analytics sender.
 */
public final class OrderEvents {

    /**
     * Logs the add-on step the user took for the product ("Done", "Proceed", "Don’tAskAgain")
     * as "AddOn" followed by the step, with the product's id and name. Nothing is logged without
     * a product.
     */
    public static void logEvent(ProductDbDto product, String step) {
        if (product != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("PRODUCTID", Integer.valueOf(product.getId()));
            hashMap.put("ProductName", product.getName());
            App.analytics.logEvent("AddOn" + step, hashMap);
        }
    }

    /**
     * Logs the location the home screen applied: its delivery type and the store it is served by.
     */
    public static void logStoreLocation(com.sydevan.me.data.model.SavedAddress savedAddress) {
        HashMap hashMap = new HashMap();
        hashMap.put("DeliveryType", Integer.valueOf(savedAddress.getDeliveryType()));
        if (savedAddress.getStore() != null) {
            hashMap.put("StoreId", Integer.valueOf(savedAddress.getStore().getStoreId()));
        }
        App.analytics.logEvent("StoreLocation", hashMap);
    }

    /**
     * Logs the address (or store) the user picked, with the country and the screen it was picked
     * from.
     */
    public static void trackAddressSelected(com.sydevan.me.data.db.entity.Address address, com.sydevan.me.data.model.Store store, String country, String source) {
        HashMap hashMap = new HashMap();
        hashMap.put("Country", country);
        hashMap.put("Source", source);
        if (address != null) {
            hashMap.put("StoreId", Integer.valueOf(address.getStoreId()));
        } else if (store != null) {
            hashMap.put("StoreId", Integer.valueOf(store.getStoreId()));
        }
        App.analytics.logEvent("AddressSelected", hashMap);
    }

    /**
     * Asks to be told about the order: the user's address, id, the message and the language.
     */
    public static void notifyMe(com.sydevan.me.data.model.SavedAddress savedAddress, String userId, String message, String language) {
        HashMap hashMap = new HashMap();
        hashMap.put("UserId", userId);
        hashMap.put("Message", message);
        hashMap.put("Language", language);
        if (savedAddress != null) {
            hashMap.put("DeliveryType", Integer.valueOf(savedAddress.getDeliveryType()));
        }
        App.analytics.logEvent("NotifyMe", hashMap);
    }

    /**
     * Logs a placed order with its id and currency.
     */
    public static void logOrder(com.sydevan.me.data.model.checkoutApi.OrderInfo orderInfo, String currency) {
        HashMap hashMap = new HashMap();
        hashMap.put("OrderId", orderInfo.getOrderId());
        hashMap.put("Currency", currency);
        App.analytics.logEvent("OrderPlaced", hashMap);
    }

    /**
     * Logs an item of an earlier order put back into the cart.
     */
    public static void onReorderItem(String name, int id, int catId, float price, String currency) {
        HashMap hashMap = new HashMap();
        hashMap.put("PRODUCTID", Integer.valueOf(id));
        hashMap.put("ProductName", name);
        hashMap.put("CategoryId", Integer.valueOf(catId));
        hashMap.put("Price", Float.valueOf(price));
        hashMap.put("Currency", currency);
        App.analytics.logEvent("ReorderItem", hashMap);
    }
}
