/*
 * Runs a floating panel in a live room: a view stub is inflated into a scrollable frame on first
 * show, and a fragment picked by a type code is placed into its container. showFloatView hides the
 * keyboard, cancels any pending slide-out, posts events that hide the background and the close
 * button, slides the panel in and replaces the fragment. hideFloatView clears the showing flag,
 * slides the panel out and posts the matching show events. When the latest slide-out finishes, the
 * fragment is removed and the panel is set GONE. currentType and currentBundle remember the last
 * requested panel until a hide with winitback true resets them, and release nulls the references
 * the show path uses.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveFansFragment;
import com.ixvavel.sixninexiu.fragment.RealLoveFansFragment;
import com.ixvavel.sixninexiu.fragment.TenYearsMainFragment;
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserParentFragment;
import com.ixvavel.sixninexiu.fragment.store.GuardBuyFragment;
import com.ixvavel.sixninexiu.fragment.store.GuardListFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TimPrivateSettingFragment;
import com.ixvavel.sixninexiu.view.dialog.GiftRemaindDialogFragment;
import com.ixvavel.sixninexiu.view.liveroom.FrameLayoutScrollImpl;

import app.core.AppGlobals;
import app.event.EventManager;

public class LiveFloatController implements View.OnClickListener {
    private Context context;
    private ViewStub viewStub;
    private FrameLayoutScrollImpl contentView;
    private LiveBaseInterface liveBaseInterface;
    private FragmentManager fragmentManager;
    /**
     * Only cleared, by hideFloatView; no show path sets it, so callers mark the panel as showing
     * through setFloatViewShowing.
     */
    private boolean floatViewShowing = false;
    private RoomInfo roomInfo;
    /**
     * The pending slide-out, or null; its end handler acts only while it is still this value, and
     * showFloatView cancels it.
     */
    private ObjectAnimator slideOutAnimator;

    /**
     * -1 means no panel is requested; showFragment sets it and a hide with winitback true resets
     * it to -1.
     */
    private int currentType = -1;
    private Bundle currentBundle = null;

    public LiveFloatController(Context context, ViewStub viewStub, LiveBaseInterface liveBaseInterface, FragmentManager manager) {
        this.context = context;
        this.viewStub = viewStub;
        this.liveBaseInterface = liveBaseInterface;
        this.fragmentManager = manager;
        this.roomInfo = liveBaseInterface.getRoomInfo();
    }

    /**
     * Type codes accepted by createFragment; any other value yields no fragment, so showFloatView
     * still slides the panel in but leaves the container as it was.
     */
    public static final int TYPE_GUARD_LIST = 2;//守护列表
    public static final int TYPE_LIVE_ROOM_USER = 3;//在线用户
    public static final int TYPE_MB_FANS = 4;//粉丝页面
    public static final int TYPE_REAL_LOVE_FANS = 5;//真爱粉页面
    public static final int TYPE_GUARD_BUY = 10;//守护购买
    public static final int TYPE_TIM_PRIVATE_SETTING = 12;//TIM私聊设置
    public static final int TYPE_TEN_YEARS_MAIN = 16;//十周年相关
    public static final int TYPE_GIFT_REMIND = 17;//礼物提醒

    /**
     * The offset, the screen's long side plus 10 dp, moves the panel fully off screen in either
     * orientation. Nothing animates or is posted if the panel was never inflated or is not
     * visible, but winitback still clears the remembered type and bundle.
     */
    private void animateOutFloatView(boolean winitback) {
        if (contentView != null && ViewUtils2.isVisible(contentView)) {
            slideOut(contentView, AppGlobals.getScreenLongSide(context) + DensityUtil3.dpToPx(context, 10.0F));
            EventManager.getInstance().sendActionWithType("action_show_background_view", 1048581, null);
            EventManager.getInstance().sendActionWithType("action_show_mblive_close_btn", 1048581, null);
            EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips");
        }
        if (winitback) {
            currentType = -1;
            currentBundle = null;
        }
    }


    /**
     * Type and bundle are stored before the fragment is built, so they change even when the type
     * is unknown and nothing is shown. commitAllowingStateLoss lets the replace go through after
     * the activity saved its state, at the cost of losing it on restore.
     */
    public void showFragment(int type, Bundle bundle) {
        currentType = type;
        currentBundle = bundle;
        Fragment fragment = createFragment(type);
        if (bundle != null && fragment != null) {
            fragment.setArguments(bundle);
        }
        if (fragment != null && fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fl_content_float, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void release() {
        viewStub = null;
        context = null;
        liveBaseInterface = null;
        fragmentManager = null;
        roomInfo = null;
        contentView = null;
    }

    /**
     * 获取保存的Bundle对象
     */
    public Bundle getCurrentBundle() {
        return currentBundle;
    }

    /**
     * Returns null for unknown types, for the real-love case without room or user, and when
     * reflective newInstance throws; those exceptions are only printed.
     */
    public Fragment createFragment(int type) {
        Fragment fragment = null;
        try {
            switch (type) {
                case TYPE_GIFT_REMIND:
                    fragment = GiftRemaindDialogFragment.class.newInstance();
                    break;
                case TYPE_GUARD_LIST:
                    fragment = GuardListFragment.class.newInstance();
                    ((GuardListFragment) fragment).setManager(this);
                    break;
                case TYPE_TEN_YEARS_MAIN:
                    // Returned at once, so showFragment still attaches the bundle, but no manager
                    // or interface is set on this fragment here.
                    return TenYearsMainFragment.Companion.create();
                case TYPE_LIVE_ROOM_USER:
                    fragment = LiveRoomUserParentFragment.Companion.newInstance();
                    ((LiveRoomUserParentFragment) fragment).setLiveBaseInterface(liveBaseInterface);
                    break;
                case TYPE_MB_FANS:
                    fragment = MBLiveFansFragment.class.newInstance();
                    ((MBLiveFansFragment) fragment).setLiveBaseInterface(liveBaseInterface, 1);
                    break;
                case TYPE_REAL_LOVE_FANS:
                    // Without an interface, room or current user, null is returned, which
                    // showFragment treats as nothing to show.
                    if (liveBaseInterface == null || liveBaseInterface.getRoomInfo() == null || (AppGlobals.currentUser == null))
                        return fragment;
                    boolean isAnchor = false;
                    // The viewer counts as anchor when the room's artist uid equals the current
                    // user's uid, e.g. both 1001.
                    if (liveBaseInterface.getRoomInfo().getArtistuid() == AppGlobals.currentUser.getUid()) {
                        isAnchor = true;
                    }
                    // The rid comes from the roomInfo captured in the constructor and is turned
                    // into a String by concatenation.
                    fragment = RealLoveFansFragment.Companion.newInstance("" + roomInfo.getRid(), isAnchor);
                    ((RealLoveFansFragment) fragment).setLiveBaseInterface(liveBaseInterface, this);
                    break;
                case TYPE_GUARD_BUY:
                    fragment = GuardBuyFragment.class.newInstance();
                    ((GuardBuyFragment) fragment).setManager(this);
                    break;
                case TYPE_TIM_PRIVATE_SETTING:
                    fragment = new TimPrivateSettingFragment();
                    ((TimPrivateSettingFragment) fragment).showType(true);
                    break;

            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * 关闭悬浮框
     */
    public void closeFloatView() {
        hideFloatView(true);
    }

    /**
     * The flag is cleared before the animation starts, so isFloatViewShowing is already false
     * during the slide-out.
     */
    public void hideFloatView(boolean winitback) {
        setFloatViewShowing(false);
        animateOutFloatView(winitback);
    }

    public boolean isFloatViewShowing() {
        return floatViewShowing;
    }

    /**
     * Removes whichever fragment sits in the float container; does nothing after release or when
     * the container is empty.
     */
    public void removeCurrentFragment() {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_content_float);
        if (fragment != null) {
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void setCurrentBundle(Bundle currentBundle) {
        this.currentBundle = currentBundle;
    }

    public void setFloatViewShowing(boolean floatViewShowing) {
        this.floatViewShowing = floatViewShowing;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void show(int type, Bundle bundle) {
        showFloatView(type, bundle, true);
    }

    /**
     * The stub is inflated only on the first call, so this must run before release; the context
     * must be an Activity because of the cast for the keyboard call.
     */
    public void showFloatView(int type, Bundle bundle, boolean isHideBackgroundView) {
        if (contentView == null) {
            viewStub.setLayoutResource(R.layout.mb_live_content_float_layout);
            contentView = (FrameLayoutScrollImpl) viewStub.inflate();
            contentView.setOnClickListener(this);
        }
        KeyboardUtils.hideSoftInput((Activity) context);
        // The field is cleared before cancel, because cancel also fires onAnimationEnd; its guard
        // then sees a different animator and skips removing the fragment and hiding the view,
        // which would otherwise undo this show.
        if (slideOutAnimator != null) {
            ObjectAnimator running = slideOutAnimator;
            slideOutAnimator = null;
            running.cancel();
        }
        contentView.setVisibility(View.VISIBLE);
        // Only the background event depends on this flag; the close button is hidden on every
        // show.
        if (isHideBackgroundView) {
            //悬浮框显示的时候隐藏背景
            EventManager.getInstance().sendActionWithType("action_hide_background_view", 1048581, null);
        }

        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);

        // The slide starts from the same off-screen offset that slideOut ends at, so a panel shown
        // again re-enters from where it left.
        slideIn(contentView, AppGlobals.getScreenLongSide(context) + DensityUtil3.dpToPx(context, 10.0F), type);
        showFragment(type, bundle);
    }

    /**
     * A click on the panel's root frame closes it and forgets the remembered type and bundle.
     */
    @Override
    public void onClick(View view) {
        closeFloatView();
    }

    /**
     * Animates translationX in landscape or translationY in portrait from initValue to 0; the
     * online-user list slides in over 150 ms, all other types over 300 ms. The listener makes the
     * view visible when the animation starts.
     */
    public void slideIn(final View view, float initValue, int theType) {
        ObjectAnimator slideIn = null;
        if (DensityUtil3.isLandscape()) {
            slideIn = ObjectAnimator.ofFloat(view, "translationX", new float[]{initValue, 0.0f});
        } else {
            slideIn = ObjectAnimator.ofFloat(view, "translationY", new float[]{initValue, 0.0f});
        }
        slideIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (theType == LiveFloatController.TYPE_LIVE_ROOM_USER) {
            slideIn.setDuration(150);
        } else {
            slideIn.setDuration(300);
        }
        slideIn.start();
    }

    /**
     * Mirror of slideIn, from 0 to toY over 350 ms. Storing the animator before start lets
     * showFloatView cancel it and lets the end handler tell a stale slide-out from the latest one.
     */
    public void slideOut(final View view, float toY) {
        ObjectAnimator slideOut = null;
        if (DensityUtil3.isLandscape()) {
            slideOut = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, toY});
        } else {
            slideOut = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, toY});
        }
        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A slide-out cancelled or replaced meanwhile no longer matches the field, so it
                // must not remove the fragment of a panel shown again.
                if (animator != slideOutAnimator) {
                    return;
                }
                slideOutAnimator = null;
                removeCurrentFragment();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        slideOut.setDuration(350);
        slideOutAnimator = slideOut;
        slideOut.start();
    }
}
