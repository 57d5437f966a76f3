package app.request.mic

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * Voice-room mic requests.
 */
class MicRequest {
    companion object {
        /**
         * 申请连麦: asks to go on mic seat micNum of room roomId. The callback gets the answer, or
         * null when the request failed.
         */
        fun applyMic(roomId: String?, micNum: Int, callback: (BaseResultInfo?) -> Unit) {
            val params = NSRequestParams()
            params.put("rid", roomId)
            params.put("micNum", micNum)
            HttpClient.getInstance().postParams(
                "https://api.live-app.example/live/audoconnectV2/sendRequest",
                params,
                object : JsonResponseHandler<BaseResultInfo>() {
                    override fun onFailure(statusCode: Int, responseString: String?) {
                        callback(null)
                    }

                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
                        callback(data)
                    }
                })
        }
    }
}
