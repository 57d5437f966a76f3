/*
 * Uploads one video file to Qiniu storage and reports the result to a caller-supplied Handler as
 * an empty message whose what is MSG_UPLOAD_SUCCESS or MSG_UPLOAD_FAILED. getVideoToken first
 * fetches an upload token and then calls uploadVideo, which checks the file before starting the
 * put.
 */
package com.ixvavel.sixninexiu.manager

import android.os.Handler
import android.text.TextUtils
import app.util.LogUtil
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONObject
import java.io.File

object UpLoadVideoManager {

    const val TAG = "UpLoadVideoManager"

    // 上传成功
    const val MSG_UPLOAD_SUCCESS = -1000
    // 上传失败
    const val MSG_UPLOAD_FAILED = -1001


    /**
     * 获取视频上传的token
     */
    fun getVideoToken(videoPath: String, mHandler: Handler) {
        HttpHelper.getInstance().getUploadToken {
            // A null token ends the flow with a failure message and no upload.
            if (it != null) {
                uploadVideo(it, videoPath, mHandler)
            } else {
                // 获取上传token失败
                mHandler.sendEmptyMessage(MSG_UPLOAD_FAILED)
            }
        }
    }

    /**
     * 上传视频
     */
    fun uploadVideo(upLoadToken: UploadToken, uploadPath: String?, handler: Handler) {
        // An empty path or a missing file is reported as MSG_UPLOAD_FAILED.
        if (TextUtils.isEmpty(uploadPath)) {
            handler.sendEmptyMessage(MSG_UPLOAD_FAILED)
            return
        }
        val file = File(uploadPath)
        if (!file.exists()) {
            handler.sendEmptyMessage(MSG_UPLOAD_FAILED)
            return
        }
        // 开始上传
        ZalvoTiaApplication.getUploadManager().put(uploadPath, upLoadToken.key, upLoadToken.token, object : UpCompletionHandler {
            override fun complete(s: String?, info: ResponseInfo?, jsonObject: JSONObject?) {
                // 结束上传
                if (info != null && info.isOK) {
                    handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS)
                    LogUtil.logTagged(TAG, "$s,\r\n $info,\r\n $jsonObject")
                } else {
                    handler.sendEmptyMessage(MSG_UPLOAD_FAILED)
                }
            }
        }, null)
    }

}
