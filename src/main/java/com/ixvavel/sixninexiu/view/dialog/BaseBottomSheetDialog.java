/*
 * Base for bottom-sheet dialogs on the Material BottomSheetDialog, where subclasses give a layout
 * id and override hooks for height fraction, alpha, dim, dismissal, Back handling and sliding.
 * onCreate keeps a fixed order: it sets the layout, passes the window to getWindows, styles and
 * sizes the sheet, then calls initView, initDatas and initEvents. The sheet view and screen
 * metrics found in onCreate are kept in fields, so the public setWindowHeight can resize the sheet
 * later.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvavel.sixninexiu.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog implements DialogInterface.OnKeyListener {

    /**
     * Codes that subclasses can hand to the listeners; nothing in this class reads them.
     */
    public static final int SELECT_FIRST = 0x01;
    public static final int SELECT_SECOND = 0x02;
    public static final int SELECT_THIRD = 0x03;
    public static final int SELECT_FOURTH = 0x04;
    public static final int SELECT_FIFTH = 0x05;
    public static final int SELECT_CANCEL = 0x06;

    public OnClickTypeListener onClickCallback;
    public OnContentClickListener onContentClickCallback;
    public OnContentTypeClickListener onContentTypeClickCallback;
    /**
     * Screen size read from the default display in onCreate; setWindowHeight multiplies its
     * heightPixels by the fraction.
     */
    private DisplayMetrics metrics;
    /**
     * The Material sheet container found by design_bottom_sheet, not the inflated layout; while it
     * is null, setWindowHeight does nothing.
     */
    private View view;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public abstract int getContentView();

    public void initView(){}

    public void initDatas(){}

    public void initEvents() {
        // Subclasses overriding initEvents should call super, or outside-touch dismissal and Back
        // handling are lost.
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setOnKeyListener(this);
    }

    /**
     * Fraction of screen height for the sheet, e.g. 0.5 on a 2000-pixel screen gives 1000 pixels;
     * returning 0 turns off all sizing in setWindowHeight.
     */
    public float setDialogHeight() {
        return 0.5f;
    }

    public float setWindowBackgroundAlpha() {
        return 1.0f;
    }

    public float setBackgroundDimAlpha() {
        return 0.6f;
    }

    /**
     * Whether Back may close the dialog; onKey returns its negation, so returning false consumes
     * the key.
     */
    public boolean setOnKeyDown() {
        return true;
    }

    public boolean setOnBackgroundDismiss() {
        return true;
    }

    /**
     * When false, setWindowHeight installs ExpandOnDragCallback so the sheet cannot be dragged
     * down.
     */
    public boolean setIsSlide(){return true;}

    /**
     * Receives the window, possibly null, before styling; alpha, dim and layout size set here are
     * overwritten afterwards.
     */
    public void getWindows(Window window) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set first, because BottomSheetDialog wraps it in the container holding
        // design_bottom_sheet, which the lookup below needs.
        setContentView(getContentView());
        Window window = getWindow();
        getWindows(window);
        if (window != null) {
            view = window.findViewById(R.id.design_bottom_sheet);
            view.setBackgroundColor(Color.TRANSPARENT);
            metrics = new DisplayMetrics();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = setWindowBackgroundAlpha();
            lp.dimAmount = setBackgroundDimAlpha();
            window.setAttributes(lp);
            // The window fills the screen; the visible height is applied to the sheet view in the
            // next step instead.
            window.setLayout( WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            setWindowHeight(setDialogHeight());
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        initDatas();
        initEvents();
    }

    /**
     * Sets the sheet to height times the screen height and uses that as the peek height too, so it
     * opens at that size. The guard checks setDialogHeight rather than the argument, so a subclass
     * returning 0 also blocks explicit calls.
     */
    public void setWindowHeight(float height) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
        }
        if (setDialogHeight() != 0&&view!=null) {
            int windowHeight = (int) (metrics.heightPixels * height);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = windowHeight;
            view.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setPeekHeight(windowHeight);
            if(!setIsSlide()){
                behavior.setBottomSheetCallback(new ExpandOnDragCallback(behavior));
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back's key-down is examined; returning true stops the dialog from acting on Back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return !setOnKeyDown();
        }
        return false;
    }

    // Forces the sheet back to expanded as soon as a drag starts, so it cannot be slid down.
    public class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
        /**
         * The behavior this callback is registered on, used to force the state back to expanded.
         */
        private BottomSheetBehavior behavior;

        public ExpandOnDragCallback(BottomSheetBehavior behavior) {
            this.behavior = behavior;
        }
        @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        @Override
        public void onSlide(@NonNull View view, float v) {
        }
    }

    public void onDismissDialog(DialogInterface dialogInterface) {
    }

    public BaseBottomSheetDialog setOnClickCallback(OnClickTypeListener onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseBottomSheetDialog setOnContentClickCallback(OnContentClickListener onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseBottomSheetDialog setOnContentTypeClickCallback(OnContentTypeClickListener onContentTypeClickCallback) {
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
