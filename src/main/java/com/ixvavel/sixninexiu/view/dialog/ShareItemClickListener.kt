package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.AdapterView

/**
 * Tap on a share item of [ShareViewDialog]: the item's key (wx_frend, wx_circle, down_photo) at
 * that grid position goes to [ShareItemHandler].
 */
class ShareItemClickListener(
    private val dialog: ShareViewDialog,
    private val handler: ShareItemHandler
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val key = dialog.shareList.getOrNull(position) ?: return
        handler.handle(key)
    }
}
