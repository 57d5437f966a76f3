/*
 * Builds the live-start reminder screen from the last 20 IM history messages with one fixed C2C
 * peer, showing one entry per uid for custom messages under a day old. onCreateView and onResume
 * call initData, which parses each custom message's JSON into anchorNotificationList, keeps the
 * raw messages in mV2TIMMessages, and then requests batch room status over HTTP. handleRoomStatus
 * copies status and friend flags onto matching entries by room id, merges the list through
 * BroadcastReminderHelper and binds a fresh adapter. Deleting or ignoring all reloads through
 * initData. A recommendation header is filled separately through setHeadData and
 * showRecommendHead.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.NotiAnchorAdapter;
import com.ixvavel.sixninexiu.adapter.OverlappingAvatarAdapter;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.RecommendAnchor;
import com.ixvavel.sixninexiu.bean.RoomStatusData;
import com.ixvavel.sixninexiu.bean.StatusData;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.view.OverlappingItemDecoration;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.BroadcastReminderHelper;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.ViewUtils2;
import app.util.AppUtils;
import app.util.ToastUtils3;
import app.util.Logger;
import app.ui.callbacks.MessageAnchorRecommendCallback;
import app.ui.callbacks.MessageRoomStatusCallback;
import app.ui.callbacks.MessageRoomStatusDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

//im消息中心主播通知界面
public class MessageListAnchorFragment extends BasePagerFragment implements AbsListView.OnScrollListener, View.OnClickListener {

    public static final int TYPE_ANCHOR = 0;

    private RecyclerView listView;
    private ImageView left_btn;
    private ImageView iv_right;
    private View rootView;
    public NotiAnchorAdapter anchorAdapter;
    private int type;

    private StateView mStateView;
    /**
     * Rows shown by the adapter. The adapter is built on this same list instance, so every clear
     * and refill here changes what it shows. initData rebuilds it and handleRoomStatus replaces it
     * with the merged list.
     */
    private List<AnchorNotification> anchorNotificationList = new ArrayList<>();
    /**
     * Raw messages from the last fetch, including old and non-custom ones. deleteItem scans it to
     * find every message for a uid, so it must come from the same load as anchorNotificationList.
     */
    private List<V2TIMMessage> mV2TIMMessages = new ArrayList<>(); // im 消息列表
    private boolean isShow = false;
    private LinkedHashSet<Integer> tempNotificationList = new LinkedHashSet<>();
    private boolean isSelectAll = false; // 是否选中
    private TextView tv_delete;

    private TextView tv_select_all;

    private LinearLayout ll_edit;
    /**
     * Header container that also serves as the item view of RecommendHeadViewHolder.
     * showRecommendHead makes it visible only when a recommendation arrives.
     */
    private ConstraintLayout cons_live_broadcast_reminder;

    /**
     * Full reload, run from onCreateView, onResume, after a delete and after ignore-all.
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack listeners.
     */
    private void initData() {
        iv_right.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Analytics.onEventGlobal("999419");
        // A null last-message argument makes the SDK page from the newest message. The count of 20
        // caps how many reminders can ever appear.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("400000", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> serverList) {
                Logger.logDebug("MessageListAnchor onSuccess ");
                // Both lists are cleared before refilling so that repeated loads do not accumulate
                // entries.
                anchorNotificationList.clear();
                mV2TIMMessages.clear();
                mV2TIMMessages.addAll(serverList);
                for (int j = 0; j < serverList.size(); j++) {
                    // Only custom-element messages carry reminder JSON, and all other element
                    // types are skipped.
                    if (serverList.get(j).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        V2TIMCustomElem customElem = serverList.get(j).getCustomElem();
                        JSONObject jsonObject = null;
                        try {
                            String deData = new String(customElem.getData());
                            jsonObject = new JSONObject(deData);
                            JSONObject exinJson = jsonObject.optJSONObject("extra");
                            if (exinJson != null) {
                                String timeStr = exinJson.optString("time");
                                // The "time" value is in epoch seconds, so it is scaled to
                                // milliseconds. For a message sent 3,600 s ago, timeS is 3,600,000
                                // ms, which is under the one-day limit, so the message is kept. An
                                // empty or missing "time" makes parseLong throw, and only that
                                // message is dropped.
                                long timeS = System.currentTimeMillis() - Long.parseLong(timeStr) * 1000;//时间差
                                Logger.logPrint("timeeeeee", ":" + timeS);
                                // 1000*60*60*24 is 86,400,000, which fits in an int.
                                if (timeS > (1000 * 60 * 60 * 24)) { //消息时间与当前时间的间隔超过一天（毫秒）
                                    // Expired messages are not shown. Instead they clear the
                                    // conversation's unread count, and this call repeats once for
                                    // each expired message.
                                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000", 0L, 0L, null);
                                } else {
                                    AnchorNotification an = new AnchorNotification();
                                    an.setUid(exinJson.optString("uid"));
                                    an.setTitle(jsonObject.optString("title"));
                                    an.setName(exinJson.optString("nickname"));
                                    an.setRoomid(exinJson.optString("rid"));
                                    an.setBody(jsonObject.optString("content"));
                                    an.setWealth(jsonObject.optString("content"));
                                    an.setStatus(exinJson.optString("status"));
                                    an.setHostimage(exinJson.optString("phonehallposter"));
                                    an.setHeadImage(exinJson.optString("headimage"));
                                    an.setAudice(exinJson.optString("usercount"));
                                    an.setTime(exinJson.optString("time"));
                                    an.setRoom_type(exinJson.optString("room_type"));
                                    // The stored id is the index in serverList, not the position
                                    // in anchorNotificationList.
                                    an.setMessageId(j);
                                    customElem.setData(deData.getBytes());
                                    AnchorNotification matchItem = null;
                                    // Keeps only the first message seen for each uid and drops
                                    // later ones. TextUtils.equals treats two empty uids as equal,
                                    // so all messages without a uid collapse into one row.
                                    for (AnchorNotification item : anchorNotificationList) {
                                        if (TextUtils.equals(item.getUid(), an.getUid())) {
                                            matchItem = item;
                                        }
                                    }
                                    if (matchItem == null) {
                                        anchorNotificationList.add(an);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A malformed payload skips just this message, and the loop continues.
                            ex.printStackTrace();
                        }
                    }
                }
                // The status request is sent even when the list is empty, because handleRoomStatus
                // also handles the empty case.
                getRoomStatus();
                if (anchorNotificationList.isEmpty()) {
                    mStateView.showEmpty("还没收到开播提醒哦～");
                    listView.setVisibility(View.GONE);
                } else {
                    // The list is made visible here, but the new rows are bound only when
                    // handleRoomStatus creates the adapter.
                    mStateView.showContent();
                    listView.setVisibility(View.VISIBLE);

                }
                isShow = false;
            }

            @Override
            public void onError(int code, String msg) {
                Logger.logDebug("MessageListAnchor onerror " + code);
                // The adapter holds this same list, so notifying after the clear empties the
                // visible rows.
                anchorNotificationList.clear();
                mV2TIMMessages.clear();
                if (null != anchorAdapter) {
                    anchorAdapter.notifyDataSetChanged();
                }
                mStateView.showEmpty("加载失败，请稍后重试");
                listView.setVisibility(View.GONE);
            }
        });
        // Clears the unread count unconditionally, in parallel with the history fetch. Both
        // callbacks ignore the result.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000", 0L, 0L, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    //删除单条
    private void deleteItem(int pos) {
        // pos comes from the adapter's item click and indexes the merged anchorNotificationList.
        // Only dialog callback index 2 goes on to delete.
        CurrencyDialog.create(getActivity())
                .setTitleText("是否删除此条开播提醒")
                .setOnClickCallback((index) -> {
                    if (index == 2) {
                        List<V2TIMMessage> deleteStuts = new ArrayList<>();
                        String uid_temp = anchorNotificationList.get(pos).getUid();
                        // Every message under a day old for this uid is collected, not just the
                        // one shown. Otherwise a hidden duplicate would reappear as the row on the
                        // next load.
                        for (V2TIMMessage item : mV2TIMMessages) {
                            if (item.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                continue;
                            }
                            V2TIMCustomElem customElem = item.getCustomElem();
                            JSONObject jsonObject = null;
                            try {
                                String deData = new String(customElem.getData());
                                jsonObject = new JSONObject(deData);
                                JSONObject exinJson = jsonObject.optJSONObject("extra");
                                if (exinJson != null) {
                                    String timeStr = exinJson.optString("time");
                                    long timeS = System.currentTimeMillis() - Long.parseLong(timeStr) * 1000;//时间差
                                    Logger.logPrint("timeeeeee", ":" + timeS);
                                    // This uses the same one-day rule as initData. Older messages
                                    // only clear the unread count and are never deleted here.
                                    if (timeS > (1000 * 60 * 60 * 24)) { //消息时间与当前时间的间隔超过一天（毫秒）
                                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000", 0L, 0L, null);
                                    } else {
                                        if (TextUtils.equals(uid_temp, exinJson.optString("uid"))){
                                            deleteStuts.add(item);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        // When nothing matched, no delete call is made and the screen is not
                        // reloaded.
                        if (!deleteStuts.isEmpty()) {
                            V2TIMManager.getMessageManager().deleteMessages(deleteStuts, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Logger.logDebug("deleteItem      onSuccess 刪除开播提醒成功=======");
                                    // After a successful delete the list is reloaded, and the
                                    // broadcast-reminder action is sent for other listeners.
                                    initData();
                                    EventManager.getInstance().sendAction("action_broadcast_reminder");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // The list is reloaded on failure too, so the rows reflect
                                    // whatever is still stored.
                                    initData();
                                    Logger.logDebug("deleteItem      onError ======= " + code + desc);
                                }
                            });
                        }
                    }
                });
    }

    private void getRoomStatus() {
        // Sends the current list for a batch room-status lookup. The result callback is built
        // around this fragment, and errors go to a shared singleton callback.
        HttpHelper.Companion.getInstance().getBatchRoomStatus(RoomStatusData.class, anchorNotificationList,
                new MessageRoomStatusDataCallback(this), MessageRoomStatusCallback.INSTANCE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_right) {
            // Without reminders there is nothing to ignore, so a toast is shown instead of the
            // dialog.
            if (anchorNotificationList.isEmpty()) {
                ToastUtil.toastShortMessage("暂时没有开播提醒");
                return;
            }
            LiveCommonDialog dialog = new LiveCommonDialog(getContext());
            dialog.show();
            dialog.setCommonStyle2("确定忽略所有提示内容吗？", "确定忽略", "取消");
            dialog.setOnClickCallback((index) -> {
                if (index == 2) {
                    // Marks everything read through the helper, then reloads. The reload then
                    // applies the helper's merge to the refreshed list.
                    BroadcastReminderHelper.INSTANCE.readAllAndNotify();
                    ToastUtils3.showToast("所有消息都标记为已读");
                    initData();
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so views and their listeners are set up on the first call only.
        // Later calls only reload the data and the header.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_messagelist, container, false);
            listView = rootView.findViewById(R.id.msglist);
            mStateView = rootView.findViewById(R.id.view_state);
            left_btn = rootView.findViewById(R.id.left_btn);
            ll_edit = rootView.findViewById(R.id.ll_edit);
            tv_delete = rootView.findViewById(R.id.tv_delete);
            tv_select_all = rootView.findViewById(R.id.tv_select_all);
            cons_live_broadcast_reminder = rootView.findViewById(R.id.cons_live_broadcast_reminder);
            left_btn.setOnClickListener(view -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            TextView textView = rootView.findViewById(R.id.title);
            iv_right = rootView.findViewById(R.id.iv_right);
            textView.setText("开播提醒");
            iv_right.setImageResource(R.drawable.ic_im_live_stream_reminder_ignore);
            iv_right.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_remind_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    // SubPageActivity receives the fragment class to host under the "CLASSFRAMENT"
                    // key, with uid and type in the bundle.
                    intent.putExtra("CLASSFRAMENT", AttentionAnchorFragment.class);//主播页面
                    String uid = "";
                    // The uid stays an empty string when no user is signed in.
                    if (AppGlobals.currentUser != null) {
                        uid = AppGlobals.currentUser.getUid() + "";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("type", "MessageList");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        // Because onResume also calls initData, the first display loads the history twice.
        initData();
        setHeadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests keyed by the RoomStatusData class, the same class used in
        // getRoomStatus.
        HttpHelper.Companion.getInstance().cancelRequest(RoomStatusData.class);
        if (anchorAdapter != null) {
            anchorAdapter = null;
        }
    }

    @Override
    public void onResume() {
        // Reloads on every return to this screen, so deletions or reads made elsewhere show up.
        initData();
        super.onResume();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns Unit (always null) to fit a Kotlin-style callback. A null response leaves the list
     * and views untouched.
     */
    public Unit handleRoomStatus(RoomStatusData nsMsgData) {
        List<StatusData> datas = null;
        if (nsMsgData != null) {
            datas = nsMsgData.getData();
            if (!datas.isEmpty()) {
                // Nested scan over statuses and rows. Rows with an empty room id never match, and
                // every row sharing a room id gets the same status.
                for (StatusData statusData : datas) {
                    for (AnchorNotification anchorNotification : anchorNotificationList) {
                        if (!TextUtils.isEmpty(anchorNotification.getRoomid()) && !TextUtils.isEmpty(statusData.getRid())) {
                            if (anchorNotification.getRoomid().equals(statusData.getRid())) {
                                anchorNotification.setStatus(statusData.getStatus());
                                anchorNotification.setIs_friend(statusData.is_friend());
                            }
                        }
                    }
                }
            }
            try {
                if (!anchorNotificationList.isEmpty()) {
                    // The merged result replaces the list contents in place, so the adapter and
                    // deleteItem see the merged positions.
                    List<AnchorNotification> merged = BroadcastReminderHelper.INSTANCE.mergeNotifications(anchorNotificationList);
                    if (merged == null || merged.isEmpty()) {
                        mStateView.showEmpty("还没收到开播提醒哦～");
                        listView.setVisibility(View.GONE);
                    } else {
                        anchorNotificationList.clear();
                        anchorNotificationList.addAll(merged);
                        // A new adapter is created on every status response, and its item clicks
                        // open the delete dialog for that position.
                        anchorAdapter = new NotiAnchorAdapter(getActivity(), anchorNotificationList);
                        listView.setAdapter(anchorAdapter);
                        anchorAdapter.setOnItemClickListener(MessageListAnchorFragment.this::deleteItem);
                    }
                } else {
                    mStateView.showEmpty("还没收到开播提醒哦～");
                    listView.setVisibility(View.GONE);
                    // With no rows left, the helper's stored state is cleared as well.
                    BroadcastReminderHelper.INSTANCE.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Error handler that discards the code and message. It returns null so it can stand in as a
     * Unit-returning function.
     */
    public static Unit ignoreRoomStatusError(Integer code, String msg) {
        return null;
    }

    @Override
    public String getFragmentTag() {
        return "消息列表";
    }

    /**
     * Binds the header's views from an existing layout rather than from an adapter. Being
     * non-static, it holds a reference to this fragment.
     */
    public class RecommendHeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_profile;
        public ImageView iv_tag_recommend;
        public RecyclerView rv_avatars;
        public TextView tv_title;
        public TextView tv_subtitle;
        public TextView tv_hot_num;

        public RecommendHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_profile = itemView.findViewById(R.id.iv_profile);
            iv_tag_recommend = itemView.findViewById(R.id.iv_tag_recommend);
            rv_avatars = itemView.findViewById(R.id.rv_avatars);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_num);
        }
    }

    public Unit showRecommendHead(RecommendAnchor recommendAnchor) {
        // A null recommendation leaves the header in whatever state it already had.
        if (recommendAnchor != null) {
            ViewUtils2.setVisible(cons_live_broadcast_reminder);

            // A new holder is made on each call, but it wraps the same container, so it finds the
            // same child views each time. That is what lets the decoration-count check below work.
            RecommendHeadViewHolder recommendHeadViewHolder = new RecommendHeadViewHolder(cons_live_broadcast_reminder);

            GlideImageLoader.loadNormalImg(getContext(), recommendAnchor.getHeadimage(), recommendHeadViewHolder.iv_profile);
            recommendHeadViewHolder.tv_title.setText(recommendAnchor.getNickname());
            recommendHeadViewHolder.tv_hot_num.setText(recommendAnchor.getHot());
            recommendHeadViewHolder.tv_subtitle.setText(recommendAnchor.getText());
            recommendHeadViewHolder.itemView.setOnClickListener(v -> {
                AppUtils.enterRoom(getContext(), recommendAnchor.getRid());
            });
            recommendHeadViewHolder.iv_profile.setOnClickListener(v -> {
                AppUtils.enterRoom(getContext(), recommendAnchor.getRid());
            });

            //选好的人头像
            OverlappingAvatarAdapter adapter = new OverlappingAvatarAdapter(getContext(), recommendAnchor.getImg());
            // A new adapter is set on each call, replacing the previous avatars.
            recommendHeadViewHolder.rv_avatars.setAdapter(adapter);

            //重叠
            int overlapDp = 4; // 设置的重叠距离，单位为dp
            float density = getResources().getDisplayMetrics().density;
            // Converts 4 dp to pixels and truncates the result. For example, a density of 2.625
            // gives 10.5, which is stored as 10 px.
            int overlapPx = (int) (overlapDp * density);
            // The decoration is added to rv_avatars only once.
            if (recommendHeadViewHolder.rv_avatars.getItemDecorationCount() == 0) {
                recommendHeadViewHolder.rv_avatars.addItemDecoration(new OverlappingItemDecoration(overlapPx));
            }


        }
        return null;
    }

    private void setHeadData() {
        // Requests the recommended anchor for the header. The callback receives this fragment and
        // runs on every onCreateView.
        HttpHelper.Companion.getInstance().getImRecommend(new MessageAnchorRecommendCallback(MessageListAnchorFragment.this));
    }
}
