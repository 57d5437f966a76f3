/*
 * Holds one required Long jiubi value; unlike the Serializable beans here, it does not implement
 * Serializable.
 */
package com.ixvavel.sixninexiu.bean

data class TrueLoveBuyBean(
    val jiubi: Long
)
