/*
 * Decides, when a viewer leaves a live room, whether to close the room at once or first show one
 * of two leave dialogs, and also requests a recommended-anchor list from the server.
 * handleLeaveRoom runs a chain of exclusions, then splits on two clocks: lastPopupTime, kept in
 * memory and set from outside through setLastPopupTime, and the persisted lastShowTime. Within
 * five minutes of lastPopupTime a LeaveRoomNormalDialog may show at most once per thirty minutes;
 * after that a LeaveRoomDialog may show for up to three distinct anchors. clearRecords reopens
 * both limits, and dismissDialogs drops both held dialogs.
 */
package app.live.callback

import android.annotation.SuppressLint
import android.content.Context
import app.core.AppGlobals
import app.banner.AppPreferences
import app.data.Analytics
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ScreenUtil2
import app.util.closeLiveRoom
import app.voice.connect.VoiceConnectManager
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomDialog
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomNormalDialog

object LeaveRoomManager {

    /**
     * Created on the first qualifying call and reused on later calls until dismissDialogs sets it
     * back to null.
     */
    private var leaveDialog : LeaveRoomDialog?=null

    /** When the current room's page was created (ms), stamped by the room page. */
    var startTime: Long = 0
    private var leaveNorDialog : LeaveRoomNormalDialog?=null

    /**
     * Its size caps LeaveRoomDialog at three showings, and contains blocks a second showing for
     * the same anchor; it lives only in memory, unlike lastShowTime.
     */
    private val mAnchorIds = ArrayList<Int>()  //记录显示过的房间主播id

    /**
     * 距离上次时间是否已超过间隔时长
     * @param lastTime  上次的时间
     * @param num  间隔分钟数
     */
    private fun isIntervalElapsed(lastTime: Long,num: Float): Boolean {
        val currentTime = System.currentTimeMillis()
        // The interval is computed as a Float: num 5 gives 300000 ms and num 30 gives 1800000 ms,
        // so a lastTime of 0 makes the result true for any current clock.
        val interval = 60000 * num // 间隔num分钟,单位毫秒
        return currentTime - lastTime > interval
    }

    fun clearRecords() {
        mAnchorIds.clear()
        // Zeroing the stored time makes the next call treat the thirty-minute gate as already
        // open.
        AppPreferences.getInstance().setLastShowTime(0)
    }

    fun dismissDialogs(){
        leaveDialog?.dismiss()
        leaveDialog = null
        leaveNorDialog?.dismiss()
        leaveNorDialog = null
    }

    private var lastPopupTime : Long = 0
    fun getLastPopupTime(): Long {
        return lastPopupTime
    }
    fun setLastPopupTime(time: Long) {
        lastPopupTime = time
    }

    /**
     * Asks for four anchors for the given room; the callback fires only on HTTP 200 with a parsed
     * body, and onFailure does nothing, so the caller may never hear back.
     */
    fun fetchAdviseAnchorList(roomType: Int?, rid: String?, adviseAnchorListResult: (AdviseAnchorListResult) -> Unit) {
        val httpClient = HttpClient.getInstance()
        val requestParams = NSRequestParams()
        requestParams.put("roomType", roomType)
        requestParams.put("rid", rid)
        requestParams.put("num", 4)
        httpClient.get4("https://api.streaming.example/v2/main/shuffleRecommendCloseRoom", requestParams, AdviseAnchorCallback(adviseAnchorListResult))
    }

    /**
     * 显示离开房间弹窗
     */
    fun handleLeaveRoom(context: Context, roomInfo: BaseRoomInfo, isToast: Boolean): Boolean {
        // Each early exit closes the room itself and returns true; false is returned only after a
        // dialog was shown, leaving the room open behind it.
        if(AppPreferences.getInstance().isChildrenModle){
            closeLiveRoom(isToast)
            return true
        }
        if (AppPreferences.getInstance().updateVersion == 0) {//配置弹窗开关
            closeLiveRoom(isToast)
            return true
        }
        // Elvis binds tighter than >=, so this reads (wealthlevel ?: 0) >= 5 and a missing user
        // counts as level 0; the is_anchor check below works the same way.
        if (AppGlobals.currentUser?.wealthlevel ?: 0 >= 5) {
            closeLiveRoom(isToast)
            return true
        }
        if (AppGlobals.currentUser?.is_anchor ?: 0 == 1) {
            closeLiveRoom(isToast)
            return true
        }
        if (roomInfo.isfollow == true) {
            closeLiveRoom(isToast)
            Logger.logDebug("LeaveRoomManager：关注的主播不弹出")
            return true
        }
        if (roomInfo.is_energy == 1) {
            closeLiveRoom(isToast)
            Logger.logDebug("LeaveRoomManager：正能量不弹出")
            return true
        }
        if (roomInfo.status == 0) { //未开播
            closeLiveRoom(isToast)
            Logger.logDebug("LeaveRoomManager：未开播的不弹出")
            return true
        }
        //语音聊天室主持未上麦
        if (roomInfo.roomType == 18) {
            // For room type 18 the room closes directly whenever getCurrentMicNum returns anything
            // other than 0.
            if (VoiceConnectManager.getInstance().getCurrentMicNum() != 0) {
                closeLiveRoom(isToast)
                Logger.logDebug("LeaveRoomManager：语音房主持未上麦不展示")
                return true
            }
        }
        val mLastShowTime = AppPreferences.getInstance().lastShowTime
        val isFiveElapsed = isIntervalElapsed(lastPopupTime,5f)
        // lastShowTime is stamped only when the normal dialog actually shows, so only that dialog
        // restarts the thirty-minute gate.
        val isThirtyElapsed = isIntervalElapsed(mLastShowTime,30f)

        // Example: lastPopupTime 2 minutes ago and lastShowTime 40 minutes ago lead to the normal
        // dialog; with lastShowTime 10 minutes ago the room closes instead. lastPopupTime 6
        // minutes ago always takes the anchor path.
        if (!isFiveElapsed) {
            if (!isThirtyElapsed){
                Logger.logDebug("LeaveRoomManager:距离上次弹窗小于30分钟")
                closeLiveRoom(isToast)
                return true
            }
            // Assigned before the screen check, so on a wide screen the field still holds this
            // unshown dialog.
            leaveNorDialog =
                LeaveRoomNormalDialog(context, roomInfo.roomType, roomInfo.rid.toString(), isToast)
            // Short side divided by long side: a 1080x2340 screen gives about 0.46 and shows the
            // dialog, while 1600x1920 gives about 0.83 and closes the room.
            val long = ScreenUtil2.getScreenShortSide(context) * 1.0 / (ScreenUtil2.getScreenLongSide(
                context
            ) * 1.0)
            if (long.toFloat() < 0.8) {
                leaveNorDialog?.show()
            } else {
                closeLiveRoom(isToast)
                return true
            }
            Analytics.onEventGlobal("999140")
            AppPreferences.getInstance().lastShowTime = System.currentTimeMillis()
        } else {
            //判断弹窗已弹出几次
            if (mAnchorIds.size == 3) {
                Logger.logDebug("LeaveRoomManager:该弹窗已经弹出过三次")
                closeLiveRoom(isToast)
                return true
            }
            //判断是否在该直播间显示过
            if (mAnchorIds.contains(roomInfo.artistuid)) {
                Logger.logDebug("LeaveRoomManager:该弹窗已经在该直播间展示过")
                closeLiveRoom(isToast)
                return true
            }

            if (leaveDialog == null) {
                leaveDialog = LeaveRoomDialog(context, roomInfo.artistuid)
            }
            // Unlike the normal path, this event is logged before the screen check, so it also
            // fires when a wide screen closes the room.
            Analytics.onEventGlobal("999144")
            val long = ScreenUtil2.getScreenShortSide(context) * 1.0 / (ScreenUtil2.getScreenLongSide(
                context
            ) * 1.0)
                if (long.toFloat() < 0.8) {
                    // The isShowing check keeps show from being called again on the reused dialog
                    // while it is visible.
                    if (leaveDialog != null && !leaveDialog!!.isShowing) leaveDialog!!.show()
                } else {
                    closeLiveRoom(isToast)
                    return true
                }
            // Recorded only after the dialog was shown; a wide-screen close returns earlier and
            // leaves the anchor eligible.
            mAnchorIds.add(roomInfo.artistuid)
        }
        return false
    }

    /**
     * Passes a parsed response to the lambda given to fetchAdviseAnchorList.
     */
    class AdviseAnchorCallback(private val callback: (AdviseAnchorListResult) -> Unit): JsonResponseHandler<AdviseAnchorListResult>() {
        @SuppressLint("LongLogTag")
        override fun onSuccess(statusCode: Int, rawJsonResponse: String?, errorMsg: String?, response: AdviseAnchorListResult?) {
            if (statusCode == 200 && response != null) {
                callback.invoke(response)
            }
        }

        @SuppressLint("LongLogTag")
        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }
}
