// Stand-in for Tencent Cloud one-sentence speech recognition (com.tencent.cloud.qcloudasrsdk,
// vendor-only). Recording needs a microphone and recognition the cloud service; neither is here.
// A recording session still runs its course: start and stop are reported, and the result is the
// SDK's "empty audio" error (音频数据为空), since no audio was captured. No text is made up.
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QCloudOneSentenceRecognizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final QCloudOneSentenceRecognitionParams params = new QCloudOneSentenceRecognitionParams();
    private QCloudOneSentenceRecognizerListener callback;
    private QCloudOneSentenceRecognizerAudioPathListener audioPathListener;
    private boolean recording;

    public QCloudOneSentenceRecognizer(Context context, String appId, String secretId, String secretKey) {
        if (appId == null || secretId == null || secretKey == null) {
            throw new IllegalArgumentException("appId, secretId and secretKey are required");
        }
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    public void setQCloudOneSentenceRecognizerAudioPathListener(QCloudOneSentenceRecognizerAudioPathListener l) {
        this.audioPathListener = l;
    }

    public void setDefaultParams(int timeOut, int engineType, int sourceType, int filterModal, String hotwordContext, String folderPath) {
        params.timeOut = timeOut;
        params.engineType = engineType;
        params.sourceType = sourceType;
        params.filterModal = filterModal;
        params.hotwordContext = hotwordContext;
        params.folderPath = folderPath;
    }

    public QCloudOneSentenceRecognitionParams getDefaultParams() {
        return params;
    }

    public void recognizeWithRecorder() {
        if (recording) return;
        recording = true;
        final QCloudOneSentenceRecognizerListener cb = callback;
        if (cb != null) main.post(cb::didStartRecord);
    }

    public void stopRecognizeWithRecorder() {
        if (!recording) return;
        recording = false;
        final QCloudOneSentenceRecognizerListener cb = callback;
        if (cb == null) return;
        main.post(() -> {
            cb.didStopRecord();
            cb.recognizeResult(this, null, new Exception("音频数据为空: no audio was captured"));
        });
    }

    public void unBindAudioAudioService() {
        recording = false;
    }
}
