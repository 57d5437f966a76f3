/*
 * Shows a loading dialog built from the recordvideo_loading layout. init runs from onCreate and
 * caches the tip text, progress frame, progress bar, failure icon and progress text, so
 * setContent, setProgress and goneProgress only work once the dialog has been created, for example
 * after show(). show() starts the loading animation on the progress bar each time the dialog is
 * shown.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;

public class CustomerDialog extends Dialog {
    /**
     * Kept from every constructor because inflation and animation loading use it rather than
     * getContext().
     */
    private Context context;
    private TextView tipText;
    private TextView tv_progress;

    public CustomerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CustomerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    private FrameLayout fl_frame;

    private ProgressBar imageView;

    public void goneProgress(){
        fl_frame.setVisibility(View.GONE);
    }

    public void init() {
        // Inflating with a null parent means the root element's own layout parameters are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.recordvideo_loading, null);
        setContentView(view);
        tipText = ((TextView) view.findViewById(R.id.tipTextView));
        fl_frame = (FrameLayout)view.findViewById(R.id.fl_frame);
        imageView = (ProgressBar) view.findViewById(R.id.img);
        upload_fail = view.findViewById(R.id.upload_fail);
        tv_progress = view.findViewById(R.id.tv_progress);
        // The progress text starts hidden and only setProgress makes it visible.
        tv_progress.setVisibility(View.GONE);
    }


    private ImageView upload_fail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The flag toggles the failure icon, so the same dialog can switch between a plain message and
     * a failure state.
     */
    public void setContent(String str,boolean showLoadFailView) {
        tipText.setText(str);
        if(showLoadFailView){
            upload_fail.setVisibility(View.VISIBLE);
        }else {
            upload_fail.setVisibility(View.GONE);
        }
    }
    /**
     * Also shows the progress frame again in case goneProgress hid it.
     */
    public void setProgress(String str){
        fl_frame.setVisibility(View.VISIBLE);
        tv_progress.setVisibility(View.VISIBLE);
        tv_progress.setText(str);
    }

    @Override
    public void show() {
        super.show();
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        imageView.startAnimation(hyperspaceJumpAnimation);

    }


}
