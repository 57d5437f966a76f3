// Stand-in for JKeyboardPanelSwitch (cn.dreamtobe.kpswitch, JitPack-only; relocated to
// com.kpswitch like its widgets): a panel whose height follows the soft keyboard's.
package com.kpswitch;

public interface IPanelHeightTarget {
    /** The keyboard's height, for the panel to take when it shows in the keyboard's place. */
    void refreshHeight(int panelHeight);

    int getHeight();

    void onKeyboardShowing(boolean showing);
}
