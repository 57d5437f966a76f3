/*
 * Shows a paged list of dynamic posts for one user, built once and reused across view re-creation.
 * onActivityCreated and the NSListView load-more callback both go through loadDynamics, which
 * sends uid, page and token, parses the reply with Gson and passes it to handleSuccess.
 * handleSuccess either replaces the list from a first page or appends a later one. Two broadcasts
 * either schedule a reload from page 0 through the handler, 500 ms later, or remove the adapter's
 * current item. pageIndex and dynamicList are the state shared by all these paths.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.view.NSListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AnchorDynamicFragment extends BaseFragment implements NSListView.OnLoadMoreListener {

	private NSListView listView;
	/**
	 * Next page to request. 0 means no first page has been shown yet, so the next accepted reply
	 * replaces the list. It becomes 1 once a first page is shown and grows by one for each
	 * non-empty page appended.
	 */
	private int pageIndex = 0;
	private ConfigHelper imageOptions;
	private NSHttpClient httpClient;
	/**
	 * Null until a first page is accepted, then rebuilt on each accepted first page. While it is
	 * null, later pages are dropped and handleBackKey finishes the activity.
	 */
	public DynamicAdapter adapter;
	/**
	 * This single list is handed to every adapter created. It is cleared and refilled in place so
	 * the current adapter sees each change.
	 */
	private List<Dynamic> dynamicList = new ArrayList<Dynamic>();
	private View rootView;
	private String uid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is built only once. The arguments bundle is read without a null check, so it
		// must be set; uid inside it may be absent.
		if (rootView == null) {
			Bundle bundle = getArguments();
			uid = bundle.getString("uid");
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			imageOptions = ConfigHelper.getInstance();
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept rootView from its old container so the next onCreateView can return it
		// into a new one.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}

	private void initViews(View rootView) {
		httpClient = NSHttpClient.getInstance();
		listView = (NSListView) rootView.findViewById(R.id.subscribe_list);
		// Registers this fragment as the list's OnLoadMoreListener, which is the route to
		// onLoadMore.
		listView.setInterface(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starting at page 0 makes the first reply replace whatever the list held.
		pageIndex = 0;
		listView.loadComplete();
		loadDynamics(false, false);
	}

	/**
	 * 加载数据
	 * 
	 * @param isRefresh
	 * @param isCache
	 */
	public void loadDynamics(final boolean isRefresh, final boolean isCache) {
		// isRefresh only resets the page; isCache is used later, in handleSuccess, to accept a
		// first page.
		if (isRefresh) {
			pageIndex = 0;
		}
		NSRequestParams params = new NSRequestParams();
		// A uid from the arguments wins. When it is empty, ZalvoTiaApplication.currentUser's uid is sent,
		// and no uid at all if that is null.
		if (TextUtils.isEmpty(uid)) {
			if (ZalvoTiaApplication.currentUser != null) {
				params.put("uid", ZalvoTiaApplication.currentUser.getUid());
			}
		} else {
			params.put("uid", uid);
		}
		// For example, after the first page pageIndex is 1, so the next load asks for page 1.
		params.put("page", pageIndex);
		if (ZalvoTiaApplication.currentUser != null) {
			params.put("token", ZalvoTiaApplication.currentUser.getToken());
		}
		httpClient.request("https://api.liveapp.example/dynamic/dynamic/getArtistDynamicList", params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object response) {
						DynamicResultInfo dynamicResultInfo = (DynamicResultInfo) response;
						handleFailure(statusCode, headers, throwable,
								rawJsonData, dynamicResultInfo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						DynamicResultInfo dynamicResultInfo = (DynamicResultInfo) response;
						handleSuccess(statusCode, headers, rawJsonResponse,
								dynamicResultInfo);
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// parseDynamics returns null on malformed JSON, so handleSuccess must cope
						// with a null result.
						return parseDynamics(rawJsonData, isFailure);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					protected DynamicResultInfo parseDynamics(
							String rawJsonData, boolean isFailure) {
						Gson gson = new GsonBuilder().create();
						DynamicResultInfo result = null;
						try {
							result = gson.fromJson(rawJsonData,
									DynamicResultInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						return result;
					}

					public void handleSuccess(int statusCode,
							Header[] headers, String rawJsonResponse,
							DynamicResultInfo dynamicResultInfo) {
						LogUtil.i("打印图片长宽个人资料页"+rawJsonResponse);
						listView.loadComplete();
						// A first page is accepted when code is 200, data is non-empty and the
						// fragment has an activity, or, when isCache is set, whenever data is
						// non-null (even empty, any code). Otherwise nothing changes and pageIndex
						// stays 0, so the next load asks for page 0 again.
						if (pageIndex == 0) {
							if ((dynamicResultInfo != null
									&& dynamicResultInfo.getData() != null
									&& dynamicResultInfo.getCode() == 200
									&& dynamicResultInfo.getData().size() != 0
									&& getActivity() != null)
									|| (isCache && dynamicResultInfo != null
									&& dynamicResultInfo.getData() != null)) {
								pageIndex = 1;
								dynamicList.clear();
								LogUtil.i("打印图片长宽"+isCache);
								dynamicList.addAll(dynamicResultInfo.getData());
								adapter = new DynamicAdapter(
										getActivity(), dynamicList,
										imageOptions, false,false);
								listView.setAdapter(adapter);
							}
						} else if (dynamicResultInfo != null
								&& dynamicResultInfo.getData() != null
								&& dynamicResultInfo.getData().size() != 0) {
							// If no first page was ever shown, the appended data is dropped and
							// pageIndex does not advance.
							if (adapter != null) {
								dynamicList.addAll(dynamicResultInfo.getData());
								adapter.notifyDataSetChanged();
								pageIndex++;
							}
						} else {
							// Reached only for pages after the first, when the result or its data
							// is null or empty. The list is marked as having no more data.
							ToastUtil.show(getActivity(), "没有更多的动态啦！");
							listView.loadComplete();
							listView.setNoData(true);
						}
					}

					public void handleFailure(int statusCode,
							Header[] headers, Throwable throwable,
							String rawJsonData,
							DynamicResultInfo dynamicResultInfo) {
						// pageIndex is left unchanged, so the next load retries the same page.
						throwable.printStackTrace();
						listView.loadComplete();
					}
				});
	}

	@Override
	public void onLoadMore() {
		listView.loadComplete();
		loadDynamics(false, false);
	}
	
	
	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		// These two actions are the ones onReceive distinguishes.
		intentFilter.addAction("PhotoShareActivity");
		intentFilter.addAction("android.dynamic.square.refersh");
	}
	
	@Override
	public boolean registerReceiver() {
		return true;
	}
	
	@Override
	public void onReceive(String action, int code, Bundle data) {
		if("PhotoShareActivity".equals(action)) {
			// The reload is delayed 500 ms through handler with what = 1.
			handler.sendEmptyMessageDelayed(1, 500);
		}else if("android.dynamic.square.refersh".equals(action)){
			if(adapter!=null){
			// Removes the item the adapter reports as current from the shared list, then redraws.
			dynamicList.remove(adapter.getCurrentItem());
			adapter.notifyDataSetChanged();
			}
		}
	}
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				// Resetting to 0 with isCache false means an empty first page leaves the old list
				// on screen.
				pageIndex = 0;
				listView.loadComplete();
				loadDynamics(false,false);
			}
		};
	};

	
	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ns_live_anchor_dynamic_layout2, null, false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(getFragmentTag());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(getFragmentTag());
	}
	
	@Override
	public String getFragmentTag() {
		return "主播动态";
	}
	
	/**
	 * Reloads from the first page; isCache lets an empty first page replace the list.
	 */
	public void refresh() {
		listView.loadComplete();
		loadDynamics(true, true);
	}


	public void handleBackKey() {
		LogUtil.i("监听返回按键");
		// With an adapter, back only releases its media and does not finish; without one, it
		// closes the activity.
		if(adapter!=null)
			adapter.releaseMedia();
		else
			getActivity().finish();
	}
}
