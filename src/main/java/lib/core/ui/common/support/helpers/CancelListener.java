/*
 * Cancel listener that sends an analytics event named after the dialog's OK button, so backing out
 * is counted the same as pressing it. The event carries the screen name and class it was built
 * with, plus the current time.
 */
package lib.core.ui.common.support.helpers;

import android.content.DialogInterface;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.Locale;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.DateUtils2;

/**
 * Cancel of the minimum-amount dialog: logs the same event as its button.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ProductDbDto product;
    public final String screenName;
    public final String screenClass;

    public CancelListener(ProductDbDto product, String screenName, String screenClass) {
        this.product = product;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A dialog shown without a product logs nothing at all.
        if (product != null) {
            // An id of 12, a name of Zinger and a final price of 4.5 give the label "12, Zinger,
            // 4.5". Locale.ENGLISH keeps the digits in Western form whatever the device language
            // is.
            AnalyticsTracker.trackEvent("ClickedOkGotIt", screenName, screenClass, String.format(Locale.ENGLISH, "%d, %s, %s", Integer.valueOf(product.getId()), product.getName(), Float.valueOf(product.getFinalPrice())), DateUtils2.getCurrentTime());
        }
    }
}
