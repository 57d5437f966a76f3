/*
 * Holds a response with a numeric code, a message and a data payload, built as a tree of
 * Serializable beans with getters and setters. The payload carries two integer status fields and
 * two nested objects: one with an open status and a send level, and one with a countdown and a
 * type. Field names keep underscore forms such as act_three_openstatus and red_packet, so any
 * mapping by name must use those exact spellings.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewYearEnterRoomBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Serializable like its parent, so the whole tree can be serialized as one; every nested bean
     * must stay Serializable for that to hold.
     */
    public static class DataBean implements Serializable {

        private int act_three_openstatus;
        private int act_two_blessingstatus;
        private FirecrackerBean firecracker;
        private RedPacketBean red_packet;

        public int getAct_three_openstatus() {
            return act_three_openstatus;
        }

        public void setAct_three_openstatus(int act_three_openstatus) {
            this.act_three_openstatus = act_three_openstatus;
        }

        public int getAct_two_blessingstatus() {
            return act_two_blessingstatus;
        }

        public void setAct_two_blessingstatus(int act_two_blessingstatus) {
            this.act_two_blessingstatus = act_two_blessingstatus;
        }

        public FirecrackerBean getFirecracker() {
            return firecracker;
        }

        public void setFirecracker(FirecrackerBean firecracker) {
            this.firecracker = firecracker;
        }

        public RedPacketBean getRed_packet() {
            return red_packet;
        }

        public void setRed_packet(RedPacketBean red_packet) {
            this.red_packet = red_packet;
        }

        /**
         * Reached through getFirecracker; both ints stay 0 until set.
         */
        public static class FirecrackerBean implements Serializable {

            private int open_status;
            private int send_level;

            public int getOpen_status() {
                return open_status;
            }

            public void setOpen_status(int open_status) {
                this.open_status = open_status;
            }

            public int getSend_level() {
                return send_level;
            }

            public void setSend_level(int send_level) {
                this.send_level = send_level;
            }
        }

        /**
         * Reached through getRed_packet; countdown and type are plain ints, so they are 0 when
         * never set.
         */
        public static class RedPacketBean implements Serializable {

            private int countdown;
            private int type;

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
