/*
 * Subclass of ConfigFlag that adds no members of its own.
 */
package app.core.common.shared.support.internal;

public final class AppBase extends ConfigFlag {
}
