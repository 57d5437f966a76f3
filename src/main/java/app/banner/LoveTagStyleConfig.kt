/*
 * Holds the current love tag style in memory, starting at 0.
 */
package app.banner

/**
 * 浪漫标签的样式
 */
object LoveTagStyleConfig {
    const val LOVE_TAG_STYLE_KEY = "loveTagStyle";

    private var style = 0;

    fun getStyle(): Int {
        return style
    }

    fun setStyle(style: Int) {
        this.style = style
    }
}
