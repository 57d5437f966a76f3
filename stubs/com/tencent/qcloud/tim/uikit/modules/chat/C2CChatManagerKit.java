// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the one-to-one chat in view:
// its peer and the app's chat settings for it, loading its messages and sending new ones through
// the IM SDK stand-in (refused while the app's send limit forbids sending).
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.bean.SendChatLimit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();
    private static final String MODULE = "C2CChatManagerKit";
    static final int ERR_SEND_LIMITED = 80001;
    static final int PAGE = 20;

    public interface MessageListener {
        void onMessagesChanged(ChatProvider provider);
    }

    private ChatInfo currentChatInfo;
    private final ChatProvider provider = new ChatProvider();
    private MessageListener messageListener;
    private int is_anchor;
    private int isFriend;
    private int isSelfAnchor;
    private int isStrangerChat;
    private int stealthCard;
    private String nickName;
    private String selfNickName;
    private String from;
    private SendChatLimit sendChatLimit;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        if (currentChatInfo == null || chatInfo == null || !eq(currentChatInfo.getId(), chatInfo.getId())) provider.getDataSource().clear();
        currentChatInfo = chatInfo;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public ChatProvider getProvider() {
        return provider;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    private void changed() {
        if (messageListener != null) messageListener.onMessagesChanged(provider);
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int isAnchor) {
        this.is_anchor = isAnchor;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsSelfAnchor() {
        return isSelfAnchor;
    }

    public void setIsSelfAnchor(int isSelfAnchor) {
        this.isSelfAnchor = isSelfAnchor;
    }

    public int getIsStrangerChat() {
        return isStrangerChat;
    }

    public void setIsStrangerChat(int isStrangerChat) {
        this.isStrangerChat = isStrangerChat;
    }

    public int getStealthCard() {
        return stealthCard;
    }

    public void setStealthCard(int stealthCard) {
        this.stealthCard = stealthCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfNickName() {
        return selfNickName;
    }

    public void setSelfNickName(String selfNickName) {
        this.selfNickName = selfNickName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public SendChatLimit getSendChatLimit() {
        return sendChatLimit;
    }

    public void setSendChatLimit(SendChatLimit sendChatLimit) {
        this.sendChatLimit = sendChatLimit;
    }

    /** Loads the page of messages older than lastMessage (null: the newest) into the provider. */
    public void loadChatMessages(final MessageInfo lastMessage, final IUIKitCallBack callback) {
        if (currentChatInfo == null || currentChatInfo.getId() == null) {
            if (callback != null) callback.onError(MODULE, -1, "no chat");
            return;
        }
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(currentChatInfo.getId(), PAGE, last,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<MessageInfo> older = new ArrayList<>();
                        for (V2TIMMessage m : messages) older.addAll(MessageInfoUtil.TIMMessage2MessageInfo(m));
                        Collections.reverse(older);
                        if (lastMessage == null) provider.getDataSource().clear();
                        provider.getDataSource().addAll(0, older);
                        if (lastMessage == null || !older.isEmpty()) changed();
                        if (callback != null) callback.onSuccess(provider);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(MODULE, code, desc);
                    }
                });
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callback) {
        if (message == null || message.getTimMessage() == null) {
            if (callback != null) callback.onError(MODULE, -1, "empty message");
            return;
        }
        if (sendChatLimit != null && sendChatLimit.getSendlimitState() == 0) {
            message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
            if (callback != null) callback.onError(MODULE, ERR_SEND_LIMITED, sendChatLimit.getSendlimitMessage());
            return;
        }
        final String receiver = currentChatInfo == null ? null : currentChatInfo.getId();
        message.setSelf(true);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry && !provider.getDataSource().contains(message)) {
            provider.getDataSource().add(message);
            changed();
        }
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), receiver, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                message.setMsgTime(sent.getTimestamp());
                changed();
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                changed();
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    /** Called by TUIKitImpl for each new message: shown at once when it belongs to this chat. */
    public void onReceiveMessage(V2TIMMessage message) {
        if (currentChatInfo == null || message == null || !eq(currentChatInfo.getId(), message.getUserID())) return;
        provider.getDataSource().addAll(MessageInfoUtil.TIMMessage2MessageInfo(message));
        changed();
    }
}
