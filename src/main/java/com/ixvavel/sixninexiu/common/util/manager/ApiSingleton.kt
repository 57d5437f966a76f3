package com.ixvavel.sixninexiu.common.util.manager

import app.net2.HttpClient
import com.google.gson.Gson
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Requests of the fairyland treasure hunt game (shop, bets, records, the players in the room),
 * sent through [HttpClient], which adds the common parameters and resolves the host.
 */
class ApiSingleton private constructor() {

    companion object {
        private const val TREASURE_HUNT = "https://api.liveshow.example/game/treasurehunt"

        private val holder: ApiSingleton by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiSingleton() }

        @JvmStatic
        fun getInstance(): ApiSingleton = holder

        @JvmStatic
        fun instance(): ApiSingleton = holder
    }

    /** The goods of the shell shop and the counts that can be exchanged at once. */
    fun getFairylandShop(callback: Callback) {
        HttpClient.getInstance().get("$TREASURE_HUNT/getShopList", NSRequestParams(), callback)
    }

    /** The latest prizes won in the game. */
    fun getWinningRecord(callback: Callback) {
        HttpClient.getInstance().get("$TREASURE_HUNT/getWinningRecord", NSRequestParams(), callback)
    }

    /** The current user's bets of round [orderId]. */
    fun getBetRecord(orderId: String, callback: Callback) {
        val params = NSRequestParams()
        params.put("order_id", orderId)
        HttpClient.getInstance().get("$TREASURE_HUNT/getBetRecord", params, callback)
    }

    /** Bets [count] attacks of gift [gid] in round [orderId] of room [rid]. */
    fun placeBet(orderId: String, gid: String, count: Int, rid: Int, callback: Callback) {
        val params = NSRequestParams()
        params.put("order_id", orderId)
        params.put("gid", gid)
        params.put("count", count)
        params.put("rid", rid)
        HttpClient.getInstance().post("$TREASURE_HUNT/bet", params, callback)
    }

    /** Page [page] (from 0) of the players in the game's room. */
    fun <T> requestRoomUsers(listener: OnChargeApiListener<T>, page: Int) {
        val params = NSRequestParams()
        params.put("page", page)
        HttpClient.getInstance().get("$TREASURE_HUNT/getRoomUsers", params, ListenerCallback(listener))
    }

    /** Parses the answer into the listener's type and reports it on the main thread. */
    private class ListenerCallback<T>(private val listener: OnChargeApiListener<T>) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            HttpClient.getInstance().mainHandler.post { listener.onFailure("网络请求失败!", 500) }
        }

        override fun onResponse(call: Call, response: Response) {
            val status = response.code()
            val body = response.body()?.string()
            var code = status
            var message: String? = null
            var result: T? = null
            try {
                if (!body.isNullOrEmpty()) {
                    val json = JSONObject(body)
                    code = json.optInt("code", status)
                    message = json.optString("message")
                    result = Gson().fromJson<T>(body, listener.resultType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                code = status
                result = null
            }
            HttpClient.getInstance().mainHandler.post {
                if (code == 200 && result != null) {
                    listener.onSuccess(result, code.toString())
                } else {
                    listener.onFailure(message ?: "网络请求失败!", code)
                }
            }
        }
    }
}
