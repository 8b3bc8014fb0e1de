/*
 * One callback object stands in for several RxJava functional interfaces and a download callback,
 * and classId picks what each interface method does. The receiver and argument given at
 * construction are cast to whatever the chosen branch expects. accept handles cart quantity change
 * events or requests an optional go-green configuration for the cart's products. apply either
 * passes its input through or builds a tag chip in a flex layout. run filters cart add-ons, stores
 * pickup or saved addresses, or deletes one. test keeps addresses near a location. Each instance
 * is fixed at construction, so a wrong classId and type pairing fails with ClassCastException at
 * the first cast.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.EditCartItemType;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.libraries.places.api.model.Place;
import com.kfc.me.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class CartCallback implements Action, Consumer2, Consumer, Function, FileDownloadTask.DownloadCallback, Predicate {
    /**
     * Branch selector. run handles 0, 3 and 4 and sends anything else to its default, while accept
     * and apply handle 6 and send anything else to their default.
     */
    public final int classId;
    /**
     * Target object of the branch, cast to a repository, view model, view holder, presenter or
     * task handler depending on classId.
     */
    public final Object receiver;
    public final Object argument;

    public CartCallback(int classId, Object receiver, Object argument) {
        this.classId = classId;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Saves the user at the given list index into preferences; receiver must be a PrefManager and
     * argument the user list.
     */
    public final void saveSelectedUser(Object obj) {
        PrefManager prefManager = (PrefManager) this.receiver;
        List list = (List) this.argument;
        Integer index = (Integer) obj;
        // A negative index saves nothing, and an index at or past the list size throws from
        // list.get.
        if (index.intValue() >= 0) {
            UserModel userModel = (UserModel) list.get(index.intValue());
            prefManager.saveString(userModel.getCartId(), "cart_id");
            prefManager.saveString(userModel.getName(), "name");
            prefManager.saveString(userModel.getEmail(), "email");
            prefManager.saveString(userModel.getPhnNo(), "phone");
            prefManager.saveString(userModel.getCountryCode(), "countryCode");
            // The isGuest flag is written as 1 whenever a user is saved.
            prefManager.saveInt(1, "isGuest");
        }
    }

    @Override
    public final void accept(Object value) {
        int id = this.classId;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (id) {
            case 6:
                RecyclerView.ViewHolder viewHolder = (CommonEditCartViewHolder) receiver;
                CommonEditCartViewHolder.CartItemListener cartItemListener = (CommonEditCartViewHolder.CartItemListener) argument;
                Event event = (Event) value;
                int noFlag = CommonEditCartViewHolder.NO_FLAG;
                // Null events and events already marked handled are ignored.
                if (event != null && !event.isAlreadyHandled()) {
                    QuantityChange quantityChange = (QuantityChange) event.getData();
                    int adapterPosition = viewHolder.getAdapterPosition();
                    EditCartAdapter editCartAdapter = (EditCartAdapter) cartItemListener;
                    int quantity = quantityChange.getQuantity();
                    // A quantity of zero removes the row at once, even when adapterPosition is -1
                    // (RecyclerView.NO_POSITION).
                    if (quantity == 0) {
                        editCartAdapter.removeItem(adapterPosition, false);
                    } else if (adapterPosition >= 0) {
                        // The cart line is cloned, so the item in the adapter's current list keeps
                        // its old values until updateCart rebuilds the list.
                        Cart customClone = ((CartUiDto) editCartAdapter.getCurrentList().get(adapterPosition)).getCart().customClone();
                        Customization customization = customClone.getCustomization();
                        EditCartFragment editCartFragment = (EditCartFragment) editCartAdapter.listener;
                        // The cart manager is told about the change before the clone's prices are
                        // recomputed.
                        editCartFragment.viewModel.cartManager.onQuantityChanged(quantityChange, customClone.getProductDbDto(), customization);
                        if (customization == null) {
                            // Both values read getFinalPrice, so either branch sets selling and
                            // original price to final price times quantity; for example 12.5 with
                            // quantity 3 gives 37.5 for both.
                            float price = customClone.getProductDbDto().getFinalPrice();
                            float finalPrice = customClone.getProductDbDto().getFinalPrice();
                            if (finalPrice > 0.0f) {
                                customClone.setSellingPrice(finalPrice * ((float) quantity));
                                customClone.setOrignalPrice(price * ((float) quantity));
                            } else {
                                customClone.setSellingPrice(price * ((float) quantity));
                                customClone.setOrignalPrice(finalPrice * ((float) quantity));
                            }
                        } else {
                            // With a customization, the original price is replaced only when the
                            // customization's original price is positive. The selling price is
                            // always quantity times the customization's selling price, for example
                            // 2 × 8.0 = 16.0.
                            if (customization.getCustomizationUiDtoV1().getOrignalPrice() > 0.0f) {
                                customClone.setOrignalPrice(((float) quantity) * customization.getCustomizationUiDtoV1().getOrignalPrice());
                            }
                            customClone.setSellingPrice(((float) quantity) * customization.getCustomizationUiDtoV1().getSellingPrice());
                        }
                        customClone.setQuantity(quantity);
                        // The change is queued in removedItems as a QUANTITY_CHANGE pair, then
                        // updateCart(false) applies the queued edits.
                        editCartAdapter.removedItems.add(new Pair<>(customClone, EditCartItemType.QUANTITY_CHANGE));
                        editCartFragment.updateCart(false);
                    }
                }
                return;
            default:
                // Default branch: receiver is a CheckOutManager, argument a MutableLiveData handed
                // to the response callback, and the value is the cart list.
                CheckOutManager checkOutManager = (CheckOutManager) receiver;
                MutableLiveData resultLiveData = (MutableLiveData) argument;
                List list = (List) value;
                AppComponent appComponent = checkOutManager.appComponent;
                ApiServiceManager apiServiceManager = appComponent.apiServiceManager;
                ArrayList productIds = new ArrayList();
                // One id is added per cart line, so a product in two lines is sent twice.
                for (Cart cart : (List<Cart>) list) {
                    productIds.add(Integer.valueOf(cart.getProductDbDto().getId()));
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("menuId", appComponent.preferences.getMenuId());
                hashMap.put("productIds", productIds);
                // The request is enqueued asynchronously, so accept returns before any response
                // arrives.
                apiServiceManager.apiClient.getOptionalGoGreenConfig(hashMap).enqueue(new GoGreenRequest(resultLiveData));
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // 6: an order of the recent orders list, kept as it is stored.
        if (this.classId == 6) {
            return obj;
        }
        // Builds one chip for a product link, adds it to the FlexboxLayout given as argument and
        // returns it.
        RecyclerView.ViewHolder menuViewHolder = (MenuViewHolder) this.receiver;
        ViewGroup viewGroup = (FlexboxLayout) this.argument;
        ProductLinks productLinks = (ProductLinks) obj;
        int flag = MenuViewHolder.FLAG;
        // Inflated with a null parent, so no layout params come from the XML root; they are set
        // explicitly below.
        AppCompatTextView chip = (AppCompatTextView) LayoutInflater.from(menuViewHolder.itemView.getContext()).inflate(R.layout.layout_flex_spicy, null);
        String tag = productLinks.getTag();
        if (tag != null) {
            chip.setText(tag);
        }
        chip.setStateListAnimator(null);
        // The view tag holds the link id as an Integer.
        chip.setTag(Integer.valueOf(productLinks.getId()));
        int selected = productLinks.getSelected();
        AppStrings.Provider provider = AppStrings.provider;
        // Only selected == 1 gets the selected background and red text; any other value gets the
        // unselected style.
        if (selected == 1) {
            Context context = chip.getContext();
            Object lock = DrawableHelper.LOCK;
            chip.setBackgroundDrawable(DrawableHelper.Impl.getDrawable(context, R.drawable.selected_beverages_background));
            ColorUtil.setTextColor(provider, App.appContext, R.color.red, chip);
        } else {
            Context context2 = chip.getContext();
            Object lock2 = DrawableHelper.LOCK;
            chip.setBackgroundDrawable(DrawableHelper.Impl.getDrawable(context2, R.drawable.unselected_beverages_background));
            ColorUtil.setTextColor(provider, App.appContext, R.color.uns_flex_text, chip);
        }
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each chip gets 5 dp right and bottom margins, converted to pixels with the app context,
        // so chips in a row and in wrapped rows are spaced by that gap.
        layoutParams.setMargins(0, 0, AppUtils2.dpToPx(5, App.appContext), AppUtils2.dpToPx(5, App.appContext));
        chip.setLayoutParams(layoutParams);
        viewGroup.addView(chip);
        return chip;
    }

    @Override
    public final void onDownloaded(File file) {
        // Gives the task handler the model first and then the downloaded rule file.
        ModelManager.TaskHandler taskHandler = (ModelManager.TaskHandler) this.receiver;
        Model model = (Model) this.argument;
        taskHandler.setModel(model);
        taskHandler.setRuleFile(file);
    }

    @Override
    public final void run() {
        int id = this.classId;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (id) {
            case 0:
                // Case 0: receiver is a MenuRepository and argument the list of CartUiDto rows to
                // post.
                MenuRepository menuRepository = (MenuRepository) receiver;
                List list = (List) argument;
                // Without add-ons enabled, add-on options are stripped from bundles and bundle groups
                if (!PrefManager.getInstance().isAddonsEnabled()) {
                    // For bundle customizations, options with isAddon == 1 are first collected and
                    // then removed with removeAll, so the list is not changed while it is being
                    // indexed. For example, options [A, B(addon), C] become [A, C].
                    for (int cartIndex = 0; cartIndex < list.size(); cartIndex++) {
                        if (((CartUiDto) list.get(cartIndex)).getCart() != null && ((CartUiDto) list.get(cartIndex)).getCart().getCustomization() != null && ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1() != null) {
                            if (((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getTypeId().equals("bundle")) {
                                if (((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions() != null && ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions().size() > 0) {
                                    ArrayList addonOptions = new ArrayList();
                                    for (int optionIndex = 0; optionIndex < ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions().size(); optionIndex++) {
                                        if (((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions().get(optionIndex).getIsAddon() == 1) {
                                            addonOptions.add(((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions().get(optionIndex));
                                        }
                                    }
                                    ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getBundleProductOptions().removeAll(addonOptions);
                                    ((CartUiDto) list.get(cartIndex)).getProductDbDto().getBundleProductOptions().removeAll(addonOptions);
                                    ((CartUiDto) list.get(cartIndex)).getProductDbDto().setBundleProductOptions(((CartUiDto) list.get(cartIndex)).getProductDbDto().getBundleProductOptions());
                                }
                            } else if (!(!((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getTypeId().equals("bundle_group") || ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems() == null || ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().size() <= 0 || ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems() == null)) {
                                for (int itemIndex = 0; itemIndex < ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().size(); itemIndex++) {
                                    if (!(((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions() == null || ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions().size() <= 0)) {
                                        ArrayList itemAddonOptions = new ArrayList();
                                        for (int optionIndex = 0; optionIndex < ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions().size(); optionIndex++) {
                                            if (((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions().get(optionIndex).getIsAddon() == 1) {
                                                itemAddonOptions.add(((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions().get(optionIndex));
                                            }
                                        }
                                        ((CartUiDto) list.get(cartIndex)).getCart().getCustomization().getCustomizationUiDtoV1().getItems().get(itemIndex).getBundleProductOptions().removeAll(itemAddonOptions);
                                        ((CartUiDto) list.get(cartIndex)).getProductDbDto().getItemsList().get(itemIndex).getBundleProductOptions().removeAll(itemAddonOptions);
                                        ((CartUiDto) list.get(cartIndex)).getProductDbDto().getItemsList().get(itemIndex).setBundleProductOptions(((CartUiDto) list.get(cartIndex)).getProductDbDto().getItemsList().get(itemIndex).getBundleProductOptions());
                                    }
                                }
                            }
                        }
                    }
                    // A second pass also strips add-on options from every row's product, including
                    // rows without a customization.
                    for (int cartIndex = 0; cartIndex < list.size(); cartIndex++) {
                        ProductDbDto productDbDto = ((CartUiDto) list.get(cartIndex)).getProductDbDto();
                        if (productDbDto != null) {
                            AppUtils2.removeAddonOptions(productDbDto);
                        }
                    }
                }
                // The delivery type is derived from the saved address. Type 1 becomes 1 when the
                // store's address subtype is "STORE" and 6 otherwise. Any other type is used as
                // is, and no saved address gives 0.
                SavedAddress savedAddress = AppComponent.getInstance().preferences.getSavedAddress();
                int deliveryType = 0;
                if (savedAddress != null) {
                    if (savedAddress.getDeliveryType() == 1) {
                        deliveryType = savedAddress.getStore().getAddressSubType().equals("STORE") ? 1 : 6;
                    } else {
                        deliveryType = savedAddress.getDeliveryType();
                    }
                }
                PlaceholderUtil.updateDeliveryType(deliveryType, list);
                // postValue is used because it may be called from a background thread; observers
                // receive the filtered list.
                menuRepository.cartLiveData.postValue(list);
                return;
            case 3:
                // Case 3: stores a selected Place as a recent pickup location. Receiver is a
                // PickUpLocationViewModel and argument the Place.
                PickUpLocationViewModel pickUpLocationViewModel = (PickUpLocationViewModel) receiver;
                Place place = (Place) argument;
                AppComponent host = pickUpLocationViewModel.host;
                AddressDao addressDao = host.dbHelper.addOnDao();
                String country = PrefManager.getInstance().getCountry().toUpperCase();
                AddressDaoImpl addressDaoImpl = (AddressDaoImpl) addressDao;
                // Reads pickups (savedAddressType 2) for the current country, newest updatedAt
                // first, so the last row is the oldest.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_address WHERE savedAddressType = 2 AND country=? ORDER BY updatedAt DESC", 1);
                if (country == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, country);
                }
                RoomDatabase database = addressDaoImpl.database;
                // Room throws if this runs inside a suspending transaction.
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false);
                ArrayList<Address> pickups;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    int flatNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flatNum");
                    int buildingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buildingName");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int savedAddressTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAddressType");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int addressIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addressId");
                    int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                    int menuTempIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
                    int addressSubTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addressSubType");
                    int howToReachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "howToReach");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
                    int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaId");
                    pickups = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Address pickup = new Address();
                        pickup.setId(cursor.getString(idIndex));
                        pickup.setDescription(cursor.getString(descriptionIndex));
                        pickup.setLat(cursor.getDouble(latIndex));
                        pickup.setLng(cursor.getDouble(lngIndex));
                        pickup.setFlatNum(cursor.getString(flatNumIndex));
                        pickup.setBuildingName(cursor.getString(buildingNameIndex));
                        pickup.setTag(cursor.getString(tagIndex));
                        pickup.setSavedAddressType(cursor.getInt(savedAddressTypeIndex));
                        pickup.setUpdatedAt(cursor.getLong(updatedAtIndex));
                        pickup.setCountry(cursor.getString(countryIndex));
                        pickup.setAddressId(cursor.getString(addressIdIndex));
                        pickup.setMenuId(cursor.getInt(menuIdIndex));
                        pickup.setMenuTempId(cursor.getInt(menuTempIdIndex));
                        pickup.setAddressSubType(cursor.getString(addressSubTypeIndex));
                        pickup.setDeliveryInstructions(cursor.getString(howToReachIndex));
                        pickup.setStoreId(cursor.getInt(storeIdIndex));
                        pickup.setCityId(cursor.getInt(cityIdIndex));
                        pickup.setAreaId(cursor.getInt(areaIdIndex));
                        pickups.add(pickup);
                    }
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when reading
                    // a column throws.
                    cursor.close();
                    query.release();
                }
                int size = pickups.size();
                DbHelper dbHelper = host.dbHelper;
                // Keep at most six recent pickup locations
                if (size == 6) {
                    AddressDao oldestDao = dbHelper.addOnDao();
                    String oldestId = pickups.get(5).getId();
                    ((AddressDaoImpl) oldestDao).delete(oldestId);
                }
                Address address = new Address();
                address.setId(place.getId());
                // Without a LatLng, the address keeps its default latitude and longitude.
                if (place.getLatLng() != null) {
                    address.setLat(place.getLatLng().latitude);
                    address.setLng(place.getLatLng().longitude);
                }
                address.setTag(place.getName());
                address.setDescription(place.getAddress());
                // Type 2 matches the filter of the query above, so this entry counts toward the
                // six.
                address.setSavedAddressType(2);
                address.setUpdatedAt(System.currentTimeMillis());
                address.setCountry(PrefManager.getInstance().getCountry().toUpperCase());
                ((AddressDaoImpl) dbHelper.addOnDao()).insert(address);
                return;
            case 4:
                // Case 4: deletes the saved address whose id is the argument string.
                AddressController addressController = (AddressController) receiver;
                String addressId = (String) argument;
                ((AddressDaoImpl) addressController.appComponent.dbHelper.addOnDao()).delete(addressId);
                return;
            default:
                // Default case: stores the chosen SavedAddress's Address as type 1, changing that
                // Address object in place.
                CartRepository cartRepository = (CartRepository) receiver;
                SavedAddress selectedAddress = (SavedAddress) argument;
                Address addressEntity = selectedAddress.getAddress();
                addressEntity.setSavedAddressType(1);
                addressEntity.setUpdatedAt(System.currentTimeMillis());
                addressEntity.setCountry(PrefManager.getInstance().getCountry().toUpperCase());
                ((AddressDaoImpl) cartRepository.appComponent.dbHelper.addOnDao()).insert(addressEntity);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Keeps an address only when it lies within the configured distance of the location in
        // argument.
        HomeWidgetsPresenter presenter = (HomeWidgetsPresenter) this.receiver;
        Location location = (Location) this.argument;
        Address address = (Address) obj;
        double lat = address.getLat();
        double lng = address.getLng();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The radius in metres comes from the "LOCATION_VINICITY" preference and defaults to 100.
        long longConfig = presenter.appComponent.preferences.sharedPreferences.getLong("LOCATION_VINICITY", 100L);
        float[] results = new float[2];
        // results[0] receives the distance in metres; the array length of 2 also lets
        // distanceBetween write the initial bearing.
        Location.distanceBetween(lat, lng, latitude, longitude, results);
        // The bound is inclusive: with the default radius, 100 m passes and 100.5 m fails.
        return results[0] <= longConfig;
    }
}
