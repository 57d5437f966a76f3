package app.util

import android.text.TextUtils
import app.net2.ApiEndpoints
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.LiveResDown
import com.ixvavel.sixninexiu.bean.LiveResDownBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The resources a live room needs on the device before it opens (the server lists them, each with
 * an id, a version and a download address). They are kept in the live resource folder as
 * `id_version`, so a new version is downloaded once and an unchanged one never again.
 */
class LiveResDownManager private constructor() {

    companion object {
        private const val TAG = "LiveResDownManager"
        private val holder: LiveResDownManager by lazy { LiveResDownManager() }

        @JvmStatic
        fun getInstance(): LiveResDownManager = holder
    }

    /** The folder the live resources are kept in. */
    val resDir: String
        get() = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(ZalvoTiaFilePathManager.LIVE_RES_DIR)

    /**
     * Fetches the resource list and downloads what is missing; [onReady] runs once every listed
     * resource has been tried (a failed download is tried again next time). [onFailed] runs when the
     * list itself cannot be had. Either may run on a background thread.
     */
    fun loadLiveResources(onReady: () -> Unit, onFailed: () -> Unit) {
        HttpClient.getInstance().get("${ApiEndpoints.API_HOST}/live/getLiveResList", NSRequestParams(), object : JsonResponseHandler<LiveResDownBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: LiveResDownBean?) {
                if (response == null || response.code != 200) {
                    LogUtil.logPrint(TAG, "list refused: ${response?.code} $message")
                    onFailed()
                    return
                }
                downloadMissing(response.data ?: emptyList(), onReady)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                LogUtil.logPrint(TAG, "list failed: $statusCode $responseString")
                onFailed()
            }
        })
    }

    /** The local file of [res] when its current version has been downloaded, else null. */
    fun getLocalFile(res: LiveResDown): File? {
        val file = File(resDir, fileName(res) ?: return null)
        return if (file.exists() && file.length() > 0) file else null
    }

    private fun fileName(res: LiveResDown): String? {
        if (TextUtils.isEmpty(res.resource_id)) return null
        return res.resource_id + "_" + (res.version ?: "0")
    }

    private fun downloadMissing(list: List<LiveResDown>, onReady: () -> Unit) {
        val missing = list.filter { !TextUtils.isEmpty(it.download_url) && fileName(it) != null && getLocalFile(it) == null }
        if (missing.isEmpty()) {
            onReady()
            return
        }
        val remaining = AtomicInteger(missing.size)
        for (res in missing) {
            BigResourcesDownManage.getInstance().downloadVideoFile(res.download_url, resDir, fileName(res)) { file ->
                if (file == null) {
                    LogUtil.logPrint(TAG, "download failed: ${res.resource_id} ${res.download_url}")
                }
                if (remaining.decrementAndGet() == 0) {
                    onReady()
                }
            }
        }
    }
}
