// Stand-in for RongCloud IM kit (io.rong.imkit, served only from RongCloud's own repository):
// the new-message quiet hours, kept in this process (the app's IM itself runs on Tencent IM), and
// the message history, which stays empty: no RongCloud message reaches this app.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private String quietStartTime;
    private int quietSpanMinutes;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Silences new-message notifications from startTime (HH:mm:ss) for spanMinutes (1-1439). */
    public synchronized void setNotificationQuietHours(String startTime, int spanMinutes,
                                                       RongIMClient.OperationCallback callback) {
        if (startTime == null || spanMinutes <= 0 || spanMinutes >= 1440) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        if (callback != null) callback.onSuccess();
    }

    public synchronized void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStartTime = null;
        quietSpanMinutes = 0;
        if (callback != null) callback.onSuccess();
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, RongIMClient.ResultCallback<List<Message>> callback) {
        if (type == null || targetId == null || count <= 0) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (callback != null) callback.onSuccess(new ArrayList<Message>());
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        if (type == null || targetId == null) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (callback != null) callback.onSuccess(true);
    }

    /** Deletes the messages of these local ids; an empty list of ids is a parameter error. */
    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (callback != null) callback.onSuccess(true);
    }
}
