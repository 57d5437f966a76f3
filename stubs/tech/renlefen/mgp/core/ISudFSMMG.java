// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host, not served): what a loaded game reports to the app. Requests that carry
// an ISudFSMStateHandle wait for the app to answer through it.
package tech.renlefen.mgp.core;

public interface ISudFSMMG {
    /** Loading progress of stage (1 download, 2 load); a non-zero retCode means loading failed. */
    void onGameLoadingProgress(int stage, int retCode, int progress);

    /** The game finished loading and runs. */
    void onGameStarted();

    /** The game asks for the size of its view and the rect it may draw in. */
    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    /** The game asks for its configuration (sound, which of its UI parts to hide or leave to the app). */
    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    /** A game-wide state changed (state names start with "mg_common_"). */
    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);
}
