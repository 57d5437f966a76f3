/*
 * Holds a friend-list result as plain getters and setters: an int status code, a message string,
 * and a DataBean payload that carries a total count and a list of FriendInfo entries. No method
 * computes or checks anything. Each setter only overwrites its field and each getter returns it as
 * stored, so the code that fills the object and the code that reads it share the same references.
 */
package com.ixvavel.sixninexiu.im;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper whose fields start at 0 and null until a setter runs, so getData() returns null on
 * an object whose payload was never set.
 */
public class FriendListBean implements Serializable{

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested payload holder, so it can be created without an enclosing FriendListBean.
     * total and list are set independently and nothing ties total to list.size(), so a reader that
     * needs the item count should check the list itself, which may also be null.
     */
    public static class DataBean {

        private int total;
        private List<FriendInfo> list;

        public List<FriendInfo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<FriendInfo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One friend entry with the same thirteen field names and types as the database entity
         * Friend. Nothing in either class copies one into the other, so the two field sets only
         * stay matched when both are edited together.
         */
        public static class FriendInfo implements Serializable{

            private String uid;
            private String nickname;
            private String portrait;
            private int wealthlevel;
            private String remark_name;
            /**
             * Kept as int rather than boolean, like is_anchor, so any integer is stored as given;
             * no setter limits it to 0 or 1.
             */
            private int is_black;
            private String first_case;
            private int is_anchor;
            private int accountid;
            private String familyBadge;
            private String fid;
            private int vipid;
            private String rid;

            public int getAccountid() {
                return accountid;
            }

            public String getFamilyBadge() {
                return familyBadge;
            }

            public String getFid() {
                return fid;
            }

            public String getFirst_case() {
                return first_case;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public int getIs_black() {
                return is_black;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public String getRid() {
                return rid;
            }

            public String getUid() {
                return uid;
            }

            public int getVipid() {
                return vipid;
            }

            public int getWealthlevel() {
                return wealthlevel;
            }

            public void setAccountid(int accountid) {
                this.accountid = accountid;
            }

            public void setFamilyBadge(String familyBadge) {
                this.familyBadge = familyBadge;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFirst_case(String first_case) {
                this.first_case = first_case;
            }

            public void setIs_anchor(int is_anchor) {
                this.is_anchor = is_anchor;
            }

            public void setIs_black(int is_black) {
                this.is_black = is_black;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setRemark_name(String remark_name) {
                this.remark_name = remark_name;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setVipid(int vipid) {
                this.vipid = vipid;
            }

            public void setWealthlevel(int wealthlevel) {
                this.wealthlevel = wealthlevel;
            }
        }
    }
}
