package app.core.common.shared.support.internal;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
