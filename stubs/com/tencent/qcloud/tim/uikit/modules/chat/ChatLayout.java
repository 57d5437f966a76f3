// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the one-to-one chat screen:
// shows the conversation's messages (loading older ones at the top), sends what the input bar and
// the app hand it, and shows incoming messages as they arrive.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends AbsChatLayout {
    public MessageListAdapter mAdapter;

    private ChatInfo chatInfo;
    private final List<MessageInfo> localMessages = new ArrayList<>();
    private boolean loading;
    private boolean firstLoadDone;
    private boolean sayHelloShown;
    private int isSent;
    private int listSize;
    private String uid;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDefault() {
        mAdapter = new MessageListAdapter();
        messageLayout.setAdapter(mAdapter);
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        messageLayout.setLoadMoreMessageHandler(() -> {
            if (!firstLoadDone || loading || mAdapter.getChatMessageSize() == 0) return;
            loadChatMessages(mAdapter.getItem(1));
        });
        getChatManager().setMessageListener(provider -> show(provider));
    }

    public C2CChatManagerKit getChatManager() {
        return C2CChatManagerKit.getInstance();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        getChatManager().setCurrentChatInfo(chatInfo);
        loadChatMessages(null);
    }

    private void show(ChatProvider provider) {
        if (mAdapter == null) return;
        List<MessageInfo> all = new ArrayList<>(provider.getDataSource());
        for (MessageInfo m : localMessages) if (!all.contains(m)) all.add(m);
        mAdapter.setDataSource(all);
    }

    public void loadChatMessages(MessageInfo lastMessage) {
        if (loading) return;
        loading = true;
        final boolean first = lastMessage == null;
        getChatManager().loadChatMessages(lastMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loading = false;
                if (first) {
                    firstLoadDone = true;
                    messageLayout.scrollToEnd();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    if (mAdapter != null) postLoadFinished();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                loading = false;
                if (first) {
                    firstLoadDone = true;
                    if (mAdapter != null) postLoadFinished();
                }
            }
        });
    }

    private void postLoadFinished() {
        post(() -> {
            if (mAdapter != null) mAdapter.loadFinished();
        });
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        getChatManager().sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                messageLayout.scrollToEnd();
                if (sendMessageCallBack != null) sendMessageCallBack.onSendSucceed();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (sendMessageCallBack != null) sendMessageCallBack.onSendFiled(errCode, errMsg);
            }
        });
        messageLayout.scrollToEnd();
    }

    /** Shows a message that lives only on this screen (not sent). */
    public void addMessageInfo(MessageInfo info) {
        if (info == null || localMessages.contains(info)) return;
        localMessages.add(info);
        if (mAdapter != null) mAdapter.addMessageInfo(info);
    }

    public void removeMessageInfo(MessageInfo info) {
        localMessages.remove(info);
        getChatManager().getProvider().getDataSource().remove(info);
        if (mAdapter != null) mAdapter.removeMessageInfo(info);
    }

    /** Shows the peer's profile card (json already in the message) at the end of the chat, as the peer's message (its tap opens the peer). */
    public void setPersonalInfoMessage(String json, MessageInfo info) {
        if (info == null) return;
        info.setCustomStr(json);
        if (chatInfo != null) info.getTimMessage().showAsFrom(chatInfo.getId());
        addMessageInfo(info);
    }

    /** Shows the messages of provider (e.g. a greeting sent before the chat opened). */
    public void setDataProvider(ChatProvider provider) {
        if (provider == null) return;
        for (MessageInfo m : provider.getDataSource()) addMessageInfo(m);
    }

    /** Whether the say-hello strip has content to show. */
    public void setSuccessStatus(boolean success) {
        sayHelloShown = success;
        recyclerSayHello.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public void setListSize(int size) {
        listSize = size;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void exitChat() {
        getChatManager().setMessageListener(null);
        getChatManager().setCurrentChatInfo(null);
        localMessages.clear();
    }
}
