/*
 * Passes the confession payload to the caller only when the request succeeded with a non-null data
 * field.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.DoubleFestivalConfessionResult
import com.ixvavel.sixninexiu.bean.DoubleFestivalConfession
import app.net2.JsonResponseHandler

/**
 * 双节-送话
 */
class DoubleFestivalConfessionCallback(
    private val callback: ((DoubleFestivalConfession?) -> Unit)?
) : JsonResponseHandler<DoubleFestivalConfessionResult>() {
    /**
     * Any other outcome, including 200 with null data, ends silently, so this path never hands the
     * callback null.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: DoubleFestivalConfessionResult?) {
        if (status == 200 && bean != null && bean.data != null) {
            callback?.invoke(bean.data)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
