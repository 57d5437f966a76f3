/*
 * Shows the short videos for the uid taken from the hosting activity's extras, in a two-column
 * grid with pull-to-refresh, load-more and a state view for empty or error results. The first data
 * setup, pull refresh, state-view retry and the upload or delete broadcasts all reload through
 * getDatas. getDatas calls the server API, then replaces or appends adapter data and updates
 * mPage. Tapping an item opens either the short-video player with the whole list or a detail
 * screen, depending on the item's type. initData uses views found in initView, and initEvents uses
 * the adapter made in initData, so they must run in that order.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryShortVideoAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.Objects;

import app.event.EventManager;
import app.banner.AppPreferences;
import app.live.callback.ServerApi;
import app.live.callback.LiveCallbacks;
import app.util.DensityUtil3;
import app.util.TopicPublishHelper;
import app.util.StateViewHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyVideoFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {


    /**
     * The record screen is started with REQUEST_CODE_DEMO1, and only a result carrying
     * RESULT_CODE_DEMO1 is turned into an upload event.
     */
    private static final int REQUEST_CODE_DEMO1 = 0x11;
    private static final int RESULT_CODE_DEMO1 = 0x12;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StateView mSvStateView;

    /**
     * 当前第几页
     */
    private int mPage;
    private String mUid;

    private DiscoveryShortVideoAdapter mAdapter;

    private TextView mTitle;
    private View mLineShadow;

    private RippleImageButton mLeftBtn;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_video;
    }

    /**
     * Delays reloads after broadcasts; onDestroy clears and nulls it, so broadcasts arriving later
     * post nothing.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mLeftBtn = mRootView.findViewById(R.id.left_btn);
        mTitle = mRootView.findViewById(com.therouter.R.id.title);
        mLineShadow = mRootView.findViewById(R.id.line_shadow);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mTitle.setText("我的小视频");
        mLineShadow.setVisibility(View.VISIBLE);

        mAdapter = new DiscoveryShortVideoAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);

        // The first load asks for page 0 as a refresh, which then sets mPage to 1.
        getDatas(0, true);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mLeftBtn.setOnClickListener(this);
        mAdapter.setOnItemClickListner(this);
        mSvStateView.setOnRefreshListener(this);
        // The fragment handles both refresh and load-more callbacks itself.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);

        // These two actions trigger the delayed reload in onReceive.
        filter.addAction("vd_up_ok");
        filter.addAction("vd_delete_ok");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every returned result, before the request and result codes are checked.
        AppPreferences.getInstance().ignoreShow(false);

        if (requestCode == REQUEST_CODE_DEMO1 && resultCode == RESULT_CODE_DEMO1) {

            // -1 marks a missing extra, and then no event is sent; otherwise share_type is
            // forwarded as a "vd_up_ok" event, which this fragment also listens for and answers
            // with a reload.
            int share_type = data.getIntExtra("share_type", -1);
            if (share_type != -1) {

                Bundle bundle = new Bundle();
                bundle.putInt("share_type", share_type);
                EventManager.getInstance().sendActionWithBundle("vd_up_ok", bundle);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps and taps after the fragment has left its activity are ignored.
        if (DensityUtil3.isFastDoubleClick()) return;
        if (getActivity() == null) return;

        switch (v.getId()) {
            case R.id.left_btn:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.bt_play_live:
                // The result of the record screen comes back to onActivityResult under
                // REQUEST_CODE_DEMO1.
                TopicPublishHelper.startVideoRecordDefault(getActivity(), REQUEST_CODE_DEMO1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The uid is read once; without extras mUid stays null and is passed to the API as is.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            mUid = bundle.getString("uid", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (DensityUtil3.isFastDoubleClick()) return;

        // position indexes the adapter's list directly.
        VideoRoomBean.VideoInfo videoInfo = mAdapter.getDatas().get(position);

        // Type "0" opens a detail screen with the item serialized into a bundle; any other type
        // does nothing.
        if (TextUtils.equals(videoInfo.getType(), "1")) {//1=短视频

            int index = mAdapter.getDatas().indexOf(videoInfo);

            ShortVideoActivity.Companion.start(getActivity(), 6, position, 0, 1, false, (ArrayList<VideoRoomBean.VideoInfo>) mAdapter.getDatas(), false);
        } else if (TextUtils.equals(videoInfo.getType(), "0")) {

            Intent intent = new Intent(getActivity(), AnchorVideoInfoActivity.class);
            // The fragment class travels as an extra under "CLASSFRAMENT" for the host activity to
            // read.
            intent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoInfo", videoInfo);
            intent.putExtra("bundle", bundle);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDatas(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage is 1 after a refresh and grows by one with each non-empty page.
        getDatas(mPage, false);
    }

    /**
     * Paging trace: a refresh asks for page 0 and sets mPage to 1; load-more then asks for page 1
     * and, if it returns items, mPage becomes 2, so the next request is page 2.
     */
    private void getDatas(int pageNo, boolean isRefresh) {

        if (mAdapter == null) return;

        // Any shown state is hidden before the request so the list is visible while loading.
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());

        ServerApi.getInstance().getMicroVideoAttentionList(mUid, pageNo, new LiveCallbacks.MicroVideoAttentionListener() {
            @Override
            public void onResult(MicroVideoAttentionBean vBean, int staute) {

                // Status 2 shows the empty state, status 3 shows the image state with its message,
                // and status 1 carries data; any other status leaves the refresh layout
                // unfinished.
                if (staute == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (staute == 3) {//显示暂无数据
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDatas(), false, R.drawable.no_mv, "还没有发布过作品");
                } else if (staute == 1) {
                    if (isRefresh) {
                        mPage = 1;
                        // A refresh replaces the adapter data even when the new list is empty.
                        mAdapter.setData(vBean.getData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        if (vBean.getData().size() > 0) {
                            mPage++;
                            mAdapter.addData(vBean.getData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            // An empty load-more page leaves mPage and the data unchanged and
                            // finishes with true instead of false.
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }

                    // After any status-1 reply, the state view is set from whether this response
                    // had items, together with the adapter's current list.
                    StateViewHelper.updateStateWithImage(mSvStateView, mAdapter.getDatas(), vBean.getData().size() > 0, R.drawable.no_mv, "还没有发布过作品");
                }
            }


        });
    }

    /**
     * 刷新
     */
    @Override
    public void onReceive(String intent, int event, Bundle extras) {
        super.onReceive(intent, event, extras);
        // Reloads from the first page one second after an upload or delete; once onDestroy has
        // nulled mHandler, nothing is posted.
        if (TextUtils.equals(intent, "vd_up_ok") || TextUtils.equals(intent, "vd_delete_ok")) {
            if(mHandler !=null)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDatas(0, true);
                    }
                }, 1000);
        }
    }

    @Override
    public void onRefreshView() {
        // The state view's retry reloads from the first page, the same way a pull refresh does.
        getDatas(0, true);
    }
}
