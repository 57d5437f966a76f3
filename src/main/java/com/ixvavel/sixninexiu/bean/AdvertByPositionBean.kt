/*
 * Extends BaseResultInfo with a nullable list of AdvertByPositiondata items.
 */
package com.ixvavel.sixninexiu.bean

data class AdvertByPositionBean(
    val data: List<AdvertByPositiondata>?
) : BaseResultInfo()
