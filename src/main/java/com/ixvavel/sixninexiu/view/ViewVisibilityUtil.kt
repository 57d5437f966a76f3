package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View

/**
 * Visibility, dp and margin helpers for Java and Kotlin callers alike: show/hide set VISIBLE/GONE
 * on a view that may be null; the margin helpers set the left or right margin (ORIENTATION_LEFT
 * or ORIENTATION_RIGHT) to what the given function returns for the view.
 */
object ViewVisibilityUtil {

    @JvmStatic
    fun show(view: View?) = view.setViewVisibility(true)

    @JvmStatic
    fun hide(view: View?) = view.setViewVisibility(false)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun setVisible(view: View?) = show(view)

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = view.setViewVisibility(visible)

    @JvmStatic
    fun applyVisibility(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setShown(view: View?, shown: Boolean) = setVisible(view, shown)

    /** Runs [block] off the main thread, as [runOnBackground] does. */
    fun launchCoroutine(block: suspend () -> Unit) = runOnBackground(onBackgroundThread = block)

    /** Posts [block] to the main thread. */
    fun runOnMainThread(block: () -> Unit) = com.ixvavel.sixninexiu.view.runOnMainThread(block)

    /** Shows the view again after something (an animation) covered it. */
    @JvmStatic
    fun refreshVisibility(view: View?) = show(view)

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

    /** Sets the left margin ([ORIENTATION_LEFT]) or right margin ([ORIENTATION_RIGHT]) of [view]. */
    @JvmStatic
    @JvmOverloads
    fun fitMargin(view: View?, orientation: Int, left: ((View) -> Int)? = null, right: ((View) -> Int)? = null) {
        view ?: return
        setHorizontalMargins(view, orientation, left, right)
    }

    @JvmStatic
    @JvmOverloads
    fun setMargin(view: View?, orientation: Int, leftMargin: ((View) -> Int)? = null, rightMargin: ((View) -> Int)? = null) =
        fitMargin(view, orientation, leftMargin, rightMargin)
}
