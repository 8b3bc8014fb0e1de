/*
 * Accepts an RxJava Observer that receives values of type T.
 */
package app.core.common.shared.support.internal;

import io.reactivex.Observer;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
