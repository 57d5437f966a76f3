/*
 * Tells the user that the room is closed, on a layout where initView hides the close controls and
 * shows only the finish button. The dialog cannot be cancelled by the back key or by an outside
 * touch, so that button is the only way out. Tapping it dismisses the dialog and passes type 1 to
 * the inherited onClickCallback.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.net.MalformedURLException;

public class MoreVoiceRoomCloseDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLlTotal;
    private TextView mTvClose,mTvNext;
    private TextView mTvCloseSecond,mTvInfo,mTvNextFinsh;

    public MoreVoiceRoomCloseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The null check guards against initView not having run yet.
        if(mTvInfo!=null){
            mTvInfo.setText("房间已关闭，可以去其他房间噢！");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // mTvNextFinsh is assigned in initView, so this method must run after it.
        mTvNextFinsh.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mLlTotal = (LinearLayout) findViewById(R.id.ll_total);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvCloseSecond = (TextView) findViewById(R.id.tv_close_second);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mTvNextFinsh = (TextView) findViewById(R.id.tv_next_finsh);

        mTvCloseSecond.setVisibility(View.GONE);
        mLlTotal.setVisibility(View.GONE);
        mTvNextFinsh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_next_finsh){
            dismiss();
            // The callback is invoked after dismiss, and only if one has been set.
            if(onClickCallback!=null){
                onClickCallback.onClickType(1);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    @Override
    public int getContentView() {
        // Uses the R.layout.dialog_excitation_video layout, and initView hides the parts of it
        // that this dialog does not use.
        return R.layout.dialog_excitation_video;
    }

    @Override
    public float setDialogWith() {
        // The value 0.75 is returned to BaseDialog through setDialogWith.
        return 0.75f;
    }
}
