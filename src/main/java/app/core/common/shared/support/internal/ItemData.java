package app.core.common.shared.support.internal;

/**
 * Data of a list item handed to an ItemCallback.
 */
public interface ItemData {
}
