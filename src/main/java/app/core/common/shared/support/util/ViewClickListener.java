package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

/**
 * Click listener of a screen's view, by kind. Kind 5 is the menu's limited-offer "know more": it
 * shows the offer terms.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5: {
                MenuFragment fragment = (MenuFragment) target;
                DialogUtils.showInfoDialog(fragment.getContext(), fragment.getString(R.string.terms_amp_conditions),
                        fragment.getString(R.string.lto_terms_desc));
                break;
            }
            default:
                break;
        }
    }
}
