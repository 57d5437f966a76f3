/*
 * Shows a teen-mode prompt with two buttons: one opens the teenager settings screen and closes the
 * dialog, and the other only closes it. BaseDialog drives setup: initView looks up both buttons,
 * then initEvents wires their clicks and this dialog's own dismiss listener, so initView has to
 * run first. When the stored gray-mode preference equals 1, the window is drawn in grayscale, set
 * up before the base onCreate runs. Dismissals are passed on to the optional
 * OnTeensModelDismissListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TeenagersAcitvity;

import java.net.MalformedURLException;

import app.banner.AppPreferences;
import app.util.AppUtils;

/**
 * 青少年模式设置dialog
 */
public class TeensModelDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Context from the constructor, kept so the click handler can start the teenager screen.
     */
    private Context mContext;
    private OnTeensModelDismissListener onTeensModelListenter ;

    //是否显示签到
    private boolean isShowSign = true ;

    private TextView modelClickBtn;
    private TextView modelKnowBtn;

    public TeensModelDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The dialog listens to its own dismissals, so onDismiss below runs however it closes, not
        // only after a button click.
        setOnDismissListener(this);
        modelClickBtn.setOnClickListener(this);
        modelKnowBtn.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        modelClickBtn = (TextView) findViewById(R.id.btn_teens_model_click);
        modelKnowBtn = (TextView) findViewById(R.id.btn_teens_model_know);
    }

    @Override
    public boolean widthIsMathParent() {
        return true ;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_teens_model;
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clears isShowSign and opens the teenager screen with false as its flag before
            // dismissing; the dismiss then reaches the listener through onDismiss.
            case R.id.btn_teens_model_click:
                //添加青少年模式
                isShowSign = false ;
                TeenagersAcitvity.start(mContext,false);
                dismiss();
                break;
            case R.id.btn_teens_model_know:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The gray theme is applied before the base onCreate runs.
        setAppTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is optional; with none set, dismissing does nothing more.
        if(onTeensModelListenter!= null){
            onTeensModelListenter.onDismiss2();
        }
    }


    public void setAppTheme() {
        // Only the stored value 1 turns gray mode on; any other value keeps normal colors.
        if (AppPreferences.getInstance().getGrayAppModel() == 1) {
            setGrayTheme();
        }
    }

    public void setGrayTheme() {
        // Returns without change while the window or its decor view is not yet available.
        if (getWindow() == null || getWindow().getDecorView() == null) return;
        View decorView = getWindow().getDecorView();
        // A hardware layer drawn with the gray paint makes the decor view, and so every child
        // view, render through that paint.
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, AppUtils.createGrayPaint());
    }

    public void setOnTeensModelListenter(OnTeensModelDismissListener l){
        this.onTeensModelListenter = l ;
    }

    public interface OnTeensModelDismissListener{
        void onDismiss2();
    }

}
