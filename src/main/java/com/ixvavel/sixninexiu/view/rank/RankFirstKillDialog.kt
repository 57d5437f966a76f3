/*
 * A top-anchored dialog that shows the head image and value of a first-kill record, placed
 * vertically from a margin given by the caller. show and dismiss act only when the context is an
 * Activity that is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.rank

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.util.DensityUtil3
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.S2RankFirstKillBean
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class RankFirstKillDialog(val mContext: Context, val topMargin: Int, val firstKillData: S2RankFirstKillBean?)
    :BaseDialog(mContext, R.style.CustomScaleInBgTransparentDialog) {

    init {
        setCancelable(true)
    }

    override fun getContentView(): Int = R.layout.layout_rank_s2_first_kill_dialog

    override fun dismiss() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed) {
                super.dismiss()
            }
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // With TOP gravity, the y from setWindowY is an offset from the top edge.
        window?.setGravity(Gravity.TOP)
    }

    override fun initView() {
        super.initView()
        // Any error while filling the views is swallowed, and the dialog keeps whatever the views
        // already held.
        try {
            firstKillData?.run {
                GlideImageLoader.loadCircleImg(mContext,headimage, findViewById(R.id.headIv))
                // The value is shown as totalprice followed by a fixed suffix.
                findViewById<TextView>(R.id.valueTv)?.text =  "${totalprice}修仙值"
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * This raises the dialog 235dp above topMargin. If dpToPx gives 705 for 235dp, a topMargin of
     * 1000 gives y 295, and a margin under 705 gives a negative y.
     */
    override fun setWindowY(): Int = topMargin - DensityUtil3.dpToPx(mContext, 235F)

    override fun show() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed) {
                super.show()
            }
        }
    }
}
