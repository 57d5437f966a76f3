/*
 * Counts down from a total time in fixed steps using an Rx interval. The remaining milliseconds go
 * out through a BehaviorSubject and the end through a CompletableSubject, both delivered on the
 * Android main thread. start() cancels any current run, creates fresh subjects and subscribes the
 * interval, whose tick, error and completion handlers feed the subjects after checking their
 * terminal state. Because start() completes and replaces both subjects, asObservable() and
 * completion() should be called after start() to observe that run. cancel() disposes the interval
 * and completes both subjects.
 */
package app.util;

import io.reactivex.subjects.CompletableSubject;

import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * CountDownTimer built on an Rx interval.
 */
public class CountDownHelper {
    private final long totalMillis;
    private final long intervalMillis;
    private Disposable disposable;
    private CompletableSubject completeSubject;
    private BehaviorSubject<Long> tickSubject;

    public CountDownHelper(long totalMillis, long intervalMillis) {
        // A zero total is allowed and produces a single tick of 0 that completes at once. A zero
        // interval is rejected because start() divides by it.
        if (totalMillis < 0) {
            throw new IllegalArgumentException("millisInFuture must be non-negative");
        }
        if (intervalMillis <= 0) {
            throw new IllegalArgumentException("countDownInterval must be positive");
        }

        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    private Long remainingTime(Long localSubscriptorCallCount) throws Exception {
        // Tick index n maps to the total minus n intervals, clamped at 0. With 1000 ms in 300 ms
        // steps, the ticks read 1000, 700, 400, 100.
        return Math.max(0, totalMillis - localSubscriptorCallCount * intervalMillis);
    }

    private void onTick(Long timeRemaining) throws Exception {
        if (tickSubject != null && !tickSubject.hasComplete() && !tickSubject.hasThrowable()) {
            tickSubject.onNext(timeRemaining);
        }
        // When the total divides evenly, the last tick is exactly 0 (900 ms in 300 ms steps gives
        // 900, 600, 300, 0). Both subjects complete here, and onTickComplete then finds them
        // already done.
        if(timeRemaining <= 0){
            if (tickSubject != null && !tickSubject.hasComplete() && !tickSubject.hasThrowable()) {
                tickSubject.onComplete();
            }
            if (completeSubject != null && !completeSubject.hasComplete() && !completeSubject.hasThrowable()){
                completeSubject.onComplete();
            }
        }

    }
    private void onTickError(Throwable error) throws Exception {
        if (tickSubject != null && !tickSubject.hasThrowable()) {
            tickSubject.onError(error);
        }
        if (completeSubject != null && !completeSubject.hasThrowable()) {
            completeSubject.onError(error);
        }
    }
    private void onTickComplete() throws Exception {
        // emit a final zero unless the last tick already was zero
        if (tickSubject != null && !tickSubject.hasComplete() && !tickSubject.hasThrowable()) {
            Long last = tickSubject.getValue();
            // With 1000 ms in 300 ms steps the last tick is 100, so a 0 is added here before
            // completing.
            if (last == null || last > 0) {
                tickSubject.onNext(0L);
            }
            tickSubject.onComplete();
        }

        if (completeSubject != null && !completeSubject.hasComplete() && !completeSubject.hasThrowable()) {
            completeSubject.onComplete();
        }
    }

    /**
     * Cancel the countdown.
     */
    synchronized public void cancel() {
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        if (tickSubject != null && !tickSubject.hasComplete() && !tickSubject.hasThrowable()) {
            tickSubject.onComplete();
        }
        if (completeSubject != null && !completeSubject.hasComplete() && !completeSubject.hasThrowable()) {
            completeSubject.onComplete();
        }
    }

    /**
     * @return should be true while Timer is running, and false when stopped.
     */
    public boolean isRunning() {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * @return a Completable that completes when the countdown finishes
     */
    public io.reactivex.Completable completion() {
        // A new subject is made only when none exists or the previous one has terminated, so
        // repeated calls during a run share one subject.
        if (completeSubject == null || completeSubject.hasComplete() || completeSubject.hasThrowable()) {
            completeSubject = CompletableSubject.create();
        }
        return completeSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     *
     * @return an Observable of the remaining time on each tick
     */
    public Observable<Long> asObservable(){
        // BehaviorSubject replays the latest remaining time to each new subscriber. A call made
        // after a run ends creates a fresh subject that emits no ticks; the next start() completes
        // it and replaces it.
        if (tickSubject == null || tickSubject.hasComplete() || tickSubject.hasThrowable()) {
            tickSubject = BehaviorSubject.create();
        }
        return tickSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Start the countdown, cancelling any running one.
     */
    synchronized public void start() {
        cancel();
        tickSubject = BehaviorSubject.create();
        completeSubject = CompletableSubject.create();
        // count + 1 ticks are taken, starting immediately at index 0, so the first emission is the
        // full total.
        final long count = totalMillis / intervalMillis;
        disposable = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .take(count + 1) //take one more for completion
                .map(this::remainingTime)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTick
                        , this::onTickError
                        , this::onTickComplete);
    }
}
