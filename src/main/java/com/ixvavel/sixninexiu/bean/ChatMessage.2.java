package com.ixvavel.sixninexiu.bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat message bean that adds many optional fields to UserBase. Primitive fields without an
 * initializer read as 0 and reference fields as null until assigned, apart from those given
 * explicit starting values at the end of the field list.
 */
public class ChatMessage extends UserBase {
    /**
     * Boxed Long, unlike the primitive counters around it, so it stays null until assigned.
     * Unboxing the getter's result into a long before it is set throws a NullPointerException.
     */
    private Long AnchoruseCardDownTime;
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
    private String banTimeDesc;
    private DownloadSource bgInfo;
    private PKBlackHouse bhouse;
    private RoomBossData bossData;
    private int bottomGm;
    private BounceBombData bounceBombData;
    private int box_status;
    private int box_tm;
    /**
     * Public, unlike every other field, so code can assign it directly without going through a
     * setter. getCancelType reads this same field.
     */
    public int cancelType;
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
    /**
     * Nested messages of this same type. A message may therefore contain other ChatMessage
     * instances, and code that walks this list must handle their own contentMessage lists in turn.
     */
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
    /**
     * des and desc are separate fields with separate getters, and neither falls back to the other.
     */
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
     * eventType and event_type are two separate fields with separate getters. Setting one never
     * updates the other, so read the one your source fills.
     */
    private int eventType;
    private int event_type;
    private GiftExhibitionBSocketBean exhibitionBSocketBean;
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
    private String giftName;
    private int giftNum;
    private long giftPrice;
    private String giftUrl;
    private String gift_exhibition_svg;
    private String gifttype;
    private String gm_award_day;
    private String gm_name;
    private int group;
    private int growNum;
    private int guardCount;
    private int guideType;
    /**
     * Declared as ArrayList rather than List, so anything assigned here and the getter's return
     * type are tied to that concrete class.
     */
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
    /**
     * jsonArray and jsonObj hold the raw org.json values, not typed beans. Callers read them with
     * the org.json accessors, which throw JSONException when a required key is absent.
     */
    private JSONArray jsonArray;
    private JSONObject jsonObj;
    /**
     * jumpUrl and jump_url are independent fields. A value stored in one is not visible through
     * the other's getter.
     */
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
    /**
     * Read through getGameHeadLineBean. It has the same type as the field read by
     * getNewHeadLineBean, but the two are distinct, so each getter returns only its own field.
     */
    private NewHeadLineBean mGameHeadLineBean;
    private int max_time;
    private MBLive3V3DataBean mbLive3V3DataBean;
    private String message;
    private MessageOpenWebBean messageOpenWebBean;
    private String micIndex;
    private int micStatus;
    private int min_time;
    private int msgId;
    private String msg_level;
    /**
     * Backing field for getGoodTime, which fills it on first read when it is null or empty. No
     * getter in this class returns it directly.
     */
    private String time;
    /**
     * Starts at -1, not 0, so a message that never receives a level reports -1 and can be told
     * apart from one whose level is really 0.
     */
    private int dstlevel = -1;
    /**
     * Defaults to an empty string, not null, so callers can compare or test its length without a
     * null check.
     */
    private String intoRoomIdentity = "";
    private long failPunishId = 0L;
    /**
     * Starts at -1 so an unassigned emotion id differs from an id of 0.
     */
    private int emotionId = -1;
    private int childType = 0;
    private int hit_time = 0;
    private int hit_count = 0;
    /**
     * Starts at -1 so an unassigned state differs from a received state of 0.
     */
    private int loveLeaderState = -1;
    private int fool_flag = 0;
    /**
     * Starts at -1 so an unassigned emotion type differs from a type of 0.
     */
    private int emotionType = -1;
    private int card_type = 0;
    private int hideSmallAnimation = 0;
    /**
     * Defaults to "1", not null or empty, so identity checks on a message that never got a value
     * see "1".
     */
    private String dstidentity = "1";
    /**
     * Starts at zero instead of null, so callers can call BigInteger methods on it without a null
     * check when no wealth value was ever assigned.
     */
    private BigInteger dstwealth = BigInteger.valueOf(0L);
    private int collectCardType = 0;
    private int incrtime = 0;
    private int emojiId = 0;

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
     * May return null (see the field). Check for null before unboxing.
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

    /**
     * Hands back the stored list directly, so changes made by the caller are visible to every
     * other holder of this message.
     */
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

    /**
     * Returns the field itself, not a copy. Adding to or removing from the result changes this
     * message's list, and the result is null while the field is unassigned.
     */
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
     * The getter name has a lowercase "f" while the field is enterFrom. Reflection or bean tooling
     * that derives property names from getters sees "enterfrom", not "enterFrom".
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

    /**
     * Returns mGameHeadLineBean, not the bean returned by getNewHeadLineBean, even though both
     * share the type NewHeadLineBean.
     */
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
        // An empty string counts as unset, the same as null. The computed value is written back to
        // the field, so later calls return that same string without recomputing it. This getter
        // therefore changes state, and two threads making the first call together may each compute
        // and store a value.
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

    /**
     * Returns mNewHeadLineBean, which is independent of the bean returned by getGameHeadLineBean.
     */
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
}
