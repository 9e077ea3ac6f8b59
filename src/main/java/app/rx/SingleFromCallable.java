package app.rx;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends q8.b_2<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    /**
     * observer.d(d) runs before the callable, so if d.e() is already true the callable is never
     * called.
     */
    @Override
    protected void d(q8.c_2<? super T> observer) {
        t8.b_2 d = t8.c_2.b();
        observer.d(d);

        if (d.e()) {
            return;
        }

        T value;

        try {
            // Throwables from the callable and from x8.b_2.c both land in the catch block.
            value = x8.b_2.c(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            u8.b_2.b(e);
            if (!d.e()) {
                observer.b(e);
            } else {
                b9.a_2.k(e);
            }
            return;
        }

        if (!d.e()) {
            observer.a(value);
        }
    }
}
