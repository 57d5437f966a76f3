/*
 * Singleton that runs one countdown at a time. When the countdown ends it passes a chat message to
 * a callback, unless the user sent a gift or a message in the meantime. startCountdown clears both
 * flags and disposes any earlier timer. Callers set the flags through enableSendGift and
 * enableSendMessage while the timer runs. Ticks are delivered on the Android main thread.
 */
package app.diagnosis

import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.ChatMessage
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class XuanWuTimerManager {

    private val logTag = XuanWuTimerManager::class.java.simpleName

    companion object {
        @Volatile
        private var instance: XuanWuTimerManager? = null

        fun getInstance(): XuanWuTimerManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists.
            // The second check inside the lock stops two racing threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: XuanWuTimerManager().also { instance = it }
            }
        }
    }


    private var countdownDisposable: Disposable? = null

    /*当前用户是否发过礼物*/
    private var sendGiftEnabled: Boolean = false
    fun enableSendGift(enabled: Boolean) {
        LogUtil.logDebugTagged(logTag,"setSendGiftState: $enabled")
        sendGiftEnabled = enabled
    }

    /*用户是否发过消息*/
    private var sendMessageEnabled: Boolean = false
    fun enableSendMessage(enabled: Boolean) {
        LogUtil.logDebugTagged(logTag,"setSendMessageState: $enabled")
        sendMessageEnabled = enabled
    }


    /**
     * 启动倒计时
     * @param maxCountdownSeconds 倒计时秒数（默认 10 秒）
     * @param message 传递给 callback 的消息对象
     * @param callback 倒计时结束时的回调
     */
    fun startCountdown(maxCountdownSeconds: Int = 10,message: ChatMessage? =null, callback:((ChatMessage?) -> Unit)?=null) {
        // 重置状态
        sendGiftEnabled = false
        sendMessageEnabled = false

        // 停止旧的倒计时
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            // Replacing the disposable without disposing it would leave the old timer running and
            // able to fire its own callback.
            stopCountdown()
        }

        LogUtil.logDebugTagged(logTag,"startCountdown maxCountdownSeconds = $maxCountdownSeconds")

        // interval emits 0, 1, 2… once a second, starting at once. take(n + 1) keeps ticks 0..n,
        // so with 10 seconds the tick count 10 gives remaining 0 ten seconds later.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(maxCountdownSeconds + 1L) // 多加一次以处理 0 秒
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { count ->
                    val remaining = maxCountdownSeconds - count.toInt()
                    // Only the final tick acts. It fires the callback when neither flag is set,
                    // and it prints any exception from the callback so that the error does not
                    // reach the stream.
                    if (remaining == 0) {
                        LogUtil.logDebugTagged(logTag,"countdown timeout  isSendGiftEnabled = ${sendGiftEnabled}   isSendMessageEnabled = $sendMessageEnabled")
                        if (!sendGiftEnabled && !sendMessageEnabled) {
                            try {
                                callback?.invoke(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Clears the field as well as disposing, so the next startCountdown sees
                        // no live timer.
                        stopCountdown()
                    }
                },
                { error ->
                    error.printStackTrace()
                    // An error ends the stream, and stopCountdown then clears the stored
                    // disposable.
                    stopCountdown()
                    LogUtil.logDebugTagged(logTag,"startCountdown error:")
                }
            )
    }

    fun stopCountdown() {
        try {
            LogUtil.logDebugTagged(logTag,"stopCountdown   isDisposed = ${countdownDisposable?.isDisposed}")
            // Can be called repeatedly or before any start; a null or already disposed handle is
            // just cleared.
            if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
                countdownDisposable?.dispose()
            }
            countdownDisposable = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
