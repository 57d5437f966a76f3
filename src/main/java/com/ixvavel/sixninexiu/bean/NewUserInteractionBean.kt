/*
 * New-user interaction state; new_user_flag is read-only while the two task flags are var and can
 * change.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserInteractionBean(
    val new_user_flag: Boolean,
    var finishChatTask:Boolean,
    var hasSendGiftPop:Boolean   //是否推过礼物弹窗
)
