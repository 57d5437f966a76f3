/*
 * Shows one red packet at a time in a live room, with a countdown, a progress ring, a count badge
 * and a shake animation, and lets the user grab it once the countdown ends. setRedPacketData or
 * enqueueRedPacket set the current packet, and refreshView starts an RxJava countdown from its
 * redbag_downtime. Each tick updates the views and lastTimeCallBack. On completion the packet
 * becomes grabbable, and the handler later moves on to the next queued packet. grabRedPacket sends
 * the grab request and opens a result dialog. When the server asks for verification, the dialog
 * button starts a VerificationController, and its success callback claims the reward through
 * receiveRedPacket.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RedPacket
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import app.core.AppGlobals
import app.banner.VerificationController
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.LogUtil
import app.util.TimeUtils2
import app.util.AppUtils as UiUtils
import app.util.ViewUtils2
import app.event.EventManager

import org.json.JSONObject

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * Implements ShowViewCallback so an outside caller can reveal the view through showView. The view
 * stays disabled until then.
 */
class LiveRedPacketView: FrameLayout, LiveRoomHeadThirdView.ShowViewCallback{

    /**
     * The four view fields are filled by initView from the inflated layout and stay null before
     * that.
     */
    private var progressLayout: RoundRectProgressLayout? = null
    private var timeText: TextView? = null
    private var countText: TextView? = null
    private var packetImage: ImageView? = null

    /**
     * The packet being displayed, or null when none is. Handler message 2 clears it before taking
     * the next packet from the queue.
     */
    private var redPacket: RedPacket? = null
    /**
     * Supplies rid to all three requests. receiveRedPacket does nothing while it is null.
     */
    private var roomInfo: RoomInfo? = null

    /**
     * True while a grab request is outstanding.
     */
    private var grabbing:Boolean = false
    /**
     * Packets waiting behind the current one, oldest first. enqueueRedPacket keeps at most one
     * entry per redbag_key.
     */
    private val queue = mutableListOf<RedPacket>()

    /**
     * Created on the first tap of a verification button and reused afterwards.
     */
    private var verifacation: VerificationController? = null

    /**
     * Subscription of the running countdown. It is replaced on each restart and disposed in
     * cancelAll and onDetachedFromWindow.
     */
    private var timer: Disposable? = null
    /**
     * Total seconds of the current countdown, used as the denominator of the progress ring. A
     * value of 0 means it is not set yet.
     */
    private var downTime = (0)
    /**
     * Set to true by onComplete and by cancelAll, and back to false by every tick. grabRedPacket
     * refuses to send while it is false.
     */
    private var finished = (false)
    /**
     * Kept so receiveRedPacket can dismiss the result dialog after a 200 or 400 reply.
     */
    private var dialog: AlertDialog? = null
    /**
     * The dialog's action label. receiveRedPacket makes it unclickable for the duration of its
     * request.
     */
    private var button: TextView? = null
    private var coin = 0L
    /**
     * Key of the packet just won, sent later by receiveRedPacket. A failed grab resets it to an
     * empty string.
     */
    private var redkey = ""
    /**
     * Reset to 5 when verification starts or succeeds, and decremented on each failed
     * verification.
     */
    var num = 5
    /**
     * Receives the remaining seconds while they are below 6, then 0 at completion. After that it
     * gets -1 through -11, one per second starting a second later. A grab reply also sends -11.
     */
    var lastTimeCallBack: ((Int) -> Unit)? = null

    /**
     * Infinite shake animation on the packet image. stopShakeAnimation pauses it rather than
     * ending it, so startShakeAnimation can resume it.
     */
    var rotationAnimator: ObjectAnimator? = null

    /**
     * On success it closes the verification UI and claims the reward with the verification result
     * string. On failure it decrements num and shows a retry toast.
     */
    var shuMeiVerListener: VerificationController.VerifyListener = object : VerificationController.VerifyListener{

        override fun onShuMeiError(code: Int) {
            LogUtil.logVerbose("onShuMeiError:code = $code")

        }

        override fun onShuMeiValidate(result: String, success: Boolean) {

            Analytics.onEventGlobal("90060")
            if (success) {
                verifacation?.dismissDialog()
                num = 5
                receiveRedPacket(result)
                Analytics.onEventGlobal("90061")
            } else {
                num--
                UiUtils.showToast("没有对齐喔，再试试吧！")
                Analytics.onEventGlobal("90062")
            }

        }


    }


    /**
     * Drives the packet lifecycle after the countdown. Message 3 fires when the reshow delay
     * expires, message 2 drops the current packet and advances, and message 4 runs the
     * post-completion callback sequence.
     */
    private val handler = object : Handler(){

        override fun handleMessage(msg: Message) {

            when(msg.what){
                // Posted reshowDelayMs after completion. If no grab reply removes it first, it
                // forwards to the advance step.
                3 -> {
                    sendEmptyMessage(2)
                }

                2 -> {
                    redPacket = null

                    if (queue.size > 0){

                        val redPacketData = queue[0]
                        queue.removeAt(0)
                        // Cleared so the next packet's first countdown records its own total.
                        downTime = 0
                        // With redPacket now null, enqueueRedPacket makes this packet current and
                        // starts its countdown.
                        enqueueRedPacket(redPacketData)
                    }else{

                        // Nothing is left in the queue, so the widget is hidden.
                        resetState()
                        visibility = View.GONE
                    }

                }

                4 -> {
                    // The first message carries arg1 = 1, so the callback gets -1, then -2, and so
                    // on. The message with arg1 = 11 delivers -11 and posts no further message.
                    lastTimeCallBack?.invoke(0 - msg.arg1)
                    val msgData = Message()
                    msgData.what = 4
                    msgData.arg1 = msg.arg1+1
                    if (msgData.arg1<=11){
                        this.sendMessageDelayed(msgData,1000)
                    }
                }
            }
        }


    }

    /**
     * Every constructor runs the init block, which inflates the layout and binds the views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context) : super(context)
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    companion object {
        // Ten seconds between the end of a countdown and advancing past a packet that was not
        // grabbed.
        private const val reshowDelayMs: Int = 10000
    }

    init {

        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        // Stays disabled until showView enables it.
        isEnabled =  false
        initView()
    }

    /**
     * Asks the server for the current packet's remaining seconds. When the reply differs from
     * redbag_downtime, it stores the new value and refreshView restarts the countdown from it.
     * Without a packet it returns at once, and a failed request is ignored.
     */
    private fun fetchCountdown(){

        val packet: RedPacket = redPacket ?: return
        val client = HttpClient.getInstance()
        val params = NSRequestParams().apply {
            put("rid", roomInfo?.rid)
            put("key", packet.redbag_key)
        }
        client.get4("https://api.liveshow.example/api/redbag/checkTime", params,object : JsonResponseHandler<BaseResultInfo?>() {

            override fun onSuccess(i: Int, s: String?, message: String?, baseResultInfo: BaseResultInfo?) {
                if (s != null) {
                    try {
                        val jo = JSONObject(s)
                        val errorCode = jo.optString("code")
                        val msg = jo.optString("message")
                        if ("200" == errorCode) {
                            val data = jo.optJSONObject("data")
                            val time = data.optInt("time")
                            // An unchanged time returns here, so a running countdown is not
                            // restarted needlessly.
                            if (time == this@LiveRedPacketView?.redPacket?.redbag_downtime) return

                            this@LiveRedPacketView?.redPacket?.redbag_downtime=time
                            refreshView()
                        } else {
                            UiUtils.showToast(msg.toString())
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        UiUtils.showToast("数据解析出错！")
                    }

                } else {
                    UiUtils.showToast("服务端异常！")
                }
            }

            override fun onFailure(i: Int, s: String?) {
            }

        })

    }

    /**
     * Counts from time down to 0, emitting immediately and then once a second. For example, time 3
     * gives the ticks 3, 2, 1 and 0, then onComplete. Negative values start nothing.
     */
    private fun startCountdown(time: Int){

        if (time < 0) return

        // Only the first countdown since the last reset sets the maximum. Later restarts from
        // fetchCountdown keep the progress bar measured against the original total. resetState,
        // cancelAll and a queue advance set it back to 0.
        if (downTime == 0){
            downTime = time
        }

        // Disposes the previous countdown so only one subscription updates the views.
        if (timer != null && !timer!!.isDisposed){
            timer?.dispose()
            timer = null
        }

        // 每秒发出一次剩余秒数，从 time 递减到 0
        Observable.intervalRange(
            0,
            (time + 1).toLong(),
            0,
            1,
            TimeUnit.SECONDS
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(CountdownMapper(time))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {

                // The disposable is kept so a restart, cancelAll or detach can stop this
                // countdown.
                override fun onSubscribe(d: Disposable) {

                    timer = d
                    LogUtil.logDebug("LiveRedPacketManager 返回时间  ========  onSubscribe")
                }

                override fun onNext(remainTime: Int) {

                    LogUtil.logDebug("LiveRedPacketManager 返回时间 ====== "+ remainTime)
                    finished = false
                    // For example, with downTime 120 and 30 seconds remaining, the ring shows 75.
                    progressLayout?.setProgress(computeProgress(remainTime,downTime))
                    if (remainTime >= 0){
                        if (remainTime<6){
                            //实时获取时间
                            lastTimeCallBack?.invoke(remainTime)
                        }
                        timeText?.apply {
                            setViewVisibility(this, true)
                            text = TimeUtils2.formatMinutesAndSeconds(remainTime.toLong())
                        }
                        // Writing the remaining time back lets a later refreshView resume from it
                        // instead of the original value.
                        redPacket?.redbag_downtime = remainTime
                        onCountdownTick(remainTime)
                    }else{
                        setViewVisibility(timeText, false)
                    }

                }

                override fun onError(throwable: Throwable) {
                    LogUtil.logDebug("LiveRedPacketManager 返回时间  ========"+throwable.message)
                }

                // The countdown reached 0: the ring is filled, the packet can be grabbed and
                // tapped, the advance is scheduled after reshowDelayMs, and the -1…-11 callback
                // sequence starts one second later.
                override fun onComplete() {
                    LogUtil.logDebug("LiveRedPacketManager 返回时间  ========  onComplete")
                    progressLayout?.setProgress(100)
                    timeText?.setText("待领取")
                    lastTimeCallBack?.invoke(0)
                    finished = true
                    stopShakeAnimation()
                    setClickable(true)
                    handler.sendEmptyMessageDelayed(3,reshowDelayMs.toLong())

                    val msg = Message()
                    msg.what = 4
                    msg.arg1 = 1
                    handler.sendMessageDelayed(msg,1000)
                }

            })
    }

    /**
     * Returns the elapsed share as a percentage: value/max floored to two decimals, subtracted
     * from 1, then multiplied by 100. For example, 30 of 120 gives 0.25 and then 75. A zero value
     * or max returns 0, so the final tick shows 0 until onComplete sets 100.
     */
    fun computeProgress(value: Int,max: Int):Int{
        if (value == 0 || max == 0) return 0
        val progress = (1 - BigDecimal(value).divide(BigDecimal(max),2, RoundingMode.FLOOR)
                .toDouble()) * 100
        return progress.toInt()
    }

    /**
     * Turns the interval's emission index into seconds remaining. Index 0 maps to startTime, and
     * index startTime maps to 0.
     */
    private class CountdownMapper(private val startTime: Int) : Function<Long, Int> {
        override fun apply(aLong: Long): Int {

            return startTime - aLong.toInt()
        }
    }

    /**
     * Stops the animation, the countdown and every pending handler message. It does not clear
     * redPacket or the queue.
     */
    fun cancelAll(){
        rotationAnimator?.end()
        rotationAnimator = null
        finished = true
        downTime = 0
        timer?.apply {
            if (!isDisposed){
                timer?.dispose()
            }
            timer = null
        }

        // Removing messages 2, 3 and 4 prevents any queue advance or post-completion callbacks.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clears grabbing, updates the count badge and restarts the countdown from the packet's
     * redbag_downtime. With no packet, the whole view is hidden.
     */
    private fun refreshView(){
        grabbing = false

        redPacket?.apply {
            countText?.apply {
                // The badge appears only for counts above 1, and anything above 99 shows as 99+.
                // For example, 150 is displayed as 99+. checkNotNull throws if redbag_count is
                // null.
                if (checkNotNull(redPacket?.redbag_count) > 1){
                    ViewUtils2.setVisible(this)
                    var text = "${redPacket?.redbag_count}"
                    if (checkNotNull(redPacket?.redbag_count) > 99){
                        text = "99+"
                    }
                    countText?.setText(text)
                }else{
                    ViewUtils2.setInvisible(this)
                }
            }

            // checkNotNull throws IllegalStateException when redbag_downtime is null.
            val time = checkNotNull(redPacket?.redbag_downtime)
            startCountdown(time)
        } ?: ViewUtils2.setGone(this)
    }

    /**
     * With no current packet, the incoming one is shown at once. A packet with the current key
     * replaces the current data and restarts its countdown. Any other key is queued.
     */
    fun enqueueRedPacket(redPacket: RedPacket){
        if (this.redPacket == null){
            this.redPacket = redPacket
                refreshView()
        }else{
            // A queued entry with the same key is removed first, so the new data goes to the end
            // of the queue.
            if (this.redPacket!!.redbag_key != redPacket.redbag_key){

                for ((index,value) in queue.withIndex()){
                    if (value.redbag_key == redPacket.redbag_key){
                        queue.removeAt(index)
                        break
                    }
                }

                queue.add(redPacket)

            }else{
                this.redPacket = redPacket
                refreshView()
            }
        }

    }


    /**
     * Claims the reward after verification, sending the remembered redkey together with the
     * verification result. Replies 200 and 400 close the result dialog. Other codes only show the
     * server message.
     */
    private fun receiveRedPacket(result: String?){

        // Without a room or a signed-in user, nothing is sent.
        if (roomInfo == null || AppGlobals.currentUser == null) return

        val client = HttpClient.getInstance()
        val params = NSRequestParams().apply {
            put("rid",roomInfo?.rid)
            put("uid",AppGlobals.currentUser?.uid)
            put("redkey",redkey)
            put("validate",result)
        }
        // Blocks repeat taps on the dialog button until this request answers.
        button?.isClickable = false
        client.get4("https://api.liveshow.example/api/redbag/reveiveRedPack", params,object : JsonResponseHandler<BaseResultInfo?>() {

            override fun onSuccess(i: Int, s: String?, message: String?, baseResultInfo: BaseResultInfo?) {
                if (s != null) {
                    try {
                        val jo = JSONObject(s)
                        val errorCode = jo.optString("code")
                        val msg = jo.optString("message")
                        if ("200" == errorCode) {
                            UiUtils.showToast("领取红包奖励成功")
                            if (dialog  != null && dialog!!.isShowing){
                                dialog!!.dismiss()
                            }
                        } else if("400" == errorCode) {
                            UiUtils.showToast("领取红包超时，下次请及时领取")
                            if (dialog  != null && dialog!!.isShowing){
                                dialog!!.dismiss()
                            }
                        }else if ("4004" == errorCode){
                            UiUtils.showToast(msg.toString())

                        } else {
                            UiUtils.showToast(msg.toString())
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        UiUtils.showToast("数据解析出错！")
                    }

                } else {
                    UiUtils.showToast("服务端异常！")
                }
                // The button is re-enabled after any parsed or unparsed reply, and also on
                // failure.
                button?.isClickable = true
            }


            override fun onFailure(i: Int, s: String?) {
                button?.isClickable = true
            }

        })
    }

    /**
     * Sends one grab request for the current packet. It runs only after the countdown has
     * finished, only when no other grab is pending, and only when a packet exists.
     */
    fun grabRedPacket(){
        LogUtil.logVerbose("----robRedPacket---start---")
        if(!finished){
            UiUtils.showToast("倒计时结束后才可以抢红包")
            return
        }
        // grabbing is cleared by refreshView, a 402 reply or a failed request. Until then,
        // repeated taps send no second request.
        if (grabbing){
            return
        }
        if (redPacket == null){
            return
        }

        val client = HttpClient.getInstance()
        val params = NSRequestParams().apply {
            put("rid", roomInfo?.rid)
            put("key", redPacket?.redbag_key)
            put("shuMeiDeviceId", ZalvoTiaApplication.imagePath)
        }
        // Set before the request so that taps during the request return early.
        grabbing = true
        client.get4("https://api.liveshow.example/api/redbag/grab", params,object : JsonResponseHandler<BaseResultInfo?>() {

            override fun onSuccess(i: Int, s: String?, message: String?, baseResultInfo: BaseResultInfo?) {
                var errorCode = -1
                if (s != null) {
                    try {

                        val json = JSONObject(s)
                        errorCode = json.optInt("code")
                        val msg: String = json.optString("message")
                        when (errorCode) {
                            // The packet is won. The widget is reset and hidden, the packet key is
                            // kept for the claim, and the dialog requires verification when
                            // redVerify is 1. The step then advances at once instead of waiting
                            // for message 3.
                            200 -> {
                                //抢到红包
                                handler.removeMessages(3)

                                resetState()
                                visibility = View.GONE

                                val dataJson: JSONObject = json.optJSONObject("data")
                                val count: Long = dataJson.optLong("count")
                                val isNeedVerify: Long = dataJson.optInt("redVerify").toLong()
                                if (redPacket != null){
                                    redkey = checkNotNull(redPacket?.redbag_key)
                                }
                                LogUtil.logVerbose("打印是否要验证"+isNeedVerify)
                                if (isNeedVerify == 1L){
                                    showResultDialog(context, true, count, msg)
                                }else{
                                    showResultDialog(context, false, count, msg)
                                }

                                // Removing message 2 before sending it again leaves exactly one
                                // pending advance.
                                handler.removeMessages(2)
                                handler.sendEmptyMessage(2)
                                handler.removeMessages(4)
                                // Sends the last value of the -1…-11 sequence, since message 4 was
                                // just cancelled.
                                lastTimeCallBack?.invoke(-11)
                                LogUtil.logVerbose("----robRedPacket---end   onSuccess---  抢到了  count = " + count)
                            }

                            // Only releases the grab lock. The packet stays shown and finished, so
                            // another tap sends a new request.
                            402 -> {
                                grabbing = false
                            }

                            else -> {
                                //抢红包失败
                                resetState()
                                visibility = View.GONE
                                handler.removeMessages(3)

                                showResultDialog(context, false, 0, msg)
                                handler.removeMessages(2)
                                handler.sendEmptyMessage(2)
                                handler.removeMessages(4)
                                lastTimeCallBack?.invoke(-11)

                                // Nothing can be claimed, so the remembered key is discarded.
                                redkey = ""
                            }
                        }

                        LogUtil.logVerbose("----robRedPacket---end   onSuccess---$msg code = $errorCode")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        UiUtils.showToast("数据解析出错！")
                    }

                } else {
                    UiUtils.showToast("服务端异常！")
                }
            }


            override fun onFailure(i: Int, s: String?) {
                LogUtil.logVerbose("----robRedPacket---end   onFailure---")
                grabbing = false
            }

        })
    }

    /**
     * Clears the countdown total and broadcasts action_red_package_hint through EventManager with
     * type 1048581 and no payload.
     */
    private fun resetState(){
        downTime = 0
        EventManager.getInstance().sendActionWithType(
            "action_red_package_hint",
            1048581,
            null
        )
    }

    /**
     * Shows the grab result. Here b means verification is required, and a coin value of 0 selects
     * the consolation text. The dialog cannot be cancelled by back or outside touches, so it
     * closes only through its own buttons.
     */
    fun showResultDialog(c: Context?, b: Boolean, coin: Long, message: String?) {

        if (c == null) return

        this@LiveRedPacketView.coin  = coin

        dialog = AlertDialog.Builder(c, R.style.CustomBgTransparentDialog).create().apply {
            // show() runs before the window's content is set, so the custom layout replaces what
            // the dialog installs when it is shown.
            show()
        }

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val dialogWindow: Window? = dialog?.window
        val root = LayoutInflater.from(c).inflate(R.layout.rob_redpacket_pop, null)
        dialogWindow?.setContentView(root)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window interact with the input method.
        dialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val title = root.findViewById<TextView>(R.id.tv_rob_redPacket_title)
        val content = root.findViewById<TextView>(R.id.tv_rob_redPacket_content)
        val des = root.findViewById<TextView>(R.id.tv_rob_redPacket_des)
        val btn = root.findViewById<View>(R.id.ll_btn_type_bg)
        val yidunIco = root.findViewById<View>(R.id.yidun_ico)
        // While verification is pending, the close icon first asks for confirmation and dismisses
        // only on choice type 2. Otherwise it closes directly.
        root.findViewById<ImageView>(R.id.red_delet).setOnClickListener {
            if (b){
                UiUtils.showCurrencyDialog(
                    c, AppGlobals.appContext.getString(R.string.exit_cupid_game), AppGlobals.appContext.getString(R.string.red_giveup_select), AppGlobals.appContext.getString(
                        R.string.red_cancle_select), R.color.color_333333, R.color.color_ff3030, object : BaseDialog.OnClickTypeListener {
                        override fun onClickType(type: Int) {
                            when(type) {
                                2 -> {
                                    if (dialog!=null && dialog!!.isShowing) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }
                        }
                    }
                )
            }else{
                if (dialog!=null && dialog!!.isShowing){
                    dialog!!.dismiss()
                }
            }
        }
        // Stored in a field so receiveRedPacket can toggle whether it is clickable.
        button = root.findViewById(R.id.ll_btn_type)


        // A zero amount shows the loss texts. An empty server message falls back to a fixed line.
        if (coin==0L) {
            des.visibility = View.GONE
            title.text = "很遗憾"
            content.text = if (TextUtils.isEmpty(message)) "红包擦肩而过" else message
            button?.text = "确定"
        } else {
            title.text = "恭喜您"
            if (b) {
                yidunIco.visibility = View.VISIBLE
                des.visibility = View.VISIBLE
                content.text = "恭喜您获得\n${coin}九点"
                button?.text = "点击完成验证"
            } else {
                yidunIco.visibility = View.GONE
                des.visibility = View.GONE
                content.text = "恭喜您获得\n${coin}九点"
                button?.text = "已发放到账户"
            }
        }

        // When verification is needed, this starts the controller with shuMeiVerListener, which
        // later calls receiveRedPacket, and then closes the result dialog. Otherwise it only
        // closes the dialog.
        btn.setOnClickListener{

            if (b){
                if (verifacation == null){
                    verifacation = VerificationController()
                }
                verifacation?.startVerification(c,shuMeiVerListener)
                num = 5
                dialog?.cancel()
            }else{
                if (dialog!=null && dialog!!.isShowing) {
                    dialog?.cancel()
                }
            }
        }

    }

    /**
     * Called on every tick from 1 to 90. An animator that exists and is paused is resumed, and one
     * that has started causes a return, so only one animator is built. Each 2 s cycle swings the
     * image between -20° and 20° at every tenth, ending at 0.
     */
    fun startShakeAnimation(){

        rotationAnimator?.let {
            if (it.isPaused) it.resume()
            if (it.isStarted) return
        }

        val animationKeyframe = PropertyValuesHolder.ofKeyframe("rotation",
            Keyframe.ofFloat(.0f, .0f),
            Keyframe.ofFloat(.1f, -20f),
            Keyframe.ofFloat(.2f, 20f),
            Keyframe.ofFloat(.3f, -20f),
            Keyframe.ofFloat(.4f, 20f),
            Keyframe.ofFloat(.5f, -20f),
            Keyframe.ofFloat(.6f, 20f),
            Keyframe.ofFloat(.7f, -20f),
            Keyframe.ofFloat(.8f, 20f),
            Keyframe.ofFloat(.9f, -20f),
            Keyframe.ofFloat(1f, .0f))

        rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(packetImage, animationKeyframe).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Pauses the animator instead of ending it, and straightens the image so it rests at 0°.
     */
    fun stopShakeAnimation(){
        rotationAnimator?.pause()
        packetImage?.rotation = 0f
    }

    /**
     * Replaces the room and takes its redbag as the current packet, which restarts the countdown.
     * A null room or redbag hides the view. The queue is left unchanged.
     */
    fun setRedPacketData(l: RoomInfo?){
        roomInfo = l
        redPacket = l?.redbag
        refreshView()
    }

    private fun initView(){

        progressLayout = findViewById(R.id.liveRebPacketLayout)
        timeText = findViewById(R.id.tvRedPacketTime)
        packetImage = findViewById(R.id.ivLiveRedPacket)
        countText = findViewById(R.id.tv_redpacket_count)
    }

    // 显示时从 0 放大到原尺寸的缩放动画
    override fun showView(){

        // Only a GONE view is scaled in from 0 to full size over 300 ms and enabled. A visible or
        // invisible view is left as it is.
        if (visibility == View.GONE){
            val animator1 = ObjectAnimator.ofFloat(this,View.SCALE_X,0f,1.0f)
            val animator2 = ObjectAnimator.ofFloat(this,View.SCALE_Y,0f,1.0f)
            android.animation.AnimatorSet().run {
                duration = 300
                playTogether(animator1,animator2)
                setTarget(this@LiveRedPacketView)
                start()
            }
            isEnabled = true
            visibility = View.VISIBLE

        }
    }


    /**
     * Stops the animation, the handler messages and the countdown so none of them outlives the
     * window. finished, downTime and the queue keep their values.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.end()
        rotationAnimator = null
        handler.removeCallbacksAndMessages(null)
        timer?.apply {
            if (!isDisposed){
                timer?.dispose()
            }
            timer = null
        }
    }

    private fun getResourceLayout(): Int {
        return R.layout.view_live_red_packet
    }

    /**
     * From 90 down to 1 the packet shakes, and above 90 it is kept still. At 0 nothing happens
     * here, because onComplete stops the shake.
     */
    private fun onCountdownTick(value: Int){
        if (value in 1..90){
            startShakeAnimation()
            // At 90 s and 10 s left, the remaining time is re-read from the server. fetchCountdown
            // then restarts this countdown with that value when it differs.
            if (value==90 || value==10){
                fetchCountdown()
            }
        }else{
            if (value > 90){
                stopShakeAnimation()
            }
        }
    }

}
