/*
 * Dialog that shows a user's head image, name and count, and closes on either of its two clickable
 * views or by itself ten seconds after being shown. show and dismiss act only when the context is
 * an Activity that is not finishing. The delayed close uses a weak reference, so a pending task
 * does not keep the dialog reachable.
 */
package com.ixvavel.sixninexiu.common.loveletter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils as ImageUtils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

import java.lang.ref.WeakReference

class LoveLetterDialog(val mContext: Context, val userName: String?, val headImage: String?, val count: Int?) : BaseDialog(mContext), View.OnClickListener {

    override fun getContentView(): Int {
        return R.layout.dialog_love_letter_layout
    }

    override fun initDatas() {
        super.initDatas()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener (this)
        findViewById<TextView>(R.id.ivLoveLetterCommit).setOnClickListener (this)
        ImageUtils.loadImage(mContext,headImage,findViewById<ImageView>(R.id.ivLoveLetterHeadImg))
        // The name and count texts keep their layout defaults when the matching argument is null.
        userName?.let {
            findViewById<TextView>(R.id.tvLoveLetterName).text = context.getString(R.string.five_two_zero_collect_title2, userName)
        }
        count?.let {
            findViewById<TextView>(R.id.tvLoveLetterNum).text = context.getString(R.string.five_two_zero_collect_title, count.toString())
        }
    }

    /**
     * Both the close icon and the commit text lead here.
     */
    override fun onClick(v: View?) {
       dismiss()
    }

    class DismissTask(dialog: LoveLetterDialog) : Runnable {
        private var w: WeakReference<LoveLetterDialog>

        init {
            w = WeakReference(dialog)
        }

        override fun run() {
            w.get()?.let { dialog ->
                dialog.dismiss()
            }
        }
    }
    //自动关闭
    override fun show() {
        if(mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
            // Posted on the close icon's view; DismissTask skips the call if the dialog has
            // already been collected.
            findViewById<ImageView>(R.id.imgClose).postDelayed(DismissTask(this),10000)
        }
    }

    override fun dismiss() {
        if(mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }
}
