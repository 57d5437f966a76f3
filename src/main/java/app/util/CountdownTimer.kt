/*
 * Runs a once-per-second countdown on an RxJava interval, turning tick indices into remaining
 * seconds with CountdownRemainingMapper and delivering each value and the completion on the
 * Android main thread. startCountdown cancels any running countdown before it subscribes. The
 * subscription's Disposable is kept in the shared disposable field, so dispose() can stop it
 * early, and onComplete and onError also clear it through dispose().
 */
package app.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  使用 RxJava 实现的倒计时工具类
 *  提供了启动、停止倒计时的功能，并通过回调函数处理倒计时的结果
 */
class CountdownTimer {

    /**
     * Holds the running subscription; it is set in onSubscribe and cleared to null by dispose().
     */
    var disposable: Disposable? = null

    /**
     * 开始倒计时
     * @param totalTime 倒计时的总时间，单位为秒
     * @param next 每秒调用的回调函数，回调参数为当前剩余的时间
     * @param finish 倒计时结束时的回调函数
     */
    fun startCountdown(
        totalTime: Long,
        next: (Long) -> Unit,
        finish: () -> Unit
    ) {
        if (totalTime < 1L) return  // 如果倒计时时间小于1秒，直接返回

        disposable?.dispose()  // 如果已经存在倒计时任务，则先停止
        // The first tick fires at once and take(totalTime + 1) ends the stream, so totalTime = 3
        // emits indices 0..3, which map to 3, 2, 1, 0 before completion.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(totalTime + 1)  // 共发射 totalTime + 1 次
            .map<Long>(CountdownRemainingMapper(totalTime))  // 使用映射器计算剩余时间
            .subscribeOn(Schedulers.io())  // 在 IO 线程上执行倒计时
            .observeOn(AndroidSchedulers.mainThread())  // 在主线程中执行回调
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    this@CountdownTimer.disposable = d  // 保存 Disposable 引用
                }

                override fun onNext(t: Long) {
                    next.invoke(t)  // 每秒调用一次，传递剩余时间
                }

                override fun onError(e: Throwable) {
                    // 发生错误时，停止计时
                    dispose()
                }

                // dispose runs before finish, so a new countdown started from inside finish keeps
                // its Disposable instead of having it cleared.
                override fun onComplete() {
                    dispose()  // 释放资源
                    finish.invoke()  // 倒计时完成时调用
                }
            })
    }

    /**
     * 停止倒计时
     */
    fun dispose() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        disposable = null  // 清空 Disposable
    }

    

    /**
     * 用于计算剩余倒计时时间的映射器
     * @param totalTime 倒计时的总时间
     */
    class CountdownRemainingMapper(private val totalTime: Long) : Function<Long, Long> {
        override fun apply(timeInSeconds: Long): Long {
            return totalTime - timeInSeconds  // 计算剩余时间
        }
    }
}
