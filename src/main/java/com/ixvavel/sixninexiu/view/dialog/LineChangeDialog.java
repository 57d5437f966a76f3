/*
 * Shows a bottom-anchored dialog with four rows, one per playback line, and relays the chosen line
 * to the MBLiveFragment passed in. initView binds the rows, initEvents attaches the click
 * listener, and initDatas marks the row matching the fragment's currentLine; the last two need
 * initView to have run first, since they use the bound fields. A tap dismisses the dialog, calls
 * setLine with an index from 0 to 3, and refreshes the highlight. onDismiss drops the fragment
 * reference and the row listeners.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import java.net.MalformedURLException;

/**
 * 线路切换
 */

public class LineChangeDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private RoundLinearLayout ll_line;
    private TextView tv_line01;
    private TextView tv_line02;
    private TextView tv_line03;
    private TextView tv_line04;

    private MBLiveFragment mMBLiveFragment;
    /**
     * Copy of the fragment's currentLine, taken on each refresh; indices 0 to 3 map to tv_line01
     * through tv_line04.
     */
    private int mCurrentLine;

    public LineChangeDialog(@NonNull Context context, MBLiveFragment mbLiveChatFragment) {
        super(context);
        mContext = context;
        mMBLiveFragment = mbLiveChatFragment;
    }

    /**
     * show() may skip displaying when the context is not a live Activity, so the returned dialog
     * is not guaranteed to be on screen.
     */
    public static LineChangeDialog create(Context mContext, MBLiveFragment mbLiveChatFragment) {
        LineChangeDialog mLiveCommonDialog = new LineChangeDialog(mContext, mbLiveChatFragment);
        mLiveCommonDialog.show();
        return mLiveCommonDialog;
    }

    /**
     * 显示线路切换
     */
    private void initLineView() {
        // After onDismiss has cleared the fragment, this returns early and the highlight stays as
        // it was.
        if (mMBLiveFragment == null) {
            return;
        }
        // Exactly one row is selected for values 0 to 3 (currentLine 2 selects only tv_line03);
        // any other value leaves every row unselected.
        mCurrentLine = mMBLiveFragment.currentLine;
        tv_line01.setSelected(mCurrentLine == 0);
        tv_line02.setSelected(mCurrentLine == 1);
        tv_line03.setSelected(mCurrentLine == 2);
        tv_line04.setSelected(mCurrentLine == 3);
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped when the context is not an Activity, or the Activity is finishing
        // or destroyed.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        initLineView();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        tv_line01.setOnClickListener(this);
        tv_line02.setOnClickListener(this);
        tv_line03.setOnClickListener(this);
        tv_line04.setOnClickListener(this);

    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();

        ll_line = findViewById(R.id.ll_line);
        tv_line01 = findViewById(R.id.tv_line01);
        tv_line02 = findViewById(R.id.tv_line02);
        tv_line03 = findViewById(R.id.tv_line03);
        tv_line04 = findViewById(R.id.tv_line04);
    }

    @Override
    public void onClick(View view) {
        // Dismissal is requested before the switch, so the null check below covers a fragment
        // reference already cleared by onDismiss.
        dismiss();
        if (mMBLiveFragment == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_line01:
                // initLineView re-reads currentLine from the fragment, so the highlight shows
                // whatever value setLine stored rather than the tapped index itself.
                mMBLiveFragment.setLine(0);
                initLineView();
                break;
            case R.id.tv_line02:
                mMBLiveFragment.setLine(1);
                initLineView();
                break;
            case R.id.tv_line03:
                mMBLiveFragment.setLine(2);
                initLineView();
                break;
            case R.id.tv_line04:
                mMBLiveFragment.setLine(3);
                initLineView();
                break;

        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Clearing the fragment and the row listeners stops the dialog from calling back into the
        // fragment once it has closed.
        if (mMBLiveFragment != null) {
            mMBLiveFragment = null;
        }

        if (tv_line01 != null) {
            tv_line01.setOnClickListener(null);
        }

        if (tv_line02 != null) {
            tv_line02.setOnClickListener(null);
        }
        if (tv_line03 != null) {
            tv_line03.setOnClickListener(null);
        }
        if (tv_line04 != null) {
            tv_line04.setOnClickListener(null);
        }

    }

    @Override
    public void show() {
        // Same guard as dismiss: showing on a non-Activity context, or on a finishing or destroyed
        // Activity, is skipped.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            super.show();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_line_change;
    }

    @Override
    public float setBackgroundDimAlpha() {
        // A dim alpha of zero leaves the content behind the dialog undarkened.
        return 0;
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }
}
