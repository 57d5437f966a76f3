/*
 * Bottom popup through which an audience member applies for a mic link, cancels the request or
 * leaves the mic, and toggles the mic's mute state. Shared static fields of ConnectVoiceInfo hold
 * the request status (0, 1 or 2) and the voice status. The popup reads them on each click and
 * writes them when the button state, the voice icon or a server reply changes. show3 draws the
 * button and icon from those fields before showing the window. The main button then posts an
 * event, calls the cancel endpoint through postRequest, or notifies the ActionListener. A
 * successful cancel resets the status to 0 and reloads the request count shown in the title.
 */
package app.live.voice.mic;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GetRequestListInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

import app.core.AppGlobals;
import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.DoubleClickGuard;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ValueChecks;
import app.util.ViewUtils;
import app.util.VoiceManager;
import app.voice.connect.VoiceConnectManager;

public class AudienceMicPopup extends PopupWindow {
    private static final String logTag = AudienceMicPopup.class.getSimpleName();
    private View contentView;
    private Context context;
    private Button statusButton;
    private ImageView voiceStatusIcon;
    /**
     * Receives onAction(1) when the user hangs up from status 2; may be null, in which case the
     * hang-up click does nothing.
     */
    private ActionListener micListener;
    /**
     * Mic slot number put into the apply event and passed to reportMuteState; setMicNum can change
     * it after construction, and clicks read the current value.
     */
    private int micNum;
    private CircleImageFrameView userIcon;
    private TextView noHeadphonesTitle;
    private TextView titleView;
    /**
     * Supplies rid for the cancel and request-list calls and uid for the self check before
     * hang-up; it is used without a null check, so it must be non-null.
     */
    private RoomInfo roomInfo;

    public AudienceMicPopup(Context context, int micNum, RoomInfo roomInfo, ActionListener micListener) {
        this.context = context;
        this.micNum = micNum;
        this.roomInfo = roomInfo;
        // initWindow and initViews run first so the views exist; the listener is stored before
        // bindListeners, and the click handlers read micListener only at click time.
        this.initWindow();
        this.initViews();
        this.micListener = micListener;
        this.bindListeners();
    }

    private void notifyMicListener() {
        if (this.micListener != null) {
            this.micListener.onAction(1);
        }
    }

    /**
     * MATCH_PARENT width (-1), WRAP_CONTENT height (-2) and ADJUST_RESIZE. Focusable plus
     * outside-touchable with a background makes a touch outside dismiss the window.
     */
    private void initWindow() {
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(-1);
        this.setHeight(-2);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        this.contentView = View.inflate(this.context, R.layout.pw_audience_lianmai_layout, null);
        this.setContentView(this.contentView);
        this.statusButton = (Button) this.contentView.findViewById(R.id.btn_lianmai_status);
        this.voiceStatusIcon = (ImageView) this.contentView.findViewById(R.id.iv_lianmai_voice_status);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv_title_content);
        this.userIcon = (CircleImageFrameView) this.contentView.findViewById(R.id.iv_user_icon);
        this.noHeadphonesTitle = this.contentView.findViewById(R.id.tv_no_headphones_title);
        // The headphone hint is set once here from the wired-headset state at construction;
        // plugging or unplugging later does not change it.
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (!audioManager.isWiredHeadsetOn()) {
            this.noHeadphonesTitle.setVisibility(View.VISIBLE);
        } else {
            this.noHeadphonesTitle.setVisibility(View.GONE);
        }
        // With no current user the avatar view keeps the layout's default; stealth state 1 shows a
        // fixed mystery head instead of the user's avatar.
        if (AppGlobals.currentUser != null) {
            if (AppGlobals.currentUser.getStealthState() == 1) {
                this.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            } else {
                GlideImageLoader.loadCircleImg(this.context, AppGlobals.currentUser.getAvatarUrl120(), this.userIcon);
            }
        }
    }

    private void postRequest(final String url, NSRequestParams params) {
        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed call leaves the shared fields untouched and closes the popup unless the
                // request status is 0.
                if (ConnectVoiceInfo.myRequsetStatus != 0) {
                    AudienceMicPopup.this.dismissIfShowing();
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo response) {
                Logger.logPrint("http", "rawJsonResponse = " + responseString);
                // Only HTTP 200 counts as success; the branch then depends on which of two URLs
                // this call was made with, and a 200 for any other URL has no effect.
                if (statusCode == 200) {
                    if (url.equals("https://api.live-voice.example/live/audoconnectV2/cancelRequest")) {
                        Logger.logPrint("showAtLocation", "取消申请");
                        // Worked case: in status 1 the main button posts cancelRequest; a 200
                        // reply sets status 0 with canRefresh true, which resets the label, hides
                        // the voice icon, shows the title and reloads the count in the showing
                        // window.
                        AudienceMicPopup.this.updateButtonState(0, true);
                    } else if (url.equals("https://api.live-voice.example/live/audoconnectV2/exitConnectAction")) {
                        ToastUtils3.show("下麦成功");
                        // Only the shared status is reset here; the button and icons are redrawn
                        // the next time updateButtonState runs, for example from show3.
                        ConnectVoiceInfo.myRequsetStatus = 0;
                    }
                } else if (url.equals("https://api.live-voice.example/live/audoconnectV2/exitConnectAction")) {
                    ToastUtils3.show("下麦失败，请重试");
                } else {
                    // Non-200 replies for other URLs show the server's message text.
                    ToastUtils3.show(msg);
                }
            }
        });
    }

    private void bindListeners() {
        this.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps on the same view id, as judged by DoubleClickGuard, are ignored
                // before any request or event is sent.
                if (DoubleClickGuard.isSameButtonFastClick(R.id.btn_lianmai_status)) {
                    return;
                }
                AudienceMicPopup.this.onMainButtonClick();
            }
        });
        this.voiceStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickGuard.isSameButtonFastClick(R.id.iv_lianmai_voice_status)) {
                    return;
                }
                AudienceMicPopup.this.onVoiceButtonClick();
            }
        });
    }

    public void onMainButtonClick() {
        Bundle args = new Bundle();
        NSRequestParams params = new NSRequestParams();
        // Status decides the action: 0 sends an event carrying isHost 0 and the mic number, 1
        // posts a cancel for the room's rid, 2 hangs up through the listener; any other value does
        // nothing.
        switch (ConnectVoiceInfo.myRequsetStatus) {
            case 0:
                args.putInt("isHost", 0);
                args.putInt("micNum", this.micNum);
                EventManager.getInstance().sendActionWithType("action_more_voice_mic_operation_per", 1048581, args);
                return;
            case 1:
                params.put("rid", this.roomInfo.getRid());
                this.postRequest("https://api.live-voice.example/live/audoconnectV2/cancelRequest", params);
                return;
            case 2:
                // Hang-up only proceeds when isSelfUid accepts the room's uid and a context is
                // available for the dialog; otherwise the click is ignored.
                if (ValueChecks.isSelfUid(this.roomInfo.getUid()) && context != null) {
                    // While gameState is 2 a confirm dialog stands between the click and the
                    // hang-up, and only its confirm action calls notifyMicListener.
                    if(VoiceManager.gameState == 2){
                        new CommonConfirmCancelNoTitleDialog(context, "下麦后,心动值将清空\n确定要下麦吗?", "取消", "确定", null, () -> {
                            notifyMicListener();
                            return null;
                        }).show();
                    }else {
                        this.notifyMicListener();
                    }
                }
            default:
        }
    }


    public void onVoiceButtonClick() {
        // The second argument is true when the shared voice status is 0, the state in which show3
        // draws the open-voice icon; the icon itself changes only when updateVoiceIcon is called
        // with 6 or 7.
        VoiceConnectManager.getInstance().reportMuteState(micNum, ConnectVoiceInfo.myMicVoiceStutus == 0, 1);
    }

    public int getMicNum() {
        return this.micNum;
    }

    public void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    /**
     * Status 6 shows the closed icon and stores voice status 1; status 7 shows the open icon and
     * stores 0; other codes leave both unchanged. The stored value is what onVoiceButtonClick and
     * show3 read next.
     */
    public void updateVoiceIcon(int status) {
        switch (status) {
            case 6:
                this.voiceStatusIcon.setImageResource(R.drawable.popu_voice_close);
                ConnectVoiceInfo.myMicVoiceStutus = 1;
                return;
            case 7:
                this.voiceStatusIcon.setImageResource(R.drawable.popu_voice_open);
                ConnectVoiceInfo.myMicVoiceStutus = 0;
                return;
            default:
                return;
        }
    }

    public void refreshRequestCount() {
        // Skipped entirely when there is no current user, including the update() call.
        if (!(AppGlobals.currentUser == null)) {
            NSRequestParams params = new NSRequestParams();
            params.put("rid", this.roomInfo.getRid());
            HttpClient.getInstance().get4("https://api.live-voice.example/live/audoconnectV2/getRequestList", params, new JsonResponseHandler<GetRequestListInfo>() {
                @Override
                public void onSuccess(int statusCode, String responseString, String msg, GetRequestListInfo response) {
                    if (response != null) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                // The count is stored globally before the title is touched, so
                                // other code sees it even when the title stays hidden.
                                ConnectVoiceInfo.myRequsetLianMaiNumber = response.getData().getReqNum();
                                if (response.getData().getReqNum() == 0) {
                                    AudienceMicPopup.this.titleView.setVisibility(View.GONE);
                                } else {
                                    AudienceMicPopup.this.titleView.setText(AudienceMicPopup.this.context.getResources().getString(R.string.mb_voice_tips_lianmia_tv_title_content, response.getData().getReqNum()));
                                    // The title is not re-shown while status is 2, matching
                                    // updateButtonState; e.g. reqNum 3 in status 2 updates the
                                    // text but leaves the view GONE.
                                    if (ConnectVoiceInfo.myRequsetStatus != 2) {
                                        AudienceMicPopup.this.titleView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // A non-200 code hides the title; a null response, null data or a
                            // failed call leaves it as it was.
                            AudienceMicPopup.this.titleView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                }
            });
            // update() runs right after the request is handed to HttpClient, not after the reply.
            this.update();
        }
    }

    public void show3(View v) {
        AppUtils.setPopupLayoutInScreen(true, this);
        this.setAnimationStyle(R.style.pop_animation);
        // The button is drawn from the stored status without update(), since the window is not
        // showing yet; the request count is reloaded as part of it.
        this.updateButtonState(ConnectVoiceInfo.myRequsetStatus, false);
        if (ConnectVoiceInfo.myMicVoiceStutus == 0) {
            this.updateVoiceIcon(7);
        } else {
            this.updateVoiceIcon(6);
        }
        // Gravity 80 is Gravity.BOTTOM, so with offsets 0, 0 the full-width popup sits at the
        // bottom of the parent's window.
        this.showAtLocation(v, 80, 0, 0);
    }

    public void updateButtonState(int requestStatus, boolean canRefresh) {
        // The status is written to the shared field first, so refreshRequestCount and later clicks
        // see the new value.
        ConnectVoiceInfo.myRequsetStatus = requestStatus;
        this.refreshRequestCount();
        // Values other than 0, 1 or 2 change only the stored status and the count, not the views.
        switch (requestStatus) {
            case 0:
                this.statusButton.setText("申请连麦");
                ViewUtils.setVisibilityArray(View.VISIBLE, this.titleView);
                ViewUtils.setVisibilityArray(View.GONE, this.voiceStatusIcon);
                break;
            case 1:
                this.statusButton.setText("取消申请");
                ViewUtils.setVisibilityArray(View.VISIBLE, this.titleView);
                ViewUtils.setVisibilityArray(View.GONE, this.voiceStatusIcon);
                break;
            case 2:
                this.statusButton.setText("挂断");
                ViewUtils.setVisibilityArray(View.GONE, this.titleView);
                ViewUtils.setVisibilityArray(View.VISIBLE, this.voiceStatusIcon);
                break;
        }
        // canRefresh is for a popup already on screen, where update() applies the changed views;
        // show3 passes false.
        if (canRefresh) {
            this.update();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
