package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * <p>
 *     体育赛事类
 */
class BanQiuGameBean(
    val game_abbr: String = "",
    val type: Int = 0,
    val ext: GameExtInfo? = null
): Serializable
