package com.ixvavel.sixninexiu.bean

/**
 * 竞拍商品列表bean
 */
data class AuctionGoodsList(
    val code: Int,
    val data: List<BiddingShopInfo>,
    val message: String
)
