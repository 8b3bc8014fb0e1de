/*
 * Builds analytics events and sends them to Firebase Analytics, and for some calls to CleverTap as
 * well. The instance methods send straight through the two clients. The static helpers first build
 * a Bundle of named keys and then pass it to the private send, which uses the shared static
 * instance. Before a tracker is constructed, every static event and user property is dropped
 * silently. Most helpers end in the category overload of logEvent, which stores the category under
 * EventCategory. Many methods are thin aliases that forward to one of these paths with the same
 * arguments.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.shared.core.common.base.support.TrackingEvent;

/**
 * Sends the app's analytics events to Firebase Analytics and CleverTap. The instance is held by
 * App (App.analytics); the static helpers build the event and send it through that instance.
 */
public final class AnalyticsTracker {

    /**
     * Set by the constructor to the newest tracker, so building a second one replaces the first
     * for all static calls; while it is null, static sends do nothing.
     */
    public static AnalyticsTracker instance;

    /**
     * Obtained from the context passed to the constructor.
     */
    public final FirebaseAnalytics firebaseClient;
    /**
     * May be null; pushEvent and pushProfile then skip CleverTap, and Firebase still receives the
     * events.
     */
    public final CleverTapAPI cleverTap;

    public AnalyticsTracker(Context context, CleverTapAPI cleverTap) {
        this.firebaseClient = FirebaseAnalytics.getInstance(context);
        this.cleverTap = cleverTap;
        // This assignment comes last, so static helpers can reach the tracker only after both
        // clients are set.
        instance = this;
    }

    // ---- instance senders ----

    public void logEvent(String eventName, Map<String, Object> properties) {
        // toBundle turns every value into a string, so a count of 3 arrives as "3" and a null
        // value as "null".
        firebaseClient.logEvent(eventName, toBundle(properties));
    }

    /**
     * Takes the arguments in the reverse order of the map overload and passes the caller's bundle
     * through unchanged.
     */
    public void logEvent(Bundle params, String eventName) {
        firebaseClient.logEvent(eventName, params);
    }

    public void pushEvent(String eventName, Map<String, Object> properties) {
        if (cleverTap != null) {
            // CleverTap receives the original map, with its values in their own types, not
            // converted to strings.
            cleverTap.pushEvent(eventName, properties);
        }
    }

    public void trackEvent(String eventName, Map<String, Object> properties) {
        // Firebase gets the string-converted copy first; CleverTap then gets the raw map, if a
        // CleverTap client exists.
        logEvent(eventName, properties);
        pushEvent(eventName, properties);
    }

    public void track(String eventName) {
        // Sends an event with no properties to both services.
        trackEvent(eventName, new HashMap<>());
    }

    public void pushProfile(Map<String, Object> profile) {
        if (cleverTap != null) {
            cleverTap.pushProfile(profile);
        }
    }

    public static void setUserProperty(String subscriptionId) {
        // Stores the value under the fixed property name subscription_id.
        setUserProperty("subscription_id", subscriptionId);
    }

    public static void setUserProperty(String name, String value) {
        // Does nothing until a tracker has been constructed.
        if (instance != null) {
            instance.firebaseClient.setUserProperty(name, value);
        }
    }

    // ---- event helpers ----

    /**
     * Sends one event with its category, action and label (the keys the reports read).
     */
    public static void logEvent(String eventName, String category, Bundle params) {
        // A non-null params bundle is changed in place: the caller's own bundle gains the
        // EventCategory key, replacing any earlier value.
        Bundle bundle = params == null ? new Bundle() : params;
        bundle.putString("EventCategory", category);
        // Dropped when there is no tracker or when eventName is null.
        send(eventName, bundle);
    }

    public static void trackNotifyMe(com.sydevan.me.data.model.SavedAddress savedAddress, String userId, String storeId, String deviceId) {
        OrderEvents.trackNotifyMe(savedAddress, userId, storeId, deviceId);
    }

    /**
     * An event with the value it is about and the time it happened.
     */
    public static void logEventWithValue(String eventName, String value, String time) {
        Bundle bundle = new Bundle();
        // Both strings go in as given; the time is not parsed or checked.
        bundle.putString("value", value);
        bundle.putString("time", time);
        send(eventName, bundle);
    }

    public static void logEvent(String eventName, String category, String label) {
        Bundle bundle = new Bundle();
        // The label goes under EventLabel, and the category is added by the bundle overload.
        bundle.putString("EventLabel", label);
        logEvent(eventName, category, bundle);
    }

    public static void logEvent(TrackingEvent event) {
        // The event's token is used as the event name, with no parameters.
        send(event.eventToken, new Bundle());
    }

    public static void trackEvent(TrackingEvent event) {
        logEvent(event);
    }

    public static void trackEvent(String eventName) {
        // Unlike the category overloads, this adds no EventCategory key.
        send(eventName, new Bundle());
    }

    public static void trackEvent(String eventName, String category, Bundle params) {
        logEvent(eventName, category, params);
    }

    public static void trackEvent(String eventName, String category, String label) {
        logEvent(eventName, category, label);
    }

    /**
     * A screen event: the screen, its class and up to eight more values, each sent when present.
     */
    public static void trackEvent(String eventName, String screenName, String screenClass, String action, String label,
                                  String value1, String value2, String value3, String value4, String value5) {
        Bundle bundle = new Bundle();
        // A null argument leaves its key out entirely; it is never stored as an empty string.
        putIfPresent(bundle, "ScreenName", screenName);
        putIfPresent(bundle, "ScreenClass", screenClass);
        putIfPresent(bundle, "EventAction", action);
        putIfPresent(bundle, "EventLabel", label);
        putIfPresent(bundle, "Value1", value1);
        putIfPresent(bundle, "Value2", value2);
        putIfPresent(bundle, "Value3", value3);
        putIfPresent(bundle, "Value4", value4);
        putIfPresent(bundle, "Value5", value5);
        // With a null eventName the screen name becomes the event name, and if both are null the
        // send is dropped.
        send(eventName == null ? screenName : eventName, bundle);
    }

    public static void trackEvent(String eventName, String screenName, String screenClass, String action, String label) {
        // All five value slots are null, so only the screen, class, action and label keys can
        // appear.
        trackEvent(eventName, screenName, screenClass, action, label, null, null, null, null, null);
    }

    /**
     * The cart was opened from the screen: its line count goes with the event.
     */
    public static void trackViewCart(List<?> carts, String screenName) {
        Bundle bundle = new Bundle();
        // A null list counts as zero; a cart with three lines sends ItemCount 3.
        bundle.putInt("ItemCount", carts == null ? 0 : carts.size());
        logEvent("view_cart", screenName, bundle);
    }

    public static void logLtoEvent(String eventName, String screenName, String screenClass, String action, String label) {
        trackEvent(eventName, screenName, screenClass, action, label);
    }

    public static void logImpressionEvent(String eventName, String screenName, String action, String label) {
        // The screen class is null, so the ScreenClass key is left out.
        trackEvent(eventName, screenName, null, action, label);
    }

    public static void trackScreenEvent(String eventName, String screenName, String screenClass, String action, String label,
                                        String value1, String value2, String value3, String value4, String value5) {
        trackEvent(eventName, screenName, screenClass, action, label, value1, value2, value3, value4, value5);
    }

    public static void track(String eventName, String category, Bundle params) {
        logEvent(eventName, category, params);
    }

    public static void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ScreenName", screenName);
        // The screen name is sent as a parameter of a screen_view event and does not name the
        // event.
        send("screen_view", bundle);
    }

    public static void trackBundle(String eventName, String category, Bundle params) {
        logEvent(eventName, category, params);
    }

    public static void trackWithLabel(String eventName, Object label, String category) {
        // String.valueOf means a null label is sent as "null" and the number 5 as "5".
        logEvent(eventName, category, String.valueOf(label));
    }

    public static void trackPopupEvent(String popupName, String action, String screenName) {
        // The popup name becomes the event name, the screen the category and the action the label.
        logEvent(popupName, screenName, action);
    }

    public static void trackPopupView(String message, String screenName, String deliveryType) {
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", message);
        bundle.putString("DeliveryType", deliveryType);
        logEvent("PopupView", screenName, bundle);
    }

    public static void trackDialogAction(int dialogId, String action) {
        // The dialog id becomes the category as text, for example 7 becomes "7", with the action
        // as the label.
        logEvent("DialogAction", String.valueOf(dialogId), action);
    }

    public static void trackAction(int trackingId, String action) {
        trackDialogAction(trackingId, action);
    }

    public static void trackDialogDismissed(String dialogEvent) {
        // The dialog event is the category, and the label is always Dismiss.
        logEvent("DialogDismissed", dialogEvent, "Dismiss");
    }

    public static void trackUpdateType(String updateType) {
        // The category is always Update, and the update type is the label.
        logEvent("AppUpdate", "Update", updateType);
    }

    public static void logUpdateType(String updateType) {
        trackUpdateType(updateType);
    }

    public static void trackDataPurge(String event, String source) {
        // The event argument is the category here, not the event name; the event name is always
        // DataPurge.
        logEvent("DataPurge", event, source);
    }

    public static void trackLoginMethod(String method, String category) {
        // Sent as the login event, with the method as its label.
        logEvent("login", category, method);
    }

    public static void logLogin(String method, String category) {
        trackLoginMethod(method, category);
    }

    /**
     * A failed request: its error code, message and url.
     */
    public static void logError(int code, String message, String url) {
        Bundle bundle = new Bundle();
        // The code is stored as an int and the message and url as strings, all under the event
        // name api_error.
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("url", url);
        send("api_error", bundle);
    }

    public static void logSession() {
        // A session_start event that carries no parameters.
        send("session_start", new Bundle());
    }

    public static void trackCouponEntry(String couponCode, String source, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("CouponCode", couponCode);
        bundle.putString("EventLabel", label);
        logEvent("CouponEntry", source, bundle);
    }

    public static void trackCouponRule(String ruleName) {
        // The event is always SurpriseCoupon in the Cart category, with the rule name as the
        // label.
        logEvent("SurpriseCoupon", "Cart", ruleName);
    }

    public static void trackCheckoutOption(boolean cutlery, boolean goGreen, boolean fromCheckout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Cutlery", cutlery);
        bundle.putBoolean("GoGreen", goGreen);
        // The category comes from the flag: true gives Checkout, and false gives Cart.
        logEvent("CheckoutOption", fromCheckout ? "Checkout" : "Cart", bundle);
    }

    /**
     * A click on a home widget item: the item position and the widget position, with a label.
     */
    public static void trackClick(int position, int widgetPosition, String label) {
        Bundle bundle = new Bundle();
        bundle.putInt("ItemPosition", position);
        bundle.putInt("WidgetPosition", widgetPosition);
        bundle.putString("EventLabel", label);
        // Every home widget click shares the HomeWidgetClick event and the Home category; the two
        // positions tell the clicks apart.
        logEvent("HomeWidgetClick", "Home", bundle);
    }

    public static void logWidgetAction(int position, int widgetPosition, String label) {
        trackClick(position, widgetPosition, label);
    }

    public static void trackProductClick(int position, int widgetPosition, String productId) {
        // The product id takes the label slot of the widget click.
        trackClick(position, widgetPosition, productId);
    }

    public static void trackExploreMenuClick(int position, int widgetPosition, String name) {
        trackClick(position, widgetPosition, name);
    }

    public static void trackContactlessClick(int widgetPosition, String widgetName, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("WidgetPosition", widgetPosition);
        bundle.putString("EventLabel", url);
        // The widget's name becomes the event name, and the url is the label.
        logEvent(widgetName, "Home", bundle);
    }

    public static void logLocationEvent(int position, String action, String label, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        // All location events share the name Location, with the screen as category.
        logEvent("Location", screenName, bundle);
    }

    public static void logMenuEvent(String action, String label, String value, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        bundle.putString("Value", value);
        // All menu events share the name Menu, with the screen as category.
        logEvent("Menu", screenName, bundle);
    }

    /**
     * A pick among options; the event is named after its category.
     */
    public static void trackSelection(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        // The category is both the event name and EventCategory, so trackSelection("Sort",
        // "Click", "Price") sends an event named Sort with category Sort.
        logEvent(category, category, bundle);
    }

    /**
     * The country picker was closed without switching from the current country to the offered one.
     */
    public static void trackCountryChangeDismissed(String currentCountry, String offeredCountry, String screenName) {
        // The screen name fills the label slot, the action is always Dismiss and the
        // delivery-location flag is false.
        logChangeCountryEvent("Dismiss", screenName, currentCountry, offeredCountry, false);
    }

    public static void logChangeCountryEvent(String action, String label, String defaultCountry, String selectedCountry,
                                             boolean isDeliveryLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", label);
        bundle.putString("DefaultCountry", defaultCountry);
        bundle.putString("SelectedCountry", selectedCountry);
        bundle.putBoolean("DeliveryLocation", isDeliveryLocation);
        // The action argument becomes the EventCategory of the ChangeCountry event.
        logEvent("ChangeCountry", action, bundle);
    }

    public static void logDetailedEvent(String platform, String registration, String event, String country, String source,
                                        String label, String value, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("Platform", platform);
        bundle.putString("Registration", registration);
        bundle.putString("Country", country);
        bundle.putString("Source", source);
        bundle.putString("EventLabel", label);
        bundle.putString("Value", value);
        // The event argument names the event, and category goes under EventCategory.
        logEvent(event, category, bundle);
    }

    public static void logPickupEvent(DeepLinkPickupData pickupData, String action, String label, boolean send) {
        // Returns before building anything when send is false.
        if (!send) {
            return;
        }
        // The action becomes the category and the label the label.
        logEvent("DeepLinkPickup", action, label);
    }

    public static void trackDeepLinkPickup(DeepLinkPickupData pickupData, String action, String label, boolean send) {
        logPickupEvent(pickupData, action, label, send);
    }

    // ---- cart and order events ----

    public static void logAddToCart(ProductDbDto product, Customization customization, String currency, String screenName) {
        // The bundle holds only the product fields, the currency and the screen name.
        send("add_to_cart", productBundle(product, currency, screenName));
    }

    /**
     * The purchase with its coupon and the delivery type of the address it went to.
     */
    public static void logPurchase(com.sydevan.me.data.model.checkoutApi.OrderInfo orderInfo, String currency, String coupon, com.sydevan.me.data.model.SavedAddress address) {
        Bundle bundle = new Bundle();
        // orderInfo must not be null, because getOrderId is called on it without a check.
        bundle.putString("transaction_id", orderInfo.getOrderId());
        bundle.putString("currency", currency);
        bundle.putString("coupon", coupon);
        if (address != null) {
            // The delivery_type key is present only when an address is given.
            bundle.putInt("delivery_type", address.getDeliveryType());
        }
        // Sent as purchase_details, a different event name from the purchase event that trackOrder
        // sends.
        send("purchase_details", bundle);
    }

    public static void trackAddToCart(ProductDbDto product, Customization customization, String currency, String screenName) {
        logAddToCart(product, customization, currency, screenName);
    }

    public static void logRemoveFromCart(ProductDbDto product, Customization customization, String currency, String screenName,
                                         boolean send) {
        if (send) {
            // Nothing is built or sent when send is false.
            send("remove_from_cart", productBundle(product, currency, screenName));
        }
    }

    public static void logCustomizationEvent(Customization customization, ProductDbDto product, String currency, String screenName) {
        send("Product Customized", productBundle(product, currency, screenName));
    }

    public static void trackOrder(OrderInfo orderInfo, String cartCode, String couponCode, SavedAddress savedAddress) {
        Bundle bundle = new Bundle();
        // The order keys go in first, then the delivery type, then the cart and coupon codes; none
        // of these keys overlap.
        putOrderParams(bundle, orderInfo);
        putSavedAddress(bundle, savedAddress);
        bundle.putString("CartCode", cartCode);
        bundle.putString("CouponCode", couponCode);
        send("purchase", bundle);
    }

    // ---- bundle builders ----

    public static void putSavedAddress(Bundle bundle, SavedAddress savedAddress) {
        if (savedAddress != null) {
            // Adds only the delivery type, and only when an address is present.
            bundle.putInt("DeliveryType", savedAddress.getDeliveryType());
        }
    }

    public static void putAddressDetails(Bundle bundle, SavedAddress savedAddress) {
        // Both the saved address and its inner address must be non-null, or no key is added.
        if (savedAddress != null && savedAddress.getAddress() != null) {
            bundle.putString("AddressType", savedAddress.getAddress().getAddressType());
            bundle.putString("AddressSubType", savedAddress.getAddress().getAddressSubType());
        }
    }

    public static void putAddressParams(Bundle bundle, SavedAddress savedAddress) {
        // Adds the delivery type first, then the address type and subtype.
        putSavedAddress(bundle, savedAddress);
        putAddressDetails(bundle, savedAddress);
    }

    public static void addAddressParams(Bundle bundle, SavedAddress savedAddress) {
        putAddressParams(bundle, savedAddress);
    }

    public static void addAddressInfo(Bundle bundle, SavedAddress savedAddress) {
        putAddressParams(bundle, savedAddress);
    }

    public static void addDeliveryInfo(Bundle bundle, SavedAddress savedAddress) {
        putSavedAddress(bundle, savedAddress);
    }

    public static void addStoreInfo(Bundle bundle, SavedAddress savedAddress) {
        if (savedAddress != null && savedAddress.getStore() != null) {
            // The store id is stored as text, so store 12 becomes "12".
            bundle.putString("Store", String.valueOf(savedAddress.getStore().getStoreId()));
        }
    }

    public static void putAmount(Bundle bundle, com.sydevan.me.data.model.Amount amount) {
        if (amount != null) {
            // The amount's type is used as the key, so a type "Total" with amount 12.5 is stored
            // as Total = "12.5".
            bundle.putString(amount.getType(), String.valueOf(amount.getAmount()));
        }
    }

    public static void putCheckoutAmount(Bundle bundle, Amount amount) {
        if (amount != null) {
            // As putAmount, but the value is stored as a float instead of text.
            bundle.putFloat(amount.getType(), amount.getAmount());
        }
    }

    public static void putOrderParams(Bundle bundle, OrderInfo orderInfo) {
        if (orderInfo != null) {
            // Adds both keys only when orderInfo is non-null.
            bundle.putString("OrderId", orderInfo.getOrderId());
            bundle.putString("OrderType", orderInfo.getOrderType());
        }
    }

    public static void addCartParams(Bundle bundle, CartValidationResModel cartValidation) {
        if (cartValidation != null) {
            // Skipped when the validation result is null.
            bundle.putString("CartId", cartValidation.getCartId());
        }
    }

    public static void addCartInfo(Bundle bundle, CartValidationResModel cartValidation) {
        addCartParams(bundle, cartValidation);
    }

    public static void addCouponInfo(Bundle bundle, CartValidationResModel cartValidation) {
        if (cartValidation != null) {
            // Skipped when the validation result is null.
            bundle.putString("CouponCode", cartValidation.getUsedCouponCode());
        }
    }

    public static void addCommonParams(Bundle bundle) {
        // Read from preferences at call time, so the values reflect the current country and
        // language.
        bundle.putString("Country", PrefManager.getCountrySlug());
        bundle.putString("Language", PrefManager.getAppLanguage());
    }

    public static void addUserInfo(Bundle bundle) {
        addCommonParams(bundle);
        // Adds the country and language first, then the stored user id.
        bundle.putString("UserId", PrefManager.getInstance().getUserId());
    }

    /**
     * The instructions the user added, joined into one label.
     */
    public static String getInstructionString(List<Instructions> instructions) {
        StringBuilder builder = new StringBuilder();
        if (instructions != null) {
            for (Instructions instruction : instructions) {
                // A comma goes before every item except the first, with no space, so ["Ring bell",
                // "No onions"] gives "Ring bell,No onions"; a null list gives "".
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(instruction.getInstructionText());
            }
        }
        return builder.toString();
    }

    public static Context getAppContext(Context context) {
        // context must not be null.
        return context.getApplicationContext();
    }

    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        // Throwable.addSuppressed throws IllegalArgumentException when an exception is made to
        // suppress itself, and this check avoids that case.
        if (exception != suppressed) {
            exception.addSuppressed(suppressed);
        }
    }

    private static Bundle productBundle(ProductDbDto product, String currency, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ScreenName", screenName);
        bundle.putString("currency", currency);
        // A null product leaves only the screen name and currency in the bundle.
        if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            // The final price is stored as a float under price; the id is stored as text.
            bundle.putFloat("price", product.getFinalPrice());
        }
        return bundle;
    }

    private static void putIfPresent(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    private static void send(String eventName, Bundle bundle) {
        // The shared path for every static helper; nothing reaches Firebase without a tracker or
        // an event name.
        if (instance != null && eventName != null) {
            instance.firebaseClient.logEvent(eventName, bundle);
        }
    }

    private static Bundle toBundle(Map<String, Object> properties) {
        Bundle bundle = new Bundle();
        // A null map gives an empty bundle, and each entry is stored as a string, whatever its
        // type.
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
