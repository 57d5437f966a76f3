/*
 * Subclass of the Material TabLayout whose constructors and updateViewLayout pass straight to the
 * superclass, so it behaves as a plain TabLayout.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class TabLayout2 extends TabLayout {

    public TabLayout2(Context context) {
        super(context);
    }

    /**
     * Overridden without added behaviour; it only forwards to TabLayout.
     */
    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        super.updateViewLayout(view, params);
    }

    public TabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
