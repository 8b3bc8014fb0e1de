/*
 * Backs the editable cart list: items of the current list are drawn either as free-item rows (view
 * type 6) or as edit rows, and each row's callbacks come back to this adapter. Every change is
 * made by copying the current list, altering the copy and handing it to submitList, so the diff
 * callback decides what redraws. Removed cart lines are recorded in removedItems. Quantity
 * increases of limited-offer products are checked against country-configured per-item and
 * whole-cart limits before the row is told to proceed. The listener is cast to EditCartFragment
 * throughout, which gives access to its view model, host and free-item dialog state.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.FreeItemDbDto;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.EditCartItemType;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.CartDiffCallback;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.ListItem;

public final class EditCartAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> implements
        CartMenuItemViewHolder.CartItemListener, CommonEditCartViewHolder.CartItemListener {
    /**
     * Raw list of Pair(Cart, EditCartItemType.ITEM_REMOVED), one per removed cart row; free-item
     * rows removed through removeItem are not recorded, and nothing in this class reads it back.
     */
    public final ArrayList removedItems = new ArrayList();
    /**
     * Passed unchanged to every bind call; this class never changes it.
     */
    public int viewMode = 0;
    /**
     * Typed as the empty CartActionListener, but every method that uses it casts it to
     * EditCartFragment, so any other implementation fails with a ClassCastException on the first
     * image tap, edit, removal or limited-offer check.
     */
    public final CartActionListener listener;

    public EditCartAdapter(CartActionListener listener) {
        // CartDiffCallback decides which items count as changed each time submitList hands in a
        // new list.
        super(new CartDiffCallback());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item supplies its own view type; onCreateViewHolder only tells 6 apart from every
        // other value.
        return ((ListItem) getCurrentList().get(position)).getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Type 6 gets the free-item layout and holder; every other value gets an edit-row holder,
        // whose bind casts the item to CartUiDto.
        return viewType != 6 ? new CommonEditCartViewHolder(CommonUtils
                .inflateView2(viewGroup, R.layout.item_edit_cart, viewGroup, false), this)
                : new CommonMenuFreeCartViewHolder(CommonUtils.inflateView2(viewGroup, R.layout.item_free_cart, viewGroup, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, and the item is cast to match, so the item at this position
        // must be of the class its view type implies.
        if (holder instanceof CommonMenuFreeCartViewHolder) {
            FreeItems freeItems = (FreeItems) getItem(position);
            ((CommonMenuFreeCartViewHolder) holder)
                    .bind(true, freeItems, viewMode, null);
        } else if (holder instanceof CommonEditCartViewHolder) {
            ((CommonEditCartViewHolder) holder).
                    bind(getItem(position), ((CartUiDto) getItem(position)).getProductDbDto(), viewMode, null, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        if (holder instanceof CommonMenuFreeCartViewHolder) {
            FreeItems freeItems = (FreeItems) getItem(position);
            ((CommonMenuFreeCartViewHolder) holder).
                    bind(true, freeItems, viewMode, null);
        } else if (holder instanceof CommonEditCartViewHolder) {
            ((CommonEditCartViewHolder) holder)
                    .bind(getItem(position), ((CartUiDto) getItem(position)).getProductDbDto(), viewMode, list, position);
        }
    }

    @Override
    public void onImageClick(int position) {
        // Free-item rows show the thumbnail of the first entry in their list, so an empty list
        // throws; the flag passed to ImageDialogListener is true here and false for product rows.
        if (getCurrentList().get(position) instanceof FreeItems) {
            String string = PrefManager.getInstance().getImageBaseUrl() + ((FreeItemDbDto) ((FreeItems) getItem(position)).getFreeItemDbDtoList().get(0)).getImageThumbnail();
            EditCartFragment fragment = (EditCartFragment) this.listener;
            DialogUtils.showImageDialog(fragment.getContext(), new ImageDialogListener(fragment, true, position), string);
            return;
        }
        // Product rows use the thumbnail of the CartUiDto's own ProductDbDto, joined to the image
        // base URL from preferences.
        String string = PrefManager.getInstance().getImageBaseUrl() + (((CartUiDto) getItem(position)).getProductDbDto().getImageThumbnail());

        EditCartFragment fragment = (EditCartFragment) this.listener;
        DialogUtils.showImageDialog(fragment.getContext(), new ImageDialogListener(fragment, false, position), string);
    }

    @Override
    public void toggleDetails(int position) {
        // Works on a copy so the adapter's list is only replaced through submitList.
        ArrayList arrayList = new ArrayList(getCurrentList());
        ArrayList arrayList2 = new ArrayList();
        if (arrayList.size() > 0) {
            // If the first item has view type 2 it is not among the collected rows, so positions
            // are shifted down by one when indexing the filtered list.
            int offset = ((ListItem) arrayList.get(0)).getItemViewType() == 2 ? 1 : 0;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ListItem listItem = (ListItem) it.next();
                // Only type-0 rows and FreeItems are collected, in list order; this filtered list
                // is indexed with position minus offset, while the full copy is changed at
                // position itself.
                if (listItem.getItemViewType() == 0) {
                    arrayList2.add((CartUiDto) listItem);
                } else if (listItem instanceof FreeItems) {
                    arrayList2.add((FreeItems) listItem);
                }
            }
            if (arrayList2.size() > 0) {
                // For example, with a type-2 item first followed by carts A and B, a tap at
                // position 2 gives offset 1 and picks B at index 1 of the filtered list, and B's
                // slot at index 2 of the full copy is replaced.
                ListItem listItem = (ListItem) arrayList2.get(position - offset);
                if (listItem instanceof CartUiDto) {
                    // A fresh CartUiDto and Cart are built with each listed field copied and only
                    // showDetails flipped, so the old item in the current list keeps its state and
                    // the diff callback can compare old against new.
                    CartUiDto cartUi = new CartUiDto();
                    Cart cart = new Cart();
                    cart.setShowDetails(!((CartUiDto) listItem).getCart().isShowDetails());
                    cart.setCartTableProductId(((CartUiDto) listItem).getCart().getCartTableProductId());
                    cart.setId(((CartUiDto) listItem).getCart().getId());
                    cart.setCustomization(((CartUiDto) listItem).getCart().getCustomization());
                    cart.setNotAvailable(((CartUiDto) listItem).getCart().isNotAvailable());
                    cart.setLangMenuIdCatIdProductId(((CartUiDto) listItem).getCart().getLangMenuIdCatIdProductId());
                    cart.setLangMenuIdProductId(((CartUiDto) listItem).getCart().getLangMenuIdProductId());
                    cart.setOrignalPrice(((CartUiDto) listItem).getCart().getOrignalPrice());
                    cart.setSellingPrice(((CartUiDto) listItem).getCart().getSellingPrice());
                    cart.setProductDbDto(((CartUiDto) listItem).getCart().getProductDbDto());
                    cart.setQuantity(((CartUiDto) listItem).getCart().getQuantity());
                    cart.setProdId(((CartUiDto) listItem).getCart().getProdId());
                    cart.setProductId(((CartUiDto) listItem).getCart().getProductId());
                    cart.setIsDiscountItem(((CartUiDto) listItem).getCart().getIsDiscountItem());
                    cart.setDiscount(((CartUiDto) listItem).getCart().getDiscount());
                    cartUi.setCart(cart);
                    cartUi.setProductDbDto(((CartUiDto) listItem).getProductDbDto());
                    // Removing then inserting at the same index keeps the list length and every
                    // other row's position unchanged.
                    arrayList.remove(position);
                    arrayList.add(position, cartUi);
                } else if (listItem instanceof FreeItems) {
                    // The free item stays the object it was built from, with all its entries.
                    FreeItems freeItems = (FreeItems) listItem;
                    freeItems.setShowDetails(!((FreeItems) listItem).isShowDetails());
                    arrayList.remove(position);
                    arrayList.add(position, freeItems);
                }
            }
            // Runs whenever the copy is non-empty, even when nothing was replaced because the
            // filtered list was empty.
            submitList(arrayList);
        }
    }

    @Override
    public void onQuantityChanged(int position, final QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback) {
        // Only increases to a positive quantity are checked here; every other change falls through
        // to the final check below.
        if (quantityChange.getQuantity() > 0) {
            if (quantityChange.isIncreased()) {
                // An out-of-range position ends the call without calling either callback.
                if (!(position <= -1 || position >= getCurrentList().size())) {
                    final CartUiDto actualCartItem = (CartUiDto) getItem(position);
                    // Products whose limited-offer flag is not 1 are approved straight away.
                    if (actualCartItem.getCart().getProductDbDto().getLimitedOffer() == 1) {
                        int quantity = quantityChange.getQuantity();
                        ProductDbDto productDbDto = actualCartItem.getCart().getProductDbDto();
                        CartScreenViewModel cartViewModel = ((EditCartFragment) this.listener).viewModel;
                        synchronized (cartViewModel) {
                            try {
                                // Both limits and their English and Arabic messages come from the
                                // country configuration held in preferences; any exception in this
                                // block is swallowed and no callback is made.
                                ContrySpecificValidation validation = AppSettings.getCountryValidation(PrefManager.getCountryConfig());
                                int ltoItemLimit = validation.getLtoDealItemQtyExceed().getLtoItemLimit();
                                int ltoCartLimit = validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit();
                                List<CartUiDto> cartItems = cartViewModel.cartItems.getValue();
                                // Limited-time offers are capped per item and in total across the cart
                                if (quantity <= ltoItemLimit) {
                                    // The requested quantity is within the per-item limit, so the
                                    // quantities of every limited-offer line in the view model's
                                    // cart are summed, a null list counting as zero.
                                    int ltoQuantity = 0;
                                    if (cartItems != null) {
                                        for (CartUiDto cartItem : cartItems) {
                                            if (cartItem.getCart().getProductDbDto().getLimitedOffer() == 1) {
                                                ltoQuantity += cartItem.getCart().getQuantity();
                                            }
                                        }
                                    }
                                    // The sum covers quantities already in the cart, not this
                                    // increase: with a cart limit of 3 and limited-offer lines of
                                    // 1 and 2, the sum 3 is not below 3, so the limit is reported.
                                    if (ltoQuantity < ltoCartLimit) {
                                        quantityCallback.onSuccess();
                                    } else {
                                        int cartLimit = validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit();
                                        String language = PrefManager.getLanguage();
                                        if (AppSettings.instance == null) {
                                            AppSettings.instance = new AppSettings();
                                        }
                                        // The message is English when the stored language equals
                                        // "En" ignoring case and Arabic otherwise, and it is
                                        // passed with the limit and the name of its placeholder.
                                        quantityCallback.onLimitReached(cartLimit,
                                                language.equalsIgnoreCase("En")
                                                        ? validation.getLtoDealCartItemsLimitExceed().getEn()
                                                        : validation.getLtoDealCartItemsLimitExceed().getAr(), "${ltoCartLimit}");
                                        String trackLanguage = PrefManager.getLanguage();
                                        if (AppSettings.instance == null) {
                                            AppSettings.instance = new AppSettings();
                                        }
                                        String message;
                                        String limitText;
                                        if (trackLanguage.equalsIgnoreCase("En")) {
                                            message = validation.getLtoDealCartItemsLimitExceed().getEn();
                                            limitText = String.format("%d", validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit());
                                        } else {
                                            message = validation.getLtoDealCartItemsLimitExceed().getAr();
                                            limitText = String.format("%d", validation.getLtoDealCartItemsLimitExceed().getLtoCartLimit());
                                        }
                                        // The same message with its placeholder replaced by the
                                        // limit is logged as an analytics event, with the
                                        // product's id, name and final price formatted in the
                                        // English locale.
                                        AnalyticsTracker.trackEvent("ViewedLTOPopUpMaxQty", "CartScreen", null, message.replace("${ltoCartLimit}", limitText),
                                                String.format(Locale.ENGLISH, "%d, %s, %s", productDbDto.getId(), productDbDto.getName(),
                                                        productDbDto.getFinalPrice()), DateUtils2.getCurrentTimestamp(), null, null, null, null);
                                    }
                                } else {
                                    // The requested quantity is above the per-item limit, so the
                                    // cart total is not checked; for example, with an item limit
                                    // of 2 a request for 3 lands here and reports the item limit
                                    // with its own message and placeholder.
                                    int itemLimit = validation.getLtoDealItemQtyExceed().getLtoItemLimit();
                                    String language = PrefManager.getLanguage();
                                    if (AppSettings.instance == null) {
                                        AppSettings.instance = new AppSettings();
                                    }
                                    quantityCallback.onLimitReached(itemLimit,
                                            language.equalsIgnoreCase("En") ? validation.getLtoDealItemQtyExceed().getEn()
                                                    : validation.getLtoDealItemQtyExceed().getAr(), "${ltoItemLimit}");
                                    String trackLanguage = PrefManager.getLanguage();
                                    if (AppSettings.instance == null) {
                                        AppSettings.instance = new AppSettings();
                                    }
                                    String message;
                                    String limitText;
                                    if (trackLanguage.equalsIgnoreCase("En")) {
                                        message = validation.getLtoDealItemQtyExceed().getEn();
                                        limitText = String.format("%d", validation.getLtoDealItemQtyExceed().getLtoItemLimit());
                                    } else {
                                        message = validation.getLtoDealItemQtyExceed().getAr();
                                        limitText = String.format("%d", validation.getLtoDealItemQtyExceed().getLtoItemLimit());
                                    }
                                    AnalyticsTracker.trackEvent("ViewedLTOPopUpMaxQty", "CartScreen", null, message.replace("${ltoItemLimit}", limitText),
                                            String.format(Locale.ENGLISH, "%d, %s, %s", productDbDto.getId(), productDbDto.getName(),
                                                    productDbDto.getFinalPrice()), DateUtils2.getCurrentTimestamp(), null, null, null, null);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // Limited-offer increases end here whatever the outcome, so they never
                        // reach the final check.
                        return;
                    } else {
                        quantityCallback.onSuccess();
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        // Reached by decreases and by increases to zero or less; a decrease to zero or more is
        // approved, while an increase to zero or less gets no callback.
        if (quantityChange.getQuantity() >= 0 && !quantityChange.isIncreased()) {
            quantityCallback.onSuccess();
        }
    }

    @Override
    public void onItemRemoved(int position) {
    }

    /**
     * Removes the row at position from a copy of the list, submits the copy, records removed cart
     * rows and then lets the fragment check whether the cart is now empty, passing isPickup
     * through.
     */
    public void removeItem(int position, boolean isPickup) {
        ArrayList cartItems = new ArrayList<>(getCurrentList());
        // An empty list, a position at or past the end, or -1 leaves the list untouched and skips
        // the empty-cart check.
        if (cartItems.size() > 0 && position < cartItems.size() && position != -1) {
            Object removedItem = cartItems.remove(position);
            submitList(cartItems);
            // Only CartUiDto rows are recorded; a removed FreeItems row just leaves the list.
            if (removedItem instanceof CartUiDto) {
                Cart cartItemForRemove = ((CartUiDto) removedItem).getCart();
                removedItems.add(new Pair(cartItemForRemove, EditCartItemType.ITEM_REMOVED));
            }
            ((EditCartFragment) this.listener).checkEmptyCartResponse(isPickup);
        }
    }

    @Override
    public void onEditDismissed() {
        // The host is told only while the fragment is attached to an activity and has a host set.
        if (((EditCartFragment) this.listener).getActivity() != null) {
            EditCartFragment.Host fragment = ((EditCartFragment) this.listener).host;
            if (fragment != null) {
                fragment.onEditFinished();
            }
        }
    }

    @Override
    public void onEditItem(int position) {
        // Free-item rows open the free-item dialog with the manager's cached choice and available
        // items, instead of the product customization flow.
        if (getItem(position) instanceof FreeItems) {
            EditCartFragment fragment = (EditCartFragment) this.listener;
            FreeItems selectedFreeItem = AppComponent.getInstance().freeItemManager.cachedFreeItems;
            FreeItems availableFreeItem = AppComponent.getInstance().freeItemManager.freeItems;
            // The dialog is shown only when the fragment has free items and at least one of the
            // dialog, the cached choice or the available items is null; the returned dialog is
            // kept on the fragment.
            if (fragment.freeItemsList.size() != 0
                    && (fragment.freeItemDialog == null || selectedFreeItem == null || availableFreeItem == null)) {
                fragment.freeItemDialog = DialogUtils.showFreeItemDialog(fragment.getActivity(), selectedFreeItem,
                        availableFreeItem, true, new FreeItemDialogListener(fragment, selectedFreeItem));
            }
        } else {
            ArrayList actualCartItems = new ArrayList<Cart>();
            Cart cartDb = ((CartUiDto) getItem(position)).getCart();
            ProductDbDto productDbDto = ((CartUiDto) getItem(position)).getProductDbDto();
            // The row's ProductDbDto is used unless it is null or the cart line is a discount item
            // (flag 1), in which case the product stored on the Cart is used.
            if (!(productDbDto == null || cartDb.getIsDiscountItem() == 1)) {
            } else {
                productDbDto = ((CartUiDto) getItem(position)).getCart().getProductDbDto();
            }
            // Collects every cart line whose cart-table product id equals the chosen product's id,
            // in list order.
            Iterator it = getCurrentList().iterator();
            while (it.hasNext()) {
                ListItem key = (ListItem) it.next();
                if (key instanceof CartUiDto)
                    if (((CartUiDto) key).getCart().getCartTableProductId() == productDbDto.getId()) {
                        actualCartItems.add(((CartUiDto) key).getCart());
                    }

            }
            Customization customization = null;
            // The customization handed on is the result of clone() rather than the cart's own
            // reference; a clone failure or a null inside leaves it null.
            try {
                if (((CartUiDto) getItem(position)).getCart().getCustomization() != null)
                    customization = (Customization) ((CartUiDto) getItem(position)).getCart().getCustomization().clone();
            } catch (CloneNotSupportedException | NullPointerException unused) {
            }
            int cartId = cartDb.getId();
            EditCartFragment fragment = (EditCartFragment) this.listener;
            // && binds tighter than ||, so bundle_group and bundle products always qualify while
            // configurable ones need inSide equal to 1; for every other type nothing happens.
            if (productDbDto.getTypeId().equals("bundle_group") || productDbDto.getTypeId().equals("bundle")
                    || productDbDto.getTypeId().equals("configurable") && productDbDto.getInSide() == 1) {
                CartScreenViewModel cartViewModel = fragment.viewModel;
                DetailProductCustomizationCart customizationCart = new DetailProductCustomizationCart();
                customizationCart.setCart(actualCartItems);
                customizationCart.setCustomization(customization);
                customizationCart.setProductDbDto(productDbDto);
                customizationCart.setCartId(cartId);
                // The customization details are posted through the view model event before the
                // host is asked to show the customization screen.
                cartViewModel.customizeCartEvent.setValue(new Event<>(customizationCart));
                AnalyticsTracker.logCustomizationEvent(customization, productDbDto, MenuRepository.getStoredString(), null);
                fragment.host.showProductCustomization(true);
                // Analytics for the edit action, sent after the screen is requested.
                Bundle bundle = new Bundle();
                bundle.putString("EventCategory", "cart");
                bundle.putString("EventAction", "editCartItem");
                AnalyticsTracker.logEvent("editCartItem", "EditCart", bundle);
            }
        }
    }

    @Override
    public void onLimitedOfferExpired() {

    }

    /**
     * A tap on an edit row does nothing beyond logging; its delete and edit actions have their own
     * handlers.
     */
    public void onItemClick(int position) {
        Log.d("TAG", "onItemClick: " + position);
    }

    /**
     * The row's delete action removes the line from the staged list at once.
     */
    public void onItemDeleted(int position) {
        // isPickup is passed as false to the empty-cart check.
        removeItem(position, false);
    }

    @Override
    public void onItemQuantityChanged(int position, QuantityChange quantityChange) {
        // Only logs; quantity approval happens in onQuantityChanged.
        Log.d("TAG", "itemQuantityCHanged: ");
    }

    @Override
    public void onCustomizationChanged(int position, Customization customization, ProductDbDto productDbDto,
                                       ArrayList arrayList, boolean isReset) {
    }

    /**
     * Declares no methods; it only types the listener, which must be an EditCartFragment for the
     * casts elsewhere to succeed.
     */
    public interface CartActionListener {
    }
}
