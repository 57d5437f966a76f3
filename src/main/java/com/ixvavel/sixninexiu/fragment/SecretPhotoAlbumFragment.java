/*
 * Shows an anchor's private photo album as a paged list, lets the user select photos and delete
 * them in a batch, and reloads the list when a refresh broadcast arrives or a pending-refresh flag
 * is set. onActivityCreated loads the first page, and each load-more event from the list fetches
 * the next one; pageIndex says which page to ask for, and photoList is the data handed to
 * PhotoAdapter. Selection counts from the adapter arrive through selectionListener, which turns
 * the delete bar on or off; a confirmed delete posts the selected ids and then drops the deleted
 * photos from photoList. onAlbumClick uses the anchorInfo given through setAnchorInfo to decide
 * between a toast and opening the shop page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.PhotoAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.NSListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播私密相册
 */
public class SecretPhotoAlbumFragment extends BaseFragment implements PhotoAdapter.PhotoAdapterCallback, NSListView.OnLoadMoreListener {

    private View rootView;
    private NSListView photoListView;
    private RelativeLayout titleBar;
    private TextView backButton;
    private TextView selectedCountText;
    private Dialog progressDialog;
    private RelativeLayout deleteBar;
    private PhotoAdapter photoAdapter;
    /**
     * Page number sent with the next request: 0 means the first page, it is set to 1 after a
     * non-empty first page, and it goes up by one after each non-empty later page.
     */
    private int pageIndex = 0;
    /**
     * Data passed to PhotoAdapter; this class clears, appends to and removes from it, then calls
     * notifyDataSetChanged so the list shows the change.
     */
    private ArrayList<AnchorPhotoInfo> photoList = new ArrayList<>();
    /**
     * Nothing in this class assigns a new value, so it stays 0 and the delete and title bars start
     * hidden.
     */
    private int editMode = 0; //0=查看，1=编辑
    /**
     * Set only by selectionListener; the delete bar asks for confirmation only while this is true.
     */
    private boolean hasSelection = false;
    private View noDataView;
    private TextView noDataText;
    private View loadingLayout;
    private NSHttpClient client;
    private String anchorUid;
    /**
     * Taken from the guard field of each first-page response; later pages leave it unchanged.
     */
    private int guardLevel = 0;
    private AnchorInfo anchorInfo;
    private RippleImageButton titleBackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached, so a later onCreateView call returns the same tree
        // with its list and adapter intact.
        if (rootView == null) {
            Intent intent = getActivity() != null ? getActivity().getIntent(): null;
            // When this uid is empty, loadPhotos asks for the current user's own album instead.
            anchorUid = intent.getExtras().getString("uid");
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to a new one, so the cached rootView is
        // detached here before it is reused.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private void initViews(View rootView) {

        if (client == null) {
            client = NSHttpClient.getInstance();
        }
        photoListView = (NSListView) rootView.findViewById(R.id.listview);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.photo_delete_title_rl);
        backButton = (TextView) rootView.findViewById(R.id.photo_delete_back_btn);
        selectedCountText = (TextView) rootView.findViewById(R.id.photo_delete_selected_number_tv);
        deleteBar = (RelativeLayout) rootView.findViewById(R.id.rl_photo_delete);
        // Taps always reach the listener, but it acts only when at least one photo is selected.
        deleteBar.setClickable(false);
        deleteBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasSelection) {
                    // deletePhotos runs only after the user confirms; cancelling does nothing.
                    CommonUtils.showConfirmDialog(getContext(), "确定", "取消", "是否确定删除", 1, new CommonUtils.ConfirmCallback() {
                        @Override
                        public void confirm(String tag) {
                            deletePhotos();
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                }
            }
        });
        if (editMode == 1) {
            deleteBar.setVisibility(RelativeLayout.VISIBLE);
            titleBar.setVisibility(RelativeLayout.VISIBLE);
        } else {
            deleteBar.setVisibility(RelativeLayout.INVISIBLE);
            titleBar.setVisibility(RelativeLayout.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        noDataView = rootView.findViewById(R.id.no_data);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
        loadingLayout = (View) rootView.findViewById(R.id.loading_layout);
        // Scrolling to the end of the list then calls onLoadMore, which fetches the page named by
        // pageIndex.
        photoListView.setInterface(this);
        ((TextView) rootView.findViewById(com.rg.ui.R.id.title)).setText("私密相册");
        titleBackButton = (RippleImageButton) rootView.findViewById(R.id.btn_title_back);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts from the first page so the response replaces the list rather than appending to
        // it.
        pageIndex = 0;
        loadPhotos(false);
    }

    /**
     * With isRefresh true the request restarts at page 0 and the list is cleared when the response
     * arrives; otherwise pageIndex decides whether the response fills an empty list (0) or is
     * appended to it.
     */
    public void loadPhotos(final boolean isRefresh) {
        if(isRefresh) {
            pageIndex = 0;
        }
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // The anchor's uid is used when present; an empty uid falls back to the logged-in user,
        // and if there is no user the empty value is sent as is.
        if (TextUtils.isEmpty(anchorUid) && ZalvoTiaApplication.currentUser != null) {
            params.put("uid", ZalvoTiaApplication.currentUser.getUid());
        } else {
            params.put("uid", anchorUid);
        }
        params.put("page", pageIndex);
        params.put("type", 5);
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        client.requestGet("https://api.showroom.example/dynamic/photo/getNewPhotoList", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject datas = new JSONObject(jsonObject.optString("data"));
                        String list = datas.optString("list");
                        List<AnchorPhotoInfo> entities = new GsonBuilder().create().fromJson(list, new TypeToken<List<AnchorPhotoInfo>>() {
                        }.getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
        // The response body is turned into AnchorPhotoDatas by parseResponse and parseDatas, and
        // the result arrives in onSuccess.
        client.requestGet("https://api.showroom.example/dynamic/photo/getNewPhotoList", params, new BaseJsonHttpResponseHandler<AnchorPhotoDatas>() {

            @Override
            protected AnchorPhotoDatas parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseDatas(rawJsonData, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The full-screen loading layout appears only on the initial first-page load;
                // refreshes and later pages rely on the list's own load-more state.
                if (!isRefresh && pageIndex == 0) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            protected AnchorPhotoDatas parseDatas(String rawJsonData, boolean isFailure) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                AnchorPhotoDatas datas = null;
                try {
                    // Malformed JSON yields null here, which onSuccess treats as no data.
                    datas = gson.fromJson(rawJsonData, AnchorPhotoDatas.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return datas;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPhotoDatas response) {
                // loadComplete and hiding the overlays come first so they happen even when a
                // branch below returns early.
                photoListView.loadComplete();
                loadingLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                if (isRefresh) {
                    photoList.clear();
                }
                if (pageIndex == 0) {
                    // A missing body, missing data or a detached fragment shows the empty view and
                    // leaves guardLevel at its old value.
                    if (response == null || response.getData() == null || getActivity() == null) {
                        noDataView.setVisibility(View.VISIBLE);
                        noDataText.setText("暂无数据");
                        return;
                    }
                    // A non-empty first page replaces the list and builds a new adapter, resets
                    // the selection count to 0, and sets pageIndex to 1 so the next load-more asks
                    // for page 1. Example: 20 photos back gives a list of 20 and pageIndex 1.
                    if (response.getData().getList().size() != 0) {
                        pageIndex = 1;
                        photoList.clear();
                        photoList.addAll(response.getData().getList());
                        photoAdapter = new PhotoAdapter(getActivity(), photoList, editMode, selectionListener, anchorUid, SecretPhotoAlbumFragment.this);
                        photoListView.setAdapter(photoAdapter);
                        selectionListener.onSelectCountChanged(0);
                    } else {
                        // An empty first page keeps the current adapter; after a refresh the list
                        // was already cleared above, so the notify shows an empty list.
                        if (photoAdapter != null) {
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                    guardLevel = response.getData().getGuard();

                } else {
                    // For later pages, "no more data" is shown when the body or data is missing,
                    // or when the page is empty and more than 15 photos are already loaded.
                    // Example: 12 photos loaded and an empty page back matches neither branch, so
                    // nothing is shown and pageIndex stays put.
                    if (response == null || response.getData() == null || (response.getData().getList().size() == 0 && photoList != null && photoList.size() > 15)) {
                        photoListView.setNoData(true);
                        ToastUtil.showToast(getActivity(), "没有更多数据啦！");
                    } else {
                        if (response != null && response.getData() != null && response.getData().getList().size() != 0) {
                            // pageIndex moves on only after a page that has photos, and those
                            // photos are appended only when an adapter already exists.
                            pageIndex++;
                            if (photoAdapter != null) {
                                photoList.addAll(response.getData().getList());
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPhotoDatas errorResponse) {
                // On failure the list and pageIndex are left unchanged, so the next load-more asks
                // for the same page again.
                throwable.printStackTrace();
                photoListView.loadComplete();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // This action name must match the one checked in onReceive.
        filter.addAction("act_refresh_secret_album");
    }

    @Override
    public void onReceive(String action, int state, Bundle data) {
        // The broadcast triggers a full reload from page 0 that replaces the current list.
        if("act_refresh_secret_album".equals(action)) {
            pageIndex = 0;
            loadPhotos(true);
        }
    }

    /**
     * Given to each new PhotoAdapter and also called directly with 0 after a first page and after
     * a delete; a count of 0 greys the delete bar and clears hasSelection, and any other count
     * turns it blue.
     */
    private PhotoAdapter.PhotoSelectListener selectionListener = new PhotoAdapter.PhotoSelectListener() {

        @Override
        public void onSelectCountChanged(int selectCount) {
            selectedCountText.setText("选择照片（" + selectCount + "）");
            if (selectCount == 0) {
                deleteBar.setBackgroundColor(getResources().getColor(R.color.grey_2));
                hasSelection = false;
            } else {
                deleteBar.setBackgroundColor(getResources().getColor(R.color.blue));
                hasSelection = true;
            }
        }
    };

    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_live_secret_photo_layout, null, false);
    }

    public void deletePhotos() {
        if (client == null) {
            client = NSHttpClient.getInstance();
        }
        NSRequestParams params = new NSRequestParams();
        // Needs photoAdapter to exist, which holds because the delete bar only acts with a
        // selection. The same id list is updated and then cleared by resetSelection after the
        // response.
        final ArrayList<Long> selectedIds = photoAdapter.getSelectedIds();
        params.put("ids", selectedIds.toArray());
        client.requestPost("https://api.showroom.example/dynamic/photo/delPhoto", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown when the request starts and closed by dismissProgress on
                // both success and failure.
                progressDialog = CommonUtils.showProgressDialog(getContext(), "删除中...", false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                try {
                    JSONObject object = new JSONObject(responseString);
                    // The server's message is shown whatever the result code is.
                    CommonUtils.showToast(object.optString("message"));
                    int code = object.optInt("code");
                    // Code 200 means every selected id was deleted, so each one is removed from
                    // photoList at its first match.
                    if (code == 200) {
                        for (int j = 0; j < selectedIds.size(); j++) {
                            for (int i = 0; i < photoList.size(); i++) {
                                AnchorPhotoInfo entity1 = photoList.get(i);
                                if (entity1.getId() == selectedIds.get(j)) {
                                    photoList.remove(i);
                                    break;
                                }
                            }
                        }
                        resetSelection(selectedIds);
                    } else {
                        // With any other code, data.suc lists the ids that were deleted: those are
                        // removed from photoList and from selectedIds, and the rest are
                        // unselected. Example: selected [4,7,9] with suc [7] removes photo 7 and
                        // leaves 4 and 9 unselected. When suc is missing or empty nothing in the
                        // list changes.
                        JSONObject object2 = object.optJSONObject("data");
                        JSONArray array = object2 == null ? null : object2.optJSONArray("suc");
                        if (array != null && array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                long sucId = array.optLong(j);
                                for (int i = 0; i < photoList.size(); i++) {
                                    AnchorPhotoInfo entity1 = photoList.get(i);
                                    if (entity1.getId() == sucId) {
                                        photoList.remove(i);
                                        break;
                                    }
                                }
                                selectedIds.remove(Long.valueOf(sucId));
                            }
                            for (int j = 0; j < selectedIds.size(); j++) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    AnchorPhotoInfo entity1 = photoList.get(i);
                                    if (entity1.getId() == selectedIds.get(j)) {
                                        entity1.setSelect(false);
                                        break;
                                    }
                                }
                            }
                            resetSelection(selectedIds);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends here and the list is left as it was.
                    CommonUtils.showToast("解析数据出错，请重试！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgress();
                CommonUtils.showToast("服务器出错，请重试！");
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 0 when an adapter exists, the fragment is in view mode and the shared
        // pending flag was set (resetSelection sets it after a delete), then clears the flag so
        // the reload happens once.
        if (photoAdapter != null && editMode == 0 && PhotoAdapter.isPendingRefresh()) {
            pageIndex = 0;
            loadPhotos(true);
            PhotoAdapter.setPendingRefresh(false);
        }
    }


    public void dismissProgress() {
        // The dialog exists only after a delete request has started, so the null check covers
        // calls before that.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Marks the shared pending flag so the next onStart reloads, empties the id list and reports a
     * count of 0, which greys the delete bar.
     */
    private void resetSelection(ArrayList<Long> selectedIds) {
        photoAdapter.notifyDataSetChanged();
        PhotoAdapter.setPendingRefresh(true);
        selectedIds.clear();
        selectionListener.onSelectCountChanged(0);
    }

    @Override
    public void onLoadMore() {
        // Requests the page in pageIndex; the success handler appends it or reports that there is
        // no more.
        loadPhotos(false);
    }

    @Override
    public void onAlbumClick() {
        // Does nothing until setAnchorInfo has supplied an anchor. Follow state 0 shows a toast;
        // follow state 1 opens ShopFragment in SubPageActivity with toPage 1 and the anchor's
        // nickname, uid as text and head image, on both guardLevel paths; any other follow state
        // does nothing.
        if (anchorInfo != null) {
            if (anchorInfo.getIsfollow() == 0) {
                ToastUtil.showAppToast(ZalvoTiaApplication.appContext, "需要关注并开通守护后可解锁该相册!");
            } else if (anchorInfo.getIsfollow() == 1) {
                if(guardLevel == 1){
                    if(getActivity() != null && anchorInfo != null) {
                        Intent intent = new Intent(getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", ShopFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("toPage", 1);
                        bundle.putString("choosePeopleName", anchorInfo.getNickname());
                        bundle.putString("anchorUid", "" + anchorInfo.getUid());
                        bundle.putString("hostImage", anchorInfo.getHeadimage());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }else{
                    if(getActivity() != null && anchorInfo != null) {
                        Intent intent = new Intent(getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", ShopFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("toPage", 1);
                        bundle.putString("choosePeopleName", anchorInfo.getNickname());
                        bundle.putString("anchorUid", "" + anchorInfo.getUid());
                        bundle.putString("hostImage", anchorInfo.getHeadimage());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }
            }
        }
    }

    public void setAnchorInfo(AnchorInfo info) {
        anchorInfo = info;
    }

    @Override
    public String getFragmentTag() {
        return "主播相册";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
}
