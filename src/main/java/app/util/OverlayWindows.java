/*
 * Adds a full-size, non-focusable overlay view to an Activity's window manager and removes it on
 * tap. The three variants differ in gravity, fullscreen flag and whether a choice is saved. Each
 * variant casts the Context to Activity, so any other Context type throws ClassCastException.
 * getScreenWidth reports the default display's width in pixels.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.banner.AppPreferences;

public class OverlayWindows
{
    /**
     * 获得屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the width through Display.getWidth on the default display of the window service.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 显示点击关闭并同时保存选择
     */
    public static void showOverlayAndSaveChoice(Context mContext, final View overView, final View hideView){
        // Uses the Activity's own window manager, so the overlay is attached to that activity's
        // window.
        final WindowManager windowManager = ((Activity)mContext).getWindowManager();

        // The view gets MATCH_PARENT layout params of its own, separate from the window params
        // added below.
        overView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        //format
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.format = 1;

        //gravity
        wmParams.gravity = Gravity.CENTER;

        //flags
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // Adding a view that is already attached throws, so each call needs a view that is not
        // currently shown.
        windowManager.addView(overView, wmParams);

        overView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A tap records the choice in preferences, hides hideView and then detaches the
                // overlay.
                AppPreferences.getInstance().setClickChat(true);
                hideView.setVisibility(View.GONE);
                windowManager.removeView(overView);
            }
        });
    }
    /**
     * Single-method callback for reporting a dismissal.
     */
    public static interface DismissCallback{
        void onDismiss();
    }
    /**
     * 显示在屏幕中央遮盖,直至用户点击遮罩
     */
    public static void showCenteredOverlay(Context mContext, final View overView){
        final WindowManager windowManager = ((Activity)mContext).getWindowManager();

        overView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        //format
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.format = 1;

        //gravity
        wmParams.gravity = Gravity.CENTER;

        //flags
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;//防止软键盘

        windowManager.addView(overView, wmParams);

        overView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The view is set to GONE before removal, so it stays hidden if it is attached
                // again later.
                overView.setVisibility(View.GONE);
                windowManager.removeView(overView);
            }
        });
    }

    /**
     * 显示点击隐藏
     */
    public static void showOverlay(Context mContext, final View overView){
        final WindowManager windowManager = ((Activity)mContext).getWindowManager();

        overView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        //format
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.format = 1;

        //flags
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;//防止软键盘

        windowManager.addView(overView, wmParams);

        // A tap hides the view and detaches it from the window manager.
        overView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                overView.setVisibility(View.GONE);
                windowManager.removeView(overView);
            }
        });
    }
}
