/*
 * Holds one sign-in gift or reward entry, read from JSON with Gson and Serializable so it can be
 * stored or passed on; every field has a default, so a missing key leaves 0 or null.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The gid, num and name fields also accept the giftId, giftNum and giftName keys, so payloads
 * using either naming fill the same fields.
 */
data class SignGiftData(
    var day: Int? = 0,
    var totalSignDays: Int? = 0,
    var signNotice: Int = 0,
    @SerializedName(value="gid", alternate = ["giftId"])
    var gid: String? = null,
    @SerializedName(value="num", alternate = ["giftNum"])
    var num: String? = null,
    var level: Int? = 0,
    var unit: String? = null,
    var type: String? = null,
    @SerializedName(value="name", alternate = ["giftName"])
    var name: String? = null,
    var pic: String? = null,
    var days: String? = null,
    var available_days: String? = null,
    var probability: String? = null,
    var desc: String? = null,
    var randRid: String? = null
):Serializable {
}
