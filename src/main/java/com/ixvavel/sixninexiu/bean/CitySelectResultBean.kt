/*
 * Adds a list of CitySelect entries as data to a BaseResultInfo subclass.
 */
package com.ixvavel.sixninexiu.bean

data class CitySelectResultBean (val data: List<CitySelect>) : BaseResultInfo() {
}
