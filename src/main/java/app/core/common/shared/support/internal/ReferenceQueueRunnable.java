package app.core.common.shared.support.internal;

public final class ReferenceQueueRunnable implements Runnable {
    public final com.bumptech.glide.load.engine.ActiveResources engine;

    public ReferenceQueueRunnable(com.bumptech.glide.load.engine.ActiveResources engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        com.bumptech.glide.load.engine.ActiveResources engine = this.engine;
        // Throws NullPointerException right away if engine is null, instead of inside the loop.
        engine.getClass();
        // Loops until interrupted. An interrupt re-sets the thread's flag and ends the loop, so
        // this thread exits when the engine shuts down.
        while (true) {
            try {
                engine.cleanupActiveReference((com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference) engine.resourceReferenceQueue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
