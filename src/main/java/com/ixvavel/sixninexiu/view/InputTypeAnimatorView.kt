/*
 * A compound LinearLayout that lets the user pick one of three message types from the tabs tv1,
 * tv2 and tv3 in view_input_type. When collapsed, only the selected tab has width viewWidth and
 * the other two have width 0. A tap while collapsed animates the other two tabs open. A tap while
 * expanded stores that tab's type in currentType, recolors the labels, fires choseTypeCallback and
 * animates the two unselected tabs shut. The expanded flag must match which tabs have width.
 * applyType resets the view to a collapsed state without any animation.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class InputTypeAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 传消息时希望传递的类型
     */
    companion object {
        /**
         * The 200 ms duration is shared by every expand and collapse animation.
         */
        const val ANIMATION_DURATION = 1 * 200L

        /**
         * 公屏
         */
        const val TYPE_PUBLIC = 0

        /**
         * 飞屏
         */
        const val TYPE_FLY = 1

        /**
         * 广播喇叭
         */
        const val TYPE_BROADCAST = 2
    }

    /**
     * 选中类型后触发的回调
     */
    var choseTypeCallback: ((choseType: Int) -> Unit)? = null

    /**
     * Only chooseType and applyType change this. A value outside the TYPE_ constants matches no
     * branch of the when blocks, so tab widths and colors stay as they were.
     */
    var currentType: Int = TYPE_PUBLIC
        private set

    /**
     * 当前是否处于展开状态
     */
    private var expanded = false

    /**
     * 每个 tab 展开时的宽度，51dp
     */
    private val viewWidth: Int by lazy { (context.resources.displayMetrics.density * 51).toInt() }

    /**
     * Index 0 to 2 matches tv1 to tv3 and the TYPE_ values 0 to 2.
     */
    private val labels = arrayOf("公屏", "飞屏", "广播")

    /**
     * The shrink icon shows while the tabs are open, and the spread icon shows while they are
     * closed.
     */
    private fun updateArrow(isSpread: Boolean) {
        if (isSpread) {
            findViewById<ImageView>(R.id.ivArrow)
                .setImageResource(R.drawable.ic_arrow_shrink)
        } else {
            findViewById<ImageView>(R.id.ivArrow)
                .setImageResource(R.drawable.ic_arrow_spread)
        }
    }

    /**
     * When collapsed, only the selected tab is visible, so the tapped type is ignored and the tabs
     * just open. When expanded, the tap is a choice, and the callback fires even if the same type
     * is tapped again. For example, with PUBLIC expanded, tapping tv3 sets currentType to 2, so
     * collapse shrinks tv2 and tv1 and leaves tv3 at full width.
     */
    private fun chooseType(choseType: Int) {
        if (expanded) {
            currentType = choseType

            updateTextColors()
            choseTypeCallback?.invoke(currentType)
            collapse()
        } else if (!expanded) {
            expandTabs()
        }
    }

    /**
     * 高亮当前选中类型的文字，其余置灰
     */
    private fun updateTextColors() {
        // The selected label is white and the other two use color_999999.
        when (currentType) {
            TYPE_PUBLIC -> {

                // 公屏
                findViewById<TextView>(R.id.tv1).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tv2).setTextColor(resources.getColor(R.color.color_999999))
                findViewById<TextView>(R.id.tv3).setTextColor(resources.getColor(R.color.color_999999))
            }
            TYPE_FLY -> {

                // 飞屏
                findViewById<TextView>(R.id.tv2).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tv1).setTextColor(resources.getColor(R.color.color_999999))
                findViewById<TextView>(R.id.tv3).setTextColor(resources.getColor(R.color.color_999999))
            }
            TYPE_BROADCAST -> {

                // 广播
                findViewById<TextView>(R.id.tv3).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tv1).setTextColor(resources.getColor(R.color.color_999999))
                findViewById<TextView>(R.id.tv2).setTextColor(resources.getColor(R.color.color_999999))
            }
        }
    }

    /**
     * Sets the width at once with no animation. It relies on the view already having layout params
     * from the inflate in init.
     */
    private fun setViewShown(view: View, isShow: Boolean) {
        val layoutParams = view.layoutParams
        layoutParams.width = if (isShow) {
            viewWidth
        } else {
            0
        }
        view.layoutParams = layoutParams
    }

    private fun showSelectedTab(visibleTab: TextView, hiddenTab1: TextView, hiddenTab2: TextView) {
        updateTextColors()
        setViewShown(visibleTab, true)
        setViewShown(hiddenTab1, false)
        setViewShown(hiddenTab2, false)
    }

    /**
     * The arrow changes as soon as the animations start, not when they end.
     */
    private fun collapseTabPair(firstView: View, secondView: View) {
        collapseView(firstView)
        collapseView(secondView)
        updateArrow(false)
    }

    private fun expandTabPair(firstView: View, secondView: View) {
        expandView(firstView)
        expandView(secondView)
        updateArrow(true)
    }

    /**
     * Each frame, it writes the animated Int into the view's width. It calls end once the width
     * reaches 0, which happens on the final frame of a collapse.
     */
    private class WidthAnimatorListener(private val animator: ValueAnimator, private val view: View, private val end: ((View) -> Unit)?) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animator.animatedValue
            val targetWidth = (animatedValue as? Int) ?: 0
            val layoutParams = view.layoutParams
            layoutParams.width = targetWidth
            view.layoutParams = layoutParams
            if (targetWidth == 0) {
                end?.invoke(view)
            }
        }
    }

    private fun collapseView(view: View, end: ((View) -> Unit)? = null) {
        // Starts from the view's current width, so a tab that is part way open shrinks from where
        // it is.
        val animator = ValueAnimator.ofInt(view.layoutParams.width, 0)
        animator.addUpdateListener(WidthAnimatorListener(animator, view, end))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = ANIMATION_DURATION
        animator.setTarget(view)
        animator.start()
    }

    private fun expandView(view: View, end: ((View) -> Unit)? = null) {
        // Always starts from 0, so a tab that is still collapsing jumps back to 0 before it grows
        // again.
        val animator = ValueAnimator.ofInt(0, viewWidth)
        animator.addUpdateListener {
            val animatedValue = animator.animatedValue
            val targetWidth = (animatedValue as? Int) ?: 0
            val layoutParams = view.layoutParams
            layoutParams.width = targetWidth
            view.layoutParams = layoutParams
            // ofInt ends exactly on its end value, so end runs on the last frame.
            if (targetWidth == viewWidth) {
                end?.invoke(view)
            }
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = ANIMATION_DURATION
        animator.setTarget(view)
        animator.start()
    }

    /**
     * Opens the two tabs that are not currentType.
     */
    private fun expandTabs() {
        when (currentType) {
            TYPE_PUBLIC -> {
                expandTabPair(findViewById<TextView>(R.id.tv3), findViewById(R.id.tv2))
            }
            TYPE_FLY -> {
                expandTabPair(findViewById<TextView>(R.id.tv3), findViewById(R.id.tv1))
            }
            TYPE_BROADCAST -> {
                expandTabPair(findViewById<TextView>(R.id.tv2), findViewById(R.id.tv1))
            }
        }

        // This is set before the animation finishes, so a tap during the 200 ms is already treated
        // as a choice.
        expanded = true
    }

    /**
     * 收起未选中的两个 tab
     */
    fun collapse() {
        // The pair to shrink depends on currentType, which chooseType has already updated. Calling
        // this while already collapsed animates both tabs from 0 to 0 and resets the arrow.
        when (currentType) {
            TYPE_PUBLIC -> {
                collapseTabPair(findViewById<TextView>(R.id.tv3), findViewById(R.id.tv2))
            }
            TYPE_FLY -> {
                collapseTabPair(findViewById<TextView>(R.id.tv3), findViewById(R.id.tv1))
            }
            TYPE_BROADCAST -> {
                collapseTabPair(findViewById<TextView>(R.id.tv2), findViewById(R.id.tv1))
            }
        }

        expanded = false
    }

    init {
        // Attaching the layout to this view lets the findViewById calls below find tv1, tv2, tv3
        // and ivArrow.
        LayoutInflater.from(context).inflate(R.layout.view_input_type, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tv1).text = labels[0]
        findViewById<TextView>(R.id.tv2).text = labels[1]
        findViewById<TextView>(R.id.tv3).text = labels[2]
        findViewById<TextView>(R.id.tv1).setOnClickListener {
            chooseType(TYPE_PUBLIC)
        }
        findViewById<TextView>(R.id.tv2).setOnClickListener {
            chooseType(TYPE_FLY)
        }
        findViewById<TextView>(R.id.tv3).setOnClickListener {
            chooseType(TYPE_BROADCAST)
        }

        // With no argument, the view starts as the PUBLIC tab only.
        applyType()
    }

    /**
     * Sets the type from outside without animation and without firing choseTypeCallback. For
     * example, applyType(TYPE_FLY) gives tv2 a width of 51dp and white text, and sets tv3 and tv1
     * to width 0.
     */
    fun applyType(type: Int = TYPE_PUBLIC) {
        currentType = type
        when (type) {
            TYPE_PUBLIC -> {
                showSelectedTab(findViewById(R.id.tv1), findViewById(R.id.tv3), findViewById(R.id.tv2))
            }

            TYPE_FLY -> {
                showSelectedTab(findViewById(R.id.tv2), findViewById(R.id.tv3), findViewById(R.id.tv1))
            }

            TYPE_BROADCAST -> {
                showSelectedTab(findViewById(R.id.tv3), findViewById(R.id.tv2), findViewById(R.id.tv1))
            }
        }

        // The view is now collapsed, so the arrow shows spread and expanded must be false.
        findViewById<ImageView>(R.id.ivArrow)
            .setImageResource(R.drawable.ic_arrow_spread)
        expanded = false
    }
}
