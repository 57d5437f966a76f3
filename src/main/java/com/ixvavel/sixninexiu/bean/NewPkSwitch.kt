/*
 * Response type extending BaseResultInfo, carrying one PkSwitch value in data.
 */
package com.ixvavel.sixninexiu.bean

data class NewPkSwitch(
	val data: PkSwitch
): BaseResultInfo() {

}
