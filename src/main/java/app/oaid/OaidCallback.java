package app.oaid;

/**
 * Passed to MiitHelper.init; false is also reported when an OAID is already stored.
 */
public interface OaidCallback {
    /**
     * @param isSuccess true获取oaid成功，false失败 或 手机不支持，可能没走oaid获取
     */
    void onResult(boolean isSuccess);
}
