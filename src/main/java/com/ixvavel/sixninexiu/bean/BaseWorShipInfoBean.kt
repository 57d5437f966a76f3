/*
 * Adds a non-null WorShipInfoBean payload to what BaseResultInfo already holds.
 */
package com.ixvavel.sixninexiu.bean

data class BaseWorShipInfoBean(val data: WorShipInfoBean):BaseResultInfo()
