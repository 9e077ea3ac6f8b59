package z8;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.scheduler.Scheduler;
import t8.b_2;

/**
 * A worker that runs its tasks one after another on a thread of its own.
 */
public class e_2 extends Scheduler.Worker {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    volatile boolean disposed;

    @Override
    public b_2 scheduleAfter(Runnable runnable, long delay, TimeUnit unit) {
        final Future<?> future = executor.schedule(runnable, delay, unit);
        return new b_2() {
            @Override
            public void c() {
                // does not interrupt the task if it is already running
                future.cancel(false);
            }

            @Override
            public boolean e() {
                return future.isDone();
            }
        };
    }

    /** Stops the thread at once: pending tasks are dropped and a running one is interrupted. */
    @Override
    public void c() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean e() {
        return disposed;
    }

    /** Shuts the thread down without interrupting it, as a task that disposes its own worker needs. */
    public void g() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }
}
