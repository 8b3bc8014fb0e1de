/*
 * Binds one product row of the menu list. The constructor wires the row's views to a
 * MenuActionListener through small dispatcher objects and derives a character budget for
 * descriptions from the screen width. bind then fills the row from a product, its customization,
 * cart lines, favorite and previous-order records. It does a full pass when the adapter passes no
 * list payload, and otherwise refreshes just the parts named by integer codes in the payload's
 * first element. Shared helpers draw the category header, spicy options, description, prices and
 * cart quantity. Limited-time offers get a badge, a countdown and a clickable hint that logs an
 * analytics event and asks the adapter's listener to select a category.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AddonDialogListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartCallback;
import app.core.common.shared.support.internal.CartObserverConsumer;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.ClickListenerAdapter2;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.ErrorConsumer;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.MenuCallback;
import app.core.common.shared.support.internal.SpicyOptionsConsumer;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.IgnoringErrorConsumer;
import app.core.common.shared.support.internal.TouchActionListener;
import app.core.common.shared.support.internal.MenuItemClickListener;
import app.core.common.shared.support.internal.MultiTask2;
import com.sydevan.me.ui.adapter.ViewClickDispatcher;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

/**
 * Subclasses such as CommonMenuViewHolder add their own views, which bind and bindDescription
 * reach through instanceof checks. Every method here changes views, so it has to run on the main
 * thread.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {

    /**
     * Quantity stepper for the row; it receives the listener, the product and several dispatchers,
     * and its quantity changes are observed in the constructor.
     */
    @BindView(R.id.tv_add_to_cart)
    AddToCartView tvAddToCart;
    @BindView(R.id.iv_fav)
    AppCompatCheckBox ivFav;
    @BindView(R.id.iv_item_image)
    AppCompatImageView ivItemImage;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_latest_price)
    AppCompatTextView tvLatestPrice;
    @BindView(R.id.tv_orignal_price)
    AppCompatTextView tvOrignalPrice;
    @BindView(R.id.tv_discount)
    AppCompatTextView tvDiscount;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;
    @BindView(R.id.tv_category)
    AppCompatTextView tvCategory;
    @BindView(R.id.tv_Lto_tag)
    protected AppCompatTextView tvLTOTag;
    @BindView(R.id.tv_timer)
    protected Chronometer tvTimer;
    @BindView(R.id.fl_timer)
    protected FrameLayout flTimer;
    @BindView(R.id.tv_text)
    protected AppCompatTextView tvOfferNotAvailable;
    @BindView(R.id.tv_previous)
    AppCompatTextView tvPrevious;
    /**
     * Shown for expired limited offers; bind hides it for regular products, and the countdown tick
     * listener receives this holder.
     */
    @BindView(R.id.fl_offer_not_available)
    protected FrameLayout offerNotAvailable;

    @BindView(R.id.tv_timer_txt)
    protected AppCompatTextView tvTimerText;
    @BindView(R.id.tv_customization)
    TextView tvCustomization;
    @BindView(R.id.v_header_one)
    View vHeaderOne;
    @BindView(R.id.v_header_two)
    View vheaderTwo;

    @BindView(R.id.ll_edit)
    LinearLayout llEditContainer;

    @BindView(R.id.ll_customize_edit)
    LinearLayout llCustumizationEditContainer;

    @BindView(R.id.ll_spicy_container)
    FlexboxLayout llSpicyContainer;

    /**
     * Overlay drawn over rows other than the one matching currentPosition; clicks on it go to the
     * listener.
     */
    @BindView(R.id.v_fade_over)
    View vFadeOver;

    @BindView(R.id.tv_dots)
    AppCompatTextView tvdots;

    /**
     * Beverage-style description with its own length limit, used instead of tvDescription for
     * simple products and for configurable ones with inSide 0.
     */
    @BindView(R.id.tv_beverages_description)
    SeeMoreTextView tvBevDescription;

    public static final int DEFAULT_FLAG = 0;
    // The same value under the names the row listeners read it by.
    public static final int FLAG = DEFAULT_FLAG;
    public static final int DEFAULT_POSITION = DEFAULT_FLAG;
    /**
     * Kept for the clickable limited-offer hint, which casts it to MenuAdapter to reach the
     * adapter's own listener.
     */
    public final MenuActionListener listener;
    /**
     * Loaded once per holder and restarted on the favorite checkbox whenever a favorite record is
     * present.
     */
    public final Animation heartbeatAnimation;
    /**
     * Estimated number of characters that fit on one description line; bind compares text lengths
     * against twice this value.
     */
    public final int maxDescriptionLength;

    public MenuViewHolder(View itemView, final MenuActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        tvAddToCart.setListener(listener);

        // The line width is the screen width minus 160 dp, divided by the pixel width of one "a".
        // For example, a 1080 px screen at density 3 loses 480 px, leaving 600 px; with "a" 20 px
        // wide that gives 30 characters.
        TextPaint tp = tvDescription.getPaint();
        int averageSizeOfChar = (int) tp.measureText("a", 0, 1);
        int widthInPixels = App.instance.getResources().getDisplayMetrics().widthPixels - AppUtils2.dpToPx(160, App.instance);
        maxDescriptionLength = widthInPixels / averageSizeOfChar;
        Log.d("MenuViewHolder", "updateDescription: " + maxDescriptionLength);

        // The beverage description uses the same two-line budget that bind later uses to decide on
        // the edit control.
        tvBevDescription.setTextMaxLength(maxDescriptionLength * 2);

        // Each dispatcher receives this holder and the listener, together with an integer code
        // that is passed through unchanged, so clicks and touches reach the listener with the
        // holder they came from.
        ivFav.setOnClickListener(new ViewClickDispatcher(3, this, listener));

        heartbeatAnimation = AnimationUtils.loadAnimation(ivFav.getContext(), R.anim.heartbeat);

        itemView.setOnTouchListener(new TouchActionListener(listener, 2));

        vFadeOver.setOnClickListener(new ClickListenerAdapter2(listener, 7));

        // The add-to-cart view gets separate dispatchers for the add-on dialog, the limited-offer
        // min/max handling and navigation to customization.
        tvAddToCart.setAddonDialogListener(new AddonDialogListener(this, listener, itemView));
        tvAddToCart.setLtoMinMaxHandlerListener(new MenuCallback(7, this, listener));
        tvAddToCart.setCustomizeNavigationListener(new MultiTask2(6, this, listener));
        this.listener = listener;

        llEditContainer.setOnClickListener(new MenuItemClickListener(this, listener));

        llCustumizationEditContainer.setOnClickListener(new ClickListenerAdapter(7, this, listener));

        // throttleLatest lets at most one quantity value through per 500 ms window, always
        // delivering the latest one, so rapid taps collapse into fewer cart updates. Work is
        // subscribed on the IO scheduler and results are delivered on the main thread before
        // CartObserverConsumer touches the views.
        tvAddToCart.getQuantityObservable()
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LambdaObserver<>(new CartObserverConsumer(this, 0, listener, itemView), new ErrorConsumer(21),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Adds every independent option to {@code dependentOptions}, followed by the steps that the
     * selected product links of {@code bundleProductOption} depend on (steps are 1-based).
     */
    public static void collectDependentOptions(BundleProductOptions bundleProductOption, ArrayList dependentOptions, List bundleProductOptions) {
        // With a null options list nothing is added and dependentOptions is left as it was.
        if (bundleProductOptions != null) {
            for (int i = 0; i < bundleProductOptions.size(); i++) {
                // Options whose isDependent is 0 are always included, in list order.
                if (((BundleProductOptions) bundleProductOptions.get(i)).getIsDependent() == 0) {
                    dependentOptions.add((BundleProductOptions) bundleProductOptions.get(i));
                    // The product links of the passed option are scanned again for each
                    // independent option; the contains check below stops repeated steps being
                    // added twice.
                    if (bundleProductOption.getProductLinksList() != null) {
                        for (int j = 0; j < bundleProductOption.getProductLinksList().size(); j++) {
                            ProductLinks productLinks = (ProductLinks) bundleProductOption.getProductLinksList().get(j);
                            // Only links marked selected (1) that carry at least one dependent
                            // step contribute further options.
                            if (productLinks.getDependentSteps() != null && productLinks.getDependentSteps().size() != 0
                                    && productLinks.getSelected() == 1) {
                                for (int k = 0; k < productLinks.getDependentSteps().size(); k++) {
                                    // Steps are 1-based, so a step value of 2 picks
                                    // bundleProductOptions index 1. Each step value has to lie
                                    // between 1 and the list size, or get throws.
                                    if (!dependentOptions.contains(bundleProductOptions.get(((Integer) productLinks.getDependentSteps().get(k)).intValue() - 1))) {
                                        dependentOptions.add((BundleProductOptions) bundleProductOptions.get(((Integer) productLinks.getDependentSteps().get(k)).intValue() - 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * payload is the list RecyclerView hands over for partial binds; pos indexes this row in list,
     * and currentPosition is compared with the product id to decide on the fade overlay.
     */
    public void bind(final ProductUiDto productUi, final ProductDbDto productDb, final Customization customization, final List<Cart> carts, final FavoriteProducts favoriteProduct, List<Object> payload, PreviouslyOrderedProducts previousOrder, final int pos, int currentPosition, List<ProductUiDto> list, HashMap<String, String> categoryNames) {

        // The add-to-cart view receives the product before updateCartQuantity later in this method
        // sets its quantity.
        tvAddToCart.setProductDbDto(productDb);
        // The spicy row starts hidden on every bind; only the spicy branches below make it visible
        // again.
        llSpicyContainer.setVisibility(View.GONE);

        // For a limited offer, the "click here" part of the expiry message becomes a tinted link.
        if (productDb.getLimitedOffer() == 1) {
            try {
                String strFmt = AppStrings.resolver.with(App.instance).getString(R.string.txt_lto_item_expire);

                String hereStr = AppStrings.resolver.with(App.instance).getString(R.string.click_here);
                // If the click-here text is not inside the message, indexOf returns -1 and setSpan
                // throws; the outer catch then skips the rest, leaving the text view unchanged.
                int hereStart = strFmt.indexOf(hereStr);
                int hereEnd = hereStart + hereStr.length();

                SpannableString ss = new SpannableString(strFmt);
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // Analytics and navigation sit in separate try blocks, so a failure while
                        // building the event still lets the category selection run.
                        try {
                            if (productDb.getLimitedOffer() == 1) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("ID:").append(productDb.getId()).append(", ");
                                if (productUi.getCarts() != null && productUi.getCarts().size() > 0) {

                                    // Each cart line's price, preferring sellingPrice when it is
                                    // positive, is multiplied by that line's quantity and summed.
                                    // For example, lines at 10 (qty 1) and 12 (qty 2) give qty 3,
                                    // logged Price 34.
                                    double price = 0, qty = 0;
                                    for (int i = 0; i < productUi.getCarts().size(); i++) {
                                        price = price + (productUi.getCarts().get(i).getProductDbDto().getSellingPrice() > 0 ? productUi.getCarts().get(i).getProductDbDto().getSellingPrice() : productUi.getCarts().get(i).getProductDbDto().getFinalPrice()) * productUi.getCarts().get(i).getQuantity();
                                        qty = qty + productUi.getCarts().get(i).getQuantity();
                                    }
                                    builder.append("Qty:").append(qty).append(", ").append("Price:").append(price);
                                } else {
                                    // With no cart lines the logged quantity is 0 and the logged
                                    // price is the product's final price.
                                    builder.append("Qty:").append(0).append(", ").append("Price:").append(productDb.getFinalPrice());
                                }

                                AnalyticsTracker.trackEvent("ClickedClickHereItemNotAvailable",
                                        "MenuScreen", null, builder.toString(), DateUtils2.getTimestamp());

                            }
                        } catch (Exception e) {

                        }

                        try {
                            // The country is looked up from the stored country slug, and its
                            // ltoEmptyClickHere value is passed as text to onCategorySelected on
                            // the adapter's listener.
                            ContrySpecificValidation validation = AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug());
                            ((MenuAdapter) listener).listener.onCategorySelected(String.valueOf(validation.getLtoEmptyClickHere()));

                        } catch (Exception e) {

                        }

                    }
                }, hereStart, hereEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same span range receives the menu elevation color, so only the click-here
                // words are tinted.
                ss.setSpan(new ForegroundColorSpan(AppStrings.resolver.with(App.instance).getColor(R.color.menu_bg_elevation)), hereStart, hereEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvOfferNotAvailable.setText(ss);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                tvOfferNotAvailable.setMovementMethod(
                        LinkMovementMethod.getInstance());

            } catch (Exception e) {
            }
            // The full bind below overrides this visibility again according to the offer's display
            // day.
            flTimer.setVisibility(View.VISIBLE);
        } else
            flTimer.setVisibility(View.GONE);

        // A full bind runs when there is no payload, an empty payload, or a first element that is
        // not a List; otherwise only the parts named by the codes in that list are refreshed.
        if (payload == null || payload.size() <= 0 || !(payload.get(0) instanceof List) || payload.get(0) == null) {

            llSpicyContainer.setVisibility(View.GONE);

            // Decides whether this row starts a new header group.
            bindCategoryHeader(tvCategory, list, pos, categoryNames, productDb, productUi);

            GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
            imageOptions.imageName = productDb.getImage();
            // The image URL is the stored base URL with the image name appended, with no separator
            // added.
            imageOptions.url = PrefManager.getInstance().getImageBaseUrl() + productDb.getImage();
            imageOptions.placeholder = AppStrings.resolver.with(App.instance).getDrawable(R.drawable.placeholder_bg);
            // The same placeholder drawable is used while loading and on error.
            imageOptions.error = AppStrings.resolver.with(App.instance).getDrawable(R.drawable.placeholder_bg);
            imageOptions.crossFade = true;
            imageOptions.mode = 1;

            imageOptions.into(ivItemImage);

            ArrayList<BundleProductOptions> productDbs = AppUtils3.getAddonBundleOptions(customization, productDb);
            // The add-on question is asked only if the ENABLE_MAKE_MEAL_DIALOG preference is 1
            // (its default), make-meal is enabled, the product has add-on bundle options and no
            // add-on is already in the customization.
            boolean isSimpleWithOptions = (PrefManager.getInstance().prefs.getInt("ENABLE_MAKE_MEAL_DIALOG", 1) == 1) && PrefManager.getInstance().isMakeMealEnabled() && productDbs != null && productDbs.size() > 0 && (customization == null || customization.getIsAddOnAdded() == 0);
            tvAddToCart.askBeforeAddon = isSimpleWithOptions;

            // A favorite record's presence alone decides the checked state and the heartbeat
            // animation.
            ivFav.setChecked(favoriteProduct != null);

            if (favoriteProduct != null) {
                ivFav.startAnimation(heartbeatAnimation);
            } else {
                ivFav.clearAnimation();
            }

            tvTitle.setText(productDb.getName());

            // Spicy options apply only to products with spicyOutConfig 1; the branches below pick
            // which bundle options list to show.
            if (productDb.getSpicyOutConfig() == 1) {
                if (productUi.getCustomization() != null) {
                    if (productDb.getTypeId().equalsIgnoreCase("bundle") && productUi.getCustomization().getCustomizationUiDtoV1() != null && productUi.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions() != null) {
                        try {
                            // For a customized bundle, the options come from the UI customization,
                            // while the configurable options come from the customization
                            // parameter.
                            bindSpicyOptions(productDb, productUi.getCarts(), productUi.getCustomization(), productUi.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions(), llSpicyContainer, customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        } catch (CloneNotSupportedException ignored) {
                        }
                    } else if (productDb.getTypeId().equalsIgnoreCase("bundle_group")) {
                        // For a customized bundle group, the item whose sku matches the
                        // customization's selected item is used, and the loop stops at the first
                        // match.
                        if (productUi.getCustomization().getCustomizationUiDtoV1() != null && productUi.getCustomization().getCustomizationUiDtoV1().getItems() != null)
                            for (Item bragItem : productUi.getCustomization().getCustomizationUiDtoV1().getItems()) {
                                if (productUi.getCustomization().getCustomizationUiDtoV1().getSelectedItem() == bragItem.getSku()) {
                                    if (bragItem.getSpicyOutConfig() == 1) {
                                        try {
                                            bindSpicyOptions(productDb, productUi.getCarts(), productUi.getCustomization(), bragItem.getBundleProductOptions(), llSpicyContainer, customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                                        } catch (CloneNotSupportedException e) {
                                            // If cloning the option fails, the spicy row is hidden
                                            // instead of being left half drawn.
                                            llSpicyContainer.setVisibility(View.GONE);
                                        }
                                    } else llSpicyContainer.setVisibility(View.GONE);
                                    break;
                                }
                            }
                    } else llSpicyContainer.setVisibility(View.GONE);

                } else if (productDb.getTypeId().equalsIgnoreCase("bundle") && productDb.getBundleProductOptions() != null) {
                    try {
                        // Without a customization, a bundle shows the product's own bundle and
                        // configurable options.
                        bindSpicyOptions(productDb, productUi.getCarts(), null, productDb.getBundleProductOptions(), llSpicyContainer, productDb.getConfigurableProductOptions());
                    } catch (CloneNotSupportedException ignored) {
                    }
                } else if (productDb.getTypeId().equalsIgnoreCase("bundle_group") && productDb.getItemsList() != null)
                    for (Item bragItem : productDb.getItemsList()) {
                        // Without a customization, a bundle group uses the item whose sku equals
                        // the product's own sku.
                        if (productDb.getSku() == bragItem.getSku()) {
                            if (bragItem.getSpicyOutConfig() == 1) {
                                try {
                                    bindSpicyOptions(productDb, productUi.getCarts(), null, bragItem.getBundleProductOptions(), llSpicyContainer, productDb.getConfigurableProductOptions());
                                } catch (CloneNotSupportedException ignored) {
                                }
                            } else llSpicyContainer.setVisibility(View.GONE);
                            break;
                        }
                    }
                else llSpicyContainer.setVisibility(View.GONE);
            } else
                llSpicyContainer.setVisibility(View.GONE);

            // Products that are neither simple nor configurable with inSide 0 get the regular
            // description and customization text; the other two kinds use the beverage layout.
            if (!productUi.getProductDbDto().getTypeId().equalsIgnoreCase("simple") && !(productUi.getProductDbDto().getTypeId().equalsIgnoreCase("configurable") && productUi.getProductDbDto().getInSide() == 0)) {
                tvAddToCart.setBeverages(false);
                tvBevDescription.setVisibility(View.GONE);
                // bindDescription chooses between customization text and the plain description.
                bindDescription(productUi);
                if (this instanceof CommonMenuViewHolder) {
                    // In a CommonMenuViewHolder, an added add-on shows the add-on label and makes
                    // the customize label invisible while it keeps its space.
                    if (customization != null && customization.getIsAddOnAdded() == 1) {
                        ((CommonMenuViewHolder) this).tvCustomize.setVisibility(View.INVISIBLE);
                        ((CommonMenuViewHolder) this).tvAddOn.setVisibility(View.VISIBLE);
                    } else ((CommonMenuViewHolder) this).tvAddOn.setVisibility(View.GONE);
                }

            } else {
                tvDescription.setVisibility(View.GONE);
                tvCustomization.setVisibility(View.GONE);
                tvAddToCart.setBeverages(true);
                // The beverage description is shown only when the product description is not
                // empty.
                if (!CartTextUtils.isEmpty(productUi.getProductDbDto().getDescription())) {
                    tvBevDescription.setVisibility(View.VISIBLE);
                    tvBevDescription.applyText(productUi.getProductDbDto().getDescription());
                } else {
                    tvBevDescription.setVisibility(View.GONE);
                }
            }

            // Prices come after the description because bindPrices depends only on the
            // customization and product, not on description state.
            bindPrices(customization, productDb);

            // A null cart list leaves the previous quantity on the stepper.
            updateCartQuantity(carts);

            // The previously-ordered badge is not shown for limited offers, even when a previous
            // order exists.
            if (previousOrder != null && productDb.getLimitedOffer() != 1) {
                tvPrevious.setVisibility(View.VISIBLE);
                tvPrevious.setBackground(AppStrings.resolver.with(App.instance).getDrawable(R.drawable.ic_previously_ordered));
                TextStyler.setText(AppStrings.resolver, App.instance, R.string.previously_ordered, tvPrevious);

                ColorUtil.setTextColor(AppStrings.resolver, App.instance, R.color.black, tvPrevious);

            } else
                tvPrevious.setVisibility(View.GONE);

            // Limited offers replace the favorite checkbox with the offer tag.
            if (productDb.getLimitedOffer() == 1) {
                ivFav.setVisibility(View.GONE);
                tvLTOTag.setVisibility(View.VISIBLE);
                tvLTOTag.setBackground(AppStrings.resolver.with(App.instance).getDrawable(R.drawable.ic_lto_tag));
                TextStyler.setText(AppStrings.resolver, App.instance, R.string.lto_offer, tvLTOTag);
                tvLTOTag.setTextColor(AppStrings.resolver.with(App.instance).getColor(R.color.white));

                // The timer frame is shown only when the offer has a display day, overriding the
                // earlier visibility.
                if (productDb.getDisplayDay() != null) {
                    flTimer.setVisibility(View.VISIBLE);
                } else
                    flTimer.setVisibility(View.GONE);

                try {
                    // The countdown base is now plus the time left until getTo(). For example, an
                    // offer ending two hours from the current date gives a base 7,200,000 ms ahead
                    // of elapsedRealtime. A parse failure stops the timer and clears its countdown.
                    Date end = DateUtils2.parseDate(productDb.getTo());
                    // The current date is formatted and parsed again, so both ends of the
                    // difference go through the same parser.
                    Date start = DateUtils2.parseDate(DateUtils2.getCurrentDate());
                    long millis = end.getTime() - start.getTime();

                    tvTimer.setCountDown(true);
                    tvTimer.setBase(SystemClock.elapsedRealtime() + millis);
                    tvTimer.start();

                    // The tick listener receives this holder and both product objects so it can
                    // react while the countdown runs.
                    tvTimer.setOnChronometerTickListener(new CountdownTickListener(this, productDb, productUi));
                } catch (Exception e) {
                    tvTimer.setOnChronometerTickListener(null);
                    tvTimer.stop();
                    tvTimer.setBase(SystemClock.elapsedRealtime());
                }

            } else {
                // Regular products show the favorite checkbox and hide both the offer tag and the
                // not-available frame.
                tvLTOTag.setVisibility(View.GONE);
                ivFav.setVisibility(View.VISIBLE);
                offerNotAvailable.setVisibility(View.GONE);
            }

        } else {

            // The codes act independently. For example, a payload of [[1, 4]] refreshes cart
            // quantity, prices and the favorite state but leaves the title untouched.
            List<Integer> diffPayloads = (List<Integer>) payload.get(0);
            if (diffPayloads.contains(1))
                updateCartQuantity(carts);

            // Code 5 refreshes only the title.
            if (diffPayloads.contains(5))
                tvTitle.setText(productDb.getName());

            // Code 2 refreshes prices together with the description, following the same type split
            // as the full bind, but without changing the add-to-cart beverage mode.
            if (diffPayloads.contains(2)) {
                bindPrices(customization, productDb);
                if (!productUi.getProductDbDto().getTypeId().equalsIgnoreCase("simple") && !(productUi.getProductDbDto().getTypeId().equalsIgnoreCase("configurable") && productUi.getProductDbDto().getInSide() == 0)) {
                    tvBevDescription.setVisibility(View.GONE);
                    bindDescription(productUi);
                    if (this instanceof CommonMenuViewHolder) {
                        if (customization != null && customization.getIsAddOnAdded() == 1) {
                            ((CommonMenuViewHolder) this).tvCustomize.setVisibility(View.INVISIBLE);
                            ((CommonMenuViewHolder) this).tvAddOn.setVisibility(View.VISIBLE);
                        } else ((CommonMenuViewHolder) this).tvAddOn.setVisibility(View.GONE);
                    }

                } else {
                    tvDescription.setVisibility(View.GONE);

                    if (!CartTextUtils.isEmpty(productUi.getProductDbDto().getDescription())) {
                        tvBevDescription.setVisibility(View.VISIBLE);
                        tvBevDescription.applyText(productUi.getProductDbDto().getDescription());
                    } else {
                        tvBevDescription.setVisibility(View.GONE);
                    }

                }
            }

            // Codes 1 and 3 also rebind prices, so a payload containing both 1 and 2 binds prices
            // twice with the same result.
            if (diffPayloads.contains(1) || diffPayloads.contains(3)) {
                bindPrices(customization, productDb);
            }

            // Code 4 refreshes the favorite state and its animation.
            if (diffPayloads.contains(4)) {
                ivFav.setChecked(favoriteProduct != null);
                if (favoriteProduct != null) {
                    ivFav.startAnimation(heartbeatAnimation);
                } else {
                    ivFav.clearAnimation();
                }
            }

            // The spicy row, add-on question and category header are redone on every partial bind,
            // whatever codes the payload holds.
            llSpicyContainer.setVisibility(View.GONE);
            ArrayList<BundleProductOptions> productDbs = AppUtils3.getAddonBundleOptions(customization, productDb);
            boolean isSimpleWithOptions = (PrefManager.getInstance().prefs.getInt("ENABLE_MAKE_MEAL_DIALOG", 1) == 1) && PrefManager.getInstance().isMakeMealEnabled() && productDbs != null && productDbs.size() > 0 && (customization == null || customization.getIsAddOnAdded() == 0);
            tvAddToCart.askBeforeAddon = isSimpleWithOptions;

            bindCategoryHeader(tvCategory, list, pos, categoryNames, productDb, productUi);

            if (productDb.getSpicyOutConfig() == 1) {
                try {
                    if (productUi.getCustomization() != null) {
                        if (productDb.getTypeId().equalsIgnoreCase("bundle") && productUi.getCustomization().getCustomizationUiDtoV1() != null && productUi.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions() != null)
                            bindSpicyOptions(productDb, productUi.getCarts(), productUi.getCustomization(), productUi.getCustomization().getCustomizationUiDtoV1().getBundleProductOptions(), llSpicyContainer, customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        else if (productDb.getTypeId().equalsIgnoreCase("bundle_group")) {
                            if (productUi.getCustomization().getCustomizationUiDtoV1() != null && productUi.getCustomization().getCustomizationUiDtoV1().getItems() != null)
                                for (Item bragItem : productUi.getCustomization().getCustomizationUiDtoV1().getItems()) {
                                    if (productUi.getCustomization().getCustomizationUiDtoV1().getSelectedItem() == bragItem.getSku()) {
                                        if (bragItem.getSpicyOutConfig() == 1)
                                            bindSpicyOptions(productDb, productUi.getCarts(), productUi.getCustomization(), bragItem.getBundleProductOptions(), llSpicyContainer, customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                                        else llSpicyContainer.setVisibility(View.GONE);
                                        break;
                                    }
                                }
                            else
                                llSpicyContainer.setVisibility(View.GONE);
                        } else llSpicyContainer.setVisibility(View.GONE);

                    } else if (productDb.getTypeId().equalsIgnoreCase("bundle") && productDb.getBundleProductOptions() != null)
                        bindSpicyOptions(productDb, productUi.getCarts(), null, productDb.getBundleProductOptions(), llSpicyContainer, productDb.getConfigurableProductOptions());
                    else if (productDb.getTypeId().equalsIgnoreCase("bundle_group") && productDb.getItemsList() != null)
                        for (Item bragItem : productDb.getItemsList()) {
                            // In this path a bundle group without a customization matches items
                            // against the product's selected item.
                            if (productDb.getSelectedItem() == bragItem.getSku()) {
                                if (bragItem.getSpicyOutConfig() == 1)
                                    bindSpicyOptions(productDb, productUi.getCarts(), null, bragItem.getBundleProductOptions(), llSpicyContainer, productDb.getConfigurableProductOptions());
                                else llSpicyContainer.setVisibility(View.GONE);
                                break;
                            }
                        }
                    else llSpicyContainer.setVisibility(View.GONE);

                } catch (CloneNotSupportedException e) {
                    llSpicyContainer.setVisibility(View.GONE);
                }
            } else
                llSpicyContainer.setVisibility(View.GONE);

        }

        // The edit control appears only for non-beverage rows whose visible description is longer
        // than two estimated lines. With a budget of 30 characters, a 61-character description
        // shows it and a 60-character one does not.
        if (tvDescription.getVisibility() != View.GONE && tvDescription.getText().toString().length() > maxDescriptionLength * 2 && !productUi.getProductDbDto().getTypeId().equalsIgnoreCase("simple") && !(productUi.getProductDbDto().getTypeId().equalsIgnoreCase("configurable") && productUi.getProductDbDto().getInSide() == 0)) {
            llEditContainer.setVisibility(View.VISIBLE);
        } else
            llEditContainer.setVisibility(View.GONE);

        // A visible customization text always gets its edit container; the dots appear only when
        // the text is longer than twice the line budget.
        if (tvCustomization.getVisibility() == View.VISIBLE) {

            llCustumizationEditContainer.setVisibility(View.VISIBLE);

            if (tvCustomization.getText().length() > maxDescriptionLength * 2)
                tvdots.setVisibility(View.VISIBLE);
            else
                tvdots.setVisibility(View.GONE);
        } else llCustumizationEditContainer.setVisibility(View.GONE);

        // The overlay's minimum height is the item's current height, which is 0 if the item has
        // not been laid out yet.
        vFadeOver.setMinimumHeight(itemView.getHeight());
        // A currentPosition of -1 hides the overlay on every row; otherwise only the row whose
        // product id equals currentPosition stays uncovered.
        if (currentPosition == -1)
            vFadeOver.setVisibility(View.GONE);
        else if (currentPosition == productDb.getId()) {
            vFadeOver.setVisibility(View.GONE);
        } else
            vFadeOver.setVisibility(View.VISIBLE);

    }

    public void reset() {
    }

    /**
     * Shows a header above the first row of each group. A null name map hides it everywhere. Rows
     * from 1 on compare themselves with the previous row in list, so pos has to be a valid index
     * of this row. For example, rows in categories 1, 1, 2 show headers on the first and third
     * rows.
     */
    public final void bindCategoryHeader(AppCompatTextView tvCategory, List<ProductUiDto> list, int pos, HashMap<String, String> categoryNames, ProductDbDto productDb, ProductUiDto productUiDto) {
        if (categoryNames != null) {
            // The first row always gets a header with its category name.
            if (pos == 0) {
                tvCategory.setVisibility(View.VISIBLE);
                tvCategory.setText(categoryNames.get(productDb.getLangMenuIdCatId()));
                vHeaderOne.setVisibility(View.VISIBLE);
                vheaderTwo.setVisibility(View.VISIBLE);
            } else {
                // Favorite-category rows form one group titled My favorites; the header appears
                // only where the previous row is not also a favorite-category row.
                if (productUiDto.getFavoriteProducts() != null && productUiDto.getFavoriteProducts().isBelongToFavCategory()) {
                    if (list.get(pos - 1).getFavoriteProducts() != null && list.get(pos - 1).getFavoriteProducts().isBelongToFavCategory()) {
                        if (list.get(pos - 1).getFavoriteProducts().isBelongToFavCategory()) {
                            tvCategory.setVisibility(View.GONE);
                            vHeaderOne.setVisibility(View.GONE);
                            vheaderTwo.setVisibility(View.GONE);
                        }
                    } else {
                        tvCategory.setVisibility(View.VISIBLE);
                        TextStyler.setText(AppStrings.resolver, App.instance, R.string.my_favorites, tvCategory);
                        vHeaderOne.setVisibility(View.VISIBLE);
                        vheaderTwo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other rows start a new group when their category id differs from the
                    // previous row's.
                    if (!productDb.getLangMenuIdCatId().equals(list.get(pos - 1).getProductDbDto().getLangMenuIdCatId())) {
                        tvCategory.setVisibility(View.VISIBLE);
                        tvCategory.setText(categoryNames.get(productDb.getLangMenuIdCatId()));
                        vHeaderOne.setVisibility(View.VISIBLE);
                        vheaderTwo.setVisibility(View.VISIBLE);
                    } else {
                        tvCategory.setVisibility(View.GONE);
                        vHeaderOne.setVisibility(View.GONE);
                        vheaderTwo.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            tvCategory.setVisibility(View.GONE);
            vHeaderOne.setVisibility(View.GONE);
            vheaderTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first bundle option with isSpicy 1 is drawn. If none is spicy, the container is not
     * touched, so it keeps the hidden state bind gave it earlier.
     */
    public final void bindSpicyOptions(ProductDbDto productDb, List<Cart> carts, Customization customization, List<BundleProductOptions> bundleProductOptions, FlexboxLayout llSpicyContainer, List<ConfigurableProductOption> configurableProductOptions) throws CloneNotSupportedException {
        // The SHOW_SPICY_OPTIONS preference defaults to 1; any other value hides the row.
        boolean showSpicyOptions = PrefManager.getInstance().prefs.getInt("SHOW_SPICY_OPTIONS", 1) == 1;
        if (!showSpicyOptions) {
            llSpicyContainer.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < bundleProductOptions.size(); i++) {
            if (bundleProductOptions.get(i).getIsSpicy() == 1) {

                // Old chips are removed before new ones are added, because a recycled row may
                // still hold another product's options.
                llSpicyContainer.removeAllViews();
                llSpicyContainer.setVisibility(View.VISIBLE);
                // The clone is taken from the passed bundle options at index i. Cloning gives the
                // consumer an object it can change without altering the cached product.
                BundleProductOptions bundleProduct = (BundleProductOptions) ((BundleProductOptions) bundleProductOptions.get(i)).clone();

                // Each product link of the spicy option is mapped through CartCallback, and each
                // result goes to SpicyOptionsConsumer with the cloned option, the product, the
                // option index and the cart lines. With no scheduler set, RxJava runs this on the
                // calling thread, so it finishes before this method returns.
                Observable linksObservable = Observable.fromIterable(bundleProductOptions.get(i).getProductLinksList());
                Observable observable = new ObservableMap<>(linksObservable, new CartCallback(8, this, llSpicyContainer));
                // Errors from the stream go to IgnoringErrorConsumer instead of reaching RxJava's
                // global error handler.
                observable.subscribe(new LambdaObserver<>(new SpicyOptionsConsumer(this, llSpicyContainer, bundleProduct, productDb, i, configurableProductOptions, customization, carts),
                        new IgnoringErrorConsumer(22), Functions.EMPTY_ACTION, Functions.emptyConsumer()));

                // Returning here keeps the container to the chips of a single spicy option.
                return;
            }
        }
    }

    /**
     * The stepper shows the total quantity over all cart lines of this product. For example, lines
     * with quantities 2 and 1 show 3, and because there are two lines, removal shows a popup.
     */
    public final void updateCartQuantity(List<Cart> carts) {
        // A null list changes nothing, while an empty list resets the quantity to 0.
        if (carts == null) return;

        AppStrings.StringResolver resolver = AppStrings.resolver;

        if (carts.size() > 0) {

            // The removal popup is on only when the product sits in more than one cart line.
            if (carts.size() > 1)
                tvAddToCart.setShowPopupOnRemoval(true);
            else
                tvAddToCart.setShowPopupOnRemoval(false);

            int totalQty = 0;
            for (Cart cartItem : carts) {
                totalQty += cartItem.getQuantity();
            }

            tvAddToCart.setInitialQuantity(totalQty);

            // Outline shadow colors exist only from API 28, so older devices keep their default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tvAddToCart.setOutlineAmbientShadowColor(resolver.with(App.instance).getColor(R.color.colorListBg));
                tvAddToCart.setOutlineSpotShadowColor(resolver.with(App.instance).getColor(R.color.colorListBg));
            }
        } else {
            // With no cart lines, the stepper shows 0 and uses the add-to-cart shadow color
            // instead of the list background color.
            tvAddToCart.setInitialQuantity(0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tvAddToCart.setOutlineAmbientShadowColor(resolver.with(App.instance).getColor(R.color.colorAddToCartShadow));
                tvAddToCart.setOutlineSpotShadowColor(resolver.with(App.instance).getColor(R.color.colorAddToCartShadow));
            }
        }
    }

    public final void bindDescription(ProductUiDto productUi) {
        // Element 1 of the result holds the customization text and element 0 is a fallback
        // description; both are checked for emptiness before use.
        final CharSequence[] customizedText = CartTextUtils.buildCustomizedText(productUi.getProductDbDto(), productUi.getCustomization(), true);

        // Customization text takes priority: it replaces the description, and the customize label
        // of a CommonMenuViewHolder is hidden.
        if (productUi.getCustomization() != null && !CartTextUtils.isEmpty(customizedText[1])) {
            tvCustomization.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.GONE);
            if (this instanceof CommonMenuViewHolder)
                ((CommonMenuViewHolder) this).tvCustomize.setVisibility(View.GONE);
            tvCustomization.setText(customizedText[1]);
        } else {
            tvCustomization.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            // The product description comes first, then the fallback text; if both are empty the
            // description view is hidden as well.
            if (!CartTextUtils.isEmpty(productUi.getProductDbDto().getDescription())) {
                tvDescription.setText(productUi.getProductDbDto().getDescription());
            } else if (!CartTextUtils.isEmpty(customizedText[0])) {
                tvDescription.setText(customizedText[0]);
            } else {
                tvDescription.setVisibility(View.GONE);
            }
            // Without customization text, the customize label is shown again in a
            // CommonMenuViewHolder.
            if (this instanceof CommonMenuViewHolder)
                ((CommonMenuViewHolder) this).tvCustomize.setVisibility(View.VISIBLE);
        }
    }

    public final void bindPrices(Customization customization, ProductDbDto productDb) {
        AppStrings.StringResolver resolver = AppStrings.resolver;
        // A customized product shows just the customization's selling price, with no original
        // price or discount.
        if (customization != null) {

            tvDiscount.setVisibility(View.GONE);
            tvOrignalPrice.setVisibility(View.GONE);

            // Without a customization DTO, the latest price text stays as it was from the previous
            // bind.
            if (customization.getCustomizationUiDtoV1() != null) {
                tvLatestPrice.setText(String.format(resolver.with(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(customization.getCustomizationUiDtoV1().getSellingPrice()), AppComponent.getInstance().currencyStore.getStoredString()));
            }
        } else {
            // The struck-out price is shown only when it is positive and above the final price.
            // For example, 25 against 20 shows both prices, while 20 against 20 shows just the
            // final price.
            if (productDb.getStrikeOutPrice() > 0 && productDb.getStrikeOutPrice() > productDb.getFinalPrice()) {
                tvOrignalPrice.setVisibility(View.VISIBLE);

                tvOrignalPrice.setText(String.format(resolver.with(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productDb.getStrikeOutPrice()), AppComponent.getInstance().currencyStore.getStoredString()));
                tvLatestPrice.setText(String.format(resolver.with(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productDb.getFinalPrice()), AppComponent.getInstance().currencyStore.getStoredString()));
            } else {
                tvOrignalPrice.setVisibility(View.GONE);
                tvLatestPrice.setText(String.format(resolver.with(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productDb.getFinalPrice()), AppComponent.getInstance().currencyStore.getStoredString()));
            }

            // The discount text is the stored percentage string as it stands, shown only when it
            // is not empty.
            if (!CartTextUtils.isEmpty(productDb.getDiscountPercentage())) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(productDb.getDiscountPercentage());
            } else {
                tvDiscount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Declares no methods; the holder only passes it on to its dispatchers and casts it to
     * MenuAdapter for the limited-offer link.
     */
    public interface MenuActionListener {
    }
}
