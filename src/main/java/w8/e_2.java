package w8;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time: a replaces it, c disposes the held one and every later one.
 */
public final class e_2 extends AtomicReference<t8.b_2> implements t8.b_2 {

    public void a(t8.b_2 next) {
        b_2.h(this, next);
    }

    @Override
    public void c() {
        b_2.f(this);
    }

    @Override
    public boolean e() {
        return b_2.g(get());
    }
}
