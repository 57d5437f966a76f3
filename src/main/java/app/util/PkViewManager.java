/*
 * Drives the on-screen PK battle UI of a live room: a score bar with a countdown in an inflated
 * container, plus an opponent avatar, nickname and follow icon bound from the anchor layout.
 * Incoming PK messages go through onPkMessage into PkHandler on the main looper, which calls back
 * into onPkData, onPkStart or dismissPkView. Handler messages drive two one-second countdowns: the
 * match countdown (remainTime), then the highlight countdown (punishTime) after a result. Scores,
 * flags and views are shared instance state that score updates, results and resets all change. The
 * owner must call release to stop ticks and pending requests.
 */
package app.util;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.event.EventManager;
import app.data.Analytics;
import app.fragment.PkCallback;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;

/**
 * PK管理
 */
public class PkViewManager extends BaseBroadcastReceiver implements View.OnClickListener, PkCallback {

    /**
     * Countdowns in seconds, each lowered by one per 1000 ms handler tick; a tick stops
     * rescheduling once its value drops below zero.
     */
    private int remainTime, punishTime;
    private ImageView tipIv, rankIv, attentionIv;
    private TextView pkTimeTv;
    // PK开始动画是否已播放
    private boolean pkStarted = false;
    /**
     * leftScore comes from anchor index 1 and rightScore from index 0; isMic is the last isMic
     * value from PK data.
     */
    private int leftScore, rightScore, isMic = 0;
    private ImageView leftRankIv, rightRankIv;
    private TextView leftProcessTv, rightProcessTv;
    private SVGAImageView svgaImageView;
    private View pkTimeLayout;
    private TextView pkTitleTv;
    private ImageView pkUserIv;
    private TextView pkNickNameTv, pkHomeNameTv, pkLeftTv, pkRightTv;
    /**
     * Cached on the first updateProgressWeights call that finds the bar views, then reused and
     * changed in place.
     */
    private ConstraintLayout.LayoutParams leftLayoutParams, rightLayoutParams;
    private SVGADrawable svgaDrawable;
    /**
     * 页面刷新queue
     */
    private PkHandler handler;

    private Activity activity;

    private PkStartSvgManagerView svgManagerView;
    /**
     * 底部pk进度条
     */
    private FrameLayout container;
    private View rootView;
    private View pkView, nickLayout;
    private RoomInfo roomInfo;
    private LivePkView parentFragment;
    private List<PKAnchorInfo> anchorList = new ArrayList<>();
    /**
     * 1 once any score, tick or anchor binding runs and 0 after resetPkState; onPkData checks it
     * to broadcast "is_show" true only on the first data of a match.
     */
    private int pkState = 0;//是否PK中
    /**
     * Index of the anchor hit by the last onPkUpdate, or -1; refreshRank reuses it when the start
     * animation ends.
     */
    private int selectedIndex = -1;
    private Typeface typeface = null;

    private long nowTime;
    private String startTime;
    private PKAnchorInfo currentAnchor;

    /**
     * 初始化pk模块
     *
     * @param mMContext     上下文
     * @param container     pk进度条容器frameLayout
     * @param mFragment     fragment对象
     * @param mRoomInfo     房间信息
     * @param svgaBeanQueue svga管理队列
     */
    public PkViewManager(Activity mMContext, View container, Fragment mFragment, RoomInfo mRoomInfo,
                         View anchorLayout, PkStartSvgManagerView svgaBeanQueue) {
        // Any fragment that is not an MBPlayLiveFragment is cast to MBLiveChatFragment, so other
        // fragment types throw ClassCastException here.
        this.roomInfo = mRoomInfo;
        if (mFragment instanceof MBPlayLiveFragment) {
            parentFragment = (MBPlayLiveFragment) mFragment;
        } else {
            parentFragment = (MBLiveChatFragment) mFragment;
        }
        this.activity = mMContext;
        this.container = (FrameLayout) container;
        rootView = anchorLayout;
        this.svgManagerView = svgaBeanQueue;
        // The handler must exist before bindRootView, and every countdown and dismiss depends on
        // it until release sets it to null.
        handler = new PkHandler(this);
        bindRootView(anchorLayout);
    }

    // Handler list
    public static class PkHandler extends Handler {
        public static final int MSG_SHOW_PK = 1;
        public static final int MSG_HIDE_ANCHOR = 2;
        public static final int MSG_REMAIN_TIME = 3;
        public static final int MSG_HIGHLIGHT = 6;
        public static final int MSG_DISMISS = 7;

        // 软引用 引用调用者
        private SoftReference<PkViewManager> ownerRef;

        public PkHandler(PkViewManager help) {
            super(Looper.getMainLooper());
            ownerRef = new SoftReference<PkViewManager>(help);
        }

        public void clearOwner() {
            ownerRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PK: // 新接口 展示pk信息
                    // A null obj does nothing; a non-null obj must be a PKData or the cast throws.
                    if (msg.obj != null && ((PKData) msg.obj).is_pk() != 0) {
                        PKData pkData = (PKData) msg.obj;
                        if (ownerRef != null && ownerRef.get() != null) {
                            ownerRef.get().onPkData(pkData);
                        }
                    } else {
                        // Not in PK: the view is dismissed only when the data is also not a
                        // sticker, so sticker-only data leaves the current display as it is.
                        if (msg.obj != null && ((PKData) msg.obj).is_sticker() == 0) {
                            if (ownerRef != null && ownerRef.get() != null) {
                                ownerRef.get().dismissPkView();
                            }
                        }
                    }
                    break;
                case MSG_HIDE_ANCHOR:// 隐藏pk信息
                    if (ownerRef != null && ownerRef.get() != null) {
                        ownerRef.get().onPkStart();
                    }
                    break;
                case MSG_REMAIN_TIME:
                    if (ownerRef != null && ownerRef.get() != null) {
                        ownerRef.get().onRemainTimeTick();
                    }
                    break;
                case MSG_HIGHLIGHT:
                    if (ownerRef != null && ownerRef.get() != null) {
                        ownerRef.get().tickHighlightCountdown();
                    }
                    break;
                case MSG_DISMISS:
                    if (ownerRef != null && ownerRef.get() != null) {
                        ownerRef.get().dismissPkView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        // Always true, so unregisterReceiver always unregisters the receiver.
        return true;
    }

    @Override
    public void configureFilter(IntentFilter intentFilter) {
        super.configureFilter(intentFilter);
        // These two actions reach onReceive, which hides or shows the follow icon.
        intentFilter.addAction("action_attention_success");
        intentFilter.addAction("action_attention_cancel");
    }

    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcastManager().unregisterReceiver(receiver);
        }
    }

    /**
     * Asks, through the event bus, that the PK video screen be stopped; this runs when the
     * highlight countdown ends or a result is invalid.
     */
    private void stopPkVideo() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("stop",true);
            EventManager.getInstance().sendBundleAction("pk_video_screen_control", bundle);
    }

    private void resetPkState() {
            ViewVisibilityUtil.hide(pkView);
            // 发送广播
            if (pkState == 1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show", false);
                EventManager.getInstance().sendBundleAction("action_pk_view_is_show", bundle);
            }
            pkState = 0;
            pkStarted = false;
    }

    /**
     * 刷新pk积分及进度
     */
    private void refreshRank(int selectIndex) {
        pkState = 1;
        if (selectIndex == 0) {
            rightScore = Integer.valueOf(anchorList.get(selectIndex).getTotalprice());
        } else if (selectIndex == 1) {
            leftScore = Integer.valueOf(anchorList.get(selectIndex).getTotalprice());
        }
        // Share of rightScore in percent; zero scores are special cases: both zero gives 50, only
        // left zero gives 100, only right zero gives 0. Example: right 300, left 100 gives
        // 300/400*100 = 75.
        int sum = (leftScore == 0) ? (rightScore == 0 ? 50 : 100) : ((rightScore == 0) ? 0 : ((int) (rightScore * 1.0 / (leftScore + rightScore) * 100)));//比例

        Logger.logDebug("GamePkManager 2 ================   refreshPKRank " + rightScore + "bbbb" + pkLeftTv + pkRightTv);

        if (pkLeftTv != null) {
            // The index-0 score (rightScore) is written to pkLeftTv and the index-1 score to
            // pkRightTv, matching the left weight in updateProgressWeights.
            pkLeftTv.setText(String.valueOf( rightScore));
            ViewFitterUtilKt.setViewVisibility(pkLeftTv, true);
        }
        if (pkRightTv != null)
            pkRightTv.setText(String.valueOf(leftScore));
        updateProgressWeights(sum);
    }

    /**
     * 更新进度条权重，比例限制在25到75之间
     */

    private void updateProgressWeights(int ratio) {
        pkState = 1;
        ratio = Math.max(ratio, 25);
        ratio = Math.min(ratio, 75);


        if (leftLayoutParams == null) {
            if (leftProcessTv != null)
                leftLayoutParams = (ConstraintLayout.LayoutParams) leftProcessTv.getLayoutParams();
        }
        if (rightLayoutParams == null) {
            if (rightProcessTv != null)
                rightLayoutParams = (ConstraintLayout.LayoutParams) rightProcessTv.getLayoutParams();
        }
        if (leftLayoutParams != null && leftProcessTv != null) {
            leftLayoutParams.horizontalWeight = ratio;
            // setLayoutParams is needed so the changed weight triggers a new layout pass.
            leftProcessTv.setLayoutParams(leftLayoutParams);
        }
        if (rightLayoutParams != null && rightProcessTv != null) {
            rightLayoutParams.horizontalWeight = 100 - ratio;
            rightProcessTv.setLayoutParams(rightLayoutParams);
        }
    }

    /**
     * 初始化PKView
     */
    private void initPkView() {
        if (pkView == null && container != null) {
            if (activity == null) {
                return;
            }
            if (parentFragment == null || parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing())
                return;
            // inflate with a root attaches the layout to the container and returns the container,
            // so pkView refers to the container itself.
            container.removeAllViews();
            pkView = LayoutInflater.from(activity).inflate(R.layout.layout_game_pk, container);
            if (pkView == null) {
                return;
            }

            if (typeface == null) {
                // The font is loaded once and kept until release; it styles the countdown and both
                // score texts.
                typeface = FontUtil.INSTANCE.loadTypeface(activity);
            }
            leftRankIv = pkView.findViewById(2131298986);
            rightRankIv = pkView.findViewById(R.id.iv_got_gift_crown);
            pkTimeTv = pkView.findViewById(R.id.pk_time_tv);
            pkTimeTv.setTypeface(typeface);
            leftProcessTv = pkView.findViewById(R.id.leftProcessTv);
            rightProcessTv = pkView.findViewById(R.id.rightProcessTv);

            svgaImageView = pkView.findViewById(R.id.progressSVGA);
            pkTimeLayout = pkView.findViewById(R.id.pk_time_layout);
            pkTitleTv = pkView.findViewById(R.id.pk_title_tv);
            tipIv = pkView.findViewById(R.id.iv_pk_tip);
            pkLeftTv = pkView.findViewById(R.id.pk_left_tv);
            pkRightTv = pkView.findViewById(R.id.pk_right_tv);
            pkLeftTv.setTypeface(typeface);
            pkRightTv.setTypeface(typeface);
            loadProgressSvga();
        }
        // Resets to the small countdown look, since tickHighlightCountdown switches to the large
        // background and shows the title.
        if (pkTimeLayout != null)
            pkTimeLayout.setBackgroundResource(R.drawable.icon_pk_countdown_bg_small);
        ViewFitterUtilKt.setVisibleAll(pkTimeTv);
        ViewFitterUtilKt.setGoneAll(pkTitleTv, leftRankIv, rightRankIv, tipIv);
    }


    /**
     * 显示pk的内容
     */
    @Override
    public void onPkData(PKData pkData) {
        Logger.logDebug("GamePkManager 2 ================   showPKAnchorInfo ");
        isMic = 0;
        initPkView();
        // Needs at least two anchors because indices 0 and 1 are read below; bad data is reported
        // as a caught exception and ignored.
        if (pkData.getUser() == null || pkData.getUser().size() <= 1) {
            CrashReport.postCatchedException(new Exception(" pk数据异常" + pkData.toString()));
            return;
        }
        // Checked before refreshRank sets pkState to 1; after that, pkState would always be 1
        // here.
        if (pkState == 0) {//PK显示
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show", true);
            EventManager.getInstance().sendBundleAction("action_pk_view_is_show", bundle);
        }
            anchorList.clear();
        anchorList.addAll(pkData.getUser());
        isMic = pkData.isMic();
        // Integer.parseInt throws NumberFormatException if a total price is not numeric.
        rightScore = Integer.parseInt(anchorList.get(0).getTotalprice());
        leftScore = Integer.parseInt(anchorList.get(1).getTotalprice());
        // -2 skips both list reads in refreshRank, so it only redraws the bar from the two scores
        // just set.
        this.refreshRank(-2);
        remainTime = pkData.getRemaintime();
        punishTime = pkData.getPunishtime();
        startTime = pkData.getStartime();
        nowTime = pkData.getNowtime();
        ViewUtils.setVisibilityOrToggle(nickLayout, View.VISIBLE);
        // With isMic 1 the opponent is anchor index 1: it becomes currentAnchor for clicks, and
        // its follow state is fetched.
        if (pkData.isMic() == 1) {
            currentAnchor = anchorList.get(1);
            requestAttention(anchorList.get(1));
            bindAnchorInfo(anchorList.get(1));
        }
        if (pkData.getState() != null && pkData.getState().equals("3")) {//直接显示结果，不进行pk动画
            if (pkView != null) {
                showResultRank(true);
                ViewUtils.setVisibilityTwo(pkView, nickLayout, View.VISIBLE);
                if (handler != null) {
                    // Stops any match countdown and starts the highlight countdown at once,
                    // showing the remaining punishTime.
                    handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                    handler.removeMessages(PkHandler.MSG_HIGHLIGHT);
                    handler.sendEmptyMessage(PkHandler.MSG_HIGHLIGHT);
                }
            }
            return;
        }
        // pkStarted is set inside showPkStartAnimation, so repeated PK data during one match does
        // not replay the animation.
        if (!pkStarted)
            showPkStartAnimation();
        if (pkTimeTv == null)
            return;
        pkTimeTv.setText(AppNavigator.formatCountdown(remainTime));

        if (pkTimeLayout != null)
            pkTimeLayout.setBackgroundResource(R.drawable.icon_pk_countdown_bg_small);
        if (pkView != null) {
            if (!pkStarted) {
                ViewFitterUtilKt.setViewVisibility(pkView, true);
            }
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                // Kicks off the one-second remainTime loop; removing first keeps only one tick
                // chain running.
                handler.sendEmptyMessage(PkHandler.MSG_REMAIN_TIME);
            }
        }
    }

    /**
     * 加载进度条svga动画
     */
    private void loadProgressSvga() {
        // Decodes the progress animation from assets asynchronously; decode errors are ignored, so
        // the bar just shows no animation.
        if (svgaImageView != null)
            SVGAParser.Companion.shareParser().decodeFromAssets("anim_3v3_progress.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                    svgaDrawable.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }, strings -> {
            });
    }


    /**
     * PK开始动画效果
     */
    private void showPkStartAnimation() {
        if (svgManagerView != null) {
            pkStarted = true;
            // Flat-display detection is consulted only on API 23 and above; below that it is
            // false.
            boolean isFlotSc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppNavigator.isFlatDisplay(activity);

            // The manager is passed to the callback; onPlayCallback shows the view and redraws the
            // bar for selectedIndex.
            svgManagerView.showVideoPkStartSvgaNew(isFlotSc, new PkStartPlayCallback(this));
        } else {
            // Without an animation host the view is shown and the bar drawn at once, and pkStarted
            // stays false.
            ViewVisibilityUtil.show(pkView);
            refreshRank(selectedIndex);
        }

    }

    /**
     * isMeet is the validity of the result: false ends the PK and dismisses after 3 s, true shows
     * win, fail or draw icons. The result code of anchor index 0 decides: 0 draw, 1 win, 2 fail;
     * with an empty list the code is 0.
     */
    private void showResultRank(boolean isMeet) {
        int result = 0;
        if (anchorList.size() > 0) {
            result = anchorList.get(0).getResult();
        }

        if (!isMeet) {
            stopPkVideo();
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_DISMISS);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_DISMISS, 3000);
            } else {
                dismissPkView();
            }
            EventManager.getInstance().sendAction("end_the_pk");

        } else {
            Logger.logDebug("GamePkManager 2 ================   switchRankShow " + result + "bbbb" + leftRankIv + rightRankIv);
            if (leftRankIv != null && rightRankIv != null) {
                // A draw ends the PK and dismisses after 5 s, with no highlight countdown.
                if (result == 0) {//平局
                    ViewUtils.setDrawables2(activity, leftRankIv, rightRankIv, R.drawable.pic_pk_draw_new, R.drawable.pic_pk_draw_new);
                    ViewFitterUtilKt.setVisibleAll(leftRankIv, rightRankIv);

                    if (handler != null) {
                        handler.removeMessages(PkHandler.MSG_DISMISS);
                        handler.sendEmptyMessageDelayed(PkHandler.MSG_DISMISS, 5000);
                    } else {
                        dismissPkView();
                    }
                    EventManager.getInstance().sendAction("end_the_pk");

                } else {
                    // A code other than 1 or 2 changes no drawables but still shows the icons and
                    // starts the highlight countdown.
                    if (result == 1) {//胜利
                        ViewUtils.setDrawables2(activity, leftRankIv, rightRankIv, R.drawable.pic_pk_win, R.drawable.pic_pk_fail);
                    } else if (result == 2) {//失败
                        ViewUtils.setDrawables2(activity, leftRankIv, rightRankIv, R.drawable.pic_pk_fail, R.drawable.pic_pk_win);
                    }
                    ViewFitterUtilKt.setVisibleAll(leftRankIv, rightRankIv);

                    if (handler != null) {
                        // The highlight countdown starts after one second and the match countdown
                        // is stopped so the two do not fight over pkTimeTv.
                        handler.removeMessages(PkHandler.MSG_HIGHLIGHT);
                        handler.sendEmptyMessageDelayed(PkHandler.MSG_HIGHLIGHT, 1000);
                        handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                    }
                }
            }

        }
    }

    /**
     * 判断每队的PK结果是否可用
     *
     * @param pkResult PK结果
     * @return 是否
     */
    public boolean isPkResultValid(PKResult pkResult) {
        // Invalid means the first entry is flagged is_bhouse, or both entries have result 2. A
        // null or single-entry list counts as valid.
        boolean flag = true;

        List<PKAnchorResult> pkResultList = pkResult.getPkresult();
        if (pkResultList != null && pkResultList.size() > 1) {
            // 禁回
            if (pkResultList.get(0).is_bhouse() == 1) {
                flag = false;
            } else {
                int leftResult = pkResultList.get(0).getResult();
                int rightResult = pkResultList.get(1).getResult();

                if (leftResult == rightResult && leftResult == 2) {
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * 结束PK
     */
    @Override
    public void onPkEnd() {
        Logger.logDebug("GamePkManager 2 ================   handlePkViewOnEnd ");

        // Only the chat fragment has a PK video to hide; in every case the anchor info is reset
        // after.
        if (parentFragment instanceof MBLiveChatFragment) {
            ((MBLiveChatFragment) parentFragment).hiddenPKVideo(null);
        }

        onPkReset();
    }

    /**
     * 重置PK状态
     */
    @Override
    public void onPkReset() {
        Logger.logDebug("GamePkManager 2 ================   hidePkInfoRoot ");

        if (rootView != null) {
            // rootView is only the guard here; the four views are hidden even if some are null, as
            // ViewUtils allows.
            ViewUtils.setVisibilityFour(attentionIv, pkHomeNameTv, pkNickNameTv, pkUserIv, View.GONE);
        }
        // 默认一进直播间，当没有pk时隐藏pk布局
        ViewUtils.setVisibilityOrToggle(nickLayout, View.INVISIBLE);

    }

    /**
     * 更新剩余时间方法
     */
    private void onRemainTimeTick() {//倒计时，显示时间
        updateRemainTime();
    }

    /**
     * 更新剩余时间方法
     */
    @Override
    public void onPkProgress(int dTime, int xTime, int incrTime) {
        Logger.logDebug("GamePkManager 2 ================   updataPKRemainTime " + dTime + " xTime:" + xTime + " incrTime:" + incrTime);
        if (handler != null) {
            handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
            handler.sendEmptyMessage(PkHandler.MSG_REMAIN_TIME);
        }
        this.remainTime = --dTime;
    }

    /**
     * One second of the highlight (punishment) countdown. Example: punishTime 2 shows 2, 1, 0 on
     * successive ticks; the next tick finds -1 and ends the PK by broadcasting the end, stopping
     * the video and resetting the anchor info and PK state.
     */
    private void tickHighlightCountdown() {
        pkState = 1;
        ViewFitterUtilKt.setViewVisibility(pkTitleTv, true);
        ViewUtils.setHtmlText(pkTitleTv, "高光时刻");

        if (pkTimeLayout != null)
            pkTimeLayout.setBackgroundResource(R.drawable.icon_pk_countdown_bg_large);

        if (punishTime >= 0) {
            ViewFitterUtilKt.setViewVisibility(pkTimeTv, true);
            Logger.logDebug("mTv_time " + punishTime);

            ViewUtils.setHtmlText(pkTimeTv, AppNavigator.formatCountdown(punishTime));
            --punishTime;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_HIGHLIGHT);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_HIGHLIGHT, 1000);
            }
        } else {
            EventManager.getInstance().sendAction("end_the_pk");
            stopPkVideo();
            onPkReset();
            resetPkState();

        }
    }

    /**
     * One second of the match countdown: shows remainTime, decrements it and schedules the next
     * tick, so 2 shows 2, 1, 0 and then stops. The tip icon shows only when 5 < remainTime <= 10,
     * that is at 6 to 10 seconds.
     */
    private void updateRemainTime() {
        pkState = 1;
        if (remainTime >= 0) {
            if (pkTimeTv != null) {
                ViewFitterUtilKt.setViewVisibility(pkTitleTv, false);
                if (pkTimeTv != null)
                    pkTimeTv.setText(AppNavigator.formatCountdown(remainTime));
                ViewFitterUtilKt.setViewVisibility(tipIv, remainTime <= 10 && remainTime > 5);
            } else {
                // If the view was never built, this tick builds it instead of drawing; the
                // countdown still goes down.
                initPkView();
            }
            --remainTime;
            if (handler != null) {
                handler.removeMessages(PkHandler.MSG_REMAIN_TIME);
                handler.sendEmptyMessageDelayed(PkHandler.MSG_REMAIN_TIME, 1000);
            }
        }
    }

    /**
     * 切换主要控制方法
     *
     * @param msg 数据
     */
    @Override
    public void onPkMessage(Message msg) {
        Logger.logDebug("GamePkManager 2 ================   setPKData " + msg);
        // The message is queued as-is, so its what and obj decide the PkHandler branch; nothing is
        // queued after release.
        if (handler != null)
            handler.sendMessage(msg);
    }


    /**
     * 拿到动态刷新的数据来刷新排名
     *
     * @param pkAnchorSingleInfo 数据
     */
    @Override
    public void onPkUpdate(PkUpDateData pkAnchorSingleInfo) {
        Logger.logDebug("GamePkManager 2 ================   updataPkAnchorValue ");
        // Reset first so selectedIndex is -1 when the uid matches no anchor.
        selectedIndex = -1;
        //轮询用户列表，用户UID与拿到的UID相同的时候，
        //更新这个主播的排名数据
        String upteUid = pkAnchorSingleInfo.getUid(), upteScroe = pkAnchorSingleInfo.getTotalprice();
        if (upteUid == null || upteScroe == null)
            return;
        for (int i = 0; i < anchorList.size(); i++) {
            // The anchor uid is compared in string form against the update's uid; only the first
            // match is updated.
            if (upteUid.equals("" + anchorList.get(i).getUid())) {
                anchorList.get(i).setTotalprice(upteScroe);
                selectedIndex = i;
                break;
            }
        }
        // An index 0 or 1 updates that side's score; a match at index 2 or above only redraws the
        // bar.
        if (selectedIndex >= 0)
            this.refreshRank(selectedIndex);
    }

    private void requestAttention(final PKAnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        // The request is tagged with this class so release can cancel it; the follow icon shows
        // only when the request returns code 200 and isFollow is 0, and failures leave the icon as
        // it is.
        HttpHelper.Companion.getInstance().getFollowData(PkViewManager.class, anchorInfo.getRid(), new Function2<PKAttentionResult, String, Unit>() {
            @Override
            public Unit invoke(PKAttentionResult result, String s) {
                if (result != null && result.getCode() == 200) {
                    ViewFitterUtilKt.setViewVisibility(attentionIv, result.getData().getIsFollow() == 0);
                }
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer code, String codeMsg) {
                return null;
            }
        });
    }

    @Override
    public void onReceive(String action, int isSC, Bundle extra) {
        super.onReceive(action, isSC, extra);
        if ("action_attention_success".equals(action)) {
            ViewFitterUtilKt.setViewVisibility(attentionIv, false);

        } else if ("action_attention_cancel".equals(action)) {
            ViewFitterUtilKt.setViewVisibility(attentionIv, true);
        }
    }


    /**
     * Both taps ignore fast double clicks and act on currentAnchor, which is set only when
     * onPkData sees isMic 1. The nickname listener is attached only for the chat fragment.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.pk_nick_name_tv:
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (parentFragment != null) {
                        parentFragment.showPkAnchorInfo(currentAnchor);
                    }
                    Analytics.onEventGlobal("920001");
                    break;
                case R.id.pk_attention_iv:
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (parentFragment != null) {
                        parentFragment.pkAnchorAttention(v, currentAnchor);
                    }
                    Analytics.onEventGlobal("920002");
                    break;
            }
        }


    }

    /**
     * 绑定主播对象
     *
     * @param anchorInfo PK主播
     */
    public void bindAnchorInfo(PKAnchorInfo anchorInfo) {
        pkState = 1;
        ViewUtils.setVisibilityTwo(attentionIv, pkHomeNameTv, View.VISIBLE);
        if (rankIv != null && rankIv.getVisibility() == View.VISIBLE) {
            ViewUtils2.setInvisible(pkHomeNameTv);
        } else {
            ViewUtils2.setVisible(pkHomeNameTv);
        }
        if (anchorInfo != null && attentionIv != null) {
            GlideImageLoader.loadCircleImg(activity, anchorInfo.getHeadimage(), pkUserIv);
            pkNickNameTv.setText(anchorInfo.getNickname());

            ViewFitterUtilKt.setViewVisibility(pkUserIv, true);
            ViewFitterUtilKt.setViewVisibility(pkNickNameTv, true);
        }
    }

    /**
     * 绑定view
     *
     * @param roomView view
     */
    private void bindRootView(View roomView) {
        if (roomView != null) {
            pkUserIv = roomView.findViewById(R.id.pkUserIv);
            pkNickNameTv = roomView.findViewById(R.id.pk_nick_name_tv);
            pkHomeNameTv = roomView.findViewById(R.id.pk_home_name_tv);
            rankIv = roomView.findViewById(R.id.iv_rank);
            attentionIv = roomView.findViewById(R.id.pk_attention_iv);
            ViewFitterUtilKt.setViewVisibility(attentionIv, false);
            nickLayout = roomView.findViewById(R.id.pk_nick_layout);
            attentionIv.setOnClickListener(this);
            if (parentFragment != null && parentFragment instanceof MBLiveChatFragment) {
                pkNickNameTv.setOnClickListener(this);
            }
        }
    }

    @Override
    public void release() {
        // Clearing the handler's messages and its owner first keeps a queued tick from calling
        // back into the nulled views.
        unregisterReceiver();
        if (activity != null) {
            activity = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clearOwner();
            handler = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (parentFragment != null) {
            parentFragment = null;
        }
        if (tipIv != null) {
            tipIv = null;
        }
        if (rankIv != null) {
            rankIv = null;
        }
        if (attentionIv != null) {
            attentionIv = null;
        }
        if (container != null) {
            container = null;
        }
        if (pkView != null) {
            pkView = null;
        }
        if (nickLayout != null) {
            nickLayout = null;
        }

        if (leftRankIv != null) {
            leftRankIv = null;
        }
        if (rightRankIv != null) {
            rightRankIv = null;
        }
        if (pkHomeNameTv != null) {
            pkHomeNameTv = null;
        }
        if (svgManagerView != null) {
            svgManagerView = null;
        }
        // Cancels requests tagged with this class, the same tag requestAttention uses.
        HttpHelper.Companion.getInstance().cancelRequests(PkViewManager.class);

    }

    /**
     * Public entry to onPlayCallback; the start-animation callback gets this manager in
     * showPkStartAnimation.
     */
    public Object onPlayCallbackRelay(Object isPlay) {
        return onPlayCallback(isPlay);
    }

    /**
     * pk开始动画回调
     *
     * @param isPlay 是否播放
     */
    private Object onPlayCallback(Object isPlay) {

        ViewVisibilityUtil.show(pkView);
        this.refreshRank(selectedIndex);

        // isPlay must be a Boolean or the cast throws; its value is only logged.
        Logger.logDebug("GamePkManager isPlay" + ((Boolean) isPlay).booleanValue());
        return null;
    }

    /**
     * 关闭PK显示
     */
    public void dismissPkView() {
        onPkReset();
        resetPkState();

    }

    /**
     * 隐藏主播信息
     */
    @Override
    public void onPkStart() {
        Logger.logDebug("GamePkManager 2 ================   hidePKAnchorInfo ");
        // Clearing the list means later onPkUpdate and onPkResult calls match no anchor until new
        // PK data refills it.
        anchorList.clear();
        onPkReset();

    }

    /**
     * 关注状态是否更改
     *
     * @param flag flag
     */
    @Override
    public void onPkStateChanged(boolean flag) {
        Logger.logDebug("GamePkManager 2 ================   isAnchorAttention ");
        // flag true means already followed, so the follow icon is hidden.
        ViewFitterUtilKt.setViewVisibility(attentionIv, !flag);
        if (attentionIv != null)
            pkNickNameTv.setPadding(21, 0, 21, 0);
    }

    /**
     * 显示pk最终时结果
     *
     * @param pkResult pk结果
     */
    @Override
    public void onPkResult(PKResult pkResult) {
        Logger.logDebug("GamePkManager 2 ================   showPKRankResult ");
        // Fewer than two result entries are ignored, because isPkResultValid and the score reads
        // below expect both sides.
        if (pkResult == null || pkResult.getPkresult() == null || pkResult.getPkresult().size() < 2) {
            return;
        }
        for (PKAnchorInfo info : anchorList) {
            for (PKAnchorResult result : pkResult.getPkresult()) {
                // Matches anchors to results by the string form of both uids, copying the total
                // price and result code into the anchor list.
                if (("" + info.getUid()).equals("" + result.getUid())) {
                    info.setTotalprice(result.getTotalprice());
                    info.setResult(result.getResult());
                }
            }
        }

        if (anchorList.size() >= 2) {
            rightScore = Integer.parseInt(anchorList.get(0).getTotalprice());

            leftScore = Integer.parseInt(anchorList.get(1).getTotalprice());
        }


        // Redraws the bar from the merged scores, then picks result icons or an early dismiss by
        // validity.
        this.refreshRank(-2);

        //判断是否有无效的结果：禁回或者平局

        showResultRank(isPkResultValid(pkResult));
    }
}
