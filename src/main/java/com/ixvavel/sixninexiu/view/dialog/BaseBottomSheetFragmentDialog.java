/*
 * Fragment form of the bottom-sheet base, where onCreateDialog builds the Material
 * BottomSheetDialog, inflates the subclass layout and styles it from overridable hooks. The view
 * is inflated and passed to initViews, initDatas and initEvents before it becomes content. After
 * that the window is styled, the sheet is sized to a screen fraction, and draggability is applied
 * once the dialog shows. Listener fields with chained setters carry selections back.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvavel.sixninexiu.R;

public abstract class BaseBottomSheetFragmentDialog extends BottomSheetDialogFragment implements DialogInterface.OnKeyListener {

    public static final int SELECT_FIRST = 0x01;
    public static final int SELECT_SECOND = 0x02;
    public static final int SELECT_THIRD = 0x03;
    public static final int SELECT_FOURTH = 0x04;
    public static final int SELECT_FIFTH = 0x05;
    public static final int SELECT_CANCEL = 0x06;

    public OnClickTypeListener onClickCallback;
    public OnContentClickListener onContentClickCallback;
    public OnContentTypeClickListener onContentTypeClickCallback;

    public abstract int getContentView();

    public abstract void initViews(View view);

    public void initDatas(){}

    public void initEvents() {}

    /**
     * When false, the window uses SOFT_INPUT_ADJUST_NOTHING, so the keyboard neither resizes nor
     * pans it; true leaves the default mode.
     */
    public boolean setKeyBoard() {
        return true;
    }

    /**
     * Fraction of screen height, e.g. 0.75 of 1600 pixels gives 1200 for both the layout height
     * and the peek height; 0 keeps the layout's own height.
     */
    public float setDialogHeight() {
        return 0.75f;
    }

    public float setWindowBackgroundAlpha() {
        return 1.0f;
    }

    public float setBackgroundDimAlpha() {
        return 0.4f;
    }

    public boolean setOnBackgroundDismiss() {
        return true;
    }

    public boolean setOnKeyDown() {
        return true;
    }

    /**
     * Empty hook; this class never calls it.
     */
    public void onDismissDialog(DialogInterface dialogInterface) {
    }

    public void getWindows(Window window) {
    }

    /**
     * Applied in the show listener; returning false stops the user from dragging the sheet.
     */
    public boolean isDraggable(){
        return true;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated without a parent, so initViews sees detached views that have no layout params
        // yet.
        View view = View.inflate(getContext(),getContentView(),null);
        initViews(view);
        initDatas();
        initEvents();
        dialog.setCanceledOnTouchOutside(setOnBackgroundDismiss());
        dialog.setOnKeyListener(this);
        // Attaching the view here gives it layout params and the design_bottom_sheet parent that
        // the sizing below depends on.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        getWindows(window);
        if(window!=null){
            if(!setKeyBoard()){
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            View windowView = window.findViewById(R.id.design_bottom_sheet);
            windowView.setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = setWindowBackgroundAlpha();
            lp.dimAmount = setBackgroundDimAlpha();
            window.setAttributes(lp);
        }
        if(setDialogHeight() != 0){
            // Uses the resource display metrics and runs even when the window is null.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int windowHeight = (int) (displayMetrics.heightPixels * setDialogHeight());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = windowHeight;
            view.setLayoutParams(layoutParams);
            // The parent is the sheet container, whose behavior controls the peek height.
            BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(windowHeight);
        }
        // Draggability is set when the dialog shows, looking the sheet up again through the
        // dialog.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setDraggable(isDraggable());
            }
        });
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back's key-down is examined; true, which comes from setOnKeyDown returning false,
        // stops the dialog from closing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return !setOnKeyDown();
        }
        return false;
    }

    public BaseBottomSheetFragmentDialog setOnClickCallback(BaseBottomSheetFragmentDialog.OnClickTypeListener onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseBottomSheetFragmentDialog setOnContentClickCallback(BaseBottomSheetFragmentDialog.OnContentClickListener onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseBottomSheetFragmentDialog setOnContentTypeClickCallback(BaseBottomSheetFragmentDialog.OnContentTypeClickListener onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }

    public interface OnClickTypeListener {
        void onClickType(int selectType);
    }

    public interface OnContentClickListener {
        void onContentClick(String selectType);
    }

    public interface OnContentTypeClickListener {
        void onContentTypeClick(int selectType, Object content);
    }
}
