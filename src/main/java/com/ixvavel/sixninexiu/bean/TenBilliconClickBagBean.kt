/*
 * Wraps one ClickBag as the data of a BaseResultInfo response.
 */
package com.ixvavel.sixninexiu.bean

data class TenBilliconClickBagBean(
    val data: ClickBag
) : BaseResultInfo()
