// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): what the conversation layout
// needs from its list adapter.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public interface IConversationAdapter {
    void setDataProvider(ConversationProvider provider);

    ConversationInfo getItem(int position);
}
