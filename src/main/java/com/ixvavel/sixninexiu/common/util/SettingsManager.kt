package com.ixvavel.sixninexiu.common.util

/**
 * Process-wide switches kept in memory. restartEnabled says whether the live room's dialog queue
 * may start again (set when a queued dialog closes).
 */
class SettingsManager private constructor() {
    companion object {
        val instance: SettingsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingsManager()
        }
    }

    @Volatile
    private var restartEnabled = false

    fun setRestartEnabled(enabled: Boolean) {
        restartEnabled = enabled
    }

    fun isRestartEnabled(): Boolean = restartEnabled
}
