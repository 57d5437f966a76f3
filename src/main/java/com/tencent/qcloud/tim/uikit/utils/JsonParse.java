/*
 * Reads custom IM message payloads and the locally saved list of collected faces. The message
 * checks turn a custom element's bytes into a string and look for marker substrings.
 * currentItemUrl then parses that JSON to get a face url and a collect flag. getCollectionFaceList
 * rebuilds an ExpressionObject from JSON saved in shared preferences, and isHasCustomFace searches
 * it by url. Caught failures are printed, and callers get false, empty strings or empty objects
 * instead.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.CollectEmoji;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.bean.ExpressionObject;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述：json处理
 */
public class JsonParse {


    public static boolean isOtherSendCustomFace(MessageInfo messageInfo) {

        // Only custom elements qualify. The payload is tested by substring, not parsed, so any
        // text containing both "msgType" and "jximCustomFace" counts; messages sent by the current
        // user are excluded.
        boolean isOtherSendCustomFace = false;
        if (messageInfo == null) {
            return false;
        }
        if (messageInfo.getTimMessage() == null) {
            return false;
        }

        if (messageInfo.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
            try {
                String data = new String(v2TIMCustomElem.getData());
                if (!messageInfo.isSelf() && !TextUtils.isEmpty(data)) {
                    if (data.contains("msgType") && data.contains("jximCustomFace")) {
                        isOtherSendCustomFace = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isOtherSendCustomFace;
    }

    /**
     * 获取当前自定义表情的地址及收藏类型
     */
    public static CollectEmoji currentItemUrl(MessageInfo messageInfo) {
        // Returned when the message is missing, is not custom, is malformed or has another
        // msgType: empty url and collect 0.
        CollectEmoji collectEmoji = new CollectEmoji("", 0);
        if (messageInfo == null) {
            return collectEmoji;
        }
        if (messageInfo.getTimMessage() == null) {
            return collectEmoji;
        }
        if (messageInfo.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
            try {
                String result = new String(v2TIMCustomElem.getData());
                if (!TextUtils.isEmpty(result)) {
                    // The substring test is a quick filter; after parsing, msgType is compared
                    // exactly. optInt yields 0 when "collect" is absent or not a number.
                    if (result.contains("msgType") && result.contains("jximCustomFace")) {
                        String json = result;
                        JSONObject jsObj = new JSONObject(json);
                        if (!TextUtils.isEmpty(jsObj.optString("msgType")) && TextUtils.equals(jsObj.optString("msgType"), "jximCustomFace")) {
                            String faceUrl = jsObj.optString("faceUrl");
                            int collect = jsObj.optInt("collect");
                            collectEmoji.setUrl(faceUrl);
                            collectEmoji.setCollect(collect);
                            return collectEmoji;
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or other errors leave the default in place.
                e.printStackTrace();
            }
        }
        return collectEmoji;
    }

    /**
     * 判断是否收藏过该表情
     */
    public static boolean isHasCustomFace(String url) {
        boolean isHasCustomFace = false;
        // Every return path of getCollectionFaceList sets data with a list, possibly empty, so
        // this chain gets a list to scan.
        ExpressionObject expressionObject = getCollectionFaceList();
        List<ExpressionObject.CollectionFaceBean> faceList = expressionObject.getData().getList();
        // Scans the whole list with no early exit; the result is true if any stored url equals url
        // exactly.
        for (ExpressionObject.CollectionFaceBean collectionFaceBean : faceList) {
            String urlItem = collectionFaceBean.getUrl();
            if (TextUtils.equals(urlItem, url)) {
                isHasCustomFace = true;
            }
        }
        return isHasCustomFace;
    }


    public static ExpressionObject getCollectionFaceList() {
        ExpressionObject expressionObject = new ExpressionObject();
        ExpressionObject.DataBean dataBean = new ExpressionObject.DataBean();
        ArrayList<ExpressionObject.CollectionFaceBean> collectionFaceBeans = new ArrayList<>();
        // Expected shape: an object whose "data" holds a "list" array of items with "url", "tm"
        // and "url_s", plus a "faceText" string.
        String json = SharedPreferenceUtils.getStringData("sp_collection_face_list");
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsObj = new JSONObject(json);
                JSONObject templeteObj = jsObj.optJSONObject("data");
                if (templeteObj != null) {
                    JSONArray keywordJson = templeteObj.optJSONArray("list");


                    // When "list" is missing, dataBean keeps an empty list.
                    if (keywordJson != null) {
                        for (int t = 0; t < keywordJson.length(); t++) {
                            JSONObject item = keywordJson.optJSONObject(t);

                            ExpressionObject.CollectionFaceBean collectionFaceBean = new ExpressionObject.CollectionFaceBean();
                            String url = item.optString("url");
                            String tm = item.optString("tm");
                            String urlS = item.optString("url_s");
                            collectionFaceBean.setUrl(url);
                            collectionFaceBean.setTm(tm);
                            collectionFaceBean.setUrl_s(urlS);
                            collectionFaceBeans.add(collectionFaceBean);
                        }
                    }
                    dataBean.setList(collectionFaceBeans);
                    // faceText is set only when "data" is present; the other branches leave it
                    // unset.
                    String faceText = templeteObj.optString("faceText");
                    dataBean.setFaceText(faceText);
                    expressionObject.setData(dataBean);
                } else {
                    dataBean.setList(collectionFaceBeans);
                    expressionObject.setData(dataBean);
                }
            } else {
                dataBean.setList(collectionFaceBeans);
                expressionObject.setData(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure yields an empty list, the same as missing data.
            dataBean.setList(collectionFaceBeans);
            expressionObject.setData(dataBean);

        }

        return expressionObject;
    }

    /**
     * 是否为闲聊 消息
     */
    public static boolean isTalkMessage(MessageInfo messageInfo) {

        boolean isTalkMessage = false;
        try {
            if (messageInfo == null) {
                return false;
            }
            if (messageInfo.getTimMessage() == null) {
                return false;
            }
            if (messageInfo.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                String result = new String(v2TIMCustomElem.getData());
                if (!TextUtils.isEmpty(result)) {
                    // Same substring test as the face check, using the marker "jximCustomTopic"
                    // and without excluding the user's own messages.
                    if (result.contains("msgType") && result.contains("jximCustomTopic")) {
                        isTalkMessage = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTalkMessage;
    }


    public static String getTalkMessage(String message) {
        String content = "";
        try {
            JSONObject jsObj = new JSONObject(message);
            // optString gives "" when "message" is missing, and unparseable or null input also
            // yields "".
            content = jsObj.optString("message");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


}
