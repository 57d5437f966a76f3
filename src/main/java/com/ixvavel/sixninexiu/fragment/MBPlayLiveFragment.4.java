package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.core.AppGlobals;
import app.ui.callbacks.PlayLiveSummerPkCallback;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.banner.CountDownController;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import com.live.core.common.util.AppNavigator;
import app.util.CommonUtils;
import com.live.core.common.util.ImageLoader;
import app.util.LivePkView;
import app.util.LiveRoomView2;
import app.util.ShareHelper;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.live.callback.PermissionHelper;
import app.db.NotifySettings;
import app.agora.PkController;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.LiveEndDataAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.bean.EndLiveData;
import com.ixvavel.sixninexiu.bean.EndLiveResult;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.ixvavel.sixninexiu.view.liveroom.AnchorFlowCardView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tools.core.util.DensityUtil2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {
    private PkController aliLivePuspManager; // 直播推流
    private ZalvoTiaVideoView mPKVideoView;
    public Dialog loadProgressDialog;
    private String roomId = ""; // 房间号
    private RoomInfo roomInfo; // 房间信息
    private int playType;

    private AnchorFlowCardView mAnchorFlowCardView;
    //******************下播数据********************
    private String outPlayTime;
    private String picLiveUrl;
    private String outPlayUserNum;
    private String outPlayFansNum;
    private String outPlayphonehallposter;
    public NewHeadLineView headlineContentLayout; // 广播布局
    private TextView close_tv_timer;
    private TextView close_tv_look_number;
    private TextView close_tv_fans_number;
    private ImageView close_iv_title;
    private LiveEndDataAdapter liveEndDataAdapter;
    private RoundTextView endDataCenter;
    private TextView beyondTv2;
    private ImageView lowLevelIv;
    private List<EndLiveData> endLiveDataList;

    private View fl_pk_bt;

    private TextView mChatIv;
    private MBInputDialogHelper mMBInputHelper;
    private View mPlayMoreIv;
    private String mPushStremUrl = "rtmp://videoup.stream.example/live/";

    // 公聊区域
    private MRecyclerView mChatListLv;

    private int showTipsCount;
    private CountDownController mCountDownHelper;
    public PlayPicLiveOptDialog picLiveOptDialog;
    private NotifySettings notitySettingManager;
    private boolean haveSetPic;
    private boolean picLiveState;

    // =================================== 引导界面 ===================================
    public int currentGuide;
    private View anchorGuideView;


    private LuckyBagPrizeDialog luckyBagResultDialog;
    private Dialog screenShotDialog;

    private Bitmap shareBitmap;


    private ShareHelper.ShareCallback shareCallBack;

    /**
     * Returns the Kotlin Unit type so it fits a Kotlin function-type callback. The dialog is shown
     * only if it exists and is not already showing.
     */
    private Unit showLuckyBagResultDialog() {
        if (luckyBagResultDialog != null && !luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.show();
        }
        return null;
    }

    private Unit handleMoreDialogSelection
            (Integer id) {
        choseMoreType(id);
        return null;
    }


    private Unit showPicLiveOptPictureSelector() {
        if (getContext() != null) {
            showPictureSelectorDialog();
        }
        return null;
    }

    /**
     * Switch handler for picture-mode live. On its first use with a picture URL, it only loads the
     * bitmap and returns. picLiveState and haveSetPic change only once the bitmap arrives, and the
     * push is neither paused nor resumed on this path.
     */
    private Unit onPicLiveSwitchChanged(Boolean checked) {
        if (getContext() == null) {
            return null;
        }
        // 尚未设置过直播图片且有图片地址时，先加载图片
        if (!haveSetPic && picLiveUrl != null && !TextUtils.isEmpty(picLiveUrl)) {
            Dialog loadingDialog = AppNavigator.createMessageDialog(getActivity(), "正在处理...", false);
            loadingDialog.show();
            Glide.with(getContext()).asBitmap().load(picLiveUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                    picLiveState = checked;
                    haveSetPic = true;
                    loadingDialog.dismiss();
                }


                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            return null;
        }
        // With a picture set, switching on pauses the camera push and switching off resumes it, so
        // picLiveState always mirrors the push state.
        if (haveSetPic) {
            picLiveState = checked;
            if (checked) {
                aliLivePuspManager.pausePush();
            } else {
                aliLivePuspManager.resumePush();
            }
        } else {
            // Without a picture, switching on is refused and the dialog switch is reset, so the UI
            // does not claim picture mode. Switching off needs no action here.
            if (checked) {
                picLiveState = false;
                ToastUtils3.showToast("请先设置直播图片再开启！");
                picLiveOptDialog.setSwitchCheck(false);
            }
        }
        return null;
    }

    private void requestCameraThenAlbum(Integer id) {
        startPhotoAlbum(id);
    }

    private void requestStorageThenAlbum(Integer id) {
        startPhotoAlbum(id);
    }

    /**
     * Id 1 asks for camera and storage permissions, and any other id asks for storage only. The
     * album opens only from the grant callback, with the same id passed through.
     */
    private Unit onPictureSourceSelected(Integer id) {
        if (id == 1) {
            PermissionHelper.getInstance().requestCameraAndStoragePermission(getActivity(), () -> {
                requestCameraThenAlbum(id);
            });
        } else {
            PermissionHelper.getInstance().requestStoragePermissionForActivity(getActivity(), () -> {
                requestStorageThenAlbum(id);
            });
        }
        return null;
    }

    private void finishActivitySafely(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 打开主播中心或我的直播页面
     */
    private void openLiveCenter(View v) {
        if (AppGlobals.currentUser != null) {
            Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
            // The target page depends on getShowAnchorCenter() being 1. The same check below
            // chooses the title and whether credentials are appended.
            String advertiseUrl = AppPreferences.getInstance().getShowAnchorCenter() == 1 ? ZalvoTiaApplication.anchorCenterUrl : "https://www.site.example/mobileapp/mobile_result/mylive?";
            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                intent.putExtra("advertiseMentTitle", "主播中心");
                intent.putExtra("url", advertiseUrl);
            } else {
                // The uid and token are added to the query. A base already containing '?' gets
                // "uid=123&token=abc" appended directly, so a base ending in '?' yields
                // "...?uid=123&token=abc".
                intent.putExtra("url", advertiseUrl + (advertiseUrl.contains("?") ? "uid=" : "?uid=") + AppGlobals.currentUser.getUid() + "&token=" + AppGlobals.currentUser.getToken());
                intent.putExtra("advertiseMentTitle", "我的直播");
            }
            intent.putExtra("noShare", true);
            getActivity().startActivity(intent);
            // Runs only after the page is started, and only for a logged-in user.
            notitySettingManager.disableLiveAnchor();
        }
    }

    private void dismissScreenShotDialog(View v) {
        if (screenShotDialog != null) {
            screenShotDialog.dismiss();
        }
    }

    private void shareScreenShotWeixin(UMShareListener shareListener, View v) {
        ShareHelper.shareImage(getActivity(), SHARE_MEDIA.WEIXIN, shareBitmap, shareListener);
    }

    private void shareScreenShotWeixinCircle(UMShareListener shareListener, View v) {
        ShareHelper.shareImage(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap, shareListener);
    }

    private void shareScreenShotQq(UMShareListener shareListener, View v) {
        ShareHelper.shareImage(getActivity(), SHARE_MEDIA.QQ, shareBitmap, shareListener);
    }

    private void shareScreenShotQzone(UMShareListener shareListener, View v) {
        ShareHelper.shareImage(getActivity(), SHARE_MEDIA.QZONE, shareBitmap, shareListener);
    }

    private void shareScreenShotSina(UMShareListener shareListener, View v) {
        ShareHelper.shareImage(getActivity(), SHARE_MEDIA.SINA, shareBitmap, shareListener);
    }

    private void onSharePlatformSelected(ShareAlerDialog mshareAlerDialog, List mList, Activity activity,
                                         AdapterView<?> adapterView, View view, int position, long psn) {
        // Rapid repeat taps are ignored. The sheet is dismissed before sharing, and keys not
        // matched below share nothing.
        if (CommonUtils.isFastDoubleClick()) return;
        if (mshareAlerDialog != null) {
            mshareAlerDialog.dismiss();
        }
        String share = (String) mList.get(position);
        if ("wx_frend".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.WEIXIN, roomInfo, shareCallBack);
        } else if ("wx_circle".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo, shareCallBack);
        } else if ("qq_frend".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.QQ, roomInfo, shareCallBack);
        } else if ("qq_zone".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.QZONE, roomInfo, shareCallBack);
        } else if ("wb".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.SINA, roomInfo, shareCallBack);
        }
    }



    private void stopPkVideo() {
        mPKVideoView.release();
    }

    private void startPreparAnimationCountDown() {
        // The countdown is started with 2 every time. The tips counter is increased and saved only
        // while it is below 1, so at most 1 is stored per fragment.
        mCountDownHelper.showCountDown(2);
        if (showTipsCount<1){
            showTipsCount++;
            AppSettings.getInstance().setShowMagicNew(showTipsCount);
        }
    }

    private void loadSummerPKData() {
        // The callback holds this fragment to deliver the summer PK result.
        HttpHelper.Companion.getInstance().getSummerPkInfo(roomId, new PlayLiveSummerPkCallback(this));
    }


    private void moreMicUiShow() {
        if (mChatListLv != null) {
            mChatListLv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ==============================================公聊============================================
     **/

    private void openPublicChat(String message) {
        if (mMBInputHelper != null) {
            // The fragment is attached before the input is shown, so the helper can call back into
            // this room.
            mMBInputHelper.attachLiveFragment(this);
            mMBInputHelper.showWithMessage(mChatIv, true, false, message);
            // Public chat targets everyone, as uid 0, and the hint is set to match.
            setPublicChatObject(new UserBase(0L, "所有人"));
            mMBInputHelper.setHintName("大家");
        }
    }

    /**
     * 通知服务端分享任务完成
     */
    private void qulifyTaskNotifToServer() {
        // Fire-and-forget request; no handler is given, so the result is not observed.
        HttpClient.getInstance().get4("https://api.site.example/activity/activity_pk_s4/share", null, null);
    }


    private void requstQuit() {
        NSRequestParams params2 = new NSRequestParams();
        params2.put("rid", roomInfo.getRid());
        HttpClient.getInstance().get4("https://www.site.example/room/roomdatacentercon/getCurrentYield", params2, new JsonResponseHandler<EndLiveResult>() {

            private void openDataCenter(EndLiveResult result, View v) {
                AdvertiseActivity.start(getActivity(), false, false, result.getData().getData_url(), "数据中心");
            }

            @Override
            public void onSuccess(int stateCode, String callString, String message, EndLiveResult jsonBean) {
                // The response can arrive after the screen is closed, so views are touched only
                // while the activity is alive.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (loadProgressDialog != null) loadProgressDialog.dismiss();
                // Both a 200 code and a non-null data block are required. Anything else shows the
                // server message instead.
                if (stateCode == 200 && jsonBean.getData() != null) {
                    beyondTv2.setText(jsonBean.getData().getPercent());
                    // The click listener captures this response, so each success replaces the
                    // data-center link.
                    endDataCenter.setOnClickListener(v -> openDataCenter(jsonBean, v));

                    // The list is cleared first, so it stays empty unless both list0 and list1 are
                    // non-empty. When filled, list0 entries come before list1.
                    endLiveDataList.clear();
                    if (jsonBean.getData().getList0() != null && jsonBean.getData().getList0().size() > 0
                            && jsonBean.getData().getList1() != null && jsonBean.getData().getList1().size() > 0) {
                        endLiveDataList.addAll(jsonBean.getData().getList0());
                        endLiveDataList.addAll(jsonBean.getData().getList1());
                    }
                    if (liveEndDataAdapter != null) {
                        liveEndDataAdapter.setShow(jsonBean.getData().getShow());
                        liveEndDataAdapter.notifyDataSetChanged();
                    }
                    // Show equal to 1 hides the low-level image. A null or any other value shows
                    // it, and an image is loaded only when a URL is present.
                    if (jsonBean.getData().getShow() != null && jsonBean.getData().getShow() == 1) {
                        lowLevelIv.setVisibility(View.GONE);
                    } else {
                        lowLevelIv.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(jsonBean.getData().getData_img())){
                            ImageLoader.loadImage(getActivity(), jsonBean.getData().getData_img(), lowLevelIv);
                        }
                    }
                } else {
                    ToastUtils2.showLong(message);
                }
            }

            @Override
            public void onFailure(int stateCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (loadProgressDialog != null) loadProgressDialog.dismiss();
                ToastUtils2.showLong(errorMsg);
            }
        });
    }

    private void requstQuitOld() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());

        HttpClient.getInstance().get4("https://api.site.example/v2/room_live/getEndLiveData", params,
                new JsonResponseHandler<AnchorPKlevel>() {

                    @Override
                    public void onSuccess(int stateCode, String callString, String errorCode,
                                          AnchorPKlevel jsonBean) {

                        // The raw callString is parsed here, not jsonBean, and the "data" field is
                        // read as a string and parsed again. Missing keys give "" for strings and
                        // 0 for live_mic.
                        if (!TextUtils.isEmpty(callString)) {
                            try {
                                JSONObject object = new JSONObject(callString);
                                int code = object.optInt("code");
                                String message = object.optString("message");

                                if (code == 200) {
                                    JSONObject json = new JSONObject(object.optString("data"));
                                    String mobileliveimg = json.optString("mobileliveimg");
                                    String view_count = json.optString("view_count");
                                    String add_follow = json.optString("add_follow");
                                    int live_mic = json.optInt("live_mic");

                                    // The end-of-live values are stored even when the close views
                                    // are not bound, so they can be shown later.
                                    outPlayTime = AppNavigator.formatLiveTime(live_mic);
                                    outPlayUserNum = view_count;
                                    outPlayFansNum = add_follow;
                                    outPlayphonehallposter = mobileliveimg;
                                    // Every close view must be bound and the activity alive before
                                    // anything is drawn.
                                    if (close_tv_look_number != null && close_tv_fans_number != null && close_tv_timer != null && close_iv_title != null
                                            && getActivity() != null && !getActivity().isFinishing()) {
                                        close_tv_timer.setText(outPlayTime);
                                        close_tv_look_number.setText(outPlayUserNum);
                                        close_tv_fans_number.setText(outPlayFansNum);
                                        ZalvoTiaApplication.loadAnchorAvatar(getActivity(), close_iv_title, outPlayphonehallposter);
                                    }

                                } else {
                                    AppNavigator.showToast(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppNavigator.showToast("解析出错 ===" + callString);
                            }
                        } else {
                            AppNavigator.showToast("服务端异常！");
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, String errorMsg) {

                    }
                });
    }

    /**
     * 重置视频推流地址
     */
    private void resetPushUrl(RoomInfo mPlayerRoomInfo, boolean isAnchor) {
        // Both the domain and the m_s part are required, or the previous push URL is kept, which
        // starts as the default value of mPushStremUrl. A non-empty video_stream replaces the
        // joined URL.
        if (mPlayerRoomInfo != null && !TextUtils.isEmpty(mPlayerRoomInfo.getLiveup_domain()) && !TextUtils.isEmpty(mPlayerRoomInfo.getM_s())) {
            mPushStremUrl = mPlayerRoomInfo.getLiveup_domain() + mPlayerRoomInfo.getM_s();
            if (!TextUtils.isEmpty(mPlayerRoomInfo.getVideo_stream())) {
                mPushStremUrl = mPlayerRoomInfo.getVideo_stream();
            }
            if (aliLivePuspManager != null) {
                aliLivePuspManager.showMessage(mPushStremUrl);
            }
        }
    }

    /**
     * 设置流程卡片倒计时
     */
    private void setAnchorFlowCard(String type, Long endTime) {
        if (mAnchorFlowCardView != null) {
            mAnchorFlowCardView.startCountDown(type, endTime);
        }
    }

    private void setGuidePicture() {
        if (getActivity() != null) {
            // The guide shows once. The flag is cleared before the overlay is built, so it will
            // not reappear even if building fails.
            if (!AppSettings.getInstance().isMbplayGuideShow()) return;
            AppSettings.getInstance().setMbplayGuideShow(false);
            anchorGuideView = LayoutInflater.from(getActivity()).inflate(R.layout.mbplay_room_guide_pic, null);
            final View pkBtnView = anchorGuideView.findViewById(R.id.iv_mb_liveroom_pk);
            final View guide1View = anchorGuideView.findViewById(R.id.iv_guide_1);
            final View moreView = anchorGuideView.findViewById(R.id.iv_mb_playroom_more);
            final View guide2View = anchorGuideView.findViewById(R.id.iv_guide_2);
            ViewGroup.MarginLayoutParams pkLayoutParams = (ViewGroup.MarginLayoutParams) pkBtnView.getLayoutParams();
            // The guide images are aligned with the live buttons by their left edges. This relies
            // on fl_pk_bt and mPlayMoreIv already being laid out, since getLeft() is 0 before
            // layout.
            pkLayoutParams.setMargins(fl_pk_bt.getLeft(), 0, 0, DensityUtil2.dpToPx(12.0f));

            ViewGroup.MarginLayoutParams moreLayoutParams = (ViewGroup.MarginLayoutParams) moreView.getLayoutParams();
            moreLayoutParams.setMargins(mPlayMoreIv.getLeft(), 0, 0, DensityUtil2.dpToPx(12.0f));
            final List<View> guideViews = new ArrayList<>();
            // For playType other than 18 and 19 there are two steps, PK button then more button.
            // For 18 and 19 only the more-button step exists, so the first tap removes the
            // overlay.
            if (playType != 18 && playType != 19) {
                guideViews.add(pkBtnView);
                pkBtnView.setVisibility(View.VISIBLE);
                guide1View.setVisibility(View.VISIBLE);
                guideViews.add(moreView);
            } else {
                guideViews.add(moreView);
                moreView.setVisibility(View.VISIBLE);
                guide2View.setVisibility(View.VISIBLE);
            }
            currentGuide = 0;

            final WindowManager windowManager = getActivity().getWindowManager();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            anchorGuideView.setLayoutParams(params);
            WindowManager.LayoutParams param = new WindowManager.LayoutParams();
            param.format = PixelFormat.RGBA_8888;
            param.gravity = Gravity.CENTER;
            // Not focusable, so key input stays with the activity window. The overlay is added
            // straight to the activity's WindowManager and must be removed from it.
            param.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            param.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            windowManager.addView(anchorGuideView, param);
            anchorGuideView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each tap advances one step. The first tap of a two-step guide swaps to the
                    // second image, and the tap past the last step removes the overlay, which is
                    // the only path that removes it here.
                    currentGuide++;
                    if (currentGuide < guideViews.size()) {
                        pkBtnView.setVisibility(View.GONE);
                        guide1View.setVisibility(View.GONE);
                        guide2View.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.VISIBLE);

                    } else {
                        anchorGuideView.setVisibility(View.GONE);
                        windowManager.removeView(anchorGuideView);
                    }
                }
            });
        }

    }

    /**
     * 设置广播 公告 内容
     */
    private void setHeadLineData(NewHeadLineBean datas, int id, NewHeadLineView headLineView) {
        Activity activity = getActivity();
        // Data is applied only when the activity is alive and the room is known.
        // headlineContentLayout is checked, but headLineView is the one that receives the data.
        if (headlineContentLayout != null && datas != null && activity != null && roomId != null
                && !activity.isFinishing() && roomInfo != null) {
            if (datas.getShowRoomType() == 2 && roomInfo.getRoomType() != 19) {
                // 仅在房间类型19中展示
                return;
            }
            // The banner id is stored on the bean before it is handed to the view.
            datas.setMyBannerId(id);
            headLineView.setData(datas, roomId, activity, roomInfo);
        }
    }
}
