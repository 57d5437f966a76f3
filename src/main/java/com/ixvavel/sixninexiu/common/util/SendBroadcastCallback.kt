package com.ixvavel.sixninexiu.common.util

import android.widget.EditText
import com.ixvavel.sixninexiu.R
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/** The server's answer to a broadcast: 200 clears the field, 4202 is a short balance, other codes show the server's message. */
internal class SendBroadcastCallback(private val helper: MBInputDialogHelper) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
        when (statusCode) {
            200 -> helper.findViewById<EditText>(R.id.etInput).setText("")
            4202 -> ToastUtil.show(helper.ctx, helper.ctx.getString(R.string.yue_not_enough))
            else -> ToastUtil.show(helper.ctx, if (message.isNullOrEmpty()) "发送广播失败" else message)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        ToastUtil.show(helper.ctx, "发送广播失败")
    }
}
