/*
 * Empty final class carrying no state or behavior.
 */
package app.core.common.shared.support.internal;

public final class SessionHolder
{

}
