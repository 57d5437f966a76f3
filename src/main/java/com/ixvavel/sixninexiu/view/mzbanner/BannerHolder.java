package com.ixvavel.sixninexiu.view.mzbanner;

import android.content.Context;
import android.view.View;

/** Makes one page view of an {@link MZBannerView} and shows a data item in it. */
public interface BannerHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
