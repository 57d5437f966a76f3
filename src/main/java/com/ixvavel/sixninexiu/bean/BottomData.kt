/*
 * Serializable pair of a message string and an integer time.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class BottomData(val msg: String, val time: Int): Serializable
