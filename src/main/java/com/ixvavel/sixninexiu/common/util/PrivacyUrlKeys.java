package com.ixvavel.sixninexiu.common.util;

/**
 * Keys of the server configuration ({@link ServerConfig}) under which the agreement pages of the
 * about screen and the plugin install/update messages are found.
 */
public final class PrivacyUrlKeys {

    /** Address of the privacy policy page. */
    public static final String KEY_PRIVACY_POLICY = "privacy_policy";
    /** Address of the user registration agreement page. */
    public static final String KEY_USER_AGREEMENT = "user_agreement";
    /** Address of the anchors' live management rules. */
    public static final String KEY_ANCHOR_RULES = "anchor_rules";
    /** Address of the users' violation management rules. */
    public static final String KEY_USER_RULES = "user_rules";
    /** Address of the about-us page. */
    public static final String KEY_ABOUT_US = "about_us";
    /** Status text stored after a plugin was installed. */
    public static final String INSTALL_SUCCESS_KEY = "install_success";
    /** Status text stored after a plugin was updated. */
    public static final String UPDATE_SUCCESS_KEY = "update_success";

    private PrivacyUrlKeys() {
    }
}
