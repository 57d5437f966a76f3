/*
 * Carries the context of one gift send to its response: the manager, the gift, whether it came
 * from storage, a soft reference to the item's count view, and the sent quantity. On success it
 * hands the raw body to a SendGiftResponseTask posted to the main thread.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.lang.ref.SoftReference;

import app.net2.JsonResponseHandler;
import app.util.SvgSafeExecutor;

public class SendGiftCallback extends JsonResponseHandler<BaseResultInfo> {
    public final MbLiveGiftManager manager;
    public final GiftInfo gift;
    public final boolean isStorage;
    /**
     * The response task casts the referent to TextView and reads an Integer tag from it as the
     * stored count.
     */
    public final SoftReference weakReference;
    public final String count;
    public final int giftCount;

    public SendGiftCallback(MbLiveGiftManager manager, GiftInfo gift, boolean isStorage, SoftReference weakReference, String count, int giftCount) {
        this.manager = manager;
        this.gift = gift;
        this.isStorage = isStorage;
        this.weakReference = weakReference;
        this.count = count;
        this.giftCount = giftCount;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String errorMsg, BaseResultInfo response) {
        // The parsed response is not used; the task re-parses responseString itself.
        SvgSafeExecutor.postToMain(new SendGiftResponseTask(this, responseString));
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }
}
