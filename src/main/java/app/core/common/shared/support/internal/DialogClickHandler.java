/*
 * Click handler for two kinds of dialog button, set by whichever constructor built it and kept in
 * type. Type 0 is a got-it button: it logs the product's id, name and final price together with
 * the screen names, then dismisses the dialog. Type 1 applies a deal: it marks flags[0], dismisses
 * the dialog, and hands the deal to the coupon listener.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.cart.CartCouponListener;
import com.sydevan.me.util.DialogUtils;

import java.util.Locale;

public final class DialogClickHandler implements View.OnClickListener {
    public final int type;
    public final Cloneable payload;
    public final Object arg1;
    public final Object arg2;
    public final Dialog dialog;

    public DialogClickHandler(ProductDbDto productDbDto, String screenName, String screenClass, Dialog dialog) {
        this.type = 0;
        this.payload = productDbDto;
        this.arg1 = screenName;
        this.arg2 = screenClass;
        this.dialog = dialog;
    }

    public DialogClickHandler(boolean[] flags, Dialog dialog, CartCouponListener couponButtonHandler, Deal deal) {
        this.type = 1;
        this.payload = flags;
        this.dialog = dialog;
        this.arg1 = couponButtonHandler;
        this.arg2 = deal;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = this.dialog;
                ProductDbDto product = (ProductDbDto) this.payload;
                String screenName = (String) this.arg1;
                String screenClass = (String) this.arg2;
                // A null product still closes the dialog; only the analytics call is skipped.
                if (product != null) {
                    // Locale.ENGLISH keeps the digits the same on every device, giving text such
                    // as "12, Tea, 4.5".
                    AnalyticsTracker.trackEvent("ClickedOkGotIt", screenName, screenClass, String.format(Locale.ENGLISH, "%d, %s, %s", Integer.valueOf(product.getId()), product.getName(), Float.valueOf(product.getFinalPrice())), DateUtils2.getCurrentTime());
                }
                dialog.dismiss();
                return;
            default:
                boolean[] flags = (boolean[]) this.payload;
                DialogUtils.RatingListener listener = (DialogUtils.RatingListener) this.arg1;
                Deal deal = (Deal) this.arg2;
                // flags is a one-element array shared with whoever built the dialog, so it can see
                // afterwards that the coupon path was taken; it is set before dismiss so code
                // reacting to the dismissal already sees it.
                flags[0] = true;
                this.dialog.dismiss();
                ((CartCouponListener) listener).applyCoupon(deal);
                return;
        }
    }
}
