/*
 * Shows a voice room's three ranking pages in a ViewPager under a tab indicator: a mic-order list
 * built from SoundsRoomRankInfo data, plus fan and anchor lists of UserBase parsed from raw JSON.
 * onCreateView reads the room id from the arguments and builds the views once, and
 * onActivityCreated then starts the three requests. Each successful callback fills its list,
 * installs a new adapter, hides the shared loading layout and refreshes the shared empty-state
 * view for whichever page is showing. A main-thread Handler counts down the first mic-order entry
 * once per second, and the "action_sounds_room_list" broadcast reloads that list. Gift taps go to
 * the VoiceRoomController and RoomActionListener passed in through setController, so it must be
 * called before any row can be tapped.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.UserRankAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.RoomActionListener;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.VoiceRoomController;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")public class  MBLiveSpeciaListslFragment extends BaseFragment2 {
	private ViewPager viewPager;
	private RankAdapter rankAdapter;
	private UserRankAdapter fansAdapter;
	private UserRankAdapter anchorAdapter;
	/**
	 * Set to the host activity in initViews; UserRankAdapter, RankAdapter and showLoadingDialog
	 * all use it.
	 */
	private Context context;
	private ListView fansListView;

	private ListView richListView;
	private ListView anchorListView;
	private MagicIndicator indicator;
	/**
	 * Both titles and pageViews are indexed by page: 0 is mic order, 1 is fans, 2 is anchors;
	 * updateEmptyView uses the same numbering.
	 */
	private String[] titles;
	private ArrayList<ListView> pageViews;
	private List<UserBase> fansList = new ArrayList<>();
	// 麦序
	private List<SoundsRoomRankInfo.DataBean> rankList = new ArrayList<>();
	// 明星榜
	private List<UserBase> anchorList = new ArrayList<>();
	private Dialog loadingDialog;
	private LinearLayout noDataLayout;
	private TextView noDataText;
	/**
	 * Starts true and becomes false when any of the three requests first succeeds; until then,
	 * changing pages leaves the empty-state view alone.
	 */
	private boolean loading = true;
	/**
	 * Read from the "rid" argument, sent as the "rid" request parameter when it is not empty, and
	 * used to pick the header logo and text.
	 */
	private String roomId;
	private View loadingLayout;
	private View rootView;
	private LinearLayout fansLayout;
	private VoiceRoomController controller;
	private RoomActionListener listener;

	@SuppressLint("HandlerLeak")
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Ticks that arrive before the first mic-order load, or after it returns an empty
				// list, end the countdown chain here.
				if (rankList.isEmpty() || rankAdapter == null) {
					return;
				}

				// Only the first entry counts down. For an outtime of 3, the ticks set it to 2, 1
				// and 0; the next tick reads 0 and stops without scheduling another.
				long time = rankList.get(0).getOuttime();
				if (time > 0) {
					rankList.get(0).setOuttime((int) (time - 1));
					rankAdapter.notifyDataSetChanged();
					countdownHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};

	private void scheduleControllerRefresh() {
		// The 200 ms delay lets the selectUser and onRoomAction calls from the gift click run
		// before the controller refreshes.
		countdownHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				controller.refresh();
			}
		}, 200);
	}
    /*
     * 加载粉丝列表
     */
	private void loadFansRank() {
		// Asks for the fan ranking with type "fans"; loadAnchorRank uses the same endpoint with
		// type "anchor" and mirrors this parsing.
		HttpClient httpHelper = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		if (!TextUtils.isEmpty(roomId)) {
			params.put("rid", roomId);
		}
		params.put("type", "fans");
		ResponseCallback<BaseResultInfo> handler = new ResponseCallback<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String content, String msg, BaseResultInfo baseInfo) {
				// The list is cleared before parsing, even when the code turns out not to be 200,
				// so a new result replaces the old one instead of adding to it.
				if (fansList == null) {
					fansList = new ArrayList<UserBase>();
				} else {
					fansList.clear();
				}

				try {
					// The raw response text is parsed here; the typed baseInfo argument is not
					// used.
					JSONObject object = new JSONObject(content);
					String code = object.optString("code");
					if ("200".equals(code)) {
						// getJSONArray throws JSONException when "data" is missing or not an
						// array, which leads to the catch block below and its toast.
						JSONArray dataArray = object.getJSONArray("data");
						if (dataArray != null) {
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject jsonObject = dataArray.getJSONObject(i);
								UserBase base = parseUserBase(jsonObject);
								fansList.add(base);
							}
						}
                        // The loading layout is shared by all three pages, so the first successful
                        // request of any kind hides it.
                        loadingLayout.setVisibility(View.GONE);
						loading = false;
						fansAdapter = new UserRankAdapter(context,fansList);
						fansListView.setAdapter(fansAdapter);
                        // Refreshes the empty-state view for the current page, which may not be
                        // the fan page; the other pages are updated when the user switches to
                        // them.
                        updateEmptyView(viewPager.getCurrentItem());
					}else {
						ToastUtils.showToast(AppGlobals.appContext, "获取贡献值失败!错误代码:" + code);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(AppGlobals.appContext, "获取贡献值信息失败!");
				}
			}

			@Override
			public void onFailure(int statusCode, String content) {
			}
		};
		httpHelper.request("https://api.liveapp.example/voiceroom/roomRankList?", params, handler);
	}

	/*
	 * 加载麦序列表
	 */
	private void loadAnchorMicList(String roomId) {
		HttpClient httpHelper = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		if (!TextUtils.isEmpty(roomId)) {
			params.put("rid", roomId);
		}
		// Unlike the two rank loaders, this callback reads the already parsed SoundsRoomRankInfo
		// and compares its code as an int.
		ResponseCallback<SoundsRoomRankInfo> handler = new ResponseCallback<SoundsRoomRankInfo>() {
			@Override
			public void onSuccess(int statusCode, String content, String msg, SoundsRoomRankInfo baseInfo) {
				if (baseInfo == null) {
					return;
				}

				// Responses that arrive after the host activity is gone or finishing are dropped
				// before any views are touched.
				if (getHostActivity() == null || getHostActivity().isFinishing()) {
					return;
				}

				if (baseInfo.getCode() == 200) {
					if (rankList == null) {
						rankList = new ArrayList<SoundsRoomRankInfo.DataBean>();
					} else {
						rankList.clear();
					}
					// The field now points at the server's list object. The clear just above
					// empties the previous list, which the old adapter still holds.
					rankList = baseInfo.getData();
					// A new adapter is made for every load, so the countdown handler always
					// notifies the adapter that wraps the current rankList.
					rankAdapter = new RankAdapter(getHostActivity(), rankList);
					rankAdapter.notifyDataSetChanged();
					richListView.setAdapter(rankAdapter);
					updateEmptyView(viewPager.getCurrentItem());
					// 只保留一个倒计时
					countdownHandler.removeMessages(1);
					countdownHandler.sendEmptyMessageDelayed(1, 1000);

                    loadingLayout.setVisibility(View.GONE);
					loading = false;
				}else {
					ToastUtils.showToast(getHostActivity(), "获取麦序信息出错 code ==" + baseInfo.getCode());
				}
			}

			@Override
			public void onFailure(int statusCode, String content) {
			}
		};
		httpHelper.request("https://api.liveapp.example/voiceroom/anchorMicList", params, handler);
	}
	/*
	 * 加载明星列表
	 */
    private void loadAnchorRank() {
        HttpClient httpHelper = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("rid", roomId);
        }
        params.put("type", "anchor");
        ResponseCallback<BaseResultInfo> handler = new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String content, String msg, BaseResultInfo baseInfo) {
                if (anchorList == null) {
                    anchorList = new ArrayList<UserBase>();
                } else {
                    anchorList.clear();
                }
                try {
                    JSONObject object = new JSONObject(content);
                    String code = object.optString("code");
                    if ("200".equals(code)) {
                        JSONArray dataArray = object.getJSONArray("data");
                        if (dataArray != null) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                UserBase base = parseUserBase(jsonObject);
                                anchorList.add(base);
                            }
                        }
                        loadingLayout.setVisibility(View.GONE);
                        loading = false;
                        anchorAdapter = new UserRankAdapter(context,anchorList);
                        anchorListView.setAdapter(anchorAdapter);
                        updateEmptyView(viewPager.getCurrentItem());
                    }else {
                        ToastUtils.showToast(AppGlobals.appContext, "获取贡献值失败!错误代码:" + code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AppGlobals.appContext, "获取贡献值信息失败!");
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        };
        httpHelper.request("https://api.liveapp.example/voiceroom/roomRankList?", params, handler);
    }

	private void initViews(View rootView,LayoutInflater inflater) {
		// Each touch asks the parent not to intercept, so gestures inside this fragment scroll its
		// lists instead of being taken by the enclosing container.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rootView.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		context = getHostActivity();
		fansLayout = (LinearLayout) rootView.findViewById(R.id.ll_fans);
		ViewGroup.LayoutParams params = fansLayout.getLayoutParams();
		// The list area is three fifths of the screen height; on a 1920-pixel screen, 1920 * 3 / 5
		// = 1152 pixels.
		params.height = AppGlobals.getScreenHeight(context) * 3 / 5;
		fansLayout.setLayoutParams(params);
		viewPager = (ViewPager) rootView.findViewById(R.id.mblive_fans_pager);
		loadingLayout = rootView.findViewById(R.id.loading_layout);
		indicator = (MagicIndicator) rootView.findViewById(R.id.ns_song_tab);
		// The three page ListViews come from the same layout with no parent; the pager adapter
		// attaches them later in instantiateItem.
		fansListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview,null);
		richListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview,null);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.mb_live_fans_nodata);
		noDataText = (TextView) rootView.findViewById(R.id.tv_nodata_content);
		noDataText.setText("暂无数据");
		noDataLayout.setVisibility(View.GONE);
		anchorListView =(ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview,null);
		View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.sounds_room_logo);
		TextView textView = (TextView) view.findViewById(R.id.sounds_room_content);
		// Only these two room ids change the header; for any other id it keeps the layout's
		// default image and text.
		if ("666".equals(roomId)) {
			imageView.setImageResource(R.drawable.mb_live_sounds_room_logo);
			textView.setText(R.string.sounds_room_title);
		} else if ("999".equals(roomId)) {
			imageView.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
			textView.setText(R.string.xuanwu_room_title);
		}
		// The header goes only on the mic-order list. Its adapter positions still start at 0, so
		// RankAdapter's position 0 is the first ranked entry, not the header.
		richListView.addHeaderView(view);
		initTabsAndPager();
	}

    /**
     * The opt getters fill missing or mistyped fields with 0 or an empty string instead of
     * throwing, so one incomplete entry does not stop the list from loading.
     */
    private UserBase parseUserBase(JSONObject object) {
		UserBase base = new UserBase();
		base.setUid(object.optLong("uid"));
		base.setTotalprice(object.optLong("totalprice"));
		base.setNickname(object.optString("nickname"));
		base.setHeadimage120(object.optString("headimage120"));
		base.setWealth(object.optLong("wealth"));
		base.setWealthlevel(object.optInt("wealth_level"));
		base.setStar(object.optInt("star"));
		base.setFamilyBadge(object.optString("familyBadge"));
		base.setMemberType(object.optInt("memberType"));
		return base;
	}


	/**
	 * A single noDataLayout serves every page: it is shown when the list behind the given page is
	 * null or empty and hidden otherwise. Positions other than 0 to 2 leave it as it is.
	 */
	private void updateEmptyView(int position) {
       switch (position) {
           case 0:
               if (rankList!=null&&rankList.size()!=0){
                   noDataLayout.setVisibility(View.GONE);
               }else {
                   noDataLayout.setVisibility(View.VISIBLE);
               }
               break;
           case 1:
               if (fansList!=null&&fansList.size()!=0){
                   noDataLayout.setVisibility(View.GONE);
               }else {
                   noDataLayout.setVisibility(View.VISIBLE);
               }
               break;
           case 2:
            if (anchorList!=null&&anchorList.size()!=0){
                noDataLayout.setVisibility(View.GONE);
            }else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            break;
       }
	}

	private void initTabsAndPager() {
		pageViews = new ArrayList<ListView>();
		// The titles must stay in the same order as the pages added to pageViews below, because
		// the tab click handler and the pager both index by position.
		titles = new String[] {"麦序","富豪榜","明星榜"};
		// 麦序
		pageViews.add(richListView);
		// 粉丝榜
		pageViews.add(fansListView);
		if (anchorListView !=null){
			//主播榜
			pageViews.add(anchorListView);
		}
		CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			public int getCount() {
				return titles.length;
			}

			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setMode(2);
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0));
				linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
				linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
				linePagerIndicator.setColors(
						AppGlobals.appContext.getResources().getColor(R.color.public_selece_textcolor));
				return linePagerIndicator;
			}

			public IPagerTitleView getTitleView(Context context, final int position) {
				ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
				colorFlipPagerTitleView.setTextSize(15);
				// The padding is in raw pixels, unlike the indicator sizes above, which are
				// converted from dip.
				colorFlipPagerTitleView.setPadding(62, 0, 62, 0);
				colorFlipPagerTitleView.setNormalColor(
						AppGlobals.appContext.getResources().getColor(R.color.hall_tab_selece_textcolor));
				colorFlipPagerTitleView.setSelectedColor(
						AppGlobals.appContext.getResources().getColor(R.color.attention_list_live_red));
				colorFlipPagerTitleView.setText(titles[position]);
				colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						viewPager.setCurrentItem(position);
					}
				});
				return colorFlipPagerTitleView;
			}
		});
		indicator.setNavigator(commonNavigator);
		commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// The helper moves the indicator to match the pager; onPageSelected feeds it each selected
		// position.
		final FragmentContainerHelper helper = new FragmentContainerHelper(indicator);
		helper.setDuration(240);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageSelected(int position) {
				helper.handlePageSelected(position);
				// While loading is still true the empty view is not changed, so "暂无数据" does not
				// appear over the loading layout.
				if (!loading) {
					updateEmptyView(position);
				}
			}
		});
		// With a limit of 4 and only three pages, every page stays attached once it is created, so
		// switching tabs does not remove and re-add the ListViews.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(new PagerAdapter() {
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Detaches the ListView for the position but keeps it in pageViews, so
				// instantiateItem can attach the same view again later.
				container.removeView((View) pageViews.get(position));
			}

			public int getCount() {
				return pageViews.size();
			}

			public CharSequence getPageTitle(int position) {
				return titles[position];
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView((View) pageViews.get(position));
				return pageViews.get(position);
			}

			public boolean isViewFromObject(View view, Object object) {
				// Each page object is its ListView, so the pager matches a view to its page by
				// identity.
				return view == object;
			}
		});
	}

	/**
	 * Binds mic-order entries to rows, shows the countdown on the first row, and turns each row's
	 * gift button into a user selection on the controller.
	 */
	private class RankAdapter extends BaseAdapter {

		private Context context;
		private List<SoundsRoomRankInfo.DataBean> data;

		public RankAdapter(Context context, List<SoundsRoomRankInfo.DataBean> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data != null ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SoundsRoomRankInfo.DataBean item = data.get(position);
			RankViewHolder rankViewHolder = null;
			if (convertView == null) {
				rankViewHolder = new RankViewHolder();
				convertView = View.inflate(context, R.layout.mb_sounds_room_list_item, null);
				rankViewHolder.countView = (TextView) convertView.findViewById(R.id.mb_rank_count);
				rankViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.mb_rank_avatar);
				rankViewHolder.nicknameView = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
				rankViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				rankViewHolder.subscribeView = (TextView) convertView.findViewById(R.id.mb_live_sounds_subscribe);
				rankViewHolder.giftView = (TextView) convertView.findViewById(R.id.mb_live_sounds_gift);
				convertView.setTag(rankViewHolder);
			} else {
				rankViewHolder = (RankViewHolder) convertView.getTag();
			}
			// Rank numbers are shown starting at 1, so position 0 reads "1".
			rankViewHolder.countView.setText("" + (position+1));

			// Only the top row shows a countdown, and only while its outtime is non-zero; every
			// other row hides the time view, including recycled rows that showed it before.
			if (position == 0) {
				if (item.getOuttime() != 0) {
					rankViewHolder.timeView.setVisibility(View.VISIBLE);
					ActivityUtils.setCountdownText(rankViewHolder.timeView,item.getOuttime());
				} else {
					rankViewHolder.timeView.setVisibility(View.GONE);
				}
			} else {
				rankViewHolder.timeView.setVisibility(View.GONE);
			}

			// The URL of the last avatar loaded into this row is kept in countView's tag. The
			// countdown rebuilds the rows every second, and this check stops the same avatar from
			// loading again each time.
			if (rankViewHolder.countView.getTag() == null ||
					!item.getHeadimage().equals(rankViewHolder.countView.getTag())) {
				ImageLoadUtils.loadImage(getHostActivity(), item.getHeadimage(), rankViewHolder.avatarView);
				rankViewHolder.countView.setTag(item.getHeadimage());
			}
			rankViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Repeated taps within ClickUtils' fast-click window are ignored, so one tap
					// opens the profile only once.
					if (ClickUtils.isFastClick()) {
						return;
					}
					PersonalInforActivity.start(context, true, item.getUid());
				}
			});

			rankViewHolder.nicknameView.setText(item.getNickname());
			rankViewHolder.subscribeView.setVisibility(View.GONE);
			rankViewHolder.giftView.setVisibility(View.VISIBLE);

			rankViewHolder.giftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The selection carries only the uid and nickname. The controller is told
					// first, then the listener, and the refresh follows 200 ms later.
					UserBase user = new UserBase(Long.valueOf(item.getUid()), item.getNickname());
					controller.selectUser(user);
					listener.onRoomAction();
					scheduleControllerRefresh();
				}
			});
			return convertView;
		}

		class RankViewHolder {
			TextView countView;
			ImageView avatarView;
			TextView nicknameView;
			TextView timeView;
			TextView subscribeView;
			TextView giftView;
		}
	}

	/**
	 * Dismisses the dialog only while it is showing, so calling this when nothing is shown does
	 * nothing.
	 */
	public void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The three requests run one after another without waiting for each other, and their
		// callbacks may come back in any order; each one updates only its own page plus the shared
		// loading and empty views.
		loadAnchorMicList(roomId);
		loadAnchorRank();
		loadFansRank();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The room id is read again on every call, but the views and the header chosen from roomId
		// are built only when rootView is still null, so a cached view keeps its first header.
		roomId = getArguments().getString("rid");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_special_list_layout, null);
			initViews(rootView,inflater);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears pending countdown ticks and any delayed controller refresh, so neither runs after
		// the view is gone.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onReceive(String action, int state, Bundle bundle) {
		// Only the mic-order list is reloaded on this broadcast; the fan and anchor rankings are
		// left as they are.
		if (action.equals("action_sounds_room_list")) {
			loadAnchorMicList(roomId);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setController(VoiceRoomController controller, RoomActionListener listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		// Registers the one action that onReceive acts on.
		filter.addAction("action_sounds_room_list");
	}

	public void showLoadingDialog() {
		// The dialog is created and shown only while loadingDialog is still null and the context
		// is set. After the first call the field keeps its dialog, so later calls show nothing,
		// even after hideLoadingDialog.
		if (loadingDialog == null && context != null) {
			loadingDialog = ActivityUtils.createLoadingDialog(context, "加载中...", false);
			loadingDialog.show();
		}
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}
}
