package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.RoomIconInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.SvgUpdateModel;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.manager.ActResPreDownloadManager;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.core.common.utils.AppNavigator;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.FileUtil2;
import app.util.GlideImageLoader;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveRoomView2;
import app.core.common.utils.LogUtil;
import app.core.common.utils.MainThreadHelper;
import app.util.RoomTypes;
import app.util.ViewUtils2;
import app.live.callback.ServerApi;
import app.live.fragment.base.callbacks.BooleanCallbackT;
import app.live.fragment.base.callbacks.BooleanChatGuideCallback;
import app.live.fragment.base.callbacks.BooleanFlagCallback;
import app.live.fragment.base.callbacks.BooleanIntegerCallback;
import app.live.fragment.base.callbacks.CustomDialogCallback;
import app.core.ui.callbacks.EnterRoomIconCallback;
import app.live.fragment.base.callbacks.EnterRoomShortCallback;
import app.live.fragment.base.callbacks.FragmentNoArgCallbackE;
import app.live.fragment.base.callbacks.LayoutRefreshAction;
import app.live.fragment.base.callbacks.ResourceDownloadCallback;
import app.live.fragment.base.callbacks.ShareInfoCallback;
import app.live.fragment.base.callbacks.StaticNoArgCallbackG;
import app.live.fragment.base.callbacks.SvgaAnimationCallback;
import app.live.fragment.base.callbacks.TotalWatchTaskCallback;
import app.core.ui.share.ShareHelper;

import org.json.JSONObject;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveRoomView2, View.OnClickListener, BannerController.BannerCallback {

   private static final String TAG = BaseLiveCommonFragment.class.getSimpleName();
   /**
    * Separate tag objects keep icon and short-info requests apart from each other and from
    * requests tagged with the class.
    */
   private final Object roomIconRequestTag = new Object();
   private final Object roomShortRequestTag = new Object();

   public UserBase anchor; //主播信息


   public MBLiveRoomFooterView footer_view;
   public LiveRoomView mbLiveGiftManager;//送礼物
   public XCDanmuView mDanmuView; //弹幕
   public XCDanmuView mDanmuView2; //弹幕
   public LiveRoomPopupManager liveRoomPopupManager;//活动或任务


   public LiveRoomHeadManager headManager;
   public MBInputDialogHelper mMBInputHelper;

   public String roomId;
   public RoomInfo roomInfo;
   public RoomShortInfo roomShortInfo;

   public int roomType;

   private FrameLayout ns_groupgiftview;    //房间套餐礼物view
   public WordDistributionView mWordDistributionView;//弹幕数量

   public NewUserInteractionChatView newUserInteractionView;//新用户互动布局

   private SVGAImageView svgaImageView;//svga动画
   private AnimView mAnimView;
   private ConstraintLayout liveRoomGamesLayout;//游戏view

   public boolean mIsLandScape = false;

   public boolean isGettShare = true;

   public boolean isDestroy = false;//fragment 是否已经销毁

   private String autoOpenUrlForQueue = "";

   public final GuideMessageHandler handler = new GuideMessageHandler(this);

   private boolean isShowChatGuide = false;

   private boolean isPlaying = false;


   /**
    * 创建聊天发送礼物输入框
    */
   private void createMBInputHelper() {
      FragmentActivity act = getActivity();
      // With an invalid activity nothing is created, and any existing helper is kept.
      if (isActivityInvalid(act)) {
         return;
      }
      mMBInputHelper = new MBInputDialogHelper(act, this, false,
              new BooleanFlagCallback(this),
              new BooleanCallbackT(this),
              new BooleanIntegerCallback(this)
      );
      if (mWordDistributionView != null) {//传入弹幕数量view
         mWordDistributionView.setInputHelper(mMBInputHelper);
      }
      // Cake time is passed only when the fool setting is on and room info is loaded.
      if (AppPreferences.getInstance().isShowFool() && roomInfo != null) {
         if (mMBInputHelper != null) {
            mMBInputHelper.setAcceptCakeTime(roomInfo.getAccept_cake_time());
         }
      }
   }

   /**
    * 派发房间图标
    *
    * @param requestRoomId
    * @param roomIconInfo
    */
   private void dispatchRoomIconResponse(String requestRoomId, RoomIconInfo roomIconInfo) {
      if (handler != null) {
         Message obtainMessage = handler.obtainMessage();
         obtainMessage.obj = roomIconInfo;
         obtainMessage.what = 111004;
         // Any room-icon message still queued is dropped first, so only the newest response
         // reaches the handler.
         handler.removeMessages(111004);
         handler.sendMessage(obtainMessage);
      }
   }

   /**
    * 派发短房间信息
    *
    * @param requestRoomId
    * @param responseRoomShortInfo
    */
   private void dispatchRoomShortResponse(String requestRoomId, RoomShortInfo responseRoomShortInfo) {
      roomShortInfo = responseRoomShortInfo;

      if (handler != null) {
         Message obtainMessage = handler.obtainMessage();
         obtainMessage.obj = roomShortInfo;
         obtainMessage.what = 111005;
         // Same rule as for room icons: only the latest short-info message stays queued. The field
         // was already set above, so the message carries the same object the field now holds.
         handler.removeMessages(111005);
         handler.sendMessage(obtainMessage);
      }
   }

   private void doCompletedAction(ViewGroup parentView, View needRemoveView) {
      // Posted to the main thread, so the view is removed there whatever thread the animation
      // callback runs on.
      MainThreadHelper.post(() -> _lambda$doCompletedAction$98(needRemoveView, parentView));
   }

   private void doInitLivePopupManager() {
      try {
         Activity context = getActivity();
         // Skipped once the fragment or its activity is finishing or destroyed. Any exception
         // below is only logged.
         if (isDestroy || context == null || context.isFinishing() || context.isDestroyed()) {
            return;
         }
         // The previous manager is released first, so only one popup manager is live at a time.
         if (liveRoomPopupManager != null) {
            liveRoomPopupManager.release();
            liveRoomPopupManager = null;
         }
         liveRoomPopupManager = new LiveRoomPopupManager(context, roomId, roomType, this);
         liveRoomPopupManager.setCallback(StaticNoArgCallbackG.instance);
         //自动打开活动
         liveRoomPopupManager.setAutoOpenUrl(autoOpenUrlForQueue);
      } catch (Exception e) {
         LogUtil.logPrint("BaseLiveCommonFragment", "e-->" + e.toString());
      }
   }

   private boolean ensureGiftManager(@Nullable String curCardId) {
      return ensureGiftManager(curCardId, "");
   }

   private boolean ensureLegacyGiftManagerForDefaultEntry() {
      // Checked before ensureGiftManager, because that call can replace the manager. Anchor and
      // gift data are reloaded only when a different or missing manager was swapped for an
      // MbLiveGiftManager.
      boolean shouldUpdateManagerState = !(mbLiveGiftManager instanceof MbLiveGiftManager);
      // Returns false when the manager cannot be ensured or is not the MbLiveGiftManager type.
      if (!ensureGiftManager(null) || !(mbLiveGiftManager instanceof MbLiveGiftManager)) {
         return false;
      }

      if (shouldUpdateManagerState) {
         mbLiveGiftManager.setAnchorInfo(anchor);
         mbLiveGiftManager.initGiftData();
         mbLiveGiftManager.refreshGiftList();
      }
      return true;
   }

   private void ensureMBInputHelperReady() {
      if (isActivityInvalid(getActivity())) {
         return;
      }
      // An existing helper is reused and reattached to this fragment instead of being rebuilt.
      if (mMBInputHelper == null) {
         createMBInputHelper();
      } else {
         mMBInputHelper.attachFragment(this);
      }
   }

   private void ensureUserHeartStarted() {
      if (handler != null) {
         UserBase currentUser = AppGlobals.currentUser;
         // 非主播且心跳未在进行时上报
         if (currentUser != null && currentUser.getIs_anchor() != 1 && !handler.hasMessages(16)) {
            uploadUserHeart();
         }
      }
   }

   private void executeWebTask(WebPageTaskList webPageTaskList) {
      // A null or empty source list posts nothing.
      if (webPageTaskList != null && webPageTaskList.getDownloadSource() != null
              && webPageTaskList.getDownloadSource().size() > 0) {
         MainThreadHelper.post(() -> _lambda$executeWebTask$3(webPageTaskList));
      }
   }

   private void getChatGuide() {
      // The flag is set before the request, so the guide is fetched at most once per fragment,
      // even if the request fails.
      if (isShowChatGuide) {
         return;
      }
      isShowChatGuide = true;
      // Read now, on the calling thread, and handed to the callback.
      final boolean isTablet = AppNavigator.isFlatDisplay(this.getActivity());
      HttpHelper.Companion.getInstance().getChatGuide(BaseLiveCommonFragment.class, roomId, new BooleanChatGuideCallback(this, isTablet));
   }

   @Nullable
   private String getCurCardIdFromGiftExtras(String extraInfo) {
      if (TextUtils.isEmpty(extraInfo)) {
         return null;
      }

      try {
         JSONObject jsonObject = new JSONObject(extraInfo);
         // A missing key gives null, while a key with an empty value gives "". Unparseable or
         // empty input also gives null.
         if (!jsonObject.has("cur_card_id")) {
            return null;
         }

         return jsonObject.optString("cur_card_id", "");
      } catch (Exception ignored) {
         return null;
      }
   }

   private long getCurrentLiveUserUid() {
      // Gives 0 when no user is logged in.
      return AppGlobals.currentUser == null ? 0L : AppGlobals.currentUser.getUid();
   }

   /**
    * 获取自定义礼包
    */
   private void getCustomDialog() {
      HttpHelper.Companion.getInstance().getCustomizedPackUrl(BaseLiveCommonFragment.class, roomId,
              new CustomDialogCallback(this),
              new FragmentNoArgCallbackE(this)
      );
   }

   private View getFooterGiftTargetView() {
      if (footer_view == null) {
         return null;
      }
      return footer_view.getGiftViewLayout();
   }

   private int getNextAttentionChatGuideType() {
      if (RoomTypes.isRoomType18Or19(roomType)) {
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * 查询是否已领取
    */
   private void getPassCheckHaveReceive() {
      // Message 108 is queued for 600000 ms (10 minutes) before the query is sent, whatever the
      // query returns.
      handler.sendEmptyMessageDelayed(108, 600000L);
      final boolean isTablet = AppNavigator.isFlatDisplay(this.getActivity());
      ServerApi.getInstance().getPassCheckReceiveStatus(roomId,
              (result, totalBean) -> _lambda$getPassCheckHaveReceive$65(isTablet, result, totalBean));
   }

   private void getRoomIconInfo() {
      // The room id is captured now, so the callback knows which room it asked for even if roomId
      // changes before the response arrives.
      final String requestRoomId = roomId;
      HttpHelper.Companion.getInstance().getRoomIconInfo(roomIconRequestTag, requestRoomId, new EnterRoomIconCallback(this, requestRoomId));
   }

   private void getRoomShortInfo() {
      final String requestRoomId = roomId;
      HttpHelper.Companion.getInstance().getRoomShortInfo(roomShortRequestTag, requestRoomId, new EnterRoomShortCallback(this, requestRoomId));
   }

   /**
    * 开播任务
    */
   private void getRoomTask() {
      ServerApi.getInstance().checkLiveTask(roomId, BaseLiveCommonFragment.this::_lambda$getRoomTask$75);

   }

   /**
    * 获取分享地址
    */
   private void getShareRoomUrl() {
      FragmentActivity activity = getActivity();
      BaseRoomInfo baseRoomInfo = roomInfo;
      if (baseRoomInfo == null || activity == null) return;
      // Cleared only once a fetch actually starts. With no room info or activity the flag stays as
      // it was.
      isGettShare = false;
      ShareHelper.Companion.fetchShareUrl(activity, baseRoomInfo.getRid(), new ShareInfoCallback(this));
   }

   private String getTmpIdFromGiftExtras(String extraInfo) {
      if (TextUtils.isEmpty(extraInfo)) {
         // Empty, unparseable input, or input without tmp_id, all give "".
         return "";
      }

      try {
         return new JSONObject(extraInfo).optString("tmp_id", "");
      } catch (Exception ignored) {
         return "";
      }
   }

   /**
    * 观看任务
    */
   private void getWatchTask() {
      HttpHelper.Companion.getInstance().getCurrentWatchTask(BaseLiveCommonFragment.class, new TotalWatchTaskCallback(this));

   }

   private boolean hasAutoSelectGiftTab(String extraInfo) {
      // False for empty or unparseable input, and for a missing or empty tabName.
      boolean result = false;

      try {
         if (TextUtils.isEmpty(extraInfo)) {
            return result;

         }

         JSONObject jsonObject = new JSONObject(extraInfo);
         String tabName = jsonObject.optString("tabName");

         result = !TextUtils.isEmpty(tabName);


      } catch (Exception ex) {


      }

      return result;
   }

   private boolean hasShownGiftGuideToday() {
      if (AppGlobals.currentUser == null) {
         return false;
      }

      // Compared per uid against today's date. With no logged-in user it counts as not shown.
      return TextUtils.equals(CommonUtils.todayDate(), AppPreferences.getInstance().getLiveGiftGuideShownDate(AppGlobals.currentUser.getUid()));
   }

   private boolean hasShownQuickMsgGuideToday() {
      if (AppGlobals.currentUser == null) {
         return false;
      }
      return TextUtils.equals(CommonUtils.todayDate(), AppPreferences.getInstance().getLiveQuickMsgGuideShownDate(AppGlobals.currentUser.getUid()));
   }

   /* 隐藏房间背景上的view
    *
    * */
   private void hideBackGroundView() {
      hideView(mDanmuView);
      hideView(mDanmuView2);
      hideView(ns_groupgiftview);
   }

   private void hideGiftGuide() {
      if (newUserInteractionView != null
              && newUserInteractionView.getCurrentType() == 1) {
         // The view's pending runnable is cancelled together with hiding. This happens only while
         // type 1 is showing; hideQuickMsgGuide does the same for type 0.
         newUserInteractionView.removeCallbacks(newUserInteractionView.getMRunnable());
         ViewUtils2.setGone(newUserInteractionView);
      }
   }

   private void hideQuickMsgGuide() {
      if (newUserInteractionView != null
              && newUserInteractionView.getCurrentType() == 0) {
         newUserInteractionView.removeCallbacks(newUserInteractionView.getMRunnable());
         ViewUtils2.setGone(newUserInteractionView);
      }
   }

   /* 隐藏view
    *
    * */
   private void hideView(View view) {
      if (ViewUtils2.isVisible(view)) {
         // INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not shift.
         // Views that are not visible are left untouched.
         view.setVisibility(View.INVISIBLE);
      }
   }

   private void initActivityView(List<DownloadSource> resource) {
      Activity activity = getActivity();
      if (activity == null) return;
      isPlaying = true;
      // 父布局
      ConstraintLayout container = new ConstraintLayout(activity);
      // A size of 0x0 with all four edges tied to the parent makes the container fill the parent.
      ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(0, 0);
      containerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      containerParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      container.setLayoutParams(containerParams);

      for (DownloadSource downloadSource : resource) {
         if (downloadSource != null) {
            String jumpUrl = downloadSource.getTo_click();
            // 子布局
            ConstraintLayout.LayoutParams itemParams = new ConstraintLayout.LayoutParams(AppGlobals.getScreenShortSide(activity), AppGlobals.getScreenLongSide(activity));
            // svga动画
            if (downloadSource.getType() == 1) {

               if (downloadSource.getMask() == 1) {
                  // A mask of 1 dims the container with black at alpha 0x66 (102/255, about 40%).
                  container.setBackgroundColor(Color.parseColor("#66000000"));
               }
               itemParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
               itemParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
               svgaImageView = new SVGAImageView(activity);
               // The animation plays once.
               svgaImageView.setLoops(1);
               svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               // URL and name are joined with no separator, so getUrl() must already end with one.
               String svgUrl = downloadSource.getUrl() + downloadSource.getName();
               LogUtil.logPrint(TAG, "svgPath=" + svgUrl);
              SvgUtil.INSTANCE.playSvgByName(svgUrl, downloadSource.getImg_placeholder(), downloadSource.getText_placeholder(), new SvgaAnimationCallback(this,jumpUrl,container,downloadSource,activity),  new LayoutRefreshAction(this,container));
               container.addView(svgaImageView, itemParams);
            } else if (downloadSource.getType() == 2) {
               if (downloadSource.getMask() == 1) {
                  container.setBackgroundColor(Color.parseColor("#66000000"));
               }
               // The file is played from the local save dir when present. Otherwise it is
               // downloaded under the same name and played by the download callback.
               final String realFileUrl = ActResPreDownloadManager.Companion.getSaveDir() + downloadSource.getName();
               LogUtil.logPrint(TAG, "filePath=" + realFileUrl);
               boolean exists = FileUtil2.fileExists(realFileUrl);

               mAnimView = new AnimView(activity);
               //缩放模式
               mAnimView.setScaleType(ScaleType.FIT_XY);
               //开启Mask
               mAnimView.supportMask(true, true);
               //自动填充文字颜色
               mAnimView.enableAutoTxtColorFill(true);
               //视频模式
               mAnimView.setVideoMode(1);

               mAnimView.enableVersion1(true);
               //动画监听
               mAnimView.setAnimListener(new IAnimListener() {
                  @Override
                  public void onFailed(int p0, @Nullable String p1) {
                     LogUtil.logPrint(TAG, "onFailed i=" + p0 + "  s=" + p1);
                     if (mAnimView == null) {
                        return;
                     }
                     doCompletedAction(container, mAnimView);
                  }

                  @Override
                  public void onVideoStart() {
                     LogUtil.logPrint(TAG, "onVideoStart");
                  }

                  @Override
                  public boolean onVideoConfigReady(@NonNull AnimConfig animConfig) {
                     LogUtil.logPrint(TAG, "onVideoConfigReady animConfig=" + animConfig);
                     return true;
                  }

                  @Override
                  public void onVideoComplete() {
                    LogUtil.logPrint(TAG, "onVideoComplete");
                     if (mAnimView == null) {
                        return;
                     }
                     doCompletedAction(container, mAnimView);
                  }

                  @Override
                  public void onVideoDestroy() {
                     LogUtil.logPrint(TAG, "onVideoDestroy");
                  }

                  @Override
                  public void onVideoRender(int p0, @Nullable AnimConfig animConfig) {
                     LogUtil.logPrint(TAG, "onVideoRender i=" + p0 + "  animConfig=" + animConfig);
                  }
               });
               List<SvgUpdateModel> placeholder = downloadSource.getImg_placeholder();
               // 设置替换内容
               if (placeholder != null && mAnimView != null && placeholder.size() > 0) {
                  mAnimView.setFetchResource(new IFetchResource() {
                     @Override
                     public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> result) {
                        // Every placeholder whose key matches the tag answers with its bitmap, so
                        // duplicate keys answer more than once. If none match, null is passed once
                        // so the player still gets an answer.
                        boolean findCustomizedResource = false, isFinished = false;
                        if (placeholder.size() > 0) {
                           for (SvgUpdateModel svgUpdateModel : placeholder) {
                              if (TextUtils.equals(svgUpdateModel.getKey(), resource.getTag())) {
                                 result.invoke(GlideImageLoader.getBitmap(activity, svgUpdateModel.getValue()));
                                 findCustomizedResource = true;
                              }
                           }
                        }
                        isFinished = findCustomizedResource;
                        if (!isFinished) {
                            result.invoke(null);
                        }
                     }

                     @Override
                     public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> result) {
                        // Same rule for text: matched values are passed on, and null is passed
                        // once when no key matches.
                        boolean findCustomizedResource = false, isFinished = false;
                        if (placeholder.size() > 0) {
                           for (SvgUpdateModel svgUpdateModel : placeholder) {
                              if (TextUtils.equals(svgUpdateModel.getKey(), resource.getTag())) {
                                  result.invoke(svgUpdateModel.getValue());
                                 findCustomizedResource = true;
                              }
                           }
                        }
                        isFinished = findCustomizedResource;
                        if (!isFinished) {
                            result.invoke(null);
                        }
                     }

                     @Override
                     public void releaseResource(@NonNull List<Resource> list) {
                     }
                  });
               } else {
                  // Without placeholders no fetcher is set, and the animation plays its own
                  // content.
                  mAnimView.setFetchResource(null);
               }
               //开始播放
               LogUtil.logPrint(TAG, "fileExists=" + exists);
               if (exists) {
                 mAnimView.startPlay(new File(realFileUrl));
               } else {
                  String serverUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(downloadSource.getUrl());
                  LogUtil.logPrint(TAG, "resourceUrl=" + serverUrl);
                  BigResourcesDownManage.Companion.getInstance().downloadVideoFile(serverUrl + downloadSource.getName(), ActResPreDownloadManager.Companion.getSaveDir(), downloadSource.getName(), new ResourceDownloadCallback(this,activity,container));
               }
               container.addView(mAnimView, itemParams);
            }
         }
      }
      if (container.getParent() != null) {
         ViewGroup parent = (ViewGroup) (container.getParent());
         parent.removeView(container);
      }
      // Earlier activity views are cleared, so only this container is shown. liveRoomGamesLayout
      // must already exist.
      liveRoomGamesLayout.removeAllViews();
      liveRoomGamesLayout.addView(container);
   }

   private void initHeadManager() {
      if (headManager == null && rootView != null) {// 初始化头部View
         // Created only once, and only after rootView exists.
         headManager = new LiveRoomHeadManager(this, getActivity(), rootView, roomType != 19, mIsLandScape);
      }
   }

   /**
    * 初始化房间头部信息
    */
   private void initHeadViewData() {
      initHeadManager();
      // Needs headManager and roomInfo to be non-null here. If rootView was still null,
      // headManager is null at this point.
      headManager.bindRoomInfo(roomInfo, roomShortInfo);
      if (headManager.getThirdHead() != null) {
         headManager.getThirdHead().setShowType(1);
         // Show type 2 replaces 1 when the exhibition setting is 1.
         if (AppPreferences.getInstance().getGiftExhibitionStatus() == 1) {
            headManager.getThirdHead().setShowType(2);
         }
      }
      if (roomInfo.getRedbag() != null && headManager.getThirdHead() != null) {
         headManager.getThirdHead().showRedBag(roomInfo);
      }

      if (handler != null) {
         // Runs 12 seconds (1000 * 12 ms) after the header data is bound.
         handler.postDelayed(() -> _lambda$initHeadViewData$36(), 1000 * 12L);
      }

      //加载红包
      showLuckyBag();
      //加载春节红包
      showSpringFestivalRedBag();
   }

}
