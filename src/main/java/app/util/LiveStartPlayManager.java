/*
 * Drives the screen shown before a live broadcast starts: it binds the given root view, loads the
 * room's live settings from the server, and lets the user pick a cover image, a live tag and an
 * optional share platform before handing a Bundle of settings to PlayCallback.onStartLiveRoom.
 * Construction already fetches room info, which fills shared fields such as tagId, signed,
 * needLocation and sharePhoneLive that later steps read. For playType 6 the start button requests
 * camera and audio permissions, then shareAndStartLive either shares first and enters the room
 * from shareListener, or enters directly when no platform is chosen. The cover flow runs picker,
 * crop and upload; results arrive through onActivityResult, which the host Activity must forward,
 * and the upload reply arrives on messageHandler. Static accessors expose private state to code
 * outside the class.
 */
package app.util;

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
import android.text.TextUtils;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.MBPhoneLiveInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import app.data.Analytics;
import app.json.JsonUtils;
import app.live.callback.PermissionHelper;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

/**
 * Implements View.OnClickListener so one onClick serves every button wired in findViews and
 * setListeners; all screen state lives in instance fields, and messageHandler binds to the Looper
 * of the thread that builds the instance.
 */
public class LiveStartPlayManager implements View.OnClickListener {
    private static final String TAG = LiveStartPlayManager.class.getSimpleName();

    /**
     * Permissions asked for before going live; requestLivePermissions passes this array in both of
     * its branches, and requestCameraPermissions uses it when needLocation is 0.
     */
    private String[] livePermissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO
    };
    /**
     * Used by requestCameraPermissions when needLocation is not 0; it holds the same two
     * permissions as livePermissions, so that branch changes only the reminder text.
     */
    private String[] livePermissionsNoLocation = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO
    };

    /**
     * Room data from the room info request; null until a successful load, and while it is null the
     * start button reloads it instead of going live.
     */
    private RoomInfo mPlayerRoomInfo = null;
    private Dialog mLoadingDialog = null;

    /**
     * Share SDK handle created in findViews; onActivityResult hands it every result before any
     * other handling.
     */
    private UMShareAPI umShareApi = null;


    private String location = "";
    private String province = "";
    private double latitude;
    private double longitude;
    /**
     * Signing state from room info: -1 means not loaded yet, so loadTabInfo reloads room info
     * instead of asking for tags, and 1 blocks tag changes with a toast.
     */
    private int signed = -1;
    private String slogan;
    private String tagName;
    private VoiceData mVoiceData;

    /**
     * Room id text sent in the start bundle; loadRoomInfo sets it to the room's rid converted with
     * String.valueOf.
     */
    private String mZegoRoomId;
    private String pic_live_url;


    private EditText titleEditText;
    private ImageView weiboButton, weixinButton, friendButton, qqButton, coverImage, qqFriendButton;
    private TextView locationView, classifyTitleView;

    private Button startLiveButton;

    private ImageButton exitButton;

    /**
     * Copied from room info; 0 selects the reminder text without location in both permission
     * methods, any other value selects the other text.
     */
    private int needLocation = 0;

    /**
     * Share platform flags; each share branch in onClick clears the other four when it sets its
     * own, so at most one is true when getSharePlatform reads them.
     */
    private boolean qqSelected = false, weixinSelected = false, friendSelected = false, weiboSelected = false, qzoneSelected;
    private ImageView sharePopupIcon, friendTokenView, weiboTokenView, weixinTokenView, qqTokenView;

    private String unusedTitle = "";
    /**
     * Fixed file URI for the crop output, temp.jpg in the dynamic dir; every crop overwrites the
     * same file and onActivityResult reads it back from here.
     */
    private Uri cropImageUri;
    /**
     * Request codes for startActivityForResult; onActivityResult sends code 0 to the crop step and
     * code 1 to the preview and upload.
     */
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_CROP_IMAGE = 1;
    private PopupWindow sharePopup;
    private static final int REQUEST_LIVE_CAMERA = 0x6e;

    private static final int REQUEST_LIVE_IMAGE = 0x6f;

    /**
     * MIME type used by both the gallery pick Intent and the crop Intent.
     */
    private static final String IMAGE_MIME_TYPE = "image/*";


    // Live tag selection panel
    private View selectTabLayout, closeSelectTabView;
    private TextView selectTabTitleView;
    private ListView tabListView;
    private BaseAdapter tabAdapter;


    /**
     * Share payload created in setListeners; loadRoomInfo sets its URL and avatar thumb, a
     * successful cover upload replaces the thumb, and shareAndStartLive adds title and content.
     */
    private SharePhoneLive sharePhoneLive;

    private View rootView;
    private Context context;

    private PlayCallback playCallback;
    private PlayTypeListener playTypeListener;
    private PrepareVoiceListener prepareVoiceListener;

    /**
     * Selected tag id, starting at 1, which the tag panel treats as the default; overwritten by
     * room info and by tag clicks, and sent as tagId in the start bundle.
     */
    private int tagId = 1;

    /**
     * Room type from the caller; findViews hides buttons for 18 and 19, and the start button
     * branches on 18, 19 and 6, rewriting any other value to 18.
     */
    private int playType;


    /**
     * Holders of inflated tag rows, used by the item click to hide every check icon before marking
     * the chosen one; cleared whenever the adapter is rebuilt.
     */
    private ArrayList<TabHolder> tabItems = new ArrayList<>();

    /**
     * List the current adapter was built from; showTabs compares it by reference to choose between
     * rebuilding and refreshing.
     */
    private ArrayList<StartPlayTabBean> shownTabs;


    /**
     * playType and context must be stored before findViews, which reads playType to hide buttons
     * and context to create the share handle and the crop URI; setListeners then sends the first
     * room info request.
     */
    public LiveStartPlayManager(View parentView, Context context, PlayCallback playCallback, int playType) {
        this.rootView = parentView;
        this.context = context;
        this.playCallback = playCallback;
        this.playType = playType;
        findViews(parentView);
        setListeners();
    }


    private SHARE_MEDIA getSharePlatform() {

        // Checked in a fixed order, but since onClick keeps at most one flag set, the order does
        // not change the result; null means no sharing.
        if (friendSelected) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (qqSelected) {
            return SHARE_MEDIA.QQ;
        } else if (weixinSelected) {
            return SHARE_MEDIA.WEIXIN;
        } else if (weiboSelected) {
            return SHARE_MEDIA.SINA;
        } else if (qzoneSelected) {
            return SHARE_MEDIA.QZONE;
        }
        return null;
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit with OR and AND-NOT, keeping other window flags;
     * setAttributes is needed for the window to apply the change. Requires context to be an
     * Activity.
     */
    private void setFullScreen(boolean isFull) {
        if (isFull) {
            WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).getWindow().setAttributes(attrs);
        }
    }

    /**
     * sharePhoneLive must exist before loadRoomInfo, whose success callback writes its share URL
     * and thumb; this first request runs without a loading dialog.
     */
    private void setListeners() {
        sharePhoneLive = new SharePhoneLive();
        loadRoomInfo(false);
        exitButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqFriendButton.setOnClickListener(this);
        startLiveButton.setOnClickListener(this);
        // The location text view is filled from a static application field at setup.
        locationView.setText(ZalvoTiaApplication.userToken);
    }

    /**
     * Binds views and wires the cover, flip, beauty, tag title and panel close listeners; exit,
     * share and start buttons are wired in setListeners.
     */
    private void findViews(View v) {
        exitButton = (ImageButton) v.findViewById(R.id.iv_exit);
        titleEditText = (EditText) v.findViewById(R.id.et_title);
        weiboButton = (ImageView) v.findViewById(R.id.iv_weibo);
        weixinButton = (ImageView) v.findViewById(R.id.iv_weixin);
        friendButton = (ImageView) v.findViewById(R.id.iv_friend);
        qqButton = (ImageView) v.findViewById(R.id.iv_qq);
        qqFriendButton = (ImageView) v.findViewById(R.id.iv_qq_friend);
        weiboTokenView = (ImageView) v.findViewById(R.id.iv_weibo_token);
        weixinTokenView = (ImageView) v.findViewById(R.id.iv_weixin_token);
        friendTokenView = (ImageView) v.findViewById(R.id.iv_friend_token);
        qqTokenView = (ImageView) v.findViewById(R.id.iv_qq_token);
        startLiveButton = (Button) v.findViewById(R.id.btn_start_live);
        locationView = (TextView) v.findViewById(R.id.tv_location);
        coverImage = (ImageView) v.findViewById(R.id.iv_show_cover);
        coverImage.setOnClickListener(this);

        View overturn = v.findViewById(R.id.ll_overturn);
        overturn.setOnClickListener(this);
        View beauty = v.findViewById(R.id.ll_beauty);
        beauty.setOnClickListener(this);

        // For room types 18 and 19 both beauty and flip are hidden; other types show flip and
        // leave beauty at its layout visibility.
        if (playType == 18 || playType == 19) {
            beauty.setVisibility(View.GONE);
            overturn.setVisibility(View.GONE);
        } else {
            overturn.setVisibility(View.VISIBLE);
        }


        // The cover preview is a square 9/16 of the screen's short side with integer math: a 1080
        // px short side gives 9720 / 16 = 607 px.
        AppNavigator.setViewSquareSize(coverImage, AppGlobals.getScreenShortSide(AppGlobals.appContext) * 9 / 16);

        // Falls back to the application context when none was given, so UMShareAPI.get and the dir
        // lookup below get a context.
        if (context == null) {
            context = AppGlobals.appContext;
        }
        umShareApi = UMShareAPI.get(context);

        File parent = AppNavigator.getDynamicDir(context);
        cropImageUri = Uri.parse("file://" + new File(parent, "temp.jpg").toString());


        classifyTitleView = (TextView) v.findViewById(R.id.classsifty_title);
        classifyTitleView.setOnClickListener(this);


        selectTabLayout = v.findViewById(R.id.in_select_tab);
        closeSelectTabView = selectTabLayout.findViewById(R.id.btn_close_select_cover);
        selectTabTitleView = (TextView) selectTabLayout.findViewById(com.zalvotia.oaid.R.id.tv_title);
        tabListView = (ListView) selectTabLayout.findViewById(R.id.lv_tab);
        closeSelectTabView.setOnClickListener(this);
        // Tapping the title focuses it; when a share popup is showing, the soft input is toggled
        // as well before the analytics event is sent.
        titleEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStartPlayManager.this.titleEditText.requestFocus();
                if (sharePopup != null && sharePopup.isShowing()) {
                    DensityUtil3.toggleSoftInput2(context);
                }
                Analytics.onEventGlobal("500011");
            }
        });
    }


    /**
     * Shows the live tag selection panel.
     *
     * @param remind
     * @param tabs
     */
    private void showTabs(String remind, final ArrayList<StartPlayTabBean> tabs) {
        // Full screen is turned off while the panel is up; hideSelectTab turns it back on.
        Analytics.onEventGlobal("93206");
        selectTabTitleView.setText(remind);
        setFullScreen(false);
        ViewUtils.fadeInVisible(selectTabLayout);
        // The adapter is rebuilt when a different list is passed. Otherwise it is only refreshed.
        if (tabAdapter == null || shownTabs != tabs) {
            shownTabs = tabs;
            tabItems.clear();
            tabAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public Object getItem(int i) {
                    return tabs.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int position, View view, ViewGroup viewGroup) {
                    // ViewHolder pattern: a recycled row keeps its holder in the view tag, so
                    // findViewById runs once per inflated row.
                    TabHolder holder;
                    if (view == null) {
                        holder = new TabHolder();
                        view = View.inflate(context, R.layout.mb_live_tab_item, null);
                        holder.titleView = (TextView) view.findViewById(R.id.select_title);
                        holder.imageView = (ImageView) view.findViewById(R.id.iv_tab_image);
                        holder.tokenView = (TextView) view.findViewById(R.id.select_token);
                        holder.iconView = view.findViewById(R.id.iv_ico);
                        // A holder is added only when a new row view is inflated, so tabItems
                        // holds one holder per row view, not one per tag.
                        tabItems.add(holder);
                        view.setTag(holder);
                    } else {
                        holder = (TabHolder) view.getTag();
                    }
                    holder.titleView.setText(tabs.get(position).getName());
                    holder.tokenView.setText(tabs.get(position).getDes());
                    ZalvoTiaApplication.loadAnchorAvatar(context, holder.imageView, tabs.get(position).getImgUrl());
                    // The check icon shows on each row whose id equals tagId, so after
                    // notifyDataSetChanged the icons follow the current tagId.
                    holder.iconView.setVisibility(tabs.get(position).getId() == tagId ? View.VISIBLE : View.INVISIBLE);
                    return view;
                }
            };
            tabListView.setAdapter(tabAdapter);

            // The click listener is set with each new adapter, so it always captures the same tabs
            // list the adapter shows.
            tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Hides the icon on every tracked holder first, so only the clicked row can
                    // show it afterwards.
                    for (int i = 0; i < tabItems.size(); i++) {
                        tabItems.get(i).iconView.setVisibility(View.INVISIBLE);
                    }

                    // Selecting the current tag again resets it to the default tag
                    TabHolder clickedHolder = (TabHolder) view.getTag();
                    // Example: with tagId 3, tapping the row with id 3 sets tagId to 1 and takes
                    // tagName from the entry with id 1, the last one if several; if none has id 1,
                    // tagName keeps its old value. Tapping a row with id 5 sets tagId 5 and that
                    // row's name.
                    if (tagId == tabs.get(position).getId()) {
                        tagId = 1;
                        for (StartPlayTabBean tab : tabs) {
                            if (tab.getId() == 1) {
                                tagName = tab.getName();
                            }
                        }
                        clickedHolder.iconView.setVisibility(View.INVISIBLE);
                    } else {
                        tagId = tabs.get(position).getId();
                        tagName = tabs.get(position).getName();
                        clickedHolder.iconView.setVisibility(View.VISIBLE);
                    }

                    // The title view shows the chosen name; the panel stays open until its close
                    // button or back is used.
                    classifyTitleView.setText(tagName);
                }
            });
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Fetches the room's tag list and opens the tag panel; it depends on signed, which
     * loadRoomInfo or setSigned set.
     */
    private void loadTabInfo() {
        // A signed value of 1 shows a toast and sends no request.
        if (signed == 1) {
            ToastUtils3.showToast(context, "请联系公会进行更换频道!");
            return;
        }
        UserBase user = AppGlobals.currentUser;
        if (user == null) {
            return;
        }
        // No request without a room id; a null id or "0" counts as having no room.
        if (user.getRid() == null || user.getRid().equals("0")) {
            return;
        }

        // Room info is not loaded yet: a silent reload starts and the user has to tap the title
        // again to get the tags.
        if (signed == -1) {
            ToastUtils3.showToast(context, "正在获取开播信息，请稍候");
            loadRoomInfo(false);
            return;
        }

        NSRequestParams params = new NSRequestParams();
        params.put("rid", AppGlobals.currentUser.getRid());
        // GET with the room id; the reply is parsed into StartPlayTabBean, whose data holds both
        // the remind text and the tag list.
        HttpClient.getInstance().get4("https://api.live-host.example/live/roomlive/getLiveTagInfo", params, new JsonResponseHandler<StartPlayTabBean>() {

            @Override
            public void onSuccess(int statusCode, String responseString, String message, StartPlayTabBean response) {

                // Closes the shared loading dialog if it is showing; this method never opens it.
                dismissLoadingDialog();

                // On a 200 reply the data's remind text becomes the panel title and its list the
                // rows; any other reply shows the server message and finishes the host Activity
                // unless it is already finishing.
                if (response != null && statusCode == 200) {

                    String remind = response.getData().getRemind();
                    ArrayList<StartPlayTabBean> list = response.getData().getList();
                    showTabs(remind, list);

                } else {
                    ToastUtils2.showLong(message);
                    if ((Activity) context != null && !((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A network failure leaves the panel closed and the screen unchanged.
                dismissLoadingDialog();
            }
        });

    }


    /**
     * Shows the share hint popup above the given platform button.
     */
    private void showSharePopup(View v, int type, boolean isShow) {
        // Only one popup exists at a time; the old one is closed before a new one replaces the
        // field.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pk_share_popup_item, null);
        // Kept in a field so resetShareSelection can hide the icon; it stays null until the first
        // popup, which makes resetShareSelection do nothing before any share button is tapped.
        sharePopupIcon = (ImageView) popupWindow_view.findViewById(R.id.iv_item);

        // Leftward shift from the button's screen x: a quarter of the button width plus a
        // per-platform dp tweak. Example: a 120 px wide button at x 300 gives 30; type 2 adds
        // dpToPx(7), so if that is 21 px the popup's left edge lands at 300 - 51 = 249.
        int dis = v.getWidth() / 4;

        // On deselect the popup is still shown but with its icon hidden, and the dismiss above has
        // already closed any popup left from a selection.
        if (!isShow) {
            sharePopupIcon.setVisibility(View.INVISIBLE);
        }

        // Types 1 to 5 match the five share buttons in onClick; an unknown type keeps the layout's
        // icon and the plain quarter-width offset.
        switch (type) {
            case 1:
                sharePopupIcon.setImageResource(R.drawable.share_wb);
                break;
            case 2:
                dis += DensityUtil3.dpToPx(context, 7);
                sharePopupIcon.setImageResource(R.drawable.share_wx);
                break;
            case 3:
                dis += DensityUtil3.dpToPx(context, 1);
                sharePopupIcon.setImageResource(R.drawable.share_pyq);
                break;
            case 4:
                dis += DensityUtil3.dpToPx(context, -1);
                sharePopupIcon.setImageResource(R.drawable.share_qq);
                break;
            case 5:
                dis += DensityUtil3.dpToPx(context, 9);
                sharePopupIcon.setImageResource(R.drawable.share_qq_z);
                break;
            default:
                break;
        }
        sharePopup = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The popup is focusable but not touchable, and outside touches are not sent to it; the
        // transparent drawable gives the window a background without visible color.
        sharePopup.setOutsideTouchable(false);
        sharePopup.setTouchable(false);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Placed top-start in screen coordinates, 40 dp above the button's top edge, so it floats
        // over the share row.
        sharePopup.showAtLocation(v, Gravity.TOP | Gravity.START, location[0] - dis, location[1] - DensityUtil3.dpToPx(context, 40.0F));
    }


    /**
     * Asks the system crop screen for a 1:1 crop scaled to 1280 x 1280 JPEG, written to
     * cropImageUri rather than returned as a bitmap because return-data is false; the grant flags
     * let the crop app read the source and write the output.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 1280);

        intent.putExtra("return-data", false);

        intent.putExtra("output", cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("noFaceDetection", true);
        // The result returns to the Activity with REQUEST_CROP_IMAGE and reaches this class only
        // through onActivityResult; with no crop app installed a toast is shown and the cover
        // stays as it was.
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            AppNavigator.showToast("无法裁剪图片");
        }
    }


    /**
     * Packs the gathered settings into a Bundle for PlayCallback.onStartLiveRoom; renaming a key
     * changes what the callback receives. Nothing happens when the room id is empty or "0".
     */
    private void startLiveRoomActivity() {
        if (!TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && !AppGlobals.currentUser.getRid().equals("0")) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("location", location);
            paramsBundle.putString("province", province);
            paramsBundle.putDouble("latitude", latitude);
            paramsBundle.putDouble("longitude", longitude);
            paramsBundle.putString("slogan", slogan);
            paramsBundle.putInt("tagId", tagId);
            paramsBundle.putString("tagname", tagName);
            paramsBundle.putInt("signed", signed);
            // Voice data goes in as a Serializable, while the other values are plain strings, ints
            // and doubles.
            paramsBundle.putSerializable("mVoiceData", mVoiceData);
            paramsBundle.putString("zegoRoomID", mZegoRoomId);
            paramsBundle.putString("pic_live_url", pic_live_url);
            LogUtil.logPrint("RRRRRR", "startLiveRoomActivity  zegoRoomId =" + mZegoRoomId);
            playCallback.onStartLiveRoom(paramsBundle);

        }
    }

    /**
     * Permission step of the type 6 start tap: on a full grant it continues to shareAndStartLive,
     * and a granted CAMERA also sends the live_open_camera event.
     */
    private void requestLivePermissions() {

        // needLocation only selects the reminder text here; both branches request livePermissions.
        if (needLocation == 0) {
            PermissionHelper.getInstance().requestPermissionsWithRemind((FragmentActivity) context, livePermissions, context.getString(R.string.tips_miss_play_live_permisson_notlocation), new PermissionHelper.PermissionResultListener() {
                @Override
                public void onResult2(boolean isAllGranted, List<String> successList, List<String> failList) {
                    if (successList != null && !successList.isEmpty()) {
                        for (int i = 0; i < successList.size(); i++) {

                            if (successList.get(i).equals(android.Manifest.permission.CAMERA)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 相机权限成功");
                                EventManager.getInstance().sendAction("live_open_camera");
                            } else if (successList.get(i).equals(android.Manifest.permission.RECORD_AUDIO)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 录制音频权限成功");
                            }
                        }
                    }
                    // Only when every requested permission is granted; a partial grant stops here
                    // and the user must tap start again.
                    if (isAllGranted) {
                        shareAndStartLive();
                    }
                }
            });
        } else {
            PermissionHelper.getInstance().requestPermissionsWithRemind((FragmentActivity) context, livePermissions, context.getString(R.string.tips_miss_play_live_permisson), new PermissionHelper.PermissionResultListener() {
                @Override
                public void onResult2(boolean isAllGranted, List<String> successList, List<String> failList) {
                    if (successList != null && !successList.isEmpty()) {
                        for (int i = 0; i < successList.size(); i++) {

                            if (successList.get(i).equals(android.Manifest.permission.CAMERA)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 相机权限成功");
                                EventManager.getInstance().sendAction("live_open_camera");
                            } else if (successList.get(i).equals(android.Manifest.permission.RECORD_AUDIO)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 录制音频权限成功");
                            }
                        }
                        // In this branch the start check sits inside the non-empty success check;
                        // with both permissions granted the list is non-empty, so it still reaches
                        // shareAndStartLive.
                        if (isAllGranted) {
                            shareAndStartLive();
                        }
                    }
                }
            });
        }


    }


    /**
     * Same request and camera event as requestLivePermissions without going live afterwards;
     * loadRoomInfo calls it right after storing needLocation, which it branches on.
     */
    private void requestCameraPermissions() {


        if (needLocation == 0) {
            PermissionHelper.getInstance().requestPermissionsWithRemind((FragmentActivity) context, livePermissions, context.getString(R.string.tips_miss_play_live_permisson_notlocation), new PermissionHelper.PermissionResultListener() {
                @Override
                public void onResult2(boolean isAllGranted, List<String> successList, List<String> failList) {
                    if (successList != null && !successList.isEmpty()) {
                        for (int i = 0; i < successList.size(); i++) {

                            if (successList.get(i).equals(android.Manifest.permission.CAMERA)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 相机权限成功");
                                EventManager.getInstance().sendAction("live_open_camera");
                            } else if (successList.get(i).equals(android.Manifest.permission.RECORD_AUDIO)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 录制音频权限成功");
                            }
                        }
                    }
                }
            });
        } else {
            PermissionHelper.getInstance().requestPermissionsWithRemind((FragmentActivity) context, livePermissionsNoLocation, context.getString(R.string.tips_miss_play_live_permisson), new PermissionHelper.PermissionResultListener() {
                @Override
                public void onResult2(boolean isAllGranted, List<String> successList, List<String> failList) {
                    if (successList != null && !successList.isEmpty()) {
                        for (int i = 0; i < successList.size(); i++) {

                            if (successList.get(i).equals(android.Manifest.permission.CAMERA)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 相机权限成功");
                                EventManager.getInstance().sendAction("live_open_camera");
                            } else if (successList.get(i).equals(android.Manifest.permission.RECORD_AUDIO)) {
                                LogUtil.logTagged(TAG, "onPermissionsGranted: 录制音频权限成功");
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Handles the result of the cover image upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Receives upload results posted by ImageHelper.uploadFile from onActivityResult and runs
        // them on this handler's Looper thread.
        @Override
        public void handleMessage(Message paramAnonymousMessage) {

            switch (paramAnonymousMessage.what) {
                case 1000:

                    // Code 1000 carries the server's reply text in obj; a null obj is reported as
                    // a network error.
                    String response = (String) paramAnonymousMessage.obj;
                    if (response != null) {
                        Gson mGson = new GsonBuilder().create();

                        try {
                            MBPhoneLiveInfo phoneLiveInfo = JsonUtils.parseJson(response, MBPhoneLiveInfo.class);
                            if (phoneLiveInfo != null) {
                                // The thumb url from the response is used only when the code is 200.
                                if (phoneLiveInfo.getCode() == 200) {
                                    sharePhoneLive.setThumbUrl(phoneLiveInfo.getImgurl());
                                    AppNavigator.showToast("图片上传成功");
                                } else {
                                    AppNavigator.showToast("图片上传失败 code = " + phoneLiveInfo.getCode() + " message = " + phoneLiveInfo.getMessage());
                                }
                            } else {
                                // A null parse result and malformed JSON both end in the same
                                // parse-error toast.
                                AppNavigator.showToast("图片上传失败   解析异常");

                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            AppNavigator.showToast("图片上传失败   解析异常");

                        }


                    } else {
                        AppNavigator.showToast("网络异常,上传失败");
                    }
                    break;
                // Codes 1001 and 1002 show the same timeout toast; any other code is ignored.
                case 1001:

                    AppNavigator.showToast("网络连接超时，上传图片失败");
                    break;
                case 1002:

                    AppNavigator.showToast("网络连接超时，上传图片失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Passed to ShareHelper.shareLiveInfo; a finished or a cancelled share both go on to the live
     * room, while an error stays on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each callback first closes the hint popup if it is still showing.
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
            ToastUtils2.showLong("分享成功啦");
            startLiveRoomActivity();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }


            // No start on error; shareAndStartLive already cleared the share flags, so the next
            // start tap goes live without sharing unless a platform is picked again.
            ToastUtils2.showLong("分享失败啦");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
            ToastUtils2.showLong("分享成功啦");
            startLiveRoomActivity();

        }
    };


    /**
     * Static accessors over private state for code outside the class; each setter stores the value
     * and returns the stored value.
     */
    public static SharePhoneLive getSharePhoneLive(LiveStartPlayManager liveStartPlayManager) {

        return liveStartPlayManager.sharePhoneLive;

    }

    public static EditText getTitleEditText(LiveStartPlayManager liveStartPlayManager) {

        return liveStartPlayManager.titleEditText;

    }

    public static int setSigned(LiveStartPlayManager liveStartPlayManager, int signed) {

        liveStartPlayManager.signed = signed;
        return liveStartPlayManager.signed;

    }

    public static TextView getClassifyTitleView(LiveStartPlayManager liveStartPlayManager) {

        return liveStartPlayManager.classifyTitleView;

    }

    public static VoiceData setVoiceData(LiveStartPlayManager liveStartPlayManager, VoiceData data) {

        liveStartPlayManager.mVoiceData = data;
        return liveStartPlayManager.mVoiceData;

    }

    public static String setZegoRoomId(LiveStartPlayManager liveStartPlayManager, String zegoRoomId) {

        liveStartPlayManager.mZegoRoomId = zegoRoomId;
        return liveStartPlayManager.mZegoRoomId;


    }

    public static String setPicLiveUrl(LiveStartPlayManager liveStartPlayManager, String picLiveUrl) {

        liveStartPlayManager.pic_live_url = picLiveUrl;
        return liveStartPlayManager.pic_live_url;


    }

    public static ImageView getCoverImage(LiveStartPlayManager liveStartPlayManager) {

        return liveStartPlayManager.coverImage;

    }

    /**
     * The raw list is passed on unchecked; its items must be StartPlayTabBean, or getView and the
     * item click fail with a ClassCastException.
     */
    public static void showTabsOn(LiveStartPlayManager liveStartPlayManager, String remind, ArrayList tabs) {
        liveStartPlayManager.showTabs(remind, tabs);
    }

    /**
     * Returns the live list, not a copy, so changes to it affect the item click handler.
     */
    public static ArrayList getTabItems(LiveStartPlayManager liveStartPlayManager) {
        return liveStartPlayManager.tabItems;
    }

    /**
     * Starts the room with the current fields, skipping permissions and sharing.
     */
    public static void launchLiveRoom(LiveStartPlayManager liveStartPlayManager) {
        liveStartPlayManager.startLiveRoomActivity();
    }

    public static PopupWindow getSharePopup(LiveStartPlayManager liveStartPlayManager) {
        return liveStartPlayManager.sharePopup;
    }

    public static Context getContext(LiveStartPlayManager liveStartPlayManager) {
        return liveStartPlayManager.context;
    }

    public static RoomInfo getRoomInfo(LiveStartPlayManager liveStartPlayManager) {
        return liveStartPlayManager.mPlayerRoomInfo;
    }

    public static RoomInfo setRoomInfo(LiveStartPlayManager liveStartPlayManager, RoomInfo info) {
        liveStartPlayManager.mPlayerRoomInfo = info;
        return liveStartPlayManager.mPlayerRoomInfo;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Set this before callRequestCameraPermissions, since that method branches on the stored
     * value.
     */
    public static int setNeedLocation(LiveStartPlayManager liveStartPlayManager, int need) {
        liveStartPlayManager.needLocation = need;
        return liveStartPlayManager.needLocation;
    }

    public static void callRequestCameraPermissions(LiveStartPlayManager liveStartPlayManager) {
        liveStartPlayManager.requestCameraPermissions();
    }

    public static String getTagName2(LiveStartPlayManager liveStartPlayManager) {
        return liveStartPlayManager.tagName;
    }

    public static String setTagName(LiveStartPlayManager liveStartPlayManager, String tagName) {
        liveStartPlayManager.tagName = tagName;
        return liveStartPlayManager.tagName;
    }

    public static int getTagId(LiveStartPlayManager liveStartPlayManager) {

        return liveStartPlayManager.tagId;
    }

    public static int setTagId(LiveStartPlayManager liveStartPlayManager, int tag) {

        liveStartPlayManager.tagId = tag;
        return liveStartPlayManager.tagId;
    }


    /**
     * Per-row views of the tag list; as an inner class each holder keeps a reference to this
     * manager.
     */
    public class TabHolder {
        public TextView titleView, tokenView;
        public View iconView;
        public ImageView imageView;
    }


    /**
     * Reverses showTabs: full screen back on and the panel faded out.
     */
    private void hideSelectTab() {
        setFullScreen(true);
        ViewUtils.fadeOutGone(selectTabLayout);
    }

    /**
     * First step of the cover flow: picker, then cropImage from onActivityResult, then upload.
     * Needs a room id and an Activity context for startActivityForResult.
     */
    private void pickCoverImage() {
        if (AppGlobals.currentUser.getRid() == null || AppGlobals.currentUser.getRid().equals("0")) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent;
        // Uses the system photo picker when the helper reports it should be used, otherwise an
        // ACTION_PICK gallery Intent on the internal images URI.
        if (SystemPhotoPickerActivity.shouldUseSystemPicker((Activity) context)) {
            intent = SystemPhotoPickerActivity.createSingleImagePickIntent((Activity) context);
        } else {
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        }
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            AppNavigator.showToast("无法进入图库……");
        }


    }

    /**
     * Loads the room's live info.
     *
     * @param showDialog whether to show the loading dialog
     */
    public void loadRoomInfo(boolean showDialog) {

        // Runs at construction, from loadTabInfo while signed is -1, and from the start button
        // while mPlayerRoomInfo is null; a missing user or room id sends nothing.
        UserBase user = AppGlobals.currentUser;
        if (user == null) {
            return;
        }

        if (user.getRid() == null || user.getRid().equals("0")) {

            return;
        }


        // Only the start-button reload passes true; the other loads run without a dialog.
        if (showDialog) {
            showLoadingDialog();
        }

        NSRequestParams params = new NSRequestParams();
        // The room id and playType, sent as roomType, select the reply, so it depends on the type
        // given at construction.
        params.put("rid", AppGlobals.currentUser.getRid());
        params.put("roomType", playType);
        HttpClient.getInstance().get4("https://api.live-host.example/live/roomlive/getRoomLiveInfo", params, new JsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int i, String responseString, String s1, EnterRoomResultInfo enterRoomResultInfo) {
                LogUtil.logPrint("RRRRRR", "开播 == " + responseString);
                dismissLoadingDialog();
                // A 200 reply with a body stores its data, which may be null; null data leaves the
                // other fields unchanged and the next start tap reloads. Any other reply shows the
                // message and finishes the host Activity unless it is already finishing.
                if (i == 200 && enterRoomResultInfo != null) {
                    mPlayerRoomInfo = enterRoomResultInfo.getData();
                    LogUtil.logPrint(TAG, "------response.getData()-----" + enterRoomResultInfo.getData());
                    if (mPlayerRoomInfo != null) {
                        // All field updates share one try: an exception at any step is logged and
                        // skips every step after it, leaving those fields at their old values.
                        try {

                            // The open time is stamped with the time of this load, not of the
                            // start tap.
                            mPlayerRoomInfo.setOpentime(AppNavigator.currentTimeString());

                            // The room's share fields are packed into a ShareInfo so
                            // sharePhoneLive can take its URL further down.
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setContent(mPlayerRoomInfo.getShareContent());
                            shareInfo.setImage(mPlayerRoomInfo.getShareImage());
                            shareInfo.setTitle(mPlayerRoomInfo.getShareTitle());
                            shareInfo.setUrl(mPlayerRoomInfo.getShareUrl());
                            mPlayerRoomInfo.setShare(shareInfo);

                            // needLocation must be stored before requestCameraPermissions, which
                            // reads it to choose the reminder text.
                            needLocation = mPlayerRoomInfo.getNeedLocation();
                            requestCameraPermissions();
                            tagName = mPlayerRoomInfo.getTagName();
                            tagId = mPlayerRoomInfo.getTag();
                            // Setting signed here lets loadTabInfo get past its -1 check.
                            signed = mPlayerRoomInfo.getSigned();
                            classifyTitleView.setText(tagName);


                            mVoiceData = mPlayerRoomInfo.getAudoData();

                            mZegoRoomId = String.valueOf(mPlayerRoomInfo.getRid());

                            pic_live_url = mPlayerRoomInfo.getPicLiveUrl();

                            LogUtil.logPrint(TAG, "------mPlayerRoomInfo-----" + mPlayerRoomInfo.toString());
                            // Shows the room's cover image with 4 dp rounded corners, with
                            // default_head as placeholder.
                            ImageLoader.loadRoundCornerImg(context,
                                    mPlayerRoomInfo.getMobileliveimg(),
                                    coverImage,
                                    R.drawable.default_head,
                                    ViewFitterUtilKt.dpToPx(context, 4.0F));

                            titleEditText.setText(mPlayerRoomInfo.getMobilelivetitle());
                            sharePhoneLive.setShareUrl(mPlayerRoomInfo.getShare().getUrl());
                            // The avatar serves as share thumb until a cover upload succeeds.
                            if (AppGlobals.currentUser != null) {
                                sharePhoneLive.setThumbUrl(AppGlobals.currentUser.getAvatarUrl120());
                            }
                        } catch (Exception e) {
                            LogUtil.logDebugTagged("LiveStartPlayManager : ",e.getMessage());

                        }

                    }
                } else {
                    ToastUtils2.showLong(s1);
                    if ((Activity) context != null && !((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

                // A network failure only closes the dialog; mPlayerRoomInfo keeps its previous
                // value.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Created on first use and reused; later calls show the same dialog again.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = AppNavigator.createSimpleLoadingDialog(context, "初始化开播信息中...", true);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.show();
        }
    }

    /**
     * Handles results of the image picker and the crop screen.
     *
     * @param requestCode
     * @param resultCode
     * @param resultIntent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

        // Every result reaches the share SDK first, whatever its request code.
        umShareApi.onActivityResult(requestCode, resultCode, resultIntent);

        // Pick result: resultCode is not checked, so a cancel that returns no Intent ends at the
        // null check.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultIntent == null) {
                return;
            }
            // The system picker's result is tried first; a plain ACTION_PICK reply carries its URI
            // in getData.
            Uri imageUri = SystemPhotoPickerActivity.getFirstResultUri(resultIntent);
            if (imageUri == null) {
                imageUri = resultIntent.getData();
            }
            if (imageUri != null) {
                cropImage(imageUri);
            }
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            // Crop result, only on RESULT_OK: the output is read from the fixed cropImageUri file,
            // not from the returned Intent.
            if (cropImageUri == null) {
                return;
            }
            // The file must exist; otherwise a storage-error toast is shown and nothing is
            // uploaded.
            File imageFile = new File(cropImageUri.getPath());
            if (imageFile.exists()) {

                LogUtil.e("path  = " + imageFile.getPath() + "size = " + imageFile.length());
                ImageLoader.loadNormalImg(context, cropImageUri.toString(), coverImage);

                // Local preview first, then the upload; its reply arrives on messageHandler, which
                // sets the share thumb on success.
                ImageHelper.uploadFile(buildUploadUrl(), cropImageUri.getPath(), messageHandler);
            } else {

                AppNavigator.showToast("图片存储异常");
            }
        }

    }

    /**
     * Back key: closes the tag panel when it is visible, otherwise finishes the Activity; a fast
     * repeated press does neither. Returns false in every case, so the key is never reported as
     * consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!DensityUtil3.isFastDoubleClick() && selectTabLayout.getVisibility() == View.VISIBLE) {
                    hideSelectTab();
                } else if (!DensityUtil3.isFastDoubleClick()) {

                    ((Activity) context).finish();

                }
                break;

            default:
                break;
        }

        return false;
    }

    public void setPlayTypeListener(PlayTypeListener playTypeListener) {
        this.playTypeListener = playTypeListener;

    }


    public void setPrepareVoiceListener(PrepareVoiceListener prePareVocieListener) {
        this.prepareVoiceListener = prePareVocieListener;
    }

    /**
     * Last step of the type 6 start after permissions, also callable directly; it enters the room
     * at once or after sharing.
     */
    public void shareAndStartLive() {
        // The platform must be read before resetShareSelection clears the flags, or it would
        // always be null.
        SHARE_MEDIA sharePlatform = getSharePlatform();
        resetShareSelection();
        if (sharePlatform == null) {
            startLiveRoomActivity();
        } else {
            // Title and content use the nickname and the location field; shareListener starts the
            // room when the share finishes or is cancelled.
            sharePhoneLive.setShareTitle(AppGlobals.currentUser.getNickname() + "正在直播");
            sharePhoneLive.setShareContent("#手机现场直播#" + AppGlobals.currentUser.getNickname() + "正在" + location + "直播，快来看看我吧！");
            ShareHelper.shareLiveInfo((Activity) context, sharePlatform, sharePhoneLive, shareListener);
        }


    }

    /**
     * Builds the cover upload URL: resolved base, then os, imei and reqtime, an optional token, a
     * signing ncode, and fixed img_path and way values.
     */
    public String buildUploadUrl() {

        String reqTime = AppNavigator.generateRequestId();
        StringBuffer stringBuffer = new StringBuffer(DomainConfigManager.getInstance().resolveUploadUrl("https://upload.live-host.example/uploadImage.php"));

        // cachedText is sent as imei and is also part of the ncode input.
        stringBuffer.append("?os=1&imei=" + AppGlobals.cachedText);
        stringBuffer.append("&reqtime=" + reqTime);

        // Example with reqTime r and cachedText c: with no user or an empty token, ncode is
        // generateKey of "c1r"; with token t the URL also gets token=t and ncode is generateKey of
        // "tc1r".
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            stringBuffer.append("&ncode=" + AppNavigator.generateKey(AppGlobals.cachedText + "1" + reqTime));

        } else {

            stringBuffer.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + AppNavigator.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + "1" + reqTime));


        }
        stringBuffer.append("&img_path=mobileliveimg");
        stringBuffer.append("&way=1");


        return stringBuffer.toString();


    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped for every button, share toggles included.
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }

        // Dispatches on view id; ids not wired to this listener fall to the default case.
        switch (v.getId()) {
            case R.id.iv_exit:
                if (playCallback != null) {
                    playCallback.onExit();
                }
                break;
            case R.id.iv_show_cover:
                pickCoverImage();
                Analytics.onEventGlobal("500010");
                break;

            case R.id.classsifty_title:
                loadTabInfo();
                break;
            case R.id.iv_weibo:
                // Each share button toggles its own flag; selecting clears the other four flags
                // and resets their icons, while deselecting restores only this button's icon.
                // Either way showSharePopup replaces any open popup.
                weiboSelected = !weiboSelected;
                if (weiboSelected) {
                    friendSelected = false;
                    qqSelected = false;
                    weixinSelected = false;
                    qzoneSelected = false;
                    showSharePopup(weiboButton, 1, true);
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal_1);
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal);
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
                    showSharePopup(weiboButton, 1, false);
                }
                break;

            case R.id.iv_weixin:
                weixinSelected = !weixinSelected;
                if (weixinSelected) {
                    friendSelected = false;
                    qqSelected = false;
                    weiboSelected = false;
                    qzoneSelected = false;
                    showSharePopup(weixinButton, 2, true);
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal_1);
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal);
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
                    showSharePopup(weixinButton, 2, false);

                }
                break;

            case R.id.iv_friend:
                friendSelected = !friendSelected;
                if (friendSelected) {
                    weixinSelected = false;
                    qqSelected = false;
                    weiboSelected = false;
                    qzoneSelected = false;
                    showSharePopup(friendButton, 3, true);
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal_1);
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal);
                    showSharePopup(friendButton, 3, false);

                }
                break;

            case R.id.iv_qq:
                qqSelected = !qqSelected;
                if (qqSelected) {
                    weixinSelected = false;
                    weiboSelected = false;
                    friendSelected = false;
                    qzoneSelected = false;
                    showSharePopup(qqButton, 4, true);
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal);
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal_1);
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal);
                    showSharePopup(qqButton, 4, false);

                }

                break;
            case R.id.iv_qq_friend:

                // This button drives qzoneSelected, which getSharePlatform maps to
                // SHARE_MEDIA.QZONE.
                qzoneSelected = !qzoneSelected;
                if (qzoneSelected) {
                    weixinSelected = false;
                    weiboSelected = false;
                    friendSelected = false;
                    qqSelected = false;
                    showSharePopup(qqFriendButton, 5, true);
                    weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendButton.setImageResource(R.drawable.mb_live_friend_normal);
                    qqButton.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_norma_1);
                } else {
                    qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
                    showSharePopup(qqFriendButton, 5, false);

                }
                break;

            case R.id.btn_start_live:

                // Type 18 only shows a toast and stops.
                if (playType == 18) {

                    ToastUtils3.showShort("暂停使用");
                    return;
                }

                // Type 19 opens the voice live page and tells the callback, skipping room info,
                // permissions and sharing.
                if (playType == 19) {
                    playType = 19;
                    if (AppGlobals.currentUser != null) {
                        SubPageNavigator.INSTANCE.openVoiceLive(context, 19);
                        if (playCallback != null) {
                            playCallback.onStartLive();
                        }
                    } else {
                        ToastUtils3.showToastWithContext(context,"用户信息异常，请退出重试！");
                    }

                    return;
                } else if (playType != 6) {
                    // Any type other than 6, 18 or 19 becomes 18 with no feedback, so the next tap
                    // shows the type 18 toast. Example: type 5, the first tap sets 18 silently,
                    // the second shows the toast.
                    playType = 18;
                    return;

                }
                // Both listeners are called without null checks, so a type 6 start needs them set
                // through their setters first.
                playTypeListener.onPlayTypeChanged(playType);
                prepareVoiceListener.onPrepare();
                // Room info not loaded: reload with the dialog, clear the share choice and wait
                // for another tap. With no room id the reload is skipped and the permissions run,
                // after which startLiveRoomActivity does nothing.
                if (mPlayerRoomInfo == null && AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
                    loadRoomInfo(true);
                    resetShareSelection();
                } else {
                    // The title text becomes the slogan sent in the start bundle.
                    if (titleEditText.getEditableText() != null) {
                        slogan = titleEditText.getEditableText().toString();
                    }
                    requestLivePermissions();
                }

                // The share choice is cleared after an attempt that only reloaded room info, or
                // once shareAndStartLive has read it.
                break;
            case R.id.btn_close_select_cover:
                hideSelectTab();
                break;

            // Beauty and flip are forwarded to the callback; both are hidden for types 18 and 19.
            case R.id.ll_beauty:
                playCallback.onBeauty();
                break;

            case R.id.ll_overturn:
                playCallback.onOverturnCamera();
                break;

            default:
                break;

        }
    }


    /**
     * Clears the selected share platform.
     */
    public void resetShareSelection() {
        // sharePopupIcon is null only before any share button is tapped, when every flag is still
        // false, so skipping the reset then changes nothing.
        if (sharePopupIcon != null) {
            sharePopupIcon.setVisibility(View.INVISIBLE);
            weiboSelected = false;
            friendSelected = false;
            qqSelected = false;
            weixinSelected = false;
            qzoneSelected = false;
            weiboButton.setImageResource(R.drawable.mb_live_weibo_normal);
            weixinButton.setImageResource(R.drawable.mb_live_weixin_normal);
            friendButton.setImageResource(R.drawable.mb_live_friend_normal);
            qqButton.setImageResource(R.drawable.mb_live_qq_normal);
            qqFriendButton.setImageResource(R.drawable.mb_qq_friend_normal);
        }


    }

    /**
     * Does nothing when the dialog was never created or is hidden, so request callbacks call it
     * whether or not it was shown.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {

            mLoadingDialog.dismiss();
        }
    }


    /**
     * Host hooks: onStartLive after the voice page opens, onStartLiveRoom with the settings
     * bundle, and the exit, flip and beauty taps.
     */
    public interface PlayCallback {
        void onStartLive();

        void onStartLiveRoom(Bundle bundle);

        void onExit();

        void onOverturnCamera();

        void onBeauty();
    }

    /**
     * Receives the current playType just before a type 6 start.
     */
    public interface PlayTypeListener {
        void onPlayTypeChanged(int playType);
    }

    /**
     * Called on a type 6 start tap, before the room info check.
     */
    public interface PrepareVoiceListener {
        void onPrepare();

    }
}
