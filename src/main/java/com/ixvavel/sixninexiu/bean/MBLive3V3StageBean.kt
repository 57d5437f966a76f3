package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * A stage change of a 3v3 PK: the message to show and the team that won the stage.
 */
class MBLive3V3StageBean : Serializable {

    var message: String? = null
    var succTeam: String? = null
}
