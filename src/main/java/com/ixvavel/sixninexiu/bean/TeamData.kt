/*
 * Serializable bundle of PK data and request data, with team info allowed null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TeamData(
	val pkData: PKData,
	val requestData: TeamRequestData,
	val teamInfo: TeamInfoData? //主播战队的信息
):Serializable
