/*
 * Groups game, bottom-image and chat fields; as Serializable, it serializes only when
 * GameUserData, the type of the nullable userInfo, is serializable too.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class GameData (

    //原生位置游戏
    var inGamePlayers: Int,
    var play: Int,
    var gmId: Long,
    val userInfo: GameUserData?,
    val macStat: Int,

    //底部游戏
    val bottomGm: Int,
    val bottomImg: String,
    val width: Int, //宽
    val height: Int, //高

    //聊天消息
    val chatDesc: String
): Serializable
