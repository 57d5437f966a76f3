package app.live.callback

/**
 * The switches of this build that login, registration and the device-id SDK read. This build
 * keeps the ordinary behaviour: the device-id SDK may collect its full set of attributes, one-key
 * login is offered, the registration agreement is shown, and the login privacy row is shown only
 * until the user has agreed once.
 */
object AppConfig {

    /**
     * The switches as one object, for callers that reach them through a field.
     */
    @JvmField
    val config: AppConfig = this

    /** Whether the device-id SDK must leave out attributes such as imei, apps and sensors. */
    fun isPrivacyRestricted(): Boolean {
        return false
    }

    /** Whether one-key (operator) login is switched off, so login goes to the full page. */
    fun isOneKeyLoginDisabled(): Boolean {
        return false
    }

    /** Whether the registration page shows its agreement checkbox. */
    fun isRegisterProtocolEnabled(): Boolean {
        return true
    }

    /** Whether the login privacy row shows even after the user has agreed before. */
    fun isPrivacyCheckForced(): Boolean {
        return false
    }

    /** Whether the login pages show the privacy-agreement row. */
    fun isPrivacyVisible(): Boolean {
        return true
    }

    /** Whether this build offers the tourist (guest) entry on its own, without the server's flag. */
    fun isYoukeEnabled(): Boolean {
        return false
    }

    /** Whether the Baidu and Sina login rows are hidden. */
    fun isBaiduSinaHidden(): Boolean {
        return false
    }

    /** Whether every third-party login row is hidden. */
    fun isAllThirdPartyHidden(): Boolean {
        return false
    }

    /** Whether this is the simplified build, which skips one-key (operator) login. */
    fun isSimplified(): Boolean {
        return false
    }

    /** Whether the user card's report dialog leaves out the blacklist (拉黑) option. */
    fun isBlacklistHidden(): Boolean {
        return false
    }
}
