/*
 * Shows a bottom dialog about a voice room's VIP seat and lets the current user claim it. initView
 * binds the views, wires the claim button to a POST that sends the room id, and then runs
 * initData. setInfo stores a new VoiceTokenResult and runs initData again. initData picks the
 * name, avatar and hint text from that result, and when the VIP is the current user it starts a
 * one-second countdown to the seat's end time. The countdown's Disposable and Observer are kept in
 * fields so reloadGetSecurity can stop it before a restart, on cancel, and whenever security
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.VoiceMicListBean
import com.ixvavel.sixninexiu.bean.VoiceTokenResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import app.core.AppGlobals
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastUtils3
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.MalformedURLException

/**
 * 声聊房: 贵宾资格
 */
class LiveMoreVoiceGuestDialog : BaseDialog {
    companion object {
        private val TAG: String = LiveMoreVoiceGuestDialog::class.java.simpleName
    }


    /**
     * Keeps its own copy of the context in mContext, which initData and prepareTimer use for
     * strings and colors.
     */
    constructor(context: Context, roomInfo: RoomInfo) : super(context) {
        this.mContext = context
        this.roomInfo = roomInfo
        Logger.logDebugTagged(TAG, roomInfo.toString())
    }

    private var btnLianmaiPost: Button? = null // 成为贵宾
    /**
     * Subscription of the running countdown; set in onSubscribe and cleared together with
     * countDownObserver.
     */
    private var codeCountDownSub: Disposable? = null
    private var mContext: Context? = null
    private var mNoConnectMacTitleTv: TextView? = null // 成为贵宾标题
    private var mNoHeadphonesTimeTv: TextView? = null
    /**
     * Seconds subtracted from the remaining time in takePopuWindow, but only when this is nonzero.
     */
    private var mTime: Int = 0
    private var countDownObserver: Observer<Long>? = null


    private var tvNoHeadphonesTitle: TextView? = null
    private var userIconIv: CircleImageFrameView? = null
    private var userEmptyIv: ImageView? = null
    private var bomNameTv: TextView? = null
    /**
     * Null until setInfo runs, so the first initData call from initView shows only the plain seat
     * title.
     */
    private var vipInfoBean: VoiceTokenResult? = null // 贵宾信息内容
    private var roomInfo: RoomInfo? = null

    /**
     * Can run more than once. The claim button is made visible again first, and in the VIP case
     * any running countdown is stopped before a new one starts.
     */
    private fun initData() {
        // 初始化UI
        btnLianmaiPost?.visibility = View.VISIBLE
        // Three cases: a visible nickname with its avatar, the stealth case with a fixed head icon
        // and name, or no nickname, where only the seat title is shown.
        if (!TextUtils.isEmpty(vipInfoBean?.data?.nickname)) { // 存在 nickname
            if (vipInfoBean?.data?.isStealth == 0) { // 不隐身
                bomNameTv?.text = vipInfoBean?.data?.nickname
                //用户头像
                try {
                    // Any exception from the image load is caught and ignored, so the VIP check
                    // below still runs.
                    context?.let {
                        GlideImageLoader.loadPicWithPlaceholder(
                            it,
                            vipInfoBean?.data?.headimage,
                            userIconIv,
                            R.drawable.icon_vippostion_pop
                        )
                    }
                } catch (e: Exception) {

                }

            } else {
                userIconIv?.setImageResource(R.drawable.sendgift_mystery_head_icon_new)
                bomNameTv?.text = "神秘人"
            }
        } else {
            bomNameTv?.text = "贵宾位"
        }

        // Both ids are compared by their string forms.
        if (vipInfoBean?.data?.vipUid.toString() ==
            AppGlobals.currentUser?.uid.toString()
        ) { // 当前用户是贵宾
            tvNoHeadphonesTitle?.visibility = View.GONE
            mNoHeadphonesTimeTv?.visibility = View.VISIBLE
            mNoConnectMacTitleTv?.visibility = View.VISIBLE
            Logger.logDebugTagged(TAG, "您的贵宾位还剩余    $vipInfoBean")
            // Stops any earlier countdown first, because takePopuWindow overwrites the fields and
            // the old subscription would otherwise keep ticking with no handle left to dispose it.
            reloadGetSecurity()
            // A missing end time becomes 0, which makes the remaining time negative, so no
            // countdown starts.
            takePopuWindow(endTime = vipInfoBean?.data?.endTime ?: 0)
            btnLianmaiPost?.visibility = View.GONE
        } else {
            // 当前用户不是贵宾
            tvNoHeadphonesTitle?.visibility = View.VISIBLE
            mNoHeadphonesTimeTv?.visibility = View.GONE
            mNoConnectMacTitleTv?.visibility = View.GONE
            // The title only changes when both amounts are present; otherwise the previous text
            // stays.
            if (vipInfoBean?.data?.myMoney != null && vipInfoBean?.data?.vipMoney != null) mContext?.let {
                if (vipInfoBean?.data?.myMoney!! >= vipInfoBean?.data?.vipMoney!!) {
                    val stringBuilder = SpannableStringBuilder("现在您已具备贵宾资格，欢迎您上位")
                    tvNoHeadphonesTitle?.text = stringBuilder
                } else if (vipInfoBean?.data?.myMoney!! > 0 && !TextUtils.isEmpty(vipInfoBean?.data?.nickname)) {
                    // Shortfall shown to a user who has spent something but not enough; for
                    // example, vipMoney 20000 and myMoney 15000 give 5000.
                    val mm = (vipInfoBean?.data?.vipMoney!! - vipInfoBean?.data?.myMoney!!)
                    val message = mContext!!.getString(R.string.popu_tips_guest_money)
                    val content = String.format(message, mm)
                    val stringBuilder = SpannableStringBuilder(content)
                    val textColor = mContext!!.resources.getColor(R.color.c_ff3d55)
                    val colorSpan = ForegroundColorSpan(textColor)
                    val b = mm.toString()
                    // Colors from index 2 across the digits of the shortfall plus two more
                    // characters; for 5000 that is indices 2 to 8, with the end exclusive.
                    stringBuilder.setSpan(colorSpan, 2, b.length + 2 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvNoHeadphonesTitle?.text = stringBuilder
                } else {
                    // Reached when nothing has been spent or there is no nickname; the full
                    // required amount is shown.
                    val message = mContext!!.getString(R.string.popu_tips_guest)
                    val content = String.format(message, vipInfoBean?.data?.vipMoney)
                    val spannableString = SpannableStringBuilder(content)
                    val textColor = mContext!!.resources.getColor(R.color.c_ff3d55)
                    val colorSpan = ForegroundColorSpan(textColor)
                    // The span runs from index 7 to 7 plus the amount's digit count plus 2; for
                    // 20000 that is 7 to 14.
                    spannableString.setSpan(colorSpan, 7, vipInfoBean?.data?.vipMoney.toString().length + 2 + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvNoHeadphonesTitle?.text = spannableString
                }
            }
        }

    }

    /**
     * Anchors the dialog window to the bottom of the screen.
     */
    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * A back press or a tap outside closes the dialog, and both go through cancel, which stops the
     * countdown.
     */
    override fun initEvents() {
        super.initEvents()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Stops the countdown before the dialog closes, so no later tick writes to a closed dialog.
     */
    override fun cancel() {
        reloadGetSecurity()
        super.cancel()
    }

    override fun getContentView(): Int {
        return R.layout.pw_voice_lianmai_guest
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        btnLianmaiPost = findViewById(R.id.btn_lianmai_post) as Button?
        mNoConnectMacTitleTv = findViewById(R.id.tv_no_lian_mai_title) as TextView?
        mNoHeadphonesTimeTv = findViewById(R.id.tv_no_headphones_time) as TextView?
        bomNameTv = findViewById<TextView>(R.id.tv_bom_name)
        bomNameTv?.isSelected = true
        userEmptyIv = findViewById(R.id.user_empty_icon)
        userIconIv = findViewById(R.id.iv_user_icon)
        tvNoHeadphonesTitle = findViewById(R.id.tv_no_headphones_title)
        //申请贵宾位
        btnLianmaiPost?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing when no user is signed in.
                if (AppGlobals.currentUser == null)
                    return

                Logger.logPrint(TAG, "POST_SET_VIP_SEAT  $roomInfo")
                val postParams = NSRequestParams()
                postParams.put("rid", roomInfo?.rid)
                // The request carries only the room id.
                HttpClient.getInstance().postParams(
                    "https://api.liveapp.example/live/audoconnectV2/setVipSeat",
                    postParams,
                    object : JsonResponseHandler<VoiceMicListBean?>() {
                        override fun onSuccess(
                            statusCode: Int,
                            responseString: String?,
                            message: String?,
                            response: VoiceMicListBean?
                        ) {
                            // Every success closes the dialog and stops the countdown before any
                            // message is shown.
                            this@LiveMoreVoiceGuestDialog.security()
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils3.showToast(message)
                                // The message is matched by its exact text; any other message only
                                // shows the toast.
                                if (message.equals("您本场送出的礼物价值还没有达到20000九币哦")) {
                                    // 弹入礼物对话框
                                    EventManager.getInstance()
                                        .sendAction("show_gift_dialog")
                                }
                            }
                            // A code other than 200 shows the response's own message, possibly
                            // after the toast above.
                            if (response != null) {
                                when (response.code) {
                                    200 -> {
                                    }
                                    else -> {
                                        ToastUtils3.showToast(response.message)
                                    }
                                }
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            Logger.logTagged(
                                TAG,
                                "onFailure " + statusCode + "  " + errorMsg
                            )
                            // A failure that still reports status 200 also posts show_gift_dialog;
                            // every failure then closes the dialog.
                            if (statusCode == 200) {
                                EventManager.getInstance()
                                    .sendAction("show_gift_dialog")
                            }
                            this@LiveMoreVoiceGuestDialog.security()
                        }
                    }
                )

            }
        })

        // Runs only after all views are bound, because initData writes to them.
        initData();
    }

    /**
     * Formats a count of seconds as minutes and seconds and writes it to the time view; for
     * example, 125 gives 2分05秒.
     */
    fun prepareTimer(time: Int) {
        Logger.logDebugTagged(TAG, "您的贵宾位还剩余$time")
        val minute = time / 60
        val second = time % 60
        var timeStr = "$minute" + "分" + "$second" + "秒"
        // Seconds below 10 get a leading zero; minutes are never padded and may exceed 59.
        if (second < 10) {
            timeStr = "$minute" + "分" + "0" + "$second" + "秒"
        }
        Logger.logDebugTagged(TAG, "您的贵宾位还剩余$timeStr")
        val s = "(您的贵宾位还剩余$timeStr)"
        val stringBuilder = SpannableStringBuilder(s)
        if (mContext != null) {
            // The prefix "(您的贵宾位还剩余" is 9 characters long, so the span from 9 to length minus 1
            // colors the time and leaves the closing bracket plain.
            if (("(您的贵宾位还剩余$timeStr)").length > 9) {
                val textColor = mContext!!.resources.getColor(R.color.c_ff3d55)
                val colorSpan = ForegroundColorSpan(textColor)
                stringBuilder.setSpan(
                    colorSpan,
                    9,
                    ("(您的贵宾位还剩余$timeStr)").length - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        mNoHeadphonesTimeTv?.text = stringBuilder
    }

    //取消监听
    fun reloadGetSecurity() {
        // Disposes only when both the subscription and the observer are set, then clears both, so
        // a second call does nothing.
        if (null != codeCountDownSub && null != countDownObserver) {
            if (null != codeCountDownSub)
                codeCountDownSub?.let { it.dispose() }

            codeCountDownSub = null
            countDownObserver = null
        }
    }

    /**
     * Stops the countdown, then dismisses. It is used by the claim request callbacks and by the
     * last countdown tick.
     */
    fun security() {
        reloadGetSecurity()
        dismiss()
    }

    /**
     * Replaces the room and VIP data, then rebuilds the views from them.
     */
    fun setInfo(roomInfo: RoomInfo, response: VoiceTokenResult) {
        this.roomInfo = roomInfo
        this.vipInfoBean = response
        initData()
    }

    //贵宾位剩余时间倒计时
    fun takePopuWindow(endTime: Int) {
        // Current time in epoch seconds, so endTime is treated as epoch seconds too.
        val curTime: Int = (System.currentTimeMillis() / 1000).toInt()
        val remainTime: Int = endTime - curTime
        Logger.logDebugTagged(TAG, "-----take----$endTime")
        // With mTime at 0, the count starts from the full remaining time.
        val time = if (mTime == 0) {
            remainTime
        } else {
            remainTime - mTime
        }
        // No countdown starts when the seat has already ended or the offset uses up the remaining
        // time.
        if (remainTime > 0 && time > 0) {
            countDownObserver = object : Observer<Long> {
                override fun onNext(t: Long) {
                    prepareTimer(time - t.toInt())
                    // Closes the dialog at the tick that shows 1 second. For example, remainTime 3
                    // gives ticks t=0, 1, 2 one second apart, showing 3, 2 and 1; at t=2 the
                    // difference is 1, so security runs.
                    if ((time - t) == 1L) {
                        security()
                    }
                }

                override fun onComplete() {
                    reloadGetSecurity()
                }

                // Stores the handle so reloadGetSecurity can dispose of it.
                override fun onSubscribe(d: Disposable) {
                    codeCountDownSub = d
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    this@LiveMoreVoiceGuestDialog.dismiss()
                    this@LiveMoreVoiceGuestDialog.reloadGetSecurity()
                }
            }
            // interval's first tick comes after one second, so the time text first appears then.
            // take caps the ticks at remainTime, and observeOn delivers them on the main thread
            // for the view writes.
            Observable.interval(1, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(remainTime.toLong())
                .subscribe(countDownObserver!!)
        }
    }
}
