/*
 * Keeps a process-wide, thread-safe map from a key to an end time in epoch milliseconds. Callers
 * start or set an end time, then query it. The getters check isCountingDown first, which deletes
 * an entry once the clock reaches its end, so expired keys read as absent.
 */
package app.diagnosis

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil

object CountdownStore {
    // 使用线程安全的集合存储全局倒计时
    private val countdowns = ConcurrentHashMap<String, Long>()

    fun setCountdownEnd(key: String, endTime: Long) {
        countdowns[key] = endTime
    }

    fun getCountdownEnd(key: String):Long? {
        if (!isCountingDown(key)) return null
        return countdowns[key]
    }

    fun getRemainingSeconds(key: String): Int {
        if (!isCountingDown(key)) return 0
        val endTime = countdowns[key] ?: return 0
        val remaining = (endTime - System.currentTimeMillis()) / 1000.0
        // Rounds up, so 1.2 seconds left reads as 2; the clamp covers the clock passing endTime
        // between the expiry check and this read.
        return ceil(remaining).toInt().coerceAtLeast(0)
    }

    /** 是否正在倒计时 */
    fun isCountingDown(key: String): Boolean {
        val endTime = countdowns[key] ?: return false
        if (System.currentTimeMillis() >= endTime) {
            countdowns.remove(key)  // 已过期自动清除
            return false
        }
        return true
    }

    fun cancelCountdown(key: String) {
        if (countdowns.containsKey(key)) {
            countdowns.remove(key)
        }
    }

    // 启动倒计时
    fun startCountdown(key: String, durationSeconds: Int = 60) {
        val endTime = System.currentTimeMillis() + durationSeconds * 1000L
        countdowns[key] = endTime
    }
}
