// Stand-in for JKeyboardPanelSwitch (com.kpswitch.widget, JitPack-only): the root that resizes
// around the keyboard / panel; here a plain RelativeLayout.
package com.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KPSwitchRootRelativeLayout extends RelativeLayout {
    public KPSwitchRootRelativeLayout(Context context) {
        super(context);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
