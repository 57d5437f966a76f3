/*
 * Immutable serializable PK switch payload.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The shield fields, succ_week fields and switch are non-null, while regiment_list_4,
 * regiment_list_6, activity_icon and bhouse_list may be null.
 */
data class PkSwitch(val shield_num: Int, val shield_url: String, val shield_img: String, val succ_week: Int, val succ_week_url: String, val succ_week_rank: String, val switch: Int,
                    val regiment_list_4: RegimentConfig?, val activity_icon: ActivityIcon?, val regiment_list_6: RegimentConfig?, val bhouse_list: List<BlackHouseConfig>?) : Serializable {
}
