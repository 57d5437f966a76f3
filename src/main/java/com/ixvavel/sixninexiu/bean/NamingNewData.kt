/*
 * Serializable record with three String fields, but lastCount is an Int, unlike NamingData's text
 * counts.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class NamingNewData(
    val gName:String,
    val gPrice:String,
    val gPic :String,
    val lastCount:Int
) : Serializable
