// Stand-in for RongCloud IM's client library (io.rong.imlib.model, served only from RongCloud's own
// repository): one stored message, its local id and its content.
package io.rong.imlib.model;

public class Message {
    private int messageId;
    private MessageContent content;

    public int getMessageId() {
        return messageId;
    }

    public MessageContent getContent() {
        return content;
    }
}
