/*
 * Adds optional NamingData to the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

class GiftNamingData(val data: NamingData?) : BaseResultInfo()
