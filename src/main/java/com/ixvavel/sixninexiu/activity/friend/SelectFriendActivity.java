/*
 * Shows the user's contacts as one list with sticky group headers and a letter side bar, and
 * shares something with the friend the user taps. The caller's "from" extra picks the content: a
 * live room, a short video or a dynamic post, each read from the "data_bean" extra. A tap fetches
 * the friend's chat details. Live-room and video shares then go out as a local broadcast; dynamic
 * posts are sent straight through the chat kit and reported to the server. The canSend flag lets
 * only one tap's request run at a time, and mDatas is the single list that the adapter, decoration
 * and letter bar all index into.
 */
package com.ixvavel.sixninexiu.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.SelectFriendAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.BaseDecoration;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.PowerfulStickyDecoration;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.therouter.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.DensityUtil2;
import app.util.DensityUtil3;
import app.util.AppNavigator;
import app.util.ToastUtil2;
import app.util.LogUtil;
import app.live.callback.ServerApi;
import app.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row taps through onItemClickListner and turns the tapped row into a share to that user.
 */
public class SelectFriendActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = SelectFriendActivity.class.getSimpleName();
    /**
     * Source type taken from the intent. It decides which payload is built and whether the dynamic
     * send path is used; an empty value turns row taps into no-ops.
     */
    private String mFrom = "";
    private TextView mTitle;
    private DecorationRecyclerView mRecyclerView;
    private LetterSideView mLetterView;
    private TextView mTvIndex;
    private LinearLayout mLlEmpty;
    private TextView right_tv;


    private NativeVideo mNativeVideo;
    private String mRoomId;
    private RoomInfo mRoomInfo;
    private StateView mSvStateView;
    private LinearLayoutManager mLinearLayoutManager;
    private SelectFriendAdapter mAdapter;
    /**
     * The one list instance handed to the adapter. getDatas clears and refills it in place so the
     * adapter, the decoration callbacks and the letter bar all see the same rows.
     */
    private List<UserListBean> mDatas;
    /**
     * Created on the main thread, so the delayed hide of the index bubble runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the floating index letter is visible, so it is only switched to VISIBLE once per
     * burst of side-bar touches.
     */
    private boolean mIsScale;
    private PowerfulStickyDecoration mDecoration;
    /**
     * Cleared on tap before the details request and set back when the request fails or the share
     * completes, which drops taps made while a request is pending.
     */
    private boolean canSend = true;
    private Dynamic dynamicInfo;
    /**
     * Value of the "from" extra that routes the tap to customSendMessageDynamic.
     */
    public static final String FROM_DYNAMIC = "from_dynamic";

    /**
     * Binding the views also triggers intent parsing, list setup and the first friend-list load,
     * through findViewById and initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.enableImmersive(this);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, com.ixvavel.sixninexiu.R.color.white));
        findViewById();
    }
    /* 为主播列表设置分组名 */
    private List<UserListBean> getAnthorList(List<UserListBean> list) {
        // Every anchor row gets the same header text built from the list size. For example, 4
        // anchors each get "我的主播（4人）".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGroupName(String.format("我的主播（%s人）", list.size()));
        }
        return list;
    }

    /**
     * Tags every user in one letter group with the letter and the group size. For example, two
     * users under "B" each get "B（2人）".
     */
    private List<UserListBean> getUserList(List<UserListBean> useres, String startLetter) {
        for (int i = 0; i < useres.size(); i++) {
            useres.get(i).setGroupName(String.format("%s（%s人）", startLetter, useres.size()));
        }
        return useres;
    }

    /**
     * 加载数据
     *
     * @param bean
     */
    private void getDatas(FriendListDataBean bean) {
        // Builds the flat row list in a fixed order: anchors first under the "主" side-bar entry,
        // then letter groups in server order, then the "#" group last. Each side-bar entry is
        // recorded with mDatas.size() before its rows are added, so it holds the group's first row
        // index. For example, 3 anchors followed by group A gives "主"→0 and "A"→3.
        mSvStateView.showContent();
        if (bean != null && bean.getData() != null) {
            List<UserListBean> anthorList = bean.getData().getAnthorList();
            List<FriendListDataBean.DataBean.ListBean> userList = bean.getData().getUserList();
            mDatas.clear();
            // The decoration is built with caching on, so its cached headers are dropped before
            // the rows they were built from change.
            mDecoration.clearCache();
            mLetterView.clearLetters();

            // Taken when at least one of the two lists has entries. Otherwise the empty view
            // shows, and the adapter is still notified because mDatas was just cleared.
            if ((anthorList != null && anthorList.size() != 0) || (userList != null && userList.size() != 0)) {
                /** 设置字母显示条目 */
                if (anthorList != null && anthorList.size() > 0) {
                    mLetterView.addLetter("主", mDatas.size());
                    mDatas.addAll(getAnthorList(anthorList));
                }

                if (userList != null && userList.size() > 0) {
                    // Holds the "#" group while the loop runs so it can be appended after every
                    // letter group. If several such groups arrive, the last one wins.
                    FriendListDataBean.DataBean.ListBean jingListBean = null;
                    for (int i = 0; i < userList.size(); i++) {
                        FriendListDataBean.DataBean.ListBean listBean = userList.get(i);
                        if (listBean == null) {
                            continue;
                        }
                        // Groups with no users add neither a side-bar letter nor header rows.
                        if (listBean.getUseres() == null || listBean.getUseres().size() <= 0) {
                            continue;
                        }

                        if (TextUtils.equals(listBean.getFirst_case(), "#")) {
                            jingListBean = userList.get(i);
                        } else {
                            mLetterView.addLetter(listBean.getFirst_case(), mDatas.size());
                            mDatas.addAll(getUserList(listBean.getUseres(), listBean.getFirst_case()));
                        }
                    }

                    if (jingListBean != null) {
                        mLetterView.addLetter(jingListBean.getFirst_case(), mDatas.size());
                        mDatas.addAll(getUserList(jingListBean.getUseres(), jingListBean.getFirst_case()));
                    }
                }
                mAdapter.notifyDataSetChanged();
                mLetterView.setVisibility(View.VISIBLE);
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // With no response data, the previous rows are left in place and only the empty view
            // is shown.
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载好友列表
     */
    private void getFriendList() {
        // Needs the adapter and views that initData creates. Any earlier call does nothing.
        if (mAdapter == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mLlEmpty.setVisibility(View.GONE);
        // The loading state is shown only on a first load, so a reload keeps the current rows
        // visible until getDatas replaces them.
        if (mDatas.isEmpty()) {
            mSvStateView.showLoading();
        }
        // getDatas runs as the callback with the server's friend list.
        ServerApi.getInstance().getFriendList(this::getDatas);
    }

    /**
     * Fetches the tapped user's chat details, then hands them to the payload builder that matches
     * mFrom. Every early exit re-enables canSend so the user can tap again.
     */
    private void getFriendInfo(final String uid) {
        if (!AppNavigator.isNetworkAvailable(this)) {
            AppNavigator.showToast(getResources().getString(com.ixvavel.sixninexiu.R.string.net_fail));
        }

        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        HttpClient.getInstance().get4("https://api.host.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String errorMsg, FriendChatDetails response) {
                LogUtil.logPrint("SelectFriendActivity", "rawJsonResponse = " + rawJsonResponse);
                if (response == null) {
                    canSend = true;
                    return;
                }
                // Only a 200 code with a data block goes on to the share. Anything else ends the
                // attempt quietly.
                if (response.getCode() != 200 || response.getData() == null) {
                    canSend = true;
                    return;
                }

                if (!TextUtils.isEmpty(mFrom) && TextUtils.equals(mFrom, FROM_DYNAMIC)) {
                    customSendMessageDynamic(response.getData(), uid);
                } else {
                    customSendMessage(response.getData(), uid);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                canSend = true;
            }
        });
    }


    /**
     * Builds the share payload for live rooms ("mblive") and short videos ("micro_video") and
     * broadcasts it locally with the recipient's display flags. The message itself is not sent
     * here. For any other source the payload stays an empty JSON object.
     */
    private void customSendMessage(FriendChatDetails.DataBean data, String uid) {
        try {
            int is_anchor = 0;
            String imgUrl = "";
            // Without a current user, the sender is treated as a non-anchor with no avatar.
            if (AppGlobals.currentUser != null) {
                is_anchor = AppGlobals.currentUser.getIs_anchor();
                imgUrl = AppGlobals.currentUser.getAvatarUrl120();
            }

            // The remark the user gave this friend wins over the friend's own nickname.
            String nickName = data.getRemark_name();
            if (TextUtils.isEmpty(nickName)) {
                nickName = data.getNickname();
            }
            JSONObject jsonObject = new JSONObject();
            if (TextUtils.equals(mFrom, "mblive")) {
                jsonObject.put("msgType", "livingRoomShare");
                jsonObject.put("roomId", !TextUtils.isEmpty(mRoomId) ? mRoomId : "");
                // Reads from the RoomInfo that initData loads for the "mblive" source.
                jsonObject.put("nickName", !TextUtils.isEmpty(mRoomInfo.getNickname()) ? mRoomInfo.getNickname() : "");//主播昵称
                jsonObject.put("imageUrl", !TextUtils.isEmpty(mRoomInfo.getPhonehallposter()) ? mRoomInfo.getPhonehallposter() : "");//直播间海报
                jsonObject.put("avatarUrl", TextUtils.isEmpty(imgUrl) ? "" : imgUrl);
                jsonObject.put("roomType", mRoomInfo.getRoomType());
                jsonObject.put("headImageUrl", mRoomInfo.getHeadimage());
            } else if (TextUtils.equals(mFrom, "micro_video")) {
                jsonObject.put("msgType", "shortVideoShare");
                jsonObject.put("videoUrl", !TextUtils.isEmpty(mNativeVideo.getVideoUrl()) ? mNativeVideo.getVideoUrl() : "");
                jsonObject.put("imageUrl", !TextUtils.isEmpty(mNativeVideo.getImageUrl()) ? mNativeVideo.getImageUrl() : "");
                jsonObject.put("nickName", !TextUtils.isEmpty(mNativeVideo.getNickName()) ? mNativeVideo.getNickName() : "");
                jsonObject.put("avatarUrl", TextUtils.isEmpty(imgUrl) ? "" : imgUrl);
                jsonObject.put("videoTitle", !TextUtils.isEmpty(mNativeVideo.getVideoTitle()) ? mNativeVideo.getVideoTitle() : "");
                jsonObject.put("authorHeadUrl", !TextUtils.isEmpty(mNativeVideo.getAuthorHeadUrl()) ? mNativeVideo.getAuthorHeadUrl() : "");
                // The numeric video id is sent as a string.
                jsonObject.put("videoId", String.valueOf(mNativeVideo.getVideoid()));
            }

            SelfExt selfExt = new SelfExt();
            selfExt.setIsAnchor(data.getIs_anchor());
            selfExt.setIsSelfAnchor(is_anchor);
            selfExt.setSelfNickName(!TextUtils.isEmpty(data.getSelf_remark_name()) ? data.getSelf_remark_name() : "");
            selfExt.setIsFriend(data.getIs_friend());
            selfExt.setNickName(nickName);

            // The JSON payload travels as a string extra and the flags as a serializable SelfExt,
            // both keyed next to the recipient uid.
            Intent intent = new Intent("receiver_custom_video_live_info");
            Bundle bundle = new Bundle();
            bundle.putString("data_video_live", jsonObject.toString());
            bundle.putSerializable("data", selfExt);
            bundle.putString("user_id", uid);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Re-enabled before finish, so the activity closes right after the broadcast.
            canSend = true;
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dynamic-share message and sends it straight to the recipient through the chat kit,
     * then records the share on the server, shows a toast and closes.
     */
    private void customSendMessageDynamic(FriendChatDetails.DataBean data, String uid) {
        if (dynamicInfo == null) {
            return;
        }
        try {
            int is_anchor = 0;
            String imgUrl = null;
            // The sender's own nickname is passed to buildCustomMessage. The recipient's display
            // name is held separately in nickName.
            String nikeName = "";

            if (AppGlobals.currentUser != null) {
                is_anchor = AppGlobals.currentUser.getIs_anchor();
                nikeName = AppGlobals.currentUser.getNickname();
                imgUrl = AppGlobals.currentUser.getAvatarUrl120();
            }

            String nickName = data.getRemark_name();
            if (TextUtils.isEmpty(nickName)) {
                nickName = data.getNickname();
            }

            //组织要发送的消息对象
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgType", "dynamicShare");

            // Missing owner info yields empty strings, so the nickName and dyHeadImageUrl keys are
            // always present.
            if (dynamicInfo.getInfo() != null && !TextUtils.isEmpty(dynamicInfo.getInfo().getNickname())) {
                /** 动态主人昵称 */
                jsonObject.put("nickName", dynamicInfo.getInfo().getNickname());
            } else {
                jsonObject.put("nickName", "");
            }

            if (dynamicInfo.getInfo() != null && !TextUtils.isEmpty(dynamicInfo.getInfo().getHeadimage())) {
                /** 动态主人头像 */
                jsonObject.put("dyHeadImageUrl", dynamicInfo.getInfo().getHeadimage());
            } else {
                jsonObject.put("dyHeadImageUrl", "");
            }

            // The avatarUrl key is left out entirely when there is no current user, unlike the
            // owner fields above.
            if (imgUrl != null) {
                /** 当前用户头像 */
                jsonObject.put("avatarUrl", imgUrl);
            }
            /** 动态id */
            jsonObject.put("dynamicId", dynamicInfo.getDynamicid());
            /** 文字内容 */
            jsonObject.put("contentText", dynamicInfo.getContent());

            int dynamicType = dynamicInfo.getType();
            /** 动态类型：1图片类，5语音类，10视频类 */
            jsonObject.put("dynamicType", dynamicType);

            // Each type adds only its own media keys. Other type values send just the common
            // fields.
            if (dynamicType == 10) {
                if (dynamicInfo.getShortvideo() != null) {
                    /** 小视频类-------------- */
                    /** 视频连接 */
                    jsonObject.put("videoUrl", dynamicInfo.getShortvideo().getVideoUrl());
                    /** 视频时间 */
                    jsonObject.put("videoTime", dynamicInfo.getShortvideo().getDuration());
                    /** 视频封面 */
                    jsonObject.put("videoCover", dynamicInfo.getShortvideo().getVideoImage());
                }
            } else if (dynamicType == 5) {
                /** 语音类---------------- */
                jsonObject.put("voiceUrl", dynamicInfo.voice_url);
                jsonObject.put("voiceDuration", dynamicInfo.voice_duration);
            } else if (dynamicType == 1) {
                // Sent as a single comma-joined string of thumbnail URLs built by listToString.
                if (dynamicInfo.getPhoto() != null && !dynamicInfo.getPhoto().isEmpty()) {
                    /** 图片类---------------- */
                    jsonObject.put("picUrls", listToString(dynamicInfo.getPhoto()));
                }
            }

            /** 创建消息对象 */
            MessageInfo message = MessageInfoUtil.buildCustomMessage(jsonObject.toString(), "分享了一条动态", nikeName);
            // The chat kit is told which conversation and which display flags to use before
            // sendMessage is called, so the message goes to uid with these settings.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(1);
            chatInfo.setId(uid);
            chatInfo.setChatName(nickName);
            /** 直接发送消息 */
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            C2CChatManagerKit.getInstance().setIs_anchor(data.getIs_anchor());
            C2CChatManagerKit.getInstance().setIsFriend(data.getIs_friend());
            C2CChatManagerKit.getInstance().setNickName(nickName);
            C2CChatManagerKit.getInstance().setSelfNickName(!TextUtils.isEmpty(data.getSelf_remark_name()) ? data.getSelf_remark_name() : "");
            C2CChatManagerKit.getInstance().setIsSelfAnchor(is_anchor);
            C2CChatManagerKit.getInstance().sendMessage(message, false, null);
            Analytics.onEventGlobal("999099");
            ToastUtil2.show("分享成功!");
            // Runs after sendMessage is called and does not wait for its outcome.
            shareDynamicSuccess(dynamicInfo.getDynamicid(), uid);
            canSend = true;

            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins non-empty thumbnail URLs with commas, skipping null entries and blank URLs so no empty
     * slots appear. For example, [a, null, "", b] gives "a,b". A null or empty list gives "".
     */
    public static String listToString(List<DynamicPhotoInfo> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DynamicPhotoInfo photoUrl = list.get(i);
                if (photoUrl == null || TextUtils.isEmpty(photoUrl.getPhotothumburl())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(photoUrl.getPhotothumburl());
            }
        }

        return sb.toString();
    }

    /**
     * Reports the share of a dynamic to the recipient and only logs the result, so neither outcome
     * changes the screen.
     */
    public void shareDynamicSuccess(long dynamicId, String touid) {
        NSRequestParams params = new NSRequestParams();
        // 动态id
        params.put("dynamic_id", String.valueOf(dynamicId));
        params.put("dstuid", touid);
        HttpClient client = HttpClient.getInstance();
        client.get4("https://api.host.example/dynamic/dynamic/setShareDynamic", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String errorMsg, BaseResultInfo response) {
                LogUtil.logDebugTagged("DynamicShareResult : ", statusCode + "," + errorMsg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.logDebugTagged("DynamicShareResult : error : ", statusCode + "," + error_msg);
            }
        });
    }

    /**
     * Binds the views that initData and the rest of the class use, then calls initData, which
     * needs them bound.
     */
    private void findViewById() {
        mTitle = (TextView) findViewById(R.id.title);
        right_tv = (TextView) findViewById(com.zalvotia.ttad.video.R.id.right_tv);
        mRecyclerView = (DecorationRecyclerView) findViewById(com.ixvavel.sixninexiu.R.id.recycler_view);
        mLetterView = (LetterSideView) findViewById(com.ixvavel.sixninexiu.R.id.letter_view);
        mTvIndex = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_index);
        mLlEmpty = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_empty);
        mSvStateView = (StateView) findViewById(com.ixvavel.sixninexiu.R.id.sv_state_view);

        initData();

    }

    /**
     * Reads the share source and its payload, wires the side bar, list, decoration and adapter,
     * then starts the first load. The load comes last because getFriendList returns early until
     * mAdapter exists.
     */
    private void initData() {
        // 获取传入参数
        if (getIntent() != null) {
            mFrom = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(mFrom)) {
                if (TextUtils.equals(mFrom, "micro_video")) {
                    // The same "data_bean" extra holds a different type for each source, so the
                    // cast is chosen by mFrom.
                    mNativeVideo = (NativeVideo) getIntent().getSerializableExtra("data_bean");
                }
                if (TextUtils.equals(mFrom, "mblive")) {
                    mRoomInfo = (RoomInfo) getIntent().getSerializableExtra("data_bean");
                    mRoomId = getIntent().getStringExtra("room_id");
                }
                if (TextUtils.equals(mFrom,FROM_DYNAMIC)) {
                    dynamicInfo = (Dynamic) getIntent().getSerializableExtra("data_bean");
                }
            }
        }
        mTitle.setText("好友列表");
        // A side-bar touch shows the letter bubble and pins the group's first row, stored by
        // addLetter, to the top of the list.
        mLetterView.setOnSideTouchListener((letter, position, size, hit) -> {
            showCurrentIndex(letter, size, hit);
           moveToPosition(position);
        });

        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 设置悬停性(分组效果)
        mDecoration = PowerfulStickyDecoration.Builder.init(new BaseDecoration.GroupViewListener() {
            @Override
            public String getGroupName(int position) {
                // Positions beyond the list get no header, which guards against the decoration
                // asking for rows while the list is being rebuilt.
                if (mDatas.size() > position)
                    return mDatas.get(position).getGroupName();
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (mDatas.size() > position) {
                    // A new header view is inflated for each call. Caching is turned on in the
                    // builder below.
                    View view = getLayoutInflater().inflate(com.ixvavel.sixninexiu.R.layout.layout_for_list_group, null, false);
                    TextView textView = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_title);
                    textView.setText(mDatas.get(position).getGroupName());
                    return view;
                } else return null;

            }
        }).setCacheEnable(true).setGroupHeight(DensityUtil2.dip2px(this, 30)).build();

        mRecyclerView.addItemDecoration(mDecoration);


        // The adapter gets mDatas itself, not a copy, so later changes only need
        // notifyDataSetChanged.
        mAdapter = new SelectFriendAdapter(mDatas);
        mAdapter.setOnItemClickListner(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        getFriendList();
    }

    /**
     * Moves the floating letter next to the touched side-bar slot and hides it 240 ms after the
     * touch ends. The slot height assumes the bar is split into 28 equal slots.
     */
    private void showCurrentIndex(String tag, int index, boolean isTouch) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvIndex.getLayoutParams();
        // Worked example: a side bar 560 px tall gives slots of 20 px. An index of 2 adds 20×3 −
        // 10 = 50 px to the 120 dp base, and half the bubble height is subtracted so the bubble is
        // centred on that slot.
        layoutParams.topMargin = DensityUtil2.dip2px(AppGlobals.appContext, 120) - mTvIndex.getHeight() / 2 + (mLetterView.getHeight() / 28) * (index + 1) - mLetterView.getHeight() / 28 / 2;
        mTvIndex.setLayoutParams(layoutParams);
        mTvIndex.setText(tag);
        if (!mIsScale) {
            mIsScale = true;
            mTvIndex.setVisibility(View.VISIBLE);
        }
        // Drops the hide scheduled by the previous touch event, so the bubble stays visible while
        // the finger moves.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            if (!isTouch) {
                mTvIndex.setVisibility(View.INVISIBLE);
                mIsScale = false;
            }
        }, 240);
    }

    /**
     * Stops any fling first, then places the row at offset 0 so the group header sits at the very
     * top. Without the stop, a running fling could carry the list past the target.
     */
    private void moveToPosition(int position) {
        //安全判断
        if (mRecyclerView == null || mLinearLayoutManager == null || position < 0) {
            return;
        }
        mRecyclerView.stopScroll();
        mRecyclerView.scrollToPosition(position);
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Ignores fast repeat taps, taps made when no share source is set, and taps while a previous
     * tap's request is still pending.
     */
    @Override
    public void onItemClickListner(View v, int position) {

        if (DensityUtil3.isFastDoubleClick()) return;
        UserListBean bean = mDatas.get(position);
        if (!TextUtils.isEmpty(mFrom) && bean != null) {
            if (!canSend) {
                return;
            }
            canSend = false;
            getFriendInfo(bean.getUid());
        }
    }

    /**
     * "from" is put first and the bundle is merged after it, so a "from" key inside the bundle
     * would overwrite the type argument.
     */
    public static void startActivity(Context context, String type, Bundle bundle) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("from", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_friend_list);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBar(this, null);
    }

    /**
     * Removes the pending bubble-hide callback so it can't run on the view after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
