package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatMessageConstants;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RobotManegerInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.core.AppGlobals;
import app.agora.PkController;
import app.banner.AppPreferences;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.ChatSender;
import app.util.DomainConfigManager;
import app.util.UrlTaskExecutor;
import app.util.ImageHelper;
import app.util.LiveUserActionManager;
import app.util.LivePkView;
import app.util.ViewUtils2;
import app.util.LiveRoomView2;
import app.util.CommonUtils;
import app.util.QrCodeGenerator;
import app.util.AppUtils;
import app.util.LiveFloatController;
import app.util.SvgaPlayer;
import app.util.LiveRoomHeadManager;
import app.util.ToastUtils3;
import app.util.Logger;
import app.util.LivePkManager;
import app.ui.callbacks.MBPlayLiveAudienceCallback;
import app.base.core.callback.AudienceListCallback;

public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {
    private static final String TAG = MBPlayLiveFragment.class.getSimpleName();
    public LiveRoomHeadManager headManager;
    public LiveFloatController mbContentFloatManager;//直播间列表
    private PkController aliLivePuspManager;//推流及拉流操作
    private Dialog DissPlaydialog;
    private AlertDialog dismissDialog;//下播的对话框
    private MBChatRecyclerAdapter mChatAdapter;//消息列表
    private TextView mChatIv;
    private MbLiveGiftManager mbLiveGiftManager;//礼物
    private PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;
    private LiveUserActionManager mbOperationManager;
    private MBInputDialogHelper mMBInputHelper;//聊天框
    private ChatSender talkUtil = null;
    private boolean pkvoiceIsClosed;//pk时是否关闭声音
    private AnchorInfo anchorInfo;//主播信息
    private RoomInfo roomInfo;
    private int signed;
    private String roomId = "";

    private FrameLayout pushContainerLayout;
    /*pk视图*/
    private FrameLayout fl_pk_videoview;
    private ZalvoTiaVideoView mPKVideoView;
    private LivePkManager pkCompetitionManager;

    private View mb_play_close_layout_old;//旧关闭区域
    private View mb_play_close_layout;//新关闭区域
    private View mb_phone_live_activity;
    public SVGAImageView svg_hot_word;
    private HotWordListBean hotWordListBean;
    private Bitmap qrcodeBitmap;
    private Bitmap qrcodeBgBitmap;
    private Bitmap qrcodeBgIconBitmap;
    private Bitmap shareBitmap;
    private View listClick;

    /**
     * Runs on a worker thread. The background, icon and QR bitmaps are built once and kept; only
     * shareBitmap is rebuilt on each call. A later change to roomId does not change the QR code.
     */
    public void qrCordBitmap(final Bitmap bitmap) {
        //生成背景图片......
        UrlTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (qrcodeBgBitmap == null) {
                    qrcodeBgBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bg);
                    // The background is scaled to the passed bitmap's width. For example, a 540 px
                    // bitmap over a 1080 px background gives a scale of 0.5.
                    float scale = (float) bitmap.getWidth() / (float) qrcodeBgBitmap.getWidth();
                    qrcodeBgBitmap = ImageHelper.scaleBitmap(qrcodeBgBitmap, scale);
                }
                //设置小图标
                if (qrcodeBgIconBitmap == null) {
                    qrcodeBgIconBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bgicon);
                    qrcodeBgBitmap = ImageHelper.scaleBitmap(qrcodeBgBitmap, 1.2f);
                }
                if (qrcodeBitmap == null) {
                    File file = new File(ZalvoTiaFilePathManager.Companion.getInstance().resolvePath("qrcord/"));
                    if (!file.exists()) {
                        // mkdir creates only the last directory level, and its result is not
                        // checked.
                        file.mkdir();
                    }
                    // The timestamp gives each generated QR file its own name.
                    String qrcodeFilePath = ZalvoTiaFilePathManager.Companion.getInstance().resolvePath("qrcord/") + "qrcord_" + System.currentTimeMillis() + ".png";
                    // The QR code encodes the H5 base URL, a slash and the room id, drawn at 60 dp
                    // square.
                    qrcodeBitmap = QrCodeGenerator.createQrCode(DomainConfigManager.Companion.getInstance().resolveH5Url("https://h5.liveapp.example") + "/" + roomId, CommonUtils.dpToPx(AppGlobals.appContext, 60.000004F), CommonUtils.dpToPx(AppGlobals.appContext, 60.000004F), null, qrcodeFilePath);
                }
                // shareBitmap is assigned on the worker thread, so reading it right after this
                // call may still return the previous value.
                shareBitmap = ImageHelper.composeQrCode(bitmap, qrcodeBgBitmap, qrcodeBgIconBitmap, qrcodeBitmap);
            }
        });
    }

    /**
     * The order is loading first, then release and destroy. Nulling the field makes repeated calls
     * do nothing.
     */
    public void releasePushManager() {
        if (aliLivePuspManager != null) {
            aliLivePuspManager.showLoading();
            aliLivePuspManager.release();
            aliLivePuspManager.onDestroy();
            aliLivePuspManager = null;
        }
    }

    /**
     * The lint suppression covers the literal service name "media_projection". Screen capture
     * needs API 21 or later.
     */
    @SuppressLint("WrongConstant")
    public void requestScreenShot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaProjectionManager projectionManager = (MediaProjectionManager) getActivity().getSystemService("media_projection");
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                // The request goes through the activity with code 14, so the result reaches the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(captureIntent, 14);
            } catch (Exception e) {
                ToastUtils3.showToast(AppGlobals.appContext, "当前设备不支持该行为。");
            }
        } else {
            ToastUtils3.showToast(AppGlobals.appContext, "系统版本过低,无法截屏");
        }
    }

    /**
     * Nothing is requested until roomInfo is known.
     */
    public void robotSystem() {
        if (roomInfo == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("roomType", roomInfo.getRoomType());
        HttpClient.getInstance().get4("https://api.liveapp.example/common/getRobotConfig", params, new JsonResponseHandler<RobotManegerInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, RobotManegerInfo response) {
                if (response != null && response.getCode() == 200) {
                    // The greeting list is always passed on. The talk list is only passed when
                    // signed is 0; otherwise the adapter gets null.
                    ArrayList<String> hellList = response.getData().getHellList();
                    ArrayList<String> talkList = null;
                    if (signed == 0) {
                        talkList = response.getData().getTalkList();
                    }
                    if (mChatAdapter != null) {
                        mChatAdapter.setRobaticManegers(hellList, talkList);
                    }
                }
            }

            // Failures are ignored, and the adapter keeps whatever lists it already had.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    public void sendSilk(List<String> silklist) {
        if (mChatAdapter != null) {
            mChatAdapter.sendSilk(silklist);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // The base class's actions are added first, so this only extends the filter.
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_gotoclose_liveroom");
        intentFilter.addAction("action_show_chat_and_footer_view");
        intentFilter.addAction("action_hide_background_view");
        intentFilter.addAction("action_show_background_view");
        intentFilter.addAction("action_hide_mblive_close_btn");
        intentFilter.addAction("pk_video_screen_control");
        intentFilter.addAction("ar_special_effects");
        intentFilter.addAction("select_image_return");
        intentFilter.addAction("live_open_camera");
        intentFilter.addAction("mbplay_open_pk_pannel");
        intentFilter.addAction("action_teens_contenttalent_usecardinformation");
        intentFilter.addAction("end_the_pk");
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_dynamic_message_unread");
        intentFilter.addAction("action_chat_message_unread");
        intentFilter.addAction("action_push_open_message");
        intentFilter.addAction("action_open_live_room_web");
        intentFilter.addAction("action_live_room_send_chat_msg_open_input");
        intentFilter.addAction("action_close_page_and_restart_dialog");
        intentFilter.addAction("action_notify_invite_friend");
        intentFilter.addAction("action_notify_random_match");
        intentFilter.addAction("action_notify_cancel_random_match");
        intentFilter.addAction("action_pk_view_is_show");
    }


    //直播间头像的连接
    public void setContributionTopUser(String uid) {
        if (headManager == null) return;
        // Repeated quick taps are dropped.
        if (!CommonUtils.isFastDoubleClick()) {
            if (AppGlobals.currentUser == null && getActivity() != null) {
                AppUtils.initPhotoPicker(getActivity(), 12);
            } else {
                // A uid of "0" is shown with the fixed name 神秘人; every other uid gets an empty
                // name.
                if (TextUtils.equals(uid, "0") && uid != null) {
                    headManager.setUser(uid, "神秘人");
                } else {
                    headManager.setUser(uid, "");
                }
            }
        }

    }

    @Override
    public void setPublicChatObject(UserBase user) {
        talkUtil.setPublicChatTarget(user);
    }

    public void setSendGiftObject(UserBase user) {
        if (talkUtil != null) {
            talkUtil.addRecentUser(user);
        }
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.setCurrentUser(user);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The stream is resumed when the fragment becomes visible and paused when it is hidden.
        super.setUserVisibleHint(isVisibleToUser);
        if (aliLivePuspManager != null) {
            if (isVisibleToUser) {
                //界面可见开始播放视频
                aliLivePuspManager.onResume();
            } else {
                aliLivePuspManager.onPause();
            }
        }
    }


    public void showAudienceList(int genderType, int index) {
        HttpHelper.Companion.getInstance().checkRankListIfShow(MBPlayLiveFragment.class, new AudienceListCallback(this, genderType, index), MBPlayLiveAudienceCallback.DEFAULT_CALLBACK);
    }

    //展示礼物列表
    @Override
    public void showGift() {
        // Without a logged-in user only the login hint appears, and the gift panel stays closed.
        if (AppGlobals.currentUser == null) {
            if (getActivity() != null) {
                AppUtils.showLoginHint(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            }
            return;
        }
        // Chat and footer are hidden before the gift panel opens.
        isShowChatAndFooterView(false);
        if (mbLiveGiftManager != null) {
            if (roomInfo != null) {
                mbLiveGiftManager.setRoomInfo(roomInfo);
            }
            mbLiveGiftManager.show();
            // The dismiss listener is set again after every show.
            mbLiveGiftManager.setDismissListener(mbLiveGiftPopOnDismissListener);
        }
    }

    public void showGuardList() {
        if (getActivity() == null) return;
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
            return;
        }
        // Without anchor info, this call only requests it and does not show the list.
        if (anchorInfo == null) {
            fetchAnchorInfo(roomId, true);
        } else {
            createContentFloatManager();
            Bundle arguments = new Bundle();
            arguments.putSerializable("guardList", (ArrayList) anchorInfo.getGuardList());
            if (anchorInfo != null) {
                arguments.putSerializable("guardInfo", anchorInfo.getGuardInfo());
                arguments.putString("anchorUid", anchorInfo.getUid());
                arguments.putString("rid", roomId);
            }
            mbContentFloatManager.setFloatViewShowing(true);
            // Float view type 2 shows the guard list.
            mbContentFloatManager.showFloatView(2, arguments, false);
            Analytics.onEventGlobal("90034");
        }
    }

    public void showHotWordSvg(ChatMessage entity) {
        // Hot-word animations play only in portrait and only for message ids -33 and 3.
        if (!CommonUtils.isLandscape()) {
            if (entity.getMsgId() == -33 || entity.getMsgId() == 3) {
                if (hotWordListBean == null) {
                    // The hot-word list is loaded once and then reused.
                    hotWordListBean = AppUtils.loadHotWords();
                }
                String svgPath = null;
                if (!TextUtils.isEmpty(entity.getHotWordId())) {
                    String hotWordId = entity.getHotWordId();
                    svgPath = ChatMessageConstants.INSTANCE.getHotWordFilterSvg(hotWordListBean, word -> TextUtils.equals(word.getId(), hotWordId));
                }
                if (!TextUtils.isEmpty(svgPath) && svg_hot_word != null) {
                    // Each matching message gets its own player on the shared view.
                    SvgaPlayer svgaPlayer = new SvgaPlayer(svg_hot_word);
                    svgaPlayer.initParser();
                    svgaPlayer.loadFromUrl(svgPath);
                }
            }
        }
    }


    //请输入聊天内容
    @Override
    public void showInputEdittext(String inputName) {
        if (mMBInputHelper != null) {
            mMBInputHelper.attachLiveFragment(this);
            mMBInputHelper.show(mChatIv, true, false);
            // The hint changes only when a non-empty name is given; otherwise the previous hint
            // stays.
            if (!TextUtils.isEmpty(inputName)) mMBInputHelper.setHintName(inputName);
        }
        if (listClick != null) {
            listClick.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLove() {
        showTrueLoveFans();
    }

    @Override
    public void showPkAnchorInfo(PKAnchorInfo pkanchorinfo) {
        // A PK anchor with uid 0 is ignored.
        if (pkanchorinfo != null && pkanchorinfo.getUid() != 0) {
            if (mbOperationManager != null && aliLivePuspManager != null) {
                // The dialog is told whether a PK is running before it opens.
                mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
                UserBean bean = new UserBean(roomInfo, pkanchorinfo.getUid());
                bean.setType(1);
                mbOperationManager.showPersonalDialogWithRegiment(getActivity(), this, bean, pkanchorinfo.isRegimentPk());
            }
        }
    }

    @Override
    public void showPkVideoView(final PKAnchorInfo pkanchorinfo, String rtmpUrl) {
        Logger.logVerbose("展示PK视频");
        // fl_pk_videoview must already exist; there is no null check here.
        fl_pk_videoview.setVisibility(View.VISIBLE);
        startPKPlay(rtmpUrl);
    }

    public void showRankPkVideoView(PKAnchorInfo pkanchorinfo, String rtmpUrl) {
        Logger.logVerbose("展示排位pk视频");
        if (pushContainerLayout != null) {
            if (mPKVideoView == null) {
                createPkVideoView();
            }
            // The PK view is inserted only when the container's first child is a LinearLayout.
            // Otherwise playback starts without moving the view.
            View child = pushContainerLayout.getChildAt(0);
            if (child instanceof LinearLayout) {
                // A view can have only one parent, so the PK view is detached from wherever it
                // sits before being added; adding it while still attached would throw
                // IllegalStateException.
                if (mPKVideoView.getParent() != null) {
                    ((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
                }
                ((LinearLayout) child).removeView(mPKVideoView);
                ((LinearLayout) child).addView(mPKVideoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // A new ranked PK always starts with its audio on.
            pkvoiceIsClosed = false;
            startPKPlay(rtmpUrl);
        }
    }

    @Override
    public void showRankingCareer(PersonalInfoBean bean) {
        if (roomInfo != null && bean != null && bean.getDan_conf() != null && !TextUtils.isEmpty(bean.getDan_conf().getDan_act_url())) {
            // Nothing opens when the activity is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                String url = bean.getDan_conf().getDan_act_url();
                int showType = bean.getDan_conf().getShow_type();
                AppUtils.openGameWebView(getContext(), roomInfo, url, "自动跳转", showType);
            }
        }
    }

    //系统消息对话框
    public void showTipsDialog(final String msg, boolean noShowButton) {
        if (getActivity() != null) {
            if (dismissDialog != null && dismissDialog.isShowing()) {
                //对话框已展示
                return;
            }
            // The dialog is created even when it is not shown below, so the isShowing check above
            // only blocks a second dialog while one is actually on screen.
            dismissDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
            boolean closeLayoutVisible;
            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                closeLayoutVisible = ViewUtils2.isVisible(mb_play_close_layout);
            } else {
                closeLayoutVisible = ViewUtils2.isVisible(mb_play_close_layout_old);
            }
            //关闭区域或直播活动页在显示时不弹出对话框
            if (closeLayoutVisible || ViewUtils2.isVisible(mb_phone_live_activity)) {
                if (aliLivePuspManager != null) {
                    aliLivePuspManager.showLoading();
                }
                if (!closeLayoutVisible) {
                    getActivity().finish();
                }
            } else {
                dismissDialog.show();
            }
            // The dialog can't be dismissed with back or an outside tap, so the user must pick one
            // of the buttons.
            dismissDialog.setCancelable(false);
            dismissDialog.setCanceledOnTouchOutside(false);
            Window window = dismissDialog.getWindow();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.close_play, null);
            WindowManager.LayoutParams params = dismissDialog.getWindow().getAttributes();
            // The width is the screen's short side, so the dialog has the same width in portrait
            // and landscape.
            params.width = AppGlobals.getScreenShortSide(getActivity());
            dismissDialog.getWindow().setAttributes(params);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
            // Clearing this flag lets the dialog window interact with the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            TextView text = view.findViewById(R.id.tv_user_token);
            text.setText(msg);
            view.findViewById(com.zalvotia.oaid.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewPkDialogManager.Companion.getInstanceLazy().dismissAll();
                    if (pkCompetitionManager != null) {
                        pkCompetitionManager.dismissMatchDialog();
                        pkCompetitionManager.dismissTeamDialog();
                    }
                    dismissDialog.cancel();
                    DissPlaydialog = AppUtils.createMessageDialog(getActivity(), "正在下播...", true);
                    DissPlaydialog.show();
                    // Only this exact ban message sends 3; every other message sends 1 on cancel,
                    // and confirm sends 0.
                    if (TextUtils.equals(msg, "该房间被封禁")) {
                        userMicUpOrDown(3);
                    } else {
                        userMicUpOrDown(1);
                    }
                }
            });
            // With noShowButton only the confirm button is hidden; cancel stays.
            if (noShowButton) {
                view.findViewById(R.id.tv_affirm).setVisibility(View.GONE);
            }
            view.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMicUpOrDown(0);
                    dismissDialog.cancel();
                }
            });
        }

    }

    public void showWebActivityDialog(ActivityInformation activityinfo, boolean isClosed) {
        if (getActivity() != null && activityinfo != null) {
            if (AppGlobals.currentUser == null) {
                AppUtils.showLoginHint(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                return;
            }
            // The keyboard is closed before the activity dialog opens.
            CommonUtils.hideKeyboardFromActivity(getActivity());
            WebActivityDialog.create(getActivity(), activityinfo, roomInfo, roomId, false, isClosed);
        }
    }

    public void stopChannelMediaRelay() {
        Logger.logPrint(TAG, "stopChannelMediaRelay");
        if (aliLivePuspManager != null) {
            aliLivePuspManager.clearState();
            // After the state is cleared, the push layout is reset with mode 0.
            changePushLayoutParams(0);
        }
    }
}
