// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the states the app sends to a game and their models.
package tech.renlefen.mgp.SudMGPWrapper.state;

import java.io.Serializable;

public class SudMGPAPPState implements Serializable {
    /** The user joins (or leaves) the game. */
    public static final String APP_COMMON_SELF_IN = "app_common_self_in";

    public static class APPCommonSelfIn implements Serializable {
        /** true to join, false to leave. */
        public boolean isIn;
        /** The seat to take; -1 for any. */
        public int seatIndex;
        /** With no free seat at seatIndex, take a random one. */
        public boolean isSeatRandom;
        /** The team to join. */
        public int teamId;
    }
}
