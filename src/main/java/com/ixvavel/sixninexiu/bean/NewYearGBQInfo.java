/*
 * Holds a response with a code, a message and a data payload, all Serializable and reached through
 * getters and setters. The payload pairs a source user and a destination user, each with a
 * nickname and a head image, together with a status string, a countdown and an rid. The two user
 * ids differ in type: dstuid is a long while srcuid is a String, so code that compares them must
 * convert one of them.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewYearGBQInfo implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable as well, so it travels with its parent; countdown and dstuid are 0 and the
     * String fields null until set.
     */
    public static class DataBean implements Serializable {
        private String status;
        private int countdown;
        private String dstheadimage;
        private String dstnickname;
        /**
         * Kept as a long, unlike srcuid; copying it into an int would cut off large ids.
         */
        private long dstuid;
        private String rid;
        private String srcheadimage;
        private String srcnickname;
        private String srcuid;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getDstheadimage() {
            return dstheadimage;
        }

        public void setDstheadimage(String dstheadimage) {
            this.dstheadimage = dstheadimage;
        }

        public String getDstnickname() {
            return dstnickname;
        }

        public void setDstnickname(String dstnickname) {
            this.dstnickname = dstnickname;
        }

        public long getDstuid() {
            return dstuid;
        }

        public void setDstuid(long dstuid) {
            this.dstuid = dstuid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getSrcheadimage() {
            return srcheadimage;
        }

        public void setSrcheadimage(String srcheadimage) {
            this.srcheadimage = srcheadimage;
        }

        public String getSrcnickname() {
            return srcnickname;
        }

        public void setSrcnickname(String srcnickname) {
            this.srcnickname = srcnickname;
        }

        public String getSrcuid() {
            return srcuid;
        }

        public void setSrcuid(String srcuid) {
            this.srcuid = srcuid;
        }
    }
}
