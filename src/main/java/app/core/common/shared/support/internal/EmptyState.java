package app.core.common.shared.support.internal;

public final class EmptyState implements ActiveState {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public StateNodeList getFallback() {
        return null;
    }

    @Override
    public String toString() {
        // Prints "Empty{Active}" or "Empty{New}". getFallback always returns null.
        return StringBuilders.appendWithSuffix(new StringBuilder("Empty{"), this.isActive ? "Active" : "New", '}');
    }
}
