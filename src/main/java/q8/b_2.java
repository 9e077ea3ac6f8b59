package q8;

import io.reactivex.internal.functions.ObjectHelper;
import rx.scheduler.SingleObserver;
import rx.scheduler.SingleSource;

/**
 * Base of the single sources: subscribe hands the observer to d, which each operator implements.
 */
public abstract class b_2<T> implements SingleSource<T> {

    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        d(observer);
    }

    protected abstract void d(SingleObserver<? super T> observer);
}
