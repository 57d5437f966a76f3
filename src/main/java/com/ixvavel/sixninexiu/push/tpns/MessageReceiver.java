/*
 * Receives callbacks from the Tencent push SDK and turns them into app-side effects. A tapped or
 * dismissed notification passes its "ext" field to TPNSManager. A shown notification triggers two
 * broadcasts and a refresh of the last system push message. Pass-through text messages carry JSON
 * in which msgType "PushFile" and extra.pushType decide which reminder flags, EventBus events and
 * EventManager actions to fire. Registration, tag, account and query results are logged, and the
 * tag and account callbacks also broadcast ACTION_TEST with a step number.
 */
package com.ixvavel.sixninexiu.push.tpns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.event.BaseEvent;
import app.util.GsonUtils;
import app.util.LogUtil;
import app.event.EventManager;
import n.f0.a.im.NewsRemindManager;
import app.push.model.PushMessage;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so each callback works only on its arguments and on shared singletons
 * such as EventManager, NewsRemindManager and the application-wide pay-success map.
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Used for all logging here except the pushType 15 branch, which logs under "TxImMessage : ".
     */
    public static final String TAG = "TPush";

    /**
     * Broadcast with no extras after every shown notification, right after the ACTION_TEST
     * broadcast.
     */
    public static final String ACTION_UPDATE_LISTVIEW = "com.ixvavel.sixninexiu.activity.UPDATE_LISTVIEW";
    /**
     * Broadcast carrying an int extra "step" set to one of the STEP_ constants below, so a
     * listener can tell which callback fired.
     */
    public static final String ACTION_TEST = "com.ixvavel.sixninexiu.activity.TEST_ACTION";
    /**
     * A shown notification whose title equals this string exactly (case-sensitive equals) reports
     * STEP_NOTIFICATION_TEST instead of STEP_NOTIFICATION_SHOWN.
     */
    public static final String NOTIFICATION_TEST_TITLE = "localtLOCAL_NOTIFICATION_TITLEest";
    /**
     * Steps 3 to 6 are broadcast whether the tag or account operation succeeded or failed, because
     * those callbacks send them without checking errorCode.
     */
    public static final int STEP_NOTIFICATION_TEST = 1;
    public static final int STEP_NOTIFICATION_SHOWN = 2;
    public static final int STEP_SET_TAG = 3;
    public static final int STEP_DELETE_TAG = 4;
    public static final int STEP_SET_ACCOUNT = 5;
    public static final int STEP_DELETE_ACCOUNT = 6;
    /**
     * Runs both when a notification is opened and when it is cleared, and in both cases the ext
     * handling below runs, because only the log text depends on the action type.
     */
    @Override
    // 通知点击回调
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }

        LogUtil.logDebugTagged(TAG, "onNotificationClickedResult   message = " + message.toString());
        // Stays empty for any action type other than clicked or delete, so an empty line is logged
        // in that case.
        String text = "";

        // 通知的打开方式
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知被打开
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == NotificationAction.delete.getType()) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        LogUtil.logDebugTagged(TAG, text);

        String customContent = message.getCustomContent();
        // A null or empty custom payload skips JSON parsing, and the click then only produces log
        // output.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for a missing key and for a JSON null, so only a present,
                // non-null "ext" is forwarded. optString hands over a nested object as its JSON
                // text, so {"ext":{"a":1}} passes the string {"a":1}.
                if (!obj.isNull("ext")) {
                    String value = obj.optString("ext");
                    TPNSManager.INSTANCE.handleImMessage(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Copies the id, title, content, action type and activity of the shown notification into a
        // PushMessage.
        PushMessage pushMessage = new PushMessage();
        pushMessage.setMsgId(notifiShowedRlt.getMsgId());
        pushMessage.setTitle(notifiShowedRlt.getTitle());
        pushMessage.setContent(notifiShowedRlt.getContent());
        pushMessage.setActionType(notifiShowedRlt.getNotificationActionType());
        pushMessage.setActivity(notifiShowedRlt.getActivity());

        // A new formatter is built on every call because SimpleDateFormat instances are not
        // thread-safe. The stamp is the device's local time when the callback runs, not the server
        // send time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = Calendar.getInstance().getTime();
        String sendTime = sdf.format(curDate);
        pushMessage.setUpdateTime(sendTime);

        Intent intent = new Intent(ACTION_TEST);
        // getTitle() is dereferenced directly, so this comparison relies on the SDK supplying a
        // non-null title.
        if (notifiShowedRlt.getTitle().equals(NOTIFICATION_TEST_TITLE)) {
            intent.putExtra("step", STEP_NOTIFICATION_TEST);
        }
        else {
            intent.putExtra("step", STEP_NOTIFICATION_SHOWN);
        }
        context.sendBroadcast(intent);

        context.sendBroadcast(new Intent(ACTION_UPDATE_LISTVIEW));

        // Asks the lazily created unread-count manager, reached through its Kotlin companion, to
        // fetch the latest system push message after the notification appears.
        UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();

    }

    /**
     * errorCode 0 means success, and then the device token is logged. Any other code is logged
     * with the result object. Nothing is stored or broadcast.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtil.logDebugTagged(TAG,text);
    }

    /**
     * Same pattern as registration: code 0 logs success, anything else logs the failure code, and
     * the callback has no other effect.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtil.logDebugTagged(TAG,text);
    }

    /**
     * Logs success or failure for the tag name, then broadcasts STEP_SET_TAG either way.
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码："+ errorCode;
        }
        LogUtil.logDebugTagged(TAG,text);

        Intent intent = new Intent(ACTION_TEST);
        intent.putExtra("step", STEP_SET_TAG);
        context.sendBroadcast(intent);
    }

    /**
     * Mirrors onSetTagResult, but broadcasts STEP_DELETE_TAG.
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码："+ errorCode;
        }
        LogUtil.logDebugTagged(TAG,text);
        Intent intent = new Intent(ACTION_TEST);
        intent.putExtra("step", STEP_DELETE_TAG);
        context.sendBroadcast(intent);
    }

    /**
     * Handles pass-through messages that the SDK delivers to the app without showing a
     * notification. All behaviour is driven by the custom content JSON.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        LogUtil.logDebugTagged(TAG,"收到消息:" + message.toString());
        try {
            String customContent = message.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                JSONObject obj = new JSONObject(customContent);

                // optString returns "" when msgType is missing, so the switch never sees null, and
                // such payloads go to the default branch.
                String msgType = obj.optString("msgType");
                switch (msgType) {
                    case "PushFile": {
                        // optJSONObject returns null when "extra" is absent or is not an object,
                        // and then a PushFile message does nothing.
                        JSONObject extra = obj.optJSONObject("extra");
                        if (extra != null) {
                            // optInt falls back to 0 when pushType is missing or not numeric. No
                            // case matches 0, so nothing fires. The same happens for any other
                            // unlisted type, for example 7.
                            int pushType = extra.optInt("pushType");
                            LogUtil.logDebugTagged(TAG, "pushType : " + pushType);
                            switch (pushType) {
                                case 1: { // 道具发放通知
                                    // For type 1, extra.pushCount becomes the new-stock count, and
                                    // the gift reminder flag, the new-item event and the
                                    // gift-count refresh action are then fired in that order.
                                    AppPreferences.getInstance().setStockNewCount(extra.optInt("pushCount"));
                                    NewsRemindManager.getInstance().saveRemind("mine_prop_gift",1,0,0);
                                    EventBus.getDefault().post(new BaseEvent<>("event_get_new_item",""));
                                    EventManager.getInstance().sendActionWithType("ACTION_REFRESH_NEW_GIFT_COUNT", 1048581, null);
                                    break;
                                }
                                case 8: { // 礼物面板更新（红点提醒）
                                    // The null fallback makes a missing pushCount null rather than
                                    // "", so isEmpty skips it. The tab index travels as a string
                                    // in the "giftUpdateTabIndex" bundle entry.
                                    String giftTabIndex = extra.optString("pushCount", null);
                                    if(!TextUtils.isEmpty(giftTabIndex)) {
                                        LogUtil.logDebugTagged(TAG, "礼物面板更新 >> " + giftTabIndex);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("giftUpdateTabIndex", giftTabIndex);
                                        EventManager.getInstance().sendActionWithType("action_im_gift_tab_update", 1048581, bundle);
                                    }
                                    break;
                                }
                                case 9: { // 背包有变化，请更新礼物面板的背包tab
                                    // Type 9 only signals that the bag tab should reload. It
                                    // carries no payload.
                                    EventManager.getInstance().sendAction("action_im_gift_tab_bag_update");
                                    break;
                                }
                                case 10: { // 消息黑名单变化
                                    JSONObject extraData = extra.optJSONObject("extraData");
                                    LogUtil.logDebugTagged(TAG, "礼物面板更新 >> " + extraData);
                                    if(extraData != null) {
                                        // If extraData exists but lacks common_chat_status, optInt
                                        // writes 0 into the shared TUIKit field. Because of the
                                        // fall-through, a type 10 push that also has a pushCount
                                        // label sets dress-up reminders as well.
                                        TUIKit.common_chat_status = extraData.optInt("common_chat_status");
                                    }
                                    // 没有 break，继续执行 case 12 的处理
                                }
                                case 12: { // 个性装扮上新（红点提醒）
                                    // pushCount holds a category label here rather than a number.
                                    // For example, "座驾" selects "car_dress_up_new". The general
                                    // "personality_dress_up_new" flag is saved for any non-empty
                                    // label, and the event carries the raw label.
                                    String pushCount = extra.optString("pushCount", null);
                                    if(!TextUtils.isEmpty(pushCount)) {
                                        LogUtil.logDebugTagged(TAG, "个性装扮上新 >> " + pushCount);
                                        String dressUpType = "";
                                        if (TextUtils.equals(pushCount, "头像框")) {
                                            dressUpType = "head_frame_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "座驾")) {
                                            dressUpType = "car_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "徽章")) {
                                            dressUpType = "badge_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "发言气泡")) {
                                            dressUpType = "speech_bubble_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "资料卡")) {
                                            dressUpType = "data_card_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "进房特效")) {
                                            dressUpType = "special_effects_dress_up_new";
                                        } else if (TextUtils.equals(pushCount, "麦位光圈")) {
                                            dressUpType = "aperture_dress_up_new";
                                        }
                                        NewsRemindManager.getInstance().saveRemind("personality_dress_up_new",1,0,0);
                                        NewsRemindManager.getInstance().saveRemind(dressUpType,1,0,0);
                                        EventBus.getDefault().post(new BaseEvent<>("event_personality_dress_up_new",pushCount));
                                    }
                                    break;
                                }
                                case 13: { // 获得新物品
                                    NewsRemindManager.getInstance().saveRemind("mine_get_new_item",1,0,0);
                                    EventBus.getDefault().post(new BaseEvent<>("event_get_new_item",""));
                                    break;
                                }
                                case 14: { // 个性装扮获得通知
                                    String dressUpId = "";
                                    extra.optInt("pushCount");
                                    JSONObject extraData = extra.optJSONObject("extraData");

                                    // type_id is 0 when extraData is missing, which skips the
                                    // mapping below. For example, type_id 3 selects
                                    // "mine_badge_dress_up_new". The event carries the numeric
                                    // type_id so listeners can pick the tab themselves.
                                    int type_id = extraData != null ? extraData.optInt("type_id") : 0;

                                    if (type_id > 0) {
                                        if (type_id == 1) {
                                            dressUpId = "mine_head_frame_dress_up_new";
                                        } else if (type_id == 2) {
                                            dressUpId = "mine_car_dress_up_new";
                                        } else if (type_id == 3) {
                                            dressUpId = "mine_badge_dress_up_new";
                                        } else if (type_id == 4) {
                                            dressUpId = "mine_speech_bubble_dress_up_new";
                                        } else if (type_id == 5) {
                                            dressUpId = "mine_nameplate_dress_up_new";
                                        } else if (type_id == 6) {
                                            dressUpId = "mine_aperture_dress_up_new";
                                        } else if (type_id == 7) {
                                            dressUpId = "mine_special_effects_dress_up_new";
                                        } else if (type_id == 8) {
                                            dressUpId = "mine_enter_field_dress_up_new";
                                        }
                                    }


                                    // The general "mine_dressup" flag is saved before the specific
                                    // one, and then the event is posted.
                                    NewsRemindManager.getInstance().saveRemind("mine_dressup",1,0,0);
                                    NewsRemindManager.getInstance().saveRemind(dressUpId,1,0,0);

                                    EventBus.getDefault().post(new BaseEvent<>("event_mine_dress",type_id));
                                    break;
                                }
                                case 15: { // 新用户充值成功
                                    // optString turns an extraData object into its JSON text,
                                    // which GsonUtils.fromJson2 then parses. A missing key gives
                                    // "" and skips the branch.
                                    String extraData = extra.optString("extraData");
                                    LogUtil.logDebugTagged("TxImMessage : ", "extraData : " + extraData);
                                    if(!TextUtils.isEmpty(extraData)) {
                                        NewUserPaySuccessBean newUserPaySuccessBean = GsonUtils.fromJson2(extraData, NewUserPaySuccessBean.class);
                                        if(newUserPaySuccessBean != null) {
                                            LogUtil.logDebugTagged("TxImMessage : ", "parseSuccess : success");
                                            Bundle bundle = new Bundle();
                                            // putSerializable requires a Serializable value, so
                                            // the parsed bean is handed to listeners whole under
                                            // "new_user_pay_result_data".
                                            bundle.putSerializable("new_user_pay_result_data", newUserPaySuccessBean);
                                            EventManager.getInstance().sendActionWithType("action_new_user_pay_success_event", 1048581, bundle);
                                        }
                                    }
                                    break;
                                }
                                case 18: {// 对方点亮你
                                    Bundle bundle = new Bundle();
                                    // The raw extraData string is forwarded unparsed under
                                    // "sayHiJson". It is "" when the key is missing.
                                    bundle.putString("sayHiJson", extra.optString("extraData"));
                                    EventManager.getInstance().sendActionWithBundle("action_be_say_hi", bundle);
                                    break;
                                }
                                case 19: { // 勋章升级
                                    String extraData = extra.optString("extraData");
                                    if (!TextUtils.isEmpty(extraData)) {
                                        NewUserPaySuccessBean goToClearancePrompt = GsonUtils.fromJson2(extraData, NewUserPaySuccessBean.class);
                                        if (goToClearancePrompt != null) {
                                            // Parsed items queue per user in the application-wide
                                            // map, keyed by the current uid as a string. This
                                            // needs AppGlobals.currentUser to be set, and any
                                            // stored value must be a LinkedList or the cast fails.
                                            LinkedList<NewUserPaySuccessBean> list = (LinkedList<NewUserPaySuccessBean>) ZalvoTiaApplication.getNewUserPaySuccessMap().get(String.valueOf(AppGlobals.currentUser.getUid()));
                                            if (list == null) {
                                                list = new LinkedList<NewUserPaySuccessBean>();
                                            }
                                            list.add(goToClearancePrompt);
                                            // Putting the list back is needed the first time, when
                                            // a fresh list was created. After that, the same list
                                            // is re-stored.
                                            ZalvoTiaApplication.getNewUserPaySuccessMap().put(String.valueOf(AppGlobals.currentUser.getUid()), list);
                                            // While the keyboard is shown, the item only waits in
                                            // the queue and no action is sent. A later push with
                                            // the keyboard hidden sends the action while earlier
                                            // items are still queued.
                                            if(!ZalvoTiaApplication.keyboardShown){
                                                EventManager.getInstance().sendActionWithType("action_user_medal_upgrade", 1048581, null);
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Ends the PushFile branch, including when extra was null or the pushType
                        // matched no case.
                        break;
                    }
                    default: {
                        // json内容获取键值对
                        if (!obj.isNull("key")) {
                            String value = obj.getString("key");
                            LogUtil.logDebugTagged(TAG, "get custom value:" + value);
                        }
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts STEP_DELETE_ACCOUNT without looking at errorCode or account, so a failed deletion
     * reports the same step as a successful one.
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        Intent intent = new Intent(ACTION_TEST);
        intent.putExtra("step", STEP_DELETE_ACCOUNT);
        context.sendBroadcast(intent);
    }


    /**
     * Broadcasts STEP_SET_ACCOUNT whatever the errorCode, mirroring the delete-account callback.
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        Intent intent = new Intent(ACTION_TEST);
        intent.putExtra("step", STEP_SET_ACCOUNT);
        context.sendBroadcast(intent);
    }

    /**
     * Attribute deletion results produce no log, broadcast or state change.
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String operateName) {
    }

    /**
     * Attribute set results are likewise ignored.
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String operateName) {
    }

    /**
     * Tag query results are only logged as one line with the code, the operation name and the raw
     * data string.
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {
        String info = "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: " + data;
        LogUtil.logDebugTagged(TAG, info);
    }

}
