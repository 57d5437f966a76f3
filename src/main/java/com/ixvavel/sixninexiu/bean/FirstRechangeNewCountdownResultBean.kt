/*
 * Pairs the countdown payload in data with the members inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewCountdownResultBean(
		val data:FirstRechangeNewCountdownBean
):BaseResultInfo()
