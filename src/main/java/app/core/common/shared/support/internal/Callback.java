/*
 * Generic listener that receives a single result value of type T.
 */
package app.core.common.shared.support.internal;

public interface Callback<T> {

    void onResult(T data);

}
