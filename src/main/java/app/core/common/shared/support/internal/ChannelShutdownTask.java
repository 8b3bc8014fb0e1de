package app.core.common.shared.support.internal;

import io.grpc.internal.ManagedChannelImpl;

public final class ChannelShutdownTask implements Runnable {
    public final ManagedChannelImpl channel;

    public ChannelShutdownTask(ManagedChannelImpl managedChannelImpl) {
        this.channel = managedChannelImpl;
    }

    @Override
    public final void run() {
        ManagedChannelImpl managedChannelImpl = this.channel;
        // shutdownNowed is set before maybeShutdownNowSubchannels runs, so a second run of this task returns early.
        if (managedChannelImpl.shutdownNowed) {
            return;
        }
        managedChannelImpl.shutdownNowed = true;
        managedChannelImpl.maybeShutdownNowSubchannels();
    }
}
