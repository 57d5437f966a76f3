/*
 * Conversation-list view that inflates a list, gives it a ConversationListAdapter, and swaps in
 * ConversationProvider instances as data arrives. initDefault asks ConversationManagerKit to load
 * conversations. It then filters the result in place: reserved ids are dropped, some of them
 * posting NoticeEvents when unread; the anchor conversation is pinned to the front; and ordinary
 * ids are collected. For type 1, rows for system messages, the anchor and the AI assistant are
 * added from static PushContants beans, and the result is sorted and cached in conversationInfos.
 * addGreetDataList and refreshConversation rebuild providers from that cache, so they show data
 * only after a type-1 load or the offline fallback has filled it.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.bean.AIAssistantChatConfig;
import com.ixvavel.sixninexiu.bean.LastChatLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.event.EventManager;
import app.banner.BroadcastReminderHelper;
import app.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话列表布局，在会话列表中加入系统消息、主播通知和AI助手会话
 */
public class ConversationLayout extends RelativeLayout implements IConversationLayout {

    static final String TAG = ConversationLayout.class.getSimpleName();

    /**
     * Assigned in init from the inflated layout; every add/remove helper returns early while it is
     * null.
     */
    private ConversationListLayout mConversationList;
    /**
     * Created in init and set on the list. Every new provider is pushed through it.
     */
    IConversationAdapter adapter;
    /**
     * Cache of the last type-1 list (loaded or offline fallback), reused by addGreetDataList and
     * refreshConversation.
     */
    List<ConversationInfo> conversationInfos;
    public ConversationLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the AI assistant row from PushContants.aiAssistantChatConfig. Returns null when no
     * config is set, and callers then skip the row. Unlike the system and anchor rows, it is not
     * pinned.
     */
    final ConversationInfo generateAiInfo() {
        AIAssistantChatConfig aiAssistantChatConfig = PushContants.aiAssistantChatConfig;
        if (aiAssistantChatConfig == null) {
            return null;
        }
        LastChatLog lastChatLog = aiAssistantChatConfig.getChat_Log();
        TUIKitLog.e(TAG, PushContants.aiAssistantChatConfig.getReceiver_nickname());
        ConversationInfo info = new ConversationInfo();
        info.setTitle(PushContants.aiAssistantChatConfig.getReceiver_nickname());
        info.setConversationId("800000");
        info.setId("800000");
        info.setType(1000);
        info.setSystemTop(false);
        info.setTop(false);
        MessageInfo systemMsg = new MessageInfo();
        systemMsg.setTimMessage(new V2TIMMessage());
        systemMsg.setFromUser("800000");
        systemMsg.setMsgType(128);
        info.setLastMessage(systemMsg);
        if (lastChatLog != null) {
            // The parsed addtime is in milliseconds. Dividing by 1000 gives seconds, which
            // ConversationAiHolder multiplies back before formatting.
            info.setLastMessageTime(TimeUtils.stringToLong(lastChatLog.getAddtime(), "yyyy-MM-dd HH:mm:ss") / 1000);
            info.setAtInfoText(lastChatLog.getText());
        } else {
            // Without a chat log, the row is stamped with the current time and shows placeholder
            // text.
            info.setLastMessageTime(System.currentTimeMillis() / 1000);
            info.setAtInfoText("「常见问题列表」");
        }


        return info;
    }

    /**
     * Reads PushContants.anchorBean without a null check, so every caller checks it first. The row
     * is pinned, starts with zero unread, and uses the bean's icon and content.
     */
    final ConversationInfo generateAnchorInfo() {
        ConversationInfo info = new ConversationInfo();
        info.setTitle(PushContants.anchorBean.getTitle());
        info.setType(4);
        info.setId(PushContants.anchorBean.getConversationId());
        info.setUnRead(0);
        info.setTop(true);
        info.setSystemTop(true);
        List<Object> iconUrlList = new ArrayList<>();
        iconUrlList.add(PushContants.anchorBean.getMessageIcon());
        info.setIconUrlList(iconUrlList);
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(128);
        messageInfo.setExtra(PushContants.anchorBean.getContent());
        messageInfo.setFromUser(PushContants.anchorBean.getConversationId());
        messageInfo.setTimMessage(new V2TIMMessage());
        info.setLastMessage(messageInfo);
        info.setLastMessageTime(System.currentTimeMillis() / 1000);
        return info;
    }

    /**
     * Builds the pinned system-message row with fixed id 700000. Its unread count, time and
     * preview come from PushContants.systemBean when present; otherwise it uses zero unread, a
     * message time of 0, the current time for the row, and default preview text.
     */
    final ConversationInfo generateSystemInfo() {
        ConversationInfo info = new ConversationInfo();
        info.setTitle("系统消息");
        info.setConversationId("700000");
        info.setId("700000");
        info.setType(3);
        info.setSystemTop(true);
        info.setTop(true);
        MessageInfo systemMsg = new MessageInfo();
        systemMsg.setTimMessage(new V2TIMMessage());
        if (PushContants.systemBean != null) {
            info.setUnRead(PushContants.systemBean.getUnReadCount());
            systemMsg.setMsgTime(PushContants.systemBean.getLastMessageTime());
            systemMsg.setExtra(PushContants.systemBean.getTitle());
            info.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
        } else {
            info.setUnRead(0);
            systemMsg.setMsgTime(0);
            systemMsg.setExtra("暂无新消息通知");
            info.setLastMessageTime(System.currentTimeMillis() / 1000);
        }
        systemMsg.setFromUser("700000");
        systemMsg.setMsgType(128);
        info.setLastMessage(systemMsg);
        return info;
    }

    /**
     * Shared by all three constructors. The layout must be inflated before findViewById can find
     * the list.
     */
    private void init() {
        RelativeLayout.inflate(getContext(), R.layout.conversation_layout, this);
        mConversationList = findViewById(R.id.conversation_list);
        conversationInfos = new ArrayList<>();
        adapter = new ConversationListAdapter();
        mConversationList.setAdapter((ConversationListAdapter) adapter);
    }

    /**
     * Inserts straight into the list's adapter; the conversationInfos cache is not updated.
     */
    public void addConversationInfo(int position,ConversationInfo conversationInfo){
        if(mConversationList == null) return;
        ((ConversationListAdapter)mConversationList.getAdapter()).addItem(position,conversationInfo);
    }

    /**
     * Acts only when no user is logged in and the adapter exists. The caller's dataList is
     * modified: the cached rows are inserted at its head, the whole list is sorted, and it is then
     * wrapped in a fresh provider.
     */
    public void addGreetDataList(List<ConversationInfo> dataList) {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) && adapter != null) {
            ConversationProvider provider = new ConversationProvider();
            dataList.addAll(0, conversationInfos);

            ConversationManagerKit.getInstance().sortConversations(dataList);

            provider.getDataSource().addAll(dataList);
            adapter.setDataProvider(provider);
        }
    }

    /**
     * Removes from the list's adapter only; the conversationInfos cache keeps the row.
     */
    public void removeConversationInfo(int position){
        if(mConversationList == null) return;
        ((ConversationListAdapter)mConversationList.getAdapter()).removeItem(position);
    }

    /**
     * 设置置顶会话
     *
     * @param position    会话在列表中的位置
     * @param conversation 待置顶的会话
     */
    @Override
    public void setConversationTop(final int position, final ConversationInfo conversation) {
        // Only the conversation is passed on; position is not used here.
        ConversationManagerKit.getInstance().setConversationTop(conversation);
    }

    /**
     * 删除会话
     *
     * @param position     会话在列表中的位置
     * @param conversation 待删除的会话
     */
    @Override
    public void deleteConversation(final int position, final ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    /**
     * 获取会话列表布局
     */
    @Override
    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void initDefault(String flag, final int type) {
        TUIKitLog.i(TAG, "initDefault flag = " + flag + " type-->" + type);
        // All list building happens in this callback, once the manager delivers a
        // ConversationProvider.
        ConversationManagerKit.getInstance().loadConversation(type,true,new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Set when a loaded row matches the anchor, so the generated anchor row is not
                // added a second time.
                boolean hasSysInfo = false;
                TUIKitLog.i(TAG, "initDefault  onSuccess type-->" + type);

                ConversationProvider provider = (ConversationProvider) data;
                // Collects ids of ordinary conversations only; reserved-id and anchor rows never
                // reach the else branch.
                List<String> ids = new ArrayList<>();
                for(int i = 0; i < provider.getDataSource().size(); i++){
                    TUIKitLog.d(TAG, "ConversationInfo = " + provider.getDataSource().get(i).toString());
                    LogUtil.logPrint(TAG, "name = " + provider.getDataSource().get(i).getTitle()
                            + "unRead = " + provider.getDataSource().get(i).getUnRead());

                    // After a removal, i-- makes the loop revisit the same index. The next row has
                    // shifted into it: removing at i = 2 moves the old index 3 to 2, and the loop
                    // checks it next.
                    if(TextUtils.equals(provider.getDataSource().get(i).getId(),"100000")){
                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "200000")){
                        // An unread 200000 conversation posts NoticeEvent code 2 before it is
                        // dropped from the list.
                        if(provider.getDataSource().get(i).getUnRead()>0){
                            EventBus.getDefault().post(new NoticeEvent(2,"","","",0L,false));
                        }

                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "300000")){
                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "400000")){
                        // For 400000, the event is posted only if the row is unread and its last
                        // message is from today.
                        if(provider.getDataSource().get(i).getUnRead()>0
                                &&DateTimeUtil.isToday(provider.getDataSource().get(i).getLastMessageTime())){
                            EventBus.getDefault().post(new NoticeEvent(4,"","","",0L,false));
                        }

                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "500000")){
                        if(provider.getDataSource().get(i).getUnRead()>0){
                            // The event carries the title, the preview text, the message time
                            // formatted from seconds (scaled by 1000L) and the raw seconds.
                            EventBus.getDefault().post(new NoticeEvent(5,
                                    provider.getDataSource().get(i).getTitle(),
                                    provider.getDataSource().get(i).getLastMessage().getExtra().toString(),
                                    DateTimeUtil.getTimeFormatText(new Date(provider.getDataSource().get(i)
                                            .getLastMessage().getMsgTime()*1000L)),
                                    provider.getDataSource().get(i)
                                    .getLastMessage().getMsgTime(),false));
                        }
                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "600000")){
                        if(provider.getDataSource().get(i).getUnRead()>0){
                            // Same as the 500000 case, but posts NoticeEvent code 7.
                            EventBus.getDefault().post(new NoticeEvent(7,
                                    provider.getDataSource().get(i).getTitle(),
                                    provider.getDataSource().get(i).getLastMessage().getExtra().toString(),
                                    DateTimeUtil.getTimeFormatText(new Date(provider.getDataSource().get(i)
                                            .getLastMessage().getMsgTime()*1000L)),
                                    provider.getDataSource().get(i)
                                    .getLastMessage().getMsgTime(),false));
                        }
                        provider.getDataSource().remove(i);
                        i--;
                    }else if(TextUtils.equals(provider.getDataSource().get(i).getId(), "700000")){

                        // Dropped from the loaded list; for type 1, the row from
                        // generateSystemInfo stands in its place.
                        provider.getDataSource().remove(i);
                        i--;
                    }else if(PushContants.anchorBean!=null&&provider.getDataSource().get(i) != null
                            &&provider.getDataSource().get(i).getLastMessage() != null
                            && (TextUtils.equals(provider.getDataSource().get(i).
                            getLastMessage().getFromUser(),PushContants.anchorBean.getConversationId())||
                            TextUtils.equals(PushContants.anchorBean.getConversationId(),
                                    provider.getDataSource().get(i).getId()))){
                        // The anchor row matches by last sender or by id. It becomes a pinned type
                        // 4 and is swapped to index 0. The former head, already visited at i = 0,
                        // lands at i and is not examined again.
                        provider.getDataSource().get(i).setType(4);
                        provider.getDataSource().get(i).setSystemTop(true);
                        hasSysInfo = true;
                        Collections.swap(provider.getDataSource(),i,0);
                    } else if(provider.getDataSource().get(i).getType() == 4&&
                            (PushContants.anchorBean==null
                                    ||!TextUtils.equals(provider.getDataSource().get(i).getId(),
                                    PushContants.anchorBean.getConversationId()))){
                        // A type-4 row that is not the current anchor is turned into a pinned type
                        // 3.
                        provider.getDataSource().get(i).setType(3);
                        provider.getDataSource().get(i).setSystemTop(true);
                    } else {
                        ConversationInfo info = provider.getDataSource().get(i);
                        // Each time the helper invokes this callback, the row's unread count rises
                        // by one.
                        ids.add(info.getId());
                        // 收到该会话的主播通知时未读数加一
                        BroadcastReminderHelper.INSTANCE.notifyIfUnread(info.getId(), notification -> {
                            info.setUnRead(info.getUnRead() + 1);
                            return null;
                        });
                    }
                }

                // The collected ids are saved only for type 0.
                if (type == 0) {
                    BroadcastReminderHelper.INSTANCE.saveMessageListUids(ids);
                }

                // Sent after every successful load, whatever the type.
                EventManager.getInstance().sendAction("action_broadcast_reminder");

                if(type==1) {
                    // Both inserts go to index 0, so when the anchor row is added it sits before
                    // the system row.
                    provider.getDataSource().add(0, generateSystemInfo());
                    if (hasSysInfo == false && PushContants.anchorBean != null) {
                        provider.getDataSource().add(0, generateAnchorInfo());
                    }
                    // The AI row, when a config exists, is appended at the end; both branches
                    // below do the same thing.
                    ConversationInfo info = generateAiInfo();
                    if(ids.isEmpty()){
                        if (info != null){

                            provider.getDataSource().add(info);
                        }

                    }else{
                        if (info != null) {
                            provider.getDataSource().add(info);
                        }
                    }
                    // The cache is refilled with the whole type-1 list and sorted, and the
                    // provider then uses that cached list as its data source.
                    conversationInfos.clear();
                    conversationInfos.addAll(provider.getDataSource());
                    ConversationManagerKit.getInstance().sortConversations(conversationInfos);
                    TUIKitLog.d("ConversationManagerKit", "111111111       " + conversationInfos.size());
                    provider.setDataSource(conversationInfos);
                }
                if (adapter != null) {
                    adapter.setDataProvider(provider);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg){
            }
        });
        // Separately from the load callback, when type is 1 and the login status is 3, the list
        // shows only the system row with the anchor row above it. This list is also cached.
        if(type==1&&V2TIMManager.getInstance().getLoginStatus()==3){
            ConversationProvider provider = new ConversationProvider();
            provider.getDataSource().add(0,generateSystemInfo());
            if(PushContants.anchorBean!=null){
                provider.getDataSource().add(0,generateAnchorInfo());
            }
            conversationInfos.clear();
            conversationInfos.addAll(provider.getDataSource());
            if (adapter != null) {
                adapter.setDataProvider(provider);
            }
        }
    }
    /**
     * Refreshes the system row from PushContants.systemBean and does nothing when that bean is
     * null. The cached rows are copied into a new provider. The first row with id 700000 is
     * rewritten in place, and since it is the same object the cache holds, the cache changes too.
     * The provider is pushed only when such a row exists.
     */
    public void refreshConversation(){
        if(PushContants.systemBean==null) return;

        ConversationProvider provider = new ConversationProvider();
        provider.getDataSource().addAll(conversationInfos);
        for(int i = 0; i < conversationInfos.size();i++){
            // The size check guards the get. The provider was filled from the same list, so for
            // example in [anchor, system, …] the match comes at i = 1.
            if(provider.getDataSource().size()>i&&TextUtils.equals(provider.getDataSource().get(i).getId(), "700000")){
                ConversationInfo conversation = provider.getDataSource().get(i);
                conversation.setTitle("系统消息");
                conversation.setType(3);
                conversation.setSystemTop(true);
                conversation.setUnRead(PushContants.systemBean.getUnReadCount());
                MessageInfo systemMsg = new MessageInfo();
                systemMsg.setTimMessage(new V2TIMMessage());
                systemMsg.setMsgTime(PushContants.systemBean.getLastMessageTime());
                systemMsg.setExtra(PushContants.systemBean.getTitle());
                systemMsg.setFromUser("700000");
                systemMsg.setMsgType(128);
                conversation.setLastMessage(systemMsg);
                conversation.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
                provider.getDataSource().set(i,conversation);
                if (adapter != null) {
                    adapter.setDataProvider(provider);
                }
                // Stops after the first match, so only one system row is updated and pushed.
                return;
            }
        }

    }
}
