/*
 * Shows the outcome of a new user's first recharge in one of two modes, chosen once in initView.
 * Anchor-help mode is used when the room owner recharged for this room. Normal mode shows the
 * purchased gift name. If the bean carries at least five gifts, they fill five slots that share
 * one tip popup. The commit button sends a gift through the caller-supplied callback only in
 * anchor-help mode, and then dismisses in either mode. show and dismiss only act while the context
 * is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.popup.RechargeTipPopup
import app.util.GlideImageLoader
import app.util.LogUtil
import app.data.Analytics
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.NewUserGiftView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots

/**
 * 新人首充结果
 */
class NewUserPayResultDialog(
    val mContext: Context,
    val bean: NewUserPaySuccessBean,
    val roomId: String?/*当前房间ID*/
) : BaseDialog(mContext) {

    companion object {
        const val NEW_USER_PAY_RESULT_DATA = "new_user_pay_result_data"
    }

    /**
     * This flag is written by initView and read by the commit click handler. It records which mode
     * the dialog was filled in.
     */
    var isAnchorHelp = false
    var popWindow: RechargeTipPopup? = null
    /**
     * The caller assigns this callback before the user taps commit. It receives the owner id as a
     * string and the gift id. If it is left null, tapping commit only closes the dialog.
     */
    var sendGiftToUser: ((rid: String, gid: String?) -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_recharge_result
    }

    override fun setDialogWith(): Float {
        // The width is a fraction of the screen: 282 dp in pixels divided by the screen width. For
        // example, at density 3 on a 1080 px screen, 846 / 1080 ≈ 0.78.
        return dpIntToPx(mContext, 282).toFloat() / getScreenWidth(mContext)
    }

    override fun isCenter(): Boolean {
        return true
    }
    /**
     * The image loads only when the context and view are non-null and the url is not blank.
     * Otherwise the view keeps its layout default.
     */
    private fun setImageView(context:Context?,iv:ImageView?,url:String?){
        context
            ?.takeIf { !url.isNullOrBlank() && iv != null  }
            ?.run {
                GlideImageLoader.loadImageView(context,url,iv)
            }
    }
    override fun dismiss() {
        // If mContext is not an Activity, or the Activity is finishing, this call does nothing and
        // the dialog is not dismissed.
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun initView() {
        super.initView()
        // 填充view
        // 是否是房主为自己充值
        if ((bean.owner ?: 0L) > 0L && TextUtils.equals(roomId, (bean.rid ?: 0L).toString())) {
            isAnchorHelp = true
            setImageView(mContext, findViewById<CircleImageFrameView>(R.id.ivResultCircleHead), bean.img)
            findViewById<ImageView>(R.id.ivCommit).setImageResource(R.drawable.iv_first_charge_thanks)
            findViewById<ImageView>(R.id.imageView11).setImageResource(R.drawable.first_charge_send_gift)
            findViewById<ConstraintLayout>(R.id.constraintAnchorTop).setVisibleOrHidden(true)
            findViewById<ConstraintLayout>(R.id.constraintNormalTop).setVisibleOrHidden(false)
        } else {
            isAnchorHelp = false

            // 普通用户的数据填充
            findViewById<TextView>(R.id.tvNormalGift).text = "开着崭新的${truncateWithDots(bean.giftName, 4)}炫耀去吧～"
            findViewById<ImageView>(R.id.ivCommit).setImageResource(R.drawable.ic_new_user_pay_i_know)
            findViewById<ImageView>(R.id.imageView11).setImageResource(R.drawable.new_first_charge_result_text)
            findViewById<ConstraintLayout>(R.id.constraintAnchorTop).setVisibleOrHidden(false)
            findViewById<ConstraintLayout>(R.id.constraintNormalTop).setVisibleOrHidden(true)
        }


        // With a null list or fewer than five entries, no slot is filled, no popup is created and
        // no slot gets a click listener. Entries after the fifth are ignored.
        bean.giftData
            ?.takeIf { it.isNotEmpty() && it.size >= 5 }
            ?.run {
                findViewById<NewUserGiftView>(R.id.ivTopOne).setGiftInfo(get(0).url, get(0).name)
                findViewById<NewUserGiftView>(R.id.ivTopTwo).setGiftInfo(get(1).url, get(1).name)
                findViewById<NewUserGiftView>(R.id.ivBotOne).setGiftInfo(get(2).url, get(2).name)
                findViewById<NewUserGiftView>(R.id.ivBotTwo).setGiftInfo(get(3).url, get(3).name)
                findViewById<NewUserGiftView>(R.id.ivBotThree).setGiftInfo(get(4).url, get(4).name)
                // One popup instance serves all five slots, so opening a new tip reuses it.
                popWindow = RechargeTipPopup(mContext)
                // 弹窗偏移量
                val allHalfWidth =
                    dpIntToPx(mContext, 71)
                val halfWidth1 =
                    dpIntToPx(mContext, 52)

                // 点击礼物弹出提示
                findViewById<NewUserGiftView>(R.id.ivTopOne).setOnClickListener {
                    popWindow?.showTip(
                        it,
                        this[0].content,
                        -(allHalfWidth + dpIntToPx(mContext, 28))
                    )
                }
                findViewById<NewUserGiftView>(R.id.ivTopTwo).setOnClickListener {
                    popWindow?.showTip(
                        it,
                        this[1].content,
                        -(allHalfWidth + dpIntToPx(mContext, 28))
                    )
                }
                findViewById<NewUserGiftView>(R.id.ivBotOne).setOnClickListener {
                    popWindow?.showTip(
                        it,
                        this[2].content,
                        -(halfWidth1 + dpIntToPx(mContext, 28))
                    )
                }
                findViewById<NewUserGiftView>(R.id.ivBotTwo).setOnClickListener {
                    popWindow?.showTip(
                        it,
                        this[3].content,
                        -(halfWidth1 + dpIntToPx(mContext, 28))
                    )
                }
                findViewById<NewUserGiftView>(R.id.ivBotThree).setOnClickListener {
                    popWindow?.showTip(
                        it,
                        this[4].content,
                        -(halfWidth1 + dpIntToPx(mContext, 28))
                    )
                }
            }

        // 按钮点击
        findViewById<ImageView>(R.id.ivCommit).setOnClickListener {
            LogUtil.logDebugTagged(TAG, "setOnClickListener: ")
            // 只有是房主才更改操作
            if (isAnchorHelp && (bean.owner ?: 0L) > 0L) {
                // 赠送用户
                Analytics.onEventGlobal("999179")
                sendGiftToUser?.invoke(bean.owner.toString(), bean.gid)
            }
            // The dialog closes after the optional gift send, in both modes.
            dismiss()
        }
    }
}
