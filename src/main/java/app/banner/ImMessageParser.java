/*
 * Turns server JSON responses into app beans and recognizes custom IM messages. The list and
 * object parsers first create an empty result and fill it from optional fields. On JSONException
 * they print the trace and return whatever was filled so far, and the ad parser does the same on
 * NumberFormatException. The message helpers first pass isCustomMessage, then decode the custom
 * element's bytes into a String and classify it with plain substring checks for "msgType" and a
 * marker word. Only the extractors go on to parse JSON. Each predicate uses the same marker as its
 * matching extractor, but the predicates never parse.
 */
package app.banner;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless: every member is static.
 */
public class ImMessageParser {

    /**
     * 解析静态广告列表数据
     */
    public static List<AdvertiseInfo> parseAdvertiseList(String str) {
        JSONObject jsonObject;
        List<AdvertiseInfo> list = new ArrayList<>();
        try {
            // Malformed input throws JSONException here, which the catch turns into an empty list.
            jsonObject = new JSONObject(str);
            // optString turns any "data" value into text, so this test only rejects a missing or
            // empty field. A "data" that is an object rather than an array still passes, and
            // optJSONArray then gives null, so no entries are added.
            if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                JSONArray jsonarray = jsonObject.optJSONArray("data");
                if (jsonarray != null) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject bannerJsonObject = jsonarray.optJSONObject(i);
                        AdvertiseInfo banner = new AdvertiseInfo();
                        String id = bannerJsonObject.optString("id");
                        String focus_pic_url = bannerJsonObject.optString("focus_pic_url");
                        String focus_link_url = bannerJsonObject.optString("focus_link_url");
                        String focus_link_url_f = bannerJsonObject.optString("focus_link_url_f");
                        String focus_title = bannerJsonObject.optString("focus_title");
                        String focus_type = bannerJsonObject.optString("focus_type");
                        String filter = bannerJsonObject.optString("filter");
                        String focus_pic_url_big = bannerJsonObject.optString("focus_pic_url_big");
                        String focus_kind = bannerJsonObject.optString("focus_kind");
                        String focus_rid = bannerJsonObject.optString("focus_rid");

                        String mobile_find_url = bannerJsonObject.optString("mobile_find_url");
                        String download_url = bannerJsonObject.optString("download_url");
                        String package_name = bannerJsonObject.optString("package_name");
                        String open_name = bannerJsonObject.optString("open_name");

                        // optInt gives 0 when loop_time is missing or not numeric.
                        int loop_time = bannerJsonObject.optInt("loop_time");
                        banner.setId(id);
                        banner.setFocus_pic_url(focus_pic_url);
                        banner.setFocus_link_url(focus_link_url);
                        banner.setFocus_link_url_f(focus_link_url_f);
                        banner.setFocus_title(focus_title);
                        // Empty numeric fields become -1. A non-numeric value throws
                        // NumberFormatException, which the catch below handles, ending the loop.
                        banner.setFocus_type(!TextUtils.isEmpty(focus_type) ? Integer.parseInt(focus_type) : -1);
                        banner.setFilter(filter);
                        banner.setFocus_pic_url_big(focus_pic_url_big);
                        banner.setFocus_kind(!TextUtils.isEmpty(focus_kind) ? Integer.parseInt(focus_kind) : -1);
                        // focus_rid is parsed as a long: "1024" gives 1024L, and an empty value
                        // gives -1.
                        banner.setFocus_rid(!TextUtils.isEmpty(focus_rid) ? Long.parseLong(focus_rid) : -1);
                        banner.setMobile_find_url(mobile_find_url);
                        banner.setDownload_url(download_url);
                        banner.setPackage_name(package_name);
                        banner.setOpen_name(open_name);
                        banner.setLoop_time(loop_time);
                        list.add(banner);
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取表情的url
     */
    public static String getCustomFaceUrl(MessageInfo message) {
        // Starts as "" and is returned unchanged unless every check below passes.
        String faceUrl = "";
        if (!isCustomMessage(message)) {
            return faceUrl;
        }
        V2TIMMessage timMessage = message.getTimMessage();
        V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return faceUrl;
        }
        String dataStr;
        try {
            // Decodes the payload with the platform default charset.
            dataStr = new String(customElem.getData());
            // Cheap substring checks before parsing. The words may appear anywhere in the payload,
            // in keys or in values. A payload that passes but is not valid JSON throws, which
            // leaves "" as the result.
            if (!TextUtils.isEmpty(dataStr) && dataStr.contains("msgType") && dataStr.contains("jximCustomFace")) {
                JSONObject customDataJson = new JSONObject(dataStr);
                if (!TextUtils.isEmpty(customDataJson.optString("faceUrl"))) {
                    faceUrl = customDataJson.optString("faceUrl");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceUrl;
    }

    /**
     * 直播间分享
     */
    public static AnchorInfo parseAnchorShare(MessageInfo message) {
        // Returned even when nothing matches, so non-share messages give a blank AnchorInfo rather
        // than null.
        AnchorInfo anchorInfo = new AnchorInfo();
        if (!isCustomMessage(message)) {
            return anchorInfo;
        }
        V2TIMMessage timMessage = message.getTimMessage();
        V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return anchorInfo;
        }
        String dataStr;
        String rid;
        String roomType;
        try {
            dataStr = new String(customElem.getData());
            if (!TextUtils.isEmpty(dataStr) && dataStr.contains("msgType") && dataStr.contains("livingRoomShare")) {
                JSONObject jsonObject = new JSONObject(dataStr);
                rid = jsonObject.optString("roomId");
                roomType = jsonObject.optString("roomType");
                if (!TextUtils.isEmpty(rid)) {
                    // rid is set before roomType is parsed. A non-numeric roomType throws
                    // NumberFormatException, which is caught below, but the room id stays filled
                    // in.
                    anchorInfo.setRid(rid);
                }
                if (!TextUtils.isEmpty(roomType)) {
                    anchorInfo.setRoomType(Integer.parseInt(roomType));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return anchorInfo;
    }

    /**
     * 小视频分享
     */
    public static VideoRoomBean.VideoInfo parseVideoShare(MessageInfo message) {
        // Returned blank when the message is not a matching custom message.
        VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
        if (!isCustomMessage(message)) {
            return videoInfo;
        }
        V2TIMMessage timMessage = message.getTimMessage();
        V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return videoInfo;
        }
        String dataStr;
        String videoId;
        String imageUrl;
        try {
            dataStr = new String(customElem.getData());
            if (!TextUtils.isEmpty(dataStr) && dataStr.contains("msgType") && dataStr.contains("shortVideoShare")) {
                JSONObject jsonObject = new JSONObject(dataStr);
                videoId = jsonObject.optString("videoId");
                imageUrl = jsonObject.optString("imageUrl");
                String videoUrl = jsonObject.optString("videoUrl");
                // Both URLs are set whenever the marker matches, as empty strings when their keys
                // are missing. Only videoId is guarded, and a non-numeric id throws after the URLs
                // are already set.
                videoInfo.setVideourl(videoUrl);
                videoInfo.setImageurl(imageUrl);
                if (!TextUtils.isEmpty(videoId)) {
                    videoInfo.setVideoid(Integer.parseInt(videoId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoInfo;
    }

    public static UploadToken parseUploadToken(String str) {
        // Reads data.token and data.key. A missing "data" object leaves the UploadToken as newly
        // constructed, and missing fields are set to "" through optString.
        JSONObject jsonObject;
        UploadToken uploadToken = new UploadToken();
        try {
            jsonObject = new JSONObject(str);
            JSONObject tokenObject = jsonObject.optJSONObject("data");
            if (tokenObject != null) {
                String token = tokenObject.optString("token");
                String key = tokenObject.optString("key");
                uploadToken.setKey(key);
                uploadToken.setToken(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadToken;
    }

    public static ArrayList<AnchorInfo> parseAnchorList(JSONArray anchorList) {
        // Takes an array the caller has already parsed, not a response string.
        ArrayList<AnchorInfo> list = new ArrayList<>();
        try {
            for (int i = 0; i < anchorList.length(); i++) {
                AnchorInfo anchorInfo = new AnchorInfo();
                // getJSONObject and getString, unlike the opt variants, throw JSONException when
                // an element is not an object or lacks headimage120. The catch then ends the whole
                // loop, keeping only the anchors added before that element.
                JSONObject itemObject = anchorList.getJSONObject(i);
                String usercount = itemObject.optString("usercount");
                String nickname = itemObject.optString("nickname");
                String rid = itemObject.optString("rid");
                String uid = itemObject.optString("uid");
                String headimage120 = itemObject.getString("headimage120");
                // The non-empty text check comes before optJSONObject. A subTag given as a plain
                // string passes the first test but gives null, so the anchor gets no sub tag.
                if (!TextUtils.isEmpty(itemObject.optString("subTag"))) {
                    JSONObject jsonObjectSubTag = itemObject.optJSONObject("subTag");
                    if (jsonObjectSubTag != null) {
                        String subName = jsonObjectSubTag.optString("name");
                        String subTagImg = jsonObjectSubTag.optString("tagImg");
                        String subColor = jsonObjectSubTag.optString("color");
                        String coverImg = jsonObjectSubTag.optString("coverImg");
                        String bkImg = jsonObjectSubTag.optString("bkImg");
                        SubLabelsAnchor subTag = new SubLabelsAnchor();
                        subTag.setName(subName);
                        subTag.setTagImg(subTagImg);
                        subTag.setColor(subColor);
                        subTag.setCoverImg(coverImg);
                        subTag.setBkImg(bkImg);
                        anchorInfo.setSubTag(subTag);
                    }
                }
                // Same shape as subTag, stored as the main tag in a second SubLabelsAnchor.
                if (!TextUtils.isEmpty(itemObject.optString("mainTag"))) {
                    JSONObject jsonObjectsubTag = itemObject.optJSONObject("mainTag");
                    if (jsonObjectsubTag != null) {
                        String name = jsonObjectsubTag.optString("name");
                        String tagImg = jsonObjectsubTag.optString("tagImg");
                        String color = jsonObjectsubTag.optString("color");
                        String coverImg = jsonObjectsubTag.optString("coverImg");
                        String bkImg = jsonObjectsubTag.optString("bkImg");
                        SubLabelsAnchor mainTag = new SubLabelsAnchor();
                        mainTag.setName(name);
                        mainTag.setTagImg(tagImg);
                        mainTag.setColor(color);
                        mainTag.setCoverImg(coverImg);
                        mainTag.setBkImg(bkImg);
                        anchorInfo.setMainTag(mainTag);
                    }
                }
                // optInt fills 0 for any missing numeric field, such as tagImgId, tag, roomType or
                // exist_redpacks.
                int tagId = itemObject.optInt("tagImgId");
                int tag = itemObject.optInt("tag");
                String phonehallposter = itemObject.optString("phonehallposter");
                int roomType = itemObject.optInt("roomType");
                String iconTag = itemObject.optString("identity_label_name");

                int is_exist_redpacks = itemObject.optInt("exist_redpacks");
                String show_box_icon = itemObject.optString("show_box_icon");
                anchorInfo.setShow_box_icon(show_box_icon);
                anchorInfo.setUid(uid);
                anchorInfo.setUsercount(usercount);
                anchorInfo.setNickname(nickname);
                anchorInfo.setRid(rid);
                anchorInfo.setTagId(tagId);
                anchorInfo.setTag(tag);
                anchorInfo.setPhonehallposter(phonehallposter);
                anchorInfo.setHeadimage120(headimage120);
                anchorInfo.setRoomType(roomType);
                anchorInfo.setIdentityLabelName(iconTag);
                anchorInfo.setExistRedpacks(is_exist_redpacks);
                list.add(anchorInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<RankInfo> parseRankList(String str) {
        JSONObject jsonObject;
        List<RankInfo> list = new ArrayList<RankInfo>();
        try {
            jsonObject = new JSONObject(str);
            // Expects an object whose data.list holds the array. Each level is checked, and a
            // missing level gives an empty list.
            if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                JSONObject jsonObjectdata = jsonObject.optJSONObject("data");
                if (jsonObjectdata != null && !TextUtils.isEmpty(jsonObjectdata.optString("list"))) {
                    JSONArray jsonarryadata = jsonObjectdata.optJSONArray("list");
                    if (jsonarryadata != null) {
                        for (int i = 0; i < jsonarryadata.length(); i++) {
                            JSONObject rankJsonObject = jsonarryadata.optJSONObject(i);
                            RankInfo rankInfo = new RankInfo();
                            String headimage = rankJsonObject.optString("headimage120");
                            String nickname = rankJsonObject.optString("nickname");
                            String uid = rankJsonObject.optString("uid");
                            String rid = rankJsonObject.optString("rid");
                            String status = rankJsonObject.optString("status");
                            String score = rankJsonObject.optString("score");
                            String follow = rankJsonObject.optString("follow");
                            String headframe = rankJsonObject.optString("headframe");
                            String identity = rankJsonObject.optString("identity");
                            // 0 when roomType is absent or not numeric.
                            int roomType = rankJsonObject.optInt("roomType");
                            rankInfo.setHeadimage120(headimage);
                            rankInfo.setNickname(nickname);
                            rankInfo.setUid(uid);
                            rankInfo.setRid(rid);
                            rankInfo.setStatus(status);
                            rankInfo.setScore(score);
                            rankInfo.setFollow(follow);
                            rankInfo.setHeadframe(headframe);
                            rankInfo.setIdentity(identity);
                            rankInfo.setRoomType(roomType);
                            list.add(rankInfo);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static TalkBean parseTalk(String str) {
        JSONObject jsonObject;
        TalkBean talkBean = new TalkBean();
        // Only the non-empty talk, id and identifier fields of "data" are set. The other fields
        // keep the values that new TalkBean() gave them.
        try {
            jsonObject = new JSONObject(str);
            JSONObject talkJsonObject = jsonObject.optJSONObject("data");
            if (talkJsonObject != null && !TextUtils.isEmpty(talkJsonObject.optString("talk"))) {
                talkBean.setTalk(talkJsonObject.optString("talk"));
            }
            if (talkJsonObject != null && !TextUtils.isEmpty(talkJsonObject.optString("id"))) {
                talkBean.setId(talkJsonObject.optString("id"));
            }
            if (talkJsonObject != null && !TextUtils.isEmpty(talkJsonObject.optString("identifier"))) {
                talkBean.setIdentifier(talkJsonObject.optString("identifier"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return talkBean;

    }

    public static boolean isCustomFaceMessage(MessageInfo message) {
        // Same test as getCustomFaceUrl, but without parsing JSON. A payload that holds both words
        // but is invalid JSON gives true here, while getCustomFaceUrl returns "".
        boolean isCustomFaceMessage = false;
        try {
            if (!isCustomMessage(message)) {
                return isCustomFaceMessage;
            }
            V2TIMMessage timMessage = message.getTimMessage();
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            if (customElem == null) {
                return isCustomFaceMessage;
            }

            String data = new String(customElem.getData());
            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomFace")) {
                isCustomFaceMessage = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isCustomFaceMessage;
    }

    private static boolean isCustomMessage(MessageInfo message) {
        // The short-circuit order matters: message is null-checked before getMsgType, and
        // getTimMessage() before getElemType(). The message must report type 0x80, and the SDK
        // element type must be V2TIM_ELEM_TYPE_CUSTOM.
        return message != null && message.getMsgType() == 0x80 && message.getTimMessage() != null && message.getTimMessage()
                .getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
    }

    public static boolean isLivingRoomShareMessage(MessageInfo message) {
        boolean isLivingRoomSharedMessage = false;
        // Unlike the face and video predicates, these checks run outside the try. Only the
        // decoding and matching are inside it.
        if (!isCustomMessage(message)) {
            return isLivingRoomSharedMessage;
        }
        V2TIMMessage timMessage = message.getTimMessage();
        V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return isLivingRoomSharedMessage;
        }
        String data;
        try {
            data = new String(customElem.getData());
            // Matches on substrings only. A payload containing both "livingRoomShare" and
            // "shortVideoShare" satisfies this predicate and isShortVideoShareMessage alike.
            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("livingRoomShare")) {
                isLivingRoomSharedMessage = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLivingRoomSharedMessage;
    }

    public static boolean isShortVideoShareMessage(MessageInfo message) {
        boolean isShortVideoShareMessage = false;
        try {
            if (!isCustomMessage(message)) {
                return isShortVideoShareMessage;
            }
            V2TIMMessage timMessage = message.getTimMessage();
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            if (customElem == null) {
                return isShortVideoShareMessage;
            }
            String data = new String(customElem.getData());
            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("shortVideoShare")) {
                isShortVideoShareMessage = true;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isShortVideoShareMessage;
    }

    public static boolean isVoiceMessage(MessageInfo message) {
        boolean isVoiceMessage = false;
        try {
            if (!isCustomMessage(message)) {
                return isVoiceMessage;
            }
            V2TIMMessage timMessage = message.getTimMessage();
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            if (customElem == null) {
                return isVoiceMessage;
            }
            String data = new String(customElem.getData());
            // Looks only for the "msgVoiceTpye" marker, spelled as it appears here. Unlike the
            // other predicates, it does not also require "msgType".
            if (!TextUtils.isEmpty(data) && data.contains("msgVoiceTpye")) {
                isVoiceMessage = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isVoiceMessage;
    }

}
