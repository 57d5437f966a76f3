/*
 * Holds a response code, message and string-keyed lists of Account entries.
 */
package com.ixvavel.sixninexiu.bean

data class BeautyNumberList(
    val code: Int,
    val data: HashMap<String,ArrayList<Account>>,
    val message: String
)
