package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that loads more at its end: scrolling to the last row shows a "loading" footer and
 * asks the {@link OnLoadMoreListener} for the next page once, until {@link #loadComplete()}.
 * After {@code setNoData(true)} the footer says there is no more and no loads start.
 */
public class NSListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_DATA = "没有更多了";

    private final TextView footer;
    private OnLoadMoreListener listener;
    private boolean isLoading;
    private boolean noData;
    private boolean footerAdded;

    public NSListView(Context context) {
        this(context, null);
    }

    public NSListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public NSListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footer = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footer.setPadding(0, padding, 0, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff999999);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnScrollListener(this);
    }

    public void setInterface(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Shows the loading footer, for a first page the screen starts itself. */
    public void startLoading() {
        isLoading = true;
        showFooter(TEXT_LOADING);
    }

    /** The page asked for has arrived (or failed): the footer goes and the next end loads again. */
    public void loadComplete() {
        isLoading = false;
        if (noData) {
            showFooter(TEXT_NO_DATA);
        } else {
            hideFooter();
        }
    }

    /** True when the last page was reached: the footer says so and no further loads start. */
    public void setNoData(boolean noData) {
        this.noData = noData;
        if (noData) {
            showFooter(TEXT_NO_DATA);
        } else if (!isLoading) {
            hideFooter();
        }
    }

    private void showFooter(String text) {
        footer.setText(text);
        if (!footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
        }
    }

    private void hideFooter() {
        if (footerAdded) {
            removeFooterView(footer);
            footerAdded = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
            if (!isLoading && !noData && listener != null) {
                startLoading();
                listener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
