/*
 * Shows a single Fragment whose class arrives as a Serializable intent extra, inside a translucent
 * full-screen container. The static start methods put the class and an optional argument Bundle
 * into the intent. onCreate creates the fragment through reflection and places it in R.id.main.
 * The class is kept in classFrament so that finish can report the closed page to LiveRoomRouter.
 * Activity results go to that fragment and to UMShareAPI, and pause and resume are reported to
 * MobclickAgent.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;

import app.util.LiveRoomRouter;
import app.util.BackPressUtils;
import app.util.LogUtil;
import app.util.StatusBarUtil;

/**
 * 透明背景的子页面容器，按传入的 Fragment 类显示内容
 */
public class TranslucentSubPageActivity extends AppCompatActivity implements
        View.OnClickListener {


    public static final String ARGMENT_KEY = "bundle";
    public static final String CLASSFRAMENT = "CLASSFRAMENT";
    /**
     * Stays null when no class extra was given; in that case no fragment is created and finish
     * does not notify the router.
     */
    public Class<? extends Fragment> classFrament;
    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        setContentView(R.layout.ns_sub_main_transparent);
        Intent intent = getIntent();
        // Applies the default light status bar first, so the ShopFragment dark-mode override in
        // TitileTextColor takes effect after it.
        setStatusBar();
        if (intent.getSerializableExtra(CLASSFRAMENT) != null) {
            classFrament = (Class<? extends Fragment>) intent.getSerializableExtra(CLASSFRAMENT);
            TitileTextColor(classFrament.getName());
            // After recreation the FragmentManager restores the existing fragment on its own, so a
            // new one is created only on a fresh start.
            if (savedInstanceState == null) {
                changeFragment(classFrament);
            }
        }

    }

    /**
     * Compares the full class name; only that one fragment class switches the status bar to dark
     * mode.
     */
    private void TitileTextColor (String name){
        if("com.ixvavel.sixninexiu.fragment.ShopFragment".equals(name)){
            StatusBarUtil.setTranslucentForView(TranslucentSubPageActivity.this,null);
            StatusBarUtil.setDarkMode(TranslucentSubPageActivity.this);
        }
    }

    private void changeFragment(Class<? extends Fragment> class1) {
        try {
            // Class.newInstance needs an accessible no-argument constructor. If creation fails,
            // the stack trace is printed and the container stays empty.
            fragment = class1.newInstance();
            LogUtil.logInfo("Fragment name  = " + class1.getSimpleName());
            // Passes on the Bundle that start stored under ARGMENT_KEY; without one the fragment
            // gets null arguments.
            fragment.setArguments(getIntent().getBundleExtra(ARGMENT_KEY));
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.main, fragment);
            // commitAllowingStateLoss lets the replace go through even if the state has already
            // been saved.
            ft.commitAllowingStateLoss();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        if (BackPressUtils.handleBackPressed(this)) {
            //接管了
        } else {
            super.onBackPressed();
        }
    }


    public static void start(Context context, Serializable serializable) {
        start(context, false, null, serializable);
    }

    public static void start(Context context, Bundle bundle, Serializable serializable) {
        start(context, false, bundle, serializable);
    }

    /**
     * The bundle is stored both as a nested extra, which becomes the fragment's arguments, and
     * merged into the intent's own extras. A true finishSourceActivity requires context to be an
     * Activity, or the cast throws.
     */
    public static void start(Context context, boolean finishSourceActivity, Bundle bundle, Serializable serializable) {
        Intent intent = new Intent(context, TranslucentSubPageActivity.class);
        intent.putExtra(CLASSFRAMENT, serializable);
        if (bundle != null) {
            intent.putExtra(ARGMENT_KEY, bundle);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);

        if (finishSourceActivity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.kefu_button:
                finish();
                break;

            default:
                break;
        }

    }


    @Override
    public void finish() {
        super.finish();
        if (classFrament != null) {
            // Reports the closed page only after super.finish, and only when a fragment class was
            // supplied.
            LiveRoomRouter.Companion.getInstance().onPageFinished(classFrament);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将结果转发给当前 Fragment
        if ((requestCode & 0xffff0000) == 0) {
            getSupportFragmentManager().findFragmentById(R.id.main).onActivityResult(requestCode, resultCode, data);
        }

        // Umeng receives the result only when there is result data.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }


    public View getRootView() {
        return findViewById(R.id.rl_rootView);
    }

    public void setStatusBar() {
        StatusBarUtil.setTransparentForView(this, null);
        StatusBarUtil.setLightMode(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }
}
