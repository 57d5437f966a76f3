/*
 * Static checks that sort chat messages: one flags voice link info of three type codes and logs
 * it, the other spots emotion messages by their emotion id.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.ChatMessage;

public class ChatMessageFilter {

    /**
     * 过滤连麦类型为 0、1、21 的消息
     */
    public static boolean isLianMaiMessage(ChatMessage chatMessage) {
        // A message without voice link info is never filtered.
        if (chatMessage.getVoiceLianMaiInfo() != null) {
            if (chatMessage.getVoiceLianMaiInfo().type == 0
                    || chatMessage.getVoiceLianMaiInfo().type == 1
                    || chatMessage.getVoiceLianMaiInfo().type == 21
            ) {
                LogUtil.logPrint("filter", "type = " + chatMessage.getVoiceLianMaiInfo().type + "content = " + chatMessage.getContent());
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为表情消息
     */
    public static boolean isEmotionMessage(ChatMessage chatMessage) {
        // Any id other than -1, including 0, counts as an emotion message.
        return chatMessage.getEmotionId() != -1;
    }
}
