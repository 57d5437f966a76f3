/*
 * Groups LoginAccountData entries under data; equality compares the whole list.
 */
package com.ixvavel.sixninexiu.bean

data class LoginAccountList (
    val data : List<LoginAccountData>
)
