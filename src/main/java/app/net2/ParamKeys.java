/*
 * Collects the string keys used for request parameters. Top-level keys are shared by the common
 * params, and nested interfaces group the keys for gift, login, rank and user-info requests.
 */
package app.net2;

public interface ParamKeys {
    /**
     * Read by NetworkUtils when building common params and their ncode.
     */
    String TOKEN_KEY = "token";
    String IMEI_KEY = "imei";
    String REQTIME_KEY = "reqtime";
    String OS_KEY = "os";
    String CHANNEL_KEY = "channel";
    String SUBCHANNEL_KEY = "subchannel";
    String NCODE_KEY = "ncode";
    String CID_KEY = "cid";
    String UID_KEY = "uid";

    /**
     * GiftParamKeys.RID and RankParamKeys.RID share the value "rid", so both name the same
     * parameter.
     */
    public interface GiftParamKeys {
        String RID = "rid";
        String GID = "gid";
        String COUNT = "count";
        String SOURCE = "source";
        String DST_UID = "dstuid";
        String THD_UID = "thduid";
        String IS_STOCK = "isstock";
    }

    public interface LoginParamKeys {
        String PASSWORD = "password";
        String ACCOUNT_NAME = "accountname";
        String EN_PASSWORD = "enpassword";
        String OLD_EN_PASSWORD = "oldenpassword";
    }

    public interface RankParamKeys {
        String RID = "rid";
        String TIME = "time";
        String DAY = "day";
    }

    public interface UserInfoParamKeys {
        String NICKNAME = "nickname";
        String HEAD_IMAGE = "headimage";
        String OPEN_ID = "openid";
        String ACCESS_TOKEN ="accesstoken";
        String UNION_ID = "unionid";
        String SOURCE = "source";
        String SIGN = "sign";
        String MOBILE="mobile";
        String MDK="mdk";
        String ICODE="icode";
        String CODE="code";
    }
}
