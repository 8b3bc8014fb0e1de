/*
 * Renders a home-screen card for a pending order. bind reads the order from the widget's
 * pending-order data and fills the title, order number, date, item summary, price and up to two
 * product images; when no order is present it collapses the whole row to zero size. The
 * constructor injects the views with ButterKnife and attaches the one-click reorder listener once.
 * bind only refreshes content, so each branch resets visibility and layout params on a recycled
 * holder. Image loading and order-id width capping are static helpers, and the width cap runs
 * after layout through a posted task.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.LambdaClickListener;

public class ReOrderViewHolder extends HomeWidgetViewHolder {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImage;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tv_order_price)
    AppCompatTextView tvOrderPrice;
    @BindView(R.id.ll_one_click_reorder)
    LinearLayout llOneClickReOrder;
    @BindView(R.id.tv_one_click_des)
    AppCompatTextView tvOneCLickDes;
    /**
     * Both fields are set on bind; orderInfo is assigned only in the branch where a pending order
     * exists.
     */
    public HomeWidgets homeWidget;
    public OrderInfo orderInfo;

    /**
     * The reorder row's click listener is attached here, once per holder, not in bind.
     */
    public ReOrderViewHolder(View itemView, ReOrderClickListener reOrderClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        llOneClickReOrder.setOnClickListener(new LambdaClickListener(new ClickListenerAdapter(10, this, reOrderClickListener)));
    }

    @Override
    public final void bind(HomeWidgets homeWidget, List<Object> payload) {
        this.homeWidget = homeWidget;
        if (homeWidget.getPendingOrderUIDTO() != null && homeWidget.getPendingOrderUIDTO().getOrderInfo() != null) {
            // Visible rows get full width, wrap-content height, 15dp side margins and 10dp top and
            // bottom margins. These replace the zero-size params the hidden branch may have left
            // on a reused holder.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils2.dpToPx(15, App.context), AppUtils2.dpToPx(10, App.context), AppUtils2.dpToPx(15, App.context), AppUtils2.dpToPx(10, App.context));
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            tvTrackOrder.setVisibility(View.GONE);
            llOneClickReOrder.setVisibility(View.VISIBLE);
            tvOneCLickDes.setVisibility(View.GONE);
            // The text is filled even though the line above hides the view. The format gets the
            // REORDER_TIMER_DURATION preference, or 10 if it is unset.
            tvOneCLickDes.setText(String.format(AppStrings.Companion.getInstance(App.context).getString(R.string.auto_confirm_txt), PrefManager.getInstance().preferences.getInt("REORDER_TIMER_DURATION", 10) * 1000 / 1000));
            orderInfo = homeWidget.getPendingOrderUIDTO().getOrderInfo();
            tvOrderDate.setText(DateFormatter.format("dd MMM, yyyy", orderInfo.getCreatedAt()));
            // Posting defers the width cap until after layout, when the parent's width is known;
            // before layout the helper sees width 0 and does nothing.
            tvOrderId.post(() -> limitOrderIdWidth(this));
            // Sizes go through pxToSp because setTextSize(float) reads its argument as sp. The
            // 12sp size is replaced by 15sp only when a display number exists; otherwise the
            // number is built from the order info.
            tvOrderId.setTextSize(AppUtils2.pxToSp(AppStrings.Companion.getInstance(tvOrderId.getContext()).getDimension(R.dimen.sp_12), App.context));
            if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
                tvOrderId.setTextSize(AppUtils2.pxToSp(AppStrings.Companion.getInstance(tvOrderId.getContext()).getDimension(R.dimen.sp_15), App.context));
                tvOrderId.setText(CartTextUtils.format(tvOrderDate.getContext().
                        getString(R.string.s_order_number), orderInfo.getOrderDisplayNumber()));
            } else {
                tvOrderId.setText(CartTextUtils.
                        getOrderNumber(homeWidget.getPendingOrderUIDTO().getOrderInfo(), tvOrderDate.getContext().
                                getString(R.string.order_no)));
            }
            // Builds a comma-separated summary. Items of quantity 2 "Burger" and 1 "Fries" give "2
            // Burger, 1 Fries"; no separator is added while the builder is still empty.
            StringBuilder builder = new StringBuilder();
            for (ProductDbDto model : homeWidget.getPendingOrderUIDTO().getOrderInfo().getItems()) {
                builder.append(builder.length() == 0 ? "" : ", ");
                builder.append(model.getQty()).append(" ").append(model.getName());
            }
            tvDetail.setText(builder);
            // The price shown comes from the last entry of the amount list, so the list must hold
            // at least one amount.
            List<Amount> amountList =
                    homeWidget.getPendingOrderUIDTO().getOrderInfo().getAmount();

            tvOrderPrice.setText(String.format(AppStrings.Companion.getInstance(App.context).getString(R.string.txt_product_price),
                    CartTextUtils.formatPrice((amountList.get(amountList.size() - 1).getAmount())),
                    AppComponent.getInstance().store.getStoredString()));

            List<ProductDbDto> itemList =
                    homeWidget.getPendingOrderUIDTO().getOrderInfo().getItems();
            // The cast requires the front image's params to be FrameLayout params. The gravity
            // change takes effect when the params are set back below.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivFrontImage.getLayoutParams();
            // With one item, the front image is centered and the back image is gone. With two or
            // more, the front image moves to the end and the second item's image shows behind it.
            // A non-null list needs at least one item, since index 0 is loaded.
            if (itemList != null) {
                loadProductImage(itemList, ivFrontImage, 0);
                if (itemList.size() > 1) {
                    layoutParams.gravity = Gravity.END;
                    ivBackImage.setVisibility(View.VISIBLE);
                    loadProductImage(itemList, ivBackImage, 1);
                } else {
                    layoutParams.gravity = Gravity.CENTER;
                    ivBackImage.setVisibility(View.GONE);
                }
            }

            ivFrontImage.setLayoutParams(layoutParams);
        } else {
            // Zero-size params plus GONE collapse the row, so the list leaves no gap for a widget
            // without an order.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }

        // The title is handled outside the order check, so it is updated even when the row is
        // collapsed.
        if (homeWidget.getHomeWidget().getTitle() != null && !homeWidget.getHomeWidget().getTitle().isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(homeWidget.getHomeWidget().getTitle());
            if (!CartTextUtils.isEmpty(homeWidget.getHomeWidget().getUnicode())) {
                // When a unicode suffix exists, the title and the converted suffix are joined and
                // parsed as HTML, replacing the plain title set above.
                tvTitle.setText(Html.fromHtml(homeWidget.getHomeWidget().getTitle() + CartTextUtils.fromUnicode(homeWidget.getHomeWidget().getUnicode())));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the image of the item at pos from the image base URL plus the item's image path,
     * cropped to a circle with a cross-fade. The same circular placeholder shows while loading and
     * on error. pos must be a valid index into itemList.
     */
    public static void loadProductImage(List<ProductDbDto> itemList, ImageView imageView, int pos) {
        com.bumptech.glide.Glide.with(imageView.getContext().getApplicationContext())
                .load(PrefManager.getInstance().getImageBaseUrl() + itemList.get(pos).getImage())
                .placeholder(AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                .circleCrop()
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .error(AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.ciruclar_placeholder_bg))
                .into(imageView);
    }

    // Caps the order id at 70% of its parent's width once the parent has been laid out.
    public static void limitOrderIdWidth(ReOrderViewHolder reOrderViewHolder) {
        // Skips when the parent is not a ConstraintLayout or has not been measured yet. For
        // example, a 400px parent gives a maximum width of 280px.
        if (reOrderViewHolder.tvOrderId != null && reOrderViewHolder.tvOrderId.getParent() != null &&
                reOrderViewHolder.tvOrderId.getParent() instanceof ConstraintLayout &&
                ((ConstraintLayout) reOrderViewHolder.tvOrderId.getParent()).getWidth() != 0) {
            reOrderViewHolder.tvOrderId.setMaxWidth((int) (((ConstraintLayout)
                    reOrderViewHolder.tvOrderId.getParent()).getWidth() * 0.7));
        }
    }


    /**
     * It declares no methods and serves as the listener type handed to the reorder row's click
     * adapter.
     */
    public interface ReOrderClickListener {
    }
}
