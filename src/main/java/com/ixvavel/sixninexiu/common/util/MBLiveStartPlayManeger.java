/*
 * Drives a live-stream setup screen: it binds the setup views, loads the room's settings from the
 * server, asks for camera, audio and optionally location permissions, takes one Baidu location
 * fix, and lets the user pick a cover image, a tag, a share platform and a room mode. Control runs
 * from the constructor through initViews and initListeners, which starts loadRoomInfo; its success
 * callback fills the shared fields and then calls toAccessLocPer. The start button leads through
 * toAccessCameraPer and shareLive to startLiveRoom, which packs the fields into a Bundle for
 * LiveActionListener.onStartLive. The host Activity must forward permission results, activity
 * results and back keys, and must call setModeChangeListener and setStartListener before any mode
 * or start button is pressed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ContractActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.MBPhoneLiveInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;
import com.ixvavel.sixninexiu.bean.VoiceData;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import app.util.LogUtil;
import app.util.ImageHelper;
import app.util.ShareHelper;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the single click listener for every view registered with this, routing by view id in
 * onClick, and as the EasyPermissions callback target. The context is cast to Activity in many
 * places, so callers pass an Activity.
 */
public class MBLiveStartPlayManeger implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    private static final String LOG_TAG = "MBLiveStartPlayManeger";
    //--------------------------------------------- Views ------------------------------------------------
    private ImageView coverImage; //直播间封面
    private ImageButton exitButton; // 退出按钮
    private EditText titleInput; //直播间标题输入框
    private LinearLayout locationLayout; // 定位布局
    private TextView locationText; // 定位文本
    private ImageView weiboIcon; //微博分享按钮
    private ImageView weixinIcon; // 微信分享按钮
    private ImageView friendIcon; // 朋友圈分享按钮
    private ImageView qqIcon; // QQ分享按钮
    private ImageView qqFriendIcon; // QQ空间分享按钮
    private ImageView weiboTokenIcon; // 微博分享令牌
    private ImageView weixinTokenIcon; // 微信分享令牌
    private ImageView friendTokenIcon; // 朋友圈分享令牌
    private ImageView qqTokenIcon; // QQ分享令牌
    private Button startLiveButton; // 开始直播按钮

    //--------------------------------------------- Data -------------------------------------------------
    private int tagId = 1; // 标签id
    /**
     * Tag name from room info; it is sent as "tagname" in the start bundle and shown in
     * categoryTitle.
     */
    private String tagName; // 分类名称
    private String slogan;//直播标题
    /**
     * Stays empty until LocationReceiver gets a fix with a city; it is sent under the "location"
     * key and used in the share text.
     */
    private String city = ""; //定位城市 eg:郑州市
    /**
     * Falls back to city when the location result has no province, so it is empty only if both are
     * missing.
     */
    private String province = ""; //省份   eg:河南省
    /**
     * Longitude and latitude stay 0.0 until a GPS or network fix arrives; they go into the start
     * bundle whether or not a fix happened.
     */
    private double longitude;
    private double latitude;
    /**
     * Null until loadRoomInfo succeeds; the start button uses null to decide whether to fetch room
     * info instead of starting.
     */
    private RoomInfo roomInfo = null;//房间信息
    private Dialog loadingDialog = null;  //加载框
    private UMShareAPI shareApi = null;
    /**
     * Holds one of the ROOM_MODE_* constants, first taken from the constructor's mode argument and
     * later changed by the single and more buttons.
     */
    private int roomType; //直播间类型
    /**
     * -1 means room info has not loaded yet; loadTagList reloads on -1 and refuses to change the
     * tag on 1.
     */
    private int signedStatus = -1; //签约状态，默认-1
    private TextView categoryTitle;
    /**
     * 0 or 1 as set by the server; it picks the permission set to request and whether a missing
     * location fix blocks starting.
     */
    private int needLocation = 0; //是否需要定位，默认不需要
    private VoiceData voiceData;
    /**
     * Room id and stream id from room info, passed under "zegoRoomID" and "streamID" in the start
     * bundle.
     */
    private String zegoRoomId;
    private String streamId;

    private View rootView;
    //--------------------------------------------- System Objects --------------------------------------------------
    private Context context;
    /**
     * Rebuilt by each initListeners call, which stops the previous client first.
     */
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;

    //--------------------------------------------- Fields -----------------------------------------------------------
    private String placeholder = "";
    /**
     * Becomes true only when a GPS or network fix yields a non-empty city; the start button checks
     * it when needLocation is 1.
     */
    private boolean locationOk;
    /**
     * At most one of these five share flags is true, because each icon click that selects a
     * platform clears the other four.
     */
    private boolean weiboSelected;
    private boolean weixinSelected;
    private boolean friendCircleSelected;
    private boolean qqSelected;
    private boolean qzoneSelected;
    /**
     * Defaults to 1 until room info overwrites it; it is sent as "firstSign".
     */
    private int firstSign = 1;
    /**
     * Share payload, recreated in initListeners; loadRoomInfo fills its URL and avatar thumbnail,
     * and a successful cover upload replaces the thumbnail.
     */
    private SharePhoneLive sharePhoneLive;

    /**
     * Receives the start bundle and the overturn, beauty and manage-host actions; the overturn and
     * beauty clicks call it without a null check.
     */
    private LiveActionListener liveActionListener;
    private LinearLayout voiceLiveLayout; // 语音直播布局
    private Button singleButton, moreButton;
    //--------------------------------------------- Handlers -----------------------------------------------------------

    //1000:上传结果, 1001、1002:上传失败
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {

        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // ImageHelper.uploadFile's results are shown from that thread.
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            switch (msg.what) {
                case 1000:
                    // For 1000 the obj is the raw response body; a null body is reported as a
                    // network error.
                    String result = (String) msg.obj;
                    if (result != null) {
                        Gson gson = new GsonBuilder().create();
                        try {
                            MBPhoneLiveInfo mbpl = gson.fromJson(result, MBPhoneLiveInfo.class);
                            // The share thumbnail takes imgurl only from a successful response.
                            if (mbpl.getCode() == 200) {
                                sharePhoneLive.setThumbUrl(mbpl.getImgurl());
                                CommonUtils.showToast("图片上传成功");
                            } else {
                                CommonUtils.showToast("图片上传失败 code = " + mbpl.getCode() + " message = " + mbpl.getMessage());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            CommonUtils.showToast("图片上传失败   解析异常");
                        }
                    } else {
                        CommonUtils.showToast("网络异常,上传失败");
                    }
                    break;
                case 1001:
                case 1002:
                    CommonUtils.showToast("网络连接超时，上传图片失败");
                    break;
            }
        }
    };

    //--------------------------------------------- Permission ---------------------------------------------------
    private static final int LOCATION_PERMISSION_REQUEST = 110;
    /**
     * Camera and audio only, used when needLocation is 0.
     */
    private String[] cameraAudioPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Same as the camera and audio set plus coarse location, used when needLocation is 1.
     */
    private String[] locationCameraAudioPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    //---------------------------------------- Photo album ---------------------------------------------------------
    private static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Request codes 0 and 1 tell the pick result from the crop result in handleActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 0;
    private static final int CROP_IMAGE_REQUEST = 1;
    /**
     * Used only as the id in the annotation on toAccessCameraPer.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 111;
    /**
     * Points to temp.jpg in the image cache directory; the crop writes there and the upload reads
     * from there.
     */
    private Uri tempImageUri;

    //--------------------------------------------- Tab selection ---------------------------------------------------------
    private View tabSelectView; // 分类面板
    private View tabToggleView; // 收起分类按钮
    private ListView tabListView; // 分类列表
    private BaseAdapter tabAdapter; // 适配器
    private TextView tabTitleView; // 分类面板标题
    /**
     * Every holder ever inflated is added here, so an item click can hide the checkmark on all
     * rows, including rows scrolled out of view.
     */
    private ArrayList<TabViewHolder> tabViewHolders = new ArrayList<>(); // ViewHolder集合
    /**
     * The same list object the adapter was built with; later showTagList calls refill it in place.
     */
    private ArrayList<StartPlayTabBean> tabData; // 适配器当前数据
    //------------------------------------------- Share ------------------------------------------------------------------
    private ImageView sharePopupIcon; // 分享覆盖层图标
    private PopupWindow sharePopup; // 分享覆盖层弹窗
    //---------------------------------------------------- Constant --------------------------------------------------------------
    private static final int CROP_IMAGE_HEIGHT = 1280;
    private static final int CROP_IMAGE_WIDTH = 1280;


    /**
     * initViews must run before initListeners, because initListeners attaches listeners to the
     * bound views and hands locationText to the new LocationReceiver.
     */
    public MBLiveStartPlayManeger(View rootView, Context context, LiveActionListener liveActionListener, int mode) {
        this.rootView = rootView;
        this.context = context;
        this.liveActionListener = liveActionListener;
        this.roomType = mode;

        initViews(rootView);
        initListeners();
    }

    private ModeChangeListener modeChangeListener;
    private PrepareListener startListener;
    /**
     * Final step of starting: without a usable rid (empty or "0") it shows the real-name dialog
     * and sends nothing. Otherwise it copies the current fields into a Bundle, so values must be
     * set before this runs, and hands it to liveActionListener.
     */
    private void startLiveRoom() {

        if (TextUtils.isEmpty(ZalvoTiaApplication.currentUser.getRid()) || ZalvoTiaApplication.currentUser.getRid().equals("0")) {
            showRealNameDialog();
            return;
        }

        Bundle bundle = new Bundle();
        // The city goes in under the "location" key, not "city".
        bundle.putString("location", city);
        bundle.putString("province", province);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("slogan", slogan);
        bundle.putInt("tagId", tagId);
        bundle.putString("tagname", tagName);
        bundle.putInt("signed", signedStatus);
        bundle.putInt("firstSign", firstSign);
        bundle.putSerializable("mVoiceData", voiceData);
        bundle.putString("zegoRoomID", zegoRoomId);
        bundle.putString("streamID", streamId);
        Log.e("RRRRRR","startLiveRoomActivity  zegoRoomId ="+zegoRoomId +"  streamID="+streamId);

        liveActionListener.onStartLive(bundle);
    }

    //--------------------------------------------- Initialize layout and variables. ----------------------------------------
    private void initViews(View view) {
        // Binds the setup views, sets each layout by room mode, sizes the cover, and prepares the
        // share API, the temp image URI and the tag panel.
        exitButton = (ImageButton) view.findViewById(R.id.iv_exit);
        titleInput = (EditText) view.findViewById(R.id.et_title);
        locationLayout = (LinearLayout) view.findViewById(R.id.ll_start_loaction);
        weiboIcon = (ImageView) view.findViewById(R.id.iv_weibo);
        weixinIcon = (ImageView) view.findViewById(R.id.iv_weixin);
        friendIcon = (ImageView) view.findViewById(R.id.iv_friend);
        qqIcon = (ImageView) view.findViewById(R.id.iv_qq);
        qqFriendIcon = (ImageView) view.findViewById(R.id.iv_qq_friend);
        weiboTokenIcon = (ImageView) view.findViewById(R.id.iv_weibo_token);
        weixinTokenIcon = (ImageView) view.findViewById(R.id.iv_weixin_token);
        friendTokenIcon = (ImageView) view.findViewById(R.id.iv_friend_token);
        qqTokenIcon = (ImageView) view.findViewById(R.id.iv_qq_token);
        startLiveButton = (Button) view.findViewById(R.id.btn_start_live);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        coverImage = (ImageView) view.findViewById(R.id.iv_show_cover);
        // Cover clicks reach onClick, which opens the gallery through pickCoverImage.
        coverImage.setOnClickListener(this);

        View btnOverturn = view.findViewById(R.id.ll_overturn);
        btnOverturn.setOnClickListener(this);
        View btnBeauty = view.findViewById(R.id.ll_beauty);
        btnBeauty.setOnClickListener(this);

        voiceLiveLayout = (LinearLayout) view.findViewById(R.id.ll_voice_live);
        // Single and multi-voice modes hide the beauty and flip buttons and show the voice layout;
        // any other mode, such as ROOM_MODE_CARRY, hides the voice layout, shows flip and leaves
        // beauty as the layout sets it.
        if (roomType == ROOM_MODE_SINGLE || roomType == ROOM_MODE_VOICE_3) {
            btnBeauty.setVisibility(View.GONE);
            voiceLiveLayout.setVisibility(View.VISIBLE);
            btnOverturn.setVisibility(View.GONE);
        } else {
            voiceLiveLayout.setVisibility(View.GONE);
            btnOverturn.setVisibility(View.VISIBLE);
        }
        singleButton = (Button) view.findViewById(R.id.btn_single);
        singleButton.setOnClickListener(this);
        moreButton = (Button) view.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        // The more button starts selected in white and single starts unselected in the divider
        // color; roomType is not changed here, only by clicks.
        moreButton.setSelected(true);
        moreButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.white));
        singleButton.setSelected(false);
        singleButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.mbop_popupwindow_report_divider));

        // Cover height is screen width * 9 / 16 with integer division, e.g. a 1080 px wide screen
        // gives 9720 / 16 = 607 px.
        CommonUtils.setViewHeight(coverImage, ZalvoTiaApplication.getScreenWidth(ZalvoTiaApplication.appContext) * 9 / 16);

        if (context == null) {
            this.context = ZalvoTiaApplication.appContext;
        }
        // The share API is tied to the Activity; handleActivityResult later forwards every result
        // to it.
        shareApi = UMShareAPI.get((Activity) context);

        File fileDir = CommonUtils.getImageCacheDir(context);
        tempImageUri = Uri.parse("file://" + new File(fileDir, "temp.jpg").toString());

        categoryTitle = (TextView) view.findViewById(R.id.classsifty_title);
        categoryTitle.setOnClickListener(this);

        tabSelectView = view.findViewById(R.id.in_select_tab);
        tabToggleView = tabSelectView.findViewById(R.id.iv_tab_toggle);
        tabTitleView = (TextView) tabSelectView.findViewById(R.id.tv_title);
        tabListView = (ListView) tabSelectView.findViewById(R.id.lv_tab);

        tabToggleView.setOnClickListener(this);
        // A tap on the title always takes focus; the soft keyboard is forced open only while a
        // share popup is showing.
        titleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleInput.requestFocus();
                if (sharePopup != null && sharePopup.isShowing()) {
                    CommonUtils.showSoftInput(context);
                }
                PageTracker.trackEvent("500011");
            }
        });

        // rl_control_view
        view.findViewById(R.id.rl_control_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftInput(context);
            }
        });

    }

    /**
     * Fetches the room's live settings for the current rid and roomType. It returns silently when
     * there is no user or the rid is null or "0"; on success it fills the start fields, the share
     * payload, the cover and the title, then starts the permission and location path.
     */
    public void loadRoomInfo(boolean showDialog) {
        if (null == ZalvoTiaApplication.currentUser)
            return;

        if (ZalvoTiaApplication.currentUser.getRid() == null || ZalvoTiaApplication.currentUser.getRid().equals("0"))
            return;

        if (showDialog)
            showLoading();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", ZalvoTiaApplication.currentUser.getRid());
        // roomType is sent so the reply matches the currently chosen mode.
        params.put("roomType", roomType);
        NSHttpClient nsHttpClient = NSHttpClient.getInstance();
        String url = "https://api.liveshow.example/live/roomlive/getRoomLiveInfo";

        nsHttpClient.request(url, params, new BaseJsonHttpResponseHandler<EnterRoomResultInfo>() {
            @Override
            protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                EnterRoomResultInfo result = null;
                try {
                    result = new Gson().fromJson(rawJsonData, EnterRoomResultInfo.class);
                } catch (Exception e) {
                    LogUtil.debugLog(e.toString());
                }
                return result;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
                Log.e("RRRRRR","开播 == " + rawJsonResponse);
                dismissLoading();
                if (response != null) {
                    if (response.getCode() == 200) {
                        roomInfo = response.getData();
                        LogUtil.debug(LOG_TAG, "------response.getData()-----" + response.getData());
                        if (roomInfo != null) {
                            // Open time is stamped on the device when the info arrives, not when
                            // the stream starts.
                            roomInfo.setOpentime(CommonUtils.getCurrentTime());
                            // 构建分享数据
                            ShareInfo share = new ShareInfo();
                            share.setContent(roomInfo.getShareContent());
                            share.setImage(roomInfo.getShareImage());
                            share.setTitle(roomInfo.getShareTitle());
                            share.setUrl(roomInfo.getShareUrl());
                            roomInfo.setShare(share);
                            // needLocation must be stored before toAccessLocPer, because it picks
                            // which permissions to request.
                            needLocation = roomInfo.getNeedLocation();
                            toAccessLocPer();

                            tagName = roomInfo.getTagName();
                            tagId = roomInfo.getTag();
                            signedStatus = roomInfo.getSigned();
                            firstSign = roomInfo.getFirstSign();

                            categoryTitle.setText(tagName);
                            voiceData = roomInfo.getAudoData();
                            // The room id passed on is simply the rid as a string.
                            zegoRoomId = String.valueOf(roomInfo.getRid());
                            streamId = roomInfo.getVideo_stream();

                            LogUtil.debug(LOG_TAG, "------mPlayerRoomInfo-----" + roomInfo.toString());

                            ImageLoader.loadNormalImg(context, roomInfo.getMobileliveimg(), coverImage);
                            titleInput.setText(roomInfo.getMobilelivetitle());
                            // The share URL is the one just copied into the ShareInfo; the
                            // thumbnail defaults to the 120 px avatar until a cover upload
                            // succeeds.
                            sharePhoneLive.setShareUrl(roomInfo.getShare().getUrl());
                            if (null != ZalvoTiaApplication.currentUser) {
                                sharePhoneLive.setThumbUrl(ZalvoTiaApplication.currentUser.getAvatarUrl120());
                            }

                        }
                    } else {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no parseable response, the screen closes, unless the Activity is
                    // already finishing.
                    Toast.makeText(context, "账号异常,获取开播信息失败", Toast.LENGTH_SHORT).show();
                    if (((Activity) context) != null && !((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo errorResponse) {
                // A transport failure only closes the dialog and shows a toast; roomInfo stays
                // null, so the next start press fetches again.
                dismissLoading();
                Toast.makeText(context, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //初始化定位选项
    private void initLocationOption() {

        // Sets up the client from initListeners; locationText shows the in-progress text right
        // away, though nothing is requested until startLocation runs.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//设置是否使用gps
        // bd09ll results are Baidu coordinates, so the latitude and longitude in the bundle use
        // that system.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A 5000 ms scan span would repeat fixes every five seconds, but LocationReceiver stops
        // the client after any non-null result, so each start yields one fix.
        option.setScanSpan(5000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);// 获得地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置为高精度模式
        locationClient.setLocOption(option);
        locationText.setText("正在定位...");
    }

    /**
     * EasyPermissions calls this method again once every permission asked under code 110 is
     * granted, and then hasRequiredPermissions is true and location starts.
     */
    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST)
    private void toAccessLocPer() {
        if (!hasRequiredPermissions()) {
            // With needLocation 0, location is not requested, but startLocation still runs once
            // camera and audio are held.
            if (needLocation == 0) {
                EasyPermissions.requestPermissions((Activity) context,
                        context.getString(R.string.tips_miss_play_live_permisson_notlocation),
                        LOCATION_PERMISSION_REQUEST,
                        cameraAudioPermissions);
            } else {
                EasyPermissions.requestPermissions((Activity) context,
                        context.getString(R.string.tips_miss_play_live_permisson),
                        LOCATION_PERMISSION_REQUEST,
                        locationCameraAudioPermissions);
            }
        } else {
            startLocation();
        }
    }

    /**
     * Checks the same set toAccessLocPer requests, so the two must change together.
     */
    public boolean hasRequiredPermissions() {
        if (needLocation == 0) {
            return EasyPermissions.hasPermissions(context, cameraAudioPermissions);
        } else {
            return EasyPermissions.hasPermissions(context, locationCameraAudioPermissions);
        }
    }

    /**
     * The dialog is created once on first use and reused after that.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.createLoadingDialog(context, "初始化开播信息中...", true);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Called only for the permissions granted in this request; a camera grant broadcasts
     * "live_open_camera" through EventManager, and a location grant does nothing here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        for (int i = 0; i < perms.size(); i++) {
            if (perms.get(i).equals(Manifest.permission.CAMERA)) {
                Log.i(LOG_TAG, "onPermissionsGranted: 相机权限成功");
                EventManager.getInstance().sendBroadcast("live_open_camera");
            } else if (perms.get(i).equals(Manifest.permission.RECORD_AUDIO)) {
                Log.i(LOG_TAG, "onPermissionsGranted: 录制音频权限成功");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the app-settings dialog; an ordinary denial does nothing, so a
        // later start press asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied((Activity) context, perms)) {
            new AppSettingsDialog.Builder((Activity) context)
                    .setTitle("权限申请")
                    .setRationale("请到设置-应用权限中打开应用的位置信息，相机及麦克风权限")
                    .build()
                    .show();
        }
    }

    /**
     * The host Activity must forward its permission results here so EasyPermissions can call the
     * callbacks and the annotated methods on this object.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //启动定位
    public void startLocation() {
        // Does nothing if the client is missing or already running, so repeated calls do not
        // restart a fix in progress.
        if (locationClient != null && !locationClient.isStarted()) {
            if (locationText != null) {
                locationText.setText("正在定位...");
            }
            locationClient.start();
        }
    }

    /**
     * Runs on each start press once room info is loaded; with the permissions held it goes on to
     * shareLive, otherwise it requests them.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST)
    private void toAccessCameraPer() {

        if (!hasRequiredPermissions()) {
            if (needLocation == 0) {
                EasyPermissions.requestPermissions((Activity) context,
                        context.getString(R.string.tips_miss_play_live_permisson_notlocation),
                        LOCATION_PERMISSION_REQUEST,
                        cameraAudioPermissions);
            } else {
                EasyPermissions.requestPermissions((Activity) context,
                        context.getString(R.string.tips_miss_play_live_permisson),
                        LOCATION_PERMISSION_REQUEST,
                        cameraAudioPermissions);
            }
        } else {
            shareLive();
        }
    }

    //-------------------------------------------- Event handling ----------------------------------------------------------
    @Override
    public void onClick(View view) {

        // Rapid repeat clicks on any view handled here are dropped.
        if (CommonUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.btn_start_live:

                // Single and carry modes go on to the common start path; multi-voice mode starts
                // through LiveRoomLauncher only for manage hosts and then returns; any other value
                // is reset to single and the press ends.
                switch (roomType) {
                    case ROOM_MODE_SINGLE:
                        roomType = ROOM_MODE_SINGLE;
                        break;
                    case ROOM_MODE_CARRY:
                        break;
                    case ROOM_MODE_VOICE_3:
                        roomType = ROOM_MODE_VOICE_3;
                        if (ZalvoTiaApplication.currentUser != null) {
                            // isManageHost() must equal 1; for other users the press does nothing.
                            boolean isManageHost = ZalvoTiaApplication.currentUser.isManageHost() == 1;
                            if (isManageHost) {
                                LiveRoomLauncher.instance.startLive(context, roomType);
                                if (liveActionListener != null)
                                    liveActionListener.onManageHostClick();
                            }
                        } else {
                            ToastUtil.showMessage(context, "用户信息异常，请退出重试！");
                        }
                        return;
                    default:
                        roomType = ROOM_MODE_SINGLE;
                        return;
                }

                // Both listeners are called before the room-info and permission checks, so they
                // fire even when this press only fetches room info.
                modeChangeListener.onModeChanged(roomType);
                startListener.onPrepare();

                //房间信息未获取时先获取
                if (roomInfo == null && (ZalvoTiaApplication.currentUser.getRid() != null && !ZalvoTiaApplication.currentUser.getRid().equals("0"))) {
                    loadRoomInfo(true);
                } else {
                    //需要定位但未定位成功时不能开播
                    if (!locationOk && needLocation == 1) {
                        CommonUtils.showToast(" 定位失败，无法开播，请您检查网络或者位置权限是否打开！");
                        toAccessLocPer();
                        return;
                    }
                    // The title is read at press time, so edits after room info loaded are kept.
                    if (titleInput.getEditableText() != null) {
                        slogan = titleInput.getEditableText().toString();
                    }

                    // Leads to shareLive, and from there to startLiveRoom either directly or after
                    // the share result.
                    toAccessCameraPer();
                }
                // Runs after toAccessCameraPer, so a shareLive that ran at once has already read
                // the selected platform before it is cleared.
                resetShareSelection();

                break;

            // The two mode buttons swap their selected state and text colors, set roomType and
            // report it at once.
            case R.id.btn_more: //多人
                moreButton.setSelected(true);
                moreButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.white));
                singleButton.setSelected(false);
                singleButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.mbop_popupwindow_report_divider));
                roomType = ROOM_MODE_VOICE_3;
                modeChangeListener.onModeChanged(roomType);
                break;
            case R.id.btn_single:  //单人
                singleButton.setSelected(true);
                singleButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.white));
                moreButton.setSelected(false);
                moreButton.setTextColor(ContextCompat.getColor(ZalvoTiaApplication.appContext, R.color.mbop_popupwindow_report_divider));
                roomType = ROOM_MODE_SINGLE;
                modeChangeListener.onModeChanged(roomType);

                break;

            case R.id.iv_show_cover:
                pickCoverImage();
                PageTracker.trackEvent("500010");
                break;
            // Each share icon toggles its flag. Selecting clears the other four flags, shows the
            // popup and makes this icon the only highlighted one; deselecting restores the normal
            // icon and calls showSharePopup with show false. Numbers 1 to 5 pick the popup image
            // and offset.
            case R.id.iv_weibo:
                weiboSelected = !weiboSelected;
                if (weiboSelected) {
                    friendCircleSelected = qqSelected = weixinSelected = qzoneSelected = false;
                    showSharePopup(weiboIcon, 1, weiboSelected);
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal_1);
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
                    showSharePopup(weiboIcon, 1, weiboSelected);
                }
                break;
            case R.id.iv_weixin:
                weixinSelected = !weixinSelected;
                if (weixinSelected) {
                    friendCircleSelected = qqSelected = weiboSelected = qzoneSelected = false;
                    showSharePopup(weixinIcon, 2, weixinSelected);
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal_1);
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
                    showSharePopup(weixinIcon, 2, weixinSelected);
                }
                break;
            case R.id.iv_friend:
                friendCircleSelected = !friendCircleSelected;
                if (friendCircleSelected) {
                    weixinSelected = qqSelected = weiboSelected = qzoneSelected = false;
                    showSharePopup(friendIcon, 3, friendCircleSelected);
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal_1);
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
                    showSharePopup(friendIcon, 3, friendCircleSelected);
                }
                break;
            case R.id.iv_qq:
                qqSelected = !qqSelected;
                if (qqSelected) {
                    weixinSelected = weiboSelected = friendCircleSelected = qzoneSelected = false;
                    showSharePopup(qqIcon, 4, qqSelected);
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal_1);
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
                    showSharePopup(qqIcon, 4, qqSelected);
                }
                break;
            case R.id.iv_qq_friend:
                qzoneSelected = !qzoneSelected;
                if (qzoneSelected) {
                    weixinSelected = weiboSelected = friendCircleSelected = qqSelected = false;
                    showSharePopup(qqFriendIcon, 5, qzoneSelected);
                    weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
                    qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_norma_1);
                } else {
                    qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
                    showSharePopup(qqFriendIcon, 5, qzoneSelected);
                }
                break;
            // Loads the tag list and shows the tag panel when allowed.
            case R.id.classsifty_title:
                loadTagList();

                break;
            // Closes the screen unless the Activity is already finishing.
            case R.id.iv_exit:
                if(!((Activity) context).isFinishing()){
                    ((Activity) context).finish();
                }
                break;
            case R.id.iv_tab_toggle:
                hideTabPanel();
                break;
            // With no fix and an idle client, location is forced on and requested. Otherwise
            // initListeners rebuilds the share payload, reloads room info and replaces the
            // location client; the reload can overwrite needLocation with the server's value.
            case R.id.ll_start_loaction:
                if (!locationOk && !locationClient.isStarted()) {
                    needLocation = 1;
                    toAccessLocPer();
                } else {
                    initListeners();
                }
                break;
            // Flip and beauty are left to the listener.
            case R.id.ll_overturn:
                liveActionListener.onOverturnClick();
                break;
            case R.id.ll_beauty:
                liveActionListener.onBeautyClick();
                break;

            default:

                break;
        }
    }

    /**
     * Shows the real-name prompt; the cancle callback opens ContractActivity and closes this
     * screen, and confirm does nothing.
     */
    public void showRealNameDialog(){

        CommonUtils.showConfirmDialog(context, "暂不认证", "现在认证", "亲，需实名认证后才可以开播哦~", 1, 1, false, new CommonUtils.ConfirmCallback() {
            @Override
            public void cancle() {
                context.startActivity(new Intent(context, ContractActivity.class));
                ((Activity)context).finish();
                PageTracker.trackEvent("93202");
            }

            @Override
            public void confirm(String eidttext) {

            }
        });
    }

    /**
     * Called from the constructor and again from the location row. Each call makes a fresh
     * SharePhoneLive, reloads room info without a dialog, and replaces the location client after
     * stopping the old one, so only one client runs at a time.
     */
    private void initListeners() {
        sharePhoneLive = new SharePhoneLive(); // 手机直播分享数据
        loadRoomInfo(false);

        exitButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        weiboIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        friendIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        qqFriendIcon.setOnClickListener(this);

        startLiveButton.setOnClickListener(this);

        //定位类初始化
        if (this.locationClient != null) {
            this.locationClient.stop();
        }
        this.locationClient = new LocationClient(ZalvoTiaApplication.appContext);
        this.locationReceiver = new LocationReceiver(locationText);

        // The listener is registered and options are set, but start() is left to startLocation
        // after permissions.
        locationClient.registerLocationListener(locationReceiver); //注册监听函数
        initLocationOption();
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit, so other window flags are kept: |= adds it, &=
     * ~ removes it.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Restores full screen, which showTagList turned off while the panel is open.
     */
    private void hideTabPanel() {
        setFullScreen(true);
        ViewVisibilityUtil.hideView(tabSelectView);
    }

    /**
     * Requires a usable rid like startLiveRoom, then opens the gallery; the chosen image comes
     * back through handleActivityResult with PICK_IMAGE_REQUEST.
     */
    private void pickCoverImage() {
        if (ZalvoTiaApplication.currentUser.getRid() == null || ZalvoTiaApplication.currentUser.getRid().equals("0")) {
            showRealNameDialog();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        try {
            ((Activity) context).startActivityForResult(intent, PICK_IMAGE_REQUEST);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast("无法进入图库……");
        }

    }

    //--------------------------------------------- Photo album ------------------------------------------------------

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first handed to the share API, so share callbacks work whatever the
        // request code; the host Activity must forward onActivityResult here.
        shareApi.onActivityResult(requestCode, resultCode, data);

        // A pick result is not checked for RESULT_OK; a null intent, as when the user backs out,
        // just returns, and otherwise the image goes to the crop step.
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (null == data) {
                return;
            }
            cropImage(data.getData());
        } else if (requestCode == CROP_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && tempImageUri != null) {
            // Show image
            File f = new File(tempImageUri.getPath());


            // If the file exists, the cover shows the local copy at once and the upload runs;
            // uploadHandler later sets the share thumbnail or shows an error.
            if (f != null && f.exists()) {
                LogUtil.debugLog("path  = " + f.getPath() + "size = " + f.length());
                ImageLoader.loadNormalImg(context, tempImageUri.toString(), coverImage);
                ImageHelper.uploadFile(buildUploadUrl(), tempImageUri.getPath(), uploadHandler);
            } else {
                CommonUtils.showToast("图片存储异常");
            }
        }
    }

    /**
     * Builds the upload URL with os=1, the cached device text as imei, the request time, the token
     * if any, and an ncode signature.
     */
    public String buildUploadUrl() {
        String reqTime = CommonUtils.getRequestTime();
        StringBuffer sb = new StringBuffer();
        sb.append("https://upload.liveshow.example/uploadImage.php");
        sb.append("?os=1");
        sb.append("&imei=" + ZalvoTiaApplication.cachedText);
        sb.append("&reqtime=" + reqTime);

        if (ZalvoTiaApplication.currentUser != null && !TextUtils.isEmpty(ZalvoTiaApplication.currentUser.getToken())) {
            sb.append("&token=" + ZalvoTiaApplication.currentUser.getToken());
            // The signature input is token + cached text + "1" + request time, e.g. token "t",
            // text "d", time "r" gives encode("td1r"); without a token the token part is left out.
            sb.append("&ncode=" + CommonUtils.encode(ZalvoTiaApplication.currentUser.getToken() + ZalvoTiaApplication.cachedText + "1" + reqTime));
        } else {
            sb.append("&ncode=" + CommonUtils.encode(ZalvoTiaApplication.cachedText + "1" + reqTime));
        }
        // These two fixed parameters go with every upload.
        sb.append("&img_path=mobileliveimg");
        sb.append("&way=1");

        return sb.toString();
    }

    private void cropImage(Uri imageUri) {
        // Asks the system crop activity for a square crop at 1280 by 1280 written as JPEG to
        // tempImageUri, with return-data false so no bitmap comes back in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_IMAGE_WIDTH);
        intent.putExtra("outputY", CROP_IMAGE_HEIGHT);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, CROP_IMAGE_REQUEST);
    }

    //--------------------------------------------- Share ---------------------------------------------------------------
    private SHARE_MEDIA getSelectedShareMedia() {

        // Maps the one selected flag to its platform, with null meaning no sharing; the check
        // order matters only if more than one flag were set.
        return friendCircleSelected ? SHARE_MEDIA.WEIXIN_CIRCLE :
                (qqSelected ? SHARE_MEDIA.QQ :
                        (weixinSelected ? SHARE_MEDIA.WEIXIN :
                                (weiboSelected ? SHARE_MEDIA.SINA :
                                        (qzoneSelected ? SHARE_MEDIA.QZONE : null))));
    }

    /**
     * With no platform selected it starts the room at once; otherwise it fills the title and text
     * from the nickname and city and shares, and the start happens in shareListener.
     */
    public void shareLive() {
        SHARE_MEDIA type = getSelectedShareMedia();
        if (type == null) {
            startLiveRoom();
        } else {
            sharePhoneLive.setShareTitle(ZalvoTiaApplication.currentUser.getNickname() + "正在直播");
            // An empty city, when no fix arrived, leaves the text with nothing between the words
            // around it.
            sharePhoneLive.setShareContent("#手机现场直播#" + ZalvoTiaApplication.currentUser.getNickname() + "正在" +
                    city + "直播，快来看看我吧！");

            ShareHelper.shareLiveInfo((Activity) context, type, sharePhoneLive, shareListener);
        }
    }

    /**
     * onResult and onCancel close the popup and go on to startLiveRoom; onError closes it and
     * stays on the setup screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (sharePopup != null && sharePopup.isShowing()) sharePopup.dismiss();

            Toast.makeText(ZalvoTiaApplication.appContext, "分享成功啦", Toast.LENGTH_SHORT).show();

            startLiveRoom();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (sharePopup != null && sharePopup.isShowing()) sharePopup.dismiss();
            Toast.makeText(ZalvoTiaApplication.appContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (sharePopup != null && sharePopup.isShowing()) sharePopup.dismiss();
            Toast.makeText(ZalvoTiaApplication.appContext, "分享成功啦", Toast.LENGTH_SHORT).show();
            startLiveRoom();
        }
    };

    /**
     * Checks run in this order: a signed room (1) may not change tag, there must be a user with a
     * usable rid, and -1 means room info is still missing, so it is reloaded and the user retries.
     */
    private void loadTagList() {
        if (signedStatus == 1) {
            ToastUtil.showTip(context, "请联系公会进行更换频道!");
            return;
        }
        if (null == ZalvoTiaApplication.currentUser)
            return;

        if (ZalvoTiaApplication.currentUser.getRid() == null || ZalvoTiaApplication.currentUser.getRid().equals("0")) {
            showRealNameDialog();
            return;
        }

        if (signedStatus == -1) {
            ToastUtil.showTip(context, "正在获取开播信息，请稍候");
            loadRoomInfo(false);
            return;
        }

        NSHttpClient nsHttpClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", ZalvoTiaApplication.currentUser.getRid());
        String url = "https://api.liveshow.example/live/roomlive/getLiveTagInfo";
        // Parsing works like loadRoomInfo: bad JSON gives null, which closes the screen.
        nsHttpClient.request(url, params, new BaseJsonHttpResponseHandler<StartPlayTabBean>() {
            @Override
            protected StartPlayTabBean parseResponse(String
                                                             rawJsonData, boolean isFailure) throws Throwable {
                StartPlayTabBean result = null;
                try {
                    result = new Gson().fromJson(rawJsonData, StartPlayTabBean.class);
                } catch (Exception e) {
                    LogUtil.debugLog(e.toString());
                }
                return result;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, StartPlayTabBean response) {
                dismissLoading();

                if (response != null) {
                    if (response.getCode() == 200) {
                        //成功
                        String remind = response.getData().getRemind();
                        ArrayList<StartPlayTabBean> data = response.getData().getList();

                        showTagList(remind, data);

                    } else {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                    if (((Activity) context) != null && !((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String
                    rawJsonData, StartPlayTabBean errorResponse) {
                dismissLoading();
                Toast.makeText(context, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens the tag panel out of full screen. The first call builds the adapter and click listener
     * around that call's list; later calls copy new items into that same list, e.g. first list A,
     * then list B: A is cleared and B's items are added to A, which the adapter and click listener
     * still read.
     */
    private void showTagList(String remind, final ArrayList<StartPlayTabBean> data) {
        PageTracker.trackEvent("93206");
        tabTitleView.setText(remind);
        setFullScreen(false);
        ViewVisibilityUtil.showView(tabSelectView);
        if (tabAdapter == null) {
            tabData = data;
            tabAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return data.size();
                }

                @Override
                public Object getItem(int position) {
                    return data.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TabViewHolder viewHolder;
                    // Rows are inflated and tagged with a new holder only when no view is
                    // recycled, so tabViewHolders grows once per inflated row.
                    if (convertView == null) {
                        viewHolder = new TabViewHolder();
                        convertView = View.inflate(context, R.layout.mb_live_tab_item, null);
                        viewHolder.titleText = (TextView) convertView.findViewById(R.id.select_title);
                        viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_tab_image);
                        viewHolder.tokenText = (TextView) convertView.findViewById(R.id.select_token);
                        viewHolder.checkView = convertView.findViewById(R.id.iv_ico);
                        tabViewHolders.add(viewHolder);
                        convertView.setTag(viewHolder);

                    } else {
                        viewHolder = (TabViewHolder) convertView.getTag();
                    }
                    viewHolder.titleText.setText(data.get(position).getName());
                    viewHolder.tokenText.setText(data.get(position).getDes());
                    // Tab icons use the avatar loader from the application class.
                    ZalvoTiaApplication.loadAnchorAvatar(context, viewHolder.iconView, data.get(position).getImgUrl());
                    return convertView;
                }
            };
            tabListView.setAdapter(tabAdapter);
            tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's holder is taken from its view tag. Tapping the current tag
                    // again resets tagId to the default of 1.
                    for (int i = 0; i < tabViewHolders.size(); i++) {
                        // Checkmarks are set only by clicks here, so a recycled row keeps whatever
                        // visibility it last had.
                        tabViewHolders.get(i).checkView.setVisibility(View.INVISIBLE);
                    }
                    // E.g. with tagId 5, tapping the row with id 5 sets it back to 1 and hides the
                    // mark, while tapping id 7 sets 7 and shows it; the title shows the tapped
                    // name either way.
                    if (tagId == data.get(position).getId()) {
                        tagId = 1;
                        ((TabViewHolder) view.getTag()).checkView.setVisibility(View.INVISIBLE);
                    } else {
                        tagId = data.get(position).getId();
                        ((TabViewHolder) view.getTag()).checkView.setVisibility(View.VISIBLE);
                    }
                    categoryTitle.setText(data.get(position).getName());
                }
            });
        } else {
            tabData.clear();
            tabData.addAll(data);
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches one tab row's views in the row's tag so getView does not look them up again.
     */
    static class TabViewHolder {
        TextView titleText;
        ImageView iconView;
        TextView tokenText;
        View checkView;
    }

    /**
     * Clears all five flags and icons. sharePopupIcon is set on the first share click, and only
     * share clicks set the flags, so when it is null nothing is selected yet.
     */
    public void resetShareSelection() {
        if (sharePopupIcon != null) {
            sharePopupIcon.setVisibility(View.INVISIBLE);
            weiboSelected = friendCircleSelected = qqSelected = weixinSelected = qzoneSelected = false;
            weiboIcon.setImageResource(R.drawable.mb_live_weibo_normal);
            weixinIcon.setImageResource(R.drawable.mb_live_weixin_normal);
            friendIcon.setImageResource(R.drawable.mb_live_friend_normal);
            qqIcon.setImageResource(R.drawable.mb_live_qq_normal);
            qqFriendIcon.setImageResource(R.drawable.mb_qq_friend_normal);
        }
    }

    /**
     * Shows the platform hint popup 40 dp above the clicked icon, shifted left by a quarter of the
     * icon width plus a fixed dp amount per platform. E.g. a 120 px icon with type 2, if 7 dp is
     * 21 px: offset 30 + 21 = 51, so the popup's left edge is at iconX - 51.
     */
    private void showSharePopup(View clicked, int type, boolean show) {
        // Only one popup exists at a time; the old one is closed before a new one is built.
        if (sharePopup != null && sharePopup.isShowing()) sharePopup.dismiss();

        int[] location = new int[2];
        clicked.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pk_share_popup_item, null);
        sharePopupIcon = (ImageView) contentView.findViewById(R.id.iv_item);

        int offset = clicked.getWidth() / 4;

        // On deselect the popup is still shown but its icon is hidden, which also closes any
        // earlier visible popup.
        if (!show) sharePopupIcon.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1:
                sharePopupIcon.setImageResource(R.drawable.share_wb);
                break;
            case 2:
                sharePopupIcon.setImageResource(R.drawable.share_wx);
                offset = offset + CommonUtils.dip2px(context, 7);
                break;
            case 3:
                sharePopupIcon.setImageResource(R.drawable.share_pyq);
                offset = offset + CommonUtils.dip2px(context, 1);
                break;
            case 4:
                sharePopupIcon.setImageResource(R.drawable.share_qq);
                offset = offset + CommonUtils.dip2px(context, -1);
                break;
            case 5:
                sharePopupIcon.setImageResource(R.drawable.share_qq_z);
                offset = offset + CommonUtils.dip2px(context, 9);
                break;
            default:
                break;
        }

        sharePopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The popup takes no touches, so taps go to the views under it.
        sharePopup.setOutsideTouchable(false);
        sharePopup.setTouchable(false);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.showAtLocation(sharePopupIcon, Gravity.START | Gravity.TOP,
                location[0] - offset, location[1] - CommonUtils.dip2px(context, 40));
    }

    /**
     * Back closes the open tag panel, or otherwise closes the screen, each step skipped during a
     * fast double press; it always returns false.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtils.isFastDoubleClick() && tabSelectView.getVisibility() == View.VISIBLE) {
                hideTabPanel();
            } else if (!CommonUtils.isFastDoubleClick()) {
                ((Activity) context).finish();
            }
        }
        return false;
    }

    /**
     * Room type codes sent to the server and listeners: 18 single, 19 multi-voice, 6 carry.
     */
    private static final int ROOM_MODE_SINGLE = 18; //单人
    private static final int ROOM_MODE_VOICE_3 = 19; //多人
    private static final int ROOM_MODE_CARRY = 6;
    //定位监听器
    public class LocationReceiver implements BDLocationListener {

        /**
         * The label that shows the city or the failure text.
         */
        private TextView textView;

        public LocationReceiver(TextView textView) {
            this.textView = textView;
        }

        /**
         * Handles each location result. A null result only shows failure without stopping the
         * client; every other result stops it after one fix, and failure toasts appear only when
         * location is required.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                textView.setText("定位失败！");
                if (needLocation == 1) CommonUtils.showToast(" 定位失败，请您检查网络或者位置权限是否打开！");
                return;
            }

            int code = location.getLocType();
            // Coordinates are stored for any GPS or network fix, but locationOk becomes true only
            // when a city is present.
            if (code == BDLocation.TypeGpsLocation || code == BDLocation.TypeNetWorkLocation) { // GPS或网络定位成功
                StringBuffer sb = new StringBuffer();
                if (location.getCity() != null) {
                    city = location.getCity();
                    sb.append(location.getCity());
                }
                // E.g. city "郑州市" with no province sets province to "郑州市" too.
                if (location.getProvince() != null) {
                    province = location.getProvince();
                } else {
                    province = city;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                if (!TextUtils.isEmpty(sb.toString())) {
                    locationOk = true;
                    textView.setText(sb.toString());
                } else {
                    textView.setText("定位失败！");
                }
                locationClient.stop();
            } else if (code != 167) {
                locationOk = false;
                textView.setText("定位失败！");
                locationClient.stop();
                if (needLocation == 1)
                    CommonUtils.showToast(" 定位失败，请确认当前手机网络是否通畅，尝试重新请求定位");
            } else {
                locationOk = false;
                textView.setText("定位失败！");
                locationClient.stop();
                if (needLocation == 1)
                    CommonUtils.showToast(" 定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位");
            }
        }
    }

    /**
     * Must be set before the mode or start buttons are pressed, since those call it without a null
     * check.
     */
    public void setModeChangeListener(ModeChangeListener listener) {
        this.modeChangeListener = listener;
    }

    /**
     * Must be set before the start button is pressed, which calls it without a null check.
     */
    public void setStartListener(PrepareListener listener) {
        this.startListener = listener;
    }

    /**
     * Called on each start press for single or carry mode, before room info, location and
     * permissions are checked.
     */
    public interface PrepareListener {
        void onPrepare();
    }

    /**
     * Receives 18 or 19 from the mode buttons, and 18 or 6 from the start button.
     */
    public interface ModeChangeListener {
        void onModeChanged(int mode);
    }

    /**
     * Host-side actions: onStartLive gets the bundle built in startLiveRoom, and the rest react to
     * the flip, beauty and manage-host clicks.
     */
    public interface LiveActionListener {

        void onStartLive(Bundle bundle);

        void onOverturnClick();

        void onManageHostClick();

        void onBeautyClick();
    }
}
