/*
 * Shows a spending-limit reminder with the given text and offers three actions. The set-reminder
 * text and arrow icon both post a bundle with floatType 17 through EventManager and then close the
 * dialog. The checkbox saves today's date, or an empty string, in AppSettings. The close icon just
 * dismisses. Showing and dismissing are both gated on the host Activity.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.banner.AppSettings
import app.util.DensityUtil3
import app.event.EventManager
import com.ixvavel.sixninexiu.R

class SpendingLimitLiveRemindDialog(val mContext: Context, val content: String?) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_spending_limit_remind
    }

    /**
     * Dismissal is skipped while the Activity is finishing. With a non-Activity context, both this
     * and show() do nothing at all.
     */
    override fun dismiss() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun show() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                super.show()
            }
        }
    }

    override fun initView() {
        super.initView()
        val contentTv = findViewById<TextView>(R.id.contentTv)
        contentTv.text = content
    }

    override fun initEvents() {
        super.initEvents()
        val setRemind = findViewById<TextView>(R.id.setRemind)
        setRemind.setOnClickListener {
            goSetPage()
        }
        val goRemindIv = findViewById<ImageView>(R.id.goRemindIv)
        goRemindIv.setOnClickListener {
            goSetPage()
        }
        val close = findViewById<ImageView>(R.id.close)
        close.setOnClickListener {
            dismiss()
        }
        val noRemindCx = findViewById<CheckBox>(R.id.noRemindCx)
        // The click listener runs after the box has toggled, so isChecked is the new state.
        // Checking stores DensityUtil3.currentDate(), and unchecking writes an empty string in its
        // place.
        noRemindCx.setOnClickListener {
            if (noRemindCx.isChecked) {
                AppSettings.getInstance().setUserTodaySpendingLimitRemind(DensityUtil3.currentDate())
            } else {
                AppSettings.getInstance().setUserTodaySpendingLimitRemind("")
            }
        }
        val noRemindTv = findViewById<TextView>(R.id.noRemindTv)
        noRemindTv.setOnClickListener {
            // performClick toggles the checkbox and fires the listener above, so tapping the label
            // has the same effect as tapping the box.
            noRemindCx.performClick()
        }
    }

    // 打开消费限额设置页（floatType 17）
    private fun goSetPage() {
        // goSetPage is shared by setRemind and goRemindIv. It always closes the dialog after
        // sending the action.
        val bundle = Bundle()
        bundle.putInt("floatType", 17)
        EventManager.getInstance().sendActionWithBundle("action_live_folat_fragment",
            bundle
        )
        dismiss()
    }
}
