/*
 * Starts the SmAntiFraud SDK once as a lazily built singleton and keeps the device id it yields in
 * a static field. The id reaches that field in two ways: the SDK's server callback stores and
 * persists it, and getVerifyId reads either the persisted copy or the SDK directly. Whichever path
 * finds an id also mirrors it into ZalvoTiaApplication.imagePath, and an optional soft-referenced
 * callback is told about it.
 */
package app.util;

import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Set;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.live.callback.AppConfig;
import app.push.PushConfig;

public class DeviceIdManager {
    private static DeviceIdManager instance;
    /**
     * Time of the last direct SDK read, used by getVerifyId to allow at most one such read every
     * 2000 ms.
     */
    private long lastFetchTime = 0;
    // 缓存设备ID
    private  static String deviceId = "";
    /**
     * Held softly, so the listener can be collected under memory pressure; each notify checks that
     * get() is still non-null.
     */
    private SoftReference<DeviceIdCallback> callbackRef;

    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    /**
     * The callback is registered before create, so an id delivered during start-up is not missed;
     * under privacy restriction the listed attributes are excluded from collection.
     */
    private DeviceIdManager() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(PushConfig.APP_SECRET);
        option.setAinfoKey(PushConfig.SHUMEI_FLAG_KEY);
        option.setPublicKey(PushConfig.CERT_DATA);
        if (AppConfig.config.isPrivacyRestricted()) {
            Set<String> notCollectAttribute = new HashSet<>();
            notCollectAttribute.add("imei");
            notCollectAttribute.add("apps");
            notCollectAttribute.add("sn");
            notCollectAttribute.add("riskapp");
            notCollectAttribute.add("sensor");
            notCollectAttribute.add("sensorsData");
            notCollectAttribute.add("adid");
            option.setNotCollect(notCollectAttribute);
        }
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String data) {
                // Stores the delivered value, but persists SmAntiFraud.getDeviceId(), so the
                // stored and cached ids come from different sources; onError does nothing.
                setDeviceId(data);
                ZalvoTiaApplication.imagePath = data;
                AppPreferences.getInstance().setSmDeviceId(SmAntiFraud.getDeviceId());
                LogUtil.logDebugTagged("ShuMeiManager", "数美SDK  shuMeiDeviceId = " + getDeviceId());
                if (callbackRef != null&& callbackRef.get() != null){
                    callbackRef.get().onDeviceId(getDeviceId());
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        SmAntiFraud.create(AppGlobals.appContext, option);
    }

    /**
     * The first call builds the instance and starts the SDK, so AppConfig.config and
     * AppGlobals.appContext must be ready by then.
     */
    public static synchronized DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with nothing persisted, calls at 0 ms and 1500 ms return the value read at 0 ms; a
     * call at 2500 ms reads the SDK again. With a persisted id, every call returns it and notifies
     * the callback.
     */
    public String getVerifyId() {
        LogUtil.logDebugTagged("ShuMeiManager", "getVerifyId  shuMeiDeviceId = " + SmAntiFraud.getDeviceId());
        if (TextUtils.isEmpty(AppPreferences.getInstance().getSmDeviceId())) {
            if (System.currentTimeMillis()-lastFetchTime > 2000) {
                deviceId = SmAntiFraud.getDeviceId();
                lastFetchTime = System.currentTimeMillis();
            }
        }else {
            deviceId = AppPreferences.getInstance().getSmDeviceId();
            if (callbackRef != null && callbackRef.get() != null){
                callbackRef.get().onDeviceId(deviceId);
            }
        }
        ZalvoTiaApplication.imagePath = deviceId;
        return deviceId;
    }

    public static String getDeviceId() {
        return deviceId;
    }
    public static String setDeviceId(String deviceId) {
        DeviceIdManager.deviceId = deviceId;
        return DeviceIdManager.deviceId;
    }
    public void setCallback(DeviceIdCallback callBack) {
        this.callbackRef = new SoftReference<>(callBack);
    }

    public void release() {
    }
}
