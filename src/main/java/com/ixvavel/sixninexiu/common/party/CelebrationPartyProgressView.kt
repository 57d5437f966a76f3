/*
 * A draggable progress widget: the bottom image toggles a group of progress views, the hide image
 * forwards taps to blockClick, and updatePercent sizes a fill image against a track image, sets
 * the point text and whitens level dots.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.layout_party_progress_view.view.*

class CelebrationPartyProgressView : ConstraintDragLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_party_progress_view, this)

        // Tapping the bottom image flips the progress group between visible and hidden; anything
        // other than VISIBLE counts as hidden, so the next tap shows it.
        ivBottom.setOnClickListener {
            val currentState = groupCelebrationProgress != null && groupCelebrationProgress.visibility == View.VISIBLE
            if (currentState) {
                groupCelebrationProgress.setVisibleOrHidden(false)
            } else {
                groupCelebrationProgress.setVisibleOrHidden(true)
            }
        }

        // The view does not hide itself here; the owner decides by setting blockClick, and with no
        // callback set the tap does nothing.
        ivHide.setOnClickListener {
            blockClick?.invoke()
        }

    }

    var blockClick: (() -> Unit)? = null

    // percentFloat is used as a fraction from 0 to 1, not 0 to 100; it reads the track's current
    // size, so called before layout both height and width are 0 and the fill collapses.
    fun updatePercent(percentFloat: Float, point: String, level: Int?) {
        // Zero is raised to 0.01 so a sliver of fill stays visible: with a 200 px track, 0.01
        // gives 200 - 198 = 2 px instead of 0.
        val percentFloat = if (percentFloat == 0f) 0.01f else percentFloat
        val height = imageView23.height
        val layoutParams = imageView30.layoutParams as ConstraintLayout.LayoutParams

        //百分比进度条改变后的高度
        val height1 = height - ((1 - percentFloat) * height).toInt()
        layoutParams.height = height1

        // The fill takes the track's width so both images line up.
        layoutParams.width = imageView23.width
        imageView30.layoutParams = layoutParams

        // Reassigning layoutParams already requests a new layout; this call also schedules a
        // redraw and is safe to call from any thread.
        imageView30.postInvalidate()

        tvPartyPoint.text = point

        // Level n whitens the first n dots. Null or values outside 1 to 6 change nothing, and no
        // branch sets a dot back, so dots whitened by an earlier call stay white.
        when (level) {
            1 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
            }
            2 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
                ivPoint2.setImageResource(R.drawable.party_progress_white_point)
            }
            3 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
                ivPoint2.setImageResource(R.drawable.party_progress_white_point)
                ivPoint3.setImageResource(R.drawable.party_progress_white_point)
            }
            4 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
                ivPoint2.setImageResource(R.drawable.party_progress_white_point)
                ivPoint3.setImageResource(R.drawable.party_progress_white_point)
                ivPoint4.setImageResource(R.drawable.party_progress_white_point)
            }
            5 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
                ivPoint2.setImageResource(R.drawable.party_progress_white_point)
                ivPoint3.setImageResource(R.drawable.party_progress_white_point)
                ivPoint4.setImageResource(R.drawable.party_progress_white_point)
                ivPoint5.setImageResource(R.drawable.party_progress_white_point)
            }
            6 -> {
                ivPoint1.setImageResource(R.drawable.party_progress_white_point)
                ivPoint2.setImageResource(R.drawable.party_progress_white_point)
                ivPoint3.setImageResource(R.drawable.party_progress_white_point)
                ivPoint4.setImageResource(R.drawable.party_progress_white_point)
                ivPoint5.setImageResource(R.drawable.party_progress_white_point)
                ivPoint6.setImageResource(R.drawable.party_progress_white_point)
            }
        }

    }

}
