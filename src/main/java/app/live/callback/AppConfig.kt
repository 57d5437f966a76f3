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
}
