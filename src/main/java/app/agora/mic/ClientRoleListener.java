/*
 * Per-call receiver for SDK return codes from role and local-mute changes.
 */
package app.agora.mic;

public interface ClientRoleListener {
    void onClientRoleResult(int code);

    void onMuteLocalAudioResult(int code);
}
