/*
 * Holds the result of a friend chat detail lookup: it extends BaseResultInfo and adds one DataBean
 * under data. That bean carries the other user's profile, relationship flags, live room and stream
 * fields, and nested badge lists. DataBean's getters and setters store and return fields
 * unchanged, except getHeadframe, which picks between two frame fields. Callers reach everything
 * through getData, which returns null until setData stores a value, so that result must be checked
 * before reading any profile field.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.util.List;

public class FriendChatDetails extends BaseResultInfo {

    /**
     * Starts null, and nothing here creates a DataBean, so it stays null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an enclosing FriendChatDetails and can be built or
     * parsed on its own.
     */
    public static class DataBean {

        private String uid;
        private String portrait;
        /**
         * headframe is the fallback read by getHeadframe, while headframeFullUrl takes precedence
         * whenever it is non-empty.
         */
        private String headframe;
        private String headframeFullUrl;
        private String nickname;
        private int wealthlevel;
        private String sex;
        private int rid;
        private int room_type;
        private int isplay;
        private int fid;
        /**
         * isDestroy, is_friend, is_black and the other int flags default to 0 until set, so an
         * absent value reads the same as an explicit 0.
         */
        private int isDestroy;
        private String remark_name;
        private String self_remark_name;
        private int fansNum;
        private int followNum;
        private int anchor;
        private int is_anchor;
        private int online_status;
        /**
         * video_domain, video_flow and video_url are stored as given; no method here joins them
         * into a stream address.
         */
        private String video_domain;
        private String video_flow;
        private String video_url;
        private String vipid;
        private String wealth;
        private String familyBadge;
        private int is_friend;
        private int is_show_temp_badge;
        private int is_black;
        private String accountid;
        private int memberType;
        /**
         * badgeInfo stays null until set, so getBadgeInfo().getBadge() throws a
         * NullPointerException when it was never filled.
         */
        private BadgeInfoBean badgeInfo;
        private String temp_badge_url;
        private int is_open_live;
        private long at_room;
        private String fbadge;
        private int isSendVoiceMessage;
        private String area;
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Returned exactly as stored; unlike the head frame, no fallback is applied.
         */
        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }


        /**
         * Returns headframeFullUrl unless TextUtils.isEmpty finds it null or empty, and falls back
         * to headframe otherwise. Example: headframe "f.png" with headframeFullUrl null returns
         * "f.png". Once headframeFullUrl is filled, that value wins, and later setHeadframe calls
         * no longer change the result.
         */
        public String getHeadframe() {
            if (TextUtils.isEmpty(headframeFullUrl)){
                return headframe;
            }
            return headframeFullUrl;
        }

        public void setHeadframe(String headframe) {
            this.headframe = headframe;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getWealthlevel() {
            return wealthlevel;
        }

        public void setWealthlevel(int wealthlevel) {
            this.wealthlevel = wealthlevel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public int getIsplay() {
            return isplay;
        }

        public void setIsplay(int isplay) {
            this.isplay = isplay;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getIsDestroy() {
            return isDestroy;
        }

        public void setIsDestroy(int isDestroy) {
            this.isDestroy = isDestroy;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        /**
         * self_remark_name is only read in this class; its getter returns whatever value the field
         * holds, or null.
         */
        public String getSelf_remark_name() {
            return self_remark_name;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        /**
         * anchor and is_anchor are separate fields, so getAnchor and getIs_anchor can return
         * different values.
         */
        public int getAnchor() {
            return anchor;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public void setIs_anchor(int is_anchor) {
            this.is_anchor = is_anchor;
        }

        public int getOnline_status() {
            return online_status;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public String getVideo_domain() {
            return video_domain;
        }

        public void setVideo_domain(String video_domain) {
            this.video_domain = video_domain;
        }

        public String getVideo_flow() {
            return video_flow;
        }

        public void setVideo_flow(String video_flow) {
            this.video_flow = video_flow;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * vipid and wealth are kept as strings, not numbers, so any numeric check needs the caller
         * to parse them.
         */
        public String getVipid() {
            return vipid;
        }

        public void setVipid(String vipid) {
            this.vipid = vipid;
        }

        public String getWealth() {
            return wealth;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }

        public String getFamilyBadge() {
            return familyBadge;
        }

        public void setFamilyBadge(String familyBadge) {
            this.familyBadge = familyBadge;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public int getIs_show_temp_badge() {
            return is_show_temp_badge;
        }

        public void setIs_show_temp_badge(int is_show_temp_badge) {
            this.is_show_temp_badge = is_show_temp_badge;
        }

        public int getIs_black() {
            return is_black;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public BadgeInfoBean getBadgeInfo() {
            return badgeInfo;
        }

        public void setBadgeInfo(BadgeInfoBean badgeInfo) {
            this.badgeInfo = badgeInfo;
        }

        public String getTemp_badge_url() {
            return temp_badge_url;
        }

        public void setTemp_badge_url(String temp_badge_url) {
            this.temp_badge_url = temp_badge_url;
        }

        public int getIs_open_live() {
            return is_open_live;
        }

        public void setIs_open_live(int is_open_live) {
            this.is_open_live = is_open_live;
        }

        /**
         * Returns the long room field as stored, which is 0 until set.
         */
        public long getAt_room() {
            return at_room;
        }

        public void setAt_room(long at_room) {
            this.at_room = at_room;
        }

        public String getFbadge() {
            return fbadge;
        }

        public void setFbadge(String fbadge) {
            this.fbadge = fbadge;
        }

        /**
         * Returns the raw field with no fallback, unlike getHeadframe.
         */
        public String getHeadframeFullUrl() {
            return headframeFullUrl;
        }

        public void setHeadframeFullUrl(String headframeFullUrl) {
            this.headframeFullUrl = headframeFullUrl;
        }

        /**
         * Returns the stored int as is rather than a boolean, defaulting to 0; the setter writes
         * the same field.
         */
        public int isSendVoiceMessage() {
            return isSendVoiceMessage;
        }

        public void setSendVoiceMessage(int sendVoiceMessage) {
            isSendVoiceMessage = sendVoiceMessage;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Both lists are typed List<?>, so their element type is not fixed here and readers must
         * check or cast each element. The getters return the stored lists themselves.
         */
        public static class BadgeInfoBean {
            private List<?> badge;
            private List<?> taskBadge;

            public List<?> getBadge() {
                return badge;
            }

            /**
             * Stores the given list reference, so later edits to that list by the caller show
             * through getBadge.
             */
            public void setBadge(List<?> badge) {
                this.badge = badge;
            }

            public List<?> getTaskBadge() {
                return taskBadge;
            }

            public void setTaskBadge(List<?> taskBadge) {
                this.taskBadge = taskBadge;
            }
        }
    }
}
