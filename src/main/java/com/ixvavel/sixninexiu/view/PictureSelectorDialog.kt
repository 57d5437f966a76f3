/*
 * A bottom pop-up for choosing a picture source. It reports the choice to clickUnit as 1 for
 * camera and 2 for album, then closes. Cancel closes without a callback. show and dismiss act only
 * when the context is an Activity that is neither finishing nor destroyed, and with any other
 * context both do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import java.net.MalformedURLException

class PictureSelectorDialog(val mContext: Context, var showCamera: Boolean = false, val clickUnit: ((Int)->Unit)? = null) : BaseDialog(mContext) {

    override fun dismiss() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed)
                super.dismiss()
        }
    }


    override fun getContentView(): Int {
        return R.layout.dialog_video_cover
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()

        //拍照
        findViewById<TextView>(R.id.toCamera)?.setVisibleOrHidden(showCamera)
        // The callback fires before dismiss, so it still runs even if the Activity check skips the
        // dismiss.
        findViewById<TextView>(R.id.toCamera)?.setOnClickListener {
            clickUnit?.invoke(1)
            dismiss()
        }
        findViewById<TextView>(R.id.fromPhotoAlbumTv)?.setOnClickListener {
            clickUnit?.invoke(2)
            dismiss()
        }
        findViewById<TextView>(R.id.cancelTv)?.setOnClickListener { dismiss() }
    }

    override fun show() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed)
                super.show()
        }
    }
}
