/*
 * Shows a paged list of an anchor's videos from the getVideos endpoint in an NSListView and loads
 * further pages when the list asks for more. loadVideos sends the current page number, and the
 * anonymous handler either replaces the list on page 0 or appends to it. It moves page forward
 * after each non-empty response, so the next call asks for the following page. onActivityCreated
 * starts the first load, and onLoadMore, reached through the listener set in initViews, fetches
 * the next page. The uid comes from setUid and falls back to the signed-in user's uid when it is
 * empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import n.f0.a.adapter.AnchorVideoAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorVideoDatas;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.NSListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnchorUnauditVideoFragment  extends BaseFragment implements NSListView.OnLoadMoreListener{
	
	
	private View rootView;//缓存Fragment view
	private  NSListView listView;
	private AnchorVideoAdapter adapter;
	/**
	 * Next page number to request; at 0 the next response replaces the list. It only moves forward
	 * after a response with at least one video, so a failed or empty load asks for the same page
	 * again.
	 */
	private int page=0;
	/**
	 * The adapter created for the first page shares this list, so appending here and calling
	 * notifyDataSetChanged shows new rows without a new adapter.
	 */
	private List videos=new ArrayList();
	private View loadingLayout;
	private View noDataLayout;
	private TextView noDataText;
	
	/**
	 * Set by the parent through setUid before the fragment is placed in its pager, not read from
	 * fragment arguments.
	 */
	private String uid;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the cached view so the list and the loaded videos survive when the view is
		// created again.
		if (null==rootView) {
			rootView=super.onCreateView(inflater, container, savedInstanceState);
			initViews(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}
	private void initViews(View v){
		listView= (NSListView) v.findViewById(R.id.listview);
		// Registers this fragment as the NSListView callback, which is how onLoadMore gets called.
		listView.setInterface(this);
		noDataLayout=rootView.findViewById(R.id.no_data);
		noDataText=(TextView) rootView.findViewById(R.id.no_data_text);
		loadingLayout=rootView.findViewById(R.id.loading_layout);
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each time the activity is created, loading restarts from the first page and replaces
		// whatever was loaded.
		page=0;
		loadVideos(true);
	}
	
	public void loadVideos(final boolean refresh){
		if (refresh) {
			page=0;
		}
		NSHttpClient client=NSHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params=new NSRequestParams();
		// When no uid is set and a user is signed in, that user's own videos are requested;
		// otherwise uid is sent as it is, even when empty.
		if(TextUtils.isEmpty(uid)&&ZalvoTiaApplication.currentUser!=null){
			params.put("uid", ZalvoTiaApplication.currentUser.getUid());
		}else {
			params.put("uid", uid);
		}
		// Sends the page counter as it stands; with refresh it was just reset to 0.
		params.put("page", page);
		params.put("type", 0);
		params.put("sortType", 1);
		client.request("https://api.liveshow.example/dynamic/video/getVideos", params, new BaseJsonHttpResponseHandler() {
			
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return parseDatas(rawJsonData,isFailure);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonData, Object response) {
				handleSuccess(statusCode, headers, rawJsonData, (AnchorVideoDatas)response);
			}
			
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, Object errorResponse) {
				handleFailure(statusCode, headers, throwable, rawJsonData, (AnchorVideoDatas)errorResponse);				
			}
			
			@Override
			public void onStart() {
				super.onStart();
				
				// Only a refresh shows the loading layout; a load-more request leaves it hidden.
				if (refresh) {
					  loadingLayout.setVisibility(View.VISIBLE);
				}
				
			}
			
			// Rethrowing the syntax error hands it to the response handler as an exception instead
			// of passing null on to handleSuccess.
			protected AnchorVideoDatas parseDatas(String rawJsonData,
					boolean isFailure) {
				Gson gson=new GsonBuilder().create();
				AnchorVideoDatas ret=null;
				try {
					ret=gson.fromJson(rawJsonData, AnchorVideoDatas.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					throw e;
					
				}
				return ret;
			};
			
			public void handleSuccess(int statusCode, Header[] headers,
					String responseString, AnchorVideoDatas result) {
				loadingLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				listView.loadComplete();
				// First page: a non-empty list replaces videos and installs a new adapter, then
				// page becomes 1. A null or empty result shows the no-data layout instead and
				// keeps page at 0, as does a detached fragment with no activity.
				if(page==0){
					if (result!=null&&
							result.getData()!=null&&
							result.getData().getVideo()!=null&&
							result.getData().getVideo().size()>0&&
							getActivity()!=null) {
						page++;
						videos.clear();
						videos. addAll(result.getData().getVideo());
						adapter=new AnchorVideoAdapter(getActivity(), videos,1);
						listView.setAdapter(adapter);
					}else {
						noDataLayout.setVisibility(View.VISIBLE);
						noDataText.setText("暂无数据");
					}
				}else{
					// Later pages: a non-empty result is appended and page moves forward, for
					// example from 1 to 2. An empty result marks the list as having no more data
					// and shows a toast.
					if (result!=null&&
							result.getData()!=null&&
							result.getData().getVideo()!=null&&
							result.getData().getVideo().size()!=0) {
						
						if (result!=null
								&&result.getData()!=null
								&&result.getData()!=null
								&&result.getData().getVideo()!=null
								&&result.getData().getVideo().size()!=0
								) {
							page++;
							if(adapter!=null){
								videos.addAll(result.getData().getVideo());
								adapter.notifyDataSetChanged();
							}
						}
					}else {
						//没有数据
						listView.setNoData(true);
						ToastUtil.show(getActivity(), "没有更多数据啦！");
					}
				}
			};
			public void handleFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					AnchorVideoDatas errorResponse) {
				// Failure clears both loading states but leaves page unchanged, so the next load
				// asks for the same page.
				throwable.printStackTrace();
				listView.loadComplete();
				loadingLayout.setVisibility(View.GONE);
			};
			
		});
	}
	
	@Override
	public void onLoadMore() {
		loadVideos(false);
	}
	
	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ns_anchorvideo_audit_layout, null, false);
	}
	
	@Override
	public boolean registerReceiver() {
		return false;
	}
	
	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		
	}
	
	@Override
	public void onReceive(String action, int resultCode, Bundle intent) {
		
	}
	
	@Override
	public String getFragmentTag() {
		return "正在审核";
	}

}
