/*
 * Shows a family's anchors, chosen by the "fid" argument, in a paged list with pull-to-refresh,
 * load-more and a state view. onCreateView wires the views and loads the first page through
 * initTypePageData, which rebuilds the adapter and sets pageNum to 1. Pull-to-refresh and the
 * state view's retry call it with refresh=true, which first clears the shared anchorList.
 * Load-more calls getTypePageData, which appends the next page to the same list. Both paths end
 * the refresh and load-more indicators on ptrClassicFrameLayout.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

import app.core.AppGlobals;
import n.f0.a.adapter.AnchorGridAdapter;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.NetworkUtils;
import app.base.core.common.util.AnchorParser;
import app.util.StateViewHelper;
import app.util.ToastUtils3;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家族主播列表
 */
public class FamilyAnchorFragment extends BaseFragment implements StateView.OnRefreshListener {
	private View view;


	private TextView title;//标题

	private String fid;
	private HttpClient nsOkHttpClient;
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	private ListView listView;
	private AnchorGridAdapter typePageAdapter;
	/**
	 * Shared by both loaders and the adapter; it is cleared and refilled in place, never replaced.
	 */
	private ArrayList<AnchorInfo> anchorList=new ArrayList<AnchorInfo>();
	/**
	 * Count of pages already in anchorList; it stays 0 until the first page loads with code 200.
	 */
	private int pageNum=0;
	private static final String TAG = "FamilyAnchorFragment";
	private StateView mSvStateView;

	//获取更多数据
	private void getTypePageData() {
		NSRequestParams params = new NSRequestParams();
		params.put("fid",  fid);
		// The server is sent an item offset, not a page index: with pageNum 2 the offset is 2*14 =
		// 28.
		params.put("page",  pageNum*14);
		String cacheKey="fid"+ fid +"pageNum"+pageNum;
		nsOkHttpClient.request("https://api.liveapp.example/family/family/getFamilyAnchors", params, new JsonResponseHandler<BaseResultInfo>() {


			// A failure leaves anchorList and pageNum unchanged, so the next load-more asks for
			// the same offset.
			@Override
			public void onFailure(int statusCode, String error_msg) {
				if (ptrClassicFrameLayout!= null) {
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
			}


			@Override
			public void onSuccess(int statusCode, String rawJsonData, String rawJsonArrayData, BaseResultInfo responseData) {
				JSONObject jo = null;
				boolean loaded = false;
				try {
					jo = new JSONObject(rawJsonData);
					String rawJsonData1="rawJsonData"+rawJsonData;
					// Any other code, or a missing "data" array (getJSONArray throws and the catch
					// absorbs it), leaves loaded false.
					if(200 == jo.optInt("code")) {
						JSONArray jsonArray=jo.getJSONArray("data");
						AnchorParser.addAnchors(anchorList, jsonArray);
						loaded = true;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ptrClassicFrameLayout!= null) {
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				// The counter below also needs a non-null parsed responseData, so a page appended
				// without one is requested again.
				if (responseData != null) {
					if(getActivity()!=null){
						// The notify is posted with runOnUiThread so that the ListView's adapter
						// is updated from the main thread.
						getActivity().runOnUiThread(new Runnable(){

							@Override
							public void run() {
								if(typePageAdapter!=null){
									typePageAdapter.notifyDataSetChanged();
								}
							}
						});
					}
					// The counter advances only when the page was read with code 200; otherwise
					// it stays, so the next load-more asks for the same offset
					// again.
					if (loaded) {
						pageNum ++;
					}
				}
			}
		});
	}

	/**
	 * 获取分页
	 */
	private void initTypePageData(final boolean refresh) {
		NSRequestParams params = new NSRequestParams();
		params.put("fid",  fid);
		// This path always fetches offset 0, whatever pageNum holds.
		params.put("page",  "0");
		String cacheKey="fid"+ fid +"pageNum"+pageNum;
		// The list is emptied before the request is sent, so the old rows vanish at once and the
		// response refills it from scratch.
		if(refresh){
			if(anchorList!=null){
				anchorList.clear();
			}
			if(typePageAdapter!=null){
				typePageAdapter.notifyDataSetChanged();
			}
		}

		nsOkHttpClient.request("https://api.liveapp.example/family/family/getFamilyAnchors", params, new JsonResponseHandler<BaseResultInfo>() {


			@Override
			public void onFailure(int statusCode, String error_msg) {
				// The first load passes refresh=false because no pull gesture started it, so there
				// is no refresh indicator to end.
				if (refresh && ptrClassicFrameLayout!= null) {
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				// With the network up the state view is updated as a failed load; with no network
				// a toast is shown and the empty state is used.
				if (NetworkUtils.isNetworkAvailable()) {
					StateViewHelper.updateStateView(mSvStateView, anchorList, false);
				} else {
					ToastUtils3.show(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
					StateViewHelper.showEmptyState(mSvStateView, anchorList);
				}
			}


			@Override
			public void onSuccess(int statusCode, String rawJsonData, String rawJsonArrayData, BaseResultInfo responseData) {

				String rawJsonData1="11  rawJsonData"+rawJsonData;
				try {
					JSONObject jo = new JSONObject(rawJsonData);
					if(200 == jo.optInt("code")){
						JSONArray jsonArray=jo.getJSONArray("data");
						// An empty "data" array adds nothing, so after a refresh the list stays
						// empty and the state view is told no data came.
						if(jsonArray.length()!=0){
							AnchorParser.parseAnchors(anchorList, jsonArray);
							StateViewHelper.updateStateView(mSvStateView, anchorList, true);
						}else {
							StateViewHelper.updateStateView(mSvStateView, anchorList, false);
						}
						if(refresh){
							if (ptrClassicFrameLayout!= null) {
								ptrClassicFrameLayout.refreshComplete();
								ptrClassicFrameLayout.loadMoreComplete(true);
							}
						}
						// Set even when the page was empty, so the next load-more asks for offset
						// 1*14 = 14.
						pageNum=1;
						if(getActivity()!=null){
							getActivity().runOnUiThread(new Runnable(){

								@Override
								public void run() {
									// A new adapter is built and set each time, so it wraps the
									// refilled anchorList.
									typePageAdapter=new AnchorGridAdapter(getActivity(), anchorList, "发现-家族");
									listView.setAdapter(typePageAdapter);
								}});
						}
					}else if(refresh && ptrClassicFrameLayout!= null){
						ptrClassicFrameLayout.refreshComplete();
						ptrClassicFrameLayout.loadMoreComplete(true);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					StateViewHelper.updateStateView(mSvStateView, anchorList, false);
				}

			}
		});
	}

	@Override
	public View inflate(LayoutInflater inflater) {

		return inflater.inflate(R.layout.family_anchor_layout, null);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		nsOkHttpClient = HttpClient.getInstance();
		title = (TextView) view.findViewById(com.therouter.R.id.title);
		title.setText(getResources().getString(R.string.family_anchor));
		// The arguments Bundle must be present, or this call throws.
		fid=getArguments().getString("fid");
		view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);

		ptrClassicFrameLayout=(PtrClassicFrameLayout)view.findViewById(R.id.ptrpFrameLayout);
		listView=(ListView)view.findViewById(R.id.listview);
		mSvStateView = (StateView) view.findViewById(R.id.sv_state_view);
		View space=inflater.inflate(R.layout.title_bottom_splite_view_layout, null);
		// The header is added before any adapter is set, since older Android versions reject
		// addHeaderView after setAdapter.
		listView.addHeaderView(space);
		//默认加载
		mSvStateView.setOnRefreshListener(this);
		ptrClassicFrameLayout.setLoadMoreEnable(true);
		// The first load starts before the load-more and refresh listeners are attached.
		initTypePageData(false);
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				getTypePageData();
			}
		});
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler(){

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				initTypePageData(true);

			}
		});
		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// The view is detached from its old parent container.
		ViewGroup mView = (ViewGroup) view.getParent();
		if (mView != null) {
			mView.removeView(view);
		}
	}

	@Override
	public void onRefreshView() {
		// A retry from the state view does a full refresh from offset 0.
		initTypePageData(true);
	}

	@Override
	public String getFragmentTag() {
		return "家族主播";
	}


}
