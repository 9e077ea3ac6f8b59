package rx.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * A worker that runs its tasks one after another on a thread of its own.
 */
public class NewThreadWorker extends Scheduler.Worker {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    volatile boolean disposed;

    @Override
    public Disposable scheduleAfter(Runnable runnable, long delay, TimeUnit unit) {
        final Future<?> future = executor.schedule(runnable, delay, unit);
        return new Disposable() {
            @Override
            public void dispose() {
                // does not interrupt the task if it is already running
                future.cancel(false);
            }

            @Override
            public boolean isDisposed() {
                return future.isDone();
            }
        };
    }

    /** Stops the thread at once: pending tasks are dropped and a running one is interrupted. */
    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /** Shuts the thread down without interrupting it, as a task that disposes its own worker needs. */
    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }
}
