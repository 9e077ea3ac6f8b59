package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.scheduler.Scheduler;
import rx.scheduler.SingleObserver;
import rx.scheduler.SingleSource;

public final class SingleObserveOn<T> extends q8.b_2<T> {

    final SingleSource<T> source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void d(SingleObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<>(observer, scheduler));
    }

    /**
     * Holds its upstream t8.b_2 in itself, and e() reads that reference.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<t8.b_2> implements SingleObserver<T>, t8.b_2, Runnable {


        final SingleObserver<? super T> downstream;

        final Scheduler scheduler;

        T value;
        Throwable error;

        ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(t8.b_2 d) {
            // downstream.onSubscribe is called only when w8.b_2.j returns true.
            if (w8.b_2.j(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Stored before scheduler.scheduleDirect(this) because run reads value and error from
            // these fields.
            this.value = value;
            w8.b_2.h(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            w8.b_2.h(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void c() {
            w8.b_2.f(this);
        }

        @Override
        public boolean e() {
            return w8.b_2.g(get());
        }

        @Override
        public void run() {
            // A non-null error takes precedence. Otherwise value is delivered, even if it is null.
            Throwable e = error;

            if (e != null) {
                downstream.onError(e);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
