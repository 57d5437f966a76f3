/*
 * Shows three family honour figures for the family id passed in the "fid" argument. onCreate reads
 * the id, initView binds the views, and initData and initEvents then use those bound views, so
 * they rely on initView running first. getDatas is the single loading path: it is called from
 * initData and again from the state view's retry, and its callback switches the StateView between
 * network error, empty and content. The content is filled into three text views. The back button
 * closes the hosting activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.therouter.R;

import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

/**
 * @description 家族荣誉
 */
public class FamilyHonouyFragment extends BaseManagerFragment implements  View.OnClickListener ,StateView.OnRefreshListener {
    private View mLineShadow;
    private RippleImageButton mLeftBtn;
    private TextView mTvConsumptionNum,mTvRichNum,mTvAnchorNum,mTitle;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    /**
     * Family id sent with every request; stays null when no arguments were supplied, and is passed
     * on unchanged.
     */
    private String mFid;

    @Override
    public int setLayoutId() {
        return com.ixvavel.sixninexiu.R.layout.fragment_family_honour;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            mFid = arguments.getString("fid");
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mLeftBtn = (RippleImageButton) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.left_btn);
        mTitle = (TextView) mRootView.findViewById(R.id.title);
        mLineShadow = (View) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.refresh_layout);

        mTvConsumptionNum = (TextView) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_consumption_num);
        mTvRichNum = (TextView) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_rich_num);
        mTvAnchorNum = (TextView) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_anchor_num);
        mSvStateView = (StateView) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.stateView);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The content stays hidden until a successful response arrives, so no empty figures flash
        // while loading.
        mTitle.setText("家族荣誉");
        mLineShadow.setVisibility(View.VISIBLE);
        //数据加载完成前隐藏内容
        mRefreshLayout.setVisibility(View.GONE);


        getDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Retry on the state view calls onRefreshView, which re-runs the same request.
        mLeftBtn.setOnClickListener(this);
        mSvStateView.setOnRefreshListener(this);
        //关闭下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        //关闭上拉加载更多
        mRefreshLayout.setEnableLoadMore(false);
        //开启过度下拉
        mRefreshLayout.setEnableOverScrollDrag(true);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.ixvavel.sixninexiu.R.id.left_btn:
                // getActivity() returns null once the fragment is detached, so the check avoids
                // calling finish on nothing.
                if (getActivity() != null){
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onRefreshView() {
        // Reuses mFid, so a retry asks for the same family as the first load.
        getDatas();
    }

    private void getDatas(){
        // Loading is shown before every request and then replaced by exactly one of the three
        // states in the callback.
        mSvStateView.showLoading();
        ServerApi.getInstance().getFamilyHonor(mFid, new LiveCallbacks.FamilyHonourListener() {
            @Override
            public void onResult(@Nullable FamilyHonouyBean result, boolean isNetwork) {
                // A network failure wins over any result, so the result is not looked at.
                if (!isNetwork) {
                    mSvStateView.showNetworkError();
                } else {
                    if (result == null) {
                        mSvStateView.showEmpty();
                    } else {
                        mSvStateView.showContent();
                        // This is the only place the content becomes visible, and nothing in this
                        // class hides it again.
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        FamilyHonouyBean.FamilyHonouyData data = result.getData();
                        // TextUtils.isEmpty is true for both null and "", so either becomes an
                        // empty label; for example a consume value of "1200" is shown as is.
                        mTvConsumptionNum.setText(!TextUtils.isEmpty(data.getConsume()) ? data.getConsume():"");
                        mTvRichNum.setText(!TextUtils.isEmpty(data.getRichNums()) ? data.getRichNums():"");
                        mTvAnchorNum.setText(!TextUtils.isEmpty(data.getAnchorNums()) ? data.getAnchorNums():"");
                    }
                }
            }
        });
    }
}
