/*
 * Renders the products of an order as list rows. setProducts replaces the items list and refreshes
 * the view. onBindViewHolder then reads the ProductDbDto at each position and fills the title,
 * quantity, image, current price and struck-through second price. It also shows either
 * customization text, a description or the selected option. Where customizedItems holds an entry
 * at the same position, its name, description or option titles replace the item's own, under the
 * checks written at each use. The discount field lowers the shown price of rows flagged as
 * discount items.
 */
package com.sydevan.me.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.SeeMoreTextView;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.TextStyler;

public final class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * Amount subtracted from the selling price, only for rows whose isDiscountItem is non-zero;
     * when the result is zero or below, the row reads as free. Defaults to 0.
     */
    public float discount;

    /**
     * Read by position in parallel with items, so an entry at index i overrides text for row i;
     * the row count never depends on it.
     */
    public final ArrayList customizedItems = new ArrayList();
    /**
     * One ProductDbDto per row, in display order, filled by setProducts.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Holds the row views; ButterKnife fills the annotated fields in the constructor and throws if
     * any is missing, so they are non-null from the first bind.
     */
    public class OrderedItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fav)
        AppCompatCheckBox ivFav;

        @BindView(R.id.iv_item_image)
        AppCompatImageView ivItemImage;

        @BindView(R.id.tv_customization)
        SeeMoreTextView tvCustomization;

        @BindView(R.id.tv_description)
        SeeMoreTextView tvDescription;

        @BindView(R.id.tv_latest_price)
        AppCompatTextView tvLatestPrice;

        @BindView(R.id.tv_orignal_price)
        AppCompatTextView tvOrignalPrice;

        @BindView(R.id.tv_qty)
        AppCompatTextView tvQty;

        @BindView(R.id.tv_selected_bev)
        AppCompatTextView tvSelectedBev;

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        @BindView(R.id.fl_fav)
        FrameLayout flFav;

        public OrderedItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The favourite container's clicks go to a ViewClickDispatcher given this holder and
            // 0; the checkbox inside gets no listener here.
            flFav.setOnClickListener(new ViewClickDispatcher(this, 0));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with the ordered products.
     */
    public final void setProducts(List<ProductDbDto> products) {
        // Clearing first and then adding keeps the same list object. A null argument makes addAll
        // throw after the clear, leaving the list empty without a refresh.
        items.clear();
        items.addAll(products);
        // Rebinds every visible row, since no changed range is known.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderedItemViewHolder holder = (OrderedItemViewHolder) viewHolder;
        ArrayList customizedItems = this.customizedItems;
        ArrayList items = this.items;

        AppStrings.StringResolver resolver;
        Locale locale = Locale.ENGLISH;

        // The customized name wins only when both lists have the same size and that entry and its
        // name are non-null. For example, 3 items with 2 customized entries gives every row its
        // own item name.
        if (customizedItems == null || customizedItems.size() != items.size() || customizedItems.get(i) == null

                || ((ProductDbDto) customizedItems.get(i)).getName() == null) {

            holder.tvTitle.setText(((ProductDbDto) items.get(i)).getName());


        } else {

            holder.tvTitle.setText(((ProductDbDto) customizedItems.get(i)).getName());

        }

        AppCompatTextView tvQty = holder.tvQty;
        String s=tvQty.getContext().getString(R.string.qty);
        // Writes the localized label plus ": " and then appends the quantity, so a quantity of 2
        // reads as the label followed by ": 2".
        tvQty.setText(String.format(locale, "%s: ",s ));
        holder.tvQty.append(String.valueOf(((ProductDbDto) items.get(i)).getQty()));

        GlideWrapper.ImageOptions imageOptions =
                new GlideWrapper.ImageOptions();
        // Both the image value and a URL are handed to the options; the URL is the preference base
        // URL plus the thumbnail path, joined with no separator.
        imageOptions.image = ((ProductDbDto) items.get(i)).getImage();
        imageOptions.url = PrefManager.getInstance()
                .getImageBaseUrl() + ((ProductDbDto) items.get(i)).getImageThumbnail();

        {
            resolver = AppStrings.strings;
            // The same placeholder drawable serves while loading and on failure.
            imageOptions.placeholder = resolver
                    .forContext(App.appContext)
                    .getDrawable(R.drawable.placeholder_bg);
        }

        {
            resolver = AppStrings.strings;

            imageOptions.errorPlaceholder = resolver
                    .forContext(App.appContext)
                    .getDrawable(R.drawable.placeholder_bg);
        }
        imageOptions.centerCrop = true;
        imageOptions.priority = 1;
        imageOptions.into(holder.ivItemImage);

        // Four price cases are checked in order. A selling price of 0 shows free, and a
        // non-discount item shows its selling price. A discount item shows free when price minus
        // discount is 0 or less, and otherwise shows the difference. With a selling price of 10
        // and discount 3 the row shows 7; with discount 12 it shows free.
        if (((ProductDbDto) items.get(i)).getSellingPrice() == 0) {
            AppCompatTextView tvLatestPrice = holder.tvLatestPrice;

            resolver = AppStrings.strings;
            TextStyler.applyStyle(
                    resolver,
                    App.appContext,
                    R.string.free,
                    tvLatestPrice );

        } else if (((ProductDbDto) items.get(i)).getIsDiscountItem() == 0) {
            AppCompatTextView tvLatestPrice = holder.tvLatestPrice;
            resolver = AppStrings.strings;
            String s1 = resolver
                    .forContext(App.appContext)
                    .getString(R.string.txt_product_price);

            // The price template takes two values: the formatted amount and the string
            // MenuRepository has stored.
            Object[] formatArgs = new Object[2];
            formatArgs[0] = CartTextUtils.formatPrice(
                            ((ProductDbDto) items.get(i))
                            .getSellingPrice());
            AppComponent.get().repository.getClass();
            formatArgs[1] = MenuRepository.getStoredString();
            tvLatestPrice.setText(
                    String.format(
                            locale,
                            s1,
                             formatArgs ));



        } else if (((ProductDbDto) items.get(i)).getSellingPrice() - this.discount <= 0.0f) {
            AppCompatTextView tvLatestPrice = holder.tvLatestPrice;


            resolver = AppStrings.strings;
            TextStyler.applyStyle(
                    resolver,
                    App.appContext,
                    R.string.free,
                    tvLatestPrice);
        } else {
            AppCompatTextView tvLatestPrice = holder.tvLatestPrice;

            resolver = AppStrings.strings;
            String s3 = resolver
                    .forContext(App.appContext)
                    .getString( R.string.txt_product_price);
            Object[] formatArgs2 = new Object[2];
            // Only reached when the difference is positive, so formatPrice never gets a negative
            // amount here.
            float sellingPrice = ((ProductDbDto) items.get(i)).getSellingPrice()
                    - this.discount;
            formatArgs2[0] = CartTextUtils.formatPrice(sellingPrice);
            AppComponent.get().repository.getClass();
            formatArgs2[1] = MenuRepository.getStoredString();
            tvLatestPrice.setText(
                    String.format(
                            locale,
                            s3,
                            formatArgs2));

           }

        // The second price appears only when the original price is non-zero and differs from the
        // selling price. The text it shows is getFinalPrice, formatted with the same two-value
        // template.
        if (((ProductDbDto) items.get(i)).getOrignalPrice() != 0.0f && ((ProductDbDto) items.get(i)).getOrignalPrice() != ((ProductDbDto) items.get(i)).getSellingPrice()) {
            TextView tvOrignalPrice = holder.tvOrignalPrice;

            resolver = AppStrings.strings;
            String s2 = resolver
                    .forContext( App.appContext )
                    .getString(  R.string.txt_product_price );

            Object[] formatArgs3 = new Object[2];
            float finalPrice = ((ProductDbDto) items.get(i)).getFinalPrice();
            formatArgs3[0] = CartTextUtils.formatPrice(finalPrice);
            AppComponent.get().repository.getClass();
            formatArgs3[1] = MenuRepository.getStoredString();
            tvOrignalPrice.setText(
                    String.format(
                            locale,
                            s2,
                            formatArgs3));

            holder.tvOrignalPrice.setVisibility(View.VISIBLE);
            TextView tvOrignalPrice2 = holder.tvOrignalPrice;
            // The strike-through flag is never cleared, but it only shows
            // while the view is visible, and this is the only branch that makes it visible.
            tvOrignalPrice2.setPaintFlags(
                    tvOrignalPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.tvOrignalPrice.setVisibility(View.GONE);
        }

        // Row text depends on typeId, compared ignoring case. Simple rows show the description
        // only, and configurable rows with inSide 0 show the description plus the selected option.
        // Any other type, or configurable with non-zero inSide, takes the customization path.
        // getTypeId must not return null, as equalsIgnoreCase is called on it.
        if (!((ProductDbDto) items.get(i)).getTypeId().equalsIgnoreCase("simple")) {
            if (!((ProductDbDto) items.get(i)).getTypeId().equalsIgnoreCase("configurable") || ((ProductDbDto) items.get(i)).getInSide() != 0) {

                holder.tvSelectedBev.setVisibility(View.GONE);

                // Here the customized entry is used whenever it exists at index i, without the
                // equal-size rule applied to the title.
                if (!customizedItems.isEmpty() && i < customizedItems.size() && customizedItems.get(i) != null) {

                    // Only elements 1 and 0 of the returned array are read. Element 1 goes to
                    // tvCustomization when non-empty. Otherwise the description shows, taken from
                    // the customized entry, or from element 0 when that description is empty, and
                    // it is hidden when both are empty.
                    CharSequence[] customizedTextResults2 = CartTextUtils.buildCustomizedText((ProductDbDto) customizedItems.get(i), toCustomization((ProductDbDto) items.get(i)), true);

                    if (!CartTextUtils.isEmpty(customizedTextResults2[1])) {
                        holder.tvCustomization.setVisibility(View.VISIBLE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.tvCustomization.applyText(customizedTextResults2[1]);

                    } else {
                        holder.tvCustomization.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.VISIBLE);
                        if (!CartTextUtils.isEmpty(((ProductDbDto) customizedItems.get(i)).getDescription())) {
                            holder.tvDescription.applyText(((ProductDbDto) customizedItems.get(i)).getDescription());
                        } else if (CartTextUtils.isEmpty(customizedTextResults2[0])) {
                            holder.tvDescription.setVisibility(View.GONE);
                        } else {
                            holder.tvDescription.applyText(customizedTextResults2[0]);
                        }
                    }


                } else {

                    // Without a customized entry the item is passed as both arguments and
                    // tvCustomization stays hidden. Only element 0 is used, as the fallback after
                    // the item's own description.
                    CharSequence[] customizedTextResults22 = CartTextUtils.buildCustomizedText((ProductDbDto) items.get(i), toCustomization((ProductDbDto) items.get(i)), true);

                    holder.tvCustomization.setVisibility(View.GONE);

                    holder.tvDescription.setVisibility(View.VISIBLE);

                    if (!CartTextUtils.isEmpty(((ProductDbDto) items.get(i)).getDescription())) {
                        holder.tvDescription.applyText(((ProductDbDto) items.get(i)).getDescription());
                    } else if (CartTextUtils.isEmpty(customizedTextResults22[0])) {
                        holder.tvDescription.setVisibility(View.GONE);
                    } else {
                        holder.tvDescription.applyText(customizedTextResults22[0]);
                    }

                }

            } else {
                holder.tvCustomization.setVisibility(View.GONE);
                holder.tvDescription.setVisibility(View.VISIBLE);

                // The description comes from the customized entry when one exists at i, else from
                // the item.
                if (!customizedItems.isEmpty() && i < customizedItems.size() && customizedItems.get(i) != null) {
                    holder.tvDescription.applyText(((ProductDbDto) customizedItems.get(i)).getDescription());

                } else {

                    holder.tvDescription.applyText(((ProductDbDto) items.get(i)).getDescription());

                }

                // Inside this branch the type and inSide tests always hold, so what decides is
                // whether the first option group exists with a non-empty option list; if not, the
                // selected-option view is hidden below.
                if (((ProductDbDto) items.get(i)).getTypeId().equalsIgnoreCase("configurable")
                        && ((ProductDbDto) items.get(i)).getInSide() == 0

                        && ((ProductDbDto) items.get(i)).getConfigurableProductOptions() != null

                        && ((ProductDbDto) items.get(i)).getConfigurableProductOptions().size() > 0 &&

                        ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions() != null

                        && ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().size() > 0) {
                    // Scans the first group's options in order and shows only the first one whose
                    // isSelected is 1, then returns; if none is selected, the view is hidden after
                    // the loop.
                    for (int j = 0; j < ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().size(); j++) {
                        if (((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0) != null
                                && ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions() != null
                                && ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().get(j) != null
                                && ((Option) ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().get(j)).getIsSelected() == 1) {
                            // The customized title is used only when the customized entry's first
                            // group has exactly as many options as the item's, so index j points
                            // at the matching option. With 3 options on the item and 2 on the
                            // customized entry, the item's title is shown.
                            if (customizedItems.isEmpty()
                                    || i >= customizedItems.size()
                                    || customizedItems.get(i) == null

                                    || ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions() == null
                                    || ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().size() <= 0
                                    || ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().get(0) == null
                                    || ((ConfigurableProductOption) ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().get(0)).getOptions() == null
                                    || ((ConfigurableProductOption) ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().get(0)).getOptions().size() <= 0

                                    || ((ConfigurableProductOption) ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().get(0)).getOptions().size() != ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().size()) {
                                holder.tvSelectedBev.setText(((Option) ((ConfigurableProductOption) ((ProductDbDto)
                                        items.get(i)).getConfigurableProductOptions().get(0)).getOptions().get(j)).getTitle());
                            } else {
                                // Any exception while reading the customized option, such as a
                                // null option at j, falls back to the item's option title.
                                try {
                                    holder.tvSelectedBev.setText(((Option) ((ConfigurableProductOption) ((ProductDbDto) customizedItems.get(i)).getConfigurableProductOptions().get(0)).getOptions().get(j)).getTitle());
                                } catch (Exception e2) {
                                    holder.tvSelectedBev.setText(((Option) ((ConfigurableProductOption) ((ProductDbDto) items.get(i)).getConfigurableProductOptions().get(0)).getOptions().get(j)).getTitle());

                                }
                            }
                            holder.tvSelectedBev.setVisibility(View.VISIBLE);
                            // The label is display-only and takes no clicks.
                            holder.tvSelectedBev.setClickable(false );
                            return ;
                        }

                        }
                    holder.tvSelectedBev.setVisibility(View.GONE);
                    return;
                }
                holder.tvSelectedBev.setVisibility(View.GONE);


            }
        } else {
            // Simple products always hide the customization and selected-option views.
            holder.tvCustomization.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.VISIBLE);

            if (!customizedItems.isEmpty() && i < customizedItems.size() && customizedItems.get(i) != null) {
                holder.tvDescription.applyText(((ProductDbDto) customizedItems.get(i)).getDescription());

            } else {

                holder.tvDescription.applyText(((ProductDbDto) items.get(i)).getDescription());

            }

            holder.tvSelectedBev.setVisibility(View.GONE);


        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType)
    {
        // One layout serves every row; viewType is not consulted.
        View view = CommonUtils.inflateView(
                viewGroup,
                R.layout.item_ordered_items,
                viewGroup,
                false);
        return new OrderedItemViewHolder(view);
    }

    /**
     * Packs the product's type id, selected item, bundle options, items list and configurable
     * options into a CustomizationUiDto. That object is set on a new Customization through
     * setCustomizationUiDtoV1, the shape buildCustomizedText takes as its second argument.
     */
    public static Customization toCustomization(ProductDbDto dto) {
        Customization customization = new Customization();
        CustomizationUiDto uiDto = new CustomizationUiDto();
        uiDto.setTypeId(dto.getTypeId());
        uiDto.setSelectedItem(dto.getSelectedItem());
        uiDto.setBundleProductOptions(dto.getBundleProductOptions());
        uiDto.setItems(dto.getItemsList());
        uiDto.setConfigurableProductOptions(dto.getConfigurableProductOptions());
        customization.setCustomizationUiDtoV1(uiDto);
        return customization;
    }
}
