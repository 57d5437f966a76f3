/*
 * Shows a reward dialog that puts moneyStr, as given, into the money text in initDatas and gives
 * the confirm button RewardSureClickListener. Like the package dialog, show and dismiss are
 * skipped unless the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class NYCatRewardDialog(val mContext: Context, val moneyStr: String) : BaseDialog(mContext) {

    override fun getContentView() = R.layout.dialog_nycat_reward

    /**
     * Skips showing for a non-Activity context or a finishing activity.
     */
    override fun show() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.show()
    }

    override fun dismiss() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.dismiss()
    }

    override fun initDatas() {
        super.initDatas()
        findViewById<TextView>(R.id.money).text = this.moneyStr
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.rewardSure).setOnClickListener(RewardSureClickListener(this))
    }

}
