/*
 * Delivers the personal-info bean only for status 200 with a non-null body. Every other outcome is
 * silent.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PersonalInfoWebBean

import app.net2.JsonResponseHandler

/**
 * 个人主页信息加载回调：200 且非空时回传对象。
 */
class PersonalInfoCallback(
    private val callback: ((obj: PersonalInfoWebBean?) -> Unit)?
) : JsonResponseHandler<PersonalInfoWebBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: PersonalInfoWebBean?) {
        if (statusCode == 200 && response != null) {
            callback?.invoke(response)
        }
    }

    /**
     * Failures never reach the callback, so callers get no signal on error.
     */
    override fun onFailure(statusCode: Int, errorMsg: String) = Unit
}
