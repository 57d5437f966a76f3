// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the rows the conversation
// list shows; the list it is attached to redraws when the rows change.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private List<ConversationInfo> dataSource = new ArrayList<>();
    private ConversationListAdapter adapter;

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    void updateAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void clear() {
        dataSource.clear();
    }
}
