/*
 * Shows the signed-in anchor's own live statistics. A header holds level icons, level progress,
 * exchangeable coins and live time, and below it an expandable list of guards and room fans. The
 * view is built once; the first load shows a full loading overlay, while pull-to-refresh reloads
 * without it. The reply is parsed with Gson. On code 200 with data, showLiveInfo fills the header
 * and a new LiveFansAdapter replaces the list, with every group expanded and kept expanded.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.LiveFansAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorLiveInfo;
import com.ixvavel.sixninexiu.bean.AnchorLiveResult;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;

import cz.msebera.android.httpclient.Header;

/**
 * 我的直播页面
 * 
 */
public class AnchorMyLiveFragment extends Fragment {

	/**
	 * Kept after the first onCreateView and returned again, so the views and listeners below are
	 * set up only once.
	 */
	private View rootView;
	private NSHttpClient httpClient;
	private View headerView;
	private TextView titleView;
	private TextView levelView; // 等级
	private ImageView levelIcon; // 等级、进度左边圆圈上的icon
	private ImageView nextLevelIcon; // 等级、进度右边圆圈上的icon
	private TextView progressTipsView; // 进度提示文字
	private TextView tokenCoinView; // 可兑换的九币
	private TextView todayLiveTimeView; // 今日直播
	private TextView monthLiveTimeView; // 本月直播
	private MyRoundCornerProgressBar levelProgressBar; // 等级、进度条
	private ExpandableListView expandListView;
	private PtrClassicFrameLayout refreshLayout;
	private View loadingLayout;
	private LiveFansAdapter adapter;

	private static final long REFRESH_INTERVAL = 30;
	private static final int PAGE_SIZE = 20;
	private static final int COLUMN_COUNT = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client is obtained in onCreate, so it exists before onCreateView starts the first
		// load.
		httpClient = NSHttpClient.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.anchor_mylive_fragment_layout,
					container, false);
			refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
			expandListView = (ExpandableListView) rootView
					.findViewById(R.id.expand_listview);
			loadingLayout = rootView.findViewById(R.id.loading_layout);

			initTitleBar(rootView);
			// The header is inflated without a parent and added before any adapter is set, an
			// order that older ListView versions require.
			headerView = inflater.inflate(R.layout.anchor_mylive_head, null);
			levelView = (TextView) headerView.findViewById(R.id.level_enter);
			levelIcon = (ImageView) headerView.findViewById(R.id.anchor_level);
			nextLevelIcon = (ImageView) headerView
					.findViewById(R.id.anchor_nextlevel);
			levelProgressBar = (MyRoundCornerProgressBar) headerView
					.findViewById(R.id.pb_anchor_uplevel_progress);
			progressTipsView = (TextView) headerView
					.findViewById(R.id.tv_progress_tips);
			tokenCoinView = (TextView) headerView.findViewById(R.id.tv_jiudian);
			todayLiveTimeView = (TextView) headerView
					.findViewById(R.id.today_live_time);
			monthLiveTimeView = (TextView) headerView
					.findViewById(R.id.month_live_time);
			expandListView.addHeaderView(headerView);
			// The request is asynchronous, so the listeners below are in place long before its
			// reply arrives.
			loadMyLive(false);
			
			levelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// SubPageActivity receives the fragment class to host through the
					// "CLASSFRAMENT" extra.
					Intent subPageIntent = new Intent(getActivity(),
							SubPageActivity.class);
					subPageIntent.putExtra("CLASSFRAMENT",
							LevelExplainFragment.class);
					getActivity().startActivity(subPageIntent);
				}
			});
			
			// 下拉刷新
			refreshLayout.setPtrHandler(new PtrHandler() {

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// isRefresh true skips the loading overlay, and the pull indicator is closed
					// on success or failure.
					loadMyLive(true);
				}
			});
		}
		return rootView;
	}

	/**
	 * 初始化标题栏
	 * 
	 * @param rootView
	 */
	private void initTitleBar(View rootView) {
		// The title view id comes from the com.rg.ui resource package, not this app's R.
		titleView = (TextView) rootView.findViewById(com.rg.ui.R.id.title);
		titleView.setText("我的直播");
		rootView.findViewById(R.id.returnBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getActivity() != null)
							getActivity().finish();
					}
				});
		rootView.findViewById(R.id.title_bottom_splite_view).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}

	/**
	 * 加载我的直播数据
	 */
	private void loadMyLive(final boolean isRefresh) {
		// This setting is changed on the instance from NSHttpClient.getInstance and is not
		// restored here.
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		// ZalvoTiaApplication.currentUser must be non-null here; this load does not check it.
		params.put("uid", ZalvoTiaApplication.currentUser.getUid());
		httpClient.request("https://api.liveapp.example/dynamic/mylive/getMylive", params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object response) {
						AnchorLiveResult liveInfoResult = (AnchorLiveResult) response;
						handleFailure(statusCode, headers, throwable,
								rawJsonData, liveInfoResult);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						AnchorLiveResult liveInfoResult = (AnchorLiveResult) response;
						handleSuccess(statusCode, headers, rawJsonResponse,
								liveInfoResult);
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return parseResult(rawJsonData, isFailure);
					}

					@Override
					public void onStart() {
						super.onStart();
						// The full-screen overlay appears only for the initial load; a pull
						// refresh already shows its own indicator.
						if (isRefresh) {
							loadingLayout.setVisibility(View.GONE);
						} else {
							loadingLayout.setVisibility(View.VISIBLE);
						}
					}

					protected AnchorLiveResult parseResult(String rawJsonData,
							boolean isFailure) {
						LogUtil.d("AnchorMyLiveFragment", "getChannelData --- "
								+ rawJsonData);
						Gson gson = new GsonBuilder().create();
						AnchorLiveResult result = null;
						try {
							result = gson.fromJson(rawJsonData,
									AnchorLiveResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							result = null;
							// A parse error yields null, so handleSuccess only hides the indicator
							// and draws nothing.
							ToastUtil.show(getActivity(), "数据解析异常，请重试");
						}
						return result;
					}

					public void handleSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							AnchorLiveResult liveInfoResult) {
						// Only the indicator matching how the load began is closed.
						if (isRefresh)
							refreshLayout.refreshComplete();
						else
							loadingLayout.setVisibility(View.GONE);
						if (liveInfoResult != null) {
							if (liveInfoResult.getCode() == 200) {
								if (liveInfoResult.getData() != null) {
									showLiveInfo(liveInfoResult.getData());
									// A new adapter is made on every successful load and replaces
									// the previous one.
									adapter = new LiveFansAdapter(getActivity(),
											liveInfoResult.getData().getGuardList(),
											liveInfoResult.getData().getRoomFans());
									expandListView.setAdapter(adapter);
									expandListView.setGroupIndicator(null);
									for (int i = 0; i < adapter.getGroupCount(); i++) {
										expandListView.expandGroup(i);
									}
									expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

										@Override
										public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
												long id) {
											// Returning true consumes group clicks, so the groups
											// expanded above cannot be collapsed.
											return true;
										}
									});
								} else {
									ToastUtil.show(getActivity(), "暂无数据");
								}
							} else {
								// Any code other than 200 is shown with the server message and
								// leaves the old content in place.
								ToastUtil.show(getActivity(), "服务器异常   code = "
										+ liveInfoResult.getCode() + "  " + liveInfoResult.getMessage());
							}
						}

					}

					public void handleFailure(int statusCode,
							Header[] headers, Throwable throwable,
							String rawJsonData,
							AnchorLiveResult liveInfoResult) {
						// Both indicators are closed, because a failure may follow either kind of
						// load.
						refreshLayout.refreshComplete();
						loadingLayout.setVisibility(View.GONE);
					}
				});
	}

	public void showLiveInfo(AnchorLiveInfo info) {

		if (info.getCreditLevel() != null) {
			// Level numbers are turned into strings for setLevelIcon.
			CommonUtils.setLevelIcon(info.getCreditLevel().getLivelevel() + "",
					levelIcon);
			CommonUtils.setLevelIcon(
					info.getCreditLevel().getNextLivelevel() + "",
					nextLevelIcon);
			levelProgressBar = (MyRoundCornerProgressBar) headerView
					.findViewById(R.id.pb_anchor_uplevel_progress);

			// getResources needs an attached fragment, so the tip is skipped when the reply
			// arrives after detaching.
			if (isAdded())
				progressTipsView.setText(getResources().getString(
						R.string.anchor_short_experience, info.getCreditLevel()
								.getNextLevelCredit()));
			if (levelProgressBar != null)
				levelProgressBar.setProgress((int) info.getCreditLevel().getLivelevelrate());
		}
		// These three fields are filled even when there is no credit level.
		tokenCoinView.setText(info.getCanExchangeTokencoin() + "九币");
		todayLiveTimeView.setText(info.getDayLiveTimeLength() + "小时");
		monthLiveTimeView.setText(info.getMonthLiveDay() + "天");
	}
	@Override
	public void onResume() {
		super.onResume();
		// The start here is paired with the end in onPause under the same page name.
		PageTracker.onPageStart("主播我的直播");
	}
	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd("主播我的直播");
	}
}
