/*
 * Extends BaseResultInfo with a nullable GreetList payload in its data field.
 */
package com.ixvavel.sixninexiu.bean

data class GreetListData(var data: GreetList?) : BaseResultInfo()
