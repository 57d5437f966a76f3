package com.alnonex.lib

/**
 * 路由跟踪回调
 */
interface TraceRouteCallback {
    /**
     * 跟踪路由成功
     * @param traceRouteResult
     */
    fun onSuccess(traceRouteResult: TraceRouteResult)

    /**
     * 路由跟踪失败
     * @param code
     * @param reason
     */
    fun onFailed(code: Int, reason: String)

    /**
     * 跟踪路由跟新回调
     * @param text
     */
    fun onUpdate(text: String)
}
