package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @Description: 黑屋Bean
 */
data class BlackHouseConfig(val type:Int,val status:Int):Serializable
