/*
 * Shows a paged list of an account's photos, fetched by loadPhotos and rendered through
 * PhotoAdapter, and in delete mode (flag 1) lets the user select photos and delete them on the
 * server. The page field is shared state: each reload path resets it to 0, handleSuccess sets it
 * to 1 after the first page and advances it after every non-empty later page, so onLoadMore only
 * has to call loadPhotos. Broadcasts, needRefresh and PhotoAdapter's refresh flag schedule reloads
 * from onReceive, onResume and onStart. openSecretAlbum gates a second album on follow state and
 * guardLevel, offering a guard purchase through buyGuard.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.PhotoAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.GuardPriceDialog;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.NSListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAlbumFragment extends BaseFragment implements PhotoAdapter.PhotoAdapterCallback, NSListView.OnLoadMoreListener {
	private View rootView;
	private NSHttpClient httpClient;
	private View loadingLayout;
	private NSListView listView;
	/**
	 * Index of the next page to request; while it is 0 the next response replaces the whole list
	 * instead of appending to it.
	 */
	private int page = 0;
	private ArrayList<AnchorPhotoInfo> photoList = new ArrayList<>();
	private PhotoAdapter adapter;
	private TextView selectedCountText;
	private RelativeLayout deleteLayout;
	private RelativeLayout deleteTitleLayout;
	private TextView backButton;
	private Dialog loadingDialog;
	private View noDataView;
	private TextView noDataText;
	/**
	 * Read from the "flag" argument: 1 shows the delete title bar and delete button, any other
	 * value hides them; it is also passed to PhotoAdapter, and only 0 lets onStart reload.
	 */
	private int flag = 0;
	/**
	 * Kept by selectListener: true while at least one photo is selected, and only then does the
	 * delete button open the confirmation dialog.
	 */
	private boolean hasSelection = false;
	private String uid;
	private AnchorInfo anchorInfo;
	private Dialog buyDialog;
	/**
	 * Taken from the first page's response and set to 1 after a successful purchase; 1 lets a
	 * following viewer open the secret album.
	 */
	public int guardLevel = 0;
	private boolean needRefresh = false;//是否需要刷新列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		// A guard-success broadcast received earlier only sets needRefresh, so the reload from the
		// first page happens here once the fragment is visible again.
		if(needRefresh){
			page = 0;
			loadPhotos(false);
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is cached and returned again when the view is recreated, so arguments are
		// read and views wired only once; getArguments() must be non-null on the first call.
		if (rootView == null) {
			uid = getArguments().getString("uid");
			flag = getArguments().getInt("flag", 0);
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached rootView is reused by onCreateView, so it is detached from its old parent
		// here; otherwise adding it to a new container would fail because a view can have only one
		// parent.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null) {
			vg.removeView(rootView);
		}
	}

	private void initViews(View rootView) {
		if (httpClient == null) {
			httpClient = NSHttpClient.getInstance();
		}
		listView = (NSListView) rootView.findViewById(R.id.listview);
		deleteTitleLayout = (RelativeLayout) rootView.findViewById(R.id.photo_delete_title_rl);
		backButton= (TextView) rootView.findViewById(R.id.photo_delete_back_btn);
		selectedCountText = (TextView) rootView.findViewById(R.id.photo_delete_selected_number_tv);
		deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_photo_delete);
		deleteLayout.setClickable(false);
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected the click is ignored; otherwise the user must confirm
				// before deletePhotos sends the request.
				if (hasSelection) {
					CommonUtils.showConfirmDialog(getContext(), "确定", "取消", "是否确定删除", 1, new CommonUtils.ConfirmCallback() {
						@Override
						public void confirm(String text) {
							deletePhotos();
						}

						@Override
						public void cancle() {

						}
					});
				}
			}
		});
		if (flag == 1) {
			deleteLayout.setVisibility(View.VISIBLE);
			deleteTitleLayout.setVisibility(View.VISIBLE);
		} else {
			deleteLayout.setVisibility(View.INVISIBLE);
			deleteTitleLayout.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoAlbumFragment.this.getActivity().finish();
			}
		});

		noDataView = rootView.findViewById(R.id.no_data);
		noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
		loadingLayout = rootView.findViewById(R.id.loading_layout);
		// Scrolling the list to its end then calls onLoadMore, which requests the current page.
		listView.setInterface(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load always starts at page 0 and shows the loading layout.
		page = 0;
		loadPhotos(false);
	}

	/**
	 * 加载照片列表数据
	 * @param isSwitchButton 是否从第一页重新加载（不显示加载中布局）
	 */
	public void loadPhotos(final boolean isSwitchButton) {
		// A switch refresh restarts from the first page; a plain call keeps the current page so
		// onLoadMore can use it for the next page.
		if(isSwitchButton) {
			page = 0;
		}
		httpClient.setURLEncodingEnabled(false);
		final NSRequestParams params = new NSRequestParams();
		// Without a uid argument the logged-in user's own album is requested; with no current user
		// either, the empty uid is used.
		if(TextUtils.isEmpty(uid) && ZalvoTiaApplication.currentUser!=null){
			params.put("uid",ZalvoTiaApplication.currentUser.getUid());
		} else {
			params.put("uid", uid);
		}
		params.put("page", page);

		if (ZalvoTiaApplication.currentUser != null) {
			params.put("token",ZalvoTiaApplication.currentUser.getToken());
		}
		params.put("type",0);
		httpClient.get("https://api.liveshow.example/dynamic/photo/getNewPhotoList", params, new BaseJsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response) {
				AnchorPhotoDatas anchorPhotoDatas = (AnchorPhotoDatas) response;
				handleFailure(statusCode, headers, throwable, rawJsonData, anchorPhotoDatas);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
				AnchorPhotoDatas anchorPhotoDatas = (AnchorPhotoDatas) response;
				handleSuccess(statusCode, headers, rawJsonResponse, anchorPhotoDatas);
			}

			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return parseDatas(rawJsonData, isFailure);
			}

			@Override
			public void onStart() {
				super.onStart();
				// The full-screen loading layout appears only for the first page of a non-switch
				// load; later pages and switch refreshes do not show it.
				if(!isSwitchButton && page == 0) {
					loadingLayout.setVisibility(View.VISIBLE);
				}
			}

			// A parse error is logged and yields null, which handleSuccess treats like a response
			// without data.
			protected AnchorPhotoDatas parseDatas(String rawJsonData, boolean isFailure) {
				Gson gson = new GsonBuilder()
						.create();
				AnchorPhotoDatas anchorPhotoDatas = null;
				try {
					anchorPhotoDatas = gson.fromJson(rawJsonData, AnchorPhotoDatas.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				return anchorPhotoDatas;
			}

			public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPhotoDatas response) {
				LogUtil.debug("http", "rawJsonResponse = " + rawJsonResponse);
				// Every success first ends the list's loading state and hides the loading and
				// no-data views, so the early returns below still leave the UI consistent.
				listView.loadComplete();
				loadingLayout.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
				needRefresh = false;

				// First page: photoList is replaced and a new adapter built, so earlier selections
				// are dropped and the count reset to 0. Example: a response with 10 photos leaves
				// photoList at 10 and page at 1, so the next onLoadMore asks for page 1.
				if (page == 0) {
					// Missing data or list, or a detached fragment, shows the no-data message; an
					// existing adapter keeps showing its current photoList.
					if (response == null || response.getData() == null || getActivity() == null || response.getData().getList() == null) {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
							adapter.setNeedRefresh(true);
						}
						noDataView.setVisibility(View.VISIBLE);
						noDataText.setText("暂无数据");
						return;
					}
					page = 1;
					photoList.clear();
					photoList.addAll(response.getData().getList());
					adapter = new PhotoAdapter(getActivity(), photoList, flag, selectListener, uid, PhotoAlbumFragment.this);

					listView.setAdapter(adapter);
					selectListener.onSelectedCountChanged(0);
					guardLevel = response.getData().getGuard();
				} else {
					// Later pages end when data is missing, or when an empty list arrives while
					// more than 15 photos are shown; an empty list with 15 or fewer photos returns
					// through the next check without a toast and without advancing the page.
					if (response == null || response.getData() == null || (response.getData().getList().size() == 0 && photoList != null && photoList.size() > 15)) {
						listView.setNoData(true);
						ToastUtil.show(getActivity(), "没有更多数据啦！");
						return;
					}
					if (response != null && response.getData() != null && response.getData().getList().size() != 0) {
						// The page advances only on a non-empty page, so an empty or failed load
						// retries the same page next time.
						page++;
						if (adapter != null) {
							// Uses AnchorPhotoInfo equality: a batch whose items are all already
							// present is not appended again, which skips a page delivered twice.
							if (!photoList.containsAll(response.getData().getList())) {
								photoList.addAll(response.getData().getList());
							}
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			// A failure only clears the loading state; page is unchanged, so the next load
			// requests the same page.
			public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPhotoDatas response) {
				throwable.printStackTrace();
				listView.loadComplete();
				loadingLayout.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * 注册广播
	 */
	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		intentFilter.addAction("PhotoShareActivity");
		intentFilter.addAction("act_go_to_secret_album");
		intentFilter.addAction("act_guard_success");
	}

	/**
	 * 通知接收
	 */
	@Override
	public void onReceive(String action, int state, Bundle bundle) {
		// A photo-change broadcast reloads at once from page 0, while a guard success only sets
		// needRefresh so the reload waits for the next onResume.
		if ("PhotoShareActivity".equals(action)) {
			page = 0;
			loadPhotos(false);
		} else if (TextUtils.equals("act_go_to_secret_album", action)) {
			openSecretAlbum();
		} else if (TextUtils.equals("act_guard_success", action)){
			needRefresh = true;
		}
	}

	/**
	 * Called by PhotoAdapter when the selection changes and by this fragment with 0 after a reload
	 * or deletion; it keeps the title count, the delete button color and hasSelection in step.
	 */
	private PhotoAdapter.PhotoSelectListener selectListener = new PhotoAdapter.PhotoSelectListener() {
		@Override
		public void onSelectedCountChanged(int selectedCount) {
			selectedCountText.setText("选择照片（" + selectedCount + "）");
			if (selectedCount == 0) {
				deleteLayout.setBackgroundColor(getResources().getColor(R.color.grey_2));
				hasSelection = false;
			} else {
				deleteLayout.setBackgroundColor(getResources().getColor(R.color.blue));
				hasSelection = true;
			}
		}
	};

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ns_live_anchor_photo_layout2, null, false);
	}

	// 删除照片的方法
	public void deletePhotos() {
		if (httpClient == null) {
			httpClient = NSHttpClient.getInstance();
		}
		NSRequestParams params = new NSRequestParams();
		// The selection lives in the adapter, so deletion needs the first page to have loaded and
		// created it.
		final ArrayList<Long> selectedIds = adapter.getSelectedIds();
		params.put("ids", selectedIds.toArray());
		httpClient.post("https://api.liveshow.example/dynamic/photo/delPhoto", params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// Kept in a field so dismissLoadingDialog can close it on success or failure.
				loadingDialog = CommonUtils.createLoadingDialog(getContext(), "删除中...", false);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				LogUtil.debug("http", "responseString = " + responseString);
				dismissLoadingDialog();
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					CommonUtils.showToast(jsonObject.optString("message"));
					// Code 200 means every selected id was deleted: matching rows are removed
					// locally, the photo-change broadcast that onReceive listens for is sent, and
					// the host activity is closed.
					if (jsonObject.optInt("code") == 200) { // 全部删除成功
						// Each selected id removes at most one photo; the break stops after the
						// first match since removal shifts the later indexes.
						for (int i = 0; i < selectedIds.size(); i++) {
							for (int j = 0; j < photoList.size(); j++) {
								if (photoList.get(j).getId() == selectedIds.get(i)) {
									photoList.remove(j);
									break;
								}
							}
						}
						resetSelection(selectedIds);
						// 通知相册刷新
						EventManager.getInstance().sendBroadcast("PhotoShareActivity", 1048581, null);
						getActivity().finish();
					} else { // 部分删除成功
						// Any other code is treated as partial: ids under data.suc are removed
						// from the list and from selectedIds, and the remaining selected photos
						// are unmarked. Example: selected [3, 5, 8] with suc [5] removes photo 5
						// and unmarks 3 and 8. Without suc entries nothing changes locally beyond
						// the toast.
						JSONObject deleteData = jsonObject.optJSONObject("data");
						JSONArray deleteSuccessArray = deleteData == null ? null : deleteData.optJSONArray("suc");
						if (deleteSuccessArray != null && deleteSuccessArray.length() > 0) {
							for (int i = 0; i < deleteSuccessArray.length(); i++) {
								long successId = deleteSuccessArray.optLong(i);
								//移除删除成功的照片
								for (int j = 0; j < photoList.size(); j++) {
									if (photoList.get(j).getId() == successId) {
										photoList.remove(j);
										break;
									}
								}
								//移除删除成功的照片Id
								selectedIds.remove(Long.valueOf(successId));
							}
							//对于未删除的照片，移除其选中状态
							for (int m = 0; m < selectedIds.size(); m++) {
								for (int n = 0; n < photoList.size(); n++) {
									if (photoList.get(n).getId() == selectedIds.get(m)) {
										photoList.get(n).setSelect(false);
										break;
									}
								}
							}
							resetSelection(selectedIds);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtils.showToast("解析数据出错，请重试！");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				dismissLoadingDialog();
				CommonUtils.showToast("服务器出错，请重试！");
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		if(adapter != null){//数据有变动时重新加载
			// Only the viewing mode (flag 0) reacts to PhotoAdapter's class-wide refresh flag,
			// which resetSelection and an empty first page set; it is cleared after triggering one
			// reload from page 0.
			if(flag == 0 && PhotoAdapter.isNeedRefresh()){
				page = 0;
				loadPhotos(false);
				PhotoAdapter.setNeedRefresh(false);
			}
		}
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Redraws the list after local removals, raises the adapter's refresh flag, empties the given
	 * id list in place and resets the selection count to 0.
	 */
	private void resetSelection(ArrayList<Long> toDeleteIds) {
		adapter.notifyDataSetChanged();
		adapter.setNeedRefresh(true);
		toDeleteIds.clear();
		selectListener.onSelectedCountChanged(0);
	}

	@Override
	public void onLoadMore() {
		// No page change is needed here because handleSuccess already advanced page after the
		// previous page arrived.
		loadPhotos(false);
	}

	@Override
	public String getFragmentTag() {
		return "主播相册";
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	@Override
	public void openSecretAlbum() {
		// Does nothing until setAnchorInfo has been called. The album owner opens it directly;
		// others get a hint while not following (isfollow 0) and, when following, open it with
		// guardLevel 1 or are offered a guard purchase. Other isfollow values do nothing.
		if (anchorInfo != null) {
			// The current user's uid is turned into a string so it can be compared with the
			// anchor's uid.
			if (getActivity() != null && TextUtils.equals(ZalvoTiaApplication.currentUser.getUid() + "", anchorInfo.getUid())) {
			Intent intent = new Intent(getActivity(), SubPageActivity.class);
			// SubPageActivity receives the fragment class to host under the CLASSFRAMENT extra and
			// the album's uid in the bundle.
			intent.putExtra("CLASSFRAMENT", SecretPhotoAlbumFragment.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			} else {
				if (anchorInfo.getIsfollow() == 0) {
					ToastUtil.showLong(ZalvoTiaApplication.appContext, "需要关注并开通守护后可解锁该相册!");//首先提示要关注
				} else if (anchorInfo.getIsfollow() == 1) {
					if (guardLevel == 1) {
						if (getActivity() != null && anchorInfo != null) {
							Intent intent = new Intent(getActivity(), SubPageActivity.class);
							intent.putExtra("CLASSFRAMENT", SecretPhotoAlbumFragment.class);
							Bundle bundle = new Bundle();
							bundle.putString("uid", uid);
							intent.putExtras(bundle);
							getActivity().startActivity(intent);
						}
					} else {
						if (getActivity() != null && anchorInfo != null) {
							showGuardPurchaseDialog();
						}
					}
				}
			}
		}
	}

	private void showGuardPurchaseDialog() {
		// The two lists are paired by index, each current price with the original price of the
		// same option shown by GuardPriceDialog; onBuy passes the chosen position and month on to
		// buyGuard.
		ArrayList<Integer> curPriceList = new ArrayList<Integer>();
		curPriceList.add(299000);
		curPriceList.add(897000);
		curPriceList.add(1794000);
		curPriceList.add(3588000);
		ArrayList<Integer> originalPriceList = new ArrayList<Integer>();
		originalPriceList.add(499000);
		originalPriceList.add(1497000);
		originalPriceList.add(2994000);
		originalPriceList.add(5988000);
		new GuardPriceDialog(getActivity(), false, curPriceList, originalPriceList, "普通守护", "钻石守护", true, GuardPriceDialog.TYPE_NORMAL) {

			@Override
			protected void onBuy(int curPosition, int month) {
				buyGuard(curPosition, month);
			}
		};
	}

	private void buyGuard(final int position, final int month) {
		if (ZalvoTiaApplication.currentUser == null) {
			CommonUtils.showToast("请登录！");
			return;
		}
		NSHttpClient httpClient = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		int gid = 0;
		// Only positions 0 and 1 map to a guard id; any other position sends gid 0.
		if(position == 0){
			gid = 90001;
		} else if (position == 1){
			gid = 90003;
		}
		params.put("month", month);
		params.put("gid", gid);
		// anchorInfo must already be set, since its uid names the guarded anchor.
		params.put("anchor_uid", anchorInfo.getUid());

		httpClient.get("https://api.liveshow.example/shop/buyGuard", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				Log.e("buynobel", "start");
				// Shown while the request runs and dismissed in onSuccess.
				buyDialog = CommonUtils.createLoadingDialog(getActivity(), "购买中...", true);
				buyDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.e("buynobel", "onSuccess" + responseString);
				buyDialog.dismiss();
				if (responseString != null) {
					try {
						JSONObject o = new JSONObject(responseString);
						// The code is read as a string to match the string codes compared in
						// handleBuyResult.
						String meg = o.optString("code");
						handleBuyResult(meg, o);
					} catch (Exception e) {
						e.printStackTrace();
						CommonUtils.showToast("购买失败，请重试！");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e("buyvip", "onFailure" + responseString);
			}
		});

	}

	private void handleBuyResult(String code, JSONObject o) {
		// On 200 the first data entry updates the cached balance, guardLevel becomes 1 and
		// act_guard_success is broadcast with the anchor uid; this fragment's own onReceive then
		// sets needRefresh for a reload on the next onResume. 4305 reports an equal or higher
		// guard and 4301 opens the recharge dialog.
		if ("200".equals(code)) {
			CommonUtils.showToast("购买成功");
			JSONArray array = o.optJSONArray("data");// 余额信息
			if (array.length() > 0) {
				try {
					JSONObject balance = array.getJSONObject(0);
					if (ZalvoTiaApplication.currentUser != null) {
						ZalvoTiaApplication.currentUser.setMoney(balance.optLong("money"));
						ZalvoTiaApplication.currentUser.setTokencoin(balance.optLong("tokencoin"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("id", this.anchorInfo.getUid());
			guardLevel = 1;
			EventManager.getInstance().sendBroadcast("act_guard_success", 1048581, bundle);
		} else if ("4305".equals(code)) {
			CommonUtils.showToast("已经存在欲购买的贵族守护，或者已存在的比欲购买的等级高");
		} else if ("4301".equals(code)) {
			RoomUtils.showRechargeDialog(getActivity(), 0);
		} else {
			CommonUtils.showToast("购买失败");
		}
	}

	public void setAnchorInfo(AnchorInfo info) {
		this.anchorInfo = info;
	}

	public void refresh() {
		// Reloads from page 0 without the loading layout, so the current rows stay visible until
		// the response replaces them.
		loadPhotos(true);
	}

	public void exitAlbum() {
		// Once the adapter exists it handles leaving the album; before the first page has loaded
		// the activity is closed directly unless it is already finishing.
		if (adapter != null) {
			adapter.onExit();
		} else {
			if (getActivity() != null && !getActivity().isFinishing()) {
				getActivity().finish();
			}
		}
	}
}
