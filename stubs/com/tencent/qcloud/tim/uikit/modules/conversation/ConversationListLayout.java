// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the conversation list view.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversation);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversation);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (getAdapter() != null) getAdapter().setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (getAdapter() != null) getAdapter().setOnItemLongClickListener(listener);
    }

    public void setItemTopTextSize(int size) {
        if (getAdapter() != null) getAdapter().setItemTopTextSize(size);
    }

    public void setItemBottomTextSize(int size) {
        if (getAdapter() != null) getAdapter().setItemBottomTextSize(size);
    }

    public void setItemDateTextSize(int size) {
        if (getAdapter() != null) getAdapter().setItemDateTextSize(size);
    }

    public void setItemAvatarRadius(int radius) {
        if (getAdapter() != null) getAdapter().setItemAvatarRadius(radius);
    }

    public void disableItemUnreadDot(boolean disable) {
        if (getAdapter() != null) getAdapter().disableItemUnreadDot(disable);
    }
}
