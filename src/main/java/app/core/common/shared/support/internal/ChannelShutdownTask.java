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
        // F is set before t0 runs, so a second run of this task returns early.
        if (managedChannelImpl.F) {
            return;
        }
        managedChannelImpl.F = true;
        ManagedChannelImpl.t0(managedChannelImpl);
    }
}
