/*
 * Runs the anchor's own broadcast screen for a phone live room. It reads the RoomInfo argument,
 * binds views, gets an optional push controller from TheRouter and builds the pre-start panel; the
 * real start happens in that panel's onStartLiveRoom callback, which puts the anchor on mic and
 * runs initData and initAnchorInfo. Chat socket events reach FragmentHandler: message 80000
 * carries chat JSON that is parsed, filtered by audience and routed to the chat list, PK managers,
 * gift effects, banners and activity animations. Timers also run as delayed handler messages: 5002
 * for the heartbeat, 2399 for the room-info refresh, 5004 for the network recheck and 5005 for the
 * channel hint. Teardown is split between onDestroyView, which releases views and managers, and
 * onDestroy, which releases the receiver, the handler and the chat connection.
 */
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
import app.file.FileUtil2;
import app.util.LiveBaseInterface;
import app.util.LiveRoomData;
import app.util.AppUtils;
import app.util.LiveRoomHeadManager;
import app.util.Logger;
import app.util.LivePkManager;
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
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.liveroom.AnchorFlowCardView;
import app.util.StatusBarUtil;
import app.ui.callbacks.MBPlayLiveRefreshCallback;
import app.util.LiveStartPlayManager;
import app.util.LogUtil;
import app.util.RoomManagerHelper;
import app.util.ScreenUtil2;
import app.util.ThreadHelper;
import app.util.ToastUtil2;
import app.util.WealthGradeAnimator;
import app.agora.PkController;
import app.db.NotifySettings;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BlackInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.httphelp.MBPlayLiveHelper;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.LinkedList;
import app.config.LabelConstants;
import com.opensource.svgaplayer.SVGACallback;
import app.data.Analytics;
import app.ui.callbacks.PlayLiveRefreshCallback;
import app.util.CommonUtils;
import app.util.LiveFloatController;
import app.util.ToastUtils3;
import com.opensource.svgaplayer.SVGADynamicEntity;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.ui.callbacks.PlayLiveSummerPkCallback;
import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.ShareHelper;
import app.live.callback.PermissionHelper;
import com.ixvavel.sixninexiu.adapter.LiveEndDataAdapter;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.bean.EndLiveData;
import com.ixvavel.sixninexiu.bean.EndLiveResult;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import app.util.DensityUtil2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.dialog.BannedListDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveRankSettingDialog;
import com.ixvavel.sixninexiu.view.dialog.SpecialEffectsDialog;
import com.ixvavel.sixninexiu.activity.RecommendScreenOpenActivity;
import com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader.DefaultLoader;
import app.ui.callbacks.MBPlayLiveBlackHouseCallback;
import app.ui.callbacks.PlayLiveActivityInfoCallback;
import app.ui.callbacks.PlayLivePkBlackHouseCallback;
import lib.photopicker.core.PictureSelector;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeListDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreCommenDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import app.ui.popup.MoreDataBean;
import app.ui.popup2.HotWordPopup;
import app.ui.callbacks.MBPlayLiveReloadCallback;
import app.ui.callbacks.MBPlayLiveIndexCallback;
import app.ui.callbacks.MBPlayLiveRoomIdCallback;
import app.ui.callbacks.MBPlayLiveVisibilityCallback;
import app.ui.callbacks.PlayLiveLuckyBagCallback;
import app.ui.callbacks.PlayLiveRefreshCallback2;
import app.event.EventManager;
import android.widget.GridView;
import androidx.fragment.app.FragmentManager;
import n.f0.a.adapter.ShareStyleAdapter;
import app.ui.callbacks.PlayLiveDynamicAnchorCallback;
import app.ui.callbacks.PlayLiveListCallback;
import app.util.NobleBadgeHelper;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.PKStatusInfo;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper;
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.therouter.TheRouter;
import app.util.LiveUserActionManager;
import app.util.ScreenShotter;
import app.util.DanmakuManager;
import app.ui.callbacks.PlayLivePkDataCallback;
import app.ui.callbacks.PlayLiveNoArgCallback;
import app.ui.callbacks.PlayLiveIntCallback;
import app.ui.callbacks.MBPlayLiveFlagCallback;
import app.ui.callbacks.MBPlayLiveIntegerCallback;
import app.ui.callbacks.MBPlayLiveDialogStringCallback;
import app.ui.callbacks.MBPlayLiveRunCallback;
import app.ui.callbacks.MBPlayLiveActivityCreatedCallback;
import app.util.KeyboardUtil;
import android.view.KeyEvent;
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;
import com.opensource.svgaplayer.SVGAParser;
import app.storage.StorageDirs;
import app.banner.EventQueueManager;
import app.util.PlayRoomLauncher;
import app.util.SvgaAnimationQueue;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import com.ixvavel.sixninexiu.bean.ChatMessageConstants;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RobotManegerInfo;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import app.util.UrlTaskExecutor;
import app.util.ImageHelper;
import app.util.ViewUtils2;
import app.util.QrCodeGenerator;
import app.util.SvgaPlayer;
import app.ui.callbacks.MBPlayLiveAudienceCallback;
import app.base.core.callback.AudienceListCallback;
import android.content.BroadcastReceiver;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import com.ixvavel.sixninexiu.bean.PKResponse;
import java.lang.ref.SoftReference;
import app.json.JsonUtils;
import app.util.DensityUtil3;
import android.text.Html;
import com.ixvavel.sixninexiu.bean.ActivitiesData;
import com.ixvavel.sixninexiu.bean.AllRoomUpgradeBean;
import com.ixvavel.sixninexiu.bean.AnchorTask;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.RecCardProps;
import com.ixvavel.sixninexiu.common.util.DanmakuType;
import com.ixvavel.sixninexiu.common.util.MBlivePKCompeDialog;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * onClick switches on the ids of the buttons wired in initView, showQuit and initPKVideoView. The
 * LiveBaseInterface and LivePkView methods are what the chat, gift and PK managers call back into.
 * Several of those overrides near the end of the class are empty or return constants, so a call to
 * them has no effect on this screen.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveBaseInterface, LivePkView {
	/**
	 * Not created when the field is declared; initPkCompetitionManager creates it on first need.
	 * Paths that can run early, such as button taps, socket invites, match-status replies and
	 * timers, call that method first. initData and getRoomLiveInfo re-apply its ranking mode from
	 * rank_pk_status.
	 */
	private LivePkManager pkCompetitionManager;
	/**
	 * Built once in initData from the PK rank view, the chat-mode root and the room info. Socket
	 * cases such as 95, 96, 402 and 501 call it without a null check, so socket PK traffic assumes
	 * that onStartLiveRoom has already run initData.
	 */
	private LivePKManager mbLivePkManage;

	/**中间部分控件*/
	private View vs_pk_rank;//pk排行
	private static final String TAG = MBPlayLiveFragment.class.getSimpleName();

	/**
	 * Created in initData. The gift branch for socket messages 8, 1010 and 1021 asks it whether
	 * the sender's effects may be shown. The branches for 9 and 1001 consult it too, and 1001 also
	 * checks that it exists.
	 */
	private StealthPermissions effectSettingManager;
	/**
	 * Built at most once, in initData, and only when the room's webview_show is 1 and the stored
	 * update version is 1. Socket 415 messages of type "3" move its activity views, and
	 * onDestroyView releases it and clears the field.
	 */
	private LiveActivityManager liveActivityManager;
	/**
	 * Exists only after initData has run with an attached activity. Most uses check it for null
	 * first. The violation tip in socket 3001 reads it inside a try block instead.
	 */
	private MBInputDialogHelper mMBInputHelper;
	/**
	 * Wraps the countdown ViewStub. startPreparAnimationCountDown uses it without a null check one
	 * second after the start, so initData must have created it by then.
	 */
	private CountDownController mCountDownHelper;
	private ViewStub pkCompetitionStub;
	private ViewStub mCountDownStub;/**倒计时器*/
	/**
	 * Snapshot of AppGlobals.currentUser taken in initData. When a socket 1001 entry carries this
	 * user's own uid, the entry updates the wealth, manager level, dan, grade and identity.
	 * Sockets 16 and 17 compare their dstuid with this uid to decide whether the mute concerns
	 * this user.
	 */
	private UserBase mUser;
	/**
	 * Public so that other components can reach the header. Create it only through
	 * initHeadManager, which builds it once; onDestroyView releases it and sets the field back to
	 * null, so later callers must go through that method again.
	 */
	public LiveRoomHeadManager headManager;//头部控件
	private MbLiveGiftManager mbLiveGiftManager;
	/**
	 * Set to onChatReady in initData and attached by showGift each time the gift panel opens.
	 * Closing the panel therefore brings the chat footer back and refreshes the gift header.
	 */
	private PopupWindow.OnDismissListener mbLiveGiftPopOnDismissListener;
	private View pk_start_layout;
	/**
	 * Created only by initSpringFestival. Socket 415 messages whose activity type equals
	 * SpringFestivalManager's activity key feed it data, and onDestroyView releases it and clears
	 * the field.
	 */
	private SpringFestivalManager springFestivalManager;
	/**
	 * Holds the PkProgressBar built by initAnnualQualifiers. Socket 415 messages with activity
	 * type 2024_preliminary_pk update it, and onDestroyView resets it and clears the field.
	 */
	private PkProgressBar eventActivitiesManager;

	/**
	 * Latest AnimView that initActivityView created for a type 2 source. Its listener and
	 * onActivityFileReady read this field rather than a local variable, so when one task has
	 * several type 2 sources they act on the most recently created view.
	 */
	private AnimView mAnimView;
	/**
	 * Latest SVGAImageView that initActivityView created for a type 1 source. The SVGA ready,
	 * key-click and finish paths all read this field. onDestroyView removes its callback, stops
	 * it, clears it and sets the field to null.
	 */
	private SVGAImageView svgaImageView;
	private RelativeLayout rl_activity_container;
	private RelativeLayout pkChatModeRootView;
	/**
	 * Host for the activity animation layouts. initActivityView appends one new full-screen
	 * ConstraintLayout to it for each web task it shows.
	 */
	private ConstraintLayout liveRoomGamesLayout;

	private FrameLayout fl_pk_videoview;


	/**
	 * Player for the opposing anchor's PK stream. It can sit in fl_pk_videoview (initPKVideoView)
	 * or in the first LinearLayout child of the push container (showRankPkVideoView). Each move
	 * first detaches it from its current parent, because a view can have only one parent.
	 */
	private ZalvoTiaVideoView mPKVideoView;
	private RelativeLayout ns_live_video;

	private View rootview;
	/**
	 * Created in initData. Socket 406 uses it to delay refreshHeadInfo by a random 0 to 1999 ms
	 * when the top-contributor list cannot be applied directly.
	 */
	private Random random;
	/**
	 * FragmentHandler bound to the main looper, created in onCreate so that it exists before
	 * onActivityCreated runs. initData also hands it to ChatClientManager. onDestroy empties its
	 * queue and sets the field to null, so code that posts later checks it for null first.
	 */
	public Handler mHandler;
	/**
	 * Shared ChatClientManager, initialized and reconnected in initData. onDestroy detaches its
	 * handler before calling exit and then clears this field.
	 */
	private ChatClientManager mClientManager;//通道连接
	/**
	 * Created in initData; it holds the mute flag and the recent-user list. getmToData and
	 * setPublicChatObject use it without a null check, so they assume initData has run.
	 */
	private ChatSender talkUtil = null;
	private ImageView iv_pkvoice_close, iv_pkvideo_close;


	/**
	 * Read from AppSettings in initData. startPreparAnimationCountDown raises it from 0 to 1 and
	 * saves it, so after the first start the stored value stays at 1.
	 */
	private int showTipsCount;

	/**
	 * Default upload host. getVideoUpHost replaces it according to the room's video_line or
	 * liveup_domain.
	 */
	private String mVideoUpHost = "videoupws.showstream.example";
	/**
	 * Empty until getBundleData sets it to the rid of the argument RoomInfo. The delayed
	 * startPublish call parses it with Integer.parseInt, and several features are switched off for
	 * rids 666 and 999.
	 */
	private String roomId = "";

	/**
	 * RoomInfo from the fragment arguments under key roominfo. Socket messages update it in place
	 * (user count, hot price, fans, black house, votes), and most setup steps are skipped while it
	 * is null.
	 */
	private RoomInfo roomInfo;

	/**
	 * Chat list. initData gives it a vertical LinearLayoutManager and the adapter; moreMicUiShow
	 * and moreMicUiDismiss switch its visibility.
	 */
	private MRecyclerView mChatListLv;
	/**
	 * Danmaku view bound to roomId in initView. Handler message 111002 re-anchors its bottom to
	 * the chat frame while the keyboard is up and puts it back above the chat frame afterwards.
	 */
	private XCDanmuView mDanmuView;

	/**聊天*/
	private MBChatRecyclerAdapter mChatAdapter;

	/**
	 * True from the start of initActivityView until finishActivityView finds no further queued
	 * task. While it is true, socket 415 tasks of type 101 or 102 are queued in webLinkList
	 * instead of being shown at once.
	 */
	private boolean isPlaying;







	/**
	 * Asks the server how long the anchor's current card has left. Only a reply with code 200 and
	 * a positive time starts the flow card countdown, and network failures are ignored. The
	 * handler parses the raw response string itself rather than using the typed resultInfo.
	 */
	private void getCardTime(String rid){

		NSRequestParams params = new NSRequestParams();

		params.put("rid",rid);
		HttpClient.getInstance().get4("https://api.livehub.example/api/useCard/getCardHaveTime", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String src, String msg, BaseResultInfo resultInfo) {
				try {
					JSONObject jsonObject = new JSONObject(src);
					int code = jsonObject.optInt("code");
					// Any code other than 200 leaves a running countdown untouched.
					if (code == 200) {
						JSONObject data = jsonObject.optJSONObject("data");
						// optLong yields 0 when time is absent, and the next check treats 0 as "no
						// card".
						Long time = data.optLong("time");
						if (time > 0) {
							int cardType = data.optInt("card_type");
							String cardText = data.optString("card_text");
							// The card text is the first argument. setAnchorFlowCard forwards it
							// and the time to the flow card view's countdown. Socket 135 reaches
							// the same method with the values carried in the message.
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

	/**
	 * Rebuilds mSummerPKModels from a summer PK user list. It clears the list, then for each user
	 * copies matching fields with BeanUtils and sets rid, uid and channel_rid explicitly, with os
	 * fixed to "1". An empty input leaves the list empty, which callers test before calling
	 * showAnchors.
	 */
	private void getPkAnchorModels(List<UserListData> models){
		mSummerPKModels.clear();
		for (UserListData model : models) {
			PkAnchorModel pkAnchorModel = new PkAnchorModel();
			BeanUtils.beanCopy(model, pkAnchorModel);
			pkAnchorModel.setRid(model.getRid());
			pkAnchorModel.setUid(model.getUid());
			pkAnchorModel.setChannel_rid(model.getChannel_rid());
			pkAnchorModel.setOs("1");
			mSummerPKModels.add(pkAnchorModel);
		}
	}

	/**
	 * Public list shared by onSummerPkCountChanged and socket 625, which pass it to showAnchors
	 * with layout 1001. getPkAnchorModels replaces its contents on every call.
	 */
	public List<PkAnchorModel> mSummerPKModels = new ArrayList<>();

	/**
	 * Chooses the upload host. video_line "1" and "2" select fixed hosts; any other value derives
	 * the host from liveup_domain. With no room info or domain, the method returns silently for
	 * users without an anchor rid (null or "0") and shows a toast for anchors.
	 */
	private void getVideoUpHost(){
		if (roomInfo == null || TextUtils.isEmpty(roomInfo.getLiveup_domain())) {
			if (null == AppGlobals.currentUser.getRid() || AppGlobals.currentUser.getRid().equals("0")) {
				return;
			}
			ToastUtils2.showLong("开播失败，流地址异常");
			return;
		}

		if (TextUtils.equals(roomInfo.getVideo_line(), "1")) {
			mVideoUpHost = "pushzego.qn.livehub.example";
		} else if (TextUtils.equals(roomInfo.getVideo_line(), "2")) {
			mVideoUpHost = "pushuptx.livehub.example";
		} else {
			String liveupDomain = roomInfo.getLiveup_domain();
			int hostEnd = liveupDomain.indexOf(":1935");
			if (hostEnd < 0) {
				hostEnd = liveupDomain.indexOf('/', 7);
			}
			mVideoUpHost = liveupDomain.substring(7, hostEnd < 0 ? liveupDomain.length() : hostEnd);
		}
	}

	/**
	 * Uploads a picture chosen for picture live. An empty path or a missing or finishing activity
	 * is ignored. Otherwise a non-cancelable waiting dialog is shown and travels with the upload
	 * callback; onPlayPictureSelected dismisses the dialog it receives whatever the result code.
	 */
	private void handlePlayPictureSelected(String picPath) {
		if (!TextUtils.isEmpty(picPath)
				&& getActivity() != null && !getActivity().isFinishing()) {
			final Dialog waitingDialog = AppUtils.createMessageDialog(getActivity(), "正在处理...", false);
			waitingDialog.show();
			ImageUploader.getInstance().uploadImageWithCallback(picPath, new MBPlayLiveDialogCallback(this, waitingDialog));
		}
	}





	/**
	 * Shows one web task's animations. All sources share one new ConstraintLayout appended to
	 * liveRoomGamesLayout. Type 1 sources become SVGA views played by name, type 2 sources become
	 * AnimViews played from the pre-download directory or downloaded first, and null entries and
	 * other types add nothing. When an animation ends or fails, doCompletedAction empties this
	 * layout and starts the next queued task.
	 */
	private void initActivityView(List<DownloadSource> roomGameLists) {
		final Activity activity = getActivity();
		if(null == activity){
			return;
		}
		// Set before any view is added, so socket 415 tasks that arrive while this task runs are
		// queued rather than started on top of it.
		isPlaying = true;
		final ConstraintLayout layout = new ConstraintLayout(activity);
		String to_click = "";
		for(DownloadSource roomGameList:roomGameLists){
			if(null == roomGameList){
				continue;
			}
			// Overwritten for each source, so each SVGA callback carries its own source's click
			// value. An empty value means the animation ends the task when it finishes; a
			// non-empty one keeps it on screen until the key is tapped.
			to_click = roomGameList.getTo_click();
			// Each child is sized to the screen's short side by its long side, which fills the
			// screen in portrait.
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppGlobals.getScreenShortSide(activity), AppGlobals.getScreenLongSide(activity));

			if (roomGameList.getType() == 1) {
				svgaImageView = new SVGAImageView(activity);
				svgaImageView.setLoops(1);
				svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// The SVGA is addressed by the source's url and name joined without a separator,
				// so url must already end with one.
				String svgPath = roomGameList.getUrl() + roomGameList.getName();
				Logger.logPrint(TAG, "svgPath=" + svgPath);
				// The first callback is built with the click value, layout, source and activity;
				// activitySvgaCallback has the same parameters followed by the parsed entities and
				// forwards them to onActivitySvgaReady. The second callback holds only the layout,
				// matching activityLayoutCallback, which ends the task while the SVGA view exists.
				SvgUtil.instance.playSvgByName(svgPath, roomGameList.getImg_placeholder(), roomGameList.getText_placeholder(), new MBPlayLiveSvgCallback(this, to_click, layout, roomGameList, activity), new MBPlayLiveLayoutCallback(this, layout));
				layout.addView(svgaImageView, layoutParams);
			} else if (roomGameList.getType() == 2) {
				String resourceDir = ActResPreDownloadManager.Companion.getVideoDir();
				String filePath = resourceDir + roomGameList.getName();
				Logger.logPrint(TAG, "filePath=" + filePath);
				// Whether the video already exists in the pre-download directory decides below
				// between playing the local file and downloading it.
				boolean b = FileUtil2.fileExists(filePath);
				mAnimView = new AnimView(activity);
				mAnimView.setScaleType(ScaleType.FIT_XY);
				mAnimView.supportMask(true, true);
				mAnimView.enableAutoTxtColorFill(true);
				mAnimView.setVideoMode(1);
				mAnimView.enableVersion1(true);
				// Completion and failure are handled alike: both pass the layout and the current
				// AnimView to doCompletedAction, which empties the layout on the main thread and
				// starts the next queued task. The other callbacks only log.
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
						// A mask value of 1 adds a translucent black backdrop behind the
						// animation, the same rule playSvgaEntity applies to SVGA sources.
						if (roomGameList.getMask() == 1) {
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
				// A resource fetcher is installed only when the source has image placeholders. The
				// same placeholder list also answers text requests, with entries matched by key
				// against the resource's tag.
				if (null != img_placeholder && mAnimView != null && img_placeholder.size() > 0) {
					mAnimView.setFetchResource(new IFetchResource() {
						@Override
						public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> function1) {
							// Every placeholder whose key equals the tag is loaded and passed to
							// the callback, so duplicate keys invoke it more than once. When
							// nothing matches, the callback still receives null rather than not
							// being called.
							boolean isOk = false;
							if (img_placeholder.size() > 0) {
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
							// Same key matching as fetchImage, but the placeholder value itself is
							// returned as the text; when nothing matches the callback gets null.
							boolean isOk = false;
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
					// Without placeholders the AnimView gets no resource fetcher.
					mAnimView.setFetchResource(null);
				}
				Logger.logPrint(TAG, "fileExists=" + b);
				// A cached file plays at once. Otherwise the video is downloaded into the same
				// directory under the same name, so a later task with this source finds it cached.
				if (b) {
					File file = new File(filePath);
					mAnimView.startPlay(file);
				} else {
					// Only the base url goes through the domain resolver, and the name is appended
					// afterwards. The download callback holds the activity and layout, matching
					// activityImageCallback, which forwards to onActivityFileReady to play the
					// file or end the task when no file arrives.
					String resourceUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(roomGameList.getUrl());
					Logger.logPrint(TAG, "resourceUrl=" + resourceUrl);
					BigResourcesDownManage.getInstance().downloadVideoFile(resourceUrl + roomGameList.getName(), resourceDir, roomGameList.getName(), new MBPlayLiveDownloadCallback(this, activity, layout));
				}
				layout.addView(mAnimView, layoutParams);
			}
		}
		// The layout is attached after the loop, even when no child was added to it.
		liveRoomGamesLayout.addView(layout);
	}

	/**
	 * Creates the PkProgressBar that socket 415 messages of activity type 2024_preliminary_pk
	 * update, but only when every gate passes. The gates are: room info present with
	 * preliminaryPkStatus 1, a non-empty rid other than 666 and 999, and a room type other than 2,
	 * 18 and 19. initData calls it after initRankData.
	 */
	private void initAnnualQualifiers(){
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
			// Replaces the adapter with a new one bound to this fragment. changeChatAdapter calls
			// it again after onDestroyView has cleared the adapter; that caller then sets the room
			// info but does not add the message that triggered the call.
			Logger.logTagged("MBLiveChatFragment", "publicChatAdapter 被销毁");
			mChatAdapter = new MBChatRecyclerAdapter(getActivity(), this);
	}


	/**
	 * Runs when the anchor confirms the start in onStartLiveRoom. With room info it fetches PK
	 * data and sets up the input helper, chat list and adapter, robot phrases, countdown, chat
	 * connection, chat sender, gift and PK managers and the activity manager. The card-time, rank
	 * and preliminary steps at the end run in any case and guard themselves.
	 */
	private void initData() {
		if(null != roomInfo) {
			//加载PK 数据
			getPkData();
			mDanmuView.fadeIn();
			mUser = AppGlobals.currentUser;
			if (getActivity() != null) {
				// Created only when an activity is attached; if this branch is skipped, every
				// later check on mMBInputHelper finds null and does nothing.
				mMBInputHelper = new MBInputDialogHelper(getActivity(), this, true, new MBPlayLiveEnableCallback(this), new MBPlayLiveBooleanCallback(this), new MBPlayLiveBoolIntCallback(this));
				// When the isShowFool preference is on, the input helper receives the room's
				// accept_cake_time as its reverse time.
				if (AppPreferences.getInstance().isShowFool()) {
					if (roomInfo != null && mMBInputHelper != null)
						mMBInputHelper.setReverseTime(roomInfo.getAccept_cake_time());
				}
			}
			mChatListLv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
			initChatAdapter();

			// The robot config request runs after the adapter exists. Its reply is applied only if
			// mChatAdapter is still set when the response arrives.
			robotSystem();
			if (roomInfo != null && mChatAdapter != null) {
				mChatAdapter.setRoomInfo(roomInfo);
				mChatAdapter.setAnchorLevelShow(roomInfo.getAnchor_level_show());
				mChatAdapter.setTenYearStatus(roomInfo.getTenYearStatus());
			}
			mChatListLv.setAdapter(mChatAdapter);
			// Wraps the countdown stub. It must exist before startPreparAnimation fires one second
			// after the start, because startPreparAnimationCountDown uses it without a check.
			mCountDownHelper = new CountDownController(getActivity(), mCountDownStub);
			if (this.roomInfo != null) {
				mClientManager = ChatClientManager.getInstance();
				// Passing mHandler lets the client post to FragmentHandler, whose cases 80000,
				// 80001, 80004 and 80008 handle chat payloads and connection events; reconnect
				// then opens the connection.
				mClientManager.init(mUser, mHandler, roomInfo);
				mClientManager.reconnect();
			}
			talkUtil = new ChatSender(getActivity(), mClientManager, this, true);
			//设置禁言状态
			boolean isMute = roomInfo.getIsbanspeek();
			talkUtil.isMuted = isMute;
			// The anchor becomes the first recent user and the default gift target, so gifts go to
			// the anchor until setSendGiftObject selects someone else.
			UserBase anchor = new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
			talkUtil.addOrUpdateRecentUser(anchor);
			mbLiveGiftManager = new MbLiveGiftManager(getActivity(), view, this.roomInfo, this);
			MbLiveGiftManager.setCurrentUser(mbLiveGiftManager, anchor);
			// A method reference gives one listener instance, which showGift reattaches every time
			// the gift panel opens.
			mbLiveGiftPopOnDismissListener = this::onChatReady;
			mbLivePkManage = new LivePKManager(getActivity(), vs_pk_rank, pkChatModeRootView, this, roomInfo, rootview);
			Logger.logVerbose("进入语音直播页面");
			random = new Random();
			effectSettingManager = new StealthPermissions();
			showTipsCount = AppSettings.getInstance().getShowMagicNew();
			// The LiveActivityManager is built once per fragment. Both container arguments are
			// ns_live_video, and the boolean is true for room types 18 and 19.
			if (roomInfo.getWebview_show() == 1 && AppPreferences.getInstance().getUpdateVersion() == 1) {
				if (liveActivityManager == null) {
					liveActivityManager = new LiveActivityManager(getActivity(), rl_activity_container, ns_live_video, ns_live_video, roomInfo.getRoomType() == 19 || roomInfo.getRoomType() == 18, roomInfo);
					liveActivityManager.loadActivityLocations();
				}
			}
			if (null != pkCompetitionManager && null != roomInfo) {
				// If the PK manager was created earlier, for example by a getPKMatchStatus reply,
				// it picks up the ranking mode now that room info is known.
				pkCompetitionManager.setRankingMode(roomInfo.getRank_pk_status() == 1);
			}
		}

		// Runs even without room info; roomId is then empty and the card-time request is sent with
		// an empty rid.
		getCardTime(roomId);

		initRankData();
		initAnnualQualifiers();

		if (getActivity() != null && !getActivity().isFinishing()) {
			// Observed with the activity as lifecycle owner, and onDestroyView removes the
			// observers again. Every emitted value simulates a tap on the PK button, and the value
			// itself is ignored.
			LiveRoomData.instance.getCountLiveData().observe(getActivity(), integer -> onPkIconClicked(integer));
		}
	}

	/**
	 * Creates the header manager once. The boolean is true unless the room is type 19 or room info
	 * is missing. The third-head features (lucky bag, wish gifts) are reached through this
	 * manager, so callers run this method first.
	 */
	private void initHeadManager() {
		if (headManager == null) {
			headManager = new LiveRoomHeadManager(this, getActivity(), view, roomInfo != null && roomInfo.getRoomType() != 19, false);
		}
	}

	/**
	 * Makes sure the PK player exists and sits at index 0 of fl_pk_videoview, beneath that
	 * container's other children. It is detached from any previous parent first, because
	 * ViewGroup.addView throws for a child that already has a parent. The two close buttons are
	 * then wired to onClick.
	 */
	private void initPKVideoView() {
		if (mPKVideoView == null) {
			createPkVideoView();
		}
		fl_pk_videoview = view.findViewById(R.id.fl_pk_videoview);
		if (mPKVideoView.getParent() != null) {
			((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
		}
		// A second removal from fl_pk_videoview is harmless when the previous step already removed
		// the player, and it guarantees the player is not already a child before it is added at
		// index 0.
		fl_pk_videoview.removeView(mPKVideoView);
		fl_pk_videoview.addView(mPKVideoView, 0);
		iv_pkvoice_close = view.findViewById(R.id.iv_pk_close_voide);
		iv_pkvideo_close = view.findViewById(R.id.iv_pkvideo_close);
		iv_pkvoice_close.setOnClickListener(this);
		iv_pkvideo_close.setOnClickListener(this);
	}

	/**
	 * 创建播放对方主播PK流的控件，流准备好之前不显示
	 */
	private void createPkVideoView() {
		mPKVideoView = new ZalvoTiaVideoView(getActivity());
		// initPlayer(0, false) and auto play prepare the player. The view stays INVISIBLE, meaning
		// measured but not drawn, until onPkPrepared, installed as the prepared listener in
		// startPKPlay, makes it VISIBLE.
		mPKVideoView.initPlayer(0, false);
		mPKVideoView.setAutoPlay(true);
		mPKVideoView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Prepared listener installed by startPKPlay; it reveals the PK player once the stream is
	 * prepared.
	 */
	private void onPkPrepared() {
		Logger.logVerbose("PK视频准备完成");
		if (mPKVideoView != null) {
			mPKVideoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates the PK competition manager once, with the ranking mode known at that moment. Later
	 * calls do nothing, so every path that may come first (button taps, sockets 92, 93 and 95, the
	 * match-status reply) can call it safely before use.
	 */
	private void initPkCompetitionManager() {
		if (null == pkCompetitionManager) {
			pkCompetitionManager = new LivePkManager(getContext(), pkCompetitionStub, pk_start_layout);
			if (null != roomInfo) {
				pkCompetitionManager.setRankingMode(roomInfo.getRank_pk_status() == 1);
			}
		}
	}

	/**
	 * Same gating as initAnnualQualifiers but keyed on spring_pk_status. The gates are: room info
	 * with status 1, a non-empty rid other than 666 and 999, and a room type other than 2, 18 and
	 * 19. Only then is the SpringFestivalManager created.
	 */
	private void initSpringFestival() {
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
	/**
	 * Overlay above the chat list, shown by showInputEdittext while the input is open. Tapping it
	 * (R.id.click in onClick) closes the keyboard or the input, brings the footer back and hides
	 * the overlay again.
	 */
	private View listClick;
	/**
	 * Push controller from TheRouter. It may be null, and most uses check for that.
	 * releasePushManager releases it and sets it back to null.
	 */
	private PkController aliLivePuspManager;
	/**
	 * Default push address. getPushStreamUrl and resetPushUrl replace it from the room's domain
	 * and stream key, and the delayed startPublish sends whatever value it holds three seconds
	 * after the start.
	 */
	private String mPushStremUrl = "rtmp://videoup.streaming.example/push/";//推流信息
	/**
	 * Created in onCreate. It gates the 5005 channel hint and is told to stop the live-anchor
	 * notice when the anchor opens the live center.
	 */
	private NotifySettings notitySettingManager;
	private FrameLayout ns_groupgiftview;
	/**
	 * Built in initView around the group-gift frame, with the SVG stub bound right after. Gift,
	 * win-multiplier and wish messages are rendered through its showSvgGift and onGiftReceived.
	 */
	private RoomManagerHelper liveUtil;
	/**
	 * Bundle delivered by the start panel to onStartLiveRoom, not the fragment's own arguments.
	 */
	private Bundle arguments;
	/**
	 * 14 dp in pixels, computed the first time isResetVideoMargin runs.
	 */
	private int pkProcessViewHeight;
	/**
	 * Start mode. It is read from the room's share info, then updated by the start panel's
	 * listener, and sent as roomType with the mic and room-info requests. Values 18 and 19 change
	 * the headset warning and the guide steps.
	 */
	private int playType;
	/**
	 * The slogan and location values below come from the start bundle and are sent with every
	 * userMicUpOrDown call; latitude and longitude stay 0 when the bundle lacks them.
	 */
	private String slogan;
	private String location;
	private String province;
	private String zegoRoomId;
	private double latitude;
	private double longitude;
	/**
	 * Picture-live image address. It starts from the start bundle and is replaced after a
	 * successful upload; whether it is empty decides if the picture-live switch is enabled.
	 */
	private String picLiveUrl;
	private FrameLayout pushContainerLayout;
	/**
	 * Cached by applyPushLayoutParams in PK mode and reused by resetPushLayout. Until PK layout
	 * has been applied once it is null, and resetPushLayout then leaves the push container as it
	 * is.
	 */
	private ConstraintLayout.LayoutParams pushContainerLayoutParams;

	private TextView tv_system_messages;
	/**
	 * Card for the channel hint that handler message 5005 shows and hides.
	 */
	private View cd_system_messages;

	/**
	 * Singleton animator for wealth grade changes. Socket 421 attaches it to the root view on
	 * first use, and onDestroyView releases it without clearing the field.
	 */
	private WealthGradeAnimator wealthGradeFlyingUtil;
	/**
	 * Drives the pre-start panel. Its callbacks start the room, exit, flip the camera and open
	 * beauty, and it gets the first look at onActivityResult and at key events while that panel is
	 * visible.
	 */
	private LiveStartPlayManager mbLiveStartPlayManeger;

	private BounceBombView bounce_bombView;
	/**
	 * Summer dual-screen PK views. setSummerPkData binds the second user to it, and socket 625
	 * type "3" hides the views.
	 */
	private DualScreenPKManager dualScreenPKManager;
	private View effectBoardLayout;
	private FrameLayout flChat;
	private View fl_pk_bt;
	private GiftDistributionParentView giftDistriParent;
	public NewHeadLineView headlineContentLayout;
	private View iv_anchor_avatar;
	private LiveGiftVideoManager liveGiftVideoManager;
	private ImageView liveroom_contenttalent;
	private View ll_mblive_head;
	/**
	 * Flow card countdown view, fed by getCardTime and socket 135 and released in onDestroyView.
	 */
	private AnchorFlowCardView mAnchorFlowCardView;
	private ViewStub mBeautyLayout;
	private BounceDistributionManager mBounceDistributionManager;
	/**
	 * Activity banner. initView hides it for rooms 666 and 999, getBannerData fills it, and socket
	 * 79 and removeBannerItem refresh it.
	 */
	private MVPager2 mBvBanner;
	private TextView mChatIv;
	private ViewStub mContentFloatStub;
	private View mFooterView;
	private NobilityAnimView mNobilityAnim;
	private SVGAImageView mPkIv;
	private View mPlayMoreIv;
	private ImageView mPrivateChatIv;
	private RelativeLayout mTopLayerRl;
	/**
	 * Routes small gift animations for sockets 8, 1010 and 1021, unless the message hides them or
	 * uses one of the excluded gift ids.
	 */
	private MBLiveGiftDistributionManager mbLiveGiftDistributionManager;
	/**
	 * LiveUserActionManager singleton taken in onCreate. Before it opens a personal dialog it is
	 * told whether the controller reports a running PK.
	 */
	private LiveUserActionManager mbOperationManager;
	private TextView mb_msg_count;
	private View mb_phone_live_activity;
	/**
	 * PK hint flag. It is hidden in initView and on PK button taps, and shown by handler message
	 * 993.
	 */
	private ImageView mb_pk_flag;
	private View mb_play_close_layout;
	/**
	 * End-of-live page used when the anchor-center preference is not 1; showQuitOld binds the
	 * labels that requstQuitOld fills.
	 */
	private View mb_play_close_layout_old;
	/**
	 * Group of live controls, made visible in onStartLiveRoom together with rl_footer.
	 */
	private Group playView;
	private RelativeLayout rankBottomLayout;
	private RelativeLayout rank_layout;
	private View rl_footer;
	/**
	 * From the start bundle. A value of 0 enables the channel hint (5005) and the robot talk list
	 * in robotSystem, and it stays 0 when the bundle has no such value.
	 */
	private int signed;
	/**
	 * Summer PK bar. setSummerPkData fills it; socket 625 type "3" and onDestroyView reset it.
	 */
	private Summer2025PKProgressBar summerProgress;
	private SVGAImageView svgEnterLocalTycoonFlying;
	/**
	 * Public SVGA target on which showHotWordSvg plays hot-word effects.
	 */
	public SVGAImageView svg_hot_word;
	private String tagname;
	private int tagId;
	/**
	 * PK-mode height of the push container, three quarters of the screen's short side, computed
	 * once in applyPushLayoutParams. isResetVideoMargin adds 14 dp on top of it while the PK bar
	 * is shown.
	 */
	private int pushContainerLayoutPkHeight;

	/**
	 * Binds views and wires listeners. It reads roomId for the danmaku view and the banner, so
	 * getBundleData must run first, as onActivityCreated does. It also builds the gift
	 * distribution, bounce and room helpers and the dual-screen PK manager, and places the PK
	 * player through initPKVideoView.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		liveRoomGamesLayout = view.findViewById(R.id.liveRoomGamesLayout);
		ll_mblive_head = view.findViewById(R.id.ll_mblive_head);
		// The header's own banner layout is hidden; the room banner shown on this screen is
		// mBvBanner.
		ll_mblive_head.findViewById(R.id.bannerLayout).setVisibility(View.GONE);
		iv_anchor_avatar = ll_mblive_head.findViewById(R.id.iv_anchor_avatar);
		rl_activity_container = view.findViewById(R.id.rl_activity_container);
		ns_live_video = view.findViewById(R.id.ns_live_video);
		// Pads the header for the status bar so it starts below it; the status bar mode is set
		// right after.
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
		// A non-empty application-wide signature replaces the chat button's label.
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

		// The overlay's click handling is set before it is hidden, so showInputEdittext only has
		// to make it visible.
		listClick.setOnClickListener(this);
		listClick.setVisibility(View.GONE);

		mContentFloatStub = (ViewStub) view.findViewById(R.id.vs_content_float);

		pkCompetitionStub = (ViewStub) view.findViewById(R.id.live_pk_competition_stub);
		pk_start_layout = view.findViewById(R.id.pk_start_layout);

		mCountDownStub = (ViewStub) view.findViewById(R.id.vs_play_live_countdown);
		ns_groupgiftview = (FrameLayout) view.findViewById(R.id.ns_groupgiftview);
		// liveUtil receives mTopLayerRl as it is at this point together with the group-gift frame;
		// the SVG stub is bound to it two steps later.
		liveUtil = new RoomManagerHelper(mTopLayerRl, ns_groupgiftview);

		giftDistriParent = (GiftDistributionParentView) view.findViewById(R.id.giftDistriParent);
		mbLiveGiftDistributionManager = new MBLiveGiftDistributionManager(giftDistriParent);

		mBounceDistributionManager  = new BounceDistributionManager(bounce_bombView);

		ViewStub viewStub2 = (ViewStub) view.findViewById(R.id.ns_root);
		liveUtil.bindSvgStub(viewStub2);

		//进场动画
		ViewStub mblive_video_gift_enter_room_anim = (ViewStub) view.findViewById(R.id.mblive_video_gift_enter_room_anim);
		// The gift video manager is a process-wide singleton. Binding it here points it at this
		// layout's entrance stub, and onDestroyView releases it.
		liveGiftVideoManager = LiveGiftVideoManager.Companion.getInstance();
		liveGiftVideoManager.setViewStub(mblive_video_gift_enter_room_anim);

		mFooterView = view.findViewById(R.id.ll_mb_liveroom_footer);
		rl_footer = view.findViewById(R.id.rl_footer);

		mDanmuView = (XCDanmuView) view.findViewById(R.id.rl_liveroom_danmu);
		// roomId must already be set at this point, which is why initView runs after
		// getBundleData.
		mDanmuView.setCurrentRid(roomId);
		initPKVideoView();

		mb_phone_live_activity = view.findViewById(R.id.mb_phone_live_activity);

		mBeautyLayout = (ViewStub) view.findViewById(R.id.beauty_layout);
		// Raising the beauty stub keeps the effect panel above the live views when it is inflated;
		// onBeauty and menu item 4 raise it again before adding the effect fragment.
		mBeautyLayout.bringToFront();

		tv_system_messages = view.findViewById(R.id.tv_system_messages);
		cd_system_messages = view.findViewById(R.id.cd_system_messages);

		view.findViewById(R.id.iv_play_pictore_ico).setOnClickListener(this);

		fl_pk_bt = view.findViewById(R.id.fl_pk_bt);
		playView = view.findViewById(R.id.playView);

		// rootview is looked up after the views that are bound above, but only managers created
		// later read it: the PK, preliminary and spring managers, the rank manager and the danmaku
		// manager.
		rootview = view.findViewById(R.id.rszl_root);

		//主播才艺
		liveroom_contenttalent = view.findViewById(R.id.iv_mb_liveroom_contenttalent);
		//爵位才艺动画
		mNobilityAnim = view.findViewById(R.id.nobility_anim);
        liveroom_contenttalent.setOnClickListener(this);

		mBvBanner = view.findViewById(R.id.bv_banner);

		svgEnterLocalTycoonFlying = view.findViewById(R.id.svg_enterlocaltycoon_flying);

		headlineContentLayout = view.findViewById(R.id.layout_headline);

		// Fetched only when not already held; onDestroyView releases the animator but does not
		// clear this field.
		if (wealthGradeFlyingUtil == null) {
			wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(getActivity());
		}
		//手机直播 房间特殊效果切换
		if (mBvBanner != null) {
			// Rooms 666 and 999 hide the banner here; getBannerData later sets its visibility
			// again from whether the room has activities.
			if (TextUtils.equals(roomId, "666") || TextUtils.equals(roomId, "999")) {
				mBvBanner.setVisibility(View.GONE);
			}
		}

        // Shows the unread badge immediately; the unread broadcasts in onReceive refresh it later.
        switchPrivateChatIv();

		// The lambda parameter shadows the view field and is the long-pressed chat button, so the
		// hot-word popup is placed above that button.
		mChatIv.setOnLongClickListener(view -> onPkViewLongClick(view));

		mAnchorFlowCardView = view.findViewById(R.id.view_anchor_flow_card);

		svg_hot_word = view.findViewById(R.id.svg_hot_word);

		dualScreenPKManager = new DualScreenPKManager(view, getContext(), this);

	}

	/**
	 * Sets up the pre-start panel. It computes the upload host and push address from room info,
	 * then creates LiveStartPlayManager, whose onStartLiveRoom callback performs the real start.
	 * For users whose rid is set and is not "0", it also checks PK match status and loads anchor
	 * info right away.
	 */
	private void initStartPlayManager() {
		getVideoUpHost();
		getPushStreamUrl();
		mbLiveStartPlayManeger = new LiveStartPlayManager(mb_phone_live_activity, getActivity(), new LiveStartPlayManager.PlayCallback() {
			@Override
			public void onStartLive() {
				// onStartLive finishes the hosting activity.
				getActivity().finish();
			}

			// The broadcast really starts here. It stores the start bundle, schedules the channel
			// hint and publishing, puts the anchor on mic, swaps the setup panel for the live
			// controls and runs initData, initAnchorInfo and the countdown. initData runs before
			// initAnchorInfo, and the controller must already exist for publishing to be
			// scheduled.
			@Override
			public void onStartLiveRoom(Bundle dataBack) {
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
					// With a logged-in user, the room shows that user's avatar and nickname.
					if (AppGlobals.currentUser != null) {
						roomInfo.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
						roomInfo.setNickname(AppGlobals.currentUser.getNickname());
						// The channel hint is scheduled 5 s later only for unsigned anchors
						// (signed 0) with the hint enabled and a live activity.
						if (mHandler != null && getActivity() != null && !getActivity().isFinishing() &&				signed == 0 && notitySettingManager.isHintAnchorEnabled()) {
							mHandler.sendEmptyMessageDelayed(5005, 5 * 1000);
						}
					}
					if (aliLivePuspManager != null) {
						// Publishing starts 3 s later on whatever push address is current then.
						// Integer.parseInt requires roomId to hold a number at that time.
						ThreadHelper.postDelayed(new Runnable() {
							@Override
							public void run() {
								aliLivePuspManager.startPublish(mPushStremUrl, getActivity(), false, Integer.parseInt(roomId));
							}
						}, 3000);
					}
					if (mbOperationManager != null && aliLivePuspManager != null) {
						mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
					}
					// Mic up (type 0). A code 200 reply schedules the first heartbeat 10 s later,
					// and each heartbeat then schedules the next check 30 s on.
					userMicUpOrDown(0);
				}

				// From here on mb_phone_live_activity is gone. downMicAndExit, showTipsDialog and
				// onKeyDown test its visibility to tell a started room from the setup screen.
				ViewFitterUtilKt.setVisibleAll(playView, rl_footer);
				ViewFitterUtilKt.setGoneAll(mb_phone_live_activity);
				initData();
				initAnchorInfo();
				startPreparAnimation();
				AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

				// Mode 18 always shows the headset warning; mode 19 shows it only when no wired
				// headset is plugged in.
				if (	playType == 18 || (playType == 19 && !audioManager.isWiredHeadsetOn())) {
					ToastUtil2.show(AppGlobals.appContext, "主播需佩戴耳机，避免音效出现问题");
				}
				// Handler message 2399 refreshes room live info and reschedules itself every 4
				// minutes until onDestroy empties the handler.
				mHandler.sendEmptyMessageDelayed(2399, 4 * 60 * 1000);
                // Shows the guide only while the guide flag in AppSettings is still set, and
                // setGuidePicture clears that flag.
                setGuidePicture();
			}

			@Override
			public void onExit() {
				downMicAndExit();
			}

			@Override
			public void onOverturnCamera() {
				// The camera flip goes through switchCamera, which calls the controller's close().
				switchCamera();
			}

			@Override
			public void onBeauty() {
				// The effect fragment is added on the UI thread with the beauty stub raised first;
				// without a controller nothing is added.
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

		// This lambda parameter shadows the playType field; the new mode is stored through
		// updatePlayType.
		mbLiveStartPlayManeger.setPlayTypeListener(playType -> {
            updatePlayType(playType);
        });
		// Voice preparation needs no action on this screen.
		mbLiveStartPlayManeger.setPrepareVoiceListener(() -> {});
		// For users with a rid other than "0", PK match status and anchor info are fetched before
		// the anchor confirms the start.
		if (AppGlobals.currentUser != null &&  AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {

			getPKMatchStatus();
			fetchAnchorInfo(roomId, false);
		}
	}

	/**
	 * Adjusts the layout when the PK bar appears or disappears (broadcast action_pk_view_is_show).
	 * When shown, the push container grows by 14 dp, its first child gets that much top padding
	 * and the chat frame gets a 10 dp top margin; when hidden, these are removed. Example at
	 * density 3: a PK height of 810 px becomes 852 px with 42 px of padding.
	 */
	private void isResetVideoMargin(boolean isShow) {
		if (pushContainerLayout == null || getActivity() == null) return;
		try {
			// Uses pushContainerLayoutPkHeight from applyPushLayoutParams(1). Before PK layout has
			// been applied that height is 0, so the container gets only the 14 dp or nothing.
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
					params.setMargins(0, topMargin, 0, 0);
					flChat.setLayoutParams(params);
				}
			}

		} catch (Exception e) {
			// A layout failure is printed and the previous layout stays.
			e.printStackTrace();
		}
	}

	/**
	 * Restores the full-screen, non-PK layout. It hides both rank layouts, gives the push
	 * container zero margins and MATCH_PARENT height, and puts the chat frame, 240 dp tall,
	 * directly above the footer. Returns null as the Unit that pushLayoutParamsCallback expects.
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
				// -1 is ViewGroup.LayoutParams.MATCH_PARENT.
				pushContainerLayoutParams.height = -1;
				pushContainerLayout.setLayoutParams(pushContainerLayoutParams);
			}

		}

		if (flChat != null) {
			// The new params replace the PK-mode constraints (top to rank bottom), so only the
			// footer anchor remains.
			ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
					ConstraintLayout.LayoutParams.MATCH_PARENT,
					ScreenUtil2.dpToPx(getActivity(), 240.0F));
			params1.bottomToTop = R.id.rl_footer;
			flChat.setLayoutParams(params1);
		}
		return null;
	}
    /**
     * Banner items taken from room info; removeBannerItem and socket 79 change them and push the
     * list back to mBvBanner.
     */
    private LinkedList<IBanner> mBannerData;
    public LiveFloatController mbContentFloatManager;
    /**
     * Screenshot composed with the room QR code by qrCordBitmap on a background thread. The share
     * buttons send whatever it holds when tapped, which is null until composition finishes.
     */
    private Bitmap shareBitmap;
    /**
     * Last summer PK data from loadSummerPKData; onSummerPkCountChanged requires it before showing
     * anchors.
     */
    private SummerPkData mSummerPkData;
    /**
     * Current black-house punishment dialog; socket 97 dismisses it when the punishment ends or is
     * lifted.
     */
    private BlackHousePunishmentDialog blackHousePunishmentDialog;
    /**
     * Keyboard state reported through dataStateCallback. A tap on the chat overlay closes the
     * keyboard when this is true and closes the input otherwise.
     */
    private boolean isKeyBoardShowing;

    /**
     * Anchor details from fetchAnchorInfo. The guard and fans pages read it, and showGuardList
     * fetches it first when it is missing.
     */
    private AnchorInfo anchorInfo;

    /**
     * Static so that a callback object can use it without holding a fragment; shows the message as
     * a long toast.
     */
    public static Unit showBlackHouseToast(String msg) {
        ToastUtils2.showLong(msg);
        return null;
    }

    /**
     * FIFO of web tasks that arrived while an activity animation was playing; finishActivityView
     * drains it one task at a time.
     */
    private LinkedList<WebPageTaskList> webLinkList; // web链接队列

    private boolean picLiveState = false; //图片直播开关是否开启
    private boolean haveSetPic = false;  //图片直播是否置过图

    /**
     * Ends one web task. It stops the SVGA or AnimView, removes every child of the task layout,
     * then takes the next usable task from the queue; null tasks and tasks without download
     * sources are dropped. A queue of [null, task with no sources, task A] runs A, and an empty
     * queue ends with isPlaying false. The emptied task layout itself stays inside
     * liveRoomGamesLayout.
     */
    private void finishActivityView(View needRemoveView, ViewGroup parentView) {
        if (needRemoveView instanceof SVGAImageView) {
            SVGAImageView svgaImageView = (SVGAImageView) needRemoveView;
            // stopAnimation(true) also clears the last frame, and clear releases the loaded
            // entity.
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
        } else if (needRemoveView instanceof AnimView) {
            ((AnimView) needRemoveView).stopPlay();
        }
        parentView.removeAllViews();
        WebPageTaskList next = null;
        while (next == null && webLinkList != null && !webLinkList.isEmpty()) {
            next = webLinkList.pollFirst();
            if (next != null && (next.getDownloadSource() == null || next.getDownloadSource().isEmpty())) {
                next = null;
            }
        }
        if (next != null) {
            executeWebTask(next);
        } else {
            isPlaying = false;
        }
    }


    private void showWebTaskActivity(WebPageTaskList webPageTaskList) {

        initActivityView(webPageTaskList.getDownloadSource());

    }

    /**
     * 活动动画播放结束：在主线程移除动画控件，并继续执行下一个网页任务
     */
    private void doCompletedAction(ViewGroup parentView, View needRemoveView) {
        ThreadHelper.post(() -> finishActivityView(needRemoveView, parentView));
    }

    /**
     * 执行网页任务：有下载资源时在主线程展示活动动画，没有资源时不执行
     */
    private void executeWebTask(WebPageTaskList webPageTaskList) {
        if (webPageTaskList != null && webPageTaskList.getDownloadSource() != null
                && webPageTaskList.getDownloadSource().size() > 0) {
            ThreadHelper.post(() -> showWebTaskActivity(webPageTaskList));
        }
    }

    /**
     * Reply to fetchAnchorInfo, reached through anchorInfoCallback. Only a reply with code 200 and
     * data replaces anchorInfo; when the request was made for the guard list, the list opens as
     * soon as the data is stored.
     */
    private Unit onAnchorInfoFetched(boolean isGuardList, DynamicAnchorInfo data) {
        if (data == null || data.getCode() != 200 || data.getData() == null)
            return null;
        anchorInfo = data.getData();
        if (isGuardList && anchorInfo != null)
            showGuardList();
        return null;
    }


    /**
     * Drops one banner item and redraws. Without banner data or the banner view it does nothing.
     */
    private Unit removeBannerItem(ActivityInformation activityinfo) {
        if (mBannerData == null || mBannerData.isEmpty() || mBvBanner == null)
            return null;
        mBannerData.remove(activityinfo);
        mBvBanner.updateData(mBannerData);
        return null;
    }

    /**
     * The banner's look-more button opens the drawer of the hosting room activity, but only when
     * that host is an MBPlayLiveRoomActivity that is not finishing.
     */
    private void openBannerDrawer(View vContent) {
        if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof MBPlayLiveRoomActivity))
            return;
        ((MBPlayLiveRoomActivity) getActivity()).openOrCloseDrawer(mBannerData);
    }

    /**
     * Banner tap. The item is fetched before the double-click check, and only ActivityInformation
     * items act. Open type 0 shows the web activity dialog, 1 opens AdvertiseActivity on the
     * poster url, and 3 opens another room by rid as if it were entered from a banner; other types
     * do nothing.
     */
    private void onBannerClick(int pos) {
        IBanner dataBean = mBannerData.get(pos);
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (dataBean != null) {
            if (dataBean instanceof ActivityInformation) {
                Logger.logPrint(TAG, "getBannerData: " + dataBean.getType());
                ActivityInformation info = (ActivityInformation) dataBean;
                int newOpenType = info.getNewOpenType();
                Logger.logPrint(TAG, "newOpenType: " + newOpenType);
                switch (newOpenType) {
                    case 0:
                        //WebView
                        showWebActivityDialog(info, false);
                        break;
                    case 1:
                        //原生活动
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        intent.putExtra("url", info.getPosterurl());
                        startActivity(intent);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(info.getRid())) {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(info.getRid());
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_BANNER);
                            AppUtils.openRoom(getActivity(), anchorInfo);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Shows a new punishment dialog for fetched black-house data, then hides its salvation area.
     * Reached through blackHouseInfoCallback.
     */
    private Unit showBlackHouseDialog(PKBlackHouseBean relieveBlackHouseData) {
        if (getActivity() == null || relieveBlackHouseData == null)
            return null;
        blackHousePunishmentDialog = new BlackHousePunishmentDialog(getActivity(), relieveBlackHouseData.getData());
        blackHousePunishmentDialog.show();
        blackHousePunishmentDialog.setSalvationView(View.GONE);
        return null;
    }

    /**
     * Lucky bag lottery reply; a non-null list goes to showLuckyBagPrizeList, with the flag passed
     * as its second argument.
     */
    private Unit onLuckyBagPrizeListLoaded(boolean isNotShowResult, List luckyBagLotteryInfos) {
        if (luckyBagLotteryInfos != null)
            showLuckyBagPrizeList(luckyBagLotteryInfos, isNotShowResult);
        return null;
    }

    public PlayPicLiveOptDialog picLiveOptDialog;//图片直播开关dialog

    /**
     * Handles the upload started by handlePlayPictureSelected. A result code of 1000 with a
     * non-empty url saves the url on the server, marks picture live as on and applied, and checks
     * the dialog's switch; any other outcome changes nothing. The waiting dialog is dismissed in
     * every case.
     */
    private Unit onPlayPictureSelected(Dialog fragmentDialog, Integer code, String bgUrl) {
        if (code != 1000) {
        } else {
            if (!TextUtils.isEmpty(bgUrl)) {
                try {
                    MBPlayLiveHelper.Companion.instance().setPicLiveUrl(MBPlayLiveFragment.class, roomId, bgUrl, null);
                    picLiveUrl = bgUrl;
                    picLiveState = true;
                    haveSetPic = true;
                    if (picLiveOptDialog != null) {
                        if (picLiveUrl == null || picLiveUrl.isEmpty())
                            picLiveOptDialog.setSwitchStatus(false);
                        picLiveOptDialog.setSwitchCheck(true);
                    }
                } catch (Exception e) {
                }
            }
        }
        fragmentDialog.dismiss();
        return null;
    }

    /**
     * Download result for a type 2 source. A file is played on the UI thread; without a file, the
     * task ends through doCompletedAction when an AnimView exists.
     */
    private Unit onActivityFileReady(Activity activity, ConstraintLayout playerProviderView, File file) {
        if (file != null)
            activity.runOnUiThread(() -> startAnimFile(file));
        else if (mAnimView != null)
            doCompletedAction(playerProviderView, mAnimView);
        return null;
    }

    /**
     * A tap on the SVGA's clickable key ends the task and opens the source's click url in the game
     * web view with show type 1.
     */
    private void onAnimKeyClicked(ConstraintLayout playerProviderView, DownloadSource webPageBackdropLayer2, String clickedKey) {
        doCompletedAction(playerProviderView, svgaImageView);
        AppUtils.openGameWebView(getActivity(), roomInfo, webPageBackdropLayer2.getClickUrl(), "", 1);
    }

    /**
     * Runs on the UI thread. It loads the parsed entity with its dynamic placeholders and starts
     * it; a mask value of 1 adds a translucent black backdrop.
     */
    private void playSvgaEntity(SVGAVideoEntity svgaVideoEntity, SVGADynamicEntity svgDynamicEntity, DownloadSource webPageBackdropLayer2) {
        if (svgaImageView != null) {
            svgaImageView.setVideoItem(svgaVideoEntity, svgDynamicEntity);
            svgaImageView.startAnimation();
            if (webPageBackdropLayer2.getMask() == 1) {//svga动效中是否添加半透明黑色背景：1:添加；非1：不添加；
                svgaImageView.setBackgroundColor(Color.parseColor("#66000000"));
            }
        }
    }

    /**
     * SVGA parsed for a type 1 source. Without an entity the task ends. A non-empty click value
     * registers a clickable key and the finish callback then leaves the task open, so it stays
     * until the key is tapped; with an empty click value the finish callback ends the task.
     */
    private Unit onActivitySvgaReady(String content, ConstraintLayout playerProviderView, DownloadSource webPageBackdropLayer2, Activity activity, SVGAVideoEntity svgaVideoEntity, SVGADynamicEntity svgDynamicEntity) {
        Logger.logPrint(TAG, "svgaVideoEntity=" + svgaVideoEntity);
        if (svgaVideoEntity == null || svgaImageView == null) {
            if (svgaImageView != null) {
                doCompletedAction(playerProviderView, svgaImageView);
                return null;
            }
            return null;
        }
        if (!TextUtils.isEmpty(content)) {
            svgDynamicEntity.setClickKey(content);
            svgaImageView.setOnAnimKeyClickListener(clickedKey -> onAnimKeyClicked(playerProviderView, webPageBackdropLayer2, clickedKey));
        }
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (svgaImageView != null) {
                    if (TextUtils.isEmpty(content)) {
                        doCompletedAction(playerProviderView, svgaImageView);
                    }
                }
            }
        });
        activity.runOnUiThread(() -> playSvgaEntity(svgaVideoEntity, svgDynamicEntity, webPageBackdropLayer2));
        return null;
    }

    /**
     * Layout callback for a type 1 source; it ends the task if the SVGA view still exists.
     */
    private Unit onActivityLayoutReady(ConstraintLayout playerProviderView) {
        if (svgaImageView != null) {
            doCompletedAction(playerProviderView, svgaImageView);
        }
        return null;
    }

    private void startAnimFile(File file) {
        if (mAnimView != null)
            mAnimView.startPlay(file);
    }

    /**
     * Posted 12 s after initAnchorInfo to clear the header's first slot.
     */
    private void clearFirstHeadView() {
        if (headManager != null)
            headManager.clearFirstHead();
    }

    /**
     * With no logged-in user, calls AppUtils.initPhotoPicker with 12, the same call the click
     * handlers make when the user is missing.
     */
    private Unit initPhotoPickerIfNoUser() {
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
        }
        return null;
    }

    /**
     * Builds a synthetic message with gid -999999 and source type 1 and passes it to
     * liveUtil.showSvgGift, exactly as socket 223 type 3 does after posting wish danmaku.
     */
    private Unit sendEnterMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setGid(-999999);
        chatMessage.setSource_type(1);
        liveUtil.showSvgGift(chatMessage);
        return null;
    }

    /**
     * When the flag is false, asks the handler for message 111003, which shows the chat list
     * again; any pending 111003 is removed first, so only one remains queued.
     */
    private Unit onInitDataLoaded(Boolean noResult) {
        if (!noResult) {
            if (mHandler != null) {
                mHandler.removeMessages(111003);
                mHandler.sendEmptyMessage(111003);
            }
        }
        return null;
    }

    private Unit onInitDataChanged(Boolean isShowing) {
        isKeyBoardShowing = isShowing;
        return null;
    }

    /**
     * Keyboard shown or hidden, with its height. The header hides while typing, and message 111002
     * carries the show flag and height to the handler, which re-anchors the chat frame and the
     * danmaku. Pending 111002 messages are removed first, so only the latest state is applied.
     */
    private Unit onInitDataCounted(Boolean isShowing, Integer keyboardHeight) {
        if (isShowing) {
            ll_mblive_head.setVisibility(View.INVISIBLE);
        } else {
            ll_mblive_head.setVisibility(View.VISIBLE);
        }
        if (mHandler != null) {
            mHandler.removeMessages(111002);
            Message message = mHandler.obtainMessage();
            message.what = 111002;
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShowing);
            bundle.putInt("height", keyboardHeight);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
        return null;
    }

    /**
     * Gift panel dismissed: the footer comes back and the gift header is refreshed.
     */
    private void onChatReady() {
        isShowChatAndFooterView(true);
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.refreshHeader();
    }

    private void onPkIconClicked(Integer x) {
        mPkIv.performClick();
    }

    /**
     * Team rank info reply. A value of 1 creates the PK manager if needed and shows its rank-begin
     * view, provided the activity is alive.
     */
    private Unit onRankDataLoaded(Integer extras) {
        if (extras == 1 && getActivity() != null && !getActivity().isFinishing()) {
            initPkCompetitionManager();
            pkCompetitionManager.showRankBegin();
        }
        return null;
    }


    private void updatePlayType(int x) {
        playType = x;
    }

    /**
     * Hides the dual-screen PK views and returns to the normal layout through
     * stopChannelMediaRelay; does nothing without the dual-screen manager.
     */
    private Unit releaseDualScreenPk() {
        if(dualScreenPKManager!=null){
            dualScreenPKManager.hideViews();
            stopChannelMediaRelay();
        }
        return null;
    }

    /**
     * Long press on the chat button. It records the analytics event, shows the hot-word popup, and
     * returns true so the press does not also count as a click.
     */
    private boolean onPkViewLongClick(View v) {
        Analytics.onEventGlobal("921000");
        showPopWindow(v);
        return true;
    }

    /**
     * Summer PK info reply. When it has a user list, the data is kept and mSummerPKModels is
     * rebuilt from it.
     */
    private Unit onSummerPkDataLoaded(SummerPkData summerPkData1) {
        if (summerPkData1 != null && summerPkData1.getUser() != null) {
            mSummerPkData = summerPkData1;
            getPkAnchorModels(summerPkData1.getUser());
        }
        return null;
    }

    /**
     * The boolean selects the layout: true applies PK layout 1, false layout 0, both through
     * changePushLayoutParams.
     */
    private Unit onLandscapeChanged(Boolean isLandscape) {
        if (isLandscape) {
            changePushLayoutParams(1);
        } else {
            changePushLayoutParams(0);
        }
        return null;
    }

    private void applySummerPkData() {
        setSummerPkData(mSummerPkData);
    }

    /**
     * Summer PK count change. It refreshes PK data with the channel-join flag set. Then, when the
     * controller, the summer models, the summer data and the activity all exist, it refreshes the
     * summer bar on the UI thread and shows the anchors with layout 1001.
     */
    private Unit onSummerPkCountChanged(Integer teamId) {
        getPkData(true);
        if (aliLivePuspManager == null) {
            return null;
        }
        if (mSummerPKModels.isEmpty()) {
            return null;
        }
        if (mSummerPkData == null) {
            return null;
        }
        if (getActivity() == null)
            return null;
        getActivity().runOnUiThread(() -> applySummerPkData());
        aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
        return null;
    }

    /**
     * Applies a layout mode on the UI thread. Mode 1 (PK) pins the push container to the top below
     * the status bar at three quarters of the screen's short side, makes both rank layouts visible
     * and stretches the chat frame between the rank bottom and the footer. Any other mode posts
     * PlayLiveRefreshCallback to the main thread.
     */
    private void applyPushLayoutParams(int orientation) {
        if (ll_mblive_head == null) {
            return;
        }

        if (pushContainerLayout == null) {
            return;
        }

        pushContainerLayoutParams = (ConstraintLayout.LayoutParams) pushContainerLayout.getLayoutParams();
        switch (orientation) {
            case 1:
                if (pushContainerLayoutPkHeight == 0) {
                    // Example: a short side of 1080 px gives 3 * 1080 / 4 = 810 px; it is computed
                    // once and reused.
                    pushContainerLayoutPkHeight = (int) (3 * AppGlobals.screenShortSide / 4.0f);
                }


                float otherMarginTop = getActivity().getResources().getDimension(R.dimen.mb_live_video_margin_top);
                int statusBarHeight = AppGlobals.getStatusBarHeight(getActivity());
                // The top margin is the dimension resource plus the status bar height, both in
                // pixels.
                int finalTopMargin = (int) otherMarginTop + statusBarHeight;
                if (pushContainerLayoutParams != null && pushContainerLayout != null) {
                    // 0 is ConstraintLayout's parent id, so the container is tied to the parent's
                    // top.
                    pushContainerLayoutParams.topToTop = 0;
                    pushContainerLayoutParams.setMargins(0, finalTopMargin, 0, 0);
                    pushContainerLayoutParams.height = pushContainerLayoutPkHeight;
                    pushContainerLayout.setLayoutParams(pushContainerLayoutParams);
                }

                if (flChat != null) {
                    // A width of -1 is MATCH_PARENT and a height of 0 means match constraints, so
                    // the frame fills the space between its top and bottom anchors.
                    ConstraintLayout.LayoutParams flChatParams = new ConstraintLayout.LayoutParams(-1, 0);
                    if (rankBottomLayout != null && rankBottomLayout.getVisibility() != View.VISIBLE) {
                        rankBottomLayout.setVisibility(View.VISIBLE);
                    }

                    if (rank_layout != null && rank_layout.getVisibility() != View.VISIBLE) {
                        rank_layout.setVisibility(View.VISIBLE);
                    }
                    flChatParams.topToBottom = R.id.rank_bottom_layout;
                    flChatParams.bottomToTop = R.id.rl_footer;
                    flChat.setLayoutParams(flChatParams);
                }


                break;
            default:
                ViewFitterUtilKt.runOnMainThread(new PlayLiveRefreshCallback(this));

                break;
        }
    }

    /**
     * Opens the audience rank float (page 3). For dtype 1, a show flag of false stops here.
     * show_type is set as follows: for dtype 0 it is 0 when show is true and 1 otherwise,
     * including null; for other dtypes it is 3 when hotrank is 0 and 2 otherwise. Example: dtype
     * 1, show true and hotrank 5 give 2.
     */
    private Unit showAudienceRank(int dtype, int curPoint, RankListIfShow bean) {
        if (getActivity() == null || getActivity().isFinishing() || roomInfo == null)
            return null;

        if (dtype == 1) {
            if (bean.getShow() != null && !bean.getShow()) {
                return null;
            }
        }

        createContentFloatManager();

        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomInfo);
        bundle.putInt("point", curPoint);
        if (dtype == 0) {
            bundle.putInt("show_type", bean.getShow() != null && bean.getShow() ? 0 : 1);
        } else {
            if (bean.getHotrank() == 0) {
                bundle.putInt("show_type", 3);
            } else {
                bundle.putInt("show_type", 2);
            }
        }
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(3, bundle);
        return null;
    }

    /**
     * Posted 1.5 s after the controller is set up in onActivityCreated.
     */
    private void toggleAliLiveMute() {
        if (aliLivePuspManager != null)
            aliLivePuspManager.toggleMute();
    }

    /**
     * Shows the lucky bag in the header's third slot only when the bag has a positive count and a
     * positive remaining time.
     */
    private Unit showLuckyBagHead(LuckyBagInfo tip) {
        if (tip != null && tip.getNum() > 0 && tip.getLastTime() > 0) {
            initHeadManager();
            if (headManager != null)
                if (headManager.getThirdHead() != null)
                    headManager.getThirdHead().showLuckyBag(tip, 1);
        }
        return null;
    }

    /**
     * Screenshot result. It clears the previous composite, shows the preview dialog and starts
     * composing the shareable image with the QR code.
     */
    private void onScreenShotResult(Bitmap bmp) {
        if (bmp != null) {
            ToastUtils3.show(AppGlobals.appContext, "截屏成功");
            this.shareBitmap = null;
            showScreenShotPop(bmp);
            qrCordBitmap(bmp);
        } else {
            ToastUtils3.show(AppGlobals.appContext, "截屏失败");
        }
    }

    /**
     * Handles the upload started for request 1013, with the same rules as onPlayPictureSelected.
     * Code 1000 with a non-empty url saves it and turns picture live on, and the dialog is
     * dismissed in every case.
     */
    private Unit onPicturePicked(String imgPath, Dialog fragmentDialog, Integer code, String bgUrl) {
        if (code != 1000) {
        } else {
            if (!TextUtils.isEmpty(bgUrl)) {
                try {
                    MBPlayLiveHelper.Companion.instance().setPicLiveUrl(MBPlayLiveFragment.class, roomId, bgUrl, null);
                    picLiveUrl = bgUrl;
                    picLiveState = true;
                    BitmapFactory.decodeFile(imgPath);
                    haveSetPic = true;
                    if (picLiveOptDialog != null) {
                        if (picLiveUrl == null || picLiveUrl.isEmpty())
                            picLiveOptDialog.setSwitchStatus(false);
                        picLiveOptDialog.setSwitchCheck(true);
                    }
                } catch (Exception e) {
                }
            }
        }
        fragmentDialog.dismiss();
        return null;
    }

    /**
     * PK button reply. For PK type 2: a ban note opens the ban dialog, a PK that is running or
     * preparing shows a busy toast, and otherwise the match data decides which dialog opens. Other
     * PK types open the rules page once, then the start-PK panel. A null reply opens the launch
     * sheet.
     */
    private Unit onPkClickResult(PKData pkData) {
        if (pkData != null) {
            if (pkData.getPk_type() == 2) {
                int isPK = pkData.is_pk();
                String is_prepare = pkData.is_prepare();
                String is_match = pkData.is_match();
                PKData match_data = pkData.getMatch_data();
                BlackInfo black_info = pkData.getBlack_info();
                if (black_info != null && !TextUtils.isEmpty(black_info.getRemarks())) {

                    NewPkDialogManager.Companion.getInstanceLazy().showBanDialog(getContext(), black_info);
                    return null;
                }
                if (isPK != 0 || !TextUtils.equals(is_prepare, "0")) {
                    ToastUtils2.showLong("PK中，请稍后再试");
                    return null;
                }

                // No match, missing match data, or match types 123 and 124 open the launch sheet.
                // Types 111, 112, 121 and 122 open the launch dialog with the match. Any other
                // type shows the invitation dialog only when its time is greater than 2.
                if (TextUtils.equals(is_match, "0") || match_data == null || match_data.getType() == 123 || match_data.getType() == 124) {
                    NewPkDialogManager.Companion.getInstanceLazy().showLaunchPk(getActivity().getSupportFragmentManager(), roomId);
                } else if (match_data.getType() == 112 || match_data.getType() == 111 || match_data.getType() == 121 || match_data.getType() == 122) {
                    NewPkDialogManager.Companion.getInstanceLazy().showLaunchPkDialog(getContext(), match_data);
                } else {
                    if (match_data.getTime() > 2)
                        NewPkDialogManager.Companion.getInstanceLazy().showSendInvitationDialog(getContext(), match_data);
                }
            } else {
                // The rules page appears once: the flag is cleared before the page opens, so the
                // next tap goes to showStartPk. pkCompetitionManager exists here because onClick
                // created it before sending the request.
                if (AppSettings.getInstance().isMbplayPkGuideShow()) {
                    AppSettings.getInstance().setMbplayPkGuideShow(false);
                    String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.live-site.example/activity/activity_manual/mobile_tip?id=1");
                    AppUtils.openGameWebView(getActivity(), roomInfo, mainUrl, "pk规则", 2);
                } else {
                    pkCompetitionManager.showStartPk();
                }
            }


        } else {
            NewPkDialogManager.Companion.getInstanceLazy().showLaunchPk(getActivity().getSupportFragmentManager(), roomId);
        }
        return null;
    }
    /**
     * Shown by showQuit; dismissed when requstQuit gets any response.
     */
    public Dialog loadProgressDialog;
    //******************下播数据********************
    private String outPlayTime;
    /**
     * Filled by requstQuitOld and shown on the old end-of-live page.
     */
    private String outPlayUserNum;
    private String outPlayFansNum;
    private String outPlayphonehallposter;
    private TextView close_tv_timer;
    private TextView close_tv_look_number;
    private TextView close_tv_fans_number;
    private ImageView close_iv_title;
    private LiveEndDataAdapter liveEndDataAdapter;
    private RoundTextView endDataCenter;
    private TextView beyondTv2;
    private ImageView lowLevelIv;
    private TextView anchorCenter;
    private ImageView livingEndcloseBack;
    private View statusBarView;
    /**
     * Backing list of the end-page grid adapter; requstQuit clears and refills it.
     */
    private List<EndLiveData> endLiveDataList;

    // =================================== 引导界面 ===================================
    public int currentGuide;
    /**
     * Full-screen guide overlay added through WindowManager. The last tap or onDestroyView removes
     * it, and currentGuide counts the taps.
     */
    private View anchorGuideView;


    /**
     * Lucky bag result dialog. Showing the prize list closes it, and showLuckyBagResultDialog can
     * reopen it.
     */
    private LuckyBagPrizeDialog luckyBagResultDialog;
    /**
     * Screenshot preview dialog; dismissing it recycles the captured bitmap.
     */
    private Dialog screenShotDialog;


    private ShareHelper.ShareCallback shareCallBack;

    /**
     * Reopens the existing result dialog when it is hidden; does nothing when none exists.
     */
    private Unit showLuckyBagResultDialog() {
        if (luckyBagResultDialog != null && !luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.show();
        }
        return null;
    }

    private Unit handleMoreDialogSelection
            (Integer id) {
        choseMoreType(id);
        return null;
    }

    /**
     * 更多弹窗的选项：id 与 showMoreDailog 中 MoreDataBean 的类型一致
     */
    private void choseMoreType(Integer id) {
        // The ids match the MoreDataBean types built in showMoreDailog. Ids without a case are
        // ignored, and so are taps after the activity has started finishing.
        if (id == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (id) {
            // Item 3 goes through switchCamera, which calls the controller's close().
            case 3://翻转
                switchCamera();
                break;
            // Item 4 raises the beauty stub and adds the effect fragment, like the start panel's
            // onBeauty.
            case 4://美颜
                mBeautyLayout.bringToFront();
                if (aliLivePuspManager != null) {
                    aliLivePuspManager.addFragment(MBPlayLiveFragment.this, effectBoardLayout, R.id.fl_effect_board, "EffectFragment");
                }
                break;
            // Item 6 calls the controller's hidePanel.
            case 6://音乐
                if (aliLivePuspManager != null) {
                    aliLivePuspManager.hidePanel();
                }
                break;
            case 8://特效开关
                SpecialEffectsDialog.create(getActivity());
                break;
            case 9://封禁列表
                new BannedListDialog(getActivity(), roomId).show();
                break;
            // Item 10 opens rank settings for the room's rid, with the flag set for room type 19.
            case 10://榜单设置
                if (roomInfo != null) {
                    new MBLiveRankSettingDialog(getActivity(), String.valueOf(roomInfo.getRid()), roomInfo.getRoomType() == 19).show();
                }
                break;
            case 11://开屏推荐
                RecommendScreenOpenActivity.Companion.startActivity(getActivity());
                break;
            default:
                break;
        }
    }


    private Unit showPicLiveOptPictureSelector() {
        if (getContext() != null) {
            showPictureSelectorDialog();
        }
        return null;
    }

    /**
     * Picture-live switch. If no picture has been applied yet but a url is known, the image is
     * loaded first. Once a picture has been applied, switching on pauses the push and switching
     * off resumes it. With no picture at all, switching on is refused with a toast and the switch
     * is unchecked.
     */
    private Unit onPicLiveSwitchChanged(Boolean checked) {
        if (getContext() == null) {
            return null;
        }
        // 尚未设置过直播图片且有图片地址时，先加载图片
        if (!haveSetPic && picLiveUrl != null && !TextUtils.isEmpty(picLiveUrl)) {
            Dialog loadingDialog = AppNavigator.createMessageDialog(getActivity(), "正在处理...", false);
            loadingDialog.show();
            // Success here only records the state and marks the picture as applied; it does not
            // pause or resume the push, so that happens on the next toggle. A failed load unchecks
            // the switch.
            Glide.with(getContext()).asBitmap().load(picLiveUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                    picLiveState = checked;
                    haveSetPic = true;
                    loadingDialog.dismiss();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    loadingDialog.dismiss();
                    if (picLiveOptDialog != null) {
                        picLiveOptDialog.setSwitchCheck(false);
                    }
                }


                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            return null;
        }
        if (haveSetPic) {
            picLiveState = checked;
            if (checked) {
                aliLivePuspManager.pausePush();
            } else {
                aliLivePuspManager.resumePush();
            }
        } else {
            if (checked) {
                picLiveState = false;
                ToastUtils3.showToast("请先设置直播图片再开启！");
                picLiveOptDialog.setSwitchCheck(false);
            }
        }
        return null;
    }

    private void requestCameraThenAlbum(Integer id) {
        startPhotoAlbum(id);
    }

    private void requestStorageThenAlbum(Integer id) {
        startPhotoAlbum(id);
    }

    /**
     * Picture source choice. Id 1 asks for camera and storage permission and opens the camera;
     * other ids ask for storage permission and open the album. Both reach startPhotoAlbum only
     * from the permission callback.
     */
    private Unit onPictureSourceSelected(Integer id) {
        if (id == 1) {
            PermissionHelper.getInstance().requestCameraAndStoragePermission(getActivity(), () -> {
                requestCameraThenAlbum(id);
            });
        } else {
            PermissionHelper.getInstance().requestStoragePermissionForActivity(getActivity(), () -> {
                requestStorageThenAlbum(id);
            });
        }
        return null;
    }

    private void finishActivitySafely(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 打开主播中心或我的直播页面
     */
    private void openLiveCenter(View v) {
        // Opens the anchor center or the my-live page in AdvertiseActivity without a share button,
        // then stops the live-anchor notice. Which page opens depends on the anchor-center
        // preference. The my-live url gets uid and token appended.
        if (AppGlobals.currentUser != null) {
            Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
            String advertiseUrl = AppPreferences.getInstance().getShowAnchorCenter() == 1 ? ZalvoTiaApplication.anchorCenterUrl : "https://www.site.example/mobileapp/mobile_result/mylive?";
            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                intent.putExtra("advertiseMentTitle", "主播中心");
                intent.putExtra("url", advertiseUrl);
            } else {
                // If the base already contains "?", "uid=" is appended directly, so a base ending
                // in "?" becomes "?uid=…&token=…"; otherwise "?uid=" starts the query.
                intent.putExtra("url", advertiseUrl + (advertiseUrl.contains("?") ? "uid=" : "?uid=") + AppGlobals.currentUser.getUid() + "&token=" + AppGlobals.currentUser.getToken());
                intent.putExtra("advertiseMentTitle", "我的直播");
            }
            intent.putExtra("noShare", true);
            getActivity().startActivity(intent);
            notitySettingManager.disableLiveAnchor();
        }
    }

    private void dismissScreenShotDialog(View v) {
        if (screenShotDialog != null) {
            screenShotDialog.dismiss();
        }
    }

    /**
     * Each share button sends the current composite, which may still be null if qrCordBitmap has
     * not finished.
     */
    private void shareScreenShotWeixin(UMShareListener shareListener, View v) {
        ShareHelper.shareBitmapWithListener(getActivity(), SHARE_MEDIA.WEIXIN, shareBitmap, shareListener);
    }

    private void shareScreenShotWeixinCircle(UMShareListener shareListener, View v) {
        ShareHelper.shareBitmapWithListener(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap, shareListener);
    }

    private void shareScreenShotQq(UMShareListener shareListener, View v) {
        ShareHelper.shareBitmapWithListener(getActivity(), SHARE_MEDIA.QQ, shareBitmap, shareListener);
    }

    private void shareScreenShotQzone(UMShareListener shareListener, View v) {
        ShareHelper.shareBitmapWithListener(getActivity(), SHARE_MEDIA.QZONE, shareBitmap, shareListener);
    }

    private void shareScreenShotSina(UMShareListener shareListener, View v) {
        ShareHelper.shareBitmapWithListener(getActivity(), SHARE_MEDIA.SINA, shareBitmap, shareListener);
    }

    /**
     * Share sheet tap. Fast double taps are ignored; otherwise the sheet is dismissed and the
     * chosen key is mapped to a share platform for the room. An unknown key shares nothing.
     */
    private void onSharePlatformSelected(ShareAlerDialog mshareAlerDialog, List mList, Activity activity,
                                         AdapterView<?> adapterView, View view, int position, long psn) {
        if (CommonUtils.isFastDoubleClick()) return;
        if (mshareAlerDialog != null) {
            mshareAlerDialog.dismiss();
        }
        String share = (String) mList.get(position);
        if ("wx_frend".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.WEIXIN, roomInfo);
        } else if ("wx_circle".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo);
        } else if ("qq_frend".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.QQ, roomInfo);
        } else if ("qq_zone".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.QZONE, roomInfo);
        } else if ("wb".equals(share)) {
            ShareHelper.shareRoom(activity, SHARE_MEDIA.SINA, roomInfo);
        }
    }



    private void stopPkVideo() {
        mPKVideoView.release();
    }

    /**
     * Shows the countdown with value 2 and, while the stored tip count is still 0, raises it to 1
     * and saves it.
     */
    private void startPreparAnimationCountDown() {
        mCountDownHelper.showCountDown(2);
        if (showTipsCount<1){
            showTipsCount++;
            AppSettings.getInstance().setShowMagicNew(showTipsCount);
        }
    }

    /**
     * The reply reaches onSummerPkDataLoaded through summerPkDataCallback.
     */
    private void loadSummerPKData() {
        HttpHelper.Companion.getInstance().getSummerPkInfo(roomId, new PlayLiveSummerPkCallback(this));
    }


    private void moreMicUiShow() {
        if (mChatListLv != null) {
            mChatListLv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ==============================================公聊============================================
     **/

    private void openPublicChat(String message) {
        // Opens the public chat input prefilled with the message and addressed to everyone (uid 0)
        // with a generic hint; nothing happens before initData has created the helper.
        if (mMBInputHelper != null) {
            mMBInputHelper.bindFragment(this);
            mMBInputHelper.showInputWithMsg(mChatIv, true, false, message);
            setPublicChatObject(new UserBase(0L, "所有人"));
            mMBInputHelper.updateHintName("大家");
        }
    }

    /**
     * 通知服务端分享任务完成
     */
    private void qulifyTaskNotifToServer() {
        // Sent without parameters or a response handler, so its result is not checked.
        HttpClient.getInstance().get4("https://api.site.example/activity/activity_pk_s4/share", null, null);
    }


    /**
     * Loads the new end-of-live page. On 200 with data, it shows the percent text, wires the
     * data-center button and fills the grid with list0 then list1, but only when both are
     * non-empty. The low-level image shows when show is not 1. Either outcome dismisses the
     * loading dialog unless the activity is finishing.
     */
    private void requstQuit() {
        NSRequestParams params2 = new NSRequestParams();
        params2.put("rid", roomInfo.getRid());
        HttpClient.getInstance().get4("https://www.site.example/room/roomdatacentercon/getCurrentYield", params2, new JsonResponseHandler<EndLiveResult>() {

            private void openDataCenter(EndLiveResult result, View v) {
                AdvertiseActivity.start(getActivity(), false, false, result.getData().getData_url(), "数据中心");
            }

            @Override
            public void onSuccess(int stateCode, String callString, String message, EndLiveResult jsonBean) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (loadProgressDialog != null) loadProgressDialog.dismiss();
                if (stateCode == 200 && jsonBean.getData() != null) {
                    beyondTv2.setText(jsonBean.getData().getPercent());
                    endDataCenter.setOnClickListener(v -> openDataCenter(jsonBean, v));

                    // Cleared before refilling, so a reply in which either list is empty leaves
                    // the grid empty.
                    endLiveDataList.clear();
                    if (jsonBean.getData().getList0() != null && jsonBean.getData().getList0().size() > 0
                            && jsonBean.getData().getList1() != null && jsonBean.getData().getList1().size() > 0) {
                        endLiveDataList.addAll(jsonBean.getData().getList0());
                        endLiveDataList.addAll(jsonBean.getData().getList1());
                    }
                    if (liveEndDataAdapter != null) {
                        liveEndDataAdapter.setShow(jsonBean.getData().getShow());
                        liveEndDataAdapter.notifyDataSetChanged();
                    }
                    if (jsonBean.getData().getShow() != null && jsonBean.getData().getShow() == 1) {
                        lowLevelIv.setVisibility(View.GONE);
                    } else {
                        lowLevelIv.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(jsonBean.getData().getData_img())){
                            ImageLoader.loadImage(getActivity(), jsonBean.getData().getData_img(), lowLevelIv);
                        }
                    }
                } else {
                    ToastUtils2.showLong(message);
                }
            }

            @Override
            public void onFailure(int stateCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (loadProgressDialog != null) loadProgressDialog.dismiss();
                ToastUtils2.showLong(errorMsg);
            }
        });
    }

    /**
     * Loads the old end-of-live page from the raw response. On code 200 it stores duration, viewer
     * count, new follows and poster, and writes them only when showQuitOld has bound all four
     * views and the activity is alive. Other codes toast the message, parse errors toast with the
     * raw reply, and network failures are ignored.
     */
    private void requstQuitOld() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());

        HttpClient.getInstance().get4("https://api.site.example/v2/room_live/getEndLiveData", params,
                new JsonResponseHandler<AnchorPKlevel>() {

                    @Override
                    public void onSuccess(int stateCode, String callString, String errorCode,
                                          AnchorPKlevel jsonBean) {

                        if (!TextUtils.isEmpty(callString)) {
                            try {
                                JSONObject object = new JSONObject(callString);
                                int code = object.optInt("code");
                                String message = object.optString("message");

                                if (code == 200) {
                                    JSONObject json = new JSONObject(object.optString("data"));
                                    String mobileliveimg = json.optString("mobileliveimg");
                                    String view_count = json.optString("view_count");
                                    String add_follow = json.optString("add_follow");
                                    int live_mic = json.optInt("live_mic");

                                    // live_mic is an integer duration turned into display text by
                                    // formatLiveTime.
                                    outPlayTime = AppNavigator.formatLiveTime(live_mic);
                                    outPlayUserNum = view_count;
                                    outPlayFansNum = add_follow;
                                    outPlayphonehallposter = mobileliveimg;
                                    if (close_tv_look_number != null && close_tv_fans_number != null && close_tv_timer != null && close_iv_title != null
                                            && getActivity() != null && !getActivity().isFinishing()) {
                                        close_tv_timer.setText(outPlayTime);
                                        close_tv_look_number.setText(outPlayUserNum);
                                        close_tv_fans_number.setText(outPlayFansNum);
                                        ZalvoTiaApplication.loadAnchorAvatar(getActivity(), close_iv_title, outPlayphonehallposter);
                                    }

                                } else {
                                    AppNavigator.showToast(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppNavigator.showToast("解析出错 ===" + callString);
                            }
                        } else {
                            AppNavigator.showToast("服务端异常！");
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, String errorMsg) {

                    }
                });
    }

    /**
     * 重置视频推流地址
     */
    private void resetPushUrl(RoomInfo mPlayerRoomInfo, boolean isAnchor) {
        // Same rule as getPushStreamUrl but applied to a fresh RoomInfo: domain plus m_s, replaced
        // by video_stream when that is present. The new address is also passed to the controller's
        // showMessage. Missing domain or m_s leaves the address unchanged.
        if (mPlayerRoomInfo != null && !TextUtils.isEmpty(mPlayerRoomInfo.getLiveup_domain()) && !TextUtils.isEmpty(mPlayerRoomInfo.getM_s())) {
            mPushStremUrl = mPlayerRoomInfo.getLiveup_domain() + mPlayerRoomInfo.getM_s();
            if (!TextUtils.isEmpty(mPlayerRoomInfo.getVideo_stream())) {
                mPushStremUrl = mPlayerRoomInfo.getVideo_stream();
            }
            if (aliLivePuspManager != null) {
                aliLivePuspManager.showMessage(mPushStremUrl);
            }
        }
    }

    /**
     * 设置流程卡片倒计时
     */
    private void setAnchorFlowCard(String type, Long endTime) {
        if (mAnchorFlowCardView != null) {
            mAnchorFlowCardView.startCountDown(type, endTime);
        }
    }

    /**
     * Shows a guide over the whole window, once. Normal modes get two steps (PK button, then
     * More); modes 18 and 19 get only the More step. Each tap increments currentGuide: with two
     * steps the first tap swaps to the More guide and the second removes the overlay; with one
     * step the first tap removes it.
     */
    private void setGuidePicture() {
        if (getActivity() != null) {
            if (!AppSettings.getInstance().isMbplayGuideShow()) return;
            AppSettings.getInstance().setMbplayGuideShow(false);
            anchorGuideView = LayoutInflater.from(getActivity()).inflate(R.layout.mbplay_room_guide_pic, null);
            final View pkBtnView = anchorGuideView.findViewById(R.id.iv_mb_liveroom_pk);
            final View guide1View = anchorGuideView.findViewById(R.id.iv_guide_1);
            final View moreView = anchorGuideView.findViewById(R.id.iv_mb_playroom_more);
            final View guide2View = anchorGuideView.findViewById(R.id.iv_guide_2);
            ViewGroup.MarginLayoutParams pkLayoutParams = (ViewGroup.MarginLayoutParams) pkBtnView.getLayoutParams();
            // The guide buttons are aligned with the real buttons' left offsets, which are valid
            // only after layout; this runs from onStartLiveRoom after the live controls became
            // visible.
            pkLayoutParams.setMargins(fl_pk_bt.getLeft(), 0, 0, DensityUtil2.dpToPx(12.0f));

            ViewGroup.MarginLayoutParams moreLayoutParams = (ViewGroup.MarginLayoutParams) moreView.getLayoutParams();
            moreLayoutParams.setMargins(mPlayMoreIv.getLeft(), 0, 0, DensityUtil2.dpToPx(12.0f));
            final List<View> guideViews = new ArrayList<>();
            if (playType != 18 && playType != 19) {
                guideViews.add(pkBtnView);
                pkBtnView.setVisibility(View.VISIBLE);
                guide1View.setVisibility(View.VISIBLE);
                guideViews.add(moreView);
            } else {
                guideViews.add(moreView);
                moreView.setVisibility(View.VISIBLE);
                guide2View.setVisibility(View.VISIBLE);
            }
            currentGuide = 0;

            final WindowManager windowManager = getActivity().getWindowManager();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            anchorGuideView.setLayoutParams(params);
            WindowManager.LayoutParams param = new WindowManager.LayoutParams();
            param.format = PixelFormat.RGBA_8888;
            param.gravity = Gravity.CENTER;
            // Not focusable, so key events still reach the activity; the fullscreen flag covers
            // the status bar.
            param.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            param.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            windowManager.addView(anchorGuideView, param);
            anchorGuideView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentGuide++;
                    // The step-two views are switched on whatever the step count; the size check
                    // only decides whether the overlay stays.
                    if (currentGuide < guideViews.size()) {
                        pkBtnView.setVisibility(View.GONE);
                        guide1View.setVisibility(View.GONE);
                        guide2View.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.VISIBLE);

                    } else {
                        anchorGuideView.setVisibility(View.GONE);
                        windowManager.removeView(anchorGuideView);
                    }
                }
            });
        }

    }

    /**
     * 设置广播 公告 内容
     */
    private void setHeadLineData(NewHeadLineBean datas, int id, NewHeadLineView headLineView) {
        // Shows a headline banner. Data with showRoomType 2 is skipped unless the room is type 19,
        // and the message id becomes the banner id.
        Activity activity = getActivity();
        if (headlineContentLayout != null && datas != null && activity != null && roomId != null
                && !activity.isFinishing() && roomInfo != null) {
            if (datas.getShowRoomType() == 2 && roomInfo.getRoomType() != 19) {
                // 仅在房间类型19中展示
                return;
            }
            datas.setMyBannerId(id);
            headLineView.setData(datas, roomId, activity, roomInfo);
        }
    }

    /**
     * Set by doScreenShort. When true, a successful share reports the task to the server.
     */
    private boolean qulifyTaskNotify;
    private MBLiveMoreCommenDialog commenDialog;
    private PictureSelectorDialog pictureSelectorDialog;
    private RecyclerView endDataRecy;
    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;

    /**
     * Applies PK data from getPkData. With the controller running and the channel-join flag set,
     * two or more users are shown with the data's layout id. In PK (is_pk 1) the state becomes 101
     * with the data's type; otherwise match data can start the begin view. Sticker data is
     * broadcast as ar_special_effects, and the rush timer receives the friend-invite wait time.
     */
    private void setPkData(PKData data, boolean isJoinChannelSuccess) {
        if (pkCompetitionManager == null) {
            initPkCompetitionManager();
        }
        if (aliLivePuspManager != null && aliLivePuspManager.isPkRunning() && isJoinChannelSuccess) {
            List<PKAnchorInfo> user = data.getUser();
            // Users are copied into PkAnchorModel, with rid, uid and channel_rid cast to int.
            if (user != null && user.size() > 1) {
                List<PkAnchorModel> pkAnchors = new ArrayList<>();
                PkAnchorModel model;
                for (PKAnchorInfo it : user) {
                    model = new PkAnchorModel();
                    BeanUtils.beanCopy(it, model);
                    model.setRid((int) it.getRid());
                    model.setUid((int) it.getUid());
                    model.setChannel_rid((int) it.getChannel_rid());
                    pkAnchors.add(model);
                }
                aliLivePuspManager.showAnchors(pkAnchors, data.getLayoutId());
            }
        }
        if (data.is_pk() == 1 && pkCompetitionManager != null) {
            pkCompetitionManager.setPkState(101);
            pkCompetitionManager.setPkType(data.getType());
            if (pkCompetitionManager != null) {
                pkCompetitionManager.setPkData(data);
            }
        } else if (pkCompetitionManager != null && data.getMatch_data() != null) {
            int mType = data.getMatch_data().getType();
            int iType = data.getInvite_data() != null ? data.getInvite_data().getType() : 0;
            String isMatch = data.is_match();
            String isInvite = data.is_invite();
            // Only an active match or invite shows the begin view, and types 10 and 32 in either
            // one choose the true variant. The type is the match type, or the invite type when the
            // match type is 0. Example: match type 0, invite type 32 and is_invite "1" give
            // showPkBegin(true) and type 32.
            if ("1".equals(isMatch) || "1".equals(isInvite)) {
                if (mType == 10 || mType == 32 || iType == 10 || iType == 32) {
                    pkCompetitionManager.showPkBegin(true);
                } else {
                    pkCompetitionManager.showPkBegin(false);
                }
                if (mType == 0) {
                    pkCompetitionManager.setPkType(iType);
                } else {
                    pkCompetitionManager.setPkType(mType);
                }
            }
            if (pkCompetitionManager != null) {
                pkCompetitionManager.setPkData(data);
            }
        }

        // This fragment registers ar_special_effects in setBroadcastFilter, so its own onReceive
        // also gets this bundle and logs the sticker path.
        if (data.getSticker_data() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("status", String.valueOf(data.is_sticker()));
            bundle.putString("endtime", data.getSticker_data().getEndTime());
            bundle.putString("stickerid", data.getSticker_data().getStickerId());
            EventManager.getInstance().sendActionWithBundle("ar_special_effects", bundle);
        }
        if (pkCompetitionManager == null) {
            return;
        }
        pkCompetitionManager.setRushTimer(data.getFriend_invite_wait_time());
    }

    /**
     * Feeds the summer PK bar. Then, when a dual-screen manager exists, it binds the second user
     * (index 1) if there are at least two, and rebuilds mSummerPKModels. Nothing happens without
     * data, a user list or the bar.
     */
    private void setSummerPkData(SummerPkData data) {
        if (data == null || data.getUser() == null) {
            return;
        }

        if (summerProgress != null) {
            summerProgress.setData(data);

            List<UserListData> userDataList = data.getUser();
            if (userDataList == null || userDataList.isEmpty()) {
                return;
            }

            if (dualScreenPKManager != null) {
                if (userDataList.size() > 1) {
                    dualScreenPKManager.bindAnchor(userDataList.get(1));
                }
                getPkAnchorModels(data.getUser());
            }
        }
    }

    /**
     * getContext is overridden to return the Activity, so these are Activity checks. Any open
     * prize list or result dialog is closed first, so only one lucky bag dialog is shown at a
     * time.
     */
    private void showLuckyBagPrizeList(List<LuckyBagLotteryInfo> list, boolean isFromLuckyBag) {
        if(getContext()==null || getContext().isDestroyed() || getContext().isFinishing()) { return; }
        if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
            luckyBagPrizeListDialog.dismiss();
        }
        if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
            luckyBagResultDialog.dismiss();
        }
        luckyBagPrizeListDialog = new LuckyBagPrizeListDialog(getContext(), isFromLuckyBag, list, new MBPlayLiveReloadCallback(this));
        luckyBagPrizeListDialog.show();
    }

    /**
     * Same one-at-a-time rule as showLuckyBagPrizeList, for the result of a draw delivered by
     * socket 415 types 3004 and 3005.
     */
    private void showLuckyBagPrizeDialog(String item3, LuckyBagPrizeInfo luckyBagPrizeinfo) {
        if (luckyBagPrizeinfo != null && getContext() != null && !getContext().isFinishing() && !getContext().isDestroyed()) {
            if (luckyBagPrizeListDialog != null && luckyBagPrizeListDialog.isShowing()) {
                luckyBagPrizeListDialog.dismiss();
            }
            if (luckyBagResultDialog != null && luckyBagResultDialog.isShowing()) {
                luckyBagResultDialog.dismiss();
            }
            luckyBagResultDialog = new LuckyBagPrizeDialog(getContext(), this, item3, luckyBagPrizeinfo);
            luckyBagResultDialog.show();
        }
    }

    /**
     * Hot-word popup placed above the given view; a chosen word is sent through the input helper's
     * sendChatMsg with 0.
     */
    private void showPopWindow(View v) {
        final HotWordPopup guessPopup = new HotWordPopup();
        guessPopup.show(getActivity());
        guessPopup.showAbove(v);
        guessPopup.setCallback(new HotWordPopup.OnHotWordSelectedListener() {
            @Override
            public void onSelected(EditText editText) {
                if (mMBInputHelper != null) {
                    mMBInputHelper.sendChatMsg(editText, 0);
                }
            }
        });
    }

    /**
     * The options dialog is built once with the current picLiveState. Each time it is shown, the
     * switch is enabled only when a url exists, and both callbacks are bound again.
     */
    private void showPicLiveOptDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (picLiveOptDialog == null) {
                picLiveOptDialog = PlayPicLiveOptDialog.Companion.create(getActivity(), picLiveState);
            }
            picLiveOptDialog.show();
            picLiveOptDialog.setSwitchStatus(picLiveUrl == null || picLiveUrl.isEmpty());
            picLiveOptDialog.setChangePicClick(new PlayLiveRefreshCallback2(this));
            picLiveOptDialog.setPicLiveChange(new MBPlayLiveVisibilityCallback(this));
        }
    }

    /**
     * Built once and reused; the source choice returns through pictureSelectorCallback.
     */
    private void showPictureSelectorDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (pictureSelectorDialog == null) {
                pictureSelectorDialog = new PictureSelectorDialog(getActivity(), true, new MBPlayLiveIndexCallback(this));
            }
            pictureSelectorDialog.show();
        }
    }

    private void showAnchorFlowCardDialog() {
        if (getActivity() != null && roomInfo != null) {
            WebActivityDialog.create(getActivity(), DomainConfigManager.Companion.getInstance().resolveWebUrl("https://www.showroom.example/activity/ac2022/recommend/index.html?from_wecom=1"));
        }
    }

    /**
     * Room lucky bag info for the current rid; roomInfo must be set. luckyBagInfoCallback forwards
     * a LuckyBagInfo to showLuckyBagHead.
     */
    private void showLuckyBag() {
        HttpHelper.Companion.getInstance().getRoomLuckyBagInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), new PlayLiveLuckyBagCallback(this));
    }

    /**
     * The More menu is built once with seven items whose types are the ids choseMoreType handles,
     * plus the room's game versions. Without a logged-in user it calls initPhotoPicker instead.
     */
    private void showMoreDailog() {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
            return;
        }
        if (commenDialog == null) {
            ArrayList<MoreDataBean> data = new ArrayList<>();
            data.add(new MoreDataBean("翻转", R.drawable.ic_more_camera_reverse, 3));
            data.add(new MoreDataBean("美颜", R.drawable.ic_more_meiyan, 4));
            data.add(new MoreDataBean("音乐", R.drawable.icon_opt_music, 6));
            data.add(new MoreDataBean("特效开关", R.drawable.icon_opt_special_effects, 8));
            data.add(new MoreDataBean("封禁列表", R.drawable.ic_banned_list, 9));
            data.add(new MoreDataBean("榜单设置", R.drawable.icon_opt_rank_setting, 10));
            data.add(new MoreDataBean("开屏推荐", R.drawable.ic_recommended_screen_opening, 11));
            List<Version> versions = GameCenterHelper.getRoomVersionListData();
            commenDialog = new MBLiveMoreCommenDialog(getContext(), data, versions, roomInfo, new MBPlayLiveRoomIdCallback(this));
        }
        commenDialog.show();
    }

    private void showFooterView() {
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
        if (listClick != null) {
            listClick.setVisibility(View.GONE);
        }
    }

    /**
     * Old end-of-live page. It shows the page, sends taps on its background to onClick, binds the
     * four labels that requstQuitOld fills, and closes through finish().
     */
    private void showQuitOld() {
        mb_play_close_layout_old.setVisibility(View.VISIBLE);
        //点击空处
        mb_play_close_layout_old.findViewById(R.id.play_close_ll_bg).setOnClickListener(MBPlayLiveFragment.this);
        close_tv_timer = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_timer);
        close_tv_look_number = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_look_number);
        close_tv_fans_number = (TextView) mb_play_close_layout_old.findViewById(R.id.tv_fans_number);
        close_iv_title = (ImageView) mb_play_close_layout_old.findViewById(R.id.iv_title);

        mb_play_close_layout_old.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Screenshot preview with share buttons. The captured bitmap is recycled when the dialog is
     * dismissed, so it must not be used afterwards; the share buttons send the separate composite.
     * The share listener shows a progress dialog while sharing.
     */
    private void showScreenShotPop(final Bitmap bitmap) {
        screenShotDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        if (!screenShotDialog.isShowing()) {
            screenShotDialog.show();
        }

        final Window window = screenShotDialog.getWindow();
        screenShotDialog.setCancelable(false);
        screenShotDialog.setCanceledOnTouchOutside(false);
        screenShotDialog.setOnDismissListener((DialogInterface d) -> {
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        });
        window.setWindowAnimations(R.style.dialogWindowAnim);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screenshot_pop, null);
        window.setContentView(view);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final ImageView pop_del = (ImageView) view.findViewById(R.id.screenshot_pop_del);
        final ImageView iv_screenshot = (ImageView) view.findViewById(R.id.iv_screenshot);
        LinearLayout share_wx = (LinearLayout) view.findViewById(R.id.share_wx);
        LinearLayout share_wxc = (LinearLayout) view.findViewById(R.id.share_wxc);
        LinearLayout share_qq = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout share_qqzone = (LinearLayout) view.findViewById(R.id.share_qqzone);
        LinearLayout share_sina = (LinearLayout) view.findViewById(R.id.share_sina);
        iv_screenshot.setImageBitmap(bitmap);
        pop_del.setOnClickListener((v) -> dismissScreenShotDialog(v));
        final UMShareListener umShareListener = new UMShareListener() {

            public ProgressDialog progressDialog;

            // A cancelled share is handled like a result: dialogs close, the success toast shows,
            // and the task is reported when requested.
            @Override
            public void onCancel(SHARE_MEDIA arg0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (screenShotDialog != null) {
                    screenShotDialog.dismiss();
                }
                ToastUtils2.showLong("分享成功啦");
                if (qulifyTaskNotify) {
                    qulifyTaskNotifToServer();
                }
            }

            @Override
            public void onError(SHARE_MEDIA arg0, Throwable arg1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils2.showLong("分享失败啦");
            }

            @Override
            public void onResult(SHARE_MEDIA arg0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (screenShotDialog != null) {
                    screenShotDialog.dismiss();
                }
                ToastUtils2.showLong("分享成功啦");
                if (qulifyTaskNotify) {
                    qulifyTaskNotifToServer();
                }
            }

            @Override
            public void onStart(SHARE_MEDIA arg0) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.getWindow().setGravity(Gravity.CENTER);
                progressDialog.setMessage("正在分享中...");
                progressDialog.show();
            }

        };

        share_wx.setOnClickListener(v -> shareScreenShotWeixin(umShareListener, v));

        share_wxc.setOnClickListener(v -> shareScreenShotWeixinCircle(umShareListener, v));

        share_qq.setOnClickListener(v -> shareScreenShotQq(umShareListener, v));

        share_qqzone.setOnClickListener(v -> shareScreenShotQzone(umShareListener, v));

        share_sina.setOnClickListener(v -> shareScreenShotSina(umShareListener, v));
    }

    /**
     * New end-of-live page. It binds its views, sets the status-bar spacer height and creates the
     * 5-column data grid over endLiveDataList. The center button is labeled by the preference, and
     * the loading dialog shown last is the one requstQuit dismisses.
     */
    private void showQuit(){
        if(getActivity()==null || getActivity().isFinishing()){ return; }

        mb_play_close_layout.setVisibility(View.VISIBLE);
        //点击空处
        mb_play_close_layout.findViewById(R.id.play_close_ll_bg).setOnClickListener(MBPlayLiveFragment.this);

        anchorCenter = mb_play_close_layout.findViewById(R.id.anchorCenter);
        beyondTv2 = mb_play_close_layout.findViewById(R.id.beyondTv2);
        endDataCenter = mb_play_close_layout.findViewById(R.id.dataCenter);
        lowLevelIv = mb_play_close_layout.findViewById(R.id.lowLevelIv);
        statusBarView = mb_play_close_layout.findViewById(R.id.statusBarView);
        livingEndcloseBack = (ImageView) mb_play_close_layout.findViewById(R.id.closeBack);
        livingEndcloseBack.setOnClickListener(v -> finishActivitySafely(v));
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        lowLevelIv.setVisibility(View.GONE);
        endDataRecy = mb_play_close_layout.findViewById(R.id.dataRecy);
        liveEndDataAdapter = new LiveEndDataAdapter(getActivity(), endLiveDataList);
        endDataRecy.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        endDataRecy.setAdapter(liveEndDataAdapter);

        if(AppPreferences.getInstance().getShowAnchorCenter()==1){
            anchorCenter.setText("主播中心");
        }else{
            anchorCenter.setText("我的直播");
        }

        anchorCenter.setOnClickListener(v -> openLiveCenter(v));

        loadProgressDialog = AppUtils.createMessageDialog(getActivity(), "正在加载", false);
        loadProgressDialog.show();
    }

    /**
     * Fans page (float page 4) with room and anchor info.
     */
    private void showFans() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        createContentFloatManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfo", roomInfo);
        bundle.putParcelable("anchorInfo", anchorInfo);
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(4, bundle);
    }

    /**
     * Reminder dialog in which both buttons take the anchor off mic (type 1).
     */
    private void showRemindStyleDialog(String message,String pms) {
        AppUtils.showStyleRemindDialog(getActivity(), message, pms, new AppUtils.ConfirmCallback() {
            @Override
            public void cancle() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    userMicUpOrDown(1);
                }
            }

            @Override
            public void confirm(String callBackStr) {
                userMicUpOrDown(1);
            }
        });
    }
    /**
     * Mirrors the PK voice button. startPKPlay and changePKvoice set volume 1 when it is true and
     * 0 when it is false, and showRankPkVideoView resets it to false.
     */
    private boolean pkvoiceIsClosed;


    /**
     * Name chosen by doScreenShort and passed to ScreenShotter when the capture result arrives.
     */
    private String screenShotFileName;        //当前截屏文件名称
    /**
     * Set when a picker is launched. The next onResume skips the PK refresh and clears it.
     */
    public boolean isSelectPhoto = false;

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mb_fragment_playliveroom_new, null);
    }

    /**
     * Share sheet with five platforms in a fixed order. The window size is set after show; a tap
     * goes to onSharePlatformSelected.
     */
    private void showSharePop(final Activity activity) {
        final List<String> shareStyleList = new ArrayList<>();
        shareStyleList.add("wx_frend");
        shareStyleList.add("wx_circle");
        shareStyleList.add("wb");
        shareStyleList.add("qq_frend");
        shareStyleList.add("qq_zone");

        ShareAlerDialog shareDialog = new ShareAlerDialog(activity, R.style.share_dialog);
        shareDialog.show();


        Window dialogWindow = shareDialog.getWindow();
        // 自定义dialog 高度和宽度。所以要在 show 之后。
        dialogWindow.setLayout(AppGlobals.getScreenShortSide(activity),
                CommonUtils.dpToPx(activity, 190.5f));

        shareDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setContentView(contentView);
        dialogWindow.setWindowAnimations(R.style.bottomAnimation);
        GridView shareStyle = (GridView) contentView.findViewById(R.id.gv_share);
        TextView shareCancel = (TextView) contentView.findViewById(R.id.tv_share_cache);
        ShareStyleAdapter adapter = new ShareStyleAdapter(activity, shareStyleList);
        shareStyle.setAdapter(adapter);
        shareStyle.setOnItemClickListener((parent, view, position, id) -> onSharePlatformSelected(shareDialog, shareStyleList, activity, parent, view, position, id));
        shareCancel.setOnClickListener(v -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Leaves this screen. With more than one back-stack entry it pops. Otherwise it takes the
     * anchor off mic (type 1) and runs downMicAndExit, which finishes the activity only while the
     * setup panel is visible.
     */
    @Override
    public void finish() {
        Logger.logPrint(TAG, "playLive--finish");
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            userMicUpOrDown(1);
            downMicAndExit();
        }
    }

    /**
     * 下麦并退出：停止推流；开播前（开播设置页仍显示）直接关闭页面，开播后由下播结果页处理退出
     */
    private void downMicAndExit() {
        // Shows the controller's loading state. The activity finishes here only before the start,
        // while the setup panel is still visible.
        if (aliLivePuspManager != null) {
            aliLivePuspManager.showLoading();
        }
        if (getActivity() != null && !getActivity().isFinishing() && ViewUtils2.isVisible(mb_phone_live_activity)) {
            getActivity().finish();
        }
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    @Override
    public View getCurrentView() {
        return getView();
    }

    @Override
    public ChatSender getTalkUtil() {
        return this.talkUtil;
    }

    /**
     * Depends on talkUtil from initData.
     */
    @Override
    public ArrayList<UserBase> getmToData() {
        return talkUtil.getRecentUsers();
    }

    /**
     * Shows the footer again and returns false, so onKeyDown moves on to its next check.
     */
    @Override
    public boolean goneLatelyChatUserView() {
        isShowChatAndFooterView(true);
        return false;
    }

    /**
     * Both interface methods for adding a target end in setSendGiftObject.
     */
    @Override
    public void addToData(UserBase userbase) {
        setSendGiftObject(userbase);
    }

    @Override
    public void addToSendGiftData(UserBase userBase) {
        setSendGiftObject(userBase);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }


    /**
     * 弹幕
     */
    public void handlerFlyWord(final ChatMessage chMsg) {
        // Builds a danmaku item keyed by the current time in milliseconds. High-noble senders
        // other than the name 神秘人 get the noble style; everyone else gets the plain one.
        DanmuItem item = new DanmuItem();
        item.key = System.currentTimeMillis() + "";
        item.postContent = chMsg.getContent();
        item.posterName = chMsg.getNickname();
        item.posterAvatarUrl = chMsg.getAvatarUrl120();
        if (NobleBadgeHelper.INSTANCE.isHighNoble(chMsg.getNoble_badge()) &&
                !TextUtils.equals("神秘人", item.posterName)) {
            item.noble_badge = chMsg.getNoble_badge();
            mDanmuView.postNobleDanmu(item);
        } else {
            mDanmuView.postPlainDanmu(item);
        }
    }


    /**
     * Stores whether a share should report the task and names the capture file, then asks for
     * screen-capture consent; the result comes back as request 14.
     */
    public void doScreenShort(boolean qulifyTaskNotify) {
        this.qulifyTaskNotify = qulifyTaskNotify;
        screenShotFileName = "screenshot_" + System.currentTimeMillis() + ".png";
        requestScreenShot();
    }

    /**
     * Anchor info request. The reply returns through anchorInfoCallback with the same flag, which
     * opens the guard list when it was set.
     */
    public void fetchAnchorInfo(String rid, boolean isShowGuardList) {
        HttpHelper.Companion.getInstance().requestAnchorInfo(BaseLiveCommonFragment.class, rid,
                new PlayLiveDynamicAnchorCallback(this, isShowGuardList));
    }

    /**
     * Prize list for one lucky bag; a non-null list goes to showLuckyBagPrizeList.
     */
    public void getLuckyBagPrizeList(String bedId, boolean isShowDialog) {
        HttpHelper.Companion.getInstance().getOneLuckyBagLotteryInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), bedId,
                new PlayLiveListCallback(this, isShowDialog));
    }

    /**
     * The parameter is the layout mode applyPushLayoutParams switches on (1 for PK, any other
     * value normal). It is stored in pushType, which handler 111002 reads, and applied on the UI
     * thread.
     */
    public void changePushLayoutParams(int width) {

        Logger.logPrint(TAG, "changePushLayoutParams-->" + width);
        if (getActivity() == null || getActivity().isFinishing())
            return;
        pushType = width;
        try {
            getActivity().runOnUiThread(() -> applyPushLayoutParams(width));
        } catch (Exception e) {
            Logger.logPrint(TAG, "changePushLayoutParams e-->" + e.getMessage());
        }
    }

    private int pushType;

    /**
     * Type 1 opens the camera, any other type the album without cropping. Both return on request
     * 1013 and set isSelectPhoto so that onResume does not refresh PK data.
     */
    private void startPhotoAlbum(int type) {
        if (type == 1) {
            PictureSelector.createCamera(getActivity()).setFileProviderAuthority("com.ixvavel.sixninexiu.provider").start(1013);
        } else {
            PictureSelector.createAlbum(getActivity(), false, GlideEngine.getInstance()).setFileProviderAuthority("com.ixvavel.sixninexiu.provider").setCropMode(0).start(1013);
        }
        isSelectPhoto = true;
    }

    /**
     * Creates the PK manager when the match-status reply has code 200; failures are only logged.
     */
    public void getPKMatchStatus() {
        HttpClient.getInstance().get4("https://api.live.example/live/roompk/getPkMatchStatus", null, new JsonResponseHandler<PKStatusInfo>() {
            @Override
            public void onSuccess(final int code, final String result, final String message, final PKStatusInfo resultArray) {
                if (resultArray != null && resultArray.getCode() == 200) {
                    initPkCompetitionManager();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                Logger.logPrint(TAG, msg);
            }
        });
    }

    @Override
    public void getPkData() {
        getPkData(false);
    }

    private void switchCamera() {
        if (aliLivePuspManager != null) {
            aliLivePuspManager.close();
        }
    }

    private void showTrueLoveFans() {
        createContentFloatManager();
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(5, null);
    }

    /**
     * Push address: domain plus m_s, replaced by video_stream when that is present. Example: a
     * domain ending in "/push/" and m_s "abc" give the domain followed by "abc". Missing fields
     * keep the default and show a warning to anchors with a rid other than "0".
     */
    public void getPushStreamUrl() {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getLiveup_domain()) && !TextUtils.isEmpty(roomInfo.getM_s())) {
            mPushStremUrl = roomInfo.getLiveup_domain() + roomInfo.getM_s();
            if (!TextUtils.isEmpty(roomInfo.getVideo_stream())) {
                mPushStremUrl = roomInfo.getVideo_stream();
            }
        } else {
            if (AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
                ToastUtils2.showLong("服务器流地址返回错误！");
            }
        }
    }

    /**
     * open true sets volume 0 and marks the voice as open; false sets volume 1 and marks it
     * closed, each with its icon.
     */
    public void changePKvoice(boolean open) {
        if (mPKVideoView != null) {
            if (open) {
                mPKVideoView.setVolume(0);
                pkvoiceIsClosed = false;
                iv_pkvoice_close.setImageResource(R.drawable.pkvideo_close);
            } else {
                mPKVideoView.setVolume(1);
                pkvoiceIsClosed = true;
                iv_pkvoice_close.setImageResource(R.drawable.pkvideo_open);
            }
        }
    }

    /**
     * The countdown starts 1 s after the room starts; getView() must still exist at that point.
     */
    private void startPreparAnimation() {
        getView().postDelayed(() -> startPreparAnimationCountDown(), 1000);
    }

    /**
     * Creates the float controller once while the fragment is attached; callers then use
     * mbContentFloatManager directly.
     */
    public void createContentFloatManager() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (mbContentFloatManager == null) {
            mbContentFloatManager = new LiveFloatController(getActivity(), mContentFloatStub, this, getChildFragmentManager());

        }
    }

    public void hideAudienceView() {
        if (mbContentFloatManager != null && mbContentFloatManager.isFloatViewShowing()) {
            mbContentFloatManager.closeFloatView();
        }
    }

    private void softKeyRefershView(boolean show, View v, int topSrc, int bottomSrc) {
        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (show) {
            constraintLayout.topToTop = topSrc;
            constraintLayout.bottomToBottom = bottomSrc;
        } else {
            constraintLayout.bottomToBottom = bottomSrc;
            constraintLayout.topToTop = topSrc;
        }
        v.setLayoutParams(constraintLayout);

    }

    /**
     * Decides whether a socket message enters the chat list. It first tries a hot-word effect,
     * then filters by msgId. Listed ids pass; 3, 8 and 1021 drop blind-box or hidden-animation
     * gifts and fall through to 1001's stealth check. 625 drives the summer PK and falls into 27,
     * which adds only wealth-level upgrades. Messages that pass go through type filters, then are
     * appended and scrolled into view.
     */
    public synchronized void changeChatAdapter(ChatMessage chatMessage) {
        showHotWordSvg(chatMessage);

        switch (chatMessage.getMsgId()) {
            case 3:
            case 8:
            case 1021:
                // 盲盒礼物或隐藏小动画的消息不显示
                if (isBlindBoxGift(chatMessage.getGid()) || chatMessage.getHideSmallAnimation() == 1) {
                    return;
                }
                // 继续检查隐身卡
            case 1001:
                // Stealth-card messages are dropped except for msgId 3. Example: 1001 with
                // stealthCard 1 is dropped, while 3 with stealthCard 1 is kept.
                if (chatMessage.getStealthCard() == 1 && chatMessage.getMsgId() != 3) {
                    return;
                }
                break;
            case 9:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 26:
            case 34:
            case 74:
            case 78:
            case 90:
            case 134:
            case 212:
            case 335:
            case 1008:
            case 1010:
            case 1013:
            case 1014:
            case 1016:
            case 1017:
            case 1100:
            case -1:
            case -4:
            case -5:
            case -7:
                break;
            case 415:
                TextUtils.equals(chatMessage.getType(), "3008");
                return;
            // Type "1" plays the start effect and applies summer data. Types "1" and "2" show the
            // summer anchors with layout 1001 when models exist. Type "3" resets the bar, hides
            // the dual-screen views and clears controller state. Control then falls into case 27.
            case 625:
                switch (chatMessage.getType()) {
                    case "1":
                        if (dualScreenPKManager != null) {
                            dualScreenPKManager.playStartSvga();
                        }
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }

                        break;
                    case "2":
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }
                        break;
                    case "3":
                        if (summerProgress != null) {
                            summerProgress.reset();
                        }
                        if (dualScreenPKManager != null) {
                            dualScreenPKManager.hideViews();
                        }
                        if (aliLivePuspManager != null) {
                            aliLivePuspManager.clearState();
                        }
                        break;
                }
                // 之后按财富等级升级消息处理
            case 27:
                // Only wealth-level upgrades whose upgrade value is not 2 are added, and stealth
                // upgrades only when the uid is the current user's. Every path of this case
                // returns, so none reaches the filters below.
                if (chatMessage.getIsUpWealthLevel() == 1
                        && chatMessage.getUpgrade() != 2) {

                    if (chatMessage.getStealthState() == 1 && AppGlobals.currentUser != null
                            && !TextUtils.equals(AppGlobals.currentUser.getUid() + "", chatMessage.getUid() + "")) {
                        return;
                    }

                    if (null == mChatAdapter) {
                        Logger.logTagged("ChatFragment", "publicChatAdapter 被销毁");
                        initChatAdapter();
                        if (mChatAdapter != null)
                            mChatAdapter.setRoomInfo(roomInfo);
                    } else {
                        mChatAdapter.addChatMsg(chatMessage);
                        mChatListLv.scrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                }
                return;
            default:
                return;
        }

        // Mic-link messages (212) need link info and are dropped for types 2, 3, 6, 7 and 9.
        if (chatMessage.getMsgId() == 212) {
            if (chatMessage.getVoiceLianMaiInfo() == null) {
                return;
            }
            if (chatMessage.getVoiceLianMaiInfo().type == 2 || chatMessage.getVoiceLianMaiInfo().type == 3
                    || chatMessage.getVoiceLianMaiInfo().type == 6 || chatMessage.getVoiceLianMaiInfo().type == 7 || chatMessage.getVoiceLianMaiInfo().type == 9) {
                return;
            }
        }

        // Gift messages with gids 2000084, 2000085, 2000086 and 2000240 stay out of the chat list.
        if (chatMessage.getMsgId() == 8) {
            if (chatMessage.getGid() == 2000084 || chatMessage.getGid() == 2000085
                    || chatMessage.getGid() == 2000086 || chatMessage.getGid() == 2000240
            ) {
                return;
            }
        }

        // A non-empty type must parse as an integer from 1 to 6; empty types pass. Example: type
        // "7" is dropped.
        if (!TextUtils.isEmpty(chatMessage.getType())) {
            switch (Integer.valueOf(chatMessage.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    return;
            }
        }

        // With no adapter, one is created and given room info, but the current message is not
        // added.
        if (null == mChatAdapter) {
            Logger.logTagged("ChatFragment", "publicChatAdapter 被销毁");
            initChatAdapter();
            if (mChatAdapter != null)
                mChatAdapter.setRoomInfo(roomInfo);
        } else {
            mChatAdapter.addChatMsg(chatMessage);
            mChatListLv.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 隐私信息未读信息数字
     */
    private void switchPrivateChatIv() {
        // Badge: 1 to 99 shows the number, more than 99 shows 99+, and 0 or less hides it.
        // Example: 120 unread shows 99+.
        if (null != mb_msg_count) {
            int unReadCount = UnreadMsgCountManager.Companion.getLazyInstance().getMessageLiveroomUnReadCount();
            if (unReadCount > 0 && unReadCount <= 99) {
                mb_msg_count.setText(String.valueOf(unReadCount));
                mb_msg_count.setVisibility(View.VISIBLE);
            } else if (unReadCount > 99) {
                mb_msg_count.setText("99+");
                mb_msg_count.setVisibility(View.VISIBLE);
            } else {
                mb_msg_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes room live info every 4 minutes through message 2399. The reply updates the push
     * address and the ranking mode but is not stored as roomInfo, and its open time is set to the
     * current time. Needs a logged-in user, whose rid is sent.
     */
    public void getRoomLiveInfo(boolean isFistRequest) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", AppGlobals.currentUser.getRid());
        params.put("roomType", playType);
        HttpClient.getInstance().get4("https://api.live.example/live/roomlive/getRoomLiveInfo", params, new JsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String resultString, EnterRoomResultInfo entity) {
                Logger.logTagged(TAG, "getRoomLiveInfo onSuccess-->" + response);
                if (entity != null && entity.getCode() == 200) {
                    RoomInfo unusedRoomInfo;
                    if ((unusedRoomInfo = entity.getData()) != null) {
                        unusedRoomInfo.setOpentime(AppUtils.getCurrentTimeText());
                        resetPushUrl(unusedRoomInfo, isFistRequest);
                        if (pkCompetitionManager != null) {
                            pkCompetitionManager.setRankingMode(unusedRoomInfo.getRank_pk_status() == 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                Logger.logPrint(TAG, "getRoomLiveInfo onFailure-->" + msg);
            }
        });
    }


    /**
     * 播放对方主播的PK流
     */
    private void startPKPlay(final String rtmpPKUrl) {

        // An empty url only shows a toast. A running stream is stopped before switching, the
        // volume follows pkvoiceIsClosed, and the player stays invisible until onPkPrepared.
        if (TextUtils.isEmpty(rtmpPKUrl)) {
            ToastUtils3.showToast(getActivity(), "播放地址数据异常!");
            return;
        }
        if (mPKVideoView == null) {
            return;
        }
        if (mPKVideoView.isPlaying()) {
            mPKVideoView.stopPlayback();
        }

        mPKVideoView.setVideoPath(rtmpPKUrl);
        if (pkvoiceIsClosed) {
            mPKVideoView.setVolume(1);
        } else {
            mPKVideoView.setVolume(0);
        }
        mPKVideoView.setAutoPlay(true);
        mPKVideoView.setOnPreparedListener(() -> onPkPrepared());
        mPKVideoView.startPlayback();

    }

    @Override
    public void hidePKVideo(View view) {
        hidePKVideoView();
    }

    /**
     * Stops showing the PK player. It detaches the player from the rank-PK row if it is there,
     * resets PK state and the match dialog, hides fl_pk_videoview and pauses playback; the player
     * itself is kept for reuse.
     */
    public void hidePKVideoView() {
        if (pushContainerLayout != null) {
            View v = pushContainerLayout.getChildAt(0);
            if (v instanceof LinearLayout) {
                if (mPKVideoView.getParent() != null) {
                    ((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
                }
                ((LinearLayout) v).removeView(mPKVideoView);
            }
        }

        if (pkCompetitionManager != null) {
            pkCompetitionManager.resetPkState();
            pkCompetitionManager.dismissMatchDialog();
        }
        fl_pk_videoview.setVisibility(View.GONE);
        if (mPKVideoView != null) {
            if (mPKVideoView.isPlaying()) {
                mPKVideoView.pausePlayback();
            }
        }

    }
    /**
     * Rank manager built by initRankData for ordinary rooms; sockets 132 and 415 feed it.
     */
    private S3RankManager sRankManager; //  中心排行榜
    /**
     * Time of the last heartbeat in milliseconds. Handler 5002 treats a gap of 170000 ms or more
     * as a broken stream.
     */
    private long mCurrentDuration = 0;//最近一次心跳时间
    /**
     * Public. initAnchorInfo builds it once, except for room type 5 and rooms 666 and 999.
     */
    public LiveRoomTalmeTorManager liveRoomTalmeTorManager; // 主播愿望单
    /**
     * Registered in onActivityCreated for Wi-Fi state changes and unregistered in onDestroy.
     */
    private NetworkStateReceiver receiver;
    /**
     * Uid returned with heartbeat codes 5201 and 5202; userMicUpOrDown signs type 3 with it.
     */
    private String banUID;//被封禁的用户id
    /**
     * Public. initAnchorInfo replaces it whenever the root view and a context exist, and socket
     * 223 type 3 uses it for wish danmaku.
     */
    public DanmakuManager danmakuManager;//弹幕

    /**
     * Does nothing until roomInfo is set. Each call creates a new DanmakuManager and posts another
     * delayed clearFirstHeadView, so calling it twice gives two of each.
     */
    public void initAnchorInfo() {
        // Creates the head manager if needed and binds it to room info. initAnchorInfo runs again
        // on PK end and on black-house updates, so every step below has to tolerate a repeat call.
        if (roomInfo != null) {
            initHeadManager();
            headManager.bindRoomInfo(roomInfo, null);
            if (mHandler != null) {
                mHandler.postDelayed(() -> clearFirstHeadView(), 12 * 1000);
            }
            if (getContext() != null && liveRoomTalmeTorManager == null && roomInfo.getRoomType() != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
                liveRoomTalmeTorManager = new LiveRoomTalmeTorManager(getContext(), null, new PlayLiveNoArgCallback(this), new MBPlayLiveRunCallback(this));
            }
            if (rootview != null && getContext() != null) {
                danmakuManager = new DanmakuManager(getContext(), rootview);
            }
            // The third head gets type 1, or type 2 when the gift exhibition preference is 1.
            if (headManager != null && headManager.getThirdHead() != null) {
                headManager.getThirdHead().setType(1);
                if (AppPreferences.getInstance().getGiftExhibitionStatus() == 1) {
                    headManager.getThirdHead().setType(2);
                }
            }

            // The room's black-house flag is copied into the current PK data as "0" or "1" when
            // both the manager and its data exist.
            if (roomInfo.getBlackHouse() == 0) {
                if (pkCompetitionManager != null && pkCompetitionManager.getPkData() != null) {
                    pkCompetitionManager.getPkData().set_bhouse("0");
                }
            } else {
                if (pkCompetitionManager != null && pkCompetitionManager.getPkData() != null) {
                    pkCompetitionManager.getPkData().set_bhouse("1");
                }
            }

            // A positive hot price fills the header's first slot.
            if (roomInfo.getHotprice() > 0) {
                initHeadManager();
                headManager.setFirstHeadValue(roomInfo.getHotprice());
            }
            showLuckyBag();
        }
    }

    /**
     * 加载排行榜
     */
    public void initRankData() {
        // Runs only when rank_pk_status is not 0. Team init info is always requested then. The
        // S3RankManager is created once, for rooms with a non-empty rid other than 666 and 999 and
        // a type other than 2, 18 and 19. The token is null for guests.
        if (roomInfo != null && roomInfo.getRank_pk_status() != 0) {
            RankHttpHelper.Companion.getInstance().getTeamInitInfo(new MBPlayLiveIntegerCallback(this));
            if (roomInfo != null && !TextUtils.isEmpty(roomId) && !roomId.equals("666") && !roomId.equals("999") && roomInfo.getRoomType() != 2 && roomInfo.getRoomType() != 19 && roomInfo.getRoomType() != 18) {
                String token = AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : null;
                if (sRankManager == null && rank_layout != null && rankBottomLayout != null) {
                    sRankManager = new S3RankManager(getActivity(), MBPlayLiveFragment.this, rootview, rank_layout, rankBottomLayout, roomId, roomInfo.getRoomType(), token);
                }
            }
        }
    }

    /**
     * 是否显示聊天框
     */
    @Override
    public boolean isChatAndFooterVisible() {
        // True only when the footer exists and is VISIBLE; INVISIBLE counts as hidden.
        return mFooterView != null && mFooterView.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * 是否显示聊天框
     */
    public void isShowChatAndFooterView(boolean isShow) {
        // Hiding uses INVISIBLE, so the footer keeps its space and the views constrained to it
        // stay in place.
        if (mFooterView != null) {
            if (isShow) {
                mFooterView.setVisibility(View.VISIBLE);
            } else {
                mFooterView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 保持心跳
     */
    public void keepHeartBeating() {
        // Records the beat time before anything else, so handler 5002 counts the attempt even if
        // the request fails. The signature is a double MD5: MD5 of uid followed by roomId, then
        // MD5 of that hex plus a fixed suffix; for example uid 123 and room 456 start from the
        // string 123456. Codes 5201 and 5202 store the banned uid and show the ban dialog; any
        // other non-200 code shows the server message.
        mCurrentDuration = System.currentTimeMillis();
        Logger.logPrint("RRRRRR", "keepHeartBeating mCurrentDuration =" + mCurrentDuration);
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        String userId = AppGlobals.currentUser.getUid() + roomId;
        String str = CommonUtils.md5Hex(CommonUtils.md5Hex(userId) + "HEARTBEAT_SIGN_SALT");
        params.put("str", str);
        HttpClient.getInstance().get4("https://api.liveroom.example/live/usermic/heartLive", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Logger.logPrint("RRRRRR", "keepHeartBeating() onFailure== " + errorMsg);
            }

            @Override
            public void onSuccess(int i, String responseString, String message, BaseResultInfo response) {
                Logger.logVerbose("onSuccess responseString = " + responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code");
                        String message1 = jsonObject.optString("message");
                        if (code == 5202 || code == 5201) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            banUID = dataObject.optString("uid");
                            showTipsDialog("该房间被封禁", false);
                        } else if (code != 200) {
                            showTipsDialog(message1, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 30秒后再次发送心跳
        mHandler.sendEmptyMessageDelayed(5002, 30000);
    }

    /**
     * 隐藏更多麦上的麦序ui
     */
    public void moreMicUiDismiss() {
        if (mChatListLv != null)
            mChatListLv.setVisibility(View.GONE);
    }

    /**
     * 读取页面参数：房间信息在 "roominfo" 下，开播类型取自房间的分享信息
     */
    private void getBundleData() {
        // Without arguments or room info, roomId stays empty and playType keeps its previous
        // value.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        roomInfo = (RoomInfo) bundle.getSerializable("roominfo");
        if (roomInfo != null) {
            roomId = String.valueOf(roomInfo.getRid());
            if (roomInfo.getShare() != null) {
                playType = roomInfo.getShare().getPlayType();
            }
        }
    }

    /**
     * 直播间活动 banner：取自房间信息中的活动列表，有图片地址的按网页类型展示
     */
    private void getBannerData() {
        // Items with a banner url get type 10, others type 0. The banner auto-plays and loops;
        // look-more opens the drawer and taps go to onBannerClick.
        if (mBvBanner == null || roomInfo == null || roomInfo.getActivity() == null) {
            return;
        }
        mBannerData = new LinkedList<>();
        for (ActivityInformation information : roomInfo.getActivity()) {
            information.setType(TextUtils.isEmpty(information.getBannerUrl()) ? 0 : 10);
            mBannerData.add(information);
        }
        mBvBanner.setVisibility(mBannerData.isEmpty() ? View.GONE : View.VISIBLE);
        mBvBanner.setData(mBannerData, 5)
                .setAutoPlay(true)
                .setImageLoader(new DefaultLoader(roomInfo, new PlayLiveActivityInfoCallback(this)))
                .setCanLoop(true)
                .setShowIndicator(true)
                .setOnLookMoreClickListener(v -> openBannerDrawer(v))
                .setOnBannerClickListener(position -> onBannerClick(position))
                .start();
    }

    /**
     * 小黑屋信息：有惩罚时弹出小黑屋弹窗，失败时提示错误信息
     */
    public void getBlackHouseInfo() {
        // An empty roomId skips the request; the two callbacks receive the punishment data or the
        // error.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HttpHelper.Companion.getInstance().getPkBlackHouseInfo(MBPlayLiveFragment.class, roomId,
                new PlayLivePkBlackHouseCallback(this), MBPlayLiveBlackHouseCallback.INSTANCE);
    }

    /**
     * Setup order: arguments, views, cancelling leftover random matches, summer PK data, the push
     * controller, the start panel (which needs both room info and views), the Wi-Fi receiver and
     * finally the banners.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getBundleData();
        initView();
        NewPkHttpManager.Companion.getInstance().cancelRegimentRandomMatch(MBPlayLiveFragment.class, false, null);
        NewPkHttpManager.Companion.getInstance().cancelRandomMatch(MBPlayLiveFragment.class, getContext(), false, null);
        loadSummerPKData();
        // The controller may be absent. In that case the push panel, engine config and
        // the delayed toggleAliLiveMute are all skipped.
        aliLivePuspManager = TheRouter.get(PkController.class);
        // Without a controller, publishing, beauty and the PK layout changes are skipped for the
        // whole session.
        if (aliLivePuspManager != null) {
            aliLivePuspManager.init(getContext());
            aliLivePuspManager.inflatePanel(getActivity(), rootview, mBeautyLayout);
            aliLivePuspManager.setEngineConfig(roomId, true, 100, new MBPlayLiveFlagCallback(this), new PlayLiveIntCallback(this), MBPlayLiveActivityCreatedCallback.INSTANCE);
            aliLivePuspManager.attachView(pushContainerLayout, getActivity());
            if (mHandler != null) {
                mHandler.postDelayed(() -> toggleAliLiveMute(), 1500);
            }
        }
        // Needs roomInfo and the views, so it follows getBundleData and initView.
        initStartPlayManager();
        IntentFilter intentFilter = new IntentFilter();
        //添加网络状态改变的Action
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        receiver = new NetworkStateReceiver();
        // Wi-Fi state changes call checkNetworkType; onDestroy unregisters the receiver.
        getActivity().registerReceiver(receiver, intentFilter);

        getBannerData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The start panel sees every result first, including those this switch also handles.
        if (mbLiveStartPlayManeger != null) {
            mbLiveStartPlayManeger.onActivityResult(requestCode, resultCode, data);
        }

        // Keeps the low 16 bits, dropping the fragment index that FragmentActivity places in the
        // upper bits when it forwards a result to a fragment. Example: 0x000103F5 becomes 0x3F5,
        // which is 1013.
        int request = requestCode & 0xffff;
        switch (request) {
            case 1013:// 图片选择器
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // The system picker's result is tried first, then the fallback extra; only the
                // first photo is used.
                ArrayList<Photo> photoList = SystemPhotoPickerActivity.getResultPhotos(data);
                if (photoList == null) {
                    photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                }
                if (photoList == null || photoList.size() <= 0) {
                    return;
                }
                String imgPath = photoList.get(0).getPath();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                final Dialog dialog = AppUtils.createMessageDialog(getActivity(), "正在处理...", false);
                dialog.show();
                ImageUploader.getInstance().uploadImageWithCallback(imgPath, new MBPlayLiveDialogStringCallback(this, imgPath, dialog));
                break;
            case 14: //截屏
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                ScreenShotter shotter = new ScreenShotter(getActivity(), data);
                shotter.captureScreen(bitmap -> onScreenShotResult(bitmap), screenShotFileName);
                break;
            case 10122://选择图片
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = SystemPhotoPickerActivity.getFirstResultUri(data);
                String imagePath = SystemPhotoPickerActivity.copyUriToLocalPath(getContext(), uri);
                handlePlayPictureSelected(imagePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mblive_close:
                showTipsDialog(AppGlobals.appContext.getResources().getString(R.string.mb_exit_play_live), false);
                break;
            case R.id.iv_mb_liveroom_chat:
                openPublicChat("");
                break;
            case R.id.iv_mb_liveroom_privatechat:
                if (AppGlobals.currentUser == null) {
                    if (getActivity() != null) {
                        AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
                RoomChatMessageActivity.start(getActivity());
                switchPrivateChatIv();
                break;
            case R.id.iv_mb_liveroom_pk:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser == null) {
                    return;
                }
                if (AppGlobals.currentUser.getIs_anchor() == 0) {
                    ToastUtils3.showToast(AppGlobals.appContext, "成为签约主播才能使用该功能哦~");
                } else {
                    mb_pk_flag.setVisibility(View.GONE);
                    initPkCompetitionManager();
                    NewPkHttpManager.Companion.getInstance().getPkingData(MBPlayLiveFragment.class, roomId, new PlayLivePkDataCallback(this));
                }
                break;
            case R.id.iv_pk_punishment://惩罚
            case 2131298643:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (roomInfo == null) {
                    return;
                }
                if (roomInfo.getBlackHouse() == 0) { //主播惩罚
                    if (roomInfo != null && getActivity() != null && aliLivePuspManager != null && mbOperationManager != null) {
                        if (aliLivePuspManager.isPkRunning()) {
                            mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
                        }
                        mbOperationManager.showPersonalDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, roomInfo.getRoomType(), 4, 1));
                    }
                } else if (roomInfo.getBhouse() != null && roomInfo.getBhouse().getType() == 1) {
                    getBlackHouseInfo();
                }
                break;
            case R.id.iv_pkvideo_close:
                hidePKVideoView();
                break;
            case R.id.anchorCoinBanner:
            case 2131301709:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser != null) {
                    int tag = -1;
                    if (view.getTag() != null) {
                        tag = (int) view.getTag();
                    }
                    showAudienceList(1, tag);
                    if (tag == 0) {
                        Analytics.onEventGlobal("90025");
                    }
                } else if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                break;
            case R.id.view_contribution_users://房间榜
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser != null) {
                    showAudienceList(0, -1);
                } else if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginPrompt(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                Analytics.onEventGlobal("90028");
                break;
            case R.id.iv_mb_playroom_more://更多
                showMoreDailog();
                break;
            case R.id.iv_mb_liveroom_contenttalent:
                showAnchorFlowCardDialog();
                break;
            case R.id.iv_play_pictore_ico:
                if (SystemPhotoPickerActivity.shouldUseSystemPicker(getContext())) {
                    Intent intent = SystemPhotoPickerActivity.createSingleImagePickIntent(getContext());
                    startActivityForResult(intent, 10122);
                } else {
                    Intent intent = new Intent(getActivity(), PhtotoWingsActivity.class);
                    intent.putExtra("potoType", PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
                Analytics.onEventGlobal("500031");
                break;
            case R.id.guardBg:
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.initPhotoPicker(getActivity(), 12);
                    return;
                }
                fetchAnchorInfo(roomId, true);
                break;
            case R.id.trueLoveBg: //真爱榜
                showTrueLoveFans();
                break;
            case R.id.click:
                if (mMBInputHelper != null) {
                    if (isKeyBoardShowing) {
                        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                            KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                        }
                    } else {
                        mMBInputHelper.onBackPressed();
                    }
                }
                if (!isKeyBoardShowing) {
                    moreMicUiShow();
                    showFooterView();
                }
                if (listClick != null) {
                    listClick.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mbLivePkManage != null) {
            mbLivePkManage.updateFoldState();
        }
        if (headlineContentLayout != null) {
            headlineContentLayout.onConfigurationChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notitySettingManager = new NotifySettings(getActivity());
        LiveRoomData.instance.setEnabledFlag(true);
        ZalvoTiaApplication.isHomeVisible = true;
        if (TUIKit.getAppContext() != null) {
            AudioManager audioManager = TUIKit.getAudioManager();
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        }
        AppPreferences.getInstance().ignoreShow(true);
        mbOperationManager = LiveUserActionManager.getInstance();
        mHandler = new FragmentHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logPrint(TAG, "playLive--onDestroy");
        AppPreferences.getInstance().ignoreShow(false);
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LiveRoomData.instance.setEnabledFlag(false);
        if (mClientManager != null) {
            mClientManager.updateHandler(null);
            mClientManager.exit();
            mClientManager = null;
        }
        mHandler = null;
        if (talkUtil != null) {
            talkUtil.release();
        }
        super.onDestroy();
        if (pkCompetitionManager != null) {
            pkCompetitionManager.release();
        }
        if (LiveUserActionManager.getInstance() != null) {
            LiveUserActionManager.getInstance().setPhoneLiving(false);
        }
        if (mbContentFloatManager != null) {
            mbContentFloatManager.setFloatViewShowing(false);
            mbContentFloatManager.release();
            mbContentFloatManager = null;
        }
    }

    public boolean mIsReady;

    private boolean isShowSeatView;
    private LiveRoomCardPropsPop   propsPop;


    private LinkedList<BannerWebView> bannerWebViewList;
    public static String giftGameName = "";

    private SvgaAnimationQueue svgaEnterRoomFlyingUtil;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logPrint(TAG, "playLive--onDestroyView");

        if(getActivity()!=null){
            LiveRoomData.INSTANCE.getCountLiveData().removeObservers(getActivity());
        }
        if (anchorGuideView != null && anchorGuideView.getParent() != null && getActivity() != null) {
            getActivity().getWindowManager().removeViewImmediate(anchorGuideView);
        }
        anchorGuideView = null;
        if (propsPop != null) {
            if (propsPop.isShowing()) {
                propsPop.dismiss();
            }
            propsPop = null;
        }

        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) {
                pictureSelectorDialog.dismiss();
            }
            pictureSelectorDialog = null;
        }

        if (springFestivalManager != null) {
            springFestivalManager.release();
            springFestivalManager = null;
        }

        if(eventActivitiesManager != null){
            eventActivitiesManager.reset();
            eventActivitiesManager = null;
        }

        if (luckyBagResultDialog != null) {
            if (luckyBagResultDialog.isShowing()) {
                luckyBagResultDialog.dismiss();
            }
            luckyBagResultDialog = null;
        }
        if (luckyBagPrizeListDialog != null) {
            if (luckyBagPrizeListDialog.isShowing()) {
                luckyBagPrizeListDialog.dismiss();
            }
            luckyBagPrizeListDialog = null;
        }

        if (bannerWebViewList != null && bannerWebViewList.size() > 0) {
            for (BannerWebView bannerWebView : bannerWebViewList) {
                if (bannerWebView != null) {
                    bannerWebView.destroyWebView();
                }
            }
            bannerWebViewList.clear();
            bannerWebViewList = null;
        }
        if (mChatAdapter != null) {
            mChatAdapter = null;
        }
        giftGameName = "";
        if(pushContainerLayout != null) {
            pushContainerLayout.removeAllViews();
        }
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onDestroy();
        }
        if(liveActivityManager != null) {
            liveActivityManager.release();
            liveActivityManager = null;
        }

        if (mPKVideoView != null) {
            mPKVideoView.release();
        }
        mBvBanner.destroy();

        if (svgaEnterRoomFlyingUtil != null)
            svgaEnterRoomFlyingUtil.release();


        if (summerProgress != null) {
            summerProgress.reset();
        }


        if (dualScreenPKManager != null)
            dualScreenPKManager.hideViews();


        ZalvoTiaApplication.isHomeVisible = false;

        if (wealthGradeFlyingUtil != null) {
            wealthGradeFlyingUtil.release();
        }

        if(mbLiveGiftManager != null){
            mbLiveGiftManager.showPkStart();
            mbLiveGiftManager = null;
        }

        if(liveGiftVideoManager != null){
            liveGiftVideoManager.release();
        }
        HttpHelper.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);
        ActivityHelper.Companion.getINSTANCE().cancelByClass(MBPlayLiveFragment.class);
        RankHttpHelper.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);
        if (mAnchorFlowCardView != null)
            mAnchorFlowCardView.releaseCountDown();

        if (headManager != null) {
            headManager.release();
            headManager = null;
        }
        if(sRankManager != null){
            sRankManager.reset();
            sRankManager = null;
        }
       if(danmakuManager!=null){
           danmakuManager.release();
       }
        if (headlineContentLayout != null) {
            headlineContentLayout.onRelease();
        }

        if (svgaImageView!=null){
            svgaImageView.setCallback(null);
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
            svgaImageView = null;
        }

        LiveRoomData.INSTANCE.reset();
        EventQueueManager.INSTANCE.clear();
        NewPkDialogManager.Companion.getInstance().reset();

        NewPkHttpManager.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);

    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.logPrint(TAG, "playLive--onKeyDown");
        if(mbLiveStartPlayManeger != null && mb_phone_live_activity.getVisibility() == View.VISIBLE) {
            mbLiveStartPlayManeger.onKeyDown(keyCode, event);
            return true;
        }
        //如果点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //   如果公聊已经输入显示
            if (mMBInputHelper != null && mMBInputHelper.isShowing()) {
                 mMBInputHelper.dismiss();
                 mFooterView.setVisibility(View.VISIBLE);
                 moreMicUiShow();
                 return true;
            }

            if (isShowSeatView) {
                startTitleTabAnim();
                return true;
            }

            boolean is = goneLatelyChatUserView();
            if (is)
                return is;

            if(mbContentFloatManager != null && mbContentFloatManager.isFloatViewShowing()){
                mbContentFloatManager.closeFloatView();
                return true;
            }

            showTipsDialog(getString(R.string.mb_exit_play_live), false);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onPause();

        }
        mIsReady = false;
        PlayRoomLauncher.fetchInProgress = 0;


    }

    @Override
    public void onReceive(final String action, int resultCode, final Bundle data) {
        super.onReceive(action, resultCode, data);
        switch (action) {
            case "action_teens_contenttalent_usecardinformation":
                getCardTime(roomId);
                break;
            case "action_close_page_and_restart_dialog":
                if (iv_anchor_avatar != null) {
                    iv_anchor_avatar.performClick();
                }

                break;

            case "action_gotoclose_liveroom":
                userMicUpOrDown(1);
                break;
            case "action_hide_background_view":
            case "action_hide_chat_and_footer_view":
                isShowChatAndFooterView(false);
                break;
            case "action_show_background_view":
            case "action_show_chat_and_footer_view":
                if(mbContentFloatManager != null){
                    mbContentFloatManager.setFloatViewShowing(false);
                }
                isShowChatAndFooterView(true);
                break;
            case "action_push_open_message":            //直播间 点击进入 私聊页面
                if (mPrivateChatIv != null && mPrivateChatIv.getVisibility() == View.VISIBLE) {
                    mPrivateChatIv.performClick();
                }
                break;
            case "action_open_live_room_web":
                if (getActivity() != null && !getActivity().isFinishing() && data != null) {
                    String url = data.getString("url");
                    String title = data.getString("title", "");
                    String extraData = data.getString("extraData", "");
                    int type = data.getInt("show_type", 0);
                    AppNavigator.openGameWithJson(getActivity(), roomInfo, url, title, type, extraData);
                }
                break;
            case "action_chat_message_unread"://未读消息
            case "action_systemmessage_refresh"://未读消息刷新
            case "action_dynamic_message_unread":

                switchPrivateChatIv();
                break;

            case "mbplay_open_pk_pannel":
                if (pkCompetitionManager != null)
                    pkCompetitionManager.showStartPk();
                break;

            case "action_notify_invite_friend":                    //好友邀请pk
            case "action_notify_random_match":                     //随机邀请pk
                if (mPkIv != null) {
                    mPkIv.clearAnimation();
                    mPkIv.stopAnimation();
                    mPkIv.clear();
                    mPkIv.setImageResource(R.drawable.ic_new_pk_matching);
                    NewPkDialogManager.Companion.getInstance().startCountdown();
                    SVGAParser.Companion.shareParser().decodeFromAssets("ic_new_pk_matching.svga",new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                mPkIv.setVideoItem(videoItem);
                                mPkIv.startAnimation();
                            }
                            @Override
                            public void onError() {
                            }},null);
                }
                break;
            case "action_live_room_send_chat_msg_open_input":
                String chatMsgContent = data.getString("chatMsgContent");
                if(!TextUtils.isEmpty(chatMsgContent))
                    openPublicChat(chatMsgContent);
                break;
            case "action_pk_view_is_show" :
                if(data != null){
                    isResetVideoMargin(data.getBoolean("is_show",false));
                }
                break;
            case "end_the_pk":
                if (pkCompetitionManager != null)
                    pkCompetitionManager.setPkState(102);
                stopChannelMediaRelay();
                break;

            case "ar_special_effects" :
                String status = data.getString("status");
                data.getString("endtime");
                String stickerid = data.getString("stickerid");
                String path = StorageDirs.stickerDir + "/" + stickerid + ".zip";
                Logger.logPrint("pk", "pkInitBroadcast  recv " + status +"exit = " + new File(path).exists());
                    break;

            case "action_notify_cancel_random_match":
                if (mPkIv != null) {
                    mPkIv.clearAnimation();
                    mPkIv.stopAnimation();
                    mPkIv.clear();
                    mPkIv.setImageResource(R.drawable.mbplay_pk);
                }
                if (NewPkDialogManager.Companion.getInstance().getSimpleTimer() != null)
                    NewPkDialogManager.Companion.getInstance().getSimpleTimer().stop();
                break;
            case "select_image_return" :
                if(data != null) {
                    String value = data.getString("Imagelinks");
                    handlePlayPictureSelected(value);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        if(aliLivePuspManager != null &&!picLiveState)
            aliLivePuspManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onResume();
        }
        if (AppGlobals.currentUser != null && !isSelectPhoto && !TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && !TextUtils.equals(AppGlobals.currentUser.getRid(), "0"))
            getPkData();
        isSelectPhoto = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(aliLivePuspManager != null && picLiveState) {
            aliLivePuspManager.pausePush();
        }
    }


    @Override
    public void pkAnchorAttention(final View view, PKAnchorInfo Info) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoginDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_sub));
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", Info.getUid());
        params.put("identify", 1);
        params.put("token", AppGlobals.currentUser.getToken());
        HttpClient.getInstance().get4("https://api.live-host.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (statusCode == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.GONE);
                            }
                        });
                        ToastUtil2.showToast(getActivity(), "关注成功！");
                    } else if (4403 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "不是主播，无法关注！");
                    } else if (4404 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "用户在您的黑名单列表，无法关注！");
                    } else if (4405 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "您被对方拉黑了，无法关注！");
                    } else {
                        ToastUtil2.showToast(getActivity(), msg);
                    }
                }
            }

        });
    }
    private Dialog DissPlaydialog;
    private AlertDialog dismissDialog;//下播的对话框
    private HotWordListBean hotWordListBean;
    private Bitmap qrcodeBitmap;
    private Bitmap qrcodeBgBitmap;
    private Bitmap qrcodeBgIconBitmap;

    public void qrCordBitmap(final Bitmap bitmap) {
        //生成背景图片......
        UrlTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (qrcodeBgBitmap == null) {
                    qrcodeBgBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bg);
                    float scale = (float) bitmap.getWidth() / (float) qrcodeBgBitmap.getWidth();
                    qrcodeBgBitmap = ImageHelper.scaleBitmap(qrcodeBgBitmap, scale);
                }
                //设置小图标
                if (qrcodeBgIconBitmap == null) {
                    qrcodeBgIconBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bgicon);
                    qrcodeBgIconBitmap = ImageHelper.scaleBitmap(qrcodeBgIconBitmap, 1.2f);
                }
                if (qrcodeBitmap == null) {
                    File file = new File(ZalvoTiaFilePathManager.Companion.getInstance().resolvePath("qrcord/"));
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    String qrcodeFilePath = ZalvoTiaFilePathManager.Companion.getInstance().resolvePath("qrcord/") + "qrcord_" + System.currentTimeMillis() + ".png";
                    qrcodeBitmap = QrCodeGenerator.createQrCode(DomainConfigManager.Companion.getInstance().resolveH5Url("https://h5.liveapp.example") + "/" + roomId, CommonUtils.dpToPx(AppGlobals.appContext, 60.000004F), CommonUtils.dpToPx(AppGlobals.appContext, 60.000004F), null, qrcodeFilePath);
                }
                shareBitmap = ImageHelper.composeQrCode(bitmap, qrcodeBgBitmap, qrcodeBgIconBitmap, qrcodeBitmap);
            }
        });
    }

    public void releasePushManager() {
        if (aliLivePuspManager != null) {
            aliLivePuspManager.showLoading();
            aliLivePuspManager.release();
            aliLivePuspManager.onDestroy();
            aliLivePuspManager = null;
        }
    }

    @SuppressLint("WrongConstant")
    public void requestScreenShot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaProjectionManager projectionManager = (MediaProjectionManager) getActivity().getSystemService("media_projection");
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                getActivity().startActivityForResult(captureIntent, 14);
            } catch (Exception e) {
                ToastUtils3.showToast(AppGlobals.appContext, "当前设备不支持该行为。");
            }
        } else {
            ToastUtils3.showToast(AppGlobals.appContext, "系统版本过低,无法截屏");
        }
    }

    public void robotSystem() {
        if (roomInfo == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("roomType", roomInfo.getRoomType());
        HttpClient.getInstance().get4("https://api.liveapp.example/common/getRobotConfig", params, new JsonResponseHandler<RobotManegerInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, RobotManegerInfo response) {
                if (response != null && response.getCode() == 200) {
                    ArrayList<String> hellList = response.getData().getHellList();
                    ArrayList<String> talkList = null;
                    if (signed == 0) {
                        talkList = response.getData().getTalkList();
                    }
                    if (mChatAdapter != null) {
                        mChatAdapter.setRobaticManegers(hellList, talkList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    public void sendSilk(List<String> silklist) {
        if (mChatAdapter != null) {
            mChatAdapter.sendSilk(silklist);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_gotoclose_liveroom");
        intentFilter.addAction("action_show_chat_and_footer_view");
        intentFilter.addAction("action_hide_background_view");
        intentFilter.addAction("action_show_background_view");
        intentFilter.addAction("action_hide_mblive_close_btn");
        intentFilter.addAction("pk_video_screen_control");
        intentFilter.addAction("ar_special_effects");
        intentFilter.addAction("select_image_return");
        intentFilter.addAction("live_open_camera");
        intentFilter.addAction("mbplay_open_pk_pannel");
        intentFilter.addAction("action_teens_contenttalent_usecardinformation");
        intentFilter.addAction("end_the_pk");
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_dynamic_message_unread");
        intentFilter.addAction("action_chat_message_unread");
        intentFilter.addAction("action_push_open_message");
        intentFilter.addAction("action_open_live_room_web");
        intentFilter.addAction("action_live_room_send_chat_msg_open_input");
        intentFilter.addAction("action_close_page_and_restart_dialog");
        intentFilter.addAction("action_notify_invite_friend");
        intentFilter.addAction("action_notify_random_match");
        intentFilter.addAction("action_notify_cancel_random_match");
        intentFilter.addAction("action_pk_view_is_show");
    }


    //直播间头像的连接
    public void setContributionTopUser(String uid) {
        if (headManager == null) return;
        if (!CommonUtils.isFastDoubleClick()) {
            if (AppGlobals.currentUser == null && getActivity() != null) {
                AppUtils.initPhotoPicker(getActivity(), 12);
            } else {
                if (TextUtils.equals(uid, "0") && uid != null) {
                    headManager.setUser(uid, "神秘人");
                } else {
                    headManager.setUser(uid, "");
                }
            }
        }

    }

    @Override
    public void setPublicChatObject(UserBase user) {
        talkUtil.setPublicChatTarget(user);
    }

    public void setSendGiftObject(UserBase user) {
        if (talkUtil != null) {
            talkUtil.addRecentUser(user);
        }
        if (mbLiveGiftManager != null) {
            MbLiveGiftManager.setCurrentUser(mbLiveGiftManager, user);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (aliLivePuspManager != null) {
            if (isVisibleToUser) {
                //界面可见开始播放视频
                aliLivePuspManager.onResume();
            } else {
                aliLivePuspManager.onPause();
            }
        }
    }


    public void showAudienceList(int genderType, int index) {
        HttpHelper.Companion.getInstance().checkRankListIfShow(MBPlayLiveFragment.class, new AudienceListCallback(this, genderType, index), MBPlayLiveAudienceCallback.INSTANCE);
    }

    //展示礼物列表
    @Override
    public void showGift() {
        if (AppGlobals.currentUser == null) {
            if (getActivity() != null) {
                AppUtils.showLoginHint(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            }
            return;
        }
        isShowChatAndFooterView(false);
        if (mbLiveGiftManager != null) {
            if (roomInfo != null) {
                mbLiveGiftManager.bindRoomInfo(roomInfo);
            }
            mbLiveGiftManager.clearGifts();
            mbLiveGiftManager.setDismissListener(mbLiveGiftPopOnDismissListener);
        }
    }

    public void showGuardList() {
        if (getActivity() == null) return;
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
            return;
        }
        if (anchorInfo == null) {
            fetchAnchorInfo(roomId, true);
        } else {
            createContentFloatManager();
            Bundle arguments = new Bundle();
            arguments.putSerializable("guardList", (ArrayList) anchorInfo.getGuardList());
            if (anchorInfo != null) {
                arguments.putSerializable("guardInfo", anchorInfo.getGuardInfo());
                arguments.putString("anchorUid", anchorInfo.getUid());
                arguments.putString("rid", roomId);
            }
            mbContentFloatManager.setFloatViewShowing(true);
            mbContentFloatManager.showFloatView(2, arguments, false);
            Analytics.onEventGlobal("90034");
        }
    }

    public void showHotWordSvg(ChatMessage entity) {
        if (!CommonUtils.isLandscape()) {
            if (entity.getMsgId() == -33 || entity.getMsgId() == 3) {
                if (hotWordListBean == null) {
                    hotWordListBean = AppUtils.loadHotWords();
                }
                String svgPath = null;
                if (!TextUtils.isEmpty(entity.getHotWordId())) {
                    String hotWordId = entity.getHotWordId();
                    svgPath = ChatMessageConstants.INSTANCE.getHotWordFilterSvg(hotWordListBean, word -> TextUtils.equals(word.getId(), hotWordId));
                }
                if (!TextUtils.isEmpty(svgPath) && svg_hot_word != null) {
                    SvgaPlayer svgaPlayer = new SvgaPlayer(svg_hot_word);
                    svgaPlayer.initParser();
                    svgaPlayer.loadFromUrl(svgPath);
                }
            }
        }
    }


    //请输入聊天内容
    @Override
    public void showInputEdittext(String inputName) {
        if (mMBInputHelper != null) {
            mMBInputHelper.bindFragment(this);
            mMBInputHelper.showInput(mChatIv, true, false);
            if (!TextUtils.isEmpty(inputName)) mMBInputHelper.updateHintName(inputName);
        }
        if (listClick != null) {
            listClick.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLove() {
        showTrueLoveFans();
    }

    @Override
    public void showPkAnchorInfo(PKAnchorInfo pkanchorinfo) {
        if (pkanchorinfo != null && pkanchorinfo.getUid() != 0) {
            if (mbOperationManager != null && aliLivePuspManager != null) {
                mbOperationManager.setPhoneLiving(aliLivePuspManager.isPkRunning());
                UserBean bean = new UserBean(roomInfo, pkanchorinfo.getUid());
                bean.setType(1);
                mbOperationManager.showPersonalDialogWithRegiment(getActivity(), this, bean, pkanchorinfo.isRegimentPk());
            }
        }
    }

    @Override
    public void showPkVideoView(final PKAnchorInfo pkanchorinfo, String rtmpUrl) {
        Logger.logVerbose("展示PK视频");
        fl_pk_videoview.setVisibility(View.VISIBLE);
        startPKPlay(rtmpUrl);
    }

    public void showRankPkVideoView(PKAnchorInfo pkanchorinfo, String rtmpUrl) {
        Logger.logVerbose("展示排位pk视频");
        if (pushContainerLayout != null) {
            if (mPKVideoView == null) {
                createPkVideoView();
            }
            View child = pushContainerLayout.getChildAt(0);
            if (child instanceof LinearLayout) {
                if (mPKVideoView.getParent() != null) {
                    ((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
                }
                ((LinearLayout) child).removeView(mPKVideoView);
                ((LinearLayout) child).addView(mPKVideoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            pkvoiceIsClosed = false;
            startPKPlay(rtmpUrl);
        }
    }

    @Override
    public void showRankingCareer(PersonalInfoBean bean) {
        if (roomInfo != null && bean != null && bean.getDan_conf() != null && !TextUtils.isEmpty(bean.getDan_conf().getDan_act_url())) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                String url = bean.getDan_conf().getDan_act_url();
                int showType = bean.getDan_conf().getShow_type();
                AppUtils.openGameWebView(getContext(), roomInfo, url, "自动跳转", showType);
            }
        }
    }

    //系统消息对话框
    public void showTipsDialog(final String msg, boolean noShowButton) {
        if (getActivity() != null) {
            if (dismissDialog != null && dismissDialog.isShowing()) {
                //对话框已展示
                return;
            }
            dismissDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
            boolean closeLayoutVisible;
            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
                closeLayoutVisible = ViewUtils2.isVisible(mb_play_close_layout);
            } else {
                closeLayoutVisible = ViewUtils2.isVisible(mb_play_close_layout_old);
            }
            //关闭区域或直播活动页在显示时不弹出对话框
            if (closeLayoutVisible || ViewUtils2.isVisible(mb_phone_live_activity)) {
                if (aliLivePuspManager != null) {
                    aliLivePuspManager.showLoading();
                }
                if (!closeLayoutVisible) {
                    getActivity().finish();
                }
            } else {
                dismissDialog.show();
            }
            dismissDialog.setCancelable(false);
            dismissDialog.setCanceledOnTouchOutside(false);
            Window window = dismissDialog.getWindow();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.close_play, null);
            WindowManager.LayoutParams params = dismissDialog.getWindow().getAttributes();
            params.width = AppGlobals.getScreenShortSide(getActivity());
            dismissDialog.getWindow().setAttributes(params);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            TextView text = view.findViewById(R.id.tv_user_token);
            text.setText(msg);
            view.findViewById(com.zalvotia.oaid.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewPkDialogManager.Companion.getInstanceLazy().dismissAll();
                    if (pkCompetitionManager != null) {
                        pkCompetitionManager.dismissMatchDialog();
                        pkCompetitionManager.dismissTeamDialog();
                    }
                    dismissDialog.cancel();
                    DissPlaydialog = AppUtils.createMessageDialog(getActivity(), "正在下播...", true);
                    DissPlaydialog.show();
                    if (TextUtils.equals(msg, "该房间被封禁")) {
                        userMicUpOrDown(3);
                    } else {
                        userMicUpOrDown(1);
                    }
                }
            });
            if (noShowButton) {
                view.findViewById(R.id.tv_affirm).setVisibility(View.GONE);
            }
            view.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userMicUpOrDown(0);
                    dismissDialog.cancel();
                }
            });
        }

    }

    public void showWebActivityDialog(ActivityInformation activityinfo, boolean isClosed) {
        if (getActivity() != null && activityinfo != null) {
            if (AppGlobals.currentUser == null) {
                AppUtils.showLoginHint(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                return;
            }
            CommonUtils.hideKeyboardFromActivity(getActivity());
            WebActivityDialog.create(getActivity(), activityinfo, roomInfo, roomId, false, isClosed);
        }
    }

    public void stopChannelMediaRelay() {
        Logger.logPrint(TAG, "stopChannelMediaRelay");
        if (aliLivePuspManager != null) {
            aliLivePuspManager.clearState();
            changePushLayoutParams(0);
        }
    }

  /**
   * 通知服务器上麦或下麦，type 为 3 时以封杀的用户身份签名
   *
   * @param type
   */
  public void userMicUpOrDown(final int type) {
    if (AppGlobals.currentUser != null || type == 3) {

      if (aliLivePuspManager != null)
        aliLivePuspManager.reset();

      NSRequestParams para = new NSRequestParams();
      para.put("rid", roomId);
      para.put("type", type);
      para.put("slogan", slogan);
      para.put("location", location);
      para.put("province", province);
      para.put("latitude", latitude);
      para.put("longitude", longitude);
      para.put("roomType", playType);
      para.put("tag", tagId);
      if (type == 3) {
        para.put("str", DensityUtil3.md5Hex(DensityUtil3.md5Hex(banUID + roomId) + "YOUR_SIGN_SALT"));
      } else {
        para.put("str", DensityUtil3.md5Hex(DensityUtil3.md5Hex(AppGlobals.currentUser.getUid() + roomId) + "YOUR_SIGN_SALT"));
      }

      HttpClient.getInstance().get4("https://api.liveshow.example/live/usermic/live", para, new JsonResponseHandler<BaseResultInfo>() {
        @Override
        public void onFailure(int statusCode, String error_msg) {
          if (DissPlaydialog != null && DissPlaydialog.isShowing())
            DissPlaydialog.cancel();
          //主播退房
          if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
            showQuit();
            if (mHandler != null)
              mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  requstQuit();
                }
              }, 1500);
          } else {
            showQuitOld();
            requstQuitOld();
          }
          showRemindStyleDialog("开播提醒", "上麦失败，服务器忙，请重试");
          AppNavigator.showToast("服务器忙，请重试");
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String response, BaseResultInfo info) {
          if (type == 0) { //上麦
            try {
              LogUtil.logVerbose("--responseString---" + responseString);
              BaseResultInfo dataBean = JsonUtils.parseJson(responseString, BaseResultInfo.class);
              if (dataBean != null) {
                if (dataBean.getCode() == 200) { //验证成功开始直播
                  mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      // 定时请求后台服务器，确定直播存活
                      keepHeartBeating();
                      LogUtil.logPrint("RRRRRR", "userMicUpOrDown keepHeartBeating ");
                    }
                  }, 10000);
                } else {
                  showRemindStyleDialog("开播提醒", "上麦失败，" + dataBean.getMessage());
                  LogUtil.logPrint("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
                }
              } else {
                AppNavigator.showToast("上麦数据异常，请重新开播");
                LogUtil.logPrint("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
              }
            } catch (Exception e) {
              e.printStackTrace();
              showRemindStyleDialog("开播提醒", "上麦失败，服务器数据异常，请重试");
              AppNavigator.showToast("服务器数据异常，请重试");
              LogUtil.logPrint("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
            }
          } else { //下麦
            if (DissPlaydialog != null && DissPlaydialog.isShowing())
              DissPlaydialog.cancel();
            if (aliLivePuspManager != null)
              aliLivePuspManager.showLoading();
            if (AppPreferences.getInstance().getShowAnchorCenter() == 1) {
              showQuit();
              if (mHandler != null)
                mHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    requstQuit();
                  }
                }, 1500);
            } else {
              showQuitOld();
              requstQuitOld();
            }
          }
        }
      });
    }
  }

  @Override
  public void gonePrivateChatView() {

  }

  @Override
  public void showKeyborad() {

  }

  @Override
  public Activity getContext() {
    return getActivity();
  }


  /**
   * 获取Pk信息,必须设置房间roomInfo
   *
   * @param isJoinChannelSuccess 是否展示动画
   */
  public void getPkData(final boolean isJoinChannelSuccess) {
    if (roomInfo == null) return;

    String url = "";
    switch (roomInfo.getPkTag()) {
      case 1:
        url = "https://api.liveshow.example/live/roompk/getPkingData";
        break;
      case 2:
        url = "https://api.liveshow.example/live/anchorVideoPk/getPkInitInfo";
        break;
      case 3:
        url = "https://www.liveshow.example/activity/activity_2024Landlords/getPkInitInfo";
        break;
      case 4:
        url = "https://api.liveshow.example/live/normalPk/getPkingData";
        break;
      case 5:
        url = "https://api.liveshow.example/live/regimentPk/getPkingData";
        break;
    }
    if (TextUtils.isEmpty(url)) return;

    NSRequestParams params = new NSRequestParams();
    params.put("rid", roomInfo.getRid());

    HttpClient.getInstance().get4(url, params,
      new JsonResponseHandler<PKResponse>() {
        @Override
        public void onSuccess(int statusCode, String responseString, String message, PKResponse data) {


            if (data == null || data.getData() == null) return;

            PKData pkData = data.getData();
            if (pkData == null) return;
            if (pkData.is_pk() == 0 && !TextUtils.equals(pkData.getState(), "11"))
              return;

            setPkData(pkData, isJoinChannelSuccess);
          }

          @Override
          public void onFailure(int statusCode, String error_msg) {
            LogUtil.logPrint(TAG, error_msg);
          }

        });
  }

  @Override
  public String getFragmentTag() {
    return "手机直播MBPlayLive";
  }

  @Override
  public boolean isTreasureChestDialogShowing() {
    return false;
  }

  @Override
  public void startTitleTabAnim() {
  }


  @Override
  public void shareRoom() {

  }

  @Override
  public void showHeart(final int i) {
  }

  @Override
  public void refreshGiftNew(int newGiftNum) {
  }

  @Override
  public boolean registerReceiver() {
    return true;
  }

  @Override
  public void showPrivateChatView(UserBase userBase) {
  }

  /**
   * 判断礼物是否是盲盒礼物
   */
  private boolean isBlindBoxGift(int gid) {
    return gid == 2000731 || gid == 2000732;
  }

  public static Unit ignoreCreatedValues(Integer first, Integer second) {
    return null;
  }

  public static Unit ignoreAudienceListCallback() {
    return null;
  }

  public Unit anchorInfoActionCallback() {
    initPhotoPickerIfNoUser();
    return null;
  }

  public Unit anchorInfoSecondaryActionCallback() {
    sendEnterMessage();
    return null;
  }

  public Unit dataFlagCallback(Boolean flag) {
    onInitDataLoaded(flag);
    return null;
  }

  public Unit dataStateCallback(Boolean flag) {
    onInitDataChanged(flag);
    return null;
  }

  public Unit dataStateWithValueCallback(Boolean flag, Integer value) {
    onInitDataCounted(flag, value);
    return null;
  }

  public Unit rankDataCallback(Integer value) {
    onRankDataLoaded(value);
    return null;
  }

  public Unit initViewCallback() {
    releaseDualScreenPk();
    return null;
  }

  public Unit summerPkDataCallback(SummerPkData data) {
    onSummerPkDataLoaded(data);
    return null;
  }

  public Unit createdFlagCallback(Boolean flag) {
    onLandscapeChanged(flag);
    return null;
  }

  public Unit createdValueCallback(Integer value) {
    onSummerPkCountChanged(value);
    return null;
  }

  public Unit activityResultPictureCallback(String path, Dialog dialog, Integer value, String picLiveUrl) {
    onPicturePicked(path, dialog, value, picLiveUrl);
    return null;
  }

  public Unit clickPkDataCallback(PKData data) {
    onPkClickResult(data);
    return null;
  }

  public Unit audienceRankListCallback(int type, int index, RankListIfShow show) {
    showAudienceRank(type, index, show);
    return null;
  }

  public Unit luckyBagInfoCallback(LuckyBagInfo info) {
    showLuckyBagHead(info);
    return null;
  }

  public Unit luckyBagPrizeListShownCallback() {
    showLuckyBagResultDialog();
    return null;
  }

  public Unit moreDialogCallback(Integer value) {
    handleMoreDialogSelection(value);
    return null;
  }

  public Unit picLiveOptActionCallback() {
    showPicLiveOptPictureSelector();
    return null;
  }

  public Unit picLiveOptResultCallback(Boolean flag) {
    onPicLiveSwitchChanged(flag);
    return null;
  }

  public Unit pushLayoutParamsCallback() {
    resetPushLayout();
    return null;
  }

  public Unit pictureSelectorCallback(Integer value) {
    onPictureSourceSelected(value);
    return null;
  }

  public Unit anchorInfoCallback(boolean flag, DynamicAnchorInfo info) {
    onAnchorInfoFetched(flag, info);
    return null;
  }

  public Unit bannerDataCallback(ActivityInformation information) {
    removeBannerItem(information);
    return null;
  }

  public Unit blackHouseInfoCallback(PKBlackHouseBean bean) {
    showBlackHouseDialog(bean);
    return null;
  }

  public Unit luckyBagPrizeListLoadedCallback(boolean flag, List list) {
    onLuckyBagPrizeListLoaded(flag, list);
    return null;
  }

  public Unit playPictureCallback(Dialog dialog, Integer value, String picLiveUrl) {
    onPlayPictureSelected(dialog, value, picLiveUrl);
    return null;
  }

  public Unit activityImageCallback(Activity activity, ConstraintLayout layout, File file) {
    onActivityFileReady(activity, layout, file);
    return null;
  }

  public Unit activitySvgaCallback(String url, ConstraintLayout layout, DownloadSource source, Activity activity,
      SVGAVideoEntity entity, SVGADynamicEntity dynamicItem) {
    onActivitySvgaReady(url, layout, source, activity, entity, dynamicItem);
    return null;
  }

  public Unit activityLayoutCallback(ConstraintLayout layout) {
    onActivityLayoutReady(layout);
    return null;
  }

  public class NetworkStateReceiver extends BroadcastReceiver {
    // 连续检测到手机网络的次数
    public int networkRetryCount = 0;

    public void recheckNetworkType(NetworkStateReceiver receiver) {
      receiver.checkNetworkType();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

      checkNetworkType();
    }

    private void checkNetworkType() {
      WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(getActivity().WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      String BSSID = wifiInfo.getBSSID();
      if (BSSID != null) { // WIFI
        if (networkRetryCount != 0) {
          ToastUtil2.show(getActivity(), "当前使用WIFI网络");
        }
        networkRetryCount = 0;
      } else { // 手机网络
        if (networkRetryCount == 0) {
          ToastUtil2.show(getActivity(), "当前使用手机网络");
        }
        networkRetryCount = networkRetryCount + 1;
        // 检测到是手机网络时，五秒钟后重新检查一次网络
        mHandler.sendEmptyMessageDelayed(5004, 5000);
      }
    }
  }

  @SuppressLint("HandlerLeak")
  public class FragmentHandler extends Handler {
    // 软引用
    private final SoftReference<MBPlayLiveFragment> fragmentRef;

    public FragmentHandler(MBPlayLiveFragment fragment) {
      super(Looper.getMainLooper());
      fragmentRef = new SoftReference<>(fragment);
    }

    private void refreshHeadInfo() {

      if (headManager != null && roomInfo != null) {
        headManager.setRoomId(roomInfo.getRid());
      }

    }

    /**
     * 播放贵族进场动画
     */
    public Unit showNobilityEnter(ChatMessage chatMessage) {

      mNobilityAnim.enter(chatMessage.getNobilityChatBean());

      return null;
    }

        @Override
        public void handleMessage(Message msg) {
            MBPlayLiveFragment fragment = fragmentRef.get();
            if (fragment != null && (fragment.getActivity() == null || !fragment.isAdded())) {
                return;
            }
            switch (msg.what) {
                case 993:
                    mb_pk_flag.setVisibility(View.VISIBLE);
                    break;
                case 2399:
                    getRoomLiveInfo(false);
                    mHandler.sendEmptyMessageDelayed(2399, 4 * 60 * 1000);
                    break;
                case 5002: {
                    // 心跳超时则视为断流
                    long diffDuration = System.currentTimeMillis() - mCurrentDuration;
                    boolean isValid = diffDuration < 170000L;
                    Logger.print("RRRRRR", "MSG_KEEP_HEART t=" + System.currentTimeMillis() + " mCurrentDuration=" + mCurrentDuration
                            + " mValidHeartDuration=170000 diffDuration= " + diffDuration + " isValid= " + isValid);
                    if (aliLivePuspManager != null
                            && aliLivePuspManager.isPkRunning()
                            && isValid) {
                        keepHeartBeating();
                        Logger.print("RRRRRR", "MSG_KEEP_HEART keepHeartBeating");
                        break;
                    }
                    if (!isValid) {
                        if (isAdded() && isVisible() && !isShowTips) {
                            if (aliLivePuspManager != null) {
                                aliLivePuspManager.showLoading();
                            }
                            showTipsDialog(AppGlobals.appContext.getResources().getString(R.string.mb_stream_break), true);
                            Logger.print("RRRRRR", "MSG_KEEP_HEART keepHeartBeating  !isValid diffDuration  ="
                                    + diffDuration + "  mValidHeartDuration=170000");
                        }
                        Context context = AppGlobals.appContext;
                        ToastUtils3.showLong(context, context.getResources().getString(R.string.mb_stream_break));
                    }
                    mHandler.sendEmptyMessageDelayed(5002, 30 * 1000);
                    break;
                }
                case 5004:
                    receiver.recheckNetworkType(receiver);
                    break;
                case 5005:
                    if (cd_system_messages.getVisibility() == View.VISIBLE) { // 当系统消息已经可见了
                        cd_system_messages.setVisibility(View.INVISIBLE);
                    } else {
                        notitySettingManager.disableHintAnchor();
                        cd_system_messages.setVisibility(View.VISIBLE);
                        String stStr = "<font color='#ff638a'>" + getContext().getString(R.string.app_name) + "：" + "</font>";
                        String endStr = "您当前正在【" + tagname + "】频道,直播更符合频道的内容，将得到更多粉丝喔！";
                        tv_system_messages.setText(Html.fromHtml(stStr + endStr));
                        if (mHandler != null)
                            mHandler.sendEmptyMessageDelayed(5005, 5 * 1000);
                    }
                    break;
                case 80000: {
                    ChatMessage chatMsg = new ChatMessage();
                    String obj = (String) msg.obj;
                    if ("".equals(obj)) {
                        return;
                    }
                    chatMsg.parseJson(obj);
                    Logger.info("chat=" + obj);

                    //区分是否是主播，是否在指定名单内
                    if (AppGlobals.currentUser != null) {
                        if ((TextUtils.equals(chatMsg.getMsg_level(), "user") && AppGlobals.currentUser.getIs_anchor() != 0)) {
                            return;
                        }
                        if ((TextUtils.equals(chatMsg.getMsg_level(), "anchor") && AppGlobals.currentUser.getIs_anchor() != 1)) {
                            return;
                        }

                        if (TextUtils.equals(chatMsg.getMsg_level(), "defined") && chatMsg.getUser_list() != null
                                && !chatMsg.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                            return;
                        }
                        if (TextUtils.equals(chatMsg.getMsg_level(), "forbid") && chatMsg.getUser_list() != null
                                && chatMsg.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                            return;
                        }
                    }

                    //游客进入且未隐身时不显示该消息
                    if (!(chatMsg.getMsgId() == 1001 && chatMsg.getUid() < 10000000 && chatMsg.getIs_stealth() != 1)) {
                        changeChatAdapter(chatMsg);
                    }

                    switch (chatMsg.getMsgId()) {
                        case 2: {
                            JSONObject jsonObj = chatMsg.getJsonObj();
                            if (jsonObj != null) {
                                final int roomCount = jsonObj.optInt("roomcount");
                                if (roomCount > 0) {
                                    if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                        return;
                                    roomInfo.setUsercount(roomCount);
                                    headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                                }
                            }
                            break;
                        }
                        case 8:
                        case 1010:
                        case 1021:
                            if (isBlindBoxGift(chatMsg.getGid())) {
                                return;
                            }
                            Logger.print("gift", "送礼啦------");
                            if (mbLiveGiftDistributionManager != null
                                    && chatMsg.getHideSmallAnimation() == 0
                                    && chatMsg.getGid() != 2000764
                                    && chatMsg.getGid() != -2000765) {//显示小动画
                                mbLiveGiftDistributionManager.dispatchMessage(chatMsg);
                            }

                            if (effectSettingManager.canViewGuardHidden(chatMsg.getUid())) {
                                liveUtil.onGiftReceived(chatMsg);
                            }
                            if (roomInfo != null) {
                                roomInfo.setHotprice(chatMsg.getHotprice());
                            }
                            if (chatMsg.getDstuid() == roomInfo.getArtistuid()) {
                                if ((chatMsg.getGid() != 2000084 && chatMsg.getGid() != 2000085 && chatMsg.getGid() != 2000086))
                                    if (headManager != null) {
                                        headManager.setFirstHeadValue(chatMsg.getHotprice());
                                    }
                            }
                            break;
                        case 9:
                            if (chatMsg.getWin_beishu() >= 500 && effectSettingManager.canViewEntryHidden(chatMsg.getUid())
                                    && liveUtil != null) {
                                ChatMessage msg1 = new ChatMessage();
                                msg1.setGid(chatMsg.getWin_beishu());
                                msg1.setSource_type(1);
                                liveUtil.showSvgGift(msg1);
                            }
                            break;
                        case 13:
                        case 423:
                            handlerFlyWord(chatMsg);
                            roomInfo.setHotprice(chatMsg.getHotprice());
                            if (headManager != null) {
                                headManager.setFirstHeadValue(chatMsg.getHotprice());
                            }
                            break;
                        case 16:
                            if (mUser != null && mUser.getUid() == chatMsg.getDstuid()) {
                                AppUtils.showToast("您被禁言");
                                // isMuted only changes when the mute or unmute names this
                                // user's own uid as dstuid.
                                talkUtil.isMuted = true;
                            }
                            break;
                        case 17:
                            if (mUser != null && mUser.getUid() == chatMsg.getDstuid()) {
                                AppUtils.showToast("您被解除禁言");
                                talkUtil.isMuted = false;
                            }
                            break;
                        case 19:
                            final int code = chatMsg.getCode();
                            if (code == 200) {
                                return;
                            }
                            switch (code) {
                                case 2:
                                    ToastUtils3.showLong(getActivity(), "您的账号在其他地方登录了，直播间连接已断开。");
                                    userMicUpOrDown(1);
                                    break;
                                case 3:
                                    ToastUtils3.showLong(getActivity(), "账号异常，请重新登录");
                                    userMicUpOrDown(1);
                                    break;
                                case 7:
                                    break;
                                default:
                                    ToastUtils3.showLong(getActivity(), "账号异常，请重新开播  code = " + code);
                                    userMicUpOrDown(1);
                                    break;
                            }
                            break;
                        case 20:
                            userMicUpOrDown(1);
                            ToastUtils3.showLong(getActivity(), "您已被网站管理者强制下播。");
                            break;
                        case 24://用户钻石信息更新
                            if (chatMsg.getUpdateUsers() != null && AppGlobals.currentUser != null) {
                                for (UserBase u : chatMsg.getUpdateUsers()) {
                                    if (AppGlobals.currentUser.getUid() == u.getUid()) {
                                        AppGlobals.currentUser.setMoney(u.getMoney());
                                        AppGlobals.currentUser.setTokencoin(u.getTokencoin());
                                        mbLiveGiftManager.hideRank();
                                    }
                                }
                            }
                            break;
                        case 25:
                            if (isBlindBoxGift(chatMsg.getGid())) {
                                return;
                            }
                            if (TextUtils.equals(chatMsg.getType(), "10100")) {
                                if (!AppSettings.getInstance().getUserReturnAuthorStatusV4()) {
                                    return;
                                }
                            }
                            if (headManager != null && headManager.getRunwayManager() != null) {
                                headManager.getRunwayManager().enqueue(chatMsg);
                            }
                            break;
                        case 31:
                            if (roomInfo != null) {
                                roomInfo.setFans_count(chatMsg.getAttCount());
                            }
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            if (chatMsg.getAttCount() > 0 && headManager != null) {
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        case 36: //背包礼物 更改数量
                            if (mbLiveGiftManager != null) {
                                mbLiveGiftManager.updateCount(chatMsg.getGid(), chatMsg.getGiftCount());
                            }
                            break;
                        case 79: //更新主题跑道
                            if (mBannerData == null) {
                                break;
                            }
                            for (IBanner banner : mBannerData) {
                                if (banner.getType() == -1) {
                                    ActivityInformation activityInfo = (ActivityInformation) banner;
                                    if (activityInfo.getId() == chatMsg.getId()) {
                                        ActivityInformation info = (ActivityInformation) banner;
                                        info.setId(chatMsg.getId());
                                        info.setActivity_type(chatMsg.getActivity_type());
                                        info.setCurGeneration(chatMsg.getCurGeneration());
                                        info.setOpenType(chatMsg.getOpenType());
                                        info.setPosterbg(chatMsg.getPosterbg());
                                        info.setPosterurl(chatMsg.getPosterurl());
                                        info.setTotalGeneration(chatMsg.getTotalGeneration());
                                    }
                                }
                            }
                            mBvBanner.updateData(mBannerData);
                            break;
                        case 80://更新PK段位
                            if (AppGlobals.currentUser != null && chatMsg.getUid() == AppGlobals.currentUser.getUid() && AppGlobals.currentUser.getDan() < chatMsg.getDan()) {
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.pkState = chatMsg.getDan();
                                    mbLivePkManage.isStarted = true;
                                }
                            }
                            break;
                        case 83:
                            if (mbLivePkManage != null && pkCompetitionManager != null) {
                                if (chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                    if (aliLivePuspManager != null) {
                                        List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                        if (chatMsg.getmPkData().getType() == 10 || chatMsg.getmPkData().getType() == 9 || chatMsg.getmPkData().getType() == 91 || chatMsg.getmPkData().getType() == 92) {
                                            List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                            for (PKAnchorInfo model : models) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                pkAnchorModelList.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                        }
                                    }

                                    chatMsg.getmPkData().setAnchor(true);

                                    pkCompetitionManager.resetPkState();
                                    mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                } else {
                                    stopChannelMediaRelay();
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.onPkResume();
                                }
                            }
                            break;
                        case 92: //收到PK邀请
                            initPkCompetitionManager();
                            Logger.error("");
                            if (chatMsg.getGepktype() == 1) {// 收到PK邀请
                                pkCompetitionManager.showPkInvite(chatMsg.getPkType(), chatMsg.getPkid(), chatMsg.getSrcheadimage(), chatMsg.getSrcnickname());
                            } else if (chatMsg.getGepktype() == 2) {
                                //pk邀请被取消
                                ToastUtils3.showShort(getActivity(), "PK邀请已经取消；");
                                pkCompetitionManager.onPkTimeout(chatMsg.getPkid());
                            } else if (chatMsg.getGepktype() == 3) {
                                //pk邀请超时
                                ToastUtils3.showShort(getActivity(), "PK邀请已经超时；");
                                pkCompetitionManager.onPkTimeout(chatMsg.getPkid());
                            }
                            break;
                        case 93:
                            initPkCompetitionManager();
                            if (Integer.parseInt(chatMsg.getType()) == 1) {
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请被接受");
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                            } else if (Integer.parseInt(chatMsg.getType()) == 2) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请被拒绝");
                            } else if (Integer.parseInt(chatMsg.getType()) == 3) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请超时,请重试");
                            }
                            break;
                        case 94:
                            if (chatMsg.getIs_pk() == 1) {// pk进行中
                                if (mbLivePkManage != null) {
                                    if (TextUtils.equals("3", chatMsg.getType())) {
                                        mbLivePkManage.onPkDataReceivedWithView(chatMsg.getmPkData(), null);
                                    } else {
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                    }
                                }
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.setPkState(101);
                            } else if (chatMsg.getIs_pk() == 2) { // pk结束
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    if (!TextUtils.equals(chatMsg.getType(), "91") && !TextUtils.equals(chatMsg.getType(), "92")) {
                                        mbLivePkManage.onChatMessage(chatMsg);
                                    }
                                }
                                initAnchorInfo();
                            } else if (chatMsg.getIs_pk() == 3) {
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                }
                            }
                            Logger.debug("ascacascascsa", "" + chatMsg.getIs_pk());
                            break;
                        case 95:
                            mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                            initPkCompetitionManager();
                            break;
                        case 96://更新PK进度
                            if (chatMsg.getPkUpDateData() != null) {
                                mbLivePkManage.updatePkProgress(chatMsg.getPkUpDateData());
                            }
                            break;
                        case 97://主播黑屋信息更新
                            if (roomInfo == null) return;
                            if (chatMsg.getSaveType() == 1 || chatMsg.getSaveType() == 2) {
                                if (TextUtils.isEmpty(chatMsg.getSaveRid())) return;
                                if (chatMsg.getSaveRid().equals(roomInfo.getRid() + "")) {
                                    roomInfo.setBlackHouse(0);
                                    roomInfo.setBhouse(null);
                                    if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                        blackHousePunishmentDialog.dismiss();
                                    }
                                }
                                initAnchorInfo();
                            } else if (chatMsg.getSaveType() == 3 || chatMsg.getSaveType() == 4) {
                                PKBlackHouse pkBlackHouse = chatMsg.getBhouse();
                                if ("1".equals(pkBlackHouse.getStatus())) {
                                    roomInfo.setBlackHouse(1);
                                } else {
                                    roomInfo.setBlackHouse(0);
                                    if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                        blackHousePunishmentDialog.dismiss();
                                    }
                                }
                                roomInfo.setBhouse(pkBlackHouse);
                                initAnchorInfo();

                            } else if (chatMsg.getSaveType() == 5) {//5 解除小黑屋
                                roomInfo.setBlackHouse(0);
                                roomInfo.setBhouse(null);
                                if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                    blackHousePunishmentDialog.dismiss();
                                }
                                initAnchorInfo();
                            }
                            break;
                        case 100: {
                            int trueLoveCount = chatMsg.getTrueLoveCount();
                            if (roomInfo != null) {
                                roomInfo.setTrueLoveCount(trueLoveCount);
                            }
                            break;
                        }
                        case 101: {
                            int guardCount = chatMsg.getGuardCount();
                            if (roomInfo != null) {
                                roomInfo.setGuard_count(guardCount);
                            }
                            break;
                        }
                        case 132:
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            if (chatMsg.getRankType() == 6) {
                                if (pkCompetitionManager != null) {
                                    pkCompetitionManager.resetPkState();
                                    pkCompetitionManager.dismissMatchDialog();
                                }
                                if (!TextUtils.isEmpty(chatMsg.getContent())) {
                                    ToastUtils3.showLong(AppGlobals.appContext, chatMsg.getContent());
                                }
                                return;
                            }
                            if (sRankManager != null) {
                                sRankManager.handleMessage2(chatMsg);
                            }
                            if (chatMsg.getRankType() == 999 && mChatAdapter != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                            }
                            break;
                        case 135: {
                            Long anchoruseCardDownTime = chatMsg.getAnchoruseCardDownTime();
                            chatMsg.getCard_type();
                            String cardText = chatMsg.getCard_text();
                            setAnchorFlowCard(cardText, anchoruseCardDownTime);
                            break;
                        }
                        case 200:
                            //pk发起超时
                            if (pkCompetitionManager != null) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                            }
                            ToastUtils3.showLong(AppGlobals.appContext, "PK发起超时");
                            break;
                        case 201:
                            if (chatMsg.getType().equals("1")) {
                                ToastUtils3.showShort(getActivity(), "解救成功");
                            }
                            if (pkCompetitionManager != null && pkCompetitionManager.getPkData() != null) {
                                pkCompetitionManager.getPkData().set_sticker(0);
                            }
                            break;
                        case 210:
                            Logger.error("打印更新内容1111");
                            break;
                        case 223: {//主播心愿单
                            TalmeTorInfoBean talmeTorBean = chatMsg.getTalmeTorBean();
                            if (talmeTorBean == null) return;
                            if (talmeTorBean.getType() == null) return;
                            switch (talmeTorBean.getType().intValue()) {
                                case 3:
                                    if (danmakuManager == null || talmeTorBean.getWish_info_five() == null || talmeTorBean.getWish_info_five().isEmpty()) {
                                        return;
                                    }
                                    //增加同步锁 防止多次调用 导致弹幕重复 弹出
                                    synchronized (danmakuManager) {
                                        for (int i = 0; i < talmeTorBean.getWish_info_five().size(); i++) {
                                            String wishStr = talmeTorBean.getWish_info_five().get(i);
                                            danmakuManager.postDanmaku(wishStr, i, DanmakuType.WISH);
                                        }
                                    }

                                    //动画
                                    if (liveUtil != null) {
                                        ChatMessage messageAnim = new ChatMessage();
                                        messageAnim.setGid(-999999);
                                        messageAnim.setSource_type(1);
                                        liveUtil.showSvgGift(messageAnim);
                                    }
                                    break;
                                case 10:
                                    //刷新礼物
                                    if (headManager != null && headManager.getThirdHead() != null) {
                                        headManager.getThirdHead().refreshWishGift(1);
                                    }
                                    EventManager.getInstance().sendAction("action_refresh_anchor_wish_gift");
                                    break;
                                case 5:
                                    if (headManager != null) {
                                        headManager.updateThirdHead(1);
                                    }
                                    EventManager.getInstance().sendAction("action_refresh_anchor_wish_close");
                                    break;
                                case 11:
                                case 12:
                                    mChatAdapter.addChatMsg(chatMsg);
                                    break;
                            }
                            break;
                        }
                        case 230:
                        case 235: {
                            int sockType = chatMsg.getSockType();
                            switch (sockType) {
                                case 101: //PK开始
                                    if (mbLivePkManage != null && pkCompetitionManager != null
                                            && chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            if (models != null && (chatMsg.getmPkData().getType() == 81
                                                    || chatMsg.getmPkData().getType() == 82
                                                    || chatMsg.getmPkData().getType() == 101
                                                    || chatMsg.getmPkData().getType() == 102)) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                            }
                                        }
                                        chatMsg.getmPkData().setAnchor(true);
                                        pkCompetitionManager.dismissMatchDialog();
                                        pkCompetitionManager.dismissTeamDialog();
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                    }
                                    break;
                                case 103: {
                                    int cancelType = chatMsg.getCancelType();
                                    String cancelMessage = chatMsg.getMessage();
                                    PKData data = chatMsg.getmPkData();
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    if (!TextUtils.isEmpty(cancelMessage)) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), cancelMessage);
                                    }
                                    if (cancelType == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, !TextUtils.isEmpty(data.getCenterUid()) && !TextUtils.equals(data.getCenterUid(), "0"), true, data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.refreshPkMode(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.updatePkPanel(list, true, false, 0);
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                case 301: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    MBlivePKCompeDialog.showChatPkInviteDialog(getActivity(), chatPkSocketMsgData, pkCompetitionManager);
                                    break;
                                }
                                case 302: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatPkSocketMsgData.getMessage());
                                    }
                                    pkCompetitionManager.loadTeamInitInfo(getActivity(), pkCompetitionManager.compeDialog, false, false);
                                    break;
                                }
                                case 304:
                                case 312:
                                    pkCompetitionManager.loadTeamInitInfo(getActivity(), pkCompetitionManager.compeDialog, false, false);
                                    break;
                                case 305:
                                case 308: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatInviteSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatInviteSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatInviteSocketMsgData.getMessage());
                                    }
                                    if (pkCompetitionManager != null) {
                                        pkCompetitionManager.dismissMatchDialog();
                                    }
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    if (pkCompetitionManager.teamDialog != null && pkCompetitionManager.teamDialog.isShowing()) {
                                        pkCompetitionManager.teamDialog.cancel();
                                        pkCompetitionManager.teamDialog.dismiss();
                                    }
                                    if (pkCompetitionManager.compeDialog != null && pkCompetitionManager.compeDialog.isShowing()) {
                                        pkCompetitionManager.compeDialog.cancel();
                                        pkCompetitionManager.compeDialog.dismiss();
                                    }
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatTipsSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatTipsSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatTipsSocketMsgData.getMessage());
                                    }
                                    if (pkCompetitionManager != null) {
                                        pkCompetitionManager.dismissMatchDialog();
                                    }
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, TextUtils.isEmpty(pkData.getCenterUid()) || TextUtils.equals(pkData.getCenterUid(), "0") ? false : true, false, 0);
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData);
                                    }
                                    pkCompetitionManager.dismissMatchDialog();
                                    pkCompetitionManager.dismissTeamDialog();
                                    pkCompetitionManager.setPkState(101);
                                    break;
                                }
                                case 402: //pk结束之后
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 231:
                            roomInfo.setNewhotprice(chatMsg.getNewhotprice());
                            if (headManager != null) {
                                headManager.setFirstHeadValue(chatMsg.getNewhotprice());
                            }
                            break;
                        case 234:
                            if (mChatAdapter != null && mChatListLv != null) {
                                AllRoomUpgradeBean allRoomUpgradeBean = chatMsg.getAllRoomUpgradeBean();
                                if (allRoomUpgradeBean != null) {
                                    allRoomUpgradeBean.set_jump(0);
                                    chatMsg.setAllRoomUpgradeBean(allRoomUpgradeBean);
                                    mChatAdapter.addChatMsg(chatMsg);
                                    mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                }
                            }
                            break;
                        case 280: {
                            int sockType = chatMsg.getSockType();
                            switch (sockType) {
                                case 101: { //PK开始
                                    if (mbLivePkManage != null && chatMsg.getmPkData() != null
                                            && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            if (models != null) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                            }
                                        }
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.stopAnimation();
                                        mPkIv.clear();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    break;
                                }
                                case 103: {
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.stopAnimation();
                                        mPkIv.clear();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    int cancelType103 = chatMsg.getCancelType();
                                    String msgss = chatMsg.getMessage();
                                    if (chatMsg.getShowdialog() == 1) {
                                        pkDialogs.getInstance().showTipsDialog(getContext(), msgss, false);
                                    } else {
                                        ToastUtils3.show(msgss);
                                    }
                                    PKData data = chatMsg.getmPkData();

                                    if (data != null && (data.getCancelUid() == AppGlobals.currentUser.getUid())) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    } else if (cancelType103 == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, !TextUtils.isEmpty(data.getCenterUid()) && !TextUtils.equals(data.getCenterUid(), "0"), true, data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType103 == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 301: { // 邀请消息
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (TextUtils.equals(chatPkSocketMsgData.getSrcUid(),
                                            String.valueOf(AppGlobals.currentUser.getUid()))) {
                                        return;
                                    }
                                    NewPkDialogManager.Companion.getInstance()
                                            .showReceiveInvitationDialog(getActivity(), chatMsg.getMsgId(), chatPkSocketMsgData);
                                    break;
                                }
                                case 305:
                                case 308: {
                                    ChatPkSocketMsgData chatPkSocketMsgData305 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData305 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData305.getMessage());
                                    }
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.stopAnimation();
                                        mPkIv.clear();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    pkDialogs.getInstance().dismissSendInvitation();
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    ChatPkSocketMsgData chatPkSocketMsgData309 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData309 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData309.getMessage());
                                    }
                                    if (sockType == 309) {
                                        NewPkDialogManager.Companion.getInstance().dismissReceiveInvitation();
                                    } else {
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.stopAnimation();
                                        mPkIv.clear();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, TextUtils.isEmpty(pkData.getCenterUid()) || TextUtils.equals(pkData.getCenterUid(), "0") ? false : true, false, 0);
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData);
                                    }
                                    // The PK dialogs are closed after the PK manager has the
                                    // data.
                                    NewPkDialogManager.Companion.getInstance().dismissAll();
                                    break;
                                }
                                case 402: //pk结束之后
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.refreshPkMode(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.updatePkPanel(list, true, false, 0);
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                case 1205:
                                    stopChannelMediaRelay();
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.resetPrepareView();
                                        mbLivePkManage.onPkResume();
                                    }
                                    break;
                                case 1401: {
                                    AnchorTask anchorTask = chatMsg.getAnchorTask();
                                    if (mbLivePkManage != null && anchorTask != null) {
                                        mbLivePkManage.updateAnchorTask(anchorTask);
                                    }
                                    break;
                                }
                                case 1502: {
                                    PKData pkData1502 = chatMsg.getmPkData();
                                    if (mbLivePkManage != null && pkData1502 != null) {
                                        mbLivePkManage.updateGamePkData(pkData1502);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        case 281: {
                            int sockNum2 = chatMsg.getSockType();
                            switch (sockNum2) {
                                case 101: { //PK开始
                                    if (mbLivePkManage != null && pkCompetitionManager != null
                                            && chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            int layoutId = chatMsg.getmPkData().getLayoutId();
                                            if (models != null) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, layoutId);
                                            }
                                        }
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    break;
                                }
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.refreshPkMode(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.showPkPanel(list, false, mPkData.getLayoutId(), mPkData.getCancelUid());
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                case 1205:
                                    stopChannelMediaRelay();
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.resetPrepareView();
                                        mbLivePkManage.onPkResume();
                                    }
                                    break;
                                case 103: {
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    int cancelType103 = chatMsg.getCancelType();
                                    String msgss = chatMsg.getMessage();
                                    if (chatMsg.getShowdialog() == 1) {
                                        pkDialogs.getInstance().showTipsDialog(getContext(), msgss, false);
                                    } else {
                                        ToastUtils3.show(msgss);
                                    }
                                    PKData data = chatMsg.getmPkData();

                                    if (data != null && (data.getCancelUid() == AppGlobals.currentUser.getUid())) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    } else if (cancelType103 == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.showPkPanel(list, true, data.getLayoutId(), data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType103 == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 104: {
                                    String messagess = chatMsg.getMessage();
                                    if (chatMsg.getShowdialog() == 1) {
                                        NewPkDialogManager.Companion.getInstance().showTipsDialog(getContext(), messagess, false);
                                    } else {
                                        ToastUtils3.show(messagess);
                                    }
                                    break;
                                }
                                case 301: { // 邀请消息
                                    ChatPkSocketMsgData chatPkSocketMsgData281 = chatMsg.getChatPkSocketMsgData();
                                    if (TextUtils.equals(chatPkSocketMsgData281.getSrcUid(),
                                            String.valueOf(AppGlobals.currentUser.getUid()))) {
                                        return;
                                    }
                                    NewPkDialogManager.Companion.getInstance()
                                            .showReceiveInvitationDialog(getActivity(), chatMsg.getMsgId(), chatPkSocketMsgData281);
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData281 = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData281.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.showPkPanel(list, false, pkData281.getLayoutId(), pkData281.getCancelUid());
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData281);
                                    }
                                    NewPkDialogManager.Companion.getInstance().dismissAll();
                                    break;
                                }
                                case 402: //pk结束之后
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                case 305:
                                case 308: {
                                    ChatPkSocketMsgData chatPkSocketMsgData305 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData305 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData305.getMessage());
                                    }
                                    NewPkDialogManager.Companion.getInstance().dismissSendInvitation();
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    ChatPkSocketMsgData chatPkSocketMsgData309 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData309 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData309.getMessage());
                                    }
                                    if (sockNum2 == 309) {
                                        NewPkDialogManager.Companion.getInstance().dismissReceiveInvitation();
                                    } else {
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getSimpleTimer() != null) {
                                        pkDialogs.getInstance().getSimpleTimer().stop();
                                    }
                                    pkDialogs.getInstance().refreshFriendTeamInfo();
                                    break;
                                }
                                case 302:
                                case 304:
                                case 306:
                                case 312:
                                case 313:
                                case 1301:
                                    NewPkDialogManager.Companion.getInstance().refreshFriendTeamInfo();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 282: {
                            RecCardProps props = chatMsg.cardProps();
                            if (props != null) {
                                if (propsPop == null) {
                                    propsPop = new LiveRoomCardPropsPop(getContext(), props);
                                }
                                propsPop.setCardPropsData(props);
                                if (!propsPop.isShowing()) {
                                    propsPop.show();
                                }
                            }
                            break;
                        }
                        case 300:
                        case 417:
                            if (mChatAdapter != null && mChatListLv != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                                mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                            }
                            break;
                        case 406://贡献榜前三
                            if (chatMsg.getContributionTopUserList() != null && headManager != null) {
                                if ((chatMsg.getContributionTopUserList().getType() == 1) && (chatMsg.getContributionTopUserList().getData() != null && !chatMsg.getContributionTopUserList().getData().isEmpty())) {
                                    headManager.setTopUsers(chatMsg.getContributionTopUserList());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.postDelayed(() -> {
                                            refreshHeadInfo();
                                        }, random.nextInt(2000));
                                    }
                                }
                            }
                            break;
                        case 415:
                            if (chatMsg.getNeedLogin() == 1 && AppGlobals.currentUser == null) {
                                return;
                            }
                            if (chatMsg.getNeedLogin() == 2 && AppGlobals.currentUser != null) {
                                return;
                            }
                            if (chatMsg.getUserType() != 0 && AppGlobals.currentUser == null) {
                                return;
                            }
                            if (chatMsg.getLiveStatus() == 1 && roomInfo != null && roomInfo.getStatus() != 1) {
                                return;
                            }
                            if (chatMsg.getLiveStatus() == 2 && roomInfo != null && roomInfo.getStatus() != 0) {
                                return;
                            }
                            if (chatMsg.getUserType() == 1 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 0) {
                                return;
                            }
                            if (chatMsg.getUserType() == 2 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
                                return;
                            }
                            if (TextUtils.equals(chatMsg.getActivityType(), "2023-s2pk")) {
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                if (sRankManager != null) {
                                    sRankManager.ignoreChatMessage(chatMsg);
                                }
                            } else if (TextUtils.equals(chatMsg.getActivityType(), SpringFestivalManager.Companion.getActivityKey())) {
                                ActivitiesData activitiesData = chatMsg.getActivitiesData();
                                if (springFestivalManager != null && activitiesData != null) {
                                    springFestivalManager.onDataReceived(activitiesData);
                                }
                            } else if (TextUtils.equals(chatMsg.getActivityType(), "2024_preliminary_pk")) {
                                ActivitiesData activitiesData = chatMsg.getActivitiesData();
                                if (eventActivitiesManager != null && activitiesData != null) {
                                    eventActivitiesManager.updateData(activitiesData);
                                }
                            }
                            if (TextUtils.equals(chatMsg.getType(), "2")) {//游戏入口
                                if (!TextUtils.isEmpty(giftGameName) && TextUtils.equals(chatMsg.getGameName(), giftGameName)) {
                                    return;
                                }
                                giftGameName = chatMsg.getGameName();
                                String js = chatMsg.getJsonStr();
                                if (roomInfo != null && !TextUtils.isEmpty(chatMsg.getOpenurl())) {
                                    AppUtils.openGameWithJson(getActivity(), roomInfo, chatMsg.getOpenurl(), chatMsg.getGameName(), chatMsg.getSubType(), js);
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "3")) {
                                if (liveActivityManager != null && chatMsg.getLiveActivityLocationData() != null) {
                                    liveActivityManager.setActivityViewLocation(chatMsg.getLiveActivityLocationData());
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "3000")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("msgType", chatMsg.getType());
                                EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                            } else if (TextUtils.equals(chatMsg.getType(), "3003")) {// 刷新幸运福袋
                                LuckyBagInfo luckyBagInfo = chatMsg.getLuckyBagInfo();
                                if (null == headManager) {
                                    initHeadManager();
                                }
                                if (null != headManager.getThirdHead())
                                    headManager.getThirdHead().updateLuckyBag(luckyBagInfo, 2);
                            } else if (TextUtils.equals(chatMsg.getType(), "3004") || TextUtils.equals(chatMsg.getType(), "3005")) {
                                showLuckyBagPrizeDialog(chatMsg.getType(), chatMsg.getLuckyBagPrizeInfo());
                                Bundle bundle = new Bundle();
                                bundle.putString("msgType", chatMsg.getType());
                                EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                            } else if (TextUtils.equals(chatMsg.getType(), "3007")) {
                                String content = chatMsg.getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    ToastUtils3.show(content);
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "101") || TextUtils.equals(chatMsg.getType(), "102")) {
                                WebPageTaskList webPageTaskList = chatMsg.getWebPageTaskList();
                                if (webLinkList == null) {
                                    webLinkList = new LinkedList<>();
                                }
                                if (isPlaying) {
                                    webLinkList.add(webPageTaskList);
                                } else {
                                    executeWebTask(webPageTaskList);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("chatJson", chatMsg.getJsonStr());
                                EventManager.getInstance().sendActionWithBundle("action_live_room_socket", bundle);
                            }
                            break;
                        case 421://财富等级变化信息
                            if (chatMsg.getWealthGradeResult() != null && getActivity() != null && !getActivity().isFinishing()) {
                                if (wealthGradeFlyingUtil == null) {
                                    wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(getActivity());
                                }
                                if (view != null && wealthGradeFlyingUtil.getRootView() == null) {
                                    wealthGradeFlyingUtil.attachView(view);
                                }
                                if (!TextUtils.isEmpty(roomId)) {
                                    wealthGradeFlyingUtil.setRoomId(roomId);
                                }
                                wealthGradeFlyingUtil.onGradeReceived(chatMsg.getWealthGradeResult());
                            }
                            break;
                        case 422://贵族成员进入广播
                            if (chatMsg.getNobilityChatBean() != null && mNobilityAnim != null) {
                                EventQueueManager.INSTANCE.enqueue(1, () -> showNobilityEnter(chatMsg));
                            }
                            break;
                        case 432://主播头条条数
                            setHeadLineData(chatMsg.getNewHeadLineBean(), chatMsg.getMsgId(), headlineContentLayout);
                            break;
                        case 628:
                            if (chatMsg.getChatSvgaSource() != null && chatMsg.getChatSvgaSource().getType() == 1 && mChatAdapter != null && mChatListLv != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                                mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                            }
                            break;
                        case 1001:
                            if (mUser != null && mUser.getUid() == chatMsg.getUid()) {
                                mUser.setWealthlevel(AppUtils.getWealthLevel(chatMsg.getWealth()));
                                mUser.setManagerLevel(chatMsg.getManagerLevel());
                                mUser.setDan(chatMsg.getDan());
                                mUser.setGrade(chatMsg.getGrade());
                                mUser.setIdentity(chatMsg.getSrcidentity());
                            }
                            if (chatMsg.getRoomcount() > 0) {
                                if (headManager != null && getActivity() != null && !getActivity().isFinishing()) {
                                    roomInfo.setUsercount(chatMsg.getRoomcount());
                                    headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                                }
                            }
                            if (chatMsg.getUid() < 10000000) {
                                //游客不处理
                                return;
                            }
                            if (effectSettingManager != null && effectSettingManager.canViewAnchorHidden(chatMsg.getUid())
                                    && !TextUtils.isEmpty(chatMsg.getSpecialId()) && getActivity() != null && !getActivity().isFinishing()) {
                                //进入房间
                                svgaEnterRoomFlyingUtil = SvgaAnimationQueue.getInstance(svgEnterLocalTycoonFlying);
                                svgaEnterRoomFlyingUtil.enqueue(chatMsg);
                            }

                            if (effectSettingManager != null && effectSettingManager.canViewVipHidden(chatMsg.getUid()) && chatMsg.getRepeat() == 1 && chatMsg.getStealthCard() != 1
                                    && AppGlobals.currentUser != null && liveGiftVideoManager != null) {
                                liveGiftVideoManager.addMessage(chatMsg);
                            }
                            break;
                        case 1011:
                            mChatAdapter.setLoveLeaderUid(chatMsg.getTruelove_numberone());
                            break;
                        case 1025:
                            if (!TextUtils.isEmpty(chatMsg.getVote_icon()) && !TextUtils.isEmpty(chatMsg.getVote_url())) {
                                if (roomInfo != null) {
                                    if (!TextUtils.isEmpty(chatMsg.getVote_icon())) {
                                        roomInfo.setVote_icon(chatMsg.getVote_icon());
                                    }
                                    if (!TextUtils.isEmpty(chatMsg.getVote_url())) {
                                        roomInfo.setVote_url(chatMsg.getVote_url());
                                    }
                                }
                            }
                            break;
                        case 1100:
                            Logger.print("robot", "--------------bobot-------------------");
                            if (chatMsg.getRoomcount() > 0) {
                                if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                    return;
                                roomInfo.setUsercount(chatMsg.getRoomcount());
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        case 1101: {
                            JSONObject jsonObj = chatMsg.getJsonObj();
                            if (jsonObj == null) return;
                            final int roomcount = jsonObj.optInt("roomcount");
                            if (roomcount > 0) {
                                if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                    return;
                                roomInfo.setUsercount(roomcount);
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        }
                        case 3001:
                            if (chatMsg.getCode() == 9) {
                                try {
                                    String key = (String) mMBInputHelper.getMessageTypes().get(chatMsg.getMessage());
                                    if (!TextUtils.isEmpty(key)) {
                                        ChatMessage tipMsg = new ChatMessage();
                                        tipMsg.setMsgId(-8);
                                        String msgText = AppPreferences.getInstance().getSystemViolationMsg().replace("[内容]", chatMsg.getMessage()).replace("[类型]", key);
                                        String clearHrefStr = msgText.replaceAll("<a href=\"(.*?)\">(.*?)</a>", "$2");
                                        tipMsg.setContent(clearHrefStr);
                                        tipMsg.setRid("0");
                                        tipMsg.setType("");

                                        Pattern pattern = Pattern.compile("href=\"(.*?)\"");
                                        Matcher matcher = pattern.matcher(msgText);
                                        if (matcher.find()) {
                                            String hrefValue = matcher.group(1);
                                            tipMsg.setActivityUrl(hrefValue);
                                        }

                                        mChatAdapter.addChatMsg(tipMsg);
                                        mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                        ToastUtils3.show("内容违规，发送失败");
                                    }
                                } catch (Exception e) {
                                    // 忽略异常
                                }
                            } else {
                                ToastUtils3.showLong(getActivity(), "您已经触发了网站的底线，聊天失败。");
                            }
                            break;
                        case 3002:
                            if (chatMsg.getCustomSystemMsgBubble() != null && !TextUtils.equals(chatMsg.getCustomSystemMsgBubble().getActivityType(), "gift_exhibition_giftHall")) {
                                if (mChatAdapter != null && mChatListLv != null) {
                                    mChatAdapter.addChatMsg(chatMsg);
                                    mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                }
                            }
                            break;
                        case 5100:
                            if (chatMsg.getUpdateHorWord() != null && chatMsg.getUpdateHorWord().getWords() != null) {
                                hotWordListBean = new HotWordListBean(200, chatMsg.getUpdateHorWord().getWords(), "");
                                HotWordRoomView.Companion.saveHotWords(false, hotWordListBean);
                                if (mMBInputHelper != null) {
                                    mMBInputHelper.setHotWordList(hotWordListBean.getData());
                                }
                            }
                            break;
                        case 5101:
                            if (mBounceDistributionManager != null) {
                                mBounceDistributionManager.dispatch(chatMsg);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 80001://初始化IM
                    if (fragment.mClientManager != null) {
                        // The connection is up: it is reported first, then the room login is
                        // sent on it.
                        fragment.mClientManager.onConnected();
                        fragment.mClientManager.sendLogin();
                    }
                    break;
                case 80004://连接异常
                    if (fragment.mClientManager != null) {
                        // A disconnect the app asked for itself leaves without a toast. Any other
                        // one is reported and the toast shows. The toast also shows when there is
                        // no client manager.
                        if (fragment.mClientManager.tryHandleExpectedDisconnect(msg.obj)) {
                            return;
                        }
                        fragment.mClientManager.onDisconnected(msg.obj);
                    }
                    AppUtils.showToast("无法连接聊天服务器，请重启网络或设备");
                    break;
                case 80008://IM异常
                    if (fragment.mClientManager != null) {
                        fragment.mClientManager.onConnectFailed(msg.obj);
                    }
                    AppUtils.showToast("无法连接聊天服务器，请重启网络或设备");
                    break;
                case 111002: {
                    Bundle data = msg.getData();
                    boolean isFolding = data.getBoolean("show");
                    int offset = data.getInt("height");
                    if (flChat != null) {
                        ConstraintLayout.LayoutParams flChatLayoutParams = (ConstraintLayout.LayoutParams) flChat.getLayoutParams();
                        if (isFolding) {
                            flChatLayoutParams.height = 0;
                            flChatLayoutParams.topToTop = R.id.ll_mblive_head;
                            flChatLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                            flChatLayoutParams.bottomMargin = offset - rl_footer.getHeight();
                        } else {
                            if (pushType == 1) {
                                flChatLayoutParams.topToBottom = R.id.rank_bottom_layout;
                            } else {
                                flChatLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                                flChatLayoutParams.height = ScreenUtil2.dip2px(getActivity(), 240.0f);
                            }
                            flChatLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                            flChatLayoutParams.bottomMargin = 0;
                        }
                        flChat.setLayoutParams(flChatLayoutParams);
                    }
                    if (mDanmuView != null) {
                        ConstraintLayout.LayoutParams mDanmuViewLayoutParams = (ConstraintLayout.LayoutParams) mDanmuView.getLayoutParams();
                        if (isFolding) {
                            mDanmuViewLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                            mDanmuViewLayoutParams.bottomToBottom = R.id.fl_chat;
                        } else {
                            mDanmuViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                            mDanmuViewLayoutParams.bottomToTop = R.id.fl_chat;
                        }
                        mDanmuView.setLayoutParams(mDanmuViewLayoutParams);
                    }
                    break;
                }
                case 111003:
                    moreMicUiShow();
                    break;
                default:
                    break;
            }
        }

  }
    private AlertDialog tipsDialog;
    public boolean isShowTips;
}
