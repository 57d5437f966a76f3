/*
 * Holds an optional header_tip string that is null when it is not supplied.
 */
package com.ixvavel.sixninexiu.bean

data class PhoneData(val header_tip: String? = null)
