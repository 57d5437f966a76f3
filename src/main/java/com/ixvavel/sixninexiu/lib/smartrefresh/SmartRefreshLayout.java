package com.ixvavel.sixninexiu.lib.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The app's SmartRefreshLayout: the served layout (io.github.scwang90:refresh-layout-kernel) plus
 * the two header text settings the screens use, the title colour over dark backgrounds and the
 * "release" text of the pull-to-second-floor header.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    /** Text shown by the header title while the pull is past the refresh line; null keeps the header's own. */
    private CharSequence headerReleaseTitle;
    private Integer headTitleTextColor;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours every text of the refresh header (title and update time), now and for a header set later. */
    public void setHeadTitleTextColor(@ColorInt int color) {
        headTitleTextColor = color;
        applyHeaderTextColor(headerView());
    }

    /** Replaces the header title with {@code title} while the user may release to refresh. */
    public void setHeaderReleaseTitle(CharSequence title) {
        headerReleaseTitle = title;
    }

    @Override
    protected void notifyStateChanged(@NonNull RefreshState state) {
        super.notifyStateChanged(state);
        View header = headerView();
        if (headTitleTextColor != null) {
            applyHeaderTextColor(header);
        }
        if (state == RefreshState.ReleaseToRefresh && headerReleaseTitle != null) {
            TextView title = firstTextView(header);
            if (title != null) {
                title.setText(headerReleaseTitle);
            }
        }
    }

    /**
     * Shows {@code state} on the refresh header only, as the second floor's pull drives it; the
     * layout's own state and position stay.
     */
    public void notifyHeadStateChanged(@NonNull RefreshState state) {
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            header.onStateChanged(this, getState(), state);
        }
        applyHeaderTextColor(headerView());
        if (state == RefreshState.ReleaseToRefresh && headerReleaseTitle != null) {
            TextView title = firstTextView(headerView());
            if (title != null) {
                title.setText(headerReleaseTitle);
            }
        }
    }

    private View headerView() {
        RefreshHeader header = getRefreshHeader();
        return header == null ? null : header.getView();
    }

    private void applyHeaderTextColor(View view) {
        if (headTitleTextColor == null || view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(headTitleTextColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyHeaderTextColor(group.getChildAt(i));
            }
        }
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
