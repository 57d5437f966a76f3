/*
 * Grid layout manager that lays out the first firstLineNum items as usual and shifts every later
 * item right by half of its own measured width.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

class NewLineGridLayoutManager(val context: Context, spanCount: Int, val firstLineNum: Int) :
    GridLayoutManager(context, spanCount) {

    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Compares the adapter position: with firstLineNum 3, items 0 to 2 stay in place and item
        // 3 onward move by half their width.
        if (getPosition(child) < firstLineNum) {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        } else {
            super.layoutDecoratedWithMargins(
                child,
                left + child.measuredWidth / 2,
                top,
                right + child.measuredWidth / 2,
                bottom
            );
        }
    }
}
