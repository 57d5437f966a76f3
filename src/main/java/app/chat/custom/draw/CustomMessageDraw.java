/*
 * Draws custom chat messages in the message list. onDraw takes each custom-element message,
 * matches a msgType keyword in the element's data string, confirms it by parsing the JSON, and
 * hands the cell to one of the drawing helpers. When no keyword matches, the element's description
 * is parsed instead and its msgType goes to dispatchCustomMessage. That method draws card, button,
 * upgrade-notice, placeholder or text items. The message layout passed to the constructor and the
 * limitData set from outside both feed the upgrade notice, so limitData affects only messages
 * drawn after it is set.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.LimitData;
import com.ixvavel.sixninexiu.common.IM.custom.CustomBroadcastReminderChatMsgDraw;
import com.ixvavel.sixninexiu.common.IM.custom.CustomDynamicChatMsgDraw;
import com.ixvavel.sixninexiu.common.IM.custom.CustomLocDynamicChatMsgDraw;
import com.ixvavel.sixninexiu.common.IM.custom.CustomLocPersonalInfoChatMsgDraw;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.event.EventManager;
import app.util.LogUtil;

import org.json.JSONObject;

/**
 * 自定义消息绘制
 */

public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    private static final String TAG = "CustomMessageDraw";



    private Context context;
    private MessageLayout messageLayout;
    /**
     * Supplies room id, room type, sign URL and grade task state to the upgrade notice; while it
     * is null, dispatchCustomMessage uses fixed defaults instead.
     */
    private LimitData limitData;//限制消息
    /**
     * messageLayout may be null; the upgrade notice then skips the position checks, and both of
     * its flags stay false.
     */
    public CustomMessageDraw(Context context, MessageLayout messageLayout) {
        this.context = context;
        this.messageLayout = messageLayout;
    }

    public LimitData getLimitData() {
        return limitData;
    }

    public void setLimitData(LimitData limitData) {
        this.limitData = limitData;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo msg, IOnPersonalDynamicClick followListener, int type, int showType, int position) {
        if (msg != null && msg.getTimMessage() != null && V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == msg.getTimMessage().getElemType()) {

            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            if (customElem != null) {
                try {
                    // 自定义消息
                    String data = new String(customElem.getData());
                    String des = customElem.getDescription();
                    LogUtil.logPrint(TAG, "CustomMessageDraw: " + new String(customElem.getData()));
                    LogUtil.logDebugTagged("CustomDynamicChatMsgDrawTest : ", data);
                    // The plain substring test only filters cheaply; the parsed msgType must then
                    // match exactly before the helper draws and returns. Because this is an
                    // if/else-if chain, only the first branch whose keyword occurs is tried. For
                    // example, data holding both "jximCustomFace" and "shortVideoShare" never
                    // reaches the video branch. A keyword match whose msgType differs falls
                    // through to the second chain below.
                    if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomFace")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        if (!TextUtils.isEmpty(respJson.optString("msgType")) && TextUtils.equals(respJson.optString("msgType"), "jximCustomFace")) {
                            FaceMessageHelper.getInstance().showFaceMessage(parent, data, context, msg);
                            //是系统自定义表情
                            return;
                        }
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("shortVideoShare")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        if (!TextUtils.isEmpty(respJson.optString("msgType")) && TextUtils.equals(respJson.optString("msgType"), "shortVideoShare")) {
                            ShortVideoShareDraw.getInstance().addShortVideoShareView(parent, data, context, msg);
                            //是短视频自定义分享
                            return;
                        }
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("livingRoomShare")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        if (!TextUtils.isEmpty(respJson.optString("msgType")) && TextUtils.equals(respJson.optString("msgType"), "livingRoomShare")) {
                            LiveRoomShareDraw.getInstance().addLiveRoomShareView(parent, data, context, msg);
                            //是分享直播间的
                            return;
                        }
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomTopic")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        if (!TextUtils.isEmpty(respJson.optString("msgType")) && TextUtils.equals(respJson.optString("msgType"), "jximCustomTopic")) {
                            TopicMessageDraw.getInstance().addTopicView(parent, data, context, msg);
                            //是话题
                            return;
                        }
                    }
                    // Payloads containing "jiHu" draw nothing. This check runs before the other
                    // keywords of this chain, so it takes precedence over them.
                    if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jiHu")) {

                        //屏蔽jiHu

                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("dynamicShare")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        String msgType = respJson.optString("msgType");
                        // Only an exact "dynamicShare" msgType is drawn; a keyword-only match
                        // draws nothing and ends here.
                        if (!TextUtils.isEmpty(msgType) && TextUtils.equals(msgType, "dynamicShare")) {
                            CustomDynamicChatMsgDraw.Companion.getInstance().showMessage(context, parent, data, msg);
                        }
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_dynamic")) {
                        // This branch and the personal-info branch match on the keyword alone, but
                        // they parse first. Malformed JSON therefore throws into the catch below,
                        // and the cell stays undrawn.
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        CustomLocDynamicChatMsgDraw.Companion.getINSTANCE().onDraw(context, parent, data, msg, followListener);
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_personalinfo")) {
                        JSONObject respJson = new JSONObject(data);//转jsonobject
                        CustomLocPersonalInfoChatMsgDraw.Companion.getINSTANCE().bindPersonalInfo(context, parent, data, msg, type, showType);
                    } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("broadcastReminder")) {
                        // The broadcast reminder is not parsed here; the whole data string goes
                        // straight to its drawer.
                        CustomBroadcastReminderChatMsgDraw.Companion.getINSTANCE().onDraw(context, parent, data, msg);
                    } else if (!TextUtils.isEmpty(des)) {
                        JSONObject respJson = new JSONObject(des);
                        String type1 = respJson.getString("msgType");
                        dispatchCustomMessage(parent, type1, des, msg, position);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * data here is the element description, not the element data. An empty description draws
     * nothing, and an unknown type also draws nothing.
     */
    private void dispatchCustomMessage(ICustomMessageViewGroup parent, String type, String data, MessageInfo msg, int position) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (TextUtils.equals(type, "CardMsg")) {
            FriendRequestHelper.getInstance().showAddFriendTips(parent, data, context, msg);
        } else if (TextUtils.equals(type, "BtnMsg")) {
            AttentionTipsHelper.getInstance().showAttentionTips(parent, data, context, msg);
        } else if (TextUtils.equals(type, "InfoNtf")) {
            // Builds the upgrade notice. msgLimit defaults to -1 when absent. Example with 5
            // items: position 4 and msgLimit 1 gives isLasted and isAnchor both true. Position 4
            // with any other msgLimit gives anchor only. Position 2 with msgLimit 1 gives both
            // false, and position 2 with msgLimit 0 gives anchor only.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String tips = jsonObject.getString("content");
                int msgLimit = jsonObject.optInt("msgLimit", -1);
                boolean isLasted = false;
                boolean isAnchor = false;
                if (messageLayout != null) {
                    // The cast expects a MessageListAdapter; any other adapter type throws into
                    // the catch below, and no notice is added.
                    MessageListAdapter adapter = (MessageListAdapter) messageLayout.getAdapter();
                    if (adapter != null) {
                        if (position == adapter.getItemCount() - 1) {
                            if (msgLimit == 1) {
                                isLasted = true;
                                isAnchor = true;
                            } else {
                                isLasted = false;
                                isAnchor = true;
                            }
                        } else {
                            isAnchor = msgLimit == 1 ? false : true;
                        }
                    }
                }
                QuickUpgradeView quickUpgrade = new QuickUpgradeView(context);
                // With limitData present, the last-item flag also requires gradeTaskState to equal
                // 1; without it, room id "0", room type 0 and a fixed sign URL are used.
                if (limitData != null) {
                    quickUpgrade.showUpgradeTips(context, TextUtils.isEmpty(tips) ? "" : tips, limitData.getRid(), limitData.getRoomType()
                            , limitData.getSignUrl(), isAnchor, limitData.getGradeTaskState() == 1 && isLasted);
                } else {
                    quickUpgrade.showUpgradeTips(context, TextUtils.isEmpty(tips) ? "" : tips, "0", 0
                            , "https://www.app-portal.example/mobileapp/mobile_load/sign", isAnchor, isLasted);
                }
                // The notice is added as an item view, unlike the share helpers, which add content
                // views.
                parent.addMessageItemView(quickUpgrade);
            } catch (Exception e) {
            }
        } else if (TextUtils.equals(type, "AddMsg")) {
            // Draws the placeholder, then posts an event carrying the message in a bundle under
            // "messageInfo" for any registered listener.
            NullChatMessageDraw.getInstance().addNullMessageView(parent, data, context, msg);
            //发送消息
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", msg);
            EventManager.getInstance().sendActionWithType("action_addmsg_messageaddfriends", 1048581, bundle);
        } else if (TextUtils.equals(type, "ActionMsg")) {
            String actionLog = "ActionMsg: " + msg.toString();
            // The description JSON is rendered as a text message.
            ChatTextMessageHelper.getInstance().showChatMessage(parent, data, context, msg);
        }
    }

}
