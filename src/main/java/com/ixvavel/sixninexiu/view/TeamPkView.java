/*
 * Shows a red-versus-blue score bar. onFinishInflate finds the two team layouts and the score
 * labels, then sizes this view to the screen width minus 3.2%. setDatas reads the scores from a
 * GrapHatInfoBean, writes them into the labels, and splits the bar width between the teams in
 * proportion to the scores. setDatas computes the total, minimum and maximum widths that
 * updateBarWidths needs, so the bar is resized only after inflation and a setDatas call.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;

import app.util.DensityUtil2;

public class TeamPkView extends RelativeLayout {

    private ConstraintLayout leftLayout;    // 红队布局
    private ConstraintLayout rightLayout;   // 蓝队布局
    private TextView leftScoreView;
    private TextView rightScoreView;
    /**
     * Set in setDatas; it stays zero until then, which makes updateBarWidths do nothing.
     */
    private int totalWidth = 0;             // 总宽度
    private int leftMinWidth = 0;           // 红色进度条最小宽度
    private int leftMaxWidth = 0;           // 红色进度条最大宽度，其宽度为总宽度 - 最小宽度
    /**
     * Every constructor sets this field, and it is then passed to getScreenWidth.
     */
    private Context context;                // 上下文

    public TeamPkView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 更新蓝红方宽度
     */
    private void updateBarWidths(int result, int redScore, int blueScore) {
        // Skips resizing until onFinishInflate has found both layouts and setDatas has set the
        // widths.
        if (leftLayout != null && rightLayout != null
                && totalWidth != 0 && leftMinWidth != 0 //红蓝最小宽度
                && leftMaxWidth != 0) {                 //红最大宽度

            int widthRed = 0;
            int sumScore = redScore + blueScore;

            // 根据红蓝分数计算相应宽度，双方都是0时各占一半
            if (sumScore == 0) {
                widthRed = totalWidth / 2;
            } else {
                // Red gets its share of the total: with a total of 1000, red 3 and blue 1, that is
                // 1000 * 0.75 = 750.
                widthRed = (int) (totalWidth * (1.0f * redScore / sumScore));
            }
            // 进度条不能太短
            int finalWidthRed = Math.max(leftMinWidth, Math.min(leftMaxWidth, widthRed));
            setViewWidth(leftLayout, finalWidthRed);
            // Blue takes the remainder, so the two widths always add up to totalWidth.
            setViewWidth(rightLayout, totalWidth - finalWidthRed);

        }
    }

    /**
     * 动态设置view宽度
     */
    private void setViewWidth(View view, int width) {
        // The view must already have LayoutParams. Passing them back through setLayoutParams makes
        // the new width trigger a layout pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 渲染PK视图
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        leftLayout = findViewById(R.id.consLeft);
        rightLayout = findViewById(R.id.consRight);

        leftScoreView = findViewById(R.id.tv_num_left);
        rightScoreView = findViewById(R.id.tv_num_right);


        //按照屏幕宽度的百分比布局
        double screenWidth = ViewFitterUtilKt.getScreenWidth(context);
        double paddingTotal = 0.032 * screenWidth;  // 左右内边距总共3.2%
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = (int) (screenWidth - paddingTotal);
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    /**
     * 设置PK视图数据
     *
     */
    public void setDatas(GrapHatInfoBean mGrabHatInfoBean) {
        // A null bean leaves the labels and the bar unchanged.
        if (mGrabHatInfoBean == null) {
            return;
        }
        //按照屏幕宽度的百分比布局
        double screenWidth = ViewFitterUtilKt.getScreenWidth(context);
        double paddingTotal = 0.032 * screenWidth;  // 左右内边距总共3.2%
        // Same formula as in onFinishInflate, so the bar's total matches the view's own width.
        totalWidth = (int) (screenWidth - paddingTotal);
        // 50 dp, converted to pixels for the current density, is the narrowest width either side
        // may get.
        leftMinWidth = DensityUtil2.dip2px(context, 50.0F);
        leftMaxWidth = totalWidth - leftMinWidth;

        // PK结果
        int result = mGrabHatInfoBean.getPkResult();
        // 红队分数
        int redScore = mGrabHatInfoBean.getRedScore();
        // 蓝队分数
        int blueScore = mGrabHatInfoBean.getBlueScore();

        // 更新PK分数
        if (leftScoreView != null) {
            leftScoreView.setText(String.valueOf(redScore));
        }
        if (rightScoreView != null) {
            rightScoreView.setText(String.valueOf(blueScore));
        }

        // 更新PK分数条
        updateBarWidths(result, redScore, blueScore);
    }
    /**
     * 设置赛程PK视图数据
     *
     */
    public void setScheduleDatas(int score) {
        if(context!=null&&leftLayout!=null&&rightLayout==null){
        }
    }

    public TeamPkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TeamPkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

}
