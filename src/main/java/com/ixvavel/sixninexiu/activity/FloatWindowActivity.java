/*
 * Hosts one fragment, chosen by class at launch, inside a transparent half-screen activity. The
 * static start overloads pack the fragment class, an optional argument bundle and a transition
 * flag into the intent; initViews reads them back, and changeFragment creates the fragment by
 * reflection and swaps it into R.id.main. The transition flag is kept in a field so finish can
 * play the same bottom slide animation on exit. finish also removes the class from the
 * LiveRoomRouter registry. The action_system_click_game broadcast and the title back arrow both
 * end in finish.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;

import app.net2.EmojiRepository;
import app.util.StatusBarUtil;
import app.util.BackPressUtils;
import app.util.LiveRoomRouter;
import app.util.Logger;

//半屏空白页
// 半屏显示的Activity
public class FloatWindowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the boolean that makes both start and finish play the bottom slide
     * animation.
     */
    public static final String NEED_TRANSITION = "needTransition";
    /**
     * Key under which the fragment's argument bundle travels; initViews reads the arguments only
     * from this key.
     */
    public static final String ARGMENT_KEY = "bundle";

    /**
     * Key for the fragment Class, which can be sent as a Serializable because Class implements it.
     */
    public static final String CLASSFRAMENT = "CLASSFRAMENT";
    private Fragment fragment;
    /**
     * Fragment class read from the intent, and also the entry removed from LiveRoomRouter in
     * finish; it stays null when no class was passed.
     */
    private Class<? extends Fragment> classFrament;
    private boolean isLight = true;
    private boolean needTransition = false;

    /**
     * Passes no arguments and no transition; the five-argument overload does the work.
     */
    public static void start(Context context, Serializable classFrament) {
        start(context, false, null, classFrament, false);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Creates a new instance of the given class on each call, so the class needs a public
     * no-argument constructor; if reflection fails, the exception is only printed and nothing is
     * replaced.
     */
    public void changeFragment(Class<? extends Fragment> _class, Bundle bundle, boolean isBackStack) {
        try {

            fragment = (Fragment) _class.newInstance();
            Logger.logInfo("Fragment name  = " + _class.getSimpleName());
            fragment.setArguments(bundle);
            // BaseFragment instances get the activity's finish listener so they can close this
            // host.
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                setActivityFinishListener(baseFragment);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, in that order; the last
            // two apply only when the transaction is popped from the back stack.
            transaction.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit,R.anim.act_close_enter, R.anim.act_close_exit);
            transaction.replace(R.id.main, fragment);
            if (isBackStack) {
                transaction.addToBackStack(_class.getSimpleName());
            }
            // Allows the commit even after onSaveInstanceState, at the cost of losing this change
            // if the state is later restored.
            transaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Passing a bundle turns the transition on, unlike the two-argument overload.
     */
    public static void start(Context context, Bundle bundle, Serializable classFrament) {
        start(context, false, bundle, classFrament, true);
    }

    /**
     * Example: start(ctx, true, b, SomeFragment.class, true) puts the class, the flag and b into
     * the intent, starts this activity, plays the slide-in when ctx is an Activity, and then
     * finishes the caller.
     */
    public static void start(Context context, boolean isFinish, Bundle bundle, Serializable classFrament, boolean needTransition) {
        Intent intent = new Intent(context, FloatWindowActivity.class);
        intent.putExtra(FloatWindowActivity.CLASSFRAMENT, classFrament);
        intent.putExtra(FloatWindowActivity.NEED_TRANSITION, needTransition);
        if (bundle != null) {
            intent.putExtra(FloatWindowActivity.ARGMENT_KEY, bundle);
            // The bundle is also merged flat into the extras, so its keys can be read both nested
            // under ARGMENT_KEY and directly from the intent.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity and has to follow startActivity, hence
        // the instanceof check.
        if (context instanceof Activity && needTransition) {
            ((Activity) context).overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        }
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void finish() {
        // The cleanup runs after super.finish, and overridePendingTransition must come after
        // finish to replace the default exit animation.
        super.finish();
        if (null != classFrament)
            LiveRoomRouter.Companion.getInstance().remove(classFrament);
        if (needTransition)
            overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        // Sets the shared emoji repository's tab position to 8 whenever this host closes.
        EmojiRepository.INSTANCE.setTabPosition(8);
    }
    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        Intent intent = getIntent();
        isLight = intent.getBooleanExtra("statusMode", true);
        // Without a fragment class, no fragment is shown and needTransition keeps its default of
        // false.
        if (intent.getSerializableExtra(FloatWindowActivity.CLASSFRAMENT) != null) {
            classFrament = (Class<? extends Fragment>) intent.getSerializableExtra(FloatWindowActivity.CLASSFRAMENT);
            needTransition = intent.getBooleanExtra(FloatWindowActivity.NEED_TRANSITION, false);
            // Arguments come from the nested ARGMENT_KEY bundle, and the fragment is not added to
            // the back stack, so there is no fragment entry to pop.
            changeFragment(classFrament, getIntent().getBundleExtra(FloatWindowActivity.ARGMENT_KEY), false);
        }
    }

    @Override
    public void setContentView() {
        // Window-feature and status-bar failures are swallowed so the layout is still set;
        // supportRequestWindowFeature has to run before setContentView.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setStatusBar();
        } catch (Exception e) {
        }
        setContentView(R.layout.ns_sub_main_transparent);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarView(this, null);
        StatusBarUtil.applyStatusBar(this);
    }

    @Override
    public void onReceive(String action, int push_id, Bundle b) {
        super.onReceive(action, push_id, b);
        // Closes the page when this broadcast arrives; exceptions thrown by finish are ignored.
        if (TextUtils.equals(action, "action_system_click_game")) {
            try {
                finish();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Registers the action that onReceive checks for.
        intentFilter.addAction("action_system_click_game");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调
        //使用androidx.fragment.app.Fragment需要使用getSupportFragmentManager
        getSupportFragmentManager().findFragmentById(R.id.main).onActivityResult(requestCode,resultCode,data);
        // The fragment in R.id.main receives every result first, while the share SDK only gets
        // results that carry data.
        if (data == null) return;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // BackPressUtils gets first claim on the back press; the default handling runs only when
        // it returns false.
        if (!BackPressUtils.handleBackPressed(FloatWindowActivity.this)) {
            super.onBackPressed();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar back arrow goes through finish, so the router cleanup and exit animation
        // still run.
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }
}
