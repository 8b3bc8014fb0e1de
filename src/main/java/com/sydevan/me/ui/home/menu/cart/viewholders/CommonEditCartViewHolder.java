/*
 * Binds one cart line in the edit-cart list to its row views and sends row taps back to the
 * adapter. The constructor binds the views with ButterKnife, subscribes to the stepper's quantity
 * stream and wires click handlers, each of which casts the listener to EditCartAdapter. bind
 * either redraws the whole row or, when the first payload is a list of integer flags, updates only
 * the parts those flags select. Both paths then set the edit icon and the limited-time-offer tag,
 * countdown or expiry message. bindDescription fills the description and add-ons text for both
 * paths.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartCallback;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.ListItem;
import app.core.common.shared.support.internal.ServerClock;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.util.ResourceProvider;
import app.core.common.shared.support.internal.TaskDispatcher;
import app.core.common.shared.support.internal.TextStyler;

/**
 * Holds the views of one cart row. Every click handler casts the listener to EditCartAdapter, so
 * the listener passed in must be that adapter or a click throws ClassCastException.
 */
public class CommonEditCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;

    @BindView(R.id.tv_orignal_price)
    AppCompatTextView tvOrignalPrice;
    @BindView(R.id.tv_latest_price)
    AppCompatTextView tvLatestPrice;
    @BindView(R.id.iv_details)
    AppCompatImageView ivDetails;
    @BindView(R.id.ll_details)
    LinearLayout llDetailsLabel;
    @BindView(R.id.tv_details_label)
    AppCompatTextView tvDetailsLabel;
    @BindView(R.id.ll_delete_edit)
    ConstraintLayout llDeleteEdit;
    @BindView(R.id.iv_delete)
    AppCompatImageView ivDelete;
    @BindView(R.id.iv_edit)
    AppCompatImageView ivEdit;
    @BindView(R.id.iv_loyalty_ribbon)
    AppCompatImageView ivLoyaltyRibbon;

    /**
     * Quantity stepper for the line; its quantity stream is subscribed once in the constructor and
     * lives as long as the holder.
     */
    @BindView(R.id.tv_add_to_cart)
    CartStepperView tvAddToCart;

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    public static final int NO_FLAG = 0;

    @BindView(R.id.cl_cart_container)
    ConstraintLayout clCartContainer;

    @BindView(R.id.tv_add_ons)
    AppCompatTextView tvAddOns;
    @BindView(R.id.tv_selected_bev)
    AppCompatTextView tvSelectedBev;
    @BindView(R.id.tv_upgrade)
    AppCompatTextView tvUpgrade;

    /**
     * Counts down to the offer end date and is only started when the offer is active by server
     * time.
     */
    @BindView(R.id.tv_timer)
    protected Chronometer tvTimer;
    @BindView(R.id.fl_timer)
    protected FrameLayout flTimer;
    @BindView(R.id.tv_timer_txt)
    protected AppCompatTextView tvTimerText;
    @BindView(R.id.tv_Lto_tag)
    protected AppCompatTextView tvLTOTag;
    @BindView(R.id.tv_text2)
    AppCompatTextView tvText2;
    @BindView(R.id.ll_tv_text)
    LinearLayout llTvText;

    /**
     * Kept for the annotated onClick handler; the constructor lambdas capture the constructor
     * argument instead.
     */
    public final CartItemListener listener;

    public CommonEditCartViewHolder(View itemView, CartItemListener itemListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = itemListener;
        // Debounce keeps only the last quantity after 500 ms with no change, so three quick taps
        // on plus deliver one value, the final count. Work is subscribed on the IO scheduler and
        // results are observed on the main thread, so the callback can touch views; the error
        // handler does nothing.
        tvAddToCart.getQuantityObservable().subscribeOn(IoScheduler.SCHEDULER)
                .debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new CartCallback(6, this, itemListener), throwable -> {
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // A negative adapter position (holder not attached or being removed) is replaced by 0, so
        // a tap then reports the first row.
        itemView.setOnClickListener(view -> {
            ((EditCartAdapter) itemListener).onItemClick(getAdapterPosition() >= 0 ? getAdapterPosition() : 0);
        });

        // Description and add-ons start hidden; only the payload flags in bind make them visible
        // again.
        tvDescription.setVisibility(View.GONE);
        tvAddOns.setVisibility(View.GONE);
        // The label and the arrow icon both call toggleDetails; the adapter then rebinds with a
        // payload flag that expands or collapses the row.
        tvDetailsLabel.setOnClickListener(view -> {
            ((EditCartAdapter) itemListener).toggleDetails(getAdapterPosition());
        });
        ivDetails.setOnClickListener(view -> {
            ((EditCartAdapter) itemListener).toggleDetails(getAdapterPosition());
        });
        tvUpgrade.setOnClickListener(view -> {
            ((EditCartAdapter) itemListener).onEditItem(getAdapterPosition());

        });

        // The stepper reports its limited-offer min/max events through this dispatcher, which
        // holds both the holder and the listener.
        tvAddToCart.setLtoMinMaxHandlerListener(new TaskDispatcher(0, this, itemListener));
    }

    /**
     * position is compared with 1 to decide the loyalty ribbon and upgrade link, and cartType only
     * picks the background. Rows that are not CartUiDto are left unchanged.
     */
    public final void bind(ListItem item, ProductDbDto productDbDto, int position, List<Object> payLoads, int cartType) {

        if (item instanceof CartUiDto) {
            CartUiDto cartUiDto = (CartUiDto) item;
            Cart cart = cartUiDto.getCart();
            // Discount items keep the stepper's space in the layout but hide it, so their quantity
            // can't be changed from the row.
            if (cart.getIsDiscountItem() == 1) {
                tvAddToCart.setVisibility(View.INVISIBLE);
            } else {
                tvAddToCart.setVisibility(View.VISIBLE);
            }
            // A null product argument falls back to the cart's own product, but the stepper always
            // gets the cart's product.
            if (productDbDto == null) {
                productDbDto = cart.getProductDbDto();
            }
            tvAddToCart.setProductDbDto(cart.getProductDbDto());
            AppStrings.Companion resourceProvider = ResourceProvider.Companion;

            // A partial rebind happens only when the first payload is a List; its Integer values
            // are flags, and each branch below runs only for the flags present.
            if (payLoads != null && payLoads.size() > 0 && payLoads.get(0) instanceof List && payLoads.get(0) != null) {
                List<Integer> flags = (List<Integer>) payLoads.get(0);

                if (flags.contains(6))
                    tvTitle.setText(productDbDto.getName());

                // Flag 8 expands the details: the arrow turns to 0 degrees and the description
                // shows. Flag 9 collapses them: the arrow turns to 180 and description, beverage
                // and add-ons are hidden. Flag 8 is checked first, so it wins if both are present.
                if (flags.contains(8)) {
                    ivDetails.setRotation(0);
                    tvDescription.setVisibility(View.VISIBLE);
                    if (cart.getProductDbDto().getTypeId().equalsIgnoreCase("simple")) {
                        tvSelectedBev.setVisibility(View.GONE);
                    } else {
                        // Configurable products with inSide 0 show the selected beverage line, and
                        // the add-ons text is cleared so only the beverage shows.
                        if (cart.getProductDbDto().getTypeId().equalsIgnoreCase("configurable") && cart.getProductDbDto().getInSide() == 0) {
                            tvSelectedBev.setVisibility(View.VISIBLE);
                            tvAddOns.setText(null);
                        }
                    }
                    // Add-ons become visible when the customization has its add-on flag at 1 or
                    // the beverage line was just made visible.
                    if ((cart.getCustomization() != null && cart.getCustomization().getIsAddOnAdded() == 1)||tvSelectedBev.getVisibility()==View.VISIBLE) {
                        tvAddOns.setVisibility(View.VISIBLE);
                    } else {
                        tvAddOns.setVisibility(View.GONE);
                    }

                } else if (flags.contains(9)) {
                    tvDescription.setVisibility(View.GONE);
                    tvSelectedBev.setVisibility(View.GONE);
                    tvAddOns.setVisibility(View.GONE);
                    ivDetails.setRotation(180.0f);
                }
                if (flags.contains(1)) {
                    tvAddToCart.setQuantity(cart.getQuantity());
                }
                if (flags.contains(2))
                    bindDescription(cart, productDbDto);

                // Flag 3 rewrites the plain selling price, but the discount check below runs on
                // every partial rebind and may overwrite it.
                if (flags.contains(3)) {
                    tvLatestPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice()), MenuRepository.getStoredString()));
                }

                // Discounted items show selling price minus discount, or the free string when that
                // is zero or less. For example, selling 12.5 and discount 12.5 gives 0, so the row
                // shows free; discount 2.5 shows 10.0. The original price is shown with a trailing
                // space next to it.
                if (cart.getIsDiscountItem() == 1) {
                    tvLatestPrice.setTextColor(resourceProvider.get(App.instance).getColor(R.color.colorDeliverStatusText));
                    if ((cart.getSellingPrice() - cart.getDiscount()) <= 0.0f) {
                        TextStyler.setText(resourceProvider, App.instance, R.string.free, tvLatestPrice);
                    } else {
                        tvLatestPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice() - cart.getDiscount()), MenuRepository.getStoredString()));
                    }
                    tvOrignalPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice()), MenuRepository.getStoredString()) + " ");
                    tvOrignalPrice.setVisibility(View.VISIBLE);
                    // The ribbon, and the upgrade link for bundle or bundle_group products, only
                    // appear when the position argument is exactly 1.
                    ivLoyaltyRibbon.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    tvUpgrade.setVisibility(position == 1 &&  cart.getProductDbDto()!=null && (cart.getProductDbDto().getTypeId().equalsIgnoreCase("bundle") || cart.getProductDbDto().getTypeId().equalsIgnoreCase("bundle_group"))? View.VISIBLE : View.GONE);
                } else {
                    tvLatestPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice()), MenuRepository.getStoredString()));
                    ColorUtil.setTextColor(resourceProvider, App.instance, R.color.black, tvLatestPrice);
                    tvOrignalPrice.setText("");
                    ivLoyaltyRibbon.setVisibility(View.GONE);
                    tvUpgrade.setVisibility(View.GONE);
                }

            } else {
                // A non-zero cart type gets a plain white background, and type 0 gets the
                // top-cornered shape.
                if(cartType!=0){
                    Context context = clCartContainer.getContext();
                    clCartContainer.setBackground(DrawableHelper.Compat.getDrawable(context, R.color.white));
                }else {
                    Context context = clCartContainer.getContext();
                    clCartContainer.setBackground(DrawableHelper.Compat.getDrawable(context, R.drawable.shape_rectangle_top_cornered));
                }
                tvTitle.setText(productDbDto.getName());
                tvLatestPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice()), MenuRepository.getStoredString()));
                tvAddToCart.setQuantity(cart.getQuantity());
                tvAddToCart.setEmptyDialogEnabled(true);
                // The stepper and the image loader both build the image URL as the preference base
                // URL followed by the product's image path.
                tvAddToCart.setProductImage(PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage());
                if (cart.getIsDiscountItem() == 1) {
                    if ((cart.getSellingPrice() - cart.getDiscount()) <= 0.0f) {
                        TextStyler.setText(resourceProvider, App.instance, R.string.free, tvLatestPrice);
                    } else {
                        tvLatestPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice() - cart.getDiscount()), MenuRepository.getStoredString()));
                    }
                    tvOrignalPrice.setText(String.format(resourceProvider.get(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(cart.getSellingPrice()), MenuRepository.getStoredString()) + " ");
                    tvOrignalPrice.setVisibility(View.VISIBLE);
                    ColorUtil.setTextColor(resourceProvider, App.instance, R.color.colorDeliverStatusText, tvLatestPrice);
                    ivLoyaltyRibbon.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    tvUpgrade.setVisibility(position == 1 && cart.getProductDbDto()!=null && (cart.getProductDbDto().getTypeId().equalsIgnoreCase("bundle") || cart.getProductDbDto().getTypeId().equalsIgnoreCase("bundle_group"))? View.VISIBLE : View.GONE);
                } else {
                    tvLatestPrice.setVisibility(View.VISIBLE);
                    ColorUtil.setTextColor(resourceProvider, App.instance, R.color.black, tvLatestPrice);
                    tvOrignalPrice.setText("");
                    ivLoyaltyRibbon.setVisibility(View.GONE);
                    tvUpgrade.setVisibility(View.GONE);
                }
                // Must run before the detail-label checks below, because they read tvDescription's
                // text.
                bindDescription(cart, productDbDto);
                GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
                // The cache key is the bare image path, not the full URL.
                imageOptions.cacheKey = productDbDto.getImage();
                imageOptions.url = PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage();
                imageOptions.placeholder = resourceProvider.get(App.instance).getDrawable(R.drawable.placeholder_bg);
                imageOptions.errorPlaceholder = resourceProvider.get(App.instance).getDrawable(R.drawable.placeholder_bg);
                imageOptions.crossFade = true;
                imageOptions.mode = 1;
                imageOptions.load(ivProductImage);
                // Only configurable products with inSide 0 look for a selected beverage, and only
                // in the first option group of the cart's product.
                if (productDbDto.getTypeId().equalsIgnoreCase("configurable") && productDbDto.getInSide() == 0) {
                    if (cart.getProductDbDto().getConfigurableProductOptions() != null && cart.getProductDbDto().getConfigurableProductOptions().size() > 0) {
                        boolean isAddedSelected = false;
                        // Stops at the first option whose selected flag is 1; later selected
                        // options are ignored.
                        for (int i = 0; i < cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().size(); i++) {
                            if (cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getIsSelected() == 1) {
                                isAddedSelected = true;
                                int optionId = cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getId();
                                String title = cart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(i).getTitle();
                                // prefer the title of the matching option from the current product
                                if (productDbDto.getConfigurableProductOptions() != null && productDbDto.getConfigurableProductOptions().size() > 0 && productDbDto.getConfigurableProductOptions().get(0).getOptions() != null) {
                                    for (int j = 0; j < productDbDto.getConfigurableProductOptions().get(0).getOptions().size(); j++) {
                                        if (optionId == productDbDto.getConfigurableProductOptions().get(0).getOptions().get(j).getId()) {
                                            title = productDbDto.getConfigurableProductOptions().get(0).getOptions().get(j).getTitle();
                                            break;
                                        }
                                    }
                                }
                                tvSelectedBev.setText(title);
                                tvSelectedBev.setClickable(false);
                                break;
                            }
                        }
                        // The details toggle is hidden only when nothing is selected and the
                        // description is empty. INVISIBLE keeps its space so the row layout does
                        // not shift. If the product has no option groups, the toggle keeps its
                        // previous visibility.
                        if (!isAddedSelected && CartTextUtils.isEmpty(tvDescription.getText())) {
                            llDetailsLabel.setVisibility(View.INVISIBLE);
                            ivDetails.setVisibility(View.INVISIBLE);
                        } else {
                            llDetailsLabel.setVisibility(View.VISIBLE);
                            ivDetails.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    if (CartTextUtils.isEmpty(tvDescription.getText())) {
                        llDetailsLabel.setVisibility(View.INVISIBLE);
                        ivDetails.setVisibility(View.INVISIBLE);
                    } else {
                        llDetailsLabel.setVisibility(View.VISIBLE);
                        ivDetails.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Unavailable items hide the edit icon and show the tvText line instead.
            if (cartUiDto.getCart().notAvailable) {
                ivEdit.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                // Editing is offered only for bundle_group, bundle, and configurable products with
                // inSide 1. These checks use case-sensitive equals.
                if ((productDbDto.getTypeId().equals("bundle_group")) || (productDbDto.getTypeId().equals("bundle")) || (productDbDto.getTypeId().equals("configurable") && productDbDto.getInSide() == 1)) {
                    ivEdit.setVisibility(View.VISIBLE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                }
            }


            //limited time offer
            if (cartUiDto.getProductDbDto().getLimitedOffer() == 1) {
                tvLTOTag.setVisibility(View.VISIBLE);
                flTimer.setVisibility(View.VISIBLE);

                if (ServerClock.serverTime > 0 && DateUtils2.isLtoActive(cartUiDto.getProductDbDto())) {
                    tvText2.setVisibility(View.GONE);
                    ProductDbDto finalProductDbDto = cartUiDto.getProductDbDto();
                    try {
                        Date endDate = DateUtils2.parseDate(finalProductDbDto.getTo());
                        Date todayDate = DateUtils2.parseDate(DateUtils2.getCurrentDateString());
                        // diff is end date minus current date in milliseconds. Setting the base to
                        // now plus diff makes the countdown reach zero at the end date; an end two
                        // hours away gives diff 7,200,000 and shows 2:00:00. A tick listener is
                        // set on each bind, replacing the previous one.
                        long diff = endDate.getTime() - todayDate.getTime();
                        tvTimer.setCountDown(true);
                        tvTimer.setBase(SystemClock.elapsedRealtime() + diff);
                        tvTimer.start();
                        tvTimer.setOnChronometerTickListener(new EditCartTimerListener(CommonEditCartViewHolder.this, finalProductDbDto));
                    } catch (Exception ex) {
                        //hide the timer if any exception occurs
                        flTimer.setVisibility(View.GONE);
                    }
                } else if (ServerClock.serverTime > 0 && !DateUtils2.isLtoActive(cartUiDto.getProductDbDto())) {
                    flTimer.setVisibility(View.GONE);
                    // Shows zero hours, minutes and seconds even though the timer frame is hidden.
                    tvTimerText.setText(String.format("%s %s%s %s%s %s%s", resourceProvider.get(App.instance).getString(R.string.ends_in), "0", resourceProvider.get(App.instance).getString(R.string.hour), " 0", resourceProvider.get(App.instance).getString(R.string.minute), " 0", resourceProvider.get(App.instance).getString(R.string.second)));

                    if (cartUiDto.getProductDbDto().getLimitedOffer() == 1)
                        tvText2.setText(AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug()).getLtoDealExpired());
                    tvText2.setVisibility(View.VISIBLE);
                    llTvText.setVisibility(View.VISIBLE);
                } else {
                    showLtoExpiry(cartUiDto.getProductDbDto());
                    // Underscores stand in for the hours, minutes and seconds while the server
                    // time is not yet known (zero or less).
                    tvTimerText.setText(String.format("%s %s%s %s%s %s%s", resourceProvider.get(App.instance).getString(R.string.ends_in), "_", resourceProvider.get(App.instance).getString(R.string.hour), " _", resourceProvider.get(App.instance).getString(R.string.minute), " _", resourceProvider.get(App.instance).getString(R.string.second)));
                }

            } else {
                // Non-offer rows hide every offer view, so recycled holders don't keep a previous
                // row's tag or timer.
                tvLTOTag.setVisibility(View.GONE);
                flTimer.setVisibility(View.GONE);
                tvText2.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Simple products, and configurable products with inSide 0, show the raw product description.
     * Otherwise the first non-empty of these is used: customized text entry 1, the product
     * description, customized text entry 0; if all are empty the text is cleared.
     */
    public final void bindDescription(Cart cart, ProductDbDto productDbDto) {
        if (productDbDto.getTypeId().equalsIgnoreCase("simple") || (productDbDto.getTypeId().equalsIgnoreCase("configurable") && productDbDto.getInSide() == 0)) {
            tvDescription.setText(productDbDto.getDescription());
        } else {
            Customization customization = cart.getCustomization();
            CharSequence[] charSequences = CartTextUtils.buildCustomizedText(productDbDto, customization, false);
            if (!CartTextUtils.isEmpty(charSequences[1]))
                tvDescription.setText(charSequences[1]); // Generate Using Customizations
            else if (!CartTextUtils.isEmpty(productDbDto.getDescription()))
                tvDescription.setText(productDbDto.getDescription());
            else if (!CartTextUtils.isEmpty(charSequences[0]))
                tvDescription.setText(charSequences[0]);
            else
                tvDescription.setText(null);

            // Add-ons text is set only when the add-on flag is 1; otherwise tvAddOns keeps
            // whatever text it last had.
            if (customization != null && customization.getIsAddOnAdded() == 1)
                tvAddOns.setText(CartTextUtils.buildAddOnsText(customization, productDbDto));
        }
    }

    /**
     * The expired text is set only for limited-offer products, but its container is shown whatever
     * the flag is.
     */
    public final void showLtoExpiry(ProductDbDto productDbDto) {
        if (productDbDto.getLimitedOffer() == 1)
            tvText2.setText(AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug()).getLtoDealExpired());
        tvText2.setVisibility(View.VISIBLE);
        llTvText.setVisibility(View.VISIBLE);
    }

    /**
     * Delete icon and remove-item text both go to onImageClick, edit goes to onEditItem, and
     * explore goes to onEditDismissed; all pass the raw adapter position.
     */
    @OnClick({R.id.iv_delete, R.id.iv_edit, R.id.tv_remove_item, R.id.tv_explore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
            case R.id.tv_remove_item:
                ((EditCartAdapter) listener).onImageClick(getAdapterPosition());
                break;
            case R.id.iv_edit:
                ((EditCartAdapter) listener).onEditItem(getAdapterPosition());
                break;
            case R.id.tv_explore:
                ((EditCartAdapter) listener).onEditDismissed();
                break;

        }
    }

    /**
     * Declares no methods; each caller casts the instance to EditCartAdapter to reach its
     * callbacks.
     */
    public interface CartItemListener {


    }
}
