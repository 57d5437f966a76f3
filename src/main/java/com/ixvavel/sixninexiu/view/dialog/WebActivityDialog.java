package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.databinding.DialogWebActivityBinding;

/**
 * An activity's H5 page over the live room or a screen: a web view in the lower part of the screen
 * (the right half in landscape), its height from the activity's webViewHeight or 70% of the screen,
 * with the activity's title bar when it asks for one. Made and shown by {@link #create}.
 */
public class WebActivityDialog extends BaseDialog {

    private final ActivityInformation info;
    private final BaseRoomInfo roomInfo;
    private final String roomId;
    private final boolean isLandscape;
    private final boolean sendCloseEvent;
    private boolean userMiaoRepertoryIsShowing;
    private DialogWebActivityBinding binding;
    private WebView webView;

    public WebActivityDialog(Context context, ActivityInformation info, BaseRoomInfo roomInfo, String roomId,
                             boolean isLandscape, boolean sendCloseEvent) {
        super(context);
        this.info = info;
        this.roomInfo = roomInfo;
        this.roomId = roomId;
        this.isLandscape = isLandscape;
        this.sendCloseEvent = sendCloseEvent;
    }

    /** The page at {@code url} with no title bar, over the whole width; shown by {@link #show()}. */
    public WebActivityDialog(Context context, String url) {
        this(context, pageInfo(url), null, "", false, false);
    }

    private static ActivityInformation pageInfo(String url) {
        ActivityInformation info = new ActivityInformation();
        info.setPosterurl(url);
        return info;
    }

    /** Shows {@code url} with no title bar. */
    public static WebActivityDialog create(Context context, String url) {
        ActivityInformation info = new ActivityInformation();
        info.setPosterurl(url);
        return create(context, info, null, "", false, false);
    }

    public static WebActivityDialog create(Context context, ActivityInformation info, BaseRoomInfo roomInfo,
                                           String roomId, boolean isLandscape) {
        return create(context, info, roomInfo, roomId, isLandscape, false);
    }

    /**
     * Shows the activity's page; returns null, showing nothing, when the context is a finishing
     * activity or the activity has no page address.
     */
    public static WebActivityDialog create(Context context, ActivityInformation info, BaseRoomInfo roomInfo,
                                           String roomId, boolean isLandscape, boolean sendCloseEvent) {
        if (context == null || info == null || TextUtils.isEmpty(info.getPosterurl())) {
            return null;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        WebActivityDialog dialog = new WebActivityDialog(context, info, roomInfo, roomId, isLandscape, sendCloseEvent);
        dialog.show();
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_web_activity;
    }

    @Override
    public boolean widthIsMathParent() {
        return !isLandscape;
    }

    @Override
    public float setDialogWith() {
        return isLandscape ? 0.5f : 1f;
    }

    @Override
    public boolean isBottom() {
        return !isLandscape;
    }

    @Override
    public void getWindows(Window window) {
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isLandscape) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
        } else {
            int height = info.getWebViewHeight();
            lp.height = height > 0 && height <= metrics.heightPixels ? height : (int) (metrics.heightPixels * 0.7f);
        }
        window.setAttributes(lp);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas() {
        super.initDatas();
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = DialogWebActivityBinding.bind(root);

        binding.rlTitlebar.setVisibility(info.isShowTitle() ? View.VISIBLE : View.GONE);
        binding.title.setText(info.getActivity_name());
        binding.leftBtn.setOnClickListener(v -> dismiss());
        binding.ivShareButton.setVisibility(View.GONE);

        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.pbLoading.setVisibility(View.GONE);
            }
        });
        binding.rlWeb.addView(webView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(info.getPosterurl());
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        // Back goes back in the page first, and closes the dialog only on its first page.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP
                && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    /** The user bound a phone meanwhile: the page is loaded again so it sees the new state. */
    public void bindPhoneUpdate() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Marks the page as opened from the cat repertory dialog. */
    public void setUserMiaoRepertoryIsShowing(boolean showing) {
        this.userMiaoRepertoryIsShowing = showing;
    }






    @Override
    public void onDismiss(DialogInterface dialog) {
        if (webView != null) {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDismiss(dialog);
    }
}
