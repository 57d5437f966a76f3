// Stand-in for Shumei's slider captcha view (com.ishumei.smcaptcha, vendor-only). The real view
// loads the puzzle from Shumei's service and reports the user's result; that service is not
// reachable here, so after initWithOption the view reports a network error through the listener
// and never a pass.
package com.ishumei.smcaptcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SmCaptchaWebView extends WebView {

    public static final int SMCAPTCHA_SUCCESS = 0;
    public static final int SMCAPTCHA_SDK_OPTION_EMPTY = 1001;
    public static final int SMCAPTCHA_WV_NETWORK_ERROR = 1002;

    public interface ResultListener {
        void onReady();

        void onSuccess(CharSequence rid, boolean pass);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getOrganization() {
            return organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public SmCaptchaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns SMCAPTCHA_SUCCESS when the option is usable; the outcome then arrives through the
     * listener: here always onError(SMCAPTCHA_WV_NETWORK_ERROR), posted to the main thread.
     */
    public int initWithOption(SmOption option, final ResultListener listener) {
        if (option == null || option.getOrganization() == null || option.getOrganization().isEmpty()) {
            return SMCAPTCHA_SDK_OPTION_EMPTY;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(SMCAPTCHA_WV_NETWORK_ERROR));
        }
        return SMCAPTCHA_SUCCESS;
    }
}
