package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view used as pull-to-refresh content: a plain ScrollView, so that
 * {@link PtrDefaultHandler#canChildScrollUp} and the load-more end check read its own scroll state.
 */
public class NSScrollView extends ScrollView {

    public NSScrollView(Context context) {
        super(context);
    }

    public NSScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NSScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
