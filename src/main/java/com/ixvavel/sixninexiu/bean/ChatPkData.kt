/*
 * Serializable holder of three nullable parts: PK, team and request data.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ChatPkData : Serializable {
    var pkData: PKData? = null
    var teamInfo: TeamInfo? = null
    var requestData: RequestData? = null
}
