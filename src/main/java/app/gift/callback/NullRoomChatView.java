/*
 * Implements LiveBaseInterface as a stateless null object: it has no fields, so one instance can
 * be shared, and each call returns at once without touching any view or activity.
 */
package app.gift.callback;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;

import app.util.ChatSender;
import app.util.LiveBaseInterface;

/**
 * Do-nothing LiveBaseInterface. Every action is empty. Queries return null or false, except
 * isChatAndFooterVisible. Callers must handle null room info, room id, chat sender, view, user
 * list and context.
 */
public class NullRoomChatView implements LiveBaseInterface {
    @Override
    public RoomInfo getRoomInfo() {
        return null;
    }

    @Override
    public ChatSender getTalkUtil() {
        return null;
    }

    @Override
    public void setPublicChatObject(UserBase userBase) {

    }

    @Override
    public void shareRoom() {

    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public void showInputEdittext(String text) {

    }

    @Override
    public void showGift() {

    }

    @Override
    public void addToData(UserBase userBase) {

    }

    @Override
    public void addToSendGiftData(UserBase userBase) {

    }

    @Override
    public void showLove() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void showRankingCareer(PersonalInfoBean personalInfo) {

    }

    @Override
    public void showPrivateChatView(UserBase userBase) {

    }

    @Override
    public void showKeyborad() {

    }

    @Override
    public void gonePrivateChatView() {

    }

    @Override
    public boolean goneLatelyChatUserView() {
        return false;
    }

    /**
     * The one query that answers true, so code that checks visibility before acting will go ahead
     * as if chat and footer were shown.
     */
    @Override
    public boolean isChatAndFooterVisible() {
        return true;
    }

    @Override
    public View getCurrentView() {
        return null;
    }

    @Override
    public void startTitleTabAnim() {

    }

    @Override
    public void showHeart(int heartPlusCount) {

    }

    @Override
    public void refreshGiftNew(int nousegift) {

    }

    /**
     * Returns null rather than an empty list, so a caller that iterates or sizes the result must
     * check for null first.
     */
    @Override
    public ArrayList<UserBase> getmToData() {
        return null;
    }

    /**
     * No Activity is available, so a caller that builds dialogs or loads resources from this must
     * skip that work on null.
     */
    @Override
    public Activity getContext() {
        return null;
    }

    /**
     * Reports no dialog showing, so checks that wait while it is open never wait here.
     */
    @Override
    public boolean isTreasureChestDialogShowing() {
        return false;
    }
}
