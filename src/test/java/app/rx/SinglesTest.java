/*
 * Exercises SingleFromCallable, SingleObserveOn and SingleSubscribeOn against a recording observer
 * and a scheduler that gives each worker a fresh NewThreadWorker thread. It covers value and error
 * delivery, a null result becoming a NullPointerException, fatal errors being rethrown, disposal
 * before and during the callable, and which thread the source and the observer run on. Tests that
 * use the scheduler wait on latches, since delivery happens on another thread.
 */
package app.rx;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import rx.scheduler.NewThreadWorker;
import rx.scheduler.Scheduler;
import rx.scheduler.SingleObserver;

public class SinglesTest {
    /**
     * Each worker has its own single-thread executor, so each subscription uses a separate thread.
     */
    final Scheduler scheduler = new Scheduler() {
        public Worker createWorker() { return new NewThreadWorker(); }
    };

    /**
     * Records the outcome and the thread it arrived on; the fields are volatile because the
     * scheduler tests write them on a worker thread and read them on the test thread.
     */
    static class Rec<T> implements SingleObserver<T> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Disposable d;
        volatile T value;
        volatile Throwable error;
        volatile Thread thread;
        /**
         * When set, onSubscribe disposes at once, before the source can deliver.
         */
        boolean dispose;

        public void onSubscribe(Disposable d) { this.d = d; if (dispose) d.dispose(); }
        public void onSuccess(T t) { value = t; end(); }
        public void onError(Throwable e) { error = e; end(); }
        void end() { thread = Thread.currentThread(); done.countDown(); }
        void await() throws Exception { assertTrue(done.await(5, SECONDS)); }
    }

    @Test
    public void fromCallableDeliversValue() {
        Rec<String> r = new Rec<>();
        new SingleFromCallable<>(() -> "text").subscribe(r);
        // No wait is needed: the callable runs and its value is delivered during subscribe, on the
        // test thread.
        assertEquals("text", r.value);
    }

    @Test
    public void fromCallableThrowAndNullReachOnError() {
        Exception boom = new Exception();
        Rec<String> r = new Rec<>();
        new SingleFromCallable<String>(() -> { throw boom; }).subscribe(r);
        assertSame(boom, r.error);
        Rec<String> n = new Rec<>();
        new SingleFromCallable<String>(() -> null).subscribe(n);
        // A null result is turned into a NullPointerException instead of being passed to
        // onSuccess.
        assertTrue(n.error instanceof NullPointerException);
    }

    @Test(expected = StackOverflowError.class)
    public void fromCallableRethrowsFatalErrors() {
        // A StackOverflowError must escape subscribe instead of reaching onError.
        new SingleFromCallable<String>(() -> { throw new StackOverflowError(); }).subscribe(new Rec<>());
    }

    @Test
    public void fromCallableDisposed() {
        int[] calls = {0};
        Rec<String> r = new Rec<>();
        r.dispose = true;
        new SingleFromCallable<>(() -> "" + calls[0]++).subscribe(r);
        // Disposed in onSubscribe, so the callable is never called.
        assertEquals(0, calls[0]);
        // disposed in the call: value dropped, error to the thread's handler
        Rec<String> v = new Rec<>();
        new SingleFromCallable<>(() -> { v.d.dispose(); return "late"; }).subscribe(v);
        Rec<String> e = new Rec<>();
        Exception late = new Exception();
        Throwable[] caught = new Throwable[1];
        Thread t = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = t.getUncaughtExceptionHandler();
        // Swaps in a handler on this thread to catch the error that can no longer reach the
        // disposed observer; the finally restores the old handler.
        t.setUncaughtExceptionHandler((th, x) -> caught[0] = x);
        try {
            new SingleFromCallable<String>(() -> { e.d.dispose(); throw late; }).subscribe(e);
        } finally {
            t.setUncaughtExceptionHandler(h);
        }
        // Each latch starts at 1, so a total of 3 means no latch was counted down.
        assertEquals(3, r.done.getCount() + v.done.getCount() + e.done.getCount()); // none delivered
        // The error reaches the handler wrapped, so its cause is compared with late.
        assertSame(late, caught[0].getCause());
    }

    @Test
    public void observeOnDeliversOnSchedulerThread() throws Exception {
        Rec<String> r = new Rec<>();
        new SingleObserveOn<>(new SingleFromCallable<>(() -> "v"), scheduler).subscribe(r);
        Exception boom = new Exception();
        Rec<String> e = new Rec<>();
        new SingleObserveOn<>(new SingleFromCallable<String>(() -> { throw boom; }), scheduler).subscribe(e);
        r.await();
        e.await();
        assertEquals("v", r.value);
        assertSame(boom, e.error);
        // Each delivery thread must have ended within five seconds, so the worker is expected to
        // shut itself down after its one delivery.
        for (Thread th : new Thread[] {r.thread, e.thread}) {
            assertNotSame(Thread.currentThread(), th);
            th.join(5000);
            assertFalse(th.isAlive());
        }
    }

    @Test
    public void subscribeOnSubscribesOnSchedulerThread() throws Exception {
        Thread[] src = new Thread[1];
        Rec<String> r = new Rec<>();
        // The source records its own thread and succeeds there, and onSuccess must arrive on that
        // same scheduler thread.
        new SingleSubscribeOn<String>(o -> { src[0] = Thread.currentThread(); o.onSuccess("v"); }, scheduler).subscribe(r);
        r.await();
        assertEquals("v", r.value);
        assertNotSame(Thread.currentThread(), src[0]);
        assertSame(src[0], r.thread);
    }

    @Test
    public void subscribeOnDisposeStopsIt() throws Exception {
        // scheduleDirect is overridden to delay the subscription by 300 ms, leaving time to
        // dispose first.
        Scheduler delayed = new Scheduler() {
            public Worker createWorker() { return new NewThreadWorker(); }
            public Disposable scheduleDirect(Runnable run) { return schedule(run, 300, MILLISECONDS); }
        };
        CountDownLatch subscribed = new CountDownLatch(1);
        Rec<String> r = new Rec<>();
        new SingleSubscribeOn<String>(o -> subscribed.countDown(), delayed).subscribe(r);
        r.d.dispose();
        // Waits twice the delay, and the source must still not have been subscribed.
        assertFalse(subscribed.await(600, MILLISECONDS));

        Disposable up = Disposables.empty();
        CountDownLatch got = new CountDownLatch(1);
        Rec<String> s = new Rec<>();
        // The upstream hands its own Disposable to onSubscribe.
        new SingleSubscribeOn<String>(o -> { o.onSubscribe(up); got.countDown(); }, scheduler).subscribe(s);
        assertTrue(got.await(5, SECONDS));
        // The observer gets SingleSubscribeOn's own Disposable, not the upstream one, and
        // disposing it must still reach upstream.
        assertNotSame(up, s.d);
        s.d.dispose();
        assertTrue(up.isDisposed());
    }
}
