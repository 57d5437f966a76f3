/*
 * Shows a centered image dialog. Tapping the image or the bottom button runs onClick and then
 * dismisses, while the close icon only dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class SevenDayDialog(context: Context, val onClick: () -> Unit) : BaseDialog(context),
    View.OnClickListener {

    companion object {
        const val PIC_URL = "https://img0.img.example/public/activity/2023/limitWatch/public-chat.png"
        const val TAG: String = "SevenDayDialog"
    }

    override fun getContentView(): Int {
        return R.layout.layout_dialog_img
    }


    override fun initDatas() {
        super.initDatas()
        // All three views share this dialog as their click handler, and onClick below tells them
        // apart by view id.
        findViewById<ImageView>(R.id.iv_dialog_img).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_seven_day_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_dialog_bottom_btn).setOnClickListener(this)
    }


    override fun isCenter(): Boolean {
        return true
    }

    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_dialog_img, R.id.iv_dialog_bottom_btn -> {
                this.onClick()
                dismiss()
            }
            R.id.iv_seven_day_close -> {
                dismiss()
            }
        }
    }
}
