package ui.window.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the pages that show as a panel over the previous screen (the address picker):
 * a see-through window background and a window as large as the display, so the area outside the
 * panel can take the tap that closes it.
 */
public class WindowHelper {

    /** Sets the window background; null gives a transparent one. */
    public static void setupWindow(Activity activity, Drawable background) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().getDecorView().setBackgroundDrawable(
                background != null ? background : new ColorDrawable(Color.TRANSPARENT));
    }

    /** Sizes the window to the full display. */
    public static void setupWindowAppearance(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = activity.getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(params);
    }
}
