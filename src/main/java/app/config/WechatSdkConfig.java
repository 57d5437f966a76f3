package app.config;

/**
 * Mutable process-wide settings. Fields without initializers (selectedIndex, currentState) start
 * at 0, and any code can overwrite any field.
 */
public class WechatSdkConfig {
    public static int maxRetryCount = 3;
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static int firstTypeCode = 24;
    public static int secondTypeCode = 25;
    public static int thirdTypeCode = 27;
    public static int firstSwitch = 1;
    public static int secondSwitch = 1;
    public static int defaultLevel = 3;
    public static int defaultStep = 4;
    public static int selectedIndex;
    public static int lowerBound = 110;
    public static int upperBound = 126;
    public static int currentState;
    public static int mode = 1;
    public static String wechatErrorCode = "";
    public static String msg = "";
    /** 0 takes the radio tab ("电台") out of the live hall tabs; nothing turns it off here. */
    public static int radioSwitch = 1;
}
