/*
 * Builds a bottom-sheet dialog fragment from a layout resource that a subclass supplies, then
 * applies window settings chosen by overridable hooks. onCreateDialog inflates the content, wires
 * outside-touch dismissal and the back-key listener, makes the sheet container transparent, sets
 * window alpha and dim, sizes the sheet to a fraction of screen height, and only then calls
 * initViews, initDatas and initEvents in that order. The hooks return their values each time they
 * are called instead of storing them. Callers attach result listeners through chained setters that
 * store into the public callback fields.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.qcloud.tim.uikit.R;

public abstract class BaseBottomSheetFragmentDialog extends BottomSheetDialogFragment implements DialogInterface.OnKeyListener {

    public OnClickCallback onClickCallback;
    public OnContentClickCallback onContentClickCallback;
    public OnContentTypeClickCallback onContentTypeClickCallback;

    public static final int SELECT_CANCEL = 0x6;
    public static final int SELECT_FIRST = 0x1;
    public static final int SELECT_SECOND = 0x2;
    public static final int SELECT_THIRD = 0x3;
    public static final int SELECT_FOURTH = 0x4;
    public static final int SELECT_FIFTH = 0x5;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated without a parent, so the root has no layout params until setContentView below
        // attaches it; the height step reads those params and must run after that call.
        View contentView = View.inflate(getContext(), getContentView(), null);
        dialog.setCanceledOnTouchOutside(setOnBackgroundDismiss());
        dialog.setOnKeyListener(this);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Runs before the settings below, so any alpha or dim this hook sets on the attributes is
        // replaced by the hook values.
        getWindows(window);
        if (window != null){
            // When setKeyBoard returns false, ADJUST_NOTHING keeps the window from resizing or
            // panning, so the keyboard covers the sheet.
            if (!setKeyBoard()){
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            // design_bottom_sheet is the material library's sheet container; making it transparent
            // lets the content layout's own background show.
            View bottomSheet = (View) window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(Color.parseColor("#00000000"));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = setWindowBackgroundAlpha();
            attributes.dimAmount = setBackgroundDimAlpha();
            window.setAttributes(attributes);
        }

        //设置窗体高度
        if (setDialogHeight() !=0){
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // With the default 0.75 on a screen 1920 pixels tall this gives 1440; the cast drops
            // any fraction.
            int height = (int) (setDialogHeight() * metrics.heightPixels);
            contentView.getLayoutParams().height=height;
            contentView.setLayoutParams(contentView.getLayoutParams());
            // The content's parent is the sheet container; a peek height equal to the view height
            // opens the sheet at its full size, not partly collapsed.
            BottomSheetBehavior<View> from = BottomSheetBehavior.from((View) contentView.getParent());
            from.setPeekHeight(height);
        }

        // Views are looked up first so that data and event setup can use them.
        initViews(contentView);
        initDatas();
        initEvents();
        return dialog;
    }

    public abstract int getContentView();

    /**
     * Receives the window, which may be null, before the defaults are applied.
     */
    public void getWindows(Window window){

    }

    public abstract void initViews(View view);

    public void initDatas(){

    }

    public void initEvents(){

    }

    public void onDismissDialog(DialogInterface dialog){

    }

    //点击返回按钮是否能消失
    public boolean setOnKeyDown(){
        // onKey inverts this, so true lets the back key dismiss and false consumes it.
        return true;
    }

    //弹窗高度(占屏幕高度的比例) 设置0表示匹配内容
    public float setDialogHeight(){
        // Returning 0 skips the resize and leaves the sheet sized to its content.
        return 0.75F;
    }

    //是否允许调整软键盘(默认是允许)
    public boolean setKeyBoard(){
        return true;
    }

    //窗口背景阴影透明度
    public float setBackgroundDimAlpha(){
        return 0.4F;
    }

    //窗口透明度
    public float setWindowBackgroundAlpha(){
        return 1.0F;
    }

    //窗口背景点击是否能消失
    public boolean setOnBackgroundDismiss(){
        return true;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the press of the back key is handled; returning true consumes it so the dialog
        // stays. Other keys and releases return false and pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return !setOnKeyDown();
        }
        return false;
    }

    /**
     * Each setter returns this so calls can be chained after creation.
     */
    public BaseBottomSheetFragmentDialog setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseBottomSheetFragmentDialog setOnContentClickCallback(OnContentClickCallback onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseBottomSheetFragmentDialog setOnContentTypeClickCallback(OnContentTypeClickCallback onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }

    //选择类型回调
    public interface OnClickCallback {
        void onClickType(int type);
    }

    //选择内容回调
    public interface OnContentClickCallback {
        void onContentClick(String content);
    }

    //选择类型回调及其他可能的类型
    public interface OnContentTypeClickCallback {
        /**
         * Carries a type code together with a payload of any type.
         */
        void onContentTypeClick(int type,Object content);
    }
}
