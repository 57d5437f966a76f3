/*
 * Runs a daily draw in a bottom dialog: on setup it fetches whether the game is open and whether
 * the user may draw today, plus a winners list for a scrolling ticker. The draw button, when
 * allowed and not tapped twice quickly, requests a draw result. Success clears canNiu, stores
 * today's flags for the current user and may open NewUserEggSvgDialog. Status 400 leads to
 * ZhiFuFastCDialog and closes this dialog. canNiu is the state shared by the list fetch, the draw
 * call and the button background. Dismissing stops the ticker and calls
 * NewUserHelper.releaseOrCheckEggs(true).
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.CommonUtils
import app.util.Logger
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggBean
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean
import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean
import com.ixvavel.sixninexiu.databinding.DialogNewYearEggBinding
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.isFastClick
import java.net.MalformedURLException

class NewUserEggDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun isBottom() = true

    override fun getContentView() = R.layout.dialog_new_year_egg

    private val widthScreen: Int by lazy {
        mContext.resources?.displayMetrics?.widthPixels ?: 0
    }

    // 游戏规则
    private var gameRule: String? = null
    // 是否可以扭蛋
    var canNiu = false
    /**
     * When set, a 400 draw response invokes this instead of showing ZhiFuFastCDialog directly;
     * showNewUserEggDialog sets it so that closing the top-up dialog reopens a fresh draw dialog.
     */
    var showZhiFuFast: (() -> Unit)? = null

    /**
     * The first read inflates the layout and installs its root as the content view. The lazy is
     * unsynchronized, so that first read must happen on a single thread.
     */
    internal val binding: DialogNewYearEggBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogNewYearEggBinding.inflate(this.layoutInflater).apply {
            this@NewUserEggDialog.setContentView(root)
        }
    }
    val luckyList = arrayListOf<String>()

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        Analytics.onEventGlobal("999180")
        NewUserHelper.loadEggSvgRes()
        binding.btNiu.setOnClickListener {
            // Taps within 2000 ms of the previous one are dropped. While canNiu is false (its
            // initial value, or after a draw) a tap does nothing.
            if (!isFastClick(2000L)) {
                if (!canNiu) {
                    return@setOnClickListener
                }
                getEggResult()
                Analytics.onEventGlobal("999181")
            }
        }
    }

    /**
     * 获取扭蛋结果
     */
    private fun getEggResult() {
        val url = "https://www.showroom.example/user/getDayGashapon"
        HttpClient.getInstance()[url, null, object : JsonResponseHandler<NewUserNiuEggBean>() {
            override fun onSuccess(
                statusCode: Int, responseString: String?, message: String?, response: NewUserNiuEggBean?
            ) {
                if (statusCode == 200) {
                    // Cleared before updateEggData so the button switches to the
                    // ic_new_user_egg_niu_today background and further taps are ignored.
                    canNiu = false
                    AppGlobals.currentUser?.let {
                        it.isShowGashapon = 0
                        // Each key joins the uid, a "-live-" or "-main-" tag and
                        // CommonUtils.currentDate(), so uid 42 writes keys starting "42-live-" and
                        // "42-main-". A new date produces keys that have not been set yet.
                        AppPreferences.getInstance().setBooleanState(it.uid.toString() + "-live-" + CommonUtils.currentDate(), true)
                        AppPreferences.getInstance().setBooleanState(it.uid.toString() + "-main-" + CommonUtils.currentDate(), true)
                    }
                    updateEggData()
                    // The result dialog opens only when releaseOrCheckEggs() returns true and the
                    // body is non-null. Otherwise the method ends with only the button updated.
                    if (NewUserHelper.releaseOrCheckEggs() && response != null) {
                        response.data?.let {
                            NewUserEggSvgDialog(context, it).show()
                            Analytics.onEventGlobal("999184")
                        }
                        return
                    }
                } else {
                    ToastUtils2.showLong(message)
                    // A 400 sets NewUserHelper.isAnimating and opens a top-up flow, then dismisses
                    // this dialog. When the top-up dialog closes, isAnimating is cleared and a new
                    // draw dialog is shown if the context is an Activity.
                    if (statusCode == 400) {
                        NewUserHelper.isAnimating = true
                        // 充值
                        if (showZhiFuFast != null) {
                            showZhiFuFast?.invoke()
                        }
                        // This is the complement of the check above, so only one of the two top-up
                        // paths runs.
                        if (showZhiFuFast == null) {
                            ZhiFuFastCDialog.show(mContext, object : ZhiFuFastCDialog.DismissCallback {
                                override fun ondismissCallback() {
                                    NewUserHelper.isAnimating = false
                                    if (mContext is Activity) {
                                        showNewUserEggDialog(mContext)
                                    }
                                }
                            })
                        }
                        Analytics.onEventGlobal("999182")
                        dismiss()
                    }
                }

            }

            // canNiu is left unchanged, so the user can tap again after the 2000 ms guard.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils2.showLong(errorMsg)
            }
        }]
    }

    /**
     * Returns without showing anything for a null or finishing Activity. Each new instance gets a
     * callback that calls this method again, so every top-up cycle ends with a fresh dialog.
     */
    internal fun showNewUserEggDialog(act: Activity?) {
        if (act == null) {
            return
        }
        if (act.isFinishing) {
            return
        }
        val newUserEggDialog = NewUserEggDialog(act)
        newUserEggDialog.showZhiFuFast = {
            ZhiFuFastCDialog.show(act, object : ZhiFuFastCDialog.DismissCallback {
                override fun ondismissCallback() {
                    NewUserHelper.isAnimating = false
                    showNewUserEggDialog(act)
                }
            })
        }
        newUserEggDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun updateEggData() {
        // The background depends only on canNiu, so callers update canNiu first and then call
        // this.
        binding.btNiu.setBackgroundResource(
            if (canNiu) R.drawable.ic_new_user_egg_niu
            else R.drawable.ic_new_user_egg_niu_today
        )
    }

    val signList = mutableListOf<NewuserEggListDataBean>()
    override fun initDatas() {
        super.initDatas()
        HttpClient.getInstance()["https://www.showroom.example/user/getContinuityRewardList", null, object : JsonResponseHandler<NewUserEggBean>() {
            override fun onSuccess(
                statusCode: Int, responseString: String?, message: String?, response: NewUserEggBean?
            ) {
                // 获取扭蛋签到和天数
                Logger.logDebugTagged("EggInterface : 扭蛋签到和天数 -> ", "${response?.data?.list?.size ?: "null"}")
                // A missing isGame counts as 1 (open); only an explicit 0 shows the notice. That
                // path returns before gameRule and canNiu are set, so drawing stays disabled, and
                // clicking the notice's button dismisses this dialog.
                if ((response?.data?.isGame ?: 1) == 0) {
                    // 游戏不开放
                    val msg = response?.data?.message ?: "当前游戏暂不开放"
                    CurrencyDialog.create(context).apply {
                        setTitleText(msg)
                        setCurrencyText("确认")
                        goneCancelBt()
                        setOnDismiss()
                        setOnClickCallback(object : OnClickTypeListener {
                            override fun onClickType(i: Int) {
                                this@NewUserEggDialog.dismiss()
                            }
                        })
                        show()
                    }
                    return
                }
                // Stored whatever the status code is. It is passed to NewUserEggRuleDialog and
                // stays null until this response arrives.
                gameRule = response?.data?.content
                if (statusCode == 200 && response != null) {
                    response.data?.let {
                        // Only istwist 0 enables drawing; any other value leaves the button
                        // disabled.
                        canNiu = it.istwist == 0
                        updateEggData()
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        }]
        HttpClient.getInstance()["https://www.showroom.example/user/getPrizeList", null, object : JsonResponseHandler<NewUserEggLuckyBean>() {
            override fun onSuccess(
                statusCode: Int, responseString: String?, message: String?, response: NewUserEggLuckyBean?
            ) {
                // 跑马灯数据
                Logger.logDebugTagged("EggInterface : 跑马灯数据 -> ", "${response?.data?.size ?: "null"}")
                if (statusCode == 200 && response != null) {
                    response.data?.let {
                        // The list is cleared first so a new response replaces the old entries.
                        // For example, name "A" with giftnamestr "B" becomes "恭喜 A 获得 [B]".
                        luckyList.clear()
                        it.forEach { bean ->
                            luckyList.add("恭喜 ${bean.name} 获得 [${bean.giftnamestr}]")
                        }
                        binding.autoTvLucky.setTextList(luckyList)
                        binding.autoTvLucky.start()
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        }]
    }

    @SuppressLint("RtlHardcoded")
    override fun initEvents() {
        super.initEvents()
        binding.ivMore.setOnClickListener {
            // 规则和中奖记录弹窗
            NewUserGiftEggRulePop(context) {
                // Option 1 opens the rules with the last stored gameRule, and 2 opens the record
                // dialog. Any other value is ignored.
                when (it) {
                    1 -> {
                        NewUserEggRuleDialog(context, gameRule).show()
                    }
                    2 -> {
                        NewUserEggRecordDialog(context).show()
                    }
                }
            }.showAsDropDown(binding.ivMore, -100, 0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the ticker started by the winners-list response so it does not keep running after
        // the dialog is closed.
        binding.autoTvLucky?.stop()
        NewUserHelper.releaseOrCheckEggs(true)
    }
}
