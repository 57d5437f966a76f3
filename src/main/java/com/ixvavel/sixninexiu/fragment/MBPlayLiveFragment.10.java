package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResponse;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import kotlin.Unit;
import base.anim.app.SvgaDynamicItem;
import app.core.AppGlobals;
import app.agora.PkController;
import app.json.JsonUtils;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.banner.AppPreferences;
import base.live.app.common.util.LiveBaseInterface;
import app.util.LivePkView;
import app.util.LiveRoomHeadManager;
import base.live.app.common.util.DensityUtil3;
import base.live.app.common.util.AppNavigator;
import base.live.app.common.util.ToastUtil2;
import base.live.app.common.util.LogUtil;

public class MBPlayLiveFragment extends BaseFragment
  implements View.OnClickListener, LiveBaseInterface, LivePkView
{

  private static final String TAG = MBPlayLiveFragment.class.getSimpleName();

  private NobilityAnimView mNobilityAnim;

  private String slogan;    //单主播宣言

  private String location;  //定位地址
  private String province;  //定位省份
  private double latitude;  //纬度
  private double longitude; //经度

  private int tagId;        //手机直播标签

  public LiveRoomHeadManager headManager;

  private String roomId="";

  private Dialog DissPlaydialog;

  private PkController aliLivePuspManager;

  private String banUID; // 后台封杀的用户id

  private int playType;

  private RoomInfo roomInfo;

  public Handler mHandler;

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
    onAnchorInfoAction();
    return null;
  }

  public Unit anchorInfoSecondaryActionCallback() {
    onAnchorInfoSecondaryAction();
    return null;
  }

  public Unit dataFlagCallback(Boolean flag) {
    onDataFlagChanged(flag);
    return null;
  }

  public Unit dataStateCallback(Boolean flag) {
    onDataStateChanged(flag);
    return null;
  }

  public Unit dataStateWithValueCallback(Boolean flag, Integer value) {
    onDataStateWithValue(flag, value);
    return null;
  }

  public Unit rankDataCallback(Integer value) {
    onRankDataChanged(value);
    return null;
  }

  public Unit initViewCallback() {
    onInitViewCallback();
    return null;
  }

  public Unit summerPkDataCallback(SummerPkData data) {
    onSummerPkDataLoaded(data);
    return null;
  }

  public Unit createdFlagCallback(Boolean flag) {
    onCreatedFlagChanged(flag);
    return null;
  }

  public Unit createdValueCallback(Integer value) {
    onCreatedValueChanged(value);
    return null;
  }

  public Unit activityResultPictureCallback(String path, Dialog dialog, Integer value, String picLiveUrl) {
    onActivityResultPictureUploaded(path, dialog, value, picLiveUrl);
    return null;
  }

  public Unit clickPkDataCallback(PKData data) {
    onClickPkDataLoaded(data);
    return null;
  }

  public Unit audienceRankListCallback(int type, int index, RankListIfShow show) {
    onAudienceRankListLoaded(type, index, show);
    return null;
  }

  public Unit luckyBagInfoCallback(LuckyBagInfo info) {
    onLuckyBagInfoLoaded(info);
    return null;
  }

  public Unit luckyBagPrizeListShownCallback() {
    onLuckyBagPrizeListShown();
    return null;
  }

  public Unit moreDialogCallback(Integer value) {
    onMoreDialogItemSelected(value);
    return null;
  }

  public Unit picLiveOptActionCallback() {
    onPicLiveOptAction();
    return null;
  }

  public Unit picLiveOptResultCallback(Boolean flag) {
    onPicLiveOptResult(flag);
    return null;
  }

  public Unit pushLayoutParamsCallback() {
    onPushLayoutParamsChanged();
    return null;
  }

  public Unit pictureSelectorCallback(Integer value) {
    onPictureSelectorItemSelected(value);
    return null;
  }

  public Unit anchorInfoCallback(boolean flag, DynamicAnchorInfo info) {
    onAnchorInfoFetched(flag, info);
    return null;
  }

  public Unit bannerDataCallback(ActivityInformation information) {
    onBannerDataLoaded(information);
    return null;
  }

  public Unit blackHouseInfoCallback(PKBlackHouseBean bean) {
    onBlackHouseInfoLoaded(bean);
    return null;
  }

  public Unit luckyBagPrizeListLoadedCallback(boolean flag, List list) {
    onLuckyBagPrizeListLoaded(flag, list);
    return null;
  }

  public Unit playPictureCallback(Dialog dialog, Integer value, String picLiveUrl) {
    onPlayPictureUploaded(dialog, value, picLiveUrl);
    return null;
  }

  public Unit activityImageCallback(Activity activity, ConstraintLayout layout, File file) {
    onActivityImageLoaded(activity, layout, file);
    return null;
  }

  public Unit activitySvgaCallback(String url, ConstraintLayout layout, DownloadSource source, Activity activity,
      SVGAVideoEntity entity, SvgaDynamicItem dynamicItem) {
    onActivitySvgaLoaded(url, layout, source, activity, entity, dynamicItem);
    return null;
  }

  public Unit activityLayoutCallback(ConstraintLayout layout) {
    onActivityLayoutReady(layout);
    return null;
  }

  public class NetworkStateReceiver extends BroadcastReceiver {
    // 连续检测到手机网络的次数
    public int networkRetryCount = 0;

    public static void recheckNetworkType(NetworkStateReceiver receiver) {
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
    private Unit showNobilityEnter(ChatMessage chatMessage) {

      mNobilityAnim.enter(chatMessage.getNobilityChatBean());

      return null;
    }

  }

}
