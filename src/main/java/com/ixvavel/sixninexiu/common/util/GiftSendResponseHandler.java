/*
 * Carries the context of one gift-send request (the manager, the gift, whether it came from
 * storage, a soft reference to a count label and the count sent) into the response callback. On
 * success it posts a GiftSendResultTask to the main thread with the raw response string, and that
 * task reads these fields back.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.lang.ref.SoftReference;

import app.net2.JsonResponseHandler;
import app.util.SvgSafeExecutor;

public class GiftSendResponseHandler extends JsonResponseHandler<BaseResultInfo> {

    public final GiftInfo gift;

    public final boolean isStorage;

    /**
     * GiftSendResultTask casts the referent to a TextView whose tag holds an Integer stock count.
     */
    public final SoftReference weakReference;

    public final String count;

    public final MbLiveGiftNoFlowerManager manager;

    public GiftSendResponseHandler(final MbLiveGiftNoFlowerManager manager, final GiftInfo gift, final boolean isStorage, final SoftReference  weakReference, final String count) {
        this.manager = manager;
        this.gift = gift;
        this.isStorage = isStorage;
        this.weakReference = weakReference;
        this.count = count;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
        SvgSafeExecutor.postToMain(new GiftSendResultTask(this, responseString));
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {

    }

}
