package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.liveroom.AnchorFlowCardView;
import com.opensource.svgaplayer.SVGAImageView;

import app.display.bar.StatusBarUtil;
import app.core.AppGlobals;
import app.ui.callbacks.MBPlayLiveRefreshCallback;
import app.live.core.manager.helper.LiveBaseInterface;
import app.live.core.manager.helper.LiveOperationManager;
import app.util.LivePkView;
import app.util.LiveStartPlayManager;
import app.live.core.manager.helper.LogUtil;
import app.live.core.manager.helper.RoomManagerHelper;
import app.live.core.manager.helper.ScreenUtil2;
import app.live.core.manager.helper.ThreadHelper;
import app.live.core.manager.helper.ToastUtil2;
import app.util.WealthGradeAnimator;
import app.agora.PkController;
import app.db.NotifySettings;
import kotlin.Unit;

/**
 * Host-side live room screen: binds the room views, runs the start-broadcast panel, and pushes the
 * stream through the PK controller once the room is started.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveBaseInterface, LivePkView {
	private View listClick;

	private String roomId = "";
	private PkController aliLivePuspManager;
	private String mPushStremUrl = "rtmp://videoup.streaming.example/push/";//推流信息
	private NotifySettings notitySettingManager;
	private RelativeLayout ns_live_video;
	private FrameLayout ns_groupgiftview;
	private RoomManagerHelper liveUtil;
	private Bundle arguments;
	private View pk_start_layout;
	private int pkProcessViewHeight;
	public Handler mHandler;
	private int playType;
	private String slogan;
	private String location;
	private String province;
	private String zegoRoomId;
	private double latitude;
	private double longitude;
	private String picLiveUrl;
	private FrameLayout pushContainerLayout;
	private ConstraintLayout.LayoutParams pushContainerLayoutParams;
	private RoomInfo roomInfo;

	private TextView tv_system_messages;
	private View cd_system_messages;

	private WealthGradeAnimator wealthGradeFlyingUtil;
	private LiveStartPlayManager mbLiveStartPlayManeger;

	private BounceBombView bounce_bombView;
	private DualScreenPKManager dualScreenPKManager;
	private View effectBoardLayout;
	private FrameLayout flChat;
	private View fl_pk_bt;
	private GiftDistributionParentView giftDistriParent;
	public NewHeadLineView headlineContentLayout;
	private View iv_anchor_avatar;
	private LiveGiftVideoManager liveGiftVideoManager;
	private ConstraintLayout liveRoomGamesLayout;
	private ImageView liveroom_contenttalent;
	private View ll_mblive_head;
	private AnchorFlowCardView mAnchorFlowCardView;
	private ViewStub mBeautyLayout;
	private BounceDistributionManager mBounceDistributionManager;
	private MVPager2 mBvBanner;
	private TextView mChatIv;
	private MRecyclerView mChatListLv;
	private ViewStub mContentFloatStub;
	private ViewStub mCountDownStub;
	private XCDanmuView mDanmuView;
	private View mFooterView;
	private NobilityAnimView mNobilityAnim;
	private SVGAImageView mPkIv;
	private View mPlayMoreIv;
	private ImageView mPrivateChatIv;
	private RelativeLayout mTopLayerRl;
	private MBLiveGiftDistributionManager mbLiveGiftDistributionManager;
	private LiveOperationManager mbOperationManager;
	private TextView mb_msg_count;
	private View mb_phone_live_activity;
	private ImageView mb_pk_flag;
	private View mb_play_close_layout;
	private View mb_play_close_layout_old;
	private RelativeLayout pkChatModeRootView;
	private ViewStub pkCompetitionStub;
	private Group playView;
	private RelativeLayout rankBottomLayout;
	private RelativeLayout rank_layout;
	private RelativeLayout rl_activity_container;
	private View rl_footer;
	private View rootview;
	private int signed;
	private Summer2025PKProgressBar summerProgress;
	private SVGAImageView svgEnterLocalTycoonFlying;
	public SVGAImageView svg_hot_word;
	private String tagname;
	private View vs_pk_rank;
	private int tagId;
	private int pushContainerLayoutPkHeight;

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		liveRoomGamesLayout = view.findViewById(R.id.liveRoomGamesLayout);
		ll_mblive_head = view.findViewById(R.id.ll_mblive_head);
		// The banner inside the head area stays hidden in this screen whatever the layout
		// declares.
		ll_mblive_head.findViewById(R.id.bannerLayout).setVisibility(View.GONE);
		iv_anchor_avatar = ll_mblive_head.findViewById(R.id.iv_anchor_avatar);
		rl_activity_container = view.findViewById(R.id.rl_activity_container);
		ns_live_video = view.findViewById(R.id.ns_live_video);
		StatusBarUtil.fitStatusBarView(getActivity(), ll_mblive_head);

		StatusBarUtil.setStatusBarMode(getActivity());

		pushContainerLayout = view.findViewById(R.id.push_container_layout);

		effectBoardLayout = view.findViewById(R.id.effectBoardLayout);
		/**聊天*/
		flChat = view.findViewById(R.id.fl_chat);
		mChatListLv = view.findViewById(R.id.lv_chat_list);
		pkChatModeRootView = view.findViewById(R.id.pkChatModeRootView);
		mb_play_close_layout = view.findViewById(R.id.mb_play_pk_close);
		mb_play_close_layout_old = view.findViewById(R.id.mb_play_pk_close_old);
		vs_pk_rank = view.findViewById(R.id.vs_pk_rank);
		rank_layout = view.findViewById(R.id.rank_layout);
		rankBottomLayout = view.findViewById(R.id.rank_bottom_layout);
		mPkIv = view.findViewById(R.id.iv_mb_liveroom_pk);
		mPrivateChatIv = view.findViewById(R.id.iv_mb_liveroom_privatechat);
		mb_msg_count = view.findViewById(R.id.mb_msg_count);
		mb_pk_flag = view.findViewById(R.id.mb_pk_flag);
		mb_pk_flag.setVisibility(View.GONE);
		mPlayMoreIv = view.findViewById(R.id.iv_mb_playroom_more);
        bounce_bombView = view.findViewById(R.id.bounce_bombView);
		mChatIv = view.findViewById(R.id.iv_mb_liveroom_chat);
		if(!TextUtils.isEmpty(ZalvoTiaApplication.signature)){
			mChatIv.setText(ZalvoTiaApplication.signature);
		}
		summerProgress = view.findViewById(R.id.summer_pk_progress);
		summerProgress.setCountDownFinish(new MBPlayLiveRefreshCallback(this));
		mChatIv.setOnClickListener(this);
		mPrivateChatIv.setOnClickListener(this);
		mPkIv.setOnClickListener(this);
		mPlayMoreIv.setOnClickListener(this);
		view.findViewById(R.id.rl_mblive_close).setOnClickListener(this);

		//点击消息列表
		listClick = view.findViewById(R.id.click);

		listClick.setOnClickListener(this);
		// The chat-list click catcher starts hidden so it does not take touches until it is shown.
		listClick.setVisibility(View.GONE);

		mContentFloatStub = (ViewStub) view.findViewById(R.id.vs_content_float);

		pkCompetitionStub = (ViewStub) view.findViewById(R.id.live_pk_competition_stub);
		pk_start_layout = view.findViewById(R.id.pk_start_layout);

		mCountDownStub = (ViewStub) view.findViewById(R.id.vs_play_live_countdown);
		ns_groupgiftview = (FrameLayout) view.findViewById(R.id.ns_groupgiftview);
		liveUtil = new RoomManagerHelper(mTopLayerRl, ns_groupgiftview);

		giftDistriParent = (GiftDistributionParentView) view.findViewById(R.id.giftDistriParent);
		mbLiveGiftDistributionManager = new MBLiveGiftDistributionManager(giftDistriParent);

		mBounceDistributionManager  = new BounceDistributionManager(bounce_bombView);

		ViewStub viewStub2 = (ViewStub) view.findViewById(R.id.ns_root);
		liveUtil.bindSvgStub(viewStub2);

		//进场动画
		ViewStub mblive_video_gift_enter_room_anim = (ViewStub) view.findViewById(R.id.mblive_video_gift_enter_room_anim);
		liveGiftVideoManager = LiveGiftVideoManager.Companion.getInstance();
		liveGiftVideoManager.bindViewStub(mblive_video_gift_enter_room_anim);

		mFooterView = view.findViewById(R.id.ll_mb_liveroom_footer);
		rl_footer = view.findViewById(R.id.rl_footer);

		mDanmuView = (XCDanmuView) view.findViewById(R.id.rl_liveroom_danmu);
		// Takes roomId as it is at this moment; the default is "", so roomId must be set before
		// this runs for the danmu view to get a room.
		mDanmuView.setCurrentRid(roomId);
		initPKVideoView();

		mb_phone_live_activity = view.findViewById(R.id.mb_phone_live_activity);

		mBeautyLayout = (ViewStub) view.findViewById(R.id.beauty_layout);
		// Raised so the beauty panel, once inflated in place of the stub, draws above its
		// siblings.
		mBeautyLayout.bringToFront();

		tv_system_messages = view.findViewById(R.id.tv_system_messages);
		cd_system_messages = view.findViewById(R.id.cd_system_messages);

		view.findViewById(R.id.iv_play_pictore_ico).setOnClickListener(this);

		fl_pk_bt = view.findViewById(R.id.fl_pk_bt);
		playView = view.findViewById(R.id.playView);

		rootview = view.findViewById(R.id.rszl_root);

		//主播才艺
		liveroom_contenttalent = view.findViewById(R.id.iv_mb_liveroom_contenttalent);
		//爵位才艺动画
		mNobilityAnim = view.findViewById(R.id.nobility_anim);
        liveroom_contenttalent.setOnClickListener(this);

		mBvBanner = view.findViewById(R.id.bv_banner);

		svgEnterLocalTycoonFlying = view.findViewById(R.id.svg_enterlocaltycoon_flying);

		headlineContentLayout = view.findViewById(R.id.layout_headline);

		if (wealthGradeFlyingUtil == null) {
			wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(getActivity());
		}
		//手机直播 房间特殊效果切换
		if (mBvBanner != null) {
			// The banner is hidden only for these two exact room ids; TextUtils.equals also
			// accepts a null roomId without throwing.
			if (TextUtils.equals(roomId, "666") || TextUtils.equals(roomId, "999")) {
				mBvBanner.setVisibility(View.GONE);
			}
		}

        switchPrivateChatIv();

		mChatIv.setOnLongClickListener(view -> onChatLongClick(view));

		mAnchorFlowCardView = view.findViewById(R.id.view_anchor_flow_card);

		svg_hot_word = view.findViewById(R.id.svg_hot_word);

		dualScreenPKManager = new DualScreenPKManager(view, getContext(), this);

	}

	private void initStartPlayManager() {
		// Both run before the manager is built, so the push URL is in place before the start
		// callback publishes.
		getVideoUpHost();
		getPushStreamUrl();
		mbLiveStartPlayManeger = new LiveStartPlayManager(mb_phone_live_activity, getActivity(), new LiveStartPlayManager.PlayCallback() {
			@Override
			public void onStartLive() {
				getActivity().finish();
			}

			@Override
			public void onStartLiveRoom(Bundle dataBack) {
				// The returned bundle replaces the fragment's arguments; when it is null,
				// publishing and mic setup are skipped but the room views are still shown.
				arguments = dataBack;
				if (arguments != null) {
					slogan = arguments.getString("slogan");
					location = arguments.getString("location");
					province = arguments.getString("province");
					latitude = arguments.getDouble("latitude");
					longitude = arguments.getDouble("longitude");
					tagId = arguments.getInt("tagId");
					tagname = arguments.getString("tagname");
					signed = arguments.getInt("signed");
					zegoRoomId = arguments.getString("zegoRoomID");
					picLiveUrl = arguments.getString("pic_live_url");
					LogUtil.logPrint("RRRRRR", "playExtra  zegoRoomId =" + zegoRoomId);
					if (AppGlobals.currentUser != null) {
						roomInfo.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
						roomInfo.setNickname(AppGlobals.currentUser.getNickname());
						// Message 5005 is queued 5 s later only for an unsigned host (signed == 0)
						// with the hint setting on, and only while the activity is alive.
						if (mHandler != null && getActivity() != null && !getActivity().isFinishing() &&				signed == 0 && notitySettingManager.isHintAnchorEnabled()) {
							mHandler.sendEmptyMessageDelayed(5005, 5 * 1000);
						}
					}
					if (aliLivePuspManager != null) {
						// Publishing starts 3000 ms after the room starts. roomId must then hold a
						// plain integer: "" or any non-numeric text makes Integer.parseInt throw
						// NumberFormatException on the posted runnable.
						ThreadHelper.postDelayed(new Runnable() {
							@Override
							public void run() {
								aliLivePuspManager.startPublish(mPushStremUrl, getActivity(), false, Integer.parseInt(roomId));
							}
						}, 3000);
					}
					if (mbOperationManager != null) {
						mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
					}
					userMicUpOrDown(0);
				}

				// Order matters: the play views are shown and the start panel hidden before data,
				// anchor info and the prepare animation are loaded into them.
				ViewFitterUtilKt.setVisibleAll(playView, rl_footer);
				ViewFitterUtilKt.setGoneAll(mb_phone_live_activity);
				initData();
				initAnchorInfo();
				startPreparAnimation();
				AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

				// Mode 18 always shows the headset toast; mode 19 shows it only when no wired
				// headset is detected.
				if (	playType == 18 || (playType == 19 && !audioManager.isWiredHeadsetOn())) {
					ToastUtil2.show(AppGlobals.appContext, "主播需佩戴耳机，避免音效出现问题");
				}
				// 4 * 60 * 1000 = 240000 ms, so message 2399 fires four minutes after the room
				// starts.
				mHandler.sendEmptyMessageDelayed(2399, 4 * 60 * 1000);
                setGuidePicture();
			}

			@Override
			public void onExit() {
				downMicAndExit();
			}

			@Override
			public void onOverturnCamera() {
				switchCamera();
			}

			@Override
			public void onBeauty() {
				// Posted to the UI thread because it reorders views and adds a fragment.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mBeautyLayout.bringToFront();
						if(aliLivePuspManager != null){
							aliLivePuspManager.addFragment(MBPlayLiveFragment.this, effectBoardLayout, R.id.fl_effect_board, "EffectFragment");
						}
					}
				});
			}
		}, playType);

		// This lambda parameter shadows the playType field; the new mode goes to onPlayTypeChanged
		// and the field is not updated here.
		mbLiveStartPlayManeger.setPlayTypeListener(playType -> {
            onPlayTypeChanged(playType);
        });
		mbLiveStartPlayManeger.setPrepareVoiceListener(() -> {});
		// PK match status and anchor info are fetched only for a logged-in user whose rid is
		// present and not "0".
		if (AppGlobals.currentUser != null &&  AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {

			getPKMatchStatus();
			fetchAnchorInfo(roomId, false);
		}
	}

	/**
	 * Grows the push area by the PK progress bar height when isShow is true and restores it
	 * otherwise. Example: a PK height of 600 px with 14 dp = 42 px gives 642 px, and the first
	 * child gets a 42 px top padding so the video keeps its size below the bar.
	 */
	private void isResetVideoMargin(boolean isShow) {
		if (pushContainerLayout == null || getActivity() == null) return;
		try {
			// 0 means not yet computed; the 14 dp value is converted once and reused.
			if (pkProcessViewHeight == 0) {
				pkProcessViewHeight = ViewFitterUtilKt.dpIntToPx(getActivity(), 14);
			}
			ViewGroup.LayoutParams
					layoutParams = pushContainerLayout.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = isShow? pushContainerLayoutPkHeight + pkProcessViewHeight : pushContainerLayoutPkHeight;
				pushContainerLayout.setLayoutParams(layoutParams);
			}
			View pushChild = pushContainerLayout.getChildAt(0);
			if(pushChild != null){
				pushChild.setPadding(0, isShow? pkProcessViewHeight : 0, 0, 0);
			}

			if(flChat != null){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)flChat.getLayoutParams();
				if(params != null){
					int topMargin = isShow? ViewFitterUtilKt.dpIntToPx(getActivity(),10) : 0;
					// setMargins also zeroes the left, right and bottom margins, not just the top
					// one.
					params.setMargins(0, topMargin, 0, 0);
					flChat.setLayoutParams(params);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns Unit so it can be used where a Kotlin function returning Unit is expected; the value
	 * is always null.
	 */
	private Unit resetPushLayout() {
		if (rankBottomLayout != null) {
			rankBottomLayout.setVisibility(View.GONE);
		}

		if (rank_layout != null) {
			rank_layout.setVisibility(View.GONE);
		}
		if (pushContainerLayoutParams != null) {
			if(pushContainerLayout != null) {
				pushContainerLayoutParams.setMargins(0, 0, 0, 0);
				// -1 is MATCH_PARENT, so the push area fills its parent again with no margins.
				pushContainerLayoutParams.height = -1;
				pushContainerLayout.setLayoutParams(pushContainerLayoutParams);
			}

		}

		if (flChat != null) {
			// A new params object drops any earlier constraints and margins on the chat area; only
			// bottomToTop of rl_footer is set, with a fixed 240 dp height.
			ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
					ConstraintLayout.LayoutParams.MATCH_PARENT,
					ScreenUtil2.dpToPx(getActivity(), 240.0F));
			params1.bottomToTop = R.id.rl_footer;
			flChat.setLayoutParams(params1);
		}
		return null;
	}

}
