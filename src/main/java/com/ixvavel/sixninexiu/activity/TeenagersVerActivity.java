/*
 * Runs several teen-mode password flows on one screen, chosen by the show_type extra: setting a
 * password (enter, then confirm), changing it (current, new, confirm), resetting it after a
 * forgotten password (new, confirm), and checking the stored password to turn teen mode off or to
 * let a logout or login continue. mShowType picks the flow once in initDatas, and mReturnType
 * tracks the step inside it. onCompleteInput moves forward when the code view reports full input,
 * and setFinish, reached from the back key or the title back button, moves back one step or
 * closes. Turning teen mode on or off sends an on/off config request tagged with this class, and
 * mConfigSent tells onDestroy not to cancel it. The same runnable is posted 400 ms after initDatas
 * and again on each restart to raise the soft keyboard.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.VerificationCodeView;
import com.therouter.R;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.VideoRecommendLoader;
import app.banner.AppPreferences;
import app.floatwindow.FloatWindowManager;
import app.util.TeensModeManager;
import app.util.ToastUtils3;

/**
 * 青少年模式密码输入界面
 */
public class TeenagersVerActivity extends BaseActivity implements VerificationCodeView.OnCompleteInputListener, View.OnClickListener {
    /**
     * Extra keys written by both start overloads and read back in initDatas.
     */
    private static final String SHOW_TYPE = "show_type";
    private static final String LOGIN_TYPE = "login_type";
    private static final String FROM_TYPE = "from_type";

    /**
     * Values 4 to 7 all verify the password and differ only in what setPasswordVer does after a
     * match. Any value above 3 other than 4 shows the login prompt text.
     */
    private int mShowType;//0：设置密码、1：修改密码、2：忘记密码、3：关闭青少年模式、其他：验证密码
    /**
     * Starts at 0, the first entry of each flow. The set and forget flows use steps 0 and 1, and
     * the revise flow uses 0, 1 and 2. The back handlers lower it, and the complete handlers raise
     * it.
     */
    private int mReturnType;//当前输入步骤

    private TextView mTitle;
    private ImageView mLeftBtn;
    private View mLineShadow;

    private TextView mTvSetPassword;
    private TextView mTvContentPrompt;
    private VerificationCodeView mVerCodeView;
    private TextView mTvForgetPassword;

    /**
     * In the set and forget flows this holds the first entry, which the confirmation must match.
     * In the revise flow it holds the typed current password.
     */
    private String mFirstPass;
    /**
     * Used only by the revise flow: the new password from step 1, which the step-2 confirmation is
     * compared against.
     */
    private String mSecendPass;

    /**
     * mFromType and mLoginType are read only for show type 6 in setPasswordVer. They are either
     * forwarded in the event bundle or, when mFromType is 3, used to pick the third-party login.
     */
    private int mFromType;
    private int mLoginType;
    /**
     * Set just after an on/off config request is sent, so that onDestroy skips cancelling this
     * class's requests.
     */
    private boolean mConfigSent;

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_teenagers_ver);
    }

    /**
     * When closePage is true, context is cast to Activity and finished, so it must then be an
     * Activity. This overload leaves login_type and from_type unset, and initDatas reads them as
     * 0.
     */
    public static void start(Context context, boolean closePage, int show_type) {
        Intent intent = new Intent(context, TeenagersVerActivity.class);
        intent.putExtra(SHOW_TYPE, show_type);
        context.startActivity(intent);
        if (closePage) {
            ((Activity) context).finish();
        }
    }

    /**
     * Used when the verified result must carry login and source types on to setPasswordVer for
     * show type 6.
     */
    public static void start(Context context, boolean closePage, int show_type, int login_type, int from_type) {
        Intent intent = new Intent(context, TeenagersVerActivity.class);
        intent.putExtra(SHOW_TYPE, show_type);
        intent.putExtra(LOGIN_TYPE, login_type);
        intent.putExtra(FROM_TYPE, from_type);
        context.startActivity(intent);
        if (closePage) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        mTitle = (TextView) findViewById(R.id.title);
        mLeftBtn = (ImageView) findViewById(R.id.left_btn);
        mLineShadow = (View) findViewById(com.ixvavel.sixninexiu.R.id.line_shadow);

        mTvSetPassword = findViewById(com.ixvavel.sixninexiu.R.id.tv_set_password);
        mTvContentPrompt = findViewById(com.ixvavel.sixninexiu.R.id.tv_content_prompt);
        mVerCodeView = findViewById(com.ixvavel.sixninexiu.R.id.ver_code_view);
        mTvForgetPassword = findViewById(com.ixvavel.sixninexiu.R.id.tv_forget_password);
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Missing extras read as 0, so an intent without show_type opens the set-password flow.
        mShowType = getIntent().getIntExtra(SHOW_TYPE, 0);
        mLoginType = getIntent().getIntExtra(LOGIN_TYPE, 0);
        mFromType = getIntent().getIntExtra(FROM_TYPE, 0);
        mLineShadow.setVisibility(View.VISIBLE);
        mTitle.setText("青少年模式");
        // Starts a load of recommended videos only when the stored list is empty.
        if (AppPreferences.getInstance().getVideoList().isEmpty()) {
            VideoRecommendLoader.INSTANCE.load(null);
        }
        // Sets the step-0 texts for each mode. The forgot-password link is hidden only for modes 0
        // and 2, the two that never ask for the existing password.
        if (mShowType == 0) {
            //设置密码
            mTvSetPassword.setText("设置密码");
            mTvContentPrompt.setText("启动青少年模式需要先设置密码");
            mTvForgetPassword.setVisibility(View.GONE);
        } else if (mShowType == 1) {
            //修改密码
            mTvSetPassword.setText("修改密码");
            mTvContentPrompt.setText("请输入当前密码");
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else if (mShowType == 2) {
            //忘记密码
            mTvSetPassword.setText("请输入新密码");
            mTvContentPrompt.setText("输入4位数密码");
            mTvForgetPassword.setVisibility(View.GONE);
        } else if (mShowType == 3) {
            //关闭青少年模式
            mTvSetPassword.setText("输入密码");
            mTvContentPrompt.setText("请输入密码关闭青少年模式");
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else if (mShowType == 4) {
            //退出登录验证
            mTvSetPassword.setText("验证密码");
            mTvContentPrompt.setText("当前账号处于青少年模式下退出登录需要验证青少年模式独立密码");
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else {
            //登录验证
            mTvSetPassword.setText("验证密码");
            mTvContentPrompt.setText("当前账号处于青少年模式下，登录账号需要验证青少年模式独立密码");
            mTvForgetPassword.setVisibility(View.VISIBLE);
        }
        // Shows the keyboard 400 ms later. onDestroy removes the same runnable, so it cannot run
        // after the activity is destroyed.
        mVerCodeView.postDelayed(mRunnable, 400);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mLeftBtn.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mVerCodeView.setOnCompleteListener(this);
    }

    /**
     * The back key is routed to setFinish, so multi-step flows go back a step instead of closing.
     * Other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setFinish();
            return true;
        }
        return false;
    }

    /**
     * Forgot-password needs a logged-in user. Without one, only a toast is shown. Otherwise the
     * keyboard is hidden before TeenagersPassActivity opens with type 0.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.left_btn) {
            setFinish();

        } else if (i == com.ixvavel.sixninexiu.R.id.tv_forget_password) {
            if (AppGlobals.currentUser == null) {
                ToastUtils3.showToast(this, "可通过卸载重装APP退出青少年模式");
                return;
            }
            mVerCodeView.setKeyboardDownActivity(this);
            TeenagersPassActivity.start(this, false, 0);
        }
    }

    /**
     * Modes 3 and above all go to closeReturnType, which closes at once whatever the step.
     */
    private void setFinish() {
        if (mShowType == 0) {
            setReturnType();
        } else if (mShowType == 1) {
            reviseReturnType();
        } else if (mShowType == 2) {
            forgetReturnType();
        } else {
            closeReturnType();
        }
    }

    /**
     * Uses the same mode mapping as setFinish. Every mode above 2 is a single check against the
     * stored password.
     */
    @Override
    public void onCompleteInput(String content) {
        if (mShowType == 0) {
            setPasswordComplete(content);
        } else if (mShowType == 1) {
            revisePasswordComplete(content);
        } else if (mShowType == 2) {
            forgetPasswordComplete(content);
        } else {
            setPasswordVer(content);
        }
    }

    /**
     * 返回处理
     */
    private void setReturnType() {
        // On step 0 the screen closes. On step 1 the flow returns to step 0 with cleared input.
        // mFirstPass is kept but gets overwritten by the next entry.
        if (mReturnType == 0) {
            mVerCodeView.setKeyboardDownActivity(this);
            finish();
        } else {
            mReturnType = 0;
            mVerCodeView.reset();
            setPassword();
        }
    }

    /**
     * 设置密码
     */
    private void setPassword() {
        // The else branch sets the step to 1 again. Callers change mReturnType first and then call
        // this only to refresh the texts.
        if (mReturnType == 0) {
            //设置密码
            mTvSetPassword.setText("设置密码");
            mTvContentPrompt.setText("启动青少年模式需要先设置密码");
        } else {
            mReturnType = 1;
            mTvSetPassword.setText("确认密码");
            mTvContentPrompt.setText("请再次输入密码");
        }
    }

    /**
     * 设置密码输入监听事件
     */
    private void setPasswordComplete(String content) {
        // Example: entering 1234 stores it and moves to step 1. Confirming with 1234 turns teen
        // mode on. Confirming with 1243 shows a mismatch toast, clears the view and stays on step
        // 1, so only the confirmation must be typed again.
        if (mReturnType == 0) {
            mFirstPass = content;
            mReturnType = 1;
            mVerCodeView.reset();
            setPassword();
        } else if (mReturnType == 1) {
            if (TextUtils.equals(mFirstPass, content)) {
                // lifecycleCallbacks can be null, in which case the start-time reset is skipped.
                // The teen timer is started right after.
                if (ZalvoTiaApplication.getInstance().lifecycleCallbacks != null) {
                    ZalvoTiaApplication.getInstance().lifecycleCallbacks.setAppStartTime(System.currentTimeMillis());
                }
                // The password and the mode flag are stored before action_teenagers_state is
                // broadcast. The config request sends state 1 together with the password.
                TeensModeManager.INSTANCE.startTeensTimer(this);
                mVerCodeView.setKeyboardDownActivity(this);
                TeensModeManager.INSTANCE.setTeensPassword(content);
                TeensModeManager.INSTANCE.setChildrenMode(true);
                EventManager.getInstance().sendAction("action_teenagers_state");
                ToastUtils3.showToast(this, "密码正确，已开启青少年模式");
                FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", true);
                HttpHelper.Companion.getInstance().setUserConfigOnOff(TeenagersVerActivity.class, 1, "youngster_module", content);
                mConfigSent = true;
                TeenagersListActivity.Companion.start(this, true);
            } else {
                ToastUtils3.showToast(this, "两次输入的密码不一致");
                mVerCodeView.reset();
            }
        }
    }

    /**
     * 验证密码
     */
    private void setPasswordVer(String content) {
        // A mismatch shows a toast, clears the view and returns, so the mode-specific actions
        // below run only after a match.
        if (!TextUtils.equals(content, TeensModeManager.INSTANCE.getTeensPassword())) {
            ToastUtils3.showToast(this, "密码错误，请重新输入！");
            mVerCodeView.reset();
            return;
        }
        // Closing teen mode sends state 2 with no password, stops the timer, clears the flag,
        // broadcasts the change and restarts MainTabActivity in a cleared task.
        if (mShowType == 3) {
            HttpHelper.Companion.getInstance().setUserConfigOnOff(TeenagersVerActivity.class, 2, "youngster_module", null);
            mConfigSent = true;
            TeensModeManager.INSTANCE.cancelTeensTimer(this);
            TeensModeManager.INSTANCE.setChildrenMode(false);
            EventManager.getInstance().sendAction("action_teenagers_state");
            FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", true);
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            ToastUtils3.showToast(this, "密码正确，已关闭青少年模式");
        } else if (mShowType == 4) {
            // Modes 4, 5 and 7 post the same action_teenagers_is_login event with only showType in
            // the bundle. Mode 6 also adds loginType and fromType, unless fromType is 3, in which
            // case the login screen is opened directly. Any other mode just closes without an
            // event.
            Bundle bundle = new Bundle();
            bundle.putInt("showType", mShowType);
            EventManager.getInstance().sendActionWithType("action_teenagers_is_login", 1048581, bundle);
        } else if (mShowType == 5) {
            Bundle bundle = new Bundle();
            bundle.putInt("showType", mShowType);
            EventManager.getInstance().sendActionWithType("action_teenagers_is_login", 1048581, bundle);
        } else if (mShowType == 6) {
            if (mFromType == 3) startThirdLogin(this, mLoginType);
            else {
                Bundle bundle = new Bundle();
                bundle.putInt("showType", mShowType);
                bundle.putInt("loginType", mLoginType);
                bundle.putInt("fromType", mFromType);
                EventManager.getInstance().sendActionWithType("action_teenagers_is_login", 1048581, bundle);
            }
        } else if (mShowType == 7) {
            Bundle bundle = new Bundle();
            bundle.putInt("showType", mShowType);
            EventManager.getInstance().sendActionWithType("action_teenagers_is_login", 1048581, bundle);
        }
        // Reached after every successful check: the keyboard is hidden and the screen closes.
        mVerCodeView.setKeyboardDownActivity(this);
        finish();
    }

    /**
     * 修改密码返回
     */
    private void reviseReturnType() {
        // Steps back through the revise flow. Step 1 returns to the current-password entry, and
        // step 2 returns to the new-password entry.
        if (mReturnType == 0) {
            finish();
            mVerCodeView.setKeyboardDownActivity(this);
        } else if (mReturnType == 1) {
            mReturnType = 0;
            mVerCodeView.reset();
            revisePassword();
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else {
            mReturnType = 1;
            mVerCodeView.reset();
            revisePassword();
            mTvForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码
     */
    private void revisePassword() {
        // The else branch sets the step to 2. Each branch also sets forgot-link visibility, which
        // is shown only while the current password is asked for.
        if (mReturnType == 0) {
            mTvSetPassword.setText("修改密码");
            mTvContentPrompt.setText("请输入当前密码");
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else if (mReturnType == 1) {
            mTvSetPassword.setText("请输入新密码");
            mTvContentPrompt.setText("输入4位数密码");
            mTvForgetPassword.setVisibility(View.GONE);
        } else {
            mReturnType = 2;
            mTvSetPassword.setText("确认密码");
            mTvContentPrompt.setText("请再次输入密码");
            mTvForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码输入监听事件
     */
    private void revisePasswordComplete(String content) {
        // Example with stored 1234: entering 1111 shows a toast and stays on step 0. Entering 1234
        // moves on. 5678 becomes mSecendPass. Confirming with 5678 saves it and closes. This flow
        // sends no config request.
        if (mReturnType == 0) {
            mFirstPass = content;
            mVerCodeView.reset();
            if (!TextUtils.equals(mFirstPass, TeensModeManager.INSTANCE.getTeensPassword())) {
                ToastUtils3.showToast(this, "密码错误，请重新输入！");
                return;
            }
            mReturnType = 1;
            revisePassword();
        } else if (mReturnType == 1) {
            mSecendPass = content;
            mReturnType = 2;
            mVerCodeView.reset();
            revisePassword();
        } else if (mReturnType == 2) {
            if (TextUtils.equals(mSecendPass, content)) {
                mVerCodeView.setKeyboardDownActivity(this);
                ToastUtils3.showToast(this, "密码修改成功");
                TeensModeManager.INSTANCE.setTeensPassword(content);
                finish();
            } else {
                ToastUtils3.showToast(this, "两次输入的密码不一致");
                mVerCodeView.reset();
            }
        }
    }

    /**
     * 忘记密码返回
     */
    private void forgetReturnType() {
        // Step 0 closes. Step 1 goes back to the new-password entry with cleared input.
        if (mReturnType == 0) {
            mVerCodeView.setKeyboardDownActivity(this);
            finish();
        } else {
            mReturnType = 0;
            mVerCodeView.reset();
            forgetPassword();
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        // The else branch sets the step to 1, the confirmation step.
        if (mReturnType == 0) {
            mTvSetPassword.setText("请输入新密码");
            mTvContentPrompt.setText("输入4位数密码");
        } else {
            mReturnType = 1;
            mTvSetPassword.setText("确认密码");
            mTvContentPrompt.setText("请再次输入密码");
        }
    }

    /**
     * 忘记密码监听事件
     */
    private void forgetPasswordComplete(String content) {
        // The old password is never checked here. The confirmed password is only stored through
        // TeensModeManager, with no config request.
        if (mReturnType == 0) {
            mFirstPass = content;
            mReturnType = 1;
            mVerCodeView.reset();
            forgetPassword();
        } else if (mReturnType == 1) {
            if (TextUtils.equals(mFirstPass, content)) {
                mVerCodeView.setKeyboardDownActivity(this);
                ToastUtils3.showToast(this, "密码修改成功");
                TeensModeManager.INSTANCE.setTeensPassword(content);
                finish();
            } else {
                ToastUtils3.showToast(this, "两次输入的密码不一致");
                mVerCodeView.reset();
            }
        }
    }

    /**
     * 其他类型返回
     */
    private void closeReturnType() {
        // Used for modes 3 and above, which have a single step, so back always closes.
        mVerCodeView.setKeyboardDownActivity(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this class, unless an on/off config call above
        // was sent.
        mVerCodeView.removeCallbacks(mRunnable);
        if (!mConfigSent) {
            HttpHelper.Companion.getInstance().cancelRequests(TeenagersVerActivity.class);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Posts the keyboard runnable again, so the keyboard comes back when this screen returns
        // to the foreground, for example after TeenagersPassActivity.
        mVerCodeView.postDelayed(mRunnable, 400);
    }

    /**
     * Kept as a single instance so that removeCallbacks in onDestroy matches the posted runnable.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mVerCodeView.showKeyboard();
        }
    };

    /**
     * 跳转登录页面
     */
    private void startThirdLogin(Activity context, int third_type) {
        // Type 4 opens LoginActivity, and every other type opens ThirdLoginHandlerActivity with
        // third_type. Both intents carry from 12 and have_verify true.
        if (third_type == 4) {
            Intent intent = new Intent(TeenagersVerActivity.this, LoginActivity.class);
            intent.putExtra("from", 12);
            intent.putExtra("have_verify", true);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, ThirdLoginHandlerActivity.class);
        intent.putExtra("third_type", third_type);
        intent.putExtra("have_verify", true);
        intent.putExtra("from", 12);
        context.startActivity(intent);
    }

}
