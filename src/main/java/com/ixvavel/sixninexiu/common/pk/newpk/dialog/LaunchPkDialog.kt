/*
 * Bottom dialog shown while a random PK match is pending. initView fills the participant count
 * from matchData, and the cancel button sends a cancel request that depends on the match type.
 * When the server calls back, the request broadcasts "action_notify_cancel_random_match" through
 * EventManager. Like BlackRuleDialog, show and dismiss act only for a live Activity context, but
 * here dismiss is also skipped while the Activity is finishing.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView

import app.event.EventManager
import app.util.DensityUtil

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class LaunchPkDialog(
    var mContext: Context,
    var matchData: PKData): BaseDialog(mContext) {

    override fun getContentView() = R.layout.dialog_launch_pk

    override fun isBottom() = true

    override fun setOnKeyDown() = true

    override fun setOnBackgroundDismiss() = true

    override fun initDatas() {
        super.initDatas()
        //取消匹配
        findViewById<RoundTextView?>(R.id.tvCancel)?.setOnClickListener {
            if (DensityUtil.isFastDoubleClick()){
                return@setOnClickListener
            }
            cancelRandomMatch()
            // The dialog closes right after the cancel request is sent, so the broadcast arrives
            // later from the request's callback.
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // setData runs here so the count view is filled from the constructor data before the
        // dialog is shown.
        setData(matchData)
    }

    /**
     * 取消随机匹配
     */
    fun cancelRandomMatch() {
        // Types 121 and 122 cancel through the team endpoint, and every other type uses the
        // general cancel call, which also receives the context.
        when(matchData.type){
            121, 122 -> {        //取消战队PK匹配
                NewPkHttpManager.getInstance().cancelRegimentRandomMatch(this.javaClass) {
                    EventManager.getInstance().sendActionWithBundle("action_notify_cancel_random_match", null)
                }
            }
            else -> {                                       //取消其它匹配
                NewPkHttpManager.getInstance().cancelRandomMatch(this.javaClass, mContext) {
                    EventManager.getInstance().sendActionWithBundle("action_notify_cancel_random_match", null)
                }
            }
        }
    }

    /**
     * 设置数据
     * @param matchData PKData
     */
    fun setData(matchData: PKData){
        // The passed data is stored so that a later cancelRandomMatch uses the latest type and not
        // the one given at construction.
        this.matchData = matchData
        // The count is visible only for types 112, 121 and 122.
        findViewById<TextView?>(R.id.tvNum)?.let { v ->
            v.setVisibleOrHidden(matchData.type == 112 || matchData.type == 121 || matchData.type == 122)
        }

        // Type 122 shows "5位", and every other type, including 112 and 121, shows "3位".
        findViewById<TextView?>(R.id.tvNum)?.let { v ->
            v.text = if (matchData.type == 122) "5位" else "3位"
        }
    }

    override fun show() {
        if (mContext is Activity){
            if ((mContext as Activity).isFinishing || (mContext as Activity).isDestroyed) {
                return
            }
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity){
            // Unlike BlackRuleDialog, dismissal is also skipped while the Activity is finishing.
            if ((mContext as Activity).isFinishing || (mContext as Activity).isDestroyed) {
                return
            }
            super.dismiss()
        }
    }
}
