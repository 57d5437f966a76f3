// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the app draws its custom
// messages; type is the row's message type, showType 1 for the sender's own side, else 0.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo msg, IOnPersonalDynamicClick followListener, int type, int showType, int position);
}
