/*
 * Reads the Honor advertising ID on a background thread and stores it as the OAID in the shared
 * DeviceInfoHelper. run2 saves the context and starts the worker thread, which calls
 * fetchAdvertisingId. No result goes back to the caller: success shows only as the stored value,
 * and failures are only logged.
 */
package app.oaid.honor;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.ads.identifier.AdvertisingIdClient;

import app.agora.ContextCallback;
import app.util.DeviceInfoHelper;
import app.util.Logger;

public class HonorOaidHelper implements ContextCallback {
    private static final String TAG = "MiitHelper >> honor ";
    private static volatile HonorOaidHelper instance = null;
    private Context context;
    /**
     * Single Thread instance, so run2 can start it only once; a second call throws
     * IllegalThreadStateException.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            fetchAdvertisingId(context);
        }
    };

    public static HonorOaidHelper getInstance() {
        if (instance == null) {
            synchronized (HonorOaidHelper.class) {
                if (instance == null) {
                    instance = new HonorOaidHelper();
                }
            }
        }
        return instance;
    }

    private void fetchAdvertisingId(Context context) {
        if (context == null) {
            Logger.logDebugTagged(TAG,"invalid input param");
            return;
        }
        try {
            // An OAID already stored by another provider is left unchanged, and the lookup is
            // skipped.
            if (DeviceInfoHelper.getInstance().deviceInfo != null && !TextUtils.isEmpty(DeviceInfoHelper.getInstance().deviceInfo.getOaid())) {
                return;
            }
            // Blocking call, made on the worker thread started by run2.
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo != null) {
                Logger.logTagged(TAG, "getAdvertisingIdInfo id=" + (idInfo.id) + ", isLimitAdTrackingEnabled=" + idInfo.isLimit);
                // The id is stored only when it is non-empty and limited ad tracking is off;
                // otherwise nothing is written.
                if (!TextUtils.isEmpty(idInfo.id) && !idInfo.isLimit) {
                    if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                        DeviceInfoHelper.getInstance();
                    }
                    DeviceInfoHelper.getInstance().deviceInfo.setOaid(idInfo.id);
                }
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "getAdvertisingIdInfo Exception: " + e.toString());
        }
    }


    @Override
    public void run2(Context ctx) {
        context = ctx;
        thread.start();
    }

    public static ContextCallback create() {
        return getInstance();
    }
}
