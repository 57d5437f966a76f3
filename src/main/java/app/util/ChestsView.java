/*
 * Shows a score progress bar with two milestone stars and two boxes, inflated on demand from a
 * ViewStub. inflateChests must run first; until it does the views are null, so updateScore,
 * playBoxAnimation and resetChests return at their null checks and hideChests and showChests do
 * nothing. updateScore maps a score onto a 0–100 bar whose milestones sit at 55 and 100, and
 * starts each star's frame animation once. The score200Shown and score600Shown flags block a
 * replay until resetChests clears them. playBoxAnimation runs the opening frames on one box, and
 * resetChests puts every image and the bar back to the start.
 */
package app.util;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.R;

/**
 * 描述:宝箱控件类
 */
public class ChestsView {
    private ViewStub chestsStub;
    private ProgressBar progressBar;
    private ImageView scoreImage200;
    private ImageView scoreImage600;
    private ImageView blockImage200;
    private ImageView blockImage600;
    private ImageView boxImage200;
    private ImageView boxImage600;
    private AnimationDrawable scoreAnimation200;
    private AnimationDrawable scoreAnimation600;
    private AnimationDrawable boxAnimation200;
    private AnimationDrawable boxAnimation600;
    /**
     * The inflated layout; non-null means inflation has happened, and hideChests and showChests
     * act only on it.
     */
    private View chestsView;
    /**
     * 标记200 圆点是否显示了动画
     */
    private boolean score200Shown;
    /**
     * 标记600 圆点是否显示了动画
     */
    private boolean score600Shown;

    /**
     * Only keeps the stub; nothing is inflated until inflateChests is called.
     */
    public ChestsView(ViewStub chestsStub) {
        this.chestsStub = chestsStub;
    }

    /**
     * 获取并初始化View
     */
    public void inflateChests() {
        // Returns on later calls, because ViewStub.inflate throws once the stub has been replaced
        // by its layout.
        if (chestsView != null) {
            return;
        }
        // With a null stub nothing is inflated, and every other method stays a no-op.
        if (chestsStub != null) {
            chestsStub.setLayoutResource(R.layout.layout_chests_stub);
            chestsView = chestsStub.inflate();
            progressBar = (ProgressBar) chestsView.findViewById(R.id.pb_chests);
            blockImage200 = (ImageView) chestsView.findViewById(R.id.iv_block_200);
            blockImage600 = (ImageView) chestsView.findViewById(R.id.iv_block_600);
            boxImage200 = (ImageView) chestsView.findViewById(R.id.iv_box_200);
            boxImage600 = (ImageView) chestsView.findViewById(R.id.iv_box_600);
            scoreImage200 = (ImageView) chestsView.findViewById(R.id.iv_score_200);
            scoreImage600 = (ImageView) chestsView.findViewById(R.id.iv_score_600);
        }
    }

    /**
     * 更新积分走动， 主要是动画播放
     *
     * @param score 接口返回的当前积分
     */
    public void updateScore(int score) {
        // Negative scores leave the bar and the stars unchanged.
        if (score < 0) {
            return;
        }
        // progressBar doubles as the inflation check; the image views used below are found in the
        // same step.
        if (progressBar == null) {
            return;
        }
        int progress;
        //计算进度条数值
        if (score <= 200) {
            // Scores up to 200 fill the first 55%: 200 gives 200/363*100 = 55.09, truncated to 55,
            // while 199 gives 54.
            progress = (int) ((1.00 * score) / 363 * 100);
        } else {
            // Above 200 the remainder fills the last 45%: 600 gives 400/888*100 = 45.04, truncated
            // to 45, plus 55 = 100. Scores above 600 give more than 100, which still passes the >=
            // 100 check below.
            progress = (int) ((1.00 * (score - 200)) / 888 * 100) + 55;
        }
        // The two-argument, animated setProgress exists only from API 24, so older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT < 24) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(progress, true);
        }
        //显示对应的星星图片
        if (progress < 100) {
            // When progress falls back below 100, a visible 600 star is hidden and its static
            // image restored. score600Shown is not cleared here, so the animation does not replay
            // until resetChests.
            if (blockImage600.getVisibility() == View.VISIBLE || scoreImage600.getVisibility() == View.VISIBLE) {
                blockImage600.setVisibility(View.GONE);
                scoreImage600.setVisibility(View.GONE);
                scoreImage600.setImageResource(R.drawable.pic_star_600_1);
            }
            // The 200 star gets the same treatment, but only when progress drops below 55.
            if (progress < 55
                    && (blockImage200.getVisibility() == View.VISIBLE || scoreImage200.getVisibility() == View.VISIBLE)) {
                blockImage200.setVisibility(View.GONE);
                scoreImage200.setVisibility(View.GONE);
                scoreImage200.setImageResource(R.drawable.pic_star_200_1);
            }
        }
        // The resource must be an animation-list for the cast to succeed. The flag makes repeated
        // updates at or above 55 leave the running animation alone.
        if (progress >= 55 && !score200Shown) {
            blockImage200.setVisibility(View.VISIBLE);
            scoreImage200.setVisibility(View.VISIBLE);
            scoreImage200.setImageResource(R.drawable.score_200_chests_anim);
            scoreAnimation200 = (AnimationDrawable) scoreImage200.getDrawable();
            scoreAnimation200.start();
            score200Shown = true;
        }
        // Reached at a score of 600 or more, per the formula above.
        if (progress >= 100 && !score600Shown) {
            blockImage600.setVisibility(View.VISIBLE);
            scoreImage600.setVisibility(View.VISIBLE);
            scoreImage600.setImageResource(R.drawable.score_600_chests_anim);
            scoreAnimation600 = (AnimationDrawable) scoreImage600.getDrawable();
            scoreAnimation600.start();
            score600Shown = true;
        }
    }

    /**
     * 显示宝箱打开动画
     *
     * @param type 宝箱类型， 1代表200宝箱，2代表600宝箱
     */
    public void playBoxAnimation(int type) {
        if (boxImage200 == null || boxImage600 == null) {
            return;
        }
        // Only 1 and 2 are handled; any other type does nothing. Both boxes use the same animation
        // resource.
        if (type == 1) {
            boxImage200.setImageResource(R.drawable.box_chests_anim);
            boxAnimation200 = (AnimationDrawable) boxImage200.getDrawable();
            boxAnimation200.start();
        } else if (type == 2) {
            boxImage600.setImageResource(R.drawable.box_chests_anim);
            boxAnimation600 = (AnimationDrawable) boxImage600.getDrawable();
            boxAnimation600.start();
        }
    }

    /**
     * 重置状态
     */
    public void resetChests() {
        // Before inflation there is nothing to reset.
        if (progressBar == null) {
            return;
        }
        //重置动画标记
        score200Shown = false;
        score600Shown = false;
        blockImage200.setVisibility(View.GONE);
        blockImage600.setVisibility(View.GONE);
        scoreImage200.setImageResource(R.drawable.pic_star_200_1);
        scoreImage600.setImageResource(R.drawable.pic_star_600_1);
        scoreImage200.setVisibility(View.GONE);
        scoreImage600.setVisibility(View.GONE);
        // Both boxes return to their closed image, undoing playBoxAnimation.
        boxImage200.setImageResource(R.drawable.pic_chests_box1);
        boxImage600.setImageResource(R.drawable.pic_chests_box1);
        // Same API 24 split as in updateScore; where supported, the bar animates back to 0.
        if (Build.VERSION.SDK_INT < 24) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(0, true);
        }
    }

    /**
     * 隐藏宝箱栏
     */
    public void hideChests() {
        if (chestsView != null) {
            chestsView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示宝箱栏
     */
    public void showChests() {
        if (chestsView != null) {
            chestsView.setVisibility(View.VISIBLE);
        }
    }
}
