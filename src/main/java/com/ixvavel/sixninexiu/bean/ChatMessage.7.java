package com.ixvavel.sixninexiu.bean;

import java.math.BigInteger;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One flat carrier for every kind of room broadcast. Which fields carry meaning depends on codes
 * such as msgId, type and gifttype. Any field a message does not set keeps its declared default.
 */
public class ChatMessage extends UserBase {
	private String content;
	/**
	 * msgId decides which other fields are filled in. A chat message (0) and a mic-hold message
	 * (8) use different subsets of them.
	 */
	private int msgId;		//0- 聊天消息   1-房间主动退出消息    4-车牌过期  	8-霸麦消息 	17-醒目文字
	private String dstusername;//接受者的昵称 
	private long dstuid;//接受者的UID
	private long dstmoney;//接受者财富
	private long dsttokencoin;//接受者的默秀币数量 
	private int code;
	private String isplay;//是否播放入场动画
	/**
	 * Both levels stay at -1 until one is assigned, which keeps "no level" apart from level 0.
	 */
	private int dstlevel=-1;//接受者的等级 
	private int srclevel=-1;//发送者的等级
	private String micIndex;//坐麦的序号 [1-8]  
	private int micStatus;//麦将状态  0 ：正常   -1：关闭麦将   -2：禁言
	private int on_off;	//0 关闭霸麦   1开启霸麦
	/**
	 * The default is an empty string, not "0", so a missing identity is not read as an ordinary
	 * user.
	 */
	private String intoRoomIdentity="";//用户身份  0 普通用户   1管理员 2版主   
	private int sendType=0;
	private int isGroup;
	private int group;
	private int streamerId;
	private int streamerNum;
	private long hotprice;//宝贝价格
	private int result;
	private int gepktype; //开宝贝类型,1表示摇色子结果，2表示escape玩法结果，3表示4进1结果，4表示3进1结果，5表示五宝玩法结果
	private String video_linedown;//开箱子时，主播原画质视频拉流地址
	private int anchorRid;
	private int srcPictureCard; // 爱心卡等级
	private int dstPictureCard; // 主播爱心卡等级
	private String game_id;//当前的游戏ID
	/**
	 * A value of -1 means the field was never set. This matters for roomheader and emotionType,
	 * where 0 is a real code according to their own comments (no header, standard emotion).
	 */
	private int playTime = -1;
	private int roomheader = -1;//用户在房间中的头像  0没有  1用户分享房间中的头像   2主播在房间中的头像  3管理员在房间中的头像   4超级管理员在房间中的头像   520守护头像
	private int box_status;//当前开箱子状态
	private int status;//开箱子游戏状态   
	private int thestarnum;
	private String gifttype;//礼物的分类  0 普通作物   5猜大小    7答题  8幸运礼物    9升级礼物    11 幽灵车   15年度活动
	/**
	 * The five-lamp pattern is held in an int, so leading zeros are lost: 01010 is stored as 1010.
	 * Count positions against the five-digit form, where lamps 2 and 4 are the lit ones.
	 */
	private int num;//礼物数/投票/连击  / 霸麦时间 / 猜大小时间  /星光践行者数量   开启宝箱, 总个数/ 开启了多少个   5个灯的状态  01010代表2、4有灯亮
	/**
	 * This field and isShowCollectBtn are public and have no setter here. Other code writes them
	 * directly, so this class cannot check their values.
	 */
	public int source_type = 0;
	private int tickets = 0;//房间内的图集随机次数
	private long failPunishId = 0;//惩罚id
	/**
	 * The welcome text stays null unless setWelcome is called. toString then prints it as 'null'
	 * with quotes.
	 */
	private String welcome = null;//欢迎语
	private int isluck;//0红包未开始或还有红包未抢完，1抢光了
	private int lucktime;//是否显示亮灯抢
	private int emotionId = -1;//表情ID
	private int true_love_pink_name_show = 0;//是否显示粉色恋人昵称，１为是，0为否
	private int emotionType = -1;//-1为空 ，0为正版表情，1为特效表情
	private int emotionResult;
	private long stickerId;//表情的唯一标示
	private int emojiId=0;//天使长头上的表情值
	private UserRewardBean userReward;
	private String mvpuid;
	private String des;
	private String srcnickname;
	private String srcheadimage;
	private String dstcredit;
	private long price;
	private int resType;//资源类型
	private int giftCount;
	private long giftPrice;
	private String giftName;
	private String time;
	private int roomcount;
	private VoiceData audoData; //主播音频信息
	private PKBlackHouse bhouse;
	private String gameName;

	private String redbag_key;
	private int redbag_downtime;//红包倒计时
	private int redbag_status;//红包状态，0:未开抢,1:开抢中  3:还有红包   4:抢完了
	private int redbag_count; //红包剩余数量


	/**
	 * Both identities default to "1". A message that never sets them reports identity 1, not null.
	 */
	private String srcidentity = "1";
	private String dstidentity = "1";
	/**
	 * Sender wealth starts at -1 and receiver wealth starts at 0, so only the sender side can tell
	 * a value that was never set from a real zero. BigInteger is immutable, so these default
	 * instances need no copying.
	 */
	private BigInteger srcwealth = BigInteger.valueOf(-1);
	/**
	 * The receiver's default of 0 is the same value as a real zero balance, so the two cannot be
	 * told apart.
	 */
	private BigInteger dstwealth = BigInteger.valueOf(0);

    private List<GiftInfo> eggRewardList; //保存保底送的礼物数量

	private int awardCount;//题目奖励的数量
	private String awardGiftName;//题目奖励的名称
	private String activityUrl;

	private int robotoffset;
	private long win_price;
	private int win_beishu;
	private int win_num;

	private int attCount;
	public boolean isShowCollectBtn = false;

	private String pkType;//pk的类型   0自由式，   1 指定主播式
	private int less;
	private String type;
	private int subType;
	private long seconds;
	private int switchPk;//是否成功禁用超级殿堂  0  失败    1 成功
	private int number = 0;
	private PKData mPkData;
	private int timer_num = 0;
	private long pkPriceAnchorUid;//pk的礼物接受者的uid
	private String pkPrice;
	private String saveRid;
	private int saveType;
	private PKResult pkresult;
	private int is_pk;//判断是pk的开始还是pk的停止  2表示停止
	private String pkid; //pkid的值
	private String resource;//1表示手机直播结束，2用户交了503罚款需要返回  3是pk到达罚款的开始；4是pk到达罚款的结束
	private String video_url;
	private int year_2021race;
	private RainLongLinksData mRainDatas;

	private VoiceChaosPkReportResult voiceChaosPkReportResult;
	private VoiceChaosResult voiceChaosResult;
	//谁要换身份的用户ID集合
	private List<String> user_list;
	private ConnectVoiceInfo voiceLianMaiInfo; //连麦信息
	private int userType;
	private int timingRedRainLastTime;//定时红包雨
	private String week_gift_tag;//谁送了周礼物
	private String wish_gift_tag;//谁送了大礼物

	private String user_svg;
	private String title;
	private String text_up;
	private String text_down;
	private String video_domain;
	private String video_line;
	private String video_flow;
	private String vote_url;
	private String vote_icon; //投票图标
	private String toast;
	private int trueLoveCount;
	private String truelove_numberone;
	private String url;
	private String userImg;
	private String userid;

	private List<UserBase> updateUsers;
	private JSONArray jsonArray;
	private JSONObject jsonObj;
	private String activity;
	private int id;
	private String posterurl;
	private String posterbg;
	/**
	 * The default is 2, not 0, so a message that never sets activity_type reads as type 2.
	 */
	private int activity_type = 2;
	private int curGeneration;
	private int totalGeneration;
	private int openType = 0;//挂机卡状态 0 未开启   1 开启   2 开始销毁炸弹  3 取消挂机卡

	private WealthGradeResult wealthGradeResult;
	private MBLive3V3StageBean mBLive3V3StageBean;//赛点选择
	private MBLive3V3ResultBean mBLive3V3ResultBean;//赛点得分

	private MessagePkHotWords updateHorWord;
	private TotalRechargeMessageBean totalRechargeMessageBean;//累计充值榜
	private WebPageTaskList webPageTaskList;

	private String specialId;
	private String voiceWingsBgUrl;//语音厅飞吧背景图
	private ValentineBean valentineChat;
	private UserAffectionBean userAffectionBean;
	private WatchTask watchTask;
	private WordCombo wordCombo;
	private int yearBossType;
	private YearPageantryBean yearPageantryBean;
	private TenYearDanmuListBean tenYearDanmuListBean;
	private YearRoomPkChatMessage yearRoomPkChatMessage;
	private UpgradeEffectsData upgradeEffectsData; //等级特效
	/**
	 * The default is -1, which stays distinct from any type a setter assigns.
	 */
	private int valentinesType = -1;

	public void setTenYearDanmuListBean(TenYearDanmuListBean tenYearDanmuListBean) {
		this.tenYearDanmuListBean = tenYearDanmuListBean;
	}

	public void setText_down(String text_down) {
		this.text_down = text_down;
	}

	public void setText_up(String text_up) {
		this.text_up = text_up;
	}

	public void setThestarnum(int thestarnum) {
		this.thestarnum = thestarnum;
	}

	public void setTickets(int tickets) {
		this.tickets = tickets;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimer_num(int timer_num) {
		this.timer_num = timer_num;
	}

	public void setTimingRedRainLastTime(int timingRedRainLastTime) {
		this.timingRedRainLastTime = timingRedRainLastTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToast(String toast) {
		this.toast = toast;
	}

	public void setTotalGeneration(int totalGeneration) {
		this.totalGeneration = totalGeneration;
	}

	public void setTotalRechargeMessageBean(TotalRechargeMessageBean totalRechargeMessageBean) {
		this.totalRechargeMessageBean = totalRechargeMessageBean;
	}

	public void setTrueLoveCount(int trueLoveCount) {
		this.trueLoveCount = trueLoveCount;
	}

	public void setTrue_love_pink_name_show(int true_love_pink_name_show) {
		this.true_love_pink_name_show = true_love_pink_name_show;
	}

	public void setTruelove_numberone(String truelove_numberone) {
		this.truelove_numberone = truelove_numberone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateHorWord(MessagePkHotWords updateHorWord) {
		this.updateHorWord = updateHorWord;
	}

	/**
	 * The list is stored by reference, not copied. Edits the caller makes afterwards are visible
	 * through this message.
	 */
	public void setUpdateUsers(List<UserBase> updateUsers) {
		this.updateUsers = updateUsers;
	}

	public void setUpgradeEffectsData(UpgradeEffectsData upgradeEffectsData) {
		this.upgradeEffectsData = upgradeEffectsData;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserAffectionBean(UserAffectionBean userAffectionBean) {
		this.userAffectionBean = userAffectionBean;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public void setUserReward(UserRewardBean userReward) {
		this.userReward = userReward;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * The caller's list reference is stored directly with no copy, so later changes to that list
	 * show up in this message.
	 */
	public void setUser_list(List<String> user_list) {
		this.user_list = user_list;
	}

	public void setUser_svg(String user_svg) {
		this.user_svg = user_svg;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setValentineChat(ValentineBean valentineChat) {
		this.valentineChat = valentineChat;
	}

	public void setValentinesType(int valentinesType) {
		this.valentinesType = valentinesType;
	}

	public void setVideo_domain(String video_domain) {
		this.video_domain = video_domain;
	}

	public void setVideo_flow(String video_flow) {
		this.video_flow = video_flow;
	}

	public void setVideo_line(String video_line) {
		this.video_line = video_line;
	}

	public void setVideo_linedown(String video_linedown) {
		this.video_linedown = video_linedown;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public void setVoiceChaosPkReportResult(VoiceChaosPkReportResult voiceChaosPkReportResult) {
		this.voiceChaosPkReportResult = voiceChaosPkReportResult;
	}

	public void setVoiceChaosResult(VoiceChaosResult voiceChaosResult) {
		this.voiceChaosResult = voiceChaosResult;
	}

	public void setVoiceLianMaiInfo(ConnectVoiceInfo voiceLianMaiInfo) {
		this.voiceLianMaiInfo = voiceLianMaiInfo;
	}

	public void setVoiceWingsBgUrl(String voiceWingsBgUrl) {
		this.voiceWingsBgUrl = voiceWingsBgUrl;
	}

	public void setVote_icon(String vote_icon) {
		this.vote_icon = vote_icon;
	}

	public void setVote_url(String vote_url) {
		this.vote_url = vote_url;
	}

	public void setWatchTask(WatchTask watchTask) {
		this.watchTask = watchTask;
	}

	public void setWealthGradeResult(WealthGradeResult wealthGradeResult) {
		this.wealthGradeResult = wealthGradeResult;
	}

	public void setWebPageTaskList(WebPageTaskList webPageTaskList) {
		this.webPageTaskList = webPageTaskList;
	}

	public void setWeek_gift_tag(String week_gift_tag) {
		this.week_gift_tag = week_gift_tag;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public void setWin_beishu(int win_beishu) {
		this.win_beishu = win_beishu;
	}

	public void setWin_num(int win_num) {
		this.win_num = win_num;
	}

	public void setWin_price(long win_price) {
		this.win_price = win_price;
	}

	public void setWish_gift_tag(String wish_gift_tag) {
		this.wish_gift_tag = wish_gift_tag;
	}

	public void setWordCombo(WordCombo wordCombo) {
		this.wordCombo = wordCombo;
	}

	public void setYearBossType(int yearBossType) {
		this.yearBossType = yearBossType;
	}

	public void setYearPageantryBean(YearPageantryBean yearPageantryBean) {
		this.yearPageantryBean = yearPageantryBean;
	}

	public void setYearRoomPkChatMessage(YearRoomPkChatMessage yearRoomPkChatMessage) {
		this.yearRoomPkChatMessage = yearRoomPkChatMessage;
	}

	public void setYear_2021race(int year_2021race) {
		this.year_2021race = year_2021race;
	}

	public void setmBLive3V3ResultBean(MBLive3V3ResultBean mBLive3V3ResultBean) {
		this.mBLive3V3ResultBean = mBLive3V3ResultBean;
	}

	public void setmBLive3V3StageBean(MBLive3V3StageBean mBLive3V3StageBean) {
		this.mBLive3V3StageBean = mBLive3V3StageBean;
	}

	public void setmPkData(PKData mPkData) {
		this.mPkData = mPkData;
	}

	public void setmRainDatas(RainLongLinksData mRainDatas) {
		this.mRainDatas = mRainDatas;
	}

	public void setxTime(int xTime) {
		this.xTime = xTime;
	}

	/**
	 * Java allows a field to be declared below the setter that uses it. The initializer runs when
	 * the object is built, before any setter can be called, so setxTime always overwrites the 0
	 * and never the other way round.
	 */
	private int xTime = 0;
	@Override
	public String toString() {
		// Several names printed here, such as os, srcLoveLevel, srcLoveTitle, srcLoveBadge, star,
		// gid, stealthCard, rank, uid and roomType, are not declared in this class and come from
		// UserBase. Renaming them there breaks this method.
		return "ChatMessage{" +
				"content='" + content + '\'' +
				", msgId=" + msgId +
				", os=" + os +
				", dstusername='" + dstusername + '\'' +
				", dstuid=" + dstuid +
				", dstmoney=" + dstmoney +
				", dsttokencoin=" + dsttokencoin +
				", code=" + code +
				", isplay='" + isplay + '\'' +
				", dstlevel=" + dstlevel +
				", srclevel=" + srclevel +
				", micIndex='" + micIndex + '\'' +
				", micStatus=" + micStatus +
				", on_off=" + on_off +
				", intoRoomIdentity='" + intoRoomIdentity + '\'' +
				", sendType=" + sendType +
				", isGroup=" + isGroup +
				", group=" + group +
				", streamerId=" + streamerId +
				", streamerNum=" + streamerNum +
				", hotprice=" + hotprice +
				", result=" + result +
				", gepktype=" + gepktype +
				", video_linedown='" + video_linedown + '\'' +
				", anchorRid=" + anchorRid +
				", srcLoveLevel=" + srcLoveLevel +
				", srcLoveTitle='" + srcLoveTitle + '\'' +
				", srcLoveBadge=" + srcLoveBadge +
				", srcPictureCard=" + srcPictureCard +
				", dstPictureCard=" + dstPictureCard +
				", game_id='" + game_id + '\'' +
				", star=" + star +
				", playTime=" + playTime +
				", roomheader=" + roomheader +
				", box_status=" + box_status +
				", status=" + status +
				", thestarnum=" + thestarnum +
				", gifttype='" + gifttype + '\'' +
				", num=" + num +
				", source_type=" + source_type +
				", tickets=" + tickets +
				", failPunishId=" + failPunishId +
				", welcome='" + welcome + '\'' +
				", isluck=" + isluck +
				", lucktime=" + lucktime +
				", emotionId='" + emotionId + '\'' +
				", emotionType='" + emotionType + '\'' +
				", emotionResult='" + emotionResult + '\'' +
				", stickerId=" + stickerId +
				", userReward=" + userReward +
				", mvpuid='" + mvpuid + '\'' +
				", des='" + des + '\'' +
				", srcnickname='" + srcnickname + '\'' +
				", srcheadimage='" + srcheadimage + '\'' +
				", dstcredit='" + dstcredit + '\'' +
				", price=" + price +
				", resType=" + resType +
				", giftCount=" + giftCount +
				", giftPrice=" + giftPrice +
				", giftName='" + giftName + '\'' +
				", gid=" + gid +
				", time='" + time + '\'' +
				", roomcount=" + roomcount +
				", stealthCard=" + stealthCard +
				", audoData=" + audoData +
				", gameName='" + gameName + '\'' +
				", redbag_key='" + redbag_key + '\'' +
				", redbag_downtime=" + redbag_downtime +
				", redbag_status=" + redbag_status +
				", redbag_count=" + redbag_count +
				", srcidentity='" + srcidentity + '\'' +
				", dstidentity='" + dstidentity + '\'' +
				", srcwealth=" + srcwealth +
				", dstwealth=" + dstwealth +
				", eggRewardList=" + eggRewardList +
				", awardCount=" + awardCount +
				", awardGiftName='" + awardGiftName + '\'' +
				", activityUrl='" + activityUrl + '\'' +
				", robotoffset=" + robotoffset +
				", win_price=" + win_price +
				", win_beishu=" + win_beishu +
				", win_num=" + win_num +
				", attCount=" + attCount +
				", isShowCollectBtn=" + isShowCollectBtn +
				", pkType='" + pkType + '\'' +
				", less=" + less +
				", rank=" + rank +
				", type='" + type + '\'' +
				", subType=" + subType +
				", seconds=" + seconds +
				", switchPk=" + switchPk +
				", number=" + number +
				", mPkData=" + mPkData +
				", timer_num=" + timer_num +
				", pkPriceAnchorUid=" + pkPriceAnchorUid +
				", pkPrice='" + pkPrice + '\'' +
				", saveRid='" + saveRid + '\'' +
				", saveType=" + saveType +
				", pkresult=" + pkresult +
				", is_pk=" + is_pk +
				", bhouse=" + bhouse +
				", pkid='" + pkid + '\'' +
				", resource='" + resource + '\'' +
				", emojiId=" + emojiId +
				", video_domain='" + video_domain + '\'' +
				", video_line='" + video_line + '\'' +
				", video_flow='" + video_flow + '\'' +
				", uid=" + uid +
				", updateUsers=" + updateUsers +
				", jsonArray=" + jsonArray +
				", jsonObj=" + jsonObj +
				", roomType=" + roomType +
				", activity='" + activity + '\'' +
				", id=" + id +
				", posterurl='" + posterurl + '\'' +
				", posterbg='" + posterbg + '\'' +
				", activity_type=" + activity_type +
				", curGeneration=" + curGeneration +
				", totalGeneration=" + totalGeneration +
				", openType=" + openType +
				", voiceLianMaiInfo=" + voiceLianMaiInfo +
				", specialId=" + specialId +
				", mPkData=" + mPkData + '}';
	}
}
