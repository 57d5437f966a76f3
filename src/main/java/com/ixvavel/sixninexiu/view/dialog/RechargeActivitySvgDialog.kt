/*
 * Plays a queue of SVGA recharge-promotion animations in a centered dialog, switching between two
 * SVGAImageViews so the next item can start while the current one is still running. initView sizes
 * the layout, fills svgPlayQueue from svgPlayList, starts the first item on svgaIv1 and then
 * requests the rule text. startPlaySvg pops the head of the queue, and startDownloadAndPlay
 * downloads that item, binds its image, text and click placeholders and plays it. Frame callbacks,
 * countdowns and taps on click areas then either start the next item or drop queued ones, and when
 * the queue is empty the sequence is marked complete and onComplete fires. Payment-success and
 * configuration broadcasts are handled while the dialog is open, and onDismiss releases the
 * receiver, handler posts, countdown, network call and queue.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RechargeActivityRewardConfig
import com.ixvavel.sixninexiu.bean.RechargeActivitySvg
import com.ixvavel.sixninexiu.bean.SvgPlaceHolder
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.runOnBackground as launchBlock
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

import app.core.AppGlobals
import app.pass.view.SvgaCallbackAdapter as SVGACallback
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.DensityUtil
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.LogUtil
import app.util.PartyDialogState
import app.util.ScreenUtil2
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster

import com.opensource.svgaplayer.SVGAClickAreaListener
import com.opensource.svgaplayer.SVGADynamicEntity

import io.reactivex.Observer
import io.reactivex.Observable

import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 *  充值活动 SVGA 动画弹窗
 */
class RechargeActivitySvgDialog(
    var mContext: Context,
    var rid: String?,
    var svgPlayList: MutableList<RechargeActivitySvg>?,
    var type: Int,
    var rechargeType: String? //规格
) : BaseDialog(mContext), EventBroadcaster.BroadcastListener {

    /**
     * Built on first use by showRulePop and reused after that; onDismiss closes it and sets it to
     * null, so the next showing builds a new one.
     */
    private var popupWindow: PopupWindow? = null
    private var ruleTv: TextView? = null

    /**
     * Requests the rule text for this room and subtype. On HTTP 200 with data, content is replaced
     * by the returned text when that text is non-null. A failure leaves the built-in default in
     * place.
     */
    private fun getData() {
        val params = NSRequestParams()
        params.put("os", "1")
        params.put("rid", rid)
        params.put("subtype", rechargeType)
        val call = HttpClient.getInstance().get4(
            "https://api.service.example/room/getPackRechargeConfig",
            params, object : JsonResponseHandler<RechargeActivityRewardConfig>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: RechargeActivityRewardConfig?
                ) {
                    if (statusCode == 200 && response != null && response.data != null) {
                        content = response.data?.content ?: content
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    errorMsg: String?
                ) {

                }

            })
        // The call is registered under this class so that onDismiss can cancel it by class.
        LiveRoomRouter.getCallManager().addByClass(RechargeActivitySvgDialog::class.java, call)
    }

    /**
     * Default rule text for the rule popup until getData replaces it; showRulePop reads it on
     * every open, so a fetched value appears on the next open.
     */
    private var content: String =
        "活动规则：\n" +
                "\n" +
                "1、本活动需要通过礼包进行充值才能获得奖励；\n" +
                "2、购买成功后系统将自动发放，有效期奖励自动生效；\n" +
                "\n" +
                "温馨提示\n" +
                "1、活动虽好，理性消费，未成年人请不要参与活动。\n" +
                "2、如发现作弊、刷量等违规操作，平台有资格收回其获奖资格，并禁止其参加活动。\n" +
                "3、禁止将获得的礼物进行线下交易。示例平台将严厉打击涉及第三方收购或与其关联的行为，用户的任何第三方线下交易行为需自行承担不利后果，对示例平台造成损害的，示例平台保留对该损害提出赔偿的权利。\n" +
                "4、防止用户信息泄露及保证用户财产安全，示例平台提醒用户在消费时保管好账号、密码、短信验证码等登录操作凭证。\n" +
                "5、为保证规则的公平性，禁止实施任何影响互动公平性的行为，或利用产品BUG等产品缺陷参与直播互动，一旦发生上述有损公平规则的行为，示例平台有权取消发放对应礼物，追回礼物，情节严重者，示例平台保留追究其法律责任的权利。"

    override fun isCenter(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return R.layout.dialog_recharge_activity_svg
    }

    private var receiver: BroadcastReceiver? = null
    val TAG: String = RechargeActivitySvgDialog::class.java.simpleName
    /**
     * Items still waiting to play. Each start removes the head, and click choices and the auto
     * countdown remove further items to skip them.
     */
    internal var svgPlayQueue = LinkedList<RechargeActivitySvg>()
    /**
     * Fired when the queue runs out, when the receive countdown ends, when the confirm button or
     * close text is tapped, or after a matching payment success, so it can fire more than once per
     * showing.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * Receives isComplete at dismiss time, telling the caller whether the sequence was finished or
     * confirmed.
     */
    var onMyDismiss: ((Boolean) -> Unit)? = null
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that builds the
     * dialog.
     */
    internal var mHandler = Handler()
    /**
     * show resets it to false and the completion paths set it to true; closeIv only dismisses and
     * leaves it unchanged.
     */
    var isComplete: Boolean = false
    /**
     * The first matching click choice in type 1 sets this to false, so later taps are ignored
     * until onDismiss sets it back to true.
     */
    internal var clickable = true
    /**
     * Click placeholders of the most recently bound item, which SvgClickListener reads to map a
     * tapped key to its action.
     */
    internal var clickPlaceholder: MutableList<SvgPlaceHolder>? = null
    /**
     * Handle of the latest countdown subscription, disposed by a type 1 tap, by the countdown's
     * own completion and by onDismiss.
     */
    internal var mDelayDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Posted from onStep when an item reaches its hand-off frame. It starts the next queued item
     * on whichever view is not animating, and does nothing if neither view is animating.
     */
    internal val runnable = object : Runnable {
        override fun run() {
            LogUtil.logPrint(TAG, "onStep start runnable")
            if (findViewById<SVGAImageView>(R.id.svgaIv1)?.isAnimating == true) {
                startPlaySvg(findViewById<SVGAImageView>(R.id.svgaIv2))
            } else if (findViewById<SVGAImageView>(R.id.svgaIv2)?.isAnimating == true) {
                startPlaySvg(findViewById<SVGAImageView>(R.id.svgaIv1))
            }
        }

    }
    /**
     * Posted when a "receive" item reaches its hand-off frame. It shows the confirm button and
     * runs a 3-second countdown on it, which ends by relabelling the button and completing the
     * sequence.
     */
    internal val delayRunnable = object : Runnable {
        override fun run() {
            LogUtil.logPrint(TAG, "onStep start runnable")
            findViewById<TextView>(R.id.countDownConfirmTv)?.visibility = View.VISIBLE
            startCountDown(
                3,
                findViewById<TextView>(R.id.countDownConfirmTv),
                "receive",
                2
            )
        }

    }

    /**
     * Loads the image for one image placeholder through launchBlock and attaches it to the entity
     * under key; startDownloadAndPlay calls it once per placeholder entry.
     */
    internal fun setSvgBitmap(
        dynamicItem: SVGADynamicEntity,
        key: String?,
        imgUrl: String?
    ) {
        launchBlock {
            val bitmap =
                GlideImageLoader.getBitmap(mContext, imgUrl)
            dynamicItem.setDynamicImage(bitmap, key)
        }

    }

    /**
     * Builds the popup once at 220 by 182 dp, non-focusable and closing on outside touches. It
     * sets the current content on every call, so text fetched by getData replaces the default.
     */
    private fun showRulePop() {
        if (popupWindow == null) {
            popupWindow = PopupWindow(mContext)
            val view =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.pop_recharge_activity_welfare_bag_rule, null, false)
            ruleTv = view?.findViewById(R.id.ruleTv)
            popupWindow?.contentView = view
            popupWindow?.width = dpIntToPx(mContext, 220)
            popupWindow?.height = dpIntToPx(mContext, 182)
            popupWindow?.isFocusable = false
            popupWindow?.isOutsideTouchable = true
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        ruleTv?.text = content
        // Shown in the window that holds svgaIv1 with CENTER and RIGHT gravity, offset by 160 and
        // -50 pixels.
        popupWindow?.showAtLocation(findViewById<SVGAImageView>(R.id.svgaIv1), Gravity.CENTER or Gravity.RIGHT, 160, -50)

    }


    /**
     *  @param showCountDown  “auto_count”:自动选中并倒计时
     */
    internal fun startCountDown(
        startDelayTime: Int,
        countDownView: TextView?,
        showCountDown: String?,
        takeCount: Int
    ) {
        // Ticks once per second, starting immediately. take limits the ticks to startDelayTime,
        // and map turns tick n into startDelayTime minus n, so a start of 3 shows 3, 2, 1 and then
        // completes.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(startDelayTime.toLong())
            .map(object : io.reactivex.functions.Function<Long, Long> {
                override fun apply(aLong: Long): Long {
                    return startDelayTime - aLong
                }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    // Only the latest subscription is kept, so starting another countdown replaces
                    // the handle that the dispose calls reach.
                    mDelayDisposable =
                        d
                }
                override fun onNext(o: Long) {
                    updateCountText(o)
                }
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                    if (mDelayDisposable != null) {
                        mDelayDisposable?.dispose()
                        mDelayDisposable =
                            null
                    }
                    // An expired auto-choice countdown removes the next two queued items but does
                    // not start any item itself.
                    if (TextUtils.equals(showCountDown, "auto_count")) {
                        svgPlayQueue.pollFirst()
                        svgPlayQueue.pollFirst()
                    } else if (TextUtils.equals(
                            showCountDown,
                            "receive"
                        )
                    ) {
                        // A finished "receive" countdown relabels the confirm button, marks the
                        // sequence complete and hides the close text; the dialog stays open until
                        // the button is tapped.
                        countDownView?.text = "收下"
                        isComplete = true
                        onComplete?.invoke()
                        setVisibleOrHidden(findViewById<TextView>(R.id.tv_close_svg), false)
                    }
                }

                private fun updateCountText(seconds: Long) {
                    if (TextUtils.equals(showCountDown, "auto_count")) {
                        countDownView?.text = "${seconds}秒后将自动为您选择"
                    } else if (TextUtils.equals(
                            showCountDown,
                            "receive"
                        )
                    ) {
                        // With a start of 3, the button reads 收下 (3), then (2), then (1) before
                        // onComplete relabels it.
                        countDownView?.text = "收下 ($seconds)"
                    }

                }
            })
    }

    /**
     * Downloads or reuses the SVGA file of one item and attaches the frame callbacks that decide
     * what plays next. It then binds the placeholders and starts the animation on svgView.
     */
    internal fun startDownloadAndPlay(
        svgPlay: RechargeActivitySvg,
        svgView: SVGAImageView?,
        needStopLast: Boolean = false
    ) {
        // The callbacks below capture this copy, and the bind block sets it to false just before
        // startAnimation.
        var stopLast = needStopLast
        downloadOrUseNetSVGA(
            svgPlay.url,
            svgPlay.svgName,
            object : (SVGAVideoEntity?) -> Unit {
                override fun invoke(videoItem: SVGAVideoEntity?) {
                    // 下载失败时跳过
                    if (videoItem == null) {
                        // A failed download skips the item: the next one is started on the same
                        // view, posted through mHandler and only while the dialog is still
                        // showing.
                        mHandler.post { if (isShowing) startPlaySvg(svgView, needStopLast) }
                        return
                    }
                    // 初始化 SVGAImageView 控件
                    svgView?.setCallback(object : SVGACallback() {
                        override fun onFinished() {
                            super.onFinished()
                            LogUtil.logPrint(TAG, "startPlaySvg onFinished")
                            // For items without a hand-off frame (percentage -1), the next item
                            // starts on svgaIv1 only after this one finishes; "receive" items
                            // never continue the sequence from here.
                            if (!TextUtils.equals(svgPlay.showCountDown, "receive")) {
                                if (svgPlay.percentage == -1) {
                                    if (!stopLast) {
                                        startPlaySvg(
                                            findViewById<SVGAImageView>(R.id.svgaIv1),
                                            false
                                        )
                                    }
                                }
                            }
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            super.onStep(frame, percentage)
                            if (TextUtils.equals(
                                    svgPlay.showCountDown,
                                    "receive"
                                )
                            ) {
                                if (!stopLast) {
                                    // percentage is compared with the frame index, so it holds a
                                    // frame number rather than a fraction; for example, a value of
                                    // 40 fires when frame 40 is reached.
                                    if (frame == svgPlay.percentage) {
                                        LogUtil.logPrint(
                                            TAG,
                                            "receive onStep frame-->$frame  percentage-->$percentage"
                                        )
                                        // Removing the pending post first keeps only one in the
                                        // queue if onStep reports the same frame again, and the 50
                                        // ms delay runs the work outside this callback.
                                        mHandler.removeCallbacks(delayRunnable)
                                        mHandler.postDelayed(delayRunnable, 50)
                                    }
                                }
                            } else {
                                if (svgPlay.percentage != -1) {
                                    if (!stopLast) {
                                        if (frame == svgPlay.percentage) {
                                            LogUtil.logPrint(
                                                TAG,
                                                "onStep frame-->$frame  percentage-->$percentage"
                                            )
                                            // Same single pending post as above, but here the work
                                            // starts the next item on the other view instead of
                                            // showing the confirm button.
                                            mHandler.removeCallbacks(runnable)
                                            mHandler.postDelayed(runnable, 50)
                                        }
                                    }
                                }

                            }

                        }
                    })

                    launchBlock({
                        if (stopLast) stopLast = false

                        //显示倒计时
                        if (TextUtils.equals(svgPlay.showCountDown, "auto_count")) {
                            findViewById<TextView>(R.id.countDownTv)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.countDownConfirmTv)?.visibility =
                                View.GONE
                            startCountDown(
                                5,
                                findViewById<TextView>(R.id.countDownTv),
                                svgPlay.showCountDown,
                                0
                            )

                        } else {
                            findViewById<TextView>(R.id.countDownTv)?.visibility = View.GONE
                            findViewById<TextView>(R.id.countDownConfirmTv)?.visibility =
                                View.GONE
                        }

                        val dynamicItem =
                            SVGADynamicEntity()
                        //设置sv替换元素
                        svgPlay.img_placeholder.forEach {
                            setSvgBitmap(
                                dynamicItem,
                                it.key,
                                it.value
                            )
                        }
                        //设置文字替换元素
                        svgPlay.text_placeholder.forEach {
                            updateText(
                                dynamicItem,
                                it.key,
                                it.value,
                                it.textColor,
                                it.textSize
                            )
                        }
                        //设置点击事件
                        val keyList = mutableListOf<String>()
                        // The copy keeps this item's key-to-action mapping for SvgClickListener
                        // after svgPlay goes out of scope.
                        clickPlaceholder = svgPlay.click_placeholder.toMutableList()
                        svgPlay.click_placeholder.forEach {
                            keyList.add(it.key)
                        }

                        // Registers these keys as click areas; taps on them reach the
                        // SvgClickListener set in initView.
                        dynamicItem.setClickArea(keyList)
                        svgView?.setVideoItem(videoItem, dynamicItem)
                        svgView?.startAnimation()

                    })
                }
            })

    }

    /**
     * 开始播放动画
     *
     * @param svgView 播放控件
     * @param needStopLast 是否需要结束上一个动画
     */
    private fun startPlaySvg(
        svgView: SVGAImageView?,
        needStopLast: Boolean = false
    ) {
        // Pops the head of the queue and plays it on svgView. Exceptions thrown while starting the
        // download are caught by runCatching and dropped.
        val size = svgPlayQueue.size
        LogUtil.logPrint(TAG, "startPlaySvg-->$size")
        if (size > 0) {
            svgPlayQueue.runCatching {
                pollFirst()?.let {
                    // 开始下载否则跳过
                    runCatching { startDownloadAndPlay(it, svgView, needStopLast) }
                } ?: {
                    isComplete = true
                    onComplete?.invoke()
                    // 关闭按钮
                    setVisibleOrHidden(
                        findViewById<TextView>(R.id.tv_close_svg),
                        false
                    )
                }
            }
        } else {
            // An empty queue ends the sequence: it is marked complete, onComplete fires, the close
            // text is hidden, and closeIv is shown only for type 2.
            LogUtil.logPrint(TAG, "startPlaySvg display complete")
            isComplete = true
            onComplete?.invoke()
            setVisibleOrHidden(findViewById<TextView>(R.id.tv_close_svg), false)
            findViewById<ImageView>(R.id.closeIv)?.visibility =
                if (type == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a centered TextPaint for one text placeholder. textSize is used directly as the paint
     * size in pixels, and Color.parseColor throws IllegalArgumentException if textColor is not a
     * format it accepts.
     */
    internal fun updateText(
        dynamicItem: SVGADynamicEntity,
        key: String?,
        content: String?,
        textColor: String,
        textSize: Int
    ) {
        val mTextPaint = TextPaint()
        mTextPaint.textSize = textSize.toFloat()
        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.color = Color.parseColor(textColor)
        // Null or empty content falls back to a fixed countdown-style text instead of leaving the
        // slot blank.
        if (TextUtils.isEmpty(content)) {
            dynamicItem.setDynamicText(
                "02天23时59分59秒",
                mTextPaint, key
            )
        } else {
            dynamicItem.setDynamicText(content, mTextPaint, key)
        }
    }

    override fun dismiss() {
        // The dialog is never dismissed or shown with a non-Activity context or a destroyed
        // Activity, and never shown on a finishing one; a finishing Activity still closes it.
        if (mContext != null && mContext is Activity) {
            if ((mContext as Activity).isDestroyed) return
            super.dismiss()
        }
    }

    override fun show() {
        // Opens only for an Activity context that is neither finishing nor destroyed; isComplete
        // is cleared after each successful show, so a reused dialog starts unfinished.
        if (mContext != null && mContext is Activity) {
            if ((mContext as Activity).isFinishing) return
            if ((mContext as Activity).isDestroyed) return
            super.show()
            isComplete = false
        }
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.5f
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun widthIsMathParent(): Boolean {
        return true
    }


    /**
     * Attaches click-area listeners to both views, each holding the dialog through a
     * WeakReference. The confirm button completes the sequence and dismisses; the close text also
     * calls setIsfpackBag(0) and stops both animations; closeIv only dismisses.
     */
    override fun initEvents() {
        super.initEvents()
        findViewById<SVGAImageView>(R.id.svgaIv1)?.setOnAnimKeyClickListener(
            SvgClickListener(
                findViewById<SVGAImageView>(R.id.svgaIv1),
                WeakReference(this)
            )
        )
        findViewById<SVGAImageView>(R.id.svgaIv2)?.setOnAnimKeyClickListener(
            SvgClickListener(
                findViewById<SVGAImageView>(R.id.svgaIv2),
                WeakReference(this)
            )
        )

        findViewById<TextView>(R.id.countDownConfirmTv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isComplete = true
                onComplete?.invoke()
                dismiss()

            }
        })
        findViewById<TextView>(R.id.tv_close_svg)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isComplete = true
                AppGlobals.currentUser?.setIsfpackBag(0)
                onComplete?.invoke()
                findViewById<SVGAImageView>(R.id.svgaIv1).stopAnimation(true)
                findViewById<SVGAImageView>(R.id.svgaIv2)?.stopAnimation()
                setVisibleOrHidden(findViewById<TextView>(R.id.tv_close_svg), false)
                dismiss()
            }
        })

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // Registered here and unregistered in onDismiss; it delivers payment-success and
        // configuration-change actions to onReceive.
        receiver = AppBroadcastHelper.getInstance().getBroadcaster().createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("navice_pay_succeed")
        filter.addAction("action_configuration_changed")
        AppBroadcastHelper.getInstance().getBroadcaster().registerReceiver(receiver, filter)

        // On flat displays the animation area takes half the screen width, scaled from a 750-wide
        // design. For example, a 2000 px width gives width 1000 and proportion about 1.333, so
        // type 1 wants 1334 × 1.333 ≈ 1778 px; the root height is changed only when that exceeds
        // the screen height.
        if (mContext != null && mContext is Activity && AppNavigator.isFlatDisplay(mContext as Activity)) {
            val screenWidth = ScreenUtil2.getScreenWidth(mContext)
            val screenHeight = ScreenUtil2.getScreenHeight(mContext)

            val width = screenWidth / 2
            val proportion = width / 750f
            val i = when (type) {
                1 -> (1334 * proportion).toInt()
                2 -> (1624 * proportion).toInt()
                else -> screenHeight
            }


            findViewById<ConstraintLayout>(R.id.svgaRootLayout)?.let {
                it.layoutParams.width = width
                if (i > screenHeight) {
                    it.layoutParams.height = i
                }

            }
            // Both views take half the width and the full screen height here, before the
            // ConstraintSet below applies the ratio for types 1 and 2.
            findViewById<SVGAImageView>(R.id.svgaIv1)?.let {
                it.layoutParams.width = width
                it.layoutParams.height = screenHeight

            }
            findViewById<SVGAImageView>(R.id.svgaIv2)?.let {
                it.layoutParams.width = width
                it.layoutParams.height = screenHeight
            }

        }

        // The "h,750:1334" and "h,750:1624" ratios make each view's height follow its width. Type
        // 1 also sets a 100 dp bottom margin on both views, type 2 sets it to zero, and other
        // types keep the layout as inflated.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.svgaRootLayout))
        when (type) {
            1 -> {
                constraintSet.setDimensionRatio(R.id.svgaIv1, "h,750:1334")
                constraintSet.setDimensionRatio(R.id.svgaIv2, "h,750:1334")
                constraintSet.setMargin(
                    R.id.svgaIv1,
                    ConstraintSet.BOTTOM,
                    dpIntToPx(mContext, 100)
                )
                constraintSet.setMargin(
                    R.id.svgaIv2,
                    ConstraintSet.BOTTOM,
                    dpIntToPx(mContext, 100)
                )
                constraintSet.applyTo(findViewById(R.id.svgaRootLayout))

            }
            2 -> {
                constraintSet.setDimensionRatio(R.id.svgaIv1, "h,750:1624")
                constraintSet.setDimensionRatio(R.id.svgaIv2, "h,750:1624")
                constraintSet.setMargin(R.id.svgaIv1, ConstraintSet.BOTTOM, dpIntToPx(mContext, 0))
                constraintSet.setMargin(R.id.svgaIv2, ConstraintSet.BOTTOM, dpIntToPx(mContext, 0))
                constraintSet.applyTo(findViewById(R.id.svgaRootLayout));

            }
        }

        // The queue holds its own references to the items, so polling it does not change
        // svgPlayList; onDismiss clears both.
        svgPlayList?.let {
            svgPlayQueue.addAll(it)
        }
        // Playback starts on svgaIv1 before the rule text request is sent.
        startPlaySvg(findViewById<SVGAImageView>(R.id.svgaIv1), false)
        getData()
    }

    /**
     * Undoes the setup: cancels the rule request, unregisters the receiver, drops pending handler
     * posts and the countdown, and closes the popup. It also clears the queue and svgPlayList,
     * which empties the list object the caller passed in. onMyDismiss receives isComplete before
     * the animations are stopped.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        LiveRoomRouter.getCallManager().cancelByClass(RechargeActivitySvgDialog::class.java)
        AppBroadcastHelper.getInstance().getBroadcaster().unregisterReceiver(receiver)
        if (type == 1) {
            PartyDialogState.setChargeDismissed(false)
        }
        // Resetting clickable lets the next showing accept a click choice again.
        clickable = true
        mHandler?.removeCallbacksAndMessages(null)
        onMyDismiss?.invoke(isComplete)
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        popupWindow = null
        if (mDelayDisposable != null) {
            mDelayDisposable?.dispose()
            mDelayDisposable = null
        }
        clickPlaceholder?.clear()
        svgPlayList?.clear()
        svgPlayQueue.clear()
        findViewById<SVGAImageView>(R.id.svgaIv1)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.svgaIv1)?.clearAnimation()
        findViewById<SVGAImageView>(R.id.svgaIv2)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.svgaIv2)?.clearAnimation()


    }


    /**
     * Reaches the dialog through a WeakReference and calls get() again at every use, so each
     * action is skipped once the dialog has been garbage-collected.
     */
    class SvgClickListener(
        var svgView: SVGAImageView?,
        var dialogReference: WeakReference<RechargeActivitySvgDialog>?
    ) :
        SVGAClickAreaListener {
        override fun onClick(clickKey: String) {
            // Rapid repeated taps are dropped before any placeholder is checked.
            if (DensityUtil.isFastDoubleClick()) {
                return
            }
            val reference = dialogReference
            reference?.get()?.clickPlaceholder?.let {
                it.forEach {
                    // In type 2, a placeholder whose key matches and whose value is "规则弹窗" opens
                    // the rule popup, and one with value "充值按钮" opens the pay dialog.
                    if (reference.get()?.type == 2 && TextUtils.equals(
                            clickKey,
                            it.key
                        ) && TextUtils.equals(it.value, "规则弹窗")
                    ) {
                        reference.get()?.showRulePop()
                    } else if (reference.get()?.type == 2 && TextUtils.equals(
                            clickKey,
                            it.key
                        ) && TextUtils.equals(it.value, "充值按钮")
                    ) {
                        reference.get()?.showPayDialog(
                            reference.get()?.mContext,
                            reference.get()?.rid?.toInt() ?: 0,
                            reference.get()?.rechargeType
                        )

                    } else if (reference.get()?.type == 1) {
                        // In type 1, while clickable, any tap on a click area cancels the pending
                        // countdown, even when no key matches. Value "0" plays the next item and
                        // drops the one after it, "1" drops one and plays the second, and "2"
                        // drops two and plays the third. For example, with queue [A, B, C, D], "0"
                        // plays A and leaves [C, D], "1" plays B and leaves [C, D], and "2" plays
                        // C and leaves [D].
                        if (reference.get()?.clickable == true) {
                            reference.get()?.mDelayDisposable?.let {
                                reference.get()?.mDelayDisposable?.dispose()
                                reference.get()?.mDelayDisposable = null
                            }
                            if (TextUtils.equals(clickKey, it.key) && TextUtils.equals(
                                    it.value,
                                    "0"
                                )
                            ) {
                                reference.get()?.clickable = false
                                reference.get()?.startPlaySvg(svgView, true)
                                reference.get()?.svgPlayQueue?.pollFirst()
                            } else if (TextUtils.equals(clickKey, it.key) && TextUtils.equals(
                                    it.value,
                                    "1"
                                )
                            ) {
                                reference.get()?.clickable = false
                                reference.get()?.svgPlayQueue?.pollFirst()
                                reference.get()?.startPlaySvg(svgView, true)
                            } else if (TextUtils.equals(clickKey, it.key) && TextUtils.equals(
                                    it.value,
                                    "2"
                                )
                            ) {
                                reference.get()?.clickable = false
                                reference.get()?.svgPlayQueue?.pollFirst()
                                reference.get()?.svgPlayQueue?.pollFirst()
                                reference.get()?.startPlaySvg(svgView, true)

                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Maps the subtype to the value PayDialog receives: 6 or 100 for the two pack subtypes, 1
     * otherwise. It tags the request with 10005, the code onReceive checks for on payment success;
     * a null mContext throws at !!.
     */
    fun showPayDialog(mContext: Context?, roomId: Int, subtype: String?) {
        val type = when (subtype) {
            "pack_f6_rechage" -> 6
            "pack_f100_rechage" -> 100
            else -> 1

        }
        PayDialog.show2(mContext!!, roomId, type, 10005, subtype, "")
    }

    /**
     * A payment success counts only when the bundle's rechargeType is 10005, and a missing key
     * reads as 0. It then calls setShowfpacksvg(0) and setIsfpackBag(0) and, if the dialog is
     * showing, fires onComplete and hides the close text without setting isComplete. A
     * configuration change closes the dialog.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        when (action) {
            "navice_pay_succeed" -> {
                val rechargeType = bundle?.getInt("rechargeType")
                if (rechargeType != null) {
                    if (rechargeType == 10005) {
                        AppGlobals.currentUser?.setShowfpacksvg(0)
                        AppGlobals.currentUser?.setIsfpackBag(0)
                        if (isShowing) {
                            onComplete?.invoke()
                            setVisibleOrHidden(findViewById<TextView>(R.id.tv_close_svg), false)
                        }

                    }
                }
            }

            "action_configuration_changed" -> {
                dismiss()
            }
        }
    }

}
