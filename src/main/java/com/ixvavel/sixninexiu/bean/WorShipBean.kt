/*
 * Holds the payload carried in WorShipBaseBen's nullable data field.
 */
package com.ixvavel.sixninexiu.bean

data class WorShipBean(val num: Int, val gid: Int, val message: String?)
