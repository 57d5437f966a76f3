/*
 * Holds one device's hardware and network details, the host app's package and version data, a
 * registration source, and third-party login fields, each exposed through a plain getter and
 * setter. No setter validates or transforms its value, so whatever a caller stores is what later
 * readers get, and the object carries no behaviour beyond toString. Eight string fields start as
 * empty strings, the other eight strings start null, and the two ints start at 0, so readers must
 * handle both empty and null values depending on the field.
 */
package com.aldano.h5sdk.model;

/**
 * 设备信息和帐号登录
 */
public class NJDeviceInfo {

    /**
     * These six identity fields default to empty strings rather than null, so reading them before
     * any setter runs yields "" and not a NullPointerException on string methods.
     */
    private String deviceName="";
    private String deviceOsVer="";
    private String androidId="";
    private String mac="";
    private String imei="";
    private String screenpx="";
    /**
     * Unlike the fields above, this and net_market have no initializer, so they stay null until
     * set.
     */
    private String nettype;//wifi,gprs
    private String net_market;
    private String packageName="";
    private String versionName="";
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicitly
     * stored 0.
     */
    private int os;
    private String sdkver;
    /**
     * Also 0 until set, since it is a primitive.
     */
    private int versionCode;//H5的versionCode
    private String source;// 注册来源
    /**
     * The three third-party fields are all null until set; nothing here ties them together or
     * requires them to be set as a group.
     */
    private String thirdType;
    private String thirdUid;
    private String thirdToken;
    /**
     * Null until set; no code here computes it from the other fields.
     */
    private String sign;

    public String getAndroidId() {
        return androidId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOsVer() {
        return deviceOsVer;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getNet_market() {
        return net_market;
    }

    public String getNettype() {
        return nettype;
    }

    public int getOs() {
        return os;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenpx() {
        return screenpx;
    }

    public String getSdkver() {
        return sdkver;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Stores the argument as given, including null, so a null here replaces the empty-string
     * default.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOsVer(String deviceOsVer) {
        this.deviceOsVer = deviceOsVer;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNet_market(String net_market) {
        this.net_market = net_market;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScreenpx(String screenpx) {
        this.screenpx = screenpx;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields; null strings appear as 'null' inside the quotes, for example
        // nettype='null', while os and versionCode print unquoted as numbers.
        return "NJDeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceOsVer='" + deviceOsVer + '\'' +
                ", androidId='" + androidId + '\'' +
                ", mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                ", screenpx='" + screenpx + '\'' +
                ", nettype='" + nettype + '\'' +
                ", net_market='" + net_market + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", os=" + os +
                ", sdkver='" + sdkver + '\'' +
                ", versionCode=" + versionCode +
                ", source='" + source + '\'' +
                ", thirdType='" + thirdType + '\'' +
                ", thirdUid='" + thirdUid + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
