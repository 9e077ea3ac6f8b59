package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.scheduler.Scheduler;
import rx.scheduler.SingleObserver;
import rx.scheduler.SingleSource;

public final class SingleSubscribeOn<T> extends q8.b_2<T> {

    final SingleSource<? extends T> source;

    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void d(SingleObserver<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // downstream receives parent before anything is scheduled, so it can call c() before
        // source is subscribed.
        observer.onSubscribe(parent);

        t8.b_2 f = scheduler.scheduleDirect(parent);

        // What scheduler.scheduleDirect returns is kept in sequential so that parent.c() reaches it
        // as well as the upstream reference.
        parent.sequential.a(f);
    }

    static final class SubscribeOnObserver<T>
            extends AtomicReference<t8.b_2>
            implements SingleObserver<T>, t8.b_2, Runnable {

        final SingleObserver<? super T> downstream;

        final SingleSource<? extends T> source;

        final w8.e_2 sequential;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.sequential = new w8.e_2();
        }

        @Override
        public void onSubscribe(t8.b_2 d) {
            // downstream already holds this object, so d is stored here but not forwarded.
            w8.b_2.j(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void c() {
            w8.b_2.f(this);
            sequential.c();
        }

        @Override
        public boolean e() {
            return w8.b_2.g(get());
        }

        @Override
        public void run() {
            // source is subscribed inside run, on whatever thread scheduler.scheduleDirect runs
            // parent on.
            source.subscribe(this);
        }
    }
}
