/*
 * Searches the members of one family by text and shows them page by page in a sticky-header list.
 * A search from the button or the Enter key clears the shown list, sets the page counter to 0 and
 * calls getPageData. getPageData reads the input into key, sends fid, key, page and the user
 * token, and on success either replaces the list (page 0) or appends to it. The scroll listener
 * sets isLastRow when the last row is visible. When scrolling stops there, it requests the next
 * page with the stored key.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.FamilyMemberAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.DensityUtil;
import app.util.ToastUtil2;

/**
 * 家族成员搜索
 *
 */

public class FamilyMemberSearchFragment extends BaseFragment implements OnClickListener {

	private static final String TAG = "FamilyMemberSearchFragment";

	private View view;
	private TextView title;
	private TextView submit;

	/**
	 * Member list from the latest page-0 response; later pages are added to this list, so it stays
	 * null until a first search succeeds with data.
	 */
	private List<FamilyMemberInfo> familyInfos;

	private FamilyMemberAdapter adapter;
	private StickyListHeadersListView stickyList;
	private View loadingView;
	private LinearLayout searchLayout;
	private String fid;
	private TextView searchBtn;
	private EditText searchInput;
	private String[] gradeArray;
	private List<Integer> gradeNums;
	/**
	 * Next page to request: reset to 0 on each new search and raised by one after every successful
	 * response, even one with no data.
	 */
	private int pageNumber = 0;
	/**
	 * Query text sent with each request; load-more requests reuse it, so edits to the input after
	 * a search do not change the query for later pages.
	 */
	private String key;
	private RelativeLayout searchTvRl;

	/**
	 * Set by onScroll when the last row is visible and read when scrolling stops, to decide
	 * whether to load the next page.
	 */
	private boolean isLastRow;

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_member_layout,null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the window to show the soft keyboard when it gets focus, so the search input can be
		// typed into at once.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the stored root view from its parent container, if it is still attached.
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeView(view);
		}
	}

	private void initViews(View view) {
		title = (TextView) view.findViewById(R.id.title);
		title.setText(R.string.family_member_title);
		view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
		submit = (TextView) view.findViewById(R.id.right_tv);
		submit.setVisibility(View.GONE);

		searchLayout = (LinearLayout) view.findViewById(R.id.family_search_ll);
		searchLayout.setVisibility(View.VISIBLE);
		searchInput = (EditText) view.findViewById(R.id.family_search_input);
		searchBtn = (TextView) view.findViewById(R.id.family_member_btn);
		searchTvRl = (RelativeLayout) view.findViewById(R.id.family_search_rl);
		searchTvRl.setVisibility(View.GONE);
		searchBtn.setOnClickListener(this);

		loadingView = view.findViewById(R.id.loading_layout);
		stickyList = (StickyListHeadersListView) view.findViewById(R.id.lv_content);
		// This listener drives paging; see onScrollListener below.
		stickyList.setOnScrollListener(onScrollListener);

		searchInput.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 是否是回车键
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// 隐藏键盘
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					searchBtn.requestFocus();
					// Same steps as the search button: clear the shown rows and restart at page 0.
					// The request is skipped when isFastDoubleClick reports a repeat, but the
					// Enter key is still consumed.
					reset();
					pageNumber = 0 ;
					if (!DensityUtil.isFastDoubleClick()) {
						getPageData(pageNumber, fid,false);
					}
					return true;
				}
				return false;
			}
		});

	}

	private void initData() {
		pageNumber = 0 ;
		fid = getArguments().getString("fid");
		gradeArray = getResources().getStringArray(R.array.grade_select);
		gradeNums = new ArrayList<Integer>();
		int len = gradeArray.length;
		// Fills gradeNums in descending order, from the array length down to 1; a three-entry
		// array gives [3, 2, 1], and an empty array leaves the list empty.
		while (len > 0) {
			gradeNums.add(len);
			len--;
		}
	}

	private void reset() {
		if (adapter != null) {
			adapter.setMembers(new ArrayList<FamilyMemberInfo>());
			adapter.notifyDataSetChanged();
		}
	}

	private void getPageData(int pageNumber,String fid,final boolean a) {
		// Without a logged-in user nothing is sent and the loading view is left as it is.
		if (AppGlobals.currentUser == null) {
			return;
		}
		// a is true only for load-more calls from the scroll listener; those keep the last
		// searched key and read the input only when no search has set key yet.
		if (!a || key == null) {
			key = searchInput.getText().toString();
		}
		// Example: a one-character input shows a toast and sends nothing; a two-character input
		// passes.
		if (key.length() < 2) {
			ToastUtil2.showToast(getActivity(), "输入不能少于2个字");
			return;
		}

		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		params.put("content", key);
		params.put("page", String.valueOf(pageNumber));
		params.put("token", AppGlobals.currentUser.getToken());
		HttpClient.getInstance().get4("https://api.example/familySearch", params, new JsonResponseHandler<FamilyMemberResult>() {

			@Override
			public void onSuccess(int statusCode, String responseString, String msg, FamilyMemberResult response) {
				if (response != null && response.getData() != null) {
					// Tests the field, not the argument. First search: field 0, so the list is
					// replaced and the field becomes 1; scrolling to the end requests page 1,
					// whose rows are appended, and the field becomes 2.
					if (FamilyMemberSearchFragment.this.pageNumber == 0) {
						familyInfos = response.getData().getMember();
						// The fragment may have been detached by the time the response arrives.
						if(getActivity() != null){
							if (adapter == null) {
								// The adapter is built from the first page-0 response with data;
								// later searches only replace its members.
								adapter = new FamilyMemberAdapter(getActivity(), response, false);
								response.getData().handlerResult();
								stickyList.setAdapter(adapter);
							} else {
								adapter.setMembers(response.getData().getMember());
								response.getData().handlerResult();
								if(getActivity() != null){
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (adapter != null){
												adapter.notifyDataSetChanged();
											}
										}
									});
								}
							}
						}
					}else{
						if (response.getData() != null) {
							List<FamilyMemberInfo> data = response.getData().getMember();
							for (int i=0;i<data.size();i++){
								familyInfos.add(data.get(i));
							}
							response.getData().handlerResult();
							if(getActivity() != null){
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (adapter != null){
											adapter.notifyDataSetChanged();
										}
									}
								});
							}
						}
					}
				} else {
					// The not-found toast is shown only for a first page; an empty later page
					// passes silently.
					if(FamilyMemberSearchFragment.this.pageNumber == 0){
						AppNavigator.showToast("未找到家族成员!");
					}
				}
				// Load-more requests never hid the input, so only searches hide the loading view
				// here.
				if(!a){
					loadingView.setVisibility(View.GONE);
				}
				FamilyMemberSearchFragment.this.pageNumber++;
				// Cleared so the next idle stop loads nothing until onScroll sees the bottom
				// again.
				isLastRow =false;

			}

			@Override
			public void onFailure(int statusCode, String msg) {
				// A failure leaves pageNumber unchanged, so the next load-more asks for the same
				// page again.
				if(!a){
					loadingView.setVisibility(View.GONE);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.family_member_btn:
				// Unlike the Enter key, a fast repeat here shows a toast and stops before touching
				// the list.
				if (DensityUtil.isFastDoubleClick()) {
					ToastUtil2.showToast(getActivity(), "操作太快，休息一下吧~");
					return;
				}

				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				searchBtn.requestFocus();
				reset();
				pageNumber = 0 ;
				getPageData(pageNumber, fid,false);
				break;
			default:
				break;
		}
	}

	@Override
	public String getFragmentTag() {
		return "家族成员搜索";
	}

	private OnScrollListener onScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 如果滚动停止并且滚动到了底部 则加载更多
			if (isLastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				// Asks for the page after the last one received, with the stored key.
				getPageData(pageNumber, fid,true);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// True when the last row is visible: with 20 rows, first visible 15 and 5 visible, 15
			// + 5 = 20. An empty list never counts as the end.
			if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
				isLastRow = true;
				// Reaching the end shows the search bar again.
				searchLayout.setVisibility(View.VISIBLE);
			}
			else {
				isLastRow = false;
			}
		}
	};

}
