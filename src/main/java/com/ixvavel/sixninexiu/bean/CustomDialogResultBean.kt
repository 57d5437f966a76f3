/*
 * Pairs the fields inherited from BaseResultInfo with a list of CustomDialogBean entries.
 */
package com.ixvavel.sixninexiu.bean

data class CustomDialogResultBean(
    val data: List<CustomDialogBean>
) : BaseResultInfo()
