package com.ixvavel.sixninexiu.common.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import app.core.AppGlobals;

/**
 * The device's identity as the app reports it to the server (the "imei" and "id" request
 * parameters). The system IMEI is used where the platform still gives it; otherwise the Android
 * ID, otherwise a random id created once and kept in the app's preferences, so the value stays the
 * same across starts.
 */
public class DeviceIdentityProvider {

    private static final String PREFS = "device_identity";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_IDFA = "idfa";

    /** The device id of the application context ("" before the app has a context). */
    public static String getDeviceId() {
        Context context = AppGlobals.appContext;
        return context == null ? "" : new DeviceIdentityProvider().getDeviceId(context);
    }

    /** The Android ID of the application context ("" when unknown). */
    public static String getAndroidID() {
        Context context = AppGlobals.appContext;
        return context == null ? "" : new DeviceIdentityProvider().getAndroidId(context);
    }

    /**
     * The stored device id; on first use the IMEI, the Android ID or a new random id, stored for
     * later calls.
     */
    public String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = readImei(context);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString(KEY_DEVICE_ID, id).apply();
        return id;
    }

    /** The IMEI where readable, else the device id. */
    public String getImei(Context context) {
        String imei = readImei(context);
        return TextUtils.isEmpty(imei) ? getDeviceId(context) : imei;
    }

    /** The SIM serial where readable, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImeisr(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = tm == null ? null : tm.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The advertising id stored by the OAID helper, "" when none was stored. */
    public String getIdfa(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IDFA, "");
    }

    /** The identity sent to the device check: the device id, or "" when none can be made. */
    public String resolveIdentity(Context context) {
        try {
            return getDeviceId(context);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            return tm.getDeviceId();
        } catch (Exception e) {
            // no READ_PHONE_STATE, or the platform no longer gives the IMEI
            return null;
        }
    }
}
