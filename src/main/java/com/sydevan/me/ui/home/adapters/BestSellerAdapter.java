/*
 * Binds a list of ProductUiDto items into product cards, each with an image, title, description,
 * price and order button. The list is diffed through ProductDiffCallback, and both bind methods
 * read the item from getCurrentList() by position. The product type decides whether a card shows a
 * customization price, a plain or struck-through price, or only a description. The payload bind
 * can redraw just the image, or just the price and description. Taps reach onItemClick, which
 * records an analytics event and passes the product either to the host fragment or to the home
 * widgets adapter through the callback.
 */
package com.sydevan.me.ui.home.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher;
import app.core.common.shared.support.internal.FontLoader;
import app.core.common.shared.support.internal.LambdaClickListener;
import app.core.common.shared.support.internal.PositionClickHandler;
import app.core.common.shared.support.internal.ProductDiffCallback;
import app.core.common.shared.support.internal.TextStyler;

public final class BestSellerAdapter extends ListAdapter {

    /**
     * Pixel width from which each card's width is derived; every bind gives the card 80 percent of
     * it.
     */
    public final int containerWidth;
    public final ItemCallback callback;
    /**
     * Read by onItemClick for the widget sequence sent with the analytics event, so it must hold a
     * home widget before any tap.
     */
    public HomeWidgets homeWidget;
    /**
     * Fixed at construction; it picks the item layout for every holder this adapter creates.
     */
    public final boolean hidePrice;
    /**
     * When null, the order button keeps the text from the layout. Only full binds apply it, so
     * changing it needs a full rebind to show.
     */
    public String orderText;

    public BestSellerAdapter(int containerWidth, ItemCallback callback, boolean hidePrice, HomeWidgets homeWidgets) {
        super(new ProductDiffCallback());
        this.containerWidth = containerWidth;
        this.callback = callback;
        this.hidePrice = hidePrice;
        this.homeWidget = homeWidgets;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must carry every id that the generated binding looks up, because each one
        // is inflated into the same ViewHolder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(!hidePrice ? R.layout.item_home_best_seller : R.layout.item_home_best_seller_without_price, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declares no methods; onItemClick casts the stored callback to BestSellerViewHolder, so the
     * callback passed in must be one.
     */
    public interface ItemCallback {
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        if (orderText != null)
            holder.tvOrder.setText(orderText);

        List<ProductUiDto> list = getCurrentList();
        holder.container.requestLayout();
        // Card width is 80 percent of containerWidth, truncated: 1000 gives 800, and 999 gives
        // 799.
        holder.container.getLayoutParams().width = (int) (containerWidth * 0.8);
        loadImage(holder.ivImage, list.get(position).getProductDbDto().getImageThumbnail());
        holder.tvTitle.setText(list.get(position).getProductDbDto().getName());
        // Takes the priced path unless the type is "simple", or is "configurable" with getInSide()
        // equal to 0, ignoring case. For example "bundle" is priced, while "configurable" with
        // inSide 0 shows only its description.
        if (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("simple") && (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("configurable") || list.get(position).getProductDbDto().getInSide() != 0)) {

            // A customized item shows a fixed "customized as per your preferences" text instead of
            // its description, and its price comes from the customization rather than the product.
            if (list.get(position).getCustomization() != null) {
                AppStrings.Companion stringsObj = AppStrings.Companion;
                TextStyler.setStringResource(stringsObj, App.instance, R.string.customized_as_per_your_perferences, holder.tvDes);
                holder.tvDes.setVisibility(View.VISIBLE);
                // An empty result means the original price equals the selling price, so only the
                // selling price is shown, without a struck-through part.
                String originalPriceString = getOriginalPriceText(position, list);
                if (!CartTextUtils.isEmpty(originalPriceString)) {
                    setCombinedPriceText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()), originalPriceString, holder.tvPriceCombined);
                } else {
                    holder.tvPriceCombined.setText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
                }
            } else {
                // A product without customization gets its price from bindPriceText. The
                // description falls back to the first characteristic and is hidden when both are
                // empty.
                bindPriceText(list, holder.tvPriceCombined, position);
                holder.tvDes.setVisibility(View.VISIBLE);
                if (!CartTextUtils.isEmpty(list.get(position).getProductDbDto().getDescription())) {
                    holder.tvDes.setText(list.get(position).getProductDbDto().getDescription());
                } else {
                    // Used only when the product has no description of its own; only the first
                    // entry of the returned array is shown.
                    CharSequence[] characteristics = CartTextUtils.getProductDetails(list.get(position).getProductDbDto(), null, true);
                    if (!CartTextUtils.isEmpty(characteristics[0])) {
                        holder.tvDes.setText(characteristics[0]);
                    } else {
                        holder.tvDes.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Description-only cards; this bind leaves tvPriceCombined untouched.
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(list.get(position).getProductDbDto().getDescription());

        }

    }

    /**
     * An empty payload list does a full bind. An ImageReload payload reloads only the image, and a
     * List containing the code 2 rebinds only price and description. Both kinds can arrive in the
     * same call.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                       int position,
                                       @NonNull List payloads) {

        ViewHolder viewholder = (ViewHolder) holder;

        List<ProductUiDto> list = getCurrentList();

        // The image is loaded once for every ImageReload in the payload list; other payloads are
        // handled below.
        if (payloads.size() > 0) {
            // Loads the image again for each ImageReload found, so two reload payloads start two
            // loads.
            for (int i = 0; i < payloads.size(); i++) {
                if (payloads.get(i) instanceof ImageReload) {
                    loadImage(viewholder.ivImage, list.get(position).getProductDbDto().getImageThumbnail());
                }
            }
        }
        // Tested after the reload loop, so an empty list skips that loop and gets the complete
        // bind below.
        if (payloads.size() == 0) {
            if (orderText != null)
                viewholder.tvOrder.setText(orderText);

            viewholder.container.requestLayout();
            viewholder.container.getLayoutParams().width = (int) (containerWidth * 0.8);
            loadImage(viewholder.ivImage, list.get(position).getProductDbDto().getImageThumbnail());
            viewholder.tvTitle.setText(list.get(position).getProductDbDto().getName());
            if (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("simple") && (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("configurable") || list.get(position).getProductDbDto().getInSide() != 0)) {
                if (list.get(position).getCustomization() != null) {
                    AppStrings.Companion stringsObj = AppStrings.Companion;
                    TextStyler.setStringResource(stringsObj, App.instance, R.string.customized_as_per_your_perferences, viewholder.tvDes);
                    viewholder.tvDes.setVisibility(View.VISIBLE);
                    String originalPriceString = getOriginalPriceText(position, list);
                    if (!CartTextUtils.isEmpty(originalPriceString)) {
                        setCombinedPriceText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()), originalPriceString, viewholder.tvPriceCombined);
                    } else {
                        viewholder.tvPriceCombined.setText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
                    }
                } else {
                    bindPriceText(list, viewholder.tvPriceCombined, position);
                    viewholder.tvDes.setVisibility(View.VISIBLE);
                    if (!CartTextUtils.isEmpty(list.get(position).getProductDbDto().getDescription())) {
                        viewholder.tvDes.setText(list.get(position).getProductDbDto().getDescription());
                    } else {
                        CharSequence[] characteristics = CartTextUtils.getProductDetails(list.get(position).getProductDbDto(), null, true);
                        if (!CartTextUtils.isEmpty(characteristics[0])) {
                            viewholder.tvDes.setText(characteristics[0]);
                        } else {
                            viewholder.tvDes.setVisibility(View.GONE);
                        }
                    }
                }
            } else {

                // These items show no price; cleared so a recycled card keeps none of an earlier item's.
                viewholder.tvPriceCombined.setText("");
                // Same layout rules as the two-argument bind: simple items, and configurable items
                // with inSide 0, show only their description.
                viewholder.tvDes.setVisibility(View.VISIBLE);
                viewholder.tvDes.setText(list.get(position).getProductDbDto().getDescription());
            }
        } else {
            // Payloads that are Lists of change codes are checked for code 2, which rebinds only
            // price and description, leaving image, title, width and order text as they are.
            List payload = null;
            // If several payloads are Lists containing 2, the last one wins. A payload that holds
            // only other codes leaves the card unchanged.
            for (Object p : payloads) {
                if (p instanceof List && ((List) p).contains(2)) {
                    payload = (List) p;
                }
            }
            if (payload != null) {
                if (payload.contains(2)) {
                    // Same three-way choice as the full bind, but it touches only tvDes and
                    // tvPriceCombined.
                    if (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("simple") && (!list.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("configurable") || list.get(position).getProductDbDto().getInSide() != 0)) {
                        if (list.get(position).getCustomization() != null) {
                            AppStrings.Companion stringsObj = AppStrings.Companion;
                            TextStyler.setStringResource(stringsObj, App.instance, R.string.customized_as_per_your_perferences, viewholder.tvDes);
                            viewholder.tvDes.setVisibility(View.VISIBLE);
                            String originalPriceString = getOriginalPriceText(position, list);
                            if (!CartTextUtils.isEmpty(originalPriceString)) {
                                setCombinedPriceText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()), originalPriceString, viewholder.tvPriceCombined);
                            } else {
                                viewholder.tvPriceCombined.setText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(position).getCustomization().getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
                            }
                        } else {
                            bindPriceText(list, viewholder.tvPriceCombined, position);
                            viewholder.tvDes.setVisibility(View.VISIBLE);
                            if (!CartTextUtils.isEmpty(list.get(position).getProductDbDto().getDescription())) {
                                viewholder.tvDes.setText(list.get(position).getProductDbDto().getDescription());
                            } else {
                                CharSequence[] characteristics = CartTextUtils.getProductDetails(list.get(position).getProductDbDto(), null, true);
                                if (!CartTextUtils.isEmpty(characteristics[0])) {
                                    viewholder.tvDes.setText(characteristics[0]);
                                } else {
                                    viewholder.tvDes.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {

                        viewholder.tvDes.setVisibility(View.VISIBLE);
                        viewholder.tvDes.setText(list.get(position).getProductDbDto().getDescription());
                    }
                }
            }
        }

    }

    /**
     * Joins the two prices with one space, makes both bold, and strikes through and recolors only
     * the second. For example, main "10.00 X" (length 7) and original "12.00 X" (length 7) give
     * length 15: bold over 0 to 7, then bold, strikethrough and color over 8 to 15. Any exception
     * leaves the view's previous text in place.
     */
    public static void setCombinedPriceText(String mainString, String originalPrice, AppCompatTextView tvPrice) {
        try {
            int mainStringLength = mainString.length();
            int completeStringLength = mainString.length() + originalPrice.length() + 1;
            String completeString = mainString + " " + originalPrice;
            Typeface theFontBold = FontLoader.getFont(R.font.rubik_bold, tvPrice.getContext());
            SpannableStringBuilder spannable = new SpannableStringBuilder(completeString);
            spannable.setSpan(new CustomTypefaceSpan(theFontBold), 0, mainStringLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Starting at mainStringLength + 1 skips the joining space, so the space gets no
            // styling.
            spannable.setSpan(new CustomTypefaceSpan(theFontBold), mainStringLength + 1, completeStringLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StrikethroughSpan(), mainString.length() + 1, completeStringLength, 0);
            spannable.setSpan(new ForegroundColorSpan(tvPrice.getContext().getColor(R.color.menu_orignal_price_text)), mainString.length() + 1, completeStringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannable, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
        }
    }


    /**
     * Requires a non-null customization at index i, since it dereferences it directly. The result
     * is empty when the original and selling prices compare equal, and otherwise is the formatted
     * original price.
     */
    public static String getOriginalPriceText(int i, List<ProductUiDto> list) {
        String text = "";
        // Prices are compared with != on their raw values, so 12.0 and 12.0 give "" while 12.0 and
        // 10.0 produce text.
        if (list.get(i).getCustomization().getCustomizationUiDtoV1().getOrignalPrice() != list.get(i).getCustomization().getCustomizationUiDtoV1().getSellingPrice()) {
            AppStrings.Companion stringsObj = AppStrings.Companion;
            text = String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(i).getCustomization().getCustomizationUiDtoV1().getOrignalPrice()), AppComponent.getInstance().menuRepository.getStoredString());
        }
        return text;
    }

    /**
     * Uses the product's final price and strike-out price, ignoring any customization.
     */
    public static void bindPriceText(List<ProductUiDto> list, AppCompatTextView view, int i) {
        AppStrings.Companion stringsObj = AppStrings.Companion;
        // The old price is shown only when it is positive and higher than the final price.
        // Strike-out 15 with final 12 gives "12 … 15" with 15 struck through; strike-out 10 with
        // final 12, or 0, gives only 12.
        if (list.get(i).getProductDbDto().getStrikeOutPrice() > 0.0f && list.get(i).getProductDbDto().getStrikeOutPrice() > list.get(i).getProductDbDto().getFinalPrice()) {
            String finalPriceSring = String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(i).getProductDbDto().getFinalPrice()), AppComponent.getInstance().menuRepository.getStoredString());
            String strikeOutPriceSting = String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(i).getProductDbDto().getStrikeOutPrice()), AppComponent.getInstance().menuRepository.getStoredString());
            setCombinedPriceText(finalPriceSring, strikeOutPriceSting, view);
        } else {
            view.setText(String.format(stringsObj.from(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(list.get(i).getProductDbDto().getFinalPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
        }
    }

    /**
     * Inner class, so each holder keeps the adapter that created it, and its click handlers can
     * reach that adapter through the field below.
     */
    public class ViewHolder extends HomeWidgetViewHolder {
        // The adapter this holder belongs to, for click handlers outside the adapter.
        public final BestSellerAdapter adapter = BestSellerAdapter.this;

        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_des)
        AppCompatTextView tvDes;
        @BindView(R.id.tv_order)
        AppCompatTextView tvOrder;
        @BindView(R.id.container)
        ConstraintLayout container;
        @BindView(R.id.tv_price_combined)
        AppCompatTextView tvPriceCombined;
        /**
         * Constant view type for these cards; the adapter does not override getItemViewType.
         */
        public static final int viewType = 0;

        public ViewHolder(@NonNull View containerView) {
            super(containerView);
            // Must run before the listeners below, because tvOrder is null until ButterKnife fills
            // it.
            ButterKnife.bind(this, containerView);
            // The whole card and the order button each get their own listener, both built around
            // this holder with the argument 1.
            itemView.setOnClickListener(new LambdaClickListener(new PositionClickHandler(this, 1)));
            tvOrder.setOnClickListener(new LambdaClickListener(new ClickDispatcher(this, 1)));
        }


    }

    /**
     * Reads the item at position from the current list, so the position must still be valid for
     * that list when the tap is handled.
     */
    public static void onItemClick(BestSellerAdapter adapter, int position) {

        // The id is turned into a String by concatenating it with an empty string, for the
        // analytics call.
        String productId = "" + ((ProductUiDto) adapter.getCurrentList().get(position)).getProductDbDto().getId();
        AnalyticsTracker.trackProductClick(position, adapter.homeWidget.getHomeWidget().getSequence(), productId);

        List<ProductUiDto> items = adapter.getCurrentList();
        // A type equal to "simple" cannot also equal "configurable", so this branch is taken
        // exactly when the type is "simple", ignoring case.
        if (items.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("simple") && (!items.get(position).getProductDbDto().getTypeId().equalsIgnoreCase("configurable") || items.get(position).getProductDbDto().getInSide() != 1)) {
            // Assumes the callback is a BestSellerViewHolder whose listener is a
            // HomeWidgetsAdapter hosted by a HomeFragment; any other arrangement fails with a
            // ClassCastException.
            BestSellerViewHolder bestSellerViewHolder = (BestSellerViewHolder) adapter.callback;
            ProductUiDto productUiDto = items.get(position);
            HomeJsonData homeJsonData = bestSellerViewHolder.homeWidgets.getHomeWidget();
            HomeFragment homeFragment = (HomeFragment) ((HomeWidgetsAdapter) bestSellerViewHolder.listener).host;
            productUiDto.getProductDbDto().getId();
            productUiDto.getProductDbDto().getName();
            homeJsonData.getId();
            homeJsonData.getWidgetType();
            // Simple products go straight to the fragment's host callbacks without widget data.
            homeFragment.hostCallbacks.onProductSelected(productUiDto);
        } else {
            // Every other type is passed to the home widgets adapter together with the widget's
            // JSON data.
            BestSellerViewHolder bestSellerViewHolder = (BestSellerViewHolder) adapter.callback;
            ProductUiDto productUiDto = items.get(position);
            HomeJsonData homeJsonData = bestSellerViewHolder.homeWidgets.getHomeWidget();
            ((HomeWidgetsAdapter) bestSellerViewHolder.listener).onProductClicked(productUiDto, homeJsonData);
        }


    }


    /**
     * Loads the image through GlideWrapper, with a corner radius of 1 and thumbnail loading turned
     * on.
     */
    public final void loadImage(AppCompatImageView ivImage, String imageUrl) {

        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.imageUrl = imageUrl;
        // The thumbnail address is the stored image base URL with imageUrl appended, while
        // imageUrl itself is passed on unchanged.
        options.thumbnailUrl = PrefManager.getInstance().
                getImageBaseUrl() + imageUrl;
        AppStrings.Companion stringsObj = AppStrings.Companion;
        // The same placeholder drawable is used both while loading and on error.
        options.defaultPlaceholder = stringsObj.from(App.instance).getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = stringsObj.from(App.instance).getDrawable(R.drawable.placeholder_bg);
        options.thumbnailEnabled = true;
        options.repoModule = "BEST_SELLERS";
        options.cornerRadius = 1;
        options.into(ivImage);
    }


}
