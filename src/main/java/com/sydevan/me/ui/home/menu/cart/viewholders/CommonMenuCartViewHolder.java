/*
 * Draws one cart row: the product name, image, price with its discounted and free cases,
 * description and add-ons, spicy choices, loyalty and discount ribbons, availability, and a
 * countdown for limited-time offers. The constructor sets up click listeners and the quantity
 * stepper once. After that, bind fills the views in one of two ways: fully, or, when the adapter
 * passes a payload list of change codes, only the parts those codes name. Both ways end with the
 * limited-offer block, which either starts a Chronometer countdown or reports an expired offer to
 * the listener. The last bound Cart is kept in a field that showLtoText and trackCartItemEvent
 * read, so both must run after bind. Product data comes from the passed ProductDbDto when one is
 * given, and otherwise from the cart's own stored copy.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.CouponConfig;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.menu.cart.CartConstants;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.IgnoringErrorConsumer;
import app.core.common.shared.support.internal.ServerClock;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.util.SpicyOptionMapper;
import app.core.common.shared.support.util.SpicyOptionObserver;
import app.core.common.shared.support.internal.CallbackAdapter2;
import app.core.common.shared.support.internal.ClickDispatcher4;
import app.core.common.shared.support.internal.SettingsFailureListener;
import com.sydevan.me.data.model.ProductLinks;

/**
 * Rows are rebound through getAdapterPosition-based callbacks, and a view state that a bind leaves
 * untouched keeps whatever value the previous bind gave it.
 */
public class CommonMenuCartViewHolder extends CartMenuItemViewHolder {
    public static final int defaultFlag = 0;

    /**
     * Holds the last cart item passed to bind. It is null until the first bind, and showLtoText
     * and trackCartItemEvent read it without their own bind.
     */
    public Cart cart;
    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;

    @BindView(R.id.iv_delete)
    AppCompatImageView ivDelete;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_selected_bev)
    AppCompatTextView tvSelectedBev;

    @BindView(R.id.tv_orignal_price)
    AppCompatTextView tvOrignalPrice;

    @BindView(R.id.tv_latest_price)
    AppCompatTextView tvLatestPrice;

    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;

    @BindView(R.id.tv_add_ons)
    AppCompatTextView tvAddOns;

    @BindView(R.id.iv_details)
    AppCompatImageView ivDetails;

    @BindView(R.id.ll_details)
    LinearLayout llDetailsLabel;

    @BindView(R.id.tv_details_label)
    AppCompatTextView tvDetailsLabel;

    @BindView(R.id.tv_add_to_cart)
    CartStepperView tvAddToCart;
    @BindView(R.id.tv_discount_ribbon)
    AppCompatTextView tvDiscountRibbon;

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.cl_cart_container)
    ConstraintLayout clCartContainer;

    @BindView(R.id.tv_Lto_tag)
    protected AppCompatTextView tvLTOTag;

    /**
     * Shown only for unavailable items, by setItemAvailability.
     */
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.tv_text2)
    AppCompatTextView tvText2;
    @BindView(R.id.tv_timer_txt)
    protected AppCompatTextView tvTimerText;

    @BindView(R.id.fl_timer)
    protected FrameLayout flTimer;
    /**
     * Runs in count-down mode when a limited offer is still running, and gets a tick listener
     * after it starts.
     */
    @BindView(R.id.tv_timer)
    protected Chronometer tvTimer;


    @BindView(R.id.ll_spicy_container)
    FlexboxLayout llSpicyContainer;
    /**
     * Holds the expired-offer message. Every bind hides it first, and only showLtoText shows it
     * again.
     */
    @BindView(R.id.ll_tv_text)
    LinearLayout llTvText;

    /**
     * Shown by bindLoyaltyRibbon when the coupon status is 1. For limited-offer items, bind hides
     * it again at the end.
     */
    @BindView(R.id.iv_loyalty_ribbon)
    AppCompatImageView ivLoyaltyRibbon;

    @BindView(R.id.tv_upgrade)
    AppCompatTextView tvUpgrade;

    /**
     * Receives row and image clicks, detail toggles, edits and the expired-offer signal. Each
     * click call passes the adapter position read at click time.
     */
    public final CartItemListener itemListener;

    /**
     * Finds the product's own copy of a bundle-group item by comparing sku with ==, and returns
     * that item's bundle options so bindSpicyOptions can use them as the reference list. Returns
     * null when the product has no item list or no item matches, and a null dto throws.
     */
    public static List findBundleProductOptions(Item i, ProductDbDto dto) {
        if (dto.getItemsList() != null) {
            for (Item obj : dto.getItemsList()) {
                if (obj.getSku() == i.getSku()) {
                    return obj.getBundleProductOptions();
                }
            }
        }
        return null;
    }
    public CommonMenuCartViewHolder(View view, CartItemListener listener) {
        super(view, listener);
        ButterKnife.bind(this, view);

        // A coupon-applied text stored as JSON under COUPON_CONFIG replaces the ribbon's layout
        // text. When the preference is missing or empty, parses to null, or holds an empty text,
        // the layout text stays.
        String couponAppliedText = null;
        SharedPreferences mPrefs = PrefManager.getInstance().prefs;
        String couponConfigData = mPrefs.getString("COUPON_CONFIG", null);
        if (!TextUtils.isEmpty(couponConfigData)) {
            Gson gson = new Gson();
            CouponConfig config = gson.fromJson(couponConfigData, CouponConfig.class);
            if (config != null) {
                couponAppliedText = config.getCouponAppliedText();
            }
        }

        if (!CartTextUtils.isEmpty(couponAppliedText))
            tvDiscountRibbon.setText(couponAppliedText);

        this.itemListener = listener;
        // The adapter checks a limited-offer increase first; an accepted change reaches it again
        // from the stepper's quantity stream, on the main thread.
        tvAddToCart.setLtoMinMaxHandlerListener(new CallbackAdapter2(this, 0));
        tvAddToCart.getQuantityObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(
                new SettingsFailureListener(this, 7), new IgnoringErrorConsumer(21), Functions.EMPTY_ACTION, Functions.emptyConsumer()));


        // The position is read when the click happens, so a row that moved after binding reports
        // where it is now. Both the whole row and the image open the item.
        view.setOnClickListener(v -> itemListener.onImageClick(getAdapterPosition()));
        // Description and add-ons start hidden. Only showDetails makes them visible.
        tvDescription.setVisibility(View.GONE);
        tvAddOns.setVisibility(View.GONE);
        tvDetailsLabel.setOnClickListener(v -> itemListener.toggleDetails(getAdapterPosition()));
        ivDetails.setOnClickListener(new ClickDispatcher4(5, this, itemListener));
        ivProductImage.setOnClickListener(v -> itemListener.onImageClick(getAdapterPosition()));
        tvUpgrade.setOnClickListener(v -> itemListener.onEditItem(getAdapterPosition()));
    }


    /**
     * Fills the row for one cart item. If the first payload entry is a List, it is treated as
     * change codes and only the matching parts are redrawn; otherwise every part is drawn. The
     * limited-offer block at the end runs in both cases and reads the cart's stored product.
     */
    public final void bind(int position, Cart product, ProductDbDto productDbDto, List<Object> payloads) {
        ProductDbDto finalProdut;

        // Product data from the caller wins. When it is null, the copy stored with the cart item
        // supplies names, descriptions, type checks and spicy options.
        if (Objects.isNull(productDbDto))
            finalProdut = product.getProductDbDto();
        else
            finalProdut = productDbDto;

        // Hidden on every bind so that an expired-offer message from the row's earlier content
        // does not stay on screen. showLtoText shows it again when needed.
        llTvText.setVisibility(View.GONE);
        cart = product;

        // Availability is applied before either path, so greying and stepper visibility are
        // current even when the payload has no code 5.
        setItemAvailability(cart.notAvailable ? CartConstants.CartItemAvailability.NOT_AVAILABLE : CartConstants.CartItemAvailability.AVAILABLE, cart);
        AppStrings.Provider stringResolver = AppStrings.PROVIDER;
        // Partial rebind: the first payload holds the list of changed parts
        if (Objects.nonNull(payloads) &&
                payloads.size() > 0 && payloads.get(0) instanceof List
                && payloads.get(0) != null) {
            // The codes handled below are: 6 for title, 5 for availability and price visibility, 8
            // or 9 for details shown or hidden, 1 for quantity, 2 for description and 3 for the
            // plain price. The discount, ribbon and spicy blocks run on every partial rebind,
            // whatever codes are present.
            List<Integer> payload = (List<Integer>) payloads.get(0);
            if (payload.contains(6)) {
                tvTitle.setText(finalProdut.getName());
            }


            if (payload.contains(5)) {

                setItemAvailability(product.notAvailable ? CartConstants.CartItemAvailability.NOT_AVAILABLE : CartConstants.CartItemAvailability.AVAILABLE, product);
                if (product.notAvailable) {
                    tvLatestPrice.setVisibility(View.GONE);
                    tvOrignalPrice.setVisibility(View.GONE);
                } else {
                    tvLatestPrice.setVisibility(View.VISIBLE);
                    tvOrignalPrice.setVisibility(View.VISIBLE);
                }
            }

            // Code 8 is checked first, so when both 8 and 9 are present the details are expanded.
            // A collapsed row is marked by turning the arrow 180 degrees.
            if (payload.contains(8)) {
                showDetails(product);
            } else if (payload.contains(9)) {
                tvDescription.setVisibility(View.GONE);
                tvSelectedBev.setVisibility(View.GONE);
                tvAddOns.setVisibility(View.GONE);
                ivDetails.setRotation(180);
            }


            if (payload.contains(1)) {
                // Only the quantity goes to the stepper here. The image URL and empty-dialog
                // setting are set only on the full path.
                tvAddToCart.setQuantity(product.getQuantity());
            }


            if (payload.contains(2)) {


                // Simple items, and configurable items with inSide 0, show the product's own
                // description, or no text when it is empty. Every other type builds the text from
                // the customization.
                if (finalProdut.getTypeId().equalsIgnoreCase("simple")
                        || (finalProdut.getTypeId().equalsIgnoreCase("configurable")
                        && finalProdut.getInSide() == 0)) {
                    if (!CartTextUtils.isEmpty(finalProdut.getDescription())) {
                        tvDescription.setText(finalProdut.getDescription());
                    } else {
                        tvDescription.setText(null);
                    }

                } else {
                    bindDescription(product.getCustomization(), finalProdut);

                }
            }


            // The price text fills the txt_product_price format with the formatted amount and the
            // string stored in the menu repository.
            if (payload.contains(3)) {
                tvLatestPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                        CartTextUtils.formatPrice(product.getSellingPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
            }


            // A discount item shows the selling price minus the discount. For example, 12.5 minus
            // 2.5 shows 10 formatted, while 10 minus 10, or any result at or below zero, shows the
            // free text instead.
            if (product.getIsDiscountItem() == 1) {
                tvLatestPrice.setTextColor(stringResolver.getInstance(App.context).getColor(R.color.colorDeliverStatusText));
                float spentAmounttracking = product.getSellingPrice() - product.getDiscount();
                Log.e("CartAdapter payload","bind: "+product.getIsDiscountItem()+" "+product.getDiscount()+" "+product.getSellingPrice()+" " +
                        product.getOrignalPrice()+" "+spentAmounttracking);
                if ((product.getSellingPrice() - product.getDiscount()) <= 0) {
                    TextStyler.setStringText(stringResolver,App.context,R.string.free,tvLatestPrice);
                } else {
                    tvLatestPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                            CartTextUtils.formatPrice(product.getSellingPrice() - product.getDiscount()),AppComponent.getInstance().menuRepository.getStoredString()));
                }

                // The original price appears only when the discount is positive, and stays hidden
                // for unavailable items.
                if (product.getDiscount() <= 0) {

                    tvOrignalPrice.setVisibility(View.GONE);

                } else {
                    // A trailing space is appended to the formatted original price.
                    tvOrignalPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                            CartTextUtils.formatPrice(product.getSellingPrice()),AppComponent.getInstance().menuRepository.getStoredString()) + " ");
                    tvOrignalPrice.setVisibility(product.notAvailable ? View.GONE : View.VISIBLE);

                }

                // The loyalty ribbon and upgrade button are set here only for discount items.
                // Non-discount items hide both in the else branch.
                bindLoyaltyRibbon(product);


            } else {
                tvLatestPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                        CartTextUtils.formatPrice(product.getSellingPrice()),AppComponent.getInstance().menuRepository.getStoredString()));
                ColorUtil.setTextColor(stringResolver,App.context,R.color.black,tvLatestPrice);
                tvOrignalPrice.setText("");
                ivLoyaltyRibbon.setVisibility(View.GONE);
                tvUpgrade.setVisibility(View.GONE);
            }
            // The discount ribbon needs coupon status 0 plus either the ribbon flag or a discount
            // item. Status 1 hides it even for a discount item.
            if (product.getLoyaltyCouponStatus() == 0 && (product.isDiscountRibbon() || product.getIsDiscountItem() == 1)) {
                tvDiscountRibbon.setVisibility(View.VISIBLE);
            } else {
                tvDiscountRibbon.setVisibility(View.GONE);
            }


            // Spicy choices appear only when the product has spicyOutConfig 1. With a
            // customization, bundles use the customized options, and bundle groups use the options
            // of the selected item found by sku. In both cases the product's own options serve as
            // the reference list.
            if (finalProdut.getSpicyOutConfig() == 1) {
                if (Objects.nonNull(product.getCustomization())) {
                    if (finalProdut.getTypeId().equalsIgnoreCase("bundle") && Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1()) &&
                            Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions())) {
                        bindSpicyOptions(finalProdut, product.getCustomization(), product.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions(), llSpicyContainer, finalProdut.getBundleProductOptions());
                    } else if (finalProdut.getTypeId().equalsIgnoreCase("bundle_group")) {
                        if (Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1()) && Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1().getItems())) {
                            for (Item i : product.getCustomization().getCustomizationUiDtoV1().getItems()) {
                                // Only the first item whose sku matches the selection is used. If
                                // none matches, the container keeps its previous visibility.
                                if (product.getCustomization().getCustomizationUiDtoV1().getSelectedItem() == i.getSku()) {
                                    if (i.getSpicyOutConfig() == 1) {
                                        bindSpicyOptions(finalProdut, product.getCustomization(), i.getBundleProductOptions(), llSpicyContainer, findBundleProductOptions(i, finalProdut));
                                    } else {
                                        llSpicyContainer.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        llSpicyContainer.setVisibility(View.GONE);
                    }

                } else {

                    // Without a customization, the type checks and options come from the cart's
                    // stored product, while the reference options still come from finalProdut.
                    if (product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle") && Objects.nonNull(product.getProductDbDto().getBundleProductOptions())) {
                        bindSpicyOptions(finalProdut, null, product.getProductDbDto().getBundleProductOptions(), llSpicyContainer, finalProdut.getBundleProductOptions());
                    } else if (product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle_group")
                            && Objects.nonNull(product.getProductDbDto().getItemsList())) {
                        for (Item i : product.getProductDbDto().getItemsList()) {
                            if (product.getProductDbDto().getSelectedItem() == i.getSku()) {
                                if (i.getSpicyOutConfig() == 1) {
                                    bindSpicyOptions(finalProdut, null, i.getBundleProductOptions(), llSpicyContainer, findBundleProductOptions(i, finalProdut));
                                } else {
                                    llSpicyContainer.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    } else {
                        llSpicyContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                llSpicyContainer.setVisibility(View.GONE);
            }


        } else {

            // The first row gets a top-cornered background and every other row a plain white one,
            // so only the top of the list has rounded corners.
            if (position != 0) {

                clCartContainer.setBackground(DrawableHelper.Compat.getDrawable(clCartContainer.getContext(), R.color.white));
            } else {
                clCartContainer.setBackground(DrawableHelper.Compat.getDrawable(clCartContainer.getContext(), R.drawable.shape_rectangle_top_cornered));
            }

            // This follows the same description rule as payload code 2.
            if (finalProdut.getTypeId().equalsIgnoreCase("simple")
                    || (finalProdut.getTypeId().equalsIgnoreCase("configurable")
                    && finalProdut.getInSide() == 0)) {
                if (!CartTextUtils.isEmpty(finalProdut.getDescription())) {
                    tvDescription.setText(finalProdut.getDescription());
                } else {
                    tvDescription.setText(null);
                }

            } else {
                bindDescription(product.getCustomization(), finalProdut);

            }


            // This follows the same spicy selection as the partial path, including leaving the
            // container as it is when no bundle-group item matches.
            if (finalProdut.getSpicyOutConfig() == 1) {
                if (Objects.nonNull(product.getCustomization())) {
                    if (finalProdut.getTypeId().equalsIgnoreCase("bundle") && Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1()) &&
                            Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions())) {
                        bindSpicyOptions(finalProdut, product.getCustomization(), product.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions(), llSpicyContainer, finalProdut.getBundleProductOptions());
                    } else if (finalProdut.getTypeId().equalsIgnoreCase("bundle_group")) {
                        if (Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1()) && Objects.nonNull(product.getCustomization().getCustomizationUiDtoV1().getItems())) {
                            for (Item i : product.getCustomization().getCustomizationUiDtoV1().getItems()) {
                                if (product.getCustomization().getCustomizationUiDtoV1().getSelectedItem() == i.getSku()) {
                                    if (i.getSpicyOutConfig() == 1) {
                                        bindSpicyOptions(finalProdut, product.getCustomization(), i.getBundleProductOptions(), llSpicyContainer, findBundleProductOptions(i, finalProdut));
                                    } else {
                                        llSpicyContainer.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        llSpicyContainer.setVisibility(View.GONE);
                    }

                } else {

                    if (product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle") && Objects.nonNull(product.getProductDbDto().getBundleProductOptions())) {
                        bindSpicyOptions(finalProdut, null, product.getProductDbDto().getBundleProductOptions(), llSpicyContainer, finalProdut.getBundleProductOptions());
                    } else if (product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle_group")
                            && Objects.nonNull(product.getProductDbDto().getItemsList())) {
                        for (Item i : product.getProductDbDto().getItemsList()) {
                            if (product.getProductDbDto().getSelectedItem() == i.getSku()) {
                                if (i.getSpicyOutConfig() == 1) {
                                    bindSpicyOptions(finalProdut, null, i.getBundleProductOptions(), llSpicyContainer, findBundleProductOptions(i, finalProdut));
                                } else {
                                    llSpicyContainer.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    } else {
                        llSpicyContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                llSpicyContainer.setVisibility(View.GONE);
            }


            // The stepper's image URL is the stored base URL followed by the product's image path.
            tvAddToCart.setEmptyDialogEnabled(true);
            tvAddToCart.setProductImage(PrefManager.getInstance().getImageBaseUrl() +
                    finalProdut.getImage());
            tvTitle.setText(finalProdut.getName());
            tvAddToCart.setQuantity(cart.getQuantity());


            // Uses the same free and discounted price rule as the partial path, except that the
            // original price is shown whenever the discount is positive. Availability is applied
            // further down.
            if (cart.getIsDiscountItem() == 1) {
                float spentAmounttrackingg = product.getSellingPrice() - product.getDiscount();
                if (spentAmounttrackingg <= 0) {
                    TextStyler.setStringText(stringResolver,App.context,R.string.free,tvLatestPrice);
                } else {
                    tvLatestPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                            CartTextUtils.formatPrice(product.getSellingPrice() - product.getDiscount()),AppComponent.getInstance().menuRepository.getStoredString()));

                }

                if (cart.getDiscount() <= 0) {
                    tvOrignalPrice.setVisibility(View.GONE);

                } else {
                    tvOrignalPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                            CartTextUtils.formatPrice(product.getSellingPrice()),AppComponent.getInstance().menuRepository.getStoredString()) + " ");

                    tvOrignalPrice.setVisibility(View.VISIBLE);
                }

                ColorUtil.setTextColor(stringResolver,App.context,R.color.colorDeliverStatusText,tvLatestPrice);

                bindLoyaltyRibbon(product);

            } else {
                tvLatestPrice.setText(String.format(stringResolver.getInstance(App.context).getString(R.string.txt_product_price),
                        CartTextUtils.formatPrice(product.getSellingPrice()),AppComponent.getInstance().menuRepository.getStoredString()));
                ColorUtil.setTextColor(stringResolver,App.context,R.color.black,tvLatestPrice);
                tvOrignalPrice.setText("");
                ivLoyaltyRibbon.setVisibility(View.GONE);
                tvUpgrade.setVisibility(View.GONE);
            }

            // The image key is the raw path, while the URL adds the base URL. The placeholder
            // drawable also serves as the error image.
            GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
            options.imageKey = finalProdut.getImage();
            options.url = PrefManager.getInstance().getImageBaseUrl() +
                    finalProdut.getImage();
            options.placeholder = stringResolver.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
            options.errorDrawable = stringResolver.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
            options.crossFade = true;
            options.transformation = 1;
            options.into(ivProductImage);

            if (cart.getLoyaltyCouponStatus() == 0 && (cart.isDiscountRibbon() || cart.getIsDiscountItem() == 1)) {
                tvDiscountRibbon.setVisibility(View.VISIBLE);
            } else {
                tvDiscountRibbon.setVisibility(View.GONE);
            }


            // For configurable items with inSide 0, the selected option's title goes into
            // tvSelectedBev. The details toggle shows if an option is selected or a description
            // exists. If the stored product lacks the first option group or its options, the
            // toggle's visibility is left unchanged.
            if (finalProdut.getTypeId().equalsIgnoreCase("configurable")
                    && finalProdut.getInSide() == 0) {


                boolean isFound = false;
                if (Objects.nonNull(cart.getProductDbDto().getConfigurableProductOptions()) &&
                        cart.getProductDbDto().getConfigurableProductOptions().size() > 0
                        && Objects.nonNull(cart.getProductDbDto().getConfigurableProductOptions().get(0))
                        && Objects.nonNull(cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions())) {
                    for (int i = 0; i < cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().size(); i++) {
                        // The first option marked isSelected 1 in the cart's stored product is
                        // used, and the loop stops there.
                        if (cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getIsSelected() == 1) {
                            isFound = true;
                            String chlidOptionName = cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getTitle();
                            int optionId = cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getId();
                            // Prefer the option title from the current product data
                            if (Objects.nonNull(finalProdut.getConfigurableProductOptions()) && finalProdut.getConfigurableProductOptions().size() > 0
                                    && Objects.nonNull(finalProdut.getConfigurableProductOptions().get(0).getOptions())) {
                                // The option is matched by id in the current product. For example,
                                // a stored option with id 12 takes the current title of option 12,
                                // and keeps its stored title if no id matches.
                                for (int g = 0; g < finalProdut.getConfigurableProductOptions().get(0).getOptions().size(); g++) {
                                    if (optionId == finalProdut.getConfigurableProductOptions().get(0).getOptions().get(g).getId()) {
                                        chlidOptionName = finalProdut.getConfigurableProductOptions().get(0).getOptions().get(g).getTitle();
                                        break;
                                    }
                                }
                            }

                            tvSelectedBev.setText(chlidOptionName);
                            tvSelectedBev.setClickable(false);
                            break;
                        }
                    }
                    if (isFound || !CartTextUtils.isEmpty(tvDescription.getText())) {
                        llDetailsLabel.setVisibility(View.VISIBLE);
                        ivDetails.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the toggle's space in the layout.
                        llDetailsLabel.setVisibility(View.INVISIBLE);
                        ivDetails.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                // Other types show the toggle only when the description already set above is
                // non-empty.
                if (!CartTextUtils.isEmpty(tvDescription.getText())) {
                    llDetailsLabel.setVisibility(View.VISIBLE);
                    ivDetails.setVisibility(View.VISIBLE);
                } else {
                    llDetailsLabel.setVisibility(View.INVISIBLE);
                    ivDetails.setVisibility(View.INVISIBLE);
                }
            }


            // This runs after the price block, so its settings are the final visibility of both
            // price views on the full path.
            if (cart.notAvailable) {
                tvLatestPrice.setVisibility(View.GONE);
                tvOrignalPrice.setVisibility(View.GONE);
            } else {
                tvLatestPrice.setVisibility(View.VISIBLE);
                tvOrignalPrice.setVisibility(View.VISIBLE);
            }
            // Expansion follows the flag stored on the cart item. Collapsed rows hide the
            // description, selected option and add-ons, and turn the arrow.
            if (cart.isShowDetails()) {
                showDetails(cart);
            } else {
                tvDescription.setVisibility(View.GONE);
                tvSelectedBev.setVisibility(View.GONE);
                tvAddOns.setVisibility(View.GONE);
                ivDetails.setRotation(180);
            }
        }


        // Limited time offer: tag and countdown until the offer ends
        if (product.getProductDbDto().getLimitedOffer() == 1) {
            tvLTOTag.setVisibility(View.VISIBLE);
            flTimer.setVisibility(View.VISIBLE);
            ivLoyaltyRibbon.setVisibility(View.GONE);
            tvUpgrade.setVisibility(View.GONE);
            // There are three cases. A positive server time with a running offer starts the
            // countdown. A positive server time with an ended offer shows zeros. A server time of
            // zero or less shows underscores. The last two cases both show the expired text and
            // call onLimitedOfferExpired.
            if ((ServerClock.serverTime > 0L && DateUtils2.isOfferRunning(product.getProductDbDto()))) {
                ProductDbDto productDbDto2 = product.getProductDbDto();
                try {
                    Date date = DateUtils2.parseDate(productDbDto2.getTo());
                    String currentTime = DateUtils2.getCurrentDate();
                    Date date1 = DateUtils2.parseDate(currentTime);
                    // Milliseconds from the current date until the offer's end date, both parsed
                    // by DateUtils2.
                    long difference = date.getTime() - date1.getTime();

                    tvTimer.setCountDown(true);
                    // In count-down mode the Chronometer shows the base minus the elapsed time. A
                    // base 90000 ms ahead therefore starts at one minute thirty seconds and counts
                    // toward zero.
                    tvTimer.setBase(SystemClock.elapsedRealtime() + (difference));
                    tvTimer.start();
                    tvTimer.setOnChronometerTickListener(new MenuCartTimerListener(this));
                } catch (Exception ex) {
                    // Any parse failure hides the timer but leaves the limited-offer tag visible.
                    flTimer.setVisibility(View.GONE);
                }

            } else if (ServerClock.serverTime > 0L && !DateUtils2.isOfferRunning(product.getProductDbDto())) {
                flTimer.setVisibility(View.GONE);
                tvTimerText.setText(String.format("%s %s%s %s%s %s%s",
                        stringResolver.getInstance(App.context).getString(R.string.ends_in), "0", stringResolver.getInstance(App.context).getString(R.string.hour), " 0",
                        stringResolver.getInstance(App.context).getString(R.string.minute), " 0", stringResolver.getInstance(App.context).getString(R.string.second)));
                showLtoText();
                itemListener.onLimitedOfferExpired();
            } else {
                tvTimerText.setText(String.format("%s %s%s %s%s %s%s",
                        stringResolver.getInstance(App.context).getString(R.string.ends_in), "_", stringResolver.getInstance(App.context).getString(R.string.hour), " _",
                        stringResolver.getInstance(App.context).getString(R.string.minute), " _", stringResolver.getInstance(App.context).getString(R.string.second)));
                showLtoText();
                itemListener.onLimitedOfferExpired();
            }

        } else {
            tvLTOTag.setVisibility(View.GONE);
            flTimer.setVisibility(View.GONE);
        }


    }


    /**
     * Logs a CartScreen event only for limited-offer products whose qty is above zero. The logged
     * price is finalPrice times the cart quantity, so 15.0 with quantity 2 logs 30.0. Any
     * exception while building or sending the event is dropped.
     */
    public final void trackCartItemEvent() {
        if (Objects.nonNull(cart) && Objects.nonNull(cart.getProductDbDto())) {
            try {
                if (cart.getProductDbDto().getLimitedOffer() == 1 && cart.getProductDbDto().getQty() > 0) {
                    AnalyticsTracker.logEvent("CartScreen",
                            "ID:" + cart.getProductDbDto().getId() + ", Qty:" + cart.getQuantity() + ", Price:" + (cart.getProductDbDto().getFinalPrice() * cart.getQuantity())
                            , DateUtils2.getCurrentDateTime());
                }
            } catch (Exception ex) {
            }


        }
    }

    /**
     * For limited-offer items, puts the country's expired-deal text, looked up by the stored
     * country slug, into tvText2. It then shows the text block and logs the cart event. The cart
     * must already be bound, and tvText2 is made visible even when no text was set.
     */
    public final void showLtoText() {

        if (cart.getProductDbDto().getLimitedOffer() == 1) {
            tvText2.setText(AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug()).getLtoDealExpired());
        }
        tvText2.setVisibility(View.VISIBLE);
        llTvText.setVisibility(View.VISIBLE);
        trackCartItemEvent();
    }

    /**
     * Expands a row, with arrow rotation 0 marking it as open. The selected option is hidden for
     * simple items and shown for configurable items with inSide 0; other types keep their previous
     * state.
     */
    public final void showDetails(Cart product) {
        ivDetails.setRotation(0);
        tvDescription.setVisibility(View.VISIBLE);
        if (product.getProductDbDto().getTypeId().equalsIgnoreCase("simple")) {
            tvSelectedBev.setVisibility(View.GONE);
        } else if (product.getProductDbDto().getTypeId().equalsIgnoreCase("configurable")
                && product.getProductDbDto().getInSide() == 0) {
            tvSelectedBev.setVisibility(View.VISIBLE);
            tvAddOns.setText(null);
        }

        // && binds tighter than ||, so the add-on check needs a non-null customization, while a
        // visible selected option shows add-ons on its own.
        if (Objects.nonNull(product.getCustomization()) && product.getCustomization().getIsAddOnAdded() == 1
                || tvSelectedBev.getVisibility() == View.VISIBLE) {
            tvAddOns.setVisibility(View.VISIBLE);
        } else {
            tvAddOns.setVisibility(View.GONE);
        }
    }

    /**
     * Builds spicy choices only when the SHOW_SPICY_OPTIONS preference is 1, which is also its
     * default. Only the first option group with isSpicy 1 is used: the container is cleared and
     * shown, then that group's product links go through SpicyOptionMapper, with dbOption as
     * reference, into SpicyOptionObserver. No scheduler is applied, so this runs inside subscribe
     * on the calling thread. If no group is spicy, the container is left untouched.
     */
    public final void bindSpicyOptions(final ProductDbDto dto, final Customization customization, final List<BundleProductOptions> bundleProductOptions, FlexboxLayout llSpicyContainer, List<BundleProductOptions> dbOption) {

        if (PrefManager.getInstance().prefs.getInt("SHOW_SPICY_OPTIONS", 1) == 1) {
            for (int i = 0; i < bundleProductOptions.size(); i++) {
                if (bundleProductOptions.get(i).getIsSpicy() == 1) {
                    llSpicyContainer.removeAllViews();
                    llSpicyContainer.setVisibility(View.VISIBLE);
                    Observable<ProductLinks> source = Observable.fromIterable(bundleProductOptions.get(i).getProductLinksList());
                    SpicyOptionMapper mapper = new SpicyOptionMapper(this, dbOption, i, llSpicyContainer);
                    Observable<ProductLinks> spicyOptions = new ObservableMap<>(source, mapper);
                    SpicyOptionObserver onNext = new SpicyOptionObserver(this, llSpicyContainer, bundleProductOptions, i, customization, dto);
                    IgnoringErrorConsumer onError = new IgnoringErrorConsumer(21);
                    spicyOptions.subscribe(new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    break;
                }
            }
        } else
            llSpicyContainer.setVisibility(View.GONE);
    }

    /**
     * Of the two texts from buildCustomizedText, element 1 is preferred, then the product
     * description, then element 0, and otherwise no text. The add-ons text is cleared only in that
     * fallback branch. When the customization marks add-ons as added, the add-ons text is rebuilt
     * afterwards.
     */
    public final void bindDescription(Customization customization, ProductDbDto cartItem) {
        CharSequence seq[] = CartTextUtils.buildCustomizedText(cartItem, customization, false);
        if (!CartTextUtils.isEmpty(seq[1])) {
            tvDescription.setText(seq[1]);
        } else {
            if (!CartTextUtils.isEmpty(cartItem.getDescription())) {
                tvDescription.setText(cartItem.getDescription());
            } else if (!CartTextUtils.isEmpty(seq[0])) {
                tvDescription.setText(seq[0]);
            } else
                tvDescription.setText(null);
            tvAddOns.setText(null);

        }

        if (customization != null) {
            if (customization.getIsAddOnAdded() == 1) {
                CharSequence seq2 = CartTextUtils.buildAddOnsText(customization, cartItem);
                tvAddOns.setText(seq2);
            }
        }

    }



    /**
     * An unavailable item shows the notice text, greys the row and hides its stepper.
     */
    public final void setItemAvailability(CartConstants.CartItemAvailability availability, Cart cart) {
        // An unavailable row is drawn at half opacity. INVISIBLE keeps the stepper's space so the
        // row layout does not shift.
        boolean available = availability == CartConstants.CartItemAvailability.AVAILABLE;
        tvText.setVisibility(available ? View.GONE : View.VISIBLE);
        tvAddToCart.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
        clCartContainer.setAlpha(available ? 1.0f : 0.5f);
    }

    /**
     * Coupon status 1 shows the ribbon. The upgrade button, which calls onEditItem when tapped,
     * also needs a bundle or bundle_group product.
     */
    public final void bindLoyaltyRibbon(Cart product) {
        ivLoyaltyRibbon.setVisibility(product.getLoyaltyCouponStatus() == 1 ? View.VISIBLE : View.GONE);
        tvUpgrade.setVisibility(product.getLoyaltyCouponStatus() == 1 && Objects.nonNull(product.getProductDbDto()) &&
                (product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle")
                        || product.getProductDbDto().getTypeId().equalsIgnoreCase("bundle_group")) ? View.VISIBLE : View.GONE);
    }
}
