/*
 * Fetches the OAID on a background thread with the DeviceID library, stores it in the shared
 * DeviceInfoHelper and answers through a Kotlin boolean callback. Although it is exposed as a
 * PrivacyGate, showPrivacyDialog shows nothing. It saves the context and callback into fields and
 * starts the worker thread, which passes them to requestOaid. requestOaid reports false when an
 * OAID is already stored or the lookup fails, and true after storing a non-empty result.
 */
package app.oaid.cn;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.agora.PrivacyGate;
import app.util.DeviceInfoHelper;
import app.util.Logger;

public class OaidCnHelper implements PrivacyGate {
    private static final String TAG = "MiitHelper >> cn";
    private static volatile OaidCnHelper instance = null;
    private Context context;
    private Function1<? super Boolean, Unit> callback;
    /**
     * One Thread object per singleton; Java allows start only once, so a second showPrivacyDialog
     * call throws IllegalThreadStateException.
     */
    private final Thread thread = new Thread() {
        @Override
        public void run() {
            requestOaid(context, callback);
        }
    };

    private OaidCnHelper() {
    }

    public static OaidCnHelper getInstance() {
        if (instance == null) {
            synchronized (OaidCnHelper.class) {
                if (instance == null) {
                    instance = new OaidCnHelper();
                }
            }
        }
        return instance;
    }

    private void requestOaid(Context activity, Function1<? super Boolean, Unit> callback) {
        // Any context that is not an Application ends the request silently, with no callback.
        if (activity instanceof Application) {
            try {
                if (DeviceInfoHelper.getInstance().deviceInfo != null && !TextUtils.isEmpty(DeviceInfoHelper.getInstance().deviceInfo.getOaid())) {
                    if (callback!=null) callback.invoke(false);
                    return;
                }
                com.github.gzuliyujiang.oaid.DeviceID.getOAID(activity, new com.github.gzuliyujiang.oaid.IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        Logger.logTagged(TAG, "realGetOAID " + oaid);
                        // An empty OAID from the library produces no callback at all, neither true
                        // nor false.
                        if (!TextUtils.isEmpty(oaid)) {
                            if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                                DeviceInfoHelper.getInstance();
                            }
                            DeviceInfoHelper.getInstance().deviceInfo.setOaid(oaid);
                            if(callback!=null) callback.invoke(true);
                        }
                    }
                    @Override
                    public void onOAIDGetError(Exception e) {
                        Logger.logTagged(TAG,"onOAIDGetError："+e.toString());
                        if(callback!=null) callback.invoke(false);
                    }
                });
            } catch (Exception e) {
                Logger.logTagged(TAG,"DeviceIdentifier.getOAID  Exception"+e);
                if(callback!=null) callback.invoke(false);
            }
        }
    }

    public static PrivacyGate create() {
        return getInstance();
    }

    @Override
    public void showPrivacyDialog(Context ctx, Function1<? super Boolean, Unit> callBack) {
        // A null context returns before the fields or the thread are touched, and the callback is
        // never invoked.
        if(ctx==null){
            return;
        }
        context = ctx;
        callback = callBack;
        thread.start();
    }

}
