/*
 * Starts a live broadcast for the logged-in user. fetchRoomLiveInfo requests the user's room,
 * builds its share data and passes it to startLiveByPayType. That method checks anchor status and
 * then, by room type, either opens a voice-live sub page or shows a loading dialog, loads live
 * resources and opens the live room activity. showPlayTypeDialog offers the same start choices
 * from a bottom sheet, plus a video-record option. The static fetchInProgress flag drops a
 * successful response that arrives while it is 1, and the static loadingDialog is shared by
 * showLoadingDialog and dismissLoadingDialog.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.core.AppGlobals;
import app.data.Analytics;
import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainPageWebActivity;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayRoomLauncher {

    /**
     * Set to 1 by fetchRoomLiveInfo just before it starts a live; cleared to 0 by startLiveByType
     * and by the chooser's dismiss listener.
     */
    public static int fetchInProgress = 0;
    /**
     * One dialog reused across calls; created lazily by showLoadingDialog and nulled by
     * dismissLoadingDialog, so the next show builds a new one.
     */
    private static Dialog loadingDialog;

    /**
     * Routes by room type through startLiveByType, which also checks that the user is an anchor.
     */
    public static void startLiveByPayType(Context mContext, RoomInfo mPlayerRoomInfo, int payType) {
        startLiveByType(mContext,mPlayerRoomInfo,payType);
    }

    /**
     * Goes straight to the loading path with no anchor check: loading dialog, resource download,
     * then the room activity.
     */
    public static void startLiveDefault(Context mContext, RoomInfo mPlayerRoomInfo) {
        startLiveWithLoading(mContext,mPlayerRoomInfo);
    }

    /**
     * Goes straight to the voice-live page, skipping the anchor check in startLiveByType.
     */
    public static void startLiveSecondary(Context mContext, RoomInfo mPlayerRoomInfo) {
        startLiveReceiver(mContext,mPlayerRoomInfo);
    }







    /**
     * Does nothing when no dialog exists, and drops the reference even if the dialog was already
     * hidden, so showLoadingDialog creates a fresh one next time.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void showPlayTypeDialog(Context context,RoomInfo roomInfo,int payType) {
        ShareAlerDialog dialogs = new ShareAlerDialog(context, R.style.share_dialog_new);
        dialogs.show();
        // Width is the screen's short side and height is 230 dp converted to pixels.
        dialogs.getWindow().setLayout(AppGlobals.getScreenShortSide(context), CommonUtils.dpToPx(context, 230));
        dialogs.setCanceledOnTouchOutside(true);
        Window window = dialogs.getWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_play_pager_select,null);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(contentView);
        window.setWindowAnimations(com.zalvotia.oaid.R.style.bottomAnimation);
        View ll_start_video_play = contentView.findViewById(R.id.ll_start_video_play_ico);
        View ll_start_reciver_play = contentView.findViewById(R.id.ll_start_reciver_play_ico);
        View ll_with_dynamic = contentView.findViewById(R.id.ll_with_dynamic_ico);
        View iv_dissmiss = contentView.findViewById(R.id.iv_dissmiss);
        // Non-anchors see neither start option, leaving only the record and close buttons.
        if (AppGlobals.currentUser.getIs_anchor() != 1) {
            ll_start_video_play.setVisibility(View.GONE);
            ll_start_reciver_play.setVisibility(View.GONE);
        } else {
            // For anchors, the room type and the signed flag choose which start view goes to the
            // ViewUtils helpers. For example, payType 19 with signed 1 passes the video-play view,
            // and payType 6 with signed 0 makes both start views visible.
            if (payType == 18 || (payType == 19 && roomInfo.getSigned() == 1)) {
                ViewUtils.setVisibilityOrToggle(ll_start_video_play, View.GONE);
            } else {
                if (roomInfo.getSigned() == 1) {
                    ViewUtils.setVisibilityOrToggle(ll_start_reciver_play, View.GONE);
                } else {
                    ViewUtils.setVisibilityTwo(ll_start_reciver_play, ll_start_video_play, View.VISIBLE);
                }
            }
        }

        // One listener serves all four views and dispatches on the view id. The record option
        // leaves the sheet open, while both start options dismiss it after launching.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_with_dynamic_ico:
                        PlayRoomLauncher.requestLiveWithLogin(context);
                        break;
                    case R.id.ll_start_video_play_ico:
                        PlayRoomLauncher.startLiveDefault(context, roomInfo);
                        ViewUtils.dismissDialog(dialogs);
                        break;
                    case R.id.ll_start_reciver_play_ico:
                        PlayRoomLauncher.startLiveSecondary(context, roomInfo);
                        ViewUtils.dismissDialog(dialogs);
                        break;
                    case R.id.iv_dissmiss:
                        ViewUtils.dismissDialog(dialogs);
                        break;
                }
            }
        };
        ll_start_video_play.setOnClickListener(click);
        ll_start_reciver_play.setOnClickListener(click);
        ll_with_dynamic.setOnClickListener(click);
        iv_dissmiss.setOnClickListener(click);
        // Any dismissal resets fetchInProgress, so a later fetchRoomLiveInfo response is not
        // dropped.
        dialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fetchInProgress = 0;
            }
        });
    }


    private static void startLiveReceiver(Context mContext, RoomInfo mPlayerRoomInfo) {

        // Uses the fixed type 19 whatever room is passed, then records an analytics event.
        SubPageNavigator.INSTANCE.openVoiceLive(mContext, 19);
        Analytics.onEventGlobal("50003");
    }

    /**
     * The dialog stays up until dismissLoadingDialog runs, which openRoomOnUiThread and
     * openRoomOnUiThreadAlt do after opening the room. Both RoomEnterAction objects receive the
     * context and the room.
     */
    private static void startLiveWithLoading(Context mContext, RoomInfo mPlayerRoomInfo) {
        if (mContext == null) return;
        showLoadingDialog(mContext);
        LiveResDownManager.Companion.getInstance().loadLiveResources(new RoomEnterAction(mContext, mPlayerRoomInfo), new RoomEnterAction2(mContext, mPlayerRoomInfo));
    }

    private static void openLiveRoomActivity(Context mContext, RoomInfo mPlayerRoomInfo) {
        if (mContext == null) return;
        // getShare() must be non-null here; fetchRoomLiveInfo sets a ShareInfo on both of its
        // start branches.
        mPlayerRoomInfo.getShare().setPlayType(6);
        Intent localIntent = new Intent(mContext, MBPlayLiveRoomActivity.class);
        // The activity reads the fragment class under "CLASSFRAMENT" and the room from a bundle
        // under "roominfo".
        localIntent.putExtra("CLASSFRAMENT", MBPlayLiveFragment.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("roominfo", mPlayerRoomInfo);
        localIntent.putExtra("bundle", localBundle);
        mContext.startActivity(localIntent);
        Analytics.onEventGlobal("50002");
    }


    public static void requestLiveWithLogin(Context mContext) {
        // With no logged-in user, an Activity context goes to AppNavigator.initPhotoPicker with 0
        // and any other context starts LoginActivity. A logged-in user goes to video recording,
        // which casts the context to Activity.
        if (AppGlobals.currentUser == null) {
            if (mContext instanceof Activity) {

                AppNavigator.initPhotoPicker((Activity) mContext, 0);
            } else {

                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        } else {
            TopicPublishHelper.startVideoRecordDefault((Activity) mContext, 1000);
            Analytics.onEventGlobal("930009");
            Analytics.onEventGlobal("50004");
        }
    }


    private static void startLiveByType(Context mContext, RoomInfo mPlayerRoomInfo, int payType) {
        // With no current user it returns at once and leaves fetchInProgress unchanged.
        if (AppGlobals.currentUser == null) {
            return;
        }
        if (AppGlobals.currentUser.getIs_anchor() != 1) {
            ToastUtil2.showToast(mContext, "请先去网站申请成为主播，才能开播哦~");
            fetchInProgress = 0;
            return;
        }
        // Types 18 and 19 take the voice-live path and any other the loading path; for example,
        // roomType 0 from the 4206/4203 fallback goes to startLiveWithLoading.
        if (payType == 19 || payType == 18) {
            startLiveReceiver(mContext, mPlayerRoomInfo);
        } else {
            startLiveWithLoading(mContext, mPlayerRoomInfo);
        }
        fetchInProgress = 0;

    }


    public static Unit openRoomOnUiThread(Context context,RoomInfo roomInfo) {

        // The context is cast, so callers must pass an Activity. The room is opened and the
        // loading dialog closed on the UI thread, and null is returned where Kotlin expects Unit.
        Activity activity = (Activity)context;
        activity.runOnUiThread(() -> {
            openLiveRoomActivity(context, roomInfo);
            dismissLoadingDialog();
        });
        return null;
    }
    public static Unit openRoomOnUiThreadAlt(Context context, RoomInfo info) {

        // Same steps as openRoomOnUiThread.
        Activity activity = (Activity)context;
        activity.runOnUiThread(() -> {
            openLiveRoomActivity(context, info);
            dismissLoadingDialog();
        });
        return null;
    }

    private static void showLoadingDialog(Context mContext) {
        // Skips showing on a finishing Activity. Otherwise it reuses the existing dialog or
        // creates one with a loading message.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (loadingDialog == null) {
            loadingDialog = AppNavigator.createSimpleLoadingDialog(mContext, "资源加载中...请稍候", false);
        }
        loadingDialog.show();
    }




    public static void fetchRoomLiveInfo(Context context) {
        // Does nothing without a logged-in user. The request carries the user's rid and roomType,
        // and onFailure ignores errors.
        if (AppGlobals.currentUser == null) {
            return;
        }
        Analytics.onEventGlobal("50001");
        NSRequestParams params = new NSRequestParams();
        params.put("rid", AppGlobals.currentUser.getRid());
        params.put("roomType", AppGlobals.currentUser.getRoomType());
        HttpClient.getInstance().get4("https://api.example/live/roomlive/getRoomLiveInfo", params, new JsonResponseHandler<EnterRoomResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, EnterRoomResultInfo response) {
                LogUtil.logPrint("RRRRRR","rawJsonResponse= ==== "+rawJsonResponse);
                // The response may arrive after the screen has closed, so a null or finishing
                // context stops all handling.
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                if (response != null) {
                    try {
                        // The raw JSON is checked separately for code 5202. In that case the data
                        // object gets type 2 and, on the UI thread, a web page opens with its url
                        // if one is non-empty, and a refresh action is sent. Parse errors are
                        // swallowed so the code check below still runs.
                        JSONObject obj = new JSONObject(rawJsonResponse);
                        if(obj.optInt("code") == 5202){
                            //被禁播
                            JSONObject data = obj.optJSONObject("data");
                            String url = "";
                            if(data != null){
                                url = data.optString("url");
                                data.put("type", 2);
                            }
                            final JSONObject dataObj = data;
                            final String finalUrl = url;
                            if(context != null){
                                ((Activity)context).runOnUiThread(()->{
                                    if(dataObj != null && !TextUtils.isEmpty(finalUrl)) MainPageWebActivity.Companion.openWithBanUniversalData(context, finalUrl, dataObj.toString(), false);
                                    EventManager.getInstance().sendAction("action_ban_anchorrefresh");
                                });
                            }
                        }
                    } catch (Exception e) {
                    }
                    LogUtil.logTagged("GetAnchorMassageUtils", "===================" + rawJsonResponse);
                    // Only code 200 with room data starts a live. The room's share fields are
                    // copied into a new ShareInfo so openLiveRoomActivity can set its play type.
                    if (response.getCode() == 200) {
                        RoomInfo roomInfo = response.getData();
                        if (roomInfo != null) {
                            roomInfo.setOpentime(AppNavigator.currentTime());
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setContent(roomInfo.getShareContent());
                            shareInfo.setImage(roomInfo.getShareImage());
                            shareInfo.setTitle(roomInfo.getShareTitle());
                            shareInfo.setUrl(roomInfo.getShareUrl());
                            roomInfo.setShare(shareInfo);
                            // A response arriving while a start is marked in progress is dropped.
                            if (fetchInProgress == 1) {
                                return;
                            }
                            fetchInProgress = 1;
                            // The room's own roomType selects the path in startLiveByType.
                            startLiveByPayType(context, roomInfo,roomInfo.getRoomType());
                        }
                    } else {
                        ToastUtils2.showLong(message);
                    }
                } else {
                    // Without a parsed response, codes 4206 and 4203 still start a live, with an
                    // empty room (rid 0, play type 0) and type 0. Any other code is shown as
                    // "code:message", for example "500:error".
                    try {
                        JSONObject obj = new JSONObject(rawJsonResponse);
                        int code = obj.optInt("code");
                        String msg = obj.optString("message");
                        if (code == 4206 || code == 4203) {
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.setRid(0);
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setPlayType(0);
                            roomInfo.setShare(shareInfo);
                            startLiveByPayType(context, roomInfo,0);
                        } else {
                            ToastUtils2.showLong(code+":"+msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });


    }

}
