package w8;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a disposable held in an AtomicReference. DISPOSED is put in the field once it is
 * disposed, so anything set after that is disposed at once.
 */
public enum b_2 implements t8.b_2 {
    DISPOSED;

    /**
     * Sets d if the field is still empty. Otherwise d is disposed and false returned.
     */
    public static boolean j(AtomicReference<t8.b_2> field, t8.b_2 d) {
        x8.b_2.c(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.c();
            return false;
        }
        return true;
    }

    /**
     * Puts d in place of the current one without disposing that one. If the field is already
     * disposed, d is disposed instead.
     */
    public static void h(AtomicReference<t8.b_2> field, t8.b_2 d) {
        for (;;) {
            t8.b_2 current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.c();
                }
                return;
            }
            if (field.compareAndSet(current, d)) {
                return;
            }
        }
    }

    /** Marks the field disposed and disposes what it held, once. */
    public static void f(AtomicReference<t8.b_2> field) {
        t8.b_2 current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED && current != null) {
                current.c();
            }
        }
    }

    /** Whether d is the DISPOSED marker. */
    public static boolean g(t8.b_2 d) {
        return d == DISPOSED;
    }

    @Override
    public void c() {
        // already disposed
    }

    @Override
    public boolean e() {
        return true;
    }
}
