/*
 * Bottom dialog offering two choices for gift resource downloads, tracked as selectId 1 or 2.
 * Tapping a choice only changes selectId and restyles both options. Confirm saves the choice in
 * preferences under the current user's uid, updates an application flag and reports the id through
 * the callback. Cancel dismisses without saving.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.core.AppGlobals
import app.banner.AppPreferences

class GiftResDownDialog : BaseDialog {

    /**
     * A value of 1 styles stopResTv as chosen; any other value styles noStopResTv as chosen. It
     * starts at the caller's value.
     */
    var selectId: Int
    val mContext: Context

    /**
     * Optional; it is called with the saved id only on confirm while a user is signed in.
     */
    val onDismissCallBack:((Int) -> Unit)?

    constructor(
        mContext: Context,
        selectId: Int,
        onDismissCallBack:((Int) -> Unit)? = null
    ) : super(mContext){
        this.mContext = mContext
        this.selectId = selectId
        this.onDismissCallBack = onDismissCallBack
    }

    override fun getContentView(): Int {
        return R.layout.dialog_gift_res_down
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // Styles the caller's initial selection so that it shows as soon as the dialog opens.
        setSelectStyle()
    }

    override fun initEvents() {
        super.initEvents()
        // findViewById results are null-checked, so a view missing from the layout simply gets no
        // listener.
        findViewById<RoundTextView>(R.id.stopResTv)?.setOnClickListener {
            selectId = 1
            // The app-wide flag changes only when the choice is saved on confirm.
            setSelectStyle()
        }
        findViewById<RoundTextView>(R.id.noStopResTv)?.setOnClickListener {
            selectId = 2
            setSelectStyle()
        }

        findViewById<TextView>(R.id.cancelTv)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirmTv)?.setOnClickListener {
            // Without a current user, nothing is saved and the callback is not called, but the
            // dialog still closes.
            if (AppGlobals.currentUser != null) {
                // The 0L fallback applies only if currentUser becomes null between the check and
                // this read.
                AppPreferences.getInstance().setGiftResDownloadSetting(AppGlobals.currentUser?.uid ?: 0L, selectId)
                // Set to true for any selection other than 1; for example, 2 gives true.
                ZalvoTiaApplication.getInstance().isAppBackground = selectId != 1
                onDismissCallBack?.invoke(selectId)
            }
            dismiss()
        }
    }

    /**
     * The chosen option gets dark text at size 18, bold, on a light background. The other option
     * gets grey text at size 12, normal weight, on a transparent background.
     */
    private fun setSelectStyle() {
        if (selectId == 1) {
            findViewById<RoundTextView>(R.id.stopResTv)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                setTextSize(18f)
                delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f8f8))
                setTypeface(null, Typeface.BOLD)
            }
            findViewById<RoundTextView>(R.id.noStopResTv)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                setTextSize(12f)
                delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                setTypeface(null, Typeface.NORMAL)
            }
        } else {
            // This branch covers 2 and any other non-1 value, so only one option is ever styled as
            // chosen.
            findViewById<RoundTextView>(R.id.stopResTv)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                setTextSize(12f)
                delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                setTypeface(null, Typeface.NORMAL)
            }
            findViewById<RoundTextView>(R.id.noStopResTv)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                setTextSize(18f)
                delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f8f8))
                setTypeface(null, Typeface.BOLD)
            }
        }
    }

}
