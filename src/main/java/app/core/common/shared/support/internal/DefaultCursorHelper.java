/*
 * Subclass of ColumnIndexUtil that adds no members and inherits everything unchanged.
 */
package app.core.common.shared.support.internal;

public class DefaultCursorHelper extends ColumnIndexUtil {
}
