/*
 * Runs tasks through workers: each schedule() call creates a new Worker and passes it the task,
 * after the RxJavaPlugins onSchedule hook and a ScheduledRunnable wrapper. The wrapper is returned
 * as the Disposable. It disposes its worker when the task finishes or when the caller disposes it,
 * so each worker carries one task. Subclasses supply createWorker() and the worker's delayed
 * scheduling.
 */
package rx.scheduler;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler {
    /**
     * Read in minutes from the system property "rx2.scheduler.drift-tolerance", defaulting to 15,
     * and stored in nanoseconds; 15 minutes gives 900,000,000,000 ns.
     */
    static final long driftTolerance = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());

    public abstract Worker createWorker();

    public abstract static class Worker implements Disposable {
        public abstract Disposable scheduleAfter(Runnable runnable, long delay, TimeUnit unit);

        /**
         * Uses wall-clock milliseconds; coarser units truncate, so 1,500 ms read in SECONDS gives
         * 1.
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }

    public Disposable scheduleDirect(Runnable run) {
        // Immediate scheduling is a zero-nanosecond delay through schedule().
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        Worker w = createWorker();
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);
        w.scheduleAfter(sr, delay, unit);
        return sr;
    }

    /**
     * Binds one task to the worker that runs it; disposing the task disposes that worker, and
     * isDisposed() reports the worker's state.
     */
    static final class ScheduledRunnable implements Disposable, Runnable {
        final Runnable delegate;
        Thread runner;
        final Worker worker;

        ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override // java.lang.Runnable
        public void run() {
            // The thread is recorded so dispose() can tell disposal from inside the task. The
            // finally block releases the worker even when the task throws.
            this.runner = Thread.currentThread();
            try {
                this.delegate.run();
            } finally {
                dispose();
                // runner is cleared after disposal, so a later dispose() from the same thread
                // takes the plain worker.dispose() path.
                this.runner = null;
            }
        }

        @Override
        public void dispose() {
            Worker w;
            // disposed from inside the running task: a thread-bound worker is stopped through shutdown()
            if (this.runner == Thread.currentThread() && (w = this.worker) != null) {
                if (w instanceof NewThreadWorker) {
                    ((NewThreadWorker) w).shutdown();
                    return;
                }
            }
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }
    }
}
