package com.ixvavel.sixninexiu.bean;

import java.math.BigInteger;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天信息
 */

public class ChatMessage extends UserBase {
    /**
     * One flat holder for every kind of chat or room push. Most fields apply only to some message
     * kinds, so a field left unset keeps its initial value: the one written here, or Java's
     * default (0, false, null).
     */
    private String pkPrice;
    /**
     * This uid is a long, while streamerId is an int and mvpuid a String. The same kind of id
     * arrives in three types.
     */
    private long pkPriceAnchorUid;
    private String pkType;
    private int repeat;
    private String srcheadimage;
    private String srcnickname;
    /**
     * Starts at -1, not Java's default 0. A message whose setSrclevel never ran therefore reads
     * -1, which cannot be mistaken for a real level 0.
     */
    private int srclevel = -1;
    private int subType;
    private int num;
    /**
     * Starts at -1 rather than null or zero. setSrcwealth stores its argument as given, so passing
     * null replaces the -1 and leaves the field null. BigInteger keeps wealth values beyond the
     * long range intact.
     */
    private BigInteger srcwealth = BigInteger.valueOf(-1);

    private String pic ;

    private String sevenPic ;

    private String showPic ;

    private int redbag_count ;

    /**
     * This field is separate from jump_url. Each has its own setter, and setting one never touches
     * the other.
     */
    private String jumpUrl ;

    private int micStatus ;

    private String isplay ;
    private String micIndex ;

    private String levelBadge;

    /**
     * This is public and also has setShow. Direct assignment and the setter write the same field,
     * so no check or side effect can be added in the setter and be sure to run.
     */
    public int show;

    private String msg_level;

    private int result  ;
    /**
     * Public like show. setRed and direct writes change the same value.
     */
    public int red ;
    /**
     * Public like show. setShowdialog and direct writes change the same value.
     */
    public int showdialog ;

    //跑道地址
    private String posterurl ;
    //跑道聊天内容
    private String message ;
    //跑道背景图
    private String posterbg ;

    private int status;

    private int min_time;

    private int max_time;

    private int lucktime;

    private int streamerNum ;

    private long seconds ;

    //主播端主动发送回复跳转页面
    private String link;

    /**
     * The explicit 0 equals Java's default for int.
     */
    private int number = 0;

    private int saveType ;

    private int sockType;

    private int resType;//  type   3 切换pk   4 邀请pk    5 请求视屏连线

    private String specialId;

    /**
     * 战神pk赛事开关
     */
    private int switchPk;

    /**
     * 战神pk赛事时间设置
     */
    private int less;

    /**
     * Public, with an explicit 0 that equals Java's default. setSource_type and direct writes
     * change the same value.
     */
    public int source_type = 0;

    //返回来的web地址
    private String openurl;
    //跳转类型  // 1跳app  2跳web

    private int openType = 0;

    /**
     * roomcount starts at 0, so a message that never set it cannot be told apart from a room count
     * of zero.
     */
    private int roomcount ;

    /**
     * 直播间类型
     */
    private String party_type;
    /**
     * 直播间标题
     */
    private String party_topic;

    private int needTop ;

    /**
     * 新人拉人活动宣传图
     */
    private String send_gift_background_url;
    /**
     * 新人拉人活动红包id
     */
    private String redbag_key;

    /**
     * 逛街配置开关、(1: 展示、2: 隐藏)
     */
    private int on_off;


    private SvgData svgData ;

    private String partyVoiceImg;

    //游戏房回调的推送信息
    private String runWayDes;

    private String special_bit_map;//大表情标记



    /**
     * The stored type is the nested DataBean, not QinmiGiftMessageBean itself.
     */
    private QinmiGiftMessageBean.DataBean qinmiGiftBean;//亲密度礼物数据


    private String tenYearDanmuBgUrl;// 十年生日礼盒，公屏动态时，弹幕背景图（url）。


    private SharkGameData sharkGameData;//摇摇大乐斗


    //中途进入房间 魅力值消耗悬浮窗
    private int specialeffect;

    /**
     * setSendSuccessUids keeps the caller's list object. Adding to or clearing that list
     * afterwards changes what this message holds, and null is stored as is.
     */
    private List<String>  sendSuccessUids;//游乐场（果冻）红包谁领的被领取

    /**
     * Holds a parsed JSON object. setJsonObj keeps the caller's reference, so later edits to that
     * object show up through this message.
     */
    private JSONObject jsonObj;
    /**
     * Same as jsonObj: the array reference passed to setJsonArray is stored, not copied.
     */
    private JSONArray jsonArray;

    /**
     * 个性装扮标记
     */
    private int srcPictureCard;

    private SpecialSvgInfo specialSvgInfo;

    private String specialPathIcon;
    private String specialPathSao;
    private String specialPath;

    /**
     * The stored type is the nested DataBean, not StarWishBannerBean itself.
     */
    private StarWishBannerBean.DataBean starWishBannerBean;

    // 鲨鱼新规则
    private int robotLevelHidden = 0;
    /**
     * Starts at -1, not 0. This keeps "never set" apart from a pushed state of 0.
     */
    private int loveLeaderState = -1;

    /**
     * The default is the string "1", not null. A sender whose identity was never set still holds a
     * non-null value.
     */
    private String srcidentity = "1";

    private long stickerId;

    private int robotoffset;

    /**
     * This field is separate from jumpUrl. Each has its own setter, and setting one never touches
     * the other.
     */
    private String jump_url;
    private int lastTime;
    private LiveActivityLocationData liveActivityLocationData;
    private int liveStatus;
    private LiveTaskBean liveTaskBean;
    private LoveRevelationFlowersCarBean loveRevelationFlowersCarBean;
    private LuckyBagInfo luckyBagInfo;
    private LuckyBagPrizeInfo luckyBagPrizeInfo;
    private int m3v3ResultType;
    private int m3v3Status;
    private int m3v3Time;
    private int m3v3Type;
    private NewHeadLineBean mNewHeadLineBean;
    private MBLive3V3DataBean mbLive3V3DataBean;
    private MessageOpenWebBean messageOpenWebBean;
    private int msgId;
    private String mvpuid;
    private NamingData namingData;
    private int needLogin;
    private long newhotprice;
    private NobilityChatBean nobilityChatBean;
    private String nobleHeadImage;
    private int nobleLevel;
    private int nobleType;
    private String noblelevelName;
    /**
     * openFlag starts false when setOpenFlag is never called.
     */
    private boolean openFlag;
    private PartyDressUpData partyDressUpData;
    private PartyFlyData partyFlyData;
    private PartyKingData partyKingData;
    private PartyLiveData partyLiveData;
    private int partyType;
    private String pecial_text;
    /**
     * pkUpDateData and pk_info are distinct objects of distinct types. Setting one leaves the
     * other as it was.
     */
    private PkUpDateData pkUpDateData;
    private SummerPkData pk_info;
    private String pkid;
    private PKResult pkresult;
    private long price;
    /**
     * The list passed to setPrizes is stored by reference, and null is accepted.
     */
    private List<Prizes> prizes;
    private int rabbitRedRainLastTime;
    private RankDataInfo rankDataInfo;
    private RankResultBean rankResultBean;
    private int rankTime;
    private int rankType;
    private RankUpdateUserBean rankUpdateUserBean;
    /**
     * Kept as a raw JSONArray rather than typed beans. The reference passed to setRankingList is
     * stored without a copy.
     */
    private JSONArray rankingList;
    private RedBagBean redBagBean;
    private int redRainType;
    private int redbag_downtime;
    private int redbag_status;
    private String resource;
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
    private int show_type;
    private String srcname;
    private StarWarsBean starWarsBean;
    private int staytime;
    private int streamerId;
    private SuperFlyScreen superFlyScreen;
    /**
     * The list passed to setSvgRes is stored by reference, and null is accepted.
     */
    private List<SvgResBean> svgRes;
    private TeamInfo teamInfo;
    private int sendType = 0;
    /**
     * Starts at -1, not 0. A message that never received a play time reads -1, never a zero-length
     * time.
     */
    private int playTime = -1;
    /**
     * Starts at -1, not 0. Like playTime, it keeps an unset value apart from a real 0.
     */
    private int roomheader = -1;

    /**
     * This and every setter below assign the argument unchanged. There are no null checks, no
     * range checks and no copies. The -1 and "1" initial values are lost as soon as any value,
     * null included, is set.
     */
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

    /**
     * Nothing checks max_time against min_time, so a pushed max below min is stored as it is.
     */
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

    /**
     * Nothing checks min_time against max_time.
     */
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

    /**
     * The setter is named without the m prefix, but it writes mNewHeadLineBean, the field declared
     * with the prefix.
     */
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

    /**
     * seconds is a long while the other time fields are ints, so values from this field can exceed
     * the int range.
     */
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
}
