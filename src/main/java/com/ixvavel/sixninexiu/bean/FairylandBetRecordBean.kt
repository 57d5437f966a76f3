/*
 * Extends BaseResultInfo with a FairylandBetRecord in data, which may be null.
 */
package com.ixvavel.sixninexiu.bean

class FairylandBetRecordBean(val data: FairylandBetRecord?) : BaseResultInfo()
