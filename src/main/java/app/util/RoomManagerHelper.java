/*
 * Plays gift effects inside a live-room view and sends a few room and user requests. Chat messages
 * enter through onGiftReceived and handleAssociatedGift, which either queue SVG animations with a
 * volume from getVoiceVolume or post MSG_LOAD_GIFT and MSG_SHOW_GIFT to messageHandler.
 * MSG_LOAD_GIFT reads a dot-matrix XML asset on a worker thread; parsePoints turns it into
 * positions, spawnGiftViews builds one image per point, and animateGiftViews adds them to the
 * layout and fades them out. MSG_SHOW_GIFT adds a WebView from createGiftWebView to
 * groupGiftLayout and removes it after a delay. release nulls both layouts, after which the
 * web-gift methods return early. The static methods fetchRoomInfo, setBlacklist and reportUser use
 * no instance state.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.NsLivePosition;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.svg.AssociatedLiveSvgManager;
import com.ixvavel.sixninexiu.common.util.svg.LiveSvgManager;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.view.NsGiftWebView;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Combo timing fields carry over between calls to onGiftReceived, so one instance keeps the
 * schedule for one gift layout; groupGiftLayout hosts both the dot images and the web gift views.
 */
public class RoomManagerHelper {

    /**
     * Read only by release, which clears and drops it.
     */
    private RelativeLayout surfaceLayout;
    private FrameLayout groupGiftLayout;
    /**
     * Written by parsePoints from the first attribute of the points element, on the loader thread,
     * and then handed to spawnGiftViews.
     */
    private int pointCount;//一共有在多少个画点

    /**
     * Fetched lazily from the LiveSvgManager singleton by bindSvgStub or showSvgGift, whichever
     * runs first.
     */
    private LiveSvgManager svgManager=null;

    /**
     * Grows by one for each show scheduled while high-price gifts keep arriving within 10 s of the
     * last batch, capped at 5. It is reset to 0 after a longer gap and multiplies the delay of
     * queued shows.
     */
    private int comboCount;//连击
    public static final int MSG_LOAD_GIFT = 4003;
    public static final int MSG_SHOW_GIFT = 4005;
    /**
     * Time the first show of the latest batch was scheduled; starts at 0, so the first gift always
     * takes the no-combo path.
     */
    private long lastBatchTime;
    /**
     * Receive time of the latest gift priced 20000 or more; only used to compute the gap to
     * lastBatchTime.
     */
    private long lastGiftTime;

    public RoomManagerHelper(RelativeLayout surfaceView, FrameLayout frameLayout) {

        comboCount = 0;
        lastBatchTime = 0L;
        lastGiftTime = 0L;

        this.surfaceLayout = surfaceView;
        this.groupGiftLayout = frameLayout;
    }


    /**
     * Nulling the layouts makes later playGroupWeb and playActivityWeb calls return early, and
     * makes MSG_SHOW_GIFT hand null to playGiftWeb, which then returns at once.
     */
    public void release() {
        if (this.groupGiftLayout != null) {
            this.groupGiftLayout.removeCallbacks(null);
            this.groupGiftLayout.removeAllViews();
            this.groupGiftLayout = null;
        }
        if (this.surfaceLayout != null) {
            this.surfaceLayout.removeCallbacks(null);
            this.surfaceLayout.removeAllViews();
            this.surfaceLayout = null;
        }
        if (this.svgManager != null) {
            this.svgManager.release();
            this.svgManager = null;
        }
        // The associated SVG manager is a shared singleton that is never held in a field, so it is
        // released here whether or not bindAssociatedStub was called.
        AssociatedLiveSvgManager.Companion.getInstance().release();
    }

    /**
     * 整合对接口：传入 ViewStub
     */
    public void bindAssociatedStub(ViewStub stub) {
        // With a null stub the singleton is left uninitialised; showAssociatedSvg still enqueues
        // into it.
        if (stub != null) {
            AssociatedLiveSvgManager.Companion.getInstance().initialize(stub);
        }
    }

    public void bindSvgStub(ViewStub stub) {
        // The singleton is taken even when stub is null, so a later showSvgGift reuses this same
        // instance.
        if (svgManager == null) {
            svgManager = LiveSvgManager.Companion.getInstance();
        }
        if (stub != null) {
            svgManager.init(stub);
        }
    }

    /**
     * 按点阵位置生成礼物图片
     */
    private void spawnGiftViews(final FrameLayout frameLayout, final List<NsLivePosition> list, Uri image,
                                final int leftPosition, int groupCount) {
        // Runs on the loader thread; a detached layout with no context means there is nothing to
        // build views for.
        if (frameLayout == null || frameLayout.getContext() == null) {
            return;
        }

        final List<View> views = new ArrayList<>();
        // Point coordinates are laid out for a 720 by 540 canvas, and the target box is the screen
        // short side wide and three quarters of it high. For a short side of 1080, scaleX = 1.5,
        // the box is 810 high and scaleY = 810 / 540 = 1.5.
        final float scaleX = AppGlobals.screenShortSide / 720.0f;
        final float scaleY = ((AppGlobals.screenShortSide / 4) * 3) / 540.0f;

        // One random offset from 0 to 79 is shared by every point, so the whole picture shifts
        // up-left by the same amount and keeps its shape. For example, point (400, 300) with
        // offset 40 and scale 1.5 gets left 540 and top 390.
        final int randomInt = new Random().nextInt(80);

        for (int i = 0; i < list.size(); i++) {
            ImageView targetView = new ImageView(frameLayout.getContext());
            targetView.setImageURI(image);
            // Every dot image is a fixed 20 dp square, whatever the scale.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtil3.dpToPx(frameLayout.getContext(), 20.0f),
                    DensityUtil3.dpToPx(frameLayout.getContext(), 20.0f));

            layoutParams.leftMargin = (int) (scaleX * (list.get(i).getX() - randomInt));
            layoutParams.topMargin = (int) ((list.get(i).getY() - randomInt) * scaleY);
            targetView.setLayoutParams(layoutParams);
            views.add(targetView);
        }

        // The views are only built here; attaching and animating them is posted to the layout's
        // message queue so that it runs on the UI thread.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                animateGiftViews(frameLayout, list, views);
            }
        });
    }

    /**
     * Returns 0 when there is no message or sound is turned off in preferences. Otherwise
     * giftVoice is clamped to 0..100, so 130 gives 100 and -5 gives 0.
     */
    private int getVoiceVolume(ChatMessage chatMsg) {
        if ((chatMsg != null) && (AppPreferences.getInstance().isSound())) {
            return Math.max(0, Math.min(chatMsg.giftVoice(), 100));
        }
        return 0;
    }


    /**
     * Sends a room lookup by rid and reports the result through the callback. The callback is
     * dereferenced when the response arrives, so it must be non-null.
     */
    public static void fetchRoomInfo(RoomInfo roomInfo, final RoomInfoCallback roomInfoCallback) {
        if (roomInfo == null) {
            return;
        }
        // Calls within 1000 ms of the last stamp are dropped without calling the callback. The
        // stamp is written before the request, so even a failed request blocks a retry for one
        // second.
        if (System.currentTimeMillis() - roomInfo.getRoomTokenDelayTime() < 1000L) {
            return;
        }
        roomInfo.setRoomTokenDelayTime(System.currentTimeMillis());

        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("rid", roomInfo.getRid());
        httpClient.get4("https://api.liveapp.example/api/getroomc/get", nsRequestParams,
                new JsonResponseHandler<EnterRoomResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, String message, EnterRoomResultInfo response) {
                        if (response != null) {
                            // The response's data object is passed on as the room info. A null
                            // parsed response and a transport failure both end in onFailure2.
                            roomInfoCallback.onSuccess2(response.getData());
                        } else {
                            roomInfoCallback.onFailure2();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        roomInfoCallback.onFailure2();
                    }
                });
    }

    @SuppressLint("NewApi")
    private NsGiftWebView createGiftWebView(Context context) {
        NsGiftWebView giftWebView = new NsGiftWebView(context);
        giftWebView.getSettings().setJavaScriptEnabled(true);
        giftWebView.getSettings().setUseWideViewPort(true);
        giftWebView.getSettings().setLoadsImagesAutomatically(true);
        giftWebView.setBackgroundColor(0);
        giftWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        giftWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view,
                                      String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A blocked address stops the page as soon as it starts loading.
                if (ExtKt.isUrlBlockedWithToast(url, false)) {
                    view.stopLoading();
                    return;

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the view is hidden but stays attached until its caller's
                // scheduled removal.
                view.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels navigation to a blocked address; other addresses get the
                // default handling.
                if (ExtKt.isUrlBlockedWithToast(url, false)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        return giftWebView;
    }


    /**
     * Runs on the UI thread through the post in spawnGiftViews. Views and list have the same
     * length because spawnGiftViews builds exactly one view per position.
     */
    private void animateGiftViews(FrameLayout frameLayout, List<NsLivePosition> list, List<View> views) {
        ViewGroup.LayoutParams frameLayoutVP = frameLayout.getLayoutParams();
        // Sizes the frame to the same short-side-wide, three-quarters-high box that scaleY
        // assumes, for example 1080 by 810.
        frameLayoutVP.width = AppGlobals.screenShortSide;
        frameLayoutVP.height = (AppGlobals.screenShortSide / 4 * 3);
        frameLayout.setLayoutParams(frameLayoutVP);
        // Clears dots left from a previous group gift before the new ones are added.
        frameLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            View v = views.get(i);
            frameLayout.addView(v);
        }

        // The animation runs on the whole frame rather than on each dot, so every dot fades
        // together.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.alpha);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the fade ends the dots are dropped, but the frame keeps its resized layout.
                frameLayout.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        frameLayout.startAnimation(fadeOutAnimation);
    }


    /**
     * 拉黑或移出黑名单
     */
    public static void setBlacklist(final int flag, long uid) {
        // Without a logged-in user, a login prompt is shown and no request is sent.
        if (AppGlobals.currentUser == null) {
            ToastUtil2.showMessage("请先登录！");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();

        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        params.put("type", flag);

        httpClient.get4("https://api.liveapp.example/user/setBlack", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String responseMessage, BaseResultInfo baseResultInfo) {
                try {
                    // Success is read from the code field of the raw body, not from statusCode.
                    // Code "200" shows a success toast; any other code shows the server message,
                    // or the code itself if the message is empty.
                    if (responseString != null) {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String code = jsonObject.optString("code", "");
                        String message = jsonObject.optString("message", "");
                        LogUtil.logPrint("LiveUtil", "responseString=" + responseString);
                        if ("200".equals(code)) {
                            if (1 == flag) {
                                ToastUtil2.showMessage("拉黑成功！");
                            } else {
                                ToastUtil2.showMessage("移出黑名单成功！");
                            }
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtil2.showMessage(message);
                        } else {
                            ToastUtil2.showMessage("操作失败！code=" + code);
                        }
                    } else {
                        ToastUtil2.showMessage("服务端异常！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil2.showMessage("数据解析出错！");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * 解析点阵
     */
    private List<NsLivePosition> parsePoints(InputStream stream) {
        XmlPullParser parser = Xml.newPullParser();
        NsLivePosition position = null;
        List<NsLivePosition> list = null;
        int j = 0;
        try {
            parser.setInput(stream, "UTF-8");
            int eventType = parser.getEventType();
            while (true) {
                switch (eventType) {
                    case 1:
                        return list;
                    case 0:
                        // The list is created on the start-document event, which comes before any
                        // tags.
                        list = new ArrayList<>();
                        break;
                    case 2:
                        if (parser.getName().equals("points")) {
                            this.pointCount = Integer.parseInt(parser.getAttributeValue(j));
                        } else if (parser.getName().equals("point")) {
                            position = new NsLivePosition();
                            position.setX(Integer.parseInt(parser.getAttributeValue(j)));
                            position.setY(Integer.parseInt(parser.getAttributeValue(1)));
                        } else if (parser.getName().equals("points")) {
                        }
                        break;
                    case 3:
                        if (parser.getName().equals("point")) {
                            // A point is stored on its end tag, so a self-closing point element
                            // such as one with x 120 and y 80 becomes (120, 80).
                            list.add(position);
                            position = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            LogUtil.logVerbose("Exception = " + e.toString());
        }


        return null;
    }

    /**
     * 举报
     */
    public static void reportUser(final int type, long uid) {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToast(AppGlobals.appContext, "请先登录！");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("subid", uid);
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            params.put("token", user.getToken());
        }
        params.put("os", 1);

        httpClient.get4("https://api.liveapp.example/homepage/addReport", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo baseResultInfo) {
                if (statusCode == 200) {
                    ToastUtil2.showToast(AppGlobals.appContext, "举报成功");
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.showToast(AppGlobals.appContext, message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * 显示网页礼物(cdn路径)
     */
    public void playGiftWeb(final ViewGroup root, ChatMessage chat) {
        if ((root == null) || (root.getContext() == null)) {
            return;
        }
        final NsGiftWebView webView = createGiftWebView(root.getContext());
        webView.loadUrl(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.liveapp.example/resource/mobile/html5/mgift") + chat.getGid() + "/index.html");
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(webView, mLayoutParams);
        // The view is removed after the message's play time in ms, or after 20000 ms when the play
        // time is -1. A play time of 8000 removes it after 8 s.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.removeView(webView);
            }
        }, chat.getPlayTime() == -1 ? 20000L : chat.getPlayTime());
    }

    /**
     * Only counts of 1 and 10 load a page and schedule a removal, after 5 s and 4 s. The view
     * fills the parent with its bottom edge lifted by bmargin pixels.
     */
    public void showIngotAnimation(Context mContext, final ViewGroup parent, final int bmargin, int giftCount) {
        final NsGiftWebView webView = createGiftWebView(mContext);
        if (giftCount == 1) {
            webView.loadUrl(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.liveapp.example/resource/mobile/ios_html5/ingot/index.html"));
        } else if (giftCount == 10) {
            webView.loadUrl(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.liveapp.example/resource/mobile/ios_html5/ingot_10/index.html"));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, bmargin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        webView.setLayoutParams(layoutParams);
        parent.addView(webView);
        if (giftCount == 1) {
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(webView);
                }
            }, 5 * 1000);
        } else if (giftCount == 10) {
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(webView);
                }
            }, 4 * 1000);
        }

    }

    /**
     * 来源类型为 1 或 2 时交给关联动画播放
     */
    public void handleAssociatedGift(final ChatMessage chatMsg) {
        // Messages with other source types are ignored here.
        if (chatMsg.getSource_type() == 1 || chatMsg.getSource_type() == 2) {
            showAssociatedSvg(chatMsg);
        }
    }

    /**
     * resType 1 with at least 50 gifts starts a dot-matrix effect. With resType 2, source types 1
     * and 2 go to the SVG queue, and other sources priced at 20000 or more are scheduled as web
     * shows. Everything else is ignored.
     */
    public void onGiftReceived(final ChatMessage chatMsg) {
        if (chatMsg.getResType() == 1) {
            if (chatMsg.getGiftCount() >= 50) {
                Message msg = this.messageHandler.obtainMessage();
                msg.what = MSG_LOAD_GIFT;
                msg.obj = chatMsg;
                messageHandler.sendMessage(msg);
            }
        } else if (chatMsg.getResType() == 2) {
            //mgift
            if (chatMsg.getSource_type() == 1 || chatMsg.getSource_type() == 2) {
                showSvgGift(chatMsg);
            } else {
                if (chatMsg.getGiftPrice() >= 20000) {
                    lastGiftTime = System.currentTimeMillis();
                    long interval = lastGiftTime - this.lastBatchTime;
                    // Combo path: a gift within 10 s of the last batch queues its shows behind the
                    // earlier ones. If the first gift's batch starts at t = 0 and a gift of count
                    // 2 arrives at t = 3 s, then for j = 0 comboCount becomes 1, the gap is raised
                    // to 5000 and the delay is 5000 ms; for j = 1 comboCount becomes 2 and the
                    // delay is 20000 + 2 * 5000 = 30000 ms.
                    if (interval < 10000) {
                        // At most 20 shows are queued per message, whatever the gift count.
                        for (int j = 0; (j < chatMsg.getGiftCount()) && (j < 20); j++) {
                            if (this.comboCount < 5) {
                                this.comboCount += 1;
                            }
                            Message delayedMessage = this.messageHandler.obtainMessage();
                            delayedMessage.what = MSG_SHOW_GIFT;
                            delayedMessage.obj = chatMsg;
                            // The gap is raised to at least 5 s, and the raised value is kept for
                            // the rest of the loop.
                            if (interval < 5000L) {
                                interval = 5000L;
                            }
                            if (j == 0) {
                                this.messageHandler.sendMessageDelayed(delayedMessage, this.comboCount * interval);
                                // Only the first show of a batch moves lastBatchTime, and it uses
                                // the current time rather than lastGiftTime.
                                this.lastBatchTime = System.currentTimeMillis();
                            } else {
                                this.messageHandler.sendMessageDelayed(delayedMessage, j * 20000 + this.comboCount * interval);
                            }
                        }
                    } else {
                        // No-combo path: the first show plays at once and the rest follow every 20
                        // s, so a count of 3 plays at 0, 20 and 40 s.
                        this.comboCount = 0;
                        for (int i = 0; (i < chatMsg.getGiftCount()) && (i < 20); i++) {
                            Message showMessage = this.messageHandler.obtainMessage();
                            showMessage.what = MSG_SHOW_GIFT;
                            showMessage.obj = chatMsg;
                            if (i == 0) {
                                this.messageHandler.sendMessage(showMessage);
                                this.lastBatchTime = System.currentTimeMillis();
                            } else {
                                this.messageHandler.sendMessageDelayed(showMessage, i * 20000);
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * 在子线程读取assets目录中的矢量xml文件
     *
     * @param giftPath  文件路径
     * @param price     用于选择点阵档位的数值
     * @param groupView 群礼物试图
     */
    public void loadPointsAsync(final File giftPath, final int price, final FrameLayout groupView) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The layout is checked on the worker thread, just before its context is used for
                // the assets.
                if (groupView == null || groupView.getContext() == null) {
                    return;
                }

                int groupCount = tierForCount(price);
                LogUtil.logVerbose("groupCount = " + groupCount);
                Uri image = Uri.fromFile(giftPath);
                AssetManager assetManager = groupView.getContext().getAssets();
                InputStream is = null;
                try {
                    switch (groupCount) {
                        case 50:
                            is = assetManager.open("v_50.xml");
                            break;
                        case 99:
                            is = assetManager.open("v_99.xml");
                            break;
                        case 188:
                            is = assetManager.open("v_188.xml");
                            break;
                        case 520:
                            is = assetManager.open("v_520.xml");
                            break;
                        case 1314:
                            is = assetManager.open("v_1314.xml");
                            break;
                        case 3344:
                            is = assetManager.open("v_3344.xml");
                            break;
                    }
                    if (is != null) {
                        List<NsLivePosition> list = parsePoints(is);
                        is.close();
                        spawnGiftViews(groupView, list, image, pointCount, groupCount);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 根据数量选择点阵档位
     */
    public int tierForCount(int val) {
        if (val < 99) {
            return 50;
        } else if (val < 188) {
            return 99;
        } else if (val < 520) {
            return 188;
        } else if (val < 1314) {
            return 520;
        } else if (val < 3344) {
            return 1314;
        } else {
            return 3344;
        }
    }

    /**
     * 进房信息回调
     */
    public interface RoomInfoCallback {
        void onSuccess2(RoomInfo roomInfo);

        void onFailure2();
    }



    /**
     * 处理礼物展示消息
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (msg) {
                // onGiftReceived always sets obj to the ChatMessage for both message kinds.
                ChatMessage chatMessage = (ChatMessage) msg.obj;
                switch (msg.what) {
                    case MSG_LOAD_GIFT:
                        try {
                            // The gift image is read from the mgift folder named after the gift
                            // id. The fixed value 12000 makes tierForCount choose 3344, so every
                            // load uses the largest dot pattern; any exception here is swallowed.
                            loadPointsAsync(new File(AppNavigator.getZipDir().getAbsolutePath() + "/mgift"
                                    + chatMessage.getGid()), 12000, groupGiftLayout);
                        } catch (Exception e) {
                        }
                        break;
                    case MSG_SHOW_GIFT:
                        // After release the layout is null, and playGiftWeb returns without
                        // showing anything.
                        playGiftWeb(RoomManagerHelper.this.groupGiftLayout, chatMessage);
                        break;
                }
            }
        }
    };

    /**
     * Shows a web gift at once, skipping the combo scheduling in onGiftReceived.
     */
    public void playGroupWeb(final ChatMessage chatMsg) {
        if (this.groupGiftLayout != null) {
            playGiftWeb(this.groupGiftLayout, chatMsg);
        }
    }

    public void playActivityWeb(final ChatMessage chatMsg) {
        if (this.groupGiftLayout == null) {
            return;
        }
        final NsGiftWebView webView = createGiftWebView(this.groupGiftLayout.getContext());
        // The page address is the resolved activity base, then the message's resource name, then
        // index.html.
        webView.loadUrl(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.liveapp.example/resource/mobile/activity/h5/") + chatMsg.getResource() + "/index.html");
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.groupGiftLayout.addView(webView, layoutParams);
        this.groupGiftLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is checked again because release may have nulled it during the 20 s
                // delay.
                if (RoomManagerHelper.this.groupGiftLayout != null) {
                    RoomManagerHelper.this.groupGiftLayout.removeView(webView);
                }
            }
        }, 20000L);
    }

    public void showSvgGift(ChatMessage chatMsg) {
        // Lazy fetch so SVG gifts still reach the shared manager if bindSvgStub was never called.
        if (this.svgManager == null) {
            this.svgManager = LiveSvgManager.Companion.getInstance();
        }
        svgManager.enqueueWithVoice(chatMsg, this.getVoiceVolume(chatMsg));
    }

    /**
     * Goes to the shared associated-animation singleton with the same clamped volume rule as
     * showSvgGift.
     */
    public void showAssociatedSvg(ChatMessage chatMsg) {
        AssociatedLiveSvgManager.Companion.getInstance().enqueueWithVoice(chatMsg, this.getVoiceVolume(chatMsg));
    }


}
