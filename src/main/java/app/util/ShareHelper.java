/*
 * Starts social shares of live rooms, short videos, promotional pages, images and text through the
 * Umeng ShareAction API. A share goes either straight to one SHARE_MEDIA platform, through the
 * library's share board, or through a bottom dialog whose grid lists channel keys. Most public
 * entry points first refuse with a toast when ZalvoTiaApplication.noticeCount is 1. Room and video
 * entry points record static state (shareSource, roomId, videoId) before sharing. ShareListener
 * reads that state only when the platform reports back, and then posts the matching statistic
 * request, so the last share started decides which report a later callback sends.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.ShareStyleAdapter;
import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class ShareHelper {

	// 分享渠道 key
	public static final String CHANNEL_WX_CIRCLE = "wx_circle";
	/**
	 * These keys are both the entries handed to ShareStyleAdapter in the dialogs and the shareType
	 * values sent in reports. CHANNEL_NS_FRIEND and CHANNEL_DOWN_PHOTO have no branch in either
	 * dialog click handler, so tapping them only closes the dialog.
	 */
	public static final String CHANNEL_WX_FRIEND = "wx_frend";
	public static final String CHANNEL_QQ_FRIEND = "qq_frend";
	public static final String CHANNEL_QQ_ZONE = "qq_zone";
	public static final String CHANNEL_WEIBO = "wb";
	public static final String CHANNEL_NS_FRIEND = "ns_friend";
	public static final String CHANNEL_DOWN_PHOTO = "down_photo";

	/**
	 * Platforms shown on the board opened by openShareBoard, in this order.
	 */
	public static final SHARE_MEDIA[] SHARE_PLATFORMS = new SHARE_MEDIA[] {
			SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,
			SHARE_MEDIA.QQ,
			SHARE_MEDIA.QZONE
	};

	/**
	 * Room id of the latest room share, read by postFollowShare and postUserShareRoom. A
	 * successful follow report resets it to an empty string, which makes postFollowShare skip
	 * later calls until another room share sets it again.
	 */
	public static String roomId = "";
	/**
	 * Video id of the latest video share, sent by postVideoStatistic and cleared whichever way
	 * that request ends.
	 */
	public static String videoId = "";


	/**
	 * Platform codes taken by shareVideo, shareVideoWithListener and shareRoomByChannel.
	 * NO_SHARE_TYPE and SHARE_TYPE_DEFAULT match no case there, so those methods keep their
	 * fallback target.
	 */
	public static final int NO_SHARE_TYPE = -1;
	public static final int SHARE_TYPE_DEFAULT = 0;// 默认分享
	public static final int SHARE_TYPE_QQ = 1;// QQ分享
	public static final int SHARE_TYPE_WEIXIN = 2;// 微信分享
	public static final int SHARE_TYPE_WEIXIN_CIRCLE = 3;// 微信朋友圈分享
	public static final int SHARE_TYPE_QZONE = 4;//QQ空间分享
	public static final int SHARE_TYPE_SINA = 5; //新浪微博分享

	// 分享来源
	public static final int SOURCE_ROOM = 1;// 房间
	public static final int SOURCE_VIDEO = 2;// 短视频或个人相关

	/**
	 * Decides which report ShareListener sends when a share ends: SOURCE_ROOM posts the follow
	 * report, SOURCE_VIDEO posts the video statistic, and 0 (set by the advertise, board and
	 * live-info paths) posts neither.
	 */
	public static int shareSource;


	/**
	 * 分享视频
	 * @param activity
	 * @param shareType
	 * @param sharePhoneLive
	 */
	public static void shareVideo(Activity activity, int shareType, NativeVideo sharePhoneLive) {

    	// Maintenance gate used by most entry points: with noticeCount 1 nothing is shared and no
    	// static state is changed.
    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return;
    	}

		// Set before the share starts, because ShareListener.onResult runs later and reads these
		// fields to post the video statistic for this videoId.
		shareSource = SOURCE_VIDEO;
		videoId = sharePhoneLive.getVideoid() + "";

		// QQ is the fallback, so a shareType outside the five cases, such as SHARE_TYPE_DEFAULT
		// (0) or NO_SHARE_TYPE (-1), shares to QQ.
		SHARE_MEDIA target = SHARE_MEDIA.QQ;

    	switch (shareType){
    		case SHARE_TYPE_QZONE:
    			target = SHARE_MEDIA.QZONE;
    			break;
			case SHARE_TYPE_QQ:
				target = SHARE_MEDIA.QQ;
				break;
    		case SHARE_TYPE_SINA:
    			target = SHARE_MEDIA.SINA;
    			break;
			case SHARE_TYPE_WEIXIN:
				target = SHARE_MEDIA.WEIXIN;
				break;
			case SHARE_TYPE_WEIXIN_CIRCLE:
				target = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
    	}
        // No-arg listener: no callback and reportFlag 0, so a result triggers only the video
        // report prepared above.
        ShareListener listener = new ShareListener();
        String title = activity.getString(R.string.app_release_short_video);
        String content = activity.getString(R.string.app_release_short_video3);
        // A null or empty image becomes an empty string, which is still wrapped as the UMImage
        // thumbnail.
        String iconUrl =  !TextUtils.isEmpty(sharePhoneLive.getImage())?sharePhoneLive.getImage():"";
        UMImage imagelocal = new UMImage(activity, iconUrl);

        // The link is the video's URL, while the title and description come from fixed string
        // resources rather than from the video.
        new ShareAction(activity).setPlatform(target)
                .withMedia(buildWebMedia(sharePhoneLive.getUrl(), title, content, imagelocal))
                .setCallback(listener)
                .share();
	}

	/**
	 * Shows a bottom sheet of channel keys for a room and turns the tapped key into a shareRoom
	 * call with the matching platform.
	 */
	private static void showRoomShareDialog(final Activity activity, final RoomInfo roomInfo, final List<String> keys) {
        final AlertDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        dialog.show();
        // Sizing is done after show(), on the dialog's window: the width is the screen's short
        // side and the height is 190.5 dp converted to pixels.
        dialog.getWindow().setLayout(AppGlobals.getScreenShortSide(activity), CommonUtils.dpToPx(activity,190.5f));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(view);
        //设置显示动画
        window.setWindowAnimations(com.zalvotia.oaid.R.style.bottomAnimation);
        GridView gridView = (GridView) view.findViewById(R.id.gv_share);
		TextView cacheView = (TextView) view.findViewById(R.id.tv_share_cache);
        gridView.setAdapter(new ShareStyleAdapter(activity, keys));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (dialog != null)
                    dialog.dismiss();
                // position indexes keys, so the adapter must show keys in list order. The dialog
                // is dismissed before the share starts, and a key with no branch only closes it.
                String key = keys.get(position);
				if (CHANNEL_WX_FRIEND.equals(key)) {
					// 微信好友
					shareRoom(activity, SHARE_MEDIA.WEIXIN, roomInfo);
				} else if (CHANNEL_WX_CIRCLE.equals(key)) {
					// 微信朋友圈
					shareRoom(activity, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo);
				} else if (CHANNEL_QQ_FRIEND.equals(key)) {
					// QQ好友
					shareRoom(activity, SHARE_MEDIA.QQ, roomInfo);
				} else if (CHANNEL_QQ_ZONE.equals(key)) {
					// QQ空间
					shareRoom(activity, SHARE_MEDIA.QZONE, roomInfo);
				} else if (CHANNEL_WEIBO.equals(key)) {
					// 微博
					shareRoom(activity, SHARE_MEDIA.SINA, roomInfo);
				}
            }
        });
		// The cache view only closes the dialog and starts no share.
		cacheView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null)
					dialog.dismiss();
			}
		});
	}

	/**
	 * Thin public wrappers that ShareListener calls to post its reports through the private
	 * methods below.
	 */
	public static void reportFollowShare(SHARE_MEDIA share_media){
		postFollowShare(share_media);
	}

	public static void reportVideoShare(){
		postVideoStatistic();
	}


	/**
	 * 上报房间分享
	 */
	public static void reportRoomShare(SHARE_MEDIA share_media,String shareJson) {
		postUserShareRoom(share_media,shareJson);
	}


	/**
	 * 加载缩略图，没有则使用默认图标
	 * @param context
	 * @param url
	 * @param defaultBitmap
	 * @return
	 */
	public static Bitmap loadThumbOrDefault(Context context, String url, Bitmap defaultBitmap) {
		// Returns the bitmap from GlideImageLoader.getBitmap when it gives one, otherwise the
		// passed default, which may itself be null.
		Bitmap bitmap = GlideImageLoader.getBitmap(context, url);
		if (bitmap != null) {
			defaultBitmap = bitmap;
		}
		return defaultBitmap;
	}

	/**
	 * Wraps url as a UMWeb link card with the given title, description and thumbnail; every link
	 * share in this class builds its card here.
	 */
	public static UMWeb buildWebMedia(String url, String title, String description, UMImage image) {
		UMWeb web = new UMWeb(url);
		web.setTitle(title);//标题
		web.setDescription(description);// 描述
		web.setThumb(image);  //本地缩略图,网络
		return web;
	}

	/**
	 * 分享对话框
	 */
	public static void showAdvertiseShareDialog(Activity activity, ShareAdvertise shareinfo) {
    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}
		// Only four keys (no CHANNEL_WEIBO), so showAdvertiseDialog sets the grid to four columns.
		List<String> keys = new ArrayList<String>();
		keys.add(CHANNEL_WX_FRIEND);
		keys.add(CHANNEL_WX_CIRCLE);
		keys.add(CHANNEL_QQ_FRIEND);
		keys.add(CHANNEL_QQ_ZONE);
		showAdvertiseDialog(activity, shareinfo, keys);
	}

    /**
	 * 关注频道分享上报
	 */
	private static void postFollowShare(SHARE_MEDIA share_media) {
		// Skipped when roomId is empty, for example after an earlier successful report has cleared
		// it.
		if(!TextUtils.isEmpty(roomId)) {
			final HttpClient hc = HttpClient.getInstance();
			NSRequestParams rp = new NSRequestParams();
			rp.put("rid", roomId);
			// Maps the platform to a channel key; a platform outside the five, or null, is
			// reported as CHANNEL_WX_FRIEND. Example: QZONE gives "qq_zone".
			String channel = CHANNEL_WX_FRIEND;
			if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
				channel = CHANNEL_WX_CIRCLE;
			} else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
				channel = CHANNEL_WX_FRIEND;
			} else if (SHARE_MEDIA.SINA.equals(share_media)) {
				channel = CHANNEL_WEIBO;
			} else if (SHARE_MEDIA.QQ.equals(share_media)) {
				channel = CHANNEL_QQ_FRIEND;
			} else if (SHARE_MEDIA.QZONE.equals(share_media)) {
				channel = CHANNEL_QQ_ZONE;
			}
			rp.put("shareType", channel);
			hc.get4("https://api.liveshare.example/channel/follow/shareSock",
					rp, new JsonResponseHandler<BaseResultInfo>() {
						@Override
						public void onSuccess(int statusCode, String responseString, String resultMessage2, BaseResultInfo response2) {
							Logger.logVerbose("FOLLOW_SHARESOCK req onSuccess");
							// Clearing roomId here means a second result for the same share finds
							// it empty and sends nothing.
							roomId = "";
						}
						@Override
						public void onFailure(int statusCode, String resultMessage) {
						}
					});
		}
	}

	/**
	 * Posts the room share report for board shares whose listener has reportFlag 1. Unlike
	 * postFollowShare, it sends even when roomId is empty, and its response is ignored.
	 */
	private static void postUserShareRoom(SHARE_MEDIA share_media,String shareJson) {
		final HttpClient hc = HttpClient.getInstance();
		NSRequestParams rp = new NSRequestParams();
		rp.put("rid", roomId);
		String channel = CHANNEL_WX_FRIEND;
		if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
			channel = CHANNEL_WX_CIRCLE;
		} else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
			channel = CHANNEL_WX_FRIEND;
		} else if (SHARE_MEDIA.SINA.equals(share_media)) {
			channel = CHANNEL_WEIBO;
		} else if (SHARE_MEDIA.QQ.equals(share_media)) {
			channel = CHANNEL_QQ_FRIEND;
		} else if (SHARE_MEDIA.QZONE.equals(share_media)) {
			channel = CHANNEL_QQ_ZONE;
		}
		rp.put("shareType", channel);
		// A null or empty json sends only rid and shareType; otherwise the JSON is URL-encoded and
		// put as params.
		if (!TextUtils.isEmpty(shareJson)){
			String encodeJson = URLEncoder.encode(shareJson);
			rp.put("params", encodeJson);
		}
		hc.postParams("https://www.liveshare.example/user/userShareRoomAfter",
				rp, new JsonResponseHandler<BaseResultInfo>() {
					@Override
					public void onSuccess(int statusCode, String responseString, String resultMessage2, BaseResultInfo response2) {

					}

					@Override
					public void onFailure(int statusCode, String resultMessage) {

					}

				});
	}

	/**
	 * 视频分享上报
	 */
	private static void postVideoStatistic() {
		final HttpClient hc = HttpClient.getInstance();
		NSRequestParams rp = new NSRequestParams();
		rp.put("videoid", videoId);
		rp.put("channel", AppGlobals.channel);
		hc.get4("https://api.liveshare.example/dynamic/videoshort/statisticShare",
				rp, new JsonResponseHandler<BaseResultInfo>() {
					@Override
					public void onSuccess(int statusCode, String responseString, String resultMessage2, BaseResultInfo response2) {
						Logger.logVerbose("FOLLOW_SHARESOCK req onSuccess");
						// videoId is cleared on both outcomes, so a later video statistic never
						// resends this id.
						videoId = "";
					}

					@Override
					public void onFailure(int statusCode, String resultMessage) {
						Logger.logVerbose("FOLLOW_SHARESOCK req onFailure");
						videoId = "";
					}
				});
	}

	/**
	 * Shares an advertise to one platform chosen in showAdvertiseDialog. A null shareinfo returns
	 * before shareSource is touched.
	 */
	public static void shareAdvertiseTo(Activity activity, SHARE_MEDIA share_media, ShareAdvertise shareinfo) {
		if (shareinfo == null) {
			return;
		}
		// 0：分享结果不按来源上报
		shareSource = 0;
        // The title falls back to the app name. The description takes the share content, else the
        // share title, else the chosen title. Example: empty content and title "A" give
        // description "A".
        String title =  activity.getString(tech.renlefen.mgp.R.string.app_name);
        if(shareinfo!=null  && !TextUtils.isEmpty(shareinfo.getShareTitle())){
            title = shareinfo.getShareTitle();
        }
		String description = title;
		if(!TextUtils.isEmpty(shareinfo.getShareContent())) {
			description = shareinfo.getShareContent();
		} else if (!TextUtils.isEmpty(shareinfo.getShareTitle())){
			description = shareinfo.getShareTitle();
		}
        ShareListener listener = new ShareListener();
		// Only this path sets shareUrl, which ShareListener checks for the honour page before
		// calling shareYearTreasureActivity.
		listener.shareUrl = shareinfo.getShareUrl();
		// The thumbnail here is always the bundled share_logo; the advertise's thumb URL is not
		// read on this path.
		Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
        UMImage img = new UMImage(activity, defaultBitmap);
		// WEIXIN_CIRCLE gets only the web card, while every other platform also gets the
		// description as text.
		if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
			new ShareAction(activity).setPlatform(share_media)
					.setCallback(listener)
					.withMedia(buildWebMedia(shareinfo.getShareUrl(), title, description, img))
					.share();
		} else {
			new ShareAction(activity).setPlatform(share_media)
					.setCallback(listener)
					.withText(description)
					.withMedia(buildWebMedia(shareinfo.getShareUrl(), title, description, img))
					.share();
		}
	}

	public static void shareAdvertiseDefault(Activity activity, ShareAdvertise shareinfo) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

        // The advertise is serialized to JSON so the listener can send it with the room share
        // report when isReport() is 1.
        String shareJson = GsonUtils.toJson3(shareinfo);
        openShareBoard(activity,shareJson,shareinfo,null);
    }

    /** Opens the share board for the page's share json (as shareAdvertiseFromJson). */
    public static void customShare(Activity activity, String shareJson) {
        shareAdvertiseFromJson(activity, shareJson);
    }

    public static void shareAdvertiseFromJson(Activity activity,String shareJson) {
        if(ZalvoTiaApplication.noticeCount == 1){
            ToastUtils2.showLong("分享功能维护中");
            return ;
        }
        // The caller's raw json is passed on beside the parsed object, so the report sends exactly
        // that string. It must parse to a non-null ShareAdvertise, since openShareBoard reads its
        // fields without a null check.
        ShareAdvertise shareinfo =GsonUtils.fromJson2(shareJson,ShareAdvertise.class);
        openShareBoard(activity,shareJson,shareinfo,null);
    }

    public static void openShareBoard(Activity activity, String shareJson, ShareAdvertise shareinfo, ShareCallback callBack) {
    	// 0 keeps ShareListener from sending the follow or video report, so on this path only
    	// reportFlag decides reporting.
    	shareSource = 0;
        Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
        Bitmap logoBitmap = defaultBitmap;
        // A thumb URL replaces share_logo when its bitmap loads; a failed load keeps share_logo.
        if(!TextUtils.isEmpty(shareinfo.getThumbUrl())){
            logoBitmap = loadThumbOrDefault(activity, shareinfo.getThumbUrl(), logoBitmap);
        }
        UMImage imagelocal = new UMImage(activity, logoBitmap);
        // Empty fields are filled in on the passed shareinfo itself, so the caller's object holds
        // the defaults afterwards: the app name as title, a fixed promotional line as content, and
        // the configured web URL.
        if(TextUtils.isEmpty(shareinfo.getShareTitle())){
            shareinfo.setShareTitle(activity.getString(tech.renlefen.mgp.R.string.app_name));
        }
        if(TextUtils.isEmpty(shareinfo.getShareContent())){
            shareinfo.setShareContent("一大波美女想要跟你视频，速来直播间相见。");
        }
        if(TextUtils.isEmpty(shareinfo.getShareUrl())){
            shareinfo.setShareUrl(DomainConfigManager.Companion.getInstance().getConfig().getWebUrl());
        }
        // The callback is held through the listener's SoftReference, and shareinfo.isReport()
        // becomes reportFlag.
        ShareListener listener = new ShareListener(callBack,shareJson,shareinfo.isReport());
        // open() shows the board with SHARE_PLATFORMS instead of sharing to one platform; the
        // platform the user taps arrives in the listener callbacks.
        new ShareAction(activity).setDisplayList(SHARE_PLATFORMS)
                .withMedia(buildWebMedia(shareinfo.getShareUrl(), shareinfo.getShareTitle(), shareinfo.getShareContent(), imagelocal))
                .setCallback(listener).open();
    }

	/**
	 * Advertise version of the bottom sheet; unlike the room dialog, it sizes the grid's columns
	 * to the key count.
	 */
	private static void showAdvertiseDialog(final Activity activity, final ShareAdvertise shareinfo, final List<String> keys) {
		final AlertDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
		dialog.show();
		dialog.getWindow().setLayout(AppGlobals.getScreenShortSide(activity), CommonUtils.dpToPx(activity,190.5f));
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
		window.setGravity(Gravity.BOTTOM);

		window.setContentView(view);
		//设置显示动画
		window.setWindowAnimations(com.zalvotia.oaid.R.style.bottomAnimation);
		GridView gridView = (GridView) view.findViewById(R.id.gv_share);
		// With null or empty keys the dialog still shows, but neither the grid nor the close view
		// gets an adapter or a listener.
		if(keys!=null && keys.size() > 0) {
			// Fewer than five keys give one column per key, for example four keys give four
			// columns; five or more keep the layout's column count.
			if(keys.size() < 5) {
				gridView.setNumColumns(keys.size());
			}
			TextView cacheView = (TextView) view.findViewById(R.id.tv_share_cache);
			gridView.setAdapter(new ShareStyleAdapter(activity, keys));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (dialog != null)
						dialog.dismiss();
					// position indexes keys; each tap dismisses the dialog first, then calls
					// shareAdvertiseTo with the mapped platform.
					String key = keys.get(position);
					if (CHANNEL_WX_FRIEND.equals(key)) {
						// 微信好友
						shareAdvertiseTo(activity, SHARE_MEDIA.WEIXIN, shareinfo);
					} else if (CHANNEL_WX_CIRCLE.equals(key)) {
						// 微信朋友圈
						shareAdvertiseTo(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareinfo);
					} else if (CHANNEL_QQ_FRIEND.equals(key)) {
						// QQ好友
						shareAdvertiseTo(activity, SHARE_MEDIA.QQ, shareinfo);
					} else if (CHANNEL_QQ_ZONE.equals(key)) {
						// QQ空间
						shareAdvertiseTo(activity, SHARE_MEDIA.QZONE, shareinfo);
					} else if (CHANNEL_WEIBO.equals(key)) {
						// 微博
						shareAdvertiseTo(activity, SHARE_MEDIA.SINA, shareinfo);
					}
				}
			});
			cacheView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null)
						dialog.dismiss();
				}
			});
		}
	}

	public static void shareBitmap(Activity activity, SHARE_MEDIA shareType, final Bitmap imageBitmap) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

    	// Only a null bitmap is refused, and the failure toast uses the application context.
    	if(imageBitmap == null){
    		ToastUtils3.showToast(AppGlobals.appContext, "分享失败");
    		return;
    	}
		UMImage image = new UMImage(activity,imageBitmap);
		// The second assignment wins, so the image is shared with QUALITY compression in PNG
		// format; shareBitmapLowQuality differs by keeping SCALE.
		image.compressStyle = UMImage.CompressStyle.SCALE;
		image.compressStyle = UMImage.CompressStyle.QUALITY;
		image.compressFormat = Bitmap.CompressFormat.PNG;

        // A plain ShareListener, so the report it sends depends on whatever shareSource an earlier
        // share left.
        ShareListener listener = new ShareListener();
        new ShareAction(activity).setPlatform(shareType)
                .withMedia(image)
                .setCallback(listener)
                .share();
	}

	/**
	 * Same image handling as shareBitmap, but the caller's listener gets the result, so no
	 * ShareListener toast or report runs.
	 */
	public static void shareBitmapWithListener(Activity activity, SHARE_MEDIA shareType, final Bitmap imageBitmap ,UMShareListener mListener) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

    	if(imageBitmap == null){
    		ToastUtils3.showToast(AppGlobals.appContext, "分享失败");
    		return;
    	}
		UMImage image = new UMImage(activity,imageBitmap);
		image.compressStyle = UMImage.CompressStyle.SCALE;
		image.compressStyle = UMImage.CompressStyle.QUALITY;
		image.compressFormat = Bitmap.CompressFormat.PNG;

		new ShareAction(activity).setPlatform(shareType)
				.withMedia(image)
				.setCallback(mListener)
				.share();
	}

	public static void shareImageUrl(Activity activity, SHARE_MEDIA shareType, final String url ,UMShareListener mListener) {

		if(ZalvoTiaApplication.noticeCount == 1){
			ToastUtils2.showLong("分享功能维护中");
			return ;
		}

		// Only null is refused; an empty url is still wrapped as a UMImage.
		if(url == null){
			ToastUtils3.showToast(AppGlobals.appContext, "分享失败");
			return;
		}
		UMImage image = new UMImage(activity, url);
		image.compressStyle = UMImage.CompressStyle.SCALE;
		image.compressStyle = UMImage.CompressStyle.QUALITY;
		image.compressFormat = Bitmap.CompressFormat.PNG;

		new ShareAction(activity).setPlatform(shareType)
				.withMedia(image)
				.setCallback(mListener)
				.share();
	}

	/**
	 * Differs from shareBitmapWithListener only in keeping SCALE compression.
	 */
	public static void shareBitmapLowQuality(Activity activity, SHARE_MEDIA shareType, final Bitmap imageBitmap ,UMShareListener mListener) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

    	if(imageBitmap == null){
    		ToastUtils3.showToast(AppGlobals.appContext, "分享失败");
    		return;
    	}
		UMImage image = new UMImage(activity,imageBitmap);
		image.compressStyle = UMImage.CompressStyle.SCALE;
		image.compressFormat = Bitmap.CompressFormat.PNG;

		new ShareAction(activity).setPlatform(shareType)
				.withMedia(image)
				.setCallback(mListener)
				.share();
	}

	/**
	 * 根据渠道号进行分享
	 */
	public static void shareRoomByChannel(Activity activity, int shareChanel, RoomInfo roomInfo) {
    	// WEIXIN_CIRCLE is the fallback, so SHARE_TYPE_DEFAULT (0) shares to the circle. There is
    	// no maintenance check on this path before shareRoom runs.
    	SHARE_MEDIA target = SHARE_MEDIA.WEIXIN_CIRCLE;
    	switch (shareChanel){
    		case SHARE_TYPE_QZONE:
    			target = SHARE_MEDIA.QZONE;
    			break;
			case SHARE_TYPE_QQ:
				target = SHARE_MEDIA.QQ;
				break;
    		case SHARE_TYPE_SINA:
    			target = SHARE_MEDIA.SINA;
    			break;
			case SHARE_TYPE_WEIXIN:
				target = SHARE_MEDIA.WEIXIN;
				break;
			case SHARE_TYPE_WEIXIN_CIRCLE:
				target = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
    	}
    	shareRoom(activity, target, roomInfo);
	}

	/**
	 * 分享房间
	 * @param share_media
	 * @param roomInfo
	 */
	public static void shareRoom(final Activity activity, SHARE_MEDIA share_media, RoomInfo roomInfo) {
		// shareSource and roomId are set before the share-object check below, so they change even
		// when roomInfo has no share object and nothing is shared.
		shareSource = SOURCE_ROOM;
		String title = "";
		if(activity != null){
			title = activity.getString(tech.renlefen.mgp.R.string.app_name);
		}
		// roomInfo must be non-null, since it is read here without a check.
		roomId = roomInfo.getRid()+"";
		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getTitle())){
				title =roomInfo.getShare().getTitle();
			}
		}
		// The default description is the nickname followed by a fixed invitation phrase; it is
		// replaced by the share content when that is not empty.
		String description = roomInfo.getNickname() + "正在直播，快来看看我吧！";
		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getContent())){
				description =roomInfo.getShare().getContent();
			}
		}
		ShareListener listener = new ShareListener();
		if(roomInfo.getShare() != null  ){
			UMImage icon = null;
			// Thumbnail preference: phone hall poster first, then the share image, then the head
			// image.
			if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())) {
				icon = new UMImage(activity, roomInfo.getPhonehallposter());
			} else if(roomInfo.getShare()!=null && !TextUtils.isEmpty(roomInfo.getShare().getImage())){
				icon = new UMImage(activity, roomInfo.getShare().getImage());
			} else {
				icon = new UMImage(activity, roomInfo.getHeadimage());
			}
			icon.setTitle(title);
			// With toggle 1, a WEIXIN share sends a mini program card; any other toggle value, or
			// any other platform, shares a web card instead.
			int toggle = AppPreferences.getInstance().getGlobalToggleShareWxMiniProgram();
			// 微信中分享微信小程序
			if(share_media == SHARE_MEDIA.WEIXIN && toggle == 1) {
				String uid = "";
				if (AppGlobals.currentUser != null){
					uid = AppGlobals.currentUser.getUid() + "";
				}
				UMMin umMin = new UMMin(roomInfo.getShare().getUrl());
				umMin.setThumb(icon);
				umMin.setTitle(title);
				umMin.setDescription(description);
				// The path carries the room id and the current user's uid, which is empty when no
				// user is set. Example: roomId 123 and uid 45 give
				// pages/live/live?share=1&rid=123&shareuid=45.
				umMin.setPath("pages/live/live?share=1&rid=" + roomId + "&shareuid=" + uid);
				umMin.setUserName("YOUR_MINI_PROGRAM_ID");
				new ShareAction(activity).setPlatform(share_media)
										 .withMedia(umMin)
										 .setCallback(listener)
										 .share();
			}
			else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
				// The lower-cased toString() of the platform is appended after an underscore, so
				// the link differs per platform. Example: URL U and a toString() of WEIXIN_CIRCLE
				// give U_weixin_circle. The circle card also uses the description as its title.
				String url =  roomInfo.getShare().getUrl() + "_" + share_media.toString().toLowerCase();
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(buildWebMedia(url, description, description, icon))
						.setCallback(listener)
						.share();
			} else {
				// Other platforms get the same suffixed link, also with the description as the
				// card title, unlike shareRoomDirect, which uses the title here.
				String url =  roomInfo.getShare().getUrl() + "_" + share_media.toString().toLowerCase();
				new ShareAction(activity).setPlatform(share_media)
						.setCallback(listener)
						.withMedia(buildWebMedia(url, description, description, icon))
						.share();
			}

		}
	}

	public static void shareVideoWithListener(Activity activity, int shareType, NativeVideo sharePhoneLive, UMShareListener mListener) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

		// shareSource and videoId are still recorded even though the caller's listener receives
		// this share's result. A later ShareListener result can therefore post this video's
		// statistic.
		shareSource = SOURCE_VIDEO;
		videoId = sharePhoneLive.getVideoid() + "";
		SHARE_MEDIA target = SHARE_MEDIA.QQ;
    	switch (shareType){
    		case SHARE_TYPE_QZONE:
    			target = SHARE_MEDIA.QZONE;
    			break;
			case SHARE_TYPE_QQ:
				target = SHARE_MEDIA.QQ;
				break;
    		case SHARE_TYPE_SINA:
    			target = SHARE_MEDIA.SINA;
    			break;
			case SHARE_TYPE_WEIXIN:
				target = SHARE_MEDIA.WEIXIN;
				break;
			case SHARE_TYPE_WEIXIN_CIRCLE:
				target = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
    	}
        // Unlike shareVideo, the title and content come from the video itself, and the image
        // string is passed without an empty check.
        UMImage imagelocal = new UMImage(activity, sharePhoneLive.getImage());
        new ShareAction(activity).setPlatform(target)
                .withMedia(buildWebMedia(sharePhoneLive.getUrl(), sharePhoneLive.getTitle(), sharePhoneLive.getContent(), imagelocal))
                .setCallback(mListener)
                .share();
	}

	/**
	 * 分享对象为 SharePhoneLive
	 */
	public static void shareLiveInfo(
									 Activity activity,
									 SHARE_MEDIA share_media,
									 SharePhoneLive sharePhoneLive,
									 UMShareListener uShareListener) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

		// 0 replaces any room or video source left by an earlier share, and results go only to the
		// caller's listener.
		shareSource = 0;
		UMImage imagelocal = new UMImage(activity, sharePhoneLive.getThumbUrl());
		new ShareAction(activity).setPlatform(share_media)
							 	 .withMedia(buildWebMedia(sharePhoneLive.getShareUrl(), sharePhoneLive.getShareTitle(), sharePhoneLive.getShareContent(), imagelocal))
							 	 .setCallback(uShareListener)
							 	 .share();
	}


	/**
	 * Five keys fill the room dialog in this order, and showRoomShareDialog maps the tapped key to
	 * shareRoom.
	 */
	public static void showRoomShareBoard(RoomInfo roomInfo,Activity activity) {
    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}
		List<String> keys = new ArrayList<>();
		keys.add(CHANNEL_WX_FRIEND);
		keys.add(CHANNEL_WX_CIRCLE);
		keys.add(CHANNEL_WEIBO);
		keys.add(CHANNEL_QQ_FRIEND);
		keys.add(CHANNEL_QQ_ZONE);
		showRoomShareDialog(activity,roomInfo, keys);
	}

    /**
     * Optional hooks a caller passes to openShareBoard or shareRoomWithCallback to learn how a
     * share ended.
     */
    public interface ShareCallback {
        public void onShareComplete();

        public void onShareError();
    }

    /**
     * Shared callback for most shares here. On a result it toasts, posts the report chosen by
     * shareSource, forwards to the ShareCallback, and sends the room share report when reportFlag
     * is 1.
     */
    public static class ShareListener implements UMShareListener{

        /**
         * A soft reference, so the listener does not keep the caller's callback alive; once it is
         * cleared, the forwarding steps are skipped.
         */
        private SoftReference<ShareCallback> callbackRef;
		public String shareUrl;
        /**
         * 配置分享成功时上报服务器
         */
        public String shareJson;
        /**
         * 1 makes a result send reportRoomShare with shareJson; the no-arg constructor leaves it
         * at 0.
         */
        public int reportFlag;


        public ShareListener() {
        }
        public ShareListener(ShareCallback callBack,String shareJson,int isReport) {
            this.callbackRef = new SoftReference<>(callBack);
            this.shareJson = shareJson;
            this.reportFlag = isReport;

        }


        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.showLong("分享成功啦");
            // The honour-page call needs shareUrl (set only by shareAdvertiseTo) to contain that
            // path and a logged-in user.
            if(!TextUtils.isEmpty(shareUrl) && shareUrl.contains("/mActive/index.html#/ceremony/honour")
                && AppGlobals.currentUser!=null){
                HttpHelper.Companion.getInstanceLazy().shareYearTreasureActivity();
            }
			// shareSource is read at callback time, not when the share started, so a share begun
			// in between changes which report is sent.
			if (shareSource == SOURCE_ROOM){
				reportFollowShare(share_media);
			} else if(shareSource == SOURCE_VIDEO){
				reportVideoShare();
			}
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onShareComplete();
            }
            // This runs after the source-based report, so both reports can fire for one result.
            if (reportFlag == 1) {
                reportRoomShare(share_media, shareJson);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.showLong("分享失败啦，请重试");
            // An error sends no report; only the toast and the callback's onShareError run.
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onShareError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // A cancel runs the same steps as onResult: the same toast, the same reports and
            // onShareComplete.
            ToastUtils2.showLong("分享成功啦");
            if(!TextUtils.isEmpty(shareUrl) && shareUrl.contains("/mActive/index.html#/ceremony/honour")
                && AppGlobals.currentUser!=null){
                HttpHelper.Companion.getInstanceLazy().shareYearTreasureActivity();
            }

			if (shareSource == SOURCE_ROOM){
				reportFollowShare(share_media);
			} else if(shareSource == SOURCE_VIDEO){
				reportVideoShare();
			}
			if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onShareComplete();
            }
            if (reportFlag == 1) {
                reportRoomShare(share_media, shareJson);
            }
        }
    }

	/**
	 * 直接分享房间到指定平台
	 * @param share_media
	 * @param roomInfo
	 */
	public static void shareRoomDirect(final Activity activity, SHARE_MEDIA share_media, RoomInfo roomInfo) {
    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}
		// For QQ and QZONE, Tencent.setIsPermissionGranted(true) is called before the share
		// starts.
		if(share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE){
			Tencent.setIsPermissionGranted(true);
		}
		shareSource = SOURCE_ROOM;
		roomId = roomInfo.getRid()+"";
		String title = "";
		if(activity != null){
			title = activity.getString(tech.renlefen.mgp.R.string.app_name);
		}
		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getTitle())){
				title =roomInfo.getShare().getTitle();
			}
		}
		String description = roomInfo.getNickname() + "正在直播，快来看看我吧！";
		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getContent())){
				description =roomInfo.getShare().getContent();
			}
		}
		ShareListener listener = new ShareListener();
		// Same content and thumbnail rules as shareRoom, but links are the bare share URL with no
		// platform suffix, and non-circle platforms use the title as the card title.
		if(roomInfo.getShare()!=null){
			UMImage icon = null;
			if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())) {
				icon = new UMImage(activity, roomInfo.getPhonehallposter());
			} else if(roomInfo.getShare()!=null && !TextUtils.isEmpty(roomInfo.getShare().getImage())){
				icon = new UMImage(activity, roomInfo.getShare().getImage());
			} else {
				icon = new UMImage(activity, roomInfo.getHeadimage());
			}
			icon.setTitle(title);
			int toggle = AppPreferences.getInstance().getGlobalToggleShareWxMiniProgram();
			// 微信中分享微信小程序
			if(share_media == SHARE_MEDIA.WEIXIN && toggle == 1) {
				String uid = "";
				if (AppGlobals.currentUser != null){
					uid = AppGlobals.currentUser.getUid() + "";
				}
				UMMin umMin = new UMMin(roomInfo.getShare().getUrl());
				umMin.setThumb(icon);
				umMin.setTitle(title);
				umMin.setDescription(description);
				umMin.setPath("pages/live/live?share=1&rid=" + roomId + "&shareuid=" + uid);
				umMin.setUserName("YOUR_MINI_PROGRAM_ID");
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(umMin)
						.setCallback(listener)
						.share();
			}
			else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(buildWebMedia(roomInfo.getShare().getUrl(), description, description, icon))
						.setCallback(listener)
						.share();
			} else {
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(buildWebMedia(roomInfo.getShare().getUrl(), title, description, icon))
						.setCallback(listener)
						.share();
			}

		}
	}

	/**
	 * 分享房间
	 * @param share_media
	 * @param roomInfo

	 */
	public static void shareRoomWithCallback(final Activity activity, SHARE_MEDIA share_media, RoomInfo roomInfo, ShareCallback callBack ) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

		// A null room returns silently before shareSource or roomId is set.
		if (roomInfo == null) {
			return;
		}
		shareSource = SOURCE_ROOM;
		if(roomInfo!=null) {
			roomId = roomInfo.getRid() + "";
		}
		String title = "";
		if(activity != null){
			title = activity.getString(tech.renlefen.mgp.R.string.app_name);
		}

		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getTitle())){
				title =roomInfo.getShare().getTitle();
			}
		}
		String description = roomInfo.getNickname() + "正在直播，快来看看我吧！";
		if(roomInfo.getShare()!=null){
			if(!TextUtils.isEmpty(roomInfo.getShare().getContent())){
				description =roomInfo.getShare().getContent();
			}
		}
		// reportFlag is 0, so after a result only the follow report chosen by shareSource and the
		// callback run.
		ShareListener listener = new ShareListener(callBack,null,0);
		if(roomInfo.getShare()!=null){
			UMImage icon = null;
			if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())) {
				icon = new UMImage(activity, roomInfo.getPhonehallposter());
			} else if(roomInfo.getShare()!=null && !TextUtils.isEmpty(roomInfo.getShare().getImage())){
				icon = new UMImage(activity, roomInfo.getShare().getImage());
			} else {
				icon = new UMImage(activity, roomInfo.getHeadimage());
			}
			icon.setTitle(title);
			int toggle = AppPreferences.getInstance().getGlobalToggleShareWxMiniProgram();
			// 微信中分享微信小程序
			if(share_media == SHARE_MEDIA.WEIXIN && toggle == 1) {
				String uid = "";
				if (AppGlobals.currentUser != null){
					uid = AppGlobals.currentUser.getUid() + "";
				}
				UMMin umMin = new UMMin(roomInfo.getShare().getUrl());
				umMin.setThumb(icon);
				umMin.setTitle(title);
				umMin.setDescription(description);
				umMin.setPath("pages/live/live?share=1&rid=" + roomId + "&shareuid=" + uid);
				umMin.setUserName("YOUR_MINI_PROGRAM_ID");
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(umMin)
						.setCallback(listener)
						.share();
			}
			else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(buildWebMedia(roomInfo.getShare().getUrl(), description, description, icon))
						.setCallback(listener)
						.share();
			} else {
				new ShareAction(activity).setPlatform(share_media)
						.withMedia(buildWebMedia(roomInfo.getShare().getUrl(), title, description, icon))
						.setCallback(listener)
						.share();
			}

		}
	}

	public static void shareText(Activity activity, SHARE_MEDIA shareType, final String content, UMShareListener mListener) {

    	if(ZalvoTiaApplication.noticeCount == 1){
    		ToastUtils2.showLong("分享功能维护中");
    		return ;
    	}

    	// Only null text is refused; an empty string is passed to ShareAction as is.
    	if(content == null){
    		ToastUtils3.showToast(AppGlobals.appContext, "分享失败");
    		return;
    	}
		new ShareAction(activity).setPlatform(shareType)
				.withText(content)
				.setCallback(mListener)
				.share();
	}

}
