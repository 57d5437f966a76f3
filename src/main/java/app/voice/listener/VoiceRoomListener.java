package app.voice.listener;

/**
 * The voice room's view of the RTC session: besides the session events it is told when the
 * session needs a fresh token.
 */
public interface VoiceRoomListener extends VoiceEventListener {

    /** The token expired or is about to: a new one is requested and handed to the engine. */
    void onReset();
}
