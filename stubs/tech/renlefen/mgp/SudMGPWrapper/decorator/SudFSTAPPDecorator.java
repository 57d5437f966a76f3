// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the app's calls on the loaded game (ISudFSTAPP), with the
// app states built from their models and sent as JSON. Without a game every call does nothing.
package tech.renlefen.mgp.SudMGPWrapper.decorator;

import android.view.View;

import com.google.gson.Gson;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPAPPState;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;

public class SudFSTAPPDecorator {
    private final Gson gson = new Gson();
    private ISudFSTAPP iSudFSTAPP;

    public void setISudFSTAPP(ISudFSTAPP iSudFSTAPP) {
        this.iSudFSTAPP = iSudFSTAPP;
    }

    public ISudFSTAPP getISudFSTAPP() {
        return iSudFSTAPP;
    }

    public View getGameView() {
        return iSudFSTAPP == null ? null : iSudFSTAPP.getGameView();
    }

    /** Ends the game and forgets it. */
    public void destroyMG() {
        ISudFSTAPP app = iSudFSTAPP;
        iSudFSTAPP = null;
        if (app != null) app.destroyMG();
    }

    public void pauseMG() {
        if (iSudFSTAPP != null) iSudFSTAPP.pauseMG();
    }

    public void playMG() {
        if (iSudFSTAPP != null) iSudFSTAPP.playMG();
    }

    /** The user joins (isIn) or leaves the game, at seatIndex (-1 any) in teamId. */
    public void notifyAPPCommonSelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
        SudMGPAPPState.APPCommonSelfIn state = new SudMGPAPPState.APPCommonSelfIn();
        state.isIn = isIn;
        state.seatIndex = seatIndex;
        state.isSeatRandom = isSeatRandom;
        state.teamId = teamId;
        notifyStateChange(SudMGPAPPState.APP_COMMON_SELF_IN, gson.toJson(state), null);
    }

    public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
        if (iSudFSTAPP != null) iSudFSTAPP.notifyStateChange(state, dataJson, listener);
    }
}
