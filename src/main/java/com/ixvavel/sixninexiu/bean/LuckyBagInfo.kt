/*
 * Holds one lucky bag's fields as a serializable record; only bagList may be null, and both
 * countdown fields default to zero.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LuckyBagInfo(val bagList: List<Int>?, var uid:String, var icon1:String, var icon2:String,
                        var title:String, var num:Int, var lastTime:Int, var roomOneLuckyBagId:Int, var url:String, var addFlag:Int, var delId:Int,
                        var icon_countdown_max:Int = 0, var icon_countdow_direction:Int=0 // 倒计时最大值,倒计时方向
) : Serializable
