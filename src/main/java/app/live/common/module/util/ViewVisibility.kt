package app.live.common.module.util

import android.view.View

/** Shows the view; a null view is left alone. */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/** Hides the view but keeps its space in the layout; a null view is left alone. */
fun View?.inVisible() {
    this?.visibility = View.INVISIBLE
}

/** Hides the view and frees its space; a null view is left alone. */
fun View?.gone() {
    this?.visibility = View.GONE
}
