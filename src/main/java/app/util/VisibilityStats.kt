/*
 * Counts how often flow cards are seen and uploads the totals every 30 seconds. Counts are merged
 * into the shared companion map by card, tab, uid and rid. A Handler loop started when the
 * singleton is built calls upload, which posts all values as JSON. VisibilityUploadCallback clears
 * the map only on success, so after a failure the totals carry over to the next flush.
 */
package app.util

import android.os.Handler
import android.os.Message
import app.net2.HttpClient
import com.google.gson.Gson
import com.ixvavel.sixninexiu.common.util.VisibilityData

class VisibilityStats {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance. Removing
     * any queued message before re-sending keeps exactly one flush pending.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                upload()
                removeMessages(0)
                sendEmptyMessageDelayed(0, flushInterval)
            }
        }
    }

    init {
        handler.sendEmptyMessageDelayed(0, flushInterval)
    }

    fun recordVisibility(flowCardId: String?, tabId: String, uid: String?, rid: String?, isDynamic: Int) {
        // Records with a null or blank card id are ignored.
        if (flowCardId.isNullOrBlank()) return

        // Null parts become the text "null", so card c1, tab t2, no uid and room r9 give
        // "c1&t2&null&r9".
        val key = flowCardId + "&" + tabId + "&" + uid + "&" + rid
        LogUtil.logPrint("VisibilityStatisticsUtils", "mapKey $key -->${visibilityMap.size}")
        if (visibilityMap == null) {
            visibilityMap = hashMapOf()
        }

        // A repeat sighting raises the stored entry's count in place.
        var info = if (visibilityMap.containsKey(key)) {
            visibilityMap[key]?.apply { count++ }
        } else null

        if (info == null) {
            // The first sighting of a key starts at count 1.
            info = VisibilityData(flowCardId, tabId, rid, uid, 1, isDynamic)
        }
        visibilityMap[key] = info
    }

    fun upload() {
        // An empty map sends no request.
        if (visibilityMap.isEmpty()) return

        // The values are a view of the live map, serialized when this line runs.
        val dataList = visibilityMap.values
        val json = Gson().toJson(dataList)
        LogUtil.logPrint("VisibilityStatisticsUtils", "-->$json")

        val params = hashMapOf("flowCardData" to json)
        HttpClient.getInstance().postForm("https://www.stream-site.example/user/setFlowCardNum", params, VisibilityUploadCallback())
    }

    companion object {
        private const val TAG = "VisibilityStatisticsUtils"
        const val FLUSH_DELAY = 2000L

        private var instance: VisibilityStats? = null
        var visibilityMap: MutableMap<String, VisibilityData> = hashMapOf()
        /**
         * 30 000 ms, the interval between flushes.
         */
        private val flushInterval = 30000L

        /**
         * The instance is created on the first read and the same one is returned afterward.
         */
        val getInstance: VisibilityStats
            get() = instance ?: VisibilityStats().also { instance = it }

        /**
         * The shared instance, as [getInstance] gives it.
         */
        @JvmStatic
        fun getInstance(): VisibilityStats {
            return getInstance
        }
    }
}
