package app.util;

import io.reactivex.subjects.CompletableSubject;

import java.util.concurrent.TimeUnit;

import t0.a.d1.a_2;
import t0.a.s0.b;
import t0.a.z_2;

/**
 * CountDownTimer built on an Rx interval.
 */
public class CountDownHelper {
    private final long totalMillis;
    private final long intervalMillis;
    private b disposable;
    private CompletableSubject completeSubject;
    private a_2<Long> tickSubject;

    /**
     * The interval must be positive because start() divides by it. A total of 0 gives one tick of
     * 0.
     */
    public CountDownHelper(long totalMillis, long intervalMillis) {
        if (totalMillis < 0) {
            throw new IllegalArgumentException("millisInFuture must be non-negative");
        }
        if (intervalMillis <= 0) {
            throw new IllegalArgumentException("countDownInterval must be positive");
        }

        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    /**
     * Remaining time after n ticks is total − n × interval, clamped at 0. For example, 10000/3000
     * gives 10000, 7000, 4000, 1000.
     */
    private Long remainingTime(Long localSubscriptorCallCount) throws Exception {
        return Math.max(0, totalMillis - localSubscriptorCallCount * intervalMillis);
    }

    private void onTick(Long timeRemaining) throws Exception {
        if (tickSubject != null && !tickSubject.e8() && !tickSubject.g8()) {
            tickSubject.onNext(timeRemaining);
        }
        // When total is an exact multiple of the interval (e.g. 9000/3000), the last tick is 0 and
        // everything completes here. The checks in onTickComplete then skip the second completion.
        if(timeRemaining <= 0){
            if (tickSubject != null && !tickSubject.e8() && !tickSubject.g8()) {
                tickSubject.onComplete();
            }
            if (completeSubject != null && !completeSubject.h1() && !completeSubject.j1()){
                completeSubject.onComplete();
            }
        }

    }
    private void onTickError(Throwable error) throws Exception {
        if (tickSubject != null && !tickSubject.g8()) {
            tickSubject.onError(error);
        }
        if (completeSubject != null && !completeSubject.j1()) {
            completeSubject.onError(error);
        }
    }
    private void onTickComplete() throws Exception {
        // emit a final zero unless the last tick already was zero
        if (tickSubject != null && !tickSubject.e8() && !tickSubject.g8()) {
            Long last = tickSubject.l8();
            if (last == null || last > 0) {
                tickSubject.onNext(0L);
            }
            tickSubject.onComplete();
        }

        if (completeSubject != null && !completeSubject.h1() && !completeSubject.j1()) {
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
        if (tickSubject != null && !tickSubject.e8() && !tickSubject.g8()) {
            tickSubject.onComplete();
        }
        if (completeSubject != null && !completeSubject.h1() && !completeSubject.j1()) {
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
    public t0.a.a_2 completion() {
        // Subscribe after start(): start() completes any subject handed out earlier and replaces
        // it with a new one.
        if (completeSubject == null || completeSubject.h1() || completeSubject.j1()) {
            completeSubject = CompletableSubject.f1();
        }
        return completeSubject.k0(t0.a.q0.d.a_2.c());
    }

    /**
     *
     * @return an Observable of the remaining time on each tick
     */
    public z_2<Long> asObservable(){
        if (tickSubject == null || tickSubject.e8() || tickSubject.g8()) {
            tickSubject = a_2.j8();
        }
        return tickSubject.W3(t0.a.q0.d.a_2.c());
    }

    /**
     * Start the countdown, cancelling any running one.
     */
    synchronized public void start() {
        // Stops the previous interval and completes its subscribers before the subjects are
        // replaced.
        cancel();
        tickSubject = a_2.j8();
        completeSubject = CompletableSubject.f1();
        // For example, 10000/3000 gives count 3. Taking count + 1 values covers tick 0 through
        // tick 3.
        final long count = totalMillis / intervalMillis;
        disposable = z_2.a3(0, intervalMillis, TimeUnit.MILLISECONDS, t0.a.c1.b.a())
                .V5(count + 1) //take one more for completion
                .v3(this::remainingTime)
                .W3(t0.a.q0.d.a_2.c())
                .B5(this::onTick
                        , this::onTickError
                        , this::onTickComplete);
    }
}
