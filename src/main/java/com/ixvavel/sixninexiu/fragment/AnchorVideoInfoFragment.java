/*
 * Shows a recorded video's detail screen: it plays the video in a 4:3 area, drives the seek bar
 * and time labels from a one-second Handler clock, and floats server-sent barrage lines over the
 * video, keyed by playback second. On creation it reads a VideoInfo from the arguments, builds two
 * child tabs in a ViewPager, and then requests video details and barrage data. The details
 * response fills the anchor header and starts playback. Taps post comments, barrages, praise,
 * follow and gift requests, and a bottom popup picks a gift and a group count, with a separate
 * panel for a custom count. playTime, videoTime and isRefersh are shared by the player listeners,
 * the Handler and the seek listener, and finish() stops the player before it drops the Handler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorVideoBarrageDatas;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsData;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsDatas;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.ToggleLayout;
import com.ixvavel.sixninexiu.view.VideoXCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppGlobals;
import app.data.Analytics;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.ChatInputBar;
import app.util.DensityUtil3;
import app.util.DomainConfigManager;
import app.util.FollowManager;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.PlayerLoadingView;
import app.util.ShareHelper;
import app.util.ToastUtil2;
import app.util.StatusBarUtil;

/**
 * Implements OnClickListener so that one switch in onClick, keyed on the view id, handles back,
 * share, follow, play/pause, the overlay toggle and praise.
 */
public class AnchorVideoInfoFragment extends BaseFragment implements OnClickListener {

	private View mTitleLayout;
	private View mVideoCtrlLayout;
	private ViewPager viewPager;
	private TypePagerAdapter adapter;
	private PagerSlidingTabStrip indicator;
	private TextView tv_videoinfo_back,tv_videoinfo_hotNum;
	private ImageView iv_videoinfo_share,iv_anthoricon,iv_add_praise;

	private ImageView mIvPlayOrStop;
	private TextView playingTime;
	private TextView endTime;
	private SeekBar seekbar;
	/**
	 * Handler message codes. PLAYING is one tick of the one-second clock. DISMISS_VIDEO_LOADING
	 * hides the loading view and starts the clock; it is sent 80 ms after the player reports that
	 * loading began. RETY_PLAY restarts playback after completion.
	 */
	private static final int MSG_WHAT_PLAYING = 5003;
	private static final int MSG_WHAT_DISMISS_VIDEO_LOADING = 5004;
	private static final int MSG_RETY_PLAY = 5005;
	private TextView tv_anthor_name, tv_anthor_describe, tv_add_attention,tv_praiseNum;

	/**
	 * Holds the comment tab at index 0 and the hot tab at index 1. The pager adapter reads it by
	 * position, so initView clears it and refills it in that order.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private VideoRoomBean.VideoInfo videoinfo;
	private AnchorVideoDetailsData videoInfoData;
	private AnchorInfo anchorinfo;
	private AnchorVideoCommentFragment videoCommentFragment;
	private AnchorVideoHotFragment videoHotFragment;
	private int screenWidth;
	/**
	 * Current position in whole seconds, advanced by the Handler clock rather than read from the
	 * player on every tick. It is resynced from the player when loading begins or ends and on a
	 * seek, selects which barrages show, and is sent as the times parameter with comments and
	 * barrages.
	 */
	private int playTime = 0;
	private FollowManager liveAnsyHttpUtil;
	private ChatInputBar inputManager;
	// 是否播放中刷新进度
	private boolean isRefersh;

	private ZalvoTiaVideoView mVideoView;

	/**
	 * Duration in whole seconds, set when the player reports that loading began. It stays 0 until
	 * then, and refershSeekbar checks for that before dividing.
	 */
	private int videoTime;

	private VideoXCDanmuView mDanmuView;
	private ToggleLayout mToggleLayout;

	/**
	 * Serves the two tabs from fragmentList. The title array fixes the page count at 2, so getItem
	 * returns null only for an index outside 0 and 1.
	 */
	public class TypePagerAdapter extends FragmentStatePagerAdapter {
		private String[] TITLES = new String[] { "弹幕评论", "热度排行" };

		public TypePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}
		@Override
		public Fragment getItem(int index) {
			// Returns the instance already stored in fragmentList rather than a new one, so the
			// fragment configured in initView is the one shown.
			switch (index) {
				case 0:
					return fragmentList.get(0);

				case 1:
					return fragmentList.get(1);
			}
			return null;
		}
		public String[] getTITLES() {
			return TITLES;
		}

	}

	@Override
	public String getFragmentTag() {
		return "视频详情";
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name reported to analytics comes from getFragmentTag.
		Analytics.onPageEndByName(getFragmentTag());
	}

	@Override
	public View inflate(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.ns_anchorvideo_info_layout, null);
		return view;
	}

	/**
	 * Sets the keep-screen-on flag on the host activity's window. Nothing in this class clears it,
	 * so it stays for as long as that window lives.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
	
	/**
	 * Reads the video from the arguments before initView, because initView passes videoinfo to
	 * both child tabs and uses its id to start both requests. resetReplyUserbase dereferences
	 * videoinfo, hence the null guard.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			videoinfo = (VideoRoomBean.VideoInfo) bundle.get("videoInfo");
		}
		if( videoinfo != null){
			resetReplyUserbase();
		}
		StatusBarUtil.setTranslucentForView(getActivity(), null);
		StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
		initView(contentView);
		return contentView;
	}

	/**
	 * Loads the details for one video id. On a 200 with data, it stores them, replaces the gift
	 * list, fills the header through initViewData (which also starts playback) and points the
	 * reply target at the returned video id. Other statuses toast the raw body, and a transport
	 * failure toasts a fixed message.
	 */
	private void getAnchorVideoInfo(String videoId) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("id", videoId);
		httpClient.get4("https://api.videoapp.example/dynamic/video/getPlayVideoInfo", params, new JsonResponseHandler<AnchorVideoDetailsDatas>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData,
					AnchorVideoDetailsDatas anchorVideoDetailsDatas) {
				if (200 == statusCode) {
					if (anchorVideoDetailsDatas != null && anchorVideoDetailsDatas.getData() != null) {
						videoInfoData = anchorVideoDetailsDatas.getData();
						mGiftList.clear();
						mGiftList.addAll(videoInfoData.getGiftlist());
						initViewData();
						// Runs after initViewData, so by the time playback is requested the reply
						// uid still holds the id set earlier from the arguments.
						replyUserBase.setUid(videoInfoData.getVideo().getId());
					}
				} else {
					AppNavigator.showToast(rawJsonData);
				}
			}

			@Override
			public void onFailure(int statusCode, String rawJsonData) {
				AppNavigator.showToast("加载失败");
				
			}
		});
	}
	
	 /**
	  * Maps a playback second, as a decimal string, to the barrage lines for that second. It is
	  * null until the barrage request succeeds, and handlerFlyWord does nothing while it is null.
	  */
	 private Map<String,List<String>> barrageMapList;
    private void getBarrageData(String videoId) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("subid", videoId);
        httpClient.get4("https://api.videoapp.example/dynamic/comment/getBarrage", params,
                new JsonResponseHandler<AnchorVideoBarrageDatas>() {

                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData,
                                          AnchorVideoBarrageDatas anchorVideoBarrageDatas) {
                        // The status code is not checked here: any response with data replaces the
                        // map, and a failure leaves the previous map in place.
                        if (anchorVideoBarrageDatas != null && anchorVideoBarrageDatas.getData() != null) {
                            barrageMapList = anchorVideoBarrageDatas.getData();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String rawJsonData) {
                    }
                });
    }

	/**
	 * Finds and wires every view and listener. It must run after videoinfo is read, because the
	 * child tabs and the two initial requests depend on it; the requests are issued only after all
	 * the views they fill have been found.
	 */
	private void initView(View contentView) {
		Display display = ((Activity) getActivity()).getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenwidth = display.getWidth();
		// The width is stored before resetPlayerViewSize runs further down, because that method
		// derives the video height from this field.
		this.screenWidth = screenwidth;
		inputManager = new ChatInputBar(getActivity(), contentView, this);
		
		// Cleared so that a repeated initView call does not append duplicate tabs; child fragments
		// that already exist are reused rather than created again.
		fragmentList.clear();
		giftNumInputStub = (ViewStub) contentView.findViewById(R.id.vs_giftnum_input);

		ResizeLayout rl_root = (ResizeLayout) contentView.findViewById(R.id.rszl_root);

		if (videoCommentFragment == null) {
			videoCommentFragment = new AnchorVideoCommentFragment();
			videoCommentFragment.setVideoInfo(videoinfo);
			videoCommentFragment.setFragment(this);
		}
		fragmentList.add(videoCommentFragment);

		if (videoHotFragment == null) {
			videoHotFragment = new AnchorVideoHotFragment();
			videoHotFragment.setVideoInfo(videoinfo);
		}
		fragmentList.add(videoHotFragment);

        mPlayerLoadingStub = (ViewStub) contentView.findViewById(R.id.player_loading_stub);
        // The loading view is created once per fragment, and only while an activity is attached;
        // later calls keep the first instance.
        if(mPlayerLoadingManager == null && getActivity() != null){
        	mPlayerLoadingManager = new PlayerLoadingView(AnchorVideoInfoFragment.this, mPlayerLoadingStub, "1");
        }
        liveAnsyHttpUtil = new FollowManager();
        FrameLayout fl_videoarea = (FrameLayout) contentView.findViewById(R.id.fl_videoarea);
        resetPlayerViewSize(fl_videoarea);
        
        mTitleLayout = contentView.findViewById(R.id.rl_videoinfo_titlte);
        mVideoCtrlLayout = contentView.findViewById(R.id.rl_videoinfo_ctrl_layout);
        // The title bar and the controls start visible and hide after one second. Tapping
        // click_areas toggles them back.
        mTitleLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTitleLayout.setVisibility(View.INVISIBLE);
				mVideoCtrlLayout.setVisibility(View.INVISIBLE);
			}
		}, 1000);
        View viewById = contentView.findViewById(R.id.click_areas);
		viewById.setOnClickListener(this);
		mVideoView = contentView.findViewById(R.id.ijk_videoview);
		mVideoView.setRenderMode(0, false);
        // On a completion while isRetryPlay is true, the bar is reset to 0, the clock is stopped
        // and playVideo is scheduled one second later through MSG_RETY_PLAY, which sets the flag
        // true again. A completion that arrives while the flag is false, between scheduling and
        // restart, does nothing.
        mVideoView.setOnCompletionListener(()->{
        	if(isRetryPlay.get()){
                refershSeekbar(0);
                // 重新提交播放
                mHandler.removeMessages(MSG_WHAT_PLAYING);
                mHandler.sendEmptyMessageDelayed(MSG_RETY_PLAY, 1000);
                isRetryPlay.set(false);	        
        	}
        });
        // The loading callbacks resync playTime from the player position, because the Handler
        // clock alone drifts while the video buffers.
        mVideoView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
			
			@Override
			public void onLoadingProgress(int percent, float kbps) {
				
			}
			
			@Override
			public void onLoadingEnd() {
                // When buffering ends, playTime is set to the player position in seconds (for
                // example 12 400 ms gives 12) and ticking resumes 80 ms later.
                playTime = (int)(mVideoView.getCurrentPosition() / 1000);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAYING, 80);
			}
			
			@Override
			public void onLoadingBegin() {
				// Syncs the clock with the player and takes the duration in whole seconds, e.g. 95500
				// ms gives videoTime 95.
				playTime = (int) (mVideoView.getCurrentPosition() / 1000);
				videoTime = (int) (mVideoView.getDuration() / 1000);
				// The dismiss message also starts the tick chain, so every loading-begin event
				// restarts the clock from the resynced second.
				mHandler.sendEmptyMessageDelayed(MSG_WHAT_DISMISS_VIDEO_LOADING, 80);
			}
		});
        
		tv_videoinfo_back = (TextView) contentView.findViewById(R.id.tv_videoinfo_back);
		tv_videoinfo_hotNum = (TextView) contentView.findViewById(R.id.tv_videoinfo_hotNum);
		iv_videoinfo_share = (ImageView) contentView.findViewById(R.id.iv_videoinfo_share);
		mIvPlayOrStop = contentView.findViewById(R.id.iv_playorstop);
		mIvPlayOrStop.setOnClickListener(this);
		playingTime = (TextView) contentView.findViewById(R.id.tv_video_playingTime);
		endTime = (TextView) contentView.findViewById(R.id.tv_video_endTime);
		seekbar = (SeekBar) contentView.findViewById(R.id.seekbar);
		// Dragging is handled by ProgressSeekListener, which shares isRefersh and playTime with
		// the Handler.
		seekbar.setOnSeekBarChangeListener(new ProgressSeekListener());

		tv_videoinfo_back.setOnClickListener(this);
		iv_videoinfo_share.setOnClickListener(this);

		iv_anthoricon = (ImageView) contentView.findViewById(R.id.iv_anthoricon);

		tv_anthor_name = (TextView) contentView.findViewById(R.id.tv_anthor_name);
		tv_anthor_describe = (TextView) contentView.findViewById(R.id.tv_anthor_describe);
		tv_add_attention = (TextView) contentView.findViewById(R.id.tv_add_attention);
		iv_add_praise = (ImageView)contentView.findViewById(R.id.iv_add_praise);
		tv_praiseNum = (TextView)contentView.findViewById(R.id.tv_praiseNum);
		tv_add_attention.setOnClickListener(this);

		viewPager = (ViewPager) contentView.findViewById(R.id.videoinfo_viewPager);
		indicator = (PagerSlidingTabStrip) contentView.findViewById(R.id.videoinfo_indicator);

		adapter = new TypePagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 2 keeps both tabs alive while swiping, since the pager has only two pages.
		viewPager.setOffscreenPageLimit(2);
		indicator.setViewPager(viewPager);
		indicator.setTabTextColors(R.color.public_selece_textcolor,
				R.color.livehall_tab_text_unselected);
		indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
		indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textselect_size));
		indicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Both requests use the same id and complete independently. If barrages arrive after
		// playback has started, the seconds already passed show none.
		if (videoinfo != null) {
			getAnchorVideoInfo(videoinfo.getVideoid() + "");
		    getBarrageData(videoinfo.getVideoid() + "");
		}
		
		mDanmuView = contentView.findViewById(R.id.rl_video_danmu);

		mToggleLayout = contentView.findViewById(R.id.tl_video_danmu_switch);
		
		// Plays one animated toggle of the switch 200 ms after setup. Later taps toggle it again
		// and show or hide the danmaku view to match the new checked state.
		mToggleLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mToggleLayout.toggleAnimated();
			}
		}, 200);
		
        contentView.findViewById(R.id.rl_video_danmu_switch_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the switch and the danmaku visibility do not fall
                // out of step.
                if(DensityUtil3.isFastDoubleClick()){
                    return;
                }
                mToggleLayout.toggleAnimated();
                if( mToggleLayout.isChecked()){
                	mDanmuView.show();
                } else {
                	 mDanmuView.hide();
                }
            }
        });

		rl_root.setOnKeyboardShowListener(new ResizeLayout.KeyboardListener() {
			@Override
			public void onKeyboardShow() {
			}

			@Override
			public void onKeyboardHeightChanged(int keyBoardHeight) {
				
			}

			@Override
			public void onKeyboardHide() {
				// When the keyboard hides while the custom gift count panel is visible, the panel
				// is closed and the gift popup reopens, keeping the previous count.
				if(giftNumInputView != null && giftNumInputView.isShown()){
					hideGiftNumInputView();
				}
			}
		});
	}

	/**
	 * Returns the shared reply target object itself, so callers see any later changes to it.
	 */
	public UserBase getReplyUserbase() {
		return this.replyUserBase;
	}

	/**
	 * Copies the uid and nickname into replyUserBase instead of keeping the argument, then updates
	 * the input hint and opens the keyboard. A non-empty nickname is what makes addComment send
	 * touid.
	 */
	public void setReplyUserbase(UserBase listUserBase) {
		replyUserBase.setUid(listUserBase.getUid());
		replyUserBase.setNickname(listUserBase.getNickname());
		inputManager.updateReplyHint(replyUserBase);
		inputManager.showKeyboard();
	}

	/**
	 * Points the reply target back at the video and empties the nickname, so addComment then
	 * leaves out touid. It requires videoinfo to be non-null.
	 */
	public void resetReplyUserbase() {
		replyUserBase.setUid(videoinfo.getVideoid());
		replyUserBase.setNickname("");
	}

	private void resetPlayerViewSize(FrameLayout fl_videoarea) {
		ViewGroup.LayoutParams params = fl_videoarea.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The height is three quarters of the screen width: a 1080 px wide screen gives an 810 px
		// tall video area.
		params.height = screenWidth * 3 / 4;
		fl_videoarea.setLayoutParams(params);
	}
	
	private ViewStub mPlayerLoadingStub;
	private PlayerLoadingView mPlayerLoadingManager;
	/**
	 * Fills the header from videoInfoData and, whenever that data is non-null, ends by calling
	 * playVideo, so each successful details response starts playback again. The header block
	 * itself runs only when anchor info is present.
	 */
	private void initViewData() {
		if(videoInfoData == null){
			return;
		}
		// The hotness number is shown after a fixed label from the server data.
		tv_videoinfo_hotNum.setText("热度："+videoInfoData.getVideoHot());
		anchorinfo = videoInfoData.getAnchorinfo();
		if(anchorinfo != null){
			GlideImageLoader.loadPicWithPlaceholder(getActivity(), anchorinfo.getHeadimage120(), iv_anthoricon, R.drawable.ns_live_gift_default);
			tv_anthor_name.setText(anchorinfo.getNickname());
			// Fragment.getResources throws when the fragment is not attached, so the level badge
			// is set only while added; hasSetAnchorName records that this happened.
			if(isAdded()){
				Drawable drawable = getResources().getDrawable(AppNavigator.getCreditLevelDrawable(anchorinfo.getCreditLevel()));
				// setCompoundDrawables draws nothing without bounds, so the drawable's minimum
				// size is applied first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_anthor_name.setCompoundDrawables(drawable, null, null, null);
				hasSetAnchorName = true;
			}
			tv_anthor_describe.setText(anchorinfo.getPublicnotice());
			// The follow button is hidden when the server reports that the user is already a fan.
			if (videoInfoData.isIsfans()) {
				tv_add_attention.setVisibility(View.GONE);
			} else {
				tv_add_attention.setVisibility(View.VISIBLE);
			}
			// A praised value of 0 shows the not-praised icon and enables the tap. Any other value
			// shows the praised icon and removes the listener, so praise can be sent at most once
			// per load.
			iv_add_praise.setImageResource(videoInfoData.getPraised() == 0 ? R.drawable.video_cancel_praise : R.drawable.video_praise);
			iv_add_praise.setOnClickListener(videoInfoData.getPraised() == 0 ? this : null);
			// The count comes from the argument's videoinfo, the same field that doPraiseTask
			// increments.
			tv_praiseNum.setText(videoinfo.getUpnum()+" 赞");
		}
		playVideo();
     }

	private boolean hasSetAnchorName = false;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_videoinfo_back:
				finish();
				break;
			case R.id.iv_videoinfo_share:
				// Sharing needs both the argument's title and the share URL from the details
				// response; before details load, the tap does nothing.
				if (videoinfo != null && videoInfoData != null) {
	                ShareAdvertise shareAdvertise = new ShareAdvertise();
	                shareAdvertise.setShareTitle(videoinfo.getVideo_title());
	                shareAdvertise.setShareUrl(videoInfoData.getShareurl());
	                ShareHelper.shareAdvertiseDefault(getActivity(), shareAdvertise);
				}
				break;
			case R.id.tv_add_attention:
				if (ZalvoTiaApplication.sessionManager.isLoggedIn()) {
					if (getActivity() != null && videoInfoData != null) {
						// Sends the anchor uid from the details as a string; without details or an
						// attached activity, nothing is sent.
						liveAnsyHttpUtil.toggleFollow(getActivity(),"" + videoInfoData.getAnchorinfo().getUid(), false);
					}
				} else {
					if (getActivity() != null) {
						AppNavigator.showLoginTip(getActivity(), getString(R.string.anchor_dynamic_tips));
					}
				}
				break;
			case R.id.iv_playorstop:
                // Pausing stops the clock. Resuming sends one tick at once, and that tick
                // reschedules itself every second while isRefersh is true.
                if (mVideoView.isPlaying()) {
                	mHandler.removeMessages(MSG_WHAT_PLAYING);
                    mVideoView.pause();
                } else {
                	mHandler.sendEmptyMessage(MSG_WHAT_PLAYING);
                	mVideoView.start();
                }
                // isPlaying is read after pause or start, so the icon reflects the player's state
                // at that moment.
                updatePlayBtnState();
				break;
			case R.id.click_areas:
				// Any open input panel is closed first, so tapping the video both dismisses input
				// and toggles the overlay.
				inputManager.closeInputPanels();
				if(mTitleLayout.getVisibility() == View.INVISIBLE){
					mTitleLayout.setVisibility(View.VISIBLE);
					mVideoCtrlLayout.setVisibility(View.VISIBLE);
				} else {
					mTitleLayout.setVisibility(View.INVISIBLE);
					mVideoCtrlLayout.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.iv_add_praise:
				// When the user is logged out and an activity is present, the tip is shown and the
				// request is skipped. With no activity, doPraiseTask still runs.
				if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && getActivity() != null) {
					AppNavigator.showLoginTip(getActivity(), getString(R.string.anchor_dynamic_tips));
					break;
				}
				doPraiseTask();
				break;
		}
	}

	private void updatePlayBtnState() {
        if (mVideoView.isPlaying()) {
        	mIvPlayOrStop.setImageResource(R.drawable.video_stop);
        } else {
        	mIvPlayOrStop.setImageResource(R.drawable.video_play);
        }
	}
	
	/**
	 * True while a completion should trigger an automatic restart. It is set false when a restart
	 * is scheduled and true again when the restart runs, so repeated completion callbacks schedule
	 * at most one restart.
	 */
	private AtomicBoolean isRetryPlay = new AtomicBoolean(true);
	/**
	 * Shows playStatus and videoTime as durations and sets the progress as a percentage with
	 * integer division, for example 45 of 120 seconds gives 37. A zero duration shows 0 instead of
	 * dividing by zero.
	 */
	public void refershSeekbar(int playStatus){
        playingTime.setText(AppNavigator.formatDuration(getContext(), playStatus));
        endTime.setText(AppNavigator.formatDuration(getContext(), videoTime));
        seekbar.setEnabled(true);
        seekbar.setMax(100);
        if(videoTime == 0){
            seekbar.setProgress(0);
        } else{
            seekbar.setProgress(playStatus * 100 / videoTime);
        }
	}
	/**
	 * This no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * every clock tick and restart runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
        	case MSG_WHAT_DISMISS_VIDEO_LOADING:
        		// Redraws the bar, hides the loading view, then advances playTime by one and
        		// schedules the next tick one second later. This is how the clock starts after
        		// playVideo.
        		refershSeekbar(playTime);
        		updatePlayBtnState();
        		mPlayerLoadingStub.setVisibility(View.GONE);
        		mPlayerLoadingManager.stopAnimation();
                playTime++;
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAYING, 1000);
        		break;
        	case MSG_WHAT_PLAYING:
        		// Each tick redraws the bar and emits the barrages for the current second. It
        		// advances and reschedules only while playTime < videoTime, so the chain stops at
        		// the duration: with videoTime 3, ticks at 0, 1 and 2 reschedule, and the tick at
        		// 3 only redraws. Removing pending ticks first keeps a single chain. While
        		// dragging, isRefersh is false and the chain ends.
        		if(isRefersh){
       				refershSeekbar(playTime);
		        	handlerFlyWord(playTime + "");
           			if( playTime < videoTime){
	    	            playTime ++;
	    		        mHandler.removeMessages(MSG_WHAT_PLAYING);
	    	            mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAYING, 1000);
           			}
        		}
        		break;
            case MSG_RETY_PLAY:
                // The flag is set back to true only after the restart has been requested, so the
                // next completion can schedule another restart.
                playVideo();
                isRetryPlay.set(true);
                break;
        	}
        };
	};

	/**
	 * Needs mVideoView and videoinfo. It starts loading the URL, shows the loading animation,
	 * re-enables clock ticks and shows the danmaku view. Ticking itself begins only once the
	 * player reports that loading began.
	 */
	public void playVideo() {
		if(mVideoView != null ){
			if(videoinfo != null){
		        startPlay(videoinfo.getVideourl());
		        LogUtil.logVerbose("play url = " + videoinfo.getVideourl());
		        mPlayerLoadingStub.setVisibility(View.VISIBLE);
		        mPlayerLoadingManager.startAnimation();
				isRefersh = true;
		        mDanmuView.show();
			}
		}
	}
	
	/**
	 * Stops any running playback before switching the path. start is called from the prepared
	 * callback, so playback begins only after prepareAsync finishes.
	 */
	private void startPlay(String playUrl) {
		if (mVideoView.isPlaying()) {
			mVideoView.stopPlayback();
		}
		mVideoView.setVideoPath(playUrl);
		mVideoView.setOnPreparedListener(()->mVideoView.start());
		mVideoView.prepareAsync();
	}
	
	/**
	 * Nulls mVideoView after stopping. playVideo and onStopTrackingTouch check for null and skip.
	 */
	public void stopPlay() {
		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView = null;
		}
	}
	
	/**
	 * The order matters. The player stops first, then isRefersh is cleared and every pending
	 * message is removed before the Handler is dropped, so no queued tick or restart runs
	 * afterwards. Finally the danmaku are cleared and the host activity is finished.
	 */
	public void finish() {
		stopPlay();
		if (mHandler != null) {
			isRefersh = false;
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		mDanmuView.clear();
		if (getActivity() != null ) {
			getActivity().finish();
		}
	}

	/**
	 * Dragging sets isRefersh false, which stops the clock ticks and makes onProgressChanged
	 * preview the target time. Releasing the bar seeks the player and updates the clock.
	 */
	public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {   
			if( !isRefersh) {
				mHandler.removeMessages(MSG_WHAT_PLAYING);
	        	// The previewed time is progress times duration over 100: progress 25 on a 200 s
	        	// video shows 50 s.
	        	playingTime.setText(AppNavigator.formatDuration(getContext(), progress * videoTime / 100));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isRefersh = false;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			isRefersh = true;
			// The target second is computed as in onProgressChanged and converted to milliseconds
			// for the player.
			int progress = seekBar.getProgress();
			if (mVideoView != null) {
				// Progress 50 of 120 s gives 60 s, passed as 60000 ms. The bar is redrawn at that
				// second and playTime moves to it.
				mVideoView.seekTo((progress * videoTime / 100) * 1000);
				playTime = progress * videoTime / 100;
				refershSeekbar(playTime);
				// The tick chain is restarted only for a playing video. A paused video keeps the
				// redrawn bar until play is tapped.
				if (mVideoView.isPlaying()) {
					mHandler.removeMessages(MSG_WHAT_PLAYING);
					mHandler.sendEmptyMessage(MSG_WHAT_PLAYING);
				}
			}
		}
	}
	/**
	 * The single shared reply target. Its uid is the video id by default, or the uid of the user
	 * being replied to, and a non-empty nickname marks a reply.
	 */
	private UserBase replyUserBase = new UserBase();

	/**
	 * Returns true for every key code, so every key counts as handled; back also finishes the
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

    /**
     * Looks up the barrages for one second by its decimal string, for example second 42 uses the
     * key "42", and queues the lines in list order. A missing key or a null map queues nothing.
     */
    public void handlerFlyWord(String playTime) {
        if (barrageMapList==null) {   
            return;
        }
        List<String> list = barrageMapList.get(playTime);
        if (list != null) {
            for (String str : list){
            	addString2Danmaku(str);
       		}
        }
    }
    
    public void addString2Danmaku(String text) {
    	DanmuItem danmuItem = new DanmuItem();
    	// The key is the current time in milliseconds as a string, so lines queued within the same
    	// millisecond share a key.
    	danmuItem.key = System.currentTimeMillis() + "";
    	danmuItem.postContent = text;
    	mDanmuView.enqueue(danmuItem);
    }
    
    /**
     * The text is shown locally before the request, so it appears even if posting fails. The
     * request sends type 4 with the current playTime. A 200 refreshes the comment tab, other
     * statuses toast the body, and transport failures are ignored.
     */
    public void addBarrage(final String content) {
    	addString2Danmaku(content);
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("type", 4);
        params.put("subid", videoinfo.getVideoid());
        params.put("times", playTime);
        params.put("content", content);
        httpClient.postParams("https://api.videoapp.example/dynamic/comment/addBarrage", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData, BaseResultInfo baseResultInfo) {
                if (statusCode == 200) {
                    if (videoCommentFragment != null) {
                        videoCommentFragment.refershData();
                    }
                }  else {
                    AppNavigator.showToast("操作失败：" + rawJsonData);
                }
            }

            @Override
            public void onFailure(int statusCode, String rawJsonData) {

            }
        });
    }
    
	/**
	 * Shows the comment as a danmaku and posts it as type 3 at the current playTime. On a 200, it
	 * resets the reply target, updates the hint, clears the input and refreshes the comment tab.
	 */
	public void addComment(final String content) {
		addString2Danmaku(content);
	    HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
	    params.put("type", 3);
	    params.put("subid", videoinfo.getVideoid());
        params.put("times", playTime);
	    // touid is sent only while a nickname is set, which setReplyUserbase does and
	    // resetReplyUserbase undoes.
	    if(!TextUtils.isEmpty(replyUserBase.getNickname())){
	    	params.put("touid", replyUserBase.getUid());
		}
	    params.put("content", content);
	    httpClient.postParams("https://api.videoapp.example/dynamic/comment/addComment", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData,
					BaseResultInfo baseResultInfo) {
				LogUtil.logVerbose("-----rawJsonResponse = " + rawJsonResponse);
				if (statusCode == 200) {
					AppNavigator.showToast("评论成功");
					resetReplyUserbase();
					inputManager.updateReplyHint(getReplyUserbase());
					inputManager.clearInput();
					if (videoCommentFragment != null) {
						videoCommentFragment.refershData();
					}
				} else {
					AppNavigator.showToast(rawJsonData);
				}
			}
			
			@Override
			public void onFailure(int statusCode, String rawJsonData) {
				
			}
		});
	}

	/**
	 * Deletes by comment id under the same type 3 and video id used by addComment, then refreshes
	 * the comment tab on a 200.
	 */
	public void delComment(final String commentId) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("type", 3);
		params.put("subid", videoinfo.getVideoid());
		params.put("id", commentId);
		httpClient.get4("https://api.videoapp.example/dynamic/comment/delComment", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData,
					BaseResultInfo baseResultInfo) {
				if (statusCode == 200) {
					AppNavigator.showToast("删除成功");
					if (videoCommentFragment != null) {
						videoCommentFragment.refershData();
					}
				} else {
					AppNavigator.showToast(rawJsonData);
				}
			}
			
			@Override
			public void onFailure(int statusCode, String rawJsonData) {
				
			}
		});
	}

	/**
	 * Sends a praise for the video, adding the token only when a user is present. On a 200, it
	 * marks the video praised locally, adds one to the count and replaces the listener with one
	 * that does nothing, so further taps have no effect. Other codes toast the code and message.
	 */
	public void doPraiseTask() {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("subid", videoinfo.getVideoid());
		params.put("type", 3);
		if (AppGlobals.currentUser != null) {
			params.put("token", AppGlobals.currentUser.getToken());
		}
		httpClient.get4("https://api.videoapp.example/dynamic/praise/addPraise", params, new JsonResponseHandler<CommentResult>() {

			@Override
			public void onSuccess(int code, String rawJsonResponse, String message, CommentResult result) {
				if (200 == code) {
					videoInfoData.setPraised(1);
					videoinfo.setUpnum(videoinfo.getUpnum() + 1);
					tv_praiseNum.setText(videoinfo.getUpnum()+"赞");
					iv_add_praise.setImageResource(R.drawable.video_praise);
					iv_add_praise.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
						}
					});
				} else {
					ToastUtil2.show(getActivity(), "code == " + code + " message == " + message);
				}
			}

			@Override
			public void onFailure(int code, String message) {

			}
		});
	}

	/**
	 * Loaded from a resource array each time the count list opens. Index 0 is handled as the
	 * custom-count entry, and every other entry is parsed as an integer.
	 */
	private String[] groupCounts;
	/**
	 * Replaced by each details response. fillGiftView builds one item per entry.
	 */
	private ArrayList<GiftInfo> mGiftList = new ArrayList<GiftInfo>();
	private LinearLayout giftcontainer;
	private TextView mGiftMoney, mGiftCoin, mGiftCount;
	private TextView mGiftPay;
	private PopupWindow popupWindow;
	private Button giftGiveing_button;
    private ViewStub giftNumInputStub;
    private EditText giftNum;
    public View giftNumInputView;
    private TextView confirmGiftNumBtn;
    /**
     * The count sent with a gift. It starts at 1 and is changed by the count list or by the custom
     * input.
     */
    public int mGroupCount = 1;
	public GiftInfo selectGiftInfo;
	/**
	 * Defaults to 0, so the first gift is selected when the list is first built. A later rebuild
	 * re-selects the last tapped index.
	 */
	private int selectGiftIndex;

	public View lastselectView;

	private void displayImage(final ImageView imageView, String url) {
		GlideImageLoader.loadPlaceholderPic(getActivity(), url, imageView, R.drawable.ns_live_gift_default);
	}

	/**
	 * Shows the user's balances and inflates one item per gift into giftcontainer. Items are
	 * appended, so the caller builds them only when the container is empty.
	 */
	private void fillGiftView() {
		if(AppGlobals.currentUser != null){
			mGiftMoney.setText(""+AppGlobals.currentUser.getMoney());
			mGiftCoin.setText(""+AppGlobals.currentUser.getTokencoin());
		}
		
		int size = mGiftList.size();
		for (int i = 0; i < size; i++) {
			View giftview = View.inflate(getContext(), R.layout.ns_live_gift_item, null);
			final GiftInfo giftinfo = mGiftList.get(i);
			LinearLayout gift_ll = (LinearLayout) giftview.findViewById(R.id.gift_ll);
			final FrameLayout item_fl_root = (FrameLayout) giftview.findViewById(R.id.fl_gift_item);
			ImageView tag_icon = (ImageView) giftview.findViewById(R.id.gift_tag);
			ImageView thumb_icon = (ImageView) giftview.findViewById(R.id.gift_thumb);
			TextView name = (TextView) giftview.findViewById(R.id.gift_name);
			TextView price = (TextView) giftview.findViewById(R.id.gift_price);

			LinearLayout.LayoutParams gift_params = (LinearLayout.LayoutParams) gift_ll.getLayoutParams();
			gift_params.height = DensityUtil3.dpToPx(getContext(), 80);
			gift_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			gift_params.leftMargin = DensityUtil3.dpToPx(getContext(), 15);
			gift_params.rightMargin = DensityUtil3.dpToPx(getContext(), 15);
			gift_ll.setLayoutParams(gift_params);
			// 默认第一个为选中状态
			if (selectGiftIndex == i) {
				item_fl_root.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
				lastselectView = item_fl_root;
				selectGiftInfo = giftinfo;
			} else {
				item_fl_root.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);	
			}
			price.setText(giftinfo.getPrice() + "九币");
			name.setText(giftinfo.getName());
            name.setVisibility(View.VISIBLE);
            tag_icon.setVisibility(View.GONE);
			// The thumbnail URL is the resolved base followed by the gift id and a .png suffix.
			String displayurl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(
					"https://img.img.videoapp.example/resource/mobile/image/gift/mgift")
					+ giftinfo.getGid() + ".png";
			displayImage(thumb_icon, displayurl);
			// A tap requires login. It clears the previous highlight, stores the gift and its list
			// index, and highlights this item as the new previous one.
			giftview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && getActivity() != null) {
						AppNavigator.showLoginTip(getActivity(), getString(R.string.anchor_dynamic_tips));
						return;
					}
					if (lastselectView != null) {
						lastselectView.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
					}
					selectGiftInfo = giftinfo;
					selectGiftIndex = mGiftList.indexOf(giftinfo);

					item_fl_root.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
					lastselectView = item_fl_root;
				}
			});
			giftcontainer.addView(giftview);
		}
	}

	/**
	 * Binds the popup's views and sets the gift container to 100 dp tall. The send button requires
	 * login and a selected gift, and sends with the current mGroupCount.
	 */
	private void findViewByGift(View v) {
		giftcontainer = (LinearLayout) v.findViewById(R.id.giftcontainer);
		mGiftMoney = (TextView) v.findViewById(R.id.anchorvideo_gift_money);
		mGiftCoin = (TextView) v.findViewById(R.id.anchorvideo_gift_coin);
		mGiftPay = (TextView) v.findViewById(R.id.anchorvideo_gift_pay);
		mGiftCount = (TextView) v.findViewById(R.id.anchorvideo_gift_count);
		giftGiveing_button = (Button) v.findViewById(R.id.iv_giftGiveing_button);
		
		LinearLayout.LayoutParams gift_params = (LinearLayout.LayoutParams) giftcontainer.getLayoutParams();
		gift_params.height = DensityUtil3.dpToPx(getContext(), 100);
		gift_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		giftcontainer.setLayoutParams(gift_params);

		giftGiveing_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ZalvoTiaApplication.sessionManager.isLoggedIn()&& getActivity() != null) {
					AppNavigator.showLoginTip(getActivity(), getString(R.string.anchor_dynamic_tips));
					return;
				}
				if( selectGiftInfo != null){
					sendGift(selectGiftInfo,mGroupCount);
				}
			}
		});
	}

	/**
	 * Builds the popup once and then reuses it. Gift items are built on the first show, or
	 * whenever the container is empty; later shows only refresh the balances. The count-layout
	 * listener is attached again on every call.
	 */
	@SuppressWarnings("deprecation")
	public void showVideoGiftView() {
		DensityUtil3.hideKeyboardFromActivity(getContext());
		if(popupWindow == null){
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			View view = layoutInflater.inflate(R.layout.ns_anchorvideo_gift, null);
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// A background drawable is set so that touches outside the popup can dismiss it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0)); 
			popupWindow.setAnimationStyle(R.style.bottomAnimation);
			popupWindow.update();
		}
		if(giftcontainer == null || giftcontainer.getChildCount() < 1){
			findViewByGift(popupWindow.getContentView());
			fillGiftView();
		}else{
			if(AppGlobals.currentUser != null){
				mGiftMoney.setText(""+AppGlobals.currentUser.getMoney());
				mGiftCoin.setText(""+AppGlobals.currentUser.getTokencoin());
			}
		}
		popupWindow.getContentView().findViewById(R.id.count_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showGiftCountView();
			}
		});
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	private class GiftCountHolder
    {
        public TextView textView;
    }

    private void showGiftCountView() {
        groupCounts = getContext().getResources().getStringArray(R.array.gift_group_count);
        View rootLayout = popupWindow.getContentView().findViewById(R.id.count_layout);
        LayoutInflater layoutInflater = ((Activity)getContext()).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.room_pop_chat_to, null);
        ListView listView = (ListView)view.findViewById(R.id.chat_list);
        // The list is at least 6 × 13 dp wide. When the count layout is narrower, the list keeps
        // that width and x moves left by half the difference to center it: a 78 px list over a 60
        // px layout at left 200 gives x 191.
        int width = DensityUtil3.dpToPx(getActivity(),13)*6;
        int rootLayoutWidth = rootLayout.getWidth();
        int x = rootLayout.getLeft();
        if (rootLayoutWidth > width){
        	width = rootLayoutWidth;
        } else{
        	x -= (width - rootLayoutWidth) / 2;
        }
        
		int height = (int) getContext().getResources().getDimension(R.dimen.pop_group_gift_height);
        final PopupWindow groupCountPopup = new PopupWindow(view, width, height);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return groupCounts.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GiftCountHolder holder = null;
                if (convertView == null)
                {
                    holder = new GiftCountHolder();
                    convertView = View.inflate(getContext(),R.layout.ns_live_pop_chat_to_item1, null);
                    holder.textView = (TextView)convertView.findViewById(R.id.text1);
                    convertView.setTag(holder);
                } else {
                    holder = (GiftCountHolder)convertView.getTag();
                }
                holder.textView.setText(groupCounts[position] + "");
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long item) {
            	if(DensityUtil3.isFastDoubleClick()){
            		return;
            	}
                // Position 0 closes both popups and opens the custom-count panel. Any other
                // position sets the label and parses the entry as the count.
                if (position != 0) {
                    mGiftCount.setText(groupCounts[position]);
                    mGroupCount = Integer.valueOf(groupCounts[position]);
                    groupCountPopup.dismiss();
                } else {
                    groupCountPopup.dismiss();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    showInputView();
                }
            }
        });
        // 默认的点击其它地方，popwindow 就会消失
        groupCountPopup.setOutsideTouchable(true);
        // Touchable and focusable with a background, so the list takes taps and a touch outside
        // dismisses it.
        groupCountPopup.setTouchable(true);
        groupCountPopup.setFocusable(true);
        groupCountPopup.setBackgroundDrawable(new ColorDrawable(0));  
        View giftCountLayout = popupWindow.getContentView().findViewById(R.id.gift_count_layout);
        groupCountPopup.showAtLocation(this.view, 83, x, giftCountLayout.getHeight() - giftCountLayout.getPaddingTop());
    }

    /**
     * Inflates the custom-count panel from its stub on first use and wires its listeners once.
     * Each call then shows the panel, focuses the field and toggles the soft keyboard 200 ms later
     * from a Timer thread.
     */
    private void showInputView() {
    	if(getActivity() == null || popupWindow == null){
    		return;
    	}
        if (giftNumInputView == null) {
            giftNumInputStub.setLayoutResource(R.layout.live_custom_giftnum_layout);
            giftNumInputView = giftNumInputStub.inflate();
            giftNum = giftNumInputView.findViewById(R.id.et_gift_othernum);
            confirmGiftNumBtn = giftNumInputView.findViewById(R.id.tv_giftNum_confirm);
            giftNum.addTextChangedListener(new TextWatcher() {
                // Holds the value before each edit, or -1 when the field was empty, so
                // afterTextChanged can tell a real change from a repeat of the same value.
                int temp = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (TextUtils.isEmpty(s)) {
                        temp = -1;
                    } else {
                        temp = Integer.valueOf(s.toString());
                    }

                    LogUtil.logPrint("sch", "temp=" + temp);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Returns early when the value did not change: empty before and after, or the
                    // same number. The exception is a multi-digit text equal to zero, such as
                    // "00", which goes on so its leading zeros are removed.
                    if ((TextUtils.isEmpty(s) && temp == -1) ||
                            (!TextUtils.isEmpty(s)
                                    && (Integer.valueOf(s.toString()) != 0 || s.toString().length() <= 1)
                                    && temp == Integer.valueOf(s.toString())))
                        return;

                    // Strips leading zeros, for example "007" becomes "7", while a lone "0" is
                    // kept.
                    while (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.delete(0, 1);
                    }
                    // More than five digits is capped at 99999. The toast appears only when the
                    // value was already 99999 before the edit, for example when a sixth digit is
                    // typed.
                    if (s.length() > 5) {
                        if (temp == 99999) {
                            AppNavigator.showToast("已到最大数量99999个");
                            giftNum.setText("99999");
                            giftNum.setSelection(5);
                        } else {
                            giftNum.setText("99999");
                            giftNum.setSelection(5);
                        }
                    } else {
                        // Writes the cleaned text back and puts the cursor at its end.
                        giftNum.setText(s);
                        giftNum.setSelection(s.length());
                    }
                }
            });
            giftNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the value is checked, so it closes even
                        // when the entry is rejected.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // Empty or zero leaves the IME action unhandled. A valid value
                        // updates the label and mGroupCount here.
                        String groupMumTemp = giftNum.getText().toString().trim();
                        if (TextUtils.isEmpty(groupMumTemp) || Integer.valueOf(groupMumTemp) == 0) {
                            return false;
                        }
                        mGiftCount.setText(groupMumTemp);
                        mGroupCount = Integer.valueOf(groupMumTemp);
                        return true;
                    }
                    return false;
                }
            });

            // Ignores an empty or zero entry. Otherwise it hides the panel, reopens the gift
            // popup, sets the label, parses mGroupCount back from that label and clears the field.
            confirmGiftNumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String groupMumTemp = giftNum.getText().toString().trim();
                    if (TextUtils.isEmpty(groupMumTemp) || Integer.valueOf(groupMumTemp) == 0) {
                        return;
                    }
                    giftNumInputView.setVisibility(View.INVISIBLE);
                    showVideoGiftView();
                    mGiftCount.setText(groupMumTemp);
					mGroupCount = Integer.valueOf(mGiftCount.getText().toString().trim());
					giftNum.setText("");
                    DensityUtil3.hideKeyboardFromActivity(getActivity());
                }
            });
            // Tapping the panel background cancels: it hides the panel and clears the field
            // without changing the count, then reopens the gift popup.
            giftNumInputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftNumInputView.setVisibility(View.INVISIBLE);
                    giftNum.setText("");
                    showVideoGiftView();
                    DensityUtil3.hideKeyboardFromActivity(getActivity());
                }
            });
        }

        giftNumInputView.setVisibility(View.VISIBLE);
        giftNum.setFocusable(true);
        giftNum.requestFocus();
        java.util.Timer timer;
        timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            	DensityUtil3.toggleSoftInput2(giftNum.getContext());
            }
        }, 200);
    }
    
	/**
	 * The panel must already have been inflated. This clears the field and reopens the gift popup,
	 * keeping the previous count.
	 */
	public void hideGiftNumInputView() {
		giftNumInputView.setVisibility(View.INVISIBLE);
		giftNum.setText("");
		showVideoGiftView();
	}

	/**
	 * Posts the video id, gift id and count. On a 200, it builds a message from the current user's
	 * nickname, the gift name, "x" plus the count, and the total price (price times count, for
	 * example 10 × 5 = 50), then sends it through addBarrage, which shows it locally and posts it
	 * as a barrage.
	 */
	public void sendGift(final GiftInfo giftInfo,final int giftCount) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("videoId", videoinfo.getVideoid());
		params.put("gid", giftInfo.getGid());
		params.put("count", giftCount);
		httpClient.postParams("https://api.videoapp.example/dynamic/video/sendGift", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData, BaseResultInfo result) {
				if(statusCode == 200){
					AppNavigator.showToast("赠送成功");
					Context context = getContext();
					String sendGiftContent = context.getString(R.string.video_send_gift_content, AppGlobals.currentUser.getNickname(),giftInfo.getName(),"x"+giftCount,giftInfo.getPrice()*giftCount+"");
					addBarrage(sendGiftContent);
				}else{
					AppNavigator.showToast(rawJsonData);
				}
			}

			@Override
			public void onFailure(int statusCode, String rawJsonData) {
				AppNavigator.showToast("赠送失败");
				
			}
			});

	}
}
