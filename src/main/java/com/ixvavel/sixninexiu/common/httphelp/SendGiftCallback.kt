package com.ixvavel.sixninexiu.common.httphelp

import app.core.AppGlobals
import app.diagnosis.XuanWuTimerManager
import app.event.EventManager
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class SendGiftCallback(
    private val type: Int?,
    private val onSuccessAction: (() -> Unit)?,
    private val onCode4202Action: (() -> Unit)?
) : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        responseString: String?,
        message: String?,
        response: BaseResultInfo?
    ) {
        if (statusCode == 200) {
            // The timer flag and the send-gift event are set before onSuccessAction runs, so the
            // action sees both already in effect.
            XuanWuTimerManager.getInstance().enableSendGift(true)
            EventManager.getInstance().sendAction("action_live_room_send_gift")
            if (AppGlobals.currentUser?.regNewUserInfo != null) {
                // Only type 1 clears the new-user gift pop flag; a null type leaves it unchanged.
                if (type != null && type == 1) {
                    AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop = false
                }
            }
            onSuccessAction?.invoke()
        } else if (statusCode == 4202) {
            onCode4202Action?.invoke()
        } else {
            ToastUtils2.showLong(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {}

}
