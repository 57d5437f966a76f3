/*
 * Asks for the teen-mode password and checks it with the server. start records the launching
 * activity in a static weak reference and puts the show type and an optional finish flag in the
 * Intent, which initDatas reads back. On a successful check with show type 0, the launching
 * activity may be finished and the page moves on to TeenagersVerActivity with code 2, closing
 * itself. onDestroy cancels the delayed keyboard task and drops the static reference.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ClearableEditText;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.util.StatusBarUtil;
import app.util.CommonUtils;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

public class TeenagersPassActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;
    private View mLineShadow;
    private ClearableEditText mEtPassword;
    private TextView mTvFinish;
    private static final String SHOW_TYPE = "show_type";
    private static final String IS_FINISH = "is_finish";
    private int mShowType;
    private int mIsFinish;
    /**
     * Static, so only one launching activity is held at a time and each call to start replaces it;
     * the weak reference does not keep that activity alive.
     */
    private static WeakReference<Activity> sTargetActivityRef;
    private FrameLayout mLlLoading;
    /**
     * Opens the keyboard on the password field; posted with a 400 ms delay in initDatas and
     * removed in onDestroy so it cannot run after the page is gone.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            CommonUtils.showSoftInput(mEtPassword);
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_teenagers_pass);
    }

    /**
     * Leaves IS_FINISH unset, so mIsFinish reads 0 and this page never finishes the launching
     * activity.
     */
    public static void start(Context context, boolean closePage,int mShowType) {
        if (context instanceof Activity) {
            sTargetActivityRef = new WeakReference<>((Activity) context);
        }
        Intent intent = new Intent(context, TeenagersPassActivity.class);
        intent.putExtra(SHOW_TYPE,mShowType);
        context.startActivity(intent);
        if (closePage) {
            ((Activity) context).finish();
        }
    }
    public static void start(Context context, boolean closePage,int mShowType,int mIsFinish) {
         // A non-Activity context leaves any previous reference in place.
         if (context instanceof Activity) {
            sTargetActivityRef = new WeakReference<>((Activity) context);
        }
        Intent intent = new Intent(context, TeenagersPassActivity.class);
        intent.putExtra(SHOW_TYPE,mShowType);
        intent.putExtra(IS_FINISH,mIsFinish);
        context.startActivity(intent);
        if (closePage) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        mTitle = findViewById(R.id.title);
        mLineShadow = findViewById(R.id.line_shadow);
        mLlLoading = findViewById(R.id.fl_loading);
        mEtPassword = findViewById(R.id.et_password);
        mTvFinish = findViewById(R.id.tv_finish);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.pk_qualifying_title_tips_text_color));
        mShowType = getIntent().getIntExtra(SHOW_TYPE, 0);
        mIsFinish = getIntent().getIntExtra(IS_FINISH, 0);
        mTitle.setText("安全验证");
        mLineShadow.setVisibility(View.VISIBLE);
        mEtPassword.postDelayed(mRunnable,400);
    }
    /**
     * Throws if the field has no text object; trimming means input of only spaces counts as empty,
     * so "  " gives "".
     */
    private String getContent() {
        Editable text = mEtPassword.getText();
        Objects.requireNonNull(text);
        return text.toString().trim();
    }
    @Override
    public void initEvents() {
        super.initEvents();
        mTvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                getPassVer();
                break;
        }
    }
    private void getPassVer() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils3.show(this, "请输入密码");
            return;
        }
        // The loading overlay stays visible until the callback runs.
        mLlLoading.setVisibility(View.VISIBLE);
        ServerApi.getInstance().checkPassword(getContent(), new LiveCallbacks.TextDataCallback() {
            @Override
            public void getData(String data) {
                mLlLoading.setVisibility(View.GONE);
                // An empty reply means the check failed; the field is cleared for another try and
                // nothing else happens.
                if (TextUtils.isEmpty(data)) {
                    mEtPassword.setText("");
                    return;
                }
                CommonUtils.hideSoftInput(TeenagersPassActivity.this);
                // For other show types, success only hides the keyboard and the page stays open.
                if (mShowType == 0) {
                    finishActivity();
                    // Passing true finishes this page after the next one starts.
                    TeenagersVerActivity.start(TeenagersPassActivity.this,true,2);
                }
            }
        });
    }

    private void finishActivity() {
        // Finishes the launching activity only when the flag is 1 and that activity is still held
        // and not already finishing.
        if (mIsFinish == 1) {
            Activity parentActivity = sTargetActivityRef == null?null:sTargetActivityRef.get();
            if (parentActivity != null && !parentActivity.isFinishing()) {
                parentActivity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEtPassword.removeCallbacks(mRunnable);
        // Releases the static reference so that a later launch starts with none.
        if (sTargetActivityRef != null) {
            sTargetActivityRef.clear();
            sTargetActivityRef = null;
        }
    }
}
