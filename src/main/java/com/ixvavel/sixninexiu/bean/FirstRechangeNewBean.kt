/*
 * Holds one option's prices, a list of gift lists and a message; selected is var, so it can change
 * after construction.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewBean (
    val before_price: Int,
    val list: List<List<FirstRechangeNewGiftBean>>,
    val price: Int,
    val tmsg: String,
    var selected:Boolean
    )
