/*
 * Shows a paged list of comments on a video in a pull-to-refresh ListView. setVideoInfo, and
 * setFragment for the adapter, must be called before the view is created; otherwise the initial
 * load returns without sending a request. getVideoComment builds request parameters from pageNum
 * and sends them. On success it either replaces the list (page 0) or appends to it (later pages).
 * Pull-to-refresh and refershData reset to page 0, while load-more requests whatever page pageNum
 * currently holds.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.bean.AnchorViedoCommentDatas;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.AnchorCommentAdapter;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.ToastUtils3;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

public class AnchorVideoCommentFragment extends BaseFragment {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView listView;
    /**
     * The same list instance is handed to the adapter, so clearing and appending here is what the
     * adapter displays.
     */
    private List<AnchorViedoComment> videoCommentList = new ArrayList<>();
    public AnchorCommentAdapter videoCommentAdapter;
    /**
     * Next page to request: 0 means first page or reload; a non-empty first page moves it to 1,
     * and each non-empty later page adds one.
     */
    private int pageNum;
    private VideoRoomBean.VideoInfo videoInfo;
    private View loadingView;
    private AnchorVideoInfoFragment fragment;

    @Override
    public View inflate(LayoutInflater inflater) {
        View commentView = inflater.inflate(R.layout.ns_anchorvideo_commentorhot_fragment_layout, null);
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
        ptrClassicFrameLayout = view.findViewById(R.id.ptrpFrameLayout);
        listView = view.findViewById(R.id.listview);
        loadingView = view.findViewById(R.id.loading_layout);

        // Load-more does not reset the page, so it requests the page after the last non-empty one
        // received.
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getVideoComment(false);
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before the request makes the response take the first-page branch and
                // replace the list instead of appending.
                pageNum = 0;
                getVideoComment(false);
            }
        });
        // Passing true forces pageNum to 0 inside getCommentListParams, so the first load always
        // asks for page 0.
        getVideoComment(true);   //fragment一旦进来就调用访问网络
    }

    public void setVideoInfo(VideoRoomBean.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    private void getVideoComment(final boolean isLoadComment) {
        // Without a video no request is made; getCommentListParams dereferences videoInfo.
        if (videoInfo == null) {
            return;
        }
        NSRequestParams params = getCommentListParams(isLoadComment);
        // The page is captured at send time to drop stale replies. For example, load-more sends
        // page 2, then a pull-to-refresh sets pageNum to 0; when the page-2 reply arrives, 2 != 0,
        // so it is ignored.
        final int requestedPage = pageNum;
        HttpClient.getInstance().request("https://api.video.example/anchor/videoList", params, new JsonResponseHandler<AnchorViedoCommentDatas>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorViedoCommentDatas anchorViedoCommentDatas) {
                // Both indicators are completed before the stale check, so a discarded reply still
                // stops the spinners.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                if (requestedPage != pageNum) {
                    return;
                }
                // Only a non-empty first page replaces the list; an empty one leaves the old list
                // shown and pageNum at 0.
                if (pageNum == 0) {
                    if (anchorViedoCommentDatas != null && anchorViedoCommentDatas.getData() != null && anchorViedoCommentDatas.getData().getCommentList() != null && anchorViedoCommentDatas.getData().getCommentList().size() > 0) {
                        pageNum = 1;
                        videoCommentList.clear();
                        videoCommentList.addAll(anchorViedoCommentDatas.getData().getCommentList());
                        // A fresh adapter is built for each first page, taking the current
                        // fragment reference and the owner flag from this response.
                        videoCommentAdapter = new AnchorCommentAdapter(fragment,getContext(), videoCommentList, anchorViedoCommentDatas.getData().getIsowner());
                        listView.setAdapter(videoCommentAdapter);
                    }
                } else {
                    if (anchorViedoCommentDatas != null && anchorViedoCommentDatas.getData() != null && anchorViedoCommentDatas.getData().getCommentList() != null && anchorViedoCommentDatas.getData().getCommentList().size() > 0) {
                        // The page advances only on a non-empty result, so after an empty page the
                        // next load-more asks for the same page again.
                        pageNum++;
                        videoCommentList.addAll(anchorViedoCommentDatas.getData().getCommentList());
                        if (videoCommentAdapter != null) {
                            videoCommentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils3.show(getContext(), "没有更多的评论数据");
                    }
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                // A failure leaves pageNum unchanged, so the next load-more retries the same page.
                ToastUtils3.show(getContext(), failureMsg);
            }
        });

    }

    private NSRequestParams getCommentListParams(boolean isLoadComment) {
        NSRequestParams params = new NSRequestParams();
        // The reset must happen here, before page is written into the parameters below.
        if(isLoadComment) pageNum = 0; //是第一次加载
        params.put("type", 3);
        params.put("subid", videoInfo.getVideoid());
        params.put("page", pageNum);
        return params;
    }

    /**
     * 刷新评论数据
     */
    public void refershData(){
        pageNum = 0;
        getVideoComment(false);
    }

    /**
     * This value is read only when a first-page adapter is built, so it must be set before that
     * response arrives.
     */
    public void setFragment(AnchorVideoInfoFragment fragment) {
        this.fragment = fragment;
    }
}
