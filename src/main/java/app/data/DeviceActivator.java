package app.data;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.net2.ApiEndpoints;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.DeviceInfoHelper;
import app.util.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Registers this device with the statistics server once ("activation"). Registration and login
 * wait for it: a request made before the device is activated starts the activation and runs again
 * when it succeeds. The activation is remembered (AppPreferences "vf") together with the channel
 * the server assigned.
 */
public class DeviceActivator {

    private static final String TAG = "DeviceActivator";
    private static final DeviceActivator INSTANCE = new DeviceActivator();

    private final List<Function0<Unit>> pending = new ArrayList<>();
    private boolean running;

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    /** Sends the activation unless it already succeeded or is under way. */
    public synchronized void startUpDevice() {
        if (AppPreferences.getInstance().isVf() || running) {
            return;
        }
        running = true;
        NSRequestParams params = new NSRequestParams();
        params.put("os", 1);
        params.put("imei", AppGlobals.cachedText);
        params.put("channel", AppGlobals.channel);
        DeviceInfoHelper.DeviceInfo info = DeviceInfoHelper.getInstance().deviceInfo;
        if (info != null) {
            params.put("oaid", info.getOaid());
            params.put("model", info.getDeviceName());
            params.put("version", info.getVersionName());
        }
        HttpClient.getInstance().postParams(ApiEndpoints.INSTANCE.getStatActivateUrl(), params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
                if (statusCode == 200) {
                    onActivated(channelOf(responseString));
                } else {
                    onFailed("status " + statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                onFailed(responseString);
            }
        });
    }

    private static String channelOf(String response) {
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            String channel = data == null ? null : data.optString("channel", null);
            return TextUtils.isEmpty(channel) ? AppGlobals.channel : channel;
        } catch (Exception e) {
            return AppGlobals.channel;
        }
    }

    private void onActivated(String channel) {
        List<Function0<Unit>> toRun;
        synchronized (this) {
            running = false;
            AppPreferences.getInstance().setVf(true);
            if (channel != null) {
                AppPreferences.getInstance().setChannelAn(channel);
                AppGlobals.channelAn = channel;
            }
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        Logger.logPrint(TAG, "device activated, channel " + channel);
        for (Function0<Unit> action : toRun) {
            action.invoke();
        }
    }

    private synchronized void onFailed(String reason) {
        running = false;
        pending.clear();
        Logger.logPrint(TAG, "device activation failed: " + reason);
    }

    /**
     * True when the device is activated and the caller may go on. Otherwise the activation starts,
     * false is returned, and whenActivated runs once it has succeeded.
     */
    public boolean checkActivated(Function0<Unit> whenActivated) {
        if (AppPreferences.getInstance().isVf()) {
            return true;
        }
        synchronized (this) {
            if (AppPreferences.getInstance().isVf()) {
                return true;
            }
            if (whenActivated != null) {
                pending.add(whenActivated);
            }
        }
        startUpDevice();
        return false;
    }
}
