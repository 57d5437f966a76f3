/*
 * On a 200 reply with a parsed bean, passes the lucky-bag data to the caller. That data may still
 * be null, and every other outcome is ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.LuckyBagBean
import app.net2.JsonResponseHandler

/**
 * 福袋
 */
class LuckyBagCallback(
    private val callback: ((com.ixvavel.sixninexiu.bean.LuckyBagInfo?) -> Unit)?
) : JsonResponseHandler<LuckyBagBean>() {
    override fun onSuccess(status: Int, response: String?, message: String?, bean: LuckyBagBean?) {
        if (status == 200 && bean != null) {
            callback?.invoke(bean.data)
        }
    }
    override fun onFailure(status: Int, error: String?) {
    }
}
