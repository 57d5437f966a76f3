/*
 * Wraps one ShopData payload as data and extends BaseResultInfo, matching the other Fairyland
 * response beans.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandShopBean(
    val data: ShopData
) : BaseResultInfo()
