/*
 * Receives incoming ChatMessage objects one at a time, plus a close notification.
 */
package app.fragment;

import com.ixvavel.sixninexiu.bean.ChatMessage;

public interface ChatMessageCallback {
    void onMessage(ChatMessage msg);
    void onClose();
}
