/*
 * Flat record for one anchor entry, whose fields are filled in through the setters and read back
 * through the getters. The numeric fields are boxed Integer rather than int, so an absent value
 * stays null instead of becoming 0, and unboxing one into an int throws NullPointerException.
 * roomTag is typed Object and activity_haibao_bage is List<?>, so these two can hold values of any
 * shape and callers must check types before use. level and wealthlevel both use the nested
 * LevelDTO, which wraps a single Integer.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorDialogListInfo {


    /**
     * Boxed Integer: stays null when never set, which lets callers tell a missing value from 0.
     */
    private Integer activityroom_newanchor;
    private String addtime;
    private String avatar;
    private String city;
    private String credit;
    private String headimage;
    private Integer hotVal;
    private LevelDTO level;
    private String mobilelivetitle;
    private String nickname;
    private Integer opentime;
    private String phonehallposter;
    private Integer promotion;
    private String recommend;
    private String rid;
    /**
     * Typed Object so any value can be stored; readers must use instanceof or a cast before
     * treating it as a specific type.
     */
    private Object roomTag;
    private String room_type;
    private String school_name;
    private String sex;
    private String sort;
    private String status;
    private String statussrt;
    private String tag;
    private String timestr;
    private Integer totalprice;
    private String uid;
    private Integer usercount;
    private String usertagstr;
    private LevelDTO wealthlevel;
    private Integer weekxing_rank;
    /**
     * Wildcard element type, so items come back as Object, and no element type is enforced on what
     * is stored.
     */
    private List<?> activity_haibao_bage;

    public List<?> getActivity_haibao_bage() {
        return activity_haibao_bage;
    }

    public Integer getActivityroom_newanchor() {
        return activityroom_newanchor;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCredit() {
        return credit;
    }

    public String getHeadimage() {
        return headimage;
    }

    public Integer getHotVal() {
        return hotVal;
    }

    public LevelDTO getLevel() {
        return level;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getOpentime() {
        return opentime;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public Integer getPromotion() {
        return promotion;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRid() {
        return rid;
    }


    /**
     * Returns the stored Object unchanged; a wrong cast by the caller fails only at runtime with
     * ClassCastException.
     */
    public Object getRoomTag() {
        return roomTag;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSex() {
        return sex;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getStatussrt() {
        return statussrt;
    }

    public String getTag() {
        return tag;
    }

    public String getTimestr() {
        return timestr;
    }

    /**
     * May return null; assigning the result straight to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getTotalprice() {
        return totalprice;
    }

    public String getUid() {
        return uid;
    }

    public Integer getUsercount() {
        return usercount;
    }

    public String getUsertagstr() {
        return usertagstr;
    }

    public LevelDTO getWealthlevel() {
        return wealthlevel;
    }

    public Integer getWeekxing_rank() {
        return weekxing_rank;
    }

    public void setActivity_haibao_bage(List<?> activity_haibao_bage) {
        this.activity_haibao_bage = activity_haibao_bage;
    }

    public void setActivityroom_newanchor(Integer activityroom_newanchor) {
        this.activityroom_newanchor = activityroom_newanchor;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHotVal(Integer hotVal) {
        this.hotVal = hotVal;
    }

    public void setLevel(LevelDTO level) {
        this.level = level;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpentime(Integer opentime) {
        this.opentime = opentime;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public void setPromotion(Integer promotion) {
        this.promotion = promotion;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomTag(Object roomTag) {
        this.roomTag = roomTag;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatussrt(String statussrt) {
        this.statussrt = statussrt;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public void setTotalprice(Integer totalprice) {
        this.totalprice = totalprice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsercount(Integer usercount) {
        this.usercount = usercount;
    }

    public void setUsertagstr(String usertagstr) {
        this.usertagstr = usertagstr;
    }

    public void setWealthlevel(LevelDTO wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public void setWeekxing_rank(Integer weekxing_rank) {
        this.weekxing_rank = weekxing_rank;
    }

    /**
     * Shared by level and wealthlevel; it holds one boxed Integer, so both the holder and its
     * value can be null.
     */
    public static class LevelDTO {
        /**
         * level : 1
         */

        private Integer level;

        /**
         * Null until set; callers unboxing it must check for null first.
         */
        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }
    }
}
