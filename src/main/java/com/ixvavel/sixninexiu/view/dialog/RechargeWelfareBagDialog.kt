/*
 * Shows a recharge welfare pack offer for a room in one of two modes chosen by haveToBuy. Purchase
 * mode (false) shows the price button, rule icon, discount, close button and a top SVGA animation,
 * and opens the pay dialog. Confirmation mode (true) hides those views, and its confirm button
 * only closes the dialog. initView registers a payment-success receiver, picks the images for the
 * recharge type and starts getData, which may replace the default rule text. onReceive reacts to a
 * successful payment with code 10005, and onDismiss cancels the request, unregisters the receiver,
 * closes the rule popup and clears the queued-dialog flag that show sets.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RechargeActivityRewardConfig
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.opensource.svgaplayer.SVGAImageView

import app.core.AppGlobals
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster.BroadcastListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.PartyDialogState
import app.util.ScreenUtil2

import java.net.MalformedURLException

import okhttp3.Call

/**
 * rid is parsed to an Int room id when paying, and a null rid becomes 0. rechargeType chooses the
 * images, the discount text and the price. rechargeComplete runs only when a matching payment
 * succeeds while the dialog is showing.
 */
class RechargeWelfareBagDialog(
    var mContext: Context,
    var rid : String?,
    var rechargeType: String?,//充值类型
    var haveToBuy: Boolean,
    var onMyDismiss: (() -> Unit)? = null,
    var rechargeComplete: (()-> Unit)? = null
) : BaseDialog(mContext), BroadcastListener {
    /**
     * Built on the first rule tap, reused on later taps, and set back to null in onDismiss.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Registered in initView and unregistered in onDismiss, so it only lives while the dialog is
     * open.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Stays null until the popup content is first inflated in showRulePop.
     */
    private var ruleTv: TextView? = null
    /**
     * Default rule text, which is kept if the request fails, returns a non-200 status, or has no
     * data or no content.
     */
    private var content: String = "活动规则：\n\n1、本活动需要通过礼包进行充值才能获得奖励；\n2、购买成功后系统将自动发放，有效期奖励自动生效；\n\n温馨提示\n1、活动虽好，理性消费，未成年人请不要参与活动。\n2、如发现作弊、刷量等违规操作，平台有资格收回其获奖资格，并禁止其参加活动。\n3、禁止将获得的礼物进行线下交易。星河将严厉打击涉及第三方收购或与其关联的行为，用户的任何第三方线下交易行为需自行承担不利后果，对星河造成损害的，星河保留对该损害提出赔偿的权利。\n4、防止用户信息泄露及保证用户财产安全，星河提醒用户在消费时保管好账号、密码、短信验证码等登录操作凭证。\n5、为保证规则的公平性，禁止实施任何影响互动公平性的行为，或利用产品BUG等产品缺陷参与直播互动，一旦发生上述有损公平规则的行为，星河有权取消发放对应礼物，追回礼物，情节严重者，星河保留追究其法律责任的权利。"


    /**
     * Sends os, rid and subtype. A 200 response replaces content only when both data and
     * data.content are non-null. content is read when the rule icon is tapped, so a tap before the
     * response arrives shows the default text.
     */
    private fun getData() {
        val params = NSRequestParams()
        params.put("os", "1")
        params.put("rid",rid)
        params.put("subtype",rechargeType)
        val call : Call = HttpClient.getInstance().get4("https://api.liveapp.example/room/getPackRechargeConfig",params,object:
            JsonResponseHandler<RechargeActivityRewardConfig>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RechargeActivityRewardConfig?) {
                if (statusCode == 200) {
                    response?.let { response->
                        if(response.data!=null) {
                            content = response.data?.content ?: content
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })

        // The call is registered under this class, so cancelByClass in onDismiss can cancel it if
        // it is still pending.
        LiveRoomRouter.getCallManager().addByClass(RechargeWelfareBagDialog::class.java, call)
    }

    /**
     * Maps the pack type to an amount: "pack_f6_rechage" gives 6, "pack_f100_rechage" gives 100,
     * and any other value, including null, gives 1. It passes 10005, the same code onReceive
     * checks for success.
     */
    private fun showPayDialog(mContext: Context?, roomId: Int, subtype: String?) {
        val money = when(subtype) {
            "pack_f6_rechage" -> 6
            "pack_f100_rechage" -> 100
            else -> 1
        }
        PayDialog.show2(mContext!!, roomId, money, 10005, subtype, "")
    }

    private fun showRulePop(content: String?) {
        // The Elvis operator keeps the first PopupWindow, so the layout is inflated only once.
        popupWindow = popupWindow ?: PopupWindow(mContext).apply {
            contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_recharge_activity_welfare_bag_rule, null, false).apply {
                    ruleTv = findViewById(R.id.ruleTv)
                }
            width = dpIntToPx(mContext, 220)
            height = dpIntToPx(mContext, 182)

            // A non-focusable popup leaves focus with the dialog. Outside touch plus a background
            // drawable lets a touch outside close the popup.
            isFocusable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }

        // Set on every show, so text fetched after the popup was built still appears.
        ruleTv?.text = content

        // The y offset of 10 is in pixels, not dp, because showAsDropDown takes raw offsets.
        popupWindow?.showAsDropDown(findViewById<ImageView>(R.id.ruleIv), 0, 10, Gravity.RIGHT or Gravity.CENTER_VERTICAL)
    }

    override fun dismiss() {
        // Dismiss does nothing unless the context is an Activity that is not yet destroyed, so a
        // finishing Activity still closes the dialog and no window call is made on a destroyed one.
        if (mContext !is Activity) return
        if ((mContext as Activity).isDestroyed) return
        super.dismiss()
    }

    override fun initEvents() {
        super.initEvents()

        // The rule icon is GONE in confirmation mode, so this path only runs in purchase mode.
        findViewById<ImageView>(R.id.ruleIv)?.setOnClickListener {
            showRulePop(content)
        }

        // In confirmation mode the button closes the dialog. In purchase mode it opens the same
        // pay path as the price button.
        findViewById<TextView>(R.id.confirmTv)?.setOnClickListener {
            if (haveToBuy) {
                dismiss()
            } else {
                showPayDialog(mContext, rid?.toInt()?:0, rechargeType)
            }
        }

        findViewById<ImageView>(R.id.confirmPriceIv)?.setOnClickListener {
            showPayDialog(mContext, rid?.toInt()?:0, rechargeType)
        }
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // The receiver is registered before any pay dialog can open, so the success broadcast is
        // not missed.
        receiver = AppBroadcastHelper.getInstance().broadcaster.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("navice_pay_succeed")
        AppBroadcastHelper.getInstance().broadcaster.registerReceiver(receiver, filter)

        // On flat displays the dialog is half the screen wide (see setDialogWith), so the SVGA is
        // set to half the screen width. runCatching ignores a failure, for example null
        // layoutParams.
        if (mContext is Activity && AppNavigator.isFlatDisplay(mContext as Activity)) {
            ScreenUtil2.getScreenWidth(mContext).let { w->
                findViewById<SVGAImageView>(R.id.topSvgIv)?.let { svga ->
                    runCatching {
                        svga.layoutParams.width = w / 2
                    }
                }
            }
        }

        // The resolved base URL plus a file name. Any type other than "pack_f6_rechage" uses the
        // 100 asset.
        GlideImageLoader.loadNormalImg(
            mContext,
            "${DomainConfigManager.getInstance().resolveResourceUrl("https://img.liveapp.example/public/webImg/liveRoom/charge/app/")}" +
                    if (TextUtils.equals(rechargeType, "pack_f6_rechage"))  "app_recharge_reward_6.png"
                    else "app_recharge_reward_100.png",
            findViewById(R.id.rewardIv))

        findViewById<ImageView>(R.id.welfareIv)?.setImageResource(if (TextUtils.equals(rechargeType, "pack_f6_rechage"))
            R.drawable.ic_recharge_activity_welfare_f600 else R.drawable.ic_recharge_activity_welfare_f1000)
        findViewById<ImageView>(R.id.confirmPriceIv)?.setImageResource(if (TextUtils.equals(rechargeType, "pack_f6_rechage"))
            R.drawable.ic_recharge_activity_f6_btn else R.drawable.ic_recharge_activity_f100_btn)
        findViewById<ImageView>(R.id.discountIv)?.setImageResource(if (TextUtils.equals(rechargeType, "pack_f6_rechage"))
            R.drawable.ic_recharge_activity_discount_f6 else R.drawable.ic_recharge_activity_discount_f100)
        // "0.1" for the 6 pack and "1" otherwise.
        findViewById<TextView>(R.id.discountRateTv)?.text = if (TextUtils.equals(rechargeType, "pack_f6_rechage")) "0.1" else "1"
        GlideImageLoader.loadResIdCache(mContext, R.drawable.first_recharge_new_price_bg, findViewById(R.id.flagIv))
        // The background is 315 x 329 dp in confirmation mode and 315 x 364 dp in purchase mode,
        // centred on all four parent edges.
        findViewById<ImageView>(R.id.rootIv)?.apply {
            setImageResource(if (haveToBuy) R.drawable.ic_recharge_activity_welfare_bag_bg else R.drawable.ic_recharge_activity_welfare_dialog_bg)
            ConstraintLayout.LayoutParams(dpToPx(mContext, 315f), dpToPx(mContext, if (haveToBuy) 329f else 364f)).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }.let {
                setLayoutParams(it)
            }
        }
        // Each purchase-only view is GONE when haveToBuy is true.
        findViewById<ImageView>(R.id.ruleIv)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.flagIv)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.confirmPriceIv)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.welfareIv)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.discountLayout)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.closeIv)?.visibility = if (haveToBuy) View.GONE else View.VISIBLE
        (findViewById<TextView>(R.id.confirmTv)?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = dpToPx(mContext, if (haveToBuy) 41f else 51f)
        // The text is empty in purchase mode.
        findViewById<TextView>(R.id.confirmTv)?.text = if (haveToBuy) "确定" else ""

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { dismiss() }

        // The top animation is downloaded and started only in purchase mode. It is stopped in
        // onDismiss.
        if (!haveToBuy) {
            downloadOrUseNetSVGA(
                "https://img.liveapp.example/public/webImg/liveRoom/charge/app-svga/",
                "app_recharge_welfare_dialog_top.svga",
            ) {
                findViewById<SVGAImageView>(R.id.topSvgIv)?.setVideoItem(it)
                findViewById<SVGAImageView>(R.id.topSvgIv)?.startAnimation()
            }
        }
        // Runs last, after the views and receiver are ready.
        getData()
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

        // Cleanup happens here rather than in dismiss, because the dismiss override may return
        // early.
        LiveRoomRouter.getCallManager().cancelByClass(RechargeWelfareBagDialog::class.java)
        AppBroadcastHelper.getInstance().broadcaster.unregisterReceiver(receiver)
        onMyDismiss?.invoke()

        // Closes the rule popup if it is still open and drops it, so a new one is built next time.
        popupWindow?.let {
            if (it.isShowing) it.dismiss()
            popupWindow = null
        }

        // Undoes the flag that show sets to true.
        PartyDialogState.setQueuedDialog(false)

        findViewById<SVGAImageView>(R.id.topSvgIv)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.topSvgIv)?.clearAnimation()
    }

    /**
     * A null bundle gives null, and a missing key gives 0, so neither matches 10005.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        when (action) {
            "navice_pay_succeed" -> {
                val rechargeType = bundle?.getInt("rechargeType")
                if (rechargeType == 10005) {
                    // Clears both pack flags on the current user before notifying the caller.
                    AppGlobals.currentUser?.showfpacksvg = 0
                    AppGlobals.currentUser?.isfpackBag = 0
                    if (isShowing) rechargeComplete?.invoke()
                }
            }
        }
    }

    override fun setDialogWith(): Float {
        // Width fraction used by the base dialog: 0.5 on flat displays, matching the halved SVGA,
        // and 1 elsewhere.
        return if (mContext is Activity && AppNavigator.isFlatDisplay(mContext as Activity)) 0.5F else 1F
    }

    /**
     * Shows only for an Activity that is neither finishing nor destroyed. The queued flag is set
     * only after super.show has run.
     */
    override fun show() {
        if (mContext !is Activity) return
        if ((mContext as Activity).isFinishing) return
        if ((mContext as Activity).isDestroyed) return
        super.show()
        PartyDialogState.setQueuedDialog(true)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_recharge_welfare_bag
    }

    override fun setBackgroundDimAlpha(): Float {
        // Dim level behind the dialog.
        return 0.5f
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }
}
