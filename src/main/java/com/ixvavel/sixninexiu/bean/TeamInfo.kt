/*
 * Mutable serializable team record whose fields start as empty strings, zero or an empty list.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 直播间战队或队伍
 */
class TeamInfo : Serializable {

    var uids: String? = ""
    var teamId: String? = ""
    var createUid = 0
    var status = 0
    var createType: String? = ""
    var pkType: String? = ""
    var addTime = 0
    var fullTime = 0
    var outtime = 0
    var duration = 0
    /**
     * Never null; starts empty and can be appended to in place.
     */
    var userList: MutableList<PKAnchorInfo> = mutableListOf()

}
