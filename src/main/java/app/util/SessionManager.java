/*
 * Keeps the login session in the shared AppGlobals.currentUser, which the lazily built singleton
 * restores from GiftUserDao storage and later methods replace, patch and save. login stores the
 * user, sets two AppSettings flags, starts the IM login through requestUserSig, posts refresh
 * events and sends a medal request. clearSession undoes the flags, the stored user, the
 * notifications and the counters. fetchUserInfo copies server fields onto the current user and
 * hands it to updateUser, which writes it back to storage. The public static flags are shared
 * state that the network callbacks and the session methods read and write.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.activity.MainPageWebActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.tencent.qcloud.tim.uikit.PushContants;

import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.core.AppGlobals;
import app.db.GiftUserDao;
import app.event.EventManager;
import app.im.ImManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话管理器。
 */
public class SessionManager {

    //标记是否由于未登录而弹出登录框的
    public static boolean isPendingLogin = false;
    //标记是否正在登录
    public static boolean isLoginInProgress = false;

    /**
     * Built on the first getInstance call and reused after that.
     */
    private static SessionManager instance;
    /**
     * Holds the two flags that setStealthVisible and setNoDisturb write and that isAnchor and
     * isCharged read.
     */
    private AppSettings userStore = null;
    /**
     * Starts false, is not persisted, and is only read and written through getClickBind and
     * setClickBind.
     */
    private boolean clickBind = false;//跳过绑定
    public final static int REQUEST_CODE_LOGIN = 99;
    private Context context;
    public static int lastAppId = -1;
    /**
     * Set true by the first 5201 response in requestUserSig; any later 5201 response sees it set
     * and also starts a remote logout.
     */
    public static boolean hasShownKickDialog = false;


    /**
     * Loads the stored user into AppGlobals.currentUser as soon as the singleton is built, so
     * calling getInstance alone restores an earlier login; the DAO is closed right after the read.
     */
    private SessionManager() {

        context = AppGlobals.appContext;
        userStore = AppSettings.getInstance();

        AppGlobals.currentUser = GiftUserDao.getInstance(context).getUserInfo();
        GiftUserDao.getInstance(context).close();
    }


    /**
     * Makes the session ready for a screen: takes the application context if it was not there
     * yet, and restores the stored user when none is loaded.
     */
    public void prepare() {
        // The constructor may have run before AppGlobals.appContext was set, which leaves context
        // null; this retries the assignment.
        if (context == null) {
            context = AppGlobals.appContext;
        }
        // Reloads only when no user is in memory, so a user set by login or updateUser is never
        // overwritten by the stored copy.
        if (AppGlobals.currentUser == null && context != null) {
            AppGlobals.currentUser = GiftUserDao.getInstance(context).getUserInfo();
            GiftUserDao.getInstance(context).close();
        }
    }

    /**
     * Does not clear local state itself; it only issues the remote logout, which returns at once
     * when no user is loaded.
     */
    public static void logout() {
        logoutRemote();
    }

    /**
     * Starts the IM login with isReboot true and, without waiting for the asynchronous userSig
     * response, asks for the latest system push message used for unread counts.
     */
    public static void loginIm(Context context, final String uid) {
        // 获取腾讯IM userSig
        requestUserSig(context, uid, true);
        //request未读消息
        UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();

    }

    /**
     * Requests an IM signature and branches on the JSON code field of the raw response, not on the
     * parsed BaseResultInfo. 200 stores a non-zero appid and logs into IM with uid, signature and
     * isReboot; 5201 opens a web page built from the response data; any other code reports an
     * error. Network failures and parse exceptions end the call with no further action.
     */
    public static void requestUserSig(Context context, String uid, boolean isReboot) {
        HttpClient client = HttpClient.getInstance();
        client.get4("https://api.live.example/tcmsg/tim/getUserSig", null, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                if (responseString != null) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        // optInt gives 0 when code is missing, which leads to the error branch.
                        int code = json.optInt("code");
                        if (code == 200) {
                            JSONObject json1 = json.optJSONObject("data");
                            if (json1 != null) {
                                String userSig = json1.optString("imUserSig");
                                // appid defaults to 0 when it is absent, and 0 leaves the earlier
                                // stored remote app id in place.
                                int appId = json1.optInt("appid", 0);
                                if (appId != 0) {
                                    AppPreferences.getInstance().setImRemoteAppId(appId);
                                }
                                // optString gives an empty string when imUserSig is missing, and
                                // the IM login is still attempted with it.
                                ImManager.getInstance().loginInternal(uid, userSig, isReboot);
                            }
                        } else if (code == 5201) {
                            // The first 5201 response only sets the flag; each later one also
                            // sends a logout request before the page opens again.
                            if (hasShownKickDialog) {
                                logout();
                            }
                            hasShownKickDialog = true;
                            JSONObject data = json.optJSONObject("data");
                            String url = "";
                            if (data != null) {
                                url = data.optString("url");
                                // data gets a type field before it is passed on: 3 when
                                // is_register is 1, otherwise 1, so is_register 0 or a missing
                                // field gives type 1.
                                int reg = data.optInt("is_register");
                                if (reg == 1) {
                                    data.put("type", 3);
                                } else {
                                    data.put("type", 1);
                                }
                            }
                            // The page is opened on the main thread through its Looper, which
                            // works for any Context; a non-Activity one opens it in a new task.
                            if (context != null) {
                                // url is reassigned above, so the lambda needs this final copy.
                                String finalUrl = url;
                                // The page opens only when data exists and its url is not empty;
                                // with no data the posted task does nothing.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (data != null) {
                                        if (!TextUtils.isEmpty(finalUrl)) {
                                            MainPageWebActivity.Companion.openWithBanUniversalData(context, finalUrl, data.toString(), !(context instanceof Activity));
                                        }
                                    }
                                });
                            }
                        } else {
                            ImManager.getInstance().reportMsgError("未获取到userSign");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored, so no IM login or retry starts from here.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * The first call also restores the stored user through the constructor.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Sends the uid and ignores the result: both callbacks are empty.
     */
    private void sendMedalMessage(String uid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        client.get4("https://www.live.example/usercenter/dressUp/medalSendMsg", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
            }
        });
    }

    /**
     * 退出登陆
     */
    private static void logoutRemote() {
        // With no user loaded, no request is sent and nothing changes.
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.get4("https://api.live.example/auth/loginout", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
                if (responseString != null) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        // The code is read as a string here, unlike the int in requestUserSig; 200
                        // and 5201 both go to the login screen, and any other code shows the
                        // server message as a toast.
                        String code = json.optString("code");
                        if (code.equals("200")) {
                            AppNavigator.navigateToLogin();
                        } else if (code.equals("5201")) {
                            AppNavigator.navigateToLogin();
                        } else {
                            String errorMsg = json.optString("message");
                            AppNavigator.showToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not valid JSON shows a fixed failure toast.
                        AppNavigator.showToast("注销失败");
                    }
                }
            }
        });
    }


    /**
     * Resets the session on the device only and sends no server request: both AppSettings flags go
     * false, the static login flags are cleared, the stored user info is removed, and
     * notifications, unread counts and preferences are reset.
     */
    public void clearSession() {

        setStealthVisible(false);

        setNoDisturb(false);
        isPendingLogin = false;
        isLoginInProgress = false;

        // Cleared before the storage wipe, so isLoggedIn returns false from here on.
        AppGlobals.currentUser = null;
        GiftUserDao.getInstance(context).getUserInfo();
        GiftUserDao.getInstance(context).clearUserInfo();

        GiftUserDao.getInstance(context).close();
        ZalvoTiaApplication.clearNotifications();
        UnreadMsgCountManager.Companion.getLazyInstance().resetCounts();
        userStore.clearPrefs();
    }


    //保存用户信息
    public void saveUser(UserBase userBase) {
        // An empty password picks the branch that stores the user without one; as a full login it
        // also repeats the IM login, the events and the medal request.
        login(userBase, "", "", "");
    }


    /** Stores the user as login does: with the password when one is given, else without. */
    public void saveUserInfo(UserBase userBase, String password, String openId, String type) {
        // Passes every argument straight to login, so a null user is ignored here as well.
        login(userBase, password, openId, type);
    }

    /**
     * Ignores a null user. Otherwise it saves the user, makes it the current user, sets both
     * AppSettings flags true, resets ImManager.forceLogoutCount to 1, starts the IM login with the
     * uid as text, posts the refresh events and sends the medal request.
     */
    public void login(UserBase mUserBase, String password, String openId, String type) {
        if (mUserBase == null)
            return;
        // TextUtils.isEmpty treats null and an empty string alike, so both store the user without
        // a password.
        if (TextUtils.isEmpty(password)) {
            GiftUserDao.getInstance(context).saveUserInfo(mUserBase, openId, type);
        } else {
            GiftUserDao.getInstance(context).saveUserInfoWithPassword(mUserBase, password, openId, type);
        }
        AppGlobals.currentUser = mUserBase;
        // The DAO is closed after the write here; updateUser and updateToken leave it open.
        GiftUserDao.getInstance(context).close();

        setStealthVisible(true);
        setNoDisturb(true);

        ImManager.forceLogoutCount = 1;
        loginIm(AppGlobals.appContext, String.valueOf(mUserBase.getUid()));

        EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
        // The personal recommend refresh is sent only outside a live room; the bundle carries the
        // saved setting for this uid and asks for no toast.
        if (!PushContants.ISINLIVEROOM) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChecked", AppPreferences.getInstance().isPersonalRecommend(mUserBase.getUid()));
            bundle.putBoolean("withoutShowToast", true);
            EventManager.getInstance().sendActionWithBundle("action_setting_personal_recommend_refresh", bundle);
        }

        sendMedalMessage(String.valueOf(mUserBase.getUid()));
    }

    //刷新用户信息
    public void refreshUser() {
        // Writes the in-memory user back through updateUser without fetching anything; nothing
        // happens when no one is logged in.
        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null) {
            updateUser(userBase);
        }
    }

    /**
     * Returns the flag that setStealthVisible writes, which login sets true and clearSession sets
     * false.
     */
    public boolean isAnchor() {
        return userStore.isLogin();
    }

    /**
     * Returns the flag that setNoDisturb writes, which login sets true and clearSession sets
     * false.
     */
    public boolean isCharged() {
        return userStore.isSpNotificationStatus();
    }

    /**
     * Fetches the current user from the server. For any code other than 4101 it copies selected
     * fields onto the existing currentUser object instead of replacing it, then saves the result
     * through updateUser. Code 4101 only replaces the token, and only when the response carries a
     * non-empty one.
     */
    public void fetchUserInfo() {
        if (AppGlobals.currentUser == null)
            return;

        // 请求服务器获取最新的用户信息
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.get4("https://api.live.example/user/getuserinfo",
                params,
                new JsonResponseHandler<BaseResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
                        if (responseString != null) {
                            // Gson parses the raw string; the typed BaseResultInfo argument is not
                            // used.
                            Gson gson = new Gson();
                            try {
                                UserInfoResult responseBean = gson.fromJson(responseString, UserInfoResult.class);
                                if (responseBean != null) {
                                    if (responseBean.getCode() == 4101) {
                                        if (!TextUtils.isEmpty(responseBean.getData().getToken())) {
                                            ZalvoTiaApplication.sessionManager.updateToken(responseBean.getData().getToken());
                                        }
                                    } else {
                                        // These writes need currentUser to still be set; if it is
                                        // null by now, the exception ends the update in the catch
                                        // below and nothing is saved.
                                        UserBase data_userInfo = responseBean.getData();

                                        AppGlobals.currentUser.setMoney(data_userInfo.getMoney());
                                        AppGlobals.currentUser.setPhone(data_userInfo.getPhone());
                                        AppGlobals.currentUser.setNickname(data_userInfo.getNickname());


                                        AppGlobals.currentUser.setHeadframe(data_userInfo.getHeadframe());
                                        AppGlobals.currentUser.setDatacard_switch(data_userInfo.getDatacard_switch());

                                        // Only a non-empty headimage120 value replaces the avatar
                                        // URL, so a missing one keeps the old image.
                                        if (!TextUtils.isEmpty(data_userInfo.getHeadimage120())) {
                                            AppGlobals.currentUser.setAvatarUrl120(data_userInfo.getHeadimage120());
                                        }

                                        AppGlobals.currentUser.setWealth(data_userInfo.getWealth());
                                        AppGlobals.currentUser.setWealthlevel(data_userInfo.getWealthlevel());
                                        AppGlobals.currentUser.setTokencoin(data_userInfo.getTokencoin());
                                        AppGlobals.currentUser.setNextlevelvalues(data_userInfo.getNextlevelvalues());
                                        AppGlobals.currentUser.setWealthlevel(data_userInfo.getWealthlevel());
                                        AppGlobals.currentUser.setSex(data_userInfo.getSex());

                                        AppGlobals.currentUser.setStealthState(data_userInfo.getStealthState());
                                        AppGlobals.currentUser.setStealthDueTime(data_userInfo.getStealthDueTime());

                                        AppGlobals.currentUser.setRid(data_userInfo.getRid());
                                        AppGlobals.currentUser.setIs_anchor(data_userInfo.getIs_anchor());
                                        AppGlobals.currentUser.setCreditlevel(data_userInfo.getCreditlevel());

                                        AppGlobals.currentUser.setVipId(data_userInfo.getVipId());
                                        AppGlobals.currentUser.setIsCharge(data_userInfo.getIsCharge());

                                        AppGlobals.currentUser.setCredit(data_userInfo.getCredit());
                                        AppGlobals.currentUser.setIsCert(data_userInfo.getIsCert());
                                        AppGlobals.currentUser.setPictureState(data_userInfo.getPictureState());
                                        AppGlobals.currentUser.setPictureDueTime(data_userInfo.getPictureDueTime());
                                        AppGlobals.currentUser.setDt_ticket(data_userInfo.getDt_ticket());
                                        AppGlobals.currentUser.setHasBuyOneAr(data_userInfo.getHasBuyOneAr());

                                        // show_gift_ident is stored in the application-wide
                                        // unreadCount field, not on the user.
                                        ZalvoTiaApplication.unreadCount = data_userInfo.getShow_gift_ident();

                                        AppGlobals.currentUser.setManageHost(data_userInfo.isManageHost());
                                        AppGlobals.currentUser.setRequest_bind(data_userInfo.getRequest_bind());
                                        AppGlobals.currentUser.setUser_quiet_mode(data_userInfo.getUser_quiet_mode());
                                        AppGlobals.currentUser.setBind(data_userInfo.isBind());
                                        AppGlobals.currentUser.setRegNewUserInfo(data_userInfo.getRegNewUserInfo());
                                        AppGlobals.currentUser.setFirstrechargev1(data_userInfo.getFirstrechargev1());
                                        AppGlobals.currentUser.setAcceptPackageFlag(data_userInfo.isAcceptPackageFlag());
                                        AppGlobals.currentUser.setNeedBind(data_userInfo.getNeedBind());
                                        AppGlobals.currentUser.setPrivateChatBind(data_userInfo.getPrivateChatBind());
                                        AppGlobals.currentUser.setPublieChatBind(data_userInfo.getPublieChatBind());
                                        AppGlobals.currentUser.setEditUserBind(data_userInfo.getEditUserBind());
                                        // 是否为礼包玩家标识
                                        AppGlobals.currentUser.setIsPackBag(data_userInfo.getIsPackBag());
                                        // 是否显示充值中心
                                        AppGlobals.currentUser.setIs_show_account(data_userInfo.getIs_show_account());
                                        //礼包banner 图。
                                        AppGlobals.currentUser.setPackBagBanner(data_userInfo.getPackBagBanner());
                                        AppGlobals.currentUser.setIsfpackBag(data_userInfo.getIsfpackBag());
                                        AppGlobals.currentUser.setFpackBagbanner(data_userInfo.getFpackBagbanner());
                                        AppGlobals.currentUser.setFpackBagType(data_userInfo.getFpackBagType());
                                        AppGlobals.currentUser.setShowfpacksvg(data_userInfo.getShowfpacksvg());
                                        AppGlobals.currentUser.setShowchargesvg(data_userInfo.getShowchargesvg());
                                        // 购买的礼包类型
                                        AppGlobals.currentUser.setPackBagType(data_userInfo.getPackBagType());

                                        AppGlobals.currentUser.setNoble_badge(data_userInfo.getNoble_badge());


                                        AppGlobals.currentUser.setPerson_task_url(data_userInfo.getPerson_task_url());
                                        // 获取用户充值状态
                                        AppGlobals.currentUser.setIsShowRecharge(data_userInfo.getIsShowRecharge());
                                        // 获取扭蛋充值状态
                                        AppGlobals.currentUser.setIsShowGashapon(data_userInfo.getIsShowGashapon());

                                        AppGlobals.currentUser.setSeven_look(data_userInfo.getSeven_look());
                                        AppGlobals.currentUser.setVisitor_total_num(data_userInfo.getVisitor_total_num());
                                        //是否展示送礼弹窗
                                        AppGlobals.currentUser.setIs_first_gift_popup(data_userInfo.getIs_first_gift_popup());
                                        AppGlobals.currentUser.setUserOld5(data_userInfo.getUserOld5());
                                        AppGlobals.currentUser.setIs_newer(data_userInfo.getIs_newer());

                                        AppGlobals.currentUser.setIs_tip_user(data_userInfo.getIs_tip_user());
                                        AppGlobals.currentUser.setAvoid_user(data_userInfo.getAvoid_user());
                                        //每日登录弹窗各档位等级配置
                                        AppGlobals.currentUser.setUserDayLoginLeve(data_userInfo.userDayLoginLeve());
                                        // Goes through the application's sessionManager reference,
                                        // which saves the patched user and copies its stealth
                                        // fields into AppSettings.
                                        ZalvoTiaApplication.sessionManager.updateUser(AppGlobals.currentUser);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });

    }

    public boolean hasPhone() {
        return AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getPhone());
    }

    /** Whether the logged-in user has bound a phone number (same as hasPhone). */
    public boolean isPhoneBound() {
        return hasPhone();
    }

    /**
     * This is not the opposite of hasPhone: with no user both return false, and only a loaded user
     * with a null or empty phone gives true.
     */
    public boolean lacksPhone() {
        if (AppGlobals.currentUser == null)
            return false;
        String phone = AppGlobals.currentUser.getPhone();
        if (TextUtils.isEmpty(phone)) {
            return true;
        }

        return false;
    }

    public boolean getClickBind() {
        return clickBind;
    }

    public boolean isLoggedIn() {
        return AppGlobals.currentUser != null;
    }

    public void setClickBind(boolean clickBind) {
        this.clickBind = clickBind;
    }

    /**
     * Despite its name, it stores the value through AppSettings.setLogin, the flag that isAnchor
     * reads.
     */
    public void setStealthVisible(boolean stealthStatus) {
        userStore.setLogin(stealthStatus);
    }

    /**
     * Stores the value in the notification-status flag that isCharged reads.
     */
    public void setNoDisturb(boolean stealthStatus) {
        userStore.setSpNotificationStatus(stealthStatus);
    }

    /**
     * 更新用户信息
     *
     * @param userBase 修改后的UserBase信息对象
     */
    public void updateUser(UserBase userBase) {
        // A null user changes nothing. Otherwise this replaces the current user, copies the two
        // stealth values into AppSettings and updates the stored user info, without the IM login
        // or flag changes that login makes.
        if (userBase != null) {

            //更新user对象
            AppGlobals.currentUser = userBase;

            //更新stealthState
            userStore.setSpStealthState(userBase.getStealthState());
            userStore.setSpStealthDueTime(userBase.getStealthDueTime());

            GiftUserDao.getInstance(context).updateUserInfo(userBase);

        }
    }

    /**
     * 更新token
     */
    public void updateToken(String token) {
        // The new token is kept only when a user is loaded; otherwise it is logged and dropped.
        LogUtil.logVerbose("token updated");
        if (AppGlobals.currentUser != null) {
            AppGlobals.currentUser.setToken(token);
            GiftUserDao.getInstance(context).updateUserInfo(AppGlobals.currentUser);
        }
    }


}
