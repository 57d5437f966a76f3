package com.ixvavel.sixninexiu.view.collecttiger.dialog

import app.net2.JsonResponseHandler
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.NYCatUserTaskResponse

/**
 * The anchor's tasks for NYCatAnchorTasksDialog: every answer is shown through setResponse; a
 * failed request leaves the dialog as it is.
 */
class TasksFetchCallback(private val dialog: NYCatAnchorTasksDialog) : JsonResponseHandler<NYCatUserTaskResponse>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: NYCatUserTaskResponse?) {
        LogUtil.log(NYCatAnchorTasksDialog.Tag, "${data?.data?.tasks?.live_mic_get?.diff_time}")
        dialog.setResponse(data)
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
