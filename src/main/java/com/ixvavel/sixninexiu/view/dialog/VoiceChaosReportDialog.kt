/*
 * Shows the result of a voice chaos report: show takes a success flag and a message, colours the
 * OK text and picks the success or failure background, then posts a runnable on the title view
 * after 2000 ms. The views are looked up in initView, and the OK listener is attached in
 * initEvents.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

/**
 * describe： 声音混乱举报成功或失败的弹窗
 */
class VoiceChaosReportDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * Nullable because they are assigned only in initView; until then each safe call in show and
     * initEvents does nothing.
     */
    private var reportContentTv: TextView? = null
    private var reportTitleTv: TextView? = null
    private var reportOkTv: TextView? = null
    private var backIv: ImageView? = null

    override fun initView() {
        super.initView()
        reportTitleTv = findViewById<View>(R.id.reportTitleTv) as TextView
        reportContentTv = findViewById<View>(R.id.reportContentTv) as TextView
        reportOkTv = findViewById<View>(R.id.reportOkTv) as TextView
        backIv = findViewById<View>(R.id.backIv) as ImageView
    }

    override fun setDialogWith(): Float {
        return 0.75f
    }

    override fun getContentView(): Int {
        return R.layout.dialog_voice_chaos_report
    }

    override fun setOnKeyDown(): Boolean {
        return true
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        reportOkTv?.setOnClickListener(ReportOkClickListener(this))
    }

    fun show(type: Boolean, message: String) {
        // The base show runs before the views are filled, so message and images are set right
        // after the dialog appears.
        super.show()
        reportContentTv?.text = message
        // True selects the success colour and image; false selects the failure ones.
        if (type) {
            reportOkTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_C01848))
            backIv?.setImageResource(R.drawable.bg_report_success)
        } else {
            reportOkTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_3660a2))
            backIv?.setImageResource(R.drawable.bg_report_failed)
        }
        // The runnable holds this dialog and is posted on the title view, so it runs 2000 ms later
        // only if that view exists.
        reportTitleTv?.postDelayed(DismissReportRunnable(this), 2000)
    }

}
