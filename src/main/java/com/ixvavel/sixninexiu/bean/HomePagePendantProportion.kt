/*
 * Pendant image dimensions; hide_width and hide_height map from snake_case JSON keys, all
 * nullable.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.annotations.SerializedName

data class HomePagePendantProportion(
    val width: Int?,
    val height: Int?,
    @SerializedName("hide_width")
    val hideWidth: Int?,
    @SerializedName("hide_height")
    val hideHeight: Int?
)
