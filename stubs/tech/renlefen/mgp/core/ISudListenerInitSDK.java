// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host, not served): the result of SudMGP.initSDK.
package tech.renlefen.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int errCode, String errMsg);
}
