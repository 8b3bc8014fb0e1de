/*
 * A delayed Runnable for home that carries the deep-link data, the store and two flags captured
 * when it was made. When it runs, it hands them to showBeatTheQueueSheet.
 */
package app.shared.core.common.base.support;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Opens the beat-the-queue sheet of a store once the delay is over, if home still has a view.
 */
public final class BeatTheQueueTask implements Runnable {
    public final DeepLinkPickupData deepLinkData;
    public final Store store;
    public final HomeFragment fragment;
    public final boolean openBeatTheQueue;
    public final boolean isFirstTime;

    /**
     * All five values are kept as given, with no null checks, and reach showBeatTheQueueSheet
     * unchanged.
     */
    public BeatTheQueueTask(DeepLinkPickupData deepLinkData, Store store, HomeFragment fragment, boolean openBeatTheQueue, boolean isFirstTime) {
        this.deepLinkData = deepLinkData;
        this.store = store;
        this.fragment = fragment;
        this.openBeatTheQueue = openBeatTheQueue;
        this.isFirstTime = isFirstTime;
    }

    @Override
    public final void run() {
        // This skips the sheet when home has lost its view by the time the task runs.
        if (fragment.getView() != null) {
            fragment.showBeatTheQueueSheet(deepLinkData, store, openBeatTheQueue, isFirstTime);
        }
    }
}
