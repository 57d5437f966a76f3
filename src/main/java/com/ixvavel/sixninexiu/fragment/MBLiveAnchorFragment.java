/*
 * Shows a paged ranking list for one room, with a header whose logo and text depend on the room
 * id. loadData asks AdvertiseRepository for a page of entries and, by the callback's result code,
 * finishes the refresh layout, switches the StateView and either rebuilds the list or appends to
 * it. A full load runs on first visibility, on pull-to-refresh, on the StateView's retry and, when
 * ListViewStateHelper says so, on becoming visible again; pull-up load more appends the page held
 * in page. Entries from the current rank are flagged and placed before the ranked items.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorFanAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorRankAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper;
import com.ixvavel.sixninexiu.common.util.loader.AdvertiseRepository;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class MBLiveAnchorFragment extends BaseManagerFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private AnchorFanAdapter anchorAdapter;
    private AnchorRankAdapter rankAdapter;
    private List<AnchorFanDataBean> fanList;
    /**
     * Next page for load more: set to 2 after a full load of page 1 and raised by one after each
     * appended page.
     */
    private int page;
    private StateView stateView;
    /**
     * False from the start of a request until its callback runs; onVisible hands it to needReload.
     */
    private boolean dataLoaded;
    private String roomId; // 房间号
    /**
     * Selects the adapter (1 or 3 gives AnchorRankAdapter, other values AnchorFanAdapter) and is
     * also sent with each request.
     */
    private int anchorType;
    private static final String ARG_RID = "rid";
    private static final String ARG_TYPE = "type";
    private static final String ARG_SHOW_TYPE = "show_type";
    private int showType;

    public static MBLiveAnchorFragment newInstance(String rid, int type, int showType) {
        MBLiveAnchorFragment fragment = new MBLiveAnchorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RID, rid);
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_SHOW_TYPE, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        roomId = bundle != null ? bundle.getString(ARG_RID) : "0";
        // Missing int keys read as 0 from a Bundle, so the 1 default applies only when there are
        // no arguments at all.
        anchorType = bundle != null ? bundle.getInt(ARG_TYPE) : 1;
        showType = bundle != null ? bundle.getInt(ARG_SHOW_TYPE) : 0;
    }

    @Override
    public void initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(inflater, container, savedInstanceState);
        listView = rootView.findViewById(R.id.list_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        stateView = rootView.findViewById(R.id.sv_state_view);
        View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView logo = view.findViewById(R.id.sounds_room_logo);
        TextView content = view.findViewById(R.id.sounds_room_content);
        // Only rooms "666" and "999" get their own logo and title; any other id keeps what the
        // header layout shows.
        if ("666".equals(roomId)) {
            logo.setImageResource(R.drawable.mb_live_sounds_room_logo);
            content.setText(R.string.sounds_room_title);
        } else if ("999".equals(roomId)) {
            logo.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            content.setText(R.string.xuanwu_room_title);
        }
        listView.addHeaderView(view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData(1, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (ListViewStateHelper.needReload(stateView, fanList, dataLoaded)) {
            loadData(1, true);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Loading more only happens on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadData(1, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Before any data exists, load more turns into a full load of page 1; otherwise it fetches
        // the stored page and appends.
        loadData(fanList == null ? 1 : page, fanList == null);
    }

    @Override
    public void onRefreshView() {
        loadData(1, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mblive_anchor;
    }

    // 加载数据
    private void loadData(int pager, boolean clear) {
        // Example: the first full load fetches page 1 and sets page to 2; a load more then fetches
        // page 2 and raises page to 3.
        dataLoaded = false;
        ListViewStateHelper.showLoadingState(stateView, fanList);
        AdvertiseRepository.getInstance().loadAnchorFanList(roomId, anchorType, pager, new AdvertiseRepository.AnchorFanListCallback() {
            @Override
            public void onResult(AnchorFanListBean.DataBean data, int type) {
                dataLoaded = true;
                // Result codes 2, 3 and 0 end the refresh and only update the StateView, with 2
                // showing the error state and 0 passing true to finishRefresh; only code 1 carries
                // data to show.
                if (type == 2) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showErrorState(stateView, fanList);
                } else if (type == 3) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showDataState(stateView, fanList, false);
                } else if (type == 0) {
                    ListViewStateHelper.finishRefresh(refreshLayout, true);
                    ListViewStateHelper.showDataState(stateView, fanList, false);
                } else if (type == 1) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showDataState(stateView, fanList, true);
                    List<AnchorFanDataBean> items = data.getListRank();
                    // Current-rank entries go in at index 0, ahead of the ranked items from the
                    // same response.
                    List<AnchorFanDataBean> currentRankBean = markCurrentRank(data.getCurrentRank());
                    if (clear) {
                        page = 2;
                        if (fanList == null) {
                            fanList = new ArrayList<>();
                        } else {
                            fanList.clear();
                        }
                        if (currentRankBean != null) {
                            fanList.addAll(0, currentRankBean);
                        }
                        if (items != null) {
                            fanList.addAll(items);
                        }
                        // A full load sets a fresh adapter over fanList; the choice depends only
                        // on anchorType, which is fixed in onCreate, so only one of the two
                        // adapter fields is ever set.
                        if (anchorType == 1 || anchorType == 3) {
                            rankAdapter = new AnchorRankAdapter(getActivity(), fanList, showType);
                            listView.setAdapter(rankAdapter);
                        } else {
                            anchorAdapter = new AnchorFanAdapter(getActivity(), fanList, showType);
                            listView.setAdapter(anchorAdapter);
                        }
                    } else {
                        page++;
                        if (items != null) {
                            // fanList is non-null here because a load more with no list already
                            // took the full-load path in onLoadMore.
                            fanList.addAll(items);
                        }
                       if (rankAdapter != null) {
                           rankAdapter.notifyDataSetChanged();
                       }
                       if (anchorAdapter != null) {
                           anchorAdapter.notifyDataSetChanged();
                       }
                    }
                }
            }
        });
    }

    /**
     * Sets the current-rank flag on each entry in place and returns the same list, or null when it
     * is null or empty so the caller skips inserting it.
     */
    private List<AnchorFanDataBean> markCurrentRank(List<AnchorFanDataBean> currentRankBean) {
        if (currentRankBean != null && currentRankBean.size() > 0) {
            for (int i=0; i<currentRankBean.size(); i++) {
                currentRankBean.get(i).setCurrentRank(true);
            }
            return currentRankBean;
        }
        return null;
    }

}
