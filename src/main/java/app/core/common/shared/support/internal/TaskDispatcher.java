/*
 * Acts as one callback object for several unrelated interfaces, with target and payload cast to
 * whatever the invoked method needs. Single-argument accept loads product images with an ETag.
 * onResult stores a chosen user's profile in preferences. onQuantityChanged forwards cart edits to
 * the adapter, and two-argument accept rebuilds a paged order list. run switches on taskType: 3
 * parses CleverTap display units into home widgets, 4 saves an address, and any other value sends
 * a Purchase analytics event. Callers must pair each method with matching target and payload
 * types, because every cast is checked only when it runs.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.sydevan.me.data.model.order.OrderListModel;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

public final class TaskDispatcher implements IndexCallback, BiConsumer, ValueConsumer, Consumer, Runnable, MenuAdapter.CartQuantityListener {
    /**
     * The object the callback acts on; its runtime type depends on which interface method or
     * taskType is in use.
     */
    public final Object target;
    /**
     * Read only by run; 3 and 4 choose their own cases, and every other value runs the
     * purchase-event branch.
     */
    public final int taskType;
    /**
     * Second input, whose type varies with the role, for example the user list for onResult or the
     * currency string for the default run case.
     */
    public final Object payload;

    public TaskDispatcher(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object imageEtag) {
        // Hands the received ETag and the string payload to the fragment's static image loader.
        MenuBaseFragment.loadProductImagesWithEtag((MenuBaseFragment) target, (String) payload, (ImageEtag) imageEtag);
    }

    @Override
    public final void onResult(Object index) {
        PrefManager prefs = (PrefManager) target;
        List userList = (List) payload;
        // Unboxing throws on a null index, and an index outside the user list throws from get.
        Integer idx = (Integer) index;
        UserModel user = (UserModel) userList.get(idx);
        // saveString takes the value first and the key second.
        prefs.saveString(user.getCartId(), "cart_id");
        prefs.saveString(user.getName(), "name");
        prefs.saveString(user.getEmail(), "email");
        prefs.saveString(user.getPhnNo(), "phone");
        prefs.saveString(user.getCountryCode(), "countryCode");
        prefs.saveInt(user.getPhnVerified(), "phnVerified");
        prefs.saveInt(user.getEmailVerified(), "IS_EMAIL_VERIFIED");
        prefs.saveString(user.getMedium(), "medium");
        // These three entries go straight to the underlying SharedPreferences, each with its own
        // apply.
        prefs.prefs.edit().putString("USER_ID", user.getId()).apply();
        // Storing 0 under isGuest marks the account as signed in rather than a guest.
        prefs.saveInt(0, "isGuest");
        prefs.prefs.edit().putBoolean("LIGHTNING_PAY_BLOCKED_BY_CMS", user.isBlockedLightningCms()).apply();
        prefs.prefs.edit().putBoolean("userInfo", true).apply();
    }

    @Override
    public final void onQuantityChanged(QuantityChange quantityChange, com.sydevan.me.ui.custonviews.AddToCartView.QuantityCallback quantityCallback) {
        CommonEditCartViewHolder viewHolder = (CommonEditCartViewHolder) target;
        com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder.CartItemListener itemListener = (com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder.CartItemListener) payload;
        // -1 is RecyclerView.NO_POSITION, so a holder that is no longer bound drops the change.
        // The forwarded position is the binding adapter position, counted within the holder's own
        // adapter.
        if (viewHolder.getAdapterPosition() != -1) {
            int pos = viewHolder.getBindingAdapterPosition();
            ((EditCartAdapter) itemListener).onQuantityChanged(pos, quantityChange, quantityCallback);
        }
    }

    @Override
    public final void accept(Object a, Object b) {
        Result result = (Result) target;
        LiveValue sink = (LiveValue) payload;
        List productGroups = (List) a;
        Throwable error = (Throwable) b;
        // An error or a null list leaves the sink unchanged, with no value posted.
        if (error != null) return;
        if (productGroups == null) return;
        OrderListModel orderListModel = new OrderListModel();
        orderListModel.setOrderList(productGroups);
        // Paging fields are copied from the old result's data, so that data must already be an
        // OrderListModel; only the order list itself is replaced.
        orderListModel.setCurrentPage(((OrderListModel) result.getData()).getCurrentPage());
        orderListModel.setLoading(((OrderListModel) result.getData()).isLoading());
        orderListModel.setNextPage(((OrderListModel) result.getData()).getNextPage());
        // A fresh Result wraps the rebuilt model instead of mutating the old one before it is
        // posted.
        Result result2 = new Result(orderListModel);
        sink.setValue(result2);
    }

    @Override
    public final void run() {
        switch (taskType) {

            case 3: {
                HomeWidgetsViewModel viewModel = (HomeWidgetsViewModel) target;
                ArrayList units = (ArrayList) payload;
                HomeWidgetsPresenter homeRepository = viewModel.homeRepository;
                // The whole widget pass runs only when the country slug equals uae, ignoring case;
                // otherwise case 3 returns without touching the view model.
                if (PrefManager.getCountrySlug().equalsIgnoreCase("uae")) {
                    CTNativeDisplayStore ctNativeDisplayStore = CTNativeDisplayStore.getInstance();
                    String language = PrefManager.getAppLanguage();
                    // Parsed widgets are also appended to the store's contentList, which nothing
                    // in this method clears, so repeated runs keep adding to it.
                    ArrayList contentList = ctNativeDisplayStore.contentList;
                    ArrayList cTNativeDisplayList = new ArrayList<>();
                    Iterator unitsIt = units.iterator();
                    while (unitsIt.hasNext()) {
                        CleverTapDisplayUnit unit = (CleverTapDisplayUnit) unitsIt.next();
                        // Null units and units without a JSON object are passed over.
                        if (unit != null) {
                            String unitId = unit.getUnitID();
                            JSONObject customKV = unit.getJsonObject();
                            if (customKV != null) {
                                JSONObject jsonObject = null;
                                String jsonString = null;
                                try {
                                    // A unit without custom_kv, or whose custom_kv is not a
                                    // JSONObject, is skipped through continue.
                                    if (customKV.has("custom_kv")) {
                                        jsonObject = (JSONObject) customKV.get("custom_kv");
                                    } else {
                                        continue;
                                    }
                                } catch (Exception exception) {
                                    continue;
                                }
                                // Each of the four keys is parsed in its own try block, so a
                                // missing field or malformed JSON under one key does not stop the
                                // others on the same unit.
                                try {
                                    if (jsonObject.has("NewWidget")) {
                                        jsonString = (String) jsonObject.get("NewWidget");
                                        com.sydevan.me.data.model.homeresponse.HomeJsonData homeJsonData = new Gson().fromJson(jsonString, com.sydevan.me.data.model.homeresponse.HomeJsonData.class);
                                        // Widgets whose language differs from the app language,
                                        // ignoring case, are dropped from both lists. For example,
                                        // an en widget is left out when the app language is ar.
                                        if (homeJsonData.getLanguage().equalsIgnoreCase(language)) {
                                            homeJsonData.setCtNativeDisplayType("NewWidget");
                                            homeJsonData.setUnitID(unitId);
                                            cTNativeDisplayList.add(homeJsonData);
                                            contentList.add(homeJsonData);
                                        }
                                    }
                                } catch (Exception exception2) {
                                }
                                try {
                                    if (jsonObject.has("BANNER_LARGE_305x158")) {
                                        String jsonString2 = (String) jsonObject.get("BANNER_LARGE_305x158");
                                        com.sydevan.me.data.model.homeresponse.HomeJsonData homeJsonData2 = new Gson().fromJson(jsonString2, com.sydevan.me.data.model.homeresponse.HomeJsonData.class);
                                        if (homeJsonData2.getLanguage().equalsIgnoreCase(language)) {
                                            homeJsonData2.setCtNativeDisplayType("BANNER_LARGE_305x158");
                                            homeJsonData2.setUnitID(unitId);
                                            cTNativeDisplayList.add(homeJsonData2);
                                            contentList.add(homeJsonData2);
                                        }
                                    }
                                } catch (Exception exception3) {
                                }
                                try {
                                    if (jsonObject.has("Toast")) {
                                        String jsonString3 = (String) jsonObject.get("Toast");
                                        CTNativeDisplayMessage displayMessage = new Gson().fromJson(jsonString3, CTNativeDisplayMessage.class);
                                        displayMessage.ctNativeDisplayType = "Toast";
                                        displayMessage.unitID = unitId;
                                        // Toast messages are not filtered by language, unlike the
                                        // two widget kinds.
                                        cTNativeDisplayList.add(displayMessage);
                                    }
                                } catch (Exception exception4) {
                                }
                                try {
                                    if (jsonObject.has("checkLoyalty")) {
                                        String jsonString4 = (String) jsonObject.get("checkLoyalty");
                                        CTCheckLoyaltyModel checkLoyaltyModel = new Gson().fromJson(jsonString4, CTCheckLoyaltyModel.class);
                                        checkLoyaltyModel.ctNativeDisplayType = "checkLoyalty";
                                        checkLoyaltyModel.unitID = unitId;
                                        // The store keeps the most recently parsed loyalty model,
                                        // overwriting any earlier one.
                                        ctNativeDisplayStore.checkLoyaltyModel = checkLoyaltyModel;
                                        cTNativeDisplayList.add(checkLoyaltyModel);
                                    }
                                } catch (Exception exception5) {
                                }
                            }
                        }
                    }
                    // The last toast and loyalty entries win
                    CTCheckLoyaltyModel checkLoyaltyModel2 = null;
                    CTNativeDisplayMessage displayMessage2 = null;
                    // A single forward scan leaves each variable at the last match of its kind. If
                    // units A and B both carry a Toast, B's message is the one published.
                    for (int i = 0; i < cTNativeDisplayList.size(); i++) {
                        if (cTNativeDisplayList.get(i) instanceof CTNativeDisplayMessage) {
                            displayMessage2 = (CTNativeDisplayMessage) cTNativeDisplayList.get(i);
                        } else if (cTNativeDisplayList.get(i) instanceof CTCheckLoyaltyModel) {
                            checkLoyaltyModel2 = (CTCheckLoyaltyModel) cTNativeDisplayList.get(i);
                        }
                    }
                    // saveWidgetOrder receives the full mixed list. Only when it returns true are
                    // banners, what's-new product ids and the homeWidgets event refreshed from
                    // homeWidgetsData.
                    boolean isSame = viewModel.saveWidgetOrder(cTNativeDisplayList);
                    if (isSame) {
                        viewModel.prepareBanners(viewModel.homeWidgetsData);
                        homeRepository.updateWhatsNewProductIds(viewModel.homeWidgetsData);
                        Event event = new Event(viewModel.homeWidgetsData);
                        viewModel.homeWidgets.setValue(event);
                    }
                    // The toast and loyalty events are posted regardless of that result, each only
                    // if one was found.
                    if (displayMessage2 != null) {
                        viewModel.nativeMessage.setValue(new Event(displayMessage2));
                    }
                    if (checkLoyaltyModel2 != null) {
                        viewModel.loyaltyCheck.setValue(new Event(checkLoyaltyModel2));
                    }
                }
                // Case 3 returns here whether or not the country matched.
                return;
            }

            case 4: {
                AddressController controller = (AddressController) target;
                Address address = (Address) payload;
                // Before it is stored, the address is stamped with saved type 1, the current time
                // and the upper-cased country slug.
                address.setSavedAddressType(1);
                address.setUpdatedAt(System.currentTimeMillis());
                PrefManager.getInstance();
                String uc = PrefManager.getCountrySlug().toUpperCase();
                address.setCountry(uc);
                ((AddressDaoImpl) controller.appComponent.database.addressDao()).saveAddress(address);
                return;
            }

            default: {
                // Any taskType other than 3 or 4 lands here, so target must be an OrderInfo and
                // payload the currency string.
                OrderInfo orderInfo = (OrderInfo) target;
                String countryCurrency = (String) payload;
                HashMap map = new HashMap();
                // Amounts start at zero, so an amount type missing from the order is reported as
                // 0.
                float totalAmount = 0.0f;
                float subtotal = 0.0f;
                float discountAmount = 0.0f;
                float bagFee = 0.0f;
                if (orderInfo.getAmount() != null && orderInfo.getAmount().size() > 0) {
                    Iterator it = orderInfo.getAmount().iterator();
                    while (it.hasNext()) {
                        Amount amount = (Amount) it.next();
                        // Test order matters. TOTAL is checked first, then any entry whose action
                        // is subtract counts as the discount before SUB_TOTAL and SHIPPING are
                        // tested. A later entry of the same kind overwrites an earlier one. For
                        // example, a SHIPPING entry with action subtract is stored as the
                        // discount, not the delivery fee.
                        if (amount.getType().equalsIgnoreCase("TOTAL")) {
                            totalAmount = amount.getAmount();
                        } else if (amount.getAction().equalsIgnoreCase("subtract")) {
                            discountAmount = amount.getAmount();
                        } else if (amount.getType().equalsIgnoreCase("SUB_TOTAL")) {
                            subtotal = amount.getAmount();
                        } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                            bagFee = amount.getAmount();
                        }
                    }
                }
                map.put("TotalAmount", totalAmount);
                map.put("Subtotal", subtotal);
                map.put("DiscountAmount", discountAmount);
                map.put("OrderId", orderInfo.getOrderId());
                // OrderNo is added only when a display number is present, while OrderId is sent
                // every time.
                if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
                    map.put("OrderNo", orderInfo.getOrderDisplayNumber());
                }
                map.put("OrderType", orderInfo.getOrderType());
                // bagFee holds the SHIPPING amount.
                map.put("DeliveryFee", bagFee);
                map.put("ProductPriceCurrency", countryCurrency);
                // getPayment must not return null here; unlike the store, it is not checked.
                map.put("PaymentMethod", orderInfo.getPayment().getName());
                // Store Name and StoreId are sent only when the order has a store, and the name
                // only if it is non-empty.
                if (orderInfo.getStore() != null) {
                    if (!CartTextUtils.isEmpty(orderInfo.getStore().getLocalizedName())) {
                        map.put("Store Name", orderInfo.getStore().getLocalizedName());
                    }
                    map.put("StoreId", orderInfo.getStore().getStoreId());
                }
                String couponCodeEvent = "";
                PrefManager prefs = PrefManager.getInstance();
                // The stored coupon is read once to test and again to send. CouponCode is
                // upper-cased, so abc10 goes out as ABC10.
                String coupon = prefs.prefs.getString("COUPON_FOR_EVENT", couponCodeEvent);
                if (!CartTextUtils.isEmpty(coupon)) {
                    PrefManager prefs2 = PrefManager.getInstance();
                    String s1 = "";
                    String storedCoupon = prefs2.prefs.getString("COUPON_FOR_EVENT", s1);
                    String upper = storedCoupon.toUpperCase();
                    map.put("CouponCode", upper);
                    PrefManager prefs3 = PrefManager.getInstance();
                    int couponType = prefs3.prefs.getInt("COUPON_TYPE_FOR_EVENT", 0);
                    // Only coupon type 1 adds a Coupon Type attribute; any other type, including
                    // the default 0, adds nothing.
                    if (couponType == 1) {
                        map.put("Coupon Type", "loyalty");
                    }
                }
                String preferredMode;
                // A null or zero advance time means a current order. Any other value is formatted
                // as the slot time and marks a future order.
                if (orderInfo.getAdvanceTime() != null && orderInfo.getAdvanceTime().longValue() != 0) {
                    try {
                        Long advanceTime = orderInfo.getAdvanceTime();
                        long timeMillis = advanceTime.longValue();
                        String dateFormat = "dd MMM | hh:mm a";
                        PrefManager prefs4 = PrefManager.getInstance();
                        String tz = prefs4.getTimeZone();
                        // The pattern gives the day, short month name, a bar and the 12-hour time
                        // in the saved time zone. On failure the error is only logged, Slot_Time
                        // is left out, and the order still counts as future.
                        String formatted = AppUtils3.formatDate(dateFormat, tz, timeMillis);
                        map.put("Slot_Time", formatted);
                    } catch (Exception exception) {
                        String errMsg = "" + exception.getMessage();
                        Log.d("Error", errMsg);
                    }
                    preferredMode = "Future Order";
                } else {
                    preferredMode = "Current Order";
                }
                map.put("PreferredMode", preferredMode);
                ArrayList list = new ArrayList();
                String categoryNames = null;
                String productIds = null;
                String productNames = null;
                String categoryIds = null;

                // Each item feeds four comma-joined strings. Product names and ids keep
                // duplicates, while category ids and names are deduplicated. With items in
                // categories 5, 5 and 7, categoryIds becomes 5, 7 while productIds lists all three
                // ids.
                for (int idx = 0; idx < orderInfo.getItems().size(); idx++) {
                    ProductDbDto product = (ProductDbDto) orderInfo.getItems().get(idx);
                    if (CartTextUtils.isEmpty(productNames)) {
                        productNames = product.getName();
                    } else {
                        productNames = productNames.concat(", ").concat(product.getName());
                    }
                    // The category name is looked up per item in the config table through the
                    // global AppComponent, so the loop makes one query per item.
                    ConfigDao ref1 = AppComponent.getInstance().database.configDao();
                    String langMenuIdCatId = product.getLangMenuIdCatId();
                    int catId = product.getCatId();
                    String categoryName = ((ConfigDaoImpl) ref1).getCategoryName(catId, langMenuIdCatId);
                    // Category names from the config table are skipped when empty and deduplicated
                    // against the names already joined.
                    if (CartTextUtils.isEmpty(categoryNames) && !CartTextUtils.isEmpty(categoryName)) {
                        categoryNames = categoryName;
                    } else if (categoryNames != null && !CartTextUtils.isEmpty(categoryName) && !(", " + categoryNames + ", ").contains(", " + categoryName + ", ")) {
                        categoryNames = categoryNames + ", " + categoryName;
                    }
                    if (CartTextUtils.isEmpty(productIds)) {
                        productIds = String.valueOf(product.getId());
                    } else {
                        productIds = productIds + ", " + product.getId();
                    }
                    if (CartTextUtils.isEmpty(categoryIds)) {
                        categoryIds = String.valueOf(product.getCatId());
                    } else if (!(", " + categoryIds + ", ").contains(", " + product.getCatId() + ", ")) {
                        categoryIds = categoryIds + ", " + product.getCatId();
                    }
                }
                // These values stay null when the order has no items, and the HashMap stores the
                // keys with null values.
                map.put("ProductID", productIds);
                map.put("ProductCategoryID", categoryIds);
                map.put("ProductCategoryName", categoryNames);
                map.put("ProductName", productNames);

                PrefManager prefs5 = PrefManager.getInstance();
                String couponForEvent = prefs5.prefs.getString("COUPON_FOR_EVENT", couponCodeEvent);
                // Segment name and base coupon are sent only when a coupon is stored for the
                // event, and each only if it is non-empty.
                if (!CartTextUtils.isEmpty(couponForEvent)) {
                    PrefManager prefs6 = PrefManager.getInstance();
                    String segmentName = prefs6.prefs.getString("segmentName", couponCodeEvent);
                    if (!CartTextUtils.isEmpty(segmentName)) {
                        map.put("segment_name", segmentName);
                    }
                    PrefManager prefs7 = PrefManager.getInstance();
                    String baseCoupon = prefs7.prefs.getString("baseCoupon", couponCodeEvent);
                    if (!CartTextUtils.isEmpty(baseCoupon)) {
                        map.put("base_coupon", baseCoupon);
                    }
                }
                // All collected attributes go out together as one Purchase event through the
                // static tracker on App.
                App.eventTracker.trackEvent("Purchase", map);
                return;
            }
        }
    }
}
