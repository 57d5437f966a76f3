/*
 * Shows, in a list, the comments related to the user whose uid comes in the hosting activity's
 * intent extras. The list is fetched once, when the view is first built. onCreateView builds the
 * view only once and caches it in rootView, and onDestroyView detaches that cached view from its
 * parent so it can be returned again. requestCommentList posts the uid and, when a user is signed
 * in, the token; on code 200 a new adapter is built over the returned list. A broadcast carrying a
 * dynamic id removes the matching rows from dynamicList, which is the same list object handed to
 * that adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicAboutMeAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfo;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfoResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动通知 - 与我相关的动态评论
 */
public class DynamicAboutMeFragment  extends BaseFragment {

	
	private PtrClassicFrameLayout ptrFrameLayout;
	private DynamicAboutMeAdapter adapter;
	private ListView listView;
	private TextView titleView;
	private ConfigHelper displayHelper;
	private View rootView;
	/**
	 * Empty until onCreateView reads the "uid" extra, and it stays empty when the activity has no
	 * extras.
	 */
	private String userId = "";
	/**
	 * Replaced by the response's list on each successful load, so it is the same object as the
	 * adapter's constructor argument; onReceive removes rows from it.
	 */
	private List<DynamicAboutMeInfo> dynamicList = new ArrayList<>();
	/**
	 * Rows matched in onReceive collect here and are then removed from dynamicList in one
	 * removeAll call.
	 */
	private List<DynamicAboutMeInfo> removedList = new ArrayList<>();
	private View noDataView, loadingLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView outlives view destruction, so a second call skips setup and the request and
		// just returns the cached view.
		if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            if (getActivity()!=null) {
                Bundle bundle = getActivity().getIntent().getExtras();
                if (bundle!=null){
                    userId = bundle.getString("uid");
                }else{
                    userId = "";
                }
            }
            displayHelper = ConfigHelper.getInstance();
            ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            listView = (ListView) rootView.findViewById(R.id.subscribe_list);
            noDataView = rootView.findViewById(R.id.no_data);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
            // checkCanDoRefresh always returns false, so pull-to-refresh never starts and
            // onRefreshBegin has no work; the list is loaded only by the request below.
            ptrFrameLayout.setPtrHandler(new PtrHandler() {
            	
				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1, View arg2) {
					return false;
				}
				
				@Override
				public void onRefreshBegin(PtrFrameLayout arg0) {}
			});
            initTitleBar(rootView);
            // Runs after the view lookups because the response callbacks use listView, noDataView
            // and loadingLayout.
            requestCommentList();
        }
        return  rootView;
	}
	
	
	
	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		intentFilter.addAction("android.dynamic.square.refersh");
	}
	
	@Override
	public void onReceive(String action, int resultCode, Bundle data) {
		// adapter is null until the first successful load, so any broadcast that arrives earlier
		// is ignored.
		if (data == null || adapter == null) {
			return;
		}
		long dynamicId = data.getLong("dynamicid", 0);
		// A missing "dynamicid" reads as 0 and is treated as no id, so nothing is removed.
		if (dynamicId == 0) {
			return;
		}
		if ("android.dynamic.square.refersh".equals(action)) {
			// Every row whose dynamic id equals the broadcast one is collected. For example, with
			// ids 5, 8, 5 and a broadcast of 5, the first and third rows go and only 8 remains.
			for (int i = 0; dynamicList.size() > 0 && i < dynamicList.size(); i ++) {
				if (dynamicId == dynamicList.get(i).getDynamicInfo().getDynamicid()) {
					removedList.add(dynamicList.get(i));
				}
			}
			dynamicList.removeAll(removedList);
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
		}
	}
	
	@Override
	public boolean registerReceiver() {
		return true;
	}
	
	private void initTitleBar(View rootView) {
		titleView = (TextView) rootView.findViewById(com.rg.ui.R.id.title);
		titleView.setText("互动通知");
		rootView.findViewById(R.id.view_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity()!=null) {
                    getActivity().finish();
                }
			}
		});
		
		rootView.findViewById(R.id.title_bottom_splite_view).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 请求与我相关的评论列表
	 */
	private void requestCommentList() {
		NSHttpClient httpClient = NSHttpClient.getInstance();
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("uid", userId);
		// The token is added only when a user is signed in; uid is always sent, possibly as an
		// empty string.
		if (ZalvoTiaApplication.currentUser!=null) {
            requestParams.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
		httpClient.request("https://api.liveapp.example/dynamic/dynamic/getWarnCommentList", requestParams, new BaseJsonHttpResponseHandler<DynamicAboutMeInfoResult>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicAboutMeInfoResult response) {
				handleSuccess(statusCode, headers, rawJsonResponse, response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicAboutMeInfoResult errorResponse) {
				handleFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
			}
			
			@Override
			public void onStart() {
				super.onStart();
				// Shown before the request goes out; both the success and the failure handlers
				// hide it again.
				loadingLayout.setVisibility(View.VISIBLE);
			}

			@Override
			protected DynamicAboutMeInfoResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				// Used for both success and failure bodies; malformed JSON gives null after a
				// toast instead of throwing.
				return parseResult(rawJsonData, isFailure);
			}
			
			/**
			 * 解析json字符串
			 */
			protected DynamicAboutMeInfoResult parseResult(String rawJsonData, boolean isFailure) {
				LogUtil.log("DynamicAboutMeFragment", "rawJsonData" + rawJsonData);
				DynamicAboutMeInfoResult dynamicResult = null;
				Gson gson = new GsonBuilder().create();
				try {
					dynamicResult = gson.fromJson(rawJsonData, DynamicAboutMeInfoResult.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					dynamicResult = null;
					ToastUtil.show(getActivity(), "数据解析异常，请重试");
				}
				return dynamicResult;
			}
			
			/**
			 * 请求成功回调，刷新列表
			 */
			public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, DynamicAboutMeInfoResult response) {
				noDataView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				// A null response, from a parse failure, only hides the loading and no-data views
				// and leaves any list shown before.
				if (response != null && response.getCode() == 200) {
					if (response.getData() != null) {
						dynamicList.clear();
						// A new adapter is built from the returned list and dynamicList then
						// points to that same list, so later removals in onReceive act on the list
						// the adapter was given.
						adapter = new DynamicAboutMeAdapter(getActivity(), displayHelper, response.getData());
						listView.setAdapter(adapter);
						dynamicList = response.getData();
					}
				} else if (response != null) {
					// A non-200 reply shows its code and message. For example, code 500 with
					// message "busy" toasts "服务器异常   code = 500  busy".
					ToastUtil.show(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
				}
			}
			
			/**
			 * 请求失败回调，隐藏加载视图
			 */
			public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicAboutMeInfoResult errorResponse) {
				loadingLayout.setVisibility(View.GONE);
				// The no-data view appears only when nothing has been loaded; a list that is
				// already shown stays visible.
				if (dynamicList.isEmpty()) {
					noDataView.setVisibility(View.VISIBLE);
				}
				ToastUtil.show(getActivity(), "网络异常，请重试");
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached rootView is still attached to its old parent and cannot be added to a new
		// container, so it is removed here for the next onCreateView to return.
		ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();  
		if (parentViewGroup != null) {  
		    parentViewGroup.removeView(rootView);  
		}
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		// Because no parent is passed, the layout root's own layout params are not resolved
		// against a container at inflation.
		return inflater.inflate(R.layout.ns_subscribe_layout, null);
	}
}
