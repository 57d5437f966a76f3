/*
 * Immutable record for one game: id, name, description, images and its list of play modes.
 */
package com.ixvavel.sixninexiu.bean

data class GameList(
    val big_loading_pic: String,
    val desc: String,
    val game_id: String,
    val game_mode_list: List<GameMode>,
    val name: String,
    val thumbnail128: String,
    val thumbnail192: String,
    val thumbnail332: String,
    val thumbnail80: String
)
