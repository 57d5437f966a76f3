/*
 * Pairs per-item exchange counts with a mutable list of shop goods.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Data class equality compares exchange_count by array identity, not contents.
 */
data class ShopData(
    val exchange_count: IntArray,
    val lists: MutableList<FairylandShopGoods>
)
