/*
 * Describes one activity placement: a link, an optional size, position and margin values, a type
 * and an optional Cartoon.
 */
package com.ixvavel.sixninexiu.bean

data class LiveActivityLocationData(
    val urlLink: String ,
    val proportion: LiveActivitySizeData? ,
    var view_activity_id: String,
    var initPosition: Int,
    var leftLocation: Int,
    var marginX: Int,
    var marginY: Int,
    val type: Int,
    val cartoon: Cartoon?
)
