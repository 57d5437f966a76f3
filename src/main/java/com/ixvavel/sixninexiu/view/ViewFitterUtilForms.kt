@file:JvmName("ViewFitterUtilKt")
@file:JvmMultifileClass

package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import kotlin.math.ceil

/*
 * More members of the ViewFitterUtilKt facade: the names under which Java code (as
 * ViewFitterUtilKt.dp2px(...)) and some Kotlin callers reach the dp, visibility and text helpers of
 * ViewFitterUtilKt.kt. Each one only forwards to those helpers.
 */

/** [dp] in whole pixels. */
fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun dp2px(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

fun dip2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun dip2px(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

fun floatDp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun floatDpToPx(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun dpFloatToPx(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun dpToPxInt(context: Context?, dp: Int): Int = dpIntToPx(context, dp)

fun dpToPxInt(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun toPx(context: Context?, dp: Float): Int = dpToPx(context, dp)

/** The screen width in pixels. */
fun screenWidth(context: Context?): Int = getScreenWidth(context)

/** VISIBLE when [visible], else GONE; a null view is ignored. */
fun View?.setVisible(visible: Boolean) = setVisibleOrHidden(visible)

fun View?.setVisibleOrGone(visible: Boolean) = setVisibleOrHidden(visible)

fun View?.showOrHide(visible: Boolean) = setVisibleOrHidden(visible)

fun View?.setViewVisible(visible: Boolean) = setVisibleOrHidden(visible)

fun View?.setGone() = setVisibleOrHidden(false)

fun View?.setVisible() = setVisibleOrHidden(true)

/** Shows or hides the loading [view]. */
fun setLoadingVisible(visible: Boolean, view: View?) = view.setVisibleOrHidden(visible)

/** The same as view.setVisibleOrHidden(visible), for callers that pass the view. */
fun findViewSetVisibleOrHidden(view: View?, visible: Boolean) = view.setVisibleOrHidden(visible)

/** Shows ([visible]) or hides all the views of one user slot (head, its frame, its rank badge). */
fun fitUserViews(visible: Boolean, vararg views: View?) {
    views.forEach { it.setVisibleOrHidden(visible) }
}

/** Hides all the given user slot views (heads, frames, rank badges), as after a reset. */
fun fitAllUserViews(vararg views: View?) = fitUserViews(false, *views)

/** The first [length] characters and "..." when longer; "" for null or blank. */
fun ellipsize(text: String?, length: Int): String = truncateWithDots(text, length)

fun limitLength(text: String?, length: Int): String = truncateWithDots(text, length)

fun ellipsizeText(text: String?, length: Int): String = truncateWithDots(text, length)

/**
 * Width in pixels that [text] takes on one line in [textView]'s paint at [textSizeSp] (spans such
 * as emoji images included), rounded up.
 */
fun measureTextWidthBySize(textView: TextView, text: CharSequence?, textSizeSp: Float): Int {
    if (text.isNullOrEmpty()) return 0
    val paint = TextPaint(textView.paint)
    paint.textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, textSizeSp, textView.resources.displayMetrics
    )
    return ceil(Layout.getDesiredWidth(text, paint)).toInt()
}
