/*
 * Adds a nullable chat-limit payload to the fields from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

import com.tencent.qcloud.tim.uikit.bean.SendChatLimit

data class AnchorChatLimit(var data: SendChatLimit?) : BaseResultInfo()
