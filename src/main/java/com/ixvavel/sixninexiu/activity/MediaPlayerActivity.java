/*
 * initDatas wires the player view's listeners to the URL extra and starts preparation in the
 * background. The prepared callback starts playback unless the user paused, starts a progress loop
 * on the main-thread handler and schedules the bottom bar to hide. That handler queues the two
 * tasks, progressTask and hideBarTask. A GestureDetector on the player area turns taps into bar
 * toggles and vertical drags into brightness or volume changes. onPause pauses and stops the loop,
 * onResume restarts both unless the user paused, and onDestroy clears the handler before releasing
 * the player.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.databinding.ActivityMediaPlayerBinding;

import java.util.Locale;

import app.util.StatusBarUtil;
import app.util.ToastUtils3;

/**
 * Full-screen player for a video an H5 page asks to play (extra "url"). The bottom bar has
 * play/pause, the seek bar with played and total time, and the full-screen switch; a tap on the
 * picture shows or hides it. Dragging up or down on the left half sets the screen brightness, on
 * the right half the music volume, each shown on its progress bar while the finger is down.
 */
public class MediaPlayerActivity extends BaseActivity {

    /**
     * The loop reposts itself every 500 ms, so the seek bar and time label trail the player by
     * about half a second at most.
     */
    private static final long PROGRESS_INTERVAL = 500L;
    /**
     * The bar hides 4 s after the last call to scheduleHideBar, and only if the video is playing
     * at that call.
     */
    private static final long HIDE_BAR_DELAY = 4000L;

    private ActivityMediaPlayerBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * True while a finger is on the seek bar; updateProgress then leaves the bar alone so the loop
     * doesn't pull the thumb back.
     */
    private boolean seeking;
    /**
     * Set only by togglePlay. It stops the prepared callback and onResume from starting a video
     * the user paused.
     */
    private boolean pausedByUser;
    private GestureDetector gestureDetector;
    /** Which control the current vertical drag adjusts: 0 none, 1 brightness, 2 volume. */
    private int dragMode;
    /** Volume steps of the current drag not yet applied. */
    private float volumeDrag;

    /**
     * Runs until removed; it is removed on pause, user pause, completion and destroy.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable hideBarTask = () -> binding.rlBottom.setVisibility(View.GONE);

    @Override
    public void setContentView() {
        // Keeps the screen on while the player is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityMediaPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setupStatusBar(this);
    }

    @Override
    public void initViews() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service, maxVolume is 0, which turns volume drags off in changeVolume.
        maxVolume = audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.progressLight.setMax(100);
        // A max of at least 1 gives the volume bar a valid range even when maxVolume is 0.
        binding.progressVolume.setMax(Math.max(maxVolume, 1));
        binding.progressLight.setVisibility(View.GONE);
        binding.progressVolume.setVisibility(View.GONE);
        // The spinner stays until the prepared, loading-end or error callback hides it.
        binding.progressLoading.setVisibility(View.VISIBLE);
        binding.tvTime.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        String url = getIntent().getStringExtra("url");
        // An empty URL closes the screen before any listener is set or the player is prepared.
        if (TextUtils.isEmpty(url)) {
            ToastUtils3.showToast("视频地址无效");
            finish();
            return;
        }
        binding.aliVideoView.setOnPreparedListener(() -> {
            binding.progressLoading.setVisibility(View.GONE);
            // The duration in milliseconds becomes the seek bar's max, so progress, seekTo and
            // formatTime all work in milliseconds.
            binding.seekBar.setMax((int) binding.aliVideoView.getDuration());
            binding.tvTotalTime.setText(formatTime(binding.aliVideoView.getDuration()));
            // Respects a pause the user made before preparation finished.
            if (!pausedByUser) {
                binding.aliVideoView.start();
            }
            updatePlayIcon();
            // Removing first keeps a second copy of the loop from being queued.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
            scheduleHideBar();
        });
        binding.aliVideoView.setOnLoadingStatusListener(new com.aliyun.player.IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                binding.progressLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
                binding.progressLoading.setVisibility(View.GONE);
            }
        });
        binding.aliVideoView.setOnCompletionListener(() -> {
            handler.removeCallbacks(progressTask);
            // Completion parks the seek bar at its max, which togglePlay reads to choose replay
            // over start.
            binding.seekBar.setProgress(binding.seekBar.getMax());
            binding.tvPreTime.setText(formatTime(binding.aliVideoView.getDuration()));
            // Shows the bar so the play button can be reached to watch again.
            binding.rlBottom.setVisibility(View.VISIBLE);
            updatePlayIcon();
        });
        binding.aliVideoView.setOnErrorListener(errorInfo -> {
            binding.progressLoading.setVisibility(View.GONE);
            // An error only hides the spinner and shows a toast; the screen stays open.
            ToastUtils3.showToast("视频播放失败");
        });
        binding.aliVideoView.setVideoPath(url);
        // Playback does not start here; it starts in the prepared listener.
        binding.aliVideoView.prepareAsync();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvents() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivPlayStatus.setOnClickListener(v -> togglePlay());
        // Picks the new orientation from the current configuration, so each tap flips between
        // portrait and landscape.
        binding.ivScale.setOnClickListener(v -> setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // While dragging, the floating label shows target/total, such as 01:05/03:20;
                    // the player seeks only when the finger is released.
                    binding.tvTime.setText(formatTime(progress) + "/" + formatTime(seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // Cancels any pending hide so the bar can't vanish under the finger;
                // onStopTrackingTouch schedules it again.
                handler.removeCallbacks(hideBarTask);
                binding.tvTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                binding.tvTime.setVisibility(View.GONE);
                binding.aliVideoView.seekTo(seekBar.getProgress());
                scheduleHideBar();
            }
        });
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch resets the drag mode and the volume remainder not yet applied.
                dragMode = 0;
                volumeDrag = 0f;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Toggles the bar, and starts the hide timer only when showing it.
                boolean show = binding.rlBottom.getVisibility() != View.VISIBLE;
                binding.rlBottom.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    scheduleHideBar();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 can be null when the detector missed the gesture's down event; such scrolls
                // are ignored.
                if (e1 == null) {
                    return false;
                }
                if (dragMode == 0) {
                    // The first steep enough step picks the mode. A mostly horizontal step is not
                    // claimed and leaves the mode at 0, so later steps are tested again.
                    if (Math.abs(distanceY) <= Math.abs(distanceX)) {
                        return false;
                    }
                    // Where the finger went down decides for the whole drag: left half is
                    // brightness, right half is volume.
                    dragMode = e1.getX() < binding.rlPlayer.getWidth() / 2f ? 1 : 2;
                }
                // distanceY is the previous y minus the current y, positive when moving up.
                // Dividing by the height gives the share of the area moved: 200 px up on a 1000 px
                // area is 0.2.
                float delta = distanceY / Math.max(binding.rlPlayer.getHeight(), 1);
                if (dragMode == 1) {
                    changeBrightness(delta);
                } else {
                    changeVolume(delta);
                }
                return true;
            }
        });
        binding.rlPlayer.setOnTouchListener((v, event) -> {
            boolean handled = gestureDetector.onTouchEvent(event);
            // The gesture listener gets no plain up event, so lifting or cancelling is caught here
            // to hide both level bars and end the drag.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.progressLight.setVisibility(View.GONE);
                binding.progressVolume.setVisibility(View.GONE);
                dragMode = 0;
            }
            return handled;
        });
    }

    private void togglePlay() {
        if (binding.aliVideoView.isPlaying()) {
            pausedByUser = true;
            binding.aliVideoView.pause();
            handler.removeCallbacks(progressTask);
        } else {
            pausedByUser = false;
            // At the end, marked by progress at max, playback restarts with replay. A max of 0
            // means there is no duration yet, so start is used.
            if (binding.seekBar.getMax() > 0 && binding.seekBar.getProgress() >= binding.seekBar.getMax()) {
                binding.aliVideoView.replay();
            } else {
                binding.aliVideoView.start();
            }
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
        updatePlayIcon();
        scheduleHideBar();
    }

    private void updatePlayIcon() {
        // The icon follows the player's actual state, not the last button press.
        binding.ivPlayStatus.setImageResource(binding.aliVideoView.isPlaying() ? R.drawable.video_stop : R.drawable.video_play);
    }

    private void updateProgress() {
        if (seeking) {
            return;
        }
        long position = binding.aliVideoView.getCurrentPosition();
        binding.seekBar.setProgress((int) position);
        binding.tvPreTime.setText(formatTime(position));
    }

    private void scheduleHideBar() {
        handler.removeCallbacks(hideBarTask);
        // The hide is scheduled only while playing; when paused or ended, the bar stays until
        // tapped away.
        if (binding.aliVideoView.isPlaying()) {
            handler.postDelayed(hideBarTask, HIDE_BAR_DELAY);
        }
    }

    /** Moves the window brightness by delta of the full range (an upward drag brightens). */
    private void changeBrightness(float delta) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative screenBrightness means the window follows the system setting, so the drag
        // starts from the middle, 0.5.
        float current = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        // Clamped to 0.01..1, so dimming never reaches 0: 0.5 + 0.2 gives 0.7, shown as 70 on the
        // bar.
        float value = Math.max(0.01f, Math.min(1f, current + delta));
        lp.screenBrightness = value;
        getWindow().setAttributes(lp);
        binding.progressLight.setVisibility(View.VISIBLE);
        binding.progressLight.setProgress((int) (value * 100));
    }

    /** Moves the music volume by delta of its full range (an upward drag raises it). */
    private void changeVolume(float delta) {
        if (audioManager == null || maxVolume <= 0) {
            return;
        }
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A full-height drag is worth twice the volume range, and fractions build up here until
        // they round to a whole step. With maxVolume 15 and delta 0.01, each event adds 0.3: the
        // first rounds to 0 and nothing changes; the second reaches 0.6, which rounds to 1 and
        // leaves -0.4.
        volumeDrag += delta * maxVolume * 2;
        int step = Math.round(volumeDrag);
        if (step == 0) {
            return;
        }
        volumeDrag -= step;
        // Clamped to the stream's range, so drags past either end have no further effect.
        int value = Math.max(0, Math.min(maxVolume, current + step));
        // Flag 0 sets the volume without showing the system volume panel; the progress bar stands
        // in for it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        binding.progressVolume.setVisibility(View.VISIBLE);
        binding.progressVolume.setProgress(value);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static String formatTime(long ms) {
        // Negative positions show as 00:00. Hours appear only when non-zero: 3,725,000 ms gives
        // 1:02:05, and 65,000 ms gives 01:05.
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; a second back leaves the screen.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here leaves pausedByUser false, so onResume plays again.
        if (binding.aliVideoView.isPlaying()) {
            binding.aliVideoView.pause();
            updatePlayIcon();
        }
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a prepared player the user didn't pause; before preparation, the prepared
        // callback starts it instead.
        if (!pausedByUser && binding.aliVideoView.isInPlaybackState() && !binding.aliVideoView.isPlaying()) {
            binding.aliVideoView.start();
            updatePlayIcon();
            handler.post(progressTask);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the handler first keeps the progress loop and any pending hide from touching
        // the player after it is released.
        handler.removeCallbacksAndMessages(null);
        binding.aliVideoView.release();
        super.onDestroy();
    }
}
