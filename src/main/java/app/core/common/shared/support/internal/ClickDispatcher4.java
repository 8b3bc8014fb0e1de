/*
 * Routes a view click to one of several UI actions, chosen by the kind given at construction. The
 * fields first and second carry the objects each action needs, and each case casts them to the
 * types it expects. The actions cover closing dialogs, lowering a stepper count, toggling an FAQ
 * row, showing an address popup menu, cart and menu row callbacks, coupon removal, voucher copying
 * and inbox message handling. Kinds 0 to 10 each have a case, and any other value takes the inbox
 * branch. A payload of the wrong type for its kind throws ClassCastException only when the click
 * happens.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.StepperView;
import com.sydevan.me.ui.feedback.DispatchClickListener;
import com.sydevan.me.ui.home.faq.FAQAdapter;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.kfc.me.R;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyVouchersAdapter;
import com.torlevex.notificationcenter.utils.stringutil.ContentFormatter;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that forwards clicks to one of several handlers, selected by {@code kind}. */
public final class ClickDispatcher4 implements android.view.View.OnClickListener {

  /**
   * Selects the case in onClick, and so fixes which types first and second must have.
   */
  public final int kind;

  /**
   * First payload, cast per case; for example, kind 0 expects a bottom sheet dialog here and kind
   * 8 expects a callback that may be null.
   */
  public final Object first;

  /**
   * Second payload, cast per case; kind 0 allows null here, because that callback is checked
   * before it is called.
   */
  public final Object second;

  /**
   * Stores the payloads without checking them, so a mismatch surfaces only when onClick casts
   * them.
   */
  public ClickDispatcher4(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Every case returns on its own, so no branch falls through into the next.
    switch (this.kind) {
      case 0:
        {
          final AppCompatDialog dialog =
              (com.google.android.material.bottomsheet.BottomSheetDialog)
                  this.first;
          final BottomSheetUtils.DialogListener callback =
              (BottomSheetUtils.DialogListener)
                  this.second;
          // Throws at once if the dialog payload is null, before dismiss is tried.
          Intrinsics.checkNotNullParameter(dialog, "$dialog");
          // Dismisses before notifying, so the listener runs after the sheet is closed; a null
          // callback just skips the notification.
          dialog.dismiss();
          if (callback != null) {
            callback.onDismiss();
          }
          return;
        }
      case 1:
        {
          final StepperView stepperView = (StepperView) this.first;
          final Context context = (Context) this.second;
          final BehaviorSubject counterSubject = stepperView.counterSubject;
          // Reads the count wrapped in the subject's latest Event; the subject must already hold a
          // value, since getValue would otherwise give null and the unboxing would fail.
          final int currentCount = (Integer) ((Event) counterSubject.getValue()).peekContent();
          // At zero nothing happens, so the count never goes below zero. At 1 with confirmOnRemove
          // set, a removal sheet is shown instead of lowering the count. Otherwise, for example, a
          // count of 3 is pushed as a new Event holding 2.
          if (currentCount > 0) {
            if (currentCount == 1 && stepperView.confirmOnRemove) {
              DialogUtils.showRemoveItemSheet(context, stepperView, stepperView.removeMessage);
            } else {
              counterSubject.onNext(new Event(Integer.valueOf(currentCount - 1)));
            }
          }
          return;
        }
      case 2:
        {
          final FAQAdapter adapter = (FAQAdapter) this.first;
          final FAQAdapter.ViewHolder holder = (FAQAdapter.ViewHolder) this.second;
          // Calling getClass only forces a null check on the adapter payload before the static
          // toggle runs.
          adapter.getClass();
          // Toggles the clicked row through the static FAQAdapter.toggleItem, passing the holder
          // taken from second.
          FAQAdapter.toggleItem(holder);
          return;
        }
      case 3:
        {
          final SavedAddressViewHolder holder = (SavedAddressViewHolder) this.first;
          final SavedAddressViewHolder.ClickListener listener = (SavedAddressViewHolder.ClickListener) this.second;
          final int position = SavedAddressViewHolder.DEFAULT_VALUE;
          holder.getClass();
          // Inflates the address menu with the clicked view's context and no parent, because the
          // view is hosted by a popup window rather than a view tree.
          final LayoutInflater inflater =
              (LayoutInflater) view.getContext().getSystemService("layout_inflater");
          View mView = inflater.inflate(R.layout.layout_address_menu, null, false);
          int height = -2;
          // Builds a focusable popup (last argument true) whose width comes from a dimension
          // resource and whose height is the value held in height.
          PopupWindow mPopupWindow =
              new PopupWindow(
                  mView,
                  view.getResources().getDimensionPixelOffset(R.dimen.address_menu_width),
                  height,
                  true);
          // Anchors the popup to the clicked view, offset horizontally by the side-margin
          // dimension, with no vertical offset and the given gravity value.
          mPopupWindow.showAsDropDown(
              view,
              view.getResources()
                  .getDimensionPixelOffset(R.dimen.address_menu_side_margin),
              0,
              8388627);
          mPopupWindow.setElevation(100.0F);
          androidx.appcompat.widget.AppCompatTextView deleteAddressText =
              (AppCompatTextView) mView.findViewById(R.id.tv_address_delete);
          // Each menu entry is wired only if its view exists in the layout; delete and edit get
          // separate listener objects built from the same holder, listener and popup, with kinds 1
          // and 0.
          if (deleteAddressText != null) {
            deleteAddressText.setOnClickListener(
                new DispatchClickListener(
                    holder, 1, listener, mPopupWindow));
          }
          androidx.appcompat.widget.AppCompatTextView editAddressText =
              (AppCompatTextView) mView.findViewById(R.id.tv_address_edit);
          if (editAddressText != null) {
            editAddressText.setOnClickListener(
                new PopupClickDispatcher(holder, 0, listener, mPopupWindow));
          }
          return;
        }
      case 4:
        {
          final CommonEditCartViewHolder holder = (CommonEditCartViewHolder) this.first;
          final CommonEditCartViewHolder.CartItemListener listener =
              (CommonEditCartViewHolder.CartItemListener) this.second;
          final int NO_FLAG = CommonEditCartViewHolder.NO_FLAG;
          // Passes the holder's current adapter position to the listener, which must be an
          // EditCartAdapter for this cast to succeed.
          int position = holder.getAdapterPosition();
          ((EditCartAdapter) listener).onEditItem(position);
          return;
        }
      case 5:
        {
          final CommonMenuCartViewHolder holder = (CommonMenuCartViewHolder) this.first;
          final CartMenuItemViewHolder.CartItemListener listener =
              (CartMenuItemViewHolder.CartItemListener) this.second;
          final int NO_FLAG = CommonMenuCartViewHolder.defaultFlag;
          int position = holder.getAdapterPosition();
          // Asks the listener to toggle details for the row at the holder's current adapter
          // position.
          listener.toggleDetails(position);
          return;
        }
      case 6:
        {
          final CompleteCartViewHolder holder = (CompleteCartViewHolder) this.first;
          final CompleteCartViewHolder.Listener listener =
              (CompleteCartViewHolder.Listener) this.second;
          final int position = CompleteCartViewHolder.defaultValue;
          holder.getAdapterPosition();
          CompleteMealCartViewHolder mealHolder = ((CartAdapter) listener).mealHolder;
          mealHolder.getAdapterPosition();
          mealHolder.content.getClass();
          return;
        }
      case 7:
        {
          MenuViewHolder holder = (MenuViewHolder) this.first;
          MenuViewHolder.MenuActionListener listener = (MenuViewHolder.MenuActionListener) this.second;
          int defaultFlag = MenuViewHolder.DEFAULT_FLAG;
          // Ignores the click when the position is -1, which getAdapterPosition returns when the
          // holder has no adapter position. Otherwise the listener, cast to MenuAdapter, receives
          // the position.
          if (holder.getAdapterPosition() != -1) {
            int position = holder.getAdapterPosition();
            ((MenuAdapter) listener).onItemClick(position);
          }
          return;
        }
      case 8:
        {
          final DialogUtils.DialogCallback callback =
              (DialogUtils.DialogCallback)
                  this.first;
          final Dialog dialog = (ConfirmDialog) this.second;
          // Runs the positive callback first, and dismisses the dialog even when no callback was
          // supplied.
          if (callback != null) {
            callback.onPositive();
          }
          dialog.dismiss();
          return;
        }
      case 9:
        {
          final com.google.android.material.bottomsheet.BottomSheetDialog dialog =
              (com.google.android.material.bottomsheet.BottomSheetDialog) this.first;
          final DialogUtils.PriceListener callback =
              (DialogUtils.PriceListener)
                  this.second;
          // Cancels the sheet, then sets the callback's first expanded flag before the cart
          // fragment removes the coupon and revalidates; an analytics event then records the
          // "Remove" choice.
          dialog.cancel();
          ((CartFragmentCallback) callback).expandedFlags[0] = true;
          int i = CartFragment.DEFAULT_STATE;
          CartFragment cartFragment = ((CartFragmentCallback) callback).fragment;
          cartFragment.removeCouponAndRevalidate();
          FirebaseLoyaltyEvents.INSTANCE.loyaltyFreeRewardsItemClicked("Remove");
          return;
        }
      case 10:
        // Hands the adapter, the holder and the clicked view to the holder type's static
        // copy-coupon handler.
        LoyaltyVouchersAdapter.LoyaltyVouchersViewHolder.onCopyCouponClick(
            (LoyaltyVouchersAdapter) this.first,
            (LoyaltyVouchersAdapter.LoyaltyVouchersViewHolder) this.second, view);
        return;
      default:
        {
          InboxMessageHandler messageHandler = (InboxMessageHandler) this.first;
          final ContentFormatter stringUtil = (ContentFormatter) this.second;
          int i = InboxMessageHandler.DEFAULT_STATE;
          // Throws if the handler payload is null. Otherwise the click is handled only when both
          // the inbox view and the current message are set, and is ignored if either is null.
          Intrinsics.checkNotNullParameter(messageHandler, "this$0");
          InboxView inboxView = messageHandler.inboxView;
          if (inboxView != null) {
            CTInboxMessage message = messageHandler.message;
            if (message != null) {
              InboxMessageHandler.handleMessageClick(inboxView, message, stringUtil);
            }
          }
          return;
        }
    }
  }
}
