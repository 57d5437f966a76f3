/*
 * Shows a pull-to-refresh list of live anchors loaded page by page from an HTTP endpoint and
 * parsed with Gson, and opens an anchor's room when a row is tapped. The root view is built once
 * and reused across onCreateView calls, and the first request goes out at that time. The page
 * field drives paging: a reply while page is 0 replaces the list and sets page to 1, later replies
 * append and advance it, and pull-to-refresh resets it to 0. Each request captures a sequence
 * number so that only the newest reply touches the list, page and refresh indicators.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter2;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.MBLiveListResultInfo;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.NetworkUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MBAnchorListFragment extends Fragment{

    /**
     * Kept across view recreation, so the loaded list and adapter survive while the fragment
     * instance lives.
     */
    private View rootView;
    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private View loadingLayout;
    private AnchorListAdapter2 anchorAdapter;
    private String logTag = "MBAnchorList";
    private NSHttpClient httpClient;
    /**
     * Page number sent with the next request; 0 means the next successful reply replaces the list
     * instead of appending.
     */
    private int page = 0;

    /**
     * Incremented for each list request; only the reply to the latest request is applied.
     */
    private int requestSeq = 0;

    /**
     * Backing list shared with AnchorListAdapter2; row click positions index directly into it.
     */
    private List<AnchorInfo> anchors = new ArrayList<AnchorInfo>();
    /**
     * A reply with exactly this many items is taken to mean more pages exist; the request itself
     * never sends this size.
     */
    private int pageSize = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view, gets the HTTP client and starts the initial load
        // with the full-screen loading layout.
        if (rootView == null) {
            rootView = createView(inflater);
            httpClient = NSHttpClient.getInstance();
            loadList(true);
        }
        // A reused view may still be attached to an earlier container, and Android throws when
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates without a parent and wires load-more, pull-to-refresh and row clicks once; the null
     * check makes repeated calls return the existing view.
     */
    protected View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mb_fragment_anchorlist, null);
            initTitleBar();
            listView = (ListView) rootView.findViewById(R.id.listview);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
            ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            ptrFrame.setLoadMoreEnable(true);
            ptrFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // Requests the current page value, which already points one past the last page
                    // appended.
                    loadList(false);
                }
            });

            // pull-to-refresh handler
            ptrFrame.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resetting page to 0 makes the reply replace the list; isfirst is false, so
                    // the full-screen loading layout stays hidden during the pull.
                    page = 0;
                    loadList(false);
                }
            });
            initItemClick();
        }
        return rootView;
    }

    private void initItemClick(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //item点击
                if(anchors.size()>position){
                    if (!NetworkUtil2.checkNetwork(getActivity())) {
                        return;
                    }
                    AnchorInfo anchor = anchors.get(position);
                    CommonUtils.enterRoom(getActivity(),  anchor);
                }
            }
        });
    }

    /**
     * Sets the title, hides and disables the back arrow, and shows the play-live button that
     * CommonUtils sets up, plus the shadow line under the bar.
     */
    private void initTitleBar() {
        ((TextView)rootView.findViewById(com.rg.ui.R.id.title)).setText(R.string.title_mblive_archorlist);

        ImageView backButton = (ImageView) rootView.findViewById(R.id.arrow_return);
        backButton.setClickable(false);
        backButton.setVisibility(View.GONE);

        ImageView ivPlayButton = (ImageView) rootView.findViewById(R.id.bt_play_live);
        ivPlayButton.setVisibility(View.VISIBLE);
        CommonUtils.initPlayLiveButton(ivPlayButton,getActivity());
        ivPlayButton.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);

    }

    /**
     * Starts phone live through app.util.CommonUtils, a different class from the imported
     * CommonUtils, with an opening animation and none for the screen being left.
     */
    public void openPhoneLive(){
        app.util.CommonUtils.startPhoneLive(getActivity());
        getActivity().overridePendingTransition(R.anim.mb_phonelive_activity_open, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same getPageName value, so the tracker can pair
        // them.
        PageTracker.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getPageName());
    }

    // =======================================================================================
    // network

    private void loadList(final boolean isfirst) {
        // A detached fragment sends no request, since the callbacks need the activity for toasts
        // and the adapter.
        if (getActivity() == null) {
            return;
        }

        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("page", page + "");
        // Taken before sending, so a reply can tell whether a newer request started meanwhile,
        // e.g. a refresh sent while a load-more is pending makes the load-more reply be dropped.
        final int seq = ++requestSeq;
        httpClient.request("https://api.showhost.example/live/livelist/getLiveList", params, new BaseJsonHttpResponseHandler<MBLiveListResultInfo>() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MBLiveListResultInfo response) {
                handleFailure(statusCode,headers,throwable,rawJsonData,response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, MBLiveListResultInfo result) {
                handleSuccess(statusCode, headers, responseString, result);
            }

            @Override
            protected MBLiveListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseLiveList(rawJsonData, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The first load shows the full-screen loading layout; refresh and load-more
                // requests hide it.
                if (isfirst) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }else{
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            public void handleSuccess(int statusCode, Header[] headers, String responseString, MBLiveListResultInfo result) {
                // Replies from superseded requests change nothing, not even the indicators.
                if (seq != requestSeq) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                boolean hasNext = false;
                // hasNext starts false; a full page marks more data, e.g. 15 items keep load-more
                // on while 9 items turn it off.
                if (result != null && result.getCode() == 200) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        if(result.getData().size() == pageSize){
                            hasNext = true;
                        }
                        // On page 0 the list is replaced and a new adapter is set, then page
                        // becomes 1 for the next load-more.
                        if (page == 0) {
                            page = 1;
                            anchors.clear();
                            anchors.addAll(result.getData());
                            anchorAdapter = new AnchorListAdapter2(getActivity(), anchors);
                            listView.setAdapter(anchorAdapter);
                        } else {
                            // Appending is posted to the UI thread while page advances at once, so
                            // the next request uses the new page even before the items appear;
                            // without an adapter or activity the reply is dropped and page stays
                            // the same.
                            if (anchorAdapter != null && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (anchorAdapter != null) {
                                            anchors.addAll(result.getData());
                                            anchorAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                page ++;
                            }

                        }
                    }else{
                        // An empty first page clears the list and tells the user; an empty later
                        // page only turns load-more off, since hasNext stays false.
                        if(page == 0){
                            anchors.clear();
                            if(anchorAdapter!=null){
                                anchorAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.showMessage(getActivity(), "暂无手机直播数据");
                        }
                    }
                } else {
                    // On a null result or a code other than 200 the list is left as is and
                    // load-more stays enabled; a null result shows no toast.
                    if (result != null) {
                        ToastUtil.showMessage(getActivity(), "服务器异常   code = "+result.getCode()+"  "+result.getMessage());
                    }
                    hasNext = true;
                }
                // Both indicators are closed so neither the pull header nor the load-more footer
                // stays in its loading state.
                if(ptrFrame!=null) {
                    ptrFrame.refreshComplete();
                    ptrFrame.loadMoreComplete(hasNext);
                }
            }

            // For the current request the indicators close with load-more kept enabled so the user
            // can try again; page is left unchanged.
            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MBLiveListResultInfo response) {
                if (seq != requestSeq) {
                    return;
                }
                if(ptrFrame!=null) {
                    ptrFrame.refreshComplete();
                    ptrFrame.loadMoreComplete(true);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            // Parses the body with a new Gson; on malformed JSON it prints the error, shows a
            // toast and returns null, which handleSuccess then treats like a failed code.
            protected MBLiveListResultInfo parseLiveList(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MBLiveListResultInfo result = null;
                try {
                    result = gson.fromJson(rawJsonData, MBLiveListResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(getActivity(), "数据解析异常，请重试");
                }
                return result;
            }
        });

    }
    /**
     * Fixed name shared by page start and end tracking.
     */
    public String getPageName() {
        return "手机直播列表";
    }


}
