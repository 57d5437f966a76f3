/*
 * Process-wide holder for the current dynamic ID and rid. state records which of them was assigned
 * last (3 or 1) until reset sets it to 0. It also keeps a per-UID view throttle.
 */
package app.audio

object DynamicState {
    const val STATE_FOUR = 4
    const val STATE_DYNAMIC_SET = 3
    const val STATE_RID_SET = 1
    const val STATE_TWO = 2

    var dynamicId: String? = null
        set(value) {
            field = value
            state = STATE_DYNAMIC_SET
        }

    /**
     * JvmName avoids a JVM signature clash with the property setter setDynamicId.
     */
    @JvmName("setDynamicIdValue")
    fun setDynamicId(dynamicId: String?) {
        this.dynamicId = dynamicId
    }

    var rid: String? = null
        set(value) {
            field = value
            state = STATE_RID_SET
        }

    val viewedTimes = mutableMapOf<Long, Long>()

    var state = 0
        private set

    fun reset() {
        state = 0
    }

    /**
     * 基于 UID 的限流检查：同一 UID 60 秒内只返回一次 true
     */
    fun shouldNotifyView(uid: Long?): Boolean {
        val currentUid = uid ?: return false
        val now = System.currentTimeMillis()
        return if (viewedTimes.containsKey(currentUid)) {
            val lastTime = viewedTimes[currentUid] ?: return true.also { viewedTimes[currentUid] = now }
            if (now - lastTime > 60000) { // 60秒内不重复通知
                viewedTimes[currentUid] = now
                true
            } else {
                false
            }
        } else {
            viewedTimes[currentUid] = now
            true
        }
    }
}
