/*
 * Shows the amount the user has recharged and a two-column grid of the reward entries from the
 * message bean; its button opens a web view at the bean's act_url and then closes the dialog.
 * Showing sets the PartyDialogState first-login flag to true, and onDismiss sets it back to false.
 * Both show and dismiss act only when the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TotalRechargedGiftAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.TotalRechargeMessageBean
import com.ixvavel.sixninexiu.bean.TotalRechargeMessageInfoBean

import app.util.AppUtils
import app.util.PartyDialogState

class NewUserTotalRechargedDialog(
    val mContext: Context,
    val dataBean: TotalRechargeMessageBean,
    val roomInfo: RoomInfo
) : BaseDialog(mContext) {

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.toGetBt).setOnClickListener {
            AppUtils.openGameWebView(
                mContext,
                roomInfo,
                dataBean.act_url,
                "充值任务",
                1
            )
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        val rechargedMoney: TextView = findViewById(R.id.rechargedMoney)
        val recyclerView: RecyclerView = findViewById(R.id.giftList)
        rechargedMoney.text = "已完成累计充值${dataBean.amount}元"
        // A fresh mutable list is handed to the adapter, so a null info leaves the grid empty
        // rather than failing.
        val gifts = mutableListOf<TotalRechargeMessageInfoBean>()
        dataBean.info?.let {
            gifts.addAll(it)
        }
        recyclerView.adapter = TotalRechargedGiftAdapter(mContext,gifts)
        // Two columns: with three entries, the third sits alone on the second row.
        recyclerView.layoutManager = GridLayoutManager(mContext,2)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_total_recharged
    }

    override fun setDialogWith(): Float {
        return 0.725f
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        PartyDialogState.setFirstLoginShown(false)
    }

    override fun setOnBackgroundDismiss() = false

    override fun setOnKeyDown() = false


    override fun show() {
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            // The flag is set only when the dialog is really shown, so a finishing Activity leaves
            // it unchanged.
            PartyDialogState.setFirstLoginShown(true)
            super.show()
        }
    }

    override fun dismiss() {
        // When the Activity is finishing, super.dismiss is skipped, so the button's dismiss call
        // does nothing then.
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            super.dismiss()
        }
    }
}
