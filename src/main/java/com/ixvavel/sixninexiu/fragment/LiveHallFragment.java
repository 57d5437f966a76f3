/*
 * Hosts the home live hall: a tab strip and view pager whose pages are built from a stored tab
 * list, plus a draggable daily-signature icon, a home pendant and a sliding bottom message banner.
 * onCreateView inflates and wires the layout once and caches it. It reads the tabs through
 * getTheTabList and hands that same list object to TypePagerAdapter, which creates a child
 * fragment per tab and remembers live pages by position so getCurrentFragment can find the visible
 * one. Visibility flags (setUserVisibleHint, onMainTabVisibleChanged) and lifecycle flags
 * (onResume, onPause) gate three things on the current child: a two-minute auto refresh,
 * statistics reporting and home popups. Actions handled in onReceive rebuild or rename tabs,
 * switch pages, apply a skin, and show or hide the bottom banner and the signature icon.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.activity.MainInsertDialogActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata;
import com.ixvavel.sixninexiu.bean.Config;
import com.ixvavel.sixninexiu.bean.DailySignatureConfig;
import com.ixvavel.sixninexiu.bean.HomePagePendantInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.ActivitySvgaDownLoadHelperKt;
import com.ixvavel.sixninexiu.common.httphelp.DownloadZipHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.makefriend.MakeFriendsFragment;
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.view.CustomViewPager;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.DraggableConstraintLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.home.HomePendantManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.util.ViewExpander;
import app.core.AppGlobals;
import app.json.JsonUtils;
import app.banner.AppPreferences;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.HallTagManager;
import app.util.LiveRoomRouter;
import app.util.HomeTabStore;
import app.util.AppUtils;
import app.util.VisibilityStats;
import app.util.Logger;
import app.ui.callbacks.DataRefreshable;
import app.ui.callbacks.StatisticsReporter;
import app.live.controller.VerticalSlideAnimator;
import app.util.StatusBarUtil;
import app.event.EventManager;
import app.home.pendant.HomePendantState;

import okhttp3.Call;

public class LiveHallFragment extends BasePagerFragment {

	/**
	 * Text that replaces a tab named "附近" in getTheTabList and getRightHallTagNames. onCreateView
	 * overwrites it with ZalvoTiaApplication.userToken, and action_update_hall_title overwrites it
	 * with ZalvoTiaApplication.userPhone. Both renames are skipped while it is empty.
	 */
	private String nearby = "附近";
	private HallTagManager mHallTagManager = null;
	private CustomViewPager viewPager;
	private Handler mHandler=new Handler();
	private DiscoveryPagerTipsTabSrip indicator;
	private View rootView;
	private TypePagerAdapter adapter;
	/**
	 * Set when the selected tab is a web tab outside the listed ids, whose shadow and background
	 * were made transparent. The next page selection uses it to restore the white background and
	 * shadow once.
	 */
	private boolean isFullHeightPage = false;
	private View iv_hall_bg_view;
	private View iv_hall_shadow_view;
	private RelativeLayout rl_root;
	private HomePendantManager homePendantManager;
	/**
	 * Remembers the animate flag from showHomePendant when the call arrives before the fragment is
	 * resumed, so onResume can replay it. It is cleared after each use and by hideHomePendant and
	 * clearHomePendant.
	 */
	private boolean pendingHomePendantShowAnim = false;
	/**
	 * Index last selected in the indicator listener. showInsertDialog compares against it to drop
	 * an ad answer for a tab the user has already left, and action_tdup_liveduation routes on it.
	 */
	private int currentItem = 1;
	/**
	 * Pager positions that have already asked for an insert ad. Entries are only ever added, so
	 * each position requests at most once for the life of this fragment.
	 */
	private List<Integer> adShowArray = new ArrayList<>();
	private List<HomeTagInfo.DataBean> dataBeans = null;
	/**
	 * Index of the tab marked isDefault in the loaded list, used as the first page and after a
	 * recommend-setting rebuild. It stays 1 when the list has two or fewer entries or no entry is
	 * marked.
	 */
	private int defaultItem = 1;
	private ZalvoTiaVideoView homeHotShortVideoView;
	private ImageView liveHallSkinBgView;
	/**
	 * Set once a skin background file was found and applied, so skinSetStyle makes its changes
	 * only one time. It stays false while the file is missing, so a later skin update can retry.
	 */
	private boolean isSkinSetOk;
	private DraggableConstraintLayout constraintDragLayout;
	/**
	 * The list shared with the adapter and the indicator; action_refresh_all_label refills it in
	 * place rather than replacing it.
	 */
	private List<HomeTagInfo.DataBean> tabList;
	private View commonMsgTipsBottomLayout;
	private ImageView actBgIv;
	private ImageView actCloseIv;
	private VerticalSlideAnimator bottomAnimHelper;

	public static final String KEY_TAB_PAGE_NAME = "page_name";
	/**
	 * A single instance is reused so removeCallbacks can cancel a pending refresh before a new one
	 * is posted.
	 */
	private AutoRefreshRunnable autoRefreshRunnable = new AutoRefreshRunnable(this);
	/**
	 * Together with isResume, this is the gate for auto refresh and statistics: both must be true.
	 */
	private boolean isVisibleToUser = false;
	private boolean isResume = false;
	/**
	 * Refresh interval in milliseconds: 2 * 60 * 1000 = 120000, two minutes.
	 */
	public static final long duration = 2 * 60 * 1000L;
    
	
	@Override
	public boolean registerReceiver() {
		return true;
	}

	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		/** 刷新标签 */
		intentFilter.addAction("action_refresh_all_label");
		/** pk进房 */
		intentFilter.addAction("pk_go_pk");
		intentFilter.addAction("action_update_hall_title");
		intentFilter.addAction("action_tdup_liveduation");
		intentFilter.addAction("action_setting_personal_recommend_refresh");
		intentFilter.addAction("action_skin_update");
		intentFilter.addAction("action_close_home_web_page");
		intentFilter.addAction("action_refresh_daily_signature_status");
		intentFilter.addAction("action_close_bottom_sheet_msg_tips");
		intentFilter.addAction("action_show_bottom_sheet_msg_tips");
	}

	/**
	 * 设置 title
	 */
	public void setTitle() {
		// Returns early before onCreateView has built the adapter and the tag manager.
		if (adapter == null || mHallTagManager == null)
			return;
		String[] tagNames = getRightHallTagNames();
		// An empty array, which comes back when tabList has two or fewer entries, leaves the tab
		// strip as it is; the adapter is still notified.
		if(tagNames.length>0) {
			indicator.populateTabs(tagNames);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 获取需要显示的大厅标签数组
	 * @return
	 */
	@NonNull
	private String[] getRightHallTagNames() {
		// Collects each tab name in order, first swapping "附近" for the current nearby text. Tabs
		// are listed only when there are more than two, so a two-tab list yields an empty array.
		List<String> list = new ArrayList<>(1);

		if (!TextUtils.isEmpty(nearby) && nearby != null) {
			if (tabList.size() > 2) {
				for (int i = 0; i < tabList.size(); i++) {
					if(TextUtils.equals(tabList.get(i).getName(),"附近")){
						tabList.get(i).setName(nearby);
					}
					list.add(tabList.get(i).getName());
				}
			}
		}
		String[] arr = new String[list.size()];
		list.toArray(arr);
		return arr;
	}

	/**
	 * Creates one child fragment per tab entry. It also keeps a position-to-fragment map of the
	 * pages the pager currently has instantiated, which getCurrentFragment reads.
	 */
	public class TypePagerAdapter extends FragmentStatePagerAdapter {

		private List<HomeTagInfo.DataBean> hallTags;
		private Map<String,Fragment> fragmentMap;
		public TypePagerAdapter(FragmentManager fm, List<HomeTagInfo.DataBean> hallTags) {
			super(fm);
			this.hallTags = hallTags;
			fragmentMap = new HashMap<>();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if(hallTags!=null&&position<hallTags.size()){
				return hallTags.get(position).getName();
			}
			return null;
		}

		@Override
		public int getCount() {
			if(hallTags!= null){
				return hallTags.size();
			}
			return 0;
		}

		@Override
		public Fragment getItem(int i) {
			// Chooses the page type by tab id. Id -1 gives CityFragment with the province code
			// from AppUtils, 20 gives MakeFriendsFragment and 103 gives HomeHotFragment. Any other
			// id gives HomeWebFragment when the tab has an h5Url, else LiveTabChildFragment. Every
			// branch passes the tab id and the pager index i; the web branch passes no page name.
			String title = hallTags.get(i).getName();
			int page_id = hallTags.get(i).getId();
			int page_position = hallTags.get(i).getPosition();
			int isTransparent = hallTags.get(i).getIsTransparent();
			String h5Url = hallTags.get(i).getH5Url();
			// A rand value of exactly 1 sets needRandom for CityFragment and LiveTabChildFragment;
			// any other value leaves it false.
			boolean needRand = hallTags.get(i).getRand() == 1;


			String activityTopicColor=hallTags.get(i).getActivityTopicColor();
			Fragment fragment;
			switch (page_id) {
				case -1:
					Bundle bundleNearby = new Bundle();
					fragment = new CityFragment();
					bundleNearby.putInt("hallTagID", page_id);
					bundleNearby.putInt("province", AppUtils.getProvinceCode(ZalvoTiaApplication.userToken));
					bundleNearby.putBoolean("needRandom", needRand);
					bundleNearby.putInt("page_position",i);
					bundleNearby.putString(KEY_TAB_PAGE_NAME,title);
					fragment.setArguments(bundleNearby);
					break;
				case 20:
					Bundle bundleRoom = new Bundle();
					fragment =new MakeFriendsFragment();
					bundleRoom.putInt("hallTagID", page_id);
					bundleRoom.putInt("page_position",i);
					bundleRoom.putString(KEY_TAB_PAGE_NAME,title);
					fragment.setArguments(bundleRoom);
					break;
				case 103:
					fragment = new HomeHotFragment();
					Bundle bundlePk = new Bundle();
					bundlePk.putInt("hallTagID", page_id);
					bundlePk.putInt("page_position",i);
					bundlePk.putString(KEY_TAB_PAGE_NAME,title);
					fragment.setArguments(bundlePk);
					break;
				default:
					if (!TextUtils.isEmpty(h5Url)) {
						Bundle bundleWeb = new Bundle();
						fragment = new HomeWebFragment();
						bundleWeb.putInt("hallTagID", page_id);
						bundleWeb.putInt("isTransparent", isTransparent);
						bundleWeb.putString("h5Url", h5Url);
						bundleWeb.putString("activityTopicColor",activityTopicColor);
						bundleWeb.putInt("page_position",i);
						fragment.setArguments(bundleWeb);
					} else {
						fragment = LiveTabChildFragment.Companion.newInstance(String.valueOf(page_id), page_position, title,i,needRand);
					}
					break;
			}
			return fragment;
		}

		/**
		 * Returns null for a position the pager has not instantiated or has already destroyed, so
		 * callers such as getCurrentFragment must handle null.
		 */
		public Fragment getFragmentByPosition(int position){
			if(fragmentMap!=null){
				return fragmentMap.get(String.valueOf(position));
			}
			return null;
		}


		@Override
		@NonNull
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// Records, under its position, whichever fragment the base class returns for this
			// position, not only ones freshly built by getItem.
			Object object = super.instantiateItem(container, position);
			try {
				if(fragmentMap!=null){
					fragmentMap.put(String.valueOf(position),(Fragment)object);
				}
			}catch (Exception e){

			}
			return object;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			try {
				if(fragmentMap!=null){
					// Drops the entry before the base class removes the page, so the map holds
					// only pages that are still attached.
					fragmentMap.remove(String.valueOf(position));
				}
			}catch (Exception e){

			}
			super.destroyItem(container, position, object);
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		nearby = ZalvoTiaApplication.userToken;
		// The view is inflated and wired only on the first call. Later calls return the cached
		// rootView, which onDestroyView detached from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ns_livehall, container, false);
			// Applied right after inflation so the gray layer covers the whole hall.
			setAppTheme();
			rl_root = rootView.findViewById(R.id.rl_root);
			homePendantManager = new HomePendantManager(getActivity(), rl_root);
			homePendantManager.setClickListener(() -> {
				if(getActivity() instanceof MainTabActivity){
					((MainTabActivity)getActivity()).openHomePendantPopupFromPendant();
				}
			});
			iv_hall_shadow_view = rootView.findViewById(R.id.iv_hall_shadow_view);
			iv_hall_bg_view = rootView.findViewById(R.id.iv_hall_bg_view);
			liveHallSkinBgView = rootView.findViewById(R.id.liveHallSkinBgView);
			initTitleBar();
			initHomeBottomMessageView();
			// Shows the pendant from the shared HomePendantState, without animation, as soon as
			// the manager exists.
			syncHomePendantState(false);
			viewPager = rootView.findViewById(R.id.moretab_viewPager);
			indicator = rootView.findViewById(R.id.moretab_indicator);

			mHallTagManager = new HallTagManager(getActivity());

			// indicator is already assigned at this point, so getTheTabList also pushes the list
			// to it.
			tabList = getTheTabList();
			adapter = new TypePagerAdapter(getChildFragmentManager(), tabList);

			viewPager.setAdapter(adapter);
			indicator.selectTab(0);
			indicator.setTabBottomMargin(0, 10, 0);
			
            //设置tab文字大小
			indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
			indicator.setTypefaceStyle(Typeface.DEFAULT_BOLD,0);
			indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
			// Applies the skin now when ZalvoTiaApplication.isInitDone is set; action_skin_update
			// triggers the same call later.
			if(ZalvoTiaApplication.isInitDone){
				skinSetStyle();
			}

			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
				@Override
				public void onPageSelected(int position) {
					// Undoes the transparent look left by a full-height web tab before handling
					// the new page.
					if(isFullHeightPage){
						isFullHeightPage = false;
						iv_hall_shadow_view.setBackgroundResource(R.drawable.shape_search_shadow);
						if(getActivity()!=null){
							iv_hall_bg_view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
						}
					}
					currentItem = position;
					indicator.selectTab(position);
					Logger.logVerbose("-----------onPageSelected-------" + position);
					if (position < tabList.size()) {

						// Insert ads are requested only when ZalvoTiaApplication.isInLiveRoom is
						// false, a user is set and the tab's position is not 103.
						if (!ZalvoTiaApplication.isInLiveRoom && AppGlobals.currentUser != null && tabList.get(position).getPosition() != 103) {
							getAdvertByPosition(position);
						}
						
						// Each matching tab name or id reports its own fixed analytics event ID.
						// The name checks and the id switch are independent, so one tab can report
						// more than one event.
						if (TextUtils.equals(tabList.get(position).getName(), ZalvoTiaApplication.userToken)) {
				    		Analytics.onEventGlobal("91127");
						}
						if (TextUtils.equals(tabList.get(position).getName(), "热门")) {
				    		Analytics.onEventGlobal("91124");
						}
						if (TextUtils.equals(tabList.get(position).getName(), "派对")) {
				    		Analytics.onEventGlobal("999001");
						}
						// Tab text is white on web tabs and whenever
						// ZalvoTiaApplication.isInitDone is set; otherwise it uses black and
						// color_999999.
						if (TextUtils.isEmpty(tabList.get(position).getH5Url())) {
							if (ZalvoTiaApplication.isInitDone) {
								indicator.setTextColorResources(R.color.white, R.color.white);
							} else {
								indicator.setTextColorResources(R.color.black, R.color.color_999999);
							}
						} else {
							indicator.setTextColorResources(R.color.white, R.color.white);
						}
						switch (tabList.get(position).getId()) {
							case 1:
	                    		Analytics.onEventGlobal("91131");
								break;
							case 2:
	                    		Analytics.onEventGlobal("91130");
								break;
							case 4:
	                    		Analytics.onEventGlobal("91126");
								break;
							case 16:
	                    		Analytics.onEventGlobal("91128");
								break;
							case 17:
	                    		Analytics.onEventGlobal("91125");
								break;
							case 18:
	                    		Analytics.onEventGlobal("500014");
								break;
							case 7:
                    			Analytics.submitClick(1,"91138",1);
	                    		Analytics.onEventGlobal("91138");
								break;
							case -1:
                     			Analytics.onEventGlobal("91127");
								break;
							case 200:
                     			Analytics.onEventGlobal("91003");
								break;
							case 20:
                     			Analytics.onEventGlobal("91129");
								break;
							default:
								// Only web tabs whose id matches none of the cases above switch to
								// the full-height look: transparent shadow and background, undone
								// on the next selection.
								if(!TextUtils.isEmpty(tabList.get(position).getH5Url())){
									isFullHeightPage = true;
									iv_hall_shadow_view.setBackgroundResource(R.drawable.transparent);
									if(getActivity()!=null){
										iv_hall_bg_view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
									}
								}
								break;
						}
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {}
			});

			indicator.setViewPager(viewPager);
			// A double tap on a tab is forwarded as action_main_page_double_click with the tapped
			// index; listeners of that action decide what happens.
			indicator.setTabDoubleClickListener(index -> {
				Bundle data = new Bundle();
				data.putInt("current_index",index);
				EventManager.getInstance().sendActionWithBundle("action_main_page_double_click",data);
			});
			// Opens on the isDefault tab found by getTheTabList, or on index 1 if none was found.
			viewPager.setCurrentItem(defaultItem);
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


				@Override
				public void onPageSelected(int position) {
					// Starts the room-service delay task only while ZalvoTiaApplication.isInLiveRoom
					// is false.
					if(!ZalvoTiaApplication.isInLiveRoom){
						//如果当前未进入直播间 开启房间服务定时任务
						HomeJumpRoomManager.JumpRoomHelper.getInstanceLazy().startDelayTask(getActivity());
					}
					// The page fragment comes from the adapter's map. It is null if the pager has
					// not instantiated that page yet, and then nothing below runs.
					Fragment fragment = getCurrentFragment();

					if(fragment!=null){
						// Only HomeHotFragment allows the activity's second floor, and any other
						// page turns it off. Both cases need account info and a running
						// MainTabActivity.
						if(fragment instanceof HomeHotFragment){
							if(AppUtils.hasAccountInfo()&& getActivity()!=null&& !getActivity().isFinishing()&& getActivity() instanceof MainTabActivity){
								((MainTabActivity) getActivity()).isCanShowSecondFloor(true);
							}
						}else {
							if(AppUtils.hasAccountInfo()&& getActivity()!=null&& !getActivity().isFinishing()&& getActivity() instanceof MainTabActivity){
								((MainTabActivity) getActivity()).isCanShowSecondFloor(false);
							}
						}
						//只判断可见和resume
						judgeRefreshFromPageVisible(fragment);
						judgeStatisticsFromPageVisible(fragment);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				@Override
				public void onPageScrollStateChanged(int state) {}

			});

			AppUtils.getColumnWidth(getActivity());

			

		}

		return rootView;
	}



	/**
	 * Lazily builds one shared ZalvoTiaVideoView on the first call and returns the same one
	 * afterwards. It returns null while there is no running activity. homeShortVideoDestroy with
	 * isNeedClear true drops the view, so the next call builds a new one.
	 */
	public ZalvoTiaVideoView getHomeShortVideoView(){
		if(getActivity()==null||getActivity().isFinishing()) return null;
		if(homeHotShortVideoView==null) {
			homeHotShortVideoView = new ZalvoTiaVideoView(getActivity());
			homeHotShortVideoView.setup(1,false);
		}

		return homeHotShortVideoView;
	}

	/**
	 * Static and holding the fragment only through a SoftReference. run and showInsertDialog both
	 * do nothing once that reference has been cleared.
	 */
	public static class AdvertShowRunnable implements Runnable {
		private int position;
		private SoftReference<LiveHallFragment> fragmentRef;

		public AdvertShowRunnable(int position, LiveHallFragment fragment) {
			this.position = position;
			this.fragmentRef = new SoftReference<>(fragment);
		}

		@Override
		public void run() {
			if (fragmentRef != null && fragmentRef.get() != null) {
				List<HomeTagInfo.DataBean> tabList = fragmentRef.get().tabList;
				// The tab list may have changed during the 500 ms delay, hence the bound check.
				// The ad slot requested is the tab's position field, not the pager index.
				if (position < tabList.size()) {
					HttpHelper.Companion.getInstance().getAdvertByPosition(LiveHallFragment.class, tabList.get(position).getPosition(), this::showInsertDialog, LiveHallFragment.AdvertShowRunnable::emptyCallback);
				}
			}
		}


		/**
		 * 展示插屏
		 */
		public Unit showInsertDialog(List<AdvertByPositiondata> advertByPositiondatas) {
			if (fragmentRef != null && fragmentRef.get() != null) {
				LiveHallFragment fragment = fragmentRef.get();
				// Drops the answer if the user moved to another tab while it was loading.
				// getAdvertByPosition has already recorded the position, so that tab will not ask
				// again.
				if (position != fragment.currentItem) {
					return null;
				}

				ArrayList<AdvertByPositiondata> mAdvertByPositionDatas = new ArrayList<>(advertByPositiondatas);
				// Opens the dialog with the whole list when the first ad has ad_show_mode "2", or
				// when preferences allow the first ad's id. An empty list or a null first entry
				// shows nothing.
				if (mAdvertByPositionDatas.size() > 0 && mAdvertByPositionDatas.get(0) != null && (TextUtils.equals("2", mAdvertByPositionDatas.get(0).getAd_show_mode()) || AppPreferences.getInstance().canShowInsertDialog(mAdvertByPositionDatas.get(0).getId()))){
					if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
						MainInsertDialogActivity.Companion.startActivity(fragment.getActivity(), mAdvertByPositionDatas);
					}
				}
			}

			return null;
		}

		/**
		 * Failure callback for the ad request; it does nothing.
		 */
		public static Unit emptyCallback() {
			return null;
		}
	}
	
	private void getAdvertByPosition(int position) {
		// Requests once per pager position, and not while "MainInsertDialogActivity" is on the
		// app's activity name stack. Example: selecting position 2 adds 2 and posts the request
		// after 500 ms; selecting 2 again later does nothing.
		if (rootView != null && !adShowArray.contains(position) && !ZalvoTiaApplication.getInstance().activityNameStack.contains("MainInsertDialogActivity")) {
			adShowArray.add(position);
			rootView.postDelayed(new AdvertShowRunnable(position, this),500);
		}
	}

	/**
	 * 获取 大厅title栏
	 */
	private List<HomeTagInfo.DataBean> getTheTabList(){
		// Reads the saved tab JSON and falls back to a new HomeTagInfo's data when parsing yields
		// nothing or an empty list.
		HomeTagInfo menus = JsonUtils.parseJson(HomeTabStore.getInstance().getHomeTabJson(),HomeTagInfo.class);
		List<HomeTagInfo.DataBean> list;
		if(menus!=null&& menus.getData()!=null&&menus.getData().size()>0){
			list = menus.getData();
		}else{
			HomeTagInfo defaultHomeMode = new HomeTagInfo();
			list=defaultHomeMode.getData();
		}
		// When the current user has personal recommendation turned off, a tab named "推荐" is shown
		// as "首页". refreshMainTagName switches these names when the setting changes.
		if(AppGlobals.currentUser!=null){
			if(!AppPreferences.getInstance().isPersonalRecommend(AppGlobals.currentUser.getUid())){
				if(list!=null) {
					for(int i = 0;i<list.size();i++){
						if(TextUtils.equals(list.get(i).getName(), "推荐")){
							list.get(i).setName("首页");
						}
					}
				}
			}
		}


		if(list != null){
			// Only lists with more than two tabs pick a default and rename the nearby tab. The
			// loop keeps the last tab with isDefault 1, so flags at indices 1 and 3 give
			// defaultItem 3.
			if(list.size() > 2){
				for(int i = 0;i < list.size();i++){
					if(list.get(i).getIsDefault() == 1){
						defaultItem = i;
					}
					
					if(!TextUtils.isEmpty(nearby) && nearby != null
							&& TextUtils.equals(list.get(i).getName(), "附近")){
						list.get(i).setName(nearby);
					}
				}
			}
		}

		if(indicator != null){
			indicator.setHomeTagInfos(list);
		}
		return list;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if(isVisibleToUser) {
			judgeHomePopupIfVisible();
		}
		Fragment fragment = getCurrentFragment();
		if (null != fragment) {
			fragment.setUserVisibleHint(isVisibleToUser);
			//判断可见
			judgeRefreshFromPageVisible(fragment);
			//判断可见和resume
			judgeStatisticsFromPageVisible(fragment);
		}
	}

	/**
	 * Updates the visibility flag only. Unlike setUserVisibleHint, it does not touch the child
	 * page, the refresh or the statistics.
	 */
	public void onMainTabVisibleChanged(boolean isVisible) {
		isVisibleToUser = isVisible;
		if (isVisible) {
			judgeHomePopupIfVisible();
		}
	}

	/**
	 * True while attached to a running activity and either resumed, marked visible, or holding a
	 * visible hint; any one of the three is enough.
	 */
	private boolean canShowHomeBottomMessage() {
		return isAdded() && getActivity() != null && !getActivity().isFinishing() && (isResume || isVisibleToUser || getUserVisibleHint());
	}

	private void judgeHomePopupIfVisible() {
		if (!canShowHomeBottomMessage()) {
			return;
		}
		if (getActivity() instanceof MainTabActivity) {
			((MainTabActivity) getActivity()).judgeHomePopupFromLiveHall();
		}
	}

	/**
	 * Applies at once when resumed; otherwise it only stores the flag for onResume. Example:
	 * showHomePendant(true) while paused, then onResume calls syncHomePendantState(true) and
	 * clears the flag.
	 */
	public void showHomePendant(boolean animated) {
		pendingHomePendantShowAnim = animated;
		if (!isResumed()) {
			return;
		}
		syncHomePendantState(animated);
		pendingHomePendantShowAnim = false;
	}

	/**
	 * Clears a pending animated show so a later onResume does not replay it.
	 */
	public void hideHomePendant() {
		pendingHomePendantShowAnim = false;
		if (homePendantManager != null) {
			homePendantManager.hidePendant();
		}
	}

	public void bindHomePendantInfo(HomePagePendantInfo pendantInfo) {
		if (homePendantManager != null) {
			homePendantManager.showPendant(pendantInfo);
		}
	}

	public void clearHomePendant() {
		pendingHomePendantShowAnim = false;
		if (homePendantManager != null) {
			homePendantManager.dismiss();
		}
	}

	public boolean canShowHomePopup() {
		return canShowHomeBottomMessage();
	}

	/**
	 * Skips when the signature view already exists. Otherwise it downloads or reuses the SVGA and
	 * builds the view in playSignatureAnimation.
	 */
	private void createDailySignatureView(String iconUrl, String sourceName, String openUrl) {
		if (constraintDragLayout != null) {
			return;
		}

		ActivitySvgaDownLoadHelperKt.downloadOrUseNetSVGA(iconUrl, sourceName, videoEntity -> playSignatureAnimation(openUrl, videoEntity));
	}


	/**
	 * Callback run after the banner hides on action_close_bottom_sheet_msg_tips; it resets the
	 * slide animator.
	 */
	public Unit resetBottomMessageAnim() {
		bottomAnimHelper.reset();
		return null;
	}

	/** @noinspection DataFlowIssue*/
	public  Unit playSignatureAnimation(String openUrl, SVGAVideoEntity videoEntity) {
		// Gives up without adding a view when the animation, the root layout or an attached,
		// running activity is missing, since the download callback can arrive after the fragment
		// is gone.
		if (videoEntity == null) return null;
		if (rl_root == null) return null;
		if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || !isAdded())
			return null;
		getActivity().runOnUiThread(() -> {
			// Removes any earlier icon first, because the download callback can finish after
			// createDailySignatureView's check; this keeps at most one icon in rl_root.
			if (constraintDragLayout != null) {
				rl_root.removeView(constraintDragLayout);
			}
			constraintDragLayout = new DraggableConstraintLayout(getActivity());
			SVGAImageView svgaImageView = new SVGAImageView(getActivity());
			svgaImageView.setOnClickListener(v -> {
				if (getActivity() instanceof MainTabActivity && ((MainTabActivity) getActivity()).homePopupManager != null) {
					((MainTabActivity) getActivity()).homePopupManager.markClicked("每日一签");
				}
				AdvertiseActivity.start(getActivity(), false, openUrl, "每日一签");
			});
			constraintDragLayout.addView(svgaImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// A 60 dp square pinned to the bottom-right corner and raised 170 dp from the bottom.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewFitterUtilKt.dpToPx(getActivity(), 60f), ViewFitterUtilKt.dpToPx(getActivity(), 60f));
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.bottomMargin = ViewFitterUtilKt.dpToPx(getActivity(), 170f);
			rl_root.addView(constraintDragLayout, params);
			svgaImageView.setVideoItem(videoEntity);
			svgaImageView.startAnimation();
		});

		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logVerbose("LiveHallFragment onResume");
		// Set before the checks below so the current child can refresh, or schedule a refresh, and
		// report statistics.
		isResume = true;
		// Replays any animated show that arrived while the fragment was not resumed.
		syncHomePendantState(pendingHomePendantShowAnim);
		pendingHomePendantShowAnim = false;
		Fragment fragment = getCurrentFragment();
		if(fragment != null){
			//判断可见和resume
			judgeRefreshFromPageVisible(fragment);
			judgeStatisticsFromPageVisible(fragment);
		}
		//弹框
		judgeHomePopupIfVisible();
		
		// Re-reads the signature config on every resume, so the icon appears or is removed as the
		// server setting changes.
		getDailySignatureConfig();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logVerbose("LiveHallFragment onPause");
		VisibilityStats.Companion.getInstance().upload();
		// Cleared before the checks so judgeRefreshFromPageVisible cancels the pending refresh
		// without scheduling another, and no statistics are reported.
		isResume = false;
		Fragment fragment = getCurrentFragment();
		if(fragment != null){
			//判断可见和resume
			judgeRefreshFromPageVisible(fragment);
			judgeStatisticsFromPageVisible(fragment);
		}
	}

	public void removeAutoRefreshRunnable() {
		if (mHandler != null && autoRefreshRunnable != null) {
			mHandler.removeCallbacks(autoRefreshRunnable);
		}
	}

	/**
	 * Replaces any pending refresh and posts a new one only when visible and resumed, so a call
	 * while paused just cancels.
	 */
	public void startDelay(long delayInMillis) {
		if (mHandler != null && autoRefreshRunnable != null) {
			mHandler.removeCallbacks(autoRefreshRunnable);
			if (isVisibleToUser && isResume) {//用户可见而且已经resume
				mHandler.postDelayed(autoRefreshRunnable, delayInMillis);
			}
		}
	}

	/**
	 * Refreshes now if the child's last refresh was more than duration ago; otherwise it waits out
	 * the rest. Example: a last refresh 50 s ago gives diff 50000 and a post after 70000 ms. One 3
	 * minutes ago gives 180000 > 120000 and an immediate doRefreshData(false). When not visible or
	 * not resumed, it only cancels.
	 */
	private void judgeRefreshFromPageVisible(Fragment fragment){
		if (null != fragment && fragment instanceof DataRefreshable) {
			DataRefreshable refreshable = (DataRefreshable)fragment;
			//移除延时刷新
			if (mHandler != null) {
				mHandler.removeCallbacks(autoRefreshRunnable);
			}
			if (isVisibleToUser && isResume) {//用户可见而且已经resume
				//判断上一次是否超过了指定时间，没有超过直接延时启动
				long diff = System.currentTimeMillis() - refreshable.lastRefreshTime();
				if (diff > duration) {
					refreshable.doRefreshData(false);

				} else {
					startDelay(duration - diff);
				}
			}
		}
	}

	private void judgeStatisticsFromPageVisible(Fragment fragment) {
		if (null != fragment && fragment instanceof StatisticsReporter) {
			StatisticsReporter statisticsReporter = (StatisticsReporter) fragment;
			if(isVisibleToUser && isResume){
				statisticsReporter.doStatistics();
			}
		}
	}

	/**
	 * Refreshes whichever child is current when it fires, which may differ from the page that
	 * scheduled it.
	 */
	public class AutoRefreshRunnable implements Runnable {
		private SoftReference<LiveHallFragment> fragmentRef;

		public AutoRefreshRunnable(LiveHallFragment fragment) {
			fragmentRef = new SoftReference<>(fragment);
		}

		@Override
		public void run() {
			if (fragmentRef != null && fragmentRef.get() != null) {
				LiveHallFragment fragment = fragmentRef.get();
				if (fragment != null) {
					Fragment current = fragment.getCurrentFragment();
					if(current != null && current instanceof DataRefreshable) {
						((DataRefreshable)current).doRefreshData(false);
					}
				}
			}
		}
	}

	@Override
	public void onReceive(String action,int intValue,Bundle extras) {
		if (action.equals("action_refresh_all_label")) {
			if (isAdded()) {// 必须要要判断是否正在attached
			    // Rebuilds only when the newly read list differs from the current one. The shared
			    // list is refilled in place, a new adapter is set, and the pager jumps to index 1
			    // rather than defaultItem.
			    List<HomeTagInfo.DataBean> tagList=getTheTabList();
				if (tabList != null && !tabList.equals(tagList)) {
					tabList.clear();
					tabList.addAll(tagList);
					if (indicator != null) {
						indicator.setHomeTagInfos(tagList);
						indicator.setViewPager(viewPager);
					}
					adapter = new TypePagerAdapter(getChildFragmentManager(), tabList);
					viewPager.setAdapter(adapter);
					viewPager.setCurrentItem(1);
				}
			}
		} else if ("pk_go_pk".equals(action)) {// pk 前往pk房
			if(viewPager!=null) {
				viewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Switches to fixed pager index 3 after 150 ms.
						viewPager.setCurrentItem(3);
					}
				}, 150);
			}
		} else if ("action_update_hall_title".equals(action)) {

			if (extras != null) {
				nearby = ZalvoTiaApplication.userPhone;
				setTitle();
			}

		} else if(TextUtils.equals(action, "action_tdup_liveduation")){
			if (extras!=null) {
				// A missing lastIndex reads as 10, so only an explicit 0 triggers a follow-up
				// action. That action is picked by currentItem 0, 1 or 2; any other index sends
				// nothing.
				int value = extras.getInt("lastIndex",10);
				if (value==0) {
					if (currentItem == 0) {
						EventManager.getInstance().sendAction("action_tdup_liveduation");
					}else if (currentItem == 1) {
						EventManager.getInstance().sendAction("action_tdup_makefriendduation");
					}else if (currentItem == 2) {
						EventManager.getInstance().sendAction("action_tdup_cityduation");
					}
				}
			}
		} else if (TextUtils.equals(action, "action_setting_personal_recommend_refresh")){
			try{
				//判断当前的 标签是否需要更新
				if(extras != null){
					// A missing isChecked counts as true, which turns "首页" names back into "推荐".
					boolean isChecked = extras.getBoolean("isChecked",true);
					//刷新tab
					refreshMainTagName(isChecked);
				}
				if(viewPager != null){
					// After 500 ms the indicator scrolls to its start. If the fragment is still
					// attached, a new adapter over the same tabList is set and the pager returns
					// to defaultItem.
					viewPager.postDelayed(new Runnable() {
						@Override
						public void run() {
							indicator.scrollTo(0, 0);

							if (isAdded()) {
								adapter = new TypePagerAdapter(getChildFragmentManager(), tabList);
								viewPager.setAdapter(adapter);
								viewPager.setCurrentItem(defaultItem);
							}
						}
					}, 500);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (TextUtils.equals(action,"action_skin_update")){
			skinSetStyle();
		} else if (TextUtils.equals(action, "action_refresh_daily_signature_status")) {
			getDailySignatureConfig();
		} else if (TextUtils.equals(action, "action_close_home_web_page")) {
			if (homePendantManager != null) {
				homePendantManager.dismiss();
			}
			LiveRoomWebCenterDialogActivity.closeHomeWebPage();
		} else if (TextUtils.equals(action, "action_close_bottom_sheet_msg_tips")) {
			if (commonMsgTipsBottomLayout != null) {
				// Clears the stored model so a later tap cannot open a stale one.
				commonMsgTipsBottomLayout.setTag(R.id.tag_key_activity_model, null);
			}
			if (bottomAnimHelper != null && bottomAnimHelper.getShown()) {
				bottomAnimHelper.hide(true, () -> resetBottomMessageAnim());
			}
		} else if (TextUtils.equals(action,"action_show_bottom_sheet_msg_tips")) {
			// Ignored unless the hall can currently show home messages.
			if (!canShowHomeBottomMessage()) {
				return;
			}
			if (extras != null) {
				ActivityModel activityModel = (ActivityModel) extras.getSerializable("data");
				if (activityModel != null) {
					// Stored on the banner view so the click handler set in
					// initHomeBottomMessageView can open this model.
					commonMsgTipsBottomLayout.setTag(R.id.tag_key_activity_model, activityModel);
					if (activityModel.getData() instanceof PushMessageModel) {
						PushMessageModel pushMessageModel = (PushMessageModel) activityModel.getData();
						if (pushMessageModel != null) {
							if (!TextUtils.isEmpty(pushMessageModel.getBottom_url())) {
								GlideImageLoader.loadNormalImg(getActivity(), pushMessageModel.getBottom_url(), actBgIv);
							}
						}
					}
					// Reports with arguments 2 and 11 before sliding the banner in; a tap that
					// opens a model reports 2 and 12.
					HttpHelper.Companion.getInstance().setOpenBoxReport(2, 11, null);
					bottomAnimHelper.show(() -> null);
				}
			}
		}
	}
	private void getDailySignatureConfig() {
		// A stored config value of 0 skips the request and leaves any existing icon in place.
		if (AppPreferences.getInstance().getDailySignatureConfig() == 0) {
			return;
		}
		Call call =HttpClient.getInstance().get4("https://api.liveapp.example/v2/main/mobileWidgetIcon", null, new JsonResponseHandler<DailySignatureConfig>() {
			@Override
			public void onSuccess(int statusCode, String responseString, String msg, DailySignatureConfig response) {
				// Status 1 with an icon URL creates the icon. Any other successful answer removes
				// the existing icon on the UI thread and clears the field, so
				// createDailySignatureView can build it again later. Failures change nothing.
				if (statusCode == 200 && response != null && response.getData() != null) {
					Config config = response.getData();
					boolean isOpen = config.getStatus() == 1;
					String iconUrl = config.getIconsrc();
					final String sourceName = config.getSrcname();
					final String openUrl = config.getOpenurl();
					if (isOpen && !TextUtils.isEmpty(iconUrl)) {
						createDailySignatureView(iconUrl, sourceName, openUrl);
					} else {
						if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || !isAdded()) {
							return;
						}

						getActivity().runOnUiThread(() -> {
							if (constraintDragLayout != null && rl_root != null) {
								rl_root.removeView(constraintDragLayout);
								constraintDragLayout = null;
							}
						});
					}
				}
			}

			@Override
			public void onFailure(int statuCode, String error_msg) {
			}
		});
		LiveRoomRouter.Companion.getInstance().addCall(MainTabActivity.class,call);
	}

	/**
	 * Switches names between "首页" and "推荐" according to isChecked on the indicator's tag list. It
	 * repopulates the tab strip only if a name changed, leaves null entries out of the name list
	 * and swallows exceptions.
	 */
	private void refreshMainTagName(boolean isChecked) {
		try {
			dataBeans = indicator.getHomeTagInfos();
			boolean isNeedUpdate = false;
			if(dataBeans != null && dataBeans.size() > 0 ){
				List<String> list = new ArrayList<>(1);
				for (int i = 0; i < dataBeans.size(); i++) {
					if(dataBeans.get(i) != null){
						if(isChecked){
							if(TextUtils.equals(dataBeans.get(i).getName(),"首页")){
								dataBeans.get(i).setName("推荐");
								isNeedUpdate = true;
							}
						}else{
							if(TextUtils.equals(dataBeans.get(i).getName(),"推荐")){
								dataBeans.get(i).setName("首页");
								isNeedUpdate = true;
							}
						}
						list.add(dataBeans.get(i).getName());
					}
				}
				if(isNeedUpdate){
					String[] arr = new String[list.size()];
					list.toArray(arr);
					if(arr.length>0) {
						indicator.populateTabs(arr);
					}
				}
			}
		}catch (Exception e){

		}
	}

	private void initTitleBar() {
		// Pads the tab bar for the status bar; the search icon opens SearchFragment inside
		// SubPageActivity and reports an event.
		StatusBarUtil.setTitleBarPadding(getActivity(), rootView.findViewById(R.id.rlTabLayout));
		ImageView iv_hall_search = rootView.findViewById(R.id.iv_hall_search);
		if(ZalvoTiaApplication.isInitDone){
			iv_hall_search.setColorFilter(Color.WHITE);
		}
		iv_hall_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", SearchFragment.class);
				startActivity(intent);
				Analytics.onEventGlobal("91100");
			}
		});
	}

	private void initHomeBottomMessageView() {
		commonMsgTipsBottomLayout = rootView.findViewById(R.id.commonMsgTipsBottomLayout);
		actBgIv = rootView.findViewById(R.id.actBgIv);
		actCloseIv = rootView.findViewById(R.id.actCloseIv);
		// Widens the close button's touch area by 15 through ViewExpander.
		ViewExpander.expandTouchArea(actCloseIv, 15);
		bottomAnimHelper = new VerticalSlideAnimator(commonMsgTipsBottomLayout, 300, new AccelerateDecelerateInterpolator());
		// Close hides the banner, then clears it and asks MainTabActivity for the next home
		// activity. A tap on the banner hides it, then opens its stored model.
		actCloseIv.setOnClickListener(v -> {
			bottomAnimHelper.hide(true, () -> resetBottomMessageAndShowNext());
		});
		commonMsgTipsBottomLayout.setOnClickListener(v -> {
			Object tag = commonMsgTipsBottomLayout.getTag(R.id.tag_key_activity_model);
			ActivityModel activityModel = tag instanceof ActivityModel ? (ActivityModel) tag : null;
			bottomAnimHelper.hide(true, () -> handleBottomActivityModel(activityModel));
		});
	}

	public Unit handleBottomActivityModel(ActivityModel activityModel) {
		if (getActivity() instanceof MainTabActivity) {
			MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
			// Falls back to MainTabActivity's current home popup activity when the banner held no
			// model. With neither, nothing is opened or reported.
			ActivityModel openModel = activityModel != null ? activityModel : mainTabActivity.getCurrentHomePopupActivity();
			if (openModel != null) {
				HttpHelper.Companion.getInstance().setOpenBoxReport(2, 12, null);
				mainTabActivity.openHomeActivityDialog(openModel);
			}
		}
		commonMsgTipsBottomLayout.setTag(R.id.tag_key_activity_model, null);
		bottomAnimHelper.reset();
		return null;
	}

	public Unit resetBottomMessageAndShowNext() {
		commonMsgTipsBottomLayout.setTag(R.id.tag_key_activity_model, null);
		if (getActivity() instanceof MainTabActivity) {
			((MainTabActivity) getActivity()).showNextHomeActivity();
		}
		bottomAnimHelper.reset();
		return null;
	}

	/**
	 * 通过皮肤配置修改顶部样式
	 */
    private void skinSetStyle(){
		if(getActivity()==null||getActivity().isFinishing()||isSkinSetOk){
			return;
		}
		try {
			// Applies the skin only when the skin background file exists in the skin folder. It
			// then sets a white search icon, white tab text and indicator, loads the file as the
			// hall background, and hides the default shadow and background views. Exceptions are
			// swallowed.
			String bgPath = DownloadZipHelper.Companion.getLazyInstance().getSkinDir()+"/bg_spring_festival_main_bg.webp";
			File file = new File(bgPath);
			if(file.exists()){
				isSkinSetOk = true;
				if(rootView!=null) {
					ImageView iv_hall_search = rootView.findViewById(R.id.iv_hall_search);
					if (iv_hall_search != null)
						iv_hall_search.setColorFilter(Color.WHITE);
				}
				if(indicator!=null){
					indicator.setTextColorResources(R.color.white,R.color.white);
					indicator.setIndicatorColorResource(R.color.white);
				}
				GlideImageLoader.loadFile(getActivity(), file, liveHallSkinBgView);
				ViewFitterUtilKt.setViewVisibility(iv_hall_shadow_view,false);
				ViewFitterUtilKt.setViewVisibility(iv_hall_bg_view,false);
			}
		}catch (Exception e){

		}
	}

	public void setAppTheme() {
		if (AppPreferences.getInstance().getGrayAppModel() == 1) {
			setGrayTheme();
		}
	}


	/**
	 * 当前应用变灰
	 */
	public void setGrayTheme() {
		if (rootView != null) {
			// Draws the whole hall root through a hardware layer using the paint from
			// AppUtils.createGrayPaint.
			rootView.setLayerType(View.LAYER_TYPE_HARDWARE, AppUtils.createGrayPaint());
		}
	}

	/**
	 * Looks up the current pager index in the adapter's map; the result is null before that page
	 * has been instantiated.
	 */
	public Fragment getCurrentFragment(){
		if(viewPager != null){
			int currentPosition = viewPager.getCurrentItem();
			if(adapter != null){
				Fragment currentFragment =adapter.getFragmentByPosition(currentPosition);
				if(currentFragment != null){
					Logger.logDebug("LiveHallFragment currentFragment-->"+currentFragment);
					return currentFragment;
				}
			}
		}
		return null;
	}

	/**
	 * Returns -1 when the pager or the adapter has not been built yet.
	 */
	public int getCurrentItem(){
		if(viewPager != null && adapter != null){
			return viewPager.getCurrentItem();
		}else {
			return -1;
		}
	}

	public void homeShortVideoDestroy(boolean isNeedClear) {
		try {
			if (homeHotShortVideoView != null) {
				// Releases playback and clears the path, but keeps the view unless isNeedClear is
				// true.
				homeHotShortVideoView.release();
				homeHotShortVideoView.setVideoPath("");
				if (isNeedClear) homeHotShortVideoView = null;
			}
		}catch (Exception e){

		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Cancels every pending post, including auto refresh. With mHandler null, startDelay
			// and removeAutoRefreshRunnable do nothing afterwards.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (homePendantManager != null) {
			homePendantManager.destroy();
			homePendantManager = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (commonMsgTipsBottomLayout != null) {
			commonMsgTipsBottomLayout.setTag(R.id.tag_key_activity_model, null);
		}
		// Detaches the cached rootView from its parent so the next onCreateView can return it,
		// since Android throws when a view that already has a parent is added again.
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}
	}

	private void syncHomePendantState(boolean animated) {
		if (homePendantManager == null) {
			return;
		}
		// Shows the pendant from the shared HomePendantState. When that state marks it hidden, it
		// also calls restorePendant with the given animate flag.
		HomePagePendantInfo pendantInfo = HomePendantState.INSTANCE.getPendantInfo();
		homePendantManager.showPendant(pendantInfo);
		if (HomePendantState.INSTANCE.getPendantHidden()) {
			homePendantManager.restorePendant(animated);
		}
	}

}
