/*
 * Base for the app's dialogs. A subclass supplies a layout id and overrides small hook methods.
 * onCreate reads those hooks to size, place, dim and animate the window, then calls initView,
 * initDatas and initEvents in that order. Click results go out through three optional callback
 * fields that subclasses invoke, and their setters return this so calls can be chained. initEvents
 * registers the dialog as its own dismiss and key listener, so overriding a hook is enough to
 * change outside-touch and back-press dismissal.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

public abstract class BaseCommonDialog extends Dialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {
    public static final String TAG = BaseCommonDialog.class.getSimpleName();

    /**
     * Result codes passed to OnClickCallback.onClickType. They are hexadecimal literals, so from
     * SELECT_ZERO on the decimal value does not follow the name: SELECT_ZERO is 16, SELECT_CANCEL
     * is 17, SELECT_TWELVE is 18 and SELECT_TWENTY is 32.
     */
    public static final int SELECT_CANCEL = 0x11;

    public static final int SELECT_ZERO = 0x10;

    public static final int SELECT_FIRST = 0x01;

    public static final int SELECT_SECOND = 0x02;

    public static final int SELECT_THIRD = 0x03;

    public static final int SELECT_FOURTH = 0x04;

    public static final int SELECT_FIFTH = 0x05;

    public static final int SELECT_SIX = 0x06;

    public static final int SELECT_SEVEN = 0x07;

    public static final int SELECT_EIGHTH = 0x08;

    public static final int SELECT_NINTH = 0x09;

    public static final int SELECT_TWELVE = 0x12;

    public static final int SELECT_THIRTEEN = 0x13;

    public static final int SELECT_FOURTEEN = 0x14;

    public static final int SELECT_FIFTEEN = 0x15;

    public static final int SELECT_SIXTEEN = 0x16;

    public static final int SELECT_SEVENTEEN = 0x17;

    public static final int SELECT_EIGHTEEN = 0x18;

    public static final int SELECT_NINETEEN = 0x19;

    public static final int SELECT_TWENTY = 0x20;

    public static final int SELECT_TWENTYONE = 0x21;

    /**
     * 点击回调
     */
    public OnClickCallback onClickCallback;

    public OnContentClickCallback onContentClickCallback;

    public OnContentTypeClickCallback onContentTypeClickCallback;

    public interface OnClickCallback {
        void onClickType(int type);
    }

    public interface OnContentClickCallback {
        void onContentClick(String type);
    }

    public interface OnContentTypeClickCallback {
        void onContentTypeClick(int position, Object content);
    }


    public void initView() {
    }

    public BaseCommonDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCommonDialog setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseCommonDialog setOnContentClickCallback(OnContentClickCallback onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseCommonDialog setOnContentTypeClickCallback(OnContentTypeClickCallback onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }


    /**
     * Runs last in onCreate. It reads setOnBackgroundDismiss once, so a later direct call to
     * setCanceledOnTouchOutside overrides it. Registering this dialog as the key listener is what
     * routes back presses through onKey.
     */
    public void initEvents() {
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setOnDismissListener(this);// 设置消失监听

        setOnKeyListener(this);// 设置按键监听
    }

    public BaseCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getContentView();

    /**
     * 是否显示为底部样式菜单
     */
    public boolean isBottom() {
        return false;
    }

    /**
     * 是否显示为底部样式菜单
     */
    public boolean isBottomPop() {
        return false;
    }

    public boolean isCenter() {
        return false;
    }

    /**
     * Fraction of the display width given to the window when neither width flag is set; 1 means
     * full width.
     */
    public float setDialogWith() {
        return 1;
    }

    public float setWindowBackgroundAlpha() {
        return 1;
    }

    /**
     * 设置背景色透明度
     */
    public float setBackgroundDimAlpha() {
        return 0.6f;
    }

    /**
     * true = 背景点击消失
     */
    public boolean setOnBackgroundDismiss() {
        return true;
    }

    /**
     * true = 执行 dismiss
     */
    public boolean setOnKeyDown() {
        return true;
    }

    /**
     * 设置窗口的 Y坐标
     */
    public int setWindowY() {
        // Becomes the window's y offset in pixels; the base returns SELECT_FIRST, which is 1.
        return SELECT_FIRST;
    }

    public boolean widthIsMathParent() {
        return false;
    }

    public boolean widthIsWrapContent() {
        return false;
    }

    public void initDatas() {
    }

    public void getWindows(Window window) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Window window = getWindow();
        // Called before the null check, so an override may receive null.
        getWindows(window);
        if (window != null) {
            // Colour 0 makes the window background fully transparent, leaving only the layout's
            // own background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics d = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.y = setWindowY();
            if (widthIsWrapContent()) {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (widthIsMathParent()) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // Example: a 1080-pixel-wide display with setDialogWith 0.75 gives 810 pixels.
                // WRAP_CONTENT wins over MATCH_PARENT when both flags are true.
                layoutParams.width = (int) (d.widthPixels * setDialogWith());
            }
            layoutParams.alpha = setWindowBackgroundAlpha();
            // dimAmount runs from 0, no dimming, to 1, fully dark, behind the dialog.
            layoutParams.dimAmount = setBackgroundDimAlpha();
            window.setAttributes(layoutParams);
            // The gravity calls run in order, so when several flags are true the last one,
            // isCenter, decides.
            if (isBottom()) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (isBottomPop()) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureDialog);
            }
            if (isCenter()) {
                window.setGravity(Gravity.CENTER);
            }
        }

        // initView runs after the window is configured, so window attributes a subclass changes
        // there replace the values set above.
        initView();
        initDatas();
        initEvents();
    }

    public void onDismiss(DialogInterface dialog) {

    }

    //返回键事件
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Only the down event of the back key is handled. When setOnKeyDown is true this
                // returns false and the dialog's default back handling closes it; when false it
                // returns true, consuming the press so the dialog stays open.
                return !setOnKeyDown();
            }
        }
        return false;
    }
}
