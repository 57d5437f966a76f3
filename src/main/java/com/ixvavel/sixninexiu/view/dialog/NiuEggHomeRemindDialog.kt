/*
 * Shows a reminder dialog whose join text and close image each get a listener holding this dialog,
 * and which closes on a background tap; create is a plain factory wrapping the constructor.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class NiuEggHomeRemindDialog(val mContext: Context) :
    BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_niu_egg_home_remind
    }

    override fun initView() {
        super.initView()
        val tvNiuEggJoin = findViewById<TextView>(R.id.tv_niu_egg_join)
        tvNiuEggJoin.setOnClickListener(JoinClickListener(this))

        val closeIv = findViewById<ImageView>(R.id.room_close_iv)
        closeIv.setOnClickListener(CloseClickListener2(this))
    }

    /**
     * Returning true lets a tap outside the content dismiss the dialog.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }

    companion object {
        fun create(context: Context): NiuEggHomeRemindDialog {
            return NiuEggHomeRemindDialog(context)
        }
    }

}
