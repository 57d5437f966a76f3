/*
 * Holds two nullable tip strings, and each one defaults to null when it is not passed.
 */
package com.ixvavel.sixninexiu.bean

data class SetPwdData(val verify_tip : String? = null, val update_tip : String? = null)
