/*
 * Wraps an optional PKBlackHouse payload in a data class derived from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class PKBlackHouseBean(val data: PKBlackHouse?): BaseResultInfo()
