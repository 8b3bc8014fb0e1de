/*
 * Runnable that empties the target holder's items and only then calls its refresh.
 */
package app.core.common.shared.support.internal;

public final class ClearAndRefreshTask implements Runnable {
    public final RefreshableHolder target;

    public ClearAndRefreshTask(RefreshableHolder target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.items.clear();
        target.refresh();
    }
}
