/*
 * Runs the in-room mini game for a live room: it embeds a game WebView beside the video in the
 * room screen, shows the invite, tips and reward dialogs, and launches the penalty-shootout game
 * page in a separate activity. The singleton keeps the inflated game view, the WebView and the
 * dialogs between calls. initUserView builds the layout, finishGameView takes it down again, and
 * onRelease destroys the WebView and cancels pending requests. currentGameMessageId is written by
 * the invite, tips and finish paths and passed into every dialog created afterwards. Each dialog
 * picks its host activity through resolveDialogContext, so it can appear over the foreground game
 * activity rather than over the room.
 */
package com.ixvavel.sixninexiu.game.shark

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.FloatWindowActivity
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RewardInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.SharkGameData
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity
import com.ixvavel.sixninexiu.game.dialog.SharkGameInviteDialog
import com.ixvavel.sixninexiu.game.dialog.SharkGameRewardDialog
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.runOnBackground
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView
import com.opensource.svgaplayer.SVGAImageView

import app.net2.JsonResponseHandler
import app.net2.HttpClient
import app.event.EventManager
import app.topic.api.CallManager
import app.util.GlideImageLoader
import app.util.DomainConfigManager
import app.util.ScreenUtil2
import app.util.SvgSafeExecutor
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.util.Logger
import app.util.AppUtils
import app.util.ForegroundActivityTracker
import app.util.PartyDialogState
import app.util.PlayerController
import app.util.ApiUrls
import app.util.RoomHistory
import app.diagnosis.XuanWuTimerManager
import app.core.AppGlobals

import org.json.JSONObject

/**
 * 直播间小游戏管理器
 * 负责管理直播间游戏相关逻辑，包括游戏邀请、游戏显示、奖励处理等
 */
class SharkGameManager {

    companion object {
        const val TAG = "SharkGameManager"
        /**
         * Title passed to every startGameRoomActivity call for the penalty-shootout page.
         */
        private const val POINT_BATTLE_GAME_NAME = "点球大战"

        /**
         * One shared instance, created on first access under a lock, so all callers see the same
         * views, dialogs and message id.
         */
        val INSTANCE: SharkGameManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SharkGameManager()
        }
    }

    // 游戏根视图
    private var gameRootView: View? = null

    // 其他UI组件
    private var frameGameLive: ConstraintLayout? = null
    /**
     * Holds the game WebView. initUserView sizes it and hides it again in finishGameView.
     */
    private var frameGameContainer: FrameLayout? = null
    /**
     * Shows the playing user's avatar, name and mic icon.
     */
    private var frameGameUser: ConstraintLayout? = null
    private var mView: View? = null
    /**
     * Filled by initUserView. Until then setMicStatus does nothing because of the null-safe call.
     */
    private var micStatusIv: ImageView? = null

    // 游戏状态
    var gameIsShowing: Boolean = false
    /**
     * Cleared by initUserView and onRelease.
     */
    var gameInviteId: String = ""

    /**
     * The property already produces a JVM setter named setGameInviteId(String), so this explicit
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("setGameInviteIdValue")
    fun setGameInviteId(gameInviteId: String) {
        this.gameInviteId = gameInviteId
    }
    /**
     * Starts at 778. The invite methods overwrite it with their messageId, and the point-battle
     * finish and replay paths set it to 779. It is read when reward and tips dialogs are built.
     */
    var currentGameMessageId: Int = 778

    /**
     * Each field holds only the latest dialog of its kind. Before a new invite or tips dialog is
     * created, the old one is dismissed through dismissTransientDialogs.
     */
    private var gameInviteDialog: SharkGameInviteDialog? = null
    private var gameTipsDialog: SharkGameInviteDialog? = null
    private var gameRewardDialog: SharkGameRewardDialog? = null
    private var mWebView: BannerWebView? = null

    /**
     * Accepts null and dialogs that are already hidden, so callers can dismiss without checking
     * first.
     */
    private fun dismissDialog(dialog: Dialog?) {
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    /**
     * Closes only the invite and tips dialogs. A reward dialog stays open, so its dismiss callback
     * (for example the replay prompt) still fires.
     */
    private fun dismissTransientDialogs() {
        dismissDialog(gameInviteDialog)
        dismissDialog(gameTipsDialog)
    }

    /**
     * Unwraps an optional "msgbody" level, then reads "body". For
     * {"msgbody":{"body":{"game_info":{"a":1}}}} it returns {"a":1}. For {"body":{"a":1}} it
     * returns the whole body. For {"body":{}}, a missing body, or text that is not JSON, it
     * returns null.
     */
    private fun extractPointBattleGameInfoJson(chatJson: String?): String? {
        if (chatJson.isNullOrEmpty()) {
            return null
        }
        return try {
            val root = JSONObject(chatJson)
            val body = root.optJSONObject("msgbody") ?: root
            val payload = body.optJSONObject("body")
            when {
                payload?.optJSONObject("game_info") != null -> payload.optJSONObject("game_info")?.toString()
                payload != null && payload.length() > 0 -> payload.toString()
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Looks for the URL in this order: body.game_info.shake_url, then body.shake_url in the chat
     * JSON, then gameData.game_info.shake_url, then gameData.shake_url. optString yields "" for a
     * missing key, so the emptiness checks also skip absent keys. A parse error falls through to
     * gameData.
     */
    private fun extractPointBattleShakeUrl(chatJson: String?, gameData: SharkGameData?): String? {
        if (!chatJson.isNullOrEmpty()) {
            try {
                val root = JSONObject(chatJson)
                val body = root.optJSONObject("msgbody") ?: root
                val payload = body.optJSONObject("body")
                val gameInfo = payload?.optJSONObject("game_info")
                val shakeUrlFromGameInfo = gameInfo?.optString("shake_url")
                if (!shakeUrlFromGameInfo.isNullOrEmpty()) {
                    return shakeUrlFromGameInfo
                }
                val shakeUrlFromBody = payload?.optString("shake_url")
                if (!shakeUrlFromBody.isNullOrEmpty()) {
                    return shakeUrlFromBody
                }
            } catch (_: Exception) {
            }
        }
        // The game_info URL wins only when it is non-empty. Otherwise the top-level value is
        // returned as is, which may itself be null or empty.
        return gameData?.game_info?.shake_url?.takeIf { it.isNotEmpty() }
            ?: gameData?.shake_url
    }

    /**
     * Message 779 always qualifies. Message 778 qualifies only when its URL contains
     * "penaltyKick". Any other id returns false.
     */
    private fun isPointBattleChatMessage(chatMsg: ChatMessage, shakeUrl: String): Boolean {
        if (chatMsg.msgId == 779) {
            return true
        }
        return chatMsg.msgId == 778 && shakeUrl.contains("penaltyKick")
    }

    /**
     * A dialog needs a live activity window, so a finishing or destroyed activity is rejected
     * along with null.
     */
    private fun isUsableDialogContext(activity: FragmentActivity?): Boolean {
        if (activity == null || activity.isFinishing) {
            return false
        }
        return !activity.isDestroyed
    }

    /**
     * Resolution order: the given context, but only when the foreground is not preferred and the
     * context is usable; then a usable foreground LiveRoomGamesActivity; then any usable
     * foreground FragmentActivity; finally the given context if usable. Returns null when none
     * qualifies, and the callers then create no dialog.
     */
    private fun resolveDialogContext(
        context: FragmentActivity?,
        preferForegroundActivity: Boolean = true
    ): FragmentActivity? {
        val foregroundActivity = ForegroundActivityTracker.getInstance().foregroundActivity
        if (!preferForegroundActivity && isUsableDialogContext(context)) {
            return context
        }
        // This check is subsumed by the general FragmentActivity check below. It names the game
        // activity explicitly as the first foreground choice.
        if (foregroundActivity is LiveRoomGamesActivity && isUsableDialogContext(foregroundActivity)) {
            return foregroundActivity
        }
        if (foregroundActivity is FragmentActivity && isUsableDialogContext(foregroundActivity)) {
            return foregroundActivity
        }
        return context?.takeIf { isUsableDialogContext(it) }
    }

    /**
     * Returns true when the dialog should stay on the caller's live-room activity. Callers pass
     * the negation as preferForegroundActivity. An exit prompt never stays on the room. A
     * non-empty tip, game type "7", or game type "6" for the game's anchor does.
     */
    private fun shouldUseLiveRoomContext(
        roomInfo: RoomInfo?,
        gameType: String,
        tips: String,
        isExit: Boolean
    ): Boolean {
        if (isExit) {
            return false
        }
        if (tips.isNotEmpty()) {
            return true
        }
        if (gameType == "7") {
            return true
        }
        return gameType == "6" && isPlayGameAnchor(roomInfo)
    }

    /**
     * 显示购买窗口
     */
    private fun showBuyWindow(
        context: Context,
        jsonObject: JSONObject,
        rid: Int,
        callback: () -> Unit
    ) {
        // Always toasts first. The callback runs only on the diff-recharge path, when that dialog
        // is dismissed. The plain recharge path never calls it.
        ToastUtils3.show(context.getString(R.string.yue_not_enough))
        val data = jsonObject.optJSONObject("data") ?: run {
            ZhiFuFastCDialog.showRecharge(context)
            return
        }
        // optLong yields 0 when "diffMoney" is absent.
        val diffMoney = data.optLong("diffMoney")
        ZhiFuFastCDialog.showRechargeWithDiff(context, rid, diffMoney, object : ZhiFuFastCDialog.DismissCallback {
            override fun ondismissCallback() {
                callback()
            }
        })
    }

    /**
     * 替换或追加 dstuid 参数，保留 # 之后的片段
     */
    fun appendDstUidToUrl(url: String?, dstUid: String?): String? {
        if (url.isNullOrEmpty() || dstUid.isNullOrEmpty()) {
            return url
        }

        // The first "#" splits off the fragment, so it is re-appended after the query and never
        // parsed as a parameter.
        val fragmentIndex = url.indexOf("#")
        val fragment: String
        val baseUrl: String
        if (fragmentIndex >= 0) {
            baseUrl = url.substring(0, fragmentIndex)
            fragment = url.substring(fragmentIndex)
        } else {
            baseUrl = url
            fragment = ""
        }

        val queryIndex = baseUrl.indexOf("?")
        if (queryIndex < 0) {
            return "$baseUrl?dstuid=$dstUid$fragment"
        }

        val path = baseUrl.substring(0, queryIndex)
        val query = baseUrl.substring(queryIndex + 1)
        val rebuiltParts = StringBuilder()
        var replaced = false
        // Empty segments are dropped, so "a?&x=1" rebuilds as "x=1". Every segment equal to
        // "dstuid" or starting with "dstuid=" is replaced, so duplicates all take the new value.
        // "dstuidx=1" is left untouched.
        query.split("&").forEach { segment ->
            if (segment.isEmpty()) {
                return@forEach
            }
            val normalizedSegment = if (segment == "dstuid" || segment.startsWith("dstuid=")) {
                replaced = true
                "dstuid=$dstUid"
            } else {
                segment
            }
            if (rebuiltParts.isNotEmpty()) {
                rebuiltParts.append("&")
            }
            rebuiltParts.append(normalizedSegment)
        }

        // When no dstuid was present, it is appended, so "a?" becomes "a?dstuid=9".
        if (!replaced) {
            if (rebuiltParts.isNotEmpty()) {
                rebuiltParts.append("&")
            }
            rebuiltParts.append("dstuid=").append(dstUid)
        }

        return "$path?$rebuiltParts$fragment"
    }

    /**
     * 关闭所有弹框
     */
    fun dismissAllDialog() {
        dismissTransientDialogs()
        dismissDialog(gameRewardDialog)
    }

    /**
     * 关闭游戏邀请弹框
     */
    fun dismissGameInviteDialog() {
        dismissTransientDialogs()
    }

    /**
     * 结束游戏视图显示
     */
    fun finishGameView(mContext: FragmentActivity?, videoType: Int, fillType: Int) {
        // Dialogs are closed before the views are hidden, so no dialog stays open over a torn-down
        // game.
        dismissAllDialog()
        gameIsShowing = false

        gameRootView?.let {
            setVisibleOrHidden(it, false)
        }
        // Only a room activity gets its video layout restored. For any other activity, the game
        // root view stays attached to whatever parent it has.
        if (mContext is MBLiveRoomActivity) {
            Logger.logDebugTagged("SharkGameManager", "finishGameView")
            mContext.mVideoParentView?.setBackgroundColor(Color.TRANSPARENT)
            mContext.mVideoParentView?.removeView(gameRootView)

            // Undoes initUserView: the video goes back to full width and to the room's own ratio,
            // type and fill mode, which the caller supplies.
            mContext.videoLinear?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mContext.resetRadio(mContext.roomType)
            mContext.setVideoType(videoType)
            mContext.setFillType(fillType)
            // The video mode is not switched while the floating window is showing.
            if (!ZalvoTiaApplication.getInstance().isFloatShowing) {
                mContext.switchVideoMode(mContext.roomType == 6, false)
            }
            mContext.setVideoParams(RoomHistory.counterL)
        }

        // The three frames are hidden whatever the activity type, so a later initUserView must
        // show them again.
        frameGameContainer?.let { setVisibleOrHidden(it, false) }
        frameGameUser?.let { setVisibleOrHidden(it, false) }
        frameGameLive?.let { setVisibleOrHidden(it, false) }
    }

    /**
     * Acts only for the user playing the game. Sets message id 779 so the dialogs that follow
     * carry it. subType 1 shows the reward first and the replay prompt after it is dismissed, or
     * the prompt alone when there is no reward. subType 2 shows only the prompt. Other values do
     * nothing.
     */
    fun handlePointBattleFinish(
        context: FragmentActivity?,
        roomInfo: RoomInfo?,
        subType: Int,
        rewardInfo: RewardInfo?
    ) {
        if (context == null || roomInfo == null || !isPlayGameUser(roomInfo)) {
            return
        }

        currentGameMessageId = 779
        when (subType) {
            1 -> {
                if (rewardInfo != null) {
                    showGameRewardDialog(context, rewardInfo) {
                        showPointBattleReplayDialog(context, roomInfo)
                    }
                } else {
                    showPointBattleReplayDialog(context, roomInfo)
                }
            }
            2 -> {
                showPointBattleReplayDialog(context, roomInfo)
            }
        }
    }

    /**
     * 初始化用户视图
     */
    fun initUserView(context: FragmentActivity?, roomInfo: RoomInfo) {
        // Clears the invite id on every call, including calls with a null context or no shakeGm.
        gameInviteId = ""
        context?.let { fragmentActivity ->
            gameRootView = gameRootView ?: LayoutInflater.from(fragmentActivity).inflate(R.layout.view_live_game, null)

            // 初始化视图引用
            mView = gameRootView?.findViewById(R.id.view_live_game_bg)
            // The view lookups run on every call, but the root is inflated once and reused, so
            // they resolve to the same children each time.
            frameGameLive = gameRootView?.findViewById(R.id.frame_game_live)
            frameGameContainer = gameRootView?.findViewById(R.id.frame_game_container)
            frameGameUser = gameRootView?.findViewById(R.id.frame_game_user)

            val headIv = gameRootView?.findViewById<ImageView>(R.id.iv_live_game_user_head)
            val userNameTv = gameRootView?.findViewById<TextView>(R.id.tv_live_game_user_name)
            val anchorNameTv = gameRootView?.findViewById<TextView>(R.id.tv_live_game_anchor_name)
            micStatusIv = gameRootView?.findViewById(R.id.iv_live_game_mic_status)

            // Everything below runs only while the room has an active game.
            val shakeGm = roomInfo.shakeGm
            if (shakeGm != null) {
                // 初始化WebView
                mWebView?.let { oldWebView ->
                    (oldWebView.parent as? ViewGroup)?.removeView(oldWebView)
                    oldWebView.destroy()
                }
                // Any previous WebView is detached and destroyed before a new one is made, so only
                // one game page is live at a time.
                mWebView = BannerWebView(fragmentActivity, roomInfo)
                frameGameContainer?.removeAllViews()
                Logger.logDebugTagged("SharkGameManager","gameViewLiveData")
                // A freshly created WebView has no parent. This guard matters only if construction
                // attaches it somewhere.
                if (mWebView?.parent != null) {
                    (mWebView?.parent as ViewGroup).removeView(mWebView)
                }
                // The root is reused across calls and may still sit in an earlier parent. Android
                // rejects adding a child that already has a parent, so it is detached first.
                if (gameRootView?.parent != null) {
                    (gameRootView?.parent as ViewGroup).removeView(gameRootView)
                }
                gameRootView?.let { setVisibleOrHidden(it, true) }

                // The root is added only to a room activity. Ratio, video type and fill are
                // zeroed, and video mode is switched off, to make room for the game panel.
                if (fragmentActivity is MBLiveRoomActivity) {
                    fragmentActivity.mVideoParentView?.setBackgroundColor(Color.BLACK)
                    gameRootView?.let {
                        fragmentActivity.mVideoParentView?.addView(it)
                    }

                    fragmentActivity.resetRadio(0)
                    fragmentActivity.setVideoType(0)
                    fragmentActivity.setFillType(0)
                    fragmentActivity.switchVideoMode(false, false)
                    // 等待frameGameLive布局完成后再设置宽度
                    frameGameLive?.post {
                        frameGameLive?.let { container ->
                            fragmentActivity.videoLinear?.layoutParams?.width = container.width
                            val tb = fragmentActivity.resources.getDimension(R.dimen.mb_live_video_margin_top)
                            PlayerController.getInstance().getMainVideoView()?.apply {
                                layoutParams = LinearLayout.LayoutParams(container.width, container.height, 1f)
                                y = tb
                            }
                            fragmentActivity.setVideoParams(0)
                        }
                    }
                }

                frameGameContainer?.let { setVisibleOrHidden(it, true) }
                frameGameUser?.let { setVisibleOrHidden(it, true) }
                frameGameLive?.let { setVisibleOrHidden(it, true) }

                // The WebView fills the container and is centred in it.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                frameGameContainer?.addView(mWebView, params)

                // 设置游戏URL
                shakeGm.game_info?.let { gameInfo ->
                    if (TextUtils.isEmpty(gameInfo.shake_url)) {
                        // Fallback when game_info has no shake_url. The page is addressed by the
                        // game's gmId and rid. When game_info itself is null, no URL is loaded.
                        mWebView?.loadUrl("https://www.live-platform.example/mobilegame/game/shark?gmId=${roomInfo.shakeGm?.gmId}&rid=${roomInfo.shakeGm?.rid}")
                    } else {
                        mWebView?.loadUrl(gameInfo.shake_url)
                    }
                }

                // 设置主播名称
                anchorNameTv?.text = roomInfo.nickname.truncateWithDots(4)

                // 调整容器大小
                frameGameContainer?.let { container ->
                    val screenWidth = ScreenUtil2.getScreenWidth(fragmentActivity).toFloat()
                    // The container is three quarters of the screen width tall, and its width
                    // follows the game's aspect ratio, capped at 70% of the screen width. Example:
                    // screen 1080 gives height 810 and cap 756. A 9x16 game gives width 455. A
                    // 16x9 game gives 1440, so the container is capped at 756.
                    val maxWidth = screenWidth * 0.7f
                    val screenHeight = screenWidth * 3f / 4f
                    val width = shakeGm.width * 1.0 / shakeGm.height * 1.0 * screenHeight
                    if (width < maxWidth) {
                        container.layoutParams.width = width.toInt()
                    } else {
                        container.layoutParams.width = maxWidth.toInt()
                    }
                    // The WebView keeps the uncapped width, so with the 16x9 example it is 1440
                    // wide inside a 756-wide container.
                    mWebView?.layoutParams?.width = width.toInt()
                    mWebView?.layoutParams?.height = screenHeight.toInt()
                }

                // 设置用户信息
                roomInfo.shakeGm?.user_info?.let { userInfo ->
                    userNameTv?.text = userInfo.name.truncateWithDots(4)
                    // The avatar is loaded as a circle into the head view.
                    fragmentActivity.let {
                        GlideImageLoader.loadCircleImg(it, userInfo.head, headIv)
                    }
                }

                // 设置麦克风状态
                setMicStatus(shakeGm.user_mic)
            }
        }
    }

    /**
     * 判断是否为游戏主播
     */
    fun isPlayGameAnchor(roomInfo: RoomInfo?): Boolean {
        // True only when a game exists, a user is logged in, and the game's anchor_id matches that
        // user's uid.
        val user = AppGlobals.currentUser
        return roomInfo?.shakeGm != null && user != null &&
                roomInfo.shakeGm?.anchor_id?.toLong() == user.uid
    }

    /**
     * 判断是否为游戏用户
     */
    fun isPlayGameUser(roomInfo: RoomInfo?): Boolean {
        // Matches the current user against either the game's user_info.uid or its user_id. Either
        // match makes the user the player.
        val user = AppGlobals.currentUser
        if (roomInfo?.shakeGm != null && user != null &&
                roomInfo.shakeGm?.user_info?.uid?.toLong() == user.uid) {
            return true
        }
        return roomInfo?.shakeGm?.user_id?.toLong() == AppGlobals.currentUser?.uid
    }

    /**
     * 配置变化时重新初始化视图
     */
    fun onConfigChanged(mContext: FragmentActivity, roomInfo: RoomInfo) {
        // Rebuilds the game view for the new configuration by tearing it down with the room's own
        // video settings and then initialising it again. Any exception from either step is caught
        // here and not passed on.
        try {
            finishGameView(mContext, roomInfo.videoType, roomInfo.fillType)
            initUserView(mContext, roomInfo)
        } catch (e: Exception) {
        }
    }

    /**
     * 释放资源
     */
    fun onRelease() {
        // Any pending requests registered under this class, such as reInvite's gift call, are
        // cancelled first, so their callbacks do not run after release.
        Logger.logDebugTagged("SharkGameManager", "onRelease")
        CallManager.getInstance().cancelByClass(SharkGameManager::class.java)
        dismissAllDialog()
        gameInviteDialog = null
        gameTipsDialog = null
        gameRewardDialog = null
        // The WebView is detached before destroy and the reference is dropped. The root view is
        // only detached, so the next initUserView reuses it.
        mWebView?.let { oldWebView ->
            (oldWebView.parent as? ViewGroup)?.removeView(oldWebView)
            oldWebView.destroy()
        }
        mWebView = null
        gameInviteId = ""
        if (gameRootView?.parent != null) {
            (gameRootView?.parent as ViewGroup).removeView(gameRootView)
        }
    }

    /**
     * Returns true only when it starts the game activity. It stops when any argument is null or
     * when the current user's is_anchor is 0. It also stops when no shake URL is found or the
     * message is not a point-battle one.
     */
    fun openPointBattleGameWeb(
        context: FragmentActivity?,
        roomInfo: RoomInfo?,
        chatMsg: ChatMessage?
    ): Boolean {
        if (context == null || roomInfo == null || chatMsg == null) {
            return false
        }
        if (AppGlobals.currentUser?.is_anchor == 0) {
            return false
        }

        var shakeUrl = extractPointBattleShakeUrl(chatMsg.jsonStr, chatMsg.sharkGameData)
        if (shakeUrl == null || !isPointBattleChatMessage(chatMsg, shakeUrl)) {
            return false
        }

        // Type "7" launches with an empty result JSON and a dstuid taken from the message's
        // anchor_id. Other types need game info from the chat JSON or the launch is abandoned.
        val resultJson = if (chatMsg.type == "7") {
            ""
        } else {
            extractPointBattleGameInfoJson(chatMsg.jsonStr) ?: return false
        }
        if (chatMsg.type == "7") {
            shakeUrl = appendDstUidToUrl(shakeUrl, chatMsg.sharkGameData?.anchor_id)
        }

        AppUtils.startGameRoomActivity(
            context,
            roomInfo,
            shakeUrl,
            POINT_BATTLE_GAME_NAME,
            1,
            true,
            resultJson,
            null
        )
        return true
    }

    /**
     * Reopens the game for a replay. If a usable game activity is already in front, that activity
     * is finished and a new one is started, instead of stacking a second copy.
     */
    fun openPointBattleReplayWeb(context: FragmentActivity?, roomInfo: RoomInfo?): Boolean {
        if (context == null || roomInfo == null) {
            return false
        }
        val foregroundActivity = ForegroundActivityTracker.getInstance().foregroundActivity
        if (foregroundActivity is LiveRoomGamesActivity && isUsableDialogContext(foregroundActivity)) {
            // Here game_info's shake_url wins whenever it is non-null, even if it is empty. The
            // empty result is then rejected below, without falling back to the top-level URL.
            val shakeUrl = if (roomInfo.shakeGm?.game_info != null && roomInfo.shakeGm?.game_info?.shake_url != null) {
                roomInfo.shakeGm?.game_info?.shake_url
            } else {
                roomInfo.shakeGm?.shake_url
            }
            if (shakeUrl.isNullOrEmpty()) {
                return false
            }

            // The relaunch is posted 150 ms after the finish call, so the new game activity starts
            // after the old one has begun closing.
            foregroundActivity.finishWithoutIntercept()
            SvgSafeExecutor.postDelayed({
                AppUtils.startGameRoomActivity(
                    context,
                    roomInfo,
                    shakeUrl,
                    POINT_BATTLE_GAME_NAME,
                    1,
                    true,
                    "",
                    null
                )
            }, 150L)
            return true
        }
        // Outside the game activity, the replay is refused while a party invite is pending or
        // another dialog is busy.
        if (PartyDialogState.isPartyPending() || PartyDialogState.isDialogBusy()) {
            return false
        }

        val shakeUrl = roomInfo.shakeGm?.game_info?.shake_url ?: roomInfo.shakeGm?.shake_url
        if (shakeUrl.isNullOrEmpty()) {
            return false
        }

        AppUtils.startGameRoomActivity(
            context,
            roomInfo,
            shakeUrl,
            POINT_BATTLE_GAME_NAME,
            1,
            true,
            "",
            null
        )
        return true
    }

    /**
     * Sends one fixed gift to dstUid in room rid through the gift API. The callback runs only on
     * status 200, or after the recharge dialog closes when the balance is short. isrunway is 1
     * only while the crash-report flag is on.
     */
    fun reInvite(
        context: Context,
        dstUid: String,
        rid: Int,
        callback: () -> Unit
    ) {
        val params = NSRequestParams().apply {
            put("dstuid", dstUid)
            put("rid", rid)
            put("gid", "2002216")
            put("isstock", 2)
            put("count", 1)
            put("source", "正常直播间送礼")
            put("isrunway", if (ZalvoTiaApplication.isCrashReportOn) 1 else 0)
        }

        // The indexing call goes through HttpClient's get operator with URL, params and handler,
        // and returns a call object.
        val call = HttpClient.getInstance()[ApiUrls.SEND_GIFT, params, object : JsonResponseHandler<BaseResultInfo?>() {
            override fun onSuccess(statusCode: Int, responseString: String?, msg: String?, response: BaseResultInfo?) {
                try {
                    // A null body is treated as a failure. A body that fails JSON parsing on
                    // status 4202 is caught below and also reported as a failure.
                    if (responseString == null) {
                        ToastUtils2.showLong("送礼失败")
                    } else {
                        when (statusCode) {
                            200 -> {
                                XuanWuTimerManager.getInstance().enableSendGift(true)
                                EventManager.getInstance().sendAction("action_live_room_send_gift")
                                callback()
                            }
                            // 余额不足
                            4202 -> {
                                showBuyWindow(context, JSONObject(responseString), rid, callback)
                            }
                            9004 -> AppUtils.exitActivity(context)
                            else -> ToastUtils2.showLong(msg)
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils2.showLong("送礼失败")
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        }]

        // Registering under this class lets onRelease cancel the request.
        CallManager.getInstance().addByClass(SharkGameManager::class.java, call)
    }

    /**
     * 刷新邀请状态
     */
    fun refreshInviteStatus(context: FragmentActivity?,
                            roomInfo: RoomInfo,
                            gameType: String,
                            subType: Int,
                            messageId: Int) {
        // Same as showGameInviteDialog, but also passes subType into the dialog.
        currentGameMessageId = messageId
        dismissTransientDialogs()
        val dialogContext = resolveDialogContext(
            context = context,
            preferForegroundActivity = !shouldUseLiveRoomContext(roomInfo, gameType, "", false)
        )
        gameInviteDialog = dialogContext?.let {
            SharkGameInviteDialog(
                mContext = it,
                roomInfo = roomInfo,
                gameType = gameType,
                showTips = "",
                isExit = false,
                subType = subType,
                messageId = messageId
            )
        }
        gameInviteDialog?.show()
    }

    /**
     * 设置麦克风状态
     */
    fun setMicStatus(micStatus: Int?) {
        // Status 2 shows the muted icon. Every other value, including null, shows the normal one.
        micStatusIv?.setImageResource(
            if (micStatus == 2) R.drawable.ic_little_game_voice_mute
            else R.drawable.ic_little_game_voice_normal
        )
    }

    /**
     * 显示游戏邀请弹框
     */
    fun showGameInviteDialog(context: FragmentActivity?,
                             roomInfo: RoomInfo,
                             gameType: String,
                             messageId: Int) {
        // The message id is stored before the dialog is built, so later reward and tips dialogs
        // carry it too.
        currentGameMessageId = messageId
        dismissTransientDialogs()

        val dialogContext = resolveDialogContext(
            context = context,
            preferForegroundActivity = !shouldUseLiveRoomContext(roomInfo, gameType, "", false)
        )
        // With an empty tip and no exit, the dialog stays on the live room only for type "7", or
        // for type "6" when the user is the anchor. Otherwise the foreground activity is
        // preferred.
        gameInviteDialog = dialogContext?.let { SharkGameInviteDialog(it, roomInfo, gameType, "", false, messageId = messageId) }
        gameInviteDialog?.show()
    }

    /**
     * 显示游戏奖励弹框
     */
    fun showGameRewardDialog(context: FragmentActivity?,
                             rewardInfo: RewardInfo?,
                             dismissCallBack: (() -> Unit)? = null) {

        // The given activity is used whenever it is still alive. Only a dead or null one falls
        // back to resolveDialogContext, which then prefers the foreground activity.
        var dialogContext = context
        if (dialogContext == null || dialogContext.isFinishing || dialogContext.isDestroyed) {
            dialogContext = resolveDialogContext(context)
        }

        gameRewardDialog = dialogContext?.let {
            SharkGameRewardDialog(
                mContext = it,
                rewardInfo = rewardInfo,
                messageId = currentGameMessageId
            )
        }
        gameRewardDialog?.show()
        // The listener is attached after show. dismissCallBack runs on any dismissal, whether by
        // the user or by dismissAllDialog.
        gameRewardDialog?.setOnDismissListener {
            dismissCallBack?.invoke()
        }
    }

    /**
     * 显示游戏提示弹框
     */
    fun showGameTipsDialog(context: FragmentActivity?,
                           tips: String,
                           isExit: Boolean,
                           confirmCallBack: ((Int) -> Unit)? = null) {
        // Passes no room and an empty game type, so only tips and isExit decide which activity
        // hosts the dialog.
        showGameTipsDialog(context, null, "", tips, isExit, confirmCallBack)
    }

    fun showPointBattleReplayDialog(context: FragmentActivity?, roomInfo: RoomInfo?) {
        if (context == null || roomInfo == null || !isPlayGameUser(roomInfo)) {
            return
        }

        // Only the playing user is asked. A confirm value of 1 starts the replay, and any other
        // value does nothing.
        currentGameMessageId = 779
        showGameTipsDialog(
            context = context,
            roomInfo = roomInfo,
            gameType = "7",
            tips = "是否再次体验",
            isExit = false
        ) { confirm ->
            if (confirm == 1) {
                openPointBattleReplayWeb(context, roomInfo)
            }
        }
    }

    fun showGameTipsDialog(context: FragmentActivity?,
                           roomInfo: RoomInfo?,
                           gameType: String,
                           tips: String,
                           isExit: Boolean,
                           confirmCallBack: ((Int) -> Unit)? = null) {
        // The tips dialog replaces any open invite or tips dialog, because both share the same
        // dismissal path.
        dismissTransientDialogs()
        val dialogContext = resolveDialogContext(
            context = context,
            preferForegroundActivity = !shouldUseLiveRoomContext(roomInfo, gameType, tips, isExit)
        )
        gameTipsDialog = dialogContext?.let {
            SharkGameInviteDialog(
                mContext = it,
                roomInfo = roomInfo,
                gameType = gameType,
                showTips = tips,
                isExit = isExit,
                messageId = currentGameMessageId
            )
        }
        // The callback is set before show, so a confirm tapped right away still reaches it.
        gameTipsDialog?.setConfirmCallBack(confirmCallBack)
        gameTipsDialog?.show()
    }

    /**
     * 开始鲨鱼游戏
     */
    fun startSharkGame(activity: FragmentActivity, roomInfo: RoomInfo) {
        try {
            // Posted to the main thread. The room's main audio is muted, and then a
            // floating-window activity hosts the game fragment with the room passed in the bundle.
            // The try covers only the posting, not the posted block.
            SvgSafeExecutor.postToMain {
                PlayerController.getInstance().setMainVolume(0f)
                val bundle = Bundle()
                bundle.putSerializable("roomInfo", roomInfo)
                FloatWindowActivity.start(activity, bundle, SharkGameFragment::class.java)
            }
        } catch (e: Exception) {
            Logger.logPrint("SharkGameManager", "e->${e.message}")
        }
    }

    /**
     * 开始麦克风动画
     */
    fun startMicSvg(svgaView: SVGAImageView?) {
        // The base directory is resolved through the domain config, and "littleGameMic.svga" is
        // loaded relative to it. A null entity leaves the view untouched.
        val baseDir = DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.live-platform.example/public/webImg/gameLive/")
        baseDir.downloadOrUseNetSVGA("littleGameMic.svga") { entity ->
            if (entity != null) {
                // The view is handed the loaded entity and animation starts inside the
                // runOnBackground block.
                runOnBackground({
                    svgaView?.setVideoItem(entity)
                    svgaView?.startAnimation()
                })
            }
        }
    }
}
