package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

/**
 * Opens the in-app page a route link names. An empty route names no page, so nothing opens.
 */
public class RouteHelper {

    public void start(Context context, String route) {
        if (context == null || TextUtils.isEmpty(route)) {
            return;
        }
        AdvertiseActivity.start(context, false, route);
    }
}
