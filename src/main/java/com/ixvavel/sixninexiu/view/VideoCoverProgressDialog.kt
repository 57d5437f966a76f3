/*
 * Bottom dialog with an album action and a cancel button. The album row runs clickUnit and then
 * dismisses, while cancel only dismisses.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class VideoCoverProgressDialog(
    context: Context,
    val clickUnit: (() -> Unit)? = null
) : BaseDialog(context) {

    override fun initView() {
        super.initView()
        // Unlike the delete dialogs, there is no ?. here, so the layout must contain both ids.
        findViewById<TextView>(R.id.fromPhotoAlbumTv).setOnClickListener {
            clickUnit?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.cancelTv).setOnClickListener { dismiss() }
    }

    override fun getContentView(): Int = R.layout.dialog_video_cover_progress

    override fun isBottom(): Boolean = true

}
