/*
 * Kotlin Function type for seven-argument functions returning R; it declares no method itself.
 */
package app.core.common.shared.support.internal;

import kotlin.Function;

public interface SevenParamFunction<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
