/*
 * Describes what a room game screen supplies and, through default methods, lets it answer both its
 * own callers and the LiveRoomHolder view its chat page uses. Nine members declared here have no
 * body: room info, pager, luck-draw stub, current user, showChatPage, context, the two managers
 * and onKeyDown. Every other default is an empty body, a constant, null or a new empty list, or
 * forwards along a chain that ends at one of those or at an abstract member. A screen overrides
 * whichever link of a chain it supports, and the LiveRoomHolder overrides at the end route
 * chat-page requests into these chains.
 */
package com.ixvavel.sixninexiu.common.callback;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.BetManager;
import com.ixvavel.sixninexiu.common.util.GameManager;
import com.ixvavel.sixninexiu.common.util.GameRequestSender;
import com.ixvavel.sixninexiu.common.util.LiveRoomHolder;
import com.ixvavel.sixninexiu.fragment.ChatFragment;

import java.util.ArrayList;

/**
 * A room game's screen (CupidFragment, CupidHalfFragment, ZodiacFragment): its room, pages,
 * users, game managers and the game's phases. Its chat page (ChatFragment) sees it as the LiveRoomHolder it works on.
 * The game screens of the versions name some members differently (exitRoom / closeGame,
 * getContentView / getRootView, ...): each pair answers through the other, and notices a screen
 * does not take do nothing.
 */
public interface GameCallback extends LiveRoomHolder {

    @Override
    RoomInfo getRoomInfo();

    ViewPager getViewPager();

    ViewStub getLuckDrawStub();

    UserBase getCurrentUser();

    void showChatPage();

    Activity getContext();

    GameManager getGameManager();

    BetManager getBetManager();

    /** The back key; false when the game screen handled it. */
    boolean onKeyDown(int keyCode, KeyEvent event);

    // Named pairs: the first answers through the second.

    default View getContentView() {
        // Ends at getRootView, null by default, so getRootLayout yields null unless one of the two
        // is overridden; overriding getRootView to call getContentView would recurse without end.
        return getRootView();
    }

    default View getRootView() {
        return null;
    }

    /**
     * exitRoom, closeGame and closeRoom form one chain ending in an empty body, so a screen
     * overriding none of them ignores an exit request.
     */
    default void exitRoom() {
        closeGame();
    }

    default void closeGame() {
        closeRoom();
    }

    default void closeRoom() {
    }

    default GameRequestSender getGameRequestSender() {
        // Null unless this method or getGameSession is overridden.
        return getGameSession();
    }

    default GameRequestSender getGameSession() {
        return null;
    }

    default ChatFragment getChatFragment() {
        return getCupidPage();
    }

    default ChatFragment getCupidPage() {
        return null;
    }

    /**
     * The id comes from getGameId, not from getRoomInfo, so a screen that only supplies RoomInfo
     * still returns null here.
     */
    default String getRoomId() {
        return getGameId();
    }

    default String getGameId() {
        return null;
    }

    default ArrayList<UserBase> getUserList() {
        return getOnlineUsers();
    }

    default ArrayList<UserBase> getOnlineUsers() {
        // A new empty list on each call, so adding to the result changes nothing the screen holds.
        return new ArrayList<>();
    }

    default void showMorePage() {
        showMoreTab();
    }

    default void showMoreTab() {
    }

    /**
     * Both chat targets below read this one user, so public and private chat aim at the same
     * person by default; setPrivateChatTarget(u) reaches setGameUser(u), and only if the screen
     * stores u there and returns it from getCurrentTarget does getPublicChatTarget then return u.
     */
    default UserBase getSelectedUser() {
        return getCurrentTarget();
    }

    default UserBase getCurrentTarget() {
        return null;
    }

    default void selectUser(UserBase userBase) {
        setGameUser(userBase);
    }

    default void setGameUser(UserBase user) {
    }

    default void showPublicChat() {
        showChatTabs();
    }

    default void showChatTabs() {
        showChatPage();
    }

    /**
     * Passes through showGiftTab and showSecondChatPage to showChatPage, the same page
     * showPublicChat opens, unless a screen overrides a link to give private chat its own page.
     */
    default void showPrivateChat() {
        showGiftTab();
    }

    default void showGiftTab() {
        showSecondChatPage();
    }

    default void showSecondChatPage() {
        showChatPage();
    }

    default void hideInputPanel() {
    }

    /** Whether the chat's input is open (isCountingDown in some versions' screens). */
    default boolean isChatInputShowing() {
        // Chain of three ending in isChatInputOpen, which returns false; isInputShowing reads the
        // top of it, so overriding any link changes what the chat page sees.
        return isCountingDown();
    }

    // State a game screen may report.

    default boolean isGameRoom() {
        // Together these defaults describe a plain game room: not live, not loading, chat on,
        // gifts off, mode and room type 0.
        return true;
    }

    default boolean isLiveMode() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    default boolean isChatEnabled() {
        return true;
    }

    default boolean isCountingDown() {
        return isChatInputOpen();
    }

    default boolean isChatInputOpen() {
        return false;
    }

    default boolean isGiftEnabled() {
        return false;
    }

    default boolean isMoreTabLoaded() {
        return false;
    }

    default int getMode() {
        return 0;
    }

    default int getRoomType() {
        return 0;
    }

    default UserBase getAnchorUser() {
        // Falls to getDefaultUser, null unless overridden.
        return getDefaultUser();
    }

    default UserBase getDefaultUser() {
        return null;
    }

    default UserBase getTopUser() {
        return null;
    }

    // Notices of the room and the game; a screen takes those it needs.

    default void onNoticeClick(int position) {
    }

    default void onNumberClick(int position) {
    }

    default void onSendMessageResult(String message) {
    }

    default void onRoomInfoLoaded() {
    }

    default void onUserMuted() {
    }

    default void onUserUnmuted(UserBase userBase) {
    }

    default void onGameStatus() {
    }

    default void onBetEnd() {
    }

    default void onBetStart() {
    }

    default void onBetClose() {
    }

    default void onLotteryStart() {
    }

    default void onLotteryEnd() {
    }

    default void onBetSettled() {
    }

    default void onPageSwitch(int index) {
    }

    default void restoreCurrentTab() {
    }

    default void setManager(boolean isManager) {
    }

    default void openChat(boolean isPrivate) {
    }

    default void addUser(UserBase u) {
    }

    default void removeUser(UserBase u) {
    }

    default void refreshUser(UserBase userBase) {
        // Forwards to updateUser, an empty body by default, so refreshUser has no effect unless
        // one of them is overridden.
        updateUser(userBase);
    }

    default void stopGameManager() {
    }

    default void hideBetPanel() {
    }

    default void onCountChanged(int count) {
    }

    default void onGameStart2() {
    }

    default void onGiftMessage(String message) {
    }

    default void onPageReset() {
    }

    default void onPauseGame() {
    }

    default void onResumeGame() {
    }

    default void onRoomEnter() {
    }

    default void onRoomExit() {
    }

    default void onStatusChanged(int status) {
    }

    default void onTimeChanged(int timeLeft) {
    }

    default void onUserJoin(UserBase user) {
    }

    default void onUserLeave(UserBase user) {
    }

    default void onUserSelected(UserBase user) {
    }

    default void onUserUpdate(UserBase user) {
    }

    default void refreshGameStatus(boolean isShowAction) {
    }

    default void refreshPager() {
    }

    default void setBetEnabled(boolean isEnabled) {
    }

    default boolean isUnlocked() {
        return false;
    }

    default boolean isLandscape() {
        return false;
    }

    default int getPageType() {
        return 0;
    }

    default UserBase getLoginUser() {
        // Answers through the abstract getCurrentUser, so every screen supplies this value.
        return getCurrentUser();
    }

    default void updateUser(UserBase user) {
    }

    default void showFirstPage() {
    }

    default void showAudiencePage() {
    }

    default void onInputHidden() {
    }

    default void postRefresh() {
    }

    default void postVisibilityChange(boolean screenShort) {
    }

    default void refreshAudience() {
    }

    default void onLiveStopped() {
    }

    default void onGiftPanelHidden() {
    }

    default void onSocketConnected() {
    }

    default void onSocketClosed() {
    }

    default void updateGoldCount(int remain) {
    }

    default void onBetClicked(int betIndex) {
    }

    default void onNotice(String notice) {
    }

    default void setInputEnabled(boolean enabled) {
    }

    default void onUserClicked(UserBase user) {
    }

    default void onTabSelected(int position) {
    }

    default void startZodiac() {
    }

    // The chat page's LiveRoomHolder, answered from the game screen's own members.

    @Override
    default ViewGroup getRootLayout() {
        View view = getContentView();
        // A missing content view or one that is not a ViewGroup gives null, so callers of
        // getRootLayout must check for null.
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    @Override
    default boolean isInputShowing() {
        return isChatInputShowing();
    }

    @Override
    default void hideInput() {
        // hideInputPanel is empty by default, so the chat page's hide request has no effect unless
        // the screen overrides it.
        hideInputPanel();
    }

    /**
     * The page index is dropped; nothing in this interface records it.
     */
    @Override
    default void setCurrentChatPage(int page) {
    }

    @Override
    default UserBase getPublicChatTarget() {
        return getSelectedUser();
    }

    @Override
    default UserBase getPrivateChatTarget() {
        return getSelectedUser();
    }

    @Override
    default void setPrivateChatTarget(UserBase target) {
        // Reaches setGameUser through selectUser; that default is empty, so a private target set
        // by the chat page is lost unless the screen stores it.
        selectUser(target);
    }

    /** A game screen places its bets on the game view itself, so the chat's bet tab opens the chat. */
    @Override
    default void showBetDialog() {
        showChatPage();
    }
}
