/*
 * Hosts an H5 game page inside a single fragment placed in the "nj_h5game_frame_layout" container.
 * onCreate reads the game URL from the launching intent and takes a screen type from it, which
 * picks the status-bar treatment, navigation-bar padding and the sensor orientation. It then
 * reuses a restored game fragment or adds a new one. An exit dialog fragment can be stacked over
 * the game in the same container through the back stack, with isShowExit keeping at most one of
 * them shown. Back presses go to the game fragment, and activity results go to the SDK's callback.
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
import com.aldano.h5sdk.view.fragment.NJH5GameFragment;

public class NJH5GameActivity extends FragmentActivity {

    /**
     * After recreation this is found among the fragments the manager restored, instead of adding a
     * second game fragment.
     */
    private NJH5GameFragment mNJh5GameDetailFragment;
    private String gameUrl;

    /**
     * True from showExitGameDialogFragment until one of the hide methods runs; it stops repeated
     * calls from stacking more dialogs.
     */
    private boolean isShowExit = false;
    /**
     * "1" gives portrait with a transparent status bar, "0" gives landscape with a full-screen
     * window, and any other value leaves the orientation unspecified.
     */
    public String screenType;
    
    //隐藏状态栏
    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Called from onCreate before setContentView, so the window is full screen from the first
        // layout.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;//隐藏顶部状态栏
        getWindow().setAttributes(lp);
    }

    public void hideDialogFragmentAndFinish(){
        // Pops the dialog's back-stack entry first and then finishes, so the dialog is not left
        // showing on a finishing activity.
        isShowExit = false;
        hideExitGameDialogFragment();
        finish();
    }

    public void hideExitGameDialogFragment() {
        isShowExit = false;
        // The game fragment is added without addToBackStack, so the top entry popped here is the
        // exit dialog's transaction; popBackStack runs asynchronously.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when an SDK callback has been registered; otherwise they are
        // dropped after the super call.
        if ( NJH5GameCenterSDK.getInstance().getNjCallback()!= null){
            NJH5GameCenterSDK.getInstance().getNjCallback().onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, the default back handling does not finish the activity; the
        // game fragment decides, and nothing happens while it is null.
        if (mNJh5GameDetailFragment != null){
            mNJh5GameDetailFragment.onBackPressed();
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
                // gameUrl stays null when the intent carries no "gameUrl" extra, which makes
                // screenType fall back to "1" and passes null to the fragment.
                gameUrl = mBundle.getString("gameUrl");
            }
        }
        // 12 is the length of "&screenType=", and only the one character after it is taken:
        // "...&screenType=0&a=b" gives "0", "&screenType=10" gives "1". A null URL, or one where
        // the parameter follows "?" instead of "&", or one with no value after it, falls back to "1".
        if (gameUrl != null && gameUrl.contains("&screenType=") && gameUrl.indexOf("&screenType=") + 12 < gameUrl.length()) {
            screenType = gameUrl.substring(gameUrl.indexOf("&screenType=") + 12, gameUrl.indexOf("&screenType=") + 12 + 1);
        } else {
            screenType = "1";
        }
        // The same screenType decides the status bar here, and the navigation-bar padding and
        // orientation after setContentView.
        if (TextUtils.equals(screenType, "1")) {
            setStatusBar();
        } else {
            hideStatusBar();
        }
        setContentView(NJH5ResourceUtil.getLayout(this, "nj_activity_game"));
        // Navigation-bar padding is applied only in portrait and only when the device reports a
        // navigation bar.
        if (TextUtils.equals(screenType, "1") && NavigationBarUtil.hasNavigationBar(this)) {
            //获取内容区域frameLayout
            View view = findViewById(NJH5ResourceUtil.getId(this, "nj_h5game_frame_layout"));
            //对内容区域设置适配，在适配的过程中体现了对手机上面bar和下面bar的设置
            NavigationBarUtil.initActivity(view, true);
        }
        //如果是竖屏，随重力感应
        if (TextUtils.equals(screenType, "1")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (TextUtils.equals(screenType, "0")) {
            //如果是横屏，随重力感应
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            //其他情况不限定方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // On recreation the fragment manager restores its fragments by itself; the loop picks up
        // the restored NJH5GameFragment so the null check below does not add a duplicate.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof NJH5GameFragment) {
                    mNJh5GameDetailFragment = (NJH5GameFragment) f;
                }
            }
        }
        if (mNJh5GameDetailFragment == null) {
            mNJh5GameDetailFragment = NJH5GameFragment.newInstance(gameUrl);
            // The fragment is added without addToBackStack, so the back stack holds only
            // exit-dialog entries; commit is asynchronous.
            getSupportFragmentManager().beginTransaction().add(NJH5ResourceUtil.getId(this, "nj_h5game_frame_layout"), mNJh5GameDetailFragment).commit();
        }
    }

    public void setStatusBar() {
        //实现SDK外层状态栏透明
        StatusBarUtil.setTransparent(this);
    }
    
    public void showExitGameDialogFragment(String singleGameId, String supportPlatform) {
        // The dialog goes into the same container above the game and on the back stack, so
        // hideExitGameDialogFragment can remove it with popBackStack.
        if (!isShowExit) {
            getSupportFragmentManager().beginTransaction().add(NJH5ResourceUtil.getId(this, "nj_h5game_frame_layout"), NJH5ExitGameDialogFragment.newInstance(singleGameId, supportPlatform)).addToBackStack(null).commit();
            isShowExit = true;
        }
    }
}
