/*
 * Serializable holder for one anchor or room record, mostly string fields that pass through their
 * getters and setters unchanged. A few accessors differ from their fields: getExistRedpacks turns
 * the int exist_redpacks into a boolean, getTagId and setTagId work on tagImgId, and the identity
 * label accessors use camel-case names for identity_label_name. The level and wealthlevel fields
 * use the inner Level class, whose instances are bound to an enclosing AdviseAnchorInfo, and
 * mainTag holds a SubLabelsAnchor. Serializing an instance also serializes the objects that these
 * reference fields point to.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdviseAnchorInfo implements Serializable {
	/**
	 * Kept at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String accountid;
	/**
	 * Declared as a list of Object, so its elements carry no type; for the whole object to
	 * serialize, each element present must itself be serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private ArrayList<Object> activity_haibao_bage;
	private int activityroom_newanchor;
	private String artist_id;
	private String avatar;
	private String credit;
	private int exist_redpacks;
	private int flowcardId;
	private int follownum;
	private String headimage;
	private String headimage120;
	private String identity;
	private String identity_label_name;
	private String image;
	private int isfollow;
	/**
	 * Because Level is an inner class, each Level keeps a reference to the AdviseAnchorInfo it was
	 * created in, and serializing it writes that enclosing object too.
	 */
	private Level level;
	private SubLabelsAnchor mainTag;
	private String mobilelivetitle;
	private String nickname;
	private String open_uid;
	private String opentime;
	private String ownernickname;
	private String phonehallposter;
	private String recommend;
	private String rid;
	private String room_type;
	private String speadimage;
	private String status;
	private String statussrt;
	private String tag;
	/**
	 * Reached through getTagId and setTagId rather than accessors named after the field.
	 */
	private int tagImgId;
	private String timestr;
	private String uid;
	private int usercount;
	private String userstylestr;
	private String usertagstr;
	private String video_line;
	private String wealth;
	private Level wealthlevel;
	private int weekxing_rank;

	public String getAccountid() {
		return accountid;
	}

	public ArrayList<Object> getActivity_haibao_bage() {
		return activity_haibao_bage;
	}

	public int getActivityroom_newanchor() {
		return activityroom_newanchor;
	}

	public String getArtist_id() {
		return artist_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCredit() {
		return credit;
	}

	/**
	 * True only when exist_redpacks is exactly 1; values such as 0, 2 or -1 all give false.
	 */
	public boolean getExistRedpacks() {
		return exist_redpacks == 1;
	}

	public int getFlowcardId() {
		return flowcardId;
	}

	public int getFollownum() {
		return follownum;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getHeadimage120() {
		return headimage120;
	}

	public String getIdentity() {
		return identity;
	}

	/**
	 * Reads identity_label_name; setIdentityLabelName is the matching setter.
	 */
	public String getIdentityLabelName() {
		return identity_label_name;
	}

	public String getImage() {
		return image;
	}

	public int getIsfollow() {
		return isfollow;
	}

	public Level getLevel() {
		return level;
	}

	public SubLabelsAnchor getMainTag() {
		return mainTag;
	}

	public String getMobilelivetitle() {
		return mobilelivetitle;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpen_uid() {
		return open_uid;
	}

	public String getOpentime() {
		return opentime;
	}

	public String getOwnernickname() {
		return ownernickname;
	}

	public String getPhonehallposter() {
		return phonehallposter;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getRid() {
		return rid;
	}

	public String getRoom_type() {
		return room_type;
	}

	public String getSpeadimage() {
		return speadimage;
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

	public int getTagId() {
		return tagImgId;
	}

	public String getTimestr() {
		return timestr;
	}

	public String getUid() {
		return uid;
	}

	public int getUsercount() {
		return usercount;
	}

	public String getUserstylestr() {
		return userstylestr;
	}

	public String getUsertagstr() {
		return usertagstr;
	}

	public String getVideo_line() {
		return video_line;
	}

	public String getWealth() {
		return wealth;
	}

	public Level getWealthlevel() {
		return wealthlevel;
	}

	public int getWeekxing_rank() {
		return weekxing_rank;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public void setActivity_haibao_bage(ArrayList<Object> activity_haibao_bage) {
		this.activity_haibao_bage = activity_haibao_bage;
	}

	public void setActivityroom_newanchor(int activityroom_newanchor) {
		this.activityroom_newanchor = activityroom_newanchor;
	}

	public void setArtist_id(String artist_id) {
		this.artist_id = artist_id;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	/**
	 * Takes the raw int, so a caller must pass 1 for getExistRedpacks to return true; any other
	 * value reads back as false.
	 */
	public void setExistRedpacks(int existRedpacks) {
		exist_redpacks = existRedpacks;
	}

	public void setFlowcardId(int flowcardId) {
		this.flowcardId = flowcardId;
	}

	public void setFollownum(int follownum) {
		this.follownum = follownum;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setHeadimage120(String headimage120) {
		this.headimage120 = headimage120;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setIdentityLabelName(String identityLabelName) {
		this.identity_label_name = identityLabelName;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public void setMainTag(SubLabelsAnchor mainTag) {
		this.mainTag = mainTag;
	}

	public void setMobilelivetitle(String mobilelivetitle) {
		this.mobilelivetitle = mobilelivetitle;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpen_uid(String open_uid) {
		this.open_uid = open_uid;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public void setOwnernickname(String ownernickname) {
		this.ownernickname = ownernickname;
	}

	public void setPhonehallposter(String phonehallposter) {
		this.phonehallposter = phonehallposter;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public void setSpeadimage(String speadimage) {
		this.speadimage = speadimage;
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

	public void setTagId(int tagImgId) {
		this.tagImgId = tagImgId;
	}

	public void setTimestr(String timestr) {
		this.timestr = timestr;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsercount(int usercount) {
		this.usercount = usercount;
	}

	public void setUserstylestr(String userstylestr) {
		this.userstylestr = userstylestr;
	}

	public void setUsertagstr(String usertagstr) {
		this.usertagstr = usertagstr;
	}

	public void setVideo_line(String video_line) {
		this.video_line = video_line;
	}

	public void setWealth(String wealth) {
		this.wealth = wealth;
	}

	public void setWealthlevel(Level wealthlevel) {
		this.wealthlevel = wealthlevel;
	}

	public void setWeekxing_rank(int weekxing_rank) {
		this.weekxing_rank = weekxing_rank;
	}

	/**
	 * Non-static, so creating a Level needs an enclosing AdviseAnchorInfo instance; its
	 * constructor is private, so within the shown code only AdviseAnchorInfo can call it directly,
	 * while reflection-based creation can still reach it.
	 */
	public class Level implements Serializable {
		/**
		 * Defaults to 0 until setLevel is called.
		 */
		private int level;

		private Level() {
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

	}

}
