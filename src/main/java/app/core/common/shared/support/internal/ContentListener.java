/*
 * Interface with no methods; implementing it adds no behavior.
 */
package app.core.common.shared.support.internal;

public interface ContentListener {}
