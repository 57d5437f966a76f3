// Stand-in for the CTID network-identity auth SDK (cn.wh.auth, vendor-only): the identity proof
// the CTID app returns.
package cn.wh.auth.bean;

public class AuthData {
    private final String idCardAuthData;

    public AuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    public String getIdCardAuthData() {
        return idCardAuthData;
    }
}
