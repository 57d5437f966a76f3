/*
 * Shows one anchor's side of a landlord-style PK battle: nickname, follow button, score, an
 * addition countdown, three card images, a result icon and side-specific styling. The host calls
 * setAnchorInfo first, which stores the parent view, room and anchor that the nickname and follow
 * click handlers read later. Further updates come through updateScore, setPokerData, setFlowState,
 * setRoomFollow and showPkResult. Left or right mirroring comes from an XML attribute read once in
 * init and applied by setMuteMicIvConstraintRule. The countdown subscription, the waiting dialog
 * and network calls registered under this class are the shared resources, and onRelease tears them
 * down when the view is finished.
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.ListBean
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.MBLivePKPopupUtils
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ClickUtils
import app.util.GlideImageLoader
import app.util.LivePkView
import app.util.LiveRoomRouter
import app.util.TimeUtils2
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.event.EventManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * PK斗地主用户布局
 * 用于显示PK中单个主播的信息
 * 包含：昵称、关注按钮、分数、翻倍时间等
 */
class LandlordUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public, so the host can read it. setFlowState, setRoomFollow and updateScore change its
     * fields in place, and the click handlers read it, so it stays null until setAnchorInfo runs.
     */
    var mAnchorInfo: PKAnchorInfo? = null
    var typeFace: Typeface? = null

    /**
     * Receives nickname clicks through openLiveRoom. It is set by setAnchorInfo and nulled by
     * onRelease, after which those clicks do nothing.
     */
    private var mParentFragment: LivePkView? = null
    /**
     * Created lazily by showWaitingDialog and reused; dismissWaitingDialog drops the reference
     * only when the dialog was showing.
     */
    private var mWaitingDialog: Dialog? = null
    private var mRoomInfo: RoomInfo? = null
    /**
     * Handle of the running addition countdown, or null when none runs; disposed() is the one
     * place that cancels and clears it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Mirroring mode: 1 selects the right-side layout and any other value the left. Only init sets
     * it. setMuteMicIvConstraintRule takes its own parameter, so a later call with another value
     * restyles the views but leaves this field, and the grabbing-icon check in setAnchorInfo,
     * unchanged.
     */
    private var gravityType: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_landlord_battle_user, this)
        // Index 0 is the first attribute of the PkChatModeUserLayout styleable. With no attrs the
        // default 0 yields the left layout, and the TypedArray is recycled right after the read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PkChatModeUserLayout)
        gravityType = array.getInt(0, 0)
        array.recycle()
        // Applied before any anchor data arrives, so the mirrored constraints, padding and colours
        // are set from construction.
        setMuteMicIvConstraintRule(gravityType)
        // 点击昵称：非本房间主播时打开其直播间
        findViewById<TextView>(R.id.nameTv)?.setOnClickListener {
            // Ignores a tap that ClickUtils counts as a rapid repeat, so one tap does not fire the
            // action twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The room id is converted to Long to match the anchor's rid. With room info missing
            // the left side is null, which differs from any non-null anchor rid, so the parent is
            // still called.
            if (mRoomInfo?.rid?.toLong() != mAnchorInfo?.rid) {
                openLiveRoom(mAnchorInfo)
            }
        }
        // 点击关注
        findViewById<ImageView>(R.id.attentionIv)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The clicked view is passed along so that a successful follow can hide it directly.
            doUnAttTask(mAnchorInfo, it)
        }
    }

    /**
     * 关闭等待弹窗
     */
    private fun dismissWaitingDialog() {
        // A dialog that is not showing is kept for reuse; only a showing one is dismissed and
        // released.
        if (mWaitingDialog != null && mWaitingDialog?.isShowing == true) {
            mWaitingDialog?.dismiss()
            mWaitingDialog = null
        }
    }

    /**
     * Repeat calls find null and do nothing, so completion handlers, hideMultiple, onRelease and a
     * new countdown can all call it.
     */
    private fun disposed() {
        if (mDisposable != null) {
            mDisposable?.dispose()
            mDisposable = null
        } 
    }

    /**
     * 打开直播间
     * @param mAnchorInfo 主播信息
     */
    private fun openLiveRoom(mAnchorInfo: PKAnchorInfo?) {
        // Delegates to the parent view's showPkAnchorInfo; with no parent set, nothing happens.
        mParentFragment?.showPkAnchorInfo(mAnchorInfo)
    }

    /**
     * 打开PK排行榜
     * @param pkId PK ID
     * @param result 传给排行弹窗的值
     * @param rid 房间号
     * @param pkNum 请求参数 num
     */
    private fun openPkRankList(pkId: String, result: Long, rid: Long, pkNum: Int) {
        // Sends pkid, num and rid as query parameters; result is not sent and is only forwarded to
        // the contribution dialog.
        val requestParams = NSRequestParams()
        requestParams.put("pkid", pkId)
        requestParams.put("num", pkNum)
        requestParams.put("rid", rid)
        // Shown before the request and dismissed first in both the failure and success callbacks.
        showWaitingDialog()
        HttpClient.getInstance().get4(
            "https://www.liveshow.example/activity/activity_2024Landlords/getPkRewardRank",
            requestParams,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissWaitingDialog()
                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                    dismissWaitingDialog()
                    // Only a 200 status with a non-empty body is parsed; otherwise the server
                    // message, if any, is toasted and no dialog opens.
                    if (statusCode == 200 && !TextUtils.isEmpty(responseString)) {
                        val data = JSONObject(responseString!!).optJSONObject("data")
                        // Without a data object nothing is shown. With one, the dialog opens even
                        // when either list is null because its key is absent or, for the anchor
                        // list, Gson could not parse it.
                        if (data != null) {
                            // 获取关联主播
                            val pkAnchorList = data.optJSONArray("pkAnchorList")?.run {
                                try {
                                    // The TypeToken subclass keeps the generic List<ListBean> type
                                    // at runtime; malformed JSON yields null instead of an
                                    // exception.
                                    Gson().fromJson<List<ListBean>>(toString(), PkAnchorListType().type)
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                            }
                            // 获取贡献榜单
                            val rewardList = data.optJSONArray("rewardList")?.run {
                                // Each row of the reward matrix is parsed on its own and
                                // runCatching drops failures. For example, three rows with a
                                // malformed second one give a list of two, and the third row moves
                                // up to index 1.
                                val list: ArrayList<List<ListBean>> = ArrayList()
                                val length = length()
                                for (i in 0 until length) {
                                    runCatching {
                                        val jsonArray = optJSONArray(i)
                                        val listTemp: List<ListBean> = Gson().fromJson(jsonArray.toString(), RewardRowType().type)
                                        list.add(listTemp)
                                    }
                                }
                                list
                            }
                            // 显示dialog
                            MBLivePKPopupUtils.showContributionDialog(context, result, pkAnchorList, rewardList)
                        }
                    } else {
                        message?.run {
                            ToastUtils3.showToast(this)
                        }
                    }
                }
            }
        ).apply {
            // Registers the request under this class so that cancelByClass in onRelease can cancel
            // it if the view goes away before the response arrives.
            LiveRoomRouter.callManager().addByClass(LandlordUserLayout::class.java, this)
        }
    }

    /**
     * 显示翻倍倒计时
     * @param coundown 倒计时秒数
     */
    private fun showMaxModeCountDown(coundown: Int) {
        // Cancels any earlier countdown first, so only one timer writes to multipleTimeTv.
        disposed()
        // interval with zero initial delay emits ticks 0, 1, 2… once a second. take(n+1) stops
        // after tick n, and CountdownMapper turns each tick into n minus tick. For coundown 3 the
        // label shows 3, 2, 1, 0 and then onComplete hides the group. Values are observed on the
        // main thread because they update views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(coundown + 1L)
        .map(CountdownMapper(coundown))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
                // Stores the handle so hideMultiple, onRelease or a later countdown can stop this
                // one.
                mDisposable = d
            }

            override fun onNext(t: Any) {
                val time = t as Long
                // Remaining seconds are formatted by TimeUtils2.formatMinutesAndSeconds before
                // display.
                val time2 = TimeUtils2.formatMinutesAndSeconds(time)
                findViewById<RoundTextView>(R.id.multipleTimeTv)?.text = time2
            }

            override fun onError(e: Throwable) {
                // An error ends the countdown the same way completion does: the group is hidden
                // and the handle cleared.
                findViewById<Group>(R.id.multipleTimeLayout)?.visibility = View.GONE
                disposed()
            }

            override fun onComplete() {
                // Runs after the 0 tick, so the label reaches zero before the group disappears.
                findViewById<Group>(R.id.multipleTimeLayout)?.visibility = View.GONE
                disposed()
            }

        })
    }

    /**
     * 显示等待弹窗
     */
    private fun showWaitingDialog() {
        if (null == context) {
            return
        }
        if (null == mWaitingDialog) {
            // Created once with an empty message and reused on later calls.
            mWaitingDialog = AppUtils.createMessageDialog(context, "", true)
        }
        mWaitingDialog?.show()
    }

    /**
     * 隐藏倍数布局 
     */
    fun hideMultiple() {
        // Hides the addition group and stops its timer; showPkResult calls this before showing the
        // result.
        findViewById<Group>(R.id.multipleTimeLayout)?.visibility = View.GONE
        disposed()
    }

    /**
     * 释放资源
     */
    fun onRelease() {
        // Drops the parent and typeface references, stops the countdown, dismisses a showing
        // dialog and cancels requests registered under this class.
        typeFace = null
        mParentFragment = null
        disposed()
        dismissWaitingDialog()
        LiveRoomRouter.callManager().cancelByClass(LandlordUserLayout::class.java)
    }

    /**
     * 设置主播信息
     * @param parentFragment 父Fragment
     * @param roomInfo 房间信息
     * @param anchorInfo 主播信息
     */
    fun setAnchorInfo(parentFragment: LivePkView, roomInfo: RoomInfo, anchorInfo: PKAnchorInfo) {
        // The stored room and anchor are what the nickname and follow handlers read, so clicks
        // before this call have nothing to act on. Each call overwrites every label below from
        // anchorInfo.
        mParentFragment = parentFragment
        mRoomInfo = roomInfo
        mAnchorInfo = anchorInfo
        // 昵称
        findViewById<TextView>(R.id.nameTv)?.text = anchorInfo.nickname.truncateWithDots(4)
        // 分数
        findViewById<RoundTextView>(R.id.scoreTv)?.text = "本场:${AppUtils.formatScore(anchorInfo.totalprice)}"
        // 关注按钮
        findViewById<ImageView>(R.id.attentionIv)?.visibility = if (anchorInfo.isFollow == 1) View.GONE else View.VISIBLE
        // 翻倍布局处理
        findViewById<Group>(R.id.multipleTimeLayout)?.visibility = if (anchorInfo.pkState != 0 && anchorInfo.pkState != 2 && anchorInfo.addition_time > 0) View.VISIBLE else View.GONE
        // 设置翻倍图标
        anchorInfo.addition_img?.run {
            // The icon is loaded only when addition_img is non-null; otherwise multipleIv keeps
            // its previous image.
            GlideImageLoader.loadImageView(context, this, findViewById(R.id.multipleIv))
        }
        // 显示翻倍倒计时
        findViewById<Group>(R.id.multipleTimeLayout)?.run {
            // The group was just made visible only when pkState is neither 0 nor 2 and
            // addition_time is positive, so the countdown always starts at one second or more. For
            // example, pkState 1 with addition_time 30 counts down from 30 to 0.
            if (visibility == View.VISIBLE) {
                showMaxModeCountDown(anchorInfo.addition_time)
            }
        }
        // 元宝图标
        findViewById<ImageView>(R.id.yuanbaoIv)?.run {
            // This icon, a yuanbao or farmer image depending on mirroring, is shown only when
            // pkState is 1.
            setVisibleOrHidden(anchorInfo.pkState == 1)
        }
        // 显示抢地主标识
        findViewById<ImageView>(R.id.grabbingLandlordsIv)?.run {
            // Needs pkState 2 and the left layout, judged by the field set in init.
            setVisibleOrHidden(anchorInfo.pkState == 2 && gravityType == 0)
        }

    }

    /**
     * 设置关注状态
     * @param isFollow 是否关注
     */
    fun setFlowState(isFollow: Int) {
        // Any value other than 0 hides the follow button, and the stored isFollow is updated to
        // match.
        mAnchorInfo?.isFollow = isFollow
        findViewById<ImageView>(R.id.attentionIv)?.setViewVisibility(isFollow == 0)
    }

    /**
     * 设置扑克牌数据
     * @param card1 第一张牌的图片地址
     * @param card2 第二张牌的图片地址
     * @param card3 第三张牌的图片地址
     */
    fun setPokerData(card1: String?, card2: String?, card3: String?) {
        // 加载扑克牌图片
        GlideImageLoader.loadPlaceholderPic(context, card1, findViewById(R.id.poker1), R.drawable.ic_pk_landlord_poker)
        // Each card uses the same poker placeholder drawable.
        GlideImageLoader.loadPlaceholderPic(context, card2, findViewById(R.id.poker2), R.drawable.ic_pk_landlord_poker)
        GlideImageLoader.loadPlaceholderPic(context, card3, findViewById(R.id.poker3), R.drawable.ic_pk_landlord_poker)
    }

    /**
     * 设置结果图标
     * @param visible 是否显示
     */
    fun setResultVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.resultIv)?.run {
            // showPkResult calls this with true; only an explicit false call hides the icon again.
            setVisibleOrHidden(visible)
        }
    }

    /**
     * 设置房间关注状态
     * @param roomId 房间号
     * @param isFollow 是否关注
     */
    fun setRoomFollow(roomId: String, isFollow: Boolean) {
        // The room id arrives as text, so the anchor's rid is compared as text, and events for
        // other rooms are ignored. With no anchor set, the left side is the text "null".
        if (TextUtils.equals(mAnchorInfo?.rid.toString(), roomId)) {
            mAnchorInfo?.isFollow = if (isFollow) 1 else 0
            findViewById<ImageView>(R.id.attentionIv)?.setViewVisibility(!isFollow)
        }
    }

    /**
     * 设置左右对齐方式
     * @param gravityType 0=向左，1=向右
     */
    fun setMuteMicIvConstraintRule(gravityType: Int) {
        // 初始化一个新的 ConstraintSet 用于重新约束控件
        val constraintSet = ConstraintSet()
        // 将当前布局的约束条件克隆到新的 ConstraintSet 中
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.userRootLayout))
        // 如果 gravityType 为 1（向右布局）
        if (gravityType == 1) {
            // 清除 mute_btn、switch_camera、emo_btn、common_game_avatar、common_game_text 的起始约束
            constraintSet.clear(R.id.mute_btn, ConstraintSet.START)
            // Start constraints are cleared before the views are anchored to the end; with both
            // edges set, ConstraintLayout would place the view between them.
            constraintSet.clear(R.id.switch_camera, ConstraintSet.START)
            constraintSet.clear(R.id.emo_btn, ConstraintSet.START)
            constraintSet.clear(R.id.common_game_avatar, ConstraintSet.START)
            constraintSet.clear(R.id.common_game_text, ConstraintSet.START)
            // 设置每个控件新的结束约束
            constraintSet.connect(R.id.mute_btn, ConstraintSet.END, 0, ConstraintSet.END, context.dpIntToPx(4))
            // switch_camera sits 2dp before mute_btn, keeping the two side by side.
            constraintSet.connect(R.id.switch_camera, ConstraintSet.END, R.id.mute_btn, ConstraintSet.START, context.dpIntToPx(2))
            // Target id 0 equals ConstraintSet.PARENT_ID, so these views attach to the parent's
            // end edge.
            constraintSet.connect(R.id.emo_btn, ConstraintSet.END, 0, ConstraintSet.END, context.dpIntToPx(4))
            constraintSet.connect(R.id.common_game_avatar, ConstraintSet.END, 0, ConstraintSet.END, context.dpIntToPx(4))
            constraintSet.connect(R.id.common_game_text, ConstraintSet.END, 0, ConstraintSet.END, context.dpIntToPx(25))

            // The wider 22dp padding goes on the end side here and on the start side in the left
            // branch.
            findViewById<RoundTextView>(R.id.multipleTimeTv)?.setPadding(
                context.dpIntToPx(4), context.dpIntToPx(4), context.dpIntToPx(22), context.dpIntToPx(4)
            )
            // When delegate is null, the rounding and gradient are skipped. The right layout
            // rounds infoLayout's right corners and scoreTv's left corners, the reverse of the
            // left branch.
            findViewById<RoundConstraintLayout>(R.id.infoLayout)?.run {
                delegate?.run {
                    cornerRadiusTR = context.dpIntToPx(20)
                    cornerRadiusBR = context.dpIntToPx(20)
                    cornerRadiusTL = 0
                    cornerRadiusBL = 0
                    setGradientColors(Color.parseColor("#1E83FC"), Color.parseColor("#1F64FC"))
                }
            }
            findViewById<RoundTextView>(R.id.scoreTv)?.run {
                delegate?.run {
                    cornerRadiusTL = context.dpIntToPx(20)
                    cornerRadiusBL = context.dpIntToPx(20)
                    cornerRadiusTR = 0
                    cornerRadiusBR = 0
                    setGradientColors(Color.parseColor("#1EB7FC"), Color.parseColor("#1E83FC"))
                }
            }
            // 隐藏地主图标
            findViewById<Group>(R.id.landlordLayout)?.setVisibleOrHidden(false)
            // The right layout hides landlordLayout and shows the farmer drawable; the left branch
            // restores both, so switching modes resets them.
            findViewById<ImageView>(R.id.yuanbaoIv)?.setImageResource(R.drawable.ic_pk_landlord_farmer)
        } else {
            // 向左布局
            // 清除 mute_btn、switch_camera 的起始约束，emo_btn、common_game_avatar、common_game_text 的结束约束
            constraintSet.clear(R.id.mute_btn, ConstraintSet.START)
            constraintSet.clear(R.id.switch_camera, ConstraintSet.START)
            // Here emo_btn and the game views lose their end constraints, while mute_btn and
            // switch_camera lose start and are re-anchored at the start.
            constraintSet.clear(R.id.emo_btn, ConstraintSet.END)
            constraintSet.clear(R.id.common_game_avatar, ConstraintSet.END)
            constraintSet.clear(R.id.common_game_text, ConstraintSet.END)

            // 设置每个控件新的起始约束
            constraintSet.connect(R.id.mute_btn, ConstraintSet.START, 0, ConstraintSet.START, context.dpIntToPx(4))
            constraintSet.connect(R.id.switch_camera, ConstraintSet.START, R.id.mute_btn, ConstraintSet.END, context.dpIntToPx(2))
            // In this branch emo_btn follows emo_btn2 rather than the parent.
            constraintSet.connect(R.id.emo_btn, ConstraintSet.START, R.id.emo_btn2, ConstraintSet.END, context.dpIntToPx(4))
            constraintSet.connect(R.id.common_game_avatar, ConstraintSet.START, 0, ConstraintSet.START, context.dpIntToPx(4))
            constraintSet.connect(R.id.common_game_text, ConstraintSet.START, 0, ConstraintSet.START, context.dpIntToPx(25))

            findViewById<RoundTextView>(R.id.multipleTimeTv)?.setPadding(
                context.dpIntToPx(22), context.dpIntToPx(4), context.dpIntToPx(4), context.dpIntToPx(4),
            )
            findViewById<RoundConstraintLayout>(R.id.infoLayout)?.run {
                delegate?.run {
                    cornerRadiusTL = context.dpIntToPx(20)
                    cornerRadiusBL = context.dpIntToPx(20)
                    cornerRadiusTR = 0
                    cornerRadiusBR = 0
                    setGradientColors(Color.parseColor("#F15000"), Color.parseColor("#F86918"))
                }
            }
            findViewById<RoundTextView>(R.id.scoreTv)?.run {
                delegate?.run {
                    cornerRadiusTR = context.dpIntToPx(20)
                    cornerRadiusBR = context.dpIntToPx(20)
                    cornerRadiusTL = 0
                    cornerRadiusBL = 0
                    setGradientColors(Color.parseColor("#F76919"), Color.parseColor("#FF8534"))
                }
            }
            // 显示地主图标
            findViewById<Group>(R.id.landlordLayout)?.setVisibleOrHidden(true)
            findViewById<ImageView>(R.id.yuanbaoIv)?.setImageResource(R.drawable.ic_pk_landlord_yuanbao)
        }

        // 将新的约束应用到当前布局
        constraintSet.applyTo(findViewById(R.id.userRootLayout))

        // attentionIv 与 nameTv 的重新约束
        val nameLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // Fresh LayoutParams replace whatever constraints and margins attentionIv and nameTv had,
        // so every constraint they need must be set below.
        val icmLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        )
        // In right mode the follow icon sits at the parent's end after camera_preview with a 2dp
        // end margin, and the name fills the height between the parent's start and join_root.
        if (gravityType == 1) {
            // 改为右侧布局
            nameLayoutParams.apply {
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToEnd = R.id.camera_preview
                // 设置结束边距
                marginEnd = context.dpIntToPx(2)
            }
            // There is no safe call here, so the layout must contain attentionIv and nameTv or
            // this method throws.
            findViewById<ImageView>(R.id.attentionIv).setImageResource(R.drawable.ic_pk_landlord_attention)

            icmLayoutParams.apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToStart = R.id.join_root
            }
        } else {
            // 默认左侧布局
            nameLayoutParams.apply {
                startToStart = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                endToStart = R.id.camera_preview
                // 设置起始边距
                marginStart = context.dpIntToPx(2)
            }
            findViewById<ImageView>(R.id.attentionIv).setImageResource(R.drawable.ic_pk_landlord_attention_left)
            icmLayoutParams.apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                startToEnd = R.id.join_root
            }
        }
        // nameLayoutParams goes to attentionIv and icmLayoutParams to nameTv.
        findViewById<ImageView>(R.id.attentionIv).layoutParams = nameLayoutParams
        findViewById<TextView>(R.id.nameTv).layoutParams = icmLayoutParams
    }

    /**
     * Stores the raw score string on the anchor and formats it with the same prefix that
     * setAnchorInfo uses.
     */
    fun updateScore(score: String) {
        // 更新分数
        mAnchorInfo?.totalprice = score
        findViewById<RoundTextView>(R.id.scoreTv)?.text = "本场:${AppUtils.formatScore(score)}"
    }

    fun showPkResult(result: Int) {
        // Hides the addition label and stops its timer before the result is shown.
        hideMultiple()
        // 显示结果图标
        setResultVisible(true)
        // 显示结果
        if (result == 0) {
            // Codes 0 to 5 each select their own drawable. Any other value still makes resultIv
            // visible but leaves its previous image.
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_draw)
        } else if (result == 1) {
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_win)
        } else if (result == 2) {
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_lose)
        } else if (result == 3) {
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_spring)
        } else if (result == 4) {
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_dz_lose)
        } else if (result == 5) {
            findViewById<ImageView>(R.id.resultIv)?.setImageResource(R.drawable.ic_pk_landlord_nm_win)
        }

    }

    /**
     * 执行关注任务
     * @param anchorInfo 主播信息
     * @param attentionBth 关注按钮对象
     */
    fun doUnAttTask(anchorInfo: PKAnchorInfo?, attentionBth: View?) {
        // Sends uid and rid as text with the current user's token; a null anchorInfo turns both
        // into the text "null".
        showWaitingDialog()
        ServerApi.getInstance().followUserWithToken(
            anchorInfo?.uid.toString(), anchorInfo?.rid.toString(), AppGlobals.currentUser?.token,
            object : LiveCallbacks.IdStringCallback {
                override fun getData(statusCode: Int, msg: String?) {
                    dismissWaitingDialog()
                    // 4403, 4404 and 4405 get fixed messages. Any other failure shows the server
                    // msg, or a fallback with the status code when msg is empty.
                    if (statusCode != 200) {
                        when (statusCode) {
                            4403 -> {
                                ToastUtils3.showToast(context, "不是主播，无法关注！")
                            }
                            4404 -> {
                                ToastUtils3.showToast(context, "用户在您的黑名单列表，无法关注！")
                            }
                            4405 -> {
                                ToastUtils3.showToast(context, "您被对方拉黑了，无法关注！")
                            }
                            else -> {
                                ToastUtils3.showToast(context, if (TextUtils.isEmpty(msg)) "关注失败！ 错误码 = $statusCode" else msg)
                            }
                        }
                    } else {
                        attentionBth?.setViewVisibility(false)
                        ToastUtils3.showToast(context, "关注成功")
                        // Broadcasts only when the followed anchor's rid matches the current
                        // room's, compared as text. Two events with the same action are sent: the
                        // first without extras, the second with a bundle that flags the live room
                        // and, when room info exists, carries its id.
                        if (TextUtils.equals("${anchorInfo?.rid}", "${mRoomInfo?.rid}")) {
                            EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null)
                            val bundle = Bundle()
                            bundle.putBoolean("is_from_live_room", true)
                            if (mRoomInfo != null) {
                                bundle.putString("roomId", "${mRoomInfo?.rid}")
                            }
                            EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, bundle)
                        }
                    }
                }
            })
    }
}
