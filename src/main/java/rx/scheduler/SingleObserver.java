package rx.scheduler;

import t8.b_2;

/**
 * Callbacks for a source that yields one value or an error.
 */
public interface SingleObserver<T> {
    void onError(Throwable e);

    void onSubscribe(b_2 d);

    void onSuccess(T t);
}
