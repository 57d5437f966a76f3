/*
 * Hosts a third-party H5 page inside a single fragment in the "nj_h5game_frame_layout" container,
 * using the same window setup as the game activity. onCreate reads "pageUrl" from the intent, sets
 * up the status bar, navigation bar and orientation from screenType, and reuses a restored
 * NJH5ThirdFragment or adds a new one. An exit dialog can be stacked over the page through the
 * back stack, guarded by isShowExit. Back presses go to the page fragment, and activity results go
 * to the SDK callback.
 */
package com.aldano.h5sdk.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldano.h5sdk.NJH5GameCenterSDK;
import com.aldano.h5sdk.utils.LogUtil;
import com.aldano.h5sdk.utils.NJH5ResourceUtil;
import com.aldano.h5sdk.utils.NavigationBarUtil;
import app.util.StatusBarUtil;
import com.aldano.h5sdk.view.fragment.NJH5ExitGameDialogFragment;
import com.aldano.h5sdk.view.fragment.NJH5ThirdFragment;

public class NJH5ThirdActivity extends FragmentActivity {
    private String pageUrl;
    /**
     * After recreation this is found among the fragments the manager restored, instead of adding a
     * second page fragment.
     */
    private NJH5ThirdFragment mNJh5ThirdFragment;
    /**
     * True from showExitGameDialogFragment until hideExitGameDialogFragment runs; it stops
     * repeated calls from stacking more dialogs.
     */
    private boolean isShowExit = false;

    /**
     * onCreate reads this field but never assigns it, so with its initial "1" the portrait path is
     * taken: transparent status bar, navigation-bar padding when a bar exists, and sensor
     * portrait.
     */
    public String screenType = "1";

    //隐藏状态栏
    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets FLAG_FULLSCREEN through the window attributes before setContentView is called.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;//隐藏顶部状态栏
        getWindow().setAttributes(lp);
    }
    

    public void hideExitGameDialogFragment() {
        isShowExit = false;
        // The page fragment is added without addToBackStack, so the entry popped here is the exit
        // dialog's transaction; popBackStack is asynchronous.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when an SDK callback has been registered.
        if ( NJH5GameCenterSDK.getInstance().getNjCallback()!= null){
            NJH5GameCenterSDK.getInstance().getNjCallback().onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, back never finishes the activity by default; the page
        // fragment decides, and nothing happens while it is null.
        if (mNJh5ThirdFragment != null){
            mNJh5ThirdFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i("onCreate----------" + this.toString());
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // pageUrl stays null when the extra is absent, and that null is what newInstance
                // receives.
                pageUrl = mBundle.getString("pageUrl");
            }
        }
        if (TextUtils.equals(screenType,"1")){
            setStatusBar();
        }else{
            hideStatusBar();
        }
        setContentView(NJH5ResourceUtil.getLayout(this,"nj_activity_game"));
        if(TextUtils.equals(screenType,"1")&&NavigationBarUtil.hasNavigationBar(this)){
            //获取内容区域frameLayout
            View view = findViewById(NJH5ResourceUtil.getId(this,"nj_h5game_frame_layout"));
            //对内容区域设置适配，在适配的过程中体现了对手机上面bar和下面bar的设置
            NavigationBarUtil.initActivity(view, true);
        }
        //如果是竖屏，随重力感应
        if (TextUtils.equals(screenType,"1")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else if(TextUtils.equals(screenType,"0")){
            //如果是横屏，随重力感应
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else{
            //其他情况不限定方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (savedInstanceState != null) {
            // Picks up the fragment the manager restored on recreation, so the null check below
            // does not add a duplicate.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof NJH5ThirdFragment) {
                    mNJh5ThirdFragment = (NJH5ThirdFragment) f;
                }
            }
        }
        if (mNJh5ThirdFragment == null) {
            mNJh5ThirdFragment = NJH5ThirdFragment.newInstance(pageUrl);
            // Added without addToBackStack, so only exit-dialog entries are ever on the back
            // stack; commit is asynchronous.
            getSupportFragmentManager().beginTransaction().add(NJH5ResourceUtil.getId(this,"nj_h5game_frame_layout"), mNJh5ThirdFragment).commit();
        }
    }
    public void setStatusBar() {
        //实现SDK外层状态栏透明
        StatusBarUtil.setTransparent(this);
    }
    public void showExitGameDialogFragment(String singleGameId , String supportPlatform) {

        // The dialog goes into the same container above the page and on the back stack, so
        // hideExitGameDialogFragment can remove it with popBackStack.
        if (!isShowExit){
            getSupportFragmentManager().beginTransaction().add(NJH5ResourceUtil.getId(this,"nj_h5game_frame_layout"), NJH5ExitGameDialogFragment.newInstance(singleGameId, supportPlatform)).addToBackStack(null).commit();
            isShowExit = true;
        }
    }

}
