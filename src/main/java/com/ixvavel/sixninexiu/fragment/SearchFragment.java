/*
 * Builds the search page: it loads saved search history, shows recommended anchors and a rotating
 * list of hint words, and offers suggestions while the user types. On submit it opens a six-tab
 * results pager. prepareData must run before initViews, because initViews copies historyList into
 * the tag adapter. historyList is the shared state behind the history tags: every change rebuilds
 * the tag adapter from it and saveHistory writes it back under the key "search_new". Typing sends
 * debounced suggestion requests through SearchHandler, whose results land in onAssociateResult.
 * Hint words land in onRecommendResult, and an RxJava interval advances the flipper, paused while
 * the keyboard is open.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SearchAnchorRecyAdapter;
import n.f0.a.adapter.SearchHistoryTagAdapter;
import com.ixvavel.sixninexiu.adapter.SearchParentAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SearchHistoryBean;
import com.ixvavel.sixninexiu.bean.SearchNewRecommendResult;
import app.ui.callbacks.SearchListCallback;
import app.ui.callbacks.SearchStringListCallback;
import app.ui.callbacks.StatisticsReporter;
import app.banner.AppPreferences;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.DensityUtil2;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils3;
import app.util.VisibilityStats;
import app.audio.PositionHolder;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.OnTagClickListener;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.SearchAssociatedAdapter;
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class SearchFragment extends BasePagerFragment implements View.OnClickListener, StatisticsReporter {

    /**
     * Passed as the second argument to recordVisibility for each recommended anchor in
     * doStatistics.
     */
    public static final String SEARCH_RECOMMEND_STATISTICS_ID = "150";
    /**
     * Message code for delayed suggestion requests; afterTextChanged removes any pending one
     * before posting, so only the latest text is requested.
     */
    private static final int GET_SEARCH_ASSOCIATE = 101;
    private HttpClient nsOkHttpClient = HttpClient.getInstance();

    private ConstraintLayout searchContentView;
    private EditText searchEdit;
    private TextView search_like_tv;
    private ImageView searchBtn;
    private ImageView resetInput;
    private View cacleBtn;
    private RecyclerView searchAnchorRecy;
    private SearchAnchorRecyAdapter searchAnchorRecyAdapter;
    private TextView cleanHistory;
    private FlowTagLayout tagLayout;
    private LinearLayout search_history_ll;
    private LinearLayout hotSearchView;
    private LinearLayout likeSearchView;
    private View hotDivide;
    /**
     * Search history, newest first. Tag positions equal indexes here because the tag adapter is
     * always rebuilt from this list, and long-press delete depends on that match.
     */
    private ArrayList<SearchHistoryBean> historyList = new ArrayList<>();
    private RecyclerView searchAssociated;
    private ViewFlipper searchAdView;
    /**
     * The last submitted term, set by search and handed to every results child page.
     */
    private String key;
    private ViewPager searchViewPager;
    private DiscoveryPagerTipsTabSrip searchTabLayout;
    private RecyclerView searchLikeAnchorRecy;
    private SearchAnchorRecyAdapter searchAnchorRecyLikeAdapter;
    /**
     * Backing list given once to searchAnchorRecyAdapter and then changed in place, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private List<AnchorInfo> anchorInfoList = new ArrayList<>();
    /**
     * May be replaced by a subList in setRecommend, which is why a new adapter is built each time
     * it is filled.
     */
    private List<AnchorInfo> anchorLikeInfoList = new ArrayList<>();
    /**
     * Tab titles, created lazily in initContentView in the same order as the child pages.
     */
    public List<String> titleStrings;
    private View recommendLayout;


    private SearchHistoryTagAdapter<String> searchHistoryAdapter;
    /**
     * The handler reaches the fragment only through a SoftReference, so a pending message does not
     * keep the fragment strongly reachable.
     */
    private SearchHandler searchHandler = new SearchHandler(new SoftReference<>(this));

    /**
     * The interval subscription that flips hint words; start and disposed replace and clear it.
     */
    private Disposable mDisposable;
    /**
     * Becomes true once more than one hint word is loaded; after that, closing the keyboard
     * restarts flipping.
     */
    private boolean searchRecommendIsFlipping = false;

    /**
     * 延迟请求搜索联想，持有页面的软引用
     */
    public static class SearchHandler extends Handler {

        public SoftReference<SearchFragment> fragmentRef;

        public SearchHandler(SoftReference<SearchFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Acts only on suggestion messages carrying a String, and only while the referenced
            // fragment still exists.
            if (msg.what == GET_SEARCH_ASSOCIATE) {
                if (fragmentRef != null && fragmentRef.get() != null && msg.obj != null && msg.obj instanceof String) {
                    fragmentRef.get().getSearchAssociate((String) msg.obj);
                }
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter exists only after initViews, so a configuration change before that is
        // ignored.
        if (searchAnchorRecyAdapter != null) {
            searchAnchorRecyAdapter.onConfigurationChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The history must be loaded before initViews, which fills the tag adapter from
        // historyList.
        View layout = inflater.inflate(R.layout.ns_search_layout, null);
        prepareData();
        initViews(layout);
        SoftKeyboardResizer.assistActivity(getActivity());
        return layout;
    }

    /**
     * Finds the views and wires the listeners, then starts the recommend request, sets history
     * visibility and requests the hint words, in that order.
     */
    private void initViews(final View layout) {
        // Guarded because EventBus throws if the same subscriber registers twice, and this method
        // runs each time the view is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchViewPager = layout.findViewById(R.id.searchViewPager);
        searchTabLayout = layout.findViewById(R.id.searchTabLayout);
        searchContentView = layout.findViewById(R.id.searchContentView);
        searchAssociated = layout.findViewById(R.id.searchAssociated);
        searchAssociated.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        searchAnchorRecy = layout.findViewById(R.id.search_anchor_recy);
        searchLikeAnchorRecy = layout.findViewById(R.id.search_like_anchor_recy);
        hotDivide = layout.findViewById(R.id.hotDivide);
        likeSearchView = layout.findViewById(R.id.likeSearchView);
        hotSearchView = layout.findViewById(R.id.hotSearchView);
        searchEdit = layout.findViewById(R.id.search_input);
        searchBtn = layout.findViewById(R.id.search_icon_iv);
        searchBtn.setOnClickListener(this);
        cacleBtn = layout.findViewById(R.id.cacle_btn);
        cacleBtn.setOnClickListener(this);
        cleanHistory = layout.findViewById(R.id.tv_clean);
        cleanHistory.setOnClickListener(this);

        // Reacts only to ACTION_DOWN of the enter key, so one key press runs one search instead of
        // two. Returning true consumes the event.
        searchEdit.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                searchBtn.requestFocus();
                // With an empty box, the hint word currently shown by the flipper becomes the
                // search term.
                if (searchEdit != null && TextUtils.isEmpty(searchEdit.getText())) {
                    if (searchAdView != null && searchAdView.getCurrentView() != null && searchAdView.getCurrentView() instanceof TextView) {
                        String hintText = ((TextView) searchAdView.getCurrentView()).getText().toString();
                        searchEdit.setText(hintText);
                        searchEdit.setSelection(hintText.length());
                    }
                }
                search();
                return true;
            }
            return false;
        });

        search_like_tv = layout.findViewById(R.id.search_like_tv);
        // The label depends on the personal-recommendation setting of the signed-in user; with no
        // user the second label is used.
        if (AppGlobals.currentUser != null && AppPreferences.getInstance().isPersonalRecommend(AppGlobals.currentUser.getUid())) {
            search_like_tv.setText("猜你喜欢");
        } else {
            search_like_tv.setText("王牌主播");
        }
        searchAdView = layout.findViewById(R.id.searchAdView);
        resetInput = layout.findViewById(R.id.input_reset);
        resetInput.setOnClickListener(this);
        recommendLayout = layout.findViewById(R.id.recommend);
        recommendLayout.setVisibility(View.VISIBLE);

        search_history_ll = layout.findViewById(R.id.ll_search_history);
        tagLayout = layout.findViewById(R.id.history_tag);
        // Caps each history tag at 80dp converted to pixels.
        tagLayout.itemMaxWidth = DensityUtil2.dpToPx(getActivity(), 80f);
        searchHistoryAdapter = new SearchHistoryTagAdapter<>(getActivity());
        ArrayList<String> hisTemp = new ArrayList<>();
        for (SearchHistoryBean bean : historyList) {
            hisTemp.add(bean.getContent());
        }
        searchHistoryAdapter.replaceAll(hisTemp);
        // Two-column grid with vertical scrolling turned off, so the list does not scroll by
        // itself.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchAnchorRecy.setLayoutManager(layoutManager);


        searchAnchorRecyAdapter = new SearchAnchorRecyAdapter(getActivity(), anchorInfoList, true);
        searchAnchorRecyAdapter.bindToRecyclerView(searchAnchorRecy);


        WrapContentGridLayoutManager likeRecyLayoutManager = new WrapContentGridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchLikeAnchorRecy.setLayoutManager(likeRecyLayoutManager);
        tagLayout.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.notifyDataSetChanged();
        // Opening the keyboard stops hint flipping; closing it restarts flipping only if hint
        // words were already flipping. Any error, including ExceptionInInitializerError, is
        // swallowed so the page still builds.
        try {
            SoftKeyBoardUtil.softKeyboardStateHelper(getActivity(), new SoftKeyBoardUtil.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened() {
                    disposed();
                }

                @Override
                public void onSoftKeyboardClosed() {
                    if (searchRecommendIsFlipping && searchAdView != null) {
                        start();
                    }

                }
            });
        } catch (ExceptionInInitializerError | Exception ignored) {

        }


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text restores the history tags from historyList and hides the reset
                // button; a non-empty history is needed before the adapter is rebuilt.
                if (TextUtils.isEmpty(editable)) {
                    searchAdView.setElevation(1f);
                    resetInput.setVisibility(View.GONE);
                    if (searchHistoryAdapter != null) {
                        if (historyList.size() > 0) {
                            List<String> temp = new ArrayList<>();
                            for (SearchHistoryBean bean : historyList) {
                                temp.add(bean.getContent());
                            }
                            searchHistoryAdapter.replaceAll(temp);
                            searchHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                    setSearchHistoryView();
                } else {
                    resetInput.setVisibility(View.VISIBLE);
                    searchAdView.setElevation(0f);
                }
                // Any edit hides the results panel and returns the pager to its first page.
                searchContentView.setVisibility(View.GONE);
                searchViewPager.setCurrentItem(0);
                // Two or more characters schedule a suggestion request 200 ms later, cancelling
                // the previous one. For example, typing "ab" then "abc" within 200 ms sends only
                // "abc". One character empties the shown suggestions but leaves the list visible,
                // and zero characters hides it.
                if (editable.length() > 1) {
                    // 显示联想
                    searchHandler.removeMessages(GET_SEARCH_ASSOCIATE);
                    Message msg = new Message();
                    msg.what = GET_SEARCH_ASSOCIATE;
                    msg.obj = editable.toString();
                    searchHandler.sendMessageDelayed(msg, 200);
                } else if (editable.length() == 1) {
                    if (searchAssociated.getVisibility() == View.VISIBLE) {
                        if (searchAssociated.getAdapter() != null && searchAssociated.getAdapter() instanceof SearchAssociatedAdapter) {
                            SearchAssociatedAdapter adapter = (SearchAssociatedAdapter) searchAssociated.getAdapter();
                            if (adapter.getData() != null) {
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // 不显示联想
                    searchAssociated.setVisibility(View.GONE);
                }
            }
        });

        // 给标签添加点击监听器
        tagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The tag text comes from the adapter item at the tapped position; it fills the
                // box and runs a search.
                String tag = parent.getAdapter().getItem(position).toString();
                searchEdit.setText(tag);
                searchEdit.setSelection(tag.length());
                search();
            }
        });

        // Long press asks to confirm deleting one entry. Removal goes by position in historyList,
        // and the size check skips positions that no longer exist.
        tagLayout.setOnTagLongClickListener((parent, view, position) -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                LiveCommonDialog dialog = new LiveCommonDialog(getActivity());
                dialog.show();
                dialog.setCommonStyle1("删除搜索记录", "是否删除这条搜索历史", "取消", "确定", R.color.color_333333, R.color.color_ff3030);
                dialog.setOnClickCallback(position1 -> {
                    // Deletes only when the dialog callback reports position 1.
                    if (position1 == 1) {
                        if (historyList != null && historyList.size() > position) {
                            historyList.remove(position);
                            if (searchHistoryAdapter != null) {
                                List<String> temp = new ArrayList<>();
                                for (SearchHistoryBean bean : historyList) {
                                    temp.add(bean.getContent());
                                }
                                searchHistoryAdapter.replaceAll(temp);
                                searchHistoryAdapter.notifyDataSetChanged();
                            }
                            setSearchHistoryView();
                            saveHistory();
                        }
                    }
                });
            }
        });
        // The recommend request, history visibility and hint-word request come last, after all
        // views and adapters are in place.
        initRecommend();
        setSearchHistoryView();

        getSearchRecommend();
    }


    /**
     * 保存搜索历史
     */
    private void saveHistory() {
        if (historyList != null) {
            AppPreferences.getInstance().setSearchHistory("search_new", historyList);
        }
    }

    /**
     * Reloads the history and drops entries older than seven days.
     */
    private void prepareData() {
        historyList.clear();
        historyList.addAll(AppPreferences.getInstance().getSearchHistory("search_new"));
        // 过滤超过7天的
        Iterator<SearchHistoryBean> iterator = historyList.iterator();
        while (iterator.hasNext()) {
            SearchHistoryBean bean = iterator.next();
            long time = System.currentTimeMillis();
            // The limit 7 * 24 * 3600 * 1000 = 604,800,000 ms fits in an int, so the product does
            // not overflow before being compared with the long difference.
            if (time - bean.getTime() > 7 * 24 * 3600 * 1000) {
                iterator.remove();
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // The only action this page listens for; it is handled in onReceive.
        intentFilter.addAction("act_set_main_tab_position");
    }

    @Override
    public void onReceive(String intentAction, int intentId, Bundle bundle) {
        if ("act_set_main_tab_position".equals(intentAction)) {
            int position = bundle.getInt("position", -1);
            // Any real position (the default -1 means none) closes the host activity.
            if (position != -1) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() == null) {
            return;
        }
        // Result code 20 reruns the search with the current box text.
        if (resultCode == 20) {
            search();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_reset:
                // Clearing the text goes through afterTextChanged, which restores the history tags
                // and hides this button.
                searchEdit.setText("");
                break;
            case R.id.cacle_btn:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.search_icon_iv:
                if (getActivity() != null) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Moving focus to the icon takes it off the input field.
                    searchBtn.requestFocus();
                    // Same empty-box fallback to the current hint word as the enter key.
                    if (searchEdit != null && TextUtils.isEmpty(searchEdit.getText())) {
                        if (searchAdView != null && searchAdView.getCurrentView() != null && searchAdView.getCurrentView() instanceof TextView) {
                            String hintText = ((TextView) searchAdView.getCurrentView()).getText().toString();
                            searchEdit.setText(hintText);
                            searchEdit.setSelection(hintText.length());
                        }
                    }
                    search();
                }
                break;
            case R.id.tv_clean:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    LiveCommonDialog dialog = new LiveCommonDialog(getActivity());
                    dialog.show();
                    dialog.setCommonStyle1("删除搜索记录", "是否删除所有搜索历史", "取消", "确定", R.color.color_333333, R.color.color_ff3030);
                    // Clears everything only when the callback reports position 1. The adapter is
                    // cleared directly, then the empty list is saved and the section hidden.
                    dialog.setOnClickCallback(position -> {
                        if (position == 1) {
                            if (historyList != null) {
                                historyList.clear();
                                searchHistoryAdapter.clear();
                                searchHistoryAdapter.notifyDataSetChanged();
                            }
                            saveHistory();
                            setSearchHistoryView();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * The term goes both to the request and to the callback, along with this fragment.
     */
    private void getSearchAssociate(String content) {
        HttpHelper.Companion.getInstance().searchAssociate(SearchFragment.class, content, new SearchStringListCallback(this, content));
    }

    @NonNull
    private SearchAssociatedAdapter getSearchAssociatedAdapter(String content, List<String> list) {
        SearchAssociatedAdapter associatedAdapter = new SearchAssociatedAdapter(list, content);
        associatedAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (searchEdit != null && list.size() > position) {
                String value = list.get(position);
                if (!TextUtils.isEmpty(value)) {
                    searchEdit.setText(value);
                    searchEdit.setSelection(value.length());
                    search();
                }
            }
        });
        return associatedAdapter;
    }

    /**
     * 搜索相关
     */
    private void getSearchRecommend() {
        // Requests the hint words shown in the flipper.
        HttpHelper.Companion.getInstance().searchRecommend(SearchFragment.class, new SearchListCallback(this));
    }

    /**
     * Needs at least two characters: "a" shows the toast and stops, while "ab" resets the pager
     * and builds the results.
     */
    private void search() {
        key = searchEdit.getText().toString();
        if (TextUtils.isEmpty(key) || key.length() < 2) {
            ToastUtils3.show(getActivity(), "亲，抱歉，搜索关键字需大于一个字哦");
            return;
        }
        if (searchViewPager != null) {
            searchViewPager.setCurrentItem(0);
        }
        initContentView();
    }

    /**
     * Shows the results panel and builds six child pages with the term. Titles and pages are added
     * in matching order, so tab i shows page i.
     */
    private void initContentView() {
        searchContentView.setVisibility(View.VISIBLE);
        if (titleStrings == null) {
            titleStrings = new ArrayList<>();
        }
        List<Fragment> fragments = new ArrayList<>();

        titleStrings.add("全部");
        titleStrings.add("视频");
        titleStrings.add("交友");
        titleStrings.add("主播");
        titleStrings.add("活动");
        titleStrings.add("话题");

        fragments.add(SearchChildFragment.Companion.newInstance("all_live", key));
        fragments.add(SearchChildFragment.Companion.newInstance("video_live", key));
        fragments.add(SearchChildFragment.Companion.newInstance("voice_live", key));
        fragments.add(SearchChildFragment.Companion.newInstance("anchor", key));
        fragments.add(SearchChildFragment.Companion.newInstance("activity", key));
        fragments.add(SearchChildFragment.Companion.newInstance("topic", key));
        SearchParentAdapter adapter = new SearchParentAdapter(getChildFragmentManager(), 1, fragments, titleStrings);

        searchViewPager.setAdapter(adapter);
        searchTabLayout.selectTab(0);
        searchTabLayout.setTabBottomMargin(0, 3, 0);
        searchTabLayout.setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect); //文字选中、未选中颜色
        searchTabLayout.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16)); //文字大小
        searchTabLayout.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_18));
        searchTabLayout.setTypefaceStyle(Typeface.DEFAULT_BOLD, 0);
        searchTabLayout.setViewPager(searchViewPager);
        searchViewPager.setCurrentItem(0);

        // 清除历史相同的项
        Iterator<SearchHistoryBean> iterator = historyList.iterator();
        while (iterator.hasNext()) {
            SearchHistoryBean bean = iterator.next();
            if (TextUtils.equals(key, bean.getContent())) {
                iterator.remove();
            }
        }
        if (historyList != null) {
            historyList.add(0, new SearchHistoryBean(key, System.currentTimeMillis()));
        }
        saveHistory();
    }

    /**
     * Both success and failure go to setRecommend; failure passes null, which hides both sections.
     */
    private void initRecommend() {
        if (getActivity() == null) {
            return;
        }
        String url = "https://api.live-app.example/channel/search/getRecommendRoomV2";
        nsOkHttpClient.get4(url, null, new JsonResponseHandler<SearchNewRecommendResult>() {

            @Override
            public void onSuccess(int statusCode, String responseString, String message, SearchNewRecommendResult result) {
                setRecommend(result);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                setRecommend(null);
            }
        });
    }

    private void setRecommend(SearchNewRecommendResult info) {
        try {
            // Stops if the views are gone or the activity is finishing, since the response can
            // arrive after the page is left.
            if (searchAnchorRecy == null || searchLikeAnchorRecy == null || getActivity() == null || getActivity().isFinishing() || hotDivide == null) {
                return;
            }
            // A missing result, a code other than 200 or missing data hides both recommend
            // sections.
            if (info == null || info.getCode() != 200 || info.getData() == null) {
                hotSearchView.setVisibility(View.GONE);
                likeSearchView.setVisibility(View.GONE);
                return;
            }
            if (info.getData().getHot() != null && !info.getData().getHot().isEmpty()) {
                hotSearchView.setVisibility(View.VISIBLE);
                anchorInfoList.clear();
                anchorInfoList.addAll(info.getData().getHot());
                // Every hot anchor gets itemType 4 before the adapter is told to refresh.
                for (AnchorInfo anchorInfo : anchorInfoList) {
                    anchorInfo.itemType = 4;
                }
                searchAnchorRecyAdapter.notifyDataSetChanged();
                searchAnchorRecy.setVisibility(View.VISIBLE);
            }
            if (info.getData().getLike() != null && !info.getData().getLike().isEmpty()) {
                anchorLikeInfoList.clear();
                anchorLikeInfoList.addAll(info.getData().getLike());
                // 去掉已在热门中出现的主播
                for (Iterator<AnchorInfo> iterator = anchorLikeInfoList.iterator(); iterator.hasNext(); ) {
                    AnchorInfo anchorLikeInfo = iterator.next();
                    anchorLikeInfo.itemType = 4;
                    for (AnchorInfo anchorInfo : anchorInfoList) {
                        if (TextUtils.equals(anchorInfo.getUid(), anchorLikeInfo.getUid())) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                // More than 30 keeps the first 30; otherwise an odd count loses its last item so
                // the two-column grid fills evenly. For example, 31 becomes 30, 7 becomes 6 and 5
                // becomes 4.
                if (anchorLikeInfoList.size() > 30) {
                    anchorLikeInfoList = anchorLikeInfoList.subList(0, 30);
                } else {
                    if (anchorLikeInfoList.size() % 2 != 0) {
                        anchorLikeInfoList.remove(anchorLikeInfoList.size() - 1);
                    }
                }
                // A new adapter is needed because the list reference may now be a subList.
                searchAnchorRecyLikeAdapter = new SearchAnchorRecyAdapter(getActivity(), anchorLikeInfoList, false);
                searchAnchorRecyLikeAdapter.bindToRecyclerView(searchLikeAnchorRecy);
                searchAnchorRecyLikeAdapter.notifyDataSetChanged();
                // The liked section and its divider show only with at least 6 anchors, so the
                // trimmed count of 4 from 5 hides it.
                if (anchorLikeInfoList.size() >= 6) {
                    likeSearchView.setVisibility(View.VISIBLE);
                    searchLikeAnchorRecy.setVisibility(View.VISIBLE);
                    hotDivide.setVisibility(View.VISIBLE);
                } else {
                    likeSearchView.setVisibility(View.GONE);
                    searchLikeAnchorRecy.setVisibility(View.GONE);
                    hotDivide.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void setSearchHistoryView() {
        // The history block is visible only when there is at least one entry.
        if (historyList == null || historyList.size() == 0) {
            search_history_ll.setVisibility(View.GONE);
        } else {
            search_history_ll.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Cancels any running timer, then advances the flipper every 3 seconds on the main thread; the
     * first flip comes 3 seconds after the call.
     */
    private void start() {
        disposed();
        mDisposable = Observable.interval(3L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (searchAdView != null) {
                        searchAdView.showNext();
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * EventBus subscriber that switches the results pager to the posted position.
     */
    @org.greenrobot.eventbus.Subscribe
    public void setSearchPosition(PositionHolder holder) {
        if (searchViewPager != null) {
            searchViewPager.setCurrentItem(holder.getPosition());
        }
    }

    /**
     * Safe to call repeatedly; it clears the field after disposing.
     */
    private void disposed() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
    
    /**
     * Stops flipping and unregisters from EventBus, matching the registration in initViews.
     */
    @Override
    public void finish() {
        super.finish();
        disposed();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page analytics use the same name at start and end; onPause also uploads the collected
        // visibility records.
        Analytics.onPageStartByName("搜索");
        doStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEndByName("搜索");
        VisibilityStats.Companion.getInstance().upload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When visible, records anchor visibility (ignoring errors) and restarts flipping; when
        // hidden, uploads the records.
        if (isVisibleToUser) {
            try {
                doStatistics();
            } catch (Exception ignored) {
            }
            start();
        } else {
            VisibilityStats.Companion.getInstance().upload();
        }
    }

    @Override
    public void doStatistics() {
        if (searchAnchorRecyAdapter != null) {
            List<AnchorInfo> anchorInfoList = searchAnchorRecyAdapter.getList1();
            for (AnchorInfo anchorInfo : anchorInfoList) {
                if (anchorInfo != null) {
                    VisibilityStats.Companion.getInstance().recordVisibility(String.valueOf(anchorInfo.getFlowcardId()),
                            SEARCH_RECOMMEND_STATISTICS_ID, anchorInfo.getUid(), anchorInfo.getRid(), 0);
                }
            }
        }

    }

    /**
     * If the list is non-empty and the box still has two or more characters, the suggestions are
     * shown. Otherwise a non-empty box gets an empty adapter, clearing stale items, and an empty
     * box hides the list. For example, a result arriving after the user deleted back to one
     * character shows the empty list. It returns null as its Unit value.
     */
    public Unit onAssociateResult(String content, List<String> list) {
        if (searchAssociated == null) {
            return null;
        }
        if (list != null && !list.isEmpty() && searchEdit.getText().length() > 1) {
            searchAssociated.setVisibility(View.VISIBLE);
            SearchAssociatedAdapter associatedAdapter = getSearchAssociatedAdapter(content, list);
            searchAssociated.setAdapter(associatedAdapter);
        } else if (searchEdit.getText().length() != 0) {
            searchAssociated.setVisibility(View.VISIBLE);
            SearchAssociatedAdapter associatedAdapter = new SearchAssociatedAdapter(new ArrayList<>(), content);
            searchAssociated.setAdapter(associatedAdapter);

        } else {
            searchAssociated.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Adds one centered grey TextView per hint word to the flipper. Flipping starts only when
     * there is more than one word, and the input hint is cleared so the flipper text shows
     * through.
     */
    public Unit onRecommendResult(List<String> list) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (list != null && !list.isEmpty()) {
                for (String rd : list) {
                    TextView textView = new TextView(getActivity());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13.0f);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    textView.setText(rd);
                    searchAdView.addView(textView);
                }
                searchAdView.setAutoStart(false);
                if (list.size() > 1) {
                    start();
                    searchRecommendIsFlipping = true;
                }
                searchEdit.setHint("");
            }
        }
        return null;
    }
}
