package com.ixvavel.sixninexiu.fragment.base;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.adapter.HotWordAdapter;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ChatGuideBean;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.CustomDialogBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.bean.RedBagBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.Unit;

import app.core.AppGlobals;
import app.live.callback.PermissionHelper;
import app.live.core.helper.util.LiveRoomView;
import app.live.core.helper.util.ThreadHelper;
import app.live.core.helper.util.ViewUtils;
import app.util.VoiceManager;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;
import app.voice.connect.VoiceConnectManager;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView, View.OnClickListener, PermissionHelper.Callback {

    private boolean isShowSendGiftGuide = false;
    private boolean isShowingTreasureChestDialog = false;
    public final GuideMessageHandler handler = new GuideMessageHandler(this);

    public TextView newUserInteractionGiftInBag;
    public NewUserInteractionChatView newUserInteractionView;
    public NobilityAnimView mNobilityAnim;


    /**
     * Static, holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment reachable through the handler itself.
     */
    public static class GuideMessageHandler extends Handler {

        private final WeakReference<BaseLiveCommonFragment> fragmentRef;


        public GuideMessageHandler(BaseLiveCommonFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Called when the treasure chest dialog closes: shows the "gift in bag" hint for a few
         * seconds unless suppressed, then either waits for the send-gift guide or shows the next dialog.
         */
        public static Unit onTreasureChestDialogClosed(BaseLiveCommonFragment fragment, Boolean hintSuppressed) {
            // Cleared before any early return, so the flag is reset even when the views or user
            // info are missing and nothing else happens.
            fragment.isShowingTreasureChestDialog = false;
            // If either new-user view is missing, the only effect of closing the dialog is
            // resetting the flag; no hint and no next dialog.
            if (fragment.newUserInteractionView != null && fragment.newUserInteractionGiftInBag != null) {
                if (fragment.handler == null) {
                    return null;
                }
                UserBase user = AppGlobals.userBase;
                // With no logged-in user or no new-user registration info, no hint is shown and
                // showNextDialog is not called.
                if (user != null && user.getRegNewUserInfo() != null) {
                    // Java precedence makes this (visible && type 1) || isShowSendGiftGuide, so
                    // once the send-gift guide has been shown this branch is taken whatever the
                    // view's state.
                    if (fragment.newUserInteractionView.getVisibility() == 0
                            && fragment.newUserInteractionView.getCurrentType() == 1 || fragment.isShowSendGiftGuide) {
                        // hintSuppressed is a boxed Boolean; passing null throws on unboxing here.
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils.show(newUserInteractionGiftInBag);
                                // The task captures the fragment strongly, keeping it reachable
                                // for the 5 s. The field is re-read when the task runs, so the
                                // view assigned at that moment is hidden, or nothing if it is
                                // null.
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils.hide(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                        // Runs whether or not the hint was suppressed.
                        fragment.showNextDialog();
                        return null;
                    }
                    // Reads the global user again rather than the local copy checked above.
                    if (AppGlobals.userBase.getRegNewUserInfo().getNew_user_flag() && AppGlobals.userBase.getRegNewUserInfo().getHasSendGiftPop()
                            && !fragment.isShowSendGiftGuide) {
                        // Posts what=112 after 10 s. Unlike the other two paths, this one does not
                        // call showNextDialog here.
                        fragment.handler.sendEmptyMessageDelayed(112, 10000L);
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils.show(newUserInteractionGiftInBag);
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils.hide(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                    } else {
                        if (!hintSuppressed) {
                            TextView newUserInteractionGiftInBag = fragment.newUserInteractionGiftInBag;
                            if (newUserInteractionGiftInBag != null) {
                                ViewUtils.show(newUserInteractionGiftInBag);
                                ThreadHelper.postDelayed(() -> {
                                    if (fragment != null) {
                                        TextView giftInBag = fragment.newUserInteractionGiftInBag;
                                        if (giftInBag != null) {
                                            ViewUtils.hide(giftInBag);
                                        }
                                    }
                                }, 5000L);
                            }
                        }
                        // Reached when the user is not flagged new, has no pending send-gift pop,
                        // or the guide was already shown.
                        fragment.showNextDialog();
                    }
                }
            }
            return null;
        }

        /**
         * These static helpers take the fragment explicitly and return Unit so they fit Kotlin
         * function types. The value returned is null, not Unit.INSTANCE.
         */
        public static Unit onAddChatMessage(BaseLiveCommonFragment fragment, ChatMessage message) {
            fragment.addMsgChat(message);
            return null;
        }

        public static Unit onNobilityEnter(BaseLiveCommonFragment fragment, ChatMessage message) {
            // Requires mNobilityAnim to be set; a null view throws here.
            fragment.mNobilityAnim.enter(message.getNobilityChatBean());
            return null;
        }

        public static Unit onWebSocketPopup(BaseLiveCommonFragment fragment, ChatMessage message) {
            // Uses the JSON carried by the message; the overload below lets the caller supply a
            // different string.
            fragment.addRoomWebSocketPopupToQueue(message, message.getJsonStr(), null);
            return null;
        }

        public static Unit onWebSocketPopupWithJson(BaseLiveCommonFragment fragment, ChatMessage message, String jsonStr) {
            fragment.addRoomWebSocketPopupToQueue(message, jsonStr, null);
            return null;
        }
    }


    public abstract RecyclerView getChatListLv();

    public abstract void getLiveRoomChatListHeight(boolean b);

    /**
     * Each on… method below adapts the matching …Action method to a Unit-returning callback and
     * always returns null.
     */
    public Unit onHotWordAdapterItemClick(HotWordAdapter adapter, HotWord word) {
        hotWordAdapterSelectedAction(adapter, word);
        return null;
    }

    public Unit onHotWordSelected(HotWord it) {
        hotWordSelectedAction(it);
        return null;
    }

    public Unit onRetentionPopupResult(String it) {
        retentionPopupAction(it);
        return null;
    }

    public Unit onInitViewClick(View v) {
        initViewClickAction(v);
        return null;
    }

    public Unit onSevenDayActivity() {
        sevenDayActivityAction();
        return null;
    }

    public Unit onInitViewToggle(Integer viewMode, Boolean b) {
        initViewToggleAction(viewMode, b);
        return null;
    }

    public Unit onSpringFestivalRedBag(RedBagBean bean) {
        springFestivalRedBagAction(bean);
        return null;
    }

    public Unit onInitViewReady() {
        initViewReadyAction();
        return null;
    }

    public Unit onSummerLuckyBag(int type, LuckyBagInfo params) {
        summerLuckyBagAction(type, params);
        return null;
    }

    public abstract void addMsgChat(ChatMessage msg);

    public Unit onAttentionGuideResult(PKAttentionResult result, String attentionLight) {
        attentionGuideResultAction(result, attentionLight);
        return null;
    }

    public Unit onGiftClick(GiftInfo it) {
        giftClickAction(it);
        return null;
    }

    public Unit onScrollAnimLayoutClosed(RightAnimHelper it) {
        scrollAnimLayoutClosedAction(it);
        return null;
    }

    public Unit onDialogShown() {
        dialogShowAction();
        return null;
    }

    /**
     * No-op defaults; subclasses override only the hooks they need.
     */
    public void getBlackHouseInfo() {

    }

    @Override
    public void showLove() {

    }

    @Override
    public void showHeart(int heart) {

    }

    @Override
    public void startTitleTabAnim() {

    }

    public void initRankData() {

    }

    public void moreMicUiDismiss() {

    }

    /**
     * 多人房mic更多主播列表界面展示
     */
    public void moreMicUiShow() {

    }


    public Unit onReceiveStateUpdate() {
        receiveStateUpdateAction();
        return null;
    }

    public abstract void handleMessage(Message msg, ChatMessage chatMsg);

    /**
     * True only for these two ids; every other gift id is not treated as a blind box.
     */
    public boolean isBlindBoxGift(int giftId) {
        return giftId == 2000838 || giftId == 2000839;
    }

    public abstract void setChildEnterRoom(RoomInfo roomInfo, int position);

    public abstract void scrollBefore();

    public abstract void sendAttentionAfterTrueGuide();

    public abstract void showAlphaVideoPlayer();

    public void showRealLoveGuide() {

    }

    public abstract void showAttentionGuide();

    public abstract void switchScreenCheck();

    public abstract void smoothToBottom();

    public abstract void isShowChatAndFooterView(boolean isShow);

    public abstract MBChatRecyclerAdapter getListChatAdapter();

    public abstract VoiceManager getMbLiveVoiceManager();

    public abstract VoiceConnectManager getMoreVoiceManager();

    public Unit onSmartAnimLayoutClosed(HorizontalSlideAnimator animator) {
        smartAnimLayoutClosedAction(animator);
        return null;
    }

    public Unit onReceiveBannerUpdate() {
        receiveBannerUpdateAction();
        return null;
    }

    public Unit onMbInputEnabled(Boolean enable) {
        mbInputEnabledAction(enable);
        return null;
    }

    public Unit onReceiveMessagePair(String first, String second) {
        receiveMessagePairAction(first, second);
        return null;
    }

    public Unit onMbInputVisible(Boolean visible) {
        mbInputVisibleAction(visible);
        return null;
    }

    public Unit onMbInputChanged(Boolean enable, Integer isAnchor) {
        mbInputChangedAction(enable, isAnchor);
        return null;
    }

    public Unit onOnlyOneMessage(ChatMessage it) {
        onlyOneMessageAction(it);
        return null;
    }

    @Override
    public boolean registerReceiver() {
        // Always true for every subclass that does not override it.
        return true;
    }

    public Unit onAnchorInfoFetched(boolean success, DynamicAnchorInfo it) {
        anchorInfoFetchedAction(success, it);
        return null;
    }

    public Unit onActivityDialogOpened() {
        openActivityDialogAction();
        return null;
    }

    public Unit onFirstChargeChecked() {
        firstChargeCheckedAction();
        return null;
    }

    public Unit onChatGuideLoaded(boolean show, ChatGuideBean it) {
        chatGuideLoadedAction(show, it);
        return null;
    }

    public Unit onCustomDialogLoaded(CustomDialogBean bean) {
        customDialogLoadedAction(bean);
        return null;
    }

    public Unit onNewNiuEggOpen() {
        openNewNiuEggAction();
        return null;
    }

    public Unit onCustomDialogEmpty() {
        customDialogEmptyAction();
        return null;
    }

    public Unit onNewNiuEggDismiss(DialogInterface dialog) {
        dismissNewNiuEggAction(dialog);
        return null;
    }

    public Unit onLuckyBagPrizesLoaded(boolean success, List prizes) {
        luckyBagPrizesLoadedAction(success, prizes);
        return null;
    }

    public Unit onShareGameReinvite() {
        reInviteShareGameAction();
        return null;
    }

    public Unit onActivityBannerRefresh(EnterRoomIcon it) {
        refreshActivityBannerAction(it);
        return null;
    }

}
