package app.core.common.shared.support.internal;

/**
 * Immutable pair. The constructor takes sequence before target.
 */
public final class TargetSlot {
    public final id0 target;
    public final int sequence;

    public TargetSlot(int sequence, id0 target) {
        this.target = target;
        this.sequence = sequence;
    }
}
