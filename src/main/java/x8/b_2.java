package x8;

/**
 * Object helpers.
 */
public final class b_2 {

    private b_2() {
    }

    /** Returns value, or throws NullPointerException(message) if it is null. */
    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
