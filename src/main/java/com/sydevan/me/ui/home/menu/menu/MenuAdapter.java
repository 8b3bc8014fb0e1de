/*
 * Adapter for the menu's product rows, built on ListAdapter so list updates are diffed with the
 * supplied callback. submitFiltered first drops limited offers that are no longer active and then
 * submits the rest. getItemViewType chooses between two row layouts and holder classes. Both bind
 * paths hand the holder the row's product, customization, cart entries, favorites, previous order,
 * the shared selected position and the label map. The adapter also acts as each holder's action
 * listener: row clicks come back through onItemClick and go out to the host through
 * MenuItemListener.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.CartItemDiffCallback;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DateUtils2;
import com.sydevan.me.data.model.BundleProductOptions;

public final class MenuAdapter extends ListAdapter<ProductUiDto, MenuViewHolder> implements MenuViewHolder.MenuActionListener {
    /**
     * All three listener fields hold the same MenuItemListener instance passed to the constructor.
     */
    public final MenuItemListener listener;
    // The listener under the names the add-to-cart view and the row tasks read it by.
    public final MenuItemListener menuListener;
    public final MenuItemListener menuItemListener;
    /**
     * Passed unchanged into every bind; it stays null until a caller assigns it.
     */
    public HashMap<String, String> labelMap;
    /**
     * Passed into every bind so rows can tell whether they are selected. The menu scroll listener
     * resets it to NO_POSITION when a drag starts.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public MenuAdapter(MenuItemListener listener, CartItemDiffCallback cartItemDiffCallback) {
        super(cartItemDiffCallback);
        this.listener = listener;
        this.menuListener = listener;
        this.menuItemListener = listener;
    }

    /**
     * Keeps items in input order. A limitedOffer of 0 is always kept, and a limitedOffer of 1 is
     * kept only while DateUtils2 reports the offer active. Any other limitedOffer value is
     * dropped. For example, flags [0, 1 expired, 1 active, 2] keep the first and third items.
     */
    public static ArrayList<ProductUiDto> filterAvailable(List<ProductUiDto> uiList) {
        ArrayList<ProductUiDto> filtered = new ArrayList<>();
        for (ProductUiDto uiDto : uiList) {
            if (uiDto.getProductDbDto().getLimitedOffer() == 1 && DateUtils2.isOfferActive(uiDto.getProductDbDto())) {
                filtered.add(uiDto);
            } else if (uiDto.getProductDbDto().getLimitedOffer() == 0) {
                filtered.add(uiDto);
            }
        }
        return filtered;
    }

    @Override
    public int getItemViewType(int position) {
        ProductUiDto item = getCurrentList().get(position);
        // Because && binds tighter than ||, "simple" maps to type 0 whatever inSide is,
        // "configurable" with inSide 0 also maps to 0, and everything else maps to 1. A null type
        // id would throw here.
        return item.getProductDbDto().getTypeId().equalsIgnoreCase("simple") || item.getProductDbDto().getTypeId().equalsIgnoreCase("configurable") && item.getProductDbDto().getInSide() == 0 ? 0 : 1;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuViewHolder viewHolder;

        if (viewType == 0) { // simple, or configurable without inside options
            final View view = CommonUtils.inflateView(parent, R.layout.item_menu_beverages, parent, false);
            Glide.with(view.getContext().getApplicationContext());
            // The holder receives this adapter as its action listener, which ItemClickListener
            // later casts back to MenuAdapter.
            viewHolder = new BeveragesMenuViewHolder(view, this);
        } else {
            final View view = CommonUtils.inflateView(parent, R.layout.item_menu_common, parent, false);
            Glide.with(view.getContext().getApplicationContext());
            viewHolder = new CommonMenuViewHolder(view, this);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, int position) {
        final ProductUiDto ui = getItem(position);
        holder.bind(ui, ui.getProductDbDto(), ui.getCustomization(), ui.getCarts(), ui.getFavoriteProducts(), null, ui.getPrevOrderedProduct(), position, selectedPosition, getCurrentList(), labelMap);
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, int position, @NonNull List<Object> payloads) {
        final ProductUiDto ui = getItem(position);
        holder.bind(ui, ui.getProductDbDto(), ui.getCustomization(), ui.getCarts(), ui.getFavoriteProducts(), payloads, ui.getPrevOrderedProduct(), position, selectedPosition, getCurrentList(), labelMap);
    }

    public void submitFiltered(List<ProductUiDto> uiList) {
        ArrayList<ProductUiDto> filtered = filterAvailable(uiList);
        // An empty result is not submitted, so the previously shown list stays on screen rather
        // than being cleared. A fresh ArrayList is submitted each time, so ListAdapter diffs
        // against a new list instance.
        if (filtered.size() > 0) {
            submitList(new ArrayList<>(filtered));
        }
    }

    public void onItemClick(int adapterPosition) {
        // Positions index the current submitted list. The listener receives the row's product,
        // customization and cart entries to open the cart view.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            ProductUiDto uiDto = getCurrentList().get(adapterPosition);
            ProductDbDto itemDto = uiDto.getProductDbDto();
            Customization customization = uiDto.getCustomization();
            List<Cart> carts = uiDto.getCarts();
            listener.onViewCart(itemDto, customization, carts);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final MenuViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull final MenuViewHolder holder) {
        super.onViewRecycled(holder);
        // reset runs after super, so the holder's per-row state is cleared before RecyclerView
        // reuses it for another item.
        holder.reset();
    }


    /**
     * Callbacks from menu rows to the screen that hosts the list, covering cart, customization,
     * favorites, retry and category actions.
     */
    public interface MenuItemListener {
        void onQuantityClick(int limit, ProductDbDto item, AddToCartView.QuantityCallback cb);

        void onViewCart(ProductDbDto productDbDto, Customization customization, List<Cart> cartList);

        void onAddToCart(ProductDbDto productDbDto, Customization customization, List<Cart> carts);

        void onCustomizeReset(Customization customization);

        void onRetry();

        void onCustomizeClick(View view, QuantityChange quantityChange, ProductDbDto productDbDto, Customization customization, List<Cart> carts);

        void onInfoClick(View view, ProductDbDto productDbDto, Customization customization, List<Cart> carts);

        void onFavoriteToggle(ProductUiDto productDbDto, boolean isChecked);

        void onCategorySelected(String categoryId);

        void onAddToCartWithOptions(ProductDbDto dto, List<Cart> carts, Customization customization, List<BundleProductOptions> productOptions, boolean resetCart, String freePrdIds);

        void onReset(ProductDbDto productDbDto, Customization customization, List<Cart> carts);
    }


    /**
     * Reports a quantity change together with the callback that lets the add-to-cart view receive
     * the result.
     */
    public interface CartQuantityListener {
        void onQuantityChanged(QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback);
    }
}
