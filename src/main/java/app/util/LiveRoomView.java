/*
 * The contract a live-room screen implements so other code can drive it. It covers showing gifts
 * and combos, PK and voice-user updates, loading, error and empty states, dialogs, follow state,
 * volume and rank display. The interface sets no threading rules or call order.
 */
package app.util;

import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import java.util.List;

public interface LiveRoomView {
    void showFlowerGift(@Nullable GiftInfo giftInfo);
    void showUserNotice(long liveUid, String userNotice);
    void showToast(String message);
    void setLoading(boolean loading);
    void hideLoading();
    void showError(String message);
    void playGiftAnimation(GiftInfo giftInfo, String giftCount, boolean flag);
    void updatePk(PKData pKData);
    void updateCount(int loginCount, int count);
    void updateVoiceUsers(List<MoreVoiceUserInfo> listVoiceUser);

    void dismissDialogs();

    void setDismissListener(PopupWindow.OnDismissListener dismissListener);

    /**
     * getState and getQuitUrl are the only members that return a value, and every other method is
     * void.
     */
    int getState();

    void showUserProfile(UserBase userBaseInfo);

    void refreshRoom();

    void bindRoomInfo(RoomInfo roomInfo);

    void showMessage(String msg, String uid);

    void refreshHeader();

    void setFollowState(String liveUid, boolean isFollow);

    void hideInput();

    void clearGifts();

    /**
     * The listener type comes from MbLiveGiftManager, which ties implementations to that manager's
     * combo callback.
     */
    void setGiftListener(MbLiveGiftManager.ComboSuccessCallback callback);

    void updateVoiceUser(MoreVoiceUserInfo voiceUser);

    void setMode(int mode);

    void showPkStart();

    void hideGiftPanel();

    void showGiftToast(GiftInfo giftInfo, String msg);

    void showEmpty();

    String getQuitUrl();

    void showComboGift(GiftInfo giftInfo, String giftCount, String barrageInfo, boolean hadBootyGift);

    void setVolume(int volume);

    void showCountdown();

    void setMuted(boolean muted);

    void showRank();

    void hideRank();

    /**
     * Pushes the users of the current PK data into the gift panel's target list.
     */
    void refreshPkUser();
}
