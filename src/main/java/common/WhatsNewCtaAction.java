/*
 * The click reads the holder's widget at tap time, so a rebound holder acts on its new data. Only
 * the first action is used, and only when the listener is a HomeWidgetsAdapter whose host is a
 * HomeFragment; in any other case the tap does nothing.
 */
package common;

import android.view.View;

import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

import java.util.List;

/**
 * The "view all" link of the what's-new row: runs the widget's first call to action on the home
 * screen. A widget without actions ignores the tap.
 */
public final class WhatsNewCtaAction implements View.OnClickListener {

    public final int kind;
    public final WhatsNewViewHolder holder;
    public final WhatsNewViewHolder.WhatsNewClickListener listener;

    public WhatsNewCtaAction(int kind, WhatsNewViewHolder holder, WhatsNewViewHolder.WhatsNewClickListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (holder.homeWidgets == null || holder.homeWidgets.getHomeWidget() == null) {
            return;
        }
        List<CtaAction> actions = holder.homeWidgets.getHomeWidget().getCtaAction();
        // A null first entry counts as having no action, even when later entries are set.
        if (actions == null || actions.isEmpty() || actions.get(0) == null) {
            return;
        }
        // The listener serves only to reach the fragment through its host; none of its own
        // callbacks are called.
        if (listener instanceof HomeWidgetsAdapter && ((HomeWidgetsAdapter) listener).host instanceof HomeFragment) {
            HomeFragment fragment = (HomeFragment) ((HomeWidgetsAdapter) listener).host;
            fragment.homeViewModel.handleCtaAction(actions.get(0));
        }
    }
}
