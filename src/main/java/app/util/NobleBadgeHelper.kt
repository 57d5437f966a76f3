package app.util

import android.text.TextUtils
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R

/**
 * Looks of the noble ranks. A noble badge is the rank number as text ("0" or empty for none,
 * 1 the lowest); ranks [HIGH_NOBLE_LEVEL] and up are the high nobles, whose names and banners
 * stand out in the room.
 */
object NobleBadgeHelper {

    private const val HIGH_NOBLE_LEVEL = 5

    /** Text colours of the rank-up banner, lowest rank first. */
    private val TEXT_COLORS = arrayOf("#FFFFFF", "#B9F2FF", "#9FE2BF", "#FFD695", "#FFC46B", "#FFE874", "#FF9D5C", "#FF6B6B")

    /** Glow colours behind the rank-up text, lowest rank first. */
    private val SHADOW_COLORS = arrayOf("#66000000", "#3A7BD5", "#2E8B57", "#B8860B", "#D2691E", "#E6A100", "#C0392B", "#8E44AD")

    private fun level(badge: String?): Int {
        if (TextUtils.isEmpty(badge)) return 0
        return badge!!.trim().toIntOrNull()?.coerceAtLeast(0) ?: 0
    }

    private fun pick(colors: Array<String>, badge: String?): String =
        colors[level(badge).coerceAtMost(colors.size - 1)]

    fun isHighNoble(badge: String?): Boolean = level(badge) >= HIGH_NOBLE_LEVEL

    /** A noble with a special entrance: the special effect id is set. */
    @JvmStatic
    fun isSpecialNoble(specialId: String?): Boolean =
        !TextUtils.isEmpty(specialId) && specialId != "0" && specialId != "null"

    fun getNobleTextColorHex(levelBadge: String?): String = pick(TEXT_COLORS, levelBadge)

    fun getNobleShadowColorHex(levelBadge: String?): String = pick(SHADOW_COLORS, levelBadge)

    /** Colour of the sender's name in a broadcast: plain for the anonymous sender. */
    fun getChatNameColor(badge: String?, isMystery: Boolean): Int = when {
        isMystery -> R.color.white
        isHighNoble(badge) -> R.color.color_ffe874
        level(badge) > 0 -> R.color.color_ffd695
        else -> R.color.white
    }

    /** Background of a noble's broadcast, 0 (none) for the anonymous sender or no rank. */
    fun getBroadcastBackground(badge: String?, isMystery: Boolean): Int {
        val lv = level(badge)
        if (isMystery || lv == 0) return 0
        val context = AppGlobals.appContext ?: return 0
        return context.resources.getIdentifier("bg_noble_broadcast_$lv", "drawable", context.packageName)
    }

    /** Background of a noble's danmaku row; the high nobles have their own. */
    fun getDanmuBackground(badge: String?): Int =
        if (isHighNoble(badge)) R.drawable.bg_danmu_noble_high else R.drawable.bg_danmu_noble

    /** Colour of the text of a noble's danmaku row. */
    fun getNobleTextColor(badge: String?): Int =
        if (isHighNoble(badge)) R.color.color_ffe874 else R.color.white

    /** Colour of the sender's name in a noble's danmaku row. */
    fun getNobleNameColor(badge: String?): Int = getChatNameColor(badge, false)
}
