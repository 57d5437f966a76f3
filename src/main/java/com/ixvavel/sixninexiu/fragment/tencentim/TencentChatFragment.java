/*
 * Runs a one-to-one instant-messaging chat screen for a single peer, whose conversation info
 * arrives in the fragment arguments. inflate calls initView and then initData; initData configures
 * the ChatLayout, registers broadcast, EventBus and LiveData listeners, and starts loadData, which
 * fetches the peer profile into mUserInfo. Most later steps read mUserInfo: the title, the online
 * and live status, badges, the embedded live preview and the broadcast-reminder message. Server
 * limits for messaging and sending photos or voice are applied to the chat manager and the input
 * layout. A proximity sensor and a stored earpiece preference switch voice playback between
 * speaker and earpiece, and onActivityFinished removes the listeners.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.activity.ImBigImgActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AcceptSendMsgStateBaseBean;
import com.ixvavel.sixninexiu.bean.AnchorChatLimit;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BroadcastReminderMessage;
import com.ixvavel.sixninexiu.bean.ChatDynamicBean;
import com.ixvavel.sixninexiu.bean.EmojiSayHello;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.bean.LimitData;
import com.ixvavel.sixninexiu.bean.MessageList;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserChatLimit;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.LivingFragment;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.SendChatLimit;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager;
import com.tencent.qcloud.tim.uikit.emoji.ExpressGreetingGuidanceAdapter;
import com.tencent.qcloud.tim.uikit.emoji.SayHelloAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.banner.AppPreferences;
import app.banner.BroadcastReminderHelper;
import app.banner.ImMessageParser;
import app.banner.ScreenCaptureHelper;
import n.f0.a.m.chat.ChatLayoutHelper;
import n.f0.a.m.chat.IntentExtraKeys;
import app.net2.EmojiRepository;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.AppLogger;
import app.util.AppNavigator;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.GlideImageLoader;
import app.util.GsonUtils;
import app.util.Logger;
import app.util.SessionManager;
import app.util.SvgSafeExecutor;
import app.util.TeensModeManager;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.live.callback.ServerApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SensorEventListener so that proximity readings can reroute voice playback audio while
 * the chat is on screen; the listener is registered in onStart and removed in onStop.
 */
public class TencentChatFragment extends BaseFragment implements SensorEventListener {
    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    private static final int REQ_PERMISSION_CODE = 0x100;
    /**
     * Conversation target read from the arguments in initData. Its id serves as the peer uid in
     * every request and forms the "c2c_" conversation id; if the arguments lack it, initData stops
     * early and most later setup does not run.
     */
    private ChatInfo mImChatInfo;
    private ChatLayout im_chat_layout;
    private RippleImageButton left_btn;
    private RippleImageButton mIvLeft;
    private TextView title;
    private View rootView;
    private View setting_title_layout;

    private View chatVoiceLiving;
    public TextView gotoLiving;
    private View view_top;
    private View fl_title;
    private TextView mTitleTop;
    private LivingFragment livingFragment;
    private ImageView mIvFiend;
    private ImageView mIvFiendTop;
    private ImageView mIvTempBadge;
    private ImageView mIvTempBadgeTop;
    private ImageView mIvAnchor;
    private ImageView mIvAnchorTop;
    private ImageView friend_icon;

    /**
     * Hint shown when the peer cannot receive messages. addMessageInfo builds it once and reuses
     * it, so the settings-result broadcast can remove that same instance.
     */
    private MessageInfo messageInfo;
    /**
     * Broadcast-reminder message now in the list, or null when none is shown; the null check stops
     * a second reminder from being added.
     */
    private MessageInfo mBroadReminderMessage;
    /**
     * Page type taken from the "type" argument. Value 1 shows the compact top title, blocks
     * opening shared videos and rooms, skips earpiece routing in onResume and never embeds the
     * live preview.
     */
    private int mType;
    /**
     * Read from the arguments and passed to the chat manager in loadData.
     */
    private int isStrangerChat;
    private int isSent;
    /**
     * Preset text that, when non-empty, is sent as a text message once the 600 ms setup post in
     * initData runs.
     */
    private String textChatMsg;
    /**
     * Peer profile from the getUserAllInfo request. It stays null until that request returns code
     * 200 with data, so every reader checks it or runs after that callback.
     */
    private FriendChatDetails.DataBean mUserInfo;
    private String nickName;
    /**
     * True when the screen was opened as a greeting chat; it enables the anchor send limits and
     * the replay of greetChatMsg.
     */
    private boolean isGreetChat = false;
    private MessageList greetChatMsg;
    /**
     * Gate for the add-friend dialog. It starts as the negation of the hide-add-friend argument
     * and is cleared after the first dialog, so the dialog appears at most once per fragment.
     */
    private boolean isShowAddFiend = true;

    private TextView tv_chat_online, tv_chat_online_other;
    /**
     * Handler used for all delayed posts in this fragment (600, 1000, 300 and 800 ms). It is bound
     * to the looper of the thread that constructed the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Last chat-limit data from getUserChatInfo. Once its gradeTaskState is 0, checkMsgLimit sends
     * no further request.
     */
    private LimitData limitData;
    private Dialog loadingDialog;
    /**
     * Anchor-side sending limits from getAnchorChatInfo. They are pushed to the chat manager and
     * also consulted when a talk or face send fails in a greeting chat.
     */
    private SendChatLimit sendChatLimit;
    //适配 播放语音时 切换听筒 扬声器
    private AudioManager audioManger;
    /**
     * Set only in onStart on arm64 devices; sensor stays null when the device has no proximity
     * sensor.
     */
    private SensorManager sensorManager;
    private Sensor sensor;


    /**
     * Local-broadcast receiver registered in initReceiver and unregistered in onActivityFinished.
     * It dispatches on the action string; actions that match no branch fall through with no
     * effect.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle data = intent.getExtras();
            if (TextUtils.equals("receiver_talk_message_success", action)) {
                // A paused fragment ignores talk-success broadcasts, so a chat in the background
                // does not send the topic message.
                if(!isResume){
                    return;
                }
                if (data != null) {
                    TalkBean bean = (TalkBean) data.getSerializable("data");
                    if (bean != null) {
                        // Builds the JSON payload of a custom topic message: the talk text, its id
                        // (empty when missing), the sender avatar and the identifier. Any JSON or
                        // send exception is printed and the message is dropped.
                        try {
                            String avatarUrl = "";
                            String userName = "";
                            String msgId = "";
                            if (AppGlobals.currentUser != null) {
                                avatarUrl = AppGlobals.currentUser.getAvatarUrl120();
                                userName = AppGlobals.currentUser.getNickname();
                            }
                            JSONObject object = new JSONObject();
                            object.put("msgType", "jximCustomTopic");
                            object.put("message", !TextUtils.isEmpty(bean.getTalk()) ? bean.getTalk() : "");
                            object.put("msgId", !TextUtils.isEmpty(bean.getId()) ? bean.getId() : msgId);
                            object.put("avatarUrl", avatarUrl);
                            object.put("identifier", bean.getIdentifier());
                            // "from" is added only when the conversation info carries a non-empty
                            // source.
                            if(mImChatInfo != null && !TextUtils.isEmpty(mImChatInfo.getFrom())) {
                                object.put("from", mImChatInfo.getFrom());
                            }

                            MessageInfo msg = MessageInfoUtil.buildCustomTalkMessage(object.toString(), bean.getTalk(),userName);
                            im_chat_layout.sendMessage(msg, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (TextUtils.equals("receiver_talk_message_fail", action) || TextUtils.equals("receiver_add_face_fail", action)) {
                if (data != null) {
                    // In a greeting chat whose anchor limit state is 0, the limit's own message is
                    // shown when it is non-empty; in every other case the failure text from the
                    // broadcast extras is shown when non-empty.
                    if(isGreetChat && sendChatLimit != null && sendChatLimit.getSendlimitState() ==0){
                        if(!TextUtils.isEmpty(sendChatLimit.getSendlimitMessage())){
                            ToastUtil.toastShortMessage(sendChatLimit.getSendlimitMessage());
                        }
                    }else {
                        String broadcastStr = data.getString("broadcast_string_key");
                        if (!TextUtils.isEmpty(broadcastStr)) {
                            ToastUtil.toastShortMessage(broadcastStr);
                        }
                    }
                }
            } else if (TextUtils.equals("receiver_to_say_hello_settings", action)) {//修改讲招呼设置
                if (getActivity() == null) {
                    return;
                }
                // Fast double taps are debounced, so a burst of these broadcasts opens the
                // settings page at most once.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), SubPageActivity.class);
                // SubPageActivity receives the fragment class under "CLASSFRAMENT" and a bundle
                // whose "type" is 2.
                intent1.putExtra("CLASSFRAMENT", TimPrivateSettingFragment.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent1.putExtras(bundle);
                getActivity().startActivity(intent1);
            } else if (TextUtils.equals("receiver_to_say_hello_settings_result", action)) {//修改讲招呼设置成功  删除内容
                // Removes the cached hint; removeMessageInfo does nothing when the hint was never
                // built.
                removeMessageInfo(messageInfo);
            } else if (TextUtils.equals("receiver_clear_im_chat", action)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (TextUtils.equals("action_remove_broadcast_reminder", action)) {
                Bundle reminderData = intent.getExtras();
                // Only a reminder for this conversation's uid counts. A live event with no
                // reminder shown adds one; any other case removes a shown reminder. For example,
                // isLive true while a reminder already exists skips the first branch and removes
                // it.
                if (im_chat_layout != null && reminderData != null && TextUtils.equals(reminderData.getString("uid"), mImChatInfo.getId())) {
                    if (reminderData.getBoolean("isLive") && mBroadReminderMessage == null) {
                        addKaiboMessageInfo();
                    } else if (mBroadReminderMessage != null) {
                        im_chat_layout.removeMessageInfo(mBroadReminderMessage);
                        mBroadReminderMessage = null;
                    }
                }
            }

        }
    };


    /**
     * Fetches the anchor's chat limits and stores them in sendChatLimit. The chat manager receives
     * them one second later; if the manager is still null at that moment, the limits stay only in
     * the field.
     */
    private void getAnchorSendChatLimit() {
        HttpClient client = HttpClient.getInstance();
        client.get("https://api.liveapp.example/userRegistChat/getAnchorChatInfo", null, new JsonResponseHandler<AnchorChatLimit>(){
            @Override
            public void onSuccess(int i, String rawJsonResponse, String response, AnchorChatLimit anchorChatLimit) {
                if (i == 200 && anchorChatLimit != null && anchorChatLimit.getData() != null) {
                    sendChatLimit = anchorChatLimit.getData();
                    mHandler.postDelayed(() -> {
                        applySendChatLimit();
                    }, 1000);
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

            // Reads the field when the post runs, so the most recently fetched limits are the ones
            // applied.
            private void applySendChatLimit() {
                if (im_chat_layout != null && im_chat_layout.getChatManager() != null) {
                    im_chat_layout.getChatManager().setSendChatLimit(sendChatLimit);
                }
            }
        });
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_im_delete_friend");
        filter.addAction("action_im_refresh_friends");
        filter.addAction("action_clear_friendrecord");
        filter.addAction("action_addmsg_messageaddfriends");
        filter.addAction("action_screen_shot");
        filter.addAction("action_recharge_success_to_refresh");

    }


    /**
     * @param isVisibleToUser false:fragment处于不可见状态           true:处于可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible it refreshes the limits, as onResume does. Before initData
        // has created helper, checkMsgLimit gets null; it then still caches limitData but updates
        // no UI.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//true可见
            checkMsgLimit(helper);
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getIs_anchor() == 1 && isGreetChat) {
                getAnchorSendChatLimit();
            }
        }
    }

    @Override
    public boolean containTitleBar() {
        return false;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // initView must run before initData, because initData uses the views and the ChatLayout
        // that initView looks up.
        rootView = inflater.inflate(R.layout.msg_chat_fragment, null);
        initView();
        initData();
        return rootView;
    }


    @Override
    public void onStart() {
        // Proximity switching is enabled only on arm64 devices. The listener is registered only
        // when a proximity sensor exists, at normal delay.
        super.onStart();
        /**
         * 只在arm64v8-a手机上用距离传感器自动切换播放模式
         */
        if (ViewFitterUtilKt.isArm64()) {
            sensorManager = ((SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE)));
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (sensor != null) {
                sensorManager.registerListener(TencentChatFragment.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        /**
         * 只在arm64v8-a手机上用距离传感器自动切换播放模式
         */
        if (ViewFitterUtilKt.isArm64()) {
            // Removes the listener under the same arm64 gate that registered it in onStart.
            sensorManager.unregisterListener(TencentChatFragment.this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the AudioManager from the application context; onResume and onSensorChanged use
        // this field directly.
        Context context = AppGlobals.appContext;
        if (context != null) {
            audioManger = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * True between onResume and onPause; the receiver's talk-success branch reads it.
     */
    private boolean isResume = false;
    /**
     * Text extra of the conversation's last message, filled in getDynamicMessage. It is the
     * description of the custom messages built there and in addKaiboMessageInfo, and stays empty
     * until set.
     */
    public String desc = "";

    @Override
    public void onResume() {
        super.onResume();
        if (im_chat_layout != null) {
            // Reloads the message list on every resume so that messages received while paused
            // appear.
            im_chat_layout.loadChatMessages(null);
        }
        checkMsgLimit(helper);
        UserBase user = AppGlobals.currentUser;
        if (user != null && user.getIs_anchor() == 1 && isGreetChat) {
            getAnchorSendChatLimit();
        }
        isResume = true;
        // Routing changes only outside a live room. With the earpiece preference on and mType not
        // 1, the speaker is turned off and communication mode is set; otherwise normal mode with
        // the speaker on is used. For example, mType 1 uses the speaker even with the earpiece
        // preference on.
        if (!PushContants.ISINLIVEROOM) {//不在直播间时
            if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false) && !PushContants.ISINLIVEROOM && mType != 1) {//判断听筒是否打开
                audioManger.setSpeakerphoneOn(false);
                audioManger.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManger.setMode(AudioManager.MODE_NORMAL);
                audioManger.setSpeakerphoneOn(true);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        // Stops any voice message playing so audio does not continue after the page leaves the
        // foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The whole reaction runs inside SvgSafeExecutor.executeSafely.
        SvgSafeExecutor.executeSafely(() -> {
            /**
             * 如果开启听筒,不需要修改扬声器和听筒之间的切换
             */
            if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false)) {
                return;
            }
            // A reading equal to the sensor's maximum range counts as far and plays through the
            // speaker; any lower reading counts as near. For example, with a maximum range of 5, a
            // reading of 5 selects the speaker and 0 selects earpiece routing.
            float distance = event.values[0];
            if (distance == sensor.getMaximumRange()) {
                //远离时以扬声器模式播放
                audioManger.setMode(AudioManager.MODE_NORMAL);
                audioManger.setSpeakerphoneOn(true);

            } else {
                // When Bluetooth SCO is already on, audio is kept on SCO in communication mode;
                // otherwise SCO is stopped and the speaker turned off in normal mode.
                if (audioManger.isBluetoothScoOn()) {
                    audioManger.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManger.startBluetoothSco();
                    audioManger.setBluetoothScoOn(true);
                    audioManger.setSpeakerphoneOn(false);

                } else {
                    audioManger.setMode(AudioManager.MODE_NORMAL);
                    audioManger.stopBluetoothSco();
                    audioManger.setBluetoothScoOn(false);
                    audioManger.setBluetoothScoOn(false);
                    audioManger.setSpeakerphoneOn(false);

                }
            }
        });

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Callback from the embedded LivingFragment. A false state removes the preview while the
     * activity is alive and not finishing; null is returned to satisfy the Kotlin Unit-returning
     * function type.
     */
    public Unit handleLivingState(Boolean state) {
        if (getActivity() != null && !getActivity().isFinishing() && !state) {
            clearLivingFragment();
        }
        return null;
    }

    /**
     * Once the cached state is 0 the request is skipped. Otherwise the response is cached and
     * pushed to helper. If it reports state 0, the last list item is removed when it is a custom
     * message whose description JSON has msgType "InfoNtf" and msgLimit 1; the adapter is then
     * refreshed.
     */
    private void checkMsgLimit(ChatLayoutHelper helper) {
        if (limitData != null && limitData.getGradeTaskState() == 0) {//已受限时不再调用接口

        } else {
            HttpClient client = HttpClient.getInstance();
            client.get("https://api.liveapp.example/userRegistChat/getUserChatInfo", null, new JsonResponseHandler<UserChatLimit>(){
                @Override
                public void onSuccess(int i, String rawJsonResponse, String response, UserChatLimit model) {
                    if (i == 200 &&model != null && model.getData() != null) {
                        limitData = model.getData();
                        if (helper != null) {
                            helper.updateLimitData(limitData);
                            if (im_chat_layout != null && im_chat_layout.mAdapter != null) {
                                if (limitData.getGradeTaskState() == 0 && im_chat_layout != null && im_chat_layout.mAdapter != null && im_chat_layout.mAdapter.getItemCount() > 0) {
                                    MessageInfo messageInfo = im_chat_layout.mAdapter.getItem(im_chat_layout.mAdapter.getItemCount() - 1);
                                    // Element type 2 is the SDK's custom element type, the kind
                                    // getCustomElem returns.
                                    if (messageInfo != null && messageInfo.getTimMessage() != null && messageInfo.getTimMessage().getElemType() == 2) {
                                        V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
                                        if (elem != null) {
                                            try {
                                                String data = elem.getDescription();
                                                JSONObject object = new JSONObject(data);
                                                String type = object.getString("msgType");
                                                // A missing msgLimit reads as -1, which never
                                                // matches. A description that is not valid JSON
                                                // throws, the exception is swallowed, and the
                                                // message stays.
                                                int msgLimit = object.optInt("msgLimit", -1);
                                                if (TextUtils.equals(type, "InfoNtf") && msgLimit == 1) {
                                                    im_chat_layout.mAdapter.removeMessageInfo(messageInfo);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                                im_chat_layout.mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
        }
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        Logger.logPrint("TencentChatFragment", "onActivityFinished");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(TencentChatFragment.this);
        }
        if(sayHelloObserver!=null)EmojiRepository.INSTANCE.getRandomEmoji().removeObserver(sayHelloObserver);
        if (im_chat_layout != null) {
            im_chat_layout.exitChat();
            im_chat_layout.getInputLayout().cleanLiveData();
        }
        EmojiRepository.INSTANCE.setPageIndex(0);
        if (mBroadcastReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // opens. getActivity is dereferenced here without a check.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    /**
     * A sticky subscription also delivers a NoticeEvent posted before initView registered this
     * fragment. Notice type 100 marks the conversation read and reloads the peer profile.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent message) {
        if (message.getNoticeType() == 100) {
            Logger.logPrint("TPush", "ThreadMode");
            setRead();
            loadData();
            List<String> ids = new ArrayList<>();
            ids.add(mImChatInfo.getId());
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // Broadcasts reaching a detached or finishing fragment are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Deleting or refreshing friends, or clearing the record, closes the chat. Inside
        // FloatWindowActivity it goes back instead of finishing the activity.
        if (action.equals("action_im_delete_friend") || action.equals("action_im_refresh_friends")
                || TextUtils.equals(action, "action_clear_friendrecord")) {
            if (getActivity() != null) {
                if (getActivity() instanceof FloatWindowActivity) {
                    getActivity().onBackPressed();
                } else {
                    getActivity().finish();
                }
            }
        } else if (TextUtils.equals(action, "action_addmsg_messageaddfriends")) {
            // The dialog is built once, while isShowAddFiend is still true. Choosing click type 2
            // sends a friend request labelled with the remark name, else the nickname, else an
            // empty string, then removes the add-friend message from the list.
            if (isShowAddFiend) {
                MessageInfo addFriendMessage = (MessageInfo) bundle.getSerializable("messageInfo");
                CurrencyDialog.create(getActivity())
                        .setTitleText("添加主播好友，享受无限畅聊！")
                        .setOnClickCallback(new BaseDialog.OnClickCallback() {
                            @Override
                            public void onClickType(int clickType) {
                                if (clickType == 2) {
                                    ServerApi.getInstance().sendFriendRequest(mImChatInfo.getId(),
                                            !TextUtils.isEmpty(mUserInfo.getRemark_name()) ? mUserInfo.getRemark_name() :
                                                    !TextUtils.isEmpty(mUserInfo.getNickname()) ? mUserInfo.getNickname() : "");
                                    addFriendMessage.remove();
                                }
                            }
                        });
                isShowAddFiend = false;
            }
        } else if (TextUtils.equals(action, "action_screen_shot")) {
            // A screenshot opens the report page for the peer, but only after the profile has
            // loaded.
            if (mUserInfo != null) {
                AppNavigator.openWebActivity(getContext(), ScreenCaptureHelper.INSTANCE.buildReportUrl("1", mUserInfo.getUid(), "4", null, null), "举报", 5);
            }
        } else if (TextUtils.equals(action, "action_recharge_success_to_refresh")) {
            // A recharge re-runs the limit check so the chat restrictions can be refreshed.
            checkMsgLimit(helper);
        }
    }

    /**
     * Looks up every view used later. It also registers with EventBus and logs the IM SDK in again
     * when its logged-in user differs from the app user.
     */
    private void initView() {
        left_btn = (RippleImageButton) rootView.findViewById(R.id.left_btn);
        mIvLeft = (RippleImageButton) rootView.findViewById(R.id.iv_left);
        mTitleTop = (TextView) rootView.findViewById(R.id.title_top);
        fl_title = rootView.findViewById(R.id.fl_title);
        view_top = rootView.findViewById(R.id.view_top);
        setting_title_layout = rootView.findViewById(R.id.setting_title_layout);

        chatVoiceLiving = rootView.findViewById(R.id.chatVoiceLiving);
        ImageView livingImg = rootView.findViewById(R.id.livingImg);
        GlideImageLoader.loadDrawable(getActivity(), R.drawable.chat_voice_anchor_living_gif, livingImg);
        gotoLiving = rootView.findViewById(R.id.gotoLiving);
        // Opens the peer's room from the voice-live banner. It needs a known profile with a
        // non-zero rid and does nothing while room entry is blocked (state 1).
        gotoLiving.setOnClickListener(view -> {
            if (mUserInfo != null && mUserInfo.getRid() != 0) {
                if (AppPreferences.getInstance().getEnterRoomBlockState() == 1) {
                    return;
                }
                Analytics.onEvent("999269");
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(mUserInfo.getRid() + "");
                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                AppNavigator.openRoom(getActivity(), anchorInfo);
            }

        });

        im_chat_layout = rootView.findViewById(R.id.im_chat_layout);
        title = rootView.findViewById(R.id.title);
        mIvFiend = rootView.findViewById(R.id.iv_fiend);
        mIvFiendTop = rootView.findViewById(R.id.iv_fiend_top);
        mIvTempBadge = rootView.findViewById(R.id.iv_temp_badge);
        mIvTempBadgeTop = rootView.findViewById(R.id.iv_temp_badge_top);
        mIvAnchor = rootView.findViewById(R.id.iv_anchor);
        mIvAnchorTop = rootView.findViewById(R.id.iv_anchor_top);
        friend_icon = rootView.findViewById(R.id.friend_icon);
        tv_chat_online = rootView.findViewById(R.id.tv_chat_online);
        tv_chat_online_other = rootView.findViewById(R.id.tv_chat_online_other);
        friend_icon.setVisibility(View.VISIBLE);
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // IM 未登录或登录账号与当前用户不一致时重新登录
        if (getContext() != null && AppGlobals.currentUser != null) {
            // The app uid is compared as its decimal string with the SDK's login user; an empty
            // SDK login also triggers a new login.
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())
                    || (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) && !TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), AppGlobals.currentUser.getUid() + ""))) {
                SessionManager.loginIm( getContext(),String.valueOf(AppGlobals.currentUser.getUid()));
            }
        }

    }

    /**
     * Reads the arguments and wires the ChatLayout. Without conversation info it returns before
     * any listener, receiver or request is set up.
     */
    private void initData() {
        //基础配置
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImChatInfo = (ChatInfo) bundle.getSerializable(IntentExtraKeys.BundleKeys.getChatInfoKey());
            isStrangerChat = bundle.getInt(IntentExtraKeys.BundleKeys.getStrangerChatKey());
            textChatMsg = bundle.getString("text_chat_msg");
            isGreetChat = bundle.getBoolean(IntentExtraKeys.BundleKeys.getGreetChatKey(), false);
            greetChatMsg = (MessageList) bundle.getSerializable(IntentExtraKeys.BundleKeys.getGreetChatMsgKey());
            mType = bundle.getInt("type");
            // mType 1 shows the compact top title (fl_title and view_top) and hides the normal
            // settings title bar; any other value does the opposite.
            if (mType == 1) {
                setting_title_layout.setVisibility(View.GONE);
                fl_title.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
            } else {
                setting_title_layout.setVisibility(View.VISIBLE);
                fl_title.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
            if (mImChatInfo == null) {
                return;
            }
            boolean isHide = bundle.getBoolean(IntentExtraKeys.BundleKeys.getHideAddFriendKey());
            nickName = mImChatInfo.getChatName();
            isShowAddFiend = !isHide;
            if(nickName !=null) {
                title.setText(nickName);
            }
        }

        if(mImChatInfo == null){
            return;
        }
        // Records the read status of the broadcast reminder for this peer before the chat loads.
        BroadcastReminderHelper.INSTANCE.updateReadStatus(mImChatInfo.getId(), 1);
        im_chat_layout.initDefault();
        MessageListAdapter mAdapter = im_chat_layout.mAdapter;
        if (mAdapter != null) {
            mAdapter.pageType = mType;
            // After each message load, the greeting guidance is hidden first. If fewer than 5 chat
            // messages exist, a random greeting search rebuilds it; otherwise the live preview may
            // be added. For example, 3 messages show the guidance, and 7 go to loadLiveData.
            mAdapter.setMessageLoadFinish(() -> {
                im_chat_layout.setListSize(im_chat_layout.mAdapter.getChatMessageSize());
                ViewUtils2.setGone(im_chat_layout.getRcGreetingGuidance());
                if (im_chat_layout.mAdapter.getChatMessageSize() < 5) {
                    EmojiRepository.INSTANCE.searchEmojis(EmojiRepository.INSTANCE.randomGreeting(), list -> buildGreetingGuidance(list));
                } else {
                    loadLiveData();
                }
            });
        }
        // The say-hello strip starts with one placeholder item (all fields empty) at position 0.
        // Fetched tabs replace the data with that placeholder still first. Tapping position 0
        // broadcasts "receiver_talk_message" with the peer id; any other position searches emojis
        // by the item's content.
        if (im_chat_layout.getRecyclerSayHello() != null) {
            im_chat_layout.getRecyclerSayHello().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            SayHelloAdapter sayHelloAdapter = new SayHelloAdapter();
            im_chat_layout.getRecyclerSayHello().setAdapter(sayHelloAdapter);
            List<EmojiSayHello> list = new ArrayList<>();
            EmojiSayHello emojiSayHello = new EmojiSayHello("", "", "", "", "", "");
            list.add(emojiSayHello);
            sayHelloAdapter.setNewData(list);
            EmojiRepository.INSTANCE.fetchImTabs(tabs -> handleSayHelloResult(emojiSayHello, sayHelloAdapter, tabs));
            sayHelloAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == 0) {
                    if (im_chat_layout.getChatInfo() != null && !TextUtils.isEmpty(im_chat_layout.getChatInfo().getId())) {
                        BroadcastUtils.sendBroadcast(getContext(), "receiver_talk_message", im_chat_layout.getChatInfo().getId());
                    }
                } else {
                    EmojiSayHello item = (EmojiSayHello) (adapter.getData().get(position));
                    EmojiRepository.INSTANCE.searchEmojisByType(item.getContent(), 3, 4, TencentChatFragment::onEmojiSearchError);
                }
            });
        }
        if (getActivity() != null) {
            // The observer is created once and reused, so the removeObserver call in
            // onActivityFinished targets the same instance. Observing with the activity as owner
            // ties delivery to the activity's lifecycle.
            if (sayHelloObserver == null) {
                sayHelloObserver = (state) -> {
                    if (state != null) {
                        goneRecyclerGreetingGuidance();
                        EmojiManager.INSTANCE.sendFaceMessage(state, im_chat_layout.getInputLayout().getMessageHandler());
                    }
                };
            }
            EmojiRepository.INSTANCE.getRandomEmoji().observe(getActivity(), sayHelloObserver);

            // 开播提醒 reminderMessageObserver 的 onChanged() 方法在主线程（UI 线程）上执行。
            if (reminderMessageObserver == null) {
                // For this peer, a live state with no reminder shown sets the switch to 0 and adds
                // the reminder. Any other state sets it to 1 and removes a shown reminder. The
                // switch is set first because addKaiboMessageInfo returns at once while it is 1.
                reminderMessageObserver = (state) -> {
                    if (state != null && mImChatInfo != null && TextUtils.equals(state.getUid(), mImChatInfo.getId())) {
                        if (state.isLive() && mBroadReminderMessage == null) {
                            isBroadReminderSwitch = 0;
                            addKaiboMessageInfo();
                        } else {
                            isBroadReminderSwitch = 1;
                            if (mBroadReminderMessage != null) {
                                im_chat_layout.removeMessageInfo(mBroadReminderMessage);
                                mBroadReminderMessage = null;
                            }
                        }

                    }
                };
            }
            BroadcastReminderHelper.INSTANCE.getReminderLiveData().observe(getActivity(), reminderMessageObserver);
        }
        // 开启滚动
        mTitleTop.setMovementMethod(ScrollingMovementMethod.getInstance());

        // After 600 ms the chat info is attached. If the profile has arrived by then, its flags
        // and names are copied to the chat manager; loadData's callback copies them as well. The
        // peer's trend message is then requested and any preset text is sent.
        mHandler.postDelayed(() -> {
            if (im_chat_layout != null && mImChatInfo != null) {
                im_chat_layout.setChatInfo(mImChatInfo);
                Logger.logPrint("TencentChatFragment", "setChatInfo");

                if (im_chat_layout.getChatManager() != null && mUserInfo != null) {
                    im_chat_layout.getChatManager().setIs_anchor(mUserInfo.getIs_anchor());
                    im_chat_layout.getChatManager().setIsFriend(mUserInfo.getIs_friend());
                    im_chat_layout.getChatManager().setNickName(nickName);
                    im_chat_layout.getChatManager().setSelfNickName(mUserInfo.getSelf_remark_name());
                    im_chat_layout.getChatManager().setFrom(mImChatInfo.getFrom());
                }
                if (AppGlobals.currentUser != null) {
                    im_chat_layout.getChatManager().setStealthCard(AppGlobals.currentUser.getStealthState());
                }
            }
            getDynamicMessage();
            if (!TextUtils.isEmpty(textChatMsg)) {
                im_chat_layout.sendMessage(MessageInfoUtil.buildTextMessage(textChatMsg), false);
            }
        }, 600);

        //按等级设置发送图片权限
        UserBase user = AppGlobals.currentUser;
        if (null != user) {
            int sendPhotoUserSendPhotoGrade = user.getSend_im_img_grade();
            if (user.getIs_anchor() == 1) {
                im_chat_layout.getInputLayout().sendPhoto(user.getCreditlevel() >= sendPhotoUserSendPhotoGrade, true, sendPhotoUserSendPhotoGrade);
            } else {
                im_chat_layout.getInputLayout().sendPhoto(user.getWealthlevel() >= sendPhotoUserSendPhotoGrade, false, sendPhotoUserSendPhotoGrade);
            }
        }

        initReceiver();

        if (AppGlobals.currentUser != null) {
            // Stores the current nickname under "user_name" in the UI kit's shared preferences.
            SharedPreferenceUtils.putStringData("user_name", AppGlobals.currentUser.getNickname());
        }

        //消息的监听
        im_chat_layout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageClick(View view, int postion, MessageInfo messageInfo) {
                if (messageInfo != null) {
                    try {
                        // Custom faces open the large image. Shared short videos fetch their
                        // details, and shared rooms open the room unless room entry is blocked.
                        // Videos and rooms are refused with a toast when mType is 1, and parse
                        // exceptions are printed.
                        if (ImMessageParser.isCustomFaceMessage(messageInfo)) {
                            String url = ImMessageParser.getCustomFaceUrl(messageInfo);
                            if (!TextUtils.isEmpty(url)) customFaceLookBigImg(url);
                        } else if (ImMessageParser.isShortVideoShareMessage(messageInfo)) {
                            if (mType == 1) {
                                ToastUtil.toastShortMessage("直播间无法使用此功能");
                                return;
                            }
                            VideoRoomBean.VideoInfo videoInfo =
                                    ImMessageParser.parseVideoShare(messageInfo);
                            getVideoInfoRequest(videoInfo.getVideoid());
                        } else if (ImMessageParser.isLivingRoomShareMessage(messageInfo)) {
                            if (mType == 1) {
                                ToastUtil.toastShortMessage("直播间无法使用此功能");
                                return;
                            }
                            if (AppPreferences.getInstance().getEnterRoomBlockState() == 1) {
                                return;
                            }
                            AnchorInfo anchorInfo = ImMessageParser.parseAnchorShare(messageInfo);
                            if (!TextUtils.isEmpty(anchorInfo.getRid())) {
                                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                                AppNavigator.openRoom(getActivity(), anchorInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //因为adapter中第一条为空消息，所以这里需要减一
                im_chat_layout.getMessageLayout().showItemPopMenu(getActivity(),position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo info, int type) {
                // Teen mode blocks profile pages. Icon type 1 opens the peer's profile (once it
                // has loaded); any other type opens the current user's own profile.
                if (info == null) {
                    return;
                }
                if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                    ToastUtils3.show("青少年模式暂不支持此功能哦~");
                    return;
                }
                if (type == 1) {//点击的是对方的头像
                    if (mUserInfo != null) {
                        PersonalInforActivity.start(getActivity(), false, mUserInfo.getIs_anchor() == 1, AppNavigator.parseLong(mUserInfo.getUid()), false, false);
                    }
                } else {//点击的是自己的头像
                    if (AppGlobals.currentUser != null) {
                        PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                    }
                }
            }

        });
        //重发监听
        im_chat_layout.getMessageLayout().setOnItemClickSendListener(new MessageLayout.OnItemClickSendListener() {
            @Override
            public void onMessageClick(View view, int postion, MessageInfo messageInfo) {
                // Asks for confirmation before resending. Click type 2 resends at position - 1,
                // the same header offset used for long clicks.
                CurrencyDialog currencyDialog = CurrencyDialog.create(getActivity());
                currencyDialog.show();
                currencyDialog.setTitleText("是否重新发送此条消息").setCurrencyText("重新发送").setOnClickCallback(type -> sendAgain(postion, messageInfo, view, type));
            }


            /**
             * 重新发送
             */
            private void sendAgain(int postion, MessageInfo messageInfo, View view, int type) {
                if (type == 2) {
                    im_chat_layout.getMessageLayout().sendMessage(postion - 1, messageInfo, view);
                }
            }
        });

        // Opens the chat-details page inside SubPageActivity, passing the peer id as "targetUid"
        // inside a "bundle" extra.
        friend_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", TimChatDetailsFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUid", mImChatInfo.getId());
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
            }
        });

        // The compact back arrow and the top view share one exit path: hide the keyboard, mark the
        // chat read, then go back inside FloatWindowActivity or finish otherwise.
        mIvLeft.setOnClickListener(view -> {
            CommonUtils.hideSoftInput(getActivity());
            setRead();
            if (getActivity() != null) {
                if (getActivity() instanceof FloatWindowActivity) {
                    getActivity().onBackPressed();
                } else {
                    getActivity().finish();
                }
            }
        });

        view_top.setOnClickListener(view -> {
            CommonUtils.hideSoftInput(getActivity());
            setRead();
            if (getActivity() != null) {
                if (getActivity() instanceof FloatWindowActivity) {
                    getActivity().onBackPressed();
                } else {
                    getActivity().finish();
                }
            }
        });
        // The title-bar back button marks the chat read and closes with an animation, without
        // hiding the keyboard.
        left_btn.setOnClickListener(view -> {
            setRead();
            AppNavigator.closeActivityWithAnimation(getActivity());
        });

        // helper is created here. Limit checks that run before this point receive null and only
        // cache their result.
        helper = new ChatLayoutHelper();
        helper.applyChatStyle(getActivity(), im_chat_layout);
        // Marks the chat read and loads the profile; loadData also installs the send callbacks.
        setRead();
        loadData();

        List<String> ids = new ArrayList<>();
        ids.add(mImChatInfo.getId());

        checkMsgLimit(helper);
        UserBase user2 = AppGlobals.currentUser;
        if (user2 != null && user2.getIs_anchor() == 1 && isGreetChat) {
            getAnchorSendChatLimit();
        }
        // In a greeting chat, after one second the list is replaced by a new provider holding one
        // message sent by this user, rebuilt from greetChatMsg: isSound "1" makes a voice message
        // and "2" a text message. Any other value leaves the message without a TIM message. Status
        // is set to 2 and the time to the greeting's add time.
        if (greetChatMsg != null && isGreetChat) {
            im_chat_layout.postDelayed(
                    () -> {
                        if (im_chat_layout == null) {
                            return;
                        }
                        ChatProvider provider;
                        provider = new ChatProvider();
                        List<MessageInfo> list;
                        MessageInfo info = new MessageInfo();
                        if (TextUtils.equals(greetChatMsg.isSound(), "1")) {//语音消息
                            MessageInfo audioMessage = MessageInfoUtil.buildAudioMessage(greetChatMsg.getContent(), greetChatMsg.getDuration());
                            info.setTimMessage(audioMessage.getTimMessage());
                            info.setDataPath(audioMessage.getDataPath());
                            info.setExtra("[语音]");
                            info.setFromUser(V2TIMManager.getInstance().getLoginUser());
                            info.setMsgType(48);
                        } else if (TextUtils.equals(greetChatMsg.isSound(), "2")) {//文字消息
                            MessageInfo timMessageInfo = MessageInfoUtil.buildTextMessage(greetChatMsg.getContent());
                            info.setMsgType(0);
                            info.setTimMessage(timMessageInfo.getTimMessage());
                            info.setExtra(timMessageInfo.getExtra());
                        }
                        info.setSelf(true);
                        info.setStatus(2);
                        info.setMsgTime(greetChatMsg.getAddTime());
                        list = provider.getDataSource();
                        list.add(info);
                        im_chat_layout.setDataProvider(provider);
                    },
                    1000);


        }
    }

    /**
     * Error callback for the emoji type search; it does nothing and returns null as the Kotlin
     * Unit.
     */
    public static Unit onEmojiSearchError() {
        return null;
    }

    /**
     * Opens the large-image page for a custom face, but not when the activity is gone or
     * finishing.
     */
    private void customFaceLookBigImg(final String url) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ImBigImgActivity.Companion.startActivity(getActivity(),url);
    }


    /**
     * Registers the local-broadcast actions that mBroadcastReceiver handles. The activity context
     * is used here and again when unregistering in onActivityFinished.
     */
    private void initReceiver() {
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("receiver_talk_message_success");
            filter.addAction("receiver_talk_message_fail");
            filter.addAction("receiver_add_face_fail");
            filter.addAction("receiver_add_face_success");
            filter.addAction("receiver_to_say_hello_settings");
            filter.addAction("receiver_to_say_hello_settings_result");
            filter.addAction("receiver_clear_im_chat");
            filter.addAction("action_remove_broadcast_reminder");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filter);
        }

    }


    public void dismissProgressDialog() {
        // Dismisses the loading dialog only when one exists and is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // The loading dialog is created on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = AppNavigator.createSimpleLoadingDialog(getActivity(), "", true);
        }
        loadingDialog.show();
    }

    private void getDynamicMessage() {
        // Looks up the conversation, then requests the peer's trends. lastTm limits the result to
        // trends after the last message when the chat was opened before; isFirstOpen 1 marks a
        // first visit. Both checks must run before setHaveOpenChat records the visit.
        V2TIMManager.getConversationManager().getConversation("c2c_" + mImChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                HttpClient client = HttpClient.getInstance();
                NSRequestParams params = new NSRequestParams();
                params.put("uid", mImChatInfo.getId());
                // 已打开过该会话时只拉取最后一条消息之后的动态
                if (conversation.getLastMessage() != null && AppPreferences.getInstance().isHaveOpenChat(mImChatInfo.getId())) {
                    params.put("lastTm", conversation.getLastMessage().getTimestamp());
                }
                if (!AppPreferences.getInstance().isHaveOpenChat(mImChatInfo.getId())) {
                    params.put("isFirstOpen", 1);
                }
                AppPreferences.getInstance().setHaveOpenChat(mImChatInfo.getId());
                client.postParams("https://api.liveapp.example/tcmsg/tim/getUserTrends", params, new JsonResponseHandler<ChatDynamicBean>(){
                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse, String response, ChatDynamicBean model) {
                        if (model != null && model.getCode() == 200 && model.getData() != null) {
                            // Stamps the peer's rid and room type from the loaded profile onto the
                            // response, so the card can link to the room.
                            if (mUserInfo != null) {
                                model.getData().setRid(mUserInfo.getRid());
                                model.getData().setRoom_type(mUserInfo.getRoom_type());
                                if (model.getData().getPersonData() != null) {
                                    model.getData().getPersonData().setRid(mUserInfo.getRid());
                                    model.getData().getPersonData().setRoom_type(mUserInfo.getRoom_type());
                                }
                            }
                            String json;
                            // Data type 1 or 2 becomes "loc_personalinfo" and 3 or more becomes
                            // "loc_dynamic"; 0 or less gives empty JSON. Non-null personData
                            // replaces the JSON. For example, type 4 with personData type 1
                            // serialises personData tagged "loc_personalinfo".
                            if (model.getData().getType() > 0) {
                                if (model.getData().getType() < 3) {
                                    model.getData().setMsgType("loc_personalinfo");
                                } else {
                                    model.getData().setMsgType("loc_dynamic");
                                }
                                try {
                                    json = new Gson().toJson(model.getData());
                                } catch (Exception e) {
                                    json = "";
                                }
                            } else {
                                json = "";
                            }
                            if (model.getData().getPersonData() != null) {
                                int type = model.getData().getPersonData().getType();
                                if (type > 0 && type < 3) {
                                    model.getData().getPersonData().setMsgType("loc_personalinfo");
                                }
                                try {
                                    json = new Gson().toJson(model.getData().getPersonData());
                                } catch (Exception e) {
                                }
                            }
                            // desc takes the extra of the conversation's last message, when there
                            // is one, and becomes the custom message's description.
                            List<MessageInfo> list = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage());
                            if (list != null) {
                                try {
                                    if (!list.isEmpty()) {
                                        desc = (String) list.get(0).getExtra();
                                    }
                                } catch (Exception e) {
                                }
                            }
                            MessageInfo personalInfoMessage = MessageInfoUtil.buildCustomMessage(json, desc, "");
                            final String personalInfoJson = json;
                            // After a 300 ms delay the card is shown through
                            // setPersonalInfoMessage, provided the layout still exists.
                            mHandler.postDelayed(() -> {
                                if (im_chat_layout != null) {
                                    im_chat_layout.setPersonalInfoMessage(personalInfoJson, personalInfoMessage);
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        AppLogger.logInfo("请求失败");
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void getVideoInfoRequest(int vid) {

        // When offline a network-failure toast is shown, and the request is still sent afterwards.
        if (!AppNavigator.isNetworkAvailable(getActivity())) {
            AppNavigator.showToast(getResources().getString(R.string.net_fail));
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", vid);

        client.postParams("https://api.liveapp.example/tcmsg/imFace/imShareVideoInfo", params, new JsonResponseHandler<VideoRoomBean>(){
            @Override
            public void onSuccess(int statusCoder, String rawJsonResponse, String response, VideoRoomBean model) {
                // A response with code 200 and data opens ShortVideoActivity with a one-item list
                // holding that video.
                if (model != null && model.getCode() == 200) {

                    if (!TextUtils.isEmpty(rawJsonResponse)) {
                        AppLogger.logInfo("rawJsonResponse:" + rawJsonResponse);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    if (model.getData() != null) {
                        VideoRoomBean.VideoInfo videoInfo = model.getData();
                        ArrayList<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
                        videoList.add(videoInfo);
                        ShortVideoActivity.Companion.start(getActivity(), 6, 0, 0, 1,false, videoList,false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                // Only the first grant result is checked; a denial shows a long toast.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private RoundConstraintLayout getRcGreetingGuidance() {
        return im_chat_layout.getRcGreetingGuidance();
    }

    private Observer<Emojis> sayHelloObserver;
    private Observer<BroadcastReminderMessage> reminderMessageObserver;

    /**
     * A null result marks the say-hello fetch as failed. Otherwise the placeholder is put back at
     * index 0 so the first item keeps its talk-message role. null is returned as the Kotlin Unit.
     */
    private Unit handleSayHelloResult(EmojiSayHello emojiSayHello, SayHelloAdapter sayHelloAdapter, List<EmojiSayHello> state) {
        if (state != null) {
            if (im_chat_layout != null) {
                im_chat_layout.setSuccessStatus(true);
            }

            state.add(0, emojiSayHello);
            sayHelloAdapter.setNewData(state);
        } else {
            if (im_chat_layout != null) {
                im_chat_layout.setSuccessStatus(false);
            }
        }
        return null;
    }

    /**
     * Shows the greeting panel with a random background colour and a 3-column emoji grid, raises
     * the message list's bottom margin to 186 dp and scrolls to the end. Tapping an emoji hides
     * the panel and sends that face.
     */
    public Unit buildGreetingGuidance(List<Emojis> list) {
        RoundConstraintLayout rcVisible = getRcGreetingGuidance();

        ViewUtils2.setVisible(rcVisible);
        rcVisible.getDelegate().setBackgroundColor(Color.parseColor(EmojiRepository.INSTANCE.randomBackgroundColor()));
        ViewUtils2.setVisible(im_chat_layout.getRecyclerGreetingGuidance());
        im_chat_layout.getRecyclerGreetingGuidance().setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ExpressGreetingGuidanceAdapter greetingGuidanceAdapter = new ExpressGreetingGuidanceAdapter();
        im_chat_layout.getRecyclerGreetingGuidance().setAdapter(greetingGuidanceAdapter);
        setMessageLayoutLayoutParams(186);
        greetingGuidanceAdapter.setNewData(list);
        im_chat_layout.getMessageLayout().scrollToEnd();
        greetingGuidanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            goneRecyclerGreetingGuidance();
            EmojiManager.INSTANCE.sendFaceMessage(((Emojis) adapter.getData().get(position)), im_chat_layout.getInputLayout().getMessageHandler());
        });
        return null;
    }

    private void goneRecyclerGreetingGuidance() {
        // Acts only while the guidance grid is visible. It hides the panel, restores a 30 dp
        // bottom margin, marks the chat as sent and then tries the live preview, which
        // loadLiveData allows only once the grid is hidden.
        if (im_chat_layout.getRecyclerGreetingGuidance() != null && im_chat_layout.getRecyclerGreetingGuidance().getVisibility() == View.VISIBLE) {
            ViewUtils2.setGone(im_chat_layout.getRecyclerGreetingGuidance());
            ViewUtils2.setGone(im_chat_layout.getRcGreetingGuidance());
            setMessageLayoutLayoutParams(30);
            im_chat_layout.setIsSent(1);
            loadLiveData();
        }
    }

    private void setMessageLayoutLayoutParams(int dp) {
        // Converts dp to pixels and sets the message list's bottom margin in its RelativeLayout
        // parameters.
        if (getActivity() != null && im_chat_layout != null && im_chat_layout.getMessageLayout() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) im_chat_layout.getMessageLayout().getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dip2px(getActivity(), dp);
        }
    }

    private void loadLiveData() {
        // Needs a peer who is playing (isplay 1), mType other than 1 and the guidance grid hidden.
        // Room type 19 shows the voice-live banner; any other type embeds the LivingFragment.
        if (mUserInfo != null && mUserInfo.getIsplay() == 1 && mType != 1 && im_chat_layout.getRecyclerGreetingGuidance().getVisibility() != View.VISIBLE) {
            if (mUserInfo.getRoom_type() != 19) {
                addLivingFragment();
            } else {//如果是语音聊天
                ViewUtils2.setVisible(chatVoiceLiving);
            }
        }
    }

    /**
     * Created in initData and passed to checkMsgLimit, which forwards limit data to it.
     */
    private ChatLayoutHelper helper;

    private void loadData() {
        // Sends the current user's anchor flag (0 when logged out), the stranger flag and the
        // source to the chat manager before the profile request.
        int is_anchor = 0;
        if (AppGlobals.currentUser != null) {
            is_anchor = AppGlobals.currentUser.getIs_anchor();
        }

        if (im_chat_layout != null && im_chat_layout.getChatManager() != null) {
            im_chat_layout.getChatManager().setIsSelfAnchor(is_anchor);
            im_chat_layout.getChatManager().setIsStrangerChat(isStrangerChat);
            if (mImChatInfo != null) {
                im_chat_layout.getChatManager().setFrom(mImChatInfo.getFrom());
            }
        }

        NSRequestParams params = new NSRequestParams();
        params.put("uid", mImChatInfo.getId());
        HttpClient client = HttpClient.getInstance();

        client.get("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>(){
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String response, FriendChatDetails res) {
                // A null body, a non-200 code and a network failure all fall back to the argument
                // nickname as title and still run the voice-permission check.
                if (res == null) {
                    title.setText(nickName);
                    isCanSendVoiceMessage();
                    return;
                }

                if (res.getCode() == 200) {
                    mUserInfo = res.getData();
                    if (mUserInfo == null) return;
                    // The server's is_open_live value seeds the reminder switch;
                    // addKaiboMessageInfo returns early only when it equals 1.
                    isBroadReminderSwitch = res.getData().getIs_open_live();
                    if (im_chat_layout != null) {
                        if (im_chat_layout.getChatManager() != null) {
                            im_chat_layout.getChatManager().setIs_anchor(mUserInfo.getIs_anchor());
                            im_chat_layout.getChatManager().setIsFriend(mUserInfo.getIs_friend());
                            im_chat_layout.getChatManager().setNickName(nickName);
                            // Without a self remark name, the current user's nickname is used when
                            // it is non-empty.
                            if (TextUtils.isEmpty(mUserInfo.getSelf_remark_name())) {
                                if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getNickname())) {
                                    im_chat_layout.getChatManager().setSelfNickName(AppGlobals.currentUser.getNickname());
                                }
                            } else {
                                im_chat_layout.getChatManager().setSelfNickName(mUserInfo.getSelf_remark_name());
                            }
                        }
                        if (im_chat_layout.getInputLayout() != null) {
                            im_chat_layout.getInputLayout().setRoomId("" + mUserInfo.getRid());
                        }
                    }
                    if (im_chat_layout != null && im_chat_layout.mAdapter != null) {
                        im_chat_layout.mAdapter.isplay = mUserInfo.getIsplay();
                    }
                    String name = mUserInfo.getRemark_name();
                    if (TextUtils.isEmpty(name)) {
                        name = mUserInfo.getNickname();
                    }
                    // The peer's name, avatar and voice flag are published to PushContants static
                    // fields. isCanSendVoiceMessage later overwrites the voice flag when its own
                    // response arrives.
                    PushContants.NICKNAME = name;
                    PushContants.OPPOSITEUSERAVATAR = res.getData().getPortrait();
                    PushContants.ISSENDVOICEMESSAGE = res.getData().isSendVoiceMessage();
                    isCanSendVoiceMessage();
                    title.setText(!TextUtils.isEmpty(mUserInfo.getRemark_name()) ? mUserInfo.getRemark_name() :
                            !TextUtils.isEmpty(mUserInfo.getNickname()) ? mUserInfo.getNickname() : "");
                    mTitleTop.setText(!TextUtils.isEmpty(mUserInfo.getRemark_name()) ? mUserInfo.getRemark_name() :
                            !TextUtils.isEmpty(mUserInfo.getNickname()) ? mUserInfo.getNickname() : "");

                    // Status priority is live, then in a room, then online. For example, isplay 0
                    // with at_room 88 shows "房间中 >"; when none applies, the labels keep their
                    // layout visibility.
                    StringBuilder text = new StringBuilder();
                    if (tv_chat_online != null) {
                        if (mUserInfo.getIsplay() == 1) {
                            text.append("直播中 >");
                        } else if (mUserInfo.getAt_room() > 0) {
                            text.append("房间中 >");
                        } else if (mUserInfo.getOnline_status() == 1) {
                            text.append("在线");
                        }
                        if (!TextUtils.isEmpty(text)) {
                            ViewUtils2.setVisible(tv_chat_online);
                            ViewUtils2.setVisible(tv_chat_online_other);
                            tv_chat_online.setText(text);
                            tv_chat_online_other.setText(text);
                        }
                        // The status labels become clickable only when the peer is in a room. The
                        // main label opens that room; the secondary label also finishes this
                        // activity.
                        if (mUserInfo.getAt_room() > 0) {
                            tv_chat_online.setOnClickListener(view -> {
                                openAtRoom(view);
                            });
                            tv_chat_online_other.setOnClickListener(view -> {
                                openAtRoomAndFinish(view);
                            });

                        }
                    }
                    if (mUserInfo.getIs_anchor() == 1) {
                        ViewUtils2.setVisible(mIvAnchor);
                        ViewUtils2.setVisible(mIvAnchorTop);
                    } else {
                        ViewUtils2.setGone(mIvAnchor);
                        ViewUtils2.setGone(mIvAnchorTop);
                    }
                    // Friend states 1 and 2 hide the add-friend icons; any other value shows them.
                    if (mUserInfo.getIs_friend() == 2 || mUserInfo.getIs_friend() == 1) {
                        ViewUtils2.setGone(mIvFiend);
                        ViewUtils2.setGone(mIvFiendTop);
                    } else {
                        ViewUtils2.setVisible(mIvFiend);
                        ViewUtils2.setVisible(mIvFiendTop);
                    }

                    if (mUserInfo.getIs_show_temp_badge() == 1) {
                        ViewUtils2.setVisible(mIvTempBadge);
                        ViewUtils2.setVisible(mIvTempBadgeTop);
                        GlideImageLoader.loadImage(getContext(), mUserInfo.getTemp_badge_url(), mIvTempBadge);
                        GlideImageLoader.loadImage(getContext(), mUserInfo.getTemp_badge_url(), mIvTempBadgeTop);
                    }

                    // Passes the peer uid to the layout, then adds the broadcast reminder 300 ms
                    // later.
                    im_chat_layout.setUid(mUserInfo.getUid());
                    im_chat_layout.postDelayed(() -> {
                        addKaiboInfo();
                    }, 300);
                } else {
                    title.setText(nickName);
                    isCanSendVoiceMessage();
                }
            }
            @Override
            public void onFailure(int i, String s) {
                title.setText(nickName);
                isCanSendVoiceMessage();
            }

            private void openAtRoom(View view) {
                // Enters the room given by at_room with room type 0 and status 0, unless room
                // entry is blocked.
                if (AppPreferences.getInstance().getEnterRoomBlockState() == 1) {
                    return;
                }
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(mUserInfo.getAt_room() + "");
                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                anchorInfo.setRoomType(0);
                anchorInfo.setStatus(0);
                AppNavigator.openRoom(getContext(), anchorInfo);
            }

            private void openAtRoomAndFinish(View view) {
                // Same as openAtRoom, and then finishes the chat activity.
                if (AppPreferences.getInstance().getEnterRoomBlockState() == 1) {
                    return;
                }
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(mUserInfo.getAt_room() + "");
                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                anchorInfo.setRoomType(0);
                anchorInfo.setStatus(0);
                AppNavigator.openRoom(getContext(), anchorInfo);
                if (getActivity() != null)
                    getActivity().finish();
            }

            private void addKaiboInfo() {
                addKaiboMessageInfo();
            }
        });

        im_chat_layout.setSendMessageSucceed(new AbsChatLayout.SendMessageCallBack() {
            @Override
            public void onSendFiled(int errorCode, String errorDesc) {
                // Error code 6014 on a send requests a new user signature for the current user.
                if (errorCode == 6014 && AppGlobals.currentUser != null) {//6014
                    SessionManager.requestUserSig(getActivity(), String.valueOf(AppGlobals.currentUser.getUid()), false);
                }
            }

            @Override
            public void onSendSucceed() {
                // After each successful send it checks whether the peer accepts messages, reports
                // unreported SayHi messages, logs analytics (with an extra event for the "开播提醒"
                // source) and hides the greeting guidance.
                checkReceiveMessage();
                checkSayHiMessage();

                if (mImChatInfo != null && TextUtils.equals(mImChatInfo.getFrom(), "开播提醒")) {
                    Analytics.onEvent("999421");
                }

                Analytics.onEvent("999418");
                if (im_chat_layout != null) {
                    isSent = 0;
                    goneRecyclerGreetingGuidance();
                }
            }
        });


    }

    /**
     * 添加开播提醒
     */
    public void addKaiboMessageInfo() {

        // Does nothing while the switch is 1 or when no stored notifications exist. Each stored
        // notification for this peer builds a reminder and posts it 800 ms later. Each match
        // overwrites mBroadReminderMessage, and each post reads that field when it runs, so the
        // message shown is the last one built.
        if (isBroadReminderSwitch == 1) {
            return;
        }
        List<AnchorNotification> loadNotifications = BroadcastReminderHelper.INSTANCE.loadNotifications();
        if (loadNotifications == null || loadNotifications.isEmpty()) {
            return;
        }
        for (AnchorNotification anchorNotification : loadNotifications) {
            if (TextUtils.equals(anchorNotification.getUid(), mImChatInfo.getId())) {
                final String anchorNotificationJson = GsonUtils.toJson(anchorNotification);
                mBroadReminderMessage = MessageInfoUtil.buildCustomMessage(anchorNotificationJson, desc, "");
                mHandler.postDelayed(() -> {
                    if (im_chat_layout != null) {
                        im_chat_layout.setPersonalInfoMessage(anchorNotificationJson, mBroadReminderMessage);
                        im_chat_layout.getMessageLayout().scrollToEnd();
                    }
                }, 800);
            }
        }
    }


    /**
     * 清除当前会话的未读消息数量
     */
    private void setRead() {
        // Clears the unread count of the "c2c_" conversation; success and error are ignored.
        if (mImChatInfo != null) {
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                    "c2c_" + mImChatInfo.getId(), 0, 0, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    }
            );
        }
    }

    public void addMessageInfo() {
        // Adds the receive-permission hint with a "去设置" link; one instance is reused for every
        // call.
        if (im_chat_layout != null) {
            if (messageInfo == null) {
                messageInfo = new MessageInfo();
                messageInfo.setExtra("你设置的打招呼权限无法接收对方的消息，");
                messageInfo.setCustomStr("<u><font color='#ff567b'>去设置</font></u>");
                messageInfo.setMsgType(272);
            }
            im_chat_layout.addMessageInfo(messageInfo);
        }
    }

    public void removeMessageInfo(MessageInfo messageInfo) {
        if (im_chat_layout != null && messageInfo != null) {
            im_chat_layout.removeMessageInfo(messageInfo);
        }
    }

    private void checkSayHiMessage() {
        // 使用腾讯云IM SDK获取历史消息
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                mImChatInfo.getId(), // 获取指定用户的消息
                4, // 获取最近的4条消息
                null, // 为null时从最新的消息开始获取
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        try {
                            for (V2TIMMessage item : messages) {
                                V2TIMElem elem = MessageInfoUtil.getParentElem(item);
                                while (elem != null){
                                    if (elem instanceof V2TIMCustomElem) {
                                        V2TIMCustomElem customElem = ((V2TIMCustomElem) elem);
                                        // Decodes the custom payload bytes with the platform
                                        // default charset; only data starting with "{" is parsed
                                        // as JSON.
                                        String data = new String(customElem.getData());
                                        Logger.logVerbose("TIMCustomElem, data=" + data);
                                        if (data.startsWith("{")) {
                                            try {
                                                JSONObject dataJson = new JSONObject(data);
                                                if (TextUtils.equals(dataJson.optString("msgType"), "SayHi")) {
                                                    if (!item.isSelf() && item.getLocalCustomInt() != 1) {
                                                        int msgSubType = dataJson.optInt("msgSubType");
                                                        String id = dataJson.optString("sayId");
                                                        reportRepeat(item, id, msgSubType);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    elem = elem.getNextElem();
                                }
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                }
        );
    }

    public void checkReceiveMessage() {
        // Needs both the current user and the peer profile. HTTP status 401 or 402 adds the hint
        // that the peer's greeting setting blocks messages.
        if (AppGlobals.currentUser != null && mUserInfo != null) {
            NSRequestParams params = new NSRequestParams();
            params.add("dstuid",mUserInfo.getUid());
            HttpClient client = HttpClient.getInstance();
            client.postParams("https://api.liveapp.example/tcmsg/tim/getAcceptSendMsgState", params, new JsonResponseHandler<AcceptSendMsgStateBaseBean>(){
                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String response, AcceptSendMsgStateBaseBean acceptSendMsgStateBaseBean) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (statusCode == 401 || statusCode == 402) {
                        try{
                            addMessageInfo();
                        }catch (Exception e){
                            Logger.logDebug("request error TencentChatFragment checkReceiveMessage " + e.getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(int statuCode, String message) {
                }
            });
        }

    }

    public void addLivingFragment() {
        // Adds at most one preview: it stays null-guarded until clearLivingFragment. The URL is
        // video_url when set, else video_domain plus video_flow or the rid; for example, domain D
        // with an empty flow and rid 88 gives D + "88". commitAllowingStateLoss avoids an
        // exception after state is saved.
        if(livingFragment==null&&isAdded()&&getActivity()!=null&&!getActivity().isFinishing()) {
            String videoFlow = TextUtils.isEmpty(mUserInfo.getVideo_flow()) ? mUserInfo.getRid() + "" : mUserInfo.getVideo_flow();
            String videoDomainUrl = mUserInfo.getVideo_domain() + videoFlow;
            String rtmpUrl = !TextUtils.isEmpty(mUserInfo.getVideo_url()) ? mUserInfo.getVideo_url() : videoDomainUrl;
            Logger.logDebug("liveing add fragment ------------------------------");
            livingFragment = new LivingFragment();
            Bundle args = new Bundle();
            args.putInt("roomType", 1);
            args.putString("rtmpUrl", rtmpUrl);
            args.putInt("rid", mUserInfo.getRid());
            args.putString("comeFrom", "主播消息页");
            livingFragment.setArguments(args);
            livingFragment.setOnLivingPreparedCallBack(state -> handleLivingState(state));
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.living_play_frame_layout, livingFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    public void clearLivingFragment() {
        Logger.logDebug("liveing clear fragment ------------------------------");
        // Removes the preview and clears the field so addLivingFragment can add a new one later.
        if (livingFragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(livingFragment);
            fragmentTransaction.commitAllowingStateLoss();
            livingFragment = null;
        }
    }

    /**
     * Reminder switch: -1 at start, 0 or 1 from the reminder observer, and the server's
     * is_open_live after the profile loads.
     */
    private int isBroadReminderSwitch = -1;

    private void isCanSendVoiceMessage() {

        NSRequestParams params = new NSRequestParams();
        HttpClient client = HttpClient.getInstance();
        params.put("uid", mImChatInfo.getId());
        // Parses the raw JSON rather than the model. Code 200 sets the voice flag to 1 and any
        // other code to 2, with the message stored as the reason. A missing "message" makes
        // getString throw before either global changes.
        client.postParams("https://api.liveapp.example/tcmsg/imVoice/isSendUserVoiceMessage", params, new JsonResponseHandler<BaseResultInfo>(){
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String response, BaseResultInfo model) {
                try {
                    JSONObject json = new JSONObject(rawJsonResponse);
                    if (json.has("code")) {
                        int code = json.optInt("code");
                        String message = json.getString("message");
                        if (code == 200) {
                            PushContants.ISSENDVOICEMESSAGE = 1;
                        } else {
                            PushContants.ISSENDVOICEMESSAGE = 2;
                        }
                        PushContants.SENDVOICEMESSAGEREASON = message;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statuCode, String message) {

            }
        });

    }

    private void reportRepeat(V2TIMMessage imMessage, String id, int msgSubType) {
        // Reports a SayHi id and subtype for this peer. On success the message's local custom int
        // becomes 1, so checkSayHiMessage skips it on later scans.
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", mImChatInfo.getId());
        params.put("id", id);
        params.put("msgSubType", msgSubType);
        httpClient.postParams("https://api.liveapp.example/tcmsg/tim/sendSayId", params, new JsonResponseHandler<BaseBean>(){
            @Override
            public void onSuccess(int i, String s, String s1, BaseBean o) {
                Logger.logVerbose("自动回复上报成功");
                imMessage.setLocalCustomInt(1);
            }

            @Override
            public void onFailure(int i, String s) {
                Logger.logVerbose("自动回复上报失败");
            }
        });
    }

}
