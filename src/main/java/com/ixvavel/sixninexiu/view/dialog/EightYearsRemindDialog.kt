package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class EightYearsRemindDialog(
    val mContext: Context,
) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_eight_years_remind
    }

    override fun initView() {
        // Inside run, plain this would be the ImageView, so the qualified
        // this@EightYearsRemindDialog passes the dialog itself to the listener.
        super.initView()

        // If the layout has no view with this id, the lookup yields null and run is skipped,
        // leaving the dialog without a click handler.
        val ivEightYearsStart = findViewById<ImageView>(R.id.iv_eight_years_start)
        ivEightYearsStart?.run {
            setOnClickListener(EightYearsStartClickListener(this@EightYearsRemindDialog))
        }
    }

    companion object {
        fun create(context: Context) = EightYearsRemindDialog(context)
    }
}
