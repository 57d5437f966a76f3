/*
 * Bottom-anchored dialog with no background dim that shows the user's prize records. `initDatas`
 * sends a GET with empty parameters and passes this dialog to `WinRecordCallback` for the reply,
 * while `initView` only gives the list a vertical layout manager. `show` and `dismiss` act only
 * while the context is an Activity that is not finishing, and the `DialogStateHolder` flag is
 * raised after a show and cleared in `onDismiss`.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.DialogStateHolder
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FairylandWinRecordDialog(val mContext: Context) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_win_record
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initDatas() {
        super.initDatas()
        getWinRecord()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(WinRecordBackClickListener(this))
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.winRecordList).layoutManager =
            LinearLayoutManager(mContext)
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            DialogStateHolder.Companion.setDialogShowing(true)
        }
    }

    /**
     * For any other context `super.dismiss` is skipped, so this override never closes the dialog
     * then.
     */
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        DialogStateHolder.Companion.setDialogShowing(false)
    }

    fun getWinRecord() {
        HttpClient.getInstance().get("https://api.liveshow.example/game/treasurehunt/getMyPrizeRecord", NSRequestParams(), WinRecordCallback(this))
    }
}
