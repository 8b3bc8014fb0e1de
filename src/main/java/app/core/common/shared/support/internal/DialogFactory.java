package app.core.common.shared.support.internal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

/**
 * Builds the screens' shared dialogs. A built dialog is not shown; its owner shows it.
 */
public final class DialogFactory {

    /**
     * The full-screen loader animation on a transparent background. Taps outside it do not
     * cancel it.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.loader_dialog);
        LottieAnimationView loader = dialog.findViewById(R.id.iv_loader);
        loader.setAnimation("LOADER_v13.json");
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
