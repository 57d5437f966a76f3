/*
 * Turns PK data into the on-screen PK experience of a live room. Data arrives from requestPkData
 * at construction or from callers through onPkDataReceived, and is wrapped in a Message for
 * handlePkMessage. That method maps the numeric PK type to one PkCallback delegate, resets and
 * releases the previous delegate when the mapped type changes, and then forwards the prepare or
 * in-progress state to it. Later progress, result, mute, fold and value updates go to whichever
 * delegate is current. The manager also owns a shared prepare panel whose PrepareCountDown ticks
 * its text and, on expiry, hides the PK video and resets the delegate. release() drops the
 * delegate, timer and view, fragment and activity references when the host goes away.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorTask;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResponse;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.PkUpDateData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.ActivitySvgaDownLoadHelperKt;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.pk.AnimalPkManager;
import com.ixvavel.sixninexiu.common.pk.PKChatModeManager;
import com.ixvavel.sixninexiu.common.pk.newpk.NewGamePkManager;
import com.ixvavel.sixninexiu.common.pk.newpk.NewPkModeManager;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.common.util.MBLivePKPopupUtils;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.PkPerpareStopSureDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;

import kotlin.Unit;

import app.util.ViewExpander;
import app.ui.roundtext.RoundViewDelegate;
import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.event.EventManager;
import app.fragment.PkCallback;
import app.live.pk.landlord.LandlordPkManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

/**
 * 直播PK管理类 - 统一管理各种PK模式
 * 支持多种PK类型：传统PK、群组PK、动物PK、游戏PK等
 */
public class LivePKManager {
    private final String tag = LivePKManager.class.getSimpleName();

    /**
     * The single active delegate. It is paired with currentPkType, replaced only inside
     * handlePkMessage, and nulled by switchPkManager or release.
     */
    private PkCallback pkManager; // 当前PK管理器
    /**
     * Holds the code pkManager was built for: 1001, 1006, 1007 or 1008, or the raw type for
     * 111–113 and 121–124. 0 means no delegate. onHangUpClick switches on it at click time.
     */
    private int currentPkType = 0; // 当前PK类型
    private Activity activity; // 宿主Activity
    private View rootView; // 根视图
    private RoomInfo roomInfo; // 房间信息
    private Fragment parentFragment; // 父Fragment
    private RelativeLayout chatModeRoot; // 聊天模式根布局
    private View viewStub; // 视图桩
    private MBLivePKPopupUtils popupUtils; // PK弹窗工具
    private ConstraintLayout prepareView; // 准备视图容器
    private View happyPrepareView; // 快乐模式准备视图
    private TextView pkTimeTv; // PK时间文本
    private View groupView; // 群组视图
    private ImageView gifView; // 动画视图
    private View prepareGroup; // 准备组
    private View landlordTimeLayout; // 斗地主计时布局
    private TextView prepareTime; // 准备时间文本
    /**
     * Built anew by updatePrepareView whenever an anchor or landlord countdown starts.
     * handlePkMessage cancels the previous one before that happens.
     */
    private PrepareCountDown prepareTimer; // 准备倒计时
    private RoundTextView hangUpTv; // 挂断按钮
    private PkStartSvgManagerView svgManagerView; // SVG动画管理视图
    // PK状态标志
    public boolean isStarted = false; // 是否已开始
    public int pkState = 0; // PK状态
    /**
     * Set false for the prepare state "11" and true for any other state of a handled type.
     * setPkIng can override it until the next message arrives.
     */
    private boolean pkIng = false; // 是否正在PK中
    // 对话框
    private PkPerpareStopSureDialog stopSureDialog; // 停止确认对话框

    /**
     * 构造函数 - 初始化PK管理器
     */
    public LivePKManager(Activity mContext,
                         View mViewStub,
                         RelativeLayout mChatModeRoot,
                         Fragment mFragment,
                         RoomInfo mRoomInfo,
                         View mVideoRoot) {
        // roomInfo must not be null, because the constructor later reads its PK tag and
        // requestPkData reads its room id.
        this.activity = mContext;
        this.roomInfo = mRoomInfo;
        this.chatModeRoot = mChatModeRoot;
        this.viewStub = mViewStub;
        this.rootView = mVideoRoot;
        this.parentFragment = mFragment;
        // 初始化准备视图
        if (this.prepareView == null && rootView != null) {
            this.prepareView = rootView.findViewById(R.id.prepareView);
        }
        if (happyPrepareView == null && rootView != null) {
            happyPrepareView = rootView.findViewById(R.id.happyPrepareView);
        }
        // The happy-mode panel stays hidden until a chat-mode prepare message on a
        // BaseLiveCommonFragment shows it.
        ViewFitterUtilKt.setViewVisibility(happyPrepareView, false);
        // 初始化准备视图组件
        if (prepareView != null) {
            groupView = prepareView.findViewById(R.id.group);
            prepareGroup = prepareView.findViewById(R.id.prepareGroup);
            landlordTimeLayout = prepareView.findViewById(R.id.landlord_time_layout);
            prepareTime = prepareView.findViewById(R.id.prepareTime);
            pkTimeTv = prepareView.findViewById(R.id.pk_time_tv);
            hangUpTv = prepareView.findViewById(R.id.hangUpTv);
            ViewExpander.expand(hangUpTv, 15); // 扩展点击区域
            // The panel starts hidden, and updatePrepareView shows it only while the state is
            // "11".
            prepareView.setVisibility(View.GONE);

            gifView = prepareView.findViewById(R.id.gifView);
            GlideImageLoader.loadResIdNormal(mContext, R.drawable.pk_prepare_gif, gifView);

            // The dialog is chosen from currentPkType when the click happens, not when the
            // listener is set.
            hangUpTv.setOnClickListener(this::onHangUpClick);
        }
        // 初始化SVG管理视图
        if (rootView != null) {
            svgManagerView = rootView.findViewById(R.id.voiceGameSvgManagerTopView);
        }
        // 下载PK动画资源
        ActivitySvgaDownLoadHelperKt.downloadOrUseNetSVGA(
                DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/pk/"),
                "1v1_to_start.svga", null
        );
        ActivitySvgaDownLoadHelperKt.downloadOrUseNetSVGA(
                DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/pk/"),
                "1v1_to_start.svga", null
        );

        // An unknown PK tag makes requestPkData return without a request. A successful response
        // goes through sendPkData into handlePkMessage.
        requestPkData(roomInfo.getPkTag()); // 请求PK数据

        // 初始化PK弹窗工具
        popupUtils = new MBLivePKPopupUtils(activity, roomInfo);
    }

    /**
     * 切换PK管理器实例
     * 当PK类型发生变化时释放旧的管理器
     */
    private void switchPkManager(int newPkType) {
        // 0 is what mapPkType returns for an unrecognised type. In that case the current delegate
        // is kept untouched.
        if (newPkType == 0) {
            return;
        }
        PkCallback oldPkManager = pkManager;
        if (oldPkManager != null) {
            // The same mapped code keeps the existing instance and its state. Only a change of
            // code tears the old delegate down.
            if (currentPkType != newPkType) {
                Class<? extends PkCallback> clazz = oldPkManager.getClass();
                int oldNowPK = currentPkType;
                Logger.logDebugTagged(tag, "switchPkManager " + "oldNowPK=" + oldNowPK + " newPkType=" + newPkType + " oldManager=" + clazz.getSimpleName());

                // 重置旧管理器
                pkManager = null;
                // The fields are cleared before the old delegate's callbacks run, so an exception
                // in onPkReset or release cannot leave the failing delegate current.
                currentPkType = 0;
                // Each teardown call has its own try, so release still runs when onPkReset throws.
                try {
                    oldPkManager.onPkReset();
                } catch (Exception e) {
                    Logger.logPrint(tag, "hide old pk manager error-->" + e.toString());
                }
                try {
                    oldPkManager.release();
                } catch (Exception e2) {
                    Logger.logPrint(tag, "release old pk manager error-->" + e2.toString());
                }
            }
        }
    }

    /**
     * Pairs of server types collapse to one code, so a move from type 9 to type 10 keeps the same
     * delegate. Voice-game and new-mode types come back unchanged, so a move from 111 to 113
     * counts as a switch and rebuilds the delegate.
     */
    private int mapPkType(PKData pKData) {
        if (pKData.getType() == 10 || pKData.getType() == 9) {
            // 传统PK和随机PK
            return 1001;
        } else if (pKData.getType() == 81 || pKData.getType() == 82) {
            // 聊天模式PK（主播榜）
            return 1006;
        } else if (pKData.getType() == 101 || pKData.getType() == 102) {
            // 斗地主PK
            return 1008;
        } else if (pKData.getType() == 91 || pKData.getType() == 92) {
            // 动物PK
            return 1007;
        } else if (pKData.getType() == 111 || pKData.getType() == 112 || pKData.getType() == 113
                || pKData.getType() == 121 || pKData.getType() == 122 || pKData.getType() == 123 || pKData.getType() == 124) {
            // 语音游戏PK
            return pKData.getType();
        }
        // Any other type yields 0, which switchPkManager treats as "leave as is".
        return 0;
    }

    /**
     * 处理PK消息 - 核心方法，处理各种PK状态
     */
    private void handlePkMessage(Message msg) {
        Logger.logDebugTagged(tag, "MBLivePKManager ============= setPKData   ");
        // msg.obj must hold a PKData. The wrappers here always put one there, or null.
        PKData pkdata = (PKData) msg.obj;
        // Null data, or a manager already released, ends handling here. A running countdown is
        // left untouched in that case.
        if (pkdata == null || activity == null || parentFragment == null) {
            return;
        }
        // A pending countdown is cancelled first, so the one updatePrepareView may start does not
        // run alongside an old one.
        if (prepareTimer != null) {
            prepareTimer.cancel();
        }

        PKData pKData = pkdata;
        // The fragment keeps the latest data for its own use. updateAnchorValue refreshes the same
        // field.
        if (parentFragment instanceof BaseLiveCommonFragment) {
            // 保存PK数据到父Fragment
            ((BaseLiveCommonFragment) parentFragment).pkData = pKData;
        }
        // Sticker events fire for every non-null message, before type routing and even for types
        // no branch handles.
        showStickerEffects(pkdata);
        Logger.logDebugTagged(tag, "pkData = " + pkdata.toString() + "type = " + pkdata.getType());

        // The click is cleared so that only the voice-game and new-mode branches below end up with
        // a rules click on the panel.
        if (prepareView != null) {
            // 清除点击事件
            prepareView.setOnClickListener(null);
        }

        // 根据PK类型选择对应的管理器实现
        switchPkManager(mapPkType(pkdata));
        // Each branch creates a delegate only when none is present or another code is current.
        // After a switch, switchPkManager has already nulled pkManager, so the null check is what
        // triggers creation.
        if (pkdata.getType() == 10 || pkdata.getType() == 9) {//1v1 PK
            // 传统PK或随机PK
            if (pkManager == null || currentPkType != 1001) {
                pkManager = new PkViewManager(activity, viewStub, parentFragment, roomInfo, rootView, svgManagerView);
            }
            currentPkType = 1001;
        } else if (pkdata.getType() == 81 || pkdata.getType() == 82) {
            // 聊天模式PK（主播榜PK）
            if (chatModeRoot == null) {
                // Without a chat root, handling stops here. By this point switchPkManager may
                // already have released the previous delegate, which leaves pkManager null.
                return;
            }
            if (pkManager == null || currentPkType != 1006) {
                pkManager = new PKChatModeManager(activity, parentFragment, rootView, chatModeRoot, roomInfo, svgManagerView);
            }
            currentPkType = 1006;
        } else if (pkdata.getType() == 101 || pkdata.getType() == 102) {
            // 斗地主PK
            if (chatModeRoot == null) {
                return;
            }
            if (pkManager == null || currentPkType != 1008) {
                pkManager = new LandlordPkManager(activity, parentFragment, rootView, chatModeRoot, roomInfo, svgManagerView);
            }
            currentPkType = 1008;
        } else if (pkdata.getType() == 91 || pkdata.getType() == 92) {
            // 动物PK
            if ((pkManager == null || currentPkType != 1007) && rootView != null && activity != null) {
                // Unlike the other branches, currentPkType is set only when the animal delegate is
                // actually created, which needs rootView.
                pkManager = new AnimalPkManager(activity, parentFragment, rootView);
                currentPkType = 1007;
            }
        } else if (pkdata.getType() == 111 || pkdata.getType() == 112 || pkdata.getType() == 113) {
            // 语音游戏PK
            if (pkManager == null || currentPkType != pkdata.getType()) {
                // Type 112 uses NewPkModeManager with a last argument of 0, while 111 and 113 use
                // NewGamePkManager. Types 121–124 below pass 1.
                if (pkdata.getType() == 112) {
                    // The cast requires parentFragment to implement LivePkView, otherwise a
                    // ClassCastException is thrown.
                    pkManager = new NewPkModeManager(activity, (LivePkView) parentFragment, rootView, roomInfo, svgManagerView, 0);
                } else {
                    pkManager = new NewGamePkManager(activity, roomInfo, parentFragment, rootView, svgManagerView);
                }
            }
            currentPkType = pkdata.getType();
            // Tapping the prepare panel opens the rules page for these types.
            if (prepareView != null) {
                // 设置规则点击事件
                prepareView.setOnClickListener(this::openPkRulesForNewGame);
            }
        } else if (pkdata.getType() == 121 || pkdata.getType() == 122 || pkdata.getType() == 123
                || pkdata.getType() == 124) {
            // 新PK模式
            if (pkManager == null || currentPkType != pkdata.getType()) {
                pkManager = new NewPkModeManager(activity, (LivePkView) parentFragment, rootView, roomInfo, svgManagerView, 1);
            }
            currentPkType = pkdata.getType();
            if (prepareView != null) {
                // 设置规则点击事件
                prepareView.setOnClickListener(this::openPkRulesForNewMode);
            }
        }


        // 判断PK状态
        if (pkdata.getType() == 10 || pkdata.getType() == 9 || pkdata.getType() == 111
                || pkdata.getType() == 112 || pkdata.getType() == 113
                || pkdata.getType() == 121 || pkdata.getType() == 122 || pkdata.getType() == 123
                || pkdata.getType() == 124 || pkdata.getType() == 81 || pkdata.getType() == 82
                || pkdata.getType() == 101 || pkdata.getType() == 102 || pkdata.getType() == 92 || pkdata.getType() == 91) {

            // "11" is the prepare state. Any other string, including null, takes the in-progress
            // branch, because TextUtils.equals returns false for null.
            if (TextUtils.equals(pkdata.getState(), "11")) {
                // 准备阶段
                pkIng = false;
                // Chat-mode PK inside a BaseLiveCommonFragment uses the separate happy panel
                // instead of the shared prepare panel.
                if ((pkdata.getType() == 81 || pkdata.getType() == 82) &&
                        parentFragment != null && parentFragment instanceof BaseLiveCommonFragment) {
                    // 幸福主播PK
                    ViewFitterUtilKt.setViewVisibility(happyPrepareView, true);
                } else {
                    // 更新准备视图
                    if ((pkdata.getType() == 121
                            || pkdata.getType() == 122
                            || pkdata.getType() == 123
                            || pkdata.getType() == 124
                            || pkdata.getType() == 112)
                            && pkdata.getPuremode() == 1) {
                        // 纯净模式下仅在非直播公共页面显示准备视图
                        if (parentFragment == null || !(parentFragment instanceof BaseLiveCommonFragment)) {
                            // Preparetime arrives in seconds and becomes milliseconds for the
                            // countdown, so 30 becomes 30000. In pure mode a
                            // BaseLiveCommonFragment shows no prepare panel at all.
                            updatePrepareView(pkdata.getType(), pkdata.getState(), isPlayLive(), pkdata.getPreparetime() * 1000);
                        }
                    } else {
                        updatePrepareView(pkdata.getType(), pkdata.getState(), isPlayLive(), pkdata.getPreparetime() * 1000);
                    }
                }
                // 处理不同PK类型的准备状态
                if (pkdata.getType() == 81 || pkdata.getType() == 82 ||
                        pkdata.getType() == 101 || pkdata.getType() == 102 ||
                        pkdata.getType() == 111 || pkdata.getType() == 112 || pkdata.getType() == 113 ||
                        pkdata.getType() == 121 || pkdata.getType() == 122 || pkdata.getType() == 123 || pkdata.getType() == 124) {//聊天模式下，斗地主推送了就需要显示了
                    // In the prepare phase only these types reach the delegate. Types 9, 10, 91
                    // and 92 get nothing until the PK starts.
                    if (pkManager != null) {
                        // 通知管理器PK消息
                        pkManager.onPkMessage(msg);
                    }
                }
            } else {
                // PK进行中
                pkIng = true;
                // Once the PK is running, the matching prepare panel is hidden. The shared panel
                // is updated with state "0" and -1, which hides it and starts no timer.
                if ((pkdata.getType() == 81 || pkdata.getType() == 82) &&
                        parentFragment != null && parentFragment instanceof BaseLiveCommonFragment) {
                    // 幸福主播PK
                    ViewFitterUtilKt.setViewVisibility(happyPrepareView, false);
                } else {
                    // 隐藏准备视图
                    updatePrepareView(pkdata.getType(), "0", isPlayLive(), -1);
                }
                // Every handled type, including one-to-one and animal PK, forwards in-progress
                // data.
                if (pkManager != null) {
                    // 通知管理器PK数据消息
                    pkManager.onPkMessage(msg);
                }
            }
            // 如果是播放直播且有连麦用户，调整推流布局
            if (isPlayLive() && pkdata.getUser() != null && pkdata.getUser().size() > 1) {
                ((MBPlayLiveFragment) parentFragment).changePushLayoutParams(1);
            }
        }
        // 处理特殊礼物信息
        if (parentFragment != null) {
            // The special-gift request covers an active PK or the prepare state, for any type,
            // including types no branch handles.
            if (parentFragment instanceof MBLiveChatFragment) {
                if ((pkdata.is_pk() != 0) || (pkdata.is_pk() == 0 && (pkdata.getState().equals("11")))) {
                    ((MBLiveChatFragment) parentFragment).getSpecialGiftInfo(2);
                }
            }
        }
    }

    /**
     * 判断是否为播放直播页面
     */
    private boolean isPlayLive() {
        // True on the anchor's play page. The result is used as isAnchor for the prepare panel and
        // to choose the rules page title.
        return parentFragment != null && parentFragment instanceof MBPlayLiveFragment;
    }

    /**
     * 挂断按钮点击事件 - 根据PK类型显示不同的弹窗
     */
    private void onHangUpClick(View v) {
        // 需要弹窗的PK类型
        switch (currentPkType) {
            // Voice-game and new-mode types hand their type code to the shared hang-up dialog.
            // Every other value, including 0, falls back to the stop-prepare dialog.
            case 111:
            case 112:
            case 113:
            case 121:
            case 122:
            case 123:
            case 124:
                if (activity != null) {
                    NewPkDialogManager.Companion.getInstanceLazy().showHangUpDialog(activity, currentPkType);
                }
                break;
            default:
                // 其他类型直接显示停止确认对话框
                showStopPrepareDialog();
                break;
        }
    }

    /**
     * 打开PK规则页面
     */
    private void openPkRulesForNewGame(View v) {
        String url;
        Activity activity2 = activity;
        // Both rules handlers open the same page, with the title switched between anchor and
        // viewer wording by isPlayLive.
        url = "https://www.liveshow.example/mActive/index.html#/liveRoomNewPkPage/rulePage?isLive=true";
        AppUtils.openGameActivity(activity2, url, isPlayLive()?"主播规则说明":"用户规则说明", 5);
    }

    private void openPkRulesForNewMode(View v) {
        String url;
        Activity activity2 = activity;
        url = "https://www.liveshow.example/mActive/index.html#/liveRoomNewPkPage/rulePage?isLive=true";
        AppUtils.openGameActivity(activity2, url, isPlayLive()?"主播规则说明":"用户规则说明", 5);
    }

    /**
     * Cancelling the countdown here stops its onFinish from later resetting the panel and the
     * delegate a second time.
     */
    private Unit hidePkVideoAndTimer() {
        if (prepareTimer != null) {
            prepareTimer.cancel();
        }
        if (parentFragment != null) {
            if (parentFragment instanceof MBPlayLiveFragment) {
                // 隐藏PK视频
                ((MBPlayLiveFragment) parentFragment).hidePKVideo(null);
            }
        }
        return null;
    }


    /**
     * PK准备状态倒计时器
     */
    public static class PrepareCountDown extends CountDownTimer {
        /**
         * A soft reference lets the manager be collected while the timer lives. Every access
         * re-reads get(), because it can turn null between calls.
         */
        public SoftReference<LivePKManager> managerRef; // Manager软引用，防止内存泄露
        private String textFormat; // 文字格式

        public PrepareCountDown(String mTextFormat, long millisInFuture, LivePKManager mManager) {
            // The timer ticks once per second for millisInFuture milliseconds.
            super(millisInFuture, 1000);
            this.managerRef = new SoftReference<>(mManager);
            this.textFormat = mTextFormat;
        }

        @Override
        public void onFinish() {
            cancel();

            LivePKManager manager = managerRef.get();
            // When the time runs out, an open stop dialog is closed, since there is nothing left
            // to stop.
            if (manager != null && getStopSureDialog(manager) != null) {
                if (getStopSureDialog(manager).isShowing()) {
                    getStopSureDialog(manager).dismiss();
                }
            }
            // The shared hang-up dialog is dismissed even if the manager has already been
            // collected.
            NewPkDialogManager.Companion.getInstanceLazy().dismissHangUp();

            // After release() parentFragment is null, so an expiry that still fires skips the
            // reset, video hiding and stop below.
            if (managerRef != null && managerRef.get() != null && getParentFragment(managerRef.get()) != null) {
                // The panel is reset first. The PK video is then hidden according to the host
                // fragment type, and finally stopPk resets the delegate.
                managerRef.get().resetPrepareView();
                if (getParentFragment(managerRef.get()) != null) {
                    if (getParentFragment(managerRef.get()) instanceof MBLiveChatFragment) {
                        ((MBLiveChatFragment) getParentFragment(managerRef.get())).hiddenPKVideo(null);
                    } else {
                        if (getParentFragment(managerRef.get()) instanceof MBPlayLiveFragment) {
                            // 隐藏PK视频
                            ((MBPlayLiveFragment) getParentFragment(managerRef.get())).hidePKVideo(null);
                        }
                    }
                }
                managerRef.get().stopPk();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (managerRef != null && managerRef.get() != null && getPrepareTime(managerRef.get()) != null) {
                // Adding one rounds the remaining seconds up. On the first tick of a 30000 ms
                // timer, about 29998 ms remain; 29998 / 1000 gives 29, plus one shows 30.
                String time = AppUtils.formatCountdown((int) (millisUntilFinished / 1000) + 1);
                // textFormat has either a space or a colon before the time. showStopPrepareDialog
                // splits on the colon form.
                getPrepareTime(managerRef.get()).setText(String.format(textFormat, time));

                if (getStopSureDialog(managerRef.get()) != null) {
                    if (getStopSureDialog(managerRef.get()).isShowing()) {
                        // An open stop dialog shows the same remaining time as the panel.
                        getStopSureDialog(managerRef.get()).setTime(time);
                    }
                }
            }
            if (managerRef != null && managerRef.get() != null && getPkTimeTv(managerRef.get()) != null) {
                String time = AppUtils.formatCountdown((int) (millisUntilFinished / 1000) + 1);
                // The PK time view gets the bare time, without the label.
                getPkTimeTv(managerRef.get()).setText(String.format("%s", time));
            }
        }
    }


    /**
     * These static accessors give the nested static timer class access to the manager's private
     * fields.
     */
    private static Fragment getParentFragment(LivePKManager $this) {
        return $this.parentFragment;
    }

    /**
     * 更新准备视图 - 根据PK类型和状态显示对应的准备界面
     */
    public void updatePrepareView(int pkType, String state, boolean isAnchor, int pkPreTime) {
        // Does nothing without a prepare panel. pkPreTime is in milliseconds, and a negative value
        // means no countdown is started.
        if (prepareView == null) {
            return;
        }
        // 配置挂断按钮的颜色
        if (this.hangUpTv != null) {
            RoundViewDelegate delegate = this.hangUpTv.getDelegate();
            if (delegate != null) {
                // Types 111 and 113 give the hang-up button its own colour and corner style. Every
                // other type gets the default style.
                if (pkType == 111 || pkType == 113) {
                    delegate.setBackgroundColor(Color.parseColor("#FF567B"));
                    delegate.setCornerRadius(4);
                    this.hangUpTv.setTextColor(Color.WHITE);
                } else {
                    delegate.setBackgroundColor(Color.WHITE);
                    delegate.setCornerRadius(10);
                    this.hangUpTv.setTextColor(Color.parseColor("#ff0084"));
                }
            }
        }
        // 根据PK类型切换准备视图布局
        if (pkType == 101 || pkType == 102) {
            // 斗地主模式的特殊样式
            prepareView.setBackgroundResource(0);
            // Landlord PK shows its own time layout and hides both groups, whatever the value of
            // isAnchor.
            if (this.landlordTimeLayout != null) {
                this.landlordTimeLayout.setVisibility(View.VISIBLE);
            }
            if (this.groupView != null) {
                this.groupView.setVisibility(View.GONE);
            }
            if (this.prepareGroup != null) {
                this.prepareGroup.setVisibility(View.GONE);
            }
        } else {
            // For other types viewers see group and anchors see prepareGroup, and the landlord
            // layout is hidden.
            prepareView.setBackgroundResource(R.drawable.shape_prepare_bg);
            if (this.groupView != null) {
                this.groupView.setVisibility((isAnchor) ? (View.GONE) : (View.VISIBLE));
            }
            if (this.prepareGroup != null) {
                this.prepareGroup.setVisibility((isAnchor) ? (View.VISIBLE) : (View.GONE));
            }
            if (this.landlordTimeLayout != null) {
                this.landlordTimeLayout.setVisibility(View.GONE);
            }
        }
        boolean z2 = false;
        // The double negation is true for exactly 111, 112, 113 and 121–124. Those types use the
        // big layout.
        if (!(pkType != 113 && pkType != 111 && pkType != 112 && pkType != 121 && pkType != 122 && pkType != 123 && pkType != 124)) {
            z2 = true;
        }
        boolean isBigLayout = z2;

        if (isBigLayout) {
            // This runs after the background chosen above, so the big layout's background and
            // padding win for these types. The gif is hidden for them.
            prepareView.setBackgroundResource(R.drawable.icon_pk_countdown_bg_big);
            prepareView.setPadding(DensityUtil2.dpToPx(AppGlobals.appContext, 6.0F), 0, DensityUtil2.dpToPx(AppGlobals.appContext, 6.0F), DensityUtil2.dpToPx(AppGlobals.appContext, 2.0F));
            ViewFitterUtilKt.setVisibleOrHidden(gifView, false);
        } else {
            prepareView.setPadding(0, 0, 0, 0);
            // In the small layout the gif is shown only to viewers.
            ViewFitterUtilKt.setVisibleOrHidden(gifView, !isAnchor);
        }

        // The panel is visible only in the prepare state.
        prepareView.setVisibility((TextUtils.equals(state, "11")) ? (View.VISIBLE) : (View.GONE));
        // A countdown runs only on the anchor side or for landlord PK. Any other case falls to the
        // cancel branch below.
        if ((isAnchor || pkType == 101 || pkType == 102) && TextUtils.equals(state, "11")) {
            // 启动准备倒计时
            if (pkPreTime >= 0) {
                // The colon version matters for showStopPrepareDialog, which strips the label up
                // to the first colon.
                String title = isBigLayout ? "准备时间 %s" : "准备时间:%s";
                prepareTimer = new PrepareCountDown(title, pkPreTime, this);
                prepareTimer.start();
            }
        } else {
            // 取消倒计时
            if (prepareTimer != null) {
                // Leaving the prepare state, or being a viewer, cancels any running countdown.
                prepareTimer.cancel();
            }
        }
    }



    /**
     * 更新斗地主主播值（斗地主PK特有）- 显示底牌弹窗
     */
    public void updatePkData(PKData pkData) {
        // Only a landlord delegate shows the hole-card dialog. Other delegates ignore the call.
        if (pkManager != null) {
            if (pkManager instanceof LandlordPkManager) {
                ((LandlordPkManager) pkManager).showHoleCardDialog(pkData);
            }
        }
    }
    /**
     * 更新游戏PK数据
     */
    public void updateGamePkData(PKData pkData) {
        // Only a NewGamePkManager shows the card bonus tip. Other delegates ignore the call.
        if (pkManager != null) {
            if (pkManager instanceof NewGamePkManager) {
                ((NewGamePkManager) pkManager).showCardBonusTip(pkData);
            }
        }
    }
    /**
     * 释放所有资源
     */
    public void release() {
        // 释放PK管理器
        if (pkManager != null) {
            // Teardown follows the same order as switchPkManager: fields are cleared first, then
            // reset and release each run in their own try.
            PkCallback oldPkManager = pkManager;
            pkManager = null;
            currentPkType = 0;
            try {
                oldPkManager.onPkReset();
            } catch (Exception e) {
                Logger.logPrint(tag, "hide pk manager error-->" + e.toString());
            }
            try {
                oldPkManager.release();
            } catch (Exception e2) {
                Logger.logPrint(tag, "release pk manager error-->" + e2.toString());
            }
        }
        // 清理视图引用
        if (svgManagerView != null) {
            svgManagerView.clearAnimation();
            svgManagerView = null;
        }
        // 清理Fragment引用
        if (parentFragment != null) {
            // Once this is null, handlePkMessage returns early and a countdown's onFinish skips
            // its reset path.
            parentFragment = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        // 释放弹窗工具
        if (popupUtils != null) {
            // The popup helper is only dismissed, not dropped, so onChatMessage can still use it
            // afterwards.
            popupUtils.dismissDialog();
        }
        // 释放各种计时器
        if (prepareTimer != null) {
            prepareTimer.cancel();
            prepareTimer = null;
        }
        // A null activity makes handlePkMessage and showStopPrepareDialog return early from now
        // on.
        if (activity != null) activity = null;
        pkIng = false;
    }

    /**
     * 更新主播任务
     */
    public void updateAnchorTask(AnchorTask anchorTask){
        // Only NewPkModeManager receives anchor tasks.
        if (pkManager != null) {
            if (pkManager instanceof NewPkModeManager) {
                ((NewPkModeManager)pkManager).updateAnchorTask(anchorTask);
            }
        }
    }

    /**
     * 设置PK进行中状态
     */
    public void setPkIng(boolean pkIng) {
        // The value holds only until the next handlePkMessage sets it from the state.
        this.pkIng = pkIng;
    }

    /**
     * 打印PK结果
     */
    public void printPkResult(PKResult pkResult) {
        if (pkManager != null) {
            // pkResult and its result list must not be null, because the log line reads the list
            // size. With no delegate the result is dropped.
            Logger.logDebug("结束打印PK " + "MBLivePKManager" + pkResult.getPkresult().size());
            pkManager.onPkResult(pkResult);
        }
    }
    /***
     * 处理PK数据更新
     */
    public void onPkDataReceived(PKData pkData) {
        // The Handler serves only as a Message factory. Handling runs at once on the calling
        // thread, and new Handler() needs a Looper on that thread.
        Message msg = new Handler().obtainMessage();
        msg.obj = pkData;
        msg.what = 1;
        handlePkMessage(msg);
    }

    /***
     * 处理PK数据更新附带View参数
     */
    public void onPkDataReceivedWithView(PKData pkData,View rootView) {
        // Only delegates created from now on see the new root. prepareView and svgManagerView were
        // looked up from the constructor's root and are not refreshed.
        this.rootView = rootView;
        Message msg = new Handler().obtainMessage();
        msg.obj = pkData;
        msg.what = 1;
        handlePkMessage(msg);
    }
    /**
     * 处理聊天消息 - 显示PK结果弹窗
     */
    public void onChatMessage(ChatMessage vo) {
        // Children mode suppresses PK result popups.
        if (AppPreferences.getInstance().isChildrenModle()) return;
        popupUtils.showPkResult(vo);
    }

    /**
     * 显示停止准备对话框
     */
    public void showStopPrepareDialog() {
        // This is the state after release() or while the host activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The dialog is created once and reused. Its stop callback is set again on every show.
        if (stopSureDialog == null) {
            stopSureDialog = new PkPerpareStopSureDialog(activity);
        }
        // 设置停止回调
        stopSureDialog.setStopPreparePk(new StopPreparePkCallback(this));
        stopSureDialog.show();
        // 设置当前倒计时时间
        if (prepareTime != null && !TextUtils.isEmpty(prepareTime.getText())) {
            // The label up to the first colon is removed, so a panel text of "Label:12" puts "12"
            // into the dialog.
            String timeStr = prepareTime.getText().toString();
            String[] timeGroup = timeStr.split(":");
            if (timeGroup != null && timeGroup.length > 0) {
                stopSureDialog.setTime(timeStr.replace(timeGroup[0] + ":", ""));
            }
        }
    }

    /**
     * 更新计时器进度
     */
    public void updateTimer(int time, int magicCount, int incrementTime) {
        // Timer progress is dropped when no delegate is present.
        if (pkManager != null) {
            pkManager.onPkProgress(time, magicCount, incrementTime);
        }
    }

    /**
     * 更新PK进度
     */
    public void updatePkProgress(PkUpDateData data) {
        // Updates are dropped when there is no delegate or the data is null.
        if (pkManager != null && data != null) {
            pkManager.onPkUpdate(data);
        }
    }

    /**
     * 刷新PK模式中间值
     */
    public void refreshPkMode(PKData pkData) {
        // Only the chat-mode, landlord and new-mode delegates update a centre anchor. Other
        // delegates ignore the call.
        if (pkManager != null) {
            if (pkManager instanceof PKChatModeManager) {
                // 更新中间主播状态
                ((PKChatModeManager) pkManager).updateCenterAnchor(pkData);
            } else if (pkManager instanceof LandlordPkManager) {
                ((LandlordPkManager) pkManager).updateCenterAnchor(pkData);
            } else if  (pkManager instanceof NewPkModeManager) {
                ((NewPkModeManager) pkManager).updateCenterAnchor(pkData);
            }
        }
    }

    /**
     * 更新主播值（PK数值更新）
     */
    public void updateAnchorValue(PKData pkdata) {
        // Each delegate kind has its own update method. Animal and one-to-one delegates ignore the
        // call.
        if (pkManager != null) {
            if (pkManager instanceof PKChatModeManager) {
                // 聊天模式更新主播值
                ((PKChatModeManager) pkManager).updateAnchorValue(pkdata);
            } else if (pkManager instanceof LandlordPkManager) {
                ((LandlordPkManager) pkManager).updateAnchorValue(pkdata, true);
            } else if (pkManager instanceof NewGamePkManager) {
                ((NewGamePkManager) pkManager).updatePkData(pkdata);
            } else if (pkManager instanceof NewPkModeManager) {
                ((NewPkModeManager) pkManager).updateAnchorValue(pkdata);
            }
        }
        // The fragment copy is refreshed even when no delegate exists.
        if (parentFragment instanceof BaseLiveCommonFragment) {
            // 保存PK数据到父Fragment
            ((BaseLiveCommonFragment) parentFragment).pkData = pkdata;
        }
    }

    /**
     * Read by PrepareCountDown on each tick.
     */
    private static TextView getPrepareTime(LivePKManager $this) {
        return $this.prepareTime;
    }

    private static PkPerpareStopSureDialog getStopSureDialog(LivePKManager $this) {
        return $this.stopSureDialog;
    }

    private static TextView getPkTimeTv(LivePKManager $this) {
        return $this.pkTimeTv;
    }

    /**
     * 请求PK数据 - 根据PK类型请求对应的初始化数据
     */
    public void requestPkData(int pktag) {
        // pktag picks the endpoint: 1, 2, 3, 4 and 5 each map to one. Any other value leaves url
        // empty and no request is sent.
        String url = "";
        switch (pktag){
            case 1:
                // 传统PK
                url = "https://api.liveshow.example/live/roompk/getPkingData";
                break;
            case 5:
                // 群组PK
                url = "https://api.liveshow.example/live/regimentPk/getPkingData";
                break;
            case 3:
                // 斗地主PK
                url = "https://www.liveshow.example/activity/activity_2024Landlords/getPkInitInfo";
                break;
            case 2:
                // 主播视频PK
                url = "https://api.liveshow.example/live/anchorVideoPk/getPkInitInfo";
                break;
            case 4:
                // 普通PK
                url = "https://api.liveshow.example/live/normalPk/getPkingData";
                break;
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        NSRequestParams params = new NSRequestParams();
        // The room id is the only parameter sent.
        params.put("rid",roomInfo.getRid());
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<PKResponse>() {
            // Failures are ignored, so the panel stays as it was until the next push arrives.
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int code, String responseString, String msg, PKResponse response) {
                // A null response is skipped. Null data inside a response is still forwarded, and
                // handlePkMessage drops it.
                if(response != null){
                    PKData pKData = response.getData();
                    sendPkDataFrom(LivePKManager.this, pKData);
                }
            }
        });
    }

    /**
     * Static bridge used by the anonymous response handler.
     */
    private static void sendPkDataFrom(LivePKManager $this, PKData pKData) {
        $this.sendPkData(pKData);
    }

    /**
     * While a PK is active or preparing, data with a user list of fewer than two entries is
     * dropped, but a null list is allowed through. For example, is_pk 1 with one user is ignored,
     * while is_pk 0 in state "0" is forwarded whatever the user list holds.
     */
    private void sendPkData(PKData pKData) {
        Handler handler = new Handler();
        Message msg = handler.obtainMessage();
        if (pKData != null) {
            if ((pKData.is_pk() != 0) || (pKData.is_pk() == 0 && pKData.getState().equals("11"))) {
                // 用户少于两人时不处理
                if (pKData.getUser() == null || pKData.getUser().size() >= 2) {
                    msg.obj = pKData;
                    msg.what = 1;
                    handlePkMessage(msg);
                }
            } else {
                msg.obj = pKData;
                msg.what = 1;
                handlePkMessage(msg);
            }
        } else {
            msg.obj = pKData;
            msg.what = 1;
            handlePkMessage(msg);
        }
    }

    /**
     * 判断是否正在PK
     */
    public boolean isPkIng() {
        return pkIng;
    }

    /**
     * PK恢复
     */
    public void onPkResume() {
        // A resume restarts the delegate through onPkStart.
        if (pkManager != null) {
            pkManager.onPkStart();
        }
    }

    /**
     * 暂停PK
     */
    public void pausePk() {
        // Pausing and stopPk both reset the delegate the same way.
        if (pkManager != null) {
            pkManager.onPkReset();
        }
    }

    /**
     * 重置准备视图
     */
    public void resetPrepareView() {
        // Type 9 selects the plain one-to-one styling. State "0" hides the panel and cancels the
        // timer, and -1 starts nothing.
        ViewFitterUtilKt.setViewVisibility(happyPrepareView, false);
        updatePrepareView(9, "0", isPlayLive(), -1);
    }

    /**
     * 停止PK
     */
    public void stopPk() {
        // Also reached from PrepareCountDown.onFinish after the panel has been reset.
        if (pkManager != null) {
            pkManager.onPkReset();
        }
    }

    /**
     * 关注状态变化
     */
    public void onAttentionChanged(boolean isAttention) {
        if (pkManager != null) {
            // Attention changes reach the delegate as a state change.
            pkManager.onPkStateChanged(isAttention);
        }
    }

    /**
     * 更新用户状态
     */
    public void updateUserState(String userId, int state) {
        // Each delegate kind maps the user state to its own method. Animal and one-to-one
        // delegates ignore it.
        if (pkManager != null) {
            if (pkManager instanceof PKChatModeManager) {
                ((PKChatModeManager) pkManager).setMuteState(userId, state);
            } else if (pkManager instanceof NewPkModeManager) {
                ((NewPkModeManager) pkManager).updateMuteState(userId, state);
            } else if (pkManager instanceof NewGamePkManager) {
                ((NewGamePkManager) pkManager).updateAttention(userId, state);
            }
        }
    }

    /**
     * 更新折叠屏状态
     */
    public void updateFoldState(){
        // Reads whether the window is flat and passes that to applyFoldDisplay.
        boolean isFoldDisplayLayout = WindowManagerConfig.Companion.getInstance().isFlat();
        applyFoldDisplay(isFoldDisplayLayout);
    }

    public void applyFoldDisplay(boolean isFoldDisplayLayout) {
        if (pkManager == null) {
            return;
        }
        // Chat-mode and landlord delegates work out their layout themselves and ignore the flag.
        // The new-mode and game delegates receive it.
        if (pkManager instanceof PKChatModeManager) {
            ((PKChatModeManager) pkManager).updateLayoutDirection();
        } else if (pkManager instanceof LandlordPkManager) {
            ((LandlordPkManager) pkManager).updateLayoutOrientation();
        } else if (pkManager instanceof NewPkModeManager) {
            ((NewPkModeManager) pkManager).applyFoldState(isFoldDisplayLayout);
        } else if (pkManager instanceof NewGamePkManager) {
            ((NewGamePkManager) pkManager).applyFoldDisplay(isFoldDisplayLayout);
        }
    }

    /**
     * 显示贴纸特效
     */
    public void showStickerEffects(PKData pkData) {
        // The three checks are independent. Data with is_sticker 1, is_pk 0 and sticker data fires
        // both the immortal water event and the sticker event, while is_pk 1 fires the cut-screen
        // event.
        Logger.logDebugTagged("OOther", "Is_sticker = " + pkData.is_sticker() + "Is_pk = " + pkData.is_pk());
        if (pkData.is_sticker() == 1 && pkData.is_pk() == 0) {
            // 显示仙水特效
            EventManager.getInstance().sendAction("pk_immortal_water_visible");
        }
        // 处理贴纸特效
        if (pkData.getSticker_data() != null) {
            // The sticker status, end time and id go out as strings in one bundle.
            Bundle bundle = new Bundle();
            bundle.putString("status", pkData.getSticker_data().getStatus());
            bundle.putString("endtime", pkData.getSticker_data().getEndTime());
            bundle.putString("stickerid", pkData.getSticker_data().getStickerId());
            Logger.logPrint("pk", "pkInitBroadcast + " + pkData.getSticker_data().getStatus());
            EventManager.getInstance().sendActionWithBundle("ar_special_effects", bundle);
        }
        if (pkData.is_pk() == 1) {
            // 切屏
            EventManager.getInstance().sendAction("cut_screen_type");
        }
    }

    /**
     * Kotlin-facing callback that hides the PK video and stops the countdown.
     */
    public Unit onPkFinishedCallback() {
        hidePkVideoAndTimer();
        return null;
    }

}
