/*
 * Renders one anchor's tile in a PK view: nickname, dan badge, follow button, microphone state,
 * score and rank badge, plus an optional countdown and a result animation. setAnchorInfo stores
 * the parent LivePkView, the room and the anchor, and every click handler and update method reads
 * them afterwards, so it must run before those are used. The mute, contribution-rank and follow
 * actions share one waiting dialog and report results through toasts. The two HTTP calls are
 * registered with the router's call manager under this class. onRelease undoes this: it disposes
 * the countdown, stops the animation, dismisses the dialog and cancels the registered calls.
 */
package com.ixvavel.sixninexiu.common.pk

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.ListBean
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.MBLivePKPopupUtils
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithTwoDots
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import app.core.AppGlobals
import app.event.EventManager
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LivePkView
import app.util.LiveRoomRouter
import app.util.TimeUtils2
import app.util.ToastUtils3
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_pk_chat_mode_user.view.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The public flags are read at render time, so set them before setAnchorInfo or updateRankNum.
 * pureMode is the exception: setAnchorInfo overwrites it from its int argument.
 */
class PkChatModeUserLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Applied to rankNumTv only inside setAnchorInfo, and only when non-null, so a later change
     * has no effect until the next setAnchorInfo.
     */
    var typeFace: Typeface? = null
    /**
     * The anchor being shown. setAnchorInfo assigns the caller's object, and the follow, mute and
     * score updates then write into it in place, so the caller sees those changes too.
     */
    var mAnchorInfo: PKAnchorInfo? = null
    var isNewPk: Boolean = false
    var showUserRankPopup = true // 是否弹出PK贡献榜
    var showPkScore = true // 是否显示PK分数
    var showPunishRank = true // 是否显示排名
    var pureMode = false // 纯净模式
    /**
     * Selects the mute endpoint in setMuteMic, and is copied onto the anchor before each tap on
     * the tile.
     */
    var isRegimentPk = -1
    /**
     * Sent as the num parameter when the old-style contribution ranking is requested.
     */
    var pkNum = 0
    var groupId: String = ""
    var isGroupPk: Boolean = false
    /**
     * Passed as the pkType query value to the new-PK ranking page. Values 112 and 123 switch
     * updateRankNum to a separate palette outside group PK.
     */
    var pkType = -1
    /**
     * With 0 the dan badge goes into topDanImg; any other value uses danImg.
     */
    var locateType = 1 // 0=段位图标显示在顶部


    private var mParentFragment: LivePkView? = null
    private var mRoomInfo: RoomInfo? = null
    /**
     * Subscription of the running countdown. disposed() clears it, so at most one countdown ticks
     * at a time.
     */
    private var mDisposable: Disposable? = null
    /**
     * Shared by all requests; it is created lazily and dropped after each dismiss.
     */
    private var mWaitingDialog: Dialog? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_chat_mode_user, this)

        // Index 0 is the first attribute declared in the PkChatModeUserLayout styleable. When the
        // attribute is absent the value is 0, which keeps the mute icon where the layout file puts
        // it.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PkChatModeUserLayout)
        // 静音按钮的对齐方式
        val locationType = typedArray.getInt(0, 0)
        typedArray.recycle()
        // Only 1 rewrites the constraints; 0 and any other value leave the inflated layout
        // untouched.
        when (locationType) {
            0 -> {
                //默认居左

            }

            1 -> {
                //居右
                setMuteMicIvConstraintRule(locationType)
            }
        }

        // Only reacts for an anchor in another room; for this room's own anchor the ids match and
        // the tap does nothing. The room rid goes through toLong so it can be compared with the
        // anchor's rid.
        rankAnchorNameTv?.setOnClickListener clickable@{
            if (CommonUtils.isFastDoubleClick()) {
                return@clickable
            }

            if (mRoomInfo?.rid?.toLong() != mAnchorInfo?.rid) {
                openLiveRoom(mAnchorInfo)
            }
        }

        val rankLayout = findViewById<RoundLinearLayout>(R.id.rankLayout)
        rankLayout?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // New PK opens a web page titled PK贡献榜, passing the anchor uid, this room's rid, the
            // anchor's rid and pkType as query values. The old style fetches the ranking natively,
            // and showUserRankPopup can switch that off.
            if (isNewPk) {
                val url = "https://www.live.example/mobileapp/newPkAnchor/stageList.html?isLive=true&uid=${mAnchorInfo?.uid}&rid=${mRoomInfo?.rid}&_rid=${mAnchorInfo?.rid}&pkType=$pkType&type=2"
                AppUtils.openGameActivity(context, url, "PK贡献榜", 4)
            } else {
                if (!showUserRankPopup) {
                    return@setOnClickListener
                }

                openPkRankList(mAnchorInfo?.pkId, mAnchorInfo?.uid!!, mAnchorInfo?.rid!!, pkNum)
            }
        }

        muteMicIv?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // In the chat fragment with an old-style PK, the button only shows a toast saying the
            // host muted this anchor; no request is made. Otherwise the stored quietState is
            // flipped: 0 sends 1, and any other value sends 0.
            if (mParentFragment is MBLiveChatFragment && !isNewPk) {
                ToastUtils3.showToast("${mRoomInfo?.nickname}已关闭${mAnchorInfo?.nickname}的声音")
            } else {
                setMuteMic(if (mAnchorInfo?.quietState == 0) 1 else 0)
            }
        }

        // doUnAttTask calls followUserWithToken and hides the tapped button on success.
        rankFollowIv?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            doUnAttTask(mAnchorInfo, it)
        }
        setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Copies the current regiment mode onto the anchor so the parent receives it along
            // with the rest of the anchor data.
            mAnchorInfo?.isRegimentPk = isRegimentPk
            mParentFragment?.showPkAnchorInfo(mAnchorInfo)
        }

        // Both dan badges open the same page. Nothing happens without an anchor, without dan info,
        // or when danpk_url is empty.
        topDanImg?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mAnchorInfo?.let {
                it.dan_info?.run {
                    if (!TextUtils.isEmpty(danpk_url)) {
                        AppUtils.openGameWebView(
                            context,
                            mRoomInfo,
                            danpk_url,
                            "自动跳转",
                            show_type
                        )
                    }
                }
            }
        }

        danImg?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mAnchorInfo?.let {
                it.dan_info?.run {
                    if (!TextUtils.isEmpty(danpk_url)) {
                        AppUtils.openGameWebView(
                            context,
                            mRoomInfo,
                            danpk_url,
                            "自动跳转",
                            show_type
                        )
                    }
                }
            }
        }
    }

    /**
     * Records the follow flag on the anchor. Except for the home anchor and new PK, the follow
     * button is then shown only when isFollow is 0; in those two cases its visibility stays as
     * setAnchorInfo left it.
     */
    fun setFlowState(isFollow: Int) {
        this.mAnchorInfo?.isFollow = isFollow
        if (!(mRoomInfo?.rid?.toLong() == this.mAnchorInfo?.rid || isNewPk)) {
            rankFollowIv?.setViewVisibility(isFollow == 0)
        }
    }

    /**
     * 设置麦克风状态
     */
    fun setMuteState(state: Int, parentFragment: LivePkView?) {
        // Applies a pushed state to the local data and the icon only; no request is sent. Any
        // non-zero state shows the muted icon, taken from the new-PK icon set when isNewPk is
        // true.
        this.mAnchorInfo?.quietState = state

        val iconOpenMic = if (isNewPk) R.drawable.ic_new_pk_open_mic else R.drawable.ic_pk_chat_mode_open_mic
        val iconMuteMic = if (isNewPk) R.drawable.ic_new_pk_mute_mic else R.drawable.ic_pk_chat_mode_mute_mic
        val resMic = if (state != 0) iconMuteMic else iconOpenMic

        muteMicIv?.setImageResource(resMic)
    }

    /**
     * Asks the server to set this anchor's microphone state. quietState and the icon change only
     * on a 200 response; other statuses only toast the message, and failures only close the
     * dialog.
     */
    private fun setMuteMic(state: Int) {
        if (mAnchorInfo == null) {
            return
        }

        val params = NSRequestParams()
        params.put("dstUid", mAnchorInfo?.uid)
        params.put("state", state)

        showWaitingDialog()

        // 0 selects the normal PK path, 1 the regiment path, and every other value, including the
        // default -1, the anchor-video path.
        val url = when (isRegimentPk) {
            0 -> "https://api.live.example/live/normalPk/setMicQuietState"
            1 -> "https://api.live.example/live/regimentPk/setMicQuietState"
            else -> "https://api.live.example/live/anchorVideoPk/setMicQuietState"
        }

        val call = HttpClient.getInstance().postParams(url, params,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                    dismissWaitingDialog()
                    if (statusCode == 200) {
                        mAnchorInfo?.quietState = state
                        val iconOpenMic = if (isNewPk) R.drawable.ic_new_pk_open_mic else R.drawable.ic_pk_chat_mode_open_mic
                        val iconMuteMic = if (isNewPk) R.drawable.ic_new_pk_mute_mic else R.drawable.ic_pk_chat_mode_mute_mic
                        val resMic = if (state != 0) iconMuteMic else iconOpenMic
                        muteMicIv?.setImageResource(resMic)
                        // Prefers the parsed result's message and falls back to the handler's
                        // message only when no result object was parsed.
                        response?.let {
                            ToastUtils3.showToast(it.message)
                        } ?: run {
                            message?.let {
                                ToastUtils3.showToast(it)
                            }
                        }
                    } else {
                        message?.let {
                            ToastUtils3.showToast(it)
                        }
                    }
                }

                override fun onFailure(errorNo: Int, strMsg: String?) {
                    dismissWaitingDialog()
                }
            }
        )

        // Registered under the class rather than this instance, which is the key onRelease's
        // cancelByClass uses.
        LiveRoomRouter.Companion.callManager.addByClass(PkChatModeUserLayout::class.java, call)
    }

    /**
     * Plays the success emoji animation from the resolved resource base. If loading yields null,
     * nothing is shown and the view keeps its previous visibility.
     */
    fun setResultEmoji() {
        val svgaFileName = "pk_result_emoji_succ.svga"
        downloadOrUseNetSVGA(DomainConfigManager.getInstance().resolveResourceUrl("https://img.live.example/public/webImg/liveRoom/newPk/pc/APP/"), svgaFileName) {
            if (it != null) {
                val resultEmojiDrawable = SvgaDrawable(it)
                // FIT_XY stretches the animation to the view bounds regardless of aspect ratio.
                resultEmojiDrawable.setScaleType(ImageView.ScaleType.FIT_XY)
                resultEmojiSVGA?.setImageDrawable(resultEmojiDrawable)
                resultEmojiSVGA?.startAnimation()
                resultEmojiSVGA?.setVisibleOrHidden(true)
            }
        }
    }

    fun hideResultEmoji() {
        resultEmojiSVGA?.setVisibleOrHidden(false)
    }

    /**
     * Anchors the mute icon to the parent's end edge for 1 and to the start edge otherwise, each
     * with a 4dp margin. The opposite side is cleared first so only one horizontal edge holds the
     * icon. Cloning userRootLayout keeps every other constraint as it was.
     */
    fun setMuteMicIvConstraintRule(gravityType: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(userRootLayout)
        if (gravityType == 1) {
            constraintSet.clear(R.id.muteMicIv, ConstraintSet.START)
            constraintSet.connect(R.id.muteMicIv, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpIntToPx(4))
        } else {
            constraintSet.clear(R.id.muteMicIv, ConstraintSet.END)
            constraintSet.connect(R.id.muteMicIv, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpIntToPx(4))
        }
        constraintSet.applyTo(userRootLayout)

    }

    /**
     * Binds without a countdown: showCountDown is false and countDown is 0, so maxModeCountDown
     * stays hidden.
     */
    fun setAnchorInfo(parentFragment: LivePkView, roomInfo: RoomInfo, anchorInfo: PKAnchorInfo, pureMode: Int) {
        setAnchorInfo(parentFragment, roomInfo, anchorInfo, false, 0, pureMode)
    }

    @JvmOverloads
    fun setAnchorInfo(
        parentFragment: LivePkView, roomInfo: RoomInfo, anchorInfo: PKAnchorInfo,
        showCountDown: Boolean, countDown: Int, pureMode: Int = 0
    ) {
        mParentFragment = parentFragment
        mRoomInfo = roomInfo
        mAnchorInfo = anchorInfo
        // Only 1 turns pure mode on, and pure mode hides rankLayout in updateRankNum.
        this.pureMode = pureMode == 1

        typeFace?.let {
            rankNumTv?.typeface = it
        }
        rankAnchorNameTv?.run {
            // The nickname is cut with truncateWithTwoDots(4). The home anchor's name is replaced
            // by a fixed label: 本房主播 in new PK and 主场 otherwise.
            text = anchorInfo.nickname.truncateWithTwoDots(4)
            if (roomInfo.rid.toLong() == anchorInfo.rid) {
                text = if (isNewPk) "本房主播" else "主场"
            }
        }

        val danView = if(locateType == 0) {
            topDanImg
        } else {
            danImg
        }

        // With a badge URL, only the view picked by locateType is shown and loaded, and the other
        // view keeps its current state. Without a URL, both views are hidden.
        if (!TextUtils.isEmpty(anchorInfo.dan_info?.danpk_img)) {
            danView?.setVisibleOrHidden(true)
            GlideImageLoader.loadNormalImg(context, anchorInfo.dan_info?.danpk_img, danView)
        } else {
            topDanImg?.setVisibleOrHidden(false)
            danImg?.setVisibleOrHidden(false)
        }


        if (isNewPk) {// 新的pk，不显示关注信息
            rankFollowIv?.setVisibleOrHidden(false)
        } else {// 旧版的pk，正常显示是否显示关注按钮（本房主播不显示）
            rankFollowIv?.visibility = if (roomInfo.rid.toLong() == anchorInfo.rid || anchorInfo.isFollow == 1) View.GONE else View.VISIBLE
        }

        val iconOpenMic = if (isNewPk) R.drawable.ic_new_pk_open_mic else R.drawable.ic_pk_chat_mode_open_mic
        val iconMuteMic = if (isNewPk) R.drawable.ic_new_pk_mute_mic else R.drawable.ic_pk_chat_mode_mute_mic
        val resMic = if (anchorInfo.quietState != 0) iconMuteMic else iconOpenMic

        muteMicIv?.setImageResource(resMic)
        // PK结束或不需要倒计时时隐藏霸屏倒计时
        maxModeCountDown?.visibility = if (anchorInfo.pkState == 0 || !showCountDown) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The countdown starts only when the view was just made visible, which means pkState is
        // non-zero and showCountDown is true.
        if (maxModeCountDown?.visibility == View.VISIBLE) {
            showMaxModeCountDown(countDown)
        }

        // Renders the score and rank from the anchor's own fields; as a side effect, totalprice is
        // written back onto the anchor.
        updateRankNum(anchorInfo.rankNum, anchorInfo.totalprice)
    }

    /**
     * Stores the score on the anchor, then renders the score text and the rank badge. rankNumTv is
     * shown only while pkState is 1 and showPkScore is true. In group PK the anchor's color picks
     * one of two gradients; otherwise pkType 112 or 123 picks the second palette. Only rankNum 0
     * to 6 are handled; any other value leaves rankLayout and rankingIv as they were.
     */
    fun updateRankNum(rankNum: Int, score: String?) {
        if (mAnchorInfo != null) {
            mAnchorInfo?.totalprice = score
        }

        rankNumTv?.setVisibleOrHidden(mAnchorInfo?.pkState == 1 && showPkScore)

        if (!isGroupPk) {
            rankNumTv?.setPadding(
                context.dpIntToPx(3), context.dpIntToPx(2), 0, context.dpIntToPx(2)
            )
        } else {
            rankNumTv?.setPadding(
                context.dpIntToPx(4), context.dpIntToPx(2),
                context.dpIntToPx(3), context.dpIntToPx(2)
            )
        }

        score?.let {
            // In new PK the score is parsed with toLong before formatCountW, so it is expected to
            // be a whole-number string. In old PK the text is used as is, so "1500" shows as 1500.
            // A null score keeps the previous text.
            rankNumTv?.text = if (isNewPk) CommonUtils.formatCountW(score.toLong()) else it
        }


        rankingIv?.setTextColor(
            Color.parseColor(
                if (isNewPk) "#334A8D" else "#AD002B"
            )
        )
        // New PK shows the rank label only outside group PK and only for a positive score, with
        // null counted as 0; old PK always shows it.
        rankingIv?.setVisibleOrHidden(
            if (isNewPk) {
                !isGroupPk && (score?.toLong() ?: 0L) > 0
            } else {
                true
            }
        )
        // Worked example: rankNum 2 in an old, non-group PK with pkType -1, pkState 1,
        // showPunishRank on and pure mode off. This gives a visible rankLayout in the non-group
        // colors of ranks 2 to 6, and rankingIv with the plain badge background and the text 2.
        when (rankNum) {
            // Rank 0 sets colors and visibility but leaves rankingIv's background and text from
            // the previous call.
            0 -> {
                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FF9E00"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#CCFFE2B4"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views do not
                // shift when it hides.
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            // Rank 1 uses the first-place drawable with no text; ranks 2 to 6 share one drawable
            // that shows the number.
            1 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                if (!isGroupPk) {
                    // Rank 1 has its own palette for pkType 112 or 123; for other types its colors
                    // match rank 0.
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#99EE983D"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFE6BB"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FF9E00"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#CCFFE2B4"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }

                rankingIv?.run {
                    setBackgroundResource(R.drawable.ic_chat_pk_mode_ranking_first)
                    text = ""
                }
            }

            2 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FC527C"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4DFFFFFF"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                rankingIv?.run {
                    setBackgroundResource(if (isNewPk) R.drawable.ic_new_pk_ranking_bg else R.drawable.ic_chat_pk_mode_ranking_bg)
                    text = "2"
                }
            }

            3 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FC527C"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4DFFFFFF"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                rankingIv?.run {
                    setBackgroundResource(if (isNewPk) R.drawable.ic_new_pk_ranking_bg else R.drawable.ic_chat_pk_mode_ranking_bg)
                    text = "3"
                }
            }

            4 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FC527C"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4DFFFFFF"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                rankingIv?.run {
                    setBackgroundResource(if (isNewPk) R.drawable.ic_new_pk_ranking_bg else R.drawable.ic_chat_pk_mode_ranking_bg)
                    text = "4"
                }
            }

            5 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FC527C"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4DFFFFFF"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                rankingIv?.run {
                    setBackgroundResource(if (isNewPk) R.drawable.ic_new_pk_ranking_bg else R.drawable.ic_chat_pk_mode_ranking_bg)
                    text = "5"
                }
            }

            6 -> {
                rankLayout?.visibility = if (mAnchorInfo?.pkState == 1 && showPunishRank && !pureMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                if (!isGroupPk) {
                    if (pkType == 112 || pkType == 123) {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#4D000000"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4D000000"))
                    } else {
                        rankLayout?.delegate?.setBackgroundColor(Color.parseColor("#E6FC527C"))
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#4DFFFFFF"))
                    }
                } else {
                    if (mAnchorInfo?.color == 1) {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#F1A23A"),
                            Color.parseColor("#F1A33B")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#FFCD79"))
                    } else {
                        rankLayout?.delegate?.setGradientColors(
                            Color.parseColor("#1F65FC"),
                            Color.parseColor("#1EB6FC")
                        )
                        rankLayout?.delegate?.setStrokeColor(Color.parseColor("#70D1FF"))
                    }
                }
                rankingIv?.run {
                    setBackgroundResource(if (isNewPk) R.drawable.ic_new_pk_ranking_bg else R.drawable.ic_chat_pk_mode_ranking_bg)
                    text = "6"
                }
            }
        }
    }

    /**
     * Opens nothing itself. It passes the anchor to the parent's showPkAnchorInfo, the same call a
     * tap on the tile makes, and does nothing once onRelease has cleared the parent.
     */
    private fun openLiveRoom(anchorInfo: PKAnchorInfo?) {
        mParentFragment?.let {
            it.showPkAnchorInfo(anchorInfo)
        }
    }

    /**
     * Fetches the old-style contribution ranking and opens the contribution dialog with it. uid is
     * not sent in the request; it is only handed to the dialog. The body is parsed from
     * responseString rather than from the typed response.
     */
    private fun openPkRankList(pkId: String?, uid: Long, rid: Long, num: Int) {
        val params = NSRequestParams()
        params.put("pkid", pkId)
        params.put("num", num)
        params.put("rid", rid)

        showWaitingDialog()
        val call = HttpClient.getInstance().get4("https://api.live.example/live/anchorVideoPk/getPkRewardRank", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                dismissWaitingDialog()
                // Nothing is shown when the body has no data object. With a data object, the
                // dialog still opens even if both lists are absent or failed to parse, and it
                // receives nulls for them.
                if (statusCode == 200 && !TextUtils.isEmpty(responseString)) {
                    JSONObject(responseString).optJSONObject("data")?.run {
                        val pkAnchorList = optJSONArray("pkAnchorList")
                        var pkAnchorDataList: List<ListBean>? = null
                        if (pkAnchorList != null) {
                            try {
                                pkAnchorDataList = Gson().fromJson(
                                    pkAnchorList.toString(),
                                    PkAnchorListToken().type
                                )
                            } catch (e: JsonSyntaxException) {
                                pkAnchorDataList = null
                            }
                        }

                        val rewardList = optJSONArray("rewardList")
                        var rewardListData: ArrayList<List<ListBean>>? = null
                        if (rewardList != null) {
                            rewardListData = ArrayList<List<ListBean>>()
                            // Each inner array is parsed separately, and a failed one is skipped,
                            // so rewardListData can be shorter than rewardList. For example, 3
                            // inner arrays with a bad second one give a list of 2, whose second
                            // entry is the third array.
                            for (i in 0 until rewardList.length()) {
                                try {
                                    val rewardArray = rewardList.optJSONArray(i)
                                    val contributionData: List<ListBean> = Gson().fromJson(
                                        rewardArray.toString(),
                                        RewardListToken().type
                                    )
                                    rewardListData.add(contributionData)
                                } catch (ignored: Throwable) {
                                }
                            }
                        }
                        MBLivePKPopupUtils.showContributionDialog(
                            context, uid, pkAnchorDataList, rewardListData
                        )
                    }
                } else {
                    message?.let {
                        ToastUtils3.showToast(it)
                    }
                }
            }

            override fun onFailure(errorNo: Int, strMsg: String?) {
                dismissWaitingDialog()
            }
        })

        LiveRoomRouter.Companion.callManager.addByClass(PkChatModeUserLayout::class.java, call)
    }

    /**
     * Follows the anchor's user with the current user's token, and the dialog closes on every
     * result code. On 200 the tapped view is hidden. When the anchor belongs to this room, two
     * attention events are then sent: one without data, and one whose bundle marks the live room
     * as the source and carries its room id.
     */
    fun doUnAttTask(rankBean: PKAnchorInfo?, view: View?) {
        showWaitingDialog()
        val serverApi = ServerApi.getInstance()
        serverApi.followUserWithToken(rankBean?.uid.toString(), rankBean?.rid.toString(), AppGlobals.currentUser?.token, object : LiveCallbacks.IdStringCallback {
            override fun getData(i: Int, str: String?) {
                dismissWaitingDialog()
                when (i) {
                    200 -> {
                        view?.setViewVisibility(false)
                        ToastUtils3.showToast(context, "关注成功")
                        if (TextUtils.equals (rankBean?.rid.toString(),mRoomInfo?.rid.toString())) {
                            EventManager.getInstance().sendActionWithType("action_attention_success", 0x100005, null)

                            val bundle = Bundle()
                            bundle.putBoolean("is_from_live_room", true)
                            if (mRoomInfo != null) {
                                bundle.putString("roomId", mRoomInfo?.rid.toString())
                            }
                            EventManager.getInstance().sendActionWithType("action_attention_success", 0x100005, bundle)
                        }
                    }
                    // These three codes get fixed messages. Any other code shows the server text,
                    // or the code itself when that text is empty.
                    4403 -> ToastUtils3.showToast(context, "不是主播，无法关注！")
                    4404 -> ToastUtils3.showToast(context, "用户在您的黑名单列表，无法关注！")
                    4405 -> ToastUtils3.showToast(context, "您被对方拉黑了，无法关注！")
                    else -> ToastUtils3.showToast(context, if (TextUtils.isEmpty(str)) "关注失败！ 错误码 = $i" else str)
                }
            }
        })
    }

    /**
     * Restarts the countdown, disposing any previous subscription first. interval with take(n + 1)
     * emits n + 1 ticks, the first one at once. For example, countDown 3 gives ticks at 0, 1, 2
     * and 3 seconds, then onComplete hides the view. Ticks are observed on the main thread, where
     * the text is set.
     */
    private fun showMaxModeCountDown(remainingCountDown: Int) {
        disposed()
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((remainingCountDown + 1).toLong())
            .map(CountdownMapper(remainingCountDown))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Stored when the subscription starts, so disposed() and onRelease can stop
                    // the countdown before it completes.
                    mDisposable = d
                }

                override fun onNext(tick: Any) {
                    // The value here is already the remaining seconds from CountdownMapper, not
                    // the raw tick count.
                    val leftTime = tick as Long
                    showRemaining(leftTime)
                }

                // Errors and completion both hide the countdown and drop the subscription.
                override fun onError(e: Throwable) {
                    maxModeCountDown?.visibility = View.GONE
                    disposed()
                }

                override fun onComplete() {
                    maxModeCountDown?.visibility = View.GONE
                    disposed()
                }

                private fun showRemaining(leftTime: Long) {
                    val timetStr = TimeUtils2.formatMinutesAndSeconds(leftTime)
                    maxModeCountDown?.text = "霸屏中 $timetStr"
                }

            })
    }

    /**
     * Calling it again does nothing, because the field is null once disposed.
     */
    private fun disposed() {
        if (mDisposable != null) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    /**
     * Call this when the tile is discarded. Clearing the parent stops later taps from reaching it.
     * The method also stops and clears the result animation, disposes the countdown, closes the
     * dialog and cancels the calls registered under this class.
     */
    fun onRelease() {
        typeFace = null
        mParentFragment = null

        resultEmojiSVGA?.stopAnimation()
        resultEmojiSVGA?.clear()
        resultEmojiSVGA?.callback = null


        disposed()
        dismissWaitingDialog()

        LiveRoomRouter.Companion.callManager.cancelByClass(PkChatModeUserLayout::class.java)
    }


    private fun showWaitingDialog() {
        if (context != null) {
            // One dialog is reused until it is dismissed; after that, dismissWaitingDialog drops
            // it and a new one is built on the next show.
            if (mWaitingDialog == null) {
                mWaitingDialog = AppUtils.createMessageDialog(context, "", true)
            }
            mWaitingDialog?.show()
        }
    }

    private fun dismissWaitingDialog() {
        // The instance is dropped only when it was showing; a hidden one is kept for reuse.
        if (mWaitingDialog != null && mWaitingDialog?.isShowing == true) {
            mWaitingDialog?.dismiss()
            mWaitingDialog = null
        }
    }

    /**
     * 设置关注状态
     */
    fun setRoomFollow(roomId: String, isFollow: Boolean) {

        // Applies only when roomId equals the anchor's rid as text. The follow state and button
        // visibility then follow the same rule as setFlowState.
        if (TextUtils.equals(mAnchorInfo?.rid.toString(), roomId)) {
            mAnchorInfo?.run {
                this.isFollow = if (isFollow) 1 else 0
            }

            if (!(mRoomInfo?.rid?.toLong() == mAnchorInfo?.rid || isNewPk)) {
                rankFollowIv?.setViewVisibility(!isFollow)
            }
        }
    }
}
