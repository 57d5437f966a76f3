package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;

/**
 * Result of one paged conversation query. isFinish tells the caller to stop asking for more pages.
 */
public interface IUIKitPageListCallBack {

    /**
     * 查询成功
     * @param conversationList 查询到的数据
     * @param lastTime 上次的更新时间
     * @param isFinish 是否查询到数据，用来停止继续调用，
     */
    void onSuccess(ArrayList<ConversationInfo> conversationList, long lastTime, boolean isFinish);

    /**
     * 查询失败
     */
    void onError(String module, int errCode, String errMsg);

}
