/*
 * Keeps the live cart, address and order feeds that the menu, product detail and checkout screens
 * observe, and runs the actions those screens start. The constructor and two observe methods wrap
 * Room queries on t_cart and t_address in invalidation-tracker LiveData, so the cart total,
 * savings, quantity and address count recompute whenever those tables change. Static helpers fold
 * selected add-on links into a product's customization and total their price, and
 * updateCartQuantity combines them before handing the new prices to the repository. Cart and
 * wishlist writes run as Completables on the io scheduler with no result reported back. The
 * remaining methods log analytics events, work out checkout and location screen codes, or post a
 * product and customization for the detail screen.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.AddressCheckoutModel;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.kfc.me.R;
import com.sydevan.me.util.ValidationUtils;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import app.core.common.shared.support.util.LanguageManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class ProductDetailViewModel extends InstructionsViewModel {

    /**
     * Shared by every instance because it is static; updateAddressSelection reads it and picks
     * code 2 only when it is non-null and above zero, otherwise 1.
     */
    public static Integer selectedStoreId;
    /**
     * Changed only through setLoading.
     */
    public boolean isLoading;
    /**
     * The query LiveData currently added to cartQuantityLiveData, kept so that observeCartQuantity
     * can remove it before adding a fresh one instead of stacking two sources.
     */
    public LiveData cartQuantitySource;
    public LiveData querySource;
    /**
     * The count query currently added to addressCheckoutLiveData, kept so that observeAddressCount
     * can replace it.
     */
    public LiveData addressCountSource;
    /**
     * Posted by openCustomizationDetail and openCustomizationCart with the product, its
     * customization and the matching cart rows.
     */
    public final MutableLiveData<DetailProductCustomizationCart> customizationCartLiveData = new MutableLiveData<>();
    /**
     * Fed by SUM(sellingPrice) over t_cart, which the constructor registers once.
     */
    public final MediatorLiveData<Event<Float>> cartSumLiveData = new MediatorLiveData<>();
    /**
     * Fed by the sum of orignalPrice minus the sum of sellingPrice over t_cart, that is, what the
     * whole cart saves against original prices.
     */
    public final MediatorLiveData<Event<Float>> cartSavingsLiveData = new MediatorLiveData<>();
    /**
     * Emits the product whose cart line changed, from both the menu repository's productLiveData
     * and updateCartQuantity.
     */
    public final MediatorLiveData<Event<ProductDbDto>> cartItemEventLiveData = new MediatorLiveData<>();
    /**
     * Fed by SUM(quantity) over t_cart through observeCartQuantity.
     */
    public final MediatorLiveData<Event<Integer>> cartQuantityLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<Customization>> customizationListLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<Cart>> cartListLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<CategoryUiDto>> categoryListLiveData = new MediatorLiveData<>();
    /**
     * Has two feeds: updateAddressSelection sets a value directly, and the address count query
     * from observeAddressCount pushes values too.
     */
    public final MediatorLiveData<AddressCheckoutModel> addressCheckoutLiveData = new MediatorLiveData<>();
    public final MutableLiveData<Event<Integer>> addOnEventLiveData = new MutableLiveData<>();
    public final MediatorLiveData<Event<PendingOrderUIDTO>> pendingOrderLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<Result<OrderListModel>> orderListLiveData = new MediatorLiveData<>();
    /**
     * setDeliveryTarget gives it the saved address as its address request.
     */
    public final CheckoutViewsModel checkoutViewsModel = new CheckoutViewsModel();
    /**
     * Set by setAddOnVisible, not addOnVisibleLiveData.
     */
    public final MutableLiveData<Event<Boolean>> addOnAddedEvent = new MutableLiveData<>();
    public boolean firstLaunch = true;
    /**
     * The checkout screen's view of this model: checkoutViews is checkoutViewsModel, isValidated
     * is set once the cart has passed validation, and updateEvent asks for the cart to be loaded
     * again after a checkout option changed.
     */
    public final CheckoutViewsModel checkoutViews = checkoutViewsModel;
    public boolean isValidated;
    public boolean isChangeRequested;
    /**
     * Set when the cart should show the coupon dialog on opening; the cart reads and clears it.
     */
    public boolean pendingCouponDialog;
    public final MutableLiveData<Boolean> updateEvent = new MutableLiveData<>();
    /**
     * The go-green state the cart's go-green rows are brought up to.
     */
    public final MutableLiveData<Event<Boolean>> goGreenState = new MutableLiveData<>();

    public final void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Clearing isValidated forces the cart to be validated again after the reload that TRUE on
     * updateEvent requests; setValue has to be called on the main thread.
     */
    public final void refreshCart() {
        isValidated = false;
        updateEvent.setValue(Boolean.TRUE);
    }

    /**
     * Same as refreshCart, except that the posted value lets the observer tell a forced reload
     * from a normal one.
     */
    public final void reloadCart(boolean force) {
        isValidated = false;
        updateEvent.setValue(force);
    }
    /**
     * Starts FALSE so that observers get a value before anything sets it.
     */
    public final MutableLiveData<Boolean> addOnVisibleLiveData = new MutableLiveData<>(Boolean.FALSE);
    public final MediatorLiveData<List<Address>> addressListLiveData = new MediatorLiveData<>();
    /**
     * The same CartRepository object is stored here, in cartRepository and in checkOutManager.
     */
    public final CartRepository repository;
    // The repository under the names the menu and checkout screens read it by.
    public final CartRepository cartRepository;
    public final CartRepository checkOutManager;
    /**
     * Orders of the user, for the status of the latest pending order.
     */
    public final OrderRepository orderRepository;
    /**
     * The source of the latest placed pending order that pendingOrderLiveData follows.
     */
    public LiveData cartSavingsSubscription;
    // The cart feeds above under the names the menu screens read them by.
    public final MediatorLiveData<Event<Float>> cartTotalEvent = cartSumLiveData;
    public final MediatorLiveData<Event<Float>> cartSavingsEvent = cartSavingsLiveData;
    public final MediatorLiveData<Event<Integer>> cartCountEvent = cartQuantityLiveData;
    public final MediatorLiveData<Event<ProductDbDto>> cartProductEvent = cartItemEventLiveData;
    public final MediatorLiveData<Event<PendingOrderUIDTO>> pendingOrderEvent = pendingOrderLiveData;
    // The menu categories under the name the menu screen observes them by.
    public final MediatorLiveData<List<CategoryUiDto>> uiEvent = categoryListLiveData;
    public String source;
    public String screenName;

    /**
     * The parent class gets a HomeSyncRepository built on the repository's component. The sum and
     * savings sources are registered here only, while quantity and address count go through
     * methods that swap their sources.
     */
    public ProductDetailViewModel(CartRepository repository) {
        super(new HomeSyncRepository(repository.appComponent));
        this.repository = repository;
        this.cartRepository = repository;
        this.checkOutManager = repository;
        this.orderRepository = new OrderRepository(repository.appComponent);
        // The DAO carries the database whose invalidation tracker reruns the query each time
        // t_cart is written.
        CartDao cartDao = (CartDao) repository.appComponent.database.categoryDao();
        // A query with no bind arguments, hence the argument count of 0.
        RoomSQLiteQuery sumQuery = RoomSQLiteQuery.acquire("SELECT SUM(sellingPrice) FROM t_cart", 0);
        cartSumLiveData.addSource(cartDao.db.getInvalidationTracker().createLiveData(new String[]{"t_cart"}, false,
                new CartSumQuery(cartDao, sumQuery)), new CartSumObserver(this, 11));
        CartDao cartDao2 = (CartDao) repository.appComponent.database.categoryDao();
        RoomSQLiteQuery savingsQuery = RoomSQLiteQuery.acquire("SELECT SUM (orignalPrice) - SUM (sellingPrice) FROM t_cart", 0);
        cartSavingsLiveData.addSource(cartDao2.db.getInvalidationTracker().createLiveData(new String[]{"t_cart"}, false,
                new CartSavingsQuery(cartDao2, savingsQuery)), new CartSavingsObserver(this, 7));
        // Passes product updates from the menu repository on to cartItemEventLiveData.
        this.cartItemEventLiveData.addSource(repository.secondaryComponent.menuRepository.productLiveData,
                new ProductEventObserver(this, 8));
        // Both calls remove any earlier source first, so they can be called again later to rebind.
        observeCartQuantity();
        observeAddressCount();
    }

    /**
     * Adds selectionQty times price for each link whose selected flag is 1. Links with qty 2 at
     * 1.5 and qty 1 at 3.0, plus an unselected one, give 6.0; an empty map gives 0. Every value
     * must be a ProductLinks, or the cast throws.
     */
    public static float calculateLinksTotal(HashMap productLinkList) {
        float sum=0.0f;
        Iterator it=productLinkList.entrySet().iterator();
        while(it.hasNext()) {
            ProductLinks value=(ProductLinks) ((Map.Entry) it.next()).getValue();
            if(value.getSelected()==1)
                sum+=value.getSelectionQty()*value.getPrice();
        }
        return sum;
    }

    /**
     * With no customization, builds one from the product: the product's own bundle option and item
     * lists are edited in place and attached, and the selected item is copied over. With a
     * customization, its own lists are edited and set back. Type "bundle" filters the bundle
     * options, "bundle_group" filters the selected item's options, and any other type only gets
     * isAddOnAdded set to 1. A null typeId throws at the first equals.
     */
    public static Customization mergeCustomization(Customization customization, ProductDbDto productDbDto, HashMap productLinkList) {
        if(customization==null) {
            Customization customization2 = new Customization();
            customization2.setCustomizationTableProductId(productDbDto.getId());
            CustomizationUiDto customizationUiDto = new CustomizationUiDto();
            List<BundleProductOptions> productBundleOptions = productDbDto.getBundleProductOptions();
            if(productDbDto.getTypeId().equals("bundle"))
                applyProductLinks(productBundleOptions, productLinkList);
            customizationUiDto.setBundleProductOptions(productBundleOptions);
            customizationUiDto.setTypeId(productDbDto.getTypeId());
            customizationUiDto.setConfigurableProductOptions(productDbDto.getConfigurableProductOptions());
            List<Item> itemsList = productDbDto.getItemsList();
            if(productDbDto.getTypeId().equals("bundle_group"))
                applyItemLinks(itemsList, productLinkList, productDbDto.getSelectedItem());
            customizationUiDto.setItems(itemsList);
            customizationUiDto.setSelectedItem(productDbDto.getSelectedItem());
            customization2.setCustomizationUiDtoV1(customizationUiDto);
            customization2.setIsAddOnAdded(1);
            return customization2;
        }
        // Both branches read the existing customization's bundle options, so the list edited below
        // is the one already stored on it.
        List<BundleProductOptions> bundleProductOptions = productDbDto.getTypeId().equals("bundle") ? customization.getCustomizationUiDtoV1().getBundleProductOptions() : customization.getCustomizationUiDtoV1().getBundleProductOptions();
        if(productDbDto.getTypeId().equals("bundle"))
            applyProductLinks(bundleProductOptions, productLinkList);
        customization.getCustomizationUiDtoV1().setBundleProductOptions(bundleProductOptions);
        // Both branches read the customization's items; for a bundle_group only the item matching
        // its stored selected item is filtered.
        List<Item> items = productDbDto.getTypeId().equals("bundle_group") ? customization.getCustomizationUiDtoV1().getItems() : customization.getCustomizationUiDtoV1().getItems();
        if(productDbDto.getTypeId().equals("bundle_group"))
            applyItemLinks(items, productLinkList, customization.getCustomizationUiDtoV1().getSelectedItem());
        customization.getCustomizationUiDtoV1().setItems(items);
        customization.setIsAddOnAdded(1);
        return customization;
    }

    /**
     * For each BundleProductOptions in the first list, replaces the first element of the second
     * list with the same position and stops at that match. Positions [2] merged into positions [1,
     * 2, 3] replace index 1. A null first list does nothing, elements of other types are skipped,
     * and the second list's elements are cast, so they must all be BundleProductOptions.
     */
    public static void mergeBundleOptions(List bundleProductOptionsList, List list) {
        BundleProductOptions bundleProductOptions;
        if(bundleProductOptionsList!=null) {
            for(int i=0; i<bundleProductOptionsList.size(); i++) {
                if(bundleProductOptionsList.get(i) instanceof BundleProductOptions) {
                    bundleProductOptions=(BundleProductOptions) bundleProductOptionsList.get(i);
                    for(int j=0; j<list.size(); j++) {
                        BundleProductOptions bundleProductOptions2=(BundleProductOptions) list.get(j);
                        if(bundleProductOptions.getPosition()==bundleProductOptions2.getPosition()) {
                            list.set(j, bundleProductOptions);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each option keeps only the links whose id is a key in the map, swapped for the map's
     * ProductLinks, which carries the user's selection. Links with ids 5, 7 and 9 against keys 7
     * and 9 become the map's objects for 7 and 9. When no id matches, the option's list is left as
     * it was rather than emptied.
     */
    public static void applyProductLinks(List bundleProductOptionsList, HashMap productLinkList) {
        ArrayList arrayList;
        Iterator it=bundleProductOptionsList.iterator();
        while(it.hasNext()) {
            BundleProductOptions bundleProductOptions=(BundleProductOptions) it.next();
            arrayList=new ArrayList();
            for(ProductLinks productLinks2 : bundleProductOptions.getProductLinksList()) {
                if(productLinkList.containsKey(Integer.valueOf(productLinks2.getId())))
                    arrayList.add((ProductLinks) productLinkList.get(Integer.valueOf(productLinks2.getId())));
            }
            if(arrayList.size()>0)
                bundleProductOptions.setProductLinksList(arrayList);
        }
    }

    /**
     * Only the item whose sku equals the given sku, and which has bundle options, is touched. Its options
     * follow the same replace-if-any-match rule as applyProductLinks.
     */
    public static void applyItemLinks(List itemsList, HashMap productLinkList, int sku) {
        ArrayList arrayList;
        Iterator it=itemsList.iterator();
        while(it.hasNext()) {
            Item item=(Item) it.next();
            if(item.getSku()==sku&&item.getBundleProductOptions()!=null) {
                for(BundleProductOptions bundleProductOptions : item.getBundleProductOptions()) {
                    arrayList=new ArrayList();
                    for(ProductLinks productLinks2 : bundleProductOptions.getProductLinksList()) {
                        if(productLinkList.containsKey(Integer.valueOf(productLinks2.getId())))
                            arrayList.add((ProductLinks) productLinkList.get(Integer.valueOf(productLinks2.getId())));
                    }
                    if(arrayList.size()>0)
                        bundleProductOptions.setProductLinksList(arrayList);
                }
            }
        }
    }

    /**
     * Runs the removal on the io scheduler and does not wait for it; the disposable isn't kept, so
     * the write can't be cancelled and nothing is posted when it ends.
     */
    public final void removeCartItem(int i) {
        RemoveCartItemAction action = new RemoveCartItemAction(this.repository, i);
        Completable task = new CompletableFromAction(action).subscribeOn(RxSchedulers.io);
        CompletionAction onComplete = new CompletionAction(16);
        ErrorConsumer onError = new ErrorConsumer(17);
        task.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Adding logs add_to_wishlist and Favorite and then inserts; removing logs nothing and
     * deletes. The two events price differently: Favorite ignores the special price, and
     * add_to_wishlist uses it when it is above 0. A product with special price 8.5, final price 10
     * and no customization logs 8.5 and 10; with a customization both use its selling price.
     */
    public final void toggleWishlist(ProductUiDto productUiDto, boolean add, String screenName) {
        float finalPrice;
        if(add) {
            if(productUiDto.getCustomization()==null) {
                finalPrice=productUiDto.getProductDbDto().getFinalPrice();
            } else {
                finalPrice=productUiDto.getCustomization().getCustomizationUiDtoV1().getSellingPrice();
            }
            ProductDbDto productDbDto=productUiDto.getProductDbDto();
            Customization customization=productUiDto.getCustomization();
            String storedString=MenuRepository.getStoredString();
            float finalPrice2;
            if(customization==null) {
                if(productDbDto.getSpecialPrice()>0.0f) {
                    finalPrice2=productDbDto.getSpecialPrice();
                } else {
                    finalPrice2=productDbDto.getFinalPrice();
                }
            } else {
                finalPrice2=productUiDto.getCustomization().getCustomizationUiDtoV1().getSellingPrice();
            }
            Bundle bundle=new Bundle();
            bundle.putString("item_id", String.valueOf(productDbDto.getId()));
            bundle.putString("item_name", productDbDto.getName());
            bundle.putString("item_category", String.valueOf(productDbDto.getCatId()));
            bundle.putString("item_brand", "examplebrand");
            bundle.putDouble("price", finalPrice2);
            bundle.putString("currency", storedString);
            bundle.putLong("index", 1);
            Bundle bundle2=new Bundle();
            bundle2.putString("currency", storedString);
            bundle2.putBundle("items", bundle);
            Locale locale=Locale.ENGLISH;
            Object[] objArr=new Object[3];
            objArr[0]=Integer.valueOf(productDbDto.getId());
            objArr[1]=productDbDto.getName();
            objArr[2]=Float.valueOf(finalPrice2);
            // The English locale keeps the id and price in ASCII digits whatever the device
            // language, giving text such as "12, Name, 8.5".
            bundle2.putString("ITEM_LIST", String.format(locale, "%d, %s, %s", objArr));
            AnalyticsTracker.logEvent("add_to_wishlist", screenName, bundle2);
            String name=productUiDto.getProductDbDto().getName();
            int id=productUiDto.getProductDbDto().getId();
            int catId=productUiDto.getProductDbDto().getCatId();
            String storedString2=MenuRepository.getStoredString();
            HashMap hashMap=new HashMap();
            hashMap.put("ProductName", name);
            hashMap.put("PRODUCTID", Integer.valueOf(id));
            hashMap.put("ProductCategoryId", Integer.valueOf(catId));
            hashMap.put("ProductPrice", Float.valueOf(finalPrice));
            hashMap.put("ProductPriceCurrency", storedString2);
            App.analytics.logEvent("Favorite", hashMap);
        }
        // The write starts only after the events are logged, and each direction has its own
        // database action.
        if (add) {
            CallbackAdapter2 insertAction = new CallbackAdapter2(productUiDto, 7);
            Completable task = new CompletableFromAction(insertAction).subscribeOn(RxSchedulers.io);
            CompletionAction onComplete = new CompletionAction(17);
            ErrorConsumer onError = new ErrorConsumer(18);
            task.subscribe(new CallbackCompletableObserver(onError, onComplete));
        } else {
            CallbackAdapter deleteAction = new CallbackAdapter(productUiDto, 3);
            Completable task = new CompletableFromAction(deleteAction).subscribeOn(RxSchedulers.io);
            CompletionAction onComplete = new CompletionAction(16);
            ErrorConsumer onError = new ErrorConsumer(18);
            task.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
    }

    /**
     * Runs when the user asks for a quantity of a limited-time-offer product. If quantity is above the
     * per-item limit, the item-limit popup is shown. Otherwise the LTO units already in the cart
     * are counted. Below the cart limit the callback gets onSuccess, and at or above it the
     * cart-limit popup is shown. With a cart limit of 3 and 2 LTO units already in the cart, the
     * check passes. Any exception, such as missing country validation data, is swallowed, so no
     * callback fires at all.
     */
    public final synchronized void checkLtoLimit(int quantity, ProductDbDto productDbDto, AddToCartView.QuantityCallback quantityCallback, String screenName) {
        try {
            PrefManager.getInstance();
            ContrySpecificValidation validation=ValidationUtils.forCountry(PrefManager.getCountrySlug());
            int ltoItemLimit=validation.getLtoDealItemQtyExceed().getLtoItemLimit();
            int ltoCartLimit=validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit();
            // Uses the current value of the cart LiveData, so a cart that has not loaded yet
            // (null) counts as zero LTO units.
            List<CartUiDto> cartItems=this.repository.secondaryComponent.menuRepository.cartLiveData.getValue();
            // A quantity equal to the item limit still passes on to the cart check.
            if(quantity<=ltoItemLimit) {
                int ltoQuantity;
                if(cartItems != null) {
                    ltoQuantity=0;
                    for(CartUiDto cartUiDto : cartItems) {
                        // Only lines flagged limitedOffer 1 count, and the quantity being
                        // requested is not added to the total.
                        if(cartUiDto.getCart().getProductDbDto().getLimitedOffer()==1) {
                            ltoQuantity+=cartUiDto.getCart().getQuantity();
                        }
                    }
                } else {
                    ltoQuantity=0;
                }
                if(ltoQuantity<ltoCartLimit) {
                    quantityCallback.onSuccess();
                } else {
                    // The callback gets the cart limit, the getEn message when the app language is
                    // "En" in any case (the getAr message otherwise), and the ${ltoCartLimit}
                    // placeholder that it replaces within that message.
                    int cartLimit=validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit();
                    PrefManager.getInstance();
                    String language=PrefManager.getAppLanguage();
                    // The language singleton is created lazily before use
                    if(LanguageManager.instance==null) {
                        LanguageManager.instance=new LanguageManager();
                    }
                    // Stops with Kotlin's uninitialized-property error if the instance is still
                    // null after creation.
                    if(LanguageManager.instance==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    quantityCallback.onLimitReached(cartLimit, language.equalsIgnoreCase("En")?validation.getLtoDealCartItemsLimitExceed().getEn():validation.getLtoDealCartItemsLimitExceed().getAr(), "${ltoCartLimit}");
                    PrefManager.getInstance();
                    String eventLanguage=PrefManager.getAppLanguage();
                    if(LanguageManager.instance==null) {
                        LanguageManager.instance=new LanguageManager();
                    }
                    if(LanguageManager.instance==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    // For the analytics event, the placeholder is replaced here with the cart
                    // limit formatted as a plain integer, so the logged text matches what the
                    // popup shows.
                    String message;
                    String limit;
                    if(eventLanguage.equalsIgnoreCase("En")) {
                        message=validation.getLtoDealCartItemsLimitExceed().getEn();
                        limit=String.format("%d", Integer.valueOf(validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit()));
                    } else {
                        message=validation.getLtoDealCartItemsLimitExceed().getAr();
                        limit=String.format("%d", Integer.valueOf(validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit()));
                    }
                    // The event detail has the form "id, name, finalPrice" in the English locale,
                    // along with the current timestamp.
                    AnalyticsTracker.logLtoEvent("ViewedLTOPopUpMaxQty", screenName, message.replace("${ltoCartLimit}", limit), String.format(Locale.ENGLISH, "%d, %s, %s", Integer.valueOf(productDbDto.getId()), productDbDto.getName(),Float.valueOf(productDbDto.getFinalPrice())), DateUtils2.getCurrentTimestamp());
                }
            } else {
                // Same steps as the cart-limit branch, using the per-item messages, limit and
                // ${ltoItemLimit} placeholder.
                int itemLimit=validation.getLtoDealItemQtyExceed().getLtoItemLimit();
                PrefManager.getInstance();
                String language=PrefManager.getAppLanguage();
                if(LanguageManager.instance==null) {
                    LanguageManager.instance=new LanguageManager();
                }
                if(LanguageManager.instance==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                quantityCallback.onLimitReached(itemLimit, language.equalsIgnoreCase("En")?validation.getLtoDealItemQtyExceed().getEn():validation.getLtoDealItemQtyExceed().getAr(), "${ltoItemLimit}");
                PrefManager.getInstance();
                String eventLanguage=PrefManager.getAppLanguage();
                if(LanguageManager.instance==null) {
                    LanguageManager.instance=new LanguageManager();
                }
                if(LanguageManager.instance==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String message;
                String limit;
                if(eventLanguage.equalsIgnoreCase("En")) {
                    message=validation.getLtoDealItemQtyExceed().getEn();
                    limit=String.format("%d", Integer.valueOf(validation.getLtoDealItemQtyExceed().getLtoItemLimit()));
                } else {
                    message=validation.getLtoDealItemQtyExceed().getAr();
                    limit=String.format("%d", Integer.valueOf(validation.getLtoDealItemQtyExceed().getLtoItemLimit()));
                }
                AnalyticsTracker.logLtoEvent("ViewedLTOPopUpMaxQty", screenName, message.replace("${ltoItemLimit}", limit), String.format(Locale.ENGLISH, "%d, %s, %s", Integer.valueOf(productDbDto.getId()), productDbDto.getName(), Float.valueOf(productDbDto.getFinalPrice())), DateUtils2.getCurrentTimestamp());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 2 when user info is not saved or the guest status is not 0. With profiles, the first
     * whose country name matches the current country tag decides: a phone number gives 3 and none
     * gives 4, and a list with no match also ends at 4. With no profiles, an empty stored phone
     * gives 5, otherwise 3. For profiles AE (no match) and SA (match with phone) and tag SA, the
     * result is 3.
     */
    public final int getCheckoutStatus() {
        List<MultiProfileData> multiProfileData=this.repository.secondaryComponent.prefManager.getMultiProfileData();
        AppComponent appComponent=this.repository.appComponent;
        boolean userInfoSaved=appComponent.prefManager.isUserInfoSaved();
        int index=0;
        int status;
        if(!(userInfoSaved && appComponent.prefManager.getGuestStatus()==0)) {
            status=2;
        } else {
            AppComponent secondaryComponent=this.repository.secondaryComponent;
            if(multiProfileData!=null&&multiProfileData.size()>0) {
                String countryTag=PrefManager.getCountryTag();
                status=-1;
                // status starts at -1 but turns 4 after the first non-matching profile; since the
                // list is non-empty here, -1 can come back only if the first profile matches and
                // has no phone, and that case returns 4 first.
                while(true) {
                    if(index>=multiProfileData.size()) {
                        return status;
                    }
                    if(countryTag.equalsIgnoreCase(multiProfileData.get(index).getCountryName())) {
                        if(!CartTextUtils.isEmpty(multiProfileData.get(index).getPhoneNumber())) {
                            break;
                        }
                        return 4;
                    }
                    index++;
                    status=4;
                }
            } else if(CartTextUtils.isEmpty(secondaryComponent.prefManager.getPhone())) {
                return 5;
            }
            status=3;
        }
        return status;
    }


    /**
     * Turns the saved delivery type into a location screen code and posts it along with
     * forCheckout. With no saved address the type is 0, which logs "Select location" and maps the
     * default pickup screen: STORE 3, DRIVETHRU 6, DELIVERY 2 or 1 by selectedStoreId, CARHOP 5,
     * DINEIN 4, anything else 0. Saved types map 1 to 5 for a CARHOP store and 3 otherwise, 2 and
     * 3 to 2 or 1 by selectedStoreId, 4 to 4, 5 to 6, and others to 0.
     */
    public final void updateAddressSelection(boolean forCheckout) {
        SavedAddress currentAddress=this.repository.appComponent.prefManager.getSavedAddress();
        int i=0;
        int deliveryType;
        if (currentAddress != null) {
            deliveryType=currentAddress.getDeliveryType();
        } else {
            deliveryType=0;
        }
        int screenIndex=-1;
        if(deliveryType==0) {
            AnalyticsTracker.logLocationEvent(-1, "Select location", (String) null, "Menu");
            String defaultPickupScreen=getDefaultPickupScreen();
            // Switching on a String throws on null, so getDefaultPickupScreen must return a
            // non-null value.
            switch(defaultPickupScreen) {
                case "STORE":
                    screenIndex=0;
                    break;
                case "DRIVETHRU":
                    screenIndex=1;
                    break;
                case "DELIVERY":
                    screenIndex=2;
                    break;
                case "CARHOP":
                    screenIndex=3;
                    break;
                case "DINEIN":
                    screenIndex=4;
                    break;
                default:
                    break;
            }
            switch(screenIndex) {
                case 0:
                    i=3;
                    break;
                case 1:
                    i=6;
                    break;
                case 2:
                    {
                        Integer storeId=ProductDetailViewModel.selectedStoreId;
                        if(storeId!=null&&storeId.intValue()>0) {
                            i=2;
                            break;
                        }
                        i=1;
                        break;
                    }
                case 3:
                    i=5;
                    break;
                case 4:
                    i=4;
                    break;
                default:
                    break;
            }
        } else {
            AnalyticsTracker.logLocationEvent(-1, "Change location", (String) null, "Menu");
            if(deliveryType==1) {
                SavedAddress savedAddress=this.repository.appComponent.prefManager.getSavedAddress();
                if(savedAddress!=null&&savedAddress.getStore()!=null&&!CartTextUtils.isEmpty(savedAddress.getStore().getAddressSubType())) {
                    // i first holds 1 for a CARHOP store (0 otherwise, including when the store or
                    // subtype is missing), and the next line turns that flag into 5 or 3.
                    i=savedAddress.getStore().getAddressSubType().equals("CARHOP") ? 1 : 0;
                }
                i=i !=0 ? 5 : 3;
            } else if(deliveryType != 2 && deliveryType != 3) {
                i=deliveryType !=4?(deliveryType != 5 ? 0 : 6) : 4;
            } else {
                Integer storeId=ProductDetailViewModel.selectedStoreId;
                if(storeId!=null&& storeId.intValue()>0) {
                    i=2;
                } else {
                    i=1;
                }
            }
        }
        this.addressCheckoutLiveData.setValue(new AddressCheckoutModel(forCheckout, i));
    }

    /**
     * Adds the repository's address LiveData as a source of the shared address list on each call
     * and returns that shared list.
     */
    public final MediatorLiveData<List<Address>> getAddresses() {
        MutableLiveData addresses=this.repository.getAddresses();
        AddressListObserver observer=new AddressListObserver(this, 8);
        MediatorLiveData<List<Address>> addressList=this.addressListLiveData;
        addressList.addSource(addresses, observer);
        return addressList;
    }

    /**
     * An inner mediator forwards the menu repository's categories, and this model's category list
     * then observes it. Each call adds another inner mediator as a source, so calling it twice
     * gives categoryListLiveData two feeds.
     */
    public final void loadDefaultProfile() {
        MediatorLiveData categories=new MediatorLiveData<>();
        categories.addSource(this.repository.appComponent.menuRepository.categoriesLiveData, new ForwardingObserver(categories, 9));
        CategoryListObserver observer=new CategoryListObserver(this, 8);
        this.categoryListLiveData.addSource(categories, observer);
    }

    /**
     * Logs only while an A/B test name is stored and the product is non-null, with the test name
     * as EventAction and the product's sdmId as ItemID.
     */
    public final void trackOpenCustomization(ProductDbDto productDbDto, String str) {
        String matchingTestName = this.repository.appComponent.prefManager.getMatchingTestName();
        if (!CartTextUtils.isEmpty(matchingTestName) && productDbDto != null) {
            Bundle bundleOf = CommonUtils.bundleOf("EventCategory", "OpenCustomization", "EventLabel", str);
            bundleOf.putString("EventAction", matchingTestName);
            bundleOf.putInt("ItemID", productDbDto.getSdmId());
            AnalyticsTracker.logEvent("ABTest", str, bundleOf);
        }
    }

    /**
     * For selected links 12 (qty 2) and 15 (qty 1) the detail reads "ID: 12 Product_Qty: 2, ID: 15
     * Product_Qty: 1, 2", the count of selected links coming last. A null map logs "Proceed" with
     * a null detail, while an empty map logs "Done" with detail "0".
     */
    public final void trackDoneAddOns(HashMap<Integer, ProductLinks> hashMap, ProductDbDto productDbDto, String screenName) {
        String label = CartRepository.buildProductLabel(productDbDto);
        StringBuilder sb = new StringBuilder();
        String sb2 = null;
        if (hashMap != null) {
            int i = 0;
            for (Map.Entry<Integer, ProductLinks> entry : hashMap.entrySet()) {
                ProductLinks productLinks = entry.getValue();
                if (productLinks != null && productLinks.getSelected() == 1) {
                    sb.append(String.format(Locale.ENGLISH, "ID: %d Product_Qty: %d, ", Integer.valueOf(productLinks.getId()), Integer.valueOf(productLinks.getSelectionQty())));
                    i++;
                }
            }
            sb2 = sb.append(i).toString();
        }
        AnalyticsTracker.logMenuEvent(hashMap == null ? "Proceed" : "Done", label, sb2, screenName);
        OrderEvents.logEvent(productDbDto, hashMap != null ? "Done" : "Proceed");
    }

    public final void saveCustomization(Customization customization, ProductDbDto productDbDto, String action, String label) {
        CartRepository.saveCustomizationEvent(customization, productDbDto, action, label);
    }

    /**
     * The menu impression is logged even for a null product, but AddOnViewed only when the product
     * is non-null.
     */
    public final void trackMenuImpression(ProductDbDto productDbDto, String screenName) {
        AnalyticsTracker.logMenuEvent("ImpressionOnMenu", CartRepository.buildProductLabel(productDbDto), null, screenName);
        if (productDbDto != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("PRODUCTID", Integer.valueOf(productDbDto.getId()));
            hashMap.put("ProductName", productDbDto.getName());
            App.analytics.logEvent("AddOnViewed", hashMap);
        }
    }

    /**
     * trackAddToCart, trackProductAdded and trackAddOnSelection all pass through here, so all four
     * log the same OriginalVsSpicy event with category SelectedVariant.
     */
    public final void trackVariantSelected(int productId, String name, String action, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", action);
        bundle.putString("EventCategory", "SelectedVariant");
        bundle.putString("EventLabel", name);
        bundle.putString("ProductID", String.valueOf(productId));
        AnalyticsTracker.logEvent("OriginalVsSpicy", screen, bundle);
    }

    public final void trackAddToCart(int id, String name, String action, String screen) {
        trackVariantSelected(id, name, action, screen);
    }

    public final void trackProductAdded(int id, String name, String action, String screen) {
        trackVariantSelected(id, name, action, screen);
    }

    public final void trackAddOnSelection(int id, String name, String action, String screen) {
        trackVariantSelected(id, name, action, screen);
    }

    public final void trackScreenViewed(String screen) {
        trackScreenView(screen);
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Starts feeding the menu categories to the menu screen.
     */
    public final void fetchMenu() {
        loadDefaultProfile();
    }

    /**
     * Both dialog texts come from preferences and fall back to the localized make-it-a-meal
     * strings when no value is stored.
     */
    public final String getDialogTitle() {
        return getMakeItMealHeader();
    }

    public final String getDialogSubtitle() {
        return getMakeItMealSubheader();
    }

    public final void trackCustomizationAdded(ProductDbDto productDbDto, Customization customization, String screenName) {
        AnalyticsTracker.logCustomizationEvent(customization, productDbDto, MenuRepository.getStoredString(), screenName);
    }

    public final String getMakeItMealHeader() {
        PrefManager prefManager = this.repository.appComponent.prefManager;
        return prefManager.prefs.getString("MAKE_IT_MEAL_HEADER", AppStrings.instance.forContext(App.context).get(R.string.make_it_a_meal));
    }

    public final String getMakeItMealSubheader() {
        PrefManager prefManager = this.repository.appComponent.prefManager;
        return prefManager.prefs.getString("MAKE_IT_MEAL_SUBHEADER", AppStrings.instance.forContext(App.context).get(R.string.add_extra_joy_to_n_your_meal));
    }

    /**
     * SOCIAL only when a stored user has a non-empty medium; no user, or an empty medium, gives
     * OTP.
     */
    public final String getAuthType() {
        return this.repository.appComponent.prefManager.getUser() != null && !CartTextUtils.isEmpty(this.repository.appComponent.prefManager.getUser().getMedium()) ? "SOCIAL" : "OTP";
    }

    public final SavedAddress getSavedAddress() {
        return this.repository.appComponent.prefManager.getSavedAddress();
    }

    /**
     * Removes the earlier quantity source before adding the new one, and stores the new one so
     * that the next call can remove it.
     */
    public final void observeCartQuantity() {
        LiveData previousSource = this.cartQuantitySource;
        MediatorLiveData<Event<Integer>> quantityLiveData = this.cartQuantityLiveData;
        quantityLiveData.removeSource(previousSource);
        CartDao cartDao = (CartDao) this.repository.appComponent.database.categoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(quantity) FROM t_cart", 0);
        quantityLiveData.addSource(this.cartQuantitySource = cartDao.db.getInvalidationTracker().createLiveData(new String[]{"t_cart"}, false,
                new CartQuantityQuery(cartDao, query)), new CartQuantityObserver(this, 10));
    }

    /**
     * A quantity of 0 or less removes the customization and posts nothing. Otherwise, selected
     * links are merged into the customization and their total moves both prices: up on an
     * increase, down on a decrease. A finalPrice of 0 or less is replaced by the new selling
     * price. With selling price 20, final price 0 and a links total of 6 on an increase, both
     * become 26; with final price 18, it becomes 24.
     */
    public final synchronized void updateCartQuantity(float sellingPrice, float finalPrice, QuantityChange quantityChange, ProductDbDto productDbDto, Customization customization, List<Cart> carts, HashMap<Integer, ProductLinks> productCart, String cartIdLst) {
        if (quantityChange.getQuantity() <= 0) {
            this.repository.removeCustomization(customization, productDbDto);
        } else {
            if (productCart != null) {
                customization = mergeCustomization(customization, productDbDto, productCart);
                if (quantityChange.isIncreased()) {
                    sellingPrice += calculateLinksTotal(productCart);
                    finalPrice = finalPrice > 0.0f ? finalPrice + calculateLinksTotal(productCart) : sellingPrice;
                } else {
                    sellingPrice -= calculateLinksTotal(productCart);
                    finalPrice = finalPrice > 0.0f ? finalPrice - calculateLinksTotal(productCart) : sellingPrice;
                }
                // Logs the add-ons event only when links were supplied, before the cart itself is
                // written.
                CartRepository.saveCustomizationEvent(customization, productDbDto, "AddsAddOnsInCart", cartIdLst);
            }
            this.repository.updateCart(sellingPrice, finalPrice, productDbDto, quantityChange, customization, carts, cartIdLst);
            // setValue has to run on the main thread, so this method must be called from there.
            this.cartItemEventLiveData.setValue(new Event<>(productDbDto));
        }
    }

    /**
     * Logs nothing for an empty list. Otherwise each product becomes an item bundle with a 1-based
     * index, priced by its customization's selling price, then by a special price above 0, then by
     * its final price. All the bundles then go into one view_item_list event.
     */
    public final void trackItemListView(String itemListName, ArrayList arrayList) {
        if (arrayList.size() > 0) {
            String storedString = MenuRepository.getStoredString();
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                String listName = "";
                float price;
                if (((ProductUiDto) arrayList.get(i)).getCustomization() == null) {
                    if (((ProductUiDto) arrayList.get(i)).getProductDbDto().getSpecialPrice() > 0.0f) {
                        price = ((ProductUiDto) arrayList.get(i)).getProductDbDto().getSpecialPrice();
                    } else {
                        price = ((ProductUiDto) arrayList.get(i)).getProductDbDto().getFinalPrice();
                    }
                } else {
                    price = ((ProductUiDto) arrayList.get(i)).getCustomization().getCustomizationUiDtoV1().getSellingPrice();
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(((ProductUiDto) arrayList.get(i)).getProductDbDto().getId()));
                bundle.putString("item_name", ((ProductUiDto) arrayList.get(i)).getProductDbDto().getName());
                bundle.putString("item_category", String.valueOf(((ProductUiDto) arrayList.get(i)).getProductDbDto().getCatId()));
                bundle.putString("item_brand", "examplebrand");
                bundle.putDouble("price", price);
                bundle.putString("currency", storedString);
                if (itemListName != null) {
                    listName = itemListName;
                }
                bundle.putString("item_list_name", listName);
                bundle.putLong("index", i + 1L);
                arrayList2.add(bundle);
                ((ProductUiDto) arrayList.get(i)).getProductDbDto().getId();
                ((ProductUiDto) arrayList.get(i)).getProductDbDto().getName();
                // A failure while logging one LTO impression is swallowed, so the loop goes on and
                // the list event is still logged.
                try {
                    if (((ProductUiDto) arrayList.get(i)).getProductDbDto().getLimitedOffer() == 1) {
                        AnalyticsTracker.logImpressionEvent("ViewedLTOProduct", "MenuScreen", String.format(Locale.ENGLISH, "%d, %s, %s", Integer.valueOf(((ProductUiDto) arrayList.get(i)).getProductDbDto().getId()), ((ProductUiDto) arrayList.get(i)).getProductDbDto().getName(), Float.valueOf(price)), DateUtils2.getCurrentTimestamp());
                    }
                } catch (Exception ignored) {
                }
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("currency", storedString);
            bundle2.putParcelableArrayList("items", arrayList2);
            bundle2.putString("item_list_name", itemListName == null ? "" : itemListName);
            AnalyticsTracker.logEvent("view_item_list", "Menu", bundle2);
        }
    }

    /**
     * Counts the saved addresses for the current country slug in upper case and reruns whenever
     * t_address changes; the earlier count source is removed first so that only one feeds the
     * checkout model.
     */
    public final void observeAddressCount() {
        LiveData previousSource = this.addressCountSource;
        MediatorLiveData<AddressCheckoutModel> checkoutLiveData = this.addressCheckoutLiveData;
        if (previousSource != null) {
            checkoutLiveData.removeSource(previousSource);
        }
        AddressDao2 addressDao = this.repository.appComponent.database.addressDao();
        PrefManager.getInstance();
        String country = PrefManager.getCountrySlug().toUpperCase();
        AddressDaoImpl addressDaoImpl = (AddressDaoImpl) addressDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM t_address WHERE country=?", 1);
        if (country == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        checkoutLiveData.addSource(this.addressCountSource = addressDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_address"}, false,
                new AddressCountQuery(addressDaoImpl, query)), new AddressCountObserver());
    }

    /**
     * Deletes on the io scheduler without waiting; nothing is posted when it finishes.
     */
    public final void deleteCustomization(Customization customization) {
        MultiTask2 action = new MultiTask2(4, this.repository, customization);
        Completable task = new CompletableFromAction(action).subscribeOn(RxSchedulers.io);
        CompletionAction onComplete = new CompletionAction(15);
        ErrorConsumer onError = new ErrorConsumer(20);
        task.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    public final void setAddOnVisible(boolean visible) {
        this.addOnAddedEvent.setValue(new Event<>(visible));
    }

    /**
     * An Address is saved as the delivery address and a Store as the store address, both through
     * the parent class's repository; other objects save nothing. In every case the checkout model
     * is then given whatever address is saved now.
     */
    public final void setDeliveryTarget(Object target) {
        if (target instanceof Address) {
            super.repository.saveDeliveryAddress((Address) target);
        } else if (target instanceof Store) {
            super.repository.saveStoreAddress((Store) target);
        }
        this.checkoutViewsModel.setAddressRequest(this.repository.appComponent.prefManager.getSavedAddress());
    }

    public final void dontAskAgain(ProductDbDto productDbDto, String screenName) {
        // apply() writes the flag in the background, but later reads through the same preferences
        // already see it.
        this.repository.appComponent.prefManager.prefs.edit().putBoolean("DO_NOT_ASK", true).apply();
        AnalyticsTracker.logMenuEvent("Don’t_Ask_Again", CartRepository.buildProductLabel(productDbDto), null, screenName);
        OrderEvents.logEvent(productDbDto, "Don’tAskAgain");
    }

    /**
     * With make-a-meal turned off, add-on options are stripped from the product before it is
     * posted, and unlike openCustomizationCart this method doesn't check the product for null
     * first. The reset flag and the option list go into the posted object as well.
     */
    public final void openCustomizationDetail(ProductDbDto productDbDto, Customization customization, List list, ArrayList arrayList, boolean reset) {
        if (!PrefManager.getInstance().isMakeMealEnabled()) {
            AppUtils2.removeAddonOptions(productDbDto);
        }
        DetailProductCustomizationCart detailProductCustomizationCart = new DetailProductCustomizationCart();
        detailProductCustomizationCart.setCart(list);
        detailProductCustomizationCart.setCustomization(customization);
        detailProductCustomizationCart.setProductDbDto(productDbDto);
        detailProductCustomizationCart.isReset(reset);
        detailProductCustomizationCart.setCustomizationDetailRawInterfaces(arrayList);
        this.customizationCartLiveData.setValue(detailProductCustomizationCart);
    }

    /**
     * selectProduct, addBundleToCart and changeQuantity only forward to openCustomizationCart,
     * openCustomizationDetail and updateCartQuantity.
     */
    public final void selectProduct(ProductDbDto productDbDto, Customization customization, List<Cart> carts) {
        openCustomizationCart(productDbDto, customization, carts);
    }

    public final void addBundleToCart(ProductDbDto productDbDto, Customization customization, List<Cart> carts, ArrayList<BundleProductOptions> options, boolean reset) {
        openCustomizationDetail(productDbDto, customization, carts, options, reset);
    }

    public final void changeQuantity(float sellingPrice, float finalPrice, QuantityChange quantityChange, ProductDbDto productDbDto, Customization customization, List<Cart> carts, HashMap<Integer, ProductLinks> productCart, String cartIdLst) {
        updateCartQuantity(sellingPrice, finalPrice, quantityChange, productDbDto, customization, carts, productCart, cartIdLst);
    }

    /**
     * Posts the product, customization and cart rows without a reset flag or option list, and
     * skips the add-on stripping for a null product.
     */
    public final void openCustomizationCart(ProductDbDto productDbDto, Customization customization, List<Cart> carts) {
        if (!PrefManager.getInstance().isMakeMealEnabled() && productDbDto != null) {
            AppUtils2.removeAddonOptions(productDbDto);
        }
        DetailProductCustomizationCart detailProductCustomizationCart = new DetailProductCustomizationCart();
        detailProductCustomizationCart.setCart(carts);
        detailProductCustomizationCart.setCustomization(customization);
        detailProductCustomizationCart.setProductDbDto(productDbDto);
        this.customizationCartLiveData.setValue(detailProductCustomizationCart);
    }
}
