package app.core.common.shared.support.internal;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * Text for the drive-thru screen: kind 0 a message shown as a toast, kind 1 the QR reader's scan
 * message.
 */
public final class DriveThruDataObserver implements Observer<Object> {
    public final DriveThruFragment fragment;
    public final int kind;

    public DriveThruDataObserver(DriveThruFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        String text = (String) obj;
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty(text)) {
                    fragment.showGenericToast(text);
                }
                return;
            default:
                fragment.qrCodeView.showScanMessage(text);
        }
    }
}
