/*
 * Wraps a single FirstRechangeNewGetBean as data and extends BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewGetResultBean(val data: FirstRechangeNewGetBean) : BaseResultInfo()
