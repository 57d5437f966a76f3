/*
 * Wraps one FairylandGameInfo payload as data and extends BaseResultInfo, like the other Fairyland
 * response beans.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandGameInfoBean(
    val data: FairylandGameInfo
) : BaseResultInfo()
