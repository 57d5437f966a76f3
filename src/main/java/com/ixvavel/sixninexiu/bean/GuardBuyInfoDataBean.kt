/*
 * Extends BaseResultInfo with a nullable ArrayList of GuardList entries as data.
 */
package com.ixvavel.sixninexiu.bean

import java.util.ArrayList

data class GuardBuyInfoDataBean(val data: ArrayList<GuardList>?) : BaseResultInfo()
