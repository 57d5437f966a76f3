/*
 * Extends BaseResultInfo; data defaults to null, so it can be built with no arguments.
 */
package com.ixvavel.sixninexiu.bean

data class SprintCardInfo(val data: SprintCardData? = null) : BaseResultInfo() {

}
