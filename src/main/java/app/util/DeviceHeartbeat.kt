/*
 * Runs a repeating timer that posts the logged-in user's uid and a foreground/background act type
 * to a device-info endpoint. The first post goes out at once, then one follows every 60 seconds.
 * startMicHeartBeat always calls stopMicHeartBeat first, so repeated starts leave a single timer.
 * A 401 passed to onSuccess cancels the loop through the same stop path.
 */
package app.util

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import java.util.Timer
import java.util.TimerTask

/**
 * Sends the periodic device heartbeat while a user is logged in.
 */
class DeviceHeartbeat {

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Stops any scheduled heartbeat and clears timer resources.
     */
    fun stopMicHeartBeat() {
        LogUtil.logPrint("startMicHeartBeat", "-stopMicHeart-------")
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Starts the 60-second device heartbeat loop.
     */
    fun startMicHeartBeat() {
        // Cancelling first keeps at most one Timer thread per instance; without it, each start
        // would leave the previous timer running.
        stopMicHeartBeat()
        timerTask =
            object : TimerTask() {
                override fun run() {
                    sendDeviceHeartbeat()
                }
            }
        timer = Timer()
        // A delay of 0 sends the first heartbeat immediately, and each later tick runs on the
        // Timer's own thread, not the main thread.
        timer!!.schedule(timerTask, 0L, 60000L)
    }

    /**
     * Posts one device heartbeat; the report type depends on the application flag.
     * A 401 response stops the loop.
     */
    fun sendDeviceHeartbeat() {
        // With no user the tick sends nothing, but the timer keeps running, so posts resume once a
        // user is set.
        AppGlobals.currentUser ?: return
        val client: HttpClient = HttpClient.getInstance()
        val params: NSRequestParams = NSRequestParams()
        params.put("uid", AppGlobals.currentUser?.uid)
        params.put(
            "actType",
            if (ZalvoTiaApplication.isAppForeground) 2 else 1,
        )
        client.get4(
            "https://api.live.example/api/deviceInfo/long",
            params,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?,
                ) {
                    // After this stop, no further heartbeats are sent until startMicHeartBeat is
                    // called again.
                    if (statusCode == 401) {
                        stopMicHeartBeat()
                    }
                }
            },
        )
    }

    companion object {
        private var instance: DeviceHeartbeat? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): DeviceHeartbeat =
            instance
                ?: DeviceHeartbeat().also { instance = it }
    }
}
