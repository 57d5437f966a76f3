package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The MVP of a 3v3 PK: the user who gave the winning team the most votes.
 */
class MBLive3V3UserMvpBean : Serializable {

    var nickname: String? = null
    var totalPrice: Long = 0
}
