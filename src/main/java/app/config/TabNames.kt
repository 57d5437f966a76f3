/*
 * Holds the string keys for the menu tabs as compile-time constants, so they can be used in when
 * branches and annotations.
 */
package app.config

/**
 * 菜单按钮名字
 */
object TabNames {
    /**
     * 发现
     */
    const val FIND = "find"

    /**
     * 动态
     */
    const val DYNAMIC = "dynamic"

    /**
     * Key for the short-video tab.
     */
    const val VIDEO_SHORT = "video_short"

    /**
     * 榜单
     */
    const val RANK = "rank"

    /**
     * 新秀
     */
    const val NEW = "new"

    /**
     * 家族
     */
    const val FAMILY = "famliy"

    /**
     * 活动
     */
    const val ACTIVITY = "activity"

    /**
     * 明星
     */
    const val STAR = "star"

    /**
     * 富豪榜
     */
    const val RICH = "rich"

    /**
     * PK
     */
    const val PK = "pk"

    /**
     * 魅力榜
     */
    const val CHARM = "charm"
}
