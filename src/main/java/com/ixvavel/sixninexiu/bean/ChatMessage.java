package com.ixvavel.sixninexiu.bean;
import android.text.Html;
import android.text.TextUtils;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import app.common.base.module.util.GsonUtils;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bean carries every kind of chat and socket message; each parser fills only the fields its
 * message uses, and the rest keep the defaults declared below.
 */
public class ChatMessage extends UserBase {

	private Long AnchoruseCardDownTime;
	private long accept_cake_time;
	private String act_desc;
	private ActiveGuildGameResult activeGuildGameResult;
	private ActivitiesData activitiesData;
	private String activity;
	private ActivityInformation activityInformation;
	private ActivityModel activityModel;
	private String activityType;
	private String activityUrl;
	private AllRoomUpgradeBean allRoomUpgradeBean;
	private String anchorImg;
	private String anchorNickname;
	private int anchorRid;
	private AnchorTask anchorTask;
	private String anchorUid;
	private TalmeTorInfoBean talmeTorBean;
	private String anchorid;
	private int attCount;
	private VoiceData audoData;
	private int auto;
	private int awardCount;
	private String awardGiftName;
	private String backgroundimg;
	private int bagFlag;
	private int bagNum;
	private BanQiuGameBean banQiuGameBean;
	private String banTimeDesc;
	private DownloadSource bgInfo;
	private PKBlackHouse bhouse;
	private RoomBossData bossData;
	private int bottomGm;
	private BounceBombData bounceBombData;
	private int box_status;
	private int box_tm;
	public int cancelType;
	private RecCardProps cardProps;
	private String card_text;
	private CelebrationBean celebrationBean;
	private int celebration_party_notice;
	private String chatBgSuffix;
	private ChatContent chatContent;
	private int chatGuideType;
	private ChatPkSocketMsgData chatPkSocketMsgData;
	private ChatSvgaSource chatSvgaSource;
	private List<String> chat_path;
	private int code;
	private CommonNoticeChat commonNoticeChat;
	private String content;
	private List<ChatMessage> contentMessage;
	private ContributionTopUserList contributionTopUserList;
	private int curGeneration;
	private CustomSystemMsgBubble customSystemMsgBubble;
	private List<String> danmuBgUrl;
	private int danmuIsVideoBottom;
	private DanmuItem danmuItem;
	private List<DanmuItem> danmuItems;
	private int danmuType;
	private List<String> danmu_content;
	private String des;
	private String desc;
	private int doublepackbag;
	private int dstLoveBadge;
	private int dstLoveFansPointsRank;
	private int dstLoveLevel;
	private int dstLoveRep;
	private String dstLoveTitle;
	private int dstPictureCard;
	private String dstcredit;
	private long dstmoney;
	private long dsttokencoin;
	private long dstuid;
	private String dstusername;
	private List<GiftInfo> eggRewardList;
	private Emojis emojis;
	private int emotionResult;
	private String enterFrom;
	private String enterMsg;
	/**
	 * eventType and event_type are separate fields, and each must be set and read through its own
	 * accessors.
	 */
	private int eventType;
	private int event_type;
	private GiftExhibitionBSocketBean exhibitionBSocketBean;
	public FirstRechangeNewGetBean firstRechangeNewGetBean;
	private String fool;
	private FoolFestivalPlayBean foolFestivalPlayBean;
	private FoolFestivalRankChangeBean foolFestivalRankChangeBean;
	private String forward;
	private GameData gameData;
	private String gameName;
	private int gameType;
	private String game_id;
	private int gepktype;
	private int giftCount;
	private GiftEffectsTextModel giftEffectsText;
	private GiftInfo giftInfo;
	private String giftName;
	private int giftNum;
	private long giftPrice;
	private String giftUrl;
	private String gift_exhibition_svg;
	private int gift_voice;
	private String gifttype;
	private String gm_award_day;
	private String gm_name;
	private int group;
	private int growNum;
	private int guardCount;
	private int guideType;
	private ArrayList<String> highlight;
	private String hotWordId;
	private long hotprice;
	private String icon;
	private int id;
	private String img;
	private int interactionType;
	private String iplocation;
	private int isFly;
	private int isGroup;
	private int isOld;
	private int isSend;
	private int isSuperposeGift;
	private int is_all_kick;
	private int is_claim;
	private int is_force;
	private int is_gift_panel_priority;
	private int is_hide_chat;
	private int is_pk;
	private int isfollow;
	private int isluck;
	private int isnew;
	private String isplay;
	private JSONArray jsonArray;
	private JSONObject jsonObj;
	private String jumpUrl;
	private String jump_url;
	private int lastTime;
	private int less;
	private String levelBadge;
	private String link;
	private LiveActivityLocationData liveActivityLocationData;
	private int liveStatus;
	private LiveTaskBean liveTaskBean;
	private LoveRevelationFlowersCarBean loveRevelationFlowersCarBean;
	private int lucktime;
	private LuckyBagInfo luckyBagInfo;
	private LuckyBagPrizeInfo luckyBagPrizeInfo;
	private int m3v3ResultType;
	private int m3v3Status;
	private int m3v3Time;
	private int m3v3Type;
	private MBLive3V3ResultBean mBLive3V3ResultBean;
	private MBLive3V3StageBean mBLive3V3StageBean;
	private NewHeadLineBean mGameHeadLineBean;
	private NewHeadLineBean mNewHeadLineBean;
	private PKData mPkData;
	private RainLongLinksData mRainDatas;
	private int max_time;
	private MBLive3V3DataBean mbLive3V3DataBean;
	private String message;
	private MessageOpenWebBean messageOpenWebBean;
	private String micIndex;
	private int micStatus;
	private int min_time;
	private int msgId;
	private String msg_level;
	private MusicOfYearData musicOfYearData;
	private MusicOfYearGiftUserDetail musicOfYearGiftUserDetail;
	private String mvpuid;
	private NamingData namingData;
	private int needLogin;
	private int needTop;
	private long newhotprice;
	private NobilityChatBean nobilityChatBean;
	private String nobleHeadImage;
	private int nobleLevel;
	private int nobleType;
	private String noblelevelName;
	private int num;
	private int on_off;
	private boolean openFlag;
	private String openurl;
	private PartyDressUpData partyDressUpData;
	private PartyFlyData partyFlyData;
	private PartyKingData partyKingData;
	private PartyLiveData partyLiveData;
	private int partyType;
	private String partyVoiceImg;
	private String party_topic;
	private String party_type;
	private String pecial_text;
	private String pic;
	private String pkPrice;
	private long pkPriceAnchorUid;
	private String pkType;
	private PkUpDateData pkUpDateData;
	private SummerPkData pk_info;
	private String pkid;
	private PKResult pkresult;
	private String posterbg;
	private String posterurl;
	private long price;
	private List<Prizes> prizes;
	private QinmiGiftMessageBean.DataBean qinmiGiftBean;
	private int rabbitRedRainLastTime;
	private RankDataInfo rankDataInfo;
	private RankResultBean rankResultBean;
	private int rankTime;
	private int rankType;
	private RankUpdateUserBean rankUpdateUserBean;
	private JSONArray rankingList;
	public int red;
	private RedBagBean redBagBean;
	private int redRainType;
	private int redbag_count;
	private int redbag_downtime;
	private String redbag_key;
	private int redbag_status;
	private int repeat;
	private int resType;
	private String resource;
	private int result;
	private int robotoffset;
	private int roomcount;
	private String runWayDes;
	private MBLiveS12ResultBean s12ResultBean;
	private S13RankUpBean s13RankUpBean;
	private S2RankFirstKillBean s2RankFirstKillBean;
	private S2RankSlayKillBean s2RankSlayKillBean;
	private String s2RankType;
	private int s9Cardtime;
	private S9PKAwardBean s9PKAwardBean;
	private S9PKCardBean s9PKCardBean;
	private S9PKPropsBean s9PKPropsBean;
	private String saveRid;
	private int saveType;
	private long seconds;
	private List<String> sendSuccessUids;
	private String send_gift_background_url;
	private String sevenPic;
	private SharkGameData sharkGameData;
	public int show;
	private String showPic;
	private int show_type;
	public int showdialog;
	private int sockType;
	private String specialId;
	private String specialPath;
	private String specialPathIcon;
	private String specialPathSao;
	private SpecialSvgInfo specialSvgInfo;
	private String special_bit_map;
	private int specialeffect;
	private int srcPictureCard;
	private String srcheadimage;
	private String srcname;
	private String srcnickname;
	private StarWarsBean starWarsBean;
	private StarWishBannerBean.DataBean starWishBannerBean;
	private int status;
	private int staytime;
	private long stickerId;
	private int streamerId;
	private int streamerNum;
	private int subType;
	private SuperFlyScreen superFlyScreen;
	private SvgData svgData;
	private List<SvgResBean> svgRes;
	private int switchPk;
	private TeamInfo teamInfo;
	private String tenYearDanmuBgUrl;
	private TenYearDanmuListBean tenYearDanmuListBean;
	private String text_down;
	private String text_up;
	private int thestarnum;
	private String time;
	private int timingRedRainLastTime;
	private String title;
	private String toast;
	private int totalGeneration;
	private TotalRechargeMessageBean totalRechargeMessageBean;
	private int trueLoveCount;
	private TrueLoveGroupBean trueLoveGroupBean;
	private String truelove_numberone;
	private String type;
	private MessagePkHotWords updateHorWord;
	private List<UserBase> updateUsers;
	private UpgradeEffectsData upgradeEffectsData;
	private String url;
	private UserAffectionBean userAffectionBean;
	private String userImg;
	private UserRewardBean userReward;
	private int userType;
	private List<String> user_list;
	private String user_svg;
	private String userid;
	private ValentineBean valentineChat;
	private SocketValentinesDay valentinesDay;
	private String video_domain;
	private String video_flow;
	private String video_line;
	private String video_linedown;
	private String video_url;
	private VoiceChaosPkReportResult voiceChaosPkReportResult;
	private VoiceChaosResult voiceChaosResult;
	private ConnectVoiceInfo voiceLianMaiInfo;
	private String voiceWingsBgUrl;
	private String vote_icon;
	private String vote_url;
	private WatchTask watchTask;
	private WealthGradeResult wealthGradeResult;
	private WebPageTaskList webPageTaskList;
	private String week_gift_tag;
	private int win_beishu;
	private int win_num;
	private long win_price;
	private String wish_gift_tag;
	private WordCombo wordCombo;
	private int yearBossType;
	private YearPageantryBean yearPageantryBean;
	private YearRoomPkChatMessage yearRoomPkChatMessage;
	private int year_2021race;
	/**
	 * Used only as the log tag.
	 */
	private final String Tag = ChatMessage.class.getSimpleName();
	/**
	 * These -1 and 0 defaults are what a message keeps when its parser never sets the field.
	 */
	private int dstlevel = -1;
	private int srclevel = -1;
	private String intoRoomIdentity = "";
	private int sendType = 0;
	private int playTime = -1;
	private int roomheader = -1;
	public int source_type = 0;
	private int tickets = 0;
	private long failPunishId = 0L;
	private String welcome = null;
	private int emotionId = -1;
	private int childType = 0;
	private int robotLevelHidden = 0;
	private int true_love_pink_name_show = 0;
	private int hit_time = 0;
	private int hit_count = 0;
	private int loveLeaderState = -1;
	private int valentinesType = -1;
	private int fool_flag = 0;
	private int emotionType = -1;
	private int card_type = 0;
	private int hideSmallAnimation = 0;
	private String srcidentity = "1";
	private String dstidentity = "1";
	/**
	 * srcwealth defaults to -1 and dstwealth to 0. The parser in tempTalentTicket can leave either
	 * one unchanged when the incoming value is empty.
	 */
	private BigInteger srcwealth = BigInteger.valueOf(-1L);
	private BigInteger dstwealth = BigInteger.valueOf(0L);
	public boolean isShowCollectBtn = false;
	private int collectCardType = 0;
	private int number = 0;
	private int incrtime = 0;
	private int timer_num = 0;
	private int xTime = 0;
	private int emojiId = 0;
	/**
	 * activity_type defaults to 2 and is a separate field from the String activityType.
	 */
	private int activity_type = 2;
	private int openType = 0;

	private String parseNickName(String nickNameStr) {
		String nickName = Html.fromHtml(nickNameStr).toString();
		// A blank or whitespace-only name becomes a single space, so callers never get an empty
		// nickname. Otherwise the text is returned with HTML markup stripped but its surrounding
		// whitespace kept.
		return nickName == null || nickName.trim().equals("") ? " " : nickName;
	}

	// Tries body.game_info, then body, then the raw "body" string
	private SharkGameData parseSharkGameDataCompat(JSONObject json) {
		JSONObject body = json.optJSONObject("body");
		SharkGameData data = null;
		if (body != null) {
			JSONObject gameInfo = body.optJSONObject("game_info");
			// An empty game_info object is skipped, so it cannot produce an empty bean that would
			// stop the fallback to the body itself.
			if (gameInfo != null && gameInfo.length() > 0) {
				data = GsonUtils.fromJson(gameInfo.toString(), SharkGameData.class);
			}
			if (data == null) {
				data = GsonUtils.fromJson(body.toString(), SharkGameData.class);
			}
		}
		if (data == null) {
			// optJSONObject returns null when "body" holds a string rather than an object, so this
			// branch is the one that parses a body sent as JSON text.
			data = GsonUtils.fromJson(json.optString("body"), SharkGameData.class);
		}
		if (data != null) {
			// subType is always taken from the outer message, overwriting any value parsed from
			// the body.
			data.setSubType(json.optInt("subType"));
			// quit_url precedence: the value already parsed, then the outer message, then the body
			// object. An empty string at every level leaves the field unchanged.
			if (TextUtils.isEmpty(data.getQuit_url())) {
				String quitUrl = json.optString("quit_url");
				if (TextUtils.isEmpty(quitUrl) && body != null) {
					quitUrl = body.optString("quit_url");
				}
				if (!TextUtils.isEmpty(quitUrl)) {
					data.setQuit_url(quitUrl);
				}
			}
			// This runs after quit_url is resolved, so a game_info built from shake_url carries
			// the final quit_url. An existing game_info only gets quit_url when it has none of its
			// own.
			if (data.getGame_info() == null && !TextUtils.isEmpty(data.getShake_url())) {
				data.setGame_info(new SharkGameInfo(data.getShake_url(), data.getQuit_url()));
			} else if (data.getGame_info() != null && TextUtils.isEmpty(data.getGame_info().getQuit_url())
					&& !TextUtils.isEmpty(data.getQuit_url())) {
				data.getGame_info().setQuit_url(data.getQuit_url());
			}
		}
		return data;
	}

	private void setMusicOfYearData(MusicOfYearData musicOfYearData) {
		this.musicOfYearData = musicOfYearData;
	}

	private void setMusicOfYearGiftUserDetail(MusicOfYearGiftUserDetail musicOfYearData) {
		musicOfYearGiftUserDetail = musicOfYearData;
	}

	private void setTrueLoveGroupBean(TrueLoveGroupBean trueLoveGroupBean) {
		this.trueLoveGroupBean = trueLoveGroupBean;
	}

	private void setValentinesDay(SocketValentinesDay valentinesDay) {
		this.valentinesDay = valentinesDay;
	}

	/**
	 * Any exception stops parsing at that point and is only logged. Fields set before the failure
	 * stay set, so a half-filled message can still be returned to the caller.
	 */
	private void tempTalentTicket(JSONObject json) {
		try {
			setMsgId(8);
			setBox_status(json.optInt("box_status"));
			setStatus(json.optInt("status"));
			setThestarnum(json.optInt("thestarnum"));
			setNickname(parseNickName(json.optString("srcnickname")));
			setHeadimage120(json.optString("srcheadimage"));
			setIsShowHead(json.optInt("isShowHead"));
			setUid(json.optLong("srcuid"));
			setDstuid(json.optLong("dstuid"));
			setDstusername(parseNickName(json.optString("dstnickname")));
			setGiftName(json.optString("giftname"));
			setGiftCount(json.optInt("giftcount"));
			setGiftPrice(json.optInt("giftprice"));
			setGid(-2000765);
			setResType(json.optInt("restype"));
			setDstcredit(json.optString("dstcredit"));
			setGroup(json.optInt("group"));
			setIsGroup(json.optInt("isGroup"));
			setStreamerId(json.optInt("streamerId"));
			setStreamerNum(json.optInt("streamerNum"));
			setHotprice(json.optLong("hotprice"));
			setSrcidentity(json.optString("srcidentity", "1"));
			setDstidentity(json.optString("dstidentity", "1"));
			// A missing key yields "-1". A value that is not an integer makes BigInteger throw,
			// which aborts every field after this one.
			String srcWealthStr = json.optString("srcwealth", "-1");
			// An empty string skips the setter, so the field keeps its declared default: -1 for
			// srcwealth, 0 for dstwealth.
			if (!TextUtils.isEmpty(srcWealthStr)) {
				setSrcwealth(new BigInteger(srcWealthStr));
			}
			// The fallback here is "-1" even though the field's declared default is 0, so a
			// message without dstwealth stores -1.
			String dstWealthStr = json.optString("dstwealth", "-1");
			if (!TextUtils.isEmpty(dstWealthStr)) {
				setDstwealth(new BigInteger(dstWealthStr));
			}
			// These ids go through parseIntData rather than optInt, unlike the neighbouring
			// fields.
			setVipId(parseIntData(json, "srcVipId"));
			setNoble_badge(json.optString("noble_badge", ""));
			setGuardId(parseIntData(json, "srcGuardId"));
			setGuardLevel(parseIntData(json, "srcGuardLevel"));
			setLoveLevel(parseIntData(json, "srcLoveLevel"));
			int index = 0;
			setLoveFansPointsRank(json.optInt("srcloveFansPointsRank", 0));
			setLoveRep(json.optInt("srcloveRep", 0));
			setDstDan(json.optInt("dstdan", 0));
			setDstGrade(json.optInt("dstgrade", 0));
			setDstGradeStar(json.optInt("dstGradeStar", 0));
			setDan(json.optInt("srcdan", 0));
			setGrade(json.optInt("srcgrade", 0));
			setGradeStar(json.optInt("srcGradeStar", 0));
			setSrcLoveTitle(json.optString("srcLoveTitle"));
			setSrcLoveBadge(json.optInt("srcLoveBadge", 0));
			setSrcLoveLevel(json.optInt("srcLoveLevel", 0));
			setSrcPictureCard(json.optInt("srcPictureCard", 0));
			setSource_type(json.optInt("source_type", 0));
			setCreditlevel(json.optInt("creditLevel"));
			setAct_desc(json.optString("act_desc"));
			setIs_hide_chat(json.optInt("is_hide_chat"));
			setUrl(json.optString("url"));
			// When "user" is absent, manager level, account id and every badge list are left
			// untouched rather than cleared.
			JSONObject user = json.optJSONObject("src").optJSONObject("user");
			if (user != null) {
				setManagerLevel(user.optInt("managerlevel"));
				setAccountid(user.optString("accountid"));
				JSONArray badgeArray = user.optJSONArray("badge");
				// The list is built even when "badge" is absent, so setBadge always receives a
				// list, empty in that case, and never null.
				ArrayList<Badge> badgeList = new ArrayList<>();
				if (badgeArray != null) {
					for (int i = 0; i < badgeArray.length(); i++) {
						// getJSONObject throws on an entry that is not an object, which ends the
						// whole parse through the outer catch.
						JSONObject badgeJson = badgeArray.getJSONObject(i);
						Badge badge = new Badge();
						badge.setId(badgeJson.optString("id"));
						// The badge URL is read from "actUrl", not "url".
						badge.setUrl(badgeJson.optString("actUrl"));
						badgeList.add(badge);
					}
				}
				JSONArray activityBadgeArray = user.optJSONArray("activityBadge");
				List<String> activityBadgeList = new ArrayList<>();
				if (activityBadgeArray != null) {
					for (int i = 0; i < activityBadgeArray.length(); i++) {
						// optString returns an empty string for a null entry, so the list keeps
						// one slot per array position.
						activityBadgeList.add(activityBadgeArray.optString(i));
					}
				}
				setActivityBadge(activityBadgeList);
				setBadge(badgeList);
				JSONArray badgeEndArray = user.optJSONArray("badgeEnd");
				ArrayList<Badge> badgeEndList = new ArrayList<>();
				if (badgeEndArray != null) {
					// index starts at 0 from its declaration above and is used only by this loop.
					for (; index < badgeEndArray.length(); index++) {
						JSONObject badgeJson = badgeEndArray.getJSONObject(index);
						Badge badge = new Badge();
						badge.setId(badgeJson.optString("id"));
						badge.setUrl(badgeJson.optString("actUrl"));
						badgeEndList.add(badge);
					}
				}
				setBadgeEnd(badgeEndList);
			}
		} catch (Exception e) {
			// Tag is the simple class name, so log lines from every parser in this bean share one
			// tag.
			Logger.error(Tag, "fat  e = " + e.toString());
		}
	}

	public ActivityModel activityModel() {
		return activityModel;
	}

	public BanQiuGameBean banQiuGameBean() {
		return banQiuGameBean;
	}

	public RecCardProps cardProps() {
		return cardProps;
	}

	public long getAccept_cake_time() {
		return accept_cake_time;
	}

	public String getAct_desc() {
		return act_desc;
	}

	public ActiveGuildGameResult getActiveGuildGameResult() {
		return activeGuildGameResult;
	}

	public ActivitiesData getActivitiesData() {
		return activitiesData;
	}

	public String getActivity() {
		return activity;
	}

	public ActivityInformation getActivityInformation() {
		return activityInformation;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	/**
	 * This is the int field with default 2. The String returned by getActivityType is a different
	 * value.
	 */
	public int getActivity_type() {
		return activity_type;
	}

	public AllRoomUpgradeBean getAllRoomUpgradeBean() {
		return allRoomUpgradeBean;
	}
}
