/*
 * Tests a Scheduler whose createWorker builds a NewThreadWorker and records it in workers. The
 * tests expect three things: each schedule call gets its own worker and thread, and runs after the
 * delay. The worker's thread ends and the returned handle reports disposed once the task has run,
 * even if it throws. Disposing the handle before the delay disposes the worker and the task never
 * runs.
 */
package rx.scheduler;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import io.reactivex.disposables.Disposable;

public class SchedulerTest {
    final List<NewThreadWorker> workers = new CopyOnWriteArrayList<>();
    final Scheduler scheduler = new Scheduler() {
        public Worker createWorker() {
            NewThreadWorker w = new NewThreadWorker();
            workers.add(w);
            return w;
        }
    };

    @Test
    public void runsAfterDelayOnOwnWorkerThenDisposesIt() throws Exception {
        // This list is appended to from the worker threads while the test thread reads it.
        List<Thread> ran = new CopyOnWriteArrayList<>();
        // There is one count per scheduled task, so the await returns once both have run.
        CountDownLatch done = new CountDownLatch(2);
        Runnable task = () -> { ran.add(Thread.currentThread()); done.countDown(); };
        long start = System.nanoTime();
        Disposable a = scheduler.schedule(task, 100, MILLISECONDS);
        Disposable b = scheduler.schedule(task, 100, MILLISECONDS);
        assertFalse(a.isDisposed());
        assertTrue(done.await(5, SECONDS));
        assertTrue(System.nanoTime() - start >= MILLISECONDS.toNanos(100));
        // Two schedule calls gave two workers, one each.
        assertEquals(2, workers.size());
        assertNotSame(ran.get(0), ran.get(1));
        for (Thread t : ran) {
            // Joining with a timeout and then checking isAlive proves that the thread really
            // finished, rather than the join simply timing out.
            t.join(5000);
            assertFalse(t.isAlive());
        }
        assertTrue(a.isDisposed() && b.isDisposed());
    }

    @Test
    public void disposingHandleFirstStopsTask() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Disposable h = scheduler.schedule(ran::countDown, 300, MILLISECONDS);
        h.dispose();
        assertTrue(workers.get(0).isDisposed());
        // The wait is twice the 300 ms delay, so a task that had ignored dispose would have
        // counted down by then.
        assertFalse(ran.await(600, MILLISECONDS));
    }

    @Test
    public void throwingTaskStillReleasesWorker() throws Exception {
        // The one-slot array lets the lambda hand its thread back to the test thread.
        Thread[] on = new Thread[1];
        CountDownLatch started = new CountDownLatch(1);
        Disposable h = scheduler.schedule(() -> {
            on[0] = Thread.currentThread();
            started.countDown();
            throw new IllegalStateException();
        }, 0, MILLISECONDS);
        assertTrue(started.await(5, SECONDS));
        on[0].join(5000);
        assertFalse(on[0].isAlive());
        assertTrue(h.isDisposed());
    }
}
