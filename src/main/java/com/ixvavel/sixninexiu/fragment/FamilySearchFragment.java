/*
 * Searches families by a typed keyword and lists the results page by page in a RecyclerView,
 * opening a family's detail page on tap. A search, started by the search icon, the Enter key or
 * the state view's retry, is checked in getSearchContent, saved in content and requested as page
 * 0. Loading more reuses that saved keyword with the page counter mPage. getDatas handles the
 * server callback states, either replacing or appending adapter data and updating the refresh
 * layout and state view. The keyboard is opened by a 400 ms delayed runnable that is cancelled
 * when the view is destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FamilySearchAdapter;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.ClearableEditText;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.Objects;

import app.data.Analytics;
import app.util.CommonUtils;
import app.util.StateViewHelper;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Description ：家族搜索
 */
public class FamilySearchFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener, View.OnClickListener, View.OnKeyListener, StateView.OnRefreshListener {
    private ImageView mIvSearch;
    private ClearableEditText mEtSearchContent;
    private TextView mTvCacle;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FamilySearchAdapter mAdapter;
    private StateView mSvStateView;
    /**
     * Next page to request on load more; set to 1 after a new search succeeds and increased after
     * each non-empty extra page.
     */
    private int mPage;
    /**
     * Last accepted keyword; load more sends this rather than the field's current text.
     */
    private String content;




    /**
     * check true means a new search and false means a load more. Example: a search asks for page 0
     * and sets mPage to 1; load more then asks for page 1 and, if it has items, appends them and
     * sets mPage to 2. An empty extra page leaves mPage alone and finishes the load with true
     * instead of false. State 2 shows the empty state, and state 3 shows the text "未找到相关家族".
     */
    private void getDatas(int pageNum, boolean check) {
        // mAdapter is created in initData, so this returns quietly if a search runs before that.
        if (mAdapter == null) return;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().searchFamilies(pageNum, content, new LiveCallbacks.FamilyHallListener() {
            @Override
            public void onResult(FamilyHallResultInfo request, int state) {
                if (state == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, check);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (state == 3) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, check);
                    StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getDatas(), false, "未找到相关家族");
                } else if (state == 1) {
                    if (check) {
                        mPage = 1;
                        mAdapter.setData(request.getData().getFamilyList());
                        // A new search clears an earlier no-more-data mark, so load more works
                        // again for the new keyword.
                        mRefreshLayout.resetNoMoreData();
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        if (request.getData().getFamilyList().size() > 0) {
                            mPage++;
                            mAdapter.addData(request.getData().getFamilyList());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }

                    // Decides what the state view shows from the adapter data and whether this
                    // page had any items.
                    StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getDatas(), request.getData().getFamilyList().size() > 0, "未找到相关家族");
                }
            }
        });

    }


    /**
     * 按输入内容搜索家族
     */
    private void getSearchContent() {
        CommonUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        // The input is trimmed before both checks; for example " a " becomes "a", which has length
        // 1 and is rejected.
        String query = Objects.requireNonNull(mEtSearchContent.getText()).toString().trim();
        if (TextUtils.isEmpty(query)) {
            ToastUtils3.show(getActivity(),"请输入内容");
            return;
        }
        if (query.length() < 2) {
            ToastUtils3.show(getActivity(),"输入不能少于2个字");
            return;
        }
        content = query;
        getDatas(0, true);
    }


    public static FamilySearchFragment newInstance() {
        FamilySearchFragment fragment = new FamilySearchFragment();
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAdapter = new FamilySearchAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Gives the view time to settle before the keyboard is opened; onDestroyView cancels it if
        // the view goes away first.
        mEtSearchContent.postDelayed(mRunnable, 400);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvCacle.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListner(this);
        mSvStateView.setOnRefreshListener(this);
        mEtSearchContent.setOnKeyListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_search;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mIvSearch = mRootView.findViewById(R.id.iv_search);
        mEtSearchContent = mRootView.findViewById(R.id.et_search_content);
        mTvCacle = mRootView.findViewById(R.id.tv_cacle);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEndByName("家族搜索");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStartByName("家族搜索");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one loaded, with the saved keyword.
        getDatas(mPage, false);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("myFamily", false);
        // position indexes the adapter data directly, so it must be a current position in that
        // list.
        bundle.putSerializable("familyHallInfo", mAdapter.getDatas().get(position));
        intent.putExtra("bundle", bundle);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cacle:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.iv_search:
                getSearchContent();
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean isKey = false;
        switch (i) {
            case KeyEvent.KEYCODE_ENTER:
                // Only the key press starts a search and is consumed; the matching release is not,
                // so one Enter searches only once.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    getSearchContent();
                    isKey = true;
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                break;
            default:
                break;
        }
        return isKey;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEtSearchContent.removeCallbacks(mRunnable);
    }

    private Runnable mRunnable=new Runnable() {

        @Override
        public void run() {
            CommonUtils.showSoftInput(mEtSearchContent);
        }
    };

    @Override
    public void onRefreshView() {
        // Retrying from the state view reads the input box again, so it searches what is typed
        // now, not the saved content.
        getSearchContent();
    }
}
