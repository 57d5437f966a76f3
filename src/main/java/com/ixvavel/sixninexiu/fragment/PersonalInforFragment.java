/*
 * Builds and drives a user profile screen: a photo banner with a thumbnail strip, name, age,
 * wealth, fan and follow badges, a voice signature player, a draggable relation pendant, and three
 * child pages (about, dynamics, portfolio) in a ViewPager under a collapsing app bar. initData
 * reads the arguments, works out whether the viewer owns the profile, builds the tabs and then
 * requests the profile from ServerApi. setDatas fills every view from the result, renames the tabs
 * with counts and picks the starting page. Clicks, touches, broadcasts and activity results feed
 * back into the same shared fields (mPersonalInfo, mPhotoDatas, mPosition, counts and flags).
 * Later reloads come from refresh broadcasts or refreshTitleNum.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.AudioSignActivity;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.ImagePreviewActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FragmentAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalPhotoAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.GreetDialog;
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog;
import com.ixvavel.sixninexiu.view.tablayout.SlidingScaleTabLayout;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.audio.AudioPlayerManager;
import app.audio.AudioPlayerSingleton;
import app.audio.VoicePlayListener;
import app.banner.AppPreferences;
import app.data.Analytics;
import n.f0.a.m.chat.IntentExtraKeys;
import app.util.AndroidUtils;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.GlideImageLoader;
import app.util.ImageUploader2;
import app.util.LiveNavKt;
import app.util.LiveRoomRouter;
import app.util.LiveUserActionManager;
import app.util.Logger;
import app.util.RoomInfoHolder;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.PermissionHelper;
import app.live.callback.ServerApi;
import app.config.LabelConstants;
import app.event.EventManager;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import lib.photopicker.core.PictureSelector;
import app.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 个人详情页
 */
public class PersonalInforFragment extends BaseManagerFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Argument key for the anchor flag. newInstance writes it and initData reads it back; it is
     * false when no arguments are set, and setDatas replaces it with a value computed from the
     * loaded profile.
     */
    private static final String IS_ANCHOR = "isAnchor";
    private SlidingScaleTabLayout mTabLayout;
    private RippleImageButton mIvLeft;
    private TextView mTvTitle;
    private RippleImageButton mIvRight;
    private ImageView mIvWealthGrade;
    private ImageView mIvLiveIn;
    private TextView mTvWealthName;

    private AppBarLayout mAppCover;
    private CollapsingToolbarLayout mCtLayout;
    private BGABanner mBgBanner;
    private LinearLayout mLlToolbar;
    private ViewPager mViewPager;
    private LinearLayout mLlPositionNum;
    private TextView mTvPosition;
    private TextView mTvPoint;
    private TextView mTvLivePoint;
    private TextView mTvLiveState;
    private TextView mTvFollow, mTvFans;
    private FrameLayout mFlPublic;
    private TextView mTvPublic;

    private ImageView mIvAge;
    private ImageView mIvV;
    private LinearLayout mLlAge;
    private TextView mTvAge;
    private TextView mTvName, mTvBar;
    private FrameLayout mFlAttention, mFlGreet;
    private RecyclerView mRvPhoto;
    private LinearLayout mLlBottom;
    private PersonalPhotoAdapter mPersonalPhotoAdapter;
    private List<String> mPhotoDatas;
    private TextView tvLiving;
    private ImageView ivLiving;
    private RelativeLayout rlOnlineStatus;

    /**
     * Id of the profile owner, taken from the arguments. A value of 0 makes getDatas and
     * refreshTitleNum show an error toast and finish the host activity instead of loading.
     */
    private long mUid;
    /**
     * Index of the photo last selected in the banner or the thumbnail strip. The banner page
     * listener and thumbnail clicks both write it. On a reload it falls back to 0 when the new
     * photo list is not longer than it.
     */
    private int mPosition;
    private String mToRid;
    /**
     * Dynamic and video counts, first copied from the server in setDatas, then moved up or down
     * locally by notifyTitleNum to rename the tabs without a reload.
     */
    private int dynamicNum;
    private int videoNum;
    private long mRid;
    private String mRoomType;
    private boolean mIsAnchor;
    /**
     * Busy flag for the greet request. sendGreetChat sets it before calling queryMessageAcceptance
     * and returns early while it is set. The callback clears it only when the profile and a live
     * activity are still present.
     */
    private boolean mIsLoadOut;
    /**
     * False until the first successful setDatas. When no explicit default index was passed,
     * automatic page selection runs only while this is false, so reloads leave the user's current
     * page alone.
     */
    private boolean mIsFirst;
    private boolean mIsSelf;
    /**
     * Gate for the banner page listener. setBannerDatas clears it while it resets data and
     * position, so page events raised during that setup cannot overwrite mPosition or the
     * thumbnail selection.
     */
    private boolean mIsOnPageChange;
    private ImageView mTvLiveArrow;
    private ImageView setAudioIv;
    private ConstraintLayout audioPlayLayout;
    private ImageView audioPlayIv;
    private TextView audioTimeTv;
    private ImageView nobleImg;
    private AudioPlayerManager audioPlay;
    private TextView mTvRelationAnchorName;
    private TextView mTvRelationUserName;

    private static final String DEFAULT_INDEX = "default_index";
    private static final String UID = "uid";
    private static final String SOURCE_RID = "source_rid";
    private static final String IS_SHOWHI = "isShowHi";
    private static final String IS_OPTIMIZEINDEX = "isOptimizeIndex";

    private int defaultIndex = 0;
    /**
     * Written by the voice playback callbacks: 1 when playback starts, 0 when it ends, 2 when it
     * completes.
     */
    private int playState = 0;
    private boolean mIsShowHi;
    private boolean mIsOptimizeIndex;
    private List<Fragment> mFragments;
    private PersonalDataFragment mPersonalDataFragment;
    private PersonalDynamicFragment mPersonalDynamicFragment;
    private PersonalVideoListFragment mPersonalVideoListFragment;
    private PictureSelectorDialog pictureSelectorDialog;
    private PersonalInfoBean mPersonalInfo;
    private SayHelloSettingDialog sayHelloSettingDialog;
    private ConstraintLayout mFlRelationPendant;
    private ImageView mIvRelationAnchorAvatar;
    private ImageView mIvRelationUserAvatar;
    private android.widget.ImageView mIvRelationPendantTitleBg;
    private View mTvRelationUserEmpty;
    private PersonalInfoBean.RelationCardBean mRelationPendantCard;
    /**
     * Raw screen coordinates for the pendant drag. The down point decides whether the touch slop
     * was crossed; the last point gives the step added to the translation on each move.
     */
    private float mRelationDownRawX;
    private float mRelationDownRawY;
    private float mRelationLastRawX;
    private float mRelationLastRawY;
    /**
     * System touch slop in pixels, read in initView. It stays 0 when no context was available, and
     * then any movement starts a drag.
     */
    private int mRelationTouchSlop;
    private boolean mIsRelationDragging;
    /**
     * Room id the profile was opened from; 0 when the short newInstance overload was used.
     * handleRelationPendantIfSameSourceRoom compares it against the pendant's target room.
     */
    private long mSourceRid;

    /**
     * Request code shared by the camera, system picker and album routes in startPhotoAlbum.
     * onActivityResult matches it against the request code masked to its low 16 bits.
     */
    private static final int REQUEST_CODE_PHOTO = 1013;
    /**
     * Request code for the video publish flow started from the publish button on page 2. It pairs
     * with RESULT_CODE_DEMO1 in onActivityResult.
     */
    private static final int REQUEST_CODE_DEMO1 = 17;

    private static final int RESULT_CODE_DEMO1 = 18;


    /**
     * Convenience overload that passes 0L as the source room id, which turns off the same-room
     * shortcut for the relation pendant.
     */
    public static PersonalInforFragment newInstance(boolean isAnchor, boolean isShowHi, long uid, int defaultIndex, boolean isOptimizeIndex) {
        return newInstance(isAnchor, isShowHi, uid, defaultIndex, isOptimizeIndex, 0L);
    }

    /**
     * Packs all launch options into the arguments bundle so they are restored with the fragment.
     * initData reads them back under the same keys.
     */
    public static PersonalInforFragment newInstance(boolean isAnchor, boolean isShowHi, long uid, int defaultIndex,
                                                    boolean isOptimizeIndex, long sourceRid) {
        PersonalInforFragment fragment = new PersonalInforFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PersonalInforFragment.IS_ANCHOR, isAnchor);
        bundle.putInt(PersonalInforFragment.DEFAULT_INDEX, defaultIndex);
        bundle.putLong(PersonalInforFragment.UID, uid);
        bundle.putBoolean(PersonalInforFragment.IS_SHOWHI, isShowHi);
        bundle.putBoolean(PersonalInforFragment.IS_OPTIMIZEINDEX, isOptimizeIndex);
        bundle.putLong(SOURCE_RID, sourceRid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning true pairs with setBroadcastFilter and onReceive below, which list and handle the
     * actions this screen reacts to.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_infor;
    }

    /**
     * The order matters. mIsSelf is set in setInitDatas before setTabLayout, because addFragment
     * passes it to the about page and the publish button rule reads it. getDatas runs last, once
     * the pager and tabs exist for setDatas to rename.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUid = getArguments() != null ? getArguments().getLong(PersonalInforFragment.UID) : 0;
        defaultIndex = getArguments() != null ? getArguments().getInt(PersonalInforFragment.DEFAULT_INDEX) : 0;
        mIsAnchor = getArguments() != null && getArguments().getBoolean(PersonalInforFragment.IS_ANCHOR);
        mIsShowHi = getArguments() != null && getArguments().getBoolean(PersonalInforFragment.IS_SHOWHI);
        mIsOptimizeIndex = getArguments() != null && getArguments().getBoolean(PersonalInforFragment.IS_OPTIMIZEINDEX);
        mSourceRid = getArguments() != null ? getArguments().getLong(SOURCE_RID) : 0L;
        // Light status bar text is used while the header banner is showing; onOffsetChanged
        // switches it to dark once the toolbar is fully opaque.
        StatusBarUtil.setStatusBarTextLight(getActivity());
        setStatusBarHeight();
        setCollapsingToolbarHeight();
        setInitDatas();
        setTabLayout();
        getDatas();
    }


    /**
     * One click listener (this) serves all header controls, and onClick dispatches on the view id.
     * The app bar offset listener drives the toolbar fade in onOffsetChanged.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        mAppCover.addOnOffsetChangedListener(this);
        mIvWealthGrade.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        rlOnlineStatus.setOnClickListener(this);
        mFlPublic.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mFlAttention.setOnClickListener(this);
        mFlGreet.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvV.setOnClickListener(this);
        audioPlayLayout.setOnClickListener(this);
        setAudioIv.setOnClickListener(this);
        // The pendant gets both a click listener and a touch listener. handleRelationPendantTouch
        // consumes the whole gesture and calls performClick itself on a tap, which then reaches
        // onClick; a drag produces no click.
        if (mFlRelationPendant != null) {
            mFlRelationPendant.setOnClickListener(this);
            mFlRelationPendant.setOnTouchListener((view, event) -> PersonalInforFragment.this.handleRelationPendantTouch(view, event));
        }
        // On page change, sends visit events for other users' about and dynamic pages, and updates
        // the publish button for the owner.
        mViewPager.addOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {
                /**
                 * 访问用户统计埋点
                 */
                if (!mIsSelf) {
                    if (position == 0) {
                        Analytics.onEventGlobal("999060");
                    } else if (position == 1) {
                        Analytics.onEventGlobal("999061");
                    }

                }

                // Publish button rule for the owner: page 1 always shows it as "发布动态"; page 2
                // shows "发布视频" only when the current user's is_anchor is 1; every other case hides
                // it.
                if (position == 1 && mIsSelf) {
                    mFlPublic.setVisibility(View.VISIBLE);
                    mTvPublic.setText("发布动态");
                } else if (position == 2 && mIsSelf) {
                    mTvPublic.setText("发布视频");
                    boolean isAnchor = AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1;
                    if (isAnchor) {
                        ViewFitterUtilKt.setVisibleOrHidden(mFlPublic, true);
                    } else {
                        mFlPublic.setVisibility(View.GONE);
                    }
                } else {
                    mFlPublic.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds every view from mRootView. Views that may be absent from the layout (relation pendant
     * parts, nobleImg, mTvBar) are null-checked where they are used.
     */
    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTabLayout = mRootView.findViewById(R.id.tab_layout);
        mAppCover = mRootView.findViewById(2131296501);
        mLlToolbar = mRootView.findViewById(R.id.ll_toolbar);
        mViewPager = mRootView.findViewById(R.id.view_pager);
        mCtLayout = mRootView.findViewById(2131297091);
        mBgBanner = mRootView.findViewById(2131296621);
        mTvBar = mRootView.findViewById(2131301748);
        mIvLeft = mRootView.findViewById(R.id.iv_left);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mIvRight = mRootView.findViewById(R.id.iv_right);
        mLlBottom = mRootView.findViewById(R.id.ll_bottom);
        mRvPhoto = mRootView.findViewById(R.id.rv_photo);
        mFlAttention = mRootView.findViewById(R.id.fl_attention);
        mFlGreet = mRootView.findViewById(R.id.fl_greet);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mLlAge = mRootView.findViewById(R.id.ll_age);
        mIvAge = mRootView.findViewById(R.id.iv_age);
        mIvV = mRootView.findViewById(R.id.iv_v);
        mTvAge = mRootView.findViewById(R.id.tv_age);
        mFlPublic = mRootView.findViewById(R.id.fl_public);
        mTvPublic = mRootView.findViewById(R.id.tv_public);
        rlOnlineStatus = mRootView.findViewById(R.id.rlOnlineStatus);
        tvLiving = mRootView.findViewById(R.id.tvLiving);
        ivLiving = mRootView.findViewById(2131298566);
        mLlPositionNum = mRootView.findViewById(R.id.ll_position_num);
        mTvFans = mRootView.findViewById(R.id.tv_fans);
        mTvFollow = mRootView.findViewById(R.id.tv_follow);
        mTvPosition = mRootView.findViewById(R.id.tv_position);
        mTvPoint = mRootView.findViewById(R.id.tv_point);
        mIvLiveIn = mRootView.findViewById(R.id.iv_live_in);
        mTvLivePoint = mRootView.findViewById(R.id.tv_live_point);
        mTvLiveState = mRootView.findViewById(R.id.tv_live_state);
        mTvLiveArrow = mRootView.findViewById(R.id.tv_live_arrow);
        mIvWealthGrade = mRootView.findViewById(R.id.iv_wealth_grade);
        mTvWealthName = mRootView.findViewById(R.id.tv_wealth_name);
        setAudioIv = mRootView.findViewById(R.id.person_top_set_audio_iv);
        audioPlayLayout = mRootView.findViewById(R.id.person_top_audio_play_layout);
        audioPlayIv = mRootView.findViewById(R.id.person_top_audio_play_iv);
        audioTimeTv = mRootView.findViewById(R.id.person_top_audio_time_tv);
        nobleImg = mRootView.findViewById(2131300009);
        mFlRelationPendant = mRootView.findViewById(R.id.fl_relation_pendant);
        mIvRelationAnchorAvatar = mRootView.findViewById(R.id.iv_relation_anchor_avatar);
        mIvRelationUserAvatar = mRootView.findViewById(R.id.iv_relation_user_avatar);
        mIvRelationPendantTitleBg = mRootView.findViewById(R.id.iv_relation_pendant_title_bg);
        mTvRelationUserEmpty = mRootView.findViewById(R.id.tv_relation_user_empty);
        mTvRelationAnchorName = mRootView.findViewById(R.id.tv_relation_anchor_name);
        mTvRelationUserName = mRootView.findViewById(R.id.tv_relation_user_name);
        // mRelationTouchSlop is only set when a context exists; otherwise it keeps its default of
        // 0.
        if (getContext() != null) {
            mRelationTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
    }

    /**
     * Sizes the top spacer view to the status bar height so content starts below it. The spacer is
     * made visible only on API 19 and above.
     */
    private void setStatusBarHeight() {
        if (getActivity() != null && mTvBar != null) {
            mTvBar.setHeight(AndroidUtils.getStatusBarHeight(getActivity()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mTvBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The collapsed toolbar keeps 90dp plus the status bar height. For example, at density 3 with
     * a 72px status bar, the minimum is 270 + 72 = 342px.
     */
    private void setCollapsingToolbarHeight() {
        if (getActivity() != null && mCtLayout != null) {
            mCtLayout.setMinimumHeight(DensityUtil2.dp2px(getActivity(), 90.0F) + AndroidUtils.getStatusBarHeight(getActivity()));
        }
    }

    /**
     * Owner check: the logged-in user's uid must equal mUid. When nobody is logged in the profile
     * counts as someone else's. One of two visit events is sent either way.
     */
    private void setInitDatas() {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mUid) {
            mIsSelf = true;
            Analytics.onEventGlobal("999066");
        } else {
            mIsSelf = false;
            Analytics.onEventGlobal("999059");
        }

        if (mIsShowHi) {
            ViewUtils2.setVisible(mFlGreet);
        } else {
            ViewUtils2.setGone(mFlGreet);
        }

        // The owner gets the edit icon and no follow/greet bar; others get the more icon that
        // opens report or block. For the owner, a limit status of 1 in preferences hides the edit
        // icon, and the iv_right branch of onClick returns for that same status.
        if (mIsSelf) {
            ViewUtils2.setGone(mLlBottom);
            mIvRight.setImageResource(R.drawable.icon_personal_edit_white);
            if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                ViewUtils2.setGone(mIvRight);
            } else {
                ViewUtils2.setVisible(mIvRight);
            }
        } else {
            ViewUtils2.setVisible(mLlBottom);
            mIvRight.setImageResource(R.drawable.icon_personal_more_white);
        }
    }

    /**
     * The titles here are placeholders; setDatas replaces them with pronoun and count variants
     * after loading. An offscreen limit of 3 with three pages keeps every child page alive, so
     * forwarded activity results and title updates reach all of them.
     */
    private void setTabLayout() {
        String[] tabTitles = {"关于", "动态", "作品集"};
        List<Fragment> fragments = addFragment();
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(defaultIndex, false);
        mTabLayout.setViewPager(mViewPager, tabTitles); //加载tab
        mViewPager.setOffscreenPageLimit(3);
        // Repeats the page listener's publish button rule for the starting page chosen by
        // defaultIndex.
        if (mViewPager.getCurrentItem() == 1 && mIsSelf) {
            mFlPublic.setVisibility(View.VISIBLE);
            mTvPublic.setText("发布动态");
        } else if (mViewPager.getCurrentItem() == 2 && mIsSelf) {
            mTvPublic.setText("发布视频");
            boolean isAnchor = AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1;
            if (isAnchor) {
                ViewFitterUtilKt.setVisibleOrHidden(mFlPublic, true);
            }
        } else {
            mFlPublic.setVisibility(View.GONE);
        }
    }

    /**
     * Page order is fixed: index 0 is about, 1 is dynamics, 2 is the video list. onClick, the page
     * listener, setTabLayout and setDatas all compare getCurrentItem against these indices. The
     * list is kept in mFragments so onActivityResult can forward results to each page.
     */
    private List<Fragment> addFragment() {
        mFragments = new ArrayList<>();
        mPersonalDataFragment = PersonalDataFragment.newInstance(0, mIsAnchor, mUid, mIsSelf);
        mFragments.add(mPersonalDataFragment);
        mPersonalDynamicFragment = PersonalDynamicFragment.newInstance(1, mUid);
        mFragments.add(mPersonalDynamicFragment);
        mPersonalVideoListFragment = PersonalVideoListFragment.Companion.newInstance(2, mUid);
        mFragments.add(mPersonalVideoListFragment);
        return mFragments;
    }

    /**
     * Guard shared with refreshTitleNum: a missing uid shows "参数错误!" and finishes the activity
     * rather than requesting an empty profile.
     */
    public void getDatas() {
        if (mUid == 0) {
            ToastUtils3.showShort("参数错误!");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        getPersonalInfoData();
        PickerUntil.create().initJobData(false, null, null);
    }

    /**
     * Requests the profile with room id 0. The listener is passed inside a SoftReference and hands
     * the result to setDatas. The returned Call is registered with LiveRoomRouter under this
     * fragment class.
     */
    private void getPersonalInfoData() {
        Call callNoRoom = ServerApi.getInstance()
            .fetchUserPersonInfoNoRoom(0, mUid, new SoftReference<>(new LiveCallbacks.PersonalInfoListener() {
                @Override
                public void getData(PersonalInfoResult personalInfoResult) {
                    PersonalInforFragment.this.setDatas(personalInfoResult);
                }
            }));
        LiveRoomRouter.Companion.getInstance().addByClass(PersonalInforFragment.class, callNoRoom);
    }

    /**
     * Drops the result when the fragment is detached, when the result or its data is null, or when
     * the code is not 200, so the views keep what they showed before.
     */
    private void setDatas(PersonalInfoResult personalInfoResult) {
        if (getActivity() == null || personalInfoResult == null || personalInfoResult.getData() == null || personalInfoResult.getCode() != 200) {
            return;
        }
        // The publish button is hidden on each load unless the current page shows it; the
        // page-change listener updates it when the page changes.
        int currentItem = mViewPager.getCurrentItem();
        // Same rule as the page listener, applied to the page currently showing: true only for the
        // owner on page 1, or on page 2 when the current user's is_anchor is 1.
        boolean showPublic = mIsSelf && (currentItem == 1 || (currentItem == 2
                && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1));
        if (!showPublic) {
            mFlPublic.setVisibility(View.GONE);
        }
        mPersonalInfo = personalInfoResult.getData();
        // Room id of the profile, parsed with AppUtils.parseLong; it is later passed as a string
        // to the report or block dialog.
        mRid = AppUtils.parseLong(mPersonalInfo.getRid());
        mToRid = mPersonalInfo.getToRid();
        mRoomType = mPersonalInfo.getRoom_type();
        int showTag = mPersonalInfo.getShowTag();
        // setLiveState runs before the anchor flag is recomputed below, so its anchor check uses
        // the flag from the arguments or from the previous load.
        setLiveState();
        // The anchor flag is taken from the loaded profile (identity "2", anchor_level_show 1 or
        // level above 0), replacing the launch argument for the audio block, the report dialog and
        // the pendant room choice.
        if (isViewedProfileAnchor()) {
            mIsAnchor = true;
        } else {
            mIsAnchor = false;
        }
        bindRelationPendant();

        // Voice signature area, only for anchor profiles. The owner gets the record button, with
        // one icon for voice_status 0 and another otherwise. Visitors get the player when a
        // signature URL exists, with the duration followed by a double quote, for example 15 shows
        // as 15".
        if (mIsAnchor) {
            if (mIsSelf) {
                if (mPersonalInfo.getVoice_status() == 0) {
                    setAudioIv.setImageResource(R.drawable.icon_person_audio_record);
                } else {
                    setAudioIv.setImageResource(R.drawable.icon_person_audio_recorded);
                }
                ViewVisibilityUtil.show(setAudioIv);
                ViewVisibilityUtil.hide(audioPlayLayout);
            } else {
                ViewVisibilityUtil.hide(setAudioIv);
                if (TextUtils.isEmpty(mPersonalInfo.getVoice_signature_url())) {
                    ViewVisibilityUtil.hide(audioPlayLayout);
                } else {
                    ViewVisibilityUtil.show(audioPlayLayout);
                    audioPlayIv.setImageResource(R.drawable.icon_person_info_play);
                    audioTimeTv.setText((mPersonalInfo.getVoice_duration()) + "\"");
                }
            }
        }

        // The follow button is hidden when the viewer already follows this user; sendAttentionUser
        // hides it after a successful follow.
        if (mPersonalInfo.isIsfollow()) {
            mFlAttention.setVisibility(View.GONE);
        } else {
            mFlAttention.setVisibility(View.VISIBLE);
        }

        // With no server-supplied level picture, the badge, icon and title are derived locally
        // from uid and userlevel, and the title text is hidden above level 31. Otherwise only the
        // picture is loaded. getWealth() is dereferenced without a null check.
        if (TextUtils.isEmpty(mPersonalInfo.getWealth().getWealthLevelPic())) {
            AppUtils.setLevelBadge(getActivity(), mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mIvWealthGrade);
            AppUtils.setWealthIcon(getActivity(), mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mIvWealthGrade);
            AppUtils.setLevelTitle(mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mTvWealthName);
            if (mPersonalInfo.getUserlevel() > 31 && mTvWealthName != null) {
                mTvWealthName.setVisibility(View.GONE);
            }
        } else {
            GlideImageLoader.loadNormalImg(getActivity(), mPersonalInfo.getWealth().getWealthLevelPic(), mIvWealthGrade);
        }


        // The age text shows only for a positive age. The chip shows when there is an age or the
        // sex is "1" or "2". For example, age 0 with sex "2" shows the chip with the female icon
        // and no number; age 0 with any other sex hides it.
        int age = mPersonalInfo.getAge();
        String sex = mPersonalInfo.getSex();
        if (age > 0) {
            mTvAge.setVisibility(View.VISIBLE);
            mTvAge.setText(String.valueOf(age));
        } else {
            mTvAge.setVisibility(View.GONE);
        }

        if (age > 0 || TextUtils.equals(sex, "1") || TextUtils.equals(sex, "2")) {
            mLlAge.setVisibility(View.VISIBLE);
        } else {
            mLlAge.setVisibility(View.GONE);
        }

        // Sex "1" and "2" choose the icon and gradient background for the chip; any other value
        // hides the icon and uses the neutral background.
        if (TextUtils.equals(sex, "1")) {
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_man_new);
            mLlAge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_man_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (TextUtils.equals(sex, "2")) {
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_woman_new);
            mLlAge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_woman_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mIvAge.setVisibility(View.GONE);
            mLlAge.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_no));
        }

        // Pronoun used in tab titles: "我" for the owner; otherwise "他" for sex "1", "她" for sex
        // "2", and "Ta" for anything else.
        String label = "Ta";
        if (mIsSelf) {
            label = "我";
        } else if (TextUtils.equals(sex, "1")) {
            label = "他";
        } else if (TextUtils.equals(sex, "2")) {
            label = "她";
        }

        dynamicNum = mPersonalInfo.getDynamicNum();
        videoNum = mPersonalInfo.getVideoNum();
        // Counts appear only when positive. For example, sex "1" with 3 dynamics and 0 videos
        // gives "关于他", "他的动态3" and "作品集". setTabTitleNum builds the same strings.
        String[] tabTitles = {
                String.format("关于%s", label),
                dynamicNum > 0 ? String.format("%s的动态%s", label, dynamicNum) : String.format("%s的动态", label),
                videoNum > 0 ? String.format("作品集%s", videoNum) : "作品集"
        };
        mTabLayout.setViewPager(mViewPager, tabTitles); //加载tab
        // Page choice in order. A positive defaultIndex is applied on every load. Otherwise, on
        // the first load only: showTag 2 picks page 1 and showTag 3 picks page 2. Without the
        // optimize flag, page 0 is used. With it, and only for an anchor profile viewed by a
        // non-anchor or logged-out user, 4 or more videos pick page 2, else 4 or more dynamics
        // pick page 1, else page 0. For example, 2 videos and 5 dynamics give page 1.
        if (defaultIndex > 0) {
            //选择指定tab
            mViewPager.setCurrentItem(defaultIndex);
        } else {
            if (!mIsFirst) {
                if (showTag == 2) {
                    mViewPager.setCurrentItem(1);
                } else if (showTag == 3) {
                    mViewPager.setCurrentItem(2);
                } else {
                    if (!mIsOptimizeIndex) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        if (mIsAnchor) {
                            if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() == 0) {
                                if (videoNum >= 4) {
                                    mViewPager.setCurrentItem(2);
                                } else if (dynamicNum >= 4) {
                                    mViewPager.setCurrentItem(1);
                                } else {
                                    mViewPager.setCurrentItem(0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The IP line is always shown and prefixed with "IP地址：". The row holding it is shown only
        // when online_status is 1 or more.
        mTvPosition.setVisibility(View.VISIBLE);
        mTvPosition.setText("IP地址：" + mPersonalInfo.getIp_province());
        mTvPoint.setVisibility(View.VISIBLE);
        if (mPersonalInfo.online_status >= 1) {
            mLlPositionNum.setVisibility(View.VISIBLE);
        } else {
            mLlPositionNum.setVisibility(View.GONE);
        }

        // The verification mark (headimgAuth 1) also opens GreetDialog through onClick.
        mIvV.setVisibility(mPersonalInfo.getHeadimgAuth() == 1 ? View.VISIBLE : View.GONE);
        mTvName.setText(!TextUtils.isEmpty(mPersonalInfo.getNickname()) ? mPersonalInfo.getNickname() : "");
        if (nobleImg != null) {
            AppUtils.showNobleBadge(getActivity(), mPersonalInfo.getNoble_badge(), nobleImg);
        }

        mTvTitle.setText(!TextUtils.isEmpty(mPersonalInfo.getNickname()) ? mPersonalInfo.getNickname() : "");

        // Fan and follow counters are hidden at zero, so the list pages they open in onClick can
        // only be reached when there is at least one entry.
        mTvFans.setVisibility(mPersonalInfo.getFansNum() > 0 ? View.VISIBLE : View.GONE);
        mTvFans.setText(String.format("%s粉丝", mPersonalInfo.getFansNum()));
        mTvFollow.setVisibility(mPersonalInfo.getFollowNum() > 0 ? View.VISIBLE : View.GONE);
        mTvFollow.setText(String.format("%s关注", mPersonalInfo.getFollowNum()));

        // The list is created once and cleared on each load, so the banner and the thumbnail
        // adapter are handed the same instance. Entry 0 is the avatar: the 200px image, else the
        // 120px one, else "". The background images follow it.
        if (mPhotoDatas == null) {
            mPhotoDatas = new ArrayList<>();
        }
        mPhotoDatas.clear();
        String head200 = mPersonalInfo.getHeadimage200();
        mPhotoDatas.add(TextUtils.isEmpty(head200) ? (TextUtils.isEmpty(mPersonalInfo.getHeadimage120()) ? "" : mPersonalInfo.getHeadimage120()) : head200);
        if (mPersonalInfo.getBackimg() != null) {
            mPhotoDatas.addAll(mPersonalInfo.getBackimg());
        }
        // The banner is filled before setPhotoDatas, which may then add an empty add-photo entry
        // to the same list. The banner click handler allows for that trailing empty entry on the
        // owner's profile.
        setBannerDatas();
        setPhotoDatas();
        // The about page gets the whole profile object; the other two pages were created with only
        // the uid.
        if (mPersonalDataFragment != null) {
            mPersonalDataFragment.setDatas(mPersonalInfo);
        }
        mIsFirst = true;
    }

    /**
     * The live indicator shows only when at_room is positive. The text reads "直播中" only for an
     * anchor in room type "18" or "19" with isMic 1; every other case reads "房间中".
     */
    private void setLiveState() {
        if (mPersonalInfo != null && mPersonalInfo.at_room != null && mPersonalInfo.at_room > 0) {
            rlOnlineStatus.setVisibility(View.VISIBLE);
            GlideImageLoader.loadResIdNormal(getActivity(), R.drawable.gif_dynamic_liveing, ivLiving);
            if (mIsAnchor &&
                    (TextUtils.equals(mPersonalInfo.getRoom_type(), "18") || TextUtils.equals(mPersonalInfo.getRoom_type(), "19"))) {
                if (mPersonalInfo.getIsMic() == 1) {
                    tvLiving.setText("直播中");
                } else {
                    tvLiving.setText("房间中");
                }
            } else {
                tvLiving.setText("房间中");
            }
        } else {
            rlOnlineStatus.setVisibility(View.GONE);
        }
    }

    /**
     * value is an alpha from 0 to 255. It fades the toolbar to white and tints the back and right
     * icons and the title from white or clear to dark. Below 16, Integer.toHexString gives a
     * single digit, which would make a seven-digit color string, so that range uses fixed colors.
     * For example, 128 gives "80" and the tint "#80000000".
     */
    private void isShowEdit(int value) {
        if (getActivity() == null) {
            return;
        }
        mLlToolbar.setBackgroundColor(Color.argb(value, 255, 255, 255));
        if (value < 16) {//0%透明
            mIvLeft.setColorFilter(Color.WHITE);
            mIvRight.setColorFilter(Color.WHITE);
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            mIvLeft.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(value))));
            mIvRight.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(value))));
            mTvTitle.setTextColor(Color.parseColor(String.format("#%s333333", Integer.toHexString(value))));
        }

    }

    /**
     * Maps the app bar's scroll to the toolbar fade. The full-fade distance is the banner height
     * minus the status bar minus 40dp. For example, a 1000px banner, 72px status bar and 40dp at
     * density 3 (120px) give 808px; a 404px scroll gives (int)(404/808*255) = 127. If the distance
     * is zero or negative, any scroll counts as fully faded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (getActivity() == null) {
            return;
        }
        // 顶部栏完全变色所需的滚动距离
        int maxOffset = mBgBanner.getHeight() - AndroidUtils.getStatusBarHeight(getActivity()) - DensityUtil2.dp2px(getActivity(), 40.0F);
        int offset = -verticalOffset;
        if (offset <= 0) {
            isShowEdit(0);
        } else if (offset < maxOffset) {
            isShowEdit((int) ((float) offset / maxOffset * 255.0F));
        } else {
            isShowEdit(255);
        }
        // The status bar text turns dark only once the toolbar is fully opaque, and light again as
        // soon as it is not.
        if (offset >= maxOffset) {
            StatusBarUtil.setStatusBarTextDark(getActivity());
        } else {
            StatusBarUtil.setStatusBarTextLight(getActivity());
        }
    }

    /**
     * Rebuilds the banner from mPhotoDatas. Auto play is on only with more than one photo. The
     * previous position is restored unless the list is now too short, in which case it goes to 0.
     */
    private void setBannerDatas() {
        mIsOnPageChange = false;
        BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
                // A null model leaves the item as inflated. Other entries are loaded at 1050x750
                // with a default background.
                if (model != null) {
                    ImageView imageView = itemView.findViewById(R.id.iv_show);
                    GlideImageLoader.loadCenterPicSized(getActivity(), model, imageView, 1050, 750, R.drawable.icon_personal_default_bg);
                }
            }
        };
        mBgBanner.setAutoPlayAble(mPhotoDatas.size() > 1);
        mBgBanner.setAdapter(bannerAdapter);
        mBgBanner.setData(R.layout.layout_for_banner_personal, mPhotoDatas, null);
        mBgBanner.setCurrentItem(mPhotoDatas.size() <= mPosition ? 0 : mPosition, false);
        mBgBanner.setDelegate(new BGABanner.Delegate<View, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, String model, int position) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The preview opens on the tapped index. On the owner's profile a trailing ""
                // entry added by setPhotoDatas is cut off with subList, so the preview gets only
                // real images; indices before it stay the same.
                if (mPhotoDatas.size() > 0) {
                    final List images;
                    // On one's own profile a trailing empty add-photo entry is left out of the
                    // preview list.
                    if (mIsSelf && TextUtils.isEmpty(mPhotoDatas.get(mPhotoDatas.size() - 1))) {
                        images = mPhotoDatas.subList(0, mPhotoDatas.size() - 1);
                    } else {
                        images = mPhotoDatas;
                    }
                    ImagePreviewActivity.Companion.start(getActivity(),images, position);
                }
            }
        });
        mBgBanner.setOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {
                // Banner swipes move the thumbnail highlight to match; this is skipped while
                // setBannerDatas is still setting up.
                if (mIsOnPageChange) {
                    mPosition = position;
                    if (mPersonalPhotoAdapter != null) {
                        mPersonalPhotoAdapter.setSelectorPosition(position);
                    }
                }
            }
        });
        mIsOnPageChange = true;
    }

    /**
     * The adapter, horizontal layout manager and a pool holding up to 6 recycled views of type 0
     * are set up once; later loads only replace data and the click listener.
     */
    private void setPhotoDatas() {
        if (mPersonalPhotoAdapter == null) {
            mPersonalPhotoAdapter = new PersonalPhotoAdapter();
            mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRvPhoto.setAdapter(mPersonalPhotoAdapter);
            RecyclerView.RecycledViewPool recycledViewPool = mRvPhoto.getRecycledViewPool();
            recycledViewPool.setMaxRecycledViews(0, 6);
            mRvPhoto.setRecycledViewPool(recycledViewPool);
        }
        // The highlight is clamped against the list before the add-photo entry is appended, using
        // the same rule as the banner position.
        mPersonalPhotoAdapter.setSelectorPosition(mPhotoDatas.size() > mPosition ? mPosition : 0);

        // Owner only, with a limit status of 0: while the list has fewer than 6 entries, one ""
        // entry is added as the add-photo cell. For example, avatar plus 3 backgrounds = 4
        // entries, which becomes 5 with the blank; 6 entries get none.
        if (mIsSelf && mPhotoDatas.size() < 6 && (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 0)) {
            mPhotoDatas.add("");
        }
        mPersonalPhotoAdapter.setData(mPhotoDatas);
        mPersonalPhotoAdapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                // A blank entry opens the picture source dialog; any other entry moves the
                // highlight and scrolls the banner to the same index with animation.
                if (TextUtils.isEmpty((CharSequence) mPersonalPhotoAdapter.getDatas().get(position))) {
                    //添加照片
                    showPictureSelectorDialog();
                } else {
                    mPersonalPhotoAdapter.setSelectorPosition(position);
                    if (mBgBanner != null) {
                        mPosition = position;
                        mBgBanner.setCurrentItem(position, true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One fast-double-click guard covers every control routed through this handler.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_wealth_grade:  //财富等级
                if (mPersonalInfo == null) {
                    return;
                }
                // Opens the wealth level explanation web page full screen, with the profile uid
                // added to the URL. The visit event is sent only when viewing another user.
                String url = "https://www.live-web.example/mActive/index.html#/wealthLevel/illustrate?uid=" + mPersonalInfo.getUid();
                if (!mIsSelf) {
                    Analytics.onEventGlobal("999064");
                }
                AdvertiseActivity.startFullScreenActivity(getActivity(), url, "true");
                break;

            case R.id.iv_left:  //返回键
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // Right toolbar button. With no logged-in user it shows the login dialog first. The
            // owner opens the editor unless limit status is 1. Others get the report or block
            // dialog, given the anchor flag, room id, uid and source "3".
            case R.id.iv_right: //编辑按钮
                if (getActivity() == null) {
                    return;
                }
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                if (mPersonalInfo == null) {
                    return;
                }
                if (mIsSelf) { //自已的编辑
                    if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                        return;
                    }
                    Analytics.onEventGlobal("999067");
                    //编辑跳转到编辑页面
                    EditUserInfoFragment.start(getActivity(),mPersonalInfo);
                } else {   //他人的举报或者拉黑
                    LiveUserActionManager.getInstance()
                            .showReportOrBlackDialog(getActivity(), mIsAnchor, String.valueOf(mRid),
                                    String.valueOf(mUid), "3");
                }
                break;
            case R.id.iv_v:
                if (mPersonalInfo == null) {
                    return;
                }
                GreetDialog.create(getActivity(), mPersonalInfo).show();
                break;
            case R.id.fl_attention://关注提示
                sendAttentionUser();
                break;
            case R.id.fl_relation_pendant://亲密关系浮标
                openRelationPendantActUrl();
                break;
            case R.id.rlOnlineStatus:
                openLiveRoom();
                break;
            // The label of this button follows the page. On page 2 it starts the video publisher
            // for a result under REQUEST_CODE_DEMO1, handled in onActivityResult; on any other
            // page it opens the dynamic publish dialog.
            case R.id.fl_public://发布动态
                ViewPager viewPager = mViewPager;
                if (viewPager == null) return;
                if (viewPager.getCurrentItem() == 2) {
                    LiveUserActionManager.getInstance().startDynamicPublish(getActivity(), null, REQUEST_CODE_DEMO1);
                } else {
                    LiveUserActionManager.getInstance().showDynamicDialog(getActivity());
                }
                break;
            case R.id.fl_greet://打招呼
                sendGreetChat();
                break;
            case R.id.tv_fans:
                if (mPersonalInfo == null) {
                    return;
                }
                if (!mIsSelf) {
                    Analytics.onEventGlobal("999063");
                }
                Bundle bundleFans = new Bundle();
                bundleFans.putString("uid", mPersonalInfo.getUid());
                bundleFans.putString("sex", mPersonalInfo.getSex());
                SubPageActivity.start(getActivity(), bundleFans, UserFansListFragment.class);
                break;
            case R.id.tv_follow:
                if (mPersonalInfo == null) {
                    return;
                }
                if (!mIsSelf) {
                    Analytics.onEventGlobal("999062");
                }
                Bundle bundleFollow = new Bundle();
                bundleFollow.putString("uid", mPersonalInfo.getUid());
                bundleFollow.putString("sex", mPersonalInfo.getSex());
                SubPageActivity.start(getActivity(), bundleFollow, AttentionManagementFragment.class);
                break;
            // The first tap creates the player and starts playback of the voice URL, with the
            // duration parsed as an int. Later taps resume a paused player, or otherwise toggle.
            // The icon is set from the state before the toggle: pause shown when starting, play
            // shown when stopping.
            case R.id.person_top_audio_play_layout:
                if (audioPlay == null) {
                    audioPlay = new AudioPlayerManager();
                    Analytics.onEventGlobal("999193");
                    // The callbacks keep the play icon, the seconds text and playState in step
                    // with the player. onPlayEnd with b true shows a playback failure toast.
                    audioPlay.playFromActivity(getActivity(), mPersonalInfo.getVoice_signature_url(), Integer.parseInt(mPersonalInfo.getVoice_duration()), new VoicePlayListener() {
                        @Override
                        public void onPlayStart(@NonNull String s) {
                            audioPlayIv.setImageResource(R.drawable.icon_person_info_pause);
                            playState = 1;
                        }

                        @Override
                        public void onPlayEnd(@NonNull String s, boolean b) {
                            playState = 0;
                            audioPlayIv.setImageResource(R.drawable.icon_person_info_play);
                            if (b) {
                                ToastUtils2.showLong("语音签名播放失败");
                            }
                        }

                        @Override
                        public void onPlayProgress(@NonNull String s, int i) {
                            audioTimeTv.setText(i + "\"");
                        }

                        @Override
                        public void onPlayComplete(@NonNull String s, int i) {
                            playState = 2;
                            audioTimeTv.setText(i + "\"");
                        }
                    });
                } else {
                    if (audioPlay.isPaused()) {
                        Analytics.onEventGlobal("999193");
                        audioPlayIv.setImageResource(R.drawable.icon_person_info_pause);
                        audioPlay.resume();
                    } else {
                        if (audioPlay.isPlaying()) {
                            audioPlayIv.setImageResource(R.drawable.icon_person_info_play);
                        } else {
                            Analytics.onEventGlobal("999193");
                            audioPlayIv.setImageResource(R.drawable.icon_person_info_pause);
                        }

                        audioPlay.togglePlayPause();
                    }
                }
                break;
            case R.id.person_top_set_audio_iv:
                AudioSignActivity.Companion.startActivity(getActivity(), mUid);
                break;
        }
    }

    /**
     * Shows the pendant only when the profile enables the entry and its relation info has content;
     * otherwise it hides it and clears mRelationPendantCard so a tap falls back to the profile's
     * own relation info.
     */
    private void bindRelationPendant() {
        if (mFlRelationPendant == null) {
            return;
        }
        if (mPersonalInfo == null || getActivity() == null || !mPersonalInfo.isQinmiEntryVisible()) {
            mRelationPendantCard = null;
            mFlRelationPendant.setVisibility(View.GONE);
            return;
        }
        PersonalInfoBean.RelationCardBean topCard = buildTopRelationCard(mPersonalInfo);
        if (topCard == null) {
            mRelationPendantCard = null;
            mFlRelationPendant.setVisibility(View.GONE);
            return;
        }
        mRelationPendantCard = topCard;
        mFlRelationPendant.setVisibility(View.VISIBLE);
        // bringToFront and a 12dp translationZ on API 21 and above keep the draggable pendant
        // drawn above the views around it.
        mFlRelationPendant.bringToFront();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFlRelationPendant.setTranslationZ(DensityUtil2.dp2px(getActivity(), 12f));
        }
        // Fallbacks: the anchor side uses the profile's own head image and nickname when the card
        // has none, then the fixed text "主播昵称". The user side uses "用户昵称", and an empty avatar
        // swaps the image for the empty-state view.
        String anchorAvatar = !TextUtils.isEmpty(topCard.getAnchorAvatar()) ? topCard.getAnchorAvatar() : getPersonalHeadImg();
        String anchorName = !TextUtils.isEmpty(topCard.getAnchorNickname()) ? topCard.getAnchorNickname() : mPersonalInfo.getNickname();
        String userAvatar = topCard.getUserAvatar();
        String userName = !TextUtils.isEmpty(topCard.getUserNickname()) ? topCard.getUserNickname() : "用户昵称";
        if (mIvRelationPendantTitleBg != null) {
            if (TextUtils.isEmpty(topCard.getCardUrl())) {
                mIvRelationPendantTitleBg.setImageDrawable(null);
            } else {
                GlideImageLoader.loadNormalImg(getActivity(), topCard.getCardUrl(), mIvRelationPendantTitleBg);
            }
        }

        if (mTvRelationAnchorName != null) {
            mTvRelationAnchorName.setText(TextUtils.isEmpty(anchorName) ? "主播昵称" : anchorName);
        }
        if (mTvRelationUserName != null) {
            mTvRelationUserName.setText(userName);
        }

        GlideImageLoader.loadCircleImg(getActivity(), anchorAvatar, mIvRelationAnchorAvatar);
        if (TextUtils.isEmpty(userAvatar)) {
            if (mIvRelationUserAvatar != null) {
                mIvRelationUserAvatar.setVisibility(View.GONE);
            }
            if (mTvRelationUserEmpty != null) {
                mTvRelationUserEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvRelationUserAvatar != null) {
                mIvRelationUserAvatar.setVisibility(View.VISIBLE);
                GlideImageLoader.loadCircleImg(getActivity(), userAvatar, mIvRelationUserAvatar);
            }
            if (mTvRelationUserEmpty != null) {
                mTvRelationUserEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the profile's relation info only when it is non-null and reports content; otherwise
     * null, which hides the pendant.
     */
    private PersonalInfoBean.RelationCardBean buildTopRelationCard(PersonalInfoBean personalInfoBean) {
        PersonalInfoBean.RelationCardBean qinmiInfo = personalInfoBean.getQinmiInfo();
        if (qinmiInfo != null && qinmiInfo.hasRelationContent()) {
            return qinmiInfo;
        }
        return null;
    }

    /**
     * Picks the largest head image present: 200px, then 120px, then the base image. It returns ""
     * only when no profile is loaded.
     */
    private String getPersonalHeadImg() {
        if (mPersonalInfo == null) {
            return "";
        }
        if (!TextUtils.isEmpty(mPersonalInfo.getHeadimage200())) {
            return mPersonalInfo.getHeadimage200();
        }
        if (!TextUtils.isEmpty(mPersonalInfo.getHeadimage120())) {
            return mPersonalInfo.getHeadimage120();
        }
        return mPersonalInfo.getHeadimage();
    }

    /**
     * Opens the room the user is currently in (at_room). An empty room type becomes 0; enter
     * source and recent rooms are attached. Nothing happens when at_room is null or not positive.
     */
    private void openLiveRoom() {
        if (getActivity() == null) {
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (mPersonalInfo != null && mPersonalInfo.at_room != null && mPersonalInfo.at_room > 0) {
            String roomType = mPersonalInfo.getRoom_type();
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(String.valueOf(mPersonalInfo.at_room));
            anchorInfo.setRoomType(Integer.parseInt(TextUtils.isEmpty(roomType) ? "0" : roomType));
            anchorInfo.setStatus(1);
            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_PROFILE);
            anchorInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
            AppUtils.openRoomWithOption(getActivity(), anchorInfo, PushContants.ISINLIVEROOM);
        }
    }

    /**
     * Pendant tap: uses the cached card, or the profile's relation info when the pendant was never
     * bound, to get the web URL, the card's room id and the card id. If the target is the room the
     * profile came from, it returns there; otherwise it opens the card's room.
     */
    private void openRelationPendantActUrl() {
        if (getActivity() == null || mPersonalInfo == null || !mPersonalInfo.isQinmiEntryVisible()) {
            return;
        }
        PersonalInfoBean.RelationCardBean card = mRelationPendantCard;
        if (card == null && mPersonalInfo != null && mPersonalInfo.getQinmiInfo() != null) {
            card = mPersonalInfo.getQinmiInfo();
        }
        String actUrl = card != null ? card.getFullUrl() : "";
        String relationRid = card != null ? card.getRid() : "";
        String targetRid = getRelationPendantTargetRid(relationRid);
        String cardId = getRelationCurCardId(card);
        if (handleRelationPendantIfSameSourceRoom(actUrl, targetRid)) {
            return;
        }
        openRelationPendantLiveRoom(actUrl, cardId, relationRid);
    }

    /**
     * Applies only when a target room exists and PushContants.ISINLIVEROOM is true. When
     * mSourceRid is positive and equals the target, for example 1234 and "1234", it sends
     * "action_mblive_back", opens the URL as an in-room web page titled "亲密关系", finishes the
     * activity and returns true.
     */
    private boolean handleRelationPendantIfSameSourceRoom(String actUrl, String targetRid) {
        if (TextUtils.isEmpty(targetRid) || !PushContants.ISINLIVEROOM) {
            return false;
        }

        if (mSourceRid > 0 && mSourceRid == AppUtils.parseLong(targetRid)) {
            EventManager.getInstance().sendAction("action_mblive_back");
            if (!TextUtils.isEmpty(actUrl)) {
                LiveNavKt.openLiveRoomWeb(actUrl, "亲密关系", 1);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Target room, in this order: the passed rid when non-empty; otherwise the profile rid,
     * replaced by toRid for an anchor in room type "19" or "18" with isMic 1 and a non-empty
     * toRid; and if that is still empty, a positive at_room. Returns "" with no profile.
     */
    private String getRelationPendantTargetRid(String targetRid) {
        if (!TextUtils.isEmpty(targetRid)) {
            return targetRid;
        }
        if (mPersonalInfo == null) {
            return "";
        }
        targetRid = mPersonalInfo.getRid();
        if (mIsAnchor && (TextUtils.equals(mPersonalInfo.getRoom_type(), "19") || TextUtils.equals(mPersonalInfo.getRoom_type(), "18")) && mPersonalInfo.getIsMic() == 1 && !TextUtils.isEmpty(mPersonalInfo.getToRid())) {
            targetRid = mPersonalInfo.getToRid();
        }
        if (TextUtils.isEmpty(targetRid) && mPersonalInfo.at_room != null && mPersonalInfo.at_room > 0) {
            targetRid = String.valueOf(mPersonalInfo.at_room);
        }
        return targetRid;
    }

    /**
     * Only positive card ids are passed on; 0 or below, or no card, gives "".
     */
    private String getRelationCurCardId(PersonalInfoBean.RelationCardBean card) {
        return card != null && card.getCardId() > 0 ? String.valueOf(card.getCardId()) : "";
    }

    /**
     * Overloads that fill the missing arguments with null or "", so the target room falls back to
     * getRelationPendantTargetRid's own choice.
     */
    private void openRelationPendantLiveRoom() {
        openRelationPendantLiveRoom(null);
    }

    private void openRelationPendantLiveRoom(String autoOpenUrl) {
        openRelationPendantLiveRoom(autoOpenUrl, "");
    }

    private void openRelationPendantLiveRoom(String autoOpenUrl, String curCardId) {
        openRelationPendantLiveRoom(autoOpenUrl, curCardId, "");
    }

    /**
     * Builds the room entry from the profile (uid, nickname, head image, room type) and the chosen
     * room. A non-empty URL is attached as the page to open on entry, with show type 1. The
     * profile activity is finished after launch. Nothing opens when no target room can be found.
     */
    private void openRelationPendantLiveRoom(String autoOpenUrl, String curCardId, String targetRid) {
        if (getActivity() == null || mPersonalInfo == null) {
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        String realTargetRid = getRelationPendantTargetRid(targetRid);
        if (TextUtils.isEmpty(realTargetRid)) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_PROFILE);
        anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_PROFILE);
        anchorInfo.setRid(realTargetRid);
        anchorInfo.setUid(mPersonalInfo.getUid());
        anchorInfo.setNickname(mPersonalInfo.getNickname());
        anchorInfo.setHeadimage(getPersonalHeadImg());
        anchorInfo.setRoomType(AppUtils.parseInt(mPersonalInfo.getRoom_type()));
        anchorInfo.setStatus(1);
        anchorInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
        anchorInfo.setCurCardId(curCardId);
        if (!TextUtils.isEmpty(autoOpenUrl)) {
            anchorInfo.setAutoOpenUrl(autoOpenUrl);
            anchorInfo.setShowType(1);
        }
        AppUtils.openRoomWithOption(getActivity(), anchorInfo, PushContants.ISINLIVEROOM);
        getActivity().finish();
    }

    /**
     * Tells a tap from a drag on the pendant. Every down, move, up and cancel is consumed so the
     * parent never sees the gesture, and the parent is asked not to intercept from down until up
     * or cancel.
     */
    private boolean handleRelationPendantTouch(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRelationDownRawX = event.getRawX();
                mRelationDownRawY = event.getRawY();
                mRelationLastRawX = event.getRawX();
                mRelationLastRawY = event.getRawY();
                mIsRelationDragging = false;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // Dragging starts once either axis moves past the touch slop from the down point.
            // After that each move adds the step since the last event to the translation.
            case MotionEvent.ACTION_MOVE:
                float deltaMoveX = event.getRawX() - mRelationDownRawX;
                float deltaMoveY = event.getRawY() - mRelationDownRawY;
                if (!mIsRelationDragging && (Math.abs(deltaMoveX) > mRelationTouchSlop || Math.abs(deltaMoveY) > mRelationTouchSlop)) {
                    mIsRelationDragging = true;
                }
                if (!mIsRelationDragging) {
                    return true;
                }
                ViewGroup parent = (view.getParent() instanceof ViewGroup) ? (ViewGroup) view.getParent() : null;
                if (parent == null) {
                    return true;
                }
                // The translation is clamped so the view stays inside its parent. For example,
                // with a parent 1080px wide, view left 900 and width 150, X may range from -900 to
                // 30. A view already wider than the remaining space gets a maximum of 0.
                float offsetX = event.getRawX() - mRelationLastRawX;
                float offsetY = event.getRawY() - mRelationLastRawY;
                float minTranslationX = -view.getLeft();
                float maxTranslationX = Math.max(0, parent.getWidth() - view.getLeft() - view.getWidth());
                float minTranslationY = -view.getTop();
                float maxTranslationY = Math.max(0, parent.getHeight() - view.getTop() - view.getHeight());
                view.setTranslationX(coerceIn(view.getTranslationX() + offsetX, minTranslationX, maxTranslationX));
                view.setTranslationY(coerceIn(view.getTranslationY() + offsetY, minTranslationY, maxTranslationY));
                mRelationLastRawX = event.getRawX();
                mRelationLastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Only an up without a drag counts as a click; performClick sends it to onClick
                // and then openRelationPendantActUrl.
                if (!mIsRelationDragging) {
                    view.performClick();
                }
                mIsRelationDragging = false;
                return true;
            // A cancel clears the drag and the intercept request but never clicks, and the
            // translation reached so far is kept.
            case MotionEvent.ACTION_CANCEL:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                mIsRelationDragging = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Clamps value to [minValue, maxValue]; the min bound is applied last, so it wins if the range
     * is inverted.
     */
    private float coerceIn(float value, float minValue, float maxValue) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    /**
     * A profile counts as an anchor when any one holds: identity is "2", anchor_level_show is 1,
     * or level is above 0. With no profile loaded it is false.
     */
    private boolean isViewedProfileAnchor() {
        if (mPersonalInfo == null) {
            return false;
        }
        return TextUtils.equals(mPersonalInfo.getIdentity(), "2")
                || mPersonalInfo.getAnchor_level_show() == 1
                || mPersonalInfo.getLevel() > 0;
    }

    /**
     * Callback from PictureSelectorDialog. 1 asks for camera and storage permission and then opens
     * the camera; any other value asks only for storage and then opens the album. Returns null as
     * the Kotlin Unit result.
     */
    public Unit onPictureSourceSelected(Integer takePhoto) {
        if (takePhoto == 1) {
            PermissionHelper.getInstance().requestCameraAndStoragePermission(getActivity(), () -> startPhotoAlbum(takePhoto));
        } else {
            PermissionHelper.getInstance().requestStoragePermissionForActivity(getActivity(), () -> startPhotoAlbum(takePhoto));
        }
        return null;
    }

    /**
     * 显示系统内置的相册和相机选择
     */
    private void showPictureSelectorDialog() {
        // The dialog is created on first use and reused until onDestroyView drops it, so it always
        // belongs to the activity that was current when it was made.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (pictureSelectorDialog == null) {
            pictureSelectorDialog = new PictureSelectorDialog(getActivity(), true, this::onPictureSourceSelected);
        }
        pictureSelectorDialog.show();
    }

    /**
     * Each route asks for one image with cropping and reports back under REQUEST_CODE_PHOTO. The
     * camera route is used for 1; otherwise the system picker is used when
     * SystemPhotoPickerActivity says so (aspect 1:1), else the in-app album in single select mode.
     */
    private void startPhotoAlbum(int takePhoto) {
        if (takePhoto == 1) {
            PictureSelector.createCamera(getActivity())
                    .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                    .setCount(1)
                    .setCrop(true)
                    .start(REQUEST_CODE_PHOTO);//结果回调 startActivityForResult requestCode
        } else if (getActivity() != null && SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(getActivity())) {
            startActivityForResult(SystemPhotoPickerActivity.createDirectIntent(getActivity(), 1, true, 1, 1), REQUEST_CODE_PHOTO);
        } else {
            PictureSelector.createAlbum(getActivity(), false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                    .setCount(1)
                    .setCrop(true)
                    .setSelectMode(0)
                    .start(REQUEST_CODE_PHOTO);//结果回调 startActivityForResult requestCode
        }
    }

    /**
     * Follows the profile owner. A code of 200 hides the follow button and sends
     * "action_attention_success" with the followed uid. Any non-empty tips text is shown as a
     * toast, whatever the code.
     */
    private void sendAttentionUser() {
        ServerApi.getInstance().followUser(String.valueOf(mUid), 1, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String tips) {
                if (code == 200) {
                    mFlAttention.setVisibility(View.GONE);
                    //通知关注成功
                    Bundle bundleAttention = new Bundle();
                    bundleAttention.putString("followuid", String.valueOf(mUid));
                    EventManager.getInstance().sendActionWithType("action_attention_success", (1 << 20) + 5, bundleAttention);
                }

                if (!TextUtils.isEmpty(tips)) {
                    ToastUtils3.showShort(tips);
                }
            }
        });
    }

    /**
     * Opens a private chat after checks. The viewer's bind state 1 or 2 shows the phone or face
     * binding dialog, and 9004 exits the activity. The server then decides: 200, 600 and 601 open
     * the conversation, 401 and 402 show the greeting settings dialog, and any other code shows
     * its tips.
     */
    private void sendGreetChat() {
        if (mPersonalInfo == null || getActivity() == null) {
            return;
        }
        if (mIsLoadOut) {
            return;
        }
        if (AppGlobals.currentUser != null) {
            if (AppGlobals.currentUser.getPrivateChatBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(getActivity(), "9002", getActivity().getString(R.string.dialog_binding_phone_tips));
                return;
            } else if (AppGlobals.currentUser.getPrivateChatBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(getActivity(), "9003", getActivity().getString(R.string.dialog_binding_face_tips));
                return;
            } else if (AppGlobals.currentUser.getPrivateChatBind() == 9004) {
                AppUtils.exitActivity(getActivity());
                return;
            }
        }
        mIsLoadOut = true;
        ServerApi.getInstance().queryMessageAcceptance(String.valueOf(mUid), new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String tips) {
                if (mPersonalInfo == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mIsLoadOut = false;
                if (code == 200 || code == 600 || code == 601) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(mPersonalInfo.getUid());
                    String remarkName = mPersonalInfo.getRemark_name();
                    // The chat title prefers the viewer's remark name for this user and falls back
                    // to the nickname.
                    chatInfo.setChatName(TextUtils.isEmpty(remarkName) ? mPersonalInfo.getNickname() : remarkName);
                    Intent intent = new Intent(getActivity(), ConversationActivity.class);
                    intent.putExtra(IntentExtraKeys.BundleKeys.getChatInfoKey(), chatInfo);
                    intent.putExtra(IntentExtraKeys.BundleKeys.getChatModeKey(), 1);
                    getActivity().startActivity(intent);
                } else if (code == 401) {
                    // Codes 401 and 402 share one lazily created dialog, which is not shown again
                    // while it is already open.
                    if (sayHelloSettingDialog == null) {
                        sayHelloSettingDialog = new SayHelloSettingDialog(getActivity(), null);
                    }
                    if (!sayHelloSettingDialog.isShowing()) {
                        sayHelloSettingDialog.show(code, tips);
                    }
                } else if (code == 402) {
                    if (sayHelloSettingDialog == null) {
                        sayHelloSettingDialog = new SayHelloSettingDialog(getActivity(), null);
                    }
                    if (!sayHelloSettingDialog.isShowing()) {
                        sayHelloSettingDialog.show(code, tips);
                    }
                } else {
                    if (!TextUtils.isEmpty(tips)) {
                        ToastUtils2.showLong(tips);
                    }
                }
            }
        });
    }

    /**
     * A configuration change makes LiveUserActionManager release its dialog, along with the usual
     * fragment handling.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (LiveUserActionManager.getInstance() != null) {
            LiveUserActionManager.getInstance().releaseDialog();
        }
    }

    /**
     * Dismisses and drops both cached dialogs so they are not reused once the view is gone, and
     * releases the voice player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) pictureSelectorDialog.dismiss();
            pictureSelectorDialog = null;
        }

        if (sayHelloSettingDialog != null) {
            if (sayHelloSettingDialog.isShowing()) sayHelloSettingDialog.dismiss();
            sayHelloSettingDialog = null;
        }
        if (audioPlay != null) {
            audioPlay.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo branch compares the low 16 bits, so it still matches when higher bits are
        // set on the incoming code. The publish branch compares the raw requestCode.
        int actionCode = requestCode & 0xffff;
        super.onActivityResult(requestCode, resultCode, data);
        logPickerResult("onActivityResult requestCode=" + requestCode
                + ", realRequestCode=" + actionCode
                + ", resultCode=" + resultCode
                + ", dataNull=" + (data == null));
        Logger.logDebug("requestCode   =========  " + requestCode + "resultCode===== " + resultCode);
        AppPreferences.getInstance().ignoreShow(false);
        // Every child page gets the same result, so a page that started its own request can handle
        // it here too.
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                if (fragment == null) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Video publish result: RESULT_CODE_DEMO1 with a share_type other than -1 sends "vd_up_ok"
        // carrying that type; a cancel sends "vd_publish_ok" with no bundle.
        if (requestCode == REQUEST_CODE_DEMO1 && resultCode == RESULT_CODE_DEMO1) {
            int type = data.getIntExtra("share_type", -1);
            if (type != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", type);
                EventManager.getInstance().sendActionWithBundle("vd_up_ok", bundle);
                Logger.logDebug("requestCode  REQUEST_CODE_DEMO1  aaaaaaaaaaaaaaaaaaa");
            }
        } else if (requestCode == REQUEST_CODE_DEMO1 && resultCode == Activity.RESULT_CANCELED) {
            EventManager.getInstance().sendActionWithBundle("vd_publish_ok", null);
        }

        // Photo result: the cropped path from the system picker is used first. Otherwise the first
        // returned Photo's crop path is used. With no path, or when not RESULT_OK, nothing is
        // uploaded. A path found goes to ImageUploader2.fetchUploadToken.
        if (actionCode == REQUEST_CODE_PHOTO) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            if (data == null) {
                return;
            }

            String imgUrl = SystemPhotoPickerActivity.getResultCropPath(data);
            if (TextUtils.isEmpty(imgUrl)) {
                ArrayList<Photo> resultPhotos = getPhotoResult(data);
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    imgUrl = resultPhotos.get(0).getCropPath();
                    logPickerResult("photo result size=" + resultPhotos.size()
                            + ", cropPath=" + imgUrl + ", sourcePath=" + resultPhotos.get(0).getPath());
                }
            } else {
                logPickerResult("photo result cropPath=" + imgUrl);
            }

            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            ImageUploader2.getInstance().fetchUploadToken(imgUrl);
        }
    }

    /**
     * Reads the picked photos through SystemPhotoPickerActivity first, then from the
     * "keyOfEasyPhotosResult" extra. Any exception is logged and gives null, which
     * onActivityResult treats as no photo.
     */
    private ArrayList<Photo> getPhotoResult(Intent data) {
        try {
            ArrayList<Photo> resultPhotos = SystemPhotoPickerActivity.getResultPhotos(data);
            if (resultPhotos == null && data != null) {
                resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            }
            return resultPhotos;
        } catch (Exception e) {
            logPickerResult("getPhotoResult error=" + e.getMessage());
            return null;
        }
    }

    /**
     * Has an empty body, so the picker messages built in onActivityResult and getPhotoResult are
     * not written anywhere.
     */
    private void logPickerResult(String message) {
    }

    /**
     * Back presses go to the dynamics page first; a true result means it handled the press.
     * Without that page it returns false.
     */
    public boolean onBackPressed() {
        if (mPersonalDynamicFragment != null) {
            return mPersonalDynamicFragment.onBackPressed();
        }
        return false;
    }


    /**
     * Adds four actions to the base filter; onReceive handles each of them.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("personal_info_refresh");
        filter.addAction("photo_share_activity");
        filter.addAction("act_set_main_tab_position");//发送广播 退出当前
        filter.addAction("action_audio_play_start");
    }

    /**
     * Both refresh actions reload the profile through getDatas. "act_set_main_tab_position" closes
     * the screen. "action_audio_play_start" pauses this voice player if it is playing, so that
     * only one voice plays at a time.
     */
    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        super.onReceive(action, flag, bundle);
        if (TextUtils.equals(action, "personal_info_refresh")) {
            getDatas();
        } else if (TextUtils.equals(action, "photo_share_activity")) {
            getDatas();
        } else if (TextUtils.equals(action, "act_set_main_tab_position")) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (TextUtils.equals(action, "action_audio_play_start")) {
            if (getActivity() != null) {
                if (audioPlay != null && audioPlay.isPlaying()) {
                    audioPlayIv.setImageResource(R.drawable.icon_person_info_play);
                    audioPlay.pause();
                }
            }
        }
    }

    /**
     * Leaving the screen pauses this voice player and resets its icon, then stops the shared
     * AudioPlayerSingleton.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            if (audioPlay != null && audioPlay.isPlaying()) {
                audioPlayIv.setImageResource(R.drawable.icon_person_info_play);
                audioPlay.pause();
            }
        }
        AudioPlayerSingleton.INSTANCE.stop();
    }

    /**
     * Rebuilds the three tab titles from the current counts with the same pronoun rule as setDatas
     * and refreshes the tab layout in place, without re-attaching the pager. For anyone other than
     * the owner it reads mPersonalInfo, so it needs a loaded profile.
     */
    private void setTabTitleNum() {
        String label = "Ta";
        if (mIsSelf) {
            label = "我";
        } else {
            String sex = mPersonalInfo.getSex();
            if (TextUtils.equals(sex, "1")) {
                label = "他";
            } else if (TextUtils.equals(sex, "2")) {
                label = "她";
            }
        }
        ArrayList<String> strings = new ArrayList<>();
        strings.add(String.format("关于%s", label));

        strings.add(dynamicNum > 0 ? String.format("%s的动态%s", label, dynamicNum) : String.format("%s的动态", label));

        strings.add(videoNum > 0 ? String.format("作品集%s", videoNum) : "作品集");
        mTabLayout.setTitles(strings);
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * Reloads the whole profile; setDatas then renames the tabs from fresh server counts. A
     * missing uid shows the error toast and finishes.
     */
    public void refreshTitleNum() {
        if (mUid == 0) {
            ToastUtils3.showShort("参数错误!");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        getPersonalInfoData();
    }

    /**
     * refreshType 1 changes the dynamic count and 2 the video count; isDelete 1 subtracts one, any
     * other value adds one. A count already below 1 is left as it is, and the titles are not
     * rebuilt. For example, 3 dynamics and (1, 1) give 2 and the title "他的动态2".
     */
    public void notifyTitleNum(int refreshType, int isDelete) {
        if (refreshType == 1) {
            if (dynamicNum < 1) {
                return;
            }
            if (isDelete == 1) {
                //删除
                dynamicNum--;
            } else {
                dynamicNum++;
            }
        }
        if (refreshType == 2) {
            if (videoNum < 1) {
                return;
            }
            if (isDelete == 1) {
                //删除
                videoNum--;
            } else {
                videoNum++;
            }
        }
        setTabTitleNum();
    }

}
