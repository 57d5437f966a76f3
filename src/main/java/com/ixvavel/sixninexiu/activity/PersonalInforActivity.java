/*
 * Screen that hosts a PersonalInforFragment showing a user's profile, plus an optional video cover
 * player created on demand. Most start overloads fill in defaults and end in the eight-argument
 * start, which checks login, a positive uid, audience visibility and the level-one limit status
 * before it launches with extras. The start taking a uid and default index, and
 * startWithoutIntercept, launch directly. initDatas reads those extras back, using matching
 * defaults, builds the fragment and adds it to fl_container. onActivityResult, onBackPressed and
 * finish all work through that fragment, and onDestroy releases the video view.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.PersonalInforFragment;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.SoftReference;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.util.LiveRoomRouter;
import app.util.AppNavigator;
import app.event.EventManager;
import app.util.StatusBarUtil;

/**
 * 更多资料的activity
 */
public class PersonalInforActivity extends BaseActivity {
    /**
     * fragment对象
     */
    private PersonalInforFragment mPersonalInforFragment;

    /**
     * Chains through the close/anchor overload with both set to false, so it ends with default
     * index 0, isShowHi true, isOptimizeIndex false and rid 0.
     */
    public static void start(Context context, long uid) {
        start(context, false, false, uid);
    }

    public static void start(Context context, boolean anchor, long uid) {
        start(context, false, anchor, uid);
    }

    /**
     * A uid string is turned into a long by AppNavigator.parseLong before the usual checks run.
     */
    public static void start(Context context, boolean anchor, String uid) {
        start(context, false, anchor, AppNavigator.parseLong(uid));
    }
    /**
     * This overload checks visibility with false, adds FLAG_ACTIVITY_NEW_TASK and puts no isAnchor
     * extra, so initDatas reads isAnchor as false.
     */
    public static void start(Context context, long uid, int defaultIndex) {
        // When no user is logged in and context is non-null, context must be an Activity because
        // of this cast.
        if (null == AppGlobals.currentUser && null != context) {
            AppNavigator.showLoginDialog((Activity) context, context.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (uid > 0 && !AppNavigator.isAudienceVisible(false) && AppPreferences.getInstance().getLimit2021LevelOneStatus() != 1) {
            Intent intent = new Intent(context, PersonalInforActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("default_index", defaultIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * This overload passes defaultIndex 0 and isOptimizeIndex false, and lets the caller choose
     * isShowHi.
     */
    public static void start(Context context,boolean anchor, String uid,boolean isShowHi) {
        start(context, false, anchor, AppNavigator.parseLong(uid), 0, isShowHi, false);
    }

    public static void start(Context context,
                             boolean close,
                             boolean anchor,
                             long uid,
                             boolean isShowHi,
                             boolean isOptimizeIndex,
                             long rid) {
        // Supplies defaultIndex 0 and hands the caller's rid through unchanged.
        start(context, close, anchor, uid, 0, isShowHi, isOptimizeIndex, rid);
    }

    /**
     * Skips the uid and audience-visibility checks, but still requires login and honours the
     * level-one limit status.
     */
    public static void startWithoutIntercept(Context context, boolean isAnchor, long uid) {
        if (null == AppGlobals.currentUser && null != context) {
            AppNavigator.showLoginDialog((Activity) context, context.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
            return;
        }
        Intent intent = new Intent(context, PersonalInforActivity.class);
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("uid", uid);
        intent.putExtra("default_index", 0);
        context.startActivity(intent);
    }

    /**
     * Reads the raw extra as an Object so both numeric and string rids work: Integer 5 gives 5L
     * and "123" is parsed to 123; a missing bundle or any other type gives 0.
     */
    private long getRidExtra() {
        Object tmp = null;
        if (null != getIntent()) {
            Bundle params = getIntent().getExtras();
            if (null == params) {
                return 0;
            }
            tmp = params.get("rid");
        }
        if (tmp instanceof Number) {
            return (((Number) tmp).longValue());
        }
        if (tmp instanceof String) {
            return AppNavigator.parseLong((String) tmp);
        }
        return 0;
    }

    /**
     * All filters must pass before anything launches: a positive uid, the audience not visible for
     * this anchor flag, and a level-one limit status other than 1. Failing any of them silently
     * does nothing.
     */
    public static void start(Context context,
                             boolean close,
                             boolean isAnchor,
                             long uid,
                             int defaultIndex,
                             boolean isShowHi,
                             boolean isOptimizeIndex,
                             long rid) {
        if (null == AppGlobals.currentUser && null != context) {
            AppNavigator.showLoginDialog((Activity) context, context.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (uid > 0 && !AppNavigator.isAudienceVisible(isAnchor) && AppPreferences.getInstance().getLimit2021LevelOneStatus() != 1) {
            Intent intent = new Intent(context, PersonalInforActivity.class);
            intent.putExtra("isAnchor", isAnchor);
            intent.putExtra("uid", uid);
            intent.putExtra("default_index", defaultIndex);
            intent.putExtra("isShowHi", isShowHi);
            intent.putExtra("isOptimizeIndex", isOptimizeIndex);
            intent.putExtra("rid", rid);
            context.startActivity(intent);
            // With close true, context must be an Activity; the caller is finished only after the
            // new screen has been started.
            if (close) {
                ((Activity) context).finish();
            }
        }
    }


    public static void start(Context context, boolean  close , boolean anchor, long uid, boolean isShowHi ,boolean isOptimizeIndex) {
        start(context,close , anchor, uid, 0, isShowHi ,isOptimizeIndex, 0L);
    }

    public static void start(Context context, boolean close, boolean anchor, long uid) {
        start(context, close, anchor, uid, 0);
    }

    /**
     * Adds isShowHi true and isOptimizeIndex false before it reaches the seven-argument overload.
     */
    public static void start(Context context, boolean  close , boolean anchor, long uid, int defaultIndex) {
        start(context,close, anchor, uid, defaultIndex,true,false);
    }


    /**
     * Completes the chain by adding rid 0.
     */
    public static void start(Context context,
                             boolean close,
                             boolean anchor,
                             long uid,
                             int defaultIndex,
                             boolean isShowHi ,
                             boolean isOptimizeIndex) {
        start(context,close,anchor, uid, defaultIndex, isShowHi,isOptimizeIndex,0);
    }

    private VideoCoverPrepareListener videoCoverPrepareListener;
    private VideoCoverOnRenderingStartListener onRenderingStartListener;
    private ZalvoTiaVideoView videoView;

    /**
     * Returns null once the activity is finishing. Otherwise it builds the view once and reuses it
     * on later calls.
     */
    public ZalvoTiaVideoView getVideoCoverView() {
        if (isFinishing()) {
            return null;
        }
        if (videoView == null) {
            videoView = new ZalvoTiaVideoView(this);
            videoView.initPlayer(1, false);
            // Listeners are attached only in the branch that creates the view, so each new view
            // gets its own pair.
            if (null == videoCoverPrepareListener) {
                videoCoverPrepareListener = new VideoCoverPrepareListener(this);
                videoView.setOnPreparedListener(videoCoverPrepareListener);
            }
            if (null == onRenderingStartListener) {
                onRenderingStartListener = new VideoCoverOnRenderingStartListener(this);
                videoView.setOnRenderingStartListener(onRenderingStartListener);
            }
        }
        return videoView;
    }

    /**
     * Static classes with soft references let the player's callbacks reach the activity without
     * holding a strong reference to it.
     */
    public static class VideoCoverPrepareListener implements IPlayer.OnPreparedListener {
        private SoftReference<PersonalInforActivity> mWeakReference;

        public VideoCoverPrepareListener(PersonalInforActivity personalInforActivity) {
            mWeakReference = new SoftReference<>(personalInforActivity);
        }

        /**
         * Playback starts as soon as the player reports it is prepared, provided the activity and
         * its view still exist.
         */
        @Override
        public void onPrepared() {
            if (null != mWeakReference &&
                    null != mWeakReference.get() &&
                    null != mWeakReference.get().videoView) {
                mWeakReference.get().videoView.startPlay();
            }
        }
    }

    public static class VideoCoverOnRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private SoftReference<PersonalInforActivity> mWeakReference;

        public VideoCoverOnRenderingStartListener(PersonalInforActivity personalInforActivity) {
            mWeakReference = new SoftReference<>(personalInforActivity);
        }

        /**
         * The view is made fully opaque when the first frame is rendered.
         */
        @Override
        public void onRenderingStart() {
            if (null != mWeakReference &&
                    null != mWeakReference.get() &&
                    null != mWeakReference.get().videoView) {
                mWeakReference.get().videoView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Listeners are detached before the player is released, and the field is nulled, so a later
     * getVideoCoverView call would build a fresh view. Any exception is caught and ignored, so
     * onDestroy still finishes.
     */
    private void videoCoverDestroy() {
        try {
            if (null != videoView) {
                videoView.setOnPreparedListener(null);
                videoView.setOnRenderingStartListener(null);
                videoView.releasePlayer();
                videoView = null;
            }
            if (null != videoCoverPrepareListener) {
                videoCoverPrepareListener = null;
            }
            if (null != onRenderingStartListener) {
                onRenderingStartListener = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters the fragment's class from LiveRoomRouter after the superclass finish.
        if (null != mPersonalInforFragment) {
            LiveRoomRouter.Companion.getInstance().remove(mPersonalInforFragment.getClass());
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personal_infor);
    }

    private void logPickerResult(String message) {
    }

    private View rl_rootView;
    /**
     * Returns null until initViews has looked up the root view.
     */
    public View getRootView() {
        return rl_rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logPickerResult("onActivityResult requestCode=" + requestCode
                + ", resultCode=" + resultCode
                + ", dataNull=" + (data == null)
                + ", hasFragmentRequestCode=" + ((requestCode >> 16) != 0));
        // A non-zero upper 16 bits marks a request started through a fragment, which the
        // superclass routes itself. For example, 0x10001 >> 16 is 1, so it goes to super, while
        // 100 >> 16 is 0, so it is handed by hand to the fragment in fl_container.
        if ((requestCode >> 16) != 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            logPickerResult("manualDispatch fragmentNull=" + (fragment == null)
                    + ", fragment=" + (fragment == null ? "null" : fragment.getClass().getSimpleName()));
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Results that carry data are also passed to UMShareAPI, whichever branch ran.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back; a true result stops the activity
        // from closing.
        if (null != mPersonalInforFragment && mPersonalInforFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        StatusBarUtil.setTranslucentForView(this, null);

        StatusBarUtil.setLightMode(this);
        // Defaults here match what the start overloads omit: anchor false, isShowHi true, uid 0,
        // index 0, isOptimizeIndex false.
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        long tmp =  getRidExtra();
        mPersonalInforFragment = PersonalInforFragment.newInstance(isAnchor,
                getIntent().getBooleanExtra("isShowHi", true),
                getIntent().getLongExtra("uid", 0),
                getIntent().getIntExtra("default_index", 0),
                getIntent().getBooleanExtra("isOptimizeIndex", false),
                tmp);
        // The fragment goes into fl_container, the same container onActivityResult searches when
        // it dispatches by hand.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mPersonalInforFragment).commit();
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        // The remove-dialog action is sent before the root view is looked up.
        EventManager.getInstance().sendAction("action_remove_dialog_msg");
        rl_rootView = findViewById(R.id.rl_rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The superclass destroy runs first, then the next-message-tips action is sent and the
        // video cover is released.
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips");
        videoCoverDestroy();
    }
}
