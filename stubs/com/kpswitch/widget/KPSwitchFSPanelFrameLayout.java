// Stand-in for JKeyboardPanelSwitch (com.kpswitch.widget, JitPack-only): the panel that takes the
// soft keyboard's place in full-screen layouts; here a plain FrameLayout.
package com.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kpswitch.IPanelHeightTarget;

public class KPSwitchFSPanelFrameLayout extends FrameLayout implements IPanelHeightTarget {
    public KPSwitchFSPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes the keyboard's height, so the panel fills the keyboard's place. */
    @Override
    public void refreshHeight(int panelHeight) {
        if (panelHeight <= 0 || getLayoutParams() == null || getLayoutParams().height == panelHeight) {
            return;
        }
        getLayoutParams().height = panelHeight;
        requestLayout();
    }

    /** While the keyboard shows the panel steps aside. */
    @Override
    public void onKeyboardShowing(boolean showing) {
        if (showing) {
            setVisibility(GONE);
        }
    }
}
