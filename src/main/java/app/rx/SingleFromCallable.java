package app.rx;

import java.util.concurrent.Callable;

import rx.scheduler.SingleObserver;

public final class SingleFromCallable<T> extends q8.b_2<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    /**
     * observer.onSubscribe(d) runs before the callable, so if d.e() is already true the callable is
     * never called.
     */
    @Override
    protected void d(SingleObserver<? super T> observer) {
        t8.b_2 d = t8.c_2.b();
        observer.onSubscribe(d);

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
                observer.onError(e);
            } else {
                b9.a_2.k(e);
            }
            return;
        }

        if (!d.e()) {
            observer.onSuccess(value);
        }
    }
}
