/*
 * Holds one static initialize method whose body does nothing.
 */
package app.core.common.shared.support.internal;

public final class StartupHelper {
    public static void initialize() {
    }
}
