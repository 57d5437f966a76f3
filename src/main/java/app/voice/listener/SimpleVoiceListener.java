package app.voice.listener;

/**
 * Results of the anchor's mic engine: errors (1 engine init, 2 join, 3 role switch), the
 * channel left, and the raw result codes of becoming a speaker or a listener. Each has an empty
 * default, so a listener picks what it needs.
 */
public interface SimpleVoiceListener {

    default void onError(int errorCode) {
    }

    default void onStarted() {
    }

    /** Result code of switching to speaker (negative on failure). */
    default void onSpeakerChanged(int result) {
    }

    /** Result code of switching to listener (negative on failure). */
    default void onStatusChanged(int result) {
    }
}
