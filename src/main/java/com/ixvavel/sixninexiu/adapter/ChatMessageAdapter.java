/*
 * Shows chat messages in a ListView through item_chat_message rows, each with a nickname line and
 * a content line. For each message, getView decides whether it counts as a notice. A negative
 * message id or an empty nickname hides the nickname and leaves the row with no click action. For
 * other messages, a tap wraps the sender's uid and nickname in a UserBase and hands it to the
 * LiveRoomHolder. Rows are reused without a holder, so both TextViews are looked up on every bind.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.LiveRoomHolder;

import java.util.List;

/**
 * ListView adapter for ChatFragment's public and private chat lists: one row a message, the
 * sender's nickname (none for the room's own notices, whose ids are negative) and the text. A tap
 * on another user's message makes that user the private chat target of the room.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChatMessage> messages;
    private final ConfigHelper displayConfig;
    private final View hostView;
    private final LiveRoomHolder roomHolder;
    /** True for the private chat list. */
    private final boolean isPrivate;
    private final LayoutInflater inflater;

    public ChatMessageAdapter(Context context, List<ChatMessage> messages, ConfigHelper displayConfig, View hostView,
                              LiveRoomHolder roomHolder, boolean isPrivate) {
        this.context = context;
        this.messages = messages;
        this.displayConfig = displayConfig;
        this.hostView = hostView;
        this.roomHolder = roomHolder;
        this.isPrivate = isPrivate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_message, parent, false);
        }
        // Final so that the click listener made below can capture this message.
        final ChatMessage message = messages.get(position);
        TextView nickname = (TextView) convertView.findViewById(R.id.tv_chat_message_nickname);
        TextView content = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
        boolean notice = message.getMsgId() < 0 || TextUtils.isEmpty(message.getNickname());
        nickname.setVisibility(notice ? View.GONE : View.VISIBLE);
        // The suffix is the only difference between the two lists: nickname "abc" becomes "abc
        // 悄悄说：" in the private list and "abc：" in the public one.
        nickname.setText(notice ? "" : message.getNickname() + (isPrivate ? " 悄悄说：" : "："));
        content.setText(message.getContent());
        // The listener is reset on every bind, to null for notices or when no room holder was
        // given. A recycled row could otherwise keep the click action of the message it showed
        // before.
        convertView.setOnClickListener(notice || roomHolder == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomHolder.setPrivateChatTarget(new UserBase(message.getUid(), message.getNickname()));
            }
        });
        return convertView;
    }
}
