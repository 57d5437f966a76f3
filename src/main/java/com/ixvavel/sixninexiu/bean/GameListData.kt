/*
 * Wraps a status code and a message around a mutable list of GameList records.
 */
package com.ixvavel.sixninexiu.bean

data class GameListData(
    val code: Int,
    val data: MutableList<GameList>,
    val message: String
)
