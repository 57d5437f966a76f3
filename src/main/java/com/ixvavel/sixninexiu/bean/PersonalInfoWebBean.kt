/*
 * Extends BaseResultInfo with a nullable list of PersonalWebData, so callers must handle null as
 * well as an empty list.
 */
package com.ixvavel.sixninexiu.bean

data class PersonalInfoWebBean(
    val data: List<PersonalWebData>?
) : BaseResultInfo()
