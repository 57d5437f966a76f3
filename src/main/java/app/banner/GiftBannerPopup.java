/*
 * Shows a floating banner above an open gift panel for the selected gift, and lets the user swipe
 * between that banner and a ranked row of PK contributors. Selecting a gift resets flip and click
 * state and requests banner data; onGiftBannerResult applies the reply by filling one of several
 * layouts in a shared inflated view, wiring its tap action and showing an AnchoredPopupWindow at
 * the bottom-right, lifted by the panel height and navigation bar. setPkUsers builds the
 * contributor row inside a ViewFlipper in the same view, where child 0 is the banner and child 1
 * the PK list. A main-thread Handler flips to the list after three seconds unless the user has
 * swiped. release destroys the web view, cancels requests tagged with this class and GiftInfo, and
 * drops the view references.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.GiftBannerInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftWeekItem;
import com.ixvavel.sixninexiu.bean.GiftWeekResult;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.AppGlobals;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.GlideImageLoader;
import app.util.LiveBaseInterface;
import app.util.PartyDialogState;
import app.pass.view.AnchoredPopupWindow;
import app.ui.roundtext.RoundViewDelegate;

/**
 * 礼物横幅悬浮窗管理类
 * <p>
 * 职责：
 * - 管理 PopupWindow 的生命周期（显示、隐藏、销毁）
 * - 处理 PK 列表的展示
 * - 支持水平滑动切换 PK 列表和礼物横幅
 * </p>
 */
public class GiftBannerPopup {

    /** 自动切换延迟时间：3秒 */
    private static final int AUTO_FLIP_DELAY = 3000;

    /** 上下文 */
    private Context context;

    /**
     * Live-room screen that banner taps act on; handleBannerAction checks it against
     * BaseLiveCommonFragment, MBLiveChatFragment or BannerController.BannerCallback before calling
     * type-specific methods on it.
     */
    private LiveBaseInterface liveView;

    /** 房间信息 */
    private RoomInfo roomInfo;

    /** 当前礼包卡片 ID */
    private String curCardId;

    /** 礼物列表弹窗 */
    private PopupWindow giftPopWindow;
    /** 锚定显示弹窗 */
    private AnchoredPopupWindow anchoredPopup;
    /** 被锚定的视图 */
    private View popupView;
    /** 根视图 */
    private View rootView;
    /** 导航栏高度偏移 */
    private int navBarHeight;

    /** 手势检测器 */
    private GestureDetector gestureDetector;

    /**
     * Created lazily for show types 4 and 5 and reused for later gifts; release detaches and
     * destroys it.
     */
    private BannerWebView bannerWebView = null;


    /** PopupWindow 容器视图 */
    private View contentView;
    /** 视图切换器 */
    private ViewFlipper viewFlipper;
    /** PK 主播容器 */
    private LinearLayout pkScoreContainer;
    /** 礼物横幅总布局 */
    private View giftBannerGroup;
    /** 布局变化监听器 */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /** 是否手动切换，防止自动切换逻辑干扰 */
    private boolean manualFlip = false;

    /** 延迟 handler */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True when the last setPkUsers call got a non-empty list; it gates swiping, auto-flip
     * scheduling and resumeAutoFlip.
     */
    private boolean hasPkUsers = false;

    /** 触摸监听器 */
    private final View.OnTouchListener touchListener = (view, event) -> onTouch(view, event);

    /** 待执行的点击操作 */
    private Runnable pendingClickAction;

    /** 自动切换 PK 列表的任务 */
    private Runnable autoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can fire after the panel closed or the user swiped, so every condition
            // is checked again when it runs rather than when it is posted.
            if (giftPopWindow != null && giftPopWindow.isShowing() && hasPkUsers && !manualFlip) {
                // 3秒后自动切换到 PK 列表
                showPkList();
            }
        }
    };

    /** 礼物周榜数据 */
    private List<GiftWeekItem> weekItems = null;

    /**
     * Same as the full constructor with no card id, so banner requests are sent with a null
     * curCardId until setCurCardId is called.
     */
    public GiftBannerPopup(Context context, LiveBaseInterface fragment, RoomInfo roomInfo, PopupWindow mbLiveGiftPopWind,
                           View popupView, View rootView) {
        this(context, fragment, roomInfo, mbLiveGiftPopWind, popupView, rootView, null);
    }

    /**
     * Requires an Activity context: the navigation bar lookup below casts it, and the cast throws
     * for any other Context.
     */
    public GiftBannerPopup(Context context, LiveBaseInterface fragment, RoomInfo roomInfo, PopupWindow mbLiveGiftPopWind,
                           View popupView, View rootView, String curCardId) {
        this.context = context;
        this.liveView = fragment;
        this.roomInfo = roomInfo;
        this.curCardId = curCardId;
        this.giftPopWindow = mbLiveGiftPopWind;
        this.popupView = popupView;
        this.rootView = rootView;

        // Fetches last week's gift ranking in the background; until it answers, weekItems is null
        // and bindWeekView hides the week views.
        loadLastWeekInfo();

        // Added to every vertical offset so the banner sits above the navigation bar as well as
        // above the gift panel.
        navBarHeight = ViewFitterUtilKt.getNavigationBarHeight((Activity) this.context, false);

        gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the detector keep tracking the gesture,
                // so fling and single-tap-up can be reported for it.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only horizontal distance is checked, not velocity or direction: a left or right
                // fling of more than 50 px flips. For example, moving from x=200 to x=120 gives
                // deltaX=-80, and abs(-80)=80 > 50, so the view flips.
                if (e1 == null || e2 == null) return false;
                float deltaX = e2.getX() - e1.getX();
                if (Math.abs(deltaX) > 50) {
                    flipBanner();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 仅在 Banner 视图且有待执行点击事件时触发
                if (viewFlipper != null && viewFlipper.getDisplayedChild() == 0 && pendingClickAction != null) {
                    // A tap on the PK list (child 1) does nothing, because the click action
                    // belongs to the banner child only.
                    pendingClickAction.run();
                    return true;
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     *  显示锚定弹窗
     */
    private void showPopupAtOffset(int offsetY) {
        // Both checks run again here because the call is posted and the panel or popup may have
        // changed state since it was queued.
        if (anchoredPopup != null && !anchoredPopup.isShowing()) {
            if (giftPopWindow != null && giftPopWindow.isShowing()) {
                // Anchored to the root view at bottom-end; offsetY is the gift panel height, so
                // the banner rests just above the panel.
                anchoredPopup.showAtLocation(
                        rootView,
                        Gravity.END | Gravity.BOTTOM,
                        0,
                        offsetY + navBarHeight);

            }
        }
    }

    /**
     * 根据请求组装礼物条幅并接入显示流程。
     *
     * @param currentGiftInfo 当前选中的礼物
     * @param succ   接口返回的横幅信息
     * @param gid    返回的礼物 id，需与当前礼物 id 相同
     */
    Unit showGiftBannerInfo(GiftInfo currentGiftInfo, GiftBannerInfo succ, Integer gid) {
        try {
            // Drops stale replies: the banner is used only if it belongs to the gift still
            // selected and the gift panel is still open. Exceptions anywhere in this block are
            // swallowed by the outer catch.
            if (currentGiftInfo != null && currentGiftInfo.getGid() == gid
                    && giftPopWindow != null && giftPopWindow.isShowing()
                    && succ != null && context != null) {

                // Show type 0 means no banner. In that case the layouts are left untouched, but a
                // popup built earlier can still be re-shown below.
                if (succ.getShowType() > 0) {//不是第0个是因为第0个不显示banner
                    // One inflated view is shared by the banner, week-ranking and PK paths, so
                    // whichever runs first inflates it.
                    if (contentView == null) {
                        contentView = LayoutInflater.from(context).inflate(R.layout.popup_confession_layout, null);
                    }
                    ConstraintLayout giftRightBannerLayout = contentView.findViewById(R.id.gift_right_banner_layout);
                    ConstraintLayout giftTopBannerLayout = contentView.findViewById(R.id.gift_top_banner_layout);
                    ConstraintLayout giftDescBannerLayout = contentView.findViewById(R.id.gift_desc_banner_layout);
                    ConstraintLayout giftWebLayout = contentView.findViewById(R.id.gift_desc_web_layout);

                    // Receives the view that gets the tap handler: the image for types 1 and 2,
                    // the whole content view for types 3 to 5, and null for unknown types, which
                    // leaves no click action bound.
                    View view = null;
                    switch (succ.getShowType()) {
                        case 1:
                            ViewFitterUtilKt.setViewVisibility(giftRightBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftTopBannerLayout, true);
                            ViewFitterUtilKt.setViewVisibility(giftDescBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftWebLayout, false);

                            // The top image is made visible again explicitly because
                            // showWeekItemPanel hides it when it shows the week view alone.
                            view = (ImageView) contentView.findViewById(R.id.gift_top_banner_iv);
                            ViewFitterUtilKt.setViewVisibility(view, true);
                            GiftWeekView topWeekView = contentView.findViewById(R.id.gift_top_week_view);

                            GlideImageLoader.loadDiskImg(context, succ.getBannerUrl(), ((ImageView) view));

                            bindWeekView(topWeekView, currentGiftInfo);
                            break;
                        case 2:
                            ViewFitterUtilKt.setViewVisibility(giftRightBannerLayout, true);
                            ViewFitterUtilKt.setViewVisibility(giftTopBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftDescBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftWebLayout, false);

                            view = (ImageView) contentView.findViewById(R.id.gift_right_banner_iv);
                            GiftWeekView rightWeekView = contentView.findViewById(R.id.gift_right_week_view);
                            GlideImageLoader.loadDiskImg(context, succ.getBannerUrl(), (ImageView) view);
                            bindWeekView(rightWeekView, currentGiftInfo);
                            break;
                        case 3:
                            ViewFitterUtilKt.setViewVisibility(giftRightBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftTopBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftWebLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftDescBannerLayout, true);

                            TextView giftDescBannerNameTv = contentView.findViewById(R.id.gift_name_banner_tv);
                            TextView giftDescBannerDescTv = contentView.findViewById(R.id.gift_desc_banner_tv);
                            // The title is wrapped in 【】 brackets before it is shown.
                            giftDescBannerNameTv.setText("【" + succ.getTitle() + "】");
                            giftDescBannerDescTv.setText(succ.getDesc());

                            GiftWeekView descWeekView = contentView.findViewById(R.id.gift_desc_week_view);
                            bindWeekView(descWeekView, currentGiftInfo);
                            view = contentView;
                            break;
                        case 4:
                        case 5:
                            ViewFitterUtilKt.setViewVisibility(giftRightBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftTopBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftDescBannerLayout, false);
                            ViewFitterUtilKt.setViewVisibility(giftWebLayout, true);
                            // Clears the container before the reused web view is added again;
                            // adding a view that still has a parent throws IllegalStateException.
                            giftWebLayout.removeAllViews();

                            if (bannerWebView == null) {
                                bannerWebView = new BannerWebView(context, roomInfo);
                            }
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                            );
                            // Both values are in dp; only the width is capped below, and the
                            // height is passed through unchanged.
                            int bannerWidth = succ.getWeb_width();
                            final int bannerHeight = succ.getWeb_height();

                            // Type 4 centres the web view horizontally by pinning both start and
                            // end to the parent; type 5 pins only the end, so it hugs the right
                            // edge.
                            if (succ.getShowType() == 4) {
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                            } else if (succ.getShowType() == 5) {
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                            }
                            giftWebLayout.addView(bannerWebView, layoutParams);
                            if (succ.getBannerUrl() != null && !TextUtils.isEmpty(succ.getBannerUrl())) {
                                bannerWebView.setBannerWebViewUrl(succ.getBannerUrl());
                            }

                            // 防止超屏幕宽度
                            try {
                                // Caps the centred type-4 width to the screen's short side less 12
                                // dp, or to half of it on a flat display. For example, with a 1080
                                // px short side at density 3, the cap is 1080-36=1044 px, about
                                // 348 dp, so a 375 dp banner is cut to 348 dp.
                                if (succ.getShowType() == 4) {
                                    // 预设满屏值
                                    int maxWidth;
                                    if (AppNavigator.isFlatDisplay((Activity) context)) {
                                        maxWidth = AppGlobals.screenShortSide / 2 - ViewFitterUtilKt.dpIntToPx(context, 12);
                                    } else {
                                        maxWidth = AppGlobals.screenShortSide - ViewFitterUtilKt.dpIntToPx(context, 12);
                                    }
                                    // The cap is worked out in pixels and then converted, because
                                    // the server width it is compared with is in dp.
                                    int maxWidthDp = DensityUtil2.pxToDp(context, maxWidth);

                                    if (bannerWidth > maxWidthDp) {
                                        bannerWidth = maxWidthDp;
                                    }
                                }
                            } catch (Exception ignorable) {
                            }

                            // Any exception in the cap calculation is ignored, leaving the server
                            // width as it is.
                            bannerWebView.setBannerWidthHeight(bannerWidth, bannerHeight);
                            view = contentView;
                            break;
                        default:
                            break;
                    }

                    // Replaces pendingClickAction with one for this reply, so a tap always opens
                    // the banner currently shown.
                    bindBannerTouch(view, succ);

                    // Each new banner starts on the banner child, even if the PK list was showing
                    // before.
                    showFirstBanner();
                    // Built once around the shared content view; later banners only change that
                    // view's children. Not touchable and not focusable, so it does not take focus
                    // from the gift panel.
                    if (anchoredPopup == null) {
                        anchoredPopup = new AnchoredPopupWindow.Builder(context)
                                .setContentView(contentView)
                                .setTouchable(false)
                                .setFocusable(false)
                                .setAnimationStyle(R.style.rightInAnimation)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .build();
                    }


                }

                // Runs after the show-type block, so an existing popup is also shown for type 0
                // replies; the offset uses the panel's current height, which is 0 before the panel
                // is laid out.
                if (context instanceof Activity) {
                    if (anchoredPopup != null && !anchoredPopup.isShowing() && popupView != null) {
                        anchoredPopup.showAtLocation(
                                rootView,
                                Gravity.END | Gravity.BOTTOM,
                                0,
                                popupView.getHeight() + navBarHeight);
                    }
                }
            }


        } catch (Exception ignorable) {
        }


        // Runs even when the guards above failed, as long as the content view exists. It binds the
        // flipper views the first time, resets to the banner and re-arms the three-second flip to
        // the PK list.
        if (contentView != null) {
            if (viewFlipper == null)
                bindViews(contentView);
            showFirstBanner();

            if (hasPkUsers) {
                handler.postDelayed(autoFlipRunnable, AUTO_FLIP_DELAY);
            }
        }

        // Returns null as the Unit value these Kotlin-facing callbacks expect.
        return null;
    }

    /**
     * 处理独立的周排行展示入口。
     *
     * @param giftInfo    当前选中的礼物
     * @param receivedGid 返回的礼物 id，需与当前礼物 id 相同
     */
    Unit showWeekItemPanel(GiftInfo giftInfo, Integer receivedGid) {
        // do-while(false) serves as a block that each failed check leaves with break, falling
        // through to the return.
        do {
            if (giftInfo == null) break;
            // 如果不是当前选中的礼物
            if (giftInfo.getGid() != receivedGid) break;
            if (giftPopWindow == null || !giftPopWindow.isShowing()) break;

            GiftWeekItem item = findWeekItem(giftInfo);
            if (item == null) break;

            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.popup_confession_layout, null);
            }
            ConstraintLayout giftRightBannerLayout = contentView.findViewById(R.id.gift_right_banner_layout);
            ConstraintLayout giftTopBannerLayout = contentView.findViewById(R.id.gift_top_banner_layout);
            ConstraintLayout giftDescBannerLayout = contentView.findViewById(R.id.gift_desc_banner_layout);
            ConstraintLayout giftWebLayout = contentView.findViewById(R.id.gift_desc_web_layout);

            ViewFitterUtilKt.setViewVisibility(giftRightBannerLayout, false);
            ViewFitterUtilKt.setViewVisibility(giftTopBannerLayout, true);
            ViewFitterUtilKt.setViewVisibility(giftDescBannerLayout, false);
            ViewFitterUtilKt.setViewVisibility(giftWebLayout, false);

            ImageView topBanner = (ImageView) contentView.findViewById(R.id.gift_top_banner_iv);
            // Only the week-ranking strip is shown: the top layout is made visible but its banner
            // image is hidden.
            ViewFitterUtilKt.setViewVisibility(topBanner, false);

            GiftWeekView topWeekView = contentView.findViewById(R.id.gift_top_week_view);
            // Sets the screen on the week view before its data, the same order bindWeekView uses.
            topWeekView.setFragment(liveView);
            topWeekView.setWeekInfo(item);

            if (anchoredPopup == null) {
                anchoredPopup = new AnchoredPopupWindow.Builder(context)
                        .setContentView(contentView)
                        .setTouchable(false)
                        .setFocusable(false)
                        .setAnimationStyle(R.style.rightInAnimation)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build();
            }

            if (context instanceof Activity) {
                if (anchoredPopup != null && !anchoredPopup.isShowing() && popupView != null) {
                    anchoredPopup.showAtLocation(
                            rootView,
                            Gravity.END | Gravity.BOTTOM,
                            0,
                            popupView.getHeight() + navBarHeight);
                }
            }
        } while (false);

        return null;
    }

    private void loadLastWeekInfo() {
        // Tagged with GiftBannerPopup.class, so release can cancel this request by class.
        HttpHelper.Companion.getInstance().getLastWeekInfoList(GiftBannerPopup.class,
                new Function2<GiftWeekResult, String, Unit>() {
                    @Override
                    public Unit invoke(GiftWeekResult result, String msg) {
                        // On an empty or failed reply weekItems keeps its previous value; the
                        // failure callback does nothing.
                        if (result != null && result.getData() != null) {
                            weekItems = result.getData();
                        }
                        return null;
                    }
                },
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer statusCode, String statusMsg) {
                        return null;
                    }
                });

    }

    private GiftWeekItem findWeekItem(GiftInfo selectGiftInfo) {
        // Gid 0 is treated as having no ranking.
        if (selectGiftInfo.getGid() == 0) return null;
        if (weekItems != null && weekItems.size() > 0) {
            for (GiftWeekItem weekItem : weekItems) {
                // Server gids are strings, so the int gid is converted and compared as text; the
                // first match wins.
                if (TextUtils.equals(String.valueOf(selectGiftInfo.getGid()), weekItem.getGid())) {


                    return weekItem;
                }
            }
        }

        return null;
    }

    /**
     * 内部方法
     * 请求礼物横幅数据
     *
     * @param currentGiftInfo   当前选中的礼物
     * @param useQinmiBannerApi 是否使用亲密礼物横幅接口
     * @param onSuccess         请求成功回调
     * @param onFail            请求失败回调
     */
    private void requestGiftBanner(
            GiftInfo currentGiftInfo,
            boolean useQinmiBannerApi,
            Function2<GiftBannerInfo, Integer, Unit> onSuccess,
            Function1<Integer, Unit> onFail) {
        // The intimacy-gift and regular endpoints take the same arguments and callbacks; both use
        // the GiftInfo.class tag that release cancels.
        if (useQinmiBannerApi) {
            HttpHelper.Companion.getInstance().getAnchorLoveBannerInfos(
                    GiftInfo.class, currentGiftInfo.getGid(), roomInfo.getRid(),
                    onSuccess,
                    onFail, curCardId
            );
        } else {
            HttpHelper.Companion.getInstance().getBannerByGid(
                    GiftInfo.class, currentGiftInfo.getGid(), roomInfo.getRid(),
                    onSuccess,
                    onFail, curCardId
            );
        }
    }

    /**
     * 内部方法
     * 在根视图上延迟显示锚定弹窗
     *
     * @param offsetY 纵向偏移
     */
    private void postShowPopup(int offsetY) {
        // Showing is deferred to the root view's message queue, so it runs after the current
        // layout pass; showPopupAtOffset checks the state again when it runs.
        if (giftPopWindow != null && giftPopWindow.isShowing()
                && anchoredPopup != null && !anchoredPopup.isShowing()) {
            try {
                rootView.post(() -> showPopupAtOffset(offsetY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调用时机：礼物选择发生相应调用
     *
     * @param currentGiftInfo   当前选中的礼物
     * @param useQinmiBannerApi 是否使用亲密礼物横幅接口
     */
    private void loadGiftBanner(GiftInfo currentGiftInfo, boolean useQinmiBannerApi) {
        // 重置手动切换标记
        manualFlip = false;
        // 清理定时任务
        handler.removeCallbacks(autoFlipRunnable);
        // 清理点击事件
        pendingClickAction = null;
        // The reset above runs even when these checks fail, so a stale click action or flip timer
        // cannot outlive a selection change.
        if (context != null && currentGiftInfo != null && roomInfo != null) {
            requestGiftBanner(
                    currentGiftInfo,
                    useQinmiBannerApi,
                    new GiftBannerCallback(this,currentGiftInfo),
                    new GiftInfoCallback(this,currentGiftInfo));
        }
    }

    // --- 布局逻辑 ---

    private void showFirstBanner() {
        // Child 0 of the flipper is the banner. The visibility changes below matter because the
        // layout also hides the group that is not displayed.
        if (viewFlipper != null && viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
        if (giftBannerGroup != null) {
            giftBannerGroup.setVisibility(View.VISIBLE);
        }
        if (pkScoreContainer != null) {
            pkScoreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of showFirstBanner: child 1 is the PK contributor row.
     */
    private void showPkList() {
        if (viewFlipper != null && viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        if (giftBannerGroup != null) {
            giftBannerGroup.setVisibility(View.GONE);
        }
        if (pkScoreContainer != null) {
            pkScoreContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 强校验是否显示弹窗
     */
    private void showPopupIfNeeded() {
        // 礼物列表弹窗未显示时不处理
        if (giftPopWindow == null || !giftPopWindow.isShowing()) return;
        // Built lazily here with the same settings as the banner paths, for when PK users arrive
        // before any banner.
        if (anchoredPopup == null) {
            anchoredPopup = new AnchoredPopupWindow.Builder(context)
                    .setContentView(contentView)
                    .setTouchable(false)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.rightInAnimation)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build();
        }
        if (context instanceof Activity) {
            if (!anchoredPopup.isShowing() && popupView != null) {

                // A height of 0 means the gift panel has not been laid out yet, so the show waits
                // for a layout pass that gives it a real height.
                int offsetY = popupView.getHeight();
                if (offsetY > 0) {
                    postShowPopup(offsetY);
                } else {
                    // 还没布局完成，注册监听
                    if (globalLayoutListener == null) {
                        // Registered at most once; the field keeps it so release can unregister it
                        // if the panel never gets a height.
                        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (popupView == null) return;
                                int h = popupView.getHeight();
                                if (h > 0) {
                                    // Removed as soon as a positive height appears, so later
                                    // layout passes do not show the popup again.
                                    popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    globalLayoutListener = null;
                                    postShowPopup(h);
                                }
                            }
                        };
                        popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    }
                }
            }
        }
    }

    // --- 手势与事件处理 ---

    private void flipBanner() {
        // Swiping does nothing without PK users, so a lone banner cannot be flipped to an empty
        // list.
        if (viewFlipper == null || !hasPkUsers) return;
        // Blocks both the auto-flip runnable and setPkUsers' automatic switching until
        // loadGiftBanner or resumeAutoFlip clears it.
        manualFlip = true;
        handler.removeCallbacks(autoFlipRunnable); // 手动操作后暂停自动切换
        // showNext wraps around, so with its two children each fling toggles between banner and PK
        // list; the visibility below is then synced to the new child.
        viewFlipper.showNext();

        if (viewFlipper.getDisplayedChild() == 0) {
            if (giftBannerGroup != null) giftBannerGroup.setVisibility(View.VISIBLE);
            if (pkScoreContainer != null) pkScoreContainer.setVisibility(View.GONE);
        } else {
            if (giftBannerGroup != null) giftBannerGroup.setVisibility(View.GONE);
            if (pkScoreContainer != null) pkScoreContainer.setVisibility(View.VISIBLE);
        }
    }

    private void bindWeekView(GiftWeekView selectGiftWeekView, GiftInfo currentGiftInfo) {
        // Gid 0 has no ranking, so the week view is hidden. When no matching item is found it is
        // hidden too; a match binds the item and leaves visibility as it is.
        if (currentGiftInfo.getGid() == 0) {
            ViewFitterUtilKt.setViewVisibility(selectGiftWeekView, false);
            return;
        }
        if (weekItems != null && weekItems.size() > 0) {
            for (GiftWeekItem weekItem : weekItems) {
                if (TextUtils.equals(String.valueOf(currentGiftInfo.getGid()), weekItem.getGid())) {
                    if (selectGiftWeekView != null) {
                        selectGiftWeekView.setFragment(liveView);
                        selectGiftWeekView.setWeekInfo(weekItem);
                    }
                    return;
                }
            }
        }

        ViewFitterUtilKt.setViewVisibility(selectGiftWeekView, false);
    }

    /**
     * Fills one contributor row from a freshly inflated item view; index is the item's 0-based
     * position in the list.
     */
    private void bindPkUserItem(View itemView, PKAnchorInfo user, int index) {
        RoundedImageView mRivHead = itemView.findViewById(R.id.rv_head);
        TextView mTvValue = itemView.findViewById(R.id.tv_info_text);
        ImageView mIvRank = itemView.findViewById(R.id.iv_rank_crown);
        View mTvMySelf = itemView.findViewById(R.id.tv_badge_me);

        GlideImageLoader.loadCircleImg(context, user.getHeadimage(), mRivHead);

        // The border uses the gradient start colour for the position. Position 0 falls to
        // getStartColor's default branch, and position 1 gets its first case.
        mRivHead.setBorderColor(Color.parseColor(getStartColor(index)));

        // Ranks 1 to 6 each have a crown icon; any other rank hides the crown but keeps its space.
        if (user.getRankNum() == 1) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no1);
        } else if (user.getRankNum() == 2) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no2);
        } else if (user.getRankNum() == 3) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no3);
        } else if (user.getRankNum() == 4) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no4);
        } else if (user.getRankNum() == 5) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no5);
        } else if (user.getRankNum() == 6) {
            mIvRank.setImageResource(R.drawable.ic_pk_gift_no6);
        } else {
            mIvRank.setVisibility(View.INVISIBLE);
        }

        if (roomInfo != null) {
            // Marks the row whose uid equals the room's artist uid, compared as strings so number
            // types need not match.
            if (TextUtils.equals(String.valueOf(roomInfo.getArtistuid()), String.valueOf(user.getUid()))) {
                mTvMySelf.setVisibility(View.VISIBLE);
            } else {
                mTvMySelf.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvMySelf.setVisibility(View.INVISIBLE);
        }

        try {
            // The total is parsed as a long before formatting. A missing or non-numeric value
            // throws, and the text is left as the layout default.
            mTvValue.setText(CommonUtils.formatCountW(Long.parseLong(user.getTotalprice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the start of the row gradient for a position; only 1 to 5 have their own colours,
     * and 0 and anything above 5 share the default.
     */
    private String getStartColor(int index) {
        switch (index) {
            case 1:
                return "#FF5061";
            case 2:
                return "#FFA022";
            case 3:
                return "#FF64AB";
            case 4:
                return "#BE4BFF";
            case 5:
                return "#33D9C2";
            default:
                return "#38AAFF";
        }
    }

    /**
     * End colours pair with getStartColor by the same index rules, giving a two-colour gradient
     * per row.
     */
    private String getEndColor(int index) {
        switch (index) {
            case 1:
                return "#FF6E72";
            case 2:
                return "#F9B612";
            case 3:
                return "#FC7CB5";
            case 4:
                return "#CC68FD";
            case 5:
                return "#34D8C2";
            default:
                return "#55D2FF";
        }
    }

    /**
     * 处理顶部 Banner 点击事件
     */
    private void handleBannerAction(GiftBannerInfo bannerInfo) {
        if (bannerInfo == null) return;
        // The analytics event is sent only for banners that carry a title, before the type is
        // handled.
        if (!TextUtils.isEmpty(bannerInfo.getTitle())) {
            Analytics.onEventGlobal("UserRechargeGrowup_Gift");
        }
        // The banner type picks the action. For the fragment-specific types the panel is dismissed
        // only when the screen has the needed fragment type, so an unmatched screen leaves both
        // banner and panel open.
        switch (bannerInfo.getType()) {
            case 1:
                if (liveView != null) {
                    liveView.showLove();
                    dismissGiftPopWindow();
                }
                break;
            case 2:
                // 守护购买
                if (liveView instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) liveView).showGuardBuy();
                    dismissGiftPopWindow();
                }
                break;
            case 3:
                // Opens the jump URL in the game web view for this room and closes the panel
                // whatever the screen type.
                AppNavigator.openGameWebView(
                        context,
                        roomInfo,
                        bannerInfo.getJumpUrl(),
                        "礼物banner跳转",
                        1);
                dismissGiftPopWindow();
                break;
            case 4:
                // 一次性充值
                if (liveView instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) liveView).showOneRecharge();
                    // Records the pack-bag stat with argument 1 after opening one-time recharge.
                    PartyDialogState.INSTANCE.reportPackBagStat(1);
                    dismissGiftPopWindow();
                }
                break;
            case 5:
                // 首充
                if (liveView instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) liveView).firstCharge();
                    dismissGiftPopWindow();
                }
                break;
            case 6:
                if (liveView instanceof MBLiveChatFragment) {
                    ((MBLiveChatFragment) liveView).showAlphaVideoPlayer();
                    dismissGiftPopWindow();
                }
                break;
            case 8:
                if (liveView instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) liveView).onDialogShow(9);
                    dismissGiftPopWindow();
                }
                break;
            default:
                // Types 7 and all unlisted values land here. A jump URL, an Activity context, a
                // room and a screen that implements BannerCallback are all needed, and the panel
                // is not dismissed.
                if (!TextUtils.isEmpty(bannerInfo.getJumpUrl())) {
                    if (context != null && context instanceof Activity && roomInfo != null) {
                        if (liveView != null && liveView instanceof BannerController.BannerCallback) {
                            // Web type 1 opens the URL as an in-room activity dialog built with
                            // fixed settings; web type 2 starts AdvertiseActivity with it in the
                            // "url" extra; other values do nothing.
                            if (bannerInfo.getJump_web_type() == 1) {
                                ActivityInformation activityInformation = new ActivityInformation();
                                activityInformation.setActivity_type(2);
                                activityInformation.setOpenType(0);
                                activityInformation.setCurGeneration(0);
                                activityInformation.setTotalGeneration(0);

                                activityInformation.setPosterurl(bannerInfo.getJumpUrl());
                                ((BannerController.BannerCallback) liveView).onShowWebActivityDialog(activityInformation);
                            } else if (bannerInfo.getJump_web_type() == 2) {
                                Intent intent = new Intent(context, AdvertiseActivity.class);
                                intent.putExtra("url", bannerInfo.getJumpUrl());
                                context.startActivity(intent);

                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Rounds the outer ends of the joined contributor row with a 10 dp radius.
     */
    private void applyCornerRadius(RoundFrameLayout bgView, int index, int totalSize) {
        RoundViewDelegate delegate = bgView.getDelegate();
        int radius = ViewFitterUtilKt.dpIntToPx(context, 10);
        int position = index;
        int totalCount = totalSize;
        // The first check wins, so a single-item row (index 0 is also the last) gets only its left
        // corners rounded.
        if (position == 0) {
            // 第一个：左上和左下圆角
            delegate.setCornerRadiusTL(radius);

            delegate.setCornerRadiusBL(radius);

        } else if (position == totalCount - 1) {
            // 最后一个：右上和右下圆角
            delegate.setCornerRadiusTR(radius);
            delegate.setCornerRadiusBR(radius);
        } else {
            // 中间项：无圆角
            delegate.setCornerRadius(0);
        }

    }

    /**
     * 将触摸事件交给手势检测器处理
     */
    private boolean onTouch(View view, MotionEvent event) {
        // Always consumes the event so that later MOVE and UP events keep arriving for fling and
        // tap detection.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 释放资源，取消请求并清空引用
     */
    public void release() {
        // The web view is detached from its parent before it is destroyed, then dropped so a new
        // one is created if the instance is used again.
        if (bannerWebView != null) {
            if (bannerWebView.getParent() != null) ((ViewGroup) bannerWebView.getParent()).removeView(bannerWebView);
            bannerWebView.destroyWebView();
            bannerWebView = null;
        }
        // Cancels banner requests (GiftInfo.class tag) and the week-ranking request
        // (GiftBannerPopup.class tag) so late replies do not reach released views.
        HttpHelper.Companion.getInstance().cancelByClass(GiftInfo.class);
        HttpHelper.Companion.getInstance().cancelByClass(GiftBannerPopup.class);
        if (giftPopWindow != null) {
            giftPopWindow.setOnDismissListener(null);
            giftPopWindow = null;
        }
        if (anchoredPopup != null) {
            anchoredPopup.setOnDismissListener(null);
            anchoredPopup = null;
        }
        // Unregistered before popupView is cleared, since the observer can only be reached through
        // that view.
        if (popupView != null && globalLayoutListener != null) {
            popupView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        if (liveView != null) {
            liveView = null;
        }
        if (roomInfo != null) {
            roomInfo = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        if (popupView != null) {
            popupView = null;
        }
        if (rootView != null) {
            rootView = null;
        }

    }

    /**
     * Binds the flipper and its two children from the shared content view once; callers check
     * viewFlipper for null to avoid repeating it.
     */
    private void bindViews(View contentView) {
        viewFlipper = contentView.findViewById(R.id.view_flipper_container);
        pkScoreContainer = contentView.findViewById(R.id.ll_pk_score_container);
        giftBannerGroup = contentView.findViewById(R.id.layout_group_gift_banner);

        // The touch listener goes on the field, which every caller passes in as the parameter, so
        // swipes anywhere on the content reach the detector.
        if (this.contentView != null) {
            this.contentView.setOnTouchListener(touchListener);
        }
    }

    private void bindBannerTouch(View targetView, GiftBannerInfo bannerInfo) {
        if (targetView == null) {
            return;
        }
        // 点击由手势检测器的单击回调触发
        pendingClickAction = () -> onBannerClick(bannerInfo);
        // The shared listener sends touches to the gesture detector, which calls this action on a
        // single tap while the banner child is displayed.
        targetView.setOnTouchListener(touchListener);
    }

    private void onBannerClick(GiftBannerInfo bannerInfo) {
        // Logs the click event for every banner tap, including those whose type then does nothing.
        Analytics.onEventGlobal("999273");
        if (bannerInfo != null) {
            handleBannerAction(bannerInfo);
        }
    }
    /**
     * The card id is sent with every later banner request from requestGiftBanner.
     */
    public void setCurCardId(String curCardId) {
        this.curCardId = curCardId;
    }

    /**
     * 操作需要：初始化当前房间
     * @param roomInfo 当前房间信息
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        // Used for banner requests, web view creation, the "me" badge and jump handling;
        // loadGiftBanner skips the request while it is null.
        this.roomInfo = roomInfo;
    }

    /**
     * 恢复 PK 列表显示并检查弹窗
     */
    public void resumeAutoFlip() {
        // Despite the name, the PK list is shown at once instead of after the delay, and no new
        // flip is scheduled.
        if (!hasPkUsers) return;
        // 移除旧任务，重置手动切换标记
        handler.removeCallbacks(autoFlipRunnable);
        manualFlip = false;
        // Shown before the popup check so the popup opens already on the PK list.
        showPkList();
        // 重新检查弹窗显示
        showPopupIfNeeded();
    }

    /**
     * 礼物选择时触发
     * @param currentGiftInfo 当前礼物信息
     */
    public void onGiftSelected(GiftInfo currentGiftInfo) {
        // Regular gifts use the standard banner endpoint.
        loadGiftBanner(currentGiftInfo,false);
    }

    /**
     * 亲密礼物选择处理
     * @param currentGiftInfo 当前礼物信息
     */
    public void onQinmiGiftSelected(GiftInfo currentGiftInfo) {
        // Intimacy gifts use the separate love-banner endpoint with the same flow.
        loadGiftBanner(currentGiftInfo,true);
    }

    // --- 对外接口 ---

    /**
     * 设置 PK 贡献用户列表。
     * 在此方法中进行空判断，决定是否生成子控件及协调布局。
     */
    public void setPkUsers(List<PKAnchorInfo> users) {
        // Null and empty lists are treated the same: the PK state is cleared and no rows are
        // built.
        hasPkUsers = (users != null && !users.isEmpty());

        if (!hasPkUsers) {
            // 如果没有用户排行，重置显示到 banner 并不启动轮播
            clearPkUsers();
            return;
        }

        // The views are bound here if no earlier path has bound them, whichever path inflated
        // contentView.
        if (contentView == null) {
            // PK users can arrive before any banner, so this path may be the one that inflates the
            // shared view.
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_confession_layout, null);
        }
        if (viewFlipper == null) {
            // 在这里进行首次初始化绑定
            bindViews(contentView);
        }

        // 确保容器已获取，防止由于顺序问题导致的 null
        if (pkScoreContainer == null) return;

        // Rows are rebuilt from scratch on each call, so repeated updates do not pile up.
        pkScoreContainer.removeAllViews();

        int userCount = users.size();
        // 节点加负距离 (negative space)
        int overlapMargin = ViewFitterUtilKt.dpIntToPx(context, 10);

        // Rows share the width equally and each after the first overlaps its left neighbour by 10
        // dp. For three users: row 0 has no margin and rounded left corners, row 1 has -10 dp, and
        // row 2 has -10 dp and rounded right corners.
        for (int i = 0; i < userCount; i++) {
            PKAnchorInfo user = users.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_pk_user_item, pkScoreContainer, false);

            bindPkUserItem(itemView, user, i);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            if (i > 0) params.setMarginStart(-overlapMargin);
            itemView.setLayoutParams(params);

            RoundFrameLayout bgView = itemView.findViewById(R.id.bg_view);
            // The gradient colours come from the row position, so ranking order comes from the
            // list order, not from rank numbers.
            bgView.getDelegate().setGradientColors(Color.parseColor(getStartColor(i)), Color.parseColor(getEndColor(i)));
            applyCornerRadius(bgView, i, userCount);

            pkScoreContainer.addView(itemView);
        }

        // 如果已经在显示 Banner 占位，启动倒计时
        if (viewFlipper != null && viewFlipper.getDisplayedChild() == 0 && !manualFlip) {
            // Removed first so repeated updates keep one pending flip; the flip is armed only
            // while the banner child shows and the user has not swiped.
            handler.removeCallbacks(autoFlipRunnable);
            handler.postDelayed(autoFlipRunnable, AUTO_FLIP_DELAY);
        }
        // Banner 未显示时直接切换到 PK 列表
        if (viewFlipper != null && viewFlipper.getDisplayedChild() == 0 && !isBannerVisible() && !manualFlip) {
            // With no visible banner group, child 0 would show nothing, so the list is shown at
            // once instead of waiting three seconds.
            showPkList();
        }
        // The popup is shown here too, so a PK list alone can open it without a banner reply.
        showPopupIfNeeded();
    }


    /**
     * Whether the anchored banner popup is on screen; dismissAnchoredPopup hides it.
     */
    public boolean isShowing() {
        // Reports only the anchored banner popup, not the gift panel.
        return anchoredPopup != null && anchoredPopup.isShowing();
    }

    /**
     * 关闭横幅: the banner is closed and the presenter stays bound to the gift panel for the next
     * gift; unlike release, the panel's popup and its dismiss listener are left alone.
     */
    public void close() {
        // Delegates to dismissAnchoredPopup; flip state, PK rows and the timer are kept.
        dismissAnchoredPopup();
    }

    /**
     * 关闭锚定弹窗
     */
    public void dismissAnchoredPopup() {
        // Safe to call repeatedly; dismissing is skipped when the popup is missing or already
        // hidden.
        if (anchoredPopup != null && anchoredPopup.isShowing()) {
            anchoredPopup.dismiss();
        }
    }

    /**
     * 关闭礼物列表
     */
    public void dismissGiftPopWindow() {
        // Dismisses the gift panel itself; banner actions call this after opening their target.
        if (giftPopWindow != null) {
            giftPopWindow.dismiss();
        }
    }

    /**
     * 重置 PK 状态并隐藏 PK 列表
     */
    public void clearPkUsers() {
        // Cancels any pending flip and returns the flipper to child 0; the built rows remain in
        // the hidden container until the next setPkUsers.
        hasPkUsers = false;
        handler.removeCallbacks(autoFlipRunnable);
        // Reset to child 0 so the next banner opens on the banner side.
        if (viewFlipper != null && viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
        if (pkScoreContainer != null) {
            pkScoreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Used by setPkUsers to tell whether child 0 has a banner worth showing before it switches to
     * the list.
     */
    private boolean isBannerVisible() {
        return giftBannerGroup != null && giftBannerGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * 查询是否存在PK贡献
     */
    public boolean hasPkUsers() {
        // Lets callers decide whether resumeAutoFlip will do anything.
        return hasPkUsers;
    }

    /**
     * Public entry for banner replies; it passes its arguments to showGiftBannerInfo unchanged and
     * returns Unit for Kotlin function types.
     */
    public Unit onGiftBannerResult(GiftInfo currentGiftInfo, GiftBannerInfo succ, Integer gid) {
        return showGiftBannerInfo(currentGiftInfo, succ, gid);
    }

    /**
     * Public entry for the week-ranking-only display; it forwards to showWeekItemPanel.
     */
    public Unit onWeekItemResult(GiftInfo selectGiftInfo, Integer receivedGid) {
        return showWeekItemPanel(selectGiftInfo,receivedGid);
    }



}
