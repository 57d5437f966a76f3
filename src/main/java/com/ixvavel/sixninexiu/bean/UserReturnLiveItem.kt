package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * An anchor recommended to a returning user: uid, room, nickname, poster, age (null or 0 hidden),
 * city and sex ("1" male).
 */
data class UserReturnLiveItem(
    var uid: String? = null,
    var rid: String? = null,
    var nickname: String? = null,
    var phonehallposter: String? = null,
    var age: Int? = null,
    var city: String? = null,
    var sex: String? = null
) : Serializable
