/*
 * List-row holder that shows a conversation's title, last-message time and at-info text in three
 * text views. The views are looked up once in the constructor and refilled on every bind.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.utils.StringUtils;

public class ConversationAiHolder extends ConversationBaseHolder {
    public TextView aiAssistantName;
    public TextView aiAssistantPushTime;
    public TextView aiAssistantLastContent;

    public ConversationAiHolder(View itemView) {
        super(itemView);
        aiAssistantName = itemView.findViewById(R.id.aiAssistantName);
        aiAssistantPushTime = itemView.findViewById(R.id.aiAssistantPushTime);
        aiAssistantLastContent = itemView.findViewById(R.id.aiAssistantLastContent);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // A null conversation leaves the views showing whatever text they held before.
        if (conversation != null) {
            aiAssistantName.setText(conversation.getTitle());
            // The stored time is in seconds, so it is scaled by 1000L to milliseconds as a long
            // before formatting.
            aiAssistantPushTime.setText(StringUtils.getFormatTime(conversation.getLastMessageTime() * 1000L));
            // For the row built by generateAiInfo, this text is the latest chat-log text or its
            // placeholder.
            aiAssistantLastContent.setText(conversation.getAtInfoText());
        }
    }
}
