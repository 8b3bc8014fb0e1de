package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Click listener picked by index. Index 2 is the button of the shared message dialog: it closes
 * that dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default:
                if (DialogUtils.messageDialog != null) {
                    DialogUtils.messageDialog.dismiss();
                }
        }
    }
}
