/*
 * Shows a paged list of IM conversations from ConversationManagerKit, using TUIKit's
 * ConversationListAdapter inside a SmartRefreshLayout. A refresh resets the page cursor to 0.
 * Load-more requests the next page from the cursor returned by the last reply. Each page has its
 * top flags cleared and is appended to mDataSource, and the whole accumulated list is handed to
 * the adapter through a new ConversationProvider. Before a chat opens, a tap checks the signed-in
 * user and its privateChatBind value. Type 1 opens the chat in a floating window, and any other
 * type opens ConversationActivity.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitPageListCallBack;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.m.chat.IntentExtraKeys;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.LogUtil;
import app.util.RoomHistory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表界面
 */
public class NsTMessageListFragment extends BaseFragment {

    private static final String TAG = NsTMessageListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ConversationListAdapter adapter;
    /**
     * Holds every page loaded so far. It is emptied only when a page-0 reply succeeds.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    /**
     * Cursor sent to loadConversationPageList. 0 means the first page, and each successful reply
     * replaces it with nextReq unless that is -1.
     */
    private long page = 0;
    /**
     * Number of conversations requested per page.
     */
    private int count = 14;
    /**
     * Type 0 also shows the header bar with a back button and a fixed title.
     */
    private int mType = 0;//0是从首页获取全部消息

    private SmartRefreshLayout mRefreshLayout;

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_tencent_messagelayout, null);
    }

    public static NsTMessageListFragment newInstance(int _type) {

        NsTMessageListFragment fragment = new NsTMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", _type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle _bundle = getArguments();
        if (_bundle != null) {
            mType = _bundle.getInt("type");
        }

        RelativeLayout head_RelativeLayout = view.findViewById(R.id.ll_head);
        TextView title = view.findViewById(com.therouter.R.id.title);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutFrozen(false);
        // No off-screen item views are cached, so each row is rebound when it scrolls back into
        // view.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setHasFixedSize(true);//固定Item Size
        recyclerView.setFocusableInTouchMode(false);//解决RecyclerView中元素获取焦点问题

        LinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new ConversationListAdapter();
        adapter.setItemAvatarRadius(DensityUtil3.dpToPx(getActivity(), 40.0F));
        adapter.disableItemUnreadDot(true);
        adapter.setItemDateTextSize(10);
        adapter.setItemBottomTextSize(12);
        adapter.setItemTopTextSize(16);
        recyclerView.setAdapter(adapter);

        if (mType == 0) {
            head_RelativeLayout.setVisibility(View.VISIBLE);
            // Back closes the whole host activity, not just this fragment.
            view.findViewById(R.id.back).setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });

            title.setText("全部消息");

        }

        adapter.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversation) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                UserBase user = AppGlobals.currentUser;
                // With no signed-in user, AppNavigator.initPhotoPicker is called with 12 for type
                // 1 and 0 otherwise, and no chat opens.
                if (user == null) {
                    AppNavigator.initPhotoPicker(getActivity(), mType == 1 ? 12 : 0);
                    return;
                }

                // Values 1 and 2 show the identity dialog with different codes and text, and 9004
                // exits through AppNavigator. Any other value opens the chat. Only the first check
                // reads the local user; the later ones read AppGlobals.currentUser again.
                if (user.getPrivateChatBind() == 1) {//需要绑定手机号
                    AccountIdentityDialog.Companion.showDialog(getActivity(), "9002", getActivity().getString(com.ixvavel.sixninexiu.R.string.dialog_binding_phone_tips));
                } else if (AppGlobals.currentUser.getPrivateChatBind() == 2) {//需要绑定人像
                    AccountIdentityDialog.Companion.showDialog(getActivity(), "9003", getActivity().getString(com.ixvavel.sixninexiu.R.string.dialog_binding_face_tips));
                } else if (AppGlobals.currentUser.getPrivateChatBind() == 9004) {
                    AppNavigator.exitActivity(getActivity());
                } else {
                    if (mType == 1) {
                        startChatFloat(conversation);
                    } else {
                        startChatActivity(conversation);
                    }
                }
            }
        });

        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor and the no-more-data flag are reset before loading, so a refresh
                // after reaching the end can page again.
                page = 0;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });

        // autoRefresh triggers the refresh listener above, so the first load takes the same path
        // as pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }


    private void loadData() {

        TUIKitLog.i(TAG, "page  = " + page);

        ConversationManagerKit.getInstance().loadConversationPageList(page, count, new IUIKitPageListCallBack() {
            @Override
            public void onSuccess(ArrayList<ConversationInfo> model, long nextReq, boolean isFinished) {
                // page still holds the cursor used for this request, so 0 means the refresh
                // spinner should stop and any other value means the load-more spinner should.
                if (page == 0) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                // A null model stops the spinner but leaves the list and the cursor unchanged, so
                // the next load-more asks for the same page.
                if (model == null) {
                    return;
                }

                if (isFinished) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Clearing happens only after a successful first-page reply, so a failed refresh
                // keeps the old rows.
                if (page == 0) {
                    mDataSource.clear();
                }

                for (int i = 0; i < model.size(); i++) {
                    ConversationInfo _conversationInfo = model.get(i);
                    // Pinned and system-pinned flags are cleared on every item, so no conversation
                    // is shown as pinned.
                    _conversationInfo.setTop(false);
                    _conversationInfo.setSystemTop(false);
                    model.set(i, _conversationInfo);
                }

                mDataSource.addAll(model);

                // A new provider wrapping the full accumulated list is set on each page, rather
                // than appending rows to the existing one.
                ConversationProvider provider = new ConversationProvider();
                provider.setDataSource(mDataSource);

                adapter.setDataProvider(provider);

                // Example: a reply with nextReq 28 makes the next load-more start from 28, while
                // -1 keeps the current cursor.
                if (nextReq != -1) {
                    page = nextReq;
                }

                TUIKitLog.i(TAG, "page  = " + page + "    isFinish = " + isFinished + "     size = " + mDataSource.size());

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On error only the spinner is stopped. page is unchanged, so a retry requests the
                // same page.
                if (page == 0) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Returns true only when the last message's element is a custom element whose data contains
     * "isAnchor" and parses as JSON with isFriend equal to "1" or "2". A missing message, any
     * other element type, or a parse failure all return false.
     */
    private boolean isFriends(ConversationInfo mConversationInfo) {
        if (mConversationInfo.getLastMessage() != null) {
            if (mConversationInfo.getLastMessage().getTimMessage() != null) {
                V2TIMElem elem = MessageInfoUtil.getElemLastMessage(mConversationInfo.getLastMessage().getTimMessage());
                if (elem != null && elem instanceof V2TIMCustomElem) {
                    V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
                    // The raw bytes are decoded with the platform default charset.
                    String data = new String(customElem.getData());
                    if (data.contains("isAnchor")) {
                        LogUtil.logDebugTagged("Other", "data = " + data);
                        try {
                            JSONObject jb = new JSONObject(data);
                            String isFriend = jb.optString("isFriend");
                            if (TextUtils.equals(isFriend, "2")||TextUtils.equals(isFriend, "1")) {
                                return true;
                            } else {
                                return false;
                            }
                        } catch (JSONException e) {
                            return false;
                        }
                    }
                }
            }
        }

        return false;
    }

    private void startChatActivity(ConversationInfo messageInfo) {
        if (getActivity() != null && messageInfo != null) {
            ChatInfo chatInfo = new ChatInfo();
            // Group conversations get type 2 and everything else type 1. The same mapping is used
            // in startChatFloat.
            chatInfo.setType(messageInfo.isGroup() ? 2 : 1);
            chatInfo.setId(messageInfo.getId());
            chatInfo.setChatName(messageInfo.getTitle());


            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            intent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
            intent.putExtra(IntentExtraKeys.INSTANCE.getChatSourceKey(), 0);
            // The friend flag is worked out from the conversation's last message when the chat
            // opens.
            intent.putExtra(IntentExtraKeys.INSTANCE.isFriendKey(), isFriends(messageInfo));
            // FLAG_ACTIVITY_NEW_TASK is added before starting from the fragment's activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        }
    }

    /**
     * 开启浮窗
     */
    private void startChatFloat(ConversationInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }

        // chatInfo is built before the branch but is only passed on to TencentChatFragment.
        // getActivity is not checked for null here; the click handler checks it before calling.
        Bundle bundle = new Bundle();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(messageInfo.isGroup() ? 2 : 1);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());
        bundle.putSerializable(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
        // Conversation id "700000" opens TencentSystemFragment with type 2 and a separate bundle.
        // All other conversations open TencentChatFragment with chatInfo, type 1, and
        // isFromPlayLive set to the inverse of RoomHistory.flagB.
        if (TextUtils.equals(messageInfo.getConversationId(), "700000")) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 2);
            FloatWindowActivity.start(getActivity(), bundle1, TencentSystemFragment.class);
        } else {
            bundle.putInt("type", 1);
            bundle.putBoolean("isFromPlayLive", !RoomHistory.flagB);
            FloatWindowActivity.start(getActivity(), bundle, TencentChatFragment.class);
        }
    }


}
