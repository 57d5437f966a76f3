/*
 * Keeps the user's collected faces as one JSON string in SharedPreferences under
 * sp_collection_face_list. Both methods wrap a list in a DataBean inside an ExpressionObject,
 * serialize it with GsonUtil and overwrite whatever was stored before.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import com.tencent.qcloud.tim.uikit.bean.ExpressionObject;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.JsonParse;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * 自定义表情数据管理
 *
 */
public class CustomFaceManager {

    /**
     * Puts the new face at index 0 so the newest comes first. There is no duplicate check, so
     * adding the same url twice stores it twice.
     */
    public static void addImageCacheData(String url, String thumbUrl) {
        ArrayList<ExpressionObject.CollectionFaceBean> dataList = JsonParse.getCollectionFaceList().getData().getList();
        dataList.add(0, new ExpressionObject.CollectionFaceBean(url, thumbUrl));
        ExpressionObject dataObject = new ExpressionObject();
        ExpressionObject.DataBean collectionFaceList = new ExpressionObject.DataBean();
        collectionFaceList.setList(dataList);
        dataObject.setData(collectionFaceList);
        SharedPreferenceUtils.putStringData("sp_collection_face_list", GsonUtil.toJson(dataObject));
    }

    /**
     * Deletes nothing itself. It writes the given list as the entire collection, so an empty list
     * clears it.
     */
    public static void deleteImageCacheData(ArrayList<ExpressionObject.CollectionFaceBean> dataList) {
        ExpressionObject dataObject = new ExpressionObject();
        ExpressionObject.DataBean collectionFaceList = new ExpressionObject.DataBean();
        collectionFaceList.setList(dataList);
        dataObject.setData(collectionFaceList);
        SharedPreferenceUtils.putStringData("sp_collection_face_list", GsonUtil.toJson(dataObject));
    }

}
