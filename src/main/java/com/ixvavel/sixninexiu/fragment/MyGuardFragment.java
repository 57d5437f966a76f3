/*
 * Shows the current user's guard list in a single list and opens an anchor's live room when a row
 * is tapped. onActivityCreated clears the overdue-guard reminder, then initView binds the views
 * and makes the first getGuard request, and setOnClick attaches the row handler. getGuard sends
 * the user's token and, on success, replaces the contents of the shared guards list, which the
 * adapter reads directly. Reloads also happen on resume while the page is visible, and on either
 * of two broadcast actions.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.bean.GuardItemInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.config.LabelConstants;
import app.core.AppGlobals;
import app.gift.callback.NullRoomChatView;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.DensityUtil3;
import app.live.core.common.util.FaceResources;
import app.util.AppNavigator;
import app.util.LiveFloatController;
import app.util.ToastUtil2;
import n.f0.a.adapter.GuardListAdapter;
import n.f0.a.im.NewsRemindManager;

public class MyGuardFragment extends BaseFragment {

	/**
	 * Backing list handed to GuardListAdapter; getGuard clears and refills this same instance, so
	 * the adapter sees new rows after notifyDataSetChanged.
	 */
	private List<GuardItem> guards = new ArrayList<GuardItem>();
	private GuardListAdapter adapter;
	private Dialog mDialog;
	private ListView guardView;
	private PtrClassicFrameLayout ptrpFrameLayout;
	/**
	 * Only ever 1 in this class; every reload passes it to getGuard.
	 */
	private int pageNum = 1;
	private LinearLayout noDataLayout;
	private ImageView iv_empty_icon;
	private TextView no_data_text;
	private ViewStub vs_content_float;
	/**
	 * Built in initView and shared with the adapter; onReceive closes its float view after a guard
	 * purchase succeeds.
	 */
	public LiveFloatController mContentFltManager;

	private void initView(View view) {

		guardView = (ListView) view.findViewById(R.id.guard_me_list);
		noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout_noble);
		no_data_text = (TextView) view.findViewById(R.id.no_data_text_noble);
		iv_empty_icon = (ImageView) view.findViewById(R.id.iv_empty_icon);
		iv_empty_icon.setImageResource(R.drawable.ic_content_empty);
		vs_content_float = view.findViewById(R.id.vs_content_float);
		no_data_text.setText("给喜欢的主播开通守护吧~");
		ptrpFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrpFrameLayout);
		// Both load-more and pull-to-refresh are switched off, so the listeners registered below
		// only fire if these flags are re-enabled.
		ptrpFrameLayout.setLoadMoreEnable(false);
		// 设置刷新disable
		ptrpFrameLayout.setPullToRefresh(false);
		ptrpFrameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_guard_backgroud));
		ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				getGuard(false, pageNum);
			}
		});
		ptrpFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getGuard(true, 1);
			}
		});
		// First load of the guard list, made as soon as the views are bound.
		getGuard(true, 1);

		// Uses NullRoomChatView and the child fragment manager, since this screen has no live room
		// chat; the same controller instance is passed to the adapter.
		mContentFltManager = new LiveFloatController(getContext(), vs_content_float, new NullRoomChatView(), getChildFragmentManager());
		adapter = new GuardListAdapter(guards, getActivity(),null,mContentFltManager);
		guardView.setAdapter(adapter);
	}

	private void setOnClick(View view) {
		guardView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// A second tap arriving too soon after the first is ignored.
				if (DensityUtil3.isFastDoubleClick()) {
					return;
				} else {
					// position indexes guards directly because it is the same list the adapter
					// renders.
					if (guards != null && guards.size() > 0) {
						GuardItem guartItem = guards.get(position);
						AnchorInfo anchorInfo = new AnchorInfo();
						anchorInfo.setRid(guartItem.getRid());
						// Room type and live status arrive as strings on GuardItem and are parsed
						// into the int fields AnchorInfo expects.
						anchorInfo.setRoomType(Integer.parseInt(guartItem.getRoom_type()));
						anchorInfo.setStatus(Integer.parseInt(guartItem.getAnchor_isplay()));
						anchorInfo.setNickname(guartItem.getAnchor_nickname());
						// Tags the room entry so the room knows it was opened from My Guard.
						anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_MY_GUARD);
						AppNavigator.openRoom(view.getContext(), anchorInfo);

					}
				}
			}
		});
	}

	private void showNodata() {
		noDataLayout.setVisibility(View.VISIBLE);
	}

	public void getGuard(boolean refresh, int pageIndex) {
		// The only request parameter is the token, and it is added only when a user is logged in.
		HttpClient.getInstance().get(FaceResources.MY_GUARD_LIST, new NSRequestParams() {
			{
				if (AppGlobals.currentUser != null) {
					put("token", AppGlobals.currentUser.getToken());
				}
			}
		}, new JsonResponseHandler<GuardItemInfo>() {
			@Override
			public void onSuccess(int statusCode, String responseString, String message, GuardItemInfo mGuardItemInfo) {
				// The refresh indicator and any dialog are cleared before the result is inspected,
				// on both success and failure.
				if (ptrpFrameLayout != null) {
					ptrpFrameLayout.refreshComplete();
				}
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();

				if (mGuardItemInfo != null && mGuardItemInfo.getData() != null) {
					// Each success replaces the whole list instead of appending to it.
					guards.clear();
					guards.addAll(mGuardItemInfo.getData());
					if (guards.isEmpty()) {
						guardView.setVisibility(View.GONE);
						showNodata();
					} else {
						// Visibility and adapter updates are skipped if the fragment is no longer
						// attached to an activity.
						if (getActivity() == null) {
							return;
						}
						guardView.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				} else {
					// A null body or null data counts as a failure: a retry toast is shown,
					// followed by the empty state.
					ToastUtil2.show(AppGlobals.appContext, "获取失败请重试!");
					showNodata();
				}

			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				if (ptrpFrameLayout != null) {
					ptrpFrameLayout.refreshComplete();
				}
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();
				// Network failure shows the empty layout without a toast.
				showNodata();
			}
		});

	}

	@Override
	public String getFragmentTag() {
		return "我的守护";
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		// Two broadcast actions are subscribed: a generic refresh and a successful guard payment.
		filter.addAction("action_refersh");
		filter.addAction("act_guard_pay_success");
	}

	@Override
	public void onReceive(String action, int what, Bundle extras) {
		// Both actions reload the list; a payment success also closes the float view so the list
		// is visible again.
		if (action.equals("action_refersh")) {
			getGuard(false, pageNum);
		}else if (action.equals("act_guard_pay_success")){
			getGuard(false, pageNum);
			if (mContentFltManager != null) {
				mContentFltManager.closeFloatView();
			}
		}
	}

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_guard_me_layout, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		//这里清除过期守护Tips
		NewsRemindManager.getInstance().delete("mine_guard_overdue");
		initView(view);
		setOnClick(view);
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the page is marked visible to the user, so a hidden pager page does
		// not fetch.
		if (getUserVisibleHint()) {
			getGuard(false, pageNum);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
