// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the plain answer to a request from the game (sent as
// JSON).
package tech.renlefen.mgp.SudMGPWrapper.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class MGStateResponse implements Serializable {
    public static final int SUCCESS = 0;

    public int ret_code;
    public String ret_msg;

    public MGStateResponse(int retCode, String retMsg) {
        this.ret_code = retCode;
        this.ret_msg = retMsg;
    }

    public static String success() {
        return new Gson().toJson(new MGStateResponse(SUCCESS, "success"));
    }
}
