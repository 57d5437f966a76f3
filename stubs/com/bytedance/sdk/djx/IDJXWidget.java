// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): a drama screen
// as a fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    boolean canBackPress();

    void backRefresh();

    void destroy();
}
