/*
 * Immutable value pairing a rid string with an integer room_type.
 */
package com.ixvavel.sixninexiu.bean

data class Rid(val rid: String,
               val room_type: Int
)
