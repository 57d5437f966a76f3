// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only): the masked number the carrier
// reports for this SIM.
package cn.fly.verify.pure.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final-field holder of number, operator and UI element; toJson writes just number and operator,
 * "{}" on JSONException.
 */
public class PreVerifyResult {
    private final String securityPhone;
    private final String operator;
    private final UiElement uiElement;

    public PreVerifyResult(String securityPhone, String operator, UiElement uiElement) {
        this.securityPhone = securityPhone;
        this.operator = operator;
        this.uiElement = uiElement;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public String toJson() {
        try {
            return new JSONObject().put("securityPhone", securityPhone).put("operator", operator).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
