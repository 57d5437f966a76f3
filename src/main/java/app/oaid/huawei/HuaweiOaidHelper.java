/*
 * Reads the Huawei HMS advertising ID on a background thread, stores it as the OAID in the shared
 * DeviceInfoHelper and reports through a BooleanCallback. perform saves the context and callback,
 * then starts the worker thread that runs fetchAdvertisingId. False is reported for a null
 * context, an OAID already stored, a null info result or any exception.
 */
package app.oaid.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import app.agora.BooleanCallback;
import app.agora.StartupCallback;
import app.util.DeviceInfoHelper;
import app.util.Logger;

public class HuaweiOaidHelper implements StartupCallback {
    private static final String TAG = "MiitHelper >> huawei ";
    private static volatile HuaweiOaidHelper instance = null;
    private Context context;
    /**
     * Set by perform before the thread starts; it may be null, so every report checks it first.
     */
    private BooleanCallback callback;
    /**
     * One Thread object, so perform can start it only once; a second call throws
     * IllegalThreadStateException.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            fetchAdvertisingId(context);
        }
    };

    public static HuaweiOaidHelper getInstance() {
        if (instance == null) {
            synchronized (HuaweiOaidHelper.class) {
                if (instance == null) {
                    instance = new HuaweiOaidHelper();
                }
            }
        }
        return instance;
    }

    private void fetchAdvertisingId(Context context) {
        if (context == null) {
            Logger.logDebugTagged(TAG,"invalid input param");
            if(callback!=null){
                callback.onResult(false);
            }
            return;
        }
        try {
            // Keeps the first stored OAID: if another provider already set one, this reports false
            // without querying HMS.
            if (DeviceInfoHelper.getInstance().deviceInfo != null && !TextUtils.isEmpty(DeviceInfoHelper.getInstance().deviceInfo.getOaid())) {
                if(callback!=null){
                    callback.onResult(false);
                }
                return;
            }
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo != null) {
                Logger.logTagged(TAG, "getAdvertisingIdInfo id=" + idInfo.getId() + ", isLimitAdTrackingEnabled=" + idInfo.isLimitAdTrackingEnabled());
                // When info is returned but the id is empty or limited ad tracking is on, nothing
                // is stored and the callback is not invoked.
                if (!TextUtils.isEmpty(idInfo.getId()) && !idInfo.isLimitAdTrackingEnabled()) {
                    if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                        DeviceInfoHelper.getInstance();
                    }
                    DeviceInfoHelper.getInstance().deviceInfo.setOaid(idInfo.getId());
                    // True is reported after setOaid has run on the preceding line.
                    if(callback!=null){
                        callback.onResult(true)
                        ;
                    }
                }
            }else{
                if(callback!=null) callback.onResult(false);
            }
        } catch (IOException e) {
            Logger.logTagged(TAG, "getAdvertisingIdInfo IOException: " + e.toString());
            if(callback!=null) callback.onResult(false);
        } catch (Exception e) {

            if(callback!=null) callback.onResult(false);
            Logger.logTagged(TAG, "getAdvertisingIdInfo Exception: " + e.toString());
        }
    }


    @Override
    public void perform(Context ctx, BooleanCallback cb) {
        context = ctx;
        callback = cb;
        thread.start();
    }

    public static StartupCallback create() {
        return getInstance();
    }
}
