/*
 * Shows the outcome of an S8 PK round from an S8PKResultsBean. The stage value picks a
 * three-versus-three layout or a one-versus-one layout. The succ value picks a win, lose or draw
 * badge. initDatas then fills the two top-level head slots and totals, followed by the per-player
 * totals, crowns and avatars. The bean is stored at construction and only read in initDatas, which
 * depends on every view found in initView. The close button dismisses the dialog and reports type
 * 0 to the inherited callback, and the detail button opens an activity web page.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.S8PKResultsBean;
import com.ixvavel.sixninexiu.bean.S8TeamListBean;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

public class S8MatchResultsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The constructor is private, so other code builds the dialog only through this factory. A
     * null bean is accepted, and initDatas then leaves every view as the layout defines it.
     */
    public static S8MatchResultsDialog create(Context context, S8PKResultsBean pkResultsBean) {
        return new S8MatchResultsDialog(context,pkResultsBean);
    }

    private Context mContext;
    private S8PKResultsBean mPkResultsBean;
    private TextView mTvNumLeftOne;
    private TextView mTvNumLeftTwo;
    private TextView mTvNumLeftThree;
    private TextView mTvScore;
    private TextView mTvNumRightOne;
    private TextView mTvNumRightTwo;
    private TextView mTvNumRightThree;
    private TextView mTvNumLeftSingle;
    private TextView mTvNumRightSingle;
    private LinearLayout mLlOne;
    private LinearLayout mLlThree;
    private ImageView mIvHeadLeftOne;
    private ImageView mIvHeadLeftTwo;
    private ImageView mIvHeadLeftThree;
    private ImageView mIvHeadRightOne;
    private ImageView mIvHeadRightTwo;
    private ImageView mIvHeadRightThree;
    private ImageView mIvCrownLeftOne;
    private ImageView mIvCrownLeftTwo;
    private ImageView mIvCrownLeftThree;
    private ImageView mIvCrownRightOne;
    private ImageView mIvCrownRightTwo;
    private ImageView mIvCrownRightThree;
    private ImageView mIvHeadLeftSingle;
    private ImageView mIvCrownLeftSingle;
    private ImageView mIvHeadRightSingle;
    private ImageView mIvCrownRightSingle;
    private ImageView mIvClose;
    private ImageView mIvDetail;
    private TextView mTvNumLeft;
    private TextView mTvNumRight;
    private RoundTextView mTvEmptyLeft;
    private ImageView mIvHeadLeft;
    private RoundTextView mTvEmptyRight;
    private ImageView mIvHeadRight;
    private ImageView mIvResult;

    /**
     * The context is kept for image loading and for starting the detail activity. The bean is read
     * later, in initDatas.
     */
    private S8MatchResultsDialog(@NonNull Context context,S8PKResultsBean resultsBean) {
        super(context);
        this.mContext = context;
        this.mPkResultsBean = resultsBean;
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();

        mLlThree = ((LinearLayout) findViewById(R.id.ll_three));
        mIvHeadLeftOne = ((ImageView) findViewById(R.id.iv_head_left_one));
        mIvCrownLeftOne = ((ImageView) findViewById(R.id.iv_crown_left_one));
        mTvNumLeftOne = ((TextView) findViewById(R.id.tv_num_left_one));
        mIvHeadLeftTwo = ((ImageView) findViewById(R.id.iv_head_left_two));
        mIvCrownLeftTwo = ((ImageView) findViewById(R.id.iv_crown_left_two));
        mTvNumLeftTwo = ((TextView) findViewById(R.id.tv_num_left_two));
        mIvHeadLeftThree = ((ImageView) findViewById(R.id.iv_head_left_three));
        mIvCrownLeftThree = ((ImageView) findViewById(R.id.iv_crown_left_three));
        mTvNumLeftThree = ((TextView) findViewById(R.id.tv_num_left_three));
        mTvScore = ((TextView) findViewById(R.id.tv_score));
        mIvHeadRightOne = ((ImageView) findViewById(R.id.iv_head_right_one));
        mIvCrownRightOne = ((ImageView) findViewById(R.id.iv_crown_right_one));
        mTvNumRightOne = ((TextView) findViewById(R.id.tv_num_right_one));
        mIvHeadRightTwo = ((ImageView) findViewById(R.id.iv_head_right_two));
        mIvCrownRightTwo = ((ImageView) findViewById(R.id.iv_crown_right_two));
        mTvNumRightTwo = ((TextView) findViewById(R.id.tv_num_right_two));
        mIvHeadRightThree = ((ImageView) findViewById(R.id.iv_head_right_three));
        mIvCrownRightThree = ((ImageView) findViewById(R.id.iv_crown_right_three));
        mTvNumRightThree = ((TextView) findViewById(R.id.tv_num_right_three));
        mLlOne = ((LinearLayout) findViewById(R.id.ll_one));
        mIvHeadLeftSingle = ((ImageView) findViewById(R.id.iv_head_left_single));
        mIvCrownLeftSingle = ((ImageView) findViewById(R.id.iv_crown_left_single));
        mTvNumLeftSingle = ((TextView) findViewById(R.id.tv_num_left_single));
        mIvHeadRightSingle = ((ImageView) findViewById(R.id.iv_head_right_single));
        mIvCrownRightSingle = ((ImageView) findViewById(R.id.iv_crown_right_single));
        mTvNumRightSingle = ((TextView) findViewById(R.id.tv_num_right_single));
        mTvNumLeft = ((TextView) findViewById(R.id.tv_num_left));
        mTvNumRight = ((TextView) findViewById(R.id.tv_num_right));
        mLlOne = ((LinearLayout) findViewById(R.id.ll_one));
        mTvEmptyLeft = ((RoundTextView) findViewById(R.id.tv_empty_left));
        mIvHeadLeft = ((ImageView) findViewById(R.id.iv_head_left));
        mTvEmptyRight = ((RoundTextView) findViewById(R.id.tv_empty_right));
        mIvHeadRight = ((ImageView) findViewById(R.id.iv_head_right));
        mIvDetail = ((ImageView) findViewById(R.id.iv_detail));
        mIvResult = ((ImageView) findViewById(R.id.iv_result));
        mIvClose = ((ImageView) findViewById(R.id.iv_close));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (mPkResultsBean != null) {
            //1:初赛半决赛 2:总决赛 3:普通结算(单人)
            int pkstage = mPkResultsBean.getPkstage();
            // Stages 1 and 2 use the three-seat row. Any other value, 3 or otherwise, falls to the
            // single-seat row.
            if (pkstage == 1 || pkstage == 2) {
                mLlOne.setVisibility(View.GONE);
                mLlThree.setVisibility(View.VISIBLE);
            } else {
                mLlThree.setVisibility(View.GONE);
                mLlOne.setVisibility(View.VISIBLE);
            }

            //pk结果成功or失败值，1：成功，2：失败0：平局
            int succ = mPkResultsBean.getSucc();
            // Any succ other than 1 or 2, such as 0, shows the draw image.
            if (succ == 1) {
                mIvResult.setImageResource(R.drawable.icon_s8_win);
            } else if (succ == 2) {
                mIvResult.setImageResource(R.drawable.icon_s8_lose);
            } else {
                mIvResult.setImageResource(R.drawable.icon_s8_level);
            }

            // This runs before setThreeHead on purpose. In stages 1 and 2, setThreeHead overwrites
            // mTvNumLeft and mTvNumRight with team sums, but only if its size checks pass.
            // Otherwise the MVP totals written here stay on screen.
            setUserHead(mPkResultsBean.getUserMvp());

            //1:初赛半决赛 2:总决赛 3:普通结算(单人)
            if (pkstage == 1) {
                mTvScore.setVisibility(View.VISIBLE);
                CommonUtils.setTextGradient(mTvScore, "#EEB13B", "#F0CD90");
                // A null or empty score is shown as an empty string, not as the literal text
                // "null".
                mTvScore.setText(!TextUtils.isEmpty(mPkResultsBean.getScore()) ? mPkResultsBean.getScore() : "");
            } else {
                mTvScore.setVisibility(View.INVISIBLE);
            }

            if (pkstage == 1 || pkstage == 2) {
                setThreeHead(mPkResultsBean.getPkResult(), pkstage);
            } else {
                setOneHead(mPkResultsBean.getPkResult());
            }
        }
    }

    /**
     * Fills the left head from list index 0 and the right head from index 1, each only if that
     * index exists. A one-element list sets only the left side, and an empty list changes nothing.
     */
    private void setUserHead(List<S8TeamListBean> list) {
        if (mContext == null || list == null) {
            return;
        }

        if (list.size() > 0) {
            S8TeamListBean s8TeamListBean = list.get(0);
            String headimage = s8TeamListBean.getHeadimage();
            mTvNumLeft.setText(CommonUtils.formatNumber(s8TeamListBean.getTotalPrice()));
            // With no head image URL, the RoundTextView placeholder is shown in place of the
            // avatar.
            if (!TextUtils.isEmpty(headimage)) {
                mTvEmptyLeft.setVisibility(View.GONE);
                mIvHeadLeft.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadHeadImage(mContext, headimage, mIvHeadLeft);
            } else {
                mTvEmptyLeft.setVisibility(View.VISIBLE);
                mIvHeadLeft.setVisibility(View.GONE);
            }
        }

        if (list.size() > 1) {
            S8TeamListBean s8TeamListBean1 = list.get(1);
            String headimage1 = s8TeamListBean1.getHeadimage();
            mTvNumRight.setText(CommonUtils.formatNumber(s8TeamListBean1.getTotalPrice()));
            if (!TextUtils.isEmpty(headimage1)) {
                mTvEmptyRight.setVisibility(View.GONE);
                mIvHeadRight.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadHeadImage(mContext, headimage1, mIvHeadRight);
            } else {
                mTvEmptyRight.setVisibility(View.VISIBLE);
                mIvHeadRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works only when there are exactly two teams of exactly three players each. Any other shape
     * returns early and leaves the three-seat row as the layout defines it.
     */
    private void setThreeHead(List<List<S8TeamListBean>> pkResult, int pkstage) {
        if (mContext == null || pkResult == null) {
            return;
        }

        if (pkResult.size() != 2) {
            return;
        }

        List<S8TeamListBean> s8TeamListLeft = pkResult.get(0);
        List<S8TeamListBean> s8TeamListRight = pkResult.get(1);

        if (s8TeamListLeft.size() != 3 || s8TeamListRight.size() != 3) {
            return;
        }

        S8TeamListBean left1 = s8TeamListLeft.get(0);
        S8TeamListBean left2 = s8TeamListLeft.get(1);
        S8TeamListBean left3 = s8TeamListLeft.get(2);

        S8TeamListBean right1 = s8TeamListRight.get(0);
        S8TeamListBean right2 = s8TeamListRight.get(1);
        S8TeamListBean right3 = s8TeamListRight.get(2);

        // Team totals are the sums of the three players' totals. For example, 100 + 250 + 50 gives
        // 400 for the left side.
        long leftPrice = left1.getTotalPrice() + left2.getTotalPrice() + left3.getTotalPrice();
        long rightPrice = right1.getTotalPrice() + right2.getTotalPrice() + right3.getTotalPrice();

        // These overwrite the MVP totals that setUserHead wrote into the same two views.
        mTvNumLeft.setText(CommonUtils.formatNumber(leftPrice));
        mTvNumRight.setText(CommonUtils.formatNumber(rightPrice));

        mTvNumLeftOne.setText(CommonUtils.formatNumber(left1.getTotalPrice()));
        mTvNumLeftTwo.setText(CommonUtils.formatNumber(left2.getTotalPrice()));
        mTvNumLeftThree.setText(CommonUtils.formatNumber(left3.getTotalPrice()));

        mTvNumRightOne.setText(CommonUtils.formatNumber(right1.getTotalPrice()));
        mTvNumRightTwo.setText(CommonUtils.formatNumber(right2.getTotalPrice()));
        mTvNumRightThree.setText(CommonUtils.formatNumber(right3.getTotalPrice()));

        //初赛半决赛按PK胜负亮皇冠，其余按队内MVP亮皇冠
        if (pkstage == 1) {
            mIvCrownLeftOne.setVisibility(left1.getSucc() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownLeftTwo.setVisibility(left2.getSucc() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownLeftThree.setVisibility(left3.getSucc() == 1 ? View.VISIBLE : View.GONE);

            mIvCrownRightOne.setVisibility(right1.getSucc() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownRightTwo.setVisibility(right2.getSucc() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownRightThree.setVisibility(right3.getSucc() == 1 ? View.VISIBLE : View.GONE);
        } else {
            mIvCrownLeftOne.setVisibility(left1.getIsMvp() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownLeftTwo.setVisibility(left2.getIsMvp() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownLeftThree.setVisibility(left3.getIsMvp() == 1 ? View.VISIBLE : View.GONE);

            mIvCrownRightOne.setVisibility(right1.getIsMvp() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownRightTwo.setVisibility(right2.getIsMvp() == 1 ? View.VISIBLE : View.GONE);
            mIvCrownRightThree.setVisibility(right3.getIsMvp() == 1 ? View.VISIBLE : View.GONE);
        }

        ImageLoadUtils.loadHeadImage(mContext, left1.getHeadimage(), mIvHeadLeftOne);
        ImageLoadUtils.loadHeadImage(mContext, left2.getHeadimage(), mIvHeadLeftTwo);
        ImageLoadUtils.loadHeadImage(mContext, left3.getHeadimage(), mIvHeadLeftThree);

        ImageLoadUtils.loadHeadImage(mContext, right1.getHeadimage(), mIvHeadRightOne);
        ImageLoadUtils.loadHeadImage(mContext, right2.getHeadimage(), mIvHeadRightTwo);
        ImageLoadUtils.loadHeadImage(mContext, right3.getHeadimage(), mIvHeadRightThree);
    }


    /**
     * Each side is filled on its own and only when that side has exactly one member. A side with
     * zero or several members keeps its layout defaults, while the other side can still be filled.
     */
    private void setOneHead(List<List<S8TeamListBean>> pkResult) {
        if (mContext == null || pkResult == null) {
            return;
        }

        if (pkResult.size() != 2) {
            return;
        }

        List<S8TeamListBean> s8TeamListLeft = pkResult.get(0);
        List<S8TeamListBean> s8TeamListRight = pkResult.get(1);

        if (s8TeamListLeft.size() == 1) {
            S8TeamListBean left = s8TeamListLeft.get(0);
            mTvNumLeftSingle.setText(CommonUtils.formatNumber(left.getTotalPrice()));
            //1 是赢 -->显示皇冠
            mIvCrownLeftSingle.setVisibility(left.getResult() == 1 ? View.VISIBLE : View.GONE);
            ImageLoadUtils.loadHeadImage(mContext,left.getHeadimage(), mIvHeadLeftSingle);
        }

        if (s8TeamListRight.size() == 1) {
            S8TeamListBean right = s8TeamListRight.get(0);
            mTvNumRightSingle.setText(CommonUtils.formatNumber(right.getTotalPrice()));
            //1 是赢 -->显示皇冠
            mIvCrownRightSingle.setVisibility(right.getResult() == 1 ? View.VISIBLE : View.GONE);
            ImageLoadUtils.loadHeadImage(mContext,right.getHeadimage(), mIvHeadRightSingle);
        }
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mIvDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too soon after the previous one are dropped, so a double tap cannot
        // dismiss twice or open the detail page twice.
        if (CommonUtils.isFastDoubleClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                // The dialog is dismissed before the callback runs. The callback receives 0 as its
                // click type and is skipped when none is set.
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(0);
                }
                break;
            case R.id.iv_detail:
                // Opens the activity page with the false flag and leaves the dialog open behind
                // it.
                AdvertiseActivity.start(mContext,false,"https://www.liveshow.example/activity/activity_2020s8pk/mobile");
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_s8_match_results;
    }

    @Override
    protected float setDialogWith() {
        // A fraction of 1 asks the base class for a full-screen-width dialog.
        return 1;
    }
}
