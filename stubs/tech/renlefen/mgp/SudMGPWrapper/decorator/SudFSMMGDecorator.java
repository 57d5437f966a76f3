// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): passes what the game reports (ISudFSMMG) on to the
// app's SudFSMMGListener, parsing known states into their models and keeping the last game state.
// With no listener set, requests are answered success so the game does not wait.
package tech.renlefen.mgp.SudMGPWrapper.decorator;

import com.google.gson.Gson;

import tech.renlefen.mgp.SudMGPWrapper.model.MGStateResponse;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public class SudFSMMGDecorator implements ISudFSMMG {
    private final Gson gson = new Gson();
    private SudFSMMGListener listener;
    private int gameState = SudMGPMGState.MGCommonGameState.IDLE;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    /** The last game-wide state the game reported. */
    public int getGameState() {
        return gameState;
    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        if (listener != null) listener.onGameLoadingProgress(stage, retCode, progress);
    }

    @Override
    public void onGameStarted() {
        if (listener != null) listener.onGameStarted();
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
        if (listener == null) {
            handle.success(MGStateResponse.success());
            return;
        }
        listener.onGetGameViewInfo(handle, dataJson);
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
        if (listener == null) {
            handle.success(MGStateResponse.success());
            return;
        }
        listener.onGetGameCfg(handle, dataJson);
    }

    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        if (SudMGPMGState.MG_COMMON_GAME_STATE.equals(state)) {
            SudMGPMGState.MGCommonGameState model = parse(dataJson, SudMGPMGState.MGCommonGameState.class);
            gameState = model.gameState;
            if (listener == null) {
                handle.success(MGStateResponse.success());
            } else {
                listener.onGameMGCommonGameState(handle, model);
            }
            return;
        }
        if (listener == null) {
            handle.success(MGStateResponse.success());
        } else {
            listener.onGameStateChange(handle, state, dataJson);
        }
    }

    private <T> T parse(String json, Class<T> type) {
        T model = null;
        try {
            model = gson.fromJson(json, type);
        } catch (RuntimeException ignored) {
            // malformed: an empty model below
        }
        if (model != null) return model;
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
