/*
 * Describes one anchor's entry: a nullable avatar and nickname, plus a non-null knight list.
 */
package com.ixvavel.sixninexiu.bean

data class LoveRevelationFlowersCar(
    val anchorHead: String?, // 主播头像
    val anchorName: String?, // 主播昵称
    val knight: List<LoveRevelationFlowersCarUser>
)
