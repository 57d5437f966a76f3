package com.ixvavel.sixninexiu.bean

/**
 * @desc : 膜拜reqData
 *
 */
data class WorShipBaseBen(val data: WorShipBean?) : BaseResultInfo()
