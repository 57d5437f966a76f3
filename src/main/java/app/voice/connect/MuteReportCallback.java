/*
 * Applies a mute or unmute to the voice SDK after the server accepts the matching report with
 * status 200, preferring Tencent over Agora. For Agora it passes a MuteRetryListener, which reads
 * this object's fields to undo the report if the local mute fails.
 */
package app.voice.connect;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import app.util.Logger;

public class MuteReportCallback extends JsonResponseHandler<BaseResultInfo> {
    public final boolean isMute;
    public final int currentOptMicNum;
    public final int actType;
    public final VoiceConnectManager manager;

    public MuteReportCallback(VoiceConnectManager manager, final boolean isMute, final int currentOptMicNum, final int actType) {
        this.manager = manager;
        this.isMute = isMute;
        this.currentOptMicNum = currentOptMicNum;
        this.actType = actType;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
        Logger.logTagged(VoiceConnectManager.TAG, isMute + "  rawJsonResponse = " + rawJsonResponse);
        if (statusCode == 200) {
            if (manager.getTencentManager() != null) {
                manager.getTencentManager().setMicMute(isMute);
            } else if (manager.getAudioManager() != null) {
                manager.getAudioManager().muteLocalAudio(isMute, new MuteRetryListener(this));
            }
        } else if (statusCode == 400 || statusCode == 402) {
            ToastUtils3.showToast(msg);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }
}
