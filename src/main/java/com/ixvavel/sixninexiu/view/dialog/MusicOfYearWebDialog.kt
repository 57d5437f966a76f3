/*
 * Shows the activity_motion layout as a dialog that fills the screen. initDatas stretches the
 * window to match its parent on both axes. After 300 ms it passes the dialog and its MotionLayout
 * to MotionStartRunnable.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R

class MusicOfYearWebDialog (context: Context, val name: String?) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.activity_motion
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initDatas() {
        super.initDatas()

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )


        val clBg = findViewById<ConstraintLayout>(R.id.clBg)
        val motion = findViewById<MotionLayout>(R.id.motion)

        // Handler() binds to the calling thread's Looper, so the runnable runs on the same thread
        // that ran initDatas.
        Handler().postDelayed(MotionStartRunnable(this,motion), 300)

    }

}
