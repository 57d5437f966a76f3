/*
 * Base screen that the app's activities extend: it runs a fixed creation sequence and tracks each
 * instance in ZalvoTiaApplication. It also keeps an optional event receiver, reports page
 * analytics and manages a single loading dialog. onCreate inflates the layout through the abstract
 * setContentView, then calls the initViews, initDatas and initEvents hooks in that order, wires
 * the back button and applies the status bar. Subclasses opt into behaviour by overriding hooks
 * such as registerReceiver, setBroadcastFilter, isStatActivity and getActStatisticsTag. Text size
 * ignores the system font scale, and on API 26 translucent or floating windows have their
 * orientation request cleared or dropped.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.extension.XCrashUtilsKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.banner.AnalyticsManager;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.util.AppUtils;
import app.util.Logger;
import app.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements EventBroadcaster.BroadcastListener {

    /**
     * Set on the first onResume, so initVisible runs once after creation and every later resume
     * calls onReVisible instead.
     */
    private boolean initFlag;
    private BroadcastReceiver receiver;
    /**
     * Both show methods share this one dialog. lastMsg holds the hint it was built with, so
     * calling again with the same hint reuses it.
     */
    private Dialog loadingDialog;
    private String lastMsg;

    /**
     * Called after finish(). Each setActivityFinishListener call replaces the previous listener.
     */
    private ActivityFinishListener activityFinishListener;

    /**
     * 声明加载的布局
     */
    protected abstract void setContentView();

    /**
     * 初始化数据
     */
    public void initDatas() {

    }

    /**
     * 查找组件
     */
    public void initViews() throws IllegalAccessException, InstantiationException {

    }

    /**
     * 设置点击监听器等
     */
    public void initEvents() {

    }


    @Override
    public void onCreate(Bundle bundle) {

        // On API 26 only, and only for a translucent or floating window theme, the requested
        // orientation is cleared before super.onCreate. Any exception here is printed and creation
        // continues.
        try {
            //所以在super.onCreate之前先修复一波
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                Logger.logVerbose("onCreate fixOrientation before super when Oreo, result = " + result);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        super.onCreate(bundle);
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {

        }
        // Every step below shares one try. An exception at any step writes a crash log named after
        // the subclass and skips the remaining steps, so the activity stays open with only part of
        // its setup done.
        try {
            ZalvoTiaApplication.getInstance().addActivity(this);
            EventManager.init();
            // The receiver is built with this activity as its BroadcastListener, and its actions
            // come from the subclass's setBroadcastFilter.
            if (registerReceiver()) {
                this.receiver = getDataBroadcase().createReceiver(this);
                IntentFilter localIntentFilter = new IntentFilter();
                setBroadcastFilter(localIntentFilter);
                getDataBroadcase().registerReceiver(receiver, localIntentFilter);
            }
            // The layout must exist before initViews looks views up, and data and listeners are
            // set up after the views.
            setContentView();                //声明加载的xml文件
            /** 查找控件 */
            initViews();                //先加载布局，再初始化数据
            /** 初始化数据*/
            initDatas();
            /** 设置事件监听 */
            initEvents();
            // The default of true wires the backBtn view whenever the layout has one.
            if (setOnKeyDown()) {
                setBackListener();
            }
            setStatusBar();
            WindowManagerConfig.Companion.getInstance().register(this);
        } catch (Exception e) {
            XCrashUtilsKt.writeXCrashLog(this, "BasePageOnCreateLog-", getClass().getSimpleName() + "执行OnCreate时出错", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        ZalvoTiaApplication.getInstance().removeActivity(this);
        // registerReceiver() must return the same value here as in onCreate. Otherwise the null
        // receiver field is unregistered, or a registered receiver is left in place.
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AnalyticsManager.provider.getInstance().handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Analytics run only for statistics pages and only after the privacy agreement is
            // accepted. Page end is reported only for a non-empty tag, mirroring onResume. A null
            // Boolean throws on unboxing and is swallowed by the catch, as is any analytics error.
            Boolean isAgree = AppPreferences.getInstance().isPrivacyProtocolAgree();
            TouristsManager.INSTANCE.dismissDialog();
            if (isStatActivity() && isAgree) {
                if (!TextUtils.isEmpty(getActStatisticsTag())) {
                    Analytics.onPageEnd(this);
                }
                Analytics.onPause(this);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Boolean isAgree = AppPreferences.getInstance().isPrivacyProtocolAgree();
            if (isStatActivity() && isAgree) {
                if (!TextUtils.isEmpty(getActStatisticsTag())) {
                    Analytics.onPageStart(this);
                }
                Analytics.onResume(this);
            }
        } catch (Exception e) {

        }


        if (!this.initFlag) {
            this.initVisible();
            this.initFlag = true;
        } else {
            onReVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    @Override
    public void finish() {
        // The listener runs after super.finish(), so the activity is already finishing when it is
        // called.
        super.finish();
        if (activityFinishListener != null) {
            activityFinishListener.onActivityFinished();
        }

    }


    public void setActivityFinishListener(ActivityFinishListener activityFinishListener) {
        this.activityFinishListener = activityFinishListener;
    }

    public void setBackListener() {
        // Layouts without a backBtn view are left unchanged.
        if (this.findViewById(R.id.backBtn) == null) {
            return;
        }
        this.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.closeActivityWithAnimation(BaseActivity.this);
            }
        });
    }

    public boolean setOnKeyDown() {
        return true;
    }

    public void initVisible() {

    }

    public void onReVisible() {

    }

    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {

    }

    @Override
    public void onReceive(String action, int type,
                          Bundle bundle) {

    }


    /**
     * Each call looks the broadcaster up from EventManager, which onCreate initializes.
     */
    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    /**
     * 统计页面标签
     */
    public String getActStatisticsTag() {
        // With the empty default, onPageStart and onPageEnd are skipped while onResume and onPause
        // are still reported.
        return "";
    }

    /**
     * 是否统计
     */
    public boolean isStatActivity() {
        return true;
    }

    public void setStatusBar(){
        StatusBarUtil.applyStatusBar(this);
    }

    public void showProgressDialog(String hint) {
        // The existing dialog is shown again only when hint equals lastMsg, and TextUtils.equals
        // treats two nulls as equal. A different hint dismisses the old dialog and builds a new
        // one. The cancelable flag is not part of this check, so showProgressDialog("a") after
        // showNotCancelProgressDialog("a") reuses the non-cancelable dialog.
        if (loadingDialog == null || !TextUtils.equals(hint, lastMsg)) {
            dismissProgressDialog();
            loadingDialog = AppUtils.createSimpleLoadingDialog(this, hint, true);
            lastMsg = hint;
        }
        loadingDialog.show();
    }

    public void showNotCancelProgressDialog(String hint) {
        if (loadingDialog == null || !TextUtils.equals(hint, lastMsg)) {
            dismissProgressDialog();
            loadingDialog = AppUtils.createSimpleLoadingDialog(this, hint, false);
            lastMsg = hint;
        }
        loadingDialog.show();
    }

    @Override
    public Resources getResources() {
        // Pins the font scale to 1 so text ignores the system font size. With fontScale 1.3 the
        // value is reset to 1, resources come from a context built for that configuration, and
        // scaledDensity becomes density × 1 (e.g. 2.75 rather than 3.575). The configuration and
        // display metrics from super are changed in place.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            Context configurationContext = createConfigurationContext(configuration);
            resources = configurationContext.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // Uses the same test as onCreate: on API 26 with a translucent or floating window the
            // request is dropped and only logged. Exceptions from the platform call are printed,
            // not thrown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                Logger.logVerbose("avoid calling setRequestedOrientation when Oreo.");
                return;
            }
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean fixOrientation() {
        try {
            // Reaches the private mActivityInfo field of Activity by reflection and sets
            // screenOrientation to -1 (SCREEN_ORIENTATION_UNSPECIFIED). Returns false if the field
            // cannot be read or written.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array by reflection, resolves it against this
            // activity's theme and passes it to the hidden static
            // ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed and yields
            // false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
