/*
 * Builds and shows a live room's "more" panel, which has two grids. The first is a row of action
 * items that setTopDatas assembles from the room type, the current user, the mic count and the
 * constructor flags. The second is a game grid that setGameDatas fills once GameCenterHelper
 * finishes loading the room's version list. Tapping an action either toggles state in place or
 * dismisses and opens a follow-up dialog or sends an EventManager action, and each path that does
 * not return early then reports the item type through onClickCallback. Game taps go through the
 * private onClick helper, which reports a type code and usually launches the game. On dismiss the
 * panel clears the shared extra-shown flag, detaches both adapters' listeners and drops its
 * fragment and callback references.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.MBLiveShowMoreAdapter;
import com.ixvavel.sixninexiu.adapter.MbLiveGameAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.game.VersionSection;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.PartyDialogState;
import app.util.ToastUtils2;
import app.util.ViewUtils2;
import app.event.EventManager;
import app.voice.connect.VoiceConnectManager;

/**
 * Acts as the listener for both grids: BaseRecyclerAdapter taps on the action row arrive in
 * onItemClickListner, and BaseQuickAdapter taps on the game grid arrive in onItemClick.
 */
public class MBLiveMoreDialog extends BaseDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * Type code of the announcement item; onItemClickListner has no branch for it, so a tap only
     * dismisses the panel and passes 1001 on through onClickCallback.
     */
    public static final int TYPE_MORE_ANNOUNCEMENT = 1001; //公告

    private RecyclerView mRecyclerView;
    private View lineView;

    /**
     * A private copy of the room's game list, trimmed by removeId before it is split into
     * sections.
     */
    public List<Version> gameSource = null;

    private MBLiveShowMoreAdapter mAdapter;
    private MbLiveGameAdapter mGameAdapter;

    private Context mContext;
    private RoomInfo mRoomInfo;

    private MBLiveFragment mMBLiveFragment;
    /**
     * Created once by upDataUpRunwayStatus and then relabelled in place, so the same object keeps
     * its slot in the action list across toggles.
     */
    private LiveMoreBean upRunwayBean; //上跑道
    private int mRoomType;        //直播间类型
    private boolean mIsAudio;       //是否为音频模式
    private int mCurrentLine;       //线路

    private RecyclerView mGameRecyclerView;

    private TextView tvDialogMoreSetting;

    /**
     * The most recent follow-up dialog opened from an item; onConfigurationChanged and release
     * close it if it is still showing.
     */
    private BaseDialog secondaryDialog;
    /**
     * 是否点击游戏
     */
    private boolean isClickGame;

    /**
     * When this is 1 and a user is logged in, setTopDatas puts the switch-account item first.
     */
    private int showAmountListStatus;

    /**
     * 安全证明报告入口是否有红点提示
     */
    private boolean havePassProveNotice;
    /**
     * 每周入口是否有红点提示
     */
    private boolean showWeekNotice;
    /**
     * 是否显示板球大战游戏
     */
    private boolean showBanQiuGame;

    /**
     * Private, so callers go through create; it only stores the arguments, and isClickGame starts
     * false so that a plain dismissal sends the restart action.
     */
    private MBLiveMoreDialog(@NonNull Context context, RoomInfo roomInfo, MBLiveFragment mBLiveFragment,
                             int amountListStatus, boolean pic, boolean showWeekNotice, boolean banQiuGame) {
        super(context);
        mContext = context;
        mRoomInfo = roomInfo;
        mMBLiveFragment = mBLiveFragment;
        isClickGame = false;
        showAmountListStatus = amountListStatus;
        havePassProveNotice = pic;
        this.showWeekNotice = showWeekNotice;
        showBanQiuGame = banQiuGame;
    }

    /**
     * Shows the dialog before returning it, so the caller can keep the reference for release or
     * onConfigurationChanged.
     */
    public static MBLiveMoreDialog create(Context context, RoomInfo roomInfo, MBLiveFragment mBLiveFragment,
                                          int amountListStatus, boolean pic, boolean showWeekNotice, boolean banQiuGame) {
        MBLiveMoreDialog dialog = new MBLiveMoreDialog(context, roomInfo, mBLiveFragment, amountListStatus, pic, showWeekNotice, banQiuGame);
        dialog.show();
        return dialog;
    }

    @Override
    public float setBackgroundDimAlpha() {
        return (float) 0;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_mblive_more;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // Read before setTopDatas, which uses mRoomType to drop the route item and to pick the
        // rank-setting mode; if there is no room info it stays 0.
        if (mRoomInfo != null) {
            mRoomType = mRoomInfo.getRoomType();
        }
        // Takes a snapshot of the fragment's mode and line; the audio flag is then flipped locally
        // on each toggle and pushed back through switchAudioOrVideo.
        if (mMBLiveFragment != null) {
            mIsAudio = mMBLiveFragment.isAudioMode;
            mCurrentLine = mMBLiveFragment.currentLine;
        }

        // Needs mRecyclerView and tvDialogMoreSetting from initView, and it creates mAdapter,
        // which initEvents relies on.
        setTopDatas();
        // The game grid is filled only when the loader calls back, so it can appear after the
        // action row; setGameDatas writes to mGameAdapter from initView.
        GameCenterHelper.loadVersionListRoom(()->{setGameDatas();});
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // mAdapter exists only after setTopDatas has run in initDatas.
        mAdapter.setOnItemClickListner(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mRecyclerView = findViewById(R.id.recycler_view);
        lineView = findViewById(R.id.view_show_more_line);
        tvDialogMoreSetting = findViewById(R.id.tv_dialog_more_setting);
        mGameRecyclerView = findViewById(R.id.recycler_more_game);
        mGameAdapter = new MbLiveGameAdapter(new ArrayList<>());
        // Five columns; getNewVersionResultInfo's header entries are mixed into the same grid.
        mGameRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mGameRecyclerView.setAdapter(mGameAdapter);
        mGameAdapter.setOnItemClickListener(this);
        // Shared flag that is true while this panel is up and reset in onDismiss.
        PartyDialogState.INSTANCE.setExtraShown(true);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mMBLiveFragment == null) {
            return;
        }
        switch (view.getId()) {

        }
    }

    /**
     * Closes only the follow-up dialog and leaves this panel alone.
     */
    public void onConfigurationChanged() {
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // isClickGame is set at the very start of the game tap handler, even on paths that return
        // early, so any game tap suppresses this action.
        if (!isClickGame) {
            EventManager.getInstance().sendAction("action_bestop_dialog_restart");
        }

        PartyDialogState.INSTANCE.setExtraShown(false);
        if (mAdapter != null) {
            mAdapter.setOnItemClickListner(null);
        }

        if (mGameAdapter != null) {
            mGameAdapter.setOnItemClickListener(null);
        }

        // After this, item branches that need the fragment skip their work or return.
        if (mMBLiveFragment != null) {
            mMBLiveFragment = null;
        }

        // onClickCallback is not declared here; clearing it makes later action taps return at the
        // first check and game taps skip their reports.
        if (onClickCallback != null)
            onClickCallback = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        onClick(mGameAdapter, i);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Both the adapter and a callback are required, so without a callback no action item does
        // anything.
        if (mAdapter == null || onClickCallback == null) {
            return;
        }

        // The position indexes the list built in setTopDatas.
        LiveMoreBean bean = (LiveMoreBean) mAdapter.getDatas().get(position);
        // This first chain decides whether the panel closes: type 20 keeps it open, types 1 and 9
        // close it and open their own dialog, and every other type is dismissed in the final else
        // before the second chain below runs.
        if (bean.getType() == 1) { //路线
            dismiss();
            if (mMBLiveFragment != null) {
                secondaryDialog = LineChangeDialog.create(mContext, mMBLiveFragment);
            }
        } else if (bean.getType() == 9) { //特效开关
            if (mContext == null) {
                // Falls back to the application context so that SpecialEffectsDialog always gets a
                // non-null context.
                mContext = AppGlobals.appContext;
            }
            Analytics.onEvent(AppGlobals.appContext, "999058");
            dismiss();
            secondaryDialog = SpecialEffectsDialog.create(mContext);
        } else if (bean.getType() == 20) {
            // The flag ZalvoTiaApplication.isCrashReportOn is what this item toggles.
            // upDataUpRunwayStatus then relabels the same bean already in the list.
            boolean isUpRunway = !ZalvoTiaApplication.isCrashReportOn;
            // Flips a global static flag, for example false to true shows the "opened" toast and
            // logs 999345.
            ZalvoTiaApplication.isCrashReportOn = isUpRunway;
            if (isUpRunway) {
                ToastUtils2.showLong("送礼上跑道已开启");
                Analytics.onEventGlobal("999345");
            } else {
                ToastUtils2.showLong("送礼上跑道已关闭");
                Analytics.onEventGlobal("999346");
            }
            // Relabels the shared bean and notifies the adapter, so the row updates while the
            // panel stays open.
            upDataUpRunwayStatus();
        } else {
            dismiss();
        }

        // Second chain: type-specific work, after which the type is reported unless a branch
        // returns early.
        if (bean.getType() == 2) { //音频/视频模式切换
            // Returning here also skips the callback report.
            if (mMBLiveFragment == null) {
                return;
            }
            // The tapped row's icon and label are updated to offer the opposite mode, for example
            // after switching into audio the item reads "视频模式".
            mIsAudio = !mIsAudio;

            ImageView iv_state = view.findViewById(R.id.iv_state);
            TextView tv_name = view.findViewById(R.id.tv_name);

            if (mIsAudio) {
                Analytics.onEventGlobal("999047");
                iv_state.setImageResource(R.drawable.icon_opt_mode_video);
                tv_name.setText("视频模式");
                ToastUtils2.showLong("直播间音频模式已关闭");
            } else {
                iv_state.setImageResource(R.drawable.icon_opt_mode_voice);
                tv_name.setText("音频模式");
                ToastUtils2.showLong("直播间音频模式已开启");
            }
            //通知直播间切换音频、视频
            mMBLiveFragment.switchAudioOrVideo(mIsAudio);

            // The PK video view is hidden only when entering audio mode while it is showing;
            // switching back to video does not restore it.
            if (mIsAudio && mMBLiveFragment.isPkViewShowing) {
                mMBLiveFragment.setHidePkVideoView();
            }
        } else if (bean.getType() == 3) {

        } else if (bean.getType() == 24) { //榜单设置
            if (mRoomInfo != null && mContext != null) {
                // The room id is passed as a string, and the flag is true only in room type 19.
                secondaryDialog = new MBLiveRankSettingDialog(
                        mContext, String.valueOf(mRoomInfo.getRid()),
                        mRoomType != 19 ? false : true);
                secondaryDialog.show();
            }
        } else if (bean.getType() == 25) { //消费提醒
            // A logged-in user gets float panel type 17 through an event; otherwise, if the
            // context is an Activity, initPhotoPicker is called with 12.
            if (AppGlobals.currentUser != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("floatType", 17);
                EventManager.getInstance().sendActionWithBundle("action_live_folat_fragment", bundle);
            } else {
                if (mContext != null) {
                    if (mContext instanceof Activity) {
                        AppUtils.initPhotoPicker((Activity) mContext, 12);
                    }
                }
            }
        } else if (bean.getType() == 32) { //举报
            dismiss();
            // With no logged-in user this branch returns after initPhotoPicker, so type 32 is not
            // reported to the callback.
            if (AppGlobals.currentUser == null) {
                if (mContext != null) {
                    if (mContext instanceof Activity) {
                        AppUtils.initPhotoPicker((Activity) mContext, 12);
                    }
                }
                return;
            }
            if (mContext != null) {
                // The screen-shot action receives the anchor uid, the room id and tag "1" as
                // strings.
                Bundle bundle = new Bundle();
                bundle.putString("uid", String.valueOf(mRoomInfo.getUid()));
                bundle.putString("tag", "1");
                bundle.putString("rid", String.valueOf(mRoomInfo.getRid()));
                EventManager.getInstance().sendActionWithBundle("action_screen_shot", bundle);
            }
        } else if (bean.getType() == 33) { //直播间设置
            dismiss();
            if (mMBLiveFragment != null) {
                secondaryDialog = new LivingSettingDialog(mContext, mMBLiveFragment);
                secondaryDialog.show();
            }
        } else if (bean.getType() == 34) { //切换账号
            SwitchAccountsManager.INSTANCE.showSwitchAccountDialog(mContext);
            Analytics.onEventGlobal("999355");
            dismiss();
        }
        // Reached by every action path that does not return early above.
        onClickCallback.onClickType(bean.getType());
    }


    /**
     * Closes only the follow-up dialog; the caller handles this panel itself.
     */
    public void release() {
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
    }

    /**
     * Read only when setTopDatas builds the list, so changing it after that has no visible effect
     * until the list is rebuilt.
     */
    public void setShowBanQiuGame(boolean showBanQiuGame) {
        this.showBanQiuGame = showBanQiuGame;
    }

    /**
     * Read when setGameDatas sets the red points, so it matters only if set before the game list
     * finishes loading.
     */
    public void setShowWeekNotice(boolean showWeekNotice) {
        this.showWeekNotice = showWeekNotice;
    }

    /**
     * 更新游戏红点数据
     */
    public void updateGameRedPointDateAndView(String gameid, boolean isShowRedPointView) {

        // Passes straight to GameCenterHelper; the grid here is not refreshed.
        GameCenterHelper.updateGameRedPointDate(gameid, isShowRedPointView);
    }

    private void setGameDatas() {
        // A copy, so the games left out of this room stay in the shared list.
        gameSource = new ArrayList<>(GameCenterHelper.getRoomVersionListData());
        // Red-point state for these two game ids comes from the constructor flags and is written
        // before the sections are built.
        GameCenterHelper.updateGameRedPointDate("9999", havePassProveNotice);
        GameCenterHelper.updateGameRedPointDate("387", showWeekNotice);
        // The copy is never null here, so only an empty list takes the hide path.
        if (gameSource != null && gameSource.size() > 0) {
            ViewUtils2.setVisible(mGameRecyclerView);
            if (mRoomInfo != null) {
                // Room type 19 drops "9996"; room ids 666, 999 and 5 drop four ids, with "9996"
                // being removed again harmlessly if the room is also type 19.
                if (mRoomInfo.getRoomType() == 19) {
                    removeId("9996");
                }
                if (mRoomInfo.getRid() == 666 || mRoomInfo.getRid() == 999 || mRoomInfo.getRid() == 5) {
                    removeId("9996");
                    removeId("9997");
                    removeId("9998");
                    removeId("30023");
                }
            }
            List<VersionSection> data = getNewVersionResultInfo(gameSource);
            mGameAdapter.setNewData(data);
        } else {
            // An empty list hides both the grid and the divider above it.
            ViewUtils2.setGone(mGameRecyclerView);
            ViewUtils2.setGone(lineView);
        }
    }

    /**
     * Removes only the first entry with a matching game id, and does nothing if none matches or
     * the list is null.
     */
    private void removeId(String gameid) {
        if (gameSource != null) {
            int removepos = -1;
            for (int i = 0; i < gameSource.size(); i++) {
                if (TextUtils.equals(gameSource.get(i).getGameId(), gameid)) {
                    removepos = i;
                    break;
                }
            }
            if (removepos != -1) {
                gameSource.remove(removepos);
            }
        }
    }

    /**
     * Orders play_type 1 games first (only when isFunPlayGame is on) and then play_type 2 games,
     * and inserts a header before each non-empty group using that group's first item's format;
     * games of any other play_type are left out. Example: two type-1 and three type-2 games give
     * header, A, B, header, C, D, E, which is seven entries.
     */
    private List<VersionSection> getNewVersionResultInfo(List<Version> resultInfoData) {
        List<VersionSection> versionSections = new ArrayList<>();

        // 先添加第一类游戏
        if (AppPreferences.getInstance().isFunPlayGame()) {
            for (int i = 0, len = resultInfoData.size(); i < len; i++) {
                Version version = resultInfoData.get(i);
                if (version.getPlay_type() == 1) {
                    versionSections.add(new VersionSection(version));
                }
            }
        }

        //添加第一类游戏标题
        int sectionIndex = versionSections.size();
        // Inserting the header at 0 shifts the group by one, so sectionIndex is incremented to
        // point just past the first group; with two type-1 games it goes from 2 to 3.
        if (sectionIndex > 0) {
            versionSections.add(0, new VersionSection(true, versionSections.get(0).t.getPlay_type_format()));
            sectionIndex++;
        }

        //添加其他游戏
        for (int i = 0, len = resultInfoData.size(); i < len; i++) {
            Version version = resultInfoData.get(i);
            if (version.getPlay_type() == 2) {
                versionSections.add(new VersionSection(version));
            }
        }

        //添加其他游戏类别标题
        if (versionSections.size() > sectionIndex) {
            versionSections.add(sectionIndex, new VersionSection(true, versionSections.get(sectionIndex).t.getPlay_type_format()));
        }

        return versionSections;
    }

    /**
     * Each call builds a new adapter and layout manager; the runway bean is refreshed first so
     * that it is non-null when added, and on the first call no adapter exists yet to notify.
     */
    public void setTopDatas() {
        UserBase user = AppGlobals.currentUser;
        upDataUpRunwayStatus();

        List<LiveMoreBean> showDatas = new ArrayList<>();

        if (showAmountListStatus == 1 && user != null) {
            showDatas.add(new LiveMoreBean("切换账号", R.drawable.icon_opt_check_account, 34)); //切换账号
        }

        //主播在 19 类型房间时，分享放到列表末尾
        if ((user == null || mRoomInfo == null || mRoomInfo.getRoomType() != 19)
                || (user.getIs_anchor() != 1)) {
            showDatas.add(new LiveMoreBean("分享", R.drawable.icon_opt_share, 16)); //分享
        }
        showDatas.add(new LiveMoreBean("消费提醒", R.drawable.icon_opt_remaind, 25)); //消费提醒
        showDatas.add(new LiveMoreBean("举报", R.drawable.icon_opt_report, 32)); //举报
        showDatas.add(new LiveMoreBean("直播设置", R.drawable.icon_opt_setting, 33)); //直播间设置

        // The route item is left out in room types 18 and 19.
        if (mRoomType != 18 && mRoomType != 19) {
            showDatas.add(new LiveMoreBean(String.format("路线%s",mCurrentLine + 1), R.drawable.icon_opt_route, 1)); //路线
        }

        // With no mics connected the full tool set is listed, including the cricket game only when
        // showBanQiuGame is true; otherwise only the effects switch is added.
        if (VoiceConnectManager.getInstance().getCurrentMicNum() == 0) {
            showDatas.add(new LiveMoreBean("公告", R.drawable.icon_opt_announcement, TYPE_MORE_ANNOUNCEMENT)); //公告
            showDatas.add(new LiveMoreBean("音乐", R.drawable.icon_opt_music, 4)); //音乐
            if (showBanQiuGame) {
                showDatas.add(new LiveMoreBean("板球大战", R.drawable.ic_opt_game_banqiu, 21)); //板球大战
            }
            showDatas.add(new LiveMoreBean("心动", R.drawable.icon_opt_heart, 5)); //心动
            showDatas.add(new LiveMoreBean("团战", R.drawable.icon_opt_team, 6)); //团战
            showDatas.add(new LiveMoreBean("清分", R.drawable.icon_opt_clear, 7)); //清分

            showDatas.add(new LiveMoreBean("特效开关", R.drawable.icon_opt_special_effects, 9)); //特效开关
            showDatas.add(new LiveMoreBean("背景设置", R.drawable.icon_opt_background_setting, 18)); //背景设置
            showDatas.add(new LiveMoreBean("榜单设置", R.drawable.icon_opt_rank_setting, 24)); //榜单设置
        } else {
            showDatas.add(new LiveMoreBean("特效开关", R.drawable.icon_opt_special_effects, 9)); //特效开关
        }
        showDatas.add(upRunwayBean);
        // The anchor-in-type-19 case gets a tools title, a trailing share item and a five-column
        // grid; all other cases get a trailing minimise item and a horizontal row.
        if (mRoomInfo != null && mRoomInfo.getRoomType() == 19 &&
                user != null && user.getIs_anchor() == 1) {
            tvDialogMoreSetting.setText("直播工具");
            showDatas.add(new LiveMoreBean("分享", R.drawable.icon_opt_share, 16)); //分享
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        } else {
            showDatas.add(new LiveMoreBean("最小化", R.drawable.icon_open_floating, 22)); //悬浮窗
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        mAdapter = new MBLiveShowMoreAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(showDatas);
    }

    /**
     * Mutating the existing bean instead of replacing it keeps the list entry valid, because
     * setTopDatas added this exact object.
     */
    private void upDataUpRunwayStatus() {
        if (ZalvoTiaApplication.isCrashReportOn) {
            if (upRunwayBean == null) {
                upRunwayBean = new LiveMoreBean("上跑道", R.drawable.icon_opt_up_runway, 20);
            } else {
                upRunwayBean.setName("上跑道");
                upRunwayBean.setDrawable(R.drawable.icon_opt_up_runway);
            }
        } else {
            if (upRunwayBean == null) {
                upRunwayBean = new LiveMoreBean("不上跑道", R.drawable.icon_opt_no_up_runway, 20);
            } else {
                upRunwayBean.setName("不上跑道");
                upRunwayBean.setDrawable(R.drawable.icon_opt_no_up_runway);
            }
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void refreshTaskState(LiveTaskBean liveTaskBean) {

    }

    /**
     * Order matters: ids 6240 and 263 report their own number and close without launching, new
     * games are recorded as opened, "-10000" reports 19 and closes, and every other game reports 8
     * (and also 23 for "30030") and is launched through GameCenterHelper, which needs mContext to
     * be an Activity for the cast.
     */
    private void onClick(MbLiveGameAdapter adapter, int position) {
        isClickGame = true;
        // An empty game list or a missing context makes the tap a no-op apart from the isClickGame
        // flag.
        if (mContext == null || adapter == null || adapter.getData().size() <= 0)
            return;
        Version versionGameInfo = adapter.getData().get(position).t;
        if (versionGameInfo == null) {
            return;
        }

        if (TextUtils.equals(versionGameInfo.getGameId(), "6240")) {
            if (onClickCallback != null)
                onClickCallback.onClickType(6240);
            dismiss();
            return;
        }
        if (TextUtils.equals(versionGameInfo.getGameId(), "263")) {
            if (onClickCallback != null)
                onClickCallback.onClickType(263);
            dismiss();
            return;
        }


        if (versionGameInfo.getGm_isnew() == 1) {
            AppPreferences.getInstance().appendOpenGame(versionGameInfo.getGameId());
        }
        if (TextUtils.equals(versionGameInfo.getGameId(), "-10000")) {
            if (onClickCallback != null)
                onClickCallback.onClickType(19);
            dismiss();
            return;
        } else if ("10001".equals(versionGameInfo.getGameId())) {
            if (getContext() != null) {
                // The red point is cleared on the item itself, and notifyItemChanged below redraws
                // it.
                versionGameInfo.setRedPointNotice(false);
            }
        }

        if (TextUtils.equals("30030", versionGameInfo.getGameId())) {
            if (onClickCallback != null) {
                onClickCallback.onClickType(23);
            }
        }


        // Redraws the tapped cell so that any red-point change shows before the panel closes.
        adapter.notifyItemChanged(position);
        if (onClickCallback != null)
            onClickCallback.onClickType(8);
        GameCenterHelper.onClick((Activity) mContext, versionGameInfo, mRoomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
        dismiss();
    }


}
