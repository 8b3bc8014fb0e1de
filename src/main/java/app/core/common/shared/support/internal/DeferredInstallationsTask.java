package app.core.common.shared.support.internal;

public final class DeferredInstallationsTask implements Runnable {

    public final com.google.firebase.installations.a installations;
    public final boolean forceRefresh;

    public DeferredInstallationsTask(com.google.firebase.installations.a installations) {
        this.installations = installations;
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        Object lock = com.google.firebase.installations.a.l;
        // Always passes false, because the only constructor fixes forceRefresh to false.
        installations.b(forceRefresh);
    }
}
