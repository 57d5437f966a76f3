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
    /** Pay channels offered first and second (app config "payTypeShow"), with their tips. */
    public static int firstPayType;
    public static String firstRightSrc = "";
    public static int secondPayType = 1;
    public static String secondRightSrc = "";
    /** Config "show_audo_tag": 1 shows the voice-room label. */
    public static int showAudoTag;
    /** Recharge types of Alipay and WeChat Pay from the config (0 until the server names one). */
    public static int aliPayType;
    public static int wxPayType;
    /**
     * The confirm-dialog style the callers of AppUtils/AppNavigator.showConfirmDialog pass; every
     * caller asks for the one plain two-button confirm look.
     */
    public static int DEFAULT_TITLE;
    public static int dialogStyle;
    public static int CONFIRM_DIALOG_MODE;
    public static int CONFIRM_DIALOG_TYPE;
    public static int CONFIRM_TYPE;
    public static int logTag;
    /**
     * The pay types a PayTypeItemView shows for its xml payType (0 WeChat Pay, 1 Alipay); the one
     * whose value is 1 starts checked.
     */
    public static final int WECHAT_DEFAULT = 0;
    /**
     * Tab index the old gift panel (LiveGiftManager) gives its store (stock) page and grids: the
     * page after the five regular gift tabs.
     */
    public static int storeGiftTab = 5;
    public static final int ALIPAY_DEFAULT = 1;
}
