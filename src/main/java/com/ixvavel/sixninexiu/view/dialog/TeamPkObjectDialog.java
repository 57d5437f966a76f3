/*
 * Shows one team's four mic seats after a team PK, in a two-column grid. gender picks the side,
 * with seats mic1 to mic4 for 0 and mic5 to mic8 otherwise. Together with pkResult it also picks
 * the background image and the frame height. Closing reports type 0 through onClickCallback.
 * create does not show the dialog; the caller must.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.TeamPkObjectAdapter;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil3;

/**
 * 描 述：  PK对象弹窗
 */
public class TeamPkObjectDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * When this is null, the adapter is attached but given no rows.
     */
    private VoiceMicListBean.DataBean mDataBean;
    private int mGender;
    /**
     * Going by the drawables chosen, 1 and 2 are read from the red side: 1 gives red a win image
     * and blue a lose image, and 2 gives the reverse.
     */
    private int mPkResult;

    private ImageView mIvBg;
    private RecyclerView mRecyclerView;
    private ImageView mIvClose;

    private TeamPkObjectAdapter mAdapter;

    private FrameLayout frameTop;
    private TeamPkObjectDialog(@NonNull Context context, VoiceMicListBean.DataBean dataBean, int gender, int pkResult) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mGender = gender;
        mPkResult = pkResult;
    }

    public static TeamPkObjectDialog create(Context context, VoiceMicListBean.DataBean dataBean, int gender, int pkResult) {
        TeamPkObjectDialog dialog = new TeamPkObjectDialog(context, dataBean, gender, pkResult);
        return dialog;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Only the four pairs handled here change anything. For example, pkResult 1 with gender 1
        // sets the shorter lose frame and blue_lose_bg. A pkResult of 0, or a gender of 2, leaves
        // both the background and the frame as the layout has them.
        if (mPkResult == 1) {//胜利
            if (mGender == 0) {//红色胜利
                setFrameTop(false);
                mIvBg.setImageResource(R.drawable.icon_voice_team_red_win_bg);
            } else if (mGender == 1) {//蓝色失败
                setFrameTop(true);
                mIvBg.setImageResource(R.drawable.icon_voice_team_blue_lose_bg);
            }
        } else if (mPkResult == 2) {//失败
            if (mGender == 0) {//红色失败
                setFrameTop(true);
                mIvBg.setImageResource(R.drawable.icon_voice_team_red_lose_bg);
            } else if (mGender == 1) {//蓝色胜利
                setFrameTop(false);
                mIvBg.setImageResource(R.drawable.icon_voice_team_blue_win_bg);
            }
        }

        // The adapter must exist before getDatas runs, because getDatas configures it while it
        // builds the list.
        mAdapter = new TeamPkObjectAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);

        if (mDataBean != null) {
            mAdapter.setData(getDatas());
        }
    }

    /**
     * Expects mDataBean to be non-null and mAdapter to be set. It always returns exactly four
     * entries and puts an empty MicBean in place of any missing seat, so the grid stays two by
     * two.
     */
    private List<MicBean> getDatas() {
        List<MicBean> list = new ArrayList<>();
        // The adapter gets the game info first, then gender and result through the two-argument
        // overload.
        mAdapter.setGender(mDataBean.getGameInfo());
        // Any gender other than 0 falls through to mic5 to mic8, although initDatas handles only 0
        // and 1.
        if (mGender == 0) {
            mAdapter.setGender(mGender, mPkResult);
            list.add(mDataBean.getMic1() == null ? new MicBean() : mDataBean.getMic1());
            list.add(mDataBean.getMic2() == null ? new MicBean() : mDataBean.getMic2());
            list.add(mDataBean.getMic3() == null ? new MicBean() : mDataBean.getMic3());
            list.add(mDataBean.getMic4() == null ? new MicBean() : mDataBean.getMic4());
        } else {
            mAdapter.setGender(mGender, mPkResult);
            list.add(mDataBean.getMic5() == null ? new MicBean() : mDataBean.getMic5());
            list.add(mDataBean.getMic6() == null ? new MicBean() : mDataBean.getMic6());
            list.add(mDataBean.getMic7() == null ? new MicBean() : mDataBean.getMic7());
            list.add(mDataBean.getMic8() == null ? new MicBean() : mDataBean.getMic8());
        }
        return list;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvBg = findViewById(R.id.iv_bg);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvClose = findViewById(R.id.iv_close);
        frameTop = findViewById(R.id.frameTop);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_team_pk_object;
    }

    @Override
    public float setDialogWith() {
        return 1F;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                if (onClickCallback != null) {
                    // The dialog is dismissed before the callback, and 0 is the only type this
                    // dialog sends.
                    onClickCallback.onClickType(0);
                }
                break;
        }
    }

    /**
     * A lost frame is 250 by 349 and a won frame is 250 by 368, both passed through
     * ViewFitterUtilKt.dpIntToPx. Nothing changes if frameTop is not bound.
     */
    private void setFrameTop(boolean isLose) {
        if (frameTop != null) {
            ViewGroup.LayoutParams layoutParams = frameTop.getLayoutParams();
            if (isLose) {
                layoutParams.width = ViewFitterUtilKt.dpIntToPx(mContext, 250);
                layoutParams.height = ViewFitterUtilKt.dpIntToPx(mContext, 349);
            } else {
                layoutParams.width = ViewFitterUtilKt.dpIntToPx(mContext, 250);
                layoutParams.height = ViewFitterUtilKt.dpIntToPx(mContext, 368);
            }
        }
    }
}
