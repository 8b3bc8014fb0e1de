package app.core.common.shared.support.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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

    /**
     * The location permission notice: the positive button opens this app's system details screen,
     * both buttons close it.
     */
    public static Dialog createPermissionDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_view);
        ((TextView) dialog.findViewById(R.id.tv_dialog_header)).setText(R.string.location_permission_header);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.permission_rationale);
        TextView positive = dialog.findViewById(R.id.btn_positive);
        TextView negative = dialog.findViewById(R.id.btn_negative);
        positive.setText(R.string.settings);
        negative.setText(R.string.not_sure);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
