/*
 * Wraps one nullable String named and; GameHeadLineData holds it as gameId.
 */
package com.ixvavel.sixninexiu.bean

data class GameId(
    val and: String?
) {

}
