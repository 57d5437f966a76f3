/*
 * Extends BaseRoomInfo with further per-room values: titles and images, share texts, guard and tag
 * settings, like and wealth counts, activity flags, and the block, kick and chat state of a game
 * room. Almost every member only stores or returns its field. The exceptions are curCardId, whose
 * accessors turn null into an empty string, and the banner accessors, which pass through to
 * BaseRoomInfo. equals is also an exception, since it compares rooms by rid alone. Some fields
 * have only a getter, so nothing shown here changes them after construction.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomInfo extends BaseRoomInfo implements Serializable {
	/**
	 * Fixed so that Java serialization keeps accepting stored RoomInfo objects after fields are
	 * added or removed. Changing it makes older streams fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String mobilelivetitle;
	private String mobileliveimg;
	private String fbadge;
	private int doublepackbag;//是否双倍暴龙包，1非0是
	private String m_s;
	private String liveup_domain;
	private VoiceMicInfo voiceMicInfo; // 语音连麦信息
	/**
	 * A list of RoomLastInfo entries, each holding a room id and a head image. It is null until
	 * set.
	 */
	private ArrayList<RoomLastInfo> lastRoomInfos;
	// The banner list is held by RoomIconInfo.bannerIcon; a second JSON field of that name makes Gson reject RoomInfo.
	private transient List<ActivityInformation> bannerIcon; // 直播间活动 banner
	/**
	 * Static, so one flag is shared by every RoomInfo and is not part of any serialized room.
	 * Setting it for one room sets it for all.
	 */
	public static boolean isCompere = false;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareImage;
	private int guardLevel;   // 家族级别,1,2分别是五级和六级家族
	private int guardId;			// 主播守护
	private boolean isPayGuard; // 付费守护
	private long score; //点赞数
	private long wealth;//财富值
	private String tagName;  //标签文本
	private int tag;			//标签类型: 0:禁止标签, 1:非付费标签, 2::小影孵化标签
	private int needLocation=0;	// 需不需要在房间内开启定位 0 需要， 1 不需要
	private int firstSign = 1; // whether the anchor starts a live for the first time since signing (1 yes), sent on with the start-live parameters

	/**
	 * 用户进房间后延迟拉取房间token的时间（单位毫秒），
	 * 如果没有该值表示不延迟（直接调用token获取接口）
	 */
	private long roomTokenDelayTime;

	// 当前票仓推荐展示的主播
	private String curCardId = "";

	// 超级榜单主播 3-超级榜单的积分
	private int s3_pk_status;
	private String picLiveUrl; //图片直播
	private FoolFestivalDressUpBean fool_dress_up_info;
	private String fromSoucre;

	//爱情
	private int loveTagStyle;
	private int loveLevel;

	// 十周年优惠券是否可以用
	private int tenYearStatus;

	// 主播等级s2版  0不显示等级标签
	private int anchor_level_show;

	// 春节活动红包id
	private long accept_cake_time;

	// 春季pk状态 1、10期pk报名用户查看自己的pk状态的需要
	private int spring_pk_status;

	// 预备赛状态位 0：没有参加预备赛 1：预备赛用户 2：预备赛0评分用户
	private int preliminary_pk_status;

	public long getAccept_cake_time() {
		return accept_cake_time;
	}

	public void setAccept_cake_time(long accept_cake_time) {
		this.accept_cake_time = accept_cake_time;
	}

	public int getSpring_pk_status() {
		return spring_pk_status;
	}

	public void setSpring_pk_status(int spring_pk_status) {
		this.spring_pk_status = spring_pk_status;
	}

	/**
	 * Reads preliminary_pk_status. The accessor name differs from the field, so a search for one
	 * name misses the other.
	 */
	public int getPreliminaryPkStatus() {
		return preliminary_pk_status;
	}

	public void setPreliminaryPkStatus(int status) {
		this.preliminary_pk_status = status;
	}

	/**
	 * Reads s3_pk_status under a different name. The field keeps its own name, and these accessors
	 * are the only code shown that touches it.
	 */
	public int getRank_pk_status() {
		return s3_pk_status;
	}

	public void setRank_pk_status(int rank_pk_status) {
		this.s3_pk_status = rank_pk_status;
	}

	/**
	 * Maps null to "" on read as well as on write, so callers get "" even if the field was set to
	 * null without the setter. For example, setCurCardId(null) stores "" and getCurCardId()
	 * returns "".
	 */
	public String getCurCardId() {
		return curCardId == null ? "" : curCardId;
	}

	public void setCurCardId(String curCardId) {
		this.curCardId = curCardId == null ? "" : curCardId;
	}

	public String getM_s() {
		return m_s;
	}
	public void setM_s(String m_s) {
		this.m_s = m_s;
	}
	public String getLiveup_domain() {
		return liveup_domain;
	}
	public void setLiveup_domain(String liveup_domain) {
		this.liveup_domain = liveup_domain;
	}

	public VoiceMicInfo getVoiceMicInfo() {
		return voiceMicInfo;
	}

	public void setVoiceMicInfo(VoiceMicInfo voiceMicInfo) {
		this.voiceMicInfo = voiceMicInfo;
	}
	public ArrayList<RoomLastInfo> getLastRoomInfos() {
		return lastRoomInfos;
	}
	public void setLastRoomInfos(ArrayList<RoomLastInfo> lastRoomInfos) {
		this.lastRoomInfos = lastRoomInfos;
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

	public String getFbadge() {
		return fbadge;
	}

	public void setFbadge(String fbadge) {
		this.fbadge = fbadge;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareImage() {
		return shareImage;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public int getGuardLevel() {
		return guardLevel;
	}

	public void setGuardLevel(int guardLevel) {
		this.guardLevel = guardLevel;
	}

	public int getGuardId() {
		return guardId;
	}

	public void setGuardId(int guardId) {
		this.guardId = guardId;
	}

	public boolean isPayGuard() {
		return isPayGuard;
	}

	public void setPayGuard(boolean payGuard) {
		isPayGuard = payGuard;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public long getScore() {
		return score;
	}

	public void setWealth(long wealth) {
		this.wealth = wealth;
	}

	public long getWealth() {
		return wealth;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getPicLiveUrl() {
		return picLiveUrl;
	}

	public void setPicLiveUrl(String picLiveUrl) {
		this.picLiveUrl = picLiveUrl;
	}

	/**
	 * Returns 0 when never set, which the field's own rule counts as needing location.
	 */
	public int getNeedLocation() {
		return needLocation;
	}

	public void setNeedLocation(int needLocation) {
		this.needLocation = needLocation;
	}

	/**
	 * Only a getter exists, so firstSign stays at 1 unless the field is written directly.
	 */
	public int getFirstSign() {
		return firstSign;
	}

	public void setDoublepackbag(int doublepackbag){
		this.doublepackbag = doublepackbag;
	}

	public int getDoublepackbag(){
		return this.doublepackbag;
	}
	public FoolFestivalDressUpBean getFool_dress_up_info() {
		return fool_dress_up_info;
	}

	public void setFool_dress_up_info(FoolFestivalDressUpBean fool_dress_up_info) {
		this.fool_dress_up_info = fool_dress_up_info;
	}

	public String getFromSoucre() {
		return fromSoucre;
	}

	public void setFromSoucre(String fromSoucre) {
		this.fromSoucre = fromSoucre;
	}

	/**
	 * Returns 0 when never set, which the field's rule reads as fetching the token without delay.
	 */
	public long getRoomTokenDelayTime() {
		return roomTokenDelayTime;
	}

	public void setRoomTokenDelayTime(long roomTokenDelayTime) {
		this.roomTokenDelayTime = roomTokenDelayTime;
	}

	public int getLoveTagStyle() {
		return loveTagStyle;
	}

	public void setLoveTagStyle(int loveTagStyle) {
		this.loveTagStyle = loveTagStyle;
	}

	public int getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(int loveLevel) {
		this.loveLevel = loveLevel;
	}

	public int getTenYearStatus() {
		return tenYearStatus;
	}

	public void setTenYearStatus(int tenYearStatus) {
		this.tenYearStatus = tenYearStatus;
	}

	public int getAnchor_level_show() {
		return anchor_level_show;
	}

	public void setAnchor_level_show(int anchor_level_show) {
		this.anchor_level_show = anchor_level_show;
	}

	/**
	 * Two objects are equal when their classes match exactly and getRid() on both sides passes the
	 * != test. For example, two rooms with the same rid but different titles are equal. Because
	 * getClass is used instead of instanceof, a subclass instance never equals a plain RoomInfo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RoomInfo other = (RoomInfo) obj;
		// Only rid is checked. Every field declared in this class is ignored by the comparison.
		if (getRid() != other.getRid())
			return false;
		return true;
	}

	/**
	 * Delegates to BaseRoomInfo, so it reads the list kept there, not the transient bannerIcon
	 * declared in this class.
	 */
	public List<ActivityInformation> getBannerIcon() {
		return super.getBannerIcon();
	}

	/**
	 * Stores into BaseRoomInfo in the same way, leaving the local transient field as it is.
	 */
	public void setBannerIcon(List<ActivityInformation> bannerIcon) {
		super.setBannerIcon(bannerIcon);
	}

	// Enter-room answer of a game room: whether the user is blocked or kicked from it, and
	// whether the room's chat is closed (fbdChat 1).
	private boolean is_block;
	private boolean is_kicked;
	private int fbdChat;

	/**
	 * These three fields have only getters, so nothing shown here sets them after construction. An
	 * absent value reads as false or 0.
	 */
	public boolean isIs_block() {
		return is_block;
	}

	public boolean isIs_kicked() {
		return is_kicked;
	}

	public int getFbdChat() {
		return fbdChat;
	}
}
