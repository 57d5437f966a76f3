/*
 * Collects IDs of viewed dynamics and reports them to the server in batches, and formats counts
 * for display. recordDynamicView drops invalid IDs and checks each one against a comma-joined list
 * in AppSettings. That list is wiped whenever the date changes. Accepted IDs are appended to an
 * in-memory batch. When that batch reaches MAX_COUNT, uploadViewedIds posts a snapshot of it and
 * removes the snapshotted IDs when the request finishes, whatever the result.
 */
package app.audio

import android.text.TextUtils
import app.banner.AppSettings
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.TimeUtils2
import com.ixvavel.sixninexiu.bean.AccountSeeMeResponse
import com.ixvavel.sixninexiu.common.net.NSRequestParams

object DynamicHelper {

    private const val TAG = "DynamicHelper : "
    private const val MAX_COUNT = 10
    /**
     * Pending batch, held only in memory and null until the first recorded view. Pending IDs are
     * lost with the process, while the daily store still stops them from being added again that
     * day.
     */
    private var cachedIds: MutableList<String>? = null

    const val LIMIT = 10_000_000

    /**
     * Returns true if the recorded date is missing or differs from today, storing today's date in that case.
     */
    private fun checkAndResetDaily(): Boolean {
        val preTime = AppSettings.getInstance().dynamicRecordTime
        val curTime = TimeUtils2.formatDate(System.currentTimeMillis())
        if (TextUtils.isEmpty(preTime)) {
            AppSettings.getInstance().dynamicRecordTime = curTime
            return true
        } else {
            Logger.logDebugTagged(TAG, "pre : $preTime , cur : $curTime")
            if (preTime != curTime) {
                AppSettings.getInstance().dynamicRecordTime = curTime
                return true
            }
        }
        return false
    }

    /**
     * Saves the viewed dynamic ID to local storage.
     * Prevents duplicates.
     */
    private fun saveLocalData(dynamicInfo: String): Boolean {
        Logger.logDebugTagged(TAG, "local data : 待加入数据 -> $dynamicInfo")
        if (checkAndResetDaily()) {
            Logger.logDebugTagged(TAG, "local data : 过期置空...")
            AppSettings.getInstance().dynamicRecordData = ""
        }
        val result = AppSettings.getInstance().dynamicRecordData
        Logger.logDebugTagged(TAG, "local data : $result")
        val dataList = mutableListOf<String>()
        if (result.isNullOrBlank()) {
            Logger.logDebugTagged(TAG, "local data : 加入数据成功...0")
            dataList.add(dynamicInfo)
            AppSettings.getInstance().dynamicRecordData = dataList.joinToString(",")
            return true
        } else {
            dataList.addAll(result.split(","))
            if (dataList.contains(dynamicInfo)) {
                Logger.logDebugTagged(TAG, "local data : 数据重复了")
                return false
            }
            Logger.logDebugTagged(TAG, "local data : 加入数据成功...1")
            dataList.add(dynamicInfo)
            AppSettings.getInstance().dynamicRecordData = dataList.joinToString(",")
            return true
        }
    }

    fun recordDynamicView(id: Long) {
        if (id == 0L || id == -1L) return
        val dynamicInfo = id.toString()
        if (cachedIds == null) {
            cachedIds = mutableListOf()
        }
        if (saveLocalData(dynamicInfo)) {
            cachedIds!!.add(dynamicInfo)
            // The upload fires when the batch size equals MAX_COUNT exactly, that is, on the tenth
            // accepted ID.
            if (cachedIds!!.size == MAX_COUNT) {
                uploadViewedIds()
            }
        }
    }

    /**
     * Formats a number into a readable string (e.g., 9999, 1.2w, 999.99w+).
     */
    fun formatCount(number: Int): String {
        return when {
            number < 10_000 -> number.toString()
            number >= LIMIT -> "999.99w+"
            else -> {
                val quotient = number / 10_000  // 整数部分
                val remainder = number % 10_000 // 余数部分
                val decimal = remainder / 1_000 // 一位小数 (例如 5600 -> 5 -> x.5w)
                "$quotient.$decimal" + "w"
            }
        }
    }

    fun uploadViewedIds() {
        if (cachedIds != null && cachedIds!!.isNotEmpty()) {
            Logger.logDebugTagged(TAG, "reach max : $cachedIds")
            // The snapshot means IDs recorded while the request is in flight are not removed by
            // the callbacks.
            val sent = cachedIds!!.toList()
            val ids = sent.joinToString(",")
            val pram = NSRequestParams().apply {
                put("dynamic_ids", ids)
            }
            HttpClient.getInstance().postParams(
                "https://api.streamapp.example/dynamic/dynamic/setViewNum", pram,
                object : JsonResponseHandler<AccountSeeMeResponse>() {
                    override fun onSuccess(
                        statusCode: Int,
                        responseString: String?,
                        message: String?,
                        response: AccountSeeMeResponse?
                    ) {
                        Logger.logDebugTagged(TAG, "上传动态数据成功...")
                        // The sent IDs are removed on both success and failure, so those IDs are never
                        // re-sent. They stay in the daily store, so they are not re-added either.
                        cachedIds?.removeAll(sent)
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        Logger.logDebugTagged(TAG, "上传动态数据失败..." + errorMsg)
                        cachedIds?.removeAll(sent)
                    }
                }
            )
        }
    }
}
