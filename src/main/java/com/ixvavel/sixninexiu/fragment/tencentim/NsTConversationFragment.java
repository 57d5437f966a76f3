/*
 * Shows the IM conversation list together with a greet-message entry and an AI-assistant entry,
 * and routes taps on them to chat screens. The "type" argument, stored in mType, picks the mode: 0
 * opens chats as full activities and can show the AI entry, while 1 opens chats in
 * FloatWindowActivity, hides the AI entry and refreshes online status. onResume and
 * setUserVisibleHint run doResumeTask and fetch the AI config. Broadcasts listed in
 * setBroadcastFilter drive re-initialising, refreshing, clearing and polling through onReceive.
 * Network calls are recorded with CallManager under this class and cancelled in onDestroy, which
 * also drops the popup and the handler.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.activity.NsTConversationManagerActivity;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AIAssistantChatConfig;
import com.ixvavel.sixninexiu.bean.AIAssistantConfigData;
import com.ixvavel.sixninexiu.bean.GreetListData;
import com.ixvavel.sixninexiu.bean.LastChatLog;
import com.ixvavel.sixninexiu.bean.MessageList;
import com.ixvavel.sixninexiu.bean.UserMessage;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.manager.PrivateChatManager;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.component.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.RefreshLimitForReplyList;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.StringUtils;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import n.f0.a.m.chat.IntentExtraKeys;
import app.data.Analytics;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.topic.api.CallManager;
import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.RoomHistory;
import app.util.ScreenUtil2;
import app.util.ViewUtils2;
import app.live.callback.ServerApi;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面
 */
public class NsTConversationFragment extends BaseFragment {
    private static final String TAG = NsTConversationFragment.class.getSimpleName();
    /**
     * Every list re-initialisation goes through initDefault on this layout, passing mType; null
     * when the IM SDK was not initialised at inflate time.
     */
    private ConversationLayout conversation_layout;
    private View messagecenterGreetLayout;
    private TextView greetContentTv;
    /**
     * Last AI config received by getAIAssistantConfig; null until a successful response, and
     * passed as-is to the AI chat page by jumpAiPage.
     */
    private AIAssistantChatConfig aiAssistantChatConfig;
    private ImageView aiAssistantIcon;
    private TextView aiAssistantName;
    private TextView aiAssistantLastContent;
    private TextView aiAssistantPushTime;
    private View messageCenterAIAssistant;
    /**
     * Time of the last initDefault call, in epoch milliseconds; onReceive uses it to ignore
     * re-init broadcasts arriving within 2000 ms of a load.
     */
    private long loadTime;

    private View rootView;
    /**
     * Assigned once in customizeConversation; being non-null is what marks the styling and click
     * listeners as already installed.
     */
    private ConversationListLayout listLayout;

    /**
     * A new window is built by initPopup on every long press, replacing the previous reference.
     */
    private PopupWindow mPopupWindow;
    /**
     * 0 unless the arguments carry "type"; 1 selects the floating-window behaviour throughout this
     * class.
     */
    private int mType;

    /**
     * The value is stored under "type" and read back in onViewCreated.
     */
    public static NsTConversationFragment newInstance(int type) {
        NsTConversationFragment conversationFragment = new NsTConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // The view is inflated once and reused on later calls; while the IM SDK is not initialised
        // this returns null, and onViewCreated then skips all setup.
        if (rootView == null) {
            if (TUIKitImpl.isInitTimSDK) {
                rootView = inflater.inflate(R.layout.ns_tencentim_conversationlayout, null);
            }

        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is wired when inflate returned null, so every view field stays null and later
        // code checks them before use.
        if (rootView != null) {
            conversation_layout = rootView.findViewById(R.id.conversation_layout);
            messagecenterGreetLayout = rootView.findViewById(R.id.messagecenter_greet_layout);
            messageCenterAIAssistant = rootView.findViewById(R.id.messagecenter_ai_assistant);
            aiAssistantIcon = rootView.findViewById(R.id.ai_assistant_icon);
            aiAssistantName = rootView.findViewById(com.zalvotia.ttad.video.R.id.aiAssistantName);
            aiAssistantLastContent = rootView.findViewById(R.id.aiAssistantLastContent);
            aiAssistantPushTime = rootView.findViewById(R.id.aiAssistantPushTime);
            greetContentTv = rootView.findViewById(R.id.greetContentTv);

            // Fast double taps are dropped and a logged-out user only gets a toast; otherwise the
            // greet list opens in SubPageActivity.
            messagecenterGreetLayout.setOnClickListener(v -> {
                if (CommonUtils.isFastDoubleClick())
                    return;

                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", GreetChatListFragment.class);
                getActivity().startActivity(intent);
            });

            messageCenterAIAssistant.setOnClickListener(v -> jumpAiPage(false));

            //根据打开进行的类型显示组件
            Bundle bundle = getArguments();
            // Both branches initialise the list with mType; without arguments mType keeps its
            // default of 0.
            if (bundle != null) {
                mType = bundle.getInt("type");
                conversation_layout.initDefault("NsTConversationFragment onViewCreated ", mType);
            } else {
                conversation_layout.initDefault("NsTConversationFragment onViewCreated ", mType);
            }

            // Must follow initDefault, since it reads the conversation list that the layout
            // provides.
            customizeConversation(getActivity(), conversation_layout);
            // In floating mode one online-status refresh runs 800 ms after the view is created;
            // the lambda checks listLayout because customizeConversation may not have set it.
            if (mType == 1) {
                mHandler.postDelayed(() -> {
                    if (listLayout != null) {
                        RefreshLimitForReplyList.INSTANCE.refreshOnLineStatus(listLayout);
                    }
                }, 800);
            }
        }
    }

    /**
     * Runs its body only while listLayout is null, so repeat calls from onReceive re-initialise
     * data without stacking listeners; it sets text sizes and avatar radius, then installs the
     * long-press popup and the click routing.
     */
    private void customizeConversation(Context context, ConversationLayout conversationLayout) {
        if (listLayout == null) {
            listLayout = conversationLayout.getConversationList();
            listLayout.setItemTopTextSize(16);
            listLayout.setItemBottomTextSize(12);
            listLayout.setItemDateTextSize(10);
            listLayout.disableItemUnreadDot(false);
            listLayout.setItemAvatarRadius(CommonUtils.dpToPx(context, 40));
            int currentFirstItemPosition = ((LinearLayoutManager) listLayout.getLayoutManager()).findFirstVisibleItemPosition();
            //初始化长按监听
            listLayout.setOnItemLongClickListener((view, position, messageInfo) -> {
                //创建PopWindows
                int[] location = new int[2];
                view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                // No popup for the conversation whose id equals "700000", nor for the first row in
                // floating mode while inside a live room.
                if (TextUtils.equals(messageInfo.getConversationId(), "700000"))
                    return;
                if (mType == 1 && position == 0 && PushContants.ISINLIVEROOM)
                    return;
                // The pressed row gets a translucent black tint; the parsed colour is used when
                // the fragment has no context.
                if (getContext() != null) {
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_0f000000));
                } else {
                    view.setBackgroundColor(Color.parseColor("#0F000000"));
                }
                Logger.logDebugTagged("TAG", "点击的item的高度:" + view.getHeight() + "x值:" + location[0] + "y值" + location[1] + ",screenHeight = " + ScreenUtil.getScreenHeight(getActivity()));
                // Free space below the row is screen height minus navigation bar minus row top
                // minus 49dp. Under 90.5dp, the popup opens above the row (flag 1), otherwise
                // below (flag 0). Example at density 3 with screen 2000, nav bar 100 and row top
                // 1700: 2000-100-1700-147 = 53 < 271.5, so it opens above.
                if (ScreenUtil.getScreenHeight(getActivity()) - ScreenUtil.getNavigationBarHeight() - location[1] - ScreenUtil.dp2Px(getActivity(), 49) < ScreenUtil.dp2Px(getActivity(), 90.5f)) {
                    initPopup(position, messageInfo, 1);
                    // The x offset is a third of the screen width. The y offset lifts the popup by
                    // two thirds of the row height (integer math: a 150 px row gives 150/3*2 =
                    // 100) plus the popup's 90.5dp height.
                    mPopupWindow.showAsDropDown(view,
                            ScreenUtil.getScreenWidth(getActivity()) / 3,
                            -view.getHeight() / 3 * 2 - ScreenUtil.dp2Px(getActivity(), 90.5f));
                } else {
                    initPopup(position, messageInfo, 0);
                    mPopupWindow.showAsDropDown(view,
                            ScreenUtil.getScreenWidth(getActivity()) / 3,
                            -view.getHeight() / 3 * 2);
                }

                // On dismiss the tint is replaced: pinned rows get the lighter black tint and
                // other rows white.
                mPopupWindow.setOnDismissListener(() -> {
                    if (messageInfo.isTop()) {
                        if (getContext() != null) {
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_08000000));
                        } else {
                            view.setBackgroundColor(Color.parseColor("#08000000"));
                        }
                    } else {
                        if (getContext() != null) {
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                        } else {
                            view.setBackgroundColor(Color.parseColor("#ffffffff"));
                        }
                    }
                });
            });
            // Logged-out users get the login dialog, with source 12 in floating mode and 0
            // otherwise. The private-chat bind codes 1, 2 and 9004 each show a binding dialog
            // instead of opening the chat.
            listLayout.setOnItemClickListener((view, position, messageInfo) -> {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity(), mType == 1 ? 12 : 0);
                    return;
                }
                if (AppGlobals.currentUser.getPrivateChatBind() == 1) {
                    AccountIdentityDialog.Companion.showDialog(getActivity(), "9002", context.getString(R.string.dialog_binding_phone_tips));
                } else if (AppGlobals.currentUser.getPrivateChatBind() == 2) {
                    AccountIdentityDialog.Companion.showDialog(getActivity(), "9003", context.getString(R.string.dialog_binding_face_tips));
                } else if (AppGlobals.currentUser.getPrivateChatBind() == 9004) {
                    AppUtils.showPrivateChatBindDialog(getActivity());
                } else {
                    if (mType == 1) {
                        // Floating mode keeps the chat in a floating window, while mode 0 starts
                        // ConversationActivity.
                        startChatFloat(messageInfo);
                    } else {
                        startChatActivity(messageInfo);
                    }
                }
            });
        }
    }

    /**
     * 待处理TASK
     */
    private void doResumeTask() {
        // Runs from onResume, from setUserVisibleHint(true) and on the greet-notification
        // broadcast. Users with is_anchor 1 see the greet entry and load its state. Everyone else
        // has it hidden: logged-out users load greet rows into the list, and logged-in users reset
        // the greet unread count.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            if (messagecenterGreetLayout != null) {
                messagecenterGreetLayout.setVisibility(View.VISIBLE);
            }
            getCustomGreetState();
            // The unread count is zeroed and the action broadcast so other screens showing the
            // greet badge can update.
            UnreadMsgCountManager.Companion.getInstance().setGreetMsgUnreadCount(0);
            EventManager.getInstance().sendAction("action_chat_greet_message_unread");
        } else {
            if (messagecenterGreetLayout != null) {
                messagecenterGreetLayout.setVisibility(View.GONE);
            }
            if (AppGlobals.currentUser == null) {
                // This listener is removed again in onDestroy and on the
                // "action_im_chat_dialog_restart" broadcast.
                PrivateChatManager.Companion.getInstance().setMessageListener(list -> convertGreetMessages(list));
                PrivateChatManager.Companion.getInstance().fetchChatList();
            } else {
                //刷新消息中心数据
                UnreadMsgCountManager.Companion.getInstance().setGreetMsgUnreadCount(0);
                EventManager.getInstance().sendAction("action_chat_greet_message_unread");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doResumeTask();
        //初始化数据
        getAIAssistantConfig(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request recorded with addByClass for this class, so callbacks stop after
        // the fragment is gone.
        CallManager.Companion.getInstance().cancelByClass(NsTConversationFragment.class);
        PrivateChatManager.Companion.getInstance().clearMessageListener();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // The handler is nulled after clearing its queue; the polling runnable and the
            // onReceive cases check for null before posting.
            mHandler = null;
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Each action added here is handled by a case in onReceive.
        intentFilter.addAction("action_upload_allread");
        intentFilter.addAction("action_jump_ai_page");
        intentFilter.addAction("com.zalvotia.logout");
        intentFilter.addAction("logout_im_action");
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_im_refersh_conversation");
        intentFilter.addAction("action_chat_greet_message_notif");
        intentFilter.addAction("action_im_chat_dialog_restart");
        intentFilter.addAction("action_im_delete_all_refersh");
        intentFilter.addAction("action_refresh_ai_time");
        intentFilter.addAction("action_ai_assistant_open_recommend_room");
        intentFilter.addAction("action_stop_home_online_status");
        intentFilter.addAction("action_refresh_home_online_status");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Allows the "action_im_refersh_conversation" broadcast to re-initialise the list once; logout
     * sets it back to false.
     */
    private boolean haveIMInit = false;
    private Handler mHandler = new Handler();
    /**
     * Refreshes online status and reschedules itself every 3000 ms. Removing pending copies before
     * posting keeps at most one queued. The "action_stop_home_online_status" broadcast and
     * onDestroy end the loop.
     */
    private Runnable refreshOnLineStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (listLayout != null) {
                RefreshLimitForReplyList.INSTANCE.refreshOnLineStatus(listLayout);
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(refreshOnLineStatusRunnable);
                mHandler.postDelayed(refreshOnLineStatusRunnable, 3000);
            }
        }
    };

    @Override
    public void onReceive(String action, int statusCode, Bundle obj) {
        super.onReceive(action, statusCode, obj);
        switch (action) {
            case "com.zalvotia.logout":
            case "logout_im_action":
                // Logout clears the provider's data and re-arms haveIMInit so the next refresh
                // broadcast rebuilds the list.
                ConversationProvider provider = ConversationManagerKit.getInstance().getmProvider();
                if (provider != null) {
                    provider.clear();
                }
                haveIMInit = false;
                break;
            case "action_im_refersh_conversation":
                //判断是否已经初始化成功了
                if (!haveIMInit && System.currentTimeMillis() - loadTime > 2000) {
                    haveIMInit = true;
                    if (conversation_layout != null && getActivity() != null && !getActivity().isFinishing()) {
                        // Stamping loadTime here also restarts the 2000 ms window for the next
                        // broadcast.
                        loadTime = System.currentTimeMillis();
                        conversation_layout.initDefault("NsTConversationFragment onReceive  2   ", mType);
                        customizeConversation(getActivity(), conversation_layout);
                    }
                }
                break;
            case "action_upload_allread":
                refreshList();
                break;
            case "action_jump_ai_page":
                jumpAiPage(true);
                break;
            case "action_chat_greet_message_notif":
                doResumeTask();
                break;
            case "action_im_delete_all_refersh":
                //删除全部刷新
                if (HttpClient.getInstance() != null) {
                    // After 300 ms on the HTTP client's main handler, the manager's conversation
                    // list is emptied and the provider is given a fresh empty data source.
                    HttpClient.getInstance().getMainHandler()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ConversationManagerKit.getInstance().getConversationInfoList() != null) {
                                        ConversationManagerKit.getInstance().getConversationInfoList().clear();
                                    }
                                    ConversationProvider provider1 = ConversationManagerKit.getInstance().getmProvider();
                                    if (provider1 != null) {
                                        provider1.setDataSource(new ArrayList<>());
                                    }
                                }
                            }, 300);
                }
                break;
            case "action_im_chat_dialog_restart":
                Logger.logPrint("ConversationLayout", "关闭会话弹窗     ACTION_IM_CHAT_DIALOG_RESTART  ");
                // Detaches the greet listener, then removeAdapter takes the first special row out
                // of the list.
                PrivateChatManager.Companion.getInstance().clearMessageListener();
                removeAdapter();
                break;
            case "action_systemmessage_refresh":
                // Only refreshes while in a live room with the IM SDK initialised.
                if (PushContants.ISINLIVEROOM && TUIKitImpl.isInitTimSDK) {
                    if (conversation_layout != null) {
                        conversation_layout.refreshConversation();
                    }
                }
                break;
            case "action_refresh_ai_time":
                getAIAssistantConfig(true);
                break;
            case "action_ai_assistant_open_recommend_room":
                if (getActivity() != null) {
                    // Only a RoomChatMessageActivity host is closed; other hosts stay open.
                    if (getActivity() instanceof RoomChatMessageActivity) {
                        getActivity().finish();
                    }
                }
                break;
            case "action_stop_home_online_status":
                // Stops the polling loop; any queued run is removed.
                if (mHandler != null) {
                    mHandler.removeCallbacks(refreshOnLineStatusRunnable);
                }
                break;
            case "action_refresh_home_online_status":
                if (mHandler != null) {
                    // Restarts polling, first run after 3000 ms, without leaving a second copy
                    // queued.
                    mHandler.removeCallbacks(refreshOnLineStatusRunnable);
                    mHandler.postDelayed(refreshOnLineStatusRunnable, 3000);
                }
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible reruns doResumeTask; hiding does nothing.
        if (isVisibleToUser) {
            doResumeTask();
        }
    }

    /**
     * 获取AI助手数据
     */
    private void getAIAssistantConfig(boolean isRefresh) {
        // On a valid response the config goes both into the field and into the static
        // PushContants.aiAssistantChatConfig. With isRefresh set in floating mode the list is also
        // re-initialised. The AI entry's avatar, name, last message and time are then filled in.
        Call call = HttpClient.getInstance().get("https://api.appservice.example/tcmsg/helpChat/getMenuConfig", null, new JsonResponseHandler<AIAssistantConfigData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AIAssistantConfigData data) {
                // Non-200 status, an empty payload, or a fragment no longer added ends the
                // callback with nothing changed.
                if (statusCode != 200 || data == null || data.getData() == null || !isAdded()) return;
                aiAssistantChatConfig = data.getData();
                if (aiAssistantChatConfig != null) {
                    PushContants.aiAssistantChatConfig = aiAssistantChatConfig;
                    if (isRefresh && conversation_layout != null && getActivity() != null && !getActivity().isFinishing() && mType == 1) {
                        loadTime = System.currentTimeMillis();
                        conversation_layout.initDefault("NsTConversationFragment refresh     ", mType);
                    }
                    // The AI entry is visible only when the config switch is 1 and mType is 0.
                    ViewFitterUtilKt.setVisibleOrHidden(messageCenterAIAssistant, (aiAssistantChatConfig.getSwitch() == 1 && mType == 0));
                    GlideImageLoader.loadPlaceholderPic(getActivity(), aiAssistantChatConfig.getReceiver_headimage(), aiAssistantIcon, R.drawable.ic_ai_assistant_head);
                    if (aiAssistantName != null) {
                        aiAssistantName.setText(aiAssistantChatConfig.getReceiver_nickname());
                    }
                    LastChatLog chatLog = aiAssistantChatConfig.getChat_Log();
                    if (chatLog != null) {
                        if (aiAssistantLastContent != null) {
                            String defaultContent = getString(R.string.message_center_ai_assistant_default_content);
                            // An empty last-chat text falls back to the default string resource.
                            String content = TextUtils.isEmpty(chatLog.getText()) ? defaultContent : chatLog.getText();
                            aiAssistantLastContent.setText(content);
                        }
                        if (aiAssistantPushTime != null) {
                            // The log's addtime is parsed with the pattern "yyyy-MM-dd HH:mm:ss"
                            // before formatting; with no log the current time is shown instead.
                            String formatTime = StringUtils.getFormatTime(TimeUtils.stringToLong(chatLog.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
                            aiAssistantPushTime.setText(formatTime);
                        }
                    } else {
                        if (aiAssistantPushTime != null) {
                            String formatTime = StringUtils.getFormatTime(System.currentTimeMillis());
                            aiAssistantPushTime.setText(formatTime);
                        }
                    }
                } else {
                    PushContants.aiAssistantChatConfig = null;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
        // Recorded so onDestroy can cancel it.
        CallManager.Companion.getInstance().addByClass(NsTConversationFragment.class, call);
    }

    /**
     * 获取自定义问候语状态
     */
    private void getCustomGreetState() {
        // A status other than "1" shows the hint to turn on greet push; a status of "1", or a
        // missing bean or data, goes on to load the greet list.
        Call call = ServerApi.getInstance().getSayHiInit((bean, message) -> {
            if (bean != null && bean.getData() != null && !TextUtils.equals(bean.getData().getStatus(), "1")) {
                if (greetContentTv != null) {
                    greetContentTv.setText("开启招呼推送，才能向定向用户发起打招呼哦~");
                }
            } else {
                // 请求问候列表
                getGreetChatList();
            }
        });
        CallManager.Companion.getInstance().addByClass(NsTConversationFragment.class, call);
    }

    /**
     * 获取打招呼数据
     */
    private void getGreetChatList() {
        // Counts greet entries with a non-empty nickname. Example: three entries, one without a
        // nickname, give the text with 2. No entries, a failed request or an empty payload all
        // show the empty-greet text.
        Call call = HttpClient.getInstance().get("https://api.appservice.example/userRegistChat/getAnchorChatList", null, new JsonResponseHandler<GreetListData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, GreetListData greetData) {
                // A missing text view means there is nothing to update, so the response is
                // dropped.
                if (greetContentTv == null)
                    return;
                if (statusCode == 200 && greetData != null && greetData.getData() != null) {
                    List<MessageList> messageList = greetData.getData().getMessageList();
                    List<MessageList> greetList = new ArrayList<>();
                    if (messageList != null && !messageList.isEmpty()) {
                        for (MessageList greet : messageList) {
                            if (!TextUtils.isEmpty(greet.getNickname())) {
                                greetList.add(greet);
                            }
                        }
                    }
                    if (!greetList.isEmpty()) {
                        greetContentTv.setText("已存在" + greetList.size() + "个打了招呼的用户");
                    } else {
                        greetContentTv.setText("暂无打招呼消息~");
                    }
                } else {
                    greetContentTv.setText("暂无打招呼消息~");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (greetContentTv != null) {
                    greetContentTv.setText("暂无打招呼消息~");
                }
            }
        });
        CallManager.Companion.getInstance().addByClass(NsTConversationFragment.class, call);
    }


    /**
     * Builds a new popup each call, a third of the screen wide, focusable and dismissed by outside
     * touches. flag 0 (shown below the row) uses the top background with pin 45dp and delete 40dp
     * tall; flag 1 swaps both. Does nothing while the fragment has no activity.
     */
    public void initPopup(int position, ConversationInfo messageInfo, int flag) {
        if (getActivity() != null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ns_popup, null);
            mPopupWindow = new PopupWindow(contentView,
                    ScreenUtil.getScreenWidth(getActivity()) / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            LinearLayout popLayout = contentView.findViewById(R.id.ll_pop);
            TextView delete = contentView.findViewById(R.id.tv_delete);
            TextView top = contentView.findViewById(R.id.tv_top);
            TextView tvManager = contentView.findViewById(R.id.tv_manager);
            // The manager entry is hidden while in a live room.
            if (PushContants.ISINLIVEROOM) {
                ViewUtils2.setGone(tvManager);
            }
            popLayout.setBackgroundResource(flag == 0 ? R.drawable.message_top_delete : R.drawable.message_bottom_delete);
            if (flag == 0) {
                ScreenUtil2.setViewSize(top, -1, ScreenUtil2.dpToPx(getActivity(), 45));
                ScreenUtil2.setViewSize(delete, -1, ScreenUtil2.dpToPx(getActivity(), 40));
            } else {
                ScreenUtil2.setViewSize(delete, -1, ScreenUtil2.dpToPx(getActivity(), 45));
                ScreenUtil2.setViewSize(top, -1, ScreenUtil2.dpToPx(getActivity(), 40));
            }
            // The pin label reflects the row's current state, and tapping it requests the
            // opposite.
            top.setText(messageInfo.isTop() ? "取消置顶" : "置顶");
            // Delete dismisses the popup and asks for confirmation; only dialog index 2 deletes,
            // by conversation id. Success re-initialises the list, failure shows a toast.
            delete.setOnClickListener(v -> {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                CurrencyDialog currencyDialog = CurrencyDialog.create(getActivity());
                currencyDialog.show();
                currencyDialog.setTitleText("删除后，将清空该聊天的消息记录").setCurrencyText("删除").setOnClickCallback(index -> {
                    if (index == 2) {
                        V2TIMManager.getConversationManager().deleteConversation(messageInfo.getConversationId(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                refreshList();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage("删除失败");
                            }
                        });
                    }
                });
            });
            top.setOnClickListener(v -> {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // The toast is shown once the pin request completes. callback refreshes the list
                // only on success.
                String tip = !messageInfo.isTop() ? "置顶成功" : "取消置顶成功";
                // Pinning uses the conversation's getId value, unlike delete, which uses
                // getConversationId. The success callback refreshes through the shared callback
                // field.
                ConversationManagerKit.getInstance().setConversationTop(messageInfo.getId(), !messageInfo.isTop(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage(tip);
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                        callback.onError(code, desc);
                    }
                });
            });
            // Logs the analytics event, then opens the manager screen with the current list
            // layout.
            tvManager.setOnClickListener(v -> {
                Analytics.onEventGlobal("999112");
                NsTConversationManagerActivity.Companion.start(getActivity(), listLayout);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Skips the reload when the host activity is gone or finishing; stamping loadTime also pushes
     * back the 2000 ms gate in onReceive.
     */
    private void refreshList() {
        if (conversation_layout != null) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            loadTime = System.currentTimeMillis();
            conversation_layout.initDefault("NsTConversationFragment refresh     ", mType);
        }
    }


    /**
     * Shared by the pin action: success re-initialises the list, while errors are left to the
     * toast shown by the caller.
     */
    private V2TIMCallback callback = new V2TIMCallback() {
        @Override
        public void onSuccess() {
            refreshList();
        }

        @Override
        public void onError(int code, String desc) {

        }
    };


    /**
     * The conversation with id "700000" opens TencentSystemFragment with type 2 and no chat info.
     * Any other conversation opens TencentChatFragment with type 1 and the chat info. The chat
     * type is group or one-to-one by isGroup.
     */
    private void startChatFloat(ConversationInfo messageInfo) {
        if (messageInfo == null) return;
        Bundle bundle = new Bundle();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(messageInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());
        bundle.putSerializable(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
        if (TextUtils.equals(messageInfo.getConversationId(), "700000")) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 2);
            FloatWindowActivity.start(getActivity(), bundle1, TencentSystemFragment.class);
        } else {
            bundle.putInt("type", 1);
            // isFromPlayLive is the inverse of RoomHistory.flagB.
            bundle.putBoolean("isFromPlayLive", !RoomHistory.flagB);
            FloatWindowActivity.start(getActivity(), bundle, TencentChatFragment.class);
        }
    }

    /**
     * Opens ConversationActivity with the chat info, type 0 and the friend flag from isFriends;
     * FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    private void startChatActivity(ConversationInfo messageInfo) {
        if (getActivity() == null || messageInfo == null) return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(messageInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        intent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
        intent.putExtra(IntentExtraKeys.INSTANCE.getTypeKey(), 0);
        intent.putExtra(IntentExtraKeys.INSTANCE.isFriendKey(), isFriends(messageInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Only a custom element in the last message whose payload text contains "isAnchor" is parsed.
     * The result is true when its isFriend is "1" or "2". Example: {"isAnchor":1,"isFriend":"2"}
     * gives true, while invalid JSON or any other element gives false.
     */
    private boolean isFriends(ConversationInfo messageInfo) {
        if (messageInfo.getLastMessage() != null && messageInfo.getLastMessage().getTimMessage() != null) {
            V2TIMElem v2TIMElem = MessageInfoUtil.getElemLastMessage(messageInfo.getLastMessage().getTimMessage());
            if (v2TIMElem != null && v2TIMElem instanceof V2TIMCustomElem) {
                V2TIMCustomElem customElem = (V2TIMCustomElem) v2TIMElem;
                // The payload bytes are decoded with the platform default charset, which is UTF-8
                // on Android.
                String data = new String(customElem.getData());
                if (data.contains("isAnchor")) {
                    Logger.logDebugTagged("Other", "data = " + data);
                    JSONObject object;
                    try {
                        object = new JSONObject(data);
                        return TextUtils.equals(object.optString("isFriend"), "2") || TextUtils.equals(object.optString("isFriend"), "1");
                    } catch (JSONException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 跳转到AI聊天页面
     *
     * @param isFromAiAssistant 是否为AI助手发过来的push消息
     */
    private void jumpAiPage(boolean isFromAiAssistant) {
        // Drops fast double taps and requires login. The page opens in a floating window in
        // floating mode or when triggered by the push broadcast, and in SubPageActivity otherwise.
        // The config passed may still be null if no response has arrived.
        if (CommonUtils.isFastDoubleClick())
            return;
        if (AppGlobals.currentUser == null && getActivity() != null) {
            AppUtils.showToast(getActivity(), "请先登录");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("AIAssistantConfig", aiAssistantChatConfig);
        if (mType == 1 || isFromAiAssistant) {
            bundle.putInt("type", 1);
            FloatWindowActivity.start(getActivity(), bundle, AIAssistantChatFragment.class);
        } else {
            SubPageActivity.start(getActivity(), bundle, AIAssistantChatFragment.class);
        }
    }

    /**
     * Removes only the first row whose type is 4, 3 or 1000 from the adapter data and from the
     * provider's data source, and redraws only if one was removed. Exceptions in either step are
     * swallowed.
     */
    public void removeAdapter() {
        try {
            if (listLayout != null && listLayout.getAdapter() != null && listLayout.getAdapter().getDatas() != null) {
                Iterator<ConversationInfo> it = listLayout.getAdapter().getDatas().iterator();
                boolean isRefresh = false;
                while (it.hasNext()) {
                    ConversationInfo conversationInfo = it.next();
                    if (conversationInfo.getType() == 4 || conversationInfo.getType() == 3 || conversationInfo.getType() == 1000) {
                        isRefresh = true;
                        it.remove();
                        try {
                            if (ConversationManagerKit.getInstance().getmProvider() != null && ConversationManagerKit.getInstance().getmProvider().getDataSource() != null) {
                                ConversationManagerKit.getInstance().getmProvider().getDataSource().remove(conversationInfo);
                            }
                        } catch (Exception e) {

                        }
                        // Stopping after the first match means at most one row is removed per
                        // call.
                        break;
                    }
                }
                if (isRefresh) {
                    listLayout.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Turns greet messages into list rows: id "0", the sender's nickname, unread count, a single
     * avatar URL and a last message marked as sent by self. isSound "1" builds an audio preview
     * shown as "[语音]", "2" a text preview, and other values leave the message type unset. Nothing
     * happens while the layout is null.
     */
    public Unit convertGreetMessages(List<UserMessage> msgList) {
        if (conversation_layout != null) {
            List<ConversationInfo> messageList = new ArrayList<>();
            for (UserMessage msg : msgList) {
                ConversationInfo messageInfo = new ConversationInfo();
                messageInfo.setTitle(msg.getNickname());
                messageInfo.setId("0");
                messageInfo.setUnRead(msg.getNewMsgNum());
                List<Object> listFace = new ArrayList<>();
                listFace.add(msg.getHeadImg());
                messageInfo.setIconUrlList(listFace);
                MessageInfo lastMsg = new MessageInfo();
                if (TextUtils.equals(msg.isSound(), "1")) {
                    MessageInfo messageInfo2 = MessageInfoUtil.buildAudioMessage(msg.getContent(), msg.getDuration());
                    lastMsg.setTimMessage(messageInfo2.getTimMessage());
                    lastMsg.setDataPath(messageInfo2.getDataPath());
                    lastMsg.setExtra("[语音]");
                    lastMsg.setFromUser(V2TIMManager.getInstance().getLoginUser());
                    lastMsg.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                } else if (TextUtils.equals(msg.isSound(), "2")) {
                    MessageInfo messageInfo2 = MessageInfoUtil.buildTextMessage(msg.getContent());
                    lastMsg.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                    lastMsg.setTimMessage(messageInfo2.getTimMessage());
                    lastMsg.setExtra(messageInfo2.getExtra());
                }
                lastMsg.setSelf(true);
                lastMsg.setMsgTime(msg.getAddTime());
                messageInfo.setLastMessage(lastMsg);
                messageInfo.setLastMessageTime(msg.getAddTime());
                messageList.add(messageInfo);
            }
            // Rows are built on the calling thread but added on the main thread, and the layout is
            // checked again there.
            ThreadHelper.postToMain(() -> {
                if (conversation_layout != null) {
                    conversation_layout.addGreetDataList(messageList);
                }
            });
        }
        // Returns null as Unit so the method can serve as the Kotlin listener passed to
        // PrivateChatManager.
        return null;
    }

}
