/*
 * Adds a nullable BlackInfo as data to a BaseResultInfo subclass.
 */
package com.ixvavel.sixninexiu.bean

data class CommonBlackInfo(val data: BlackInfo?) : BaseResultInfo()
