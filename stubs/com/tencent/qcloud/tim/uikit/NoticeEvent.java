// Stand-in for the notice event of the app's TUIKit build (com.tencent.qcloud.tim.uikit, not
// published): a system / interaction notice posted on the EventBus and kept as JSON.
package com.tencent.qcloud.tim.uikit;

public class NoticeEvent {
    private int noticeType;
    private String title;
    private String content;
    private String time;
    private long msgTime;
    private boolean read;

    public NoticeEvent(int noticeType, String title, String content, String time, long msgTime, boolean read) {
        this.noticeType = noticeType;
        this.title = title;
        this.content = content;
        this.time = time;
        this.msgTime = msgTime;
        this.read = read;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
