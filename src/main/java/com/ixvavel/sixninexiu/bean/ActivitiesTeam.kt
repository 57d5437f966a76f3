/*
 * Serializable team entry nested in ActivitiesData; every field except result may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ActivitiesTeam(
    val totalprice: Long?,
    val result: Int,
    val uid: String?,
    val nickname: String?,
    val headimage: String?,
    val rid: String?

) : Serializable
