/*
 * Extends BaseResultInfo with a non-null data string.
 */
package com.ixvavel.sixninexiu.bean

data class RandomRoomBean(
    val data :String
) :BaseResultInfo(){

}
