/*
 * Reports whether a floating window was shown, so the caller can register it or record the
 * failure.
 */
package app.floatwindow

/**
 * 创建结果回调
 */
interface ResultCallback {
    fun onResult(success: Boolean)
}
