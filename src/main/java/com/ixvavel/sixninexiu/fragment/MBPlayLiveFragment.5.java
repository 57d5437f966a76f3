package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveEndDataAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.bean.EndLiveData;
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PkAnchorModel;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.bean.UserListData;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeListDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreCommenDialog;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.List;
import app.core.AppGlobals;
import app.agora.PkController;
import app.banner.AppPreferences;
import app.ui.popup.MoreDataBean;
import app.ui.popup2.HotWordPopup;
import app.util.DomainConfigManager;
import app.util.ToastUtils2;
import app.util.LiveFloatController;
import app.util.LivePkManager;
import app.util.LivePkView;
import app.util.LiveRoomView2;
import app.util.AppUtils;
import app.ui.callbacks.MBPlayLiveLuckyBagListCallback;
import app.ui.callbacks.MBPlayLivePictureCallback;
import app.ui.callbacks.MBPlayLiveRoomIdCallback;
import app.ui.callbacks.MBPlayLiveVisibilityCallback;
import app.ui.callbacks.PlayLiveLuckyBagCallback;
import app.ui.callbacks.PlayLiveRefreshCallback2;
import app.event.EventManager;
import lib.statusbar.StatusBarUtil;

/**
 * Fragment for the anchor's live room. It handles PK data, lucky-bag dialogs, picture-live
 * options, the screenshot share popup and the end-of-live pages.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {

    private boolean qulifyTaskNotify;
    private boolean picLiveState;
    public LiveFloatController mbContentFloatManager;
    private MBInputDialogHelper mMBInputHelper;
    public Dialog loadProgressDialog;
    private ImageView close_iv_title;
    private TextView close_tv_timer, close_tv_look_number, close_tv_fans_number;
    private TextView anchorCenter, beyondTv2;
    private ImageView livingEndcloseBack, lowLevelIv;
    private RoundTextView endDataCenter;
    private View mb_play_close_layout_old, mb_play_close_layout, statusBarView;
    private MBLiveMoreCommenDialog commenDialog;
    public PlayPicLiveOptDialog picLiveOptDialog;
    private PictureSelectorDialog pictureSelectorDialog;
    private RecyclerView endDataRecy;
    private List<EndLiveData> endLiveDataList;
    private LiveEndDataAdapter liveEndDataAdapter;
    private RoomInfo roomInfo;
    private AnchorInfo anchorInfo;
    private View listClick, mFooterView;
    private PkController aliLivePuspManager;
    private LivePkManager pkCompetitionManager;
    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;
    private LuckyBagPrizeDialog luckyBagResultDialog;
    private Summer2025PKProgressBar summerProgress;
    private DualScreenPKManager dualScreenPKManager;
    private Dialog screenShotDialog;
    private String picLiveUrl;

    /**
     * Creates the PK manager on demand when it is missing. Anchor seats are drawn only while the
     * PK controller is running, the channel join has succeeded and the data lists more than one
     * anchor.
     */
    private void setPkData(PKData data, boolean isJoinChannelSuccess) {
        if (pkCompetitionManager == null) {
            initStartPlayManager();
        }
        if (aliLivePuspManager != null && aliLivePuspManager.isPkRunning() && isJoinChannelSuccess) {
            List<PKAnchorInfo> user = data.getUser();
            if (user != null && user.size() > 1) {
                List<PkAnchorModel> pkAnchors = new ArrayList<>();
                PkAnchorModel model;
                for (PKAnchorInfo it : user) {
                    model = new PkAnchorModel();
                    BeanUtils.beanCopy(it, model);
                    // The ids are narrowed with int casts because the model takes ints. Values
                    // outside the int range wrap instead of failing.
                    model.setRid((int) it.getRid());
                    model.setUid((int) it.getUid());
                    model.setChannel_rid((int) it.getChannel_rid());
                    pkAnchors.add(model);
                }
                aliLivePuspManager.showAnchors(pkAnchors, data.getLayoutId());
            }
        }
        // Only is_pk() == 1 counts as a running PK. It moves the manager to state 101 and takes
        // the type straight from the data.
        if (data.is_pk() == 1 && pkCompetitionManager != null) {
            pkCompetitionManager.setPkState(101);
            pkCompetitionManager.setPkType(data.getType());
            if (pkCompetitionManager != null) {
                pkCompetitionManager.setPkData(data);
            }
        } else if (pkCompetitionManager != null && data.getMatch_data() != null) {
            int mType = data.getMatch_data().getType();
            int iType = data.getInvite_data().getType();
            String isMatch = data.is_match();
            String isInvite = data.is_invite();
            // Match and invite flags are strings, so only the exact text "1" counts as set.
            if (isMatch.equals("1") || isInvite.equals("1")) {
                // Type 10 or 32 on either the match or the invite side picks the true variant of
                // the begin display.
                if (mType == 10 || mType == 32 || iType == 10 || iType == 32) {
                    pkCompetitionManager.showPkBegin(true);
                } else {
                    pkCompetitionManager.showPkBegin(false);
                }
                // A match type of 0 means no match type, so the invite type is used instead.
                if (mType == 0) {
                    pkCompetitionManager.setPkType(iType);
                } else {
                    pkCompetitionManager.setPkType(mType);
                }
            }
            if (pkCompetitionManager != null) {
                pkCompetitionManager.setPkData(data);
            }
        }

        // Sticker status is forwarded even when no PK manager exists. The values go out as strings
        // under the "ar_special_effects" action.
        if (data.getSticker_data() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("status", String.valueOf(data.is_sticker()));
            bundle.putString("endtime", data.getSticker_data().getEndTime());
            bundle.putString("stickerid", data.getSticker_data().getStickerId());
            EventManager.getInstance().sendActionWithBundle("ar_special_effects", bundle);
        }
        // The lazy init above may still leave the manager null, so the rush timer is only set when
        // it exists.
        if (pkCompetitionManager == null) {
            return;
        }
        pkCompetitionManager.setRushTimer(data.getFriend_invite_wait_time());
    }

    private void setSummerPkData(SummerPkData data) {
        if (data == null || data.getUser() == null) {
            return;
        }

        // With no progress bar, nothing is bound, even if the dual-screen manager exists.
        if (summerProgress != null) {
            summerProgress.setData(data);

            List<UserListData> userDataList = data.getUser();
            if (userDataList == null || userDataList.isEmpty()) {
                return;
            }

            if (dualScreenPKManager != null) {
                // Binds the second entry of the user list as the other anchor.
                dualScreenPKManager.bindAnchor(userDataList.get(1));
                getPkAnchorModels(data.getUser());
            }
        }
    }

    private void showLuckyBagPrizeList(List<LuckyBagLotteryInfo> list, boolean isFromLuckyBag) {
        // Skips showing a dialog whose host is already finishing or destroyed.
        if(getContext()==null || getContext().isDestroyed() || getContext().isFinishing()) { return; }
        // Any open prize list or result dialog is closed first, so at most one lucky-bag dialog is
        // on screen.
        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }
        luckyBagPrizeListDialog = new LuckyBagPrizeListDialog(getContext(), isFromLuckyBag, list, new MBPlayLiveLuckyBagListCallback(this));
        luckyBagPrizeListDialog.show();
    }

    private void showLuckyBagPrizeDialog(String item3, LuckyBagPrizeInfo luckyBagPrizeinfo) {
        // A null prize shows nothing. The host must still be alive, as in the list variant.
        if (luckyBagPrizeinfo != null && getContext() != null && !getContext().isFinishing() && !getContext().isDestroyed()) {
            if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
                luckyBagPrizeListDialog.dismiss();
            }
            if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
                luckyBagResultDialog.dismiss();
            }
            luckyBagResultDialog = new LuckyBagPrizeDialog(getContext(), this, item3, luckyBagPrizeinfo);
            luckyBagResultDialog.show();
        }
    }

    private void showPopWindow(View v) {
        final HotWordPopup guessPopup = new HotWordPopup();
        guessPopup.show(getActivity());
        guessPopup.showAbove(v);
        guessPopup.setCallback(new HotWordPopup.OnHotWordSelectedListener() {
            @Override
            public void onSelected(EditText editText) {
                if (mMBInputHelper != null) {
                    // The chosen hot word is sent with 0 as the second argument. With no input
                    // helper, the pick is dropped.
                    mMBInputHelper.sendLiveMessage(editText, 0);
                }
            }
        });
    }

    private void showPicLiveOptDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is reused, so picLiveState is read only when it is first built. Later
            // state changes reach it only through the calls below.
            if (picLiveOptDialog == null) {
                picLiveOptDialog = PlayPicLiveOptDialog.Companion.newInstance(getActivity(), picLiveState);
            }
            picLiveOptDialog.show();
            // The switch is on when no picture-live URL is set, either null or empty.
            picLiveOptDialog.setSwitchStatus(picLiveUrl == null || picLiveUrl.isEmpty());
            // Callbacks are re-attached on every show.
            picLiveOptDialog.setChangePicClick(new PlayLiveRefreshCallback2(this));
            picLiveOptDialog.setPicLiveChange(new MBPlayLiveVisibilityCallback(this));
        }
    }

    private void showPictureSelectorDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (pictureSelectorDialog == null) {
                pictureSelectorDialog = new PictureSelectorDialog(getActivity(), true, new MBPlayLivePictureCallback(this));
            }
            pictureSelectorDialog.show();
        }
    }

    private void showAnchorFlowCardDialog() {
        // roomInfo is required, though only the resolved web URL is passed on.
        if (getActivity() != null && roomInfo != null) {
            WebActivityDialog.create(getActivity(), DomainConfigManager.Companion.getInstance().resolveWebUrl("https://www.showroom.example/activity/ac2022/recommend/index.html?from_wecom=1"));
        }
    }

    private void showLuckyBag() {
        // roomInfo must be set before this is called; its rid selects the lucky-bag info.
        HttpHelper.ToastOnFailureCallback.getInstance().getRoomLuckyBagInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), new PlayLiveLuckyBagCallback(this));
    }

    private void showMoreDailog() {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        // With no logged-in user, the more dialog is never built. initPhotoPicker is called with
        // 12 instead.
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
            return;
        }
        // Built once and reused, so the item list, game versions and roomInfo are those from the
        // first opening.
        if (commenDialog == null) {
            ArrayList<MoreDataBean> data = new ArrayList<>();
            data.add(new MoreDataBean("翻转", R.drawable.ic_more_camera_reverse, 3));
            data.add(new MoreDataBean("美颜", R.drawable.ic_more_meiyan, 4));
            data.add(new MoreDataBean("音乐", R.drawable.icon_opt_music, 6));
            data.add(new MoreDataBean("特效开关", R.drawable.icon_opt_special_effects, 8));
            data.add(new MoreDataBean("封禁列表", R.drawable.ic_banned_list, 9));
            data.add(new MoreDataBean("榜单设置", R.drawable.icon_opt_rank_setting, 10));
            data.add(new MoreDataBean("开屏推荐", R.drawable.ic_recommended_screen_opening, 11));
            List<Version> versions = GameCenterHelper.getRoomVersionListData();
            commenDialog = new MBLiveMoreCommenDialog(getContext(), data, versions, roomInfo, new MBPlayLiveRoomIdCallback(this));
        }
        commenDialog.show();
    }

    private void showFooterView() {
        // The footer and listClick are swapped: the footer is shown and listClick is hidden.
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
        if (listClick != null) {
            listClick.setVisibility(View.GONE);
        }
    }

    private void showQuitOld() {
        mb_play_close_layout_old.setVisibility(View.VISIBLE);
        //点击空处
        mb_play_close_layout_old.findViewById(R.id.play_close_ll_bg).setOnClickListener(MBPlayLiveFragment.this);
        close_tv_timer = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_timer);
        close_tv_look_number = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_look_number);
        close_tv_fans_number = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_fans_number);
        close_iv_title = (ImageView) mb_play_close_layout_old.findViewById(R.id.iv_title);

        mb_play_close_layout_old.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showScreenShotPop(final Bitmap bitmap) {
        // A new dialog is built on each call and replaces the field, so the share callbacks close
        // the latest one.
        screenShotDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        if (!screenShotDialog.isShowing()) {
            screenShotDialog.show();
        }

        final Window window = screenShotDialog.getWindow();
        screenShotDialog.setCancelable(false);
        screenShotDialog.setCanceledOnTouchOutside(false);
        // The screenshot bitmap is recycled when the dialog closes. Callers must not use it after
        // that.
        screenShotDialog.setOnDismissListener((DialogInterface d) -> {
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        });
        window.setWindowAnimations(R.style.dialogWindowAnim);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screenshot_pop, null);
        // Setting the window content replaces the default AlertDialog layout, so the dialog shows
        // only the screenshot view.
        window.setContentView(view);
        // AlertDialog blocks the soft keyboard when it has no text field. Clearing this flag lets
        // the input method show over the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final ImageView pop_del = (ImageView) view.findViewById(R.id.screenshot_pop_del);
        final ImageView iv_screenshot = (ImageView) view.findViewById(R.id.iv_screenshot);
        LinearLayout share_wx = (LinearLayout) view.findViewById(R.id.share_wx);
        LinearLayout share_wxc = (LinearLayout) view.findViewById(R.id.share_wxc);
        LinearLayout share_qq = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout share_qqzone = (LinearLayout) view.findViewById(R.id.share_qqzone);
        LinearLayout share_sina = (LinearLayout) view.findViewById(R.id.share_sina);
        iv_screenshot.setImageBitmap(bitmap);
        pop_del.setOnClickListener((v) -> onScreenShotDeleteClick(v));
        // One listener serves all five share targets. Its progress dialog is replaced on each
        // start.
        final UMShareListener umShareListener = new UMShareListener() {

            public ProgressDialog progressDialog;

            @Override
            public void onCancel(SHARE_MEDIA arg0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (screenShotDialog != null) {
                    screenShotDialog.dismiss();
                }
                ToastUtils2.showLong("分享成功啦");
                // The server is notified only when qulifyTaskNotify is set.
                if (qulifyTaskNotify) {
                    qulifyTaskNotifToServer();
                }
            }

            @Override
            public void onError(SHARE_MEDIA arg0, Throwable arg1) {
                // On error, the screenshot dialog stays open so another target can be tried.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils2.showLong("分享失败啦");
            }

            @Override
            public void onResult(SHARE_MEDIA arg0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (screenShotDialog != null) {
                    screenShotDialog.dismiss();
                }
                ToastUtils2.showLong("分享成功啦");
                if (qulifyTaskNotify) {
                    qulifyTaskNotifToServer();
                }
            }

            @Override
            public void onStart(SHARE_MEDIA arg0) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.getWindow().setGravity(Gravity.CENTER);
                progressDialog.setMessage("正在分享中...");
                progressDialog.show();
            }

        };

        share_wx.setOnClickListener(v -> onShareWeChatClick(umShareListener, v));

        share_wxc.setOnClickListener(v -> onShareWeChatMomentsClick(umShareListener, v));

        share_qq.setOnClickListener(v -> onShareQQClick(umShareListener, v));

        share_qqzone.setOnClickListener(v -> onShareQZoneClick(umShareListener, v));

        share_sina.setOnClickListener(v -> onShareSinaClick(umShareListener, v));
    }

    private void showQuit(){
        if(getActivity()==null || getActivity().isFinishing()){ return; }

        // Views are looked up again on every call, so the fields always refer to this layout.
        mb_play_close_layout.setVisibility(View.VISIBLE);
        //点击空处
        mb_play_close_layout.findViewById(R.id.play_close_ll_bg).setOnClickListener(MBPlayLiveFragment.this);

        anchorCenter = mb_play_close_layout.findViewById(R.id.anchorCenter);
        beyondTv2 = mb_play_close_layout.findViewById(R.id.beyondTv2);
        endDataCenter = mb_play_close_layout.findViewById(R.id.dataCenter);
        lowLevelIv = mb_play_close_layout.findViewById(R.id.lowLevelIv);
        statusBarView = mb_play_close_layout.findViewById(R.id.statusBarView);
        livingEndcloseBack = (ImageView) mb_play_close_layout.findViewById(R.id.closeBack);
        livingEndcloseBack.setOnClickListener(v -> onCloseBackClick(v));
        // The spacer is sized to the status bar height so the end page content starts below it.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        lowLevelIv.setVisibility(View.GONE);
        endDataRecy = mb_play_close_layout.findViewById(R.id.dataRecy);
        // The adapter wraps the endLiveDataList reference. Filling that list later and notifying
        // the adapter updates the grid.
        liveEndDataAdapter = new LiveEndDataAdapter(getActivity(), endLiveDataList);
        // End-of-live figures are laid out five per row.
        endDataRecy.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        endDataRecy.setAdapter(liveEndDataAdapter);

        // Only a stored value of 1 selects the anchor-center label.
        if(AppPreferences.getInstance().getShowAnchorCenter()==1){
            anchorCenter.setText("主播中心");
        }else{
            anchorCenter.setText("我的直播");
        }

        anchorCenter.setOnClickListener(v -> onAnchorCenterClick(v));

        // Kept in a public field so whoever loads the end data can dismiss it.
        loadProgressDialog = AppUtils.createMessageDialog(getActivity(), "正在加载", false);
        loadProgressDialog.show();
    }

    private void showFans() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Makes sure the float manager exists before it is used below.
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfo", roomInfo);
        // roomInfo travels as Serializable and anchorInfo as Parcelable.
        bundle.putParcelable("anchorInfo", anchorInfo);
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(4, bundle);
    }

    private void showRemindStyleDialog(String message,String pms) {
        AppUtils.showStyleRemindDialog(getActivity(), message, pms, new AppUtils.ConfirmCallback() {
            @Override
            public void cancle() {
                // Cancel and confirm both call userMicUpOrDown(1). Only cancel checks that the
                // activity is still alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    userMicUpOrDown(1);
                }
            }

            @Override
            public void confirm(String callBackStr) {
                userMicUpOrDown(1);
            }
        });
    }

}
