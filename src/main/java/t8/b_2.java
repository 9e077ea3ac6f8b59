package t8;

/**
 * A resource or a running task that can be disposed.
 */
public interface b_2 {
    /** Disposes the resource. */
    void c();

    /** Tells whether it has been disposed. */
    boolean e();
}
