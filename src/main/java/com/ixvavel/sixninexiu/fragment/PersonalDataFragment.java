/*
 * Shows a user's or anchor's profile page: text fields, wealth and credit levels, labels, a
 * banner, and several cards loaded from the network. newInstance packs the uid, type and anchor
 * flag into arguments, and initData reads them back. initView binds the views, and initEvents
 * attaches this fragment as their click listener, so initView must run first. setDatas takes a
 * PersonalInfoBean, fills the static fields and starts the asynchronous loaders; each loader
 * callback checks getContext or the view fields before touching views. Label editing works on the
 * mChangeLabel/mChangeInterest working copies, which are uploaded and then committed into
 * mLabel/mInterest and redrawn.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.GiftPictorialBookActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.PersonalGiftExhibitionAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalGiftWallAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalMedalWallAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorExhibitionData;
import com.ixvavel.sixninexiu.bean.AnchorExhibitionInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CreditLevel;
import com.ixvavel.sixninexiu.bean.ExhibitionGiftInfo;
import com.ixvavel.sixninexiu.bean.GiftPictorialEnterData;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.MedalWallBaseBean;
import com.ixvavel.sixninexiu.bean.PersonalBannerBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.QinmiRelationListBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.GiftPictorialRequest;
import com.ixvavel.sixninexiu.common.httphelp.PersonalHelper;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.view.AutomaticScrollView;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalLabelDialog;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import n.f0.a.adapter.PersonalBannerAdapter;
import app.config.LabelConstants;
import app.event.EventManager;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.LiveNavKt;
import app.util.RoomInfoHolder;
import com.tencent.qcloud.tim.uikit.PushContants;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;

/**
 * A single onClick switches on the view id for every view registered in initEvents; a few views
 * (exhibition card, banner items, relation cards, labels) get their own anonymous or lambda
 * listeners instead.
 */
public class PersonalDataFragment extends BaseManagerFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance; initData reads TYPE, IS_ANCHOR and UID back, while
     * mIsSelf is worked out from the logged-in user instead.
     */
    private static final String TYPE = "type";
    private static final String IS_ANCHOR = "isAnchor";
    private static final String UID = "uid";
    private static final String IS_SELF = "isSelf";

    private TextView mTvIndustry, mTvConstellat, mTvPosition,
            mTvSign, mTvId, mTvAccountid, mTvAccount;

    private LabelsView mLvLabel;

    /**
     * Working copies handed to PersonalLabelDialog, which edits them in place; they are uploaded
     * on confirm and only copied into mLabel/mInterest after the server answers with code 200.
     */
    private List<LabelBean> mChangeLabel, mChangeInterest;

    private ImageView mIvCreditEvel, mIvCreditEvelUp, mIvWealthLevel;

    /**
     * Last committed labels and interests: first the lists from the profile bean, later refilled
     * from the working copies after a successful update.
     */
    private List<LabelBean> mLabel, mInterest;

    private RatioImageView mIvHeadBg;
    private TextView mTvLive;
    private TextView mTvGradeNum;

    /**
     * Profile owner's uid from the arguments, 0 when there are none; used in the wealth-level URL,
     * the medal fallback URL, the gift wall bundle and the gift pictorial request.
     */
    private long mUid;

    /**
     * Latest bean passed to setDatas; clicks can arrive before any data, so every handler and
     * loader null-checks it.
     */
    private PersonalInfoBean mPersonalInfo;

    private LinearLayout mLlId, mLlAccount, mLlAnchorInfor, mLlLabel;

    private FrameLayout mFlShop, mFlWealthLevel;

    private ProgressBar mProgressbarGrade;
    private VerticalBannerView mVerticalBanner;
    private AutomaticScrollView mSvAutomatic;


    private ConstraintLayout giftWallView, consGiftExhibition;
    private RecyclerView giftExhibitionRecycler;

    private View relationScrollView;
    private LinearLayout relationListLayout;

    private TextView giftExhibitionWallNum, giftWallNum, giftWallNumTemp1, giftWallNumTemp2;
    private RecyclerView giftWallRecy, giftPictorialRecycler;

    private ConstraintLayout medalWallLayout;
    private TextView medalWallNum, medalWallNumTemp1, medalWallNumTemp2;
    private RecyclerView medalWallRecy;
    private ConstraintLayout relationView;
    /**
     * Filled from the relation-list response and reset to "" and 0 whenever loading starts or the
     * cards are hidden; openPersonalRelationPage reads both to choose between opening a live room
     * and opening the web page.
     */
    private String mQinmiJumpUrl;
    private int mQinmiUserIdent;
    private ConstraintLayout consGiftPictorialBook;

    /**
     * False until setDatas has finished once, so the header background scroll is started only on
     * the first bind and not on later refreshes.
     */
    private boolean mIsFirst;

    /**
     * Starts from the IS_ANCHOR argument but is overwritten in setDatas from the bean's identity
     * field, and from then on drives which sections are shown.
     */
    private boolean mIsAnchor;
    private boolean mIsSelf;
    
    /**
     * Reposts setDatas while the fragment has no activity; onDestroyView drops its pending
     * callbacks and sets it to null.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds the fragment with its four values in the arguments bundle, so they survive
     * re-creation of the fragment by the framework.
     */
    public static PersonalDataFragment newInstance(int type, boolean isAnchor, long uid, boolean isSelf) {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putBoolean(IS_ANCHOR, isAnchor);
        bundle.putLong(UID, uid);
        bundle.putBoolean(IS_SELF, isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_data;
    }

    /**
     * Missing arguments give uid 0, type 0 and not an anchor. mIsSelf is true only when a user is
     * logged in and that user's uid equals mUid: logged-in uid 123 with mUid 123 gives true, and
     * no logged-in user gives false.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUid = getArguments() != null ? getArguments().getLong(UID) : 0;
        int type = getArguments() != null ? getArguments().getInt(TYPE) : 0;
        mIsAnchor = getArguments() != null && getArguments().getBoolean(IS_ANCHOR);
        mRootView.findViewById(R.id.rl_root).setTag(type);

        mChangeLabel = new ArrayList<>();
        mChangeInterest = new ArrayList<>();

        UserBase loginUser = AppGlobals.currentUser;
        if (loginUser != null && loginUser.getUid() == mUid) {
            mIsSelf = true;
        } else {
            mIsSelf = false;
        }


    }

    /**
     * Depends on initView having assigned these fields, otherwise the unguarded calls throw
     * NullPointerException; the three relation views are null-checked because findViewById returns
     * null when the inflated layout has no such id.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        mLlId.setOnClickListener(this);
        mFlShop.setOnClickListener(this);
        mLlAccount.setOnClickListener(this);
        mFlWealthLevel.setOnClickListener(this);
        giftWallView.setOnClickListener(this);
        consGiftPictorialBook.setOnClickListener(this);
        medalWallLayout.setOnClickListener(this);
        if (relationView != null) {
            relationView.setOnClickListener(this);
        }
        if (relationScrollView != null) {
            relationScrollView.setOnClickListener(this);
        }
        if (relationListLayout != null) {
            relationListLayout.setOnClickListener(this);
        }
    }

    /**
     * Only looks up views and stores them in fields; no data is bound here, and the relation views
     * may come back null.
     */
    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        mTvIndustry = (TextView) mRootView.findViewById(R.id.tv_industry);
        mTvSign = (TextView) mRootView.findViewById(R.id.tv_sign);
        mTvAccount = (TextView) mRootView.findViewById(R.id.tv_account);
        mLvLabel = (LabelsView) mRootView.findViewById(R.id.lv_label);
        mFlWealthLevel = (FrameLayout) mRootView.findViewById(R.id.fl_wealth_level);
        mLlAccount = (LinearLayout) mRootView.findViewById(R.id.ll_account);

        mLlId = (LinearLayout) mRootView.findViewById(R.id.ll_id);
        mFlShop = (FrameLayout) mRootView.findViewById(R.id.fl_shop);
        mLlAnchorInfor = (LinearLayout) mRootView.findViewById(R.id.ll_anchor_infor);
        mTvAccountid = (TextView) mRootView.findViewById(R.id.tv_accountid);
        mTvId = (TextView) mRootView.findViewById(R.id.tv_id);

        mIvCreditEvel = (ImageView) mRootView.findViewById(R.id.iv_credit_evel);
        mIvCreditEvelUp = (ImageView) mRootView.findViewById(R.id.iv_credit_evel_up);
        mIvWealthLevel = (ImageView) mRootView.findViewById(R.id.iv_wealth_level);

        mTvLive = (TextView) mRootView.findViewById(R.id.tv_live);
        mTvConstellat = (TextView) mRootView.findViewById(R.id.tv_constellat);
        mTvPosition = (TextView) mRootView.findViewById(R.id.tv_position);

        mTvGradeNum = (TextView) mRootView.findViewById(R.id.tv_grade_num);
        mLlLabel = (LinearLayout) mRootView.findViewById(R.id.ll_label);
        mProgressbarGrade = (ProgressBar) mRootView.findViewById(R.id.progressbar_grade);
        mVerticalBanner = (VerticalBannerView) mRootView.findViewById(R.id.vertical_banner);
        mSvAutomatic = (AutomaticScrollView) mRootView.findViewById(R.id.sv_automatic);
        mIvHeadBg = (RatioImageView) mRootView.findViewById(R.id.iv_head_bg);

        giftWallView = mRootView.findViewById(R.id.giftWallView);
        giftExhibitionRecycler = mRootView.findViewById(R.id.giftExhibitionRecycler);
        consGiftExhibition = mRootView.findViewById(R.id.consGiftExhibition);
        giftExhibitionWallNum = mRootView.findViewById(R.id.giftExhibitionWallNum);
        relationView = mRootView.findViewById(R.id.relationView);
        relationScrollView = mRootView.findViewById(R.id.relationScrollView);
        relationListLayout = mRootView.findViewById(R.id.relationListLayout);
        giftWallNum = mRootView.findViewById(R.id.gift_wall_num_2);
        giftWallNumTemp1 = mRootView.findViewById(R.id.gift_wall_num_1);
        giftWallNumTemp2 = mRootView.findViewById(R.id.gift_wall_num_3);
        giftWallRecy = mRootView.findViewById(R.id.gift_wall_recy);
        giftPictorialRecycler = mRootView.findViewById(R.id.giftPictorialRecycler);
        consGiftPictorialBook = mRootView.findViewById(R.id.consGiftPictorialBook);

        medalWallLayout = mRootView.findViewById(R.id.medalWallView);
        medalWallNum = mRootView.findViewById(R.id.medal_wall_num_2);
        medalWallNumTemp1 = mRootView.findViewById(R.id.medal_wall_num_1);
        medalWallNumTemp2 = mRootView.findViewById(R.id.medal_wall_num_3);
        medalWallRecy = mRootView.findViewById(R.id.medal_wall_recy);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Needs no profile data: the page URL is built from mUid alone, so it works even
            // before setDatas has run.
            case R.id.fl_wealth_level:
                AdvertiseActivity.startFullScreenActivity(getActivity(), "https://www.liveshow.example/mActive/index"
                        + ".html#/wealthLevel/illustrate?uid=" + mUid, "true");
                break;
            // The copy actions return early until profile data exists.
            case R.id.ll_id:
                if (mPersonalInfo == null) return;
                setCopyText(mPersonalInfo.getUid());
                break;
            // Copies the same value that setDatas shows in mTvAccountid: the room id for anchors,
            // the account id for everyone else.
            case R.id.ll_account:
                if (mPersonalInfo == null) return;
                if (mIsAnchor) {
                    setCopyText(mPersonalInfo.getRid());
                } else {
                    setCopyText(mPersonalInfo.getAccountid());
                }
                break;
            // Opens StoreParentFragment inside SubPageActivity with currentItem 4 in its bundle;
            // this view is only visible for non-anchors.
            case R.id.fl_shop:

                Bundle bundle = new Bundle();
                bundle.putInt("currentItem", 4);
                SubPageActivity.start(getActivity(), bundle, StoreParentFragment.class);

                break;
            // An empty full_wall_url opens the native GiftWallHomeFragment with the arguments from
            // getBundle; otherwise the web page is opened and an analytics event is sent.
            case R.id.giftWallView:
                if (mPersonalInfo != null && getContext() != null) {
                    if (TextUtils.isEmpty(mPersonalInfo.getFull_wall_url())) {
                        Bundle bundleGiftWall = getBundle();
                        SubPageActivity.start(getActivity(), bundleGiftWall,
                                GiftWallHomeFragment.class);

                    } else {
                        AdvertiseActivity.start(getContext(), false,
                                mPersonalInfo.getFull_wall_url());
                        Analytics.onEventGlobal("999200");
                    }

                }
                break;
            // Does nothing while the activity is finishing or no profile is loaded. The URL
            // prefers the bean's medal URL and falls back to a domain-resolved page with the uid
            // appended, and the title bar colour depends on mIsAnchor.
            case R.id.medalWallView:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    String url;
                    if (mPersonalInfo != null) {
                        if (!TextUtils.isEmpty(mPersonalInfo.getMedalFullUrl())) {
                            url = mPersonalInfo.getMedalFullUrl();
                        } else {
                            url = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveshow.example/mobileapp/mobile_load/honorIndex") + "?uid=" + mUid;
                        }
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "勋章墙");
                        intent.putExtra("desc", "勋章墙");
                        intent.putExtra("noShare", false);
                        intent.putExtra("rightType", 1);
                        intent.putExtra("titleBgColor", mIsAnchor ? R.color.color_04263f : R.color.color_212223);
                        intent.putExtra("isBackToWeb", true);
                        getActivity().startActivity(intent);
                    }
                }

                break;
            // The viewer sees "我" for their own book; for others the nickname is shortened through
            // ellipsizeText with a limit of 7 before being passed as userName.
            case R.id.consGiftPictorialBook:
                if (mPersonalInfo != null && getContext() != null) {

                    Bundle params = new Bundle();
                    params.putString("uid", mPersonalInfo.getUid());
                    params.putInt("isFull", 1);
                    if (mIsSelf) {
                        params.putString("userName", "我");
                    } else {
                        params.putString("userName", ViewFitterUtilKt.ellipsizeText(mPersonalInfo.getNickname(), 7));
                    }
                    GiftPictorialBookActivity.Companion.startActivity(getContext(), GiftPictorialBookFragment.class, params, 1);

                }
                break;
            // The three relation container ids pass no card, so openPersonalRelationPage always
            // takes its jump-URL branch for them.
            case R.id.relationView:
            case R.id.relationListLayout:
            case R.id.relationScrollView:
                openPersonalRelationPage(null);
                break;
        }
    }

    /**
     * Removing the pending callbacks stops a queued setDatas retry from running after the view is
     * gone; the handler is then set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * The bean is stored before the activity check, so a retry posted here binds the latest bean
     * even if setDatas is called again meanwhile. Without an activity it reposts itself every 100
     * ms until the fragment is attached.
     */
    public void setDatas(PersonalInfoBean personalBaseBean) {
        this.mPersonalInfo = personalBaseBean;
        if (getActivity() == null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDatas(mPersonalInfo);
                }
            }, 100);
            return;
        }

        // A null bean ends the call here, after the attach check, so nothing is bound and no
        // request is sent.
        if (mPersonalInfo == null) return;

        // Initial medal wall visibility comes from medal_status; getMedalWallData may hide the
        // layout again when its request returns no data and the profile is not the viewer's own.
        ViewFitterUtilKt.setVisibleOrGone(medalWallLayout, mPersonalInfo.getMedal_status() == 1);

        // Identity "2" marks the profile as an anchor; this overrides the constructor argument for
        // everything below and for later clicks.
        if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
            mIsAnchor = true;
        } else {
            mIsAnchor = false;
        }

        // Starts the asynchronous loaders: relation cards, medal wall and exhibition for every
        // profile, and the gift wall only for anchors; for other profiles the gift wall is hidden
        // right away.
        loadRelationCards();
        if (mIsAnchor) {
            getGiftWallData();
        } else {
            ViewFitterUtilKt.setVisibleOrGone(giftWallView, false);
        }

        getMedalWallData();
        getAnchorExhibitionInfo();

        // Anchors with room_type "18" show the anchor info only when isMic is non-zero; other
        // anchors always show it, and non-anchors never do.
        if (mPersonalInfo != null) {
            if (mIsAnchor) {
                if (TextUtils.equals(mPersonalInfo.getRoom_type(), "18")) {
                    if (personalBaseBean.getIsMic() == 0) {
                        ViewUtils2.setGone(mLlAnchorInfor);
                    } else {
                        ViewUtils2.setVisible(mLlAnchorInfor);
                    }
                } else {
                    ViewUtils2.setVisible(mLlAnchorInfor);
                }
            } else {
                ViewUtils2.setGone(mLlAnchorInfor);
            }
        }
        setTitleInfo();
        AppUtils.setLevelIcon(mPersonalInfo.getUserlevel() + "", mIvWealthLevel,
                mPersonalInfo.getUid() + "", getActivity());

        // Without a credit level object the progress bar, level icons and grade text keep their
        // previous state. The (int) cast drops any fractional part of the rate.
        CreditLevel creditLevel = mPersonalInfo.getCreditLevel();
        if (creditLevel != null) {
            mProgressbarGrade.setProgress((int) creditLevel.getLivelevelrate());
            AppUtils.setHostLevelIcon(creditLevel.getLivelevel() + "", mIvCreditEvel);
            AppUtils.setHostLevelIcon(creditLevel.getNextLivelevel() + "", mIvCreditEvelUp);

            // A transparent highlight colour together with LinkMovementMethod lets spans in the
            // text react to taps without a visible highlight block.
            mTvGradeNum.setHighlightColor(ContextCompat.getColor(getActivity(),
                    android.R.color.transparent));
            // At credit level 42 the text shows the credit already earned instead of the amount
            // still needed. Both branches reset the text with setText first.
            if (creditLevel.getLivelevel() == 42) {
                mTvGradeNum.setText("已获得" + creditLevel.getGetCredit() + "九币");
            } else {
                // Builds the text from three pieces, so a difference of 1500 shows "升级还需：" then
                // "1500" in #FF6794 then "九币".
                mTvGradeNum.setText("升级还需：");
                mTvGradeNum.append(
                        AppUtils.createColoredText(String.valueOf(creditLevel.getDiffNextCredit()),
                                "#FF6794"));
                mTvGradeNum.append("九币");
            }
            mTvGradeNum.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Without a trade object the industry field shows the fixed text "保密".
        if (mPersonalInfo.getTrade() != null) {
            mTvIndustry.setText(mPersonalInfo.getTrade().getName());
        } else {
            mTvIndustry.setText("保密");
        }

        // An empty constellation hides the view instead of showing blank text.
        String cons = mPersonalInfo.getConstellat();
        if (!TextUtils.isEmpty(cons)) {
            mTvConstellat.setText(cons);
            mTvConstellat.setVisibility(View.VISIBLE);
        } else {
            mTvConstellat.setVisibility(View.GONE);
        }

        // Equal province and city show once (both "Hubei" gives "Hubei"); different ones are
        // joined with a space; if only one is set, that one is shown. With neither set the view is
        // hidden and its old text is left in place.
        String province = mPersonalInfo.getProvince();
        String city = mPersonalInfo.getCity();
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (TextUtils.equals(province, city)) {
                mTvPosition.setText(province);
            } else {
                mTvPosition.setText(String.format("%s %s", province, city));
            }
        } else if (!TextUtils.isEmpty(province)) {
            mTvPosition.setText(province);
        } else if (!TextUtils.isEmpty(city)) {
            mTvPosition.setText(city);
        }
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            mTvPosition.setVisibility(View.GONE);
        } else {
            mTvPosition.setVisibility(View.VISIBLE);
        }

        // An empty signature is replaced by a fixed placeholder text.
        if (!TextUtils.isEmpty(mPersonalInfo.getSignature())) {
            mTvSign.setText(mPersonalInfo.getSignature());
        } else {
            mTvSign.setText("靓得忘记签名~");
        }

        // The id row is always filled. Anchors hide the shop entry and label the account row as
        // the room number with the rid; others show the shop and the account id.
        mTvId.setText(!TextUtils.isEmpty(mPersonalInfo.getUid()) ? mPersonalInfo.getUid() : "");
        if (mIsAnchor) {
            mFlShop.setVisibility(View.GONE);
            mTvAccount.setText("房间号");
            mTvAccountid.setText(!TextUtils.isEmpty(mPersonalInfo.getRid()) ?
                    mPersonalInfo.getRid() : "");
        } else {
            mFlShop.setVisibility(View.VISIBLE);
            mTvAccount.setText("靓号");
            mTvAccountid.setText(!TextUtils.isEmpty(mPersonalInfo.getAccountid()) ?
                    mPersonalInfo.getAccountid() : "");
        }

        GlideImageLoader.loadImage(getActivity(),
                mPersonalInfo.getHeadimage120(), mIvHeadBg);

        // Only the first bind starts the automatic scroll of the header image; repeated setDatas
        // calls leave it running.
        if (!mIsFirst) {
            mSvAutomatic.startScroll(mIvHeadBg);
        }

        mPersonalInfo.getBadgeList();

        // labels and interests are passed to getLabelDatas; mLabel and mInterest hold the same
        // list objects as the bean. The working copies are appended to here, not cleared;
        // setLabelDialog clears and refills them before opening the dialog.
        List<LabelBean> labels = mPersonalInfo.getLabel();
        List<LabelBean> interests = mPersonalInfo.getInterest();

        mLabel = mPersonalInfo.getLabel();
        mInterest = mPersonalInfo.getInterest();

        if (mLabel != null) {
            mChangeLabel.addAll(mLabel);
        }
        if (mInterest != null) {
            mChangeInterest.addAll(mInterest);
        }

        getLabelDatas(labels, interests);

        // The banner is rebuilt on every call; mIsFirst is set only after everything above has run
        // once.
        setVerticalBanner();
        mIsFirst = true;


        //礼物图鉴
        if (!mIsAnchor && mPersonalInfo.is_show_gift_catalog == 1) {
            // Only non-anchors with is_show_gift_catalog equal to 1 request the pictorial entry.
            // The callback builds a 6-column grid, shows the recycler only for a non-empty list,
            // and shows the container whenever it runs with a context.
            GiftPictorialRequest.INSTANCE.fetchEnterInfo(mUid + "", "",

                    new Function1<GiftPictorialEnterData, Unit>() {
                        @Override
                        public Unit invoke(GiftPictorialEnterData giftPictorialEnterData) {
                            if (getContext() != null) {
                                giftPictorialRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
                                GiftPictorialRequest.PersonalGiftPictorialAdapter adapter = new GiftPictorialRequest.PersonalGiftPictorialAdapter();
                                giftPictorialRecycler.setAdapter(adapter);
                                adapter.setNewData(giftPictorialEnterData.getList());

                                if (giftPictorialEnterData.getList() != null && !giftPictorialEnterData.getList().isEmpty()) {
                                    ViewFitterUtilKt.setVisibleOrGone(giftPictorialRecycler, true);
                                }
                                ViewFitterUtilKt.setVisibleOrGone(consGiftPictorialBook, true);
                            }

                            return null;
                        }
                    },
                    null
            );
        }
    }


    /**
     * Arguments for GiftWallHomeFragment: anchor_id and is_self are always set, while the room
     * fields are added only once profile data is loaded.
     */
    @NonNull
    private Bundle getBundle() {
        Bundle bundleGiftWall = new Bundle();
        bundleGiftWall.putLong("anchor_id", mUid);
        bundleGiftWall.putBoolean("is_self", mIsSelf);
        if (mPersonalInfo != null) {
            bundleGiftWall.putString("room_id", mPersonalInfo.getRid());
            bundleGiftWall.putString("room_type", mPersonalInfo.getRoom_type());
            bundleGiftWall.putInt("is_mic", mPersonalInfo.getIsMic());
            bundleGiftWall.putString("go_to_rid", mPersonalInfo.getToRid());
        }

        return bundleGiftWall;
    }

    /**
     * A count above 0 shows the recycler and the three count views and writes the count. The
     * 6-column adapter is set only for a non-empty list. A count of 0 changes nothing, and a null
     * response or data object hides the layout unless the profile is the viewer's own.
     */
    private void getMedalWallData() {
        if (mPersonalInfo != null) {
            PersonalHelper.Companion.getInstance().getMedalWall(PersonalDataFragment.class, mPersonalInfo.getUid(), new Function1<MedalWallBaseBean, Unit>() {
                @Override
                public Unit invoke(MedalWallBaseBean medalWallBaseBean) {
                    if (medalWallBaseBean != null && medalWallBaseBean.getData() != null) {
                        if (medalWallBaseBean.getData().getCount() > 0) {
                            ViewFitterUtilKt.setVisibleOrGone(medalWallRecy, true);
                            ViewFitterUtilKt.setVisibleOrGone(medalWallNum, true);
                            ViewFitterUtilKt.setVisibleOrGone(medalWallNumTemp1, true);
                            ViewFitterUtilKt.setVisibleOrGone(medalWallNumTemp2, true);
                            medalWallNum.setText(String.valueOf(medalWallBaseBean.getData().getCount()));
                            if (medalWallRecy != null && medalWallBaseBean.getData().getList() != null && medalWallBaseBean.getData().getList().size() > 0
                                    && getContext() != null) {
                                PersonalMedalWallAdapter medalWallAdapter = new PersonalMedalWallAdapter(getContext(), null);
                                medalWallRecy.setAdapter(medalWallAdapter);
                                medalWallRecy.setLayoutManager(new GridLayoutManager(getContext(), 6));
                                medalWallAdapter.setNewData(medalWallBaseBean.getData().getList());
                            }
                        }
                    } else {
                        if (!mIsSelf) {
                            ViewFitterUtilKt.setVisibleOrGone(medalWallLayout, false);
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * On a response with data the card is shown with "light_min/light_max", for example "3/10".
     * The card click opens the exhibition H5 page, and the adapter receives at most the first four
     * gifts, so seven gifts become subList(0, 4). Failure or a missing context leads to the else
     * branch.
     */
    private void getAnchorExhibitionInfo() {
        if (mPersonalInfo != null) {
            PersonalHelper.Companion.getInstance().getAnchorExhibitionInfo(PersonalDataFragment.class, mPersonalInfo.getUid(), new Function1<AnchorExhibitionInfo, Unit>() {
                @Override
                public Unit invoke(AnchorExhibitionInfo anchorExhibitionInfo) {
                    if (anchorExhibitionInfo != null && anchorExhibitionInfo.getData() != null
                            && getContext() != null && giftExhibitionRecycler != null) {
                        ViewFitterUtilKt.setVisibleOrGone(consGiftExhibition, true);
                        AnchorExhibitionData exhibitionData = anchorExhibitionInfo.getData();
                        giftExhibitionWallNum.setText(exhibitionData.getLight_min() + "/" + exhibitionData.getLight_max());
                        giftExhibitionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                                false));
                        PersonalGiftExhibitionAdapter adapter = new PersonalGiftExhibitionAdapter(getContext());
                        giftExhibitionRecycler.setAdapter(adapter);
                        giftExhibitionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        consGiftExhibition.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveNavKt.openAdvertise(getContext(), exhibitionData.getH5_url(), "礼物展馆");
                            }
                        });
                        List<ExhibitionGiftInfo> list = exhibitionData.getGift_list();
                        adapter.setNewData(list.size() > 4 ? list.subList(0, 4) : list);
                    } else {
                        //自己的情况下，无论怎么样都直接显示
                        if (!mIsSelf) {
                            ViewFitterUtilKt.setVisibleOrGone(consGiftExhibition, false);
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Requests the gift wall for the profile uid, and setGiftWallData binds the result; setDatas
     * calls it only for anchors.
     */
    private void getGiftWallData() {
        if (mPersonalInfo != null) {
            ServerApi.getInstance().getMyGiftWall(mPersonalInfo.getUid(), bean -> setGiftWallData(bean));
        }

    }

    /**
     * Only anchors get a banner. Item type 1 is always added, type 2 when fansImg is non-empty and
     * type 3 when seeDan is non-null, so an empty fansImg with seeDan present gives types 1 and 3.
     */
    private void setVerticalBanner() {

        if (!mIsAnchor) {
            return;
        }

        List<PersonalBannerBean> datas = new ArrayList<>();
        PersonalBannerBean bean = new PersonalBannerBean();
        bean.setType(1);
        bean.setLevel(mPersonalInfo.getLevel());
        bean.setShowStatus(mPersonalInfo.getShowStatus());
        bean.setLiveName(mPersonalInfo.getNickname());
        bean.setAnchor_level_show(mPersonalInfo.getAnchor_level_show());
        datas.add(bean);

        if (!TextUtils.isEmpty(mPersonalInfo.getFansImg())) {
            bean = new PersonalBannerBean();
            bean.setType(2);
            bean.setShowStatus(mPersonalInfo.getShowStatus());
            bean.setFansImg(mPersonalInfo.getFansImg());
            bean.setFansDesc(mPersonalInfo.getFansDesc());
            bean.setFansNickname(mPersonalInfo.getFansNickname());
            datas.add(bean);
        }

        if (mPersonalInfo.getSeeDan() != null) {
            bean = new PersonalBannerBean();
            bean.setType(3);
            bean.setShowStatus(mPersonalInfo.getShowStatus());
            bean.setSeeDan(mPersonalInfo.getSeeDan());
            datas.add(bean);
        }

        PersonalBannerAdapter adapter = new PersonalBannerAdapter(getActivity(), datas);
        mVerticalBanner.setAdapter(adapter);
        // Every item opens the profile's live room; the analytics event is sent only when a
        // visitor taps it, not the owner.
        mVerticalBanner.setOnBulletinItemClickListener(new VerticalBannerView.OnBulletinItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!mIsSelf) {
                    Analytics.onEventGlobal("999065");
                }
                openLiveRoom();
            }
        });

    }

    /**
     * Convenience chain: the plain call means no auto-open URL, no card id, the profile's rid, and
     * mic redirection allowed.
     */
    private void openLiveRoom() {
        openLiveRoom(null);
    }

    private void openLiveRoom(String autoOpenUrl) {
        openLiveRoom(autoOpenUrl, "");
    }

    private void openLiveRoom(String autoOpenUrl, String curCardId) {
        openLiveRoom(autoOpenUrl, curCardId, mPersonalInfo != null ? mPersonalInfo.getRid() : "", true);
    }

    /**
     * Used for relation cards: the card's own rid is passed and mic redirection is turned off, so
     * that rid is never replaced by the profile's toRid.
     */
    private void openLiveRoom(String autoOpenUrl, String curCardId, String targetRid) {
        openLiveRoom(autoOpenUrl, curCardId, targetRid, false);
    }

    /**
     * Returns without effect when there is no activity, no profile or an empty target rid, when
     * the view is gone, or on a fast repeated tap detected by CommonUtils.
     */
    private void openLiveRoom(String autoOpenUrl, String curCardId, String targetRid, boolean useTargetLiveToRid) {
        if (getActivity() == null || mPersonalInfo == null || TextUtils.isEmpty(targetRid)) {
            return;
        }
        if (this.getView() != null) {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setEnterFrom(LabelConstants.PERSONAL_SOURCE);
            anchorInfo.setFromSoucre(LabelConstants.PERSONAL_SOURCE);
            anchorInfo.setRid(targetRid);
            anchorInfo.setCurCardId(curCardId);

            // A non-empty auto-open URL also sets showType to 1 on the AnchorInfo passed to the
            // room opener.
            if (!TextUtils.isEmpty(autoOpenUrl)) {
                anchorInfo.setAutoOpenUrl(autoOpenUrl);
                anchorInfo.setShowType(1);
            }

            // When redirection is allowed, an anchor in room_type "19" or "18" with isMic equal to
            // 1 is sent to toRid instead of the profile's own rid.
            if (mPersonalInfo != null && useTargetLiveToRid && mIsAnchor
                    && (TextUtils.equals(mPersonalInfo.getRoom_type(), "19")
                    || TextUtils.equals(mPersonalInfo.getRoom_type(), "18"))
                    && mPersonalInfo.getIsMic() == 1) {
                anchorInfo.setRid(mPersonalInfo.getToRid());
            }

            // While a live room is open, the close event with status 1 is sent at once; 500 ms
            // later the LiveRoomGamesActivity instances are finished and the room opens with the
            // recent-rooms list attached. Otherwise the room type is parsed from the bean and the
            // room opens directly.
            if (PushContants.ISINLIVEROOM) {
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 结束直接跳转
                        ZalvoTiaApplication.getInstance().finishActivitiesOf(
                                LiveRoomGamesActivity.class);
                        anchorInfo.setLastRoomInfos(RoomInfoHolder.INSTANCE.getRecentRooms());
                        AppUtils.openRoomWithOption(getActivity(), anchorInfo, true);
                    }
                }, 500);
                final Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom", 1048581, bundle);
            } else {
                anchorInfo.setRoomType(AppUtils.parseInt(mPersonalInfo.getRoom_type()));
                AppUtils.openRoom(getActivity(), anchorInfo);
            }
        }
    }

    /**
     * Any response with data makes the wall visible. A count of 0 hides the number and its two
     * neighbouring text views instead of showing "0". The 4-column adapter is built from
     * gift_rank.
     */
    private void setGiftWallData(PersonalGiftWallBean bean) {
        if (bean != null && bean.getData() != null && getContext() != null) {
            ViewUtils2.setVisible(giftWallView);
            if (bean.getData().getGift_count() > 0) {
                giftWallNum.setText(bean.getData().getGift_count() + "");
            } else {
                ViewVisibilityUtil.setGone(giftWallNum);
                ViewVisibilityUtil.setGone(giftWallNumTemp1);
                ViewVisibilityUtil.setGone(giftWallNumTemp2);
            }
            PersonalGiftWallAdapter wallAdapter = new PersonalGiftWallAdapter(getContext(), bean.getData().getGift_rank());
            giftWallRecy.setAdapter(wallAdapter);
            giftWallRecy.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
    }

    /**
     * Old cards and the jump state are cleared before anything else, so a failed or hidden load
     * never leaves stale cards clickable. The section stays hidden while the request runs and is
     * only shown by bindRelationCards.
     */
    private void loadRelationCards() {
        if (relationView == null || relationListLayout == null || getContext() == null) {
            return;
        }
        relationListLayout.removeAllViews();
        mQinmiJumpUrl = "";
        mQinmiUserIdent = 0;
        if (mPersonalInfo == null || !mPersonalInfo.isQinmiEntryVisible()
                || TextUtils.isEmpty(mPersonalInfo.getUid())) {
            hideRelationCards();
            return;
        }
        ViewFitterUtilKt.setVisibleOrGone(relationView, false);
        final String uid = mPersonalInfo.getUid();
        ServerApi.getInstance().getQinmiRelations(uid, bean -> {
            if (getContext() == null || relationView == null || relationListLayout == null) {
                return;
            }
            // Drops the response if setDatas has since switched to a different uid, so cards of an
            // earlier profile cannot appear on the current one.
            if (mPersonalInfo == null || !TextUtils.equals(uid, mPersonalInfo.getUid())) {
                return;
            }
            List<PersonalInfoBean.RelationCardBean> cards = buildRelationCardList(bean);
            if (cards.isEmpty()) {
                hideRelationCards();
                return;
            }
            // The jump URL and user ident are stored before binding, so card clicks see the values
            // from the same response.
            if (bean != null && bean.getData() != null) {
                mQinmiJumpUrl = bean.getData().getJumpUrl();
                mQinmiUserIdent = bean.getData().getUserIdent();
            }
            bindRelationCards(cards);
        });
    }

    /**
     * Never returns null: missing response data gives an empty list, and null cards or cards
     * without relation content are skipped.
     */
    private List<PersonalInfoBean.RelationCardBean> buildRelationCardList(QinmiRelationListBean bean) {
        List<PersonalInfoBean.RelationCardBean> cards = new ArrayList<>();
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
            return cards;
        }
        for (PersonalInfoBean.RelationCardBean card : bean.getData().getList()) {
            if (card != null && card.hasRelationContent()) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Draws at most three cards. Height keeps a 108:44 ratio, rounded, so a width of 324 px gives
     * 132 px. Cards after the first get a 3 dp left margin, and an empty title falls back to
     * "亲密关系".
     */
    private void bindRelationCards(List<PersonalInfoBean.RelationCardBean> cards) {
        if (relationView == null || relationListLayout == null || getContext() == null) {
            return;
        }
        relationListLayout.removeAllViews();
        if (cards == null || cards.isEmpty()) {
            hideRelationCards();
            return;
        }
        ViewFitterUtilKt.setVisibleOrGone(relationView, true);

        // Cards beyond the third are not drawn.
        int drawCount = Math.min(3, cards.size());
        int cardWidth = getRelationCardWidth();
        int cardHeight = Math.round(cardWidth * 44f / 108f);

        for (int i = 0; i < drawCount; i++) {
            PersonalInfoBean.RelationCardBean bean = cards.get(i);
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_personal_relation_card, relationListLayout, false);
            ImageView ivBg = itemView.findViewById(R.id.iv_relation_bg);
            ImageView ivHead = itemView.findViewById(R.id.iv_relation_head);
            TextView tvDesc = itemView.findViewById(R.id.tv_relation_desc);
            TextView tvTitle = itemView.findViewById(R.id.tv_relation_title);

            GlideImageLoader.loadImage(getContext(), bean.getTempUrl(), ivBg);
            GlideImageLoader.loadAvatar(getContext(), bean.getDisplayAvatar(), ivHead);
            tvDesc.setText(bean.getDisplayDesc());
            tvTitle.setText(!TextUtils.isEmpty(bean.getDisplayTitle()) ? bean.getDisplayTitle() : "亲密关系");

            itemView.setOnClickListener(v -> openPersonalRelationPage(bean));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            if (i > 0) {
                params.leftMargin = ViewFitterUtilKt.dp2px(getContext(), 3);
            }
            relationListLayout.addView(itemView, params);
        }
    }

    /**
     * After layout, width is (scroll view width minus its paddings minus two 3 dp gaps) / 3 with
     * integer division: 1000 px, no padding and 9 px gaps give (1000 - 18) / 3 = 327. Before
     * layout it falls back to screen width minus the gaps and 45 dp, clamped at 0.
     */
    private int getRelationCardWidth() {
        int spacing = ViewFitterUtilKt.dp2px(getContext(), 3);
        if (relationScrollView != null && relationScrollView.getWidth() > 0) {
            int availableWidth = relationScrollView.getWidth()
                    - relationScrollView.getPaddingLeft()
                    - relationScrollView.getPaddingRight()
                    - spacing * 2;
            return availableWidth / 3;
        }
        int totalPadding = spacing * 2 + ViewFitterUtilKt.dip2px(getContext(), 45f);
        return Math.max(0, (ViewFitterUtilKt.getScreenWidth(getContext()) - totalPadding) / 3);
    }

    /**
     * Resetting the URL and ident to "" and 0 means a later tap on the relation area finds no jump
     * URL and does nothing.
     */
    private void hideRelationCards() {
        mQinmiJumpUrl = "";
        mQinmiUserIdent = 0;
        if (relationListLayout != null) {
            relationListLayout.removeAllViews();
        }
        if (relationView != null) {
            ViewFitterUtilKt.setVisibleOrGone(relationView, false);
        }
    }

    /**
     * With user ident 1 and a card that is live with a rid and a bankai URL, that live room opens
     * with the URL and card id. Otherwise the stored jump URL opens as a web page, and an empty
     * URL means nothing happens.
     */
    private void openPersonalRelationPage(PersonalInfoBean.RelationCardBean cardInfo) {
        if (mPersonalInfo == null || getContext() == null) {
            return;
        }
        if (mQinmiUserIdent == 1 && cardInfo != null && cardInfo.isLiveStatus()
                && !TextUtils.isEmpty(cardInfo.getRid())
                && !TextUtils.isEmpty(cardInfo.getBankaiUrl())) {
            openLiveRoom(cardInfo.getBankaiUrl(), getRelationCurCardId(cardInfo), cardInfo.getRid());
            return;
        }
        String url = mQinmiJumpUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdvertiseActivity.start(getContext(), false, true, url, "亲密关系");
    }

    /**
     * Card ids of 0 or below become an empty string, for example 15 becomes "15" and 0 becomes "".
     */
    private String getRelationCurCardId(PersonalInfoBean.RelationCardBean cardInfo) {
        return cardInfo != null && cardInfo.getCardId() > 0 ? String.valueOf(cardInfo.getCardId()) : "";
    }

    /**
     * Puts the string on the system clipboard and shows a toast; without an activity it returns
     * before either step.
     */
    private void setCopyText(String s) {
        if (getActivity() == null) return;
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context
                .CLIPBOARD_SERVICE);
        cmb.setText(s);
        ToastUtils3.show("复制成功");
    }


    /**
     * Labels come first, then interests, with null lists treated as empty. The owner gets an extra
     * add item while there are fewer than 20 entries, so 19 entries become 20 and 20 entries get
     * none. The row is hidden only when the final list is empty.
     */
    private void getLabelDatas(List<LabelBean> labels, List<LabelBean> interests) {

        List<LabelBean> mLists = new ArrayList<>();
        if (labels == null) {
            labels = new ArrayList<>();
        }
        if (interests == null) {
            interests = new ArrayList<>();
        }
        mLists.addAll(labels);
        mLists.addAll(interests);

        if (mLists.size() < 20 && mIsSelf) {
            LabelBean labelBean = new LabelBean();
            labelBean.setAdd(true);
            labelBean.setName("添加标签");
            mLists.add(labelBean);
        }

        if (mLists.size() > 0) {
            mLlLabel.setVisibility(View.VISIBLE);
        } else {
            mLlLabel.setVisibility(View.GONE);
        }

        mLvLabel.setLabels(mLists, new LabelsView.LabelTextProvider<LabelBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelBean bean) {
                return bean.getName();
            }
        });

        // mLists is captured by the listener, so positions match the list just drawn; only the add
        // item opens the dialog, and other labels ignore taps.
        mLvLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (mLists.get(position).isAdd()) {
                    setLabelDialog();
                }
            }
        });

    }


    /**
     * Skipped entirely when anchor_level_show is 1. Sex "1" and "2" pick the gendered title and
     * anything else the neutral one; the owner's own title overrides all three.
     */
    private void setTitleInfo() {
        if (mPersonalInfo == null) return;

        if (mPersonalInfo.getAnchor_level_show() == 1) {
            return;
        }

        String gender = mPersonalInfo.getSex();
        if (TextUtils.equals(gender, "1")) {
            mTvLive.setText("他的直播");
        } else if (TextUtils.equals(gender, "2")) {
            mTvLive.setText("她的直播");
        } else {
            mTvLive.setText("Ta的直播");
        }
        if (mIsSelf) {
            mTvLive.setText("我的直播");
        }
    }


    /**
     * Sends the working copies to the server. Only code 200 commits them into mLabel/mInterest
     * (created if null, then cleared and refilled) and redraws; any other code leaves the
     * committed lists and the screen unchanged.
     */
    private void setLabelDatas(List<LabelBean> labelBeans, List<LabelBean> interestBeans) {

        ServerApi.getInstance().updateLabelsAndInterests(labelBeans, interestBeans, new LiveCallbacks.IntStringCallback() {

            @Override
            public void getData(int code, String message) {
                if (code == 200) {
                    if (mLabel == null) {
                        mLabel = new ArrayList<>();
                    }
                    if (mInterest == null) {
                        mInterest = new ArrayList<>();
                    }

                    mLabel.clear();
                    mInterest.clear();

                    mLabel.addAll(mChangeLabel);
                    mInterest.addAll(mChangeInterest);

                    getLabelDatas(mLabel, mInterest);
                }
            }
        });
    }

    /**
     * Returns at once when PickerUntil has no label info. The working copies are reset from the
     * committed lists first, so edits from a failed or cancelled upload do not carry into the next
     * dialog.
     */
    private void setLabelDialog() {

        if (PickerUntil.create().mLabelInfo == null)
            return;

        if (mChangeLabel == null) {
            mChangeLabel = new ArrayList<>();
        }
        if (mChangeInterest == null) {
            mChangeInterest = new ArrayList<>();
        }

        mChangeLabel.clear();
        mChangeInterest.clear();

        if (mLabel != null) {
            mChangeLabel.addAll(mLabel);
        }

        if (mInterest != null) {
            mChangeInterest.addAll(mInterest);
        }

        PersonalLabelDialog.create(getActivity(), PickerUntil.create().mLabelInfo,
                mChangeLabel, mChangeInterest).setOnClickCallback(new BaseDialog.OnClickTypeListener() {
            @Override
            public void onClickType(int type) {
                // 2: confirm
                if (type == 2) {

                    if (mLabel == null) {
                        mLabel = new ArrayList<>();
                    }
                    if (mInterest == null) {
                        mInterest = new ArrayList<>();
                    }
                    setLabelDatas(mChangeLabel, mChangeInterest);
                }
            }
        });

    }

}
