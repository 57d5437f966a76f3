/*
 * Base for plain dialogs whose subclasses give a layout and override hooks for width, vertical
 * offset, gravity, alpha, dim and dismissal; onCreate applies these to the window before calling
 * initView, initDatas and initEvents. Every step of onCreate sits in one try block, so an
 * exception anywhere, subclass hooks included, is written to the crash log instead of being
 * thrown, and the later steps are skipped. The dialog is its own dismiss listener and forwards
 * each dismissal to one extra listener. Three public listener fields, set by chained setters,
 * carry selection codes or content out.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.extension.XCrashUtilsKt;

import java.net.MalformedURLException;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {

    public static final String TAG = BaseDialog.class.getSimpleName();

    /**
     * Values are hexadecimal literals: SELECT_ZERO is 16 and SELECT_CANCEL is 17, and
     * SELECT_TWENTY (0x20) is 32, so the numbers jump after SELECT_NINETEEN (25); compare against
     * the constants rather than counting.
     */
    public static final int SELECT_FIRST = 0x01;
    public static final int SELECT_SECOND = 0x02;
    public static final int SELECT_THIRD = 0x03;
    public static final int SELECT_FOURTH = 0x04;
    public static final int SELECT_FIFTH = 0x05;
    public static final int SELECT_SIX = 0x06;
    public static final int SELECT_SEVEN = 0x07;
    public static final int SELECT_EIGHTH = 0x08;
    public static final int SELECT_NINTH = 0x09;
    public static final int SELECT_ZERO = 0x10;
    public static final int SELECT_CANCEL = 0x11;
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
    public static final int SELECT_CHECK_ACCOUNT = 0x22;

    /**
     * A second dismiss listener exists because initEvents registers this dialog as its own
     * OnDismissListener; a later setOnDismissListener call would replace that and stop the
     * forwarding.
     */
    private DialogInterface.OnDismissListener mExtraOnDismissListener;
    public OnClickTypeListener onClickCallback;
    public OnContentClickListener onContentClickCallback;
    public OnContentTypeClickListener onContentTypeClickCallback;

     public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getContentView();

    /**
     * May throw MalformedURLException, which onCreate's catch logs.
     */
    protected  void initView() throws MalformedURLException {}

    protected void initDatas(){}

    /**
     * Subclasses overriding this should call super, or outside-touch dismissal, dismiss forwarding
     * and Back handling are lost.
     */
    protected void initEvents() {
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setOnDismissListener(this);
        setOnKeyListener(this);
    }

    protected boolean setOnBackgroundDismiss() {
        return true;
    }

    protected boolean setOnKeyDown() {
        return true;
    }


    protected void getWindows(Window window) {

     }

    /**
     * Gravity hooks are applied in the order bottom, bottom-pop, center, so if several return true
     * the last one wins and center overrides bottom; if none do, gravity is left unchanged.
     */
    protected  boolean isCenter(){
        return false;
    }

    protected  boolean isBottom(){
        return false;
    }

    protected  boolean isBottomPop(){
        return false;
    }

    /**
     * Width choice: widthIsWrapContent is checked first, then this one, and otherwise the
     * screen-width fraction from setDialogWith is used.
     */
    protected  boolean widthIsMathParent(){
         return false;
    }

    protected  boolean widthIsWrapContent(){
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        try {
            setContentView(getContentView());
            Window window = getWindow();

            getWindows(window);

            if (window != null) {
                // Removes the decor padding so the computed width is not reduced by it.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = window.getWindowManager().getDefaultDisplay();
                display.getMetrics(metrics);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Vertical offset from the gravity position; the default is 1.
                lp.y = setWindowY();
                if (widthIsWrapContent()) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (widthIsMathParent()) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    // For example, 0.8 on a 1080-pixel-wide screen gives 864; the default of 1
                    // gives the full width.
                    lp.width = (int) (metrics.widthPixels * setDialogWith());
                }
                lp.alpha = setWindowBackgroundAlpha();
                lp.dimAmount = setBackgroundDimAlpha();
                window.setAttributes(lp);
                if (isBottom()) {
                    window.setGravity(Gravity.BOTTOM);
                }

                if (isBottomPop()) {
                    window.setGravity(Gravity.BOTTOM);
                    // Bottom placement plus the PictureDialog window animation.
                    window.setWindowAnimations(R.style.PictureDialog);
                }

                if (isCenter()) {
                    window.setGravity(Gravity.CENTER);
                }
            }
            initView();
            initDatas();
            initEvents();

        } catch (Exception exception) {
            // Catches failures from layout inflation, window setup and all three init hooks.
            XCrashUtilsKt.writeXCrashLog(getContext(),"BasePageOnCreateLog-",this.getClass().getSimpleName()+"执行OnCreate时出错",exception);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only forwarding happens here; a subclass overriding onDismiss must call super to keep
        // the extra listener working.
        dispatchExtraOnDismissListener(dialog);
    }

    public void setExtraOnDismissListener(DialogInterface.OnDismissListener listener) {
        mExtraOnDismissListener = listener;
    }

    /**
     * Does nothing when no extra listener is set.
     */
    public void dispatchExtraOnDismissListener(DialogInterface dialog) {
        if (mExtraOnDismissListener != null)
            mExtraOnDismissListener.onDismiss(dialog);
    }

    protected float setWindowBackgroundAlpha() {
        return 1f;
    }

    protected float setBackgroundDimAlpha() {
        return 0.6f;
    }

    /**
     * Fraction of screen width used when neither width hook returns true.
     */
    protected float setDialogWith() {
        return 1f;
    }

    protected int setWindowY() {
        return 1;
    }

    public BaseDialog setOnClickCallback(OnClickTypeListener onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseDialog setOnContentClickCallback(OnContentClickListener onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseDialog setOnContentTypeClickCallback(OnContentTypeClickListener onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back's key-down is examined; returning true, when setOnKeyDown is false, keeps the
        // dialog open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return !setOnKeyDown();
        }
        return false;
    }

    public interface OnClickTypeListener {
        void onClickType(int selectType);
    }

    /**
     * The name most dialogs' callers give {@link OnClickTypeListener}.
     */
    public interface OnClickCallback extends OnClickTypeListener {
    }

    public interface OnContentClickListener {
        void onContentClick(String selectType);
    }

    public interface OnContentTypeClickListener {
        void onContentTypeClick(int selectType, Object content);
    }
}
