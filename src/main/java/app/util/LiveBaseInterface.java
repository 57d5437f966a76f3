/*
 * Declares what a live-room screen exposes so that helpers can drive it through this type alone.
 * It covers actions such as showing gifts, the input field, private chat and sharing; queries for
 * the Activity, current View, room id and RoomInfo; boolean visibility checks; and the ChatSender
 * returned by getTalkUtil. All behaviour comes from implementers.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;

/**
 * 直播间界面的通用接口
 */
public interface LiveBaseInterface {
    void setPublicChatObject(UserBase item);

    void showInputEdittext(String str);

    void showLove();

    void showGift();

    void startTitleTabAnim();

    void addToData(UserBase publicInfo);

    void addToSendGiftData(UserBase tGift);

    void refreshGiftNew(int giftcount);

    void showRankingCareer(PersonalInfoBean item);

    void shareRoom();

    void showHeart(int giftCount);

    Activity getContext();

    View getCurrentView();

    void finish();

    boolean isChatAndFooterVisible();

    String getRoomId();

    RoomInfo getRoomInfo();

    void showKeyborad();

    ArrayList<UserBase> getmToData();

    void showPrivateChatView(UserBase userBase);

    ChatSender getTalkUtil();

    boolean isTreasureChestDialogShowing();

    void gonePrivateChatView();

    boolean goneLatelyChatUserView();
}
