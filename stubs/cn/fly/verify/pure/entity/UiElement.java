// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only): the carrier's agreement and
// slogan to show on the login page.
package cn.fly.verify.pure.entity;

public class UiElement {
    private final String privacyName;
    private final String privacyUrl;
    private final String slogan;

    public UiElement(String privacyName, String privacyUrl, String slogan) {
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
        this.slogan = slogan;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getSlogan() {
        return slogan;
    }
}
