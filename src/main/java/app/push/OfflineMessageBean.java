/*
 * Holds one offline chat push payload as public fields with defaults (one-to-one or group, chosen
 * by chatType) and prints every field through toString for logging.
 */
package app.push;

import androidx.annotation.NonNull;

public class OfflineMessageBean {
    public static final int CHAT_TYPE_C2C = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    //版本标识
    public int version = 1;
    //聊天类型 CHAT_TYPE_C2C CHAT_TYPE_GROUP
    public int chatType = CHAT_TYPE_C2C;
    //行为
    public int action = 1;
    //发送方
    public String sender = "";
    //发送人昵称
    public String nickname = "";
    //发送人头像
    public String faceUrl = "";
    //发送内容
    public String content = "";
    //发送时间
    public long sendTime = 0;

    @NonNull
    @Override
    public String toString() {
        // chatType is wrapped in single quotes in the output even though it is an int, e.g.
        // chatType='2' for a group message.
        return "OfflineMessageBean{" +
                "version=" + version +
                ", chatType='" + chatType + '\'' +
                ", action=" + action +
                ", sender=" + sender +
                ", nickname=" + nickname +
                ", faceUrl=" + faceUrl +
                ", content=" + content +
                ", sendTime=" + sendTime +
                '}';
    }
}
