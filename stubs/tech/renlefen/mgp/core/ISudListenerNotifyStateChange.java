// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host, not served): the game's answer to a state the app sent it.
package tech.renlefen.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int errCode, String errMsg);
}
