package app.live.core.helper;

/**
 * Live-room helper slot of MbLiveGiftManager. The manager declares a field of this type and
 * calls no member on it.
 */
public class LiveHelper {
}
