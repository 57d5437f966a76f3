package app.pass.view

/**
 * Tab栏的双击事件回调
 */
interface TabDoubleClickListener {
    /**
     * 被双击
     */
    fun onTabDoubleClick(position: Int)
}
