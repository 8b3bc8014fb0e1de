package app.core.common.shared.support.internal;

/**
 * Passes the outcome of loading a country's scan settings on to the listener that waits for it.
 */
public final class SettingsSuccessListener implements FlagListener {
    public final FlagListener listener;
    public final int kind;

    public SettingsSuccessListener(FlagListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onFlagChanged(boolean flag) {
        listener.onFlagChanged(flag);
    }
}
