// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): sets up the IM SDK stand-in,
// logs in and out, and passes IM events (new messages, conversation changes) on to the app's
// IMEventListeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitImpl {
    public static boolean isInitTimSDK;

    static Context sAppContext;
    static TUIKitConfigs sConfigs = TUIKitConfigs.getConfigs();
    static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMAdvancedMsgListener MSG_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            C2CChatManagerKit.getInstance().onReceiveMessage(msg);
            for (IMEventListener l : sIMEventListeners) l.onNewMessage(msg);
        }
    };

    private static final V2TIMConversationListener CONVERSATION_LISTENER = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> list) {
            changed(list);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> list) {
            changed(list);
        }

        private void changed(List<V2TIMConversation> list) {
            ConversationManagerKit.getInstance().onRefreshConversation(list);
            for (IMEventListener l : sIMEventListeners) l.onRefreshConversation(list);
        }
    };

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (configs != null) sConfigs = configs;
        isInitTimSDK = V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MSG_LISTENER);
        V2TIMManager.getConversationManager().addConversationListener(CONVERSATION_LISTENER);
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The stub calls onConnected only here, after login succeeds, and nothing in it
                // ever calls onForceOffline, onUserSigExpired or onDisconnected; TUIKit instead
                // passes the IM SDK's own connection events (connected, connect failed, kicked
                // offline, user sig expired) on to these listeners.
                for (IMEventListener l : sIMEventListeners) l.onConnected();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().destroyConversation();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) sIMEventListeners.add(listener);
    }

    /** null removes every listener. */
    public static void removeIMEventListener(IMEventListener listener) {
        if (listener == null) sIMEventListeners.clear();
        else sIMEventListeners.remove(listener);
    }
}
