// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the UIKit entry point and the
// app-wide chat switches (avoid_user, common_chat_status) the app's build keeps here.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    public static int avoid_user;
    public static int common_chat_status;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        TUIKitImpl.init(context, sdkAppID, configs);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        TUIKitImpl.login(userId, userSig, callback);
    }

    public static void logout(IUIKitCallBack callback) {
        TUIKitImpl.logout(callback);
    }

    public static Context getAppContext() {
        return TUIKitImpl.sAppContext;
    }

    public static void setsAppContext(Context context) {
        TUIKitImpl.sAppContext = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AudioManager getAudioManager() {
        Context c = TUIKitImpl.sAppContext;
        return c == null ? null : (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitImpl.sConfigs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        TUIKitImpl.addIMEventListener(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        TUIKitImpl.removeIMEventListener(listener);
    }
}
