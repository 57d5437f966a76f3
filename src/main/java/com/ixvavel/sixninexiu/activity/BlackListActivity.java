/*
 * Shows the user's blacklist in a pull-to-refresh list that pages through a JSON endpoint.
 * onCreate runs the base setup, which inflates blacklist_layout, then binds the views, wires
 * refresh and load-more, and requests page 0. In getBlackList's success callback the results are
 * appended to blackItems, the shared pageNum field advances and the BlacklistAdapter is created or
 * updated. A refresh resets pageNum to 0 and clears the list once its response arrives, while
 * load-more requests the current pageNum.
 */
package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.BlackItem;
import com.ixvavel.sixninexiu.bean.BlackListResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.therouter.R;

import java.util.ArrayList;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import n.f0.a.adapter.BlacklistAdapter;

public class BlackListActivity extends BaseActivity {

	private ListView blacklist;
	private TextView title;
	private StateView stateView;
	private View loadingView;
	/**
	 * Next page to request. It starts at 0 and increases only after a non-empty page is appended.
	 */
	private int pageNum = 0;
	private BlacklistAdapter adapter;
	private ArrayList<BlackItem> blackItems = new ArrayList<BlackItem>();
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	/**
	 * A page shorter than this turns load-more off.
	 */
	private int pageSize = 20;

	@Override
	public void setContentView() {
		this.setContentView(com.ixvavel.sixninexiu.R.layout.blacklist_layout);
	}

	public void setListener() {
		
	}
	
	/**
	 * Must run after the layout is inflated, which is why onCreate calls it only after
	 * super.onCreate.
	 */
	public void findViewById() {
		title = (TextView)findViewById(R.id.title);
		title.setText("黑名单");
		blacklist=(ListView)findViewById(com.ixvavel.sixninexiu.R.id.blacklist_lv);
		loadingView = findViewById(com.ixvavel.sixninexiu.R.id.loading_layout);
		stateView = (StateView) findViewById(com.ixvavel.sixninexiu.R.id.stateview);

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(com.ixvavel.sixninexiu.R.id.ptrpFrameLayout);
		ptrClassicFrameLayout.setLoadMoreEnable(true);
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				getBlackList(false, pageNum);
			}
		});
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageNum = 0;
				getBlackList(true, pageNum);
			}
		});
	}
	/**
	 * Given to the adapter. Any message posted here refreshes the list if the adapter exists.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (adapter != null)
				adapter.notifyDataSetChanged();

		}
	};

	/**
	 * The pageNum parameter shadows the field. The request and the empty-state check use the
	 * parameter, while the loading view, the reset and the increment use the field.
	 */
	private void getBlackList(final boolean isRefresh, final int pageNum) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("page",pageNum);

		// The full-screen loading view appears only for the first non-refresh load (field pageNum
		// 0), because pull-to-refresh shows its own header.
		if (this.pageNum == 0 && !isRefresh)
			loadingView.setVisibility(View.VISIBLE);
		else
			loadingView.setVisibility(View.GONE);

		httpClient.get("https://api.service.example/user/getUserBlackList", params,new JsonResponseHandler<BlackListResultInfo>() {
			@Override
			public void onSuccess(final int statusCode, final String responseString,
								  String msg, final BlackListResultInfo data) {
				loadingView.setVisibility(View.GONE);

				if (ptrClassicFrameLayout != null) {
					ptrClassicFrameLayout.refreshComplete();
				}


				// A null body or any code other than 200 shows a toast and leaves the list and
				// pageNum unchanged.
				if (null == data || data.getCode() != 200)
				{

					ToastUtils3.showToast(BlackListActivity.this, "服务器异常   code = " + statusCode + "  " + msg);

					return;
				}
				try {
					// The list is cleared when the response arrives, not when the refresh starts,
					// so the old rows stay visible during the request.
					if (isRefresh) {
						blackItems.clear();
						BlackListActivity.this.pageNum = 0;
					}

					if (data.getData() != null && data.getData().size() > 0) {
						// With pageSize 20, a full page of 20 keeps load-more on and moves pageNum
						// from 0 to 1. A page of 7 is appended and moves pageNum but turns
						// load-more off. An empty page turns it off without moving pageNum.
						if (data.getData().size() < pageSize)
							ptrClassicFrameLayout.loadMoreComplete(false);
						else
							ptrClassicFrameLayout.loadMoreComplete(true);

						blackItems.addAll(data.getData());
						BlackListActivity.this.pageNum++;
					} else {
						ptrClassicFrameLayout.loadMoreComplete(false);

					}

					if (blackItems.size() == 0) {
						if (adapter != null)
							adapter.notifyDataSetChanged();
						// The empty message appears only when the request was for page 0.
						if (pageNum == 0) {
							stateView.showEmpty("暂无黑名单");
						}
					} else {
						if (adapter != null) {
							adapter.setBlacklist(blackItems);
							adapter.notifyDataSetChanged();
						} else {
							// The first non-empty result creates the adapter over blackItems
							// itself, so later appends only need notifyDataSetChanged.
							adapter = new BlacklistAdapter(BlackListActivity.this, blackItems, handler);
							blacklist.setAdapter(adapter);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils3.showToast(BlackListActivity.this, "数据解析异常，请重试");
				}
			}

			@Override
			public void onFailure(final int statusCode, final String errorMsg) {
				// On failure load-more stays enabled so the user can try again, and pageNum is
				// unchanged.
				if(ptrClassicFrameLayout != null) {
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				loadingView.setVisibility(View.GONE);
			}

		});
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById();
		getBlackList(false, pageNum);
	}

	@Override
	public String getActStatisticsTag() {
		return getClass().getSimpleName();
	}

}
