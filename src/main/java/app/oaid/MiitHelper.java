/*
 * Obtains the device's OAID through the MdidSdkHelper SDK and records it in the shared
 * DeviceInfoHelper. A caller gets the singleton and then calls init with a callback. init
 * registers this object as the SDK listener, and the SDK later answers through OnSupport.
 * OnSupport reports true only after storing a new non-empty OAID. It reports false when the
 * supplier is missing, an OAID is already stored, the value is empty, or any exception occurs.
 */
package app.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.util.DeviceInfoHelper;
import app.util.Logger;

public class MiitHelper implements IIdentifierListener {

    private static final String TAG = "MiitHelper >> ";
    private static volatile MiitHelper instance = null;
    /**
     * Set by init and read in OnSupport; it is a single shared slot, so each init call replaces
     * the listener given by the previous one.
     */
    private OaidCallback callback;

    private MiitHelper() {
    }

    public static MiitHelper getInstance() {
        if (instance == null) {
            synchronized (MiitHelper.class) {
                if (instance == null) {
                    instance = new MiitHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            if (callback!=null) callback.onResult(false);
            return;
        }
        //判断手机是否支持 社会组织 定义的OAID安全围栏
        Logger.logDebugTagged(TAG, "isSupport : " + _supplier.isSupported());
        try {
            // An OAID stored earlier, by this or another provider, is kept; this path reports
            // false without reading the supplier's OAID.
            if (DeviceInfoHelper.getInstance().deviceInfo != null && !TextUtils.isEmpty(DeviceInfoHelper.getInstance().deviceInfo.getOaid())) {
                if (callback!=null) callback.onResult(false);
                return;
            }
            String oaid = _supplier.getOAID();
            if (TextUtils.isEmpty(oaid)) {
                if (callback!=null) callback.onResult(false);
                return;
            }
            Logger.logDebugTagged(TAG, "oaid : " + oaid);
            DeviceInfoHelper.getInstance().deviceInfo.setOaid(oaid);
            if (callback!=null) callback.onResult(true);
        }catch (Exception e){
            Logger.logDebugTagged(TAG, "error : " + e.getMessage());
            if (callback!=null) callback.onResult(false);
        }
    }

    public void init(Context app, OaidCallback callback) {
        try {
            this.callback=callback;
            // The returned code is only logged; outcomes reach the callback through OnSupport, or
            // through the catch block if InitSdk throws.
            int errorCode = MdidSdkHelper.InitSdk(app, true, this);
            Logger.logDebugTagged(TAG, "errorCode : " + errorCode);
        }catch (Exception ex){
            Logger.logDebugTagged(TAG, "exception : " + ex.getMessage());
            if (callback!=null) callback.onResult(false);
        }
    }
}
