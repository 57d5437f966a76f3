// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host, not served): the answer the app gives to a request from the game.
package tech.renlefen.mgp.core;

public interface ISudFSMStateHandle {
    /** The app accepts the request; dataJson carries the answer. */
    void success(String dataJson);

    /** The app refuses the request; dataJson carries ret_code and ret_msg. */
    void failure(String dataJson);
}
