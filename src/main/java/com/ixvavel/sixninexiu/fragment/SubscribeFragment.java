/*
 * Shows the logged-in user's followed anchors in a pull-to-refresh list that loads more rows page
 * by page. The root view is inflated once and kept; onDestroyView detaches it from its parent so
 * that onCreateView can return the same tree again. initViews wires the title bar, the refresh and
 * load-more handlers, and an AnchorFollowAdapter over anchorList, then requests page 0.
 * requestFollowList sends the token, page and a page size of 10. On success it either resets
 * anchorList to the first page or appends the next page and advances pageIndex, while errors and a
 * missing user empty the list through updateList. updateFollowState lets outside code add or
 * remove one anchor locally without a request.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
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
import com.ixvavel.sixninexiu.adapter.AnchorFollowAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SubscribeFragment extends Fragment {

	private View titleBar;
	private View rootView;
	private ListView listView;
	private View loadingView;
	/**
	 * Built over anchorList in initViews. The success handler changes anchorList directly and then
	 * only calls notifyDataSetChanged.
	 */
	private AnchorFollowAdapter adapter;
	private PtrClassicFrameLayout refreshLayout;

	private NSHttpClient httpClient = NSHttpClient.getInstance();
	/**
	 * Kept so that setListener works both before and after the adapter exists; initViews hands it
	 * to the new adapter.
	 */
	private AnchorFollowAdapter.AdapterListener listener;
	/**
	 * The next page to ask for on load-more. For example, a refresh loads page 0 and sets this to
	 * 1, a load-more then requests page 1 and sets it to 2.
	 */
	private int pageIndex = 0;
	/**
	 * Rows in display order; cleared on refresh and on errors, and appended on load-more.
	 */
	private List<SubscribeAnchorInfo> anchorList = new ArrayList<SubscribeAnchorInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("SubscribeReadFragment", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("SubscribeReadFragment", "onActivityCreated");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("SubscribeFragment", "onCreateView");
		// Inflates and requests data only the first time. Later calls, after onDestroyView, return
		// the same tree with its rows and send no new request.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ns_subscribe_layout, null);
			loadingView = rootView.findViewById(R.id.loading_layout);
			loadingView.setVisibility(View.VISIBLE);
			initViews(rootView, inflater);
		}
		return rootView;
	}

	/**
	 * 
	 * 初始化控件
	 * 
	 * @param view
	 * @param inflater
	 */

	private void initViews(View view, LayoutInflater inflater) {

		titleBar = view.findViewById(R.id.title_bar);
		titleBar.setVisibility(View.VISIBLE);

		TextView titleTextView = (TextView) view
				.findViewById(com.rg.ui.R.id.title);
		titleTextView.setText("全部关注");

		// Clicking this view finishes the host activity, unless the fragment is detached or the
		// activity is already finishing.
		view.findViewById(2131298276).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (getActivity() != null
								&& !getActivity().isFinishing()) {
							getActivity().finish();
						}
					}
				});

		View lineShadow = view.findViewById(R.id.line_shadow);
		lineShadow.setVisibility(View.VISIBLE);

		refreshLayout = (PtrClassicFrameLayout) view
				.findViewById(R.id.ptrpFrameLayout);
		refreshLayout.setLoadMoreEnable(false);

		listView = (ListView) view.findViewById(R.id.subscribe_list);

		View bottomSpitViewLayout = inflater.inflate(
				R.layout.title_bottom_splite_view_layout, null);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(bottomSpitViewLayout);
		// Pauses image loading while the list is dragged by touch, but not during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				true, false, null));

		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// With no logged-in user, a pull just empties the list and ends the refresh.
				if (ZalvoTiaApplication.currentUser == null) {
					updateList(null);
					
				} else {
					requestFollowList(true,0);
				}
			}

		});

		refreshLayout.setLoadMoreEnable(true);
		// Load-more asks for the page at pageIndex and appends its rows.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				requestFollowList(false,pageIndex);

			}
		});

		adapter = new AnchorFollowAdapter(anchorList,
				rootView.getContext(), loadingView);
		adapter.setListener(listener);
		listView.setAdapter(adapter);

		// The first load is sent as a refresh of page 0.
		requestFollowList(true,0);
	}

	/**
	 * 更新列表
	 * 
	 * @param allData
	 */
	private void updateList(List<SubscribeAnchorInfo> allData) {
		// The adapter keeps showing anchorList, whose rows are replaced by allData (none when
		// allData is null).
		if (adapter == null) {
			adapter = new AnchorFollowAdapter(allData, rootView.getContext(),
					loadingView);
			listView.setAdapter(adapter);
			adapter.setListener(listener);
		} else {

			anchorList.clear();
			if (allData != null) {
				anchorList.addAll(allData);
			}
			adapter.setData(anchorList);
			adapter.notifyDataSetChanged();
		}

		// Called on every path through this method, so the pull state also ends on the no-user and
		// error paths.
		refreshLayout.refreshComplete();
	}

	/**
	 * isRefresh decides whether the result replaces anchorList or is appended to it, and pageindex
	 * is sent as the page number.
	 */
	private void requestFollowList(final boolean isRefresh, int pageindex) {
		if (ZalvoTiaApplication.currentUser == null) {
			loadingView.setVisibility(View.GONE);
			// Without a user no request is sent: the loading view is hidden, any load-more is
			// ended and the list is emptied.
			refreshLayout.loadMoreComplete(true);
			updateList(null);
			return;
		}
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("token", ZalvoTiaApplication.currentUser.getToken());
		params.put("page", pageindex);
		params.put("pagesize", 10);

		httpClient.request("https://api.9xiu.com/index.php/user/getUserFollowList", params,new BaseJsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Object response) {
				handleFollowListSuccess(statusCode, headers, rawJsonResponse, (SubscribeResultInfo)response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, Object errorResponse) {
				handleFollowListFailure(statusCode, headers, throwable, rawJsonData, (SubscribeResultInfo)errorResponse);
			}

			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return parseFollowList(rawJsonData, isFailure);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			// Returns null when the body cannot be parsed, which the success handler treats like a
			// non-200 response.
			protected SubscribeResultInfo parseFollowList(String rawJsonResponse, boolean isFailure) throws Throwable {
				SubscribeResultInfo resultInfo = null;
				Gson gson = new GsonBuilder().create();
				try {
				resultInfo = gson.fromJson(rawJsonResponse, SubscribeResultInfo.class);
				} catch (JsonSyntaxException ex) {
					ex.printStackTrace();
					return resultInfo;
				}
				return resultInfo;
			}

			public void handleFollowListSuccess(int statusCode, Header[] headers, String rawJsonResponse, SubscribeResultInfo response) {
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }
                loadingView.setVisibility(View.GONE);
                if (response != null && 200 == response.getCode()) {
                    // An empty data list with code 200 shows a toast and returns without touching
                    // the rows or pageIndex. A null data list skips this check and adds nothing
                    // below.
                    if (response.getData() != null && response.getData().size() == 0) {
                        ToastUtil.show(getActivity(), "暂没有更多数据");
                        return;
                    }
                    // After a refresh the next page is 1, because page 0 has just been loaded; the
                    // old rows are cleared before the new ones are added.
                    if (isRefresh) {
                        pageIndex = 0;
                        pageIndex++;
                        anchorList.clear();
                        if(response.getData() != null) {
                            anchorList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (adapter == null)
                            return;
                        // The page counter advances even when data is null, since the null check
                        // only guards the append.
                        pageIndex++;
                        if(response.getData() != null) {
                            anchorList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-200 or unparsable response empties the list in both branches; the
                    // toast shows only if rows were on screen.
                    if (anchorList != null && anchorList.size() > 0) {
                        ToastUtil.show(getActivity(), "服务器异常,请重试");
                        updateList(null);
                    } else {
                        updateList(null);
                    }
                }
			}

			// A failed request always empties the list and ends both the refresh and the load-more
			// state.
			public void handleFollowListFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, SubscribeResultInfo rawJsonData) {
				loadingView.setVisibility(View.GONE);
				if (refreshLayout != null) {
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete(true);
				}
				loadingView.setVisibility(View.GONE);
				updateList(null);
				throwable.printStackTrace();
			}
		});

	}

	private String currentDateString() {
		// Formats the current time as month and day followed by a 24-hour time.
		SimpleDateFormat format = new SimpleDateFormat("M月d日   HH:mm");
		return format.format(new Date(System.currentTimeMillis()));
	}



	/**
	 * 根据用户是否关注的状态来更新列表
	 * 
	 * @param songInfo
	 * @param isAdd
	 */
	public void updateFollowState(ReadAnchorInfo songInfo, boolean isAdd) {
		// Converts the numeric-looking fields to strings with string concatenation. The status
		// becomes "0" when opentime is empty and "1" otherwise.
		if (isAdd) {
			SubscribeAnchorInfo readInfo = new SubscribeAnchorInfo();
			readInfo.setCreditlevel("" + songInfo.getCreditlevel());
			readInfo.setFollowuid("" + songInfo.getArtistuid());
			readInfo.setHeadimage(songInfo.getHeadimage());
			readInfo.setNickname(songInfo.getNickname());
			readInfo.setRid("" + songInfo.getRid());
			readInfo.setStatus(songInfo.getOpentime().equals("") ? "0" : "1");
			readInfo.setUsercount(songInfo.getUsercount());

			// Appended at the end with no duplicate check, so adding an anchor already listed
			// gives two rows.
			adapter.getData().add(readInfo);
			adapter.notifyDataSetChanged();

		} else {
			List<SubscribeAnchorInfo> allData = adapter.getData();
			// Removes every row whose followuid equals the artist uid as text. Removing through
			// the iterator avoids a ConcurrentModificationException during the loop.
			Iterator<SubscribeAnchorInfo> it = allData.iterator();
			while (it.hasNext()) {
				SubscribeAnchorInfo readAnchorInfo = it.next();
				if (readAnchorInfo.getFollowuid().equals(""
						+ songInfo.getArtistuid())) {
					it.remove();
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置适配器回调
	 * 
	 * @param adapterListener
	 */
	public void setListener(AnchorFollowAdapter.AdapterListener adapterListener) {
		this.listener = adapterListener;
		// Passed at once to an existing adapter; otherwise initViews applies the stored listener
		// later.
		if (adapter != null) {
			adapter.setListener(adapterListener);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The kept root view must leave its old parent before onCreateView returns it again,
		// because a view can have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, both under the same name from
		// getPageName.
		PageTracker.onPageStart(getPageName());
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(getPageName());
	}

	public String getPageName() {
		return "首页关注";
	}
}
