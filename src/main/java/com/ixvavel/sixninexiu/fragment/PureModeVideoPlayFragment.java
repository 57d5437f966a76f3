/*
 * A full-screen short-video page for a restricted viewing mode: it shows one video's author,
 * description, topic links, counters and a live badge, but every interactive control opens a
 * dialog that offers to leave the mode. onCreateView reads the video and the mode value from the
 * arguments, binds views, wires listeners, starts decoding two SVGA assets and fills placeholder
 * text. The host later calls setUI with fresher data, and showPauseView or startCurrentProgress to
 * drive playback visuals. While playback is shown, a Handler loop re-reads the position from a
 * PureModeVideoActivity host every 100 ms into a disabled SeekBar, until stopProgress or a pause
 * removes the pending message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity;
import com.ixvavel.sixninexiu.activity.PureModeVideoActivity;
import com.ixvavel.sixninexiu.activity.PureModeVideoListActivity;
import com.ixvavel.sixninexiu.activity.TeenagersAcitvity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.ixvavel.sixninexiu.view.CustomerDialog;
import com.ixvavel.sixninexiu.view.TopicTextView;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function0;

import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.banner.AppPreferences;
import app.util.GlideImageLoader;
import app.util.ViewUtils2;
import app.util.DensityUtil3;
import app.util.LogUtil;
import app.util.StatusBarUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 纯净模式视频播放页，点击互动按钮时提示切换模式
 */
public class PureModeVideoPlayFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView iv_back;
    private TextView tv_name;
    private TopicTextView tv_content;
    private ImageView iv_more;
    private ImageView iv_like;
    private ImageView iv_delete;
    public EditText et_input;
    private TextView inputClickTv;

    private ImageView iv_input_face;
    private TextView tv_video_hearts;
    private TextView tv_video_comments;
    private RelativeLayout rlTop;
    private SVGAImageView iv_music_record_svga;
    private SeekBar mSeekBar;
    /**
     * Video shown by this page, first read from the "live_show_data" argument and replaced on each
     * setUI call.
     */
    public VideoRoomBean.VideoInfo currentInfo;
    private ImageView iv_anchor;//主播标识
    private AnchorHeadView anchorHeadView;
    private CustomerDialog mProcessingDialog;
    private LinearLayout play_info_living_layout; // 点击查看直播
    private ImageView play_info_living_gif_iv; // 点击查看直播
    private GestureDetector gesture;
    /**
     * Host callback run on a confirmed single tap on the root view, gated by isInvokeClick.
     */
    private Function0 onRootClick;

    /**
     * Decoded anchor avatar animation; stays null until the asset decode completes, and
     * startLiving skips the animation while it is null.
     */
    private SVGAVideoEntity svgaVideoEntity;

    /**
     * Decoded record animation, kept so showPauseView can reattach it to the view before
     * restarting playback.
     */
    private SVGAVideoEntity musicRecordEntity;
    private Topic topic;

    private LiveCommonDialog liveCommonDialog;
    private ImageView iv_comment_bt,iv_share;
    private TextView tv_share_num;
    private RelativeLayout attentionLayout;

    /**
     * When false, the next confirmed single tap is swallowed instead of invoking onRootClick, and
     * the flag is reset to true, so each false value suppresses exactly one tap.
     */
    public boolean isInvokeClick = true;
    /**
     * Message code for the progress polling loop; removeMessages with this code keeps at most one
     * poll pending.
     */
    private static final int CURRENT_PROGRESS = 1001;
    private ImageView video_pause_iv;//暂停按钮
    /**
     * Mode value from the arguments, defaulting to 0 when absent: 0 normal, 1 teenager, anything
     * else guest. It picks both the dialog text and the exit destination.
     */
    private int  location=0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view hierarchy reuses it and the setup
        // below, including initUI, runs only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_micro_video_play_room_layout_other, container, false);
            LogUtil.logVerbose("打印是否保存" + AppPreferences.getInstance().isFirstShortVideo());
            if (getArguments() != null) {
                currentInfo = (VideoRoomBean.VideoInfo) getArguments().getSerializable("live_show_data");
                location = getArguments().getInt("location");
            }

            // Order matters: addListener and initUI dereference the views that initViews looks up,
            // and initSvga needs iv_music_record_svga already bound so the record animation can
            // start on completion.
            initViews();
            addListener();
            initSvga();
            initUI(currentInfo);
        }
        return rootView;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void addListener() {
        tv_name.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        inputClickTv.setOnClickListener(this);
        iv_back.setOnClickListener(view -> {
            if (getActivity() != null) {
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
        // Root touches are fed to the GestureDetector so a single tap reaches onRootClick; clicks
        // on child views are handled by their own listeners first.
        gesture = new GestureDetector(getActivity(), new TapGestureListener());
        rootView.setOnTouchListener((v, event) -> {
            return gesture.onTouchEvent(event);

        });

    }


    /**
     * Starts decoding two SVGA assets. Each result is stored on completion; a failed decode only
     * logs, leaving the entity null so later users skip it.
     */
    private void initSvga() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anchor_focus_head.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onComplete");
                svgaVideoEntity = videoItem;
            }

            @Override
            public void onError() {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onError");
            }
        }, null);
        parser.decodeFromAssets("icon_music_record.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onComplete");
                musicRecordEntity = videoItem;
                // The view may already have been cleared in onDestroy when the decode finishes, so
                // the animation starts only while it is still bound.
                if (iv_music_record_svga != null) {
                    iv_music_record_svga.setVideoItem(musicRecordEntity);
                    iv_music_record_svga.startAnimation();
                }

            }

            @Override
            public void onError() {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onError");
            }
        }, null);
    }

    /**
     * Binds every view from rootView and prepares the loading dialog; it must run before any
     * method that touches these fields.
     */
    private void initViews() {
        iv_back = (rootView.findViewById(R.id.iv_back));
        iv_more = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_more));
        tv_video_comments = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_video_comments));
        tv_video_hearts = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_video_hearts));
        tv_name = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_name));
        iv_anchor = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_anchor));
        tv_content = (rootView.findViewById(com.zalvotia.ttad.video.R.id.tv_content));
        anchorHeadView = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_head_tp_my));
        iv_like = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_like));
        iv_like.setImageResource(com.ixvavel.sixninexiu.R.drawable.micro_video_heart);
        attentionLayout = rootView.findViewById(com.ixvavel.sixninexiu.R.id.layout_attention);
        iv_input_face = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_input_face));
        et_input = rootView.findViewById(com.ixvavel.sixninexiu.R.id.et_input);
        inputClickTv = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.input_click_view));
        iv_music_record_svga = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_music_record_svga));
        rlTop = rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_top_btns);
        mSeekBar = rootView.findViewById(com.ixvavel.sixninexiu.R.id.seekBar);
        // The bar only displays position; playback progress is pushed into it by
        // startCurrentProgress and setProgress.
        mSeekBar.setEnabled(false);
        play_info_living_layout = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.play_info_living_layout));
        play_info_living_gif_iv = (rootView.findViewById(com.ixvavel.sixninexiu.R.id.play_info_living_gif_iv));
        video_pause_iv=rootView.findViewById(com.ixvavel.sixninexiu.R.id.video_pause_iv);
        iv_delete=rootView.findViewById(com.ixvavel.sixninexiu.R.id.delete_iv);
        if (anchorHeadView != null) {
            anchorHeadView.setClear(false);
        }

        iv_comment_bt = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_comment_bt);
        iv_like=rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_like);
        iv_share=rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_share);
        tv_share_num=rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_share_num);
        mProcessingDialog = new CustomerDialog(getActivity(), com.ixvavel.sixninexiu.R.style.loading_dialog);
        mProcessingDialog.init();
        // Pads the top button row by the status bar height so it isn't drawn under the status bar.
        StatusBarUtil.setTopPadding(getActivity(), 0, rlTop);

    }

    /**
     * Gesture listener for taps on the root view: it consumes down events so a complete tap can be
     * recognised, and forwards confirmed single taps to the host.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        private TapGestureListener() {
        }

        /**
         * Notified when a double-tap occurs.
         *
         * @param e The down motion event of the first tap of the double-tap
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        /**
         * Notified when a tap occurs with the down {@link MotionEvent}
         * that triggered it. Always consumed so the following gestures are delivered.
         *
         * @param e The down motion event
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Notified when an event within a double-tap gesture occurs, including
         * the down, move, and up events.
         *
         * @param e The motion event that occurred during the double-tap gesture.
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        /**
         * Notified when a single tap is confirmed. Invokes the root click callback,
         * unless this click was suppressed once via {@code isInvokeClick}.
         *
         * @param e The down motion event of the single-tap
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isInvokeClick) {
                if (onRootClick != null) {
                    onRootClick.invoke();
                }
            } else {
                isInvokeClick = true;
            }
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Notified of a fling event when it occurs with the initial on down {@link MotionEvent}
         * and the matching up {@link MotionEvent}. The calculated velocity is supplied along
         * the x and y axis in pixels per second.
         *
         * @param e1        The first down motion event that started the fling.
         * @param e2        The move motion event that triggered the current onFling.
         * @param velocityX The velocity of this fling measured in pixels per second
         *                  along the x axis.
         * @param velocityY The velocity of this fling measured in pixels per second
         *                  along the y axis.
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Builds a new confirm dialog each time. When the dialog reports which == 1, it leaves the
     * mode according to location: normal mode opens PermissionPromptActivity, closes this activity
     * and any PureModeVideoListActivity instances, teenager mode restarts TeenagersAcitvity, and
     * guest mode opens the login entry.
     */
    private void showPureModeTipsDialog() {
        liveCommonDialog = new LiveCommonDialog(getActivity(), true);
        liveCommonDialog.setOnClickCallback(((which) -> {
            if (location == 0) {//正常
                if (which == 1) {
                    startActivity(new Intent(getActivity(), PermissionPromptActivity.class));
                    getActivity().finish();
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(PureModeVideoListActivity.class);
                }
            } else if (location == 1) { //青少年
                if (which == 1) {
                    TeenagersAcitvity.start(getActivity(), false);
                    getActivity().finish();
                }
            } else {//游客
                if (which == 1) {
                    Intent intent = new Intent(getActivity(), LoginEntryActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }
        }));
        liveCommonDialog.show();
        // The prompt text follows the same three-way location split as the callback, so the
        // question matches the action taken on confirm.
        String tips;
        if (location == 0) {
            tips = "是否使用完整模式？";
        } else if (location == 1) {
            tips = "是否退出青少年模式？";
        } else {
            tips = "是否退出游客模式？";
        }
        liveCommonDialog.setCommonStyle1("提示", tips, "取消", "退出", com.ixvavel.sixninexiu.R.color.color_333333, com.ixvavel.sixninexiu.R.color.color_ff3030);
    }


    /**
     * Shared click handler. Rapid repeat clicks and clicks while the activity is missing or
     * finishing are ignored. Every listed control, whether like, comment, share or author, only
     * shows the mode-switch prompt; other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case com.ixvavel.sixninexiu.R.id.iv_input_face:
            case com.ixvavel.sixninexiu.R.id.iv_comment_bt:
            case com.ixvavel.sixninexiu.R.id.iv_like:
            case com.ixvavel.sixninexiu.R.id.iv_share:
            case com.ixvavel.sixninexiu.R.id.tv_share_num:
            case com.ixvavel.sixninexiu.R.id.delete_iv:
            case com.ixvavel.sixninexiu.R.id.input_click_view:
            case com.ixvavel.sixninexiu.R.id.tv_name:
            case com.ixvavel.sixninexiu.R.id.iv_head_tp_my:
            case com.ixvavel.sixninexiu.R.id.ll_live:
            case com.ixvavel.sixninexiu.R.id.layout_attention:
            case com.ixvavel.sixninexiu.R.id.play_info_living_layout:
                showPureModeTipsDialog();
                break;
        }
    }





    /**
     * Must be set before the first tap to take effect; it is cleared in onDestroy.
     */
    public void setOnRootClick(Function0 onRootClick) {
        this.onRootClick = onRootClick;
    }

    /**
     * Dismisses any open prompt, stops the avatar and record animations, and drops the decoded
     * entities and the root callback so they are not kept after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (liveCommonDialog != null) {
            if (liveCommonDialog.isShowing()) {
                liveCommonDialog.dismiss();
            }
            liveCommonDialog = null;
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
        super.onDestroy();
    }


    /**
     * Sets the author avatar and shows the live entry only when the video is both by an anchor and
     * currently live (both flags equal 1). Otherwise it stops the avatar animation and hides the
     * entry.
     */
    private void startLiving(VideoRoomBean.VideoInfo currentVideInfo) {
        if (currentVideInfo == null || getActivity() == null || getActivity().isFinishing()) return;
        LogUtil.logDebugTagged("svgEntry : ", svgaVideoEntity == null ? "is null" : "complete");
        if (null != anchorHeadView) {
            anchorHeadView.setAnchorInfo(currentVideInfo.getHeadimage());
        }
        if (currentVideInfo.getAnchor() == 1 && currentVideInfo.getLive() == 1) {
            // If the avatar asset has not finished decoding yet, the badge is still shown but
            // without animation for this call.
            if (anchorHeadView != null && svgaVideoEntity != null) {
                anchorHeadView.startAnchorAnimation(svgaVideoEntity);
            }
            ViewUtils2.setVisible(play_info_living_layout);
            // The live entry gets its click listener only here, when it becomes visible, and a
            // click also leads to the mode prompt.
            play_info_living_layout.setOnClickListener(this);
            GlideImageLoader.loadResIdNormal(getActivity(), com.ixvavel.sixninexiu.R.drawable.gif_dynamic_liveing, play_info_living_gif_iv);
        } else {
            if (anchorHeadView != null) {
                anchorHeadView.stopAnchorAnimation();
            }
            ViewUtils2.setGone(play_info_living_layout);
        }
    }


    /**
     * First fill from the argument data: counters show the placeholder "写评论" and "0" and the heart
     * is unliked regardless of the data; setUI later shows the real counts and like state.
     */
    public void initUI(VideoRoomBean.VideoInfo currentVideInfo) {
        if (currentVideInfo == null) {
            return;
        }
        tv_video_comments.setText("写评论");
        tv_video_hearts.setText("0");
        tv_name.setText(currentVideInfo.getNickname());
        if (TextUtils.isEmpty(currentVideInfo.getDesc())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            topic = new Topic();
            topic.setTopicid(currentVideInfo.getTopicid());
            topic.setTitle(currentVideInfo.getTopic_title());
            tv_content.buildClickableTopicText(tv_content, currentVideInfo.getDesc(), topic, currentVideInfo.getTopicTitleArr(), false);
        }

        et_input.setHint("走心评论，说点好听的~");
        iv_like.setImageResource(com.ixvavel.sixninexiu.R.drawable.micro_video_heart);
        startLiving(currentVideInfo);
    }


    /**
     * Resets the bar to 0, but only when hosted by PureModeVideoActivity; under any other host, or
     * with no or a finishing activity, it does nothing.
     */
    public void resetProgress() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (activity instanceof PureModeVideoActivity) {
            if (mSeekBar == null) return;
            LogUtil.logDebug("Progress ======================================resetProgress");
            mSeekBar.setProgress(0);
        }
    }


    public void setMaxProgress(int maxProgress) {
        mSeekBar.setMax(50000);
    }


    /**
     * Refreshes every field from new video data and records it as currentInfo. Views are
     * null-checked so a call before they are bound does not throw. Example: replynum 0 shows
     * "写评论", while replynum above 0 shows the formatted count; likenum is always shown formatted.
     */
    public void setUI(VideoRoomBean.VideoInfo currentVideInfo) {
        if (currentVideInfo == null) {
            return;
        }
        currentInfo = currentVideInfo;

        if (tv_video_comments != null) {
            if (currentVideInfo.getReplynum() > 0) {
                tv_video_comments.setText(DensityUtil3.formatCount(currentVideInfo.getReplynum()));
            } else {
                tv_video_comments.setText("写评论");
            }
        }
        if (tv_video_hearts != null) {
            tv_video_hearts.setText(DensityUtil3.formatCount(currentVideInfo.getLikenum()));
        }
        if (et_input != null) {
            et_input.setHint("走心评论，说点好听的~");
        }

        if (tv_name != null) {
            tv_name.setText(currentVideInfo.getNickname());
        }
        if (tv_content != null) {
            if (TextUtils.isEmpty(currentVideInfo.getDesc())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
            }
        }
        ViewUtils2.setGone(video_pause_iv);

        // The topic is rebuilt on every call, even when the description is empty and tv_content is
        // hidden.
        topic = new Topic();
        topic.setTopicid(currentVideInfo.getTopicid());
        topic.setTitle(currentVideInfo.getTopic_title());
        if (tv_content != null) {
            tv_content.buildClickableTopicText(tv_content, currentVideInfo.getDesc(), topic, currentVideInfo.getTopicTitleArr(), false);
        }
        if (iv_like != null) {
            // The heart image reflects the like state only when islike equals exactly 1; any other
            // value shows the unliked heart.
            boolean isliked = currentVideInfo.getIslike() == 1;
            if (isliked) {
                iv_like.setImageResource(com.ixvavel.sixninexiu.R.drawable.micro_video_heart_clicked);
            } else {
                iv_like.setImageResource(com.ixvavel.sixninexiu.R.drawable.micro_video_heart);
            }

        }
        startLiving(currentVideInfo);

        if (et_input != null) {
            et_input.setText("");
        }

        if (currentVideInfo.getAnchor() == 1) {
            ViewVisibilityUtil.show(iv_anchor);
        } else {
            ViewVisibilityUtil.hide(iv_anchor);
        }
        // Restarts the record animation on every refresh; if no video item has been set yet, there
        // is nothing to play.
        if (iv_music_record_svga != null) {
            iv_music_record_svga.startAnimation();
        }
    }


    /**
     * Returns the page to a neutral state for reuse: progress back to 0, anchor badge and live
     * entry hidden.
     */
    public void clearUI() {
        resetProgress();
        ViewVisibilityUtil.hide(iv_anchor);
        ViewUtils2.setGone(play_info_living_layout);
    }


    /**
     * True means playing: it hides the pause icon, reattaches and starts the record animation and
     * resumes polling. False shows the pause icon, stops the animation and ends the polling loop.
     */
    public void showPauseView(boolean isShow) {
        if (isShow) {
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


    /**
     * Created when the fragment is constructed, so it runs on that thread's looper. Each
     * CURRENT_PROGRESS message calls startCurrentProgress, which schedules the next one.
     */
    private Handler handler = new Handler(message -> {
        if (message.what == CURRENT_PROGRESS) {
            startCurrentProgress();
        }
        return true;
    });


    /**
     * One polling step: copies the PureModeVideoActivity position into the bar, then schedules the
     * next step 100 ms later. Under another host the bar is not updated, but the loop still
     * reschedules until stopProgress is called or the activity is finishing.
     */
    public void startCurrentProgress() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (activity instanceof PureModeVideoActivity) {
            if (mSeekBar != null) {
                mSeekBar.setProgress(((PureModeVideoActivity) activity).getCurrentProgress());
            }
        }
        if (handler != null) {
            // Removing the pending message first means repeated calls restart a single timer
            // rather than stacking parallel loops.
            handler.removeMessages(CURRENT_PROGRESS);
            handler.sendEmptyMessageDelayed(CURRENT_PROGRESS, 100);
        }
    }

    /**
     * Direct progress update from the host; unlike the polling path, it does not check that the
     * bar is bound.
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    /**
     * Cancels the pending poll, which ends the loop, since each step is scheduled only by the
     * previous one.
     */
    public void stopProgress() {
        if (handler != null) {
            handler.removeMessages(CURRENT_PROGRESS);
        }
    }
}
