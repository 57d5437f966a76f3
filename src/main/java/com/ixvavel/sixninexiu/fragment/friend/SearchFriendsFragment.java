/*
 * Runs the add-friend search screen. Typing shows a "search: text" prompt, and tapping it or
 * pressing Enter sends the trimmed text to searchUser. Results get a group name from their label
 * code and are drawn under sticky group headers. Tapping a result opens SearchResultFragment. The
 * friend-request quota is fetched once, in initData, and its row is shown only when the server's
 * showLimit is 1. initEvents uses mAdapter, which initData creates, so it has to run after
 * initData.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.SearchFriendsListAdapter;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.BaseDecoration;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.PowerfulStickyDecoration;
import com.ixvavel.sixninexiu.view.dialog.FriendLimitDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.StateViewHelper;
import app.util.ViewAnimations;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

public class SearchFriendsFragment extends BaseManagerFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * The adapter and the sticky decoration both read this same list instance. It is only cleared
     * and refilled, never reassigned after initData.
     */
    private List<SearchFriendDataBean.DataBean> mDatas;
    private DecorationRecyclerView mRecyclerView;
    private SearchFriendsListAdapter mAdapter;
    private TextView mTitle;
    private ImageView mIvClear;
    private EditText mEtSearch;
    private LinearLayout mLlSearch;
    private LinearLayout mLlTop;
    private TextView mTvSearch;
    private StateView mSvStateView;
    private LinearLayout mLlNum;
    private TextView mTvNum;
    private TextView mTvTule;
    private TextView mTvSearchTop;
    private PowerfulStickyDecoration mDecoration;
    /**
     * Stays 0 until the quota response arrives, so the quota row stays hidden until then.
     */
    private int mShowLimit;


    /**
     * A null or empty result shows the empty message and returns without touching mDatas.
     * Otherwise the decoration's cached group views are cleared before refilling, because with
     * caching on they are tied to positions that now hold other rows.
     */
    private void getDatas(SearchFriendDataBean searchFriendDataBean) {
        mSvStateView.showContent();
        if (searchFriendDataBean == null || searchFriendDataBean.getData() == null || searchFriendDataBean.getData().size() == 0) {
            mSvStateView.showEmpty("该用户或房间不存在");
            return;
        }
        mDatas.clear();
        mDecoration.clearCache();
        mDatas.addAll(getSearchFriendData(searchFriendDataBean.getData()));
        // The adapter gets the current trimmed query, the same text that was searched for.
        mAdapter.setSearchContent(mEtSearch.getText().toString().trim());
        mAdapter.notifyDataSetChanged();
    }


    private void getRequestFriendLimit() {
        ServerApi.getInstance().getFriendRequestLimit(new LiveCallbacks.FriendLimitListener() {
            @Override
            public void onResult(FriendLimitBean limitListResult) {
                setShowList(limitListResult);
            }
        });
    }

    /**
     * Group names are set in place on the server's items. Label 1 gives "用户ID", 2 gives "靓号", 3
     * gives "房间号" and 4 gives "昵称". Any other label leaves the group name as it was.
     */
    private List<SearchFriendDataBean.DataBean> getSearchFriendData(List<SearchFriendDataBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLabel() == 1) {
                data.get(i).setGroupName("用户ID");
            } else if (data.get(i).getLabel() == 2) {
                data.get(i).setGroupName("靓号");
            } else if (data.get(i).getLabel() == 3) {
                data.get(i).setGroupName("房间号");
            } else if (data.get(i).getLabel() == 4) {
                data.get(i).setGroupName("昵称");
            }
        }
        return data;
    }


    /**
     * The keyboard and the prompt row are hidden before the request. The result arrives through
     * getDatas.
     */
    private void getSearchLists() {
        if (mAdapter == null) {
            return;
        }
        CommonUtils.hideSoftInput(getActivity());
        mLlSearch.setVisibility(View.GONE);
        mSvStateView.showContent();
        StateViewHelper.hideState(mSvStateView, mDatas);
        ServerApi.getInstance().searchUser(mEtSearch.getText().toString().trim(), new LiveCallbacks.SearchFriendListener() {
            @Override
            public void onResult(SearchFriendDataBean searchFriendDataBean) {
                getDatas(searchFriendDataBean);
            }
        });
    }

    /**
     * Any edit clears the old results so they never sit under a new query. Typing "12" hides the
     * quota row and shows the prompt "搜索：12". Clearing the text hides the prompt and brings the
     * quota row back only when mShowLimit is 1.
     */
    private void setEtSearch(Editable s) {
        mSvStateView.showContent();
        if (s.length() > 0) {
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            mLlNum.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            mIvClear.setVisibility(View.VISIBLE);
            mTvSearch.setText(String.format("搜索：%s", s.toString()));
        } else {
            if (mDatas != null && mDatas.size() > 0 && mAdapter != null) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            mIvClear.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.GONE);
            mLlNum.setVisibility(mShowLimit == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Nothing changes on a null response. A limit of 3 and an upper number of 20 display as
     * "（3/20）".
     */
    private void setShowList(FriendLimitBean friendLimitBean) {
        if (friendLimitBean != null && friendLimitBean.getData() != null) {
            FriendLimitBean.DataBean limitBean = friendLimitBean.getData();
            mShowLimit = limitBean.getShowLimit();
            mLlNum.setVisibility(mShowLimit == 1 ? View.VISIBLE : View.GONE);
            mTvNum.setText(String.format("（%s/%s）", limitBean.getLimitNum(), limitBean.getUpperNum()));
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_search_friends;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle.setText("添加好友");
        // With this filter, typed spaces never reach the text, so they do not trigger a new
        // prompt.
        mEtSearch.setFilters(new InputFilter[]{filter});
        mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDecoration = PowerfulStickyDecoration.Builder.init(new BaseDecoration.GroupViewListener() {
            @Override
            public String getGroupName(int i) {
                // Positions beyond mDatas return null, so no header is drawn for them.
                if (mDatas.size() > i) {
                    return mDatas.get(i).getGroupName();
                }
                return null;
            }

            @Override
            public View getGroupView(int i) {
                if (mDatas.size() > i) {
                    View view = getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(mDatas.get(i).getGroupName());
                    return view;
                }
                return null;
            }
        }).setCacheEnable(true).setGroupHeight(DensityUtil2.dip2px(getActivity(), 30.0F)).build();
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new SearchFriendsListAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        getRequestFriendLimit();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClear.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mTvTule.setOnClickListener(this);
        mLlTop.setOnClickListener(this);
        mAdapter.setOnItemClickListner(this);
        mEtSearch.addTextChangedListener(mTextWatcher);
        mEtSearch.setOnKeyListener(mOnKeyListener);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTitle = mRootView.findViewById(com.therouter.R.id.title);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        mIvClear = mRootView.findViewById(R.id.iv_clear);
        mLlSearch = mRootView.findViewById(R.id.ll_search);
        mLlTop = mRootView.findViewById(R.id.ll_top);
        mTvSearch = mRootView.findViewById(R.id.tv_search_bottom);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
        mLlNum = mRootView.findViewById(R.id.ll_num);
        mTvNum = mRootView.findViewById(R.id.tv_num);
        mTvTule = mRootView.findViewById(R.id.tv_tule);
        mTvSearchTop = mRootView.findViewById(R.id.tv_search_top);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, which keeps a double tap from sending two searches.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_clear://清空
                // Setting empty text fires the text watcher, which runs the empty branch of
                // setEtSearch.
                mEtSearch.setText("");
                break;
            case R.id.ll_search://搜索
                getSearchLists();
                break;
            case R.id.tv_tule:
                FriendLimitDialog.create(getActivity()).show();
                break;
            case R.id.ll_top:
                ViewAnimations.slideSearchBar(getActivity(), mLlTop, mTvSearchTop, mEtSearch);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // position is used directly as an index, so it must match mDatas.
        if (CommonUtils.isFastDoubleClick()) return;
        if (getActivity() == null || mDatas == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", mDatas.get(position).getUid());
        intent.putExtra("bundle", bundle);
        intent.putExtra("CLASSFRAMENT", SearchResultFragment.class);
        startActivity(intent);
    }

    /**
     * Only an insertion that is exactly one space is replaced with nothing. Pasted text that
     * contains spaces, or any other input, passes through unchanged.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setEtSearch(s);
        }
    };

    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so one Enter press does not search twice on key down
            // and key up. Empty or blank text just hides the keyboard.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    getSearchLists();
                } else {
                    CommonUtils.hideSoftInput(getActivity());
                }

            }
            // Returning false leaves the key event to the view's normal handling.
            return false;
        }
    };
}
