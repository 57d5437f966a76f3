/*
 * Runs the client side of a staged mic game in a voice room. Status 0 means the game is off, and
 * statuses 1, 2 and 3 are steps shown in a step view. The compere moves through them in a 1→2→3→1
 * cycle using confirm dialogs and a server call. Server replies and chat messages (types 5, 30, 31
 * and 32) feed updateStatus, updateHatInfo and updateHeartResult, which push state into the mic
 * list adapter and the top views. In step 3, a result starts a one-second Handler countdown that
 * ends in settleGame, which queues full-screen SVGA success or failure effects; hat updates queue
 * a banner effect instead. The static status, the countdown and lastHeartResult are shared by
 * these paths, and release must be called to stop the handler and all animations.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVioiceRecycleAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.HeartResultBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceLoveGameProcesssView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatDetailsDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatObjectDialog;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatStateDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import com.opensource.svgaplayer.SVGACallback;


/**
 * Implements SVGACallback only so that svgaFlowerView can report when its single animation ends;
 * onFinished then clears the playing flag and hides the view.
 */
public class VoiceHeartbeatController implements SVGACallback  {
    private Context context;
    private View stateIv;
    /**
     * Holds the last result accepted by updateHeartResult; settleGame reads it when the countdown
     * ends and does nothing while it is null.
     */
    private HeartResultBean lastHeartResult;
    private View teamPkView;
    private View pkCutDownView;
    private View pkPublishResultView;
    private View rootView;
    private RelativeLayout rlRoot;
    private ConstraintLayout topLayout;//顶部看到心动视图
    private VoiceLoveGameProcesssView gameProcessView;//心动值选择步骤view
    /**
     * Static, so every instance and caller reads and writes the same status. 0 is off and 1 to 3
     * are steps, which updateStatus maps to process steps 0 to 2. It is written after a successful
     * server call and again in each updateStatus.
     */
    public static int status;
    private RoomInfo roomInfo; //房间信息
    private MoreVioiceRecycleAdapter adapter;
    /**
     * Set while a status request is in flight so that repeat taps are dropped; the callback clears
     * it before checking the code, so a failed call also re-enables requests.
     */
    private boolean requesting;
    private SVGAParser svgaParser;
    private static final String MARRY_SVGA_FILE="icon_voice_marry_svg.svga";
    private static final int MSG_COUNTDOWN = 1;
    /**
     * Ticks left before settleGame runs. It is reset to 5 when the status becomes 0 or 1, and
     * shortened from server time in updateHeartResult.
     */
    private int countdown = 5;
    /**
     * Holds merged hat data: socket updates fill only the up or the down half, chosen by mic
     * number, while a non-socket update replaces the whole object.
     */
    private GrapHatInfoBean hatInfo;
    private HeartbeatObjectDialog objectDialog;
    private VoiceMicListBean.DataBean micData;
    private VoiceTeamPkController gameManager;
    private GrapHatSvgaPlayer topEffectHelper; //全屏动画播放类
    private GrapHatSvgaPlayer hatEffectHelper; //一顶小皇冠动画播放类
    private LinearLayout directLayout;
    private FrameLayout marryLayout;//结婚视图
    private TextView stateText;//状态文字
    private ImageView arrowView;//状态箭头
    private RelativeLayout stateLayout;//状态按钮视图
    private SVGAImageView fullEffectView;//全屏动画视图
    private SVGAImageView hatEffectView;//一个皇冠的动画视图
    private SVGAImageView svgaFlowerView;//SVGA动画视图

    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                // Worked example: with countdown at 5, the ticks at 1 to 5 seconds each reschedule
                // and decrement down to 0, and the tick at 6 seconds calls settleGame, so settling
                // comes one tick after the counter reaches zero.
                if (countdown > 0) {
                    // Checked because release sets the field to null; after that, no further tick
                    // is queued.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    countdown--;
                } else {
                    settleGame();
                }
            }
        }
    };

    /**
     * Views are looked up from beatView and roomRoot in initView. The effect overlays are later
     * added to beatView's parent, which both ensure methods cast to RelativeLayout.
     */
    public VoiceHeartbeatController(Context context,MoreVioiceRecycleAdapter moreVioiceBaseAdapter, View beatView, RelativeLayout roomRoot, View titleStateIv, RoomInfo roomInfo) {
        adapter = moreVioiceBaseAdapter;
        this.context = context;
        this.rootView =beatView;
        this.rlRoot =roomRoot;
        this.stateIv =titleStateIv;
        this.roomInfo =roomInfo;
        initView();
        initSvgaParser();
    }
    /**
     * True from the start of a decode until the animation finishes or decoding fails, so
     * loadMarrySvga cannot start a second playback.
     */
    private boolean svgaPlaying=false;

    /**
     * Mic data handed to the object dialog; showObjectDialog does nothing until this is set.
     */
    public void setMicData(VoiceMicListBean.DataBean micData) {
        this.micData=micData;
    }

    /**
     * Type 0 means no follow-up after success; only the close-before-PK path in showStatusConfirm
     * passes 1.
     */
    public void changeStatus(int gameStatus) {
        changeStatusRequest(gameStatus, 0);
    }

    /**
     * 更换状态的请求
     * @param gameStatus
     */
    private void changeStatusRequest(int gameStatus, int type) {
        // With no room, or with a request already pending, the call is dropped without any
        // feedback.
        if (roomInfo == null || requesting) {
            return;
        }
        requesting = true;
        //调用开启关闭心动游戏接口
        ServerApi.getInstance().setGameStatus(roomInfo.getRid(), 1, gameStatus, (code, msg) -> {
            requesting = false;
            // 409 is accepted like 200, so the local status follows the requested one in both
            // cases; any other code leaves the status and the views unchanged.
            if (code == 200 || code == 409) {
                status = gameStatus;
                //通知teamManager显示
                if (type == 1) {
                    // Type 1 comes from showStatusConfirm(1): the game has been switched off, and
                    // the team PK controller opens its own details dialog, but only when its
                    // gameMode is 0.
                    notifyManagerReady();
                }
                updateStatus(status);
                // Mic scores for this room are cleared when the game is switched off or when a
                // round starts at step 1.
                if (status == 0 || status == 1) {
                    RidLogUtil.cleanUserMicScore(String.valueOf(roomInfo.getRid()));
                }
                if (adapter != null) {
                    // Entering step 1 clears the adapter data first; the heartbeat flag passed
                    // next is false only for status 0.
                    if (gameStatus == 1) {
                        adapter.clearData(true);
                    }
                    if (gameStatus == 0) {
                        adapter.setHeartBeat(status, false);
                    } else {
                        adapter.setHeartBeat(status, true);
                    }
                }
            }
        });
    }

    /**
     * 通知teamManager显示
     */
    private void notifyManagerReady() {
        if (gameManager != null) {
            if (VoiceTeamPkController.gameMode == 0) {
                gameManager.showDetailsDialog();
            }
        }
    }

    /**
     * Any click type from the details dialog leads to the open/close confirm through
     * showStartConfirm, which passes type 0.
     */
    public void showDetailsDialog() {
        if (context == null) return;
        try {
            HeartbeatDetailsDialog dialog = HeartbeatDetailsDialog.create(context, status);
            dialog.show();
            dialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    showStartConfirm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStartConfirm() {
        showStatusConfirm(0);
    }

    /**
     * 是否开启确认弹窗
     */
    public void showStatusConfirm(int type) {
        if (context == null) return;
        try {
            // The title is picked in this order: status 0 gets the open text whatever the type is;
            // otherwise type 1 gets the close-for-PK text and any other type gets the close text.
            CurrencyDialog.create(context)
                    .setTitleText(status == 0 ? "开启游戏后，心动值将清空，确定要开启吗？" : (type == 1) ? "开启团战PK模式需先关闭心动现场，是否确认关闭？" : "关闭游戏后，心动值将清空，确定要关闭吗？")
                    .setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                        @Override
                        public void onClickType(int clickType) {
                            // Only click type 2 confirms. For type 0, the toggle sends 1 when the
                            // status is 0 and 0 otherwise, so confirming from step 2 or 3 also
                            // switches the game off.
                            if (clickType == 2) {
                                if (type == 1) {
                                    changeStatusRequest(0, 1);
                                } else {
                                    changeStatus(status == 0 ? 1 : 0);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示弹窗
    public void showStateDialog() {
        if (context == null) return;
        try {
            HeartbeatStateDialog dialog = HeartbeatStateDialog.create(context, status);
            dialog.show();
            dialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    // Click type 1 reopens the details dialog and type 2 asks to advance the step;
                    // any other type is ignored.
                    if (type == 1) {
                        showDetailsDialog();
                    } else if (type == 2) {
                        showNextStageConfirm();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示弹窗--下一阶段
    private void showNextStageConfirm() {
        if (context == null) return;
        try {
            // Status 0 leaves the title empty, and the confirm handler below then changes nothing.
            String title = "";
            if (status == 1) {
                title = "确认切换到选择心动阶段？";
            } else if (status == 2) {
                title = "确认切换到牵手结果阶段？";
            } else if (status == 3) {
                title = "确认开启下一轮？";
            }
            CurrencyDialog.create(context)
                    .setTitleText(title)
                    .setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                        @Override
                        public void onClickType(int type) {
                            // Confirming advances 1 to 2, 2 to 3 and 3 back to 1, so each new
                            // round starts again at step 1.
                            if (type == 2) {
                                if (status == 1) {
                                    changeStatus(2);
                                } else if (status == 2) {
                                    changeStatus(3);
                                } else if (status == 3) {
                                    changeStatus(1);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needed by notifyManagerReady; while this is null, the close-for-PK path switches the game
     * off without opening the PK dialog.
     */
    public void setGameManager(VoiceTeamPkController manager) {
        this.gameManager =manager;
    }

    public void updateStatus(int gameStatus) {
        // If any required view is missing, the method returns before writing the status or
        // touching the adapter.
        if (topLayout == null || gameProcessView == null || directLayout == null || stateIv == null || stateText == null || arrowView == null) {
            return;
        }
        //隐藏团战PK相关组件
        ViewFitterUtilKt.setGoneAll(pkPublishResultView,pkCutDownView,teamPkView);
        status = gameStatus;
        // Steps 1, 2 and 3 hide directLayout and show process steps 0, 1 and 2. Status 0, or any
        // other value, shows directLayout and leaves the step view as it was.
        if (gameStatus == 1) {
            directLayout.setVisibility(View.GONE);
            //显示选择心动
            updateProcessStep(true, 0);
        } else if (gameStatus == 2) {
            directLayout.setVisibility(View.GONE);
            //显示牵手结果
            updateProcessStep(true, 1);
        } else if (gameStatus == 3) {
            directLayout.setVisibility(View.GONE);
            updateProcessStep(true, 2);
        } else {
            directLayout.setVisibility(View.VISIBLE);
        }
        if (stateIv != null) {
            // The state icon is shown only to the compere, and only while the status is not 0.
            if (status == 0 || !RoomInfo.isCompere) {
                stateIv.setVisibility(View.GONE);
            } else {
                stateIv.setVisibility(View.VISIBLE);
            }
        }
        // The same three-part test is used in the stateLayout click and in chat type 31 to decide
        // whether the object dialog opens, so the arrow shows exactly when a tap will open it.
        if (!RoomInfo.isCompere && status == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        // The counter is reset here for a later step 3; it is not reset on entering step 2 or 3.
        if (status == 0 || status == 1) {
            countdown = 5;
        }
        // Leaving step 3 cancels any pending tick, so no settlement runs after the step has
        // changed.
        if (status != 3) {
            if (handler != null) {
                handler.removeMessages(MSG_COUNTDOWN);
            }
        }
        if (adapter != null) {
            if (status == 0) {
                adapter.setHeartBeat(status, false);
            } else {
                adapter.setHeartBeat(status, true);
            }
        }
    }


    //选择心动对象
    private void showObjectDialog(boolean isSend) {
        if (context == null) return;
        // The dialog needs mic data; without it nothing is shown.
        if (context != null && micData == null) return;
        // Only one object dialog exists at a time; a second request while it is showing is
        // ignored.
        if (objectDialog != null && objectDialog.isShowing()) {
            return;
        }
        // When the dialog is opened by a chat status change, the adapter's selection is set to 0
        // before it appears; a tap on stateLayout keeps the current selection.
        if (isSend) {
            adapter.setSelectObjects(status, 0);
        }
        try {
            objectDialog = HeartbeatObjectDialog.create(context, micData, hatInfo);
            objectDialog.show();
            objectDialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    // The dialog's click type is the chosen target and is sent to the server
                    // unchanged.
                    selectObject(type);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectObject(int type) {
        if (roomInfo == null) return;
        ServerApi.getInstance().sendMicHeartbeat(roomInfo.getRid(), type, new LiveCallbacks.BaseResultListener() {

            @Override
            public void onResult(BaseResultInfo data) {
                if (data == null) return;
                // The adapter shows the new selection only after the server answers 200; any other
                // answer leaves the previous selection in place.
                if (data.getCode() == 200) {
                    if (adapter != null) {
                        adapter.setSelectObjects(status, type);
                    }
                }
            }
        });
    }

    /**
     * 展示匹配结果
     * @param heartResult
     */
    private void showSuccessPair(HeartResultBean heartResult, MicBean micBean) {
        if (heartResult == null) return;
        if (micBean == null) return;
        // Only entries with isSucc 1 produce an effect. Worked example: an entry whose dstMicNum
        // is 6 reads mic6 through index 5; the up fields come from mic6's target and the down
        // fields from this entry's target.
        if (micBean.getIsSucc() == 1) {
            // A target outside 1 to 8, or a missing entry, makes getMicAt return null, and then no
            // effect is queued.
            if (getMicAt(heartResult, micBean.getDstMicNum() - 1) == null) {
                return;
            }
            GrapHatInfoBean hatInfoBean = new GrapHatInfoBean();
            hatInfoBean.setSvga("heart_correct_success.svga");
            hatInfoBean.setUpMaxNickname(getMicAt(heartResult, micBean.getDstMicNum() - 1).getDstNickname());
            hatInfoBean.setDownMaxNickname(micBean.getDstNickname());
            hatInfoBean.setUpMaxHeadImage(getMicAt(heartResult, micBean.getDstMicNum() - 1).getDstHeadimage());
            hatInfoBean.setDownMaxHeadImage(micBean.getDstHeadimage());
            hatInfoBean.setUpMaxMicNum(getMicAt(heartResult, micBean.getDstMicNum() - 1).getDstMicNum());
            hatInfoBean.setDownMaxMicNum(micBean.getDstMicNum());
            // Effects are queued only after ensureTopEffectView has built the overlay, which
            // happens when a result arrives during step 3.
            if (fullEffectView != null && topEffectHelper != null) {
                topEffectHelper.addItem(hatInfoBean);
            }
        }
    }

    /**
     * Sets both views to the same visibility, with no animation.
     */
    public void setProcessVisible(boolean visible) {
        ViewFitterUtilKt.setVisibilityAll(visible,gameProcessView,topLayout);
    }

    /**
     * 更新过程步骤
     * @param isVisible
     */
    private void updateProcessStep(boolean isVisible, int processStep) {
        // While the heartbeat countdown (VoiceManager.loveCountingDown) runs, the top layout keeps its visibility and only the
        // step changes.
        if (!VoiceManager.loveCountingDown) {
            ViewFitterUtilKt.setVisibilityAll(isVisible,topLayout);
        }
        if (gameProcessView != null) gameProcessView.setStep(processStep);
    }

    /**
     * Both views are forced visible first, whatever isShow is; then only gameProcessView is faded
     * in or out according to isShow.
     */
    public void showProcess(boolean isShow) {
        ViewFitterUtilKt.setVisibilityAll(true,gameProcessView,topLayout);
        VoiceGameAnimationHelper.INSTANCE.fade(gameProcessView,isShow);
    }

    /**
     * 更新心动结果
     * @param heartResult
     */
    public void updateHeartResult(HeartResultBean heartResult, long now, boolean isSocket) {
        // Results are dropped until the adapter has data, and a result without mic1 is treated as
        // empty.
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        if (heartResult == null || heartResult.getMic1() == null) {
            return;
        }
        adapter.setRefreshDatas(status, heartResult);
        // Kept for settleGame, which reads it when the countdown ends.
        lastHeartResult = heartResult;
        if (status == 3) {
            ensureTopEffectView();
            //第三阶段：倒计时后展示结果
            if (isSocket) {
                if (handler != null) {
                    handler.removeMessages(VoiceHeartbeatController.MSG_COUNTDOWN);
                    handler.sendEmptyMessageDelayed(VoiceHeartbeatController.MSG_COUNTDOWN, 1000);
                }
            } else {
                // For non-socket results, now is compared with the device clock in Unix seconds,
                // and the counter is cut by the time already passed. Example: now 100 and clock
                // 102 give diff 2 and countdown 3, so settleGame runs on the fourth tick. A now in
                // the future gives a diff below 0 and a countdown above 5.
                long currenUnixTime = System.currentTimeMillis() / 1000;
                if (now != 0) {
                    long diff = currenUnixTime - now;
                    if (diff < 5) {
                        countdown = (int) (5 - diff);
                        //倒计时
                        if (handler != null) {
                            handler.removeMessages(VoiceHeartbeatController.MSG_COUNTDOWN);
                            handler.sendEmptyMessageDelayed(VoiceHeartbeatController.MSG_COUNTDOWN, 1000);
                        }
                        return;
                    }
                }
                // When now is 0, or at least 5 seconds have passed, the adapter is cleared at once
                // and neither the countdown nor any effect runs.
                if (adapter != null) {
                    adapter.clearData(false);
                    adapter.setSelectObjects(status, 0);
                }
            }
        }
    }

    /**
     * Only mic1 to mic4 are checked, matching the four entries that settleGame passes to
     * showSuccessPair.
     */
    private boolean hasSuccessMic(HeartResultBean bean) {
        if (bean == null) return false;
        if (bean.getMic1() != null && bean.getMic1().getIsSucc() == 1) {
            return true;
        } else if (bean.getMic2() != null && bean.getMic2().getIsSucc() == 1) {
            return true;
        } else if (bean.getMic3() != null && bean.getMic3().getIsSucc() == 1) {
            return true;
        } else if (bean.getMic4() != null && bean.getMic4().getIsSucc() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Runs when the countdown reaches zero. The adapter is cleared first. Then one success effect
     * is queued for each successful entry among mic1 to mic4, or a single failure effect if none
     * succeeded.
     */
    private void settleGame() {
        if (lastHeartResult == null) return;
        if (adapter != null) {
            adapter.clearData(false);
            adapter.setSelectObjects(status, 0);
        }
        if (hasSuccessMic(lastHeartResult)) {
            showSuccessPair(lastHeartResult, lastHeartResult.getMic1());
            showSuccessPair(lastHeartResult, lastHeartResult.getMic2());
            showSuccessPair(lastHeartResult, lastHeartResult.getMic3());
            showSuccessPair(lastHeartResult, lastHeartResult.getMic4());
        } else {
            showFailureEffect(lastHeartResult);
        }
    }

    //全屏幕展示动画
    private void showFailureEffect(HeartResultBean bean) {
        if (bean != null) {
            GrapHatInfoBean hatInfoBean = new GrapHatInfoBean();
            hatInfoBean.setSvga("heart_correct_failure.svga");
            if (fullEffectView != null && topEffectHelper != null) {
                topEffectHelper.addItem(hatInfoBean);
            }
        }
    }

    /**
     * 更新顶部小皇冠数据
     * @param hatInfo  返回的顶部皇冠数据
     */
    public void updateHatInfo(GrapHatInfoBean hatInfo, boolean isSocket) {
        // Created before the guards so that later socket merges always have an object to fill,
        // even when this call returns early.
        if (this.hatInfo == null) this.hatInfo = new GrapHatInfoBean();
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        if (hatInfo == null) {
            return;
        }
        if (isSocket) {
            // Mic numbers 1 to 4 fill the up fields and numbers above 4 fill the down fields; 0 or
            // a negative number merges nothing, but the adapter and effect calls below still run.
            if (hatInfo.getMaxMicNum() > 0 && hatInfo.getMaxMicNum() < 5) {
                this.hatInfo.setUpMaxUid(hatInfo.getMaxUid());
                this.hatInfo.setUpMaxNickname(hatInfo.getMaxNickname());
                this.hatInfo.setUpMaxHeadImage(hatInfo.getMaxHeadimage());
                this.hatInfo.setUpMaxMicNum(hatInfo.getMaxMicNum());
                this.hatInfo.setUpMaxHatGrade(hatInfo.getMaxHatGrade());
                this.hatInfo.setUpMaxHatLevel(hatInfo.getMaxHatLevel());
            } else if (hatInfo.getMaxMicNum() > 4) {
                this.hatInfo.setDownMaxUid(hatInfo.getMaxUid());
                this.hatInfo.setDownMaxNickname(hatInfo.getMaxNickname());
                this.hatInfo.setDownMaxHeadImage(hatInfo.getMaxHeadimage());
                this.hatInfo.setDownMaxMicNum(hatInfo.getMaxMicNum());
                this.hatInfo.setDownMaxHatGrade(hatInfo.getMaxHatGrade());
                this.hatInfo.setDownMaxHatLevel(hatInfo.getMaxHatLevel());
            }
            // The socket path then builds the hat overlay if needed and queues an effect made from
            // the incoming data, not from the merged object.
            adapter.setHatDatas(status, this.hatInfo);
            ensureHatEffectView();
            showHatResultEffect(hatInfo);
        } else {
            // A non-socket update replaces the merged object whole and plays no effect.
            this.hatInfo = hatInfo;
            adapter.setHatDatas(status, this.hatInfo);
        }
    }
    //展示皇冠动画
    private void showHatResultEffect(GrapHatInfoBean hatInfo) {
        // No effect is queued unless both grade and level are above 0; the same 1-to-4 and above-4
        // split as in updateHatInfo picks the asset and decides which half is filled.
        if (hatInfo != null && hatInfo.getMaxHatGrade() > 0 && hatInfo.getMaxHatLevel() > 0) {
            GrapHatInfoBean hatInfo1 = new GrapHatInfoBean();
            if (hatInfo.getMaxMicNum() > 0 && hatInfo.getMaxMicNum() < 5) {
                hatInfo1.setSvga("heart_correct_woman.svga");
                hatInfo1.setUpMaxUid(hatInfo.getMaxUid());
                hatInfo1.setUpMaxNickname(hatInfo.getMaxNickname());
                hatInfo1.setUpMaxHeadImage(hatInfo.getMaxHeadimage());
                hatInfo1.setUpMaxMicNum(hatInfo.getMaxMicNum());
                hatInfo1.setUpMaxHatGrade(hatInfo.getMaxHatGrade());
                hatInfo1.setUpMaxHatLevel(hatInfo.getMaxHatLevel());
            } else if (hatInfo.getMaxMicNum() > 4) {
                hatInfo1.setSvga("heart_correct_man.svga");
                hatInfo1.setDownMaxUid(hatInfo.getMaxUid());
                hatInfo1.setDownMaxNickname(hatInfo.getMaxNickname());
                hatInfo1.setDownMaxHeadImage(hatInfo.getMaxHeadimage());
                hatInfo1.setDownMaxMicNum(hatInfo.getMaxMicNum());
                hatInfo1.setDownMaxHatGrade(hatInfo.getMaxHatGrade());
                hatInfo1.setDownMaxHatLevel(hatInfo.getMaxHatLevel());
            }
            if (hatEffectView != null && hatEffectHelper != null) {
                hatEffectHelper.addItem(hatInfo1);
            }
        }
    }

    private void initSvgaParser() {
        // Uses the shared parser instance from the SVGA library rather than creating one per
        // controller.
        svgaParser=SVGAParser.Companion.shareParser();
    }

    /**
     * Maps a zero-based index from 0 to 7 onto mic1 to mic8; any other index, or a null bean,
     * gives null. Callers pass a one-based mic number minus 1.
     */
    public static MicBean getMicAt(HeartResultBean bean, int index) {
        if (bean == null) return null;
        MicBean micBean = null;
        if (index == 0) {
            micBean = bean.getMic1();
        } else if (index == 1) {
            micBean = bean.getMic2();
        } else if (index == 2) {
            micBean = bean.getMic3();
        } else if (index == 3) {
            micBean = bean.getMic4();
        } else if (index == 4) {
            micBean = bean.getMic5();
        } else if (index == 5) {
            micBean = bean.getMic6();
        } else if (index == 6) {
            micBean = bean.getMic7();
        } else if (index == 7) {
            micBean = bean.getMic8();
        }
        return micBean;
    }

    //初始化视图并添加事件
    private void initView() {
        // Without the room root, no views are looked up and no listeners are bound, so
        // updateStatus later returns early.
        if (rlRoot == null) return;

        // The PK views and the flower SVGA view come from beatView; the heartbeat views come from
        // the room root.
        pkCutDownView = rootView.findViewById(R.id.constPkCutDown);
        teamPkView = rootView.findViewById(R.id.rl_team_pk);
        pkPublishResultView = rootView.findViewById(R.id.voicePkGamePublishResultView);
        topLayout = rlRoot.findViewById(R.id.constraintTop);
        gameProcessView = rlRoot.findViewById(R.id.voiceLoveGameProcess);
        directLayout = rlRoot.findViewById(R.id.ll_direct);
        marryLayout = rlRoot.findViewById(R.id.fl_voice_marry);
        svgaFlowerView = rootView.findViewById(R.id.fl_voice_svga);
        stateText = rlRoot.findViewById(R.id.tv_state);
        stateLayout = rlRoot.findViewById(R.id.ll_state);
        // This id is resolved through the R class of another package.
        arrowView = rlRoot.findViewById(com.zalvotia.oaid.R.id.iv_arrow);
        bindListeners();
    }
    //添加点击事件
    private void bindListeners() {
        if (marryLayout != null) {
            marryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped here and in the stateLayout listener.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    showDetailsDialog();
                }
            });
        }
        if (stateLayout != null) {
            stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // A non-compere at step 2 whose request status is 2 picks a target without the
                    // selection being reset; anyone else gets the details dialog.
                    if ((!RoomInfo.isCompere) && status == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
                        showObjectDialog(false);
                    } else {
                        showDetailsDialog();
                    }
                }
            });
        }
        // A tap on the step view opens the details dialog, the same as a tap on the marry layout.
        gameProcessView.setOnClickListener(view ->  {onProcessClick(view);});
    }


    private void onProcessClick(View view){
        showDetailsDialog();
    }

    private void loadMarrySvga() {
        if (svgaParser == null) return;
        // Returns while an animation or a pending decode is running, so at most one playback is
        // active at a time.
        if (svgaFlowerView.isAnimating() || svgaPlaying) return;
        // The controller is the callback so that onFinished can reset the flag and hide the view.
        svgaFlowerView.setCallback(this);
        svgaPlaying=true;
        svgaParser.decodeFromAssets(MARRY_SVGA_FILE, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                // The view is made visible only after decoding succeeds.
                ViewUtils2.setVisible(svgaFlowerView);
                svgaFlowerView.setVideoItem(svgaVideoEntity);
                svgaFlowerView.startAnimation();
            }
            @Override
            public void onError() {
                // A failed decode has to clear the flag; otherwise every later call would stop at
                // the guard above.
                svgaPlaying=false;
            }
        }, null);
    }

    @Override
    public void onPause() {}

    @Override
    public void onFinished() {
        svgaPlaying=false;
        ViewUtils2.setGone(svgaFlowerView);
    }

    @Override
    public void onRepeat() {}

    @Override
    public void onStep(int i, double v) {}

    private void ensureTopEffectView() {
        if (context == null || rootView == null) return;
        if (fullEffectView != null) return;
        // The overlay is added to beatView's parent, so that parent must be a RelativeLayout for
        // this cast and the layout-params cast below; the full-screen view plays one loop and is
        // built only once.
        RelativeLayout roomRoot = (RelativeLayout) rootView.getParent();
        fullEffectView = new SVGAImageView(context);
        fullEffectView.setLoops(1);
        fullEffectView.setFillMode(SVGAImageView.FillMode.Clear);
        roomRoot.addView(fullEffectView);
        // addView gives the child default RelativeLayout params, which are then widened to fill
        // the parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fullEffectView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fullEffectView.setLayoutParams(layoutParams);
        topEffectHelper = new GrapHatSvgaPlayer(context, fullEffectView);
        topEffectHelper.init();
    }

    /**
     * Works like ensureTopEffectView, but builds a band 95 dp tall placed 230 dp below the
     * parent's top. It also returns when beatView has no parent. Any exception is swallowed, and
     * showHatResultEffect then skips the effect while the helper is null.
     */
    private void ensureHatEffectView() {
        try {
            if (context == null) return;
            if (rootView == null) return;
            if (hatEffectView != null) return;
            if (rootView.getParent() == null) return;
            RelativeLayout roomRoot = (RelativeLayout) rootView.getParent();
            hatEffectView = new SVGAImageView(context);
            hatEffectView.setLoops(1);
            hatEffectView.setFillMode(SVGAImageView.FillMode.Clear);
            roomRoot.addView(hatEffectView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hatEffectView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dpToPx(context, 95.0F);
            layoutParams.topMargin = DensityUtil.dpToPx(context, 230.0F);
            hatEffectView.setLayoutParams(layoutParams);
            hatEffectHelper = new GrapHatSvgaPlayer(context, hatEffectView);
            hatEffectHelper.init();
        } catch (Exception e) {
        }
    }

    /**
     * Call when the room view goes away. It stops and clears all three SVGA views, drops every
     * queued tick, sets the handler to null, and sets context to null so that the dialog methods
     * return early afterwards.
     */
    public void release() {
        if (fullEffectView != null) {
            fullEffectView.stopAnimation();
            fullEffectView.clear();
        }
        if (hatEffectView != null) {
            hatEffectView.stopAnimation();
            hatEffectView.clear();
        }
        if (svgaFlowerView != null) {
            svgaFlowerView.stopAnimation();
            svgaFlowerView.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        context = null;
    }

    /**
     * Dispatches voice-link chat messages by type: 30 merges hat data, 31 changes the status, 32
     * updates results and 5 switches the game off; any other type is ignored.
     */
    public void handleChatMessage(ChatMessage chatMessage) {
        ConnectVoiceInfo connectVoiceInfo = chatMessage.getVoiceLianMaiInfo();
        if (ValueChecks.isNull(connectVoiceInfo)) {
            return;
        }
        switch (connectVoiceInfo.type) {
            case 30: //更新皇冠数据
                updateHatInfo(connectVoiceInfo.grapHatInfo, true);
                break;
            case 31: //心动现场状态切换
                // The status is applied first, so the dialog test and the result handling below
                // see the new value.
                updateStatus(connectVoiceInfo.gameStatus);
                if ((!RoomInfo.isCompere) && status == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
                    showObjectDialog(true);
                } else {
                    if (objectDialog != null && objectDialog.isShowing()) {
                        objectDialog.dismiss();
                    }
                }
                // The result is passed as a socket update, so during step 3 it restarts the
                // countdown.
                updateHeartResult(connectVoiceInfo.heartResult, 0, true);
                break;
            case 32: //心动现场结果更新
                updateHeartResult(connectVoiceInfo.heartResult, 0, true);
                break;
            case 5: //停止心动现场
                // Only the local views are reset; no server call is made here.
                updateStatus(0);
                break;
        }
    }


    /**
     * Builds a drawable name from a fixed prefix and the up grade, e.g. grade 3 gives
     * "icon_woman_3"; a zero id, a null bean or a null context gives -1.
     */
    public static int getUpHatIcon(Context context, GrapHatInfoBean bean) {
        if (bean == null || context == null) return -1;
        int id = ViewFitterUtilKt.getDrawableId(context, "icon_woman_" + bean.getUpMaxHatGrade());
        return id == 0 ?  -1:id;
    }

    /**
     * Same lookup for the down grade with its own prefix; a zero id or a null bean gives -1.
     */
    public static int getDownHatIcon(Context context, GrapHatInfoBean bean) {
        if (bean == null) return -1;
        int id = ViewFitterUtilKt.getDrawableId(context, "icon_man_" + bean.getDownMaxHatGrade());
        return id == 0 ?  -1:id;
    }

    /**
     * Example: grade 2 and level 3 give "LV2-3"; the result is null if either value is 0 or below.
     */
    public static String getUpHatLevelText(GrapHatInfoBean bean) {
        if (bean == null) return null;
        int maxHatGrade = bean.getUpMaxHatGrade();
        int maxHatLevel = bean.getUpMaxHatLevel();
        if (maxHatGrade > 0 && maxHatLevel > 0) {
            return String.format("LV%s-%s", maxHatGrade, maxHatLevel);
        } else {
            return null;
        }
    }

    /**
     * Same format, built from the down fields.
     */
    public static String getDownHatLevelText(GrapHatInfoBean bean) {
        if (bean == null) return null;
        int maxHatGrade = bean.getDownMaxHatGrade();
        int maxHatLevel = bean.getDownMaxHatLevel();
        if (maxHatGrade > 0 && maxHatLevel > 0) {
            return String.format("LV%s-%s", maxHatGrade, maxHatLevel);
        } else {
            return null;
        }
    }

    /**
     * Grades 1 to 10 each have a color and every other grade gets the last one; a null bean gives
     * -1, which as an ARGB int is 0xFFFFFFFF.
     */
    public static int getUpHatColor(GrapHatInfoBean bean) {
        if (bean == null) return -1;
        int maxHatGrade = bean.getUpMaxHatGrade();
        if (maxHatGrade == 1) {
            return Color.parseColor("#6e1127");
        } else if (maxHatGrade == 2) {
            return Color.parseColor("#6b0955");
        } else if (maxHatGrade == 3) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 4) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 5) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 6) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 7) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 8) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 9) {
            return Color.parseColor("#582a02");
        } else if (maxHatGrade == 10) {
            return Color.parseColor("#3e3948");
        }
        return Color.parseColor("#774d12");
    }

    /**
     * Same scheme for the down grade: grades 3 to 10 and the fallback share the up colors, and
     * only grades 1 and 2 differ.
     */
    public static int getDownHatColor(GrapHatInfoBean bean) {
        if (bean == null) return -1;
        int maxHatGrade = bean.getDownMaxHatGrade();
        if (maxHatGrade == 1) {
            return Color.parseColor("#17957f");
        } else if (maxHatGrade == 2) {
            return Color.parseColor("#652a07");
        } else if (maxHatGrade == 3) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 4) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 5) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 6) {
            return Color.parseColor("#146b7b");
        } else if (maxHatGrade == 7) {
            return Color.parseColor("#052d88");
        } else if (maxHatGrade == 8) {
            return Color.parseColor("#350773");
        } else if (maxHatGrade == 9) {
            return Color.parseColor("#582a02");
        } else if (maxHatGrade == 10) {
            return Color.parseColor("#3e3948");
        }
        return Color.parseColor("#774d12");
    }


}
