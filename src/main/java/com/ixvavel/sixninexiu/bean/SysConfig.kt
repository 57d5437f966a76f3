/*
 * Serializable holder of four nullable PK Config entries, one per PK kind, plus an integer flag
 * defaulting to 0.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class SysConfig : Serializable {

    var gamePk: Config? = null
    var giftPk: Config? = null
    var mvpPk: Config? = null
    var joyPk: Config? = null

    var isReceiveFriendPk = 0
}
