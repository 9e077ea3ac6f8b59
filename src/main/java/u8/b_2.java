package u8;

/**
 * Error helpers.
 */
public final class b_2 {

    private b_2() {
    }

    /** Rethrows errors that must not be caught and passed on: the JVM and linkage failures. */
    public static void b(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
