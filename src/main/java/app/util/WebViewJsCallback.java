/*
 * A base class for WebView JavaScript callbacks. It adds empty default hooks that
 * HomeWebJsInterface forwards page calls to, and it overrides three WebJsBridge methods with
 * no-ops. Subclasses override only the events they handle, and because the class is abstract it
 * must be subclassed before use.
 */
package app.util;

import android.app.Activity;

public abstract class WebViewJsCallback extends WebJsBridge {

    public WebViewJsCallback(Activity context, String roomId, int mRoomType) {
        super(context, roomId, mRoomType);
    }

    /**
     * This and the next two overrides replace WebJsBridge's behaviour for upload, push and close
     * with nothing, unless a subclass overrides them again.
     */
    @Override
    public void getUploadImg(String url) {
        // noop
    }

    @Override
    public void pushWebview(String url) {
        // noop
    }

    @Override
    public void closeWebViewPage() {
        // noop
    }

    public void onUploadImage(String filePath) {
        // noop
    }

    public void onAlert(String msg) {
        // noop
    }

    public void onBackToHome() {
        // noop
    }

    public void onRealNameAuth() {
        // noop
    }

    public void onCheckUpdate(String version, String url) {
    }

    public void onClosePersonHelp() {
        // noop
    }

    public void onPushUnionRecruit() {
        // noop
    }

    public void onNavTitleChanged() {
        // noop
    }
}
