/*
 * One shop item: gid, name and price stay read-only strings, and isSelect is the only mutable
 * field.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandShopGoods(
    val gid: String,
    val name: String,
    val price: String,
    // 自定义一个属性值用来控制是否被选中
    var isSelect: Boolean
)
