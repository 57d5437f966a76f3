/*
 * Shows a blocking teen-mode prompt in a transparent, full-display window that ignores the back
 * key. Show type 0 shows a notice with buttons to turn teen mode off (opening TeenagersAcitvity)
 * or close the app. Show type 1 asks for the teen password to continue. startFlags returns early
 * for types 0 and 1 when TeensModeManager.getShown() is true, and for type 0 sets the
 * overlay-visible flag, which a correct password entry clears. A correct password resets the start
 * time and usage statistics and restarts the teen timer before closing. onNewIntent reapplies the
 * show type, so an open instance switches content.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.view.VerificationCodeView;
import com.tencent.bugly.crashreport.CrashReport;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.util.TeensModeManager;
import app.util.CommonUtils;
import app.util.ToastUtils3;
import app.util.Logger;

/**
 * 青少年模式，强制型
 */
public class TeensModelVerActivity extends BaseActivity implements View.OnClickListener, VerificationCodeView.OnCompleteInputListener {
    private static final String SHOW_TYPE = "show_type";

    private int mShowType;

    private TextView mTvContent;
    private LinearLayout mRootLy;
    private VerificationCodeView mVerCodeView;
    private TextView mTvForgetPassword;
    private TextView mTvCloseTeenagerMode;
    private TextView mTvCloseApp;

    @Override
    public void setContentView() {
        // Makes the decor background transparent so that only the layout's own views are drawn
        // over what lies behind.
        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        params.width = getResources().getDisplayMetrics().widthPixels ;
        //设置窗口高度为充满全屏
        params.height = getResources().getDisplayMetrics().heightPixels;
        //将属性设置给窗体
        getWindow().setAttributes(params);
        setContentView(R.layout.activity_teens_model_ver);
    }

    /**
     * Types other than 0 and 1 always launch. FLAG_ACTIVITY_NEW_TASK allows a non-Activity
     * context, but closePage still casts context to Activity.
     */
    public static void startFlags(Context context, boolean closePage, int show_type) {
        Logger.logDebugTagged("NSActivityLifecycleCallbacks", "isNightState = " + TeensModeManager.INSTANCE.isNightRestrictionActive() + "    show_type = " + show_type);

        if (show_type == 0 && TeensModeManager.INSTANCE.getShown()) {
            return;
        }
        if (show_type == 1 && TeensModeManager.INSTANCE.getShown()) {
            return;
        }
        Intent intent = new Intent(context, TeensModelVerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_TYPE, show_type);
        context.startActivity(intent);
        if (closePage) {
            ((Activity) context).finish();
        }
        // The overlay flag is set only after startActivity, and only for type 0. Type 1 never sets
        // it.
        if (show_type == 0) {
            TeensModeManager.INSTANCE.setOverlayVisible(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        mRootLy = findViewById(R.id.ly_root);
        mVerCodeView = findViewById(R.id.ver_code_view);
        mTvForgetPassword = findViewById(R.id.tv_forget_password);
        mTvCloseTeenagerMode = findViewById(R.id.tv_close_teenager_mode);
        mTvCloseApp = findViewById(R.id.tv_close_app);
        mTvContent = findViewById(com.zalvotia.ttad.video.R.id.tv_content);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mShowType = getIntent().getIntExtra(SHOW_TYPE, 0);
        // Type 0 hides the code view and the forgot link and shows the turn-off button. Type 1
        // does the reverse. Other values keep the layout defaults.
        if (mShowType == 0) {
            mTvContent.setText(getResources().getString(R.string.teenagers_content_one));
            mTvCloseTeenagerMode.setVisibility(View.VISIBLE);
            mVerCodeView.setVisibility(View.GONE);
            mTvForgetPassword.setVisibility(View.GONE);
            mTvCloseApp.setBackgroundColor(0xffffffff);
            mTvCloseApp.setTextColor(ContextCompat.getColor(TeensModelVerActivity.this, R.color.color_ff567b));
        } else if (mShowType == 1) {
            mTvContent.setText(getResources().getString(R.string.teenagers_content_two));
            mTvCloseTeenagerMode.setVisibility(View.GONE);
            mVerCodeView.setVisibility(View.VISIBLE);
            mTvForgetPassword.setVisibility(View.VISIBLE);
            mTvCloseApp.setBackground(ContextCompat.getDrawable(TeensModelVerActivity.this, R.drawable.button_shape_grey_two));
            mTvCloseApp.setTextColor(0xffffffff);
        }
        // Posted so that it runs after layout, when the root has layout params. Example: a 1080 by
        // 2340 screen gives 0.75 times 1080, which is 810 px. The cast requires the root's parent
        // to be a RelativeLayout.
        mRootLy.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootLy.getLayoutParams();
                lp.width = (int) (AppGlobals.getScreenShortSide(TeensModelVerActivity.this) * 0.75);
                mRootLy.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvCloseApp.setOnClickListener(this);
        mVerCodeView.setOnCompleteListener(this);
        mTvCloseTeenagerMode.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
    }

    /**
     * Ends every task of the app. Exceptions are swallowed so the caller still goes on to kill the
     * process. getAppTasks needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void exitAPP() {
        try {
            ActivityManager am = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask appTask : am.getAppTasks()) {
                appTask.finishAndRemoveTask();
            }
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that follows another too quickly, so an action cannot fire twice.
        if (CommonUtils.isFastDoubleClick()) return;
        int i = v.getId();
        if (i == R.id.tv_close_app) {
            //关闭APP
            try {
                // Tasks are removed first, then the process is killed. Any exception is reported
                // to Bugly instead of being thrown.
                exitAPP();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

        } else if (i == R.id.tv_close_teenager_mode) {
            // 青少年模式弹框去关闭
            TeenagersAcitvity.start(TeensModelVerActivity.this, false);

        } else if (i == R.id.tv_forget_password) {
            // Same guest check as on the verification screen: without a logged-in user, only a
            // toast points to reinstalling.
            if (AppGlobals.currentUser == null) {
                ToastUtils3.showToast(TeensModelVerActivity.this, "可通过卸载重装APP退出青少年模式");
                return;
            }
            mVerCodeView.setKeyboardDownActivity(this);
            TeenagersPassActivity.start(TeensModelVerActivity.this, false, 0);
        }
    }

    @Override
    public void onCompleteInput(String content) {
        // On a match the start time and children statistics are reset and the timer restarts. The
        // overlay flag is cleared only for type 0, and the screen closes with no exit animation.
        if (TextUtils.equals(content, TeensModeManager.INSTANCE.getTeensPassword())) {
            if (ZalvoTiaApplication.getInstance().lifecycleCallbacks != null) {
                ZalvoTiaApplication.getInstance().lifecycleCallbacks.setAppStartTime(System.currentTimeMillis());
            }
            AppPreferences.getInstance().setChildrenStatistics(0L);
            TeensModeManager.INSTANCE.startTeensTimer(this);
            mVerCodeView.setKeyboardDownActivity(this);
            if (mShowType == 0) {
                TeensModeManager.INSTANCE.setOverlayVisible(false);
            }
            finish();
            overridePendingTransition(0, 0);
        } else {
            ToastUtils3.showToast(TeensModelVerActivity.this, "密码错误，请重新输入！");
            mVerCodeView.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVerCodeView.removeCallbacks(mRunnable);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that initDatas reads the new show_type. It then also posts
        // another width update.
        setIntent(intent);
        initDatas();
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mVerCodeView.showKeyboard();
        }
    };
}
