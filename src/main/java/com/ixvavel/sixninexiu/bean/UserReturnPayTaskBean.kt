/*
 * Adds a nullable UserReturnData payload to BaseResultInfo's fields, with no default value.
 */
package com.ixvavel.sixninexiu.bean

data class UserReturnPayTaskBean(
    val data: UserReturnData?
) : BaseResultInfo()
