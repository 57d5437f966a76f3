/*
 * Shows a paged list of live rooms the user can manage, with pull-to-refresh and load-more both
 * feeding one request method. The first view creation, the refresh gesture and the load-more
 * gesture all call getData. getData sends the page number and, when the reply arrives, either
 * replaces the list (refresh) or appends to it (load more), and shows or hides an empty-state
 * layout. pageNum is shared state: a refresh resets it to 1 and a received non-empty page advances
 * it by one, so load-more asks for the page after the last one shown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.RoomManagerAdapter;
import n.f0.a.im.NewsRemindManager;
import app.util.ToastHelper;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class MyManagerRoomFragment extends BasePagerFragment {
    private ListView managerList;
    private View rootView;
    private PtrClassicFrameLayout ptrpFrameLayout;
    private LinearLayout noDataLayout;
    private ImageView iv_empty_icon;
    private TextView no_data_text;
    private RoomManagerAdapter managerAdapter;
    /**
     * Raw list backing the adapter; a refresh swaps it for the response's own list object, so the
     * adapter and this field then share that list.
     */
    private List managerData = new ArrayList();
    /**
     * Next page for load-more to request; it starts at 1 and becomes 2 once the first refresh
     * returns rows.
     */
    private int pageNum = 1;

    /**
     * isRefresh overrides pagen, so getData(true, 7) still requests page 1 and resets pageNum
     * before the call.
     */
    private void getData(final boolean isRefresh, int pagen) {
        if (isRefresh) {
            pageNum = 1;
            pagen = 1;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", pagen);
        client.get4("https://api.liveapp.example/ucenter/usermanager/getManagerRoom", params, new JsonResponseHandler<MyManagerRoomInfo>() {

            @Override
            public void onSuccess(int statusCode, String responseString, String msg, MyManagerRoomInfo result) {
                // Both indicators are stopped before the result is inspected, so the spinner ends
                // even when the body turns out to be unusable; passing true keeps load-more
                // enabled by default.
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
                if (200 == statusCode) {
                    // A reply without data or list returns with no UI change, leaving current rows
                    // and the empty layout as they were.
                    if (result == null || result.getData() == null || result.getData().getList() == null) {
                        return;
                    } else if (result.getData() != null && result.getData().getList().size() == 0) {//没有更多数据了
                        ToastHelper.show(getActivity(), "暂没有更多数据");
                        if (ptrpFrameLayout != null)
                            ptrpFrameLayout.loadMoreComplete(false);
                        if (isRefresh)
                            showNodata();
                        else
                            noDataLayout.setVisibility(View.GONE);
                        return;
                    }
                    // After a refresh pageNum goes from 1 to 2, so the next load-more requests
                    // page 2; a new adapter wraps the returned list.
                    if (isRefresh) {
                        pageNum++;
                        managerData.clear();
                        managerData = result.getData().getList();
                        managerAdapter = new RoomManagerAdapter(getContext(), managerData);
                        managerList.setAdapter(managerAdapter);
                    } else {
                        // A load-more page is appended only once a refresh has built the adapter;
                        // otherwise it is dropped and pageNum does not advance.
                        if (managerAdapter == null) {
                            return;
                        } else {
                            pageNum++;
                            managerData.addAll(result.getData().getList());
                            managerAdapter.notifyDataSetChanged();
                        }
                    }
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    // On a non-200 status, rows already on screen are kept and the server message
                    // is toasted; with no rows the empty layout is shown.
                    if (managerData != null && managerData.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        ToastHelper.show(getActivity(), msg);
                    } else showNodata();
                }
            }

            @Override
            public void onFailure(int failureCode, String error_msg) {
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
                // A transport failure shows the empty layout even when earlier rows are still in
                // the list.
                showNodata();
            }
        });
    }

    private void showNodata() {
        noDataLayout.setVisibility(View.VISIBLE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so views and listeners are wired and the first load runs only on the
        // first call; later calls return the same view unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            managerList = rootView.findViewById(R.id.guard_me_list);
            noDataLayout =rootView.findViewById(R.id.no_data_layout);
            no_data_text = rootView.findViewById(R.id.no_data_text_noble);
            iv_empty_icon=rootView.findViewById(R.id.iv_empty_icon);
            iv_empty_icon.setImageResource(R.drawable.ic_content_empty);
            noDataLayout.setVisibility(View.GONE);
            no_data_text.setText("还没有可管理的直播间哦\n快去关注吧~");
            managerList.setDivider(null);
            ptrpFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            // Load-more requests the current pageNum, while pull-to-refresh always starts again
            // from page 1.
            ptrpFrameLayout.setLoadMoreEnable(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    getData(false, pageNum);
                }
            });
            ptrpFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getData(true, 1);
                }
            });
            getData(true, 1);
            //清除提醒标识
            NewsRemindManager.getInstance().delete("mine_guard_room");
        }
        return rootView;
    }
}
