package app.rx;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn<T> extends q8.b_2<T> {

    final q8.d_2<T> source;

    final q8.a_2 scheduler;

    public SingleObserveOn(q8.d_2<T> source, q8.a_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void d(q8.c_2<? super T> observer) {
        source.a(new ObserveOnObserver<>(observer, scheduler));
    }

    /**
     * Holds its upstream t8.b_2 in itself, and e() reads that reference.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<t8.b_2> implements q8.c_2<T>, t8.b_2, Runnable {


        final q8.c_2<? super T> downstream;

        final q8.a_2 scheduler;

        T value;
        Throwable error;

        ObserveOnObserver(q8.c_2<? super T> downstream, q8.a_2 scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void d(t8.b_2 d) {
            // downstream.d is called only when w8.b_2.j returns true.
            if (w8.b_2.j(this, d)) {
                downstream.d(this);
            }
        }

        @Override
        public void a(T value) {
            // Stored before scheduler.b(this) because run reads value and error from these fields.
            this.value = value;
            w8.b_2.h(this, scheduler.b(this));
        }

        @Override
        public void b(Throwable e) {
            this.error = e;
            w8.b_2.h(this, scheduler.b(this));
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
                downstream.b(e);
            } else {
                downstream.a(value);
            }
        }
    }
}
