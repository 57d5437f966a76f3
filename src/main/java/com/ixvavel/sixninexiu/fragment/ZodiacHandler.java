/*
 * Runs the zodiac room's messages on the main thread against ZodiacFragment's state. Chat JSON
 * becomes a ChatMessage that is shown in the chat and then acted on by its id. Game-server text is
 * split into lines, and each line is parsed as a GameMessage and dispatched by its head's id. A
 * draw (104) puts a new entry at the front of the history, leaves result lines in chatMessages for
 * ZodiacFinishListener to post when the board stops, sets the controller's result and starts the
 * board. Any message is dropped once the fragment or its activity is gone.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GameBodyInfo;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ZodiacController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.util.ToastUtil2;

/**
 * The zodiac room's messages: the back-press reset, the room's chat (80000, 80001 = chat link
 * failed) and the game server's messages (90000, one JSON message a line; 90001 = game link
 * failed): 100 betting phase (its countdown), 104 a round's draw (history, the board's run and the
 * round's result lines for the chat), 111 the game's state after connecting.
 */
class ZodiacHandler extends Handler {

    /** ZodiacFragment's back-press reset (its BACK_PRESS_MSG). */
    static final int MSG_BACK_PRESS_RESET = 0x1389;

    /**
     * Held weakly so a queued message does not keep a closed room's fragment alive; get() returns
     * null once the fragment is collected.
     */
    private final WeakReference<ZodiacFragment> fragmentRef;

    ZodiacHandler(ZodiacFragment fragment) {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread sends
        // the message, and it may touch views and the fragment's fields.
        super(Looper.getMainLooper());
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        ZodiacFragment fragment = fragmentRef.get();
        // A collected or detached fragment has no screen to update, so the message is ignored.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case MSG_BACK_PRESS_RESET:
                fragment.backPressed = false;
                break;
            case 80000:
                // For 80000 and 90000, msg.obj must be a String; any other type would throw
                // ClassCastException at the cast.
                onChatMessage(fragment, (String) msg.obj);
                break;
            case 80001:
                if (fragment.roomSocketManager != null) {
                    // A chat link failure is retried only when the room socket exists; without one
                    // nothing happens.
                    fragment.roomSocketManager.reconnect();
                }
                break;
            case 90000:
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    // One batch may hold several JSON messages, one per line, and they are handled
                    // in order; for example, two messages with a blank line between them give two
                    // dispatches.
                    for (String line : ((String) msg.obj).split("\n")) {
                        // Blank lines are skipped without parsing. A null parse result, or a
                        // message missing its head or body, is skipped by the check below.
                        GameMessage gameMessage = TextUtils.isEmpty(line.trim()) ? null : CommonUtils.fromJson(line, GameMessage.class);
                        if (gameMessage != null && gameMessage.getMsghead() != null && gameMessage.getMsgbody() != null) {
                            onGameMessage(fragment, gameMessage.getMsghead().getMsgid(), gameMessage.getMsgbody());
                        }
                    }
                }
                break;
            case 90001:
                // A game link failure reconnects when a sender exists; without one the user is
                // told to re-enter the room.
                if (fragment.gameRequestSender != null) {
                    fragment.gameRequestSender.reconnect();
                } else {
                    ToastUtil2.showLong(fragment.getActivity(), "游戏链接异常，请重新进房。");
                }
                break;
            default:
                break;
        }
    }

    /**
     * toMe is true only when the current user is the message's destination, so mute, unmute and
     * kick affect only the addressed user, while account-state and balance messages do not check
     * it.
     */
    private static void onChatMessage(ZodiacFragment fragment, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ChatMessage cm = new ChatMessage();
        cm.parseJson(json);
        // Id 1001 is shown only when the sender's uid is at least 10000000; other ids are shown
        // whenever the chat fragment exists. The reactions below run even when there is no chat
        // fragment.
        if (fragment.chatFragment != null && (cm.getMsgId() != 1001 || cm.getUid() >= 10000000)) {
            fragment.chatFragment.addMessage(cm);
        }
        UserBase me = AppGlobals.currentUser;
        boolean toMe = me != null && me.getUid() == cm.getDstuid();
        switch (cm.getMsgId()) {
            case 8: // a gift
                // The gift is queued first, then its key picks the effect to show, then the
                // full-screen effect plays, sized to the screen width and video height; all of
                // this is skipped with effects off.
                if (fragment.effectsSetting.isEffectsEnabled() && fragment.giftViewManager != null) {
                    fragment.giftViewManager.ensureManager().enqueue(cm);
                    fragment.showGiftEffect(fragment.giftViewManager.ensureManager().keyOf(cm));
                    fragment.effectLayoutHelper.playGiftEffect(cm, fragment.screenWidth, fragment.videoHeight);
                }
                break;
            case 9: // a big win
                // The effect starts at a multiplier of 500; for example, 499 gives only the chat
                // line, while 500 plays the award effect with 500.
                if (cm.getWin_beishu() >= 500 && fragment.effectsSetting.isEffectsEnabled()) {
                    fragment.effectLayoutHelper.playAwardEffect(fragment.awardGiftView, cm.getWin_beishu());
                }
                break;
            case 16: // muted
                // The mute state is kept in betManager, so without a betManager the tip is not
                // shown either.
                if (toMe && fragment.betManager != null) {
                    CommonUtil.showTip("您被禁言");
                    fragment.betManager.isMuted = true;
                }
                break;
            case 17: // unmuted
                if (toMe && fragment.betManager != null) {
                    CommonUtil.showTip("您被解除禁言");
                    fragment.betManager.isMuted = false;
                }
                break;
            case 18: // kicked out
                if (toMe) {
                    CommonUtil.showTip("您被踢出房间");
                    fragment.closeRoom();
                }
                break;
            case 19: // account state
                // Any code other than 200 closes the room; code 2 gets the logged-in-elsewhere
                // text, and any other code gets a generic text with the code appended.
                if (cm.getCode() != 200) {
                    ToastUtil2.showShort(fragment.getActivity(), cm.getCode() == 2
                            ? "您的帐号在其他地方登录了，直播间连接已断开。" : "账号异常，请重新登录   code = " + cm.getCode());
                    fragment.closeRoom();
                }
                break;
            case 24: // balances
                // Only the current user's entry in the list updates the global money and token
                // balance; other users' entries are ignored.
                if (me != null && cm.getUpdateUsers() != null) {
                    for (UserBase user : cm.getUpdateUsers()) {
                        if (user.getUid() == me.getUid()) {
                            me.setMoney(user.getMoney());
                            me.setTokencoin(user.getTokencoin());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void onGameMessage(ZodiacFragment fragment, int msgId, GameBodyInfo body) {
        switch (msgId) {
            case 100: // betting phase: its seconds left
                if (body.getStatus() == 1) {
                    // Negative seconds left are clamped, so for example -3 starts the countdown
                    // from 0.
                    fragment.startCountdown(Math.max(body.getLessTime(), 0));
                }
                break;
            case 104: // a round's draw
                ZodiacHistoryItem item = new ZodiacHistoryItem();
                item.setTime(body.getTime());
                item.setWinId(body.getWinId());
                item.setWinName(body.getWinName());
                // The newest draw goes first and the list is trimmed from the end to 10 entries,
                // so with 10 already held, the oldest entry drops.
                fragment.historyItems.add(0, item);
                while (fragment.historyItems.size() > 10) {
                    fragment.historyItems.remove(fragment.historyItems.size() - 1);
                }
                // Replaces any result lines not yet posted; ZodiacFinishListener posts them and
                // clears the field when the board stops.
                fragment.chatMessages = resultLines(body);
                // Created on the first draw and reused for later rounds.
                if (fragment.zodiacController == null) {
                    fragment.zodiacController = new ZodiacController(fragment);
                }
                fragment.zodiacController.setResult(fragment.zodiacView, fragment.outerPositions, fragment.innerPositions,
                        body.getOuterWinId(), body.getInnerWinId());
                fragment.startZodiac();
                break;
            case 111: // the game's state after connecting
                // Result 0 starts the countdown only while betting (status 1). Result 2 closes the
                // room. Any other result retries the game link when a sender exists.
                if (body.getResult() == 0) {
                    if (body.getStatus() == 1) {
                        fragment.startCountdown(Math.max(body.getLessTime(), 0));
                    }
                } else if (body.getResult() == 2) {
                    ToastUtil2.showShort(fragment.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");
                    fragment.closeRoom();
                } else if (fragment.gameRequestSender != null) {
                    fragment.gameRequestSender.reconnect();
                }
                break;
            default:
                break;
        }
    }

    /** The round's result for the chat: a system line (-7) with the drawn option, then one line a winner. */
    private static List<ChatMessage> resultLines(GameBodyInfo body) {
        List<ChatMessage> lines = new ArrayList<>();
        ChatMessage header = new ChatMessage();
        header.setMsgId(-7);
        header.setContent("【系统消息】 本轮开出：");
        // The header carries the drawn option as a single gift entry; a null name or win id
        // becomes an empty string first.
        List<ZodiacGiftInfo> drawn = new ArrayList<>();
        ZodiacGiftInfo info = new ZodiacGiftInfo();
        info.setMessage(body.getWinName() == null ? "" : body.getWinName());
        info.setGid("" + CommonUtil.getWinGiftId(body.getWinId() == null ? "" : body.getWinId()));
        drawn.add(info);
        header.setGifts(drawn);
        lines.add(header);
        if (body.getUsers() != null) {
            for (com.ixvavel.sixninexiu.bean.GameUserInfo user : body.getUsers()) {
                ChatMessage line = new ChatMessage();
                line.setNickname(user.getNickname() == null ? "" : user.getNickname());
                line.setContent("赢得 " + user.getAllPrice());
                try {
                    // A winner whose uid is not a number is left out entirely, since
                    // ZodiacFinishListener matches the current user by this numeric uid.
                    line.setUid(Long.parseLong(user.getUid()));
                } catch (NumberFormatException e) {
                    continue;
                }
                // The balances travel with the line, so ZodiacFinishListener can set the current
                // user's money and token balance when the win is posted.
                line.setMoney(user.getMoney());
                line.setTokencoin(user.getTokencoin());
                lines.add(line);
            }
        }
        return lines;
    }
}
