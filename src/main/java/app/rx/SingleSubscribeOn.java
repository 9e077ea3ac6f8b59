package app.rx;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOn<T> extends q8.b_2<T> {

    final q8.d_2<? extends T> source;

    final q8.a_2 scheduler;

    public SingleSubscribeOn(q8.d_2<? extends T> source, q8.a_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void d(q8.c_2<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // downstream receives parent before anything is scheduled, so it can call c() before
        // source is subscribed.
        observer.d(parent);

        t8.b_2 f = scheduler.b(parent);

        // What scheduler.b returns is kept in sequential so that parent.c() reaches it as well as
        // the upstream reference.
        parent.sequential.a(f);
    }

    static final class SubscribeOnObserver<T>
            extends AtomicReference<t8.b_2>
            implements q8.c_2<T>, t8.b_2, Runnable {

        final q8.c_2<? super T> downstream;

        final q8.d_2<? extends T> source;

        final w8.e_2 sequential;

        SubscribeOnObserver(q8.c_2<? super T> downstream, q8.d_2<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.sequential = new w8.e_2();
        }

        @Override
        public void d(t8.b_2 d) {
            // downstream already holds this object, so d is stored here but not forwarded.
            w8.b_2.j(this, d);
        }

        @Override
        public void a(T value) {
            downstream.a(value);
        }

        @Override
        public void b(Throwable e) {
            downstream.b(e);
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
            // source is subscribed inside run, on whatever thread scheduler.b runs parent on.
            source.a(this);
        }
    }
}
