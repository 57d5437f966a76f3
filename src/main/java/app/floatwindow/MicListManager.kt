package app.floatwindow

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.VoiceCompereManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MoreVioiceRecycleAdapter
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo
import com.ixvavel.sixninexiu.bean.MicBean
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo
import com.ixvavel.sixninexiu.bean.VoiceMicListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.opensource.svgaplayer.SVGAImageView

/**
 * The mic seats of a multi-mic voice room (roomType 19) inside the floating window: the host seat
 * above a grid of eight guest seats, added to the window's card. The seats come from the room's
 * connect data, loaded once at creation and again whenever a seat-connection message changes who
 * sits where; each load is handed to the callback.
 */
class MicListManager(
    private val context: Context,
    private val cardView: FrameLayout?,
    room: BaseRoomInfo
) {

    interface MicListCallback {
        /**
         * @param datas           the host (mic0) followed by the eight grid seats in grid order
         *                        (mic1, mic2, mic5, mic6, mic3, mic4, mic7, mic8)
         * @param micList         the seats by mic number, mic0 to mic8
         * @param myRequsetStatus the current user's seat request status
         * @param isInitData      true for the load made when the window opened
         */
        fun <T> onMicListUpdated(
            datas: ArrayList<MicBean?>,
            micList: ArrayList<MicBean?>?,
            myRequsetStatus: Int,
            isInitData: Boolean
        )
    }

    /** The guest seats. */
    var adapter: MoreVioiceRecycleAdapter? = null

    /** The host seat. */
    var compereManager: VoiceCompereManager? = null

    private var callback: MicListCallback? = null
    private var roomType: Int = room.roomType
    private var roomId: String = room.rid.toString()
    private var contentView: View? = null
    private var released = false

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // The host seat in the room's form (gv_voice_compere): the seat with the head frame (svga_image) over it.
        val compereView = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.live_more_voice_item, compereView)
        compereView.addView(SVGAImageView(context).apply { id = R.id.svga_image }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(compereView)
        val micGrid = RecyclerView(context)
        micGrid.layoutManager = GridLayoutManager(context, 4)
        adapter = MoreVioiceRecycleAdapter(context, true)
        micGrid.adapter = adapter
        content.addView(micGrid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        cardView?.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        contentView = content
        compereManager = VoiceCompereManager(context).also { it.bindView(compereView, true) }
        loadMicList(true)
    }

    fun setCallback(callback: MicListCallback?) {
        this.callback = callback
    }

    fun setRoomType(roomType: Int) {
        this.roomType = roomType
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /**
     * Seat-connection messages: a mic closed (6) or opened (7) by the room updates that seat in
     * place, an application, timeout, cancel or price message (0, 2, 3, 9 to 13) changes no seat, and
     * every other type reloads the seats.
     */
    fun onChatMessage(chatMessage: ChatMessage) {
        val info = chatMessage.voiceLianMaiInfo ?: return
        when (info.type) {
            ConnectVoiceInfo.TYPE_CLOSE_MIC_RESULT, ConnectVoiceInfo.TYPE_OPEN_MIC_RESULT -> {
                if (info.actRes == 1) {
                    val isVoice = if (info.type == ConnectVoiceInfo.TYPE_CLOSE_MIC_RESULT) 1 else 0
                    adapter?.updateMicSound(info.srcuid, isVoice)
                    compereManager?.updateVoiceState(info.srcuid, isVoice)
                }
            }
            ConnectVoiceInfo.TYPE_MIC_SEAT_VALUE_UPDATE -> {
                adapter?.updateMicMoney(info.dstuid, info.dstMoney)
                compereManager?.updateMoney(info.dstuid, info.dstMoney)
            }
            ConnectVoiceInfo.TYPE_APPLY, ConnectVoiceInfo.TYPE_APPLY_REJECT, ConnectVoiceInfo.TYPE_APPLY_CANCLE,
            ConnectVoiceInfo.TYPE_MIC_SEAT_CHANGE, ConnectVoiceInfo.TYPE_NOTIFY_TAKE_VIP_SEAT,
            ConnectVoiceInfo.TYPE_VIP_SEAT_CHANGE, ConnectVoiceInfo.TYPE_VIP_SEAT_TIME_OUT -> {
            }
            else -> loadMicList(false)
        }
    }

    /** Removes the seats from the card; loads still under way are dropped. */
    fun release() {
        released = true
        callback = null
        compereManager?.releaseSvga()
        contentView?.let { cardView?.removeView(it) }
        contentView = null
        adapter = null
        compereManager = null
    }

    private fun loadMicList(isInit: Boolean) {
        if (TextUtils.isEmpty(roomId)) return
        val params = NSRequestParams()
        params.put("rid", roomId)
        HttpClient.getInstance().get("https://api.liveroom.example/live/audoconnectV2/getConnectData", params, object : JsonResponseHandler<VoiceMicListBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: VoiceMicListBean?) {
                if (released || response == null || response.code != 200) return
                val data = response.data ?: return
                ConnectVoiceInfo.myRequsetStatus = data.myRequsetStatus
                ConnectVoiceInfo.myMicVoiceStutus = data.myQuietStatus
                ConnectVoiceInfo.myRequsetLianMaiNumber = data.requestNum
                ConnectVoiceInfo.isRepeatConnect = data.isRepeatConnect
                fillMicList(data, isInit)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                LogUtil.logPrint("MicListManager", "rid $roomId type $roomType: $statusCode $errorMsg")
            }
        })
    }

    private fun fillMicList(data: VoiceMicListBean.DataBean, isInit: Boolean) {
        val seats = arrayListOf(data.mic1, data.mic2, data.mic5, data.mic6, data.mic3, data.mic4, data.mic7, data.mic8)
        // An empty seat (null bean) shows as an empty seat.
        for (i in seats.indices) {
            val userInfo = buildUserInfo(seats[i], false) ?: MoreVoiceUserInfo(0)
            adapter?.setUserListInfo(userInfo, i)
        }
        (buildUserInfo(data.mic0, true) ?: MoreVoiceUserInfo(0)).let {
            it.isIdentity = 2
            compereManager?.setUserInfo(it, 0)
        }
        adapter?.notifyDataSetChanged()
        ConnectVoiceInfo.isHostMicUser = !TextUtils.isEmpty(data.mic0?.uid)
        val datas = ArrayList<MicBean?>()
        datas.add(data.mic0)
        datas.addAll(seats)
        val micList = arrayListOf(data.mic0, data.mic1, data.mic2, data.mic3, data.mic4, data.mic5, data.mic6, data.mic7, data.mic8)
        callback?.onMicListUpdated<MicBean>(datas, micList, data.myRequsetStatus, isInit)
    }

    /** The seat as the seat views show it; an empty nickname shows the host or guest placeholder. */
    private fun buildUserInfo(micBean: MicBean?, isHost: Boolean): MoreVoiceUserInfo? {
        if (micBean == null) return null
        val quiet = if (TextUtils.isEmpty(micBean.isQuiet)) 0 else micBean.isQuiet.toInt()
        val userInfo = MoreVoiceUserInfo(0)
        userInfo.userId = micBean.uid
        userInfo.headImage = micBean.headimage
        userInfo.isVoice = quiet
        userInfo.setHeadimage(micBean.headimage)
        userInfo.setMicNum(micBean.micNum.toString())
        userInfo.setConnectStatus(micBean.connectStatus)
        userInfo.setIsQuiet(quiet)
        userInfo.setUid(micBean.uid)
        userInfo.setWealth(micBean.wealth)
        userInfo.userName = if (!TextUtils.isEmpty(micBean.nickname)) {
            micBean.nickname
        } else if (isHost) {
            context.resources.getString(R.string.mb_voice_host_name)
        } else {
            context.resources.getString(R.string.mb_voice_audience_user_name)
        }
        userInfo.setNikename(micBean.nickname)
        userInfo.setCity(micBean.city)
        userInfo.setSetQuietUid(micBean.setQuietUid)
        userInfo.setIsStealth(micBean.isStealth)
        userInfo.setSex(micBean.sex)
        userInfo.setHeadframe(micBean.headframe)
        userInfo.myMoney = micBean.getMoney.toLong()
        userInfo.isIdentity = 0
        userInfo.setVoice_circle_url(micBean.voice_circle_url)
        return userInfo
    }
}
