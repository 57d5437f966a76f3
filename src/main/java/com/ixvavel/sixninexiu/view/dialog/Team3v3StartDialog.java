/*
 * Shows a top-anchored, full-width dialog for the start of a three-versus-three match, with six
 * player avatars and a seconds label. The factory stores a list of two teams. initView finds the
 * views, initDatas sizes the top spacer and loads each team's three head images, and initEvents
 * lets a tap on that spacer dismiss the dialog. Callers can use setStopTime to refresh the seconds
 * label while the dialog is shown.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean;
import app.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import app.util.ScreenUtil;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

public class Team3v3StartDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * The expected shape is two inner lists, left team then right, each with exactly three
     * players. Any other shape leaves all avatars unloaded.
     */
    private List<List<MBLive3V3ListBean>> mTeamList;
    private TextView mTvTime,mTvTop;
    private CircleImageFrameView mIvHeadLeftOne;
    private CircleImageFrameView mIvHeadLeftTwo;
    private CircleImageFrameView mIvHeadLeftThree;
    private CircleImageFrameView mIvHeadRightOne;
    private CircleImageFrameView mIvHeadRightTwo;
    private CircleImageFrameView mIvHeadRightThree;

    private Team3v3StartDialog(@NonNull Context context, List<List<MBLive3V3ListBean>> teamList) {
        super(context);
        mContext = context;
        mTeamList = teamList;
    }

    public static Team3v3StartDialog create(Context context, List<List<MBLive3V3ListBean>> teamList) {
        return new Team3v3StartDialog(context,teamList);
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_team_3v3_start;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (mContext != null){
            // The top height is 43.5dp plus the status bar, plus half the gap between three
            // quarters of the screen height and 164dp. Example: if 43.5dp is 87px, the status bar
            // is 48px, the screen is 1600px and 164dp is 328px, then i is 1200. The height is 135
            // + (1200 - 328)/2 = 135 + 436 = 571px.
            int height = DensityUtil.dp2px(mContext,43.5f) + AppGlobals.getStatusBarHeight(mContext);
            int i = ScreenUtil.getScreenHeight(mContext)*3/4;
            int dp2px = DensityUtil.dp2px(mContext, 164);
            // This uses mTvTop, which initView assigns, so initView must already have run.
            mTvTop.setHeight(height+(i-dp2px)/2);
        }
        // The images load only when both teams are present with exactly three entries each. A team
        // with fewer or more players skips all six loads, not just the missing ones.
        if (mTeamList != null && mTeamList.size() == 2){
            List<MBLive3V3ListBean> listLeft = mTeamList.get(0);
            List<MBLive3V3ListBean> listRight = mTeamList.get(1);
            if (listLeft != null && listLeft.size() == 3 && listRight != null && listRight.size() == 3){
                MBLive3V3ListBean ll1 = listLeft.get(0);
                MBLive3V3ListBean ll2 = listLeft.get(1);
                MBLive3V3ListBean ll3 = listLeft.get(2);
                MBLive3V3ListBean lr1 = listRight.get(0);
                MBLive3V3ListBean lr2 = listRight.get(1);
                MBLive3V3ListBean lr3 = listRight.get(2);
                ImageLoadUtils.loadImage(mContext, ll1.getHeadimage(), mIvHeadLeftOne);
                ImageLoadUtils.loadImage(mContext, ll2.getHeadimage(), mIvHeadLeftTwo);
                ImageLoadUtils.loadImage(mContext, ll3.getHeadimage(), mIvHeadLeftThree);
                ImageLoadUtils.loadImage(mContext, lr1.getHeadimage(), mIvHeadRightOne);
                ImageLoadUtils.loadImage(mContext, lr2.getHeadimage(), mIvHeadRightTwo);
                ImageLoadUtils.loadImage(mContext, lr3.getHeadimage(), mIvHeadRightThree);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the top spacer gets this listener, so no other view dismisses the dialog.
        mTvTop.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mTvTime = findViewById(R.id.tv_time);
        mTvTop = findViewById(R.id.tv_top);
        mIvHeadLeftOne = findViewById(R.id.iv_head_left_one);
        mIvHeadLeftTwo = findViewById(R.id.iv_head_left_two);
        mIvHeadLeftThree = findViewById(R.id.iv_head_left_three);
        mIvHeadRightOne = findViewById(R.id.iv_head_right_one);
        mIvHeadRightTwo = findViewById(R.id.iv_head_right_two);
        mIvHeadRightThree = findViewById(R.id.iv_head_right_three);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_top:
                // Fast repeated taps are ignored before dismissing.
                if (ClickUtil.isFastClick()){
                    return;
                }
                // After dismissing, control falls through into default, which only breaks.
                dismiss();
            default:break;
        }
    }

    public void setStopTime(int second){
        // mTvTime is null until initView runs, and zero or negative values leave the label
        // unchanged. Example: 15 is shown as "15s".
        if (second > 0 && mTvTime != null){
            mTvTime.setText(String.format("%ss",second));
        }
    }
}
