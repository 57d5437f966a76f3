package com.ixvavel.sixninexiu.fragment.base;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatMessageConstants;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.AdjustLinearSmoothScroller;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.LoveTagStyleConfig;
import app.data.Analytics;
import app.util.AppLogger;
import app.util.AppNavigator;
import app.util.ChatMessageFilter;
import app.util.DensityUtil;
import app.util.VoiceManager;
import app.push.JsonUtils;
import app.util.LogUtil;
import app.util.RoomHistory;
import app.util.SvgaPlayer;
import app.util.ViewUtils;
import app.pass.view.RealLoveGuideHelper;

import org.json.JSONArray;

public abstract class BaseLiveChatFragment extends BaseLiveCommonFragment {


    private static final String GIF_PIC = "https://";
    private static final Object TAG = BaseLiveChatFragment.class.getSimpleName();
    private View flRightButton;
    private View lockView;
    private ViewStub lockChatLvStub;
    private TextView tv_lock;

    public RecyclerView mChatListLv;
    private AdjustLinearSmoothScroller scroller;
    public LinearLayoutManager layoutManager;
    public MBChatRecyclerAdapter mChatAdapter;
    public View mStatusBarHeight;
    public XCDanmuView mDanmuViewChat;

    private boolean isLock = false;
    private int unRead;
    /**
     * 待逐条显示的消息，不为空时新消息先放入这里
     */
    public ArrayList<ChatMessage> chatHistory = null;

    public HotWordListBean hotWordListBean = null;
    private boolean haveInitSystemMessage=false;/**
     * 是否正在隐藏滑动到底部按钮
     */
    private boolean isHidingLockView = false;

    /**
     * 房间历史消息接口
     */
    private void getChatMessageHistory(String roomid){
        //请求房间聊天历史消息
        HttpHelper.Companion.getInstance().getChatLog(MBLiveChatFragment.class,roomid, new Function1<JSONArray, Unit>() {
            @Override
            public Unit invoke(JSONArray objectJSONArray) {
                if (objectJSONArray != null) {
                    if (objectJSONArray.length() > 0) {
                        for (int i=objectJSONArray.length()-1;i>=0;i--) {
                            ChatMessage chatMessageData = new ChatMessage();
                            chatMessageData.parseChatJson(objectJSONArray.optJSONObject(i));
                            if (chatHistory != null) {
                                chatHistory.add(chatMessageData);
                            }
                        }

                        if(AppGlobals.currentUser == null){//如果未登录
                            handler.removeMessages(MSG_PUBLIC_CHAT_SCROLL);
                            handler.sendEmptyMessageDelayed(MSG_PUBLIC_CHAT_SCROLL, 500);
                        }
                    }
                }
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer errCode, String errMessage) {
                return null;
            }
        });
    }

    /**
     * 把房间系统消息加入公屏
     */
    private void initSystemMessage(){
        haveInitSystemMessage=true;
        List<RoomSystemMessage> roomSystemMessages= AppNavigator.getRoomSystemMessages();
        if (roomSystemMessages!=null){
            for (RoomSystemMessage systemMessage:roomSystemMessages) {
                ChatMessage chatMessageData = new ChatMessage();
                chatMessageData.setMsgId(-8);
                chatMessageData.setContent(systemMessage.getTitle());
                chatMessageData.setRid("0");
                if (!TextUtils.isEmpty(systemMessage.getUrl())) {
                    if (systemMessage.getUrl().contains("http:")) {
                        chatMessageData.setActivityUrl(systemMessage.getUrl());
                    } else if(systemMessage.getUrl().contains("/")) {
                        chatMessageData.setRid(systemMessage.getUrl().replace("/", ""));
                    }
                }
                chatMessageData.setType(""+systemMessage.getId());
                changeChatAdapter(chatMessageData);
            }
        }
    }

    /**
     * 显示全部消息
     */
    private void showAllMsg(ChatMessage chatMsg) {
        AppLogger.logValues(chatMsg);
        showHotWordSvg(chatMsg);
        int msgId = chatMsg.getMsgId();
        switch (msgId) {
            case -8:
            case -7:
            case -5:
            case -4:
            case -1:
            case 9:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 26:
            case 34:
            case 74:
            case 78:
            case 90:
            case 134:
            case 164:
            case 212:
            case 335:
            case 431:
            case 1001:
            case 1008:
            case 1010:
            case 1013:
            case 1014:
            case 1016:
            case 1017:
                break;
            case 3:
                //语音房间更新麦上用户的动效
                if (getRoomInfo() != null && getRoomInfo().getRoomType() == 19) {
                    if (getMbLiveVoiceManager() != null) {
                        AppLogger.getTagLogger(String.valueOf(TAG)).d("updateUserMicSvg -----" + chatMsg);
                        getMbLiveVoiceManager().updateMicSvg(chatMsg);
                    }
                    if (ChatMessageFilter.isLianMaiMessage(chatMsg)) {
                        return;
                    }
                }
                // fall through
            case 8:
            case 1021:
                if (isBlindBoxGift(chatMsg.getGid()) || chatMsg.getIs_hide_chat() == 1) {
                    return;
                }
                break;
            case 27:
                if (chatMsg.getIsUpWealthLevel() == 1 && chatMsg.getUpgrade() != 2) {
                    //隐身用户只有自己能看到
                    if (chatMsg.getStealthState() == 1 && AppGlobals.currentUser != null
                            && !TextUtils.equals("" + AppGlobals.currentUser.getUid(), "" + chatMsg.getUid())) {
                        return;
                    }
                    if (mChatAdapter == null) {
                        LogUtil.logTagged("MBLiveChatFragment","publicChatAdapter 被销毁");
                        initChatAdapter();
                        if (mChatAdapter != null) {
                            mChatAdapter.setRoomInfo(roomInfo);
                        }
                        return;
                    }
                    if (chatHistory != null) {
                        chatHistory.add(chatMsg);
                    } else {
                        mChatAdapter.addChatMsg(chatMsg);
                        scrollBefore();
                    }
                    handlerFlyChatWord(chatMsg);
                }
                return;
            case 1011:
                if (mChatAdapter == null) {
                    initChatAdapter();
                }
                if (mChatAdapter != null) {
                    mChatAdapter.setLoveLeaderUid(chatMsg.getTruelove_numberone());
                }
                return;
            case 415:
                TextUtils.equals(chatMsg.getType(), "3008");
                return;
            default:
                return;
        }

        if (chatMsg.getMsgId() == 212 && !ChatMessageFilter.isEmotionMessage(chatMsg)) {
            return;
        }
        if (chatMsg.getMsgId() == 8 && (chatMsg.getGid() == 2000084 || chatMsg.getGid() == 2000085
                || chatMsg.getGid() == 2000086 || chatMsg.getGid() == 2000240)) {
            return;
        }
        if (chatMsg.getMsgId() == 34 && TextUtils.equals(chatMsg.getType(), "3009")
                && TextUtils.equals(roomId, chatMsg.getRid())) {
            return;
        }
        if (mChatAdapter == null) {
            LogUtil.logTagged("MBLiveChatFragment","publicChatAdapter 被销毁");
            initChatAdapter();
            if (mChatAdapter != null) {
                mChatAdapter.setRoomInfo(roomInfo);
            }
        } else {
            //系统消息开始逐条显示
            if (chatMsg.getMsgId() == -8 && chatHistory == null) {
                chatHistory = new ArrayList<>();
                layoutManager.setStackFromEnd(true);
                handler.removeMessages(MSG_PUBLIC_CHAT_SCROLL);
                handler.sendEmptyMessageDelayed(MSG_PUBLIC_CHAT_SCROLL, 500);
            }
            if (chatHistory != null) {
                chatHistory.add(chatMsg);
            } else {
                mChatAdapter.updateEnterRoom(chatMsg);
                scrollBefore();
            }
            handlerFlyChatWord(chatMsg);
        }
    }

    /**
     * 只显示聊天消息
     */
    private void showOnlyChatMsg(ChatMessage chatMsg) {
        int msgId = chatMsg.getMsgId();
        switch (msgId) {
            case -4:
            case -1:
            case 34:
                break;
            case 3:
                if (getRoomInfo() != null && getRoomInfo().getRoomType() == 19) {
                    if (getMbLiveVoiceManager() != null) {
                        AppLogger.getTagLogger(String.valueOf(TAG)).d("updateUserMicSvg -----" + chatMsg);
                        getMbLiveVoiceManager().updateMicSvg(chatMsg);
                    }
                    if (ChatMessageFilter.isLianMaiMessage(chatMsg)) {
                        return;
                    }
                }
                break;
            default:
                return;
        }
        if (chatMsg.getMsgId() == 8 && (chatMsg.getGid() == 2000084 || chatMsg.getGid() == 2000085
                || chatMsg.getGid() == 2000086 || chatMsg.getGid() == 2000240)) {
            return;
        }
        if (mChatAdapter == null) {
            initChatAdapter();
            if (mChatAdapter != null) {
                mChatAdapter.setRoomInfo(roomInfo);
            }
        } else {
            if (chatHistory != null) {
                chatHistory.add(chatMsg);
            } else {
                mChatAdapter.addChatMsg(chatMsg);
                scrollBefore();
            }
            handlerFlyChatWord(chatMsg);
        }
    }

    public abstract void handleChatMessage(ChatMessage message);

    @Override
    public void addMsgChat(final com.ixvavel.sixninexiu.bean.ChatMessage chatMessageData) {
        if (handler != null) {
            handler.postDelayed(() -> {
                if (mChatAdapter != null&& chatMessageData!=null) {
                    if (chatHistory != null) {
                        chatHistory.add(chatMessageData);
                    } else {
                        mChatAdapter.addChatMsg(chatMessageData);
                        scrollBefore();
                    }
                }
            }, 600);
        }
    }

    public void addVoiceRoomAnnouncement(VoiceData audoData) {
        if (mChatAdapter != null) {
            if (audoData != null) {
                String topicContent = audoData.  getTopicContent();
                if (!TextUtils.isEmpty(topicContent)) {
                    ChatMessage content = new ChatMessage();
                    content.setContent(topicContent);
                    content.setMsgId(-9);
                    content.setActivity_type(2);
                    content.setSrcidentity("1");
                    content.setDstidentity("1");
                    content.setType("8");
                    content.setIntoRoomIdentity("");
                    if (chatHistory != null) {
                        chatHistory.add(content);
                    } else {
                        mChatAdapter.addChatMsg(content);
                    }
                }
            }
        }
    }
  
    public void changeChatAdapter(ChatMessage chatMessage) {
        if (mMBLiveFragment != null && !mMBLiveFragment.isShowAllChat) { // 只显示聊天消息
            showOnlyChatMsg(chatMessage);
        } else {
            showAllMsg(chatMessage);
        }
    }
    @Override
    public void finish() {
        super.finish();

        if (mChatAdapter != null) {
            mChatAdapter.cleanCache();
            mChatAdapter = null;
        }
        chatHistory = null;
    }

    @Override
    public RecyclerView getChatListLv() {
        return mChatListLv;
    }

    @Override
    public MBChatRecyclerAdapter getListChatAdapter() {
        return mChatAdapter;
    }

    public abstract MBChatRecyclerAdapter getChatAdapter();

    @Override
    public void getLiveRoomChatListHeight(boolean inputShow) {
        if(mIsLandScape) return;

        if (mChatListLv==null || mDanmuView==null||tenYearDanmu==null) return;

        RelativeLayout.LayoutParams chatParams = (RelativeLayout.LayoutParams) mChatListLv.getLayoutParams();
        RelativeLayout.LayoutParams danmuParams = (RelativeLayout.LayoutParams) mDanmuView.getLayoutParams();
        RelativeLayout.LayoutParams tenParams = (RelativeLayout.LayoutParams) tenYearDanmu.getLayoutParams();
        chatParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        chatParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        //软键盘展开，弹幕和公聊区域布局修改防止重叠
        if (inputShow) {
            showSoftKeyScrollBefore();

            chatParams.addRule(RelativeLayout.BELOW, R.id.view_status_bar_height);
            if(roomType != 18 && roomType != 19){
                danmuParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            }else {
                danmuParams.removeRule(RelativeLayout.ABOVE);
            }
            danmuParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.lv_chat_list);

            tenParams.removeRule(RelativeLayout.ABOVE);
            tenParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.lv_chat_list);
        } else {
            tenParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            tenParams.addRule(RelativeLayout.ABOVE, R.id.lv_chat_list);

            danmuParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            if(roomType != 18 && roomType != 19){
                danmuParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video);
            }else {
                danmuParams.addRule(RelativeLayout.ABOVE, R.id.lv_chat_list);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
                if (DensityUtil.isTabletDevice(getActivity())) {//平板
                    chatParams.width = AppGlobals.screenShortSide / 2;
                    if (!DensityUtil.isLargeScreenLayout(getActivity())) {
                        chatParams.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 220);
                        chatParams.removeRule(RelativeLayout.BELOW);
                    } else {
                        if (roomType == 19) {
                            //连麦游戏
                            if (VoiceManager.gameState == 3) {
                                if (VoiceManager.chatListExpanded) {//手动拉高高度
                                    chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                                    chatParams.addRule(RelativeLayout.BELOW, R.id.voiceGameGrid);
                                } else {
                                    chatParams.removeRule(RelativeLayout.BELOW);
                                    chatParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_right_bottom);
                                }
                            } else {
                                //连麦普通
                                chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                                chatParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                            }
                        } else {
                            if (AppNavigator.isFlatDisplay(getActivity())) {//平铺
                                chatParams.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 240);
                                chatParams.removeRule(RelativeLayout.BELOW);
                            } else {//全屏显示
                                chatParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                chatParams.addRule(RelativeLayout.BELOW, R.id.rank_bottom_layout);
                            }
                        }
                    }


                } else {//普通手机
                    if (roomType == 19) {
                        if (VoiceManager.gameState == 3) {//连麦游戏
                            if (VoiceManager.chatListExpanded) {//手动拉高高度
                                chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                                chatParams.addRule(RelativeLayout.BELOW, R.id.voiceGameGrid);
                            } else {
                                chatParams.removeRule(RelativeLayout.BELOW);
                                chatParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_right_bottom);
                            }
                        } else {//连麦普通
                            chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                            chatParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                        }
                    } else {
                        if (AppNavigator.isFlatDisplay(getActivity())) {//平铺
                            chatParams.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 240);
                            chatParams.removeRule(RelativeLayout.BELOW);
                        } else {//全屏显示
                            chatParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            chatParams.addRule(RelativeLayout.BELOW, R.id.rank_bottom_layout);
                        }
                    }
                }
            } else {
                if (roomType == 19) {
                    if (VoiceManager.gameState == 3) {//连麦游戏
                        if (VoiceManager.chatListExpanded) {//手动拉高高度
                            chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                            chatParams.addRule(RelativeLayout.BELOW, R.id.voiceGameGrid);
                        } else {
                            chatParams.removeRule(RelativeLayout.BELOW);
                            chatParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_right_bottom);
                        }
                    } else {//连麦普通
                        chatParams.removeRule(RelativeLayout.ALIGN_TOP);
                        chatParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                    }
                } else {
                    if (AppNavigator.isFlatDisplay(getActivity())) {//平铺
                        chatParams.height = ViewFitterUtilKt.dpIntToPx(getActivity(), 240);
                        chatParams.removeRule(RelativeLayout.BELOW);
                    } else {//全屏显示
                        chatParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        chatParams.addRule(RelativeLayout.BELOW, R.id.rank_bottom_layout);
                    }

                }
            }
        }

        tenYearDanmu.setLayoutParams(tenParams);
        mDanmuView.setLayoutParams(danmuParams);
        mChatListLv.setLayoutParams(chatParams);
    }

    @Override
    public boolean goneLatelyChatUserView() {
        this.isShowChatAndFooterView(true);
        return false;
    }

    @Override
    public void gonePrivateChatView() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }catch (Exception ignored){
            //异常时忽略
        }
        this.isShowChatAndFooterView(true);
    }

    /**
     * 处理直播间消息
     */
    @Override
    public void handleMessage(Message msg, com.ixvavel.sixninexiu.bean.ChatMessage message) {
        try{
            switch (msg.what)
            {
                case 80000:
                    if (message == null) return;

                    //uid小于10000000且非隐身的1001消息不显示
                    if (message.getMsgId() == 1001 && message.getUid() < 10000000 && message.getIs_stealth() != 1) {
                        //不显示
                    } else {
                        changeChatAdapter(message);
                        if(message.getMsgId() == 1001 && AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == message.getUid()) {
                            LoveTagStyleConfig.INSTANCE.setStyle(message.getLoveTagStyle());
                            if(mChatAdapter != null && chatHistory != null) {
                                handler.removeMessages(MSG_PUBLIC_CHAT_SCROLL);
                                handler.sendEmptyMessageDelayed(MSG_PUBLIC_CHAT_SCROLL, 500);//延迟，加载历史消息
                            }
                        }
                    }

                    if(message.getMsgId() == 408){
                        if (null != mChatAdapter){
                            ChatMessage m = new ChatMessage();
                            m.setContent(message.getContent());
                            m.setRoomType(message.getRoomType());
                            m.setRid(message.getRid());
                            m.setType(message.getType());
                            m.setMsgId(34);
                            if (chatHistory != null) {
                                chatHistory.add(m);
                            }else {
                                mChatAdapter.addChatMsg(m);
                            }
                        }
                        scrollToBottom();
                        return;
                    }
                    handleChatMessage(message);
                    break;

                case 80001://新增语音直播间公告
                    if (roomInfo!=null){
                        if(roomInfo.getAudoData()!=null){
                            addVoiceRoomAnnouncement(roomInfo.getAudoData());
                        }
                    }
                    break;

                case 80004:
                    //聊天室刷新提示
                    ChatMessage m=new ChatMessage();
                    m.setMsgId(1000);
                    m.setContent("聊天服务器连接失败，正在重新连接...");
                    changeChatAdapter(m);
                    break;

                case MSG_PUBLIC_CHAT_SCROLL:
                    if (mChatAdapter != null&&chatHistory != null&&chatHistory.size() > 0) {
                        mChatAdapter.addChatMsg(chatHistory.remove(0));
                        int lastIndex=mChatAdapter.getItemCount()-1;
                        if(lastIndex>=0){
                            scroller.setTargetPosition(lastIndex);
                            layoutManager.startSmoothScroll(scroller);
                        }
                        if(mChatAdapter.getItemCount()==3){
                            layoutManager.setStackFromEnd(false);
                        }
                        if (chatHistory.size() == 0) {
                            chatHistory = null;
                            layoutManager.setStackFromEnd(false);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_PUBLIC_CHAT_SCROLL,400);
                        }
                    }
                    break;
                default:
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();

            //接口日志反馈
            saveChatMsgError("直播间handleMessage异常捕获（BaseLiveChatFragment）",e,msg.what,JsonUtils.toJson2(message));

            //异常
            CrashReport.postCatchedException(new Exception("直播间handleMessage异常捕获 e=" + e + " messageWhat="
                    + msg.what + " message=" + JsonUtils.toJson2(message)));
        }
    }

    /**
     * 横屏时把聊天消息作为弹幕显示
     */
    public void handlerFlyChatWord(ChatMessage chMsg) {
        if (chMsg.getMsgId() == 3||chMsg.getMsgId() == -33) {
            if  (chMsg.getIsFly() == 1) {
                return;
            }
            DanmuItem item = new DanmuItem();
            String key = "" + System.currentTimeMillis();
            item.key = key;
            item.postContent = chMsg.getContent();
            item.posterName = chMsg.getNickname();
            if(mDanmuViewChat != null) {
                //横屏才下弹幕
                if (mIsLandScape && !item.postContent.contains(GIF_PIC)) {
                    mDanmuViewChat.postChatDanmu(item);
                }
            }
        }

    }

    public void hideLockView() {
        isLock = false;

        if (lockView != null && getActivity() != null && lockView.getVisibility() == View.VISIBLE) {
            //动画完成，才允许新消息更新数据
            isHidingLockView = true;

            Animation bottom_out = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_out);
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    lockView.setVisibility(View.GONE);
                    isHidingLockView = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            bottom_out.setAnimationListener(animationListener);
            lockView.startAnimation(bottom_out);
        }

        unRead = 0;
    }

    public void initChatAdapter() {
        LogUtil.logTagged("MBLiveChatFragment","publicChatAdapter 被销毁");
        if (getActivity()==null){
            return;
        }
        mChatAdapter = getChatAdapter();
        mChatAdapter.setFollowClickListener(v -> {
            if (getActivity() == null)
                return;
            if (AppGlobals.currentUser == null) {
                refreshVideoDefault();
                AppNavigator.initPhotoPicker(getActivity(), 12);
                return;
            }
            if (getRoomInfo() != null) {
                doUnAttTask(getRoomInfo(), AppGlobals.currentUser.getToken(), false,v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //公屏区域
        if (roomId != null&&!roomId.equals("666")) {
            fetchAnchorInfo(roomId, false);
            getChatMessageHistory(roomId);
        }
        if(!haveInitSystemMessage){
            initSystemMessage();
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        flRightButton = view.findViewById(R.id.flRightButton);
        ///公屏弹幕
        mChatListLv = view.findViewById(R.id.lv_chat_list);
        mStatusBarHeight = view.findViewById(R.id.view_status_bar_height);
        lockChatLvStub = view.findViewById(R.id.vs_lock_layout);

        if(mIsLandScape) {
            mDanmuViewChat = (XCDanmuView) view.findViewById(R.id.rl_liveroom_danmu_chat);
        }
        if (mChatAdapter == null) {
            initChatAdapter();
        }

        ViewGroup.LayoutParams lp = mStatusBarHeight.getLayoutParams();
        if (lp != null && getContext() != null) {
            lp.height = AppGlobals.getStatusBarHeight(getContext());
            mStatusBarHeight.setLayoutParams(lp);
        }

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mChatListLv.setLayoutManager(layoutManager);

        scroller = new AdjustLinearSmoothScroller(getContext());
        scroller.setDuration(300);
        if (null!=mChatAdapter){
            mChatListLv.setAdapter(mChatAdapter);
        }
        mChatListLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mChatListLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int childPosition = layoutManager.getChildCount() ;
                int totalCount = layoutManager.getItemCount() - 1;

                //滑动到底
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && isLock && childPosition > 0) {
                    if (lastPosition== totalCount) {
                        hideLockView();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mChatAdapter == null) return;
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                //向上滑动时锁屏
                if (!isLock && dy < 0 && lastPosition <= (mChatAdapter.getItemCount() - 2)) {
                    isLock = true;
                }
            }
        });

        if(mIsLandScape) {
            mChatListLv.setVisibility(View.GONE);
        }else {
            mChatListLv.setVisibility(View.VISIBLE);
            if (mChatAdapter != null) {
                smoothToBottom();
            }
        }
    }

    @Override
    public void isShowChatAndFooterView(boolean isShow) {
        if(mChatListLv !=null) {
            if (isShow) {
                if (!mIsLandScape) {
                    getLiveRoomChatListHeight(false);
                }
                ViewUtils.setVisibilityOrToggle(mChatListLv, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityOrToggle(mChatListLv, View.INVISIBLE);
            }
            if(mIsLandScape) {
                ViewUtils.setVisibilityOrToggle(mChatListLv, View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mChatAdapter != null) {
            mChatAdapter.cleanCache();
            mChatAdapter = null;
        }
        chatHistory = null;

        //公屏
        if (mChatListLv != null) {
            mChatListLv.stopScroll();
            mChatListLv.clearOnScrollListeners();
            mChatListLv.setAdapter(null);
            mChatListLv = null;
        }
        if (lockView != null) {
            lockView = null;
        }
        if (scroller != null) {
            scroller = null;
        }
        if (layoutManager != null) {
            layoutManager = null;
        }
        if(mDanmuViewChat!=null) {
            mDanmuViewChat.stopAll();
            mDanmuViewChat = null;
        }
        hotWordListBean=null;
    }

    @Override
    public void scrollBefore() {
        LogUtil.logDebugTagged("mChatListLv",  "isLock = " + isLock + "  emojiCollectIsShowing =  " + RoomHistory.emojiCollectIsShowing);
        if (!isLock && !RoomHistory.emojiCollectIsShowing) {
            smoothToBottom();//直播间聊天列表滚动
        } else {
            if (lockView != null && lockView.getVisibility() != View.GONE) {
                updateLockView();
            } else {
                showLockView();
            }
        }
    }

    public void scrollToBottom() {
        if (mChatListLv!=null&&mChatAdapter!=null&&mChatAdapter.getItemCount()>0){
            mChatListLv.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }
    @Override
    public void sendAttentionAfterTrueGuide() {
        if(roomInfo!=null&&!TextUtils.equals("666",String.valueOf(roomInfo.getRid()))
                &&!TextUtils.equals("999",String.valueOf(roomInfo.getRid()))){
            //已登录,用户不是主播,未显示过总提示,不是真爱,不是已是真爱关系
            if(AppGlobals.currentUser != null&&AppGlobals.currentUser.getIs_anchor()!=1&& !isShowTrueLoveChatGuide
                    &&!roomInfo.isTrueLove()&&!roomInfo.isTrueLoveRelationship()){
                ChatMessage chatMessageData = new ChatMessage();
                chatMessageData.setMsgId(-35);
                chatMessageData.setGuideType(2);
                addMsgChat(chatMessageData);
                isShowTrueLoveChatGuide=true;
                Analytics.onEventGlobal("999229");
            }
        }
    }

    public void showHotWordSvg(ChatMessage chatMsg) {
        if(DensityUtil.isLandscape()){return;}
        if (chatMsg.getMsgId() == -33||chatMsg.getMsgId() == 3) {
            ///展示svg
            if(hotWordListBean==null){
                hotWordListBean = AppNavigator.loadHotWords();
            }

            String hotWordSvgUrl = null;
            ////热词图片
            if(!TextUtils.isEmpty(chatMsg.getHotWordId())){
                String hotWordId=chatMsg.getHotWordId();
                hotWordSvgUrl = ChatMessageConstants.INSTANCE.getHotWordFilterSvg(hotWordListBean, hotWord -> TextUtils.equals(hotWord.getId(), hotWordId));
            }
            if(!TextUtils.isEmpty(hotWordSvgUrl)&&svg_hot_word!=null){
                SvgaPlayer svgaPlayer = new SvgaPlayer(svg_hot_word);
                svgaPlayer.initParser();
                svgaPlayer.loadFromUrl(hotWordSvgUrl);
            }
        }
    }

    public void showLockView() {
        if (!isAdded()) {
            LogUtil.logVerbose("MBLiveChatFragment showLockView getActivity  = " +
                    getActivity());
            return;
        }

        unRead = 1;
        if (lockView == null) {
            lockChatLvStub.setLayoutResource(R.layout.ns_mb_lockview_layout);
            lockView = lockChatLvStub.inflate();
            tv_lock = lockView.findViewById(R.id.tv_lock);

            lockView.setOnClickListener(v -> {
                hideLockView();
                smoothToBottom();
            });
        }

        tv_lock.setText(AppGlobals.appContext.getResources().
                getString(R.string.unread_msg, "" + unRead));
        lockView.setVisibility(View.VISIBLE);
        Animation bottom_in = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_in);
        lockView.startAnimation(bottom_in);
    }
    @Override
    public void showLove() {
        showTrueLoveFans();
    }

    /**
     * 显示【看直播得真爱】指引
     */
    @Override
    public void showRealLoveGuide() {
        //只在首次显示指引，显示后置否
        if (AppPreferences.getInstance().isFirstRealLoveGuide()) {
            AppPreferences.getInstance().setFirstRealLoveGuide(false);

            View contentViewGuide = LayoutInflater.from(getContext())
                    .inflate(R.layout.popupwindow_reallove_guide, null);

            realloveGuideHelper = new RealLoveGuideHelper(contentViewGuide);

            // 测量按钮和指引的宽度，计算水平偏移
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            flRightButton.measure(w, h);
            int width = flRightButton.getMeasuredWidth();// menuWidth

            contentViewGuide.measure(w, h);
            int measureWidth  = contentViewGuide.getMeasuredWidth();
            int offsetX = (width - measureWidth) / 2;

            realloveGuideHelper.showAt(flRightButton, offsetX, 0);
            realloveGuideHelper.setFocusable(false);

            if(handler!=null) {
                handler.postDelayed(() -> realloveGuideHelper.dismiss(), 1000 * 5);
            }
        }
    }

    public void showSoftKeyScrollBefore() {
        if (!isLock && !RoomHistory.emojiCollectIsShowing)
            scrollToBottom();//直播间聊天列表滚动
        else {
            if (lockView != null && lockView.getVisibility() != View.GONE) {
                updateLockView();
            } else {
                showLockView();
            }
        }
    }
    @Override
    public void smoothToBottom() {
        if (mChatListLv!=null&&mChatAdapter!=null&&mChatAdapter.getItemCount()>0){
            mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    public void updateLockView() {
        unRead++;
        if (AppNavigator.isFastClick()) {
            return;
        }
        if (isHidingLockView) {
            return;
        }

        if (!isAdded()) {
            LogUtil.logVerbose("MBLiveChatFragment updateLockView  getActivity  = " + getActivity());
            return;
        }
        if (lockView != null) {//lockView为空会报crash
            if (unRead > 999) {
                tv_lock.setText(AppGlobals.appContext.getResources().getString(R.string.
                        unread_msg, "999+"));
            } else {
                tv_lock.setText(AppGlobals.appContext.getResources().
                        getString(R.string.unread_msg, "" + unRead));
            }
        }
    }

    /**
     * 是否正在PK
     */
    public abstract boolean isPkIng();

}
