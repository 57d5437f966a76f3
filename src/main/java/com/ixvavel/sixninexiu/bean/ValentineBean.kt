/*
 * Display data for a card with left and right avatars, background and icon images, texts, a web
 * link and a jump status.
 */
package com.ixvavel.sixninexiu.bean

/**
 * rid is a non-null String here, while UserListData stores rid as an Int.
 */
data class ValentineBean(
    val icon_img: String?,
    val bg_img: String?,
    val left_headimg: String?,
    val right_headimg: String?,
    val h5_url: String?,
    val title: String?,
    val desc:String?,
    val left_headimg_bc: String?,
    val right_headimg_bc: String?,
    val rid:String,
    val is_jump: Int  //跳转状态
)
