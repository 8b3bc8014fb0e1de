/*
 * Builds and drives the cart screen's RecyclerView. submitItems assembles one flat list of rows
 * and hands it to ListAdapter, which diffs it against the previous list through the supplied
 * callback. The rows are cart lines, then optional free-items, instruction, go-green, add-on,
 * explore, coupon, billing and earning rows. onCreateViewHolder picks a view holder from the
 * numeric view type each row reports, and onBindViewHolder feeds it the row plus adapter-wide
 * state such as couponCode, loyaltyStatus and cartValidationResModel. The adapter is also the
 * listener for every view holder, and it forwards their callbacks to the listener cast to
 * CartFragment, whose view models change quantities, open customization and check limited offers,
 * so that listener must be a CartFragment.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.CategoryCondition;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.PotentialEarningItem;
import com.sydevan.me.data.model.PromoCouponHeader;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartBillingViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CouponValidationCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.GoGreenViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.OptionalGoGreenViewHolder;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.CartDiffCallback;
import app.core.common.shared.support.internal.ListItem;

/**
 * Implements each view holder's listener interface so every holder can take this adapter in its
 * constructor; positions handed back by the holders are adapter positions into getCurrentList().
 */
public final class CartAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> implements CartMenuItemViewHolder.CartItemListener,
        CouponValidationCartViewHolder.CartValidationListener, ExploreMenuCartViewHolder.ExploreMenuCartListener,
        ApplyCouponCartViewHolder.ApplyCouponCartListener, CompleteMealCartViewHolder.CompleteMealCartListener,
        OptionalGoGreenViewHolder.GoGreenListener, CartInstructionsViewHolder.CartInstructionsListener, CartBillingViewHolder.OnDiscountListener, GoGreenViewHolder.GoGreenListener, LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener {

    public List<ListItem> items;

    /**
     * Declares no methods; every callback reaches the screen by casting the stored instance to
     * CartFragment, so this interface serves only as the constructor's parameter type.
     */
    public interface CartAdapterListener {

    }

    /**
     * Cast to CartFragment in most callbacks below to reach its view models, views and its own
     * listener.
     */
    public final CartAdapterListener listener;

    /**
     * Read by the next bind of the explore row and then reset to false by either onBindViewHolder
     * overload, so setting it true affects a single bind only.
     */
    public boolean exploreVisible = false;
    /**
     * Set by submitItems from the discount deal, or else from the deal; it keeps its previous
     * value when the validation model is null or has neither, and is passed to the free-items row
     * on bind.
     */
    public int loyaltyStatus = 0;
    /**
     * Promo text stored by the last submitItems call and bound into both the coupon validation row
     * and the apply-coupon row.
     */
    public String couponCode;
    /**
     * Copied into each new CartBilling row when submitItems runs, so it must hold the wanted fee
     * before that call to show in the billing row.
     */
    public float billingFee;
    /**
     * Bound into the coupon validation and apply-coupon rows; submitItems has a parameter of the
     * same name and does not write it to this field, so this field must be assigned directly for
     * those rows to see a newer model.
     */
    public CartValidationResModel cartValidationResModel;
    public AddOnsCartItem addOnsCartItem;
    /**
     * Stored by submitItems and passed to the apply-coupon and explore rows on every bind.
     */
    public boolean showLoyaltyWidget;

    /**
     * The diff callback decides which rows changed between submitted lists, so it governs which
     * holders get rebound after submitList.
     */
    public CartAdapter(CartDiffCallback diffCallback, CartAdapterListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * Builds a fresh CartUiDto around a new Cart that copies the source line's fields, and appends
     * it to cartItems. Every element of totalItems must be a CartUiDto, because the ribbon scan
     * below casts each one. The loyalty coupon status is among the copied fields.
     */
    public static void copyCartWithRibbon(int position, List<? extends ListItem> totalItems, boolean discountRibbon, ArrayList<ListItem> cartItems) {
        // The new wrapper and Cart are separate objects, so setting the ribbon on the copy leaves
        // the source line in totalItems unchanged.
        CartUiDto itemList = new CartUiDto();
        Cart cart = new Cart();

        // Each field below is read from the line at position and written to the new Cart in turn;
        // position must be a valid index into totalItems.
        boolean isShowDetails = ((CartUiDto) totalItems.get(position)).getCart().isShowDetails();
        cart.setShowDetails(isShowDetails);

        int cartTableProductId = ((CartUiDto) totalItems.get(position)).getCart().getCartTableProductId();
        cart.setCartTableProductId(cartTableProductId);

        int id = ((CartUiDto) totalItems.get(position)).getCart().getId();
        cart.setId(id);

        Customization customization = ((CartUiDto) totalItems.get(position)).getCart().getCustomization();
        cart.setCustomization(customization);

        boolean cartNotAvailable = ((CartUiDto) totalItems.get(position)).getCart().isNotAvailable();
        cart.setNotAvailable(cartNotAvailable);

        String langMenuIdCatIdProductId = ((CartUiDto) totalItems.get(position)).getCart().getLangMenuIdCatIdProductId();
        cart.setLangMenuIdCatIdProductId(langMenuIdCatIdProductId);

        String langMenuIdProductId = ((CartUiDto) totalItems.get(position)).getCart().getLangMenuIdProductId();
        cart.setLangMenuIdProductId(langMenuIdProductId);

        float originalPrice = ((CartUiDto) totalItems.get(position)).getCart().getOrignalPrice();
        cart.setOrignalPrice(originalPrice);

        float sellingPrice = ((CartUiDto) totalItems.get(position)).getCart().getSellingPrice();
        cart.setSellingPrice(sellingPrice);

        ProductDbDto dto = ((CartUiDto) totalItems.get(position)).getCart().getProductDbDto();
        cart.setProductDbDto(dto);

        int quantity = ((CartUiDto) totalItems.get(position)).getCart().getQuantity();
        cart.setQuantity(quantity);

        int prodId = ((CartUiDto) totalItems.get(position)).getCart().getProdId();
        cart.setProdId(prodId);

        int productId = ((CartUiDto) totalItems.get(position)).getCart().getProductId();
        cart.setProductId(productId);

        int isDiscountItem = ((CartUiDto) totalItems.get(position)).getCart().getIsDiscountItem();
        cart.setIsDiscountItem(isDiscountItem);

        float discount = ((CartUiDto) totalItems.get(position)).getCart().getDiscount();
        cart.setDiscount(discount);

        int loyaltyCouponStatus = ((CartUiDto) totalItems.get(position)).getCart().getLoyaltyCouponStatus();
        cart.setLoyaltyCouponStatus(loyaltyCouponStatus);

        // no ribbon as soon as any cart line is already a discount item
        boolean flag = false;
        // The scan covers the whole list, not only the copied line, and runs again for every
        // copied line. For example, with three lines where the second has isDiscountItem 1, all
        // three copies get no ribbon even when discountRibbon is true.
        for (ListItem item : totalItems) {
            if ((((CartUiDto) item).getCart().getIsDiscountItem() == 1)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            cart.setDiscountRibbon(false);
        } else {
            cart.setDiscountRibbon(discountRibbon);
        }

        // The wrapper's own ProductDbDto is taken from the source wrapper, separately from the
        // product stored on its Cart.
        itemList.setCart(cart);
        itemList.setProductDbDto(((CartUiDto) totalItems.get(position)).getProductDbDto());
        // Appending keeps cartItems in the order the caller walks the source positions, which is
        // how submitItems keeps services aligned with items.
        cartItems.add(itemList);

    }

    @Override
    public void onImageClick(int position) {
        // Only logs the tapped position; no navigation happens here.
        Log.d("a", "onCartMenuItemClicked: " + position + "   ");
    }

    @Override
    public void onQuantityChanged(int position, QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback) {

        // An increase of a limited-offer product goes through the view model's limit check, which
        // answers through quantityCallback; any other increase succeeds at once.
        if (quantityChange.getQuantity() > 0 && quantityChange.isIncreased()) {
            // An out-of-range position leaves quantityCallback uncalled, so the holder gets
            // neither success nor failure.
            if (position > -1 && position < getCurrentList().size()) {
                CartUiDto menuUiModel = (CartUiDto) getItem(position);
                // Casts the row to CartUiDto, so this callback may only come from a cart line row.
                if (menuUiModel.getCart().getProductDbDto().getLimitedOffer() == 1) {
                    int quantity = quantityChange.getQuantity();
                    ProductDbDto productDbDto = menuUiModel.getCart().getProductDbDto();
                    ((CartFragment) listener).loyaltyOfferViewModel.checkLtoLimit(quantity, productDbDto, quantityCallback, "CartScreen");
                } else {
                    quantityCallback.onSuccess();
                }
            }
        } else if (quantityChange.getQuantity() >= 0 && !quantityChange.isIncreased()) {
            quantityCallback.onSuccess();
        }
    }

    @Override
    public void onCustomizationChanged(int position, Customization customization, ProductDbDto productDbDto, ArrayList customizationDetailRawInterfaces, boolean isReset) {
        // Only cart line rows open customization; any other row type at position is ignored.
        if (getItem(position) instanceof CartUiDto) {
            ArrayList<Cart> cartsList = new ArrayList<>();
            Cart cart = ((CartUiDto) getItem(position)).getCart();

            // Gathers every cart entry whose cartTableProductId equals the product's id, so all
            // lines of the same product reach the customization screen together.
            for (ListItem item : getCurrentList()) {
                if (item instanceof CartUiDto) {
                    CartUiDto cartUiDto = (CartUiDto) item;
                    if (cartUiDto.getCart().getCartTableProductId() == productDbDto.getId()) {
                        Cart cart1 = cartUiDto.getCart();
                        cartsList.add(cart1);
                    }
                }
            }

            int cartId = cart.getId();
            CartFragment fragment = (CartFragment) listener;

            // work on copies so the cart entries stay untouched while customizing
            ProductDbDto productCopy = null;
            Customization customizationCopy = null;
            // A failed clone is only logged; if the product copy stays null, nothing below runs
            // and customization does not open.
            try {
                if (productDbDto != null) {
                    productCopy = (ProductDbDto) productDbDto.clone();
                }
                if (customization != null) {
                    customizationCopy = customization.clone();
                }
            } catch (Exception exception) {
                Log.e("CART", "Other Exception " + exception.getMessage());
            }

            if (productCopy != null) {
                ProductDetailViewModel viewModel = fragment.loyaltyOfferViewModel;
                // Product preparation runs on the copy unless the preference says it is skipped,
                // so the cart's own product is never prepared here.
                if (!PrefManager.getInstance().isProductPreparationSkipped()) {
                    AppUtils2.prepareProduct(productCopy);
                }
                DetailProductCustomizationCart customizationCart = new DetailProductCustomizationCart();
                customizationCart.setCart(cartsList);
                customizationCart.setCustomization(customizationCopy);
                customizationCart.setProductDbDto(productCopy);
                customizationCart.isReset(isReset);
                customizationCart.setCartId(cartId);
                customizationCart.setCustomizationDetailRawInterfaces(customizationDetailRawInterfaces);
                // Publishes the request through the detail view model's LiveData, without the
                // Event wrapper that onEditItem uses for the cart view model.
                viewModel.customizationCartLiveData.setValue(customizationCart);
                AnalyticsTracker.logCustomizationEvent(customizationCopy, productCopy, MenuRepository.getStoredString(), null);
                // Marked open only after the request is published and logged.
                fragment.listener.setCustomizationOpen(true);
            }
        }
    }

    @Override
    public void onItemQuantityChanged(int position, QuantityChange quantityChange) {
        // Positions outside the current list are ignored; inside it, the row must be a cart line
        // because of the cast.
        if (position > -1 && position < getCurrentList().size()) {
            CartUiDto menuUiModel = (CartUiDto) getItem(position);
            ProductDbDto productDbDto = menuUiModel.getCart().getProductDbDto();
            Customization customization = menuUiModel.getCart().getCustomization();
            Cart cart = menuUiModel.getCart();
            int itemViewType = getItem(position).getItemViewType();
            ((CartFragment) listener).cartViewModel.changeQuantity(cart, customization, productDbDto, quantityChange);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        // Positions come from the whole adapter list, while fragment.cartItems holds cart lines
        // only. A leading PromoCouponHeader therefore shifts the index down by one; with the
        // header at 0, a tap on row 3 removes cartItems entry 2.
        List<ListItem> data = new ArrayList<>(getCurrentList());
        if(data.size()>0 && data.get(0) instanceof PromoCouponHeader){
            position--;
        }
        CartFragment fragment = (CartFragment) listener;
        // A negative position, including 0 after the header shift, removes nothing.
        if (position >= 0) {
            List<CartUiDto> cartItems = fragment.cartItems;
            if (cartItems != null && cartItems.size() > 0) {
                CartUiDto cartUiDto = fragment.cartItems.get(position);
                CartScreenViewModel cartViewModel = fragment.cartViewModel;
                // Removal is requested as a change to quantity 0, not increased, with no
                // customization.
                QuantityChange quantityChange = new QuantityChange(0, false);
                ProductDbDto productDbDto = cartUiDto.getCart().getProductDbDto();
                cartViewModel.changeQuantity(cartUiDto.getCart(), null, productDbDto, quantityChange);
                try {
                    // Tracked only for limited-offer products whose product quantity is above
                    // zero; the price sent is final price times cart quantity, so 12.5 with
                    // quantity 2 reports 25.0.
                    if (cartUiDto.getCart().getProductDbDto().getLimitedOffer() == 1
                            && cartUiDto.getCart().getProductDbDto().getQty() > 0) {
                        AnalyticsTracker.trackEvent("ClickedRemoveItemNotAvailable", "CartScreen", null,
                                "ID:" + cartUiDto.getCart().getProductDbDto().getId() + ", Qty:" + cartUiDto.getCart().getQuantity()
                                + ", Price:"
                                + cartUiDto.getCart().getProductDbDto().getFinalPrice() * cartUiDto.getCart().getQuantity(),
                                DateUtils2.getCurrentTimestamp());
                    }
                } catch (Exception exception) {
                    // tracking failures must not affect the removal
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row reports its own type, which must be one of the cases 0 to 10 in
        // onCreateViewHolder or creation throws.
        return getCurrentList().get(position).getItemViewType();
    }

    /**
     * Called by a cart row when its limited offer ends; checkout is disabled on the fragment.
     */
    @Override
    public void onLimitedOfferExpired() {
        ((CartFragment) listener).disableCheckout();
    }

    @Override
    public void onEditItem(int position) {
        // Negative positions and non-cart rows do nothing.
        if(position >= 0) {
            if (getItem(position) instanceof CartUiDto) {
                ArrayList<Cart> cartsList = new ArrayList<>();
                Cart cart = ((CartUiDto) getItem(position)).getCart();
                ProductDbDto productDbMain = ((CartUiDto) getItem(position)).getProductDbDto();

                if (productDbMain == null || cart.getIsDiscountItem() == 1) {// discount items and missing products fall back to the cart's product
                    productDbMain = ((CartUiDto) getItem(position)).getCart().getProductDbDto();
                }

                // Collects every cart entry for the same product id, matching the gathering in
                // onCustomizationChanged but keyed on the product chosen above.
                for (ListItem item : getCurrentList()) {
                    if (item instanceof CartUiDto) {
                        CartUiDto cartUiDto = (CartUiDto) item;
                        if (cartUiDto.getCart().getCartTableProductId() == productDbMain.getId()) {
                            Cart cart1 = cartUiDto.getCart();
                            cartsList.add(cart1);
                        }
                    }
                }

                Customization customization;
                // A failed clone leaves customization null, and editing still opens without one.
                if(((CartUiDto) getItem(position)).getCart().getCustomization() != null) {
                    try {
                        customization = ((CartUiDto) getItem(position)).getCart().getCustomization().clone();
                    } catch (CloneNotSupportedException | NullPointerException exception) {
                        customization = null;
                    }
                }else{
                    customization = null;
                }
                int cartId = cart.getId();

                CartFragment fragment = (CartFragment) listener;
                // Because && binds tighter than ||, the inside check applies to "configurable"
                // only; "bundle" and "bundle_group" always open for editing, and every other type
                // opens nothing.
                if (productDbMain.getTypeId().equals("bundle_group") || productDbMain.getTypeId().equals("bundle")
                        || productDbMain.getTypeId().equals("configurable") && productDbMain.getInSide() == 1) {
                    CartScreenViewModel cartViewModel = fragment.cartViewModel;
                    DetailProductCustomizationCart customizationCart = new DetailProductCustomizationCart();
                    customizationCart.setCart(cartsList);
                    customizationCart.setCustomization(customization);
                    customizationCart.setProductDbDto(productDbMain);
                    customizationCart.setCartId(cartId);
                    // Wrapped in Event and sent through the cart view model, not the detail view
                    // model used by onCustomizationChanged.
                    cartViewModel.customizeCartEvent.setValue(new Event<>(customizationCart));
                    AnalyticsTracker.logCustomizationEvent(customization, productDbMain, MenuRepository.getStoredString(), null);
                    fragment.listener.setCustomizationOpen(true);
                }
            }
        }
    }

    @Override
    public void onEditDismissed() {
        // Forwards only while the fragment is attached to an activity and has its own listener;
        // the dismissal then opens the explore menu.
        if (((CartFragment) listener).getActivity() != null) {
            if (((CartFragment) listener).listener != null)
                ((CartFragment) listener).listener.onExploreMenuClicked();
        }
    }

    /**
     * Hides the fragment's saved label directly.
     */
    public void hideSavedLabel() {
        ((CartFragment)listener).tvSaved.setVisibility(View.GONE);
    }

    @Override
    public void toggleDetails(int position) {
        // Works on a copy because ListAdapter ignores a resubmission of the list instance it
        // already holds.
        List<ListItem> data = new ArrayList<>(getCurrentList());
        List<ListItem> totalItems = new ArrayList<>();

        int size = data.size();
        if (size > 0) {
            int headerPos = 0;
            // A coupon validation row, view type 2, at the top shifts cart line indices by one.
            if(data.get(0).getItemViewType()== 2) { headerPos =1; }
            // totalItems keeps cart lines, type 0, and free-items rows in their list order, so its
            // indices line up with the adapter positions after any header.
            for (ListItem item : data) {
                if(item.getItemViewType() == 0)
                    totalItems.add((CartUiDto) item); //getting only menuItem
                else if(item instanceof FreeItems){
                    totalItems.add((FreeItems)item); //getting only menuItem
                }
            }
            // With a header present, position 1 maps to totalItems index 0, the first cart line,
            // which sits at position 1 in data too.
            if((position-headerPos) >=0 && (position-headerPos)<totalItems.size()) {
                ListItem items = totalItems.get(position-headerPos);
                if (items instanceof CartUiDto) {
                    // Builds a new wrapper and Cart instead of mutating the shown one, so the
                    // entry in the previous list stays as it was when the two lists are diffed.
                    CartUiDto menuUiModel = new CartUiDto();

                    Cart cart = new Cart();
                    CartUiDto tempCartUiDto = ((CartUiDto) items);
                    // The only field that differs from the source: details visibility is inverted.
                    boolean isShowDetails = !tempCartUiDto.getCart().isShowDetails();
                    cart.setShowDetails(isShowDetails);

                    int cartTableProductId = tempCartUiDto.getCart().getCartTableProductId();
                    cart.setCartTableProductId(cartTableProductId);

                    int id = tempCartUiDto.getCart().getId();
                    cart.setId(id);

                    Customization customization = tempCartUiDto.getCart().getCustomization();
                    cart.setCustomization(customization);

                    boolean cartNotAvailable = tempCartUiDto.getCart().isNotAvailable();
                    cart.setNotAvailable(cartNotAvailable);

                    String langMenuIdCatIdProductId = tempCartUiDto.getCart().getLangMenuIdCatIdProductId();
                    cart.setLangMenuIdCatIdProductId(langMenuIdCatIdProductId);

                    String langMenuIdProductId = tempCartUiDto.getCart().getLangMenuIdProductId();
                    cart.setLangMenuIdProductId(langMenuIdProductId);

                    float originalPrice = tempCartUiDto.getCart().getOrignalPrice();
                    cart.setOrignalPrice(originalPrice);

                    float sellingPrice = tempCartUiDto.getCart().getSellingPrice();
                    cart.setSellingPrice(sellingPrice);

                    ProductDbDto dto = tempCartUiDto.getCart().getProductDbDto();
                    cart.setProductDbDto(dto);

                    int quantity = tempCartUiDto.getCart().getQuantity();
                    cart.setQuantity(quantity);

                    int prodId = tempCartUiDto.getCart().getProdId();
                    cart.setProdId(prodId);

                    int productId = tempCartUiDto.getCart().getProductId();
                    cart.setProductId(productId);

                    // Unlike copyCartWithRibbon, the existing ribbon value is kept as it is.
                    boolean discountRibbon = tempCartUiDto.getCart().isDiscountRibbon();
                    cart.setDiscountRibbon(discountRibbon);

                    int isDiscountItem = tempCartUiDto.getCart().getIsDiscountItem();
                    cart.setIsDiscountItem(isDiscountItem);

                    float discount = tempCartUiDto.getCart().getDiscount();
                    cart.setDiscount(discount);

                    int loyaltyCouponStatus = tempCartUiDto.getCart().getLoyaltyCouponStatus();
                    cart.setLoyaltyCouponStatus(loyaltyCouponStatus);

                    menuUiModel.setCart(cart);
                    menuUiModel.setProductDbDto(tempCartUiDto.getProductDbDto());

                    // The replacement goes at the adapter position, not the totalItems index.
                    data.remove(position);
                    data.add(position, menuUiModel);
                }else if (items instanceof FreeItems) {
                    // The free-items row stays the object it was built from, with all its entries,
                    // and has showDetails inverted.
                    FreeItems itemList = (FreeItems) items;
                    boolean isShowDetails = !((FreeItems)items).isShowDetails();
                    itemList.setShowDetails(isShowDetails);
                    data.remove(position);
                    data.add(position, itemList);
                }
            }
            // Submitted even when the position was out of range, in which case an unchanged copy
            // is resubmitted.
            submitList(data);
        }
    }

    public void scrollToInstructions() {
        List<ListItem> data = new ArrayList<>(getCurrentList());
        for (ListItem model : data) {
            // Finds the first instruction row, view type 7, scrolls it into view 20 pixels from
            // the top, and stops.
            if (model.getItemViewType() == 7) {
                int i = data.indexOf(model);
                LinearLayoutManager layoutManager = (LinearLayoutManager) ((CartFragment) listener).rvCart.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 20);
                }
                break;
            }
        }
    }

    public void submitItems(List<CartUiDto> items,
                            AddOnsCartItem addOnsCartItem,
                            String promoText,
                            CartValidationResModel cartValidationResModel,
                            FreeItems freeItems,
                            AddInstructionModel addInstructionModel,
                            GoGreenConfig goGreenConfig,
                            OptionalGoGreenConfig optionalGoGreenConfig,
                            boolean showLoyaltyWidget,
                            LoyaltyPotentialEarningResponse response) {
        // Stored before any row is built, so the rows bound after this submission use the new
        // values.
        this.couponCode = promoText;
        this.showLoyaltyWidget = showLoyaltyWidget;
        // The discount deal's loyalty status takes priority over the deal's.
        if (cartValidationResModel != null) {
            if (cartValidationResModel.getDiscountDeal() != null)
                loyaltyStatus = cartValidationResModel.getDiscountDeal().getLoyaltyStatus();
            else if (cartValidationResModel.getDeal() != null)
                loyaltyStatus = cartValidationResModel.getDeal().getLoyaltyStatus();
        }

        // Marks as unavailable each cart line whose product id appears in the validation's
        // not-available list; this changes the passed-in Cart objects themselves.
        if (cartValidationResModel != null) {
            if (cartValidationResModel.getNotAvailable() != null) {
                for (ProductDbDto prod : cartValidationResModel.getNotAvailable()) {
                    for (CartUiDto cart : items) {
                        if (prod.getId() == cart.getCart().getProductDbDto().getId()) {
                            cart.getCart().setNotAvailable(true);
                        }
                    }
                }
            }
        }

        // Stays true only if every copied line got its expected result: no match for "!=", or a
        // match for "==".
        boolean isAllValuesEquals = true;
        ArrayList<ListItem> services = null;
        if (cartValidationResModel != null) {
            if (cartValidationResModel.getDeal() != null) {
                if (cartValidationResModel.getDeal().getCondition() != null) {
                    if (cartValidationResModel.getDeal().getCondition().size() > 0) {
                        // When the deal has at least one condition, the copies in services replace
                        // items as the cart rows of the list.
                        services = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof CartUiDto) {
                                // only the first "!=" or "==" condition is applied to each item
                                for (CategoryCondition categoryCondition : cartValidationResModel.getDeal().getCondition()) {
                                    if (categoryCondition.getOperator().equals("!=")) {
                                        // The ribbon is set to the match result, though
                                        // copyCartWithRibbon still drops it when any line is a
                                        // discount item.
                                        copyCartWithRibbon(i, items, AppUtils3.matchesCategoryCondition(categoryCondition, items.get(i)), services);
                                        boolean remCondition = AppUtils3.matchesCategoryCondition(categoryCondition, items.get(i));

                                        if (remCondition) {
                                            isAllValuesEquals = false;
                                        }
                                        break;
                                    } else if (categoryCondition.getOperator().equals("==")) {
                                        copyCartWithRibbon(i, items, AppUtils3.matchesCategoryCondition(categoryCondition, items.get(i)), services);
                                        boolean remCondition = AppUtils3.matchesCategoryCondition(categoryCondition, items.get(i));

                                        if (!remCondition) {
                                            isAllValuesEquals = false;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // With two lines under "==" that both match, both ribbons start true, the
                        // flag stays true and both are cleared; if one does not match, the flag
                        // turns false and the matching line keeps its ribbon.
                        if (isAllValuesEquals) {
                            for (int i = 0; i < services.size(); i++) {
                                ((CartUiDto) services.get(i)).getCart().setDiscountRibbon(false);
                            }
                        }
                    }
                }
            }
        }

        // Row order is fixed: cart lines, free items, instructions, go green, optional go green,
        // add-ons, explore, apply coupon, billing, potential earning.
        List<ListItem> totalItems = new ArrayList<>();
        if(services != null){
            totalItems.addAll(services);
        }else if(items != null){
            totalItems.addAll(items);
        }

        // The free-items row appears only when it holds at least one entry.
        if (freeItems != null && freeItems.getFreeItemDbDtoList() != null) {
            if (freeItems.getFreeItemDbDtoList().size() > 0)
                totalItems.add(freeItems);
        }
        if (addInstructionModel != null) {
            totalItems.add(addInstructionModel);
        }
        // Each go-green row appears only when its widget flag equals 1.
        if (goGreenConfig != null) {
            if (goGreenConfig.getGoGreenWidgetEnable() == 1)
                totalItems.add(goGreenConfig);
        }
        if (optionalGoGreenConfig != null) {
            if (optionalGoGreenConfig.getGoGreenWidgetEnable() == 1)
                totalItems.add(optionalGoGreenConfig);
        }

        // The add-ons row appears only when it has at least one add-on.
        if (addOnsCartItem != null) {
            if (addOnsCartItem.getAddOns() != null) {
                if (addOnsCartItem.getAddOns().size() > 0)
                    totalItems.add(addOnsCartItem);
            }
        }
        // The explore and apply-coupon rows are always present, even for an empty cart.
        totalItems.add(new ExploreMenu());
        totalItems.add(new ApplyCoupon());
        // The billing row needs the validation model; it combines its amounts and VAT with
        // billingFee.
        if (cartValidationResModel != null) {
            totalItems.add(new CartBilling(cartValidationResModel.getAmounts(), billingFee, cartValidationResModel.getVat()));
        }
        // The earning row needs the widget flag, a response, an enabled store, estimates switched
        // on and an estimate above zero; intValue drops any fraction, so 12.9 would show as 12.
        if (showLoyaltyWidget && response != null) {
            if (response.isStoreEnabled() && response.getShowEstimates()) {
                if (response.getEarnEstimates() > 0) {
                    totalItems.add(new PotentialEarningItem(response.getEarnEstimates().intValue(), response.getPopUpDesc()));
                }
            }
        }
        // ListAdapter diffs this list against the previous one before applying it, so
        // getCurrentList returns the new rows only after the diff is applied.
        this.submitList(totalItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder, passing this adapter as the listener of
        // every holder.
        switch (viewType) {
            case 0:
                return new CommonMenuCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_cart, parent, false), this);
            case 1:
                return new ExploreMenuCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_explore, parent, false), this);
            case 2:
                return new CouponValidationCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_coupon_validation_info, parent, false), this);
            case 3:
                return new ApplyCouponCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_apply_coupon, parent, false), this);
            case 4:
                return new CompleteMealCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_complete_meal, parent, false), this);
            case 5:
                return new CartBillingViewHolder(CommonUtils.inflateView(parent, R.layout.item_cart_price, parent, false), this);
            case 6:
                return new CommonMenuFreeCartViewHolder(CommonUtils.inflateView(parent, R.layout.item_free_cart, parent, false), this);
            case 7:
                return new CartInstructionsViewHolder(CommonUtils.inflateView(parent, R.layout.item_instructions, parent, false), this);
            case 8: {
                return new GoGreenViewHolder(CommonUtils.inflateView(parent, R.layout.item_go_green, parent, false), this);
            }
            case 9: {
                return new OptionalGoGreenViewHolder(CommonUtils.inflateView(parent, R.layout.item_optional_go_green_container, parent, false), this);
            }
            case 10:
                return new LoyaltyPotentialEarningWidgetViewHolder(CommonUtils.inflateView(parent, R.layout.loyalty_cart_potential_points_view, parent, false), this);
        }
        // Any type outside 0 to 10 fails fast here rather than binding a wrong layout.
        throw new IllegalStateException(AppContextHolder.concat("Unexpected value: ", viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, not the view type; cart line holders get a null payload
        // list here.
        if (holder instanceof CouponValidationCartViewHolder) {
            ((CouponValidationCartViewHolder) holder).bind(cartValidationResModel, couponCode);
        } else if (holder instanceof CommonMenuCartViewHolder) {
            // The row at position must be a CartUiDto for the holder created for view type 0.
            CartUiDto cartUiItem = (CartUiDto) getItem(position);
            ((CommonMenuCartViewHolder) holder).bind(position, cartUiItem.getCart(), cartUiItem.getProductDbDto(), null);
        } else if (holder instanceof CommonMenuFreeCartViewHolder) {
            FreeItems freeUiItem = (FreeItems) getItem(position);
            ((CommonMenuFreeCartViewHolder) holder).bind(false, freeUiItem, loyaltyStatus, null);
        } else if (holder instanceof ApplyCouponCartViewHolder) {
            ((ApplyCouponCartViewHolder) holder).bind(this.couponCode, cartValidationResModel, showLoyaltyWidget);
        } else if (holder instanceof CompleteMealCartViewHolder) {
            ((CompleteMealCartViewHolder) holder).bind((AddOnsCartItem) getItem(position));
        } else if (holder instanceof CartBillingViewHolder) {
            ((CartBillingViewHolder) holder).bind((CartBilling) getItem(position));
        } else if (holder instanceof ExploreMenuCartViewHolder) {
            ((ExploreMenuCartViewHolder) holder).bind(exploreVisible, showLoyaltyWidget);
            // Cleared right after binding so the explore state applies to one bind only.
            exploreVisible = false;
        } else if (holder instanceof CartInstructionsViewHolder) {
            ((CartInstructionsViewHolder) holder).bind((AddInstructionModel) getItem(position));
        } else if (holder instanceof OptionalGoGreenViewHolder) {
            ((OptionalGoGreenViewHolder) holder).bind((OptionalGoGreenConfig) getItem(position));
        } else if (holder instanceof GoGreenViewHolder) {
            ((GoGreenViewHolder) holder).bind((GoGreenConfig) getItem(position));
        } else if (holder instanceof LoyaltyPotentialEarningWidgetViewHolder) {
            ((LoyaltyPotentialEarningWidgetViewHolder) holder).bind((PotentialEarningItem) getItem(position));
        }
    }

    /**
     * RecyclerView calls this three-argument overload, and since it does not call super, the
     * two-argument one runs only when called directly; binding changes belong in both. Payloads
     * reach only the cart line and free-items holders.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof CouponValidationCartViewHolder) {
            ((CouponValidationCartViewHolder) holder).bind(cartValidationResModel, couponCode);
        } else if (holder instanceof CommonMenuCartViewHolder) {
            CartUiDto cartUiItem = (CartUiDto) getItem(position);
            ((CommonMenuCartViewHolder) holder).bind(position, cartUiItem.getCart(), cartUiItem.getProductDbDto(), payloads);
        } else if (holder instanceof CommonMenuFreeCartViewHolder) {
            FreeItems freeUiItem = (FreeItems) getItem(position);
            ((CommonMenuFreeCartViewHolder) holder).bind(false, freeUiItem, loyaltyStatus, payloads);
        } else if (holder instanceof ApplyCouponCartViewHolder) {
            ((ApplyCouponCartViewHolder) holder).bind(this.couponCode, cartValidationResModel, showLoyaltyWidget);
        } else if (holder instanceof CompleteMealCartViewHolder) {
            ((CompleteMealCartViewHolder) holder).bind((AddOnsCartItem) getItem(position));
        } else if (holder instanceof CartBillingViewHolder) {
            ((CartBillingViewHolder) holder).bind((CartBilling) getItem(position));
        } else if (holder instanceof ExploreMenuCartViewHolder) {
            ((ExploreMenuCartViewHolder) holder).bind(exploreVisible, showLoyaltyWidget);
            // Same one-shot reset as in the two-argument overload.
            exploreVisible = false;
        } else if (holder instanceof CartInstructionsViewHolder) {
            ((CartInstructionsViewHolder) holder).bind((AddInstructionModel) getItem(position));
        } else if (holder instanceof GoGreenViewHolder) {
            ((GoGreenViewHolder) holder).bind((GoGreenConfig) getItem(position));
        } else if (holder instanceof OptionalGoGreenViewHolder) {
            ((OptionalGoGreenViewHolder) holder).bind((OptionalGoGreenConfig) getItem(position));
        } else if (holder instanceof LoyaltyPotentialEarningWidgetViewHolder) {
            ((LoyaltyPotentialEarningWidgetViewHolder) holder).bind((PotentialEarningItem) getItem(position));
        }
    }

    @Override
    public void onCurrentListChanged(List<ListItem> previousList, List<ListItem> currentList) {
        // Only delegates to the superclass; nothing in the adapter reacts to the list swap.
        super.onCurrentListChanged(previousList, currentList);
    }

    /**
     * Forwards a tap on the earning widget's terms straight to the fragment's listener.
     */
    @Override
    public void termsConditionClicked() {
        ((CartFragment) listener).listener.termsConditionClicked();
    }

}
