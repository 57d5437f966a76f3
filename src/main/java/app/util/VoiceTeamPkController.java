/*
 * Runs a voice room's team PK round, turning host actions and room chat messages into view states,
 * timers and dialogs. Host actions go through requestStatusChange, which calls the server and, on
 * code 200 or 409, hands the status to applyStatus; type 41 chat messages call applyStatus
 * directly, so both paths end in the same view switch. One Handler drives three one-second tick
 * chains: the round countdown in countdownSeconds, then the start and end object dialogs counted
 * by startRemaining and endRemaining, where the end chain starts only after the start chain runs
 * out or its dialog is clicked. Score updates feed teamPkView, the result view and the mic
 * adapter, and queue MVP hat SVGA animations. release stops the handler and drops the context,
 * after which the null guards block further ticks and dialogs.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVioiceRecycleAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.view.TeamPkView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceLoveGameProcesssView;
import com.ixvavel.sixninexiu.view.VoicePkGamePublishResultView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkDetailsDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkObjectDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkStateDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import com.opensource.svgaplayer.SVGACallback;


/**
 * 语音房团战 PK 控制：PK 条、中央倒计时、各类弹窗与 SVGA 效果。
 */
public class VoiceTeamPkController implements SVGACallback {

    /**
     * Asset file decoded by loadIconSvga through the shared SVGAParser.
     */
    private static final String ICON_SVGA_FILE = "icon_voice_teampk_svg.svga";

    /**
     * Handler message codes; MSG_COUNTDOWN drives the end object dialog chain, while the round
     * countdown runs on MSG_STATE_TIMER.
     */
    private static final int MSG_STATE_TIMER = 1;
    private static final int MSG_OBJECT_TIMER = 2;
    private static final int MSG_COUNTDOWN = 3;

    private Context context;
    private RelativeLayout rootLayout;
    private View rootView;
    private View teamStateView;
    private RoomInfo roomInfo;
    private VoiceManager voiceManager;
    private MoreVioiceRecycleAdapter adapter;
    private VoiceHeartbeatController gameManager;

    private TextView pkContentText;
    private SVGAImageView effectSvgaImage;
    private SVGAImageView iconSvgaImage;
    private LinearLayout directLayout;
    private RelativeLayout voiceTeamLayout;
    private TextView pkCenterText;
    private ImageView pkCenterIcon;

    private ConstraintLayout topLayout;
    private TeamPkView teamPkView;
    private VoicePkGamePublishResultView pkResultView;
    private ConstraintLayout pkCutDownLayout;
    private VoiceLoveGameProcesssView loveGameProcessView;

    /**
     * Minutes picked in the state dialog, sent as the duration argument of startGame.
     */
    private int gameDuration;
    private String topic;
    /**
     * Seconds left in the round, decremented once per MSG_STATE_TIMER tick; a pick of 5 minutes
     * sets it to 300.
     */
    private int countdownSeconds;

    /**
     * Result from a status 3 message; only 1 or 2 open an object dialog, other values leave both
     * dialogs closed.
     */
    private int pkResult;
    /**
     * Keeps one startGame request in flight; it is cleared on any response, including failure
     * codes.
     */
    private boolean requesting;
    private boolean iconLoading = false;

    /**
     * Ticks left before the start and end object dialogs close; with 3, the chain posts at 3, 2
     * and 1 and closes on the fourth tick, about four seconds after it starts.
     */
    private int startRemaining = 3;
    private int endRemaining = 3;

    /**
     * Static, so every instance shares one mode value; 0 is treated as no game throughout this
     * class.
     */
    public static int gameMode = 0;

    private TeamPkStateDialog stateDialog;
    private TeamPkObjectDialog startObjectDialog;
    private TeamPkObjectDialog endObjectDialog;

    /**
     * Needed to build either object dialog; while null the dialogs are skipped but their tick
     * chains still run.
     */
    private VoiceMicListBean.DataBean micData;
    /**
     * Cached hat state; show updates merge MVP and clown info into it, non-show updates replace
     * it.
     */
    private GrapHatInfoBean hatInfo;

    private SVGAParser svgaParser;
    private GrapHatSvgaPlayer svgaPlayer;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the controller, so ticks
     * run on that thread; release sets it to null, which every post site checks.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_STATE_TIMER:
                    onStateTimer();
                    break;
                case MSG_COUNTDOWN:
                    onEndTimer();
                    break;
                case MSG_OBJECT_TIMER:
                    onStartTimer();
                    break;
            }
        }
    };

    /**
     * Views are looked up here, so rootLayout and rootView must already hold the inflated room
     * layout.
     */
    public VoiceTeamPkController(Context context, VoiceManager voiceManager, MoreVioiceRecycleAdapter adapter,
                                 View rootView, RelativeLayout rootLayout, View teamStateView,
                                 RoomInfo roomInfo) {
        this.context = context;
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.teamStateView = teamStateView;
        this.roomInfo = roomInfo;
        this.adapter = adapter;
        this.voiceManager = voiceManager;
        bindViews();
        initSvgaParser();
    }

    private void bindViews() {
        // Without rootLayout no view is bound and every view field stays null.
        if (rootLayout == null) {
            return;
        }
        // Some views come from rootLayout and others from rootView, so both must contain the
        // expected ids.
        directLayout = rootLayout.findViewById(R.id.ll_direct);
        voiceTeamLayout = rootLayout.findViewById(R.id.fl_voice_team);
        pkContentText = rootLayout.findViewById(R.id.tv_pk_content);
        iconSvgaImage = rootView.findViewById(R.id.fl_voice_svga);
        topLayout = rootView.findViewById(R.id.constraintTop);
        teamPkView = rootLayout.findViewById(R.id.rl_team_pk);
        loveGameProcessView = rootView.findViewById(R.id.voiceLoveGameProcess);
        pkResultView = rootView.findViewById(R.id.voicePkGamePublishResultView);
        pkCutDownLayout = rootView.findViewById(R.id.constPkCutDown);
        pkCenterIcon = rootView.findViewById(R.id.ivGamePkCenter);
        pkCenterText = rootView.findViewById(R.id.tvGamePkCenter);
        bindListeners();
    }

    private void bindListeners() {
        if (voiceTeamLayout != null) {
            voiceTeamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a rapid second tap so the details dialog is not stacked.
                    if (DensityUtil3.isFastDoubleClick()) {
                        return;
                    }
                    showDetailsDialog();
                }
            });
        }
        // Tapping the result view opens the same details dialog as the team layout.
        pkResultView.setOnClickListener(view -> teamOptionClick(view));
    }

    private void teamOptionClick(View v) {
        showDetailsDialog();
    }

    public void showDetailsDialog() {
        if (context == null) {
            return;
        }
        try {
            // A fresh dialog is built per call so it reflects the current gameMode.
            TeamPkDetailsDialog dialog = TeamPkDetailsDialog.create(context, gameMode);
            dialog.show();
            dialog.setOnClickCallback((type) -> onDetailsResult(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDetailsResult(int type) {
        // With no game running the host goes to the state dialog; otherwise a close confirmation
        // (type 0, confirm 0) is shown, whose accept sends status 0.
        if (gameMode == 0) {
            showStateDialog();
        } else {
            showStateDialogOrConfirm(0);
        }
    }

    public void showStateDialog() {
        if (context == null) {
            return;
        }
        try {
            // Created once per controller with the room id and reused, so later setParameter and
            // setStopTime calls reach the same dialog.
            if (stateDialog == null) {
                stateDialog = TeamPkStateDialog.create(context, String.valueOf(roomInfo.getRid()));
            }
            stateDialog.show();
            // Pushes the remaining seconds and current topic before listeners are set.
            stateDialog.setStopTime(countdownSeconds);
            stateDialog.setParameter(gameMode, countdownSeconds, getTopicOrEmpty());
            stateDialog.setOnContentTypeClickCallback(new BaseDialog.OnContentTypeClickListener() {
                @Override
                public void onContentTypeClick(int type, Object content) {
                    // The clicked type is a duration in minutes and content is the topic; e.g. 10
                    // gives countdownSeconds 600, then a start confirmation follows.
                    gameDuration = type;
                    topic = (String) content;
                    countdownSeconds = type * 60;
                    showStateDialogOrConfirm(1);
                }
            });
            stateDialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    // Type 1 moves the round to status 2; type 2 asks before ending the round.
                    if (type == 1) {
                        changeStatus(2);
                    } else if (type == 2) {
                        showNextStageConfirm();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStateDialogOrConfirm(int type) {
        // Always passes confirm 0, so the 'close PK first' wording is not used from here.
        showConfirmDialog(type, 0);
    }

    public void showPkLayout(boolean animation) {
        // Shows the four PK views together and fades the bar in; the animation flag does not
        // change the steps.
        ViewFitterUtilKt.setVisibilityAll(true, topLayout, teamPkView, pkResultView, pkCutDownLayout);
        VoiceGameAnimationHelper.INSTANCE.fade(teamPkView, true);
    }

    public void changeStatus(int status) {
        requestStatusChange(status, 0);
    }

    /**
     * Applies a status to views and timers without contacting the server; needs context, rootView
     * and teamStateView, and uses directLayout and voiceTeamLayout without null checks.
     */
    public void applyStatus(int status) {
        if (context == null || rootView == null || teamStateView == null) {
            return;
        }
        gameMode = status;
        switch (status) {
            case 1:
            case 2:
                directLayout.setVisibility(View.GONE);
                ViewFitterUtilKt.setVisibleOrHidden(loveGameProcessView, false);
                // Set by a status 1 chat message; while true the PK bar stays hidden here.
                if (!VoiceManager.teamPkCountingDown) {
                    LogUtil.logDebugTagged("TeamPkShow : ", "setTeamPk : 展示pk条");
                    ViewFitterUtilKt.setVisibilityAll(true, topLayout, teamPkView, pkResultView, pkCutDownLayout);
                }
                // Zeroing both counters makes any running object chain finish on its next tick.
                startRemaining = 0;
                endRemaining = 0;
                if (pkResultView != null) {
                    pkResultView.setPkPublish(String.format("本场玩法：%s", getTopicOrEmpty()));
                }
                // Shows the current value at once; the posted tick then counts down from it.
                updateCountdownView(countdownSeconds);
                if (handler != null) {
                    // Removing first keeps repeated status updates from starting parallel
                    // countdown chains.
                    handler.removeMessages(MSG_STATE_TIMER);
                    handler.sendEmptyMessageDelayed(MSG_STATE_TIMER, 1000);
                }
                break;
            case 3:
                directLayout.setVisibility(View.GONE);
                voiceTeamLayout.setVisibility(View.VISIBLE);
                ViewFitterUtilKt.setVisibleOrHidden(loveGameProcessView, false);
                ViewFitterUtilKt.setVisibilityAll(true, topLayout, teamPkView, pkResultView, pkCutDownLayout);
                // Countdown 0 makes the center show the publish icon, and both object counters are
                // primed to 3 for the result dialogs.
                countdownSeconds = 0;
                startRemaining = 3;
                endRemaining = 3;
                if (pkResultView != null) {
                    pkResultView.setPkPublish(String.format("本场玩法：%s", getTopicOrEmpty()));
                }
                updateCountdownView(countdownSeconds);
                if (handler != null) {
                    handler.removeMessages(MSG_STATE_TIMER);
                    handler.sendEmptyMessageDelayed(MSG_STATE_TIMER, 1000);
                }
                break;
            // Status 0 and any unknown status close the game view and stop the round countdown.
            default:
                directLayout.setVisibility(View.VISIBLE);
                voiceTeamLayout.setVisibility(View.GONE);
                ViewFitterUtilKt.setVisibilityAll(false, topLayout, teamPkView, pkResultView, pkCutDownLayout);
                startRemaining = 0;
                endRemaining = 0;
                if (handler != null) {
                    handler.removeMessages(MSG_STATE_TIMER);
                }
                if (pkResultView != null) {
                    pkResultView.setPkPublish("");
                }
                // Topic and countdown are cleared so the next round starts from an empty state.
                topic = "";
                countdownSeconds = 0;
                break;
        }

        if (teamStateView != null) {
            // The team state view is shown only to the compere and only while a game is on.
            if (gameMode == 0 || !RoomInfo.isCompere) {
                teamStateView.setVisibility(View.GONE);
            } else {
                teamStateView.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null) {
            if (gameMode == 0) {
                adapter.setTeamPk(gameMode, false);
            } else {
                adapter.setTeamPk(gameMode, true);
            }
        }
    }

    /**
     * Sends the status to the server and applies it locally only on success; type 1 also opens the
     * heartbeat controller's details dialog afterwards.
     */
    private void requestStatusChange(final int status, final int type) {
        if (roomInfo == null || requesting) {
            return;
        }
        requesting = true;
        // Uses the current gameDuration and topic, so the state dialog callback must set them
        // before this runs.
        ServerApi.getInstance().startGame(roomInfo.getRid(), 2, status, gameDuration, getTopicOrEmpty(), new LiveCallbacks.LabelStringCallback() {
            @Override
            public void getData(int code, String message) {
                requesting = false;
                // Codes 200 and 409 both count as success; any other code leaves local state
                // unchanged.
                if (code != 200 && code != 409) {
                    return;
                }
                applyStatus(status);
                if (type == 1) {
                    notifyGameReady();
                }
                // Starting or closing a round clears stored mic scores for the room.
                if (status == 0 || status == 1) {
                    RidLogUtil.cleanUserMicScore(String.valueOf(roomInfo.getRid()));
                }
                if (adapter != null) {
                    // A new round empties the adapter's PK data and resets the bar to 0:0 with
                    // result 0.
                    if (status == 1) {
                        adapter.clearTeamPkData(true);
                        if (teamPkView != null) {
                            GrapHatInfoBean data = new GrapHatInfoBean();
                            data.setRedScore(0);
                            data.setBlueScore(0);
                            data.setPkResult(0);
                            teamPkView.setDatas(data);
                            notifyPkResult(data.getPkResult());
                        }
                    }
                    if (status == 0) {
                        adapter.setTeamPk(gameMode, false);
                    } else {
                        adapter.setTeamPk(gameMode, true);
                    }
                }
            }
        });
    }

    /**
     * Opens the heartbeat game dialog only if that controller is set and its static status is 0.
     */
    private void notifyGameReady() {
        if (gameManager != null && VoiceHeartbeatController.status == 0) {
            gameManager.showDetailsDialog();
        }
    }

    /**
     * Picks the title from type, gameMode and confirm, and the accept action follows the same
     * inputs; e.g. type 0 with gameMode 2 and confirm 0 shows the close text, and accept sends
     * status 0.
     */
    public void showConfirmDialog(final int type, final int confirm) {
        if (context == null) {
            return;
        }
        try {
            CurrencyDialog dialog = CurrencyDialog.create(context);
            String title;
            if (type == 1) {
                if (gameMode == 0 || gameMode == 3) {
                    title = "开启游戏后，心动值将清空，确定要开启吗？";
                } else if (confirm == 1) {
                    title = "开启心动模式需先关闭团战PK，是否确认关闭？";
                } else {
                    title = "关闭游戏后，心动值将清空，确定要关闭吗？";
                }
            } else {
                if (gameMode != 0) {
                    if (confirm == 1) {
                        title = "开启心动模式需先关闭团战PK，是否确认关闭？";
                    } else {
                        title = "关闭游戏后，心动值将清空，确定要关闭吗？";
                    }
                } else {
                    title = "开启游戏后，心动值将清空，确定要开启吗？";
                }
            }
            dialog.setTitleText(title);
            dialog.setOnClickCallback((int b) -> onStartConfirmResult(confirm, type, b));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStartConfirmResult(int confirm, int type, int b) {
        // Only button 2 acts; any other value leaves the game as it is.
        if (b == 2) {
            if (confirm == 1) {
                // Closes PK with type 1 so the heartbeat dialog opens after the server accepts.
                requestStatusChange(0, 1);
            } else {
                if (type == 1) {
                    // Type 1 starts from mode 0 or 3 and closes otherwise; e.g. gameMode 3 gives
                    // target 1, gameMode 2 gives 0.
                    int targetStatus = (gameMode == 0 || gameMode == 3) ? 1 : 0;
                    changeStatus(targetStatus);
                } else {
                    // Type 0 only starts from mode 0 and closes from any other mode.
                    int targetStatus = gameMode == 0 ? 1 : 0;
                    changeStatus(targetStatus);
                }
            }
        }
    }

    /**
     * Accepting ends the round by sending status 0 through the server.
     */
    public void showNextStageConfirm() {
        if (context == null) {
            return;
        }
        try {
            CurrencyDialog dialog = CurrencyDialog.create(context);
            dialog.setTitleText("是否确认结束本轮，公布结果？");
            dialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    if (type == 2) {
                        changeStatus(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles room broadcasts: type 41 carries a status change, type 42 carries scores, type 5
     * closes the game.
     */
    public void onChatMessage(ChatMessage chatMsg) {
        ConnectVoiceInfo voiceLianMaiInfo = chatMsg.getVoiceLianMaiInfo();
        if (ValueChecks.isNull(voiceLianMaiInfo)) {
            return;
        }
        switch (voiceLianMaiInfo.type) {
            case 41:
                int status = voiceLianMaiInfo.gameStatus;
                if (status == 1) {
                    // Set before applyStatus so a freshly started round does not show the PK bar
                    // there.
                    VoiceManager.teamPkCountingDown = true;
                }
                applyStatus(status);
                if (voiceLianMaiInfo.gameStatus == 1) {
                    // Topic and countdown are set after applyStatus, so its immediate display
                    // shows the old value and the first tick a second later shows the new one.
                    setTopic(voiceLianMaiInfo.topic);
                    updateCountdown(voiceLianMaiInfo.overTime, voiceLianMaiInfo.currentTime);
                } else if (voiceLianMaiInfo.gameStatus == 2) {
                    updateCountdown(voiceLianMaiInfo.overTime, voiceLianMaiInfo.currentTime);
                }
                if (voiceLianMaiInfo.gameStatus == 3) {
                    // Status 3 stores the result, refreshes bar, result view and state dialog,
                    // then starts the object dialog chain.
                    pkResult = voiceLianMaiInfo.pkResult;
                    if (teamPkView != null) {
                        teamPkView.setScheduleDatas(pkResult);
                    }
                    notifyPkResult(pkResult);
                    if (stateDialog != null) {
                        stateDialog.setParameter(gameMode, countdownSeconds, getTopicOrEmpty());
                    }
                    startStartCountdown();
                }
                break;
            case 42:
                // Show path: merges MVP and clown info and plays the hat effects.
                updateTeamPkData(voiceLianMaiInfo.grapHatInfo, true);
                if (teamPkView != null) {
                    teamPkView.setDatas(voiceLianMaiInfo.grapHatInfo);
                }
                if (voiceLianMaiInfo.grapHatInfo != null) {
                    notifyPkResult(voiceLianMaiInfo.grapHatInfo.getPkResult());
                }
                break;
            case 5:
                applyStatus(0);
                break;
        }
    }

    /**
     * Result 1 opens the dialog with gender 0 and result 2 with gender 1; the tick chain starts
     * either way.
     */
    private void startStartCountdown() {
        if (pkResult == 1) {
            showStartObjectDialog(0, 1);
        } else if (pkResult == 2) {
            showStartObjectDialog(1, 2);
        }
        if (handler != null) {
            handler.removeMessages(MSG_OBJECT_TIMER);
            handler.sendEmptyMessageDelayed(MSG_OBJECT_TIMER, 1000);
        }
    }

    /**
     * Passes the opposite gender argument to the one used by the start dialog for the same result.
     */
    private void startEndCountdown() {
        if (pkResult == 1) {
            showEndObjectDialog(1, 1);
        } else if (pkResult == 2) {
            showEndObjectDialog(0, 2);
        }
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    private void showStartObjectDialog(int gender, int result) {
        if (context == null || micData == null) {
            return;
        }
        // An open start dialog is kept, so repeated status 3 messages do not stack dialogs.
        if (startObjectDialog != null && startObjectDialog.isShowing()) {
            return;
        }
        try {
            startObjectDialog = TeamPkObjectDialog.create(context, micData, gender, result);
            startObjectDialog.show();
            startObjectDialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    // Clicking ends the start chain early and starts the end chain with a full
                    // count of 3.
                    if (handler != null) {
                        handler.removeMessages(MSG_OBJECT_TIMER);
                    }
                    startRemaining = 0;
                    endRemaining = 3;
                    startEndCountdown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEndObjectDialog(int gender, int result) {
        if (context == null || micData == null) {
            return;
        }
        if (endObjectDialog != null && endObjectDialog.isShowing()) {
            return;
        }
        try {
            endObjectDialog = TeamPkObjectDialog.create(context, micData, gender, result);
            endObjectDialog.show();
            endObjectDialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    // Clicking stops the end chain and zeroes both counters.
                    if (handler != null) {
                        handler.removeMessages(MSG_COUNTDOWN);
                    }
                    startRemaining = 0;
                    endRemaining = 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With show true, merges MVP and clown info into the cached hatInfo and plays effects; with
     * show false, replaces the cache and syncs countdown and topic from it.
     */
    public void updateTeamPkData(GrapHatInfoBean grapHatInfo, boolean show) {
        // Created before the guard so hatInfo is non-null even when the update is dropped.
        if (hatInfo == null) {
            hatInfo = new GrapHatInfoBean();
        }
        if (adapter == null || adapter.getDatas() == null || grapHatInfo == null) {
            return;
        }
        if (teamPkView != null) {
            teamPkView.setDatas(grapHatInfo);
        }
        notifyPkResult(grapHatInfo.getPkResult());
        if (show) {
            if (grapHatInfo.getMvpInfo() != null) {
                hatInfo.setMvpInfo(grapHatInfo.getMvpInfo());
            }
            if (grapHatInfo.getClownInfo() != null) {
                hatInfo.setClownInfo(grapHatInfo.getClownInfo());
            }
            adapter.setTeamPkDatas(gameMode, hatInfo);
            // The overlay is created on the first show update; updateMvpHat only queues while it
            // exists.
            addSvgaEffect();
            updateMvpHat(grapHatInfo);
        } else {
            hatInfo = grapHatInfo;
            adapter.setTeamPkDatas(gameMode, hatInfo);
            updateCountdownFrom(hatInfo);
            updateTopicFrom(hatInfo);
        }
    }

    public void setMicData(VoiceMicListBean.DataBean micData) {
        this.micData = micData;
    }

    public void setGameManager(VoiceHeartbeatController gameManager) {
        this.gameManager = gameManager;
    }

    private void updateCountdownFrom(GrapHatInfoBean info) {
        if (info == null) {
            return;
        }
        updateCountdown(info.getOverTime(), info.getCurrentTime());
    }

    /**
     * Remaining time is the difference minus one, floored at 0; e.g. overTime 100 and currentTime
     * 40 give 59, equal values give 0.
     */
    private void updateCountdown(long overTime, long currentTime) {
        int diff = (int) (overTime - currentTime) - 1;
        if (diff < 0) {
            countdownSeconds = 0;
        } else {
            countdownSeconds = diff;
        }
    }

    private void updateCountdownView(int seconds) {
        if (pkCenterText == null || pkCenterIcon == null) {
            return;
        }
        // Positive seconds show the time icon and formatted text; 0 or less hides the text and
        // shows the publish icon.
        if (seconds > 0) {
            pkCenterIcon.setImageResource(R.drawable.ic_voice_game_pk_time);
            pkCenterText.setText(AppNavigator.formatDuration(seconds));
            ViewFitterUtilKt.setVisibleOrHidden(pkCenterText, true);
            ViewFitterUtilKt.setVisibleOrHidden(pkCenterIcon, true);
        } else {
            pkCenterText.setText("高光时刻");
            pkCenterIcon.setImageResource(R.drawable.ic_voice_game_pk_publish_icon);
            ViewFitterUtilKt.setVisibleOrHidden(pkCenterText, false);
            ViewFitterUtilKt.setVisibleOrHidden(pkCenterIcon, true);
        }
    }

    private void updateTopicFrom(GrapHatInfoBean info) {
        if (pkContentText != null && info != null && !TextUtils.isEmpty(info.getTopic())) {
            setTopic(info.getTopic());
        }
    }

    /**
     * Shows the current value, then decrements; e.g. 2 shows 2, then 1, then the publish state,
     * and the chain stops there.
     */
    private void onStateTimer() {
        if (countdownSeconds > 0) {
            updateCountdownView(countdownSeconds);
            // Keeps the state dialog's stop time in step with the bar.
            if (stateDialog != null) {
                stateDialog.setStopTime(countdownSeconds);
            }
            if (handler != null) {
                handler.removeMessages(MSG_STATE_TIMER);
                handler.sendEmptyMessageDelayed(MSG_STATE_TIMER, 1000);
            }
            countdownSeconds--;
        } else {
            updateCountdownView(countdownSeconds);
        }
    }

    private void onStartTimer() {
        // Reposts until the counter is 0, then closes the start dialog and hands over to the end
        // chain.
        if (startRemaining > 0) {
            if (handler != null) {
                handler.removeMessages(MSG_OBJECT_TIMER);
                handler.sendEmptyMessageDelayed(MSG_OBJECT_TIMER, 1000);
            }
            startRemaining--;
        } else {
            if (startObjectDialog != null) {
                startObjectDialog.dismiss();
            }
            startEndCountdown();
        }
    }

    private void onEndTimer() {
        // Reposts until the counter is 0, then closes the end dialog; nothing follows it.
        if (endRemaining > 0) {
            if (handler != null) {
                handler.removeMessages(MSG_COUNTDOWN);
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
            endRemaining--;
        } else {
            if (endObjectDialog != null) {
                endObjectDialog.dismiss();
            }
        }
    }

    private void setTopic(String t) {
        topic = t;
    }

    private String getTopicOrEmpty() {
        // Never returns null, so string formatting and server calls get an empty topic instead.
        return topic == null ? "" : topic;
    }

    public void setPkLayoutVisible(boolean visible) {
        ViewFitterUtilKt.setVisibilityAll(visible, topLayout, teamPkView, pkResultView, pkCutDownLayout);
    }

    private void initSvgaParser() {
        svgaParser = SVGAParser.Companion.shareParser();
    }

    private void addSvgaEffect() {
        // Adds a full-size SVGAImageView to rootView's parent, which is cast to RelativeLayout; it
        // runs only while effectSvgaImage is null, so the overlay is built once.
        try {
            if (context == null || rootView == null || effectSvgaImage != null) {
                return;
            }
            if (rootView.getParent() == null) {
                return;
            }
            RelativeLayout rl = (RelativeLayout) rootView.getParent();
            effectSvgaImage = new SVGAImageView(context);
            // One loop with Clear fill mode leaves the overlay blank after each play.
            effectSvgaImage.setLoops(1);
            effectSvgaImage.setFillMode(SVGAImageView.FillMode.Clear);
            rl.addView(effectSvgaImage);
            // addView gives the child default RelativeLayout params, so they can be cast and
            // resized to match the parent.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) effectSvgaImage.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            effectSvgaImage.setLayoutParams(layoutParams);
            svgaPlayer = new GrapHatSvgaPlayer(context, effectSvgaImage);
            svgaPlayer.init();
        } catch (Exception e) {
        }
    }

    /**
     * Queues an MVP hat animation only when grade and level are both positive; mic number below 5
     * picks one file pair, and change type 3 picks the 'up' variant.
     */
    private void updateMvpHat(GrapHatInfoBean grapHatInfo) {
        if (grapHatInfo == null || grapHatInfo.getMvpInfo() == null) {
            return;
        }
        MicBean node = grapHatInfo.getMvpInfo();
        int maxHatGrade = node.getMicGrade();
        int maxHatLevel = node.getMicLevel();
        int sex = node.getMicNum();
        int changeMvp = node.getChangeType();
        if (maxHatGrade <= 0 || maxHatLevel <= 0) {
            return;
        }
        // A local object, so the cached hatInfo field is not touched here.
        GrapHatInfoBean hatInfo = new GrapHatInfoBean();
        if (sex < 5) {
            if (changeMvp == 3) {
                hatInfo.setSvga("teampk_mvp_up_woman.svga");
            } else {
                hatInfo.setSvga("teampk_mvp_woman.svga");
            }
        } else {
            if (changeMvp == 3) {
                hatInfo.setSvga("teampk_mvp_up_man.svga");
            } else {
                hatInfo.setSvga("teampk_mvp_man.svga");
            }
        }
        hatInfo.setMaxNickname(node.getNickname());
        hatInfo.setMaxHeadimage(node.getHeadimage120());
        hatInfo.setMaxMicNum(node.getMicNum());
        hatInfo.setMaxHatGrade(node.getMicGrade());
        hatInfo.setMaxHatLevel(node.getMicLevel());
        if (effectSvgaImage != null && svgaPlayer != null) {
            svgaPlayer.addItem(hatInfo);
        }
    }

    /**
     * Results 1 and 2 also reset the VoiceManager's SVGA and animation state.
     */
    private void notifyPkResult(int result) {
        LogUtil.logDebugTagged("setPkGameResult", "result : " + result);
        if (pkResultView != null) {
            pkResultView.setPkGameResult(result);
        }
        if (voiceManager != null && (result == 1 || result == 2)) {
            voiceManager.resetSvgAndAnimation();
        }
    }

    private void loadIconSvga() {
        // Skips when the icon is already playing or a decode is pending.
        if (svgaParser == null || iconSvgaImage.isAnimating() || iconLoading) {
            return;
        }
        iconSvgaImage.setCallback(this);
        iconLoading = true;
        svgaParser.decodeFromAssets(ICON_SVGA_FILE, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // The team layout is hidden while the icon plays; onFinished brings it back.
                ViewUtils2.setVisible(iconSvgaImage);
                ViewUtils2.setGone(voiceTeamLayout);
                iconSvgaImage.setVideoItem(videoItem);
                iconSvgaImage.startAnimation();
            }

            @Override
            public void onError() {
                iconLoading = false;
            }
        }, null);
    }

    @Override
    public void onFinished() {
        iconLoading = false;
        ViewUtils2.setVisible(voiceTeamLayout);
        ViewUtils2.setGone(iconSvgaImage);
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int i, double v) {
    }

    /**
     * Stops the overlay and pending ticks, then nulls handler and context so later calls exit at
     * their guards.
     */
    public void release() {
        if (effectSvgaImage != null) {
            effectSvgaImage.stopAnimation();
            effectSvgaImage.clear();
            effectSvgaImage = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        context = null;
    }

    /**
     * Null gives white; mic number below 5 gives the first color, any other the second.
     */
    public static int getClownColor(MicBean clownInfo) {
        if (clownInfo == null)
            return Color.WHITE;
        if (clownInfo.getMicNum() < 5) {
            return Color.parseColor("#FF9EC2");
        } else {
            return Color.parseColor("#59A5EE");
        }
    }

    /**
     * Returns 'LV' plus grade and level, e.g. grade 3 and level 2 give LV3-2; null or non-positive
     * values give null.
     */
    public static String getClownLevelText(MicBean clownInfo) {
        if (clownInfo == null)
            return null;
        int grade = clownInfo.getMicGrade();
        int level = clownInfo.getMicLevel();
        if (grade <= 0 || level <= 0)
            return null;
        return String.format("LV%s-%s", grade, level);
    }

    /**
     * Same mic-number rule as getClownColor, applied to the MVP.
     */
    public static int getMvpColor(MicBean mvpInfo) {
        if (mvpInfo == null)
            return Color.WHITE;
        if (mvpInfo.getMicNum() < 5) {
            return Color.parseColor("#FF9EC2");
        } else {
            return Color.parseColor("#59A5EE");
        }
    }

    /**
     * Same format and null rules as getClownLevelText, applied to the MVP.
     */
    public static String getMvpLevelText(MicBean mvpInfo) {
        if (mvpInfo == null)
            return null;
        int grade = mvpInfo.getMicGrade();
        int level = mvpInfo.getMicLevel();
        if (grade <= 0 || level <= 0)
            return null;
        return String.format("LV%s-%s", grade, level);
    }
}
