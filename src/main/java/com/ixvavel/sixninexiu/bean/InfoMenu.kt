/*
 * Wraps a MenuData payload together with the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class InfoMenu(val data: MenuData) : BaseResultInfo()
