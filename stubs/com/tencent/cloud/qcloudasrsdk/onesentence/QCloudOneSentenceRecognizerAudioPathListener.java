// Stand-in for Tencent Cloud one-sentence speech recognition (com.tencent.cloud.qcloudasrsdk,
// vendor-only): told where the recorded audio was saved.
package com.tencent.cloud.qcloudasrsdk.onesentence;

public interface QCloudOneSentenceRecognizerAudioPathListener {
    void callBackAudioPath(String audioPath);
}
