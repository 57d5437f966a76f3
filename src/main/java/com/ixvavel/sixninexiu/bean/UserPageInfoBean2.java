/*
 * Holds a response envelope made of a numeric code, a message and one UserBean payload, all
 * exchanged through plain getters and setters. UserBean carries a user's profile, relation flags
 * and badge lists. Its one derived value is getHeadframe, which chooses between two stored frame
 * strings. Nothing is computed or checked when values are set, so each field holds exactly what
 * was last assigned or deserialized.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserPageInfoBean2 implements Serializable {
    /**
     * Fixed serialization id. Java serialization compares it when reading an instance back, so
     * changing it makes previously serialized envelopes unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    /**
     * Stays null until setData is called or a parser fills it. Callers must handle a missing
     * payload.
     */
    private UserBean data;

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

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID of its own, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field therefore breaks reading of UserBean instances
     * serialized before the change.
     */
    public static class UserBean implements Serializable {

        private String uid;
        private String accountid;
        private String nickname;
        private String portrait;
        private int fid;
        private String familyBadge;
        /**
         * Counts are plain ints with no lower bound enforced. An unset bean reads 0 here, the same
         * as a real zero.
         */
        private int fansNum;
        private int followNum;
        private String wealth;
        private int wealthlevel;
        /**
         * Kept as a string, unlike the long used for the same idea in WealthBean, so no numeric
         * parsing or range check happens in this class.
         */
        private String diffNextWealth;
        private String area;
        private String remark_name;
        /**
         * The relation flags are ints rather than booleans, so any value is stored as given. Each
         * reads 0 when never set.
         */
        private int is_follow;
        private int is_friend;
        private int is_black;
        private BadgeInfoBean badgeInfo;
        private String identity;
        private String headframe;
        /**
         * Private and with no setter in this class, so it can only be filled by field-level access
         * such as Java deserialization or a reflection-based parser.
         */
        private String headframeFullUrl;
        /**
         * Starts at -1 rather than 0, so a bean whose VIP id was never assigned reports -1 and can
         * be told apart from a real id of 0.
         */
        private int vipid = -1;
        private String fbadge;
        /**
         * The explicit 0 initialisers here and on online_status and isDestroy match Java's default
         * for int. They change nothing at runtime.
         */
        private int live_status = 0;
        private int online_status = 0;
        private int memberType;
        private String sex;
        private int isDestroy = 0;
        private String phonehallposter;

        public String getAccountid() {
            return accountid;
        }

        public String getArea() {
            return area;
        }

        public BadgeInfoBean getBadgeInfo() {
            return badgeInfo;
        }

        public String getDiffNextWealth() {
            return diffNextWealth;
        }

        public String getFamilyBadge() {
            return familyBadge;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getFbadge() {
            return fbadge;
        }

        public int getFid() {
            return fid;
        }

        public int getFollowNum() {
            return followNum;
        }

        /**
         * Prefers headframeFullUrl and falls back to headframe only when the full URL is null or
         * "" (TextUtils.isEmpty). For example, full URL "" and headframe "a" gives "a", while full
         * URL "b" gives "b" whatever headframe holds.
         */
        public String getHeadframe() {
            if (TextUtils.isEmpty(headframeFullUrl)) {
                return headframe;
            }
            return headframeFullUrl;
        }

        /**
         * Returns the raw field with no fallback, so it can be null even when getHeadframe returns
         * a value.
         */
        public String getHeadframeFullUrl() {
            return headframeFullUrl;
        }

        public String getIdentity() {
            return identity;
        }

        public int getIsDestroy() {
            return isDestroy;
        }

        public int getIs_black() {
            return is_black;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public int getLive_status() {
            return live_status;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getPhonehallposter() {
            return phonehallposter;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public String getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public int getVipid() {
            return vipid;
        }

        public String getWealth() {
            return wealth;
        }

        public int getWealthlevel() {
            return wealthlevel;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBadgeInfo(BadgeInfoBean badgeInfo) {
            this.badgeInfo = badgeInfo;
        }

        public void setDiffNextWealth(String diffNextWealth) {
            this.diffNextWealth = diffNextWealth;
        }

        public void setFamilyBadge(String familyBadge) {
            this.familyBadge = familyBadge;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setFbadge(String fbadge) {
            this.fbadge = fbadge;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        /**
         * Only sets the fallback value. Once headframeFullUrl is non-empty, getHeadframe keeps
         * returning the full URL and ignores what is set here.
         */
        public void setHeadframe(String headframe) {
            this.headframe = headframe;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIsDestroy(int isDestroy) {
            this.isDestroy = isDestroy;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVipid(int vipid) {
            this.vipid = vipid;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }

        public void setWealthlevel(int wealthlevel) {
            this.wealthlevel = wealthlevel;
        }

        /**
         * Both lists are stored and returned by reference, so changes a caller makes to a returned
         * list are seen by this bean. For Java serialization to succeed, a non-null list must
         * itself be serializable.
         */
        public static class BadgeInfoBean implements Serializable {
            private List<String> badge;
            private List<String> taskBadge;

            public List<String> getBadge() {
                return badge;
            }

            public List<String> getTaskBadge() {
                return taskBadge;
            }

            public void setBadge(List<String> badge) {
                this.badge = badge;
            }

            public void setTaskBadge(List<String> taskBadge) {
                this.taskBadge = taskBadge;
            }
        }
    }
}
