package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The state of a 3v3 PK (socket message and pk init info): status is the PK stage (9 = result,
 * 2..9 the PK is shown), remainTime the seconds left in it; the two teams' rooms, total votes and
 * C-position users; currentAdditionTeam the team of the current bonus round; succTeamName the
 * winner ("red" / "blue") and userMvp its MVP.
 */
class MBLive3V3DataBean : Serializable {

    var status: Int = 0
    var remainTime: Int = 0
    var teamList: List<List<MBLive3V3ListBean>>? = null
    var redTotalPrice: Long = 0
    var blueTotalPrice: Long = 0
    var redCenterUid: String? = null
    var blueCenterUid: String? = null
    var currentAdditionTeam: String? = null
    var succTeamName: String? = null
    var userMvp: MBLive3V3UserMvpBean? = null
}
