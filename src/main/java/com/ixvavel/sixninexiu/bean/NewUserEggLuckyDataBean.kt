/*
 * Holds a name, winning-prize text and tm; each is nullable and defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggLuckyDataBean(
    val name: String? = null,
    val giftnamestr: String? = null,//中奖中文
    val tm: String? = null,
)
