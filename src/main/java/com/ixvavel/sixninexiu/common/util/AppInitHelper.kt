/*
 * Starts the app's startup network requests through one shared instance: a gift list download that
 * is skipped on mobile data, the app configuration request, and a room info lookup by room id.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager
import app.net2.HttpClient
import app.util.AppNavigator

class AppInitHelper {

    companion object {
        /**
         * The SYNCHRONIZED lazy delegate builds the instance once, on first access from any
         * thread; getLazyInstance returns that same object to Java callers as a static method.
         */
        val INSTANCE: AppInitHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppInitHelper() }

        @JvmStatic
        fun getLazyInstance(): AppInitHelper {
            return INSTANCE
        }
    }

    fun getGiftListBySvg() {
        // no resource download while on mobile data
        if (TextUtils.equals("MOBILE", AppNavigator.getNetworkType())) return
        AppInitDownloadResHelper.requestGiftList { gifts ->
            if (gifts != null) {
                // The release runs only when the download result is non-null; a null result leaves
                // the manager as it is.
                LiveGiftVideoManager.instance.release()
            }
        }
    }

    /**
     * AppConfigCallback stores the returned configuration whether or not a callback is given; the
     * callback only adds a notification.
     */
    fun fetchAppConfig(onConfigResult: ((RoomSystemMsgResult) -> Unit)? = null) {
        val client = HttpClient.getInstance()
        client.get4("https://api.live.example/v2/common/appConf", null, AppConfigCallback(onConfigResult))
    }

    fun fetchRoomInfo(roomId: String, roomInfoCallBack: ((RoomInfo) -> Unit)? = null) {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        // The room id is sent as the rid query parameter, and EnterRoomCallback passes the decoded
        // room data to the callback.
        params.put("rid", roomId)
        client.get4("https://api.live.example/v2/room_live/getRoomInfo", params, EnterRoomCallback(roomInfoCallBack))
    }
}
