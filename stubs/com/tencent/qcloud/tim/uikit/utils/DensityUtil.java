// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): dp to px.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
