/*
 * Holds one lucky-bag prize record as mutable strings, including prizeNum; Serializable lets
 * instances pass through Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LuckyBagPrizeInfo(
        var rid: String,
        var content: String,
        var prizeName: String,
        var prizeNum: String,
        var prizePic: String,
        var luckyBagId: String,
        var prizeLogUrl: String) : Serializable
