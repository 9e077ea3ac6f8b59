/*
 * Re-delivers a source's single success or error to the observer from a task run on the given
 * Scheduler. subscribeActual wraps the observer in ObserveOnObserver and subscribes the source.
 * The wrapper first stores the upstream Disposable and hands itself downstream. When a signal
 * arrives, it parks the value or error in a field and schedules itself. run then forwards the
 * signal on the scheduler's thread.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import rx.scheduler.Scheduler;
import rx.scheduler.Single;
import rx.scheduler.SingleObserver;
import rx.scheduler.SingleSource;

public final class SingleObserveOn<T> extends Single<T> {

    final SingleSource<T> source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<>(observer, scheduler));
    }

    /**
     * Holds its upstream Disposable in itself, and isDisposed() reads that reference.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {


        final SingleObserver<? super T> downstream;

        final Scheduler scheduler;

        T value;
        Throwable error;

        ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // downstream.onSubscribe is called only when DisposableHelper.setOnce returns true.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Stored before scheduler.scheduleDirect(this) because run reads value and error from
            // these fields.
            this.value = value;
            // DisposableHelper.replace swaps the held upstream reference for the scheduled task's
            // Disposable without disposing the old one. From here on, dispose() cancels the
            // pending delivery rather than the finished upstream.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            // This disposes whichever Disposable is held at the time: the upstream before a
            // signal, or the scheduled task after one.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // error is checked first, so a null error means the success path. onSuccess leaves
            // error null, giving downstream the stored value.
            Throwable e = error;

            if (e != null) {
                downstream.onError(e);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
