/*
 * Holds the server base hosts and the full request URLs built from them as compile-time string
 * constants. Each URL joins a host constant and a path through a string template, so changing a
 * host changes every URL built on it. The activation statistics URL is private and is read only
 * through a property.
 */
package app.net2

object ApiEndpoints {
    const val API_HOST = "https://api.live.example"
    const val WWW_HOST = "https://www.live.example"
    const val OCX_IMG_HOST = "https://ocx.img.live.example"
    const val IMG_HOST = "https://img.img.live.example"
    const val PAY_HOST = "https://pay.live.example"
    const val UPLOAD_HOST = "https://upload.live.example"
    const val STAT_HOST = "https://stat.live.example"
    const val LEGACY_WWW_HOST = "http://www.oldsite.example"
    const val H5_HOST = "https://h5.live.example"

    /**
     * A const template may reference only other const values, which is why every host above is
     * itself const.
     */
    const val EMOJI_TABS_URL = "$API_HOST/rooms/emoji/getEmojiTabs"
    const val EMOJI_LIST_URL = "$API_HOST/rooms/emoji/getEmojiList"
    const val EMOJI_ALL_LIST_URL = "$API_HOST/rooms/emoji/getEmojiAllList"
    const val FAVORITE_EMOJI_URL = "$API_HOST/rooms/emoji/getFavoriteEmoji"
    const val EMOJI_SEARCH_URL = "$API_HOST/rooms/emoji/getEmojiSearch"
    const val EMOJI_HOT_URL = "$API_HOST/rooms/emoji/getEmojiHot"
    const val IM_TAB_URL = "$API_HOST/im/getImTab"
    const val USER_ALL_INFO_URL = "$API_HOST/tcmsg/tim/getUserAllInfo"
    const val MENU_CONFIG_URL = "$API_HOST/tcmsg/helpChat/getMenuConfig"
    /**
     * This URL is built on the image host rather than the API host.
     */
    const val EMOJI_ZIP_URL = "$OCX_IMG_HOST/emoji.zip"
    const val FRIEND_LIST_URL = "$API_HOST/tcmsg/tim/getfriendlist"
    const val ANCHOR_ONLINE_STATUS_URL = "$API_HOST/tcmsg/tim/getAnchorOnlineStatus"
    const val BATCH_ANCHOR_ONLINE_STATUS_URL = "$API_HOST/tcmsg/tim/getBatchAnchorOnlineStatus"
    const val LIVE_REMIND_URL = "$API_HOST/api/hotRemindMessage/setLiveRemind"

    private const val STAT_ACTIVATE_URL = "$STAT_HOST/api/ard_activate_stat.php"

    /**
     * The getter returns the private constant on each read.
     */
    val statActivateUrl: String
        get() {
            return STAT_ACTIVATE_URL
        }
}
