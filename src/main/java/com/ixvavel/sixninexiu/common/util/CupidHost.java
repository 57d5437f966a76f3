package com.ixvavel.sixninexiu.common.util;

/**
 * Marks the fragments that host a cupid / zodiac room game (CupidFragment, CupidHalfFragment,
 * ZodiacFragment). The fragments of this version implement it without any member being called
 * through it.
 */
public interface CupidHost {

    /**
     * Shows or hides the host's own panel while MBLiveSofaManager's seat dialog is open (hidden
     * before it opens, shown again when it closes). A host without such a panel keeps this.
     */
    default void setPanelVisible(boolean visible) {
    }

    /**
     * A touch outside the sofa panel: a host that shows MBLiveSofaManager's panel hides it here
     * (MBLiveSofaManager.goneOccupySeatView()). A host without the panel keeps this.
     */
    default void dismissSofaPanel() {
    }
}
