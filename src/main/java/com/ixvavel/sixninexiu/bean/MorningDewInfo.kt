/*
 * Extends BaseResultInfo with a nullable MorningDewDataInfo payload held in data.
 */
package com.ixvavel.sixninexiu.bean

class MorningDewInfo(val data: MorningDewDataInfo?) : BaseResultInfo()
