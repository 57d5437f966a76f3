/*
 * Drives the celebration-party features of a live room by calling the activity's HTTP endpoints
 * and turning the results and incoming chat messages into view changes. The companion functions
 * each send one request through the shared HttpClient, adding the current user's token when
 * someone is logged in, and pass the parsed data to a callback. Loaders such as showPartyAdvance
 * and loadPartyData build on those fetchers to show or wire up the trailer and progress views. The
 * instance methods handle room dress-up and chat events, mapping party types to border codes that
 * are broadcast through EventManager and queuing web dialogs through PartyDialogState before
 * asking it to show the next one.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.core.AppGlobals
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.LiveMsgHelper
import app.util.Logger
import app.util.PartyDialogState
import app.util.RunwayBroadcast
import app.util.ToastUtils3
import app.util.ViewUtils2
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.bean.AdvanceShowBaseData
import com.ixvavel.sixninexiu.bean.AdvanceShowData
import com.ixvavel.sixninexiu.bean.BasePartyDressUpData
import com.ixvavel.sixninexiu.bean.BasePartyDynamic
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BaseRoomWishScoreBean
import com.ixvavel.sixninexiu.bean.CelebrationBean
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.PartyDressUpData
import com.ixvavel.sixninexiu.bean.PartyDynamic
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.StreamRes
import com.ixvavel.sixninexiu.bean.SuperFlyScreen
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.bean.SvgUpdateTextModel
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.FrameImageView

/**
 * 庆典活动业务
 */
class CelebrationPartyManager {

    /**
     * Functions here need no instance; the shared instance below is used only for the dress-up and
     * chat-message handling.
     */
    companion object{
        /**
         * Log tag used by every request callback in this class.
         */
        const val TAG = "CelebrationParty"

        /**
         * Created on first access, with synchronized initialization so concurrent first calls
         * still yield a single manager.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CelebrationPartyManager()
        }

        /**
         * 记录点击
         */
        fun addPartyClick(partyId: String){
            // Fire-and-forget request: the outcome is only logged and the caller gets no callback
            // either way.
            val requestParams = NSRequestParams()
            requestParams.put("party_id", partyId)
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/addClickNum", requestParams, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    Logger.logPrint(TAG, "--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                }
            })
        }

        /**
         * 获取庆典预告信息
         */
        fun fetchPartyAdvanceShow(rid: Int, success: (AdvanceShowData) -> Unit) {
            val requestParams = NSRequestParams()
            requestParams.put("rid", rid)
            // As in the other fetchers, success runs only when both the response and its data
            // field are non-null; on failure the error is logged and the callback never runs.
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/getPartyAdvanceShow", requestParams, object : JsonResponseHandler<AdvanceShowBaseData>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: AdvanceShowBaseData?) {
                    response?.data?.let(success)
                    Logger.logPrint(TAG,"responseString$responseString--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                }
            })
        }

        /**
         * 庆典预告-初始化view
         */
        fun showPartyAdvance(roomInfo: RoomInfo?, partyTrailer: PartyTrailerView?, context: Context?) {
            // A null room sends rid 0.
            fetchPartyAdvanceShow(rid = roomInfo?.rid ?: 0) {
                // Destructuring takes the first component as the show flag and the third as the
                // target url, so it depends on the component order of AdvanceShowData.
                val (show, _, url) = it
                // When show is false the trailer view is left untouched, so it keeps whatever
                // visibility it already had.
                if (show){
                    ViewUtils2.setVisible(partyTrailer)
                    partyTrailer?.initAnim()
                    // Each click first reports a UV/PV hit and then opens the celebration page in
                    // the game web view.
                    partyTrailer?.click = {
                        reportUvPv()
                        AppNavigator.openGameWebView(context, roomInfo, url, "庆典", 1)
                    }
                }
            }
        }

        /**
         * 直播间装扮信息
         */
        fun fetchRoomDressUpData(rid: Int, success: (PartyDressUpData) -> Unit) {
            val requestParams = NSRequestParams()
            requestParams.put("rid", rid)
            val currentUser = AppGlobals.currentUser
            // The token is optional: anonymous users still send the request with only the room id.
            if (currentUser != null) {
                requestParams.put("token", currentUser.token)
            }
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/getRoomDressUp", requestParams, object : JsonResponseHandler<BasePartyDressUpData>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BasePartyDressUpData?) {
                    response?.data?.let(success)
                    Logger.logPrint(TAG,"responseString$responseString--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                }
            })
        }

        /**
         * Reports a statistics hit with the fixed type 7; both callbacks are empty, so the result
         * is ignored.
         */
        fun reportUvPv(){
            val requestParams = NSRequestParams()
            requestParams.put("type", 7)
            val currentUser = AppGlobals.currentUser
            if (currentUser != null) {
                requestParams.put("token", currentUser.token)
            }
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/setUvPv", requestParams, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                }
            })
        }

        /**
         * 获取许愿墙信息
         */
        fun fetchRoomWishScore(rid: Int, success: (CelebrationBean) -> Unit) {
            val requestParams = NSRequestParams()
            requestParams.put("rid", rid)
            // Wish-wall data for the room; loadPartyData uses this to drive the progress view and
            // the new-message notice.
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/getRoomWishScore", requestParams, object : JsonResponseHandler<BaseRoomWishScoreBean>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BaseRoomWishScoreBean?) {
                    response?.data?.let(success)
                    Logger.logPrint(TAG,"responseString$responseString--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                }
            })
        }

        /**
         * 加载动态点赞列表
         */
        fun fetchUserZanList(type: String
                 , success: (PartyDynamic) -> Unit, onError: () -> Unit
        ){
            val requestParams = NSRequestParams()
            requestParams.put("type", type)
            val currentUser = AppGlobals.currentUser
            if (currentUser != null) {
                requestParams.put("token", currentUser.token)
            }
            // Unlike the other fetchers, this one reports every outcome: success only for code 200
            // with non-null data, and onError for any other code, missing data or a network
            // failure. Each response therefore triggers exactly one of the two callbacks.
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/getUserZanList", requestParams, object : JsonResponseHandler<BasePartyDynamic>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BasePartyDynamic?) {
                    val data = response?.data
                    if (code == 200 && data != null){
                        success(data)
                    }else{
                        onError()
                    }
                    Logger.logPrint(TAG,"responseString$responseString--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                    onError()
                }
            })
        }

        /** The dynamic list of the party (its likes list) under the name the notice page uses. */
        fun getPartyDynamic(type: String, success: (PartyDynamic) -> Unit, onError: () -> Unit) =
            fetchUserZanList(type, success, onError)

        /**
         * Sends only the optional token; success runs only when the server answers with code 200,
         * and a failure is just logged.
         */
        fun markMessagesRead(success: () -> Unit) {
            val requestParams = NSRequestParams()
            val currentUser = AppGlobals.currentUser
            if (currentUser != null) {
                requestParams.put("token", currentUser.token)
            }
            HttpClient.getInstance().get4("https://www.9xiu.com/activity/activity_2022CelebrateParty/isReadMsg", requestParams, object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    code: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    if (code == 200){
                        success()
                    }
                    Logger.logPrint(TAG,"responseString$responseString--------message$message")
                }
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    Logger.logPrint(TAG, "errorMsg$errorMsg")
                }
            })
        }

        /**
         * 加载庆典活动的数据
         */
        fun loadPartyData(roomInfo: RoomInfo?, newPartyProgressView: NewPartyProgressView?, context: Context?, onRefresh: (Boolean) -> Unit) {
            // A null room sends rid 0; nothing happens on the view if the request fails.
            fetchRoomWishScore(rid = roomInfo?.rid ?: 0) {
                val celebrationType = it.celebration_type
                // The progress view is shown only for a positive celebration type and is never
                // hidden here. A null or zero type leaves it as it was.
                if (celebrationType != null && (celebrationType > 0)){
                    ViewUtils2.setVisible(newPartyProgressView)
                    newPartyProgressView?.setData(it)
                    newPartyProgressView?.click = {
                        AppNavigator.openGameWebView(context, roomInfo, it.url, "庆典", 1)
                    }
                }

                //通知有新消息
                val celebrationPartyNotice = it.celebration_party_notice
                // Only the value 1 triggers the refresh. setPartyChatMsg passes its red-point
                // callback as onRefresh, so in that path this lights the game red point.
                if (celebrationPartyNotice != null && celebrationPartyNotice == 1){
                    onRefresh(true)
                }
            }
        }

    }

    /**
     * 加载直播间庆典装扮
     */
    fun fetchRoomDressUp(roomInfo: RoomInfo?, activity: FragmentActivity?, playVideo: (List<StreamRes>?) -> Unit, addMsgChat:(ChatMessage)-> Unit) {
        // Runs the steps in a fixed order once party_show is true: border animation, welcome
        // dialog, notice chat message, then video. If party_show is false, nothing is shown.
        fetchRoomDressUpData(rid = roomInfo?.rid ?: 0){
            if (it?.party_show == true){
                //第一层全屏动画
                showPartyBorderAction(partyType = it.party_type_int)

                //第二层web弹窗
                val welcomeInfo = it.welcome_info
                // The welcome dialog is queued only when it is flagged to show and has a non-empty
                // url.
                if (welcomeInfo != null && welcomeInfo.welcome_show && !TextUtils.isEmpty(welcomeInfo.url)){
                    // The action is added to PartyDialogState before showNextWebDialog is called,
                    // so the dialog being shown can already include this one.
                    PartyDialogState.addPartyClickAction {
                        Logger.logPrint(TAG, "庆典欢迎函${welcomeInfo.url}")
                        AppNavigator.startGameRoomWithNextDialog(activity, roomInfo, welcomeInfo.url, "庆典欢迎函", 2, 1, false)
                    }
                    PartyDialogState.showNextWebDialog()
                }

                //通告
                if (it.pub_card_show){
                    // Builds a local chat message carrying the party type, topic and url and hands
                    // it to the caller's addMsgChat to post the notice card.
                    val chat = ChatMessage()
                    chat.party_type = it.party_type
                    chat.party_topic = it.party_topic
                    chat.url = it.url
                    chat.msgId = -535
                    addMsgChat?.invoke(chat)
                }

                //视频
                if (it.streamRes?.isNotEmpty() == true && activity != null && !activity.isFinishing){
                    playVideo(it.streamRes)
                }
            }
        }
    }

    /**
     * Handles the codes that showPartyBorderAction broadcasts: 1, 2 and 3 each load a different
     * zipped frame animation, and -1 stops it. Any other value does nothing.
     */
    fun showPartyBorder(partyType: Int, borderView: FrameImageView?) {
        when (partyType) {
            1 -> loadBorderAnimation(borderView, "https://ocx.img.9xiu.com/year_update_border.zip", "year_update_border")
            2 -> loadBorderAnimation(borderView, "https://ocx.img.9xiu.com/live_party_border.zip", "live_party_border")
            3//升级
            -> loadBorderAnimation(borderView, "https://ocx.img.9xiu.com/live_update_border.zip", "live_update_border")
            -1//隐藏动画
            -> borderView?.stop()
        }
    }

    /**
     * 处理庆典相关的聊天消息
     */
    fun setPartyChatMsg(
        chatMsg: ChatMessage,
        roomInfo: RoomInfo?,
        isCelebratePartyStatus: Boolean,
        svg_cele_update: CelebrationPartySvg?,
        roomId: String?,
        newPartyProgressView: NewPartyProgressView?,
        getActivity: FragmentActivity?,
        partyTrailer: PartyTrailerView?,
        notifyGameRedPoint: (Boolean) -> Unit,
        mBroadcastAnimManager: RunwayBroadcast?,
        playVideo: (List<StreamRes>?) -> Unit
    ) {
        // Nothing happens unless the room is in celebration status. Otherwise the message type
        // string selects one branch, and types not listed are ignored.
        val type: String = chatMsg.type
        if (isCelebratePartyStatus) {
            chatMsg.type = type
            when (type) {
                "8" -> if (chatMsg.celebration_party_notice != 0) {
                    notifyGameRedPoint(true)
                }
                "24" -> if (!TextUtils.isEmpty(chatMsg.url)) {
                    AppNavigator.openGameWebView(getActivity, roomInfo, chatMsg.url, "庆典结束", 2)
                    Logger.logPrint(TAG, "庆典结束")
                }
                "1000" -> {
                    val upgradeEffectsData = chatMsg.upgradeEffectsData
                    // Both the image and the type description must be present, although only the
                    // image, level and word texts go into the animation.
                    if (upgradeEffectsData != null && upgradeEffectsData.celebration_party_image != null
                        && upgradeEffectsData.celebration_type_desc != null) {
                        val imageList = ArrayList<SvgUpdateModel>()
                        imageList.add(SvgUpdateModel("img_1", upgradeEffectsData.celebration_party_image, 0))
                        val textList = ArrayList<SvgUpdateTextModel>()
                        // Each text model names a slot in the SVGA animation, with a font size and
                        // colour, so the slot names must match the animation file.
                        textList.add(SvgUpdateTextModel("img_29", upgradeEffectsData.levelDesc, 22, "#ECB968"))
                        textList.add(SvgUpdateTextModel("img_30", upgradeEffectsData.wordDesc, 22, "#FCF2B8"))
                        val screen = SuperFlyScreen(upgradeEffectsData.rid, upgradeEffectsData.dstuid,
                            upgradeEffectsData.srcuid, "celebration_party_update5.4.2.svga", textList, imageList, 0)
                        // A null room id is passed as an empty string.
                        svg_cele_update?.start(roomId ?: "", screen)
                    }
                }
                "2000" -> {
                    val celebrationBean = chatMsg.celebrationBean
                    // Progress is updated only when the pushed bean carries a wish score.
                    if (celebrationBean != null && celebrationBean.wish_score != null) {
                        ViewUtils2.setVisible(newPartyProgressView)
                        newPartyProgressView?.setData(celebrationBean)
                    }
                }
                "3000", "20" -> {
                    // Types 3000 and 20 share the same top banner: two avatars plus a party
                    // picture, and four text slots.
                    val partyKingData = chatMsg.partyKingData
                    if (partyKingData != null) {
                        val imageList = ArrayList<SvgUpdateModel>()
                        val textList = ArrayList<SvgUpdateTextModel>()
                        imageList.add(SvgUpdateModel("img_15", partyKingData.user_head_image, 0))
                        imageList.add(SvgUpdateModel("img_16", partyKingData.anchor_head_image, 0))
                        imageList.add(SvgUpdateModel("img_31", partyKingData.party_pic_url, 0))
                        textList.add(SvgUpdateTextModel("img_27", partyKingData.anchor_nick_name, 24, "#4E3928"))
                        textList.add(SvgUpdateTextModel("img_29", partyKingData.user_nick_name, 24, "#4E3928"))
                        textList.add(SvgUpdateTextModel("img_25", partyKingData.desc, 22, "#FCF2B8"))
                        textList.add(SvgUpdateTextModel("img_33", partyKingData.celebration_topic, 22, "#FCF2B8"))
                        val screen = SuperFlyScreen(partyKingData.rid, partyKingData.anchor_uid,
                            partyKingData.user_id, "celebration_party_king5.4.2.svga", textList, imageList, 0)
                        if (getActivity != null) {
                            // startTopSvg exists only on MBLiveRoomActivity. If the cast or the
                            // call throws, the exception is caught and printed, so the message is
                            // dropped without crashing.
                            try {
                                (getActivity as MBLiveRoomActivity).startTopSvg(screen)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                "5000" -> {
                    // Party start or refresh: reloads the wish data and hides the trailer. The
                    // border shows the message's party type when openFlag is set and is hidden
                    // otherwise.
                    loadPartyData(roomInfo, newPartyProgressView, getActivity, notifyGameRedPoint)
                    ViewUtils2.setGone(partyTrailer)
                    if (chatMsg.openFlag) {
                        showPartyBorderAction(chatMsg.partyType)
                    } else {
                        showPartyBorderAction(-1)
                    }
                }
                "6000" -> {
                    // Party end for the room: hides the progress view and the border.
                    ViewUtils2.setGone(newPartyProgressView)
                    showPartyBorderAction(-1)
                }
                "21" -> if (!TextUtils.isEmpty(chatMsg.url)) {
                    // Queues the gift dialog before asking PartyDialogState to show the next one,
                    // in the same order as the welcome letter.
                    PartyDialogState.addPartyClickAction {
                        Logger.logPrint(TAG, "庆典伴手礼${chatMsg.url}")
                        AppNavigator.startGameRoomWithNextDialog(getActivity, roomInfo, chatMsg.url, "庆典伴手礼", 2, 1, false)
                    }
                    PartyDialogState.showNextWebDialog()
                    // A non-empty chat_path replaces LiveMsgHelper.pendingList; an empty or null
                    // path leaves the current list in place.
                    if (chatMsg.chat_path != null && !chatMsg.chat_path.isEmpty()) {
                        LiveMsgHelper.pendingList = chatMsg.chat_path
                    }
                }
                "22" -> mBroadcastAnimManager?.showBroadcast(chatMsg)
                "32" -> {
                    val partyLiveData = chatMsg.partyLiveData
                    // Stricter than the dress-up path: the activity must also not be destroyed
                    // before video plays.
                    if (partyLiveData?.streamRes != null && getActivity != null
                        && !getActivity.isFinishing && !getActivity.isDestroyed) {
                        playVideo(partyLiveData.streamRes)
                    }
                }
                "31", "33", "34", "35", "36" -> {
                    // All five types only show the message's toast text, and only when it is
                    // non-null.
                    val toast = chatMsg.toast
                    if (toast != null) {
                        ToastUtils3.showToast(toast)
                    }
                }
            }
        }
    }

    /**
     * 显示第一层动画
     */
    private fun showPartyBorderAction(partyType: Int){
        // Maps the server party type to a border code: 1 or 2 become 1, 3 becomes 2, 4 or 5 become
        // 3, and anything else stays -1. For example, type 4 sends 3, which showPartyBorder
        // handles with its third zip, while type 0 sends -1, which stops the border.
        var parType = -1
        when(partyType){
            1, 2 -> {
                parType = 1
            }
            3 -> parType = 2
            4, 5 -> parType = 3
        }
        val bundle = Bundle()
        bundle.putInt("party_type", parType)
        // The border is not drawn here; the code is broadcast as the "action_show_border" event
        // with the value under "party_type".
        EventManager.getInstance().sendActionWithBundle("action_show_border", bundle)
    }

    private fun loadBorderAnimation(borderView: FrameImageView?, zipUrl: String, zipName: String) {
        // The zip name is passed as both the first and last argument, with the download url in
        // between.
        borderView?.loadPartyAnimation(zipName, zipUrl, zipName)
    }
}
