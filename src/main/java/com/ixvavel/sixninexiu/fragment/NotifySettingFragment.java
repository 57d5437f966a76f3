/*
 * A notification settings screen that shows the saved push, chat and live-message preferences as
 * checkboxes and writes each change back to its store. The screen also lists subscribed anchors
 * page by page. onCreateView binds the views and seeds every checkbox from NotifySettings and
 * ChatSettingsPrefs. It then attaches the shared switchChangeListener and starts two requests: the
 * first anchor page and the stranger-chat status. The page counter and the anchors list are shared
 * between the load-more listener and the list request's success handler. The stranger-chat
 * checkbox changes only after the server confirms a status.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import app.db.NotifySettings;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter2;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AcceptBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.FocusAnchorMsgSettingResultInfo;
import com.ixvavel.sixninexiu.common.ChatSettingsPrefs;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息设置
 *
 */
public class NotifySettingFragment extends BaseFragment {
	private CheckBox timeCheckBox;
	private CheckBox nightCheckBox;
	private CheckBox dayCheckBox;
	private CheckBox soundCheckBox;
	private CheckBox shockCheckBox;
	private CheckBox liveMsgCheckBox;
	/**
	 * These three boxes mirror flags kept in ChatSettingsPrefs and are refreshed from there each
	 * time the view is created.
	 */
	private CheckBox friendsNoticeCheckBox,strangerNoticeCheckBox,msgVoiceCheckBox;
	private LinearLayout friendsNoticeLayout,voiceSettingLayout;
	private View timeSettingLayout;
	/**
	 * Created in onCreateView and read and written by switchChangeListener; holds the push mode
	 * (0, 1 or 2) plus the sound, vibration and live-message flags.
	 */
	private NotifySettings pushSettings;
	private LinearLayout liveMsgContent;
	private ListView listView;
	private AnchorListAdapter2 adapter;
	/**
	 * One list instance accumulates every loaded page; the adapter built on the first page wraps
	 * this same list, so later pages only need addAll plus notifyDataSetChanged.
	 */
	private List<AnchorInfo> anchors = new ArrayList<AnchorInfo>();
	private TextView titleView;
	private PtrClassicFrameLayout refreshLayout;
	/**
	 * Index of the next page to request; it grows only when a page returns at least one anchor, so
	 * a failed or empty load-more asks for the same page again.
	 */
	private int page = 0; 
	private View loadingLayout;
	private TextView emptyView;
	private View acceptSettingLayout;
	/**
	 * Starts checked, then reflects the server's stranger-chat status once loadStrangerTalkStatus
	 * or setStrangerTalkStatus succeeds.
	 */
	private CheckBox msgAcceptCheckBox;
	/**
	 * The clickable view that toggles the stranger-chat setting, not just a separator.
	 */
	private View acceptSettingDivider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.notify_setting_layout, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		titleView = (TextView) view.findViewById(com.rg.ui.R.id.title);
		titleView.setText("通知管理");
		view.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getActivity() != null){
					getActivity().finish();
				}
			}
		});
		view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);

		timeCheckBox = (CheckBox) view.findViewById(R.id.time_btn);
		nightCheckBox = (CheckBox) view.findViewById(R.id.night_btn);
		dayCheckBox = (CheckBox) view.findViewById(R.id.day_btn);
		soundCheckBox = (CheckBox) view.findViewById(R.id.sound_btn);
		shockCheckBox = (CheckBox) view.findViewById(R.id.shock_btn);
		liveMsgCheckBox = (CheckBox) view.findViewById(R.id.livemsg_btn);
		//好友提醒
		friendsNoticeCheckBox = (CheckBox) view.findViewById(R.id.friends_notice_btn);
		strangerNoticeCheckBox = (CheckBox) view.findViewById(R.id.stranger_notic_cb);
		msgVoiceCheckBox = (CheckBox) view.findViewById(R.id.msg_voice_cb);
		acceptSettingLayout = view.findViewById(R.id.ll_accept_setting);
		msgAcceptCheckBox = (CheckBox) view.findViewById(R.id.msg_accept_cb);
		acceptSettingDivider = view.findViewById(R.id.v_accept_setting);
		// Default shown until the server status arrives; if that request fails or the user is not
		// logged in, the box stays checked.
		msgAcceptCheckBox.setChecked(true);
		strangerNoticeCheckBox.setChecked(ChatSettingsPrefs.getInstance().isStrangerNoticeEnabled());
		friendsNoticeCheckBox.setChecked(ChatSettingsPrefs.getInstance().isFriendsNoticeEnabled());
		msgVoiceCheckBox.setChecked(ChatSettingsPrefs.getInstance().isMsgVoiceEnabled());
		liveMsgContent = (LinearLayout) view.findViewById(R.id.ll_livemsg_content);
		loadingLayout = view.findViewById(R.id.loading_layout);
		emptyView = (TextView) view.findViewById(R.id.tv_nodata);
		
		friendsNoticeLayout = (LinearLayout)view.findViewById(R.id.ll_friends_notice);
		voiceSettingLayout = (LinearLayout)view.findViewById(R.id.ll_voice_setting);
		
		CommonUtils.setupItemView(voiceSettingLayout);
		CommonUtils.setupItemView(friendsNoticeLayout);
		
		// The dialog's confirm button enables friend notices and cancel disables them; both paths
		// persist to ChatSettingsPrefs and update the box so the two never differ.
		friendsNoticeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null){
					CommonUtils.showConfirmDialog(getActivity(), "提醒", "不提醒", "提醒/不提醒好友的新消息", 1, 0, false, new CommonUtils.ConfirmCallback() {
						
						@Override
						public void confirm(String tag) {
							ChatSettingsPrefs.getInstance().setFriendsNoticeEnabled(true);
							friendsNoticeCheckBox.setChecked(true);
						}
						
						@Override
						public void cancle() {
							ChatSettingsPrefs.getInstance().setFriendsNoticeEnabled(false);
							friendsNoticeCheckBox.setChecked(false);
						}
					});	
				}
				
			}
		});
		
		
		voiceSettingLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getActivity() != null){
					CommonUtils.showConfirmDialog(getActivity(), "提醒", "不提醒", "设置不提醒后24小时内不再提醒新消息", 1, 0, false, new CommonUtils.ConfirmCallback() {
					
					@Override
					public void confirm(String tag) {
						// Removing the quiet hours turns message alerts back on; the pref and box
						// change only in onSuccess, so an IM error leaves both as they were.
						RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {

							@Override
							public void onSuccess() {
								ChatSettingsPrefs.getInstance().setMsgVoiceEnabled(true);
								msgVoiceCheckBox.setChecked(true);
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
							}
						});
					}
					
					@Override
					public void cancle() {
						// Quiet hours start at midnight and last 1439 minutes (24 × 60 − 1),
						// muting alerts for all but one minute of the day; as with confirm, state
						// changes only on success.
						RongIM.getInstance().setNotificationQuietHours("00:00:00",1439,new RongIMClient.OperationCallback() {
							
							@Override
							public void onSuccess() {
								ChatSettingsPrefs.getInstance().setMsgVoiceEnabled(false);
								msgVoiceCheckBox.setChecked(false);
							}
							
							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
								
							}
						});
					}
				});
				}
				
			}
		});
		// Rapid repeat taps are dropped; the request asks for the opposite of the current checked
		// state, and the box flips later, inside setStrangerTalkStatus, only on a confirmed
		// response.
		acceptSettingDivider.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastClick()) {
					return;
				}
				if (msgAcceptCheckBox.isChecked()) {
					//关闭
					setStrangerTalkStatus(false);
				} else {
					// 打开
					setStrangerTalkStatus(true);
				}
			}
		});
		emptyView.setVisibility(View.GONE);
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrpFrameLayout);
		listView = (ListView)view.findViewById(R.id.listview);
		
		// Only load-more is active: each load-more requests the current value of page, while
		// checkCanDoRefresh below returns false so pull-to-refresh never starts.
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			 
			@Override
			public void loadMore() {
				//加载更多
				loadSubscribeList(page);
			}
		});
		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				
			}
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return false;
			}
		});
		timeSettingLayout = view.findViewById(R.id.time_setting_layout);
		pushSettings = new NotifySettings(getActivity());

		// Mode 0 means time control is off and its options hidden, 1 selects night and 2 selects
		// day; any other value leaves all three boxes at their layout defaults.
		switch (pushSettings.getPushMode()) {
		case 0:
			timeCheckBox.setChecked(false);
			timeSettingLayout.setVisibility(View.GONE);
			break;
		case 1:
			timeCheckBox.setChecked(true);
			nightCheckBox.setChecked(true);
			break;
		case 2:
			timeCheckBox.setChecked(true);
			dayCheckBox.setChecked(true);
			break;
		}

		soundCheckBox.setChecked(pushSettings.isSoundEnabled());
		shockCheckBox.setChecked(pushSettings.isShockEnabled());
		liveMsgCheckBox.setChecked(pushSettings.isLiveMsgEnabled());
		// A disabled live-message section is INVISIBLE here (space kept) but GONE when toggled
		// through setLiveMsgEnabled.
		if (!pushSettings.isLiveMsgEnabled()) {
			liveMsgContent.setVisibility(View.INVISIBLE);
		}
		// Listeners are attached only after seeding so that the setChecked calls above do not
		// write settings or call PushManager.
		timeCheckBox.setOnCheckedChangeListener(switchChangeListener);
		nightCheckBox.setOnCheckedChangeListener(switchChangeListener);
		dayCheckBox.setOnCheckedChangeListener(switchChangeListener);
		soundCheckBox.setOnCheckedChangeListener(switchChangeListener);
		shockCheckBox.setOnCheckedChangeListener(switchChangeListener);
		liveMsgCheckBox.setOnCheckedChangeListener(switchChangeListener);
		// Page 0 shows the full loading overlay and, on success, creates the adapter.
		loadSubscribeList(0);
		loadStrangerTalkStatus();
		return view;
	}

	
	/**
	 * Shared by all six push checkboxes and dispatched on view id. Because setChecked fires this
	 * listener only when the state really changes, the night and day cases call each other to stay
	 * mutually exclusive without looping.
	 */
	CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.time_btn:
				// Turning time control on forces day mode. Unchecking night runs the night case,
				// which checks day; the day case then sets mode 2 and stops push. The explicit
				// mode 2 and push-off calls here repeat that result.
				if (isChecked) {
					timeSettingLayout.setVisibility(View.VISIBLE);
					nightCheckBox.setChecked(false);
					dayCheckBox.setChecked(true);
					pushSettings.setPushMode(2);
					PushManager.getInstance().turnOffPush(getActivity().getApplicationContext());
					PushManager.getInstance().stopService(getActivity().getApplicationContext());
				} else {
					// Turning time control off sets mode 0 and resumes push; the night and day
					// boxes keep their checked state and are hidden with the layout.
					pushSettings.setPushMode(0);
					PushManager.getInstance().turnOnPush(getActivity().getApplicationContext());
					timeSettingLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.night_btn:
				// Night mode stores mode 1 and asks the push SDK for a silent period with
				// arguments 0 and 8, then restarts push.
				if (isChecked) {
					pushSettings.setPushMode(1);
					boolean isSucceed = PushManager.getInstance().setSilentTime(getActivity().getApplicationContext(), 0, 8);
					// On failure it checks day, which through the day case sets mode 2, stops push
					// and unchecks night. The break skips the line that would otherwise re-sync
					// day.
					if (!isSucceed) {
						CommonUtils.showMessage("设置失败！");
						dayCheckBox.setChecked(true);
						break;
					} else {
						PushManager.getInstance().turnOnPush(getActivity().getApplicationContext());
					}
				}
				// Keeps exactly one of night and day checked: unchecking night checks day, which
				// runs the day case.
				dayCheckBox.setChecked(!isChecked);
				break;
			case R.id.day_btn:
				// Day mode stores mode 2 and turns push off entirely; unchecking day checks night,
				// which runs the night case and sets the silent period.
				if (isChecked) {
					pushSettings.setPushMode(2);
					PushManager.getInstance().turnOffPush(getActivity().getApplicationContext());
					PushManager.getInstance().stopService(getActivity().getApplicationContext());
				}
				nightCheckBox.setChecked(!isChecked);
				break;
			case R.id.sound_btn:
				pushSettings.setSoundEnabled(isChecked);
				break;
			case R.id.shock_btn:
				pushSettings.setShockEnabled(isChecked);
				break;
			case R.id.livemsg_btn:
				setLiveMsgEnabled(isChecked);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows or collapses the live-message section and saves the flag; used when the user toggles
	 * the box, not during seeding.
	 */
	private void setLiveMsgEnabled(boolean isOpen) {
		liveMsgContent.setVisibility(isOpen ? View.VISIBLE : View.GONE);
		pushSettings.setLiveMsgEnabled(isOpen);
	}

	/**
	 * Fetches one page of subscribed anchors and either creates the adapter (page 0) or appends to
	 * it. On success it advances page so the next load-more asks for the following page.
	 */
	public void loadSubscribeList(final int currentPage) {
		NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("page", currentPage);
		client.get("https://api.liveshow.example/user/getPushSubscribeList", params, new BaseJsonHttpResponseHandler<FocusAnchorMsgSettingResultInfo>() {
			@Override
			protected FocusAnchorMsgSettingResultInfo parseResponse(String rawJsonData, boolean isFailure) {
				Gson gson = new GsonBuilder().create();
				FocusAnchorMsgSettingResultInfo resultInfo = null;
				try {
					resultInfo = gson.fromJson(rawJsonData, FocusAnchorMsgSettingResultInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
				}
				return resultInfo;
			}
			
			@Override
			public void onStart() {
				// The full-screen loading overlay appears only for the first page; later pages
				// rely on the refresh layout's own load-more footer.
				if(currentPage == 0){
					loadingLayout.setVisibility(View.VISIBLE);
				}else{
					loadingLayout.setVisibility(View.GONE);
				}
				super.onStart();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FocusAnchorMsgSettingResultInfo errorResponse) {
				if(refreshLayout != null){
					// Load-more is completed on failure as well, so the footer does not stay in
					// its loading state.
					refreshLayout.loadMoreComplete(true);
				}
				loadingLayout.setVisibility(View.GONE);
				ToastUtil.showToast(getActivity(), "网络异常，请求数据失败");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FocusAnchorMsgSettingResultInfo response) {
				loadingLayout.setVisibility(View.GONE);
				if(refreshLayout != null){
					refreshLayout.loadMoreComplete(true);
				}
				// Only code 200 counts as success; other codes fall through to the error toast
				// below.
				if(response != null && response.getCode() == 200){
					if(response.getData() != null && response.getData().size() > 0){
						refreshLayout.setVisibility(View.VISIBLE);
						page ++;
						// Example: if page 0 returns 10 anchors, anchors holds 10, the adapter is
						// created and page becomes 1. If page 1 then returns 5, anchors holds 15,
						// the adapter is notified and page becomes 2.
						if(currentPage == 0){
							anchors.addAll(response.getData());
							 adapter = new AnchorListAdapter2(getActivity(), anchors);
							listView.setAdapter(adapter);
						}else{
							if(anchors != null){
								anchors.addAll(response.getData());
								adapter.notifyDataSetChanged();
							}
						}
					}else{
						// An empty first page hides the list and shows the no-data view, while an
						// empty later page only reports that there is nothing more.
						if(currentPage == 0){
							refreshLayout.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}else{
							ToastUtil.showToast(getActivity(), "没有更多数据");
						}
					}
				}else if(response != null){
					// The message shows the numeric code followed directly by the server message
					// text.
					ToastUtil.showToast(getActivity(), "错误值："+response.getCode()+response.getMessage());
				}
			}
		});
	}
	
	@Override
	public String getFragmentTag() {
		return "消息设置";
	}
	/**
	 * 设置陌生人是否可以发起会话
	 */
	private void setStrangerTalkStatus(final boolean status) {
		// Without a logged-in user the request is not sent and the checkbox is left unchanged.
		if (ZalvoTiaApplication.currentUser == null) {
			ToastUtil.showTip(getActivity(), "请您先登录！");
			return;
		}
		NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// The server takes 1 for allowing strangers to start chats and 2 for blocking them.
		if (status) {
			params.put("status", 1);
		} else {
			params.put("status", 2);
		}
		client.post("https://api.liveshow.example/user/setStrangerTalkStatus", params, new BaseJsonHttpResponseHandler<AcceptBean>() {
			@Override
			protected AcceptBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Gson gson = new GsonBuilder().create();
				AcceptBean resultInfo = null;
				try {
					resultInfo = gson.fromJson(rawJsonData, AcceptBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				return resultInfo;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AcceptBean errorResponse) {
				ToastUtil.showTip(getActivity(), "操作失败，网络请求失败");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AcceptBean response) {
				LogUtil.log("打印获取状态" + rawJsonResponse);
				// Success requires a parsed body, non-null data and code 200; anything else is
				// reported as a failed operation and the box is left as it was.
				if (response == null || response.getData() == null || response.getCode() != 200) {
					ToastUtil.showTip(getActivity(), "操作失败");
					return;
				}
				if (status) {
					ToastUtil.showTip(getActivity(), "开启成功");
				} else {
					ToastUtil.showTip(getActivity(), "关闭成功");
				}
				// The checkbox changes only here, so its state always reflects a status the server
				// accepted.
				msgAcceptCheckBox.setChecked(status);

			}
		});
	}
	/**
	 * 获取当前用户状态
	 */
	private void loadStrangerTalkStatus() {
		// A missing user shows a login prompt and leaves the default checked state in place.
		if (ZalvoTiaApplication.currentUser == null) {
			ToastUtil.showTip(getActivity(), "请您先登录！");
			return;
		}
		NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("uid", ZalvoTiaApplication.currentUser.getUid());
		client.get("https://api.liveshow.example/user/getStrangerTalkStatus", params, new BaseJsonHttpResponseHandler<AcceptBean>() {
			@Override
			protected AcceptBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Gson gson = new GsonBuilder().create();
				AcceptBean resultInfo = null;
				try {
					resultInfo = gson.fromJson(rawJsonData, AcceptBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				return resultInfo;
			}

			// A network failure is silent and leaves the checkbox at its current state.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AcceptBean errorResponse) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AcceptBean response) {
				LogUtil.log("打印获取状态" + rawJsonResponse);
				if (response == null || response.getData() == null || response.getCode() != 200) {
					return;
				}
				// Status 1 means strangers may start chats; any other value, including 2, unchecks
				// the box.
				if (response.getData().getStatus() == 1) {
					msgAcceptCheckBox.setChecked(true);
				} else {
					msgAcceptCheckBox.setChecked(false);
				}
			}
		});
	}
}
