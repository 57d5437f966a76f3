// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): image loading.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TimGlideUtils {
    public static void loadNormalPic(Context context, String url, ImageView view, int placeholder) {
        if (context == null || view == null) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
