/*
 * Floats a score label over a parent ViewGroup. Each call creates a styled TextView and places it
 * with its right edge at startX and its top at startY. After a 500 ms delay, a 1500 ms animation
 * fades the label out, pulses its scale and moves it by 50 dp. The horizontal variant drives
 * translationX; the vertical one drives translationY, with a wider scale swing (1.2/0.8 against
 * 1.1/0.9). When the animation ends, the label is removed from the parent.
 */
package app.pass.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.measureTextWidthWithImages

object ScoreFloater {
    /**
     * The label starts fully opaque, with the ScoreTextStyle appearance.
     */
    private fun createScoreView(context:Context,score:String): TextView {
        return TextView(context).apply {
            text = score
            applyTextStyle(this@apply, context, R.style.ScoreTextStyle)
            alpha = 1f
        }
    }


    private fun applyTextStyle(textView: TextView, context: Context, styleResId: Int) {
        // setTextAppearance(int) needs API 23; older versions use the overload that takes a
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(styleResId)
        } else {
            @Suppress("DEPRECATION")
            textView.setTextAppearance(context, styleResId)
        }

    }

    //一次一个左右飘动的view
    fun showScoreHorizontal(
        parent: ViewGroup,
        score: String,
        startX: Int,
        startY: Int
    ) {
        val scoreView = createScoreView(parent.context, score).apply {
            addScoreView(
                parent, this, startX, startY
            )
        }
        // translationX runs from startX minus the text width to startX minus 50 dp. Example:
        // startX 500, width 80 px and density 2 (so 50 dp = 100 px) go from 420 to 400.
        val animatorSet = AnimatorSet().apply {
            playTogether(
                // 向左偏移+透明度
                ObjectAnimator.ofFloat(
                    scoreView,
                    View.TRANSLATION_X,
                    startX.toFloat() - measureTextWidthWithImages(scoreView,scoreView.text,scoreView.textSize),
                    startX.toFloat() - dpToPx(parent.context,50f)
                ),
                ObjectAnimator.ofFloat(scoreView, View.ALPHA, 1f, 0f),
                // 缩放动画
                ObjectAnimator.ofFloat(scoreView, View.SCALE_X, 1f, 1.1f, 0.9f),
                ObjectAnimator.ofFloat(scoreView, View.SCALE_Y, 1f, 1.1f, 0.9f)
            )
            // The label stays on screen about 2 s: 500 ms still, then 1500 ms of motion.
            duration = 1500
            startDelay = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Removes the finished label so the parent does not collect them. AnimatorSet
                    // also calls onAnimationEnd when it is cancelled.
                    parent.removeView(scoreView)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
        }

        animatorSet.start()
    }

    //一次一个上下飘动的view
    fun showScoreVertical(
        parent: ViewGroup,
        score: String,
        startX: Int,
        startY: Int
    ) {
        val scoreView = createScoreView(parent.context, score).apply {
            addScoreView(
                parent, this, startX, startY
            )
        }
        // translationY rises by 50 dp from startY. Example: startY 300 at density 3 (50 dp = 150
        // px) ends at 150.
        val animatorSet = AnimatorSet().apply {
            playTogether(
                // 向上偏移+透明度
                ObjectAnimator.ofFloat(
                    scoreView,
                    View.TRANSLATION_Y,
                    startY.toFloat(),
                    startY.toFloat()-dpToPx(parent.context,50f)
                ),
                ObjectAnimator.ofFloat(scoreView, View.ALPHA, 1f, 0f),
                // 缩放动画
                ObjectAnimator.ofFloat(scoreView, View.SCALE_X, 1f, 1.2f, 0.8f),
                ObjectAnimator.ofFloat(scoreView, View.SCALE_Y, 1f, 1.2f, 0.8f)
            )
            duration = 1500
            startDelay = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    parent.removeView(scoreView)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
        }

        animatorSet.start()
    }


    private fun addScoreView(
        parent: ViewGroup,
        scoreView: TextView,
        startX: Int, startY: Int
    ) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parent.addView(scoreView, layoutParams)
        // Uses the width from measureTextWidthWithImages, the same value the horizontal animation
        // starts from.
        val textWidth = measureTextWidthWithImages(scoreView,scoreView.text,scoreView.textSize).toFloat()
        // Puts the right edge at startX. Example: startX 500 with a text width of 80 gives x 420.
        scoreView.x = startX.toFloat() - textWidth
        scoreView.y = startY.toFloat()
    }

}
