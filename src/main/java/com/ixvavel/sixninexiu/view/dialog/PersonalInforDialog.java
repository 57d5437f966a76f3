/*
 * Shows a bottom-sheet profile card for a user or anchor tapped in a live room and turns its
 * buttons into actions for the room. The static create method builds and shows the dialog.
 * initView looks up the views, initEvents wires them to the single onClick, and initDatas reads
 * the passed UserBean to work out the target uid, room id and role flags, choose the button set
 * and start the profile request; these three must run in that order because the later two use the
 * views the first one finds. setDatas renders the profile response and starts follow-up requests
 * for medals, gift wall, web widgets and the operation menu, each tagged with this class so
 * dismiss, cancel and onDismiss can cancel them. Room-side actions go out as integer codes through
 * PersonalActionListener, and anchor or user details fetched for the host go through
 * UserInfoListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.activity.GiftPictorialBookActivity;
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.NewPersonDynamicAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalBadgeAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalDynamicAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CreditLevel;
import com.ixvavel.sixninexiu.bean.DanLevelBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.GiftExhibitionBean;
import com.ixvavel.sixninexiu.bean.GiftPictorialEnterData;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MedalWallAnchorBaseBean;
import com.ixvavel.sixninexiu.bean.MedalWallBaseBean;
import com.ixvavel.sixninexiu.bean.MedalWallIconBean;
import com.ixvavel.sixninexiu.bean.Menu;
import com.ixvavel.sixninexiu.bean.MenuData;
import com.ixvavel.sixninexiu.bean.PersonalGiftWall;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.PersonalInfoWebBean;
import com.ixvavel.sixninexiu.bean.PersonalWebData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.WealthBean;
import com.ixvavel.sixninexiu.common.GiftPictorialRequest;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.httphelp.PersonalHelper;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.GiftPictorialBookFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.PersonalInfoDialogImageView;
import com.ixvavel.sixninexiu.view.ProgressView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import n.f0.a.m.chat.IntentExtraKeys;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.LiveNavKt;
import app.util.LiveRoomRouter;
import app.util.LiveUserActionManager;
import app.util.PartyDialogState;
import app.util.RoomInfoHolder;
import app.util.RoomHistory;
import app.util.ScreenUtil2;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ViewAnimations;
import app.util.ViewUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.config.LabelConstants;
import app.event.EventBroadcaster;
import app.event.EventManager;

import okhttp3.Call;

/**
 * Profile card dialog that pops from the bottom at full width with no background dim, and handles
 * every click through the onClick switch. It also listens on the app event broadcaster so it can
 * resize its top panel when the configuration changes.
 */
@SuppressLint("WrongConstant")
public class PersonalInforDialog extends BaseDialog implements View.OnClickListener, EventBroadcaster.BroadcastListener {

    private ImageView mIvUserInfor;
    private UserBase mUserBase;
    private View mIvCardBg;
    private TextView mTvReport;
    private HeadBoxView mIvHead;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvPosition;
    private LinearLayout mLlFamily;
    /**
     * Entry type copied from the UserBean; setType, initDialogBotton, setKickOutBtn and
     * setManagerBtn only act on types 1, 2, 3 and 8, so other values leave the bottom buttons as
     * the layout defines them.
     */
    private int mType;
    private TextView mTvFamily;
    private TextView mTvSign;
    private LabelsView mLvLabel;
    private RecyclerView mRvDynamic;
    private RecyclerView mRvBadge;
    private TextView mTvAttention;
    private TextView mTvAt;
    private TextView mTvGift;
    private TextView mTvGreet;
    private LinearLayout mLlAge;
    private ImageView mIvAge;
    private TextView mTvMore;
    private ImageView mIvV;
    private TextView mTvAge;
    public TextView mTvManage;
    private TextView mTvOut;
    private TextView mTvWatch;
    /**
     * Target uid used by every request. It is first set from the pk uid when one is given, and the
     * role branch in initDatas can then overwrite it. If it is still 0 when getDatas runs, the
     * dialog shows an error toast and dismisses itself.
     */
    private long mUid;
    private FrameLayout mFlUserOuter;
    private RoundAngleFrameLayout mFlUserGrade;
    private ProgressView mPvUser;
    private TextView mTvUserUpgrade;
    private RoundRelativeLayout mRlUserInfor;
    private ImageView mIvUser;
    private TextView mTvUserGrade;
    private FrameLayout mFlAnchorOuter;
    private RoundAngleFrameLayout mFlAnchorGrade;
    private ProgressView mPvAnchor;
    private TextView mTvAnchorUpgrade;
    private RoundLinearLayout mLlAnchorInfor;
    private ImageView mIvAnchor;
    private TextView mTvAnchorGrade;
    private RoundLinearLayout mLlLoveOuter;
    private TextView mTvAnchorLove;
    private RelativeLayout mRlRoot;
    /**
     * First derived from the UserBean role (codes 4 or 6), then replaced in setDatas by the server
     * identity, where "2" means anchor. Everything rendered after that point uses the server
     * value.
     */
    private boolean mIsAnchor;
    /**
     * True only for role code 4. It shows the true-love block and the report button in place of
     * the more button.
     */
    private boolean mIsRoomAnchor;
    /**
     * True when the target uid equals the logged-in user's uid. In that case the action bar is
     * trimmed and the report and more buttons are hidden.
     */
    private boolean mIsSelf;
    /**
     * Room id taken from the UserBean's room info. It stays 0 when there is no room info and is
     * passed to the profile, anchor and user-info requests.
     */
    private int mRid;
    /**
     * Passed to the user-info request so robot accounts are queried differently.
     */
    private boolean mIsRobot;
    /**
     * Profile from the server. It stays null until setDatas runs, and onClick ignores every click
     * except the root one while it is null.
     */
    private PersonalInfoBean mPersonalInfo;
    private boolean mIsScreenLand;
    /**
     * Used for delayed UI work. onDismiss clears its queue and sets it to null, which is why
     * setInfor and setGrade check it first.
     */
    private Handler mHandler = new Handler();
    private LinearLayout videoVolumeLayout;
    private LinearLayout videoFrameLayout;
    private TextView videoVolumeOpt;
    private TextView videoFrameOpt;
    private TextView addFriendTv;
    /**
     * 推流中
     */
    private boolean phonePlaying;

    /**
     * Set through setRoomId by the caller; it is sent with the gift catalog and relation
     * web-config requests and is null if never set.
     */
    private String roomId;

    /**
     * Set through setRoomType and only forwarded to the gift wall activity.
     */
    private int roomType;
    private ImageView mIvVip;
    private LinearLayout llWealth;

    private ImageView nobleImg;
    private ImageView ivBadgeMore;
    /**
     * Set when the UserBean carries a nonzero pk uid. It switches setType to the pk button set,
     * changes the follow broadcasts, and makes openLiveRoom record the room trail.
     */
    private boolean mIsPkAnchor;
    private ConstraintLayout mClDynamic;
    private ConstraintLayout mClUserMedalWall;
    private PersonalInfoDialogImageView mUserMedalWallIvLayout;
    private ImageView mUserMedalWallIv;
    private ImageView ivUserGodName;
    private ImageView ivUserGrid;
    private View mViewLine;
    private ImageView ivSuperHeadFrame;
    private ImageView ivSuperTop;
    private HorizontalScrollView scroll_bottom;
    private ConstraintLayout clUserGiftPictorial;
    public TextView mTvForbidden;
    private LinearLayout mLlPosition;
    private ImageView ivSuperHuiZhang;
    private LinearLayout infoContainerLayout;
    private View headBg;
    private View mRelationCardView;
    private ImageView mIvRelationBg;
    private ImageView mIvRelationHead;
    private TextView mTvRelationDesc;
    private TextView mTvRelationTitle;
    /**
     * Relation card data cached by bindRelationCard, so that openRelationCardPage can read the
     * jump url from the same object the card shows.
     */
    private PersonalInfoBean.QinmiSigleInfoBean mQinmiSigleInfo;

    private RoundTextView medalWallBg;
    private RoundTextView giftWallBg;
    /**
     * Receives action codes: 1 after the profile loads, 3 at, 4 gift, 5 manage, 6 kick, 7 forbid,
     * 8 true love, 9 medal wall and 18 dan level.
     */
    private PersonalActionListener onPersonalCallback;
    private PersonalInfoDialogImageView giftwallAnchorView;
    /**
     * When 1, the operation menu, volume and frame requests go to the regiment-pk endpoints.
     */
    private int isRegimentPk;
    public ImageView ivGiftExhibitionCollect;
    public TextView tvGiftExhibitionNum;
    public ConstraintLayout consGiftWall;
    public TextView tvUerGiftPictorial;
    public ConstraintLayout consGiftExhibition;
    public ConstraintLayout consGiftPictorial;
    public TextView tvGiftPictorialDesc;

    /**
     * Receives the extra anchor or user info fetched by setType; each response is dropped when no
     * listener is set at the moment it arrives.
     */
    private UserInfoListener onUserInfoCallback;

    /**
     * Created and registered in initDatas and unregistered in onDismiss, so the two must stay
     * paired.
     */
    private BroadcastReceiver receiver;
    private RoundConstraintLayout userDanLayout;
    private ImageView userDanIv;
    private TextView danTitleTv;

    /**
     * Private so the dialog is built through create. The context is kept in a separate field that
     * onDismiss sets to null.
     */
    private PersonalInforDialog(@NonNull Context context, UserBean userBean, int isRegimentPk) {
        super(context);
        mContext = context;
        mUserBean = userBean;
        this.isRegimentPk = isRegimentPk;
    }


    /**
     * Shows the dialog straight away only when AppUtils.isAnchorVisible accepts the target's
     * anchor flag, which is the user base's is_anchor equal to 1 or a non-null anchor info. It
     * always broadcasts action_remove_dialog_msg and returns the dialog, shown or not, so the
     * caller can still attach listeners and room settings.
     */
    public static PersonalInforDialog create(Context context, UserBean userBean, int isRegimentPk) {
        PersonalInforDialog dialog = new PersonalInforDialog(context, userBean, isRegimentPk);

        if (AppUtils.isAnchorVisible((userBean.getUserBase() != null && userBean.getUserBase().getIs_anchor() == 1)
                || userBean.getAnchorInfo() != null) && !dialog.isShowing()) {
            dialog.show();
        }
        EventManager.getInstance().sendAction("action_remove_dialog_msg");
        return dialog;
    }


    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_personal_infor;
    }

    /**
     * Zero dim leaves the live room behind the card fully visible.
     */
    @Override
    public float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    public void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindow_Anim);
        }
    }

    /**
     * Shows only when the context is an Activity that is neither finishing nor destroyed. It marks
     * the shared party dialog state as busy before showing, and any exception from showing is
     * printed rather than thrown.
     */
    @Override
    public void show() {
        // 判断页面是否存活
        if (mContext != null && mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                try {
                    PartyDialogState.INSTANCE.setDialogBusy(true);
                    super.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips the window dismiss when the activity is already destroyed but still clears the busy
     * flag. It then cancels the profile call that getDatas registered with LiveRoomRouter under
     * this class; that cancel runs even when the context has already been set to null.
     */
    @Override
    public void dismiss() {
        // 判断页面是否存活
        if (mContext != null && mContext instanceof Activity) {
            if (!((Activity) mContext).isDestroyed()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The flag is cleared on every dismiss attempt, even when the activity is gone.
            PartyDialogState.INSTANCE.setDialogBusy(false);
        }
        LiveRoomRouter.Companion.getInstance().cancelCalls(PersonalInforDialog.class);
    }

    /**
     * A cancel also drops the medal wall requests tagged with this class, on top of the normal
     * dismiss path.
     */
    @Override
    public void cancel() {
        super.cancel();
        PersonalHelper.Companion.getInstance().cancelByClass(PersonalInforDialog.class);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        ll_top = (View) this.findViewById(R.id.ll_top);
        // This view id comes from another module's resource class, not the app R.
        mViewLine = (View) this.findViewById(com.zalvotia.ttad.video.R.id.view_line);
        mIvUserInfor = (ImageView) this.findViewById(R.id.iv_user_infor);
        mIvCardBg = this.findViewById(R.id.iv_card_bg);
        mTvReport = (TextView) this.findViewById(R.id.tv_report);
        // The head image is wrapped in a HeadBoxView scaled to 1.4 so frames can be drawn around
        // it; later code reaches the image through getIv_head.
        mIvHead = new HeadBoxView(getContext());
        mIvHead.setScale(1.4f);
        mIvHead.bindHeadView((ImageView) findViewById(R.id.iv_head));
        infoContainerLayout = findViewById(R.id.infoContainerLayout);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
        mTvNum = (TextView) this.findViewById(R.id.tv_num);
        mTvPosition = (TextView) this.findViewById(R.id.tv_position);
        mLlFamily = (LinearLayout) this.findViewById(R.id.ll_family);
        scroll_bottom = (HorizontalScrollView) this.findViewById(R.id.scroll_bottom);
        mLlPosition = (LinearLayout) this.findViewById(R.id.ll_position);
        mClDynamic = (ConstraintLayout) this.findViewById(R.id.cl_dynamic);
        if (mClDynamic != null) {
            mClDynamic.setOnClickListener(this);
        }
        mClUserMedalWall = (ConstraintLayout) this.findViewById(R.id.cl_user_medal_wall);
        clUserGiftPictorial = (ConstraintLayout) this.findViewById(R.id.cl_user_gift_pictorial);
        mUserMedalWallIvLayout = (PersonalInfoDialogImageView) this.findViewById(R.id.user_medal_wall_layout);
        mUserMedalWallIv = (ImageView) this.findViewById(R.id.iv_user_medal_wall_go);
        mRlRoot = (RelativeLayout) this.findViewById(R.id.rl_root);
        mTvFamily = (TextView) this.findViewById(R.id.tv_family);
        mTvSign = (TextView) this.findViewById(R.id.tv_sign);
        mLvLabel = (LabelsView) this.findViewById(R.id.lv_label);
        mRvDynamic = (RecyclerView) this.findViewById(R.id.rv_dynamic);
        mRvDynamic.setOnClickListener(this);
        mRvNewDynamic = (RecyclerView) this.findViewById(R.id.rv_new_dynamic);
        mRvNewDynamic.setOnClickListener(this);
        mRvBadge = (RecyclerView) this.findViewById(R.id.rv_badge);
        mRvAnchorMedalWall = (PersonalInfoDialogImageView) this.findViewById(R.id.rv_medal_wall);
        giftwallAnchorView = (PersonalInfoDialogImageView) this.findViewById(R.id.rv_giftwall_anchor);
        mLlBadge = (RoundConstraintLayout) this.findViewById(R.id.ll_badge);
        videoVolumeLayout = (LinearLayout) this.findViewById(R.id.videoVolumeLayout);
        videoFrameLayout = (LinearLayout) this.findViewById(R.id.videoFrameLayout);
        videoVolumeOpt = (TextView) this.findViewById(R.id.videoVolumeOpt);
        videoFrameOpt = (TextView) this.findViewById(R.id.videoFrameOpt);
        addFriendTv = (TextView) this.findViewById(R.id.addFriendTv);

        mTvAttention = (TextView) this.findViewById(R.id.tv_attention);
        mTvAt = (TextView) this.findViewById(R.id.tv_at);
        mTvGift = (TextView) this.findViewById(R.id.tv_gift);
        mTvGreet = (TextView) this.findViewById(R.id.tv_greet);
        mLlAge = (LinearLayout) this.findViewById(R.id.ll_age);
        mIvAge = (ImageView) this.findViewById(R.id.iv_age);
        mTvMore = (TextView) this.findViewById(R.id.tv_more);
        mIvV = (ImageView) this.findViewById(R.id.iv_v);
        mTvAge = (TextView) this.findViewById(R.id.tv_age);
        mTvManage = (TextView) this.findViewById(R.id.tv_manage);
        mTvOut = (TextView) this.findViewById(R.id.tv_out);
        mTvWatch = (TextView) this.findViewById(R.id.tv_watch);
        mTvForbidden = (TextView) this.findViewById(R.id.tv_forbidden);
        mTvDynamic = (TextView) this.findViewById(R.id.tv_dynamic);
        mFlUserOuter = (FrameLayout) this.findViewById(R.id.fl_user_outer);
        mFlUserGrade = (RoundAngleFrameLayout) this.findViewById(R.id.fl_user_grade);
        mPvUser = (ProgressView) this.findViewById(R.id.pv_user);
        mTvUserUpgrade = (TextView) this.findViewById(R.id.tv_user_upgrade);
        mRlUserInfor = (RoundRelativeLayout) this.findViewById(R.id.rl_user_infor);
        mIvUser = (ImageView) this.findViewById(R.id.iv_user);
        mTvUserGrade = (TextView) this.findViewById(R.id.tv_user_grade);
        mFlAnchorOuter = (FrameLayout) this.findViewById(R.id.fl_anchor_outer);
        mFlAnchorGrade = (RoundAngleFrameLayout) this.findViewById(R.id.fl_anchor_grade);
        mPvAnchor = (ProgressView) this.findViewById(R.id.pv_anchor);
        mTvAnchorUpgrade = (TextView) this.findViewById(R.id.tv_anchor_upgrade);
        tv_anchor_content = (TextView) this.findViewById(R.id.tv_anchor_content);
        mLlAnchorInfor = (RoundLinearLayout) this.findViewById(R.id.ll_anchor_infor);
        mIvAnchor = (ImageView) this.findViewById(R.id.iv_anchor);
        mTvAnchorGrade = (TextView) this.findViewById(R.id.tv_anchor_grade);
        mLlLoveOuter = (RoundLinearLayout) this.findViewById(R.id.ll_love_outer);
        userDanLayout = (RoundConstraintLayout) this.findViewById(R.id.userDanLayout);
        userDanIv = (ImageView) this.findViewById(R.id.userDanIv);
        danTitleTv = (TextView) this.findViewById(R.id.danTitleTv);
        mRelationCardView = (View) this.findViewById(R.id.relation_card_view);
        if (mRelationCardView != null) {
            mIvRelationBg = (ImageView) mRelationCardView.findViewById(R.id.iv_relation_bg);
            mIvRelationHead = (ImageView) mRelationCardView.findViewById(R.id.iv_relation_head);
            mTvRelationDesc = (TextView) mRelationCardView.findViewById(R.id.tv_relation_desc);
            mTvRelationTitle = (TextView) mRelationCardView.findViewById(R.id.tv_relation_title);
        }
        mIvVip = (ImageView) findViewById(R.id.iv_vip);
        nobleImg = (ImageView) findViewById(R.id.nobleImg);
        ivBadgeMore = (ImageView) findViewById(R.id.iv_badge_more);
        mTvAnchorLove = (TextView) findViewById(R.id.tv_anchor_love);
        ivSuperTop = findViewById(R.id.ivSuperTop);
        ivSuperHuiZhang = findViewById(R.id.ivSuperHuiZhang);
        ivSuperHeadFrame = findViewById(R.id.ivSuperHeadFrame);
        llWealth = findViewById(R.id.llWealth);
        ivUserGodName = findViewById(R.id.ivUserGodName);
        ivUserGrid = findViewById(R.id.iv_user_grade);
        medalWallBg = findViewById(R.id.medalWallBg);
        giftWallBg = findViewById(R.id.giftWallBg);
        headBg = findViewById(R.id.head_bg);

        ivGiftExhibitionCollect = findViewById(R.id.ivGiftExhibitionCollect);
        tvGiftExhibitionNum = findViewById(R.id.tvGiftExhibitionNum);
        consGiftExhibition = findViewById(R.id.consGiftExhibition);
        consGiftPictorial = findViewById(R.id.consGiftPictorial);
        tvGiftPictorialDesc = findViewById(R.id.tvGiftPictorialDesc);
        consGiftWall = findViewById(R.id.consGiftWall);
        tvUerGiftPictorial = findViewById(R.id.tv_user_gift_pictorial_content);

        // On a flat display the top panel takes half the screen width (for example 800 px on a
        // 1600 px screen); otherwise -1, which is MATCH_PARENT. onReceive repeats this rule on
        // configuration changes.
        Context context = mContext;
        if (context instanceof Activity && CommonUtils.isFlatDisplay((Activity) context)) {
            ll_top.getLayoutParams().width = ScreenUtil2.getScreenWidth(mContext) / 2;
        } else {
            ll_top.getLayoutParams().width = -1;
        }
    }

    /**
     * Returns how many badges PersonalBadgeAdapter shows, based on whether the user has a VIP
     * level and a noble badge, where a noble badge counts only when it is non-empty and not "0".
     * With both, the cap is 1; with exactly one of them, the list size capped at 2; with neither,
     * capped at 3. For example, no VIP, no noble badge and 5 badges gives 3. It returns 0 while
     * the profile is null or the badge list is empty.
     */
    private Integer badgeItemCount() {
        if (mPersonalInfo == null || mPersonalInfo.getBadgeList().size() <= 0) return 0;
        if (mPersonalInfo.getVipLevel() != 0 && !TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) && !TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")) {
            return 1;
        } else if (mPersonalInfo.getVipLevel() == 0 && !TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) && !TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")
                || mPersonalInfo.getVipLevel() != 0 && (TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) || TextUtils.equals(mPersonalInfo.getNoble_badge(), "0"))) {
            return mPersonalInfo.getBadgeList().size() > 2 ? 2 : mPersonalInfo.getBadgeList().size();
        } else if (mPersonalInfo.getVipLevel() == 0 && (TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) || TextUtils.equals(mPersonalInfo.getNoble_badge(), "0"))) {
            return mPersonalInfo.getBadgeList().size() > 3 ? 3 : mPersonalInfo.getBadgeList().size();
        } else {
            return mPersonalInfo.getBadgeList().size();
        }
    }

    /**
     * Shows the relation card only when the profile says the entry is visible and
     * buildRelationDisplayInfo finds content. In every hidden case the cached info is cleared, so
     * a later tap on the card does nothing.
     */
    private void bindRelationCard() {
        if (mRelationCardView == null) {
            return;
        }
        if (mPersonalInfo == null || !mPersonalInfo.isQinmiEntryVisible()) {
            mQinmiSigleInfo = null;
            mRelationCardView.setVisibility(View.GONE);
            return;
        }
        mQinmiSigleInfo = buildRelationDisplayInfo(mPersonalInfo);
        if (mQinmiSigleInfo == null) {
            mRelationCardView.setVisibility(View.GONE);
            return;
        }
        mRelationCardView.setVisibility(View.VISIBLE);
        if (mIvRelationBg != null) {
            String bgUrl = mQinmiSigleInfo.getTempUrl();
            if (TextUtils.isEmpty(bgUrl)) {
                // Clears any old background instead of leaving the previous image in place when no
                // url is given.
                mIvRelationBg.setImageDrawable(null);
            } else {
                ImageLoader.loadImage(mContext, bgUrl, mIvRelationBg);
            }
        }
        if (mIvRelationHead != null) {
            String headUrl = mQinmiSigleInfo.getUserAvatar();
            if (TextUtils.isEmpty(headUrl)) {
                mIvRelationHead.setImageResource(R.drawable.icon_head_default);
            } else {
                ImageLoader.loadAvatar(mContext, headUrl, mIvRelationHead);
            }
        }
        if (mTvRelationDesc != null) {
            // Fixed placeholder texts are shown when the nickname or title is missing.
            mTvRelationDesc.setText(TextUtils.isEmpty(mQinmiSigleInfo.getUserNickname()) ? "主播昵称..." : mQinmiSigleInfo.getUserNickname());
        }
        if (mTvRelationTitle != null) {
            mTvRelationTitle.setText(TextUtils.isEmpty(mQinmiSigleInfo.getTitle()) ? "大王" : mQinmiSigleInfo.getTitle());
        }
    }

    /**
     * Returns the relation info only when the entry is visible and the info reports display
     * content; otherwise null, which bindRelationCard treats as hide.
     */
    private PersonalInfoBean.QinmiSigleInfoBean buildRelationDisplayInfo(PersonalInfoBean infoBean) {
        if (!infoBean.isQinmiEntryVisible()) {
            return null;
        }
        PersonalInfoBean.QinmiSigleInfoBean info = infoBean.getQinmiSigleInfo();
        if (info != null && info.hasDisplayContent()) {
            return info;
        }
        return null;
    }

    /**
     * Sends nearly every button to onClick. Two exceptions: the gift exhibition block gets its own
     * listener in setDatas, and the kick and manage buttons can later have their listeners removed
     * by setKickOutBtn and setManagerBtn.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        mIvV.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mTvWatch.setOnClickListener(this);
        videoVolumeLayout.setOnClickListener(this);
        videoFrameLayout.setOnClickListener(this);

        addFriendTv.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvAt.setOnClickListener(this);
        mTvGift.setOnClickListener(this);
        mTvGreet.setOnClickListener(this);
        mTvManage.setOnClickListener(this);
        mTvOut.setOnClickListener(this);
        mTvForbidden.setOnClickListener(this);
        mFlAnchorGrade.setOnClickListener(this);
        mLlAnchorInfor.setOnClickListener(this);
        mFlUserGrade.setOnClickListener(this);
        mRlUserInfor.setOnClickListener(this);
        mLlLoveOuter.setOnClickListener(this);
        userDanLayout.setOnClickListener(this);
        if (mRelationCardView != null) {
            mRelationCardView.setOnClickListener(this);
        }
        medalWallBg.setOnClickListener(this);
        giftWallBg.setOnClickListener(this);
        mUserMedalWallIvLayout.setOnClickListener(this);
        clUserGiftPictorial.setOnClickListener(this);
        mUserMedalWallIv.setOnClickListener(this);
        ivBadgeMore.setOnClickListener(this);
        consGiftPictorial.setOnClickListener(this);
    }

    /**
     * Registers for configuration changes, sizes the level cards in portrait, and then derives
     * uid, room id and role flags from the UserBean before choosing buttons and requesting the
     * profile. With a null UserBean nothing is requested and the card stays as laid out.
     */
    @Override
    public void initDatas() {
        super.initDatas();
        receiver = getDataBroadcase().createReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        setBroadcastFilter(intentFilter);
        getDataBroadcase().registerReceiver(receiver, intentFilter);
        // The level and dan cards are sized from the screen width only in portrait; in landscape
        // they keep their layout size.
        mIsScreenLand = CommonUtils.isLandscape();
        if (!mIsScreenLand) {
            setView(mFlUserOuter);
            setView(mFlAnchorOuter);
            setView(mLlLoveOuter);
            setView(userDanLayout);
        }
        if (mUserBean != null) {
            mType = mUserBean.getType();
            mUserBase = mUserBean.getUserBase();
            if(mUserBase != null && mUserBase.isRobot()){
                mIsRobot = true;
            }else{
                mIsRobot = false;
            }
            if (mUserBean.getRoomInfo() != null) {
                mRid = mUserBean.getRoomInfo().getRid();
            }
            // The pk uid is applied first, so a role branch below that finds room or user info
            // overwrites it; the pk uid survives only when that branch has nothing to read.
            if (mUserBean.getPkUid() != 0) {
                mUid = mUserBean.getPkUid();
                mIsPkAnchor = true;
            }
            // Role code 4 is the room's anchor and takes the name and uid from the room info. Code
            // 6 takes them from the voice-mic info. Any other code reads the user base.
            if (mUserBean.getAnchorOrUser() == 4) {//主播
                mIsRoomAnchor = true;
                mIsAnchor = true;
                if (mUserBean.getRoomInfo() != null) {
                    String nickname = mUserBean.getRoomInfo().getNickname();
                    mTvName.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
                    mUid = mUserBean.getRoomInfo().getArtistuid();
                }
            } else if (mUserBean.getAnchorOrUser() == 6) {
                mIsRoomAnchor = false;
                mIsAnchor = true;
                if (mUserBean.getRoomInfo() != null && mUserBean.getRoomInfo().getVoiceMicInfo()!= null){
                    String nickname = mUserBean.getRoomInfo().getVoiceMicInfo().getMicNickname();
                    mTvName.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
                    mUid = mUserBean.getRoomInfo().getVoiceMicInfo().getMicUid();
                }
            } else {
                mIsRoomAnchor = false;
                mIsAnchor = false;
                if (mUserBean.getUserBase() != null) {
                    String nickname = mUserBean.getUserBase().getNickname();
                    mTvName.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
                    mUid = mUserBean.getUserBase().getUid();
                }
            }
            // First guess at the dynamics list; setDatas repeats this choice once the server
            // identity is known.
            if (mIsAnchor) {
                mRvDynamic.setVisibility(View.GONE);
                mRvNewDynamic.setVisibility(View.VISIBLE);
            } else {
                mRvDynamic.setVisibility(View.VISIBLE);
                mRvNewDynamic.setVisibility(View.GONE);
            }
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mUid) {
                mIsSelf = true;
            } else {
                mIsSelf = false;
            }
            // Viewing your own card hides the bottom action bar and its divider line. The dynamics
            // title then reads as "my album" for an anchor and "my dynamics" for a user.
            if (mIsSelf) {
                if (mIsAnchor) {
                    mTvDynamic.setText("我的相册");
                } else {
                    mTvDynamic.setText("我的动态");
                }
                scroll_bottom.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            } else {
                if (mIsAnchor) {
                    mTvDynamic.setText("Ta的相册");
                } else {
                    mTvDynamic.setText("Ta的动态");
                }
                scroll_bottom.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
            }
            mFlAnchorOuter.setVisibility(mIsAnchor ? View.VISIBLE : View.GONE);
            mLlLoveOuter.setVisibility(mIsRoomAnchor ? View.VISIBLE : View.GONE);
            // The greet button is shown when the target's room equals the viewer's room, when the
            // target is the room anchor, or when the viewer has no room (empty or "0"). For
            // example, a viewer whose rid is "0" always sees it here. setType may still change its
            // visibility afterwards.
            String currentRid = AppGlobals.currentUser != null ? AppGlobals.currentUser.getRid() : null;
            if ((mUserBean.getRoomInfo() != null && TextUtils.equals(mUserBean.getRoomInfo().getRid() + "", currentRid))
                    || mIsRoomAnchor || TextUtils.isEmpty(currentRid) || TextUtils.equals(currentRid, "0")) {
                mTvGreet.setVisibility(View.VISIBLE);
            } else {
                mTvGreet.setVisibility(View.GONE);
            }
            // The buttons must be chosen before getDatas, because getDatas can dismiss the dialog
            // right away when the uid is 0.
            setType();
            getDatas();
        }
    }

    /**
     * 1 selects the regiment-pk endpoints for the menu, volume and frame requests.
     */
    public int getRegimentPk() {
        return isRegimentPk;
    }

    /**
     * In pk mode it shows follow and greet, shows watch unless the type is 1, and hides the
     * room-management buttons, without fetching anchor or user info. Otherwise types 2, 3 and 8
     * fetch anchor info for roles 4 and 6 and user info for other roles, while type 1 fetches user
     * info only for roles 5 and 7. Any other type changes nothing.
     */
    private void setType() {
        if (mUserBean == null) {
            return;
        }
        if (mIsPkAnchor) {// pk房间
            ViewUtils2.show(mTvAttention);
            if (mType != 1) {
                ViewUtils2.show(mTvWatch);
            } else {
                ViewUtils2.hide(mTvWatch);
            }
            ViewUtils2.show(mTvGreet);
            ViewUtils2.hide(mTvAt);
            ViewUtils2.hide(mTvGift);
            ViewUtils2.hide(mTvOut);
            ViewUtils2.hide(mTvManage);
            ViewUtils2.hide(mTvForbidden);
        } else {
            switch (mType) {
                case 2:
                case 3:
                case 8:
                    if (mUserBean.getAnchorOrUser() == 4) {
                        getAnchorInfo();
                    } else if (mUserBean.getAnchorOrUser() == 6) {
                        getAnchorInfo();
                    } else {
                        initDialogBotton();
                        setUserInfo();
                        //请求游客数据
                        getUserInfo();
                    }
                    break;
                case 1:
                    if (mUserBean.getAnchorOrUser() == 4) {
                        getAnchorInfo();
                    } else if (mUserBean.getAnchorOrUser() == 6) {
                        getAnchorInfo();
                    } else if (mUserBean.getAnchorOrUser() == 5 || mUserBean.getAnchorOrUser() == 7) {
                        initDialogBotton();
                        setUserInfo();
                        //请求游客数据
                        getUserInfo();
                    }
                    break;
            }
        }
    }

    /**
     * Type 3 shows the social buttons (follow, at, gift, greet). Types 8, 2 and 1 show at, kick
     * and forbid; on top of those, type 1 shows manage and greet and hides follow and gift, while
     * 8 and 2 do the reverse. Other types only hide watch.
     */
    private void initDialogBotton() {
        ViewUtils2.hide(mTvWatch);
        if (mType == 3) {
            ViewUtils2.show(mTvAttention);
            ViewUtils2.show(mTvAt);
            ViewUtils2.show(mTvGift);
            ViewUtils2.show(mTvGreet);
            ViewUtils2.hide(mTvWatch);
            ViewUtils2.hide(mTvOut);
            ViewUtils2.hide(mTvManage);
            ViewUtils2.hide(mTvForbidden);
        } else if (mType == 8 || mType == 2 || mType == 1) {
            ViewUtils2.show(mTvAt);
            ViewUtils2.show(mTvOut);
            ViewUtils2.show(mTvForbidden);
            ViewUtils2.hide(mTvWatch);
            if (mType == 1) {
                ViewUtils2.show(mTvManage);
                ViewUtils2.show(mTvGreet);
                ViewUtils2.hide(mTvAttention);
                ViewUtils2.hide(mTvGift);
            } else {
                ViewUtils2.show(mTvAttention);
                ViewUtils2.show(mTvGift);
                ViewUtils2.hide(mTvManage);
                ViewUtils2.hide(mTvGreet);
            }
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The result is reported with type 2 and a null anchor info. A listener set after the
        // response arrives never sees it.
        ServerApi.getInstance().getMBUserInfo(mIsRobot,String.valueOf(mUid), mRid, new LiveCallbacks.MBUserListener() {
            @Override
            public void onResult(MBUserInfo mbUserInfo) {
                if (onUserInfoCallback == null)
                    return;
                onUserInfoCallback.onUserInfoChanged(null, mbUserInfo, 2);
            }
        });
    }


    /* 获主播信息 */
    private void getAnchorInfo() {
        // Fetched by room id rather than uid and reported with type 1 and a null user info.
        ServerApi.getInstance().getAnchorInfo(mRid, info -> {
            if (onUserInfoCallback == null)
                return;
            onUserInfoCallback.onUserInfoChanged(info, null, 1);
        });
    }

    private void setUserInfo() {
        setKickOutBtn();
        setManagerBtn();
    }

    /**
     * The kick button is clickable with normal text only when a user base exists and the type is
     * 8, 2 or 1; otherwise it is greyed out and its listener removed.
     */
    private void setKickOutBtn() {
        if (mTvOut != null && mContext != null) {
            if (mUserBase == null) {
                mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
                mTvOut.setOnClickListener(null);
            } else if (mType == 8 || mType == 2 || mType == 1) {
                mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
                mTvOut.setOnClickListener(this);
            } else {
                mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
                mTvOut.setOnClickListener(null);
            }
        }
    }

    /**
     * With a user base and type 1, the button toggles between removing and granting manager rights
     * depending on whether managerLevel is above 0, and is clickable in both cases. Otherwise it
     * is greyed out and not clickable.
     */
    private void setManagerBtn() {
        if (mUserBase == null) {
            if (mContext != null) {
                mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
            }
            mTvManage.setOnClickListener(null);
        } else if (mType == 1) {
            if (mUserBase.getManagerLevel() > 0) {
                if (mContext != null) {
                    mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
                }
                mTvManage.setText(mContext.getResources().getString(R.string.mbop_out_manager));
                mTvManage.setOnClickListener(PersonalInforDialog.this);
            } else {
                if (mContext != null) {
                    mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
                }
                mTvManage.setText(mContext.getResources().getString(R.string.mbop_set_manager));
                mTvManage.setOnClickListener(PersonalInforDialog.this);
            }
        } else {
            if (mContext != null) {
                mTvManage.setTextColor(mContext.getResources().getColor(R.color.mbop_unable_text_color));
            }
            mTvManage.setOnClickListener(null);
        }
    }

    /**
     * Selected means the anchor is currently enlarged, so the label and icon offer shrinking. The
     * frame click sends the opposite of this state.
     */
    private void setFrameOptStatus(boolean opt) {
        videoFrameOpt.setSelected(opt);
        videoFrameOpt.setText(opt ? "视频缩小" : "视频放大");
        videoFrameOpt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, opt ? R.drawable.ic_zoom_video : R.drawable.ic_expand_video), null, null, null);
    }

    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    /**
     * Uid 0 ends the dialog with an error toast. Otherwise it requests the profile, with setDatas
     * wrapped in a SoftReference as the callback, and registers the call with LiveRoomRouter so
     * dismiss can cancel it. The operation menu is requested in parallel.
     */
    private void getDatas() {
        if (mUid == 0) {
            ToastUtils3.show("参数错误!");
            dismiss();
            return;
        }
        Call call = ServerApi.getInstance().fetchUserPersonInfo(1, mUid, mRid, new SoftReference<LiveCallbacks.PersonalInfoListener>(result -> {
            setDatas(result);
        }));
        LiveRoomRouter.Companion.getInstance().addCall(PersonalInforDialog.class, call);
        getOperationConfig();
    }

    //获取运营配置
    public void getOperationConfig() {
        // The menu comes back through onOperationConfigLoaded; the boolean picks the regiment-pk
        // endpoint when isRegimentPk is 1.
        NewPkHttpManager.Companion.getLazyInstance().getAnchorInfo(PersonalInforDialog.class,String.valueOf(mUid), getRegimentPk() == 1, this::onOperationConfigLoaded);
    }


    /**
     * Created lazily on the first 401 or 402 answer, and dismissed and released in onDismiss.
     */
    private SayHelloSettingDialog sayHelloSettingDialog;

    //跟他打招呼
    private void sendGreetChat() {
        if (mPersonalInfo == null || mContext == null) {
            return;
        }
        if (mIsLoadOut) {
            return;
        }

        if (AppGlobals.currentUser != null) {
            if (AppGlobals.currentUser.getPrivateChatBind() == 1) {
                AccountIdentityDialog.Companion.showDialog(mContext, "9002", mContext.getString(R.string.dialog_binding_phone_tips));
                return;
            } else if (AppGlobals.currentUser.getPrivateChatBind() == 2) {
                AccountIdentityDialog.Companion.showDialog(mContext, "9003", mContext.getString(R.string.dialog_binding_face_tips));
                return;
            } else if (AppGlobals.currentUser.getPrivateChatBind() == 9004) {
                AppUtils.exitActivity(mContext);
                return;
            }
        }
        mIsLoadOut = true;
        ServerApi.getInstance().queryMessageAcceptance(mPersonalInfo.getUid(), new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String info) {
                if (mPersonalInfo == null || mContext == null || !isShowing()) {
                    return;
                }
                mIsLoadOut = false;
                // Codes 200, 600 and 601 open the chat in a floating window and close the card.
                // 401 and 402 show the greeting settings dialog, and any other code only shows the
                // server message if there is one.
                if (code == 200 || code == 600 || code == 601) {
                    //展示聊天框
                    Bundle bundle = new Bundle();
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(mPersonalInfo.getUid());
                    // The chat title prefers the viewer's remark name for the target over the
                    // target's own nickname.
                    String chatName = !TextUtils.isEmpty(mPersonalInfo.getRemark_name())
                            ? mPersonalInfo.getRemark_name()
                            : mPersonalInfo.getNickname();
                    chatInfo.setChatName(chatName);


                    bundle.putSerializable(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
                    bundle.putInt("type", 1);
                    // isFromPlayLive is the inverse of RoomHistory.flagB.
                    bundle.putBoolean("isFromPlayLive", !RoomHistory.flagB);
                    FloatWindowActivity.start(mContext, bundle, TencentChatFragment.class);
                    dismiss();
                } else if (code == 401) {
                    // The settings dialog is built only once, so its follow-up action is fixed by
                    // whichever of 401 or 402 came first; both follow-ups end in showTab.
                    if (sayHelloSettingDialog == null) {
                        sayHelloSettingDialog = new SayHelloSettingDialog(mContext, () -> showTabAfter401());
                    }

                    if (!sayHelloSettingDialog.isShowing()) {
                        sayHelloSettingDialog.show(code, info);
                    }
                } else if (code == 402) {
                    if (sayHelloSettingDialog == null) {
                        sayHelloSettingDialog = new SayHelloSettingDialog(mContext, () -> showTabAfter402());
                    }
                    if (!sayHelloSettingDialog.isShowing()) {
                        sayHelloSettingDialog.show(code, info);
                    }
                } else {
                    if (!TextUtils.isEmpty(info)) {
                        ToastUtils2.showLong(info);
                    }
                }
            }
        });
    }

    private void showTabAfter401() {
        showTab();
    }

    private void showTabAfter402() {
        PersonalInforDialog.this.showTab();
    }

    /**
     * Acts only inside MBLiveRoomActivity. It broadcasts action_say_hello_to_settings with
     * isInLiveRoom set, then closes the card if it is still showing and the activity is not
     * finishing.
     */
    public void showTab() {
        if (mContext != null && mContext instanceof MBLiveRoomActivity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("isInLiveRoom", true);
            EventManager.getInstance().sendActionWithBundle("action_say_hello_to_settings", bundle);
            if (isShowing() && !((MBLiveRoomActivity) mContext).isFinishing()) {
                dismiss();
            }
        }
    }

    /**
     * Guards sendGreetChat against starting a second acceptance query before the first answers.
     */
    private boolean mIsLoadOut; //防止重复进入聊天室

    /**
     * Set to null in onDismiss; the async callbacks check it to tell that the dialog has been torn
     * down.
     */
    private Context mContext;

    /**
     * Horizontal album list used for anchors; users get the three-column grid instead.
     */
    private RecyclerView mRvNewDynamic;
    private TextView mTvDynamic;
    private View ll_top;
    public TextView tv_anchor_content;

    /**
     * Caller's description of who was tapped and in which room; read throughout initDatas, setType
     * and the follow handling.
     */
    private UserBean mUserBean;

    public void setOnUserInfoCallback(UserInfoListener onUserInfoCallback) {
        this.onUserInfoCallback = onUserInfoCallback;
    }


    public void setOnPersonalCallback(PersonalActionListener onPersonalCallback) {
        this.onPersonalCallback = onPersonalCallback;
    }

    /**
     * When true, the head, dynamics and relation card refuse to navigate away and show a toast
     * instead.
     */
    public boolean isPhonePlaying() {
        return phonePlaying;
    }

    public void setPhonePlaying(boolean phonePlaying) {
        this.phonePlaying = phonePlaying;
    }

    /**
     * Renders the profile response. A null or empty response, or a dialog that is no longer
     * showing, gets the placeholder background via setFailure. A mystery user closes the card
     * instead. Otherwise it fills every section and starts the medal wall, gift wall and web
     * widget requests.
     */
    @SuppressLint("SetTextI18n")
    private void setDatas(PersonalInfoResult personalInfoResult) {
        if (mContext == null || !isShowing() || personalInfoResult == null) {
            setFailure();
            return;
        }
        if (personalInfoResult.getData() == null) {
            setFailure();
            return;
        }
        if (mTvName == null) {
            setFailure();
            return;
        }

        // Hides the placeholder background that setFailure shows.
        mIvCardBg.setVisibility(View.GONE);
        mPersonalInfo = personalInfoResult.getData();
        if (mPersonalInfo == null) {
            return;
        }

        // A uid of "0" or the mystery nickname hands over to the mystery-user dialog. This card
        // dismisses itself 150 ms later through the handler, and nothing else is rendered.
        if (TextUtils.equals(mPersonalInfo.getUid(), "0") || TextUtils.equals(mPersonalInfo.getNickname(), "神秘人")) {//神秘人逻辑
            LiveUserActionManager.getInstance().showMysteryManDialog((Activity) mContext, mUserBean, mUid);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PersonalInforDialog.this.dismiss();
                }
            }, 150);
            return;
        }

        // Runs only when the profile flag is 1. The callback checks mIsAnchor when it fires, so it
        // sees the identity set further below rather than the value at request time. The same
        // message fills both the user entry and the pictorial entry.
        if (mPersonalInfo.is_show_gift_catalog == 1) {
            GiftPictorialRequest.INSTANCE.fetchEnterInfo(mUid + "", roomId, new Function1<GiftPictorialEnterData, Unit>() {
                @Override
                public Unit invoke(GiftPictorialEnterData giftPictorialEnterData) {
                    if (!mIsAnchor) {
                        ViewUtils2.show(clUserGiftPictorial);
                        if (!TextUtils.isEmpty(giftPictorialEnterData.getMsg())) {
                            tvGiftPictorialDesc.setText(giftPictorialEnterData.getMsg());
                            tvUerGiftPictorial.setText(giftPictorialEnterData.getMsg());
                        }
                    }
                    return null;
                }
            }, null);
        }

        // Code 1 tells the room the profile has loaded.
        if (onPersonalCallback != null) {
            onPersonalCallback.onPersonalAction(mPersonalInfo, 1);
        }
        // The server identity replaces the role guessed from the UserBean for the rest of
        // rendering: "2" is anchor, any other value is user.
        if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
            mIsAnchor = true;
        } else {
            mIsAnchor = false;
        }
        bindRelationCard();
        if (mPersonalInfo.isIsfollow()) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#181818"));
        } else {
            mTvAttention.setText("+关注");
            mTvAttention.setTextColor(Color.parseColor("#ff638a"));
        }
        // The room anchor gets a report button and everyone else gets the more menu; your own card
        // shows neither.
        if (mIsRoomAnchor) {
            this.mTvReport.setVisibility(View.VISIBLE);
            this.mTvMore.setVisibility(View.GONE);
        } else {
            this.mTvReport.setVisibility(View.GONE);
            this.mTvMore.setVisibility(View.VISIBLE);
        }
        if (mIsSelf) {
            this.mTvReport.setVisibility(View.GONE);
            this.mTvMore.setVisibility(View.GONE);
        }
        mIvV.setVisibility(mPersonalInfo.getHeadimgAuth() == 1 ? View.VISIBLE : View.GONE);
        AppUtils.setVipIcon(mPersonalInfo.getVipLevel(), mIvVip);

        if (nobleImg != null) {
            AppUtils.showNobleBadge(mContext, mPersonalInfo.getNoble_badge(), nobleImg);
        }

        mTvAnchorLove.setText(String.format("%s人", mPersonalInfo.getTrueLoveCount()));
        WealthBean wealth = mPersonalInfo.getWealth();
        if (wealth != null) {
            mTvUserUpgrade.setText(String.valueOf(wealth.getDiffNextWealth()));
        }
        AppUtils.setWealthLevelIcon(mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mIvUser);
        AppUtils.setLevelBackground(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mRlUserInfor, mIvUserInfor);
        AppUtils.setGodNameIcon(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), ivUserGodName);
        // Wealth levels above 31 hide the plain level icon row and show the god-name and grade
        // images instead. For example, level 32 switches over while level 31 does not.
        if (mPersonalInfo.getUserlevel() > 31) {
            ViewFitterUtilKt.setVisibleOrInvisible(mIvUser, false);
            ViewFitterUtilKt.setVisibleOrInvisible(llWealth, false);
            ViewFitterUtilKt.setVisibleOrInvisible(ivUserGodName, true);
            ViewFitterUtilKt.setVisibleOrInvisible(ivUserGrid, true);
        }
        AppUtils.setLevelProgressColor(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mPvUser);
        AppUtils.setGodLevelIcon(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), ivUserGrid);
        AppUtils.setLevelTitle(mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mTvUserGrade);
        //设置颜色
        mPvUser.setColor(ContextCompat.getColor(mContext, R.color.color_white_4dffffff));
        mPvUser.setDuration(400);
        if (mIsAnchor) {
            // anchor_level_show equal to 1 hides the anchor level card.
            mFlAnchorOuter.setVisibility(mPersonalInfo.getAnchor_level_show() != 1 ? View.VISIBLE : View.GONE);
            AppUtils.setGradeIcon(mPersonalInfo.getLevel(), mIvAnchor);
            AppUtils.setGradeBackground(mContext, mPersonalInfo.getLevel(), mLlAnchorInfor);
            AppUtils.setProgressGradient(mContext, mPersonalInfo.getLevel(), mPvAnchor);
            //设置颜色
            mPvAnchor.setColor(ContextCompat.getColor(mContext, R.color.color_white_4dffffff));
            mPvAnchor.setDuration(400);
            CreditLevel creditLevel = mPersonalInfo.getCreditLevel();
            if (creditLevel != null) {
                // A negative gap to the next credit level means the level is reached. For example,
                // a gap of -5 with credit 1200 shows the "obtained" label and 1200 coins, while a
                // gap of 300 just shows 300.
                if (creditLevel.getDiffNextCredit() < 0) {
                    tv_anchor_content.setText("已获得");
                    mTvAnchorUpgrade.setText(creditLevel.getCredit() + "九币");
                } else {
                    mTvAnchorUpgrade.setText(String.valueOf(creditLevel.getDiffNextCredit()));
                }
            }
            // Level 0 is displayed as 1.
            mTvAnchorGrade.setText(mPersonalInfo.getLevel() == 0 ? "1" : String.valueOf(mPersonalInfo.getLevel()));
            // Anchors show their room number and users show their account id.
            mTvNum.setText(String.format("房间号:%s", mPersonalInfo.getRid()));
        } else {
            mFlAnchorOuter.setVisibility(View.GONE);
            mTvNum.setText(String.format("靓号:%s", mPersonalInfo.getAccountid()));
        }

        mLlLoveOuter.setVisibility((mIsRoomAnchor) ? View.VISIBLE : View.GONE);

        //礼物展馆
        GiftExhibitionBean light_info = mPersonalInfo.getLight_info();
        if (light_info != null && consGiftExhibition != null) {
            tvGiftExhibitionNum.setText(light_info.getLight_min() + "/" + light_info.getLight_max());
            if (light_info.getCollect_status() == 1) {
                ivGiftExhibitionCollect.setVisibility(View.VISIBLE);
                consGiftExhibition.setBackgroundResource(R.drawable.ic_gift_exhibition_bg2);
            }
            consGiftExhibition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveNavKt.openLiveRoomWeb(light_info.getH5_url(), "礼物展馆", 2);
                }
            });
        } else {
            ViewUtils2.hide(consGiftExhibition); //展馆隐藏时，礼物墙改为顶部对齐勋章墙
            ConstraintLayout.LayoutParams tempLayoutParams = (ConstraintLayout.LayoutParams) consGiftWall.getLayoutParams();
            tempLayoutParams.topToTop = R.id.consMedalWall;
            tempLayoutParams.topMargin = 0;
        }

        // Any exception while building the dan card, such as a color string that Color.parseColor
        // rejects, is swallowed, leaving that card partly filled.
        try {
            int dan_state = mPersonalInfo.getDan_status();
            if (dan_state == 1) {
                ViewFitterUtilKt.setVisibleOrGone(userDanLayout, true);
                DanLevelBean danLevelBean = mPersonalInfo.getDan_conf();
                if (danLevelBean != null) {
                    // Both gradient colors are needed for a gradient; otherwise a background image
                    // is loaded asynchronously into onDanBackgroundLoaded when one is given.
                    if (TextUtils.isEmpty(danLevelBean.getBackgroud_start_color()) || TextUtils.isEmpty(danLevelBean.getBackgroud_end_color())) {
                        if (!TextUtils.isEmpty(danLevelBean.getBackground_img())) {
                            LiveFileManager.Companion.getInstance().loadDrawable(danLevelBean.getBackground_img(), this::onDanBackgroundLoaded);
                        }
                    } else {
                        userDanLayout.getDelegate().setGradientColors(Color.parseColor(danLevelBean.getBackgroud_start_color()), Color.parseColor(danLevelBean.getBackgroud_end_color()));
                    }

                    ImageLoader.loadOriginalImage(mContext, danLevelBean.getDan_img(), userDanIv);

                    String content = danLevelBean.getDan_title();
                    String answer = danLevelBean.getDan_desc();
                    String contentColor = danLevelBean.getTitle_color();
                    String answerColor = danLevelBean.getDesc_color();
                    float contentSize = danLevelBean.getTitle_size();
                    float answerSize = danLevelBean.getDesc_size();

                    // Missing colors default to white, and non-positive sizes default to 14 dp for
                    // the title and 10 dp for the description.
                    if (TextUtils.isEmpty(contentColor)) {
                        contentColor = "#FFFFFF";
                    }
                    if (TextUtils.isEmpty(answerColor)) {
                        answerColor = "#FFFFFF";
                    }
                    if (contentSize <= 0) {
                        contentSize = 14;
                    }
                    if (answerSize <= 0) {
                        answerSize = 10;
                    }

                    // Spans are set by index. With a 4-character title and a 6-character
                    // description, the 11-character text gets title spans over 0 to 4 and
                    // description spans over 4 to 10.
                    SpannableStringBuilder builder = new SpannableStringBuilder(content).append("\n").append(answer);
                    if (!TextUtils.isEmpty(content)) {
                        //设置字体颜色
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置字体大小
                        builder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, contentSize)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!TextUtils.isEmpty(answer)) {
                            //设置字体颜色
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(answerColor)), content.length(), content.length() + answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置字体大小
                            builder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, answerSize)), content.length(), content.length() + answer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    danTitleTv.setText(builder);
                }
            } else {
                ViewFitterUtilKt.setVisibleOrGone(userDanLayout, false);
            }
        } catch (Exception e) {

        }

        String familyBadge = mPersonalInfo.getFamilyBadge();
        if (!TextUtils.isEmpty(familyBadge)) {
            // Family badges are shortened by ellipsize with a limit of 6.
            String badge = ViewFitterUtilKt.ellipsize(familyBadge, 6);
            mTvFamily.setText(badge);
            mLlFamily.setVisibility(View.VISIBLE);
        } else {
            mLlFamily.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPersonalInfo.getSignature())) {
            mTvSign.setText(mPersonalInfo.getSignature());
            mTvSign.setTextColor(ContextCompat.getColor(mContext, R.color.hall_tab_selece_textcolor));
        } else {
            // A missing signature shows a default line in the muted text color.
            mTvSign.setText("靓得忘记签名~");
            mTvSign.setTextColor(ContextCompat.getColor(mContext, R.color.public_normal_textcolor));
        }
        mTvPosition.setText("IP地址：" + mPersonalInfo.getIp_province());
        mLlPosition.setVisibility(View.VISIBLE);
        int age = mPersonalInfo.getAge();
        String sex = mPersonalInfo.getSex();
        if (age > 0) {
            mTvAge.setVisibility(View.VISIBLE);
            mTvAge.setText(String.valueOf(age));
        } else {
            mTvAge.setVisibility(View.GONE);
        }
        // The age pill appears if there is an age or a known sex ("1" or "2"). The age number
        // itself shows only when it is above 0.
        if (age > 0 || TextUtils.equals(sex, "1") || TextUtils.equals(sex, "2")) {
            mLlAge.setVisibility(View.VISIBLE);
        } else {
            mLlAge.setVisibility(View.GONE);
        }
        if (TextUtils.equals(sex, "1")) {
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_man_new);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_man_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (TextUtils.equals(sex, "2")) {
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_woman_new);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_woman_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mIvAge.setVisibility(View.GONE);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_no));
        }
        // For other people the dynamics title uses the male, female or neutral pronoun according
        // to sex "1", "2" or anything else.
        if (!mIsSelf) {
            if (TextUtils.equals(sex, "1")) {
                if (mIsAnchor) {
                    mTvDynamic.setText("他的相册");
                } else {
                    mTvDynamic.setText("他的动态");
                }
            } else if (TextUtils.equals(sex, "2")) {
                if (mIsAnchor) {
                    mTvDynamic.setText("她的相册");
                } else {
                    mTvDynamic.setText("她的动态");
                }
            } else {
                if (mIsAnchor) {
                    mTvDynamic.setText("Ta的相册");
                } else {
                    mTvDynamic.setText("Ta的动态");
                }
            }
        }
        // The list choice is redone here because mIsAnchor may have changed above.
        if (mIsAnchor) {
            mRvDynamic.setVisibility(View.GONE);
            mRvNewDynamic.setVisibility(View.VISIBLE);
        } else {
            mRvDynamic.setVisibility(View.VISIBLE);
            mRvNewDynamic.setVisibility(View.GONE);
        }

        if (TextUtils.equals(mPersonalInfo.getNickname(), "神秘人") && !TextUtils.isEmpty(mUserBean.getLiveChatNickName())) {
            mTvName.setText(mUserBean.getLiveChatNickName());
        } else {
            mTvName.setText(TextUtils.isEmpty(mPersonalInfo.getNickname()) ? "" : mPersonalInfo.getNickname());
        }

        if (ivSuperHuiZhang != null && !TextUtils.isEmpty(mPersonalInfo.fm_badge)) {
            ImageLoader.loadBadgeImage(mContext, mPersonalInfo.fm_badge, ivSuperHuiZhang);
        }

        // With a nameplate, the top image is shown and a real head frame wins over the nameplate
        // frame. Without a nameplate, the nameplate frame is hidden and the plain head background
        // shows only when there is no head frame.
        if (ivSuperTop != null && ivSuperHeadFrame != null && !TextUtils.isEmpty(mPersonalInfo.nameplate_img)) {
            if (!TextUtils.isEmpty(mPersonalInfo.nameplate_img)) {
                ViewFitterUtilKt.setVisibleOrInvisible(ivSuperTop, true);
                ImageLoader.loadOriginalImage(mContext, mPersonalInfo.nameplate_img, ivSuperTop);
            }

            if (TextUtils.isEmpty(mPersonalInfo.getHeadframe())) {
                if (!TextUtils.isEmpty(mPersonalInfo.nameplate_frame)) {
                    ViewFitterUtilKt.setVisibleOrInvisible(ivSuperHeadFrame, true);
                    ImageLoader.loadOriginalImage(mContext, mPersonalInfo.nameplate_frame, ivSuperHeadFrame);
                }
            } else {
                ViewFitterUtilKt.setVisibleOrInvisible(ivSuperHeadFrame, false);
                mIvHead.setHeadFrame(mPersonalInfo.getHeadframe());
            }
        } else {
            if (mIvHead != null) {
                if (ivSuperHeadFrame != null) {
                    ViewFitterUtilKt.setVisibleOrInvisible(ivSuperHeadFrame, false);
                }

                if (TextUtils.isEmpty(mPersonalInfo.getHeadframe())) {
                    ViewFitterUtilKt.setVisibleOrInvisible(headBg, true);
                } else {
                    mIvHead.setHeadFrame(mPersonalInfo.getHeadframe());
                }
            }
        }
        ImageLoader.loadAvatar(mContext, mPersonalInfo.getHeadimage120(), mIvHead.getIv_head());
        // Section fills and follow-up requests run only after mIsAnchor has its server value,
        // since each of them branches on it.
        setDynamicDatas(mPersonalInfo.getDynamicImg());
        setBadgeDatas(mPersonalInfo.getBadgeList());
        showBadgeMore();
        ViewFitterUtilKt.setVisibleOrGone(mLlBadge, mIsAnchor);
        getMedalWall();
        getGiftWall();
        getWebConfig();
        setLabelDatas(mPersonalInfo.getLabel(), mPersonalInfo.getInterest(), mPersonalInfo.getFansNum());
        // The first profile card ever shown clears the preference and then flips the wealth card
        // at 300 ms and the anchor card at 500 ms, as a demonstration. Each delayed task reads the
        // profile when it runs and skips a missing level block.
        if (AppPreferences.getInstance().isFirstPersonalDialog()) {
            AppPreferences.getInstance().setFirstPersonalDialog(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPersonalInfo.getWealth() == null) {
                        return;
                    }
                    setInfor((int) mPersonalInfo.getWealth().getWealthlevelrate(), mRlUserInfor, mFlUserGrade, mPvUser);
                }
            }, 300);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPersonalInfo.getCreditLevel() == null) {
                        return;
                    }
                    if (mIsAnchor) {
                        setInfor((int) mPersonalInfo.getCreditLevel().getLivelevelrate(), mLlAnchorInfor, mFlAnchorGrade, mPvAnchor);
                    }
                }
            }, 500);
        }
    }

    /**
     * Shows the placeholder background when the profile cannot be rendered.
     */
    private void setFailure() {
        if (mIvCardBg == null) {
            return;
        }
        mIvCardBg.setVisibility(View.VISIBLE);
    }


    private PersonalInfoDialogImageView mRvAnchorMedalWall;
    private RoundConstraintLayout mLlBadge;


    /**
     * 获取勋章墙
     */
    private void getMedalWall() {
        // Anchors always request the anchor medal wall. Users need a uid and a medal_status other
        // than 0; the section stays hidden when the status is 0.
        if (mIsAnchor) { //主播的勋章墙显示
            PersonalHelper.Companion.getInstance().getMedalWallAnchor(PersonalInforDialog.class, mPersonalInfo.getUid(), this::onMedalWallAnchorLoaded);
        } else {
            if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getUid())) {
                //判断是否关闭了勋章墙入口
                boolean flag = mPersonalInfo.getMedal_status() != 0;
                ViewFitterUtilKt.setVisibleOrGone(mClUserMedalWall, flag);
                if (flag) {
                    PersonalHelper.Companion.getInstance().getMedalWall(PersonalInforDialog.class, mPersonalInfo.getUid(), this::onMedalWallLoaded);
                }
            }
        }
    }

    //礼物墙
    private void getGiftWall() {
        // Requested for every profile; the result is drawn into the anchor gift wall view whenever
        // data arrives and the context has not been cleared.
        ServerApi.getInstance().getAnchorGiftWall(PersonalInforDialog.class, mPersonalInfo.getUid(), personalGiftWallDialogBean -> {
            if (personalGiftWallDialogBean.getData() != null && mContext != null) {
                setGiftWall(personalGiftWallDialogBean.getData());
            }
        });
    }

    //主播的礼物墙
    private void setGiftWall(List<PersonalGiftWall> personalGiftWall) {
        // Each gift becomes an image url: a lit or grey base path resolved by DomainConfigManager,
        // followed by the gift id and ".png". For example, lit gift 123 ends in 123.png under the
        // lit path. An empty or null list leaves the view as it is.
        if (personalGiftWall != null && personalGiftWall.size() > 0) {
            List<String> urlList = new ArrayList<>();
            for (PersonalGiftWall giftWall : personalGiftWall) {
                StringBuilder sb = new StringBuilder();
                if (giftWall.is_light() == 1) { //是点亮得礼物
                    sb.append(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/highGift/mgift"));
                } else { //未点亮的
                    sb.append(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/greygift/mgift"));
                }
                sb.append(giftWall.getGid()).append(".png");
                urlList.add(sb.toString());
            }
            giftwallAnchorView.loadImage(urlList);
        }
    }

    //主播勋章墙
    public Unit onMedalWallAnchorLoaded(MedalWallAnchorBaseBean medalWallAnchorBaseBean) {
        if (medalWallAnchorBaseBean != null && medalWallAnchorBaseBean.getData() != null && medalWallAnchorBaseBean.getData().size() > 0) {
            List<String> urlList = new ArrayList<>();
            for (MedalWallIconBean iconBean : medalWallAnchorBaseBean.getData()) {
                if (iconBean != null) {
                    urlList.add(iconBean.getIcon());
                }
            }
            if (mRvAnchorMedalWall == null || !isShowing()) {
                return null;
            }
            mRvAnchorMedalWall.loadImage(urlList);
        }
        return null;
    }

    //用户勋章墙
    public Unit onMedalWallLoaded(MedalWallBaseBean medalWallBaseBean) {
        if (medalWallBaseBean == null || medalWallBaseBean.getData() == null) {
            return null;
        }
        List<MedalWallIconBean> medalWallList = medalWallBaseBean.getData().getList();
        if (medalWallList == null || medalWallList.size() <= 0) {
            return null;
        }
        List<String> urlList = new ArrayList<>();
        for (MedalWallIconBean iconBean : medalWallList) {
            if (!TextUtils.isEmpty(iconBean.getIcon())) {
                urlList.add(iconBean.getIcon());
            }
        }
        if (mUserMedalWallIvLayout == null || !isShowing()) {
            return null;
        }
        mUserMedalWallIvLayout.setImageViewSize(32, 32);
        mUserMedalWallIvLayout.loadImageReverse(urlList);
        return null;
    }

    /**
     * 网络配置
     */
    private void getWebConfig() {
        HttpHelper.Companion.getInstanceLazy()
                .getPersonalRelation(
                        PersonalInforDialog.class, mPersonalInfo.getUid(), roomId, mPersonalInfo.getRid(), this::onWebConfigLoaded
                );
    }

    public Unit onDanBackgroundLoaded(String url, Drawable drawable) {
        if (drawable != null) {
            userDanLayout.getDelegate().setDrawable(drawable);
        }
        return null;
    }

    /**
     * Used as the completion of the add-friend request, so the menu, and with it the add-friend
     * button, is fetched again.
     */
    public Unit onOperationConfigRetry() {
        getOperationConfig();
        return null;
    }

    /**
     * Menu id 1 is volume, 2 is frame and 3 is add friend. show equal to 1 makes an item visible,
     * and status equal to 1 marks volume as muted or frame as enlarged. A null menu changes
     * nothing.
     */
    public Unit onOperationConfigLoaded(MenuData data) {
        if (data == null) {
            return null;
        }
        for (Menu menu : data.getMenu()) {
            switch (menu.getId()) {
                case 1:
                    ViewFitterUtilKt.setVisibleOrGone(videoVolumeLayout, menu.getShow() == 1);
                    setVolumeOptStatus(menu.getStatus() == 1);
                    break;
                case 2:
                    ViewFitterUtilKt.setVisibleOrGone(videoFrameLayout, menu.getShow() == 1);
                    setFrameOptStatus(menu.getStatus() == 1);
                    break;
                case 3:
                    ViewFitterUtilKt.setVisibleOrGone(addFriendTv, menu.getShow() == 1);
                    break;
            }
        }
        // On your own card every other button in the bottom bar is hidden. The bar stays visible
        // only if at least one of the three menu buttons is visible.
        if (mIsSelf) {
            //自己的资料卡只保留音量、画面和加好友按钮
            for (int i = 0; i < scroll_bottom.getChildCount(); i++) {
                View child = scroll_bottom.getChildAt(i);
                if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    for (int j = 0; j < group.getChildCount(); j++) {
                        View item = group.getChildAt(j);
                        if (item != videoVolumeLayout && item != videoFrameLayout && item != addFriendTv) {
                            ViewFitterUtilKt.setVisibleOrGone(item, false);
                        }
                    }
                }
            }
            ViewFitterUtilKt.setVisibleOrGone(scroll_bottom, videoVolumeLayout.getVisibility() == View.VISIBLE
                    || videoFrameLayout.getVisibility() == View.VISIBLE || addFriendTv.getVisibility() == View.VISIBLE);
        }
        return null;
    }

    /**
     * Called after the server confirms a volume change. It flips the local muted state and closes
     * the card; the Copy variant does the same for the non-regiment endpoint.
     */
    public Unit onVolumeToggleDismiss() {
        setVolumeOptStatus(!videoVolumeOpt.isSelected());
        dismiss();
        return null;
    }

    public Unit onVolumeToggleDismissCopy() {
        setVolumeOptStatus(!videoVolumeOpt.isSelected());
        dismiss();
        return null;
    }

    /**
     * Called after the server confirms a frame change. It flips the local enlarged state and
     * closes the card; the Copy variant serves the non-regiment endpoint.
     */
    public Unit onFrameToggleDismiss() {
        setFrameOptStatus(!videoFrameOpt.isSelected());
        dismiss();
        return null;
    }

    public Unit onFrameToggleDismissCopy() {
        setFrameOptStatus(!videoFrameOpt.isSelected());
        dismiss();
        return null;
    }

    /**
     * The fan count always comes first and is selected. Profile labels follow and are selected,
     * and interests are appended unselected. For example, 2 labels and 1 interest give four labels
     * with selects 0, 1 and 2.
     */
    private void setLabelDatas(List<LabelBean> labelBeanList, List<LabelBean> mListInterest, int fansnum) {
        List<String> label = new ArrayList<>();
        List<Integer> select = new ArrayList<>();

        label.add(String.format("粉丝%s", fansnum));
        select.add(0);

        if (labelBeanList != null && labelBeanList.size() > 0) {
            for (int i = 0; i < labelBeanList.size(); i++) {
                label.add(labelBeanList.get(i).getName());
                select.add(i + 1);
            }
        }
        if (mListInterest != null && mListInterest.size() > 0) {
            for (int i = 0; i < mListInterest.size(); i++) {
                label.add(mListInterest.get(i).getName());
            }
        }
        mLvLabel.setLabels(label);
        mLvLabel.setSelects(select);
    }

    /**
     * With fewer than 3 entries or a null list, users still see the section without a list while
     * anchors lose it entirely. With 3 or more, anchors get a horizontal album and users a
     * three-column grid.
     */
    private void setDynamicDatas(List<LabelBean> labelBeanList) {
        if (labelBeanList == null || labelBeanList.size() < 3) {
            if (!mIsAnchor) {
                ViewFitterUtilKt.setVisibleOrGone(mClDynamic, true);
            } else {
                ViewFitterUtilKt.setVisibleOrGone(mClDynamic, false);
                ViewFitterUtilKt.setVisibleOrGone(mRvNewDynamic, false);
            }
            return;
        }
        ViewFitterUtilKt.setVisibleOrGone(mClDynamic, true);
        if (mIsAnchor) {
            BaseQuickAdapter<LabelBean, NewPersonDynamicAdapter.ViewHolder> adapter = new NewPersonDynamicAdapter(labelBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvNewDynamic.setLayoutManager(layoutManager);
            mRvNewDynamic.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Item taps are refused with a notice while the limit status is 1; otherwise
                    // the card closes and the full profile page opens.
                    if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                        ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                        return;
                    }
                    dismiss();
                    PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), Long.parseLong(mPersonalInfo.getUid()),
                            1, true, false, mRid);
                }
            });
        } else {
            List<LabelBean> emptyBeanList = new ArrayList<>();
            for (int i = 0; i < 3 - labelBeanList.size(); i++) {
                emptyBeanList.add(new LabelBean());
            }
            labelBeanList.addAll(0, emptyBeanList);
            BaseRecyclerAdapter adapter = new PersonalDynamicAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mRvDynamic.setLayoutManager(gridLayoutManager);
            mRvDynamic.setAdapter(adapter);
            adapter.setData(labelBeanList);
            adapter.setOnItemClickListner((view, position) -> {
                if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                    ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                dismiss();
                PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), Long.parseLong(mPersonalInfo.getUid()),
                        1, true, false, mRid);
            });
        }
    }

    /**
     * 该徽章墙只有用户的才显示
     */
    private void setBadgeDatas(List<PersonalInfoBean.BadgeListBean> badgeListBeanList) {
        // Only users get this badge row. Badges whose user_status is not 1 are removed from the
        // passed list in place before the adapter is built, and badgeItemCount is read after that
        // filter.
        ViewFitterUtilKt.setVisibleOrGone(mRvBadge, !mIsAnchor);
        if (mIsAnchor || mContext == null) {
            return;
        }
        if (badgeListBeanList != null && badgeListBeanList.size() > 0) {
            Iterator<PersonalInfoBean.BadgeListBean> iterator = badgeListBeanList.iterator();
            while (iterator.hasNext()) {
                PersonalInfoBean.BadgeListBean iterBean = iterator.next();
                if (iterBean.getUser_status() != 1) {
                    iterator.remove();
                }
            }
            BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> adapter = new PersonalBadgeAdapter(badgeItemCount());
            mRvBadge.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvBadge.setAdapter(adapter);
            adapter.setData(badgeListBeanList);
        }
    }

    /**
     * Flips from the info face to the grade face in 120 ms, then 200 ms later sets the bar to the
     * width times the percent over 100 and animates it. For example, a 300 px bar at 40 percent
     * gets 120, using integer math.
     */
    private void setInfor(final int percent, final View llInfor, final View flGrade, final ProgressView progressView) {
        if (mHandler == null || llInfor == null || flGrade == null || progressView == null) {
            return;
        }
        ViewAnimations.flipViews(llInfor, flGrade, 120);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressView.setProgress(progressView.getWidth() * percent / 100);
                progressView.startAnimation();
            }
        }, 200);
    }

    /**
     * Flips back to the info face, then 200 ms later stops the animation and resets the bar to 0.
     */
    private void setGrade(final View llInfor, final View flGrade, final ProgressView progressView) {
        if (mHandler == null || llInfor == null || flGrade == null || progressView == null) {
            return;
        }
        ViewAnimations.flipViews(flGrade, llInfor, 120);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressView.stopAnimation();//暂停动画
                progressView.setProgress(0);//刷新ui
            }
        }, 200);
    }

    /**
     * Selected means the anchor is muted, so the label offers unmuting; the volume click sends the
     * opposite state.
     */
    private void setVolumeOptStatus(boolean opt) {
        videoVolumeOpt.setSelected(opt);
        videoVolumeOpt.setText(opt ? "解除静音" : "静音");
        videoVolumeOpt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, opt ? R.drawable.ic_mute_volume : R.drawable.ic_open_volume), null, null, null);
    }


    /**
     * 按屏幕宽度设置等级卡片的宽高
     *
     * @param v view
     */
    private void setView(View v) {
        // Each card takes a third of the width left after 48 dp (half the screen on a flat
        // display), with height fixed at 129 over 327 of that width. On a 1080 px screen at
        // density 3 this gives (1080 - 144) / 3 = 312 and a height of 123. The view must sit in a
        // LinearLayout.
        if (mContext != null && v != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            int width = 0;
            if (mContext instanceof Activity && AppUtils.isFlatDisplay((Activity) mContext)) {
                width = (ViewFitterUtilKt.getScreenWidth(mContext) / 2 - DensityUtil2.dip2px(mContext, 48)) / 3;
            } else {
                width = (ViewFitterUtilKt.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 48)) / 3;
            }
            params.width = width;
            params.height = (int) (width * 129 / (float) 327);
            v.setLayoutParams(params);
        }
    }


    /**
     * Sets the view to a 62 dp square; the view must sit in a FrameLayout.
     */
    private void setHeadView(View v) {
        if (mContext != null && v != null) {
            FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) v.getLayoutParams();
            headParam.height = DensityUtil2.dip2px(mContext, 62);
            headParam.width = DensityUtil2.dip2px(mContext, 62);
            v.setLayoutParams(headParam);
        }
    }

    //设置个人信息点击事件回调
    public interface PersonalActionListener {
        void onPersonalAction(PersonalInfoBean mPersonalInfo, int action);
    }

    //获取到主播或用户信息的回调
    public interface UserInfoListener {
        void onUserInfoChanged(DynamicAnchorInfo mRoomInfo, MBUserInfo userInfo, int type);
    }


    /**
     * Lets a web widget that hides itself also close the card.
     */
    public Unit onWebWidgetDismiss() {
        dismiss();
        return null;
    }

    public Unit onWebConfigLoaded(PersonalInfoWebBean result) {
        if (result == null || result.getData() == null || mContext == null) {
            return null;
        }
        setWebWidget(result.getData());
        return null;
    }

    /**
     * Each entry adds a web view at its configured position when that index is inside the current
     * child count, otherwise at the end, so earlier insertions shift later positions. Its width is
     * the content width in dp: the short screen side (halved on a flat display) minus 28 dp. For
     * example, 1080 px at density 3 gives 332 dp. A configured width is used only if it equals
     * that value; 350 would become 332.
     */
    private void setWebWidget(List<PersonalWebData> webDataList) {
        if (webDataList == null || webDataList.size() <= 0 || infoContainerLayout == null) {
            return;
        }
        RoomInfo roomInfo = null;
        if (mUserBean != null) {
            roomInfo = mUserBean.getRoomInfo();
        }
        for (PersonalWebData packetData : webDataList) {
            //模块配置
            BannerWebView bannerWebView = new BannerWebView(mContext, roomInfo);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = ViewFitterUtilKt.dp2px(mContext, packetData.getTopMargin());
            params.bottomMargin = ViewFitterUtilKt.dp2px(mContext, packetData.getBottomMargin());


            if (packetData.getPos() >= 0 && packetData.getPos() < infoContainerLayout.getChildCount()) {
                infoContainerLayout.addView(bannerWebView, packetData.getPos(), params);
            } else {
                infoContainerLayout.addView(bannerWebView, params);
            }

            bannerWebView.setBannerWebViewUrl(packetData.getUrl());
            int width = packetData.getWidth();
            int height = packetData.getHeight();
            int defaultWidth = 0;
            if (AppUtils.isFlatDisplay((Activity) mContext)) {
                defaultWidth = (AppGlobals.screenShortSide / 2) - ViewFitterUtilKt.dp2px(mContext, 28);
            } else {
                defaultWidth = AppGlobals.screenShortSide - ViewFitterUtilKt.dp2px(mContext, 28);
            }
            int screenWidth = DensityUtil2.px2dip(mContext, defaultWidth);
            int content_width = width == screenWidth ? width : screenWidth;
            bannerWebView.setBannerWidthHeight(content_width, height);
            bannerWebView.setGoneViewListener(this::onWebWidgetDismiss);
        }

    }

    /**
     * Anchors keep the arrow as laid out; users get it only when isShowBadgeMore says the list
     * exceeds the visible cap.
     */
    private void showBadgeMore() {
        if (mIsAnchor) {
            return;
        }
        boolean showMore = isShowBadgeMore();
        if (showMore) {
            ViewFitterUtilKt.setVisible(ivBadgeMore);
        } else {
            ViewFitterUtilKt.setGone(ivBadgeMore);
        }
    }

    /**
     * Uses the same rule as badgeItemCount: VIP with a noble badge shows more above 1 badge,
     * exactly one of the two above 2, and neither above 3. For example, VIP with a noble badge and
     * 2 badges shows the arrow.
     */
    private boolean isShowBadgeMore() {
        if (mPersonalInfo == null || mPersonalInfo.getBadgeList() == null) {
            return false;
        }
        if (mPersonalInfo.getVipLevel() != 0 && !TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) && !TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")
                && mPersonalInfo.getBadgeList().size() > 1) {
            return true;
        } else if (mPersonalInfo.getVipLevel() == 0 && !TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) && !TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")
                && mPersonalInfo.getBadgeList().size() > 2) {
            return true;
        } else if (mPersonalInfo.getVipLevel() != 0 && (TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) || TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")) &&
                mPersonalInfo.getBadgeList().size() > 2) {
            return true;
        } else if (mPersonalInfo.getVipLevel() == 0 && (TextUtils.isEmpty(mPersonalInfo.getNoble_badge()) || TextUtils.equals(mPersonalInfo.getNoble_badge(), "0")) &&
                mPersonalInfo.getBadgeList().size() > 3) {
            return true;
        }
        return false;
    }


    /**
     * Repeated taps are filtered first. A root tap always closes the card, and every other tap
     * needs the profile to have loaded.
     */
    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.rl_root) {
            dismiss();
            return;
        }

        if (mPersonalInfo == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.addFriendTv: {//添加好友
                if (AppGlobals.currentUser == null) {
                    return;
                }
                // The request sends the viewer's remark name, else their nickname, else an empty
                // string; its completion refetches the menu.
                NewPkHttpManager.Companion.getLazyInstance().sendFriendRequest(String.valueOf(mUid), !TextUtils.isEmpty(AppGlobals.currentUser.getRemark_name())
                        ? AppGlobals.currentUser.getRemark_name()
                        : (!TextUtils.isEmpty(AppGlobals.currentUser.getNickname())
                        ? AppGlobals.currentUser.getNickname() : ""), this::onOperationConfigRetry);
                break;
            }
            case R.id.tv_attention: //关注操作
                sendAttentionUser();
                break;
            case R.id.fl_dynamic_top://点击动态标题
            case R.id.rv_dynamic:
            case R.id.rv_new_dynamic:
            case R.id.cl_dynamic:
                // Dynamics taps are refused while the limit status is 1 or while streaming;
                // otherwise the card closes and the full profile page opens.
                if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                    ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                if (phonePlaying) {
                    ToastUtils2.showLong("直播中不支持跳转");
                    return;
                }
                dismiss();
                //展示动态页面
                if (mContext != null) {
                    PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), Long.parseLong(mPersonalInfo.getUid()),
                            1, true, false, mRid);
                }
                break;
            // Tapping the info face shows level progress and tapping the grade face flips back; a
            // missing level block leaves the face unchanged.
            case R.id.rl_user_infor:
                if (mPersonalInfo.getWealth() == null) {
                    return;
                }
                setInfor((int) mPersonalInfo.getWealth().getWealthlevelrate(), mRlUserInfor, mFlUserGrade, mPvUser);
                break;
            case R.id.fl_user_grade:
                setGrade(mRlUserInfor, mFlUserGrade, mPvUser);
                break;
            case R.id.fl_anchor_grade:
                setGrade(mLlAnchorInfor, mFlAnchorGrade, mPvAnchor);
                break;
            case R.id.ll_anchor_infor:
                if (mPersonalInfo.getCreditLevel() == null) {
                    return;
                }
                setInfor((int) mPersonalInfo.getCreditLevel().getLivelevelrate(), mLlAnchorInfor, mFlAnchorGrade, mPvAnchor);
                break;
            case R.id.ll_love_outer:
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 8);
                }
                dismiss();
                break;
            case R.id.tv_out://踢出
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 6);
                }
                dismiss();
                break;
            case R.id.tv_watch: //进入该主播直播间
                openLiveRoom();
                break;
            case R.id.tv_forbidden:
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 7);
                }
                dismiss();
                break;
            // Unlike the other room actions, managing leaves the card open.
            case R.id.tv_manage://设置管理员
            {
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 5);
                }
                break;
            }
            case R.id.iv_head: { //点击头像
                if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
                    ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                if (phonePlaying) {
                    ToastUtils2.showLong("直播中不支持跳转");
                    return;
                }
                dismiss();

                if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
                    Analytics.onEventGlobal("999137");
                }
                if (mContext != null) {
                    // Inside this case the id is iv_head, so the VIP flag passed on is true.
                    boolean isNeedShowVip = v.getId() == R.id.iv_head ? true : false;
                    PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), AppUtils.parseLong(mPersonalInfo.getUid()),
                            true, isNeedShowVip, mRid);
                }
                break;
            }
            case R.id.iv_v: {
                dismiss();
                if (mContext != null) {
                    GreetDialog.create(mContext, mPersonalInfo).show();
                }
                break;
            }
            case R.id.tv_more: {
                dismiss();
                if (mContext != null) {
                    LiveUserActionManager.getInstance().showReportOrBlackDialog((Activity) mContext, TextUtils.equals(mPersonalInfo.getIdentity(), "2"),
                            mPersonalInfo.getRid(), mPersonalInfo.getUid(), "1");
                }
                break;
            }
            case R.id.tv_at: {
                // @
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // RoomHistory.counterS equal to 1 blocks at-mentions, and counterR equal to 1
                // blocks gifting further down, both with the same notice.
                if (RoomHistory.counterS == 1) {
                    ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 3);
                }
                break;
            }
            case R.id.tv_gift: { //送礼物
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (RoomHistory.counterR == 1) {
                    ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 4);
                }
                break;
            }
            case R.id.tv_greet: { //跟他打招呼
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                sendGreetChat();
                break;
            }
            case R.id.tv_report: //举报
                dismiss();
                if (mContext != null) {
                    // The report broadcast tags anchors with "1" and users with "0", and carries
                    // the uid and room id.
                    String identity = TextUtils.equals(mPersonalInfo.getIdentity(), "2") ? "1" : "0";
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mPersonalInfo.getUid());
                    bundle.putString("tag", identity);
                    bundle.putString("rid", mRid + "");
                    EventManager.getInstance().sendActionWithBundle("action_screen_shot", bundle);
                }
                break;
            case R.id.videoVolumeLayout: {
                if (this.getRegimentPk() == 1) {
                    // Sends 1 to mute when not currently muted and 0 to unmute. The callback flips
                    // local state only after the server answers, then closes the card.
                    NewPkHttpManager.Companion.getLazyInstance().setRegimentMicQuietState(PersonalInforDialog.class, String.valueOf(mUid), !videoVolumeOpt.isSelected() ? 1 : 0, this::onVolumeToggleDismiss);
                } else {
                    NewPkHttpManager.Companion.getLazyInstance().setMicQuietStateByUid(PersonalInforDialog.class, String.valueOf(mUid), !videoVolumeOpt.isSelected() ? 1 : 0, this::onVolumeToggleDismissCopy);
                }
                break;
            }
            case R.id.videoFrameLayout: {
                if (this.getRegimentPk() == 1) {
                    // Sends 1 to enlarge when not currently enlarged and 2 to shrink, using the
                    // regiment endpoint when isRegimentPk is 1.
                    NewPkHttpManager.Companion.getLazyInstance().setRegimentCenterAnchor(PersonalInforDialog.class, String.valueOf(mUid), !videoFrameOpt.isSelected() ? 1 : 2, this::onFrameToggleDismiss);
                } else {
                    NewPkHttpManager.Companion.getLazyInstance().setCenterAnchor(PersonalInforDialog.class, String.valueOf(mUid), !videoFrameOpt.isSelected() ? 1 : 2, this::onFrameToggleDismissCopy);
                }
                break;
            }

            case R.id.iv_user_medal_wall_go:
            case R.id.user_medal_wall_layout:// 用户的徽章墙列表
            case R.id.medalWallBg: {
                if (mPersonalInfo == null) return;
                // A medal_status of 0 means the medal wall is switched off, and the tap only shows
                // a notice.
                if (mPersonalInfo.getMedal_status() == 0) { //判断是否关闭了勋章墙
                    ToastUtils3.show("该功能暂未开启！");
                    return;
                }
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 9);
                }
                dismiss();
                break;
            }
            case R.id.cl_user_gift_pictorial:
            case R.id.consGiftPictorial: {
                if (mPersonalInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mPersonalInfo.getUid());
                    bundle.putInt("isFull", 0);
                    // The pictorial page is titled with "me" for your own card, otherwise with the
                    // nickname shortened by limitLength to 7.
                    if (mIsSelf) {
                        bundle.putString("userName", "我");
                    } else {
                        bundle.putString("userName", ViewFitterUtilKt.limitLength(mPersonalInfo.getNickname(), 7));
                    }
                    GiftPictorialBookActivity.Companion.startActivity(mContext, GiftPictorialBookFragment.class, bundle, 0);
                    dismiss();
                }
                break;
            }
            case R.id.giftWallBg: {//跳转礼物墙
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Works only inside the two live room activities. A half wall url opens as a web
                // page; without one, the native gift wall opens.
                if (mContext != null && mPersonalInfo != null && (mContext instanceof MBLiveRoomActivity || mContext instanceof MBPlayLiveRoomActivity)) {
                    if (TextUtils.isEmpty(mPersonalInfo.getHalf_wall_url())) {
                        GiftWallRootActivity.Companion.start(mContext, mUid, roomType, mRid, 1, true);
                    } else {
                        LiveNavKt.openLiveRoomWeb(mPersonalInfo.getHalf_wall_url(), "礼物墙", 1);
                    }
                    dismiss();
                    Analytics.onEventGlobal("999201");
                }
                break;
            }
            case R.id.iv_badge_more: {
                // Opens the badge web page in a web dialog; nothing happens when no badge url is
                // given.
                if (mContext == null || mPersonalInfo == null ||TextUtils.isEmpty(mPersonalInfo.getBadgeUrl())) {
                    return;
                }
                ActivityInformation activityInformation = new ActivityInformation();
                activityInformation.setActivity_type(2);
                activityInformation.setOpenType(0);
                activityInformation.setCurGeneration(0);
                activityInformation.setTotalGeneration(0);
                activityInformation.setActivity_name("徽章");
                activityInformation.setShowTitle(true);
                activityInformation.setTitleBackcolorId(R.color.white);
                activityInformation.setTitleRoundSize(R.dimen.dp_15);
                activityInformation.setTitleRightIsShow(false);
                activityInformation.setTitleRightType(1);
                activityInformation.setTitleColorId(R.color.color_333333);
                activityInformation.setImageTintColorId(R.color.color_333333);
                activityInformation.setPosterurl(mPersonalInfo.getBadgeUrl());
                WebActivityDialog.create(mContext, activityInformation, null, "", false);
                break;
            }
            case R.id.relation_card_view:
                openRelationCardPage();
                break;
            case R.id.userDanLayout:
                if (onPersonalCallback != null) {
                    onPersonalCallback.onPersonalAction(mPersonalInfo, 18);
                }
                dismiss();
                break;
        }

    }

    /**
     * Needs cached relation info, a visible entry and a jump url. It is refused while the limit
     * status is 1 or while streaming; otherwise it closes the card, broadcasts action_mblive_back,
     * and opens the relation page.
     */
    private void openRelationCardPage() {
        if (mQinmiSigleInfo == null || mPersonalInfo == null || mContext == null || !mPersonalInfo.isQinmiEntryVisible()) {
            return;
        }
        String jumpUrl = mQinmiSigleInfo.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
            ToastUtils3.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
            return;
        }
        if (phonePlaying) {
            ToastUtils2.showLong("直播中不支持跳转");
            return;
        }
        dismiss();
        EventManager.getInstance().sendAction("action_mblive_back");
        LiveNavKt.openLiveRoomWeb(jumpUrl, "亲密关系", 1);
    }

    /**
     * Enters the profile's room, tagged as entered from this card. In pk mode it also passes the
     * trail of rooms to return to: the current room's own trail with the current room appended.
     * For example, current room 100 with trail [80, 90] gives [80, 90, 100].
     */
    private void openLiveRoom(String autoOpenUrl, String curCardId) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        if (mPersonalInfo == null || TextUtils.isEmpty(mPersonalInfo.getRid()) || mContext == null) return;


        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(mPersonalInfo.getRid());
        anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_PERSONAL_DIALOG);
        anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_PERSONAL_DIALOG);
        anchorInfo.setCurCardId(curCardId);

        if (!TextUtils.isEmpty(autoOpenUrl)) {
            anchorInfo.setAutoOpenUrl(autoOpenUrl);
            anchorInfo.setShowType(1);
        }

        if (mIsPkAnchor) {
            ArrayList<RoomLastInfo> lastRoomInfos = new ArrayList<>();

            RoomInfo currentRoomInfo = RoomInfoHolder.INSTANCE.getRoomInfo();
            if (currentRoomInfo != null) {
                RoomLastInfo currentAnchor = new RoomLastInfo();
                currentAnchor.setRoomId(String.valueOf(currentRoomInfo.getRid()));
                currentAnchor.setHeadimage(currentRoomInfo.getHeadimage());
                if (currentRoomInfo.getLastRoomInfos() != null)
                    lastRoomInfos.addAll(currentRoomInfo.getLastRoomInfos());
                lastRoomInfos.add(currentAnchor);
            }
            anchorInfo.setLastRoomInfos(lastRoomInfos);
        }
        AppUtils.openRoomWithOption(mContext, anchorInfo, true);
        dismiss();
    }

    private void openLiveRoom(String autoOpenUrl) {
        openLiveRoom(autoOpenUrl, "");
    }

    private void openLiveRoom() {
        openLiveRoom(null);
    }

    /**
     * 发送关注、取消关注请求
     */
    private void sendAttentionUser() {
        if (mPersonalInfo == null) {
            return;
        }
        ServerApi.getInstance().followUser(mPersonalInfo.getUid(), mPersonalInfo.isIsfollow() ? 2 : 1, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String info) {
                if (null == mTvAttention) {
                    return;
                }
                if (code == 200) {
                    mPersonalInfo.setIsfollow(!mPersonalInfo.isIsfollow());
                    if (mPersonalInfo.isIsfollow()) { //关注
                        mTvAttention.setText("已关注");
                        mTvAttention.setTextColor(Color.parseColor("#181818"));
                        // Outside pk mode a follow tells the room anchor's page it was followed,
                        // asks room types 8 and 10 to refresh, and marks the room info as
                        // followed.
                        if (!mIsPkAnchor) {
                            if (mUserBean != null && mUserBean.getRoomInfo() != null) {
                                if (mIsRoomAnchor) {
                                    Bundle bundle = new Bundle();
                                    if (mPersonalInfo != null) {
                                        bundle.putString("roomId", mPersonalInfo.getRid());
                                    }
                                    EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, bundle);
                                }
                                if (mUserBean.getRoomInfo().getRoomType() == 8 || mUserBean.getRoomInfo().getRoomType() == 10) {
                                    EventManager.getInstance().sendActionWithType("action_refersh", 1048581, null);
                                }
                                mUserBean.getRoomInfo().setIsfollow(true);
                            }
                        }
                    } else { //取消关注
                        Bundle bundle = new Bundle();
                        if (mPersonalInfo != null) {
                            bundle.putString("roomId", mPersonalInfo.getRid());
                        }
                        EventManager.getInstance().sendActionWithType("action_attention_cancel", 1048581, bundle);
                        mTvAttention.setText("+关注");
                        mTvAttention.setTextColor(Color.parseColor("#ff638a"));
                    }
                    // In pk mode the new follow state is always broadcast with the room id so the
                    // pk view can update.
                    if (mIsPkAnchor) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_follow", mPersonalInfo.isIsfollow());
                        if (mPersonalInfo != null) {
                            bundle.putString("roomId", mPersonalInfo.getRid());
                        }
                        EventManager.getInstance().sendActionWithBundle("action_is_pk_attention", bundle);
                    }
                }
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils3.show(info);
                }
            }
        });
    }

    /**
     * On configuration change the top panel gets the same width rule as in initView; any error
     * while resizing is ignored.
     */
    @Override
    public void onReceive(String action, int who, Bundle bundle) {
        switch (action) {
            case "action_configuration_changed": {
                try {
                    if (mContext instanceof Activity && CommonUtils.isFlatDisplay((Activity) mContext)) {
                        ll_top.getLayoutParams().width = ScreenUtil2.getScreenWidth(mContext) / 2;
                    } else {
                        ll_top.getLayoutParams().width = -1;
                    }
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    /**
     * The only action the receiver listens for.
     */
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_configuration_changed");
    }

    /**
     * Tears down everything tied to this card. It closes the greeting settings dialog, unregisters
     * the receiver, drops queued handler tasks and the handler, and clears the context so late
     * callbacks bail out. It also cancels the relation and medal requests tagged with this class.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sayHelloSettingDialog != null) {
            if (sayHelloSettingDialog.isShowing()) {
                sayHelloSettingDialog.dismiss();
            }
            sayHelloSettingDialog = null;
        }
        getDataBroadcase().unregisterReceiver(receiver);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        HttpHelper.Companion.getInstanceLazy().cancel(PersonalInforDialog.class);
        PersonalHelper.Companion.getInstance().cancelByClass(PersonalInforDialog.class);
    }

    /**
     * Must be set before the profile loads, since setDatas and getWebConfig read it.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
