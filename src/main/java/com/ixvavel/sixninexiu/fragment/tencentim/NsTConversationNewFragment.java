/*
 * Shows the instant-messaging conversation list and routes taps, long presses, broadcasts and
 * network results into it. The view is inflated only after the IM SDK is initialized. When `mType`
 * is 1 the list is set up as soon as the view exists. Any other type waits for the
 * "action_im_refersh_conversation" broadcast, which runs once until a logout broadcast clears
 * `haveIMInit`. `customizeConversation` builds `listLayout` and its listeners once, and each long
 * press rebuilds `mPopupWindow` through `initPopup`. Separate requests fill the greet-entry text
 * for anchors and `aiAssistantChatConfig`, which `jumpAiPage` later passes to the assistant page.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.ixvavel.sixninexiu.bean.UserMessage;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.manager.PrivateChatManager;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.ScreenUtil2;
import app.util.LiveRoomRouter;
import app.util.SvgSafeExecutor;
import app.util.ViewUtils2;
import app.util.DensityUtil3;
import app.util.AppNavigator;
import app.util.RoomHistory;
import app.util.LogUtil;
import app.live.callback.ServerApi;
import app.live.fragment.im.ConversationNewListHandler;
import n.f0.a.m.chat.IntentExtraKeys;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When `mType` is 1, taps open chats through `FloatWindowActivity` and the list is initialized in
 * `onViewCreated`. For any other type, taps open `ConversationActivity` and initialization waits
 * for the refresh broadcast.
 */
public class NsTConversationNewFragment extends BaseFragment {
    private static final String TAG = NsTConversationNewFragment.class.getSimpleName();
    /**
     * Stays null when the view was never inflated, so every use of it is null-checked.
     */
    private ConversationLayout conversation_layout;
    /**
     * Taken from `conversation_layout` the first time `customizeConversation` runs; being non-null
     * afterwards is what stops the listeners from being attached twice.
     */
    private ConversationListLayout listLayout;
    private View rootView;
    /**
     * Read from the "type" argument; it stays 0 when the fragment has no arguments.
     */
    private int mType;
    /**
     * Set by the first "action_im_refersh_conversation" broadcast and cleared by the logout
     * actions, so the list is rebuilt once per login.
     */
    private boolean haveIMInit = false;
    private boolean isFirst = true;
    /**
     * Replaced with a new window on each long press; the click handlers built in `initPopup`
     * dismiss through this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Created with the looper of the thread that constructs the fragment; it only carries the
     * delayed online-status refresh.
     */
    private Handler mHandler = new Handler();
    private View messagecenterGreetLayout;
    private TextView greetContentTv;


    /**
     * Stores `type` under the same "type" key that `onViewCreated` reads back into `mType`.
     */
    public static NsTConversationNewFragment newInstance(int type) {
        NsTConversationNewFragment fragment = new NsTConversationNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Returns null while the IM SDK is not initialized, and `onViewCreated` then skips all
        // setup. Once inflated, the same root view is returned on later calls.
        if (rootView == null && TUIKitImpl.isInitTimSDK) {
            rootView = inflater.inflate(R.layout.ns_tencentim_conversation_newlayout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            conversation_layout = rootView.findViewById(R.id.conversation_layout);
            messagecenterGreetLayout = rootView.findViewById(R.id.messagecenter_greet_layout);
            greetContentTv = (TextView) rootView.findViewById(R.id.greetContentTv);
            // The greet entry needs a non-double click and a logged-in user, then opens
            // `SubPageActivity` with `GreetChatListFragment` passed as a class extra.
            messagecenterGreetLayout.setOnClickListener(v -> {
                if (DensityUtil3.isFastDoubleClick()) {
                    return;
                }
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppNavigator.showToast(getActivity(), "请先登录");
                    return;
                }
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", GreetChatListFragment.class);
                getActivity().startActivity(intent);
            });
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getInt("type");
            }
            // Only type 1 initializes the list here; other types wait for the refresh broadcast
            // handled in `onReceive`.
            if (mType == 1) {
                conversation_layout.initDefault("unread", mType);
                customizeConversation(getActivity(), conversation_layout);
                // Runs 800 ms after setup to refresh online status a second time; `listLayout` was
                // just set by `customizeConversation`, but the check still guards the case where
                // it was not.
                mHandler.postDelayed(() -> {
                    if (listLayout != null) {
                        RefreshLimitForReplyList.INSTANCE.refreshOnLineStatus(listLayout);
                    }
                }, 800);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // `setUserVisibleHint` also calls `doResumeTask`, so both paths can run when the fragment
        // resumes while visible. The AI config is fetched here with refresh off, so the list is
        // not rebuilt.
        doResumeTask();
        getAIAssistantConfig(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            doResumeTask();
        }
    }

    /**
     * There are three cases. An anchor (`is_anchor` 1) sees the greet entry, its state is loaded,
     * and the greet unread count is reset and broadcast. A logged-out user gets a
     * `ConversationNewListHandler` wrapping this fragment and a chat-list fetch. A logged-in
     * non-anchor only has the unread count reset and broadcast.
     */
    private void doResumeTask() {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            if (messagecenterGreetLayout != null) {
                messagecenterGreetLayout.setVisibility(View.VISIBLE);
            }
            getCustomGreetState();
            UnreadMsgCountManager.Companion.getInstance().setGreetMsgUnreadCount(0);
            EventManager.getInstance().sendAction("action_chat_greet_message_unread");
        } else {
            if (messagecenterGreetLayout != null) {
                messagecenterGreetLayout.setVisibility(View.GONE);
            }
            if (AppGlobals.currentUser == null) {
                PrivateChatManager.Companion.getInstance().setMessageListener(new ConversationNewListHandler(this));
                PrivateChatManager.Companion.getInstance().fetchChatList();
            } else {
                UnreadMsgCountManager.Companion.getInstance().setGreetMsgUnreadCount(0);
                EventManager.getInstance().sendAction("action_chat_greet_message_unread");
            }
        }
    }

    private void getCustomGreetState() {

        // A missing response, missing data, or status "1" leads to loading the greet list; any
        // other status replaces the entry text with a prompt to enable greeting pushes.
        ServerApi.getInstance().getSayHiInit((bean, errorMsg) -> {
            if (bean == null || bean.getData() == null || TextUtils.equals(bean.getData().getStatus(), "1")) {
                getGreetChatList();
            } else if (bean.getData() != null && !TextUtils.equals(bean.getData().getStatus(), "1")) {
                if (greetContentTv != null) {
                    greetContentTv.setText("开启招呼推送，才能向定向用户发起打招呼哦~");
                }

            }
        });
    }

    private void getGreetChatList() {
        // Fills `greetContentTv` with a count summary; any non-200 code, missing data or failure
        // falls back to the empty-state text.
        HttpClient.getInstance().get4("https://api.liveapp.example/userRegistChat/getAnchorChatList", null,
                new JsonResponseHandler<GreetListData>() {
                    @Override
                    public void onSuccess(int statusCode, String response, String msg, GreetListData object) {
                        if (greetContentTv != null) {
                            if (statusCode == 200 && object != null && object.getData() != null) {
                                List<?> messageList = object.getData().getMessageList();
                                // For example, a list of 3 messages produces "已存在3个打了招呼的用户", while
                                // an empty or null list shows the empty text.
                                if (messageList != null && messageList.size() > 0) {
                                    greetContentTv.setText("已存在" + messageList.size() + "个打了招呼的用户");
                                } else {
                                    greetContentTv.setText("暂无打招呼消息~");
                                }
                            } else {
                                greetContentTv.setText("暂无打招呼消息~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        if (greetContentTv != null) {
                            greetContentTv.setText("暂无打招呼消息~");
                        }
                    }
                });
    }

    /**
     * Rebuilds the list with `initDefault` using the current `mType`; it does nothing once the
     * activity is gone or finishing.
     */
    private void refreshList() {
        if (conversation_layout != null && getActivity() != null && !getActivity().isFinishing()) {
            conversation_layout.initDefault("NsTConversationFragment  top  refersh     ", mType);
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // The base class adds its own actions first, and the actions below are added on top of
        // them.
        super.setBroadcastFilter(filter);
        filter.addAction("com.zalvotia.logout");
        filter.addAction("logout_im_action");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("action_im_refersh_conversation");
        filter.addAction("action_chat_greet_message_notif");
        filter.addAction("action_im_chat_dialog_restart");
        filter.addAction("action_refresh_ai_time");
        filter.addAction("action_jump_ai_page");
        filter.addAction("action_ai_assistant_open_recommend_room");
    }

    @Override
    public void onReceive(String action, int code, Bundle receiverData) {
        super.onReceive(action, code, receiverData);
        switch (action) {
            case "action_systemmessage_refresh":
                // The conversation refresh only happens while inside a live room and after the IM
                // SDK is initialized.
                if (PushContants.ISINLIVEROOM && TUIKitImpl.isInitTimSDK) {
                    if (conversation_layout != null) {
                        conversation_layout.refreshConversation();
                    }
                }
                break;
            case "logout_im_action":
            case "com.zalvotia.logout":
                // Logout empties the shared provider data and clears `haveIMInit`, so the next
                // refresh broadcast initializes the list again.
                ConversationProvider mProvider = ConversationManagerKit.getInstance().getmProvider();
                if (mProvider != null) {
                    mProvider.clear();
                }
                haveIMInit = false;
                break;
            case "action_im_refersh_conversation":
                // The flag is set before the view checks, so if the layout or activity is missing
                // at that moment, the init is skipped until a logout clears the flag.
                if (!haveIMInit) {
                    haveIMInit = true;
                    /*
                     * 初始化会话列表管理类
                     * */
                    if (conversation_layout != null && getActivity() != null && !getActivity().isFinishing()) {
                        conversation_layout.initDefault("NsTConversationFragment onReceive  2   ", mType);
                        customizeConversation(getActivity(), conversation_layout);
                    }
                }
                break;
            case "action_chat_greet_message_notif":
                doResumeTask();
                break;
            case "action_im_chat_dialog_restart":
                LogUtil.logPrint("ConversationLayout", "关闭会话弹窗     ACTION_IM_CHAT_DIALOG_RESTART  ");

                // Detaches the private-chat listener, then `removeAdapter` drops a locally added
                // entry from the list.
                PrivateChatManager.Companion.getInstance().clearMessageListener();
                removeAdapter();
                break;
            case "action_refresh_ai_time":
                // With refresh on, a successful config response also rebuilds the list, but only
                // for type 1.
                getAIAssistantConfig(true);
                break;
            case "action_jump_ai_page":
                // Passing true always opens the assistant page in the floating window, whatever
                // `mType` is.
                jumpAiPage(true);
                break;
            case "action_ai_assistant_open_recommend_room":
                // Finishes the host only when it is a `RoomChatMessageActivity`; other hosts stay
                // open.
                if (getActivity() != null && getActivity() instanceof RoomChatMessageActivity) {
                    getActivity().finish();
                }
                break;
        }
    }

    /*
     * 自定义会话列表
     * */
    private void customizeConversation(Context context, ConversationLayout conversation_layout) {
        LogUtil.logPrint(TAG, "customizeConversation zzz ");
        /*
         * 会话列表
         *
         * */
        if (listLayout == null) {
            listLayout = conversation_layout.getConversationList();
            listLayout.setItemTopTextSize(16);
            listLayout.setItemBottomTextSize(12);
            listLayout.setItemDateTextSize(10);
            /*
             * 头像处理
             * */
            listLayout.disableItemUnreadDot(false);
            // The avatar corner radius is 40 dp converted to pixels for this context.
            listLayout.setItemAvatarRadius(DensityUtil3.dpToPx(context, 40));
            // Long press is ignored for conversation "700000" and, in type 1 inside a live room,
            // for the first row. Otherwise the row is tinted and a popup is placed above or below
            // it.
            listLayout.setOnItemLongClickListener((v, position, messageInfo) -> {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                if (TextUtils.equals(messageInfo.getConversationId(), "700000")) {
                    return;
                }
                if (mType == 1 && position == 0 && PushContants.ISINLIVEROOM) {
                    return;
                }
                if (getContext() != null) {
                    v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_0f000000));
                } else {
                    v.setBackgroundColor(Color.parseColor("#0F000000"));
                }
                LogUtil.logDebugTagged("TAG", "点击的item的高度:" + v.getHeight() + "x值:" + location[0] + "y值" + location[1]
                        + ",screenHeight = " + ScreenUtil.getScreenHeight(getActivity()));
                // The free space below the row is screen height minus navigation bar minus the
                // row's window y minus 49 dp. For example, screen 2000, bar 100, y 1700 and 49 dp
                // = 147 px leave 53 px, which is under 90.5 dp (271.5 px at density 3), so the
                // popup opens upward.
                if (ScreenUtil.getScreenHeight(getActivity()) - ScreenUtil.getNavigationBarHeight() - location[1]
                        - ScreenUtil.dp2Px(getActivity(), 49) < ScreenUtil.dp2Px(getActivity(), 90.5F)) {
                    initPopup(position, messageInfo, 1);
                    // The y offset is -(height/3*2) in integer math, so a 200 px row gives -132,
                    // and the upward case moves another 90.5 dp up. The x offset is one third of
                    // the screen width.
                    mPopupWindow.showAsDropDown(v, ScreenUtil.getScreenWidth(getActivity()) / 3, -v.getHeight() / 3 * 2 - ScreenUtil.dp2Px(getActivity(), 90.5F));
                } else {
                    initPopup(position, messageInfo, 0);
                    mPopupWindow.showAsDropDown(v, ScreenUtil.getScreenWidth(getActivity()) / 3, -v.getHeight() / 3 * 2);
                }

                // The background is restored from the pin state as read at dismiss time: the light
                // tint for pinned rows, white for the others.
                mPopupWindow.setOnDismissListener(() -> {
                    if (messageInfo.isTop()) {
                        if (getContext() != null) {
                            v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_08000000));
                        } else {
                            v.setBackgroundColor(Color.parseColor("#08000000"));
                        }

                    } else {
                        if (getContext() != null) {
                            v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                        } else {
                            v.setBackgroundColor(Color.parseColor("#ffffffff"));
                        }
                    }
                });
            });

            // A logged-out user is sent to `initPhotoPicker` (12 for type 1, 0 otherwise). A
            // `PrivateChatBind` of 1 or 2 shows the identity dialog with the "9002" or "9003"
            // codes and their tips, and 9004 calls `exitActivity`. Every other value opens the
            // chat.
            listLayout.setOnItemClickListener((view, position, messageInfo) -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (AppGlobals.currentUser == null) {
                        AppNavigator.initPhotoPicker(getActivity(), mType == 1 ? 12 : 0);
                    } else {
                        if (AppGlobals.currentUser.getPrivateChatBind() == 1) {
                            AccountIdentityDialog.Companion.showDialog(getActivity(), "9002"
                                    , context.getString(R.string.dialog_binding_phone_tips));
                        } else if (AppGlobals.currentUser.getPrivateChatBind() == 2) {
                            AccountIdentityDialog.Companion.showDialog(getActivity(), "9003"
                                    , context.getString(R.string.dialog_binding_face_tips));
                        } else if (AppGlobals.currentUser.getPrivateChatBind() == 9004) {
                            AppNavigator.exitActivity(getActivity());
                        } else {
                            if (mType == 1) {
                                startChatFloat(messageInfo);
                            } else {
                                startChatActivity(messageInfo);
                            }
                        }
                    }
                }
            });
        }
        // Runs on every call, including the repeat calls where the listeners already exist.
        if (listLayout != null) {
            LogUtil.logPrint(TAG, "refreshOnLineStatus zzz ");
            RefreshLimitForReplyList.INSTANCE.refreshOnLineStatus(listLayout);
        }
    }

    /**
     * Returns true only when the last message's first custom element contains "isAnchor" and
     * parses as JSON whose "isFriend" is "1" or "2". A parse error or any other message shape
     * gives false.
     */
    private boolean isFriends(ConversationInfo messageInfo) {
        if (messageInfo.getLastMessage() != null && messageInfo.getLastMessage().getTimMessage() != null) {
            V2TIMMessage timMessage = messageInfo.getLastMessage().getTimMessage();
            V2TIMElem elemLastMessage = MessageInfoUtil.getElemLastMessage(timMessage);
            if (elemLastMessage != null && elemLastMessage instanceof V2TIMCustomElem) {
                V2TIMCustomElem v2TIMCustomElem = (V2TIMCustomElem) elemLastMessage;
                // The bytes are decoded with the platform default charset before the text check
                // and JSON parse.
                String dataString = new String(v2TIMCustomElem.getData());
                if (dataString.contains("isAnchor")) {
                    LogUtil.logDebugTagged("Other", "data = " + dataString);
                    try {
                        JSONObject customInfoJSON = new JSONObject(dataString);
                        return TextUtils.equals(customInfoJSON.optString("isFriend"), "2") || TextUtils.equals(customInfoJSON.optString("isFriend"), "1");
                    } catch (JSONException e) {
                        return false;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Removes the first item whose type is 4, 3 or 1000 from the adapter and from the provider's
     * data source, then redraws. Any exception is swallowed, leaving the list as it was at that
     * point.
     */
    public void removeAdapter() {
        try {
            if (listLayout != null && listLayout.getAdapter() != null && listLayout.getAdapter().getDatas() != null) {
                Iterator<ConversationInfo> iterator = listLayout.getAdapter().getDatas().iterator();
                while (iterator.hasNext()) {
                    ConversationInfo itemConversation = iterator.next();
                    if (itemConversation.getType() == 4 || itemConversation.getType() == 3 || itemConversation.getType() == 1000) {
                        iterator.remove();

                        try {
                            if (ConversationManagerKit.getInstance().getmProvider() != null
                                    && ConversationManagerKit.getInstance().getmProvider().getDataSource() != null) {
                                ConversationManagerKit.getInstance().getmProvider().getDataSource().remove(itemConversation);
                            }
                        } catch (Exception e) {
                        }
                        // Stopping after the first match means at most one entry is removed per
                        // call; later matches stay until the next call.
                        break;
                    }
                }

                listLayout.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requires a non-double tap and a logged-in user. `aiAssistantChatConfig` is passed as is, so
     * it is still null if the config request has not succeeded yet.
     */
    private void jumpAiPage(boolean isFromAiAssistant) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        if (AppGlobals.currentUser == null && getActivity() != null) {
            AppNavigator.showToast(getActivity(), "请先登录");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("AIAssistantConfig", aiAssistantChatConfig);
        // Type 1 or a request from the assistant opens the floating window with "type" 1;
        // otherwise a full `SubPageActivity` is used.
        if (mType == 1 || isFromAiAssistant) {
            bundle.putInt("type", 1);
            FloatWindowActivity.start(getActivity(), bundle, AIAssistantChatFragment.class);
        } else {
            SubPageActivity.start(getActivity(), bundle, AIAssistantChatFragment.class);
        }
    }

    /**
     * `type` 0 means the popup sits below the row: its background points up and the top item is
     * the taller 45 dp one. `type` 1 flips both for a popup above the row.
     */
    public void initPopup(int position, ConversationInfo messageInfo, int type) {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ns_popup, null);
        // The popup is one third of the screen wide and focusable. The transparent background set
        // below lets outside touches dismiss it.
        mPopupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(getActivity()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);//点击外面是否可以收起来
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_pop = view.findViewById(R.id.ll_pop);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_manager = view.findViewById(R.id.tv_manager);
        if (PushContants.ISINLIVEROOM) {
            // The manage entry is hidden while inside a live room.
            ViewUtils2.setGone(tv_manager);
        }
        ll_pop.setBackgroundResource(type == 0 ? R.drawable.message_top_delete : R.drawable.message_bottom_delete);

        if (type == 0) {
            ScreenUtil2.setViewSize(tv_top, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil2.dp2px(getActivity(), 45));
            ScreenUtil2.setViewSize(tv_delete, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil2.dp2px(getActivity(), 40));
        } else {
            ScreenUtil2.setViewSize(tv_delete, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil2.dp2px(getActivity(), 45));
            ScreenUtil2.setViewSize(tv_top, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil2.dp2px(getActivity(), 40));
        }
        tv_top.setText(messageInfo.isTop() ? "取消置顶" : "置顶");
        // Delete first closes the popup, then asks for confirmation. Only callback code 2 goes on
        // to delete the conversation by its conversation id, with a refresh on success and a toast
        // on error.
        tv_delete.setOnClickListener(v1 -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            final CurrencyDialog currencyDialog = CurrencyDialog.create(getActivity());
            currencyDialog.show();
            currencyDialog.setTitleText("删除后，将清空该聊天的消息记录")
                    .setCurrencyText("删除")
                    .setOnClickCallback(code -> {
                        if (code == 2) {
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
        tv_top.setOnClickListener(v12 -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            // The request flips the current pin state. The shared callback rebuilds the list on
            // success.
            // The toast text is picked from isTop() as read before the request is sent, and shown
            // once the result arrives.
            final boolean wasTop = messageInfo.isTop();
            ConversationManagerKit.getInstance().setConversationTop(messageInfo.getId(), !wasTop, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.toastShortMessage(wasTop ? "取消置顶成功" : "置顶成功");
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastShortMessage(wasTop ? "取消置顶失败" : "置顶失败");
                    callback.onError(code, desc);
                }
            });
            // This rebuild runs as soon as the request is issued, not after its result, so a
            // successful pin change rebuilds the list twice.
            refreshList();
        });


        tv_manager.setOnClickListener(v14 -> {
            // Logs the analytics event, then opens the manager screen with the live `listLayout`
            // before closing the popup.
            Analytics.onEventGlobal("999112");
            NsTConversationManagerActivity.Companion.start(getActivity(), listLayout);

            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Shared by the pin action: success rebuilds the list, and errors are left to the toast
     * already shown by the caller.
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
     * Chat type is 2 for groups and 1 otherwise. The friend flag comes from `isFriends`, and
     * `FLAG_ACTIVITY_NEW_TASK` is added before the start.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        if (getActivity() != null && conversationInfo != null) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
            chatInfo.setId(conversationInfo.getId());
            chatInfo.setChatName(conversationInfo.getTitle());
            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            intent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
            intent.putExtra(IntentExtraKeys.INSTANCE.getEnterTypeKey(), 0);
            intent.putExtra(IntentExtraKeys.INSTANCE.isFriendKey(), isFriends(conversationInfo));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Conversation "700000" opens `TencentSystemFragment` with only "type" 2, so `chatInfo` is not
     * passed. Every other conversation opens `TencentChatFragment` with `chatInfo`, "type" 1 and
     * `isFromPlayLive` set to the inverse of `RoomHistory.flagB`.
     */
    private void startChatFloat(ConversationInfo conversationInfo) {
        if (conversationInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        bundle.putSerializable(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
        if (TextUtils.equals(conversationInfo.getConversationId(), "700000")) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 2);
            FloatWindowActivity.start(getActivity(), mBundle, TencentSystemFragment.class);
        } else {
            bundle.putInt("type", 1);
            bundle.putBoolean("isFromPlayLive", !RoomHistory.flagB);
            FloatWindowActivity.start(getActivity(), bundle, TencentChatFragment.class);
        }
    }

    /**
     * Converts each `UserMessage` into a `ConversationInfo` on the calling thread, then adds them
     * all on the main thread. It returns null as the `Unit` result, and does nothing when the
     * layout is absent.
     */
    public Unit handleUserMessages(List<UserMessage> userMessageList) {
        if (conversation_layout != null) {
            List<ConversationInfo> extraNewData = new ArrayList<>();
            for (UserMessage userMessage : userMessageList) {
                ConversationInfo greetInfo = new ConversationInfo();
                greetInfo.setTitle(userMessage.getNickname());
                // Every converted entry gets the same id "0", so these entries cannot be told
                // apart by id.
                greetInfo.setId("0");
                greetInfo.setUnRead(userMessage.getNewMsgNum());
                List<Object> imgList = new ArrayList<>();
                imgList.add(userMessage.getHeadImg());
                greetInfo.setIconUrlList(imgList);
                MessageInfo lastMessage = new MessageInfo();
                // `isSound` "1" builds an audio last message labelled "[语音]" from the logged-in
                // user, and "2" builds a text one. Any other value leaves the last message without
                // a type or IM message.
                if (TextUtils.equals(userMessage.isSound(), "1")) {
                    MessageInfo audioMessage = MessageInfoUtil.buildAudioMessage(userMessage.getContent(), userMessage.getDuration());
                    lastMessage.setTimMessage(audioMessage.getTimMessage());
                    lastMessage.setDataPath(audioMessage.getDataPath());
                    lastMessage.setExtra("[语音]");
                    lastMessage.setFromUser(V2TIMManager.getInstance().getLoginUser());
                    lastMessage.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                } else if (TextUtils.equals(userMessage.isSound(), "2")) {
                    MessageInfo textMessage = MessageInfoUtil.buildTextMessage(userMessage.getContent());
                    lastMessage.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                    lastMessage.setTimMessage(textMessage.getTimMessage());
                    lastMessage.setExtra(textMessage.getExtra());
                }
                // Each synthetic last message is marked as sent by self, and its time, like the
                // entry's time, comes from `getAddTime`.
                lastMessage.setSelf(true);
                lastMessage.setMsgTime(userMessage.getAddTime());
                greetInfo.setLastMessage(lastMessage);
                greetInfo.setLastMessageTime(userMessage.getAddTime());
                extraNewData.add(greetInfo);
            }
            // The layout is checked again inside the posted task because it may be gone by the
            // time the main thread runs it.
            SvgSafeExecutor.postToMain(() -> {
                if (conversation_layout != null) {
                    conversation_layout.addGreetDataList(extraNewData);
                }
            });
        }
        return null;
    }

    /**
     * Filled by `getAIAssistantConfig` and read by `jumpAiPage`; it stays null until a successful
     * response arrives.
     */
    private AIAssistantChatConfig aiAssistantChatConfig;

    /**
     * Only a 200 response with data, while the fragment is still added, updates both this field
     * and the global `PushContants` copy. Failures leave the previous values untouched.
     */
    private void getAIAssistantConfig(boolean refresh) {
        Call call = HttpClient.getInstance().get4("https://api.liveapp.example/tcmsg/helpChat/getMenuConfig", null,
                new JsonResponseHandler<AIAssistantConfigData>() {
                    @Override
                    public void onSuccess(int code, String message, String json, AIAssistantConfigData entity) {
                        if (code == 200 && entity != null && entity.getData() != null && isAdded()) {
                            aiAssistantChatConfig = entity.getData();
                            if (aiAssistantChatConfig != null) {
                                PushContants.aiAssistantChatConfig = aiAssistantChatConfig;
                                // With refresh on, only type 1 rebuilds the list, and only while
                                // the activity is alive.
                                if (refresh) {
                                    if (conversation_layout != null && getActivity() != null && !getActivity().isFinishing()) {
                                        if (mType == 1) {
                                            conversation_layout.initDefault("NsTConversationNewFragment refresh     ", mType);
                                        }
                                    }
                                }
                            }else{
                                PushContants.aiAssistantChatConfig = null;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
        // The pending call is registered with `LiveRoomRouter` under the `NsTConversationFragment`
        // class key.
        LiveRoomRouter.Companion.getInstance().addCall(NsTConversationFragment.class, call);
    }
}
