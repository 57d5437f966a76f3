// Stand-in for JKeyboardPanelSwitch's KPSwitchConflictUtil (cn.dreamtobe.kpswitch.util,
// JitPack-only; relocated to com.kpswitch): a switch view that swaps the soft keyboard for the
// panel and back.
package com.kpswitch.util;

import android.view.View;

public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /** switchToPanel: the panel now shows in the keyboard's place; else the keyboard is back. */
        void onClickSwitch(View v, boolean switchToPanel);
    }

    public static void attach(final View panelLayout, final View switchPanelKeyboardBtn, final View focusView,
                              final SwitchClickListener switchClickListener) {
        if (switchPanelKeyboardBtn == null) {
            return;
        }
        switchPanelKeyboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean switchToPanel = panelLayout.getVisibility() != View.VISIBLE;
                if (switchToPanel) {
                    panelLayout.setVisibility(View.VISIBLE);
                    if (focusView != null) {
                        KeyboardUtil.hideKeyboard(focusView);
                    }
                } else {
                    panelLayout.setVisibility(View.GONE);
                    if (focusView != null) {
                        KeyboardUtil.showKeyboard(focusView);
                    }
                }
                if (switchClickListener != null) {
                    switchClickListener.onClickSwitch(v, switchToPanel);
                }
            }
        });
    }
}
