/*
 * Lists music for one category, given by the MusicType argument, in a pull-to-refresh ListView
 * with a search bar. Type "0" uses the list held by ZalvoTiaApplication; any other type pages
 * through server results. onCreate gives the HTTP client a thread pool, and onCreateView builds
 * the view once and picks the local or remote path. loadMusicList uses the page field as a cursor
 * and shares musicList with MusicAdapter, which is rebuilt whenever the list is replaced.
 * Broadcasts about recorded music either redraw the rows or close the hosting activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.MusicAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MusicInfo;
import com.ixvavel.sixninexiu.bean.MusicInfoResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MusicTypeFragment extends BasePagerFragment {

    private static final String TAG = "MusicTypeFragment";
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 20;
    private static final long KEEP_ALIVE_SECONDS = 30;

    /**
     * Next server page. 0 means replace; it is set to 1 after the first page and incremented after
     * each later non-empty page.
     */
    private int page = 0;
    private View rootView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private LinearLayout searchLayout;
    private ListView listView;
    private View loadingLayout;

    private List<MusicInfo> musicList = new ArrayList<>();
    private MusicAdapter adapter;

    /**
     * Category code read from the MusicType argument. "0" selects the local list and turns off
     * paging; any other value is sent as mtype.
     */
    private String musicType;

    private NSHttpClient requestClient;

    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor is installed on the client returned by getInstance, and that same client
        // object is kept in requestClient for every request this fragment makes.
        requestClient = NSHttpClient.getInstance();
        // ThreadPoolExecutor runs up to 2 threads, then queues up to 50 tasks, and adds threads up
        // to 20 only once the queue is full. A task that arrives with 20 busy threads and 50
        // queued is rejected, which under the default policy throws RejectedExecutionException.
        BlockingQueue<Runnable> linkedBlockingDeque = new ArrayBlockingQueue(50);
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                        TimeUnit.SECONDS, linkedBlockingDeque);
        requestClient.setThreadPool(threadPoolExecutor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // getArguments() must be non-null here. The whole block runs once per instance because
            // rootView is reused, and onDestroyView detaches it from its parent.
            musicType = getArguments().getString("MusicType");
            rootView = inflater.inflate(R.layout.ns_livehall_typepage_list, container, false);
            ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            ptrFrameLayout.setLoadMoreEnable(true);
            listView = (ListView) rootView.findViewById(R.id.listview);
            searchLayout = (LinearLayout) rootView.findViewById(R.id.search_edit_layout);
            searchLayout.setVisibility(View.VISIBLE);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
            emptyView = rootView.findViewById(R.id.ns_emptyview);
            // Type "0" fills the list from getMyMusicList() with load-more off. Other types
            // request page 0 from the server and attach a load-more listener that sends the
            // current page field.
            if (TextUtils.equals("0", musicType)) {
                //获取 我的歌曲
                ptrFrameLayout.setLoadMoreEnable(false);
                loadCachedMusic();
            } else {
                loadMusicList(false, musicType, page);
                ptrFrameLayout.setLoadMoreEnable(true);
                ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void loadMore() {
                        loadMusicList(false, musicType, page);
                    }
                });
            }

            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The local list has nothing to wait for, so the refresh gesture is completed
                    // at once and the list is read again.
                    if (!TextUtils.equals("0", musicType)) {
                        page = 0;
                        loadMusicList(true, musicType, page);
                    } else {
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                            ptrFrameLayout.loadMoreComplete(true);
                        }
                        loadCachedMusic();
                    }
                }
            });

            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", SearchSongFragment.class);
                        // startActivityForResult is called on the activity with request code 100,
                        // so the result is delivered to the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 100);
                    }
                }
            });

        }
        return rootView;
    }


    /**
     * 获取我的歌曲
     */
    private void loadCachedMusic() {
        // The list is cleared and refilled in place. If it ends up empty, an existing adapter is
        // only notified so its rows disappear; otherwise a new adapter is built and set on every
        // call.
        musicList.clear();
        musicList.addAll(ZalvoTiaApplication.getMyMusicList());
        if (musicList.size() == 0) {
            //没有歌曲
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new MusicAdapter(getActivity(), musicList, null);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 加载分类下的歌曲列表
     *
     * @param refresh 是否刷新
     * @param tag     标签分类
     * @param page    分页页码
     */
    private void loadMusicList(final boolean refresh, final String tag, final int page) {
        // The empty view belongs to the local list and is hidden before any remote load. URL
        // encoding is turned off on the client before mtype and page are added.
        emptyView.setVisibility(View.GONE);
        requestClient.setURLEncodingEnabled(false);
        NSRequestParams ajaxParams = new NSRequestParams();
        ajaxParams.put("mtype", tag);
        ajaxParams.put("page", page);
        LogUtil.log(TAG, "获取分类接口 https://api.liveapp.example/dynamic/music/getMusicList   tag  == " + tag);
        requestClient.request("https://api.liveapp.example/dynamic/music/getMusicList", ajaxParams, new BaseJsonHttpResponseHandler<MusicInfoResult>() {
            @Override
            protected MusicInfoResult parseResponse(String rawJsonData, boolean isFailure) {
                MusicInfoResult result = null;
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // A parse error shows a toast and returns null; onSuccess then only releases the
                // indicators.
                try {
                    result = gson.fromJson(rawJsonData, MusicInfoResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                }
                return result;
            }

            @Override
            public void onStart() {
                super.onStart();
                // The full loading view appears only for a first-page load that isn't a pull
                // refresh; a refresh and any later page keep it hidden.
                if (refresh) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (page == 0) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final MusicInfoResult response) {
                loadingLayout.setVisibility(View.GONE);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.loadMoreComplete(true);
                }
                // An empty data list does nothing here: there is no toast, and
                // loadMoreComplete(true) above keeps load-more available.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Page 0 replaces the list and the adapter and sets the next page to 1.
                        // For example, a refresh sends 0 and leaves 1, then load-more sends 1 and
                        // leaves 2.
                        if (page == 0) {
                            MusicTypeFragment.this.page = 1;
                            musicList.clear();
                            musicList.addAll(response.getData());
                            adapter = new MusicAdapter(getActivity(), musicList, null);
                            listView.setAdapter(adapter);
                        } else {
                            LogUtil.log(TAG, "数量" + response.getData().size());
                            if (adapter != null && getActivity() != null) {
                                // Later pages are appended in a runOnUiThread task together with
                                // notifyDataSetChanged, so the list and the adapter change in the
                                // same UI step. The page counter is advanced right away, outside
                                // that task.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        musicList.addAll(response.getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            MusicTypeFragment.this.page++;
                        }
                    }

                } else if (response != null) {
                    ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MusicInfoResult errorResponse) {
                // On failure, page is left untouched, so the next load-more repeats the same page.
                // The loading view is hidden only when not refreshing, because onStart never shows
                // it for a refresh.
                throwable.printStackTrace();
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.loadMoreComplete(true);
                }

                if (!refresh) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView outlives the view lifecycle, so it is removed from its old parent here. Without
        // this, returning it from the next onCreateView would fail when it is added to a new
        // container, since a View can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getFragmentTag() {
        // Maps the category codes "0" through "24" to display labels; an empty or unmatched code
        // gives an empty string.
        String name = "";
        if (!TextUtils.isEmpty(musicType)) {
            if ("0".equals(musicType)) {
                name = "我的";
            } else if ("1".equals(musicType)) {
                name = "推荐";
            } else if ("2".equals(musicType)) {
                name = "宅舞";
            } else if ("3".equals(musicType)) {
                name = "旅行";
            } else if ("4".equals(musicType)) {
                name = "电音";
            } else if ("5".equals(musicType)) {
                name = "飙演技";
            } else if ("6".equals(musicType)) {
                name = "神曲";
            } else if ("7".equals(musicType)) {
                name = "校园";
            } else if ("8".equals(musicType)) {
                name = "欧美";
            } else if ("9".equals(musicType)) {
                name = "可爱";
            } else if ("10".equals(musicType)) {
                name = "主播";
            } else if ("11".equals(musicType)) {
                name = "伤感";
            } else if ("12".equals(musicType)) {
                name = "流行";
            } else if ("13".equals(musicType)) {
                name = "欢快";
            } else if ("14".equals(musicType)) {
                name = "说唱";
            } else if ("15".equals(musicType)) {
                name = "日韩";
            } else if ("16".equals(musicType)) {
                name = "喊麦";
            } else if ("17".equals(musicType)) {
                name = "流行舞";
            } else if ("18".equals(musicType)) {
                name = "肚皮舞";
            } else if ("19".equals(musicType)) {
                name = "古典民族舞";
            } else if ("20".equals(musicType)) {
                name = "芭蕾舞";
            } else if ("21".equals(musicType)) {
                name = "钢管舞";
            } else if ("22".equals(musicType)) {
                name = "街舞";
            } else if ("23".equals(musicType)) {
                name = "性感热舞";
            } else if ("24".equals(musicType)) {
                name = "DJ舞曲";
            }
        }
        return name;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            getActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Only these two actions are added, and the filter is not passed on to the superclass
        // method.
        intentFilter.addAction("record_music_download");
        intentFilter.addAction("record_music_use");
    }

    @Override
    public void onReceive(String key, int id, Bundle bundle) {
        // A download event only redraws the rows through the existing adapter; a use event
        // finishes the hosting activity.
        if (TextUtils.equals("record_music_download", key)) {
            if (bundle != null) {
                String musicId = bundle.getString("musicId");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.equals("record_music_use", key)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
}
