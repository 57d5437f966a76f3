/*
 * Two-page guide overlay whose hint images are placed using screen coordinates the caller passes
 * as int-array extras. initViews makes the status bar translucent and shifts three images by
 * margins computed from those coordinates. It then sets a tap handler: the first tap swaps page
 * one for page two, and the next tap finishes with RESULT_CODE_GUIDE and no exit animation.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.ScreenUtil2
import app.util.StatusBarUtil

class MBLiveRoomGuideActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.mblive_room_guide_pic)
    }

    override fun initViews() {
        super.initViews()

        StatusBarUtil.applyTranslucentStatusBar(this, null)
        StatusBarUtil.applyStatusBarStyle(this)

        // Align the guide images with the screen positions passed in by the caller
        val position1 = intent.getIntArrayExtra("attention_location")
        val position2 = intent.getIntArrayExtra("onlineuser_location")
        val position3 = intent.getIntArrayExtra("more_location")
        // Each array is read as [x, y] at indices 0 and 1, and a missing extra leaves that image
        // where the layout puts it. This image goes 2dp left of x and 2dp below y.
        position1?.let {
            findViewById<ImageView>(R.id.iv_attention).apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = it[0] - dpIntToPx(this@MBLiveRoomGuideActivity, 2)
                layoutParams.topMargin = it[1] + dpIntToPx(this@MBLiveRoomGuideActivity, 2)
            }
        }

        position3?.let {
            findViewById<ImageView>(R.id.guide_more).apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                // Turns the x coordinate into a right margin measured from the screen edge, using
                // only index 0. Example: with a screen width of 1080, x of 900 and dpIntToPx
                // giving 159 for 53, the margin is 1080 - 900 - 159 = 21.
                layoutParams.rightMargin = ScreenUtil2.getScreenWidth(this@MBLiveRoomGuideActivity) - it[0] - dpIntToPx(this@MBLiveRoomGuideActivity, 53)
            }
        }

        position2?.let {
            findViewById<ImageView>(R.id.iv_guide_onlineuser).apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                // Unlike the attention image, this one is shifted 4dp up and 4dp left of the given
                // point.
                layoutParams.leftMargin = it[0] - dpIntToPx(this@MBLiveRoomGuideActivity, 4)
                layoutParams.topMargin = it[1] - dpIntToPx(this@MBLiveRoomGuideActivity, 4)
            }
        }

        findViewById<RelativeLayout>(R.id.rl_guide_touch).setOnClickListener {
            val guidePage = findViewById<ConstraintLayout>(R.id.guide_page1)
            // Page state is held by the views themselves. While guide_page1 is VISIBLE a tap moves
            // to page two; otherwise the guide ends.
            if (guidePage.visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.guide_page1).setVisibleOrHidden(false)
                findViewById<ConstraintLayout>(R.id.guide_page2).setVisibleOrHidden(true)
            } else {
                // This is the only path that sets RESULT_CODE_GUIDE. Calling
                // overridePendingTransition(0, 0) right after finish turns off the exit animation.
                this.setResult(RESULT_CODE_GUIDE)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    companion object {
        const val RESULT_CODE_GUIDE = 1112
    }
}
