/*
 * Adds a non-null list of guide entries to the fields of BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class GameGuideListResultBean(
        val data: List<GameGuideBean>
) : BaseResultInfo()
