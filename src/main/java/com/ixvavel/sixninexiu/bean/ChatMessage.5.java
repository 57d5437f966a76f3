package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * One chat or room message. Each kind of message fills only its own subset of these fields. The
 * rest keep their defaults: 0, null, or the explicit starting values on the fields below. Extends
 * UserBase.
 */
public class ChatMessage extends UserBase {

    /**
     * The only public field. It can change by direct assignment as well as through setCancelType,
     * so the setter is not the only write path.
     */
    public int cancelType;
    private String iplocation;

    /**
     * Nested messages of this same type. The setter keeps the caller's list itself, not a copy, so
     * later changes to that list show up here.
     */
    private List<ChatMessage> contentMessage;

    private int code;
    private String content;
    private int group;
    private int gepktype;

    private String game_id;
    private int gameType;
    private String card_text;
    private String fool;
    private String desc;
    private int is_all_kick;
    private int is_force;
    private String img;
    private int isOld;
    private String forward;
    private int emojiId;
    private String icon;
    private int isSuperposeGift;
    private int isnew;
    private String anchorid;
    private int curGeneration;
    private int isFly;
    private GiftInfo giftInfo;
    private int giftCount;
    private int incrtime;
    private int growNum;//增长度
    /**
     * Declared as ArrayList rather than List, so setHighlight accepts only an ArrayList.
     */
    private ArrayList<String> highlight;
    private String gift_exhibition_svg;
    private List<String> chat_path;
    private int bagNum;
    private int isSend;
    private int doublepackbag;
    private int auto;
    /**
     * -1 marks that no emotion was given, leaving 0 free as a real id. A message built without
     * setEmotionId keeps -1, unlike emojiId above, which defaults to 0.
     */
    private int emotionId = -1;
    private int emotionResult;
    private int gift_voice;
    private String gifttype;
    private String enterFrom;
    private String enterMsg;
    private Emojis emojis;
    private DownloadSource bgInfo;
    private int childType;
    /**
     * Defaults to 2, not 0, so a message that never calls setActivity_type reports 2. This int is
     * separate from the String activityType below.
     */
    private int activity_type = 2;
    private int hit_time = 0;
    private int hit_count = 0;
    private int fool_flag = 0;
    private List<GiftInfo> eggRewardList;
    private String activity;
    private TalmeTorInfoBean talmeTorBean;

    /**
     * Same -1 convention as emotionId: unset stays distinct from type 0.
     */
    private int emotionType = -1;
    private int card_type = 0;
    private String gm_name;

    private String dstusername;
    /**
     * Defaults to the string "1" rather than null, so a message without target data still carries
     * an identity value.
     */
    private String dstidentity = "1";
    private int dstPictureCard;
    private String anchorImg;
    private String anchorUid;
    private int hideSmallAnimation = 0;
    private int collectCardType = 0;
    private ChatPkSocketMsgData chatPkSocketMsgData;
    private int box_tm;
    private int box_status;
    private long accept_cake_time;//接收蛋糕时间

    private AnchorTask anchorTask;
    private long dstmoney;
    private RecCardProps cardProps;
    private GiftExhibitionBSocketBean exhibitionBSocketBean;
    /**
     * Starts at zero instead of null, so a message without wealth data still holds a usable
     * BigInteger. setDstwealth stores whatever it gets, including null, so that default holds only
     * until the setter runs.
     */
    private BigInteger dstwealth = BigInteger.valueOf(0);
    private String dstcredit;
    private long dsttokencoin;
    private int danmuType;
    private List<String> danmuBgUrl; //弹幕背景
    private List<String> danmu_content;
    private int danmuIsVideoBottom;
    /**
     * Boxed Long, unlike the other time and amount fields. It stays null until set, so unboxing it
     * into a long before setAnchoruseCardDownTime runs throws NullPointerException.
     */
    private Long AnchoruseCardDownTime;
    private int bottomGm;
    private String dstLoveTitle;
    private int dstLoveBadge;
    private ActivitiesData activitiesData;
    private int is_hide_chat;
    private int dstLoveLevel;
    private int dstLoveRep;
    /**
     * Separate from event_type below. setEventType and setEvent_type each write only their own
     * field, so a message may fill one and leave the other at 0.
     */
    private int eventType;
    private String giftName;
    private int guardCount;

    /**
     * Independent of desc above. Each has its own setter, and neither falls back to the other.
     */
    private String des;
    private int interactionType;
    private String hotWordId;
    private String gm_award_day;
    private int is_gift_panel_priority;
    private int is_claim;
    private int awardCount; //中奖礼物数量
    private String awardGiftName; //中奖礼物名称
    private DanmuItem danmuItem;
    private List<DanmuItem> danmuItems;
    private CustomSystemMsgBubble customSystemMsgBubble;

    private String chatBgSuffix;
    private long hotprice;
    private String backgroundimg;
    private String gameName;//游戏名称
    private int is_pk;//是否是PK
    private long giftPrice;//礼物价
    private String giftUrl;
    /**
     * Kept apart from giftCount above. Setting one leaves the other unchanged.
     */
    private int giftNum;//礼物个数
    private int bagFlag;
    private String anchorNickname;//主播昵称
    private int anchorRid;//主播房间号
    private ActiveGuildGameResult activeGuildGameResult;

    private VoiceData audoData;

    private CelebrationBean celebrationBean;
    private NewHeadLineBean mGameHeadLineBean;

    private GiftEffectsTextModel giftEffectsText;
    private int chatGuideType;
    private GameData gameData;

    private int guideType;
    private FoolFestivalRankChangeBean foolFestivalRankChangeBean;
    private ChatContent chatContent;
    private RoomBossData bossData;
    private BanQiuGameBean banQiuGameBean;

    private BounceBombData bounceBombData;
    /**
     * Unrelated to the int activity_type above. Setting one never changes the other.
     */
    private String activityType;
    private String banTimeDesc;

    private int isfollow;
    private int isluck;

    private String act_desc;
    private ActivityInformation activityInformation;
    private ActivityModel activityModel;
    private String activityUrl;
    private AllRoomUpgradeBean allRoomUpgradeBean;
    private int attCount;
    private PKBlackHouse bhouse;
    private int celebration_party_notice;
    private ChatSvgaSource chatSvgaSource;
    private CommonNoticeChat commonNoticeChat;
    private ContributionTopUserList contributionTopUserList;
    private int dstLoveFansPointsRank;
    private long dstuid;
    private int event_type;
    private FoolFestivalPlayBean foolFestivalPlayBean;
    private int id;
    private int isGroup;
    /**
     * -1 means no level was supplied, so level 0 stays a real value.
     */
    private int dstlevel = -1;
    /**
     * Empty rather than null until a caller sets it, so string calls on it work before any set.
     */
    private String intoRoomIdentity = "";
    private long failPunishId = 0L;

    /**
     * Reads a long through org.json optLong with 0 as the fallback, so a missing key, a null value
     * and an explicit 0 all come back as 0. Numeric strings are converted and fractions truncated:
     * "12" gives 12, 12.9 gives 12, "abc" gives 0. It reads only the passed object and writes no
     * field of this message.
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

    /**
     * Stores into mGameHeadLineBean. The m prefix is only on the field, not on the setter.
     */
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

    /**
     * Writes gift_voice even though the method name has no underscore.
     */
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
     * The field name starts with a capital letter, so plain assignment reaches it without this.
     * Passing null puts it back to the unset state.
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

    /**
     * The method name spells Enterfrom with a lower-case f while the field is enterFrom. Callers
     * must use this exact spelling.
     */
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
}
