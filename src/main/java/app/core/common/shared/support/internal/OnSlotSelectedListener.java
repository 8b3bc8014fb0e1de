package app.core.common.shared.support.internal;

/**
 * Marks the checkout screen as the one that gets slot and sign-in task results; callers cast it
 * back to the screen.
 */
public interface OnSlotSelectedListener {
}
