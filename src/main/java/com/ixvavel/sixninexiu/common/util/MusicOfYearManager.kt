package com.ixvavel.sixninexiu.common.util

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.MusicOfYearData
import com.ixvavel.sixninexiu.bean.MusicOfYearRoomAnchorData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import org.json.JSONObject

/**
 * The year music race of the live room: whether voting is open, the votes given so far, the
 * anchors of the room who take part and the anchor on the mic. The vote view asks for it afresh
 * each time it opens its list.
 */
class MusicOfYearManager {

    companion object {
        private const val VOTE_DATA_URL = "https://www.liveshow.example/activity/activity_2021yearRace/getRoomRaceInfo"

        val instance: MusicOfYearManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicOfYearManager() }
    }

    /** The anchor on the mic of the room. */
    data class MicInfo(val micUid: Int)

    /** The race data of one room as the server sends it. */
    private class RaceInfo(
        val state: Int = 0,
        val mic_uid: Int = 0,
        val votes: List<MusicOfYearData>? = null,
        val anchors: List<MusicOfYearRoomAnchorData>? = null
    )

    /** The room the race data is asked for. */
    var roomId: Int = 0

    private var voteState = 0
    private var voteDataList: List<MusicOfYearData>? = null
    private var anchorDataList: List<MusicOfYearRoomAnchorData>? = null
    private var micInfo: MicInfo? = null

    /** 0 while voting is not open; the vote figures are then not shown. */
    fun getVoteState(): Int = voteState

    fun getVoteDataList(): List<MusicOfYearData>? = voteDataList

    fun getAnchorDataList(): List<MusicOfYearRoomAnchorData>? = anchorDataList

    fun getMicInfo(): MicInfo? = micInfo

    /**
     * Asks for the race data of [roomId] and runs [onLoaded] once it has been taken in; a failed
     * request keeps the data held before and does not call [onLoaded].
     */
    fun requestVoteData(onLoaded: () -> Unit) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        HttpClient.getInstance().request(VOTE_DATA_URL, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
                if (statusCode != 200 || responseString.isNullOrEmpty()) {
                    return
                }
                val info = try {
                    val raw = JSONObject(responseString).optJSONObject("data") ?: return
                    Gson().fromJson(raw.toString(), RaceInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                voteState = info.state
                voteDataList = info.votes ?: emptyList()
                anchorDataList = info.anchors ?: emptyList()
                micInfo = if (info.mic_uid != 0) MicInfo(info.mic_uid) else null
                onLoaded()
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
            }
        })
    }
}
