// Stand-in for the SenseMe effects demo's download helper (com.senseme.effects.download).
package com.senseme.effects.download;

import java.io.File;

public interface DownloadCallback {
    void onProgress(long totalProgress, long currentLength);

    void onFailure(Exception e);

    void onSuccess(File file);

    void onPause(long totalProgress, long currentLength);
}
