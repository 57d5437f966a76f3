/*
 * User record of name, head and uid, marked Serializable so Java serialization can carry it.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class GameUserData(
    val name: String,
    val head: String,
    val uid:Int
):Serializable
