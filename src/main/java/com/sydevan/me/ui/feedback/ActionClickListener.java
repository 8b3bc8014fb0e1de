/*
 * Handles clicks for several unrelated screens, picking its behaviour from an integer kind fixed
 * at construction. The three Object fields hold whatever the chosen branch needs and are cast to
 * concrete types only when the click arrives. A kind that doesn't match the objects passed in
 * therefore fails with a ClassCastException at click time, not at construction. Kinds 0 to 3 have
 * their own branches, and every other value falls through to the reward-history three-dots action.
 */
package com.sydevan.me.ui.feedback;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.RewardHistoryViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.CartTextUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; the types that target, data and extra must have depend on this
     * value.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaymentOptionAdapter adapter2 = (PaymentOptionAdapter) target;
                List models = (List) data;
                PaymentOptionAdapter.ViewHolder holder2 = (PaymentOptionAdapter.ViewHolder) extra;
                // Passes the inverse of the credit checkbox's current state, so the adapter gets
                // the state the click asks for: an unchecked box yields true.
                adapter2.onPaymentCreditClick(models, holder2, !holder2.cbCredit.isChecked());
                break;
            }
            case 1:
                OrderStatusFragment fragment = (OrderStatusFragment) target;
                Amount amount = (Amount) data;
                TextView tv = ((TextView) extra);

                int i0 = OrderStatusFragment.DEFAULT_CODE;
                // The itemised popup needs both a non-empty breakup list and a non-empty
                // placeholder text. Otherwise it falls back to the plain fee-breakup text, and
                // when that is empty too, no popup appears.
                if (null != amount.getDeliveryBreakup() && amount.getDeliveryBreakup().size() > 0 && !CartTextUtils.isEmpty(PrefManager.getInstance().getDeliveryFeeBreakupPlaceholder())) {

                    Amount finalAmount = amount;
                    DialogUtils.showDeliveryBreakupPopup(tv, PrefManager.getInstance().getDeliveryFeeBreakupPlaceholder(), finalAmount.getDeliveryBreakup(), PrefManager.getInstance().isArabic());
                } else if (!CartTextUtils.isEmpty(PrefManager.getInstance().getDeliveryFeeBreakup()))
                    DialogUtils.showDpodPopup(tv, PrefManager.getInstance().getDeliveryFeeBreakup());

                // Tracking runs whether or not a popup was shown, tagged with the "ThankYou"
                // screen label.
                fragment.viewModel.trackDeliveryFeeInfo(amount, "ThankYou");
                break;
            case 2: {
                DialogUtils.CountryCallback listener = (DialogUtils.CountryCallback) target;
                String countryDetected = (String) data;
                Dialog countryDialog = (Dialog) extra;

                // The callback is optional; the analytics event and the dismissal still happen
                // when it is null.
                if (listener != null)
                    listener.onCountryDismissed();
                AnalyticsTracker.trackEvent("Popup click", "Close", countryDetected);
                countryDialog.dismiss();
                break;
            }
            case 3: {
                DialogUtils.FailureCallback failureCallback = (DialogUtils.FailureCallback) target;
                FailureResponse responseBody = (FailureResponse) data;
                BottomSheetDialog bottomSheet = (BottomSheetDialog) extra;

                // Reads the second attribute (index 1), so the response must hold at least two
                // attributes. It passes true plus the response identifier, and the bottom sheet is
                // dismissed even when the callback is null.
                if (null != failureCallback)
                    failureCallback.onFailureAction
                            ((Attributes) responseBody.getAttributesList().get(1), true, responseBody.getIdentifier());
                bottomSheet.dismiss();
                break;
            }
            default:
                // Every kind outside 0 to 3 lands here, forwarding the clicked view together with
                // the cast holder, item and listener.
                RewardHistoryViewHolder.onThreeDotsClick(
                        ((RewardHistoryViewHolder) target),
                        ((RewardHistory) data),
                        (LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener) extra,
                        view);
        }
    }
}
