/*
 * Full-screen activity that hosts the live room's chat message list in a
 * LivingRoomMessageFragment. setContentView first prepares the window: no title bar, pan on soft
 * input, status bar styling, and portrait on API 26 and up. Only then does it inflate the layout.
 * initViews places the fragment in R.id.main under a fixed tag, and finish looks the fragment up
 * by that tag to finish it too. The screen also closes when either of two broadcast actions
 * arrives, or when a click from iv_close reaches onClick.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.tencentim.LivingRoomMessageFragment;

import app.util.StatusBarUtil;

/**
 * 房间全屏聊天消息页面
 **/
public class RoomChatMessageActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void setContentView() {
        // Window setup errors are swallowed so the layout below is still inflated.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉应用标题栏
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setStatusBar();
            // The portrait request is made only from API 26, Android O, upward.
            if (Build.VERSION.SDK_INT >= 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }
        setContentView(R.layout.ns_sub_main_transparent);

    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Either action closes this screen in onReceive; the actions added by super are kept.
        filter.addAction("action_closeing_liveroom");
        filter.addAction("action_system_click_game");
    }

    @Override
    public void onReceive(String action, int id, Bundle bundle) {
        super.onReceive(action, id, bundle);
        // Only these two actions are handled and any other action falls through. An exception from
        // finish is ignored.
        switch (action) {
            case "action_closeing_liveroom":
            case "action_system_click_game":
                try {
                    finish();
                } catch (Exception e) {

                }
                break;
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, RoomChatMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fixed tag used both to add the fragment and to find it again in finish.
     */
    private final String tag = "live_chat_message";

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit, R.anim.act_close_enter,
                    R.anim.act_close_exit);
            // newInstance is passed 1. replace drops any fragment already in R.id.main.
            transaction.replace(R.id.main, LivingRoomMessageFragment.Companion.newInstance(1), tag);
            // commitAllowingStateLoss lets the transaction go through even after the state has
            // been saved, accepting that it may be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close :
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fragment is finished after the activity's own finish, and only if it is found under
        // the tag.
        if(getSupportFragmentManager().findFragmentByTag(tag) != null){
            ((LivingRoomMessageFragment)getSupportFragmentManager().findFragmentByTag(tag)).finish();
        }
    }
}
