/*
 * Classifies the current connection as none, Wi-Fi, 2G, 3G, 4G or generic mobile, and builds
 * yes/no checks on that result. getNetworkType is the core: it needs an available active network,
 * then prefers Wi-Fi when that interface is connected or connecting. Otherwise it maps the active
 * network's subtype, but only when the mobile interface is connected or connecting. The is*
 * helpers and getNetworkName call it afresh on each use, while isNetworkAvailable reads only the
 * active network through an exception-guarded lookup. All lookups go through the application
 * context in AppGlobals.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppGlobals;

public class NetworkUtils {
    /**
     * The codes double as indexes into NETWORK_NAMES, so getNetworkName relies on 0 to 5 matching
     * the array order; a new code needs a matching name at its index.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_2G = 2;
    private static final int NETWORK_3G = 3;
    private static final int NETWORK_4G = 4;
    private static final int NETWORK_MOBILE = 5;

    private static final String[] NETWORK_NAMES = {
            "none", "WIFI", "2G", "3G", "4G", "mobile"
    };

    /**
     * Any exception from the service lookup is printed and turned into null, which
     * isNetworkAvailable reports as unavailable.
     */
    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo2() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    AppGlobals.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NETWORK_NONE;
        }
        NetworkInfo.State mWifiState = null;
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            mWifiState = wifi.getState();
        }
        // Wi-Fi wins whenever that interface is connected or connecting, even if the active
        // network checked above is a different one.
        if (mWifiState != null && (mWifiState == NetworkInfo.State.CONNECTED || mWifiState == NetworkInfo.State.CONNECTING)) {
            // wifi的状态：连接上或正在连接
            return NETWORK_WIFI;

        } else {
            // With no mobile interface info, the result is none.
            NetworkInfo gnet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gnet == null) {
                return NETWORK_NONE;
            }
            NetworkInfo.State 	 mGprsState = gnet.getState();;
            // The subtype name comes from the mobile interface, while the switch below reads the
            // subtype number from the active network.
            String subTypeName = gnet.getSubtypeName();

            if (mGprsState != null && (mGprsState == NetworkInfo.State.CONNECTED || mGprsState == NetworkInfo.State.CONNECTING)) {
                // 移动网络的状态：连接上或正在连接
                branch: {
                    // Each break branch leaves the labelled block and reaches return NETWORK_3G.
                    // For example, subtype 8 (HSDPA) breaks out and yields 3G, while subtype 2
                    // (EDGE) returns 2G directly.
                    switch (networkInfo.getSubtype()) {
                        // LTE, LTE-CA and NR are the subtypes mapped to 4G, so only these and
                        // Wi-Fi count as fast in isFastNetwork.
                        case 13: //TelephonyManager.NETWORK_TYPE_LTE
                        case 19: //TelephonyManager.NETWORK_TYPE_LTE_CA
                        case 20: //TelephonyManager.NETWORK_TYPE_NR
                            return NETWORK_4G;
                        case 1: //TelephonyManager.NETWORK_TYPE_GPRS
                        case 4: //TelephonyManager.NETWORK_TYPE_CDMA
                        case 2: //TelephonyManager.NETWORK_TYPE_EDGE
                        case 7: //TelephonyManager.NETWORK_TYPE_1xRTT
                        case 11: //TelephonyManager.NETWORK_TYPE_IDEN
                            return NETWORK_2G;
                        case 3: //TelephonyManager.NETWORK_TYPE_UMTS
                            break branch;
                        case 6: //TelephonyManager.NETWORK_TYPE_EVDO_A
                            break branch;
                        case 5: //TelephonyManager.NETWORK_TYPE_EVDO_0
                            break branch;
                        case 12: //TelephonyManager.NETWORK_TYPE_EVDO_B
                            break branch;
                        case 8: //TelephonyManager.NETWORK_TYPE_HSDPA
                            break branch;
                        case 10:// TelephonyManager.NETWORK_TYPE_HSPA
                            break branch;
                        case 9: //TelephonyManager.NETWORK_TYPE_HSUPA
                            break branch;
                        case 15:// TelephonyManager.NETWORK_TYPE_HSPAP
                            break branch;
                        case 14://TelephonyManager.NETWORK_TYPE_EHRPD
                            break branch;
                        // Unlisted subtypes count as 3G only when the subtype name matches one of
                        // the three standards, ignoring case; any other name, including an
                        // unrecognised one, gives generic mobile.
                        default:
                            // 中国移动 联通 电信 三种3G制式
                            if (CommonUtils.isEqualIgnoreCase(subTypeName, "TD-SCDMA")
                                    || CommonUtils.isEqualIgnoreCase(subTypeName, "WCDMA")
                                    || CommonUtils.isEqualIgnoreCase(subTypeName, "CDMA2000")) {
                                return NETWORK_3G;
                            } else {
                                return NETWORK_MOBILE;
                            }
                    }
                }

                return NETWORK_3G;
            }
        }
        // Reached when Wi-Fi is not in use and the mobile interface is neither connected nor
        // connecting.
        return NETWORK_NONE;
    }

    public static String getNetworkName() {
        int type = getNetworkType();
        // getNetworkType returns only the six codes above, so the index always stays inside the
        // array.
        String name =  NETWORK_NAMES[type];
        return name;
    }

    /**
     * 是否是4G
     */
    public static boolean is4G() {
        int type = getNetworkType();
        return type == NETWORK_4G;
    }

    /**
     * 是否是快速网路(wifi, 4g等等)
     */
    public static boolean isFastNetwork() {
        int type = getNetworkType();
        // Only 4G and Wi-Fi count; 3G, 2G and generic mobile do not.
        return type == NETWORK_4G || type == NETWORK_WIFI;
    }

    /**
     * 是否蜂窝网络
     */
    public static boolean isCellular() {
        int type = getNetworkType();
        // True for every code except none and Wi-Fi.
        return type == NETWORK_MOBILE || type == NETWORK_2G || type == NETWORK_3G || type == NETWORK_4G;
    }

    /**
     * 判断网络是否有效，无效时提示
     */
    public static boolean ensureNetworkAvailable() {
        // Shows a connection-failure toast as a side effect before returning false.
        boolean b = isNetworkAvailable();
        if (!b) {
            ToastUtil2.show("网络连接失败");
            return false;
        }
        return true;
    }

    /**
     * 判断网络是否有效
     */
    public static boolean isNetworkAvailable() {
        // Unlike getNetworkType, this ignores the Wi-Fi and mobile interface states and only
        // checks whether the active network is available.
        NetworkInfo info = getActiveNetworkInfo2();
        if (info != null) {
            return info.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * Uses the same Wi-Fi rule as getNetworkType, so a connecting Wi-Fi interface also counts.
     */
    public static boolean isWifi() {
        return getNetworkType() == NETWORK_WIFI;
    }

}
