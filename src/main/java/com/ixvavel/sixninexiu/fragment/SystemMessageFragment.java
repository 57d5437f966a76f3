/*
 * Shows the shared ZalvoTiaApplication.activityNotifications list through an adapter that wraps
 * that list directly instead of copying it. The adapter reverses positions, so the last element
 * appended appears first. initData builds a new adapter on first view creation and again on every
 * onResume, so changes made elsewhere while the screen was away are picked up. A tap removes the
 * entry from the shared list after launching its page. Deleting after confirmation also adjusts
 * the unread count, cancels the system notification, removes the row from the database when a user
 * is logged in, and broadcasts a message-center refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.config.WechatSdkConfig;
import app.core.AppGlobals;
import app.db.NotificationDbHelper;
import app.event.EventManager;
import app.util.AppNavigator;
import app.util.AppUtils;

/**
 * Lists the activity notifications held in ZalvoTiaApplication.activityNotifications, newest
 * first. A tap opens the linked page, and a long press deletes the entry after confirmation.
 */
public class SystemMessageFragment extends BaseFragment {
    private ListView listView;
    private ActivityAdapter activityAdapter;

    private View view;

    /**
     * Sent as the "notificationtype" extra when an item is opened.
     */
    public static final int TYPE_ACTIVITY = 1;
    /**
     * A new adapter each call, but always over the same shared list; on resume this rebinds the
     * ListView with current contents.
     */
    private void initData(){
        activityAdapter = new ActivityAdapter(getActivity(),
            ZalvoTiaApplication.activityNotifications);
            listView.setAdapter(activityAdapter);
    }

    @Override
    public View inflate(LayoutInflater mInflater) {
        View container = mInflater.inflate(R.layout.system_msg_layout, null, false);
        return container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null){
            view = super.onCreateView(inflater,container,savedInstanceState);

            listView = view.findViewById(R.id.msglist);
            View emptyViw = view.findViewById(R.id.ns_emptyview);
            // The ListView swaps in this view whenever the adapter reports a count of 0.
            listView.setEmptyView(emptyViw);

            view.findViewById(R.id.noti_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity()!=null){
                        getActivity().finish();
                    }
                }
            });

            initData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityAdapter != null) {
            activityAdapter = null;
        }
    }

    @Override
    public void onResume() {
		// The adapter is rebuilt before super.onResume runs.
		initData();
        super.onResume();
    }
	
    /**
     * Only notifies the current adapter; after onDestroy nulls it this does nothing.
     */
    public void refreshMessageCenter() {
        if (activityAdapter != null) {
        	activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getFragmentTag() {
        return "活动消息";
    }

    public  class ActivityAdapter extends BaseAdapter {
        private List<ActivityNotification> notifications;
        private Context context;

        public ActivityAdapter(Context mContext,
                List<ActivityNotification> mNotificationList) {
            this.context = mContext;
            this.notifications = mNotificationList;
        }
        
        /**
         * Appends to the wrapped list, the shared one when built by initData, so the new entry
         * shows at the top on the next refresh.
         */
        public void addNotification(ActivityNotification notification){
        	if(notifications!=null){
        		notifications.add(notification);
        	}
        }

        /**
         * time is whole seconds since the epoch as text, scaled to milliseconds. "86400" becomes
         * 86400000 ms, which is 01月02日 in UTC; the output uses the default time zone. Null or
         * empty gives "", and non-numeric text makes Long.valueOf throw NumberFormatException.
         */
        public String formatDate(String time) {
            if (!TextUtils.isEmpty(time)) {
                long l = Long.valueOf(time).longValue();
                Date date = new Date(l * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                return sdf.format(date);
            }
            return "";
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return notifications.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityViewHolder holder;

            // Reversed index: with 3 items, position 0 reads element 2 and position 2 reads
            // element 0.
            final ActivityNotification notification = notifications.get(getCount()-1-position);
            if (convertView == null) {
                holder = new ActivityViewHolder();
                convertView = View.inflate(this.context, R.layout.ns_activitymessage_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.noti_title_info);
                holder.timeView = (TextView) convertView.findViewById(R.id.noti_time);
                holder.imageView = (ImageView) convertView.findViewById(R.id.noti_activity_img);
                holder.contentView = (TextView) convertView.findViewById(R.id.noti_content);
                holder.layoutView = (LinearLayout) convertView
                    .findViewById(R.id.messageitemlayout);
                convertView.setTag(holder);
            } else {
                holder = (ActivityViewHolder) convertView.getTag();
            }

            holder.titleView.setText(notification.getTitle());
            holder.timeView.setText(formatDate(notification.getTime()));
            // Only null falls back to the default text; an empty body is shown as empty.
            if (null == notification.getBody()) {
                holder.contentView.setText("有新活动了，快来围观吧！");
            } else {
                holder.contentView.setText(notification.getBody());
            }
            ZalvoTiaApplication.loadAnchorAvatar(getActivity(), holder.imageView, notification.getImageUrl());
            holder.layoutView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The clicked flag is set before the notification object is added as an extra,
                    // so the launched page receives it already changed.
                    notification.setClicked("false");
                    // Launched by action string, so whatever activity declares that action
                    // receives the url, title, type and notification extras.
                    Intent intent = new Intent(
                        "com.ixvavel.sixninexiu.advertiseactivity");
                    intent.putExtra("url",
                        notification.getUrl());
                    intent.putExtra("title",
                        notification.getTitle());
                    intent.putExtra(
                        "notificationtype",
                        (int) TYPE_ACTIVITY);
                    intent.putExtra("notification",
                        notification);
                    context.startActivity(intent);
                    // The item leaves the shared list after the page is launched, and this adapter
                    // is refreshed here so the list view matches the shared list.
                    ZalvoTiaApplication.activityNotifications
                        .remove(notification);
                    refreshMessageCenter();
                }
            });
            holder.layoutView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Nothing changes until confirm runs; cancle leaves the entry as it is.
                    AppUtils.showConfirmDialog(context, "您确定删除该条信息吗？", WechatSdkConfig.DEFAULT_TITLE,
                        new AppUtils.ConfirmCallback() {

                            @Override
                            public void confirm(String str) {
                                if(ZalvoTiaApplication.activityNotifications!=null){
                                	ZalvoTiaApplication.activityNotifications.remove(notification);
                                	// A flag of "false" lowers activityNotifyCount by one and
                                	// cancels the system notification with id 2.
                                	if(notification.getClicked().equals("false")){
                                		ZalvoTiaApplication.activityNotifyCount--;
                                		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                		nm.cancel(2);
                                	}
                                }
                                // The database row is deleted only when a user is logged in; the
                                // in-memory removal above happens either way.
                                if (AppGlobals.currentUser != null){
                                    NotificationDbHelper notificationDbHelper = NotificationDbHelper
                                        .getInstance(context);
                                    notificationDbHelper.deleteActivityNotification(notification);
                                }
                                // Broadcasts the refresh action so other listeners update, and
                                // this list is then refreshed locally.
                                EventManager.getInstance().sendActionWithType(
                                		"action_refersh_message_center",
                                		1048581, null);
                                refreshMessageCenter();
                            }

                            @Override
                            public void cancle() {
                            }

                        });
                    return true;
                }
            });
            return convertView;
        }
        public class ActivityViewHolder {
            public TextView titleView;
            public TextView timeView;
            public TextView contentView;
            public ImageView imageView;
            public LinearLayout layoutView;
        }
    }
}
