package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;
import com.sydevan.me.ui.home.viewholders.BannerViewHolder;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;
import com.sydevan.me.util.DialogUtils;

import app.core.shared.common.support.util.WidgetUtils;

/**
 * One click listener class for several views; kind picks the view and what a click does, and
 * first and second hold what that kind needs.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListenerAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // A menu row's image or its "Customize": the product opens in its customization screen.
            case 2: {
                MenuViewHolder holder = (MenuViewHolder) first;
                MenuAdapter adapter = (MenuAdapter) second;
                int position = holder.getAdapterPosition();
                if (adapter.listener != null && position > -1) {
                    ProductUiDto uiDto = adapter.getCurrentList().get(position);
                    adapter.listener.onAddToCart(uiDto.getProductDbDto(), uiDto.getCustomization(), uiDto.getCarts());
                }
                return;
            }
            // A track-order row's "Track order": its order is tracked as one the form found.
            case 4: {
                TrackOrderListViewHolder holder = (TrackOrderListViewHolder) first;
                TrackOrderAdapter adapter = (TrackOrderAdapter) second;
                int position = holder.getAdapterPosition();
                if (position > -1) {
                    TrackOrderFragment.onOrderResult((TrackOrderFragment) adapter.listener, new Event<>(adapter.getCurrentList().get(position)));
                }
                return;
            }
            // A home banner: its promotion is logged and its action run.
            case 6: {
                BannerViewHolder holder = (BannerViewHolder) first;
                HomeFragment fragment = (HomeFragment) ((HomeWidgetsAdapter) second).host;
                Medium medium = (Medium) WidgetUtils.getMedium(holder.homeWidgets, 0);
                fragment.homeViewModel.logPromotionSelect(medium, holder.homeWidgets);
                fragment.homeViewModel.handleCtaAction(medium.getAction());
                return;
            }
            // A menu row's customization edit container: its added add-ons open again.
            case 7: {
                MenuViewHolder holder = (MenuViewHolder) first;
                MenuAdapter adapter = (MenuAdapter) second;
                int position = holder.getAdapterPosition();
                if (adapter.listener != null && position > -1) {
                    ProductUiDto uiDto = adapter.getCurrentList().get(position);
                    adapter.listener.onReset(uiDto.getProductDbDto(), uiDto.getCustomization(), uiDto.getCarts());
                }
                return;
            }
            // The one-click reorder of the home screen: zero-click when ENABLE_ZERO_CLICK is 1,
            // otherwise after the order details are checked.
            case 10: {
                ReOrderViewHolder holder = (ReOrderViewHolder) first;
                HomeFragment fragment = (HomeFragment) ((HomeWidgetsAdapter) second).host;
                if (holder.orderInfo == null) {
                    return;
                }
                fragment.reorderInfo = holder.orderInfo;
                fragment.homeViewModel.prepareReorder(holder.orderInfo, 1, "Home");
                if (PrefManager.getInstance().preferences.getInt("ENABLE_ZERO_CLICK", 0) == 1) {
                    fragment.startZeroClickReorder(1, holder.orderInfo);
                } else {
                    fragment.showLoader();
                    fragment.homeViewModel.homeRepository.getOrderDetails(holder.orderInfo)
                            .observe(fragment.getViewLifecycleOwner(), new HomeOrderObserver(fragment, 1, holder.orderInfo));
                }
                return;
            }
            // The delete button of the free item sheet: the callback hears the delete (which
            // removes the coupon), then the sheet closes.
            case 8:
                ((DialogUtils.FreeItemCallback) second).onFreeItemDismiss();
                ((Dialog) first).dismiss();
                return;
            // The positive button of a confirm dialog closes it and runs the callback's onNegative.
            case 9:
                ((Dialog) second).dismiss();
                ((DialogUtils.DialogCallback) first).onNegative();
                return;
            default:
        }
    }
}
