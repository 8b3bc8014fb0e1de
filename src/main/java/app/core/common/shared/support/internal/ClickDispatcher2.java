/*
 * Routes a click to one of several handlers chosen by the action code fixed at construction. The
 * holder and extra fields are untyped, and each case casts them to the types it expects, so
 * callers must pair each code with matching objects or the click throws ClassCastException. Cases
 * 0 to 6 reach through a view holder and its listener to a popup, fragment or view model. Cases 7
 * and 8 close a dialog after an optional negative callback, and case 9 replaces a payment sheet
 * with a blocking message dialog. Nothing is kept between clicks beyond the three final fields.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.custonviews.autocomplete.AutoCompletePopup;
import com.sydevan.me.ui.custonviews.autocomplete.AutoCompletePresenter;
import com.sydevan.me.ui.custonviews.autocomplete.ViewAutoCompleteCallback;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragmentCallback;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.viewholders.VideoViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyPagerAdapter;

import app.core.shared.common.support.util.WidgetUtils;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 9 have their own case and every other value takes the
     * loyalty banner path.
     */
    public final int action;
    /**
     * First per-case object, such as a view holder, dialog callback, countdown timer or adapter;
     * its type depends on action.
     */
    public final Object holder;
    /**
     * Second per-case object, such as a listener, picked item or dialog, cast in the same case as
     * holder.
     */
    public final Object extra;

    public ClickDispatcher2(int action, Object holder, Object extra) {
        this.action = action;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        boolean savedBlock;
        int which = this.action;
        Object holder = this.holder;
        Object extra = this.extra;
        switch (which) {
            case 0:
                // A null adapter listener or a null popup callback turns the click into a no-op.
                AutoCompletePresenter.ItemClickListener clickListener = ((AutoCompleteListAdapter.ItemViewHolder) holder).outer.clickListener;
                if (clickListener != null) {
                    AutoCompletePopup popup = ((AutoCompletePopup.ItemClickHandler) clickListener).outer;
                    AutoCompleteCallback callback = popup.callback;
                    if (callback != null) {
                        // Saves the popup's blockEvents flag and forces it on while the pick is
                        // reported and the popup dismissed, so those calls run with events
                        // blocked; restoring the saved value rather than false keeps an outer
                        // block in place.
                        savedBlock = popup.blockEvents;
                        popup.blockEvents = true;
                        Editable text = popup.source.getText();
                        ViewAutoCompleteCallback viewCallback = (ViewAutoCompleteCallback) callback;
                        // The text currently in the source field and the clicked item are handed
                        // to the view together.
                        viewCallback.view.onItemPicked(text, extra);
                        popup.dismiss();
                        popup.blockEvents = savedBlock;
                    }
                }
                return;
            case 1:
                ApplyCouponCartViewHolder applyCouponCartViewHolder = (ApplyCouponCartViewHolder) holder;
                ApplyCouponCartViewHolder.ApplyCouponCartListener couponClickListener = (ApplyCouponCartViewHolder.ApplyCouponCartListener) extra;
                // The position is read and discarded; the coupon comes from the fragment's
                // selected deal, not from the row.
                applyCouponCartViewHolder.getAdapterPosition();
                CartFragment cartFragment = (CartFragment) ((CartAdapter) couponClickListener).listener;
                Deal deal = cartFragment.deal;
                // With a deal selected it goes to the fragment's listener; otherwise the no-coupon
                // message is shown and nothing is applied.
                if (deal != null) {
                    cartFragment.listener.applyDeal(deal);
                    return;
                } else {
                    cartFragment.showMessage(cartFragment.getString(R.string.no_coupon_code_exist));
                    return;
                }
            case 2:
                CommonEditCartViewHolder commonEditCartViewHolder = (CommonEditCartViewHolder) holder;
                CommonEditCartViewHolder.CartItemListener cartItemListener = (CommonEditCartViewHolder.CartItemListener) extra;
                // The position is passed exactly as read from the holder.
                int adapterPosition = commonEditCartViewHolder.getAdapterPosition();
                ((EditCartAdapter) cartItemListener).onItemDeleted(adapterPosition);
                return;
            case 3:
                CommonMenuFreeCartViewHolder commonMenuFreeCartViewHolder = (CommonMenuFreeCartViewHolder) holder;
                CartMenuItemViewHolder.CartItemListener cartItemListener2 = (CartMenuItemViewHolder.CartItemListener) extra;
                // Reports an image tap for the row's current adapter position.
                cartItemListener2.onImageClick(commonMenuFreeCartViewHolder.getAdapterPosition());
                return;
            case 4:
                PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
                PromotionViewHolder.PromotionClickListener promotionClickListener = (PromotionViewHolder.PromotionClickListener) extra;
                int adapterPosition2 = promotionViewHolder.getAdapterPosition();
                DealClickHandler dealClickHandler = (DealClickHandler) promotionClickListener;
                // The deal is taken from the handler's own list by the row's adapter position, so
                // that list must follow the adapter's order.
                Deal selectedDeal = (Deal) dealClickHandler.deals.get(adapterPosition2);
                ((DealsAndOffersFragment) dealClickHandler.fragment).host.onDealApplied(selectedDeal);
                return;
            case 5:
                AddNewCardViewHolder addNewCardViewHolder = (AddNewCardViewHolder) holder;
                AddNewCardViewHolder.AddCardClickListener addCardClickListener = (AddNewCardViewHolder.AddCardClickListener) extra;
                if (addCardClickListener != null) {
                    // Adapter position -1 means the holder is not bound to a row, so the click is
                    // dropped.
                    if (addNewCardViewHolder.getAdapterPosition() != -1) {
                        addNewCardViewHolder.getAdapterPosition();
                        SavedCardsFragment savedCardsFragment = (SavedCardsFragment) ((SavedCardsClickHandler) addCardClickListener).fragment;
                        savedCardsFragment.cardActions.openAddCard();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                VideoViewHolder.VideoClickListener videoClickListener = (VideoViewHolder.VideoClickListener) extra;
                // Without any media there is nothing to play, and no analytics event is sent.
                if (videoViewHolder.homeWidgets.getHomeWidget().getMedia() == null || videoViewHolder.homeWidgets.getHomeWidget().getMedia().size() <= 0) {
                    return;
                }
                // The widget's sequence is sent as WidgetPosition; a widget at sequence 3 logs
                // WidgetPosition 3 with the BrandVideo category.
                int sequence = videoViewHolder.homeWidgets.getSequence();
                Bundle bundleOf = CommonUtils.bundleOf("EventCategory", "BrandVideo", "EventAction", "N/A");
                bundleOf.putInt("WidgetPosition", sequence);
                AnalyticsTracker.logEvent("ClickedOnHome", "Home", bundleOf);
                // Only the first medium, at index 0, is used, and its view is logged before the
                // action checks below.
                Medium medium = (Medium) WidgetUtils.getMedium(videoViewHolder.homeWidgets, 0);
                HomeWidgets homeWidgets = videoViewHolder.homeWidgets;
                HomeFragment homeFragment = (HomeFragment) ((HomeWidgetsAdapter) videoClickListener).host;
                homeFragment.viewModel.logMediaView(medium, homeWidgets);
                HomeWidgetsViewModel homeWidgetsViewModel = homeFragment.viewModel;
                // A medium without an action is counted as viewed but triggers nothing else.
                if (medium == null || medium.getAction() == null) {
                    return;
                }
                CtaAction action = medium.getAction();
                String mediaUrl = medium.getMediaUrl();
                // Only an action type equal to video, in any letter case, goes on; an empty or
                // other type ends here.
                if (CartTextUtils.isEmpty(action.getType()) || !action.getType().equalsIgnoreCase("video")) {
                    return;
                }
                // The action type and media URL are wrapped in an Event and set on the view
                // model's actionTask.
                ActionTaskData actionTaskData = new ActionTaskData(action.getType(), mediaUrl);
                Event event = new Event(actionTaskData);
                homeWidgetsViewModel.actionTask.setValue(event);
                return;
            case 7:
                DialogUtils.DialogCallback dialogCallback = (DialogUtils.DialogCallback) holder;
                ConfirmDialog confirmDialog = (ConfirmDialog) extra;
                // The negative callback is optional, but the dialog is dismissed whether or not
                // one was given.
                if (dialogCallback != null) {
                    dialogCallback.onNegative();
                }
                confirmDialog.dismiss();
                return;
            case 8:
                DialogUtils.DialogCallback dialogCallback2 = (DialogUtils.DialogCallback) holder;
                Dialog dialog = (Dialog) extra;
                // Same as case 7, for a plain Dialog instead of the confirm dialog.
                if (dialogCallback2 != null) {
                    dialogCallback2.onNegative();
                }
                dialog.dismiss();
                return;
            case 9:
                CountDownTimer countDownTimer = (CountDownTimer) holder;
                DialogUtils.PaymentListener paymentListener = (DialogUtils.PaymentListener) extra;
                // The countdown is cancelled first so it stops ticking once the user leaves the
                // payment sheet; the shared add-ons sheet is then dismissed.
                countDownTimer.cancel();
                DialogUtils.addOnsSheet.dismiss();
                CheckOutFragment checkOutFragment = ((CheckOutFragmentCallback) paymentListener).fragment;
                // Marks the checkout as not placed before the message dialog opens.
                checkOutFragment.orderNotPlaced = true;
                FragmentActivity activity = checkOutFragment.getActivity();
                String title = checkOutFragment.getString(R.string.uh_oh);
                String message = checkOutFragment.getString(R.string.your_order_has_not_been_placed);
                String buttonText = checkOutFragment.getString(R.string.ok_got_it);
                (DialogUtils.messageDialog = new Dialog(activity)).setContentView(R.layout.dialog_minimum_amount_cart);
                Window window = DialogUtils.messageDialog.getWindow();
                // The width is 90% of the screen, so 1080 px gives 972.
                WindowManager.LayoutParams params = AppContextHolder.prepareWindow(0, window);
                params.gravity = Gravity.CENTER;
                params.width = (int) (AppUtils2.getScreenWidth() * 0.9);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                TextView messageView = (AppCompatTextView) DialogUtils.messageDialog.findViewById(R.id.tv_msg);
                AppCompatButton button = (AppCompatButton) DialogUtils.messageDialog.findViewById(R.id.btn_explore_menu);
                View dismissView = (AppCompatTextView) DialogUtils.messageDialog.findViewById(R.id.tv_dismiss);
                ((AppCompatTextView) DialogUtils.messageDialog.findViewById(R.id.tv_header)).setText(title);
                messageView.setText(message);
                // Hides the secondary dismiss text so the button is the only visible control.
                dismissView.setVisibility(View.GONE);
                button.setText(buttonText);
                button.setOnClickListener(new IndexedClickListener(2));
                // With both flags off, back presses and outside taps do not close the dialog,
                // leaving the button as the only exit.
                DialogUtils.messageDialog.setCancelable(false);
                DialogUtils.messageDialog.setCanceledOnTouchOutside(false);
                DialogUtils.messageDialog.show();
                return;
            default:
                // Any action outside 0 to 9, negative values included, is treated as a loyalty
                // banner click, with holder as the adapter and extra as the deal.
                LoyaltyPagerAdapter.onBannerClick((LoyaltyPagerAdapter) holder, (SuperDeal) extra, view);
                return;
        }
    }
}
