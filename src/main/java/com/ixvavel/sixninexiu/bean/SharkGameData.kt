/*
 * Java-serializable holder in which every field is mutable, and a plain class, so equality is by
 * identity. Any non-null user_info, game_info or guess_award object must itself be serializable
 * for serialization to succeed.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class SharkGameData(
        var subType: Int?, var anchor_id: String?, var anchor_nickname: String?, var anchor_mic: Int, var user_id: String, var invite_expire: Int, var user_nickname: String?, var user_mic: Int, var gmId: String?, var shake_url: String?, var quit_url: String?, var start_time: String?, var rid: String?, var status: Int,
        var width: Int,
        var height: Int,
        var message: String, var user_info: SharkGameUser?, var game_info: SharkGameInfo?, var guess_award: RewardInfo?) : Serializable
