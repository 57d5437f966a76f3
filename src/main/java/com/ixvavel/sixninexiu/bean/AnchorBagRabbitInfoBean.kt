/*
 * Counts of rabbits still growing and rabbits held in the bag.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorBagRabbitInfoBean(
    //养成中数量
    val growNum: Int,
    //背包兔子数
    val bagNum: Int
)
