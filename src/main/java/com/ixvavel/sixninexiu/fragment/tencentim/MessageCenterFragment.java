/*
 * Builds the messages tab and keeps its unread badges and summary lines current. The tab refreshes
 * on creation, on every resume, on each registered broadcast and after each tap. Every refresh
 * reads the shared counts of UnreadMsgCountManager and the application-wide activity count. When
 * the user is signed in, a refresh also asks the IM SDK for recent live notices and shows them in
 * the reminder row. Taps first clear the matching unread state and then open a page, either in
 * SubPageActivity or in the activity center. The conversation list is a child fragment added once
 * under a fixed tag. Any callback that arrives after the view is gone finds binding null and stops
 * there.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.activity.ActivityCenterActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.bean.SystemMessageContentBean;
import com.ixvavel.sixninexiu.common.AppCacheData;
import com.ixvavel.sixninexiu.databinding.MsgMesssagecenterFragmentBinding;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;
import com.ixvavel.sixninexiu.fragment.OldVersionMessageListAnchorFragment;
import com.ixvavel.sixninexiu.fragment.friend.FriendsListFragment;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.GsonUtils;
import app.banner.AppPreferences;
import app.banner.BroadcastReminderHelper;
import app.core.AppGlobals;

/**
 * The messages tab: the rows for interaction notices, system notices, live reminders and
 * activities with their unread counts, the entries to friends and message settings, a prompt
 * to switch notifications on, and below them the conversation list
 * ({@link NsTConversationFragment}).
 */
public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Lets onViewCreated find a conversation list that the child fragment manager has restored, so
     * a second one is not added on top of it.
     */
    private static final String CONVERSATION_TAG = "message_center_conversation";

    /**
     * Null outside the view's lifetime. Every path that runs later checks it before it touches a
     * view.
     */
    private MsgMesssagecenterFragmentBinding binding;

    @Override
    public View inflate(LayoutInflater inflater) {
        binding = MsgMesssagecenterFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean containTitleBar() {
        return false;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Each of these actions leads to the same full refresh in onReceive; the action, id and
        // bundle are not read.
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_dynamic_message_unread");
        intentFilter.addAction("action_chat_message_unread");
        intentFilter.addAction("action_chat_greet_message_unread");
        intentFilter.addAction("action_broadcast_reminder");
        intentFilter.addAction("action_refersh_message_center");
        intentFilter.addAction("action_upload_interactiveread");
        intentFilter.addAction("action_login_out");
        intentFilter.addAction("action_web_login_success");
    }

    @Override
    public void onReceive(String action, int id, Bundle msg) {
        // A broadcast can arrive after the view is destroyed or before the fragment is attached;
        // such broadcasts are ignored.
        if (binding != null && isAdded()) {
            refreshRows();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.messagecenterTvTitle.setText("消息");
        binding.tvTitle.setText("互动消息");
        binding.tvTitle2.setText("系统通知");
        binding.tvTitle3.setText("开播提醒");

        binding.messagecenterClvInteractivenews.setOnClickListener(this);
        binding.messagecenterClvSystemnotification.setOnClickListener(this);
        binding.consLiveStreamReminder.setOnClickListener(this);
        binding.messagecenterIvParty.setOnClickListener(this);
        binding.messagecenterFvFriends.setOnClickListener(this);
        binding.messagecenterFvSetting.setOnClickListener(this);
        binding.messagecenterIvReportread.setOnClickListener(this);
        binding.messagecenterTvOpenpush.setOnClickListener(this);
        binding.messagecenterTvClosePush.setOnClickListener(this);

        // The list is added only when none is present, for example on first creation but not after
        // a restore.
        Fragment conversation = getChildFragmentManager().findFragmentByTag(CONVERSATION_TAG);
        if (conversation == null) {
            // The commit is allowed even after the state has been saved. The transaction can then
            // be lost, but no exception is thrown.
            getChildFragmentManager().beginTransaction()
                    .replace(binding.messagecenterRvContainer.getId(), NsTConversationFragment.newInstance(0), CONVERSATION_TAG)
                    .commitAllowingStateLoss();
        }
        // The rows show their counts at once instead of waiting for the first resume or broadcast.
        refreshRows();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume because notifications may have been switched on in system settings
        // while the tab was away.
        refreshPushCard();
        refreshRows();
        if (AppGlobals.currentUser != null) {
            // Asks the manager for the latest system notice; the row shows it on a later refresh
            // or broadcast.
            UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that async callbacks such as loadReminders see null and do not write to views
        // that no longer exist.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (binding == null || getActivity() == null) {
            return;
        }
        if (v == binding.messagecenterTvOpenpush) {
            openNotificationSettings();
            return;
        }
        if (v == binding.messagecenterTvClosePush) {
            // As on the attention list: once closed, the prompt stays away.
            AppCacheData.Companion.getInstance().setCacheLimit(1);
            // Hidden at once, so the prompt does not wait for the next resume to disappear.
            binding.pushCardView.setVisibility(View.GONE);
            return;
        }
        // Every other entry belongs to the signed-in user.
        if (AppGlobals.currentUser == null) {
            // Only MainTabActivity can show the login layout. In any other host the tap does
            // nothing for a signed-out user.
            if (getActivity() instanceof MainTabActivity) {
                ((MainTabActivity) getActivity()).showLoginLayout();
            }
            return;
        }
        if (v == binding.messagecenterClvInteractivenews) {
            // The unread count is cleared before the page opens, so the refresh at the end of the
            // method hides the badge.
            UnreadMsgCountManager.Companion.getLazyInstance().clearDynamicMessageUnread();
            openSubPage(DynamicNoticeFragment.class);
        } else if (v == binding.messagecenterClvSystemnotification) {
            IMSystemMessage.DataBean.ListBean last = UnreadMsgCountManager.Companion.getLazyInstance().getLastSystemMessage();
            if (last != null) {
                // Marking the last notice read by its tm_id clears the system badge. With no last
                // notice, the page simply opens.
                UnreadMsgCountManager.Companion.getLazyInstance().markPushMessageRead(String.valueOf(last.getTm_id()));
            }
            openSubPage(TencentSystemFragment.class);
        } else if (v == binding.consLiveStreamReminder) {
            // The flag is cleared whichever of the two pages opens.
            AppPreferences.getInstance().setPushRoomMsg(false);
            // A switch value of 1 opens the current list, and any other value opens the older
            // page.
            if (AppPreferences.getInstance().getOpenLiveRemindSwitch() == 1) {
                openSubPage(MessageListAnchorFragment.class);
            } else {
                openSubPage(OldVersionMessageListAnchorFragment.class);
            }
        } else if (v == binding.messagecenterIvParty) {
            // Resets the application-wide count that the activity badge reads.
            ZalvoTiaApplication.activityNotificationCount = 0;
            startActivity(new Intent(getActivity(), ActivityCenterActivity.class));
        } else if (v == binding.messagecenterFvFriends) {
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FriendsListFragment.class);
            // Unlike openSubPage, this also passes an empty Bundle under "bundle" for the friends
            // list.
            intent.putExtra("bundle", new Bundle());
            startActivity(intent);
        } else if (v == binding.messagecenterFvSetting) {
            openSubPage(TimSettingFragment.class);
        } else if (v == binding.messagecenterIvReportread) {
            markAllRead();
        }
        // Re-reads all rows after a navigation tap or a mark-all tap, so cleared badges disappear
        // at once.
        refreshRows();
    }

    private void openSubPage(Class<?> fragmentClass) {
        // SubPageActivity receives the fragment class to host under the extra "CLASSFRAMENT".
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", fragmentClass);
        startActivity(intent);
    }

    /** One tap marks the interaction, system and live reminder rows as read. */
    private void markAllRead() {
        UnreadMsgCountManager unread = UnreadMsgCountManager.Companion.getLazyInstance();
        unread.clearDynamicMessageUnread();
        IMSystemMessage.DataBean.ListBean last = unread.getLastSystemMessage();
        if (last != null) {
            unread.markPushMessageRead(String.valueOf(last.getTm_id()));
        }
        // Live reminders are marked read through the helper, which also sends its own notice; the
        // activity count is then reset as the fourth part.
        BroadcastReminderHelper.INSTANCE.readAllAndNotify();
        ZalvoTiaApplication.activityNotificationCount = 0;
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // From Android O the settings screen takes the package through EXTRA_APP_PACKAGE. Before
        // that, the package and uid are passed under plain string keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
        } else {
            intent.putExtra("app_package", requireActivity().getPackageName());
            intent.putExtra("app_uid", requireActivity().getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    /** The prompt shows while notifications are off and it was not closed. */
    private void refreshPushCard() {
        if (binding == null || getContext() == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        // A stored cacheLimit of 1 means the prompt was closed. For example, with notifications
        // off and no close stored, the card shows.
        boolean show = !enabled && AppCacheData.Companion.getInstance().getCacheLimit() != 1;
        binding.pushCardView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvPushInfo.setText("开启消息通知，不错过好友消息和开播提醒");
    }

    private void refreshRows() {
        if (binding == null) {
            return;
        }
        UnreadMsgCountManager unread = UnreadMsgCountManager.Companion.getLazyInstance();
        // While signed out, every count is shown as 0, which hides its badge, and no IM request is
        // made.
        boolean login = AppGlobals.currentUser != null;

        showCount(binding.messagecenterIvUnreadinteractivenews, login ? unread.getDynamicMsgUnreadCount() : 0);
        showCount(binding.messagecenterIvUnreadsystemnotification, login ? unread.getSystemMsgUnreadCount() : 0);
        showCount(binding.messagecenterIvUnreadparty, login ? ZalvoTiaApplication.activityNotificationCount : 0);

        // When signed out, the row behaves as if there were no notice and shows the empty text.
        IMSystemMessage.DataBean.ListBean last = login ? unread.getLastSystemMessage() : null;
        if (last != null) {
            // content is the notice's card as JSON text, as the notice list (NewSystemMessageAdapter) reads it
            SystemMessageContentBean card = GsonUtils.fromJson(last.getContent(), SystemMessageContentBean.class);
            binding.messagecenterTvSystemnotificationContent.setText(
                    card != null && !TextUtils.isEmpty(card.getContent()) ? card.getContent() : last.getTitle());
            // The send time is read as seconds and shown as month, day and time; a value that is
            // not a number shows nothing.
            binding.messagecenterTvSystemnotificationPushtime.setText(formatSeconds(last.getSend_time()));
        } else {
            binding.messagecenterTvSystemnotificationContent.setText("暂无系统通知");
            binding.messagecenterTvSystemnotificationPushtime.setText("");
        }
        // For example, a count of 3 reads 你有3条新的互动消息. The count is read twice, once for the test
        // and once for the text.
        binding.messagecenterTvInteractivenewsContent.setText(login && unread.getDynamicMsgUnreadCount() > 0
                ? "你有" + unread.getDynamicMsgUnreadCount() + "条新的互动消息" : "暂无新的互动消息");
        binding.messagecenterTvInteractivenewsPushtime.setText("");

        if (login) {
            // Each refresh starts a new history request, so several refreshes in a row can send
            // several requests.
            loadReminders();
        } else {
            showReminders(null);
        }
        // The settings badge is always hidden.
        binding.messagecenterIvUnreadsettings.setVisibility(View.GONE);
    }

    /**
     * The reminders the 开播提醒 page lists (MessageListAnchorFragment): the live notices of the
     * account 400000 from the last day, one per anchor, stored with their read state and without
     * the anchors that have a conversation in the list.
     */
    private void loadReminders() {
        // Fetches up to 20 messages from the C2C history with that fixed peer. A null last message
        // starts the history from its most recent end.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("400000", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<AnchorNotification> notices = new ArrayList<>();
                // Every message is parsed as a custom element holding JSON. One that is not
                // custom, or not valid JSON, throws, and the catch skips it.
                for (V2TIMMessage message : messages) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(message.getCustomElem().getData()));
                        JSONObject exinJson = jsonObject.optJSONObject("extra");
                        // The time is in seconds. A notice older than 86,400,000 ms is skipped;
                        // for example, one sent 25 hours ago is 90,000,000 ms old. A missing or
                        // non-numeric time makes parseLong throw, and that message is skipped.
                        if (exinJson == null || System.currentTimeMillis() - Long.parseLong(exinJson.optString("time")) * 1000 > (1000 * 60 * 60 * 24)) {
                            continue;
                        }
                        AnchorNotification matchItem = null;
                        // Only the first notice seen for each uid, in the order the SDK returns
                        // them, is kept.
                        for (AnchorNotification item : notices) {
                            if (TextUtils.equals(item.getUid(), exinJson.optString("uid"))) {
                                matchItem = item;
                            }
                        }
                        if (matchItem == null) {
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
                            notices.add(an);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (binding != null) {
                    // An empty result shows the default text. The binding check covers replies
                    // that arrive after the view has been destroyed.
                    showReminders(notices.isEmpty() ? null : BroadcastReminderHelper.INSTANCE.mergeNotifications(notices));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showReminders(List<AnchorNotification> reminders) {
        if (reminders != null && !reminders.isEmpty()) {
            int reminderUnread = 0;
            // Counts the entries whose isReadReminder is 0. For example, read states 0, 1 and 0
            // give "[2条] " in front of the content.
            for (AnchorNotification reminder : reminders) {
                if (reminder.getIsReadReminder() == 0) {
                    reminderUnread++;
                }
            }
            // The time shown is that of the first entry of the merged list.
            AnchorNotification latest = reminders.get(0);
            // The body is shown when present, otherwise the title.
            String content = !TextUtils.isEmpty(latest.getBody()) ? latest.getBody() : latest.getTitle();
            binding.tvLiveStreamReminderContent.setText(reminderUnread > 0
                    ? "[" + reminderUnread + "条] " + (content == null ? "" : content) : content);
            binding.tvLiveStreamReminderTime.setText(formatSeconds(latest.getTime()));
        } else {
            binding.tvLiveStreamReminderContent.setText("关注的主播开播时会提醒你");
            binding.tvLiveStreamReminderTime.setText("");
        }
    }

    /** 1 to 99 show the number, more shows "99+", none hides the badge. */
    private static void showCount(TextView view, int count) {
        // For example, a count of 150 shows "99+", 7 shows "7", and 0 or a negative count hides
        // the badge.
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /** send_time is in seconds. */
    private static String formatSeconds(Object sendTime) {
        if (sendTime == null) {
            return "";
        }
        try {
            // The value may be a number or a numeric string, since it goes through String.valueOf.
            // Text that is not a number, such as "abc", gives "".
            long seconds = Long.parseLong(String.valueOf(sendTime));
            // Seconds are turned into milliseconds for Date. For example, 90 becomes 90,000 ms,
            // and the result is formatted as month-day hour:minute.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
