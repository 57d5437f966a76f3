/*
 * Static view helpers: cancel a share dialog, set drawables on several ImageViews, set HTML text,
 * and change the visibility of one or many views. Most visibility helpers pass through
 * setVisibilityOrToggle, which skips null views and views already in the requested state, and also
 * accepts the TOGGLE mode to flip a view between shown and hidden. setVisibilityArray is the
 * exception, setting the value directly.
 */
package app.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

public class ViewUtil {

    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
    public static final int GONE = View.GONE;
    /**
     * Not one of the View visibility values (0, 4, 8), so a view's visibility never equals it and
     * it always reaches the toggle branch.
     */
    public static final int TOGGLE = 100;

    /**
     * Cancels only a dialog that exists and is showing; a null or hidden one is left alone.
     */
    public static void dismissDialog(ShareAlerDialog mShareDialog) {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.cancel();
        }
    }

    /**
     * Ids are drawable resource ids, applied in order: id to iv1, id2 to iv2; the views must not
     * be null.
     */
    public static void setDrawables2(Context mContext, ImageView iv1, ImageView iv2, int id, int id2) {
        iv1.setImageDrawable(ContextCompat.getDrawable(mContext, id));
        iv2.setImageDrawable(ContextCompat.getDrawable(mContext, id2));
    }

    public static void setDrawables3(Context mContext, ImageView iv1, ImageView iv2, ImageView iv3, int id, int id2, int id3) {
        iv1.setImageDrawable(ContextCompat.getDrawable(mContext, id));
        iv2.setImageDrawable(ContextCompat.getDrawable(mContext, id2));
        iv3.setImageDrawable(ContextCompat.getDrawable(mContext, id3));
    }

    /**
     * A null view or empty text leaves the view's existing text unchanged.
     */
    public static void setHtmlText(@Nullable TextView tv1, String text) {
        if (tv1 != null && !TextUtils.isEmpty(text)) {
            tv1.setText(Html.fromHtml(text));
        }
    }

    /** Hides the view (GONE); a null view is ignored. */
    public static void hide(@Nullable View view) {
        setVisibilityOrToggle(view, GONE);
    }

    /**
     * Applies the same mode to each view in order; null entries are skipped.
     */
    public static void setVisibilityAll(int visibilityMode, View... views) {
        int i = 0;
        while (i < views.length) {
            setVisibilityOrToggle(views[i], visibilityMode);
            i++;
        }
    }

    /**
     * Example: a GONE view with TOGGLE becomes VISIBLE, a VISIBLE view becomes INVISIBLE, not
     * GONE; asking for GONE on a view already GONE returns without calling setVisibility.
     */
    public static void setVisibilityOrToggle(@Nullable View iv, int visibilityMode) {
        if (iv == null) return;
        if (iv.getVisibility() == visibilityMode) return;
        if (visibilityMode == TOGGLE) {
            if (iv.getVisibility() == INVISIBLE || iv.getVisibility() == GONE) {
                iv.setVisibility(VISIBLE);
            } else {
                iv.setVisibility(INVISIBLE);
            }
        } else {
            iv.setVisibility(visibilityMode);
        }
    }


    /**
     * Same as calling setVisibilityOrToggle on each argument in order; the fixed-arity variants
     * below follow this pattern.
     */
    public static void setVisibilityTwo(
            @Nullable View iv1,
            @Nullable View iv2,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
    }

    public static void setVisibilityThree(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
    }

    public static void setVisibilityFour(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            @Nullable View iv4,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
        setVisibilityOrToggle(iv4, visibilityMode);
    }

    public static void setVisibilityFive(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            @Nullable View iv4,
            @Nullable View iv5,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
        setVisibilityOrToggle(iv4, visibilityMode);
        setVisibilityOrToggle(iv5, visibilityMode);
    }

    public static void setVisibilitySix(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            @Nullable View iv4,
            @Nullable View iv5,
            @Nullable View iv6,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
        setVisibilityOrToggle(iv4, visibilityMode);
        setVisibilityOrToggle(iv5, visibilityMode);
        setVisibilityOrToggle(iv6, visibilityMode);
    }

    public static void setVisibilitySeven(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            @Nullable View iv4,
            @Nullable View iv5,
            @Nullable View iv6,
            @Nullable View iv7,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
        setVisibilityOrToggle(iv4, visibilityMode);
        setVisibilityOrToggle(iv5, visibilityMode);
        setVisibilityOrToggle(iv6, visibilityMode);
        setVisibilityOrToggle(iv7, visibilityMode);
    }

    public static void setVisibilityEight(
            @Nullable View iv1,
            @Nullable View iv2,
            @Nullable View iv3,
            @Nullable View iv4,
            @Nullable View iv5,
            @Nullable View iv6,
            @Nullable View iv7,
            @Nullable View iv8,
            int visibilityMode) {
        setVisibilityOrToggle(iv1, visibilityMode);
        setVisibilityOrToggle(iv2, visibilityMode);
        setVisibilityOrToggle(iv3, visibilityMode);
        setVisibilityOrToggle(iv4, visibilityMode);
        setVisibilityOrToggle(iv5, visibilityMode);
        setVisibilityOrToggle(iv6, visibilityMode);
        setVisibilityOrToggle(iv7, visibilityMode);
        setVisibilityOrToggle(iv8, visibilityMode);
    }


    /**
     * Calls setVisibility directly, so every element must be non-null and no state check or toggle
     * handling applies.
     */
    public static void setVisibilityArray(int viewState, View... views) {

        int i = 0;
        while (i < views.length) {
            views[i].setVisibility(viewState);
            i++;
        }
    }

    /**
     * True only when both views are non-null; a null first view means the second is not checked.
     */
    public static boolean bothNotNull(View iv1, View iv2) {
        return isNotNull(iv1) && isNotNull(iv2);
    }

    public static boolean allNotNull(View iv1, View iv2, View iv3) {
        return isNotNull(iv1) && isNotNull(iv2) && isNotNull(iv3);
    }

    public static boolean isNull(@Nullable View view) {
        return null == view;
    }

    public static boolean isNotNull(@Nullable View view) {
        return null != view;
    }


}
