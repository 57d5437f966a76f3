/*
 * Drives the on-screen state of a three-anchor landlord PK battle in a live room. PK data and end
 * messages arrive as Messages on a main-looper PkHandler, which dispatches to onPkData or tears
 * down through onPkStart. onPkData lazily inflates the battle layout and binds the anchor list to
 * three user slots. It then starts the one-second countdown or punish ticks, which reschedule
 * themselves until their counter goes negative. Scores feed a clamped progress split and throttled
 * SVGA bursts, and results play an animation whose finish shows rank markers and a result dialog.
 * The anchor list, pkState and the two countdown counters are shared by every path, and release()
 * must be the last call.
 */
package app.live.pk.landlord;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.PkUpDateData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.pk.LandlordHolecardDialog;
import com.ixvavel.sixninexiu.common.pk.LandlordResultDialog;
import com.ixvavel.sixninexiu.common.pk.LandlordUserLayout;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.event.EventManager;
import app.fragment.PkCallback;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.util.BaseBroadcastReceiver;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.FontUtil;
import app.util.LivePkView;
import app.util.Logger;
import app.util.UrlKeyUtil;
import app.util.ViewUtils;
import com.opensource.svgaplayer.SVGADrawable;

/**
 * 斗地主pk
 **/
public class LandlordPkManager extends BaseBroadcastReceiver implements PkCallback, View.OnClickListener {

    private static final String TAG = LandlordPkManager.class.getSimpleName();
    private Activity context;
    private LivePkView liveFragment;
    private View rootView;
    private RelativeLayout pkRootView;
    /**
     * Main-looper handler that holds this manager through a soft reference; every countdown tick
     * is a delayed message on it, so cancelling its messages stops all timers.
     */
    private PkHandler handler;
    private RoomInfo roomInfo;
    private PkStartSvgManagerView svgManagerView;
    private View battleView, pkTimeLayout, progressLayout;
    private ImageView gifView;

    private LandlordResultDialog resultDialog;
    private LandlordHolecardDialog holeCardDialog;
    private String pkId;
    /**
     * Replaced by each PKData update. refreshPkRank scores index 0 on the left and the sum of
     * indices 1 and 2 on the right; bindAnchorData maps indices 0 to 2 onto userLayout1 to
     * userLayout3.
     */
    private List<PKAnchorInfo> anchorList = new ArrayList<>();
    /**
     * Countdowns in seconds, each decremented once per handler tick; a tick that finds its counter
     * below zero does not reschedule.
     */
    private int remainingTime, punishTime, centerLeftTime;
    /**
     * Set by playStartSvga and reset by hideChatModeView, so the start animation plays at most
     * once per PK, and onPkData does not force battleView visible while it is set.
     */
    private boolean startMovieShown = false;
    /**
     * Totals from the previous refresh; a burst animation plays only when a side's total rises
     * above these.
     */
    private int lastLeftScore, lastRightScore;
    /**
     * Times of the last burst per side, which throttle bursts to one per side every 1500 ms.
     */
    private long lastLeftSvgaTime, lastRightSvgaTime;
    private SVGADrawable svgaDrawable;
    /**
     * Fetched lazily from the progress views the first time setProgressSchedule runs, then mutated
     * and reapplied.
     */
    private ConstraintLayout.LayoutParams leftLayoutParams, rightLayoutParams;
    /**
     * Holds at most 20 decoded animations, keyed by UrlKeyUtil.toCacheKey of the path, so repeated
     * bursts skip the download.
     */
    private LruCache<String, SVGAVideoEntity> svgaCache = new LruCache<String, SVGAVideoEntity>(20);
    private Typeface typeface = null;
    /**
     * onPkData also sets 2 for state "11", and that value is copied onto every anchor by
     * bindAnchorData.
     */
    private int pkState = 0;//0没pk，1pk进行中
    /**
     * When 1, onPkData issues a follow-state request for every non-null anchor.
     */
    private int isMic = 0;

    //pk结果排行
    private ConstraintLayout rankLayout;
    private LandlordUserLayout userLayout1, userLayout2, userLayout3;
    private SVGAImageView pkResultSvga, progressSvga, landlordLeftSvga, landlordRightSvga;
    private TextView pkTimeText, leftPkText, rightPkText, leftProcessText, rightProcessText;


    /**
     * The fragment must be an MBPlayLiveFragment or an MBLiveChatFragment, because the else branch
     * casts unconditionally; either way it is stored as a LivePkView. No views are inflated here;
     * initView runs on the first data or tick.
     */
    public LandlordPkManager(Activity context, Fragment liveFragment, View rootView, RelativeLayout pkRootView, RoomInfo roomInfo,
                             PkStartSvgManagerView svgManagerView) {
        this.context = context;
        if (liveFragment instanceof MBPlayLiveFragment) {
            this.liveFragment = (MBPlayLiveFragment) liveFragment;
        } else {
            this.liveFragment = (MBLiveChatFragment) liveFragment;
        }
        this.rootView = rootView;
        this.pkRootView = pkRootView;
        this.roomInfo = roomInfo;
        this.svgManagerView = svgManagerView;
        handler = new PkHandler(this);
    }


    /**
     * One countdown tick: it shows remainingTime, decrements it and schedules the next tick one
     * second later. removeMessages first keeps a single tick pending. With remainingTime 2 the
     * ticks show 2, 1 and 0, and the tick at -1 does nothing, which ends the loop. If the views
     * are not inflated yet, the tick inflates them instead of drawing, but it still counts down.
     */
    private void updateTimer() {
        pkState = 1;
        Logger.logDebugTagged(TAG, "updateTimer pkState = " + pkState);
        if (remainingTime >= 0) {
            if (pkTimeText != null) {
                ViewFitterUtilKt.setVisibleAll(pkTimeLayout, pkTimeText, gifView);
                pkTimeText.setText(AppUtils.formatCountdown(remainingTime));
            } else {
                initView();
            }
            remainingTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_TIMER);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_TIMER, 1000);
            }
        }
    }


    /**
     * Request tagged with this class, so release() can cancel it. The reply goes to a
     * PkAttentionCallback built with this manager and the anchor.
     */
    private void queryFollowState(final PKAnchorInfo anchorInfo) {
        if (anchorInfo == null) return;
        HttpHelper.Companion.getInstance().getFollowData(LandlordPkManager.class, anchorInfo.getRid(), new PkAttentionCallback(this, anchorInfo), null);
    }


    /**
     * The hide event is sent only while pkState is still 1, so it must run before pkState is reset
     * below. Clearing startMovieShown lets the next PK play its start animation again.
     */
    private void hideChatModeView() {
        if (pkState == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show", false);
            EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
        }
        ViewFitterUtilKt.setGoneAll(battleView, pkTimeLayout, gifView, pkTimeText);
        ViewFitterUtilKt.setGoneAll(progressLayout);
        pkState = 0;
        Logger.logDebugTagged(TAG, "hideChatModeView pkState = " + pkState);
        startMovieShown = false;
        anchorList.clear();
    }


    /**
     * Returns before inflating for room types 18, 19 and 8, or when the host activity is gone.
     * Callers then find the view fields still null and skip their UI work.
     */
    private void initView() {
        if (roomInfo == null || roomInfo.getRoomType() == 18 || roomInfo.getRoomType() == 19 || roomInfo.getRoomType() == 8) {
            return;
        }
        if (context == null || liveFragment == null || liveFragment.getActivity() == null || liveFragment.getActivity().isFinishing()) {
            return;
        }
        // Inflation happens only once, while battleView is null. inflate with a non-null root
        // attaches the layout to pkRootView and returns pkRootView, so battleView is the container
        // and the findViewById lookups search its children.
        if (context != null && battleView == null && pkRootView != null) {
            pkRootView.removeAllViews();
            battleView = LayoutInflater.from(context).inflate(R.layout.layout_pk_landlord_battle, pkRootView);

            if (typeface == null) {
                // The font is loaded once and shared by the score, time and user-slot texts.
                typeface = FontUtil.INSTANCE.loadTypeface(context);
            }
            pkTimeLayout = battleView.findViewById(R.id.pk_time_layout);
            progressLayout = battleView.findViewById(R.id.progress_layout);
            leftProcessText = battleView.findViewById(R.id.leftProcessTv);
            rightProcessText = battleView.findViewById(R.id.rightProcessTv);
            progressSvga = battleView.findViewById(R.id.progressSVGA);
            landlordLeftSvga = battleView.findViewById(R.id.landlord_svg_left);
            landlordRightSvga = battleView.findViewById(R.id.landlord_svg_right);
            leftPkText = battleView.findViewById(R.id.pk_left_tv);
            rightPkText = battleView.findViewById(R.id.pk_right_tv);
            pkResultSvga = battleView.findViewById(R.id.pk_result_svg);
            leftPkText.setTypeface(typeface);
            rightPkText.setTypeface(typeface);
            pkTimeText = battleView.findViewById(R.id.pk_time_tv);
            pkTimeText.setTypeface(typeface);
            gifView = battleView.findViewById(R.id.gifView);
            rankLayout = battleView.findViewById(R.id.rank_layout);
            // Tablet displays hide the contribution rank layout; updateLayoutOrientation reapplies
            // the same rule later.
            if (CommonUtils.isFlatDisplay(context)) { //平板不显示贡献榜
                ViewFitterUtilKt.setViewVisibility(rankLayout, false);
            } else {
                ViewFitterUtilKt.setViewVisibility(rankLayout, true);
            }
            ViewGroup.LayoutParams layoutParams = pkResultSvga.getLayoutParams();
            layoutParams.height = battleView.getHeight();

            userLayout1 = battleView.findViewById(R.id.user1);
            userLayout2 = battleView.findViewById(R.id.user2);
            userLayout3 = battleView.findViewById(R.id.user3);
            userLayout1.setTypeFace(typeface);
            userLayout2.setTypeFace(typeface);
            userLayout3.setTypeFace(typeface);
            // Starts the looping progress-bar animation as soon as the views exist.
            loadProgressSvga();
        }
        // The timer views are hidden on every call, including calls after inflation. onPkData and
        // updateTimer show them again only in the states that run a countdown.
        ViewFitterUtilKt.setGoneAll(pkTimeLayout, gifView, pkTimeText);
    }


    /**
     * Matches by the string form of uid and returns false for a slot that is missing or not yet
     * bound. anchorInfo must be non-null, because it is dereferenced; callers skip null entries.
     */
    private boolean isSameAnchor(LandlordUserLayout userLayout, PKAnchorInfo anchorInfo) {
        if (userLayout == null || userLayout.getMAnchorInfo() == null)
            return false;
        return TextUtils.equals(String.valueOf(anchorInfo.getUid()), String.valueOf(userLayout.getMAnchorInfo().getUid()));
    }

    /**
     * Only a response with code 200 is applied. The follow state goes to the first slot whose
     * bound anchor has the same uid, and an anchor that is in no slot is ignored.
     */
    private Unit onFollowResult(PKAnchorInfo anchorInfo, PKAttentionResult result, String s) {
        if (result != null && result.getCode() == 200) {
            int state = result.getData().getIsFollow();

            if (isSameAnchor(userLayout1, anchorInfo)) {
                userLayout1.setFlowState(state);
            } else if (isSameAnchor(userLayout2, anchorInfo)) {
                userLayout2.setFlowState(state);
            } else if (isSameAnchor(userLayout3, anchorInfo)) {
                userLayout3.setFlowState(state);
            }
        }
        return null;
    }

    /**
     * One punish-phase tick: it shows the punish label with punishTime and reschedules itself.
     * Each tick also removes MSG_TIMER so the PK countdown cannot overwrite the label. With
     * punishTime 1 the ticks show 1 and 0, and the next tick calls onPkStart, which tears the PK
     * view down.
     */
    private void updatePunishTimer() {
        pkState = 1;
        Logger.logDebugTagged(TAG, "punishTime pkState = " + pkState);
        ViewFitterUtilKt.setVisibleAll(pkTimeLayout);
        ViewFitterUtilKt.setGoneAll(gifView);
        if (punishTime >= 0) {
            ViewFitterUtilKt.setVisibleAll(pkTimeText);
            Logger.logDebugTagged(TAG, "punishTime-->" + punishTime);
            ViewUtils.setHtmlText(pkTimeText, "展示中 " + AppUtils.formatCountdown(punishTime));
            punishTime--;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_PUNISH_TIMER);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_PUNISH_TIMER, 1000);
                handler.removeMessages(PkHandler.MSG_TIMER);
            }
        } else {
            onPkStart();
        }
    }

    /**
     * Needs at least three anchors with numeric totalprice strings. A shorter list or a
     * non-numeric value throws, the exception is swallowed, and the scores and progress stay as
     * they were.
     */
    private void refreshPkRank(boolean needSvga) {
        try {
            Logger.logDebugTagged(TAG,"refreshPKRank pkState = "+pkState);
            int leftScore = Integer.parseInt(anchorList.get(0).getTotalprice());
            int rightScore = Integer.parseInt(anchorList.get(1).getTotalprice()) + Integer.parseInt(anchorList.get(2).getTotalprice());
            // A burst plays only when bursts are requested, this side's total grew, and more than
            // 1500 ms have passed since its last burst; a throttled rise is not replayed later.
            if (needSvga && leftScore > lastLeftScore && (System.currentTimeMillis() - lastLeftSvgaTime > 1500)) {
                loadSvga(landlordLeftSvga, "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_battle_pk_left_app.svga", null);
                lastLeftSvgaTime = System.currentTimeMillis();
            }
            if (needSvga && rightScore > lastRightScore && (System.currentTimeMillis() - lastRightSvgaTime > 1500)) {
                loadSvga(landlordRightSvga, "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_battle_pk_right_app.svga", null);
                lastRightSvgaTime = System.currentTimeMillis();
            }
            // The baselines are updated even when no burst played, so a rise seen during a
            // throttled or needSvga=false refresh never triggers a burst afterwards.
            lastLeftScore = leftScore;
            lastRightScore = rightScore;
            // Left share in percent: both totals 0 gives 50, and a right total of 0 gives 100. A
            // left total of 0 against a positive right total stays 0. Otherwise the share is
            // truncated, for example 300 against 100 gives 75, and 1 against 2 gives 33.
            int schedule = 0;
            if (rightScore == 0) {
                schedule = leftScore == 0 ? 50 : 100;
            } else if (leftScore != 0) {
                schedule = (int) (leftScore * 1.0 / (leftScore + rightScore) * 100);
            }
            Logger.logDebug("GamePkManager 2 " + "================   refreshPKRank " + lastLeftScore + "bbbb" + leftPkText + rightPkText);
            if (leftPkText != null) {
                leftPkText.setText(String.valueOf(lastLeftScore));
                ViewFitterUtilKt.setViewVisibility(leftPkText, true);
            }
            if (rightPkText != null) {
                rightPkText.setText(String.valueOf(lastRightScore));
            }
            setProgressSchedule(schedule);
        } catch (Exception ignored) {

        }


    }

    /**
     * Clamps the left share to 25..75, so each side always keeps at least a quarter of the bar; a
     * share of 10 becomes 25 left and 75 right. The two texts split the width by horizontalWeight,
     * and reapplying the params makes the new weights take effect.
     */
    private void setProgressSchedule(int schedule) {
        Logger.logDebugTagged(TAG,"setSchedule pkState = "+pkState);
        if (schedule < 25) {
            schedule = 25;
        }
        if (schedule > 75) {
            schedule = 75;
        }
        if (leftLayoutParams == null && leftProcessText != null) {
            leftLayoutParams = (ConstraintLayout.LayoutParams) leftProcessText.getLayoutParams();
        }
        if (rightLayoutParams == null && rightProcessText != null) {
            rightLayoutParams = (ConstraintLayout.LayoutParams) rightProcessText.getLayoutParams();
        }
        if (leftLayoutParams != null && leftProcessText != null) {
            leftLayoutParams.horizontalWeight = schedule;
            leftProcessText.setLayoutParams(leftLayoutParams);
        }
        if (rightLayoutParams != null && rightProcessText != null) {
            rightLayoutParams.horizontalWeight = 100 - schedule;
            rightProcessText.setLayoutParams(rightLayoutParams);
        }

    }

    /**
     * Does nothing until all three user slots are inflated. It stamps the current pkId and pkState
     * onto every anchor before binding, so those must be set before it is called. Only the first
     * three anchors get a slot; extra entries are stamped but not shown.
     */
    private void bindAnchorData() {
        if (anchorList == null || userLayout1 == null || userLayout2 == null || userLayout3 == null) {
            return;
        }
        ViewUtils.setVisibilityOrToggle(battleView, View.VISIBLE);
        if (liveFragment == null) {
            return;
        }

        int size = anchorList.size();
        Logger.logPrint(TAG, "setUserData-->" + size);
        for (int i = 0; i < size; i++) {
            PKAnchorInfo anchorInfo = anchorList.get(i);
            anchorInfo.setPkId(pkId);
            anchorInfo.setPkState(pkState);
            switch (i) {
                case 0:
                    userLayout1.setAnchorInfo(liveFragment, roomInfo, anchorInfo);
                    break;
                case 1:
                    userLayout2.setAnchorInfo(liveFragment, roomInfo, anchorInfo);
                    break;
                case 2:
                    userLayout3.setAnchorInfo(liveFragment, roomInfo, anchorInfo);
                    break;
            }
        }
    }

    /**
     * The dialog is created once and refreshed through setData on later results; it is shown only
     * if not already visible. Any exception while building or showing it is swallowed.
     */
    private void showResultDialog(PKResult pkResult) {
        if (pkResult == null) return;
        try {
            if (resultDialog == null) {
                resultDialog = new LandlordResultDialog(context, pkResult);
            }
            resultDialog.setData(pkResult);
            if (!resultDialog.isShowing()) {
                resultDialog.show();
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * The drawable is kept in a field. FIT_XY is set on it after it is attached and started, so
     * the bar stretches to the view's bounds.
     */
    private void loadProgressSvga() {
        SvgUtil.INSTANCE.playAssetCached("anim_3v3_progress.svga", new Function1<SVGAVideoEntity, Unit>() {
            @Override
            public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                if (svgaVideoEntity == null) return Unit.INSTANCE;
                svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (progressSvga != null) {
                    progressSvga.setImageDrawable(svgaDrawable);
                    progressSvga.startAnimation();
                }
                svgaDrawable.setScaleType(ImageView.ScaleType.FIT_XY);
                return Unit.INSTANCE;
            }
        }, null);
    }

    /**
     * startMovieShown is set before the state check, so any non-empty state, or an empty one,
     * marks the movie as shown even when nothing plays. Only states "2" and "11" play the start
     * animation, and when it finishes the scores are refreshed without bursts.
     */
    private void playStartSvga(String res, String pkState) {
        if (svgManagerView == null) {
            return;
        }
        startMovieShown = true;
        if (TextUtils.isEmpty(pkState)) return;
        if (pkState.equals("2") || pkState.equals("11")) {
            loadSvga(pkResultSvga, "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_start_pk_app.svga", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    refreshPkRank(false);
                    return null;
                }
            });
        }
    }

    /**
     * 播放结果svg
     */
    private void playResultSvga(PKAnchorResult resultAnchor, Boolean isLandlord, Function0<Unit> finish) {
        // The cases are checked in order: spring first, then draw (result 0), win (1), loss (2).
        // isLandlord picks the landlord or farmer variant. For a null result or any other result
        // code, no animation plays and finish is never invoked.
        String path = "";
        if (resultAnchor != null && resultAnchor.getSpring() == 1) {  //春天
            path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_spring_app2.svga";
        } else if (resultAnchor != null && resultAnchor.getResult() == 0) { //平局
            path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_draw_app2.svga";
        } else if (resultAnchor != null && resultAnchor.getResult() == 1) { //胜利
            if (isLandlord) {
                path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_victory_app2.svga";
            } else {
                path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_farmers_victory_app2.svga";
            }
        } else if (resultAnchor != null && resultAnchor.getResult() == 2) { //失败
            if (isLandlord) {
                path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_failed_app2.svga";
            } else {
                path = "https://img.img.9xiu.com/public/activity/2024/joyFightLandlordPk/liveRoom/pk_svga/landlord_farmers_fail_app2.svga";
            }
        }
        if (!TextUtils.isEmpty(path)) {
            Logger.logPrint(TAG, "svgPath:" + path);
            loadSvga(pkResultSvga, path, finish);
        }
    }

    /**
     * The finish callback is installed before playback and replaces any earlier callback on the
     * same view, so a newer animation drops the pending finish of the one it interrupts. A cache
     * hit plays at once; a miss downloads, plays, and then caches the entity under the same key.
     */
    private void loadSvga(SVGAImageView svgaImageView, String path, Function0<Unit> finish) {
        if (svgaImageView == null) return;
        String key = UrlKeyUtil.toCacheKey(path);
        SVGAVideoEntity sourcesItem = svgaCache.get(key);
        svgaImageView.setCallback(new SvgUtil.EmptyAnimCallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                if (finish != null) {
                    finish.invoke();
                }
            }
        });
        if (sourcesItem != null) {
            ViewFitterUtilKt.playSvgVideo(svgaImageView, sourcesItem);
        } else {
            SvgUtil.INSTANCE.playNewSvg(path, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                    if (svgaVideoEntity == null) return null;
                    if (svgaImageView != null) {
                        ViewFitterUtilKt.playSvgVideo(svgaImageView, svgaVideoEntity);
                    }
                    svgaCache.put(key, svgaVideoEntity);
                    return null;
                }
            }, null);
        }
    }

    /**
     * An empty anchor list means there is nothing to rank, so the PK is torn down and no punish
     * timer starts. With three anchors and all slots present, the slot codes are chosen in this
     * order: landlord spring gives 3,2,2; farmer spring gives 4,3,3; landlord result 2 gives
     * 4,5,5; landlord result 1 gives 1,2,2; anything else gives 0,0,0. With only one or two
     * anchors, the markers are skipped but the punish timer still starts.
     */
    private void switchRankShow(boolean meetAllPlay) {
        if (roomInfo == null) return;
        Logger.logPrint(TAG, "switchRankShow roomInfo.uid-->" + roomInfo.getUid() + "  roomInfo.rid-->" + roomInfo.getRid());
        if (anchorList.size() <= 0) {
            onPkStart();
            return;
        } else {
            Logger.logPrint(TAG, "switchRankShow isMeet-->" + "pkResult");
            if (anchorList.size() > 2 && userLayout1 != null && userLayout2 != null && userLayout3 != null) {
                PKAnchorInfo anchor1 = anchorList.get(0);
                PKAnchorInfo anchor2 = anchorList.get(1);
                PKAnchorInfo anchor3 = anchorList.get(2);
                if (anchor1.getSpring() == 1) {
                    userLayout1.showPkResult(3);
                    userLayout2.showPkResult(2);
                    userLayout3.showPkResult(2);
                } else if (anchor2.getSpring() == 1 || anchor3.getSpring() == 1) {
                    userLayout1.showPkResult(4);
                    userLayout2.showPkResult(3);
                    userLayout3.showPkResult(3);
                } else if (anchor1.getResult() == 2) {
                    userLayout1.showPkResult(4);
                    userLayout2.showPkResult(5);
                    userLayout3.showPkResult(5);
                } else if (anchor1.getResult() == 1) {
                    userLayout1.showPkResult(1);
                    userLayout2.showPkResult(2);
                    userLayout3.showPkResult(2);
                } else {
                    userLayout1.showPkResult(0);
                    userLayout2.showPkResult(0);
                    userLayout3.showPkResult(0);
                }
            }

        }

        // Moves into the punish phase: the first punish tick runs one second later, and the PK
        // countdown is cancelled.
        if (handler != null) {
            handler.removeMessages(PkHandler.MSG_PUNISH_TIMER);
            handler.sendEmptyMessageDelayed(PkHandler.MSG_PUNISH_TIMER, 1000);
            handler.removeMessages(PkHandler.MSG_TIMER);
        }
    }


/**
 * Refreshes the anchor list and timer values without restarting any timer. Each incoming anchor
 * inherits the follow flag of the slot already bound to the same uid, so a refresh does not lose
 * follow state already shown. Fewer than two users is ignored, and any exception aborts the update
 * silently.
 */
public void updateCenterAnchor(PKData pkdata) {
    try {
        if (pkdata.getUser() == null || pkdata.getUser().size() <= 1) {
            return;
        }
        remainingTime = pkdata.getRemaintime(); //pk剩余时间
        punishTime = pkdata.getPunishtime();  //惩罚时间
        centerLeftTime = pkdata.getCenterLeftTime();
        anchorList = pkdata.getUser();
        Logger.logPrint(TAG, "updateCenterAnchor:" + anchorList.toString());
        for (PKAnchorInfo anchorInfo : anchorList) {
            if (anchorInfo == null) continue;
            if (isSameAnchor(userLayout1, anchorInfo)) {
                PKAnchorInfo info = userLayout1.getMAnchorInfo();
                Objects.requireNonNull(info);
                anchorInfo.setFollow(info.isFollow());
            } else if (isSameAnchor(userLayout2, anchorInfo)) {
                PKAnchorInfo info = userLayout2.getMAnchorInfo();
                Objects.requireNonNull(info);
                anchorInfo.setFollow(info.isFollow());
            } else if (isSameAnchor(userLayout3, anchorInfo)) {
                PKAnchorInfo info = userLayout3.getMAnchorInfo();
                Objects.requireNonNull(info);
                anchorInfo.setFollow(info.isFollow());
            }
        }
        Logger.logPrint(TAG, "updateCenterAnchor 2:" + anchorList.toString());
        bindAnchorData();
    } catch (Exception ignored) {

    }
}

    /**
     * Used as the full teardown: it is called on end messages, on data that is not a PK, when the
     * punish countdown runs out, and on an empty rank. It cancels every pending tick, hides the PK
     * video in chat mode, hides the result overlays, hides the battle views and broadcasts the end
     * action.
     */
    @Override
    public void onPkStart() {
        Logger.logDebugTagged(TAG, "handlePkViewOnEnd");
        pkId = "";
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (liveFragment != null && liveFragment instanceof MBLiveChatFragment) {
            ((MBLiveChatFragment) liveFragment).hiddenPKVideo(null);
        }
        if (userLayout1 != null) {
            userLayout1.setResultVisible(false);
        }
        if (userLayout2 != null) {
            userLayout2.setResultVisible(false);
        }
        if (userLayout3 != null) {
            userLayout3.setResultVisible(false);
        }
        hideChatModeView();
        EventManager.getInstance().sendAction("end_the_pk");
    }

    /**
     * Queues an immediate tick and then sets remainingTime. When this runs on the main thread, the
     * queued tick runs after the assignment, so Timer 60 first shows 59. xTime and incrTime are
     * only logged.
     */
    @Override
    public void onPkProgress(int Timer, int xTime, int incrTime) {
        Logger.logDebugTagged(TAG, "updataPKRemainTime:" + Timer + " xTime:" + xTime + " incrTime:" + incrTime);
        if (handler != null) {
            handler.removeMessages(PkHandler.MSG_TIMER);
            handler.sendEmptyMessage(PkHandler.MSG_TIMER);
        }
        remainingTime = Timer - 1;
    }

    /**
     * Only empties the anchor list; the views, timers and dialogs are left as they are.
     */
    @Override
    public void onPkEnd() {
        Logger.logDebugTagged(TAG, "hidePKAnchorInfo");
        if (anchorList != null) {
            anchorList.clear();
        }
    }

    /**
     * pk 结果
     */
    @Override
    public void onPkResult(PKResult pkResult) {
        // Ignored unless at least two result entries exist. Each entry's total, result, rank and
        // spring flag are copied onto the anchor with the same uid, and the slots are rebound.
        Logger.logPrint(TAG, "showPKRankResult-->" + pkResult.toString());
        if (pkResult.getPkresult() == null || pkResult.getPkresult().size() < 2) return;
        if (anchorList != null) {
            for (PKAnchorResult pkResultAnchor : pkResult.getPkresult()) {
                for (PKAnchorInfo anchorInfo : anchorList) {
                    if (anchorInfo.getUid() == pkResultAnchor.getUid()) {
                            anchorInfo.setTotalprice(pkResultAnchor.getTotalprice());
                            anchorInfo.setResult(pkResultAnchor.getResult());
                            anchorInfo.setRankNum(pkResultAnchor.getRankNum());
                            anchorInfo.setSpring(pkResultAnchor.getSpring());
                    }
                }
            }
            bindAnchorData();
            // Runs when the result animation finishes: rank markers and the punish timer come
            // first, then the result dialog. If no animation plays, none of this happens.
            Function0<Unit> playFinish = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    boolean meetAllPlay = hasWinner(pkResult);
                    switchRankShow(meetAllPlay);
                    showResultDialog(pkResult);
                    return null;
                }
            };
            // Only the entry for this room's anchor plays an animation, and its position decides
            // the variant: index 0 is treated as the landlord, any other index as a farmer.
            for (int i = 0; i < pkResult.getPkresult().size(); i++) {
                PKAnchorResult pkResultAnchor = pkResult.getPkresult().get(i);
                if (pkResultAnchor != null && pkResultAnchor.getUid() == roomInfo.getArtistuid()) {
                    playResultSvga(pkResultAnchor, i == 0, playFinish);
                    Logger.logPrint(TAG, "startPkResultSvg:");
                }
            }
        }
    }

    /**
     * Adds the three follow-related actions that onReceive turns into follow flags for the slots.
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_cancel");
        filter.addAction("action_is_pk_attention");
    }


    /**
     * Forwards the message to the handler as-is, so its what code and PKData obj are read on the
     * main looper.
     */
    @Override
    public void onPkMessage(Message message) {
        Logger.logDebugTagged(TAG, "setPKData" + message);
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onPkStateChanged(boolean open) {
    }

    @Override
    public void onPkReset() {

    }

    /**
     * Always true, so unregisterReceiver always detaches the receiver.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onPkUpdate(PkUpDateData pkUpDateData) {

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * True when any entry has a result above 0: [0,0,0] gives false and [2,1,1] gives true. Fewer
     * than two entries, or a null list, gives false.
     */
    public boolean hasWinner(PKResult pkResult) {
        List<PKAnchorResult> pkresults = pkResult.getPkresult();
        if (pkresults == null || pkresults.size() <= 1) return false;
        for (PKAnchorResult resultAnchor : pkresults) {
            if (resultAnchor.getResult() > 0) { //有赢家
                return true;
            }
        }
        return false;
    }

    /**
     * Reapplies the tablet rule after a display change; before inflation there is nothing to
     * update.
     */
    public void updateLayoutOrientation() {
        if (rankLayout != null) {
            if (CommonUtils.isFlatDisplay(context)) { //平板不显示贡献榜
                ViewFitterUtilKt.setViewVisibility(rankLayout, false);
            } else {
                ViewFitterUtilKt.setViewVisibility(rankLayout, true);
            }
        }
    }

    /**
     * Every slot receives the same roomId and flag. The roomId defaults to empty when absent, the
     * success action means followed, and the pk-attention action reads the bundle flag. The cancel
     * action, like any other, leaves the flag false.
     */
    @Override
    public void onReceive(@NonNull String action, int disturb, @Nullable Bundle data) {
        super.onReceive(action, disturb, data);
        String roomId = "";
        if (data != null && !TextUtils.isEmpty(data.getString("roomId"))) {
            roomId = data.getString("roomId");
        }
        boolean isFollow = false;
        switch (action) {
            case "action_attention_success":
                isFollow = true;
                break;
            case "action_is_pk_attention":
                if (data != null)
                    isFollow = data.getBoolean("is_follow");
                break;
        }
        if (userLayout1 != null) {
            userLayout1.setRoomFollow(roomId, isFollow);
        }
        if (userLayout2 != null) {
            userLayout2.setRoomFollow(roomId, isFollow);
        }
        if (userLayout3 != null) {
            userLayout3.setRoomFollow(roomId, isFollow);
        }
    }

    /**
     * Tagged HTTP requests are cancelled and the receiver is detached first, so no follow reply or
     * broadcast reaches the slots while they are being released. The handler drops its host
     * reference and is nulled, so no tick can restart.
     */
    @Override
    public void release() {
        HttpHelper.Companion.getInstance().cancelRequests(LandlordPkManager.class);
        unregisterReceiver();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clearHostRef();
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
        if (battleView != null) {
            battleView = null;
        }
        if (userLayout1 != null) {
            userLayout1.onRelease();
        }
        if (userLayout2 != null) {
            userLayout2.onRelease();
        }
        if (userLayout3 != null) {
            userLayout3.onRelease();
        }
        if (landlordLeftSvga != null) {
            landlordLeftSvga.stopAnimation();
            landlordLeftSvga.clear();
        }
        if (landlordRightSvga != null) {
            landlordRightSvga.stopAnimation();
            landlordRightSvga.clear();
        }
        if (pkResultSvga != null) {
            pkResultSvga.stopAnimation();
            pkResultSvga.clear();
        }
        if (progressSvga != null) {
            SvgUtil.INSTANCE.clearView(progressSvga);
            progressSvga = null;
        }
        svgaDrawable = null;
        anchorList.clear();
        svgManagerView = null;
        typeface = null;
        // The score baselines and burst times are reset so a reused manager starts without stale
        // comparisons.
        lastLeftScore = 0;
        lastRightScore = 0;
        lastLeftSvgaTime = 0;
        lastRightSvgaTime = 0;
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            resultDialog = null;
        }
        if (holeCardDialog != null) {
            if (holeCardDialog.isShowing()) {
                holeCardDialog.dismiss();
            }
            holeCardDialog = null;
        }
    }

    /**
     * Same pattern as the result dialog: it needs at least two users, creates the dialog once,
     * refreshes it through setData, and swallows any exception.
     */
    public void showHoleCardDialog(PKData pkdata) {
        try {
            if (pkdata.getUser() == null || pkdata.getUser().size() <= 1) {
                return;
            }
            if (holeCardDialog == null) {
                holeCardDialog = new LandlordHolecardDialog(context, pkdata);
            }
            holeCardDialog.setData(pkdata);
            if (!holeCardDialog.isShowing()) {
                holeCardDialog.show();
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Main-looper dispatcher for PK messages: codes 1, 2, 3, 6 and 7 are handled, and any other
     * code is ignored.
     */
    public static class PkHandler extends Handler {
        public static final int MSG_PK_DATA = 1;
        public static final int MSG_END = 2;
        public static final int MSG_TIMER = 3;
        public static final int MSG_PUNISH_TIMER = 6;
        public static final int MSG_END_ROUND = 7;
        /**
         * A soft reference, so this handler does not keep the manager strongly reachable; after
         * clearHostRef or collection, messages are dropped.
         */
        private SoftReference<LandlordPkManager> handlerRef;

        public PkHandler(LandlordPkManager pkDataManager) {
            super(Looper.getMainLooper());
            handlerRef = new SoftReference<>(pkDataManager);
        }

        public void clearHostRef() {
            handlerRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LandlordPkManager dataManager = null;
            if (handlerRef != null && handlerRef.get() != null) {
                dataManager = handlerRef.get();
            }
            Logger.logDebugTagged(TAG, "handleMessage   what = " + msg.what);
            switch (msg.what) {
                case MSG_PK_DATA:
                    // obj must be a PKData. An active PK (is_pk non-zero) or state "11" is shown;
                    // any other data tears the view down.
                    if (msg.obj != null && (((PKData) msg.obj).is_pk() != 0 || TextUtils.equals(((PKData) msg.obj).getState(), "11"))) {
                        if (dataManager != null)
                            dataManager.onPkData((PKData) msg.obj);
                    } else {
                        if (dataManager != null)
                            dataManager.onPkStart();
                    }
                    break;
                case MSG_END:
                case MSG_END_ROUND:

                    if (dataManager != null)
                        dataManager.onPkStart();
                    break;
                case MSG_TIMER:
                    if (dataManager != null)
                        dataManager.updateTimer();
                    break;
                case MSG_PUNISH_TIMER:
                    if (dataManager != null)
                        dataManager.updatePunishTimer();
                    break;
            }
        }
    }

    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    /**
     * Main entry for PK data. initView runs first, so later steps find the views if inflation was
     * allowed. Fewer than two users is reported to crash reporting and ignored. States "2" and "3"
     * set pkState 1, "11" sets 2, and any other state sets 0.
     */
    @Override
    public void onPkData(PKData pkdata) {
        try {
            Logger.logDebugTagged(TAG, "showPKAnchorInfo-->" + pkdata.toString());
            initView();
            if (pkdata.getUser() == null || pkdata.getUser().size() <= 1) {
                CrashReport.postCatchedException(new Exception(" pk数据异常" + pkdata.toString()));
                return;
            }
            pkId = pkdata.getPkid();
            anchorList = pkdata.getUser();
            isMic = pkdata.isMic();
            remainingTime = pkdata.getRemaintime(); //pk剩余时间
            punishTime = pkdata.getPunishtime();  //惩罚时间
            centerLeftTime = pkdata.getCenterLeftTime();
            if (!TextUtils.isEmpty(pkdata.getState()) && (pkdata.getState().equals("2") || pkdata.getState().equals("3"))) {
                pkState = 1;
            } else {
                pkState = 0;
            }
            // pkState 2 is assigned only while userLayout1 exists; state "11" also clears the
            // three cards instead of showing them.
            if (userLayout1 != null) {
                if (TextUtils.equals(pkdata.getState(), "11")) {
                    pkState = 2;
                    userLayout1.setPokerData("", "", "");
                } else {
                    userLayout1.setPokerData(pkdata.getCard1(), pkdata.getCard2(), pkdata.getCard3());
                }
            }
            Logger.logDebugTagged(TAG, "showPKAnchorInfo pkState = " + pkState);
            bindAnchorData();
            if (isMic == 1) {
                for (PKAnchorInfo anchorInfo : anchorList) {
                    if (anchorInfo == null) continue;
                    queryFollowState(anchorInfo);
                }
            }
            //pk中或者惩罚中 刷新分数和进度
            if (!TextUtils.isEmpty(pkdata.getState()) && (pkdata.getState().equals("2") || pkdata.getState().equals("3"))) {
                updateAnchorValue(pkdata, false);
            }

            if (pkState == 1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show", true);
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
            }
            // Punish state: the ranks are drawn, and the one-second-delayed punish tick from
            // switchRankShow is replaced by an immediate one. The method returns before any
            // countdown or score refresh.
            if (!TextUtils.isEmpty(pkdata.getState()) && pkdata.getState().equals("3")) {//惩罚
                if (battleView != null) {
                    switchRankShow(true);
                    ViewUtils.setVisibilityOrToggle(battleView, View.VISIBLE);
                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_TIMER);
                        handler.removeMessages(PkHandler.MSG_PUNISH_TIMER);
                        handler.sendEmptyMessage(PkHandler.MSG_PUNISH_TIMER);
                    }
                }
                return;
            }
            if (!startMovieShown && pkdata.getShowStartMoive() == 1) {
                playStartSvga("svg_happy_pk.svga", pkdata.getState());
            }
            // States "1" and "11" stop after binding and the start movie, with no countdown
            // running.
            if (!TextUtils.isEmpty(pkdata.getState()) && (pkdata.getState().equals("1") || pkdata.getState().equals("11"))) {
                return;
            }
            if (pkTimeText == null) {
                return;
            }
            // The remaining states show the countdown and start the ticks only if the layout
            // exists, and then refresh the scores without bursts.
            ViewFitterUtilKt.setVisibleAll(pkTimeLayout, pkTimeText);
            pkTimeText.setText(AppUtils.formatCountdown(remainingTime));
            if (battleView != null) {
                if (!startMovieShown) {
                    ViewUtils.setVisibilityOrToggle(battleView, View.VISIBLE);
                }
                if (handler != null) {
                    handler.removeMessages(PkHandler.MSG_TIMER);
                    handler.sendEmptyMessage(PkHandler.MSG_TIMER);
                }
            }
            refreshPkRank(false);
        } catch (Exception ignored) {

        }


    }


    /**
     * Pushes each anchor's total to the slot bound to the same uid. A null total throws inside
     * requireNonNull, and the swallowed exception skips the remaining anchors and the refresh.
     * refreshPkRank reads the stored anchor list, not pkdata, so the bar and totals reflect
     * whatever list was last stored.
     */
    public void updateAnchorValue(PKData pkdata, boolean needSvga) {
        try {
            if (pkdata.getUser() == null || pkdata.getUser().size() <= 1) return;
            Logger.logPrint(TAG, "updateAnchorValue:" + pkdata.getUser().toString());
            for (PKAnchorInfo anchorInfo : pkdata.getUser()) {
                if (anchorInfo == null) continue;
                if (isSameAnchor(userLayout1, anchorInfo)) {
                    String totalprice = anchorInfo.getTotalprice();
                    Objects.requireNonNull(totalprice);
                    userLayout1.updateScore(totalprice);
                } else if (isSameAnchor(userLayout2, anchorInfo)) {
                    String totalprice = anchorInfo.getTotalprice();
                    Objects.requireNonNull(totalprice);
                    userLayout2.updateScore(totalprice);
                } else if (isSameAnchor(userLayout3, anchorInfo)) {
                    String totalprice = anchorInfo.getTotalprice();
                    Objects.requireNonNull(totalprice);
                    userLayout3.updateScore(totalprice);
                }
            }
            if (TextUtils.equals(pkdata.getState(), "2") || TextUtils.equals(pkdata.getState(), "3")) {
                ViewVisibilityUtil.show(progressLayout);
                refreshPkRank(needSvga);
            }
            bindAnchorData();
        } catch (Exception ignored) {

        }


    }

    /**
     * Public entry point for follow replies; it delegates to onFollowResult, which applies only
     * successful responses.
     */
    public Unit onFollowResultCallback(PKAnchorInfo info, PKAttentionResult result, String msg) {
        return onFollowResult(info, result,msg);
    }
}
