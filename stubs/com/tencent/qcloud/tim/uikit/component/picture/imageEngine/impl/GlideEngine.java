// Stand-in for TUIKit's image helper (com.tencent.qcloud.tim.uikit, not published): loads a URL
// or file path into an image view, plain or with rounded corners.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {
    private static final float CORNER_DP = 8f;

    public static void loadImage(ImageView imageView, String filePath, RequestListener listener) {
        if (imageView == null) return;
        Glide.with(imageView).load(filePath).listener(listener).into(imageView);
    }

    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener listener) {
        if (imageView == null) return;
        int radius = (int) (CORNER_DP * imageView.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(imageView).load(filePath).transform(new CenterCrop(), new RoundedCorners(radius))
                .listener(listener).into(imageView);
    }
}
