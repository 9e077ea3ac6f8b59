package rx.scheduler;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Base of the single sources: subscribe hands the observer to subscribeActual, which each operator implements.
 */
public abstract class Single<T> implements SingleSource<T> {

    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(SingleObserver<? super T> observer);
}
