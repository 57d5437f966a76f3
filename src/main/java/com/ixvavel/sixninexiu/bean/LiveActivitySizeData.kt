/*
 * Groups the Int width, height, hide_width and hide_height with the Float isometric.
 */
package com.ixvavel.sixninexiu.bean

data class LiveActivitySizeData(
 val width: Int,
 val height: Int,
 val hide_width: Int,
 val hide_height: Int,
 val isometric: Float,
)
