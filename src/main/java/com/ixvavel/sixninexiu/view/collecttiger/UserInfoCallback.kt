package com.ixvavel.sixninexiu.view.collecttiger

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.FriendChatDetails
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.common.net.DataResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * The picked friend's profile (remark name, friend and anchor flags): on code 200 with data the
 * cat message is sent to them in a C2C chat; otherwise the server's message, or "送喵失败了".
 */
class UserInfoCallback(
    private val dialog: NYCatFriendSendDialog,
    private val item: NewYearCatClassifyUserBean
) : DataResponseCallback<FriendChatDetails>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, resultObject: FriendChatDetails?) {
        if (resultObject != null && resultObject.code == 200 && resultObject.data != null) {
            dialog.customSendMessage(resultObject.data, item)
        } else if (resultObject != null && !TextUtils.isEmpty(resultObject.message)) {
            ToastUtils.show(resultObject.message)
        } else {
            ToastUtils.show("送喵失败了")
        }
    }

    override fun onFailure(errorNo: Int, errorMsg: String?) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg)
        }
    }
}
