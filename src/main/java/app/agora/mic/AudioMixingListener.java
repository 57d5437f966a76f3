/*
 * Receives audio-mixing state changes forwarded from the engine's event handler.
 */
package app.agora.mic;

public interface AudioMixingListener {
    void onAudioMixingStateChanged(int state, int reason);
}
