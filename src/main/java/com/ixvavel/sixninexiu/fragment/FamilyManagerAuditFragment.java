/*
 * Loads a paged list for one family and shows it in a ListView through FamilyManagerAuditAdapter.
 * onActivityCreated reads "mtype" and "fid" from the arguments and requests the first page with
 * the loading overlay shown. Later pages are requested only by the load-more footer, because
 * pull-down refresh is switched off. pageNum is shared between the request and its callback: it is
 * sent as "per_page" and advanced after each successful response. Each request's Call is
 * registered with LiveRoomRouter under this class.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.FamilyManagerResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.therouter.R;

import app.core.AppGlobals;
import n.f0.a.adapter.FamilyManagerAuditAdapter;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.LiveRoomRouter;
import app.util.AppNavigator;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.fragment.RefreshHandler;

import okhttp3.Call;

/**
 * 家族审核申请  界面
 *
 */
public class FamilyManagerAuditFragment extends BaseFragment {
	private static final String TAG = "FamilyManagerAuditFragment";
	private ListView listView;
	private FamilyManagerAuditAdapter adapter;
	private View loadingView;
	private TextView title;
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	/**
	 * Parsed from a string argument and used only when the adapter is created.
	 */
	private int mtype;
	private String fid;
	/**
	 * Page index for the next request; it starts at 0 and only advances on success, so after a
	 * failure load-more asks for the same page again.
	 */
	private int pageNum = 0;

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(com.ixvavel.sixninexiu.R.layout.family_manager_aduit, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = super.onCreateView(inflater, container, savedInstanceState);
		initViews(inflate);
		return inflate;
	}

	private void initViews(View inflate) {
		title = (TextView) inflate.findViewById(R.id.title);
		title.setText("审核申请");
		loadingView = inflate.findViewById(com.ixvavel.sixninexiu.R.id.loading_layout);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) inflate.findViewById(com.ixvavel.sixninexiu.R.id.ptrpFrameLayout);
		listView = (ListView) inflate.findViewById(com.ixvavel.sixninexiu.R.id.listview);

		// Each load-more calls getAuditDataTask(true), which leaves the full-screen loading view
		// untouched.
		ptrClassicFrameLayout.setLoadMoreEnable(true);
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				getAuditDataTask(true);
			}
		});
		ptrClassicFrameLayout.setPtrHandler(new RefreshHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Returning false means pull-down refresh never starts, so the empty
				// onRefreshBegin is never reached.
				return false;
			}
		});
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDatas();
	}

	private void initDatas() {
		Bundle arguments = getArguments();
		// Requires non-null arguments and a numeric "mtype" string; Integer.parseInt throws
		// NumberFormatException otherwise.
		mtype = Integer.parseInt(arguments.getString("mtype"));
		fid = arguments.getString("fid");
		getAuditDataTask(false);
	}

	private void getAuditDataTask(final boolean isLoadMore) {
		String requestUrl = "https://api.liveshow.example/family/familyManage/applyLists?token=" + AppGlobals.currentUser.getToken();
		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		// The page index is sent as text; after two successful responses, for example, "2" is
		// sent.
		params.put("per_page", pageNum + "");
		if (!isLoadMore)
			loadingView.setVisibility(View.VISIBLE);
		Call call = HttpClient.getInstance().postParams(requestUrl, params, new JsonResponseHandler<FamilyManagerResult>() {

			@Override
			public void onSuccess(int statusCode, String responseString, String msg, FamilyManagerResult result) {
				if(ptrClassicFrameLayout != null){
					// Ends the footer's loading state on both success and failure, so load-more
					// can fire again.
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				if (result != null) {
					// Page 0, or any page while no adapter exists yet, creates a new adapter with
					// mtype and fid. Later pages append to that adapter.
					if (pageNum == 0 || adapter == null) {
						// With no activity the adapter stays null, so the next response goes
						// through this branch again instead of appending.
						if (getActivity() != null) {
							adapter = new FamilyManagerAuditAdapter(getActivity(), result.getData(), mtype, fid);
							listView.setAdapter(adapter);
						}
					} else {
						// A page with no data is skipped and the current list is kept.
						if (result.getData() != null) {
							adapter.appendAuditDatas(result.getData());
						}
					}
				} else {
					AppNavigator.showToast("没有家族成员！");
				}
				// Only the initial load showed the overlay, so only it hides it here.
				if (!isLoadMore)
					loadingView.setVisibility(View.GONE);
				// Advances even when the result was null, so the next request moves on by one
				// page; for example, 0 becomes 1.
				pageNum++;
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				if(ptrClassicFrameLayout != null){
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				if (!isLoadMore)
					loadingView.setVisibility(View.GONE);
			}
		});
		// Registers the Call keyed by this fragment class, once per request.
		LiveRoomRouter.Companion.getInstance().addByClass(FamilyManagerAuditFragment.class, call);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
