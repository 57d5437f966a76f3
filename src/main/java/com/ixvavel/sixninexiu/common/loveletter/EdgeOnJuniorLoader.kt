package com.ixvavel.sixninexiu.common.loveletter

import app.net2.ApiEndpoints
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.EdgeOnJuniorBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * Loads the state of an activity center group for the current user (the growth plan of
 * [EdgeOnJuniorView]): the ids of the gifts already collected and the seconds left. The callback
 * runs on the main thread, only for a code 200 answer with data.
 */
object EdgeOnJuniorLoader {

    private const val URL = "${ApiEndpoints.WWW_HOST}/activity/activityCenter/getUserGrowthPlan"

    fun load(groupId: Int, callback: (List<Int>, Long) -> Unit) {
        val params = NSRequestParams()
        params.put("group_id", groupId)
        HttpClient.getInstance().get(URL, params, StateCallback(callback))
    }

    private class StateCallback(private val callback: (List<Int>, Long) -> Unit) : JsonResponseHandler<EdgeOnJuniorBean>() {

        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: EdgeOnJuniorBean?) {
            val state = data?.data ?: return
            if (statusCode != 200) return
            callback(state.gidArr ?: emptyList(), state.time.toLong())
        }

        override fun onFailure(statusCode: Int, responseString: String?) {
        }
    }
}
