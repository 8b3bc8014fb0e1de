/*
 * On cancellation of the dialog, sends a ClickedCross analytics event with the category and a
 * label made from the product's id, name and final price. The event is sent only when a callback
 * was supplied.
 */
package app.core.common.shared.support.internal;

import android.content.DialogInterface;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.Locale;

public final class MaxQtyCancelListener implements DialogInterface.OnCancelListener {

    public final com.sydevan.me.util.DialogUtils.DialogCallback callback;
    public final String category;
    public final ProductDbDto product;

    public MaxQtyCancelListener(com.sydevan.me.util.DialogUtils.DialogCallback callback, String category, ProductDbDto product) {
        this.callback = callback;
        this.category = category;
        this.product = product;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            try {
                // Locale.ENGLISH fixes number formatting in the label regardless of device locale.
                // An Exception raised while building or sending the event is swallowed, so it does
                // not escape onCancel.
                String label = String.format(Locale.ENGLISH, "%d, %s, %s", product.getId(), product.getName(), product.getFinalPrice());
                AnalyticsTracker.trackEvent("LTOPopUpMaxQty", "ClickedCross", category, label, DateUtils2.currentTime());
            } catch (Exception ignored) { /*ignored*/ }
        }
    }
}
