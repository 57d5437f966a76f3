/*
 * Drives the overlay of one short-video page: author name and avatar, description with a clickable
 * topic, like, comment, share and follow buttons, a seek bar, a comment input and an optional
 * live-stream preview. onCreateView reads the arguments once, then runs initViews, addListener,
 * initSvga and initUI in that order, because each step uses views or fields set by the one before.
 * setUI later refreshes everything from a VideoInfo, whether the host passes it in or
 * getVideoDetail fetches it. Taps go through onClick, which in mode 8 only offers to leave pure
 * mode. HTTP callbacks touch views only while the activity is alive. A Handler polls the host
 * ShortVideoActivity every 100 ms for playback progress and turns download broadcasts into
 * progress-dialog updates.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.PureModeVideoListActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.service.DownLoadVideoService;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.ixvavel.sixninexiu.view.CustomerDialog;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.TopicTextView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.ui.popup2.CommentPopup;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import n.f0.a.adapter.ShareStyleAdapter2;
import app.banner.ScreenCaptureHelper;
import app.banner.AppPreferences;
import app.fragment.EditActionListener;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.GlideImageLoader;
import app.util.ShareHelper;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.util.EmojiSpanManager;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.Logger;
import app.db.ResourceCache;
import app.data.Analytics;
import app.event.EventManager;
import app.ui.callbacks.MicroVideoBooleanCallback;
import app.util.StatusBarUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 短视频播放控制界面
 */
public class MicroVideoPlayFragment extends BasePagerFragment implements View.OnClickListener, EditActionListener {

    /**
     * The video whose data the views show. It comes from the "live_show_data" argument and is
     * replaced by setUI. Most requests read their ids from it and leave those parameters out when
     * it is null.
     */
    public VideoRoomBean.VideoInfo currentInfo;
    private TextView tv_video_comments;
    private TextView tv_name;
    private TopicTextView tv_content;
    private RelativeLayout attentionLayout;
    private TextView inputClickTv;
    private View mAttentionBtn;
    private TextView tv_share_num;
    public EditText et_input;
    private ImageView iv_anchor, iv_back;
    private FrameLayout fl_heart;
    private ImageView iv_more;
    private ImageView iv_delete;
    private ImageView iv_input_face, iv_comment_bt, iv_share;
    /**
     * Package-private, like isLike and tv_video_hearts, so that LikeResultRunnable in the same
     * package can update the icon.
     */
    ImageView iv_like;
    private RelativeLayout rlTop;
    private SeekBar mSeekBar;
    private View chatLinear;
    /**
     * Download progress dialog, driven only by handler messages that onReceive posts for download
     * broadcasts.
     */
    private CustomerDialog mProcessingDialog;
    private AnchorHeadView anchorHeadView;
    /**
     * Spinning record animation. showPauseView stops it on pause and restarts it on resume;
     * onDestroy clears it and sets it to null.
     */
    private SVGAImageView iv_music_record_svga;
    /**
     * Built in addListener; every touch on the root view is fed to it, so GestureListener decides
     * single and double taps.
     */
    private GestureDetector gesture;
    private View guideView;

    /**
     * Child fragment that plays the live stream. It is non-null only between addLivingFragment and
     * clearLivingFragment, which makes adding idempotent.
     */
    private LivingFragment livingFragment;
    /**
     * Comment panel child fragment. Non-null from showCommentFragment until deleteCommentFragment,
     * so a second open request does nothing.
     */
    private VideoCommentFragment videoCommentFragment;

    private LinearLayout play_info_living_layout;
    private TextView play_info_living_tv;
    private ImageView play_info_living_gif_iv;
    /**
     * Tracks whether the live preview was added. A tap on the live badge reads it to choose
     * between removing and adding the preview.
     */
    private boolean isLivingShow = false;
    private View rootView;
    /**
     * Anchor ring animation, decoded asynchronously in initSvga. Until decoding completes,
     * startLiving skips the ring and only shows the badge.
     */
    private SVGAVideoEntity svgaVideoEntity;
    private SVGAVideoEntity musicRecordEntity;
    /**
     * Entry mode from the "from" argument, default 0. Modes 1 and 8 make initUI start the live
     * check. Modes 3 and 4 let the video's owner delete it. Mode 3 leaves the follow button alone
     * in setUI. Mode 8 turns every tap into the pure-mode prompt.
     */
    private int from = 0;
    private boolean isShowTop = false;
    /**
     * When the argument sets this to false, initViews hides the whole chat bar.
     */
    private boolean isShowInput = true;
    private boolean inputShowStatus = false;

    private LiveCommonDialog liveCommonDialog;
    private CommentPopup commentSendPopWindow;
    /**
     * From the "is_open_comment" argument. When true, each setUI opens the comment panel at once.
     */
    private boolean isOpenComment = false;
    private boolean initedKeyBorad = false;
    /**
     * Mirrors whether the user has liked the current video. It chooses between add and cancel in
     * doPraiseTask, and between liking and a "duplicate" toast on double tap. setUI reloads it
     * from getIslike.
     */
    boolean isLike = false;
    private ImageView iv_heart;
    private ImageView video_pause_iv;
    /**
     * Heart pop-up animation, loaded once in initViews and reused by every double tap.
     */
    private Animation animation;
    /**
     * The pending detail request. getVideoDetail cancels it before starting a new one, so only the
     * latest request stays outstanding. Both callbacks reset it to null.
     */
    private Call call;
    /**
     * False while the heart animation plays, so repeated double taps do not restart it.
     * stopAnimation sets it back to true.
     */
    private boolean canShowHeart = true;
    /**
     * Text of the comment currently being sent. sendCommet refuses the same text until the request
     * finishes, and both callbacks reset this to an empty string.
     */
    private String sendingComment = "";

    /**
     * 视频地址
     */
    private String mRtmpUrl;
    /**
     * Stream domain and flow name. startLiving joins them into mRtmpUrl unless the video carries a
     * full video_url.
     */
    private String mVideoDoMain;
    private String mVideoFllow;

    /**
     * 直播间rid
     */
    private int rid;
    private Topic topic;
    /**
     * Handler message codes: three download states coming from broadcasts, and the progress-poll
     * tick.
     */
    private static final int DOWNLOAD_STATUS_UPDATE = 98;
    private static final int DOWNLOAD_FAILED = 99;
    private static final int DOWNLOAD_SUCCESS = 100;
    private static final int CURRENT_PROGRESS = 1001;
    private static final int ADD_SYMBOL = 50;
    /**
     * Channel reported to the share statistics when onReceive gets the in-app friend share action.
     */
    public static final String SHARE_CHANNEL_ZALVOTIA_FRIEND = "jx_friend";
    /**
     * Last download progress read from ResourceCache. It is kept between messages, so the dialog
     * repeats the previous value when the map has no entry for the video.
     */
    private int progress = 0;

    /**
     * Host callback for a confirmed single tap on the root, guarded by isInvokeClick. onDestroy
     * sets it to null.
     */
    private Function0 onRootClick;
    /**
     * Host callback that receives the seek bar position when the user lets go. Its presence also
     * decides whether dragging resumes the pause view.
     */
    private Function1<Integer, Integer> onSeekChanged;

    /**
     * Sets this fragment as the click handler for the buttons, makes the back arrow finish the
     * activity, sends root touches to the gesture detector and forwards seek bar changes to the
     * host. It must run after initViews because it dereferences the views found there. The anchor
     * head view is checked because the layout may not contain it.
     */
    private void addListener() {
        tv_name.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        inputClickTv.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });
        iv_input_face.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_share_num.setOnClickListener(this);
        tv_video_comments.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        iv_comment_bt.setOnClickListener(this);
        if (anchorHeadView != null) {
            anchorHeadView.setOnClickListener(this);
        }
        gesture = new GestureDetector(getActivity(), new GestureListener());
        // Returning the detector's result lets GestureListener.onDown claim the touch stream. The
        // later events of a double tap only arrive if the down event was consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesture.onTouchEvent(event);
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags pass this check. Calls to setProgress from the progress poll
                // also fire this listener with fromUser false and must not resume playback UI.
                if (fromUser) {
                    if (onSeekChanged != null) {
                        showPauseView(true);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger.logDebug("ShortVideoActivity   seekbar  seekTo start");
                // While the host's flag is set, startCurrentProgress and resetProgress leave the
                // thumb where the finger put it. This class sets the flag to true and never clears
                // it, so the host has to reset it.
                setSeekBarStates(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.logDebug("ShortVideoActivity   seekbar  seekTo end");
                // The seek is applied only on release, using the seek bar's own units.
                // setMaxProgress fixes the range at 0 to 50000, so the host must scale that
                // position to the media time.
                if (onSeekChanged != null && seekBar != null) {
                    onSeekChanged.invoke(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Follows the current video's author, tagging the request with dynamic id and source type 5. A
     * 200 reply hides the follow button and shows a thank-you toast. Any other code shows the
     * server's message. Network failures are ignored.
     */
    private void doAttention() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (currentInfo != null) {
            params.put("followuid", currentInfo.getUid());
            params.put("dynamic_id", currentInfo.getDynamicid());
        }
        params.put("from_type", 5);
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/followUser", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (statusCode == 200) {
                    ViewUtils2.setGone(attentionLayout);
                    ToastUtils2.showLong("感谢关注，精彩视频会第一时间分享给你哦~");
                } else {
                    ToastUtils2.showLong(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Sends a like or unlike for the current video with the given status. LikeCallback reuses the
     * same status later to decide which icon to show, so the UI follows what was requested rather
     * than a value in the reply.
     */
    private void doLike(final int status) {
        NSRequestParams params = new NSRequestParams();
        if (currentInfo != null) {
            params.put("videoid", currentInfo.getVideoid());
        }
        params.put("like", status);
        params.put("from_type", 2);
        HttpClient.getInstance().get("https://api.shortvideo.example/dynamic/videoshort/giveLike", params, new LikeCallback(this, status));
    }


    /**
     * Trimmed draft text. showCommentPop passes it to the popup so the popup starts from what the
     * user typed before.
     */
    private String getContent() {
        return et_input.getText().toString().trim();
    }

    /**
     * Starts two asynchronous SVGA decodes from assets. The anchor ring is only stored, for
     * startLiving to use later. The record animation is attached and started as soon as it
     * arrives. The view check matters because the decode can finish after onDestroy has set the
     * view to null.
     */
    private void initSvga() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anchor_focus_head.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                Logger.logDebugTagged("svgEntry : ", "svg is onComplete");
                svgaVideoEntity = videoItem;
            }

            @Override
            public void onError() {
                Logger.logDebugTagged("svgEntry : ", "svg is onError");
            }
        }, null);
        parser.decodeFromAssets("icon_music_record.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                Logger.logDebugTagged("svgEntry : ", "svg is onComplete");
                musicRecordEntity = videoItem;
                if (iv_music_record_svga != null) {
                    iv_music_record_svga.setVideoItem(musicRecordEntity);
                    iv_music_record_svga.startAnimation();
                }
            }

            @Override
            public void onError() {
                Logger.logDebugTagged("svgEntry : ", "svg is onError");
            }
        }, null);
    }

    /**
     * Looks up every view in rootView and applies the argument-driven visibility: the top bar when
     * isShowTop is set, and the chat bar hidden when isShowInput is false. It also loads the heart
     * animation, builds the download dialog, and on a first visit schedules the guide 500 ms
     * later. It must run before addListener and initUI, which dereference these fields.
     */
    private void initViews() {
        iv_back = rootView.findViewById(com.zalvotia.oaid.R.id.iv_back);
        iv_more = rootView.findViewById(R.id.iv_more);
        tv_video_comments = rootView.findViewById(R.id.tv_video_comments);
        tv_video_hearts = rootView.findViewById(R.id.tv_video_hearts);
        tv_name = rootView.findViewById(R.id.tv_name);
        iv_anchor = rootView.findViewById(R.id.iv_anchor);
        tv_content = rootView.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
        anchorHeadView = rootView.findViewById(R.id.anchor_head_view);
        iv_like = rootView.findViewById(R.id.iv_like);
        iv_like.setImageResource(R.drawable.micro_video_heart);
        mAttentionBtn = rootView.findViewById(R.id.image_con_attention);
        attentionLayout = rootView.findViewById(R.id.layout_attention);
        iv_input_face = rootView.findViewById(R.id.iv_input_face);
        et_input = rootView.findViewById(R.id.et_input);
        inputClickTv = rootView.findViewById(R.id.input_click_view);
        FrameLayout fl_content = rootView.findViewById(R.id.fl_content);
        iv_music_record_svga = rootView.findViewById(R.id.iv_music_record_svga);
        rlTop = rootView.findViewById(R.id.rl_top_btns);
        chatLinear = rootView.findViewById(R.id.live_chat_linear);
        mSeekBar = rootView.findViewById(R.id.seekBar);
        play_info_living_layout = rootView.findViewById(R.id.play_info_living_layout);
        play_info_living_tv = rootView.findViewById(R.id.play_info_living_tv);
        play_info_living_gif_iv = rootView.findViewById(R.id.play_info_living_gif_iv);
        video_pause_iv = rootView.findViewById(R.id.video_pause_iv);
        iv_delete = rootView.findViewById(R.id.delete_iv);
        if (anchorHeadView != null) {
            anchorHeadView.setClear(false);
        }
        if (isShowTop) {
            rlTop.setVisibility(View.VISIBLE);
        }
        if (!isShowInput) {
            chatLinear.setVisibility(View.GONE);
        }

        // Example: with from 4 and currentInfo.getUid() equal to the logged-in user's uid, the
        // avatar and follow button are hidden and the delete icon is shown. For other users, or
        // with no user logged in, the layout stays unchanged.
        if (this.from == 3 || this.from == 4) {
            VideoRoomBean.VideoInfo currentInfo = this.currentInfo;
            if (currentInfo != null && AppGlobals.currentUser != null && currentInfo.getUid() == AppGlobals.currentUser.getUid()) {
                ViewUtils2.setGone(this.anchorHeadView);
                ViewUtils2.setGone(this.attentionLayout);
                ViewUtils2.setVisible(this.iv_delete);
            }
        }

        iv_heart = rootView.findViewById(R.id.iv_heart);
        fl_heart = rootView.findViewById(R.id.fl_heart);
        iv_comment_bt = (ImageView) rootView.findViewById(R.id.iv_comment_bt);
        iv_like = (ImageView) rootView.findViewById(R.id.iv_like);
        iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
        tv_share_num = (TextView) rootView.findViewById(R.id.tv_share_num);
        AnimationUtils animationUtils = new AnimationUtils();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.micro_video_like_enter_anim);
        // The preference is checked again inside setGuidePicture, which turns it off, so the guide
        // is prepared only once across launches.
        if (AppPreferences.getInstance().isFirstShortVideo()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setGuidePicture();
                }
            }, 500);
        }

        mProcessingDialog = new CustomerDialog(getActivity(), R.style.loading_dialog);
        mProcessingDialog.init();
        StatusBarUtil.setTopPadding(getActivity(), 0, rlTop);
    }

    /**
     * Unit-returning hook for the live preview's prepared result. It returns null for Kotlin
     * callers and leaves the work to handleLivingPrepared.
     */
    @Nullable
    public Unit onLivingPrepared(Boolean isPrepared) {
        handleLivingPrepared(isPrepared);
        return null;
    }

    /**
     * If the stream fails to prepare, the preview fragment is removed and the plain short video
     * stays on screen. A successful prepare changes nothing. Nothing is done once the activity is
     * gone.
     */
    private Unit handleLivingPrepared(Boolean isPrepared) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        if (!isPrepared) {
            clearLivingFragment();
        }
        return null;
    }


    /**
     * Posts the text in et_input as a comment on the current video with type 5. It returns early
     * on a rapid click, on empty text, or while the same text is still being sent. On a 200 code
     * in the body, it updates the comment count on screen and in currentInfo and clears the input.
     * Codes 9002 and 9003 open the account identity dialog. Other codes show the server message or
     * a default toast.
     */
    private void sendCommet() {
        if (CommonUtils.isRapidClick())
            return;
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            ToastUtils3.showToast(AppGlobals.appContext, "请输入评论");
            return;
        }

        String s1 = et_input.getText().toString().trim();
        // Example: sending "hi", then tapping send again before the reply arrives, returns here
        // the second time. Once either callback resets sendingComment, "hi" can be sent again.
        if (!TextUtils.isEmpty(sendingComment)&&TextUtils.equals(sendingComment,s1)){
            return;
        }
        sendingComment = s1;

        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (currentInfo != null) {
            params.put("subid", "" + currentInfo.getVideoid());
            params.put("dynamicid", "" + currentInfo.getDynamicid());
        }
        params.put("content", et_input.getText().toString().trim());
        params.put("type", 5);
        httpClient.postParams("https://api.shortvideo.example/dynamic/comment/addComment", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                // The guard is released before the activity check, so a reply that arrives after
                // the page closed still unblocks later sends.
                sendingComment = "";
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (rawJsonResponse == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(rawJsonResponse);
                    // The branch is chosen by the "code" field in the JSON body, compared as a
                    // string, not by the HTTP status.
                    String code = jsonObject.optString("code");
                    if ("200".equals(code)) {
                        if (TextUtils.isEmpty(message)) {
                            AppUtils.showToast("评论成功");
                        } else {
                            AppUtils.showToast(message);
                        }
                        // optString returns a nested object as its JSON text, and the text is
                        // parsed back here. If "data" is missing, the text is empty, the parse
                        // throws JSONException, and the user sees the retry toast even though the
                        // comment was accepted.
                        JSONObject data = new JSONObject(jsonObject.optString("data"));
                        String replynum = data.getString("replynum");
                        // A replynum that is not a number is ignored here, leaving the old count
                        // on screen, while the input is still cleared below.
                        try {
                            if (tv_video_comments != null)
                                tv_video_comments.setText(CommonUtils.formatCount(Integer.parseInt(replynum)));
                            if (currentInfo != null) {
                                currentInfo.setReplynum(Integer.parseInt(replynum));
                            }
                        } catch (Exception e) {

                        }
                        if (!TextUtils.isEmpty(replynum)) {
                            et_input.setText("");
                            et_input.setHint("走心评论，说点好听的~");

                        } else {
                            et_input.setText("");
                        }

                    } else if (TextUtils.equals("9002", code) || TextUtils.equals("9003", code)) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            AccountIdentityDialog.Companion.showDialog(getActivity(), "" + code, message);
                        }

                    } else {
                        if (TextUtils.isEmpty(message)) {
                            AppUtils.showToast("评论失败");
                        } else {
                            AppUtils.showToast(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast("评论失败，请重试！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                sendingComment = "";
            }
        });
    }


    /**
     * Turns the first-visit preference off before inflating, so a second scheduled call finds it
     * false and does nothing. The inflated guide layout is only stored in guideView.
     */
    private void setGuidePicture() {
        if (AppPreferences.getInstance().isFirstShortVideo()) {
            AppPreferences.getInstance().setFirstShortVideo(false);
            guideView = LayoutInflater.from(getActivity()).inflate(R.layout.mirco_video_room_guide_pic, null);
        }
    }

    /**
     * Passes the drag state to ShortVideoActivity so its progress reads pause while the user
     * drags. Under any other host activity it does nothing.
     */
    private void setSeekBarStates(boolean isSeekbarTouch) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Activity act = getActivity();
        if (act != null && act instanceof ShortVideoActivity) {
            ((ShortVideoActivity) act).setSeekBarIsTouch(isSeekbarTouch);
        }
    }

    /**
     * Adds the comment panel to comment_frame_layout with the dynamic id, video id, target uid and
     * author uid as arguments. It also gives the panel the count TextView and currentInfo through
     * its constructor. It does nothing while a panel exists. commitAllowingStateLoss lets the add
     * go through even after the activity saved its state.
     */
    private void showCommentFragment(String videoid, String currentUid, long anchorId, long dynamicid) {
        if (videoCommentFragment == null) {
            videoCommentFragment = new VideoCommentFragment(tv_video_comments, currentInfo);
            Bundle bundle = new Bundle();
            bundle.putString("dynamicId", String.valueOf(dynamicid));
            bundle.putString("videoid", videoid);
            bundle.putString("touid", currentUid);
            bundle.putLong("uid", anchorId);
            videoCommentFragment.setArguments(bundle);
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.comment_frame_layout, videoCommentFragment);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Opens the comment popup anchored on the input stub, starting with the current draft. Sending
     * calls sendCommet, which reads et_input. On dismiss, the popup's text is copied back into
     * et_input through EmojiSpanManager, and the hint returns when the text is empty.
     */
    private void showCommentPop(boolean isFaceInput, String touid) {
        commentSendPopWindow = new CommentPopup(getActivity(), isFaceInput, getContent(), touid);
        commentSendPopWindow.show(inputClickTv);
        commentSendPopWindow.setReplyListener(new CommentPopup.ReplyCommentListener() {
            @Override
            public void onCommentSent(String text) {
                sendCommet();
            }

            @Override
            public void onCommentDismissed(String text, String touid) {
                et_input.setText(EmojiSpanManager.getInstance().replaceEmojiText(text));
                if (TextUtils.isEmpty(text)) {
                    et_input.setHint("走心评论，说点好听的~");
                }
            }
        });
    }


    /**
     * Like count label. It is package-private so LikeResultRunnable can write the server's count
     * into it.
     */
    TextView tv_video_hearts;



    /**
     * Asks whether to leave pure mode. On confirm (which == 1), it opens PermissionPromptActivity,
     * finishes this activity and closes every PureModeVideoListActivity. Cancel only closes the
     * dialog.
     */
    private void showPureModeTipsDialog() {
        liveCommonDialog = new LiveCommonDialog(getActivity(), true);
        liveCommonDialog.setOnClickCallback(which -> {
            if (which == 1) {
                startActivity(new Intent(getActivity(), PermissionPromptActivity.class));
                getActivity().finish();
                ZalvoTiaApplication.getInstance().finishActivitiesOf(PureModeVideoListActivity.class);
            }
        });
        liveCommonDialog.show();
        liveCommonDialog.setCommonStyle1("提示", "是否使用完整模式？", "取消",
                "确认", R.color.color_333333, R.color.color_ff3030);
    }

    /**
     * Shows a bottom share sheet with five targets and a report link. The list order is the grid
     * order, so a tapped position maps directly to a type string. Each outside platform is passed
     * to ShareHelper as a number: QQ friend 1, WeChat friend 2, WeChat moments 3, QQ zone 4. The
     * in-app friend entry opens SelectFriendActivity with the video serialized as "data_bean".
     */
    private void showSharePop(final Activity act, final NativeVideo shareVideo) {
        final List<String> list = new ArrayList<>();
        list.add("wx_frend");
        list.add("wx_circle");
        list.add("qq_frend");
        list.add("qq_zone");
        list.add("ns_friend");
        final ShareAlerDialog dialog = new ShareAlerDialog(act,
                R.style.share_dialog);
        dialog.show();
        // The sheet is as wide as the screen's short side and 260 dp tall, so it keeps the same
        // width in landscape.
        dialog.getWindow().setLayout(AppGlobals.getScreenShortSide(act),
                CommonUtils.dpToPx(act, 260));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        View view = LayoutInflater.from(act).inflate(
                R.layout.dialog_video_share, null);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomAnimation);
        final GridView gvShare = (GridView) view.findViewById(R.id.gv_share);
        TextView videoShareReportTv = view.findViewById(R.id.video_share_report_tv);
        ViewUtils2.setVisible(videoShareReportTv);
        gvShare.setAdapter(new ShareStyleAdapter2(act, list));
        videoShareReportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (act == null || act.isFinishing()) {
                    return;
                }

                if (currentInfo != null) {
                    // The report link carries only the author's uid. The other arguments are
                    // fixed, so every report from this screen targets the same kind of item.
                    String reportUrl = ScreenCaptureHelper.INSTANCE.buildReportUrl("1",currentInfo.getUid() + "",
                            "2",
                            "",
                            "");
                    AppUtils.openGameActivity(act, reportUrl, "举报", 5);
                }
            }
        });
        // The sheet is dismissed before dispatch, so even the friend-list branch leaves it closed.
        gvShare.setOnItemClickListener((parent, view1, position, id) -> {
            dialog.dismiss();
            String type = list.get(position);
            if ("wx_frend".equals(type)) {
                ShareHelper.shareVideoWithListener(act, 2, shareVideo, umShareListener);
            } else if ("wx_circle".equals(type)) {
                ShareHelper.shareVideoWithListener(act, 3, shareVideo, umShareListener);
            } else if ("qq_frend".equals(type)) {
                ShareHelper.shareVideoWithListener(act, 1, shareVideo, umShareListener);
            } else if ("qq_zone".equals(type)) {
                ShareHelper.shareVideoWithListener(act, 4, shareVideo, umShareListener);
            } else if ("wb".equals(type)) {
                ShareHelper.shareVideoWithListener(act, 5, shareVideo, umShareListener);
            } else if ("ns_friend".equals(type)) {
                // The share count for the in-app friend channel is not sent here. onReceive sends
                // it when ACTION_SHORT_VIDEO_SHARE arrives.
                if (getActivity() != null) {
                    Analytics.onEventGlobal("999051");
                    //跳好友列表
                    Intent intent=new Intent(getActivity(), SelectFriendActivity.class);
                    intent.putExtra("from","micro_video");
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data_bean",shareVideo);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);

                }
            }
        });
    }

    /**
     * Share result listener passed to ShareHelper for the outside platforms. Start does nothing,
     * and an error only shows a toast. A result shows a toast and reports the share through
     * onShareSuccess(null), which sends the app's own channel value.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.showLong("分享成功啦");
            onShareSuccess(null);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showLong("分享失败啦");
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.showLong("分享成功啦");
            onShareSuccess(null);
        }
    };

    /**
     * While false, the next confirmed single tap is swallowed and sets it back to true, so exactly
     * one tap skips onRootClick.
     */
    public boolean isInvokeClick = true;

    /**
     * Shows the heart overlay and plays the pop-up animation on it. With fill-after off, the heart
     * does not freeze on the last frame. The listener clears canShowHeart when the animation
     * starts and hides the overlay through stopAnimation when it ends.
     */
    private void startLikeAnimation() {
        animation.setFillAfter(false);
        fl_heart.setVisibility(View.VISIBLE);
        iv_heart.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                canShowHeart = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels the heart, re-allows it and hides the overlay. clearUI also calls it to drop a heart
     * that is still playing when the page resets.
     */
    private void stopAnimation() {
        if (animation == null) return;
        animation.cancel();
        canShowHeart = true;
        fl_heart.setVisibility(View.GONE);
    }

    /**
     * Shows the author's avatar. If the author is an anchor who is live (both flags 1), it shows
     * the live badge, plays the ring if decoded and builds the stream URL. Except in mode 8, it
     * then adds the live preview. Otherwise it stops the ring and hides the badge, but does not
     * remove a preview that is already added.
     */
    private void startLiving(VideoRoomBean.VideoInfo videoInfo) {
        if (videoInfo == null) return;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Logger.logDebugTagged("svgEntry : ", svgaVideoEntity == null ? "is null" : "complete");
        if (anchorHeadView != null) {
            anchorHeadView.setAnchorInfo(videoInfo.getHeadimage());
        }
        if (videoInfo.getAnchor() == 1 && videoInfo.getLive() == 1) {
            if (anchorHeadView != null && svgaVideoEntity != null) {
                anchorHeadView.startAnchorAnimation(svgaVideoEntity);
            }
            ViewUtils2.setVisible(play_info_living_layout);
            play_info_living_layout.setOnClickListener(this);
            GlideImageLoader.loadResIdNormal(getActivity(), R.drawable.gif_dynamic_liveing, play_info_living_gif_iv);
            // Example: with an empty video_flow and rid 1234, the flow becomes "1234" and mRtmpUrl
            // becomes the domain followed by 1234. A non-empty video_url replaces the whole
            // result.
            mVideoFllow = TextUtils.isEmpty(videoInfo.getVideo_flow()) ? videoInfo.getRid() + "" : videoInfo.getVideo_flow();
            mVideoDoMain = videoInfo.getVideo_domain();
            mRtmpUrl = mVideoDoMain + mVideoFllow;
            if (!TextUtils.isEmpty(videoInfo.getVideo_url())) {
                mRtmpUrl = videoInfo.getVideo_url();
            }
            rid = videoInfo.getRid();

            /**
             * 8代表纯视频模式
             */
            if (from != 8) {
                // addLivingFragment only adds when no preview exists, so repeated setUI calls do
                // not stack previews, and an existing preview keeps its first URL and rid.
                addLivingFragment();
            }
        } else {
            if (anchorHeadView != null) {
                anchorHeadView.stopAnchorAnimation();
            }
            ViewUtils2.setGone(play_info_living_layout);
        }
    }

    /**
     * First fill from the arguments, called once from onCreateView. The counts show placeholders
     * until setUI brings real numbers. Topic links are clickable except in mode 8. The live check
     * runs only in modes 1 and 8, and mode 8 shows just the badge because startLiving skips the
     * preview there.
     */
    public void initUI(VideoRoomBean.VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        tv_video_comments.setText("写评论");
        tv_video_hearts.setText("0");
        tv_name.setText(videoInfo.getNickname());
        if (!TextUtils.isEmpty(videoInfo.getDesc())) {
            tv_content.setVisibility(View.VISIBLE);
            topic = new Topic();
            topic.setTopicid(videoInfo.getTopicid());
            topic.setTitle(videoInfo.getTopic_title());
            tv_content.buildClickableTopicText(tv_content, videoInfo.getDesc(), topic,
                    videoInfo.getTopicTitleArr(), from != 8);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        et_input.setHint("走心评论，说点好听的~");

        // 点赞，赋默认值为false
        isLike = false;
        iv_like.setImageResource(R.drawable.micro_video_heart);
        if (AppGlobals.currentUser != null
                && AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
            ViewUtils2.setInvisible(attentionLayout);
        }
        if (from == 1 || from == 8) {
            startLiving(videoInfo);
        }
    }

    /**
     * Refreshes every part of the overlay for a new VideoInfo. It returns without touching
     * anything if the fragment is not attached. currentInfo is stored before anything else because
     * the comment panel, counts and later requests read it. Most views are null-checked because
     * the host can call this before onCreateView has run.
     */
    public void setUI(final VideoRoomBean.VideoInfo videoInfo) {
        if (!isAdded() || isDetached()) {
            return;
        }
        initedKeyBorad = true;
        if (videoInfo == null) {
            return;
        }
        currentInfo = videoInfo;

        // Example: arguments with "is_open_comment" true open the panel on every refresh until it
        // is deleted, because showCommentFragment does nothing while one exists.
        if (isOpenComment) {
            showCommentFragment("" + currentInfo.getVideoid(), "", currentInfo.getUid(), currentInfo.getDynamicid());
        }
        if (tv_video_comments != null) {
            // A count of zero or less shows the "write comment" text instead of a number.
            if (videoInfo.getReplynum() > 0) {
                tv_video_comments.setText(CommonUtils.formatCount(videoInfo.getReplynum()));
            } else {
                tv_video_comments.setText("写评论");
            }
        }
        if (tv_video_hearts != null) {
            tv_video_hearts.setText(CommonUtils.formatCount(videoInfo.getLikenum()));
        }
        if (et_input != null) {
            et_input.setHint("走心评论，说点好听的~");
        }
        if (tv_name != null) {
            tv_name.setText(videoInfo.getNickname());
        }
        if (tv_content != null) {
            if (!TextUtils.isEmpty(videoInfo.getDesc())) {
                tv_content.setVisibility(View.VISIBLE);

            } else {
                tv_content.setVisibility(View.GONE);
            }
        }

        // Hides the pause icon on each refresh, without touching the progress poll.
        ViewUtils2.setGone(video_pause_iv);
        topic = new Topic();
        topic.setTopicid(videoInfo.getTopicid());
        topic.setTitle(videoInfo.getTopic_title());
        if (tv_content != null) {
            tv_content.buildClickableTopicText(tv_content, videoInfo.getDesc(), topic,
                    videoInfo.getTopicTitleArr(), from != 8);

        }
        // 点赞
        if (iv_like != null) {
            // The server flag is the only source here: 1 means liked, and any other value resets
            // the flag and icon to not liked.
            if (videoInfo.getIslike() == 1) {
                Logger.logDebug("videoPlay  setUI   isLike   " + isLike);
                isLike = true;
                iv_like.setImageResource(R.drawable.micro_video_heart_clicked);
            } else {
                isLike = false;
                Logger.logDebug("videoPlay  setUI   isLike   " + isLike);
                iv_like.setImageResource(R.drawable.micro_video_heart);
            }
        }
        // Mode 3 leaves the follow button as it is. Otherwise the button shows when the user is
        // not following and becomes invisible, keeping its space, when following. The own-video
        // check runs last, so it overrides a 0 follow flag.
        if (from != 3) {
            if (videoInfo.getIsfollow() == 0) {
                ViewUtils2.setVisible(attentionLayout);
            } else {
                ViewUtils2.setInvisible(attentionLayout);
            }
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
                ViewUtils2.setInvisible(attentionLayout);
            }
        }
        // Unlike initUI, this runs the live check in every mode.
        startLiving(videoInfo);
        if (et_input != null) {
            et_input.setText("");
        }
        if (videoInfo.getAnchor() == 1) {
            ViewVisibilityUtil.showView(iv_anchor);
        } else {
            ViewVisibilityUtil.hideView(iv_anchor);
        }
        if (iv_music_record_svga != null) {
            iv_music_record_svga.startAnimation();
        }
    }

    /**
     * true means playing: hide the pause icon, restart the record spin and restart the progress
     * poll. false means paused: show the icon, stop the spin and stop the poll. The video item is
     * set again before starting because onDestroy clears the view's item.
     */
    public void showPauseView(boolean show) {
        if (show) {
            ViewUtils2.setGone(video_pause_iv);
            if (musicRecordEntity != null && iv_music_record_svga != null) {
                iv_music_record_svga.setVideoItem(musicRecordEntity);
                iv_music_record_svga.startAnimation();
            }
            startCurrentProgress();
        } else {
            ViewUtils2.setVisible(video_pause_iv);
            if (iv_music_record_svga != null) {
                iv_music_record_svga.stopAnimation();
            }
            stopProgress();
        }
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public void setMaxProgress(int maxProgress) {
        mSeekBar.setMax(50000);
    }

    /**
     * Each tick schedules the next one, so removing the pending message ends the poll loop.
     */
    public void stopProgress() {
        if (handler != null) {
            Logger.logDebug("Progress ======================================stopProgress");
            handler.removeMessages(CURRENT_PROGRESS);
        }

    }

    public void setOnRootClick(Function0<Unit> onRootClick) {
        this.onRootClick = onRootClick;
    }

    public void onSeekChanged(Function1<Integer, Integer> onSeekChanged) {
        this.onSeekChanged = onSeekChanged;
    }

    /**
     * Interprets taps on the root view: a double tap likes the video and a confirmed single tap
     * goes to the host. Flings are not consumed, so they pass through.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {//按下事件
            // Consuming the down event is what lets the detector see the rest of the gesture,
            // including the second tap.
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {//双击事件
            // In pure mode, a double tap neither plays the heart nor sends a like.
            if (from == 8) {
                return super.onDoubleTap(e);
            }
            //做点赞的事
            if (canShowHeart) {
                startLikeAnimation();
            }
            if (isLike) {
                ToastUtils2.showLong("点赞重复");
            } else {
                doPraiseTask();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {//双击间隔中发生的动作，双击时既调用DoubleTap，又调用DoubleTapEvent
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {//单击事件，经过双击判定时则不是
            // Only a tap that the detector has confirmed is not part of a double tap reaches this
            // point, so a double tap never calls onRootClick.
            if (isInvokeClick) {
                if (onRootClick != null) {
                    onRootClick.invoke();
                }
            } else {
                isInvokeClick = true;
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent event, float velocityX, float velocityY) {
            return false;
        }

    }


    /**
     * Created with the looper of the thread that builds the fragment, so every case runs on that
     * thread and may touch views. It handles both the download dialog and the progress poll, so
     * onDestroy clears both together.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DOWNLOAD_STATUS_UPDATE: {
                    // Progress is read from ResourceCache.countMap, keyed by the video id as a
                    // string. Example: for video 57 mapped to 40, progress becomes 40 and the
                    // dialog shows "40". With no entry, the previous value stays.
                    if (currentInfo != null && ResourceCache.countMap.get("" + currentInfo.getVideoid()) != null) {
                        progress = ResourceCache.countMap.get("" + currentInfo.getVideoid());
                    }
                    // The dialog first appears once progress is above zero. Its text and progress
                    // are updated on every message, even while it is hidden.
                    if (!mProcessingDialog.isShowing() && progress > 0)
                        mProcessingDialog.show();
                    mProcessingDialog.setContent("正在下载", false);
                    mProcessingDialog.setProgress(progress + "");
                    mProcessingDialog.setCancelable(false);
                }
                break;
                // Success and failure are not checked against the current video, so a download of
                // any video closes the dialog here.
                case DOWNLOAD_SUCCESS:
                    if (mProcessingDialog != null) {
                        ToastUtils3.showToast(AppGlobals.appContext, "下载成功!已保存到SD卡videoApp/Download目录下!");
                        mProcessingDialog.dismiss();
                    }
                    break;
                case DOWNLOAD_FAILED:
                    if (mProcessingDialog != null) {
                        ToastUtils3.showToast(AppGlobals.appContext, "下载失败!!");
                        mProcessingDialog.dismiss();
                    }
                    break;
                case CURRENT_PROGRESS:
                    startCurrentProgress();
                    break;
            }
            // Returning true marks every message as handled, so Handler.handleMessage is never
            // called as a fallback.
            return true;
        }
    });

    /**
     * 开始显示播放进度
     */
    public void startCurrentProgress() {
        // One poll tick. It copies the host's current progress into the seek bar unless the user
        // is dragging, then schedules the next tick 100 ms later. Removing the pending tick first
        // leaves one message in the queue, so calls from showPauseView do not speed up the loop.
        // Under any other host activity, no tick is scheduled.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Activity act = getActivity();
        if (act != null && act instanceof ShortVideoActivity) {
            if (!((ShortVideoActivity) act).getSeekBarIsTouch()) {
                if (mSeekBar != null) {
                    mSeekBar.setProgress(((ShortVideoActivity) act).getCurrentProgress());
                }
            }
            if (handler != null) {
                handler.removeMessages(CURRENT_PROGRESS);
                handler.sendEmptyMessageDelayed(CURRENT_PROGRESS, 100);
            }
        }
    }

    //点赞
    public void doPraiseTask() {
        // Toggles the like on the current dynamic. If already liked, it sends a cancel with
        // dynamicid. Otherwise it sends an add with the dynamic id as subid, from_type 1 and type
        // 3, and logs an analytics event. A video with status 0 is refused with a toast before any
        // request.
        if (currentInfo == null) {
            return;
        }
        if (currentInfo.getStatus() == 0) {
            ToastUtils2.showLong("等待审核中，请勿操作。");
            return;
        }
        String url;
        NSRequestParams params = new NSRequestParams();
        if (isLike) {
            params.put("dynamicid", this.currentInfo.getDynamicid());
            url = "https://api.shortvideo.example/dynamic/praise/cancelPraise";
        } else {
            Analytics.onEventGlobal("930003");
            params.put("subid", this.currentInfo.getDynamicid());
            params.put("from_type", 1);
            params.put("type", 3);
            url = "https://api.shortvideo.example/dynamic/praise/addPraise";
        }
        HttpClient.getInstance().get(url, params, new JsonResponseHandler<MicroVideoLikeBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, final MicroVideoLikeBean response) {
                if (statusCode == 200) {
                    if (response == null || getActivity() == null||getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The branch is picked by isLike when the reply runs. Example: a liked
                            // video with likenum 10 becomes not liked, and currentInfo's likenum
                            // becomes 9. The label takes the reply's num, while likeNum() reports
                            // the local 9.
                            if (isLike) {
                                isLike = false;
                                iv_like.setImageResource(R.drawable.micro_video_heart);
                                if (currentInfo != null) {
                                    currentInfo.setLikenum(currentInfo.getLikenum() - 1);
                                }
                            } else {
                                isLike = true;
                                iv_like.setImageResource(R.drawable.micro_video_heart_clicked);
                                if (currentInfo != null) {
                                    currentInfo.setLikenum(currentInfo.getLikenum() + 1);
                                }
                            }

                            tv_video_hearts.setText(CommonUtils.formatCount(response.getData().getNum()));
                        }
                    });
                } else {
                    ToastUtils2.showLong(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (liveCommonDialog != null) {
            if (liveCommonDialog.isShowing()) {
                liveCommonDialog.dismiss();
            }
            liveCommonDialog = null;
        }
        if (commentSendPopWindow != null) {
            if (commentSendPopWindow.isShowing()) {
                commentSendPopWindow.dismiss();
            }
            commentSendPopWindow = null;
        }
        if (anchorHeadView != null) {
            anchorHeadView.setClear(true);
            anchorHeadView.stopAnchorAnimation();
            anchorHeadView = null;
        }
        if (svgaVideoEntity != null) {
            svgaVideoEntity = null;
        }
        if (iv_music_record_svga != null) {
            iv_music_record_svga.stopAnimation();
            iv_music_record_svga.clearAnimation();
            iv_music_record_svga.clear();
            iv_music_record_svga = null;
        }
        if (musicRecordEntity != null) {
            musicRecordEntity = null;
        }
        if (onRootClick != null) {
            onRootClick = null;
        }
        if (onSeekChanged != null) {
            onSeekChanged = null;
        }
        clearLivingFragment();
        super.onDestroy();
        deleteCommentFragment();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The fast-double-click check comes before the switch, so no button can fire twice in a
        // short burst.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.anchor_head_view:
            case R.id.tv_name:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                Analytics.onEventGlobal("999222");
                // A live anchor opens the live room by the rid that startLiving stored. Anyone
                // else opens the personal page, with the anchor flag passed on.
                if (currentInfo != null && currentInfo.getAnchor() == 1 && currentInfo.getLive() == 1) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(rid + "");
                    anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_SHORT_VIDEO);
                    anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_SHORT_VIDEO);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.openRoom(getActivity(), anchorInfo);
                    }
                } else {
                    if (currentInfo != null) {
                        PersonalInforActivity.start(getActivity(),
                                currentInfo.getAnchor() == 1, currentInfo.getUid());
                        Analytics.onEventGlobal("930004");
                    }
                }
                break;
            case R.id.delete_iv:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Deletion needs a confirmation. which == 1 is the confirm button. The activity is
                // checked again because the answer can arrive after the page started closing.
                CurrencyDialog.create(getActivity())
                        .setText("确定", "取消").setTitleText("确定删除吗？").setTextColor(R.color.color_999999,
                        R.color.color_ff567b).setTitleNormalStyle().setLeftNormalStyle().setOnClickCallback(which -> {
                    if (1 == which) {
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        onDeleteClick();
                    }
                });
                break;
            case R.id.input_click_view:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                showCommentPop(false, "");
                break;
            case R.id.iv_input_face:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                showCommentPop(true, "");
                break;
            case R.id.iv_comment_bt:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                if (currentInfo != null) {
                    showCommentFragment("" + currentInfo.getVideoid(),
                            "", currentInfo.getUid(), currentInfo.getDynamicid());
                }
                Analytics.onEventGlobal("930005");
                break;
            case R.id.iv_like:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(this.getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                doPraiseTask();
                break;
            case R.id.iv_share:
            case R.id.tv_share_num:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                // Sharing needs currentInfo. A status 0 video is refused. The NativeVideo gets the
                // owner title for the user's own video, or the author's nickname plus a suffix for
                // others. An empty share title falls back to a fixed string resource.
                if (getActivity() != null&&this.currentInfo != null) {
                    if (this.currentInfo.getStatus() == 0) {
                        ToastUtils2.showLong("等待审核中，请勿操作。");
                        return;
                    }
                    Analytics.onEventGlobal("930006");
                    NativeVideo video = new NativeVideo();
                    if (AppGlobals.currentUser != null
                            && currentInfo.getUid() == AppGlobals.currentUser.getUid()) {
                        video.setTitle(getActivity().getString(R.string.app_release_short_video));
                    } else {
                        video.setTitle(currentInfo.getNickname() + getActivity().getString(R.string.app_release_short_video2));
                    }
                    if (TextUtils.isEmpty(currentInfo.getSharetitle())) {
                        video.setContent(getActivity().getString(R.string.app_release_short_video3));
                    } else {
                        video.setContent(currentInfo.getSharetitle());
                    }
                    video.setImage(currentInfo.getHeadimage());
                    video.setUrl(currentInfo.getShareurl());
                    video.setVideoUrl(currentInfo.getVideourl());
                    video.setImageUrl(currentInfo.getImageurl());
                    video.setNickName(currentInfo.getNickname());
                    video.setVideoTitle(currentInfo.getDesc());
                    video.setAuthorHeadUrl(currentInfo.getHeadimage());
                    video.setVideoid(currentInfo.getVideoid());
                    showSharePop(getActivity(), video);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext, "分享获取失败,请重试!您的视频可能正在审核中或已被删除!");
                }
                break;
            case R.id.layout_attention:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginHint(getActivity(),
                            getResources().getString(R.string.live_login_more));
                    return;
                }
                doAttention();
                break;
            case R.id.ll_live:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                if (currentInfo == null || getActivity() == null) {
                    return;
                }
                // Opens the author's room with status 1 and the nickname, then finishes this
                // activity. finish runs even when the room was not opened because the activity was
                // already finishing.
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(currentInfo.getRid() + "");
                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_SHORT_VIDEO);
                anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_SHORT_VIDEO);
                anchorInfo.setStatus(1);
                anchorInfo.setNickname(currentInfo.getNickname());
                if (!getActivity().isFinishing()) {
                    AppUtils.openRoom(getActivity(), anchorInfo);
                }
                getActivity().finish();
                Analytics.onEventGlobal("930007");
                break;
            case R.id.play_info_living_layout:
                if (from == 8) {
                    showPureModeTipsDialog();
                    return;
                }
                // Tapping the live badge toggles the preview, using isLivingShow rather than
                // whether the fragment field is set.
                if (isLivingShow) {
                    clearLivingFragment();
                } else {
                    addLivingFragment();
                }
                break;
        }
    }



    /**
     * Returns true while the panel exists, from showCommentFragment until deleteCommentFragment.
     * It says nothing about whether the panel is visible.
     */
    public boolean isShowCommentFragment() {
        if (videoCommentFragment != null) {
            return true;
        }
        return false;
    }


    /**
     * Asks the panel to handle back. The field stays set, so isShowCommentFragment keeps returning
     * true until deleteCommentFragment runs.
     */
    public void commentFragmentClose() {
        if (videoCommentFragment != null) {
            videoCommentFragment.onBack();
        }
    }

    /**
     * The host hid the keyboard over the comment input: with no draft left, the input shows its
     * prompt again, as after the comment popup is dismissed.
     */
    public void onCommentInputHidden() {
        if (et_input != null && TextUtils.isEmpty(et_input.getText())) {
            et_input.setHint("走心评论，说点好听的~");
        }
    }

    /**
     * Adds the live preview with room type 1 and the current mRtmpUrl and rid, and registers this
     * fragment for the prepared callback. startLiving must have run first, or the URL and rid are
     * still unset. It does nothing while a preview exists.
     */
    public void addLivingFragment() {

        if (livingFragment == null) {
            Logger.logDebug("liveing add fragment ------------------------------");
            isLivingShow = true;
            livingFragment = new LivingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("roomType", 1);
            bundle.putString("rtmpUrl", mRtmpUrl);
            bundle.putInt("rid", rid);
            bundle.putString("comeFrom", "短视频");
            livingFragment.setArguments(bundle);
            livingFragment.setOnLivingPreparedCallBack(new MicroVideoBooleanCallback(this));
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.living_play_frame_layout, livingFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the panel and sets the field to null, so the next showCommentFragment builds a new
     * panel with the current video's ids.
     */
    public void deleteCommentFragment() {
        if (videoCommentFragment != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(videoCommentFragment);
            ft.commitAllowingStateLoss();
            videoCommentFragment = null;
        }
    }

    /**
     * isLivingShow is reset even when there is no preview, so the next badge tap adds one.
     */
    public void clearLivingFragment() {
        Logger.logDebug("liveing clear fragment ------------------------------");
        isLivingShow = false;
        if (livingFragment != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(livingFragment);
            ft.commitAllowingStateLoss();
            livingFragment = null;
        }
    }

    /**
     * Returns the overlay to an empty state after a failed detail load: the seek bar at zero, both
     * child fragments removed, the anchor icon and live badge hidden, and the heart stopped.
     */
    public void clearUI() {
        resetProgress();
        clearLivingFragment();
        deleteCommentFragment();
        ViewVisibilityUtil.hideView(iv_anchor);
        ViewUtils2.setGone(play_info_living_layout);
        stopAnimation();
    }

    @Override
    public void onDeleteClick() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (currentInfo != null) {
            params.put("videoid", currentInfo.getVideoid());
        }
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/deleteVideo", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Logger.logDebugTagged("http", "rawJsonResponse = " + rawJsonResponse);
                if (statusCode == 200) {
                    EventManager.getInstance().sendActionWithBundle("vd_delete_ok", null);
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils3.showToast(AppGlobals.appContext, "删除成功!");
                    } else {
                        ToastUtils3.showToast(AppGlobals.appContext, message);
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                        Analytics.onEventGlobal("930000");
                    }
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext, message);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

        });
    }


    @Override
    public void onSaveClick() {
        if (getActivity() == null) {
            ToastUtils3.showToast(AppGlobals.appContext, "下载失败!请重试!");
            return;
        }
        ToastUtils3.showToast(AppGlobals.appContext, "开始下载");
        Intent intent = new Intent(getActivity(), DownLoadVideoService.class);
        if (currentInfo != null) {
            intent.putExtra("videoId", currentInfo.getVideoid() + "");
            intent.putExtra("videoUrl", currentInfo.getVideourl() + "");
        }
        getActivity().startService(intent);
        Analytics.onEventGlobal("930001");
    }


    /**
     * Same as the comment button in onClick, including the login prompt, but without the pure-mode
     * check.
     */
    public void onCommentClick() {
        if (AppGlobals.currentUser == null) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AppUtils.showLoginHint(getActivity(),
                    getResources().getString(R.string.live_login_more));
            return;
        }
        if (currentInfo != null) {
            showCommentFragment("" + currentInfo.getVideoid(),
                    "", currentInfo.getUid(), currentInfo.getDynamicid());
        }
        Analytics.onEventGlobal("930005");

    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_follow_change");
        filter.addAction("short_video_download");
        filter.addAction("short_video_download_success");
        filter.addAction("short_video_download_failed");
        filter.addAction("ACTION_SHORT_VIDEO_SHARE");
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_cancel");
    }

    @Override
    public void onReceive(String action, int type, Bundle extras) {
        if (TextUtils.equals(action, "action_follow_change")) {
            if (extras != null && currentInfo != null) {
                boolean isFollowSuccess = extras.getBoolean("attention_status");
                // Example: attention_status true stores 1, so setUI makes the follow button
                // invisible, outside mode 3.
                int followState = isFollowSuccess ? 1 : 0;
                currentInfo.setIsfollow(followState);
                setUI(currentInfo);
            }
        } else if (TextUtils.equals(action, "short_video_download")) {
            if (extras != null && currentInfo != null &&
                    extras.getString("videoId").equals("" + currentInfo.getVideoid())) {
                handler.sendEmptyMessage(DOWNLOAD_STATUS_UPDATE);
            }
        } else if (TextUtils.equals(action, "short_video_download_success")) {
            handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
        } else if (TextUtils.equals(action, "short_video_download_failed")) {
            handler.sendEmptyMessage(DOWNLOAD_FAILED);
        } else if (TextUtils.equals(action, "ACTION_SHORT_VIDEO_SHARE")) {
            onShareSuccess(SHARE_CHANNEL_ZALVOTIA_FRIEND);
        } else if (TextUtils.equals(action, "action_attention_success")) {
            ViewUtils2.setGone(attentionLayout);
        } else if (TextUtils.equals(action, "action_attention_cancel")) {
            ViewUtils2.setVisible(attentionLayout);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept, so a second onCreateView returns the same root without reading
        // the arguments again or repeating the four setup steps.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_micro_video_play_room_layout_other, container, false);
            Logger.logVerbose("打印是否保存" + AppPreferences.getInstance().isFirstShortVideo());
            if (getArguments() != null) {
                from = getArguments().getInt("from", 0);
                isOpenComment = getArguments().getBoolean("is_open_comment", false);
                currentInfo = (VideoRoomBean.VideoInfo) getArguments().getSerializable("live_show_data");
                isShowTop = getArguments().getBoolean("is_show_top", false);
                isShowInput = getArguments().getBoolean("live_show_input", true);
            }
            initViews();
            addListener();
            initSvga();
            initUI(currentInfo);
        }
        return rootView;
    }

    /**
     * Moves the thumb back to zero for a new video, unless the user is dragging. Only
     * ShortVideoActivity hosts are handled.
     */
    public void resetProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Activity act = getActivity();
        if (act != null && act instanceof ShortVideoActivity) {
            if (!((ShortVideoActivity) act).getSeekBarIsTouch() && mSeekBar != null) {
                Logger.logDebug("Progress ======================================resetProgress");
                mSeekBar.setProgress(0);
            }
        }

    }

    /**
     * Fetches the video's details and fills the overlay. Any reply tells the host the load
     * finished, even an error. A missing body or a non-200 code shows the message, if there is
     * one, and clears the UI. A missing data object leaves the UI unchanged, and valid data goes
     * to setUI.
     */
    public void getVideoDetail(int videoid) {
        if (call != null) {
            call.cancel();
        }
        Logger.logVerbose("id");
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", videoid);
        call = httpClient.get("https://api.shortvideo.example/dynamic/videoshort/playVideo", params, new JsonResponseHandler<VideoRoomBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, VideoRoomBean response) {

                Activity activity = getActivity();
                // call is reset before any other step, so a new getVideoDetail does not cancel a
                // request that already finished.
                call = null;
                if (activity instanceof ShortVideoActivity) {
                    ((ShortVideoActivity) activity).setLoadingSuccess(true);
                }
                if (response == null || response.getCode() != 200) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils3.showShort(message);
                    }
                    clearUI();
                    return;
                }
                if (response.getData() == null) return;
                setUI(response.getData());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                call = null;
            }
        });
    }


    /**
     * The like state as 1 or 0.
     */
    public int getLike() {
        return isLike ? 1 : 0;
    }

    /**
     * Returns 0 instead of throwing when currentInfo is null.
     */
    public int commentCount() {
        try {
            return currentInfo.getReplynum();
        } catch (Exception ignore) {
            return 0;
        }
    }

    public int likeNum() {
        try {
            return currentInfo.getLikenum();
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * Reports a share of the current video to the statistics endpoint. The channel is the given
     * shareType, or the app's channel value when shareType is null or empty. Nothing is sent
     * without a current video.
     */
    public void onShareSuccess(String shareType) {
        if(currentInfo==null)return;
        //分享次数统计
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", currentInfo.getVideoid());
        if (TextUtils.isEmpty(shareType)) {
            params.put("channel", AppGlobals.channel);
        } else {
            params.put("channel", shareType);
        }
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/statisticShare", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                if (rawJsonResponse == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(rawJsonResponse);
                    String code = jsonObject.optString("code");
                    if ("200".equals(code)) {
                        JSONObject data = new JSONObject(jsonObject.optString("data"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

        });
    }
}
