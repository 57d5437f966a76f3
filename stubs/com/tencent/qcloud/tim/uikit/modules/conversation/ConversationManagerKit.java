// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the conversation list built
// from the IM SDK stand-in's conversations (pinned first, then newest), pin / delete / remarks,
// and the unread total reported to watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitPageListCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private static final String MODULE = "ConversationManagerKit";
    /** The app's notice accounts, which its conversation list leaves out of the load (ConversationLayout.initDefault). */
    private static final List<String> SYSTEM_ACCOUNTS = Arrays.asList("100000", "200000", "300000", "400000", "500000", "600000", "700000");

    private ConversationProvider mProvider;
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private final Map<String, String> remarks = new HashMap<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public ConversationProvider getmProvider() {
        return mProvider;
    }

    public List<ConversationInfo> getConversationInfoList() {
        return mProvider == null ? null : mProvider.getDataSource();
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    private void updateUnreadTotal(List<ConversationInfo> list) {
        int total = 0;
        for (ConversationInfo c : list) total += c.getUnRead();
        unreadTotal = total;
        for (MessageUnreadWatcher w : unreadWatchers) w.updateUnread(total);
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        if (conversation == null) return null;
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(conversation.getConversationID());
        info.setId(conversation.getUserID());
        info.setGroup(conversation.getType() == V2TIMConversation.V2TIM_GROUP);
        String remark = remarks.get(conversation.getUserID());
        info.setTitle(remark != null && !remark.isEmpty() ? remark : conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (conversation.getFaceUrl() != null) icons.add(conversation.getFaceUrl());
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(conversation.isPinned());
        if (conversation.getLastMessage() != null) {
            List<MessageInfo> last = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage());
            if (!last.isEmpty()) info.setLastMessage(last.get(0));
            info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
        }
        return info;
    }

    /** Loads every conversation into a new provider; type and refresh only concern the caller. */
    public void loadConversation(int type, boolean refresh, final IUIKitCallBack callback) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                ConversationProvider provider = new ConversationProvider();
                for (V2TIMConversation c : result.getConversationList()) provider.getDataSource().add(TIMConversation2ConversationInfo(c));
                sortConversations(provider.getDataSource());
                mProvider = provider;
                updateUnreadTotal(provider.getDataSource());
                if (callback != null) callback.onSuccess(provider);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public void loadConversationPageList(long nextSeq, int count, final IUIKitPageListCallBack callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                ArrayList<ConversationInfo> page = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) page.add(TIMConversation2ConversationInfo(c));
                if (callback != null) callback.onSuccess(page, result.getNextSeq(), result.isFinished());
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    /** Pinned rows (and the app's fixed system rows) first, then newest first. */
    public void sortConversations(List<ConversationInfo> list) {
        if (list == null) return;
        Collections.sort(list, (a, b) -> {
            boolean ta = a.isTop() || a.isSystemTop(), tb = b.isTop() || b.isSystemTop();
            if (ta != tb) return ta ? -1 : 1;
            return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
        });
    }

    public boolean isTopConversation(String id) {
        if (mProvider == null || id == null) return false;
        for (ConversationInfo c : mProvider.getDataSource()) if (id.equals(c.getId())) return c.isTop();
        return false;
    }

    public void setConversationTop(ConversationInfo conversation) {
        if (conversation != null) setConversationTop(conversation.getId(), !conversation.isTop(), null);
    }

    public void setConversationTop(final String id, final boolean top, final V2TIMCallback callback) {
        V2TIMManager.getConversationManager().pinConversation("c2c_" + id, top, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mProvider != null) {
                    for (ConversationInfo c : mProvider.getDataSource()) if (id != null && id.equals(c.getId())) c.setTop(top);
                    sortConversations(mProvider.getDataSource());
                }
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Re-reads the pin state of the listed conversations from the SDK. */
    public void syncPinConversationList() {
        loadConversation(0, true, null);
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        if (conversation == null) return;
        deleteConversation(conversation.getId(), conversation.isGroup());
    }

    public void deleteConversation(final String id, boolean isGroup) {
        // The stub ignores isGroup and always deletes the "c2c_" conversation ID, so a group
        // conversation is not deleted here. TUIKit instead builds the ID as "group_" + id for
        // groups and "c2c_" + id otherwise.
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + id, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mProvider == null) return;
                for (int i = mProvider.getDataSource().size() - 1; i >= 0; i--) {
                    if (id != null && id.equals(mProvider.getDataSource().get(i).getId())) mProvider.getDataSource().remove(i);
                }
                updateUnreadTotal(mProvider.getDataSource());
                mProvider.updateAdapter();
            }

            @Override
            public void onError(int code, String desc) {
                // the conversation stays listed
            }
        });
    }

    public void onRefreshRemarks(String id, String remark) {
        if (id == null) return;
        remarks.put(id, remark);
        if (mProvider == null) return;
        for (ConversationInfo c : mProvider.getDataSource()) {
            if (id.equals(c.getId()) && remark != null && !remark.isEmpty()) c.setTitle(remark);
        }
    }

    /** Called by TUIKitImpl when the SDK reports changed conversations. */
    public void onRefreshConversation(List<V2TIMConversation> changed) {
        if (mProvider == null || changed == null) return;
        List<ConversationInfo> data = mProvider.getDataSource();
        for (V2TIMConversation c : changed) {
            ConversationInfo info = TIMConversation2ConversationInfo(c);
            boolean replaced = false;
            for (int i = 0; i < data.size(); i++) {
                if (info.getId() != null && info.getId().equals(data.get(i).getId())) {
                    info.setType(data.get(i).getType());
                    info.setSystemTop(data.get(i).isSystemTop());
                    data.set(i, info);
                    replaced = true;
                    break;
                }
            }
            if (!replaced && info.getLastMessage() != null && !SYSTEM_ACCOUNTS.contains(info.getId())) data.add(info);
        }
        sortConversations(data);
        updateUnreadTotal(data);
        mProvider.updateAdapter();
    }

    public void destroyConversation() {
        if (mProvider != null) mProvider.clear();
        mProvider = null;
        unreadTotal = 0;
    }
}
