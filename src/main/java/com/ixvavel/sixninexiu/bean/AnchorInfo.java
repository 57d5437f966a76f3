/*
 * Holds one anchor or live-room entry as plain fields filled by setters, and hands it to a
 * multi-type list adapter through getItemType, which returns the public itemType field. Most
 * accessors read or write one field directly. A few derive a value instead: getHeadframe prefers
 * headframeFullUrl, getSubEnterSource joins subEnterSource with flowcardId, several getters turn
 * 0/1 ints into booleans, and curCardId is kept non-null. Identity for equals and hashCode is the
 * pair rid and uid alone. Instances travel either by Java serialization or as a Parcelable, where
 * writeToParcel and both readers, the Parcel constructor and readFromParcel, must walk the fields
 * in one fixed order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves three contracts at once, and each reads different members. MultiItemEntity needs only
 * getItemType. Parcelable uses CREATOR, writeToParcel and the Parcel constructor, which copy an
 * explicit list of fields. Serializable covers every non-static, non-transient field by default. A
 * new field has to be wired by hand into the Parcel code if it should survive that path.
 */
public class AnchorInfo implements MultiItemEntity, Parcelable, Serializable {

    /**
     * Java serialization compares this value with the one stored in the stream. Changing it makes
     * instances written earlier fail to deserialize with InvalidClassException. Keeping it at 1
     * lets the default mechanism tolerate fields being added or removed.
     */
    private static final long serialVersionUID = 1L;

    //itemType类型
    public static final int ITEM_ATTENTION = 0;
    /**
     * These constants are the values itemType is meant to take. ITEM_ATTENTION is 0, the default
     * of an int field, so an instance whose itemType was never assigned is reported to the adapter
     * as ITEM_ATTENTION.
     */
    public static final int ITEM_NO_BROADCASTING = 1;
    public static final int ITEM_GUESS_YOU_LIKE_IT = 2;
    public static final int ITEM_GUESS_YOU_LIKE_IT_TEXT = 3;
    public static final int ITEM_SEARCH_ANCHOR_INFO = 4;

    /**
     * Leaves every field at its declared default: numbers 0, booleans false and references null.
     * The exceptions are type, which starts at -1, and curCardId, which starts as an empty string.
     * Setters or direct writes to the public fields fill in the rest.
     */
    public AnchorInfo() {
    }

    /**
     * 列表条目类型
     */
    public int itemType;
    /**
     * rid and uid together decide equality. equals compares only these two with TextUtils.equals,
     * and hashCode mixes only their hash codes. Two instances with the same pair but different
     * nicknames or counts are therefore the same entry in a HashSet or as a HashMap key.
     */
    private String rid;
    private String uid;
    private String nickname;
    private String ownernickname;
    /**
     * Raw frame value; getHeadframe returns headframeFullUrl instead whenever that one is
     * non-empty. Only this raw field is written to the Parcel, so a copy rebuilt through CREATOR
     * falls back to it.
     */
    private String headframe; //头像框
    private String headimage;
    private String image;
    private String phonehallposter;
    private String usercount;
    private int isplay;
    private int isfollow;
    private int creditLevel;
    private int roomType;
    private int recommend;
    private String province;

    private int status;
    private int sort;
    private String opentime;
    /*直播时长 为秒数*/
    private long timeLength;
    private String credit;
    //热度值
    private long hotValue;
    //app端主播排行榜新经验值
    private long newhotprice;
    private String hot;

    //    标签
    private int label;

    /**
     * Separate from is_black further down. Each has its own accessors (getIsBlack versus
     * getIs_black) and its own Parcel slot, so setting one never changes the other.
     */
    private int isBlack;


    /**
     * 直播间公告
     */
    private String publicnotice;
    /**
     * 粉丝数
     */
    private int fanscount;

    /**
     * 所属城市
     */
    private String city;

    /**
     * 所属家族
     */
    private String familyBadge;

    /**
     * 是否为关注用户，1是，0否
     */
    private int is_friend;

    /**
     * 主播关注数
     */
    private int follow_num;

    /**
     * 守护数
     */
    private int guardcount;

    /**
     * 动态数
     */
    private int dynamiccount;

    /**
     * 直播间分组，关注里面用
     */
    private String groupnick;

    /**
     * 新增封标签组
     */
    private List<TaskBadge> taskBadge;


    /**
     * com.ixvavel.sixninexiu.bean.AnchorInfo.accountid
     */
    private String accountid;

    /**
     * 直播间等标签的类型
     */
    private int tag;

    /**
     * 照片数量
     */
    private int photocount;
    /**
     * com.ixvavel.sixninexiu.bean.AnchorInfo.headimage120
     */
    private String headimage120;

    private int show_poster_video; // 是否显示海报视频
    private int isFromFloatingWindow; // 是否直接来自悬浮窗的操作 0：不是  1：是（只针对用户手动点击直播间跳转）

    private String dynamic_video; //APP直播封面动态视频链接

    private String video_stream;

    /**
     * 直播间头图
     */
    private String mobileliveimg;

    private String slogan;
    /**
     * 直播间主题
     */
    private String mobilelivetitle;


    /**
     * 是否被该主播拉黑
     */
    private int is_black;

    /**
     * 提醒状态
     */
    private int remindStatus;
    /**
     * 房间生成时间
     */
    private String addtime;

    /**
     * 播报任务开始时间
     */
    private String seeTime;


    /**
     * 主播守护
     */
    private List<GuardEntity> guardList;

    /**
     * 主播连赢数
     */
    private int winnum;

    /**
     * 视频流加密后参数
     */
    private String video_flow;


    /**
     * 视频流服务域名
     */
    private String video_domain;


    /**
     * 详情播放直播统计时候用
     */
    private String pktype;


    /**
     * 详情播放直播统计时候用
     */
    private String enterSource;

    public String getEnterSource() {
        return enterSource;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    /**
     * 执行策略（结合pktype使用）
     */
    private int execStrategy;

    public void setExecStrategy(int execStrategy) {
        this.execStrategy = execStrategy;
    }

    /**
     * Returns the stored int unchanged despite the is prefix. Callers decide which values count as
     * on. The value sits in the Parcel right after enterSource.
     */
    public int isExecStrategy() {
        return execStrategy;
    }


    /**
     * Written to and read from the Parcel as a string directly after execStrategy; it is not part
     * of equality.
     */
    private String identity;// 公会名称

    private String usertag; // 用户身份


    private int dan; // 段位

    private int grade; // 等级

    private int gradeStar; // 等级星

    private long fans;  // 厅主粉丝

    private long score; //主播贡献


    private int rank;

    private int is_love; // 是否为心动用户 1:是  0:不是

    private int isTop;

    private String gameTag;
    /**
     * Carried through the Parcel as a single byte, 1 for true and 0 for false. Both readers treat
     * any non-zero byte as true.
     */
    private boolean isShowAd;
    /**
     * The accessors getTagId and setTagId and the toString key tagId all use a different name from
     * this field, so look for tagId when tracing its callers.
     */
    private int tagImgId;
    /**
     * Both labels go through Parcel.writeSerializable, whose parameter type is Serializable, so
     * SubLabelsAnchor must implement it for this class to compile. A null label is written as null
     * and read back as null by readSerializable.
     */
    private SubLabelsAnchor subTag, mainTag; // 二级标签、主标签
    private int exist_redpacks; // 是否存在福利
    private String identity_label_name; //主播身份标签名称

    private int luckBagIdent;//	福袋标识 0-不显示 1-显示
    private String show_box_icon;//福袋背景链接

    // 热门的id
    private int flowcardId;

    /**
     * 头像框完整地址
     */
    private String headframeFullUrl;


    /**
     * These three lists and count are public without accessors, so callers read and assign them
     * directly. advertiseInfo and subscribeAnchorInfoList use writeList and readList, element by
     * element through writeValue. dataBeanList uses writeTypedList and is rebuilt with
     * HomeTagInfo.DataBean.CREATOR, so the two styles must stay paired as written.
     */
    public List<AdvertiseInfo> advertiseInfo;
    public List<HomeTagInfo.DataBean> dataBeanList;
    public List<SubscribeAnchorInfo> subscribeAnchorInfoList;
    public int count;

    /**
     * 主播在线状态
     */
    public int online_status;

    /**
     * 是否在房
     */
    public Long at_room;

    /**
     * guardInfo, todayHost and voiceMicInfo all cross the Parcel through writeSerializable and
     * readSerializable. Their types must therefore be Serializable, and each is cast back on read.
     */
    private GuardInfo guardInfo;
    private String enterFrom;
    //推荐列表中对应直播间的标记，如广告，游戏，直播，视频
    private int type = -1;

    //播报任务开始日期
    private String seeDate;


    private TodayHost todayHost;

    //关注页的发现模块
    private String curCardId = "";

    //关注列表 开播提醒
    private int card_type = 0;

    /**
     * 语音直播间麦上的用户信息
     */

    private VoiceMicInfo voiceMicInfo;

    /**
     * Public, yet it also has getChildVideoUrl and setChildVideoUrl. Direct access and the
     * accessors touch the same field, and it is parcelled after anchorTrans.
     */
    public String childVideoUrl;

    /**
     * The matching getter getIsRandom sits near the end of the class. The int is the last fixed
     * slot in the Parcel, just before the optional curCardId.
     */
    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
    }

    /**
     * Backed by the boolean isAnchorLiaoLiao declared just below with initializer false. It is
     * written as a 1 or 0 byte after from.
     */
    public boolean isAnchorLiaoLiao() {
        return isAnchorLiaoLiao;
    }

    public void setAnchorLiaoLiao(boolean anchorLiaoLiao) {
        isAnchorLiaoLiao = anchorLiaoLiao;
    }

    //是否为撩撩主播 false：不是 true：是
    private boolean isAnchorLiaoLiao = false;

    //推荐列表中对应直播间的标记，如广告，游戏，直播，视频 0 ,1,2,3
    private int fromType = 0;
    /**
     * One of several independent source fields: from, fromType, fromSoucre, fromChannle,
     * enterFrom, enterSource and subEnterSource. Each has its own accessors and its own Parcel
     * slot, and none is derived from another.
     */
    private String from;

    /**
     * Not written to the Parcel. A copy built by the Parcel constructor keeps the initializer 0,
     * and readFromParcel leaves the current value untouched.
     */
    private int isSlideSwitch = 0; //是否是向上滑动

    /**
     * Parcelled as a 1 or 0 byte right after fromType.
     */
    private boolean isNeedShowRecommendTips; //是否展示推荐列表底部tips

    private int anchorTrans; //是否为花瓣用户 0：不是 1：是

    private int isRandom; //该房间是否可以随机匹配 0：不可以 1：可以

    /**
     * Stored raw. getSubEnterSource returns it with the flowcardId appended, while writeToParcel
     * writes this raw value, so the suffix is never stored twice.
     */
    private String subEnterSource; //二级进入来源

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Returned as the raw int. Unlike getExistRedpacks or getLuckBagIdent, no comparison with 1
     * happens here.
     */
    public int getIsplay() {
        return isplay;
    }

    public void setIsplay(int isplay) {
        this.isplay = isplay;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public long getHotValue() {
        return hotValue;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getOwnernickname() {
        return ownernickname;
    }

    public void setOwnernickname(String ownernickname) {
        this.ownernickname = ownernickname;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }


    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }


    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }


    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public String getPublicnotice() {
        return publicnotice;
    }

    public void setPublicnotice(String publicnotice) {
        this.publicnotice = publicnotice;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getGuardcount() {
        return guardcount;
    }

    public void setGuardcount(int guardcount) {
        this.guardcount = guardcount;
    }

    public String getGroupnick() {
        return groupnick;
    }

    public void setGroupnick(String groupnick) {
        this.groupnick = groupnick;
    }


    public int getDynamiccount() {
        return dynamiccount;
    }

    public void setDynamiccount(int dynamiccount) {
        this.dynamiccount = dynamiccount;
    }


    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getPhotocount() {
        return photocount;
    }

    public void setPhotocount(int photocount) {
        this.photocount = photocount;
    }


    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }


    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }


    public String getMobileliveimg() {
        return mobileliveimg;
    }

    public void setMobileliveimg(String mobileliveimg) {
        this.mobileliveimg = mobileliveimg;
    }


    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }


    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }


    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }


    /**
     * Returns the stored list reference itself, so a caller that changes it changes this object.
     * After a Parcel read, the readers assign a fresh ArrayList before readList fills it, so the
     * field then holds a list object rather than null.
     */
    public List<GuardEntity> getGuardList() {
        return guardList;
    }

    public void setGuardList(List<GuardEntity> guardList) {
        this.guardList = guardList;
    }

    public int getWinnum() {
        return winnum;
    }

    public void setWinnum(int winnum) {
        this.winnum = winnum;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getPktype() {
        return pktype;
    }

    public void setPktype(String pktype) {
        this.pktype = pktype;
    }

    /**
     * Picks the value at call time. If headframeFullUrl is null or "", the raw headframe is
     * returned; if headframeFullUrl is, say, a non-empty URL, that URL is returned even when
     * headframe is also set. setHeadframe and getHeadframeFullUrl still act only on their own
     * fields.
     */
    public String getHeadframe() {
        if (!TextUtils.isEmpty(headframeFullUrl)) {
            return headframeFullUrl;
        }
        return headframe;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getDan() {
        return dan;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public void setGradeStar(int gradeStar) {
        this.gradeStar = gradeStar;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }


    public String getGameTag() {
        return gameTag;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    /**
     * Reads and writes the field tagImgId; the different name is only on the accessors.
     */
    public int getTagId() {
        return tagImgId;
    }

    public void setTagId(int tagId) {
        this.tagImgId = tagId;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public SubLabelsAnchor getSubTag() {
        return subTag;
    }

    public void setSubTag(SubLabelsAnchor subTag) {
        this.subTag = subTag;
    }


    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * signature, the field declared below, is not part of the Parcel stream, so a copy built by
     * the Parcel constructor has it null.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String signature;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    private String school_name;

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getIs_love() {
        return is_love;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }

    public long getNewhotprice() {
        return newhotprice;
    }

    public void setNewhotprice(long newhotprice) {
        this.newhotprice = newhotprice;
    }

    /**
     * Within this class, remark_name is assigned only by the two Parcel readers, after nickname in
     * stream order.
     */
    public String getRemark_name() {
        return remark_name;
    }

    private String remark_name;

    /**
     * Only the exact value 1 gives true. For example, 1 returns true, while 0, 2 or -1 all return
     * false.
     */
    public boolean getExistRedpacks() {
        return exist_redpacks == 1;
    }

    public void setExistRedpacks(int exist_redpacks) {
        this.exist_redpacks = exist_redpacks;
    }

    public String getIdentityLabelName() {
        return identity_label_name;
    }

    public void setIdentityLabelName(String identity_label_name) {
        this.identity_label_name = identity_label_name;
    }


    /**
     * anchor_level_show is not part of the Parcel stream, so a copy made through CREATOR starts at
     * 0.
     */
    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }


    private int anchor_level_show;

    /**
     * Same rule as getExistRedpacks: true only when luckBagIdent is 1, false for 0 or any other
     * number.
     */
    public boolean getLuckBagIdent() {
        return luckBagIdent == 1;
    }

    public void setLuckBagIdent(int luckBagIdent) {
        this.luckBagIdent = luckBagIdent;
    }

    public String getShow_box_icon() {
        return show_box_icon;
    }

    public void setShow_box_icon(String show_box_icon) {
        this.show_box_icon = show_box_icon;
    }


    public SubLabelsAnchor getMainTag() {
        return mainTag;
    }

    public void setMainTag(SubLabelsAnchor mainTag) {
        this.mainTag = mainTag;
    }

    public String getUsertag() {
        return usertag;
    }

    public void setUsertag(String usertag) {
        this.usertag = usertag;
    }

    /**
     * artistuid is not parcelled either, so it only survives Java serialization or staying on the
     * same instance.
     */
    public int getArtistuid() {
        return artistuid;
    }

    public void setArtistuid(int artistuid) {
        this.artistuid = artistuid;
    }

    private int artistuid;

    public boolean isNeedShowRecommendTips() {
        return isNeedShowRecommendTips;
    }

    public void setNeedShowRecommendTips(boolean isNeedShowRecommendTips) {
        this.isNeedShowRecommendTips = isNeedShowRecommendTips;
    }

    /**
     * guardInfo is carried through the Parcel with writeSerializable, between count and type.
     */
    public GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(GuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    /**
     * Field and accessors share the spelling fromSoucre. It is parcelled right after enterFrom and
     * before fromChannle.
     */
    public String getFromSoucre() {
        return fromSoucre;
    }

    public void setFromSoucre(String fromSoucre) {
        this.fromSoucre = fromSoucre;
    }

    public String getFrom() {
        return from;
    }

    public void setChildVideoUrl(String childVideoUrl) {
        this.childVideoUrl = childVideoUrl;
    }

    public String getChildVideoUrl() {
        return childVideoUrl;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }


    private String fromSoucre;


    /**
     * Starts at 0 from its declaration and is written directly after flowcardId, near the start of
     * the Parcel stream.
     */
    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns -1 until setType runs, because the field is initialised to -1. The Parcel copies the
     * stored value, so -1 survives a round trip.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a debug string from a fixed subset of fields ending at subTag. Fields declared or
        // added later, such as mainTag, type or curCardId, do not appear unless added here.
        return "AnchorInfo{" +
                "rid='" + rid + '\'' +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", ownernickname='" + ownernickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", image='" + image + '\'' +
                ", phonehallposter='" + phonehallposter + '\'' +
                ", usercount='" + usercount + '\'' +
                ", isplay=" + isplay +
                ", isfollow=" + isfollow +
                ", creditLevel=" + creditLevel +
                ", roomType=" + roomType +
                ", recommend=" + recommend +
                ", province='" + province + '\'' +
                ", status=" + status +
                ", sort=" + sort +
                ", opentime='" + opentime + '\'' +
                ", timeLength=" + timeLength +
                ", credit=" + credit +
                ", hotValue=" + hotValue +
                ", label=" + label +
                ", publicnotice='" + publicnotice + '\'' +
                ", fanscount=" + fanscount +
                ", city='" + city + '\'' +
                ", familyBadge='" + familyBadge + '\'' +
                ", is_friend=" + is_friend +
                ", follow_num=" + follow_num +
                ", guardcount=" + guardcount +
                ", dynamiccount=" + dynamiccount +
                ", groupnick='" + groupnick + '\'' +
                ", taskBadge=" + taskBadge +
                ", accountid='" + accountid + '\'' +
                ", tag=" + tag +
                ", photocount=" + photocount +
                ", headimage120='" + headimage120 + '\'' +
                ", mobilelivetitle='" + mobilelivetitle + '\'' +
                ", slogan='" + slogan + '\'' +
                ", mobileliveimg='" + mobileliveimg + '\'' +
                ", is_black=" + is_black +
                ", remindStatus=" + remindStatus +
                ", addtime='" + addtime + '\'' +
                ", guardList=" + guardList +
                ", winnum=" + winnum +
                ", video_flow='" + video_flow + '\'' +
                ", video_domain='" + video_domain + '\'' +
                ", pktype='" + pktype + '\'' +
                ", enterSource='" + enterSource + '\'' +
                ", dan=" + dan +
                ", grade=" + grade +
                ", gradeStar=" + gradeStar +
                ", fans=" + fans +
                ", score=" + score +
                ", rank=" + rank +
                ", is_love=" + is_love +
                ", isTop=" + isTop +
                ", school_name=" + school_name +
                ", isShowAd=" + isShowAd +
                ", tagId=" + tagImgId +
                ", subTag=" + subTag +
                '}';
    }


    /**
     * guyu_url is parcelled as a string between headimage and image.
     */
    public String getGuyu_url() {
        return guyu_url;
    }

    public void setGuyu_url(String guyu_url) {
        this.guyu_url = guyu_url;
    }

    private String guyu_url;

    /**
     * flowcardId also feeds getSubEnterSource, which appends it after an underscore; it is written
     * right after lastRoomInfos.
     */
    public int getFlowcardId() {
        return flowcardId;
    }

    public void setFlowcardId(int flowcardId) {
        this.flowcardId = flowcardId;
    }

    /**
     * The accessor names drop the underscore of dynamic_video but work on that field.
     */
    public String getDynamicVideo() {
        return dynamic_video;
    }

    public void setDynamicVideo(String dynamic_video) {
        this.dynamic_video = dynamic_video;
    }

    public String getVideo_stream() {
        return video_stream;
    }

    public void setVideo_stream(String video_stream) {
        this.video_stream = video_stream;
    }

    public List<TaskBadge> getTaskBadge() {
        return taskBadge;
    }

    public void setTaskBadge(List<TaskBadge> taskBadge) {
        this.taskBadge = taskBadge;
    }

    /**
     * The adapter dispatches on this value to choose a layout. It returns the public itemType
     * field, which callers assign directly since no setter exists, and it is the first int in the
     * Parcel stream.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * seeTime and seeDate are not parcelled. After a Parcel round trip they are null in a new
     * instance and unchanged in one refilled by readFromParcel.
     */
    public String getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public String getSeeDate() {
        return seeDate;
    }

    public void setSeeDate(String seeDate) {
        this.seeDate = seeDate;
    }

    public TodayHost getTodayHost() {
        return todayHost;
    }

    public void setTodayHost(TodayHost todayHost) {
        this.todayHost = todayHost;
    }

    /**
     * Two raw values count as showing: 1 and 2 return true, while 0, 3 or -1 return false.
     * getShow_poster_video gives the raw number when the difference between 1 and 2 matters.
     */
    public boolean isShowPosterVideo() {
        return show_poster_video == 1 || show_poster_video == 2;
    }

    public int getShow_poster_video() {
        return show_poster_video;
    }

    /**
     * The setter name drops the underscores, yet it writes show_poster_video, which is parcelled
     * after subEnterSource.
     */
    public void setShowPosterVideo(int show_poster_video) {
        this.show_poster_video = show_poster_video;
    }

    /**
     * isFromFloatingWindow is written to the Parcel right after show_poster_video.
     */
    public int getIsFromFloatingWindow() {
        return isFromFloatingWindow;
    }

    public void setIsFromFloatingWindow(int isFromFloatingWindow) {
        this.isFromFloatingWindow = isFromFloatingWindow;
    }

    /**
     * An empty or null subEnterSource yields "" with no suffix. Otherwise the flowcardId is
     * appended: subEnterSource "feed" with flowcardId 12 gives "feed_12". An unset flowcardId
     * still adds its 0, giving "feed_0".
     */
    public String getSubEnterSource() {
        if (TextUtils.isEmpty(subEnterSource)) {
            return "";
        }
        return subEnterSource + "_" + flowcardId;
    }

    public void setSubEnterSource(String subEnterSource) {
        this.subEnterSource = subEnterSource;
    }

    /**
     * getClass must match, so an instance of a subclass is never equal to a plain AnchorInfo.
     * TextUtils.equals treats two nulls as equal, so two fresh instances with rid and uid both
     * null compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnchorInfo that = (AnchorInfo) o;

        return TextUtils.equals(this.rid, that.rid)
                && TextUtils.equals(this.uid, that.uid);
    }

    /**
     * Consistent with equals because it uses the same two fields, with null counted as 0. For
     * example, rid "a" and uid null give 31 * 97 + 0 = 3007, and both null give 0. Changing rid or
     * uid while the object sits in a hash-based collection moves its bucket.
     */
    @Override
    public int hashCode() {
        int result = rid != null ? rid.hashCode() : 0;
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        return result;
    }

    public VoiceMicInfo getVoiceMicInfo() {
        return voiceMicInfo;
    }

    public void setVoiceMicInfo(VoiceMicInfo voiceMicInfo) {
        this.voiceMicInfo = voiceMicInfo;
    }


    /**
     * issubscribe is not parcelled, so a copy built by the Parcel constructor reports false.
     */
    public void setIssubscribe(boolean subscribe) {
        issubscribe = subscribe;
    }

    //麦上的人是否被自己预约了
    public boolean isIssubscribe() {
        return issubscribe;
    }

    private boolean issubscribe;


    /**
     * Returns its own field without any fallback, unlike getHeadframe. It is also outside the
     * Parcel stream.
     */
    public String getHeadframeFullUrl() {
        return headframeFullUrl;
    }

    public void setHeadframeFullUrl(String headframeFullUrl) {
        this.headframeFullUrl = headframeFullUrl;
    }


    /**
     * showType is parcelled as an int between autoOpenUrl and openDialogType.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private int showType;

    public String getOpenDialogType() {
        return openDialogType;
    }

    public void setOpenDialogType(String openDialogType) {
        this.openDialogType = openDialogType;
    }


    private String openDialogType;

    private String autoOpenUrl;//自动跳转直播间地址

    /**
     * autoOpenUrl is written to the Parcel right after childVideoUrl.
     */
    public void setAutoOpenUrl(String url) {
        this.autoOpenUrl = url;

    }

    public String getAutoOpenUrl() {
        return autoOpenUrl;
    }

    /**
     * Each new instance is built by the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    /**
     * 0 means the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one fixed sequence that both readers consume slot by slot with the matching typed
     * call. If one side adds, drops or reorders a value, every later read shifts: for example, an
     * int would be taken from a string's length prefix. curCardId is last because the readers take
     * it only when data remains.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.rid);
        dest.writeString(this.uid);
        dest.writeString(this.headframe);
        // writeList handles each element through writeValue, and readList on the reading side
        // fills a freshly allocated ArrayList<RoomLastInfo>.
        dest.writeList(this.lastRoomInfos);
        dest.writeInt(this.flowcardId);
        dest.writeInt(this.card_type);
        dest.writeString(this.gameTag);
        dest.writeString(this.nickname);
        dest.writeString(this.remark_name);
        dest.writeString(this.ownernickname);
        dest.writeString(this.headimage);
        dest.writeString(this.guyu_url);
        dest.writeString(this.image);
        dest.writeString(this.phonehallposter);
        dest.writeString(this.usercount);
        dest.writeString(this.school_name);
        dest.writeInt(this.isplay);
        dest.writeInt(this.isfollow);
        dest.writeInt(this.creditLevel);
        dest.writeInt(this.roomType);
        dest.writeInt(this.online_status);
        // writeValue is used instead of writeLong because at_room is a boxed Long. A null is
        // recorded as null, and readValue returns it as null.
        dest.writeValue(this.at_room);
        dest.writeInt(this.recommend);
        dest.writeString(this.province);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeString(this.enterFrom);
        dest.writeString(this.fromSoucre);
        dest.writeString(this.fromChannle);
        dest.writeString(this.subEnterSource);
        dest.writeInt(this.show_poster_video);
        dest.writeInt(this.isFromFloatingWindow);
        dest.writeString(this.dynamic_video);
        dest.writeString(this.video_stream);
        dest.writeString(this.opentime);
        dest.writeLong(this.timeLength);
        dest.writeString(this.credit);
        dest.writeLong(this.hotValue);
        dest.writeLong(this.newhotprice);
        dest.writeString(this.hot);
        dest.writeInt(this.label);
        dest.writeInt(this.isBlack);
        dest.writeString(this.publicnotice);
        dest.writeInt(this.fanscount);
        dest.writeString(this.city);
        dest.writeString(this.familyBadge);
        dest.writeInt(this.is_friend);
        dest.writeInt(this.follow_num);
        dest.writeInt(this.guardcount);
        dest.writeInt(this.dynamiccount);
        dest.writeString(this.groupnick);
        dest.writeList(this.taskBadge);
        dest.writeString(this.accountid);
        dest.writeInt(this.tag);
        dest.writeInt(this.photocount);
        dest.writeString(this.headimage120);
        dest.writeString(this.mobilelivetitle);
        dest.writeString(this.slogan);
        dest.writeString(this.mobileliveimg);
        dest.writeInt(this.is_black);
        dest.writeInt(this.remindStatus);
        dest.writeString(this.addtime);
        dest.writeList(this.guardList);
        dest.writeInt(this.winnum);
        dest.writeString(this.video_flow);
        dest.writeString(this.video_domain);
        dest.writeString(this.pktype);
        dest.writeString(this.enterSource);
        dest.writeInt(this.execStrategy);
        dest.writeString(this.identity);
        dest.writeString(this.usertag);
        dest.writeInt(this.dan);
        dest.writeInt(this.grade);
        dest.writeInt(this.gradeStar);
        dest.writeLong(this.fans);
        dest.writeLong(this.score);
        dest.writeInt(this.rank);
        dest.writeInt(this.is_love);
        dest.writeInt(this.isTop);
        // Booleans have no direct Parcel slot here, so they travel as one byte each: this one,
        // isAnchorLiaoLiao and isNeedShowRecommendTips.
        dest.writeByte(this.isShowAd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tagImgId);
        // writeSerializable accepts null and readSerializable returns null for it, so unset labels
        // survive the round trip as null.
        dest.writeSerializable(this.subTag);
        dest.writeSerializable(this.mainTag);
        dest.writeInt(this.exist_redpacks);
        dest.writeString(this.identity_label_name);
        dest.writeInt(this.luckBagIdent);
        dest.writeString(this.show_box_icon);
        dest.writeList(this.advertiseInfo);
        // Must stay paired with createTypedArrayList on read. A null list written here is read
        // back as null, whereas the lists handled by writeList always come back as ArrayList
        // objects.
        dest.writeTypedList(this.dataBeanList);
        dest.writeList(this.subscribeAnchorInfoList);
        dest.writeInt(this.count);
        dest.writeSerializable(this.guardInfo);
        dest.writeInt(this.type);
        dest.writeSerializable(this.todayHost);
        dest.writeSerializable(this.voiceMicInfo);
        dest.writeString(this.from);
        dest.writeByte((byte) (this.isAnchorLiaoLiao ? 1 : 0));
        dest.writeInt(this.fromType);
        dest.writeByte((byte) (this.isNeedShowRecommendTips ? 1 : 0));
        dest.writeInt(this.anchorTrans);
        dest.writeString(this.childVideoUrl);
        dest.writeString(this.autoOpenUrl);
        dest.writeInt(this.showType);
        dest.writeString(this.openDialogType);
        dest.writeInt(this.isRandom);
        // Last slot in the stream. Both readers check dataAvail before reading it, so a stream
        // that ends after isRandom still reads cleanly.
        dest.writeString(this.curCardId);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, and the two must
     * change together. Fields outside the stream, such as headframeFullUrl or isSlideSwitch, keep
     * their current values.
     */
    public void readFromParcel(Parcel source) {
        this.itemType = source.readInt();
        this.rid = source.readString();
        this.uid = source.readString();
        this.headframe = source.readString();
        // A new list is assigned before readList, because readList appends into the list it is
        // given rather than creating one.
        this.lastRoomInfos = new ArrayList<RoomLastInfo>();
        source.readList(this.lastRoomInfos, RoomLastInfo.class.getClassLoader());
        this.flowcardId = source.readInt();
        this.card_type = source.readInt();
        this.gameTag = source.readString();
        this.nickname = source.readString();
        this.remark_name = source.readString();
        this.ownernickname = source.readString();
        this.headimage = source.readString();
        this.guyu_url = source.readString();
        this.image = source.readString();
        this.phonehallposter = source.readString();
        this.usercount = source.readString();
        this.school_name = source.readString();
        this.isplay = source.readInt();
        this.isfollow = source.readInt();
        this.creditLevel = source.readInt();
        this.roomType = source.readInt();
        this.online_status = source.readInt();
        // readValue returns Object, so the cast restores the boxed Long; a null that was written
        // comes back as null.
        this.at_room = (Long) source.readValue(Long.class.getClassLoader());
        this.recommend = source.readInt();
        this.province = source.readString();
        this.status = source.readInt();
        this.sort = source.readInt();
        this.enterFrom = source.readString();
        this.fromSoucre = source.readString();
        this.fromChannle = source.readString();
        this.subEnterSource = source.readString();
        this.show_poster_video = source.readInt();
        this.isFromFloatingWindow = source.readInt();
        this.dynamic_video = source.readString();
        this.video_stream = source.readString();
        this.opentime = source.readString();
        this.timeLength = source.readLong();
        this.credit = source.readString();
        this.hotValue = source.readLong();
        this.newhotprice = source.readLong();
        this.hot = source.readString();
        this.label = source.readInt();
        this.isBlack = source.readInt();
        this.publicnotice = source.readString();
        this.fanscount = source.readInt();
        this.city = source.readString();
        this.familyBadge = source.readString();
        this.is_friend = source.readInt();
        this.follow_num = source.readInt();
        this.guardcount = source.readInt();
        this.dynamiccount = source.readInt();
        this.groupnick = source.readString();
        this.taskBadge = new ArrayList<TaskBadge>();
        source.readList(this.taskBadge, TaskBadge.class.getClassLoader());
        this.accountid = source.readString();
        this.tag = source.readInt();
        this.photocount = source.readInt();
        this.headimage120 = source.readString();
        this.mobilelivetitle = source.readString();
        this.slogan = source.readString();
        this.mobileliveimg = source.readString();
        this.is_black = source.readInt();
        this.remindStatus = source.readInt();
        this.addtime = source.readString();
        this.guardList = new ArrayList<GuardEntity>();
        source.readList(this.guardList, GuardEntity.class.getClassLoader());
        this.winnum = source.readInt();
        this.video_flow = source.readString();
        this.video_domain = source.readString();
        this.pktype = source.readString();
        this.enterSource = source.readString();
        this.execStrategy = source.readInt();
        this.identity = source.readString();
        this.usertag = source.readString();
        this.dan = source.readInt();
        this.grade = source.readInt();
        this.gradeStar = source.readInt();
        this.fans = source.readLong();
        this.score = source.readLong();
        this.rank = source.readInt();
        this.is_love = source.readInt();
        this.isTop = source.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel wrote.
        this.isShowAd = source.readByte() != 0;
        this.tagImgId = source.readInt();
        this.subTag = (SubLabelsAnchor) source.readSerializable();
        this.mainTag = (SubLabelsAnchor) source.readSerializable();
        this.exist_redpacks = source.readInt();
        this.identity_label_name = source.readString();
        this.luckBagIdent = source.readInt();
        this.show_box_icon = source.readString();
        this.advertiseInfo = new ArrayList<AdvertiseInfo>();
        source.readList(this.advertiseInfo, AdvertiseInfo.class.getClassLoader());
        // createTypedArrayList builds the list itself from the CREATOR, so no empty list is
        // pre-assigned here as it is for the readList fields.
        this.dataBeanList = source.createTypedArrayList(HomeTagInfo.DataBean.CREATOR);
        this.subscribeAnchorInfoList = new ArrayList<SubscribeAnchorInfo>();
        source.readList(this.subscribeAnchorInfoList, SubscribeAnchorInfo.class.getClassLoader());
        this.count = source.readInt();
        this.guardInfo = (GuardInfo) source.readSerializable();
        this.type = source.readInt();
        this.todayHost = (TodayHost) source.readSerializable();
        this.voiceMicInfo = (VoiceMicInfo) source.readSerializable();
        this.from = source.readString();
        this.isAnchorLiaoLiao = source.readByte() != 0;
        this.fromType = source.readInt();
        this.isNeedShowRecommendTips = source.readByte() != 0;
        this.anchorTrans = source.readInt();
        this.childVideoUrl = source.readString();
        this.autoOpenUrl = source.readString();
        this.showType = source.readInt();
        this.openDialogType = source.readString();
        this.isRandom = source.readInt();
        // When the Parcel is used up after isRandom, curCardId keeps the value it already had on
        // this instance.
        if (source.dataAvail() > 0) { // 检查是否有数据可以读取
            this.curCardId = source.readString();
        }
    }

    /**
     * Mirrors readFromParcel line for line; editing one without the other makes CREATOR and
     * in-place refills disagree about the stream.
     */
    public AnchorInfo(Parcel in) {
        this.itemType = in.readInt();
        this.rid = in.readString();
        this.uid = in.readString();
        this.headframe = in.readString();
        this.lastRoomInfos = new ArrayList<RoomLastInfo>();
        in.readList(this.lastRoomInfos, RoomLastInfo.class.getClassLoader());
        this.flowcardId = in.readInt();
        this.card_type = in.readInt();
        this.gameTag = in.readString();
        this.nickname = in.readString();
        this.remark_name = in.readString();
        this.ownernickname = in.readString();
        this.headimage = in.readString();
        this.guyu_url = in.readString();
        this.image = in.readString();
        this.phonehallposter = in.readString();
        this.usercount = in.readString();
        this.school_name = in.readString();
        this.isplay = in.readInt();
        this.isfollow = in.readInt();
        this.creditLevel = in.readInt();
        this.roomType = in.readInt();
        this.online_status = in.readInt();
        this.at_room = (Long) in.readValue(Long.class.getClassLoader());
        this.recommend = in.readInt();
        this.province = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.enterFrom = in.readString();
        this.fromSoucre = in.readString();
        this.fromChannle = in.readString();
        this.subEnterSource = in.readString();
        this.show_poster_video = in.readInt();
        this.isFromFloatingWindow = in.readInt();
        this.dynamic_video = in.readString();
        this.video_stream = in.readString();
        this.opentime = in.readString();
        this.timeLength = in.readLong();
        this.credit = in.readString();
        this.hotValue = in.readLong();
        this.newhotprice = in.readLong();
        this.hot = in.readString();
        this.label = in.readInt();
        this.isBlack = in.readInt();
        this.publicnotice = in.readString();
        this.fanscount = in.readInt();
        this.city = in.readString();
        this.familyBadge = in.readString();
        this.is_friend = in.readInt();
        this.follow_num = in.readInt();
        this.guardcount = in.readInt();
        this.dynamiccount = in.readInt();
        this.groupnick = in.readString();
        this.taskBadge = new ArrayList<TaskBadge>();
        in.readList(this.taskBadge, TaskBadge.class.getClassLoader());
        this.accountid = in.readString();
        this.tag = in.readInt();
        this.photocount = in.readInt();
        this.headimage120 = in.readString();
        this.mobilelivetitle = in.readString();
        this.slogan = in.readString();
        this.mobileliveimg = in.readString();
        this.is_black = in.readInt();
        this.remindStatus = in.readInt();
        this.addtime = in.readString();
        this.guardList = new ArrayList<GuardEntity>();
        in.readList(this.guardList, GuardEntity.class.getClassLoader());
        this.winnum = in.readInt();
        this.video_flow = in.readString();
        this.video_domain = in.readString();
        this.pktype = in.readString();
        this.enterSource = in.readString();
        this.execStrategy = in.readInt();
        this.identity = in.readString();
        this.usertag = in.readString();
        this.dan = in.readInt();
        this.grade = in.readInt();
        this.gradeStar = in.readInt();
        this.fans = in.readLong();
        this.score = in.readLong();
        this.rank = in.readInt();
        this.is_love = in.readInt();
        this.isTop = in.readInt();
        this.isShowAd = in.readByte() != 0;
        this.tagImgId = in.readInt();
        this.subTag = (SubLabelsAnchor) in.readSerializable();
        this.mainTag = (SubLabelsAnchor) in.readSerializable();
        this.exist_redpacks = in.readInt();
        this.identity_label_name = in.readString();
        this.luckBagIdent = in.readInt();
        this.show_box_icon = in.readString();
        this.advertiseInfo = new ArrayList<AdvertiseInfo>();
        in.readList(this.advertiseInfo, AdvertiseInfo.class.getClassLoader());
        this.dataBeanList = in.createTypedArrayList(HomeTagInfo.DataBean.CREATOR);
        this.subscribeAnchorInfoList = new ArrayList<SubscribeAnchorInfo>();
        in.readList(this.subscribeAnchorInfoList, SubscribeAnchorInfo.class.getClassLoader());
        this.count = in.readInt();
        this.guardInfo = (GuardInfo) in.readSerializable();
        this.type = in.readInt();
        this.todayHost = (TodayHost) in.readSerializable();
        this.voiceMicInfo = (VoiceMicInfo) in.readSerializable();
        this.from = in.readString();
        this.isAnchorLiaoLiao = in.readByte() != 0;
        this.fromType = in.readInt();
        this.isNeedShowRecommendTips = in.readByte() != 0;
        this.anchorTrans = in.readInt();
        this.childVideoUrl = in.readString();
        this.autoOpenUrl = in.readString();
        this.showType = in.readInt();
        this.openDialogType = in.readString();
        this.isRandom = in.readInt();
        // If nothing remains, the field initializer has already set curCardId to "", so
        // getCurCardId returns an empty string for such a Parcel.
        if (in.dataAvail() > 0) { // 检查是否有数据可以读取
            this.curCardId = in.readString();
        }
    }

    /**
     * fromChannle is parcelled between fromSoucre and subEnterSource.
     */
    private String fromChannle;
    /**
     * lastRoomInfos is written fifth in the Parcel, right after headframe, and is the first list
     * in the stream.
     */
    private ArrayList<RoomLastInfo> lastRoomInfos;

    public ArrayList<RoomLastInfo> getLastRoomInfos() {
        return lastRoomInfos;
    }

    public void setLastRoomInfos(ArrayList<RoomLastInfo> lastRoomInfos) {
        this.lastRoomInfos = lastRoomInfos;
    }

    public String getFromChannle() {
        return fromChannle;
    }

    public void setFromChannle(String fromChannle) {
        this.fromChannle = fromChannle;
    }

    /**
     * Returns the int that was set or 0, since this field is never filled from a Parcel.
     */
    public int getIsSlideSwitch() {
        return isSlideSwitch;
    }

    public void setIsSlideSwitch(int isSlideSwitch) {
        this.isSlideSwitch = isSlideSwitch;
    }

    public int getAnchorTrans() {
        return anchorTrans;
    }

    public void setAnchorTrans(int anchorTrans) {
        this.anchorTrans = anchorTrans;
    }

    public int getIsRandom() {
        return isRandom;
    }

    /**
     * Never returns null: a null field reads as "", otherwise the stored id is returned.
     */
    public String getCurCardId() {
        return curCardId == null ? "" : curCardId;
    }

    /**
     * Normalises null to "", so getCurCardId and writeToParcel always see a non-null string.
     */
    public void setCurCardId(String curCardId) {
        this.curCardId = curCardId == null ? "" : curCardId;
    }
}
