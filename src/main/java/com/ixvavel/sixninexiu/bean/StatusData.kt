/*
 * Data class of two strings and an Int; equality compares all three.
 */
package com.ixvavel.sixninexiu.bean

data class StatusData(
        var rid: String,
        var status: String,
        var is_friend: Int)
