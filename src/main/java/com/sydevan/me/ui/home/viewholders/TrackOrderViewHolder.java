/*
 * Shows a home-screen card for a pending order: an item summary, the last amount, the date, the
 * order number or a pending label, and up to two product pictures. When the widget carries no
 * pending order, the card collapses to nothing. The constructor binds the views through
 * ButterKnife and makes the whole card clickable. bind() then fills the card from a HomeWidgets
 * record on every call, resetting text size and layout parameters because the holder is reused.
 * After setting the order id it posts a MaxWidthTask; updateMaxWidth caps that label at 70% of its
 * parent once the parent has a width.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.LambdaClickListener;
import common.MaxWidthTask;
import app.core.common.shared.support.internal.TextStyler;

public class TrackOrderViewHolder extends HomeWidgetViewHolder {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImage;
    @BindView(R.id.fl_images_container)
    FrameLayout flImagesContainer;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_order_price)
    AppCompatTextView tvOrderPrice;
    @BindView(R.id.tv_discount_price)
    AppCompatTextView tvDiscountPrice;
    @BindView(R.id.cl_track_order)
    ConstraintLayout clTrackOrder;

    /**
     * Holds the order from the most recent bind that had a pending order; a later bind that hides
     * the card leaves it unchanged instead of clearing it.
     */
    public OrderInfo orderInfo;

    public TrackOrderViewHolder(View view, OrderClickListener orderClickListener) {
        super(view);
        ButterKnife.bind(this, view);

        // The whole card is the click target, not a single child view; the holder and the caller's
        // listener go to ActionClickListener, wrapped in LambdaClickListener.
        itemView.setOnClickListener(new LambdaClickListener(new ActionClickListener(6,this, orderClickListener)));
    }

    @Override

    public final void bind(HomeWidgets homeWidgets, List<Object> payloadList) {
        // A missing pending order hides the card; the title block after this if/else runs in both
        // cases.
        if(homeWidgets.getPendingOrderUIDTO() !=null) {
            itemView.setVisibility(View.VISIBLE);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the list width with
            // 10 dp on every side; fresh params on each bind undo the 0 x 0 params left by an
            // earlier hidden bind.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
            lp.setMargins(AppUtils2.dpToPx(10,App.context), AppUtils2.dpToPx(10,App.context), AppUtils2.dpToPx(10,App.context), AppUtils2.dpToPx(10,App.context));
            itemView.setLayoutParams(lp);

            this.orderInfo = homeWidgets.getPendingOrderUIDTO().getOrderInfo();

            StringBuilder stringBuilder = new StringBuilder();
            // Joins items as quantity, space, name with a comma between entries; items (2, Burger)
            // and (1, Fries) give "2 Burger, 1 Fries", and an empty list gives empty text.
            for (ProductDbDto product : homeWidgets.getPendingOrderUIDTO().getOrderInfo().getItems()) {
                stringBuilder.append(stringBuilder.length() == 0 ? "" : ", ").append(product.getQty()).append(" ").append(product.getName());
            }
            tvDetail.setText(stringBuilder);

            List<Amount> orderInfoAmount = homeWidgets.getPendingOrderUIDTO().getOrderInfo().getAmount();
            AppStrings.Companion appStrings = AppStrings.Companion;
            // Only the last entry of the amount list is shown, formatted together with the menu
            // repository's stored string; with a null or empty list the price view keeps whatever
            // text an earlier bind left there.
            if (orderInfoAmount != null && orderInfoAmount.size() > 0) {
                tvOrderPrice.setText(String.format(appStrings.getInstance(App.context).getString(R.string.txt_product_price),
                        CartTextUtils.formatPrice(orderInfoAmount.get(orderInfoAmount.size() - 1).getAmount()),
                        AppComponent.getInstance().menuRepository.getStoredString()));
            }

            tvOrderDate.setText(DateFormatter.format("dd MMM, yyyy", homeWidgets.getPendingOrderUIDTO().getCreatedAt()));

            // Reset to the small size on every bind because the branch below may enlarge it for a
            // previous order; pxToSp converts the pixel dimension since setTextSize(float) takes
            // sp.
            tvOrderId.setTextSize(AppUtils2.pxToSp(appStrings.getInstance(tvOrderId.getContext()).getDimension(R.dimen.sp_11), App.context));

            // Taken only for a non-null order whose status is non-null and not PENDING; a null
            // orderInfo, a null status or PENDING all fall to the pending-confirmation label.
            if (orderInfo != null && orderInfo.getStatus() != null && (orderInfo.getStatus() == null || orderInfo.getStatus() != OrderInfo.OrderStatus.PENDING)) {
                // A display number wins and is shown at the larger size with its label through
                // createRedText; without one, formatOrderReference builds the text from the whole
                // order at the small size.
                if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
                    tvOrderId.setTextSize(AppUtils2.pxToSp(appStrings.getInstance(tvOrderId.getContext()).getDimension(R.dimen.sp_15), App.context));
                    tvOrderId.setText(CartTextUtils.createRedText(tvOrderDate.getContext().getString(R.string.s_order_number), orderInfo.getOrderDisplayNumber()));
                } else {
                    tvOrderId.setText(CartTextUtils.formatOrderReference(homeWidgets.getPendingOrderUIDTO().getOrderInfo(), tvOrderId.getContext().getString(R.string.s_order_id)));
                }
            } else {
                TextStyler.setStyledText(appStrings, App.context, R.string.pending_confirmation, tvOrderId);
            }

            // Posted rather than run now so it executes after the current layout pass, when the
            // label's parent may already have a width.
            tvOrderId.post(new MaxWidthTask(this,5));

            List<ProductDbDto> productList = homeWidgets.getPendingOrderUIDTO().getOrderInfo().getItems();
            // Gravity is edited on this params object and committed by setLayoutParams below; with
            // a null or empty item list neither image is reloaded and the params go back
            // unchanged.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivFrontImage.getLayoutParams();
            if (productList != null && !productList.isEmpty()) {
                // URL is the stored image base URL plus the first item's image path; the
                // application context ties the request to the application rather than one screen,
                // and the same circular drawable serves as placeholder and error image.
                Glide.with(ivFrontImage.getContext().getApplicationContext())
                            .load(PrefManager.getInstance().getImageBaseUrl() + productList.get(0).getImage())
                            .placeholder(appStrings.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                            .circleCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(appStrings.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                            .into(ivFrontImage);
                // Two or more items move the front image to the end and show the second item's
                // picture behind it; a single item centres the front image and removes the back
                // one from layout.
                if (productList.size() > 1) {
                    params.gravity = Gravity.END;
                    ivBackImage.setVisibility(View.VISIBLE);

                    Glide.with(ivBackImage.getContext().getApplicationContext())
                            .load(PrefManager.getInstance().getImageBaseUrl() + productList.get(1).getImage())
                            .placeholder(appStrings.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                            .circleCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(appStrings.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                            .into(ivBackImage);

                } else {
                    params.gravity = Gravity.CENTER;
                    ivBackImage.setVisibility(View.GONE);
                }
            }
            // Reassigning the params makes the view lay out again with the new gravity; changing
            // the field alone does not request layout.
            ivFrontImage.setLayoutParams(params);
        }else {
            // 0 x 0 params plus GONE leave the hidden card taking no space in the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }
        // Title shows when non-empty; with a unicode value, the entity from toHtmlEntity is
        // appended and the whole string is parsed as HTML so the symbol renders after the title.
        if(homeWidgets.getHomeWidget().getTitle() !=null && !homeWidgets.getHomeWidget().getTitle().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
                if(!CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getUnicode())){
                    tvTitle.setText(Html.fromHtml (homeWidgets.getHomeWidget().getTitle()+CartTextUtils.toHtmlEntity(homeWidgets.getHomeWidget().getUnicode())));
                }
        }else{
            tvTitle.setVisibility(View.GONE);
        }

    }


    // Limits the order id to 70% of its parent's width once the parent has been laid out.
    public static void updateMaxWidth(TrackOrderViewHolder holder) {
        if (holder.tvOrderId != null && holder.tvOrderId.getParent() != null) {
            if (holder.tvOrderId.getParent() instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) holder.tvOrderId.getParent();
                // A width of 0 means the parent is not measured yet, so the cap is skipped; a 1000
                // px parent gives a 700 px maximum, truncated to int.
                if(constraintLayout.getWidth() != 0)
                    holder.tvOrderId.setMaxWidth((int) (constraintLayout.getWidth() * 0.7));
            }
        }
    }

    /**
     * Declares no methods; it is only passed through the constructor into the card's click
     * listener.
     */
    public interface OrderClickListener {
    }
}
