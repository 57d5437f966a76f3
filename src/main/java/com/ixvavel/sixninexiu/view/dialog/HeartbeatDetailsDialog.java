/*
 * Shows a full-width details dialog with a close icon and an action button that only the room's
 * compere sees. The button label depends on the status given to the factory, and tapping it closes
 * the dialog and passes that same status to the inherited click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.net.MalformedURLException;

import app.util.DensityUtil;

public class HeartbeatDetailsDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvStart;
    /**
     * Returned unchanged to the callback; 0 labels the button as a start action and any other
     * value labels it as a close-game action.
     */
    private int mStatus;

    private HeartbeatDetailsDialog(@NonNull Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    public static HeartbeatDetailsDialog create(Context context, int status) {
        HeartbeatDetailsDialog dialog = new HeartbeatDetailsDialog(context, status);
        return dialog;
    }

    @Override
    public float setDialogWith() {
        return 1f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_heartbeat_details;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvStart = (TextView) findViewById(R.id.tv_start);
        FrameLayout  frameTop =  findViewById(R.id.frameTop);
        ScrollView  scrollTip =  findViewById(R.id.scrollTop);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // RoomInfo.isCompere is a static flag read when the data is bound; for other users the
        // button is GONE, so only the close icon acts.
        if (RoomInfo.isCompere) {
            // status 0: the game can be started, otherwise it can be closed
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
    public void onClick(View v) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_start:
                // The dialog is dismissed before the callback runs, so any dialog the callback
                // opens does not stack on this one.
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(mStatus);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
