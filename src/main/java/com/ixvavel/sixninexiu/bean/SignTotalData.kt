/*
 * Serializable status, receiveStatus and level values, each nullable but defaulting to zero.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignTotalData(var status: Int? = 0
                         , var receiveStatus: Int? = 0
                         ,var  level: Int? = 0): Serializable
