/*
 * Holds one decoded server message together with the code that fills it. parseJson reads the
 * msghead object (msgid, rid, uid, msg_level, user_list) and then branches on msgId, copying only
 * the keys that message kind carries into these fields, into inherited UserBase fields or into a
 * typed bean; parseChatJson does the same for a bare chat object. Fields a branch does not touch
 * keep their declared defaults, so readers must check msgId before trusting a getter. Several
 * branches also write to AppGlobals.currentUser, RoomHistory or AppPreferences. JSON, null-pointer
 * and illegal-state errors are logged and leave a partly filled message.
 */
package com.ixvavel.sixninexiu.bean;
import android.text.Html;
import android.text.TextUtils;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import app.util.GsonUtils;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util.LogUtil;
import org.json.JSONException;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;
import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RoomHistory;
import app.json.JsonUtils;

public class ChatMessage extends UserBase {

	/**
	 * Boxed Long that parseJson fills only in the msgId 135 branch, from the body's time key. On
	 * every other message it stays null, so a caller that unboxes getAnchoruseCardDownTime into a
	 * long must check for null first.
	 */
	private Long AnchoruseCardDownTime;
	private long accept_cake_time;
	private String act_desc;
	private ActiveGuildGameResult activeGuildGameResult;
	private ActivitiesData activitiesData;
	/**
	 * JSON text of the body's activity array, stored by the msgId 41 branch through toString.
	 * Readers must parse this text again to get the elements back.
	 */
	private String activity;
	private ActivityInformation activityInformation;
	private ActivityModel activityModel;
	private String activityType;
	private String activityUrl;
	/**
	 * Bean built by GsonUtils from the whole msgId 234 body.
	 */
	private AllRoomUpgradeBean allRoomUpgradeBean;
	private String anchorImg;
	private String anchorNickname;
	/**
	 * Set from anchorRid in the msgId 46 branch, together with the mic index, uid, nickname and
	 * the three video line fields read there.
	 */
	private int anchorRid;
	private AnchorTask anchorTask;
	/**
	 * Uid kept as text. The msgId 34 branch reads it from userinfo.user, and the 545 and 551
	 * branches read it from the body; in the 34 branch a numeric value is also copied into dstuid.
	 */
	private String anchorUid;
	private TalmeTorInfoBean talmeTorBean;
	private String anchorid;
	private int attCount;
	/**
	 * VoiceData parsed from the entire msgId 210 body.
	 */
	private VoiceData audoData;
	private int auto;
	/**
	 * awardCount and awardGiftName are read by the msgId 26/78/1013/1016/1017 group and by the
	 * 1014 and 90 branches, with 0 or empty text when absent.
	 */
	private int awardCount;
	private String awardGiftName;
	/** The gifts a game round result lists (the Cupid game's winners and their prizes). */
	private List<ZodiacGiftInfo> gifts;
	private String backgroundimg;
	/**
	 * bagFlag comes from msgId 551 child type 2; bagNum comes from child types 1, 5 and 8. Both
	 * fall back to 0 when the key is absent.
	 */
	private int bagFlag;
	private int bagNum;
	private BanQiuGameBean banQiuGameBean;
	/**
	 * Text read by the msgId 14 to 18 branch along with the source and target user names and ids.
	 */
	private String banTimeDesc;
	private DownloadSource bgInfo;
	/**
	 * Set by msgId 97 only when its type is 3 or 4; types 1 and 2 fill saveRid instead.
	 */
	private PKBlackHouse bhouse;
	/**
	 * RoomBossData built from data.tally, data.total and data.type in msgId 132 type 51 and in
	 * msgId 523 type 21. A missing data object throws a NullPointerException that the surrounding
	 * catch logs, and the field stays unset.
	 */
	private RoomBossData bossData;
	private int bottomGm;
	private BounceBombData bounceBombData;
	/**
	 * Read by the gift branch of parseJson (msgId 1008, 1010, 8, 1021 and 11) and by
	 * tempTalentTicket.
	 */
	private int box_status;
	/**
	 * Filled only by msgId 132 when its type is 23.
	 */
	private int box_tm;
	/**
	 * Public field that is also set through setCancelType, by the sockType 103 handling of msgId
	 * 230/235 and by the 103/104 handling of msgId 280/281.
	 */
	public int cancelType;
	private RecCardProps cardProps;
	private String card_text;
	private CelebrationBean celebrationBean;
	private int celebration_party_notice;
	private String chatBgSuffix;
	/**
	 * ChatContent parsed from the whole body of msgId 300, 3002 or 3009. A null parse result
	 * leaves the field unchanged.
	 */
	private ChatContent chatContent;
	private int chatGuideType;
	private ChatPkSocketMsgData chatPkSocketMsgData;
	private ChatSvgaSource chatSvgaSource;
	/**
	 * String list set by parseChatJson, by the msgId 3/-33 branch and by msgId 535 type 21, each
	 * of which stores an empty list when the key is absent. The 300/3002/3009 branch copies the
	 * list out of the parsed CustomSystemMsgBubble instead.
	 */
	private List<String> chat_path;
	/**
	 * Result code: msgId 3001, 4001 and 19 copy the body's result key here, with 0 when it is
	 * absent.
	 */
	private int code;
	private CommonNoticeChat commonNoticeChat;
	private String content;
	/**
	 * Nested messages built by msgId 1022 type 2, one ChatMessage per element of the content
	 * array, each stamped with msgId 1022.
	 */
	private List<ChatMessage> contentMessage;
	private ContributionTopUserList contributionTopUserList;
	private int curGeneration;
	private CustomSystemMsgBubble customSystemMsgBubble;
	private List<String> danmuBgUrl;
	/**
	 * isVideoBottom of msgId 12/13/423, read for every type of that branch, not only when a
	 * DanmuItem is parsed.
	 */
	private int danmuIsVideoBottom;
	/**
	 * Parsed from the whole body by the msgId 12/13/423 branch, but only for danmuType 1, 2 or 3,
	 * or for 423 with a non-blank app_svga. For any other case it stays null.
	 */
	private DanmuItem danmuItem;
	private List<DanmuItem> danmuItems;
	/**
	 * Body type key of msgId 12/13/423. It is stored before the danmuItem check, so that condition
	 * reads the value of the current message.
	 */
	private int danmuType;
	/**
	 * Strings from the content array of msgId 1022 type 1. An absent array gives an empty list.
	 */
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
	/**
	 * Credit text read by the gift branch, msgId 23 and tempTalentTicket, and by msgId 21 type 3
	 * from its bill object.
	 */
	private String dstcredit;
	private long dstmoney;
	private long dsttokencoin;
	/**
	 * Target user id. parseChatJson, msgId 3/-33 and msgId 1022 type 2 fall back to -1 when dstuid
	 * is absent, while most other branches fall back to 0, so an absent key reads as -1 or 0
	 * depending on the branch that ran.
	 */
	private long dstuid;
	/**
	 * Target display name. Several branches pass it through parseNickName, so a blank name becomes
	 * one space. The msgId 3/-33 and 1022 type 2 paths cut it to 11 characters, and the msgId 34
	 * and 35 branches store the raw dstname text.
	 */
	private String dstusername;
	/**
	 * GiftInfo list built from giftArr by the msgId 26 group and the 1014 and 74 branches. An
	 * empty giftArr leaves it null rather than holding an empty list.
	 */
	private List<GiftInfo> eggRewardList;
	/**
	 * Emojis bean parsed from the extras object by parseChatJson and by the msgId 3/-33 branch.
	 * When extras is absent the field keeps its earlier value.
	 */
	private Emojis emojis;
	private int emotionResult;
	private String enterFrom;
	private String enterMsg;
	private int eventType;
	private int event_type;
	private GiftExhibitionBSocketBean exhibitionBSocketBean;
	/**
	 * Public field assigned directly by the msgId 563 branch, which returns right after parsing
	 * it. It has no getter, so readers use the field itself.
	 */
	public FirstRechangeNewGetBean firstRechangeNewGetBean;
	private String fool;
	private FoolFestivalPlayBean foolFestivalPlayBean;
	private FoolFestivalRankChangeBean foolFestivalRankChangeBean;
	private String forward;
	private GameData gameData;
	private String gameName;
	/**
	 * gameType comes only from msgId 25 type 34 and from msgId 1014.
	 */
	private int gameType;
	/**
	 * Game id text. msgId 25 takes gameid but prefers game_id.and when that is non-empty, and
	 * msgId 34 reads game_id directly.
	 */
	private String game_id;
	private int gepktype;
	/**
	 * Gift count. Its key differs by message kind: giftcount in the gift, 23 and talent paths,
	 * count in most others, nums in msgId 36 and giftCount in msgId 5101.
	 */
	private int giftCount;
	private GiftEffectsTextModel giftEffectsText;
	private GiftInfo giftInfo;
	private String giftName;
	private int giftNum;
	/**
	 * Long field, but every parse path here fills it through optInt, so the value arrives within
	 * the int range.
	 */
	private long giftPrice;
	private String giftUrl;
	private String gift_exhibition_svg;
	/**
	 * Read back through giftVoice(). The msgId 1001 branch sets it first from userinfo.user and
	 * then lets carList.gift_voice replace it when carList exists.
	 */
	private int gift_voice;
	private String gifttype;
	private String gm_award_day;
	private String gm_name;
	/**
	 * group and isGroup are read only by the gift branch and by tempTalentTicket.
	 */
	private int group;
	private int growNum;
	private int guardCount;
	private int guideType;
	/**
	 * Highlight strings from msgId 25 type 32. They are stored only when the array exists and is
	 * non-empty, so the field stays null otherwise.
	 */
	private ArrayList<String> highlight;
	private String hotWordId;
	/**
	 * Long read by the gift branch, msgId 12/13/423, msgId 98 and tempTalentTicket. msgId 231
	 * fills newhotprice instead.
	 */
	private long hotprice;
	private String icon;
	/**
	 * id, gid, the poster fields, activity_type, openType and the two generation counts come only
	 * from the first element of the msgId 79 activity array; later elements are ignored.
	 */
	private int id;
	private String img;
	private int interactionType;
	private String iplocation;
	/**
	 * isFly falls back to 0 when absent in parseChatJson, msgId 3/-33 and msgId 1022 type 2.
	 */
	private int isFly;
	private int isGroup;
	private int isOld;
	private int isSend;
	private int isSuperposeGift;
	/**
	 * is_all_kick comes from msgId 450 and is_force from msgId 451. Both branches also set rid and
	 * message, and 451 sets timer_num from time.
	 */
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
	/**
	 * Raw msgbody array kept by msgId 51, which returns before any object handling.
	 */
	private JSONArray jsonArray;
	/**
	 * Raw msgbody object kept as it is by msgId 2/1101 and by msgId 56.
	 */
	private JSONObject jsonObj;
	private String jumpUrl;
	private String jump_url;
	/**
	 * lastTime is filled by msgId 535 type 23 and by msgId 545 child type 1, which falls back to
	 * 0.
	 */
	private int lastTime;
	/**
	 * less comes from less_singleman in msgId 39 and from zhu in msgId 35.
	 */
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
	/**
	 * msgId 222 sets m3v3ResultType. msgId 221 sets m3v3Type, and for its type 4 it also sets
	 * m3v3Time from remainTime and m3v3Status from status.
	 */
	private int m3v3ResultType;
	private int m3v3Status;
	private int m3v3Time;
	private int m3v3Type;
	private MBLive3V3ResultBean mBLive3V3ResultBean;
	private MBLive3V3StageBean mBLive3V3StageBean;
	private NewHeadLineBean mGameHeadLineBean;
	private NewHeadLineBean mNewHeadLineBean;
	/**
	 * PKData set by msgId 83/183, by 94/194, and by several sockType cases of 230/235 and 280/281.
	 * Some of those cases skip the set when the pkData text is empty or exactly [].
	 */
	private PKData mPkData;
	/**
	 * RainLongLinksData from the whole msgId 532 body.
	 */
	private RainLongLinksData mRainDatas;
	private int max_time;
	private MBLive3V3DataBean mbLive3V3DataBean;
	private String message;
	private MessageOpenWebBean messageOpenWebBean;
	/**
	 * Mic index text from msgId 46, 47 and 48.
	 */
	private String micIndex;
	private int micStatus;
	private int min_time;
	/**
	 * Dispatch key for parseJson, read from msghead.msgid. parseChatJson writes 3,
	 * tempTalentTicket rewrites it to 8, and nested messages from msgId 1022 type 2 get 1022.
	 */
	private int msgId;
	/**
	 * Copied from msghead.msg_level as text. An absent key gives an empty string, because
	 * optString falls back to that.
	 */
	private String msg_level;
	private MusicOfYearData musicOfYearData;
	private MusicOfYearGiftUserDetail musicOfYearGiftUserDetail;
	private String mvpuid;
	private NamingData namingData;
	private int needLogin;
	private int needTop;
	/**
	 * Long from the hot key of msgId 231, with 0 when absent.
	 */
	private long newhotprice;
	private NobilityChatBean nobilityChatBean;
	private String nobleHeadImage;
	private int nobleLevel;
	private int nobleType;
	private String noblelevelName;
	private int num;
	private int on_off;
	/**
	 * From openFlag in msgId 535 type 5000. optBoolean also accepts the text true or false and
	 * gives false when the key is absent.
	 */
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
	/**
	 * PkUpDateData assembled by msgId 96; the body type key decides which extra parts are
	 * attached.
	 */
	private PkUpDateData pkUpDateData;
	private SummerPkData pk_info;
	private String pkid;
	/**
	 * PKResult set by msgId 94/194 for is_pk 2 and 3, and by sockType 402 of 230/235 and of
	 * 280/281.
	 */
	private PKResult pkresult;
	private String posterbg;
	private String posterurl;
	/**
	 * Price from the price key of the msgId 25 general path.
	 */
	private long price;
	/**
	 * Prizes from msgId 551 child type 1, stored only when the prizes array exists, so the field
	 * stays null otherwise.
	 */
	private List<Prizes> prizes;
	/**
	 * Bean from msgId 633, built from body.data when that object exists and otherwise from the
	 * whole body.
	 */
	private QinmiGiftMessageBean.DataBean qinmiGiftBean;
	private int rabbitRedRainLastTime;
	/**
	 * rankDataInfo is filled for msgId 132 types 1 and 3; rankResultBean is filled for type 2.
	 */
	private RankDataInfo rankDataInfo;
	private RankResultBean rankResultBean;
	private int rankTime;
	/**
	 * msgId 132 type key. The branch compares it through getRankType for the first cases and
	 * through its local copy for the later ones; both hold the same value.
	 */
	private int rankType;
	private RankUpdateUserBean rankUpdateUserBean;
	private JSONArray rankingList;
	/**
	 * Public field. msgId 556 sets red together with show, num, sevenPic, jump_url and type.
	 */
	public int red;
	private RedBagBean redBagBean;
	private int redRainType;
	/**
	 * The four redbag fields are read together by msgId 71.
	 */
	private int redbag_count;
	private int redbag_downtime;
	private String redbag_key;
	private int redbag_status;
	/**
	 * Read from msgbody.repeat at the start of the msgId 1001 branch, before the userinfo block
	 * that may throw, so it survives a message without userinfo.
	 */
	private int repeat;
	/**
	 * resType takes restype in the gift branch and tempTalentTicket, but msgId 25 type 19 stores
	 * its result key here.
	 */
	private int resType;
	private String resource;
	/**
	 * Filled from icon_info.content.result in msgId 415, for one activity_type only.
	 */
	private int result;
	/**
	 * Integer parsed from userinfo.robotoffset in msgId 1001. A non-empty value must be plain
	 * integer text, because Integer.valueOf throws NumberFormatException otherwise.
	 */
	private int robotoffset;
	/**
	 * Room count. msgId 1100, 1001 and 2/1101 store it only when it is positive, so 0 or a missing
	 * key keeps the earlier value.
	 */
	private int roomcount;
	private String runWayDes;
	/**
	 * MBLiveS12ResultBean from the whole body of msgId 132 type 24.
	 */
	private MBLiveS12ResultBean s12ResultBean;
	private S13RankUpBean s13RankUpBean;
	private S2RankFirstKillBean s2RankFirstKillBean;
	private S2RankSlayKillBean s2RankSlayKillBean;
	private String s2RankType;
	private int s9Cardtime;
	private S9PKAwardBean s9PKAwardBean;
	private S9PKCardBean s9PKCardBean;
	private S9PKPropsBean s9PKPropsBean;
	/**
	 * Rid set by msgId 97, only for type 1 or 2.
	 */
	private String saveRid;
	private int saveType;
	/**
	 * Long whose unit depends on the message kind: msgId 34 and 35 fill it from the minutes key
	 * through optInt, and msgId 40 fills it from time.
	 */
	private long seconds;
	/**
	 * Uids from msgId 551 child type 7, stored only when the array exists.
	 */
	private List<String> sendSuccessUids;
	private String send_gift_background_url;
	private String sevenPic;
	/**
	 * SharkGameData from parseSharkGameDataCompat for msgId 778/779. It is null when every parse
	 * attempt there returned null.
	 */
	private SharkGameData sharkGameData;
	/**
	 * Public show is set by msgId 556; public showdialog, further down, is set by sockType 103/104
	 * of msgId 280/281.
	 */
	public int show;
	private String showPic;
	private int show_type;
	public int showdialog;
	/**
	 * Body sockType of msgId 230/235 and 280/281. Each of those branches picks what to parse by
	 * this value after storing it.
	 */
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
	/**
	 * status comes from the gift branch, from tempTalentTicket and from icon_info.status in msgId
	 * 415.
	 */
	private int status;
	private int staytime;
	private long stickerId;
	/**
	 * streamerId and streamerNum are read only by the gift branch and by tempTalentTicket.
	 */
	private int streamerId;
	private int streamerNum;
	private int subType;
	private SuperFlyScreen superFlyScreen;
	private SvgData svgData;
	/**
	 * List built one item at a time from svgResNew in the gift branch. A non-object element makes
	 * optJSONObject return null, and the toString call on it throws a NullPointerException that
	 * parseJson catches, so no list is stored.
	 */
	private List<SvgResBean> svgRes;
	/**
	 * pkSwitch of msgId 38.
	 */
	private int switchPk;
	private TeamInfo teamInfo;
	private String tenYearDanmuBgUrl;
	private TenYearDanmuListBean tenYearDanmuListBean;
	private String text_down;
	private String text_up;
	private int thestarnum;
	/**
	 * Time text. msgId 9, 74, 90, 1014 and the 26 group store the body's time as decimal text, and
	 * an absent key gives 0. getGoodTime fills in the clock time only while this is null or empty.
	 */
	private String time;
	private int timingRedRainLastTime;
	private String title;
	private String toast;
	private int totalGeneration;
	private TotalRechargeMessageBean totalRechargeMessageBean;
	private int trueLoveCount;
	private TrueLoveGroupBean trueLoveGroupBean;
	private String truelove_numberone;
	/**
	 * Generic type text. Many branches write it, and msgId 21, 94/194, 546, 561 and 777 read it
	 * back right after writing to choose what else to parse.
	 */
	private String type;
	private MessagePkHotWords updateHorWord;
	/**
	 * UserBase list built by msgId 24, one entry per body element holding uid, money and
	 * tokencoin.
	 */
	private List<UserBase> updateUsers;
	private UpgradeEffectsData upgradeEffectsData;
	private String url;
	private UserAffectionBean userAffectionBean;
	private String userImg;
	private UserRewardBean userReward;
	private int userType;
	/**
	 * Strings copied from msghead.user_list. The field stays null when the array is absent.
	 */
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
	/**
	 * ConnectVoiceInfo assembled field by field in the msgId 212 branch.
	 */
	private ConnectVoiceInfo voiceLianMaiInfo;
	private String voiceWingsBgUrl;
	private String vote_icon;
	private String vote_url;
	private WatchTask watchTask;
	/**
	 * WealthGradeResult from msgId 421, carrying a priority that branch computes from the
	 * logged-in user.
	 */
	private WealthGradeResult wealthGradeResult;
	/**
	 * Set by msgId 415 types 101 and 102, only when the source array is non-empty.
	 */
	private WebPageTaskList webPageTaskList;
	private String week_gift_tag;
	private int win_beishu;
	private int win_num;
	private long win_price;
	private String wish_gift_tag;
	/**
	 * WordCombo from the whole msgId 1025 body.
	 */
	private WordCombo wordCombo;
	/**
	 * Type key of msgId 523, stored before the branch checks it.
	 */
	private int yearBossType;
	private YearPageantryBean yearPageantryBean;
	private YearRoomPkChatMessage yearRoomPkChatMessage;
	private int year_2021race;
	/**
	 * Simple class name, used as the log tag by tempTalentTicket and by the catch blocks of
	 * parseJson.
	 */
	private final String Tag = ChatMessage.class.getSimpleName();
	/**
	 * Target level, -1 until a branch sets it. parseChatJson and msgId 3/-33 also fall back to -1
	 * when dstlevel is absent, while msgId 34 and 35 fall back to 0.
	 */
	private int dstlevel = -1;
	/**
	 * Source level, -1 by default. For example msgId 1001 takes it from wealthlevel with -1 as
	 * fallback, msgId 12/13/423 derives it from srcwealth through AppUtils.getWealthLevel, and
	 * msgId 212 copies srcWealthLevel, also with -1 as fallback.
	 */
	private int srclevel = -1;
	/**
	 * Empty text until msgId 1001 or 34 reads intoRoomIdentity from the user object.
	 */
	private String intoRoomIdentity = "";
	private int sendType = 0;
	/**
	 * -1 until msgId 1006 reads playTime.
	 */
	private int playTime = -1;
	/**
	 * -1 by default. msgId 25 stores roomheader with -1 as fallback, and its general path uses the
	 * value 518 to read specialId, content and room_type as well.
	 */
	private int roomheader = -1;
	/**
	 * Public field. The gift branch and tempTalentTicket store source_type with 0 as fallback.
	 */
	public int source_type = 0;
	private int tickets = 0;
	/**
	 * Set in msgId 94/194 when is_pk is 2 and type is 31 or 32.
	 */
	private long failPunishId = 0L;
	private String welcome = null;
	/**
	 * -1 by default, and the chat paths also fall back to -1 when emotionId is absent.
	 */
	private int emotionId = -1;
	/**
	 * Child type of msgId 545 and 551. Both branches set it first and then switch on this field.
	 */
	private int childType = 0;
	private int robotLevelHidden = 0;
	private int true_love_pink_name_show = 0;
	private int hit_time = 0;
	private int hit_count = 0;
	private int loveLeaderState = -1;
	private int valentinesType = -1;
	private int fool_flag = 0;
	/**
	 * -1 as declared, but parseChatJson, msgId 3/-33 and msgId 1022 type 2 write 0 when
	 * emotionType is absent, so -1 survives only on messages those paths do not touch.
	 */
	private int emotionType = -1;
	private int card_type = 0;
	private int hideSmallAnimation = 0;
	/**
	 * "1" by default. The gift branch, 1001, 34, 335 and tempTalentTicket also fall back to "1",
	 * but paths that call optString("identity") with no fallback, such as parseChatJson, 3/-33 and
	 * 1014, store an empty string when the key is missing.
	 */
	private String srcidentity = "1";
	private String dstidentity = "1";
	/**
	 * -1 as a BigInteger. The gift branch, msgId 23 and tempTalentTicket parse srcwealth as text
	 * with "-1" as fallback, so values beyond the long range, such as 12345678901234567890, are
	 * kept exactly.
	 */
	private BigInteger srcwealth = BigInteger.valueOf(-1L);
	/**
	 * 0 by default, but the same branches fall back to "-1" when dstwealth is absent. An absent
	 * key therefore reads -1 after those parses and 0 on messages they did not touch.
	 */
	private BigInteger dstwealth = BigInteger.valueOf(0L);
	public boolean isShowCollectBtn = false;
	private int collectCardType = 0;
	private int number = 0;
	/**
	 * incrtime, and xTime below, come from sockType 501 of msgId 230/235 and 280/281; msgId 95
	 * also sets xTime.
	 */
	private int incrtime = 0;
	private int timer_num = 0;
	private int xTime = 0;
	/**
	 * 0 as declared, while parseChatJson, msgId 4 and msgId 3/-33 fall back to -1 when emojiId is
	 * absent.
	 */
	private int emojiId = 0;
	/**
	 * 2 until msgId 79 reads activity_type from the first activity element.
	 */
	private int activity_type = 2;
	private int openType = 0;

	/**
	 * Strips markup and decodes entities with Html.fromHtml, then maps a blank result to a single
	 * space. For example <b>abc</b> gives abc and &amp; gives &, while an empty or all-space name
	 * gives one space, so callers always get a non-empty string.
	 */
	private String parseNickName(String nickNameStr) {
		String nickName = Html.fromHtml(nickNameStr).toString();
		return nickName == null || nickName.trim().equals("") ? " " : nickName;
	}

	// Tries body.game_info, then body, then the raw "body" string
	private SharkGameData parseSharkGameDataCompat(JSONObject json) {
		// Called with the msgId 778/779 body, so body here is a key inside that body.
		// optJSONObject returns null when body is missing or holds a string.
		JSONObject body = json.optJSONObject("body");
		SharkGameData data = null;
		if (body != null) {
			JSONObject gameInfo = body.optJSONObject("game_info");
			// An empty game_info object is skipped, so it cannot produce a bean with no fields
			// ahead of the fuller body object.
			if (gameInfo != null && gameInfo.length() > 0) {
				data = GsonUtils.fromJson(gameInfo.toString(), SharkGameData.class);
			}
			// Falls back to the whole body object when game_info is absent or empty, or when
			// GsonUtils returned null for it.
			if (data == null) {
				data = GsonUtils.fromJson(body.toString(), SharkGameData.class);
			}
		}
		// The last attempt covers body sent as JSON text: optString returns that text, or an empty
		// string when the key is absent.
		if (data == null) {
			data = GsonUtils.fromJson(json.optString("body"), SharkGameData.class);
		}
		if (data != null) {
			// The subType of the outer object replaces whatever GsonUtils read.
			data.setSubType(json.optInt("subType"));
			// quit_url is filled only when the bean has none, taking the outer value first and
			// body.quit_url second. For example, with the bean empty, the outer key empty and body
			// holding "q", the bean ends with quit_url "q".
			if (TextUtils.isEmpty(data.getQuit_url())) {
				String quitUrl = json.optString("quit_url");
				if (TextUtils.isEmpty(quitUrl) && body != null) {
					quitUrl = body.optString("quit_url");
				}
				if (!TextUtils.isEmpty(quitUrl)) {
					data.setQuit_url(quitUrl);
				}
			}
			// Keeps game_info and the flat fields consistent. With no game_info but a shake_url, a
			// new SharkGameInfo is built from shake_url and quit_url; with a game_info that lacks
			// quit_url, the flat quit_url is copied into it.
			if (data.getGame_info() == null && !TextUtils.isEmpty(data.getShake_url())) {
				data.setGame_info(new SharkGameInfo(data.getShake_url(), data.getQuit_url()));
			} else if (data.getGame_info() != null && TextUtils.isEmpty(data.getGame_info().getQuit_url())
					&& !TextUtils.isEmpty(data.getQuit_url())) {
				data.getGame_info().setQuit_url(data.getQuit_url());
			}
		}
		// Returns null only when all three GsonUtils calls returned null.
		return data;
	}

	/**
	 * Private; called only from the msgId 523 type 50 branch.
	 */
	private void setMusicOfYearData(MusicOfYearData musicOfYearData) {
		this.musicOfYearData = musicOfYearData;
	}

	/**
	 * Private; called only from the msgId 523 type 56 branch.
	 */
	private void setMusicOfYearGiftUserDetail(MusicOfYearGiftUserDetail musicOfYearData) {
		musicOfYearGiftUserDetail = musicOfYearData;
	}

	/**
	 * Private; called only from the msgId 520 branch.
	 */
	private void setTrueLoveGroupBean(TrueLoveGroupBean trueLoveGroupBean) {
		this.trueLoveGroupBean = trueLoveGroupBean;
	}

	private void setValentinesDay(SocketValentinesDay valentinesDay) {
		this.valentinesDay = valentinesDay;
	}

	/**
	 * Fills the gift-style fields from a msgId 523 type 57 body, mirroring the gift branch of
	 * parseJson with some differences. msgId is rewritten, gid is a fixed constant instead of the
	 * body's gid, and any exception, including a NumberFormatException from BigInteger, is caught
	 * here and logged under Tag. Fields set before a failure are kept.
	 */
	private void tempTalentTicket(JSONObject json) {
		try {
			// Rewrites msgId, so readers see 8 instead of the 523 that parseJson stored from
			// msghead.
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
			// "-1" is the fallback for a missing key. An empty string skips the setter and keeps
			// the field's value, while non-numeric text throws and lands in the catch below.
			String srcWealthStr = json.optString("srcwealth", "-1");
			if (!TextUtils.isEmpty(srcWealthStr)) {
				setSrcwealth(new BigInteger(srcWealthStr));
			}
			String dstWealthStr = json.optString("dstwealth", "-1");
			if (!TextUtils.isEmpty(dstWealthStr)) {
				setDstwealth(new BigInteger(dstWealthStr));
			}
			setVipId(parseIntData(json, "srcVipId"));
			setNoble_badge(json.optString("noble_badge", ""));
			setGuardId(parseIntData(json, "srcGuardId"));
			setGuardLevel(parseIntData(json, "srcGuardLevel"));
			setLoveLevel(parseIntData(json, "srcLoveLevel"));
			// Loop index for the badgeEnd array further down, declared early and used only there.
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
			// A missing src object makes this chained call throw a NullPointerException, which the
			// catch below logs. The user-level fields and badges then stay unset, while everything
			// set above is kept.
			JSONObject user = json.optJSONObject("src").optJSONObject("user");
			if (user != null) {
				setManagerLevel(user.optInt("managerlevel"));
				setAccountid(user.optString("accountid"));
				JSONArray badgeArray = user.optJSONArray("badge");
				ArrayList<Badge> badgeList = new ArrayList<>();
				if (badgeArray != null) {
					for (int i = 0; i < badgeArray.length(); i++) {
						// getJSONObject throws JSONException for a non-object element, which also
						// ends the method through the catch.
						JSONObject badgeJson = badgeArray.getJSONObject(i);
						Badge badge = new Badge();
						badge.setId(badgeJson.optString("id"));
						badge.setUrl(badgeJson.optString("actUrl"));
						badgeList.add(badge);
					}
				}
				JSONArray activityBadgeArray = user.optJSONArray("activityBadge");
				List<String> activityBadgeList = new ArrayList<>();
				if (activityBadgeArray != null) {
					for (int i = 0; i < activityBadgeArray.length(); i++) {
						activityBadgeList.add(activityBadgeArray.optString(i));
					}
				}
				// activityBadge is stored even when its array is missing, as an empty list, and
				// badge and badgeEnd are stored the same way.
				setActivityBadge(activityBadgeList);
				setBadge(badgeList);
				JSONArray badgeEndArray = user.optJSONArray("badgeEnd");
				ArrayList<Badge> badgeEndList = new ArrayList<>();
				if (badgeEndArray != null) {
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

	public int getActivity_type() {
		return activity_type;
	}

	public AllRoomUpgradeBean getAllRoomUpgradeBean() {
		return allRoomUpgradeBean;
	}

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public int getAnchorRid() {
        return anchorRid;
    }

    public AnchorTask getAnchorTask() {
        return anchorTask;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public TalmeTorInfoBean getTalmeTorBean() {
        return talmeTorBean;
    }

    public String getAnchorid() {
        return anchorid;
    }

    /**
     * Returns null for any message whose branch did not set the boxed value.
     */
    public Long getAnchoruseCardDownTime() {
        return AnchoruseCardDownTime;
    }

    public int getAttCount() {
        return attCount;
    }

    public VoiceData getAudoData() {
        return audoData;
    }

    public int getAuto() {
        return auto;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public String getAwardGiftName() {
        return awardGiftName;
    }

    public String getBackgroundimg() {
        return backgroundimg;
    }

    public int getBagFlag() {
        return bagFlag;
    }

    public int getBagNum() {
        return bagNum;
    }

    public String getBanTimeDesc() {
        return banTimeDesc;
    }

    public DownloadSource getBgInfo() {
        return bgInfo;
    }

    public PKBlackHouse getBhouse() {
        return bhouse;
    }

    public RoomBossData getBossData() {
        return bossData;
    }

    public int getBottomGm() {
        return bottomGm;
    }

    public BounceBombData getBounceBombData() {
        return bounceBombData;
    }

    public int getBox_status() {
        return box_status;
    }

    public int getBox_tm() {
        return box_tm;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getCard_text() {
        return card_text;
    }

    public int getCard_type() {
        return card_type;
    }

    public CelebrationBean getCelebrationBean() {
        return celebrationBean;
    }

    public int getCelebration_party_notice() {
        return celebration_party_notice;
    }

    public String getChatBgSuffix() {
        return chatBgSuffix;
    }

    public ChatContent getChatContent() {
        return chatContent;
    }

    public int getChatGuideType() {
        return chatGuideType;
    }

    public ChatPkSocketMsgData getChatPkSocketMsgData() {
        return chatPkSocketMsgData;
    }

    public ChatSvgaSource getChatSvgaSource() {
        return chatSvgaSource;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public int getChildType() {
        return childType;
    }

    public int getCode() {
        return code;
    }

    public int getCollectCardType() {
        return collectCardType;
    }

    public CommonNoticeChat getCommonNoticeChat() {
        return commonNoticeChat;
    }

    public String getContent() {
        return content;
    }

    public List<ChatMessage> getContentMessage() {
        return contentMessage;
    }

    public ContributionTopUserList getContributionTopUserList() {
        return contributionTopUserList;
    }

    public int getCurGeneration() {
        return curGeneration;
    }

    public CustomSystemMsgBubble getCustomSystemMsgBubble() {
        return customSystemMsgBubble;
    }

    public List<String> getDanmuBgUrl() {
        return danmuBgUrl;
    }

    public int getDanmuIsVideoBottom() {
        return danmuIsVideoBottom;
    }

    public DanmuItem getDanmuItem() {
        return danmuItem;
    }

    public List<DanmuItem> getDanmuItems() {
        return danmuItems;
    }

    public int getDanmuType() {
        return danmuType;
    }

    public List<String> getDanmu_content() {
        return danmu_content;
    }

    public String getDes() {
        return des;
    }

    public String getDesc() {
        return desc;
    }

    public int getDoublepackbag() {
        return doublepackbag;
    }

    public int getDstLoveBadge() {
        return dstLoveBadge;
    }

    public int getDstLoveFansPointsRank() {
        return dstLoveFansPointsRank;
    }

    public int getDstLoveLevel() {
        return dstLoveLevel;
    }

    public int getDstLoveRep() {
        return dstLoveRep;
    }

    public String getDstLoveTitle() {
        return dstLoveTitle;
    }

    public int getDstPictureCard() {
        return dstPictureCard;
    }

    public String getDstcredit() {
        return dstcredit;
    }

    public String getDstidentity() {
        return dstidentity;
    }

    /**
     * -1 unless a branch stored a level; see the field for which fallbacks each branch uses.
     */
    public int getDstlevel() {
        return dstlevel;
    }

    public long getDstmoney() {
        return dstmoney;
    }

    public long getDsttokencoin() {
        return dsttokencoin;
    }

    public long getDstuid() {
        return dstuid;
    }

    public String getDstusername() {
        return dstusername;
    }

    /**
     * 0 on messages no wealth branch touched, -1 after a gift, 23 or talent parse whose body had
     * no dstwealth key.
     */
    public BigInteger getDstwealth() {
        return dstwealth;
    }

    public List<GiftInfo> getEggRewardList() {
        return eggRewardList;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public Emojis getEmojis() {
        return emojis;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public int getEmotionResult() {
        return emotionResult;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public String getEnterMsg() {
        return enterMsg;
    }

    /**
     * Reads enterFrom, which msgId 1001 and 34 fill from the user object.
     */
    public String getEnterfrom() {
        return enterFrom;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEvent_type() {
        return event_type;
    }

    public GiftExhibitionBSocketBean getExhibitionBSocketBean() {
        return exhibitionBSocketBean;
    }

    public long getFailPunishId() {
        return failPunishId;
    }

    public String getFool() {
        return fool;
    }

    public FoolFestivalPlayBean getFoolFestivalPlayBean() {
        return foolFestivalPlayBean;
    }

    public FoolFestivalRankChangeBean getFoolFestivalRankChangeBean() {
        return foolFestivalRankChangeBean;
    }

    public int getFool_flag() {
        return fool_flag;
    }

    public String getForward() {
        return forward;
    }

    public GameData getGameData() {
        return gameData;
    }

    public NewHeadLineBean getGameHeadLineBean() {
        return mGameHeadLineBean;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public String getGame_id() {
        return game_id;
    }

    public int getGepktype() {
        return gepktype;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftEffectsTextModel getGiftEffectsText() {
        return giftEffectsText;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGift_exhibition_svg() {
        return gift_exhibition_svg;
    }

    public String getGifttype() {
        return gifttype;
    }

    public String getGm_award_day() {
        return gm_award_day;
    }

    public String getGm_name() {
        return gm_name;
    }

    /**
     * Returns the message time, filling it from the date when it is not set yet.
     *
     * @return
     */
    public String getGoodTime() {
        // The first call with no time stores the current clock text, say 09:05, in the field, so
        // later calls return 09:05 even after the clock moves. A time of 0 stored by a branch
        // whose body had no time key is not empty and is returned as it is.
        if (time == null || time.isEmpty())
            time = getTimeByDate();
        return time;
    }

    public int getGroup() {
        return group;
    }

    public int getGrowNum() {
        return growNum;
    }

    public int getGuardCount() {
        return guardCount;
    }

    public int getGuideType() {
        return guideType;
    }

    public int getHideSmallAnimation() {
        return hideSmallAnimation;
    }

    public ArrayList<String> getHighlight() {
        return highlight;
    }

    public int getHit_count() {
        return hit_count;
    }

    public int getHit_time() {
        return hit_time;
    }

    public String getHotWordId() {
        return hotWordId;
    }

    public long getHotprice() {
        return hotprice;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIncrtime() {
        return incrtime;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getIntoRoomIdentity() {
        return intoRoomIdentity;
    }

    public String getIplocation() {
        return iplocation;
    }

    public int getIsFly() {
        return isFly;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public int getIsOld() {
        return isOld;
    }

    public int getIsSend() {
        return isSend;
    }

    public int getIsSuperposeGift() {
        return isSuperposeGift;
    }

    public int getIs_all_kick() {
        return is_all_kick;
    }

    public int getIs_claim() {
        return is_claim;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_gift_panel_priority() {
        return is_gift_panel_priority;
    }

    public int getIs_hide_chat() {
        return is_hide_chat;
    }

    public int getIs_pk() {
        return is_pk;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getIsluck() {
        return isluck;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getIsplay() {
        return isplay;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public JSONObject getJsonObj() {
        return jsonObj;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getLastTime() {
        return lastTime;
    }

    public int getLess() {
        return less;
    }

    public String getLevelBadge() {
        return levelBadge;
    }

    public String getLink() {
        return link;
    }

    public LiveActivityLocationData getLiveActivityLocationData() {
        return liveActivityLocationData;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public LiveTaskBean getLiveTaskBean() {
        return liveTaskBean;
    }

    public int getLoveLeaderState() {
        return loveLeaderState;
    }

    public LoveRevelationFlowersCarBean getLoveRevelationFlowersCarBean() {
        return loveRevelationFlowersCarBean;
    }

    public int getLucktime() {
        return lucktime;
    }

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    public LuckyBagPrizeInfo getLuckyBagPrizeInfo() {
        return luckyBagPrizeInfo;
    }

    public int getM3v3ResultType() {
        return m3v3ResultType;
    }

    public int getM3v3Status() {
        return m3v3Status;
    }

    public int getM3v3Time() {
        return m3v3Time;
    }

    public int getM3v3Type() {
        return m3v3Type;
    }

    public int getMax_time() {
        return max_time;
    }

    public MBLive3V3DataBean getMbLive3V3DataBean() {
        return mbLive3V3DataBean;
    }

    public String getMessage() {
        return message;
    }

    public MessageOpenWebBean getMessageOpenWebBean() {
        return messageOpenWebBean;
    }

    public String getMicIndex() {
        return micIndex;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public int getMin_time() {
        return min_time;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsg_level() {
        return msg_level;
    }

    public MusicOfYearData getMusicOfYearData() {
        return musicOfYearData;
    }

    public MusicOfYearGiftUserDetail getMusicOfYearGiftUserDetail() {
        return musicOfYearGiftUserDetail;
    }

    public String getMvpuid() {
        return mvpuid;
    }

    public NamingData getNamingData() {
        return namingData;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public int getNeedTop() {
        return needTop;
    }

    public NewHeadLineBean getNewHeadLineBean() {
        return mNewHeadLineBean;
    }

    public long getNewhotprice() {
        return newhotprice;
    }

    public NobilityChatBean getNobilityChatBean() {
        return nobilityChatBean;
    }

    public String getNobleHeadImage() {
        return nobleHeadImage;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getNobleType() {
        return nobleType;
    }

    public String getNoblelevelName() {
        return noblelevelName;
    }

    public int getNum() {
        return num;
    }

    public int getNumber() {
        return number;
    }

    public int getOn_off() {
        return on_off;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpenurl() {
        return openurl;
    }

    public PartyDressUpData getPartyDressUpData() {
        return partyDressUpData;
    }

    public PartyFlyData getPartyFlyData() {
        return partyFlyData;
    }

    public PartyKingData getPartyKingData() {
        return partyKingData;
    }

    public PartyLiveData getPartyLiveData() {
        return partyLiveData;
    }

    public int getPartyType() {
        return partyType;
    }

    public String getPartyVoiceImg() {
        return partyVoiceImg;
    }

    public String getParty_topic() {
        return party_topic;
    }

    public String getParty_type() {
        return party_type;
    }

    public String getPecial_text() {
        return pecial_text;
    }

    public String getPic() {
        return pic;
    }

    public String getPkPrice() {
        return pkPrice;
    }

    public long getPkPriceAnchorUid() {
        return pkPriceAnchorUid;
    }

    public String getPkType() {
        return pkType;
    }

    public PkUpDateData getPkUpDateData() {
        return pkUpDateData;
    }

    public SummerPkData getPk_info() {
        return pk_info;
    }

    public String getPkid() {
        return pkid;
    }

    public PKResult getPkresult() {
        return pkresult;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public long getPrice() {
        return price;
    }

    public List<Prizes> getPrizes() {
        return prizes;
    }

    public QinmiGiftMessageBean.DataBean getQinmiGiftBean() {
        return qinmiGiftBean;
    }

    public int getRabbitRedRainLastTime() {
        return rabbitRedRainLastTime;
    }

    public RankDataInfo getRankDataInfo() {
        return rankDataInfo;
    }

    public RankResultBean getRankResultBean() {
        return rankResultBean;
    }

    public int getRankTime() {
        return rankTime;
    }

    public int getRankType() {
        return rankType;
    }

    public RankUpdateUserBean getRankUpdateUserBean() {
        return rankUpdateUserBean;
    }

    public JSONArray getRankingList() {
        return rankingList;
    }

    public int getRed() {
        return red;
    }

    public RedBagBean getRedBagBean() {
        return redBagBean;
    }

    public int getRedRainType() {
        return redRainType;
    }

    public int getRedbag_count() {
        return redbag_count;
    }

    public int getRedbag_downtime() {
        return redbag_downtime;
    }

    public String getRedbag_key() {
        return redbag_key;
    }

    public int getRedbag_status() {
        return redbag_status;
    }

    public int getRepeat() {
        return repeat;
    }


    public int getResult() {
        return result;
    }

    public String getResource() {
        return resource;
    }

    public int getResType() {
        return resType;
    }

    public WatchTask getWatchTask() {
        return watchTask;
    }

    public WebPageTaskList getWebPageTaskList() {
        return webPageTaskList;
    }

    public String getVideo_linedown() {
        return video_linedown;
    }

    /**
     * Accessor without the get prefix for the GiftInfo that msgId 531 parses from gift_info.
     */
    public GiftInfo giftInfo() {
        return giftInfo;
    }

    /**
     * Accessor without the get prefix for gift_voice; its setter is setGiftVoice.
     */
    public int giftVoice() {
        return gift_voice;
    }

    public String getRunWayDes() {
        return runWayDes;
    }

    public UserRewardBean getUserReward() {
        return userReward;
    }

    public List<SvgResBean> getSvgRes() {
        return svgRes;
    }

    public SvgData getSvgData() {
        return svgData;
    }

    public SharkGameData getSharkGameData() {
        return sharkGameData;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    /**
     * @return 充值信息
     */
    public TotalRechargeMessageBean getTotalRechargeMessageBean() {
        return totalRechargeMessageBean;
    }

    public MessagePkHotWords getUpdateHorWord() {
        return updateHorWord;
    }

    public List<UserBase> getUpdateUsers() {
        return updateUsers;
    }

    public TrueLoveGroupBean getTrueLoveGroupBean() {
        return trueLoveGroupBean;
    }

    public long getWin_price() {
        return win_price;
    }

    public String getText_up() {
        return text_up;
    }

    public String getText_down() {
        return text_down;
    }

    public int getTickets() {
        return tickets;
    }

    public int getTrueLoveCount() {
        return trueLoveCount;
    }

    public WealthGradeResult getWealthGradeResult() {
        return wealthGradeResult;
    }

    public List<String> getUser_list() {
        return user_list;
    }

    public String getUser_svg() {
        return user_svg;
    }

    public SocketValentinesDay getValentinesDay() {
        return valentinesDay;
    }

    public VoiceChaosResult getVoiceChaosResult() {
        return voiceChaosResult;
    }

    public PKData getmPkData() {
        return mPkData;
    }

    public RainLongLinksData getmRainDatas() {
        return mRainDatas;
    }

    public SuperFlyScreen getSuperFlyScreen() {
        return superFlyScreen;
    }

    public MBLive3V3StageBean getmBLive3V3StageBean() {
        return mBLive3V3StageBean;
    }

    public MBLive3V3ResultBean getmBLive3V3ResultBean() {
        return mBLive3V3ResultBean;
    }

    public String getWelcome() {
        return welcome;
    }

    public MBLiveS12ResultBean getS12ResultBean() {
        return s12ResultBean;
    }

    public S13RankUpBean getS13RankUpBean() {
        return s13RankUpBean;
    }

    public S2RankSlayKillBean getS2RankSlayKillBean() {
        return s2RankSlayKillBean;
    }

    public S2RankFirstKillBean getS2RankFirstKillBean() {
        return s2RankFirstKillBean;
    }

    public String getS2RankType() {
        return s2RankType;
    }

    /**
     * 未设置时间时补上当前时间，返回值始终为空串
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        String time = this.time;
        if (time == null || time == "") {
            this.time = getTimeByDate();
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeByDate() {
        // SimpleDateFormat instances hold mutable state, so each call makes its own. HH:mm gives a
        // 24-hour, zero-padded time in the device's default time zone, for example 14:07 or 09:05.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        return formatter.format(date);
    }

    public String getSpecialPathIcon() {
        return specialPathIcon;
    }

    public int getSrcPictureCard() {
        return srcPictureCard;
    }

    public int getStreamerId() {
        return streamerId;
    }

    public StarWishBannerBean.DataBean getStarWishBannerBean() {
        return starWishBannerBean;
    }

    public String getWish_gift_tag() {
        return wish_gift_tag;
    }

    public String getWeek_gift_tag() {
        return week_gift_tag;
    }

    public long getSeconds() {
        return seconds;
    }

    public SpecialSvgInfo getSpecialSvgInfo() {
        return specialSvgInfo;
    }

    public int getShowdialog() {
        return showdialog;
    }

    public int getSockType() {
        return sockType;
    }

    public int getRobotLevelHidden() {
        return robotLevelHidden;
    }

    public int getTrue_love_pink_name_show() {
        return true_love_pink_name_show;
    }

    public String getSpecialPath() {
        return specialPath;
    }

    public String getSrcheadimage() {
        return srcheadimage;
    }

    public String getSrcidentity() {
        return srcidentity;
    }

    public int getSrclevel() {
        return srclevel;
    }


    public String getSrcname() {
        return srcname;
    }

    public String getSrcnickname() {
        return srcnickname;
    }

    public List<String> getSendSuccessUids() {
        return sendSuccessUids;
    }

    public int getRoomcount() {
        return roomcount;
    }

    public int getRobotoffset() {
        return robotoffset;
    }

    public int getRoomheader() {
        return roomheader;
    }

    public int getS9Cardtime() {
        return s9Cardtime;
    }

    public S9PKAwardBean getS9PKAwardBean() {
        return s9PKAwardBean;
    }

    public S9PKCardBean getS9PKCardBean() {
        return s9PKCardBean;
    }

    public S9PKPropsBean getS9PKPropsBean() {
        return s9PKPropsBean;
    }

    public String getSaveRid() {
        return saveRid;
    }

    public int getSaveType() {
        return saveType;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSend_gift_background_url() {
        return send_gift_background_url;
    }

    public String getSevenPic() {
        return sevenPic;
    }

    public int getShow() {
        return show;
    }

    public String getShowPic() {
        return showPic;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialPathSao() {
        return specialPathSao;
    }

    public String getSpecial_bit_map() {
        return special_bit_map;
    }

    public int getSpecialeffect() {
        return specialeffect;
    }

    /**
     * -1 on messages no wealth branch touched, matching the field default, and also -1 when a
     * gift, 23 or talent body lacks srcwealth.
     */
    public BigInteger getSrcwealth() {
        return srcwealth;
    }

    public StarWarsBean getStarWarsBean() {
        return starWarsBean;
    }

    public int getStatus() {
        return status;
    }

    public int getStaytime() {
        return staytime;
    }

    public long getStickerId() {
        return stickerId;
    }

    public int getStreamerNum() {
        return streamerNum;
    }

    public int getSubType() {
        return subType;
    }

    public int getSwitchPk() {
        return switchPk;
    }

    public String getTenYearDanmuBgUrl() {
        return tenYearDanmuBgUrl;
    }

    public TenYearDanmuListBean getTenYearDanmuListBean() {
        return tenYearDanmuListBean;
    }

    public int getThestarnum() {
        return thestarnum;
    }

    public int getTimer_num() {
        return timer_num;
    }

    public int getTimingRedRainLastTime() {
        return timingRedRainLastTime;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalGeneration() {
        return totalGeneration;
    }

    public String getTruelove_numberone() {
        return truelove_numberone;
    }

    public String getType() {
        return type;
    }

    public UpgradeEffectsData getUpgradeEffectsData() {
        return upgradeEffectsData;
    }

    public String getUrl() {
        return url;
    }

    public UserAffectionBean getUserAffectionBean() {
        return userAffectionBean;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserid() {
        return userid;
    }

    public ValentineBean getValentineChat() {
        return valentineChat;
    }

    public int getValentinesType() {
        return valentinesType;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public String getVideo_url() {
        return video_url;
    }

    public VoiceChaosPkReportResult getVoiceChaosPkReportResult() {
        return voiceChaosPkReportResult;
    }

    public ConnectVoiceInfo getVoiceLianMaiInfo() {
        return voiceLianMaiInfo;
    }

    public String getVoiceWingsBgUrl() {
        return voiceWingsBgUrl;
    }

    public String getVote_icon() {
        return vote_icon;
    }

    public String getVote_url() {
        return vote_url;
    }

    public int getWin_beishu() {
        return win_beishu;
    }

    public int getWin_num() {
        return win_num;
    }

    public WordCombo getWordCombo() {
        return wordCombo;
    }

    public int getYearBossType() {
        return yearBossType;
    }

    public YearPageantryBean getYearPageantryBean() {
        return yearPageantryBean;
    }

    public YearRoomPkChatMessage getYearRoomPkChatMessage() {
        return yearRoomPkChatMessage;
    }

    public int getYear_2021race() {
        return year_2021race;
    }

    public int getxTime() {
        return xTime;
    }

    /**
     * Fills a chat message from a bare chat object with no msghead or msgbody wrapper, reading the
     * same keys as the msgId 3 branch of parseJson. Unlike that branch it keeps dstusername at
     * full length instead of cutting it to 11 characters, and it does not read hot_word_id.
     */
    public void parseChatJson(JSONObject json) {

        try {

            setUid(json.optLong("srcuid"));
            // -1 when dstuid is absent, matching the msgId 3 branch; most other branches use 0.
            setDstuid(json.optLong("dstuid", -1));
            // msgId is fixed to 3, since the object carries no msghead to read it from.
            setMsgId(3);
            setEmotionId(json.optInt("emotionId", -1));
            setEmotionType(json.optInt("emotionType", 0));
            setEmotionResult(json.optInt("emotionResult", -1));
            setIsFly(json.optInt("isFly", 0));

            setContent(json.optString("content"));
            setGuard_icon(json.optString("guard_icon", ""));
            setNickname(parseNickName(json.optString("srcnickname")));

            setOs(json.optInt("os"));

            JSONObject jSubObject = null;
            JSONObject jObject = null;

            jObject = json.optJSONObject("extras");

            if (jObject != null) {
                // fromJson2 turns the extras object into Emojis. Without extras the field keeps
                // its earlier value.
                Emojis emojis = GsonUtils.fromJson2(jObject.toString(), Emojis.class);
                setEmojis(emojis);
            }
            setUid(json.optLong("srcuid"));
            setDstusername(parseNickName(json.optString("dstnickname")));
            // The -1 fallbacks match the field defaults, so an absent level reads the same as a
            // level that was never set.
            setDstlevel(json.optInt("dstlevel", -1));
            setSrclevel(json.optInt("srclevel", -1));

            setVipId(json.optInt("srcVipId", 0));
            setNoble_badge(json.optString("noble_badge", ""));
            setGuardId(json.optInt("srcGuardId", 0));
            setGuardLevel(json.optInt("srcGuardLevel", 0));
            setLoveLevel(json.optInt("srcLoveLevel", 0));
            setLoveFansPointsRank(json.optInt("srcloveFansPointsRank", 0));
            setLoveRep(json.optInt("srcloveRep", 0));
            setLoveTagStyle(json.optInt("loveTagStyle", 0));
            setDstLoveFansPointsRank(json.optInt("dstloveFansPointsRank", 0));
            setDstLoveRep(json.optInt("dstloveRep", 0));

            setDstLoveBadge(json.optInt("dstLoveBadge", 0));
            setDstLoveLevel(json.optInt("dstLoveLevel", 0));
            setDstLoveTitle(json.optString("dstLoveTitle", ""));
            setSrcPictureCard(json.optInt("srcPictureCard", 0));
            // The keys here are dstDan, dstGrade, srcDan and srcGrade in camel case, while the
            // gift branch reads dstdan, dstgrade, srcdan and srcgrade.
            setDstDan(json.optInt("dstDan", 0));
            setDstGrade(json.optInt("dstGrade", 0));
            setDstGradeStar(json.optInt("dstGradeStar", 0));

            setDan(json.optInt("srcDan", 0));
            setGrade(json.optInt("srcGrade", 0));
            setGradeStar(json.optInt("srcGradeStar", 0));
            setEmojiId(json.optInt("emojiId", -1));

            setSrcLoveTitle(json.optString("srcLoveTitle"));
            setSrcLoveBadge(json.optInt("srcLoveBadge", 0));
            setSrcLoveLevel(json.optInt("srcLoveLevel", 0));
            setIsVipSeat(json.optInt("isVipSeat"));

            // chat_path is stored as an empty list, not null, when the array is absent.
            String key = "chat_path";

            JSONArray jarray = json.optJSONArray(key);
            List<String> list = new ArrayList<String>();
            if (jarray != null) {
                for (int i = 0; i < jarray.length(); i++) {
                    String emote = jarray.optString(i);
                    list.add(emote);
                }
            }
            setChat_path(list);

            // 发送者用户信息
            key = "src";
            // Sender details sit under src.user. When either object is missing the block is
            // skipped and the sender fields keep their earlier values.
            jSubObject = json.optJSONObject(key);
            if (jSubObject != null) {

                key = "user";
                jObject = jSubObject.optJSONObject(key);
                if (jObject != null) {

                    // optString with no fallback gives an empty string when identity is missing,
                    // replacing the default "1".
                    setSrcidentity(jObject.optString("identity"));
                    setManagerLevel(jObject.optInt("managerlevel"));
                    setCreditlevel(jObject.optInt("creditlevel"));
                    setHeadimage(jObject.optString("headimage"));

                    setIs_show_account(jObject.optInt("is_show_account", 0));
                    setAccountid(jObject.optString("accountid"));
                    setStealthCard(jObject.optInt("stealthCard", 0));

                    setTrue_love_pink_name_show(jObject.optInt("true_love_pink_name_show", 0));


                    // parseLongData falls back to 0 when wealth is absent.
                    long wealth = parseLongData(jObject, "wealth");
                    setWealth(wealth);

                    ArrayList<Badge> badge = new ArrayList<Badge>();
                    JSONArray jarray1 = jObject.optJSONArray("badge");
                    if (jarray1 != null) {
                        for (int i = 0; i < jarray1.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element. The
                            // catch below then ends parsing, so badgeEnd, activityBadge and the
                            // dst identity stay unset.
                            JSONObject emoteObj = jarray1.getJSONObject(i);
                            Badge emote = new Badge();
                            emote.setId(emoteObj.optString("id"));
                            emote.setUrl(emoteObj.optString("actUrl"));
                            badge.add(emote);
                        }
                    }
                    setBadge(badge);

                    badge = new ArrayList<Badge>();
                    JSONArray jarraybadgeEnd = jObject.optJSONArray("badgeEnd");
                    if (jarraybadgeEnd != null) {
                        for (int i = 0; i < jarraybadgeEnd.length(); i++) {
                            JSONObject emoteObj = jarraybadgeEnd.getJSONObject(i);
                            Badge emote = new Badge();
                            emote.setId(emoteObj.optString("id"));
                            emote.setUrl(emoteObj.optString("actUrl"));
                            badge.add(emote);
                        }
                    }
                    setBadgeEnd(badge);

                    jarray1 = jObject.optJSONArray("activityBadge");

                    list = new ArrayList<String>();
                    if (jarray1 != null) {
                        for (int i = 0; i < jarray1.length(); i++) {
                            list.add(jarray1.optString(i));
                        }
                    }
                    setActivityBadge(list);

                }
            }
            // 接收者用户信息
            key = "dst";
            // Receiver identity comes from dst.user, with the same empty-string result when the
            // key is missing.
            jSubObject = json.optJSONObject(key);
            if (jSubObject != null) {

                key = "user";
                jObject = jSubObject.optJSONObject(key);
                if (jObject != null) {

                    setDstidentity(jObject.optString("identity"));
                }
            }


        } catch (JSONException e) {
            // Each of the three caught exception types is logged verbosely, and the fields
            // assigned before the failure remain.
            LogUtil.logVerbose("json  ->" + "-------JSONException-------" + e.toString());
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil.logVerbose("json  ->" + "-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e) {
            LogUtil.logVerbose("json  ->" + "-------IllegalStateException-------" + e.toString());
        }
    }

    /**
     * optInt with fallback 0. A number or numeric text converts, so 7 or "7" gives 7 and "7.9"
     * gives 7, while a missing or non-numeric value gives 0.
     */
    public int parseIntData(JSONObject json, String key) {
        return json.optInt(key, 0);
    }

    /**
     * Decodes one message envelope. It reads msghead, handles the array-bodied msgId 24 and 51
     * first, then requires msgbody to be an object and fills fields in the one branch that matches
     * msgId. Each branch reads its own keys with fallbacks, so absent keys become 0, -1 or empty
     * text rather than errors.
     */
    public void parseJson(String json) {
        // Null or empty text returns at once, leaving every field at its declared default.
        if (TextUtils.isEmpty(json)) return;
        try {
            // Logs the whole raw message at debug level before parsing.
            Logger.logDebug("json ChatMessage ->   " + json);
            // Malformed text makes the JSONObject constructor throw JSONException, which the catch
            // at the end logs together with the raw text.
            JSONObject jsonObject = new JSONObject(json);
            // Without msghead the next call throws a NullPointerException, which is caught at the
            // end, so nothing is set.
            JSONObject msgHead = jsonObject.optJSONObject("msghead");
            setMsgId(msgHead.optInt("msgid"));
            Logger.logDebug("msgid:" + msgId);
            // rid and uid come from the header. Many branches later replace uid with the body's
            // srcuid or uid.
            setRid(msgHead.optString("rid"));
            setUid(msgHead.optLong("uid"));
            setMsg_level(msgHead.optString("msg_level"));

            // user_list is stored only when present; otherwise the field stays null.
            JSONArray users = msgHead.optJSONArray("user_list");
            if (users != null) {
                List<String> userlist = new ArrayList<>();
                for (int i = 0; i < users.length(); i++) {
                    String string = users.optString(i);
                    userlist.add(string);
                }
                setUser_list(userlist);
            }

            // msgId 24 carries an array of users in msgbody; each becomes a UserBase with uid,
            // money and tokencoin. An absent array throws a NullPointerException that the final
            // catch logs, so no list is stored.
            if (msgId == 24) {
                JSONArray userArr = jsonObject.optJSONArray("msgbody");
                ArrayList<UserBase> mUserBases = new ArrayList<>();
                for (int i = 0; i < userArr.length(); i++) {
                    JSONObject obj = userArr.getJSONObject(i);
                    long uid = obj.optLong("uid");
                    UserBase user = new UserBase();
                    user.setUid(uid);
                    user.setMoney(obj.optLong("money"));
                    user.setTokencoin(obj.optLong("tokencoin"));
                    // Badge data is read only for the logged-in user, and it is written to
                    // AppGlobals.currentUser rather than to the list entry.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                        JSONArray badge = obj.optJSONArray("badge");
                        // An absent badge or badgeNew array leaves the current user's value
                        // unchanged. activityBadge likewise is written only when present, both to
                        // this message and to the current user.
                        if (badge != null) {
                            ArrayList<Badge> badges = new ArrayList<>();
                            for (int j = 0; j < badge.length(); j++) {
                                JSONObject badgeObj = badge.getJSONObject(j);
                                Badge badgebean = new Badge();
                                badgebean.setId(badgeObj.optString("id"));
                                badgebean.setUrl(badgeObj.optString("actUrl"));
                                badges.add(badgebean);
                            }
                            AppGlobals.currentUser.setBadge(badges);
                        }
                        JSONArray activityBadge = obj.optJSONArray("activityBadge");
                        List<String> mActivityBadge = new ArrayList<>();
                        if (activityBadge != null) {
                            for (int j = 0; j < activityBadge.length(); j++) {
                                mActivityBadge.add(activityBadge.optString(j));
                            }
                            setActivityBadge(mActivityBadge);
                            AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                        }

                        JSONArray badgeNew = obj.optJSONArray("badgeNew");
                        if (badgeNew != null) {
                            ArrayList<BadgeNewBean> mBadgeNewBean = new ArrayList<>();
                            for (int j = 0; j < badgeNew.length(); j++) {
                                JSONObject badgeObj = badgeNew.getJSONObject(j);
                                BadgeNewBean beanNe = new BadgeNewBean();
                                beanNe.setId(badgeObj.optString("id"));
                                mBadgeNewBean.add(beanNe);
                            }
                            AppGlobals.currentUser.setBadgeNew(mBadgeNewBean);
                        }
                    }

                    mUserBases.add(user);
                }
                setUpdateUsers(mUserBases);

                // Returns here because msgbody is an array, not an object, so the object handling
                // below does not apply.
                return;
            }
            if (msgId == 51) {
                // msgId 51 keeps the raw array and also returns before the object handling.
                setJsonArray(jsonObject.optJSONArray("msgbody"));
                return;
            }
            if (msgId == 5100) {
                //热词数组包装成对象，便于下面统一按对象解析
                JSONArray array = jsonObject.optJSONArray("msgbody");
                // For example a body of ["a","b"] becomes {"words":["a","b"]}, which the 5100/635
                // branch below hands to GsonUtils as MessagePkHotWords. A body that is already an
                // object gives null from optJSONArray and passes through unchanged.
                if (array != null) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("words", array);
                    jsonObject.put("msgbody", jsonObject1);
                }
            }
            // For every other msgId the body must be an object. A missing body, or one that is an
            // array, returns with only the header fields set.
            JSONObject msgBody = jsonObject.optJSONObject("msgbody");
            if (msgBody == null)
                return;
            // msgId 3001 copies result into code and text into message; 4001 and, further down, 19
            // copy only result.
            if (msgId == 3001) {
                setCode(msgBody.optInt("result"));
                setMessage(msgBody.optString("text"));
            } else if (msgId == 4001) {
                setCode(msgBody.optInt("result"));
            } else if (msgId == 1100) {
                setUid(msgBody.optLong("uid"));
                // accountid is prefixed with two zeros, so 1234 is stored as 001234 and a missing
                // key as 00.
                setAccountid("00" + msgBody.optString("accountid"));
                setCarId(msgBody.optInt("carId"));
                setNickname(parseNickName(msgBody.optString("nickname")));
                setAvatarUrl120(msgBody.optString("headimage"));
                setHeadimage120(msgBody.optString("headimage"));
                setCarName(msgBody.optString("carName"));
                setWealth(msgBody.optLong("wealth"));
                setWealthlevel(msgBody.optInt("wealthlevel"));
                setCreditlevel(msgBody.optInt("creditlevel"));
                setRobotLevelHidden(msgBody.optInt("robotLevelHidden"));
                setOs(msgBody.optInt("os"));
                // roomcount is stored only when positive, keeping the earlier value for 0 or a
                // missing key.
                int roomount = msgBody.optInt("roomcount");
                if (roomount > 0) {
                    setRoomcount(roomount);
                }
            } else if (msgId == 1001) {
                setRepeat(msgBody.optInt("repeat"));
                // A missing userinfo object throws a NullPointerException here, caught at the end,
                // so only repeat is set.
                JSONObject userinfo = msgBody.optJSONObject("userinfo").optJSONObject("user");
                if (userinfo != null) {
                    super.setWeight(msgBody.optJSONObject("userinfo").optInt("weight"));
                    setIs_stealth(userinfo.optInt("is_stealth"));
                    setAccountid(userinfo.optString("accountid"));
                    setIs_show_account(userinfo.optInt("is_show_account", 0));
                    setCarId(userinfo.optInt("carId"));
                    setNickname(parseNickName(userinfo.optString("nickname")));
                    setAvatarUrl120(userinfo.optString("headimage120"));
                    setHeadimage120(userinfo.optString("headimage120"));
                    setHeadimage(userinfo.optString("headimage"));
                    setCarName(userinfo.optString("carName"));
                    setVipId(userinfo.optInt("vipId"));
                    setViplevel(userinfo.optInt("viplevel"));
                    // guard_icon, robotLevelHidden and card_type are read from msgbody, not from
                    // the user object.
                    setGuard_icon(msgBody.optString("guard_icon"));
                    setNoble_badge(userinfo.optString("noble_badge", ""));
                    setWealthlevel(userinfo.optInt("wealthlevel"));
                    setCreditlevel(userinfo.optInt("creditlevel"));
                    setWealth(userinfo.optLong("wealth"));
                    setOs(userinfo.optInt("os"));
                    setManagerLevel(userinfo.optInt("managerlevel"));
                    setGuardId(userinfo.optInt("guardId"));
                    setGuardLevel(userinfo.optInt("guardLevel"));
                    setDan(userinfo.optInt("dan", 0));
                    setGrade(userinfo.optInt("grade", 0));
                    setGradeStar(userinfo.optInt("gradeStar", 0));
                    setLoveLevel(userinfo.optInt("loveLevel"));
                    setScore(userinfo.optLong("score"));
                    setStealthCard(userinfo.optInt("stealthCard", 0));
                    setIntoRoomIdentity(userinfo.optString("intoRoomIdentity"));
                    // srclevel mirrors wealthlevel but falls back to -1, while setWealthlevel
                    // above gets 0 for the same missing key.
                    setSrclevel(userinfo.optInt("wealthlevel", -1));
                    setStar(userinfo.optInt("star", 0));
                    // uid is replaced with the user object's uid; the current-user check below
                    // compares against this value.
                    long uId = userinfo.optLong("uid");
                    setSrcidentity(userinfo.optString("identity", "1"));
                    setSrcPictureCard(userinfo.optInt("pictureCard", 0));
                    setUid(uId);
                    setSrcLoveTitle(userinfo.optString("loveTitle"));
                    setSrcLoveBadge(userinfo.optInt("loveBadge", 0));
                    setSrcLoveLevel(userinfo.optInt("loveLevel", 0));
                    setLoveTagStyle(userinfo.optInt("loveTagStyle", 0));
                    setIsVipSeat(userinfo.optInt("isVipSeat", 0));
                    setSpecialId(userinfo.optString("specialId"));
                    setGiftVoice(userinfo.optInt("gift_voice", 0));
                    setSpecial_bit_map(userinfo.optString("special_bit_map"));
                    setRoomType(userinfo.optInt("roomType"));
                    setLoveFansPointsRank(userinfo.optInt("loveFansPointsRank"));
                    setLoveRep(userinfo.optInt("loveRep"));
                    setEnterMsg(userinfo.optString("enterMsg"));
                    setIplocation(userinfo.optString("iplocation"));
                    setCity(userinfo.optString("city"));
                    setForward(userinfo.optString("forward"));
                    setEnterfrom(userinfo.optString("enterFrom"));
                    setFool(userinfo.optString("fool"));
                    setIsnew(userinfo.optInt("isnew"));
                    setIsOld(userinfo.optInt("isOld"));
                    setIsfollow(userinfo.optInt("isfollow"));
                    setTrue_love_pink_name_show(userinfo.optInt("true_love_pink_name_show"));
                    setSpecialPath(userinfo.optString("specialPath"));
                    setSpecialPathSao(userinfo.optString("specialPathSao"));
                    setSpecialPathIcon(userinfo.optString("specialPathIcon"));

                    setRobotLevelHidden(msgBody.optInt("robotLevelHidden"));
                    setCard_type(msgBody.optInt("card_type"));

                    // SpecialSvgInfo is parsed only when the object exists; otherwise the field
                    // keeps its earlier value.
                    JSONObject specialSvgInfo = userinfo.optJSONObject("specialSvgInfo");
                    if (specialSvgInfo != null)
                        setSpecialSvgInfo(GsonUtils.fromJson2(specialSvgInfo.toString(), SpecialSvgInfo.class));
                    // badge, badgeEnd and activityBadge are each stored even when absent, as empty
                    // lists.
                    JSONArray badge = userinfo.optJSONArray("badge");
                    ArrayList<Badge> badges = new ArrayList<>();
                    if (badge != null) {
                        for (int i = 0; i < badge.length(); i++) {
                            JSONObject badgeObj = badge.getJSONObject(i);
                            Badge badgebean = new Badge();
                            badgebean.setId(badgeObj.optString("id"));
                            badgebean.setUrl(badgeObj.optString("actUrl"));
                            badges.add(badgebean);
                        }
                    }
                    setBadge(badges);
                    ArrayList<Badge> beEndList = new ArrayList<>();
                    JSONArray badgeEnd = userinfo.optJSONArray("badgeEnd");
                    if (badgeEnd != null) {
                        for (int i = 0; i < badgeEnd.length(); i++) {
                            JSONObject badgeObj = badgeEnd.getJSONObject(i);
                            Badge badgebean = new Badge();
                            badgebean.setId(badgeObj.optString("id"));
                            badgebean.setUrl(badgeObj.optString("actUrl"));
                            beEndList.add(badgebean);
                        }
                    }
                    setBadgeEnd(beEndList);
                    JSONArray activityBadge = userinfo.optJSONArray("activityBadge");
                    List<String> mActivityBadge = new ArrayList<>();
                    if (activityBadge != null) {
                        for (int i = 0; i < activityBadge.length(); i++) {
                            mActivityBadge.add(activityBadge.optString(i));
                        }
                    }
                    setActivityBadge(mActivityBadge);

                    //头衔等级的显示
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uId) {
                        AppGlobals.currentUser.setSrcLoveTitle(userinfo.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(userinfo.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(userinfo.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(userinfo.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badges);
                        AppGlobals.currentUser.setBadgeEnd(beEndList);
                        // badgeNew is read only for the logged-in user and written only to
                        // AppGlobals.currentUser, as an empty list when the array is absent.
                        JSONArray badgeNew = userinfo.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int i = 0; badgeNew != null && i < badgeNew.length(); i++) {
                            JSONObject badgeObj = badgeNew.getJSONObject(i);
                            BadgeNewBean badgebean = new BadgeNewBean();
                            badgebean.setId(badgeObj.optString("id"));
                            badgeNewList.add(badgebean);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                        AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                    }
                }

                // When carList exists, its gift_voice replaces the value read from the user
                // object, with 0 when carList lacks the key.
                JSONObject carList = msgBody.optJSONObject("userinfo").optJSONObject("carList");
                if (carList != null) {
                    setGiftVoice(carList.optInt("gift_voice", 0));
                }
                int roomount = msgBody.optJSONObject("userinfo").optInt("roomcount");
                if (roomount > 0) {
                    setRoomcount(roomount);
                }
                // An empty robotoffset skips the setter; a non-empty value must be integer text
                // for Integer.valueOf.
                String offset = msgBody.optJSONObject("userinfo").optString("robotoffset");
                if (!TextUtils.isEmpty(offset))
                    setRobotoffset(Integer.valueOf(offset));
            } else if (msgId == 1011) {
                // msgId 1011 keeps the body uid as text.
                setTruelove_numberone(msgBody.optString("uid"));
            } else if (msgId == 1009) {
                // 无需解析
            } else if (msgId == 1008 || msgId == 1010 || msgId == 8 || msgId == 1021 || msgId == 11) {
                setBox_status(msgBody.optInt("box_status"));
                setStatus(msgBody.optInt("status"));
                setThestarnum(msgBody.optInt("thestarnum"));
                setHit_count(msgBody.optInt("hit_count", 0));
                setHit_time(msgBody.optInt("hit_time", 0));
                setIsSuperposeGift(msgBody.optInt("isSuperposeGift", 0));
                // Names go through parseNickName, so a blank srcnickname or dstnickname becomes
                // one space.
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setHeadimage120(msgBody.optString("srcheadimage"));
                setHeadimage(msgBody.optString("srcheadimage"));
                setIsShowHead(msgBody.optInt("isShowHead"));
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setGiftName(msgBody.optString("giftname"));
                setGiftCount(msgBody.optInt("giftcount"));
                setGiftPrice(msgBody.optInt("giftprice"));
                setGid(msgBody.optInt("gid"));
                setResType(msgBody.optInt("restype"));
                setDstcredit(msgBody.optString("dstcredit"));
                setHideSmallAnimation(msgBody.optInt("hideSmallAnimation"));
                setTrue_love_pink_name_show(msgBody.optInt("true_love_pink_name_show", 0));
                setGroup(msgBody.optInt("group"));
                setIsGroup(msgBody.optInt("isGroup"));
                setStreamerId(msgBody.optInt("streamerId"));
                setStreamerNum(msgBody.optInt("streamerNum"));
                setHotprice(msgBody.optLong("hotprice"));
                setSrcidentity(msgBody.optString("srcidentity", "1"));
                setDstidentity(msgBody.optString("dstidentity", "1"));

                // srcwealth and dstwealth are parsed as BigInteger text with "-1" as fallback. An
                // absent key gives -1, "123" gives 123, an empty string keeps the field's value,
                // and non-numeric text throws NumberFormatException.
                String srcWealth = msgBody.optString("srcwealth", "-1");
                if (!TextUtils.isEmpty(srcWealth))
                    setSrcwealth(new BigInteger(srcWealth));
                String dstWealth = msgBody.optString("dstwealth", "-1");
                if (!TextUtils.isEmpty(dstWealth))
                    setDstwealth(new BigInteger(dstWealth));
                // parseIntData keeps 0 for absent VIP, guard and love level keys.
                setVipId(parseIntData(msgBody, "srcVipId"));
                setNoble_badge(msgBody.optString("noble_badge", ""));
                setGuardId(parseIntData(msgBody, "srcGuardId"));
                setGuardLevel(parseIntData(msgBody, "srcGuardLevel"));
                setLoveLevel((parseIntData(msgBody, "srcLoveLevel")));
                setLoveFansPointsRank(msgBody.optInt("srcloveFansPointsRank", 0));
                setLoveRep(msgBody.optInt("srcloveRep", 0));
                setGuard_icon(msgBody.optString("guard_icon"));
                setNoble_badge(msgBody.optString("noble_badge"));
                setDstDan(msgBody.optInt("dstdan", 0));
                setDstGrade(msgBody.optInt("dstgrade", 0));
                setDstGradeStar(msgBody.optInt("dstGradeStar", 0));
                setDan(msgBody.optInt("srcdan", 0));
                setGrade(msgBody.optInt("srcgrade", 0));
                setGradeStar(msgBody.optInt("srcGradeStar", 0));
                setSrcLoveTitle(msgBody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgBody.optInt("srcLoveBadge", 0));
                setSrcLoveLevel(msgBody.optInt("srcLoveLevel", 0));
                setSrcPictureCard(msgBody.optInt("srcPictureCard", 0));
                setSource_type(msgBody.optInt("source_type", 0));
                setCreditlevel(msgBody.optInt("creditLevel"));
                setAct_desc(msgBody.optString("act_desc"));
                setIs_hide_chat(msgBody.optInt("is_hide_chat"));
                setSend_gift_background_url(msgBody.optString("send_gift_background_url"));
                setGift_exhibition_svg(msgBody.optString("gift_exhibition_svg"));
                setWish_gift_tag(msgBody.optString("wish_gift_tag"));
                setWeek_gift_tag(msgBody.optString("week_gift_tag"));
                setSpecialeffect(msgBody.optInt("specialeffect", 0));
                setGiftVoice(msgBody.optInt("gift_voice", 0));
                //礼物新版本 为了兼容 礼物赋值 user_svg

                String user_svg = msgBody.optString("user_svg");
                // A non-empty user_svg is stored and also replaces the send_gift_background_url
                // read above.
                if (!TextUtils.isEmpty(user_svg)) {
                    setUser_svg(user_svg);
                    setSend_gift_background_url(user_svg);
                }

                // A missing src object throws a NullPointerException here, caught at the end, so
                // svgResNew and gift_effects_text are not read for that message.
                JSONObject src = msgBody.optJSONObject("src").optJSONObject("user");
                if (src != null) {

                    setManagerLevel(src.optInt("managerlevel"));
                    setIs_show_account(src.optInt("is_show_account", 0));
                    setAccountid(src.optString("accountid"));
                    JSONArray badge = src.optJSONArray("badge");
                    ArrayList<Badge> badges = new ArrayList<>();
                    for (int i = 0; badge != null && i < badge.length(); i++) {
                        JSONObject badgeObj = badge.getJSONObject(i);
                        Badge badgebean = new Badge();
                        badgebean.setId(badgeObj.optString("id"));
                        badgebean.setUrl(badgeObj.optString("actUrl"));
                        badges.add(badgebean);
                    }
                    setBadge(badges);
                    ArrayList<Badge> beEndList = new ArrayList<>();
                    JSONArray badgeEnd = src.optJSONArray("badgeEnd");
                    if (badgeEnd != null) {
                        for (int i = 0; i < badgeEnd.length(); i++) {
                            JSONObject badgeObj = badgeEnd.getJSONObject(i);
                            Badge badgebean = new Badge();
                            badgebean.setId(badgeObj.optString("id"));
                            badgebean.setUrl(badgeObj.optString("actUrl"));
                            beEndList.add(badgebean);
                        }
                    }
                    setBadgeEnd(beEndList);
                    JSONArray activityBadge = src.optJSONArray("activityBadge");
                    List<String> mActivityBadge = new ArrayList<>();
                    if (activityBadge != null) {
                        for (int i = 0; i < activityBadge.length(); i++) {
                            mActivityBadge.add(activityBadge.optString(i));
                        }
                        // activityBadge is stored only when present here, while badge and badgeEnd
                        // are stored as empty lists when absent.
                        setActivityBadge(mActivityBadge);
                    }
                }
                //获取svg
                JSONArray svgResNew = msgBody.optJSONArray("svgResNew");
                // svgRes is stored only when svgResNew exists; each element goes through
                // app.push.JsonUtils on its own.
                if (svgResNew != null) {
                    ArrayList<SvgResBean> list = new ArrayList<>();
                    for (int i = 0; i < svgResNew.length(); i++) {
                        JSONObject svgResItem = svgResNew.optJSONObject(i);
                        SvgResBean svgResBean = app.push.JsonUtils.fromJsonString(svgResItem.toString(), SvgResBean.class);
                        list.add(svgResBean);
                    }
                    setSvgRes(list);
                }
                JSONObject gift_effects_text = msgBody.optJSONObject("gift_effects_text");
                // The effects text is stored only when the object exists and parses to a non-null
                // model.
                if (gift_effects_text != null) {
                    GiftEffectsTextModel mGiftEffectsTextModel = JsonUtils.parseJson(gift_effects_text.toString(), GiftEffectsTextModel.class);
                    if (mGiftEffectsTextModel != null) {
                        setGiftEffectsText(mGiftEffectsTextModel);
                    }
                }
            } else if (msgId == 4) {
                setContent(msgBody.optString("content"));
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setDstuid(msgBody.optLong("dstuid"));
                setOs(msgBody.optInt("os"));
                setUid(msgBody.optLong("srcuid"));
                setUid(msgBody.optLong("srcuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setSrcPictureCard(msgBody.optInt("srcPictureCard", 0));
                setEmojiId(msgBody.optInt("emojiId", -1));
            } else if (msgId == 1023) {
                setType(msgBody.optString("type"));
            } else if (msgId == 3 || msgId == -33) {
                setUid(msgBody.optLong("srcuid"));
                setEmotionId(msgBody.optInt("emotionId", -1));
                setEmotionType(msgBody.optInt("emotionType", 0));
                setEmotionResult(msgBody.optInt("emotionResult", -1));
                setIsFly(msgBody.optInt("isFly", 0));
                // extras, when present, becomes the Emojis bean.
                JSONObject extras = msgBody.optJSONObject("extras");
                if (extras != null) {
                    setEmojis(GsonUtils.fromJson2(extras.toString(), Emojis.class));
                }
                setContent(msgBody.optString("content"));
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setDstuid(msgBody.optLong("dstuid", -1L));
                setOs(msgBody.optInt("os"));
                setUid(msgBody.optLong("srcuid"));
                setTrue_love_pink_name_show(msgBody.optInt("true_love_pink_name_show", 0));
                // The target name is cut to its first 11 characters: a 14-character name such as
                // ABCDEFGHIJKLMN is stored as ABCDEFGHIJK. A blank name arrives from parseNickName
                // as one space and is stored as it is.
                String dptusername = parseNickName(msgBody.optString("dstnickname"));
                if (!TextUtils.isEmpty(dptusername) && dptusername.length() > 11) {
                    setDstusername(dptusername.substring(0, 11));
                } else {
                    setDstusername(dptusername);
                }
                setDstlevel(msgBody.optInt("dstlevel", -1));
                setSrclevel(msgBody.optInt("srclevel", -1));
                setCreditlevel(msgBody.optInt("creditlevel"));
                setVipId(msgBody.optInt("srcVipId", 0));
                setNoble_badge(msgBody.optString("noble_badge", ""));
                setGuardId(msgBody.optInt("srcGuardId", 0));
                setGuard_icon(msgBody.optString("guard_icon"));
                setGuardLevel(msgBody.optInt("srcGuardLevel", 0));
                setLoveLevel(msgBody.optInt("srcLoveLevel", 0));
                setLoveFansPointsRank(msgBody.optInt("srcloveFansPointsRank", 0));
                setLoveRep(msgBody.optInt("srcloveRep", 0));
                setLoveTagStyle(msgBody.optInt("loveTagStyle", 0));
                setDstLoveFansPointsRank(msgBody.optInt("dstloveFansPointsRank", 0));
                setDstLoveRep(msgBody.optInt("dstloveRep", 0));
                setDstLoveBadge(msgBody.optInt("dstLoveBadge", 0));
                setDstLoveLevel(msgBody.optInt("dstLoveLevel", 0));
                setDstLoveTitle(msgBody.optString("dstLoveTitle", ""));
                setSrcPictureCard(msgBody.optInt("srcPictureCard", 0));
                setDstDan(msgBody.optInt("dstDan", 0));
                setDstGrade(msgBody.optInt("dstGrade", 0));
                setDstGradeStar(msgBody.optInt("dstGradeStar", 0));
                setDan(msgBody.optInt("srcDan", 0));
                setGrade(msgBody.optInt("srcGrade", 0));
                setGradeStar(msgBody.optInt("srcGradeStar", 0));
                setEmojiId(msgBody.optInt("emojiId", -1));
                setSrcLoveTitle(msgBody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgBody.optInt("srcLoveBadge", 0));
                setSrcLoveLevel(msgBody.optInt("srcLoveLevel", 0));
                setIsVipSeat(msgBody.optInt("isVipSeat"));
                // chat_path is stored as an empty list when the array is absent.
                JSONArray chat_path = msgBody.optJSONArray("chat_path");
                List<String> chat_pathLists = new ArrayList<>();
                if (chat_path != null) {
                    for (int i = 0; i < chat_path.length(); i++) {
                        chat_pathLists.add(chat_path.optString(i));
                    }
                }
                setChat_path(chat_pathLists);
                setHotWordId(msgBody.optString("hot_word_id"));
                // src.user replaces the manager and credit levels and sets identity, account, head
                // image, wealth and the badge lists; a missing src or user skips all of that.
                JSONObject src = msgBody.optJSONObject("src");
                if (src != null) {
                    JSONObject srcUser = src.optJSONObject("user");
                    if (srcUser != null) {
                        setManagerLevel(srcUser.optInt("managerlevel"));
                        setCreditlevel(srcUser.optInt("creditlevel"));
                        // identity has no fallback here, so a missing key stores an empty string.
                        setSrcidentity(srcUser.optString("identity"));
                        setAccountid(srcUser.optString("accountid"));
                        setIs_show_account(srcUser.optInt("is_show_account", 0));
                        setHeadimage(srcUser.optString("headimage"));
                        setStealthCard(srcUser.optInt("stealthCard", 0));
                        setWealth(parseLongData(srcUser, "wealth"));
                        ArrayList<Badge> badges = new ArrayList<>();
                        JSONArray badge = srcUser.optJSONArray("badge");
                        if (badge != null) {
                            for (int i = 0; i < badge.length(); i++) {
                                JSONObject badgeObj = badge.getJSONObject(i);
                                Badge badgebean = new Badge();
                                badgebean.setId(badgeObj.optString("id"));
                                badgebean.setUrl(badgeObj.optString("actUrl"));
                                badges.add(badgebean);
                            }
                        }
                        setBadge(badges);
                        ArrayList<Badge> beEndList = new ArrayList<>();
                        JSONArray badgeEnd = srcUser.optJSONArray("badgeEnd");
                        if (badgeEnd != null) {
                            for (int i = 0; i < badgeEnd.length(); i++) {
                                JSONObject badgeObj = badgeEnd.getJSONObject(i);
                                Badge badgebean = new Badge();
                                badgebean.setId(badgeObj.optString("id"));
                                badgebean.setUrl(badgeObj.optString("actUrl"));
                                beEndList.add(badgebean);
                            }
                        }
                        setBadgeEnd(beEndList);
                        JSONArray activityBadge = srcUser.optJSONArray("activityBadge");
                        List<String> mActivityBadge = new ArrayList<>();
                        if (activityBadge != null) {
                            for (int i = 0; i < activityBadge.length(); i++) {
                                mActivityBadge.add(activityBadge.optString(i));
                            }
                        }
                        setActivityBadge(mActivityBadge);
                    }
                }
                // Receiver identity comes from dst.user when present.
                JSONObject dst = msgBody.optJSONObject("dst");
                if (dst != null) {
                    JSONObject dstUser = dst.optJSONObject("user");
                    if (dstUser != null) {
                        setDstidentity(dstUser.optString("identity"));
                    }
                }
            } else if (msgId == 9) {
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setGiftName(msgBody.optString("giftname"));
                setGiftCount(msgBody.optInt("count"));
                // time is stored as decimal text, so an absent key stores 0, which getGoodTime
                // then returns instead of the clock time.
                setTime("" + msgBody.optLong("time"));
                setGid(msgBody.optInt("gid"));
                setWin_price(msgBody.optLong("win_totalprice"));
                setWin_beishu(msgBody.optInt("win_beishu"));
                setWin_num(msgBody.optInt("win_nums"));
            } else if (msgId == 431) {
                setNickname(parseNickName(msgBody.optString("user_name")));
                setDstusername(parseNickName(msgBody.optString("anchor_name")));
                setGiftName(msgBody.optString("gname"));
            } else if (msgId == 341) {
                setType(msgBody.optString("type"));
            } else if (msgId == 18 || msgId == 16 || msgId == 17 || msgId == 14 || msgId == 15) {
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setDstuid(msgBody.optLong("dstuid"));
                setUid(msgBody.optLong("srcuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setBanTimeDesc(msgBody.optString("banTimeDesc"));
            } else if (msgId == 2 || msgId == 1101) {
                // msgId 2 and 1101 keep the whole body in jsonObj and read only roomcount, which
                // is stored when positive.
                setJsonObj(msgBody);
                int roomCount = msgBody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
            } else if (msgId == 12 || msgId == 13 || msgId == 423) {
                setDanmuType(msgBody.optInt("type"));
                setDanmuIsVideoBottom(msgBody.optInt("isVideoBottom"));
                // DanmuItem is parsed from the whole body for types 1 to 3, or for 423 when
                // app_svga is non-blank after trimming. Other cases leave it null.
                if (danmuType == 1 || danmuType == 2 || danmuType == 3 || (msgId == 423 && !TextUtils.isEmpty(msgBody.optString("app_svga").trim()))) {
                    setDanmuItem(JsonUtils.parseJson(msgBody.toString(), DanmuItem.class));
                }

                // srcnickname is stored raw here, without parseNickName, so markup and empty names
                // pass through.
                setNickname(msgBody.optString("srcnickname"));
                setContent(msgBody.optString("content"));
                setRid(msgBody.optString("rid"));

                // userid keeps srcuid as text; the uid set below holds the same key as a long.
                setUserid(msgBody.optString("srcuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setRoomType(msgBody.optInt("roomtype"));//房间类型
                // Only msgId 13 and 423 read srcheadimage120.
                if (msgId == 13 || msgId == 423) {
                    setAvatarUrl120(msgBody.optString("srcheadimage120"));
                }
                setNoble_badge(msgBody.optString("noble_badge", ""));//贵族等级
                // srclevel is derived from srcwealth by AppUtils.getWealthLevel rather than read
                // directly.
                setSrclevel(AppUtils.getWealthLevel(msgBody.optLong("srcwealth")));//财富等级
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setBackgroundimg(msgBody.optString("backgroundimg"));
                setHotprice(msgBody.optLong("hotprice"));

            } else if (msgId == 25) {
                Logger.logDebug("跑道 == " + msgBody.toString());
                String type = msgBody.optString("type");
                // The local roomheader is kept for the 518 check at the end of the general path.
                int roomheader = msgBody.optInt("roomheader", -1);
                setRoomheader(roomheader);
                setLink(msgBody.optString("link"));
                setGame_id(msgBody.optString("gameid"));
                // game_id.and, when non-empty, replaces the gameid read just before.
                JSONObject gameIdObj = msgBody.optJSONObject("game_id");
                if (gameIdObj != null) {
                    String androidGameId = gameIdObj.optString("and");
                    if (!TextUtils.isEmpty(androidGameId)) {
                        setGame_id(androidGameId);
                    }
                }
                // type comes from optString, so it is non-null and equals can be called on it.
                // Type 19 stores result in resType and skips the general fields.
                if (type.equals("19")) {
                    setNickname(parseNickName(msgBody.optString("srcnickname")));
                    setDstusername(parseNickName(msgBody.optString("dstnickname")));
                    setResType(msgBody.optInt("result"));
                    setType(type);
                    setRid(msgBody.optString("rid"));
                } else {
                    // srcuid is read from msgbody here, keeping the header uid when it is absent.
                    setUid(msgBody.optLong("srcuid", uid));
                    // The nickname source depends on type: 1, 6, 9 and 13 use srcnickname and the
                    // others use nickname. Types 37 and 10100 then switch to srcnickname again,
                    // and type 34 to nickname.
                    if (!type.equals("1") && !type.equals("6") && !type.equals("13") && !type.equals("9")) {
                        setNickname(parseNickName(msgBody.optString("nickname")));
                    } else {
                        setNickname(parseNickName(msgBody.optString("srcnickname")));
                    }
                    // Type 32 also reads content and a non-empty highlight array, turning each
                    // element into text.
                    if (TextUtils.equals("32", type)) {
                        setContent(msgBody.optString("content"));
                        JSONArray highlight = msgBody.optJSONArray("highlight");
                        if (highlight != null && highlight.length() > 0) {
                            ArrayList<String> highlightList = new ArrayList<>();
                            for (int i = 0; i < highlight.length(); i++) {
                                highlightList.add(highlight.get(i).toString());
                            }
                            setHighlight(highlightList);
                        }
                    }
                    if (TextUtils.equals("37", type)) {
                        setNickname(parseNickName(msgBody.optString("srcnickname")));
                        setContent(msgBody.optString("content"));
                    }
                    if (TextUtils.equals("34", type)) {
                        setNickname(parseNickName(msgBody.optString("nickname")));
                        setContent(msgBody.optString("content"));
                        setGameType(msgBody.optInt("gameType"));
                    }
                    if (TextUtils.equals("36", type)) {
                        setGm_name(msgBody.optString("gm_name"));
                        setGm_award_day(msgBody.optString("gm_award_day"));
                    }
                    if (TextUtils.equals("10100", type)) {
                        setNickname(parseNickName(msgBody.optString("srcnickname")));
                        setMessage(msgBody.optString("message"));
                    }
                    // Fields read for every non-19 type; absent keys give 0 or empty text.
                    setDstuid(msgBody.optLong("dstuid"));
                    setDstusername(parseNickName(msgBody.optString("dstnickname")));
                    setGiftName(msgBody.optString("giftname"));
                    setGiftCount(msgBody.optInt("count"));
                    setGid(msgBody.optInt("gid"));
                    setType(type);
                    setSubType(msgBody.optInt("subType"));
                    setPrice(msgBody.optLong("price"));
                    setRid(msgBody.optString("rid"));
                    setRoomType(msgBody.optInt("roomtype"));
                    setWin_price(msgBody.optLong("win_totalprice"));
                    setWin_beishu(msgBody.optInt("win_beishu"));
                    setNumber(msgBody.optInt("number"));
                    setHit_count(msgBody.optInt("hit_count"));
                    setGameName(msgBody.optString("gamename"));
                    setEventType(msgBody.optInt("eventType"));
                    setUrl(msgBody.optString("url"));
                    // A roomheader of 518 adds specialId and content and replaces roomType with
                    // room_type.
                    if (roomheader == 518) {
                        setSpecialId(msgBody.optString("specialId"));
                        setContent(msgBody.optString("content"));
                        setRoomType(msgBody.optInt("room_type"));
                    }
                }
            } else if (msgId == 31) {
                setAttCount(msgBody.optInt("count"));
            } else if (msgId == 23) {
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                setHeadimage120(msgBody.optString("srcheadimage"));
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setGiftCount(msgBody.optInt("giftcount"));
                setGid(msgBody.optInt("gid"));
                setDstcredit(msgBody.optString("dstcredit"));
                setHeadframe(msgBody.optString("headframe"));
                // The gift name here is a fixed literal rather than a body key.
                setGiftName("沙发");
                setStealthState(msgBody.optInt("stealthState"));
                setAvatarUrl120(msgBody.optString("srcheadimage120"));
                // wealth falls back to -1 here, unlike most branches, which use 0.
                setWealth(msgBody.optLong("wealth", -1L));
                // As in the gift branch, an empty srcwealth or dstwealth string skips the setter.
                String srcWealth = msgBody.optString("srcwealth", "-1");
                if (!TextUtils.isEmpty(srcWealth))
                    setSrcwealth(new BigInteger(srcWealth));
                String dstWealth = msgBody.optString("dstwealth", "-1");
                if (!TextUtils.isEmpty(dstWealth))
                    setDstwealth(new BigInteger(dstWealth));
                setVipId(parseIntData(msgBody, "srcVipId"));
                setNoble_badge(msgBody.optString("noble_badge", ""));
                setGuardId(parseIntData(msgBody, "srcGuardId"));
                setGuardLevel(parseIntData(msgBody, "srcGuardLevel"));
                setLoveLevel(parseIntData(msgBody, "srcLoveLevel"));
                setDstDan(msgBody.optInt("dstdan", 0));
                setDstGrade(msgBody.optInt("dstgrade", 0));
                setDstGradeStar(msgBody.optInt("dstGradeStar", 0));
                setDan(msgBody.optInt("srcdan", 0));
                setGrade(msgBody.optInt("srcgrade", 0));
                setGradeStar(msgBody.optInt("srcGradeStar", 0));
                setSrcPictureCard(msgBody.optInt("srcPictureCard", 0));
            } else if (msgId == 41) {
                // A missing activity array throws a NullPointerException here, which is caught at
                // the end.
                setActivity(msgBody.optJSONArray("activity").toString());//转换成 json  字符串
            } else if (msgId == 210) {
                // VoiceData comes from the whole body, which is then logged verbosely.
                VoiceData voiceData = JsonUtils.parseJson(msgBody.toString(), VoiceData.class);
                setAudoData(voiceData);
                Logger.logVerbose("打印语音直播间广播" + msgBody.toString());
            } else if (msgId == 21) {
                // The checks below compare the type field just stored here.
                setType(msgBody.optString("type"));
                setContent(msgBody.optString("content"));
                if ("2".equals(type)) {
                    msgBody.optJSONObject("asset");
                } else if ("3".equals(type)) {
                    // For type 3, a missing bill object throws a NullPointerException that is
                    // caught at the end.
                    JSONObject bill = msgBody.optJSONObject("bill");
                    setDstcredit(bill.optString("dstcredit"));
                }
            } else if (msgId == 39) {
                setLess(msgBody.optInt("less_singleman"));
                setRank(msgBody.optInt("rank_singleman"));
            } else if (msgId == 34) {
                StringBuffer buffer = new StringBuffer();
                // With srcuser present, content joins srcuser, a fixed connector, dstuser, a
                // suffix chosen by mictype 1 or 2 (nothing for other values) and mic; otherwise
                // content is the body's content key.
                if (!TextUtils.isEmpty(msgBody.optString("srcuser"))) {
                    buffer.append(msgBody.optString("srcuser") + " 把 ");
                    buffer.append(msgBody.optString("dstuser") + " 抱");
                    if ("1".equals(msgBody.optString("mictype"))) {
                        buffer.append("上了");
                    } else if ("2".equals(msgBody.optString("mictype"))) {
                        buffer.append("下了");
                    }
                    setContent(buffer.append(msgBody.optString("mic")).toString());
                } else {
                    setContent(msgBody.optString("content"));
                }
                // An http: or https: url goes to activityUrl, rid becomes null, and the method
                // returns without reading any other field.
                if (!TextUtils.isEmpty(msgBody.optString("url"))) {
                    if (msgBody.optString("url").contains("http:") || msgBody.optString("url").contains("https:")) {
                        setFool_flag(msgBody.optInt("fool_flag", 0));
                        setRid(null);
                        setActivityUrl(msgBody.optString("url"));
                        return;
                    }
                    // Otherwise every slash is removed to get rid, so /12345 gives 12345. A url
                    // with no slash, or no url at all, gives "0".
                    if (msgBody.optString("url").contains("/")) {
                        setRid(msgBody.optString("url").replace("/", ""));
                    } else {
                        setRid("0");
                    }
                } else {
                    setRid("0");
                }
                // A non-empty rid key replaces the value derived from url.
                String rid = msgBody.optString("rid");
                if (!TextUtils.isEmpty(rid)) {
                    setRid(rid);
                }
                setAnchorImg(msgBody.optString("anchorImg"));
                setUserImg(msgBody.optString("userImg"));
                setSrcname(msgBody.optString("srcname"));
                setGame_id(msgBody.optString("game_id"));
                setNoble_badge(msgBody.optString("noble_badge"));
                // nickname is first taken raw from srcname and is replaced below when
                // userinfo.user exists.
                setNickname(msgBody.optString("srcname"));
                setGid(msgBody.optInt("gid"));
                setType(msgBody.optString("type"));
                setGiftName(msgBody.optString("giftname"));
                setDstusername(msgBody.optString("dstname"));
                setRoomType(msgBody.optInt("room_type"));
                setWealthlevel(msgBody.optInt("wealth"));
                setGiftCount(msgBody.optInt("count"));
                setIsplay(msgBody.optString("is_play"));
                setEnterMsg(msgBody.optString("enterMsg"));
                setSeconds(msgBody.optInt("minutes"));
                setDstlevel(msgBody.optInt("dstlevel"));
                setSrclevel(msgBody.optInt("srclevel"));
                // uid here is still the header uid, since the user block that replaces it comes
                // later.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setSrcLoveLevel(msgBody.optInt("srcLoveLevel", 0));
                }
                JSONObject user = null;
                // Both userinfo and user are checked, so a message without them keeps only the
                // flat fields.
                if (msgBody.optJSONObject("userinfo") != null) {
                    user = msgBody.optJSONObject("userinfo").optJSONObject("user");
                }
                if (user != null) {
                    super.setWeight(msgBody.optJSONObject("userinfo").optInt("weight"));
                    setAccountid(user.optString("accountid"));
                    setCarId(user.optInt("carId"));
                    setNickname(parseNickName(user.optString("nickname")));
                    setAvatarUrl120(user.optString("headimage120"));
                    setHeadimage120(user.optString("headimage120"));
                    setCarName(user.optString("carName"));
                    setVipId(user.optInt("vipId"));
                    setViplevel(user.optInt("viplevel"));
                    setNoble_badge(user.optString("noble_badge", ""));
                    setWealthlevel(user.optInt("wealthlevel"));
                    setCreditlevel(user.optInt("creditlevel"));
                    setWealth(user.optLong("wealth"));
                    setOs(user.optInt("os"));
                    setManagerLevel(user.optInt("managerlevel"));
                    setGuardId(user.optInt("guardId"));
                    setGuardLevel(user.optInt("guardLevel"));
                    setDan(user.optInt("dan", 0));
                    setGrade(user.optInt("grade", 0));
                    setGradeStar(user.optInt("gradeStar", 0));
                    setLoveLevel(user.optInt("loveLevel"));
                    setScore(user.optLong("score"));
                    setStealthCard(user.optInt("stealthCard", 0));
                    setIntoRoomIdentity(user.optString("intoRoomIdentity"));
                    setSrclevel(user.optInt("wealthlevel", -1));
                    setStar(user.optInt("star", 0));
                    long uId = user.optLong("uid");
                    setSrcidentity(user.optString("identity", "1"));
                    setSrcPictureCard(user.optInt("pictureCard", 0));
                    setUid(uId);
                    setSrcLoveTitle(user.optString("loveTitle"));
                    setSrcLoveBadge(user.optInt("loveBadge", 0));
                    setSrcLoveLevel(user.optInt("loveLevel", 0));
                    setIsVipSeat(user.optInt("isVipSeat", 0));
                    setSpecialId(user.optString("specialId"));
                    setRoomType(user.optInt("roomType"));
                    setLoveFansPointsRank(user.optInt("loveFansPointsRank"));
                    setLoveRep(user.optInt("loveRep"));
                    setEnterMsg(user.optString("enterMsg"));
                    setIplocation(user.optString("iplocation"));
                    setCity(user.optString("city"));
                    setEnterfrom(user.optString("enterFrom"));
                    setFool(user.optString("fool"));
                    setIsnew(user.optInt("isnew"));
                    setAnchorNickname(user.optString("anchorNickname"));
                    // dstusername is replaced with anchorNickname, overriding the dstname read
                    // above.
                    setDstusername(anchorNickname);
                    setAnchorUid(user.optString("anchorUid"));
                    // anchorUid becomes dstuid only when it is non-empty and not the text null,
                    // which optString returns for an explicit JSON null. Other non-numeric text
                    // makes Long.parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(anchorUid) && !TextUtils.equals("null", anchorUid)) {
                        setDstuid(Long.parseLong(anchorUid));
                    }
                    JSONArray badge = user.optJSONArray("badge");
                    ArrayList<Badge> badges = new ArrayList<>();
                    for (int i = 0; badge != null && i < badge.length(); i++) {
                        JSONObject badgeObj = badge.getJSONObject(i);
                        Badge badgebean = new Badge();
                        badgebean.setId(badgeObj.optString("id"));
                        badgebean.setUrl(badgeObj.optString("actUrl"));
                        badges.add(badgebean);
                    }
                    setBadge(badges);
                    JSONArray badgeEnd = user.optJSONArray("badgeEnd");
                    ArrayList<Badge> beEndList = new ArrayList<>();
                    if (badgeEnd != null) {
                        for (int i = 0; i < badgeEnd.length(); i++) {
                            JSONObject badgeObj = badgeEnd.getJSONObject(i);
                            Badge badgebean = new Badge();
                            badgebean.setId(badgeObj.optString("id"));
                            badgebean.setUrl(badgeObj.optString("actUrl"));
                            beEndList.add(badgebean);
                        }
                    }
                    setBadgeEnd(beEndList);
                    JSONArray activityBadge = user.optJSONArray("activityBadge");
                    List<String> mActivityBadge = new ArrayList<>();
                    if (activityBadge != null) {
                        for (int i = 0; i < activityBadge.length(); i++) {
                            mActivityBadge.add(activityBadge.optString(i));
                        }
                    }
                    setActivityBadge(mActivityBadge);
                    // This check uses the user object's uid, unlike the check on the header uid
                    // above.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uId) {
                        AppGlobals.currentUser.setSrcLoveTitle(user.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(user.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(user.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(user.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badges);
                        AppGlobals.currentUser.setBadgeEnd(beEndList);
                        AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                        JSONArray badgeNew = user.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int i = 0; badgeNew != null && i < badgeNew.length(); i++) {
                            JSONObject badgeObj = badgeNew.getJSONObject(i);
                            BadgeNewBean badgebean = new BadgeNewBean();
                            badgebean.setId(badgeObj.optString("id"));
                            badgeNewList.add(badgebean);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                    }
                }
            } else if (msgId == 35) {
                setContent(msgBody.optString("content"));
                setNickname(msgBody.optString("srcname"));
                setType(msgBody.optString("type"));
                setGiftName(msgBody.optString("giftname"));
                setDstusername(msgBody.optString("dstname"));
                setWealthlevel(msgBody.optInt("wealth"));
                setCreditlevel(msgBody.optInt("creditlevel"));
                Logger.logInfoTagged("ChatMessage", "财富等级" + msgBody.optInt("wealth"));
                setGiftCount(msgBody.optInt("count"));
                // rid is url with all slashes removed; a missing url gives an empty rid.
                setRid(msgBody.optString("url").replace("/", ""));
                setIsplay(msgBody.optString("is_play"));
                setSeconds(msgBody.optInt("minutes"));
                setDstlevel(msgBody.optInt("dstlevel"));
                setSrclevel(msgBody.optInt("srclevel"));
                setLess(msgBody.optInt("zhu"));
            } else if (msgId == 629) {
                JSONArray badge = msgBody.optJSONArray("badge");
                ArrayList<Badge> badges = new ArrayList<>();
                for (int i = 0; badge != null && i < badge.length(); i++) {
                    JSONObject badgeObj = badge.getJSONObject(i);
                    Badge badgebean = new Badge();
                    badgebean.setId(badgeObj.optString("id"));
                    badgebean.setUrl(badgeObj.optString("actUrl"));
                    badges.add(badgebean);
                }
                setBadge(badges);
                // The comparison uses the header uid, since this branch reads no uid from the
                // body.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setBadge(badges);
                }
                JSONArray activityBadge = msgBody.optJSONArray("activityBadge");
                List<String> mActivityBadge = new ArrayList<>();
                if (activityBadge != null) {
                    for (int i = 0; i < activityBadge.length(); i++) {
                        mActivityBadge.add(activityBadge.optString(i));
                    }
                }
                setActivityBadge(mActivityBadge);
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                }
            } else if (msgId == 634) {
                JSONArray badgeEnd = msgBody.optJSONArray("badgeEnd");
                ArrayList<Badge> beEndList = new ArrayList<>();
                if (badgeEnd != null) {
                    for (int i = 0; i < badgeEnd.length(); i++) {
                        JSONObject badgeObj = badgeEnd.getJSONObject(i);
                        Badge badgebean = new Badge();
                        badgebean.setId(badgeObj.optString("id"));
                        badgebean.setUrl(badgeObj.optString("actUrl"));
                        beEndList.add(badgebean);
                    }
                }
                setBadgeEnd(beEndList);
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setBadgeEnd(beEndList);
                }
            } else if (msgId == 26 || msgId == 78 || msgId == 1013 || msgId == 1016 || msgId == 1017) {
                setGid(msgBody.optInt("gid"));
                setContent(msgBody.optString("content"));
                setNickname(parseNickName(msgBody.optString("nickname")));
                setGiftName(msgBody.optString("giftname"));
                setGiftCount(msgBody.optInt("count"));
                setTime("" + msgBody.optLong("time"));
                setUid(msgBody.optLong("srcuid"));
                // getJSONArray throws JSONException when giftArr is missing, so the award fields
                // after it stay unset. An empty array leaves eggRewardList null.
                JSONArray giftArr = msgBody.getJSONArray("giftArr");
                if (giftArr.length() > 0) {
                    List<GiftInfo> giftInfos = new ArrayList<>();
                    for (int i = 0; i < giftArr.length(); i++) {
                        GiftInfo info = new GiftInfo();
                        // Each element is cast to JSONObject; its giftgid, giftname and giftcount
                        // map to gid, name and num.
                        JSONObject obj = (JSONObject) giftArr.get(i);
                        info.setGid(obj.optInt("giftgid"));
                        info.setName(obj.optString("giftname"));
                        info.setNum(obj.optInt("giftcount"));
                        giftInfos.add(info);
                    }
                    setEggRewardList(giftInfos);
                }
                setAwardGiftName(msgBody.optString("awardGiftName"));
                setAwardCount(msgBody.optInt("awardCount"));
                setGm_name(msgBody.optString("gm_name"));
                setGm_award_day(msgBody.optString("gm_award_day"));
                setShow_type(msgBody.optInt("show_type"));

            } else if (msgId == 1014) {
                //扭蛋机礼物
                setGid(msgBody.optInt("gid"));
                // msgId 1014 reads the same gift array as the group above, plus target, room type,
                // wealth level, identity and star. identity has no fallback, so an absent key
                // gives an empty string.
                setNickname(parseNickName(msgBody.optString("nickname")));
                setGiftName(msgBody.optString("giftname"));
                setGiftCount(msgBody.optInt("count"));
                setTime("" + msgBody.optLong("time"));
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setRoomType(msgBody.optInt("roomtype"));
                setWealthlevel(msgBody.optInt("wealth"));
                setSrcidentity(msgBody.optString("identity"));
                setStar(msgBody.optInt("star"));
                JSONArray giftArr = msgBody.getJSONArray("giftArr");
                if (giftArr.length() > 0) {
                    List<GiftInfo> giftInfos = new ArrayList<>();
                    for (int i = 0; i < giftArr.length(); i++) {
                        GiftInfo info = new GiftInfo();
                        JSONObject obj = (JSONObject) giftArr.get(i);
                        info.setGid(obj.optInt("giftgid"));
                        info.setName(obj.optString("giftname"));
                        info.setNum(obj.optInt("giftcount"));
                        giftInfos.add(info);
                    }
                    setEggRewardList(giftInfos);
                }
                setAwardGiftName(msgBody.optString("awardGiftName"));
                setAwardCount(msgBody.optInt("awardCount"));
                setGameType(msgBody.optInt("gameType"));
            } else if (msgId == 90) {
                setGid(msgBody.optInt("gid"));
                setNickname(parseNickName(msgBody.optString("nickname")));
                setGiftName(msgBody.optString("giftname"));
                setGiftCount(parseIntData(msgBody, "count"));
                setAwardGiftName(msgBody.optString("awardGiftName"));
                setGm_name(msgBody.optString("gm_name"));
                setShow_type(msgBody.optInt("show_type"));
                setTime("" + msgBody.optLong("time"));
                setAwardCount(msgBody.optInt("awardCount"));
            } else if (msgId == 40) {
                // msgId 40 stores time in the seconds field.
                setSeconds(msgBody.optLong("time"));
            } else if (msgId == 36) {
                setGid(msgBody.optInt("gid"));
                setGiftCount(msgBody.optInt("nums"));
            } else if (msgId == 19) {
                setCode(msgBody.optInt("result"));
            } else if (msgId == 48) {
                setMicIndex(msgBody.optString("mic"));
                setMicStatus(parseIntData(msgBody, "status"));
            } else if (msgId == 46) {
                setUid(msgBody.optLong("uid"));
                setMicIndex(msgBody.optString("mic"));
                setAnchorRid(msgBody.optInt("anchorRid"));
                setNickname(msgBody.optString("nickname"));
                setVideo_linedown(msgBody.optString("video_linedown"));
                setVideo_flow(msgBody.optString("video_flow"));
                setVideo_line(msgBody.optString("video_line"));
            } else if (msgId == 47) {
                setUid(msgBody.optLong("uid"));
                setMicIndex(msgBody.optString("mic"));
                setRid(msgBody.optString("rid"));
            } else if (msgId == 45) {
                setUid(msgBody.optLong("uid"));
            } else if (msgId == 49) {
                setOn_off(msgBody.optInt("on_off"));
            } else if (msgId == 56) {
                setJsonObj(msgBody);
            } else if (msgId == 57) {
                // In this branch video_domain takes the body's video_line key.
                setVideo_domain(msgBody.optString("video_line"));
                setVideo_flow(msgBody.optString("video_flow"));
                setVideo_url(msgBody.optString("video_url"));

            } else if (msgId == 38) {
                setSwitchPk(msgBody.optInt("pkSwitch"));
            } else if (msgId == 93) {
                setType(msgBody.optString("type"));
            } else if (msgId == 92) {
                setGepktype(msgBody.optInt("gepktype"));
                setPkType(msgBody.optString("type"));
                setSrcnickname(msgBody.optString("srcnickname"));
                setPkid(msgBody.optString("pkid"));//PKID
                setSrcheadimage(msgBody.optString("srcheadimage"));//头像

            } else if (msgId == 59) {
                setSendType(msgBody.optInt("sendType"));
            } else if (msgId == 6032) {
                setRid(msgBody.optString("rid"));
            } else if (msgId == 79) {
                JSONArray activity = msgBody.optJSONArray("activity");
                if (activity != null && activity.length() > 0) {
                    JSONObject activityObj = (JSONObject) activity.get(0);
                    setId(activityObj.optInt("id"));
                    setGid(activityObj.optInt("gid"));
                    setCurGeneration(activityObj.optInt("curGeneration"));
                    setPosterurl(activityObj.optString("posterurl"));
                    setPosterbg(activityObj.optString("posterbg"));
                    setActivity_type(activityObj.optInt("activity_type"));
                    setOpenType(activityObj.optInt("openType"));
                    setTotalGeneration(activityObj.optInt("totalGeneration"));
                }
            } else if (msgId == 71) {
                setRedbag_count(msgBody.optInt("redbag_count"));
                setRedbag_downtime(msgBody.optInt("redbag_downtime"));
                setRedbag_status(msgBody.optInt("redbag_status"));
                setRedbag_key(msgBody.optString("redbag_key"));
            } else if (msgId == 95) {
                // msgId 95 stores time in timer_num and xtime in xTime.
                setTimer_num(msgBody.optInt("time"));
                setxTime(msgBody.optInt("xtime"));
            } else if (msgId == 201) {
                setType(msgBody.optString("type"));
                setStickerId(msgBody.optLong("stickerId"));//挂件ID
            } else if (msgId == 96) {
                // The bean is constructed with placeholder arguments, then given totalprice and
                // uid. The body type key (31/32, 6 or 91/92) picks which extra data is attached.
                PkUpDateData mPkUpDateData = new PkUpDateData(0, 0, "", 0, "", 0, 1L, "", "", null, 1, null);
                mPkUpDateData.setTotalprice(msgBody.optString("totalprice"));
                mPkUpDateData.setUid(msgBody.optString("uid"));
                String userrewardbean = msgBody.optString("userReward");

                // Types 31 and 32 parse userReward, read as text, into a UserRewardBean.
                if (msgBody.optInt("type") == 31 || msgBody.optInt("type") == 32) {
                    mPkUpDateData.setUserReward(app.push.JsonUtils.fromJsonString(userrewardbean, UserRewardBean.class));
                } else if (msgBody.optInt("type") == 6) {
                    Logger.logVerbose(msgBody.toString() + "打印排位赛更新数据");
                    UserRewardBean userRewardBean = new UserRewardBean();
                    String processbar = msgBody.optString("processbar");
                    String awardtime = msgBody.optString("equip");
                    PKAnchorInfo pkAnchorInfo = app.push.JsonUtils.fromJsonString(processbar, PKAnchorInfo.class);
                    ArrayList<PKAnchorInfo> mRankListBean = app.push.JsonUtils.fromJsonString(awardtime, new TypeToken<ArrayList<PKAnchorInfo>>() {
                    }.getType());
                    PKRankBean mPkRankBean = new PKRankBean();
                    mPkRankBean.setProcessbar(pkAnchorInfo);
                    mPkRankBean.setEquip(mRankListBean);
                    userRewardBean.setRankbean(mPkRankBean);
                    mPkUpDateData.setUserReward(userRewardBean);

                } else if (msgBody.optInt("type") == 91 || msgBody.optInt("type") == 92) {
                    mPkUpDateData.setTotalprice_blood(msgBody.optInt("totalprice_blood", 0));
                    mPkUpDateData.setSpecial(msgBody.optInt("special", 0));
                    mPkUpDateData.setDie1(msgBody.optInt("die1", 0));
                    mPkUpDateData.setOtherDie(msgBody.optInt("otherDie", 0));
                    mPkUpDateData.setTotalprice_consumer(msgBody.optLong("totalprice_consumer", 0));
                    mPkUpDateData.setAttribute(msgBody.optInt("attribute", 0));
                    JSONObject mvp_user = msgBody.optJSONObject("mvp_user");
                    if (mvp_user != null && !TextUtils.isEmpty(mvp_user.toString())) {
                        mPkUpDateData.setMvp_user(app.push.JsonUtils.fromJsonString(mvp_user.toString(), PkMvpUser.class));
                    }
                }

                setPkUpDateData(mPkUpDateData);
            } else if (msgId == 83 || msgId == 183) {
                // msgId 83 and 183 parse PKData from the whole body.
                setmPkData(app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
            } else if (msgId == 94 || msgId == 194) {
                setIs_pk(msgBody.optInt("is_pk"));
                setType(msgBody.optString("type"));
                setPkid(msgBody.optString("pkid"));
                if (msgBody.optInt("is_pk") == 1) {    // 个人赛开始
                    setIs_pk(1);
                    PKData mPkData = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(mPkData);
                    AppLogger.logInfo("1-->结束打印PK" + des);
                } else if (msgBody.optInt("is_pk") == 2) {   // 个人赛结束
                    PKResult mPKResult = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    Logger.logDebug("结束打印PK" + mPKResult.getPkresult().size());
                    // getType returns the type stored at the top of this branch, so only types 31
                    // and 32 also get failPunishId and mvpuid.
                    if (getType().equals("32") || getType().equals("31")) {
                        setFailPunishId(msgBody.optLong("failPunishId"));
                        mPKResult.setMvpuid(msgBody.optString("mvpuid"));
                    }
                    PKData mPkData = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(mPkData);
                    setPkresult(mPKResult);
                    setType(msgBody.optString("type"));
                    AppLogger.logInfo("2-->结束打印PK" + des);
                    AppLogger.logInfo("2-->结束打印PK----pkResult" + mPKResult.toString());
                } else if (msgBody.optInt("is_pk") == 3) {    // 个人赛比赛进度
                    PKData mPkData = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    // A null PKData from the parser throws at setDes, and the exception is caught
                    // at the end.
                    mPkData.setDes(msgBody.optString("des"));
                    setmPkData(mPkData);
                    String des = getmPkData().getDes();
                    PKResult mPKResult = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    setPkresult(mPKResult);
                    Logger.logVerbose("3-->结束打印PK" + des);
                    Logger.logVerbose("3-->结束打印PK----pkResult" + getPkresult());
                }
                Logger.logVerbose("结束打印PK" + msgBody.toString());
            } else if (msgId == 200) {
                setType(msgBody.optString("type"));
                setType(msgBody.optString("applyuid"));
            } else if (msgId == 97) {
                setSaveType(msgBody.optInt("type"));
                if (getSaveType() == 1 || getSaveType() == 2) {
                    setSaveRid(msgBody.optString("rid"));
                }
                if (getSaveType() == 3 || getSaveType() == 4) {
                    setBhouse(app.push.JsonUtils.fromJsonString(msgBody.optString("bhouse"), PKBlackHouse.class));
                }
            } else if (msgId == 98) {
                setResource(msgBody.optString("resource"));
                setHotprice(msgBody.optLong("hotprice"));
                setContent(msgBody.optString("content"));
            } else if (msgId == 99) {
                // For msgId 99, a missing user object throws a NullPointerException that is caught
                // at the end.
                JSONObject user = msgBody.optJSONObject("user");
                setScore(user.optLong("score"));
                setLoveLevel(user.optInt("loveLevel"));
            } else if (msgId == 1006) {
                setGid(msgBody.optInt("gid"));
                setPlayTime(msgBody.optInt("playTime"));
            } else if (msgId == 80) {
                // msgId 80 and 81 read dan through two nested objects; if either is missing, a
                // NullPointerException is thrown and caught at the end.
                setDan(msgBody.optJSONObject("anchorData").optJSONObject("anchorDan").optInt("dan"));
            } else if (msgId == 81) {
                setDan(msgBody.optJSONObject("userData").optJSONObject("userDan").optInt("dan"));
            } else if (msgId == 212) {
                ConnectVoiceInfo connectValue = new ConnectVoiceInfo();
                connectValue.type = msgBody.optInt("type");
                connectValue.rid = msgBody.optInt("rid");
                switch (connectValue.type) {
                    case 14:
                        connectValue.srcuid = msgBody.optLong("uid");
                        connectValue.srcMicNum = msgBody.optInt("micNum");
                        connectValue.speakType = msgBody.optInt("speakType");
                        break;
                    case 11:
                        connectValue.srcuid = msgBody.optLong("uid");
                        break;
                    case 12:
                        connectValue.srcuid = msgBody.optLong("vipUid");
                        break;
                    case 19:
                        connectValue.srcuid = msgBody.optLong("uid");
                        connectValue.srcMicNum = msgBody.optInt("micNum");
                        break;
                    case 16:
                    case 17:
                    case 18: {
                        // Types 16 to 18 prefer micUid text and fall back to srcuid; a non-numeric
                        // micUid makes Long.valueOf throw NumberFormatException.
                        String uidStr = msgBody.optString("micUid");
                        if (!TextUtils.isEmpty(uidStr)) {
                            connectValue.srcuid = Long.valueOf(uidStr);
                        } else {
                            connectValue.srcuid = msgBody.optLong("srcuid");
                        }
                        connectValue.srcMicNum = msgBody.optInt("micNum");
                        break;
                    }
                    case 6:
                    case 7:
                        connectValue.srcuid = msgBody.optLong("uid");
                        connectValue.dstuid = msgBody.optInt("dstuid");
                        connectValue.srcMicNum = msgBody.optInt("micNum");
                        connectValue.actRes = msgBody.optInt("actRes");
                        connectValue.actType = msgBody.optInt("actType");
                        break;
                    case 21:
                        connectValue.srcuid = msgBody.optLong("srcuid");
                        connectValue.dstuid = msgBody.optInt("dstuid");
                        break;
                    case 15:
                        connectValue.srcuid = msgBody.optLong("srcuid");
                        connectValue.srcNickname = msgBody.optString("srcNickname");
                        connectValue.srcWealthLevel = msgBody.optInt("srcWealthLevel");
                        connectValue.content = msgBody.optString("content");
                        break;
                    case 30:
                        connectValue.grapHatInfo = GsonUtils.fromJson2(msgBody.toString(), GrapHatInfoBean.class);
                        break;
                    case 31: {
                        connectValue.gameStatus = msgBody.optInt("gameStatus");
                        JSONObject heartResultJObj2 = msgBody.optJSONObject("heartResult");
                        if (heartResultJObj2 != null) {
                            connectValue.heartResult = GsonUtils.fromJson2(heartResultJObj2.toString(), HeartResultBean.class);
                        }
                        break;
                    }
                    case 32: {
                        JSONObject heartResultJObj = msgBody.optJSONObject("heartResult");
                        if (heartResultJObj != null) {
                            connectValue.heartResult = GsonUtils.fromJson2(heartResultJObj.toString(), HeartResultBean.class);
                        }
                        break;
                    }
                    case 41:
                        connectValue.gameStatus = msgBody.optInt("gameStatus");
                        connectValue.pkResult = msgBody.optInt("pkResult");
                        connectValue.topic = msgBody.optString("topic");
                        connectValue.overTime = msgBody.optLong("overTime");
                        connectValue.currentTime = msgBody.optLong("currentTime");
                        break;
                    case 42:
                        connectValue.grapHatInfo = GsonUtils.fromJson2(msgBody.toString(), GrapHatInfoBean.class);
                        break;
                    // Unlisted types read srcuid and srcMicNum.
                    default:
                        connectValue.srcuid = msgBody.optLong("srcuid");
                        connectValue.srcMicNum = msgBody.optInt("srcMicNum");
                        break;
                }
                // The common keys read after the switch replace its dstuid, srcNickname,
                // srcWealthLevel and actRes. For example, type 15 with no srcWealthLevel key first
                // gets 0 and then -1 here.
                connectValue.dstuid = msgBody.optInt("dstuid");
                connectValue.srcNickname = msgBody.optString("srcNickname");
                connectValue.dstNickname = msgBody.optString("dstNickname");
                connectValue.setQuietUid = msgBody.optString("setQuietUid");
                connectValue.srcOldMicNum = msgBody.optInt("srcOldMicNum");
                connectValue.srcNewMicNum = msgBody.optInt("srcNewMicNum");
                connectValue.srcWealthLevel = msgBody.optInt("srcWealthLevel", -1);
                connectValue.dstMoney = msgBody.optInt("dstMoney", -1);
                connectValue.actRes = msgBody.optInt("actRes");
                // srclevel and nickname mirror the connect info, so an absent srcWealthLevel gives
                // srclevel -1.
                setSrclevel(connectValue.srcWealthLevel);
                setNickname(connectValue.srcNickname);
                Logger.logPrint("MessageUtil.MESSAGE_VOICE_CONNECT----", msgBody.toString());
                setVoiceLianMaiInfo(connectValue);
            } else if (msgId == 74) {
                setNickname(parseNickName(msgBody.optString("nickname")));
                setTime("" + msgBody.optLong("time"));
                JSONArray giftArr = msgBody.getJSONArray("giftArr");
                if (giftArr.length() > 0) {
                    List<GiftInfo> giftInfos = new ArrayList<>();
                    for (int i = 0; i < giftArr.length(); i++) {
                        GiftInfo info = new GiftInfo();
                        JSONObject obj = (JSONObject) giftArr.get(i);
                        info.setGid(obj.optInt("giftgid"));
                        info.setName(obj.optString("giftname"));
                        info.setNum(obj.optInt("giftcount"));
                        giftInfos.add(info);
                    }
                    setEggRewardList(giftInfos);
                }
            } else if (msgId == 135) {
                // msgId 135 stores time in the boxed AnchoruseCardDownTime and also reads the card
                // type and text.
                setAnchoruseCardDownTime(msgBody.optLong("time"));
                setCard_type(msgBody.optInt("card_type"));
                setCard_text(msgBody.optString("card_text"));
                Logger.logDebugTagged("svsdvsdvs", msgBody.optLong("time") + "");
            } else if (msgId == 132) {   //排位赛
                // The inner try catches any Exception, so a failure in this branch prints a stack
                // trace and does not reach the outer catch.
                try {
                    int type = msgBody.optInt("type");
                    setRankType(type);
                    // type selects the parse: 1 or 3 give RankDataInfo, 2 gives RankResultBean, 4
                    // gives rankTime, 18 to 21 give the S9 and update beans, and the other listed
                    // values store single fields.
                    if (getRankType() == 1 || getRankType() == 3) {
                        RankDataInfo rankDataInfo = GsonUtils.fromJson2(msgBody.toString(), RankDataInfo.class);
                        setRankDataInfo(rankDataInfo);
                    } else if (getRankType() == 2) {
                        RankResultBean rankResultBean = GsonUtils.fromJson2(msgBody.toString(), RankResultBean.class);
                        setRankResultBean(rankResultBean);
                    } else if (getRankType() == 4) {
                        setRankTime(msgBody.optInt("time"));
                    } else if (getRankType() == 18) {
                        S9PKCardDataBean mS9PKCardDataBean = GsonUtils.fromJson2(msgBody.toString(), S9PKCardDataBean.class);
                        // Only the data part of the parsed S9PKCardDataBean is kept; a null parse
                        // result throws inside the inner try.
                        setS9PKCardBean(mS9PKCardDataBean.getData());
                    } else if (getRankType() == 19) {
                        S9PKAwardBean mS9PKAwardBean = GsonUtils.fromJson2(msgBody.toString(), S9PKAwardBean.class);
                        setS9PKAwardBean(mS9PKAwardBean);
                    } else if (getRankType() == 20) {
                        S9PKPropsBean mS9PKPropsBean = GsonUtils.fromJson2(msgBody.toString(), S9PKPropsBean.class);
                        setS9PKPropsBean(mS9PKPropsBean);
                    } else if (getRankType() == 21) {
                        // Type 21 parses only the data object, and only when it is present.
                        JSONObject data = msgBody.optJSONObject("data");
                        if (data != null) {
                            RankUpdateUserBean rankUpdateUserBean = GsonUtils.fromJson2(data.toString(), RankUpdateUserBean.class);
                            setRankUpdateUserBean(rankUpdateUserBean);
                        }
                    } else if (getRankType() == 25) {
                        setS9Cardtime(msgBody.optInt("cardtime"));
                    } else if (getRankType() == 27) {
                        setIs_claim(msgBody.optInt("is_claim"));
                    } else if (type == 23) {
                        setBox_tm(msgBody.optInt("box_tm"));
                    } else if (type == 24) {
                        MBLiveS12ResultBean mbLiveS12ResultBean = GsonUtils.fromJson2(msgBody.toString(), MBLiveS12ResultBean.class);
                        setS12ResultBean(mbLiveS12ResultBean);
                    } else if (type == 5) {
                        setIs_claim(msgBody.optInt("is_claim"));
                    } else if (type == 6) {
                        setYear_2021race(msgBody.optInt("year_2021race"));
                        setContent(msgBody.optString("content"));
                    } else if (type == 50) {
                        JSONObject data = msgBody.optJSONObject("data");
                        S13RankUpBean s13RankUpBean = new S13RankUpBean();
                        s13RankUpBean.setMsg(data.optString("msg"));
                        s13RankUpBean.setType(data.optInt("type"));
                        s13RankUpBean.setName(data.optString("name"));
                        s13RankUpBean.setUid(data.optLong("uid"));
                        setS13RankUpBean(s13RankUpBean);

                        S2RankFirstKillBean mS2RankFirstKillBean = new S2RankFirstKillBean(data.optString("headimage"),
                                data.optInt("totalprice"));
                        setS2RankFirstKillBean(mS2RankFirstKillBean);
                    } else if (type == 51) {
                        JSONObject data = msgBody.optJSONObject("data");
                        RoomBossData totalBean = new RoomBossData(data.optLong("tally"),
                                data.optLong("total"), data.optInt("type"));
                        setBossData(totalBean);
                    } else if (type == 52 || type == 53 || type == 54) {
                        JSONObject data = msgBody.optJSONObject("data");
                        S2RankSlayKillBean s2RankSlayKillBean = GsonUtils.fromJson2(data.toString(), S2RankSlayKillBean.class);
                        s2RankSlayKillBean.setMsgType(type);
                        s2RankSlayKillBean.setMessage(msgBody.optString("message"));
                        setS2RankSlayKillBean(s2RankSlayKillBean);
                    } else if (type == 56) {
                        setType(msgBody.optString("effectType"));
                    } else if (type == 999) {
                        setContent(msgBody.optString("content"));
                        setTitle(msgBody.optString("title"));
                        setPecial_text(msgBody.optString("pecial_text"));
                        setIcon(msgBody.optString("icon"));
                        setUrl(msgBody.optString("url"));
                        setEvent_type(msgBody.optInt("event_type"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msgId == 221) {
                // msgId 221 switches on type: 1 or 3 give MBLive3V3DataBean, 4 gives remaining
                // time and status, 6 the stage bean and 9 the result bean. The inner catch keeps
                // errors inside this branch.
                try {
                    setM3v3Type(msgBody.optInt("type"));
                    if (getM3v3Type() == 1 || getM3v3Type() == 3) {
                        setMbLive3V3DataBean(GsonUtils.fromJson2(msgBody.toString(), MBLive3V3DataBean.class));
                    } else if (getM3v3Type() == 4) {
                        setM3v3Time(msgBody.optInt("remainTime"));
                        setM3v3Status(msgBody.optInt("status"));
                    } else if (getM3v3Type() == 6) {
                        setmBLive3V3StageBean(GsonUtils.fromJson2(msgBody.toString(), MBLive3V3StageBean.class));
                    } else if (getM3v3Type() == 9) {
                        setmBLive3V3ResultBean(GsonUtils.fromJson2(msgBody.toString(), MBLive3V3ResultBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msgId == 222) {
                setM3v3ResultType(msgBody.optInt("type"));
            } else if (msgId == 240) {
                //任务消息
                LiveTaskBean liveTaskBean = new LiveTaskBean();
                // The LiveTaskBean is built here with code 200 and a DataBean holding status and
                // tm.
                liveTaskBean.setCode(200);
                LiveTaskBean.DataBean taskData = new LiveTaskBean.DataBean();
                taskData.setStatus(msgBody.optInt("status"));
                taskData.setTm(msgBody.optInt("tm"));
                liveTaskBean.setData(taskData);
                setLiveTaskBean(liveTaskBean);
            } else if (msgId == 335) {
                // gamename goes through parseNickName as well, so a blank game name becomes one
                // space.
                setGameName(parseNickName(msgBody.optString("gamename")));
                setNickname(parseNickName(msgBody.optString("nickname")));
                setUid(msgBody.optLong("srcuid"));
                setGiftName(msgBody.optString("giftname"));
                setGid(msgBody.optInt("gid"));
                setGiftCount(msgBody.optInt("count"));
                setWealthlevel(msgBody.optInt("wealth"));
                setCreditlevel(msgBody.optInt("creditlevel"));
                setSrcidentity(msgBody.optString("identity", "1"));
            } else if (msgId == 501) {
                // msgId 501 copies six counters into ActiveGuildGameResult.
                ActiveGuildGameResult guildGameResult = new ActiveGuildGameResult();
                guildGameResult.setType(msgBody.optInt("type"));
                guildGameResult.setTotalPrice(msgBody.optInt("totalPrice"));
                guildGameResult.setNum(msgBody.optInt("num"));
                guildGameResult.setTopNum(msgBody.optInt("topNum"));
                guildGameResult.setMoonNum(msgBody.optInt("moonNum"));
                guildGameResult.setMoonCardNum(msgBody.optInt("moonCardNum"));
                setActiveGuildGameResult(guildGameResult);
            } else if (msgId == 421) {
                // msgId 421 copies the grade fields, then sets a priority.
                WealthGradeResult wealthGradeResult = new WealthGradeResult();
                wealthGradeResult.setType(msgBody.optInt("type"));
                wealthGradeResult.setGardeName(msgBody.optString("gardeName"));
                wealthGradeResult.setGrade(msgBody.optInt("grade"));
                wealthGradeResult.setNickname(msgBody.optString("nickname"));
                wealthGradeResult.setIsStealth(msgBody.optInt("isStealth"));
                wealthGradeResult.setUid(msgBody.optString("uid"));
                wealthGradeResult.setGardeName(msgBody.optString("gardeName"));
                wealthGradeResult.setGradeDesc(msgBody.optString("gradeDesc"));
                wealthGradeResult.setHeadimg(msgBody.optString("headimg"));
                wealthGradeResult.setRid(msgBody.optString("rid"));
                //优先级：type 为 2 的高于其他，自己的高于他人的；未登录为 -1
                int priority = -1;
                if (AppGlobals.currentUser != null) {
                    boolean isSelf = TextUtils.equals("" + AppGlobals.currentUser.getUid(), wealthGradeResult.getUid());
                    // Worked example with a logged-in uid of 100: body uid "100" gives 4 for type
                    // 2 and 3 for type 1, body uid "200" gives 2 or 1, and with no logged-in user
                    // the priority stays -1. The match compares text, so "0100" does not count as
                    // the same user.
                    if (wealthGradeResult.getType() == 2) {
                        priority = isSelf ? 4 : 2;
                    } else {
                        priority = isSelf ? 3 : 1;
                    }
                }
                wealthGradeResult.setPriority(priority);
                setWealthGradeResult(wealthGradeResult);
            } else if (msgId == 27) {
                // msgId 27 reads upgrade details; identity and credit fall back to empty strings.
                setNickname(parseNickName(msgBody.optString("nickname")));
                setUid(msgBody.optLong("uid"));
                setWealth(msgBody.optLong("wealth"));
                setIdentity(msgBody.optString("identity", ""));
                setCredit(msgBody.optString("credit", ""));
                setIsUpWealthLevel(msgBody.optInt("isUpWealthLevel"));
                setUpgrade(msgBody.optInt("upgrade"));
                setStealthState(msgBody.optInt("isStealth"));
            } else if (msgId == 336) {
                setUrl(msgBody.optString("url"));
                setVoiceWingsBgUrl(msgBody.optString("voiceWingsBgUrl"));
            } else if (msgId == 406) {
                // For msgId 406 type 2, a placeholder list built with type 2 and no users is
                // stored instead of parsing the body.
                if (TextUtils.equals(msgBody.optString("type"), "2")) {
                    setContributionTopUserList(new ContributionTopUserList(2, 0, null, 0));
                } else {
                    ContributionTopUserList contributionTopUserList = GsonUtils.fromJson2(msgBody.toString(), ContributionTopUserList.class);
                    setContributionTopUserList(contributionTopUserList);
                }
            } else if (msgId == 407) {
                setType(msgBody.optString("type"));
            } else if (msgId == 408) {
                setRid(msgBody.optString("rid"));//直播间ID
                setNickname(msgBody.optString("nickname"));//昵称
                setContent(msgBody.optString("content"));//广播内容
                setRoomType(msgBody.optInt("room_type"));//房间类型
                // msgId 408 sets type to the fixed value -19 after reading rid, nickname, content
                // and room type.
                setType("-19");
            } else if (msgId == 452) {
                // msgId 452 writes global state only, the two RoomHistory counters and two
                // AppPreferences values, and stores nothing on this message.
                RoomHistory.counterS = msgBody.optInt("send_chat_status");
                RoomHistory.counterR = msgBody.optInt("send_gift_status");
                AppPreferences.getInstance().setCommonStatus(msgBody.optInt("common_status"));
                AppPreferences.getInstance().setSkin71Status(msgBody.optInt("skin_71_status"));
            } else if (msgId == 450) {
                // msgId 450 and 451 both read rid and message, plus is_all_kick or is_force and
                // time.
                setIs_all_kick(msgBody.optInt("is_all_kick"));
                setRid(msgBody.optString("rid"));
                setMessage(msgBody.optString("message"));
            } else if (msgId == 451) {
                setIs_force(msgBody.optInt("is_force"));
                setRid(msgBody.optString("rid"));
                setMessage(msgBody.optString("message"));
                setTimer_num(msgBody.optInt("time"));
            } else if (msgId == 518) {
                // 无需解析
            } else if (msgId == 520) {
                // msgId 520 parses the whole body as TrueLoveGroupBean.
                TrueLoveGroupBean mTrueLoveGroupBean = GsonUtils.fromJson2(msgBody.toString(), TrueLoveGroupBean.class);
                setTrueLoveGroupBean(mTrueLoveGroupBean);
            } else if (msgId == 521) {
                //语音厮杀PK msgId 521

                VoiceChaosResult mVoiceChaosResult = null;
                // A type of -1, used when the key is absent, matches no case and leaves
                // voiceChaosResult unset.
                int type = msgBody.optInt("type", -1);
                switch (type) {
                    case 1:
                        // Type 1 builds a result from next_time, over_second and both sides' uid,
                        // name and head image, with no content part.
                        setVoiceChaosResult(new VoiceChaosResult(type,
                                msgBody.optString("next_time", ""),
                                msgBody.optInt("over_second"),
                                null,
                                msgBody.optString("leftuid", ""),
                                msgBody.optString("leftnickname", ""),
                                msgBody.optString("leftheadimage", ""),
                                msgBody.optString("rightuid", ""),
                                msgBody.optString("rightnickname", ""),
                                msgBody.optString("rightheadimage", "")));
                        break;
                    case 2:
                    case 3: {
                        // Types 2 and 3 need data and data.user. If either is missing,
                        // mVoiceChaosResult stays null and null is stored below.
                        JSONObject dataObject = msgBody.optJSONObject("data");
                        if (dataObject != null) {
                            String dataType = dataObject.optString("type", "");
                            String dataState = dataObject.optString("state", "");
                            int dataIsPK = dataObject.optInt("is_pk", -1);
                            String dataPkid = dataObject.optString("pkid", "");
                            String dataStartime = dataObject.optString("startime", "");
                            long dataNowtime = dataObject.optLong("nowtime", -1);
                            int dataRemaintime = dataObject.optInt("remaintime", 0);
                            int dataRestTime = dataObject.optInt("rest_time", 0);
                            int dataRewardTime = dataObject.optInt("reward_time", 0);
                            String dataSuccessPath = dataObject.optString("success_path", "");
                            String dataFailUid = dataObject.optString("failUid", "");
                            String dataFailRid = dataObject.optString("failRid", "");
                            JSONArray userArray = dataObject.optJSONArray("user");
                            if (userArray != null) {
                                List<VoiceChaosUserResult> user = new ArrayList<>();
                                for (int i = 0; i < userArray.length(); i++) {
                                    // Each user element has its own try, so a bad element is
                                    // logged and skipped while the rest are kept.
                                    try {
                                        JSONObject userJSONObject = userArray.getJSONObject(i);
                                        if (userJSONObject != null) {
                                            String uid = userJSONObject.optString("uid", "");
                                            String headimage = userJSONObject.optString("headimage", "");
                                            String nickname = userJSONObject.optString("nickname", "");
                                            String level = userJSONObject.optString("level", "");
                                            String rid = userJSONObject.optString("rid", "");
                                            String roomtype = userJSONObject.optString("roomtype", "");
                                            String totalprice = userJSONObject.optString("totalprice", "0");

                                            String mvpuid = userJSONObject.optString("mvpuid", "");
                                            String mvpnickname = userJSONObject.optString("mvp_nickname", "");
                                            String mvpheadimage = userJSONObject.optString("mvp_headimage", "");
                                            // Fallbacks here are 1 for box_level, win_box_level
                                            // and jinzhu_over_second, "1" for result and "0" for
                                            // totalprice.
                                            int box_level = userJSONObject.optInt("box_level", 1);//盒子等级
                                            long limit_over_score = userJSONObject.optLong("limit_over_score", 0);

                                            String result = userJSONObject.optString("result", "1");
                                            int win_box_level = userJSONObject.optInt("win_box_level", 1);
                                            int jinzhu_over_second = userJSONObject.optInt("jinzhu_over_second", 1);

                                            VoiceChaosUserResult userResult = new VoiceChaosUserResult(mvpuid, mvpnickname, mvpheadimage,
                                                    uid, headimage, nickname, level,
                                                    rid, roomtype, totalprice, box_level, limit_over_score,
                                                    result, win_box_level, jinzhu_over_second);
                                            user.add(userResult);
                                        }
                                    } catch (JSONException e) {
                                        Logger.logVerbose("-------JSONException-------" + e.toString() + "json = " + json);
                                        e.printStackTrace();
                                    }
                                }
                                VoiceChaosContentResult mVoiceChaosContentResult = new VoiceChaosContentResult(dataType,
                                        dataState, dataIsPK, dataPkid,
                                        dataStartime, dataNowtime, dataRemaintime, dataRestTime, dataRewardTime,
                                        dataSuccessPath, dataFailUid, dataFailRid, user);
                                mVoiceChaosResult = new VoiceChaosResult(type,
                                        "", 0, mVoiceChaosContentResult,
                                        msgBody.optString("leftuid", ""),
                                        msgBody.optString("leftnickname", ""),
                                        msgBody.optString("leftheadimage", ""),
                                        msgBody.optString("rightuid", ""),
                                        msgBody.optString("rightnickname", ""),
                                        msgBody.optString("rightheadimage", ""));
                            }
                        }
                        // Stores the built result, or null when data or the user array was
                        // missing.
                        setVoiceChaosResult(mVoiceChaosResult);
                        break;
                    }
                    case 4: {
                        // Type 4 builds a VoiceChaosPkReportResult; sign_up_result falls back to
                        // 2.
                        VoiceChaosPkReportResult mVoiceChaosPkReportResult;
                        String uid = msgBody.optString("uid", "");
                        int sign_up_result = msgBody.optInt("sign_up_result", 2);
                        String message = msgBody.optString("message", "");
                        mVoiceChaosPkReportResult = new VoiceChaosPkReportResult(type, uid, sign_up_result, message);
                        setVoiceChaosPkReportResult(mVoiceChaosPkReportResult);
                        break;
                    }
                }
            } else if (msgId == 523) {
                // msgId 523 stores type as yearBossType, then reads the fields for that type.
                int type = msgBody.optInt("type");
                setYearBossType(type);
                if (type == 5) {
                    setIs_claim(msgBody.optInt("is_claim"));
                } else if (type == 6) {
                    setYear_2021race(msgBody.optInt("year_2021race"));
                } else if (type == 21) {
                    JSONObject data = msgBody.optJSONObject("data");
                    // Type 21 needs data; a missing object throws a NullPointerException that is
                    // caught at the end.
                    RoomBossData totalBean = new RoomBossData(data.optLong("tally"),
                            data.optLong("total"),
                            data.optInt("type"));
                    setBossData(totalBean);
                } else if (type == 50) {
                    MusicOfYearData mMusicOfYearData = GsonUtils.fromJson2(msgBody.toString(), MusicOfYearData.class);
                    setMusicOfYearData(mMusicOfYearData);
                } else if (type == 51) {
                    setContent(msgBody.optString("content"));
                } else if (type == 53) {
                    // Type 53 carries only tm, with -1 as fallback, and no PK bean.
                    YearRoomPkChatMessage mYearRoomPkChatMessage = new YearRoomPkChatMessage(type, msgBody.optInt("tm", -1), null);
                    setYearRoomPkChatMessage(mYearRoomPkChatMessage);
                } else if (type == 54) {
                    // Types 54 and 55 build the same YearRoomPkBean; percent falls back to 50 and
                    // the numeric ids to 0.
                    YearRoomPkBean yearRoomPkBean = new YearRoomPkBean(msgBody.optInt("thread", 0),
                            msgBody.optString("nickname", ""),
                            msgBody.optString("headimage", ""),
                            msgBody.optString("score", ""),
                            msgBody.optInt("time_lenth", 0),
                            msgBody.optInt("percent", 50),
                            msgBody.optString("pk_nickname", ""),
                            msgBody.optString("pk_headimage", ""),
                            msgBody.optString("pk_score", ""),
                            msgBody.optInt("pk_uid", 0),
                            msgBody.optInt("pk_rid", 0),
                            msgBody.optString("pk_room_type", ""));
                    YearRoomPkChatMessage mYearRoomPkChatMessage = new YearRoomPkChatMessage(type, msgBody.optInt("tm", -1), yearRoomPkBean);
                    setYearRoomPkChatMessage(mYearRoomPkChatMessage);
                } else if (type == 55) {
                    YearRoomPkBean yearRoomPkBean = new YearRoomPkBean(msgBody.optInt("thread", 0),
                            msgBody.optString("nickname", ""),
                            msgBody.optString("headimage", ""),
                            msgBody.optString("score", ""),
                            msgBody.optInt("time_lenth", 0),
                            msgBody.optInt("percent", 50),
                            msgBody.optString("pk_nickname", ""),
                            msgBody.optString("pk_headimage", ""),
                            msgBody.optString("pk_score", ""),
                            msgBody.optInt("pk_uid", 0),
                            msgBody.optInt("pk_rid", 0),
                            msgBody.optString("pk_room_type", ""));
                    YearRoomPkChatMessage mYearRoomPkChatMessage = new YearRoomPkChatMessage(type, msgBody.optInt("tm", -1), yearRoomPkBean);
                    setYearRoomPkChatMessage(mYearRoomPkChatMessage);
                } else if (type == 56) {
                    MusicOfYearGiftUserDetail mMusicOfYearGiftUserDetail = GsonUtils.fromJson2(msgBody.toString(), MusicOfYearGiftUserDetail.class);
                    setMusicOfYearGiftUserDetail(mMusicOfYearGiftUserDetail);
                } else if (type == 57) {
                    // Type 57 hands the body to tempTalentTicket, which rewrites msgId to 8.
                    tempTalentTicket(msgBody);
                }
            } else if (msgId == 223) {
                // msgId 223 parses TalmeTorInfoBean from the whole body.
                TalmeTorInfoBean talmeTorInfoBean = GsonUtils.fromJson2(msgBody.toString(), TalmeTorInfoBean.class);
                talmeTorBean = talmeTorInfoBean;
                setTalmeTorBean(talmeTorInfoBean);
            } else if (msgId == 532) {
                RainLongLinksData mRainLongLinksData = GsonUtils.fromJson2(msgBody.toString(), RainLongLinksData.class);
                setmRainDatas(mRainLongLinksData);
            } else if (msgId == 531) {
                setType(msgBody.optString("type"));
                setHeadimage(msgBody.optString("headimage"));
                setNickname(msgBody.optString("nickname"));
                // gift_info is read as text and parsed into GiftInfo, which giftInfo() returns.
                GiftInfo mGiftInfo = GsonUtils.fromJson2(msgBody.optString("gift_info"), GiftInfo.class);
                setGiftInfo(mGiftInfo);
            } else if (msgId == 432) {
                // msgId 432 and 433 parse the same NewHeadLineBean type into separate fields, read
                // by getNewHeadLineBean and getGameHeadLineBean.
                NewHeadLineBean mNewHeadLineBean = GsonUtils.fromJson2(msgBody.toString(), NewHeadLineBean.class);
                setNewHeadLineBean(mNewHeadLineBean);
            } else if (msgId == 433) {
                NewHeadLineBean mNewHeadLineBean = GsonUtils.fromJson2(msgBody.toString(), NewHeadLineBean.class);
                setGameHeadLineBean(mNewHeadLineBean);
            } else if (msgId == 1018) {
                setType(msgBody.optString("type"));
                setContent(msgBody.optString("content"));
            } else if (msgId == 536) {
                setType(msgBody.optString("type"));
                setMessage(msgBody.optString("message"));
            } else if (msgId == 535) {
                // msgId 535 stores the integer type as text, so 7 becomes "7", and the switch
                // picks what else to read.
                int partyChatType = msgBody.optInt("type");
                setType(partyChatType + "");
                switch (partyChatType) {
                    case 7:
                        PartyFlyData mPartyFlyData = GsonUtils.fromJson2(msgBody.toString(), PartyFlyData.class);
                        setPartyFlyData(mPartyFlyData);
                        break;
                    case 8:
                        setCelebration_party_notice(msgBody.optInt("celebration_party_notice"));
                        break;
                    case 1000:
                        UpgradeEffectsData mUpgradeEffectsData = GsonUtils.fromJson2(msgBody.toString(), UpgradeEffectsData.class);
                        setUpgradeEffectsData(mUpgradeEffectsData);
                        break;
                    case 2000:
                        CelebrationBean data = GsonUtils.fromJson2(msgBody.toString(), CelebrationBean.class);
                        setCelebrationBean(data);
                        break;
                    // Types 20 and 3000 both parse PartyKingData.
                    case 20:
                    case 3000:
                        PartyKingData mPartyKingData = GsonUtils.fromJson2(msgBody.toString(), PartyKingData.class);
                        setPartyKingData(mPartyKingData);
                        break;
                    case 5000:
                        setOpenFlag(msgBody.optBoolean("openFlag"));
                        setPartyType(msgBody.optInt("partyType"));
                        break;
                    case 21: {
                        setUrl(msgBody.optString("url"));
                        JSONArray chat_path = msgBody.optJSONArray("chat_path");
                        List<String> chat_pathLists = new ArrayList<>();
                        if (chat_path != null) {
                            for (int j = 0; j < chat_path.length(); j++) {
                                chat_pathLists.add(chat_path.optString(j));
                            }
                        }
                        setChat_path(chat_pathLists);
                        break;
                    }
                    case 22:
                        // Type 22 reads a message line with room, target, room type and voice
                        // image; srcnickname is stored raw.
                        setContent(msgBody.optString("content"));// 公聊消息内容
                        setRid(msgBody.optString("rid"));
                        setDstusername(parseNickName(msgBody.optString("dstnickname")));
                        setRoomType(msgBody.optInt("roomtype"));
                        setNickname(msgBody.optString("srcnickname"));
                        setPartyVoiceImg(msgBody.optString("partyVoiceImg"));
                        break;
                    case 23:
                        setLastTime(msgBody.optInt("lastTime"));
                        break;
                    case 24:
                        setUrl(msgBody.optString("url"));
                        break;
                    case 31:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        // Types 31 and 33 to 36 carry only toast text.
                        setToast(msgBody.optString("toast"));
                        break;
                    case 32:
                        PartyLiveData mPartyLiveData = GsonUtils.fromJson2(msgBody.toString(), PartyLiveData.class);
                        setPartyLiveData(mPartyLiveData);
                        break;
                }
            } else if (msgId == -535) {
                // msgId -535 reads party type, topic and url.
                setParty_type(msgBody.optString("party_type"));
                setParty_topic(msgBody.optString("party_topic"));
                setUrl(msgBody.optString("url"));
            } else if (msgId == 563) {
                // msgId 563 parses into the public field and returns.
                firstRechangeNewGetBean = app.push.JsonUtils.fromJsonString(msgBody.toString(), FirstRechangeNewGetBean.class);
                return;
            } else if (msgId == 413) {
                setType(msgBody.optString("type"));
            } else if (msgId == 134 || msgId == 164) {
                // msgId 134 and 164 both parse MessageOpenWebBean.
                MessageOpenWebBean messageOpenWebBean = GsonUtils.fromJson2(msgBody.toString(), MessageOpenWebBean.class);
                setMessageOpenWebBean(messageOpenWebBean);
            } else if (msgId == 414) {
                // msgId 414 reads the noble name, type, level, level name, image, badge and
                // stealth state.
                setNickname(msgBody.optString("name"));
                setNobleType(msgBody.optInt("type"));
                setNobleLevel(msgBody.optInt("level"));
                setNoblelevelName(msgBody.optString("levelName"));
                setNobleHeadImage(msgBody.optString("image"));
                setLevelBadge(msgBody.optString("levelBadge"));
                setStealthState(msgBody.optInt("stealthState"));
            } else if (msgId == 415) {
                // For msgId 415, activity_type picks how icon_info is parsed, and the separate
                // type key picks the detail parse; both values are stored.
                String oper_activity_type = msgBody.optString("type");
                setStaytime(msgBody.optInt("staytime", 0));
                String activity_type = msgBody.optString("activity_type");
                setActivityType(activity_type);
                setIs_gift_panel_priority(msgBody.optInt("is_gift_panel_priority"));
                setDoublepackbag(msgBody.optInt("doublepackbag"));

                if (TextUtils.equals(activity_type, "2023-s2pk")) {
                    // For one activity_type, the S2 rank type and status come from icon_info, and
                    // result, auto and dan from its content object.
                    JSONObject icon_info = msgBody.optJSONObject("icon_info");
                    if (icon_info != null) {
                        JSONObject content = icon_info.optJSONObject("content");
                        setS2RankType(icon_info.optString("type"));
                        setStatus(icon_info.optInt("status"));
                        if (content != null) {
                            setResult(content.optInt("result"));
                            setAuto(content.optInt("auto"));
                            setDan(content.optInt("dan"));
                        }
                    }
                } else if (TextUtils.equals(activity_type, SpringFestivalManager.Companion.getActivityKey())) {
                    // The activity key from SpringFestivalManager, and one more fixed key below,
                    // parse icon_info as ActivitiesData.
                    setActivitiesData(JsonUtils.parseJson(msgBody.optString("icon_info"), ActivitiesData.class));

                } else if (TextUtils.equals(activity_type, "2024_preliminary_pk")) {
                    setActivitiesData(JsonUtils.parseJson(msgBody.optString("icon_info"), ActivitiesData.class));

                }

                setType(oper_activity_type);
                setUserType(msgBody.optInt("userType"));
                setLiveStatus(msgBody.optInt("liveStatus"));
                setNeedLogin(msgBody.optInt("needLogin"));
                // Type 2 reads entry fields and stores the whole raw message through setJsonStr,
                // as types 101/102 and the fallback path also do.
                if (TextUtils.equals(oper_activity_type, "2")) {
                    setSubType(msgBody.optInt("subType"));
                    setNeedTop(msgBody.optInt("needTop"));
                    setBgInfo(app.push.JsonUtils.fromJsonString(msgBody.optString("bgInfo"), DownloadSource.class));
                    setOpenurl(msgBody.optString("openurl"));
                    setGameName(msgBody.optString("gmname"));
                    setJsonStr(jsonObject.toString());//为了拼接聊天消息
                } else if (TextUtils.equals(oper_activity_type, "3")) {
                    // Three named activity types take data.special_pic as url before
                    // LiveActivityLocationData is parsed; that data is stored only when parsing
                    // succeeds.
                    if (TextUtils.equals(activity_type, "2023_halloween_game_start") || TextUtils.equals(activity_type, "2023_halloween_cancel") || TextUtils.equals(activity_type, "2023_halloween_game_end")) {
                        JSONObject dataDetail = msgBody.optJSONObject("data");
                        if (dataDetail != null) {
                            setUrl(dataDetail.optString("special_pic"));
                        }
                    }
                    LiveActivityLocationData mLiveActivityLocationData = JsonUtils.parseJson(msgBody.toString(), LiveActivityLocationData.class);
                    if (mLiveActivityLocationData != null) {
                        setLiveActivityLocationData(mLiveActivityLocationData);
                    }
                } else if (TextUtils.equals(oper_activity_type, "3003")) {
                    // Type 3003 builds LuckyBagInfo from flat keys; its first argument is null and
                    // one count is fixed at 0.
                    LuckyBagInfo mLuckyBagInfo = new LuckyBagInfo(null, msgBody.optString("uid"),
                            msgBody.optString("icon1"), msgBody.optString("icon2"),
                            msgBody.optString("title"), msgBody.optInt("num"),
                            msgBody.optInt("lastTime"), msgBody.optInt("roomOneLuckyBagId"),
                            msgBody.optString("url"), msgBody.optInt("addFlag"), 0,
                            msgBody.optInt("icon_countdown_max"), msgBody.optInt("icon_countdow_direction"));
                    setLuckyBagInfo(mLuckyBagInfo);
                } else if (TextUtils.equals(oper_activity_type, "3004") || TextUtils.equals(oper_activity_type, "3005")) {
                    // Types 3004 and 3005 build LuckyBagPrizeInfo from seven text keys.
                    LuckyBagPrizeInfo mLuckyBagPrizeInfo = new LuckyBagPrizeInfo(msgBody.optString("rid"),
                            msgBody.optString("content"), msgBody.optString("prizeName"),
                            msgBody.optString("prizeNum"), msgBody.optString("prizePic"),
                            msgBody.optString("luckyBagId"), msgBody.optString("prizeLogUrl")
                    );
                    setLuckyBagPrizeInfo(mLuckyBagPrizeInfo);
                } else if (TextUtils.equals(oper_activity_type, "3007")) {
                    setContent(msgBody.optString("content"));
                } else if (TextUtils.equals(oper_activity_type, "3008")) {
                    MessageOpenWebBean messageOpenWebBean = GsonUtils.fromJson2(msgBody.toString(), MessageOpenWebBean.class);
                    setMessageOpenWebBean(messageOpenWebBean);
                } else if (TextUtils.equals(oper_activity_type, "101") || TextUtils.equals(oper_activity_type, "102")) {
                    setJsonStr(jsonObject.toString());//为了拼接聊天消息
                    // Types 101 and 102 build a WebPageTaskList from openUrl, the current gameName
                    // field, subType, the raw message and the source list, but only when source is
                    // non-empty.
                    JSONArray data = msgBody.optJSONArray("source");
                    String openurl = msgBody.optString("openUrl");
                    int subType = msgBody.optInt("subType");
                    if (data != null && data.length() > 0) {
                        List<DownloadSource> bgInfo = GsonUtils.fromJsonList(data.toString(), DownloadSource.class);
                        setWebPageTaskList(new WebPageTaskList(openurl, gameName, subType, jsonObject.toString(), bgInfo));
                    }
                } else {
                    // Any other type keeps only the raw message text.
                    setJsonStr(jsonObject.toString());
                }
            } else if (msgId == 546) {
                // msgId 546 type 2 parses WatchTask; every other type parses
                // TotalRechargeMessageBean.
                setType(msgBody.optString("type"));
                if (TextUtils.equals(getType(), "2")) {
                    setWatchTask(app.push.JsonUtils.fromJsonString(msgBody.toString(), WatchTask.class));
                } else {
                    setTotalRechargeMessageBean(app.push.JsonUtils.fromJsonString(msgBody.toString(), TotalRechargeMessageBean.class));
                }
            } else if (msgId == 1022) {
                // msgId 1022 switches on its type text: 1 reads content strings and background
                // urls, 2 builds nested chat messages, and 3 parses TenYearDanmuListBean.
                String type = msgBody.optString("type");
                setType(type);
                if (TextUtils.equals("1", type)) {
                    setHeadimage(msgBody.optString("headimage"));
                    setNickname(msgBody.optString("nickname"));
                    setGid(msgBody.optInt("gid"));
                    setMin_time(msgBody.optInt("min_time"));
                    setMax_time(msgBody.optInt("max_time"));
                    JSONArray content = msgBody.optJSONArray("content");
                    List<String> common = new ArrayList<>();
                    if (content != null) {
                        for (int i = 0; i < content.length(); i++) {
                            common.add(content.optString(i));
                        }
                    }
                    setDanmu_content(common);
                    JSONArray list = msgBody.optJSONArray("list");
                    String url = msgBody.optString("url");
                    List<String> listArr = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            // Each background url joins the url prefix with the element's bg, so
                            // url p/ and bg a.png give p/a.png. A non-object element gives null
                            // from optJSONObject, and the call on it throws a NullPointerException
                            // that is caught at the end.
                            listArr.add(url + list.optJSONObject(i).optString("bg"));
                        }
                    }
                    setDanmuBgUrl(listArr);
                } else if (TextUtils.equals("2", type)) {
                    JSONArray content = msgBody.optJSONArray("content");
                    List<ChatMessage> common = new ArrayList<>();
                    if (content != null) {
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject srcObj = content.getJSONObject(i);
                            if (srcObj != null) {
                                // Each content element becomes its own ChatMessage built from the
                                // keys parseChatJson reads and stamped with msgId 1022.
                                // getJSONObject throws JSONException on a non-object element,
                                // which ends the loop.
                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.setMsgId(msgId);
                                long uId = srcObj.optLong("srcuid");
                                chatMessage.setUid(uId);
                                chatMessage.setEmotionId(srcObj.optInt("emotionId", -1));
                                chatMessage.setEmotionType(srcObj.optInt("emotionType", 0));
                                chatMessage.setEmotionResult(srcObj.optInt("emotionResult", -1));
                                chatMessage.setIsFly(srcObj.optInt("isFly", 0));
                                chatMessage.setContent(srcObj.optString("content"));
                                chatMessage.setNickname(parseNickName(srcObj.optString("srcnickname")));
                                chatMessage.setDstuid(srcObj.optLong("dstuid", -1));
                                chatMessage.setOs(srcObj.optInt("os"));//系统
                                String dptusername = parseNickName(srcObj.optString("dstnickname"));
                                // Same 11-character cut as in the msgId 3 branch.
                                if (!(TextUtils.isEmpty(dptusername)) && dptusername.length() > 11) {
                                    chatMessage.setDstusername(dptusername.substring(0, 11));
                                } else {
                                    chatMessage.setDstusername(dptusername);
                                }
                                chatMessage.setSrcLoveLevel(srcObj.optInt("loveLevel", 0));
                                chatMessage.setLoveTagStyle(srcObj.optInt("loveTagStyle", 0));
                                chatMessage.setNoble_badge(srcObj.optString("noble_badge", ""));
                                // Here src.user supplies only the love badge and title.
                                JSONObject src = srcObj.optJSONObject("src");
                                if (src != null) {
                                    JSONObject user = src.optJSONObject("user");
                                    if (user != null) {
                                        chatMessage.setSrcLoveBadge(user.optInt("loveBadge"));
                                        chatMessage.setSrcLoveTitle(user.optString("loveTitle"));
                                    }
                                }
                                chatMessage.setLoveLevel(srcObj.optInt("srcLoveLevel", 0));
                                chatMessage.setDstlevel(srcObj.optInt("dstlevel", -1));
                                chatMessage.setSrclevel(srcObj.optInt("srclevel", -1));
                                //设置用户信息
                                chatMessage.setCreditlevel(srcObj.optInt("creditlevel"));
                                chatMessage.setVipId(srcObj.optInt("srcVipId", 0));
                                chatMessage.setGuardId(srcObj.optInt("srcGuardId", 0));
                                chatMessage.setGuardLevel(srcObj.optInt("srcGuardLevel", 0));
                                chatMessage.setLoveFansPointsRank(srcObj.optInt("srcloveFansPointsRank", 0));
                                chatMessage.setLoveRep(srcObj.optInt("srcloveRep", 0));
                                chatMessage.setLoveTagStyle(srcObj.optInt("loveTagStyle", 0));
                                JSONArray chat_path = srcObj.optJSONArray("chat_path");
                                List<String> chat_pathLists = new ArrayList<>();
                                if (chat_path != null) {
                                    for (int j = 0; j < chat_path.length(); j++) {
                                        chat_pathLists.add(chat_path.optString(j));
                                    }
                                }
                                chatMessage.setChat_path(chat_pathLists);
                                common.add(chatMessage);
                            }

                        }
                    }
                    setContentMessage(common);
                } else if (TextUtils.equals("3", type)) {
                    TenYearDanmuListBean mTenYearDanmuListBean = GsonUtils.fromJson2(msgBody.toString(), TenYearDanmuListBean.class);
                    setTenYearDanmuListBean(mTenYearDanmuListBean);
                }

            } else if (msgId == 545) {
                // msgId 545 stores type as childType; the switch then reads that field.
                setChildType(msgBody.optInt("type", 0));
                switch (childType) {
                    case 1:
                        setPic(msgBody.optString("pic"));
                        setLastTime(msgBody.optInt("lastTime", 0));
                        setRid(msgBody.optString("rid", ""));
                        msgBody.optJSONObject("prizes");
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        break;
                    // Child types 2 and 3 read userName into the inherited username and desc into
                    // content; type 3 also reads url.
                    case 2:
                        setRid(msgBody.optString("rid", ""));
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        setUsername(msgBody.optString("userName", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        setContent(msgBody.optString("desc", ""));
                        break;
                    case 3:
                        setRid(msgBody.optString("rid", ""));
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        setUsername(msgBody.optString("userName", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        setContent(msgBody.optString("desc", ""));
                        setUrl(msgBody.optString("url", ""));
                        break;
                    // Child type 4 reads rid and runWayDes.
                    case 4:
                        setRid(msgBody.optString("rid", ""));
                        setRunWayDes(msgBody.optString("runWayDes"));
                        break;
                    case 5:
                        // Child type 5 parses NamingData from String.valueOf of the body, which is
                        // its JSON text.
                        setNamingData(GsonUtils.fromJson2(String.valueOf(msgBody), NamingData.class));
                        break;
                }
            } else if (msgId == 100) {
                // msgId 100 reads count into trueLoveCount, plus loveLevel.
                setTrueLoveCount(msgBody.optInt("count"));
                setLoveLevel(msgBody.optInt("loveLevel"));
            } else if (msgId == 101) {
                // msgId 101 reads count into guardCount, plus guard level, guard id and buyUid.
                setGuardCount(msgBody.optInt("count"));
                setGuardLevel(msgBody.optInt("guardLevel"));
                setGuardId(msgBody.optInt("guardId"));
                setBuyUid(msgBody.optInt("buyUid"));

            } else if (msgId == 416) {

                // msgId 416, 234 and 621 each parse their whole body into one bean.
                SuperFlyScreen superFlyScreen = GsonUtils.fromJson2(msgBody.toString(), SuperFlyScreen.class);
                setSuperFlyScreen(superFlyScreen);
            }
            else if (msgId == 234) {
                AllRoomUpgradeBean bean =GsonUtils.fromJson2(msgBody.toString(), AllRoomUpgradeBean.class);
                setAllRoomUpgradeBean(bean);
            }
            else if (msgId == 621) {

                SvgData svgData = GsonUtils.fromJson2(msgBody.toString(), SvgData.class);
                setSvgData(svgData);
            }
            else if (msgId == 551) {
                // msgId 551 stores type as childType; child types 1 to 8 then read their own keys,
                // each with 0 or empty fallbacks.
                int type = msgBody.optInt("type", 0);
                setChildType(type);
                switch (childType) {
                    case 1: {
                        setRid(msgBody.optString("rid", ""));
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        setBagNum(msgBody.optInt("bagNum", 0));
                        // prizes is stored only when the array exists; each element becomes a
                        // Prizes built from gid, type, name, count, desc, pic and days.
                        JSONArray prizes = msgBody.optJSONArray("prizes");
                        List<Prizes> prizesList = new ArrayList<>();
                        if (prizes != null) {
                            for (int i = 0; i < prizes.length(); i++) {
                                JSONObject srcObj = prizes.getJSONObject(i);
                                if (srcObj != null) {
                                    Prizes mPrizes = new Prizes(srcObj.optInt("gid", 0), srcObj.optString("type", ""),
                                            srcObj.optString("name", ""), srcObj.optInt("count", 0),
                                            srcObj.optString("desc", ""),
                                            srcObj.optString("pic", ""), srcObj.optInt("days", 0));
                                    prizesList.add(mPrizes);
                                }
                            }
                            setPrizes(prizesList);
                        }
                        break;
                    }
                    case 2:
                        setRid(msgBody.optString("rid", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        setContent(msgBody.optString("content", ""));
                        setBagFlag(msgBody.optInt("bagFlag", 0));
                        break;
                    case 3:
                        setRid(msgBody.optString("rid", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        // Child types 3 and 4 read different last-time keys but share redRainType,
                        // which falls back to 1.
                        setRabbitRedRainLastTime(msgBody.optInt("rabbitRedRainLastTime", 0));
                        setRedRainType(msgBody.optInt("redRainType", 1));
                        break;
                    case 4:
                        setRid(msgBody.optString("rid", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        setTimingRedRainLastTime(msgBody.optInt("timingRedRainLastTime", 0));
                        setRedRainType(msgBody.optInt("redRainType", 1));
                        break;
                    case 5:
                        setRid(msgBody.optString("rid", ""));
                        setBagNum(msgBody.optInt("bagNum", 0));
                        break;
                    case 6:
                        setRid(msgBody.optString("rid", ""));
                        setUid(msgBody.optLong("uid", 0L));
                        setGrowNum(msgBody.optInt("growNum", 0));
                        break;
                    case 7:
                        // Child type 7 stores sendSuccessUids only when the array exists.
                        JSONArray sendSuccessUids = msgBody.optJSONArray("sendSuccessUids");
                        List<String> sendSuccessUidList = new ArrayList<>();
                        if (sendSuccessUids != null) {
                            for (int i = 0; i < sendSuccessUids.length(); i++) {
                                sendSuccessUidList.add(sendSuccessUids.optString(i));
                            }
                            setSendSuccessUids(sendSuccessUidList);
                        }
                        break;
                    case 8:
                        setRid(msgBody.optString("rid", ""));
                        setBagNum(msgBody.optInt("bagNum", 0));
                        setDesc(msgBody.optString("desc", ""));
                        break;
                }
            } else if (msgId == 561) {
                // msgId 561: type 1 parses LoveRevelationFlowersCarBean and returns, type 4 reads
                // giftNum and giftUrl, and type 5 reads showPic and jumpUrl.
                setType(msgBody.optString("type"));
                if (TextUtils.equals("1", type)) {
                    LoveRevelationFlowersCarBean mLoveRevelationFlowersCarBean = GsonUtils.fromJson2(msgBody.toString(), LoveRevelationFlowersCarBean.class);
                    setLoveRevelationFlowersCarBean(mLoveRevelationFlowersCarBean);
                    return;
                } else if (TextUtils.equals("4", type)) {
                    setGiftNum(msgBody.optInt("giftNum"));
                    setGiftUrl(msgBody.optString("giftUrl"));
                } else if (TextUtils.equals("5", type)) {
                    setShowPic(msgBody.optString("showPic"));
                    setJumpUrl(msgBody.optString("jumpUrl"));
                }
            } else if (msgId == 562) {
                // msgId 562 maps appContent to content and type to chatGuideType.
                setContent(msgBody.optString("appContent"));
                setImg(msgBody.optString("img"));
                setChatGuideType(msgBody.optInt("type"));
            } else if (msgId == 610) {
                setRoomType(msgBody.optInt("roomType"));
            } else if (msgId == 706 || msgId == 419) {
                setContent(msgBody.optString("content"));
            } else if (msgId == 230 || msgId == 235) {
                // msgId 230 and 235 store sockType and choose the parse by it.
                int sockType = msgBody.optInt("sockType");
                setSockType(sockType);
                if (sockType == 101) {
                    setmPkData(app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 103) {
                    // sockType 103 keeps cancelType and message, and copies cancelUid into PKData
                    // parsed from the pkData text unless that text is empty or exactly [].
                    int cancelType = msgBody.optInt("cancelType");
                    int cancelUid = msgBody.optInt("cancelUid");
                    String message = msgBody.optString("message");
                    setCancelType(cancelType);
                    setMessage(message);
                    String pkDataStr = msgBody.optString("pkData");
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
                        if (pkData != null) {
                            pkData.setCancelUid(cancelUid);
                            setmPkData(pkData);
                        }
                    }
                } else if (sockType == 501) {
                    // sockType 501 reads time, incrtime and xtime.
                    setTimer_num(msgBody.optInt("time"));
                    setIncrtime(msgBody.optInt("incrtime"));
                    setxTime(msgBody.optInt("xtime"));
                } else if (sockType == 601 || sockType == 801) {
                    // sockTypes 601 and 801 parse the pkData text unless it is empty or exactly
                    // [].
                    String pkDataStr = msgBody.optString("pkData");
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
                        setmPkData(pkData);
                    }
                } else if (sockType == 901 || sockType == 301 || sockType == 302 || sockType == 305
                        || sockType == 308 || sockType == 309 || sockType == 310 || sockType == 311) {
                    setChatPkSocketMsgData(app.push.JsonUtils.fromJsonString(msgBody.toString(), ChatPkSocketMsgData.class));
                } else if (sockType == 304) {
                    setTeamInfo(app.push.JsonUtils.fromJsonString(msgBody.toString(), TeamInfo.class));
                } else if (sockType == 401) {
                    // sockType 401 marks is_pk as 1 and parses PKData; 402 parses PKResult and
                    // PKData from the same body.
                    setIs_pk(1);
                    setmPkData(app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 402) {
                    PKResult mPKResult = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    PKData pkData = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(pkData);
                    setPkresult(mPKResult);
                }
            } else if (msgId == 556) {
                // msgId 556 reads display fields, including the public red and show.
                setType(msgBody.optString("type"));
                setSevenPic(msgBody.optString("sevenPic"));
                setJump_url(msgBody.optString("jump_url"));
                setNum(msgBody.optInt("num"));
                setRed(msgBody.optInt("red"));
                setShow(msgBody.optInt("show"));

            } else if (msgId == 558) {
                setType(msgBody.optString("type"));

            } else if (msgId == 417) {
                CommonNoticeChat commonNoticeChat = app.push.JsonUtils.fromJsonString(msgBody.toString(), CommonNoticeChat.class);
                setCommonNoticeChat(commonNoticeChat);
            } else if (msgId == 418) {
                ValentineBean mValentineBean = app.push.JsonUtils.fromJsonString(msgBody.toString(), ValentineBean.class);
                setValentineChat(mValentineBean);

            } else if (msgId == 300 || msgId == 3002 || msgId == 3009) {
                // Both beans come from the same body. CustomSystemMsgBubble supplies chat_path
                // when it parses, ChatContent is stored only when non-null, and the bubble itself
                // is stored even when null.
                CustomSystemMsgBubble mCustomSystemMsgBubble = GsonUtils
                        .fromJson2(msgBody.toString(), CustomSystemMsgBubble.class);
                if (mCustomSystemMsgBubble != null)
                    setChat_path(mCustomSystemMsgBubble.getChat_path());
                ChatContent chatContent = GsonUtils.fromJson2(msgBody.toString(), ChatContent.class);
                if (chatContent != null) {
                    setChatContent(chatContent);
                }
                setCustomSystemMsgBubble(mCustomSystemMsgBubble);
            } else if (msgId == 231) {
                // hot falls back to 0.
                setNewhotprice(msgBody.optLong("hot", 0L));
            } else if (msgId == 568) {
                setActivityInformation(GsonUtils.fromJson2(msgBody.toString(), ActivityInformation.class));
            } else if (msgId == 777) {//小游戏领取奖励消息
                // msgId 777 reads type, subType, bottomGm and showMsg as content; types 1, 2 and 4
                // also parse GameData.
                setType(msgBody.optString("type"));
                setSubType(msgBody.optInt("subType"));
                setBottomGm(msgBody.optInt("bottomGm"));
                setContent(msgBody.optString("showMsg"));
                // The switch is on the type field just stored, which optString keeps non-null.
                switch (type) {
                    case "1":
                    case "2":
                    case "4":
                        setGameData(GsonUtils.fromJson2(msgBody.toString(),GameData.class));
                        break;
                }
            } else if (msgId == 778 || msgId == 779) {//小游戏鲨鱼
                setType(msgBody.optString("type"));
                int subType = msgBody.optInt("subType");
                setSubType(subType);
                // parseSharkGameDataCompat tries the nested and flat layouts, and the raw message
                // text is kept as well.
                setSharkGameData(parseSharkGameDataCompat(msgBody));
                setJsonStr(jsonObject.toString());
            } else if (msgId == 1025) {
                setWordCombo(GsonUtils.fromJson2(msgBody.toString(), WordCombo.class));
            } else if (msgId == 5101) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    // The emptiness check passes for any object, whose text is at least {}; msgId
                    // 5101 then reads combo counts, uid and two text lines.
                    setGiftCount(msgBody.optInt("giftCount"));
                    setHit_time(msgBody.optInt("hit_time"));
                    setHit_count(msgBody.optInt("hit_count"));
                    setUid(msgBody.optLong("uid"));
                    setText_up(msgBody.optString("text_up"));
                    setText_down(msgBody.optString("text_down"));
                }
            } else if (msgId == 5100 || msgId == 635) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    // msgId 5100 and 635 parse MessagePkHotWords; for 5100 the body is the wrapper
                    // object built near the top.
                    MessagePkHotWords mMessagePkHotWords = GsonUtils.fromJson2(msgBody.toString(), MessagePkHotWords.class);
                    setUpdateHorWord(mMessagePkHotWords);
                    // Logs the parsed word count, or -1 when the bean or its list is null.
                    Logger.logDebugTagged("HotWord", "stage=parse_update count=" + (getUpdateHorWord() != null && getUpdateHorWord().getWords() != null ? getUpdateHorWord().getWords().size() : -1));

                }
            } else if (msgId == 420) {
                if (!TextUtils.isEmpty(msgBody.toString())) {

                    UserAffectionBean userAffectionBean = GsonUtils.fromJson2(msgBody.toString(), UserAffectionBean.class);
                    setUserAffectionBean(userAffectionBean);
                }
            } else if (msgId == 422) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    NobilityChatBean nobilityChatBean = GsonUtils.fromJson2(msgBody.toString(), NobilityChatBean.class);
                    setNobilityChatBean(nobilityChatBean);
                }
            } else if (msgId == 424) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    GiftExhibitionBSocketBean giftExhibitionBSocketBean = GsonUtils.fromJson2(msgBody.toString(), GiftExhibitionBSocketBean.class);
                    setExhibitionBSocketBean(giftExhibitionBSocketBean);
                }
            } else if (msgId == 626) {//皮肤礼物消息
                // msgId 626 stores the integer type as text; types 1, 4 and 5 parse LuckyBagInfo,
                // and 2 and 3 parse PartyDressUpData.
                int type = msgBody.optInt("type");
                setType(type + "");
                if (type == 1 || type == 4 || type == 5) {
                    LuckyBagInfo changInfo = GsonUtils.fromJson2(msgBody.toString(), LuckyBagInfo.class);
                    setLuckyBagInfo(changInfo);
                } else if (type == 2 || type == 3) {
                    PartyDressUpData dressUpData = GsonUtils.fromJson2(msgBody.toString(), PartyDressUpData.class);
                    setPartyDressUpData(dressUpData);
                }
            } else if (msgId == 625) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    String type = msgBody.optString("type");
                    setType(type);
                    // pk_info is read as text and parsed as SummerPkData only when non-empty.
                    String pk_info = msgBody.optString("pk_info");
                    if (!TextUtils.isEmpty(pk_info)) {
                        SummerPkData summerPkData = GsonUtils.fromJson2(pk_info, SummerPkData.class);
                        setPk_info(summerPkData);
                    }
                }
            } else if (msgId == 280 || msgId == 281) {
                // msgId 280 and 281 follow the 230/235 layout with differences: 1502 also parses
                // PKData, 1401 parses AnchorTask, 103 and 104 also store showdialog, and several
                // cases use GsonUtils instead of app.push.JsonUtils.
                int sockType = msgBody.optInt("sockType");
                setSockType(sockType);
                if (sockType == 101 || sockType == 1502) {
                    setmPkData(app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 305 || sockType == 901) {
                    setChatPkSocketMsgData(GsonUtils.fromJson2(msgBody.toString(), ChatPkSocketMsgData.class));
                } else if (sockType == 501) {
                    setTimer_num(msgBody.optInt("time"));
                    setIncrtime(msgBody.optInt("incrtime"));
                    setxTime(msgBody.optInt("xtime"));
                } else if (sockType == 601 || sockType == 801) {
                    String pkDataStr = msgBody.optString("pkData");
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        setmPkData(GsonUtils.fromJson2(pkDataStr, PKData.class));
                    }
                } else if (sockType == 1401) {
                    setAnchorTask(GsonUtils.fromJson2(msgBody.toString(), AnchorTask.class));
                } else if (sockType == 103 || sockType == 104) {
                    int cancelType = msgBody.optInt("cancelType");
                    int cancelUid = msgBody.optInt("cancelUid");
                    int showdialog = msgBody.optInt("showdialog");
                    String message = msgBody.optString("message");
                    setCancelType(cancelType);
                    setShowdialog(showdialog);
                    setMessage(message);
                    String pkDataStr = msgBody.optString("pkData");
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
                        if (pkData != null) {
                            pkData.setCancelUid(cancelUid);
                            setmPkData(pkData);
                        }
                    }
                } else if (sockType == 301 || sockType == 302
                        || sockType == 308 || sockType == 309 || sockType == 310 || sockType == 311) {
                    setChatPkSocketMsgData(GsonUtils.fromJson2(msgBody.toString(), ChatPkSocketMsgData.class));
                } else if (sockType == 401) {
                    setIs_pk(1);
                    setmPkData(app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 402) {
                    PKResult mPKResult = GsonUtils.fromJson2(msgBody.toString(), PKResult.class);
                    PKData pkData = app.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(pkData);
                    setPkresult(mPKResult);
                }
            } else if (msgId == 627) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    StarWarsBean starWarsBean = GsonUtils.fromJson2(msgBody.toString(), StarWarsBean.class);
                    setStarWarsBean(starWarsBean);
                }
            } else if (msgId == 628) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    ChatSvgaSource chatSvgaSource = GsonUtils.fromJson2(msgBody.toString(), ChatSvgaSource.class);
                    setChatSvgaSource(chatSvgaSource);
                }
            } else if (msgId == 282) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    RecCardProps recCardProps = GsonUtils.fromJson2(msgBody.toString(), RecCardProps.class);
                    setCardProps(recCardProps);
                }
            } else if (msgId == 628) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    ChatSvgaSource chatSvgaSource = GsonUtils.fromJson2(msgBody.toString(), ChatSvgaSource.class);
                    setChatSvgaSource(chatSvgaSource);
                }
            } else if (msgId == 435) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    BanQiuGameBean banQiuGameBean = GsonUtils.fromJson2(msgBody.toString(), BanQiuGameBean.class);
                    setBanQiuGameBean(banQiuGameBean);
                }
            } else if (msgId == 633) {//亲密度礼物特效
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    // msgId 633 prefers the data object and falls back to the whole body.
                    JSONObject dataJSONobj = msgBody.optJSONObject("data");
                    QinmiGiftMessageBean.DataBean dataBean = GsonUtils.fromJson2(dataJSONobj != null ? dataJSONobj.toString() : msgBody.toString(), QinmiGiftMessageBean.DataBean.class);
                    setQinmiGiftBean(dataBean);
                }
            } else if (msgId == 538) {
                // msgId 538 stores the integer type as text.
                setType(msgBody.optInt("type") + "");
            }
        } catch (JSONException e) {
            // Only these three types are caught, and fields set before the failure remain. A
            // NumberFormatException from BigInteger, Integer.valueOf or Long.parseLong on
            // non-numeric text, or a ClassCastException from a non-object giftArr element, reaches
            // the caller instead.
            Logger.logPrint(Tag, "chat=" + "-------JSONException-------" + e.toString() + "json = " + json);
            e.printStackTrace();
        } catch (NullPointerException e) {
            Logger.logPrint(Tag, "chat=" + "-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e2) {
            Logger.logPrint(Tag, "chat=" + "-------IllegalStateException-------" + e2.toString());
        }
    }

    /**
     * optLong with fallback 0. A number or numeric text converts, so 5 or "5" gives 5, while a
     * missing or non-numeric value gives 0.
     */
    public long parseLongData(JSONObject jsonObject, String key) {
        return jsonObject.optLong(key, 0);
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setGepktype(int gepktype) {
        this.gepktype = gepktype;
    }

    public void setFoolFestivalRankChangeBean(FoolFestivalRankChangeBean foolFestivalRankChangeBean) {
        this.foolFestivalRankChangeBean = foolFestivalRankChangeBean;
    }

    public void setGameHeadLineBean(NewHeadLineBean gameHeadLineBean) {
        mGameHeadLineBean = gameHeadLineBean;
    }

    public void setContentMessage(List<ChatMessage> contentMessage) {
        this.contentMessage = contentMessage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChatBgSuffix(String chatBgSuffix) {
        this.chatBgSuffix = chatBgSuffix;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBgInfo(DownloadSource bgInfo) {
        this.bgInfo = bgInfo;
    }

    public void setChatContent(ChatContent chatContent) {
        this.chatContent = chatContent;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGifttype(String gifttype) {
        this.gifttype = gifttype;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setCard_text(String card_text) {
        this.card_text = card_text;
    }

    public void setFool(String fool) {
        this.fool = fool;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIs_all_kick(int is_all_kick) {
        this.is_all_kick = is_all_kick;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setCurGeneration(int curGeneration) {
        this.curGeneration = curGeneration;
    }

    public void setIsFly(int isFly) {
        this.isFly = isFly;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setIncrtime(int incrtime) {
        this.incrtime = incrtime;
    }

    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
    }

    public void setAwardGiftName(String awardGiftName) {
        this.awardGiftName = awardGiftName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIsOld(int isOld) {
        this.isOld = isOld;
    }

    public void setCardProps(RecCardProps cardProps) {
        this.cardProps = cardProps;
    }

    public void setIs_pk(int is_pk) {
        this.is_pk = is_pk;
    }

    public void setGuardCount(int guardCount) {
        this.guardCount = guardCount;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setBagFlag(int bagFlag) {
        this.bagFlag = bagFlag;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAnchorRid(int anchorRid) {
        this.anchorRid = anchorRid;
    }

    public void setIsSuperposeGift(int isSuperposeGift) {
        this.isSuperposeGift = isSuperposeGift;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsluck(int isluck) {
        this.isluck = isluck;
    }

    public void setDstidentity(String dstidentity) {
        this.dstidentity = dstidentity;
    }

    public void setDstPictureCard(int dstPictureCard) {
        this.dstPictureCard = dstPictureCard;
    }

    public void setIplocation(String iplocation) {
        this.iplocation = iplocation;
    }

    public void setHighlight(ArrayList<String> highlight) {
        this.highlight = highlight;
    }

    public void setBottomGm(int bottomGm) {
        this.bottomGm = bottomGm;
    }

    public void setDstLoveLevel(int dstLoveLevel) {
        this.dstLoveLevel = dstLoveLevel;
    }

    public void setDstLoveRep(int dstLoveRep) {
        this.dstLoveRep = dstLoveRep;
    }

    public void setGift_exhibition_svg(String gift_exhibition_svg) {
        this.gift_exhibition_svg = gift_exhibition_svg;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setChat_path(List<String> chat_path) {
        this.chat_path = chat_path;
    }

    public void setHit_time(int hit_time) {
        this.hit_time = hit_time;
    }

    public void setHit_count(int hit_count) {
        this.hit_count = hit_count;
    }

    public void setFool_flag(int fool_flag) {
        this.fool_flag = fool_flag;
    }

    public void setEggRewardList(List<GiftInfo> eggRewardList) {
        this.eggRewardList = eggRewardList;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setDoublepackbag(int doublepackbag) {
        this.doublepackbag = doublepackbag;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setGiftVoice(int gift_voice) {
        this.gift_voice = gift_voice;
    }

    public void setChatGuideType(int chatGuideType) {
        this.chatGuideType = chatGuideType;
    }

    public void setGiftEffectsText(GiftEffectsTextModel giftEffectsText) {
        this.giftEffectsText = giftEffectsText;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setCollectCardType(int collectCardType) {
        this.collectCardType = collectCardType;
    }

    public void setBanQiuGameBean(BanQiuGameBean banQiuGameBean) {
        this.banQiuGameBean = banQiuGameBean;
    }

    public void setDstLoveTitle(String dstLoveTitle) {
        this.dstLoveTitle = dstLoveTitle;
    }

    public void setDstLoveBadge(int dstLoveBadge) {
        this.dstLoveBadge = dstLoveBadge;
    }

    public void setAccept_cake_time(long accept_cake_time) {
        this.accept_cake_time = accept_cake_time;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public void setActiveGuildGameResult(ActiveGuildGameResult activeGuildGameResult) {
        this.activeGuildGameResult = activeGuildGameResult;
    }

    public void setActivitiesData(ActivitiesData activitiesData) {
        this.activitiesData = activitiesData;
    }

    public void setActivityInformation(ActivityInformation activityInformation) {
        this.activityInformation = activityInformation;
    }

    public void setActivityModel(ActivityModel activityModel) {
        this.activityModel = activityModel;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setAllRoomUpgradeBean(AllRoomUpgradeBean allRoomUpgradeBean) {
        this.allRoomUpgradeBean = allRoomUpgradeBean;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public void setGifts(List<ZodiacGiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setAnchorTask(AnchorTask anchorTask) {
        this.anchorTask = anchorTask;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setTalmeTorBean(TalmeTorInfoBean talmeTorBean) {
        this.talmeTorBean = talmeTorBean;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    /**
     * Accepts null, which getAnchoruseCardDownTime then returns.
     */
    public void setAnchoruseCardDownTime(Long anchoruseCardDownTime) {
        AnchoruseCardDownTime = anchoruseCardDownTime;
    }

    public void setAttCount(int attCount) {
        this.attCount = attCount;
    }

    public void setAudoData(VoiceData audoData) {
        this.audoData = audoData;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public void setBanTimeDesc(String banTimeDesc) {
        this.banTimeDesc = banTimeDesc;
    }

    public void setBhouse(PKBlackHouse bhouse) {
        this.bhouse = bhouse;
    }

    public void setBossData(RoomBossData bossData) {
        this.bossData = bossData;
    }

    public void setBounceBombData(BounceBombData bounceBombData) {
        this.bounceBombData = bounceBombData;
    }

    public void setBox_status(int box_status) {
        this.box_status = box_status;
    }

    public void setBox_tm(int box_tm) {
        this.box_tm = box_tm;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setCelebrationBean(CelebrationBean celebrationBean) {
        this.celebrationBean = celebrationBean;
    }

    public void setCelebration_party_notice(int celebration_party_notice) {
        this.celebration_party_notice = celebration_party_notice;
    }

    public void setChatPkSocketMsgData(ChatPkSocketMsgData chatPkSocketMsgData) {
        this.chatPkSocketMsgData = chatPkSocketMsgData;
    }

    public void setChatSvgaSource(ChatSvgaSource chatSvgaSource) {
        this.chatSvgaSource = chatSvgaSource;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommonNoticeChat(CommonNoticeChat commonNoticeChat) {
        this.commonNoticeChat = commonNoticeChat;
    }

    public void setContributionTopUserList(ContributionTopUserList contributionTopUserList) {
        this.contributionTopUserList = contributionTopUserList;
    }

    public void setCustomSystemMsgBubble(CustomSystemMsgBubble customSystemMsgBubble) {
        this.customSystemMsgBubble = customSystemMsgBubble;
    }

    public void setDanmuBgUrl(List<String> danmuBgUrl) {
        this.danmuBgUrl = danmuBgUrl;
    }

    public void setDanmuIsVideoBottom(int danmuIsVideoBottom) {
        this.danmuIsVideoBottom = danmuIsVideoBottom;
    }

    public void setDanmuItem(DanmuItem danmuItem) {
        this.danmuItem = danmuItem;
    }

    public void setDanmuItems(List<DanmuItem> danmuItems) {
        this.danmuItems = danmuItems;
    }

    public void setDanmuType(int danmuType) {
        this.danmuType = danmuType;
    }

    public void setDanmu_content(List<String> danmu_content) {
        this.danmu_content = danmu_content;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDstLoveFansPointsRank(int dstLoveFansPointsRank) {
        this.dstLoveFansPointsRank = dstLoveFansPointsRank;
    }

    public void setDstcredit(String dstcredit) {
        this.dstcredit = dstcredit;
    }

    public void setDstlevel(int dstlevel) {
        this.dstlevel = dstlevel;
    }

    public void setDstmoney(long dstmoney) {
        this.dstmoney = dstmoney;
    }

    public void setDsttokencoin(long dsttokencoin) {
        this.dsttokencoin = dsttokencoin;
    }

    public void setDstuid(long dstuid) {
        this.dstuid = dstuid;
    }

    public void setDstusername(String dstusername) {
        this.dstusername = dstusername;
    }

    public void setDstwealth(BigInteger dstwealth) {
        this.dstwealth = dstwealth;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmojis(Emojis emojis) {
        this.emojis = emojis;
    }

    public void setEmotionId(int emotionId) {
        this.emotionId = emotionId;
    }

    public void setEmotionResult(int emotionResult) {
        this.emotionResult = emotionResult;
    }

    public void setEmotionType(int emotionType) {
        this.emotionType = emotionType;
    }

    public void setEnterMsg(String enterMsg) {
        this.enterMsg = enterMsg;
    }

    public void setEnterfrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public void setExhibitionBSocketBean(GiftExhibitionBSocketBean exhibitionBSocketBean) {
        this.exhibitionBSocketBean = exhibitionBSocketBean;
    }

    public void setFailPunishId(long failPunishId) {
        this.failPunishId = failPunishId;
    }

    public void setFoolFestivalPlayBean(FoolFestivalPlayBean foolFestivalPlayBean) {
        this.foolFestivalPlayBean = foolFestivalPlayBean;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setGameData(GameData gameData) {
        this.gameData = gameData;
    }

    public void setGm_award_day(String gm_award_day) {
        this.gm_award_day = gm_award_day;
    }

    public void setGrowNum(int growNum) {
        this.growNum = growNum;
    }

    public void setHideSmallAnimation(int hideSmallAnimation) {
        this.hideSmallAnimation = hideSmallAnimation;
    }

    public void setHotWordId(String hotWordId) {
        this.hotWordId = hotWordId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntoRoomIdentity(String intoRoomIdentity) {
        this.intoRoomIdentity = intoRoomIdentity;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public void setIs_claim(int is_claim) {
        this.is_claim = is_claim;
    }

    public void setIs_gift_panel_priority(int is_gift_panel_priority) {
        this.is_gift_panel_priority = is_gift_panel_priority;
    }

    public void setIs_hide_chat(int is_hide_chat) {
        this.is_hide_chat = is_hide_chat;
    }

    public void setIsplay(String isplay) {
        this.isplay = isplay;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setJsonObj(JSONObject jsonObj) {
        this.jsonObj = jsonObj;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setLevelBadge(String levelBadge) {
        this.levelBadge = levelBadge;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveActivityLocationData(LiveActivityLocationData liveActivityLocationData) {
        this.liveActivityLocationData = liveActivityLocationData;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTaskBean(LiveTaskBean liveTaskBean) {
        this.liveTaskBean = liveTaskBean;
    }

    public void setLoveLeaderState(int loveLeaderState) {
        this.loveLeaderState = loveLeaderState;
    }

    public void setLoveRevelationFlowersCarBean(LoveRevelationFlowersCarBean loveRevelationFlowersCarBean) {
        this.loveRevelationFlowersCarBean = loveRevelationFlowersCarBean;
    }

    public void setLucktime(int lucktime) {
        this.lucktime = lucktime;
    }

    public void setLuckyBagInfo(LuckyBagInfo luckyBagInfo) {
        this.luckyBagInfo = luckyBagInfo;
    }

    public void setLuckyBagPrizeInfo(LuckyBagPrizeInfo luckyBagPrizeInfo) {
        this.luckyBagPrizeInfo = luckyBagPrizeInfo;
    }

    public void setM3v3ResultType(int m3v3ResultType) {
        this.m3v3ResultType = m3v3ResultType;
    }

    public void setM3v3Status(int m3v3Status) {
        this.m3v3Status = m3v3Status;
    }

    public void setM3v3Time(int m3v3Time) {
        this.m3v3Time = m3v3Time;
    }

    public void setM3v3Type(int m3v3Type) {
        this.m3v3Type = m3v3Type;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    public void setMbLive3V3DataBean(MBLive3V3DataBean mbLive3V3DataBean) {
        this.mbLive3V3DataBean = mbLive3V3DataBean;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageOpenWebBean(MessageOpenWebBean messageOpenWebBean) {
        this.messageOpenWebBean = messageOpenWebBean;
    }

    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public void setMin_time(int min_time) {
        this.min_time = min_time;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsg_level(String msg_level) {
        this.msg_level = msg_level;
    }

    public void setMvpuid(String mvpuid) {
        this.mvpuid = mvpuid;
    }

    public void setNamingData(NamingData namingData) {
        this.namingData = namingData;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedTop(int needTop) {
        this.needTop = needTop;
    }

    public void setNewHeadLineBean(NewHeadLineBean mNewHeadLineBean) {
        this.mNewHeadLineBean = mNewHeadLineBean;
    }

    public void setNewhotprice(long newhotprice) {
        this.newhotprice = newhotprice;
    }

    public void setNobilityChatBean(NobilityChatBean nobilityChatBean) {
        this.nobilityChatBean = nobilityChatBean;
    }

    public void setNobleHeadImage(String nobleHeadImage) {
        this.nobleHeadImage = nobleHeadImage;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public void setNoblelevelName(String noblelevelName) {
        this.noblelevelName = noblelevelName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public void setPartyDressUpData(PartyDressUpData partyDressUpData) {
        this.partyDressUpData = partyDressUpData;
    }

    public void setPartyFlyData(PartyFlyData partyFlyData) {
        this.partyFlyData = partyFlyData;
    }

    public void setPartyKingData(PartyKingData partyKingData) {
        this.partyKingData = partyKingData;
    }

    public void setPartyLiveData(PartyLiveData partyLiveData) {
        this.partyLiveData = partyLiveData;
    }

    public void setPartyType(int partyType) {
        this.partyType = partyType;
    }

    public void setPartyVoiceImg(String partyVoiceImg) {
        this.partyVoiceImg = partyVoiceImg;
    }

    public void setParty_topic(String party_topic) {
        this.party_topic = party_topic;
    }

    public void setParty_type(String party_type) {
        this.party_type = party_type;
    }

    public void setPecial_text(String pecial_text) {
        this.pecial_text = pecial_text;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPkPrice(String pkPrice) {
        this.pkPrice = pkPrice;
    }

    public void setPkPriceAnchorUid(long pkPriceAnchorUid) {
        this.pkPriceAnchorUid = pkPriceAnchorUid;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setPkUpDateData(PkUpDateData pkUpDateData) {
        this.pkUpDateData = pkUpDateData;
    }

    public void setPk_info(SummerPkData pk_info) {
        this.pk_info = pk_info;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setPkresult(PKResult pkresult) {
        this.pkresult = pkresult;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPrizes(List<Prizes> prizes) {
        this.prizes = prizes;
    }

    public void setQinmiGiftBean(QinmiGiftMessageBean.DataBean qinmiGiftBean) {
        this.qinmiGiftBean = qinmiGiftBean;
    }

    public void setRabbitRedRainLastTime(int rabbitRedRainLastTime) {
        this.rabbitRedRainLastTime = rabbitRedRainLastTime;
    }

    public void setRankDataInfo(RankDataInfo rankDataInfo) {
        this.rankDataInfo = rankDataInfo;
    }

    public void setRankResultBean(RankResultBean rankResultBean) {
        this.rankResultBean = rankResultBean;
    }

    public void setRankTime(int rankTime) {
        this.rankTime = rankTime;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setRankUpdateUserBean(RankUpdateUserBean rankUpdateUserBean) {
        this.rankUpdateUserBean = rankUpdateUserBean;
    }

    public void setRankingList(JSONArray rankingList) {
        this.rankingList = rankingList;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setRedBagBean(RedBagBean redBagBean) {
        this.redBagBean = redBagBean;
    }

    public void setRedRainType(int redRainType) {
        this.redRainType = redRainType;
    }

    public void setRedbag_count(int redbag_count) {
        this.redbag_count = redbag_count;
    }

    public void setRedbag_downtime(int redbag_downtime) {
        this.redbag_downtime = redbag_downtime;
    }

    public void setRedbag_key(String redbag_key) {
        this.redbag_key = redbag_key;
    }

    public void setRedbag_status(int redbag_status) {
        this.redbag_status = redbag_status;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRobotLevelHidden(int robotLevelHidden) {
        this.robotLevelHidden = robotLevelHidden;
    }

    public void setRobotoffset(int robotoffset) {
        this.robotoffset = robotoffset;
    }

    public void setRoomcount(int roomcount) {
        this.roomcount = roomcount;
    }

    public void setRoomheader(int roomheader) {
        this.roomheader = roomheader;
    }

    public void setRunWayDes(String runWayDes) {
        this.runWayDes = runWayDes;
    }

    public void setS12ResultBean(MBLiveS12ResultBean s12ResultBean) {
        this.s12ResultBean = s12ResultBean;
    }

    public void setS13RankUpBean(S13RankUpBean s13RankUpBean) {
        this.s13RankUpBean = s13RankUpBean;
    }

    public void setS2RankFirstKillBean(S2RankFirstKillBean s2RankFirstKillBean) {
        this.s2RankFirstKillBean = s2RankFirstKillBean;
    }

    public void setS2RankSlayKillBean(S2RankSlayKillBean s2RankSlayKillBean) {
        this.s2RankSlayKillBean = s2RankSlayKillBean;
    }

    public void setS2RankType(String s2RankType) {
        this.s2RankType = s2RankType;
    }

    public void setS9Cardtime(int s9Cardtime) {
        this.s9Cardtime = s9Cardtime;
    }

    public void setS9PKAwardBean(S9PKAwardBean s9PKAwardBean) {
        this.s9PKAwardBean = s9PKAwardBean;
    }

    public void setS9PKCardBean(S9PKCardBean s9PKCardBean) {
        this.s9PKCardBean = s9PKCardBean;
    }

    public void setS9PKPropsBean(S9PKPropsBean s9PKPropsBean) {
        this.s9PKPropsBean = s9PKPropsBean;
    }

    public void setSaveRid(String saveRid) {
        this.saveRid = saveRid;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public void setSendSuccessUids(List<String> sendSuccessUids) {
        this.sendSuccessUids = sendSuccessUids;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSend_gift_background_url(String send_gift_background_url) {
        this.send_gift_background_url = send_gift_background_url;
    }

    public void setSevenPic(String sevenPic) {
        this.sevenPic = sevenPic;
    }

    public void setSharkGameData(SharkGameData sharkGameData) {
        this.sharkGameData = sharkGameData;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setShowdialog(int showdialog) {
        this.showdialog = showdialog;
    }

    public void setSockType(int sockType) {
        this.sockType = sockType;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setSpecialPath(String specialPath) {
        this.specialPath = specialPath;
    }

    public void setSpecialPathIcon(String specialPathIcon) {
        this.specialPathIcon = specialPathIcon;
    }

    public void setSpecialPathSao(String specialPathSao) {
        this.specialPathSao = specialPathSao;
    }

    public void setSpecialSvgInfo(SpecialSvgInfo specialSvgInfo) {
        this.specialSvgInfo = specialSvgInfo;
    }

    public void setSpecial_bit_map(String special_bit_map) {
        this.special_bit_map = special_bit_map;
    }

    public void setSpecialeffect(int specialeffect) {
        this.specialeffect = specialeffect;
    }

    public void setSrcPictureCard(int srcPictureCard) {
        this.srcPictureCard = srcPictureCard;
    }

    public void setSrcheadimage(String srcheadimage) {
        this.srcheadimage = srcheadimage;
    }

    public void setSrcidentity(String srcidentity) {
        this.srcidentity = srcidentity;
    }

    public void setSrclevel(int srclevel) {
        this.srclevel = srclevel;
    }

    public void setSrcname(String srcname) {
        this.srcname = srcname;
    }

    public void setSrcnickname(String srcnickname) {
        this.srcnickname = srcnickname;
    }

    public void setSrcwealth(BigInteger srcwealth) {
        this.srcwealth = srcwealth;
    }

    public void setStarWarsBean(StarWarsBean starWarsBean) {
        this.starWarsBean = starWarsBean;
    }

    public void setStarWishBannerBean(StarWishBannerBean.DataBean starWishBannerBean) {
        this.starWishBannerBean = starWishBannerBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public void setStreamerId(int streamerId) {
        this.streamerId = streamerId;
    }

    public void setStreamerNum(int streamerNum) {
        this.streamerNum = streamerNum;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSuperFlyScreen(SuperFlyScreen superFlyScreen) {
        this.superFlyScreen = superFlyScreen;
    }

    public void setSvgData(SvgData svgData) {
        this.svgData = svgData;
    }

    public void setSvgRes(List<SvgResBean> svgRes) {
        this.svgRes = svgRes;
    }

    public void setSwitchPk(int switchPk) {
        this.switchPk = switchPk;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setTenYearDanmuBgUrl(String tenYearDanmuBgUrl) {
        this.tenYearDanmuBgUrl = tenYearDanmuBgUrl;
    }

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

	/**
	 * getGoodTime treats null or an empty string as unset and replaces it with the clock time; any
	 * other text, such as "0", is kept.
	 */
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

	/**
	 * Stores the generic type text. Several parseJson branches read this field again right after
	 * setting it to decide what else to parse.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateHorWord(MessagePkHotWords updateHorWord) {
		this.updateHorWord = updateHorWord;
	}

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
	@Override
	public String toString() {
		// Builds a one-line summary of a fixed subset of fields, including inherited ones such as
		// uid, gid, os and roomType. Nested beans print through their own toString, and null
		// fields print as null.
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
