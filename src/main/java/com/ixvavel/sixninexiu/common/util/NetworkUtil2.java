package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.R;

/**
 * Network check before opening a room from a list.
 */
public class NetworkUtil2 {

    /** Whether the phone has a network; when it has none the user is told so. */
    public static boolean checkNetwork(Context context) {
        if (CommonUtils.isNetworkAvailable(context)) {
            return true;
        }
        if (context != null) {
            ToastUtil.show(context, context.getString(R.string.net_fail));
        }
        return false;
    }
}
