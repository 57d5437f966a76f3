/*
 * Drives a three-versus-three PK panel in a live room. It fetches the current match once from
 * ServerApi, then keeps the panel in step with pushed chat messages (msgId 221 and 222) and with
 * its own one-second countdown. The int pkStatus is the stage code that server data, the countdown
 * and the titles all read and write: 2 before the start, 3, 5 and 7 the three rounds, 4, 6 and 8
 * the team-fight windows, 9 the result, and 0 after the result closes locally. When
 * countdownSeconds reaches zero, a tick on the UI thread advances pkStatus itself, so the panel
 * keeps moving between server pushes. showPkView inflates the layout on first use, and the panel's
 * view fields stay null until then, which is why many methods return early while pkLayoutView is
 * null. A Handler delays hiding banners and result icons and posts the start animation, and
 * release stops the Timer, clears the Handler and drops the Activity.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3ResultBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3StageBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3UserMvpBean;
import com.ixvavel.sixninexiu.view.Pk3v3UserLayout;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.Pk3v3ResultDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.event.EventManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.opensource.svgaplayer.SVGADrawable;

/**
 * Extends BaseBroadcastReceiver so that onReceive gets the follow and unfollow actions added in
 * configureFilter. Each instance is bound to one Activity, one room id and one room type for its
 * whole life.
 */
public class Pk3v3Controller extends BaseBroadcastReceiver {
    private View rootView;
    /**
     * Written by server data (updateFromData, handleStatusUpdate), by handleResult and showResult,
     * and by onCountdownTick. Values 2 to 9 are the live stages, and 0 means the PK has ended
     * locally.
     */
    public int pkStatus;//PK阶段
    private Activity activity;
    private PkStartSvgManagerView svgManagerView;//全屏播放开始动画的TopView
    private TextView leftScoreView;//左侧分数显示
    private TextView rightScoreView;//右侧分数显示
    /**
     * Shared by every countdown task. startCountdown cancels the previous task before it schedules
     * a new one, and release cancels this timer and sets it to null, after which nothing can be
     * scheduled.
     */
    private Timer timer = new Timer();

    private TextView countdownView;//倒计时显示
    private TextView titleView;//状态显示
    private ImageView redResultView;//红色结果图片显示
    private ImageView blueResultView;//蓝色结果图片显示

    private RoundTextView leftProcessView;
    private RoundTextView rightProcessView;
    private SVGAImageView progressSvga;

    private String roomId;//房间号

    private TextView redAdditionView;
    private TextView blueAdditionView;
    private TextView contentAdditionView;

    private ImageView redCenterView;//红色C位图标显示
    private ImageView blueCenterView;//蓝色C位图标显示

    private Pk3v3UserLayout userLeft1;//用户1
    private Pk3v3UserLayout userLeft2;//用户2
    private Pk3v3UserLayout userLeft3;//用户3
    private Pk3v3UserLayout userRight1;//用户4
    private Pk3v3UserLayout userRight2;//用户5
    private Pk3v3UserLayout userRight3;//用户6
    /**
     * Two lists from the latest data: index 0 is the red team on the left and index 1 the blue
     * team on the right. refreshTeams and the C-position updates act only when both lists hold
     * exactly three members.
     */
    private List<List<MBLive3V3ListBean>> teamList;

    private RelativeLayout pkContainer;
    private View pkLayoutView;
    private Typeface typeface;
    /**
     * Seconds left in the current stage. onCountdownTick shows the value and then decrements it,
     * and a value of zero makes the next tick move to the next stage.
     */
    private int countdownSeconds;
    private TimerTask countdownTask;
    private int roomType;
    /**
     * Cached on the first setProgressWeight call, so the horizontal weights of the two bars can be
     * changed without reading the layout params again.
     */
    private ConstraintLayout.LayoutParams leftParams;
    private ConstraintLayout.LayoutParams rightParams;
    private Pk3v3ResultDialog resultDialog;
    /**
     * Mirrors the last visibility sent with action_pk_view_is_show, so the event is broadcast only
     * when the shown state flips. isPkViewShown returns this flag.
     */
    private boolean pkViewShownFlag = false;

    /**
     * Set once a slot has stored a baseline total; cleared by the reset in updateFromData.
     */
    private boolean userLeft1HasTotal;
    private boolean userLeft2HasTotal;
    private boolean userLeft3HasTotal;
    private boolean userRight1HasTotal;
    private boolean userRight2HasTotal;
    private boolean userRight3HasTotal;
    /**
     * Stage data for the second and third rounds. handleStage fills it from pushed messages, or
     * updateFromData rebuilds it from getCurrentAdditionTeam. Its succTeam picks which side gets
     * the 20% or 30% badge.
     */
    private MBLive3V3StageBean roundTwoStage;
    private MBLive3V3StageBean roundThreeStage;
    /**
     * Limit the team-fight announcement of each round to one showing. Only the reset branch of
     * updateFromData clears them.
     */
    private boolean roundTwoTipShown = false;
    private boolean roundThreeTipShown = false;
    /**
     * Round number 1 to 3, set alongside pkStatus. refreshTeams passes it as the numBoard ordering
     * to both slot groups.
     */
    private int currentRound;
    private static final int ROUND_ONE = 1;
    private static final int ROUND_TWO = 2;
    private static final int ROUND_THREE = 3;
    private static final int ROUND_FOUR = 4;

    private SVGADrawable progressDrawable;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    /**
     * 发送特定消息给Handler处理
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Code 2 comes from scheduleHideContent after 8 s and code 3 from scheduleHideResult
            // after 5 s. Code 4 comes from updateFromData with the data bean in obj, so the start
            // animation runs from the message queue after the update returns.
            switch (msg.what) {
                case 2:
                    hideContentImmediately();
                    break;
                case 3:
                    hideResultIcons();
                    break;
                case 4:
                    MBLive3V3DataBean data = (MBLive3V3DataBean) msg.obj;
                    List<List<MBLive3V3ListBean>> teamList = data.getTeamList();
                    showStartVideo(teamList);
                    break;
            }
        }
    };
    private ImageView rankView;

    /**
     * Keeps the Activity, views, room id and room type given by the caller. Later work uses these
     * references until release clears them.
     */
    public Pk3v3Controller(Activity context, View rootViewParam, RelativeLayout pkContainerParam, String roomIdParam, int roomTypeParam) {
        activity = context;
        rootView = rootViewParam;
        pkContainer = pkContainerParam;
        roomId = roomIdParam;
        roomType = roomTypeParam;
        // svgManagerView is looked up only when a root view is given. Without it, showStartVideo
        // returns early and no start animation plays.
        if (rootView != null) {
            svgManagerView = rootView.findViewById(R.id.voiceGameSvgManagerTopView);
        }
        // The fetch is asynchronous. The panel is built only when the response carries a status
        // from 2 to 9.
        loadLive3v3Info();//拉取3v3信息
    }


    /**
     * Writes both team totals and splits the progress bar by the red share. With red 300 and blue
     * 100 the weight is 300 / 400 * 100 = 75. A zero side gives 0 or 100, and both zero gives 50.
     * setProgressWeight then clamps the result to 25..75, so red 900 against blue 100 (90) still
     * draws as 75.
     */
    private void updateScoreAndProgress(MBLive3V3DataBean data) {
        long redTotalPrice = data.getRedTotalPrice();//红队加总票数
        long blueTotalPrice = data.getBlueTotalPrice();//蓝队加总票数
        leftScoreView.setText(AppNavigator.formatMoney(String.valueOf(redTotalPrice)));
        rightScoreView.setText(AppNavigator.formatMoney(String.valueOf(blueTotalPrice)));
        int weight;
        if (blueTotalPrice == 0) {
            if (redTotalPrice == 0) {
                weight = 50;
            } else {
                weight = 100;
            }
        } else {
            if (redTotalPrice == 0) {
                weight = 0;
            } else {
                // The 1.0 factor forces floating-point division and the cast truncates, so red 1
                // against blue 2 gives 33.
                weight = (int) (redTotalPrice * 1.0 / (redTotalPrice + blueTotalPrice) * 100);
            }
        }
        setProgressWeight(weight);
    }

    /**
     * Fills the three left slots from the red list. numBoard 1 to 3 is the position of the member
     * placed in the first slot: 2 gives members 1, 0, 2, and 3 gives members 2, 0, 1. Both 1 and 4
     * keep list order. setLeftNum records each member's list position plus one. Each case reads
     * indices 0 to 2, so callers check for three entries. A numBoard outside 1..4, such as a
     * currentRound of 0, matches no case and leaves the slots as they were.
     */
    private void updateLeftTeam(List<MBLive3V3ListBean> teamListLeft, int numBoard, boolean followChangeParam) {
        if (teamListLeft == null) return;
        if (pkLayoutView == null) return;
        if (userLeft1 == null || userLeft2 == null || userLeft3 == null) return;
        boolean followChange = followChangeParam;//依据followChange判断是否需要更新关注状态
        // Follow flags are read only when followChange is set. Any exception while reading them is
        // ignored, so the slot assignment below still runs.
        if (followChange) {
            try {
                userLeft1.setFlowState(teamListLeft.get(0).isFollow());
                userLeft2.setFlowState(teamListLeft.get(1).isFollow());
                userLeft3.setFlowState(teamListLeft.get(2).isFollow());
            } catch (Exception ignored) {

            }
        }
        switch (numBoard) {
            case 1:
                userLeft1.setLiveListBean(teamListLeft.get(0));
                userLeft2.setLiveListBean(teamListLeft.get(1));
                userLeft3.setLiveListBean(teamListLeft.get(2));

                userLeft1.setLeftNum(1);
                userLeft2.setLeftNum(2);
                userLeft3.setLeftNum(3);
                break;
            case 2:
                userLeft1.setLiveListBean(teamListLeft.get(1));
                userLeft2.setLiveListBean(teamListLeft.get(0));
                userLeft3.setLiveListBean(teamListLeft.get(2));

                userLeft1.setLeftNum(2);
                userLeft2.setLeftNum(1);
                userLeft3.setLeftNum(3);
                break;
            case 3:
                userLeft1.setLiveListBean(teamListLeft.get(2));
                userLeft2.setLiveListBean(teamListLeft.get(0));
                userLeft3.setLiveListBean(teamListLeft.get(1));

                userLeft1.setLeftNum(3);
                userLeft2.setLeftNum(1);
                userLeft3.setLeftNum(2);
                break;
            case 4:
                userLeft1.setLiveListBean(teamListLeft.get(0));
                userLeft2.setLiveListBean(teamListLeft.get(1));
                userLeft3.setLiveListBean(teamListLeft.get(2));

                userLeft1.setLeftNum(1);
                userLeft2.setLeftNum(2);
                userLeft3.setLeftNum(3);
                break;
        }
        // Values below 4 are passed on to the ready markers of the second and third slots,
        // including values that matched no case above.
        if (numBoard < 4) {
            if (userLeft2 != null)
                userLeft2.setTvReadyTwo(numBoard);
            if (userLeft3 != null)
                userLeft3.setTvReadyThree(numBoard);
        }
    }

    /**
     * Handles a pushed result (chat type 9). A red or blue winner enters stage 9 with a 150-second
     * countdown and schedules the result icons to hide after 5 s. Any other value hides the panel
     * and sets a zero countdown, so the next tick closes stage 9 and sets pkStatus to 0.
     * C-position icons and slot order are then recomputed. The MVP banner appears only for a red
     * or blue winner, a non-empty nickname and a positive total.
     */
    private void handleResult(MBLive3V3ResultBean data) {
        if (activity == null) return;
        if (pkLayoutView == null) return;
        if (data == null) return;

        // Badges are cleared first because no bonus window applies once a result has arrived.
        setAdditionVisibility(0);
        String succTeam = data.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {// 结果为红队
            scheduleHideResult();
            pkStatus = 9;
            countdownSeconds = 150;
            setCountdownText(150);
            startCountdown();
            setTitle("高光时刻");
        } else if (TextUtils.equals(succTeam, "blue")) {//结果为蓝队
            scheduleHideResult();
            pkStatus = 9;
            countdownSeconds = 150;
            setCountdownText(150);
            startCountdown();
            setTitle("高光时刻");
        } else {
            setPkViewShown(false);
            pkStatus = 9;
            countdownSeconds = 0;
            setCountdownText(0);
            startCountdown();
        }
        //C位
        updateRedCenter(data.getRedCenterUid());//红色C位可能已经换了
        updateBlueCenter(data.getBlueCenterUid());//蓝色C位可能已经换了

        MBLive3V3UserMvpBean userMvp = data.getUserMvp();
        if (userMvp != null && !TextUtils.isEmpty(userMvp.getNickname()) && userMvp.getTotalPrice() > 0
                && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {
            // The long total goes through %s, so it is printed as its plain decimal value without
            // money formatting.
            showContentAddition(String.format("%s为%s贡献%s票，斩获MVP", userMvp.getNickname(), TextUtils.equals(succTeam, "red") ? "红队" : "蓝队", userMvp.getTotalPrice()));
        }
    }

    /**
     * 设置进度权重
     *
     * @param progress 进度
     */
    private void setProgressWeight(int progress) {
        // Clamping keeps each bar at least a quarter of the width, so a 0 or 100 split draws as
        // 25/75 or 75/25. The right bar always gets 100 minus the left weight.
        if (progress < 25) {
            progress = 25;
        }
        if (progress > 75) {
            progress = 75;
        }

        if (leftParams == null && leftProcessView != null) {
            leftParams = (ConstraintLayout.LayoutParams) leftProcessView.getLayoutParams();
        }

        if (rightParams == null && rightProcessView != null) {
            rightParams = (ConstraintLayout.LayoutParams) rightProcessView.getLayoutParams();
        }

        if (leftParams != null && leftProcessView != null) {
            leftParams.horizontalWeight = progress;
            leftProcessView.setLayoutParams(leftParams);
        }
        if (rightParams != null && rightProcessView != null) {
            rightParams.horizontalWeight = 100 - progress;
            rightProcessView.setLayoutParams(rightParams);
        }
    }

    /**
     * 设置加分控件显示状态
     * type 0 都不可见 1 左队可见 2 右队可见
     */
    private void setAdditionVisibility(int type) {
        // Any other type leaves both badges as they are.
        if (type == 0) {
            ViewUtils2.setGone(redAdditionView);
            ViewUtils2.setGone(blueAdditionView);
        } else if (type == 1) {
            ViewUtils2.setVisible(redAdditionView);
            ViewUtils2.setGone(blueAdditionView);
        } else if (type == 2) {
            ViewUtils2.setGone(redAdditionView);
            ViewUtils2.setVisible(blueAdditionView);
        }
    }

    /**
     * Stores the stage bean before any view check, so it is kept even before the panel is built.
     * During stages 4 or 5 it becomes the round-two data used when stage 6 starts, and during 6 or
     * 7 the round-three data used at stage 8. Other stages store nothing. In every stage with a
     * built panel, its message is shown as the sliding banner.
     */
    private void handleStage(MBLive3V3StageBean data) {
        if (pkStatus == 4 || pkStatus == 5) {//第二轮
            roundTwoStage = data;
        } else if (pkStatus == 6 || pkStatus == 7) {
            roundThreeStage = data;
        }
        if (activity == null) return;
        if (pkLayoutView == null) return;
        if (data == null) return;
        String str = data.getMessage();

        showContentAddition(str);
    }

    /**
     * Maps each stage code to its title. Codes outside 2..9 leave the title unchanged.
     */
    private void updateStatusTitle() {
        if (pkStatus == 2) {
            setTitle("即将开始");
        } else if (pkStatus == 3) {
            setTitle("第一局");
        } else if (pkStatus == 4) {
            setTitle("团战时刻");
        } else if (pkStatus == 5) {
            setTitle("第二局");
        } else if (pkStatus == 6) {
            setTitle("团战时刻");
        } else if (pkStatus == 7) {
            setTitle("第三局");
        } else if (pkStatus == 8) {
            setTitle("团战时刻");
        } else if (pkStatus == 9) {
            setTitle("高光时刻");
        }
    }

    /**
     * Re-renders both sides with currentRound as the ordering. It does so only when teamList holds
     * two lists of exactly three members each; otherwise nothing changes.
     */
    private void refreshTeams(boolean followChange) {
        if (teamList == null) return;
        if (teamList.size() != 2) return;
        List<MBLive3V3ListBean> teamRed = teamList.get(0);
        List<MBLive3V3ListBean> teamBlue = teamList.get(1);
        if (teamRed == null || teamRed.size() != 3) return;
        if (teamBlue == null || teamBlue.size() != 3) return;
        updateLeftTeam(teamRed, currentRound, followChange);
        refreshRightTeam(teamBlue, currentRound, followChange);
    }

    /**
     * Applies a pushed stage code and remaining time (chat type 4). The panel is shown for the
     * in-match codes 3 to 8. Stages 6 and 8 apply the stored round-two or round-three bonus, and
     * stages 7 and 9 clear the badges. The countdown restarts from the pushed time and replaces
     * any running local task.
     */
    private void handleStatusUpdate(int time, int status) {
        pkStatus = status;//更新状态
        countdownSeconds = time;
        setCountdownText(time);
        if (pkStatus > 2 && pkStatus < 9) {
            setPkViewShown(true);
        }

        if (pkStatus == 6) {//第二轮
            applyRoundTwoAddition();
        } else if (pkStatus == 8) {
            applyRoundThreeAddition();
        } else if (pkStatus == 7 || pkStatus == 9) {
            setAdditionVisibility(0);
        }
        startCountdown();
        //更新阶段
        updateStatusTitle();
    }

    private void setTitle(String title) {
        if (titleView == null) return;
        titleView.setText(title);
    }

    /**
     * 传入秒数进行计时器显示
     */
    private void setCountdownText(int seconds) {
        // formatCountdown receives whole seconds. The null check allows calls before the layout is
        // inflated.
        if (countdownView == null) return;
        countdownView.setText(AppNavigator.formatCountdown(seconds));
    }

    /**
     * Broadcasts action_pk_view_is_show with is_show only when the state flips, then swaps the PK
     * layout with rankView. Hiding also resets both scores to "0" and the bar to an even 50/50
     * split, so a later show starts from neutral values.
     */
    private void setPkViewShown(boolean show) {
        if (show) {
            if (!pkViewShownFlag) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show", true);
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
            }
            pkViewShownFlag = true;
            ViewUtils2.setVisible(pkLayoutView);
            ViewUtils2.setGone(rankView);
        } else {
            if (pkViewShownFlag) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show", false);
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
            }
            pkViewShownFlag = false;
            String pattern = "0";
            leftScoreView.setText(pattern);
            rightScoreView.setText(pattern);
            setProgressWeight(50);
            ViewUtils2.setGone(pkLayoutView);
            ViewUtils2.setVisible(rankView);
        }
    }

    /**
     * Collects six avatar values from getHeadimage, the three from index 0 followed by the three
     * from index 1, and hands them to the full-screen start animation. Both lists must have
     * exactly three members. The landscape flag needs API 23 or later and a true result from
     * AppNavigator.isFlatDisplay. The callback only logs whether playback happened.
     */
    private void showStartVideo(List<List<MBLive3V3ListBean>> teamList) {
        if (activity == null) return;
        if (teamList == null) return;
        if (svgManagerView == null) return;
        if (teamList.size() < 2) return;

        List<String> avatarList = new ArrayList<>();

        // teamBBeans is index 0, the list that refreshTeams treats as red, and teamABeans is index
        // 1, the blue list.
        List<MBLive3V3ListBean> teamBBeans = teamList.get(0);
        List<MBLive3V3ListBean> teamABeans = teamList.get(1);


        if (teamBBeans == null || teamBBeans.size() != 3) return;
        if (teamABeans == null || teamABeans.size() != 3) return;

        MBLive3V3ListBean bBean1 = teamBBeans.get(0);
        MBLive3V3ListBean bBean2 = teamBBeans.get(1);
        MBLive3V3ListBean bBean3 = teamBBeans.get(2);
        MBLive3V3ListBean aBean1 = teamABeans.get(0);
        MBLive3V3ListBean aBean2 = teamABeans.get(1);
        MBLive3V3ListBean aBean3 = teamABeans.get(2);

        avatarList.add(bBean1.getHeadimage());
        avatarList.add(bBean2.getHeadimage());
        avatarList.add(bBean3.getHeadimage());
        avatarList.add(aBean1.getHeadimage());
        avatarList.add(aBean2.getHeadimage());
        avatarList.add(aBean3.getHeadimage());


        boolean isLandspace = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppNavigator.isFlatDisplay(activity);

        svgManagerView.showVideo3v3PkStartSvga(activity, avatarList, isLandspace, (isPlay) -> {
            LogUtil.logDebug("Live3V3Manager isPlay" + isPlay);
            return null;
        });
    }

    /**
     * Decodes the progress animation from assets and starts it on progressSvga. The decode runs on
     * every qualifying showPkView call. A failed decode calls the empty onError and sets no
     * drawable.
     */
    private void loadProgressSvga() {
        if (progressSvga == null) return;
        new SVGAParser(activity).decodeFromAssets("anim_3v3_progress.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                progressDrawable = new SVGADrawable(svgaVideoEntity);
                progressSvga.setImageDrawable(progressDrawable);
                progressSvga.startAnimation();
                // The scale type is applied to the drawable after the animation starts, stretching
                // the frames to the view's bounds.
                progressDrawable.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
    }

    /**
     * 马上隐藏加成控件
     */
    private void hideContentImmediately() {
        // Target of handler message 2: starts the slide-out and then sets the banner gone at once.
        hideContentAddition();
        ViewUtils2.setGone(contentAdditionView);
    }

    /**
     * 立刻隐藏结果图标
     */
    private void hideResultIcons() {
        // Target of handler message 3, sent 5 s after scheduleHideResult.
        ViewFitterUtilKt.setGoneAll(redResultView, blueResultView);
    }

    /**
     * Runs once per second on the UI thread. While time remains, it refreshes slot totals, shows
     * the current value and then decrements, so a 30-second stage shows 30 down to 1 and moves on
     * at the tick after that. At zero it clears the badges and advances: 2→3, 4→5 and 6→7 start
     * 120-second rounds, and 3→4, 5→6 and 7→8 start 30-second team fights. Stage 8 stops the
     * countdown, and stage 9 hides the panel and ends at 0. Stages 0 and 1 only clear the badges
     * and keep ticking.
     */
    private void onCountdownTick() {
        if (countdownSeconds > 0) {
            // Prices are compared before the decrement, so the added-vote effect in
            // updateUserPrices is judged once per second.
            updateUserPrices();
            setCountdownText(countdownSeconds);
            countdownSeconds--;
        } else {
            setAdditionVisibility(0);
            if (pkStatus == 2) {
                currentRound = ROUND_ONE;
                pkStatus = 3;
                countdownSeconds = 120;
                setCountdownText(120);
                startCountdown();
                setTitle("第一局");
                setPkViewShown(true);
                setProgressWeight(50);
            } else if (pkStatus == 3) {
                currentRound = ROUND_ONE;
                pkStatus = 4;
                countdownSeconds = 30;
                setCountdownText(30);
                startCountdown();
                setTitle("团战时刻");
                showContentAddition("团战时刻内，给本直播间主播送礼可增加团队分数");
                setPkViewShown(true);
            } else if (pkStatus == 4) {
                currentRound = ROUND_TWO;
                pkStatus = 5;
                countdownSeconds = 120;
                setCountdownText(120);
                startCountdown();
                setTitle("第二局");
                // currentRound 2 makes refreshTeams put each team's member at index 1 into the
                // first slot.
                refreshTeams(false);
            } else if (pkStatus == 5) {
                currentRound = ROUND_TWO;
                pkStatus = 6;
                countdownSeconds = 30;
                setCountdownText(30);
                startCountdown();
                setTitle("团战时刻");
                applyRoundTwoAddition();

            } else if (pkStatus == 6) {
                currentRound = ROUND_THREE;
                pkStatus = 7;
                countdownSeconds = 120;
                setCountdownText(120);
                startCountdown();
                setTitle("第三局");

                currentRound = ROUND_THREE;
                // currentRound 3 makes refreshTeams put each team's member at index 2 into the
                // first slot.
                refreshTeams(false);
            } else if (pkStatus == 7) {
                currentRound = ROUND_THREE;
                pkStatus = 8;
                countdownSeconds = 30;
                setCountdownText(30);
                startCountdown();
                setTitle("团战时刻");


                applyRoundThreeAddition();
            } else if (pkStatus == 8) {
                currentRound = ROUND_THREE;
                setCountdownText(0);
                // After the last team fight the countdown stops at 0 and pkStatus stays 8. The
                // tick never sets stage 9; that code comes from handleResult, showResult,
                // handleStatusUpdate or updateFromData.
                cancelCountdown();

            } else if (pkStatus == 9) {
                setCountdownText(0);
                cancelCountdown();
                // Hiding sends the is_show false event and shows rankView again. pkStatus 0 then
                // matches no stage branch.
                setPkViewShown(false);
                pkStatus = 0;
            }
        }
    }

    /**
     * Cancels only the current task, so the shared Timer stays usable for the next schedule.
     */
    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Replaces any running task with a new one that repeats every 1000 ms. Each run moves to the
     * UI thread because views must be touched there. It is also called from inside
     * onCountdownTick; cancelling the running task only stops its later runs. It returns without
     * scheduling once release has cleared activity or timer.
     */
    private void startCountdown() {
        if (activity == null) return;
        cancelCountdown();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCountdownTick();
                    }
                });
            }
        };
        if (timer != null) {
            timer.schedule(countdownTask, countdownSeconds, 1000);
        }
    }

    /**
     * 根据C位uid更新蓝队C位图标和排序
     */
    private void updateBlueCenter(String centerUid) {
        // Finds which of the three blue members has centerUid, shows the blue C icon and passes
        // that position (1 to 3) to refreshRightTeam, which places that member in the first slot.
        // With no match the icon is hidden and list order is kept with numBoard 4.
        // TextUtils.equals treats two nulls as equal, so a null centerUid matches the first member
        // whose uid is also null.
        if (teamList == null) return;
        if (teamList.size() != 2) return;
        List<MBLive3V3ListBean> teamBBeans = teamList.get(1);
        if (teamBBeans == null || teamBBeans.size() != 3) return;
        MBLive3V3ListBean bBean1 = teamBBeans.get(0);
        MBLive3V3ListBean bBean2 = teamBBeans.get(1);
        MBLive3V3ListBean bBean3 = teamBBeans.get(2);
        if (bBean1 != null && TextUtils.equals(bBean1.getUid(), centerUid)) {
            ViewUtils2.setVisible(blueCenterView);
            refreshRightTeam(teamBBeans, 1, false);
        } else if (bBean2 != null && TextUtils.equals(bBean2.getUid(), centerUid)) {
            ViewUtils2.setVisible(blueCenterView);
            refreshRightTeam(teamBBeans, 2, false);
        } else if (bBean3 != null && TextUtils.equals(bBean3.getUid(), centerUid)) {
            ViewUtils2.setVisible(blueCenterView);
            refreshRightTeam(teamBBeans, 3, false);
        } else {
            ViewUtils2.setGone(blueCenterView);
            refreshRightTeam(teamBBeans, 4, false);
        }
    }

    /**
     * Does nothing for an empty room id. Statuses outside 2 to 9, a null response or null data
     * leave the panel unbuilt; a later pushed snapshot can still build it through updateFromData.
     */
    private void loadLive3v3Info() {
        if (TextUtils.isEmpty(roomId)) return;

        ServerApi.getInstance().getLive3v3Info(roomId, new LiveCallbacks.MBLive3V3Listener() {
            @Override
            public void onResult(MBLive3V3DataInfo mbLive3V3DataInfo) {
                if (mbLive3V3DataInfo != null && mbLive3V3DataInfo.getData() != null) {
                    if (mbLive3V3DataInfo.getData().getStatus() > 1 && mbLive3V3DataInfo.getData().getStatus() < 10) {
                        showPkView(mbLive3V3DataInfo.getData(), true);
                    }
                }
            }
        });
    }

    /**
     * Red counterpart of updateBlueCenter, working on list index 0 and the left slots. Here the
     * local names teamBBeans and aBean hold red members.
     */
    private void updateRedCenter(String centerUid) {
        if (teamList == null) return;
        if (teamList.size() != 2) return;
        List<MBLive3V3ListBean> teamBBeans = teamList.get(0);
        if (teamBBeans == null || teamBBeans.size() != 3) return;
        MBLive3V3ListBean aBean1 = teamBBeans.get(0);
        MBLive3V3ListBean aBean2 = teamBBeans.get(1);
        MBLive3V3ListBean aBean3 = teamBBeans.get(2);
        if (aBean1 != null && TextUtils.equals(aBean1.getUid(), centerUid)) {
            ViewUtils2.setVisible(redCenterView);
            updateLeftTeam(teamBBeans, 1, false);
        } else if (aBean2 != null && TextUtils.equals(aBean2.getUid(), centerUid)) {
            ViewUtils2.setVisible(redCenterView);
            updateLeftTeam(teamBBeans, 2, false);
        } else if (aBean3 != null && TextUtils.equals(aBean3.getUid(), centerUid)) {
            ViewUtils2.setVisible(redCenterView);
            updateLeftTeam(teamBBeans, 3, false);
        } else {
            ViewUtils2.setGone(redCenterView);
            updateLeftTeam(teamBBeans, 4, false);
        }
    }

    /**
     * Builds the panel at most once per controller; rooms with an empty id or of type 18, 19 or 8
     * never get it. The layout is inflated into pkContainer after its children are removed.
     * Because inflate with a non-null parent attaches the views and returns that parent,
     * pkLayoutView is pkContainer itself, so showing or hiding it toggles the whole container.
     * With show true, the fetched data is applied as a full reset. The progress animation reloads
     * on every qualifying call, even when the layout already exists.
     */
    private void showPkView(MBLive3V3DataBean data, boolean show) {
        if (!TextUtils.isEmpty(roomId) && roomType != 18 && roomType != 19 && roomType != 8) {
            if (activity != null) {
                if (pkLayoutView == null && pkContainer != null) {
                    pkContainer.removeAllViews();
                    // 获取字体和加载PK布局
                    typeface = FontUtil.INSTANCE.loadTypeface(activity);
                    pkLayoutView = LayoutInflater.from(activity).inflate(R.layout.layout_pk_3v3, pkContainer);
                    // 初始化视图引用
                    leftProcessView = pkContainer.findViewById(R.id.leftProcessTv);
                    rightProcessView = pkContainer.findViewById(R.id.rightProcessTv);
                    progressSvga = pkContainer.findViewById(R.id.progressSVGA);
                    leftScoreView = pkContainer.findViewById(R.id.pk_left_tv);
                    rightScoreView = pkContainer.findViewById(R.id.pk_right_tv);
                    countdownView = pkContainer.findViewById(R.id.pk_time_tv);
                    countdownView.setTypeface(typeface);
                    titleView = pkContainer.findViewById(R.id.pk_title_tv);
                    redResultView = pkContainer.findViewById(R.id.red_result_iv);
                    blueResultView = pkContainer.findViewById(R.id.blue_result_iv);

                    redAdditionView = pkContainer.findViewById(R.id.tv_red_addition);
                    blueAdditionView = pkContainer.findViewById(R.id.tv_blue_addition);
                    contentAdditionView = pkContainer.findViewById(R.id.tv_content_addition);

                    redCenterView = pkContainer.findViewById(R.id.red_c_iv);
                    blueCenterView = pkContainer.findViewById(R.id.blue_c_iv);

                    userLeft1 = pkContainer.findViewById(R.id.userLeftLayout1);
                    userLeft2 = pkContainer.findViewById(R.id.userLeftLayout2);
                    userLeft3 = pkContainer.findViewById(R.id.userLeftLayout3);
                    userRight1 = pkContainer.findViewById(R.id.userRightLayout1);
                    userRight2 = pkContainer.findViewById(R.id.userRightLayout2);
                    userRight3 = pkContainer.findViewById(R.id.userRightLayout3);

                    userLeft1.setMRoomId(roomId);
                    userLeft2.setMRoomId(roomId);
                    userLeft3.setMRoomId(roomId);
                    userRight1.setMRoomId(roomId);
                    userRight2.setMRoomId(roomId);
                    userRight3.setMRoomId(roomId);

                    userLeft1.setTypeface(typeface);
                    userLeft2.setTypeface(typeface);
                    userLeft3.setTypeface(typeface);
                    userRight1.setTypeface(typeface);
                    userRight2.setTypeface(typeface);
                    userRight3.setTypeface(typeface);

                    // rankView comes from the outer root view, not the container. setPkViewShown
                    // shows it whenever the PK panel is hidden.
                    rankView = rootView.findViewById(R.id.iv_rank);

                    ViewUtils2.setVisible(titleView);
                    // This call sends no event because pkViewShownFlag is still false. The first
                    // is_show true comes from updateFromData or a later show.
                    setPkViewShown(false);
                    if (show) {
                        updateFromData(data, true, 0);
                    }
                }
            }
            loadProgressSvga();
        }
    }

    /**
     * Dismiss callback registered in showResult. Clearing the field lets the next stage-9 snapshot
     * build a new dialog.
     */
    private void onResultDialogDismissed(DialogInterface dialog) {
        resultDialog = null;
    }

    /**
     * Removing pending code-2 messages restarts the 8-second delay, so the banner stays a full 8 s
     * after the latest text.
     */
    private void scheduleHideContent() {
        if (handler == null) return;
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 8000);
    }

    /**
     * Same restart pattern with code 3 and a 5-second delay for the win and lose icons.
     */
    private void scheduleHideResult() {
        if (handler == null) return;
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 5000);
    }


    /**
     * Result type 3 or 5 from msgId 222 hides the panel. Other types do nothing, and nothing
     * happens before the layout exists.
     */
    private void setResult(int type) {
        if ((type == 3 || type == 5) && pkLayoutView != null) {

            setPkViewShown(false);
        }
    }

    /**
     * Empty text is ignored. Otherwise the text is replaced, slid in and its hide rescheduled, so
     * back-to-back messages each get the full display time.
     */
    private void showContentAddition(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (contentAdditionView != null) {
                contentAdditionView.setText(str);
                ViewUtils2.setVisible(contentAdditionView);
                slideInContent();
                scheduleHideContent();
            }
        }
    }

    /**
     * Round-three version of applyRoundTwoAddition with a 30% bonus. It reads roundThreeStage, so
     * handleStage must have stored data during stage 6 or 7, or updateFromData must have rebuilt
     * it.
     */
    @SuppressLint("SetTextI18n")
    private void applyRoundThreeAddition() {
        if (roundThreeStage == null) return;
        if (redAdditionView == null || blueAdditionView == null) return;
        if (contentAdditionView == null) return;
        String succTeam = roundThreeStage.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {
            setAdditionVisibility(1);
            redAdditionView.setText("加成30%");
        } else if (TextUtils.equals(succTeam, "blue")) {
            setAdditionVisibility(2);
            blueAdditionView.setText("加成30%");
        } else {//无结果
            setAdditionVisibility(0);
            hideContentAddition();
            ViewUtils2.setGone(contentAdditionView);
        }

        // The announcement appears only with at least 5 s of the team fight left and only once per
        // reset, so repeated stage-8 updates do not replay it.
        if (!roundThreeTipShown//未显示
                && countdownSeconds >= 5
                && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {//上一局有产出结果

            if (TextUtils.equals(succTeam, "red")) {
                contentAdditionView.setText("团战时刻开启，红队获得30%票数加成");
            } else if (TextUtils.equals(succTeam, "blue")) {
                contentAdditionView.setText("团战时刻开启，蓝队获得30%票数加成");
            }
            ViewUtils2.setVisible(contentAdditionView);
            slideInContent();
            scheduleHideContent();
            roundThreeTipShown = true;
        }

    }

    /**
     * Shows the 20% badge on the side named by roundTwoStage's succTeam, or clears the badges and
     * the banner when succTeam is neither red nor blue. It returns early until roundTwoStage and
     * the badge and banner views exist.
     */
    @SuppressLint("SetTextI18n")
    private void applyRoundTwoAddition() {
        if (roundTwoStage == null) return;
        if (redAdditionView == null || blueAdditionView == null) return;
        if (contentAdditionView == null) return;
        String succTeam = roundTwoStage.getSuccTeam();
        if (TextUtils.equals(succTeam, "red")) {
            setAdditionVisibility(1);
            redAdditionView.setText("加成20%");
        } else if (TextUtils.equals(succTeam, "blue")) {
            setAdditionVisibility(2);
            blueAdditionView.setText("加成20%");
        } else {//无结果
            setAdditionVisibility(0);
            hideContentAddition();
            ViewUtils2.setGone(contentAdditionView);
        }

        // roundTwoTipShown stops handleStatusUpdate and the tick from repeating the announcement;
        // it needs 5 s or more left to appear.
        if (!roundTwoTipShown//未显示
                && countdownSeconds >= 5
                && (TextUtils.equals(succTeam, "red") || TextUtils.equals(succTeam, "blue"))) {//上一局有产出结果
            if (TextUtils.equals(succTeam, "red")) {
                contentAdditionView.setText("团战时刻开启，红队获得20%票数加成");
            } else if (TextUtils.equals(succTeam, "blue")) {
                contentAdditionView.setText("团战时刻开启，蓝队获得20%票数加成");
            }
            ViewUtils2.setVisible(contentAdditionView);
            slideInContent();
            scheduleHideContent();
            roundTwoTipShown = true;
        }
    }


    /**
     * 更新各用户票数，团战时刻有新增票数时显示加票效果
     */
    private void updateUserPrices() {

        // On every tick, compares each slot's bean total with the baseline stored in the slot.
        // During the team-fight stages 4, 6 and 8, a positive difference on a slot that already
        // has a baseline triggers setTvAdd; the first read only stores the baseline. For example,
        // with a baseline of 500 and a bean total of 620 at stage 6, the effect plays and 620
        // becomes the new baseline. Bean totals change when refreshTeams or the C-position updates
        // set new beans. The first slot on each side passes -45 to setTvAdd and the others pass
        // -33.
        if (userLeft1 != null && userLeft1.getLive3v3ListBean() != null) {
            if (userLeft1HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && (userLeft1.getLive3v3ListBean().getTotalPrice() - userLeft1.getTotalPrice() > 0)) {
                userLeft1.setTvAdd(-45);
            }
            userLeft1.setTotalPrice(userLeft1.getLive3v3ListBean().getTotalPrice());
            userLeft1HasTotal = true;
        }
        if (userLeft2 != null && userLeft2.getLive3v3ListBean() != null) {
            if (userLeft2HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && userLeft2.getLive3v3ListBean().getTotalPrice() - userLeft2.getTotalPrice() > 0) {
                userLeft2.setTvAdd(-33);
            }
            userLeft2.setTotalPrice(userLeft2.getLive3v3ListBean().getTotalPrice());
            userLeft2HasTotal = true;
        }
        if (userLeft3 != null && userLeft3.getLive3v3ListBean() != null) {
            if (userLeft3HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && userLeft3.getLive3v3ListBean().getTotalPrice() - userLeft3.getTotalPrice() > 0) {
                userLeft3.setTvAdd(-33);
            }
            userLeft3.setTotalPrice(userLeft3.getLive3v3ListBean().getTotalPrice());
            userLeft3HasTotal = true;
        }
        if (userRight1 != null && userRight1.getLive3v3ListBean() != null) {
            if (userRight1HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && userRight1.getLive3v3ListBean().getTotalPrice() - userRight1.getTotalPrice() > 0) {
                userRight1.setTvAdd(-45);
            }
            userRight1.setTotalPrice(userRight1.getLive3v3ListBean().getTotalPrice());
            userRight1HasTotal = true;
        }
        if (userRight2 != null && userRight2.getLive3v3ListBean() != null) {
            if (userRight2HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && userRight2.getLive3v3ListBean().getTotalPrice() - userRight2.getTotalPrice() > 0) {
                userRight2.setTvAdd(-33);
            }
            userRight2.setTotalPrice(userRight2.getLive3v3ListBean().getTotalPrice());
            userRight2HasTotal = true;
        }
        if (userRight3 != null && userRight3.getLive3v3ListBean() != null) {
            if (userRight3HasTotal
                    && (pkStatus == 4
                    || pkStatus == 6
                    || pkStatus == 8)
                    && userRight3.getLive3v3ListBean().getTotalPrice() - userRight3.getTotalPrice() > 0) {
                userRight3.setTvAdd(-33);
            }
            userRight3.setTotalPrice(userRight3.getLive3v3ListBean().getTotalPrice());
            userRight3HasTotal = true;
        }
    }

    /**
     * Right-side twin of updateLeftTeam for the blue list and the userRight slots. It uses the
     * same numBoard ordering and the same ready-marker rule for values below 4.
     */
    private void refreshRightTeam(List<MBLive3V3ListBean> teamListRight, int numBoard, boolean followChangeParam) {
        if (teamListRight == null) return;
        if (pkLayoutView == null) return;
        if (userRight1 == null || userRight2 == null || userRight3 == null) return;
        boolean followChange = followChangeParam;//依据followChange判断是否需要更新关注状态
        if (followChange) {
            try {
                userRight1.setFlowState(teamListRight.get(0).isFollow());
                userRight2.setFlowState(teamListRight.get(1).isFollow());
                userRight3.setFlowState(teamListRight.get(2).isFollow());
            } catch (Exception ignored) {

            }
        }
        switch (numBoard) {
            case 1:
                userRight1.setLiveListBean(teamListRight.get(0));
                userRight2.setLiveListBean(teamListRight.get(1));
                userRight3.setLiveListBean(teamListRight.get(2));

                userRight1.setLeftNum(1);
                userRight2.setLeftNum(2);
                userRight3.setLeftNum(3);
                break;
            case 2:
                userRight1.setLiveListBean(teamListRight.get(1));
                userRight2.setLiveListBean(teamListRight.get(0));
                userRight3.setLiveListBean(teamListRight.get(2));

                userRight1.setLeftNum(2);
                userRight2.setLeftNum(1);
                userRight3.setLeftNum(3);
                break;
            case 3:
                userRight1.setLiveListBean(teamListRight.get(2));
                userRight2.setLiveListBean(teamListRight.get(0));
                userRight3.setLiveListBean(teamListRight.get(1));

                userRight1.setLeftNum(3);
                userRight2.setLeftNum(1);
                userRight3.setLeftNum(2);
                break;
            case 4:
                userRight1.setLiveListBean(teamListRight.get(0));
                userRight2.setLiveListBean(teamListRight.get(1));
                userRight3.setLiveListBean(teamListRight.get(2));

                userRight1.setLeftNum(1);
                userRight2.setLeftNum(2);
                userRight3.setLeftNum(3);
                break;
        }
        if (numBoard < 4) {
            if (userRight2 != null)
                userRight2.setTvReadyTwo(numBoard);
            if (userRight3 != null)
                userRight3.setTvReadyThree(numBoard);
        }
    }

    /**
     * 根据3v3数据更新PK面板
     */
    @SuppressLint("SetTextI18n")
    private void updateFromData(MBLive3V3DataBean data, boolean followChange, int pKType) {
        // Applies a full 3v3 snapshot. followChange is true only for the initial fetch, and pKType
        // is 1 for chat type 1. Either one runs a full reset of baselines, tips, badges, icons,
        // stage, countdown, round and panel visibility, then shows any result. Chat type 3 skips
        // the reset and only refreshes scores and slots. showPkView(null, false) builds the panel
        // on demand, so a pushed message can create it.
        if (data == null) return;
        if (activity != null && pkLayoutView == null) {
            if (pkContainer != null) {
                showPkView(null, false);
            }
        }
        if (pkLayoutView == null) return;
        if (!pkViewShownFlag) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show", true);
            EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
        }
        pkViewShownFlag = true;
        //初始化一些参数
        if (followChange || pKType == 1) {
            userLeft1.setTotalPrice(0);
            userLeft2.setTotalPrice(0);
            userLeft3.setTotalPrice(0);
            userRight1.setTotalPrice(0);
            userRight2.setTotalPrice(0);
            userRight3.setTotalPrice(0);
            userLeft1HasTotal = userLeft2HasTotal = userLeft3HasTotal = false;
            userRight1HasTotal = userRight2HasTotal = userRight3HasTotal = false;
            roundTwoTipShown = false;
            roundThreeTipShown = false;
            setAdditionVisibility(0);
            ViewFitterUtilKt.setGoneAll(redCenterView, blueCenterView, redResultView, blueResultView);
            hideContentAddition();
            ViewUtils2.setGone(contentAdditionView);

            // Stage and remaining time come straight from the snapshot, and the countdown restarts
            // from that time.
            pkStatus = data.getStatus();
            countdownSeconds = data.getRemainTime();
            setCountdownText(countdownSeconds);
            startCountdown();
            if (roundTwoStage != null) {
                roundTwoStage = null;
            }
            if (roundThreeStage != null) {
                roundThreeStage = null;
            }
            // Both stored stages are rebuilt from getCurrentAdditionTeam, so the bonus badge for a
            // team fight already in progress can be drawn without a separate stage push.
            roundTwoStage = new MBLive3V3StageBean();
            roundTwoStage.setSuccTeam(data.getCurrentAdditionTeam());
            roundThreeStage = new MBLive3V3StageBean();
            roundThreeStage.setSuccTeam(data.getCurrentAdditionTeam());


            // Stage codes 2 to 4 map to round one, 5 and 6 to round two, and 7 to 9 to round
            // three. Each sets the matching title except stage 2, which keeps the current title.
            if (pkStatus == 2) {
                currentRound = ROUND_ONE;
            } else if (pkStatus == 3) {
                currentRound = ROUND_ONE;
                setTitle("第一局");
            } else if (pkStatus == 4) {
                currentRound = ROUND_ONE;
                setTitle("团战时刻");
                // The team-fight tip is skipped when fewer than 5 s remain.
                if (countdownSeconds >= 5) {
                    showContentAddition("团战时刻内，给本直播间主播送礼可增加团队分数");
                }

            } else if (pkStatus == 5) {
                currentRound = ROUND_TWO;
                setTitle("第二局");
            } else if (pkStatus == 6) {
                currentRound = ROUND_TWO;
                setTitle("团战时刻");
                applyRoundTwoAddition();
            } else if (pkStatus == 7) {
                currentRound = ROUND_THREE;
                setTitle("第三局");
            } else if (pkStatus == 8) {
                currentRound = ROUND_THREE;
                setTitle("团战时刻");
                applyRoundThreeAddition();
            } else if (pkStatus == 9) {
                currentRound = ROUND_THREE;
                setTitle("高光时刻");
            }

            //第三局团战剩余不足5秒及之后的阶段不播放开始动画
            if (pkStatus < 8
                    || (pkStatus == 8 && countdownSeconds > 5)) {
                // Sending the bean through the Handler queues showStartVideo to run after this
                // update returns.
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 4;
                    message.obj = data;
                    handler.sendMessage(message);
                }
            }
            // Codes 3 to 9 show the panel, except a stage-9 snapshot without a red or blue winner.
            // Code 2 and any other code keep it hidden.
            if (pkStatus > 2 && pkStatus < 10) {
                if (pkStatus == 9 && !TextUtils.equals("red", data.getSuccTeamName()) && !TextUtils.equals("blue", data.getSuccTeamName())) {
                    setPkViewShown(false);
                } else {
                    setPkViewShown(true);//显示
                }
            } else {
                setPkViewShown(false);
            }

            // teamList must be set before showResult, because its C-position updates read it.
            teamList = data.getTeamList();
            showResult(data);
        }
        //每次更新不论是否follow都有新分 所以每次都更新
        updateScoreAndProgress(data);

        // Stored again for the non-reset path. During stage 9 the slots are left as the C-position
        // updates in showResult arranged them.
        teamList = data.getTeamList();

        if (pkStatus != 9) {
            refreshTeams(followChange);
        }
    }

    /**
     * Acts only on a stage-9 snapshot. For a red or blue winner with at least 5 s left, win and
     * lose images go to each side and hide 5 s later. Any other winner value hides the panel and
     * sets a zero countdown, so the next tick ends stage 9. C positions are then recomputed, and
     * the MVP banner needs 8 s or more left.
     */
    private void showResult(MBLive3V3DataBean data) {
        if (activity == null) return;
        if (pkLayoutView == null) return;
        if (data == null) return;
        if (data.getStatus() != 9) return;//不是结果时期

        setAdditionVisibility(0);

        String succTeamName = data.getSuccTeamName();

        // The dialog is built once while resultDialog is null, with this snapshot as its data.
        if (resultDialog == null && activity != null) {
            resultDialog = new Pk3v3ResultDialog(activity);
            resultDialog.setData(data);
            resultDialog.setOnDismissListener((dialog) -> {
                onResultDialogDismissed(dialog);
            });
        }
        if (TextUtils.equals(succTeamName, "red")) {// 结果为红队
            if (countdownSeconds >= 5) {
                ViewUtils2.setVisible(redResultView);
                ViewUtils2.setVisible(blueResultView);
                redResultView.setImageResource(R.drawable.pic_pk_win);
                blueResultView.setImageResource(R.drawable.pic_pk_fail);
                scheduleHideResult();
            }
        } else if (TextUtils.equals(succTeamName, "blue")) {//结果为蓝队
            if (countdownSeconds >= 5) {
                ViewUtils2.setVisible(redResultView);
                ViewUtils2.setVisible(blueResultView);
                redResultView.setImageResource(R.drawable.pic_pk_fail);
                blueResultView.setImageResource(R.drawable.pic_pk_win);
                scheduleHideResult();
            }
        } else {
            ViewUtils2.setGone(redResultView);
            ViewUtils2.setGone(blueResultView);
            setPkViewShown(false);
            pkStatus = 9;
            countdownSeconds = 0;
            setCountdownText(0);
            startCountdown();
        }
        //C位
        updateRedCenter(data.getRedCenterUid());//红色C位可能已经换了
        updateBlueCenter(data.getBlueCenterUid());//蓝色C位可能已经换了

        if (countdownSeconds >= 8) {
            MBLive3V3UserMvpBean userMvp = data.getUserMvp();
            if (userMvp != null && !TextUtils.isEmpty(userMvp.getNickname()) && userMvp.getTotalPrice() > 0
                    && (TextUtils.equals(succTeamName, "red") || TextUtils.equals(succTeamName, "blue"))) {
                showContentAddition(String.format("%s为%s贡献%s票，斩获MVP", userMvp.getNickname(), TextUtils.equals(succTeamName, "red") ? "红队" : "蓝队", userMvp.getTotalPrice()));
            }
        }
    }

    /**
     * Plays a 500 ms slide to the left by 1.2 times the view's width, only while the banner is
     * visible, and builds the animation once. It does not change visibility; callers that want the
     * banner gone set it gone themselves. It needs the inflated layout, because
     * contentAdditionView's visibility is read first.
     */
    public void hideContentAddition() {
        if (contentAdditionView.getVisibility() == View.VISIBLE) {
            if (slideOutAnimation == null) {
                // 参数分别是：fromXType、fromXValue、toXType、toXValue、fromYType、fromYValue、toYType、toYValue
                slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.2f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                // 设置动画时长
                slideOutAnimation.setDuration(500);
            }

            if (contentAdditionView != null) {
                // 清除上一个动画在屏幕上所遗留的image
                contentAdditionView.clearAnimation();
                contentAdditionView.startAnimation(slideOutAnimation);
            }
        }
    }

    /**
     * Slides the banner in from 1.2 widths to the right over 500 ms, reusing one animation object
     * after the first call.
     */
    public void slideInContent() {
        if (slideInAnimation == null) {
            // 参数分别是：fromXType、fromXValue、toXType、toXValue、fromYType、fromYValue、toYType、toYValue
            slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.2f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            // 设置动画时长
            slideInAnimation.setDuration(500);
        }

        if (contentAdditionView != null) {
            // 清除上一个动画在屏幕上所遗留的image
            contentAdditionView.clearAnimation();
            contentAdditionView.startAnimation(slideInAnimation);
        }
    }

    /**
     * Adds the follow and unfollow actions handled in onReceive, on top of what the base class
     * configures.
     */
    @Override
    public void configureFilter(IntentFilter intentFilter) {
        super.configureFilter(intentFilter);
        intentFilter.addAction("action_attention_success");
        intentFilter.addAction("action_attention_cancel");
    }

    /**
     * Routes pushed 3v3 messages. For msgId 221, types 1 and 3 carry a full snapshot (type 1 also
     * resets the panel), 6 a stage message, 9 a result and 4 a stage code with remaining time;
     * other types are ignored. msgId 222 carries a result type for setResult.
     */
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        if (chatMessage.getMsgId() == 221) {
            switch (chatMessage.getM3v3Type()) {
                case 1:
                case 3:
                    MBLive3V3DataBean mbLive3V3DataBean = chatMessage.getMbLive3V3DataBean();
                    updateFromData(mbLive3V3DataBean, false, chatMessage.getM3v3Type());
                    break;
                case 6:
                    handleStage(chatMessage.getmBLive3V3StageBean());
                    break;
                case 9:
                    handleResult(chatMessage.getmBLive3V3ResultBean());
                    break;
                case 4:
                    handleStatusUpdate(chatMessage.getM3v3Time(), chatMessage.getM3v3Status());

                    break;
            }

        } else if (chatMessage.getMsgId() == 222) {
            setResult(chatMessage.getM3v3ResultType());
        }
    }

    /**
     * Returns the flag kept with the is_show broadcasts, not the view's visibility.
     */
    public boolean isPkViewShown() {
        return pkViewShownFlag;
    }

    /**
     * Sets the room follow state of all six slots to 1 on action_attention_success and to 0 on
     * action_attention_cancel. Slots that are not inflated yet are skipped.
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if ("action_attention_success".equals(action)) {
            if (userLeft1 != null) {
                userLeft1.setRoomFollow(1);
            }
            if (userLeft2 != null) {
                userLeft2.setRoomFollow(1);
            }
            if (userLeft3 != null) {
                userLeft3.setRoomFollow(1);
            }
            if (userRight1 != null) {
                userRight1.setRoomFollow(1);
            }
            if (userRight2 != null) {
                userRight2.setRoomFollow(1);
            }
            if (userRight3 != null) {
                userRight3.setRoomFollow(1);
            }
        } else if ("action_attention_cancel".equals(action)) {
            if (userLeft1 != null) {
                userLeft1.setRoomFollow(0);
            }
            if (userLeft2 != null) {
                userLeft2.setRoomFollow(0);
            }
            if (userLeft3 != null) {
                userLeft3.setRoomFollow(0);
            }
            if (userRight1 != null) {
                userRight1.setRoomFollow(0);
            }
            if (userRight2 != null) {
                userRight2.setRoomFollow(0);
            }
            if (userRight3 != null) {
                userRight3.setRoomFollow(0);
            }
        }
    }



    /**
     * Stops receiving events, stops the banner animation, cancels the task, drops queued Handler
     * messages and cancels the Timer. It then clears the view and Activity references and
     * dismisses the dialog. Because handler, timer and activity are null afterwards, the
     * scheduling and countdown methods return early.
     */
    public void release(){
        unregisterReceiver();
        if (contentAdditionView != null) {
            contentAdditionView.clearAnimation();
        }
        cancelCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        rootView=null;
        pkContainer=null;
        activity=null;
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            resultDialog = null;
        }
    }

    /**
     * registerReceiver always returns true, so this always unregisters receiver from the
     * EventManager broadcaster.
     */
    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }


}
