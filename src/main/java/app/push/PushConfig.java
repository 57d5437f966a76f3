/*
 * Keeps constants for offline push: business channel IDs paired with their per-channel app IDs,
 * keys and secrets, plus a certificate string and a few extra channel IDs. Only channels 1 to 5
 * have getters. ThirdPushTokenManager uses these getters to choose the channel that matches the
 * device's push type.
 */
package app.push;

public class PushConfig {
    // 离线推送业务 ID 及对应的厂商参数
    public static final long CHANNEL_ID_1 = 10034L;
    public static final String APP_ID_1 = "YOUR_APP_ID_1";


    public static final long CHANNEL_ID_2 = 10033L;
    public static final String APP_ID_2 = "YOUR_APP_ID_2";
    public static final String APP_KEY_2 = "YOUR_APP_KEY_2";

    public static final long CHANNEL_ID_3 = 10032L;
    public static final String APP_ID_3 = "YOUR_APP_ID_3";
    public static final String APP_KEY_3 = "YOUR_APP_KEY_3";

    public static final long CHANNEL_ID_4 = 10031L;
    public static final String APP_ID_4 = "YOUR_APP_ID_4";
    public static final String APP_KEY_4 = "YOUR_APP_KEY_4";

    public static final long CHANNEL_ID_5 = 10030L;
    public static final String APP_KEY_5 = "";
    public static final String APP_SECRET_5 = "YOUR_APP_SECRET_5";

    public static final String APP_SECRET_ALT = "YOUR_APP_SECRET_ALT";

    // 数美 SDK 相关配置
    public static String APP_SECRET = "YOUR_ORGANIZATION";
    /**
     * Unlike the constants around them, this field, APP_SECRET and CERT_DATA are not final, so any
     * code can reassign them at runtime and readers see the last value written.
     */
    public static String SHUMEI_FLAG_KEY = "smsdkshumeiorganizationflag";

    // 证书数据（Base64）
    public static String CERT_DATA = "MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT";


    /**
     * Channels 6 to 9 and APP_ID_6 have no getters here, and the token upload switch in
     * ThirdPushTokenManager never selects them.
     */
    public static final long CHANNEL_ID_6 = 10706;
    public static final long APP_ID_6 = 17322;

    public static final long CHANNEL_ID_7 = 10705;

    public static final long CHANNEL_ID_8 = 10704;

    public static final long CHANNEL_ID_9 = 10703;

    /**
     * Each getter returns its constant unchanged. The numbering does not follow the device types
     * that pick them: in ThirdPushTokenManager type 2001 maps to channel 1, 2000 to channel 2,
     * 2004 to channel 5 and 2005 to channel 4.
     */
    public static long getChannelId1() {
        return CHANNEL_ID_1;
    }

    public static long getChannelId3() {
        return CHANNEL_ID_3;
    }

    public static long getChannelId5() {
        return CHANNEL_ID_5;
    }

    public static long getChannelId4() {
        return CHANNEL_ID_4;
    }

    public static long getChannelId2() {
        return CHANNEL_ID_2;
    }

}
