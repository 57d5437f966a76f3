/*
 * Shows a live-room mini-game prompt: an invitation, a waiting notice, a refusal/retry notice, a
 * replay offer or an exit confirmation. It picks one of seven layouts from messageId, isExit,
 * showTips, gameType and whether SharkGameManager reports the current user as the game's user or
 * anchor. initView binds the optional point-battle views, loads a remote background and calls
 * refreshStatus, which fills titles, button images and visibility and may start a countdown.
 * initEvents wires the buttons, which report 0, 1 or 2 through confirmCallBack and, for the anchor
 * on gameType "6", send an agree or refuse request. The one running countdown lives in mDisposable
 * and is released on completion, error, restart and dismiss.
 */
package com.ixvavel.sixninexiu.game.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.game.shark.SharkGameManager
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  messageId：779 时为点球大战，使用 footballGm 接口；否则使用 shakeGm 接口
 */
class SharkGameInviteDialog constructor(
    var mContext: FragmentActivity,
    var roomInfo: RoomInfo? = null,
    var gameType: String,
    var showTips: String,
    var isExit: Boolean,
    var subType: Int? = -1,
    var confirmCallBack: ((Int) -> Unit)? = null,
    var messageId: Int = 778
) : BaseDialog(mContext) {
    /**
     * Subscription of the single active countdown. startCountDown disposes any previous one before
     * storing a new one, and dismiss clears it so a tick cannot touch views after the dialog
     * closes.
     */
    private var mDisposable: Disposable? = null

    /**
     * The var property already generates a setConfirmCallBack(Function1) accessor with the same
     * JVM signature, so this explicit setter is renamed for the JVM to avoid a declaration clash.
     */
    @JvmName("setConfirmCallBackBlock")
    fun setConfirmCallBack(confirmCallBack: ((Int) -> Unit)?) {
        this.confirmCallBack = confirmCallBack
    }
    /**
     * Close icon and subtitle exist only in the point-battle layouts; in the other layouts
     * findViewById returns null and every use goes through ?. so those steps are skipped.
     */
    private var pointBattleInviteClose: ImageView? = null
    private var pointBattleInviteSubtitle: TextView? = null

    /**
     * Cancels the countdown and nulls the field, so repeated calls (complete, then dismiss) do
     * nothing the second time.
     */
    private fun disposed() {
        mDisposable?.apply {
            dispose()
            mDisposable = null
        }
    }

    /**
     * The window is only shown while the host activity is neither finishing nor destroyed, which
     * avoids attaching a dialog to an activity that is going away.
     */
    override fun show() {
        if (!mContext.isFinishing && !mContext.isDestroyed) {
            super.show()
        }
    }

    /**
     * The first matching predicate wins, so order matters. The replay and exit prompts depend only
     * on messageId, isExit and showTips and are tested first. Example: messageId 779, isExit
     * false, empty showTips, gameType "6" gives the invite layout for the anchor and the
     * user-inviting layout for the user. Any messageId other than 779 falls through to
     * dialog_shark_game_invite.
     */
    override fun getContentView(): Int {
        return when {
            shouldUsePointBattleReplayPromptLayout() -> R.layout.dialog_point_battle_replay_prompt
            shouldUsePointBattleExitPromptLayout() -> R.layout.dialog_point_battle_exit_prompt
            shouldUsePointBattleUserSelectingLayout() -> R.layout.dialog_point_battle_user_selecting
            shouldUsePointBattleInviteLayout() -> R.layout.dialog_point_battle_invite
            shouldUsePointBattleUserInvitingLayout() -> R.layout.dialog_point_battle_user_inviting
            shouldUsePointBattleUserRetryLayout() -> R.layout.dialog_point_battle_user_retry
            else -> R.layout.dialog_shark_game_invite
        }
    }

    override fun setDialogWith(): Float {
        // When AppUtils.isFlatDisplay reports true the width factor is 0.5, otherwise 1.
        return if (AppUtils.isFlatDisplay(mContext)) 0.5f else 1f
    }

    override fun setBackgroundDimAlpha(): Float {
        // No dimming behind the dialog.
        return 0f
    }

    override fun setOnBackgroundDismiss(): Boolean {
        // Outside taps never close it; only the buttons, the close icon or a finished countdown
        // do.
        return false
    }

    override fun isCenter(): Boolean = true

    override fun initView() {
        super.initView()
        pointBattleInviteSubtitle = findViewById(R.id.tvInviteSubtitle)
        pointBattleInviteClose = findViewById(R.id.ivInviteClose)
        // Both steps run after the subtitle and close views are looked up, because refreshStatus
        // writes to the subtitle.
        loadPointBattleBackground()
        refreshStatus()
    }

    override fun initEvents() {
        super.initEvents()
        // The close icon dismisses without invoking confirmCallBack.
        pointBattleInviteClose?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            dismiss()
        }
        findViewById<ImageView>(R.id.cancelTv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            // In the point-battle exit prompt, cancel only closes the dialog and reports nothing.
            if (shouldUsePointBattleExitPromptLayout()) {
                dismiss()
                return@setOnClickListener
            }
            //0:取消  1：确定
            confirmCallBack?.invoke(0)
            // For a non-exit dialog on gameType "6" where the current user is the anchor, cancel
            // also refuses the invite on the server (invite 0). The callback has already received
            // 0 by then.
            if (!isExit) {
                val anchorSelf = SharkGameManager.INSTANCE.isPlayGameAnchor(roomInfo)
                when (gameType) {
                    "6" -> {
                        if (anchorSelf) {
                            //  取消 游戏邀请
                            gameInvite(
                                roomInfo?.rid.toString(),
                                roomInfo?.shakeGm?.gmId,
                                0
                            )
                        }
                    }
                }
            }
            dismiss()
        }
        findViewById<ImageView>(R.id.inviteTv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            // In the point-battle exit prompt this button reports 0, not 1, then closes without
            // any request.
            if (shouldUsePointBattleExitPromptLayout()) {
                confirmCallBack?.invoke(0)
                dismiss()
                return@setOnClickListener
            }
            //0:取消  1：确定
            confirmCallBack?.invoke(1)
            // After reporting 1, a non-exit dialog acts on the role: the anchor on "6" accepts the
            // invite, the user on "7" invites again. Other gameType values only close the dialog.
            if (!isExit) {
                val userSelf = SharkGameManager.INSTANCE.isPlayGameUser(roomInfo)
                val anchorSelf = SharkGameManager.INSTANCE.isPlayGameAnchor(roomInfo)
                when (gameType) {
                    "6" -> {
                        if (anchorSelf) {
                            gameInvite(
                                roomInfo?.rid.toString(),
                                roomInfo?.shakeGm?.gmId,
                                1
                            )
                        }
                    }
                    "7" -> {
                        if (userSelf) {
                            //点击继续邀请
                            if (messageId == 779) {
                                // Point-battle path: the game URL comes from game_info.shake_url,
                                // falling back to shakeGm.shake_url. The anchor id is appended
                                // through appendDstUidToUrl, and the game room activity opens only
                                // when the result is non-empty.
                                roomInfo?.apply {
                                    val shakeUrl = shakeGm?.game_info?.shake_url ?: shakeGm?.shake_url
                                    val anchorUrl = SharkGameManager.INSTANCE.appendDstUidToUrl(shakeUrl, shakeGm?.anchor_id)

                                    if (!TextUtils.isEmpty(anchorUrl)) {
                                        AppUtils.startGameRoomActivity(
                                            mContext, this, anchorUrl,
                                            "点球大战", 1, true, "", null
                                        )
                                    }
                                }
                            } else {
                                // Other message ids send the shakeGm payload as "gameData" on the
                                // "action_shark_game_invite" event instead of opening a screen
                                // here.
                                val bundle = Bundle()
                                bundle.putSerializable("gameData", roomInfo?.shakeGm)
                                EventManager.getInstance().sendActionWithBundle("action_shark_game_invite", bundle)
                            }
                        }
                    }
                }
            }

            dismiss()
        }
        findViewById<ImageView>(R.id.knowTv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            //  2 为我知道了
            confirmCallBack?.invoke(2)
            dismiss()
        }
    }

    private fun isPointBattleDialog(): Boolean {
        // Shared guard for the four role-based point-battle layouts: a non-exit dialog with no
        // tips text and messageId 779.
        return !isExit && TextUtils.isEmpty(showTips) && messageId == 779
    }

    private fun shouldUsePointBattleExitPromptLayout(): Boolean {
        // The exit prompt ignores showTips and gameType; refreshStatus falls back to a default
        // title when showTips is empty.
        return messageId == 779 && isExit
    }

    private fun shouldUsePointBattleReplayPromptLayout(): Boolean {
        // The replay prompt needs non-empty tips, which is what separates it from
        // isPointBattleDialog.
        return messageId == 779 && !isExit && !TextUtils.isEmpty(showTips)
    }

    private fun shouldUsePointBattleInviteLayout(): Boolean {
        // gameType "6" seen by the anchor: the incoming invitation with refuse and join buttons.
        return isPointBattleDialog() &&
            gameType == "6" &&
            SharkGameManager.INSTANCE.isPlayGameAnchor(roomInfo)
    }

    private fun shouldUsePointBattleUserSelectingLayout(): Boolean {
        // gameType "2" seen by the user: a waiting notice while the anchor selects.
        return isPointBattleDialog() &&
            gameType == "2" &&
            SharkGameManager.INSTANCE.isPlayGameUser(roomInfo)
    }

    private fun shouldUsePointBattleUserInvitingLayout(): Boolean {
        // gameType "6" seen by the user: a waiting notice while the invitation is pending.
        return isPointBattleDialog() &&
            gameType == "6" &&
            SharkGameManager.INSTANCE.isPlayGameUser(roomInfo)
    }

    private fun shouldUsePointBattleUserRetryLayout(): Boolean {
        // gameType "7" seen by the user: the anchor refused or did not answer, and the user may
        // invite again.
        return isPointBattleDialog() &&
            gameType == "7" &&
            SharkGameManager.INSTANCE.isPlayGameUser(roomInfo)
    }

    private fun loadPointBattleBackground() {
        // Each point-battle layout maps to a remote image. The three user layouts and the replay
        // prompt share one image. Any non-point-battle layout yields null and returns early, so
        // nothing is loaded.
        val url = when {
            shouldUsePointBattleInviteLayout() ->
                "https://ocx.img.live-app.example/a_res/bg_point_battle_invite_dialog.webp"
            shouldUsePointBattleExitPromptLayout() ->
                "https://ocx.img.live-app.example/a_res/bg_point_battle_reward_dialog.webp"
            shouldUsePointBattleUserSelectingLayout() ||
                shouldUsePointBattleUserInvitingLayout() ||
                shouldUsePointBattleUserRetryLayout() ||
                shouldUsePointBattleReplayPromptLayout() ->
                "https://ocx.img.live-app.example/a_res/bg_point_battle_user_inviting.webp"
            else -> null
        } ?: return
        // pointBattleBgIv may be absent from the layout; the lookup is null-tolerant.
        findViewById<ImageView>(R.id.pointBattleBgIv)?.let { background ->
            GlideImageLoader.loadNormalImg(mContext, url, background)
        }
    }

    private fun startCountDown(countDown: Int) {
        // Emits immediately and then once a second. take(countDown + 1) with the map countDown -
        // it shows countDown down to 0. Example with 5: ticks 0..5 display 5,4,3,2,1,0, and
        // completion right after the 0 tick dismisses the dialog, about five seconds after start.
        // A countDown of -1 completes at once, and a value below -1 makes take throw an
        // IllegalArgumentException. Timing runs on the io scheduler and text updates on the main
        // thread.
        disposed()
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countDown + 1L)
            .map { (countDown - it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so disposed() can stop this timer from dismiss or from a later restart.
                    mDisposable = d
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Long) {
                    // countDownTimeTv may be missing from some layouts, in which case ticks still
                    // run but show nothing.
                    findViewById<TextView>(R.id.countDownTimeTv)?.text = "倒计时：${t}s"
                }

                override fun onError(e: Throwable) {
                    // An error only releases the timer; the dialog stays open.
                    disposed()
                }

                override fun onComplete() {
                    // Reaching zero closes the dialog. No callback or refuse request is sent, even
                    // for an anchor's invitation.
                    disposed()
                    dismiss()
                }
            });
    }

    private fun showRejectAutoDismissCountDown() {
        // Styles the countdown for the auto-closing prompts: orange text, 12sp, a 14dp top margin,
        // then makes it visible.
        findViewById<TextView>(R.id.countDownTimeTv)?.let { countDownView ->
            countDownView.setTextColor(Color.parseColor("#FE6600"))
            countDownView.setTextSize(12f)
            (countDownView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                layoutParams.topMargin = dpToPx(mContext, 14f)
                // The layoutParams are assigned back so the new margin is applied in the next
                // layout pass.
                countDownView.layoutParams = layoutParams
            }
            countDownView.setVisibleOrHidden(true)
        }
        // These prompts always close themselves after five seconds.
        startCountDown(5)
    }

    private fun gameInvite(rid: String, gmId: String?, invite: Int) {
        // Endpoint choice: messageId 779 uses the footballGm endpoints, any other uses shakeGm.
        // invite 1 agrees and any other value refuses.
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("gmId", gmId)
        val doGet = HttpClient.getInstance().get4(
            when {
                messageId == 779 -> {
                    if (invite == 1) "https://www.live-app.example/gm/footballGm/agreeInvite" else "https://www.live-app.example/gm/footballGm/refuseInvite"
                }
                else -> {
                    if (invite == 1) "https://www.live-app.example/gm/shakeGm/agreeInvite" else "https://www.live-app.example/gm/shakeGm/refuseInvite"
                }
            }, params, object : JsonResponseHandler<BaseResultInfo>() {
                // statusCode here is the code the handler delivers with the parsed result. Each
                // case shows different feedback.
                override fun onSuccess(statusCode: Int, responseString: String?, msg: String?, info: BaseResultInfo?) {
                    when (statusCode) {
                        200 -> {
                            // On success the stored invite id is cleared after accepting and set
                            // to gmId after refusing. A null gmId becomes the string "null"
                            // through toString().
                            SharkGameManager.INSTANCE.setGameInviteId(
                                if (invite == 1) "" else gmId.toString()
                            )
                        }
                        4202 -> {
                            // This status opens ZhiFuFastCDialog and also toasts the server
                            // message.
                            ZhiFuFastCDialog.showDialog(mContext)
                            ToastUtils3.show(msg)
                        }
                        40001 -> {
                            // This status shows a notice with a single acknowledge button. Its
                            // callback closes the notice whatever type it receives, and the style
                            // is applied after show().
                            val liveCommonDialog = LiveCommonDialog(mContext)
                            liveCommonDialog.setOnClickCallback(object : BaseDialog.OnClickCallback {
                                override fun onClickType(type: Int) {
                                    liveCommonDialog.dismiss()
                                }
                            })
                            liveCommonDialog.show()
                            liveCommonDialog.setCommonStyle6("提示", "发起失败，主播已不参与小游戏活动", "我知道了")
                        }
                        else -> ToastUtils3.show(msg)
                    }
                }

                // Transport failures produce no UI feedback.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            }
        )
        // The request is registered with the room's request manager under this dialog class.
        LiveRoomRouter.getRequestManager().addByClass(SharkGameInviteDialog::class.java, doGet)
    }

    override fun dismiss() {
        // The window is removed only while the activity is alive, but disposed() runs either way,
        // so the countdown always stops.
        if (!mContext.isFinishing && !mContext.isDestroyed) {
            super.dismiss()
        }
        disposed()
    }
    @SuppressLint("SetTextI18n")
    fun refreshStatus() {
        // Exit dialogs: the point-battle prompt uses showTips or a default title. The shark layout
        // instead moves the title to 120dp, swaps the container background and sets a 248dp
        // height. Both paths then show cancel and confirm and hide know and the countdown.
        if (isExit) {
            if (shouldUsePointBattleExitPromptLayout()) {
                findViewById<TextView>(R.id.title)?.text =
                    if (TextUtils.isEmpty(showTips)) "确认退出游戏吗" else showTips
                findViewById<ImageView>(R.id.cancelTv)
                    ?.setImageResource(R.drawable.btn_point_battle_exit_cancel)
                findViewById<ImageView>(R.id.inviteTv)
                    ?.setImageResource(R.drawable.btn_point_battle_exit_confirm)
            } else {
                findViewById<TextView>(R.id.title)?.apply {
                    // The cast is unchecked: the title's parent must supply margin layout params,
                    // or this throws ClassCastException.
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = dpIntToPx(mContext, 120)
                }
                findViewById<ConstraintLayout>(R.id.containerLayout)?.apply {
                    background = ContextCompat.getDrawable(mContext, R.drawable.ic_shark_gm_dialog_bg)
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.height = dpToPx(mContext, 248f)
                }
                findViewById<TextView>(R.id.title)?.text = showTips
                findViewById<ImageView>(R.id.cancelTv)
                    ?.setImageResource(R.drawable.ic_shark_dialog_confirm_exit)
                findViewById<ImageView>(R.id.inviteTv)
                    ?.setImageResource(R.drawable.ic_shark_dialog_game_continue)
            }
            findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
            findViewById<TextView>(R.id.countDownTimeTv)?.setVisibleOrHidden(false)
        } else {
            //  一种是弹窗提示,一种是邀请类
            if (showTips.isNotEmpty()) {
                if (shouldUsePointBattleReplayPromptLayout()) {
                    findViewById<TextView>(R.id.title)?.text = "是否再次体验"
                    findViewById<ImageView>(R.id.cancelTv)
                        ?.setImageResource(R.drawable.btn_point_battle_replay_refuse)
                    findViewById<ImageView>(R.id.inviteTv)
                        ?.setImageResource(R.drawable.btn_point_battle_replay_continue)
                    showRejectAutoDismissCountDown()
                } else {
                    // Generic prompt in the shark layout: a 134dp title margin, the shared
                    // background and a 248dp height.
                    findViewById<TextView>(R.id.title)?.apply {
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = dpIntToPx(mContext, 134)
                    }
                    findViewById<ConstraintLayout>(R.id.containerLayout)?.apply {
                        background = ContextCompat.getDrawable(mContext, R.drawable.ic_shark_gm_dialog_bg)
                        val params = layoutParams as ViewGroup.LayoutParams
                        params.height = dpToPx(mContext, 248f)
                    }
                    findViewById<TextView>(R.id.title)?.text = showTips
                    findViewById<ImageView>(R.id.cancelTv)
                        ?.setImageResource(R.drawable.ic_shark_gm_refuse)
                    findViewById<ImageView>(R.id.inviteTv)
                        ?.setImageResource(R.drawable.ic_shark_gm_continue)
                    showRejectAutoDismissCountDown()
                }
                findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(true)
                findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(true)
                findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
            } else {
                // Without roomInfo or its shakeGm nothing below runs, and the layout keeps its
                // inflated defaults.
                roomInfo?.let { info ->
                    val userSelf = SharkGameManager.INSTANCE.isPlayGameUser(info)
                    val anchorSelf = SharkGameManager.INSTANCE.isPlayGameAnchor(info)
                    info.shakeGm?.let { shakeGm ->
                        when (gameType) {
                            "7" -> {
                                // gameType "7": subType 2 yields the refused title, and any other
                                // value, null included, yields the no-response title. Both layouts
                                // then show cancel/invite buttons and auto-close after five
                                // seconds.
                                if (shouldUsePointBattleUserRetryLayout()) {
                                    findViewById<TextView>(R.id.title)?.text =
                                        if (subType != null && subType == 2) "主播已拒绝" else "主播暂未响应"
                                    pointBattleInviteSubtitle?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.cancelTv)
                                        ?.setImageResource(R.drawable.btn_point_battle_user_retry_cancel)
                                    findViewById<ImageView>(R.id.inviteTv)
                                        ?.setImageResource(R.drawable.btn_point_battle_user_retry_invite)
                                    showRejectAutoDismissCountDown()
                                } else {
                                    findViewById<TextView>(R.id.title)?.apply {
                                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                                        lp.topMargin = dpIntToPx(mContext, 134)
                                    }
                                    findViewById<ConstraintLayout>(R.id.containerLayout)?.apply {
                                        background = ContextCompat.getDrawable(mContext, R.drawable.ic_shark_gm_dialog_bg)
                                        val params = layoutParams as ViewGroup.LayoutParams
                                        params.height = dpToPx(mContext, 248f)
                                    }
                                    if (subType != null && subType == 2) {
                                        findViewById<TextView>(R.id.title)?.text = "主播已拒绝"
                                    } else {
                                        findViewById<TextView>(R.id.title)?.text = "主播暂未响应"
                                    }
                                    findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.cancelTv)
                                        ?.setImageResource(R.drawable.ic_shark_gm_cancel)
                                    findViewById<ImageView>(R.id.inviteTv)
                                        ?.setImageResource(R.drawable.ic_shark_gm_invite)
                                    showRejectAutoDismissCountDown()
                                }
                            }
                            "6" -> {
                                // gameType "6" for the invited user: only a waiting text is shown.
                                // All buttons and the countdown are hidden, so the close icon or
                                // an external dismiss ends it.
                                if (userSelf) {
                                    if (shouldUsePointBattleUserInvitingLayout()) {
                                        findViewById<TextView>(R.id.title)?.text = shakeGm.anchor_nickname
                                        pointBattleInviteSubtitle?.text = "游戏邀请中，请等待…"
                                        pointBattleInviteSubtitle?.setVisibleOrHidden(true)
                                    } else {
                                        // Non-point-battle waiting view: a 109dp title margin, the
                                        // invite background and a 205dp height, with nickname and
                                        // waiting text on two lines.
                                        findViewById<TextView>(R.id.title)?.apply {
                                            val lp = layoutParams as ViewGroup.MarginLayoutParams
                                            lp.topMargin = dpIntToPx(mContext, 109)
                                        }
                                        findViewById<ConstraintLayout>(R.id.containerLayout)?.apply {
                                            background = ContextCompat.getDrawable(mContext, R.drawable.ic_shark_gm_dialog_invite_bg)
                                            val params = layoutParams as ViewGroup.LayoutParams
                                            params.height = dpToPx(mContext, 205f)
                                        }
                                        findViewById<TextView>(R.id.title)?.text = "${shakeGm.anchor_nickname}\n游戏邀请中，请等待…"
                                    }
                                    findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
                                    findViewById<TextView>(R.id.countDownTimeTv)?.setVisibleOrHidden(false)
                                } else if (anchorSelf) {
                                    if (shouldUsePointBattleInviteLayout()) {
                                        findViewById<TextView>(R.id.title)?.text = shakeGm.user_nickname
                                        pointBattleInviteSubtitle?.text = "邀请您加入游戏"
                                        findViewById<ImageView>(R.id.cancelTv)?.setImageResource(R.drawable.btn_point_battle_invite_refuse)
                                        findViewById<ImageView>(R.id.inviteTv)?.setImageResource(R.drawable.btn_point_battle_invite_join)
                                    } else {
                                        findViewById<TextView>(R.id.title)?.apply {
                                            val lp = layoutParams as ViewGroup.MarginLayoutParams
                                            lp.topMargin = dpIntToPx(mContext, 109)
                                        }
                                        findViewById<ConstraintLayout>(R.id.containerLayout)?.apply {
                                            background = ContextCompat.getDrawable(mContext, R.drawable.ic_shark_gm_dialog_bg)
                                            val params = layoutParams as ViewGroup.LayoutParams
                                            params.height = dpToPx(mContext, 248f)
                                        }
                                        findViewById<TextView>(R.id.title)?.text = "${shakeGm.user_nickname}\n邀请您加入游戏"
                                        findViewById<ImageView>(R.id.cancelTv)?.setImageResource(R.drawable.ic_shark_gm_refuse)
                                        findViewById<ImageView>(R.id.inviteTv)?.setImageResource(R.drawable.ic_shark_gm_join)
                                    }
                                    startCountDown(shakeGm.invite_expire)
                                    findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
                                    findViewById<TextView>(R.id.countDownTimeTv)?.setVisibleOrHidden(true)
                                }
                            }
                            "2" -> {
                                // gameType "2" changes views only in the point-battle selecting
                                // layout. The subtitle shows shakeGm.message, or a default waiting
                                // text when it is empty.
                                if (shouldUsePointBattleUserSelectingLayout()) {
                                    findViewById<TextView>(R.id.title)?.text = shakeGm.anchor_nickname
                                    pointBattleInviteSubtitle?.text =
                                        if (TextUtils.isEmpty(shakeGm.message)) "正在选择中,请等待…" else shakeGm.message
                                    pointBattleInviteSubtitle?.setVisibleOrHidden(true)
                                    findViewById<ImageView>(R.id.cancelTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.inviteTv)?.setVisibleOrHidden(false)
                                    findViewById<ImageView>(R.id.knowTv)?.setVisibleOrHidden(false)
                                    findViewById<TextView>(R.id.countDownTimeTv)?.setVisibleOrHidden(false)
                                }
                            }
                        }
                        // Ending the lambda with Unit keeps the preceding when a statement, so it
                        // needs no else branch for the unlisted gameType values.
                        Unit
                    }
                }

            }
        }
    }
}
