/*
 * Holds a user's message notification switches: the inherited base result plus a DataBean with
 * five int flags, where 1 allows a kind of message and 0 blocks it. Both classes are Serializable
 * so the result can be passed whole.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class MessageNoticeSetBean extends BaseResultInfo implements Serializable{
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so each instance keeps a hidden reference to its
     * enclosing MessageNoticeSetBean and needs one to be created; serializing a DataBean also
     * writes that outer object.
     */
    public class DataBean implements Serializable{
        /**
         * Each flag that is never set stays 0, which under these comments means that kind of
         * message is not received.
         */
        private int attention_status;  //关注通知，1是允许接收消息，0不接收
        private int call_status;   //呼叫留言，1是允许接收消息，0不接收
        private int comment_status;  //评论通知，1是允许接收消息，0不接收
        private int follow_status; //关注通知，1是允许接收消息，0不接收
        private int private_status; //私信通知，1是允许接收消息，0不接收

        public int getAttention_status() {
            return attention_status;
        }

        public int getCall_status() {
            return call_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public int getPrivate_status() {
            return private_status;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        public void setCall_status(int call_status) {
            this.call_status = call_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public void setPrivate_status(int private_status) {
            this.private_status = private_status;
        }
    }
}
