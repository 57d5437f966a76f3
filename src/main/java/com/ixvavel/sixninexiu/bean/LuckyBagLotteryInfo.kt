/*
 * Holds one serializable lottery entry, with prizeNum kept as a String.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LuckyBagLotteryInfo  (var uid:String, var nickname:String, var prizeName:String, var prizeNum:String
) : Serializable
