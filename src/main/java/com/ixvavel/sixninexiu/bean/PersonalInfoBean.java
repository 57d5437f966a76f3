/*
 * Carries one user's profile as parsed from JSON, mostly as private fields with getter and setter
 * pairs, plus three nested Serializable types for badge entries and two kinds of relation card. A
 * few reads work out their result instead of returning a field: getHeadframe picks between two
 * frame fields, getVideoNum shares storage with getAll_video_num, isQinmiEntryVisible tests a
 * status code, and the nested cards choose display text with fallbacks. Because the class is
 * Serializable, every non-transient field's type must be serializable too, or writing an instance
 * fails with NotSerializableException. No method needs a set call order; all state lives in the
 * fields themselves.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoBean implements Serializable {
    /**
     * 是否自己
     */
    private int oneself;

    public int getOneself() {
        return oneself;
    }

    public void setOneself(int oneself) {
        this.oneself = oneself;
    }

    /**
     * Primitive fields such as this one keep their zero value (0, 0.0 or false) when the JSON
     * omits the key, so zero cannot be told apart from absent. Reference fields such as the String
     * and List ones stay null instead, and callers must check them before use.
     */
    private double spaceKm;

    public double getSpaceKm() {
        return spaceKm;
    }

    public void setSpaceKm(double spaceKm) {
        this.spaceKm = spaceKm;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    private String currentCity;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String sex;
    private String province;
    private String birthday;
    private String signature;

    public String getConstellat() {
        return constellat;
    }

    public void setConstellat(String constellat) {
        this.constellat = constellat;
    }

    private String constellat;

    private LabelBean trade;

    public LabelBean getTrade() {
        return trade;
    }

    public void setTrade(LabelBean trade) {
        this.trade = trade;
    }



    /**
     * Public and boxed, so it can be read or written directly as well as through the accessors,
     * and it is null when unset. Unboxing it into a long without a null check throws
     * NullPointerException.
     */
    public Long at_room;

    public Long getAt_room() {
        return at_room;
    }

    public void setAt_room(Long at_room) {
        this.at_room = at_room;
    }

    /**
     * The list getters in this class return the stored list itself, not a copy, so a caller that
     * adds or removes entries changes this bean. The list is null when never set.
     */
    private List<LabelBean> label;

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public void setFamilyBadge(String familyBadge) {
        this.familyBadge = familyBadge;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public String getMedalFullUrl() {
        return medalFullUrl;
    }

    public void setMedalFullUrl(String medalFullUrl) {
        this.medalFullUrl = medalFullUrl;
    }

    private String medalFullUrl;

    public int getIsMic() {
        return isMic;
    }

    public void setIsMic(int isMic) {
        this.isMic = isMic;
    }

    private int isMic;

    /**
     * 虚拟废号
     */
    private String uid;
    /**
     * 真实ID,进入房间用的ID
     */
    private String rid;
    private String nickname;
    /**
     * 头像地址
     */
    private String headimage;
    /**
     * 头像地址
     */
    private String headimage0;

    public String getToRid() {
        return toRid;
    }

    public void setToRid(String toRid) {
        this.toRid = toRid;
    }

    /**
     * Kept apart from rid. Nothing in this class copies one into the other, so each must be set on
     * its own.
     */
    private String toRid;
    /**
     * 头像 120
     */
    private String headimage120;
    /**
     * 头像地址
     */
    private String headimage200;
    /**
     * 粉丝锁定的头像
     */
    private String fansImg;
    /**
     * 粉丝锁定描述
     */
    private String fansDesc;

    /**
     * 优先返回完整地址, 为空时退回 headframe
     */
    public String getHeadframe() {
        // TextUtils.isEmpty treats null and "" alike, so an empty full URL also falls back.
        // Example: headframeFullUrl "" and headframe "f.png" returns "f.png", while
        // headframeFullUrl "g.png" returns "g.png" whatever headframe holds. When both are unset,
        // the result is whatever headframe holds, null or "".
        if (TextUtils.isEmpty(headframeFullUrl)) {
            return headframe;
        }
        return headframeFullUrl;
    }

    /**
     * Writes only the fallback field, so after setHeadframe(x) the getter still returns
     * headframeFullUrl whenever that is non-empty. Clear or change the full URL as well when
     * getHeadframe must return x.
     */
    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    private String headframe;
    /**
     * Takes priority over headframe in getHeadframe whenever it is non-empty. Its own getter
     * returns it raw, with no fallback.
     */
    private String headframeFullUrl;

    public String getHeadframeFullUrl() {
        return headframeFullUrl;
    }

    public void setHeadframeFullUrl(String headframeFullUrl) {
        this.headframeFullUrl = headframeFullUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    private String badgeUrl;
    /**
     * 关注数
     */
    private int followNum;
    /**
     * 粉丝数
     */
    private int fansNum;
    /**
     * 在线
     */
    public int online_status;
    /**
     * 授权状态
     */
    private int headimgAuth;

    private String fansNickname;
    /**
     * 称号
     */
    private String remark_name;
    private String familyBadge;
    /**
     * 展示的勋章图标
     */
    private String medalUrl;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    private int userlevel;

    public int getAll_video_num() {
        return all_video_num;
    }

    public void setAll_video_num(int all_video_num) {
        this.all_video_num = all_video_num;
    }

    /**
     * Alias of getAll_video_num. Both accessor pairs read and write the single all_video_num
     * field, so a value set through either pair is seen by both.
     */
    public int getVideoNum() {
        return all_video_num;
    }

    public void setVideoNum(int all_video_num) {
        this.all_video_num = all_video_num;
    }

    private int all_video_num;
    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    private int dynamicNum;

    public List<LabelBean> getDynamicImg() {
        return dynamicImg;
    }

    public void setDynamicImg(List<LabelBean> dynamicImg) {
        this.dynamicImg = dynamicImg;
    }

    private List<LabelBean> dynamicImg;

    public int getTrueLoveCount() {
        return trueLoveCount;
    }

    public void setTrueLoveCount(int trueLoveCount) {
        this.trueLoveCount = trueLoveCount;
    }

    private int trueLoveCount;


    public List<LabelBean> getInterest() {
        return interest;
    }

    public void setInterest(List<LabelBean> interest) {
        this.interest = interest;
    }

    private List<LabelBean> interest;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city;


    public String getIp_province() {
        return ip_province;
    }

    public void setIp_province(String ip_province) {
        this.ip_province = ip_province;
    }

    private String ip_province;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    private String identity;


    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    private String accountid;

    public int getRoom_channel_tag() {
        return room_channel_tag;
    }

    public void setRoom_channel_tag(int room_channel_tag) {
        this.room_channel_tag = room_channel_tag;
    }

    private int room_channel_tag;
    public String getFm_badge() {
        return fm_badge;
    }

    public void setFm_badge(String fm_badge) {
        this.fm_badge = fm_badge;
    }

    /**
     * Public like at_room, online_status, is_show_gift_catalog and the nameplate fields, so direct
     * field writes skip the setter. The setter only assigns, so both paths leave the same state.
     */
    public String fm_badge;

    public int getRoom_channel() {
        return room_channel;
    }

    public void setRoom_channel(int room_channel) {
        this.room_channel = room_channel;
    }

    private int room_channel;

    public String getVoice_signature_url() {
        return voice_signature_url;
    }

    public void setVoice_signature_url(String voice_signature_url) {
        this.voice_signature_url = voice_signature_url;
    }

    /**
     * The duration is stored as text. Code that needs a number must parse it and handle null or
     * non-numeric values, because nothing here converts or checks it.
     */
    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public int getVoice_status() {
        return voice_status;
    }

    public void setVoice_status(int voice_status) {
        this.voice_status = voice_status;
    }

    private String voice_signature_url;
    private String voice_duration;
    private int voice_status;

    public int getIs_show_gift_catalog() {
        return is_show_gift_catalog;
    }

    public void setIs_show_gift_catalog(int is_show_gift_catalog) {
        this.is_show_gift_catalog = is_show_gift_catalog;
    }

    public int is_show_gift_catalog;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    private int age;

    /**
     * 财富等级
     */
    private WealthBean wealth;

    public List<String> getBackimg() {
        return backimg;
    }

    public void setBackimg(List<String> backimg) {
        this.backimg = backimg;
    }

    /**
     * A list of plain strings, unlike the LabelBean lists elsewhere in this class. The getter
     * hands back this same list object, and it is null when absent.
     */
    private List<String> backimg;

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    private String room_type;

    public String getFull_wall_url() {
        return full_wall_url;
    }

    public void setFull_wall_url(String full_wall_url) {
        this.full_wall_url = full_wall_url;
    }

    public String getHalf_wall_url() {
        return half_wall_url;
    }

    public void setHalf_wall_url(String half_wall_url) {
        this.half_wall_url = half_wall_url;
    }

    private String full_wall_url;
    private String half_wall_url;

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public void setHeadimgAuth(int headimgAuth) {
        this.headimgAuth = headimgAuth;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    private int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    private CreditLevel creditLevel;

    public CreditLevel getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(CreditLevel creditLevel) {
        this.creditLevel = creditLevel;
    }

    private SeeDanBean seeDan;

    private DanLevelBean dan_conf;

    public int getDan_status() {
        return dan_status;
    }

    public void setDan_status(int dan_status) {
        this.dan_status = dan_status;
    }

    private int dan_status;

    public DanLevelBean getDan_conf() {
        return dan_conf;
    }

    public void setDan_conf(DanLevelBean dan_conf) {
        this.dan_conf = dan_conf;
    }

    public int getMedal_status() {
        return medal_status;
    }

    public void setMedal_status(int medal_status) {
        this.medal_status = medal_status;
    }

    private int medal_status;
    /**
     * Null rather than empty when never set, so iterate it only after a null check.
     */
    private List<BadgeListBean> badgeList;

    public List<BadgeListBean> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(List<BadgeListBean> badgeList) {
        this.badgeList = badgeList;
    }

    /**
     * Gson calls this no-argument constructor when it builds an instance, then fills fields from
     * the JSON keys it finds. Every field left untouched keeps its default.
     */
    public PersonalInfoBean() {
    }

    /**
     * Sets only nickname and headimage120. Every other field, including headimage, headimage0 and
     * headimage200, stays null or zero, so code reading this instance's avatar must use
     * getHeadimage120.
     */
    public PersonalInfoBean(String nickname, String headimage120) {
        this.nickname = nickname;
        this.headimage120 = headimage120;
    }

    public WealthBean getWealth() {
        return wealth;
    }

    public void setWealth(WealthBean wealth) {
        this.wealth = wealth;
    }

    public SeeDanBean getSeeDan() {
        return seeDan;
    }

    public void setSeeDan(SeeDanBean seeDan) {
        this.seeDan = seeDan;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage0() {
        return headimage0;
    }

    public void setHeadimage0(String headimage0) {
        this.headimage0 = headimage0;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public String getHeadimage200() {
        return headimage200;
    }

    public void setHeadimage200(String headimage200) {
        this.headimage200 = headimage200;
    }

    public String getFansImg() {
        return fansImg;
    }

    public void setFansImg(String fansImg) {
        this.fansImg = fansImg;
    }

    public String getFansDesc() {
        return fansDesc;
    }

    public void setFansDesc(String fansDesc) {
        this.fansDesc = fansDesc;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNickname() {
        return fansNickname;
    }

    public void setFansNickname(String fansNickname) {
        this.fansNickname = fansNickname;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    /**
     * One entry of badgeList. status and user_status are independent ints with no logic here
     * relating them, and id is kept as a long.
     */
    public static class BadgeListBean implements Serializable {
        private String url;
        private String name;
        private String desc;
        private int status;
        private int user_status;
        private long id;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    private int showStatus;

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }

    private int showTag;

    public int getName_len() {
        return name_len;
    }

    public void setName_len(int name_len) {
        this.name_len = name_len;
    }

    private int name_len;
    private int anchor_level_show;

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    public GiftExhibitionBean getLight_info() {
        return light_info;
    }

    public void setLight_info(GiftExhibitionBean light_info) {
        this.light_info = light_info;
    }

    private GiftExhibitionBean light_info;

    /**
     * Primitive boolean, so a missing value reads as false, the same as an explicit false.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    private boolean isfollow;

    public String nameplate_img;

    public String getNameplate_img() {
        return nameplate_img;
    }

    public void setNameplate_img(String nameplate_img) {
        this.nameplate_img = nameplate_img;
    }

    public String getNameplate_frame() {
        return nameplate_frame;
    }

    public void setNameplate_frame(String nameplate_frame) {
        this.nameplate_frame = nameplate_frame;
    }

    public String getNameplate_suffix() {
        return nameplate_suffix;
    }

    public void setNameplate_suffix(String nameplate_suffix) {
        this.nameplate_suffix = nameplate_suffix;
    }

    public String nameplate_frame;
    public String nameplate_suffix;
    @SerializedName("qinmi_status")
    private int qinmiStatus;

    public int  getQinmiStatus() {
        return qinmiStatus;
    }

    public void setQinmiStatus(int qinmiStatus) {
        this.qinmiStatus = qinmiStatus;
    }

    /**
     * Only the exact value 1 counts. A 0, which is also what a missing key leaves, and any other
     * number such as 2 or -1 all return false.
     */
    public boolean isQinmiEntryVisible() {
        return qinmiStatus == 1;
    }

    @SerializedName("qinmi_info")
    private RelationCardBean qinmiInfo;

    /**
     * The key is matched character for character, so this object is filled only when the JSON uses
     * qinmi_sigle_info exactly. Otherwise the field stays null and getQinmiSigleInfo returns null.
     */
    @SerializedName("qinmi_sigle_info")
    private QinmiSigleInfoBean qinmiSigleInfo;

    public QinmiSigleInfoBean getQinmiSigleInfo() {
        return qinmiSigleInfo;
    }

    public void setQinmiSigleInfo(QinmiSigleInfoBean qinmiSigleInfo) {
        this.qinmiSigleInfo = qinmiSigleInfo;
    }

    public String getNoble_badge() {
        return noble_badge;
    }

    public void setNoble_badge(String noble_badge) {
        this.noble_badge = noble_badge;
    }

    private String noble_badge;

    public RelationCardBean getQinmiInfo() {
        return qinmiInfo;
    }

    public void setQinmiInfo(RelationCardBean qinmiInfo) {
        this.qinmiInfo = qinmiInfo;
    }

    /**
     * Shares the keys user_headimage, user_nickname, card_name and temp_url with RelationCardBean,
     * so the same card values land in the same Java names in both types. This one has no anchor
     * fallbacks.
     */
    public static class QinmiSigleInfoBean implements Serializable {
        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("user_headimage")
        private String userAvatar;
        @SerializedName("user_nickname")
        private String userNickname;
        @SerializedName("card_name")
        private String title;
        @SerializedName("temp_url")
        private String tempUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTempUrl() {
            return tempUrl;
        }

        public void setTempUrl(String tempUrl) {
            this.tempUrl = tempUrl;
        }

        /**
         * True when at least one of the four tested fields is non-empty. jumpUrl is not tested, so
         * a bean carrying only jumpUrl returns false. Example: userAvatar null, userNickname ""
         * and title "t" gives true through title.
         */
        public boolean hasDisplayContent() {
            return !TextUtils.isEmpty(userAvatar)
                    || !TextUtils.isEmpty(userNickname)
                    || !TextUtils.isEmpty(title)
                    || !TextUtils.isEmpty(tempUrl);
        }
    }

    /**
     * Unlike the outer qinmiStatus, status here is a String. Several keys map to fields with other
     * names (act_url to fullUrl, amount to relationValue, anchor_headimage to anchorAvatar), so
     * trace a value by its JSON key.
     */
    public static class RelationCardBean implements Serializable {
        @SerializedName("card_id")
        private int cardId;
        @SerializedName("rid")
        private String rid;
        @SerializedName("anchor_nickname")
        private String anchorNickname;
        @SerializedName("anchor_headimage")
        private String anchorAvatar;
        @SerializedName("status")
        private String status;
        @SerializedName("card_url")
        private String cardUrl;
        @SerializedName("temp_url")
        private String tempUrl;
        @SerializedName("bankai_url")
        private String bankaiUrl;
        @SerializedName("act_url")
        private String fullUrl;
        @SerializedName("amount")
        private long relationValue;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_nickname")
        private String userNickname;
        @SerializedName("user_headimage")
        private String userAvatar;
        @SerializedName("card_name")
        private String title;

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getAnchorNickname() {
            return anchorNickname;
        }

        public void setAnchorNickname(String anchorNickname) {
            this.anchorNickname = anchorNickname;
        }

        public String getAnchorAvatar() {
            return anchorAvatar;
        }

        public void setAnchorAvatar(String anchorAvatar) {
            this.anchorAvatar = anchorAvatar;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public String getTempUrl() {
            return tempUrl;
        }

        public void setTempUrl(String tempUrl) {
            this.tempUrl = tempUrl;
        }

        public String getBankaiUrl() {
            return bankaiUrl;
        }

        public void setBankaiUrl(String bankaiUrl) {
            this.bankaiUrl = bankaiUrl;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public void setFullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
        }

        public long getRelationValue() {
            return relationValue;
        }

        public void setRelationValue(long relationValue) {
            this.relationValue = relationValue;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Tests the fallback-aware display getters, not the raw fields, so an empty userAvatar
         * still counts when anchorAvatar is set. Example: userAvatar "", anchorAvatar "a.png" and
         * all else null gives true. title has no fallback, so it counts only when set itself.
         */
        public boolean hasRelationContent() {
            return !TextUtils.isEmpty(getDisplayAvatar())
                    || !TextUtils.isEmpty(getDisplayDesc())
                    || !TextUtils.isEmpty(getDisplayTitle());
        }

        /**
         * Prefers the user avatar and falls back to the anchor avatar only when the user one is
         * null or "". The result can still be null or "" when both are unset, which
         * hasRelationContent checks for.
         */
        public String getDisplayAvatar() {
            return !TextUtils.isEmpty(userAvatar) ? userAvatar : anchorAvatar;
        }

        /**
         * Returns a nickname: userNickname when non-empty, else anchorNickname. Example:
         * userNickname null and anchorNickname "A" gives "A", while both null gives null.
         */
        public String getDisplayDesc() {
            return !TextUtils.isEmpty(userNickname) ? userNickname : anchorNickname;
        }

        /**
         * Returns title with no fallback, the one display getter that cannot borrow from an anchor
         * field.
         */
        public String getDisplayTitle() {
            return title;
        }

        /**
         * TextUtils.equals compares without throwing on null, so a null status returns false. Only
         * the exact string "1" passes, while " 1" or "01" do not.
         */
        public boolean isLiveStatus() {
            return TextUtils.equals(status, "1");
        }
    }
}
