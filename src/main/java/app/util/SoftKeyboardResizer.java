/*
 * Resizes the activity's content child when the soft keyboard hides more than a quarter of the
 * root view, and restores the child's first measured height when the keyboard goes. assistActivity
 * builds an instance held by a global layout listener on the first child of android.R.id.content.
 * It must therefore run after the content view is set, or that child is null. On each layout pass
 * the visible window frame is compared with the root view's height, and the child's layout height
 * is set from the result.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 名称：SoftKeyboardResizer
 * 用途：软键盘弹出与隐藏动态调节界面布局适应
 */
public class SoftKeyboardResizer {

    private View contentView;
    private Activity activity;
    private FrameLayout.LayoutParams contentParams;

    private int statusBarHeight;

    private int previousHeight;
    private int originalHeight;
    /**
     * True until the first layout pass, which records originalHeight as the height to restore when
     * the keyboard hides.
     */
    private boolean capturePending = true;

    private SoftKeyboardResizer(final Activity activity) {
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (capturePending) {
                    originalHeight = contentView.getHeight();
                    capturePending = false;
                }

                adjustContentHeight();
            }
        });
        // These are the view's own params, so setting height here changes its layout once
        // requestLayout runs.
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = this.getVisibleFrameHeight();
        // The requestLayout below triggers another global layout pass; this check ends that loop
        // once the visible height stops changing.
        if (visibleHeight != this.previousHeight) {
            int rootHeight = this.contentView.getRootView().getHeight();
            int heightDiff = rootHeight - visibleHeight;
            // Example: root 1920 and visible 1000 give a difference of 920 > 480, so the keyboard
            // counts as shown and the height becomes 1000, plus the status bar height from API 19.
            // Visible 1850 gives 70, so originalHeight is restored.
            if (heightDiff > rootHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    this.contentParams.height = rootHeight - heightDiff + statusBarHeight;
                } else {
                    this.contentParams.height = rootHeight - heightDiff;
                }
            } else {
                this.contentParams.height = this.originalHeight;
            }

            this.contentView.requestLayout();
            this.previousHeight = visibleHeight;
        }

    }

    public static void assistActivity(Activity activity) {
        // The instance is not stored; the listener keeps it alive for as long as the view tree
        // observer holds it.
        new SoftKeyboardResizer(activity);
    }
}
