/*
 * Wraps a FirstRechangeNewDataBean as data and extends BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewResultBean(val data: FirstRechangeNewDataBean) : BaseResultInfo()
