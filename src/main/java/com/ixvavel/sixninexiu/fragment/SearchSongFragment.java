/*
 * Lets the user search songs by name over HTTP and lists the matches through a MusicAdapter that
 * shares the fragment's musicList, so filling that list and notifying the adapter redraws the
 * rows. A search clears the list, sends the name, and appends the parsed results on a 200 code;
 * other outcomes are reported with toasts. The fragment also listens for the record_music_download
 * broadcast to redraw the list, and turns a chosen song's path into a record_music_use broadcast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MusicAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MusicInfo;
import com.ixvavel.sixninexiu.bean.MusicInfoResult;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SearchSongFragment extends BaseFragment  implements View.OnClickListener,MusicAdapter.MusicUseListener{

    private View rootView;

    private ListView listView;

    private EditText searchInput;

    @Override
    protected View inflate(LayoutInflater inflater) {
        // Inflated once and cached; initViews runs only on the first call, so the list and adapter
        // survive repeated inflate calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.im_friends_search_layout, null);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        ((TextView) rootView.findViewById(com.rg.ui.R.id.title)).setText("搜索歌曲");
        listView = (ListView) rootView.findViewById(R.id.search_list);
        listView.setVisibility(View.VISIBLE);
        TextView btnSearch = (TextView) rootView.findViewById(R.id.search_btn);
        searchInput = (EditText) rootView.findViewById(R.id.search);
        searchInput.setHint("请输入歌曲名称");
        btnSearch.setOnClickListener(this);
        // The adapter holds this same list object. Later code changes the list in place rather
        // than replacing it, so the adapter keeps seeing the data.
        musicList = new ArrayList<>();
        musicAdapter = new MusicAdapter(getActivity(), musicList,this);
        listView.setAdapter(musicAdapter);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.search_btn){
            // Only an empty string is rejected; the text is not trimmed, so input made only of
            // spaces is still sent as a search.
            String trim = searchInput.getText().toString();
            if (TextUtils.isEmpty(trim)){
                ToastUtil.showNotice(ZalvoTiaApplication.appContext,"请输入歌曲名称");
                return ;
            }
            searchMusic(trim);
        }
    }

    private MusicAdapter musicAdapter;
    private List<MusicInfo> musicList;

    private void searchMusic(String musicName) {
        if (musicList==null){
            musicList = new ArrayList<>();
        }
        // Old results are cleared before the request, and the adapter is notified of the
        // cleared list at once.
        musicList.clear();
        // When no adapter exists yet, the list still fills and the success handler builds one.
        if (musicAdapter!=null){
            musicAdapter.notifyDataSetChanged();
        }
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("name", musicName);
        client.request("https://api.music-app.example/dynamic/music/searchMusic", params, new BaseJsonHttpResponseHandler<MusicInfoResult>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MusicInfoResult response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MusicInfoResult response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            protected MusicInfoResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseMusicResult(rawJsonData, isFailure);
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, MusicInfoResult response) {
                // Code 200 with at least one item appends the items. Code 200 with null or empty
                // data shows the server-error toast with the code and message. Code 400 shows the
                // server's message, and any other code shows a generic notice with the code. A
                // null response, as after a parse error, shows nothing here.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if (musicAdapter!=null){
                            musicList.addAll(response.getData());
                            musicAdapter.notifyDataSetChanged();
                        }else{
                            musicList.addAll(response.getData());
                            musicAdapter = new MusicAdapter(getActivity(), musicList,SearchSongFragment.this);
                            musicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if(response != null) {
                            ToastUtil.showToast(getActivity(), "服务器异常   code = "+response.getCode()+"  " + response.getMessage());
                        }
                    }
                } else if (response != null){
                    if (response.getCode() == 400){
                        ToastUtil.showToast(ZalvoTiaApplication.appContext, response.getMessage());
                    }else{
                        ToastUtil.showNotice(ZalvoTiaApplication.appContext, "操作失败!错误代码"+response.getCode());
                    }
                }
            }

            // Status, headers and body are ignored; every transport failure shows the same retry
            // toast.
            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MusicInfoResult response) {
                ToastUtil.showToast(ZalvoTiaApplication.appContext, "网络连接失败，请重试");
            }

            // Used for both success and failure bodies, since isFailure is not read. A
            // JsonSyntaxException shows a parse-error toast and yields null, which the handlers
            // then receive as the response; other exceptions are thrown on to the handler base
            // class.
            protected MusicInfoResult parseMusicResult(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MusicInfoResult gameFlag = null;
                try {
                    gameFlag = gson.fromJson(rawJsonData, MusicInfoResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ZalvoTiaApplication.appContext, "数据解析异常，请重试");
                    return gameFlag;
                }
                return gameFlag;
            }
        });
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("record_music_download");
    }

    @Override
    public void onReceive(String action, int what, Bundle bundle) {
        // 音乐下载成功后刷新页面
        if (TextUtils.equals("record_music_download",action) && bundle!=null){
            bundle.getString("musicId");
            // Redraws the rows from the current list without a new search, whatever music id the
            // broadcast carries.
            if(musicAdapter!=null){
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMusicUse(String path) {
        // The local path is sent under the key locationMusicPath in a record_music_use broadcast
        // with what code 1048581, so receivers must read that key.
        Bundle bundle = new Bundle();
        bundle.putString("locationMusicPath",path); // 音乐地址
        EventManager.getInstance().sendBroadcast("record_music_use",1048581,bundle);
    }
}
