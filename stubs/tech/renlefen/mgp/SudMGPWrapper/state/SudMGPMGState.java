// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the states a game reports to the app and their models.
package tech.renlefen.mgp.SudMGPWrapper.state;

import java.io.Serializable;

public class SudMGPMGState implements Serializable {
    /** The game-wide state changed. */
    public static final String MG_COMMON_GAME_STATE = "mg_common_game_state";

    public static class MGCommonGameState implements Serializable {
        public static final int IDLE = 0;
        public static final int LOADING = 1;
        public static final int PLAYING = 2;

        /** IDLE, LOADING or PLAYING. */
        public int gameState;
    }
}
