/*
 * Holds one record: two required Int codes plus anchor and user profile strings, an optional Long
 * time and descriptive texts.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Every field except type and rid is nullable.
 */
data class PartyKingData(
        val type: Int,
        val rid: Int,
        val anchor_nick_name: String?,
        val anchor_uid: String?,
        val anchor_head_image: String?,
        val user_head_image: String?,
        val user_nick_name: String?,
        val user_id: String?,
        val time: Long?,
        val celebrateTypeDesc: String?,
        val celebration_topic: String?,
        val party_pic_url: String?,
        val desc: String?
)
