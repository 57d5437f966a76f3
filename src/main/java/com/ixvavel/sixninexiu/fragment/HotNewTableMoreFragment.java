/*
 * Shows a pull-to-refresh list of anchors whose source depends on the channelType argument. Tables
 * 0 and 2 page through the channelTag endpoint with tags 21 and 17. Table 4 starts from the passed
 * hot list and loads further pages from getHotRoom. Any other table is built locally from the
 * table01 list, padded with random hot anchors up to eight. Every path fills the shared tableData
 * list behind AnchorGridAdapter. Refresh and load-more for locally built tables go through the
 * Handler after 500 ms: message 1 rebuilds the list and message 2 reports that there is no more
 * data.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.therouter.R;

import java.util.ArrayList;
import java.util.Random;

import n.f0.a.adapter.AnchorGridAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.LogUtil;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

public class HotNewTableMoreFragment extends Fragment implements View.OnClickListener {

    private PtrClassicFrameLayout ptrpFrameLayout;
    private ListView mAnchorLv;
    private TextView title;

    private View left_btn;
    /**
     * Channel type from the arguments; 0 and 2 load from channelTag, 4 starts from the hot list
     * and pages through getHotRoom, and any other value is built locally.
     */
    private int table;
    /**
     * Next page to request; only a network callback that appended a non-empty page advances it.
     */
    private int pageNum;
    /**
     * The one list behind every AnchorGridAdapter made here, changed in place so that
     * notifyDataSetChanged shows appended pages.
     */
    private ArrayList<AnchorInfo> tableData = new ArrayList<>();
    /**
     * Pool of hot anchors from the table argument, used whole for table 4 and as the source of
     * random padding; peelTopcardData can remove entries from it.
     */
    private ArrayList<AnchorInfo> hotAnchorData;
    private ArrayList<AnchorInfo> tableSrcData;
    private AnchorGridAdapter typePageAdapter;
    private View rootView;
    /**
     * Cleared at the start of each initData, it also bounds the padding loop so the loop stops
     * once every hot index has been taken.
     */
    private ArrayList<Integer> tableCacheRandomIndex = new ArrayList<Integer>();//本地缓存的随机索引

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getIntent();
        table = getArguments().getInt("channelType");
        @SuppressWarnings("unchecked")
        ArrayList<AnchorInfo> anchorData2 = (ArrayList<AnchorInfo>) getArguments().getSerializable("table");
        hotAnchorData = anchorData2;
        @SuppressWarnings("unchecked")
        ArrayList<AnchorInfo> anchorData01 = (ArrayList<AnchorInfo>) getArguments().getSerializable("table01");
        tableSrcData = anchorData01;
        // The inflated view is kept across view recreation; onDestroyView detaches it from its
        // parent so it can be returned again here.
        if (null == rootView) {
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_hotnew_table, null);
        }
        // Each new view restarts at page 0 with an empty list, so pages loaded for an earlier view
        // are dropped.
        pageNum = 0;
        tableData.clear();
        initView(rootView);
        if (table == 0) {
            typePageAdapter = new AnchorGridAdapter(getActivity(), tableData, "首页-热门");
            mAnchorLv.setAdapter(typePageAdapter);
            requestData(pageNum, 21);
        } else if (table == 2) {
            typePageAdapter = new AnchorGridAdapter(getActivity(), tableData, "首页-热门");
            mAnchorLv.setAdapter(typePageAdapter);
            requestData(pageNum, 17);
        } else {
            initData();
        }
        return rootView;
    }

    /**
     * Rebuilds tableData from the passed lists and attaches a new adapter. Table 4 takes the whole
     * hot list, a source list of eight or more is used as is, and a shorter one is padded with
     * distinct random hot anchors.
     */
    private void initData() {
        tableCacheRandomIndex.clear();
        tableData.clear();
        Random random = new Random();

        if (table == 4) {
            tableData.addAll(hotAnchorData);
        } else {
            if (null != tableSrcData && tableSrcData.size() >= 8) {
                tableData.addAll(tableSrcData);
            } else {
                if (table == 1) {
                    // For table 1 a leading top card is first taken out of the hot pool, so a
                    // random pick cannot add it a second time.
                    peelTopcardData();
                }
                if (null != tableSrcData) {
                    tableData.addAll(tableSrcData);
                    // 用随机热门主播补足8个，重复的索引不计数
                    int dupCount = 0;
                    // Each repeated index raises the bound by one, so the loop makes 8 minus size
                    // distinct picks: with 5 source anchors and one repeated draw it runs 4 times
                    // and adds 3. The second test stops it once the hot pool is used up, which
                    // also keeps nextInt from getting a bound of 0.
                    for (int i = 0; i < 8 + dupCount - tableSrcData.size()
                            && tableCacheRandomIndex.size() < hotAnchorData.size(); i++) {
                        int randomInt = random.nextInt(hotAnchorData.size());
                        if (!tableCacheRandomIndex.contains(randomInt)) {
                            LogUtil.logTagged("HotNewFragment", "热门标签页  randomInt=" + randomInt);
                            tableCacheRandomIndex.add(randomInt);
                            tableData.add(hotAnchorData.get(randomInt));
                        } else
                            dupCount++;
                    }
                } else {
                    // With no source list only one random hot anchor is added; nextInt needs a
                    // non-empty hotAnchorData here.
                    int randomInt = random.nextInt(hotAnchorData.size());
                    if (!tableCacheRandomIndex.contains(randomInt)) {
                        LogUtil.logTagged("HotNewFragment", "热门标签页  randomInt=" + randomInt);
                        tableCacheRandomIndex.add(randomInt);
                        tableData.add(hotAnchorData.get(randomInt));
                    }
                }
            }
        }

        typePageAdapter = new AnchorGridAdapter(getActivity(), tableData, "首页-热门");
        mAnchorLv.setAdapter(typePageAdapter);
    }

    private void initView(View rootView) {
        left_btn = rootView.findViewById(com.ixvavel.sixninexiu.R.id.btn01);
        title = (TextView) rootView.findViewById(R.id.title);
        ptrpFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ptrpFrameLayout);
        mAnchorLv = (ListView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.lv_hotTable);

        // Tables 0 and 3 share a title; 4 and any unlisted value fall to the last branch.
        if (table == 0) {
            title.setText("推荐主播");
        } else if (table == 3) {
            title.setText("推荐主播");
        } else if (table == 1) {
            title.setText("交友");
        } else if (table == 2) {
            title.setText("优质新人");
        } else {
            title.setText("热门主播");
        }
        // Auto load-more is on for every table; tables without a paged source answer it through
        // message 2.
        ptrpFrameLayout.setLoadMoreEnable(true);
        ptrpFrameLayout.setAutoLoadMoreEnable(true);
        ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                if (table == 0) {
                    requestData(pageNum, 21);
                } else if (table == 4) {
                    getHotPageData(pageNum);
                } else if (table == 2) {
                    requestData(pageNum, 17);
                } else {
                    // Tables other than 0, 2 and 4 have nothing more to fetch, so after 500 ms
                    // message 2 ends the load with no more data.
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessageDelayed(msg, 500);
                }
            }

        });
        ptrpFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1, or at page 0 for tables 0 and 2, which also clear the
                // list before requesting. The
                // rest regenerate locally through message 1 after 500 ms, so table 4 is reset to
                // the passed hot list.
                pageNum = 1;
                if (table == 0) {
                    tableData.clear();
                    pageNum = 0;
                    requestData(pageNum, 21);
                } else if (table == 2) {
                    tableData.clear();
                    pageNum = 0;
                    requestData(pageNum, 17);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 500);
                }
            }

        });
        left_btn.setOnClickListener(this);
    }

    /**
     * Created with no Looper argument, it runs on the thread that constructs the fragment; only
     * the local-table branches of refresh and load-more send it messages.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The refresh indicator is closed before the list is rebuilt from the passed
                    // data.
                    ptrpFrameLayout.refreshComplete();
                    initData();
                    break;
                case 2:
                    ToastUtil2.show(getActivity(),"没有更多的数据");
                    // After the toast, load-more completes with false, the same value a network
                    // callback passes for an empty page.
                    ptrpFrameLayout.loadMoreComplete(false);
                    break;
            }
        }

    };

    /**
     * Removes the first source anchor from hotAnchorData when it is flagged as top (getIsTop() ==
     * 1); removal goes by equals and stays in effect for later rebuilds.
     */
    private void peelTopcardData() {
        if (tableSrcData.size() > 0 && tableSrcData.get(0).getIsTop() == 1) {
            hotAnchorData.remove(tableSrcData.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixvavel.sixninexiu.R.id.btn01:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取热门更多页的数据
     */
    private void getHotPageData(final int pageNum) {
        // Appends the hot list of the given page to tableData. The parameter shadows the field, so
        // the field is advanced through HotNewTableMoreFragment.this, and only when the adapter
        // exists.
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", pageNum);
        httpClient.get("https://api.liveshow.example/v2/main/getHotRoom", params, new JsonResponseHandler<MoreTypeResultInfo>(){

            @Override
            public void onSuccess(int statusCode, String jsonStr, String message, MoreTypeResultInfo responseData) {
                boolean success = false;
                // A missing, non-200 or empty hot list counts as failure: the server message is
                // shown and load-more completes with false.
                if (responseData != null && responseData.getCode() == 200 && responseData.getData() != null && responseData.getData().getHot() != null && responseData.getData().getHot().size() > 0) {
                    tableData.addAll(responseData.getData().getHot());
                    if (typePageAdapter != null) {
                        typePageAdapter.notifyDataSetChanged();
                        HotNewTableMoreFragment.this.pageNum++;
                    }
                    success = true;
                } else {
                    ToastUtil2.show(getActivity(),message);
                }
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(success);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // A transport failure completes load-more with true, unlike an empty page, and
                // leaves pageNum unchanged, so the same page is requested next time.
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(int pageNum, int tag) {
        // Appends one channelTag page for the given tag (21 for table 0, 17 for table 2), with the
        // same success and failure handling as getHotPageData.
        NSRequestParams params = new NSRequestParams();
        params.put("tag", tag);
        params.put("page", pageNum);
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.get("https://api.liveshow.example/channel/main/channelTag", params, new JsonResponseHandler<SingleTypeResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String jsonStr, String message, SingleTypeResultInfo responseData) {
                boolean success = false;
                if (responseData != null && responseData.getCode() == 200 && responseData.getData() != null && responseData.getData().size() > 0) {
                    tableData.addAll(responseData.getData());
                    if (typePageAdapter != null) {
                        typePageAdapter.notifyDataSetChanged();
                        HotNewTableMoreFragment.this.pageNum++;
                    }
                    success = true;
                } else {
                    ToastUtil2.show(getActivity(),message);
                }
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(success);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.refreshComplete();
                    ptrpFrameLayout.loadMoreComplete(true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must be detached, because a view that still has a parent cannot be added
        // to a new container when onCreateView returns it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }
}
