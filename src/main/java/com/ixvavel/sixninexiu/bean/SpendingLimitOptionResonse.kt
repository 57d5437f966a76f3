/*
 * Response type adding a non-null data field to what BaseResultInfo holds.
 */
package com.ixvavel.sixninexiu.bean

data class SpendingLimitOptionResonse(val data: SpendingLimitOptionBean)  : BaseResultInfo()
