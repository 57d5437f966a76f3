package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The result of a 3v3 PK: the winning team ("red" / "blue"), the C-position users afterwards and
 * the MVP.
 */
class MBLive3V3ResultBean : Serializable {

    var succTeam: String? = null
    var redCenterUid: String? = null
    var blueCenterUid: String? = null
    var userMvp: MBLive3V3UserMvpBean? = null
}
