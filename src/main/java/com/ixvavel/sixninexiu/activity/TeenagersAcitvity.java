/*
 * Shows whether teen mode is on and routes the user to the verification screen to turn it on, turn
 * it off or change its password. The views bound in initViews are filled by showState, which reads
 * TeensModeManager when the page is set up and again in onRestart. This lets the screen reflect
 * any change made on the verification page. Each click passes TeenagersVerActivity a mode code
 * chosen from that same current state.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import app.util.TeensModeManager;

public class TeenagersAcitvity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;
    private View mLineShadow;
    private ImageView mIvTopParentsafe;
    private TextView mTvTitleModle;
    private TextView mTvConfrim;
    private TextView mTvModifyPassword;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_teenagers_acitvity);
    }

    /**
     * closePage requires an Activity context, since the context is cast in order to finish the
     * caller.
     */
    public static void start(Context context, boolean closePage) {
        context.startActivity(new Intent(context, TeenagersAcitvity.class));
        if (closePage) {
            ((Activity) context).finish();
        }
    }

    /**
     * Switches the icon, texts and password row together; the password row is clickable only while
     * the mode is enabled, otherwise it shows help text and its listener is removed.
     */
    private void showState() {
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            mIvTopParentsafe.setImageResource(R.drawable.icon_childrenmodle_open);
            mTvTitleModle.setText("青少年模式已开启");
            mTvConfrim.setText("关闭青少年模式");
            mTvModifyPassword.setText("修改密码");
            mTvModifyPassword.setTextColor(getResources().getColor(R.color.color_verification_code));
            mTvModifyPassword.setOnClickListener(this);
        } else {
            mIvTopParentsafe.setImageResource(R.drawable.icon_childrenmodle_close);
            mTvTitleModle.setText("青少年模式未开启");
            mTvConfrim.setText("打开青少年模式");
            mTvModifyPassword.setText("开启前需设置独立密码，如忘记密码可拨打反馈电话4000000000或关注公众号星光互娱咨询在线客服");
            mTvModifyPassword.setTextColor(getResources().getColor(R.color.text_color_detail2));
            mTvModifyPassword.setOnClickListener(null);
        }
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        mTitle = findViewById(R.id.title);
        mLineShadow = findViewById(R.id.line_shadow);
        mIvTopParentsafe = findViewById(R.id.iv_top_parentsafe);
        mTvTitleModle = findViewById(R.id.tv_title_modle);
        mTvConfrim = findViewById(R.id.tv_confrim);
        mTvModifyPassword = findViewById(R.id.tv_modify_password);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from the verification screen may have changed the mode, so the view is
        // refreshed here.
        showState();
    }

    @Override
    public void initDatas() {
        // Relies on the views bound in initViews.
        super.initDatas();
        mTitle.setText("青少年模式");
        mLineShadow.setVisibility(View.VISIBLE);
        showState();
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mTvConfrim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confrim:

                // Code 3 is passed while the mode is on and code 0 while it is off.
                if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                    TeenagersVerActivity.start(this,false,3);
                } else {
                    TeenagersVerActivity.start(this,false,0);
                }

                break;
            case R.id.tv_modify_password:
                // Guards against a click arriving while the mode is off, matching showState's
                // listener removal.
                if (!TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                    return;
                }
                TeenagersVerActivity.start(this,false,1);
                break;
        }
    }

}
