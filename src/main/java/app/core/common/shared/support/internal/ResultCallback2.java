/*
 * Empty generic interface with a RESULT type parameter and no methods.
 */
package app.core.common.shared.support.internal;

public interface ResultCallback2<RESULT> {
    
}
