/*
 * Holds ExhibitionGiftInfo items, a light_min and light_max pair and an optional h5_url.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorExhibitionData(
    val gift_list: List<ExhibitionGiftInfo>,
    val light_min: Int,
    val light_max: Int,
    val h5_url: String?,
)
