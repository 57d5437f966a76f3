package app.util

import app.net2.ApiEndpoints

/**
 * Addresses of the gift, chat, account and agreement endpoints and of the downloadable plugins,
 * on the hosts of [ApiEndpoints]. The plugin addresses may be replaced by the ones the app
 * configuration sends (shadow urls).
 */
object ApiUrls {
    // ---- gifts
    const val SEND_GIFT = "${ApiEndpoints.API_HOST}/rooms/gift/sendGift"
    const val MORE_VOICE_SEND_GIFT = "${ApiEndpoints.API_HOST}/rooms/gift/sendMoreVoiceGift"
    const val STORE_GIFT_LIST = "${ApiEndpoints.API_HOST}/rooms/gift/getStoreGiftList"
    const val ROOM_GIFT_STATUS_URL = "${ApiEndpoints.API_HOST}/rooms/gift/getRoomGiftStatus"

    // ---- room chat
    const val SEND_FLY_SCREEN = "${ApiEndpoints.API_HOST}/rooms/chat/sendFlyScreen"
    const val SEND_BROADCAST = "${ApiEndpoints.API_HOST}/rooms/chat/sendBroadcast"

    // ---- account
    /** Sends the sms (or voice) verification code to a mobile number. */
    const val SEND_CODE_URL = "${ApiEndpoints.API_HOST}/user/sendCode"
    /** Deletes (logs off for good) the account of the mobile number, confirmed by its code. */
    const val LOGOUT_URL = "${ApiEndpoints.API_HOST}/user/logoutAccount"

    // ---- agreements
    const val USER_AGREEMENT = "${ApiEndpoints.WWW_HOST}/activity/agreement/user"
    const val PRIVACY_POLICY = "${ApiEndpoints.WWW_HOST}/activity/agreement/privacy"
    const val USER_AGREEMENT_URL = USER_AGREEMENT
    const val PRIVACY_POLICY_URL = PRIVACY_POLICY
    const val APP_USER_AGREEMENT_URL = USER_AGREEMENT
    const val APP_PRIVACY_POLICY_URL = PRIVACY_POLICY
    const val REGISTER_PROTOCOL = "${ApiEndpoints.WWW_HOST}/activity/agreement/register"
    const val USER_REGISTER_AGREEMENT = REGISTER_PROTOCOL
    /** The terms the user accepts before deleting the account. */
    const val CANCELLATION_PACT = "${ApiEndpoints.WWW_HOST}/activity/agreement/cancellation"

    /** Agreement pages shown in the privacy dialog before the configuration is loaded. */
    @JvmField
    var userAgreementUrl: String = USER_AGREEMENT

    @JvmField
    var privacyPolicyUrl: String = PRIVACY_POLICY

    // ---- plugins
    const val SHORT_VIDEO_PLUGIN_URL = "${ApiEndpoints.OCX_IMG_HOST}/plugin/shortvideo.apk"
    const val SHORT_VIDEO_URL = SHORT_VIDEO_PLUGIN_URL
    const val FACE_DETECTION_PLUGIN_URL = "${ApiEndpoints.OCX_IMG_HOST}/plugin/facedetection.apk"

    /** Plugin addresses from the app configuration; they start as the built-in ones. */
    @JvmField
    var shadowShortVideoUrl: String? = SHORT_VIDEO_PLUGIN_URL

    @JvmField
    var shadowFaceDetectionUrl: String? = FACE_DETECTION_PLUGIN_URL
}
