package app.live.core.common;

/**
 * Gift data helper slot of MbLiveGiftManager. The manager declares a field of this type and
 * calls no member on it.
 */
public class GiftDataHelper {
}
