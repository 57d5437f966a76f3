/*
 * Startup gate that decides between going straight on and showing the privacy agreement first.
 * onCreate finishes at once when the activity is not the task root and was started by a launcher
 * MAIN intent; otherwise initDatas runs. When the privacy protocol is already agreed, or the
 * session is an anchor, navigation runs after 100 ms: main when StartupHelper.shouldLogin says so,
 * splash otherwise. Else a privacy dialog is shown. Agreeing runs the shared agree listener.
 * Refusing opens a second confirm dialog whose agree button runs that same listener.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvavel.sixninexiu.common.util.AppInitHelper;
import com.ixvavel.sixninexiu.common.util.WealthLevelManager;
import com.ixvavel.sixninexiu.view.PureModeConfirmDialog;
import com.ixvavel.sixninexiu.view.dialog.PrivacyProtocolDialog;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.util.DomainConfigManager;
import app.util.SessionManager;
import app.util.DeviceIdManager;
import app.util.LogUtil;
import app.init.StartupHelper;
import app.net2.HttpClient;


public class PermissionPromptActivity extends AppCompatActivity {
    /**
     * Holds the delayed navigation runnable; onDestroy clears its callbacks so navigation cannot
     * fire after the activity is gone.
     */
    private Handler mHandler = new Handler();

    private PureModeConfirmDialog personalRightsDialog;
    private PrivacyProtocolDialog privacyProtocolDialog;

    /**
     * Hands both the config fetch and the jump to main over to StartupHelper.
     */
    private void startMainActivity() {
        StartupHelper.startAppAndFetchConfig();
        StartupHelper.jumpToMain(this);
    }

    private void startSplashActivity() {
        WealthLevelManager.INSTANCE.fetchInitInfo();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
        // Zero resources turn off the transition animation when the splash screen replaces this
        // one.
        overridePendingTransition(0, 0);
    }

    public void initDatas() {
        // Example: not agreed and not an anchor gives true, so the dialog path is taken; an anchor
        // always skips the dialog.
        boolean showPrivacyProtocol = !AppPreferences.getInstance().isPrivacyProtocolAgree() &&
                !SessionManager.getInstance().isAnchor();
        // Tourist mode status is set to 1 on both paths, before the branch.
        AppPreferences.getInstance().setTouristModeStatus(1);
        if (!showPrivacyProtocol) {
            mHandler.postDelayed(() -> {
                if (StartupHelper.shouldLogin(this)) {
                    startMainActivity();
                } else {
                    startSplashActivity();
                }
                // Runs after either navigation call, on the path with no dialog.
                DeviceIdManager.getInstance().release();
            }, 100);
        } else {
            // Domain config loading starts before the dialog appears, so it runs while the user
            // reads the protocol.
            DomainConfigManager.Companion.getInstance().loadConfig();

            privacyProtocolDialog = new PrivacyProtocolDialog(this);
            privacyProtocolDialog.show();

            // The refuse path reuses this same listener, so agreeing from either dialog runs the
            // same startup steps.
            PrivacyProtocolDialog.PrivacyAgreeListener agreeListener = new PrivacyProtocolDialog.PrivacyAgreeListener() {
                @Override
                public void onAgree() {
                    try {
                        ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        // The metadata channel is read only when cachedTextE is empty, so a value
                        // already set is kept.
                        if (TextUtils.isEmpty(AppGlobals.cachedTextE)) {
                            AppGlobals.cachedTextE = appInfo.metaData.getString("UMENG_CHANNEL");
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    HttpClient.getInstance().getMainHandler();
                    DeviceIdManager.getInstance().setCallback((deviceId) ->
                            LogUtil.logDebugTagged("ShuMeiManager", "数美SDK  setCallBack deviceId = " + deviceId));
                    DeviceIdManager.getInstance().release();

                    startSplashActivity();
                }
            };

            // Both listeners are attached after show(); the dialog is already visible when they
            // are set.
            privacyProtocolDialog.setOnAgreeListenter(agreeListener);
            privacyProtocolDialog.setOnRefuseListenter(() -> {
                personalRightsDialog = new PureModeConfirmDialog(this);
                personalRightsDialog.setOnAgreeListener(() -> notifyAgreeListener(agreeListener));
                personalRightsDialog.show();
            });
        }
    }

    /**
     * The Unit return type lets the lambda passed to setOnAgreeListener return this call's result
     * directly; a null listener is skipped.
     */
    private static Unit notifyAgreeListener(PrivacyProtocolDialog.PrivacyAgreeListener agreeListener) {
        if (null != agreeListener) {
            agreeListener.onAgree();
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only one dialog is resized, and the privacy dialog wins when both are showing.
        if (null != privacyProtocolDialog && privacyProtocolDialog.isShowing()) {
            privacyProtocolDialog.setWindowWidth();
        } else if (null != personalRightsDialog && personalRightsDialog.isShowing()) {
            personalRightsDialog.setWindowWidth();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A launcher MAIN intent arriving when this activity is not the task root means the app
        // already has a task, so this extra copy closes instead of restarting the startup flow.
        if (!isTaskRoot()) {
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is nulled after its queue is cleared.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != privacyProtocolDialog && privacyProtocolDialog.isShowing()) {
            privacyProtocolDialog.dismiss();
        }
        if (null != personalRightsDialog && personalRightsDialog.isShowing()) {
            personalRightsDialog.dismiss();
        }
        // Both dialog fields are cleared whether or not they were showing.
        privacyProtocolDialog = null;
        personalRightsDialog = null;
    }
}
