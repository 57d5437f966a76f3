/*
 * Serializable holder pairing a nullable message type with nullable lucky-bag prize details.
 */
package com.ixvavel.sixninexiu.manager.dialog

import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo

import java.io.Serializable

data class LiveRoomLuckyBagPrizePopupModel(val msgType: String?, val luckyBagPrizeInfo: LuckyBagPrizeInfo?) : Serializable
