/*
 * Wraps a single Long countdown value; this code fixes no unit for it.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewCountdownBean(
		val countdown:Long
)
