/*
 * Checks user name and password before login or registration, returning 200 when they pass or a
 * LoginErrorCode value otherwise. Checks run in order and the first failure decides: empty input
 * gives 4110, a user name outside 4 to 16 characters 4126, and a password out of range 4127.
 * Example: "abc" with "secret" fails on the name and returns 4126.
 */
package app.login2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

/**
 * 登录和注册时，号码和密码验证
 */
@SuppressLint("InlinedApi")
public class LoginInputValidator {
    //登录的时候：密码输入验证
    public static int validateLoginInput(String mUserName, String mPassword) {
        int errorCode = 200;

        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            errorCode = LoginErrorCode.ERROR_CODE_4110;
        } else if (mUserName.length() < 4 || mUserName.length() > 16) {
            errorCode = LoginErrorCode.ERROR_CODE_4126; ///4-16之间
        } else if (mPassword.length() < 4 || mPassword.length() > 20) {
            errorCode = LoginErrorCode.ERROR_CODE_4127; ///个数为4-20之间
        }

        return errorCode;
    }

    //注册时：密码验证
    public static int validateRegisterInput(String mUserName, String mPassword) {
        // Same order as the login check; only the password minimum differs, so a five-character
        // password passes login but returns 4127 here.
        int errorCode = 200;

        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            errorCode = LoginErrorCode.ERROR_CODE_4110;
        } else if (mUserName.length() < 4 || mUserName.length() > 16) {
            errorCode = LoginErrorCode.ERROR_CODE_4126; ///4-16之间
        } else if (mPassword.length() < 6 || mPassword.length() > 20) {
            errorCode = LoginErrorCode.ERROR_CODE_4127; ///个数为6-20之间
        }

        return errorCode;
    }

    ///  验证用户名是否符合规则，用户名不能以数字开头
    ///
    ///  @return 200 格式正确，否则为错误码
    public static int validateUsernameFormat(String mUserName, String mPassword) {
        int errorCode = 200;

        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            errorCode = LoginErrorCode.ERROR_CODE_4110;
        } else if (mUserName.length() < 4 || mUserName.length() > 16) {
            errorCode = LoginErrorCode.ERROR_CODE_4126; ///4-16之间
        } else if (mPassword.length() < 4 || mPassword.length() > 20) {
            errorCode = LoginErrorCode.ERROR_CODE_4127; ///个数为4-20之间
        } else {
            try {
                // parseInt succeeds only when the first character is a digit, which sets 4126; any
                // other character throws, the catch swallows it and 200 stays. Example: "9abc"
                // gives 4126, "a9bc" gives 200.
                Integer.parseInt(mUserName.substring(0, 1));
                errorCode = LoginErrorCode.ERROR_CODE_4126; ///首位是数字
            } catch (Exception e) {
            }
        }

        return errorCode;
    }
}
