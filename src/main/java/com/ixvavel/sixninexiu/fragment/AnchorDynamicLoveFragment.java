/*
 * Lists the praises of one dynamic item inside an AnchorDynamicDetailFragment. setup must run
 * before onCreateView, because initViews builds the adapter from the imageOptions that setup
 * stores. loadMode 0 loads on activity creation; any other value leaves loading to the caller of
 * loadPraiseList. Each time the list content changes, the measured list height is reported to the
 * detail fragment through onHeightChanged. addComment puts a newly made entry at the top of the
 * list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import com.ixvavel.sixninexiu.adapter.PraiseAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorDetailPraiseResult;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.InnerListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnchorDynamicLoveFragment extends Fragment   {

	private ListView listView;
	private ConfigHelper imageOptions;
	private NSHttpClient httpClient;
	private View headerView;
	private PtrClassicFrameLayout refreshLayout;
	private View rootView;
	private PraiseAdapter adapter;
	private LinearLayout noDataLayout;
	private long dynamicId;
	/**
	 * 0 until a non-empty first page is shown, then 1, then one more per appended page.
	 */
	private int pageIndex = 0;
	private int loadMode = 0;
	private AnchorDynamicDetailFragment detailFragment;
	/**
	 * Backing list of the adapter created in initViews; it is modified in place and never
	 * replaced.
	 */
	private List<CommentData> commentList = new ArrayList<CommentData>();



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ns_live_anchor_dynamic_layout, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	
	public void setup(AnchorDynamicDetailFragment detailFragment, ConfigHelper imageOptions, PtrClassicFrameLayout refreshLayout, long dynamicId,int loadMode) {
		this.detailFragment = detailFragment;
		this.imageOptions = imageOptions;
		this.refreshLayout = refreshLayout;
		this.dynamicId = dynamicId;
		this.loadMode = loadMode;
	}
	
	/**
	 * A null comment, or a call before initViews has made the adapter, is ignored.
	 */
	public void addComment(CommentData comment) {
		LogUtil.d("doPraiseTask", "开始更新数据");
		if (comment != null && adapter != null) {
			// With existing rows, the comment is inserted at index 0. With none, the adapter is
			// attached here, because an empty first page never attaches it.
			if (commentList.size() != 0) {
				noDataLayout.setVisibility(View.GONE);
				commentList.add(0, comment);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				detailFragment.onHeightChanged(0, CommonUtils.getListHeight(listView));
				LogUtil.d("doPraiseTask", "更新数据完成");
			} else {
				noDataLayout.setVisibility(View.GONE);
				commentList.clear();
				commentList.add(comment);
				listView.setAdapter(adapter);
				detailFragment.onHeightChanged(0, CommonUtils.getListHeight(listView));
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageIndex = 0;
		// Any other loadMode waits for an explicit loadPraiseList call.
		if(loadMode==0)
			loadPraiseList(false);
	}

	private void initViews(View rootView) {
		httpClient = NSHttpClient.getInstance();
		listView = (InnerListView) rootView
				.findViewById(R.id.listview);
		noDataLayout = (LinearLayout) rootView
				.findViewById(R.id.no_data);
		listView.setFocusable(false);
		// Built with the imageOptions passed to setup; before setup they are still null.
		adapter = new PraiseAdapter(getActivity(), commentList, imageOptions,0);
	}

	/**
	 * 加载数据
	 * 
	 */
	public void loadPraiseList(final boolean isRefresh) {
		// If the fragment is detached, it returns without sending a request.
		if(getActivity()==null){
			return;
		}
		if(isRefresh)
			pageIndex = 0;
		NSRequestParams params = new NSRequestParams();
		params.put("id", dynamicId);
		params.put("page", pageIndex);
		if (ZalvoTiaApplication.currentUser != null) {
			params.put("token", ZalvoTiaApplication.currentUser.getToken());
		}
		httpClient.request("https://api.liveapp.example/dynamic/praise/getPraiseList", params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object response) {
						AnchorDetailPraiseResult dynamicResultInfo = (AnchorDetailPraiseResult) response;
						handleFailure(statusCode, headers, throwable,
								rawJsonData, dynamicResultInfo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						AnchorDetailPraiseResult dynamicResultInfo = (AnchorDetailPraiseResult) response;
						handleSuccess(statusCode, headers, rawJsonResponse,
								dynamicResultInfo);
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return parseResult(rawJsonData, isFailure);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					protected AnchorDetailPraiseResult parseResult(
							String rawJsonData, boolean isFailure) {
						Gson gson = new GsonBuilder().create();
						AnchorDetailPraiseResult result = null;
						try {
							result = gson.fromJson(rawJsonData,
									AnchorDetailPraiseResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							// Rethrowing lets the response handler report malformed JSON as a
							// failure instead of passing null to onSuccess.
							throw e;
						}
						return result;
					}

					public void handleSuccess(int statusCode,
							Header[] headers, String rawJsonResponse,
							AnchorDetailPraiseResult dynamicResultInfo) {
						// The pull-to-refresh indicator is ended first, so it stops even when
						// there is no detail fragment to update.
						if (refreshLayout != null)
							refreshLayout.refreshComplete();
						if(detailFragment==null)
							return;
						if (dynamicResultInfo != null
								&& dynamicResultInfo.getData() != null) {
							if (dynamicResultInfo.getData().size() > 0) {
								// A first page replaces the list, attaches the adapter, clears the
								// parent's refresh flag and reports the new height. After that the
								// next request asks for page 1.
								if(pageIndex==0){
									pageIndex=1;
									commentList.clear();
									noDataLayout.setVisibility(View.GONE);
									commentList.addAll(dynamicResultInfo.getData());
									listView.setAdapter(adapter);
									detailFragment.setRefreshFlag(false);
									detailFragment.onHeightChanged(0, CommonUtils.getListHeight(listView));
								}else{
									if(adapter!=null){
										commentList.addAll(dynamicResultInfo
												.getData());
										adapter.notifyDataSetChanged();
										detailFragment.onHeightChanged(0, CommonUtils.getListHeight(listView));
										// For example, after pages 0 and 1 are shown, pageIndex is
										// 2.
										pageIndex++;
									}
								}
							} else {
								// An empty first page collapses the reported height to 0 and shows
								// the no-data layout. On a refresh it keeps the rows already
								// shown, and an empty later page changes nothing.
								if((pageIndex==0)&&!isRefresh){
									detailFragment.onHeightChanged(0, 0);
									noDataLayout.setVisibility(View.VISIBLE);
								}
								
							}

						} else {
							if((pageIndex==0)&&!isRefresh){
								detailFragment.onHeightChanged(0, 0);
								noDataLayout.setVisibility(View.VISIBLE);
							}
						}
					}

					public void handleFailure(int statusCode,
							Header[] headers, Throwable throwable,
							String rawJsonData,
							AnchorDetailPraiseResult dynamicResultInfo) {
						// pageIndex and the list stay as they were, so the next load repeats the
						// same page.
						throwable.printStackTrace();
						if (refreshLayout!=null) {
							refreshLayout.refreshComplete();
						}
					}
				});
	}
}
