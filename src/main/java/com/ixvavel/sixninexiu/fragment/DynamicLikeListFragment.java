/*
 * Lists the "praise me" entries page by page. Pull-to-refresh reloads from page 0, and auto
 * load-more requests the next page. The field page is the index of the next page to ask for: it
 * starts at 0, a refresh resets it to 0, and it goes up by one after each response with code 200.
 * Each request captures its own page index; a response to index 0 clears praiseList before its
 * rows are appended, while the others only append. The adapter is created over praiseList in
 * initView, so rows added to that list are shown after notifyDataSetChanged.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PraiseMeAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PraiesMeBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DynamicLikeListFragment extends BasePagerFragment {
    private View rootView;
    private ListView listView;
    private PraiseMeAdapter adapter;
    /**
     * Index of the next page to request. Failures and non-200 replies leave it unchanged, so a
     * retry asks for the same page.
     */
    private int page = 0;
    private PtrClassicFrameLayout ptrFrameLayout;
    private List<PraiesMeBean.PraiesMe> praiseList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_praise_me_layout, null);
            initView();
            // This runs only on the first onCreateView, so a re-created view keeps the rows
            // already shown without asking for another page.
            requestPraiseList(page);
        }

        return rootView;
    }

    private void initView() {
        listView = (ListView) rootView.findViewById(R.id.listview);

        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
        ptrFrameLayout.setLoadMoreEnable(true);
        ptrFrameLayout.setAutoLoadMoreEnable(true);
        // Asks for the current value of page, which the last successful response has already
        // advanced.
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                requestPraiseList(page);
            }
        });

        adapter = new PraiseMeAdapter(getActivity(), praiseList);
        listView.setAdapter(adapter);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout arg0) {
                // Reset before the request so a refresh reloads from the first page and its
                // response replaces the list.
                page = 0;
                requestPraiseList(page);
            }

        });
    }

    private void requestPraiseList(final int pageIndex) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", pageIndex);
        client.request("https://api.liveapp.example/ucenter/my/praiseMe", params, new BaseJsonHttpResponseHandler<PraiesMeBean>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PraiesMeBean errorResponse) {
                handleFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PraiesMeBean response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            protected PraiesMeBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                return parseResult(rawJsonData, isFailure);
            }

            // Returns null after a toast on malformed JSON, and handleSuccess then treats that
            // null like a non-200 reply.
            protected PraiesMeBean parseResult(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                PraiesMeBean praiesMeBean = null;
                try {
                    praiesMeBean = gson.fromJson(rawJsonData, PraiesMeBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.showText(ZalvoTiaApplication.appContext, "数据解析异常!");
                    e.printStackTrace();
                }

                return praiesMeBean;
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, PraiesMeBean jsonResponse) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    // The flag is false only for a 200 reply with an empty page. A null response,
                    // a non-200 code or a non-empty page all pass true. For example, page 2
                    // returning 10 rows passes true, and page 3 returning none passes false.
                    ptrFrameLayout.loadMoreComplete(jsonResponse == null || jsonResponse.getCode() != 200 || jsonResponse.getData().size() > 0);
                }

                if (jsonResponse != null && jsonResponse.getCode() == 200) {
                    // An empty page still counts as a success below, so page is advanced even
                    // though no rows arrive.
                    if (jsonResponse.getData().size() <= 0) {
                        ToastUtil.showText(ZalvoTiaApplication.appContext, "暂无更多点赞");
                    }
                    if (adapter == null) {
                        adapter = new PraiseMeAdapter(getActivity(), jsonResponse.getData());
                        listView.setAdapter(adapter);
                    } else {
                        // pageIndex is the index captured when this request was sent, not the
                        // current field, so only the response to a page-0 request clears the old
                        // rows.
                        if (pageIndex == 0) {
                            praiseList.clear();
                            adapter.resetData();
                        }
                        praiseList.addAll(jsonResponse.getData());
                        adapter.notifyDataSetChanged();
                    }
                    // Advanced once per 200 reply. After page 0 and page 1 load, page is 2, and
                    // the next load-more asks for page 2.
                    page++;
                }

            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PraiesMeBean errorResponse) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    // A failure passes true, the same as a non-empty page, and leaves page
                    // unchanged, so the next attempt repeats the same index.
                    ptrFrameLayout.loadMoreComplete(true);
                }
                ToastUtil.showText(ZalvoTiaApplication.appContext, "网络连接失败!");
            }


        });
    }
}
