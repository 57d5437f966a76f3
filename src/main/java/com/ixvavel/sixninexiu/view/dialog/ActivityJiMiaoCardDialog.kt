/*
 * Shows an activity card dialog that either sends cards to another user or claims them: a
 * non-empty dstUid means send mode, an empty one means claim mode. initDatas starts a GET keyed by
 * uniKey, and the success handler fills the count, labels, reward lines and button according to
 * status and the live-room flag. Tapping the button either dismisses, when the handler tagged it
 * with the "no" drawable, or posts the send or claim request. The global live-room flag is read
 * separately in initView, the response handler and getWindows to size the bottom view and pin the
 * window to the bottom.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityJiMiaoCardBean
import com.ixvavel.sixninexiu.bean.MessageEvent
import com.ixvavel.sixninexiu.common.net.HandlerHttpResponse
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.NSResponse
import com.ixvavel.sixninexiu.common.util.RxBus
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.tencent.qcloud.tim.uikit.PushContants

class ActivityJiMiaoCardDialog(val mContext: Context, val dstUid: String, val uniKey: String, val status: Int) : BaseDialog(mContext), View.OnClickListener {

    var onSubmitInterface: OnSubmitInterface? = null

    /**
     * Screen width in pixels from the application context, read on first use; only initView uses
     * it, to size the bottom view.
     */
    private val screenWidth: Int by lazy {
        ZalvoTiaApplication.appContext.resources.displayMetrics.widthPixels
    }

    override fun getContentView(): Int =
        R.layout.dialog_activity_jimiao_card

    override fun initView() {
        super.initView()
        // In a live room the bottom view becomes 100 px wide and 30% of the screen width tall, so
        // a 1080 px screen gives 324 px. When status is not 1, the response handler later
        // overwrites this with 300 x 400.
        if (PushContants.ISINLIVEROOM) {
            val bottomView = findViewById<View>(R.id.bottom_view)
            val params = bottomView.layoutParams
            params.width = 100
            params.height = (screenWidth * 0.30).toInt()
            bottomView.layoutParams = params
        }
    }

    override fun initDatas() {
        super.initDatas()
        getData()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.btn_activity_jimiao_look).setOnClickListener(this)
    }

    private fun getData() {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("uni_key", uniKey)
        // sendData applies the same dstUid test to choose between send and claim, so both requests
        // always run in the same mode.
        params.put("type", if (!TextUtils.isEmpty(dstUid)) "send" else "claim")
        client.get(
            "https://www.liveapp.example/activity/activity_2022JiMiao/getUserStockMiaoInfo",
            params,
            object : HandlerHttpResponse<ActivityJiMiaoCardBean>(ActivityJiMiaoCardBean::class.java) {

                override fun onSuccess(statusCode: Int, response: NSResponse<ActivityJiMiaoCardBean>?) {
                    val data = response?.data
                    // When the response or num is missing, the count shows "0".
                    findViewById<TextView>(R.id.tv_num).setText(response?.data?.num ?: "0")
                    if (status == 1) {
                        findViewById<TextView>(R.id.tv_ji_miao).setText("我的稻香卡：")
                        findViewById<TextView>(R.id.tv_get_num).visibility = View.INVISIBLE
                        // With no target user, the button gets the "no" drawable and that same
                        // resource id as its tag. onClick checks this tag to dismiss instead of
                        // sending.
                        if (TextUtils.isEmpty(dstUid)) findViewById<ImageView>(R.id.btn_activity_jimiao_look).apply { setBackgroundResource(R.drawable.btn_activity_jimiao_card_no); tag = R.drawable.btn_activity_jimiao_card_no }
                    } else {
                        // The reward line is hidden when get_money is null, empty or "0";
                        // otherwise that value is formatted into the tips string.
                        if (TextUtils.isEmpty(data?.get_money()) || data?.get_money() == "0" ) {
                            findViewById<TextView>(R.id.tv_get_num).visibility = View.INVISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_get_num).text = context.getString(R.string.label_activity_jimiao_tips2, data?.get_money())
                        }
                    }
                    // Any status other than 1 inside a live room replaces the initView size with
                    // 300 x 400 px.
                    if (status != 1 && PushContants.ISINLIVEROOM) {
                        val bottomView = findViewById<View>(R.id.bottom_view)
                        val params = bottomView.layoutParams
                        params.width = 300
                        params.height = 400
                        bottomView.layoutParams = params
                    }
                    // Statuses 3, 4 and 5 override the content text and label; every other status
                    // keeps the layout's text.
                    if (status == 3 || status == 4) {
                        findViewById<TextView>(R.id.tv_content).text = context.getString(R.string.label_activity_jimiao_tips5)
                        findViewById<TextView>(R.id.tv_ji_miao).text = "稻香卡"
                    } else if (status == 5) {
                        if (PushContants.ISINLIVEROOM) {
                            val bottomView = findViewById<View>(R.id.bottom_view)
                            val params = bottomView.layoutParams
                            params.width = 300
                            params.height = 400
                            bottomView.layoutParams = params
                        }
                        findViewById<TextView>(R.id.tv_content).text = context.getString(R.string.label_activity_jimiao_tips4)
                        findViewById<TextView>(R.id.tv_ji_miao).text = "剩余稻香卡："
                    }

                    // In claim mode only, the second reward line is visible when get_money is
                    // non-empty and not "0" and num is not "0"; its text is set either way.
                    if (dstUid.isEmpty()) {
                        findViewById<TextView>(R.id.tv_get_num2).apply {
                            visibility =
                                if (data?.get_money() == "0" || data?.num == "0" || TextUtils.isEmpty(
                                        data?.get_money()
                                    )
                                ) View.GONE else View.VISIBLE
                            text = "${data?.get_money()}米粒币"
                        }
                    }

                }

                // On failure only a fixed busy toast appears, and the counts and labels keep their
                // layout values.
                override fun onFailure(statusCode: Int, responseCode: String?, responseMsg: String?) {
                    ToastUtils.showToast("活动繁忙,请稍后再试!")
                }
            }
        )
    }

    override fun onClick(v: View?) {
        // Clicks that arrive after the dialog has closed are ignored.
        if (!isShowing)
            return
        when (v?.id) {
            R.id.btn_activity_jimiao_look -> {
                val view = findViewById<ImageView>(R.id.btn_activity_jimiao_look)
                // The tag is an Int resource id that is set only in onSuccess, and == compares it
                // by value. An untagged button has a null tag and falls through to sendData.
                if (view.tag == R.drawable.btn_activity_jimiao_card_no) {
                    dismiss()
                    return
                }
                sendData()
            }

        }
    }

    fun sendData() {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        // Send mode adds dstuid and uses the give endpoint; claim mode uses the claim endpoint.
        // Both include uni_key.
        val url = if (!TextUtils.isEmpty(dstUid)) {
            params.put("dstuid", dstUid)
            "https://www.liveapp.example/activity/activity_2022JiMiao/giveAskerMiao"
        } else {
            "https://www.liveapp.example/activity/activity_2022JiMiao/getClaimMiao"
        }
        params.put("uni_key", uniKey)
        client.post(url, params, object : HandlerHttpResponse<Any>(Any::class.java) {
            override fun onSuccess(statusCode: Int, response: NSResponse<Any>?) {
                ToastUtils.showToast(response?.msg)
                // The refresh event is posted on success and on failure alike, but only success
                // closes the dialog.
                RxBus.get().post(MessageEvent(true, MessageEvent.ISVASION_REFRESH_WEBVIEW))
                dismiss()
            }

            override fun onFailure(statusCode: Int, responseCode: String?, responseMsg: String?) {
                // After a failure the dialog stays open for another tap, and an empty server
                // message shows no toast.
                if (!TextUtils.isEmpty(responseMsg)) {
                    ToastUtils.showToast(responseMsg)
                }
                RxBus.get().post(MessageEvent(true, MessageEvent.ISVASION_REFRESH_WEBVIEW))
            }
        })
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        if (window != null) {
            // In a live room the window is pinned to the bottom edge; otherwise the base class
            // positioning stands.
            if (PushContants.ISINLIVEROOM) window.setGravity(Gravity.BOTTOM)
        }
    }

    interface OnSubmitInterface {
        fun onSubmit(submitted: String)
    }
}
