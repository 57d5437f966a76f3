package app.core

/**
 * Both flags are required, while packageUrl and userLevelType may be null.
 */
data class RetentionBean(
    /*
    * 响应的实体类:
    * cartoonShow: 是否显示 true为显示 false为不显示
    * */
    val cartoonShow: Boolean,
    /*
    * 礼包是否显示
    * */
    val packageShow: Boolean,

    val packageUrl: String?,
    val userLevelType: String?
)
