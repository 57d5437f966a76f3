/*
 * Runs the personal centre page of a live-streaming app. It shows the user's header (avatar,
 * level, VIP badge, friend, fan and visitor counts, balances), a configurable icon grid, an ad
 * banner and many reminder dots, and sends taps on to other screens. Most of its state lives in
 * the shared AppGlobals.currentUser object. getUserInfo copies a server profile into that object,
 * then setPersonalHeader redraws from it and picks between setLoginedHeaderView and
 * initNotLoginHeaderView. Broadcast actions in onReceive, EventBus events and a user listener
 * registered in onCreate all lead back to these same refresh methods. HTTP calls are tagged with
 * this class so that onDestroyView can cancel them, and rootView is inflated once and reused when
 * the view is recreated.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AccountSeeManagerActivity;
import com.ixvavel.sixninexiu.activity.ActivityCenterActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.AnchorEmojiActivity;
import com.ixvavel.sixninexiu.activity.DressUpActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.RecommendScreenOpenActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.activity.StealthSettingActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.adapter.PercentGrideAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.PercentGrideBaseBean;
import com.ixvavel.sixninexiu.bean.PercentGrideBean;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceqqResult;
import com.ixvavel.sixninexiu.bean.SkinConfigBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.common.httphelp.DownloadZipHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper;
import com.ixvavel.sixninexiu.common.util.SignNewManager;
import com.ixvavel.sixninexiu.fragment.cover.VideoCoverFragment;
import com.ixvavel.sixninexiu.fragment.friend.FriendsListFragment;
import com.ixvavel.sixninexiu.fragment.store.MyPropsParentFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.CustomNestedScrollView;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.NewUser100YiMainView;
import com.ixvavel.sixninexiu.view.PersonFriendItemView;
import com.ixvavel.sixninexiu.view.PersonShopItemView;
import com.ixvavel.sixninexiu.view.PersonWealthItemView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.StartLiveDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.AppGlobals;
import app.json.JsonUtils;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.util.GlideImageLoader;
import app.util.DensityUtil2;
import app.util.DeviceInfoHelper;
import app.util.DomainConfigManager;
import app.util.FontUtil;
import app.util.LiveRoomRouter;
import app.util.SessionManager;
import app.util.TeensModeManager;
import app.util.PlayState;
import app.util.ViewUtils;
import app.util.ViewUtils2;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.ToastUtils3;
import app.util.Logger;
import app.util.PlayRoomLauncher;
import app.live.callback.LiveCallbacks;
import app.live.callback.PermissionHelper;
import app.live.callback.ServerApi;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.event.BaseEvent;
import app.db.NotifySettings;
import app.login2.LoginManager;
import app.login2.SimpleCallback;
import app.login2.TokenChecker;
import n.f0.a.im.NewsRemindManager;
import app.event.EventManager;
import app.im.ImManager;
import app.util.StatusBarUtil;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BasePagerFragment implements View.OnClickListener {
    private static final String Tag = "PersonalCenterFragment >> ";
    private View rootView;

    /**
     * Friend count read from elsewhere, where -1 means none is known. It is public and static, so
     * it outlives this fragment. In this class it is only reset to -1, when the server count
     * changes or the user logs out, and read in setLoginedHeaderView.
     */
    public static int realFriendCount = -1;
    /**
     * Used only in getUserInfo's catch block, which hands it the raw response when copying the
     * profile throws.
     */
    private TokenChecker mTokenHelper;
    private HeadBoxView head_img;//头像外框控件
    private TextView icon_user_level_null;//用户等级占位
    private ImageView icon_user_level;//用户等级
    private ImageView ivVip;//用户vip
    private TextView ivVip_null;
    /**
     * Created in onCreate and added to the application's common helper. onResume adds it again if
     * the helper no longer holds it, and onDestroy removes it.
     */
    private SimpleCallback iUserManager;
    private ConstraintLayout ll_login_layout;//未登录界面
    private ConstraintLayout ll_logined_layout;//已登录界面
    private ConstraintLayout userWealth;
    private TextView tv_user_id;//用户ID
    private TextView tv_username, tvLoginRegister;
    private TextView tvAge;
    private BGABanner banner;
    private ImageView iv_setting, ic_to_login;//设置按钮
    private ImageView ivSettingRemind, ivInfoRemind;//设置小红点
    private ImageView personal_center_arrow;//跳转到个人资料
    private PersonFriendItemView itemFollow, itemFan, itemVisitor, itemFriend;
    private PersonWealthItemView itemLastWealth, itemEarnWelath;
    private PersonShopItemView itemMiddleDressShop, itemMiddleMyProp, itemMiddleGame, itemMiddlePassCheck, itemActiveCenter, itemMiddleStartLiving, itemMiddleNoble;
    private LinearLayout lyTeensModel;
    /**
     * callNumber, underAgeNumber and qqNumber are filled by getRecruitQQ. While all three are set,
     * getRecruitQQ returns without a request.
     */
    private String callNumber;
    private String underAgeNumber;
    private ServiceAgentInfo qqNumber;
    private TextView tv_login_tips;
    private RelativeLayout rl_activity;
    private FrameLayout fl_live;
    /**
     * Created lazily by closeReturnReward and reused by later calls.
     */
    private AlertDialog dismissDialog;

    /**
     * Thresholds for initChargeItem: amounts from TENTHOUSAND up to and including
     * A_HUNDRED_MILLION are shown in units of ten thousand, and larger amounts in units of a
     * hundred million.
     */
    public static final long TENTHOUSAND = 10000L;
    public static final long A_HUNDRED_MILLION = 100000000L;
    private NewUser100YiMainView oldUserPersonalIcon;
    /**
     * Starts empty and is replaced only when onOldUserUrlReceived gets a non-empty url. The
     * old-user icon click passes it through DomainConfigManager before opening it.
     */
    private String jumpOldUserUrl = "";

    //灰色模式开关打开时使用灰色主题
    public void setAppTheme() {
        // Only the value 1 turns gray mode on; any other value leaves the view as it is.
        // onCreateView calls this right after inflation, so rootView is already set there.
        if (AppPreferences.getInstance().getGrayAppModel() == 1) {
            setGrayTheme();
        }
    }

    //设置灰色主题
    public void setGrayTheme() {
        if (rootView != null) {
            // Rendering the whole tree through a hardware layer with this paint applies the paint
            // to every child view at once. Before inflation rootView is null and the call does
            // nothing.
            Paint paint = AppUtils.createGrayPaint();
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 请求用户信息
     */
    public void getUserInfo() {
        // With no user loaded, no request is made and the header falls straight into the
        // logged-out layout.
        if (AppGlobals.currentUser == null) {
            setPersonalHeader();
            return;
        }

        NSRequestParams params = new NSRequestParams();
        // The handler runs after the request finishes, so each redraw first checks isAdded,
        // because the fragment may be detached by then.
        Call mayCall = HttpClient.getInstance().get4("https://api.liveshow.example/user/getuserinfo", params, new JsonResponseHandler<UserInfoResult>() {
            @Override
            public void onFailure(int statusCode, String errMsg) {
                if (isAdded()) {
                    setPersonalHeader();
                }
            }

            @Override
            public void onSuccess(int statusCode, String response, String errMsg, UserInfoResult mUserInfoResult) {
                try {
                    if (mUserInfoResult != null && mUserInfoResult.getData() != null) {

                        // Codes 4101 and 5201 return from onSuccess at once, so neither the log
                        // line nor the final setPersonalHeader runs for them. For 4101 only a
                        // non-empty token is passed to the session manager; an empty one only
                        // shows a toast.
                        if (mUserInfoResult.getCode() == 4101) {//更新token
                            if (!TextUtils.isEmpty(mUserInfoResult.getData().getToken())) {
                                ZalvoTiaApplication.sessionManager.updateToken(mUserInfoResult.getData().getToken());
                            } else {//token为空不处理提示服务器异常
                                ToastUtils3.showToastWithContext(AppGlobals.appContext, "token服务器异常");
                            }
                            return;
                        }

                        if (mUserInfoResult.getCode() == 5201) {
                            return;
                        }


                        // Fields are copied one by one into the existing AppGlobals.currentUser
                        // object rather than replacing it, so every holder of that reference sees
                        // the new values. The avatar is overwritten only when the new value is
                        // non-empty, so an empty headimage120 keeps the old avatar.
                        UserBase userInfo = mUserInfoResult.getData();
                        AppGlobals.currentUser.setMoney(userInfo.getMoney());
                        AppGlobals.currentUser.setWealth(userInfo.getWealth());
                        AppGlobals.currentUser.setTokencoin(userInfo.getTokencoin());

                        AppGlobals.currentUser.setNextlevelvalues(userInfo.getNextlevelvalues());
                        AppGlobals.currentUser.setNickname(userInfo.getNickname());
                        long previousUid = AppGlobals.currentUser.getUid();
                        AppGlobals.currentUser.setUid(userInfo.getUid());
                        if (!TextUtils.isEmpty(userInfo.getHeadimage120())) {
                            AppGlobals.currentUser.setAvatarUrl120(userInfo.getHeadimage120());
                        }
                        AppGlobals.currentUser.setSend_im_img_grade(userInfo.getSend_im_img_grade());//私信图片评级
                        AppGlobals.currentUser.setStealthState(userInfo.getStealthState());//隐身状态
                        AppGlobals.currentUser.setStealthDueTime(userInfo.getStealthDueTime());//隐身道具到期时间
                        AppGlobals.currentUser.setWealthlevel(userInfo.getWealthlevel());//获取用户等级
                        AppGlobals.currentUser.setHeadframe(userInfo.getHeadframe());//用户头像框
                        AppGlobals.currentUser.setDatacard_switch(userInfo.getDatacard_switch());//流量卡状态
                        AppGlobals.currentUser.setRid(userInfo.getRid());//当前登录用户的房间id
                        AppGlobals.currentUser.setIs_anchor(userInfo.getIs_anchor());//用户是否主播
                        AppGlobals.currentUser.setCreditlevel(userInfo.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(userInfo.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(userInfo.getVipId());//获取用户VIP ID
                        AppGlobals.currentUser.setPhone(userInfo.getPhone());//手机号
                        AppGlobals.currentUser.setIsCharge(userInfo.getIsCharge());//是否充值
                        AppGlobals.currentUser.setIsCert(userInfo.getIsCert());
                        AppGlobals.currentUser.setFansNum(userInfo.getFansNum());//粉丝量
                        AppGlobals.currentUser.setFollowNum(userInfo.getFollowNum());//关注量
                        AppGlobals.currentUser.setUnread_looked(userInfo.getUnread_looked());  //未读访客数量
                        AppGlobals.currentUser.setTaskStatus(userInfo.getTaskStatus());      //任务状态
                        AppGlobals.currentUser.setHasBuyOneAr(userInfo.getHasBuyOneAr());
                        AppGlobals.currentUser.setRoomType(userInfo.getRoomType());
                        AppGlobals.currentUser.setWealthleveltoppath(userInfo.getWealthleveltoppath());
                        AppGlobals.currentUser.certify_status = userInfo.certify_status;
                        AppGlobals.currentUser.setIsOneBag(userInfo.getIsOneBag());
                        // The application-wide unreadCount takes the show_gift_ident value from
                        // the profile.
                        ZalvoTiaApplication.unreadCount = userInfo.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(userInfo.isManageHost());
                        AppGlobals.currentUser.setRequest_bind(userInfo.getRequest_bind());
                        AppGlobals.currentUser.setAge(userInfo.getAge());
                        AppGlobals.currentUser.setFriend_count(userInfo.getFriend_count());
                        AppGlobals.currentUser.setAccountid(userInfo.getAccountid());
                        AppGlobals.currentUser.setIsPerfectLooked(userInfo.getIsPerfectLooked());
                        AppGlobals.currentUser.setUser_quiet_mode(userInfo.getUser_quiet_mode());
                        AppGlobals.currentUser.setBind(userInfo.isBind());
                        AppGlobals.currentUser.setRegNewUserInfo(userInfo.getRegNewUserInfo());
                        AppGlobals.currentUser.setFirstrechargev1(userInfo.getFirstrechargev1());
                        AppGlobals.currentUser.setAcceptPackageFlag(userInfo.isAcceptPackageFlag());
                        AppGlobals.currentUser.setNeedBind(userInfo.getNeedBind());
                        AppGlobals.currentUser.setPrivateChatBind(userInfo.getPrivateChatBind());
                        AppGlobals.currentUser.setPublieChatBind(userInfo.getPublieChatBind());
                        AppGlobals.currentUser.setEditUserBind(userInfo.getEditUserBind());
                        AppGlobals.currentUser.setPackBagType(userInfo.getPackBagType());
                        AppGlobals.currentUser.setIsPackBag(userInfo.getIsPackBag());
                        AppGlobals.currentUser.setIs_show_account(userInfo.getIs_show_account());
                        AppGlobals.currentUser.setPackBagBanner(userInfo.getPackBagBanner());
                        AppGlobals.currentUser.setIsfpackBag(userInfo.getIsfpackBag());
                        AppGlobals.currentUser.setFpackBagbanner(userInfo.getFpackBagbanner());
                        AppGlobals.currentUser.setFpackBagType(userInfo.getFpackBagType());

                        AppGlobals.currentUser.setShowfpacksvg(userInfo.getShowfpacksvg());
                        AppGlobals.currentUser.setShowchargesvg(userInfo.getShowchargesvg());//充值
                        AppGlobals.currentUser.setNoble_badge(userInfo.getNoble_badge());
                        AppGlobals.currentUser.setPerson_task_url(userInfo.getPerson_task_url());
                        AppGlobals.currentUser.setIsShowRecharge(userInfo.getIsShowRecharge());
                        AppGlobals.currentUser.setIsShowGashapon(userInfo.getIsShowGashapon());
                        AppGlobals.currentUser.setSeven_look(userInfo.getSeven_look());
                        // setUid(userInfo.getUid()) has already run above, so this comparison uses
                        // the uid cached before that copy.
                        if (userInfo.getUid() != previousUid) {
                            // A changed uid means another account's profile is now loaded, so a
                            // re-initialize action is broadcast to views and FontUtil is reset.
                            EventManager.getInstance().sendAction("action_re_initialize_view");
                            FontUtil.INSTANCE.reset();
                        }
                        AppGlobals.currentUser.setVisitor_total_num(userInfo.getVisitor_total_num());
                        AppGlobals.currentUser.setIs_first_gift_popup(userInfo.getIs_first_gift_popup());
                        AppGlobals.currentUser.setAvoid_user(userInfo.getAvoid_user());

                        //老用户标识
                        AppGlobals.currentUser.setUserOld5(userInfo.getUserOld5());
                        AppGlobals.currentUser.setIs_newer(userInfo.getIs_newer());
                        AppGlobals.currentUser.setIs_tip_user(userInfo.getIs_tip_user());
                        AppGlobals.currentUser.setUserDayLoginLeve(userInfo.userDayLoginLeve());

                        refershStealthView();

                        refershStealthView();

                        // Logs in to the IM SDK with the uid as the user identifier, but only when
                        // the SDK reports no logged-in user, so repeated refreshes do not log in
                        // again.
                        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                            SessionManager.loginIm(AppGlobals.appContext, "" + AppGlobals.currentUser.getUid());
                        }
                        if (AppGlobals.currentUser.getIs_anchor() == 1) {
                            EventManager.getInstance().sendAction("action_anchor_exit_live_room");
                        }
                        // refreshOldIcon either fetches the old-user banner or hides its icon.
                        // ImManager then pushes the updated profile to IM, and the switch-account
                        // button becomes visible now that a user is loaded.
                        refreshOldIcon();
                        ImManager.updateSelfInfoFromUser();
                        ViewUtils2.setVisible(ivCheckAccount);
                        // The last-login record is saved only when the user has a non-empty token,
                        // so a profile without a token never overwrites it.
                        if (!TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
                            LoginManager.INSTANCE.saveLastLoginUser(AppGlobals.currentUser);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while copying fields lands here and the raw response goes to
                    // TokenChecker. Execution then still reaches the log line and the header
                    // redraw below.
                    if (mTokenHelper != null) {
                        mTokenHelper.handleErrorResponse(getActivity(), response);
                    }
                }

                Logger.logDebugTagged("getTheUserInfo", "info load complete");

                if (isAdded()) {
                    setPersonalHeader();
                }
            }

        });
        // Registering the Call under this class lets onDestroyView cancel it with cancelByClass.
        LiveRoomRouter.Companion.getCallManager().addByClass(PersonalCenterFragment.class, mayCall);
    }

    private void refreshOldIcon() {
        // Flag value 1 starts a network fetch of the icon and its link through getOldUserUrl; any
        // other state, including no user, hides the icon at once.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserOld5() == 1) {
            getOldUserUrl();
        } else {
            ViewUtils2.setGone(oldUserPersonalIcon);
        }
    }

    @Override
    public void onReceive(String name, int busiCode, Bundle bundle) {
        super.onReceive(name, busiCode, bundle);
        // Each action handled here is also added in setBroadcastFilter, and a new action needs
        // both. action_ban_anchorrefresh reruns onResume as a whole: it re-adds the user listener
        // if missing, requests the service numbers and banner again, and redraws the header.
        if (name.equals("action_user_refresh_view")) {
            getUserInfo();
        } else if (TextUtils.equals(name, "action_mine_refersh_remind")) {
            refershInfoRemind();
        } else if (TextUtils.equals(name, "action_ban_anchorrefresh")) {//解除封号状态后刷新我的
            onResume();
        } else if (TextUtils.equals(name, "com.zalvotia.login")) {
            undateUnread();
        } else if (TextUtils.equals(name, "refresh_login_view")) {
            refershStealthView();
            setPersonalHeader();
        } else if (TextUtils.equals(name, "action_skin_update")) {
            setSkin();
        } else if (TextUtils.equals(name, "action_refresh_old_user_icon")) {
            refreshOldIcon();
        }
    }

    /**
     * 设置个人中心上方的中间部分一些按钮控件
     */
    public void setMiddleViewStatus() {
        // Three layouts are possible. The special noble channel shows only the noble entry.
        // Otherwise anchors get the start-live entry and everyone else, including logged-out
        // users, the pass-check entry, and the noble entry is hidden. The views are used without
        // null checks, so this must run after initView has found them.
        if (AppPreferences.getInstance().getNobleSpecialStatus() == 1) {//判断贵族是否为特殊渠道
            itemMiddleStartLiving.setVisibility(View.GONE);
            itemMiddlePassCheck.setVisibility(View.GONE);
            itemMiddleNoble.setVisibility(View.VISIBLE);
        } else {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                itemMiddleStartLiving.setVisibility(View.VISIBLE);
                itemMiddlePassCheck.setVisibility(View.GONE);
            } else {
                itemMiddlePassCheck.setVisibility(View.VISIBLE);
                itemMiddleStartLiving.setVisibility(View.GONE);
            }
            itemMiddleNoble.setVisibility(View.GONE);
        }
    }

    private RecyclerView percentGrideView;
    private PercentGrideAdapter percentGrideAdapter;
    /**
     * These grid beans are captured by id (3, 9, 8, 10) in loadPercentGrideData. Reminder code
     * sets their dots and then notifies the adapter, which draws from these same objects.
     */
    private PercentGrideBean item_daily_task = null, item_room_manger = null, item_true_love = null, item_start_remind = null;
    /**
     * Friend count last taken from the server. setLoginedHeaderView compares each new server value
     * with it to decide whether realFriendCount still applies.
     */
    private int personGetFriendCount = 0;
    private RoundTextView tvCopy;//复制用户ID

    private void initView() {

        // Every view is looked up first, because setMiddleViewStatus, refershTeensModelGone and
        // setSkin further down dereference these fields without null checks.
        this.percentGrideView = rootView.findViewById(R.id.percentGrideView);
        this.itemFan = rootView.findViewById(R.id.itemFan);
        this.itemFollow = rootView.findViewById(R.id.itemFollow);
        this.itemVisitor = rootView.findViewById(R.id.itemVisitor);
        itemFriend = rootView.findViewById(R.id.itemFriend);
        tvCopy = rootView.findViewById(R.id.tvCopy);

        this.userWealth = rootView.findViewById(R.id.userWealth);
        this.itemLastWealth = rootView.findViewById(R.id.itemLastWealth);
        this.itemEarnWelath = rootView.findViewById(R.id.itemEarnWelath);
        itemMiddleDressShop = rootView.findViewById(R.id.itemMiddleDressShop);
        itemMiddleMyProp = rootView.findViewById(R.id.itemMiddleMyProp);
        itemActiveCenter = rootView.findViewById(R.id.itemActiveCenter);
        itemMiddlePassCheck = rootView.findViewById(R.id.itemMiddlePassCheck);
        itemMiddleNoble = rootView.findViewById(R.id.itemMiddleNoble);
        itemMiddleStartLiving = rootView.findViewById(R.id.itemMiddleStartLiving);
        itemMiddleGame = rootView.findViewById(R.id.itemMiddleGame);
        tvAge = rootView.findViewById(R.id.tv_age);
        banner = rootView.findViewById(R.id.banner);
        bannerLayout = rootView.findViewById(R.id.ra_layout);
        ivVip = rootView.findViewById(R.id.ivVip);
        personal_center_guide = rootView.findViewById(R.id.personal_center_guide);

        title_layout = rootView.findViewById(R.id.title_layout);
        // Pads the title layout for the status bar.
        StatusBarUtil.applyStatusBarPadding(getActivity(), title_layout);
        lyTeensModel = rootView.findViewById(R.id.ly_teens_model_gone);

        tvLoginRegister = rootView.findViewById(R.id.tvLoginRegister);
        ic_to_login = rootView.findViewById(R.id.ic_to_login);
        tv_login_tips = (TextView) rootView.findViewById(R.id.tv_login_tips);
        ll_login_layout = (ConstraintLayout) rootView.findViewById(R.id.ll_login_layout);
        ll_logined_layout = (ConstraintLayout) rootView.findViewById(R.id.ll_logined_layout);
        ll_login_layout.setOnClickListener(this);
        ll_logined_layout.setOnClickListener(this);
        // The logged-in layout starts hidden until setLoginedHeaderView shows it. onResume treats
        // it still being GONE for a logged-in user as a sign that the header has not been drawn
        // yet.
        ll_logined_layout.setVisibility(View.GONE);
        itemLastWealth.setOnClickListener(this);
        itemEarnWelath.setOnClickListener(this);
        itemFriend.setOnClickListener(this);
        itemActiveCenter.setOnClickListener(this);

        // HeadBoxView is constructed here and bound to the layout's head_img view. Its inner image
        // gets this fragment as click listener further down.
        head_img = new HeadBoxView(getActivity());
        head_img.bindHeadView(rootView.findViewById(R.id.head_img));
        tv_user_id = rootView.findViewById(R.id.tv_user_id);
        iv_setting = rootView.findViewById(R.id.iv_setting);
        tv_username = (TextView) rootView.findViewById(R.id.textView_personal_userName);
        tv_username.setOnClickListener(this);
        icon_user_level = (ImageView) rootView.findViewById(R.id.icon_user_level);
        icon_user_level_null = rootView.findViewById(R.id.icon_user_level_null);
        ivVip_null = rootView.findViewById(R.id.ivVip_null);
        personal_center_arrow = rootView.findViewById(R.id.personal_center_arrow);
        personalSkinBgView = rootView.findViewById(R.id.personalSkinBgView);
        personSkinBgTopView = rootView.findViewById(R.id.personSkinBgTopView);
        tv_title = rootView.findViewById(R.id.tv_title);
        root_scroll_view = rootView.findViewById(R.id.root_scroll_view);
        rl_title = rootView.findViewById(R.id.rl_title);
        rl_phone_root = rootView.findViewById(R.id.rl_phone_root);//绑定手机号提示
        rl_phone_root.setOnClickListener(this);
        rootView.findViewById(R.id.iv_dissmiss_phone_binding).setOnClickListener(this);
        rootView.findViewById(R.id.iv_binding_btn).setOnClickListener(this);


        rootView.findViewById(R.id.itemWealthLevel).setOnClickListener(this);
        rootView.findViewById(R.id.itemNobleLevel).setOnClickListener(this);

        iv_setting.setOnClickListener(this);
        personal_center_arrow.setOnClickListener(this);
        itemFan.setOnClickListener(this);
        itemVisitor.setOnClickListener(this);
        itemFollow.setOnClickListener(this);
        head_img.getIv_head().setOnClickListener(this);

        itemMiddleDressShop.setOnClickListener(this);
        itemMiddleMyProp.setOnClickListener(this);
        itemMiddleGame.setOnClickListener(this);
        rl_activity = rootView.findViewById(R.id.rl_activity);
        ivCheckAccount = rootView.findViewById(R.id.ivCheckAccount);
        ivCheckAccount.setOnClickListener(this);
        // Visible only if a user is loaded when the view is created; getUserInfo and
        // setPersonalHeader make it visible later.
        if (AppGlobals.currentUser != null) {
            ViewUtils2.setVisible(ivCheckAccount);
        } else {
            ViewUtils2.setGone(ivCheckAccount);
        }
        fl_live = rootView.findViewById(R.id.fl_live);
        oldUserPersonalIcon = rootView.findViewById(R.id.oldUserPersonalIcon);
        setMiddleViewStatus();

        // Ignored while the activity is missing or finishing. Otherwise it logs an event and opens
        // jumpOldUserUrl, after DomainConfigManager resolves it, in AdvertiseActivity without a
        // share option.
        oldUserPersonalIcon.setOnClickListener(v -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Analytics.onEventGlobal("999264");
            AdvertiseActivity.start(getActivity(), false, true,
                    DomainConfigManager.Companion.getInstance().resolveMainUrl(jumpOldUserUrl),
                    "重逢之旅");
        });
        if (getContext() != null) {
            List<PercentGrideBean> mPercentGrideData = new ArrayList<>();
            // The grid has five columns. The adapter starts with an empty list.
            // loadGrideDefaultData fills it synchronously from the bundled JSON so the page is
            // never blank, and getGrideData then requests a list that replaces it when
            // onGrideDataReceived runs.
            GridLayoutManager controlsGridViewMgr = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
            percentGrideView.setLayoutManager(controlsGridViewMgr);
            percentGrideAdapter = new PercentGrideAdapter(mPercentGrideData, getContext());
            percentGrideView.setAdapter(percentGrideAdapter);

            //先加载本地默认数据
            loadGrideDefaultData();

            getGrideData();

            // Clicks are matched on the bean id, not on the position, so entries removed or
            // reordered by loadPercentGrideData keep their action. Most ids open the login layout
            // when logged out. Ids 4, 12 and 20 need no login here, 10 checks inside
            // onActionStartLive, 13 returns silently and 5 shows a login tip.
            percentGrideAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                PercentGrideBean percentGrideBean = percentGrideAdapter.getData().get(position);

                switch (percentGrideBean.getId()) {
                    case 0://直播
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        // Only anchors get the start-live dialog; for other users id 0 does
                        // nothing.
                        if (AppGlobals.currentUser.getIs_anchor() == 1) {
                            showStartLiveDialog();
                        }
                        break;
                    case 1://主播中心
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        if (AppGlobals.currentUser.getIs_anchor() == 1) {
                            //直播助手上报
                            Intent intentAnchor = new Intent(getActivity(),
                                    AdvertiseActivity.class);
                            // When showAnchorCenter is 1, the application's anchorCenterUrl is
                            // used unchanged and a data-help report is sent. Otherwise the
                            // fallback page gets uid and token appended. The fallback address
                            // already ends in "?", so contains("?") is true and "uid=" is added
                            // directly; for uid 123 and token abc the result ends
                            // "?uid=123&token=abc".
                            String url;
                            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                                url = ZalvoTiaApplication.anchorCenterUrl;
                            } else {
                                url = "https://www.liveshow.example/mobileapp/mobile_result/mylive?";
                            }

                            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                                intentAnchor.putExtra("advertiseMentTitle", "主播中心");//影响到webview title
                                intentAnchor.putExtra("url", url);
                                RecommendScreenOpenHelper.INSTANCE.reportAnchorDataHelpStat();
                            } else {
                                long id = AppGlobals.currentUser.getUid();
                                String token = AppGlobals.currentUser.getToken();
                                boolean urlContains = url.contains("?");
                                url += urlContains ? "uid=" : "?uid=";
                                url += id;
                                url += "&token=";
                                url += token;
                                intentAnchor.putExtra("url", url);
                                intentAnchor.putExtra("advertiseMentTitle", "我的直播");//影响到webview title
                            }
                            intentAnchor.putExtra("noShare", true);
                            getActivity().startActivity(intentAnchor);
                            // After the page opens, the live-anchor flag in NotifySettings is
                            // disabled.
                            notitySettingManager.disableLiveAnchor();
                        } else {
                            // Non-anchors are sent to the anchor application flow instead.
                            AppUtils.openAnchorApply(getActivity());
                        }
                        break;
                    case 2://签到
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        startSignNew();
                        Analytics.onEventGlobal("92906");
                        break;
                    case 3://任务中心
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        Analytics.onEventGlobal("999170");
                        // When the host is MainTabActivity and it has a homePopupManager, that
                        // manager is asked to show its daily-task popup. The task page then opens
                        // with the grid entry's name as title, and the user's task status is reset
                        // to 0.
                        if (getActivity() instanceof MainTabActivity) {
                            if (((MainTabActivity) getActivity()).homePopupManager != null) {
                                ((MainTabActivity) getActivity()).homePopupManager.showPopup("每日任务");
                            }
                        }
                        AppUtils.openAdvertise(getActivity(), AppGlobals.currentUser.getPerson_task_url(), percentGrideBean.getName());
                        AppGlobals.currentUser.setTaskStatus(0);
                        break;
                    case 4://排行榜
                        Analytics.onEventGlobal("999172");
                        PersonRankActivity.Companion.startActivity(getContext());
                        break;
                    case 5://我的足迹
                        if (AppGlobals.currentUser == null && getActivity() != null) {
                            AppUtils.showLoginTip(getActivity(), "请先登录");
                            return;
                        }
                        // The fragment class travels as a Serializable extra under "CLASSFRAMENT",
                        // the same way SubPageActivity is used throughout this class.
                        Intent intent = new Intent(getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", HistoryFragment.class);
                        startActivity(intent);
                        Analytics.onEventGlobal("91116");
                        break;
                    case 6://商城
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        startShopCenter();
                        Analytics.onEventGlobal("92907");
                        break;
                    case 7://家族
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }

                        Bundle familyBundle = new Bundle();
                        familyBundle.putBoolean("show_title", true);
                        SubPageActivity.start(getContext(), familyBundle, DiscoveryFamilyFragment.class);
                        break;

                    case 8://我的真爱
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        Analytics.onEventGlobal("999169");
                        startMyLoveGuardFragment();
                        break;
                    case 9://房间管理
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }

                        Analytics.onEventGlobal("999015");
                        startMyGuardFragment();
                        break;
                    case 10://开播提醒
                        onActionStartLive();
                        break;
                    case 11://设置隐身
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        startActivity(new Intent(getActivity(), StealthSettingActivity.class));
                        break;
                    case 12://客服中心
                        Analytics.onEventGlobal("999017");

                        Intent intent6 = new Intent(getActivity(), SubPageActivity.class);
                        intent6.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                        startActivity(intent6);

                        break;
                    case 13://视频封面
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        SubPageActivity.start(getContext(), null, VideoCoverFragment.class);
                        break;

                    case 14://直播短视频
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        Analytics.onEventGlobal("999024");
                        startMyMvFragment();
                        break;
                    case 16://直播表情设置
                        if (AppGlobals.currentUser == null) {
                            startLoginDialog();
                            return;
                        }
                        startActivity(new Intent(getActivity(), AnchorEmojiActivity.class));
                        break;
                    case 20://推荐页开屏管理
                        if (getActivity() == null) {
                            return;
                        }
                        // checkButton gets two callbacks: one opens the recommend-screen page, the
                        // other shows a message string through showRewardTip. The helper decides
                        // which one runs.
                        RecommendScreenOpenHelper.INSTANCE.checkButton(percentGrideBean.getId(),
                                () -> startRecommendScreen(),
                                s -> showRewardTip(s));
                        break;
                    default:
                        // Ids without a case act only when the bean's type is 1. Then a login is
                        // required and the bean's webUrl opens if it is non-empty, so
                        // server-supplied type-1 entries work without a new case. Other types are
                        // ignored.
                        if (percentGrideBean.getType() == 1) {
                            if (AppGlobals.currentUser == null) {
                                ToastUtils3.showShortToast("请先登录！");
                                startLoginDialog();
                                return;
                            }
                            if (!TextUtils.isEmpty(percentGrideBean.getWebUrl())) {
                                AppUtils.openAdvertise(getActivity(), percentGrideBean.getWebUrl(), percentGrideBean.getName());
                            }
                        }
                        break;
                }
            });
        }

        // The live entry is hidden here, and initLiveState keeps it hidden in every branch.
        fl_live.setVisibility(View.GONE);
        itemMiddlePassCheck.setOnClickListener(this);
        itemMiddleNoble.setOnClickListener(this);
        itemMiddleStartLiving.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        fl_live.setOnClickListener(this);
        ivSettingRemind = rootView.findViewById(R.id.iv_personal_setting_remind);
        ivInfoRemind = rootView.findViewById(R.id.iv_personal_info_remind);
        nobleImg = rootView.findViewById(R.id.nobleImg);
        // Teens mode hides this block. setPersonalHeader runs the same check again on every
        // redraw.
        refershTeensModelGone();
        tvCopy.setOnClickListener(v -> {
            UserBase userInfo = AppGlobals.currentUser;
            // Copying needs a context, a loaded user and a positive uid. The uid is copied as
            // plain text with a null label, and the toast shows only when the clipboard service
            // exists.
            if (getContext() != null && userInfo != null && userInfo.getUid() > 0) {
                ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText(null, String.valueOf(userInfo.getUid()));
                if (myClipboard != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils3.showToast("复制成功");
                }
            }
        });

        //个人界面换皮肤, 第一步先设置成默认的，然后再设置网络的换肤
        personalSkinBgView.setVisibility(View.VISIBLE);
        // The default background is set first so the page has one even when setSkin finds no skin
        // files. setSkin replaces it when the skin background file exists.
        personalSkinBgView.setImageResource(R.drawable.percent_center_bg);

        setSkin();

        UserBase userInfo1 = AppGlobals.currentUser;
        // Same old-user check as refreshOldIcon, but on this path a user without the flag leaves
        // the icon untouched.
        if (userInfo1 != null && userInfo1.getUserOld5() == 1) {
            getOldUserUrl();
        }

    }

    private void getOldUserUrl() {
        // The result arrives in onOldUserUrlReceived, which returns Unit to fit the Kotlin
        // callback.
        HttpHelper.Companion.getInstance().getMyPageBanner((icon, url) -> onOldUserUrlReceived(icon, url));
    }

    private void getGrideData() {
        UserBase userInfo = AppGlobals.currentUser;
        // Logged-out requests send uid "0". This runs from initView, setLoginedHeaderView and
        // initNotLoginHeaderView, so the grid is fetched again on every header redraw, and the raw
        // List result goes into loadPercentGrideData.
        String uid = "0";
        if (userInfo != null) {
            uid = String.valueOf(userInfo.getUid());
        }
        HttpHelper.Companion.getInstance().getIconList(PersonalCenterFragment.class, uid, list -> onGrideDataReceived((List) list));

    }

    @NonNull
    private Intent getIntent() {
        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
        intent.putExtra("url", ZalvoTiaApplication.nobleUrl + "?openSource=1&token=" + AppGlobals.currentUser.getToken()
                + "&mac=" + DeviceInfoHelper.getInstance().deviceInfo.getMac()
                + "&version=" + DeviceInfoHelper.getInstance().deviceInfo.getVersionName() + "&os=1");
        intent.putExtra("advertiseMentTitle", "贵族");
        intent.putExtra("noShare", true);
        return intent;
    }

    /**
     * endTime is in seconds and is compared with now in seconds. The cast covers only the
     * difference, and each division truncates toward zero. For an end 90000 s ahead: 90000/24 =
     * 3750, 3750/3600 = 1, plus 1 gives 2. For 3600 s ahead: 150/3600 = 0, giving 1. An end 100 s
     * in the past also gives 1, since -100/24 = -4 and -4/3600 = 0.
     */
    public int deadlineStealth(long endTime) {
        int days = (int) (endTime - (System.currentTimeMillis() / 1000)) / 24 / 3600 + 1;
        return days;
    }

    @SuppressLint("SetTextI18n")
    public void refershStealthView() {
        // Stealth state is drawn by the grid items, so the refresh is a full adapter notify.
        // Before initView creates the adapter, this does nothing.
        if (percentGrideAdapter != null) {//隐身状态
            percentGrideAdapter.notifyDataSetChanged();
        }
    }

    private ImageView ivCheckAccount;

    /**
     * 设置个人中心上方自己的头像等一些控件的显示，未登录就显示登录相关的控件
     */
    private void setPersonalHeader() {
        // The teens-mode check runs before the login check, so both layouts follow it.
        refershTeensModelGone();
        if (AppGlobals.currentUser == null) {
            this.initNotLoginHeaderView();
            return;
        }
        Logger.logDebugTagged(Tag, "getTheUserInfo info is not null   AvatarUrl120 = " + AppGlobals.currentUser.getAvatarUrl120());
        if (AppGlobals.currentUser.getAvatarUrl120() != null && this.head_img != null) {
            // head_img's tag holds the avatar URL last loaded. The image is reloaded and the URL
            // saved to shared preferences only when the URL differs, so redraws with the same
            // avatar skip Glide. initNotLoginHeaderView clears the tag so the next login reloads
            // the image.
            if (this.head_img.getTag() == null || !TextUtils.equals(this.head_img.getTag().toString(), AppGlobals.currentUser.getAvatarUrl120())) {
                SharedPreferenceUtils.putStringData("sp_user_header", AppGlobals.currentUser.getAvatarUrl120());
                GlideImageLoader.loadCircleImg(getActivity(), AppGlobals.currentUser.getAvatarUrl120(), this.head_img.getIv_head());
            }
            // The head frame and scale are set on every redraw, even when the avatar is unchanged.
            // sendSkinBgMargin runs here so the skin top image's margin follows the current user's
            // head frame.
            head_img.setScale(1.4f);
            sendSkinBgMargin();
            this.head_img.setHeadFrame(AppGlobals.currentUser.getHeadframe());
            this.head_img.setTag(AppGlobals.currentUser.getAvatarUrl120());
        }
        if (nobleImg != null)//勋章展示
        {
            AppUtils.showNobleBadge(getActivity(), AppGlobals.currentUser.getNoble_badge(), nobleImg);
        }
        this.tv_username.setText(AppGlobals.currentUser.getNickname() + "");

        // With the user known, the middle entries, the logged-in layout, the balances, the
        // switch-account button and the live entries are refreshed in this order.
        setMiddleViewStatus();
        this.setLoginedHeaderView();

        this.initChargeItem();

        ViewUtils2.setVisible(ivCheckAccount);

        initLiveState();
    }

    private void initLiveState() {
        //这个要用用户身份去判断
        if (AppGlobals.currentUser == null) {
            // Every branch ends with both rl_activity and fl_live GONE. The only difference is
            // that logged-in non-anchors also record an analytics event.
            rl_activity.setVisibility(View.GONE);
            fl_live.setVisibility(View.GONE);
        } else if (AppGlobals.currentUser.getIs_anchor() == 1) {
            rl_activity.setVisibility(View.GONE);
            fl_live.setVisibility(View.GONE);
            if (!notitySettingManager.isLiveAnchorEnabled() || AppGlobals.currentUser.getIsCert() == 1) {
                rl_activity.setVisibility(View.GONE);
                fl_live.setVisibility(View.GONE);
            }
        } else {
            rl_activity.setVisibility(View.GONE);
            if (AppGlobals.currentUser != null) {
                fl_live.setVisibility(View.GONE);
            }
            Analytics.onEventGlobal("93201");
        }
    }

    private void initChargeItem() {
        // num2Unit starts as 万 and is kept in the middle range; the other branches set it to 亿 or
        // null. num1Unit starts null and is set only for large values.
        String num1 = "", num1Unit = null, num2, num2Unit = "万";

        UserBase userInfo = AppGlobals.currentUser;
        if (userInfo == null) return;

        // Formatting is skipped only when both values are negative; num1 then stays "" with no
        // unit and num2 becomes "". When just one is negative, it is printed as a plain number,
        // for example -5 as "-5".
        if (!(userInfo.getMoney() < 0 && AppGlobals.currentUser.getTokencoin() < 0)) {
            // Example: money 25000 is in range, so 25000/10000.0 = 2.5 goes to formatWanDouble
            // with unit 万. Exactly 100000000 still takes this branch because the bound is
            // inclusive, giving 10000.0. 150000000 gives 1.5 with 亿, and anything below 10000 is
            // printed as it is.
            if (AppGlobals.currentUser.getMoney() >= TENTHOUSAND && AppGlobals.currentUser.getMoney() <= A_HUNDRED_MILLION) {
                num1 = AppUtils.formatWanDouble(AppGlobals.currentUser.getMoney() / 10000.0);
                num1Unit = "万";
            } else if (AppGlobals.currentUser.getMoney() > A_HUNDRED_MILLION) {
                num1 = AppUtils.formatYiDouble(AppGlobals.currentUser.getMoney() / 100000000.0);
                num1Unit = "亿";
            } else {
                num1 = String.valueOf(AppGlobals.currentUser.getMoney());
            }
            if (AppGlobals.currentUser.getTokencoin() >= TENTHOUSAND && AppGlobals.currentUser.getTokencoin() <= A_HUNDRED_MILLION) {
                num2 = AppUtils.formatWanDouble(AppGlobals.currentUser.getTokencoin() / 10000.0);
            } else if (AppGlobals.currentUser.getTokencoin() > A_HUNDRED_MILLION) {
                num2 = AppUtils.formatYiDouble(AppGlobals.currentUser.getTokencoin() / 100000000.0);
                num2Unit = "亿";
            } else {
                num2 = String.valueOf(AppGlobals.currentUser.getTokencoin());
                num2Unit = null;
            }
        } else {//如果两个值均小于0，不显示余额
            num2 = "";
            num2Unit = null;
        }
        // The balance item always gets true as its third argument and, as its fourth, whether
        // isCharge differs from 1. The earnings item gets the anchor status as its third argument
        // and false as its fourth.
        itemLastWealth.setSpannedNumber(num1, num1Unit, true, AppGlobals.currentUser.getIsCharge() != 1);
        itemEarnWelath.setSpannedNumber(num2, num2Unit, AppGlobals.currentUser.getIs_anchor() == 1, false);
    }

    private void setLoginedHeaderView() {
        if (AppGlobals.currentUser == null) return;

        this.ll_login_layout.setVisibility(View.GONE);
        this.ll_logined_layout.setVisibility(View.VISIBLE);
        this.tv_username.setText(AppGlobals.currentUser.getNickname());
        this.icon_user_level.setVisibility(View.VISIBLE);
        if (this.icon_user_level_null != null) {
            this.icon_user_level_null.setVisibility(View.GONE);
        }
        // Anchors get a wrap-content level icon. When anchor_level_show is 1, the icon turns
        // INVISIBLE, keeping its space, and the placeholder shows; otherwise the host level
        // drawable comes from creditlevel. Non-anchors get their wealth level through
        // setLevelIcon.
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            this.icon_user_level.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (AppGlobals.currentUser.getAnchor_level_show() == 1) {
                this.icon_user_level.setVisibility(View.INVISIBLE);
                if (this.icon_user_level_null != null) {
                    this.icon_user_level_null.setVisibility(View.VISIBLE);
                }
            } else {
                this.icon_user_level.setImageResource(AppUtils.getHostLevelDrawable(AppGlobals.currentUser.getCreditlevel()));
            }
        } else {
            AppUtils.setLevelIcon(AppGlobals.currentUser.getWealthlevel() + "", this.icon_user_level, AppGlobals.currentUser.getUid() + "", this.getActivity());
        }
        this.tv_user_id.setText("ID : " + AppGlobals.currentUser.getUid());
        // Follow and fan counts are cast to int for display.
        itemFollow.setNumber((int) AppGlobals.currentUser.getFollowNum());
        itemFan.setNumber((int) AppGlobals.currentUser.getFansNum());
        itemVisitor.setNumber(AppGlobals.currentUser.getVisitor_total_num());
        // With unread visits and a positive total, a status-1 interaction_access_message reminder
        // is saved; refershInfoRemind reads it to show the visitor dot.
        if (AppGlobals.currentUser.getUnread_looked() > 0 && AppGlobals.currentUser.getVisitor_total_num() > 0) {
            NewsRemindManager.getInstance().saveRemind("interaction_access_message", 1, 0, 0);
        }
        if (AppGlobals.currentUser.getAge() > 0) {
            tvAge.setText(AppGlobals.currentUser.getAge() + "");
        } else {
            tvAge.setText("");
        }
        Logger.logDebugTagged("PersonInfo", "age : " + AppGlobals.currentUser.getAge());

        Logger.logDebugTagged("PersonInfo", "sex : " + AppGlobals.currentUser.getSex());


        String sex = AppGlobals.currentUser.getSex();
        // setCompoundDrawables uses each drawable's bounds as given, so bounds are set from the
        // minimum size first; without them the icon would not show. Sex "1" and "2" pick the two
        // styles, and any other value clears the icon and uses the plain background.
        if (getContext() != null) {
            if (TextUtils.equals(sex, "1")) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_man);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_man));
            } else if (TextUtils.equals(sex, "2")) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_woman));
            } else {//如果不显示图标设置成无背景的样式
                tvAge.setCompoundDrawables(null, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_no));
            }
        }


        //如果年龄和性别全部没有，隐藏年龄标签
        int leftMargin = 0;
        // The age tag is hidden only when there is no positive age and the sex is neither "1" nor
        // "2". The level icon's left margin is then 0; otherwise it is 8dp, to sit beside the tag.
        if (AppGlobals.currentUser.getAge() <= 0 && !TextUtils.equals(sex, "1") && !TextUtils.equals(sex, "2")) {
            ViewFitterUtilKt.setVisibleOrHidden(tvAge, false);
            leftMargin = 0;
        } else {
            ViewFitterUtilKt.setVisibleOrHidden(tvAge, true);
            leftMargin = ViewFitterUtilKt.dpIntToPx(getContext(), 8);
        }

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) icon_user_level.getLayoutParams();
        layoutParams1.leftMargin = leftMargin;
        icon_user_level.setLayoutParams(layoutParams1);


        // The VIP id is reduced modulo 800000, so for example 800002 gives 2 and selects the
        // second badge. A remainder outside 1 to 4, such as 0, hides ivVip and shows its
        // placeholder.
        int vipId = AppGlobals.currentUser.getVipId() % 800000;
        if (vipId == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip_null.setVisibility(View.GONE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_one);
        } else if (vipId == 2) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip_null.setVisibility(View.GONE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_two);
        } else if (vipId == 3) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip_null.setVisibility(View.GONE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_three);
        } else if (vipId == 4) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip_null.setVisibility(View.GONE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_four);
        } else {
            ivVip.setVisibility(View.GONE);
            ivVip_null.setVisibility(View.VISIBLE);
        }
        Logger.logDebugTagged("getTheUserInfo", "count : " + AppGlobals.currentUser.getFriend_count());

        // Example: the server reports 5 and the recorded count is 0, so 5 is shown and recorded
        // and realFriendCount goes back to -1. On the next redraw the server again reports 5; if
        // realFriendCount has meanwhile become 3, then 3 is shown instead.
        int getCount = AppGlobals.currentUser.getFriend_count();
        itemFriend.setNumber(getCount);

        Logger.logDebugTagged("FriendCount : ", "recordCount :" + this.personGetFriendCount + " , getCount : " + getCount + " , readCount : " + PersonalCenterFragment.realFriendCount);
        //服务端好友个数和记录的不同时，直接显示服务端的个数并记录下来；
        //相同时，如果有已读取到的好友个数就显示该个数
        if (getCount != this.personGetFriendCount) {
            this.itemFriend.setNumber(getCount);
            this.personGetFriendCount = getCount;
            PersonalCenterFragment.realFriendCount = -1;
        } else {
            int readCount = PersonalCenterFragment.realFriendCount;
            if (readCount >= 0) {
                this.itemFriend.setNumber(readCount);
            }
        }

        // The grid list is fetched again on every logged-in redraw.
        getGrideData();
    }


    public void initNotLoginHeaderView() {
        // Resetting both friend trackers makes the next login take the server count fresh.
        this.personGetFriendCount = 0;
        PersonalCenterFragment.realFriendCount = -1;
        if (this.ll_login_layout != null) {
            this.ll_login_layout.setVisibility(View.VISIBLE);
        }
        if (this.ll_logined_layout != null) {
            this.ll_logined_layout.setVisibility(View.GONE);
        }
        if (this.icon_user_level != null) {
            this.icon_user_level.setVisibility(View.INVISIBLE);
        }
        if (this.icon_user_level_null != null) {
            this.icon_user_level_null.setVisibility(View.VISIBLE);
        }
        if (this.ivVip != null) {
            this.ivVip.setVisibility(View.INVISIBLE);
        }
        if (this.ivVip_null != null) {
            this.ivVip_null.setVisibility(View.VISIBLE);
        }

        if (this.head_img != null) {
            // Default avatar, empty head frame and a cleared tag, so the next setPersonalHeader
            // always reloads the user's avatar.
            this.head_img.getIv_head().setImageResource(R.drawable.icon_login_avatar);
            this.head_img.setHeadFrame("");//不展示头像框
            this.head_img.setTag(null);
            sendSkinBgMargin();
        }

        setMiddleViewStatus();

        // Logged-out users see zero balances and counts, while the banner and grid are still
        // fetched.
        itemLastWealth.setNumber("0", null, false, false);
        itemEarnWelath.setNumber("0", null, false, false);
        if (nobleImg != null) {
            nobleImg.setVisibility(View.GONE);
        }
        getBannerList();

        itemMiddleNoble.setDotVisible(false);
        itemMiddleDressShop.setDotVisible(false);
        //获取icon
        getGrideData();
        itemFriend.setNumber(0);
        itemFollow.setNumber(0);
        itemFan.setNumber(0);
        itemVisitor.setNumber(0);

        if (AppGlobals.currentUser == null) {
            ViewUtils2.setGone(oldUserPersonalIcon);
        }

    }

    private void loadGrideDefaultData() {
        if (getActivity() != null) {
            // Default grid entries come from center_tab.json through GetJsonDataUtil. A parse that
            // returns null leaves the adapter as it is.
            String dataString = GetJsonDataUtil.getJson(getActivity(), "center_tab.json");
            PercentGrideBaseBean mPercentGrideBaseBean = JsonUtils.parseJson(dataString, PercentGrideBaseBean.class);
            if (mPercentGrideBaseBean != null) {
                List<PercentGrideBean> mPercentGrideDatas = mPercentGrideBaseBean.getData();
                loadPercentGrideData(mPercentGrideDatas);
            }
        }
    }

    private void loadPercentGrideData(List<PercentGrideBean> mPercentGrideDatas) {
        UserBase userInfo = AppGlobals.currentUser;
        PercentGrideBean item_client_rank = null;
        PercentGrideBean item_video_cover = null;
        // Ids are scanned before anything is removed, so references are kept even to beans about
        // to be dropped. Fields are only set when the id is present; a list without one of these
        // ids leaves the previous bean in the field.
        for (PercentGrideBean bean : mPercentGrideDatas) {
            if (bean.getId() == 3) {//任务中心
                this.item_daily_task = bean;
            }
            if (bean.getId() == 10) {//开播提醒
                this.item_start_remind = bean;
            }
            if (bean.getId() == 8) {//我的真爱
                this.item_true_love = bean;
            }
            if (bean.getId() == 4) {//排行
                item_client_rank = bean;
            }
            if (bean.getId() == 13) {//视频封面
                item_video_cover = bean;
            }
            if (bean.getId() == 9) {
                item_room_manger = bean;
            }
        }

        // remove(int) drops the first entry by index whenever the noble special status is not 1.
        if (AppPreferences.getInstance().getNobleSpecialStatus() != 1) {
            mPercentGrideDatas.remove(0);
        }

        // Removal uses the captured object, so it works wherever the rank entry sits.
        if (AppPreferences.getInstance().getShowClientRank() == 0 && item_client_rank != null) {
            mPercentGrideDatas.remove(item_client_rank);
        }

        // Logged-out users keep the video cover entry with its dot unchanged. Room type 19 drops
        // the entry; for other types, AppSettings decides the dot by uid.
        if (item_video_cover != null && userInfo != null) {
            if (userInfo.getRoomType() == 19) {
                mPercentGrideDatas.remove(item_video_cover);
            } else {
                item_video_cover.setDotVisible(AppSettings.getInstance().isNeedShowVideoCover(String.valueOf(AppGlobals.currentUser.getUid())));
            }
        }

        if (percentGrideAdapter != null) {
            percentGrideAdapter.setNewData(mPercentGrideDatas);
        }
        // New beans start without the reminder dots, so reminders are applied again right after
        // the data is swapped in.
        refershInfoRemind();
    }

    private void onActionStartLive() {
        if (AppGlobals.currentUser == null) {
            //登录界面
            startLoginDialog();
            return;
        }
        Analytics.onEventGlobal("999023");
        // Clears the push-room-message preference before opening the list; OpenLiveRemindSwitch 1
        // picks the newer fragment and any other value the older one.
        AppPreferences.getInstance().setPushRoomMsg(false);

        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        if (AppPreferences.getInstance().getOpenLiveRemindSwitch() == 1) {
            intent.putExtra("CLASSFRAMENT", MessageListAnchorFragment.class);
        } else {
            intent.putExtra("CLASSFRAMENT", OldVersionMessageListAnchorFragment.class);
        }
        startActivity(intent);
    }

    private void undateUnread() {
        // Reads one fixed C2C conversation and sets the start-remind grid dot by whether its
        // unread count is above zero. The adapter is notified even when that bean is missing, and
        // errors leave the dot unchanged.
        V2TIMManager.getConversationManager().getConversation("c2c_" + "400000", new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation != null && item_start_remind != null) {
                    if (v2TIMConversation.getUnreadCount() > 0) {
                        item_start_remind.setDotVisible(true);
                    } else {
                        item_start_remind.setDotVisible(false);
                    }
                }

                if (percentGrideAdapter != null) {
                    percentGrideAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 登录后检查权限并打开主播申请
     */
    private void showMoreOptDialog() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            AppUtils.showLoginTip(getActivity(), getString(R.string.mian_tab_play_no_login));
            return;
        }
        // The anchor application opens only through the callback that
        // requestCameraMicAndStoragePermission is given.
        PermissionHelper.getInstance().requestCameraMicAndStoragePermission(getActivity(), () -> AppUtils.openAnchorApply(getActivity()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fast double click drops the whole click. Before dispatch, rl_phone_root is passed to
        // setVisibilityOrToggle with INVISIBLE. rl_phone_root and iv_dissmiss_phone_binding have
        // no case of their own, so that call is all a tap on them does.
        if (CommonUtils.isFastDoubleClick()) {
        } else {
            //判断Activity是否空
            if (getActivity() == null) {
                return;
            }
            ViewUtils.setVisibilityOrToggle(rl_phone_root, View.INVISIBLE);
            switch (id) {
                case R.id.head_img:
                    if (AppGlobals.currentUser == null && getActivity() != null) {
                        AppUtils.showLoginTip(getActivity(), getResources().getString(R.string.live_login_audience));
                        return;
                    }
                    // Teens mode blocks the profile page after the login check.
                    if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                        ToastUtils3.showToast("青少年模式暂不支持此功能哦~");
                        return;
                    }
                    PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1 ? true : false, AppGlobals.currentUser.getUid());
                    break;
                case R.id.ll_logined_layout://显示个人资料
                case R.id.personal_center_arrow://个人资料
                    if (AppGlobals.currentUser == null && getActivity() != null) {
                        startLoginDialog();
                        return;
                    }
                    if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                        ToastUtils3.showToast("青少年模式暂不支持此功能哦~");
                    } else {
                        Analytics.onEventGlobal("999019");
                        PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                    }
                    break;
                case R.id.iv_setting://设置
                    Analytics.onEventGlobal("999018");
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                // Only logged-out users react here, by getting the login layout.
                case R.id.textView_personal_userName:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    break;
                case R.id.itemFriend://好友
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }

                    Intent intentFriend = new Intent(getContext(), SubPageActivity.class);
                    intentFriend.putExtra("CLASSFRAMENT", FriendsListFragment.class);
                    Bundle bundle = new Bundle();
                    // The friends list gets an empty bundle under the "bundle" extra.
                    intentFriend.putExtra("bundle", bundle);
                    startActivity(intentFriend);
                    break;
                case R.id.itemFan://粉丝
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    Analytics.onEventGlobal("999022");
                    Intent intent7 = new Intent(getActivity(), SubPageActivity.class);
                    intent7.putExtra("CLASSFRAMENT", UserFansListFragment.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("uid", AppGlobals.currentUser.getUid() + "");
                    intent7.putExtras(bundle3);
                    startActivity(intent7);
                    break;
                case R.id.itemFollow://关注
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    Analytics.onEventGlobal("999021");
                    Intent intent8 = new Intent(getActivity(), SubPageActivity.class);
                    intent8.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("uid", AppGlobals.currentUser.getUid() + "");
                    intent8.putExtras(bundle2);
                    startActivity(intent8);
                    break;
                case R.id.ll_login_layout://显示登录界面
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    break;
                case R.id.fl_live:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    PlayRoomLauncher.fetchRoomLiveInfo(getActivity());
                    Analytics.onEventGlobal("93205");
                    Analytics.onEventGlobal("50001");
                    break;
                case R.id.itemMiddleDressShop:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    Analytics.onEventGlobal("999177");
                    startDressUp();
                    break;
                case R.id.itemMiddleMyProp://我的道具
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    Analytics.onEventGlobal("999014");
                    startMyPropsFragment();
                    break;
                case R.id.itemMiddleStartLiving://我要开播
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    if (AppGlobals.currentUser.getIs_anchor() == 1) {
                        showStartLiveDialog();
                    }
                    break;
                case R.id.itemVisitor: //访客
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    // A user whose isPerfectLooked is 0 opens the visitor page in mode 1; every
                    // other user opens it in mode 0.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsPerfectLooked() == 0) {
                        //展示强引导开启谁看过我
                        AccountSeeManagerActivity.Companion.startActivity(getActivity(), 1);
                    } else {
                        if (AppGlobals.currentUser != null) {
                            AccountSeeManagerActivity.Companion.startActivity(getActivity(), 0);
                        }
                    }
                    break;
                case R.id.itemEarnWelath://主播收益或者红包等
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    UserBase userInfo = AppGlobals.currentUser;
                    if (userInfo.getIs_anchor() == 1) {
                        //直播助手上报
                        Intent intentAnchor = new Intent(getActivity(),
                                AdvertiseActivity.class);
                        String url;
                        // Same URL building as grid id 1, but anchorBillUrl is used when
                        // showAnchorCenter is 1. Non-anchors open the payment screen instead.
                        if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                            url = ZalvoTiaApplication.anchorBillUrl;
                        } else {
                            url = "https://www.liveshow.example/mobileapp/mobile_result/mylive?";
                        }

                        if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                            intentAnchor.putExtra("advertiseMentTitle", "主播账单");//影响到webview title
                            intentAnchor.putExtra("url", url);
                        } else {
                            long id2 = AppGlobals.currentUser.getUid();
                            String token = AppGlobals.currentUser.getToken();
                            boolean urlContains = url.contains("?");
                            url += urlContains ? "uid=" : "?uid=";
                            url += id2;
                            url += "&token=";
                            url += token;
                            intentAnchor.putExtra("url", url);
                            intentAnchor.putExtra("advertiseMentTitle", "我的直播");//影响到webview title
                        }
                        intentAnchor.putExtra("noShare", true);
                        getActivity().startActivity(intentAnchor);
                        notitySettingManager.disableLiveAnchor();
                    } else {
                        ZhiFuActivity.Companion.startActivity(getContext());
                    }
                    break;
                case R.id.itemLastWealth://充值红包
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }

                    ZhiFuActivity.Companion.startActivity(getContext());
                    break;
                case R.id.itemMiddleNoble://贵族
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    // The noble dot is cleared locally at once, the page opens from getIntent, and
                    // the task status is reset to 0.
                    itemMiddleNoble.setDotVisible(false);
                    Intent noble = getIntent();
                    getActivity().startActivity(noble);
                    AppGlobals.currentUser.setTaskStatus(0);
                    break;
                case R.id.itemMiddlePassCheck:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    //任务中心
                    Analytics.onEventGlobal("999170");
                    Intent intentCenter = new Intent(getActivity(), AdvertiseActivity.class);
                    intentCenter.putExtra("url", AppGlobals.currentUser.getPerson_task_url());
                    intentCenter.putExtra("advertiseMentTitle", "任务中心");//影响到webview title
                    intentCenter.putExtra("noShare", true);
                    getActivity().startActivity(intentCenter);
                    AppGlobals.currentUser.setTaskStatus(0);
                    break;
                case R.id.itemWealthLevel:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    // The wealth-level page opens full screen with the uid appended to its query.
                    String wealthLevelUrl = "https://www.liveshow.example/mActive/index.html#/wealthLevel/illustrate?uid=" + AppGlobals.currentUser.getUid();
                    AdvertiseActivity.startFullScreenActivity(getActivity(), wealthLevelUrl, "true");
                    break;
                case R.id.itemNobleLevel:
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    startShopCenter();
                    Analytics.onEventGlobal("92907");
                    break;
                case R.id.itemMiddleGame:
                    Analytics.onEventGlobal("999172");
                    PersonRankActivity.Companion.startActivity(getContext());
                    break;
                case R.id.itemActiveCenter://活动中心
                    if (AppGlobals.currentUser == null) {
                        startLoginDialog();
                        return;
                    }
                    Analytics.onEventGlobal("999171");
                    Analytics.onEventGlobal("999358");

                    startActivity(new Intent(getContext(), ActivityCenterActivity.class));

                    break;
                case R.id.iv_binding_btn:
                    AccountBindPhoneActivity.Companion.startActivity(getActivity(), 0);
                    break;
                case R.id.ivCheckAccount:
                    Analytics.onEventGlobal("999356");
                    SwitchAccountsManager.INSTANCE.showSwitchAccountDialog(getActivity());
                    break;
            }
        }
    }

    public void getRecruitQQ() {
        // Returns early once all three values are cached. If one of them stays empty after a
        // response, every onResume requests the list again.
        if (qqNumber != null && !TextUtils.isEmpty(callNumber) && !TextUtils.isEmpty(underAgeNumber)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        Call mayCall = HttpClient.getInstance().postParams(DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.liveshow.example/common/getRecruitQQ"),
                params, new JsonResponseHandler<ServiceqqResult>() {
                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, String errMsg, ServiceqqResult mServiceqqResult) {
                        // The list is used only for code 200 with a non-empty data list. Titles
                        // pick the hotline and the under-age line, and phone keeps the last
                        // non-empty number seen in the list.
                        if (mServiceqqResult != null && mServiceqqResult.getCode() == 200 && mServiceqqResult.getData() != null && mServiceqqResult.getData().size() > 0) {
                            String phone = "";
                            for (ServiceAgentInfo item : mServiceqqResult.getData()) {
                                if ("反馈热线".equals(item.getTitle())) {
                                    callNumber = item.getPhone();
                                } else if ("未成年专线".equals(item.getTitle())) {
                                    underAgeNumber = item.getPhone();
                                }
                                if (!TextUtils.isEmpty(item.getPhone())) {
                                    phone = item.getPhone();
                                }
                            }
                            // When neither title matched, both numbers fall back to that last
                            // non-empty phone. The first entry is always cached as qqNumber.
                            if (TextUtils.isEmpty(callNumber) && TextUtils.isEmpty(underAgeNumber)) {
                                callNumber = phone;
                                underAgeNumber = phone;
                            }
                            qqNumber = mServiceqqResult.getData().get(0);
                        }
                    }

                });
        LiveRoomRouter.Companion.getCallManager().addByClass(PersonalCenterFragment.class, mayCall);


    }

    private void setValid(String type, String id) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("type", type);
        // Posts id and type and ignores both outcomes. The Call is not registered with the call
        // manager, so onDestroyView does not cancel it.
        httpClient.postParams("https://api.liveshow.example/api/help/setValid", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String response, String errMsg, BaseResultInfo result) {
            }
        });
    }

    public void startTrueLoveAnchorFragment() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", TrueLoveAnchorFragment.class);
        startActivity(intent);
    }

    /**
     * 进入商城中心
     */
    public void startShopCenter() {
        TranslucentSubPageActivity.start(getActivity(), StoreParentFragment.class);
    }

    public void startMyManagerFragment() {
        Intent intent1 = new Intent(getActivity(), SubPageActivity.class);
        intent1.putExtra("CLASSFRAMENT", MyManagementFragment.class);
        startActivity(intent1);
    }

    public void startMyGuardFragment() {
        Intent intent2 = new Intent(getActivity(), SubPageActivity.class);
        intent2.putExtra("CLASSFRAMENT", GuardAndManagerFragment.class);
        Bundle bundle = new Bundle();
        // Type 0 travels inside a nested Bundle under the "bundle" extra, not as a top-level
        // extra.
        bundle.putInt("type", 0);//主播守护
        intent2.putExtra("bundle", bundle);
        startActivity(intent2);
    }

    public void startMyLoveGuardFragment() {
        Intent intent3 = new Intent(getActivity(), SubPageActivity.class);
        intent3.putExtra("CLASSFRAMENT", LoveAndGuardFragment.class);
        startActivity(intent3);
    }

    public void startMyMvFragment() {
        Intent intent4 = new Intent(getActivity(), SubPageActivity.class);
        Bundle bundle1 = new Bundle();
        // Reads currentUser without a null check, so callers check login first, as grid id 14
        // does.
        bundle1.putString("uid", AppGlobals.currentUser.getUid() + "");
        intent4.putExtras(bundle1);
        intent4.putExtra("CLASSFRAMENT", MyVideoFragment.class);
        startActivity(intent4);
    }

    public void startMyPropsFragment() {
        Intent intent5 = new Intent(getActivity(), SubPageActivity.class);
        intent5.putExtra("CLASSFRAMENT", MyPropsParentFragment.class);
        startActivity(intent5);
    }

    public void startSignNew() {
        // Sign-in is checked with this class's name as the entry source.
        SignNewManager.Companion.getInstance().checkSignOnEnter(getActivity(), PersonalCenterFragment.class.getName());
    }

    /**
     * 显示开播弹窗
     */
    private void showStartLiveDialog() {
        if (getActivity() == null || AppGlobals.currentUser == null) return;

        // The dialog is created for the user's room type and kept in startLiveDialog so
        // onConfigurationChanged can rebuild it. Click type 1 goes to showMoreOptDialog; other
        // types do nothing here.
        startLiveDialog = StartLiveDialog.create(getActivity(), AppGlobals.currentUser.getRoomType());
        startLiveDialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
            @Override
            public void onClickType(int type) {
                if (type == 1) {
                    showMoreOptDialog();
                }
            }
        });
    }

    private void startLoginDialog() {
        // The login layout opens only when the host is MainTabActivity and it is not finishing;
        // any other host gets no login prompt.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof MainTabActivity) {
                ((MainTabActivity) getActivity()).showLoginLayout();
            }

        }
    }

    private void closeReturnReward() {
        if (getActivity() == null) {
            return;
        }
        if (dismissDialog == null) {
            dismissDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        }
        // The dialog is shown before its content is set. Every call inflates a fresh content view,
        // sets the width to the screen's short side, and makes the dialog non-cancelable, so only
        // the confirm button dismisses it.
        if (!dismissDialog.isShowing()) {
            dismissDialog.show();
        }
        dismissDialog.setCancelable(false);
        dismissDialog.setCanceledOnTouchOutside(false);
        Window window = dismissDialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_return_reward_close, null);
        WindowManager.LayoutParams attributes = dismissDialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(getActivity());
        dismissDialog.getWindow().setAttributes(attributes);
        if (window != null) {
            window.setContentView(view);
        }
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        view.findViewById(R.id.tv_affirm).setOnClickListener(v -> {
            if (dismissDialog != null && dismissDialog.isShowing()) {
                dismissDialog.dismiss();
            }
        });
    }

    private StartLiveDialog startLiveDialog;//开播弹窗

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A showing start-live dialog is dismissed and built again, so its layout matches the new
        // configuration.
        if (this.startLiveDialog != null && this.startLiveDialog.isShowing()) {
            this.startLiveDialog.dismiss();
            this.startLiveDialog = null;
            this.showStartLiveDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration order: token helper, user listener, then EventBus. The listener shows the
        // logged-in header only while SessionManager.isPendingLogin is set and a user exists; any
        // other state resets to the logged-out header.
        this.mTokenHelper = new TokenChecker();
        this.iUserManager = new SimpleCallback() {
            @Override
            public void onFinished() {
                if (SessionManager.isPendingLogin && AppGlobals.currentUser != null) {
                    setLoginedHeaderView();
                } else {
                    initNotLoginHeaderView();
                }
            }
        };

        if (ZalvoTiaApplication.getCommonHelper() != null) {
            ZalvoTiaApplication.getCommonHelper().addUserListener(iUserManager);
        }

        // The isRegistered guard avoids EventBus's error on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.logDebugTagged(Tag, " onCreateView ");
        // rootView and NotifySettings are created only on the first call; later calls return the
        // same view, which keeps its state and listeners.
        if (rootView == null) {
            notitySettingManager = new NotifySettings(getActivity());

            rootView = inflater.inflate(R.layout.fragment_personal_root, container, false);

            setAppTheme();
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (this.iUserManager != null) {
            // Removes the listener added in onCreate and unregisters from EventBus;
            // super.onDestroy runs last.
            ZalvoTiaApplication.getCommonHelper().removeUserListener(this.iUserManager);
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logDebugTagged(Tag, " onDestroyView ");
        // The reused rootView is detached from its old parent so the next onCreateView can add it
        // to a new container. All HTTP calls tagged with this class are cancelled here.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        LiveRoomRouter.Companion.getCallManager().cancelByClass(PersonalCenterFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ZalvoTiaApplication.getCommonHelper() != null) {
            // Adds the user listener back if the helper lost it.
            if (!ZalvoTiaApplication.getCommonHelper().hasUserListener(iUserManager)) {
                ZalvoTiaApplication.getCommonHelper().addUserListener(iUserManager);
            }
        }
        getRecruitQQ();
        if (AppGlobals.currentUser == null) {
            fl_live.setVisibility(View.GONE);
        }
        this.refershStealthView();
        // Asks the message centre to refresh with type 1048581, the same type sendAction uses.
        EventManager.getInstance().sendActionWithType("action_refersh_message_center", 1048581, null);
        //绑定手机号判断
        UserBase userInfo = AppGlobals.currentUser;
        // The phone-binding prompt shows only for a logged-in user without a phone while
        // PlayState.viewCount is 0. Setting the count to 1 keeps later resumes from showing it
        // again while it stays 1.
        if (userInfo != null && TextUtils.isEmpty(AppGlobals.currentUser.getPhone()) && PlayState.viewCount == 0) {
            ViewUtils.setVisibilityOrToggle(rl_phone_root, View.VISIBLE);
            PlayState.viewCount = 1;
        } else {
            ViewUtils.setVisibilityOrToggle(rl_phone_root, View.GONE);
        }

        if (AppGlobals.currentUser != null) {
            this.initChargeItem();
            // Balances are refreshed on every resume. A logged-in user whose header is still
            // hidden gets a full setPersonalHeader.
            if (ll_logined_layout.getVisibility() == View.GONE) {
                setPersonalHeader();
            }
        }

        getBannerList();
    }

    private void getBannerList() {
        // Banner and its rounded container are shown only for a non-empty result; an empty or null
        // result hides both.
        ServerApi.getInstance().getAdvertisements("109", new LiveCallbacks.AdvertiseListener() {
            @Override
            public void onResult(List<AdvertiseInfo> mAdvertiseInfos) {
                if (mAdvertiseInfos != null && mAdvertiseInfos.size() > 0) {
                    mAdvertiseInfo.clear();
                    mAdvertiseInfo.addAll(mAdvertiseInfos);
                    initBanner();

                    ViewFitterUtilKt.setVisibleOrHidden(banner, true);
                    ViewFitterUtilKt.setVisibleOrHidden(bannerLayout, true);
                } else {
                    ViewFitterUtilKt.setVisibleOrHidden(banner, false);
                    ViewFitterUtilKt.setVisibleOrHidden(bannerLayout, false);
                }
            }
        });
    }

    /**
     * Reused list that holds the current banner data; each non-empty result clears it and refills
     * it before initBanner.
     */
    public List<AdvertiseInfo> mAdvertiseInfo = new ArrayList<>();

    private void initBanner() {
        if (banner == null) {
            return;
        }
        //bannder数据
        if (getContext() != null) {
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            //计算bannder高度
            int width = AppGlobals.getScreenShortSide(getContext()) - DensityUtil2.dpToPx(getContext(), 20.0F);
            int height = width * 86 / 355;
            layoutParams.height = height;
            banner.setLayoutParams(layoutParams);

            //bannder设置
            BGABanner.Adapter adapter = new BGABanner.Adapter<View, AdvertiseInfo>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, @Nullable AdvertiseInfo model, int position) {
                    if (model == null) return;

                    ImageView ivShow = itemView.findViewById(R.id.iv_show);
                    GlideImageLoader.loadBannerPic(getContext(), model.getFocus_pic_url(), ivShow);
                }
            };

            // A single banner image does not autoplay.
            banner.setAutoPlayAble(mAdvertiseInfo.size() > 1);

            banner.setAdapter(adapter);
            banner.setData(R.layout.layout_for_banner, mAdvertiseInfo, null);
            banner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable AdvertiseInfo model, int position) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The modulo keeps the index inside the list even when the banner reports a
                    // position past its size.
                    AdvertiseInfo mAdvertiseInfo1 = mAdvertiseInfo.get(position % mAdvertiseInfo.size());
                    if (mAdvertiseInfo1 != null) {
                        Intent intent = new Intent(getContext(), AdvertiseActivity.class);
                        intent.putExtra("url", mAdvertiseInfo1.getFocus_link_url());
                        intent.putExtra("title", mAdvertiseInfo1.getFocus_title());
                        intent.putExtra("desc", mAdvertiseInfo1.getFocus_desc());
                        getContext().startActivity(intent);
                        Analytics.submitAdClick(2, mAdvertiseInfo1.getId(), 1);
                    }

                }
            });
        }
    }


    public void refershInfoRemind() {
        int info_remind_status = 0;

        // The settings dot shows for a logged-in user when any of these holds: binding is required
        // and no phone is set, the saved update status equals the version name followed by "1",
        // certify_status is 3, or no phone is set.
        if (NewsRemindManager.getInstance().isBindRead() && !ZalvoTiaApplication.sessionManager.hasPhone()) {//必须绑定没有绑定手机号
            info_remind_status = 1;
        } else if (TextUtils.equals(AppPreferences.getInstance().getMineUpdateStatus(), DeviceInfoHelper.getInstance().deviceInfo.getVersionName() + "1")) {
            info_remind_status = 1;
        } else if (AppGlobals.currentUser != null && AppGlobals.currentUser.certify_status == 3) {
            info_remind_status = 1;
        } else if (!ZalvoTiaApplication.sessionManager.hasPhone()) {
            info_remind_status = 1;
        }

        if (AppGlobals.currentUser != null && info_remind_status != 0) {
            setVisib(ivSettingRemind, View.VISIBLE);
        } else {
            setVisib(ivSettingRemind, View.GONE);
        }

        // Logged out, every local dot is cleared and the adapter notified, and no server reminder
        // request is made.
        if (AppGlobals.currentUser == null) {
            itemFan.setDotVisible(false);

            if (item_start_remind != null) {
                item_start_remind.setDotVisible(false);
            }

            this.itemVisitor.setDotVisible(false);
            itemMiddleMyProp.setDotVisible(false);
            itemMiddlePassCheck.setDotVisible(false);
            itemMiddleNoble.setDotVisible(false);
            itemMiddleDressShop.setDotVisible(false);
            percentGrideAdapter.notifyDataSetChanged();
            return;
        }

        // Local reminders with status 1 light the matching dots. The room-manager and true-love
        // dots come from the beans captured in loadPercentGrideData.
        NewsRemind remind0 = NewsRemindManager.getInstance().findRemind("mine_fans");

        NewsRemind remind1 = NewsRemindManager.getInstance().findRemind("mine_guard_room");
        NewsRemind remind2 = NewsRemindManager.getInstance().findRemind("mine_guard_overdue");
        NewsRemind visitorRemind = NewsRemindManager.getInstance().findRemind("interaction_access_message");
        refreshMyBadge();

        itemFan.setDotVisible(remind0 != null && remind0.getStatus() == 1);
        if (itemVisitor != null) {
            itemVisitor.setDotVisible(visitorRemind != null && visitorRemind.getStatus() == 1);
        }

        undateUnread();
        refreshMyPropsReMind();
        if (item_room_manger != null) {
            item_room_manger.setDotVisible(remind1 != null && remind1.getStatus() == 1);
        }
        if (item_true_love != null) {
            item_true_love.setDotVisible(remind2 != null && remind2.getStatus() == 1);
        }

        // The server reminder response drives the pass-check, daily-task and noble dots.
        ServerApi.getInstance().getRemindMessages(new LiveCallbacks.InitRemindListener() {
            @Override
            public void onResult(InitRemindInfo stat) {
                if (stat != null && stat.getCode() == 200) {
                    if (stat.getData() != null) {

                        InitRemindInfo.DataBean mDataBean = stat.getData();
                        if (mDataBean != null) {
                            //有任务数据时主播不处理提醒
                            if (mDataBean.getTask() != null && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                                return;
                            }

                            if (percentGrideAdapter != null) {
                                percentGrideAdapter.notifyDataSetChanged();
                            }

                            if (mDataBean.getDiamond_shop_notice() == 1) {
                                itemMiddlePassCheck.setDotVisible(true);
                                if (item_daily_task != null) {
                                    item_daily_task.setDotVisible(true);
                                }
                            } else {
                                itemMiddlePassCheck.setDotVisible(false);
                                if (item_daily_task != null) {
                                    item_daily_task.setDotVisible(false);
                                }
                            }


                            itemMiddleNoble.setDotVisible(mDataBean.getNoble_notice() == 1);
                            // A positive manager count only saves a mine_guard_room reminder. The
                            // room-manager dot was already set earlier in this call, so the saved
                            // reminder shows on the next refresh.
                            if (mDataBean.getManagernum() > 0) {
                                NewsRemindManager.getInstance().saveRemind("mine_guard_room", 1, 0, 0);
                            }
                        }

                    }
                }
                // Runs for every response, including failures and null results, except the anchor
                // early return.
                sendAction();
            }
        });
    }

    private void refreshMyBadge() {
        NewsRemind dressUpRemind = NewsRemindManager.getInstance().findRemind("mine_dressup");
        NewsRemind dressUpNewRemind = NewsRemindManager.getInstance().findRemind("personality_dress_up_new");
        // Either of the two dress-up reminders with status 1 lights the dot.
        if (dressUpRemind != null && dressUpRemind.getStatus() == 1 || dressUpNewRemind != null && dressUpNewRemind.getStatus() == 1) {
            itemMiddleDressShop.setDotVisible(true);
        } else {
            itemMiddleDressShop.setDotVisible(false);
        }
    }

    private void refreshMyPropsReMind() {
        NewsRemind accountIdRemind = NewsRemindManager.getInstance().findRemind("accountid_expired");
        NewsRemind stealthCardRemind = NewsRemindManager.getInstance().findRemind("stealthcard_expired");
        NewsRemind privilegeRemind = NewsRemindManager.getInstance().findRemind("mine_prop_privilege");
        NewsRemind giftExpiredRemind = NewsRemindManager.getInstance().findRemind("gift_expired");
        // Any of the six prop reminders with status 1 lights the dot; the last two are looked up
        // only when the first four are off.
        if (privilegeRemind != null && privilegeRemind.getStatus() == 1 || accountIdRemind != null && accountIdRemind.getStatus() == 1
                || stealthCardRemind != null && stealthCardRemind.getStatus() == 1 || giftExpiredRemind != null && giftExpiredRemind.getStatus() == 1) {
            itemMiddleMyProp.setDotVisible(true);
        } else {
            NewsRemind newItemRemind = NewsRemindManager.getInstance().findRemind("mine_get_new_item");
            NewsRemind propGiftRemind = NewsRemindManager.getInstance().findRemind("mine_prop_gift");
            if (propGiftRemind != null && propGiftRemind.getStatus() == 1 || newItemRemind != null && newItemRemind.getStatus() == 1) {
                itemMiddleMyProp.setDotVisible(true);
            } else {
                itemMiddleMyProp.setDotVisible(false);
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly; other event names are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReMind(BaseEvent baseEvent) {
        String eventName = baseEvent.getEventName();
        switch (eventName) {
            case "event_mine_dress":
            case "event_personality_dress_up_new":
                refreshMyBadge();
                break;
            case "event_get_new_item":
                refreshMyPropsReMind();
                break;
            default:
                break;
        }
    }

    private void sendAction() {
        // Broadcasts the message-number action with type 1048581 after each reminder response.
        EventManager.getInstance().sendActionWithType("action_mine_message_num", 1048581, null);
    }

    private void refershTeensModelGone() {
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            lyTeensModel.setVisibility(View.GONE);
        } else {
            lyTeensModel.setVisibility(View.VISIBLE);
        }
    }

    private void setVisib(View mView, int state) {
        // Null-safe visibility setter, used for the settings dot.
        if (mView != null)
            mView.setVisibility(state);
    }


    public void startDressUp() {
        // The dress-up dot is cleared even if the activity then fails the check and nothing opens.
        itemMiddleDressShop.setDotVisible(false);
        Analytics.onEventGlobal("999068");
        if (getActivity() != null && !getActivity().isFinishing()) {
            DressUpActivity.Companion.startActivity(getActivity());
        }
    }

    private RoundAngleFrameLayout bannerLayout;
    private NotifySettings notitySettingManager;
    private View rl_phone_root, personal_center_guide;//引导
    private TextView tv_title;
    private CustomNestedScrollView root_scroll_view;
    private RelativeLayout rl_title;
    private RelativeLayout title_layout;
    private ImageView nobleImg;
    private ImageView personalSkinBgView;
    private ImageView personSkinBgTopView;
    private boolean isSkinSetOk;
    private boolean isSetSkinMargin = false;

    public void setSkin() {
        // Does nothing but hide the top skin image until the application finishes initialising.
        // isSkinSetOk blocks later calls only once the skin background has loaded; any exception
        // clears it so a later call can try again.
        if (ZalvoTiaApplication.isInitDone) {
            try {
                //已经设置过皮肤则不再设置
                if (isSkinSetOk) {
                    return;
                }
                String skinDirPath = DownloadZipHelper.Companion.getLazyInstance().getSkinDir();

                //个人中心
                String bg_spring_festival = skinDirPath + "/bg_spring_festival.webp";
                File file_bg_spring_festival = new File(bg_spring_festival);

                //皮肤的配置
                SkinConfigBean skinConfigBean = ZalvoTiaApplication.skinConfig;
                // Each colour from the skin config goes through Color.parseColor, which throws on
                // malformed strings; those cases fall back to the built-in colours, as do empty
                // values.
                if (skinConfigBean != null) {
                    String nickNameFontColor = skinConfigBean.getNicknameFontColor();//tv_username
                    String accountFontColor = skinConfigBean.getAccountFontColor();//tv_user_id
                    String copyFontColor = skinConfigBean.getCopyFontColor();//复制按钮字体颜色
                    String settingFontColor = skinConfigBean.getSettingFontColor();//右上角设置字体颜色
                    String noLoginFontColor = skinConfigBean.getNoLoginFontColor();
                    String tabFontColor = skinConfigBean.getTabFontColor();//个人资料tab选项字体颜色
                    String regLogIcon = skinConfigBean.getRegLogIcon();//未登录图标

                    if (!TextUtils.isEmpty(nickNameFontColor)) {
                        try {
                            tv_username.setTextColor(Color.parseColor(nickNameFontColor));
                            tvLoginRegister.setTextColor(Color.parseColor(nickNameFontColor));
                        } catch (Exception e) {
                            tv_username.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                            tvLoginRegister.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                        }
                    } else {
                        tv_username.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                        tvLoginRegister.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                    }

                    if (!TextUtils.isEmpty(accountFontColor)) {
                        try {
                            tv_user_id.setTextColor(Color.parseColor(accountFontColor));
                        } catch (Exception e) {
                            tv_user_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                        }
                    } else {
                        tv_user_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                    }

                    if (!TextUtils.isEmpty(copyFontColor)) {
                        try {
                            tvCopy.setTextColor(Color.parseColor(copyFontColor));
                            tvCopy.getDelegate().setStrokeColor(Color.parseColor(copyFontColor));
                        } catch (Exception e) {
                            tvCopy.setTextColor(Color.WHITE);
                            tvCopy.getDelegate().setStrokeColor(Color.WHITE);
                        }
                    } else {
                        tvCopy.setTextColor(Color.WHITE);
                        tvCopy.getDelegate().setStrokeColor(Color.WHITE);
                    }

                    if (!TextUtils.isEmpty(settingFontColor)) {
                        try {
                            iv_setting.setColorFilter(Color.parseColor(settingFontColor));
                        } catch (Exception e) {
                            iv_setting.setColorFilter(Color.WHITE);
                        }
                    } else {
                        iv_setting.setColorFilter(Color.WHITE);
                    }

                    if (!TextUtils.isEmpty(noLoginFontColor)) {
                        // This parse has no local fallback. A malformed value throws to the outer
                        // catch, which skips the icon and tab colours and the background load.
                        tv_login_tips.setTextColor(Color.parseColor(noLoginFontColor));
                    } else {
                        tv_login_tips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
                    }

                    if (!TextUtils.isEmpty(regLogIcon)) {
                        String icPath = DownloadZipHelper.Companion.getLazyInstance().getSkinDir() + "/" + regLogIcon;
                        File imgFile = new File(icPath);
                        if (imgFile.exists()) {
                            GlideImageLoader.loadFile(getActivity(), imgFile, ic_to_login);
                        }
                    }

                    // The four count items take the tab colour, possibly null, directly.
                    itemFriend.setSkinColor(tabFontColor);
                    itemFollow.setSkinColor(tabFontColor);
                    itemFan.setSkinColor(tabFontColor);
                    itemVisitor.setSkinColor(tabFontColor);


                } else if (file_bg_spring_festival.exists()) {
                    //暂时没有新的皮肤配置，就先按照默认的进行设置
                    // 设置字体颜色

                    tv_username.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                    tv_user_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
                    tvCopy.setTextColor(Color.WHITE);
                    tvCopy.setBackgroundResource(R.drawable.shape_person_copy_bg_white);
                    iv_setting.setColorFilter(Color.WHITE);

                    //未登录 啾~ 去登陆 字体白色
                    tvLoginRegister.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));

                    itemFriend.setSkinColor(null);
                    itemFollow.setSkinColor(null);
                    itemFan.setSkinColor(null);
                    itemVisitor.setSkinColor(null);
                }

                // The flag is set only when the background file exists, so a missing file lets a
                // later action_skin_update try again.
                if (file_bg_spring_festival.exists()) {
                    isSkinSetOk = true;
                    GlideImageLoader.loadFile(getActivity(), file_bg_spring_festival, personalSkinBgView);

                    String file_bg_spring_festival_top = DownloadZipHelper.Companion.getLazyInstance().getSkinDir() + "/bg_spring_festival_top.webp";
                    File fileSpringFestivalTop = new File(file_bg_spring_festival_top);
                    if (fileSpringFestivalTop.exists()) {
                        GlideImageLoader.loadFile(getActivity(), fileSpringFestivalTop, personSkinBgTopView);
                    }
                }

            } catch (Exception e) {
                isSkinSetOk = false;
            }
        } else {
            ViewFitterUtilKt.setViewVisibility(personSkinBgTopView, false);
        }

    }

    private void sendSkinBgMargin() {
        try {
            // Applies only while the top skin image is visible with RelativeLayout params. A
            // logged-in user with a head frame gets a -25dp bottom margin. Once set,
            // isSetSkinMargin keeps that margin for later logged-in redraws even without a frame;
            // a logged-out redraw resets it to zero.
            if (personSkinBgTopView != null && personSkinBgTopView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = personSkinBgTopView.getLayoutParams();
                if (params != null && params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                    UserBase userInfo = AppGlobals.currentUser;
                    if (userInfo != null && (!TextUtils.isEmpty(userInfo.getHeadframe()) || isSetSkinMargin)) {
                        layoutParams.setMargins(0, 0, 0, -ViewFitterUtilKt.dpIntToPx(getActivity(), 25));
                        isSetSkinMargin = true;
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
                    personSkinBgTopView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
        }
    }

    public Unit onOldUserUrlReceived(String str, String url) {
        // An empty icon URL hides the entry. A non-empty one shows it with a placeholder, and an
        // empty link keeps the previous jumpOldUserUrl.
        if (!TextUtils.isEmpty(str)) {
            ViewUtils2.setVisible(oldUserPersonalIcon);
            if (getContext() != null) {
                GlideImageLoader.loadCacheImgPlaceholder(getContext(), str, oldUserPersonalIcon, R.drawable.old_user_personalcenter_icon);
            }
            if (!TextUtils.isEmpty(url)) {
                this.jumpOldUserUrl = url;
            }
        } else {
            ViewUtils2.setGone(oldUserPersonalIcon);
        }
        return null;
    }


    public Unit onGrideDataReceived(List cDatas) {
        // Bridges the Kotlin callback to loadPercentGrideData; returning null satisfies the Unit
        // return type.
        loadPercentGrideData(cDatas);
        return null;
    }


    public Unit showRewardTip(String data) {
        // Shows the text with a single button and a callback that does nothing.
        AppUtils.showKnowCommonDialog(this.getActivity(), data, "好的", result -> {
        });

        return null;
    }

    public Unit startRecommendScreen() {
        RecommendScreenOpenActivity.Companion.startActivity(getActivity());
        return null;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Each action added here has a matching branch in onReceive.
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_user_refresh_view");
        intentFilter.addAction("action_mine_refersh_remind");
        intentFilter.addAction("action_ban_anchorrefresh");
        intentFilter.addAction("com.zalvotia.login");
        intentFilter.addAction("refresh_login_view");
        intentFilter.addAction("action_skin_update");
        intentFilter.addAction("action_refresh_old_user_icon");
    }
}
