// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): builds MessageInfo around IM
// SDK messages (text, voice, custom) and turns SDK messages back into MessageInfo.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    private static MessageInfo wrap(V2TIMMessage m, int type, Object extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(m);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        return wrap(V2TIMManager.getMessageManager().createTextMessage(text), MessageInfo.MSG_TYPE_TEXT, text);
    }

    /** duration in ms, as the recorder reports it; the SDK keeps seconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000),
                MessageInfo.MSG_TYPE_AUDIO, "[语音]");
        info.setDataPath(recordPath);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data, String description, String extension) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), description, extension);
        return wrap(m, MessageInfo.MSG_TYPE_CUSTOM, description);
    }

    public static MessageInfo buildCustomCollectionFaceMessage(String data) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), "[表情]", "");
        return wrap(m, MessageInfo.MSG_TYPE_CUSTOM_FACE, "[表情]");
    }

    public static MessageInfo buildCustomTalkMessage(String data, String talk, String userName) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), talk, userName);
        return wrap(m, MessageInfo.MSG_TYPE_CUSTOM, talk);
    }

    /** The message's first element. */
    public static V2TIMElem getParentElem(V2TIMMessage message) {
        if (message == null) return null;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: return message.getTextElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: return message.getCustomElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: return message.getImageElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND: return message.getSoundElem();
            default: return null;
        }
    }

    /** The message's last element (the end of its element chain). */
    public static V2TIMElem getElemLastMessage(V2TIMMessage message) {
        V2TIMElem e = getParentElem(message);
        while (e != null && e.getNextElem() != null) e = e.getNextElem();
        return e;
    }

    public static List<MessageInfo> TIMMessage2MessageInfo(V2TIMMessage m) {
        List<MessageInfo> list = new ArrayList<>();
        if (m == null) return list;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(m);
        info.setSelf(m.isSelf());
        info.setFromUser(m.getSender());
        info.setMsgTime(m.getTimestamp());
        info.setStatus(m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL
                : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(m.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                info.setDataPath(m.getSoundElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                info.setDataPath(m.getImageElem().getPath());
                info.setImageUrl(m.getImageElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                V2TIMCustomElem c = m.getCustomElem();
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(c.getDescription() != null ? c.getDescription() : "");
                break;
            }
            // Video, file and any other element types land here and give an empty list in this
            // stub, unlike TUIKit, which also turns video and file messages into MessageInfo rows.
            default:
                return list;
        }
        list.add(info);
        return list;
    }
}
