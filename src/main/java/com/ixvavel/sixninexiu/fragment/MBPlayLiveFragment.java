package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.PkAnchorModel;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SvgUpdateModel;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserListData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;
import com.ixvavel.sixninexiu.manager.ActResPreDownloadManager;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;
import app.banner.CountDownController;
import app.banner.AppSettings;
import app.banner.AppPreferences;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.GlideImageLoader;
import app.util.LivePKManager;
import app.util.ChatSender;
import app.util.DomainConfigManager;
import app.util.ToastUtils2;
import app.util.ChatClientManager;
import app.util.LivePkView;
import app.util.ImageUploader;
import app.util.FileUtil2;
import app.util.LiveRoomView2;
import app.util.LiveRoomData;
import app.util.AppUtils;
import app.util.LiveRoomHeadManager;
import app.util.Logger;
import app.lib.core.common.util.PkCompetitionManager;
import app.live.pkbar.PkProgressBar;
import app.db.StealthPermissions;
import app.ui.callbacks.MBPlayLiveDialogCallback;
import app.ui.callbacks.MBPlayLiveBooleanCallback;
import app.ui.callbacks.MBPlayLiveLayoutCallback;
import app.ui.callbacks.MBPlayLiveEnableCallback;
import app.ui.callbacks.MBPlayLiveSvgCallback;
import app.ui.callbacks.MBPlayLiveBoolIntCallback;
import app.lib.core.callbacks.MBPlayLiveDownloadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play-side live room fragment. It wires together chat, danmaku, gifts, PK views, event overlays
 * and the push host for one room described by roomInfo and roomId.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {
	private PkCompetitionManager pkCompetitionManager;
	private LivePKManager mbLivePkManage;

	/**中间部分控件*/
	private View vs_pk_rank;//pk排行
	private static final String TAG = MBPlayLiveFragment.class.getSimpleName();

	private StealthPermissions effectSettingManager;
	private LiveActivityManager liveActivityManager;
	private MBInputDialogHelper mMBInputHelper;
	private CountDownController mCountDownHelper;
	private ViewStub pkCompetitionStub;
	private ViewStub mCountDownStub;/**倒计时器*/
	private UserBase mUser;
	public LiveRoomHeadManager headManager;//头部控件
	private MbLiveGiftManager mbLiveGiftManager;
	private PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;
	private View pk_start_layout;
	private SpringFestivalManager springFestivalManager;
	private PkProgressBar eventActivitiesManager;

	private AnimView mAnimView;
	private SVGAImageView svgaImageView;
	private RelativeLayout rl_activity_container;
	private RelativeLayout pkChatModeRootView;
	private ConstraintLayout liveRoomGamesLayout;

	private FrameLayout fl_pk_videoview;


	private ZalvoTiaVideoView mPKVideoView;
	private RelativeLayout ns_live_video;

	private View rootview;
	private Random random;
	public Handler mHandler;
	private ChatClientManager mClientManager;//通道连接
	private ChatSender talkUtil = null;
	private ImageView iv_pkvoice_close, iv_pkvideo_close;


	private int showTipsCount;

	private String mVideoUpHost = "videoupws.showstream.example";
	private String roomId = "";

	private RoomInfo roomInfo;

	private MRecyclerView mChatListLv;
	private XCDanmuView mDanmuView;

	/**聊天*/
	private MBChatRecyclerAdapter mChatAdapter;

	private boolean isPlaying;







	private void getCardTime(String rid){

		NSRequestParams params = new NSRequestParams();

		params.put("rid",rid);
		HttpClient.getInstance().get4("https://api.livehub.example/api/useCard/getCardHaveTime", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String src, String msg, BaseResultInfo resultInfo) {
				try {
					JSONObject jsonObject = new JSONObject(src);
					int code = jsonObject.optInt("code");
					// Only code 200 with a positive time shows the card. Other codes and failures
					// do nothing.
					if (code == 200) {
						JSONObject data = jsonObject.optJSONObject("data");
						Long time = data.optLong("time");
						if (time > 0) {
							int cardType = data.optInt("card_type");
							String cardText = data.optString("card_text");
							setAnchorFlowCard(cardText, time);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
			}
		});
	}

	private void getPkAnchorModels(List<UserListData> models){
		// Replaces the whole list. mSummerPKModels must already be non-null.
		mSummerPKModels.clear();
		for (UserListData model : models) {
			PkAnchorModel pkAnchorModel = new PkAnchorModel();
			BeanUtils.beanCopy(model, pkAnchorModel);
			// Set explicitly after the copy, so these fields carry the source values whatever the
			// copy did. os is always "1".
			pkAnchorModel.setRid(model.getRid());
			pkAnchorModel.setUid(model.getUid());
			pkAnchorModel.setChannel_rid(model.getChannel_rid());
			pkAnchorModel.setOs("1");
			mSummerPKModels.add(pkAnchorModel);
		}
	}

	public List<PkAnchorModel> mSummerPKModels;

	private void getVideoUpHost(){
		if (roomInfo == null || TextUtils.isEmpty(roomInfo.getLiveup_domain())) {
			// With no usable roomInfo, a user whose rid is null or "0" gets no toast. Everyone
			// else is told the stream address is invalid, and mVideoUpHost keeps its previous
			// value.
			if (null == AppGlobals.currentUser.getRid() || AppGlobals.currentUser.getRid().equals("0")) {
				return;
			}
			ToastUtils2.showLong("开播失败，流地址异常");
			return;
		}

		// Video lines "1" and "2" use fixed push hosts and ignore liveup_domain. Any other value
		// derives the host from the domain.
		if (TextUtils.equals(roomInfo.getVideo_line(), "1")) {
			mVideoUpHost = "pushzego.qn.livehub.example";
		} else if (TextUtils.equals(roomInfo.getVideo_line(), "2")) {
			mVideoUpHost = "pushuptx.livehub.example";
		} else {
			String liveupDomain = roomInfo.getLiveup_domain();
			mVideoUpHost = liveupDomain.substring(7, liveupDomain.indexOf(":1935"));
		}
	}

	private void handlePlayPictureSelected(String picPath) {
		if (!TextUtils.isEmpty(picPath)
				&& getActivity() != null && !getActivity().isFinishing()) {
			final Dialog waitingDialog = AppUtils.createMessageDialog(getActivity(), "正在处理...", false);
			waitingDialog.show();
			ImageUploader.getInstance().uploadImageWithCallback(picPath, new MBPlayLiveDialogCallback(this, waitingDialog));
		}
	}





	private void initActivityView(List<DownloadSource> roomGameLists) {
		final Activity activity = getActivity();
		if(null == activity){
			return;
		}
		// Set before any overlay is built. It stays true even if no entry produces a view.
		isPlaying = true;
		final ConstraintLayout layout = new ConstraintLayout(activity);
		String to_click = "";
		for(DownloadSource roomGameList:roomGameLists){
			if(null == roomGameList){
				continue;
			}
			to_click = roomGameList.getTo_click();
			// Every overlay gets a portrait full-screen size: short side as width, long side as
			// height.
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppGlobals.getScreenShortSide(activity), AppGlobals.getScreenLongSide(activity));

			if (roomGameList.getType() == 1) {
				svgaImageView = new SVGAImageView(activity);
				svgaImageView.setLoops(1);
				svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				String svgPath = roomGameList.getUrl() + roomGameList.getName();
				Logger.logPrint(TAG, "svgPath=" + svgPath);
				SvgUtil.instance.playSvgByName(svgPath, roomGameList.getImg_placeholder(), roomGameList.getText_placeholder(), new MBPlayLiveSvgCallback(this, to_click, layout, roomGameList, activity), new MBPlayLiveLayoutCallback(this, layout));
				layout.addView(svgaImageView, layoutParams);
			} else if (roomGameList.getType() == 2) {
				ActResPreDownloadManager.ActResDirProvider instance = ActResPreDownloadManager.dirProvider;
				String filePath = instance.getResourceDir() + roomGameList.getName();
				Logger.logPrint(TAG, "filePath=" + filePath);
				boolean b = FileUtil2.fileExists(filePath);
				// The field is reassigned for every type-2 entry. The listener callbacks below
				// read the field, so they see the AnimView created last.
				mAnimView = new AnimView(activity);
				mAnimView.setScaleType(ScaleType.FIT_XY);
				mAnimView.supportMask(true, true);
				mAnimView.enableAutoTxtColorFill(true);
				mAnimView.setVideoMode(1);
				mAnimView.enableVersion1(true);
				mAnimView.setAnimListener(new IAnimListener() {
					@Override
					public boolean onVideoConfigReady(@NonNull AnimConfig animConfig) {
						Logger.logPrint(TAG, "onVideoConfigReady animConfig=" + animConfig);
						return true;
					}

					@Override
					public void onVideoDestroy() {
						Logger.logPrint(TAG, "onVideoDestroy");
					}

					@Override
					public void onVideoRender(int i, @Nullable AnimConfig animConfig) {
						Logger.logPrint(TAG, "onVideoRender i=" + i + "  animConfig=" + animConfig);
					}

					@Override
					public void onVideoStart() {
						Logger.logPrint(TAG, "onVideoStart");
						if (roomGameList.getMask() == 1) {
							// 0x66 alpha over black dims the area behind the animation to about
							// 40% when the entry asks for a mask.
							mAnimView.setBackgroundColor(Color.parseColor("#66000000"));
						}
					}

					@Override
					public void onFailed(int i, @Nullable String s) {
						Logger.logPrint(TAG, "onFailed i=" + i + "  s=" + s);
						if (null == mAnimView) {
							return;
						}
						doCompletedAction(layout, mAnimView);
					}

					@Override
					public void onVideoComplete() {
						Logger.logPrint(TAG, "onVideoComplete");
						if (null == mAnimView) {
							return;
						}
						doCompletedAction(layout, mAnimView);
					}
				});
				final List<SvgUpdateModel> img_placeholder = roomGameList.getImg_placeholder();
				if (null != img_placeholder && mAnimView != null && img_placeholder.size() > 0) {
					mAnimView.setFetchResource(new IFetchResource() {
						@Override
						public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> function1) {
							boolean isOk = false;
							if (img_placeholder.size() > 0) {
								// Every entry whose key matches the tag invokes the callback, so
								// duplicate keys call it more than once. If nothing matches, it
								// gets null exactly once.
								for (SvgUpdateModel svgUpdateModel2 : img_placeholder) {
									String tag = resource.getTag();
									if (TextUtils.equals(svgUpdateModel2.getKey(), tag)) {
										Bitmap bitmap = GlideImageLoader.getBitmap(activity, svgUpdateModel2.getValue());
										function1.invoke(bitmap);
										isOk = true;
									}
								}
							}
							if (!isOk) {
								function1.invoke(null);
							}
						}

						@Override
						public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> function1) {
							boolean isOk = false;
							// Text placeholders come from the same img_placeholder list as the
							// images, matched by key against the resource tag.
							if (img_placeholder.size() > 0) {
								for (SvgUpdateModel svgUpdateModel2 : img_placeholder) {
									String tag = resource.getTag();
									if (TextUtils.equals(svgUpdateModel2.getKey(), tag)) {
										function1.invoke(svgUpdateModel2.getValue());
										isOk = true;
									}
								}
							}
							if (!isOk) {
								function1.invoke(null);
							}
						}

						@Override
						public void releaseResource(@NonNull List<Resource> list) {
						}
					});
				}else{
					mAnimView.setFetchResource(null);
				}
				Logger.logPrint(TAG, "fileExists=" + b);
				// A cached file plays at once. Otherwise it is downloaded into the same resource
				// directory under the same name, so the next call finds it locally.
				if (b) {
					File file = new File(filePath);
					mAnimView.startPlay(file);
				} else {
					String resourceUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(roomGameList.getUrl());
					Logger.logPrint(TAG, "resourceUrl=" + resourceUrl);
					BigResourcesDownManage.holder.getInstance().downloadVideoFile(resourceUrl + roomGameList.getName(), instance.getResourceDir(), roomGameList.getName(), new MBPlayLiveDownloadCallback(this, activity, layout));
				}
				layout.addView(mAnimView, layoutParams);
			}
		}
		// The wrapper layout is attached even when the list is empty or every entry is null or of
		// another type.
		liveRoomGamesLayout.addView(layout);
	}

	private void initAnnualQualifiers(){
		// Runs only when preliminary PK status is 1. Room ids "666" and "999" and room types 2, 18
		// and 19 are excluded.
		if(null == roomInfo || roomInfo.getPreliminaryPkStatus() != 1){
			return;
		}
		if(null == roomInfo){
			return;
		}
		// 排除特殊房间号与部分房间类型
		if (TextUtils.isEmpty(roomId) || roomId.equals("666") || roomId.equals("999")) {
			return;
		}
		if(this.roomInfo.getRoomType() == 2 || this.roomInfo.getRoomType() == 19 || this.roomInfo.getRoomType() == 18){
			return;
		}
		eventActivitiesManager =
				new PkProgressBar(getActivity(), rootview, roomId, roomInfo.getRoomType());
	}

	/**
	 * 初始化聊天Adapter
	 */
	private void initChatAdapter() {
			Logger.logTagged("MBLiveChatFragment", "publicChatAdapter 被销毁");
			mChatAdapter = new MBChatRecyclerAdapter(getActivity(), this);
	}


	private void initData() {
		if(null != roomInfo) {
			//加载PK 数据
			getPkData();
			mDanmuView.fadeIn();
			mUser = AppGlobals.currentUser;
			if (getActivity() != null) {
				mMBInputHelper = new MBInputDialogHelper(getActivity(), this, true, new MBPlayLiveEnableCallback(this), new MBPlayLiveBooleanCallback(this), new MBPlayLiveBoolIntCallback(this));
				if (AppPreferences.getInstance().isShowFool()) {
					if (roomInfo != null && mMBInputHelper != null)
						mMBInputHelper.setReverseTime(roomInfo.getAccept_cake_time());
				}
			}
			// The layout manager is set before the adapter, and the adapter gets its room settings
			// before it is attached.
			mChatListLv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
			initChatAdapter();

			robotSystem();
			if (roomInfo != null && mChatAdapter != null) {
				mChatAdapter.setRoomInfo(roomInfo);
				mChatAdapter.setAnchorLevelShow(roomInfo.getAnchor_level_show());
				mChatAdapter.setTenYearStatus(roomInfo.getTenYearStatus());
			}
			mChatListLv.setAdapter(mChatAdapter);
			mCountDownHelper = new CountDownController(getActivity(), mCountDownStub);
			if (this.roomInfo != null) {
				// The chat connection is initialised with the user, handler and room before
				// reconnect. ChatSender is then built on that client.
				mClientManager = ChatClientManager.getInstance();
				mClientManager.init(mUser, mHandler, roomInfo);
				mClientManager.reconnect();
			}
			talkUtil = new ChatSender(getActivity(), mClientManager, this, true);
			//设置禁言状态
			int isMute = roomInfo.getIsbanspeek();
			// The anchor is added as a recent user so chat and gifts can target them without a
			// prior message.
			talkUtil.isMuted = isMute;
			UserBase anchor = new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
			talkUtil.addOrUpdateRecentUser(anchor);
			mbLiveGiftManager = new MbLiveGiftManager(getActivity(), view, this.roomInfo, this);
			mbLiveGiftManager.setAnchorUser(anchor);
			mbLiveGiftPopOnDismissListener = this::onGiftPopDismissed;
			mbLivePkManage = new LivePKManager(getActivity(), vs_pk_rank, pkChatModeRootView, this, roomInfo, rootview);
			Logger.logVerbose("进入语音直播页面");
			random = new Random();
			effectSettingManager = new StealthPermissions();
			showTipsCount = AppSettings.getInstance().getShowMagicNew();
			if (roomInfo.getWebview_show() == 1 && AppPreferences.getInstance().getUpdateVersion() == 1) {
				// Created at most once per fragment. It requires webview_show 1 and update version
				// 1.
				if (liveActivityManager == null) {
					liveActivityManager = new LiveActivityManager(getActivity(), rl_activity_container, ns_live_video, ns_live_video, roomInfo.getRoomType() == 19 || roomInfo.getRoomType() == 18, roomInfo);
					liveActivityManager.loadActivityLocations();
				}
			}
			// Re-applies ranking mode in case the competition manager was created before roomInfo
			// was known.
			if (null != pkCompetitionManager && null != roomInfo) {
				pkCompetitionManager.setRankingMode(roomInfo.getRank_pk_status() == 1);
			}
		}

		// These run even when roomInfo is null. getCardTime then sends an empty rid if roomId was
		// never set.
		getCardTime(roomId);

		initRankData();
		initAnnualQualifiers();

		if (getActivity() != null && !getActivity().isFinishing()) {
			// The activity is the lifecycle owner, so the observer stays registered until the
			// activity is destroyed, not the fragment's view.
			LiveRoomData.instance.getCountLiveData().observe(getActivity(), integer -> onLiveCountChanged(integer));
		}
	}

	private void initHeadManager() {
		// Built once. The last-but-one flag is true for every room type except 19.
		if (headManager == null) {
			headManager = new LiveRoomHeadManager(this, getActivity(), view, roomInfo != null && roomInfo.getRoomType() != 19, false);
		}
	}

	private void initPKVideoView() {
		if (mPKVideoView == null) {
			createPkVideoView();
		}
		fl_pk_videoview = view.findViewById(R.id.fl_pk_videoview);
		// A view with a parent cannot be added again, so it is detached from any previous
		// container first.
		if (mPKVideoView.getParent() != null) {
			((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
		}
		fl_pk_videoview.removeView(mPKVideoView);
		// Index 0 puts the video under the container's other children, such as the close buttons.
		fl_pk_videoview.addView(mPKVideoView, 0);
		iv_pkvoice_close = view.findViewById(R.id.iv_pk_close_voide);
		iv_pkvideo_close = view.findViewById(R.id.iv_pkvideo_close);
		iv_pkvoice_close.setOnClickListener(this);
		iv_pkvideo_close.setOnClickListener(this);
	}

	private void initPkCompetitionManager() {
		// Created once. Ranking mode is set only if roomInfo exists at that moment.
		if (null == pkCompetitionManager) {
			pkCompetitionManager = new PkCompetitionManager(getContext(), pkCompetitionStub, pk_start_layout);
			if (null != roomInfo) {
				pkCompetitionManager.setRankingMode(roomInfo.getRank_pk_status() == 1);
			}
		}
	}

	private void initSpringFestival() {
		// Same exclusions as the annual qualifiers, gated by spring PK status 1.
		if(null == roomInfo || roomInfo.getSpring_pk_status() != 1){
			return;
		}
		if(null == roomInfo){
			return;
		}
		// 排除特殊房间号与部分房间类型
		if (TextUtils.isEmpty(roomId) || roomId.equals("666") || roomId.equals("999")) {
			return;
		}
		if(this.roomInfo.getRoomType() == 2 || this.roomInfo.getRoomType() == 19 || this.roomInfo.getRoomType() == 18){
			return;
		}
		springFestivalManager =
				new SpringFestivalManager(getActivity(), rootview, roomId, roomInfo.getRoomType());
	}
}
