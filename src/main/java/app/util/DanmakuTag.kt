/*
 * Immutable data class holding one bitmap resource ID, compared by value.
 */
package app.util

data class DanmakuTag(
    val bitmapResId: Int // 对应的图片资源ID
)
