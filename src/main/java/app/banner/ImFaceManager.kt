/*
 * Manages a user's custom IM face images on the server: uploading, listing and deleting. Upload
 * and delete report 0 for success and 1 for failure through onResult. An upload runs in three
 * chained steps: fetchImFaceToken gets a token for the file's suffix, uploadFile sends the local
 * file to Qiniu storage with that token, and uploadFaceUrl registers the returned photo URL with
 * the server. The type given at the start is carried through every step. fetchFaceInfo calls back
 * only on success and shows the server message otherwise.
 */
package app.banner

import android.text.TextUtils
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorEmojiBean
import com.ixvavel.sixninexiu.bean.AnchorEmojiDataBean
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.net.URLEncoder

object ImFaceManager {


    /**
     * 上传文件
     * @param uploadToken token
     * @param imageLocalUrl 上传本地路径
     * @param imNewRoomId  类型
     */
    private fun uploadFile(uploadToken: UploadToken, imageLocalUrl: String, imNewRoomId: Int = 1,onResult: (result: Int) -> Unit) {
        // An empty path returns without calling onResult. A missing file shows a toast and also
        // does not call onResult.
        if (!TextUtils.isEmpty(imageLocalUrl)) {
            val mFile = File(imageLocalUrl)
            if (mFile.exists()) {
                val map = HashMap<String, String>()
                map["x:cat"] = "0"
                // Qiniu options: custom variable x:cat set to "0", no MIME type, CRC check off,
                // and no progress or cancellation handler.
                val options = UploadOptions(map, null, false, null, null)
                // The file is stored under the key from the server's token response and authorised
                // by its token.
                ZalvoTiaApplication.getUploadManager().put(mFile, uploadToken.getKey(), uploadToken.getToken(),
                        UpCompletionHandler { key: String?, info: ResponseInfo?, response: org.json.JSONObject? ->

                            runCatching {  }
                            response?.let {
                                // A successful storage upload chains into uploadFaceUrl, which
                                // then delivers the final onResult. A false success flag or a null
                                // response reports 1.
                                if (it.optBoolean("success")) {
                                    val mImgUrl = response.optString("photourl")
                                    uploadFaceUrl(mImgUrl,imNewRoomId,onResult)
                                } else {
                                    onResult(1)
                                    app.util.ToastUtils3.showMessage(it.optString("error"))
                                }
                            } ?: onResult(1)
                        }, options)
            } else {
                ToastUtils3.showText("文件不存在，请重新上传")
            }
        }
    }

    /**
     * 删除表情表情
     * @param  imageUrlList 图片地址
     */

    fun deleteFace(imageUrlList:String,type:Int,onResult: (result: Int) -> Unit){
        val mTaskGetSig = HttpClient.getInstance()
        val params = NSRequestParams()
        // The URL is percent-encoded with the platform default charset before it is sent.
        params.put("url", URLEncoder.encode(imageUrlList))
        params.put("type", type)
        val url = "https://api.live.example/tcmsg/imFace/delImImageFace"
        mTaskGetSig.postParams(url, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                onResult(1)
            }

            override fun onSuccess(statusCode: Int, rawJsonResponse: String, message: String, response: BaseResultInfo?) {
                // Deletion counts as done only with status 200 and a parsed body; anything else
                // shows the message and reports 1.
                if (statusCode == 200 && response != null) {
                    onResult(0)
                } else {
                    app.util.ToastUtils3.showMessage(message)
                    onResult(1)
                }
            }
        })
    }

    /**
     *  获取表情信息
     * @param  type  类型
     */

    fun fetchFaceInfo(type: Int,onSuccess :(AnchorEmojiDataBean)->Unit) {
        val params = NSRequestParams()
        params.put("type", type)
        val url = "https://api.live.example/tcmsg/imFace/getUserFaceInfo"
        HttpClient.getInstance().postParams(url, params, object : JsonResponseHandler<AnchorEmojiBean>() {
            override fun onSuccess(statusCode: Int, rawJsonResponse: String, message: String, response: AnchorEmojiBean?) {
                // onSuccess receives response.data only when the body's own code is 200 and the
                // raw JSON is non-empty. A network failure calls nothing.
                if (response != null && response.code == 200 && !TextUtils.isEmpty(rawJsonResponse)) {
                     onSuccess.invoke(response.data)
                } else {
                    app.util.ToastUtils3.showMessage(message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {

            }
        })
    }

    /**
     * 上传大表情信息
     */
    fun uploadFaceUrl(imageUrl: String?,type:Int, onResult:(result: Int) -> Unit) {
        val taskGetSig = HttpClient.getInstance()

        val params = NSRequestParams()
        params.put("url", imageUrl)
        params.put("type", type)
        val mUrl = "https://api.live.example/tcmsg/imFace/uploadImImageFace"
        taskGetSig.postParams(mUrl, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                onResult(1)
            }

            override fun onSuccess(statusCode: Int, rawJsonResponse: String?, message: String?, response: BaseResultInfo?) {
                // Only the HTTP status is checked here, not the body, unlike in deleteFace.
                if (statusCode == 200){
                    onResult(0)
                }else{
                    ToastUtils3.showMessage(message)
                    onResult(1)

                }

            }
        })

    }

    /**
     * 获取大表情上传token
     */
    fun fetchImFaceToken(imageLocalUrl: String?,type: Int =1, onResult:(result: Int) -> Unit) {
        // A null path does nothing and never calls onResult.
        if (imageLocalUrl != null){
            val taskGetSig = HttpClient.getInstance()
            val params = NSRequestParams()
            // The suffix check is case-sensitive: "face.png" sends png, while "face.PNG" or
            // "face.webp" sends jpg.
            val fileType = when{
                imageLocalUrl.endsWith(".png") -> "png"
                imageLocalUrl.endsWith(".gif") -> "gif"
                else -> "jpg"
            }
            params.put("suffix", fileType)
            params.put("type", type)
            val url = "https://api.live.example/tcmsg/imFace/getImFaceToken"
            taskGetSig.get4(url, params, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(statusCode: Int, rawJsonResponse: String?, message: String?, response: BaseResultInfo?) {
                    if (statusCode == 200) {
                        // The token is parsed from the raw JSON rather than from the typed
                        // response. The same type then goes to uploadFile as its imNewRoomId.
                        val tk: UploadToken = ImMessageParser.parseUploadToken(rawJsonResponse)
                        uploadFile( tk, imageLocalUrl,type,onResult)
                    }else{
                        ToastUtils3.showMessage(message)
                        onResult(1)

                    }

                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onResult(1)
                }

            })
        }

    }

}
