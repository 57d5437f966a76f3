/*
 * Immutable holder in which data is required, while message and code may be null.
 */
package com.ixvavel.sixninexiu.bean

data class ShowNewUserBagBean(val data : Int, val message : String?, val code : Int?)
