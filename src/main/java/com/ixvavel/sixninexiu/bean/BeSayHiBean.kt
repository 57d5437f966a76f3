/*
 * Value holding uid, headimage and nickname, all as non-null strings.
 */
package com.ixvavel.sixninexiu.bean

data class BeSayHiBean(val uid: String, val headimage: String, val nickname: String)
