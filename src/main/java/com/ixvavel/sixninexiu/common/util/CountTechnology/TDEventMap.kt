/*
 * A singleton of mutable, string-keyed maps that hold stay durations and popup counts as Int
 * values, shared by any code that reads or writes them. initByType zeroes groups of keys: -1
 * resets the live, square, left-slide and home-popup groups, while 0, 1, 5 and 6 reset one group
 * each. The left-slide map holds Any values, so getStayDuration casts and falls back to 0.
 */
package com.ixvavel.sixninexiu.common.util.CountTechnology

object TDEventMap {
    val liveStayDurations = hashMapOf(
        "label_hot_stay_duration" to 0,
        "live_nearby_stay_duration" to 0,
        "live_friend_stay_duration" to 0
    )

    /**
     * Typed Any so putStayDuration can store any value; a non-Int value then makes
     * getStayDuration's cast throw.
     */
    val liveSlideStayDurations = hashMapOf<String, Any>("live_left_slide_stay_duration" to 0)

    val squareStayDurations = hashMapOf(
        "square_friendchat_stay_duration" to 0,
        "square_square_stay_duration" to 0
    )

    val homePopupCounts = hashMapOf<String, Int>()

    val counters = hashMapOf<String, Int>()

    val pendingEvents = hashMapOf<String, Int>()

    val tempEvents = hashMapOf<String, Int>()

    // 写入左滑停留时长，异常时忽略
    fun putStayDuration(key: String, value: Any) {
        try {
            liveSlideStayDurations[key] = value
        } catch (e: Exception) {
        }
    }

    // 读取左滑停留时长，取不到或类型不符时返回0
    fun getStayDuration(key: String): Int {
        return try {
            // A missing key yields null, and casting null to Int throws too, so absent keys also
            // land in the catch.
            liveSlideStayDurations[key] as Int
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Example: initByType(5) zeroes only live_left_slide_stay_duration, while an unlisted type
     * such as 2 changes nothing.
     */
    fun initByType(type: Int) {
        when (type) {
            -1 -> {
                initLiveDefaults()
                initSquareDefaults()
                initLeftSlideDefaults()
                initHomePopupDefaults()
            }
            0 -> initLiveDefaults()
            1 -> initSquareDefaults()
            5 -> initLeftSlideDefaults()
            6 -> initHomePopupDefaults()
        }
    }

    private fun initLiveDefaults() {
        liveStayDurations["label_hot_stay_duration"] = 0
        liveStayDurations["live_friend_stay_duration"] = 0
        liveStayDurations["live_nearby_stay_duration"] = 0
    }

    private fun initSquareDefaults() {
        squareStayDurations["square_friendchat_stay_duration"] = 0
        squareStayDurations["square_square_stay_duration"] = 0
    }

    private fun initLeftSlideDefaults() {
        liveSlideStayDurations["live_left_slide_stay_duration"] = 0
    }

    /**
     * homePopupCounts starts empty, so these six keys exist only after type -1 or 6 has run.
     */
    private fun initHomePopupDefaults() {
        homePopupCounts["home_popups_01"] = 0
        homePopupCounts["home_popups_03"] = 0
        homePopupCounts["home_popups_04"] = 0
        homePopupCounts["home_popups_05"] = 0
        homePopupCounts["home_popups_06"] = 0
        homePopupCounts["home_popups_07"] = 0
    }
}
