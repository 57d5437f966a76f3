package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Only gift and userPlayNum are non-null among the object and text fields.
 */
data class NewGameData(
        val desc: String?,
        val gmId: String?,
        val name: String?,
        val big_loading_pic: String?,
        val gift: GameGiftData,
        val buttonStatus: Int,
        val userPlayNum: String) : Serializable

/**
 * {
"desc": "",免费抽奖规则
"gmId": "",游戏id
"name": "",游戏名称
"big_loading_pic": "",游戏封面
"gift": ""//以下礼物值为单次抽奖所需金额
 */
