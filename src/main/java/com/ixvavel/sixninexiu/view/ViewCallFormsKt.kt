@file:JvmName("ViewCallFormsKt")

package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/*
 * The other call forms of the helpers in ViewFitterUtilKt.kt: callers use the visibility helpers
 * both as extensions (view.setVisibleOrHidden(true)) and as plain functions
 * (setVisibleOrHidden(view, true)), and the dp helpers both as dpIntToPx(context, 8) and
 * context.dpIntToPx(8). A plain function and an extension with the same JVM signature cannot share
 * one file facade, so these live here.
 */

/** VISIBLE when [_visible], else GONE; a null view is ignored (callers name the flag _visible). */
fun setVisibleOrHidden(view: View?, _visible: Boolean) = view.setVisibleOrHidden(_visible)

/** VISIBLE when [visible], else GONE; a null view is ignored. */
fun setViewVisibility(view: View?, visible: Boolean) = view.setViewVisibility(visible)

/** VISIBLE when [visible], else INVISIBLE (keeps its space); a null view is ignored. */
fun setVisibleOrInvisible(view: View?, visible: Boolean) = view.setVisibleOrInvisible(visible)

/** [dp] in pixels at this context's density (the app context when null). */
fun Context?.dpIntToPx(dp: Int): Int = dpIntToPx(this, dp)

fun Context?.dpToPx(dp: Float): Int = dpToPx(this, dp)

@JvmName("dpToPxOf")
fun Context?.dpToPx(dp: Int): Int = dpToPx(this, dp.toFloat())

fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())

/** The screen width in pixels, as getScreenWidth(context); 0 for a null context. */
@JvmName("getScreenWidthOf")
fun Context?.getScreenWidth(): Int = getScreenWidth(this)

/** The first [length] characters followed by "..." when the text is longer; "" for null or blank. */
fun String?.truncateWithDots(length: Int): String = truncateWithDots(this, length)

/** Inflates [layoutId] with [parent]'s context and layout params, not attached to it. */
fun inflateLayout(layoutId: Int, parent: ViewGroup): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

/**
 * Sets the click listener of [view] with the same 600 ms guard as clickWithTriggerSilently:
 * taps within 600 ms of the last accepted one are dropped.
 */
fun <T : View> setClickListenerWithDelay(view: T?, time: Long = 600, clickCallBack: (T) -> Unit) {
    view?.clickWithTriggerSilently(time, clickCallBack)
}

/**
 * Fades the view in (VISIBLE, alpha 0 to 1) or out (alpha to 0, then GONE) over [duration] ms.
 * Nothing runs when the view already is in the asked state.
 */
fun View?.setVisibleWithAnim(visible: Boolean, duration: Long = 300) {
    val view = this ?: return
    view.animate().cancel()
    if (visible) {
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setListener(null).start()
    } else {
        if (view.visibility != View.VISIBLE) return
        view.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        }).start()
    }
}

/**
 * Sets the view's size: the width from [width] (given the view), then the height from [height]
 * (given that new width), so `{ it.width }, { it }` makes a square of the current width.
 */
fun <T : View> T.setSizeBy(width: (T) -> Int, height: (Int) -> Int) {
    val params = layoutParams ?: return
    params.width = width(this)
    params.height = height(params.width)
    layoutParams = params
}

/** Sets the top margin to what [margin] returns for the view. */
fun <T : View> T.setTopMarginBy(margin: (T) -> Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin(this)
    layoutParams = params
}

/**
 * Sets the margin of one edge, [orientation] being ORIENTATION_TOP, ORIENTATION_LEFT,
 * ORIENTATION_RIGHT or ORIENTATION_BOTTOM, to what [margin] returns; the other edges keep theirs.
 */
fun <T : View> T.setEdgeMargin(orientation: Int, margin: (T) -> Int): T {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return this
    when (orientation) {
        ORIENTATION_TOP -> params.topMargin = margin(this)
        ORIENTATION_LEFT -> params.leftMargin = margin(this)
        ORIENTATION_RIGHT -> params.rightMargin = margin(this)
        ORIENTATION_BOTTOM -> params.bottomMargin = margin(this)
    }
    layoutParams = params
    return this
}

/** Grey (saturation 0) when [isGray], else the image's own colours. */
fun ImageView.setGrayscale(isGray: Boolean) = setGrayscale(this, isGray)

/** context.getDrawableId(name): the drawable id of that name, as getDrawableId(context, name). */
fun Context.getDrawableId(imgName: String): Int = getDrawableId(this, imgName)

/** The text with the characters from [start] until [end] masked by '*' (as maskText(text, start, end)). */
fun String?.maskText(start: Int, end: Int): String = maskText(this, start, end)

/** name.truncateWithTwoDots(length), as truncateWithTwoDots(name, length). */
fun String?.truncateWithTwoDots(length: Int): String = truncateWithTwoDots(this, length)

/** Shows [videoItem] in [view] and starts it, as view.playSvgVideo(videoItem). */
fun playSvgVideo(view: SVGAImageView, videoItem: SVGAVideoEntity) = view.playSvgVideo(videoItem)
