/*
 * Shows today's live-start reminders for anchors as a checkable list and lets the user delete the
 * chosen ones. initData fetches up to 20 history messages of the C2C conversation with peer
 * "400000". It turns each custom JSON message dated today into an AnchorNotification whose
 * messageId is its index in mV2TIMMessages, then binds the rows to a fresh adapter and requests
 * room status, which comes back through onRoomStatusLoaded. The click handlers, the adapter's
 * check callback and clearStatus share edit mode (isShow), the select-all flag and
 * tempNotificationList of checked row positions, and deletion maps those positions back to
 * messages before reloading.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.OldVersionNotiAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.RoomStatusData;
import com.ixvavel.sixninexiu.bean.StatusData;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.util.AppNavigator;
import app.util.LogUtil;
import app.util.TimeUtils2;
import app.ui.callbacks.OldVersionRoomStatusCallback;
import app.ui.callbacks.OldVersionStatusStaticCallback;

import org.json.JSONObject;

/**
 * Implements the list scroll listener with empty bodies; clicks on the edit, delete and select-all
 * views all go through onClick.
 */
public class OldVersionMessageListAnchorFragment extends BasePagerFragment implements AbsListView.OnScrollListener, View.OnClickListener {

    public static final int TYPE_ANCHOR = 0;
    private ImageView left_btn;
    private TextView right_tv;

    private StateView mStateView;
    private View rootView;
    private RecyclerView listView;
    public OldVersionNotiAnchorAdapter anchorAdapter;
    /**
     * Rows shown in the list; every adapter is built over this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<AnchorNotification> anchorNotificationList = new ArrayList<>();
    /**
     * Every fetched message, custom or not, in fetch order; AnchorNotification.messageId indexes
     * into this list, which is why both lists are cleared and refilled together.
     */
    private List<V2TIMMessage> mV2TIMMessages = new ArrayList<>();
    private int type;
    //是否展示编辑
    private boolean isShow = false;
    //临时选中列表
    private LinkedHashSet<Integer> tempNotificationList = new LinkedHashSet<>();

    //主播选择编辑
    private TextView tv_delete;
    private TextView tv_select_all;
    private LinearLayout ll_edit;
    //是否全选
    private boolean isSelectAll = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated and wired once and reused on later onCreateView calls, but
        // initData still runs every time so the list is reloaded.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.ns_messagelist2, container, false);
            listView = rootView.findViewById(R.id.msglist);
            mStateView = rootView.findViewById(R.id.stateview);
            left_btn = rootView.findViewById(R.id.left_btn);
            ll_edit = rootView.findViewById(R.id.ll_edit);
            tv_delete = rootView.findViewById(R.id.tv_delete);
            tv_select_all = rootView.findViewById(R.id.tv_select_all);

            left_btn.setOnClickListener(view -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            TextView title = rootView.findViewById(R.id.title);
            right_tv = rootView.findViewById(R.id.right_tv);
            title.setText("开播提醒");
            right_tv.setText("编辑");
            rootView.findViewById(R.id.btn_remind_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the followed-anchor settings page inside SubPageActivity by passing
                    // the fragment class as an extra; uid stays the empty string when no user is
                    // logged in.
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", OldAttentionAnchorFragment.class);
                    String uid = "";
                    if (AppGlobals.currentUser != null) {
                        uid = "" + AppGlobals.currentUser.getUid();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("type", "MessageList");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        initData();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered under RoomStatusData, the class key that
        // getRoomStatus uses.
        HttpHelper.Companion.getInstance().cancelRequest(RoomStatusData.class);
        if (null != anchorAdapter) {
            anchorAdapter = null;
        }
    }


    @Override
    public void onResume() {
        // Edit mode and selections are reset before reloading, because the reload reassigns the
        // row positions that tempNotificationList refers to.
        clearStatus();
        initData();
        super.onResume();
    }


    private void initData() {
        // Listeners are set again on each call; each setter replaces the previous listener, so
        // repeated calls leave one listener per view.
        right_tv.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        // Asks for the latest 20 messages of the C2C chat with "400000"; a null last message makes
        // the page start from the newest message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("400000", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                LogUtil.logDebug("MessageListAnchor onSuccess " );
                // Both lists are rebuilt from scratch on each load, so rows and message indexes
                // from an earlier page never mix with the new one.
                anchorNotificationList.clear();
                mV2TIMMessages.clear();
                mV2TIMMessages.addAll(v2TIMMessages);
                for (int i = 0; i < v2TIMMessages.size(); i++) {
                    // Only custom-element messages can become rows; other messages still hold
                    // their index in mV2TIMMessages, so messageId stays aligned.
                    if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        V2TIMCustomElem v2ElemCustom = v2TIMMessages.get(i).getCustomElem();
                        try {
                            String json = new String(v2ElemCustom.getData());
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject extraObj = jsonObject.optJSONObject("extra");
                            // The "time" field is in seconds and is scaled to milliseconds before
                            // formatting to a day string, so "1000" becomes 1000000 ms. A missing
                            // extra object or a non-numeric time throws, and the catch below drops
                            // only that message.
                            String messageDate2 = TimeUtils2.formatDayDate(Long.parseLong(extraObj.optString("time")) * 1000L);
                            // Messages from any day other than today are skipped, and the
                            // conversation's unread count is cleared for each one skipped.
                            if (!TextUtils.equals(messageDate2, AppNavigator.getCurrentDayDate())) {
                                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000",0,0,null);
                                continue;
                            }
                            AnchorNotification anchorNotification = new AnchorNotification();
                            anchorNotification.setUid(extraObj.optString("uid"));
                            anchorNotification.setTitle(jsonObject.optString("title"));
                            anchorNotification.setName(extraObj.optString("nickname"));
                            anchorNotification.setRoomid(extraObj.optString("rid"));
                            anchorNotification.setBody(jsonObject.optString("content"));
                            // Wealth is filled from the same "content" field as the body.
                            anchorNotification.setWealth(jsonObject.optString("content"));
                            anchorNotification.setStatus(extraObj.optString("status"));
                            anchorNotification.setHostimage(extraObj.optString("phonehallposter"));
                            anchorNotification.setAudice(extraObj.optString("usercount"));
                            anchorNotification.setTime(extraObj.optString("time"));
                            anchorNotification.setRoom_type(extraObj.optString("room_type"));
                            // Stores the index i in the fetched page, so deleteItem can trace a
                            // row back to its V2TIMMessage even when skipped messages shift row
                            // positions; if messages 0 and 1 are skipped, row 0 gets messageId 2.
                            anchorNotification.setMessageId(i);
                            anchorNotificationList.add(anchorNotification);
                            if (anchorNotificationList.size()>0) {
                                // The add just above makes the list non-empty, so a batch
                                // room-status request for the rows built so far goes out after
                                // every added notification.
                                getRoomStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Refreshes the adapter bound at the end of initData; the null check covers
                // onDestroy having cleared it.
                if (anchorNotificationList.size()>0) {
                    if (null != anchorAdapter) {
                        anchorAdapter.notifyDataSetChanged();
                    }
                }

                // An empty result, including a page with no messages from today, shows the empty
                // state instead of the list.
                if (anchorNotificationList.size() < 1) {
                    mStateView.showEmpty("暂时没有开播提醒");
                    listView.setVisibility(View.GONE);
                } else {
                    mStateView.showContent();
                    listView.setVisibility(View.VISIBLE);
                }
                // The label and edit flag return to non-edit state after each load; clearStatus
                // resets ll_edit and the checks separately.
                right_tv.setText("编辑");
                isShow = false;
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.logDebug("MessageListAnchor onerror "+i);
                // On failure both lists are emptied, so stale rows and indexes are neither shown
                // nor used for deletion.
                anchorNotificationList.clear();
                mV2TIMMessages.clear();
                if (null != anchorAdapter) {
                    anchorAdapter.notifyDataSetChanged();
                }
                mStateView.showEmpty("加载失败，请稍后重试");
                listView.setVisibility(View.GONE);
            }
        });
        //清空会话未读数
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000",0,0,new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {}

            @Override
            public void onSuccess() {}

        });
        // A new adapter is created over anchorNotificationList on every load, so the check
        // listener below is attached again each time.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        anchorAdapter = new OldVersionNotiAnchorAdapter(getActivity(), anchorNotificationList);
        listView.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener(new OldVersionNotiAnchorAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheckChanged(int position, boolean isCheck) {
                // position is a row index into anchorNotificationList; the set ignores a repeated
                // add of the same row.
                if (isCheck) {
                    tempNotificationList.add(position);
                    tv_delete.setBackgroundResource(R.drawable.ns_message_select_all_btn_shape);
                } else {
                    // The int is boxed and removed as a value, because the set offers only
                    // remove(Object) and not removal by index.
                    tempNotificationList.remove(position);

                    // When the last check is removed, the delete button shows its disabled look
                    // and isShow is set true.
                    if (tempNotificationList.size() < 1) {
                        isShow = true;
                        tv_delete.setBackgroundResource(R.drawable.ns_message_delete_unclick);
                    }
                }
                // Compares the selection size with the row count to flip the select-all label.
                // With 3 rows, checking the third sets "取消全选" and isSelectAll, and unchecking any
                // one reverts to "全选".
                if (tempNotificationList.size()== anchorNotificationList.size()) {
                    tv_select_all.setText("取消全选");
                    isSelectAll = true;
                }
                else {
                    tv_select_all.setText("全选");
                    isSelectAll = false;
                }
            }
        });
    }

    //获取主播房间开播状态
    private void getRoomStatus() {
        // Sends the current rows in one request; results reach onRoomStatusLoaded through
        // OldVersionRoomStatusCallback, and errors go to OldVersionStatusStaticCallback.INSTANCE.
        HttpHelper.Companion.getInstance().getBatchRoomStatus(RoomStatusData.class, anchorNotificationList, new OldVersionRoomStatusCallback(this), OldVersionStatusStaticCallback.INSTANCE);

    }

    /**
     * Returns null as the kotlin.Unit result; the error code and message are not used.
     */
    public static Unit onStatusError(Integer code, String msg) {
        return null;
    }

    /**
     * Entry point for room-status results; it returns null in place of Unit.
     */
    public Unit onRoomStatusLoaded(RoomStatusData roomStatusData) {
        handleRoomStatus(roomStatusData);
        return null;
    }

    /**
     * For each status entry, every row with the same non-empty room id takes that status, so
     * several rows for one room all update. Null or empty data changes nothing and skips the
     * redraw.
     */
    private Unit handleRoomStatus(RoomStatusData roomStatusData) {
        if (roomStatusData != null) {
            List<StatusData> statusData = roomStatusData.getData();
            if (statusData != null && !statusData.isEmpty()) {
                for (StatusData data : statusData) {
                    for (AnchorNotification notification : anchorNotificationList) {
                        if (!TextUtils.isEmpty(notification.getRoomid()) && !TextUtils.isEmpty(data.getRid())
                                && notification.getRoomid().equals(data.getRid())) {
                            notification.setStatus(data.getStatus());
                        }
                    }
                }
                if (anchorAdapter != null) {
                    anchorAdapter.notifyDataSetChanged();
                }
            }
        }
        return null;
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public String getFragmentTag() {
        return "消息列表";
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Marks every row checked and adds every index to the selection, so afterwards the set
        // size equals the row count.
        for (int i = 0; i < anchorNotificationList.size(); i++) {
            anchorNotificationList.get(i).setCheck(true);
            tempNotificationList.add(i);
        }
        anchorAdapter.notifyDataSetChanged();
        tv_delete.setBackgroundResource(R.drawable.ns_message_delete_click);
    }

    /**
     * 取消全选
     */
    private void unSelectAll() {
        // Unchecks the rows before the adapter redraw, then empties the selection.
        for (int i = 0; i < anchorNotificationList.size(); i++) {
            anchorNotificationList.get(i).setCheck(false);
        }
        anchorAdapter.notifyDataSetChanged();
        tempNotificationList.clear();
        tv_delete.setBackgroundResource(R.drawable.ns_message_delete_unclick);
    }

    /**
     * 删除
     */
    private void deleteItem() {
        // With nothing selected only a toast appears; otherwise a confirmation dialog is shown.
        if (tempNotificationList.size() <= 0) {
            ToastUtil.toastShortMessage("您还没有选择");
        } else {
            CurrencyDialog.create(getActivity())
                    .setTitleText("是否删除这些开播提醒")
                    .setOnClickCallback(index -> {
                        // Only callback index 2 goes on to delete; other indexes do nothing here.
                        if (index == 2) {
                            List<V2TIMMessage> messages = new ArrayList<>();
                            Iterator iterator = tempNotificationList.iterator();
                            // Walks the selections in the order they were checked. Each row index
                            // yields that row's messageId and then the message at that index, so
                            // row 1 with messageId 4 deletes mV2TIMMessages.get(4).
                            while (iterator.hasNext()) {
                                // selected positions index the notification list; map them back to the message index
                                messages.add(mV2TIMMessages.get(anchorNotificationList.get((Integer) iterator.next()).getMessageId()));
                            }
                            if (!messages.isEmpty()) {
                                V2TIMManager.getMessageManager().deleteMessages(messages, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        LogUtil.logDebug("deleteItem      onSuccess 刪除开播提醒成功=======");
                                        // Reloads from the server so rows and message indexes are
                                        // rebuilt after the deletion.
                                        initData();
                                    }


                                    @Override
                                    public void onError(int i, String s) {
                                        // Also reloads on error, so the list shows whatever the
                                        // server still holds.
                                        initData();
                                        LogUtil.logDebug("deleteItem      onError ======= " + i + s);
                                    }
                                });
                            }
                            // Runs as soon as the delete call starts, without waiting for its
                            // result, leaving edit mode and clearing the selection.
                            clearStatus();
                        }
                    });
        }

    }

    /**
     * 状态回到初始
     */
    private void clearStatus() {
        // Unchecks every row, leaves edit mode, hides the edit bar and resets the labels and the
        // delete button look. onResume and deleteItem rely on it to drop stale row indexes.
        for (int i = 0; i < anchorNotificationList.size(); i++) {
            anchorNotificationList.get(i).setCheck(false);
        }
        isShow = false;
        isSelectAll = false;
        tempNotificationList.clear();
        if (anchorAdapter != null) {
            anchorAdapter.isShowCheck(false);
        }
        tv_delete.setBackgroundResource(R.drawable.ns_message_delete_unclick);
        tv_select_all.setText("全选");
        right_tv.setText("编辑");
        ll_edit.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Edit mode cannot be entered while there are no rows.
                if (anchorNotificationList.size() <= 0) {
                    ToastUtil.toastShortMessage("暂时没有开播提醒");
                    return;
                }
                // isShow decides between entering edit mode and cancelling it.
                if (isShow) {
                    // 点击的是取消
                    clearStatus();
                } else {
                    // 点击的是编辑
                    right_tv.setText("取消");
                    anchorAdapter.isShowCheck(true);
                    isShow = true;
                    ll_edit.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delete:
                deleteItem();
                break;
            case R.id.tv_select_all:
                // Select-all toggles on isSelectAll; each branch sets the label and the
                // delete-button look itself, in addition to what selectAll and unSelectAll set.
                if (isSelectAll) {
                    tv_select_all.setText("全选");
                    unSelectAll();
                    isSelectAll = false;
                    tv_delete.setBackgroundResource(R.drawable.ns_message_delete_unclick);
                } else {
                    tv_select_all.setText("取消全选");
                    selectAll();
                    isSelectAll = true;
                    tv_delete.setBackgroundResource(R.drawable.ns_message_select_all_btn_shape);
                }
                break;
            default:
                break;
        }

    }
}
