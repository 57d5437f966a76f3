/*
 * Holds integer flags and a money string; the first four fields have defaults (show_liaoliao is 1,
 * the others 0), while the last four must be supplied.
 */
package com.ixvavel.sixninexiu.bean

data class AccountHideData(
    val at_room: Int = 0,
    val show_online: Int = 0,
    val forbid_system_im_new_user: Int = 0,
    val show_liaoliao: Int = 1,
    val remind_sendgift_status: Int,
    val remind_sendgift_money: String,
    val remind_sendgift_show: Int,
    val follow_module: Int,
)
