// Stand-in for RongCloud IM's client library (io.rong.imlib.model, served only from RongCloud's own
// repository): the kinds of conversation a history query names.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        SYSTEM
    }
}
