package app.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;

/**
 * What a live room screen offers to the panels, dialogs and managers inside it: the room, its
 * chat sender, the gift and chat inputs, the private chat and the user lists.
 */
public interface LiveRoomView2 {

    RoomInfo getRoomInfo();

    String getRoomId();

    /** The sender of the room's public and private chat. */
    ChatSender getTalkUtil();

    /** Makes the user the addressee of the next public chat message. */
    void setPublicChatObject(UserBase userBase);

    void shareRoom();

    /** Opens the chat input, prefilled with text. */
    void showInputEdittext(String text);

    void showGift();

    /** Adds the user to the chat addressees. */
    void addToData(UserBase userBase);

    /** Adds the user to the gift receivers. */
    void addToSendGiftData(UserBase userBase);

    void showLove();

    void finish();

    void showRankingCareer(PersonalInfoBean personalInfo);

    void showPrivateChatView(UserBase userBase);

    void showKeyborad();

    void gonePrivateChatView();

    /** Hides the list of recent chat partners; true when it was showing. */
    boolean goneLatelyChatUserView();

    boolean isChatAndFooterVisible();

    View getCurrentView();

    void startTitleTabAnim();

    void showHeart(int heartPlusCount);

    /** Marks the gift panel's new-gift state (nousegift unused gifts). */
    void refreshGiftNew(int nousegift);

    /** The chat addressees. */
    ArrayList<UserBase> getmToData();

    Activity getContext();

    boolean isTreasureChestDialogShowing();
}
