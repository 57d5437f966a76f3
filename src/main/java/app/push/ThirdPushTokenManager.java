/*
 * Holds the vendor push token reported by the device and passes it to the IM SDK's offline push
 * manager, under the business channel that matches the device's push type. setThirdPushToken must
 * have stored a non-empty token before uploadPushTokenToTim, otherwise the upload only logs and
 * returns. Both methods work on the one instance kept by the holder.
 */
package app.push;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMLog;
import com.tencent.imsdk.common.SystemUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import app.util.Logger;

/**
 * 厂商推送设备 Token 管理者
 */
public class ThirdPushTokenManager {
    private static final String TAG = "ThirdPushTokenMgr";
    private String thirdPushToken;
    /**
     * Becomes true only in the SDK's success callback; nothing in this class resets it.
     */
    private boolean offlineTokenSet;

    public static ThirdPushTokenManager getInstance() {
        return ThirdPushTokenHolder.getInstance();
    }

    public static class ThirdPushTokenHolder {
        private static final ThirdPushTokenManager INSTANCE = new ThirdPushTokenManager();

        private ThirdPushTokenHolder() {
        }

        public static ThirdPushTokenManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取厂商的Token
     */
    public String getThirdPushToken() {
        return thirdPushToken;
    }

    /**
     * 上传离线推送 Token 到 IM SDK
     */
    public void uploadPushTokenToTim() {
        // Reads the token from the holder's singleton rather than from this instance.
        final String token = ThirdPushTokenManager.getInstance().getThirdPushToken();
        V2TIMOfflinePushConfig v2TIMOfflinePushConfig;
        if (TextUtils.isEmpty(token)) {
            IMLog.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        // 参数1：业务 ID；参数2：厂商返回的 Token
        switch (SystemUtil.getInstanceType()) {
            case 2000:
                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushConfig.getChannelId2(), token);
                break;
            case 2001:
                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushConfig.getChannelId1(), token);
                break;
            case 2003:
                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushConfig.getChannelId3(), token);
                break;
            case 2004:
                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushConfig.getChannelId5(), token);
                break;
            case 2005:
                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushConfig.getChannelId4(), token);
                break;

            default:
                return;
        }
        // 注册厂推
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.logPrint(TAG, "setOfflinePushToken success");
                offlineTokenSet = true;
            }

            @Override
            public void onError(int code, String desc) {
                // A failure only logs the code; no retry follows, and offlineTokenSet keeps its
                // previous value.
                Logger.logPrint(TAG, "setOfflinePushToken err code = " + code);
            }
        });
    }

    /**
     * 设置第三方 Token。
     */
    public void setThirdPushToken(String mThirdPushToken) {
        // An empty value or this exact placeholder text is ignored, so the previously stored token
        // is kept rather than cleared.
        if (!TextUtils.isEmpty(mThirdPushToken) && !"输出内容为空".equals(mThirdPushToken)) {
            this.thirdPushToken = mThirdPushToken;
        }
    }
}
