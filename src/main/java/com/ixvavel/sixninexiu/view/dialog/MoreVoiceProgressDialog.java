/*
 * A centered loading dialog that shows a progress bar and a text label from the
 * dialog_more_voice_progress layout. It overrides the base dialog's window, view and event hooks.
 * Together they stretch the window to the full screen width and height, make its background
 * transparent, dim what lies behind it by half, and block every user cancel path.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class MoreVoiceProgressDialog extends BaseDialog {

    private Context mContext;
    private TextView mTvLoading;
    private ProgressBar mIvLoading;


    public MoreVoiceProgressDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager wm = window.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams attrParams = window.getAttributes();
            // Width is the screen width times the fraction from setDialogWith(). With the 1
            // returned below, a 1080 px wide screen gives a 1080 px dialog.
            attrParams.width = (int) (outMetrics.widthPixels * setDialogWith());
            // Height takes the full screen height, so the centered content sits on a screen-sized
            // transparent window.
            attrParams.height = outMetrics.heightPixels;
            // Window alpha comes from setWindowBackgroundAlpha(), which this class does not
            // override, so the base class value applies.
            attrParams.alpha = setWindowBackgroundAlpha();
            attrParams.dimAmount = setBackgroundDimAlpha();
            window.setAttributes(attrParams);
        }
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0.5f;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        // Both views are looked up in the inflated layout, so this hook must run after the content
        // view is set.
        mTvLoading = ((TextView) findViewById(R.id.tv_loading));
        mIvLoading = ((ProgressBar) findViewById(R.id.bar_loading_img));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // With both flags false, neither an outside touch nor the back key closes the dialog. It
        // closes only when code calls dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_more_voice_progress;
    }

}
