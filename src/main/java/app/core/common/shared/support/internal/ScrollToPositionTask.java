package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

/**
 * Scrolls the customization list so the row at the position shows at the offset from the top.
 */
public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final int offset;
    public final CustomizeItemsFragmentMenu fragment;

    public ScrollToPositionTask(int position, int offset, CustomizeItemsFragmentMenu fragment) {
        this.position = position;
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.layoutManager != null) {
            fragment.layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }
}
