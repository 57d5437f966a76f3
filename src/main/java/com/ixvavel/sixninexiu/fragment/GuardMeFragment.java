/*
 * Lists the users who guard the current user, fetched with one GET request and shown in a ListView
 * through GuardMeAdapter, with an empty-state layout when there is nothing to show. onCreateView
 * inflates and wires the views once, sets an empty-state message that depends on anchor status,
 * and starts the first load. Pulling down on the refresh frame calls getData again with isPull
 * true. Each response ends the refresh animation and then either installs a fresh adapter over the
 * returned list or reveals the empty layout.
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
import com.ixvavel.sixninexiu.bean.MyGuardInfo;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.GuardMeAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

public class GuardMeFragment extends BasePagerFragment {
    private View rootView;
    private ListView guardList;
    private GuardMeAdapter guardMeAdapter;
    /**
     * Raw list that starts empty from the constructor and is replaced by the response's data list
     * on each non-empty success.
     */
    private List guardData;
    private LinearLayout noDataLayout;
    private TextView no_data_text;
    private ImageView iv_empty_icon;
    private PtrClassicFrameLayout ptrpFrameLayout;

    public GuardMeFragment(){
        guardData = new ArrayList();
    }

    /**
     * isPull only controls whether the current list is cleared before the request; the clear
     * happens at once, so the list the existing adapter was built on is emptied while the request
     * is in flight.
     */
    private void getData(final boolean isPull){
        if (isPull){
            if (guardData!=null){
                guardData.clear();
            }
        }
        HttpClient.getInstance().get(
                "https://api.liveshow.example/ucenter/my/myGuardUser",
                null, new JsonResponseHandler<MyGuardInfo>() {
                    @Override
                    public void onSuccess(int code, String msg, String nsmsg, MyGuardInfo res) {
                        // refreshComplete runs on every outcome so the pull indicator stops
                        // whether or not data arrived.
                        if (ptrpFrameLayout!=null){
                            ptrpFrameLayout.refreshComplete();
                        }

                        // Only code 200 with a non-empty data list counts as data; a 200 with null
                        // or empty data shows the empty layout without a toast, while other codes
                        // toast the server's nsmsg.
                        if (200==code){
                            if (res!=null && res.getData()!=null && res.getData().size()>0){
                                guardData = res.getData();
                                // A new adapter is built for each successful load rather than
                                // updating the old one.
                                guardMeAdapter = new GuardMeAdapter(getActivity(),guardData);
                                guardList.setAdapter(guardMeAdapter);
                                noDataLayout.setVisibility(View.GONE);
                            }else{
                                //显示无数据
                                showNodata();
                            }

                        }else{
                            ToastUtil2.show(getActivity(), nsmsg);
                            showNodata();
                        }
                    }

                    @Override
                    public void onFailure(int code, String errormsg) {

                        if (ptrpFrameLayout!=null){
                            ptrpFrameLayout.refreshComplete();
                        }
                        // Transport failures show a fixed retry message instead of a server
                        // message.
                        ToastUtil2.show(getActivity(), "获取守护我的列表失败,请重试!");
                        showNodata();
                    }
                });
    }


    /**
     * Only makes the empty layout visible; it is hidden again solely by a non-empty successful
     * load, and the ListView keeps its previous adapter meanwhile.
     */
    private void showNodata(){
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup run once per instance, and later calls return the cached view
        // without reloading.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            guardList = rootView.findViewById(R.id.guard_me_list);
            guardList.setDivider(null);
            noDataLayout = rootView.findViewById(R.id.no_data_layout_noble);
            no_data_text = rootView.findViewById(R.id.no_data_text_noble);
            iv_empty_icon = rootView.findViewById(R.id.iv_empty_icon);
            iv_empty_icon.setImageResource(R.drawable.ic_content_empty);
            // The empty-state text encourages anchors and tells everyone else, a null user
            // included, that only anchors can be guarded.
            if (AppGlobals.currentUser!=null && AppGlobals.currentUser.getIs_anchor()==1){
                no_data_text.setText("努力直播，收获属于你的守护！");
            }else{
                no_data_text.setText("您还不是主播,做主播才有机会被守护哦~");
            }


            ptrpFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            ptrpFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getData(true);
                }
            });

            // The first load passes false because the list is already empty from the constructor.
            getData(false);
        }



        return rootView;
    }
}
