/*
 * PrivilegedAction whose run returns the JVM system class loader as an untyped Object.
 */
package app.core.common.shared.support.internal;

import java.security.PrivilegedAction;

public final class SystemClassLoaderAction
implements PrivilegedAction {
    @Override
    public Object run() {
        return ClassLoader.getSystemClassLoader();
    }
}
