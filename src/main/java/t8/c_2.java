package t8;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Factory of disposables.
 */
public final class c_2 {

    private c_2() {
    }

    /** A fresh disposable that holds nothing and only records that it was disposed. */
    public static b_2 b() {
        return new Empty();
    }

    static final class Empty extends AtomicBoolean implements b_2 {
        @Override
        public void c() {
            set(true);
        }

        @Override
        public boolean e() {
            return get();
        }
    }
}
