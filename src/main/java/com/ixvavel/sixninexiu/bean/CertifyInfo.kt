/*
 * Immutable holder of certification agreement, prompt text and identity fields.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only show_agreement and wait_time must be given; face_certify defaults to 0, is_edit to 1, and
 * every other field to null.
 */
data class CertifyInfo(
    val show_agreement:Int,
    val certify_agreement:String? = null,
    val agreement_tip:String? = null,
    val agreement_name:String? = null,
    val header_tip:String? = null,
    val certify_tip:String? = null,
    val footer_tip:String? = null,
    val loadding_tip:String? = null,
    val wait_time : Int,
    val face_certify:Int  = 0,
    val is_edit:Int = 1,
    val realname :String? = null,
    val idcard:String? = null
)
