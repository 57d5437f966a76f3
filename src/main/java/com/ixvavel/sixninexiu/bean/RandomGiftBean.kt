/*
 * Holds one nullable gid string and has no further behavior.
 */
package com.ixvavel.sixninexiu.bean

data class RandomGiftBean(
    val gid: String?
){

}
