/*
 * Holds one anchor's PK result as plain mutable properties with zero or null defaults, and is
 * Serializable so instances can go through Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class PKAnchorResult : Serializable {


    var uid: Long = 0

    var rid: Long = 0

    var rankNum: Int = 0

    var pkid: String? = null

    var priceTime: String? = null

    var failnum: Int = 0

    var nickname: String? = null

    var headimage: String? = null

    var result: Int = 0//胜利还是失败  2=胜利

    /**
     * bonus, totalprice and totalmoney stay nullable strings, not numbers, so no parsing or
     * arithmetic happens here.
     */
    var bonus: String? = null

    var succnum: Int = 0
    var paycoin: Int = 0

    var isArrive: Int = 0

    var totalprice: String? = null
    var spring: Int = 0//是否是春神
    var totalmoney: String? = null


    var happy_beans: Int = 0
    var user_headimage: String? = null
    var dan_info: DanInfo? = null
    var is_vip:Int = 0  //VIP状态标识

    var is_bhouse:Int = 0  //是否有黑屋标签

    var gameFailNum:Long = 0

    var mvpFailNum:Long = 0
}
