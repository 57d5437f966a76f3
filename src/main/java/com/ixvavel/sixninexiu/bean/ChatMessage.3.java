package com.ixvavel.sixninexiu.bean;

import android.annotation.SuppressLint;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.util.GsonUtils;
import app.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message bean. parseChatJson fills it from one chat JSON object, and the sender fields it
 * sets are inherited from UserBase.
 */
public class ChatMessage extends UserBase {

    private String time;

    private String title;

    private String url;

    private String toast;

    private long stickerId;

    private String userImg;

    private long win_price;

    private int win_num;

    private int win_beishu;

    /**
     * -1 means no level was given. It matches the default parseChatJson passes for a missing
     * "srclevel".
     */
    private int srclevel = -1;
    private int sendType = 0;
    /**
     * -1 until set, the same sentinel srclevel and valentinesType use.
     */
    private int roomheader = -1;

    private int repeat;

    private int srcPictureCard;

    private int status;


    private String srcname;
    private String srcheadimage;

    private int roomcount;
    private long seconds;

    /**
     * Kept as "1" only while no "src.user" object has been parsed. Once one is read, a missing
     * "identity" key gives an empty string instead.
     */
    private String srcidentity = "1";

    private String redbag_key;//红包key

    private int userType;

    private String text_up;
    private String text_down;

    private String userid;

    private SharkGameData sharkGameData;

    private SvgData svgData;

    private int staytime;

    private int specialeffect;

    private String sevenPic;

    public int show;

    private String showPic;

    private String send_gift_background_url;

    private int switchPk;

    private String specialId;
    private String specialPath;
    private String specialPathIcon;
    private String specialPathSao;
    private SpecialSvgInfo specialSvgInfo;
    private String special_bit_map;

    public int showdialog;

    private int robotLevelHidden = 0;

    private int true_love_pink_name_show = 0;

    private int gift_voice;
    private int resType;
    private String resource;
    private int result;
    private int robotoffset;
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
    private List<String> sendSuccessUids;
    private int sockType;
    private String srcnickname;
    private StarWarsBean starWarsBean;
    private StarWishBannerBean.DataBean starWishBannerBean;
    private int streamerId;
    private int streamerNum;
    private int subType;
    private SuperFlyScreen superFlyScreen;
    private String tenYearDanmuBgUrl;
    private TenYearDanmuListBean tenYearDanmuListBean;
    private int thestarnum;
    private int timingRedRainLastTime;
    private int totalGeneration;
    private TotalRechargeMessageBean totalRechargeMessageBean;
    private String type;
    private UserAffectionBean userAffectionBean;
    private ValentineBean valentineChat;
    private SocketValentinesDay valentinesDay;
    private VoiceChaosPkReportResult voiceChaosPkReportResult;
    private VoiceChaosResult voiceChaosResult;
    private ConnectVoiceInfo voiceLianMaiInfo;
    private String voiceWingsBgUrl;
    private String vote_icon;
    private String vote_url;
    private WatchTask watchTask;
    private WebPageTaskList webPageTaskList;
    private String week_gift_tag;
    private String wish_gift_tag;
    private WordCombo wordCombo;
    private int yearBossType;
    private YearPageantryBean yearPageantryBean;
    private YearRoomPkChatMessage yearRoomPkChatMessage;
    private int year_2021race;
    private int valentinesType = -1;
    /**
     * Starts at -1 so an unset wealth can be told apart from a real zero.
     */
    private BigInteger srcwealth = BigInteger.valueOf(-1L);
    private int timer_num = 0;

    public String getRedbag_key() {
        return redbag_key;
    }

    private int redbag_status;

    private int xTime = 0;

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

    private String video_url;
    private String video_domain;
    private String video_line;

    public String getVideo_linedown() {
        return video_linedown;
    }

    private String user_svg;
    private String video_linedown;
    private String truelove_numberone;
    private UpgradeEffectsData upgradeEffectsData;
    private String runWayDes;
    private RainLongLinksData mRainDatas;
    private MessagePkHotWords updateHorWord;
    private List<UserBase> updateUsers;
    private TrueLoveGroupBean trueLoveGroupBean;
    private int tickets = 0;
    public int source_type = 0;
    private String video_flow;
    private PKData mPkData;
    private int trueLoveCount;
    private WealthGradeResult wealthGradeResult;
    private MBLive3V3StageBean mBLive3V3StageBean;
    private MBLive3V3ResultBean mBLive3V3ResultBean;

    private String welcome = null;
    private MBLiveS12ResultBean s12ResultBean;

    private int show_type;

    public GiftInfo giftInfo() {
        return giftInfo;
    }

    public int giftVoice() {
        return gift_voice;
    }

    public String getRunWayDes() {
        return runWayDes;
    }

    private UserRewardBean userReward;

    public UserRewardBean getUserReward() {
        return userReward;
    }

    private GiftInfo giftInfo;

    private List<SvgResBean> svgRes;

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

    private TeamInfo teamInfo;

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

    private List<String> user_list;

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
        // A time that is already set is left alone, so the first call fixes the stamp for later
        // reads of the field.
        if (time == null || time == "") {
            this.time = getTimeByDate();
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeByDate() {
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
     * Copies sender, recipient, emoji and badge data from a chat JSON object into this bean.
     * Parsing stops at the first caught exception. Every setter already run keeps its value, and
     * later fields keep whatever they held before. A null json throws a NullPointerException on
     * the first read, which is caught and logged, so nothing is set.
     */
    public void parseChatJson(JSONObject json) {

        try {

            // A missing "srcuid" gives 0. A missing "dstuid" gives -1, so "no recipient" stays
            // distinct from uid 0.
            setUid(json.optLong("srcuid"));
            setDstuid(json.optLong("dstuid", -1));
            // Every message parsed here gets message id 3, whatever the payload says.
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

            // Emojis are only replaced when "extras" is a JSON object. Otherwise the previous
            // value is kept rather than cleared.
            if (jObject != null) {
                Emojis emojis = GsonUtils.fromJson2(jObject.toString(), Emojis.class);
                setEmojis(emojis);
            }
            setUid(json.optLong("srcuid"));
            setDstusername(parseNickName(json.optString("dstnickname")));
            setDstlevel(json.optInt("dstlevel", -1));
            // A missing "srclevel" gives -1, the same as the field default.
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
            // No default is given, so a missing or non-numeric "isVipSeat" gives 0.
            setIsVipSeat(json.optInt("isVipSeat"));

            String key = "chat_path";

            JSONArray jarray = json.optJSONArray(key);
            // chat_path is always set, even when the key is absent; in that case it is an empty
            // list, never null.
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
            // Sender details are read only when both "src" and "src.user" are objects. If either
            // is missing, the sender identity, badges and wealth are left untouched.
            jSubObject = json.optJSONObject(key);
            if (jSubObject != null) {

                key = "user";
                jObject = jSubObject.optJSONObject(key);
                if (jObject != null) {

                    setSrcidentity(jObject.optString("identity"));
                    setManagerLevel(jObject.optInt("managerlevel"));
                    setCreditlevel(jObject.optInt("creditlevel"));
                    setHeadimage(jObject.optString("headimage"));

                    setIs_show_account(jObject.optInt("is_show_account", 0));
                    setAccountid(jObject.optString("accountid"));
                    setStealthCard(jObject.optInt("stealthCard", 0));

                    setTrue_love_pink_name_show(jObject.optInt("true_love_pink_name_show", 0));


                    // Wealth goes through parseLongData rather than optLong, unlike the other
                    // numeric fields here.
                    long wealth = parseLongData(jObject, "wealth");
                    setWealth(wealth);

                    // Each entry must be a JSON object. getJSONObject throws JSONException on any
                    // other entry, and that aborts the rest of the parse. In that case badgeEnd,
                    // activityBadge and the recipient identity are not set.
                    ArrayList<Badge> badge = new ArrayList<Badge>();
                    JSONArray jarray1 = jObject.optJSONArray("badge");
                    if (jarray1 != null) {
                        for (int i = 0; i < jarray1.length(); i++) {
                            JSONObject emoteObj = jarray1.getJSONObject(i);
                            Badge emote = new Badge();
                            emote.setId(emoteObj.optString("id"));
                            // The badge URL comes from "actUrl", not "url".
                            emote.setUrl(emoteObj.optString("actUrl"));
                            badge.add(emote);
                        }
                    }
                    setBadge(badge);

                    // A new list is needed here because the previous one was already handed to
                    // setBadge. Reusing it would append the end badges to the front badges.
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

                    // A new list keeps activity badges from being appended to the list already
                    // passed to setChat_path.
                    list = new ArrayList<String>();
                    if (jarray1 != null) {
                        for (int i = 0; i < jarray1.length(); i++) {
                            String str = jarray1.optString(i);
                            list.add(str);
                        }
                    }
                    setActivityBadge(list);

                }
            }
            // 接收者用户信息
            key = "dst";
            // The recipient identity is read only when "dst.user" is an object. A missing
            // "identity" key inside it gives an empty string.
            jSubObject = json.optJSONObject(key);
            if (jSubObject != null) {

                key = "user";
                jObject = jSubObject.optJSONObject(key);
                if (jObject != null) {

                    setDstidentity(jObject.optString("identity"));
                }
            }


        } catch (JSONException e) {
            // Only JSON errors print a stack trace. The other two exception types are just logged.
            LogUtil.logVerbose("json  ->" + "-------JSONException-------" + e.toString());
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil.logVerbose("json  ->" + "-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e) {
            LogUtil.logVerbose("json  ->" + "-------IllegalStateException-------" + e.toString());
        }
    }

    /**
     * A missing key or a non-numeric value gives 0. A numeric string is converted, so "12" gives
     * 12.
     */
    public int parseIntData(JSONObject json, String key) {
        return json.optInt(key, 0);
    }

}
