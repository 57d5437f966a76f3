/*
 * Shows a confirmation dialog for an incentive video, built from the dialog_excitation_video
 * layout. The constructor flag picks which buttons appear. When it is true, the ll_total group is
 * shown and the second close button is hidden; when false, the reverse. Both close buttons report
 * type 2 to the base dialog's onClickCallback and the next button reports type 1. Every button
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

/**
 * 激励视频确认弹窗
 */
public class ExcitationVideoDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;
    private boolean mIsShow;
    private LinearLayout mLlTotal;
    private TextView mTvClose;
    private TextView mTvNext;
    private TextView mTvCloseSecond;

    public ExcitationVideoDialog(@NonNull Context context, boolean isShow) {
        super(context);
        this.mContext = context;
        mIsShow = isShow;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Relies on initView having already looked up both views; otherwise these calls reach null
        // fields.
        if (mIsShow) {
            mTvCloseSecond.setVisibility(View.GONE);
            mLlTotal.setVisibility(View.VISIBLE);
        } else {
            mLlTotal.setVisibility(View.GONE);
            mTvCloseSecond.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvClose.setOnClickListener(this);
        mTvCloseSecond.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mLlTotal = findViewById(R.id.ll_total);
        mTvClose = findViewById(R.id.tv_close);
        mTvNext = findViewById(R.id.tv_next);
        mTvCloseSecond = findViewById(R.id.tv_close_second);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
            case R.id.tv_close_second:
                // Both close ids share this branch, so either button gives the same result. Here
                // the callback runs before dismiss, while in the tv_next branch it runs after
                // dismiss.
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                dismiss();
                break;
            case R.id.tv_next:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            default:
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_excitation_video;
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }
}
