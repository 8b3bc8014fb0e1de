package app.core.common.shared.support.internal;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;

import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
     * Asks to be told when ordering opens where it is closed now: the place, the search or store
     * it was asked from, and two identifying values (language and country, or user and device).
     */
    public static void trackNotifyMe(com.sydevan.me.data.model.SavedAddress savedAddress, String first, String query, String second) {
        HashMap hashMap = new HashMap();
        hashMap.put("Query", query);
        hashMap.put("Id1", first);
        hashMap.put("Id2", second);
        if (savedAddress != null) {
            hashMap.put("DeliveryType", Integer.valueOf(savedAddress.getDeliveryType()));
        }
        App.analytics.logEvent("NotifyMe", hashMap);
    }

    /**
     * The cart's lines for a cart or checkout event: their names and how many items in all.
     */
    public static void putItems(List<ProductDbDto> items, HashMap<String, Object> map) {
        ArrayList<String> names = new ArrayList<>();
        int count = 0;
        if (items != null) {
            for (ProductDbDto item : items) {
                names.add(item.getName());
                count += item.getQty();
            }
        }
        map.put("Items", names);
        map.put("ItemCount", Integer.valueOf(count));
    }

    public static void putAddress(HashMap<String, Object> map, com.sydevan.me.data.model.SavedAddress savedAddress) {
        if (savedAddress != null) {
            map.put("DeliveryType", Integer.valueOf(savedAddress.getDeliveryType()));
            if (savedAddress.getStore() != null) {
                map.put("StoreId", Integer.valueOf(savedAddress.getStore().getStoreId()));
            }
        }
    }

    /**
     * Each amount under its type, for example "TOTAL" or "SHIPPING".
     */
    public static void putAmounts(List<Amount> amounts, HashMap<String, Object> map) {
        if (amounts != null) {
            for (Amount amount : amounts) {
                map.put(amount.getType(), Float.valueOf(amount.getAmount()));
            }
        }
    }

    public static void putDefaults(HashMap<String, Object> map) {
        map.put("Country", PrefManager.getInstance().getCountry());
        map.put("Language", PrefManager.getAppLanguage());
    }

    public static void addItems(List<ProductDbDto> items, HashMap<String, Object> map) {
        putItems(items, map);
    }

    public static void addAddress(HashMap<String, Object> map, com.sydevan.me.data.model.SavedAddress savedAddress) {
        putAddress(map, savedAddress);
    }

    public static void addAmounts(List<Amount> amounts, HashMap<String, Object> map) {
        putAmounts(amounts, map);
    }

    public static void addCommonFields(HashMap<String, Object> map) {
        putDefaults(map);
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
