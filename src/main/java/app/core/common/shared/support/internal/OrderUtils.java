package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Purchase and product tracking: the user identity, the products put into the cart and the
 * placed orders go to the analytics tracker. Also the base of the collection helpers.
 */
public class OrderUtils {

    /**
     * A fixed-size list view of the array.
     */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    /**
     * An empty list, a one-element list or the list itself, none of them to be modified.
     */
    public static <T> List<T> toReadOnlyList(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    public static void setUserIdentifier(String userId) {
        AnalyticsTracker.setUserProperty("identity", userId);
    }

    /**
     * A product added to the cart.
     */
    public static void registerSku(int sku) {
        trackSku("add_to_cart", sku);
    }

    /**
     * A cart line whose quantity changes.
     */
    public static void processSku(int sku) {
        trackSku("update_cart", sku);
    }

    /**
     * A product put back into the cart when the cart is synced with the menu.
     */
    public static void checkSku(int sku) {
        trackSku("sync_cart", sku);
    }

    static void trackSku(String action, int sku) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(sku));
        AnalyticsTracker.logEvent("product_" + action, "Cart", bundle);
    }

    public static void logPurchase(OrderInfo orderInfo, String cartType) {
        Bundle bundle = purchaseBundle(orderInfo);
        bundle.putString("cart_type", cartType);
        AnalyticsTracker.logEvent("purchase", "Order", bundle);
    }

    public static void trackPurchase(OrderInfo orderInfo, String currency) {
        Bundle bundle = purchaseBundle(orderInfo);
        bundle.putString("currency", currency);
        AnalyticsTracker.logEvent("purchase", "Order", bundle);
    }

    /**
     * The order id and its total: the amount of type TOTAL, or the sum of all amounts when there
     * is none.
     */
    static Bundle purchaseBundle(OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", orderInfo.getOrderId());
        double total = 0;
        if (orderInfo.getAmount() != null) {
            for (Amount amount : orderInfo.getAmount()) {
                if ("TOTAL".equalsIgnoreCase(amount.getType())) {
                    total = amount.getAmount();
                    break;
                }
                total += amount.getAmount();
            }
        }
        bundle.putDouble("value", total);
        return bundle;
    }
}
