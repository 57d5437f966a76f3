/*
 * Reports the wish result and invokes the callback once for every successful HTTP response.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.DoubleFestivalWishResultBean
import com.ixvavel.sixninexiu.bean.DoubleFestivalWishBean
import app.net2.JsonResponseHandler

/** 双节-祝愿 */
class DoubleFestivalWishCallback(
    private val callback: ((DoubleFestivalWishBean?) -> Unit)?
) : JsonResponseHandler<DoubleFestivalWishResultBean>() {
    /**
     * Null arrives when the status is not 200, when the bean is missing, or when data is absent on
     * a 200; callers cannot tell these cases apart.
     */
    override fun onSuccess(status: Int, response: String?, message: String?, bean: DoubleFestivalWishResultBean?) {
        if (status == 200 && bean != null) {
            callback?.invoke(bean.data)
        } else {
            callback?.invoke(null)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
