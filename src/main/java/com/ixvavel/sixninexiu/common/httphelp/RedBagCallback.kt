/*
 * On a 200 reply with a parsed bean, passes the red-bag data to the caller. That data may still be
 * null, and other statuses or failures produce nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseRedBagBean
import app.net2.JsonResponseHandler

/** 红包数据 */
class RedBagCallback(
    private val callback: ((com.ixvavel.sixninexiu.bean.RedBagBean?) -> Unit)?
) : JsonResponseHandler<BaseRedBagBean>() {
    override fun onSuccess(status: Int, response: String?, message: String?, bean: BaseRedBagBean?) {
        if (status == 200 && bean != null) {
            callback?.invoke(bean.data)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
