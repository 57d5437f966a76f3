/*
 * Rolls back a mute report when Agora's local mute call returns a negative result, by reporting
 * the opposite state for the same seat and act type; role results are ignored.
 */
package app.voice.connect;

import app.agora.mic.ClientRoleListener;

public class MuteRetryListener implements ClientRoleListener {
    public final MuteReportCallback reportCallback;

    public MuteRetryListener(MuteReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    public void onMuteLocalAudioResult(int result) {
        if (result < 0) {
            reportCallback.manager.reportMuteState(reportCallback.currentOptMicNum, !reportCallback.isMute, reportCallback.actType);
        }
    }

    @Override
    public void onClientRoleResult(int result) {

    }
}
