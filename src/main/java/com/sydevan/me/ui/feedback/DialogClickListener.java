/*
 * Handles clicks on a payment credit checkbox, a surprise-coupon dialog and a generic message
 * dialog, choosing the branch by an integer kind. Objects are cast to their branch's types only on
 * click. The second constructor fixes kind to 2, which has no case of its own and reaches the
 * default branch.
 */
package com.sydevan.me.ui.feedback;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeActivityCallback;
import com.sydevan.me.ui.home.menu.cart.CartCouponListener;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public DialogClickListener(Object target, int kind, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaymentOptionAdapter adapter1 = (PaymentOptionAdapter) target;
                List models = (List) data;
                PaymentOptionAdapter.ViewHolder holder1 = (PaymentOptionAdapter.ViewHolder) extra;
                // Hands the adapter the inverse of the credit checkbox's current state, the state
                // the click requests.
                adapter1.onPaymentCreditClick(models, holder1,!holder1.cbCredit.isChecked());
                break;
            }
            case 1: {
                // The one-element array is a mutable flag shared with whoever built the dialog. It
                // is set before cancel(), so anything reading it during or after cancellation sees
                // true. The listener passed in must also implement CartCouponListener.
                boolean[] isDismissed = (boolean[]) target;
                Dialog surpriseDialog = (Dialog) data;
                DialogUtils.RatingListener listener = (DialogUtils.RatingListener) extra;
                isDismissed[0] = true;
                surpriseDialog.cancel();
                ((CartCouponListener) listener).skipSurpriseCoupon();
                break;
            }
            default: {
                List attributes = (List) data;
                DialogUtils.DialogCallback listener = (DialogUtils.DialogCallback) target;
                Dialog dialog = (Dialog) extra;
                // onNegative fires only when the first attribute has type REDIRECTION and action
                // order-history, both compared ignoring case. The dialog closes in every case,
                // including a null or empty list.
                if (null != attributes && attributes.size() > 0) {
                    if (((Attributes) attributes.get(0)).getType() != null && ((Attributes) attributes.get(0)).getType().equalsIgnoreCase("REDIRECTION"))
                        if (((Attributes) attributes.get(0)).getAction() != null && ((Attributes) attributes.get(0)).getAction().equalsIgnoreCase("order-history")) {
                            listener.onNegative();
                        }
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Sets kind to 2, which takes the default branch. There the target is cast to DialogCallback,
     * so the HomeActivityCallback given here must implement it.
     */
    public DialogClickListener(List data, HomeActivityCallback target, Dialog extra) {
        kind = 2;
        this.data = data;
        this.target = target;
        this.extra = extra;
    }
}
