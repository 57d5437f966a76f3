package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.util.AppLogger;
import app.util.AppUtils;
import app.main.core.common.util.GsonUtils;
import app.util.Logger;
import app.main.core.common.util.RoomSettings;
import app.main.core.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat or broadcast message received from the room socket. It extends UserBase so the sender's
 * user fields are stored on the message itself. Which fields hold meaning depends on msgId.
 */
public class ChatMessage extends UserBase {
    /**
     * Log tag used by the catch handlers at the end of parseJson.
     */
    private final String Tag = ChatMessage.class.getSimpleName();

    private int msgId;// 这里是聊天属于哪一种状态 文字，关注，礼物等
    private String gameName;
    private String type;// 公聊消息类型（有无标签）
    private String content;// 公聊消息内容
    private long dstuid;

    private String message;
    private int result;
    private JSONArray jsonArray;

    private String anchorUid;
    private String anchorNickname;
    private int danmuType;

    private String des;
    /**
     * 意愿任务卡
     */
    private TalmeTorInfoBean talmeTorBean;
    //首冲 新
    public FirstRechangeNewGetBean firstRechangeNewGetBean;

    /**
     * Holds the body's type for msgId 545 and 551. It stays 0 for every other message.
     */
    private int childType = 0;

    /**
     * Fills this message from one socket JSON string. The shape is {"msghead": {msgid, rid, uid,
     * msg_level, user_list}, "msgbody": ...}, and msgid picks the branch. A null or empty string
     * returns with nothing changed. Only the fields a branch touches are written, so fields on a
     * reused instance keep their old values. JSONException, NullPointerException and
     * IllegalStateException are caught and logged, so a failure part-way leaves every field set
     * before it in place.
     */
    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            Logger.logDebug("json ChatMessage ->   " + json);
            JSONObject jsonObject = new JSONObject(json);
            // When msghead is absent this is null, and the call on the next line throws
            // NullPointerException. The catch at the end handles it, so nothing is set.
            JSONObject msgHead = jsonObject.optJSONObject("msghead");
            // msgId must be set before anything else, because every branch below tests this field.
            setMsgId(msgHead.optInt("msgid"));
            Logger.logDebug("msgid:" + msgId);
            setRid(msgHead.optString("rid"));
            setUid(msgHead.optLong("uid"));
            setMsg_level(msgHead.optString("msg_level"));

            // user_list is stored only when present, as strings in the order they arrive.
            JSONArray users = msgHead.optJSONArray("user_list");
            if (users != null) {
                List<String> userlist = new ArrayList<>();
                for (int i = 0; i < users.length(); i++) {
                    String string = users.optString(i);
                    userlist.add(string);
                }
                setUser_list(userlist);
            }

            // This message type carries an array in msgbody, so it has to be handled before the
            // optJSONObject lookup below. That lookup returns null for an array and would end the
            // method. The branch returns early and never reaches the per-type setters.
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
                    // Badges are copied only when this entry is the logged-in user, and they go to
                    // the global current user. Other entries keep just uid, money and tokencoin.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                        JSONArray badge = obj.optJSONArray("badge");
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
                        // A missing activityBadge array leaves both this message and the current
                        // user unchanged. An empty array replaces their lists with an empty one.
                        List<String> mActivityBadge = new ArrayList<>();
                        if (activityBadge != null) {
                            for (int j = 0; j < activityBadge.length(); j++) {
                                mActivityBadge.add(activityBadge.optString(j));
                            }
                            setActivityBadge(mActivityBadge);
                            AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                        }

                        JSONArray badgeNew = obj.optJSONArray("badgeNew");
                        // badgeNew is applied only when the array is present, so the current
                        // user's earlier list survives a message without it.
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

                return;
            }
            // This type keeps its array body as it is, for the caller to read.
            if (msgId == 51) {
                setJsonArray(jsonObject.optJSONArray("msgbody"));
                return;
            }
            // Hot-word updates arrive with msgbody as a bare array. Wrapping it as {"words":
            // [...]} lets it pass the object lookup below and reach the 5100/635 branch, where it
            // is read as MessagePkHotWords. For example, ["a","b"] becomes {"words":["a","b"]}. If
            // msgbody is not an array, it is left as it is.
            if (msgId == 5100) {
                //热词数组包装成对象，便于下面统一按对象解析
                JSONArray array = jsonObject.optJSONArray("msgbody");
                if (array != null) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("words", array);
                    jsonObject.put("msgbody", jsonObject1);
                }
            }
            JSONObject msgBody = jsonObject.optJSONObject("msgbody");
            // From here on, msgbody must be a JSON object. A missing body, or a body of any other
            // JSON type, ends parsing with only the msghead fields set.
            if (msgBody == null)
                return;
            if (msgId == 3001) {
                setCode(msgBody.optInt("result"));
                setMessage(msgBody.optString("text"));
            } else if (msgId == 4001) {
                setCode(msgBody.optInt("result"));
            } else if (msgId == 1100) {
                setUid(msgBody.optLong("uid"));
                // accountid is prefixed with "00", so "123" becomes "00123". A missing field gives
                // "00".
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
                int roomount = msgBody.optInt("roomcount");
                // Only a positive roomcount is stored. Zero or a missing value keeps the previous
                // count.
                if (roomount > 0) {
                    setRoomcount(roomount);
                }
            } else if (msgId == 1001) {
                setRepeat(msgBody.optInt("repeat"));
                // This lookup is chained, so a body without userinfo throws NullPointerException.
                // The catch at the end then abandons the rest of this branch.
                JSONObject userinfo = msgBody.optJSONObject("userinfo").optJSONObject("user");
                if (userinfo != null) {
                    // weight sits on userinfo, one level above user, unlike the other fields read
                    // in this block.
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
                    // srclevel reuses wealthlevel but defaults to -1 when it is absent, while
                    // wealthlevel itself defaults to 0.
                    setSrclevel(userinfo.optInt("wealthlevel", -1));
                    setStar(userinfo.optInt("star", 0));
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

                    // These two flags come from the message body, not from user.
                    setRobotLevelHidden(msgBody.optInt("robotLevelHidden"));
                    setCard_type(msgBody.optInt("card_type"));

                    JSONObject specialSvgInfo = userinfo.optJSONObject("specialSvgInfo");
                    if (specialSvgInfo != null)
                        setSpecialSvgInfo(GsonUtils.fromJson2(specialSvgInfo.toString(), SpecialSvgInfo.class));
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
                    // The badge list is always set, and an empty list replaces earlier badges.
                    // badgeEnd and activityBadge below follow the same rule.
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
                        JSONArray badgeNew = userinfo.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int i = 0; i < badgeNew.length(); i++) {
                            JSONObject badgeObj = badgeNew.getJSONObject(i);
                            BadgeNewBean badgebean = new BadgeNewBean();
                            badgebean.setId(badgeObj.optString("id"));
                            badgeNewList.add(badgebean);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                        AppGlobals.currentUser.setActivityBadge(mActivityBadge);
                    }
                }

                // These reads sit outside the user null check but use the same chain, so they also
                // depend on userinfo being present.
                JSONObject carList = msgBody.optJSONObject("userinfo").optJSONObject("carList");
                if (carList != null) {
                    setGiftVoice(carList.optInt("gift_voice", 0));
                }
                int roomount = msgBody.optJSONObject("userinfo").optInt("roomcount");
                if (roomount > 0) {
                    setRoomcount(roomount);
                }
                String offset = msgBody.optJSONObject("userinfo").optString("robotoffset");
                if (!TextUtils.isEmpty(offset))
                    setRobotoffset(Integer.valueOf(offset));
            } else if (msgId == 1011) {
                // The uid is kept as a string, not parsed into a number.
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

                // An absent srcwealth becomes BigInteger -1 through the "-1" default. A present
                // but non-numeric value makes the BigInteger constructor throw
                // NumberFormatException, which propagates out of this method.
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
                // A non-empty user_svg also replaces the send_gift_background_url set above.
                if (!TextUtils.isEmpty(user_svg)) {
                    setUser_svg(user_svg);
                    setSend_gift_background_url(user_svg);
                }

                // src is chained, so a gift message without src throws NullPointerException and
                // ends parsing after the fields above.
                JSONObject src = msgBody.optJSONObject("src").optJSONObject("user");
                if (src != null) {

                    setManagerLevel(src.optInt("managerlevel"));
                    setIs_show_account(src.optInt("is_show_account", 0));
                    setAccountid(src.optString("accountid"));
                    JSONArray badge = src.optJSONArray("badge");
                    ArrayList<Badge> badges = new ArrayList<>();
                    for (int i = 0; i < badge.length(); i++) {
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
                        // activityBadge is stored only when present here. This differs from the
                        // other user blocks, which always store a list, possibly empty.
                        setActivityBadge(mActivityBadge);
                    }
                }
                //获取svg
                JSONArray svgResNew = msgBody.optJSONArray("svgResNew");
                if (svgResNew != null) {
                    ArrayList<SvgResBean> list = new ArrayList<>();
                    for (int i = 0; i < svgResNew.length(); i++) {
                        JSONObject svgResItem = svgResNew.optJSONObject(i);
                        SvgResBean svgResBean = app.main.core.push.JsonUtils.fromJsonString(svgResItem.toString(), SvgResBean.class);
                        list.add(svgResBean);
                    }
                    setSvgRes(list);
                }
                JSONObject gift_effects_text = msgBody.optJSONObject("gift_effects_text");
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
                JSONObject extras = msgBody.optJSONObject("extras");
                if (extras != null) {
                    setEmojis(GsonUtils.fromJson2(extras.toString(), Emojis.class));
                }
                setContent(msgBody.optString("content"));
                setNickname(parseNickName(msgBody.optString("srcnickname")));
                // dstuid defaults to -1 for this type, not 0. This lets a missing target be told
                // apart from uid 0.
                setDstuid(msgBody.optLong("dstuid", -1L));
                setOs(msgBody.optInt("os"));
                setUid(msgBody.optLong("srcuid"));
                setTrue_love_pink_name_show(msgBody.optInt("true_love_pink_name_show", 0));
                String dptusername = parseNickName(msgBody.optString("dstnickname"));
                // Destination names longer than 11 characters are cut. "abcdefghijklmn" (14 chars)
                // becomes "abcdefghijk". Empty and short names pass through unchanged.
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
                JSONArray chat_path = msgBody.optJSONArray("chat_path");
                List<String> chat_pathLists = new ArrayList<>();
                if (chat_path != null) {
                    for (int i = 0; i < chat_path.length(); i++) {
                        chat_pathLists.add(chat_path.optString(i));
                    }
                }
                setChat_path(chat_pathLists);
                setHotWordId(msgBody.optString("hot_word_id"));
                JSONObject src = msgBody.optJSONObject("src");
                if (src != null) {
                    JSONObject srcUser = src.optJSONObject("user");
                    if (srcUser != null) {
                        setManagerLevel(srcUser.optInt("managerlevel"));
                        setCreditlevel(srcUser.optInt("creditlevel"));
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
                setJsonObj(msgBody);
                int roomCount = msgBody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
            } else if (msgId == 12 || msgId == 13 || msgId == 423) {
                setDanmuType(msgBody.optInt("type"));
                setDanmuIsVideoBottom(msgBody.optInt("isVideoBottom"));
                // DanmuItem is built only for danmu types 1–3, or for msgId 423 with a non-blank
                // app_svga (whitespace alone does not count). Other danmu keep only the flat
                // fields below.
                if (danmuType == 1 || danmuType == 2 || danmuType == 3 || (msgId == 423 && !TextUtils.isEmpty(msgBody.optString("app_svga").trim()))) {
                    setDanmuItem(JsonUtils.parseJson(msgBody.toString(), DanmuItem.class));
                }

                // This nickname is stored raw, not through parseNickName as in most branches.
                setNickname(msgBody.optString("srcnickname"));
                setContent(msgBody.optString("content"));
                setRid(msgBody.optString("rid"));

                setUserid(msgBody.optString("srcuid"));
                setDstusername(parseNickName(msgBody.optString("dstnickname")));
                setRoomType(msgBody.optInt("roomtype"));//房间类型
                if (msgId == 13 || msgId == 423) {
                    setAvatarUrl120(msgBody.optString("srcheadimage120"));
                }
                setNoble_badge(msgBody.optString("noble_badge", ""));//贵族等级
                // srclevel is derived from srcwealth through AppUtils.getWealthLevel, not read
                // from the message. A missing srcwealth passes 0.
                setSrclevel(AppUtils.getWealthLevel(msgBody.optLong("srcwealth")));//财富等级
                setUid(msgBody.optLong("srcuid"));
                setDstuid(msgBody.optLong("dstuid"));
                setBackgroundimg(msgBody.optString("backgroundimg"));
                setHotprice(msgBody.optLong("hotprice"));

            } else if (msgId == 25) {
                Logger.logDebug("跑道 == " + msgBody.toString());
                // optString returns "" for a missing type, so the equals calls below cannot see
                // null.
                String type = msgBody.optString("type");
                int roomheader = msgBody.optInt("roomheader", -1);
                setRoomheader(roomheader);
                setLink(msgBody.optString("link"));
                setGame_id(msgBody.optString("gameid"));
                // A game_id object with a non-empty "and" entry overrides the flat gameid set just
                // above.
                JSONObject gameIdObj = msgBody.optJSONObject("game_id");
                if (gameIdObj != null) {
                    String androidGameId = gameIdObj.optString("and");
                    if (!TextUtils.isEmpty(androidGameId)) {
                        setGame_id(androidGameId);
                    }
                }
                if (type.equals("19")) {
                    setNickname(parseNickName(msgBody.optString("srcnickname")));
                    setDstusername(parseNickName(msgBody.optString("dstnickname")));
                    setResType(msgBody.optInt("result"));
                    setType(type);
                    setRid(msgBody.optString("rid"));
                } else {
                    // srcuid is read from the top-level object here, not from msgbody.
                    setUid(jsonObject.optLong("srcuid"));
                    // Types 1, 6, 13 and 9 carry the sender name as srcnickname, and every other
                    // type as nickname. Types 37, 34 and 10100 set the name again below.
                    if (!type.equals("1") && !type.equals("6") && !type.equals("13") && !type.equals("9")) {
                        setNickname(parseNickName(msgBody.optString("nickname")));
                    } else {
                        setNickname(parseNickName(msgBody.optString("srcnickname")));
                    }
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
                    // For roomheader 518, content and room_type overwrite values set earlier in
                    // this branch, including roomtype.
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
                setGiftName("沙发");
                setStealthState(msgBody.optInt("stealthState"));
                setAvatarUrl120(msgBody.optString("srcheadimage120"));
                setWealth(msgBody.optLong("wealth", -1L));
                // There is no emptiness check here, unlike the gift branch. An empty srcwealth or
                // dstwealth string makes BigInteger throw NumberFormatException, which propagates
                // out of this method.
                setSrcwealth(new BigInteger(msgBody.optString("srcwealth", "-1")));
                setDstwealth(new BigInteger(msgBody.optString("dstwealth", "-1")));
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
                setActivity(msgBody.optJSONArray("activity").toString());//转换成 json  字符串
            } else if (msgId == 210) {
                VoiceData voiceData = JsonUtils.parseJson(msgBody.toString(), VoiceData.class);
                setAudoData(voiceData);
                Logger.logVerbose("打印语音直播间广播" + msgBody.toString());
            } else if (msgId == 21) {
                setType(msgBody.optString("type"));
                setContent(msgBody.optString("content"));
                if ("2".equals(type)) {
                    msgBody.optJSONObject("asset");
                } else if ("3".equals(type)) {
                    JSONObject bill = msgBody.optJSONObject("bill");
                    setDstcredit(bill.optString("dstcredit"));
                }
            } else if (msgId == 39) {
                setLess(msgBody.optInt("less_singleman"));
                setRank(msgBody.optInt("rank_singleman"));
            } else if (msgId == 34) {
                StringBuffer buffer = new StringBuffer();
                // Builds the mic sentence when srcuid is present. Example: srcuser "A", dstuser
                // "B", mictype "1", mic "3" gives "A 把 B 抱上了3". A mictype other than "1" or "2"
                // adds no verb suffix. Without srcuser, the server's content is used as it is.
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
                if (!TextUtils.isEmpty(msgBody.optString("url"))) {
                    // An http or https url means a web activity link. rid is cleared and the
                    // method returns at once, so none of the fields below are filled for this
                    // message.
                    if (msgBody.optString("url").contains("http:") || msgBody.optString("url").contains("https:")) {
                        setFool_flag(msgBody.optInt("fool_flag", 0));
                        setRid(null);
                        setActivityUrl(msgBody.optString("url"));
                        return;
                    }
                    // A room path such as "/12345" becomes rid "12345" once every slash is
                    // removed. A url with no slash, or no url at all, gives rid "0". A non-empty
                    // explicit rid below then overrides either result.
                    if (msgBody.optString("url").contains("/")) {
                        setRid(msgBody.optString("url").replace("/", ""));
                    } else {
                        setRid("0");
                    }
                } else {
                    setRid("0");
                }
                String rid = msgBody.optString("rid");
                if (!TextUtils.isEmpty(rid)) {
                    setRid(rid);
                }
                setAnchorImg(msgBody.optString("anchorImg"));
                setUserImg(msgBody.optString("userImg"));
                setSrcname(msgBody.optString("srcname"));
                setGame_id(msgBody.optString("game_id"));
                setNoble_badge(msgBody.optString("noble_badge"));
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
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setSrcLoveLevel(msgBody.optInt("srcLoveLevel", 0));
                }
                JSONObject user = null;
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
                    setDstusername(anchorNickname);
                    setAnchorUid(user.optString("anchorUid"));
                    // A literal "null" string is filtered out before parsing. Any other
                    // non-numeric anchorUid still throws NumberFormatException from
                    // Long.parseLong.
                    if (!TextUtils.isEmpty(anchorUid) && !TextUtils.equals("null", anchorUid)) {
                        setDstuid(Long.parseLong(anchorUid));
                    }
                    JSONArray badge = user.optJSONArray("badge");
                    ArrayList<Badge> badges = new ArrayList<>();
                    for (int i = 0; i < badge.length(); i++) {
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
                        for (int i = 0; i < badgeNew.length(); i++) {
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
                // The room id is the url with every slash removed, so "/123" gives "123". A
                // missing url gives "".
                setRid(msgBody.optString("url").replace("/", ""));
                setIsplay(msgBody.optString("is_play"));
                setSeconds(msgBody.optInt("minutes"));
                setDstlevel(msgBody.optInt("dstlevel"));
                setSrclevel(msgBody.optInt("srclevel"));
                setLess(msgBody.optInt("zhu"));
            } else if (msgId == 629) {
                JSONArray badge = msgBody.optJSONArray("badge");
                ArrayList<Badge> badges = new ArrayList<>();
                for (int i = 0; i < badge.length(); i++) {
                    JSONObject badgeObj = badge.getJSONObject(i);
                    Badge badgebean = new Badge();
                    badgebean.setId(badgeObj.optString("id"));
                    badgebean.setUrl(badgeObj.optString("actUrl"));
                    badges.add(badgebean);
                }
                setBadge(badges);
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
                // getJSONArray throws JSONException when giftArr is missing. The outer catch
                // handles it, so awardGiftName and the fields after it stay unset for that
                // message.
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
                setGm_name(msgBody.optString("gm_name"));
                setGm_award_day(msgBody.optString("gm_award_day"));
                setShow_type(msgBody.optInt("show_type"));

            } else if (msgId == 1014) {
                //扭蛋机礼物
                setGid(msgBody.optInt("gid"));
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
                // Same rule as above: a missing giftArr aborts the rest of this branch.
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
                // The time field feeds the seconds setter, not the time string.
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
                // time and xtime are stored as plain ints, with no conversion.
                setTimer_num(msgBody.optInt("time"));
                setxTime(msgBody.optInt("xtime"));
            } else if (msgId == 201) {
                setType(msgBody.optString("type"));
                setStickerId(msgBody.optLong("stickerId"));//挂件ID
            } else if (msgId == 96) {
                PkUpDateData mPkUpDateData = new PkUpDateData(0, 0, "", 0, "", 0, 1L, "", "", null, 1, null);
                mPkUpDateData.setTotalprice(msgBody.optString("totalprice"));
                mPkUpDateData.setUid(msgBody.optString("uid"));
                String userrewardbean = msgBody.optString("userReward");

                // The meaning of userReward depends on the body type. For 31 and 32 it is a JSON
                // string parsed directly. For 6, a rank bean is built from processbar and equip.
                // For 91 and 92, the battle fields are set on the update itself.
                if (msgBody.optInt("type") == 31 || msgBody.optInt("type") == 32) {
                    mPkUpDateData.setUserReward(app.main.core.push.JsonUtils.fromJsonString(userrewardbean, UserRewardBean.class));
                } else if (msgBody.optInt("type") == 6) {
                    Logger.logVerbose(msgBody.toString() + "打印排位赛更新数据");
                    UserRewardBean userRewardBean = new UserRewardBean();
                    String processbar = msgBody.optString("processbar");
                    String awardtime = msgBody.optString("equip");
                    PKAnchorInfo pkAnchorInfo = app.main.core.push.JsonUtils.fromJsonString(processbar, PKAnchorInfo.class);
                    // A TypeToken is needed because the target is a generic list, whose element
                    // type Gson cannot get from a plain class.
                    ArrayList<PKAnchorInfo> mRankListBean = app.main.core.push.JsonUtils.fromJsonString(awardtime, new TypeToken<ArrayList<PKAnchorInfo>>() {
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
                        mPkUpDateData.setMvp_user(app.main.core.push.JsonUtils.fromJsonString(mvp_user.toString(), PkMvpUser.class));
                    }
                }

                setPkUpDateData(mPkUpDateData);
            } else if (msgId == 83 || msgId == 183) {
                setmPkData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
            } else if (msgId == 94 || msgId == 194) {
                setIs_pk(msgBody.optInt("is_pk"));
                setType(msgBody.optString("type"));
                setPkid(msgBody.optString("pkid"));
                // The is_pk value selects which PK objects are built. When it is not 1, 2 or 3,
                // only is_pk, type and pkid are set.
                if (msgBody.optInt("is_pk") == 1) {    // 个人赛开始
                    setIs_pk(1);
                    PKData mPkData = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(mPkData);
                    // des here is the instance field. The local des below exists only in the is_pk
                    // 3 branch.
                    AppLogger.logInfo("1-->结束打印PK" + des);
                } else if (msgBody.optInt("is_pk") == 2) {   // 个人赛结束
                    PKResult mPKResult = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    Logger.logDebug("结束打印PK" + mPKResult.getPkresult().size());
                    // getType() returns what was stored from this message's type above.
                    // failPunishId and mvpuid apply only to PK types 31 and 32.
                    if (getType().equals("32") || getType().equals("31")) {
                        setFailPunishId(msgBody.optLong("failPunishId"));
                        mPKResult.setMvpuid(msgBody.optString("mvpuid"));
                    }
                    PKData mPkData = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(mPkData);
                    setPkresult(mPKResult);
                    setType(msgBody.optString("type"));
                    AppLogger.logInfo("2-->结束打印PK" + des);
                    AppLogger.logInfo("2-->结束打印PK----pkResult" + mPKResult.toString());
                } else if (msgBody.optInt("is_pk") == 3) {    // 个人赛比赛进度
                    PKData mPkData = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    mPkData.setDes(msgBody.optString("des"));
                    setmPkData(mPkData);
                    String des = getmPkData().getDes();
                    PKResult mPKResult = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    setPkresult(mPKResult);
                    Logger.logVerbose("3-->结束打印PK" + des);
                    Logger.logVerbose("3-->结束打印PK----pkResult" + getPkresult());
                }
                Logger.logVerbose("结束打印PK" + msgBody.toString());
            } else if (msgId == 200) {
                setType(msgBody.optString("type"));
                setType(msgBody.optString("applyuid"));
            } else if (msgId == 97) {
                // Save types 1 and 2 carry a room id, and 3 and 4 carry a black-house payload.
                // Other values set only saveType.
                setSaveType(msgBody.optInt("type"));
                if (getSaveType() == 1 || getSaveType() == 2) {
                    setSaveRid(msgBody.optString("rid"));
                }
                if (getSaveType() == 3 || getSaveType() == 4) {
                    setBhouse(app.main.core.push.JsonUtils.fromJsonString(msgBody.optString("bhouse"), PKBlackHouse.class));
                }
            } else if (msgId == 98) {
                setResource(msgBody.optString("resource"));
                setHotprice(msgBody.optLong("hotprice"));
                setContent(msgBody.optString("content"));
            } else if (msgId == 99) {
                JSONObject user = msgBody.optJSONObject("user");
                setScore(user.optLong("score"));
                setLoveLevel(user.optInt("loveLevel"));
            } else if (msgId == 1006) {
                setGid(msgBody.optInt("gid"));
                setPlayTime(msgBody.optInt("playTime"));
            } else if (msgId == 80) {
                setDan(msgBody.optJSONObject("anchorData").optJSONObject("anchorDan").optInt("dan"));
            } else if (msgId == 81) {
                setDan(msgBody.optJSONObject("userData").optJSONObject("userDan").optInt("dan"));
            } else if (msgId == 212) {
                ConnectVoiceInfo connectValue = new ConnectVoiceInfo();
                connectValue.type = msgBody.optInt("type");
                connectValue.rid = msgBody.optInt("rid");
                // The key holding the acting user's id depends on the type: uid, vipUid, micUid or
                // srcuid. Types not listed in the switch fall back to srcuid and srcMicNum.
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
                        // A non-empty micUid string is preferred over the numeric srcuid.
                        // Long.valueOf throws NumberFormatException on a non-numeric string, and
                        // that exception is not among the ones caught below.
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
                        // dstuid is read with optInt here, while srcuid uses optLong.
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
                    default:
                        connectValue.srcuid = msgBody.optLong("srcuid");
                        connectValue.srcMicNum = msgBody.optInt("srcMicNum");
                        break;
                }
                // These assignments run after the switch for every type. They overwrite what a
                // case stored under the same name: dstuid, srcNickname, srcWealthLevel and actRes.
                // For example, case 15 reads srcWealthLevel with a default of 0, but here it is
                // read again with a default of -1, and the second value is the one kept.
                connectValue.dstuid = msgBody.optInt("dstuid");
                connectValue.srcNickname = msgBody.optString("srcNickname");
                connectValue.dstNickname = msgBody.optString("dstNickname");
                connectValue.setQuietUid = msgBody.optString("setQuietUid");
                connectValue.srcOldMicNum = msgBody.optInt("srcOldMicNum");
                connectValue.srcNewMicNum = msgBody.optInt("srcNewMicNum");
                connectValue.srcWealthLevel = msgBody.optInt("srcWealthLevel", -1);
                connectValue.dstMoney = msgBody.optInt("dstMoney", -1);
                connectValue.actRes = msgBody.optInt("actRes");
                setSrclevel(connectValue.srcWealthLevel);
                setNickname(connectValue.srcNickname);
                Logger.logPrint("MessageUtil.MESSAGE_VOICE_CONNECT----", msgBody.toString());
                setVoiceLianMaiInfo(connectValue);
            } else if (msgId == 74) {
                setNickname(parseNickName(msgBody.optString("nickname")));
                setTime("" + msgBody.optLong("time"));
                // A missing giftArr throws JSONException here and ends parsing for this message.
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
                setAnchoruseCardDownTime(msgBody.optLong("time"));
                setCard_type(msgBody.optInt("card_type"));
                setCard_text(msgBody.optString("card_text"));
                Logger.logDebugTagged("svsdvsdvs", msgBody.optLong("time") + "");
            } else if (msgId == 132) {   //排位赛
                // This inner try catches every Exception, so a failure in a rank sub-type stops
                // only this branch. The outer catches never see it, and rankType stays set.
                try {
                    int type = msgBody.optInt("type");
                    setRankType(type);
                    // getRankType() and the local type hold the same value read above. The later
                    // checks use the local directly.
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
                        setS9PKCardBean(mS9PKCardDataBean.getData());
                    } else if (getRankType() == 19) {
                        S9PKAwardBean mS9PKAwardBean = GsonUtils.fromJson2(msgBody.toString(), S9PKAwardBean.class);
                        setS9PKAwardBean(mS9PKAwardBean);
                    } else if (getRankType() == 20) {
                        S9PKPropsBean mS9PKPropsBean = GsonUtils.fromJson2(msgBody.toString(), S9PKPropsBean.class);
                        setS9PKPropsBean(mS9PKPropsBean);
                    } else if (getRankType() == 21) {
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
                        // If data is absent this throws NullPointerException. The inner catch
                        // handles it, and no S13 or S2 bean is set.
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
                liveTaskBean.setCode(200);
                LiveTaskBean.DataBean taskData = new LiveTaskBean.DataBean();
                taskData.setStatus(msgBody.optInt("status"));
                taskData.setTm(msgBody.optInt("tm"));
                liveTaskBean.setData(taskData);
                setLiveTaskBean(liveTaskBean);
            } else if (msgId == 335) {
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
                ActiveGuildGameResult guildGameResult = new ActiveGuildGameResult();
                guildGameResult.setType(msgBody.optInt("type"));
                guildGameResult.setTotalPrice(msgBody.optInt("totalPrice"));
                guildGameResult.setNum(msgBody.optInt("num"));
                guildGameResult.setTopNum(msgBody.optInt("topNum"));
                guildGameResult.setMoonNum(msgBody.optInt("moonNum"));
                guildGameResult.setMoonCardNum(msgBody.optInt("moonCardNum"));
                setActiveGuildGameResult(guildGameResult);
            } else if (msgId == 421) {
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
                    // The ids are compared as strings. Current uid 123 becomes "123", which
                    // matches a message uid "123" but not "0123".
                    boolean isSelf = TextUtils.equals("" + AppGlobals.currentUser.getUid(), wealthGradeResult.getUid());
                    if (wealthGradeResult.getType() == 2) {
                        priority = isSelf ? 4 : 2;
                    } else {
                        priority = isSelf ? 3 : 1;
                    }
                }
                // The priority is stored on the result so readers can order several level-up
                // results.
                wealthGradeResult.setPriority(priority);
                setWealthGradeResult(wealthGradeResult);
            } else if (msgId == 27) {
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
                if (TextUtils.equals(msgBody.optString("type"), "2")) {
                    // Type "2" yields a fixed placeholder list, so the body is not parsed in that
                    // case.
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
                setType("-19");
            } else if (msgId == 452) {
                // This type changes global room settings and stored preferences rather than fields
                // of this message.
                RoomSettings.sendChatStatus = msgBody.optInt("send_chat_status");
                RoomSettings.sendGiftStatus = msgBody.optInt("send_gift_status");
                AppPreferences.getInstance().setCommonStatus(msgBody.optInt("common_status"));
                AppPreferences.getInstance().setSkin71Status(msgBody.optInt("skin_71_status"));
            } else if (msgId == 450) {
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
                TrueLoveGroupBean mTrueLoveGroupBean = GsonUtils.fromJson2(msgBody.toString(), TrueLoveGroupBean.class);
                setTrueLoveGroupBean(mTrueLoveGroupBean);
            } else if (msgId == 521) {
                //语音厮杀PK msgId 521

                VoiceChaosResult mVoiceChaosResult = null;
                // The default -1 matches no case, so a message without a type sets nothing.
                int type = msgBody.optInt("type", -1);
                switch (type) {
                    case 1:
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
                                    // Each entry has its own try, so one malformed user is logged
                                    // (with the whole input) and skipped while the rest are still
                                    // collected.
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
                        // This stays null when data or its user array is missing. In that case
                        // null is stored rather than the previous result being kept.
                        setVoiceChaosResult(mVoiceChaosResult);
                        break;
                    }
                    case 4: {
                        // Sign-up results are kept separately from the voice chaos result, so the
                        // two never overwrite each other.
                        VoiceChaosPkReportResult mVoiceChaosPkReportResult;
                        String uid = msgBody.optString("uid", "");
                        // A missing sign_up_result defaults to 2.
                        int sign_up_result = msgBody.optInt("sign_up_result", 2);
                        String message = msgBody.optString("message", "");
                        mVoiceChaosPkReportResult = new VoiceChaosPkReportResult(type, uid, sign_up_result, message);
                        setVoiceChaosPkReportResult(mVoiceChaosPkReportResult);
                        break;
                    }
                }
            } else if (msgId == 523) {
                int type = msgBody.optInt("type");
                setYearBossType(type);
                if (type == 5) {
                    setIs_claim(msgBody.optInt("is_claim"));
                } else if (type == 6) {
                    setYear_2021race(msgBody.optInt("year_2021race"));
                } else if (type == 21) {
                    JSONObject data = msgBody.optJSONObject("data");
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
                    YearRoomPkChatMessage mYearRoomPkChatMessage = new YearRoomPkChatMessage(type, msgBody.optInt("tm", -1), null);
                    setYearRoomPkChatMessage(mYearRoomPkChatMessage);
                } else if (type == 54) {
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
                    tempTalentTicket(msgBody);
                }
            } else if (msgId == 223) {
                TalmeTorInfoBean talmeTorInfoBean = GsonUtils.fromJson2(msgBody.toString(), TalmeTorInfoBean.class);
                // The wish card is stored both in the field and through the setter.
                talmeTorBean = talmeTorInfoBean;
                setTalmeTorBean(talmeTorInfoBean);
            } else if (msgId == 532) {
                RainLongLinksData mRainLongLinksData = GsonUtils.fromJson2(msgBody.toString(), RainLongLinksData.class);
                setmRainDatas(mRainLongLinksData);
            } else if (msgId == 531) {
                setType(msgBody.optString("type"));
                setHeadimage(msgBody.optString("headimage"));
                setNickname(msgBody.optString("nickname"));
                GiftInfo mGiftInfo = GsonUtils.fromJson2(msgBody.optString("gift_info"), GiftInfo.class);
                setGiftInfo(mGiftInfo);
            } else if (msgId == 432) {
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
                        setToast(msgBody.optString("toast"));
                        break;
                    case 32:
                        PartyLiveData mPartyLiveData = GsonUtils.fromJson2(msgBody.toString(), PartyLiveData.class);
                        setPartyLiveData(mPartyLiveData);
                        break;
                }
            } else if (msgId == -535) {
                setParty_type(msgBody.optString("party_type"));
                setParty_topic(msgBody.optString("party_topic"));
                setUrl(msgBody.optString("url"));
            } else if (msgId == 563) {
                // The first-recharge payload goes only to its public field, and the method returns
                // right away.
                firstRechangeNewGetBean = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), FirstRechangeNewGetBean.class);
                return;
            } else if (msgId == 413) {
                setType(msgBody.optString("type"));
            } else if (msgId == 134 || msgId == 164) {
                MessageOpenWebBean messageOpenWebBean = GsonUtils.fromJson2(msgBody.toString(), MessageOpenWebBean.class);
                setMessageOpenWebBean(messageOpenWebBean);
            } else if (msgId == 414) {
                setNickname(msgBody.optString("name"));
                setNobleType(msgBody.optInt("type"));
                setNobleLevel(msgBody.optInt("level"));
                setNoblelevelName(msgBody.optString("levelName"));
                setNobleHeadImage(msgBody.optString("image"));
                setLevelBadge(msgBody.optString("levelBadge"));
                setStealthState(msgBody.optInt("stealthState"));
            } else if (msgId == 415) {
                String oper_activity_type = msgBody.optString("type");
                setStaytime(msgBody.optInt("staytime", 0));
                String activity_type = msgBody.optString("activity_type");
                setActivityType(activity_type);
                setIs_gift_panel_priority(msgBody.optInt("is_gift_panel_priority"));
                setDoublepackbag(msgBody.optInt("doublepackbag"));

                // activity_type picks the icon_info format. The spring-festival key comes from
                // SpringFestivalManager and is not a literal here.
                if (TextUtils.equals(activity_type, "2023-s2pk")) {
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
                    setActivitiesData(JsonUtils.parseJson(msgBody.optString("icon_info"), ActivitiesData.class));

                } else if (TextUtils.equals(activity_type, "2024_preliminary_pk")) {
                    setActivitiesData(JsonUtils.parseJson(msgBody.optString("icon_info"), ActivitiesData.class));

                }

                setType(oper_activity_type);
                setUserType(msgBody.optInt("userType"));
                setLiveStatus(msgBody.optInt("liveStatus"));
                setNeedLogin(msgBody.optInt("needLogin"));
                // oper_activity_type picks which of the payloads below is built. Any value not
                // listed only keeps the raw message text.
                if (TextUtils.equals(oper_activity_type, "2")) {
                    setSubType(msgBody.optInt("subType"));
                    setNeedTop(msgBody.optInt("needTop"));
                    setBgInfo(app.main.core.push.JsonUtils.fromJsonString(msgBody.optString("bgInfo"), DownloadSource.class));
                    setOpenurl(msgBody.optString("openurl"));
                    setGameName(msgBody.optString("gmname"));
                    setJsonStr(jsonObject.toString());//为了拼接聊天消息
                } else if (TextUtils.equals(oper_activity_type, "3")) {
                    // Only these three Halloween activity types supply the special picture through
                    // data.special_pic.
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
                    LuckyBagInfo mLuckyBagInfo = new LuckyBagInfo(null, msgBody.optString("uid"),
                            msgBody.optString("icon1"), msgBody.optString("icon2"),
                            msgBody.optString("title"), msgBody.optInt("num"),
                            msgBody.optInt("lastTime"), msgBody.optInt("roomOneLuckyBagId"),
                            msgBody.optString("url"), msgBody.optInt("addFlag"), 0,
                            msgBody.optInt("icon_countdown_max"), msgBody.optInt("icon_countdow_direction"));
                    setLuckyBagInfo(mLuckyBagInfo);
                } else if (TextUtils.equals(oper_activity_type, "3004") || TextUtils.equals(oper_activity_type, "3005")) {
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
                    JSONArray data = msgBody.optJSONArray("source");
                    String openurl = msgBody.optString("openUrl");
                    int subType = msgBody.optInt("subType");
                    if (data != null && data.length() > 0) {
                        List<DownloadSource> bgInfo = GsonUtils.fromJsonList(data.toString(), DownloadSource.class);
                        // gameName here is whatever the field already holds, because this branch
                        // does not set it. The task list is built only when source is non-empty.
                        setWebPageTaskList(new WebPageTaskList(openurl, gameName, subType, jsonObject.toString(), bgInfo));
                    }
                } else {
                    setJsonStr(jsonObject.toString());
                }
            } else if (msgId == 546) {
                setType(msgBody.optString("type"));
                if (TextUtils.equals(getType(), "2")) {
                    setWatchTask(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), WatchTask.class));
                } else {
                    setTotalRechargeMessageBean(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), TotalRechargeMessageBean.class));
                }
            } else if (msgId == 1022) {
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
                            // Each background URL is the shared url prefix joined to the entry's
                            // bg value. For example, "base/" and "a.png" give "base/a.png". A
                            // non-object element makes optJSONObject return null, and the
                            // NullPointerException ends parsing.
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
                                // Each entry becomes a separate ChatMessage tagged with this
                                // msgId. None of its fields are written to this message.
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
                                // The same 11-character cut as single chat messages: a
                                // 14-character name keeps its first 11 characters.
                                if (!(TextUtils.isEmpty(dptusername)) && dptusername.length() > 11) {
                                    chatMessage.setDstusername(dptusername.substring(0, 11));
                                } else {
                                    chatMessage.setDstusername(dptusername);
                                }
                                chatMessage.setSrcLoveLevel(srcObj.optInt("loveLevel", 0));
                                chatMessage.setLoveTagStyle(srcObj.optInt("loveTagStyle", 0));
                                chatMessage.setNoble_badge(srcObj.optString("noble_badge", ""));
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
                setChildType(msgBody.optInt("type", 0));
                // The sub-type read just above decides which fields are filled. Values outside 1–5
                // set only childType.
                switch (childType) {
                    case 1:
                        setPic(msgBody.optString("pic"));
                        setLastTime(msgBody.optInt("lastTime", 0));
                        setRid(msgBody.optString("rid", ""));
                        msgBody.optJSONObject("prizes");
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        break;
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
                    case 4:
                        setRid(msgBody.optString("rid", ""));
                        setRunWayDes(msgBody.optString("runWayDes"));
                        break;
                    case 5:
                        setNamingData(GsonUtils.fromJson2(String.valueOf(msgBody), NamingData.class));
                        break;
                }
            } else if (msgId == 100) {
                setTrueLoveCount(msgBody.optInt("count"));
                setLoveLevel(msgBody.optInt("loveLevel"));
            } else if (msgId == 101) {
                setGuardCount(msgBody.optInt("count"));
                setGuardLevel(msgBody.optInt("guardLevel"));
                setGuardId(msgBody.optInt("guardId"));
                setBuyUid(msgBody.optInt("buyUid"));

            } else if (msgId == 416) {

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
                int type = msgBody.optInt("type", 0);
                setChildType(type);
                // Values outside 1–8 set only childType.
                switch (childType) {
                    case 1: {
                        setRid(msgBody.optString("rid", ""));
                        setAnchorUid(msgBody.optString("anchorUid", ""));
                        setBagNum(msgBody.optInt("bagNum", 0));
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
                            // prizes is stored only when the array is present. Non-object entries
                            // are skipped.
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
                        JSONArray sendSuccessUids = msgBody.optJSONArray("sendSuccessUids");
                        List<String> sendSuccessUidList = new ArrayList<>();
                        if (sendSuccessUids != null) {
                            for (int i = 0; i < sendSuccessUids.length(); i++) {
                                sendSuccessUidList.add(sendSuccessUids.optString(i));
                            }
                            // sendSuccessUids is stored only when the array is present. An empty
                            // array stores an empty list.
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
                setType(msgBody.optString("type"));
                if (TextUtils.equals("1", type)) {
                    LoveRevelationFlowersCarBean mLoveRevelationFlowersCarBean = GsonUtils.fromJson2(msgBody.toString(), LoveRevelationFlowersCarBean.class);
                    setLoveRevelationFlowersCarBean(mLoveRevelationFlowersCarBean);
                    // Type "1" returns at once, after storing the flower-car bean.
                    return;
                } else if (TextUtils.equals("4", type)) {
                    setGiftNum(msgBody.optInt("giftNum"));
                    setGiftUrl(msgBody.optString("giftUrl"));
                } else if (TextUtils.equals("5", type)) {
                    setShowPic(msgBody.optString("showPic"));
                    setJumpUrl(msgBody.optString("jumpUrl"));
                }
            } else if (msgId == 562) {
                setContent(msgBody.optString("appContent"));
                setImg(msgBody.optString("img"));
                setChatGuideType(msgBody.optInt("type"));
            } else if (msgId == 610) {
                setRoomType(msgBody.optInt("roomType"));
            } else if (msgId == 706 || msgId == 419) {
                setContent(msgBody.optString("content"));
            } else if (msgId == 230 || msgId == 235) {
                int sockType = msgBody.optInt("sockType");
                setSockType(sockType);
                if (sockType == 101) {
                    setmPkData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 103) {
                    int cancelType = msgBody.optInt("cancelType");
                    int cancelUid = msgBody.optInt("cancelUid");
                    String message = msgBody.optString("message");
                    setCancelType(cancelType);
                    setMessage(message);
                    String pkDataStr = msgBody.optString("pkData");
                    // A missing pkData, or one sent as the literal empty array "[]", is skipped
                    // rather than parsed into PKData. When the parse returns null, the earlier
                    // mPkData is left untouched.
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.main.core.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
                        if (pkData != null) {
                            pkData.setCancelUid(cancelUid);
                            setmPkData(pkData);
                        }
                    }
                } else if (sockType == 501) {
                    setTimer_num(msgBody.optInt("time"));
                    setIncrtime(msgBody.optInt("incrtime"));
                    setxTime(msgBody.optInt("xtime"));
                } else if (sockType == 601 || sockType == 801) {
                    String pkDataStr = msgBody.optString("pkData");
                    // As in the 103 case, an empty string or "[]" means there is no PK data to
                    // apply.
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.main.core.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
                        setmPkData(pkData);
                    }
                } else if (sockType == 901 || sockType == 301 || sockType == 302 || sockType == 305
                        || sockType == 308 || sockType == 309 || sockType == 310 || sockType == 311) {
                    setChatPkSocketMsgData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), ChatPkSocketMsgData.class));
                } else if (sockType == 304) {
                    setTeamInfo(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), TeamInfo.class));
                } else if (sockType == 401) {
                    // 401 marks the PK as started before storing its data, in the same way as
                    // 230/235.
                    setIs_pk(1);
                    setmPkData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 402) {
                    PKResult mPKResult = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKResult.class);
                    PKData pkData = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
                    setmPkData(pkData);
                    setPkresult(mPKResult);
                }
            } else if (msgId == 556) {
                setType(msgBody.optString("type"));
                setSevenPic(msgBody.optString("sevenPic"));
                setJump_url(msgBody.optString("jump_url"));
                setNum(msgBody.optInt("num"));
                setRed(msgBody.optInt("red"));
                setShow(msgBody.optInt("show"));

            } else if (msgId == 558) {
                setType(msgBody.optString("type"));

            } else if (msgId == 417) {
                CommonNoticeChat commonNoticeChat = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), CommonNoticeChat.class);
                setCommonNoticeChat(commonNoticeChat);
            } else if (msgId == 418) {
                ValentineBean mValentineBean = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), ValentineBean.class);
                setValentineChat(mValentineBean);

            } else if (msgId == 300 || msgId == 3002 || msgId == 3009) {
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
                // A missing hot value gives 0.
                setNewhotprice(msgBody.optLong("hot", 0L));
            } else if (msgId == 568) {
                setActivityInformation(GsonUtils.fromJson2(msgBody.toString(), ActivityInformation.class));
            } else if (msgId == 777) {//小游戏领取奖励消息
                setType(msgBody.optString("type"));
                setSubType(msgBody.optInt("subType"));
                setBottomGm(msgBody.optInt("bottomGm"));
                setContent(msgBody.optString("showMsg"));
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
                // The shark payload goes through parseSharkGameDataCompat, and the full message
                // text is also kept.
                setSharkGameData(parseSharkGameDataCompat(msgBody));
                setJsonStr(jsonObject.toString());
            } else if (msgId == 1025) {
                setWordCombo(GsonUtils.fromJson2(msgBody.toString(), WordCombo.class));
            } else if (msgId == 5101) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    setGiftCount(msgBody.optInt("giftCount"));
                    setHit_time(msgBody.optInt("hit_time"));
                    setHit_count(msgBody.optInt("hit_count"));
                    setUid(msgBody.optLong("uid"));
                    setText_up(msgBody.optString("text_up"));
                    setText_down(msgBody.optString("text_down"));
                }
            } else if (msgId == 5100 || msgId == 635) {
                if (!TextUtils.isEmpty(msgBody.toString())) {
                    MessagePkHotWords mMessagePkHotWords = GsonUtils.fromJson2(msgBody.toString(), MessagePkHotWords.class);
                    setUpdateHorWord(mMessagePkHotWords);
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
                    String pk_info = msgBody.optString("pk_info");
                    if (!TextUtils.isEmpty(pk_info)) {
                        SummerPkData summerPkData = GsonUtils.fromJson2(pk_info, SummerPkData.class);
                        setPk_info(summerPkData);
                    }
                }
            } else if (msgId == 280 || msgId == 281) {
                int sockType = msgBody.optInt("sockType");
                setSockType(sockType);
                // This mirrors the 230/235 socket handling. The differences are extra sockTypes
                // (1502, 1401, 104) and that some payloads are parsed with GsonUtils.
                if (sockType == 101 || sockType == 1502) {
                    setmPkData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 305 || sockType == 901) {
                    setChatPkSocketMsgData(GsonUtils.fromJson2(msgBody.toString(), ChatPkSocketMsgData.class));
                } else if (sockType == 501) {
                    setTimer_num(msgBody.optInt("time"));
                    setIncrtime(msgBody.optInt("incrtime"));
                    setxTime(msgBody.optInt("xtime"));
                } else if (sockType == 601 || sockType == 801) {
                    String pkDataStr = msgBody.optString("pkData");
                    // An empty or "[]" pkData is skipped, the same way as in the 230/235 handler.
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        setmPkData(GsonUtils.fromJson2(pkDataStr, PKData.class));
                    }
                } else if (sockType == 1401) {
                    setAnchorTask(GsonUtils.fromJson2(msgBody.toString(), AnchorTask.class));
                } else if (sockType == 103 || sockType == 104) {
                    // Cancel messages copy cancelUid onto the parsed PKData, and only when the
                    // parse succeeded.
                    int cancelType = msgBody.optInt("cancelType");
                    int cancelUid = msgBody.optInt("cancelUid");
                    int showdialog = msgBody.optInt("showdialog");
                    String message = msgBody.optString("message");
                    setCancelType(cancelType);
                    setShowdialog(showdialog);
                    setMessage(message);
                    String pkDataStr = msgBody.optString("pkData");
                    if (!TextUtils.isEmpty(pkDataStr) && !TextUtils.equals(pkDataStr, "[]")) {
                        PKData pkData = app.main.core.push.JsonUtils.fromJsonString(pkDataStr, PKData.class);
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
                    setmPkData(app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class));
                } else if (sockType == 402) {
                    PKResult mPKResult = GsonUtils.fromJson2(msgBody.toString(), PKResult.class);
                    PKData pkData = app.main.core.push.JsonUtils.fromJsonString(msgBody.toString(), PKData.class);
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
                    JSONObject dataJSONobj = msgBody.optJSONObject("data");
                    // When a nested data object is present it is parsed. Otherwise the whole body
                    // is parsed as the DataBean.
                    QinmiGiftMessageBean.DataBean dataBean = GsonUtils.fromJson2(dataJSONobj != null ? dataJSONobj.toString() : msgBody.toString(), QinmiGiftMessageBean.DataBean.class);
                    setQinmiGiftBean(dataBean);
                }
            } else if (msgId == 538) {
                setType(msgBody.optInt("type") + "");
            }
        } catch (JSONException e) {
            Logger.logPrint(Tag, "chat=" + "-------JSONException-------" + e.toString() + "json = " + json);
            e.printStackTrace();
        } catch (NullPointerException e) {
            Logger.logPrint(Tag, "chat=" + "-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e2) {
            Logger.logPrint(Tag, "chat=" + "-------IllegalStateException-------" + e2.toString());
        }
    }

}
