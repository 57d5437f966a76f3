/*
 * Wraps one MBLiveS12ResultData, whose data field is nullable and defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class MBLiveS12ResultBean(
     val data: MBLiveS12ResultData? = null)
