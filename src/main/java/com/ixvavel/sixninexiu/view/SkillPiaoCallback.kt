package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * The answer to a skill vote sent from the vote view: a refused vote shows the server's message.
 * The pulse of the vote button is stopped either way.
 */
class SkillPiaoCallback(private val voteView: MusicOfYearVoteView) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        voteView.stopAnimation()
        if (statusCode != 200 && !TextUtils.isEmpty(message)) {
            ToastUtil2.showToast(message)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        voteView.stopAnimation()
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.showToast(errorMsg)
        }
    }
}
