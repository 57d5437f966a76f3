/*
 * Wraps a nullable YearPageantryBean payload in the BaseResultInfo response shape.
 */
package com.ixvavel.sixninexiu.bean

data class YearPageantryResultBean(val data: YearPageantryBean?) : BaseResultInfo()
