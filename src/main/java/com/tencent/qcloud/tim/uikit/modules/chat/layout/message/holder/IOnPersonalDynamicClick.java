/*
 * Single-method callback that hands a MessageInfo over for deletion.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnPersonalDynamicClick {
    void onDynamicDelete(MessageInfo messageInfo);

}
