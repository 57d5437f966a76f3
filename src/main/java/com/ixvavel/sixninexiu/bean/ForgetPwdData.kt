/*
 * Holds two optional tip strings, both null unless supplied.
 */
package com.ixvavel.sixninexiu.bean

data class ForgetPwdData (
    val verify_tip: String? = null,
    val update_tip: String? = null
        )
