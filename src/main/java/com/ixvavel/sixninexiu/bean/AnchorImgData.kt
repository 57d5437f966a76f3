/*
 * A mutable holder whose fields both default to null, so AnchorImgData() builds an empty instance.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorImgData (
    var pics : ArrayList<String>? = null,
    var text: String? = null
)
