/*
 * Shows a dialog anchored at the bottom with two rows: the album row runs the optional callback,
 * and the cancel row only closes the dialog.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class VideoCoverPublishDialog(
    context: Context,
    val clickUnit: (() -> Unit)? = null
) :
    BaseDialog(context) {
    override fun getContentView(): Int =
        R.layout.dialog_video_cover


    override fun isBottom(): Boolean
        = true

    override fun isBottomPop(): Boolean
        = true

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.fromPhotoAlbumTv).setOnClickListener {
            // Called before dismiss; when no callback is given, the row simply closes the dialog.
            clickUnit?.invoke()
            dismiss()
        }

        findViewById<TextView>(R.id.cancelTv).setOnClickListener {
            dismiss()
        }
    }
}
