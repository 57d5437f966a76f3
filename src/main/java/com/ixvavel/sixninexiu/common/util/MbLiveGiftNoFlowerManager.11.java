package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;

import java.lang.ref.SoftReference;
import n.f0.a.adapter.GiftGridAdapter2;
import app.util.BaseBroadcastReceiver;
import app.util.LiveRoomView;
import app.core.base.module.util.LogUtil;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener, LiveRoomView {

    // 鲜花礼物gid
    public static final int FLOWER_GIFT_GID = 2001530;

    private static final String CUR_CARD_ID_KEY = "cur_card_id";

    private GiftExperienceLayout experienceLayout;
    private RecyclerView giftSkinRecycler;
    private View panelView;
    private GiftBottomLayout bottomLayout;
    private String cardId;

    private boolean flowerTimerActive;
    private View emptyView;

    /**
     * 鲜花倒计时handler
     */
    public static class GiftHandler extends Handler {
        /**
         * Held softly so a queued tick does not keep the manager alive; the referent can be
         * cleared, so each tick checks it before use.
         */
        public SoftReference<MbLiveGiftNoFlowerManager> managerRef;

        public GiftHandler(MbLiveGiftNoFlowerManager giftManager) {
            // Bound to the main looper so the countdown ticks run on the UI thread, where the send
            // layout views are updated.
            super(Looper.getMainLooper());
            managerRef = new SoftReference<>(giftManager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (managerRef != null && managerRef.get() != null) {
                        LogUtil.logVerbose("更新鲜花倒计时");
                        GiftGridAdapter2 currentAdapter = managerRef.get().getCurrentChildAdapter();
                        if (currentAdapter != null) {
                            int time = currentAdapter.countDownFirstGift();
                            int flower = currentAdapter.getFirstGiftHave();
                            // A negative remaining time leaves the send layout unchanged.
                            if (time >= 0 && getBottomLayout(managerRef.get()) != null && getBottomLayout(managerRef.get()).getSendLayout() != null) {
                                if (flower > 0 && getCurrentGift(managerRef.get()) != null && getCurrentGift(managerRef.get()).getGid() == FLOWER_GIFT_GID) {  // 持有鲜花且当前选中鲜花时显示0
                                    getBottomLayout(managerRef.get()).getSendLayout().notifyFlowerTime(0);
                                } else {
                                    getBottomLayout(managerRef.get()).getSendLayout().notifyFlowerTime(time);
                                }
                            }
                            // The tick reposts itself every 1000 ms only while time is above zero;
                            // at zero or below the chain stops, so it must be restarted by sending
                            // message 1 again.
                            if (time > 0) {
                                sendEmptyMessageDelayed(1, 1000);
                            } else { // 倒计时结束后按当前状态刷新
                                if (getSelectedTab(managerRef.get()) == 1) {
                                    onFlowerCountDownEnd(managerRef.get());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

}
