/*
 * Drives a multi-anchor PK overlay inside a live room: PK data arrives through the PkCallback
 * methods or as Messages queued on a main-looper PkHandler, and onPkData lazily inflates the
 * overlay, fills up to four PkChatModeUserLayout slots and arranges them with a ConstraintSet
 * chosen by anchor count and centre anchor. The handler drives two self-rescheduling one-second
 * countdowns, the match clock (remainTime) and the punish clock (punishTime), and MSG_PK_END,
 * MSG_DRAW_DELAY or an expired punish clock all end the PK through onPkEnd. After a result, SVGA
 * animations play and, during the punish phase, the rank-1 viewer can pick a centre anchor from an
 * animated list, after which an Rx countdown masks every anchor for 20 seconds. anchorInfos,
 * centerUid and the two clocks are shared by all these paths, and release must be called last to
 * stop timers, animators and callbacks.
 */
package com.ixvavel.sixninexiu.common.pk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.PkUpDateData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.fragment.PkCallback;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.util.FontUtil;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.LivePkView;
import app.util.ToastUtils3;
import app.util.ViewUtils;

import com.blankj.utilcode.util.ConvertUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives follow/unfollow broadcasts as a BaseBroadcastReceiver, takes PK events as a PkCallback,
 * and handles the anchor-picker toggle as the click listener.
 */
public class PKChatModeManager extends BaseBroadcastReceiver implements PkCallback, View.OnClickListener {
    private static final String TAG = PKChatModeManager.class.getSimpleName();
    private Activity context;
    private View rootView;
    private RelativeLayout pkRootView;
    private LivePkView liveFragment;
    private PkStartSvgManagerView svgManagerView;
    private RoomInfo roomInfo;
    private View timeLayout;
    private TextView pkTimeTv;
    private ImageView gifView;
    private TextView pkTitleTv;
    /**
     * Created in the constructor so Messages can be queued before any view exists, and nulled only
     * by release, which is why every use checks it for null.
     */
    private PKChatModeManager.PkHandler handler;
    //pk 用户列表
    private List<PKAnchorInfo> anchorInfos = new ArrayList<>();
    //是否已开始播放svga动画
    private boolean isPlayingSvga = false;
    //字体
    private Typeface typeface = null;

    private ConstraintLayout userContainer;
    private PkChatModeUserLayout user1Layout;
    private PkChatModeUserLayout user2Layout;
    private PkChatModeUserLayout user3Layout;
    private PkChatModeUserLayout user4Layout;
    private ImageView selectAnchorIv;
    private LinearLayout anchorListLayout;
    private RecyclerView anchorList;
    private BaseQuickAdapter<PKAnchorInfo, BaseViewHolder> anchorAdapter;
    private View chatModeView;
    /**
     * 0 when idle, 1 while the PK is in state "2" or "3" and after any clock tick; it is copied
     * into every PKAnchorInfo in updateUserViews.
     */
    private int pkState = 0;
    private String pkId;
    /**
     * Seconds left in the match phase; tickMatchTime shows it and then decrements it, and
     * onPkProgress overwrites it with the server value minus one.
     */
    private int remainTime;
    /**
     * Seconds left in the punish phase; tickPunishTime ends the PK once it drops below zero, and
     * onAnchorItemClick refuses a switch at 20 or less.
     */
    private int punishTime;
    /**
     * Uid of the centre anchor as a string, compared against String.valueOf(uid); it is "" outside
     * states "2"/"3" and "0" after onPkEnd, and both values select the plain four-slot layout.
     */
    private String centerUid;
    /**
     * When 1, onPkData fetches the follow state of every anchor from another room.
     */
    private int isMic = 0;
    private boolean showUserRank = true;
    private boolean showPkScore = true;
    private boolean showPunishRank = true;
    private boolean showResultMovie = true;
    /**
     * Seconds the centre anchor keeps the screen; a slot shows the centre countdown only while
     * this is above zero.
     */
    private int centerLeftTime;

    private Dialog loadingDialog;
    private Disposable countdownDisposable;

    private ObjectAnimator widthAnimator;
    private AnchorListAnimatorListener expandListener;

    /**
     * parentFragment must be an MBPlayLiveFragment or an MBLiveChatFragment, since any other type
     * fails the cast in the else branch; both are stored as LivePkView.
     */
    public PKChatModeManager(Activity context, Fragment parentFragment, View rootView, RelativeLayout pkRootView, RoomInfo roomInfo, PkStartSvgManagerView svgManagerView) {
        this.context = context;
        if (parentFragment instanceof MBPlayLiveFragment) {
            liveFragment = (MBPlayLiveFragment) parentFragment;
        } else {
            liveFragment = (MBLiveChatFragment) parentFragment;
        }
        this.rootView = rootView;
        this.pkRootView = pkRootView;
        this.roomInfo = roomInfo;
        this.svgManagerView = svgManagerView;
        handler = new PkHandler(this);
    }

    /**
     * Inflates the overlay at most once, because chatModeView stays non-null afterwards, yet every
     * call that passes the guards hides the clock views and the list at the end. Room types 18, 19
     * and 8 and a missing or finishing activity get no overlay at all.
     */
    private void initViews() {
        if (roomInfo == null) return;
        if (roomInfo.getRoomType() == 18 || roomInfo.getRoomType() == 19) {
            return;
        }
        if (roomInfo.getRoomType() == 8) {
            return;
        }
        if (context == null) return;
        if ((liveFragment == null) || liveFragment.getActivity() == null || liveFragment.getActivity().isFinishing())
            return;
        if (context != null) {
            if (chatModeView == null) {
                if (pkRootView != null) {
                    pkRootView.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // inflate with a non-null root attaches the layout to pkRootView and returns
                    // pkRootView itself, so chatModeView is the container rather than the inflated
                    // child.
                    chatModeView = inflater.inflate(R.layout.layout_pk_chat_mode, pkRootView);
                    if (typeface == null) {
                        typeface = FontUtil.INSTANCE.loadTypeface(context);
                    }
                    timeLayout = chatModeView.findViewById(R.id.pk_time_layout);
                    pkTimeTv = chatModeView.findViewById(R.id.pk_time_tv);
                    pkTitleTv = chatModeView.findViewById(R.id.pk_title_tv);
                    pkTimeTv.setTypeface(typeface);
                    gifView = chatModeView.findViewById(R.id.gifView);
                    GlideImageLoader.loadResIdNormal(context, R.drawable.pk_prepare_gif, gifView);
                    userContainer = chatModeView.findViewById(R.id.userContainer);
                    // On a flat display the user slots are hidden; updateLayoutDirection repeats
                    // this check when the display changes.
                    if (CommonUtils.isFlatDisplay(context)) {
                        ViewFitterUtilKt.setViewVisibility(userContainer, false);
                    } else {
                        ViewFitterUtilKt.setViewVisibility(userContainer, true);
                    }
                    user1Layout = chatModeView.findViewById(R.id.user1);
                    user2Layout = chatModeView.findViewById(R.id.user2);
                    user3Layout = chatModeView.findViewById(R.id.user3);
                    user4Layout = chatModeView.findViewById(R.id.user4);
                    user1Layout.setTypeFace(typeface);
                    user2Layout.setTypeFace(typeface);
                    user3Layout.setTypeFace(typeface);
                    user4Layout.setTypeFace(typeface);
                    selectAnchorIv = chatModeView.findViewById(R.id.selectAnchorIv);
                    anchorListLayout = chatModeView.findViewById(R.id.anchorListLayout);
                    anchorList = chatModeView.findViewById(R.id.anchorList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    anchorList.setLayoutManager(layoutManager);
                    // Binds one picker row: the centre anchor gets a pink gradient and the others
                    // a transparent one, and a positive cooling time shows a mask with seconds, so
                    // 12 renders as "12s".
                    anchorAdapter = new BaseQuickAdapter<PKAnchorInfo, BaseViewHolder>(R.layout.item_select_anchor_layout) {
                        @Override
                        public void convert(BaseViewHolder helper, PKAnchorInfo item) {
                            RoundConstraintLayout itemRoot = helper.getView(R.id.itemRoot);
                            if (TextUtils.equals(centerUid, String.valueOf(item.getUid()))) {
                                itemRoot.getDelegate().setGradientColors(Color.parseColor("#FF89AF"), Color.parseColor("#F3477E"));
                            } else {
                                itemRoot.getDelegate().setGradientColors(Color.parseColor("#00000000"), Color.parseColor("#00000000"));
                            }
                            helper.setText(R.id.userName, item.getNickname());
                            GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), (ImageView) helper.getView(R.id.userIv));
                            TextView maskView = helper.getView(R.id.maskView);
                            if (item.getCollingTime() > 0) {
                                maskView.setVisibility(View.VISIBLE);
                                maskView.setText(String.format("%ss", item.getCollingTime()));
                            } else {
                                maskView.setVisibility(View.GONE);
                            }
                        }
                    };
                    anchorList.setAdapter(anchorAdapter);
                    anchorAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorItemClick(adapter, view, position));
                    selectAnchorIv.setOnClickListener(this);
                }
            }

            // Runs on every call, so the clock and title stay hidden until the next tick or
            // onPkData makes them visible again.
            ViewFitterUtilKt.setGoneAll(timeLayout, pkTitleTv, gifView, pkTimeTv, anchorList);
        }
    }

    /**
     * Main entry for a PK snapshot: it stores the snapshot in the fields, renders the slots, and
     * then branches on state. "3" shows the result and starts the punish clock, "1" and "11" stop
     * after rendering, and any other state starts the match clock.
     */
    @Override
    public void onPkData(PKData pkdata) {
        Logger.logDebugTagged(TAG, "showPKAnchorInfo-->" + pkdata.toString());
        initViews();
        // A snapshot with fewer than two users is reported as a caught exception and dropped;
        // initViews has already run by then, so the overlay may be inflated but empty.
        if (!(pkdata.getUser() != null && pkdata.getUser().size() > 1)) {
            CrashReport.postCatchedException(new Exception(" pk数据异常" + pkdata.toString()));
            return;
        }
        pkId = pkdata.getPkid();
        anchorInfos = pkdata.getUser();
        isMic = pkdata.isMic();
        remainTime = pkdata.getRemaintime();
        punishTime = pkdata.getPunishtime();
        centerLeftTime = pkdata.getCenterLeftTime();
        showUserRank = pkdata.getShowUserRank() == 1;
        showResultMovie = pkdata.getShowResultMoive() == 1;
        showPkScore = pkdata.getShowPkScore() == 1;
        // The punish-rank flag only changes in state "3"; in other states it keeps its last value,
        // or the true set by onPkEnd.
        if(!TextUtils.isEmpty(pkdata.getState()) && pkdata.getState().equals("3")){
            showPunishRank = pkdata.getShowPunishRank() == 1;
        }
        if (!TextUtils.isEmpty(pkdata.getState()) && (pkdata.getState().equals("2") || pkdata.getState().equals("3"))) {
            centerUid = pkdata.getCenterUid();
            pkState = 1;
        } else {
            pkState = 0;
            centerUid = "";
        }
        Logger.logDebugTagged(TAG, "showPKAnchorInfo pkState-->" + pkState);
        // The centre-anchor countdown on a slot is allowed only in state "2"; in state "3"
        // isCenter is always false.
        updateUserViews(!TextUtils.isEmpty(pkdata.getState()) && pkdata.getState().equals("2"));
        //连麦数据更新
        if (isMic == 1) {
            for (int i = 0; i < anchorInfos.size(); i++) {
                PKAnchorInfo info = anchorInfos.get(i);
                if (info != null && info.getRid() != roomInfo.getRid()) {
                    fetchAnchorRoom(info, i);
                }
            }
        }
        //惩罚
        if (!TextUtils.isEmpty(pkdata.getState()) && pkdata.getState().equals("3")) {
            //动画
            if (chatModeView != null) {
                showPkResultRank(true);
                if (centerLeftTime > 0) {
                    startCountdown(centerLeftTime);
                }
                ViewUtils.setVisibilityOrToggle(chatModeView, View.VISIBLE);
                if (handler != null) {
                    handler.removeMessages(PkHandler.MSG_REFRESH_REMAIN);
                    handler.removeMessages(PkHandler.MSG_PUNISH_TICK);
                    handler.sendEmptyMessage(PkHandler.MSG_PUNISH_TICK);
                }
            }
            return;
        } else if (!isPlayingSvga && pkdata.getShowStartMoive() == 1
                && !TextUtils.isEmpty(pkdata.getState()) && pkdata.getState().equals("2")) {
            playPkSvga("svg_happy_pk.svga");
        }
        // States "1" and "11" render the slots but start no clock.
        if (!TextUtils.isEmpty(pkdata.getState()) && (pkdata.getState().equals("1") || pkdata.getState().equals("11"))) {
            return;
        }
        if (pkTimeTv != null) {
            ViewFitterUtilKt.setVisibleAll(timeLayout, pkTimeTv);
            pkTimeTv.setText(AppUtils.formatCountdown(remainTime));
            if (chatModeView != null) {
                // While an animation is playing the overlay is not forced visible; onSvgPlayed
                // refreshes its visibility when the animation finishes.
                if (!isPlayingSvga) {
                    ViewUtils.setVisibilityOrToggle(chatModeView, View.VISIBLE);
                }
                if (handler != null) {
                    handler.removeMessages(PkHandler.MSG_REFRESH_REMAIN);
                    handler.sendEmptyMessage(PkHandler.MSG_REFRESH_REMAIN);
                }
            }
        }
    }

    /**
     * Copies pkId and pkState into each anchor and binds anchor i to slot i, so only the first
     * four anchors are shown. It then picks the layout: three anchors use the three-slot layout,
     * and four use the 2x2 grid when centerUid is "" or "0" and the large-centre layout otherwise.
     * Two anchors keep whatever constraints the XML or an earlier call left.
     */
    private void updateUserViews(boolean canShowMaxModeCountDown) {
        if (anchorInfos == null || user1Layout == null || user2Layout == null || user3Layout == null || user4Layout == null) {
            return;
        }
        ViewUtils.setVisibilityOrToggle(chatModeView, View.VISIBLE);
        int numSize = anchorInfos.size();
        Logger.logPrint(TAG, "setUserData-->" + numSize);
        for (int i = 0; i < numSize; i++) {
            PKAnchorInfo info = anchorInfos.get(i);
            info.setPkId(pkId);
            info.setPkState(pkState);
            // A slot is the centre only if its uid matches centerUid, time remains and the caller
            // allows it; for example centerLeftTime 0 disables it even for the matching uid.
            boolean isCenter = TextUtils.equals(centerUid, String.valueOf(info.getUid())) && (centerLeftTime > 0) && canShowMaxModeCountDown;
            switch (i) {
                case 0:
                    user1Layout.setPkNum(numSize);
                    user1Layout.setShowPkScore(showPkScore);
                    user1Layout.setShowPunishRank(showPunishRank);
                    user1Layout.setShowUserRankPopup(showUserRank);
                    user1Layout.setAnchorInfo(liveFragment, roomInfo, info, isCenter, centerLeftTime);
                    break;
                case 1:
                    user2Layout.setPkNum(numSize);
                    user2Layout.setShowPkScore(showPkScore);
                    user2Layout.setShowPunishRank(showPunishRank);
                    user2Layout.setShowUserRankPopup(showUserRank);
                    user2Layout.setAnchorInfo(liveFragment, roomInfo, info, isCenter, centerLeftTime);
                    break;
                case 2:
                    user3Layout.setPkNum(numSize);
                    user3Layout.setShowPkScore(showPkScore);
                    user3Layout.setShowPunishRank(showPunishRank);
                    user3Layout.setShowUserRankPopup(showUserRank);
                    user3Layout.setAnchorInfo(liveFragment, roomInfo, info, isCenter, centerLeftTime);
                    break;
                case 3:
                    user4Layout.setPkNum(numSize);
                    user4Layout.setShowPkScore(showPkScore);
                    user4Layout.setShowPunishRank(showPunishRank);
                    user4Layout.setShowUserRankPopup(showUserRank);
                    user4Layout.setAnchorInfo(liveFragment, roomInfo, info, isCenter, centerLeftTime);
                    break;
            }
        }

        if (numSize == 3) {
            layoutThreeUsers();
        } else if (numSize == 4) {
            if (TextUtils.isEmpty(centerUid) || TextUtils.equals(centerUid, "0")) {
                layoutFourUsers();
            } else {
                layoutSixUsers();
            }
        }
    }

    /**
     * A 2x2 grid with both guidelines at 50%: user1 top-left, user2 top-right, user3 bottom-left,
     * user4 bottom-right. Clearing all four slots first stops constraints from an earlier layout
     * from carrying over.
     */
    private void layoutFourUsers() {
        ConstraintSet set = new ConstraintSet();
        set.clone(userContainer);
        set.clear(R.id.user1);
        set.clear(R.id.user2);
        set.clear(R.id.user3);
        set.clear(R.id.user4);
        set.setGuidelinePercent(R.id.verticalLine, 0.5f);
        set.setGuidelinePercent(R.id.horizontalLine, 0.5f);
        set.connect(R.id.user1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.user1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user1, ConstraintSet.BOTTOM, R.id.horizontalLine, ConstraintSet.TOP);
        set.connect(R.id.user1, ConstraintSet.RIGHT, R.id.verticalLine, ConstraintSet.LEFT);

        set.connect(R.id.user2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.BOTTOM, R.id.horizontalLine, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);

        set.connect(R.id.user3, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.user3, ConstraintSet.TOP, R.id.horizontalLine, ConstraintSet.BOTTOM);
        set.connect(R.id.user3, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user3, ConstraintSet.RIGHT, R.id.verticalLine, ConstraintSet.LEFT);

        set.connect(R.id.user4, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user4, ConstraintSet.TOP, R.id.horizontalLine, ConstraintSet.BOTTOM);
        set.connect(R.id.user4, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user4, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.applyTo(userContainer);
        // This layout passes rule 0 to slot 3, and the other two layouts pass 1.
        user3Layout.setMuteMicIvConstraintRule(0);
    }

    /**
     * One large slot and three small ones: the vertical guideline at 62.5% gives user1 the
     * full-height left column (250 px of a 400 px container), and guidelines at 33.3% and 66.6%
     * split the right column into thirds for users 2, 3 and 4.
     */
    private void layoutSixUsers() {
        ConstraintSet set = new ConstraintSet();
        set.clone(userContainer);
        set.clear(R.id.user1);
        set.clear(R.id.user2);
        set.clear(R.id.user3);
        set.clear(R.id.user4);
        set.setGuidelinePercent(R.id.verticalLine, 0.625f);
        set.setGuidelinePercent(R.id.horizontalLine, 0.333f);
        set.setGuidelinePercent(R.id.horizontalLine2, 0.666f);
        set.connect(R.id.user1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.user1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user1, ConstraintSet.RIGHT, R.id.verticalLine, ConstraintSet.LEFT);

        set.connect(R.id.user2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.BOTTOM, R.id.horizontalLine, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.setVerticalWeight(R.id.user2, 1);

        set.connect(R.id.user3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user3, ConstraintSet.TOP, R.id.horizontalLine, ConstraintSet.BOTTOM);
        set.connect(R.id.user3, ConstraintSet.BOTTOM, R.id.horizontalLine2, ConstraintSet.TOP);
        set.connect(R.id.user3, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.setVerticalWeight(R.id.user3, 1);

        set.connect(R.id.user4, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user4, ConstraintSet.TOP, R.id.horizontalLine2, ConstraintSet.BOTTOM);
        set.connect(R.id.user4, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user4, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.setVerticalWeight(R.id.user4, 1);
        set.applyTo(userContainer);
        user3Layout.setMuteMicIvConstraintRule(1);
    }

    /**
     * user1 fills the left 62.5% at full height, users 2 and 3 split the right column at 50%, and
     * slot 4 is hidden.
     */
    private void layoutThreeUsers() {
        ConstraintSet set = new ConstraintSet();
        set.clone(userContainer);
        set.clear(R.id.user1);
        set.clear(R.id.user2);
        set.clear(R.id.user3);
        set.clear(R.id.user4);
        set.setGuidelinePercent(R.id.verticalLine, 0.625f);
        set.setGuidelinePercent(R.id.horizontalLine, 0.5f);
        set.connect(R.id.user1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.user1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user1, ConstraintSet.RIGHT, R.id.verticalLine, ConstraintSet.LEFT);

        set.connect(R.id.user2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.BOTTOM, R.id.horizontalLine, ConstraintSet.TOP);
        set.connect(R.id.user2, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.setVerticalWeight(R.id.user2, 1);

        set.connect(R.id.user3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.user3, ConstraintSet.TOP, R.id.horizontalLine, ConstraintSet.BOTTOM);
        set.connect(R.id.user3, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.user3, ConstraintSet.LEFT, R.id.verticalLine, ConstraintSet.RIGHT);
        set.setVerticalWeight(R.id.user3, 1);
        set.applyTo(userContainer);
        user3Layout.setMuteMicIvConstraintRule(1);
        user4Layout.setVisibility(View.GONE);
    }

    /**
     * Forwards the Message unchanged so PkHandler handles it on the main looper; MSG_PK_DATA
     * expects a PKData in obj.
     */
    @Override
    public void onPkMessage(Message successMsg) {
        Logger.logDebugTagged(TAG, "setPKData" + successMsg);
        if (handler != null) {
            handler.sendMessage(successMsg);
        }
    }

    @Override
    public void onPkUpdate(PkUpDateData pkUpDateData) {
    }

    /**
     * Clears only the anchor list; views, clocks and flags stay as they are until the next
     * snapshot or onPkEnd.
     */
    @Override
    public void onPkStart() {
        Logger.logDebugTagged(TAG, "hidePKAnchorInfo");
        if (anchorInfos != null) {
            anchorInfos.clear();
        }
    }

    /**
     * Resets the display flags to true and centerUid to "0", drops every queued handler message so
     * both clocks stop, hides the PK video when the parent is the chat fragment, hides all overlay
     * views and then broadcasts "end_the_pk". It is reached from MSG_PK_END, a non-PK MSG_PK_DATA,
     * MSG_DRAW_DELAY and an expired punish clock.
     */
    @Override
    public void onPkEnd() {
        Logger.logDebugTagged(TAG, "handlePkViewOnEnd");
        pkId = "";
        centerUid = "0";
        showUserRank = true;
        showPkScore = true;
        showPunishRank = true;
        showResultMovie = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (liveFragment instanceof MBLiveChatFragment) {
            ((MBLiveChatFragment) liveFragment).hiddenPKVideo(null);
        }
        resetViews();
        EventManager.getInstance().sendAction("end_the_pk");
    }

    /**
     * Merges each result into the anchor with the same uid (score, result and rank), re-renders
     * without the centre countdown, and lets hasPkWinner choose between the win/lose path and the
     * draw path. Fewer than two results are ignored.
     */
    @Override
    public void onPkResult(PKResult pkresult) {
        Logger.logPrint(TAG, "showPKRankResult-->" + pkresult.toString());
        if (pkresult.getPkresult() == null || pkresult.getPkresult().size() < 2) {
            return;
        }
        showUserRank = pkresult.getShowUserRank() == 1;
        showResultMovie = pkresult.getShowResultMoive() == 1;
        showPunishRank = pkresult.getShowPunishRank() == 1;
        if (anchorInfos != null) {
            List<PKAnchorResult> pKAnchorResult = pkresult.getPkresult();
            for (PKAnchorResult item : pKAnchorResult) {
                for (PKAnchorInfo info : anchorInfos) {
                    if (info.getUid() == item.getUid()) {
                        info.setTotalprice(item.getTotalprice());
                        info.setResult(item.getResult());
                        info.setRankNum(item.getRankNum());
                    }
                }
            }
            //更新用户数据
            updateUserViews(false);
            showPkResultRank(hasPkWinner(pkresult));
        }
    }

    @Override
    public void onPkReset() {
    }

    /**
     * sendEmptyMessage only queues the tick, so when this runs on the main looper the tick reads
     * the value set on the last line: Timer 60 shows 59 and leaves 58 for the next second.
     */
    @Override
    public void onPkProgress(int Timer, int xTime, int incrTime) {
        Logger.logDebugTagged(TAG, "updataPKRemainTime:" + Timer + " xTime:" + xTime + " incrTime:" + incrTime);
        if (handler != null) {
            handler.removeMessages(PkHandler.MSG_REFRESH_REMAIN);
            handler.sendEmptyMessage(PkHandler.MSG_REFRESH_REMAIN);
        }
        remainTime = Timer - 1;
    }

    @Override
    public void onPkStateChanged(boolean isAttention) {

    }

    /**
     * Replaces the anchor list with the server's but copies follow and quiet state from the slot
     * already showing the same uid, so a reorder does not lose locally known state. The re-render
     * can switch between the 2x2 and large-centre layouts as centerUid changes.
     */
    public void updateCenterAnchor(PKData pkData) {
        if (pkData.getUser() != null && pkData.getUser().size() > 1) {
            remainTime = pkData.getRemaintime();
            punishTime = pkData.getPunishtime();
            centerUid = pkData.getCenterUid();
            centerLeftTime = pkData.getCenterLeftTime();
            anchorInfos = pkData.getUser();
            showUserRank = pkData.getShowUserRank() == 1;
            showResultMovie = pkData.getShowResultMoive() == 1;
            showPkScore = pkData.getShowPkScore() == 1;
            Logger.logPrint(TAG, "updateCenterAnchor:" + anchorInfos.toString());
            for (PKAnchorInfo info : anchorInfos) {
                if (info == null) continue;
                if (isSameAnchor(user1Layout, info)) {
                    info.setFollow(user1Layout.getMAnchorInfo().isFollow());
                    info.setQuietState(user1Layout.getMAnchorInfo().getQuietState());
                } else if (isSameAnchor(user2Layout, info)) {
                    info.setFollow(user2Layout.getMAnchorInfo().isFollow());
                    info.setQuietState(user2Layout.getMAnchorInfo().getQuietState());
                } else if (isSameAnchor(user3Layout, info)) {
                    info.setFollow(user3Layout.getMAnchorInfo().isFollow());
                    info.setQuietState(user3Layout.getMAnchorInfo().getQuietState());
                } else if (isSameAnchor(user4Layout, info)) {
                    info.setFollow(user4Layout.getMAnchorInfo().isFollow());
                    info.setQuietState(user4Layout.getMAnchorInfo().getQuietState());
                }
            }
            Logger.logPrint(TAG, "updateCenterAnchor 2:" + anchorInfos.toString());
            updateUserViews(!TextUtils.isEmpty(pkData.getState()) && pkData.getState().equals("2"));
        }
    }

    /**
     * Updates only rank and score on the slots whose uid matches, without replacing anchorInfos or
     * touching the layout; anchors not shown in a slot are skipped.
     */
    public void updateAnchorValue(PKData pkData) {
        if (pkData.getUser() != null && pkData.getUser().size() > 1) {
            Logger.logPrint(TAG, "updateAnchorValue:" + pkData.getUser().toString());
            showUserRank = pkData.getShowUserRank() == 1;
            showResultMovie = pkData.getShowResultMoive() == 1;
            showPkScore = pkData.getShowPkScore() == 1;
            for (PKAnchorInfo info : pkData.getUser()) {
                if (info == null) continue;
                if (isSameAnchor(user1Layout, info)) {
                    user1Layout.updateRankNum(info.getRankNum(), info.getTotalprice());
                } else if (isSameAnchor(user2Layout, info)) {
                    user2Layout.updateRankNum(info.getRankNum(), info.getTotalprice());
                } else if (isSameAnchor(user3Layout, info)) {
                    user3Layout.updateRankNum(info.getRankNum(), info.getTotalprice());
                } else if (isSameAnchor(user4Layout, info)) {
                    user4Layout.updateRankNum(info.getRankNum(), info.getTotalprice());
                }
            }
        }
    }

    /**
     * Compares uids as strings and returns false when the slot or its bound anchor is still null,
     * so unbound slots never match.
     */
    private boolean isSameAnchor(PkChatModeUserLayout userLayout, PKAnchorInfo pkAnchorInfo) {
        return userLayout != null
                && userLayout.getMAnchorInfo() != null
                && TextUtils.equals(String.valueOf(pkAnchorInfo.getUid()), String.valueOf(userLayout.getMAnchorInfo().getUid()));
    }

    /**
     * Cancels requests tagged with this class, stops and clears the handler first so no queued
     * tick reaches views being released, then disposes the countdown, closes the loading dialog
     * and detaches animators and the adapter's click listener. Nothing else in this class
     * re-creates the handler, so the clocks cannot run again after this.
     */
    @Override
    public void release() {
        HttpHelper.Companion.getInstance().cancelRequests(PKChatModeManager.class);
        unregisterReceiver();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clearManager();
            handler = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (liveFragment != null) {
            liveFragment = null;
        }
        if (chatModeView != null) {
            chatModeView = null;
        }
        disposeCountdown();
        dismissLoading();
        anchorInfos.clear();

        if (widthAnimator != null) {
            widthAnimator.removeAllListeners();
            widthAnimator.cancel();
            widthAnimator = null;
        }

        if (expandListener != null) {
            expandListener.clearRef();
            expandListener = null;
        }

        if (anchorAdapter != null) {
            anchorAdapter.setOnItemClickListener(null);
            anchorAdapter = null;
        }

        svgManagerView = null;
        typeface = null;
    }

    /**
     * Hides the overlay and every clock and picker view, and clears isPlayingSvga so the next PK
     * can play its start animation again.
     */
    private void resetViews() {
        ViewFitterUtilKt.setGoneAll(chatModeView, timeLayout, pkTitleTv, gifView, pkTimeTv, anchorList, selectAnchorIv, anchorListLayout);
        pkState = 0;
        isPlayingSvga = false;
        anchorInfos.clear();
    }

    /**
     * Asynchronous follow lookup for the anchor's room; the index travels with the callback to
     * handleAttentionResult.
     */
    private void fetchAnchorRoom(PKAnchorInfo pkAnchorInfo, int index) {
        if (pkAnchorInfo == null) return;
        HttpHelper.Companion.getInstance().getFollowData(PKChatModeManager.class, pkAnchorInfo.getRid(),
                (result, message) -> handleAttentionResult(index, result, message), null);
    }

    /**
     * A winner exists when any of at least two results is above zero; results [0, 0] or a single
     * result count as a draw.
     */
    public boolean hasPkWinner(PKResult pkresult) {
        List<PKAnchorResult> tempResult = pkresult.getPkresult();
        if (tempResult != null && tempResult.size() > 1) {
            for (PKAnchorResult anchorInfo : tempResult) {
                if (anchorInfo.getResult() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Win path: the result of the anchor whose rid equals this room's rid chooses the win (1) or
     * lose (2) animation, with no animation for other values. The picker opens only if the current
     * user is the first rank-1 anchor, and the punish clock starts one second later while the
     * match clock stops. Draw path: the draw animation plays and the PK ends after 5 seconds, or
     * at once if the handler is gone.
     */
    private void showPkResultRank(boolean pkResultMeet) {
        if (pkResultMeet) {
            if (roomInfo == null) {
                return;
            }
            Logger.logPrint(TAG, "switchRankShow roomInfo.uid-->" + roomInfo.getUid() + "  roomInfo.rid-->" + roomInfo.getRid());
            int isMeet = 0;
            if (anchorInfos.size() > 0) {
                for (PKAnchorInfo roomInfo1 : anchorInfos) {
                    if (roomInfo1.getRid() == roomInfo.getRid()) {
                        isMeet = roomInfo1.getResult();
                        break;
                    }
                }
            } else {
                // An empty anchor list ends the PK at once, and nothing after it runs, so no win
                // or lose animation follows.
                onPkEnd();
                return;
            }
            Logger.logPrint(TAG, "switchRankShow isMeet-->pkResult" + isMeet);
            if (showResultMovie) {
                if (isMeet == 1) {
                    //胜利动画
                    playPkSvga("happy_chat_pk_result_win.svga");
                } else if (isMeet == 2) {
                    //失败动画
                    playPkSvga("happy_chat_pk_result_lose.svga");
                }
            }
            // Only the first rank-1 entry is checked; the loop stops there whether or not the
            // current user matches.
            for (PKAnchorInfo info : anchorInfos) {
                if (info != null && info.getRankNum() == 1) {
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == info.getUid()) {
                        showAnchorList();
                    }
                    break;
                }
            }
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_PUNISH_TICK);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_PUNISH_TICK, 1000);
                handler.removeMessages(PkHandler.MSG_REFRESH_REMAIN);
            }
        } else {
            if (showResultMovie) {
                playPkSvga("happy_chat_pk_result_draw.svga");
            }
            Logger.logPrint(TAG, "switchRankShow isMeet-->平局");
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_DRAW_DELAY);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_DRAW_DELAY, 5000);
            } else {
                onPkEnd();
            }
        }
    }

    /**
     * Starts collapsed at 21 dp with the list hidden and then animates open; the adapter gets the
     * current anchorInfos list itself as its data.
     */
    private void showAnchorList() {
        selectAnchorIv.setVisibility(View.VISIBLE);
        anchorListLayout.setVisibility(View.VISIBLE);
        anchorAdapter.setNewData(anchorInfos);
        anchorList.setVisibility(View.GONE);
        anchorListLayout.getLayoutParams().width = ConvertUtils.dp2px(21.0F);
        toggleAnchorList(true);
    }

    /**
     * Turns a follow broadcast into a flag: success means true, cancel means false, the PK check
     * reads "is_follow", and any other action means false. Each of the four slots receives it
     * together with the roomId from the bundle, or "" when there is none.
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        String roomId = "";
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("roomId"))) {
            roomId = bundle.getString("roomId");
        }
        boolean isFollow = true;
        switch (action) {
            case "action_attention_success":// 关注成功
                isFollow = true;
                break;

            case "action_attention_cancel":// 取消关注成功
                isFollow = false;
                break;

            case "action_is_pk_attention":
                isFollow = bundle != null && bundle.getBoolean("is_follow");
                break;

            default:
                isFollow = false;
                break;
        }
        if (user1Layout != null) {
            user1Layout.setRoomFollow(roomId, isFollow);
        }
        if (user2Layout != null) {
            user2Layout.setRoomFollow(roomId, isFollow);
        }
        if (user3Layout != null) {
            user3Layout.setRoomFollow(roomId, isFollow);
        }
        if (user4Layout != null) {
            user4Layout.setRoomFollow(roomId, isFollow);
        }
    }

    /**
     * isPlayingSvga stays true until resetViews, even after the animation ends. The animation is
     * placed on the left only on API 23 and above with a flat display.
     */
    private void playPkSvga(String svgPath) {
        if (svgManagerView != null) {
            isPlayingSvga = true;
            boolean isLeft = Build.VERSION.SDK_INT >= 23 && AppUtils.isFlatDisplay(context);
            svgManagerView.showHappyPkSvga(svgPath, isLeft, played -> onSvgPlayed(played));
        }
    }

    /**
     * Re-applies the flat-display rule from initViews to the slot container; before inflation it
     * does nothing.
     */
    public void updateLayoutDirection() {
        if (userContainer != null) {
            if (CommonUtils.isFlatDisplay(context)) {
                ViewFitterUtilKt.setViewVisibility(userContainer, false);
            } else {
                ViewFitterUtilKt.setViewVisibility(userContainer, true);
            }
        }
    }

    /**
     * Static handler holding the manager through a SoftReference so queued messages do not keep it
     * alive for long. After clearManager, or once the reference is cleared, every message is
     * consumed without effect.
     */
    public static class PkHandler extends Handler {
        public static final int MSG_PK_DATA = 0x01;
        public static final int MSG_PK_END = 0x02;
        public static final int MSG_REFRESH_REMAIN = 0x03;
        public static final int MSG_PUNISH_TICK = 0x06;
        public static final int MSG_DRAW_DELAY = 0x07;

        private SoftReference<PKChatModeManager> managerRef;

        public PkHandler(PKChatModeManager pkDataManager) {
            super(Looper.getMainLooper());
            managerRef = new SoftReference<>(pkDataManager);
        }

        public void clearManager() {
            managerRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PKChatModeManager manager = null;
            if (managerRef != null && managerRef.get() != null) {
                manager = managerRef.get();
            }
            switch (msg.what) {
                case MSG_PK_END:
                    if (manager != null) {
                        manager.onPkEnd();
                    }
                    break;

                case MSG_PK_DATA:
                    // A PKData counts as an active PK when is_pk is non-zero or the state is "11";
                    // a null obj or any other PKData ends the PK.
                    if (msg.obj != null && (((PKData) msg.obj).is_pk() != 0 || TextUtils.equals(((PKData) msg.obj).getState(), "11"))) {
                        PKData data = (PKData) msg.obj;
                        if (manager != null) {
                            manager.onPkData(data);
                        }
                    } else {
                        if (manager != null) {
                            manager.onPkEnd();
                        }
                    }
                    break;

                case MSG_REFRESH_REMAIN:
                    if (manager != null) {
                        manager.tickMatchTime();
                    }
                    break;
                case MSG_PUNISH_TICK:
                    if (manager != null) {
                        manager.tickPunishTime();
                    }
                    break;
                case MSG_DRAW_DELAY:
                    if (manager != null) {
                        manager.onPkEnd();
                    }
                    break;
            }
        }
    }

    /**
     * Shows remainTime, decrements it and reschedules itself every second while the value is at
     * least zero. For example, 2 shows 2, 1 and 0, then reaches -1 and the chain stops without
     * ending the PK. If the clock view is not inflated yet, it inflates the overlay instead but
     * still decrements.
     */
    private void tickMatchTime() {
        pkState = 1;
        if (remainTime >= 0) {
            if (pkTimeTv != null) {
                ViewFitterUtilKt.setVisibleAll(timeLayout, pkTimeTv, pkTitleTv, gifView);
                pkTitleTv.setText("畅聊中");
                pkTimeTv.setText(AppUtils.formatCountdown(remainTime));
            } else {
                initViews();
            }
            remainTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_REFRESH_REMAIN);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_REFRESH_REMAIN, 1000);
            }
        }
    }

    /**
     * Shows punishTime, decrements it and reschedules every second; once the value is below zero
     * the next tick ends the PK. For example, 1 shows 1 and 0, and onPkEnd runs on the third tick.
     */
    private void tickPunishTime() {
        pkState = 1;
        ViewFitterUtilKt.setVisibleAll(timeLayout, pkTitleTv, gifView);
        ViewUtils.setHtmlText(pkTitleTv, "高光时刻");
        if (punishTime >= 0) {
            ViewFitterUtilKt.setVisibleAll(pkTimeTv);
            Logger.logDebugTagged(TAG, "punishTime-->" + punishTime);
            ViewUtils.setHtmlText(pkTimeTv, AppUtils.formatCountdown(punishTime));
            punishTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_PUNISH_TICK);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_PUNISH_TICK, 1000);
            }
        } else {
            onPkEnd();
        }
    }

    /**
     * The picker icon expands the list when the list is hidden and collapses it otherwise; the
     * list's visibility changes only when the animation ends.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.selectAnchorIv) {
            toggleAnchorList(anchorList.getVisibility() == View.GONE);
        }
    }

    /**
     * Always true, which also makes unregisterReceiver detach the receiver every time.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Subscribes to the three follow actions that onReceive handles.
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_cancel");
        filter.addAction("action_is_pk_attention");
    }

    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    /**
     * Applies the mute state to the slot of the first anchor whose uid matches; uid must not be
     * null because equals is called on it, and an anchor without a bound slot is skipped.
     */
    public void setMuteState(String uid, int state) {
        for (PKAnchorInfo info : anchorInfos) {
            if (uid.equals(String.valueOf(info.getUid()))) {
                if (isSameAnchor(user1Layout, info)) {
                    user1Layout.setMuteState(state, liveFragment);
                } else if (isSameAnchor(user2Layout, info)) {
                    user2Layout.setMuteState(state, liveFragment);
                } else if (isSameAnchor(user3Layout, info)) {
                    user3Layout.setMuteState(state, liveFragment);
                } else if (isSameAnchor(user4Layout, info)) {
                    user4Layout.setMuteState(state, liveFragment);
                }
                break;
            }
        }
    }

    /**
     * Creates the dialog only when none is held; since dismissLoading drops the reference, each
     * request after a dismissal gets a new dialog.
     */
    private void showLoading() {
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createMessageDialog(context, "", true);
            }
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Safe to call repeatedly; it is called before each new countdown so two countdowns never
     * write the cooling time at once.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Emits count down to 0 once per second, starting immediately: interval starts at 0,
     * take(count + 1) allows 21 values for 20, and each value v is mapped to count - v. Each value
     * is written as the cooling time of every adapter item, so the masks show 20s through 1s and
     * disappear at 0.
     */
    private void startCountdown(int count) {
        disposeCountdown();
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(count + 1)
                .map(aLong -> (long) count - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Keeping the disposable here lets disposeCountdown stop this chain from
                        // startCountdown, completion, error or release.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long time) {
                        if (anchorAdapter != null) {
                            for (PKAnchorInfo info : anchorAdapter.getData()) {
                                info.setCollingTime(time);
                            }
                            anchorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeCountdown();
                    }

                    @Override
                    public void onComplete() {
                        disposeCountdown();
                    }
                });
    }

    private void setCenterAnchor(String uid) {
        NSRequestParams params = new NSRequestParams();
        params.put("dstUid", uid);
        showLoading();
        // On HTTP 200 every anchor in the picker enters a 20-second cooldown; any other status
        // shows the server message, and a failure only closes the loading dialog.
        HttpClient.getInstance().postParams("https://api.liveshow.example/live/anchorVideoPk/setCenterAnchor", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo baseResultInfo) {
                dismissLoading();
                if (statusCode == 200) {
                    startCountdown(20);
                } else {
                    ToastUtils3.show(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissLoading();
            }
        });
    }

    private void toggleAnchorList(boolean isExpand) {
        // Expanding animates from FULL_WIDTH to COLLOPSE_WIDTH, and collapsing goes the other way.
        // The second value comes from the item count: 3 items pass 3 * 36 + 14 = 122 to ConvertUtils.w,
        // against 21 for FULL_WIDTH, and a null adapter passes 10 + 14 = 24.
        int FULL_WIDTH = ConvertUtils.dp2px(21.0F);
        int COLLOPSE_WIDTH = ConvertUtils.dp2px((anchorAdapter != null ? anchorAdapter.getItemCount() * 36 : 10) + 14);

        // Each call replaces both widthAnimator and expandListener, so release only reaches the
        // most recent pair. updateListWidth writes every animated value into the layout params,
        // which is what resizes the layout.
        widthAnimator = ObjectAnimator.ofInt(anchorListLayout, "width", isExpand ? FULL_WIDTH : COLLOPSE_WIDTH, isExpand ? COLLOPSE_WIDTH : FULL_WIDTH);
        widthAnimator.addUpdateListener(animation -> updateListWidth(animation));
        // The list's visibility and the icon change only in onAnimationEnd, so an expanding list
        // stays hidden until the full width is reached.
        expandListener = new AnchorListAnimatorListener(this, isExpand);
        widthAnimator.addListener(expandListener);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(300L);
        widthAnimator.start();
    }

    /**
     * Holds the manager weakly so a running animation does not keep it alive; clearRef makes
     * onAnimationEnd a no-op.
     */
    public static class AnchorListAnimatorListener implements Animator.AnimatorListener {
        private boolean isExpand;
        private WeakReference<PKChatModeManager> managerRef;

        public AnchorListAnimatorListener(PKChatModeManager manager, boolean isExpand) {
            this.managerRef = new WeakReference<>(manager);
            this.isExpand = isExpand;
        }

        public void clearRef() {
            if (managerRef != null) {
                managerRef.clear();
                managerRef = null;
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (managerRef != null && managerRef.get() != null) {
                PKChatModeManager manager = managerRef.get();
                if (manager != null) {
                    if (manager.anchorList != null) {
                        manager.anchorList.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                    }
                    if (manager.selectAnchorIv != null) {
                        manager.selectAnchorIv.setImageResource(isExpand ? R.drawable.ic_pk_select_anchor_max_mode_close : R.drawable.ic_pk_select_anchor_max_mode_expand);
                    }
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Setting the width alone does not resize the view, so requestLayout is needed on every frame.
     */
    private void updateListWidth(ValueAnimator animation) {
        int resultWidth = (int) animation.getAnimatedValue();
        anchorListLayout.getLayoutParams().width = resultWidth;
        anchorListLayout.requestLayout();
    }

    /**
     * Ignores fast double taps and anchors still cooling down. It refuses with a toast when 20
     * seconds or less of the punish phase remain, which matches the 20-second cooldown started by
     * a switch, and otherwise asks for confirmation.
     */
    private void onAnchorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtils.isFastDoubleClick()) return;
        PKAnchorInfo info = anchorAdapter.getItem(position);
        if (info == null) return;
        if (punishTime <= 20) {
            ToastUtils3.show("高光时刻即将结束，无法切换主播");
            return;
        }
        if (info.getCollingTime() > 0) return;
        CurrencyDialog.create(context)
                .setTitleText("确定要设置该主播霸屏吗？")
                .setOnClickCallback(cardinalNumber -> onSwitchAnchorClick(info, cardinalNumber));
    }

    /**
     * Only callback value 2 sends the request; any other value from the dialog does nothing.
     */
    private void onSwitchAnchorClick(PKAnchorInfo info, int cardinalNumber) {
        switch (cardinalNumber) {
            case 2:
                setCenterAnchor(String.valueOf(info.getUid()));
                break;
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback, and refreshes the overlay visibility that
     * onPkData skipped while the animation played.
     */
    public Unit onSvgPlayed(Boolean played) {
        ViewVisibilityUtil.refreshVisibility(chatModeView);
        Logger.logDebugTagged(TAG, "showStartPkSvga isPlay" + played);
        return null;
    }

    /**
     * Applies the follow flag to the slot at the index captured in fetchAnchorRoom; a null result,
     * a code other than 200 or an index above 3 leaves every slot unchanged.
     */
    public Unit handleAttentionResult(int index, PKAttentionResult result, String type) {
        if (result != null) {
            if (result.getCode() == 200) {
                int isFollow = result.getData().getIsFollow();
                switch (index) {
                    case 0:
                        if (user1Layout != null) {
                            user1Layout.setFlowState(isFollow);
                        }
                        break;

                    case 1:
                        if (user2Layout != null) {
                            user2Layout.setFlowState(isFollow);
                        }
                        break;

                    case 2:
                        if (user3Layout != null) {
                            user3Layout.setFlowState(isFollow);
                        }
                        break;

                    case 3:
                        if (user4Layout != null) {
                            user4Layout.setFlowState(isFollow);
                        }
                        break;
                }
            }
        }
        return null;
    }
}
