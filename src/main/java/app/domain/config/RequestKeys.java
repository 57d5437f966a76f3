/*
 * String constants naming request parameters. The top-level keys cover common fields, including
 * those fillCommonParams writes, and the nested interfaces group keys by feature.
 */
package app.domain.config;

public interface RequestKeys {

    String TOKEN = "token";
    String IMEI = "imei";
    String REQTIME = "reqtime";
    String OS = "os";
    String CHANNEL = "channel";
    String SUBCHANNEL = "subchannel";
    String CID = "cid";
    String NCODE = "ncode";
    String UID = "uid";

    interface ItemKeys {
        String RID = "rid";
        String GID = "gid";
        String COUNT = "count";
        String DSTUID = "dstuid";
        String ISSTOCK = "isstock";
        String SOURCE = "source";
        String THDUID = "thduid";
    }

    /**
     * RID has the same value "rid" as in ItemKeys, and SOURCE appears in both ItemKeys and
     * UserKeys, so one parameter name serves several groups.
     */
    interface TaskKeys {
        String RID = "rid";
        String DAY = "day";
        String TIME = "time";
    }

    interface UserKeys {
        String NICKNAME = "nickname";
        String HEADIMAGE = "headimage";
        String OPENID = "openid";
        String SOURCE = "source";
        String UNIONID = "unionid";
        String ACCESSTOKEN = "accesstoken";
        String SIGN = "sign";
        String MOBILE = "mobile";
        String MDK = "mdk";
        String CODE = "code";
        String ICODE = "icode";
    }

    interface AccountKeys {
        String PASSWORD = "password";
        String ACCOUNTNAME = "accountname";
        String ENPASSWORD = "enpassword";
        String OLDENPASSWORD = "oldenpassword";
    }
}
