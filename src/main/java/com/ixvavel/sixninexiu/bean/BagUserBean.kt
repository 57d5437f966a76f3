/*
 * User entry whose selected flag and sendNum, which starts at 1, can change after creation.
 */
package com.ixvavel.sixninexiu.bean

data class BagUserBean (
    val uid: String,

    val score: String,

    val nickname: String,

    val headimage: String,

    val bagNum: Int,
    var selected: Boolean,
    var sendNum: Int = 1
)
