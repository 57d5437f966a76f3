/*
 * Shows the stream-loading overlay for a live room by inflating a fixed layout into a ViewStub
 * when constructed. playState "1" shows a sweep image and the loading status icon; any other value
 * hides the sweep and shows the idle icon. startAnimation and stopAnimation control a repeating
 * horizontal slide of the sweep image.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * Description:主播的视频流播放加载视图
 *
 */
public class PlayerLoadingView {
    private Context context;
    private ViewStub viewStub;
    private View loadingView;

    private ImageView paintView;
    private ImageView statusView;
    private String playState = ""; //播放状态 "1":卡顿，显示加载动画  其他:无效

    private ObjectAnimator animator;

    public PlayerLoadingView(Fragment fragment, final ViewStub viewStub, final String playstatu) {
        context = fragment.getContext();
        this.viewStub = viewStub;
        this.playState = playstatu;
        // loadingView is always null at this point, so construction always inflates. A ViewStub
        // can be inflated only once, so each stub supports a single instance.
        if (loadingView == null) {
            viewStub.setLayoutResource(R.layout.live_room_playerloading);
            loadingView = this.viewStub.inflate();
            initViews();
        }
    }

    private void initViews() {
        paintView = loadingView.findViewById(R.id.playloading_paint);
        statusView = loadingView.findViewById(R.id.play_status);

        if ("1".equals(playState)) {
            paintView.setVisibility(View.VISIBLE);
            statusView.setImageResource(com.zalvotia.oaid.R.drawable.play_status_loading);
        } else {
            paintView.setVisibility(View.INVISIBLE);
            statusView.setImageResource(com.zalvotia.oaid.R.drawable.play_status_no);
        }

        setupAnimator();
    }

    private void setupAnimator() {
        LinearInterpolator lin = new LinearInterpolator();
        // Slides the sweep image from 0 to 165 dp to the right over 3000 ms at constant speed,
        // repeating Integer.MAX_VALUE times.
        animator = ObjectAnimator.ofFloat(paintView, "translationX", 0f,
                DensityUtil3.dpToPx(context,165f));
        animator.setDuration(3000);
        animator.setInterpolator(lin);
        animator.setRepeatCount(Integer.MAX_VALUE);
    }

    public void startAnimation() {
        if (animator != null) {
            if (!animator.isRunning()) {
                animator.start();
            }
        } else {
            setupAnimator();
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            // Dropping the animator makes the next startAnimation build a fresh one. The sweep
            // image keeps whatever translation it had when the animation was cancelled.
            animator.cancel();
            animator = null;
        }
    }

}
