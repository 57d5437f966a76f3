/*
 * Shows the arena reward dialog, where tapping the box image runs a listener that is given this
 * dialog. openArenaBox asks the server to open the box and turns each returned item into a
 * YearTaskBoxBean for a YearGetGuideDialog. Every request is tagged with this class, so onDismiss
 * can cancel whichever ones are still pending.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearTaskBoxBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.YearGetGuideDialog

/**
 * Describe: 竞技场奖励
 */
class YearArenaAwardDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_year_arena_award

    companion object {
        fun create(context: Context): YearArenaAwardDialog {
            return YearArenaAwardDialog(context)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Cancels by the same class tag that openArenaBox passes, so a late reply cannot try to
        // open a guide dialog after this one is gone.
        HttpHelper.getInstance().cancelRequest(YearArenaAwardDialog::class.java)
    }

    override fun isCenter(): Boolean = true

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun initView() {

    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.iv_arena_box_open).setOnClickListener(ArenaBoxOpenListener(this))
    }

    fun openArenaBox() {
        HttpHelper.getInstance().openYearArenaBox(YearArenaAwardDialog::class.java, {
            // An empty list or a failed call leaves this dialog open with nothing changed, because
            // the error callback is empty.
            if (it.isNotEmpty()) {
                val dialog = YearGetGuideDialog(mContext)
                val boxData = mutableListOf<YearTaskBoxBean>()
                it.forEach { equip ->
                    boxData.add(YearTaskBoxBean(equip.id, equip.name, equip.img))
                }
                dialog.show(boxData)
                // Dismisses only after the guide dialog is shown, and dismissing also runs
                // onDismiss and its request cancel.
                dismiss()
            }
        }, { _, _ ->

        })
    }

}
