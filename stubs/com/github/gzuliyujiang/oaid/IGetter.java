// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, served only by JitPack): the callback
// that receives the device's OAID, or the reason none could be read.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
