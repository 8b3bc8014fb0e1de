/*
 * Centres the dialog on screen, sizes it to 90 percent of the screen width and lets it be as tall
 * as its content. It does this by rewriting its window attributes each time it starts.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The two-button confirmation dialog: centred, 90% of the screen wide, as high as its content.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // With no window, the layout is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
            wlp.gravity = Gravity.CENTER;
            // Example: a 1080 px wide screen gives 972 px; the cast drops any fraction.
            wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }
}
