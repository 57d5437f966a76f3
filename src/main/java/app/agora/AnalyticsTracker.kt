/*
 * Declares analytics start-up with an app ID and optional server URL, plus user ID assignment.
 */
package app.agora

import android.app.Application

/**
 * 数据分析组件 Host。
 */
interface AnalyticsTracker {
    fun initSdk(app: Application?, appId: String, serverUrl: String?)

    fun setUserUniqueID(uniqueId: String?)
}
