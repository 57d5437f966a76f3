package app.push.model;

/**
 * A push notification as it was shown on the device: message id, title, content, the action type
 * and target activity the push carries, and the local time it was shown (yyyy-MM-dd HH:mm:ss).
 */
public class PushMessage {
    private long msgId;
    private String title;
    private String content;
    private int actionType;
    private String activity;
    private String updateTime;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
