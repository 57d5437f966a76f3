/*
 * Extends BaseResultInfo, adding a non-null data field of type TeamData.
 */
package com.ixvavel.sixninexiu.bean

data class RegimentTeamInfo(val data:TeamData) : BaseResultInfo(){

}
