// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host, not served): the app's handle on a loaded game.
package tech.renlefen.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    /** The view the game draws in; the app adds it to its layout. */
    View getGameView();

    /** Ends the game; nothing is reported for it afterwards. */
    boolean destroyMG();

    boolean pauseMG();

    boolean playMG();

    /** Sends an app state (names start with "app_common_") to the game. */
    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
