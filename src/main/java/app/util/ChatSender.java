/*
 * Sends chat messages from a live room through ChatClientManager, gating each send on login, mute
 * state, the room's send-type permission, account-binding state, a per-wealth-level send interval
 * and length limits. Entry points such as sendChatFull, sendLiveChat, sendPublicContent and
 * sendMessage run these checks in different combinations before calling one of the client
 * manager's send methods, usually with type 3 for public and 4 for private chat. All paths share
 * lastSendTime, so a message sent on one path can throttle the next send on another. Public sends
 * go to publicChatTarget and private ones to privateChatTarget, which the setters and
 * addOrUpdateRecentUser replace, while recentUsers keeps a short list of chat partners. It also
 * fetches a count from the free-list endpoint for a HeartNumCallback and passes new-user
 * interaction and charge prompts on as EventManager broadcasts.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.FlowerBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.core.AppGlobals;

import org.json.JSONException;

public class ChatSender {

    private ChatClientManager clientManager;
    private Context context;
    /**
     * Both targets start as uid 0 named "所有人" (everyone); the send methods compare the public
     * target's nickname with that literal to pick os -1 instead of the target's own os.
     */
    private UserBase publicChatTarget = new UserBase(0L, "所有人");
    private UserBase privateChatTarget = new UserBase(0L, "所有人");
    /**
     * Recent chat partners; addRecentUser caps it at six entries with index 0 pinned, while
     * addOrUpdateRecentUser appends without a cap.
     */
    private ArrayList<UserBase> recentUsers = new ArrayList<>();
    private String roomId;
    private String lastContent;
    /**
     * Shared by every send path and set only after the client manager call returns without
     * JSONException, so a failed send does not start the interval.
     */
    private long lastSendTime;
    /**
     * Recomputed from the sender's wealth level at the start of each checked send, so the stored
     * value only matters within that call.
     */
    private long sendIntervalMs;
    /**
     * Read only by sendChatFull and sendLiveChat; the other send methods do not check it.
     */
    public boolean isMuted = false;
    private Dialog loadingDialog;
    private LiveBaseInterface liveFragment;

    /**
     * Returns whether the current user may speak under the room's send type, showing a toast when
     * not; a null current user returns false with no toast. -1 needs manager level above 2, 0
     * allows everyone, 1 needs wealth level 1, 2 needs manager level 2 or more, and any other
     * value is read as a minimum wealth level. Example: send type 5 with wealth level 4 shows the
     * tips_chat_limit toast with "5" and returns false.
     */
    private boolean checkSendPermission(int sendType) {
        if (AppGlobals.currentUser == null) {
            return false;
        }
        switch (sendType) {
            case -1:
                if (AppGlobals.currentUser.getManagerLevel() > 2) {
                    return true;
                }
                ToastUtil2.showToast(context, "当前房间仅允许房间管理员发言");
                break;
            case 0:
                return true;
            case 1:
                if (AppGlobals.currentUser.getWealthlevel() >= 1) {
                    return true;
                }
                ToastUtil2.showToast(context, context.getResources().getString(R.string.tips_chat_limit, sendType + ""));
                break;
            case 2:
                if (AppGlobals.currentUser.getManagerLevel() >= 2) {
                    return true;
                }
                ToastUtil2.showToast(context, "当前房间仅允许房间管理员发言");
                break;
            default:
                if (AppGlobals.currentUser.getWealthlevel() >= sendType) {
                    return true;
                }
                ToastUtil2.showToast(context, context.getResources().getString(R.string.tips_chat_limit, sendType + ""));
                break;

        }
        return false;
    }

    private HeartNumCallback heartNumCallback = null;

    /**
     * The count is dropped when no callback is registered at the time the response is handled, so
     * setHeartNumCallback must be called before the free-list response comes back.
     */
    private void dispatchHeartNum(int heartNum) {
        if (heartNumCallback != null) {
            heartNumCallback.onHeartNum(heartNum);
        }
    }

    /**
     * Uses a longer interval than the other send paths: 5 s below wealth level 3, 3 s otherwise.
     * The interval is taken from mUser, but the message is sent as AppGlobals.currentUser, and
     * only public sends notify the fragment.
     */
    private void sendTimedMessage(String content, boolean isPublic, final UserBase mUser) {
        long now = System.currentTimeMillis();
        if (mUser.getWealthlevel() < 3) {
            sendIntervalMs = 5 * 1000L;
        } else {
            sendIntervalMs = 3 * 1000L;
        }
        // Example: wealth level 2 with the previous send 4000 ms ago gives 4000 < 5000, so the
        // toast shows and nothing is sent.
        if (now - lastSendTime < sendIntervalMs) {
            ToastUtil2.showToast(context, "您说话太快了，坐下来喝杯茶吧");
            return;
        }
        try {
            if (isPublic) {
                if ("所有人".equals(publicChatTarget.getNickname())) {
                    clientManager.sendChatMessage(3, AppGlobals.currentUser, publicChatTarget, -1, content);
                } else {
                    clientManager.sendChatMessage(3,  AppGlobals.currentUser, publicChatTarget,
                            publicChatTarget.getOs(), content);
                }
                notifyUserChatSent();
            } else {
                clientManager.sendChatMessage(4, AppGlobals.currentUser, privateChatTarget,
                        privateChatTarget.getOs(), content);
            }
            lastSendTime = System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When isStartHeart is true, liveFragment must be non-null here, because its room info is read
     * immediately to start the free-list request.
     */
    public ChatSender(Context mContext, ChatClientManager clientManager, LiveBaseInterface liveFragment, boolean isStartHeart) {
        this.clientManager = clientManager;
        context = mContext;
        this.liveFragment = liveFragment;
        if (isStartHeart) {
            loadFreeListIfReady(AppGlobals.currentUser, liveFragment.getRoomInfo());
        }
    }

    public void setRoomId(String roomid) {
        roomId = roomid;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Falls back to room id 0 when no room info is available, and hands HttpHelper two callbacks:
     * the static finishNewUserChatTask and this instance's onChargeRequested.
     */
    private void requestRoomConfig() {
        int roomid = 0;
        if (liveFragment != null && liveFragment.getRoomInfo() != null) {
            roomid = liveFragment.getRoomInfo().getRid();
        }
        HttpHelper.Companion.getInstance().sendChatMessage(BaseLiveCommonFragment.class, roomid,
                ChatSender::finishNewUserChatTask, this::onChargeRequested);
    }

    // 发送房间公聊
    public void sendPublicChat(EditText mChatInput, UserBase mUser, int isFly, boolean isLiveInput) {
        // Binding state is checked only when a context is present: 1 shows the phone-binding
        // dialog with code "9002", 2 shows the face-binding dialog with code "9003", and 9004
        // leaves the activity; each case returns before any send.
        if (context != null) {
            if (mUser.getPublieChatBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(context, "9002", context.getString(R.string.dialog_binding_phone_tips));
                return;
            } else if (mUser.getPublieChatBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(context, "9003", context.getString(R.string.dialog_binding_face_tips));
                return;
            } else if (mUser.getPublieChatBind() == 9004) {
                AppNavigator.exitActivity(context);
                return;
            }
        }


        // Wealth level 9 and up waits 1 s between sends, others wait 3 s. Example: a level 9 user
        // sending 800 ms after the last send is rejected, and so is a level 8 user at 2500 ms.
        long now = System.currentTimeMillis();
        if (mUser.getWealthlevel() < 9) {
            sendIntervalMs = 3 * 1000L;
        } else {
            sendIntervalMs = 1 * 1000L;
        }
        if (now - lastSendTime < sendIntervalMs) {
            ToastUtil2.showToast(context, "您说话太快了，坐下来喝杯茶吧");
            return;
        }
        // Trimmed before the length checks, so leading and trailing spaces neither count toward
        // the limit nor get sent.
        String content = mChatInput.getText().toString().trim();
        // Limits apply only to non-live input. The three listed VIP ids may send up to 80
        // characters at any level. Others: wealth 0 up to 15, 1 to 10 up to 50, 11 and up up to
        // 80.
        if (!isLiveInput) {
            if (mUser.getVipId() != 800004 && mUser.getVipId() != 800003 && mUser.getVipId() != 800002) {
                // Example: wealth level 5 with 60 characters passes this check, fails the 1 to 10
                // check and returns with the 50-character toast, leaving the text in the input.
                if (mUser.getWealthlevel() == 0 && content.length() > 15) {
                    ToastUtil2.showToast(context, "聊天最多输入15个字");
                    return;
                }
                if (mUser.getWealthlevel() >= 1 && mUser.getWealthlevel() <= 10
                        && content.length() > 50) {
                    ToastUtil2.showToast(context, "聊天最多输入50个字");
                    return;
                }

                if (mUser.getWealthlevel() >= 11 && content.length() > 80) {
                    ToastUtil2.showToast(context, "聊天最多输入80个字");
                    return;
                }
            } else {
                if (content.length() > 80) {
                    ToastUtil2.showToast(context, "聊天最多输入80个字");
                    return;
                }
            }
        }

        // Permission is not checked in this method; sendChatFull runs checkSendPermission before
        // calling it.
        if (!TextUtils.isEmpty(content)) {
            try {
                if ("所有人".equals(publicChatTarget.getNickname())) {
                    clientManager.sendChatMessageFly(3, AppGlobals.currentUser, publicChatTarget,
                            -1, content, isFly);
                } else {
                    clientManager.sendChatMessageFly(3,  AppGlobals.currentUser, publicChatTarget,
                            publicChatTarget.getOs(), content, isFly);
                }
                // Notifying the fragment and updating the timestamp are both skipped if the client
                // manager throws JSONException.
                notifyUserChatSent();
                lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs whether or not the send threw, so after a JSONException the input is still
            // cleared.
            lastContent = content;
            mChatInput.setText("");
        } else {
            ToastUtil2.showToast(context, "请输入内容");
        }
    }

    // 发送房间公聊
    public boolean sendPublicContent(String content, UserBase mUser) {

        // Room info must be non-null, since it is read before anything else, and this permission
        // check runs before the mUser null check.
        if (!checkSendPermission(liveFragment.getRoomInfo().getSendType())) {
            return false;
        }
        if (mUser == null) {
            return false;
        }

        if (context != null) {
            if (mUser.getPublieChatBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(context, "9002", context.getString(R.string.dialog_binding_phone_tips));
                return false;
            } else if (mUser.getPublieChatBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(context, "9003", context.getString(R.string.dialog_binding_face_tips));
                return false;
            } else if (mUser.getPublieChatBind() == 9004) {
                AppNavigator.exitActivity(context);
                return false;
            }
        }


        long now = System.currentTimeMillis();
        if (mUser.getWealthlevel() < 9) {
            sendIntervalMs = 3 * 1000L;
        } else {
            sendIntervalMs = 1 * 1000L;
        }
        if (now - lastSendTime < sendIntervalMs) {
            ToastUtil2.showToast(context, "您说话太快了，坐下来喝杯茶吧");
            return false;
        }
        // Unlike sendPublicChat, non-VIP users are limited here only at wealth level 11 and above;
        // lower levels have no length cap on this path.
        if (mUser.getVipId() != 800004 && mUser.getVipId() != 800003 && mUser.getVipId() != 800002) {
            if (mUser.getWealthlevel() >= 11 && content.length() > 80) {
                ToastUtil2.showToast(context, "聊天最多输入80个字");
                return false;
            }
        } else {
            if (content.length() > 80) {
                ToastUtil2.showToast(context, "聊天最多输入80个字");
                return false;
            }
        }

        if (!TextUtils.isEmpty(content)) {
            try {
                if ("所有人".equals(publicChatTarget.getNickname())) {
                    clientManager.sendChatMessage(3,  AppGlobals.currentUser, publicChatTarget,
                            -1, content);
                } else {
                    clientManager.sendChatMessage(3,  AppGlobals.currentUser, publicChatTarget,
                            publicChatTarget.getOs(), content);
                }
                notifyUserChatSent();
                lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lastContent = content;
            return true;
        } else {
            ToastUtil2.showToast(context, "请输入内容");
        }
        return false;
    }

    // 发送房间私聊
    public void sendPrivateInput(final EditText mChatInput, final UserBase mUser) {
        long now = System.currentTimeMillis();

        // Same 3 s / 1 s thresholds and the same lastSendTime as the public paths, so a public
        // message also delays a private one.
        if (mUser.getWealthlevel() < 9)
            sendIntervalMs = 3 * 1000L;
        else
            sendIntervalMs = 1 * 1000L;

        if (now - lastSendTime < sendIntervalMs) {
            ToastUtil2.showToast(context, "您说话太快了，坐下来喝杯茶吧");
            return;
        }

        String meg = mChatInput.getText().toString().trim();
        // Private messages are capped at 50 characters for every user, without the wealth or VIP
        // tiers of public chat, and they do not notify the fragment.
        if (meg.length() > 50) {
            ToastUtil2.showToast(context, "聊天最多输入50个字");
            return;
        }
        if (!TextUtils.isEmpty(meg)) {
            try {
                clientManager.sendChatMessage(4,  AppGlobals.currentUser, privateChatTarget,
                        privateChatTarget.getOs(), meg);
                lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lastContent = meg;
            mChatInput.setText("");
        } else {
            ToastUtil2.showToast(context, "请输入内容");
        }
    }

    public interface HeartNumCallback {
        void onHeartNum(int nums);
    }

    public void setHeartNumCallback(HeartNumCallback heartNum) {
        this.heartNumCallback = heartNum;
    }

    private void loadFreeFlowerList() {
        // Sends empty params and ignores failures; on code 200 only the first data entry's have
        // count is forwarded.
        HttpClient.getInstance().request("https://api.live.example/common/getFreeList", new NSRequestParams(), new JsonResponseHandler<FlowerBean>() {
            @Override
            public void onFailure(int statusCode, final String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String desc,
                                  final FlowerBean result) {
                if (null != result && result.getCode() == 200) {
                    final List<FlowerBean.DataBean> beanList = result.getData();
                    if (beanList != null && beanList.size() > 0) {
                        FlowerBean.DataBean bean = beanList.get(0);
                        if (bean != null) {
                            int num = bean.getHave();
                            dispatchHeartNum(num);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null user gives 0.
     */
    public static int getCreditLevel(UserBase userBase) {
        int creditlevel = 0;
        if (userBase != null) {
            creditlevel = userBase.getCreditlevel();
        }
        return creditlevel;
    }

    /**
     * Returns 0 for a missing user or room, the credit level for the room's artist, and the wealth
     * level for anyone else. If the artist's credit string is empty or getCreditlevel throws, the
     * initial -1 is returned.
     */
    public static int getDisplayLevel(UserBase userBase, RoomInfo rmInfo) {
        int display = -1;
        if (userBase == null || rmInfo == null) {
            display = 0;
        } else {
            if (userBase.getUid() == rmInfo.getArtistuid()) {
                if (!TextUtils.isEmpty(userBase.getCredit())) {
                    try {
                        display = userBase.getCreditlevel();
                    } catch (Exception e) {
                    }
                }
            } else {
                display = userBase.getWealthlevel();
            }
        }
        return display;
    }

    /**
     * Shows the login dialog when not logged in, otherwise runs the send-type check only for its
     * toast; nothing is sent.
     */
    public void checkAudienceChat(int position, boolean isPublic) {
        if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
            showTip(AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (!checkSendPermission(liveFragment.getRoomInfo().getSendType())) {
            return;
        }
    }

    /**
     * Room type 19 skips the check. Elsewhere, users below wealth level 5 need is_anchor equal to
     * 1: a level 3 non-anchor is refused with a toast, while a level 3 anchor passes.
     */
    private boolean checkPrivateChatAllowed(UserBase mUser, Context mContext) {
        if (liveFragment.getRoomInfo().getRoomType() != 19) {
            if (mUser.getWealthlevel() < 5) {
                if (mUser.getIs_anchor() != 1) {
                    AppNavigator.showToast("五富以下不能私聊");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Packs the emoji's fields into the extras map with an "extras" flag of 1 and sends them as
     * type 3 from the current user, with isLimit false so no length check applies.
     */
    public boolean sendEmoji(String content, Emojis emoji) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("gif", emoji.getGif());
        extras.put("src", emoji.getSrc());
        extras.put("w", emoji.getW());
        extras.put("h", emoji.getH());
        extras.put("thumb", emoji.getThumb());
        extras.put("id", emoji.getId());
        extras.put("collect", emoji.getCollect());
        extras.put("identifier", emoji.getIdentifier());
        extras.put("extras", 1);
        return sendMessage(3, AppGlobals.currentUser, content, extras, false);
    }

    /**
     * Runs the same permission, binding and interval checks as sendPublicContent, applies the
     * length check only when isLimit is set, then sends with extras to the public target. Only
     * msgId 3 notifies the fragment, but every id updates lastSendTime and lastContent.
     */
    public boolean sendMessage(int msgId, final UserBase mUser, String content, HashMap<String, Object> extras, boolean isLimit) {

        if (!checkSendPermission(liveFragment.getRoomInfo().getSendType())) {
            return false;
        }
        if (context != null) {
            if (mUser.getPublieChatBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(context, "9002", context.getString(R.string.dialog_binding_phone_tips));
                return false;
            } else if (mUser.getPublieChatBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(context, "9003", context.getString(R.string.dialog_binding_face_tips));
                return false;
            } else if (mUser.getPublieChatBind() == 9004) {
                AppNavigator.exitActivity(context);
                return false;
            }
        }


        long now = System.currentTimeMillis();
        if (mUser.getWealthlevel() < 9) {
            sendIntervalMs = 3 * 1000L;
        } else {
            sendIntervalMs = 1 * 1000L;
        }
        if (now - lastSendTime < sendIntervalMs) {
            ToastUtil2.showToast(context, "您说话太快了，坐下来喝杯茶吧");
            return false;
        }
        if (isLimit) {
			if (mUser.getVipId() != 800004 && mUser.getVipId() != 800003 && mUser.getVipId() != 800002) {
				if (mUser.getWealthlevel() >= 11 && content.length() > 80) {
					ToastUtil2.showToast(context, "聊天最多输入80个字");
					return false;
				}
			} else {
				if (content.length() > 80) {
					ToastUtil2.showToast(context, "聊天最多输入80个字");
					return false;
				}
			}
		}

        if (!TextUtils.isEmpty(content)) {
            try {
                if ("所有人".equals(publicChatTarget.getNickname())) {
                    clientManager.sendChatMessageWithExtras(msgId, AppGlobals.currentUser, publicChatTarget, -1, content, extras);
                } else {
                    clientManager.sendChatMessageWithExtras(msgId, AppGlobals.currentUser, publicChatTarget, publicChatTarget.getOs(),
                            content, extras);
                }
                if (msgId == 3) {
                    notifyUserChatSent();
                }
                lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lastContent = content;
            return true;
        } else {
            ToastUtil2.showToast(context, "请输入内容");
        }
        return false;
    }

    /**
     * context must be an Activity, since it is cast without a check.
     */
    private void showTip(String mTip) {
        AppNavigator.showLoginDialog((Activity) context, mTip);

    }

    /**
     * Marks the current user's new-user chat task finished when that info exists, then broadcasts
     * the interaction-prompt event with isContinue true. Returns null in place of Unit to match
     * the Kotlin callback type.
     */
    public static Unit finishNewUserChatTask(String infoStr) {

        if (AppGlobals.currentUser != null) {
            if (AppGlobals.currentUser.getRegNewUserInfo() != null) {
                AppGlobals.currentUser.getRegNewUserInfo().setFinishChatTask(true);
            }
        }
        Bundle bd = new Bundle();
        bd.putBoolean("isContinue", true);
        EventManager.getInstance().sendActionWithBundle("action_new_user_interaction_call_gone", bd);

        return null;
    }

    /**
     * Instance callback for HttpHelper; delegates to openChargeDialog and returns null as Unit.
     */
    public Unit onChargeRequested(String infoStr) {
        openChargeDialog(infoStr);
        return null;
    }

    // 已充值用户打开快捷充值，否则打开直播间弹窗，并结束新人互动提示
    private Unit openChargeDialog(String infoStr) {
        // Charged status is read as isCharge equal to 1. Both branches then send the prompt event
        // with isContinue false and show infoStr as a short toast after the events.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsCharge() == 1) {
            ZhiFuFastCDialog.Companion.show(context);
        } else {
            Bundle bd = new Bundle();
            bd.putInt("goDialogType", 2);
            EventManager.getInstance().sendActionWithBundle("action_open_live_dialog", bd);
        }
        Bundle bd2 = new Bundle();
        bd2.putBoolean("isContinue", false);
        EventManager.getInstance().sendActionWithBundle("action_new_user_interaction_call_gone", bd2);
        ToastUtils2.showShort(infoStr);
        return null;
    }

    /**
     * Plain entry point: public or private by flag, fly value 0, not live input and no new-user
     * request.
     */
    public void sendChat(boolean isChatPrivate, final EditText inputEidt) {
        sendChatWithOptions(isChatPrivate, inputEidt, 0, false);
    }

    public void sendChatWithOptions(boolean isChatPrivate, final EditText inputEidt, int isFly, boolean isLiveInput) {
        sendChatFull(isChatPrivate, inputEidt, isFly, isLiveInput, false);
    }

    /**
     * Order matters: the login, mute and room-info checks come first, the optional room-config
     * request is sent before the permission checks, and then public chat checks the send type
     * while private chat checks checkPrivateChatAllowed. Example: a muted user gets the toast and
     * no request is made, even with isNewUserInteraction true.
     */
    public void sendChatFull(boolean isChatPrivate, final EditText inputEidt, int isFly, boolean isLiveInput, boolean isNewUserInteraction) {
        if (AppGlobals.currentUser == null) {
            showTip(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
            return;
        }

        if (isMuted) {
            AppNavigator.showToast("您已被禁言");
            return;
        }
        if (liveFragment == null || liveFragment.getRoomInfo() == null) {
            AppNavigator.showToast("房间状态异常，请重新进房");
            return;
        }
        if (isNewUserInteraction) {
            requestRoomConfig();
        }
        if (!isChatPrivate) {
            if (!checkSendPermission(liveFragment.getRoomInfo().getSendType())) {
                return;
            }
            sendPublicChat(inputEidt, AppGlobals.currentUser, isFly, isLiveInput);
        } else {
            boolean result = checkPrivateChatAllowed(AppGlobals.currentUser, context);
            if (!result) {
                return;
            }
            sendPrivateInput(inputEidt, AppGlobals.currentUser);
        }
    }

    /**
     * Does nothing unless isLiveInput is true. The limits here only show a toast, and the full
     * content is still sent through sendChatContent without trimming. Example: wealth level 0 with
     * 20 characters shows the toast and sends all 20.
     */
    public void sendLiveChat(String content, boolean isLiveInput) {
        if (AppGlobals.currentUser == null) {
            showTip(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
            return;
        }
        if (isMuted) {
            AppNavigator.showToast("您已被禁言");
            return;
        }
        if (liveFragment == null || liveFragment.getRoomInfo() == null) {
            AppNavigator.showToast("房间状态异常，请重新进房");
            return;
        }

        if (!checkSendPermission(liveFragment.getRoomInfo().getSendType())) {
            return;
        }
        UserBase mUser = AppGlobals.currentUser;
        if (mUser == null) {
            showTip(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
            return;
        }
        if (isLiveInput) {
			if (mUser.getVipId() != 800004 && mUser.getVipId() != 800003 && mUser.getVipId() != 800002) {
				if (mUser.getWealthlevel() == 0 && content.length() >= 15) {
					ToastUtil2.showToast(context, "新手最多输入15个字，超过限制，已自动发送");
				} else if (mUser.getWealthlevel() >= 1 && mUser.getWealthlevel() <= 8
						&& content.length() >= 50) {
					ToastUtil2.showToast(context, "1-10富最多输入50个字，超过限制，已自动发送");
				} else if (mUser.getWealthlevel() >= 9 && content.length() >= 80) {
					ToastUtil2.showToast(context, "最多输入80个字，超过限制，已自动发送");
				}
				sendChatContent(content);
			} else {
				if (content.length() > 80) {
					sendChatContent(content);
					ToastUtil2.showToast(context, "最多输入80个字，超过限制，已自动发送");
				} else {
					sendChatContent(content);
				}
			}
		}
    }

    /**
     * Skips empty content and always uses fly value 0. It applies no interval check itself but
     * sets lastSendTime, so it throttles the checked paths.
     */
    public void sendChatContent(String content) {
        if (TextUtils.isEmpty(content))
            return;
        try {
            if ("所有人".equals(publicChatTarget.getNickname())) {
                clientManager.sendChatMessageFly(3, AppGlobals.currentUser, publicChatTarget,
                        -1, content, 0);
            } else {
                clientManager.sendChatMessageFly(3, AppGlobals.currentUser, publicChatTarget,
                        publicChatTarget.getOs(), content, 0);
            }
            notifyUserChatSent();
            lastSendTime = System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPrivateChatTarget(UserBase privateChatObject) {
        this.privateChatTarget = privateChatObject;
    }

    public void setPublicChatTarget(UserBase publicChatObject) {
        this.publicChatTarget = publicChatObject;
    }

    public UserBase getPrivateChatTarget() {
        return privateChatTarget;
    }

    public UserBase getPublicChatTarget() {
        return publicChatTarget;
    }

    public ArrayList<UserBase> getRecentUsers() {
        return recentUsers;
    }

    /**
     * Starts the free-list request only when both the user and the room info are present.
     */
    public void loadFreeListIfReady(UserBase mUser, RoomInfo roomInfo) {
        if (mUser != null && roomInfo != null) {
            loadFreeFlowerList();
        }
    }

    /**
     * Only BaseLiveCommonFragment instances are told about a sent public chat; other
     * LiveBaseInterface implementations and a null fragment are skipped.
     */
    private void notifyUserChatSent() {
        if (liveFragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) liveFragment).onUserChatSent();
        }
    }

    /**
     * Ignores uid 0. An entry already at index 0 stays put, and a match elsewhere is removed so
     * the target is appended at the end. With six entries, index 1 is dropped so index 0 stays.
     * Example: [A,B,C,D,E,F] plus G gives [A,C,D,E,F,G], while plus C gives [A,B,D,E,F,C].
     */
    public void addRecentUser(UserBase target) {
        if (target.getUid() == 0) {
            return;
        }
        for (int i = 0; i < recentUsers.size(); i++) {
            UserBase user = recentUsers.get(i);
            if (user.getUid() == target.getUid()) {
                if (i == 0) {
                    return;
                } else {
                    recentUsers.remove(user);
                    break;
                }
            }
        }
        if (recentUsers.size() < 6) {
            recentUsers.add(target);
        } else {
            recentUsers.remove(1);
            recentUsers.add(target);
        }
    }

    /**
     * Null entries are skipped while matching by uid. A match is replaced in place, otherwise the
     * target is appended; either way privateChatTarget becomes a new UserBase built from only the
     * uid and nickname.
     */
    public void addOrUpdateRecentUser(UserBase target) {
        if (target == null) {
            return;
        }
        for (int i = 0; i < recentUsers.size(); i++) {
            UserBase user = recentUsers.get(i);
            if (user == null) {
                continue;
            }

            if (user.getUid() == target.getUid()) {
                recentUsers.set(i, target);
                privateChatTarget = new UserBase(target.getUid(), target.getNickname());
                return;
            }
        }

        recentUsers.add(target);
        privateChatTarget = new UserBase(target.getUid(), target.getNickname());
    }

    /**
     * Needs a context; the dialog is created lazily and kept in loadingDialog for
     * dismissLoadingDialog.
     */
    public void showLoadingDialog() {
        if (null == context) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = AppNavigator.createMessageDialog(context, "信息获取中...", false);
        } else {
            return;
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is not showing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void release() {
    }

}
