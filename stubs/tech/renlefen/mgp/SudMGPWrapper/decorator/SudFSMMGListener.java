// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): what the app hears from a loaded game, with the game's
// states already parsed into models. The game waits for an answer to every request that carries an
// ISudFSMStateHandle; the defaults answer success, so the app overrides only what it handles.
package tech.renlefen.mgp.SudMGPWrapper.decorator;

import tech.renlefen.mgp.SudMGPWrapper.model.MGStateResponse;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public interface SudFSMMGListener {

    /** The game asks for its view's size and draw rect; answer with a GameViewInfoModel. */
    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    /** The game asks for its configuration; answer with a GameConfigModel. */
    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    /** Loading progress of stage; a non-zero retCode means loading failed. */
    default void onGameLoadingProgress(int stage, int retCode, int progress) {
    }

    default void onGameStarted() {
    }

    default void onGameMGCommonGameState(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameState model) {
        handle.success(MGStateResponse.success());
    }

    /** A state without a model of its own. */
    default void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        handle.success(MGStateResponse.success());
    }
}
