// Stand-in for Tencent Cloud one-sentence speech recognition (com.tencent.cloud.qcloudasrsdk,
// vendor-only): request parameters.
package com.tencent.cloud.qcloudasrsdk.onesentence;

public class QCloudOneSentenceRecognitionParams {
    int timeOut;
    int engineType;
    int sourceType;
    int filterModal;
    String hotwordContext;
    String folderPath;
    private int reinforceHotword;

    public int getReinforceHotword() {
        return reinforceHotword;
    }

    public void setReinforceHotword(int reinforceHotword) {
        this.reinforceHotword = reinforceHotword;
    }
}
