/*
 * Immutable wrapper around a single Long bg_circle value.
 */
package com.ixvavel.sixninexiu.bean

data class RoomBgBean(

        val bg_circle: Long
)
