/*
 * Holds one friend-notification record inside a result wrapper. The outer class adds only a data
 * field to what BaseResultInfo carries. DataBean stores the sender's profile, relationship flags
 * and greeting texts as plain fields with getter and setter pairs. The only derived value is the
 * avatar frame: getHeadframe prefers the full URL and falls back to the bare frame value. No
 * method validates or converts anything, so every flag and count reaches callers exactly as it was
 * stored.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.util.List;

public class FriendNewDetails extends BaseResultInfo {


    /**
     * Stays null until setData is called, so callers chaining calls on getData() must handle the
     * null case.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing FriendNewDetails and can be created or
     * passed around on their own.
     */
    public static class DataBean {
        /**
         * uid  接收通知用户的ID
         * fid	发送通知用户的ID
         * is_follow	0 未互关 1已互关
         * status	0  未处理 1已关注 2已拒绝
         * send_time	发送通知的时间
         * is_anchor	0观众 1直播员
         * nickname	用户昵称
         * accountid	用户账号ID
         * portrait	用户头像
         * area	用户地域
         * sex	用户性别
         * wealth	贡献值
         * wealthlevel	财富等级
         * fbadge	粉丝牌名称
         * familyBadge	家族标签
         * addwords	打招呼的文案列表
         * is_black	是否被拉黑 0否  1是
         * <p>
         * is_friend	是否是好友 0否  1是
         * <p>
         * remark_name	备注名
         * <p>
         * isDestroy 是否注销
         */

        private String uid;
        private String fid;
        private String accountid;
        private String nickname;
        private String portrait;
        private String sex;
        private String vipid;
        /**
         * wealth is a String while wealthlevel is an int, so any arithmetic on the contribution
         * value needs parsing by the caller.
         */
        private String wealth;
        private String area;
        private int wealthlevel;
        private String fbadge;
        private String familyBadge;
        private int followNum;
        private int fansNum;
        /**
         * The int flags from here on default to 0 when never set. The notes above give 0 a real
         * meaning for is_follow, status, is_black, is_anchor and is_friend, so an unfilled record
         * reads as not mutual, unhandled, not blocked, a viewer and not a friend.
         */
        private int is_follow;
        private int is_friend;
        private int status;
        private int send_time;

        private String remark_name;
        private String memberType;//会员等级

        /**
         * getAddwords returns this same list reference, so changes made through it show in the
         * bean; it is null when never set.
         */
        private List<String> addwords;

        private int is_black;
        private int is_anchor;

        private BadgeInfoBean badgeInfo;
        /**
         * The two frame fields are combined by getHeadframe instead of being read separately.
         */
        private String headframe;            //头像框
        private String headframeFullUrl;    //头像框全路径
        private int isDestroy;

        public String getAccountid() {
            return accountid;
        }

        public List<String> getAddwords() {
            return addwords;
        }

        /**
         * Reads is_anchor; the accessor pair is named getAnchor and setAnchor, so search for those
         * names when tracing where is_anchor is read or written.
         */
        public int getAnchor() {
            return is_anchor;
        }

        public String getArea() {
            return area;
        }

        public BadgeInfoBean getBadgeInfo() {
            return badgeInfo;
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

        public String getFid() {
            return fid;
        }

        public int getFollowNum() {
            return followNum;
        }


        /**
         * Returns headframeFullUrl unless it is null or empty, since TextUtils.isEmpty checks
         * both; otherwise it falls back to headframe. For example, a full URL of "" with headframe
         * "f1" yields "f1", while a non-empty full URL wins even when headframe is also set.
         */
        public String getHeadframe() {
            if (TextUtils.isEmpty(headframeFullUrl)) {
                return headframe;
            } else {
                return headframeFullUrl;
            }
        }

        /**
         * Raw value, without the fallback that getHeadframe applies.
         */
        public String getHeadframeFullUrl() {

            return headframeFullUrl;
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

        public String getMemberType() {
            return memberType;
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

        public int getSend_time() {
            return send_time;
        }

        public String getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public String getVipid() {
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

        public void setAddwords(List<String> addwords) {
            this.addwords = addwords;
        }

        public void setAnchor(int anchor) {
            is_anchor = anchor;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBadgeInfo(BadgeInfoBean badgeInfo) {
            this.badgeInfo = badgeInfo;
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

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }


        /**
         * Sets only the fallback value: while headframeFullUrl is non-empty, getHeadframe keeps
         * returning that URL instead of what is set here.
         */
        public void setHeadframe(String headframe) {
            this.headframe = headframe;
        }

        public void setHeadframeFullUrl(String headframeFullUrl) {
            this.headframeFullUrl = headframeFullUrl;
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

        public void setMemberType(String memberType) {
            this.memberType = memberType;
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

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVipid(String vipid) {
            this.vipid = vipid;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }

        public void setWealthlevel(int wealthlevel) {
            this.wealthlevel = wealthlevel;
        }

        /**
         * Element types are wildcards, so callers can read entries only as Object and cannot add
         * typed items through these lists.
         */
        public static class BadgeInfoBean {
            private List<?> badge;
            private List<?> taskBadge;

            public List<?> getBadge() {
                return badge;
            }

            public List<?> getTaskBadge() {
                return taskBadge;
            }

            public void setBadge(List<?> badge) {
                this.badge = badge;
            }

            public void setTaskBadge(List<?> taskBadge) {
                this.taskBadge = taskBadge;
            }
        }
    }
}
