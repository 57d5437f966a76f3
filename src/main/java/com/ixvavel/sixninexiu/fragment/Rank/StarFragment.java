/*
 * Shows one anchor ranking board, picked by rankType, as a ListView whose header holds the top
 * three entries with avatar, name, value columns and follow or unfollow buttons. onCreateView
 * inflates the layout once, initViews wires the header views and the empty view to one shared
 * click listener, and loadRank fetches the board over HTTP. On success it parses up to four period
 * arrays into rankBean and binds the header, the adapter and the anchors field. The anchors field
 * is the list that header taps, row clicks and follow calls all index into, and selectPeriod swaps
 * it and the adapter data to another period. A follow change goes to subscribeFollow or
 * followVideoUser depending on rankType, and only a response code of 200 updates the header
 * buttons and the cached Anchor.
 */
package com.ixvavel.sixninexiu.fragment.Rank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.adapter.AnchorRankAdapter2;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Anchor;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.RankBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.fragment.DiscoveryRankingLableFragment;
import com.ixvavel.sixninexiu.fragment.PersonalHomePageFragment;
import com.ixvavel.sixninexiu.fragment.RankFragment;
import com.ixvavel.sixninexiu.fragment.UserPageFragment;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixvavel.sixninexiu.login.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The system rebuilds fragments through the no-argument constructor, so the lint check against
 * fragments with argument constructors is silenced for this class.
 */
@SuppressLint("ValidFragment")
public class StarFragment extends Fragment {


    /**
     * Kept after the first inflation so later onCreateView calls return the same tree with its
     * loaded data instead of inflating and fetching again.
     */
    private View rootView;
    /**
     * Shown when a load fails or the chosen list is empty; it shares the click listener, so
     * tapping it calls loadRank again for the same rankType.
     */
    private View emptyView;
    private ListView rankListView;

    /**
     * Header value columns; the digit is the slot number, so the 1 views show anchors index 0, the
     * 2 views index 1 and the 3 views index 2, matching levelOne to levelThree.
     */
    private TextView charmText3;
    private TextView charmText1;
    private TextView charmText2;
    private TextView winText1;
    private TextView winText2;
    private TextView winText3;
    private TextView contributionText1;
    private TextView contributionText2;
    private TextView contributionText3;
    private CircularImageView rankTwoHead;
    private TextView rankTwoNameText;
    private TextView rankTwoMoneyText;
    private CircularImageView rankOneHead;
    private TextView rankOneNameText;
    private TextView rankOneMoneyText;
    private CircularImageView rankThreeHead;
    private TextView rankThreeNameText;
    private TextView rankThreeMoneyText;
    private LinearLayout topThreeLayout;
    private LinearLayout rankTwoLayout;
    private LinearLayout rankThreeLayout;
    private LinearLayout rankOneLayout;
    /**
     * Follow buttons per header slot; bindRankList and the follow response handlers switch them
     * between VISIBLE, INVISIBLE and GONE.
     */
    private View subscribeBtn1;
    private View subscribeBtn2;
    private View subscribeBtn3;
    /**
     * Unfollow views per header slot; a tap calls changeFollow with isFollow false.
     */
    private View cancelAttention1Layout;
    private View cancelAttention2Layout;
    private View cancelAttention3Layout;
    /**
     * Live-status images per header slot; they load one drawable through Glide, and
     * updateColumnVisibility hides all three for rankType 2.
     */
    private ImageView attentionIcon1;
    private ImageView attentionIcon2;
    private ImageView attentionIcon3;
    /**
     * Made visible in the request's onStart and hidden on success or failure before anything else
     * runs.
     */
    private View loadingLayout;
    /**
     * Holds the day, week, month and total lists from the last successful load; selectPeriod and
     * showPeriodRank read them without fetching again.
     */
    private RankBean rankBean = new RankBean();
    /**
     * Only assigned in loadRank's success path, and selectPeriod calls setData on it.
     */
    private AnchorRankAdapter2 adapter;
    private boolean isFirstLoad = true;
    /**
     * Set by the argument constructors and cleared in onCreateView right before the first fetch,
     * so one construction starts at most one automatic load.
     */
    private boolean loadPending = false;
    /**
     * Picks the endpoint in loadRank, the header columns in updateColumnVisibility, the money text
     * in bindTopThree and the follow request in changeFollow; only values 0 to 3 have branches.
     */
    int rankType = 0;
    /**
     * Period selector used by showPeriodRank: 0 day, 1 week, 2 month, 3 total; other values bind
     * nothing.
     */
    int periodIndex = 0;
    /**
     * The list currently shown. Header slot n reads index n - 1, and a list row at ListView
     * position p reads index p + 2. It stays null until a load succeeds or selectPeriod sets it.
     */
    private ArrayList<Anchor> anchors = null;
    /**
     * These are final fields set to constants, so they are compile-time constants and can serve as
     * case labels in the follow handlers' switch statements.
     */
    private final int levelOne = 1;
    private final int levelTwo = 2;
    private final int levelThree = 3;


    /**
     * Leaves rankType at 0 and loadPending false, so a fragment built this way shows nothing until
     * the empty view is tapped.
     */
    public StarFragment() {
    }

    /**
     * The rank type is fixed here and the download starts in onCreateView. The first
     * argument is not kept. If the system recreates the fragment, it goes through the no-argument
     * constructor, so rankType is 0 and nothing loads until the empty view is tapped.
     */
    public StarFragment(DiscoveryRankingLableFragment discoveryRankingLableFragment, int mCurPos) {
        this.rankType = mCurPos;
        loadPending = true;
    }

    /**
     * Behaves like the other argument constructor: the first argument is not kept and mCurPos
     * becomes rankType.
     */
    @SuppressLint("ValidFragment")
    public StarFragment(RankFragment rankFragment, int mCurPos) {
        this.rankType = mCurPos;
        loadPending = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView may run again for the same instance when its view is rebuilt; reusing
        // rootView skips inflation, view wiring and the pending load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_list2, container, false);
            initViews(rootView);
            // The flag is cleared before the request starts, so even a failed load is not retried
            // automatically; only the empty view retries it.
            if (loadPending) {
                loadPending = false;
                loadRank(String.valueOf(rankType));
            }
        }
        return rootView;
    }

    /**
     * Only delegates to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the top-three header without a parent, finds and wires every header view, then adds
     * the header to the list. updateColumnVisibility runs last because it touches the text views,
     * buttons and icons found above.
     */
    public void initViews(View rootView) {
        emptyView = rootView.findViewById(R.id.iv_nodate);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.start_fragment_haed, null);
        // The header itself is not clickable; its avatars and buttons have their own listeners.
        header.setClickable(false);

        // One listener for every clickable view here, dispatched on view id. Follow and unfollow
        // views pass a 1-based slot to changeFollow, the avatars pass a 0-based index to
        // jumpLiveRoom, and the empty view reloads.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_subscribe_btn: {
                        changeFollow(levelOne, true);
                        break;
                    }
                    case R.id.ll_subscribe_btn_2: {
                        changeFollow(levelTwo, true);
                        break;
                    }
                    case R.id.ll_subscribe_btn_3: {
                        changeFollow(levelThree, true);
                        break;
                    }
                    case R.id.cacel_attention: {
                        changeFollow(levelOne, false);
                        break;
                    }
                    case R.id.cacel_attention_2: {
                        changeFollow(levelTwo, false);
                        break;
                    }
                    case R.id.cacel_attention_3: {
                        changeFollow(levelThree, false);
                        break;
                    }
                    case R.id.iv_nodate: {
                        loadRank(String.valueOf(rankType));
                        break;
                    }
                    case R.id.tv_start_pk_btn_bg: {
                        // Debounce: a second tap within the fast-click window is dropped so the
                        // rules page opens only once.
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        // Opens the PK rules page in AdvertiseActivity with a fixed page address
                        // and title, with sharing turned off by the noShare extra.
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        intent.putExtra("url", "https://www.liveshow.example/activity/activity_manual/mobile");
                        intent.putExtra("title", "PK规则");
                        intent.putExtra("desc", "PK规则");
                        intent.putExtra("noShare", true);
                        getActivity().startActivity(intent);
                        break;
                    }
                    // Avatars map to 0-based anchors indexes: slot two uses index 1, slot one
                    // index 0, slot three index 2.
                    case R.id.rank_two_head: {
                        jumpLiveRoom(levelTwo - 1);
                        break;
                    }
                    case R.id.rank_one_head: {
                        jumpLiveRoom(levelOne - 1);
                        break;
                    }
                    case R.id.rank_three_head: {
                        jumpLiveRoom(levelThree - 1);
                        break;
                    }
                }
            }
        };
        emptyView.setOnClickListener(clickListener);

        rankTwoHead = (CircularImageView) header.findViewById(R.id.rank_two_head);
        rankOneHead = (CircularImageView) header.findViewById(R.id.rank_one_head);
        rankThreeHead = (CircularImageView) header.findViewById(R.id.rank_three_head);
        rankTwoHead.setOnClickListener(clickListener);
        rankOneHead.setOnClickListener(clickListener);
        rankThreeHead.setOnClickListener(clickListener);
        rankTwoLayout = (LinearLayout) header.findViewById(R.id.rank_two);
        rankOneLayout = (LinearLayout) header.findViewById(R.id.rank_one);
        rankThreeLayout = (LinearLayout) header.findViewById(R.id.rank_three);
        View pkBack = header.findViewById(R.id.tv_start_pk_btn_bg);
        pkBack.setOnClickListener(clickListener);
        // rankType is set by the constructor before onCreateView, so the PK rules button appears
        // only on the type 2 board.
        if (rankType == 2) {
            pkBack.setVisibility(View.VISIBLE);
        } else {
            pkBack.setVisibility(View.GONE);
        }
        // 关注按钮
        subscribeBtn1 = header.findViewById(R.id.ll_subscribe_btn);
        subscribeBtn2 = header.findViewById(R.id.ll_subscribe_btn_2);
        subscribeBtn3 = header.findViewById(R.id.ll_subscribe_btn_3);
        // 取消关注按钮
        cancelAttention1Layout = header.findViewById(R.id.cacel_attention);
        cancelAttention2Layout = header.findViewById(R.id.cacel_attention_2);
        cancelAttention3Layout = header.findViewById(R.id.cacel_attention_3);

        // 是否在播标识
        attentionIcon1 = (ImageView) header.findViewById(R.id.iv_attention_1);
        attentionIcon2 = (ImageView) header.findViewById(R.id.iv_attention_2);
        attentionIcon3 = (ImageView) header.findViewById(R.id.iv_attention_3);

        // One options object is shared by the three live-icon loads below.
        RequestOptions options = new RequestOptions().priority(Priority.NORMAL)
                .centerInside();

        Glide.with(getActivity())
                .load(Integer.valueOf(R.drawable.attention_list_live))
                .apply(options)
                .into(attentionIcon1);
        Glide.with(getActivity())
                .load(Integer.valueOf(R.drawable.attention_list_live))
                .apply(options)
                .into(attentionIcon2);
        Glide.with(getActivity())
                .load(Integer.valueOf(R.drawable.attention_list_live))
                .apply(options)
                .into(attentionIcon3);

        charmText2 = (TextView) header.findViewById(R.id.tv_ml_2);
        contributionText2 = (TextView) header.findViewById(R.id.tv_gxz_2);
        winText2 = (TextView) header.findViewById(R.id.tv_win_2);

        charmText1 = (TextView) header.findViewById(R.id.tv_ml_1);
        contributionText1 = (TextView) header.findViewById(R.id.tv_gxz_1);
        winText1 = (TextView) header.findViewById(R.id.tv_win_1);

        charmText3 = (TextView) header.findViewById(R.id.tv_ml_3);
        contributionText3 = (TextView) header.findViewById(R.id.tv_gxz_3);
        winText3 = (TextView) header.findViewById(R.id.tv_win_3);

        subscribeBtn1.setOnClickListener(clickListener);
        subscribeBtn2.setOnClickListener(clickListener);
        subscribeBtn3.setOnClickListener(clickListener);
        cancelAttention1Layout.setOnClickListener(clickListener);
        cancelAttention2Layout.setOnClickListener(clickListener);
        cancelAttention3Layout.setOnClickListener(clickListener);

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        topThreeLayout = (LinearLayout) header.findViewById(R.id.rank_top_three);
        rankListView = (ListView) rootView.findViewById(R.id.lv_rank);
        // Row clicks outside the header open either a user page, a live room or a personal home
        // page for the anchor behind that row.
        rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Debounce against double taps that would start two activities.
                if (CommonUtils.isFastDoubleClick()) return;
                // Position 0 is the header added by addHeaderView; its avatars and buttons handle
                // their own taps.
                if (position == 0) {
                    return;
                }
                // Before the first successful load there is no list to index into, so the tap is
                // ignored.
                if (getActivity() == null || anchors == null) {
                    return;
                }
                // 第0项是列表头，前三名显示在列表头中
                try {
                    // rankType 1 opens the tapped user's page inside TranslucentSubPageActivity.
                    // The anchor index is position + 2, so row position 1 reads anchors index 3.
                    if (rankType == 1) {
                        Intent intent = new Intent(getActivity(), TranslucentSubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", UserPageFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", anchors.get(position + 2).getUid()+"");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (rankType == 1 || anchors.get(position + 2).getIsPlay().equals("1")) {
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setRid(anchors.get(position + 2).getRoomId());
                        anchorInfo.setStatus(anchors.get(position + 2).getIsPlay().equals("1") ? 1 : 0);
                        CommonUtils.enterLiveRoom(getActivity(), anchorInfo);
                    } else {
                        // An anchor that is not live opens the personal home page with roomType 1
                        // and the anchor's uid.
                        Intent intent = new Intent(getActivity(), TranslucentSubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", PersonalHomePageFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("roomType", 1);
                        bundle.putString("uid", anchors.get(position + 2).getUid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "没有找到主播！");
                }
            }
        });
        CommonUtils.adjustViewSize(rankTwoHead, 45);
        rankTwoNameText = (TextView) header.findViewById(R.id.rank_two_name);
        rankTwoMoneyText = (TextView) header.findViewById(R.id.rank_two_money);

        CommonUtils.adjustViewSize(rankOneHead, 45);
        rankOneNameText = (TextView) header.findViewById(R.id.rank_one_name);
        rankOneMoneyText = (TextView) header.findViewById(R.id.rank_one_money);

        CommonUtils.adjustViewSize(rankThreeHead, 45);
        rankThreeNameText = (TextView) header.findViewById(R.id.rank_three_name);
        rankThreeMoneyText = (TextView) header.findViewById(R.id.rank_three_money);

        // On older Android versions addHeaderView had to be called before setAdapter; the adapter
        // is only set later in loadRank, so that order holds.
        rankListView.addHeaderView(header);
        // Sets the header columns for rankType before any data arrives.
        updateColumnVisibility();
    }

    /**
     * 根据周期显示榜单(日周月总)
     */
    private void showPeriodRank() {
        // Binds the list for periodIndex without changing the anchors field; selectPeriod and
        // loadRank set that field themselves.
        switch (periodIndex) {
            case 0: {
                bindRankList(rankBean.getDayRank());
                break;
            }
            case 1: {
                bindRankList(rankBean.getWeekRank());
                break;
            }
            case 2: {
                bindRankList(rankBean.getMonthRank());
                break;
            }
            case 3: {
                bindRankList(rankBean.getSuperRank());
                break;
            }
        }
    }

    /**
     * The parameter shadows the anchors field, so everything here reads the list passed in. An
     * empty or null list shows the empty view plus a toast for the rankType and returns without
     * touching the header.
     */
    private void bindRankList(final ArrayList<Anchor> anchors) {
        if (anchors == null || anchors.size() == 0) {
            setEmptyVisible(true);
            switch (rankType) {
                case 0: {
                    ToastUtil.show(getActivity(), "明星榜没有加载到主播，请尝试重新获取！");
                    break;
                }
                case 1: {
                    ToastUtil.show(getActivity(), "富豪榜没有加载成功，请尝试重新获取！");
                    break;
                }
                case 2: {
                    ToastUtil.show(getActivity(), "PK排行榜没有加载到主播，请尝试重新获取！");
                    break;
                }
                case 3: {
                    ToastUtil.show(getActivity(), "魅力排行榜没有加载到主播，请尝试重新获取！");
                    break;
                }
            }
            return;
        } else {
            setEmptyVisible(false);
        }

        // With three or more entries every header slot has an anchor, so indexes 0 to 2 are safe.
        if (anchors != null && anchors.size() >= 3) {   // 排行榜主播大于等于3人
            charmText2.setText("魅力值：" + anchors.get(levelTwo - 1).getUserNum());
            charmText1.setText("魅力值：" + anchors.get(levelOne - 1).getUserNum());
            charmText3.setText("魅力值：" + anchors.get(levelThree - 1).getUserNum());

            // Type 2 fills contribution (totalprice) and wins (value) for all three slots and
            // returns early, so updateColumnVisibility at the end is not run for it.
            if (rankType == 2) {
                contributionText2.setText("贡献值：" + anchors.get(levelTwo - 1).getTotalprice());
                contributionText1.setText("贡献值：" + anchors.get(levelOne - 1).getTotalprice());
                contributionText3.setText("贡献值：" + anchors.get(levelThree - 1).getTotalprice());

                winText2.setText("胜利：" + anchors.get(levelTwo - 1).getValue() + "场");
                winText1.setText("胜利：" + anchors.get(levelOne - 1).getValue() + "场");
                winText3.setText("胜利：" + anchors.get(levelThree - 1).getValue() + "场");

                contributionText2.setVisibility(View.VISIBLE);
                contributionText1.setVisibility(View.VISIBLE);
                contributionText3.setVisibility(View.VISIBLE);

                winText2.setVisibility(View.VISIBLE);
                winText1.setVisibility(View.VISIBLE);
                winText3.setVisibility(View.VISIBLE);

                return;
            } else {
                rankTwoLayout.setVisibility(View.VISIBLE);
                rankThreeLayout.setVisibility(View.VISIBLE);
                rankThreeLayout.setVisibility(View.VISIBLE);

                cancelAttention1Layout.setVisibility(View.VISIBLE);
                cancelAttention2Layout.setVisibility(View.VISIBLE);
                cancelAttention3Layout.setVisibility(View.VISIBLE);
                // For each of the top three, a status that is non-empty and not "0" makes both
                // buttons INVISIBLE, which keeps their space. Otherwise the followed flag picks
                // unfollow or follow. Example: status "1" at index 1 hides subscribeBtn2 and
                // cancelAttention2Layout.
                for (int i = 0; i < 3; i++) {
                    if (!TextUtils.isEmpty(anchors.get(i).getIsPlay()) && !anchors.get(i).getIsPlay().equals("0")) {
                        if (i == 0) {
                            subscribeBtn1.setVisibility(View.INVISIBLE);
                            cancelAttention1Layout.setVisibility(View.INVISIBLE);
                        } else if (i == 1) {
                            subscribeBtn2.setVisibility(View.INVISIBLE);
                            cancelAttention2Layout.setVisibility(View.INVISIBLE);
                        } else if (i == 2) {
                            subscribeBtn3.setVisibility(View.INVISIBLE);
                            cancelAttention3Layout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (anchors.get(i).isFollowed()) {
                            //如果关注了就显示取消关注按钮否则相反
                            if (i == 0) {
                                subscribeBtn1.setVisibility(View.GONE);
                                cancelAttention1Layout.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                subscribeBtn2.setVisibility(View.GONE);
                                cancelAttention2Layout.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                subscribeBtn3.setVisibility(View.GONE);
                                cancelAttention3Layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (i == 0) {
                                subscribeBtn1.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                subscribeBtn2.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                subscribeBtn3.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }

            }
        } else {  // 排行榜主播小于等于2人

            // Only one or two entries reach this branch, since an empty list returned above;
            // missing slots are made INVISIBLE so the header keeps its shape.
            if (anchors.size() == 1) {
                rankTwoLayout.setVisibility(View.INVISIBLE);
                rankThreeLayout.setVisibility(View.INVISIBLE);
            } else if (anchors.size() == 2) {
                rankThreeLayout.setVisibility(View.INVISIBLE);
            } else {
                rankTwoLayout.setVisibility(View.INVISIBLE);
                rankThreeLayout.setVisibility(View.INVISIBLE);
                rankOneLayout.setVisibility(View.INVISIBLE);
            }


            // Same live, followed or not-followed rule as above, but only for the slots that have
            // an anchor.
            for (int i = 0; i < anchors.size(); i++) {
                if (!TextUtils.isEmpty(anchors.get(i).getIsPlay()) && !anchors.get(i).getIsPlay().equals("0")) {
                    if (i == 0) {
                        subscribeBtn1.setVisibility(View.INVISIBLE);
                        cancelAttention1Layout.setVisibility(View.INVISIBLE);
                    } else if (i == 1) {
                        subscribeBtn2.setVisibility(View.INVISIBLE);
                        cancelAttention2Layout.setVisibility(View.INVISIBLE);
                    } else if (i == 2) {
                        subscribeBtn3.setVisibility(View.INVISIBLE);
                        cancelAttention3Layout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (anchors.get(i).isFollowed()) {
                        if (i == 0) {
                            subscribeBtn1.setVisibility(View.GONE);
                        } else if (i == 1) {
                            subscribeBtn2.setVisibility(View.GONE);
                        } else if (i == 2) {
                            subscribeBtn3.setVisibility(View.GONE);
                        }

                    } else {
                        if (i == 0) {
                            subscribeBtn1.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            subscribeBtn2.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            subscribeBtn3.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }
            // With one or two entries, one of the get calls below always throws. The catch then
            // returns after filling the leading slots. Example: two entries on type 2 fill slots
            // one and two, then get(2) throws.
            try {
                if (rankType == 2) {
                    charmText1.setText("魅力值：" + anchors.get(0).getUserNum());
                    contributionText1.setText("贡献值：" + anchors.get(0).getTotalprice());
                    winText1.setText("胜利：" + anchors.get(0).getValue() + "场");

                    contributionText2.setText("贡献值：" + anchors.get(1).getTotalprice());
                    charmText2.setText("魅力值：" + anchors.get(1).getUserNum());
                    winText2.setText("胜利：" + anchors.get(1).getValue() + "场");

                    contributionText3.setText("贡献值：" + anchors.get(2).getTotalprice());
                    charmText3.setText("魅力值：" + anchors.get(2).getUserNum());
                    winText3.setText("胜利：" + anchors.get(2).getValue() + "场");
                    return;
                } else {
                    charmText1.setText("魅力值：" + anchors.get(0).getUserNum());
                    charmText2.setText("魅力值：" + anchors.get(1).getUserNum());
                    charmText3.setText("魅力值：" + anchors.get(2).getUserNum());
                }

            } catch (Exception e) {
                return;
            }

        }
        // Reached only on the three-or-more path for types other than 2, where it restores the
        // column visibility for rankType.
        updateColumnVisibility();
    }

    /**
     * number is the 1-based header slot, so anchors index number - 1 must exist. A slot past the
     * end shows a toast with the slot and the list size.
     */
    private void changeFollow(int number, boolean isFollow) {
        if (number - 1 >= anchors.size()) {
            ToastUtil.show(getActivity(), "操作失败！请检查该主播是否存在！" + number + "，" + anchors.size());
            return;
        }
        Anchor anchor = anchors.get(number - 1);
        // Following needs a signed-in user; without one the login screen opens and no request is
        // sent.
        if (ZalvoTiaApplication.currentUser == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // rankType 1 goes through followVideoUser with the uid string. Other types use
        // subscribeFollow with identify 1 to follow or 2 to unfollow, and Integer.parseInt throws
        // NumberFormatException when the uid is not a decimal integer.
        if (isFollow) {
            if (rankType == 1) {
                followVideoUser(true, anchor.getUid(), number);
            } else {
                subscribeFollow(Integer.parseInt(anchor.getUid()), 1, ZalvoTiaApplication.currentUser.getToken(), number);
            }

        } else {
            if (rankType == 1) {
                followVideoUser(false, anchor.getUid(), number);
            } else {
                subscribeFollow(Integer.parseInt(anchor.getUid()), 2, ZalvoTiaApplication.currentUser.getToken(), number);
            }
        }
    }

    //下载榜单
    private void loadRank(final String type) {
        // type is the rankType as a string: "0" to "3" each pick an endpoint, and any other value
        // leaves url null. No query parameters are added.
        NSHttpClient instance = NSHttpClient.getInstance();
        NSRequestParams paramsComment = new NSRequestParams();
        String url = null;
        if (type.equals("0")) {
            url = "https://api.liveshow.example/rank/getartistrank";
        } else if (type.equals("1")) {
            url = "https://api.liveshow.example/rank/getrichrank";
        } else if (type.equals("2")) {
            url = "https://api.liveshow.example/rank/getPkRank";
        } else if (type.equals("3")) {
            url = "https://api.liveshow.example/rank/getCharmRank";
        }
        instance.doGet(url, paramsComment, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view covers the list until a callback hides it.
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseJSON) {
                Log.d("jdoe", "onSuccess: " + responseJSON);
                if (type.equals("1")) {
                    LogUtil.log("打印第1页数据" + responseJSON);
                }
                // Hidden before parsing so a parse failure below does not leave the loading view
                // up.
                loadingLayout.setVisibility(View.GONE);
                if (responseJSON == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(responseJSON);
                    // getJSONObject throws if "data" is missing or not an object. The catch below
                    // shows the empty view, so nothing is bound and the loading view is already
                    // hidden.
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        ArrayList<Anchor> dayRank = new ArrayList<Anchor>();
                        ArrayList<Anchor> weekRank = new ArrayList<Anchor>();
                        ArrayList<Anchor> monthRank = new ArrayList<>();
                        ArrayList<Anchor> superRank = new ArrayList<Anchor>();
                        // Keys "1" to "4" of data hold the day, week, month and total arrays. A
                        // missing key leaves that list empty; for example data {"1":[a,b]} gives a
                        // day list of two and three empty lists.
                        if (data.has("1")) {
                            JSONArray dayRankJson = data.getJSONArray("1");
                            for (int i = 0; i < dayRankJson.length(); i++) {
                                JSONObject anchorJson = dayRankJson.getJSONObject(i);
                                dayRank.add(parseAnchor(anchorJson));
                            }
                        }

                        if (data.has("2")) {
                            JSONArray dayRankJson = data.getJSONArray("2");
                            for (int i = 0; i < dayRankJson.length(); i++) {
                                JSONObject anchorJson = dayRankJson.getJSONObject(i);
                                weekRank.add(parseAnchor(anchorJson));
                            }
                        }
                        if (data.has("3")) {
                            JSONArray dayRankJson = data.getJSONArray("3");
                            for (int i = 0; i < dayRankJson.length(); i++) {
                                JSONObject anchorJson = dayRankJson.getJSONObject(i);
                                monthRank.add(parseAnchor(anchorJson));
                            }
                        }
                        if (data.has("4")) {
                            JSONArray dayRankJson = data.getJSONArray("4");
                            for (int i = 0; i < dayRankJson.length(); i++) {
                                JSONObject anchorJson = dayRankJson.getJSONObject(i);
                                superRank.add(parseAnchor(anchorJson));
                            }
                        }
                        // Types 0, 1 and 2 store all four lists and bind the day list to the
                        // header, the new adapter and the anchors field.
                        if (type.equals("0")) {
                            rankBean.setDayRank(dayRank);
                            rankBean.setWeekRank(weekRank);
                            rankBean.setMonthRank(monthRank);
                            rankBean.setSuperRank(superRank);
                            topThreeLayout.setVisibility(View.VISIBLE);
                            bindTopThree(rankBean.getDayRank(), rankTwoHead, rankTwoNameText, rankTwoMoneyText, rankOneHead, rankOneNameText, rankOneMoneyText, rankThreeHead, rankThreeNameText, rankThreeMoneyText, rankTwoLayout, rankOneLayout, rankThreeLayout);
                            adapter = new AnchorRankAdapter2(getActivity(), rankBean.getDayRank(), false, rankType);
                            rankListView.setAdapter(adapter);
                            anchors = dayRank;
                        }
                        if (type.equals("1")) {
                            rankBean.setDayRank(dayRank);
                            rankBean.setWeekRank(weekRank);
                            rankBean.setMonthRank(monthRank);
                            rankBean.setSuperRank(superRank);
                            topThreeLayout.setVisibility(View.VISIBLE);
                            bindTopThree(rankBean.getDayRank(), rankTwoHead, rankTwoNameText, rankTwoMoneyText, rankOneHead, rankOneNameText, rankOneMoneyText, rankThreeHead, rankThreeNameText, rankThreeMoneyText, rankTwoLayout, rankOneLayout, rankThreeLayout);
                            adapter = new AnchorRankAdapter2(getActivity(), rankBean.getDayRank(), false, rankType);
                            rankListView.setAdapter(adapter);
                            anchors = dayRank;
                        }

                        if (type.equals("2")) {
                            rankBean.setDayRank(dayRank);
                            rankBean.setWeekRank(weekRank);
                            rankBean.setMonthRank(monthRank);
                            rankBean.setSuperRank(superRank);
                            topThreeLayout.setVisibility(View.VISIBLE);
                            bindTopThree(rankBean.getDayRank(), rankTwoHead, rankTwoNameText, rankTwoMoneyText, rankOneHead, rankOneNameText, rankOneMoneyText, rankThreeHead, rankThreeNameText, rankThreeMoneyText, rankTwoLayout, rankOneLayout, rankThreeLayout);
                            adapter = new AnchorRankAdapter2(getActivity(), rankBean.getDayRank(), false, rankType);
                            rankListView.setAdapter(adapter);
                            anchors = dayRank;
                        }
                        // Type 3 binds the month list and sets periodIndex to 2, so the
                        // showPeriodRank call below also binds the month list.
                        if (type.equals("3")) {
                            rankBean.setDayRank(dayRank);
                            rankBean.setWeekRank(weekRank);
                            rankBean.setMonthRank(monthRank);
                            rankBean.setSuperRank(superRank);
                            topThreeLayout.setVisibility(View.VISIBLE);
                            adapter = new AnchorRankAdapter2(getActivity(), monthRank, false, rankType);
                            rankListView.setAdapter(adapter);
                            anchors = monthRank;
                            //因为魅力值排行榜是按月榜，所以以下是根据魅力值排行榜而绑定
                            bindTopThree(anchors, rankTwoHead, rankTwoNameText, rankTwoMoneyText, rankOneHead, rankOneNameText, rankOneMoneyText, rankThreeHead, rankThreeNameText, rankThreeMoneyText, rankTwoLayout, rankOneLayout, rankThreeLayout);
                            periodIndex = 2;
                        }

                        // Runs bindRankList on the list for periodIndex, which sets the follow
                        // buttons, value texts and empty view for the loaded data.
                        showPeriodRank();
                    } else {
                        CommonUtils.showToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setEmptyVisible(true);
                }
            }

            // A network or HTTP failure hides the loading view and shows the empty view, whose tap
            // retries the load.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingLayout.setVisibility(View.GONE);
                setEmptyVisible(true);
            }
        });

    }

    /**
     * 按榜单类型显示或隐藏前三名的数值栏
     */
    private void updateColumnVisibility() {
        // Types 0 and 1 hide all three value columns. Type 2 shows contribution and wins and hides
        // the follow, unfollow and live views. Type 3 shows only the charm column. Any other value
        // leaves the views unchanged.
        switch (rankType) {
            case 0: {
                charmText2.setVisibility(View.GONE);
                charmText1.setVisibility(View.GONE);
                charmText3.setVisibility(View.GONE);

                contributionText2.setVisibility(View.GONE);
                contributionText1.setVisibility(View.GONE);
                contributionText3.setVisibility(View.GONE);
                winText2.setVisibility(View.GONE);
                winText1.setVisibility(View.GONE);
                winText3.setVisibility(View.GONE);
                break;
            }
            case 1: {
                charmText2.setVisibility(View.GONE);
                charmText1.setVisibility(View.GONE);
                charmText3.setVisibility(View.GONE);

                contributionText2.setVisibility(View.GONE);
                contributionText1.setVisibility(View.GONE);
                contributionText3.setVisibility(View.GONE);
                winText2.setVisibility(View.GONE);
                winText1.setVisibility(View.GONE);
                winText3.setVisibility(View.GONE);
                break;
            }
            case 2: {
                charmText2.setVisibility(View.GONE);
                charmText1.setVisibility(View.GONE);
                charmText3.setVisibility(View.GONE);

                contributionText2.setVisibility(View.VISIBLE);
                contributionText1.setVisibility(View.VISIBLE);
                contributionText3.setVisibility(View.VISIBLE);
                winText2.setVisibility(View.VISIBLE);
                winText1.setVisibility(View.VISIBLE);
                winText3.setVisibility(View.VISIBLE);

                subscribeBtn1.setVisibility(View.GONE);
                subscribeBtn2.setVisibility(View.GONE);
                subscribeBtn3.setVisibility(View.GONE);

                cancelAttention1Layout.setVisibility(View.GONE);
                cancelAttention2Layout.setVisibility(View.GONE);
                cancelAttention3Layout.setVisibility(View.GONE);

                attentionIcon1.setVisibility(View.GONE);
                attentionIcon2.setVisibility(View.GONE);
                attentionIcon3.setVisibility(View.GONE);
                break;
            }
            case 3: {
                charmText2.setVisibility(View.VISIBLE);
                charmText1.setVisibility(View.VISIBLE);
                charmText3.setVisibility(View.VISIBLE);

                contributionText2.setVisibility(View.GONE);
                contributionText1.setVisibility(View.GONE);
                contributionText3.setVisibility(View.GONE);
                winText2.setVisibility(View.GONE);
                winText1.setVisibility(View.GONE);
                winText3.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 按周期选择榜单
     */
    public void selectPeriod(int i) {
        // periodIndex is set before showPeriodRank reads it. anchors is then moved to the same
        // period, so follow calls and row clicks index the list that is now shown.
        periodIndex = i;
        showPeriodRank();
        switch (i) {
            case 0: {
                anchors = rankBean.getDayRank();
                break;
            }
            case 1: {
                anchors = rankBean.getWeekRank();
                break;
            }
            case 2: {
                anchors = rankBean.getMonthRank();
                break;
            }
            case 3: {
                anchors = rankBean.getSuperRank();
                break;
            }
        }

        // True only when the selected list is null; an empty list goes on and clears the adapter.
        if ((anchors != null ? anchors : null) == null) {
            return;
        }
        // bindTopThree only makes slots visible; slots left over from a longer list keep their old
        // content unless bindRankList above hid them.
        topThreeLayout.setVisibility(View.VISIBLE);
        bindTopThree(anchors, rankTwoHead, rankTwoNameText, rankTwoMoneyText, rankOneHead, rankOneNameText, rankOneMoneyText, rankThreeHead, rankThreeNameText, rankThreeMoneyText, rankTwoLayout, rankOneLayout, rankThreeLayout);
        adapter.setData(anchors != null ? anchors : null);
    }

    /**
     * Builds an Anchor from one ranking entry. optString yields an empty string for a missing key,
     * and the method returns null only when a JSONException is thrown.
     */
    public Anchor parseAnchor(JSONObject json) {
        try {
            Anchor anchor = new Anchor();
            anchor.setNickName(json.optString("nickname"));
            // The later optString("rid", "0") call overwrites this value, so the anchor keeps that
            // one.
            anchor.setRoomId(json.has("rid") ? json.getString("rid") : "0");
            anchor.setCredit(json.has("creditlevel") ? json.optString("creditlevel") : "0");
            // userNum comes from accountid with "0" as the default, and the charm texts in
            // bindRankList display this value.
            anchor.setUserNum(json.has("accountid") ? json.optString("accountid") : "0");
            anchor.setAvatar120(json.optString("headimage120"));
            anchor.setWeath(json.optString("wealthlevel"));
            anchor.setTotal(json.optString("value"));
            anchor.setRoomId(json.optString("rid", "0"));
            anchor.setIsPlay(json.optString("status"));
            anchor.setDetail(json.optString("describle"));
            anchor.setHeadframe(json.optString("headframe"));
            anchor.setUid(json.optString("uid"));
            // Either key can mark the anchor followed: "isfollow" can only raise the flag to true.
            // Example: {"isFollowed":false,"isfollow":true} gives followed true.
            anchor.setFollowed(json.optBoolean("isFollowed"));

            if (json.optBoolean("isfollow")) {
                anchor.setFollowed(json.optBoolean("isfollow"));
            }
            anchor.setPublicnotice(json.optString("publicnotice"));
            // totalprice feeds the contribution column and value feeds the wins column on type 2.
            anchor.setTotalprice(json.optString("totalprice"));
            anchor.setValue(json.optString("value"));
            anchor.setAccountid(json.optString("accountid"));
            anchor.setBadgeTitle(json.optString("badgeTitle"));
            return anchor;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //绑定榜单前三甲
    private void bindTopThree(
            ArrayList<Anchor> anchors,
            CircularImageView levelTwoHead,
            TextView levelTwoName,
            TextView levelTwoMoney,
            CircularImageView levelOneHead,
            TextView levelOneName,
            TextView levelOneMoney,
            CircularImageView levelThreeHead,
            TextView levelThreeName,
            TextView levelThreeMoney,
            LinearLayout levelTwoLayout,
            LinearLayout levelOneLayout,
            LinearLayout levelThreeLayout
    ) {
        // Each slot is filled only if the list is long enough: one entry fills slot one, two fill
        // slots one and two. Slots are made VISIBLE here but never hidden. The money text shows
        // roomId for type 0 and userNum for type 1, and other types leave it as it was.
        if (anchors != null && anchors.size() > 0) {
            levelOneLayout.setVisibility(View.VISIBLE);
            ZalvoTiaApplication.displayImage(levelOneHead, anchors.get(0).getAvatar120());
            levelOneName.setText(anchors.get(0).getNickName());
            if (rankType == 0) {
                levelOneMoney.setText(anchors.get(0).getRoomId());
            } else if (rankType == 1) {
                levelOneMoney.setText(anchors.get(0).getUserNum());
            }
        }
        if (anchors != null && anchors.size() > 1) {
            levelTwoLayout.setVisibility(View.VISIBLE);
            ZalvoTiaApplication.displayImage(levelTwoHead, anchors.get(1).getAvatar120());
            levelTwoName.setText(anchors.get(1).getNickName());
            if (rankType == 0) {
                levelTwoMoney.setText(anchors.get(1).getRoomId());
            } else if (rankType == 1) {
                levelTwoMoney.setText(anchors.get(1).getUserNum());
            }
        }
        if (anchors != null && anchors.size() > 2) {
            levelThreeLayout.setVisibility(View.VISIBLE);
            ZalvoTiaApplication.displayImage(levelThreeHead, anchors.get(2).getAvatar120());
            levelThreeName.setText(anchors.get(2).getNickName());
            if (rankType == 0) {
                levelThreeMoney.setText(anchors.get(2).getRoomId());
            } else if (rankType == 1) {
                levelThreeMoney.setText(anchors.get(2).getUserNum());
            }
        }
    }

    /**
     * Follows (identify 1) or unfollows (identify 2) an anchor for rankType values other than 1.
     * number is the 1-based header slot whose buttons and Anchor are updated when the response
     * code is 200.
     */
    private void subscribeFollow(int followuid, int identify, String token, final int number) {
        NSHttpClient httpClient = NSHttpClient.getInstance();
        // URL encoding is turned off on the client before the POST is sent.
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", followuid);
        params.put("identify", identify);
        params.put("token", token);
        String url = "https://api.liveshow.example/user/subscribeFollow";
        httpClient.doPost(url, params, new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                BaseResultInfo resultInfo = null;
                try {
                    resultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return resultInfo;
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
                handleFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            // Only code 200 changes state: follow hides the slot's follow button and marks the
            // Anchor followed, and unfollow shows the button and clears the flag. Any other code
            // shows the server message, or a fallback with the code, as a toast.
            public void handleSuccess(int statusCode, Header[] headers, String response, BaseResultInfo responseData) {
                if (responseData == null) {
                    return;
                }
                int code = responseData.getCode();
                if (code == 200) {
                    // The switch cases are the slot constants, and the Anchor at number - 1 gets
                    // the new followed flag so a later bindRankList shows the matching button.
                    switch (number) {
                        case levelOne: {
                            if (identify == 1) {
                                subscribeBtn1.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals(1)) {
                                    cancelAttention1Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                if (rankType != 1) {
                                    subscribeBtn1.setVisibility(View.VISIBLE);
                                    anchors.get(number - 1).setFollowed(false);
                                }
                            }
                            break;
                        }
                        case levelTwo: {
                            if (identify == 1) {
                                subscribeBtn2.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals(2)) {
                                    cancelAttention2Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                subscribeBtn2.setVisibility(View.VISIBLE);
                                anchors.get(number - 1).setFollowed(false);
                            }
                            break;
                        }
                        case levelThree: {
                            if (identify == 1) {
                                subscribeBtn3.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals(3)) {
                                    cancelAttention3Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                subscribeBtn3.setVisibility(View.VISIBLE);
                                anchors.get(number - 1).setFollowed(false);
                            }
                            break;
                        }
                    }
                } else {
                    String message = responseData.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = "网络连接失败！ 错误码 = " + responseData.getCode();
                    }
                    ToastUtil.show(getActivity(), message + "，请先检查该主播的关注状态！");
                }
            }

            // Failed requests leave the header buttons as they were and show no message.
            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

            }

        });
    }

    /**
     * Follow or unfollow path used for rankType 1. The follow state picks between two endpoints,
     * and only the anchor's uid is sent as followuid.
     */
    private void followVideoUser(boolean isFollow, String followUserId, final int number) {
        NSHttpClient httpClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", followUserId);
        String url = isFollow ? "https://api.liveshow.example/dynamic/videoshort/followUser"
                : "https://api.liveshow.example/dynamic/videoshort/cancleFollowUser";
        httpClient.doPost(url, params, new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                BaseResultInfo resultInfo = null;
                try {
                    resultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed shows a retry toast through the application
                    // context and returns null.
                    ToastUtil.show(ZalvoTiaApplication.appContext, "数据解析异常，请重试");
                }
                return resultInfo;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
                handleFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            // Same slot update rule as in subscribeFollow, keyed on isFollow; the live check
            // compares the status with "1". The captured isFollow parameter is effectively final,
            // as an anonymous class needs.
            public void handleSuccess(int statusCode, Header[] headers, String response, BaseResultInfo responseData) {
                if (responseData == null) {
                    return;
                }
                int code = responseData.getCode();
                if (code == 200) {
                    switch (number) {
                        case levelOne: {
                            if (isFollow) {
                                subscribeBtn1.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals("1")) {
                                    cancelAttention1Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                if (rankType != 1) {
                                    subscribeBtn1.setVisibility(View.VISIBLE);
                                    anchors.get(number - 1).setFollowed(false);
                                }
                            }
                            break;
                        }
                        case levelTwo: {
                            if (isFollow) {
                                subscribeBtn2.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals("1")) {
                                    cancelAttention2Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                subscribeBtn2.setVisibility(View.VISIBLE);
                                anchors.get(number - 1).setFollowed(false);
                            }
                            break;
                        }
                        case levelThree: {
                            if (isFollow) {
                                subscribeBtn3.setVisibility(View.GONE);
                                if (anchors.get(number - 1).getIsPlay().equals("1")) {
                                    cancelAttention3Layout.setVisibility(View.GONE);
                                }
                                anchors.get(number - 1).setFollowed(true);
                            } else {
                                subscribeBtn3.setVisibility(View.VISIBLE);
                                anchors.get(number - 1).setFollowed(false);
                            }
                            break;
                        }
                    }
                }

                // A non-empty server message is shown whatever the code, so a success message also
                // appears as a toast.
                if (!TextUtils.isEmpty(responseData.getMessage())) {
                    ToastUtil.showMessage(ZalvoTiaApplication.appContext, responseData.getMessage());
                }
            }

            // Failed requests leave the header as it was and show no message.
            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

            }
        });
    }

    /**
     * number is a 0-based index into anchors, and anchors must hold more than number entries.
     * Avatar taps on the rankType 1 board do nothing.
     */
    private void jumpLiveRoom(int number) {
        LogUtil.log("jumpLiveRoom---"+number);
        if (rankType == 1) {
            return;
        }

        jumpToRoom(anchors.get(number));
    }

    /**
     * Enters the anchor's room with status 1 when its status string is "1" and 0 otherwise; a null
     * status throws NullPointerException here.
     */
    private void jumpToRoom(Anchor anchor) {
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(anchor.getRoomId());
        anchorInfo.setStatus(anchor.getIsPlay().equals("1") ? 1 : 0);
        CommonUtils.enterLiveRoom(getActivity(), anchorInfo);
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
     */
    private void setEmptyVisible(boolean flag) {
        if (flag) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
