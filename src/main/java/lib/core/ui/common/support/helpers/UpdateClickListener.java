/*
 * Click handler of an update dialog that sends the user to this app's store listing and, unless
 * version is 1, closes the dialog.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Update button: opens the app's store page. A forced update (version 1) keeps the dialog open,
 * any other version closes it.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int version;
    public final Dialog dialog;
    public final AppCompatTextView button;

    public UpdateClickListener(int version, Dialog dialog, AppCompatTextView button) {
        this.version = version;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        Context context = button.getContext();
        String packageName = context.getPackageName();
        try {
            // The market: URI opens the listing in an installed store app, built from the running
            // package's name.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // With no app handling market:, the https listing opens instead; if that also has no
            // handler, the exception is not caught here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // For example, version 2 dismisses the dialog, while version 1 leaves it showing after the
        // store opens.
        if (version != 1) {
            dialog.dismiss();
        }
    }
}
