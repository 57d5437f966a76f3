/*
 * Exposes methods to page JavaScript through the WebView bridge and logs each call with
 * logJavascriptCall before forwarding it to a WebViewJsCallback. Some methods override
 * WebViewInterface entry points, and the rest add new ones such as image upload, going home,
 * real-name auth and update checks. WebView calls these methods on a background thread, not the UI
 * thread, so handlers that touch views must switch threads themselves. Some methods skip
 * forwarding when callback is null, while the others call it directly.
 */
package app.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

public class HomeWebJsInterface extends WebViewInterface {

    /**
     * This is the same object passed to super, and every forwarding method below reads it from
     * this field.
     */
    private WebViewJsCallback callback;

    public HomeWebJsInterface(Context context, HtmlUserInfo userInfo, WebViewJsCallback callback) {
        super(context, userInfo, callback);
        this.callback = callback;
    }

    @Override
    @JavascriptInterface
    public void jsAlertShow(String title) {
        logJavascriptCall("jsAlertShow", "text", title);
        callback.onAlert(title);
    }

    @Override
    @JavascriptInterface
    public void setNavTitle(String title) {
        logJavascriptCall("setNavTitle", "title", title);
        // The page's title is logged but not passed on, so the callback only learns that the title
        // changed.
        if (callback != null) {
            callback.onNavTitleChanged();
        }
    }

    @Override
    @JavascriptInterface
    public void closePage() {
        logJavascriptCall("closePage");
        callback.closeWebViewPage();
    }

    @JavascriptInterface
    public void pushToUnionRecruitVC() {
        logJavascriptCall("pushToUnionRecruitVC");
        if (callback != null) {
            callback.onPushUnionRecruit();
        }
    }

    @Override
    @JavascriptInterface
    public void getUploadImg(final String uid) {
        // The uid argument is logged under the key imgpath and passed unchanged as the callback's
        // url parameter.
        logJavascriptCall("getUploadImg", "imgpath", uid);
        callback.getUploadImg(uid);
    }

    @Override
    @JavascriptInterface
    public void pushWebview(String url) {
        logJavascriptCall("pushWebview", "jumpUrl", url);
        if (callback != null) {
            callback.pushWebview(url);
        }
    }

    @JavascriptInterface
    public void uploadImageFromClient(String filePath) {
        logJavascriptCall("uploadImageFromClient", "imgpath", filePath);
        callback.onUploadImage(filePath);
    }

    @JavascriptInterface
    public void backToHome() {
        logJavascriptCall("backToHome");
        if (callback != null) {
            callback.onBackToHome();
        }
    }

    @JavascriptInterface
    public void jumpRealNameAuthPage() {
        logJavascriptCall("jumpRealNameAuthPage");
        if (callback != null) {
            callback.onRealNameAuth();
        }
    }

    @JavascriptInterface
    public void checkUpdateApp(String version, String url) {
        // The version is logged under the key title, and both values are passed through to
        // onCheckUpdate unchanged.
        logJavascriptCall("checkUpdateApp", "title", version, "updateUrl", url);
        callback.onCheckUpdate(version, url);
    }

    @JavascriptInterface
    public void closePersonHelpH5() {
        logJavascriptCall("closePersonHelpH5");
        if (callback != null) {
            callback.onClosePersonHelp();
        }
    }
}
