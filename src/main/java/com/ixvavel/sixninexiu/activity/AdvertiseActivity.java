/*
 * Shows a web page in a WebView under a configurable title bar and connects that page to native
 * screens, uploads, sharing and payments. setContentView reads launch values either from a nested
 * "bundle" extra or from flat intent extras, then rewrites the URL. It can jump straight into a
 * live room instead of loading the page, and it marks a tapped activity notification as read
 * before building the title bar and the WebView. The page calls native code through the "myFun"
 * JavaScript interface. Native code answers by loading javascript: calls such as upLoadImgResult,
 * upLoadVideoCompleted, paySuccess and insertSchedule. Picker, camera and crop results all come
 * back through onActivityResult, and mHandler carries upload replies back onto the main thread.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.ScheduleData;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.SvgUpdateModel;
import com.ixvavel.sixninexiu.bean.UploadVideo;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.manager.UpLoadVideoManager;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.ExcitationVideoDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import com.tencent.qgame.animplayer.AnimView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import app.core.AppGlobals;
import app.agora.FloatWindowHost;
import n.f0.a.adapter.VipNameAdapter;
import app.db.NotificationDbHelper;
import app.event.EventManager;
import app.banner.AppInitializer;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppUtils;
import app.topic.api.CallManager;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.DeviceInfoHelper;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.GsonUtils;
import app.util.ImageHelper;
import app.util.Logger;
import app.util.ShareHelper;
import app.util.SoftKeyboardResizer;
import app.util.SvgSafeExecutor;
import app.util.ToastUtil2;
import app.util.ToastUtils2;
import app.util.ViewUtils2;
import app.util.WebJsBridge;
import app.live.callback.LiveCallbacks;
import app.live.callback.PermissionHelper;
import app.live.callback.ServerApi;
import app.live.callback.RouterServiceLocator;
import com.gyf.immersionbar.ImmersionBar;
import lib.photopicker.core.PictureSelector;
import app.util.StatusBarUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动页面显示activity
 */
@SuppressLint("NewApi")
public class AdvertiseActivity extends BaseActivity {

    /**
     * Request code shared by all three openFileChooser overloads and onShowFileChooser.
     * handlerChoseMedia only passes a picked file to the page when the result carries this code.
     */
    private static final int FCR = 98;
    /**
     * Message 'what' that mHandler treats as a request to dismiss the ad provider.
     */
    private final static int PLAYADVIDEO = 5;

    /**
     * Request code for the video picker started by startPhotoAlbum; its result is turned into
     * UploadVideo JSON for the page's upLoadVideo function.
     */
    private static final int REQUEST_CODE_VIDEO = 1013;
    // 视频第三方上传成功
    private static final int REQUEST_CODE_VIDEO_UPLOAD_SUCCESS = 1014;
    // 视频第三方上传打开本地相册图库
    private static final int REQUEST_CODE_VIDEO_OPEN_PHOTOS = 1015;
    /**
     * Inflated from the layout in setContentView and stays null if the activity finishes before
     * that point. onDestroy and onStop reach it only inside try blocks.
     */
    private WebView webView;
    /**
     * Alternative title taken from the launch extras. It wins over title when choosing the
     * task-page behaviour and the download name, but title wins for the text shown in the title
     * bar.
     */
    public String advertiseMentTitle;
    /**
     * Starts as the launch URL and is then rewritten: resolved through DomainConfigManager, given
     * an isInitSuccess parameter and sometimes a from parameter. The page can later replace it
     * through getUrl or shareMessage, and the default share uses whatever value it holds then.
     */
    private String url;
    private String title;
    private String desc;
    /**
     * Color resource id, or -1 when absent. Values above zero switch the status bar and title bar
     * to that color and the back arrow to its white variant; otherwise the status bar is set dark.
     */
    private int titleBgColor;
    /**
     * When true, back presses ask the page to run honorMedalMethos() instead of navigating the
     * WebView history or closing.
     */
    private boolean isBackToWeb;
    private boolean isNeedShowBack;

    private RelativeLayout rl_titlebar;                  // 标题布局
    private ImageView leftBtn;
    private ImageView iv_share_button;
    private ImageView ivRightTopButton;
    private TextView tvRightTopButton;
    private ProgressBar mProgressBar;

    public TextView titleTextView;
    /**
     * Read only from the nested bundle. When true and the page has no history left, back opens the
     * login screen or the main tab screen before finishing.
     */
    private boolean isloginIn;
    private Dialog loadingDialog;
    /**
     * First digit of a room-style URL match; it becomes the room status handed to
     * AppUtils.openRoom.
     */
    private String isPlay = "0";
    /**
     * Callback used by the legacy openFileChooser overloads; handlerChoseMedia answers it once and
     * then clears it.
     */
    private ValueCallback<Uri> mUM;
    /**
     * Callback from onShowFileChooser. handlerChoseMedia must always answer it, even with null,
     * and then clears it so the next chooser request can be stored.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * REQUEST_PHOTO, REQUEST_CAMERA and REQUEST_PICKED are the gallery, camera and crop steps of
     * the image upload flow. onActivityResult compares them against the request code masked to its
     * low 16 bits.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PICKED = 3;
    /**
     * MediaStore row created by takePhoto for the camera to write into. It is used when the camera
     * result carries no data URI.
     */
    private Uri photoUri;
    /**
     * Crop output location, fixed once in setContentView as a millisecond-timestamped .jpg in the
     * dynamic directory. Every crop in this activity writes to and uploads from this same file.
     */
    private Uri uploadUri;
    /**
     * Upload endpoint supplied by the page through getUploadImg. uploadImageMakePostURLNew adds
     * the signing parameters before each upload, and a crop result is ignored with a toast while
     * it is empty.
     */
    private String imgPath;
    /**
     * "file:" URI of the temporary camera file made by onShowFileChooser. It is returned to the
     * page when the chooser result has no intent, as after a camera capture that reports through
     * its output file.
     */
    private String mCM;

    /**
     * Set false before launching external choosers or sharing, and set back to true on every
     * activity result.
     */
    private boolean webViewPause = true;
    /**
     * Hides the share button. startAdvertise passes it on so pages opened from this one keep the
     * same setting.
     */
    private boolean isNoShowRight = false;
    /**
     * When true, a fixed set of app schemes is handed to outside apps and this page closes; see
     * shouldOverrideUrlLoading.
     */
    private boolean isThirdBlue = false;
    private WebViewInterface webViewInterface;
    /**
     * User info exposed to the page through WebViewInterface. It is rebuilt on login success and
     * must then be pushed into webViewInterface again.
     */
    private HtmlUserInfo info = null;
    /**
     * May be null. Its isShowing() result is sent to the page as isInitSuccess, and it is bound to
     * the WebView to play reward ads.
     */
    private FloatWindowHost ttadProvider;
    /**
     * Share parameters the page supplied through getShareParams. The share button uses them unless
     * the value is empty or the literal "undefined".
     */
    private String shareJson = "";
    /**
     * Cleared by the page through setBackRootPage. Once false, both back paths finish the activity
     * instead of walking the WebView history.
     */
    private boolean isCanBack = true;
    /**
     * Value 1 turns the share button into a tinted help icon that calls the page's
     * honorMedalRule().
     */
    private int rightType;
    /**
     * Drives initActivityView; while null, that method does nothing.
     */
    private DownloadSource downloadSource;

    /**
     * mAnimView and mSvgaImageView hold the animation view created by initActivityView for source
     * type 2 and type 1 respectively.
     */
    private AnimView mAnimView;
    private SVGAImageView mSvgaImageView;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    String result = (String) msg.obj;
                    try {
                        // A null body skips parsing; only the dialog dismissal below still runs.
                        if (result != null) {
                            JSONObject json = new JSONObject(result);
                            // Any code other than 200 reports failure with the code and message.
                            // getString throws when "message" is absent, and the catch then
                            // handles it as a parse failure.
                            if (json.optInt("code") == 200) {
                                String img = json.optString("imgurl");
                                ImageLoadBase imageLoadBase = new ImageLoadBase(200, img);
                                String josn = GsonUtils.toJson3(imageLoadBase);
                                ToastUtil2.showToast(AppGlobals.appContext, "照片上传成功!");
                                webView.loadUrl("javascript:upLoadImgResult('" + josn.toString() + "')");
                            } else {
                                ToastUtil2.showToast(AppGlobals.appContext, "头像上传失败" + "    code = " + json.optInt("code") + " message = " + json.getString("message"));
                                uploadExseption();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadExseption();
                    }
                    // Reached after success, a non-200 code and a JSON error alike, because the
                    // catch does not return; this keeps the upload progress dialog from staying
                    // open.
                    dismissProgressDialog();
                    break;
                case 1001:
                case 1002:
                    //上传失败
                    ToastUtil2.showToast(AppGlobals.appContext, "网络异常，请重试");
                    dismissProgressDialog();
                    uploadExseption();
                    break;

                case PLAYADVIDEO:
                    // The provider is absent when RouterServiceLocator returned null.
                    if (ttadProvider != null) {
                        ttadProvider.dismiss();
                    }
                    break;
                case -1000:
                    // 刷新上传视频状态
                    webView.loadUrl("javascript:upLoadVideoCompleted('1')");
                    break;
                // A failed video upload is reported to the page as '0'.
                case -1001:
                    webView.loadUrl("javascript:upLoadVideoCompleted('0')");
                    break;
            }
        }
    };
    private PictureSelectorDialog pictureSelectorDialog;
    private boolean hiddenStatusBar = false;

    /**
     * Returns true when some installed activity handles an ACTION_VIEW for the alipays scheme.
     * shouldOverrideUrlLoading uses it to decide between launching that intent and showing a
     * toast.
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    public void setContentView() {
        // The window feature must be requested before the layout is set. A failure is ignored so
        // the page still opens, just with a window title.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignore) {
        }
        setContentView(R.layout.ns_advertise_detail);
        // Without extras there is no URL to show, so the activity closes before any view or field
        // is initialised.
        if (getIntent() == null || getIntent().getExtras() == null) {
            this.finish();
            return;
        }
        // Two launch forms are supported: a nested "bundle" extra, used for push and notification
        // opens, and flat extras, used by the static start helpers.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");

        webView = (WebView) this.findViewById(R.id.ns_advertise_webview);
        mProgressBar = (ProgressBar) this.findViewById(R.id.web_progressbar);
        rl_titlebar = (RelativeLayout) findViewById(R.id.ns_toolbar_new);
        leftBtn = (ImageView) findViewById(R.id.ns_advertise_back_iv);
        boolean isPush = false;
        String sn = "";
        int notificationtype;
        // The bundle form does not read desc, thirdBlue or isScree and never calls
        // settingTitileBar, so the title bar stays visible. noShare and rightType are still read
        // from the flat extras.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            titleBgColor = bundle.getInt("titleBgColor", -1);
            isBackToWeb = bundle.getBoolean("isBackToWeb", false);
            notificationtype = bundle.getInt("notificationtype");
            advertiseMentTitle = bundle.getString("advertiseMentTitle");
            isNoShowRight = getIntent().getBooleanExtra("noShare", false);
            rightType = getIntent().getIntExtra("rightType", 0);
            isloginIn = bundle.getBoolean("isLoginIn");
            isPush = bundle.getBoolean("isPush");
            // For a push open, the serial "sn" is reported and Analytics handles the notification
            // bundle before the page loads.
            if (isPush) {
                sn = bundle.getString("sn");
                Analytics.getInstance().reportPush(1, sn);
                Analytics.getInstance().handleNotification(this, bundle, 90721);
            }

        } else {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            desc = getIntent().getStringExtra("desc");
            titleBgColor = getIntent().getIntExtra("titleBgColor", -1);
            isBackToWeb = getIntent().getBooleanExtra("isBackToWeb", false);
            isThirdBlue = getIntent().getBooleanExtra("thirdBlue", false);
            advertiseMentTitle = getIntent().getStringExtra("advertiseMentTitle");
            isNoShowRight = getIntent().getBooleanExtra("noShare", false);
            rightType = getIntent().getIntExtra("rightType", 0);
            notificationtype = getIntent().getIntExtra("notificationtype", -1);
            String isScree = getIntent().getStringExtra("isScree");
            boolean isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
            // && binds tighter than ||, so the bar hides when isScree parses as true,
            // case-insensitively, or when isFullScreen is set. Example: isScree "TRUE" hides it,
            // while "yes" keeps it visible unless isFullScreen is true.
            settingTitileBar(!TextUtils.isEmpty(isScree) && Boolean.parseBoolean(isScree) || isFullScreen);
            // The global AppUtils.isBusy flag is set only for the "我的账单" title and is cleared on
            // every other flat-extras open.
            if (TextUtils.equals("我的账单", title)) {
                AppUtils.isBusy = true;
            } else {
                AppUtils.isBusy = false;
            }
            Logger.logVerbose("打印是否隐藏" + isScree);

        }
        // Runs before the empty-URL check because the HtmlUserInfo only needs title.
        // webViewInterface is later built from this info.
        initHtmlInfo();
        if (TextUtils.isEmpty(url)) {
            this.finish();
            return;
        }
        // roomUrl keeps the resolved URL before any query parameter is appended, so the room
        // pattern below can still match its end.
        url = DomainConfigManager.Companion.getInstance().resolveMainUrl(url);
        String roomUrl = url;
        // advertiseMentTitle is used whenever it is non-null, even if empty; title is the
        // fallback.
        String title_work = advertiseMentTitle == null ? title : advertiseMentTitle;

        // Task pages preload the pass_check.svga resource through BigResourcesDownManage before
        // the page asks for it.
        if (title_work != null && (title_work.equals("每日任务") || title_work.equals("任务中心"))) {
            //下载闯关用到的svg动画资源
            BigResourcesDownManage.getInstance().downloadActiveSvga("pass_check.svga");
        }
        // The ad state is passed to the page as a query parameter. Example: "/act/p" becomes
        // "/act/p?isInitSuccess=false", while "/act/p?a=1" becomes "/act/p?a=1&isInitSuccess=true"
        // when the provider reports it is showing.
        ttadProvider = RouterServiceLocator.INSTANCE.getTtAdProvider(this);
        if (ttadProvider != null) {
            ttadProvider.attachTo(this);
            boolean initSuccess = ttadProvider.isShowing();
            if (url.contains("?")) {
                url += "&isInitSuccess=" + initSuccess;
            } else {
                url += "?isInitSuccess=" + initSuccess;
            }
        } else {
            if (url.contains("?")) {
                url += "&isInitSuccess=false";
            } else {
                url += "?isInitSuccess=false";
            }
        }
        // Runs before the room check, so the title bar is set up even when the activity closes
        // right away to open a room.
        initTitleBar();

        if (!TextUtils.isEmpty(url)) {
            // Matches two digits, a slash and digits at the very end of the URL. Example:
            // ".../12/34567" gives "12/34567", so isPlay "1", roomType "2" and rid "34567". The
            // room opens and this activity closes without loading the page. find() can also match
            // inside a longer number, so "123/45" yields "23/45".
            Pattern pattern = Pattern.compile("[0-9]{2}/[0-9]+$");
            Matcher matcher = pattern.matcher(roomUrl);
            if (matcher.find()) {
                String ss = matcher.group();
                if (ss.length() > 2) {
                    String roomType = ss.substring(1, 2);
                    isPlay = ss.substring(0, 1);
                    String rid = ss.substring(ss.lastIndexOf("/") + 1);
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(rid);
                    anchorInfo.setRoomType(Integer.parseInt(roomType));
                    anchorInfo.setStatus(Integer.parseInt(isPlay));
                    AppUtils.openRoom(this, anchorInfo);
                    AppUtils.closeActivityWithAnimation(this);
                    return;
                }
            }
        }
        // Type 1 marks an activity notification. The serialized notification is expected in
        // whichever extras form was used.
        if (1 == notificationtype) {
            ActivityNotification notification;
            if (bundle != null) {
                notification = (ActivityNotification) bundle.getSerializable("notification");
            } else {
                notification = (ActivityNotification) getIntent().getSerializableExtra("notification");
            }
            // Only a notification whose clicked string is "false" is processed. In-memory copies
            // equal to it are marked clicked, the unread count is decreased and system
            // notification id 1 is cancelled, but only when the shared list exists. With a
            // logged-in user the clicked state is stored and the row deleted, and the message
            // center is told to refresh.
            if (notification.getClicked().equals("false")) {//没点击过
                List<ActivityNotification> activityNotifications = ZalvoTiaApplication.activityNotifications;
                if (activityNotifications != null) {
                    for (ActivityNotification notification1 : activityNotifications) {
                        if (notification1.equals(notification)) {
                            notification1.setClicked("true");
                        }
                    }
                    ZalvoTiaApplication.activityNotifyCount--;
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                }
                if (AppGlobals.currentUser != null) {
                    notification.setClicked("true");
                    NotificationDbHelper.getInstance(this).markActivityClicked(notification);
                    NotificationDbHelper.getInstance(this).deleteActivityNotification(notification);
                }
                EventManager.getInstance().sendActionWithType("action_refersh_message_center", 1048581, null);
            }
        }

        // Always appended with "&" because isInitSuccess has already added a query to the URL.
        if (TextUtils.equals(title_work, "我的任务") || TextUtils.equals(title_work, "每日任务") || TextUtils.equals(title_work, "任务中心")) {
            url += "&from=" + DeviceInfoHelper.getInstance().deviceInfo.getDeviceId();
        }
        EventManager.getInstance().sendActionWithBundle("action_common_in_advert", null);
        initWebView();
        // Builds the crop output path once per activity from the dynamic directory and the current
        // milliseconds.
        File file = AppUtils.getDynamicDir(this);
        uploadUri = Uri.parse("file://" + new File(file, System.currentTimeMillis() + ".jpg").toString()); // 生成裁切后的照片路径
        SoftKeyboardResizer.assistActivity(this);
    }

    /**
     * Replaces info with fresh user data and sets the game name only when title is non-null.
     * Callers that already handed info to webViewInterface must push the new object in themselves,
     * as onReceive does.
     */
    private void initHtmlInfo() {
        info = AppUtils.buildHtmlUserInfoWithoutContext("");
        if (title != null) {
            info.setGameName(title);
        }
    }

    /**
     * Type 1 plays an SVGA file named by url plus name, with image and text placeholders, and
     * removes the view when playback completes. Type 2 binds a resource fetcher to an AnimView and
     * plays the video into the same new FrameLayout. Other types do nothing.
     */
    private void initActivityView() {
        if (downloadSource != null) {
            FrameLayout view = new FrameLayout(this);
            List<SvgUpdateModel> img_placeholder = downloadSource.getImg_placeholder();
            if (downloadSource.getType() == 1) {
                mSvgaImageView = PlaySvgHelper.INSTANCE.createSvgView(this, view, () -> null);
                String path = downloadSource.getUrl() + downloadSource.getName();
                SvgUtil.INSTANCE.playSvgByName(path, img_placeholder, downloadSource.getText_placeholder(), (entity, dynamicItem) -> {
                    // The load callback may run off the UI thread, so the view is re-checked after
                    // posting with runOnUiThread before it is given the entity and started.
                    if (entity != null && mSvgaImageView != null) {
                        runOnUiThread(() -> {
                            if (mSvgaImageView != null) {
                                mSvgaImageView.setVideoItem(entity, dynamicItem);
                                mSvgaImageView.startAnimation();
                            }
                        });
                    }
                    return null;
                }, () -> {
                    if (mSvgaImageView != null) {
                        doCompletedAction(view, mSvgaImageView);
                    }
                    return null;
                });
            } else if (downloadSource.getType() == 2) {
                PlaySvgHelper helper = PlaySvgHelper.INSTANCE;
                helper.bindResourceFetcher(this, mAnimView = helper.createAnimView(this, view, () -> null), img_placeholder);
                helper.playVideo(downloadSource.getUrl(), downloadSource.getName(), mAnimView, view);
            }
        }
    }

    /**
     * Posts the removal to the UI thread so animation completion callbacks can call it from any
     * thread.
     */
    private void doCompletedAction(ViewGroup view, View needRemoveView) {
        runOnUiThread(() -> view.removeView(needRemoveView));
    }

    /**
     * 是否隐藏标题布局
     */
    private void settingTitileBar(Boolean isNotitle) {
        // Called only on the flat-extras path; a true argument removes the title bar from layout
        // entirely.
        if (isNotitle)
            rl_titlebar.setVisibility(View.GONE);
        else
            rl_titlebar.setVisibility(View.VISIBLE);
    }


    /**
     * Sets up the status bar, the title text, the back and share buttons and their click handling.
     * The title is chosen as title, else advertiseMentTitle, else the app name. Both right-top
     * buttons start hidden until the page calls setNavRightButtonItem.
     */
    private void initTitleBar() {

        StatusBarUtil.setTitleBarPadding(this, 0, rl_titlebar);
        if (titleBgColor > 0) {
            StatusBarUtil.setTransparentStatusBar(this);
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, titleBgColor));
        } else {
            StatusBarUtil.setDarkStatusBar(this);
        }
        titleTextView = (TextView) findViewById(com.therouter.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
            titleTextView.setText(advertiseMentTitle);
        } else {
            titleTextView.setText(R.string.app_name);
        }
        iv_share_button = (ImageView) findViewById(R.id.iv_share_button);
        if (isNoShowRight) {
            iv_share_button.setVisibility(View.GONE);
        } else {
            iv_share_button.setVisibility(View.VISIBLE);
        }
        ivRightTopButton = findViewById(R.id.ivRightTopButton);
        ivRightTopButton.setVisibility(View.GONE);
        tvRightTopButton = findViewById(R.id.tvRightTopButton);
        tvRightTopButton.setVisibility(View.GONE);
        if (titleBgColor > 0) {
            leftBtn.setImageResource(R.drawable.tab_back_second_white);
            rl_titlebar.setBackgroundColor(ContextCompat.getColor(this, titleBgColor));
            titleTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // Type 1 replaces the share icon with a gray help icon tinted with anchor_time; the click
        // handler below then calls honorMedalRule.
        if (rightType == 1) {
            Drawable imageDrawable = ContextCompat.getDrawable(this, R.drawable.icon_helper_gray);
            if (imageDrawable != null) {
                imageDrawable.setTint(ContextCompat.getColor(this, R.color.anchor_time));
                iv_share_button.setImageDrawable(imageDrawable);
            }

        }

        ViewFitterUtilKt.setViewVisibility(leftBtn, true);
        // hiddenBack and hiddenStatusBar are only set by the five-argument
        // startFullScreenActivity.
        boolean hiddenBack = getIntent().getBooleanExtra("hiddenBack", false);
        hiddenStatusBar = getIntent().getBooleanExtra("hiddenStatusBar", false);

        if (hiddenBack) {
            ViewUtils2.setGone(leftBtn);
        }
        if (hiddenStatusBar) {
            ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();

        }
        // The toolbar back arrow mirrors onBackPressed but never routes to login or the main
        // screen. In isBackToWeb mode it also shows the share button again, which the help action
        // hides; if calling the page throws, the activity closes.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanBack) {
                    if (isBackToWeb) {
                        if (webView != null) {
                            try {
                                webView.loadUrl("javascript:honorMedalMethos()");
                                iv_share_button.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                finish();
                            }

                        } else {
                            finish();
                        }
                    } else {
                        if (webView != null && webView.canGoBack())
                            webView.goBack();
                        else
                            finish();
                    }
                } else {
                    finish();
                }

            }
        });

        // Priority order: a help-page call when rightType is 1, then the page-supplied shareJson,
        // then a default share built from title, the current url and desc.
        iv_share_button.setOnClickListener(view -> {
            if (rightType == 1) {
                if (webView != null) {
                    try {
                        webView.loadUrl("javascript:honorMedalRule()");
                        iv_share_button.setVisibility(View.INVISIBLE);
                    } catch (Exception ignore) {
                    }
                }
            } else if (!TextUtils.isEmpty(shareJson) && !TextUtils.equals(shareJson, "undefined")) {
                shareAdvertise(shareJson);
            } else {
                Analytics.onEventGlobal("95000");

                ShareAdvertise ShareAdvertise = new ShareAdvertise();
                if (TextUtils.isEmpty(title)) {
                    // This assignment is permanent, so setNavTitle's fallback will later show this
                    // default title too.
                    title = getString(R.string.app_activity);
                }
                ShareAdvertise.setShareTitle(title);
                ShareAdvertise.setShareUrl(url);
                ShareAdvertise.setShareContent(desc);

                ShareHelper.showAdvertiseShareDialog(AdvertiseActivity.this, ShareAdvertise);
            }

        });
    }

    /**
     * Opens the URL only when some activity can handle it; otherwise nothing happens and the page
     * stays. NEW_TASK is added only when this activity stays open, and isFinish closes this page
     * after a successful launch.
     */
    private void openBrowser(String url, boolean isFinish) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!isFinish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            if (isFinish) {
                finish();
            }
        }
    }

    /**
     * Enables JavaScript, DOM storage, file access, wide viewport and mixed content. It installs
     * the URL, chrome, key and download handlers, registers the "myFun" bridge and finally loads
     * url unless it is blocked.
     */
    public void initWebView() {
        WebSettings wsd = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 3) {
            wsd.setAllowFileAccess(true);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//WebView控件的滚动条的显示模式
        wsd.setJavaScriptEnabled(true);// 设置web页面支持js代码
        wsd.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JS打开新窗口,默认为false
        wsd.setDefaultTextEncodingName("UTF-8");//设置编码格式

        wsd.setUseWideViewPort(true);//设置webview推荐使用的窗口,使html界面自适应屏幕
        wsd.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        wsd.setDomStorageEnabled(true);

        // Hardware layers are used from KitKat on and software layers on API 11 to 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wsd.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //判断4.4以上
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //判断3.0以上 4.4以下
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Overrides only the legacy onReceivedError, which shows a long toast and does nothing
        // else.
        webView.setWebViewClient(new CustomWebClient(this, false) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastUtils2.showLong("Failed loading app!");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                            return null;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the intent to be resolved by
                        // its URI alone.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        mHandler.post(() -> AppUtils.showToast("暂未安装相关应用"));
                        return null;
                    }
                    return null;
                }
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * 网页加载的地址拦截 如果在白名单地址列表中，就跳转到外部浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With isThirdBlue set, the listed schemes open in an outside app and the page
                // closes. Without it, alipays opens only if its handler is installed and otherwise
                // toasts, and market opens while the page stays. Each of these returns true so the
                // WebView does not load the URL itself.
                if (isThirdBlue && (url.startsWith("weixin://") || url.startsWith("mailto://") || url.startsWith("tel://")
                        || url.startsWith("dianping://") || url.startsWith("openapp.jdmobile://") || url.startsWith("alipays://"))) {
                    openBrowser(url, true);
                    return true;
                } else if (url.startsWith("alipays://")) {
                    if (!checkAliPayInstalled()) {
                        ToastUtil2.showToast(AppGlobals.appContext, "支付失败!支付宝未安装!");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("market://")) {
                    openBrowser(url, false);
                    return true;
                }

                // A URL containing "from=yy&gmid=" closes this page instead of being loaded.
                if (url.contains("from=yy" + "&gmid=")) {

                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new FileUpWebChromeClient());

        // Handles only key-down events. With history, back goes back a page and renames a "钻石商城"
        // title to "我的任务". Without history it returns false so the activity's onBackPressed runs.
        // When isCanBack is false, back finishes the activity directly.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isCanBack) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                                if (TextUtils.equals("钻石商城", titleTextView.getText())) {
                                    titleTextView.setText("我的任务");
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                }
                return false;
            }
        });

        // Only .apk downloads are handled, and any other file type is ignored. URLs on one fixed
        // host first show a confirmation dialog, and only dialog result 1 starts the download
        // under a fixed name; every other apk downloads at once under title_work.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                    if (url.startsWith("https://cdnrefresh.ctdidcii.cn")) {
                        AppUtils.showCurrencyDialog(AdvertiseActivity.this, AdvertiseActivity.this.getString(R.string.auth_official_app_download_dialog_tips), getString(R.string.Cancel), getString(R.string.Ensure), R.color.color_333333, R.color.color_ff3030, type -> {
                            if (1 == type)
                                startDownLoadService(url, "国家网络身份认证");
                        });
                        return;
                    }
                    startDownLoadService(url, advertiseMentTitle == null ? title : advertiseMentTitle);
                }
            }

            // Hands the download to UpdateService with the name, URL, install pattern 0, the
            // live-room source and game type 4.
            private void startDownLoadService(String url, String gameName) {
                Intent intent = new Intent(AdvertiseActivity.this, UpdateService.class);
                intent.putExtra("KeyGameName", gameName);
                intent.putExtra("KeyDownUrl", url);
                intent.putExtra("installpattern", 0);
                intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);// 游戏来源于直播间
                intent.putExtra("KeyGameType", 4);
                startService(intent);
            }
        });
        //添加js交互接口类
        webViewInterface = new WebViewInterface(this, info, new WebJsBridge(AdvertiseActivity.this, String.valueOf(info.getRid()), 1) {

            @Override
            public void getShareParams(String json) {
                shareJson = json;
            }

            @Override
            public void upLoadVideoForWeb() {
                showUpLoadDialog();
            }

            @Override
            public void upLoadVideoForWebNext(String jsonData) {
                // mHandler is passed in, and its -1000 and -1001 cases report the video upload
                // outcome back to the page.
                UpLoadVideoManager.INSTANCE.getVideoToken(jsonData, mHandler);
            }

            @Override
            public void getAdVideo() {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (ttadProvider != null && AppGlobals.currentUser != null) {
                            ttadProvider.bindWebView(webView, AppGlobals.currentUser.getUid());
                        }
                    });
                }
            }

            @Override
            public void getGiftNum(int giftNum) {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        Logger.logVerbose("getGiftNum : " + giftNum);
                        showGiftDialog(giftNum);
                    });
                }
            }

            @Override
            public void getShareBtnShowState(int showState) {
                // A state of 0 hides the share button; any other value shows it.
                super.getShareBtnShowState(showState);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showState == 0) {
                            ViewUtils2.setGone(iv_share_button);
                        } else {
                            ViewUtils2.setVisible(iv_share_button);
                        }
                    }
                });

            }

            @Override
            public void dismissFullScreenDialog() {
                super.dismissFullScreenDialog();
                if (!AdvertiseActivity.this.isFinishing()) {
                    AdvertiseActivity.this.finish();
                }
            }

            @Override
            public void startAdvertise(String title, String url) {
                try {
                    // Opens a new instance above this one with the same noShare setting. isKill is
                    // false, so this page stays on the stack.
                    AdvertiseActivity.start(AdvertiseActivity.this, false, isNoShowRight, url, title);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            @Override
            public void getUploadImg(String imgpath) {
                uploadImg(imgpath);
            }

            @Override
            public void jump2Main() {
                // Each jump sends the main screen a tab-position event and closes this page.
                // jump2Square and jump2Mv send the same position and index and differ only by the
                // extra "item" key.
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Square() {
                Logger.logVerbose("AdvertiseActivity:jump2Square");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);//动态
                bundle.putInt("index", 1);
                bundle.putInt("item", 0);
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Video() {
                Logger.logVerbose("AdvertiseActivity:jump2Video");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);//动态
                bundle.putInt("index", 2);//swith btn '视频'
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Mv() {
                Logger.logVerbose("AdvertiseActivity:jump2Mv");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);//动态
                bundle.putInt("index", 1);//swith btn 'MV'
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Info() {
                // Needs a logged-in user with a non-zero uid. The request is registered under this
                // class so onDestroy can cancel it, and the edit screen opens only when the reply
                // carries data.
                if (AppGlobals.currentUser == null) {
                    return;
                }
                Logger.logVerbose("AdvertiseActivity:jump2Info");
                if (AppGlobals.currentUser.getUid() == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.showTip("参数错误!");
                        }
                    });
                    return;
                }
                AdvertiseActivity.this.showProgressDialog("加载中...");
                Call call = ServerApi.getInstance().fetchUserPersonInfoNoRoom(0, AppGlobals.currentUser.getUid(), new SoftReference<>(new LiveCallbacks.PersonalInfoListener() {
                    @Override
                    public void getData(PersonalInfoResult result) {
                        AdvertiseActivity.this.dismissProgressDialog();
                        if (result == null || result.getData() == null) return;
                        EditUserInfoFragment.start(AdvertiseActivity.this, result.getData());
                    }
                }));

                CallManager.Companion.getInstance().addByClass(AdvertiseActivity.class, call);
            }

            @Override
            public void shareMessage(String url) {
                // Replaces url, which the default share action uses as the link to share.
                AdvertiseActivity.this.url = url;

            }

            @Override
            public void doShareavascript(final String jsonstring) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        shareAdvertise(jsonstring);
                    }
                });
            }

            @Override
            public void getUrl(String info) {
                url = info;
            }

            @Override
            public void playVideo(String url) {
                // Tells the live room to stop audio with is_play false before opening the media
                // player for the given URL.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_play", false);// 告诉直播间音频播放状态，停止播放
                        EventManager.getInstance().sendActionWithBundle("act_mb_play_state", bundle);

                        Intent intent = new Intent(AdvertiseActivity.this, MediaPlayerActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void setBackRootPage() {
                // Cannot be undone in this activity; from here on every back action closes the
                // page.
                isCanBack = false;
            }

            @Override
            public void setNavRightButtonItem(String paramsJson) {
                // Example: {"title":"Rules","js_name":"openRules"} shows a text button whose click
                // runs javascript:openRules(). A non-empty "image" takes precedence over "title".
                // The same listener goes on both buttons, and malformed JSON is ignored.
                mHandler.post(() -> {
                    try {
                        JSONObject paramsObject = new JSONObject(paramsJson);
                        if (!TextUtils.isEmpty(paramsObject.optString("image"))) {
                            ivRightTopButton.setVisibility(View.VISIBLE);
                            tvRightTopButton.setVisibility(View.GONE);
                            GlideImageLoader.loadNormalImg(AdvertiseActivity.this, paramsObject.optString("image"), ivRightTopButton);
                        } else if (!TextUtils.isEmpty(paramsObject.optString("title"))) {
                            ivRightTopButton.setVisibility(View.GONE);
                            tvRightTopButton.setVisibility(View.VISIBLE);
                            tvRightTopButton.setText(paramsObject.optString("title"));
                        }
                        if (!TextUtils.isEmpty(paramsObject.optString("js_name")) && webView != null) {
                            View.OnClickListener onClickListener = view -> webView.loadUrl("javascript:" + paramsObject.optString("js_name") + "()");
                            tvRightTopButton.setOnClickListener(onClickListener);
                            ivRightTopButton.setOnClickListener(onClickListener);
                        }
                    } catch (Exception e) {
                    }
                });
            }

            @Override
            public void setNavTitle(String params) {
                // Uses the page's text when it is non-empty, else title, then advertiseMentTitle,
                // then title_activity_detail, which differs from the app-name fallback in
                // initTitleBar.
                SvgSafeExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(params)) {
                            titleTextView.setText(params);
                        } else if (!TextUtils.isEmpty(title)) {
                            titleTextView.setText(title);
                        } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
                            titleTextView.setText(advertiseMentTitle);
                        } else {
                            titleTextView.setText(R.string.title_activity_detail);
                        }
                    }
                });
            }

            @Override
            public void backLoadUrl(String url) {
                String message = "backLoadUrl: " + url;
                webView.post(() -> {
                    if (!ExtKt.isUrlBlocked(url)) {
                        webView.loadUrl(url);
                    } else if (mHandler != null) {
                        // Close the page after a delay
                        mHandler.postDelayed(() -> {
                            if (!isFinishing() && !isDestroyed()) {
                                finish();
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void closeWebViewPage() {
                super.closeWebViewPage();
                finish();
            }


            @Override
            public void setReturnKeyImage(String url) {
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(() -> {
                        GlideImageLoader.loadImageView(AdvertiseActivity.this, url, leftBtn);
                        ConstraintLayout.LayoutParams  param  = (ConstraintLayout.LayoutParams) leftBtn.getLayoutParams();
                        param.goneTopMargin = StatusBarUtil.getStatusBarHeight(AdvertiseActivity.this) + DensityUtil2.dpToPx(AdvertiseActivity.this, 3.0F);
                        leftBtn.setLayoutParams(param); //使layout更新
                    });
                }
            }

            @Override
            public void showFullScreenDialog(String url) {
                super.showFullScreenDialog(url);
                if (isDestroyed()) {
                    return;
                }
                Intent intent = new Intent(AdvertiseActivity.this, LiveRoomWebCenterDialogActivity.class);
                intent.putExtra("roomId", "");
                intent.putExtra("url", url);
                intent.putExtra("show_type", 2);
                intent.putExtra("isLoading", false);
                startActivity(intent);
            }
        });
        // Pages reach the bridge as window.myFun. It is added before loadUrl so the first page
        // load can already call it.
        webView.addJavascriptInterface(webViewInterface, "myFun");
        // A blocked start URL leaves the page blank and closes it after three seconds.
        if (!ExtKt.isUrlBlocked(url)) {
            webView.loadUrl(url);
        } else if (mHandler != null) {
            // Close the page after a delay
            mHandler.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }, 3000);
        }
        Logger.logDebugTagged("http", "url = " + url);
    }

    /**
     * Adds the four actions that onReceive dispatches on to the base class filter.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_web_login_success");
        intentFilter.addAction("action_web_pay_success");
        intentFilter.addAction("action_ad_dialog");
        intentFilter.addAction("action_insert_schedule");
    }


    /**
     * 直播打赏获取广告跳转 礼物数量显示不同对话框
     *
     * @param giftNum 礼物数量
     */
    private void showGiftDialog(int giftNum) {
        if (giftNum > 1) {
            ExcitationVideoDialog excitationVideoDialog = new ExcitationVideoDialog(this, true);
            excitationVideoDialog.show();
            excitationVideoDialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int i) {
                    if (i == 2) {
                        AdvertiseActivity.this.dismissProgressDialog();

                    } else {
                        if (ttadProvider != null && AppGlobals.currentUser != null) {
                            ttadProvider.bindWebView(webView, AppGlobals.currentUser.getUid());
                        }
                    }

                }
            });
        } else {
            ExcitationVideoDialog excitationVideoDialog = new ExcitationVideoDialog(this, false);
            excitationVideoDialog.show();
        }

    }

    /**
     * Called from the bridge thread, so the dialog is created and shown on the UI thread. It is
     * created once and reused for later calls.
     */
    private void showUpLoadDialog() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (pictureSelectorDialog == null) {
                pictureSelectorDialog = new PictureSelectorDialog(this, false, this::onPhotoPickerSelected);
            }
            pictureSelectorDialog.show();
        });

    }

    /**
     * The picked position is ignored; every choice asks for storage permission and then opens the
     * video album. It returns null to satisfy the Kotlin Unit callback type.
     */
    private Unit onPhotoPickerSelected(Integer position) {
        AdvertiseActivity activity = this;
        PermissionHelper.getInstance().requestStoragePermissionForActivity(this, () -> activity.startPhotoAlbum());
        return null;
    }

    /**
     * Picks one video, through the system picker when SystemPhotoPickerActivity says so and
     * otherwise through PictureSelector. Both deliver to REQUEST_CODE_VIDEO.
     */
    private void startPhotoAlbum() {
        if (SystemPhotoPickerActivity.shouldUseSystemPicker(this)) {
            startActivityForResult(SystemPhotoPickerActivity.createDirectIntent(
                    this,
                    1,
                    false,
                    0,
                    0,
                    false,
                    "video/*"
            ), REQUEST_CODE_VIDEO);
            return;
        }
        PictureSelector.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                .setCount(1)
                .setVideoMinSecond(0)
                .onlyVideo()
                .start(REQUEST_CODE_VIDEO);
    }

    /**
     * Each shorter start overload fills defaults and ends in the seven-argument version: noShare
     * false, title empty, titleBgColor false and isBackToWeb false.
     */
    public static void start(Context context, boolean isKill, String url, String title) {
        start(context, isKill, false, url, title);
    }

    public static void start(Context context, boolean isKill, String url) {
        start(context, isKill, false, url);
    }

    public static void start(Context context, boolean isKill, boolean noShare, String url) {
        start(context, isKill, noShare, url, "");
    }

    public static void start(Context context, boolean isKill, boolean noShare, String url, String title) {
        start(context, isKill, noShare, url, title, false, false);
    }

    /**
     * 全屏显示
     */
    public static void startFullScreenActivity(Context context, String url, String isScree) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isScree", isScree);
        context.startActivity(intent);
    }

    /**
     * @param titleBgColor 标题栏的背景颜色(白色透明)
     * @param isBackToWeb  返回时不直接退出，而是告诉浏览器执行"honorMedalMethos"方法
     */
    public static void start(Context context, boolean isKill, boolean noShare, String url, String title, Boolean titleBgColor,
                             boolean isBackToWeb) {
        // Starts the activity before finishing the caller. isKill requires the context to be an
        // Activity because of the cast.
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("noShare", noShare);
        intent.putExtra("titleBgColor", titleBgColor);
        intent.putExtra("isBackToWeb", isBackToWeb);
        context.startActivity(intent);
        if (isKill)
            ((Activity) context).finish();
    }

    public static void startFullScreenActivity(Context context, String url, String isScree, boolean hiddenBack, boolean hiddenStatusBar) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isScree", isScree);
        intent.putExtra("hiddenBack", hiddenBack);
        intent.putExtra("hiddenStatusBar", hiddenStatusBar);
        context.startActivity(intent);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Left empty so the base class does not set the status bar; initTitleBar handles it instead.
     */
    @Override
    public void setStatusBar() {
    }

    /**
     * Drives the progress bar and the title, and routes the page's file inputs. The three
     * openFileChooser methods are the older, non-overriding WebView hooks that fill mUM, while
     * onShowFileChooser is the API 21 hook that fills mUMA. All four start a chooser with request
     * code FCR.
     */
    public class FileUpWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
            // The bar stays visible for every value below 100 and hides at exactly 100.
            if (newProgress != 100) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title1) {
            super.onReceivedTitle(view, title1);

            // The page's own title replaces the toolbar text only for pages launched with the
            // "关于本软件" title.
            if (!TextUtils.isEmpty(title) && TextUtils.equals("关于本软件", title)) {
                titleTextView.setText(title1);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent intent;
            if (SystemPhotoPickerActivity.shouldUseSystemPicker(AdvertiseActivity.this)) {
                intent = SystemPhotoPickerActivity.createSingleImagePickIntent(AdvertiseActivity.this);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FCR);
        }

        /**
         * acceptType is ignored and any file type may be picked; unlike the other overloads, the
         * system picker is never used here.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FCR);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent intent;
            if (SystemPhotoPickerActivity.shouldUseSystemPicker(AdvertiseActivity.this)) {
                intent = SystemPhotoPickerActivity.createSingleImagePickIntent(AdvertiseActivity.this);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FCR);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            webViewPause = false;
            // A still-pending callback is answered with null before it is replaced, so the page
            // never waits on a chooser that was superseded.
            if (mUMA != null) {
                mUMA.onReceiveValue(null);
            }
            mUMA = filePathCallback;
            // The camera option is offered only when a camera activity resolves and the temporary
            // file was created. The chooser shows the image picker as its main target and the
            // camera as an extra choice.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCM);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                if (photoFile != null) {
                    mCM = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent;
            if (SystemPhotoPickerActivity.shouldUseSystemPicker(AdvertiseActivity.this)) {
                contentSelectionIntent = SystemPhotoPickerActivity.createSingleImagePickIntent(AdvertiseActivity.this);
            } else {
                contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
            }
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, FCR);
            return true;
        }
    }

    /**
     * Creates a uniquely suffixed .jpg in the public Pictures directory, prefixed with "img_" and
     * a yyyyMMdd_HHmmss timestamp.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webViewPause = true;
        // Only the low 16 bits are compared, so a request code with higher bits set still matches
        // REQUEST_CAMERA and the other local codes.
        int code = 0xffff & requestCode;
        // Result 20 for request 31 opens the payment screen, and for request 30 nothing is done.
        // Both checks use the unmasked request code.
        if (resultCode == 20 && requestCode == 30) {
            // 无需处理
        } else if (resultCode == 20 && requestCode == 31) {
            ZhiFuActivity.Companion.startActivity(this);
        } else {
            // The camera data URI is preferred, with photoUri as the fallback, before cropping.
            // This branch returns early, so neither handlerChoseMedia nor the share SDK sees
            // camera results.
            if (code == REQUEST_CAMERA) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    if (intent != null && intent.getData() != null) {
                        uri = intent.getData();
                    }

                    if (uri == null) {
                        if (photoUri != null) {
                            uri = photoUri;
                        }
                    }
                    doCropPhoto(uri);
                }
                return;
            } else if (code == REQUEST_PHOTO) {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A picker that already cropped returns a crop path, which is uploaded at once
                    // without the crop intent.
                    ArrayList<Photo> photos = SystemPhotoPickerActivity.getResultPhotos(intent);
                    if (photos != null && !photos.isEmpty()) {
                        Photo cropped = photos.get(0);
                        if (cropped != null && !TextUtils.isEmpty(cropped.getCropPath())) {
                            ImageHelper.uploadFile(uploadImageMakePostURLNew(imgPath), cropped.getCropPath(), mHandler);
                            showProgressDialog("正在上传中...请稍候");
                            return;
                        }
                    }
                    // Without a crop path, the first result URI, or else the intent's data, goes
                    // to doCropPhoto.
                    Uri selected = SystemPhotoPickerActivity.getFirstResultUri(intent);
                    if (selected == null) {
                        selected = intent.getData();
                    }
                    doCropPhoto(selected);
                }
            } else if (code == REQUEST_PICKED) {
                // Uploads the crop output only when the file exists and the page has supplied an
                // endpoint; otherwise it shows a storage error toast.
                if (resultCode == Activity.RESULT_OK) {
                    if (uploadUri != null) {
                        File imgFile = new File(uploadUri.getPath());
                        if (imgFile.exists() && !TextUtils.isEmpty(imgPath)) {
                            ImageHelper.uploadFile(uploadImageMakePostURLNew(imgPath), uploadUri.getPath(), mHandler);
                            showProgressDialog("正在上传中...请稍候");
                        } else {
                            AppUtils.showToast("图片存储异常");
                        }
                    }
                }
            } else if (requestCode == PermissionHelper.settingsRequestCode) {
                if (PermissionHelper.getInstance().isPhoneStatePermissionGranted(this)) {
                    AppPreferences.getInstance().setHaveGrantedPermission(true);
                    AppInitializer.initAppComponents();
                    goMain();
                }

            } else if (code == REQUEST_CODE_VIDEO) {
                if (resultCode == RESULT_OK && intent != null) {
                    ArrayList<Photo> photos = SystemPhotoPickerActivity.getResultPhotos(intent);
                    // The system picker result is tried first, then the "keyOfEasyPhotosResult"
                    // list used by PictureSelector; an empty result returns without notifying the
                    // page.
                    if (photos == null) {
                        photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    }
                    if (photos == null || photos.isEmpty()) {
                        return;
                    }
                    Photo photo = photos.get(0);

                    String urlPaht = photo.getPath();
                    long time = photo.getTime();
                    String date = CommonUtils.todayDate();
                    String name = photo.getName();
                    String type = photo.getType();
                    long size = photo.getSize();

                    UploadVideo uploadVideo = new UploadVideo(date, time, name, type, size, urlPaht);
                    String json = GsonUtils.toJson3(uploadVideo);
                    Logger.logPrint("photo_video", "json:" + json);
                    // JSON 作为转义后的 JS 字符串传入
                    webView.loadUrl("javascript:upLoadVideo(" + JSONObject.quote(json) + ")");
                }
            }
        }

        // Every result that did not return early reaches here, so an open web file chooser is
        // answered even when this result was for something else.
        handlerChoseMedia(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Opens the main tab screen and closes this page with the animated finish.
     */
    private void goMain() {
        Intent intent = new Intent(AdvertiseActivity.this, MainTabActivity.class);
        startActivity(intent);
        AppUtils.finishActivityWithAnim(this, true);
    }

    @Override
    public void onBackPressed() {
        // In isBackToWeb mode the page decides what back means. Otherwise history is used first,
        // and with none left a login-entry page routes to login or the main screen before closing.
        // If webView is null outside isBackToWeb mode, back does nothing.
        if (isCanBack) {
            if (isBackToWeb) {
                if (webView != null) {
                    try {
                        webView.loadUrl("javascript:honorMedalMethos()");
                    } catch (Exception e) {
                        finish();
                    }

                } else {
                    super.onBackPressed();
                }
            } else {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        if (isloginIn) {
                            if (AppGlobals.currentUser == null) {
                                Intent intent = new Intent();
                                intent.setClass(this, LoginEntryActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, MainTabActivity.class);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                }
            }

        } else {
            finish();
        }

    }

    /**
     * On API 21 and above, mUMA gets an array holding the picked URI, or the camera file when the
     * intent is null. Any other request code, or a cancel, yields null, and the callback is
     * cleared each time. Below 21, only FCR results are handled, and the picked content URI is
     * converted to a file URI before mUM receives it.
     */
    public void handlerChoseMedia(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mUMA == null) {
                return;
            }
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && requestCode == FCR) {

                if (mUMA == null) {
                    return;
                }
                if (intent == null) {
                    if (mCM != null) {
                        result = new Uri[]{Uri.parse(mCM)};
                    }
                } else {
                    Uri selected = SystemPhotoPickerActivity.getFirstResultUri(intent);
                    if (selected != null) {
                        result = new Uri[]{selected};
                    }
                }
            }
            mUMA.onReceiveValue(result);
            mUMA = null;
        } else {
            if (requestCode != FCR)
                return;
            if (mUM == null)
                return;
            Uri result = null;
            Uri uri = intent == null || resultCode != RESULT_OK ? null : SystemPhotoPickerActivity.getFirstResultUri(intent);
            if (uri != null) {
                result = getFilePathFromContentUri(uri, getContentResolver());
            }
            mUM.onReceiveValue(result);
            mUM = null;
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row of the query and wraps that path in a
     * file URI. The cursor is closed even when reading fails.
     */
    public static Uri getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        Uri photoUri = Uri.fromFile(new File(filePath));
        return photoUri;
    }

    /**
     * Stores the endpoint and shows a three-row list: camera, gallery and cancel. Camera with the
     * system picker asks for camera permission first. Other rows need write-storage permission
     * unless the row is gallery with a cropping system picker. Cancel, at position 2, only
     * dismisses the dialog, because setDialogClick ignores it.
     */
    public void uploadImg(String path) {
        imgPath = path;
        String[] names = new String[]{getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery),
                getString(R.string.cancel)};
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.vipName);
        tv.setText("上传照片");
        ListView lv = (ListView) view.findViewById(R.id.shop_pop_listview);
        lv.setAdapter(new VipNameAdapter(this, names));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (position == 0 && SystemPhotoPickerActivity.shouldUseSystemPicker(AdvertiseActivity.this)) {
                    PermissionHelper.getInstance().requestCameraPermission(AdvertiseActivity.this, () -> {
                        setDialogClick(parent, view, position, id);
                        dialog.dismiss();
                    });
                    return;
                }
                // Example: gallery with a cropping system picker needs no storage permission,
                // while camera without the system picker does.
                boolean needSdCard = !(position == 1 && SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(AdvertiseActivity.this));
                if (needSdCard && !PermissionHelper.getInstance().hasWriteStoragePermission(AdvertiseActivity.this)) {
                    applySDCardPermission(parent, view, position, id);
                    return;
                }
                setDialogClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
    }

    /**
     * The permission request is posted to the main thread. On success, the chosen row runs through
     * setDialogClick, though the upload dialog is not dismissed on this path.
     */
    private void applySDCardPermission(final AdapterView<?> parent, final View view, final int position, final long id) {
        SvgSafeExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.AllGrantedListener allGrantedListener = new PermissionHelper.AllGrantedListener() {
                    @Override
                    public void allGranted() {
                        setDialogClick(parent, view, position, id);
                    }
                };
                if (position == 1) {
                    PermissionHelper.getInstance().requestStoragePermissionForActivity(AdvertiseActivity.this, allGrantedListener);
                } else if (position == 0 && SystemPhotoPickerActivity.shouldUseSystemPicker(AdvertiseActivity.this)) {
                    PermissionHelper.getInstance().requestCameraPermission(AdvertiseActivity.this, allGrantedListener);
                } else {
                    PermissionHelper.getInstance().requestStoragePermissionWithSharedDialog(AdvertiseActivity.this, allGrantedListener);
                }
            }
        });
    }

    /**
     * Both actions require mounted external storage; otherwise a "no SD card" toast is shown.
     */
    private void setDialogClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                takePhoto();
            } else {
                ToastUtils2.showLong("未检测到sd卡");
            }
        } else if (position == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                invokePhoto();
            } else {
                ToastUtils2.showLong("未检测到sd卡");
            }
        }

    }

    /**
     * Example: "/up" becomes "/up?os=1&imei=<cachedText>&reqtime=<id>&ncode=<key>"; an endpoint
     * that already has a query gets "&" instead. ncode is generated from cachedText, "1" and the
     * request time. When the user has a token, the token is added as a parameter and also leads
     * the key input.
     */
    public String uploadImageMakePostURLNew(String urlString) {
        String requestTime = AppUtils.generateRequestId();

        StringBuffer url = new StringBuffer(urlString);
        if (urlString.indexOf("?") == -1) {
            url.append("?os=1&imei=" + AppGlobals.cachedText);
        } else {
            url.append("&os=1&imei=" + AppGlobals.cachedText);
        }

        url.append("&reqtime=" + requestTime);
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            url.append("&ncode=" + AppUtils.generateKey(AppGlobals.cachedText + "1" + requestTime));
        } else {
            url.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode="
                    + AppUtils.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + "1" + requestTime));
        }
        return url.toString();
    }

    /**
     * 用相机进行拍照
     */
    public void takePhoto() {
        // Inserts an empty MediaStore image row titled with a timestamp and asks the camera to
        // write into it. The row's URI is kept in photoUri for the result handler.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = sdf.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, date);
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); // 生成新照片的URI
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 调用系统方法从图库获取照片
     */
    public void invokePhoto() {
        // The cropping system picker delivers its result to REQUEST_PHOTO, where the crop path is
        // uploaded directly. Otherwise ACTION_PICK is used, and a missing gallery app is ignored.
        if (SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(AdvertiseActivity.this)) {
            startActivityForResult(
                    SystemPhotoPickerActivity.createDirectIntent(
                            AdvertiseActivity.this,
                            1,
                            true,
                            1,
                            1
                    ),
                    REQUEST_PHOTO
            );
            return;
        }
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        albumIntent.setDataAndType(photoUri, "image/*");
        try {
            startActivityForResult(albumIntent, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 对所选择的图片进行裁剪
     */
    public void doCropPhoto(Uri uri) {
        // A null URI, as when the camera produced neither data nor photoUri, skips cropping; a
        // missing crop activity is also ignored.
        if (uri == null) {
            return;
        }

        Intent intent = getCropImageIntent(uri);
        try {
            startActivityForResult(intent, REQUEST_PICKED);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Asks the system crop activity to write a JPEG to uploadUri instead of returning the bitmap
     * in the extras, and grants it read and write access to the source URI.
     */
    private Intent getCropImageIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // face detection
        return intent;
    }

    /**
     * Shares using the page's JSON on the UI thread; the call is safe to make from the bridge
     * thread.
     */
    private void shareAdvertise(final String jsonstring) {
        webViewPause = false;
        try {
            runOnUiThread(() -> ShareHelper.shareAdvertiseFromJson(AdvertiseActivity.this, jsonstring));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void uploadExseption() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(this);
        // Page analytics start in onResume and end here, pairing each visible stretch of the
        // screen.
        Analytics.onPause(this);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // After login, the user info is rebuilt and pushed into the bridge and the page reloads.
        // The download listener is then replaced by one that opens every download URL in an
        // outside app, dropping the apk handling.
        if (TextUtils.equals("action_web_login_success", action)) {
            if (webView == null)
                return;
            initHtmlInfo();
            if (webViewInterface != null) {
                webViewInterface.setHtmlUserInfo(info);
            }
            webView.reload();
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (TextUtils.equals("action_ad_dialog", action)) {
            if (ttadProvider != null) {
                ttadProvider.dismiss();
            }
        } else if (TextUtils.equals(action, "action_web_pay_success")) {
            if (webView != null) {
                webView.loadUrl("javascript:paySuccess()");
            }
        } else if (TextUtils.equals(action, "action_insert_schedule")) {
            // Reads eventId, defaulting to 0, and title from the broadcast; this branch expects a
            // non-null bundle. Both values are sent to the page as a quoted JSON string.
            long eventId = bundle.getLong("eventId", 0);
            String title = bundle.getString("title", "");
            ScheduleData data = new ScheduleData(title, eventId);
            String json = GsonUtils.toJson3(data);
            if (webView != null) {
                Logger.logPrint("addTheSchedule", "json" + json);
                // JSON 作为转义后的 JS 字符串传入
                webView.loadUrl("javascript:insertSchedule(" + JSONObject.quote(json) + ")");
            }
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Dismisses any showing dialog first so only one loading dialog exists, since each call
        // creates a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = AppUtils.createSimpleLoadingDialog(this, message, true);
        loadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    @Override
    public void onDestroy() {
        // The cleanup sits in a try so a null webView, left by an early finish in setContentView,
        // cannot crash destruction. It stops page audio before destroying the WebView, cancels
        // requests registered under this class, and releases the ad provider.
        super.onDestroy();

        try {
            EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips");
            if (pictureSelectorDialog != null) {
                if (pictureSelectorDialog.isShowing()) {
                    pictureSelectorDialog.dismiss();
                }
                pictureSelectorDialog = null;
            }
            webView.loadUrl("javascript:endAudio()");
            webView.destroy();
            CallManager.Companion.getInstance().cancelByClass(AdvertiseActivity.class);
            if (ttadProvider != null) {
                ttadProvider.onRelease();
            }
        } catch (Exception e) {


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(this);
        Analytics.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the page to stop its audio whenever the screen is no longer visible; errors, such
        // as a null webView, are ignored.
        try {
            webView.loadUrl("javascript:endAudio()");
        } catch (Exception e) {}
    }

}
