/*
 * Declares a single no-argument callback, finish, for signalling that loading completed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

interface IMessageLoadFinish {
    fun finish()
}
