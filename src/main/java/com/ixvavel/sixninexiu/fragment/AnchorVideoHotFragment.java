/*
 * Shows a video's hot ranking in a pull-to-refresh ListView, with no paging. The initial view
 * setup, pull-to-refresh and refershData all call getHotData. getHotData sends one request keyed
 * by the video id. Each successful non-empty reply replaces the whole list and installs a new
 * adapter. setVideoInfo must be called before the view is created, or the initial load does
 * nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorVideoHot;
import com.ixvavel.sixninexiu.bean.AnchorVideoHotDatas;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.AnchorHotRankAdapter2;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

public class AnchorVideoHotFragment extends BaseFragment{
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView listView;
    /**
     * This list is shared with the adapter and is refilled in place on each successful load.
     */
    private List<AnchorVideoHot> videoHotList = new ArrayList<>();
    public AnchorHotRankAdapter2 videoHotAdapter;
    private VideoRoomBean.VideoInfo videoInfo;
    private View loadingView;

    @Override
    public View inflate(LayoutInflater inflater) {
        View commentView = inflater.inflate(R.layout.ns_anchorvideo_commentorhot_fragment_layout,null);
        return commentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ptrClassicFrameLayout= view.findViewById(R.id.ptrpFrameLayout);
        listView= view.findViewById(R.id.listview);
        loadingView= view.findViewById(R.id.loading_layout);
        // No load-more is enabled, so a refresh always reloads the whole ranking.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHotData();
            }
        });
        // The first load starts as soon as the views are found, without waiting for a pull.
        getHotData();
    }

    public void setVideoInfo(VideoRoomBean.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    private void getHotData() {
        // Without a video no request is sent, because getHotRankParams reads its id.
        if(videoInfo == null){
            return;
        }
        HttpClient.getInstance().request("https://api.video.example/dynamic/video/getHotRank", getHotRankParams(), new JsonResponseHandler<AnchorVideoHotDatas>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorVideoHotDatas anchorVideoHotDatas) {
                ptrClassicFrameLayout.refreshComplete();
                // A missing or empty ranklist leaves the currently shown ranking unchanged.
                if(anchorVideoHotDatas != null && anchorVideoHotDatas.getData() != null && anchorVideoHotDatas.getData().getRanklist() != null && anchorVideoHotDatas.getData().getRanklist().size() > 0){
                    videoHotList.clear();
                    videoHotList.addAll(anchorVideoHotDatas.getData().getRanklist());
                    // A new adapter is set on every successful load instead of notifying the
                    // existing one.
                    videoHotAdapter = new AnchorHotRankAdapter2(getContext(),videoHotList);
                    listView.setAdapter(videoHotAdapter);
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                // A failure only stops the refresh indicator; no message is shown and the previous
                // list stays.
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    private NSRequestParams getHotRankParams() {
        NSRequestParams params = new NSRequestParams();
        // The video id is the only parameter, so every call fetches the same full ranking.
        params.put("videoid",videoInfo.getVideoid());
        return params;
    }

    /**
     * 刷新热门数据
     */
    public void refershData(){
        // Sends the same request as pull-to-refresh but does not start the refresh indicator; its
        // completion call still runs when the reply arrives.
        getHotData();
    }
}
