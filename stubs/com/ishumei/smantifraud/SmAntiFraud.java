// Stand-in for Shumei anti-fraud (com.ishumei.smantifraud, vendor-only, native). The local device
// id is made once per install and kept in SharedPreferences; the server-side id needs Shumei's
// service, which is not reachable here, so the server-id callback reports an error.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public class SmAntiFraud {
    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int errorCode);
    }

    public static class SmOption {
        private String organization;
        private String ainfoKey;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    static final int ERROR_SERVER_UNREACHABLE = -3;

    private static IServerSmidCallback serverIdCallback;
    private static String deviceId = "";

    public static synchronized void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static synchronized boolean create(Context context, SmOption option) {
        if (context == null || option == null || option.organization == null) return false;
        SharedPreferences prefs = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("box_id", null);
        if (id == null) {
            id = "B" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("box_id", id).apply();
        }
        deviceId = id;
        final IServerSmidCallback cb = serverIdCallback;
        if (cb != null) new Handler(Looper.getMainLooper()).post(() -> cb.onError(ERROR_SERVER_UNREACHABLE));
        return true;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
