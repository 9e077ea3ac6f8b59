/*
 * Subscribes to a source on a Scheduler's thread and passes its signals straight through.
 * subscribeActual gives the downstream observer a SubscribeOnObserver, then schedules it. When it
 * runs, it subscribes the source with itself as the observer. Cancellation is split over two
 * holders: the AtomicReference holds the upstream from onSubscribe, and sequential holds the
 * scheduled task. dispose() clears both.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import rx.scheduler.Scheduler;
import rx.scheduler.Single;
import rx.scheduler.SingleObserver;
import rx.scheduler.SingleSource;

public final class SingleSubscribeOn<T> extends Single<T> {

    final SingleSource<? extends T> source;

    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // downstream receives parent before anything is scheduled, so it can call dispose() before
        // source is subscribed.
        observer.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);

        // What scheduler.scheduleDirect returns is kept in sequential so that parent.dispose()
        // reaches it as well as the upstream reference.
        parent.sequential.replace(f);
    }

    static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        final SingleObserver<? super T> downstream;

        final SingleSource<? extends T> source;

        final SequentialDisposable sequential;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.sequential = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // If dispose() already ran, the reference holds the disposed marker and setOnce
            // disposes the incoming upstream at once. Cancelling before run still stops the
            // source's work.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // Signals are forwarded on whatever thread the source emits from; nothing here moves
            // them to another scheduler.
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            // Both holders are disposed. A dispose before the scheduled task starts cancels that
            // task through sequential, and one after it cancels the source's upstream.
            DisposableHelper.dispose(this);
            sequential.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // source is subscribed inside run, on whatever thread scheduler.scheduleDirect runs
            // parent on.
            source.subscribe(this);
        }
    }
}
