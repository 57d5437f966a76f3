/*
 * Adds optional NamingNewData to the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

class GiftNamingNewData(val data: NamingNewData?) : BaseResultInfo()
