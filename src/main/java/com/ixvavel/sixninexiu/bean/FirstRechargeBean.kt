/*
 * Holds an optional FirstRechargeData; @JvmOverloads also generates a no-argument constructor for
 * Java callers.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechargeBean @JvmOverloads constructor(
    val data: FirstRechargeData? = null
)
