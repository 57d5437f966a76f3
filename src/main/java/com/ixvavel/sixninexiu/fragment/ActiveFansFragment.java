/*
 * Shows the true-love fan group panel for one live room: it sizes its root container to the screen
 * orientation, builds a static image banner, five daily task rows and a fan rank list, and then
 * requests the room's group info. When that info arrives, fillView picks one of three layouts.
 * Members get their own points, level badge, task states and a scrolling log. The room's anchor
 * gets a rank list, and other viewers get the join section. The room id, live interface and float
 * controller come from setLiveBaseInterface, which should run before the view is created because
 * the first request and the click handlers read them. A payment-success broadcast re-runs the info
 * request so the layout follows the user's new state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.LoveFansListResult;
import com.ixvavel.sixninexiu.bean.TrueLoveFansInfo;
import com.ixvavel.sixninexiu.bean.TrueLoveTaskResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.ixvavel.sixninexiu.view.marqueetextview.MarqueeView;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.FansRankAdapter2;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.LiveFloatController;
import app.util.LiveBaseInterface;
import app.util.Logger;
import app.util.ToastUtils3;
import app.event.EventManager;
import app.modules.core.widget.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.mzbanner.BannerHolder;
import com.ixvavel.sixninexiu.view.mzbanner.BannerHolderCreator;
import app.modules.core.widget.marquee.MarqueeFactory;
import app.modules.core.widget.marquee.TrueLoveMarqueeFactory;

/**
 * Handles clicks for the header, renew, recharge, title-edit and rank-list controls itself through
 * onClick; the task rows use their own listeners.
 */
@SuppressLint("SimpleDateFormat")
public class ActiveFansFragment extends BasePagerFragment implements View.OnClickListener {

    /**
     * Root view, inflated once; while it is non-null, onCreateView hands back the same view and
     * sends no new request.
     */
    private View activefansView;
    private TextView tv_value, tv_rank, tv_fas_num;
    private View my_truelove_info;
    private Button bt_recharge;

    /**
     * Backing list shared with FansRankAdapter2, so it is refilled in place and never replaced; a
     * new list object would not reach the adapter.
     */
    private List<UserBase> loveFansList = new ArrayList<>();

    private ListView mbop_activefans_lv;
    private FansRankAdapter2 mbLoveFansListAdapter;

    private ImageView rank_list, iv_fans_rank_list;
    private TextView tv_loveactive_title, tv_renew, tv_anchor_love_fans, iv_love_level, my_love_value;
    private LinearLayout fans_priority, ll_loading, ll_no_one_love_you, ll_nodata;
    private ScrollView fans_view_scroll;

    private View active_fans_task_layout;

    private FrameLayout fl_progress, fl_content;

    private boolean isOnDestroy = false;
    private LinearLayout true_love_list_layout;
    private LinearLayout ll_anchor_rank, ll_my_rank, ll_anchor_true_love, ll_user_true_love, ll_anchor_rank_content;
    private TextView tv_title_nickname, tv_my_fans_count, tv_anchor_rank, tv_my_rank;

    private TextView tv_group_title;
    private ImageView iv_edit_group_title, mb_lovefans_icon;
    private View task_bottom;
    private TextView tv_join_group;
    private MyRoundCornerProgressBar pb_loveactive_progress;
    private TextView tv_progress, tv_true_love_name;
    private RelativeLayout rl_anchor_edit;

    /**
     * Room id as a string; every request sends it as "rid", and the payment paths parse it with
     * Integer.parseInt, so those paths need a decimal integer.
     */
    private String roomId;
    private Context mContext;
    private LiveBaseInterface mLiveBaseInterface;
    private LiveFloatController mbContentFloatManager;
    /**
     * Last successful info response, null until the first one arrives; showChargeDialog reads the
     * member's expiry time from it.
     */
    private TrueLoveFansInfo loveAnchorinfo;


    /**
     * Popup for showMore, built on the first call and then reused; the two sizes below are
     * measured once at that time.
     */
    private PopupWindow mMorePopupWindow;

    private int mShowMorePopupWindowWidth;

    private int mShowMorePopupWindowHeight;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentItem = 0;

    // 活动图片
    private int[] ads = {R.drawable.true_love_ad_1, R.drawable.true_love_ad_2,
            R.drawable.true_love_ad_3};


    /**
     * Page banner fed from ads; the charge dialog builds its own banner from the same array.
     */
    private MZBannerView mMZBanner;

    private TextView dailyWatchBtn;
    private TextView dailyChatBtn;
    private TextView dailyShareBtn;
    private TextView dailyGiftBtn;
    private TextView dailyChargeBtn;

    /**
     * Task titles loaded in initTaskData; this array and the three after it are indexed 0 to 4 by
     * initItem, so each needs at least five entries in task order.
     */
    private String[] itemTitles;

    private String[] itemDescribe;

    private String[] itemValue;

    private String[] itemAction;

    // 图标集合
    private int[] iconResIDs = {R.drawable.fans_task_watch,
            R.drawable.fans_task_activity, R.drawable.fans_task_share,
            R.drawable.fans_task_gift, R.drawable.fans_task_recharge};

    /**
     * buttonList holds each task row's action button in the order watch, chat, share, gift,
     * recharge; setTaskBackGround maps server entry i to buttonList.get(i), so the two orders must
     * agree.
     */
    private PopupWindowHelper popupWindowHelper;

    private ArrayList<TextView> buttonList = new ArrayList<TextView>();

    private MarqueeView marquee_textview;

    private MarqueeFactory<TextView, String> marqueeFactory;

    /**
     * Copy of the latest log lines handed to the marquee factory; it is cleared and refilled on
     * each task response.
     */
    private List<String> noticList = new ArrayList<String>();

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * initViews has to run before getLoveFansInfo, because the response callback writes into the
     * views that initViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activefansView == null) {
            activefansView = inflater.inflate(R.layout.mblive_activefans_layout, null);
            initViews();
            getLoveFansInfo();
        }
        return activefansView;
    }

    /**
     * Looks up every view, wires the listeners, builds the banner and the rank adapter, and then
     * sets up the task rows.
     */
    private void initViews() {
        mContext = getActivity();

        // Landscape sets the content height to the screen's short side, and portrait sets it to
        // half the long side (a 1080x2340 screen held upright gives 1170 px); any other
        // orientation value keeps the height from the layout.
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null) {
            int ori = configuration.orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                FrameLayout ll_root = (FrameLayout) activefansView.findViewById(R.id.fl_fans_content);
                ViewGroup.LayoutParams mLayoutParams = ll_root.getLayoutParams();
                mLayoutParams.height = AppGlobals.getScreenShortSide(AppGlobals.appContext);
                ll_root.setLayoutParams(mLayoutParams);

            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                FrameLayout ll_root = (FrameLayout) activefansView.findViewById(R.id.fl_fans_content);
                ViewGroup.LayoutParams mLayoutParams = ll_root.getLayoutParams();
                // 设置View的高度为长边的一半
                mLayoutParams.height = AppGlobals.getScreenLongSide(AppGlobals.appContext) / 2;
                ll_root.setLayoutParams(mLayoutParams);
            }
        }

        tv_title_nickname = activefansView.findViewById(R.id.tv_title_nickname);

        tv_loveactive_title = activefansView.findViewById(R.id.tv_loveactive_title);
        tv_renew = activefansView.findViewById(R.id.tv_renew);
        tv_value = activefansView.findViewById(R.id.tv_value);
        tv_rank = activefansView.findViewById(R.id.tv_rank);
        tv_fas_num = activefansView.findViewById(R.id.tv_fas_num);
        active_fans_task_layout = activefansView.findViewById(R.id.task_layout);
        ll_loading = activefansView.findViewById(R.id.ll_loading);
        ll_no_one_love_you = activefansView.findViewById(R.id.ll_no_one_love_you);

        // Stays hidden until fillView shows the member layout and startMarqueen has log lines to
        // scroll.
        marquee_textview = (MarqueeView) activefansView.findViewById(R.id.marquee_textview);
        marquee_textview.setVisibility(View.GONE);
        marqueeFactory = new TrueLoveMarqueeFactory(this.getActivity());
        marquee_textview.setMarqueeFactory(marqueeFactory);
        tv_anchor_love_fans = activefansView.findViewById(R.id.tv_anchor_love_fans);
        tv_anchor_love_fans.setVisibility(View.GONE);
        my_truelove_info = activefansView.findViewById(R.id.my_truelove_info);
        iv_love_level = activefansView.findViewById(R.id.iv_love_level);
        my_love_value = activefansView.findViewById(R.id.my_love_value);
        iv_fans_rank_list = activefansView.findViewById(R.id.iv_fans_rank_list);
        fans_priority = activefansView.findViewById(R.id.fans_priority);
        // INVISIBLE rather than GONE, so the section keeps its space until fillView decides which
        // layout applies.
        fans_priority.setVisibility(View.INVISIBLE);
        bt_recharge = activefansView.findViewById(R.id.bt_recharge);

        tv_renew.setOnClickListener(this);
        bt_recharge.setOnClickListener(this);
        tv_loveactive_title.setOnClickListener(this);

        mb_lovefans_icon = activefansView.findViewById(R.id.mb_lovefans_icon);
        tv_true_love_name = activefansView.findViewById(R.id.tv_username);
        rank_list = activefansView.findViewById(R.id.rank_list);
        rank_list.setOnClickListener(this);
        iv_fans_rank_list.setOnClickListener(this);

        mMZBanner = (MZBannerView) activefansView.findViewById(R.id.banner);
        // setPages takes a List, so the int resource ids are boxed one by one into Integer
        // entries.
        List<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < ads.length; i++) {
            data.add(ads[i]);
        }

        mMZBanner.setIndicatorVisible(false);

        mMZBanner.setPages(data,
                new BannerHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });


        mbop_activefans_lv = activefansView.findViewById(R.id.mbop_activefans_lv);
        mbLoveFansListAdapter = new FansRankAdapter2(getActivity(), loveFansList);
        mbop_activefans_lv.setAdapter(mbLoveFansListAdapter);

        iv_edit_group_title = activefansView.findViewById(R.id.iv_edit_group_title);
        task_bottom = activefansView.findViewById(R.id.task_bottom);
        iv_edit_group_title.setOnClickListener(this);

        // Runs last because it reads mContext, set at the top of this method, and the task views
        // under activefansView.
        initTaskData();
    }


    /**
     * Static holder, so it keeps no reference to the fragment; createView stores the inflated
     * image view, and onBind sets the page's drawable id as its background.
     */
    public static class BannerViewHolder implements BannerHolder<Integer> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.active_fans_banner_item, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            bannerImage.setBackgroundResource(data);
        }
    }

    /**
     * Loads the four string arrays and binds the five task rows. Each row is a copy of the same
     * cell layout, so looking up tv_task_btn inside the row finds that row's own button. Every row
     * click closes the floating panel through mbContentFloatManager, so that controller must be
     * set before a click.
     */
    private void initTaskData() {
        itemTitles = mContext.getResources().getStringArray(R.array.true_love_tasks);
        itemDescribe = mContext.getResources().getStringArray(R.array.true_love_tasks_desc);
        itemValue = mContext.getResources().getStringArray(R.array.true_love_tasks_value);
        itemAction = mContext.getResources().getStringArray(R.array.true_love_tasks_action);

        View task1 = activefansView.findViewById(R.id.task_daily_watch);
        dailyWatchBtn = (TextView) task1.findViewById(R.id.tv_task_btn);
        task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Watching and chatting need nothing more than closing the panel, which sends the
                // user back to the room.
                mbContentFloatManager.closeFloatView();
            }
        });
        initItem(task1, 0, dailyWatchBtn);


        View task2 = activefansView.findViewById(R.id.task_daily_chat);
        dailyChatBtn = (TextView) task2.findViewById(R.id.tv_task_btn);
        initItem(task2, 1, dailyChatBtn);
        task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbContentFloatManager.closeFloatView();
            }
        });


        View task3 = activefansView.findViewById(R.id.task_daily_share);
        dailyShareBtn = (TextView) task3.findViewById(R.id.tv_task_btn);
        initItem(task3, 2, dailyShareBtn);
        task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbContentFloatManager.closeFloatView();
                // Share closes the panel first, then asks the live room to open its share flow.
                mLiveBaseInterface.shareRoom();
            }
        });

        View task4 = activefansView.findViewById(R.id.task_daily_send_gift);
        dailyGiftBtn = (TextView) task4.findViewById(R.id.tv_task_btn);
        initItem(task4, 3, dailyGiftBtn);
        task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift row acts only when a live interface has been set; it closes the panel
                // and opens the room's gift picker.
                if (mLiveBaseInterface != null) {
                    mbContentFloatManager.closeFloatView();
                    mLiveBaseInterface.showGift();
                }
            }
        });

        View task5 = activefansView.findViewById(R.id.task_daily_recharge);
        dailyChargeBtn = (TextView) task5.findViewById(R.id.tv_task_btn);
        initItem(task5, 4, dailyChargeBtn);
        task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge row does nothing while detached; otherwise it opens the payment
                // screen with the room id parsed as an int.
                if (getActivity() == null) {
                    return;
                }
                mbContentFloatManager.closeFloatView();


                Intent intent = new Intent(getActivity(), ZhiFuActivity.class);
                intent.putExtra("rid", Integer.parseInt(roomId));
                getActivity().startActivity(intent);

            }
        });

        // Filled in task order after all five rows are bound; setTaskBackGround relies on this
        // order.
        buttonList.add(dailyWatchBtn);
        buttonList.add(dailyChatBtn);
        buttonList.add(dailyShareBtn);
        buttonList.add(dailyGiftBtn);
        buttonList.add(dailyChargeBtn);
    }

    // 初始化item
    private void initItem(View view, int i, TextView task_btn) {

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_left_icon);
        imageView.setImageResource(iconResIDs[i]);
        TextView textView = (TextView) view.findViewById(R.id.iv_cell_title);
        textView.setText(itemTitles[i]);
        TextView tv_cell_title = (TextView) view
                .findViewById(R.id.tv_describe);
        tv_cell_title.setText(itemDescribe[i]);
        TextView tv_task_value = (TextView) view
                .findViewById(R.id.tv_task_value);
        tv_task_value.setText(itemValue[i]);

        task_btn.setText(itemAction[i]);
    }

    /**
     * Bottom sheet with the member's expiry time, a banner and a recharge button. setContentView
     * comes after show() because an AlertDialog installs its own content while showing, which
     * would replace a view set earlier.
     */
    private void showChargeDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_charge, null);

        mDialog.show();
        Window window = mDialog.getWindow();
        // Bottom gravity, full width and zero decor padding make the dialog span the screen edge
        // without a dark margin.
        window.setGravity(Gravity.BOTTOM);
        //去除黑色区域
        window.getDecorView().setPadding(0, 0, 0, 0);
        //由于是包裹内容所以一些长宽不需要了
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no focusable views; clearing the flag
        // lets the window take soft-keyboard input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mDialog.setContentView(view);
        TextView tv_deadline = view.findViewById(R.id.tv_deadline);
        // The expiry line is filled only once an info response exists; the expire value is
        // formatted with CommonUtils.formatDateSeconds.
        if (loveAnchorinfo != null) {
            tv_deadline.setText(Html.fromHtml("到期时间 : <font color=\"#FD265C\">" + CommonUtils.formatDateSeconds(loveAnchorinfo.getData().getUserData().getExpire()) + "</font>"));
        }

        // A local banner that shadows the field; it lives inside the dialog and is set up the same
        // way as the page banner.
        MZBannerView mMZBanner = (MZBannerView) view.findViewById(R.id.banner);

        List<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < ads.length; i++) {
            data.add(ads[i]);
        }

        mMZBanner.setIndicatorVisible(false);

        mMZBanner.setPages(data,
                new BannerHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });


        Button bt_recharge = view.findViewById(R.id.bt_recharge);
        bt_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this sheet before opening the pay dialog, so the two never stack.
                mDialog.dismiss();
                showPayDialog();
            }
        });

    }

    /**
     * GETs the group info for roomId. A failure is ignored and leaves the views as they are; a
     * non-null response is cached in loveAnchorinfo and drawn by fillView. It is also called again
     * after a payment-success broadcast.
     */
    private void getLoveFansInfo() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        String url = "https://api.streamhub.example/api/truelove/getTrueLoveInfo";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<TrueLoveFansInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, TrueLoveFansInfo response) {
                if (response != null) {
                    loveAnchorinfo = response;
                    fillView(response);

                }
            }
        });

    }


    /**
     * Called only from the member branch of fillView. A non-null response sends its task list to
     * setTaskBackGround and its log list to startMarqueen.
     */
    private void getLoveTaskInfo() {

        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        String url = "https://api.streamhub.example/api/truelove/taskList";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<TrueLoveTaskResult>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, TrueLoveTaskResult response) {
                if (response != null) {
                    setTaskBackGround(response.getData().getList());
                    startMarqueen(response.getData().getLogList());
                }
            }
        });

    }


    /**
     * Asks for the first page (index 0) of at most 20 ranked fans. Each entry is copied into a
     * UserBase: points become score and headimage becomes headimage120.
     */
    private void getAnchorLoveFansRank() {
        NSRequestParams params = new NSRequestParams();
        params.put("page", 0);
        params.put("pagesize", 20);
        params.put("rid", roomId);
        String url = "https://api.streamhub.example/api/truelove/fansRankList";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<LoveFansListResult>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed request shows the empty-state view instead of the list.
                ll_no_one_love_you.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, LoveFansListResult response) {
                if (response != null) {

                    // Cleared before refilling, so a second response replaces the rows instead of
                    // adding to them.
                    loveFansList.clear();
                    if (response.getData() != null && response.getData().getRankList() != null) {
                        for (LoveFansListResult.DataBean.RankListBean bean : response.getData().getRankList()) {
                            UserBase fan = new UserBase();
                            fan.setNickname(bean.getNickname());
                            fan.setHeadimage120(bean.getHeadimage());
                            fan.setScore(bean.getPoints());
                            fan.setBadgeTitle(bean.getBadgeTitle());
                            fan.setLoveLevel(bean.getLoveLevel());
                            fan.setIs_show_temp_badge(bean.getIs_show_temp_badge());
                            fan.setTemp_badge_url(bean.getTemp_badge_url());
                            loveFansList.add(fan);
                        }
                    }
                    mbLoveFansListAdapter.notifyDataSetChanged();
                    // The empty state also appears when the data or the rank list is null, since
                    // nothing is added then; this method never hides it again.
                    if (loveFansList.size() <= 0) {
                        ll_no_one_love_you.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Fills the anchor header (name, badge, avatar, points, monthly rank, fan count) and then
     * picks the layout. A member sees their own points and level and triggers the task request.
     * The room's anchor sees the edit control and a rank list it requests. Any other viewer sees
     * only the join section.
     */
    private void fillView(TrueLoveFansInfo loveAnchorinfo) {

        tv_title_nickname.setText(loveAnchorinfo.getData().getAnchorNickname());
        tv_true_love_name.setText(loveAnchorinfo.getData().getBadge());

        GlideImageLoader.loadCircleImg(getActivity(), loveAnchorinfo.getData().getAnchorHeadimage(), mb_lovefans_icon);

        // Long.parseLong("" + value) turns the points value into a long through its decimal string
        // for formatMoney; a value that is not a plain integer string would throw here.
        tv_value.setText(AppUtils.formatMoney(Long.parseLong("" + loveAnchorinfo.getData().getPoints())));
        tv_rank.setText(loveAnchorinfo.getData().getMonthrank() + "");
        tv_fas_num.setText(AppUtils.formatMoney(Long.parseLong("" + loveAnchorinfo.getData().getFans())));
        // 1 when the signed-in user's uid equals the room's artist uid, else 0; this needs
        // mLiveBaseInterface to be set.
        int isAnchor = mLiveBaseInterface.getRoomInfo().getArtistuid() == AppGlobals.currentUser.getUid() ? 1 : 0;
        if (loveAnchorinfo.getData().isIsTrueLove()) {
            tv_anchor_love_fans.setVisibility(View.GONE);
            mbop_activefans_lv.setVisibility(View.GONE);
            my_truelove_info.setVisibility(View.VISIBLE);
            fans_priority.setVisibility(View.GONE);
            active_fans_task_layout.setVisibility(View.VISIBLE);
            marquee_textview.setVisibility(View.VISIBLE);
            tv_renew.setVisibility(View.VISIBLE);
            my_love_value.setText(AppUtils.formatMoney(Long.parseLong("" + loveAnchorinfo.getData().getUserData().getPoints())));
            AppUtils.setLoveLevelBackground(loveAnchorinfo.getData().getBadge(), loveAnchorinfo.getData().getUserData().getLoveLevel(), iv_love_level);
            iv_love_level.setText(loveAnchorinfo.getData().getBadge());

            getLoveTaskInfo();

        } else {
            // The anchor branch requests the rank list; the viewer branch below shows only the
            // join section.
            if (isAnchor != 0) {
                iv_edit_group_title.setVisibility(View.VISIBLE);
                mbop_activefans_lv.setVisibility(View.VISIBLE);
                tv_anchor_love_fans.setVisibility(View.VISIBLE);
                fans_priority.setVisibility(View.GONE);
                getAnchorLoveFansRank();
            } else {
                tv_anchor_love_fans.setVisibility(View.GONE);
                iv_edit_group_title.setVisibility(View.GONE);
                fans_priority.setVisibility(View.VISIBLE);
                mbop_activefans_lv.setVisibility(View.GONE);

            }
            // Hidden for both non-member branches: the renew link, member info, task block and
            // marquee.
            tv_renew.setVisibility(View.GONE);
            my_truelove_info.setVisibility(View.GONE);
            active_fans_task_layout.setVisibility(View.GONE);
            marquee_textview.setVisibility(View.GONE);


        }
    }

    /**
     * Opens the shared pay dialog for this room with the fixed arguments 1, 10001 and "trueLove";
     * it does nothing while detached.
     */
    private void showPayDialog() {
        if (getActivity() == null) {
            return;
        }
        PayDialog.Companion.show2(getActivity(), Integer.parseInt(
                roomId), 1, 10001, "trueLove", "");

    }

    /**
     * Bottom-sheet editor for the group badge name, built the same way as the charge dialog, with
     * three formatted tip lines. Save passes the typed text to setGroupTitle and leaves the dialog
     * open.
     */
    public void showEditNickNameDialog() {

        final AlertDialog mDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_edit_title, null);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //去除黑色区域
        window.getDecorView().setPadding(0, 0, 0, 0);
        //由于是包裹内容所以一些长宽不需要了
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mDialog.setContentView(view);

        TextView tv_tip_01 = view.findViewById(R.id.tv_tip_01);
        TextView tv_tip_02 = view.findViewById(R.id.tv_tip_02);
        TextView tv_tip_03 = view.findViewById(R.id.tv_tip_03);


        tv_tip_01.setText(Html.fromHtml("1.设置真爱团昵称后,真爱粉可以为您在 <font color=\"#FD265C\">全站代言</font>"));
        tv_tip_02.setText(Html.fromHtml("2.团勋章昵称格式最多为<font color=\"#FD265C\">3个汉字</font>或数字、英文,也可以中英结合"));
        tv_tip_03.setText(Html.fromHtml("3.每月(30天)仅限<font color=\"#FD265C\">一次</font>修改机会,如果有不符合命名标准的昵称,官方有权修改."));

        final TextView editText = view.findViewById(R.id.et_love_name);

        TextView tv_save = view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the CharSequence into a String.
                setGroupTitle(editText.getText() + "");
            }
        });

    }

    /**
     * Empty titles are dropped before any request. On success, status 200 writes the title into
     * tv_group_title when that view is set, and any other status shows the server message as a
     * toast; failures are ignored.
     */
    private void setGroupTitle(final String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("title", title);
        httpClient.postParams("https://api.streamhub.example/ucenter/lovefans/setGroupFans", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                if (statusCode == 200) {
                    if (tv_group_title != null) {
                        tv_group_title.setText(title);
                    }
                } else {
                    ToastUtils3.showToast(getActivity(), message);
                }
            }
        });
    }

    // 设置底部任务条背景
    private void setTaskBackGround(List<TrueLoveTaskResult.DataBean.ListBean> response) {
        if (response.size() == 5) {

            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).getStatus() == 1) {
                    TextView task_btn = buttonList.get(i);
                    task_btn.setBackground(mContext.getResources().getDrawable(R.drawable.fans_task_finished_btn_shape));
                    task_btn.setText("已完成");
                    task_btn.setTextColor(mContext.getResources().getColor(R.color.active_fans_task_grey));
                } else {
                    TextView task_btn = buttonList.get(i);
                    task_btn.setBackground(mContext.getResources().getDrawable(R.drawable.fans_task_btn_shape));
                }
            }
        }
    }


    /**
     * Subscribes to the payment-success action handled in onReceive.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("act_love_fans_pay_success");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        // After a successful payment the group info is fetched again, so fillView can switch to
        // the member layout.
        if (action.equals("act_love_fans_pay_success")) {
            getLoveFansInfo();
        }
    }

    /**
     * The web-page entries open AdvertiseActivity with a URL built from roomId and the signed-in
     * user's token, plus title extras and noShare set to true. The fast-double-click check keeps a
     * quick second tap from opening a screen or dialog twice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转到魅力榜
            case R.id.rank_list:
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.streamhub.example/mobileapp/mobile_charm?rid=" + roomId + "&token=" + AppGlobals.currentUser.getToken());
                intent.putExtra("title", "魅力排行榜");
                intent.putExtra("advertiseMentTitle", "魅力排行榜");
                intent.putExtra("noShare", true);
                startActivity(intent);
                break;
            case R.id.iv_edit_group_title:
                showEditNickNameDialog();
                break;
            // Renew shows the charge sheet first; its own button then leads on to the pay dialog.
            case R.id.tv_renew:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                showChargeDialog();

                break;
            case R.id.bt_recharge:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                showPayDialog();
                break;
            case R.id.tv_loveactive_title:
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent loveFans = new Intent(getActivity(), AdvertiseActivity.class);
                loveFans.putExtra("url", "https://www.streamhub.example/mobileapp/mobile_love?rid=" + roomId + "&token=" + AppGlobals.currentUser.getToken());
                loveFans.putExtra("title", "真爱团");
                loveFans.putExtra("advertiseMentTitle", "真爱团");
                loveFans.putExtra("noShare", true);
                startActivity(loveFans);
                break;
            // 跳转到真爱粉丝榜
            case R.id.iv_fans_rank_list:
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent lowIntent = new Intent(getActivity(), AdvertiseActivity.class);
                lowIntent.putExtra("url", "https://www.streamhub.example/mobileapp/mobile_fans?rid=" +
                        roomId + "&token=" + AppGlobals.currentUser.getToken());
                lowIntent.putExtra("title", "真爱粉丝排行榜");
                lowIntent.putExtra("advertiseMentTitle", "真爱粉丝排行榜");
                lowIntent.putExtra("noShare", true);
                startActivity(lowIntent);
                break;
            // This entry runs its URL through DomainConfigManager, does not set noShare, and has
            // no double-click or detached check.
            case R.id.tv_anchoranchorlovefans_rang:
                Intent excIntent = new Intent(getActivity(), AdvertiseActivity.class);
                excIntent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.streamhub.example/activity/activity_trueLove?tab=1"));
                excIntent.putExtra("title", "主播真爱粉丝榜");
                excIntent.putExtra("advertiseMentTitle", "主播真爱粉丝榜");
                startActivity(excIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the room id, live-room interface and floating-panel controller that the requests,
     * fillView and the task clicks read.
     */
    public void setLiveBaseInterface(String roomId, LiveBaseInterface liveBaseInterface, LiveFloatController floatManager) {
        this.roomId = roomId;
        this.mLiveBaseInterface = liveBaseInterface;
        this.mbContentFloatManager = floatManager;
    }


    /**
     * Pager over the ads images: one inflated page per drawable, added to the container in
     * instantiateItem and removed in destroyItem.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            return ads == null ? 0 : ads.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Needs an attached activity, because the page is inflated with the activity's layout
            // inflater.
            View view = getActivity().getLayoutInflater()
                    .inflate(R.layout.ns_activefans_ad_pageitem, container, false);
            ImageView iconView = view.findViewById(com.therouter.R.id.icon);
            iconView.setImageResource(ads[position]);
            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isOnDestroy = true;
        EventManager.getInstance().sendAction("action_show_chat_and_footer_view");
        Logger.logTagged("ActiveFans", "onDestroy  initFillView   isOnDestroy = " + isOnDestroy);

        if (marquee_textview != null) {
            marquee_textview.stopFlipping();
        }

        super.onDestroy();

    }

    /**
     * 开始轮播
     */
    private void startMarqueen(List<String> logList) {

        if (logList.size() <= 0) {
            marquee_textview.setVisibility(View.GONE);
            task_bottom.setVisibility(View.GONE);
        } else {

            noticList.clear();
            noticList.addAll(logList);
            marquee_textview.setVisibility(View.VISIBLE);
            marquee_textview.startFlipping();
            marqueeFactory.setData(noticList);
            task_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * 该功能的介绍说明
     */
    private void showMore(View v) {
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.true_love_note_popup_view, null, false);
            mMorePopupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A non-null background lets touches outside the popup dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置允许在外点击消失
            mMorePopupWindow.setOutsideTouchable(true);

            mMorePopupWindow.setTouchable(true);

            // Measuring with UNSPECIFIED specs gives the content's natural size before the popup
            // is first shown; the extra 20 px widens the left offset.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            mShowMorePopupWindowWidth = contentView.getMeasuredWidth() + 20;
            mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
            mMorePopupWindow.getContentView();
        }

        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int h = v.getHeight();
            int offsetX = -mShowMorePopupWindowWidth;
            int offsetY = -(mShowMorePopupWindowHeight + h) / 2;

            mMorePopupWindow.showAsDropDown(v, offsetX, offsetY);
        }

    }

}
