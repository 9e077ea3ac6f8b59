package b9;

/**
 * Global hooks of the rx pieces.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * An error that no observer can receive any more: it is printed and handed to the current
     * thread's uncaught exception handler.
     */
    public static void k(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /** Called for every task given to a scheduler; returns the task to run. */
    public static Runnable m(Runnable run) {
        return x8.b_2.c(run, "run is null");
    }
}
