/*
 * Serializable value holder whose nullable teamList nests ActivitiesTeam records, so those must be
 * Serializable as well.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ActivitiesData(
    val type: Int,
    val view_activity_id: String?,
    val up_uid: String?,
    val pkuids: String?,
    val isarrive: String?,
    val status: Int,
    val teamList: List<ActivitiesTeam>?,
    val surplus_time: Int

) : Serializable
