/*
 * Shows a third-party mini game (a SudGame) over the live room's video area and restores the
 * normal video layout when the game ends. initUserView inflates one shared game layout, configures
 * the SudGame and observes its gameViewLiveData. Each non-null view emitted there is moved into
 * the activity's video parent and given a width from the room's thirdGm data; a null emission
 * calls finishGameView, which puts back the room's own video settings. Alongside this it tracks a
 * pending invite id that a confirm dialog can cancel on the server, and it owns the game-list
 * dialog. onRelease cancels in-flight requests and drops every cached view so the next init starts
 * fresh.
 */
package com.ixvavel.sixninexiu.game

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.game.dialog.LittleGameDialog
import com.ixvavel.sixninexiu.view.runOnMainThread
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.opensource.svgaplayer.SVGAImageView

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.Logger
import app.util.RoomHistory
import app.util.ScreenUtil
import app.util.PlayerController

import sud.game.SudGame

import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel

/**
 * Shared through the lazy INSTANCE in the companion object, so the cached views, gameIsShowing and
 * gameInviteId are shared by every caller; onRelease resets them.
 */
class LittleGameManager {
    /**
     * 游戏框
     */
    private var gameRootView: View? = null
    /**
     * Looked up inside gameRootView by initUserView and cleared by onRelease.
     */
    private var mView: View? = null
    private var frameGameLive: ConstraintLayout? = null

    /**
     * 游戏显示框
     */
    private var frameGameContainer: FrameLayout? = null
    /**
     * Shown together with frameGameContainer and frameGameLive when a game view arrives, and
     * hidden with them in finishGameView.
     */
    private var frameGameUser: ConstraintLayout? = null

    /**
     * 是否显示游戏
     */
    var gameIsShowing: Boolean = false

    /**
     * 游戏弹出框
     */
    private var littleGameDialog: LittleGameDialog? = null

    /**
     * 游戏邀请ID
     */
    var gameInviteId = ""

    /**
     * The var gameInviteId already produces a JVM setter setGameInviteId(String); renaming this
     * function for the JVM avoids a clash between the two signatures.
     */
    @JvmName("setGameInviteIdValue")
    fun setGameInviteId(gameInviteId: String) {
        this.gameInviteId = gameInviteId
    }

    @JvmName("setGameIsShowingValue")
    fun setGameIsShowing(gameIsShowing: Boolean) {
        this.gameIsShowing = gameIsShowing
    }

    /**
     * 麦克风状态
     */
    private var micStatusIv: ImageView? = null

    /**
     * 游戏配置初始化
     */
    private fun gameConfig(context: Context?, gameVideModel: SudGame) {
        // With a null context the SudGame keeps its current configuration.
        context?.let {
            // Only the left and right edges of the game view rect are set here, both to 0.
            GameViewInfoModel.GameViewRectModel().let {
                it.left = 0
                it.right = 0
                gameVideModel.gameViewRect = it
            }

            // Sets volume 20, keeps the ping display and hides the settle "again" button. The
            // settle close button, lobby players and join button are marked custom.
            gameVideModel.gameConfig.apply {
                gameSoundVolume = 20
                ui.ping.hide = false
                ui.game_settle_again_btn.hide = true
                ui.game_settle_close_btn.custom = true
                ui.lobby_players.custom = true
                ui.join_btn.custom = true
            }
        }
    }

    /**
     * 游戏显示开始
     */
    fun initPlayerView(context: FragmentActivity?, gameVideModel: SudGame, viewStatus: (View?) -> Unit) {
        // A new game session starts with no pending invite.
        gameInviteId = ""
        context?.let {
            gameConfig(it, gameVideModel)
            //监听游戏画面
            gameVideModel.gameViewLiveData.removeObservers(it)
            // The previous observers were removed first, so repeated calls leave one observer.
            // gameIsShowing follows whether the emitted view is non-null, and the caller places
            // the view itself.
            gameVideModel.gameViewLiveData.observe(context, object : Observer<View?> {
                override fun onChanged(t: View?) {
                    gameIsShowing = t != null
                    viewStatus(t)
                }
            })
        }
    }

    /**
     * 游戏显示开始用户
     */
    fun initUserView(context: FragmentActivity?, gameVideModel: SudGame, roomInfo: RoomInfo) {
        gameInviteId = ""
        val tagggedName = "LittleGameManager"
        context?.let {
            gameConfig(it, gameVideModel)
            // The layout is inflated once and reused across calls until onRelease sets
            // gameRootView back to null.
            if (gameRootView == null) {
                gameRootView = LayoutInflater.from(it).inflate(R.layout.view_live_game, null)
            }

            mView = gameRootView?.findViewById(R.id.view_live_game_bg)
            frameGameLive = gameRootView?.findViewById(R.id.frame_game_live)
            frameGameContainer = gameRootView?.findViewById(R.id.frame_game_container)
            frameGameUser = gameRootView?.findViewById(R.id.frame_game_user)
            val userIv = gameRootView?.findViewById<ImageView>(R.id.mUserIv)
            val userNameTv = gameRootView?.findViewById<TextView>(R.id.mUserNameTv)
            val npNameTv = gameRootView?.findViewById<TextView>(R.id.tv_np_name)
            micStatusIv = gameRootView?.findViewById(R.id.iv_mic_status)
            //监听游戏画面
            gameVideModel.gameViewLiveData.removeObservers(it)
            // Observers are replaced on each call, so only this observer reacts to the next
            // emission.
            gameVideModel.gameViewLiveData.observe(it, object : Observer<View?> {
                override fun onChanged(t: View?) {
                    gameIsShowing = t != null
                    Logger.logPrint(tagggedName,"gameIsShowing--$gameIsShowing")
                    // The container is cleared on every emission, so it never holds more than the
                    // latest game view.
                    frameGameContainer?.removeAllViews()
                    if (t != null) {
                        Logger.logDebugTagged(tagggedName, "gameViewLiveData")
                        // A view can have only one parent, so the game view and the root layout
                        // are detached from any earlier parent before being added again.
                        if (t.parent != null) {
                            (t.parent as ViewGroup).removeView(t)
                        }

                        if (gameRootView?.parent != null) {
                            (gameRootView!!.parent as ViewGroup).removeView(gameRootView)
                        }
                        gameRootView?.let {
                            setVisibleOrHidden(it, true)
                        }

                        // Only MBLiveRoomActivity gets the game inserted into its video area;
                        // other activities only get the container visibility changes.
                        if (context is MBLiveRoomActivity) {
                            //设置背景黑色
                            val mVideoParentView = context.mVideoParentView ?: context.findViewById<FrameLayout>(R.id.ijk_videoview).also {
                                context.mVideoParentView = it
                            }
                            mVideoParentView?.setBackgroundColor(Color.BLACK)
                            mVideoParentView?.visibility = View.VISIBLE
                            gameRootView?.let {
                                mVideoParentView?.addView(it)
                            }

                            // Sets radio, video type and fill type to 0 and switches video mode
                            // with (false, false); finishGameView later restores these from the
                            // room's values.
                            context.resetRadio(0)
                            context.setVideoType(0)
                            context.setFillType(0)
                            context.switchVideoMode(false, false)
                            // Posted so it runs after layout, when frameGameLive has a measured
                            // width and height to copy onto the video views.
                            frameGameLive?.post {
                                frameGameLive?.let { group ->
                                    context.videoLinear?.layoutParams?.let {
                                        it.width = group.width
                                    }
                                    val mb_live_video_margin_top = context.resources.getDimension(R.dimen.mb_live_video_margin_top)
                                    PlayerController.getMainVideoView()?.let {
                                        // The main video view is sized to the game frame and moved
                                        // down by the margin-top dimension.
                                        val params = LinearLayout.LayoutParams(group.width, group.height, 1f)
                                        it.layoutParams = params
                                        it.y = mb_live_video_margin_top
                                    }

                                    context.setVideoParams(0)

                                }
                            }
                        }
                        frameGameContainer?.let {
                            setVisibleOrHidden(it, true)
                        }
                        frameGameUser?.let {
                            setVisibleOrHidden(it, true)
                        }
                        frameGameLive?.let {
                            setVisibleOrHidden(it, true)
                        }
                        // -1 is MATCH_PARENT in both directions, so the game view fills the
                        // container.
                        frameGameContainer?.addView(t, FrameLayout.LayoutParams(-1, -1))
                    } else {
                        // A null emission means the game view is gone, and the room's video layout
                        // is restored.
                        finishGameView(it, roomInfo.videoType, roomInfo.fillType)
                    }
                }
            })
            // The game is set up only when the room carries thirdGm data.
            roomInfo.thirdGm?.apply {
                //小游戏有这个字段显示游戏画面
                npNameTv?.text = truncateWithDots(roomInfo.nickname, 4)
                frameGameContainer?.let {
                    val screenWidth: Int = ScreenUtil.getScreenWidth(context)
                    val maxWidth = 0.7f * screenWidth
                    // Width is screenWidth * 3/4 / height * screenWidth, capped at 70% of the
                    // screen. With a 1080 screen and height 1920 this gives 810 / 1920 * 1080 ≈
                    // 455, below the 756 cap. With height 1000 it gives 874.8, so the cap of 756
                    // is used.
                    val newWidth = screenWidth.toFloat() * 3.0f / 4.0f * 1.0 / this.height * 1.0 * screenWidth
                    if (newWidth < maxWidth) {
                        it.layoutParams.width = newWidth.toInt()
                    } else {
                        it.layoutParams.width = maxWidth.toInt()
                    }
                }

                // The room id, as a string, and thirdGm.gmId are what the SudGame is started with.
                val gameId = roomInfo.rid.toString()
                val gmId: Long = roomInfo.thirdGm?.gmId!!
                gameVideModel.initGame(it, gameId,gmId)

                roomInfo.thirdGm?.userInfo?.apply {
                    userNameTv?.text = truncateWithDots(name, 4)
                    GlideImageLoader.loadCircleImg(it, head, userIv)
                }
                // The mic icon starts from thirdGm.macStat.
                setMicStatus(this.macStat)
            }
        }
    }

    /**
     * Mic status 2 shows the muted icon; any other value, null included, shows the normal icon.
     * Nothing happens before initUserView has found micStatusIv.
     */
    fun setMicStatus(micStatus:Int?){
        micStatusIv?.let {
            if ( micStatus == 2){
                it.setImageResource(R.drawable.ic_little_game_voice_mute)
            }else{
                it.setImageResource(R.drawable.ic_little_game_voice_normal)
            }
        }
    }

    /**
     * 重置游戏页面
     */
    fun onConfigChanged(mContext: FragmentActivity, gameVideModel: SudGame, roomInfo: RoomInfo) {
        // The order matters: reset the game, tear down the old layout, then rebuild with the new
        // configuration. Any exception is logged, and the game view may be left torn down.
        try {
            gameVideModel.reset()
            finishGameView(mContext, roomInfo.videoType, roomInfo.fillType)
            initUserView(mContext, gameVideModel, roomInfo)
        } catch (e: Exception) {
            Logger.logPrint(TAG, "onConfigChanged error: $e")
        }
    }

    /**
     * 退出游戏
     */
    fun finishGameView(mContext: FragmentActivity?, videoType: Int, fillType: Int) {
        // The flag is cleared before the views are hidden, whether or not a game view was
        // attached.
        gameIsShowing = false
        gameRootView?.let {
            setVisibleOrHidden(it, false)
        }
        if (mContext is MBLiveRoomActivity) {
            Logger.logDebugTagged("LittleGameManager", "finishGameView")
            mContext.mVideoParentView?.setBackgroundColor(Color.TRANSPARENT)
            mContext.mVideoParentView?.removeView(gameRootView)
            // -1 is MATCH_PARENT, which undoes the game-frame width set in initUserView.
            mContext.videoLinear?.layoutParams?.let {
                it.width = -1
            }

            mContext.resetRadio(mContext.roomType)
            mContext.setVideoType(videoType)
            mContext.setFillType(fillType)
            // Video mode is switched back only while the application's floating window is not
            // showing.
            if (!ZalvoTiaApplication.getInstance().isFloatShowing) {
                mContext.switchVideoMode(mContext.roomType == 6, false)
            }

            // Video params are rebuilt from RoomHistory.counterL, where initUserView used 0.
            mContext.setVideoParams(RoomHistory.counterL)
        }
        frameGameContainer?.let {
            setVisibleOrHidden(it, false)
        }
        frameGameUser?.let {
            setVisibleOrHidden(it, false)
        }
        frameGameLive?.let {
            setVisibleOrHidden(it, false)
        }

    }

    /**
     * 触摸点是否落在游戏显示框内
     */
    fun shouldPassEventToUnderlyingLayout(event: MotionEvent): Boolean {
        // Returns true only when the raw screen point lies inside the container. Left and top
        // edges count as inside; right and bottom edges do not. For a container at (100, 200) of
        // size 300×400, x 100..399 and y 200..599 match. With no container it returns false.
        frameGameContainer?.let { frameGameContainer ->
            val location = IntArray(2)
            frameGameContainer?.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + frameGameContainer!!.width
            val bottom = top + frameGameContainer!!.height
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            return x >= left && x < right && y >= top && y < bottom
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * 展示小游戏列表弹出框
     */
    fun showGameListDialog(context: FragmentActivity?, rid: String) {
        if (context != null) {
            // A new dialog is built when none exists or when the cached one belongs to another
            // activity.
            if (littleGameDialog == null || littleGameDialog?.context != context) {
                littleGameDialog = LittleGameDialog(context, rid)
            }
            if (littleGameDialog?.isShowing == false) {
                littleGameDialog?.show()
            }
            // The list is refreshed on every call, including when the dialog was already showing.
            littleGameDialog?.refreshData()
        }
    }

    //开始麦克风交互动画
    fun startMicSvg(svgaView: SVGAImageView?) {

        // Fetches littleGameMic.svga from the resolved resource base. When the callback gets null,
        // nothing plays. Playback is run on the main thread because it touches the view.
        downloadOrUseNetSVGA(DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.media-host.example/public/webImg/gameLive/"), "littleGameMic.svga") {
            if (it != null) {
                runOnMainThread({
                    svgaView?.setVideoItem(it)
                    svgaView?.startAnimation()
                })
            }
        }
    }

    /**
     * 释放资源
     */
    fun onRelease() {
        Logger.logDebugTagged("LittleGameManager", "onRelease")
        // Cancels requests registered under this class, such as the one from cancelInviteUser.
        LiveRoomRouter.callManager().cancelByClass(LittleGameManager::class.java)
        if (gameRootView?.parent != null) {
            (gameRootView!!.parent as ViewGroup).removeView(gameRootView)
        }
        // Nulling the cached views makes the next initUserView inflate a new layout.
        gameRootView = null
        frameGameLive = null
        frameGameContainer = null
        mView = null
        frameGameUser = null
        micStatusIv = null
        dismissGameListDialog()
        gameIsShowing = false
        gameInviteId = ""
    }

    /**
     * 消失小游戏列表弹出框
     */
    fun dismissGameListDialog() {
        if (littleGameDialog?.isShowing == true) {
            littleGameDialog?.dismiss()
        }
    }

    /**
     * 更新游戏列表弹出框
     */
    fun refreshGameList() {
        if (littleGameDialog?.isShowing == true) {
            littleGameDialog?.refreshData()
        }
    }

    companion object {
        const val TAG = "LittleGameManager"
        /**
         * Created once on first access, with creation guarded by a lock.
         */
        val INSTANCE: LittleGameManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LittleGameManager()
        }
    }

    /**
     * Returns true and shows a confirm dialog only while an invite id is pending; otherwise it
     * returns false at once. Type 1 only closes the dialog. Type 2 cancels the invite on the
     * server, clears the id and runs callBack, so a later call returns false.
     */
    fun isNeedShowCancelInviteDialog(mContext: Context, rid: String,callBack:()->Unit): Boolean {
        if (!TextUtils.isEmpty(gameInviteId)) {
            val liveCommonDialog = LiveCommonDialog(mContext).apply {
                setOnClickCallback(object : BaseDialog.OnClickCallback {

                    override fun onClickType(type: Int) {
                        if (type == 1) {
                            dismiss()
                        } else if (type == 2) {
                            dismiss()
                            cancelInviteUser(rid, gameInviteId)
                            gameInviteId = ""
                            callBack()
                        }
                    }
                })
            }
            liveCommonDialog.show()
            // The dialog is styled right after show(), with the title, message and the two button
            // texts and colours.
            liveCommonDialog.setCommonStyle1("提示", "您当前正在排队中，请确认是否取消？", "确认取消", "继续等待", R.color.color_333333, R.color.color_ff3030)
            return true
        }
        return false
    }

    /**
     * The server gets the invite id as gmId, together with rid and os 1. Both response callbacks
     * are empty, so the result does not change any state here.
     */
    private fun cancelInviteUser(rid: String, gmId: String) {
        val nsRequestParams = NSRequestParams()
        nsRequestParams.put("rid", rid)
        nsRequestParams.put("os", 1)
        nsRequestParams.put("gmId", gmId)
        val call = HttpClient.getInstance().get4("https://www.media-host.example/gm/thirdGm/cancleInvite", nsRequestParams, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            }
        })
        // Registered under this class so onRelease can cancel the call while it is still running.
        LiveRoomRouter.callManager().addByClass(LittleGameManager::class.java, call)
    }
}
