/*
 * Shows the PK details panel with a close icon and a start button. Only when RoomInfo.isCompere is
 * set is the button visible, labelled "立即开启" for status 0 and "关闭游戏" for any other status. Tapping
 * it dismisses the dialog and passes the same status to onClickCallback, so the owner can tell the
 * two cases apart. create does not show the dialog; the caller must.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.net.MalformedURLException;

import app.util.DensityUtil3;

/**
 * 描 述：  PK详情弹窗
 */
public class TeamPkDetailsDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * This picks the button label and is also the exact value passed back through onClickCallback.
     */
    private int mStatus;

    private ImageView mIvClose;
    private TextView mTvStart;

    private TeamPkDetailsDialog(@NonNull Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    public static TeamPkDetailsDialog create(Context context, int status) {
        TeamPkDetailsDialog dialog = new TeamPkDetailsDialog(context, status);
        return dialog;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The static flag is read once, while the data is filled, so a later change does not
        // update a dialog that is already built.
        if (RoomInfo.isCompere) {
            if (mStatus == 0) {
                mTvStart.setText("立即开启");
            } else {
                mTvStart.setText("关闭游戏");
            }
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvClose = findViewById(R.id.iv_close);
        mTvStart = findViewById(R.id.tv_start);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_team_pk;
    }

    @Override
    public float setDialogWith() {
        return 1F;
    }

    @Override
    public void onClick(View v) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_start:
                dismiss();
                if (onClickCallback != null) {
                    // The value is passed through unchanged. For example, status 0 gives
                    // onClickType(0), and status 3 gives onClickType(3).
                    onClickCallback.onClickType(mStatus);
                }
                break;
        }
    }
}
