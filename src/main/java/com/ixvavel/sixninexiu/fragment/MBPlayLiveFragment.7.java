package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.therouter.TheRouter;
import java.util.ArrayList;
import app.core.AppGlobals;
import app.agora.PkController;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.core.common.live.util.MBLivePkManager;
import app.util.ChatSender;
import app.util.LiveStartPlayManager;
import app.util.LiveUserActionManager;
import app.util.ScreenShotter;
import app.util.ChatClientManager;
import app.util.LivePkView;
import app.util.ImageUploader;
import app.util.LiveRoomView2;
import app.util.CommonUtils;
import app.util.LiveRoomData;
import app.util.AppUtils;
import app.util.LiveFloatController;
import app.util.DanmakuManager;
import app.util.LiveRoomHeadManager;
import app.util.ToastUtils3;
import app.util.Logger;
import app.util.LivePkManager;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.db.NotifySettings;
import app.ui.callbacks.PlayLivePkDataCallback;
import app.ui.callbacks.PlayLiveNoArgCallback;
import app.ui.callbacks.PlayLiveIntCallback;
import app.ui.callbacks.MBPlayLiveFlagCallback;
import app.ui.callbacks.MBPlayLiveIntegerCallback;
import app.ui.callbacks.MBPlayLiveDialogStringCallback;
import app.ui.callbacks.MBPlayLiveRunCallback;
import app.ui.callbacks.MBPlayLiveActivityCreatedCallback;
import app.ui.input.KeyboardUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the anchor side of a live room. It drives the heartbeat loop, PK controls, ranking,
 * chat footer and picker results. Listeners and handler work started here are undone in onDestroy.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {

    private static final String TAG = MBPlayLiveFragment.class.getSimpleName();

    private ViewStub mBeautyLayout;//美颜滤镜图标
    private ChatSender talkUtil = null;//聊天工具类
    private MRecyclerView mChatListLv;
    private S3RankManager sRankManager; //  中心排行榜
    private MBInputDialogHelper mMBInputHelper;
    private RelativeLayout rank_layout;
    private ImageView mb_pk_flag;//pk红点
    private PkController aliLivePuspManager;
    private RelativeLayout rankBottomLayout;
    private RoomInfo roomInfo;
    private String roomId = "";
    private View mFooterView;
    private LiveStartPlayManager mbLiveStartPlayManeger;//开播
    private long mCurrentDuration = 0;//最近一次心跳时间
    public Handler mHandler;
    public NewHeadLineView headlineContentLayout;//新同城头条
    public LiveRoomTalmeTorManager liveRoomTalmeTorManager; // 主播愿望单
    private NetworkStateReceiver receiver;
    private String banUID;//被封禁的用户id
    public LiveRoomHeadManager headManager; // 头部管理
    private FrameLayout pushContainerLayout;
    private AnchorInfo anchorInfo;
    public DanmakuManager danmakuManager;//弹幕
    public LiveFloatController mbContentFloatManager;//浮窗管理
    private View rootview;
    private NotifySettings notitySettingManager;
    private LivePkManager pkCompetitionManager;//pk比赛
    private MBLivePkManager mbLivePkManage;
    private boolean isKeyBoardShowing;
    private String screenShotFileName;
    private ChatClientManager mClientManager;
    private View listClick;//隐藏底部
    private ImageView iv_pkvideo_close;
    private LiveUserActionManager mbOperationManager;//对操作管理

    /**
     * Does nothing until roomInfo is set. Each call creates a new DanmakuManager and posts another
     * delayed afterAnchorInfoInit, so calling it twice gives two of each.
     */
    public void initAnchorInfo() {
        if (roomInfo != null) {
            initHeadManager();
            headManager.bindRoomInfo(roomInfo, null);
            if (mHandler != null) {
                // Posted on mHandler, so onDestroy's removeCallbacksAndMessages drops it if the
                // fragment goes first.
                mHandler.postDelayed(() -> afterAnchorInfoInit(), 12 * 1000);
            }
            // Created once only, and never for room type 5 or room ids "999" and "666".
            if (getContext() != null && liveRoomTalmeTorManager == null && roomInfo.getRoomType() != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
                liveRoomTalmeTorManager = new LiveRoomTalmeTorManager(getContext(), null, new PlayLiveNoArgCallback(this), new MBPlayLiveRunCallback(this));
            }
            if (rootview != null && getContext() != null) {
                danmakuManager = new DanmakuManager(getContext(), rootview);
            }
            if (headManager != null && headManager.getThirdHead() != null) {
                // Type 1 is the default. It becomes 2 only when the gift exhibition status is 1.
                headManager.getThirdHead().setType(1);
                if (AppPreferences.getInstance().getGiftExhibitionStatus() == 1) {
                    headManager.getThirdHead().setType(2);
                }
            }

            // Copies the room's black-house state into the PK data as the string "0" or "1". It is
            // skipped if the PK manager or its data does not exist yet.
            if (roomInfo.getBlackHouse() == 0) {
                if (pkCompetitionManager != null && pkCompetitionManager.getPkData() != null) {
                    pkCompetitionManager.getPkData().set_bhouse("0");
                }
            } else {
                if (pkCompetitionManager != null && pkCompetitionManager.getPkData() != null) {
                    pkCompetitionManager.getPkData().set_bhouse("1");
                }
            }

            if (roomInfo.getHotprice() > 0) {
                // Called again so headManager is sure to exist before the hot price is written.
                initHeadManager();
                headManager.setFirstHeadValue(roomInfo.getHotprice());
            }
            showLuckyBag();
        }
    }

    /**
     * 加载排行榜
     */
    public void initRankData() {
        // Ranking is loaded only when rank_pk_status is non-zero. The S3 ranking panel is further
        // limited to named rooms that are not "666"/"999" and not of type 2, 18 or 19.
        if (roomInfo != null && roomInfo.getRank_pk_status() != 0) {
            RankHttpHelper.Companion.getInstance().getTeamInitInfo(new MBPlayLiveIntegerCallback(this));
            if (roomInfo != null && !TextUtils.isEmpty(roomId) && !roomId.equals("666") && !roomId.equals("999") && roomInfo.getRoomType() != 2 && roomInfo.getRoomType() != 19 && roomInfo.getRoomType() != 18) {
                String token = AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : null;
                // Built at most once, and only after both layouts are inflated. The token is null
                // when no user is logged in.
                if (sRankManager == null && rank_layout != null && rankBottomLayout != null) {
                    sRankManager = new S3RankManager(getActivity(), MBPlayLiveFragment.this, rootview, rank_layout, rankBottomLayout, roomId, roomInfo.getRoomType(), token);
                }
            }
        }
    }

    /**
     * 是否显示聊天框
     */
    @Override
    public boolean isChatAndFooterVisible() {
        // False when the footer has not been inflated.
        return mFooterView != null && mFooterView.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * 是否显示聊天框
     */
    public void isShowChatAndFooterView(boolean isShow) {
        if (mFooterView != null) {
            if (isShow) {
                mFooterView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the footer's layout space, unlike GONE.
                mFooterView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 保持心跳
     */
    public void keepHeartBeating() {
        // The timestamp is updated before the login check, so logged-out calls still record it.
        mCurrentDuration = System.currentTimeMillis();
        Logger.logPrint("RRRRRR", "keepHeartBeating mCurrentDuration =" + mCurrentDuration);
        if (AppGlobals.currentUser == null) {
            // Returning here also skips the reschedule below, so a logged-out user ends the 30 s
            // cycle.
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        String userId = AppGlobals.currentUser.getUid() + roomId;
        // The signature is md5(md5(uid + roomId) + salt). For uid 123 and room 456 the inner hash
        // is taken over "123456".
        String str = CommonUtils.md5Hex(CommonUtils.md5Hex(userId) + "HEARTBEAT_SIGN_SALT");
        params.put("str", str);
        HttpClient.getInstance().get4("https://api.liveroom.example/live/usermic/heartLive", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Logger.logPrint("RRRRRR", "keepHeartBeating() onFailure== " + errorMsg);
            }

            @Override
            public void onSuccess(int i, String responseString, String message, BaseResultInfo response) {
                Logger.logVerbose("onSuccess responseString = " + responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        // The raw body is parsed again here, and the typed response is not used
                        // for the checks.
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code");
                        String message1 = jsonObject.optString("message");
                        // 5201 and 5202 store the banned uid and show a fixed ban tip. Any other
                        // non-200 code shows the server's message. 200 shows nothing.
                        if (code == 5202 || code == 5201) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            banUID = dataObject.optString("uid");
                            showTipsDialog("该房间被封禁", false);
                        } else if (code != 200) {
                            showTipsDialog(message1, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 30秒后再次发送心跳
        mHandler.sendEmptyMessageDelayed(5002, 30000);
    }

    /**
     * 隐藏更多麦上的麦序ui
     */
    public void moreMicUiDismiss() {
        if (mChatListLv != null)
            mChatListLv.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bundle data must be read before initView, because roomId and roomInfo are used by the
        // steps that follow.
        this.getBundleData();
        initView();
        // Cancels any random or regiment matching still pending for this class before the push
        // engine starts.
        NewPkHttpManager.Companion.getInstance().cancelRegimentRandomMatch(MBPlayLiveFragment.class, false, null);
        NewPkHttpManager.Companion.getInstance().cancelRandomMatch(MBPlayLiveFragment.class, getContext(), false, null);
        loadSummerPKData();
        // The controller may be absent. In that case the push panel, engine config and
        // afterPushManagerInit are all skipped.
        aliLivePuspManager = TheRouter.e(PkController.class);
        if (aliLivePuspManager != null) {
            aliLivePuspManager.init(getContext());
            aliLivePuspManager.inflatePanel(getActivity(), rootview, mBeautyLayout);
            aliLivePuspManager.setEngineConfig(roomId, true, 100, new MBPlayLiveFlagCallback(this), new PlayLiveIntCallback(this), MBPlayLiveActivityCreatedCallback.INSTANCE);
            aliLivePuspManager.attachView(pushContainerLayout, getActivity());
            if (mHandler != null) {
                mHandler.postDelayed(() -> afterPushManagerInit(), 1500);
            }
        }
        initStartPlayManager();
        IntentFilter intentFilter = new IntentFilter();
        //添加网络状态改变的Action
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        receiver = new NetworkStateReceiver();
        // Unregistered in onDestroy. The two calls must stay paired.
        getActivity().registerReceiver(receiver, intentFilter);

        getBannerData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The start-play manager sees every result, whatever the request code.
        if (mbLiveStartPlayManeger != null) {
            mbLiveStartPlayManeger.onActivityResult(requestCode, resultCode, data);
        }

        // Only the low 16 bits are compared. Results routed through a fragment can carry extra
        // bits above them.
        int request = requestCode & 0xffff;
        switch (request) {
            case 1013:// 图片选择器
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Falls back to the extras key when the system picker returns nothing.
                ArrayList<Photo> photoList = SystemPhotoPickerActivity.getResultPhotos(data);
                if (photoList == null) {
                    photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                }
                if (photoList == null || photoList.size() <= 0) {
                    return;
                }
                // Only the first selected photo is used.
                String imgPath = photoList.get(0).getPath();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                final Dialog dialog = AppUtils.createMessageDialog(getActivity(), "正在处理...", false);
                dialog.show();
                // The callback receives both the path and the progress dialog.
                ImageUploader.getInstance().uploadImageWithCallback(imgPath, new MBPlayLiveDialogStringCallback(this, imgPath, dialog));
                break;
            case 14: //截屏
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                ScreenShotter shotter = new ScreenShotter(getActivity(), data);
                shotter.captureScreen(bitmap -> onScreenShotCaptured(bitmap), screenShotFileName);
                break;
            case 10122://选择图片
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Matches the request code used for the system picker in onClick.
                Uri uri = SystemPhotoPickerActivity.getFirstResultUri(data);
                String imagePath = SystemPhotoPickerActivity.copyUriToLocalPath(getContext(), uri);
                handlePlayPictureSelected(imagePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mblive_close:
                showTipsDialog(AppGlobals.appContext.getResources().getString(R.string.mb_exit_play_live), false);
                break;
            case R.id.iv_mb_liveroom_chat:
                openPublicChat("");
                break;
            case R.id.iv_mb_liveroom_privatechat:
                if (AppGlobals.currentUser == null) {
                    if (getActivity() != null) {
                        AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
                RoomChatMessageActivity.start(getActivity());
                switchPrivateChatIv();
                break;
            case R.id.iv_mb_liveroom_pk:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser == null) {
                    return;
                }
                if (AppGlobals.currentUser.getIs_anchor() == 0) {
                    ToastUtils3.showToast(AppGlobals.appContext, "成为签约主播才能使用该功能哦~");
                } else {
                    mb_pk_flag.setVisibility(View.GONE);
                    initPkCompetitionManager();
                    NewPkHttpManager.Companion.getInstance().getPkingData(MBPlayLiveFragment.class, roomId, new PlayLivePkDataCallback(this));
                }
                break;
            case R.id.iv_pk_punishment://惩罚
            // Both ids lead to the same punishment branch.
            case 2131298643:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (roomInfo == null) {
                    return;
                }
                // A black-house value of 0 opens the anchor's personal dialog. Otherwise
                // black-house info is fetched only when the bhouse type is 1.
                if (roomInfo.getBlackHouse() == 0) { //主播惩罚
                    if (roomInfo != null && getActivity() != null && aliLivePuspManager != null && mbOperationManager != null) {
                        if (aliLivePuspManager.isPkRunning()) {
                            // The phone-living flag is set only while a PK is running here, and
                            // cleared in onDestroy.
                            mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
                        }
                        mbOperationManager.showPersonalDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, roomInfo.getRoomType(), 4, 1));
                    }
                } else if (roomInfo.getBhouse() != null && roomInfo.getBhouse().getType() == 1) {
                    getBlackHouseInfo();
                }
                break;
            case R.id.iv_pkvideo_close:
                hidePKVideoView();
                break;
            case R.id.anchorCoinBanner:
            case 2131301709:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser != null) {
                    // Views without a tag use -1. The analytics event fires only for tag 0.
                    int tag = -1;
                    if (view.getTag() != null) {
                        tag = (int) view.getTag();
                    }
                    showAudienceList(1, tag);
                    if (tag == 0) {
                        Analytics.onEventGlobal("90025");
                    }
                } else if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                break;
            case R.id.view_contribution_users://房间榜
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser != null) {
                    showAudienceList(0, -1);
                } else if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                Analytics.onEventGlobal("90028");
                break;
            case R.id.iv_mb_playroom_more://更多
                showMoreDailog();
                break;
            case R.id.iv_mb_liveroom_contenttalent:
                showAnchorFlowCardDialog();
                break;
            case R.id.iv_play_pictore_ico:
                // Only the system picker returns through onActivityResult. The other picker is
                // started with NEW_TASK, so no result comes back to this fragment.
                if (SystemPhotoPickerActivity.shouldUseSystemPicker(getContext())) {
                    Intent intent = SystemPhotoPickerActivity.createSingleImagePickIntent(getContext());
                    startActivityForResult(intent, 10122);
                } else {
                    Intent intent = new Intent(getActivity(), PhtotoWingsActivity.class);
                    intent.putExtra("potoType", PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
                Analytics.onEventGlobal("500031");
                break;
            case R.id.guardBg:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.initPhotoPicker(getActivity(), 12);
                    return;
                }
                fetchAnchorInfo(roomId, true);
                break;
            case R.id.trueLoveBg: //真爱榜
                showTrueLoveFans();
                break;
            // Tapping the overlay hides the keyboard if it is up. Otherwise it backs out of the
            // input helper.
            case R.id.click:
                if (mMBInputHelper != null) {
                    if (isKeyBoardShowing) {
                        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                            KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                        }
                    } else {
                        mMBInputHelper.handleBack();
                    }
                }
                // The footer and mic list come back only when the keyboard was not showing.
                if (!isKeyBoardShowing) {
                    moreMicUiShow();
                    showFooterView();
                }
                if (listClick != null) {
                    listClick.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets PK and headline layouts adapt to fold or orientation changes.
        if (mbLivePkManage != null) {
            mbLivePkManage.updateFoldState();
        }
        if (headlineContentLayout != null) {
            headlineContentLayout.onConfigurationChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notitySettingManager = new NotifySettings(getActivity());
        // The enabled flag and ignoreShow(true) are reversed in onDestroy.
        LiveRoomData.instance.setEnabledFlag(true);
        ZalvoTiaApplication.isHomeVisible = true;
        if (TUIKit.getAppContext() != null) {
            AudioManager audioManager = TUIKit.getAudioManager();
            if (audioManager != null) {
                // Audio is set to normal mode with the speaker on, for the live stream.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        }
        AppPreferences.getInstance().ignoreShow(true);
        mbOperationManager = LiveUserActionManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logPrint(TAG, "playLive--onDestroy");
        AppPreferences.getInstance().ignoreShow(false);
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LiveRoomData.instance.setEnabledFlag(false);
        if (mClientManager != null) {
            // The handler is detached before exit, so no message reaches mHandler after it is
            // nulled below.
            mClientManager.updateHandler(null);
            mClientManager.exit();
            mClientManager = null;
        }
        mHandler = null;
        if (talkUtil != null) {
            talkUtil.release();
        }
        super.onDestroy();
        if (pkCompetitionManager != null) {
            pkCompetitionManager.release();
        }
        if (LiveUserActionManager.getInstance() != null) {
            // Clears the phone-living flag set during PK punishment.
            LiveUserActionManager.getInstance().setPhoneLiving(false);
        }
        if (mbContentFloatManager != null) {
            // The showing flag is cleared before release, and the reference is dropped after it.
            mbContentFloatManager.setFloatViewShowing(false);
            mbContentFloatManager.release();
            mbContentFloatManager = null;
        }
    }
}
