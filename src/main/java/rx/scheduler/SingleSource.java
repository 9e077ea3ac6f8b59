/*
 * A source of one value that reports its result to the SingleObserver passed to subscribe().
 */
package rx.scheduler;

public interface SingleSource<T> {
    void subscribe(SingleObserver<? super T> singleObserver);
}
