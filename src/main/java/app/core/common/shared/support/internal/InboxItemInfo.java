/*
 * Abstract contract for an item that supplies title and subtitle strings.
 */
package app.core.common.shared.support.internal;

public abstract class InboxItemInfo {
    public abstract String getSubtitle();

    public abstract String getTitle();
}
