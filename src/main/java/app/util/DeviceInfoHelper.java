/*
 * Collects a one-time snapshot of device, telephony, identifier, channel and app-version data into
 * a DeviceInfo held by a lazily created singleton. The private constructor runs initDeviceInfo,
 * which reads Build fields, the telephony service, identifiers from DeviceIdentityProvider and the
 * MAC from VersionedAddressProvider, and then runs fillChannelAndVersion. Every read goes through
 * AppGlobals.appContext, so that must be set before the first getInstance call. The values are
 * gathered once, when the singleton is built, and nothing here refreshes them later.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;

import app.core.AppGlobals;
import app.device.mac.VersionedAddressProvider;

public class DeviceInfoHelper {
    /**
     * Created on the first getInstance call and reused afterwards; while it is null, getOaid
     * returns an empty string.
     */
    private static DeviceInfoHelper instance;
    private VersionedAddressProvider macHelper;

    /**
     * Below API 23 permissions are granted at install time, so this returns true without asking;
     * from API 23 on, a null context throws, an empty permission name counts as granted, and
     * otherwise the result is whether checkSelfPermission returns 0, the granted value.
     */
    private static boolean hasPermission(Context context, String permission) {
        Logger.logInfo("bf check -------");
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            } else {
                return TextUtils.isEmpty(permission) || ContextCompat.checkSelfPermission(context, permission) == 0;
            }
        }
    }

    /**
     * Reads through the singleton without creating it, so before getInstance has run this returns
     * "" rather than starting device collection.
     */
    public static String getOaid() {
        String oaid = "";
        if (instance != null && instance.deviceInfo != null) {
            oaid = instance.deviceInfo.getOaid();
        }
        return oaid;
    }

    /**
     * Returns "" if reading Build.HARDWARE throws, so callers always get a non-null fallback on
     * that path.
     */
    public static String getHardware() {
        try {
            return Build.HARDWARE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prefixes the brand unless the model already contains it, and the check is case-sensitive:
     * brand "acme" with model "X1" gives "acme_X1", while model "acme X1" is returned as is. An
     * empty model gives "acme_".
     */
    private String getDeviceModel() {
        final String model = Build.MODEL;
        if (TextUtils.isEmpty(model) || !model.contains(Build.BRAND)) {
            return Build.BRAND + "_" + model;
        }
        return model;
    }

    /**
     * Building the instance triggers all collection in initDeviceInfo, so the first call does the
     * telephony, identifier and package-manager work.
     */
    public static DeviceInfoHelper getInstance() {
        if (instance == null) {
            instance = new DeviceInfoHelper();
        }
        return instance;
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private DeviceInfoHelper() {
        initDeviceInfo();
    }

    /**
     * Public and mutable, so callers can overwrite collected values in place; getOaid reads from
     * it.
     */
    public DeviceInfo deviceInfo;

    private void initDeviceInfo() {
        deviceInfo = new DeviceInfo();
        macHelper = new VersionedAddressProvider();
        TelephonyManager telephonyManager = (TelephonyManager) AppGlobals.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        deviceInfo.make = getManufacturer();
        deviceInfo.deviceName = getDeviceModel();
        deviceInfo.deviceOsVer = "Android " + Build.VERSION.RELEASE;
        // From Android R on, the network type is read only when READ_PHONE_STATE is granted;
        // otherwise deviceNetType keeps its default "". Below R it is read without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasPermission(AppGlobals.appContext, android.Manifest.permission.READ_PHONE_STATE)) {
                // getNetworkType returns an int, so the field holds its decimal text, for example
                // "13".
                deviceInfo.deviceNetType = telephonyManager.getNetworkType() + "";
            }
        } else {
            deviceInfo.deviceNetType = telephonyManager.getNetworkType() + "";
        }
        deviceInfo.setMac(macHelper.getMacAddress(AppGlobals.appContext));
        DeviceIdentityProvider deviceIdentityProvider = new DeviceIdentityProvider();
        deviceInfo.setImeisr(deviceIdentityProvider.getImeisr(AppGlobals.appContext));
        // A non-empty AppGlobals.cachedText takes priority as the device id; only when it is empty
        // is the id asked from DeviceIdentityProvider.
        if (TextUtils.isEmpty(AppGlobals.cachedText)) {
            deviceInfo.deviceId = deviceIdentityProvider.getDeviceId(AppGlobals.appContext);
        } else {
            deviceInfo.deviceId = AppGlobals.cachedText;
        }
        deviceInfo.androidId = deviceIdentityProvider.getAndroidId(AppGlobals.appContext);
        Logger.logDebugTagged("MiitHelper", "androidId : " + deviceInfo.androidId);
        Logger.logDebugTagged("MiitHelper", "Idfa : " + deviceIdentityProvider.getIdfa(AppGlobals.appContext));
        deviceInfo.carrierType = telephonyManager.getSimOperatorName();
        // Runs last, so channel and version are filled after every device field above is set.
        fillChannelAndVersion(deviceInfo);
    }

    /**
     * Settles the channel in two stages. First, a non-empty value from ChannelHelper that differs
     * from AppGlobals.channel replaces it. Second, if that value was empty, the channel is read
     * from the application's manifest meta-data, under the key below, and stored globally even
     * when that lookup yields null. Version name and code are then read from PackageInfo.
     */
    private void fillChannelAndVersion(DeviceInfo deviceInfo) {
        String code = ChannelHelper.getChannel(AppGlobals.appContext);
        if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, AppGlobals.channel)) {
            AppGlobals.channel = code;
            Logger.logVerbose("info helper = " + code);
        }
        PackageManager pm = AppGlobals.appContext.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(AppGlobals.appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (TextUtils.isEmpty(code)) {
                // If the app has no meta-data bundle, metaData is null and this throws; the catch
                // below then skips the version and channel setters, leaving their defaults.
                code = applicationInfo.metaData.getString("UMENG_CHANNEL");
                AppGlobals.channel = code;
            }
            PackageInfo info = pm.getPackageInfo(AppGlobals.appContext.getPackageName(), 0);
            deviceInfo.setVersionName(info.versionName);
            deviceInfo.setVersionCode(info.versionCode);
            deviceInfo.setChannel(code);
            Logger.logVerbose("device  ch  = " + code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so an instance can only be created through an outer
     * DeviceInfoHelper. Several getters return the same field under different names: the name and
     * model pair, the three oaid readers, the three imeisr readers, and the net-type and
     * OS-version pairs.
     */
    public class DeviceInfo {
        public String make = "";
        public String deviceName = "";
        public String deviceOsVer = "";
        public String deviceNetType = "";
        public String deviceId = "";
        public String androidId = "";
        public String carrierType = "";
        /**
         * Unlike the String fields, which start as "", mac stays null until setMac runs.
         */
        private String mac;
        public String versionName = "";
        public String channel = "";
        /**
         * Stays 0 when the package lookup in fillChannelAndVersion fails.
         */
        private int versionCode;
        public String imeisr = "";
        public String oaid = "";

        public String getAndroidId() {
            return androidId;
        }

        public String getCarrierType() {
            return carrierType;
        }

        public String getChannel() {
            return channel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /** The model as reported (brand_model), the same as {@link #getDeviceName()}. */
        public String getDeviceModel() {
            return deviceName;
        }

        /** "Android " and the release, as sent in the deviceOsVer header. */
        public String getOsVersion() {
            return deviceOsVer;
        }

        /** The telephony network type, as sent in the deviceNetType header. */
        public String getNetType() {
            return deviceNetType;
        }

        /**
         * Same field as getOaid and getDeviceImei; this class never sets it except through
         * setOaid.
         */
        public String getOaidValue() {
            return oaid;
        }

        /** The device identifier sent as "oaid" where no IMEI can be read: the OAID. */
        public String getDeviceImei() {
            return oaid;
        }

        /** The SIM serial read at start, which requests carry (base64) as uniqueCode. */
        public String getUniqueId() {
            return imeisr;
        }

        /**
         * Same value as getImeisr and getUniqueId.
         */
        public String getUniqueCode() {
            return imeisr;
        }

        public String getDeviceNetType() {
            return deviceNetType;
        }

        public String getDeviceOsVer() {
            return deviceOsVer;
        }

        public String getImeisr() {
            return imeisr;
        }

        public String getMac() {
            return mac;
        }

        public String getMake() {
            return make;
        }

        public String getOaid() {
            return oaid;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setCarrierType(String carrierType) {
            this.carrierType = carrierType;
        }

        /**
         * Stores the value exactly as given, including null from the meta-data fallback.
         */
        public void setChannel(String chanel) {
            this.channel = chanel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceNetType(String deviceNetType) {
            this.deviceNetType = deviceNetType;
        }

        public void setDeviceOsVer(String deviceOsVer) {
            this.deviceOsVer = deviceOsVer;
        }

        public void setImeisr(String imeisr) {
            this.imeisr = imeisr;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
