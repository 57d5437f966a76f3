package app.util

import com.ixvavel.sixninexiu.common.util.DanmakuBg

/**
 *
 * @Description: DanmakuBg
 */
data class DanmakuBgTag(val bgEnum: DanmakuBg)
