/*
 * Bottom-anchored dialog with no background dim that lists winning records. `initView` gives the
 * list a vertical layout and at once requests the records, passing this dialog to
 * `WinningRecordCallback`. `show` and `dismiss` act only while the context is an Activity that is
 * not finishing. The shared `DialogStateHolder` flag is raised after a show and cleared in
 * `onDismiss`, so those two calls have to stay paired.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Record
import com.ixvavel.sixninexiu.common.util.manager.ApiSingleton
import com.ixvavel.sixninexiu.fragment.DialogStateHolder
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FairylandRecordLastDialog(val mContext: Context) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_record_last
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    /**
     * Binds each `Record`'s `gift_name` to the boss name view and its `add_time` to the date view.
     * A null item sets both texts to null, while a null holder or missing view skips that
     * assignment.
     */
    class FairylandRecordAdapter(val list: List<Record>) :
        BaseQuickAdapter<Record, ViewHolder>(R.layout.layout_item_fairy_land_record, list) {
        override fun convert(helper: ViewHolder?, item: Record?) {
            helper?.bossNameView?.text = item?.gift_name
            helper?.dateView?.text = item?.add_time
        }

    }

    /**
     * Looks both views up once per row holder. They are nullable, so a row layout without
     * `tvBossName` or `tvDate` leaves that field null instead of failing.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val bossNameView: TextView? = view.findViewById<TextView?>(R.id.tvBossName)
        val dateView: TextView? = view.findViewById<TextView?>(R.id.tvDate)
    }

    override fun initView() {
        super.initView()
        val recyclerView =
            findViewById<RecyclerView>(R.id.recycler_fairyland_record)
        // Only the layout manager is set here, and the record request follows right after it.
        recyclerView.layoutManager = LinearLayoutManager(context)
        getWinningRecord()
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            DialogStateHolder.Companion.setDialogShowing(true)
        }
    }

    /**
     * For a non-Activity or finishing context, `super.dismiss` is skipped and the dialog is left
     * as it is.
     */
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(RecordLastBackClickListener(this@FairylandRecordLastDialog))
    }

    private fun getWinningRecord() {
        ApiSingleton.getInstance().getWinningRecord(WinningRecordCallback(this))
    }


    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        DialogStateHolder.Companion.setDialogShowing(false)
    }
}
